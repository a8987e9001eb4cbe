/*
 * Keeps listeners in an insertion-ordered list and calls each one in turn, in that order, on every
 * notification.
 */
package com.milatec.smallsixbrother.cart_commodity_info;

import com.milatec.smallsixbrother.bean.goods.GetCartTotalBean;

import java.util.ArrayList;
import java.util.List;

public class CartCommodityInfoManagerImpl implements CartCommodityInfoManager {

    private List<CartCommodityInfo> infoList;

    {
        infoList = new ArrayList<>();
    }

    @Override
    public void add(CartCommodityInfo info) {
        // Duplicates are kept, so a listener added twice is called twice, and remove drops only
        // its first copy.
        infoList.add(info);
    }

    @Override
    public void clear() {
        infoList.clear();
    }

    @Override
    public void remove(CartCommodityInfo info) {
        infoList.remove(info);
    }

    @Override
    public void notificationCartTotalRefresh(GetCartTotalBean bean) {
        // Size is read once before the loop, so a listener must not unregister itself while being
        // notified.
        int size = infoList.size();
        for (int i = 0; i < size; i++)
            infoList.get(i).cartTotal(bean);
    }

    @Override
    public void notificationCartRefresh() {
        int size = infoList.size();
        for (int i = 0; i < size; i++)
            infoList.get(i).cartListRefresh();
    }
}
