/*
 * Signs a user in with either account plus password or account plus verification code. The
 * selected state of the switch text picks the mode. loginClick validates the inputs, then either
 * posts to Passport/login or requests a code from Verify/getVerify, with AppCountdown driving the
 * get-code label. On success it stores the user, marks the session logged in, refreshes cart info,
 * starts the order observer and sets the alias from the member id before closing. The agreement
 * line carries two clickable spans that open the user agreement and the privacy policy in WebAty.
 */
package com.milatec.smallsixbrother.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.cart_commodity_info.CartCommodityInfoPromulgator;
import com.milatec.smallsixbrother.config.AppCountdown;
import com.milatec.smallsixbrother.config.Urls;
import com.milatec.smallsixbrother.config.User;
import com.milatec.smallsixbrother.order_info.OrderInfoObserver;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.login.register.CheckAccountAty;
import com.milatec.smallsixbrother.ui.web.WebAty;
import com.milatec.smallsixbrother.umeng.utils.AliasUtils;
import com.milatec.tab.control.FButton;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.toolkit.configs.LoginStatus;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 登录界面
 */
public class LoginAty extends BaseAty {

    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.login_edt_account)
    EditText loginEdtAccount;
    @BindView(R.id.login_tv_switchover_login_way)
    TextView loginTvSwitchoverLoginWay;
    @BindView(R.id.login_edt_password)
    EditText loginEdtPassword;
    @BindView(R.id.login_tv_forget_password)
    TextView loginTvForgetPassword;
    @BindView(R.id.login_group_verify_code)
    Group loginGroupVerifyCode;
    @BindView(R.id.login_edt_verify_code)
    EditText loginEdtVerifyCode;
    @BindView(R.id.login_tv_get_verify_code)
    TextView loginTvGetVerifyCode;
    @BindView(R.id.login_fbtn_login)
    FButton loginFbtnLogin;
    @BindView(R.id.login_tv_agreement)
    TextView loginTvAgreement;

    /**
     * Created in onCreateActivity. It is started only after a code request succeeds and stopped on
     * every mode switch.
     */
    private AppCountdown appCountdown;
    /**
     * Sent as unique_code with each code request, and always "login" on this screen.
     */
    private String uniqueCode = "login";

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_login;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_login);

        appCountdown = new AppCountdown();
        appCountdown.play(loginTvGetVerifyCode);

        initializeAgreement();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mine_register, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The register item opens the registration flow's account check screen, and the call still
        // falls through to super.
        if (item.getItemId() == R.id.mine_register) {
            startActivity(CheckAccountAty.class, null);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Runs elseClick once, which toggles the selected state and applies the matching layout
        // through switchoverLoginWay, so the screen starts in a consistent mode.
        loginTvSwitchoverLoginWay.performClick();
    }

    /**
     * Formats the agreement sentence from string resources, finds where the agreement and
     * privacy-policy names sit in it, and makes those ranges clickable in clr_main.
     */
    private void initializeAgreement() {
        String appName = getResources().getString(R.string.app_name);
        String protocols_hint = getResources().getString(R.string.str_login_protocols_hint);
        String protocolsName = String.format(getResources().getString(R.string.str_protocols_name), appName);
        String privacyPolicyName = getResources().getString(R.string.str_privacy_policy_name);
        String source = String.format(protocols_hint, appName, protocolsName, privacyPolicyName);

        // Both names must occur in the formatted text, because their indexes become span bounds.
        // indexOf takes the first occurrence.
        int protocolsIndex = source.indexOf(protocolsName);
        int privacyPolicyIndex = source.indexOf(privacyPolicyName);

        SpannableStringBuilder style = new SpannableStringBuilder(source);
        ClickableSpan protocolsClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startWebAty(Urls.getInstance().getUserAgreementUrl());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getClr(R.color.clr_main));
            }
        };
        ClickableSpan privacyPolicyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startWebAty(Urls.getInstance().getPrivacyPolicyUrl());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getClr(R.color.clr_main));
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        style.setSpan(protocolsClickableSpan, protocolsIndex, protocolsIndex + protocolsName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(privacyPolicyClickableSpan, privacyPolicyIndex, privacyPolicyIndex + privacyPolicyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without a LinkMovementMethod, the ClickableSpans would not receive taps.
        loginTvAgreement.setMovementMethod(new LinkMovementMethod());
        loginTvAgreement.setText(style);
    }

    private void startWebAty(String url) {
        Intent intent = new Intent(this, WebAty.class);
        intent.putExtra(WebAty.KEY_URL, url);
        startActivity(intent);
    }

    @OnClick({R.id.login_fbtn_login, R.id.login_tv_get_verify_code})
    public void loginClick(View view) {
        // The account is checked first for both buttons. An empty account shows the field's hint
        // as the toast and stops.
        String account = Commonly.getViewText(loginEdtAccount);
        if (TextUtils.isEmpty(account)) {
            showToast(loginEdtAccount.getHint().toString());
            return;
        }
        switch (view.getId()) {
            case R.id.login_fbtn_login:
                String loginType;
                String password = "", verifyCode = "";
                // A selected switch means code mode: login_type "1" with the code; otherwise "0"
                // with the password. The unused value stays empty, so login leaves it out of the
                // request.
                if (loginTvSwitchoverLoginWay.isSelected()) {
                    loginType = "1";
                    verifyCode = Commonly.getViewText(loginEdtVerifyCode);
                    if (TextUtils.isEmpty(verifyCode)) {
                        showToast(loginEdtVerifyCode.getHint().toString());
                        return;
                    }
                } else {
                    loginType = "0";
                    password = Commonly.getViewText(loginEdtPassword);
                    if (TextUtils.isEmpty(password)) {
                        showToast(loginEdtPassword.getHint().toString());
                        return;
                    }
                }
                showProgress();
                login(loginType, account, password, verifyCode);
                break;
            case R.id.login_tv_get_verify_code:
                // Disabled while the request runs. onError re-enables it, and on success the
                // countdown takes over the label.
                view.setEnabled(false);
                showProgress();
                getVerify(account, uniqueCode);
                break;
        }
    }

    @OnClick({R.id.login_tv_forget_password, R.id.login_tv_switchover_login_way})
    public void elseClick(View view) {
        switch (view.getId()) {
            case R.id.login_tv_forget_password:
                startActivity(com.milatec.smallsixbrother.ui.login.forget_password.CheckAccountAty.class, null);
                break;
            case R.id.login_tv_switchover_login_way:
                // Toggles the mode. For example, becoming selected shows the code input, hides the
                // password and relabels the switch to offer account login.
                view.setSelected(!view.isSelected());
                switchoverLoginWay(view.isSelected());
                break;
        }
    }

    /**
     * Resets both inputs and the get-code label and stops any running countdown, so no typed
     * secret or timer carries over between modes. The null check covers a switch made before the
     * countdown exists.
     */
    private void switchoverLoginWay(boolean isVerifyLogin) {
        loginTvSwitchoverLoginWay.setText(isVerifyLogin ? R.string.str_account_login : R.string.str_verify_login);
        loginEdtPassword.setVisibility(isVerifyLogin ? View.GONE : View.VISIBLE);
        loginGroupVerifyCode.setVisibility(isVerifyLogin ? View.VISIBLE : View.GONE);

        loginTvGetVerifyCode.setEnabled(true);
        loginTvGetVerifyCode.setTextColor(getClr(R.color.clr_main));
        loginTvGetVerifyCode.setText(R.string.str_acquire_verification_code);
        loginEdtPassword.setText("");
        loginEdtVerifyCode.setText("");
        if (appCountdown != null) {
            appCountdown.stop();
        }
    }

    private void getVerify(String account, String uniqueCode) {
        HttpParams params = new HttpParams();
        params.put("account", account);
        params.put("unique_code", uniqueCode);
        // On success, it shows the server's message and starts the countdown. Errors fall to the
        // default handling plus re-enabling the get-code label.
        new ApiTool<>().postApi("Verify/getVerify", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                showToast(response.getMessage());
                appCountdown.start();
            }

            @Override
            public void onError(String message, Call call, Response rawResponse) {
                super.onError(message, call, rawResponse);
                loginTvGetVerifyCode.setEnabled(true);
            }
        });
    }

    /**
     * Only non-empty password or code values are added, so the request carries exactly the
     * credential that matches loginType.
     */
    private void login(String loginType, String account, String password, String verifyCode) {
        HttpParams params = new HttpParams();
        params.put("login_type", loginType);
        params.put("account", account);
        if (!TextUtils.isEmpty(password)) {
            params.put("password", password);
        }
        if (!TextUtils.isEmpty(verifyCode)) {
            params.put("verify", verifyCode);
        }
        // There is no onError override, so a failed login gets ApiListener's default handling and
        // the screen stays open.
        new ApiTool<>().postApi("Passport/login", params, new ApiListener<MilaTecResponse<User>>() {
            @Override
            public void onComplete(MilaTecResponse<User> response, Call call, Response rawResponse) {
                // The user is stored and the login flag set before the cart refresh, order
                // observer and alias run. The member id for the alias comes from the same response
                // data.
                application.setUserInfo(response.getData());
                LoginStatus.setLogin(true);
                CartCommodityInfoPromulgator.getInstance().refresh();
                OrderInfoObserver.getInstance().start();
                AliasUtils.setAlias(LoginAty.this, response.getData().getM_id());
                finish();
            }
        });
    }

}
