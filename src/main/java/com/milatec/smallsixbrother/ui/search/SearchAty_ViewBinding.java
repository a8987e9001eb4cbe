/*
 * Binds SearchAty's five annotated views by finding them under a root view and storing them in the
 * activity's fields. It also routes the back and search buttons to onViewClicked through
 * debouncing listeners. unbind reverses this exactly once: it nulls the fields, detaches the two
 * listeners and throws if called again.
 */
package com.milatec.smallsixbrother.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class SearchAty_ViewBinding implements Unbinder {
  private SearchAty target;

  /**
   * Click-wired views are kept so unbind can remove their listeners after the activity fields are
   * nulled.
   */
  private View searchIvBackView;
  private View searchTvSearchView;

  public SearchAty_ViewBinding(SearchAty target) {
    // Without an explicit root, the activity window's decor view is searched, which covers the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAty_ViewBinding(final SearchAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.search_iv_back, "field 'searchIvBack' and method 'onViewClicked'");
    target.searchIvBack = Utils.castView(view, R.id.search_iv_back, "field 'searchIvBack'", ImageView.class);
    searchIvBackView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so one tap triggers one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchEdtInput = Utils.findRequiredViewAsType(source, R.id.search_edt_input, "field 'searchEdtInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_tv_search, "field 'searchTvSearch' and method 'onViewClicked'");
    target.searchTvSearch = Utils.castView(view, R.id.search_tv_search, "field 'searchTvSearch'", TextView.class);
    searchTvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchRvShortcut = Utils.findRequiredViewAsType(source, R.id.search_rv_shortcut, "field 'searchRvShortcut'", RecyclerView.class);
    target.searchSrlRefresh = Utils.findRequiredViewAsType(source, R.id.search_srl_refresh, "field 'searchSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchAty target = this.target;
    // Nulling target makes unbind single-use; a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchIvBack = null;
    target.searchEdtInput = null;
    target.searchTvSearch = null;
    target.searchRvShortcut = null;
    target.searchSrlRefresh = null;

    // Detaching the listeners stops the views from holding the anonymous classes that reference
    // the activity.
    searchIvBackView.setOnClickListener(null);
    searchIvBackView = null;
    searchTvSearchView.setOnClickListener(null);
    searchTvSearchView = null;
  }
}
