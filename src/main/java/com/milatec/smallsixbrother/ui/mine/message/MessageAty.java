/*
 * Paged message list for the current user. refresh resets page to 1, and msgList then replaces the
 * adapter data. Load-more increments page, and msgList appends the result or ends paging. Tapping
 * a message opens MessageDetailsAty with its id. A long press asks for confirmation and then
 * deletes the message. The menu item marks all messages read, and both actions reload from page 1.
 * The adapter's loading flag decides whether a response appends or replaces.
 */
package com.milatec.smallsixbrother.ui.mine.message;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.system.MsgListBean;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.dialog.hint.HintDialog;
import com.milatec.smallsixbrother.ui.mine.message.adt.MessageAdt;
import com.milatec.smallsixbrother.utils.EmptyView;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MessageAty extends BaseAty {

    @BindView(R.id.message_rv_content)
    RecyclerView messageRvContent;
    @BindView(R.id.message_srl_refresh)
    SwipeRefreshLayout messageSrlRefresh;

    private MessageAdt mMessageAdt;
    /**
     * Last requested page, counted from 1; refresh resets it and load increments it before each
     * request.
     */
    private int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_message;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_message_centre);
        messageSrlRefresh.setColorSchemeColors(getClr(R.color.clr_main));
        // Pull-to-refresh passes false because the swipe spinner already shows progress.
        messageSrlRefresh.setOnRefreshListener(() -> refresh(false));
        messageRvContent.setLayoutManager(new LinearLayoutManager(this));
        messageRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Reads mMessageAdt at layout time; it is assigned below before the adapter is
                // attached. With no messages, no gap is added.
                if (ListUtils.isEmpty(mMessageAdt.getData())) {
                    return;
                }
                outRect.top = dp2px(10);
            }
        });
        mMessageAdt = new MessageAdt(null);
        mMessageAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position is the adapter position; the message id from that item is the extra
                // MessageDetailsAty requires.
                bundle.putString(MessageDetailsAty.KEY_HOME_MSG_ID, mMessageAdt.getItem(position).getHome_msg_id());
                startActivity(MessageDetailsAty.class, bundle);
            }
        });
        mMessageAdt.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                new HintDialog().setHintContent(getStr(R.string.str_delete_message_hint))
                        .setCallback(new HintDialog.Callback() {
                            @Override
                            public void onConfirm(View view, String content) {
                                showProgress();
                                // Progress is shown only after the user confirms; cancelling does
                                // nothing.
                                deleteMessage(getMemberId(), mMessageAdt.getItem(position).getHome_msg_id());
                            }

                            @Override
                            public void onCancel(View view, String content) {

                            }
                        }).show(getSupportFragmentManager(), "hint");
                // Returning true consumes the long press.
                return true;
            }
        });
        mMessageAdt.setEnableLoadMore(true);
        mMessageAdt.setEmptyView(
                EmptyView.Empty(messageRvContent, getStr(R.string.str_no_message_hint),
                        R.drawable.icon_no_message));
        // Tied to the RecyclerView so that reaching the end of the list calls load for the next
        // page.
        mMessageAdt.setOnLoadMoreListener(() -> load(), messageRvContent);
        messageRvContent.setAdapter(mMessageAdt);
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        // The first load shows the progress dialog; later refreshes come from a swipe or a server
        // action.
        refresh(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_all_read,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_all_read){
            setRead(getMemberId());
        }
        return super.onOptionsItemSelected(item);
    }

    private void refresh(boolean isShowProgress) {
        if (isShowProgress) {
            showProgress();
        }
        // Back to the first page; because the adapter is not in the loading state, msgList will
        // replace the list.
        page = 1;
        msgList(getMemberId(), page + "");
    }

    private void load() {
        // Incremented before the request: after a refresh the first load asks for page 2, the next
        // for page 3.
        ++page;
        msgList(getMemberId(), page + "");
    }

    private void msgList(String m_id, String p) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("p", p);
        new ApiTool<MilaTecResponse<MsgListBean>>().postApi("System/msgList",
                params
                , new ApiListener<MilaTecResponse<MsgListBean>>() {

                    @Override
                    public void onComplete(MilaTecResponse<MsgListBean> response, Call call, Response rawResponse) {
                        MsgListBean msgListBean = response.getData();
                        List<MsgListBean.ListBean> list = msgListBean.getList();
                        // A load-more response (a page after the first) either ends paging, when
                        // the page is empty, or completes it and appends the rows. A refresh
                        // response replaces the list, and an empty list brings up the empty view.
                        if (!"1".equals(p)) {
                            if (ListUtils.isEmpty(list)){
                                mMessageAdt.loadMoreEnd();
                            } else {
                                mMessageAdt.loadMoreComplete();
                                mMessageAdt.addData(list);
                            }
                        } else {
                            mMessageAdt.setNewData(list);
                        }
                    }

                    @Override
                    public void onError(String message, Call call, Response rawResponse) {
                        super.onError(message, call, rawResponse);
                        // A failed load-more ends the loading state and rolls the page back, so
                        // the next refresh replaces the list and a retry asks for the same page.
                        if (mMessageAdt.isLoading()) {
                            mMessageAdt.loadMoreFail();
                            --page;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the swipe spinner once the request is over; the null check covers
                        // views cleared by unbinding.
                        if (null != messageSrlRefresh && messageSrlRefresh.isRefreshing()){
                            messageSrlRefresh.setRefreshing(false);
                        }
                    }
                });
    }

    private void setRead(String m_id) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        new ApiTool<MilaTecResponse<Void>>().postApi("Index/setRead",
                params
                , new ApiListener<MilaTecResponse<Void>>() {

                    @Override
                    public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                        showToast(response.getMessage());
                        // Reloads from page 1 so the list reflects the new read state.
                        refresh(false);
                    }
                });
    }

    private void deleteMessage(String m_id,String home_msg_id) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("home_msg_id", home_msg_id);
        new ApiTool<MilaTecResponse<Void>>().postApi("System/deleteMessage",
                params
                , new ApiListener<MilaTecResponse<Void>>() {

                    @Override
                    public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                        showToast(response.getMessage());
                        // Reloads from page 1 so the deleted message is gone and paging starts
                        // over.
                        refresh(false);
                    }
                });
    }


    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
