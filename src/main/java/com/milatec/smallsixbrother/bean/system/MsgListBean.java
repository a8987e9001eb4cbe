/*
 * Holds one page of message rows, each with its id, subject, creation time and read status. The
 * bean keeps them and does no work of its own, so every getter returns its field as last set.
 */
package com.milatec.smallsixbrother.bean.system;

import java.util.List;

/**
 * One page of the member's messages. The list is empty on a page past the end.
 */
public class MsgListBean {

    /**
     * This is the same instance that setList received, so edits to it are shared with the caller.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One message row. status is Constants.MESSAGE_STATUS_NO_READ ("0") or MESSAGE_STATUS_READ
     * ("1").
     */
    public static class ListBean {
        private String home_msg_id;
        private String subject;
        private String create_time;
        /**
         * Read status is text, so match it against "0" or "1" with equals rather than parsing it
         * as a number.
         */
        private String status;

        public String getHome_msg_id() {
            return home_msg_id;
        }

        public void setHome_msg_id(String home_msg_id) {
            this.home_msg_id = home_msg_id;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
