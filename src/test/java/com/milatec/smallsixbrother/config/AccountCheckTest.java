/*
 * Logs in and shows that starting a screen leaves a normal member logged in. It then sets the seed
 * member's status on the server, so the next screen start finds the account abnormal. That start
 * logs the member out and shows a "hint" dialog, and confirming the dialog starts the login
 * screen.
 */
package com.milatec.smallsixbrother.config;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.login.LoginAty;
import com.milatec.smallsixbrother.ui.mine.about_su.AboutUsAty;
import com.milatec.tab.toolkit.configs.LoginStatus;

import org.junit.Test;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Each new screen checks the account; an abnormal one is logged out and sent to login. */
public class AccountCheckTest extends AppTestBase {

    @Test
    public void anAbnormalAccountIsLoggedOutAndSentToLogin() {
        login();
        // A normal account stays logged in.
        start(AboutUsAty.class, null);
        settle();
        assertTrue(LoginStatus.isLogin());

        // Status "2" on member "1" is what the next start must treat as abnormal; the first start
        // ran with the seeded status.
        ShopState.member(server, "1").addProperty("status", "2");
        AboutUsAty screen = start(AboutUsAty.class, null);
        waitUntil(() -> !LoginStatus.isLogin());
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("hint") != null);
        Dialog hint = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("hint")).getDialog();
        hint.findViewById(R.id.hint_tv_confirm).performClick();
        String next = null;
        // Drains every started intent and keeps the last one that names a component, so earlier
        // starts from the screens don't decide the assertion.
        for (android.content.Intent intent = nextStarted(); intent != null; intent = nextStarted()) {
            next = intent.getComponent() == null ? next : intent.getComponent().getClassName();
        }
        assertEquals(LoginAty.class.getName(), next);
    }
}
