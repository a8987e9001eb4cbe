package com.milatec.tab.control.navigation;

/**
 * Tap on an entry of a {@link FlipNavigationView}.
 */
public interface OnNavigationClickListener {

    /**
     * @param position index of the tapped entry in the list given to setData
     */
    void onNavigationClick(int position);
}
