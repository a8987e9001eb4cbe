/*
 * Shows flash-sale rounds in a horizontal list and the goods of the selected round in a vertical,
 * paged list under a countdown header. The round list is fetched first; its handler picks the
 * selected round, stores its id in currentSeckillListId, and resets and reloads the goods from
 * page 1. It then starts the countdown for that round. Tapping a round and the countdown finishing
 * both fetch the round list again. Pull-to-refresh and load-more only fetch goods, and they share
 * the page counter and the selected round id.
 */
package com.milatec.smallsixbrother.ui.seckill;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.goods.GetSeckillGoodsBean;
import com.milatec.smallsixbrother.bean.goods.GetSeckillListBean;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.commodity.details.CommodityDetailsAty;
import com.milatec.smallsixbrother.ui.seckill.adt.SeckillContentAdt;
import com.milatec.smallsixbrother.ui.seckill.adt.SeckillRoundAdt;
import com.milatec.smallsixbrother.utils.EmptyView;
import com.milatec.smallsixbrother.utils.TimeUtils;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SeckillAty extends BaseAty {

    private TextView seckillTvRoundHint;
    private TextView countTimeTvHour;
    private TextView countTimeTvMinute;
    private TextView countTimeTvSecond;

    @BindView(R.id.seckill_rv_round)
    RecyclerView seckillRvRound;
    @BindView(R.id.seckill_rv_content)
    RecyclerView seckillRvContent;
    @BindView(R.id.seckill_sfl_refresh)
    SwipeRefreshLayout seckillSflRefresh;

    private View headView;
    private SeckillRoundAdt mSeckillRoundAdt;
    private SeckillContentAdt mSeckillContentAdt;

    /**
     * Id of the selected round; empty until the first round-list response arrives, and kept across
     * refetches so the same round stays selected while the server still lists it.
     */
    private String currentSeckillListId;
    private TimeUtils timeUtils;
    /**
     * Goods page last requested; reset to 1 on refresh and pre-incremented on load-more.
     */
    private int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_seckill;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_seckill);

        seckillSflRefresh.setColorSchemeColors(getClr(R.color.clr_main));
        seckillSflRefresh.setOnRefreshListener(this::refreshSeckillGoods);

        seckillRvRound.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mSeckillRoundAdt = new SeckillRoundAdt(null);
        // A tap only records the new round id and fetches the whole round list again. The response
        // handler then marks that round selected, reloads its goods and restarts the countdown.
        mSeckillRoundAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currentSeckillListId = mSeckillRoundAdt.getItem(position).getSeckill_list_id();
                refreshSeckillList(false);
            }
        });
        seckillRvRound.setAdapter(mSeckillRoundAdt);

        seckillRvContent.setLayoutManager(new LinearLayoutManager(this));
        // Gives every row after adapter position 0 a 1dp top gap. Position 0 is the header, so
        // each goods row, the first included, is set 1dp below the row above it. No gap is added
        // while the list is empty and only the empty view shows.
        seckillRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (ListUtils.isEmpty(mSeckillContentAdt.getData())) {
                    return;
                }
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = dp2px(1f);
                }
            }
        });
        mSeckillContentAdt = new SeckillContentAdt(null);

        // The header must be inflated before TimeUtils is built below, because the countdown
        // TextViews it receives come from the header.
        initializeHeadView();
        mSeckillContentAdt.addHeaderView(headView);

        mSeckillContentAdt.setEnableLoadMore(true);
        // Load-more calls loadSeckillGoods, which asks for the next page of the current round.
        mSeckillContentAdt.setOnLoadMoreListener(this::loadSeckillGoods, seckillRvContent);

        mSeckillContentAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetSeckillGoodsBean.ListBean item = mSeckillContentAdt.getItem(position);
                Bundle bundle = new Bundle();
                // The details screen is opened with the seckillCommodity type plus the goods id
                // and round id of the tapped row.
                bundle.putString("commodityType", "seckillCommodity");
                bundle.putString("goodsId", item.getGoods_id());
                bundle.putString("seckillListId", item.getSeckill_list_id());
                startActivity(CommodityDetailsAty.class, bundle);
            }
        });
        mSeckillContentAdt.setEmptyView(EmptyView.Empty(seckillRvContent));
        seckillRvContent.setAdapter(mSeckillContentAdt);


        timeUtils = new TimeUtils(countTimeTvHour, countTimeTvMinute, countTimeTvSecond);
        // When the countdown ends, the rounds are fetched again without the progress dialog, so
        // status, hint and countdown get updated.
        timeUtils.setOnFinishListener(new TimeUtils.OnFinishListener() {
            @Override
            public void onFinished() {
                refreshSeckillList(false);
            }
        });

    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        // Only this first load passes true and shows the progress dialog; later round fetches run
        // silently.
        refreshSeckillList(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initializeHeadView(){
        headView = LayoutInflater.from(this).inflate(R.layout.head_seckill, seckillRvContent, false);
        seckillTvRoundHint = headView.findViewById(R.id.seckill_tv_round_hint);
        countTimeTvHour = headView.findViewById(R.id.count_time_tv_hour);
        countTimeTvMinute = headView.findViewById(R.id.count_time_tv_minute);
        countTimeTvSecond = headView.findViewById(R.id.count_time_tv_second);
    }

    private void refreshSeckillList(boolean isFirst) {
        if (isFirst) {
            showProgress();
        }
        getSeckillList();
    }

    private void refreshSeckillGoods() {
        // With no round chosen yet there is nothing to request, so only the refresh spinner is
        // stopped.
        if (TextUtils.isEmpty(currentSeckillListId)) {
            if (seckillSflRefresh != null && seckillSflRefresh.isRefreshing()) {
                seckillSflRefresh.setRefreshing(false);
            }
            return;
        }
        page = 1;
        getSeckillGoods(currentSeckillListId, page + "");
    }

    private void loadSeckillGoods() {
        // Pre-increment: with page 1 the request asks for "2", and page stays at 2 afterwards.
        getSeckillGoods(currentSeckillListId, ++page + "");
    }

    private void requestSeckillListSucceed(List<GetSeckillListBean.ListBean> seckillList) {
        GetSeckillListBean.ListBean seckillListBean = null;

        // With no rounds, both lists are cleared and no countdown or hint is set.
        if (seckillList == null || ListUtils.isEmpty(seckillList)) {
            mSeckillRoundAdt.setNewData(null);
            mSeckillContentAdt.setNewData(null);
            return;
        }

        // Keeps the earlier round if the new list still contains its id. Otherwise it falls back
        // to the first round, e.g. ids [a,b] with current "c" selects "a".
        if (!TextUtils.isEmpty(currentSeckillListId)) {
            boolean isExist = false;
            int size = ListUtils.getSize(seckillList);
            for (int i = 0; i < size; i++) {
                GetSeckillListBean.ListBean listBean = seckillList.get(i);
                if (currentSeckillListId.equals(listBean.getSeckill_list_id())) {
                    listBean.setSelected(true);
                    seckillListBean = listBean;
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                seckillListBean = seckillList.get(0);
                seckillListBean.setSelected(true);
                currentSeckillListId = seckillListBean.getSeckill_list_id();
            }
        } else {
            seckillListBean = seckillList.get(0);
            seckillListBean.setSelected(true);
            currentSeckillListId = seckillListBean.getSeckill_list_id();
        }

        mSeckillRoundAdt.setNewData(seckillList);
        // Every round-list response resets the goods to page 1 for the selected round.
        refreshSeckillGoods();

        int status;
        // The server status string is mapped to a local code: "2"→1, "1"→0, "3"→2, anything
        // else→-1.
        switch (seckillListBean.getStatus()) {
            case "2":
                status = 1;
                break;
            case "1":
                status = 0;
                break;
            case "3":
                status = 2;
                break;
            default:
                status = -1;
                break;
        }

        String roundHint = "";
        // Codes 0 and 1 show the end-of-event hint, code 2 shows the before-start hint, and -1
        // leaves the hint empty.
        switch (status) {
            case 0:
            case 1:
                roundHint = getStr(R.string.str_at_the_end_of_the_event);
                break;
            case 2:
                roundHint = getStr(R.string.str_there_is_still_time_before_the_event_begins);
                break;
        }

        // Appending "000" to the count-down text multiplies it by 1000, e.g. "3600" becomes
        // 3600000. An empty count-down parses as 0.
        timeUtils.setTime(Long.parseLong(seckillListBean.getCount_down() + "000"), true);
        seckillTvRoundHint.setText(roundHint);
    }

    /**
     * 获取秒杀列表
     */
    private void getSeckillList() {
        new ApiTool<MilaTecResponse<GetSeckillListBean>>().postApi("Goods/getSeckillList", null, new ApiListener<MilaTecResponse<GetSeckillListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetSeckillListBean> response, Call call, Response rawResponse) {
                // The round list posts no parameters and passes the response list straight to the
                // selection logic.
                requestSeckillListSucceed(response.getData().getList());
            }
        });
    }

    /**
     * 获取秒杀场次商品
     *
     * @param seckill_list_id 秒杀活动id
     * @param p               页数
     */
    private void getSeckillGoods(String seckill_list_id, String p) {
        HttpParams params = new HttpParams();
        params.put("seckill_list_id", seckill_list_id);
        params.put("p", p);
        new ApiTool<MilaTecResponse<GetSeckillGoodsBean>>().postApi("Goods/getSeckillGoods", params, new ApiListener<MilaTecResponse<GetSeckillGoodsBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetSeckillGoodsBean> response, Call call, Response rawResponse) {
                List<GetSeckillGoodsBean.ListBean> list = response.getData().getList();
                // A page after the first is a load-more. An empty page ends paging and a non-empty
                // one is appended. Page 1 is a refresh and replaces the whole list.
                if (!"1".equals(p)) {
                    if (ListUtils.isEmpty(list)) {
                        mSeckillContentAdt.loadMoreEnd();
                    } else {
                        mSeckillContentAdt.loadMoreComplete();
                        mSeckillContentAdt.addData(list);
                    }
                } else {
                    mSeckillContentAdt.setNewData(list);
                }
            }

            @Override
            public void onError(String message, Call call, Response rawResponse) {
                super.onError(message, call, rawResponse);
                // A failed load-more ends the loading state and rolls the page back, so a retry
                // asks for the same page.
                if (!"1".equals(p)) {
                    mSeckillContentAdt.loadMoreFail();
                    --page;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after the request, whatever its outcome, so the pull-to-refresh spinner
                // always stops.
                if (seckillSflRefresh != null && seckillSflRefresh.isRefreshing()) {
                    seckillSflRefresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running countdown would otherwise reload the rounds for a closed screen.
        timeUtils.cancel();
    }
}
