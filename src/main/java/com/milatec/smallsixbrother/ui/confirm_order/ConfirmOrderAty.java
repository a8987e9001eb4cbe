/*
 * Confirms an order before it is placed. The optional "cartIds" extra names the chosen cart lines
 * (comma-joined, from CartAty); without it the whole cart is ordered. Flow/confirmOrder gives the
 * address, goods, delivery slots and sums; a delivery slot comes from SelectTimeDialog, a coupon
 * from MyRedPacketAty in its "use" mode and an address from MyAddressAty. Flow/submitOrder places
 * the order and PaymentAty takes over.
 */
package com.milatec.smallsixbrother.ui.confirm_order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.center.AddressBean;
import com.milatec.smallsixbrother.bean.flow.ConfirmOrderBean;
import com.milatec.smallsixbrother.bean.flow.SubmitOrderBean;
import com.milatec.smallsixbrother.cart_commodity_info.CartCommodityInfoPromulgator;
import com.milatec.smallsixbrother.config.Constants;
import com.milatec.smallsixbrother.order_info.OrderInfoObserver;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.confirm_order.adt.OrderCommodityAdt;
import com.milatec.smallsixbrother.ui.dialog.select_time.SelectTimeDialog;
import com.milatec.smallsixbrother.ui.mine.my_address.MyAddressAty;
import com.milatec.smallsixbrother.ui.mine.my_red_packet.MyRedPacketAty;
import com.milatec.smallsixbrother.ui.payment.PaymentAty;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.ui.BasePresenter;

import butterknife.ButterKnife;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Collects the member's picks (addressId, coupons, dlvTime) and sends them together with cartIds.
 * confirmOrder runs again after each address or coupon pick so the sums follow the new choice. A
 * slot pick only changes the screen and is sent at submit.
 */
public class ConfirmOrderAty extends BaseAty {

    /**
     * Comma-joined cart ids of the lines to order; absent means the whole cart.
     */
    public static final String KEY_CART_IDS = "cartIds";

    /**
     * These codes tell onActivityResult which picker returned. They only need to be different from
     * each other.
     */
    private static final int REQUEST_CODE_RED_PACKET = 1;
    private static final int REQUEST_CODE_ADDRESS = 2;

    TextView confirmOrderTvSelectAddress;
    Group confirmOrderGroupSelectAddress;
    TextView confirmOrderTvConsignee;
    TextView confirmOrderTvPhone;
    TextView confirmOrderTvAddress;
    Group confirmOrderGroupDispatchingTimeBtn;
    Group confirmOrderGroupDispatchingTime;
    TextView confirmOrderTvDispatchingTimeBtn;
    TextView confirmOrderTvSelectedTime;
    TextView confirmOrderTvPredictTime;
    RecyclerView confirmOrderRvCommodityList;
    TextView confirmOrderTvShippingFee;
    Group confirmOrderGroupRemark;
    EditText confirmOrderEdtRemark;
    Group confirmOrderGroupConsole;
    TextView confirmOrderTvRealitySum;
    TextView confirmOrderTvCommit;
    TextView confirmOrderTvMealsFee;
    TextView confirmOrderTvRedPacketBtn;
    TextView confirmOrderTvRedPacketInfo;
    Group confirmOrderGroupFirstOrder;
    Group confirmOrderGroupVipDiscounts;
    Group confirmOrderGroupRedPacket;
    TextView confirmOrderTvTotal;
    TextView confirmOrderTvFirstOrder;
    TextView confirmOrderTvRedPacket;
    TextView confirmOrderTvVipDiscounts;

    /**
     * After initialized() this is never null: an absent extra becomes "", which stands for the
     * whole cart.
     */
    private String cartIds;
    /**
     * Empty at first. After each confirm reply it holds the reply's address id, or "" when the
     * reply has no address.
     */
    private String addressId = "";
    /**
     * After each reply this becomes the reply's coupons value, so a coupon picked in
     * MyRedPacketAty stays only if the reply keeps it.
     */
    private String coupons = "";
    /**
     * Stays "" until a slot is picked in the dialog. Only submitOrder sends it, never
     * confirmOrder.
     */
    private String dlvTime = "";
    /**
     * Null until the first confirm reply arrives. The time, red packet and commit taps do nothing
     * while it is null.
     */
    private ConfirmOrderBean confirmOrderBean;
    private OrderCommodityAdt mOrderCommodityAdt;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_confirm_order;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
        cartIds = getIntent().getStringExtra(KEY_CART_IDS);
        if (null == cartIds) {
            cartIds = "";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_confirm_order);
        // The goods rows read the member flag of the logged-in user.
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            // Returning after finish() skips the list setup below. requestData then checks
            // isFinishing, so no request is sent either.
            finish();
            return;
        }
        // A Group takes no taps itself: a tap on the consignee lines it groups chooses the address.
        for (int id : confirmOrderGroupSelectAddress.getReferencedIds()) {
            // Each tap is passed on as the Group itself, so onViewClicked sees the group's id and
            // opens the address list.
            findViewById(id).setOnClickListener(v -> onViewClicked(confirmOrderGroupSelectAddress));
        }
        confirmOrderRvCommodityList.setLayoutManager(new LinearLayoutManager(this));
        // Turned off so that this list does not take nested scrolling for itself.
        confirmOrderRvCommodityList.setNestedScrollingEnabled(false);
        // Starts with no rows; showConfirmOrder fills it with setNewData.
        mOrderCommodityAdt = new OrderCommodityAdt(null);
        confirmOrderRvCommodityList.setAdapter(mOrderCommodityAdt);
    }

    @Override
    protected void requestData() {
        // True when onCreateActivity has already finished a logged-out screen; no request is sent
        // then.
        if (isFinishing()) {
            return;
        }
        showProgress();
        confirmOrder();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The prompt and the consignee lines both open the address list, and its result comes
            // back under REQUEST_CODE_ADDRESS.
            case R.id.confirm_order_tv_select_address:
            case R.id.confirm_order_group_select_address:
                startActivityForResult(MyAddressAty.class, null, REQUEST_CODE_ADDRESS);
                break;
            case R.id.confirm_order_tv_dispatching_time_btn:
                // The dialog needs the slots from the confirm reply, so a tap before the reply
                // arrives is ignored.
                if (null == confirmOrderBean) {
                    return;
                }
                new SelectTimeDialog().setData(confirmOrderBean.getDlv_time()).setOnValueListener(time -> {
                    // submitOrder sends the timestamp while the title is only shown. Picking a
                    // slot swaps the button group for the chosen-time group.
                    dlvTime = time.getTimestamp();
                    confirmOrderTvSelectedTime.setText(time.getTime_title());
                    confirmOrderGroupDispatchingTime.setVisibility(View.VISIBLE);
                    confirmOrderGroupDispatchingTimeBtn.setVisibility(View.GONE);
                }).show(getSupportFragmentManager(), "selectTime");
                break;
            case R.id.confirm_order_tv_red_packet_btn:
                if (null == confirmOrderBean) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString(MyRedPacketAty.KEY_OBJECTIVE, MyRedPacketAty.OBJECTIVE_VALUE_USE);
                // Passes the goods sum from the last reply in "use" mode. The chosen coupon comes
                // back as USE_RESULT.
                bundle.putString(MyRedPacketAty.KEY_COMMODITY_PRICE, confirmOrderBean.getGoods_amounts());
                startActivityForResult(MyRedPacketAty.class, bundle, REQUEST_CODE_RED_PACKET);
                break;
            case R.id.confirm_order_tv_commit:
                if (null == confirmOrderBean) {
                    return;
                }
                // This holds the id from the last reply or pick, so "" means there is no address
                // to deliver to, and submitting is refused.
                if (TextUtils.isEmpty(addressId)) {
                    showToast(R.string.str_select_address);
                    return;
                }
                showProgress();
                // The remark is read only at submit time and is never sent to confirmOrder.
                submitOrder(Commonly.getViewText(confirmOrderEdtRemark));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result with no Intent, leaves every pick as it was and sends
        // nothing.
        if (RESULT_OK != resultCode || null == data) {
            return;
        }
        if (REQUEST_CODE_RED_PACKET == requestCode) {
            // The picked value goes out with the confirmOrder call below, and that reply then
            // decides what coupons holds.
            coupons = data.getStringExtra(MyRedPacketAty.USE_RESULT);
        } else if (REQUEST_CODE_ADDRESS == requestCode) {
            addressId = data.getStringExtra(MyAddressAty.KEY_RESULT);
        }
        // The server works the sums out again for the new address or coupon, and showConfirmOrder
        // redraws every field from the reply.
        showProgress();
        confirmOrder();
    }

    private void confirmOrder() {
        HttpParams params = new HttpParams();
        // Only the address and coupon picks go here; the slot and the remark wait for submitOrder.
        params.put("m_id", getMemberId());
        params.put("cart_ids", cartIds);
        params.put("address_id", addressId);
        params.put("coupons", coupons);
        new ApiTool<MilaTecResponse<ConfirmOrderBean>>().postApi("Flow/confirmOrder", params, new ApiListener<MilaTecResponse<ConfirmOrderBean>>() {
            @Override
            public void onComplete(MilaTecResponse<ConfirmOrderBean> response, Call call, Response httpResponse) {
                // The reply replaces the shown data and also the address and coupon picks.
                showConfirmOrder(response.getData());
            }
        });
    }

    private void showConfirmOrder(ConfirmOrderBean bean) {
        confirmOrderBean = bean;
        AddressBean address = bean.getAddress();
        // Without an address the "select address" prompt replaces the consignee lines.
        if (null == address) {
            // Clearing this makes commit ask for an address again, even if one was picked earlier.
            addressId = "";
            confirmOrderGroupSelectAddress.setVisibility(View.GONE);
            confirmOrderTvSelectAddress.setVisibility(View.VISIBLE);
        } else {
            // The id from the reply replaces any id picked before.
            addressId = address.getAddress_id();
            confirmOrderTvSelectAddress.setVisibility(View.GONE);
            confirmOrderGroupSelectAddress.setVisibility(View.VISIBLE);
            confirmOrderTvConsignee.setText(address.getContacts());
            confirmOrderTvPhone.setText(address.getMobile());
            confirmOrderTvAddress.setText(address.getDetail_address());
        }
        // When is_possible is absent, the predicted-time text keeps whatever it showed before.
        if (null != bean.getIs_possible()) {
            confirmOrderTvPredictTime.setText(bean.getIs_possible().getTime_title());
        }
        mOrderCommodityAdt.setNewData(bean.getGoods_list());

        // The reply's coupons value replaces the pick. A null becomes "" so that the isEmpty call
        // below never meets null.
        coupons = null == bean.getCoupons() ? "" : bean.getCoupons();
        // The picked red packet shows as what it takes off, not as its id.
        confirmOrderTvRedPacketInfo.setText(coupons.isEmpty() ? "" : sum(R.string.str_discount_sum, bean.getCoupon_amounts()));
        confirmOrderTvTotal.setText(sum(R.string.str_money, bean.getGoods_amounts()));
        confirmOrderTvMealsFee.setText(sum(R.string.str_money, bean.getLunch_box_fee()));
        confirmOrderTvShippingFee.setText(sum(R.string.str_money, bean.getDelivery_amounts()));
        // For example, a first_order_cut of "0.00" hides the first-order row, while "5.00" shows
        // it as a discount.
        showDiscount(confirmOrderGroupFirstOrder, confirmOrderTvFirstOrder, bean.getFirst_order_cut());
        showDiscount(confirmOrderGroupVipDiscounts, confirmOrderTvVipDiscounts, bean.getDiscount_amounts());
        showDiscount(confirmOrderGroupRedPacket, confirmOrderTvRedPacket, bean.getCoupon_amounts());
        confirmOrderTvRealitySum.setText(sum(R.string.str_money, bean.getPay_amounts()));
    }

    /**
     * A discount row shows only for a non-empty, non-zero amount.
     */
    private void showDiscount(Group group, TextView textView, String amount) {
        // isEmpty is checked first, so parseFloat never gets "" or null. "0.00" parses to 0 and
        // hides the row. The text is set whether the row shows or not.
        group.setVisibility(!TextUtils.isEmpty(amount) && 0 != Float.parseFloat(amount) ? View.VISIBLE : View.GONE);
        textView.setText(sum(R.string.str_discount_sum, amount));
    }

    /**
     * Fills the money format string. An empty or null sum is shown as "0.00", so a missing fee
     * still reads as a full amount.
     */
    private CharSequence sum(@StringRes int resId, String sum) {
        if (TextUtils.isEmpty(sum)) sum = "0.00";
        return String.format(getStr(resId), sum);
    }

    private void submitOrder(String remark) {
        HttpParams params = new HttpParams();
        params.put("m_id", getMemberId());
        params.put("cart_ids", cartIds);
        params.put("address_id", addressId);
        params.put("dlv_time", dlvTime);
        params.put("coupons", coupons);
        params.put("remark", remark);
        new ApiTool<MilaTecResponse<SubmitOrderBean>>().postApi("Flow/submitOrder", params, new ApiListener<MilaTecResponse<SubmitOrderBean>>() {
            @Override
            public void onComplete(MilaTecResponse<SubmitOrderBean> response, Call call, Response httpResponse) {
                // The ordered lines have left the cart, and the new order feeds the latest-order bar.
                CartCommodityInfoPromulgator.getInstance().refresh();
                // The new order's id and payable sum go to PaymentAty as an order-type payment.
                // finish() then closes this screen, so going back from payment does not return to
                // an order that has already been placed.
                OrderInfoObserver.getInstance().start();
                Bundle bundle = new Bundle();
                bundle.putString(PaymentAty.KEY_ORDER_TYPE, Constants.ORDER_TYPE_ORDER);
                bundle.putString(PaymentAty.KEY_ORDER_ID, response.getData().getOrder_id());
                bundle.putString(PaymentAty.KEY_PAYMENT_SUM, response.getData().getPay_amounts());
                startActivity(PaymentAty.class, bundle);
                finish();
            }
        });
    }
}
