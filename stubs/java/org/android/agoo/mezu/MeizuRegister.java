/* Stand-in for the UMeng Meizu push channel's MeizuRegister (only the members this app calls):
 * there is no Meizu push service here, so registering does nothing. */
package org.android.agoo.mezu;

import android.content.Context;

public final class MeizuRegister {

    private MeizuRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
