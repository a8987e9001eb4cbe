/*
 * Receives raw push payloads and parses the JSON "body" extra into a UMessage. It chooses a target
 * screen from the "target_rule" extra and posts the app's own notification through
 * SendNotification; tapping that notification opens the chosen screen. Rules 1 to 3 lead to order
 * details, the main screen's order content or the red packet page, but only when logged in;
 * otherwise they lead to the login screen. An empty or unknown rule leads to the main screen, and
 * a malformed body is caught, so nothing is posted.
 */
package com.milatec.smallsixbrother.umeng;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.milatec.smallsixbrother.ui.MainAty;
import com.milatec.smallsixbrother.ui.login.LoginAty;
import com.milatec.smallsixbrother.ui.mine.my_red_packet.MyRedPacketAty;
import com.milatec.smallsixbrother.ui.order.details.OrderDetailsAty;
import com.milatec.smallsixbrother.umeng.utils.SendNotification;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationService extends UmengMessageService {

    public static final String TAG = NotificationService.class.getSimpleName();

    @Override
    public void onMessage(Context context, Intent intent) {
        String message = intent.getStringExtra("body");
        try {
            UMessage msg = new UMessage(new JSONObject(message));

            // 1 - 订单详情；2 - 首页订单；3 - 红包页面；未登录时跳至登录页
            Intent mainIntent = new Intent(Intent.ACTION_MAIN);
//          参数解析
            String target_rule = msg.extra.get("target_rule");
            String target_param = msg.extra.get("target_param");
            // A null rule is turned into "", because a switch on a null String throws
            // NullPointerException.
            target_rule = TextUtils.isEmpty(target_rule) ? "" : target_rule;
            Log.e(TAG, "target_rule:" + target_rule + "\ntarget_param:" + target_param);
//            参数判断
            int targetRule;
            // Maps the string codes to 0..2 and anything else to -1, for example "2" becomes 1.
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
            // Each case starts at LoginAty and switches to the real screen only when logged in, so
            // the extras are attached only on that path.
            switch (targetRule) {
                case 0:
                    className = LoginAty.class.getName();
                    if (LoginStatusUtils.isLogin()) {
                        className = OrderDetailsAty.class.getName();
                        // target_param is passed as-is and may be null if the payload lacked it.
                        mainIntent.putExtra("orderId", target_param);
                    }
                    break;
                case 1:
                    className = LoginAty.class.getName();
                    if (LoginStatusUtils.isLogin()) {
                        className = MainAty.class.getName();
                        mainIntent.putExtra("showContent", MainAty.DISPLAY_CONTENT.DISPLAY_CONTENT_ORDER);
                    }
                    break;
                case 2:
                    className = LoginAty.class.getName();
                    if (LoginStatusUtils.isLogin()) {
                        className = MyRedPacketAty.class.getName();
                        mainIntent.putExtra("objective", "view");
                    }
                    break;
                default:
                    className = MainAty.class.getName(); // 跳至首页
                    break;
            }

            // NEW_TASK is needed because the activity is launched from outside an Activity
            // context, through the PendingIntent.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            // The class name string plus this package makes the intent explicit, so it can only
            // open the chosen screen.
            ComponentName componentName = new ComponentName(getPackageName(), className);
            mainIntent.setComponent(componentName);
            Log.e("-->", "NotificationService:Send Succeed" + "\n" + "Title:" + msg.title + "\n" + "text:" + msg.text);

            // SendNotification uses one fixed ID, so a new push replaces the one shown before it.
            SendNotification.createNotification(context, mainIntent, msg);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
