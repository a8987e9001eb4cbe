/*
 * Binds CheckAccountAty's views into its fields and routes clicks on the get-code text and the
 * verify button to its onViewClicked, matching the @BindView and @OnClick annotations there. Only
 * the two clickable views are also kept here, so unbind can remove their listeners. unbind clears
 * the fields and throws if the bindings were already cleared.
 */
package com.milatec.smallsixbrother.ui.login.forget_password;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;
import com.milatec.tab.control.FButton;

public class CheckAccountAty_ViewBinding implements Unbinder {
  private CheckAccountAty target;

  private View forgetPasswordTvGetVerifyCodeView;
  private View forgetPasswordFbtnVerifyView;

  public CheckAccountAty_ViewBinding(CheckAccountAty target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CheckAccountAty_ViewBinding(final CheckAccountAty target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the id is missing or the view has another type.
    target.forgetPasswordEdtAccount = Utils.findRequiredViewAsType(source, R.id.forget_password_edt_account, "field 'forgetPasswordEdtAccount'", EditText.class);
    target.forgetPasswordEdtVerifyCode = Utils.findRequiredViewAsType(source, R.id.forget_password_edt_verify_code, "field 'forgetPasswordEdtVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_password_tv_get_verify_code, "field 'forgetPasswordTvGetVerifyCode' and method 'onViewClicked'");
    target.forgetPasswordTvGetVerifyCode = Utils.castView(view, R.id.forget_password_tv_get_verify_code, "field 'forgetPasswordTvGetVerifyCode'", TextView.class);
    forgetPasswordTvGetVerifyCodeView = view;
    // Repeat clicks that arrive before the main thread's next posted task are dropped. The handler
    // reads the clicked view's id to choose between requesting and checking the code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password_fbtn_verify, "field 'forgetPasswordFbtnVerify' and method 'onViewClicked'");
    target.forgetPasswordFbtnVerify = Utils.castView(view, R.id.forget_password_fbtn_verify, "field 'forgetPasswordFbtnVerify'", FButton.class);
    forgetPasswordFbtnVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CheckAccountAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting this.target to null first makes a second unbind throw instead of clearing again.
    this.target = null;

    target.forgetPasswordEdtAccount = null;
    target.forgetPasswordEdtVerifyCode = null;
    target.forgetPasswordTvGetVerifyCode = null;
    target.forgetPasswordFbtnVerify = null;

    // Listeners are detached because each one holds the activity.
    forgetPasswordTvGetVerifyCodeView.setOnClickListener(null);
    forgetPasswordTvGetVerifyCodeView = null;
    forgetPasswordFbtnVerifyView.setOnClickListener(null);
    forgetPasswordFbtnVerifyView = null;
  }
}
