/*
 * Links MessageDetailsAty's title, time and web view fields to the views with those ids under a
 * root view. Lookup throws if a view is missing or not of the declared type. unbind clears all
 * three fields and may only be called once.
 */
package com.milatec.smallsixbrother.ui.mine.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.view.MeasureWebView;

public class MessageDetailsAty_ViewBinding implements Unbinder {
  private MessageDetailsAty target;

  @UiThread
  public MessageDetailsAty_ViewBinding(MessageDetailsAty target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailsAty_ViewBinding(MessageDetailsAty target, View source) {
    this.target = target;

    target.messageDetailsTvTitle = Utils.findRequiredViewAsType(source, R.id.message_details_tv_title, "field 'messageDetailsTvTitle'", TextView.class);
    target.messageDetailsTvTime = Utils.findRequiredViewAsType(source, R.id.message_details_tv_time, "field 'messageDetailsTvTime'", TextView.class);
    // The type check requires this view to be a MeasureWebView, not just any WebView.
    target.messageDetailsMwvContent = Utils.findRequiredViewAsType(source, R.id.message_details_mwv_content, "field 'messageDetailsMwvContent'", MeasureWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailsAty target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageDetailsTvTitle = null;
    target.messageDetailsTvTime = null;
    target.messageDetailsMwvContent = null;
  }
}
