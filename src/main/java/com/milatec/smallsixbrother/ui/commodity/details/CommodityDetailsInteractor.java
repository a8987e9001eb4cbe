/*
 * Declares the network calls behind the commodity details screen, for both normal and seckill
 * goods, and the callback interface through which each call reports back. No call returns a value;
 * every result or error arrives through the OnFinishedListener passed in.
 */
package com.milatec.smallsixbrother.ui.commodity.details;

import com.milatec.smallsixbrother.bean.goods.CommodityDetailsBean;
import com.milatec.smallsixbrother.bean.goods.GetSeckillGoodsSkuBean;

/**
 * 商品详情触发事件接口。
 *
 */
public interface CommodityDetailsInteractor {

    /**
     * 普通商品详情/商品收藏/添加购物车
     */
    void goodsDetail(String m_id, String goods_id, OnFinishedListener onFinishedListener);

    /**
     * quantity, add_type and goods_attr_ids are plain strings that are sent as request values.
     */
    void addToCart(String m_id, String goods_id, String quantity, String add_type, String goods_attr_ids, OnFinishedListener onFinishedListener);

    /**
     * The presenter passes the commodity's current is_coll value here, unchanged.
     */
    void doCollect(String m_id, String goods_id, String is_coll, OnFinishedListener onFinishedListener);

    /**
     * 秒杀商品详情/商品收藏/添加购物车
     */
    void getSeckillGoodsDetails(String m_id, String seckill_list_id, String goods_id, OnFinishedListener onFinishedListener);

    /**
     * Seckill counterpart of addToCart, identified by the seckill list id and seckill goods id
     * instead of goods_id.
     */
    void addSkillGoodsToCart(String m_id, String skill_list_id, String skill_goods_id, String quantity, String add_type, String goods_attr_ids, OnFinishedListener onFinishedListener);

    /**
     * 获取秒杀商品规格
     *
     * @param goods_id        商品id
     * @param seckill_list_id 秒杀列表id
     * @param goods_attr_ids  商品属性id，多个逗号分隔
     */
    void getSeckillGoodsSku(String goods_id, String seckill_list_id, String goods_attr_ids,OnFinishedListener onFinishedListener);

    /**
     * Both details calls report through onDetailsSucceed, and both cart calls through
     * onAddToCartSucceed. A failure of any call goes to onDefaultError.
     */
    interface OnFinishedListener {
        void onDetailsSucceed(CommodityDetailsBean commodityDetailsBean);

        void onCollectSucceed(String message);

        void onAddToCartSucceed(String message);

        void onSeckillGoodsSkuSucceed(GetSeckillGoodsSkuBean getSeckillGoodsSkuBean);

        /**
         * 错误信息处理
         *
         * @param isToastHint 是否开启数据请求错误提示
         * @param message     返回信息
         */
        void onDefaultError(boolean isToastHint, String message);
    }
}
