/*
 * First step of password recovery: the user enters an account, requests a verification code, then
 * submits the code for checking. On success the account is passed to SettingPasswordAty, where the
 * new password is set. Both buttons share one click handler that requires an account before
 * branching, and both server calls send the same unique_code value. The get-code view is disabled
 * while a request is pending and re-enabled only on error; on success appCountdown, which was
 * given that view at creation, is started.
 */
package com.milatec.smallsixbrother.ui.login.forget_password;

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

/**
 * 登录-忘记密码
 */
public class CheckAccountAty extends BaseAty {
	/**
	 * Sent as unique_code to both Verify/getVerify and Verify/checkVerify, so the code is
	 * requested and checked under the same value.
	 */
	private final String uniqueCode = "find_pass";
	@BindView(R.id.forget_password_edt_account)
	EditText forgetPasswordEdtAccount;
	@BindView(R.id.forget_password_edt_verify_code)
	EditText forgetPasswordEdtVerifyCode;
	@BindView(R.id.forget_password_tv_get_verify_code)
	TextView forgetPasswordTvGetVerifyCode;
	@BindView(R.id.forget_password_fbtn_verify)
	FButton forgetPasswordFbtnVerify;

	private AppCountdown appCountdown;

	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {
		setTitle(R.string.str_forget_password);
		// The countdown is tied to the get-code view here but is only started after a code request
		// succeeds.
		appCountdown = new AppCountdown();
		appCountdown.play(forgetPasswordTvGetVerifyCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The @BindView fields stay null until this runs after super.onCreate returns.
		ButterKnife.bind(this);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.aty_forget_password_check_account;
	}

	@Override
	protected BasePresenter getPresenter() {
		return null;
	}

	@Override
	protected void initialized() {

	}

	@Override
	protected void requestData() {

	}

	@OnClick({R.id.forget_password_fbtn_verify, R.id.forget_password_tv_get_verify_code})
	public void onViewClicked(View view) {
		final String account = Commonly.getViewText(forgetPasswordEdtAccount);
		// The account is required for both buttons. If it is empty, the field's hint is shown as
		// the error message.
		if (TextUtils.isEmpty(account)) {
			showToast(forgetPasswordEdtAccount.getHint().toString());
			return;
		}
		switch (view.getId()) {
			case R.id.forget_password_tv_get_verify_code:
				showProgress();
				// Disabling the view blocks repeat requests while this one is pending; only the
				// onError path turns it back on.
				view.setEnabled(false);
				getVerify(account, uniqueCode);
				break;
			case R.id.forget_password_fbtn_verify:
				// Only the verify button needs the code, so the code is checked inside this case
				// rather than before the switch.
				final String verify = Commonly.getViewText(forgetPasswordEdtVerifyCode);
				if (TextUtils.isEmpty(verify)) {
					showToast(forgetPasswordEdtVerifyCode.getHint().toString());
					return;
				}

				checkVerify(account, verify, uniqueCode);
				break;
			default:
				break;
		}
	}

	/**
	 * 获取验证码
	 */
	private void getVerify(final String account, String uniqueCode) {
		HttpParams params = new HttpParams();
		params.put("account", account);
		params.put("unique_code", uniqueCode);
		new ApiTool<MilaTecResponse<Void>>().postApi("Verify/getVerify", params, new ApiListener<MilaTecResponse<Void>>() {
			@Override
			public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
				showToast(response.getMessage());
				// The countdown starts only after the server accepts the request, not when the
				// view is tapped.
				appCountdown.start();
			}

			@Override
			public void onError(String msg, Call call, Response rawResponse) {
				super.onError(msg, call, rawResponse);
				// The base onError runs first, then the view is re-enabled so the user can ask for
				// a code again.
				forgetPasswordTvGetVerifyCode.setEnabled(true);
			}
		});
	}

	/**
	 * 检验验证码
	 */
	private void checkVerify(final String account, final String verifyCode, String uniqueCode) {
		HttpParams params = new HttpParams();
		params.put("account", account);
		params.put("verify", verifyCode);
		params.put("unique_code", uniqueCode);
		new ApiTool<MilaTecResponse<Void>>().postApi("Verify/checkVerify", params, new ApiListener<MilaTecResponse<Void>>() {
			@Override
			public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
				Bundle bundle = new Bundle();
				// SettingPasswordAty reads this extra and closes itself if it is empty.
				bundle.putString(SettingPasswordAty.KEY_ACCOUNT, account);
				startActivity(SettingPasswordAty.class, bundle);
			}
		});
	}

}
