package com.milatec.smallsixbrother.bean.goods;

import java.util.List;

/**
 * Details of one goods item, normal or seckill. Normal goods use sales, price and member_price;
 * seckill goods use sales_num, seckill_price and price (as the original price). The cart number
 * is client-only and is filled from the cart by the presenter.
 */
public class CommodityDetailsBean {
    /**
     * 商品图片
     */
    private List<PicturesBean> pictures;
    /**
     * 是否收藏(0: 否 1: 是)
     */
    private String is_coll;
    /**
     * 商品名称
     */
    private String goods_name;
    /**
     * 商品详情(HTML)
     */
    private String goods_desc;
    /**
     * 销量
     */
    private String sales;
    /**
     * 商品价格
     */
    private String price;
    /**
     * 会员价格
     */
    private String member_price;
    /**
     * 秒杀已售数量
     */
    private String sales_num;
    /**
     * 秒杀价格
     */
    private String seckill_price;
    /**
     * 是否有规格(0: 否 1: 是)
     */
    private String is_attr;

    private String cartNumber;

    public List<PicturesBean> getPictures() {
        return pictures;
    }

    public void setPictures(List<PicturesBean> pictures) {
        this.pictures = pictures;
    }

    /**
     * Holds "1" when collected, as text.
     */
    public String getIs_coll() {
        return is_coll;
    }

    public void setIs_coll(String is_coll) {
        this.is_coll = is_coll;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public void setGoods_desc(String goods_desc) {
        this.goods_desc = goods_desc;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMember_price() {
        return member_price;
    }

    public void setMember_price(String member_price) {
        this.member_price = member_price;
    }

    public String getSales_num() {
        return sales_num;
    }

    public void setSales_num(String sales_num) {
        this.sales_num = sales_num;
    }

    public String getSeckill_price() {
        return seckill_price;
    }

    public void setSeckill_price(String seckill_price) {
        this.seckill_price = seckill_price;
    }

    public String getIs_attr() {
        return is_attr;
    }

    public void setIs_attr(String is_attr) {
        this.is_attr = is_attr;
    }

    /**
     * The quantity of this goods in the cart as text, or "" when it is not there.
     */
    public String getCartNumber() {
        return cartNumber;
    }

    public void setCartNumber(String cartNumber) {
        this.cartNumber = cartNumber;
    }

    /**
     * One picture of the goods.
     */
    public static class PicturesBean {
        private String abs_url;

        public String getAbs_url() {
            return abs_url;
        }

        public void setAbs_url(String abs_url) {
            this.abs_url = abs_url;
        }
    }
}
