/*
 * Binds the products screen's views to the fields of a ProductsAty and wires its clickable views
 * to that activity's single onViewClicked handler. The constructor looks up every view by id under
 * a root view, stores the ones the activity keeps as fields, and keeps each clickable view in its
 * own field so that unbind can later detach its listener. Binding must happen once before the
 * activity touches those fields; unbind clears both the activity's fields and the listeners, and
 * it can run only once.
 */
package com.milatec.smallsixbrother.ui.products;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class ProductsAty_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set to null by unbind, so a non-null value means the bindings are
     * still live.
     */
    private ProductsAty target;

    /**
     * One field per clickable view, kept only so unbind can remove the click listener it set; the
     * suffixes are used as they stand.
     */
    private View view7f080316;
    private View view7f080324;
    private View view7f080318;
    private View view7f0800a4;
    private View view7f080095;

    /**
     * Uses the window's decor view as the search root, so every id below must exist somewhere in
     * the activity's whole view tree.
     */
    public ProductsAty_ViewBinding(ProductsAty target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView fails with an exception if an id is absent, and the quoted description is
     * used in that error message; castView fails in the same way when the view's type does not
     * match.
     */
    public ProductsAty_ViewBinding(final ProductsAty target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.products_tv_search, "field 'productsTvSearch' and method 'onViewClicked'");
        target.productsTvSearch = Utils.castView(view, R.id.products_tv_search, "field 'productsTvSearch'", TextView.class);
        view7f080324 = view;
        // The debouncing listener drops repeat taps that arrive in quick succession, so a double
        // tap on search calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views bound without a listener are only assigned to fields; nothing is kept for them in
        // this class.
        target.productsRvBigClassify = Utils.findRequiredViewAsType(source, R.id.products_rv_big_classify, "field 'productsRvBigClassify'", RecyclerView.class);
        target.productsRvSmallClassify = Utils.findRequiredViewAsType(source, R.id.products_rv_small_classify, "field 'productsRvSmallClassify'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cart_iv_box, "field 'cartIvBox' and method 'onViewClicked'");
        target.cartIvBox = Utils.castView(view, R.id.cart_iv_box, "field 'cartIvBox'", ImageView.class);
        view7f080095 = view;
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
        view7f0800a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.productsConlayRoot = Utils.findRequiredViewAsType(source, R.id.products_conlay_root, "field 'productsConlayRoot'", ConstraintLayout.class);
        // The cart include and the back arrow are bound for clicks only, so the activity has no
        // field for them. All five listeners share onViewClicked, which must tell them apart by
        // the clicked view's id.
        view = Utils.findRequiredView(source, R.id.products_include_cart, "method 'onViewClicked'");
        view7f080316 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.products_iv_back, "method 'onViewClicked'");
        view7f080318 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ProductsAty target = this.target;
        // A second call to unbind fails here, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields keeps it from holding views after unbinding.
        target.productsTvSearch = null;
        target.productsRvBigClassify = null;
        target.productsRvSmallClassify = null;
        target.cartIvBox = null;
        target.cartTvCommodityNumber = null;
        target.cartTvTotalSum = null;
        target.cartTvShippingFee = null;
        target.cartTvSettleAccounts = null;
        target.productsConlayRoot = null;

        // Removing each listener drops its anonymous class's reference to the activity, so a view
        // that outlives the screen does not keep the activity alive.
        view7f080324.setOnClickListener(null);
        view7f080324 = null;
        view7f080095.setOnClickListener(null);
        view7f080095 = null;
        view7f0800a4.setOnClickListener(null);
        view7f0800a4 = null;
        view7f080316.setOnClickListener(null);
        view7f080316 = null;
        view7f080318.setOnClickListener(null);
        view7f080318 = null;
    }
}
