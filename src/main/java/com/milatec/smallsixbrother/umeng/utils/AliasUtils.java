/*
 * Adds or removes a user alias of type "U-Meng" on the push agent. Both result callbacks are
 * empty, so success or failure is not reported to callers.
 */
package com.milatec.smallsixbrother.umeng.utils;

import android.content.Context;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class AliasUtils {

    /**
     * @param alias 别名
     */
    public static void setAlias(Context context, String alias) {
        // Deleting must use the same alias type as adding, which is "U-Meng" in both methods.
        PushAgent.getInstance(context).addAlias(alias, "U-Meng", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });
    }

    /**
     * @param alias 别名
     */
    public static void delAlias(Context context, String alias) {
        PushAgent.getInstance(context).deleteAlias(alias, "U-Meng", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });
    }
}
