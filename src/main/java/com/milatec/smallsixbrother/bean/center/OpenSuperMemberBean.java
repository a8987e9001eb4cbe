/*
 * Carries the three string values for opening a super membership: the opening record id, the
 * linked recharge order id and the payment amount. Fields are stored and returned unchanged.
 */
package com.milatec.smallsixbrother.bean.center;

public class OpenSuperMemberBean {

    /**
     * 会员开通记录ID
     */
    private String open_order_id;
    /**
     * 充值订单ID号
     */
    private String recharge_order_id;
    /**
     * 支付金额
     */
    private String pay_amounts;

    public String getOpen_order_id() {
        return open_order_id;
    }

    public void setOpen_order_id(String open_order_id) {
        this.open_order_id = open_order_id;
    }

    public String getRecharge_order_id() {
        return recharge_order_id;
    }

    public void setRecharge_order_id(String recharge_order_id) {
        this.recharge_order_id = recharge_order_id;
    }

    /**
     * The amount is text, so parse it before doing any arithmetic.
     */
    public String getPay_amounts() {
        return pay_amounts;
    }

    public void setPay_amounts(String pay_amounts) {
        this.pay_amounts = pay_amounts;
    }
}
