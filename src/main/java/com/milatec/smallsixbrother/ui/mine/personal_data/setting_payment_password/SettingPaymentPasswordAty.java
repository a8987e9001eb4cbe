/*
 * Lets a logged-in user set a payment password: first request a verification code for their
 * account, then submit that code with the new password entered twice. onCreateActivity reads the
 * stored user, shows the formatted account and keeps the raw account in a field that both click
 * paths send to the server. On click, the acquire-code button is disabled and is re-enabled here
 * only when the request fails; when it succeeds, the countdown attached to that button starts. A
 * successful submit marks the cached user as having a payment password, stores the user back on
 * the application and closes the screen.
 */
package com.milatec.smallsixbrother.ui.mine.personal_data.setting_payment_password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.config.AppCountdown;
import com.milatec.smallsixbrother.config.User;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.smallsixbrother.utils.UserUtils;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

public class SettingPaymentPasswordAty extends BaseAty {

    @BindView(R.id.setting_payment_password_tv_phone)
    TextView settingPaymentPasswordTvPhone;
    @BindView(R.id.setting_payment_password_edt_verify)
    EditText settingPaymentPasswordEdtVerify;
    @BindView(R.id.setting_payment_password_tv_acquire_verify)
    TextView settingPaymentPasswordTvAcquireVerify;
    @BindView(R.id.setting_payment_password_edt_password)
    EditText settingPaymentPasswordEdtPassword;
    @BindView(R.id.setting_payment_password_edt_confirm_password)
    EditText settingPaymentPasswordEdtConfirmPassword;
    @BindView(R.id.setting_payment_password_tv_confirm)
    TextView settingPaymentPasswordTvConfirm;


    /**
     * Attached to the acquire-code button in onCreateActivity; start is called only after a code
     * request succeeds.
     */
    private AppCountdown appCountdown;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_setting_payment_password;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
        // Closes the screen when checkLoginStatus reports no login; the same check runs again
        // before the password is submitted.
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            finish();
        }
    }

    @Override
    protected void onCreateActivity(Bundle bundle) {
        setTitle(R.string.str_setting_payment_password);

        // The countdown is attached to the button here, before any click can reach getVerify and
        // call start on it.
        appCountdown = new AppCountdown();
        appCountdown.play(settingPaymentPasswordTvAcquireVerify);

        User userInfo = UserUtils.getUser();
        settingPaymentPasswordTvPhone.setText(userInfo.getAccount_format());
        // The raw account is the value sent with both the code request and the password change;
        // the text view shows only the formatted form.
        account = userInfo.getAccount();
    }

    private String account;
    /**
     * Fixed value sent as unique_code with every code request made from this screen.
     */
    private final String uniqueCode = "set_pay_pass";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked to the two clickable views through
        // the matching binding class.
        ButterKnife.bind(this);
    }

    @Override
    protected void requestData() {

    }

    @OnClick({R.id.setting_payment_password_tv_acquire_verify, R.id.setting_payment_password_tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_payment_password_tv_acquire_verify:
                // Disabling the button blocks repeat requests while one is pending; in this class
                // only getVerify's onError enables it again.
                view.setEnabled(false);
                showProgress();
                getVerify(account, uniqueCode);
                break;
            case R.id.setting_payment_password_tv_confirm:
                String verify = Commonly.getViewText(settingPaymentPasswordEdtVerify);
                String payment_password = Commonly.getViewText(settingPaymentPasswordEdtPassword);
                String confirm_payment_password = Commonly.getViewText(settingPaymentPasswordEdtConfirmPassword);
                // Checks run in field order and stop at the first failure, each showing that
                // field's hint as the message; e.g. an empty code with both passwords filled shows
                // only the code field's hint.
                if (TextUtils.isEmpty(verify)) {
                    showToast(settingPaymentPasswordEdtVerify.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(payment_password)) {
                    showToast(settingPaymentPasswordEdtPassword.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(confirm_payment_password)) {
                    showToast(settingPaymentPasswordEdtConfirmPassword.getHint().toString());
                    return;
                }
                // Exact, case-sensitive comparison; on a mismatch the mismatch string is shown and
                // no request is sent.
                if (!payment_password.equals(confirm_payment_password)) {
                    showToast(R.string.str_input_password_inconformity_hint);
                    return;
                }
                // If the login check fails, nothing is sent and no progress is shown.
                if (LoginStatusUtils.checkLoginStatus(this)) {
                    showProgress();
                    modifyPayPass(getMemberId(), account, verify, payment_password, confirm_payment_password);
               }
                break;
        }
    }


    /**
     * 设置支付 密码
     */
    private void modifyPayPass(String m_id, String account, String verify, String pay_pass, String re_pay_pass) {
        // Both password entries are sent, although the click handler has already required them to
        // be equal.
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("account", account);
        params.put("verify", verify);
        params.put("pay_pass", pay_pass);
        params.put("re_pay_pass", re_pay_pass);
        new ApiTool<Void>()
                .postApi("Center/modifyPayPass", params, new ApiListener<MilaTecResponse<Void>>() {

                    @Override
                    public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                        // The response data is not read: is_pay_pass is set to "1" on the stored
                        // user, which is handed to application.setUserInfo before the screen
                        // closes.
                        showToast(response.getMessage());
                        User user = UserUtils.getUser();
                        user.setIs_pay_pass("1");
                        application.setUserInfo(user);
                        finish();
                    }
                });
    }


    /**
     * 获取验证码
     */
    private void getVerify(String account, String unique_code) {
        HttpParams params = new HttpParams();
        params.put("account", account);
        params.put("unique_code", unique_code);
        new ApiTool<Void>()
                .postApi("Verify/getVerify", params, new ApiListener<MilaTecResponse<Void>>() {

                    @Override
                    public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                        showToast(response.getMessage());
                        // The countdown starts only after the server accepts the code request, so
                        // a failed request never starts it.
                        appCountdown.start();
                    }

                    @Override
                    public void onError(String message, Call call, Response rawResponse) {
                        super.onError(message, call, rawResponse);
                        // After the inherited handling runs, re-enables the button that
                        // onViewClicked disabled, so the user can retry.
                        settingPaymentPasswordTvAcquireVerify.setEnabled(true);
                    }
                });
    }
}
