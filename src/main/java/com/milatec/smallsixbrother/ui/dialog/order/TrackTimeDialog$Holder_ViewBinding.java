/*
 * Looks up the tracking dialog's title, back button and timeline list by id and stores them in the
 * holder. On unbind it clears them. Each lookup throws if the view is absent or of another type.
 */
package com.milatec.smallsixbrother.ui.dialog.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class TrackTimeDialog$Holder_ViewBinding implements Unbinder {
  private TrackTimeDialog.Holder target;

  public TrackTimeDialog$Holder_ViewBinding(TrackTimeDialog.Holder target, View source) {
    this.target = target;

    target.trackTimeTvTitle = Utils.findRequiredViewAsType(source, R.id.track_time_tv_title, "field 'trackTimeTvTitle'", TextView.class);
    target.trackTimeIvBack = Utils.findRequiredViewAsType(source, R.id.track_time_iv_back, "field 'trackTimeIvBack'", ImageView.class);
    target.trackTimeRvContent = Utils.findRequiredViewAsType(source, R.id.track_time_rv_content, "field 'trackTimeRvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TrackTimeDialog.Holder target = this.target;
    // The first unbind nulls the target, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trackTimeTvTitle = null;
    target.trackTimeIvBack = null;
    target.trackTimeRvContent = null;
  }
}
