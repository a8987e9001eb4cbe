package com.milatec.smallsixbrother.bean.system;

/**
 * The address of the lucky-draw page for the member.
 */
public class GetTurntableUrlBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
