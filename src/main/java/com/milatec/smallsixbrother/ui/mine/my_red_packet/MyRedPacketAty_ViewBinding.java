/*
 * ButterKnife binder for MyRedPacketAty. It finds the coupon list and the refresh layout by id in
 * a source view, assigns them to the activity's fields, and nulls those fields on unbind.
 */
package com.milatec.smallsixbrother.ui.mine.my_red_packet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class MyRedPacketAty_ViewBinding implements Unbinder {
  private MyRedPacketAty target;

  public MyRedPacketAty_ViewBinding(MyRedPacketAty target) {
    // With no source view given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyRedPacketAty_ViewBinding(MyRedPacketAty target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type.
    target.myRedPacketRvContent = Utils.findRequiredViewAsType(source, R.id.my_red_packet_rv_content, "field 'myRedPacketRvContent'", RecyclerView.class);
    target.myRedPacketSflRefresh = Utils.findRequiredViewAsType(source, R.id.my_red_packet_sfl_refresh, "field 'myRedPacketSflRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyRedPacketAty target = this.target;
    // Unbind is one-shot; a second call throws because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRedPacketRvContent = null;
    target.myRedPacketSflRefresh = null;
  }
}
