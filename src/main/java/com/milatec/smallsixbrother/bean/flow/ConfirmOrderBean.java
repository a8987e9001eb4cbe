/*
 * Holds the data for an order confirmation: the money amounts, the delivery address and whether it
 * can be served, a chosen delivery slot, the slots to choose from, and the goods being ordered.
 * Every value, amounts and counts included, is a String, so callers must parse before doing
 * arithmetic or comparisons. The nested DlvTimeBean and GoodsListBean are the element types of the
 * two lists, and DlvTimeBean is also the type of the chosen slot. No method checks, converts or
 * derives anything; each field stays null until its setter runs, and lists and nested beans are
 * stored and returned by reference.
 */
package com.milatec.smallsixbrother.bean.flow;

import com.milatec.smallsixbrother.bean.center.AddressBean;

import java.util.List;

public class ConfirmOrderBean {
    /**
     * 商品价格
     */
    private String goods_amounts;
    /**
     * 优惠卷金额
     */
    private String coupon_amounts;
    /**
     * 配送费金额
     */
    private String delivery_amounts;
    /**
     * 打包费
     */
    private String lunch_box_fee;
    /**
     * 首次优惠
     */
    private String first_order_cut;
    /**
     * 实付款
     */
    private String pay_amounts;
    /**
     * 收货地址
     */
    private AddressBean address;
    /**
     * 该地址是否配送
     */
    private String possible;
    /**
     * 配送时间
     */
    private DlvTimeBean is_possible;

    /**
     * 使用的优惠卷列表
     */
    private String coupons;
    /**
     * 折扣金额
     */
    private String discount_amounts;
    /**
     * 下单接口商品数据
     */
    private List<GoodsListBean> goods_list;
    /**
     * 配送时间列表
     */
    private List<DlvTimeBean> dlv_time;

    /**
     * The amount comes back as raw text, so parse it before adding it to the other amounts; it is
     * null if the setter never ran.
     */
    public String getGoods_amounts() {
        return goods_amounts;
    }

    public void setGoods_amounts(String goods_amounts) {
        this.goods_amounts = goods_amounts;
    }

    public String getCoupon_amounts() {
        return coupon_amounts;
    }

    public void setCoupon_amounts(String coupon_amounts) {
        this.coupon_amounts = coupon_amounts;
    }

    public String getDelivery_amounts() {
        return delivery_amounts;
    }

    public void setDelivery_amounts(String delivery_amounts) {
        this.delivery_amounts = delivery_amounts;
    }

    public String getLunch_box_fee() {
        return lunch_box_fee;
    }

    public void setLunch_box_fee(String lunch_box_fee) {
        this.lunch_box_fee = lunch_box_fee;
    }

    public String getFirst_order_cut() {
        return first_order_cut;
    }

    public void setFirst_order_cut(String first_order_cut) {
        this.first_order_cut = first_order_cut;
    }

    /**
     * Returns the payable total exactly as it was set. It is never recomputed from the goods,
     * coupon, delivery, packing, first-order or discount amounts, so changing any of those leaves
     * this value as it was.
     */
    public String getPay_amounts() {
        return pay_amounts;
    }

    public void setPay_amounts(String pay_amounts) {
        this.pay_amounts = pay_amounts;
    }

    /**
     * Returns the stored AddressBean itself, so edits made to the returned object change the
     * address held by this order.
     */
    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    /**
     * The address delivery flag is held as a String here. By contrast, getIs_possible returns a
     * whole DlvTimeBean, so a slot's own flag must be read through that bean's getIs_possible.
     */
    public String getPossible() {
        return possible;
    }

    public void setPossible(String possible) {
        this.possible = possible;
    }

    /**
     * Despite its name, this returns a DlvTimeBean rather than a flag, and it may be null. It is a
     * separate object from the entries in getDlv_time unless the same instance was passed to both
     * setters.
     */
    public DlvTimeBean getIs_possible() {
        return is_possible;
    }

    public void setIs_possible(DlvTimeBean is_possible) {
        this.is_possible = is_possible;
    }

    /**
     * Coupons are held as one String rather than a list, so the calling code must split it into
     * individual coupons.
     */
    public String getCoupons() {
        return coupons;
    }

    public void setCoupons(String coupons) {
        this.coupons = coupons;
    }

    public String getDiscount_amounts() {
        return discount_amounts;
    }

    public void setDiscount_amounts(String discount_amounts) {
        this.discount_amounts = discount_amounts;
    }

    /**
     * Returns the list that was passed to setGoods_list, not a copy. Adding, removing or editing
     * items through it changes this bean, and the result is null if the list was never set.
     */
    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * The same reference and null rules as getGoods_list apply to the delivery-time list.
     */
    public List<DlvTimeBean> getDlv_time() {
        return dlv_time;
    }

    public void setDlv_time(List<DlvTimeBean> dlv_time) {
        this.dlv_time = dlv_time;
    }

    /**
     * One delivery slot, made up of a timestamp, a possibility flag and a title. All three are
     * Strings that are never parsed, so their format is whatever was stored.
     */
    public static class DlvTimeBean {
        /**
         * 配送时间
         */
        private String timestamp;
        /**
         * 是否可配送
         */
        private String is_possible;
        /**
         * 配送时间说明
         */
        private String time_title;

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getIs_possible() {
            return is_possible;
        }

        public void setIs_possible(String is_possible) {
            this.is_possible = is_possible;
        }

        public String getTime_title() {
            return time_title;
        }

        public void setTime_title(String time_title) {
            this.time_title = time_title;
        }
    }

    /**
     * One entry in the goods list, carrying identifiers, three separate prices, quantity, stock,
     * status and flash-sale fields. Every one of these is a String with no validation.
     */
    public static class GoodsListBean {
        /**
         * 购物车ID
         */
        private String cart_id;
        /**
         * 商品ID
         */
        private String goods_id;
        /**
         * 商品编号
         */
        private String goods_sn;
        /**
         * 商品名称
         */
        private String goods_name;
        /**
         * 商品图片
         */
        private String cover;
        /**
         * 商品价格
         */
        private String cart_price;
        /**
         * 商品会员价格
         */
        private String cart_member_price;
        /**
         * 商品数量
         */
        private String quantity;
        /**
         * 商品规格ID
         */
        private String product_id;
        /**
         * 商品属性ID
         */
        private String goods_attr_ids;
        /**
         * 商品属性描述
         */
        private String goods_attr_desc;
        /**
         * 商品价格
         */
        private String price;
        /**
         * 商品当前库存
         */
        private String stock;
        /**
         * 商品当前状态
         */
        private String status;

        /**
         * 是否秒杀商品  0 : 否	1: 是
         */
        private String is_skill;
        /**
         * 秒杀商品ID
         */
        private String skill_goods_id;
        /**
         * 秒杀列表ID (秒杀时间ID)
         */
        private String skill_list_id;
        /**
         * 图片路径
         */
        private String cover_path;

        public String getCart_id() {
            return cart_id;
        }

        public void setCart_id(String cart_id) {
            this.cart_id = cart_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public void setGoods_sn(String goods_sn) {
            this.goods_sn = goods_sn;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        /**
         * cart_price, cart_member_price and price are stored independently. Nothing here chooses
         * between the member price and the normal price, so the caller decides which one applies.
         */
        public String getCart_price() {
            return cart_price;
        }

        public void setCart_price(String cart_price) {
            this.cart_price = cart_price;
        }

        public String getCart_member_price() {
            return cart_member_price;
        }

        public void setCart_member_price(String cart_member_price) {
            this.cart_member_price = cart_member_price;
        }

        /**
         * Quantity and stock are both text, so parse them before comparing. As strings, "10" sorts
         * before "9", which would give the wrong order.
         */
        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getGoods_attr_ids() {
            return goods_attr_ids;
        }

        public void setGoods_attr_ids(String goods_attr_ids) {
            this.goods_attr_ids = goods_attr_ids;
        }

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

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSkill_goods_id() {
            return skill_goods_id;
        }

        public void setSkill_goods_id(String skill_goods_id) {
            this.skill_goods_id = skill_goods_id;
        }

        public String getSkill_list_id() {
            return skill_list_id;
        }

        public void setSkill_list_id(String skill_list_id) {
            this.skill_list_id = skill_list_id;
        }

        public String getCover_path() {
            return cover_path;
        }

        public void setCover_path(String cover_path) {
            this.cover_path = cover_path;
        }

        /**
         * Per the field comment, "1" marks a flash-sale item and "0" a normal one. Compare with
         * equals on the String; null matches neither value. skill_goods_id and skill_list_id carry
         * the flash-sale identifiers.
         */
        public String getIs_skill() {
            return is_skill;
        }

        public void setIs_skill(String is_skill) {
            this.is_skill = is_skill;
        }
    }
}
