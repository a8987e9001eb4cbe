/* Stand-in for the UMeng Huawei push channel's HuaWeiRegister (only the members this app calls):
 * there is no Huawei push service here, so registering does nothing. */
package org.android.agoo.huawei;

import android.app.Application;

public final class HuaWeiRegister {

    private HuaWeiRegister() {
    }

    public static void register(Application application) {
    }
}
