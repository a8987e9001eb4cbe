package com.milatec.tab.control.banner.listener;

/**
 * Tap on a banner page.
 */
public interface OnItemClickListener {

    /**
     * @param position index of the tapped page in the banner's data list
     */
    void onItemClick(int position);
}
