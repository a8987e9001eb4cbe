package com.milatec.smallsixbrother.config;

/**
 * The logged-in member, as Center/getInfo, Passport/login and Passport/register return it. It is
 * stored whole as JSON through WeApplication.setUserInfo and read back by DataSet, so the field
 * names are the JSON keys. Flags are "1" for yes, as text.
 */
public class User {
    /**
     * 会员ID
     */
    private String m_id;
    /**
     * 账号(手机号)
     */
    private String account;
    /**
     * 格式化后的账号(用于显示)
     */
    private String account_format;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 头像附件ID
     */
    private String avatar;
    /**
     * 头像路径
     */
    private String avatar_path;
    /**
     * 是否超级会员(1: 是)
     */
    private String is_super_member;
    /**
     * 是否已设置支付密码(1: 是)
     */
    private String is_pay_pass;
    /**
     * 账号状态(1: 正常)
     */
    private String status;

    public String getM_id() {
        return m_id;
    }

    public void setM_id(String m_id) {
        this.m_id = m_id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccount_format() {
        return account_format;
    }

    public void setAccount_format(String account_format) {
        this.account_format = account_format;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    public String getIs_super_member() {
        return is_super_member;
    }

    public void setIs_super_member(String is_super_member) {
        this.is_super_member = is_super_member;
    }

    public String getIs_pay_pass() {
        return is_pay_pass;
    }

    public void setIs_pay_pass(String is_pay_pass) {
        this.is_pay_pass = is_pay_pass;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
