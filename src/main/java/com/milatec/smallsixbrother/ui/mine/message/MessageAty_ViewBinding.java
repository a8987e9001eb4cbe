/*
 * Links MessageAty's list and refresh-layout fields to the views with those ids under a root view,
 * throwing if either is missing or of the wrong type. unbind clears both fields and throws if
 * called a second time.
 */
package com.milatec.smallsixbrother.ui.mine.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class MessageAty_ViewBinding implements Unbinder {
  private MessageAty target;

  @UiThread
  public MessageAty_ViewBinding(MessageAty target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageAty_ViewBinding(MessageAty target, View source) {
    this.target = target;

    target.messageRvContent = Utils.findRequiredViewAsType(source, R.id.message_rv_content, "field 'messageRvContent'", RecyclerView.class);
    target.messageSrlRefresh = Utils.findRequiredViewAsType(source, R.id.message_srl_refresh, "field 'messageSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAty target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageRvContent = null;
    target.messageSrlRefresh = null;
  }
}
