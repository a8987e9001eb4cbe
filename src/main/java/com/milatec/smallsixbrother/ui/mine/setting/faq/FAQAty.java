/*
 * Shows the FAQ list. requestData shows progress and calls getFaqList, and pull-to-refresh calls
 * the same method. Each response replaces the whole adapter list, and onFinish stops the refresh
 * spinner. Tapping a row opens FAQDetailsAty with that row's f_id under FAQDetailsAty.KEY_F_ID.
 */
package com.milatec.smallsixbrother.ui.mine.setting.faq;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.system.GetFaqListBean;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.dec.DpLinearLayoutDecoration;
import com.milatec.smallsixbrother.ui.mine.setting.faq.adt.FAQAdt;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description：常见问题<br>
 */
public class FAQAty extends BaseAty {

    @BindView(R.id.faq_rv_content)
    RecyclerView faqRvContent;
    @BindView(R.id.faq_srl_refresh)
    SwipeRefreshLayout faqSrlRefresh;

    private FAQAdt mFaqAdt;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_faq);
        faqSrlRefresh.setColorSchemeColors(getClr(R.color.clr_main));
        // Pull-to-refresh reloads the list without calling showProgress; the spinner itself shows
        // the loading state.
        faqSrlRefresh.setOnRefreshListener(() -> getFaqList());

        faqRvContent.setLayoutManager(new LinearLayoutManager(this));
        faqRvContent.addItemDecoration(new DpLinearLayoutDecoration(this, 1));

        // The adapter starts with no data and is filled by the first getFaqList response.
        mFaqAdt = new FAQAdt(null);
        mFaqAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The detail screen gets only the id and loads the question and answer itself.
                bundle.putString(FAQDetailsAty.KEY_F_ID, mFaqAdt.getItem(position).getF_id());
                startActivity(FAQDetailsAty.class, bundle);
            }
        });
        faqRvContent.setAdapter(mFaqAdt);
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_faq;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
        showProgress();
        getFaqList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void getFaqList() {
        new ApiTool<MilaTecResponse<GetFaqListBean>>().postApi("System/getFaqList", null, new ApiListener<MilaTecResponse<GetFaqListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetFaqListBean> response, Call call, Response origRes) {
                // setNewData replaces the full list on each load; there is no paging or appending.
                mFaqAdt.setNewData(response.getData().getFaqList());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The null check covers a request that finishes after the bindings were cleared;
                // isRefreshing is true only for loads started by pull-to-refresh.
                if (faqSrlRefresh != null && faqSrlRefresh.isRefreshing()) {
                    faqSrlRefresh.setRefreshing(false);
                }
            }
        });
    }
}
