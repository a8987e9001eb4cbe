/*
 * Carries one message's subject, creation time and content as text. The setters fill them and the
 * getters return them unchanged.
 */
package com.milatec.smallsixbrother.bean.system;

/**
 * One message in full; the content is HTML.
 */
public class MsgDetailBean {
    private String subject;
    /**
     * Kept as text. Nothing here parses or formats it, so it is shown exactly as it was stored.
     */
    private String create_time;
    /**
     * 消息内容(HTML)
     */
    private String content;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
