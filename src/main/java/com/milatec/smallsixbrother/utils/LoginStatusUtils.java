/*
 * Decides whether a user session is usable: the stored login flag must be set and the cached user
 * must have a non-empty m_id. If the flag is set but either check fails, the flag is cleared as a
 * side effect. checkLoginStatus also opens the login screen when the answer is false.
 */
package com.milatec.smallsixbrother.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.milatec.smallsixbrother.config.DataSet;
import com.milatec.smallsixbrother.config.User;
import com.milatec.smallsixbrother.ui.login.LoginAty;
import com.milatec.tab.toolkit.configs.LoginStatus;

public class LoginStatusUtils {


    public static boolean checkLoginStatus(Activity activity) {
        boolean login = LoginStatus.isLogin();
        if (login) {
            User user = DataSet.getInstance().getUser();
            // A set flag with no user or an empty id counts as logged out, and clearing it keeps
            // later flag reads consistent.
            if (null == user || TextUtils.isEmpty(user.getM_id())) {
                LoginStatus.setLogin(false);
                login = false;
            }
        }
        if (!login) {
            activity.startActivity(new Intent(activity, LoginAty.class));
        }
        return login;
    }


    public static boolean isLogin() {
        boolean login = LoginStatus.isLogin();
        if (login) {
            User user = DataSet.getInstance().getUser();
            if (null == user || TextUtils.isEmpty(user.getM_id())) {
                LoginStatus.setLogin(false);
                login = false;
            }
        }
        return login;
    }
}
