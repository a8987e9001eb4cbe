/*
 * Checks that login binds member id 1 as the push agent's alias under the app's alias type, and
 * that logging out from settings ends the login, finishes the screen and removes every alias.
 */
package com.milatec.smallsixbrother.umeng;

import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.mine.setting.SettingAty;
import com.milatec.tab.toolkit.configs.LoginStatus;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The push alias is the member id from login until logout. */
public class PushAliasTest extends AppTestBase {

    @Test
    public void loginBindsTheMemberIdAndLogoutUnbindsIt() {
        PushAgent agent = PushAgent.getInstance(RuntimeEnvironment.getApplication());
        login();
        // Aliases are kept per alias type, and the logged-in member's id is 1.
        assertEquals(Collections.singleton("1"), agent.getAliases().get("U-Meng"));

        SettingAty setting = start(SettingAty.class, null);
        click(setting, R.id.setting_tv_logout);
        assertFalse(LoginStatus.isLogin());
        assertTrue(setting.isFinishing());
        assertTrue(agent.getAliases().isEmpty());
    }
}
