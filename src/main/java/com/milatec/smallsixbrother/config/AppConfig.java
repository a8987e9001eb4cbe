/*
 * Singleton IAppConfig that sets up push, analytics and social sharing when the application
 * starts. initJarForWeApplication runs its steps in a fixed order: the notification channel first,
 * then the Umeng core init, share platform ids, vendor push registration, crash capture and
 * logging. Last, it attaches the PushAgent handlers and registers the device. The remaining
 * methods return fixed values to whatever toolkit code reads this config.
 */
package com.milatec.smallsixbrother.config;

import android.app.Application;
import android.util.Log;

import com.milatec.share.platform.PlatformConfig;
import com.milatec.smallsixbrother.umeng.MessageHandler;
import com.milatec.smallsixbrother.umeng.NotificationClick;
import com.milatec.smallsixbrother.umeng.NotificationService;
import com.milatec.smallsixbrother.umeng.utils.SendNotification;
import com.milatec.tab.toolkit.configs.IAppConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class AppConfig implements IAppConfig {

    private static volatile AppConfig instance;
    /**
     * Only a key name; nothing in this class reads or writes it.
     */
    public static final String IS_FIRST = "isFirst";

    private AppConfig() {
    }

    /**
     * Double-checked locking on a volatile field, so concurrent first calls still create a single
     * instance.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null)
                    instance = new AppConfig();
            }
        }
        return instance;
    }

    /*
     * 初始化Jar包
     */
    @Override
    public void initJarForWeApplication(Application application) {
        //以下是U+推送相关配置
        SendNotification.initializeChannel(application);//通知渠道初始化
        //应用Key
        String myAppkey = "YOUR_UMENG_APPKEY";
        //推送秘钥
        String myPushSecret = "YOUR_UMENG_PUSH_SECRET";
        // Arguments are the context, app key, channel name "umeng", phone device type and push
        // secret.
        UMConfigure.init(application, myAppkey, "umeng", UMConfigure.DEVICE_TYPE_PHONE, myPushSecret);

        //QQ
        PlatformConfig.setQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        //微信 appid appsecret
        PlatformConfig.setWechat("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");

        //注册华为推送、小米推送、魅族 必须放在UMConfigure.init之后
        HuaWeiRegister.register(application);
        MiPushRegistar.register(application, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        MeizuRegister.register(application, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        //以上是U+推送相关配置

        MobclickAgent.setCatchUncaughtExceptions(true);//设置在友盟后台相应能看到崩溃信息
        //下一行代码很重要，在友盟后台可以看到debug日志，方便调试
        UMConfigure.setLogEnabled(true);
        // Both handlers are built here and attached to PushAgent before register is called, so
        // they are in place before device registration starts.
        UmengMessageHandler messageHandler = new MessageHandler();
        UmengNotificationClickHandler notificationClickHandler = new NotificationClick();

        // PushAgent is obtained only after UMConfigure.init has run, and all its setters are
        // called before register.
        PushAgent mPushAgent = PushAgent.getInstance(application);
        //设置通知声音
        mPushAgent.setNotificationPlaySound(0);
        //设置通知的点击事件
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        //消息处理类handler
        mPushAgent.setMessageHandler(messageHandler);
        // 用户自定义Service类继承于UmengMessageService
        mPushAgent.setPushIntentServiceClass(NotificationService.class);
        //返回设备号
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // Success and failure are both logged at error level; neither path retries or
                // stores the token.
                Log.e("deviceToken", "device token: " + deviceToken);
            }
            @Override
            public void onFailure(String s, String s1) {
                Log.e("registerFailed", "register failed: " + s + " " + s1);
            }
        });

    }

    /*
     * 获取友盟appkey，判断调用
     */
    @Override
    public String getUmengAppkey() {
        return null;
    }

    @Override
    public String getUmengPushSecret() {
        return null;
    }

    /*
     * 设置标题居中或左侧，默认左侧
     */
    @Override
    public boolean isShowTitleCenter() {
        // Returns true on every call; nothing in this class changes it.
        return true;
    }
}
