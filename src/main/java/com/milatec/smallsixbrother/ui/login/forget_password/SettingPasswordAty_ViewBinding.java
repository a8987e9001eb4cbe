/*
 * Binds the two password fields and the submit button of SettingPasswordAty and routes button
 * clicks to its no-argument onViewClicked. unbind reverses this once and throws if it is called
 * again.
 */
package com.milatec.smallsixbrother.ui.login.forget_password;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;
import com.milatec.tab.control.FButton;

public class SettingPasswordAty_ViewBinding implements Unbinder {
  private SettingPasswordAty target;

  private View forgetPasswordFbtnModificationView;

  public SettingPasswordAty_ViewBinding(SettingPasswordAty target) {
    // The window's decor view is the root in which every id must be found.
    this(target, target.getWindow().getDecorView());
  }

  public SettingPasswordAty_ViewBinding(final SettingPasswordAty target, View source) {
    this.target = target;

    View view;
    target.forgetPasswordEdtPassword = Utils.findRequiredViewAsType(source, R.id.forget_password_edt_password, "field 'forgetPasswordEdtPassword'", EditText.class);
    target.forgetPasswordEdtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.forget_password_edt_confirm_password, "field 'forgetPasswordEdtConfirmPassword'", EditText.class);
    // Throws, naming the field and method, if the layout lacks this id or the view is not an
    // FButton.
    view = Utils.findRequiredView(source, R.id.forget_password_fbtn_modification, "field 'forgetPasswordFbtnModification' and method 'onViewClicked'");
    target.forgetPasswordFbtnModification = Utils.castView(view, R.id.forget_password_fbtn_modification, "field 'forgetPasswordFbtnModification'", FButton.class);
    forgetPasswordFbtnModificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is not passed on, because the handler takes no argument and serves only
        // this button.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettingPasswordAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgetPasswordEdtPassword = null;
    target.forgetPasswordEdtConfirmPassword = null;
    target.forgetPasswordFbtnModification = null;

    // Only the button is kept here, because it alone has a listener to remove; the edit texts are
    // just set to null on the target.
    forgetPasswordFbtnModificationView.setOnClickListener(null);
    forgetPasswordFbtnModificationView = null;
  }
}
