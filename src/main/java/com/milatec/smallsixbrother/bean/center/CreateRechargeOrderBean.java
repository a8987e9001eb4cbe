/*
 * Carries the id of a newly created recharge order and the amount to pay. Both are kept as text,
 * not numbers.
 */
package com.milatec.smallsixbrother.bean.center;

public class CreateRechargeOrderBean {

    /**
     * 充值订单ID号
     */
    private String recharge_order_id;
    /**
     * The amount is a String, so any arithmetic needs the caller to parse it first.
     */
    private String pay_amounts;

    public String getRecharge_order_id() {
        return recharge_order_id;
    }

    public void setRecharge_order_id(String recharge_order_id) {
        this.recharge_order_id = recharge_order_id;
    }

    public String getPay_amounts() {
        return pay_amounts;
    }

    public void setPay_amounts(String pay_amounts) {
        this.pay_amounts = pay_amounts;
    }
}
