package com.milatec.smallsixbrother.bean.order_info;

/**
 * One goods line of an order, as shown in the order list and the order details.
 */
public class OrderCommodityBean {
    /**
     * 图片路径
     */
    private String cover_path;
    /**
     * 商品名称
     */
    private String goods_name;
    /**
     * 商品属性描述
     */
    private String goods_attr_desc;
    /**
     * 商品价格
     */
    private String price;
    /**
     * 商品数量
     */
    private String quantity;

    public String getCover_path() {
        return cover_path;
    }

    public void setCover_path(String cover_path) {
        this.cover_path = cover_path;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    /**
     * Empty for goods without specifications.
     */
    public String getGoods_attr_desc() {
        return goods_attr_desc;
    }

    public void setGoods_attr_desc(String goods_attr_desc) {
        this.goods_attr_desc = goods_attr_desc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
