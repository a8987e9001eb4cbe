package com.milatec.share.platform;

/**
 * Keys of the platforms the share module can share to, handed on to the share SDK. Set once at
 * start-up, before any share.
 */
public final class PlatformConfig {

    private PlatformConfig() {
    }

    /**
     * QQ (and QZone) app id and app key.
     */
    public static void setQZone(String appId, String appKey) {
        com.umeng.socialize.PlatformConfig.setQQZone(appId, appKey);
    }

    /**
     * WeChat app id and app secret, used for chat and Moments shares.
     */
    public static void setWechat(String appId, String appSecret) {
        com.umeng.socialize.PlatformConfig.setWeixin(appId, appSecret);
    }
}
