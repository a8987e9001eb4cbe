/*
 * Application subclass that installs MultiDex and checks the logged-in account each time an
 * activity is created. When a user id is stored, onActivityCreated posts that id with a fixed
 * field identifier to Center/getInfo. On a success reply whose user status is anything but "1", it
 * marks the session logged out and sends the user to the login screen, through a hint dialog when
 * the activity can host one. The other lifecycle callbacks do nothing.
 */
package com.milatec.smallsixbrother.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDex;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.dialog.hint.HintDialog;
import com.milatec.smallsixbrother.ui.login.LoginAty;
import com.milatec.smallsixbrother.utils.ResourceUtils;
import com.milatec.smallsixbrother.utils.UserUtils;
import com.milatec.tab.WeApplication;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.configs.LoginStatus;

import okhttp3.Call;

public class MyApp extends WeApplication {

    private final String fieldsIdentify;

    public MyApp() {
        // Sent unchanged with every account check.
        fieldsIdentify = "8";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered once in onCreate, so the check runs for every activity created from then on,
        // including activities recreated after a configuration change; opening three screens sends
        // three requests.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (!TextUtils.isEmpty(UserUtils.getUserId())){
                    getInfo(activity, UserUtils.getUserId(),fieldsIdentify);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so that classes in secondary dex
        // files can be loaded during the rest of startup.
        MultiDex.install(base);
    }

    private void getInfo(final Activity activity, final String m_id, final String fields_identify) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m_id", m_id);
        httpParams.put("fields_identify", fields_identify);
        new ApiTool<MilaTecResponse<User>>().postApi("MyApp", "Center/getInfo", httpParams, new ApiListener<MilaTecResponse<User>>() {
            @Override
            public void onComplete(Response response) {
                super.onComplete(response);
                MilaTecResponse<User> body = (MilaTecResponse<User>) response.body();
                // The status is examined on a successful reply only.
                if ("success".equals(body.getFlag())) {
                    // "1" is the same value as Constants.USER_STATUS_NORMAL. Any other status,
                    // including null, counts as abnormal.
                    if (!"1".equals(body.getData().getStatus())) {
                        // The session is marked logged out before any UI is shown, so the flag is
                        // already false whether the user confirms, cancels, or no dialog can be
                        // shown.
                        LoginStatus.setLogin(false);
                        // The dialog needs a support FragmentManager, which only AppCompatActivity
                        // provides; other activities go straight to login.
                        if (activity instanceof AppCompatActivity) {
                            new HintDialog().setHintContent(ResourceUtils.getString(activity,R.string.str_account_abnormal_hint)).setCallback(new HintDialog.Callback() {
                                @Override
                                public void onConfirm(View view, String hintContent) {
                                    activity.startActivity(new Intent(activity, LoginAty.class));
                                }

                                // Cancel does nothing further; the session stays marked logged
                                // out.
                                @Override
                                public void onCancel(View view, String hintContent) {

                                }
                            }).show(((AppCompatActivity) activity).getSupportFragmentManager(), "hint");
                        } else {
                            activity.startActivity(new Intent(activity, LoginAty.class));
                        }
                    }
                }
            }

            // This overload is left empty; all reply handling runs in the single-argument
            // onComplete above.
            @Override
            public void onComplete(MilaTecResponse<User> response, Call call, okhttp3.Response rawResponse) {

            }
        });
    }

}
