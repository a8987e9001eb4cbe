/*
 * Connects an ApplyRefundAty's views to its fields and sends clicks on the confirm button to
 * onViewClicked. unbind undoes both.
 */
package com.milatec.smallsixbrother.ui.order.apply_refund;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class ApplyRefundAty_ViewBinding implements Unbinder {
    private ApplyRefundAty target;

    /**
     * Holds the confirm view so unbind can remove its click listener.
     */
    private View view7f08005d;

    public ApplyRefundAty_ViewBinding(ApplyRefundAty target) {
        // Uses the activity window's decor view as the root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyRefundAty_ViewBinding(final ApplyRefundAty target, View source) {
        this.target = target;

        View view;
        target.applyRefundEdtShortcut = Utils.findRequiredViewAsType(source, R.id.apply_refund_edt_shortcut, "field 'applyRefundEdtShortcut'", RecyclerView.class);
        target.applyRefundEdtInput = Utils.findRequiredViewAsType(source, R.id.apply_refund_edt_input, "field 'applyRefundEdtInput'", EditText.class);
        // The confirm view is looked up once and used both for the field and for the click
        // listener.
        view = Utils.findRequiredView(source, R.id.apply_refund_tv_confirm, "field 'applyRefundTvConfirm' and method 'onViewClicked'");
        target.applyRefundTvConfirm = Utils.castView(view, R.id.apply_refund_tv_confirm, "field 'applyRefundTvConfirm'", TextView.class);
        view7f08005d = view;
        // The debouncing listener ignores further clicks until the first has been handled, so a
        // quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ApplyRefundAty target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.applyRefundEdtShortcut = null;
        target.applyRefundEdtInput = null;
        target.applyRefundTvConfirm = null;

        // Removing the listener drops the reference from the view back to the activity.
        view7f08005d.setOnClickListener(null);
        view7f08005d = null;
    }
}
