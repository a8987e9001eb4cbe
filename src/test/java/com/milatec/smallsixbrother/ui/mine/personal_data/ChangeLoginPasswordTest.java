/*
 * Checks that the login password only changes when the old password is right. A wrong old password
 * gives an error toast and keeps the screen open. The right one saves the new password on the
 * server and closes the screen.
 */
package com.milatec.smallsixbrother.ui.mine.personal_data;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.mine.MineTestBase;
import com.milatec.smallsixbrother.ui.mine.personal_data.change_login_password.ChangeLoginPasswordAty;

import org.junit.Test;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Changing the login password, which needs the old one. */
public class ChangeLoginPasswordTest extends MineTestBase {

    @Test
    public void passwordChangesOnlyWithTheRightOldOne() {
        login();
        ChangeLoginPasswordAty change = start(ChangeLoginPasswordAty.class, null);
        // Any value other than PASSWORD serves as a wrong old password.
        type(change, R.id.change_login_password_edt_raw_password, "654321");
        type(change, R.id.change_login_password_edt_newest_password, "abcdef");
        type(change, R.id.change_login_password_edt_confirm_password, "abcdef");
        click(change, R.id.change_login_password_tv_confirm);
        waitForToast("原密码错误");
        // The screen staying open proves the failure kept the typed fields for a retry.
        assertFalse(change.isFinishing());

        // Only the old password is retyped. The new and confirm fields keep the values from the
        // first try.
        type(change, R.id.change_login_password_edt_raw_password, PASSWORD);
        click(change, R.id.change_login_password_tv_confirm);
        waitForToast("密码修改成功");
        waitUntil(change::isFinishing);
        // The server state holds the new password exactly as it was typed.
        assertEquals("abcdef", ShopState.member(server, "1").get("password").getAsString());
    }
}
