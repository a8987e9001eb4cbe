/* Stand-in for the Huawei push SDK's PushReceiver (the receiver the app's HuaReceiver extends, with
 * the callbacks it overrides): turns the two Huawei push broadcasts into onToken / onPushMsg. */
package com.huawei.android.pushagent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * ACTION_REGISTRATION carries the token as the String extra EXTRA_TOKEN; ACTION_RECEIVE carries
 * the message bytes as the byte[] extra EXTRA_MESSAGE and its extras as the String extra
 * EXTRA_EXTRAS. Other broadcasts are ignored.
 */
public class PushReceiver extends BroadcastReceiver {

    public static final String ACTION_REGISTRATION = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_RECEIVE = "com.huawei.android.push.intent.RECEIVE";
    public static final String EXTRA_TOKEN = "device_token";
    public static final String EXTRA_MESSAGE = "msg_data";
    public static final String EXTRA_EXTRAS = "extras";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (ACTION_REGISTRATION.equals(intent.getAction())) {
            onToken(context, intent.getStringExtra(EXTRA_TOKEN));
        } else if (ACTION_RECEIVE.equals(intent.getAction())) {
            onPushMsg(context, intent.getByteArrayExtra(EXTRA_MESSAGE), intent.getStringExtra(EXTRA_EXTRAS));
        }
    }

    /**
     * The device got its push token.
     */
    public void onToken(Context context, String token) {
    }

    /**
     * A pass-through message arrived.
     */
    public void onPushMsg(Context context, byte[] msg, String extras) {
    }
}
