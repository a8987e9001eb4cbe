/*
 * Opens each callback activity with a command-type extra, once at creation and once through a new
 * intent, and checks that it is finishing both times.
 */
package com.milatec.smallsixbrother.wxapi;

import android.app.Activity;
import android.content.Intent;

import com.milatec.share.activity.WechatHandlerActivity;
import com.milatec.smallsixbrother.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;

/** WeChat's callback activities open on its callback intent and finish. */
public class WeChatCallbackTest extends AppTestBase {

    private static void callsBack(Class<? extends Activity> cls) {
        // The _wxapi_command_type extra is what marks the intent as a callback.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("_wxapi_command_type", 2);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        assertTrue(controller.get().isFinishing());
        // The new-intent path is checked on its own, since an activity that is already running
        // receives the callback there and not in onCreate.
        controller.newIntent(intent);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void bothCallbackActivitiesFinishOnACallback() {
        callsBack(WXEntryActivity.class);
        callsBack(WechatHandlerActivity.class);
    }
}
