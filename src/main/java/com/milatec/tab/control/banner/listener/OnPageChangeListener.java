package com.milatec.tab.control.banner.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll and page events of a banner. The first two are the pager RecyclerView's own scroll
 * callbacks; {@link #onPageSelected(int)} follows when a scroll settles on another page.
 */
public interface OnPageChangeListener {

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    /**
     * @param index index of the page now shown, in the banner's data list
     */
    void onPageSelected(int index);
}
