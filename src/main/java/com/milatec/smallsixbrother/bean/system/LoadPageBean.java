package com.milatec.smallsixbrother.bean.system;

import java.util.List;

/**
 * Splash adverts; only the first is shown. The list is empty when there is no advert.
 */
public class LoadPageBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One advert. A tap follows target_rule with param (see RuleSkipUtils).
     */
    public static class ListBean {
        private String abs_url;
        private String target_rule;
        private String param;

        public String getAbs_url() {
            return abs_url;
        }

        public void setAbs_url(String abs_url) {
            this.abs_url = abs_url;
        }

        public String getTarget_rule() {
            return target_rule;
        }

        public void setTarget_rule(String target_rule) {
            this.target_rule = target_rule;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }
    }
}
