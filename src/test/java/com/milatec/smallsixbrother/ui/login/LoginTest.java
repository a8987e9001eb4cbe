/*
 * Tests both login modes against the test server: password login, which stores the member id and
 * registers a push alias, wrong-password and unknown-account toasts, and code login, whose
 * 60-second countdown is driven by idling the main looper in virtual time.
 */
package com.milatec.smallsixbrother.ui.login;

import android.os.Looper;

import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.utils.UserUtils;
import com.milatec.tab.toolkit.configs.LoginStatus;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in by password and by SMS code. */
public class LoginTest extends AppTestBase {

    @Test
    public void passwordLoginStoresTheMemberAndSetsThePushAlias() {
        login();
        // The seed member logged in by login() has id "1".
        assertEquals("1", UserUtils.getUserId());
        // The push alias of type "U-Meng" is set to the member id.
        assertTrue(PushAgent.getInstance(RuntimeEnvironment.getApplication()).getAliases().get("U-Meng").contains("1"));
    }

    @Test
    public void wrongPasswordAndUnknownAccountReachTheUser() {
        LoginAty login = start(LoginAty.class, null);
        click(login, R.id.login_tv_switchover_login_way);
        type(login, R.id.login_edt_account, ACCOUNT);
        type(login, R.id.login_edt_password, "654321");
        click(login, R.id.login_fbtn_login);
        // A wrong password for a known account gets its own toast, distinct from the one for an
        // unknown account below.
        waitForToast("密码错误");
        type(login, R.id.login_edt_account, "13900000000");
        click(login, R.id.login_fbtn_login);
        waitForToast("该账号不存在");
        // Neither failure logs in or closes the screen.
        assertFalse(LoginStatus.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void codeLoginWithCountdown() {
        LoginAty login = start(LoginAty.class, null);
        type(login, R.id.login_edt_account, ACCOUNT);
        click(login, R.id.login_tv_get_verify_code);
        waitForToast("验证码已发送");
        // The button turns into a disabled countdown that starts at 60 seconds.
        assertEquals("60s", text(login, R.id.login_tv_get_verify_code));
        assertFalse(login.findViewById(R.id.login_tv_get_verify_code).isEnabled());

        // "0" is taken as a code the server did not send.
        type(login, R.id.login_edt_verify_code, "0");
        click(login, R.id.login_fbtn_login);
        waitForToast("验证码错误");

        type(login, R.id.login_edt_verify_code, server.sentCode(ACCOUNT, "login"));
        click(login, R.id.login_fbtn_login);
        waitUntil(LoginStatus::isLogin);
        assertTrue(login.isFinishing());
    }

    @Test
    public void countdownEndsWithTheGetCodeLabelBack() {
        LoginAty login = start(LoginAty.class, null);
        type(login, R.id.login_edt_account, ACCOUNT);
        click(login, R.id.login_tv_get_verify_code);
        waitForToast("验证码已发送");
        // 60 minus 30 virtual seconds leaves the label at "30s".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30s", text(login, R.id.login_tv_get_verify_code));
        // Another 31 seconds brings the total to 61, past the 60-second countdown, so the button
        // is enabled again with its label restored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(login.findViewById(R.id.login_tv_get_verify_code).isEnabled());
        assertEquals(login.getString(R.string.str_acquire_verification_code), text(login, R.id.login_tv_get_verify_code));
    }
}
