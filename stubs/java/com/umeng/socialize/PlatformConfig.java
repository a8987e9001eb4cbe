/* Stand-in for the UMeng share SDK's PlatformConfig (only what this app's share module needs):
 * keeps each platform's keys. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public final class PlatformConfig {

    /**
     * The keys a platform was configured with.
     */
    public static final class Platform {
        public final String appId;
        /** The app key (QQ) or app secret (WeChat). */
        public final String appKey;

        Platform(String appId, String appKey) {
            this.appId = appId;
            this.appKey = appKey;
        }
    }

    private static final Map<SHARE_MEDIA, Platform> PLATFORMS = new EnumMap<>(SHARE_MEDIA.class);

    private PlatformConfig() {
    }

    /**
     * Keys of the QQ app, used for QQ shares.
     */
    public static synchronized void setQQZone(String appId, String appKey) {
        PLATFORMS.put(SHARE_MEDIA.QQ, new Platform(appId, appKey));
    }

    /**
     * Keys of the WeChat app, used for WeChat chat and Moments shares.
     */
    public static synchronized void setWeixin(String appId, String appSecret) {
        Platform platform = new Platform(appId, appSecret);
        PLATFORMS.put(SHARE_MEDIA.WEIXIN, platform);
        PLATFORMS.put(SHARE_MEDIA.WEIXIN_CIRCLE, platform);
    }

    /**
     * The keys set for a platform, or null if none were set.
     */
    public static synchronized Platform getPlatform(SHARE_MEDIA media) {
        return media == null ? null : PLATFORMS.get(media);
    }
}
