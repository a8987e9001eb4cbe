package com.milatec.smallsixbrother.bean;

/**
 * One uploaded image: the attachment id that later requests send back, and its absolute URL for
 * display.
 */
public class ImageBean {
    /**
     * 附件ID
     */
    private String id;
    /**
     * 图片绝对路径
     */
    private String abs_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAbs_url() {
        return abs_url;
    }

    public void setAbs_url(String abs_url) {
        this.abs_url = abs_url;
    }
}
