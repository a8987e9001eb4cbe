/*
 * Connects SettingPaymentPasswordAty's annotated fields to views looked up by id under a root
 * view, and routes clicks on the acquire-code and confirm views to the activity's onViewClicked.
 * The one-argument constructor uses the activity window's decor view as that root. Every lookup
 * requires the view to exist with the expected type, so a layout that lacks one of these ids fails
 * during construction rather than later. unbind undoes all of this: it clears the fields and
 * detaches both click listeners, and it can succeed only once.
 */
package com.milatec.smallsixbrother.ui.mine.personal_data.setting_payment_password;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class SettingPaymentPasswordAty_ViewBinding implements Unbinder {
  private SettingPaymentPasswordAty target;

  /**
   * Kept so unbind can remove the acquire-code view's click listener.
   */
  private View view2131231643;

  /**
   * Kept so unbind can remove the confirm view's click listener.
   */
  private View view2131231644;

  @UiThread
  public SettingPaymentPasswordAty_ViewBinding(SettingPaymentPasswordAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPaymentPasswordAty_ViewBinding(final SettingPaymentPasswordAty target, View source
      ) {
    this.target = target;

    View view;
    target.settingPaymentPasswordTvPhone = Utils.findRequiredViewAsType(source, R.id.setting_payment_password_tv_phone, "field 'settingPaymentPasswordTvPhone'", TextView.class);
    target.settingPaymentPasswordEdtVerify = Utils.findRequiredViewAsType(source, R.id.setting_payment_password_edt_verify, "field 'settingPaymentPasswordEdtVerify'", EditText.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.setting_payment_password_tv_acquire_verify, "field 'settingPaymentPasswordTvAcquireVerify' and method 'onViewClicked'");
    target.settingPaymentPasswordTvAcquireVerify = Utils.castView(view, R.id.setting_payment_password_tv_acquire_verify, "field 'settingPaymentPasswordTvAcquireVerify'", TextView.class);
    view2131231643 = view;
    // A debouncing listener drops a click that arrives right after another one, so a quick double
    // tap does not start two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settingPaymentPasswordEdtPassword = Utils.findRequiredViewAsType(source, R.id.setting_payment_password_edt_password, "field 'settingPaymentPasswordEdtPassword'", EditText.class);
    target.settingPaymentPasswordEdtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.setting_payment_password_edt_confirm_password, "field 'settingPaymentPasswordEdtConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.setting_payment_password_tv_confirm, "field 'settingPaymentPasswordTvConfirm' and method 'onViewClicked'");
    target.settingPaymentPasswordTvConfirm = Utils.castView(view, R.id.setting_payment_password_tv_confirm, "field 'settingPaymentPasswordTvConfirm'", TextView.class);
    view2131231644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPaymentPasswordAty target = this.target;
    // target is cleared just below, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingPaymentPasswordTvPhone = null;
    target.settingPaymentPasswordEdtVerify = null;
    target.settingPaymentPasswordTvAcquireVerify = null;
    target.settingPaymentPasswordEdtPassword = null;
    target.settingPaymentPasswordEdtConfirmPassword = null;
    target.settingPaymentPasswordTvConfirm = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    view2131231643.setOnClickListener(null);
    view2131231643 = null;
    view2131231644.setOnClickListener(null);
    view2131231644 = null;
  }
}
