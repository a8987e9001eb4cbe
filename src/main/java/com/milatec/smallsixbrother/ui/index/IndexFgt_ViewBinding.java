/*
 * Connects IndexFgt's annotated fields and its click method to views under a given layout root,
 * and later releases them. The constructor looks up each id with Utils, which throws if a required
 * view is missing or has the wrong type, and stores the typed view in the fragment's field. For
 * the four clickable ids it wraps onViewClicked in a DebouncingOnClickListener, which suppresses
 * rapid repeat clicks, and keeps each of those views so unbind can remove its listener. unbind
 * clears the fragment's fields, and a second call throws.
 */
package com.milatec.smallsixbrother.ui.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class IndexFgt_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private IndexFgt target;

  private View indexTvLocationClickView;
  private View indexTvMessageClickView;
  private View indexTvSearchClickView;
  private View indexIncludeCartClickView;

  public IndexFgt_ViewBinding(final IndexFgt target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message when the id is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.index_tv_location, "field 'indexTvLocation' and method 'onViewClicked'");
    target.indexTvLocation = Utils.castView(view, R.id.index_tv_location, "field 'indexTvLocation'", TextView.class);
    indexTvLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.indexTvNewestMessage = Utils.findRequiredViewAsType(source, R.id.index_tv_newest_message, "field 'indexTvNewestMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.index_tv_message, "field 'indexTvMessage' and method 'onViewClicked'");
    target.indexTvMessage = Utils.castView(view, R.id.index_tv_message, "field 'indexTvMessage'", ImageView.class);
    indexTvMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_tv_search, "field 'indexTvSearch' and method 'onViewClicked'");
    target.indexTvSearch = Utils.castView(view, R.id.index_tv_search, "field 'indexTvSearch'", TextView.class);
    indexTvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.indexRvContent = Utils.findRequiredViewAsType(source, R.id.index_rv_content, "field 'indexRvContent'", RecyclerView.class);
    target.indexSrlRefresh = Utils.findRequiredViewAsType(source, R.id.index_srl_refresh, "field 'indexSrlRefresh'", SwipeRefreshLayout.class);
    target.indexIncludeLately = Utils.findRequiredViewAsType(source, R.id.index_include_lately, "field 'indexIncludeLately'", ConstraintLayout.class);
    target.latelyTvHorsemanStatus = Utils.findRequiredViewAsType(source, R.id.lately_tv_horseman_status, "field 'latelyTvHorsemanStatus'", TextView.class);
    target.latelyTvHorsemanDistance = Utils.findRequiredViewAsType(source, R.id.lately_tv_horseman_distance, "field 'latelyTvHorsemanDistance'", TextView.class);
    target.cartTvNumber = Utils.findRequiredViewAsType(source, R.id.cart_tv_number, "field 'cartTvNumber'", TextView.class);
    // The cart include has no field in the fragment, only the click method, so it is found without
    // a cast.
    view = Utils.findRequiredView(source, R.id.index_include_cart, "method 'onViewClicked'");
    indexIncludeCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IndexFgt target = this.target;
    // Guards against unbinding twice: the first call clears target, so any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexTvLocation = null;
    target.indexTvNewestMessage = null;
    target.indexTvMessage = null;
    target.indexTvSearch = null;
    target.indexRvContent = null;
    target.indexSrlRefresh = null;
    target.indexIncludeLately = null;
    target.latelyTvHorsemanStatus = null;
    target.latelyTvHorsemanDistance = null;
    target.cartTvNumber = null;

    // Removes the click listeners so these views no longer call into the released fragment, then
    // drops the view references.
    indexTvLocationClickView.setOnClickListener(null);
    indexTvLocationClickView = null;
    indexTvMessageClickView.setOnClickListener(null);
    indexTvMessageClickView = null;
    indexTvSearchClickView.setOnClickListener(null);
    indexTvSearchClickView = null;
    indexIncludeCartClickView.setOnClickListener(null);
    indexIncludeCartClickView = null;
  }
}
