/*
 * Connects RechargeAty's annotated view fields and its click handler to the inflated layout, and
 * undoes that on unbind. The constructors look up each view by id, assign it to the activity's
 * field, and give the three clickable views a listener that forwards to onViewClicked. References
 * to those three views are kept so unbind can detach their listeners and null every field.
 */
package com.milatec.smallsixbrother.ui.payment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

/**
 * RechargeAty 充值
 */
public class RechargeAty_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null to mark the bindings cleared.
     */
    private RechargeAty target;

    /**
     * The three clickable views, kept only so unbind can remove their listeners.
     */
    private View view7f080339;
    private View view7f08033f;
    private View view7f08033b;

    @UiThread
    public RechargeAty_ViewBinding(RechargeAty target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeAty_ViewBinding(final RechargeAty target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing from the layout or the view has the wrong
        // type.
        target.rechargeTvSetMeal = Utils.findRequiredViewAsType(source, R.id.recharge_tv_set_meal, "field 'rechargeTvSetMeal'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.recharge_tv_ali, "field 'rechargeTvAli' and method 'onViewClicked'");
        target.rechargeTvAli = Utils.castView(view, R.id.recharge_tv_ali, "field 'rechargeTvAli'", TextView.class);
        view7f080339 = view;
        // DebouncingOnClickListener drops rapid repeated taps; all three views route to the same
        // onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.recharge_tv_wechat, "field 'rechargeTvWechat' and method 'onViewClicked'");
        target.rechargeTvWechat = Utils.castView(view, R.id.recharge_tv_wechat, "field 'rechargeTvWechat'", TextView.class);
        view7f08033f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.recharge_tv_payment, "field 'rechargeTvPayment' and method 'onViewClicked'");
        target.rechargeTvPayment = Utils.castView(view, R.id.recharge_tv_payment, "field 'rechargeTvPayment'", TextView.class);
        view7f08033b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rechargeTvHint = Utils.findRequiredViewAsType(source, R.id.recharge_tv_hint, "field 'rechargeTvHint'", TextView.class);
        target.rechargeEdtSum = Utils.findRequiredViewAsType(source, R.id.recharge_edt_sum, "field 'rechargeEdtSum'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeAty target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rechargeTvSetMeal = null;
        target.rechargeTvAli = null;
        target.rechargeTvWechat = null;
        target.rechargeTvPayment = null;
        target.rechargeTvHint = null;
        target.rechargeEdtSum = null;

        // Removing the listeners stops the views from keeping a reference to the activity.
        view7f080339.setOnClickListener(null);
        view7f080339 = null;
        view7f08033f.setOnClickListener(null);
        view7f08033f = null;
        view7f08033b.setOnClickListener(null);
        view7f08033b = null;
    }
}
