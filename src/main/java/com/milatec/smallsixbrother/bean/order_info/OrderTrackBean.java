package com.milatec.smallsixbrother.bean.order_info;

import java.util.List;

/**
 * The tracking steps of an order, oldest first; the last one is the current step.
 */
public class OrderTrackBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One step: its title, its time as display text, and an optional notice.
     */
    public static class ListBean {
        private String title;
        private String time_str;
        private String notice;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime_str() {
            return time_str;
        }

        public void setTime_str(String time_str) {
            this.time_str = time_str;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }
    }
}
