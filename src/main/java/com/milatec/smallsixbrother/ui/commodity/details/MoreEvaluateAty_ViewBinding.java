/*
 * Binds the more-evaluate screen's list and its swipe refresh container by id with ButterKnife.
 * unbind clears both fields again and throws if it is called a second time.
 */
package com.milatec.smallsixbrother.ui.commodity.details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class MoreEvaluateAty_ViewBinding implements Unbinder {
  private MoreEvaluateAty target;

  /**
   * Uses the window's decor view, so the layout must be set before binding, or the required
   * lookups throw.
   */
  public MoreEvaluateAty_ViewBinding(MoreEvaluateAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreEvaluateAty_ViewBinding(MoreEvaluateAty target, View source) {
    this.target = target;

    target.moreEvaluateRvContent = Utils.findRequiredViewAsType(source, R.id.more_evaluate_rv_content, "field 'moreEvaluateRvContent'", RecyclerView.class);
    target.moreEvaluateSrlRefresh = Utils.findRequiredViewAsType(source, R.id.more_evaluate_srl_refresh, "field 'moreEvaluateSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MoreEvaluateAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreEvaluateRvContent = null;
    target.moreEvaluateSrlRefresh = null;
  }
}
