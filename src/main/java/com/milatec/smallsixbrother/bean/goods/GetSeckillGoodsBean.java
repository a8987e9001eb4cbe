/*
 * Carries one page of seckill goods: the outer class only wraps the list, and each nested item
 * holds one entry's ids, name, picture, counts and two prices. Nothing is converted, so every
 * count and price stays text until a caller parses it. A field that is never set stays null.
 */
package com.milatec.smallsixbrother.bean.goods;

import java.util.List;

/**
 * One page of a round's seckill goods. The list is empty on a page past the end.
 */
public class GetSeckillGoodsBean {

    /**
     * Null if never set, so a caller has to tell a null list apart from the empty end-of-page
     * list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One seckill goods item. sales_num and number_limit are whole numbers as text; the item is
     * sold out once sales_num reaches number_limit.
     */
    public static class ListBean {
        private String goods_id;
        /**
         * Kept alongside goods_id so the item can be tied to its round.
         */
        private String seckill_list_id;
        /**
         * 图片
         */
        private String cover;
        private String goods_name;
        /**
         * 已售数量
         */
        private String sales_num;
        /**
         * 秒杀数量
         */
        private String number_limit;
        /**
         * seckill_price and price are stored separately, and neither is derived from the other.
         */
        private String seckill_price;
        /**
         * 原价
         */
        private String price;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getSeckill_list_id() {
            return seckill_list_id;
        }

        public void setSeckill_list_id(String seckill_list_id) {
            this.seckill_list_id = seckill_list_id;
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

        /**
         * To test sold out, parse both texts and compare them. For example, sales_num "50" with
         * number_limit "50" gives 50 >= 50, which is sold out, while sales_num "49" is not.
         */
        public String getSales_num() {
            return sales_num;
        }

        public void setSales_num(String sales_num) {
            this.sales_num = sales_num;
        }

        /**
         * Integer.parseInt throws on null or empty text, so a missing limit must be checked before
         * comparing.
         */
        public String getNumber_limit() {
            return number_limit;
        }

        public void setNumber_limit(String number_limit) {
            this.number_limit = number_limit;
        }

        public String getSeckill_price() {
            return seckill_price;
        }

        public void setSeckill_price(String seckill_price) {
            this.seckill_price = seckill_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
