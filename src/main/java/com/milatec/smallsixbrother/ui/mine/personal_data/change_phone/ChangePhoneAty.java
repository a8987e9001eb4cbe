/*
 * Changes the logged-in member's phone account using two verification codes, one sent to the
 * current account and one to the new number. Each acquire-code button disables itself and posts
 * Verify/getVerify with a purpose code. On success it starts that button's own countdown, and on
 * error it re-enables the button; the purpose code passed through tells the callback which button
 * to act on. Confirm checks the new number and both codes for emptiness, then posts
 * Center/modifyAccount. On completion the screen returns RESULT_OK and closes.
 */
package com.milatec.smallsixbrother.ui.mine.personal_data.change_phone;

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

/**
 * 功能描述：修改手机号
 */
public class ChangePhoneAty extends BaseAty {

    /**
     * Purpose codes sent as unique_code. They also identify which button a getVerify callback
     * belongs to, so the two strings must stay different, or the first branch would always win.
     */
    private final String rawAccountUniqueCode = "modify_mobile";
    private final String newestAccountUniqueCode = "register";

    /**
     * One countdown per acquire button. Each is attached to its TextView at creation and started
     * only after that button's code request succeeds.
     */
    private AppCountdown rawAccountAppCountdown;
    private AppCountdown newestAccountAppCountdown;

    /**
     * The stored, unformatted account. It is sent as account both when requesting the
     * current-number code and when submitting the change; the screen shows the formatted variant
     * instead.
     */
    private String rawAccount;

    @BindView(R.id.change_phone_tv_raw_phone)
    TextView changePhoneTvRawPhone;
    @BindView(R.id.change_phone_edt_raw_phone_verify)
    EditText changePhoneEdtRawPhoneVerify;
    @BindView(R.id.change_phone_tv_raw_phone_acquire_verify)
    TextView changePhoneTvRawPhoneAcquireVerify;
    @BindView(R.id.change_phone_edt_newest_phone)
    EditText changePhoneEdtNewestPhone;
    @BindView(R.id.change_phone_edt_newest_phone_verify)
    EditText changePhoneEdtNewestPhoneVerify;
    @BindView(R.id.change_phone_tv_newest_phone_acquire_verify)
    TextView changePhoneTvNewestPhoneAcquireVerify;
    @BindView(R.id.change_phone_tv_confirm)
    TextView changePhoneTvConfirm;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_change_phone_code);

        rawAccountAppCountdown = new AppCountdown();
        rawAccountAppCountdown.play(changePhoneTvRawPhoneAcquireVerify);
        newestAccountAppCountdown = new AppCountdown();
        newestAccountAppCountdown.play(changePhoneTvNewestPhoneAcquireVerify);

        User user = UserUtils.getUser();
        rawAccount = user.getAccount();
        changePhoneTvRawPhone.setText(user.getAccount_format());
    }

    @Override
    protected void initialized() {
        if (!LoginStatusUtils.checkLoginStatus(this))
            finish();
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_change_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @OnClick({R.id.change_phone_tv_confirm, R.id.change_phone_tv_newest_phone_acquire_verify, R.id.change_phone_tv_raw_phone_acquire_verify})
    public void onViewClicked(View view) {
        // The new number is read before the switch because both the confirm branch and the
        // new-number code branch need it.
        String newestPhone = Commonly.getViewText(changePhoneEdtNewestPhone);
        switch (view.getId()) {
            case R.id.change_phone_tv_confirm:
                String rawVerify = Commonly.getViewText(changePhoneEdtRawPhoneVerify);
                String newestVerify = Commonly.getViewText(changePhoneEdtNewestPhoneVerify);
                // Stops at the first empty field and shows its hint, checking the new number, then
                // the current-number code, then the new-number code. For example, a filled number
                // with no codes shows the current-code hint.
                if (TextUtils.isEmpty(newestPhone)) {
                    showToast(changePhoneEdtNewestPhone.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(rawVerify)) {
                    showToast(changePhoneEdtRawPhoneVerify.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(newestVerify)) {
                    showToast(changePhoneEdtNewestPhoneVerify.getHint().toString());
                    return;
                }
                // When the login check fails, nothing is sent and no progress is shown.
                if (LoginStatusUtils.checkLoginStatus(this)) {
                    showProgress();
                    modifyAccount(getMemberId(), rawAccount, rawVerify, newestPhone, newestVerify);
                }
                break;
            case R.id.change_phone_tv_newest_phone_acquire_verify:
                if (TextUtils.isEmpty(newestPhone)) {
                    showToast(changePhoneEdtNewestPhone.getHint().toString());
                    return;
                }
                // The button is disabled before sending so it cannot fire a second request. It is
                // re-enabled only in onError; on success it stays disabled here while its
                // countdown starts.
                view.setEnabled(false);
                showProgress();
                getVerify(newestPhone, newestAccountUniqueCode);
                break;
            case R.id.change_phone_tv_raw_phone_acquire_verify:
                // No input check is needed here, because the current account comes from the stored
                // user rather than from a field.
                view.setEnabled(false);
                showProgress();
                getVerify(rawAccount, rawAccountUniqueCode);
                break;
        }
    }

    /**
     * 修改手机号
     *
     * @param m_id        个人ID
     * @param account     原账号
     * @param verify      原验证码
     * @param new_account 新账号
     * @param new_verify  新验证码
     */
    private void modifyAccount(String m_id, String account, String verify, String new_account, String new_verify) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("account", account);
        params.put("verify", verify);
        params.put("new_account", new_account);
        params.put("new_verify", new_verify);

        new ApiTool<Void>().postApi("Center/modifyAccount", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete( MilaTecResponse<Void> response, Call call, Response sourceResponse) {
                showToast(response.getMessage());
                // Reports RESULT_OK to the starting screen whenever the request completes,
                // whatever the message says.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * uniqueCode is final so both callbacks can compare it against the two purpose codes to pick
     * the countdown to start or the button to re-enable.
     */
    private void getVerify(String account, final String uniqueCode) {
        HttpParams params = new HttpParams();
        params.put("account", account);
        params.put("unique_code", uniqueCode);

        new ApiTool<Void>().postApi("Verify/getVerify", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete( MilaTecResponse<Void> response, Call call, Response sourceResponse) {
                showToast(response.getMessage());
                if (newestAccountUniqueCode.equals(uniqueCode)) {
                    newestAccountAppCountdown.start();
                } else if (rawAccountUniqueCode.equals(uniqueCode)) {
                    rawAccountAppCountdown.start();
                }
            }

            @Override
            public void onError(String message, Call call, Response sourceResponse) {
                // Runs the listener's default error handling first, then re-enables only the
                // button whose request failed.
                super.onError(message, call, sourceResponse);
                if (newestAccountUniqueCode.equals(uniqueCode)) {
                    changePhoneTvNewestPhoneAcquireVerify.setEnabled(true);
                } else if (rawAccountUniqueCode.equals(uniqueCode)) {
                    changePhoneTvRawPhoneAcquireVerify.setEnabled(true);
                }
            }
        });
    }

}
