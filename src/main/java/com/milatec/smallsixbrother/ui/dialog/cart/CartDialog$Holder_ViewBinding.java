/*
 * Binds the eight view fields of a CartDialog.Holder to the views under a source view, and clears
 * them again. The constructor looks up each id under source and casts it to the field's widget
 * type. unbind nulls the same fields and may run only once per binding.
 */
package com.milatec.smallsixbrother.ui.dialog.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class CartDialog$Holder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null marks the bindings as already cleared.
   */
  private CartDialog.Holder target;

  @UiThread
  public CartDialog$Holder_ViewBinding(CartDialog.Holder target, View source) {
    this.target = target;

    // The quoted field name goes into the exception message when a required view is missing or has
    // the wrong type.
    target.cartTvTitle = Utils.findRequiredViewAsType(source, R.id.cart_tv_title, "field 'cartTvTitle'", TextView.class);
    target.cartTvClearCart = Utils.findRequiredViewAsType(source, R.id.cart_tv_clear_cart, "field 'cartTvClearCart'", TextView.class);
    target.cartRvContent = Utils.findRequiredViewAsType(source, R.id.cart_rv_content, "field 'cartRvContent'", RecyclerView.class);
    target.cartIvBox = Utils.findRequiredViewAsType(source, R.id.cart_iv_box, "field 'cartIvBox'", ImageView.class);
    target.cartTvCommodityNumber = Utils.findRequiredViewAsType(source, R.id.cart_tv_commodity_number, "field 'cartTvCommodityNumber'", TextView.class);
    target.cartTvTotalSum = Utils.findRequiredViewAsType(source, R.id.cart_tv_total_sum, "field 'cartTvTotalSum'", TextView.class);
    target.cartTvShippingFee = Utils.findRequiredViewAsType(source, R.id.cart_tv_shipping_fee, "field 'cartTvShippingFee'", TextView.class);
    target.cartTvSettleAccounts = Utils.findRequiredViewAsType(source, R.id.cart_tv_settle_accounts, "field 'cartTvSettleAccounts'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartDialog.Holder target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, so a later unbind hits the check above.
    this.target = null;

    target.cartTvTitle = null;
    target.cartTvClearCart = null;
    target.cartRvContent = null;
    target.cartIvBox = null;
    target.cartTvCommodityNumber = null;
    target.cartTvTotalSum = null;
    target.cartTvShippingFee = null;
    target.cartTvSettleAccounts = null;
  }
}
