package com.milatec.smallsixbrother.config;

import android.text.TextUtils;

import com.milatec.tab.WeApplication;
import com.milatec.tab.toolkit.GSONUtils;
import com.milatec.tab.toolkit.x;

/**
 * Reads the member that WeApplication.setUserInfo stored. Nothing is cached here: each getUser()
 * parses the stored JSON again, so it always reflects the last setUserInfo, and changes made to a
 * returned User stay local until they are stored with setUserInfo.
 */
public class DataSet {

    private static volatile DataSet instance;

    private DataSet() {
    }

    public static DataSet getInstance() {
        if (instance == null) {
            synchronized (DataSet.class) {
                if (instance == null) {
                    instance = new DataSet();
                }
            }
        }
        return instance;
    }

    /**
     * The stored member, or null when none is stored (or the application is not a
     * WeApplication). It does not look at the login flag; UserUtils does that.
     */
    public User getUser() {
        Object application = x.app();
        if (!(application instanceof WeApplication)) {
            return null;
        }
        String json = ((WeApplication) application).getUserInfo();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GSONUtils.fromJson(json, User.class);
    }
}
