/*
 * Looks up the cancel-order dialog's title, back button, reason list and confirm button by id and
 * assigns them to the holder. On unbind it nulls them again. Each lookup throws if the id is
 * missing or the view is not of the expected class.
 */
package com.milatec.smallsixbrother.ui.dialog.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class CancelOrderDialog$Holder_ViewBinding implements Unbinder {
  private CancelOrderDialog.Holder target;

  public CancelOrderDialog$Holder_ViewBinding(CancelOrderDialog.Holder target, View source) {
    this.target = target;

    target.cancelOrderTvTitle = Utils.findRequiredViewAsType(source, R.id.cancel_order_tv_title, "field 'cancelOrderTvTitle'", TextView.class);
    target.cancelOrderIvBack = Utils.findRequiredViewAsType(source, R.id.cancel_order_iv_back, "field 'cancelOrderIvBack'", ImageView.class);
    target.cancelOrderRvContent = Utils.findRequiredViewAsType(source, R.id.cancel_order_rv_content, "field 'cancelOrderRvContent'", RecyclerView.class);
    target.cancelOrderTvConfirm = Utils.findRequiredViewAsType(source, R.id.cancel_order_tv_confirm, "field 'cancelOrderTvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    CancelOrderDialog.Holder target = this.target;
    // The target is cleared on the first unbind, so calling unbind twice throws rather than
    // passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelOrderTvTitle = null;
    target.cancelOrderIvBack = null;
    target.cancelOrderRvContent = null;
    target.cancelOrderTvConfirm = null;
  }
}
