/*
 * Handles taps on push notifications. A custom action is logged and shown in a long toast with the
 * message's custom payload. Open-activity, open-URL and launch-app taps are logged and then passed
 * on to the SDK's own handling.
 */
package com.milatec.smallsixbrother.umeng;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class NotificationClick extends UmengNotificationClickHandler {
    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        Log.e("-->", "dealWithCustomAction:" + msg.custom);
        Toast.makeText(context, "dealWithCustomAction:" + msg.custom, Toast.LENGTH_LONG).show();
    }

    @Override
    public void openActivity(Context context, UMessage msg) {
        Log.e("-->", "openActivity:" + msg.custom);
        // Without the super call, this override would only log and the tap would do nothing else.
        super.openActivity(context, msg);
    }

    @Override
    public void openUrl(Context context, UMessage msg) {
        Log.e("-->", "openUrl:" + msg.custom);
        super.openUrl(context, msg);
    }

    @Override
    public void launchApp(Context context, UMessage msg) {
        Log.e("-->", "launchApp:" + msg.custom);
        super.launchApp(context, msg);
    }
}
