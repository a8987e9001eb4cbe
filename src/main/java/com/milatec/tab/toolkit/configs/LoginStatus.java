package com.milatec.tab.toolkit.configs;

import com.milatec.tab.toolkit.PreferencesUtils;
import com.milatec.tab.toolkit.x;

/**
 * The logged-in flag, kept in the preferences so it survives restarts.
 */
public final class LoginStatus {

    private static final String KEY_IS_LOGIN = "isLogin";

    private LoginStatus() {
    }

    public static boolean isLogin() {
        return PreferencesUtils.getBoolean(x.app(), KEY_IS_LOGIN, false);
    }

    public static void setLogin(boolean login) {
        PreferencesUtils.putBoolean(x.app(), KEY_IS_LOGIN, login);
    }
}
