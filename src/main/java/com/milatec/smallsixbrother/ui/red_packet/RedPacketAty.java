/*
 * Coupon redemption centre that lists the coupons the member can claim and lets them claim one.
 * Loading data starts with a progress indicator; a pull-to-refresh reloads the same list quietly.
 * Tapping a row's receive button checks that the user is logged in, posts the claim, shows the
 * server message and then reloads the list. The list adapter is shared by the item decoration, the
 * click handler and both network callbacks.
 */
package com.milatec.smallsixbrother.ui.red_packet;

import android.graphics.Rect;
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
import com.milatec.smallsixbrother.bean.center.ReceiveCouponCenterBean;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.red_packet.adt.RedPacketAdt;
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

/**
 * 兑换
 */
public class RedPacketAty extends BaseAty {

    @BindView(R.id.red_packet_srl_refresh)
    SwipeRefreshLayout redPacketSrlRefresh;
    @BindView(R.id.red_packet_rv_content)
    RecyclerView redPacketRvContent;

    /**
     * Created in onCreateActivity; the item decoration and the network callbacks read it later,
     * after it has been set.
     */
    private RedPacketAdt mRedPacketAdt;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_red_packet;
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

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.srr_coupon_redemption_centre);

        redPacketSrlRefresh.setColorSchemeColors(getClr(R.color.clr_refresh_progress));
        // A swipe already shows its own spinner, so refresh is called without the progress dialog.
        redPacketSrlRefresh.setOnRefreshListener(() -> refresh(false));

        redPacketRvContent.setLayoutManager(new LinearLayoutManager(this));

        redPacketRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                List<ReceiveCouponCenterBean.ListBean> data = mRedPacketAdt.getData();
                // When there is no data, the adapter's only child is the empty view, so it gets no
                // margins.
                if (ListUtils.isEmpty(data)) {
                    return;
                }

                // Every row gets a 10dp gap above it and 15dp on each side.
                outRect.top = dp2px(10);
                outRect.left = dp2px(15);
                outRect.right = dp2px(15);
            }
        });

        mRedPacketAdt = new RedPacketAdt(null);
        // The empty view is set before any data arrives, so it shows until the first response
        // fills the list.
        mRedPacketAdt.setEmptyView(EmptyView.Empty(redPacketRvContent));
        mRedPacketAdt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the receive button is handled; other child ids registered by the row are
                // ignored.
                if (R.id.red_packet_tv_receive == view.getId()) {

                    // 检查登录状态
                    if (!LoginStatusUtils.checkLoginStatus(RedPacketAty.this)) {
                        // The click is dropped when the login check fails.
                        return;
                    }

                    showProgress();
                    // The coupon id is taken from the item at the tapped position in the current
                    // data.
                    receiveCoupon(getMemberId(), mRedPacketAdt.getItem(position).getCpn_id());
                }
            }
        });
        redPacketRvContent.setAdapter(mRedPacketAdt);
    }

    @Override
    protected void initialized() {
        // Users who are not logged in are sent away, because both requests need a member id.
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            finish();
        }
    }

    @Override
    protected void requestData() {
        refresh(true);
    }

    /**
     * isProgress is true only for the first load; later reloads rely on the swipe spinner or on
     * the claim flow's own progress.
     */
    private void refresh(boolean isProgress) {
        if (isProgress) {
            showProgress();
        }
        receiveCouponCenter(getMemberId());
    }

    // 兑换优惠券中心
    private void receiveCouponCenter(String userId) {
        HttpParams params = new HttpParams();

        params.put("m_id", userId);
        new ApiTool<>().postApi("Center/receiveCouponCenter", params, new ApiListener<MilaTecResponse<ReceiveCouponCenterBean>>() {
            @Override
            public void onComplete(MilaTecResponse<ReceiveCouponCenterBean> response, Call call, Response httpResponse) {
                // setNewData replaces the whole list, and an empty result brings the empty view
                // back.
                List<ReceiveCouponCenterBean.ListBean> list = response.getData().getList();
                mRedPacketAdt.setNewData(list);
            }

            @Override
            public void onError(String msg, Call call, Response response) {
                super.onError(msg, call, response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The spinner is stopped on both success and error; the null check covers a
                // callback that arrives after the views are gone.
                if (null != redPacketSrlRefresh && redPacketSrlRefresh.isRefreshing()) {
                    redPacketSrlRefresh.setRefreshing(false);
                }
            }
        });
    }

    // 兑换优惠券
    private void receiveCoupon(String userId, String couponId) {
        HttpParams params = new HttpParams();

        params.put("m_id", userId);
        params.put("cpn_id", couponId);
        new ApiTool<>().postApi("Center/receiveCoupon", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response httpResponse) {
                showToast(response.getMessage());
                // The list is reloaded after a claim so that each coupon's state matches the
                // server.
                refresh(false);
            }
        });
    }

}
