/* Stand-in for the UMeng analytics SDK's MobclickAgent (only the members this app calls): there is
 * no analytics service here, so crash reports go nowhere. */
package com.umeng.analytics;

public final class MobclickAgent {

    private MobclickAgent() {
    }

    /**
     * Whether uncaught exceptions should be reported; nothing is reported by this stand-in.
     */
    public static void setCatchUncaughtExceptions(boolean enabled) {
    }
}
