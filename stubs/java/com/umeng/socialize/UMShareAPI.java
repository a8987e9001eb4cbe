/* Stand-in for the UMeng share SDK's UMShareAPI (only the members this app calls): with no share
 * platform here, no activity result ever belongs to a share. */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Passes an activity result back to the platform that asked for it; there is none here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
