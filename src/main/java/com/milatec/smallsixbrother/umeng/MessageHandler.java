/*
 * Customizes how the push SDK turns incoming messages into notifications. Custom pass-through
 * messages are only logged. For display messages, builder_id 1 gets a notification built from the
 * notification_view layout, filled with the message's title, text and icons. Every other
 * builder_id falls back to the SDK's default notification.
 */
package com.milatec.smallsixbrother.umeng;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.umeng.utils.SendNotification;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class MessageHandler extends UmengMessageHandler {

    @Override
    public void dealWithCustomMessage(Context context, UMessage msg) {
        Log.e("-->", "dealWithCustomMessage:" + msg.custom);
    }

    @Override
    public Notification getNotification(Context context, UMessage msg) {

        Log.e("-->", "getNotification:" + msg.custom);

        // builder_id chooses the layout, and only the value 1 has a custom case here.
        switch (msg.builder_id) {
            case 1:
                // From Android 8.0 a notification without a channel is not shown.
                Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? new Notification.Builder(context, SendNotification.NOTIFICATION_CHANNEL_ID) : new Notification.Builder(context);
                // getLargeIcon and getSmallIconId are inherited from UmengMessageHandler, so the
                // icons come from the message or the SDK defaults.
                RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
                myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));
                // The small icon is set on the builder as well as in the view because the platform
                // rejects a notification that has no small icon; auto-cancel removes it once
                // tapped.
                builder.setContent(myNotificationView)
                        .setSmallIcon(getSmallIconId(context, msg))
                        .setTicker(msg.ticker)
                        .setAutoCancel(true);
                // getNotification() returns the built Notification, just as build() would.
                return builder.getNotification();
            default:
                //默认为0，若填写的builder_id并不存在，也使用默认。
                return super.getNotification(context, msg);
        }
    }
}
