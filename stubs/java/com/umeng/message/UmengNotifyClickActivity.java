/* Stand-in for the UMeng push SDK's UmengNotifyClickActivity (only the members this app uses): the
 * activity a vendor push channel opens when its notification is tapped. */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Started with the message JSON in the Intent extra "body" and hands that Intent to onMessage.
 * Started without a message, it has nothing to open and finishes.
 */
public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra(UmengMessageService.EXTRA_BODY))) {
            onMessage(intent);
        } else {
            finish();
        }
    }

    /**
     * Called with the Intent that carries the tapped message; subclasses open what it points to.
     */
    public void onMessage(Intent intent) {
    }
}
