/*
 * Connects the order-details activity to its layout. Each required view under a root view is
 * looked up by id, cast to its declared type and stored in a field of the activity, and five of
 * them get a click listener that forwards to the activity's onViewClicked. The binding keeps the
 * activity and those five views so that unbind can later null every field and detach the
 * listeners. Calls must come in order: construct once after the layout exists, then unbind at most
 * once, since a second unbind throws.
 */
package com.milatec.smallsixbrother.ui.order.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.view.FrameLayout;

/**
 * 功能 : 订单详情
 */
public class OrderDetailsAty_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled here; unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    private OrderDetailsAty target;

    /**
     * These five views carry click listeners and are held only so unbind can detach them; each is
     * set in the constructor and cleared in unbind.
     */
    private View view7f0802b1;
    private View view7f0802a1;
    private View view7f0802a5;
    private View view7f0802bf;
    private View view7f0802c2;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set, or the first required lookup fails.
     */
    public OrderDetailsAty_ViewBinding(OrderDetailsAty target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view. Every lookup is required, so a missing id or a view of the
     * wrong class stops binding with an exception whose message names the field from the
     * description string.
     */
    public OrderDetailsAty_ViewBinding(final OrderDetailsAty target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener, since those take a separate
        // find, cast and store.
        View view;
        // The description names both the field and the handler, so a failed lookup reports which
        // binding broke.
        view = Utils.findRequiredView(source, R.id.order_details_iv_head_bg, "field 'orderDetailsIvHeadBg' and method 'onViewClicked'");
        // castView checks the found view against ImageView before assigning, so the same view
        // object feeds both the field and the listener setup below.
        target.orderDetailsIvHeadBg = Utils.castView(view, R.id.order_details_iv_head_bg, "field 'orderDetailsIvHeadBg'", ImageView.class);
        // Held here rather than read back from the activity field, so unbind detaches the listener
        // from the view bound here.
        view7f0802b1 = view;
        // The debouncing listener suppresses repeat clicks fired in quick succession, then
        // forwards the clicked view to onViewClicked, which tells the five sources apart by that
        // view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without listeners need only a typed lookup, so the field is assigned directly.
        target.orderDetailsIvStatusIcon = Utils.findRequiredViewAsType(source, R.id.order_details_iv_status_icon, "field 'orderDetailsIvStatusIcon'", ImageView.class);
        target.orderDetailsTvStatus = Utils.findRequiredViewAsType(source, R.id.order_details_tv_status, "field 'orderDetailsTvStatus'", TextView.class);
        target.orderDetailsIvArrow = Utils.findRequiredViewAsType(source, R.id.order_details_iv_arrow, "field 'orderDetailsIvArrow'", ImageView.class);
        target.orderDetailsTvHint = Utils.findRequiredViewAsType(source, R.id.order_details_tv_hint, "field 'orderDetailsTvHint'", TextView.class);
        target.orderDetailsMvMap = Utils.findRequiredViewAsType(source, R.id.order_details_mv_map, "field 'orderDetailsMvMap'", MapView.class);
        target.orderDetailsFralayMap = Utils.findRequiredViewAsType(source, R.id.order_details_fralay_map, "field 'orderDetailsFralayMap'", FrameLayout.class);
        // The commodity list is bound as a RecyclerView only; its adapter and layout manager are
        // not set here.
        target.orderDetailsRvCommodity = Utils.findRequiredViewAsType(source, R.id.order_details_rv_commodity, "field 'orderDetailsRvCommodity'", RecyclerView.class);
        target.orderDetailsTvMealsFee = Utils.findRequiredViewAsType(source, R.id.order_details_tv_meals_fee, "field 'orderDetailsTvMealsFee'", TextView.class);
        target.orderDetailsTvShippingFee = Utils.findRequiredViewAsType(source, R.id.order_details_tv_shipping_fee, "field 'orderDetailsTvShippingFee'", TextView.class);
        target.orderDetailsTvTotal = Utils.findRequiredViewAsType(source, R.id.order_details_tv_total, "field 'orderDetailsTvTotal'", TextView.class);
        // Group fields are ConstraintLayout Group views, whose visibility applies to all the views
        // they reference.
        target.orderDetailsGroupFirstOrder = Utils.findRequiredViewAsType(source, R.id.order_details_group_first_order, "field 'orderDetailsGroupFirstOrder'", Group.class);
        target.orderDetailsTvFirstOrder = Utils.findRequiredViewAsType(source, R.id.order_details_tv_first_order, "field 'orderDetailsTvFirstOrder'", TextView.class);
        target.orderDetailsGroupRedPacket = Utils.findRequiredViewAsType(source, R.id.order_details_group_red_packet, "field 'orderDetailsGroupRedPacket'", Group.class);
        target.orderDetailsTvRedPacket = Utils.findRequiredViewAsType(source, R.id.order_details_tv_red_packet, "field 'orderDetailsTvRedPacket'", TextView.class);
        target.orderDetailsGroupVipDiscounts = Utils.findRequiredViewAsType(source, R.id.order_details_group_vip_discounts, "field 'orderDetailsGroupVipDiscounts'", Group.class);
        target.orderDetailsTvVipDiscounts = Utils.findRequiredViewAsType(source, R.id.order_details_tv_vip_discounts, "field 'orderDetailsTvVipDiscounts'", TextView.class);
        target.orderDetailsTvAmountPayable = Utils.findRequiredViewAsType(source, R.id.order_details_tv_amount_payable, "field 'orderDetailsTvAmountPayable'", TextView.class);
        target.orderDetailsGroupDispatchingServer = Utils.findRequiredViewAsType(source, R.id.order_details_group_dispatching_server, "field 'orderDetailsGroupDispatchingServer'", Group.class);
        target.orderDetailsTvDispatchingServer = Utils.findRequiredViewAsType(source, R.id.order_details_tv_dispatching_server, "field 'orderDetailsTvDispatchingServer'", TextView.class);
        target.orderDetailsTvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.order_details_tv_delivery_time, "field 'orderDetailsTvDeliveryTime'", TextView.class);
        target.orderDetailsTvConsignee = Utils.findRequiredViewAsType(source, R.id.order_details_tv_consignee, "field 'orderDetailsTvConsignee'", TextView.class);
        target.orderDetailsTvSex = Utils.findRequiredViewAsType(source, R.id.order_details_tv_sex, "field 'orderDetailsTvSex'", TextView.class);
        target.orderDetailsTvPhone = Utils.findRequiredViewAsType(source, R.id.order_details_tv_phone, "field 'orderDetailsTvPhone'", TextView.class);
        target.orderDetailsTvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.order_details_tv_delivery_address, "field 'orderDetailsTvDeliveryAddress'", TextView.class);
        // The deliveryman and merchant phone groups are clickable entries; their clicks go to the
        // same onViewClicked as the header background.
        view = Utils.findRequiredView(source, R.id.order_details_group_deliveryman_phone, "field 'orderDetailsGroupDeliverymanPhone' and method 'onViewClicked'");
        target.orderDetailsGroupDeliverymanPhone = Utils.castView(view, R.id.order_details_group_deliveryman_phone, "field 'orderDetailsGroupDeliverymanPhone'", Group.class);
        view7f0802a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each clickable view gets its own listener instance, though all forward to the same
        // handler.
        view = Utils.findRequiredView(source, R.id.order_details_group_merchant_phone, "field 'orderDetailsGroupMerchantPhone' and method 'onViewClicked'");
        target.orderDetailsGroupMerchantPhone = Utils.castView(view, R.id.order_details_group_merchant_phone, "field 'orderDetailsGroupMerchantPhone'", Group.class);
        view7f0802a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here the order code, time and refund-related fields are plain lookups; none of them
        // receive listeners.
        target.orderDetailsTvOrderCode = Utils.findRequiredViewAsType(source, R.id.order_details_tv_order_code, "field 'orderDetailsTvOrderCode'", TextView.class);
        target.orderDetailsTvTime = Utils.findRequiredViewAsType(source, R.id.order_details_tv_time, "field 'orderDetailsTvTime'", TextView.class);
        target.orderDetailsGroupOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_details_group_order_status, "field 'orderDetailsGroupOrderStatus'", Group.class);
        target.orderDetailsTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_details_tv_order_status, "field 'orderDetailsTvOrderStatus'", TextView.class);
        target.orderDetailsGroupPaymentWay = Utils.findRequiredViewAsType(source, R.id.order_details_group_payment_way, "field 'orderDetailsGroupPaymentWay'", Group.class);
        target.orderDetailsTvPaymentWay = Utils.findRequiredViewAsType(source, R.id.order_details_tv_payment_way, "field 'orderDetailsTvPaymentWay'", TextView.class);
        target.orderDetailsGroupRefundStatus = Utils.findRequiredViewAsType(source, R.id.order_details_group_refund_status, "field 'orderDetailsGroupRefundStatus'", Group.class);
        target.orderDetailsTvRefundStatus = Utils.findRequiredViewAsType(source, R.id.order_details_tv_refund_status, "field 'orderDetailsTvRefundStatus'", TextView.class);
        target.orderDetailsGroupRefundReason = Utils.findRequiredViewAsType(source, R.id.order_details_group_refund_reason, "field 'orderDetailsGroupRefundReason'", Group.class);
        target.orderDetailsTvRefundReason = Utils.findRequiredViewAsType(source, R.id.order_details_tv_refund_reason, "field 'orderDetailsTvRefundReason'", TextView.class);
        target.orderDetailsGroupRefundSun = Utils.findRequiredViewAsType(source, R.id.order_details_group_refund_sun, "field 'orderDetailsGroupRefundSun'", Group.class);
        target.orderDetailsTvRefundSun = Utils.findRequiredViewAsType(source, R.id.order_details_tv_refund_sun, "field 'orderDetailsTvRefundSun'", TextView.class);
        target.orderDetailsGroupRefundAccount = Utils.findRequiredViewAsType(source, R.id.order_details_group_refund_account, "field 'orderDetailsGroupRefundAccount'", Group.class);
        target.orderDetailsTvRefundAccount = Utils.findRequiredViewAsType(source, R.id.order_details_tv_refund_account, "field 'orderDetailsTvRefundAccount'", TextView.class);
        target.orderDetailsGroupRefuseReason = Utils.findRequiredViewAsType(source, R.id.order_details_group_refuse_reason, "field 'orderDetailsGroupRefuseReason'", Group.class);
        target.orderDetailsTvRefuseReason = Utils.findRequiredViewAsType(source, R.id.order_details_tv_refuse_reason, "field 'orderDetailsTvRefuseReason'", TextView.class);
        target.orderDetailsTvRemark = Utils.findRequiredViewAsType(source, R.id.order_details_tv_remark, "field 'orderDetailsTvRemark'", TextView.class);
        // Bound without a listener; in this part of the layout only the passive and positive views
        // bound next respond to clicks.
        target.orderDetailsGroupConsole = Utils.findRequiredViewAsType(source, R.id.order_details_group_console, "field 'orderDetailsGroupConsole'", Group.class);
        // The passive and positive text views are the last two click targets, also routed to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.order_details_tv_passive, "field 'orderDetailsTvPassive' and method 'onViewClicked'");
        target.orderDetailsTvPassive = Utils.castView(view, R.id.order_details_tv_passive, "field 'orderDetailsTvPassive'", TextView.class);
        view7f0802bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Fifth clickable view; its field is typed TextView, so castView fails if the layout
        // places another class at this id.
        view = Utils.findRequiredView(source, R.id.order_details_tv_positive, "field 'orderDetailsTvPositive' and method 'onViewClicked'");
        target.orderDetailsTvPositive = Utils.castView(view, R.id.order_details_tv_positive, "field 'orderDetailsTvPositive'", TextView.class);
        view7f0802c2 = view;
        // Last of the five listeners. unbind must detach exactly these five, so adding a clickable
        // view means adding a held field and a matching removal there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases everything the constructors set: the activity reference first, then every bound
     * field, then the listeners on the five clickable views.
     */
    @Override
    public void unbind() {
        OrderDetailsAty target = this.target;
        // Second and later calls land here, because the first call nulls the target below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so even a failure further down leaves the binding marked as
        // used.
        this.target = null;

        // Nulling the activity's fields stops it holding views of a layout that is being torn
        // down; code that reads them after unbind sees null.
        target.orderDetailsIvHeadBg = null;
        target.orderDetailsIvStatusIcon = null;
        target.orderDetailsTvStatus = null;
        target.orderDetailsIvArrow = null;
        target.orderDetailsTvHint = null;
        target.orderDetailsMvMap = null;
        target.orderDetailsFralayMap = null;
        target.orderDetailsRvCommodity = null;
        target.orderDetailsTvMealsFee = null;
        target.orderDetailsTvShippingFee = null;
        target.orderDetailsTvTotal = null;
        target.orderDetailsGroupFirstOrder = null;
        target.orderDetailsTvFirstOrder = null;
        target.orderDetailsGroupRedPacket = null;
        target.orderDetailsTvRedPacket = null;
        target.orderDetailsGroupVipDiscounts = null;
        target.orderDetailsTvVipDiscounts = null;
        target.orderDetailsTvAmountPayable = null;
        target.orderDetailsGroupDispatchingServer = null;
        target.orderDetailsTvDispatchingServer = null;
        target.orderDetailsTvDeliveryTime = null;
        target.orderDetailsTvConsignee = null;
        target.orderDetailsTvSex = null;
        target.orderDetailsTvPhone = null;
        target.orderDetailsTvDeliveryAddress = null;
        target.orderDetailsGroupDeliverymanPhone = null;
        target.orderDetailsGroupMerchantPhone = null;
        target.orderDetailsTvOrderCode = null;
        target.orderDetailsTvTime = null;
        target.orderDetailsGroupOrderStatus = null;
        target.orderDetailsTvOrderStatus = null;
        target.orderDetailsGroupPaymentWay = null;
        target.orderDetailsTvPaymentWay = null;
        target.orderDetailsGroupRefundStatus = null;
        target.orderDetailsTvRefundStatus = null;
        target.orderDetailsGroupRefundReason = null;
        target.orderDetailsTvRefundReason = null;
        target.orderDetailsGroupRefundSun = null;
        target.orderDetailsTvRefundSun = null;
        target.orderDetailsGroupRefundAccount = null;
        target.orderDetailsTvRefundAccount = null;
        target.orderDetailsGroupRefuseReason = null;
        target.orderDetailsTvRefuseReason = null;
        target.orderDetailsTvRemark = null;
        target.orderDetailsGroupConsole = null;
        target.orderDetailsTvPassive = null;
        target.orderDetailsTvPositive = null;

        // Each listener captures the activity, so removing it breaks the view-to-activity
        // reference; the view field is then nulled so the binding holds no view either.
        view7f0802b1.setOnClickListener(null);
        view7f0802b1 = null;
        view7f0802a1.setOnClickListener(null);
        view7f0802a1 = null;
        view7f0802a5.setOnClickListener(null);
        view7f0802a5 = null;
        view7f0802bf.setOnClickListener(null);
        view7f0802bf = null;
        view7f0802c2.setOnClickListener(null);
        view7f0802c2 = null;
    }
}
