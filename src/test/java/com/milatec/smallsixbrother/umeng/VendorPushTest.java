/*
 * Covers the paths a push takes besides the agent's own notification. The vendor click screen
 * reads a push body from its intent, starts the target and then the main screen, and finishes. The
 * message handler builds a custom-layout notification for builder id 1, a custom click shows a
 * toast naming the custom value, and the vendor receivers are registered for their broadcasts and
 * take them.
 */
package com.milatec.smallsixbrother.umeng;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.android.pushagent.PushReceiver;
import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.MainAty;
import com.milatec.smallsixbrother.ui.login.LoginAty;
import com.milatec.smallsixbrother.ui.mine.my_red_packet.MyRedPacketAty;
import com.milatec.smallsixbrother.umeng.flyme.MeizuReceiver;
import com.milatec.smallsixbrother.umeng.miandhua.HuaReceiver;
import com.milatec.smallsixbrother.umeng.miandhua.MiPushAty;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The vendor-channel click screen, the message and click handlers, the vendor receivers. */
public class VendorPushTest extends AppTestBase {

    /** Taps a vendor-channel notification of the push; returns the screen opened over MainAty. */
    private static Intent tap(String rule, String param) {
        // The body extra carries the same JSON a push delivers, so the routing rules match those
        // of the notification path.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiPushAty.class)
                .putExtra("body", PushNotificationTest.push(rule, param));
        MiPushAty aty = Robolectric.buildActivity(MiPushAty.class, intent).setup().get();
        assertTrue(aty.isFinishing());
        // Starts arrive in order, the target first and then the main screen, and both are consumed
        // so the next tap begins with an empty queue.
        Intent target = nextStarted();
        assertEquals(MainAty.class.getName(), nextStarted().getComponent().getClassName());
        return target;
    }

    @Test
    public void aVendorChannelTapOpensTheTargetOverTheMainScreen() {
        assertEquals(LoginAty.class.getName(), tap("3", "").getComponent().getClassName());
        login();
        Intent coupons = tap("3", "");
        assertEquals(MyRedPacketAty.class.getName(), coupons.getComponent().getClassName());
        assertEquals("view", coupons.getStringExtra(MyRedPacketAty.KEY_OBJECTIVE));
        Intent order = tap("1", "o7");
        assertEquals("o7", order.getStringExtra("orderId"));
        assertNull(tap(null, null).getExtras());
    }

    @Test
    public void builderOneGetsTheCustomLayoutAndACustomActionToasts() throws Exception {
        PushAgent agent = PushAgent.getInstance(RuntimeEnvironment.getApplication());
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        JSONObject json = new JSONObject(PushNotificationTest.push("2", ""));
        // Builder id 1 picks the custom layout, and after_open set to go_custom makes a later
        // click run the custom action with c1.
        json.getJSONObject("body").put("builder_id", 1).put("after_open", "go_custom").put("custom", "c1");
        agent.getMessageHandler().handleMessage(RuntimeEnvironment.getApplication(), new UMessage(json));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // Applying the RemoteViews to a throwaway parent inflates them so the title and text can
        // be read by id.
        View view = notification.contentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("订单通知", ((TextView) view.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("您的订单已发货", ((TextView) view.findViewById(R.id.notification_text)).getText().toString());
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));

        // The click path takes the raw JSON string, not the UMessage.
        agent.click(json.toString());
        assertEquals("dealWithCustomAction:c1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vendorReceiversTakeTheirBroadcasts() {
        // The registration broadcast must match a receiver declared for the app; it is then fed
        // straight to HuaReceiver with a token, followed by a receive broadcast carrying a message
        // as bytes.
        Intent token = new Intent(PushReceiver.ACTION_REGISTRATION).putExtra(PushReceiver.EXTRA_TOKEN, "t1");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(token));
        new HuaReceiver().onReceive(RuntimeEnvironment.getApplication(), token);
        new HuaReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(PushReceiver.ACTION_RECEIVE)
                .putExtra(PushReceiver.EXTRA_MESSAGE, "m".getBytes()));
        // The message action matches the declared receiver only with the app's package as its
        // category.
        Intent meizu = new Intent("com.meizu.flyme.push.intent.MESSAGE").addCategory("com.milatec.smallsixbrother");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(meizu));
        // Nothing is asserted about the effect; the test only requires that onReceive returns
        // without throwing.
        new MeizuReceiver().onReceive(RuntimeEnvironment.getApplication(), meizu);
    }
}
