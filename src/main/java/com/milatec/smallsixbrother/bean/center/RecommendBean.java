package com.milatec.smallsixbrother.bean.center;

/**
 * Recommend-awards page: the poster, the rules as HTML, and what the share card carries.
 */
public class RecommendBean {
    /**
     * 海报图片
     */
    private String picture;
    /**
     * 推荐规则(HTML)
     */
    private String content;
    /**
     * 分享图标
     */
    private String logo;
    /**
     * 分享链接
     */
    private String share_url;
    /**
     * 分享标题
     */
    private String title;
    /**
     * 分享内容
     */
    private String share_content;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * May be empty; the share card then falls back to a local image.
     */
    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }
}
