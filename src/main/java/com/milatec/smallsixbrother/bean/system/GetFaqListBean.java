/*
 * Holds a list of FAQ entries, each with an id and a question text, both Strings. The nested class
 * comment shows a sample with f_id 3.
 */
package com.milatec.smallsixbrother.bean.system;

import java.util.List;

public class GetFaqListBean {

    private List<FaqListBean> faqList;

    /**
     * Returns the stored list itself, which is null until setFaqList runs.
     */
    public List<FaqListBean> getFaqList() {
        return faqList;
    }

    public void setFaqList(List<FaqListBean> faqList) {
        this.faqList = faqList;
    }

    public static class FaqListBean {
        /**
         * f_id : 3
         * question : 只能送本区域
         */

        private String f_id;
        private String question;

        public String getF_id() {
            return f_id;
        }

        public void setF_id(String f_id) {
            this.f_id = f_id;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }
    }
}
