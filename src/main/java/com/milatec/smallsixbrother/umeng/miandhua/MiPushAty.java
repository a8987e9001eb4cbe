/*
 * Activity the push SDK opens when a notification is tapped. It parses the message body and
 * chooses a target screen with the same rules as NotificationService. It then starts the main
 * screen with the target stacked on top, and finishes itself. Rules 1 to 3 reach their screens
 * only when logged in; otherwise they reach the login screen. Any other rule reaches the main
 * screen.
 */
package com.milatec.smallsixbrother.umeng.miandhua;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.milatec.smallsixbrother.ui.MainAty;
import com.milatec.smallsixbrother.ui.login.LoginAty;
import com.milatec.smallsixbrother.ui.mine.my_red_packet.MyRedPacketAty;
import com.milatec.smallsixbrother.ui.order.details.OrderDetailsAty;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MiPushAty extends UmengNotifyClickActivity {
    private static String TAG = MiPushAty.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onMessage(Intent intent) {
        // The base class handles the message first, and only then is the user redirected.
        super.onMessage(intent);
        startAty(intent);
        // finish() runs even if parsing failed, so this activity never stays on the back stack.
        finish();
    }

    private void startAty(Intent intent) {
        try {
            Intent targetIntent = new Intent(Intent.ACTION_MAIN);

            // These defaults let a null intent fall through to the main-screen case.
            String target_rule = "";
            String target_param = "";
            if (intent != null) {
                String message = intent.getStringExtra("body");
                UMessage msg = new UMessage(new JSONObject(message));
                target_rule = msg.extra.get("target_rule");
                // extra.get may return null for either key; the rule is normalized below, and the
                // parameter is passed on unchanged.
                target_param = msg.extra.get("target_param");
            }
            // A switch on a null String would throw, so null becomes "" and lands in the default
            // case.
            target_rule = TextUtils.isEmpty(target_rule) ? "" : target_rule;
            //            参数判断
            int targetRule;
            // For example "3" becomes 2, which opens MyRedPacketAty with objective=view when
            // logged in, and LoginAty otherwise.
            switch (target_rule) {
                case "1":
                    targetRule = 0;
                    break;
                case "2":
                    targetRule = 1;
                    break;
                case "3":
                    targetRule = 2;
                    break;
                default:
                    targetRule = -1;
                    break;
            }

            //            跳转地址及参数处理
            String className;
            switch (targetRule) {
                case 0:
                    className = LoginAty.class.getName();
                    if (LoginStatusUtils.isLogin()) {
                        className = OrderDetailsAty.class.getName();
                        targetIntent.putExtra("orderId", target_param);
                    }
                    break;
                case 1:
                    className = LoginAty.class.getName();
                    if (LoginStatusUtils.isLogin()) {
                        className = MainAty.class.getName();
                        targetIntent.putExtra("showContent", MainAty.DISPLAY_CONTENT.DISPLAY_CONTENT_ORDER);
                    }
                    break;
                case 2:
                    className = LoginAty.class.getName();
                    if (LoginStatusUtils.isLogin()) {
                        className = MyRedPacketAty.class.getName();
                        targetIntent.putExtra("objective", "view");
                    }
                    break;
                default:
                    className = MainAty.class.getName(); // 跳至首页
                    break;
            }
            Log.e(TAG, "targetRule:" + target_rule + "\ntargetParam:" + target_param);
            Log.e(TAG, className);
            // mainIntent always names MainAty, so pressing back from the target screen returns to
            // the main screen; for an unknown rule, both intents name MainAty.
            Intent mainIntent = new Intent(this, MainAty.class);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            targetIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName componentName = new ComponentName(getPackageName(), className);
            targetIntent.setComponent(componentName);
            // startActivities puts the last intent on top, so targetIntent is what the user sees
            // first.
            startActivities(new Intent[]{mainIntent, targetIntent});

        } catch (JSONException e) {
            // A malformed body starts nothing, and onMessage still finishes the activity.
            e.printStackTrace();
        }
    }
}
