/*
 * Contract for a listener registry that passes each cart total or list-refresh notification on to
 * every registered listener.
 */
package com.milatec.smallsixbrother.cart_commodity_info;

import com.milatec.smallsixbrother.bean.goods.GetCartTotalBean;

public interface CartCommodityInfoManager {

    void add(CartCommodityInfo info);

    void remove(CartCommodityInfo info);

    void clear();

    /**
     * 通知购物车统计数量刷新
     */
    void notificationCartTotalRefresh(GetCartTotalBean bean);

    /**
     * 通知购物车列表刷新
     */
    void notificationCartRefresh();
}
