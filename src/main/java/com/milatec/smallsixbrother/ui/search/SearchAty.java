/*
 * Search screen with a text input, a list of saved search history from ProjectCache, a header of
 * hot keyword tags fetched from the server, and a footer that clears the history. Every search
 * goes through search(), whether it comes from the input, a history row or a hot tag. That method
 * rejects empty text, records the keyword, reloads the history list and opens CommodityListAty.
 * Pull-to-refresh reloads both the hot keywords and the history, and the request's onFinish stops
 * the refresh spinner. The footer's two hint views are switched by the adapter's item-count
 * listener, and the footer click handler reads that visibility to decide whether there is anything
 * to clear.
 */
package com.milatec.smallsixbrother.ui.search;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.system.GetKeywordsBean;
import com.milatec.smallsixbrother.config.ProjectCache;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.commodity.CommodityListAty;
import com.milatec.smallsixbrother.ui.search.adt.SearchHistoryAdt;
import com.milatec.tab.control.flowlayout.FlowLayout;
import com.milatec.tab.control.flowlayout.TagAdapter;
import com.milatec.tab.control.flowlayout.TagFlowLayout;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 搜索
 */
public class SearchAty extends BaseAty {

    @BindView(R.id.search_iv_back)
    ImageView searchIvBack;
    @BindView(R.id.search_edt_input)
    EditText searchEdtInput;
    @BindView(R.id.search_tv_search)
    TextView searchTvSearch;
    @BindView(R.id.search_rv_shortcut)
    RecyclerView searchRvShortcut;
    @BindView(R.id.search_srl_refresh)
    SwipeRefreshLayout searchSrlRefresh;

    private View mHeadView;
    private View mFooterView;

    private TextView mSearchTvClearSearchHint;
    private TextView mSearchTvNoSearchHint;
    private TagFlowLayout mSearchTflHot;

    private SearchHistoryAdt mSearchHistoryAdt;
    /**
     * Backs the hot tag layout. Tag clicks index into this list, so it must hold the same elements
     * as the TagAdapter built in getKeywords. It is cleared and refilled on each response.
     */
    List<GetKeywordsBean.ListBean> mHotData = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_search;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        mActionBar.hide();
        searchSrlRefresh.setColorSchemeColors(getClr(R.color.clr_refresh_progress));
        // 下拉刷新
        searchSrlRefresh.setOnRefreshListener(() -> {
            // A refresh reloads both sources: hot keywords from the server and history from the
            // local cache.
            getKeywords();
            mSearchHistoryAdt.setNewData(ProjectCache.getHistory());
        });
        searchRvShortcut.setLayoutManager(new LinearLayoutManager(this));
        // The decoration reads mSearchHistoryAdt, which is assigned a few lines later. This works
        // because offsets are only computed at layout time, after the adapter is set.
        searchRvShortcut.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 1dp gap above rows whose adapter position is greater than the header
                // count. With one header at position 0, the first history row (position 1) gets no
                // gap and rows from position 2 onward get 1dp, so the gaps fall between history
                // rows.
                if (parent.getChildAdapterPosition(view) > mSearchHistoryAdt.getHeaderLayoutCount()) {
                    outRect.top = dp2px(1);
                }
            }
        });
        // Header and footer are inflated before the adapter is created, because the count listener
        // below uses the footer's hint views.
        initializeHeadView();
        initializeFooterView();
        mSearchHistoryAdt = new SearchHistoryAdt(ProjectCache.getHistory());
        mSearchHistoryAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list directly, so a history row click
                // searches that stored keyword again.
                search(mSearchHistoryAdt.getData().get(position));
            }
        });
        mSearchHistoryAdt.setOnItemCountChangeListener(new SearchHistoryAdt.OnItemCountChangeListener() {
            @Override
            public void onItemCount(int count) {
                // A non-empty history shows the clear hint and hides the "no history" hint; an
                // empty one does the reverse. The footer click handler depends on this visibility.
                if (count > 0) {
                    mSearchTvClearSearchHint.setVisibility(View.VISIBLE);
                    mSearchTvNoSearchHint.setVisibility(View.GONE);
                } else {
                    mSearchTvClearSearchHint.setVisibility(View.GONE);
                    mSearchTvNoSearchHint.setVisibility(View.VISIBLE);
                }
            }

        });
        mSearchHistoryAdt.addHeaderView(mHeadView);
        mSearchHistoryAdt.addFooterView(mFooterView);
        searchRvShortcut.setAdapter(mSearchHistoryAdt);

    }

    @Override
    protected void requestData() {
        // The progress indicator is shown only for this initial load; pull-to-refresh uses the
        // spinner instead.
        showProgress();
        getKeywords();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and @OnClick handler through SearchAty_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initialized() {
    }

    @OnClick({R.id.search_iv_back, R.id.search_tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_iv_back:
                finish();
                break;
            case R.id.search_tv_search:
                search(Commonly.getViewText(searchEdtInput));
                break;
        }
    }

    /**
     * 初始化 HeadView
     */
    private void initializeHeadView() {
        // attachToRoot is false, so the view takes layout params from the RecyclerView but is
        // added only later, as the adapter header.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.head_search, searchRvShortcut, false);
        mSearchTflHot = mHeadView.findViewById(R.id.search_tfl_hot);
        // 热搜标签点击事件
        mSearchTflHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes mHotData, the same list handed to the TagAdapter. Returning
                // true marks the click as handled.
                search(mHotData.get(position).getKeywords());
                return true;
            }
        });
    }

    /**
     * 初始化 FooterView
     */
    private void initializeFooterView() {
        mFooterView = LayoutInflater.from(this).inflate(R.layout.footer_search, searchRvShortcut, false);
        mFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear hint is visible only when the history count is above zero, so clicking
                // the footer of an empty list does nothing.
                if (mSearchTvClearSearchHint.getVisibility() != View.VISIBLE) {
                    return;
                }

                ProjectCache.clearHistory();

                // Reloading from the cleared cache empties the list and fires the count listener,
                // which swaps the footer hints.
                mSearchHistoryAdt.setNewData(ProjectCache.getHistory());
            }
        });
        mSearchTvClearSearchHint = mFooterView.findViewById(R.id.search_tv_clear_search_hint);
        mSearchTvNoSearchHint = mFooterView.findViewById(R.id.search_tv_no_search_hint);

    }

    /**
     * 跳转到 CommodityListAty 进行搜素
     */
    private void search(String keywords) {
        // TextUtils.isEmpty covers both null and "", so nothing is saved or opened for them.
        // Whitespace-only text such as " " passes through.
        if (TextUtils.isEmpty(keywords)) {
            showToast(R.string.str_no_input_search_content_hint);
            return;
        }
        // The keyword is saved before navigating, and the list is reloaded so it already shows the
        // keyword when the user comes back.
        ProjectCache.saveHistory(keywords);
        mSearchHistoryAdt.setNewData(ProjectCache.getHistory());
        Bundle bundle = new Bundle();
        // CommodityListAty receives the search text under the key "keyword".
        bundle.putString("keyword", keywords);
        startActivity(CommodityListAty.class, bundle);
    }

    /**
     * 获取热搜关键词
     */
    private void getKeywords() {
        // Posts to "System/getKeywords" with no parameters. On completion the hot keyword list
        // replaces mHotData and the header tags are rebuilt from it.
        new ApiTool<MilaTecResponse<GetKeywordsBean>>().postApi("System/getKeywords", null, new ApiListener<MilaTecResponse<GetKeywordsBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetKeywordsBean> response, Call call, Response rawResponse) {
                // Clearing first means each refresh replaces the tags rather than appending. A
                // null or empty server list leaves no tags.
                mHotData.clear();
                List<GetKeywordsBean.ListBean> data = response.getData().getList();
                if (!ListUtils.isEmpty(data)) {
                    mHotData.addAll(data);
                }
                // A new TagAdapter is set on each response, and each tag inflates its own
                // listitem_search_hot view.
                mSearchTflHot.setAdapter(new TagAdapter<GetKeywordsBean.ListBean>(mHotData) {
                    @Override
                    public View getView(FlowLayout parent, int position, GetKeywordsBean.ListBean listBean) {
                        ConstraintLayout tag = (ConstraintLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_search_hot, parent, false);
                        ((TextView) tag.findViewById(R.id.search_tv_hot)).setText(listBean.getKeywords());

                        return tag;
                    }
                });
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The null check covers the refresh layout field being cleared by unbind before
                // the request finishes. The spinner is stopped only if it is running, which is the
                // case for pull-to-refresh and not for the initial load.
                if (searchSrlRefresh != null && searchSrlRefresh.isRefreshing()) {
                    searchSrlRefresh.setRefreshing(false);
                }
            }
        });
    }
}
