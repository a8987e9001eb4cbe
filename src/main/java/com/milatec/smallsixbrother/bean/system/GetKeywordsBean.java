package com.milatec.smallsixbrother.bean.system;

import java.util.List;

/**
 * Hot search words, for example {"list":[{"keywords":"..."}]}. The list is null if the server
 * omits it.
 */
public class GetKeywordsBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String keywords;

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }
    }
}
