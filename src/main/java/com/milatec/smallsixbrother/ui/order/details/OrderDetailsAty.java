/*
 * Shows one order's details screen. It loads the order whose id came in the intent, fills the
 * price, address, status and refund sections from the response, and switches the action buttons
 * and the refund menu item by the order and refund status codes. Two requests run side by side:
 * the detail request feeds showOrderInfo, and the deliveryman request places a rider marker on the
 * AMap map beside a marker carrying the user's avatar at the delivery coordinates. After each
 * deliveryman request ends, a new 30-second CountDownTimer is started that fires the next one, so
 * the rider position is polled while the screen is in front. onPause cancels that timer (one made
 * while the screen is stopped waits unstarted), and onRestart starts it again together with a
 * silent detail reload.
 */
package com.milatec.smallsixbrother.ui.order.details;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.config.Constants;
import com.milatec.smallsixbrother.bean.order_info.GetOrderInfoBean;
import com.milatec.smallsixbrother.bean.order_info.OrderDetailBean;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.dec.DpLinearLayoutDecoration;
import com.milatec.smallsixbrother.ui.dialog.hint.HintDialog;
import com.milatec.smallsixbrother.ui.dialog.order.CancelOrderDialog;
import com.milatec.smallsixbrother.ui.dialog.order.TrackTimeDialog;
import com.milatec.smallsixbrother.ui.order.adt.OrderCommodityAdt;
import com.milatec.smallsixbrother.ui.order.apply_refund.ApplyRefundAty;
import com.milatec.smallsixbrother.ui.payment.PaymentAty;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.smallsixbrother.utils.UserUtils;
import com.milatec.smallsixbrother.view.FrameLayout;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description：订单详情
 */
public class OrderDetailsAty extends BaseAty {
    /**
     * Bound by ButterKnife in onCreate. Tapping this header image goes to clickHeadOrderStatus,
     * which opens the tracking dialog for statuses 1 to 4.
     */
    @BindView(R.id.order_details_iv_head_bg)
    ImageView       orderDetailsIvHeadBg;
    @BindView(R.id.order_details_iv_status_icon)
    ImageView       orderDetailsIvStatusIcon;
    @BindView(R.id.order_details_tv_status)
    TextView        orderDetailsTvStatus;
    @BindView(R.id.order_details_tv_hint)
    TextView        orderDetailsTvHint;
    /**
     * Left-hand action button. showOrderInfo sets its text and visibility per status (cancel or
     * delete), and taps are routed through clickPassiveBtn.
     */
    @BindView(R.id.order_details_tv_passive)
    TextView        orderDetailsTvPassive;
    /**
     * Right-hand action button. It is shown only for status 1 as the pay-again action, which
     * clickPositiveBtn handles.
     */
    @BindView(R.id.order_details_tv_positive)
    TextView        orderDetailsTvPositive;
    @BindView(R.id.order_details_iv_arrow)
    ImageView       orderDetailsIvArrow;
    /**
     * AMap map view. Its lifecycle has to be forwarded from this activity's onCreate, onResume,
     * onPause, onDestroy and state saving for the map to work.
     */
    @BindView(R.id.order_details_mv_map)
    MapView         orderDetailsMvMap;
    /**
     * Container around the map. Every detail load hides it, and only the status 2 and 3 branch shows
     * it again.
     */
    @BindView(R.id.order_details_fralay_map)
    FrameLayout     orderDetailsFralayMap;
    @BindView(R.id.order_details_rv_commodity)
    RecyclerView    orderDetailsRvCommodity;
    @BindView(R.id.order_details_tv_meals_fee)
    TextView        orderDetailsTvMealsFee;
    @BindView(R.id.order_details_tv_shipping_fee)
    TextView        orderDetailsTvShippingFee;
    @BindView(R.id.order_details_tv_total)
    TextView        orderDetailsTvTotal;
    /**
     * The first-order, VIP and red-packet groups are shown only when their amount is non-empty and
     * parses to a non-zero number.
     */
    @BindView(R.id.order_details_group_first_order)
    Group           orderDetailsGroupFirstOrder;
    @BindView(R.id.order_details_tv_first_order)
    TextView        orderDetailsTvFirstOrder;
    @BindView(R.id.order_details_group_vip_discounts)
    Group           orderDetailsGroupVipDiscounts;
    @BindView(R.id.order_details_tv_vip_discounts)
    TextView        orderDetailsTvVipDiscounts;
    @BindView(R.id.order_details_group_red_packet)
    Group           orderDetailsGroupRedPacket;
    @BindView(R.id.order_details_tv_red_packet)
    TextView        orderDetailsTvRedPacket;
    @BindView(R.id.order_details_tv_amount_payable)
    TextView        orderDetailsTvAmountPayable;
    @BindView(R.id.order_details_tv_delivery_time)
    TextView        orderDetailsTvDeliveryTime;
    @BindView(R.id.order_details_tv_consignee)
    TextView        orderDetailsTvConsignee;
    @BindView(R.id.order_details_tv_sex)
    TextView        orderDetailsTvSex;
    @BindView(R.id.order_details_tv_phone)
    TextView        orderDetailsTvPhone;
    /**
     * Clicking this group dials the deliveryman's number from the stored bean. It is visible only
     * for statuses 2, 3 and 4.
     */
    @BindView(R.id.order_details_group_deliveryman_phone)
    Group           orderDetailsGroupDeliverymanPhone;
    /**
     * Clicking this group dials the shop's number. Every detail load makes it visible.
     */
    @BindView(R.id.order_details_group_merchant_phone)
    Group           orderDetailsGroupMerchantPhone;
    @BindView(R.id.order_details_tv_delivery_address)
    TextView        orderDetailsTvDeliveryAddress;
    @BindView(R.id.order_details_tv_order_code)
    TextView        orderDetailsTvOrderCode;
    @BindView(R.id.order_details_tv_time)
    TextView        orderDetailsTvTime;
    @BindView(R.id.order_details_group_order_status)
    Group           orderDetailsGroupOrderStatus;
    @BindView(R.id.order_details_tv_order_status)
    TextView        orderDetailsTvOrderStatus;
    @BindView(R.id.order_details_group_payment_way)
    Group           orderDetailsGroupPaymentWay;
    @BindView(R.id.order_details_tv_payment_way)
    TextView        orderDetailsTvPaymentWay;
    @BindView(R.id.order_details_tv_remark)
    TextView        orderDetailsTvRemark;
    @BindView(R.id.order_details_group_dispatching_server)
    Group           orderDetailsGroupDispatchingServer;
    @BindView(R.id.order_details_tv_dispatching_server)
    TextView        orderDetailsTvDispatchingServer;
    @BindView(R.id.order_details_group_console)
    Group           orderDetailsGroupConsole;
    /**
     * The refund groups are all hidden at the start of the refund block in showOrderInfo, and the
     * refund status decides which come back.
     */
    @BindView(R.id.order_details_group_refund_account)
    Group           orderDetailsGroupRefundAccount;
    @BindView(R.id.order_details_tv_refund_account)
    TextView        orderDetailsTvRefundAccount;
    @BindView(R.id.order_details_group_refund_sun)
    Group           orderDetailsGroupRefundSun;
    @BindView(R.id.order_details_tv_refund_sun)
    TextView        orderDetailsTvRefundSun;
    @BindView(R.id.order_details_group_refund_status)
    Group           orderDetailsGroupRefundStatus;
    @BindView(R.id.order_details_tv_refund_status)
    TextView        orderDetailsTvRefundStatus;
    @BindView(R.id.order_details_group_refund_reason)
    Group           orderDetailsGroupRefundReason;
    @BindView(R.id.order_details_tv_refund_reason)
    TextView        orderDetailsTvRefundReason;
    @BindView(R.id.order_details_group_refuse_reason)
    Group           orderDetailsGroupRefuseReason;
    @BindView(R.id.order_details_tv_refuse_reason)
    TextView        orderDetailsTvRefuseReason;
    /**
     * modle
     */
    private OrderDetailBean orderInfo;
    /**
     * 菜单
     */
    private Menu            menu;

    /**********************************************************************************************
     **                                       1. 生命周期
     *********************************************************************************************/

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_order_details;
    }

    @Override
    protected BasePresenter getPresenter() {
        // There is no presenter. This screen issues its requests directly through ApiTool in the
        // network section.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field and the @OnClick handler to this activity's views. All the
        // view fields below are read only after this binding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(Bundle mBundle) {
        setTitle(R.string.str_order_details);

        // The goods list adapter is created here, before any detail response can call setNewData
        // on it. The saved state bundle is handed to the map view.
        initializeRvCommodityList();
        initializeMap(mBundle);
        // A Group is 0x0 and gets no touches: a tap on a phone number goes to its Group's click.
        for (Group phone : new Group[]{orderDetailsGroupMerchantPhone, orderDetailsGroupDeliverymanPhone}) {
            for (int viewId : phone.getReferencedIds()) {
                findViewById(viewId).setOnClickListener(v -> {
                    if (null != orderInfo) phone.performClick();
                });
            }
        }
    }

    @Override
    protected void initialized() {
        // The screen closes when the user isn't logged in, and again when the intent carries no
        // order id under KEY_ORDER_ID. orderId is the key every later request and dialog uses.
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            finish();
        }
        orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        if (TextUtils.isEmpty(orderId)) {
            finish();
        }
    }

    @Override
    protected void requestData() {
        // Shows the progress indicator, then fires the detail request and the deliveryman request
        // together, both with getMemberId() as m_id. The deliveryman request's finish callback
        // creates and starts the first polling timer.
        showProgress();
        orderDetail(getMemberId(), orderId);
        getOrderInfo(getMemberId(), orderId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept so showOrderInfo can toggle the refund item later. The item starts
        // hidden, and only the status 2, 3 and 4 rules show it. If detail data arrived before this
        // runs, it is shown again now that the menu is there.
        getMenuInflater().inflate(R.menu.menu_apply_refund, menu);
        this.menu = menu;
        this.menu.findItem(R.id.menu_apply_refund).setVisible(false);
        if (null != orderInfo) showOrderInfo(orderInfo);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The refund item opens ApplyRefundAty with the same order id. Coming back restarts this
        // activity, and onRestart then reloads the details.
        if (item.getItemId() == R.id.menu_apply_refund) {
            Bundle mBundle = new Bundle();
            mBundle.putString(KEY_ORDER_ID, orderId);
            startActivity(ApplyRefundAty.class, mBundle);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view store its own state in the same outgoing bundle.
        orderDetailsMvMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Starts the polling timer that onPause cancelled, and CountDownTimer.start runs a full
        // 30-second countdown again. The silent refresh reloads only the order detail, so a status
        // changed on the payment or refund screens shows up without a progress indicator.
        if (null != timer) {
            timer.start();
        }
        refresh(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        orderDetailsGroupConsole.setFocusable(true);
        orderDetailsGroupConsole.setFocusableInTouchMode(true);
        orderDetailsGroupConsole.requestFocus();
        orderDetailsGroupConsole.requestFocusFromTouch();
        // Resumes the map view after the console group has been given focus.
        orderDetailsMvMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops polling while the screen is not in front. The timer object is kept so that
        // onRestart can start it again.
        if (null != timer) {
            timer.cancel();
        }
        orderDetailsMvMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels and drops the timer so no pending countdown calls getOrderInfo after the
        // activity is gone. The map view is destroyed last.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        orderDetailsMvMap.onDestroy();
    }

    /**********************************************************************************************
     **                                       2. 控制器事件
     *********************************************************************************************/

    @OnClick({R.id.order_details_iv_head_bg, R.id.order_details_tv_passive, R.id.order_details_tv_positive, R.id.order_details_group_merchant_phone, R.id.order_details_group_deliveryman_phone})
    public void onViewClicked(View view) {
        // Every click first checks the login state and stops there when it fails. The two phone
        // cases read the number from the stored order bean and hand it to dial.
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            return;
        }
        switch (view.getId()) {
            case R.id.order_details_iv_head_bg:
                clickHeadOrderStatus();
                break;
            case R.id.order_details_tv_passive:
                clickPassiveBtn();
                break;
            case R.id.order_details_tv_positive:
                clickPositiveBtn();
                break;
            case R.id.order_details_group_merchant_phone:
                dial(orderInfo.getShop_mobile());
                break;
            case R.id.order_details_group_deliveryman_phone:
                dial(orderInfo.getPms_mobile());
                break;
        }
    }

    /**
     * 点击被动按钮
     */
    private void clickPassiveBtn() {
        // Does nothing until showOrderInfo has stored a bean. A refund status of 2 (refund
        // succeeded) takes priority: it asks for delete confirmation and returns before the order
        // status is looked at. Other refund statuses fall through to the order status switch.
        if (null == orderInfo) {
            return;
        }
        if (!TextUtils.isEmpty(orderInfo.getRefund_status())) {
            switch (orderInfo.getRefund_status()) {
                case Constants.REFUND_STATUS_IN:
                    break;
                case Constants.REFUND_STATUS_FINISH:
                    new HintDialog()
                            .setHintContent(String.format(getStr(R.string.str_delete_order_confirm_hint), orderInfo.getOrder_sn()))
                            .setCallback(new HintDialog.Callback() {
                                @Override
                                public void onConfirm(View v, String e) {
                                    // On confirm the progress indicator is shown and delOrder
                                    // runs. Its completion closes the screen.
                                    showProgress();
                                    delOrder(getMemberId(), orderInfo.getOrder_id());
                                }

                                @Override
                                public void onCancel(View v, String e) {
                                }
                            })
                            .show(getSupportFragmentManager(), "hint");
                    return;
                case Constants.REFUND_STATUS_REFUSE:
                    break;
                case Constants.REFUND_STATUS_CANCEL:
                    break;
            }
        }
        // Status 1 opens the cancel dialog, which refreshes the details after a successful cancel.
        // Statuses 4 and 11 ask for delete confirmation with the order number in the text, as
        // refund status 2 does.
        switch (orderInfo.getStatus()) {
            case Constants.ORDER_STATUS_AWAIT_PAYMENT:
                //待付款
                new CancelOrderDialog()
                        .setOrderId(orderInfo.getOrder_id())
                        .setOnCancelListener(new CancelOrderDialog.OnCancelListener() {
                            @Override
                            public void onCancelSucceed() {
                                refresh(false);
                            }
                        })
                        .show(getSupportFragmentManager(), "cancelOrder");
                break;
            case Constants.ORDER_STATUS_AWAIT_DISPATCHING:
                //支付成功（待调度）
                break;
            case Constants.ORDER_STATUS_IN_DISPATCHING:
                //配送中
                break;
            case Constants.ORDER_STATUS_FINISH:
                new HintDialog()
                        .setHintContent(String.format(getStr(R.string.str_delete_order_confirm_hint), orderInfo.getOrder_sn()))
                        .setCallback(new HintDialog.Callback() {
                            @Override
                            public void onConfirm(View v, String e) {
                                showProgress();
                                delOrder(getMemberId(), orderInfo.getOrder_id());
                            }

                            @Override
                            public void onCancel(View v, String e) {
                            }
                        })
                        .show(getSupportFragmentManager(), "hint");
                break;
            case Constants.ORDER_STATUS_AFTER_SALE:
                break;
            case Constants.ORDER_STATUS_CANCEL:
                new HintDialog()
                        .setHintContent(String.format(getStr(R.string.str_delete_order_confirm_hint), orderInfo.getOrder_sn()))
                        .setCallback(new HintDialog.Callback() {
                            @Override
                            public void onConfirm(View v, String e) {
                                showProgress();
                                delOrder(getMemberId(), orderInfo.getOrder_id());
                            }

                            @Override
                            public void onCancel(View v, String e) {
                            }
                        })
                        .show(getSupportFragmentManager(), "hint");
                break;
        }
    }

    /**
     * 点击主体按钮
     */
    private void clickPositiveBtn() {
        // Ignored until order data has been loaded.
        if (null == orderInfo) {
            return;
        }

        Bundle mBundle = new Bundle();
        if (!TextUtils.isEmpty(orderInfo.getRefund_status())) {
            switch (orderInfo.getRefund_status()) {
                case Constants.REFUND_STATUS_IN:
                    break;
                case Constants.REFUND_STATUS_FINISH:
                    break;
                case Constants.REFUND_STATUS_REFUSE:
                    break;
                case Constants.REFUND_STATUS_CANCEL:
                    break;
            }
        }
        switch (orderInfo.getStatus()) {
            case Constants.ORDER_STATUS_AWAIT_PAYMENT:
            case Constants.ORDER_STATUS_AWAIT_DISPATCHING:
            case Constants.ORDER_STATUS_IN_DISPATCHING:
            case Constants.ORDER_STATUS_FINISH:
                break;
            case Constants.ORDER_STATUS_AFTER_SALE:
                break;
            case Constants.ORDER_STATUS_CANCEL:
                break;
        }

        // Only an unpaid order (status 1) acts here. For example, pay_amounts "23.50" opens
        // PaymentAty with orderType "1", the order id and paymentSum "23.50". Returning restarts
        // this activity, which refreshes the status.
        if (Constants.ORDER_STATUS_AWAIT_PAYMENT.equals(orderInfo.getStatus())) {
            //待付款支付订单
            mBundle.putString("orderType", Constants.ORDER_TYPE_ORDER);
            mBundle.putString("orderId", orderInfo.getOrder_id());
            mBundle.putString("paymentSum", orderInfo.getPay_amounts());
            startActivity(PaymentAty.class, mBundle);
        }
    }

    /**
     * 点击头部订单状态
     */
    private void clickHeadOrderStatus() {
        // Ignored until order data has been loaded.
        if (null == orderInfo) {
            return;
        }
        if (!TextUtils.isEmpty(orderInfo.getRefund_status())) {
            switch (orderInfo.getRefund_status()) {
                case Constants.REFUND_STATUS_IN:
                    break;
                case Constants.REFUND_STATUS_FINISH:
                    break;
                case Constants.REFUND_STATUS_REFUSE:
                    break;
                case Constants.REFUND_STATUS_CANCEL:
                    break;
            }
        }
        // Statuses 1 to 4 open the tracking-time dialog. It is given the intent's orderId, the
        // same id the requests use, not the id from the bean.
        switch (orderInfo.getStatus()) {
            case Constants.ORDER_STATUS_AWAIT_PAYMENT:
            case Constants.ORDER_STATUS_AWAIT_DISPATCHING:
            case Constants.ORDER_STATUS_IN_DISPATCHING:
            case Constants.ORDER_STATUS_FINISH:
                new TrackTimeDialog()
                        .setOrderId(orderId)
                        .show(getSupportFragmentManager(), "hint");
                break;
            case Constants.ORDER_STATUS_AFTER_SALE:
                break;
            case Constants.ORDER_STATUS_CANCEL:
                break;
        }
    }

    /**
     * 拨打电话
     *
     * @param phone
     */
    private void dial(String phone) {
        // An empty number does nothing. Otherwise an ACTION_DIAL intent with a tel: URI opens the
        // dialer with the number filled in, without placing the call.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Intent mIntent = new Intent();
        mIntent.setAction(Intent.ACTION_DIAL);
        mIntent.setData(Uri.parse("tel:" + phone));
        startActivity(mIntent);
    }

    /**********************************************************************************************
     **                                       3. 方法
     *********************************************************************************************/

    /**
     * 展示订单详情
     *
     * @param orderInfo
     */
    private void showOrderInfo(OrderDetailBean orderInfo) {
        // A null response payload is ignored, leaving the screen and the stored bean as they were.
        // The bean stored here is what every click handler reads.
        if (null == orderInfo) return;
        this.orderInfo = orderInfo;

        // Empty coordinates become 0 before parsing. The consignee marker uses the logged-in
        // user's avatar, not an image from the order.
        String lat = orderInfo.getLat();
        String lng = orderInfo.getLng();
        if (TextUtils.isEmpty(lat)) lat = "0";
        if (TextUtils.isEmpty(lng)) lng = "0";
        addConsigneeMarker(UserUtils.getUser().getAvatar_path(), Double.parseDouble(lat), Double.parseDouble(lng));

        //商品列表
        mOrderCommodityAdt.setNewData(orderInfo.getGoods_list());
        //状态
        orderDetailsTvStatus.setText(orderInfo.getStatus_name());
        orderDetailsTvHint.setText(orderInfo.getStatus_notice());
        //地图
        lat = orderInfo.getLat();
        lng = orderInfo.getLng();
        if (TextUtils.isEmpty(lat)) lat = "0";
        if (TextUtils.isEmpty(lng)) lng = "0";
        double dLat = Double.parseDouble(lat);
        double dLng = Double.parseDouble(lng);
        CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(new LatLng(dLat, dLng));
        aMap.animateCamera(cameraUpdate);
        orderDetailsFralayMap.setVisibility(View.GONE);
        //金额
        orderDetailsTvMealsFee.setText(sum(R.string.str_money, orderInfo.getLunch_box_fee()));
        orderDetailsTvShippingFee.setText(sum(R.string.str_money, orderInfo.getDelivery_amounts()));
        orderDetailsTvTotal.setText(sum(R.string.str_money, orderInfo.getGoods_amounts()));
        // Each discount row shows only for a non-empty, non-zero amount: "0.00" parses to 0 and
        // hides the row, while "3" shows it. The text is set either way through sum, which turns
        // an empty value into "0.00".
        orderDetailsGroupFirstOrder.setVisibility(!TextUtils.isEmpty(orderInfo.getFirst_order_cut()) && 0 != Float.parseFloat(orderInfo.getFirst_order_cut()) ? View.VISIBLE : View.GONE);
        orderDetailsTvFirstOrder.setText(sum(R.string.str_discount_sum, orderInfo.getFirst_order_cut()));
        orderDetailsGroupVipDiscounts.setVisibility(!TextUtils.isEmpty(orderInfo.getDiscount_amounts()) && 0 != Float.parseFloat(orderInfo.getDiscount_amounts()) ? View.VISIBLE : View.GONE);
        orderDetailsTvVipDiscounts.setText(sum(R.string.str_discount_sum, orderInfo.getDiscount_amounts()));
        orderDetailsGroupRedPacket.setVisibility(!TextUtils.isEmpty(orderInfo.getCoupon_amounts()) && 0 != Float.parseFloat(orderInfo.getCoupon_amounts()) ? View.VISIBLE : View.GONE);
        orderDetailsTvRedPacket.setText(sum(R.string.str_discount_sum, orderInfo.getCoupon_amounts()));
        orderDetailsTvAmountPayable.setText(sum(R.string.str_money, orderInfo.getPay_amounts()));
        orderDetailsTvDeliveryTime.setText(orderInfo.getDlv_time());
        orderDetailsTvConsignee.setText(orderInfo.getContacts());
        // Gender "1" shows the sir label. Any other value, including empty, shows the madam label.
        orderDetailsTvSex.setText("1".equals(orderInfo.getGender()) ? R.string.str_sir : R.string.str_madam);
        orderDetailsTvPhone.setText(orderInfo.getMobile());
        orderDetailsTvDeliveryAddress.setText(orderInfo.getAddress());
        orderDetailsTvOrderCode.setText(orderInfo.getOrder_sn());
        orderDetailsTvTime.setText(orderInfo.getCreate_time());
        orderDetailsGroupOrderStatus.setVisibility(View.VISIBLE);
        orderDetailsTvOrderStatus.setText(orderInfo.getStatus_name());
        orderDetailsGroupPaymentWay.setVisibility(View.VISIBLE);
        orderDetailsTvPaymentWay.setText(orderInfo.getPayment_name());
        orderDetailsTvRemark.setText(orderInfo.getRemark());
        // Everything from here to the status switch resets the state-dependent widgets to their
        // defaults. A reload after a status change therefore never keeps buttons, groups or the
        // refund item left over from the previous status.
        if (null != menu) {
            menu.findItem(R.id.menu_apply_refund).setVisible(false);
        }
        orderDetailsGroupDeliverymanPhone.setVisibility(View.GONE);
        orderDetailsGroupMerchantPhone.setVisibility(View.VISIBLE);
        orderDetailsGroupRefundStatus.setVisibility(View.GONE);
        orderDetailsGroupOrderStatus.setVisibility(View.VISIBLE);
        orderDetailsIvArrow.setVisibility(View.VISIBLE);
        orderDetailsGroupDispatchingServer.setVisibility(View.GONE);
        orderDetailsGroupConsole.setVisibility(View.GONE);
        orderDetailsTvPassive.setVisibility(View.GONE);
        orderDetailsTvPositive.setVisibility(View.GONE);
        // The refund icon is the default. It is used for statuses 7 and 11 and for any status not
        // listed.
        int resourceId = R.drawable.icon_order_refund;
        switch (orderInfo.getStatus()) {
            case Constants.ORDER_STATUS_AWAIT_PAYMENT:
                //待付款
                resourceId = R.drawable.icon_order_await_payment;
                // Unpaid: cancel on the left, pay again on the right.
                orderDetailsTvPassive.setVisibility(View.VISIBLE);
                orderDetailsTvPassive.setText(R.string.str_cancel_order);
                orderDetailsTvPositive.setVisibility(View.VISIBLE);
                orderDetailsTvPositive.setText(R.string.str_pay_again);
                break;
            case Constants.ORDER_STATUS_AWAIT_DISPATCHING:
                //支付成功（待调度）
            case Constants.ORDER_STATUS_IN_DISPATCHING:
                //配送中
                resourceId = R.drawable.icon_order_await_dispatching;
                // Paid, awaiting or in dispatch: shows the dispatch row, the rider phone and the map.
                // The refund item is shown here with no further condition.
                orderDetailsGroupDispatchingServer.setVisibility(View.VISIBLE);
                orderDetailsGroupDeliverymanPhone.setVisibility(View.VISIBLE);
                orderDetailsFralayMap.setVisibility(View.VISIBLE);
                if (null != menu) {
                    menu.findItem(R.id.menu_apply_refund).setVisible(true);
                }
                break;
            case Constants.ORDER_STATUS_FINISH:
                //服务完成
                resourceId = R.drawable.icon_order_finish;
                orderDetailsGroupDispatchingServer.setVisibility(View.VISIBLE);
                orderDetailsGroupDeliverymanPhone.setVisibility(View.VISIBLE);
                orderDetailsTvPassive.setVisibility(View.VISIBLE);
                orderDetailsTvPassive.setText(R.string.str_delete_order);
                // For finished orders the refund item appears only when can_refund is "1". Delete
                // is offered on the left-hand button.
                if (null != menu && "1".equals(orderInfo.getCan_refund())) {
                    menu.findItem(R.id.menu_apply_refund).setVisible(true);
                }
                break;
            case Constants.ORDER_STATUS_AFTER_SALE:
                resourceId = R.drawable.icon_order_refund;
                // Status 7 hides the order-status row and the arrow. Status 11 hides only the
                // arrow and offers delete.
                orderDetailsGroupOrderStatus.setVisibility(View.GONE);
                orderDetailsIvArrow.setVisibility(View.GONE);
                break;
            case Constants.ORDER_STATUS_CANCEL:
                resourceId = R.drawable.icon_order_refund;
                orderDetailsIvArrow.setVisibility(View.GONE);
                orderDetailsTvPassive.setVisibility(View.VISIBLE);
                orderDetailsTvPassive.setText(R.string.str_delete_order);
                break;
        }
        //退款
        orderDetailsGroupRefundAccount.setVisibility(View.GONE);
        orderDetailsGroupRefundSun.setVisibility(View.GONE);
        orderDetailsGroupRefundStatus.setVisibility(View.GONE);
        orderDetailsGroupRefundReason.setVisibility(View.GONE);
        orderDetailsGroupRefuseReason.setVisibility(View.GONE);
        // A non-empty refund status overrides the status-based layout. The refund item is hidden
        // again, and the refund status and reason rows take the place of the order status and
        // payment rows. The refund sum and refuse reason texts are filled even when their rows
        // stay hidden. Refund status 2 also shows the delete button, which matches the priority
        // check in clickPassiveBtn.
        if (!TextUtils.isEmpty(orderInfo.getRefund_status())) {
            if (null != menu) {
                menu.findItem(R.id.menu_apply_refund).setVisible(false);
            }
            orderDetailsGroupOrderStatus.setVisibility(View.GONE);
            orderDetailsGroupPaymentWay.setVisibility(View.GONE);
            orderDetailsGroupRefundStatus.setVisibility(View.VISIBLE);
            orderDetailsGroupRefundReason.setVisibility(View.VISIBLE);
            orderDetailsTvRefundReason.setText(orderInfo.getRefund_reason());
            orderDetailsTvRefundSun.setText(sum(R.string.str_money, orderInfo.getRefund_amounts()));
            orderDetailsTvRefuseReason.setText(orderInfo.getRefuse_refund_reason());
            switch (orderInfo.getRefund_status()) {
                case Constants.REFUND_STATUS_IN:
                    //申请退款中
                    orderDetailsTvRefundStatus.setText(R.string.str_applying_for_refund);
                    break;
                case Constants.REFUND_STATUS_FINISH:
                    //退款成功
                    orderDetailsTvRefundStatus.setText(R.string.str_refund_succeed);
                    orderDetailsGroupRefundSun.setVisibility(View.VISIBLE);
                    orderDetailsGroupRefundAccount.setVisibility(View.VISIBLE);
                    orderDetailsTvPassive.setVisibility(View.VISIBLE);
                    orderDetailsTvPassive.setText(R.string.str_delete_order);
                    break;
                case Constants.REFUND_STATUS_REFUSE:
                    //退款失败
                    orderDetailsTvRefundStatus.setText(R.string.str_refund_refuse);
                    orderDetailsGroupRefuseReason.setVisibility(View.VISIBLE);
                    break;
                case Constants.REFUND_STATUS_CANCEL:
                    //撤销退款
                    orderDetailsTvRefundStatus.setText(R.string.str_refund_cancel);
                    break;
            }
        }
        // The icon chosen above is decoded from resources and set as a bitmap.
        orderDetailsIvStatusIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), resourceId));

        if (orderDetailsTvPassive.getVisibility() == View.GONE && orderDetailsTvPositive.getVisibility() == View.GONE) {
            orderDetailsGroupConsole.setVisibility(View.GONE);
        } else {
            orderDetailsGroupConsole.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 格式化显示
     *
     * @param resId
     * @param sum
     * @return
     */
    private CharSequence sum(@StringRes int resId, String sum) {
        // An empty amount is shown as "0.00". The value is inserted as a string into the
        // resource's format, so sum(R.string.str_money, "") and sum(R.string.str_money, "0.00")
        // give the same text.
        if (TextUtils.isEmpty(sum)) sum = "0.00";
        return String.format(getStr(resId), sum);
    }

    /**
     * 刷新
     *
     * @param isAnim
     */
    private void refresh(boolean isAnim) {
        // Only the detail request is repeated, and the rider position is left to the polling
        // timer. isAnim decides whether the progress indicator is shown; every caller in this
        // class passes false.
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            return;
        }
        if (isAnim) {
            showProgress();
        }
        orderDetail(getMemberId(), orderId);
    }

    /**********************************************************************************************
     **                                       4. 其他
     *********************************************************************************************/

    /**********************************************************************************************
     **                                       高德地图
     *********************************************************************************************/

    /**
     * 地图
     */
    private AMap         aMap;
    /**
     * 配送员标注
     */
    private Marker       horsemanMarker;
    /**
     * 收货人标注
     */
    private MarkerOptions consigneeMarker;

    /**
     * 初始化地图
     *
     * @param mBundle
     */
    private void initializeMap(Bundle mBundle) {
        // The saved bundle must reach MapView.onCreate before getMap is used. Zoom level 15 is set
        // once here, and later camera moves only change the center.
        orderDetailsMvMap.onCreate(mBundle);
        aMap = orderDetailsMvMap.getMap();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        // Builds a custom info window only for the current rider marker, matched by marker id, and
        // shows its title (the distance text). Any other marker gets null, which leaves it to the
        // map's default handling.
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                if (null != horsemanMarker && marker.getId() == horsemanMarker.getId()) {
                    View convertView = View.inflate(OrderDetailsAty.this, R.layout.layout_details_dispatching_info, null);
                    TextView info_tv_message = convertView.findViewById(R.id.info_tv_message);
                    info_tv_message.setText(marker.getTitle());
                    return convertView;
                }
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        // Hides the map's built-in zoom buttons.
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    /**
     * 添加收货人标注
     *
     * @param lat
     * @param lng
     */
    private void addConsigneeMarker(String headUrl, double lat, double lng) {
        // Removes every marker on the map, including the rider, before rebuilding. The consignee
        // is kept as MarkerOptions rather than a live Marker, so addHorsemanMarker can add it
        // again later.
        clearMarker();
        if (null != consigneeMarker) {
            consigneeMarker.visible(false);
            consigneeMarker = null;
        }
        consigneeMarker = new MarkerOptions();
        consigneeMarker.position(new LatLng(lat, lng));
        consigneeMarker.draggable(false);

        View     consigneeHead   = View.inflate(OrderDetailsAty.this, R.layout.layout_consignee_head, null);
        final CircleImageView consigneeCivHead = consigneeHead.findViewById(R.id.consignee_civ_head);
        // Markers are put back only once Glide has delivered the avatar bitmap, which goes into
        // the inflated head layout, and that view becomes the marker icon. Until the load
        // completes, the map shows no markers.
        Glide.with(OrderDetailsAty.this).asBitmap().load(headUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                consigneeCivHead.setImageBitmap(resource);
                consigneeMarker.icon(BitmapDescriptorFactory.fromView(consigneeHead));

                //更新标注
                boolean     isHorseman  = false;
                ArrayList<MarkerOptions> bitmapList  = new ArrayList<>();
                if (null != horsemanMarker) {
                    isHorseman = true;
                    bitmapList.add(horsemanMarker.getOptions());
                }
                bitmapList.add(consigneeMarker);
                ArrayList<Marker> markers = aMap.addMarkers(bitmapList, true);
                if (isHorseman) {
                    String title = horsemanMarker.getTitle();
                    horsemanMarker = markers.get(0);
                    horsemanMarker.setTitle(title);
                    horsemanMarker.showInfoWindow();
                }
            }
        });
    }

    /**
     * 添加配送员标记
     *
     * @param title 配送员与用户距离
     * @param lat
     * @param lng
     */
    private void addHorsemanMarker(String title, double lat, double lng) {
        // Clears the map, then adds the rider and consignee options in one call, rider first, so
        // index 0 of the result is the rider marker.
        LatLng latLng = new LatLng(lat, lng);
        clearMarker();
        MarkerOptions horsemanMark = new MarkerOptions();
        horsemanMark.position(latLng);
        horsemanMark.draggable(false);
        horsemanMark.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_horseman));

        ArrayList<MarkerOptions> bitmapList = new ArrayList<>();
        bitmapList.add(horsemanMark);
        // The consignee marker exists once the detail reply has come.
        if (null != consigneeMarker) bitmapList.add(consigneeMarker);
        if (null != horsemanMarker) {
            horsemanMarker = null;
        }
        // Any earlier rider marker was already taken off the map by clearMarker, and its reference
        // is replaced by the new marker here.
        ArrayList<Marker> markers = aMap.addMarkers(bitmapList, true);
        horsemanMarker = markers.get(0);
        // Anchor 0.5, 0.5 centers the rider icon on its coordinate. The title is the distance
        // label, and the info window from initializeMap shows it right away.
        horsemanMarker.setAnchor(0.5f, 0.5f);
        horsemanMarker.setTitle(title);
        horsemanMarker.showInfoWindow();
    }

    /**
     * 清除所有标记
     */
    private void clearMarker() {
        // Walks the markers the map reports as on screen, using ListUtils.getSize as the loop
        // bound, and removes each one.
        List<Marker> markers = aMap.getMapScreenMarkers();
        int          size    = ListUtils.getSize(markers);
        for (int i = 0; i < size; i++) {
            markers.get(i).remove();
        }
    }

    /**********************************************************************************************
     **                                       商品列表
     *********************************************************************************************/

    /**
     * 商品Adapter
     */
    private OrderCommodityAdt mOrderCommodityAdt;

    /**
     * 添加商品集合RecyclerView
     */
    private void initializeRvCommodityList() {
        // Vertical scrolling of the goods list is turned off. The adapter starts with null data,
        // and its rows come from setNewData in showOrderInfo.
        orderDetailsRvCommodity.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        orderDetailsRvCommodity.addItemDecoration(new DpLinearLayoutDecoration(this, 1, 1));
        mOrderCommodityAdt = new OrderCommodityAdt(null);
        orderDetailsRvCommodity.setAdapter(mOrderCommodityAdt);
    }

    /**********************************************************************************************
     **                                       倒计时器
     *********************************************************************************************/

    private Timer timer;

    /**
     * Polling timer: it counts down 30 * 1000 = 30000 ms in 500 ms ticks. The ticks do nothing,
     * and only the finish acts.
     */
    private class Timer extends CountDownTimer {

        public Timer() {
            super(30 * 1000, 500);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the rider position is requested again. That request's
            // onFinish replaces this timer with a new one, so the cycle repeats every 30 seconds
            // plus request time until onPause or onDestroy cancels it.
            getOrderInfo(getMemberId(), orderId);
        }
    }

    /**********************************************************************************************
     **                                       网络
     *********************************************************************************************/

    public static final  String KEY_ORDER_ID     = "orderId";
    /**
     * Form field name for the order id in all three requests. KEY_ORDER_ID, by contrast, is the
     * intent and bundle key under which screens pass the order id.
     */
    private static final String TAG_ORDER_ID       = "order_id";

    /**
     * 订单id
     */
    private String orderId;

    /**
     * 订单详情
     *
     * @param memberId
     * @param orderId
     */
    private void orderDetail(String memberId, String orderId) {
        // Posts the member id and order id to OrderInfo/orderDetail. The response payload goes
        // straight to showOrderInfo, which ignores null.
        HttpParams params = new HttpParams();
        params.put("m_id", memberId);
        params.put(TAG_ORDER_ID, orderId);
        new ApiTool().postApi("OrderInfo/orderDetail", params, new ApiListener<MilaTecResponse<OrderDetailBean>>() {

            @Override
            public void onComplete(MilaTecResponse<OrderDetailBean> result, Call call, Response response) {
                showOrderInfo(result.getData());
            }

        });
    }

    /**
     * 订单删除
     *
     * @param memberId
     * @param orderId
     */
    private void delOrder(String memberId, String orderId) {
        // Posts the same two fields to OrderInfo/delOrder. On completion the order is gone, and so
        // is this screen.
        HttpParams params = new HttpParams();
        params.put("m_id", memberId);
        params.put(TAG_ORDER_ID, orderId);
        new ApiTool().postApi("OrderInfo/delOrder", params, new ApiListener<MilaTecResponse<Void>>() {

            @Override
            public void onComplete(MilaTecResponse<Void> result, Call call, Response response) {
                finish();
            }

        });
    }

    /**
     * 获取订单与配送员信息
     *
     * @param memberId
     * @param orderId
     */
    private void getOrderInfo(String memberId, String orderId) {
        // Posts to OrderInfo/getOrderInfo for the rider's position and distance.
        HttpParams params = new HttpParams();
        params.put("m_id", memberId);
        params.put(TAG_ORDER_ID, orderId);
        new ApiTool().postApi("OrderInfo/getOrderInfo", params, new ApiListener<MilaTecResponse<GetOrderInfoBean>>() {

            @Override
            public void onComplete(MilaTecResponse<GetOrderInfoBean> result, Call call, Response response) {
                GetOrderInfoBean data = result.getData();
                // No rider yet: nothing to place.
                if (null == data) return;
                String           lat  = data.getLat();
                String           lng  = data.getLng();
                // Empty coordinates fall back to 0. The title puts the distance in meters into a
                // fixed label: distance "350" gives 距您350m.
                if (TextUtils.isEmpty(lat)) lat = "0";
                if (TextUtils.isEmpty(lng)) lng = "0";
                addHorsemanMarker("距您" + data.getDistance() + "m", Double.parseDouble(lat), Double.parseDouble(lng));
            }

            // A failed request adds no marker, so the map keeps whatever it showed before.
            @Override
            public void onError(String message, Call call, Response response) {
            }

            @Override
            public void onFinish() {
                // When the listener reports the request finished, any running timer is cancelled
                // and replaced by a new 30-second one. This keeps at most one countdown active at
                // a time. A screen stopped meanwhile keeps it for onRestart; a destroyed one
                // gets none.
                super.onFinish();
                if (null != timer) {
                    timer.cancel();
                    timer = null;
                }
                if (isDestroyed()) return;
                timer = new Timer();
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) timer.start();
            }

        });
    }

}
