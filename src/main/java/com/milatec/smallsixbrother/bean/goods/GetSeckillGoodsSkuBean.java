/*
 * Holds one seckill entry for a chosen specification combination as text fields with getters and
 * setters. Values are stored and returned unchanged, and any field never set stays null.
 */
package com.milatec.smallsixbrother.bean.goods;

/**
 * One seckill goods entry for a specification combination. The stock is a whole number as text.
 */
public class GetSeckillGoodsSkuBean {
    /**
     * 秒杀商品ID
     */
    private String skill_goods_id;
    /**
     * 库存
     */
    private String stock;
    /**
     * 秒杀价格
     */
    private String skill_price;
    /**
     * 原价
     */
    private String price;
    /**
     * 图片
     */
    private String cover;
    /**
     * 商品名称
     */
    private String goods_name;

    public String getSkill_goods_id() {
        return skill_goods_id;
    }

    public void setSkill_goods_id(String skill_goods_id) {
        this.skill_goods_id = skill_goods_id;
    }

    /**
     * Parse this before comparing it with a wanted quantity. For example, "3" parses to 3, while
     * empty text makes Integer.parseInt throw.
     */
    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    /**
     * skill_price and price are kept apart, so both can be shown side by side without either being
     * computed here.
     */
    public String getSkill_price() {
        return skill_price;
    }

    public void setSkill_price(String skill_price) {
        this.skill_price = skill_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }
}
