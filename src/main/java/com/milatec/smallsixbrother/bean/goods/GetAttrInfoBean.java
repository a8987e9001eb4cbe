/*
 * Holds the reply for one chosen specification combination as plain text fields, each with a
 * getter and a setter. No value is parsed, checked or converted, so each getter returns exactly
 * what was last set, or null if it never was.
 */
package com.milatec.smallsixbrother.bean.goods;

/**
 * Price, stock and picture of one specification combination. The stock is a whole number as text.
 */
public class GetAttrInfoBean {
    /**
     * 库存
     */
    private String stock;
    /**
     * 价格
     */
    private String price;
    /**
     * 会员价格
     */
    private String member_price;
    /**
     * 规格图片
     */
    private String picture;
    /**
     * 商品名称
     */
    private String goods_name;

    /**
     * Returned as text, so a caller comparing it with a quantity must parse it first, for example
     * "12" becomes 12.
     */
    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * member_price is stored apart from price, and neither getter chooses between them.
     */
    public String getMember_price() {
        return member_price;
    }

    public void setMember_price(String member_price) {
        this.member_price = member_price;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }
}
