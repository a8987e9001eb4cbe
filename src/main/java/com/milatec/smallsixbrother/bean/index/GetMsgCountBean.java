/*
 * Holds one message count as a String, although the sample in the field comment shows it as a
 * number. The second constructor sets the count at creation.
 */
package com.milatec.smallsixbrother.bean.index;

public class GetMsgCountBean {
    /**
     * {"msg_count":29}
     */
    private String msg_count;

    public GetMsgCountBean() {
    }

    public GetMsgCountBean(String msg_count) {
        this.msg_count = msg_count;
    }

    public String getMsg_count() {
        return msg_count;
    }

    public void setMsg_count(String msg_count) {
        this.msg_count = msg_count;
    }
}
