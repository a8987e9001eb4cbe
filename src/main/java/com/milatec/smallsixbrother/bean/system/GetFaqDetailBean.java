package com.milatec.smallsixbrother.bean.system;

/**
 * One FAQ entry in full: the question and its answer as HTML.
 */
public class GetFaqDetailBean {
    private String question;
    /**
     * 回答(HTML)
     */
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
