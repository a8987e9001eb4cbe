/* Stand-in for the UMeng push SDK's UmengMessageHandler (only the members this app uses): shows
 * notification messages and hands custom messages to dealWithCustomMessage. */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.umeng.message.entity.UMessage;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Used by PushAgent when the app names no push service of its own.
 */
public class UmengMessageHandler {

    /** Channel of the default notifications on Android 8.0 and later. */
    public static final String CHANNEL_ID = "umeng_push";

    /** App drawables the default notification uses when the app has them. */
    private static final String SMALL_ICON_NAME = "umeng_push_notification_default_small_icon";
    private static final String LARGE_ICON_NAME = "umeng_push_notification_default_large_icon";

    private static final AtomicInteger NEXT_NOTIFICATION_ID = new AtomicInteger(1);

    /**
     * Custom messages go to dealWithCustomMessage; any other message is shown as the notification
     * getNotification builds.
     */
    public void handleMessage(Context context, UMessage msg) {
        if (UMessage.DISPLAY_TYPE_CUSTOM.equals(msg.display_type)) {
            dealWithCustomMessage(context, msg);
            return;
        }
        Notification notification = getNotification(context, msg);
        if (notification == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NEXT_NOTIFICATION_ID.getAndIncrement(), notification);
    }

    /**
     * Handles a message whose display type is custom; by default nothing happens.
     */
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    /**
     * Builds the notification for a message: title, text, ticker and the two icons, dismissed
     * when tapped.
     */
    @SuppressWarnings("deprecation")
    public Notification getNotification(Context context, UMessage msg) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setSmallIcon(getSmallIconId(context, msg))
                .setAutoCancel(true);
        Bitmap largeIcon = getLargeIcon(context, msg);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        return builder.build();
    }

    /**
     * The app's drawable umeng_push_notification_default_large_icon, or null when it has none.
     */
    public Bitmap getLargeIcon(Context context, UMessage msg) {
        int id = drawableId(context, LARGE_ICON_NAME);
        return id == 0 ? null : BitmapFactory.decodeResource(context.getResources(), id);
    }

    /**
     * The app's drawable umeng_push_notification_default_small_icon, else the app's icon.
     */
    public int getSmallIconId(Context context, UMessage msg) {
        int id = drawableId(context, SMALL_ICON_NAME);
        return id != 0 ? id : context.getApplicationInfo().icon;
    }

    private static int drawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
