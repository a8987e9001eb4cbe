/*
 * Holds the VIP page payload as plain fields, with four nested types for the member's card, the
 * membership plans, the recharge tiers and the member rights. Apart from the plans' selection
 * flag, every field is only stored and returned through its getter and setter, with nothing parsed
 * or checked. The recharge tier type adds nothing to RechargeInfoBean.RechargeRuleBean, so the VIP
 * page and the recharge screen share one tier shape.
 */
package com.milatec.smallsixbrother.bean.center;

import java.util.List;

/**
 * VIP page payload: the member's card, the membership plans, the recharge tiers, the rights (as
 * HTML and as a list) and a poster. Any part may be null when the server omits it.
 */
public class SuperMemberBean {
    /**
     * 会员信息
     */
    private MemberInfoBean member_info;
    /**
     * 会员开通规则
     */
    private List<SuperMemberRuleBean> super_member_rule;
    /**
     * 充值规则
     */
    private List<RechargeRuleBean> recharge_rule;
    /**
     * 会员权益(HTML)
     */
    private String member_equity1;
    /**
     * 会员权益列表
     */
    private List<MemberEquityBean> member_equity;
    /**
     * 权益海报
     */
    private String banner;

    public MemberInfoBean getMember_info() {
        return member_info;
    }

    public void setMember_info(MemberInfoBean member_info) {
        this.member_info = member_info;
    }

    /**
     * Returns the stored list itself, so selection flags set on its plans stay in this bean for as
     * long as the list is kept.
     */
    public List<SuperMemberRuleBean> getSuper_member_rule() {
        return super_member_rule;
    }

    public void setSuper_member_rule(List<SuperMemberRuleBean> super_member_rule) {
        this.super_member_rule = super_member_rule;
    }

    public List<RechargeRuleBean> getRecharge_rule() {
        return recharge_rule;
    }

    public void setRecharge_rule(List<RechargeRuleBean> recharge_rule) {
        this.recharge_rule = recharge_rule;
    }

    /**
     * The rights exist twice, independently: this getter gives the HTML text, while
     * getMember_equity gives the structured list; neither is built from the other.
     */
    public String getMember_equity1() {
        return member_equity1;
    }

    public void setMember_equity1(String member_equity1) {
        this.member_equity1 = member_equity1;
    }

    public List<MemberEquityBean> getMember_equity() {
        return member_equity;
    }

    public void setMember_equity(List<MemberEquityBean> member_equity) {
        this.member_equity = member_equity;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    /**
     * The member's card. is_super_member is "1" for a super member, as text.
     */
    public static class MemberInfoBean {
        private String avatar_path;
        private String nickname;
        private String is_super_member;
        /**
         * 会员到期日期
         */
        private String member_expiration_date;

        public String getAvatar_path() {
            return avatar_path;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIs_super_member() {
            return is_super_member;
        }

        public void setIs_super_member(String is_super_member) {
            this.is_super_member = is_super_member;
        }

        /**
         * The expiry date is kept as the String received; no date format is checked or parsed
         * here.
         */
        public String getMember_expiration_date() {
            return member_expiration_date;
        }

        public void setMember_expiration_date(String member_expiration_date) {
            this.member_expiration_date = member_expiration_date;
        }
    }

    /**
     * One membership plan. The selection flag is client-only and starts false.
     */
    public static class SuperMemberRuleBean {
        /**
         * 会员规则ID
         */
        private String super_member_rule_id;
        /**
         * 开通金额
         */
        private String super_member_rule_amounts;

        /**
         * setSelected touches only this instance, so nothing here keeps exactly one plan selected;
         * clearing the other plans' flags is left to whoever holds the list.
         */
        private boolean isSelected;

        public String getSuper_member_rule_id() {
            return super_member_rule_id;
        }

        public void setSuper_member_rule_id(String super_member_rule_id) {
            this.super_member_rule_id = super_member_rule_id;
        }

        /**
         * The amount is text; parse it before arithmetic, and expect null when the server omitted
         * it.
         */
        public String getSuper_member_rule_amounts() {
            return super_member_rule_amounts;
        }

        public void setSuper_member_rule_amounts(String super_member_rule_amounts) {
            this.super_member_rule_amounts = super_member_rule_amounts;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    /**
     * One recharge tier offered on the VIP page: the same tier the recharge screen offers.
     */
    public static class RechargeRuleBean extends RechargeInfoBean.RechargeRuleBean {
    }

    /**
     * One member right: an icon, a title and a short description.
     */
    public static class MemberEquityBean {
        /**
         * Each of the three fields starts null and changes only through its setter; the icon path
         * is stored as given.
         */
        private String icon_path;
        private String title;
        private String desc;

        public String getIcon_path() {
            return icon_path;
        }

        public void setIcon_path(String icon_path) {
            this.icon_path = icon_path;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
