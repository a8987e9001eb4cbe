/*
 * Walks through a phone change from the personal data screen. The personal screen runs under a
 * controller and starts the change screen for a result. The change screen is built from that
 * recorded intent. Codes for the old and the new number are requested and both must be right. The
 * result then goes back to the personal screen in the platform's order, and the new number must
 * appear there and on the payment password screen.
 */
package com.milatec.smallsixbrother.ui.mine.personal_data;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.mine.MineTestBase;
import com.milatec.smallsixbrother.ui.mine.personal_data.change_phone.ChangePhoneAty;
import com.milatec.smallsixbrother.ui.mine.personal_data.setting_payment_password.SettingPaymentPasswordAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing the phone with codes for both numbers; the new number is used afterwards. */
public class ChangePhoneTest extends MineTestBase {

    /**
     * This number is not registered on the server, unlike ACCOUNT.
     */
    private static final String NEW_ACCOUNT = "13700000009";

    @Test
    public void phoneChangesWithBothCodesAndTheNewNumberIsUsedAfterwards() {
        login();
        // The controller lets the test stop and restart this screen around the change screen.
        ActivityController<PersonalDataAty> controller = Robolectric.buildActivity(PersonalDataAty.class).setup();
        PersonalDataAty personal = controller.get();
        waitUntil(() -> text(personal, R.id.personal_data_tv_phone).equals("138****0001"));
        click(personal, R.id.personal_Data_tv_change_phone);
        // The for-result record keeps the request code, which has to be passed back to
        // onActivityResult later.
        ShadowActivity.IntentForResult forResult = shadowOf(personal).getNextStartedActivityForResult();
        // Robolectric does not move the caller to the background by itself, so it is paused and
        // stopped by hand.
        controller.pause().stop();

        ChangePhoneAty change = Robolectric.buildActivity(ChangePhoneAty.class, forResult.intent).setup().get();
        assertEquals("138****0001", text(change, R.id.change_phone_tv_raw_phone));
        // The new number must be free: the member's own is taken.
        type(change, R.id.change_phone_edt_newest_phone, ACCOUNT);
        click(change, R.id.change_phone_tv_newest_phone_acquire_verify);
        waitForToast("该手机号已注册");
        // The button stays enabled after a refused request, so no countdown has started.
        assertTrue(change.findViewById(R.id.change_phone_tv_newest_phone_acquire_verify).isEnabled());

        click(change, R.id.change_phone_tv_raw_phone_acquire_verify);
        // The old number's code is sent for the "modify_mobile" purpose and the new number's code
        // for "register". Each code is looked up by that pair.
        waitUntil(() -> server.sentCode(ACCOUNT, "modify_mobile") != null);
        type(change, R.id.change_phone_edt_newest_phone, NEW_ACCOUNT);
        click(change, R.id.change_phone_tv_newest_phone_acquire_verify);
        waitUntil(() -> server.sentCode(NEW_ACCOUNT, "register") != null);
        // A wrong old code together with a right new code shows that the old code is checked on
        // its own.
        type(change, R.id.change_phone_edt_raw_phone_verify, "x");
        type(change, R.id.change_phone_edt_newest_phone_verify, server.sentCode(NEW_ACCOUNT, "register"));
        click(change, R.id.change_phone_tv_confirm);
        waitForToast("原手机号验证码错误");
        assertFalse(change.isFinishing());

        // Only the old code field is retyped. The new number and its code stay as they were.
        type(change, R.id.change_phone_edt_raw_phone_verify, server.sentCode(ACCOUNT, "modify_mobile"));
        click(change, R.id.change_phone_tv_confirm);
        waitUntil(change::isFinishing);
        assertEquals(NEW_ACCOUNT, ShopState.member(server, "1").get("account").getAsString());

        // Back on the personal data screen, in the platform's order: start, result, resume.
        controller.restart();
        // The change screen's result code goes back with null data, so the personal screen must
        // fetch the number itself rather than read it from the result.
        shadowOf(personal).callOnActivityResult(forResult.requestCode, shadowOf(change).getResultCode(), null);
        controller.resume();
        // The masked form keeps the first three and last four digits of the new number.
        waitUntil(() -> text(personal, R.id.personal_data_tv_phone).equals("137****0009"));
        click(personal, R.id.personal_Data_tv_setting_payment_password);
        SettingPaymentPasswordAty pay = Robolectric.buildActivity(SettingPaymentPasswordAty.class, nextStarted()).setup().get();
        assertEquals("137****0009", text(pay, R.id.setting_payment_password_tv_phone));
        click(pay, R.id.setting_payment_password_tv_acquire_verify);
        // The code going to the new number shows that the stored member data now uses it.
        waitUntil(() -> server.sentCode(NEW_ACCOUNT, "set_pay_pass") != null);
    }
}
