/*
 * Walks the forgotten-password flow end to end: an unknown account is refused, a code sent for
 * "find_pass" is read from the test server and verified, SettingPasswordAty is built from the
 * intent the check screen started, and a password login with the new password proves the reset.
 */
package com.milatec.smallsixbrother.ui.login;

import android.content.Intent;

import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.login.forget_password.CheckAccountAty;
import com.milatec.smallsixbrother.ui.login.forget_password.SettingPasswordAty;
import com.milatec.tab.toolkit.configs.LoginStatus;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A forgotten password is set anew after a code, and the new one logs in. */
public class ForgetPasswordTest extends AppTestBase {

    @Test
    public void newPasswordAfterACodeLogsIn() {
        CheckAccountAty check = start(CheckAccountAty.class, null);
        type(check, R.id.forget_password_edt_account, "13900000000");
        click(check, R.id.forget_password_tv_get_verify_code);
        // An account unknown to the server gets a toast and no code.
        waitForToast("该账号不存在");

        type(check, R.id.forget_password_edt_account, ACCOUNT);
        click(check, R.id.forget_password_tv_get_verify_code);
        waitForToast("验证码已发送");
        // The code is read from the server under the purpose "find_pass"; a code sent for another
        // purpose is not used.
        type(check, R.id.forget_password_edt_verify_code, server.sentCode(ACCOUNT, "find_pass"));
        click(check, R.id.forget_password_fbtn_verify);
        // A one-slot array lets the lambda store the intent, since a captured local must be
        // effectively final; the assignment inside the condition keeps the first non-null intent
        // found.
        Intent[] next = {null};
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(SettingPasswordAty.class.getName(), next[0].getComponent().getClassName());

        // Built from the captured intent, so the extras set by the check screen reach the password
        // screen.
        SettingPasswordAty password = Robolectric.buildActivity(SettingPasswordAty.class, next[0]).setup().get();
        type(password, R.id.forget_password_edt_password, "654321");
        type(password, R.id.forget_password_edt_confirm_password, "654321");
        click(password, R.id.forget_password_fbtn_modification);
        waitForToast("密码已重置，请登录");

        LoginAty login = start(LoginAty.class, null);
        // Switches the login screen to the password fields before typing.
        click(login, R.id.login_tv_switchover_login_way);
        type(login, R.id.login_edt_account, ACCOUNT);
        type(login, R.id.login_edt_password, "654321");
        click(login, R.id.login_fbtn_login);
        waitUntil(LoginStatus::isLogin);
        assertTrue(login.isFinishing());
    }
}
