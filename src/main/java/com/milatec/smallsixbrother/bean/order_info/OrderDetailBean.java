/*
 * Carries one order's details as text fields: identity and status, refund state, the amount
 * breakdown, delivery contact and address, payment, the two phone numbers and the goods lines.
 * Each getter returns the stored value unchanged and each setter replaces it. Nothing here parses
 * amounts, maps codes or checks that the fields agree, so a caller that adds or compares values
 * must parse each text itself.
 */
package com.milatec.smallsixbrother.bean.order_info;

import java.util.List;

/**
 * Details of one order. Every amount is a decimal as text (empty or "0.00" when it does not
 * apply), and the status codes are those in Constants, as text.
 */
public class OrderDetailBean {
    /**
     * order_id is stored separately from order_sn, and both are kept exactly as given.
     */
    private String order_id;
    /**
     * 订单编号
     */
    private String order_sn;
    /**
     * 订单状态(Constants.ORDER_STATUS_*)
     */
    private String status;
    /**
     * 订单状态名称
     */
    private String status_name;
    /**
     * 订单状态说明
     */
    private String status_notice;
    /**
     * 退款状态(Constants.REFUND_STATUS_*, 未申请时为空)
     */
    private String refund_status;
    /**
     * 是否可申请退款(1: 是)
     */
    private String can_refund;
    /**
     * 实付款
     */
    private String pay_amounts;
    /**
     * 商品金额
     */
    private String goods_amounts;
    /**
     * 打包费
     */
    private String lunch_box_fee;
    /**
     * 配送费
     */
    private String delivery_amounts;
    /**
     * 首单优惠
     */
    private String first_order_cut;
    /**
     * 会员优惠
     */
    private String discount_amounts;
    /**
     * 红包金额
     */
    private String coupon_amounts;
    /**
     * 配送时间
     */
    private String dlv_time;
    /**
     * 联系人
     */
    private String contacts;
    /**
     * 性别(1: 先生 其他: 女士)
     */
    private String gender;
    /**
     * 联系电话
     */
    private String mobile;
    /**
     * 收货地址
     */
    private String address;
    /**
     * 收货地址纬度
     */
    private String lat;
    /**
     * 收货地址经度
     */
    private String lng;
    /**
     * 下单时间
     */
    private String create_time;
    /**
     * 支付方式
     */
    private String payment_name;
    /**
     * 备注
     */
    private String remark;
    /**
     * 退款原因
     */
    private String refund_reason;
    /**
     * 退款金额
     */
    private String refund_amounts;
    /**
     * 拒绝退款原因
     */
    private String refuse_refund_reason;
    /**
     * 商家电话
     */
    private String shop_mobile;
    /**
     * 骑手电话
     */
    private String pms_mobile;
    /**
     * Each goods line is an OrderCommodityBean; the list stays null if never set.
     */
    private List<OrderCommodityBean> goods_list;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    /**
     * The code is text, so compare it with equals against the text form of the matching Constants
     * value, not with ==.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getStatus_notice() {
        return status_notice;
    }

    public void setStatus_notice(String status_notice) {
        this.status_notice = status_notice;
    }

    /**
     * Check for null and empty before matching this against a refund code, since empty means no
     * refund was requested.
     */
    public String getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    /**
     * Testing "1".equals(getCan_refund()) treats null and every other value as no refund allowed.
     */
    public String getCan_refund() {
        return can_refund;
    }

    public void setCan_refund(String can_refund) {
        this.can_refund = can_refund;
    }

    /**
     * Parse amounts with BigDecimal rather than double so cents stay exact. For example, "0.10"
     * plus "0.20" gives 0.30 with BigDecimal but 0.30000000000000004 with double.
     */
    public String getPay_amounts() {
        return pay_amounts;
    }

    public void setPay_amounts(String pay_amounts) {
        this.pay_amounts = pay_amounts;
    }

    public String getGoods_amounts() {
        return goods_amounts;
    }

    public void setGoods_amounts(String goods_amounts) {
        this.goods_amounts = goods_amounts;
    }

    public String getLunch_box_fee() {
        return lunch_box_fee;
    }

    public void setLunch_box_fee(String lunch_box_fee) {
        this.lunch_box_fee = lunch_box_fee;
    }

    public String getDelivery_amounts() {
        return delivery_amounts;
    }

    public void setDelivery_amounts(String delivery_amounts) {
        this.delivery_amounts = delivery_amounts;
    }

    /**
     * new BigDecimal("") throws NumberFormatException, so check this and the other reduction
     * amounts for empty text before parsing them.
     */
    public String getFirst_order_cut() {
        return first_order_cut;
    }

    public void setFirst_order_cut(String first_order_cut) {
        this.first_order_cut = first_order_cut;
    }

    public String getDiscount_amounts() {
        return discount_amounts;
    }

    public void setDiscount_amounts(String discount_amounts) {
        this.discount_amounts = discount_amounts;
    }

    public String getCoupon_amounts() {
        return coupon_amounts;
    }

    public void setCoupon_amounts(String coupon_amounts) {
        this.coupon_amounts = coupon_amounts;
    }

    public String getDlv_time() {
        return dlv_time;
    }

    public void setDlv_time(String dlv_time) {
        this.dlv_time = dlv_time;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    /**
     * Comparing "1".equals(gender) sends null and every other value to the second form of address
     * without throwing.
     */
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * lat and lng are the delivery address coordinates. Double.parseDouble throws on null or empty
     * text, so check both before converting.
     */
    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The refund reason, amount and refusal reason are never cleared here when the status changes,
     * so read them together with getRefund_status.
     */
    public String getRefund_reason() {
        return refund_reason;
    }

    public void setRefund_reason(String refund_reason) {
        this.refund_reason = refund_reason;
    }

    public String getRefund_amounts() {
        return refund_amounts;
    }

    public void setRefund_amounts(String refund_amounts) {
        this.refund_amounts = refund_amounts;
    }

    public String getRefuse_refund_reason() {
        return refuse_refund_reason;
    }

    public void setRefuse_refund_reason(String refuse_refund_reason) {
        this.refuse_refund_reason = refuse_refund_reason;
    }

    /**
     * shop_mobile and pms_mobile are independent fields, and setting one leaves the other
     * untouched.
     */
    public String getShop_mobile() {
        return shop_mobile;
    }

    public void setShop_mobile(String shop_mobile) {
        this.shop_mobile = shop_mobile;
    }

    public String getPms_mobile() {
        return pms_mobile;
    }

    public void setPms_mobile(String pms_mobile) {
        this.pms_mobile = pms_mobile;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean's goods lines.
     */
    public List<OrderCommodityBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<OrderCommodityBean> goods_list) {
        this.goods_list = goods_list;
    }
}
