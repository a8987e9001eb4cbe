package com.milatec.share.listener;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share callback that names the platform as a String (the SHARE_MEDIA constant's name, or "null"
 * when none was chosen), so callers need not import the share SDK's platform type.
 */
public abstract class OnShareListener implements UMShareListener {

    public abstract void onStart(String platform);

    public abstract void onSuccess(String platform);

    public abstract void onError(String platform, Throwable t);

    public abstract void onCancel(String platform);

    @Override
    public final void onStart(SHARE_MEDIA platform) {
        onStart(String.valueOf(platform));
    }

    @Override
    public final void onResult(SHARE_MEDIA platform) {
        onSuccess(String.valueOf(platform));
    }

    @Override
    public final void onError(SHARE_MEDIA platform, Throwable t) {
        onError(String.valueOf(platform), t);
    }

    @Override
    public final void onCancel(SHARE_MEDIA platform) {
        onCancel(String.valueOf(platform));
    }
}
