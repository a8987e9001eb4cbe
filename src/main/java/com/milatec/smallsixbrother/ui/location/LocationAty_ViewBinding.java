/*
 * Binds LocationAty's RecyclerView field from a root view, which is the window's decor view by
 * default. unbind clears the field, and a second unbind throws IllegalStateException.
 */
package com.milatec.smallsixbrother.ui.location;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class LocationAty_ViewBinding implements Unbinder {
  private LocationAty target;

  @UiThread
  public LocationAty_ViewBinding(LocationAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationAty_ViewBinding(LocationAty target, View source) {
    this.target = target;

    target.locationRvContent = Utils.findRequiredViewAsType(source, R.id.location_rv_content, "field 'locationRvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationAty target = this.target;
    // Clearing target first makes any later unbind call fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationRvContent = null;
  }
}
