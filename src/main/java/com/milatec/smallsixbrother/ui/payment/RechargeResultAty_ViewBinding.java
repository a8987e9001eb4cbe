/*
 * Connects RechargeResultAty's four annotated view fields to its layout and clears them again on
 * unbind. Each constructor looks the views up by id from a root view; none gets a click listener
 * here, since the activity sets its own.
 */
package com.milatec.smallsixbrother.ui.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

/**
 * RechargeResultAty 充值结果
 */
public class RechargeResultAty_ViewBinding implements Unbinder {
    private RechargeResultAty target;

    @UiThread
    public RechargeResultAty_ViewBinding(RechargeResultAty target) {
        // Searches from the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeResultAty_ViewBinding(RechargeResultAty target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the stated type.
        target.rechargeResultIvIcon = Utils.findRequiredViewAsType(source, R.id.recharge_result_iv_icon, "field 'rechargeResultIvIcon'", ImageView.class);
        target.rechargeResultTvHint = Utils.findRequiredViewAsType(source, R.id.recharge_result_tv_hint, "field 'rechargeResultTvHint'", TextView.class);
        target.rechargeResultTvSum = Utils.findRequiredViewAsType(source, R.id.recharge_result_tv_sum, "field 'rechargeResultTvSum'", TextView.class);
        target.rechargeResultTvMoreFunction = Utils.findRequiredViewAsType(source, R.id.recharge_result_tv_more_function, "field 'rechargeResultTvMoreFunction'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeResultAty target = this.target;
        // Unbinding twice throws; after that every bound field is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rechargeResultIvIcon = null;
        target.rechargeResultTvHint = null;
        target.rechargeResultTvSum = null;
        target.rechargeResultTvMoreFunction = null;
    }
}
