/*
 * Binds CheckAccountAty's annotated fields and click handler to its views. The constructor looks
 * up each required view under a root view, stores it in the activity's field, and routes clicks
 * from the get-code text and the next button to onViewClicked through a debouncing listener.
 * unbind reverses all of this and may run only once per binding.
 */
package com.milatec.smallsixbrother.ui.login.register;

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

  private View registerTvGetVerifyCodeView;

  private View registerFbtnNextView;

  public CheckAccountAty_ViewBinding(CheckAccountAty target) {
    // With no root given, the window's decor view is the root, so every bound id must be somewhere
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public CheckAccountAty_ViewBinding(final CheckAccountAty target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws; the quoted text names the field in that
    // error.
    target.registerEdtAccount = Utils.findRequiredViewAsType(source, R.id.register_edt_account, "field 'registerEdtAccount'", EditText.class);
    target.registerEdtVerifyCode = Utils.findRequiredViewAsType(source, R.id.register_edt_verify_code, "field 'registerEdtVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_tv_get_verify_code, "field 'registerTvGetVerifyCode' and method 'onViewClicked'");
    target.registerTvGetVerifyCode = Utils.castView(view, R.id.register_tv_get_verify_code, "field 'registerTvGetVerifyCode'", TextView.class);
    // The clickable view is also kept here so unbind can remove its listener after the activity's
    // field has been cleared.
    registerTvGetVerifyCodeView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // which helps avoid a double request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_fbtn_next, "field 'registerFbtnNext' and method 'onViewClicked'");
    target.registerFbtnNext = Utils.castView(view, R.id.register_fbtn_next, "field 'registerFbtnNext'", FButton.class);
    registerFbtnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckAccountAty target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerEdtAccount = null;
    target.registerEdtVerifyCode = null;
    target.registerTvGetVerifyCode = null;
    target.registerFbtnNext = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    registerTvGetVerifyCodeView.setOnClickListener(null);
    registerTvGetVerifyCodeView = null;
    registerFbtnNextView.setOnClickListener(null);
    registerFbtnNextView = null;
  }
}
