/*
 * Binds the views of a LoginAty screen into its fields, wires four clickable views to its
 * handlers, and undoes all of it in unbind. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the target. Views that get a click listener are
 * also kept here so unbind can detach that listener. The login button and the get-verify-code text
 * both go to loginClick, and the forget-password and switch-login-way texts both go to elseClick,
 * so each handler must branch on the clicked view's id.
 */
package com.milatec.smallsixbrother.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;
import com.milatec.tab.control.FButton;

public class LoginAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private LoginAty target;

  private View loginFbtnLoginView;
  private View loginTvForgetPasswordView;
  private View loginTvGetVerifyCodeView;
  private View loginTvSwitchoverLoginWayView;

  public LoginAty_ViewBinding(LoginAty target) {
    // For an activity the window's decor view is the search root, so every id in the content
    // layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public LoginAty_ViewBinding(final LoginAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so a layout edit that drops or retypes an id breaks screen creation here.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.loginEdtAccount = Utils.findRequiredViewAsType(source, R.id.login_edt_account, "field 'loginEdtAccount'", EditText.class);
    target.loginEdtPassword = Utils.findRequiredViewAsType(source, R.id.login_edt_password, "field 'loginEdtPassword'", EditText.class);
    // The same View is cast into the target's field and kept in loginFbtnLoginView; the string
    // names the field and method in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.login_fbtn_login, "field 'loginFbtnLogin' and method 'loginClick'");
    target.loginFbtnLogin = Utils.castView(view, R.id.login_fbtn_login, "field 'loginFbtnLogin'", FButton.class);
    loginFbtnLoginView = view;
    // ButterKnife's debouncing listener drops any debounced click that lands before the main
    // thread runs its next posted task, so a fast double tap calls loginClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loginClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_forget_password, "field 'loginTvForgetPassword' and method 'elseClick'");
    target.loginTvForgetPassword = Utils.castView(view, R.id.login_tv_forget_password, "field 'loginTvForgetPassword'", TextView.class);
    loginTvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.elseClick(clicked);
      }
    });
    target.loginGroupVerifyCode = Utils.findRequiredViewAsType(source, R.id.login_group_verify_code, "field 'loginGroupVerifyCode'", Group.class);
    target.loginEdtVerifyCode = Utils.findRequiredViewAsType(source, R.id.login_edt_verify_code, "field 'loginEdtVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_tv_get_verify_code, "field 'loginTvGetVerifyCode' and method 'loginClick'");
    target.loginTvGetVerifyCode = Utils.castView(view, R.id.login_tv_get_verify_code, "field 'loginTvGetVerifyCode'", TextView.class);
    loginTvGetVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loginClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_switchover_login_way, "field 'loginTvSwitchoverLoginWay' and method 'elseClick'");
    target.loginTvSwitchoverLoginWay = Utils.castView(view, R.id.login_tv_switchover_login_way, "field 'loginTvSwitchoverLoginWay'", TextView.class);
    loginTvSwitchoverLoginWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.elseClick(clicked);
      }
    });
    target.loginTvAgreement = Utils.findRequiredViewAsType(source, R.id.login_tv_agreement, "field 'loginTvAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the target's fields can still be cleared after this.target is set to
    // null.
    LoginAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, LoginAty code that touches these fields gets null instead of a view.
    target.logo = null;
    target.loginEdtAccount = null;
    target.loginEdtPassword = null;
    target.loginFbtnLogin = null;
    target.loginTvForgetPassword = null;
    target.loginGroupVerifyCode = null;
    target.loginEdtVerifyCode = null;
    target.loginTvGetVerifyCode = null;
    target.loginTvSwitchoverLoginWay = null;
    target.loginTvAgreement = null;

    // Each anonymous listener holds the target, so it is removed from the kept view; otherwise a
    // view that outlives the binding would keep the activity reachable.
    loginFbtnLoginView.setOnClickListener(null);
    loginFbtnLoginView = null;
    loginTvForgetPasswordView.setOnClickListener(null);
    loginTvForgetPasswordView = null;
    loginTvGetVerifyCodeView.setOnClickListener(null);
    loginTvGetVerifyCodeView = null;
    loginTvSwitchoverLoginWayView.setOnClickListener(null);
    loginTvSwitchoverLoginWayView = null;
  }
}
