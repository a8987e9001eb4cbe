/*
 * Holds a user's coupons, split into an available list and an unavailable list, with each entry a
 * CouponBean of string fields. The only logic is CouponBean.isEffective. It uses the status string
 * when one is present and otherwise falls back to a local flag that defaults to true and can be
 * changed through setEffective.
 */
package com.milatec.smallsixbrother.bean.center;

import android.text.TextUtils;

import java.util.List;

public class MyCouponsBean {

    /**
     * A single ListBean object that holds both coupon lists, not a list itself. It stays null
     * until set.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /** 可用 */
        private List<CouponBean> available_coupons;
        /** 不可用 */
        private List<CouponBean> unavailable_coupons;

        public List<CouponBean> getAvailable_coupons() {
            return available_coupons;
        }

        public void setAvailable_coupons(List<CouponBean> available_coupons) {
            this.available_coupons = available_coupons;
        }

        public List<CouponBean> getUnavailable_coupons() {
            return unavailable_coupons;
        }

        public void setUnavailable_coupons(List<CouponBean> unavailable_coupons) {
            this.unavailable_coupons = unavailable_coupons;
        }
    }

    public static class CouponBean {

        private String face_value;
        private String effective_date;
        private String invalid_date;
        private String status;
        private String unique_code;
        private String coupon_name;
        private String coupon_condition;

        private String m_cpn_id;
        /**
         * Fallback validity flag, read by isEffective only when status is null or empty. It
         * defaults to true, so a coupon with no status counts as effective.
         */
        private boolean isEffective = true;

        public String getM_cpn_id() {
            return m_cpn_id;
        }

        public void setM_cpn_id(String m_cpn_id) {
            this.m_cpn_id = m_cpn_id;
        }

        public String getFace_value() {
            return face_value;
        }

        public void setFace_value(String face_value) {
            this.face_value = face_value;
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

        public String getUnique_code() {
            return unique_code;
        }

        public void setUnique_code(String unique_code) {
            this.unique_code = unique_code;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public String getCoupon_condition() {
            return coupon_condition;
        }

        public void setCoupon_condition(String coupon_condition) {
            this.coupon_condition = coupon_condition;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Status takes priority over the flag. With status "0" the result is true; with "1" or any
         * other non-empty value it is false. Only when status is null or empty is the stored flag
         * returned, so setEffective changes nothing visible once status is non-empty.
         */
        public boolean isEffective() {
            if (!TextUtils.isEmpty(status)) {
                return "0".equals(status);
            }
            return isEffective;
        }

        public void setEffective(boolean effective) {
            isEffective = effective;
        }
    }
}
