/*
 * Connects MineFgt's @BindView fields and its setting-icon click handler to views from the
 * fragment's layout, and releases them. The constructor looks up each view by id, casts it to the
 * field's type and keeps the setting view so its listener can be detached later; unbind clears the
 * target and every field and works only once.
 */
package com.milatec.smallsixbrother.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class MineFgt_ViewBinding implements Unbinder {
  private MineFgt target;

  private View mineIvSettingView;

  public MineFgt_ViewBinding(final MineFgt target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.mine_iv_setting, "field 'mineIvSetting' and method 'onViewClicked'");
    target.mineIvSetting = Utils.castView(view, R.id.mine_iv_setting, "field 'mineIvSetting'", ImageView.class);
    mineIvSettingView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mineRvContent = Utils.findRequiredViewAsType(source, R.id.mine_rv_content, "field 'mineRvContent'", RecyclerView.class);
    target.mineIncludeLately = Utils.findRequiredViewAsType(source, R.id.mine_include_lately, "field 'mineIncludeLately'", ConstraintLayout.class);
    target.latelyTvHorsemanStatus = Utils.findRequiredViewAsType(source, R.id.lately_tv_horseman_status, "field 'latelyTvHorsemanStatus'", TextView.class);
    target.latelyTvHorsemanDistance = Utils.findRequiredViewAsType(source, R.id.lately_tv_horseman_distance, "field 'latelyTvHorsemanDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    MineFgt target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineIvSetting = null;
    target.mineRvContent = null;
    target.mineIncludeLately = null;
    target.latelyTvHorsemanStatus = null;
    target.latelyTvHorsemanDistance = null;

    // Removing the listener drops the setting view's reference to the fragment held by the
    // anonymous click listener.
    mineIvSettingView.setOnClickListener(null);
    mineIvSettingView = null;
  }
}
