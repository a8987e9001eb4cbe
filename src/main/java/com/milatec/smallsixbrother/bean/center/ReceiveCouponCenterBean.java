/*
 * Holds the list of coupons offered in a coupon center, each entry a ListBean of string fields
 * with getters and setters. No field is parsed or checked here: dates, face value and conditions
 * stay as text. The outer list is returned by reference and is null until setList is called.
 */
package com.milatec.smallsixbrother.bean.center;

import java.util.List;

public class ReceiveCouponCenterBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One offered coupon. Unlike MyCouponsBean.CouponBean, it carries name, use_condition and
     * valid_term, and it has no status or effective flag, so validity is not decided here.
     */
    public static class ListBean {

        /**
         * cpn_id and unique_code are separate fields, and neither is checked here for null or
         * duplicates.
         */
        private String cpn_id;
        private String unique_code;
        private String face_value;
        private String name;
        private String use_condition;
        /**
         * The bean keeps both an effective/invalid date pair and valid_term. Nothing here
         * reconciles them, and any of them may be null.
         */
        private String effective_date;
        private String invalid_date;
        private String valid_term;
        private String coupon_condition;

        public String getCpn_id() {
            return cpn_id;
        }

        public void setCpn_id(String cpn_id) {
            this.cpn_id = cpn_id;
        }

        public String getUnique_code() {
            return unique_code;
        }

        public void setUnique_code(String unique_code) {
            this.unique_code = unique_code;
        }

        public String getFace_value() {
            return face_value;
        }

        public void setFace_value(String face_value) {
            this.face_value = face_value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUse_condition() {
            return use_condition;
        }

        public void setUse_condition(String use_condition) {
            this.use_condition = use_condition;
        }

        public String getEffective_date() {
            return effective_date;
        }

        public void setEffective_date(String effective_date) {
            this.effective_date = effective_date;
        }

        public String getInvalid_date() {
            return invalid_date;
        }

        public void setInvalid_date(String invalid_date) {
            this.invalid_date = invalid_date;
        }

        public String getValid_term() {
            return valid_term;
        }

        public void setValid_term(String valid_term) {
            this.valid_term = valid_term;
        }

        public String getCoupon_condition() {
            return coupon_condition;
        }

        public void setCoupon_condition(String coupon_condition) {
            this.coupon_condition = coupon_condition;
        }
    }

}
