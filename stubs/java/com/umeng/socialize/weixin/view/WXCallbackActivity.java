/* Stand-in for the UMeng share SDK's WXCallbackActivity (the WeChat callback activity the app's
 * WXEntryActivity extends): there is no WeChat SDK here, so it has nothing to hand the callback to
 * and just finishes, as the real one does once it has handled the callback. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        finish();
    }
}
