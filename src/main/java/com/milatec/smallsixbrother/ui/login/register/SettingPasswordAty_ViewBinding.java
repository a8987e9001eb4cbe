/*
 * Binds SettingPasswordAty's two password fields, register button and agreement text to their
 * views, and routes register-button clicks to onViewClicked. The constructor looks up each
 * required view under a root view and stores it in the activity's field. unbind clears those
 * fields and the button's listener, and may run only once.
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

public class SettingPasswordAty_ViewBinding implements Unbinder {
  private SettingPasswordAty target;

  private View registerFbtnRegisterView;

  public SettingPasswordAty_ViewBinding(SettingPasswordAty target) {
    // The window's decor view is used as the root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  public SettingPasswordAty_ViewBinding(final SettingPasswordAty target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.registerEdtPassword = Utils.findRequiredViewAsType(source, R.id.register_edt_password, "field 'registerEdtPassword'", EditText.class);
    target.registerEdtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.register_edt_confirm_password, "field 'registerEdtConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_fbtn_register, "field 'registerFbtnRegister' and method 'onViewClicked'");
    target.registerFbtnRegister = Utils.castView(view, R.id.register_fbtn_register, "field 'registerFbtnRegister'", FButton.class);
    // Kept here so unbind can still reach the button after the activity's field is cleared.
    registerFbtnRegisterView = view;
    // Repeated taps before the first is handled are dropped, which helps prevent a duplicate
    // register request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agreement text is bound but has no click listener here; its links are set up in
    // initializeAgreement.
    target.registerTvAgreement = Utils.findRequiredViewAsType(source, R.id.register_tv_agreement, "field 'registerTvAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingPasswordAty target = this.target;
    // Guards against a second unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerEdtPassword = null;
    target.registerEdtConfirmPassword = null;
    target.registerFbtnRegister = null;
    target.registerTvAgreement = null;

    registerFbtnRegisterView.setOnClickListener(null);
    registerFbtnRegisterView = null;
  }
}
