/*
 * Lets a logged-in member change the login password. Tapping confirm reads three text fields and
 * requires each to be non-empty, then posts them with the member id to Center/modifyPassword. The
 * companion binding class fills the view fields and sends the confirm tap to onViewClicked, so
 * ButterKnife.bind must run before any field is read. When a response completes, the server's
 * message is shown and the screen closes.
 */
package com.milatec.smallsixbrother.ui.mine.personal_data.change_login_password;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能描述：修改登录密码
 */
public class ChangeLoginPasswordAty extends BaseAty {

    @BindView(R.id.change_login_password_edt_raw_password)
    EditText changeLoginPasswordEdtRawPassword;
    @BindView(R.id.change_login_password_edt_newest_password)
    EditText changeLoginPasswordEdtNewestPassword;
    @BindView(R.id.change_login_password_edt_confirm_password)
    EditText changeLoginPasswordEdtConfirmPassword;
    @BindView(R.id.change_login_password_tv_confirm)
    TextView changeLoginPasswordTvConfirm;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_change_login_password);
    }

    @Override
    protected void initialized() {
        // Closes the screen right away when the login check fails, so the form is only usable
        // while logged in.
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
        return R.layout.aty_change_login_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    /**
     * Fields are checked in on-screen order and the first empty one stops the flow, with that
     * field's hint as the toast text. For example, a filled old password and an empty new password
     * shows the new-password hint and sends nothing.
     */
    @OnClick(R.id.change_login_password_tv_confirm)
    public void onViewClicked() {
        String rawPassword = Commonly.getViewText(changeLoginPasswordEdtRawPassword);
        String newestPassword = Commonly.getViewText(changeLoginPasswordEdtNewestPassword);
        String confirmPassword = Commonly.getViewText(changeLoginPasswordEdtConfirmPassword);
        if (TextUtils.isEmpty(rawPassword)) {
            showToast(changeLoginPasswordEdtRawPassword.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(newestPassword)) {
            showToast(changeLoginPasswordEdtNewestPassword.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            showToast(changeLoginPasswordEdtConfirmPassword.getHint().toString());
            return;
        }
        // The login status is checked again right before sending; when it fails, nothing is posted
        // and no progress is shown.
        if (LoginStatusUtils.checkLoginStatus(this)) {
            showProgress();
            modifyPassword(getMemberId(), rawPassword, newestPassword, confirmPassword);
        }
    }

    /**
     * Builds form parameters under the server's field names, so the server receives both the new
     * password and its repeat as re_new_password.
     */
    private void modifyPassword(String m_id, String password, String new_password, String re_new_password) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("password", password);
        params.put("new_password", new_password);
        params.put("re_new_password", re_new_password);

        new ApiTool<Void>().postApi("Center/modifyPassword", params, new ApiListener<MilaTecResponse<Void>>() {
            // Any completed response shows its message and closes the screen, whatever the message
            // says. Only onComplete is overridden here, so errors go through ApiListener's own
            // default handling.
            @Override
            public void onComplete( MilaTecResponse<Void> response, Call call, Response sourceResponse) {
                showToast(response.getMessage());
                finish();
            }
        });
    }

}
