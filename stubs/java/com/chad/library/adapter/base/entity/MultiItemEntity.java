/* Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (only the members this app calls):
 * an item that tells BaseMultiItemQuickAdapter which of its registered layouts to use. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    /**
     * @return the view type registered with {@code BaseMultiItemQuickAdapter.addItemType}
     */
    int getItemType();
}
