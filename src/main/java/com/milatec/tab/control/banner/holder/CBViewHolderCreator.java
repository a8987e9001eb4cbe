package com.milatec.tab.control.banner.holder;

import android.view.View;

/**
 * Tells a {@link com.milatec.tab.control.banner.ConvenientBanner} which layout its pages use and
 * how to wrap an inflated page in a {@link Holder}.
 */
public interface CBViewHolderCreator {

    /**
     * @param itemView a page inflated from {@link #getLayoutId()}
     */
    Holder createHolder(View itemView);

    /**
     * @return layout resource of one page
     */
    int getLayoutId();
}
