/*
 * Tests the settings screen. The first test checks the update dialog, a cache clear that must
 * empty both files and subfolders, and the links to the agreements, FAQ and feedback. It ends by
 * logging out, which must drop both the login state and the member's push alias. The second test
 * deletes the account and then shows that a password login with the same account is refused. The
 * member's status is then put back.
 */
package com.milatec.smallsixbrother.ui.mine.setting;

import android.app.AlertDialog;
import android.os.Looper;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.login.LoginAty;
import com.milatec.smallsixbrother.ui.mine.MineTestBase;
import com.milatec.smallsixbrother.ui.mine.setting.faq.FAQAty;
import com.milatec.smallsixbrother.ui.mine.setting.feedback.FeedbackAty;
import com.milatec.smallsixbrother.ui.web.WebAty;
import com.milatec.tab.toolkit.configs.LoginStatus;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Set;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: update check, clearing the cache, the agreements, logging out, deleting the account. */
public class SettingTest extends MineTestBase {

    /**
     * Aliases are read for the "U-Meng" type. A missing entry counts as unbound instead of
     * throwing.
     */
    private static boolean aliasBound() {
        Set<String> aliases = PushAgent.getInstance(RuntimeEnvironment.getApplication()).getAliases().get("U-Meng");
        return aliases != null && aliases.contains("1");
    }

    @Test
    public void settingsCheckForUpdatesClearTheCacheAndLogOut() throws Exception {
        login();
        SettingAty setting = start(SettingAty.class, null);
        assertEquals("1.0", text(setting, R.id.setting_tv_version_code));
        click(setting, R.id.setting_tv_version_info);
        // A title naming the newer version only appears when the server reports a newer one than
        // the installed one.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof AlertDialog
                && "发现新版本 1.1".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))));

        File cache = setting.getCacheDir();
        // A file and a subfolder go into the cache, so the clear has to remove nested entries as
        // well as plain files.
        Files.write(new File(cache, "image.0").toPath(), new byte[100]);
        assertTrue(new File(cache, "http").mkdirs());
        click(setting, R.id.setting_tv_clear_cache);
        confirm(setting, "clearCache");
        // The main looper is idled for a second so any delayed clearing step runs before the toast
        // is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForToast(setting.getString(R.string.str_clear_finish));
        waitUntil(() -> cache.list().length == 0);

        click(setting, R.id.setting_tv_user_protocol);
        assertEquals(server.baseUrl() + "index.php?s=/System/userAgreement", nextStarted().getStringExtra("url"));
        click(setting, R.id.setting_tv_privacy_policy);
        // The privacy policy also opens WebAty. Only the class is checked here, not the address.
        assertEquals(WebAty.class.getName(), nextStarted().getComponent().getClassName());
        click(setting, R.id.setting_tv_faq);
        assertEquals(FAQAty.class.getName(), started());
        click(setting, R.id.setting_tv_feedback);
        assertEquals(FeedbackAty.class.getName(), started());

        assertTrue(aliasBound());
        click(setting, R.id.setting_tv_logout);
        // Login state is false right after the tap, while the alias removal is waited for, since
        // it may finish later.
        assertFalse(LoginStatus.isLogin());
        waitUntil(() -> !aliasBound());
        // Logging out also finishes the settings screen.
        assertTrue(setting.isFinishing());
    }

    @Test
    public void aDeletedAccountIsLoggedOutAndCanNoLongerLogIn() {
        login();
        SettingAty setting = start(SettingAty.class, null);
        click(setting, R.id.setting_tv_delete_account);
        confirm(setting, "deleteAccount");
        // The account is only deleted after the dialog tagged "deleteAccount" is confirmed.
        waitForToast("账号已注销");
        waitUntil(setting::isFinishing);
        assertFalse(LoginStatus.isLogin());
        waitUntil(() -> !aliasBound());

        LoginAty login = start(LoginAty.class, null);
        // The switch moves the login screen to the account and password form before typing.
        click(login, R.id.login_tv_switchover_login_way);
        type(login, R.id.login_edt_account, ACCOUNT);
        type(login, R.id.login_edt_password, PASSWORD);
        click(login, R.id.login_fbtn_login);
        waitForToast("该账号不存在");
        assertFalse(LoginStatus.isLogin());
        // The server is shared by static helpers, so the member is set back to active for any
        // later test that logs in.
        ShopState.member(server, "1").addProperty("status", "1");
    }
}
