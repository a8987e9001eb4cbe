/*
 * Holds one page of the member's collected goods as a list of ListBean items, each with six String
 * fields read and written through matching getters and setters; nothing is computed, checked or
 * converted here.
 */
package com.milatec.smallsixbrother.bean.center;

import java.util.List;

/**
 * One page of the member's collected goods. The list is empty on a page past the end.
 */
public class MyCollGoodsBean {

    /**
     * Null until setList is called; getList returns this same list object, not a copy, so changes
     * made through it change the page itself.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One collected goods item. Prices and sales stay Strings as received.
     */
    public static class ListBean {
        /**
         * 商品ID
         */
        private String goods_id;
        /**
         * 商品名称
         */
        private String goods_name;
        /**
         * 图片路径
         */
        private String cover_path;
        /**
         * 商品价格
         */
        private String price;
        /**
         * 会员价格
         */
        private String member_price;
        /**
         * 销量
         */
        private String sales;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getCover_path() {
            return cover_path;
        }

        public void setCover_path(String cover_path) {
            this.cover_path = cover_path;
        }

        /**
         * Both prices stay text exactly as stored, so parse them before any arithmetic; either may
         * be null when never set.
         */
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

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }
    }
}
