/*
 * Registers a new number in two screens: CheckAccountAty gets and verifies a code sent for
 * "register", then starts SettingPasswordAty, which checks that both passwords match before
 * registering and logging the member in. The second test covers a number already registered and a
 * wrong code, neither of which logs in.
 */
package com.milatec.smallsixbrother.ui.login;

import android.content.Intent;

import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.login.register.CheckAccountAty;
import com.milatec.smallsixbrother.ui.login.register.SettingPasswordAty;
import com.milatec.smallsixbrother.utils.UserUtils;
import com.milatec.tab.toolkit.configs.LoginStatus;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Registering in two steps, a code and then a password. */
public class RegisterTest extends AppTestBase {

    /**
     * A number not yet registered on the test server, unlike ACCOUNT.
     */
    private static final String NEW_ACCOUNT = "13700000007";

    @Test
    public void registerLogsTheNewMemberIn() {
        CheckAccountAty check = start(CheckAccountAty.class, null);
        type(check, R.id.register_edt_account, NEW_ACCOUNT);
        click(check, R.id.register_tv_get_verify_code);
        waitForToast("验证码已发送");
        // The code is read from the server under the purpose "register".
        type(check, R.id.register_edt_verify_code, server.sentCode(NEW_ACCOUNT, "register"));
        click(check, R.id.register_fbtn_next);
        // The one-slot array holds the intent the lambda finds, as a captured local must be
        // effectively final.
        Intent[] started = {null};
        waitUntil(() -> (started[0] = nextStarted()) != null);
        Intent next = started[0];
        assertEquals(SettingPasswordAty.class.getName(), next.getComponent().getClassName());

        SettingPasswordAty password = Robolectric.buildActivity(SettingPasswordAty.class, next).setup().get();
        type(password, R.id.register_edt_password, "abcdef");
        // The confirmation differs from the password in its last letter, so registration is
        // refused with the mismatch hint.
        type(password, R.id.register_edt_confirm_password, "abcdeg");
        click(password, R.id.register_fbtn_register);
        waitForToast(password.getString(R.string.str_input_password_inconformity_hint));
        type(password, R.id.register_edt_confirm_password, "abcdef");
        click(password, R.id.register_fbtn_register);
        waitUntil(LoginStatus::isLogin);
        assertTrue(password.isFinishing());
        // The new member's id is read back, as it is assigned on registering; the push alias must
        // carry it.
        String mId = UserUtils.getUserId();
        assertTrue(PushAgent.getInstance(RuntimeEnvironment.getApplication()).getAliases().get("U-Meng").contains(mId));
    }

    @Test
    public void takenAccountAndWrongCodeAreRefused() {
        CheckAccountAty check = start(CheckAccountAty.class, null);
        type(check, R.id.register_edt_account, ACCOUNT);
        click(check, R.id.register_tv_get_verify_code);
        // ACCOUNT is already registered, so no code is sent.
        waitForToast("该手机号已注册");

        // A second unregistered number, which gets a code.
        type(check, R.id.register_edt_account, "13700000008");
        click(check, R.id.register_tv_get_verify_code);
        waitForToast("验证码已发送");
        // "0" is taken as a code the server did not send.
        type(check, R.id.register_edt_verify_code, "0");
        click(check, R.id.register_fbtn_next);
        waitForToast("验证码错误");
        assertFalse(LoginStatus.isLogin());
    }
}
