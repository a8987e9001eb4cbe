/*
 * Models a goods item's specification choices as a two-level tree. The outer list holds the
 * groups, each group holds its values, and each value carries an availability code from the server
 * plus a client-side selection flag. Nothing here enforces one selected value per group or checks
 * availability when a value is selected; that bookkeeping belongs to whoever walks the tree.
 */
package com.milatec.smallsixbrother.bean.goods;

import java.util.List;

/**
 * The specification groups of a goods item, each with its values.
 */
public class SpecGoodsAttrBean {

    /**
     * Null if never set.
     */
    private List<AttrListBean> attr_list;

    public List<AttrListBean> getAttr_list() {
        return attr_list;
    }

    public void setAttr_list(List<AttrListBean> attr_list) {
        this.attr_list = attr_list;
    }

    /**
     * One group, for example "size", with its values.
     */
    public static class AttrListBean {
        /**
         * 规格名称
         */
        private String attr_name;
        /**
         * Kept in the order given to setAttr_values, so an index into this list names the same
         * value until the list is replaced.
         */
        private List<AttrValuesBean> attr_values;

        public String getAttr_name() {
            return attr_name;
        }

        public void setAttr_name(String attr_name) {
            this.attr_name = attr_name;
        }

        public List<AttrValuesBean> getAttr_values() {
            return attr_values;
        }

        public void setAttr_values(List<AttrValuesBean> attr_values) {
            this.attr_values = attr_values;
        }

        /**
         * One value. attr_value_status "1" means it can be chosen. The selection flag is
         * client-only.
         */
        public static class AttrValuesBean {
            /**
             * 商品属性ID
             */
            private String goods_attr_id;
            /**
             * 属性值
             */
            private String attr_value;
            /**
             * 是否可选(1: 可选)
             */
            private String attr_value_status;

            /**
             * Defaults to false, so every freshly built value starts unselected.
             */
            private boolean isSelected;

            public String getGoods_attr_id() {
                return goods_attr_id;
            }

            public void setGoods_attr_id(String goods_attr_id) {
                this.goods_attr_id = goods_attr_id;
            }

            public String getAttr_value() {
                return attr_value;
            }

            public void setAttr_value(String attr_value) {
                this.attr_value = attr_value;
            }

            /**
             * Returned as text. Testing "1".equals(getAttr_value_status()) makes null and every
             * other value read as not selectable without throwing.
             */
            public String getAttr_value_status() {
                return attr_value_status;
            }

            public void setAttr_value_status(String attr_value_status) {
                this.attr_value_status = attr_value_status;
            }

            public boolean isSelected() {
                return isSelected;
            }

            /**
             * Only sets this flag. It clears no other value in the group and does not check
             * attr_value_status, so an unavailable value can still be marked selected.
             */
            public void setSelected(boolean selected) {
                isSelected = selected;
            }
        }
    }
}
