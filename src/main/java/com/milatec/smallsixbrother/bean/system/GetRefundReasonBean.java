/*
 * Holds the refund reasons, with the same shape as the cancel reasons but with its own id and
 * title fields. Each row also carries a selected flag that the client toggles, and the getters
 * return what the setters stored.
 */
package com.milatec.smallsixbrother.bean.system;

import java.util.List;

/**
 * The reasons a member can give when applying for a refund.
 */
public class GetRefundReasonBean {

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
        private String refund_reason_id;
        private String refund_reason_title;
        /**
         * A plain boolean that starts false. This flag is never filled from the reply, and nothing
         * here clears the other rows when one row is selected.
         */
        private boolean isSelected;

        public String getRefund_reason_id() {
            return refund_reason_id;
        }

        public void setRefund_reason_id(String refund_reason_id) {
            this.refund_reason_id = refund_reason_id;
        }

        public String getRefund_reason_title() {
            return refund_reason_title;
        }

        public void setRefund_reason_title(String refund_reason_title) {
            this.refund_reason_title = refund_reason_title;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
