/*
 * Abstract base for commodity items used as multi-item entries. It declares three style flags as
 * separate powers of two (1, 16 and 256) and leaves the item-type method to subclasses.
 */
package com.milatec.smallsixbrother.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class BaseCommodityBean implements MultiItemEntity {
    /**
     * 无规格、无多个数量
     */
    public static final int COMMODY_STYLE_DEFAULT                   = 1<<0;
    /**
     * 有多个数量，无规格，例如：购物车商品
     */
    public static final int COMMODY_STYLE_MORE_NUMBER               = 1<<4;
    /**
     * 有多个规格，无数量
     */
    public static final int COMMODY_STYLE_MORE_SPECIFICATION        = 1<<8;

}
