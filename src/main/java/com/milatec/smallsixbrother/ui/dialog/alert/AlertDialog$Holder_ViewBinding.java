/*
 * Connects an AlertDialog.Holder to its layout. The constructor looks up four views by id and
 * stores them in the holder's fields, and unbind clears those fields again. Each lookup requires
 * the view to exist with the stated type, and the binding can be released only once.
 */
package com.milatec.smallsixbrother.ui.dialog.alert;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class AlertDialog$Holder_ViewBinding implements Unbinder {
  private AlertDialog.Holder target;

  public AlertDialog$Holder_ViewBinding(AlertDialog.Holder target, View source) {
    this.target = target;

    target.alertIvIcon = Utils.findRequiredViewAsType(source, R.id.alert_iv_icon, "field 'alertIvIcon'", ImageView.class);
    target.alertTvTitle = Utils.findRequiredViewAsType(source, R.id.alert_tv_title, "field 'alertTvTitle'", TextView.class);
    target.alertLinlayContent = Utils.findRequiredViewAsType(source, R.id.alert_linlay_content, "field 'alertLinlayContent'", LinearLayout.class);
    target.alertTvISee = Utils.findRequiredViewAsType(source, R.id.alert_tv_i_see, "field 'alertTvISee'", TextView.class);
  }

  @Override
  public void unbind() {
    AlertDialog.Holder target = this.target;
    // A second unbind call fails here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alertIvIcon = null;
    target.alertTvTitle = null;
    target.alertLinlayContent = null;
    target.alertTvISee = null;
  }
}
