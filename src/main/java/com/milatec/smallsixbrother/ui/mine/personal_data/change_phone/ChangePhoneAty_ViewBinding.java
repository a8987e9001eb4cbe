/*
 * Connects ChangePhoneAty's seven view fields to its layout. Taps on both acquire-code buttons and
 * on confirm all go to the single onViewClicked(View) method, which tells them apart by id.
 * Required lookups fail at bind time if a view is missing or has the wrong type. The three
 * clickable views are also kept in fields so unbind can detach their listeners and clear every
 * reference, after which the binding cannot be used again.
 */
package com.milatec.smallsixbrother.ui.mine.personal_data.change_phone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class ChangePhoneAty_ViewBinding implements Unbinder {
  private ChangePhoneAty target;

  /**
   * The clickable views, kept only so unbind can detach their listeners: this one is the
   * current-number code button, the next is the new-number code button, and the third is confirm.
   */
  private View view2131230909;

  private View view2131230907;

  private View view2131230906;

  public ChangePhoneAty_ViewBinding(ChangePhoneAty target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneAty_ViewBinding(final ChangePhoneAty target, View source) {
    this.target = target;

    View view;
    target.changePhoneTvRawPhone = Utils.findRequiredViewAsType(source, R.id.change_phone_tv_raw_phone, "field 'changePhoneTvRawPhone'", TextView.class);
    target.changePhoneEdtRawPhoneVerify = Utils.findRequiredViewAsType(source, R.id.change_phone_edt_raw_phone_verify, "field 'changePhoneEdtRawPhoneVerify'", EditText.class);
    // The same local view variable is reused for each clickable lookup: it is fetched once, cast
    // for the field, stored, and then given its listener.
    view = Utils.findRequiredView(source, R.id.change_phone_tv_raw_phone_acquire_verify, "field 'changePhoneTvRawPhoneAcquireVerify' and method 'onViewClicked'");
    target.changePhoneTvRawPhoneAcquireVerify = Utils.castView(view, R.id.change_phone_tv_raw_phone_acquire_verify, "field 'changePhoneTvRawPhoneAcquireVerify'", TextView.class);
    view2131230909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through, because onViewClicked branches on its id.
        target.onViewClicked(p0);
      }
    });
    target.changePhoneEdtNewestPhone = Utils.findRequiredViewAsType(source, R.id.change_phone_edt_newest_phone, "field 'changePhoneEdtNewestPhone'", EditText.class);
    target.changePhoneEdtNewestPhoneVerify = Utils.findRequiredViewAsType(source, R.id.change_phone_edt_newest_phone_verify, "field 'changePhoneEdtNewestPhoneVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_phone_tv_newest_phone_acquire_verify, "field 'changePhoneTvNewestPhoneAcquireVerify' and method 'onViewClicked'");
    target.changePhoneTvNewestPhoneAcquireVerify = Utils.castView(view, R.id.change_phone_tv_newest_phone_acquire_verify, "field 'changePhoneTvNewestPhoneAcquireVerify'", TextView.class);
    view2131230907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_phone_tv_confirm, "field 'changePhoneTvConfirm' and method 'onViewClicked'");
    target.changePhoneTvConfirm = Utils.castView(view, R.id.change_phone_tv_confirm, "field 'changePhoneTvConfirm'", TextView.class);
    view2131230906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneAty target = this.target;
    // Clears target first, so any later call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changePhoneTvRawPhone = null;
    target.changePhoneEdtRawPhoneVerify = null;
    target.changePhoneTvRawPhoneAcquireVerify = null;
    target.changePhoneEdtNewestPhone = null;
    target.changePhoneEdtNewestPhoneVerify = null;
    target.changePhoneTvNewestPhoneAcquireVerify = null;
    target.changePhoneTvConfirm = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131230909.setOnClickListener(null);
    view2131230909 = null;
    view2131230907.setOnClickListener(null);
    view2131230907 = null;
    view2131230906.setOnClickListener(null);
    view2131230906 = null;
  }
}
