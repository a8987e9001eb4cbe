/*
 * Connects PersonalDataAty's annotated fields and click handler to its layout. The constructor
 * looks up each required view in the source view, casts it into the matching field, and for the
 * five clickable views installs a debouncing listener that forwards to onViewClicked. The view
 * fields keep those five views so unbind can detach their listeners and drop every reference,
 * after which the binding cannot be used again.
 */
package com.milatec.smallsixbrother.ui.mine.personal_data;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalDataAty_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private PersonalDataAty target;

  /**
   * Holds a clickable view so unbind can remove its listener; the four view fields below do the
   * same for the other clickable views.
   */
  private View view2131231491;

  private View view2131231490;

  private View view2131231487;

  private View view2131231486;

  private View view2131231488;

  public PersonalDataAty_ViewBinding(PersonalDataAty target) {
    // Uses the activity's decor view as the search root, so the activity's content must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalDataAty_ViewBinding(final PersonalDataAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent, so binding fails
    // at once for a layout missing any of these views.
    view = Utils.findRequiredView(source, R.id.personal_data_tv_head, "field 'personalDataTvHead' and method 'onViewClicked'");
    target.personalDataTvHead = Utils.castView(view, R.id.personal_data_tv_head, "field 'personalDataTvHead'", TextView.class);
    view2131231491 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so rapid
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar image and phone text have no click handler, so they are fetched by type and not
    // kept for unbinding.
    target.personalDataCivHead = Utils.findRequiredViewAsType(source, R.id.personal_data_civ_head, "field 'personalDataCivHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.personal_data_edt_alias, "field 'personalDataEdtAlias' and method 'onViewClicked'");
    target.personalDataEdtAlias = Utils.castView(view, R.id.personal_data_edt_alias, "field 'personalDataEdtAlias'", EditText.class);
    view2131231490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_Data_tv_change_phone, "field 'personalDataTvChangePhone' and method 'onViewClicked'");
    target.personalDataTvChangePhone = Utils.castView(view, R.id.personal_Data_tv_change_phone, "field 'personalDataTvChangePhone'", TextView.class);
    view2131231487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personalDataTvPhone = Utils.findRequiredViewAsType(source, R.id.personal_data_tv_phone, "field 'personalDataTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_Data_tv_change_login_password, "field 'personalDataTvChangeLoginPassword' and method 'onViewClicked'");
    target.personalDataTvChangeLoginPassword = Utils.castView(view, R.id.personal_Data_tv_change_login_password, "field 'personalDataTvChangeLoginPassword'", TextView.class);
    view2131231486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_Data_tv_setting_payment_password, "field 'personalDataTvSettingPaymentPassword' and method 'onViewClicked'");
    target.personalDataTvSettingPaymentPassword = Utils.castView(view, R.id.personal_Data_tv_setting_payment_password, "field 'personalDataTvSettingPaymentPassword'", TextView.class);
    view2131231488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalDataAty target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalDataTvHead = null;
    target.personalDataCivHead = null;
    target.personalDataEdtAlias = null;
    target.personalDataTvChangePhone = null;
    target.personalDataTvPhone = null;
    target.personalDataTvChangeLoginPassword = null;
    target.personalDataTvSettingPaymentPassword = null;

    // Listeners are removed from the held views before the references are dropped, so those views
    // no longer call into the released activity.
    view2131231491.setOnClickListener(null);
    view2131231491 = null;
    view2131231490.setOnClickListener(null);
    view2131231490 = null;
    view2131231487.setOnClickListener(null);
    view2131231487 = null;
    view2131231486.setOnClickListener(null);
    view2131231486 = null;
    view2131231488.setOnClickListener(null);
    view2131231488 = null;
  }
}
