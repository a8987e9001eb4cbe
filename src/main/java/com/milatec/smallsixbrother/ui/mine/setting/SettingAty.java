/*
 * Builds the settings screen: the FAQ and feedback screens, update check, cache clearing, logout,
 * user agreement, privacy policy and account deletion. Every tap arrives in onViewClicked through
 * the listeners SettingAty_ViewBinding attaches, and a switch on the view id picks the action.
 * Clearing the cache and deleting the account first ask for confirmation in a HintDialog. Logout
 * and account deletion end in the same logout() sequence, which ends with finish().
 */
package com.milatec.smallsixbrother.ui.mine.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.cart_commodity_info.CartCommodityInfoPromulgator;
import com.milatec.smallsixbrother.config.Urls;
import com.milatec.smallsixbrother.order_info.OrderInfoObserver;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.dialog.hint.HintDialog;
import com.milatec.smallsixbrother.ui.mine.setting.faq.FAQAty;
import com.milatec.smallsixbrother.ui.mine.setting.feedback.FeedbackAty;
import com.milatec.smallsixbrother.ui.web.WebAty;
import com.milatec.smallsixbrother.umeng.utils.AliasUtils;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.tab.control.update.UpdateManager;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.FileManager;
import com.milatec.tab.toolkit.configs.LoginStatus;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description：设置<br>
 */
public class SettingAty extends BaseAty {

    /**
     * These fields are filled when ButterKnife.bind runs in onCreate, and set to null again by
     * SettingAty_ViewBinding.unbind.
     */
    @BindView(R.id.setting_tv_faq)
    TextView settingTvFaq;
    @BindView(R.id.setting_tv_feedback)
    TextView settingTvFeedback;
    @BindView(R.id.setting_tv_version_info)
    TextView settingTvVersionInfo;
    @BindView(R.id.setting_tv_version_code)
    TextView settingTvVersionCode;
    @BindView(R.id.setting_tv_clear_cache)
    TextView settingTvClearCache;
    @BindView(R.id.setting_tv_logout)
    TextView settingTvLogout;

    @Override
    protected void initialized() {
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_setting);
        settingTvVersionCode.setText(versionName());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_setting;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(Activity) searches from the window's decor view, so it has to run after
        // super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void requestData() {
    }

    /**
     * 注销登录
     */
    private void logout() {
        // The alias is removed only when there is a non-empty user id, so a logout with no id
        // skips the alias call and still clears the login state.
        if (!TextUtils.isEmpty(getMemberId())) {
            AliasUtils.delAlias(this, getMemberId());
        }
        // Clears the login flag, stops the order observer and refreshes the cart promulgator, then
        // closes this screen.
        LoginStatus.setLogin(false);
        OrderInfoObserver.getInstance().stop();
        CartCommodityInfoPromulgator.getInstance().refresh();
        finish();
    }

    private void startWebAty(String accessUrl) {
        Intent intent = new Intent(this, WebAty.class);
        intent.putExtra(WebAty.KEY_URL, accessUrl);
        startActivity(intent);
    }

    /**
     * The three ids with no matching field (user protocol, privacy policy, delete account) are
     * bound only for clicks.
     */
    @OnClick({R.id.setting_tv_faq, R.id.setting_tv_feedback, R.id.setting_tv_version_info, R.id.setting_tv_clear_cache, R.id.setting_tv_logout,
        R.id.setting_tv_user_protocol, R.id.setting_tv_privacy_policy, R.id.setting_tv_delete_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_tv_clear_cache:
                // 清理缓存
                new HintDialog().setHintContent(getStr(R.string.str_clear_cache_hint)).setCallback(new HintDialog.Callback() {
                    @Override
                    public void onCancel(View v, String message) {
                    }

                    @Override
                    public void onConfirm(View v, String message) {
                        // Shows progress, then waits 1000 ms on a main-thread Handler before it
                        // starts clearing.
                        showProgress();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // FileManager.clearCacheFiles runs on a new thread, which keeps
                                // file deletion off the main thread.
                                new Thread(new Runnable() {
                                    public void run() {
                                        FileManager.clearCacheFiles();
                                        // Once the files are gone, the progress is removed and
                                        // the toast shown on the main thread.
                                        runOnUiThread(() -> {
                                            removeProgress(SettingAty.this);
                                            showToast(getStr(R.string.str_clear_finish));
                                        });
                                    }
                                }).start();
                            }
                        }, 1000);
                    }
                }).show(getSupportFragmentManager(), "clearCache");
                break;
            case R.id.setting_tv_logout:
                // 注销登录
                logout();
                break;
            case R.id.setting_tv_version_info:
                // 检查更新
                UpdateManager.checkUpdate();
                break;
            case R.id.setting_tv_faq:
                startActivity(FAQAty.class, null);
                break;
            case R.id.setting_tv_feedback:
                startActivity(FeedbackAty.class, null);
                break;
            case R.id.setting_tv_privacy_policy:
                startWebAty(Urls.getInstance().getPrivacyPolicyUrl());
                break;
            case R.id.setting_tv_user_protocol:
                startWebAty(Urls.getInstance().getUserAgreementUrl());
                break;
            case R.id.setting_tv_delete_account:
                // Account deletion goes on only when LoginStatusUtils.checkLoginStatus returns
                // true; otherwise no dialog is shown.
                if (!LoginStatusUtils.checkLoginStatus(this)) {
                    return;
                }
                // 注销账号
                new HintDialog().setHintContent(getStr(R.string.str_unsubscribe_hint)).setCallback(new HintDialog.Callback() {
                    @Override
                    public void onCancel(View v, String message) {
                    }

                    @Override
                    public void onConfirm(View v, String message) {
                        showProgress();
                        // Sends the current user id; the outcome is handled in memberCancel's
                        // listener.
                        memberCancel(getMemberId());
                    }
                }).show(getSupportFragmentManager(), "deleteAccount");
                break;
            default:
        }
    }

    /**
     * Reads versionName from the PackageManager and returns "1.0.0" if the package lookup throws
     * NameNotFoundException.
     */
    private String versionName() {
        String versionName = "1.0.0";
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Posts m_id to "Center/memberCancel". When the listener completes, it toasts the server's
     * message and runs logout(), so the screen closes after the account is cancelled.
     */
    private void memberCancel(String m_id) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        new ApiTool<MilaTecResponse<Void>>().postApi("Center/memberCancel", params, new ApiListener<MilaTecResponse<Void>>() {
            public void onComplete(MilaTecResponse<Void> response, Call call, Response origRes) {
                showToast(response.getMessage());
                logout();
            }
        });
    }
}
