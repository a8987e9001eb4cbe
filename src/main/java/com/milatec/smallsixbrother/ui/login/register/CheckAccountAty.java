/*
 * Runs the first registration step: the user enters an account, asks the server to send a
 * verification code, then submits that code for checking. Both requests go through ApiTool with
 * the same fixed unique_code, so the server can match a code to the registration flow that
 * requested it. A tap on "get code" disables that view until the request fails, and AppCountdown
 * drives its countdown once the server confirms a send. After a successful check the account is
 * handed to SettingPasswordAty under KEY_ACCOUNT.
 */
package com.milatec.smallsixbrother.ui.login.register;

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
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.tab.control.FButton;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

public class CheckAccountAty extends BaseAty {
    @BindView(R.id.register_edt_account)
    EditText registerEdtAccount;
    @BindView(R.id.register_edt_verify_code)
    EditText registerEdtVerifyCode;
    @BindView(R.id.register_tv_get_verify_code)
    TextView registerTvGetVerifyCode;
    @BindView(R.id.register_fbtn_next)
    FButton registerFbtnNext;

    /**
     * Created in onCreateActivity and attached to the get-code view there, then started only from
     * getVerify's success callback.
     */
    private AppCountdown appCountdown;
    /**
     * Sent as unique_code with both getVerify and checkVerify; the two requests must use the same
     * value.
     */
    private final String uniqueCode = "register";

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_register_check_account;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle recoverySavedInstanceState) {
        setTitle(R.string.str_register);

        appCountdown = new AppCountdown();
        appCountdown.play(registerTvGetVerifyCode);
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    /**
     * Both buttons share this handler, so the account check below guards both the code request and
     * the code check.
     */
    @OnClick({R.id.register_tv_get_verify_code, R.id.register_fbtn_next})
    public void onViewClicked(View view) {
        final String account = Commonly.getViewText(registerEdtAccount);
        if (TextUtils.isEmpty(account)) {
            // The field's hint text doubles as the error message, so an empty account shows the
            // same prompt the field shows.
            showToast(registerEdtAccount.getHint().toString());
            return;
        }

        switch (view.getId()) {
            case R.id.register_tv_get_verify_code:
                // Disabling the tapped view blocks duplicate code requests while one is in flight;
                // only getVerify's onError enables it again.
                view.setEnabled(false);
                showProgress();
                getVerify(account, uniqueCode);
                break;

            case R.id.register_fbtn_next:
                final String verifyCode = Commonly.getViewText(registerEdtVerifyCode);
                // The code is checked here but not the account format; the server decides whether
                // the pair is valid.
                if (TextUtils.isEmpty(verifyCode)) {
                    showToast(registerEdtVerifyCode.getHint().toString());
                    return;
                }
                showProgress();
                checkVerify(account, verifyCode, uniqueCode);
                break;
        }
    }

    private void getVerify(String account, String uniqueCode) {
        HttpParams params = new HttpParams();
        params.put("account", account);
        params.put("unique_code", uniqueCode);
        // On success the server's message is shown and the countdown starts; on error the
        // listener's default handling runs first, then the get-code view is enabled so the user
        // can retry.
        new ApiTool().postApi("Verify/getVerify", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> resultBeanData, Call call, Response response) {
                showToast(resultBeanData.getMessage());
                appCountdown.start();
            }

            @Override
            public void onError(String message, Call call, Response response) {
                super.onError(message, call, response);
                registerTvGetVerifyCode.setEnabled(true);
            }
        });
    }

    /**
     * account is final because the success callback reads it after this method returns.
     */
    private void checkVerify(final String account, String verify, String uniqueCode) {
        HttpParams params = new HttpParams();
        params.put("account", account);
        params.put("verify", verify);
        params.put("unique_code", uniqueCode);
        // Only success is handled here; a failed check falls to ApiListener's default onError and
        // the user stays on this screen.
        new ApiTool().postApi("Verify/checkVerify", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> resultBeanData, Call call, Response response) {
                Bundle bundle = new Bundle();
                bundle.putString(SettingPasswordAty.KEY_ACCOUNT, account);
                startActivity(SettingPasswordAty.class, bundle);
            }
        });
    }
}
