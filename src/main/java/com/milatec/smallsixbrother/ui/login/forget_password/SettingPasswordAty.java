/*
 * Second step of password recovery: takes the account passed in from CheckAccountAty. It checks
 * that the new password and its confirmation are filled in and equal, then posts them to
 * Passport/findPass. On success it closes CheckAccountAty as well as itself, so the user does not
 * return to either recovery screen.
 */
package com.milatec.smallsixbrother.ui.login.forget_password;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.tab.control.FButton;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.AppManager;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 登录-忘记密码
 */
public class SettingPasswordAty extends BaseAty {

	/**
	 * Intent extra key for the account; CheckAccountAty writes it and initialized reads it.
	 */
	public static final String KEY_ACCOUNT = "account";

	@BindView(R.id.forget_password_edt_password)
	EditText forgetPasswordEdtPassword;
	@BindView(R.id.forget_password_edt_confirm_password)
	EditText forgetPasswordEdtConfirmPassword;
	@BindView(R.id.forget_password_fbtn_modification)
	FButton forgetPasswordFbtnModification;

	private String account;

	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {
		setTitle(R.string.str_forget_password);
	}

	@Override
	protected void initialized() {
		account = getIntent().getStringExtra(KEY_ACCOUNT);
		// Without an account the reset request would have no user to name, so the screen closes at
		// once.
		if (TextUtils.isEmpty(account)) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.aty_forget_password_setting_password;
	}

	@Override
	protected BasePresenter getPresenter() {
		return null;
	}

	@Override
	protected void requestData() {

	}

	@OnClick(R.id.forget_password_fbtn_modification)
	public void onViewClicked() {
		final String password = Commonly.getViewText(forgetPasswordEdtPassword);
		final String rePassword = Commonly.getViewText(forgetPasswordEdtConfirmPassword);

		// The checks run in order (empty password, empty confirmation, mismatch) and stop at the
		// first failure, showing the hint for an empty field. For example, "abc" and "abd" pass
		// both empty checks and fail the equals check.
		if (TextUtils.isEmpty(password)) {
			showToast(forgetPasswordEdtPassword.getHint().toString());
			return;
		}
		if (TextUtils.isEmpty(rePassword)) {
			showToast(forgetPasswordEdtConfirmPassword.getHint().toString());
			return;
		}
		if (!password.equals(rePassword)) {
			showToast(R.string.str_input_password_inconformity_hint);
			return;
		}

		showProgress();
		// Both values are sent as password and re_password, even though they are equal by this
		// point.
		findPass(account, password, rePassword);
	}

	/**
	 * 找回密码
	 */
	private void findPass(String account, String password, String rePassword) {
		HttpParams params = new HttpParams();
		params.put("account", account);
		params.put("password", password);
		params.put("re_password", rePassword);
		new ApiTool<MilaTecResponse<Void>>().postApi("Passport/findPass", params, new ApiListener<MilaTecResponse<Void>>() {
			@Override
			public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
				showToast(response.getMessage());
				// Closes the first recovery step as well, so finishing this screen does not return
				// to it.
				AppManager.getInstance().killActivity(CheckAccountAty.class);
				finish();
			}
		});
	}

}
