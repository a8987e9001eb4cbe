/*
 * Fills SeckillAty's three @BindView fields with the matching views, looked up by id and cast to
 * their declared types. unbind clears those fields and the stored target, and it may run only
 * once.
 */
package com.milatec.smallsixbrother.ui.seckill;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class SeckillAty_ViewBinding implements Unbinder {
  private SeckillAty target;

  public SeckillAty_ViewBinding(SeckillAty target) {
    // With no source view given, the activity window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public SeckillAty_ViewBinding(SeckillAty target, View source) {
    this.target = target;

    target.seckillRvRound = Utils.findRequiredViewAsType(source, R.id.seckill_rv_round, "field 'seckillRvRound'", RecyclerView.class);
    target.seckillRvContent = Utils.findRequiredViewAsType(source, R.id.seckill_rv_content, "field 'seckillRvContent'", RecyclerView.class);
    target.seckillSflRefresh = Utils.findRequiredViewAsType(source, R.id.seckill_sfl_refresh, "field 'seckillSflRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SeckillAty target = this.target;
    // A second unbind call fails here because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seckillRvRound = null;
    target.seckillRvContent = null;
    target.seckillSflRefresh = null;
  }
}
