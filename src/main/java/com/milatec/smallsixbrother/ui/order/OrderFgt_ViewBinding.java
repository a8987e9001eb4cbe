/*
 * Connects the views of an OrderFgt layout to its fields and later lets go of them. The
 * constructor finds each view by resource id under the given root view and assigns it to the
 * matching field of the target. unbind clears those fields and the held target, so it can be
 * called only once per instance.
 */
package com.milatec.smallsixbrother.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.view.IndexView;

public class OrderFgt_ViewBinding implements Unbinder {
    private OrderFgt target;

    public OrderFgt_ViewBinding(OrderFgt target, View source) {
        this.target = target;

        // Each lookup searches source by id and casts the result to the stated type. A missing
        // view or a wrong type throws with a message naming the field, so a layout change fails
        // here rather than later as a null.
        target.orderRvContent = Utils.findRequiredViewAsType(source, R.id.order_rv_content, "field 'orderRvContent'", RecyclerView.class);
        target.orderSrlRefresh = Utils.findRequiredViewAsType(source, R.id.order_srl_refresh, "field 'orderSrlRefresh'", SwipeRefreshLayout.class);
        target.orderGroupStatus = Utils.findRequiredViewAsType(source, R.id.order_group_status, "field 'orderGroupStatus'", Group.class);
        target.orderIvStatusIndex = Utils.findRequiredViewAsType(source, R.id.order_iv_status_index, "field 'orderIvStatusIndex'", IndexView.class);
        target.orderConlayRoot = Utils.findRequiredViewAsType(source, R.id.order_conlay_root, "field 'orderConlayRoot'", ConstraintLayout.class);
        target.orderIncludeLately = Utils.findRequiredViewAsType(source, R.id.order_include_lately, "field 'orderIncludeLately'", ConstraintLayout.class);
        target.latelyTvHorsemanStatus = Utils.findRequiredViewAsType(source, R.id.lately_tv_horseman_status, "field 'latelyTvHorsemanStatus'", TextView.class);
        target.latelyTvHorsemanDistance = Utils.findRequiredViewAsType(source, R.id.lately_tv_horseman_distance, "field 'latelyTvHorsemanDistance'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderFgt target = this.target;
        // A second call fails fast, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field lets the views be collected once the layout is torn down, even if
        // the OrderFgt instance lives on.
        target.orderRvContent = null;
        target.orderSrlRefresh = null;
        target.orderGroupStatus = null;
        target.orderIvStatusIndex = null;
        target.orderConlayRoot = null;
        target.orderIncludeLately = null;
        target.latelyTvHorsemanStatus = null;
        target.latelyTvHorsemanDistance = null;
    }
}
