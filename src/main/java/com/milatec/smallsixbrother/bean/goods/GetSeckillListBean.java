package com.milatec.smallsixbrother.bean.goods;

import java.util.List;

/**
 * The seckill rounds. The list is null if the server omits it.
 */
public class GetSeckillListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One round. status is "1" (started), "2" (under way) or "3" (not started), as text, and
     * count_down is whole seconds as text. The selection flag is client-only.
     */
    public static class ListBean {
        /**
         * 秒杀列表ID
         */
        private String seckill_list_id;
        /**
         * 场次标题(例如 10:00)
         */
        private String title;
        /**
         * 场次状态
         */
        private String status;
        /**
         * 场次状态说明
         */
        private String status_msg;
        /**
         * 倒计时(秒)
         */
        private String count_down;

        private boolean isSelected;

        public String getSeckill_list_id() {
            return seckill_list_id;
        }

        public void setSeckill_list_id(String seckill_list_id) {
            this.seckill_list_id = seckill_list_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus_msg() {
            return status_msg;
        }

        public void setStatus_msg(String status_msg) {
            this.status_msg = status_msg;
        }

        public String getCount_down() {
            return count_down;
        }

        public void setCount_down(String count_down) {
            this.count_down = count_down;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
