/*
 * Lists member coupons from Center/receiveCouponCenter and lets a logged-in user claim one through
 * Center/receiveCoupon. Login is checked when the screen initializes (the screen closes without
 * it), before every list load, and again before every claim. All loads go through refresh. The
 * first load shows a progress dialog, pull-to-refresh relies on the swipe spinner, and a
 * successful claim reloads quietly so the list shows the coupon's new state.
 */
package com.milatec.smallsixbrother.ui.coupon;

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
import com.milatec.smallsixbrother.ui.coupon.adt.CouponAdt;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.ui.BasePresenter;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 兑换中心
 */
public class CouponAty extends BaseAty {

    @BindView(R.id.coupon_srl_refresh)
    SwipeRefreshLayout couponSrlRefresh;
    @BindView(R.id.coupon_rv_content)
    RecyclerView couponRvContent;

    private CouponAdt mCouponAdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the two @BindView fields against this activity's window once super.onCreate has
        // run. Binding throws if either id is missing from the layout.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_coupon;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.srr_coupon_redemption_centre);

        couponSrlRefresh.setColorSchemeColors(getClr(R.color.clr_refresh_progress));
        // Pull-to-refresh passes false because the swipe spinner already shows progress.
        couponSrlRefresh.setOnRefreshListener(() -> {
            refresh(false);
        });

        couponRvContent.setLayoutManager(new LinearLayoutManager(this));
        // Gives each item a 10 dp gap above it and 15 dp on both sides. dp2px converts these to
        // pixels for the current screen.
        couponRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = dp2px(10);
                outRect.left = dp2px(15);
                outRect.right = dp2px(15);
            }
        });
        // The adapter starts with no data. The list fills in when receiveCouponCenter completes.
        mCouponAdt = new CouponAdt(null);
        mCouponAdt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the claim view act here; other child clicks are ignored.
                if (view.getId() == R.id.coupon_tv_claim) {
                    // Login is checked again at claim time, so a session that ended after the list
                    // loaded sends no claim.
                    if (LoginStatusUtils.checkLoginStatus(CouponAty.this)) {
                        showProgress();
                        // The coupon id comes from the adapter item at the tapped position.
                        receiveCoupon(getMemberId(), mCouponAdt.getItem(position).getCpn_id());
                    }
                }
            }
        });
        couponRvContent.setAdapter(mCouponAdt);
    }

    @Override
    protected void initialized() {
        // Closes the screen right away when the user is not logged in.
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            finish();
        }
    }

    @Override
    protected void requestData() {
        // The first load shows the progress dialog, because no swipe spinner is visible yet.
        refresh(true);
    }

    private void refresh(boolean showProgress) {
        // Without a login no request is sent. A running swipe spinner is stopped so it does not
        // keep spinning.
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            if (null != couponSrlRefresh && couponSrlRefresh.isRefreshing()) {
                couponSrlRefresh.setRefreshing(false);
            }
            return;
        }
        if (showProgress) showProgress();
        receiveCouponCenter(getMemberId());
    }

    /**
     * 会员优惠券列表
     */
    private void receiveCouponCenter(String mId) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        new ApiTool<MilaTecResponse<ReceiveCouponCenterBean>>().postApi("Center/receiveCouponCenter", params, new ApiListener<MilaTecResponse<ReceiveCouponCenterBean>>() {

            @Override
            public void onComplete(MilaTecResponse<ReceiveCouponCenterBean> receiveCouponCenterBeanMilaTecResponse, Call call, Response response) {
                List<ReceiveCouponCenterBean.ListBean> list = receiveCouponCenterBeanMilaTecResponse.getData().getList();
                // setNewData replaces the whole list, so repeated refreshes never append duplicate
                // coupons.
                mCouponAdt.setNewData(list);
            }

            @Override
            public void onError(String message, Call call, Response response) {
                super.onError(message, call, response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and error, so the spinner is stopped here in
                // one place.
                if (null != couponSrlRefresh && couponSrlRefresh.isRefreshing()) {
                    couponSrlRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 领取"会员优惠券"
     */
    private void receiveCoupon(String mId, String cpnId){
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("cpn_id", cpnId);
        new ApiTool<MilaTecResponse<Void>>().postApi("Center/receiveCoupon", params, new ApiListener<MilaTecResponse<Void>>() {

            @Override
            public void onComplete(MilaTecResponse<Void> voidMilaTecResponse, Call call, Response response) {
                // Shows the server's message, then reloads without a progress dialog so the
                // claimed coupon's updated state appears.
                showToast(voidMilaTecResponse.getMessage());
                refresh(false);
            }
        });

    }
}
