package com.milatec.tab.control.banner.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One page of a {@link com.milatec.tab.control.banner.ConvenientBanner}. The constructor hands the
 * page view to {@link #initView(View)} so subclasses find their child views once; the banner then
 * calls {@link #updateUI(Object)} with the page's data each time the page is bound.
 *
 * @param <T> page data type
 */
public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
    }

    /**
     * Finds the page's child views; called from the constructor.
     */
    protected abstract void initView(View itemView);

    /**
     * Shows one page's data.
     */
    public abstract void updateUI(T data);
}
