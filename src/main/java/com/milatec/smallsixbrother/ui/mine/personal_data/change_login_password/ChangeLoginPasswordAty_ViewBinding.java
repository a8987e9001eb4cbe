/*
 * Connects ChangeLoginPasswordAty's annotated fields to the views in its layout, sends the confirm
 * tap to onViewClicked, and undoes all of it in unbind. The constructor looks up each view by id
 * and fails when a required view is missing or has the wrong type. It keeps the confirm view so
 * its listener can be cleared later.
 */
package com.milatec.smallsixbrother.ui.mine.personal_data.change_login_password;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class ChangeLoginPasswordAty_ViewBinding implements Unbinder {
  private ChangeLoginPasswordAty target;

  /**
   * Confirm view, kept only so unbind can detach its click listener.
   */
  private View view2131230902;

  public ChangeLoginPasswordAty_ViewBinding(ChangeLoginPasswordAty target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeLoginPasswordAty_ViewBinding(final ChangeLoginPasswordAty target, View source) {
    this.target = target;

    View view;
    target.changeLoginPasswordEdtRawPassword = Utils.findRequiredViewAsType(source, R.id.change_login_password_edt_raw_password, "field 'changeLoginPasswordEdtRawPassword'", EditText.class);
    target.changeLoginPasswordEdtNewestPassword = Utils.findRequiredViewAsType(source, R.id.change_login_password_edt_newest_password, "field 'changeLoginPasswordEdtNewestPassword'", EditText.class);
    target.changeLoginPasswordEdtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.change_login_password_edt_confirm_password, "field 'changeLoginPasswordEdtConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_login_password_tv_confirm, "field 'changeLoginPasswordTvConfirm' and method 'onViewClicked'");
    target.changeLoginPasswordTvConfirm = Utils.castView(view, R.id.change_login_password_tv_confirm, "field 'changeLoginPasswordTvConfirm'", TextView.class);
    view2131230902 = view;
    // DebouncingOnClickListener drops a repeat tap that arrives in quick succession, which cuts
    // down on duplicate password-change requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeLoginPasswordAty target = this.target;
    // A second unbind call throws instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeLoginPasswordEdtRawPassword = null;
    target.changeLoginPasswordEdtNewestPassword = null;
    target.changeLoginPasswordEdtConfirmPassword = null;
    target.changeLoginPasswordTvConfirm = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
  }
}
