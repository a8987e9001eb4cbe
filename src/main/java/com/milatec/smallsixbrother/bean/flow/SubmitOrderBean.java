/*
 * Carries an order id and a payable amount, both kept as Strings and null until set, with nothing
 * computed or checked.
 */
package com.milatec.smallsixbrother.bean.flow;

public class SubmitOrderBean {
    private String order_id;
    private String pay_amounts;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPay_amounts() {
        return pay_amounts;
    }

    public void setPay_amounts(String pay_amounts) {
        this.pay_amounts = pay_amounts;
    }
}
