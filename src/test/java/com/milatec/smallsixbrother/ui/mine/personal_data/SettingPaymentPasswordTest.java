/*
 * Sets a payment password with the code sent to the member's phone. The test first removes any
 * payment password from the server. Mismatched entries are refused before the code is checked, and
 * a wrong code is refused next. Only the right code with matching entries saves the password,
 * closes the screen and updates the locally stored user.
 */
package com.milatec.smallsixbrother.ui.mine.personal_data;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.mine.MineTestBase;
import com.milatec.smallsixbrother.ui.mine.personal_data.setting_payment_password.SettingPaymentPasswordAty;
import com.milatec.smallsixbrother.utils.UserUtils;

import org.junit.Test;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Setting the payment password with the code sent to the member's phone. */
public class SettingPaymentPasswordTest extends MineTestBase {

    @Test
    public void paymentPasswordIsSetWithTheCodeAndMatchingEntries() {
        // Removing pay_pass starts the member with no payment password.
        ShopState.member(server, "1").remove("pay_pass");
        login();
        SettingPaymentPasswordAty pay = start(SettingPaymentPasswordAty.class, null);
        assertEquals("138****0001", text(pay, R.id.setting_payment_password_tv_phone));
        click(pay, R.id.setting_payment_password_tv_acquire_verify);
        waitUntil(() -> server.sentCode(ACCOUNT, "set_pay_pass") != null);
        type(pay, R.id.setting_payment_password_edt_verify, "x");
        type(pay, R.id.setting_payment_password_edt_password, "654321");
        type(pay, R.id.setting_payment_password_edt_confirm_password, "654320");
        click(pay, R.id.setting_payment_password_tv_confirm);
        // The code is also wrong here, yet the mismatch toast is the one shown, so the entries are
        // compared before any request is sent.
        waitForToast(pay.getString(R.string.str_input_password_inconformity_hint));
        type(pay, R.id.setting_payment_password_edt_confirm_password, "654321");
        click(pay, R.id.setting_payment_password_tv_confirm);
        // With matching entries the wrong code now reaches the server and is refused there.
        waitForToast("验证码错误");
        assertFalse(pay.isFinishing());

        type(pay, R.id.setting_payment_password_edt_verify, server.sentCode(ACCOUNT, "set_pay_pass"));
        click(pay, R.id.setting_payment_password_tv_confirm);
        waitUntil(pay::isFinishing);
        assertEquals("654321", ShopState.member(server, "1").get("pay_pass").getAsString());
        // The locally stored user is updated too, so other screens see that a payment password now
        // exists.
        assertEquals("1", UserUtils.getUser().getIs_pay_pass());
    }
}
