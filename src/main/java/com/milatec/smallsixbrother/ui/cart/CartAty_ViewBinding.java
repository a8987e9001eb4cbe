/*
 * Binds CartAty's view fields to views found in a layout and routes clicks on the all-select text
 * and the function button to onViewClicked through debouncing listeners. The one-argument
 * constructor searches the activity's decor view. unbind clears every field and listener and may
 * run only once.
 */
package com.milatec.smallsixbrother.ui.cart;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class CartAty_ViewBinding implements Unbinder {
  private CartAty target;

  private View cartTvAllSelectView;

  private View cartTvFunctionBtnView;

  @UiThread
  public CartAty_ViewBinding(CartAty target) {
    // Searches the whole window, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartAty_ViewBinding(final CartAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.cartRvContent = Utils.findRequiredViewAsType(source, R.id.cart_rv_content, "field 'cartRvContent'", RecyclerView.class);
    target.cartGroupConsole = Utils.findRequiredViewAsType(source, R.id.cart_group_console, "field 'cartGroupConsole'", Group.class);
    view = Utils.findRequiredView(source, R.id.cart_tv_all_select, "field 'cartTvAllSelect' and method 'onViewClicked'");
    target.cartTvAllSelect = Utils.castView(view, R.id.cart_tv_all_select, "field 'cartTvAllSelect'", TextView.class);
    // The raw view is kept so unbind can detach its listener after the target's field is cleared.
    cartTvAllSelectView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap on delete or
    // settle reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cartTvTotal = Utils.findRequiredViewAsType(source, R.id.cart_tv_total, "field 'cartTvTotal'", TextView.class);
    target.cartTvFreight = Utils.findRequiredViewAsType(source, R.id.cart_tv_freight, "field 'cartTvFreight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cart_tv_function_btn, "field 'cartTvFunctionBtn' and method 'onViewClicked'");
    target.cartTvFunctionBtn = Utils.castView(view, R.id.cart_tv_function_btn, "field 'cartTvFunctionBtn'", TextView.class);
    cartTvFunctionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartAty target = this.target;
    // A second unbind throws, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cartRvContent = null;
    target.cartGroupConsole = null;
    target.cartTvAllSelect = null;
    target.cartTvTotal = null;
    target.cartTvFreight = null;
    target.cartTvFunctionBtn = null;

    // Clearing the listeners drops the references to target held by the anonymous listener
    // classes.
    cartTvAllSelectView.setOnClickListener(null);
    cartTvAllSelectView = null;
    cartTvFunctionBtnView.setOnClickListener(null);
    cartTvFunctionBtnView = null;
  }
}
