/*
 * Holds recharge page data: a notice text and a list of recharge rules, each pairing a recharge
 * amount with a bonus amount. Each rule also carries an isSelected flag that defaults to false and
 * changes only through setSelected.
 */
package com.milatec.smallsixbrother.bean.center;

import java.util.List;

public class RechargeInfoBean {

    /** 账户余额和充值规则提示（含规则链接的HTML文本） */
    private String notice;
    /**
     * Null until setRecharge_rule is called.
     */
    private List<RechargeRuleBean> recharge_rule;

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public List<RechargeRuleBean> getRecharge_rule() {
        return recharge_rule;
    }

    public void setRecharge_rule(List<RechargeRuleBean> recharge_rule) {
        this.recharge_rule = recharge_rule;
    }

    public static class RechargeRuleBean {



        /** 充值规则ID */
        private String recharge_id;
        /** 充值金额 */
        private String recharge_amounts;
        /** 赠送金额 */
        private String give_amounts;

        /**
         * The bean does nothing to keep only one rule selected. Callers that want a single choice
         * must clear the flag on the other rules themselves.
         */
        private boolean isSelected;

        public String getRecharge_id() {
            return recharge_id;
        }

        public void setRecharge_id(String recharge_id) {
            this.recharge_id = recharge_id;
        }

        public String getRecharge_amounts() {
            return recharge_amounts;
        }

        public void setRecharge_amounts(String recharge_amounts) {
            this.recharge_amounts = recharge_amounts;
        }

        public String getGive_amounts() {
            return give_amounts;
        }

        public void setGive_amounts(String give_amounts) {
            this.give_amounts = give_amounts;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
