/*
 * Binds CouponAty's list and refresh-layout fields by id under a root view, and unbind clears them
 * again. Neither view gets a listener here. A lookup throws if an id is missing or has the wrong
 * type.
 */
package com.milatec.smallsixbrother.ui.coupon;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class CouponAty_ViewBinding implements Unbinder {
    private CouponAty target;

    public CouponAty_ViewBinding(CouponAty target) {
        // The window's decor view serves as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public CouponAty_ViewBinding(CouponAty target, View source) {
        this.target = target;

        target.couponRvContent = Utils.findRequiredViewAsType(source, R.id.coupon_rv_content, "field 'couponRvContent'", RecyclerView.class);
        target.couponSrlRefresh = Utils.findRequiredViewAsType(source, R.id.coupon_srl_refresh, "field 'couponSrlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CouponAty target = this.target;
        // Clearing target marks the bindings as released, so a second unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.couponRvContent = null;
        target.couponSrlRefresh = null;
    }
}
