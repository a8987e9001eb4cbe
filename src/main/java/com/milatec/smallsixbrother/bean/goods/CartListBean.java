/*
 * Wraps the member's cart as a list of CartCommodityBean lines. Each line stores the server's
 * fields as Strings and adds two client flags; getItemType reads the edit flag on every call, so
 * the row style follows it. ListCommodityBean works from these lines: for a list row it sums the
 * parsed quantity of every cart line whose goods_id matches, skipping seckill lines, to show a
 * count and pick that row's style.
 */
package com.milatec.smallsixbrother.bean.goods;

import com.milatec.smallsixbrother.bean.BaseCommodityBean;

import java.util.List;

/**
 * The member's cart lines. The list is null if the server omits it.
 */
public class CartListBean {

    /**
     * getList returns this same list object, not a copy; changes to its lines are seen by anyone
     * holding the list.
     */
    private List<CartCommodityBean> list;

    public List<CartCommodityBean> getList() {
        return list;
    }

    public void setList(List<CartCommodityBean> list) {
        this.list = list;
    }

    /**
     * One cart line. Prices and quantity stay Strings. The selected and edit flags are client-only
     * and start false; the edit flag picks the row style.
     */
    public static class CartCommodityBean extends BaseCommodityBean {
        /**
         * 购物车ID
         */
        private String cart_id;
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
         * 商品属性ID
         */
        private String goods_attr_ids;
        /**
         * 商品属性描述
         */
        private String goods_attr_desc;
        /**
         * 商品当前状态(1: 可购买)
         */
        private String status;
        /**
         * 是否秒杀商品(0: 否 1: 是)
         */
        private String is_skill;
        /**
         * 秒杀商品ID
         */
        private String skill_goods_id;
        /**
         * 秒杀列表ID
         */
        private String skill_list_id;

        /**
         * Each line keeps its own pair of flags, so selecting or editing one line leaves the
         * others unchanged.
         */
        private boolean isSelected;
        private boolean isEdit;

        public String getCart_id() {
            return cart_id;
        }

        public void setCart_id(String cart_id) {
            this.cart_id = cart_id;
        }

        /**
         * ListCommodityBean compares this with equals against a list row's goods_id; a line whose
         * goods_id is null never matches and so never counts.
         */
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
         * ListCommodityBean parses this with Integer.parseInt and adds nothing when parsing fails:
         * two lines for the same goods holding "2" and "x" count as 2.
         */
        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * When this equals Constants.CART_COMMODITY_TYPE_SECKILL, ListCommodityBean skips the
         * line, so seckill lines never add to the count shown on a list row.
         */
        public String getIs_skill() {
            return is_skill;
        }

        public void setIs_skill(String is_skill) {
            this.is_skill = is_skill;
        }

        /**
         * Only set on seckill lines (is_skill "1").
         */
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

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isEdit() {
            return isEdit;
        }

        public void setEdit(boolean edit) {
            isEdit = edit;
        }

        /**
         * The edit style (with plus and minus) while editing, the default style otherwise.
         */
        @Override
        public int getItemType() {
            // Trace: after setEdit(true) this returns COMMODY_STYLE_MORE_NUMBER, after
            // setEdit(false) COMMODY_STYLE_DEFAULT; isSelected plays no part in the choice.
            return isEdit ? COMMODY_STYLE_MORE_NUMBER : COMMODY_STYLE_DEFAULT;
        }
    }
}
