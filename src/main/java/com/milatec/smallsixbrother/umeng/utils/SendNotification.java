/*
 * Builds and posts the app's push notifications, and creates the channel they need on Android 8.0
 * and above. On those versions, initializeChannel has to run before createNotification, because
 * the builder names NOTIFICATION_CHANNEL_ID and a notification for a missing channel is not shown.
 * Every notification uses the same ID and request code, so each post replaces the previous
 * notification and its tap target.
 */
package com.milatec.smallsixbrother.umeng.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.milatec.smallsixbrother.R;
import com.umeng.message.entity.UMessage;

/**
 * Android 8.0 及以上，通知需要使用通知渠道 smallsixbrother
 */

public class SendNotification {

    //    Notification
    public static final String NOTIFICATION_CHANNEL_ID = "smallsixbrother";
    /**
     * The title and the description use the same text.
     */
    private static final String NOTIFICATION_CHANNEL_TITLE = "应用动态通知";
    private static final String NOTIFICATION_CHANNEL_DESCRIPTION = "应用动态通知";
    /**
     * This fixed ID means only one notification from here is visible at a time.
     */
    private static final int NOTIFICATION_ID = 2;
    private static final int REQUEST_CODE = 1;

    /**
     * 创建Notification
     *
     * @param context 上下文
     */
    public static void createNotification(Context context, Intent intent, UMessage msg) {
        // The fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
        // its extras with those of the latest intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        //通知管理类
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //通知
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(context);
            // Below 8.0 there are no channels, so priority takes the role that channel importance
            // plays on newer versions.
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }
        builder.setContentTitle(msg.title);
        builder.setContentText(msg.text);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.umeng_push_notification_default_large_icon));
        builder.setSmallIcon(R.drawable.umeng_push_notification_default_small_icon);
        builder.setContentIntent(pendingIntent);
//        设置通知样式
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
//        创建通知
        Notification notification = builder.build();
        // FLAG_AUTO_CANCEL removes the notification when it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
//        发送通知
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * <p>注意：目前创建通道只能在Android 8.0及以上的系统中调用。
     * 创建通道的请求只有第一次调用有效，之后用户修改了通道属性，代码不能再修改了。</p>
     *
     * @param context 上下文
     */
    public static void initializeChannel(Context context) {
        // NotificationChannel does not exist below API 26, so this returns before touching it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager notificationManager = (NotificationManager)
                context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(
                NOTIFICATION_CHANNEL_ID,    // 通道id
                NOTIFICATION_CHANNEL_TITLE, // 用户可以看到的通道名字
                NotificationManager.IMPORTANCE_HIGH);   // 重要程度
        channel.setDescription(NOTIFICATION_CHANNEL_DESCRIPTION);   // 用户可以看到的通道描述

        notificationManager.createNotificationChannel(channel);
    }
}
