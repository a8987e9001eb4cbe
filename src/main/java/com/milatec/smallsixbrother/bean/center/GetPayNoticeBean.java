package com.milatec.smallsixbrother.bean.center;

/**
 * The notice shown on the payment screen, kept as the server sends it.
 */
public class GetPayNoticeBean {
    /**
     * 支付优惠提示
     */
    private String notice;

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
