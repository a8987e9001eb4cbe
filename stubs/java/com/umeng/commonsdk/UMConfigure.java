/* Stand-in for the UMeng common SDK's UMConfigure (only the members this app calls): there is no
 * UMeng service here, so it only keeps what it is given. */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {

    /** Device type for phones, as passed to init. */
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;

    private UMConfigure() {
    }

    /**
     * Initialises the SDK with the app's key, channel, device type and push secret.
     */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        appKey = appkey;
    }

    /**
     * Turns the SDK's debug log on or off; this stand-in writes no log.
     */
    public static void setLogEnabled(boolean enabled) {
    }

    /**
     * Whether init has been called.
     */
    public static boolean isInit() {
        return appKey != null;
    }
}
