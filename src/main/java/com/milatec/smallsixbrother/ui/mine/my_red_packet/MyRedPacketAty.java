/*
 * Lists the member's coupons in one of two modes chosen by the objective extra. In view mode, the
 * default when the extra is empty, it posts Center/myCoupons and lists available coupons first,
 * then unavailable ones, with a group header registered at the first unavailable entry; any tap
 * opens the main screen. In use mode it posts Flow/getCouponList with the commodityPrice amount,
 * and tapping an effective coupon returns its m_cpn_id under USE_RESULT with RESULT_OK.
 * Pull-to-refresh repeats whichever request the current mode uses.
 */
package com.milatec.smallsixbrother.ui.mine.my_red_packet;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.center.MyCouponsBean;
import com.milatec.smallsixbrother.bean.flow.GetCouponListBean;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.MainAty;
import com.milatec.smallsixbrother.ui.dec.group.GroupDecoration;
import com.milatec.smallsixbrother.ui.dec.group.bean.BaseGroupBean;
import com.milatec.smallsixbrother.ui.mine.my_red_packet.adt.MyRedPacketAdt;
import com.milatec.smallsixbrother.utils.EmptyView;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyRedPacketAty extends BaseAty {
    /**
     * These are the intent extras read in initialized(). KEY_OBJECTIVE carries
     * OBJECTIVE_VALUE_VIEW or OBJECTIVE_VALUE_USE, and KEY_COMMODITY_PRICE carries the amount that
     * use mode requires.
     */
    public static final String KEY_OBJECTIVE         = "objective";
    public static final String KEY_COMMODITY_PRICE   = "commodityPrice";
    public static final String OBJECTIVE_VALUE_VIEW  = "view";
    public static final String OBJECTIVE_VALUE_USE   = "use";
    /** 当目标是使用时，作为返回结果的键 */
    public static final String USE_RESULT            = "result";

    @BindView(R.id.my_red_packet_rv_content)
    RecyclerView          myRedPacketRvContent;
    @BindView(R.id.my_red_packet_sfl_refresh)
    SwipeRefreshLayout    myRedPacketSflRefresh;

    /**
     * Holds the group header positions registered by showCouponList; they are cleared and rebuilt
     * on each view-mode load.
     */
    private GroupDecoration<BaseGroupBean> groupDecoration;
    private MyRedPacketAdt                 mMyRedPacketAdt;
    /**
     * Set in initialized() and falls back to view mode; it decides both the request and what a tap
     * does.
     */
    private String                         objective;
    /**
     * Sent as goods_amounts in use mode only.
     */
    private String                         commodityPrice;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_my_red_packet);

        myRedPacketSflRefresh.setColorSchemeColors(getClr(R.color.clr_main));
        myRedPacketSflRefresh.setOnRefreshListener(() -> refresh(false));
        myRedPacketRvContent.setLayoutManager(new LinearLayoutManager(this));
        groupDecoration = new GroupDecoration<>(this, new GroupDecoration.Helper<BaseGroupBean>() {
            @Override
            public void callback(View v, final BaseGroupBean bean) {
            }
        });
        groupDecoration.setDividerHeight(10);
        myRedPacketRvContent.addItemDecoration(groupDecoration);
        myRedPacketRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The 15dp side inset applies only when there is data, so the empty view keeps the
                // full width.
                if (ListUtils.isEmpty(mMyRedPacketAdt.getData())) {
                    return;
                }
                outRect.left = dp2px(15.0F);
                outRect.right = dp2px(15.0F);
            }
        });
        mMyRedPacketAdt = new MyRedPacketAdt(null);
        mMyRedPacketAdt.setEmptyView(EmptyView.Empty(myRedPacketRvContent, getStr(R.string.str_no_my_red_packet_hint), R.drawable.icon_no_red_packet));
        mMyRedPacketAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside use mode a tap only navigates to the main screen, and no coupon is
                // selected.
                if (!OBJECTIVE_VALUE_USE.equals(objective)) {
                    startActivity(MainAty.class, null);
                    return;
                }
                // Taps on ineffective coupons are ignored. In view mode, showCouponList marks
                // every unavailable coupon ineffective, so only available ones react.
                MyCouponsBean.CouponBean item = mMyRedPacketAdt.getItem(position);
                // noinspection ConstantConditions
                if (!item.isEffective()) return;
                // Hands the chosen coupon id back to the caller and closes the screen.
                Intent intent = new Intent();
                intent.putExtra(USE_RESULT, item.getM_cpn_id());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mMyRedPacketAdt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The receive button repeats the row-click logic, so tapping either the row or the
                // button selects the coupon.
                if (view.getId() == R.id.red_packet_tv_receive) {
                    if (!OBJECTIVE_VALUE_USE.equals(objective)) {
                        startActivity(MainAty.class, null);
                        return;
                    }
                    MyCouponsBean.CouponBean item = mMyRedPacketAdt.getItem(position);
                    // noinspection ConstantConditions
                    if (!item.isEffective()) return;
                    Intent intent = new Intent();
                    intent.putExtra(USE_RESULT, item.getM_cpn_id());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        myRedPacketRvContent.setAdapter(mMyRedPacketAdt);
    }

    @Override
    protected void initialized() {
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            // finish() does not stop this method, so the extras below are still read.
            finish();
        }

        objective = getIntent().getStringExtra(KEY_OBJECTIVE);
        commodityPrice = getIntent().getStringExtra(KEY_COMMODITY_PRICE);
        // Any missing or empty objective becomes view mode.
        if (TextUtils.isEmpty(objective)) {
            objective = OBJECTIVE_VALUE_VIEW;
        }
        // Use mode cannot build its request without the goods amount, so the screen closes.
        if (OBJECTIVE_VALUE_USE.equals(objective) && TextUtils.isEmpty(commodityPrice)) {
            finish();
        }
    }

    @Override
    protected void requestData() {
        refresh(true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Flattens the two server lists into one adapter list and places the group header. A null bean
     * or null list leaves the rows already shown in place.
     */
    private void showCouponList(MyCouponsBean bean) {
        if (bean == null || bean.getList() == null) {
            return;
        }

        MyCouponsBean.ListBean listBean = bean.getList();
        List<MyCouponsBean.CouponBean> data = new ArrayList<>();
        List<MyCouponsBean.CouponBean> available_coupons = listBean.getAvailable_coupons();
        List<MyCouponsBean.CouponBean> unavailable_coupons = listBean.getUnavailable_coupons();
        if (!ListUtils.isEmpty(available_coupons)) {
            data.addAll(available_coupons);
        }
        int unavailableCount = ListUtils.getSize(unavailable_coupons);
        // Every unavailable coupon is marked ineffective before it is appended after the available
        // ones, which makes it ignore taps.
        for (int i = 0; i < unavailableCount; i++) {
            MyCouponsBean.CouponBean couponBean = unavailable_coupons.get(i);
            couponBean.setEffective(false);
            data.add(couponBean);
        }

        // Headers are cleared first so that repeated refreshes do not add up. For example, 3
        // available and 2 unavailable coupons register the header at position 3, the first
        // unavailable coupon; with 0 available it goes at position 0.
        groupDecoration.clearGroup();
        // With no unavailable coupons, no header is added.
        if (unavailableCount > 0) {
            groupDecoration.addGroup(ListUtils.getSize(available_coupons), new BaseGroupBean(R.layout.group_my_coupon));
        }
        mMyRedPacketAdt.setNewData(data);
    }

    /**
     * 刷新
     */
    private void refresh(boolean isShowProgress) {
        if (isShowProgress) showProgress();
        // The mode picks the endpoint; each request ends by stopping the refresh spinner.
        if (OBJECTIVE_VALUE_USE.equals(objective)) {
            getCouponList(getMemberId(), commodityPrice);
        } else {
            myCoupons(getMemberId());
        }
    }

    /**
     * 获取我的红包
     *
     * @param mId 会员id
     */
    @SuppressWarnings("ConstantConditions")
    private void myCoupons(String mId) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);

        new ApiTool<MilaTecResponse<MyCouponsBean>>()
                .postApi("Center/myCoupons", params, new ApiListener<MilaTecResponse<MyCouponsBean>>() {
                    @Override
                    public void onComplete(MilaTecResponse<MyCouponsBean> response, Call call, Response rawResponse) {
                        // Passes the payload to showCouponList, which handles grouping and
                        // effective flags.
                        showCouponList(response.getData());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The refresh view is null-checked before the spinner is stopped; this
                        // runs after both success and failure.
                        if (myRedPacketSflRefresh != null && myRedPacketSflRefresh.isRefreshing()) {
                            myRedPacketSflRefresh.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * 可使用的红包
     *
     * @param mId          会员id
     * @param goodsAmounts 商品总金额
     */
    private void getCouponList(String mId, String goodsAmounts) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("goods_amounts", goodsAmounts);

        // The use-mode list goes straight into the adapter without grouping and without changing
        // effective flags, and groupDecoration is left untouched.
        new ApiTool<MilaTecResponse<GetCouponListBean>>()
                .postApi("Flow/getCouponList", params, new ApiListener<MilaTecResponse<GetCouponListBean>>() {
                    @Override
                    public void onComplete(MilaTecResponse<GetCouponListBean> response, Call call, Response rawResponse) {
                        // noinspection ConstantConditions
                        mMyRedPacketAdt.setNewData(response.getData().getCoupons());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the spinner after the request ends, whether it succeeded or
                        // failed.
                        if (myRedPacketSflRefresh != null && myRedPacketSflRefresh.isRefreshing()) {
                            myRedPacketSflRefresh.setRefreshing(false);
                        }
                    }
                });
    }
}
