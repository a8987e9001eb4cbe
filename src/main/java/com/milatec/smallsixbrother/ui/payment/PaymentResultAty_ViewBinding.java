/*
 * Attaches PaymentResultAty's icon, hint, sum and two button views to its fields by id and type.
 * Both buttons are wired through debouncing listeners to the same onViewClicked(View), which
 * receives the tapped view so the activity can switch on its id. unbind clears the fields and both
 * listeners, and throws if called twice.
 */
package com.milatec.smallsixbrother.ui.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class PaymentResultAty_ViewBinding implements Unbinder {
  private PaymentResultAty target;

  private View paymentResultMoreFunctionView;

  private View paymentResultBrowseView;

  @UiThread
  public PaymentResultAty_ViewBinding(PaymentResultAty target) {
    // Looks up every id under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentResultAty_ViewBinding(final PaymentResultAty target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here rather than leaving a null field.
    target.paymentResultIvIcon = Utils.findRequiredViewAsType(source, R.id.payment_result_iv_icon, "field 'paymentResultIvIcon'", ImageView.class);
    target.paymentResultTvHint = Utils.findRequiredViewAsType(source, R.id.payment_result_tv_hint, "field 'paymentResultTvHint'", TextView.class);
    target.paymentResultTvSum = Utils.findRequiredViewAsType(source, R.id.payment_result_tv_sum, "field 'paymentResultTvSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.payment_result_tv_more_function, "field 'paymentResultTvMoreFunction' and method 'onViewClicked'");
    target.paymentResultTvMoreFunction = Utils.castView(view, R.id.payment_result_tv_more_function, "field 'paymentResultTvMoreFunction'", TextView.class);
    // Stored so unbind can detach this listener.
    paymentResultMoreFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on; the activity's switch uses it to pick the action.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_result_tv_browse, "field 'paymentResultTvBrowse' and method 'onViewClicked'");
    target.paymentResultTvBrowse = Utils.castView(view, R.id.payment_result_tv_browse, "field 'paymentResultTvBrowse'", TextView.class);
    // Stored for the same reason as the first button.
    paymentResultBrowseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentResultAty target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentResultIvIcon = null;
    target.paymentResultTvHint = null;
    target.paymentResultTvSum = null;
    target.paymentResultTvMoreFunction = null;
    target.paymentResultTvBrowse = null;

    // Detaching both listeners drops their references to the activity.
    paymentResultMoreFunctionView.setOnClickListener(null);
    paymentResultMoreFunctionView = null;
    paymentResultBrowseView.setOnClickListener(null);
    paymentResultBrowseView = null;
  }
}
