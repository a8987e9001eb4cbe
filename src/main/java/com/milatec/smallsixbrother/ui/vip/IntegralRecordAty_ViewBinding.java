/*
 * Looks up the two views of IntegralRecordAty by id and assigns them to its fields, and unbind
 * clears them again. The one-argument constructor searches the activity window's decor view.
 * unbind may run only once per binding.
 */
package com.milatec.smallsixbrother.ui.vip;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class IntegralRecordAty_ViewBinding implements Unbinder {
  private IntegralRecordAty target;

  public IntegralRecordAty_ViewBinding(IntegralRecordAty target) {
    // Uses the window's decor view as the root, so any view in the activity's hierarchy can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralRecordAty_ViewBinding(IntegralRecordAty target, View source) {
    this.target = target;

    // findRequiredViewAsType checks that the view exists and has the given type; the quoted field
    // name goes into the error message when either check fails.
    target.integralRecordRvContent = Utils.findRequiredViewAsType(source, R.id.integral_record_rv_content, "field 'integralRecordRvContent'", RecyclerView.class);
    target.integralRecordSrlRefresh = Utils.findRequiredViewAsType(source, R.id.integral_record_srl_refresh, "field 'integralRecordSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IntegralRecordAty target = this.target;
    // A second unbind throws, because target is cleared on the first call before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integralRecordRvContent = null;
    target.integralRecordSrlRefresh = null;
  }
}
