/*
 * Builds push payloads, hands them to the push agent, and reads back the notification posted and
 * the intent its tap sends. The target rule in the payload's extra picks the screen. Logged out,
 * rules 1 to 3 lead to login without extras, while rule 9 or no rule leads to the main screen.
 * Logged in, rule 1 opens order details with the param as orderId, rule 2 opens the main screen on
 * its orders tab, and rule 3 opens the coupon list in view mode.
 */
package com.milatec.smallsixbrother.umeng;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.MainAty;
import com.milatec.smallsixbrother.ui.login.LoginAty;
import com.milatec.smallsixbrother.ui.mine.my_red_packet.MyRedPacketAty;
import com.milatec.smallsixbrother.ui.order.details.OrderDetailsAty;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push becomes a local notification routed by its target rule; a tap opens the screen. */
public class PushNotificationTest extends AppTestBase {

    /** A push message's JSON body as the push service hands it over. */
    static String push(String rule, String param) {
        return "{\"msg_id\":\"m1\",\"display_type\":\"notification\",\"body\":{\"title\":\"订单通知\",\"text\":\"您的订单已发货\","
                + "\"ticker\":\"订单通知\",\"after_open\":\"go_app\"},\"extra\":{"
                + (rule == null ? "" : "\"target_rule\":\"" + rule + "\",\"target_param\":\"" + param + "\"") + "}}";
    }

    private static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Delivers the push and returns the shown notification. */
    private static Notification deliver(String rule, String param) {
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).deliver(push(rule, param));
        // The test reads the notification posted with id 2, so every delivered push is expected to
        // post there and replace the one before.
        return shadowOf(manager()).getNotification(2);
    }

    /** The intent the notification of a push opens when tapped. */
    private static Intent target(String rule, String param) {
        return shadowOf(deliver(rule, param).contentIntent).getSavedIntent();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void aPushShowsANotificationWhoseTapOpensTheOrdersTab() throws Exception {
        login();
        Notification notification = deliver("2", "");
        assertEquals("订单通知", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的订单已发货", notification.extras.getString(Notification.EXTRA_TEXT));
        // A channel must exist for the posted channel id, as Android requires on versions with
        // notification channels.
        assertTrue(manager().getNotificationChannel(notification.getChannelId()) != null);

        // Sending the pending intent records its start, which then builds the main screen the way
        // a tap would.
        notification.contentIntent.send();
        Intent opened = nextStarted();
        MainAty main = Robolectric.buildActivity(MainAty.class, opened).setup().get();
        waitUntil(() -> main.findViewById(R.id.main_tv_order).isSelected());
    }

    @Test
    public void targetRulesNeedLoginExceptTheHomeScreen() {
        for (String rule : new String[]{"1", "2", "3"}) {
            Intent intent = target(rule, "o1");
            assertEquals(LoginAty.class.getName(), screen(intent));
            assertNull(intent.getExtras());
        }
        Intent home = target("9", "o1");
        assertEquals(MainAty.class.getName(), screen(home));
        assertNull(home.getExtras());
        assertEquals(MainAty.class.getName(), screen(target(null, null)));

        login();
        Intent order = target("1", "o1");
        assertEquals(OrderDetailsAty.class.getName(), screen(order));
        assertEquals("o1", order.getStringExtra("orderId"));
        // Rule 2 takes an empty param and still carries the orders display flag.
        Intent orders = target("2", "");
        assertEquals(MainAty.class.getName(), screen(orders));
        assertEquals(MainAty.DISPLAY_CONTENT.DISPLAY_CONTENT_ORDER, orders.getSerializableExtra(MainAty.KEY_SHOW_CONTENT));
        Intent coupons = target("3", "");
        assertEquals(MyRedPacketAty.class.getName(), screen(coupons));
        assertEquals("view", coupons.getStringExtra(MyRedPacketAty.KEY_OBJECTIVE));
    }
}
