/*
 * Binds the commodity list screen's views into fields of CommodityListAty and sends taps on eight
 * views to its single onViewClicked(View) handler, following ButterKnife's Unbinder contract. The
 * constructor looks up each view by ID in the source tree and casts it to the field's declared
 * type. For each clickable view it also keeps the raw View in a private field and installs a
 * debouncing listener. unbind() may run only once: it nulls every field it set on the target, then
 * detaches and drops each listener, so the views no longer reach the activity through them.
 */
package com.milatec.smallsixbrother.ui.commodity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

/**
 * Holds the bound activity until unbind(), plus the eight click-bound views so their listeners can
 * be removed later.
 */
public class CommodityListAty_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(). A null here means the bindings are already
   * cleared, and unbind() uses that to reject a second call.
   */
  private CommodityListAty target;

  /**
   * Click-bound views are kept apart from the target's typed fields because
   * commodity_list_include_cart has no target field. unbind() still needs every one of them to
   * detach its listener.
   */
  private View commodityListTvSearchView;

  private View commodityListTvSynthesizeView;

  private View commodityListTvSalesView;

  private View commodityListGroupPriceView;

  private View commodityListIvBackView;

  private View cartIvBoxView;

  private View cartTvSettleAccountsView;

  private View commodityListIncludeCartView;

  /**
   * Uses the window's decor view as the root, so every ID must exist somewhere in the activity's
   * full layout. The content view therefore has to be set before this runs.
   */
  public CommodityListAty_ViewBinding(CommodityListAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its ID is absent, so a layout that drops any listed ID fails at
   * bind time instead of leaving a null field. The description strings only feed those error
   * messages.
   */
  public CommodityListAty_ViewBinding(final CommodityListAty target, View source) {
    this.target = target;

    target.commodityListConlayRoot = Utils.findRequiredViewAsType(source, R.id.commodity_list_conlay_root, "field 'commodityListConlayRoot'", ConstraintLayout.class);
    View view;
    // For views that are both fields and click targets, the raw View is fetched once. castView
    // then checks its type before it is assigned to the field.
    view = Utils.findRequiredView(source, R.id.commodity_list_tv_search, "field 'commodityListTvSearch' and method 'onViewClicked'");
    target.commodityListTvSearch = Utils.castView(view, R.id.commodity_list_tv_search, "field 'commodityListTvSearch'", TextView.class);
    commodityListTvSearchView = view;
    // The debouncing listener ignores a click that arrives before it re-enables itself on the main
    // thread, so a rapid double tap reaches onViewClicked once. All eight handlers share that one
    // method, which tells the views apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commodityListGroupRank = Utils.findRequiredViewAsType(source, R.id.commodity_list_group_rank, "field 'commodityListGroupRank'", Group.class);
    view = Utils.findRequiredView(source, R.id.commodity_list_tv_synthesize, "field 'commodityListTvSynthesize' and method 'onViewClicked'");
    target.commodityListTvSynthesize = Utils.castView(view, R.id.commodity_list_tv_synthesize, "field 'commodityListTvSynthesize'", TextView.class);
    commodityListTvSynthesizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_list_tv_sales, "field 'commodityListTvSales' and method 'onViewClicked'");
    target.commodityListTvSales = Utils.castView(view, R.id.commodity_list_tv_sales, "field 'commodityListTvSales'", TextView.class);
    commodityListTvSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_list_group_price, "field 'commodityListGroupPrice' and method 'onViewClicked'");
    target.commodityListGroupPrice = Utils.castView(view, R.id.commodity_list_group_price, "field 'commodityListGroupPrice'", Group.class);
    commodityListGroupPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commodityListTvPrice = Utils.findRequiredViewAsType(source, R.id.commodity_list_tv_price, "field 'commodityListTvPrice'", TextView.class);
    target.commodityListIvPriceIcon = Utils.findRequiredViewAsType(source, R.id.commodity_list_iv_price_icon, "field 'commodityListIvPriceIcon'", ImageView.class);
    target.commodityListRvContent = Utils.findRequiredViewAsType(source, R.id.commodity_list_rv_content, "field 'commodityListRvContent'", RecyclerView.class);
    target.commodityListSrlRefresh = Utils.findRequiredViewAsType(source, R.id.commodity_list_srl_refresh, "field 'commodityListSrlRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.commodity_list_iv_back, "field 'commodityListIvBack' and method 'onViewClicked'");
    target.commodityListIvBack = Utils.castView(view, R.id.commodity_list_iv_back, "field 'commodityListIvBack'", ImageView.class);
    commodityListIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cart_iv_box, "field 'cartIvBox' and method 'onViewClicked'");
    target.cartIvBox = Utils.castView(view, R.id.cart_iv_box, "field 'cartIvBox'", ImageView.class);
    cartIvBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cartTvCommodityNumber = Utils.findRequiredViewAsType(source, R.id.cart_tv_commodity_number, "field 'cartTvCommodityNumber'", TextView.class);
    target.cartTvTotalSum = Utils.findRequiredViewAsType(source, R.id.cart_tv_total_sum, "field 'cartTvTotalSum'", TextView.class);
    target.cartTvShippingFee = Utils.findRequiredViewAsType(source, R.id.cart_tv_shipping_fee, "field 'cartTvShippingFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cart_tv_settle_accounts, "field 'cartTvSettleAccounts' and method 'onViewClicked'");
    target.cartTvSettleAccounts = Utils.castView(view, R.id.cart_tv_settle_accounts, "field 'cartTvSettleAccounts'", TextView.class);
    cartTvSettleAccountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This include only carries the click handler, so it is looked up as a plain View with no
    // target field and no cast.
    commodityListIncludeCartView = Utils.findRequiredView(source, R.id.commodity_list_include_cart, "method 'onViewClicked'");
    commodityListIncludeCartView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be cleared at once, so a second call sees null and
    // throws IllegalStateException instead of nulling the fields again.
    CommodityListAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields stops the activity from keeping views after unbinding; any
    // activity code that reads them afterwards gets null.
    target.commodityListConlayRoot = null;
    target.commodityListTvSearch = null;
    target.commodityListGroupRank = null;
    target.commodityListTvSynthesize = null;
    target.commodityListTvSales = null;
    target.commodityListGroupPrice = null;
    target.commodityListTvPrice = null;
    target.commodityListIvPriceIcon = null;
    target.commodityListRvContent = null;
    target.commodityListSrlRefresh = null;
    target.commodityListIvBack = null;
    target.cartIvBox = null;
    target.cartTvCommodityNumber = null;
    target.cartTvTotalSum = null;
    target.cartTvShippingFee = null;
    target.cartTvSettleAccounts = null;

    // Removing each listener drops the reference from the view to the anonymous class, which
    // captures the activity. The stored View reference is then dropped too.
    commodityListTvSearchView.setOnClickListener(null);
    commodityListTvSearchView = null;
    commodityListTvSynthesizeView.setOnClickListener(null);
    commodityListTvSynthesizeView = null;
    commodityListTvSalesView.setOnClickListener(null);
    commodityListTvSalesView = null;
    commodityListGroupPriceView.setOnClickListener(null);
    commodityListGroupPriceView = null;
    commodityListIvBackView.setOnClickListener(null);
    commodityListIvBackView = null;
    cartIvBoxView.setOnClickListener(null);
    cartIvBoxView = null;
    cartTvSettleAccountsView.setOnClickListener(null);
    cartTvSettleAccountsView = null;
    commodityListIncludeCartView.setOnClickListener(null);
    commodityListIncludeCartView = null;
  }
}
