/*
 * Holds one page of the order list: each ListBean row carries one order's two ids, its status code
 * and status text, its refund code, the sum paid and its goods as OrderCommodityBean items. There
 * is no logic here. Each getter returns its field exactly as it was last set, with no copy or
 * check, so a value that was never set reads null.
 */
package com.milatec.smallsixbrother.bean.order_info;

import java.util.List;

/**
 * One page of the member's orders. The list is empty on a page past the end.
 */
public class OrderListBean {

    /**
     * setList keeps the caller's list and getList returns that same instance, so a change made
     * through either one shows in both.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One order. status and refund_status hold the codes in Constants (ORDER_STATUS_*,
     * REFUND_STATUS_*) as text; refund_status is empty when no refund was asked for.
     */
    public static class ListBean {
        private String order_id;
        /**
         * 订单编号
         */
        private String order_sn;
        /**
         * status is text, not a number, so compare it with the Constants codes using equals;
         * status_name is kept apart from it as plain text.
         */
        private String status;
        private String status_name;
        private String refund_status;
        /**
         * 实付款
         */
        private String pay_amounts;
        /**
         * The order's goods rows. Like list above, this is held as given and never copied.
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

        public String getRefund_status() {
            return refund_status;
        }

        public void setRefund_status(String refund_status) {
            this.refund_status = refund_status;
        }

        public String getPay_amounts() {
            return pay_amounts;
        }

        public void setPay_amounts(String pay_amounts) {
            this.pay_amounts = pay_amounts;
        }

        public List<OrderCommodityBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<OrderCommodityBean> goods_list) {
            this.goods_list = goods_list;
        }
    }
}
