/*
 * Holds the cancellation reasons and gives each row a selected flag that the client sets while the
 * member makes a choice. The setters fill the fields and the getters return them exactly as
 * stored.
 */
package com.milatec.smallsixbrother.bean.system;

import java.util.List;

/**
 * The reasons a member can give for cancelling an order.
 */
public class GetReasonBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One reason. The selection flag is client-only and starts false.
     */
    public static class ListBean {
        private String reason_id;
        private String reason_title;
        /**
         * A plain boolean, so an untouched row reads false. Nothing in this class keeps the
         * selection to a single row, so any limit like that belongs to the code that calls
         * setSelected.
         */
        private boolean isSelected;

        public String getReason_id() {
            return reason_id;
        }

        public void setReason_id(String reason_id) {
            this.reason_id = reason_id;
        }

        public String getReason_title() {
            return reason_title;
        }

        public void setReason_title(String reason_title) {
            this.reason_title = reason_title;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
