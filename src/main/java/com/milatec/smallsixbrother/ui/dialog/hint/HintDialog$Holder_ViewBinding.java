/*
 * Looks up the hint dialog's four text views by id in the inflated layout and assigns them to the
 * holder's fields. On unbind it clears those fields. Each lookup throws if the id is missing or
 * the view has another type.
 */
package com.milatec.smallsixbrother.ui.dialog.hint;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class HintDialog$Holder_ViewBinding implements Unbinder {
  private HintDialog.Holder target;

  public HintDialog$Holder_ViewBinding(HintDialog.Holder target, View source) {
    this.target = target;

    target.hintTvTitle = Utils.findRequiredViewAsType(source, R.id.hint_tv_title, "field 'hintTvTitle'", TextView.class);
    target.hintTvContent = Utils.findRequiredViewAsType(source, R.id.hint_tv_content, "field 'hintTvContent'", TextView.class);
    target.hintTvCancel = Utils.findRequiredViewAsType(source, R.id.hint_tv_cancel, "field 'hintTvCancel'", TextView.class);
    target.hintTvConfirm = Utils.findRequiredViewAsType(source, R.id.hint_tv_confirm, "field 'hintTvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    HintDialog.Holder target = this.target;
    // The target is nulled on the first unbind, so a second call fails fast here instead of
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hintTvTitle = null;
    target.hintTvContent = null;
    target.hintTvCancel = null;
    target.hintTvConfirm = null;
  }
}
