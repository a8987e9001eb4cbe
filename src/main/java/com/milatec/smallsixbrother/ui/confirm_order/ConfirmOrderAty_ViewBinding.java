/*
 * Connects the confirm-order activity to its views. The constructor finds each view by id under a
 * root view and stores it in the matching field of ConfirmOrderAty. Clicks from five views go to
 * the activity's single onViewClicked method, which has to tell them apart by the clicked view's
 * id: the select-address text, the select-address group, the dispatching-time button, commit and
 * the red-packet button. Those five views are also kept in this object's own fields so that unbind
 * can remove their listeners later. Binding has to happen after the layout exists, and unbind may
 * run only once.
 */
package com.milatec.smallsixbrother.ui.confirm_order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class ConfirmOrderAty_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in here. unbind sets this to null, and that null is how
     * a repeated unbind is detected.
     */
    private ConfirmOrderAty target;

    /**
     * Only the clickable views are kept here, so that unbind can call setOnClickListener(null) on
     * each of them. Display-only views get no listener and need no reference.
     */
    private View view7f08010c;
    private View view7f0800fd;
    private View view7f080103;
    private View view7f080101;
    private View view7f08010a;

    public ConfirmOrderAty_ViewBinding(ConfirmOrderAty target) {
        // Uses the window's decor view as the search root, so any id in the activity's content
        // hierarchy can be found. This only works once the content view has been set; otherwise
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmOrderAty_ViewBinding(final ConfirmOrderAty target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming this field and method when the id
        // is absent. A layout without this view therefore fails at bind time instead of with a
        // later NullPointerException. castView then checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.confirm_order_tv_select_address, "field 'confirmOrderTvSelectAddress' and method 'onViewClicked'");
        target.confirmOrderTvSelectAddress = Utils.castView(view, R.id.confirm_order_tv_select_address, "field 'confirmOrderTvSelectAddress'", TextView.class);
        view7f08010c = view;
        // DebouncingOnClickListener ignores further clicks until the current click's re-enable has
        // been posted to the main thread, so a fast double tap reaches onViewClicked only once.
        // The view passes itself as the argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The group is wired to the same onViewClicked method as the address text, so that method
        // must handle both ids.
        view = Utils.findRequiredView(source, R.id.confirm_order_group_select_address, "field 'confirmOrderGroupSelectAddress' and method 'onViewClicked'");
        target.confirmOrderGroupSelectAddress = Utils.castView(view, R.id.confirm_order_group_select_address, "field 'confirmOrderGroupSelectAddress'", Group.class);
        view7f0800fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // findRequiredViewAsType looks up the view and checks its type in one step, and attaches
        // no listener. That suits these display-only views.
        target.confirmOrderTvConsignee = Utils.findRequiredViewAsType(source, R.id.confirm_order_tv_consignee, "field 'confirmOrderTvConsignee'", TextView.class);
        target.confirmOrderTvPhone = Utils.findRequiredViewAsType(source, R.id.confirm_order_tv_phone, "field 'confirmOrderTvPhone'", TextView.class);
        target.confirmOrderTvAddress = Utils.findRequiredViewAsType(source, R.id.confirm_order_tv_address, "field 'confirmOrderTvAddress'", TextView.class);
        target.confirmOrderGroupDispatchingTimeBtn = Utils.findRequiredViewAsType(source, R.id.confirm_order_group_dispatching_time_btn, "field 'confirmOrderGroupDispatchingTimeBtn'", Group.class);
        target.confirmOrderGroupDispatchingTime = Utils.findRequiredViewAsType(source, R.id.confirm_order_group_dispatching_time, "field 'confirmOrderGroupDispatchingTime'", Group.class);
        // The dispatching-time button forwards to onViewClicked like the other clickable views,
        // distinguished only by its id.
        view = Utils.findRequiredView(source, R.id.confirm_order_tv_dispatching_time_btn, "field 'confirmOrderTvDispatchingTimeBtn' and method 'onViewClicked'");
        target.confirmOrderTvDispatchingTimeBtn = Utils.castView(view, R.id.confirm_order_tv_dispatching_time_btn, "field 'confirmOrderTvDispatchingTimeBtn'", TextView.class);
        view7f080103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.confirmOrderTvSelectedTime = Utils.findRequiredViewAsType(source, R.id.confirm_order_tv_selected_time, "field 'confirmOrderTvSelectedTime'", TextView.class);
        target.confirmOrderTvPredictTime = Utils.findRequiredViewAsType(source, R.id.confirm_order_tv_predict_time, "field 'confirmOrderTvPredictTime'", TextView.class);
        target.confirmOrderRvCommodityList = Utils.findRequiredViewAsType(source, R.id.confirm_order_rv_commodity_list, "field 'confirmOrderRvCommodityList'", RecyclerView.class);
        target.confirmOrderTvShippingFee = Utils.findRequiredViewAsType(source, R.id.confirm_order_tv_shipping_fee, "field 'confirmOrderTvShippingFee'", TextView.class);
        target.confirmOrderGroupRemark = Utils.findRequiredViewAsType(source, R.id.confirm_order_group_remark, "field 'confirmOrderGroupRemark'", Group.class);
        target.confirmOrderEdtRemark = Utils.findRequiredViewAsType(source, R.id.confirm_order_edt_remark, "field 'confirmOrderEdtRemark'", EditText.class);
        target.confirmOrderGroupConsole = Utils.findRequiredViewAsType(source, R.id.confirm_order_group_console, "field 'confirmOrderGroupConsole'", Group.class);
        target.confirmOrderTvRealitySum = Utils.findRequiredViewAsType(source, R.id.confirm_order_tv_reality_sum, "field 'confirmOrderTvRealitySum'", TextView.class);
        // The commit button gets the same debounced forwarding, so a quick double tap on it
        // produces a single onViewClicked call.
        view = Utils.findRequiredView(source, R.id.confirm_order_tv_commit, "field 'confirmOrderTvCommit' and method 'onViewClicked'");
        target.confirmOrderTvCommit = Utils.castView(view, R.id.confirm_order_tv_commit, "field 'confirmOrderTvCommit'", TextView.class);
        view7f080101 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.confirmOrderTvMealsFee = Utils.findRequiredViewAsType(source, R.id.confirm_order_tv_meals_fee, "field 'confirmOrderTvMealsFee'", TextView.class);
        // The red-packet button is the last clickable view. Its reference is kept so that unbind
        // can detach the listener.
        view = Utils.findRequiredView(source, R.id.confirm_order_tv_red_packet_btn, "field 'confirmOrderTvRedPacketBtn' and method 'onViewClicked'");
        target.confirmOrderTvRedPacketBtn = Utils.castView(view, R.id.confirm_order_tv_red_packet_btn, "field 'confirmOrderTvRedPacketBtn'", TextView.class);
        view7f08010a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.confirmOrderTvRedPacketInfo = Utils.findRequiredViewAsType(source, R.id.confirm_order_tv_red_packet_info, "field 'confirmOrderTvRedPacketInfo'", TextView.class);
        target.confirmOrderGroupFirstOrder = Utils.findRequiredViewAsType(source, R.id.confirm_order_group_first_order, "field 'confirmOrderGroupFirstOrder'", Group.class);
        target.confirmOrderGroupVipDiscounts = Utils.findRequiredViewAsType(source, R.id.confirm_order_group_vip_discounts, "field 'confirmOrderGroupVipDiscounts'", Group.class);
        target.confirmOrderGroupRedPacket = Utils.findRequiredViewAsType(source, R.id.confirm_order_group_red_packet, "field 'confirmOrderGroupRedPacket'", Group.class);
        target.confirmOrderTvTotal = Utils.findRequiredViewAsType(source, R.id.confirm_order_tv_total, "field 'confirmOrderTvTotal'", TextView.class);
        target.confirmOrderTvFirstOrder = Utils.findRequiredViewAsType(source, R.id.confirm_order_tv_first_order, "field 'confirmOrderTvFirstOrder'", TextView.class);
        target.confirmOrderTvRedPacket = Utils.findRequiredViewAsType(source, R.id.confirm_order_tv_red_packet, "field 'confirmOrderTvRedPacket'", TextView.class);
        target.confirmOrderTvVipDiscounts = Utils.findRequiredViewAsType(source, R.id.confirm_order_tv_vip_discounts, "field 'confirmOrderTvVipDiscounts'", TextView.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local and cleared before anything else. A second unbind then
        // sees null and throws, instead of touching the views again.
        ConfirmOrderAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so the activity stops holding references
        // into this view tree.
        target.confirmOrderTvSelectAddress = null;
        target.confirmOrderGroupSelectAddress = null;
        target.confirmOrderTvConsignee = null;
        target.confirmOrderTvPhone = null;
        target.confirmOrderTvAddress = null;
        target.confirmOrderGroupDispatchingTimeBtn = null;
        target.confirmOrderGroupDispatchingTime = null;
        target.confirmOrderTvDispatchingTimeBtn = null;
        target.confirmOrderTvSelectedTime = null;
        target.confirmOrderTvPredictTime = null;
        target.confirmOrderRvCommodityList = null;
        target.confirmOrderTvShippingFee = null;
        target.confirmOrderGroupRemark = null;
        target.confirmOrderEdtRemark = null;
        target.confirmOrderGroupConsole = null;
        target.confirmOrderTvRealitySum = null;
        target.confirmOrderTvCommit = null;
        target.confirmOrderTvMealsFee = null;
        target.confirmOrderTvRedPacketBtn = null;
        target.confirmOrderTvRedPacketInfo = null;
        target.confirmOrderGroupFirstOrder = null;
        target.confirmOrderGroupVipDiscounts = null;
        target.confirmOrderGroupRedPacket = null;
        target.confirmOrderTvTotal = null;
        target.confirmOrderTvFirstOrder = null;
        target.confirmOrderTvRedPacket = null;
        target.confirmOrderTvVipDiscounts = null;

        // Each anonymous listener captures the final target. Removing the listeners ends the
        // views' references back to the activity.
        view7f08010c.setOnClickListener(null);
        view7f08010c = null;
        view7f0800fd.setOnClickListener(null);
        view7f0800fd = null;
        view7f080103.setOnClickListener(null);
        view7f080103 = null;
        view7f080101.setOnClickListener(null);
        view7f080101 = null;
        view7f08010a.setOnClickListener(null);
        view7f08010a = null;
    }
}
