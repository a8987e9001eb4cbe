/*
 * Reads the cached user only while the login flag is set and returns null otherwise. getUserId
 * returns that user's m_id, or an empty string when no user is available. Unlike LoginStatusUtils,
 * this class does not check m_id or clear the flag.
 */
package com.milatec.smallsixbrother.utils;

import com.milatec.smallsixbrother.config.DataSet;
import com.milatec.smallsixbrother.config.User;
import com.milatec.tab.toolkit.configs.LoginStatus;

public class UserUtils {

    public static User getUser() {
        User user = null;
        if (LoginStatus.isLogin()) {
            user = DataSet.getInstance().getUser();
        }
        return user;
    }


    public static String getUserId() {
        String u_id = "";
        User user = getUser();
        if (user != null) {
            u_id = user.getM_id();
        }
        return u_id;
    }


}
