/*
 * Attaches PaymentAty's layout views to its fields by id and type, and routes taps on
 * payment_tv_payment to onViewClicked through a debouncing listener. unbind undoes this by
 * clearing every field and the listener; a second call throws because target is already null.
 */
package com.milatec.smallsixbrother.ui.payment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class PaymentAty_ViewBinding implements Unbinder {
  private PaymentAty target;

  private View paymentTvPaymentView;

  @UiThread
  public PaymentAty_ViewBinding(PaymentAty target) {
    // Uses the activity's decor view as the root under which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentAty_ViewBinding(final PaymentAty target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is missing or the view has another type,
    // instead of leaving a null field.
    target.paymentConlayRoot = Utils.findRequiredViewAsType(source, R.id.payment_conlay_root, "field 'paymentConlayRoot'", ConstraintLayout.class);
    target.paymentGroupPaymentWay = Utils.findRequiredViewAsType(source, R.id.payment_group_payment_way, "field 'paymentGroupPaymentWay'", Group.class);
    target.paymentTvAli = Utils.findRequiredViewAsType(source, R.id.payment_tv_ali, "field 'paymentTvAli'", TextView.class);
    target.paymentTvWechat = Utils.findRequiredViewAsType(source, R.id.payment_tv_wechat, "field 'paymentTvWechat'", TextView.class);
    target.paymentTvBalance = Utils.findRequiredViewAsType(source, R.id.payment_tv_balance, "field 'paymentTvBalance'", TextView.class);
    target.paymentTvDiscounts = Utils.findRequiredViewAsType(source, R.id.payment_tv_discounts, "field 'paymentTvDiscounts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.payment_tv_payment, "field 'paymentTvPayment' and method 'onViewClicked'");
    target.paymentTvPayment = Utils.castView(view, R.id.payment_tv_payment, "field 'paymentTvPayment'", TextView.class);
    // Kept so unbind can remove the listener later.
    paymentTvPaymentView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap starts one payment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentAty target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentConlayRoot = null;
    target.paymentGroupPaymentWay = null;
    target.paymentTvAli = null;
    target.paymentTvWechat = null;
    target.paymentTvBalance = null;
    target.paymentTvDiscounts = null;
    target.paymentTvPayment = null;

    // Removing the listener drops its reference to the activity.
    paymentTvPaymentView.setOnClickListener(null);
    paymentTvPaymentView = null;
  }
}
