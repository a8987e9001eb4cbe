/*
 * Listener contract for cart screens: receives the latest cart total, or a signal to reload the
 * list.
 */
package com.milatec.smallsixbrother.cart_commodity_info;

import com.milatec.smallsixbrother.bean.goods.GetCartTotalBean;

public interface CartCommodityInfo {

    /**
     * 购物车统计数值刷新
     */
    void cartTotal(GetCartTotalBean bean);

    /**
     * 购物车列表刷新
     */
    void cartListRefresh();
}
