/* Stand-in for the UMeng Xiaomi push channel's MiPushRegistar (only the members this app calls):
 * there is no Xiaomi push service here, so registering does nothing. */
package org.android.agoo.xiaomi;

import android.content.Context;

public final class MiPushRegistar {

    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
