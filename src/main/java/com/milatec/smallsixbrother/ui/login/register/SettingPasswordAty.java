/*
 * Runs the second registration step: the user sets a password for the account verified on the
 * previous screen and accepts the terms shown as clickable links. The account comes from the
 * launching intent under KEY_ACCOUNT, and the screen closes at once without it. On submit, both
 * password fields must be filled and equal before Passport/register is called. A successful
 * response logs the user in, stores the returned user, closes the login and account-check screens,
 * refreshes the cart data, and finishes this screen.
 */
package com.milatec.smallsixbrother.ui.login.register;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.cart_commodity_info.CartCommodityInfoPromulgator;
import com.milatec.smallsixbrother.config.Urls;
import com.milatec.smallsixbrother.config.User;
import com.milatec.smallsixbrother.order_info.OrderInfoObserver;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.login.LoginAty;
import com.milatec.smallsixbrother.ui.web.WebAty;
import com.milatec.smallsixbrother.umeng.utils.AliasUtils;
import com.milatec.tab.control.FButton;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.AppManager;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.toolkit.configs.LoginStatus;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

public class SettingPasswordAty extends BaseAty {
    /**
     * Intent extra key that CheckAccountAty uses to pass the verified account.
     */
    public final static String KEY_ACCOUNT = "account";

    @BindView(R.id.register_edt_password)
    EditText registerEdtPassword;
    @BindView(R.id.register_edt_confirm_password)
    EditText registerEdtConfirmPassword;
    @BindView(R.id.register_tv_agreement)
    TextView registerTvAgreement;
    @BindView(R.id.register_fbtn_register)
    FButton registerFbtnRegister;

    /**
     * Set from the intent in initialized and sent as the account of the register request.
     */
    private String account;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_register_setting_password;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle recoverySavedInstanceState) {
        setTitle(R.string.str_register);

        initializeAgreement();
    }

    @Override
    protected void initialized() {
        account = getIntent().getStringExtra(KEY_ACCOUNT);
        // A null or empty account means the previous step was skipped, so the screen closes rather
        // than registering nothing.
        if (TextUtils.isEmpty(account)) {
            finish();
        }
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
     * Builds the agreement line from string resources and makes the user-agreement and
     * privacy-policy names clickable links to their web pages.
     */
    private void initializeAgreement() {
        String app_name = getResources().getString(R.string.app_name);
        final String str_register_protocols_hint = getResources().getString(R.string.str_register_protocols_hint);
        // The agreement name is itself a format string that takes the app name.
        final String str_protocols_name = String.format(getResources().getString(R.string.str_protocols_name), app_name);
        final String str_privacy_policy_name = getResources().getString(R.string.str_privacy_policy_name);
        // The hint format takes three arguments in order: the app name, the agreement name and the
        // privacy-policy name.
        String allStr = String.format(str_register_protocols_hint, app_name, str_protocols_name, str_privacy_policy_name);

        // indexOf returns the first match, so each span covers the first place its name appears.
        // If a name is absent the result is -1 and setSpan rejects the range. Example: in "Agree
        // to A and B" with agreement name "A", the span runs from index 9 to 10.
        int protocolsNameBegin = allStr.indexOf(str_protocols_name);
        int privacyPolicyBegin = allStr.indexOf(str_privacy_policy_name);

        // Spans are set on a copy of allStr, so the offsets found above line up with it.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(allStr);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startWebAty(Urls.getInstance().getUserAgreementUrl());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Calling super keeps the default link styling, then the color is replaced with
                // the main theme color.
                super.updateDrawState(ds);
                ds.setColor(getClr(R.color.clr_main));
            }
        }, protocolsNameBegin, protocolsNameBegin + str_protocols_name.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startWebAty(Urls.getInstance().getPrivacyPolicyUrl());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getClr(R.color.clr_main));
            }
        }, privacyPolicyBegin, privacyPolicyBegin + str_privacy_policy_name.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without a link movement method the TextView does not pass touches to the ClickableSpans,
        // and the links would not respond.
        registerTvAgreement.setMovementMethod(new LinkMovementMethod());
        registerTvAgreement.setText(spannableStringBuilder);
    }

    private void startWebAty(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(WebAty.KEY_URL, url);
        startActivity(WebAty.class, bundle);
    }

    @OnClick(R.id.register_fbtn_register)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_fbtn_register:
                final String password = Commonly.getViewText(registerEdtPassword);
                final String confirmPassword = Commonly.getViewText(registerEdtConfirmPassword);
                if (TextUtils.isEmpty(password)) {
                    showToast(registerEdtPassword.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    showToast(registerEdtConfirmPassword.getHint().toString());
                    return;
                }
                // Empty checks run first so an empty field gets its own hint, not the mismatch
                // message.
                if (!password.equals(confirmPassword)) {
                    showToast(R.string.str_input_password_inconformity_hint);
                    return;
                }
                showProgress();
                // Both values go to the server even though they are equal here, as password and
                // re_password.
                register(account, password, confirmPassword);
                break;
        }
    }

    private void register(String account, String password, String rePassword) {
        HttpParams params = new HttpParams();
        params.put("account", account);
        params.put("password", password);
        params.put("re_password", rePassword);
        new ApiTool().postApi("Passport/register", params, new ApiListener<MilaTecResponse<User>>() {
            @Override
            public void onComplete(MilaTecResponse<User> resultBeanData, Call call, Response response) {
                LoginStatus.setLogin(true);
                application.setUserInfo(resultBeanData.getData());
                AppManager.getInstance().killActivity(LoginAty.class);
                AppManager.getInstance().killActivity(CheckAccountAty.class);
                CartCommodityInfoPromulgator.getInstance().refresh();
                OrderInfoObserver.getInstance().start();
                AliasUtils.setAlias(SettingPasswordAty.this, resultBeanData.getData().getM_id());
                finish();
            }
        });
    }
}
