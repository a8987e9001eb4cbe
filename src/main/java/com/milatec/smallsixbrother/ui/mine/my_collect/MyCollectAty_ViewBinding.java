/*
 * ButterKnife binder for MyCollectAty. It looks up the list and the refresh layout by id in a
 * source view, assigns them to the activity's fields, and clears those fields again on unbind.
 */
package com.milatec.smallsixbrother.ui.mine.my_collect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class MyCollectAty_ViewBinding implements Unbinder {
  private MyCollectAty target;

  public MyCollectAty_ViewBinding(MyCollectAty target) {
    // The single-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectAty_ViewBinding(MyCollectAty target, View source) {
    this.target = target;

    target.myCollectRvContent = Utils.findRequiredViewAsType(source, R.id.my_collect_rv_content, "field 'myCollectRvContent'", RecyclerView.class);
    target.myCollectSrlRefresh = Utils.findRequiredViewAsType(source, R.id.my_collect_srl_refresh, "field 'myCollectSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectAty target = this.target;
    // Unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCollectRvContent = null;
    target.myCollectSrlRefresh = null;
  }
}
