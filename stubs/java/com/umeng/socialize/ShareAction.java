/* Stand-in for the UMeng share SDK's ShareAction (only the members this app calls): no share
 * platform (QQ, WeChat) is available here, so every share is reported as failed; the shares asked
 * for are kept (getShares), as the platforms would have received them. */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a share and sends it: share() reports onStart and then onError to the callback, on the
 * calling thread.
 */
public class ShareAction {

    private static final List<ShareAction> SHARES = new ArrayList<>();

    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** The shares asked for so far, oldest first. */
    public static List<ShareAction> getShares() {
        synchronized (SHARES) {
            return new ArrayList<>(SHARES);
        }
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public UMWeb getMedia() {
        return web;
    }

    public void share() {
        synchronized (SHARES) {
            SHARES.add(this);
        }
        if (callback == null) {
            return;
        }
        callback.onStart(platform);
        String reason;
        if (platform == null) {
            reason = "no platform chosen";
        } else if (web == null) {
            reason = "nothing to share";
        } else if (PlatformConfig.getPlatform(platform) == null) {
            reason = platform + " is not configured";
        } else {
            reason = "no " + platform + " client is available";
        }
        callback.onError(platform, new IllegalStateException(reason));
    }
}
