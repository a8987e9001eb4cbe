/*
 * Shows the signed-in member's collected goods as a paged list by posting the member id and a page
 * number to Center/myCollGoods. The first load and pull-to-refresh both reset page to 1 and
 * replace the adapter data, while the adapter's load-more callback advances page and appends. One
 * response handler tells the two cases apart by asking whether the adapter is in its load-more
 * state. A failed load-more steps page back so that a retry asks for the same page. Tapping a row
 * opens the commodity details screen for that goods id.
 */
package com.milatec.smallsixbrother.ui.mine.my_collect;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.center.MyCollGoodsBean;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.commodity.details.CommodityDetailsAty;
import com.milatec.smallsixbrother.ui.dec.DpLinearLayoutDecoration;
import com.milatec.smallsixbrother.ui.mine.my_collect.adt.MyCollectAdt;
import com.milatec.smallsixbrother.utils.EmptyView;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyCollectAty extends BaseAty {
    @BindView(R.id.my_collect_rv_content)
    RecyclerView          myCollectRvContent;
    @BindView(R.id.my_collect_srl_refresh)
    SwipeRefreshLayout    myCollectSrlRefresh;

    private MyCollectAdt mMyCollectAdt;
    /**
     * Raised before each load-more request and lowered again if that request fails, so it always
     * matches the last page that loaded.
     */
    private int          page = 1;   // 当前请求的页数

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_my_collect);

        myCollectSrlRefresh.setColorSchemeColors(getClr(R.color.clr_main));
        // Swipe refresh passes false because the spinner already shows activity; only the first
        // load calls showProgress.
        myCollectSrlRefresh.setOnRefreshListener(() -> refresh(false));
        myCollectRvContent.setLayoutManager(new LinearLayoutManager(this));
        myCollectRvContent.addItemDecoration(new DpLinearLayoutDecoration(this, 1));
        mMyCollectAdt = new MyCollectAdt(null);
        mMyCollectAdt.setEnableLoadMore(true);
        // The adapter calls load() when this RecyclerView scrolls near its end.
        mMyCollectAdt.setOnLoadMoreListener(() -> load(), myCollectRvContent);
        mMyCollectAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyCollGoodsBean.ListBean item = mMyCollectAdt.getItem(position);
                @SuppressWarnings("ConstantConditions") Bundle bundle = new Bundle();
                // The details screen gets a fixed commodity type and this row's goods id as
                // extras.
                bundle.putString("commodityType", "normalCommodity");
                bundle.putString("goodsId", item.getGoods_id());
                startActivity(CommodityDetailsAty.class, bundle);
            }
        });
        mMyCollectAdt.setEmptyView(EmptyView.Empty(myCollectRvContent, getStr(R.string.str_no_my_collect_hint), R.drawable.icon_no_collect));
        myCollectRvContent.setAdapter(mMyCollectAdt);

    }

    @Override
    protected void initialized() {
        // The login check is delegated to LoginStatusUtils; a failed check closes the screen.
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            finish();
        }
    }

    @Override
    protected void requestData() {
        // The first load uses the same path as pull-to-refresh, but with the progress indicator
        // shown.
        refresh(true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_collect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated MyCollectAty_ViewBinding, which
        // searches the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        // This screen has no presenter.
        return null;
    }

    /**
     * 刷新
     */
    private void refresh(boolean isShowProgress) {
        if (isShowProgress) {
            showProgress();
        }
        // After a reset to page 1, the response handler sees that the adapter is not loading more
        // and replaces the list rather than appending.
        page = 1;
        myCollGoods(getMemberId(), page + "");
    }

    /**
     * 加载
     */
    private void load() {
        // For example, if page 3 fails, onError puts page back to 2, and the next load-more asks
        // for page 3 again.
        ++page;
        myCollGoods(getMemberId(), page + "");
    }

    /**
     * 获取收藏商品列表
     *
     * @param mId 会员id
     * @param p   页数
     */
    private void myCollGoods(String mId, String p) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("p", p);
        new ApiTool<MilaTecResponse<MyCollGoodsBean>>().postApi("Center/myCollGoods", params, new ApiListener<MilaTecResponse<MyCollGoodsBean>>() {
            @Override
            public void onComplete(MilaTecResponse<MyCollGoodsBean> response, Call call, Response rawResponse) {
                List<MyCollGoodsBean.ListBean> list = response.getData().getList();
                // In a load-more response, an empty page marks the list as ended and a non-empty
                // page is appended. Any other response is a refresh, and setNewData replaces
                // everything, so an empty list brings up the empty view.
                if (mMyCollectAdt.isLoading()) {
                    // 加载
                    // noinspection ConstantConditions
                    if (ListUtils.isEmpty(list)) {
                        mMyCollectAdt.loadMoreEnd();
                    } else {
                        mMyCollectAdt.addData(list);
                        mMyCollectAdt.loadMoreComplete();
                    }
                } else {
                    // 刷新
                    mMyCollectAdt.setNewData(list);
                }
            }

            @Override
            public void onError(String message, Call call, Response response) {
                super.onError(message, call, response);
                // Only a load-more failure is undone here: the footer shows the failed state and
                // the page counter rolls back. A failed refresh leaves the current rows in place.
                if (mMyCollectAdt.isLoading()) {
                    mMyCollectAdt.loadMoreFail();
                    --page;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and failure, so the refresh spinner always stops.
                if (myCollectSrlRefresh.isRefreshing()) {
                    myCollectSrlRefresh.setRefreshing(false);
                }
            }
        });
    }
}
