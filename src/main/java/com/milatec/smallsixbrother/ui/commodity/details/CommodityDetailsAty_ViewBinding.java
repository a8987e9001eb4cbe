/*
 * Wires a commodity details screen to its layout with ButterKnife. The constructor looks up
 * sixteen views by id and stores them in the screen's fields. Six of them (collect, minus, plus,
 * select specification, cart box and settle accounts) get a debouncing click listener that
 * forwards to the screen's onViewClicked. The view references kept here let unbind detach those
 * listeners later. unbind undoes both steps and may be called only once per binding.
 */
package com.milatec.smallsixbrother.ui.commodity.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.view.MeasureWebView;
import com.milatec.tab.control.banner.ConvenientBanner;

public class CommodityDetailsAty_ViewBinding implements Unbinder {
  /**
   * The bound screen. unbind sets it to null, which is how a second unbind call is detected.
   */
  private CommodityDetailsAty target;

  /**
   * Holds the collect view so unbind can clear its click listener. The five fields below do the
   * same for minus, plus, select specification, cart box and settle accounts.
   */
  private View view7f0800cf;

  private View view7f0800cc;

  private View view7f0800cd;

  private View view7f0800d5;

  private View view7f080095;

  private View view7f0800a4;

  /**
   * Binds against the window's decor view, so the screen's layout must already be set; otherwise
   * the required lookups below find nothing and throw.
   */
  public CommodityDetailsAty_ViewBinding(CommodityDetailsAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id, or a view of another type, makes ButterKnife throw, so
   * the layout must contain every id used here with the matching class.
   */
  public CommodityDetailsAty_ViewBinding(final CommodityDetailsAty target, View source) {
    this.target = target;

    // Reused for each clickable view. It keeps the untyped view long enough both to cast it into
    // the screen's field and to attach the listener.
    View view;
    target.commodityDetailsIvCover = Utils.findRequiredViewAsType(source, R.id.commodity_details_iv_cover, "field 'commodityDetailsIvCover'", ConvenientBanner.class);
    target.commodityDetailsTvName = Utils.findRequiredViewAsType(source, R.id.commodity_details_tv_name, "field 'commodityDetailsTvName'", TextView.class);
    target.commodityDetailsTvSales = Utils.findRequiredViewAsType(source, R.id.commodity_details_tv_sales, "field 'commodityDetailsTvSales'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commodity_details_tv_collect, "field 'commodityDetailsTvCollect' and method 'onViewClicked'");
    target.commodityDetailsTvCollect = Utils.castView(view, R.id.commodity_details_tv_collect, "field 'commodityDetailsTvCollect'", TextView.class);
    view7f0800cf = view;
    // All six listeners call the same onViewClicked, so that method must tell the buttons apart by
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commodityDetailsTvPrice = Utils.findRequiredViewAsType(source, R.id.commodity_details_tv_price, "field 'commodityDetailsTvPrice'", TextView.class);
    target.commodityDetailsTvVipPrice = Utils.findRequiredViewAsType(source, R.id.commodity_details_tv_vip_price, "field 'commodityDetailsTvVipPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commodity_details_iv_minus, "field 'commodityDetailsIvMinus' and method 'onViewClicked'");
    target.commodityDetailsIvMinus = Utils.castView(view, R.id.commodity_details_iv_minus, "field 'commodityDetailsIvMinus'", ImageView.class);
    view7f0800cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commodityDetailsTvNumber = Utils.findRequiredViewAsType(source, R.id.commodity_details_tv_number, "field 'commodityDetailsTvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commodity_details_iv_plus, "field 'commodityDetailsIvPlus' and method 'onViewClicked'");
    target.commodityDetailsIvPlus = Utils.castView(view, R.id.commodity_details_iv_plus, "field 'commodityDetailsIvPlus'", ImageView.class);
    view7f0800cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_details_tv_select_specification, "field 'commodityDetailsTvSelectSpecification' and method 'onViewClicked'");
    target.commodityDetailsTvSelectSpecification = Utils.castView(view, R.id.commodity_details_tv_select_specification, "field 'commodityDetailsTvSelectSpecification'", TextView.class);
    view7f0800d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The details view is bound as MeasureWebView, so the layout must declare that class for this
    // id.
    target.commodityDetailsMwvDetails = Utils.findRequiredViewAsType(source, R.id.commodity_details_mwv_details, "field 'commodityDetailsMwvDetails'", MeasureWebView.class);
    // The cart bar views from here on share the cart_ prefix. Cart box and settle accounts are
    // clickable; the count, total and shipping fee are display only.
    view = Utils.findRequiredView(source, R.id.cart_iv_box, "field 'cartIvBox' and method 'onViewClicked'");
    target.cartIvBox = Utils.castView(view, R.id.cart_iv_box, "field 'cartIvBox'", ImageView.class);
    view7f080095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cartTvCommodityNumber = Utils.findRequiredViewAsType(source, R.id.cart_tv_commodity_number, "field 'cartTvCommodityNumber'", TextView.class);
    target.cartTvTotalSum = Utils.findRequiredViewAsType(source, R.id.cart_tv_total_sum, "field 'cartTvTotalSum'", TextView.class);
    target.cartTvShippingFee = Utils.findRequiredViewAsType(source, R.id.cart_tv_shipping_fee, "field 'cartTvShippingFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cart_tv_settle_accounts, "field 'cartTvSettleAccounts' and method 'onViewClicked'");
    target.cartTvSettleAccounts = Utils.castView(view, R.id.cart_tv_settle_accounts, "field 'cartTvSettleAccounts'", TextView.class);
    view7f0800a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target first so the check and all the clearing below act on one reference.
    CommodityDetailsAty target = this.target;
    // A second unbind finds the target already null and fails here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commodityDetailsIvCover = null;
    target.commodityDetailsTvName = null;
    target.commodityDetailsTvSales = null;
    target.commodityDetailsTvCollect = null;
    target.commodityDetailsTvPrice = null;
    target.commodityDetailsTvVipPrice = null;
    target.commodityDetailsIvMinus = null;
    target.commodityDetailsTvNumber = null;
    target.commodityDetailsIvPlus = null;
    target.commodityDetailsTvSelectSpecification = null;
    target.commodityDetailsMwvDetails = null;
    target.cartIvBox = null;
    target.cartTvCommodityNumber = null;
    target.cartTvTotalSum = null;
    target.cartTvShippingFee = null;
    target.cartTvSettleAccounts = null;

    // Removing the listeners stops these views from calling onViewClicked on a screen that has
    // been unbound, and drops the listeners' hold on it.
    view7f0800cf.setOnClickListener(null);
    view7f0800cf = null;
    view7f0800cc.setOnClickListener(null);
    view7f0800cc = null;
    view7f0800cd.setOnClickListener(null);
    view7f0800cd = null;
    view7f0800d5.setOnClickListener(null);
    view7f0800d5 = null;
    view7f080095.setOnClickListener(null);
    view7f080095 = null;
    view7f0800a4.setOnClickListener(null);
    view7f0800a4 = null;
  }
}
