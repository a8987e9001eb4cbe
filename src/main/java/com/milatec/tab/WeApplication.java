package com.milatec.tab;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.milatec.tab.toolkit.AppManager;
import com.milatec.tab.toolkit.GSONUtils;
import com.milatec.tab.toolkit.PreferencesUtils;
import com.milatec.tab.toolkit.configs.IAppConfig;
import com.milatec.tab.toolkit.configs.IUrls;
import com.milatec.tab.toolkit.x;

import java.lang.reflect.InvocationTargetException;

/**
 * Base Application of the library. onCreate finds the app's {@link IAppConfig} and {@link IUrls}
 * through the manifest meta-data {@value #META_APP_CONFIG} and {@value #META_URLS} (class names;
 * each instance comes from the class's static getInstance()), then calls
 * {@link IAppConfig#initJarForWeApplication(Application)}.
 */
public class WeApplication extends Application {

    public static final String META_APP_CONFIG = "com.milatec.tab.APP_CONFIG";
    public static final String META_URLS = "com.milatec.tab.URLS";

    private static final String TAG = "WeApplication";
    private static final String KEY_USER_INFO = "userInfo";

    private static IAppConfig appConfig;
    private static IUrls urls;

    @Override
    public void onCreate() {
        super.onCreate();
        x.init(this);
        AppManager.getInstance().track(this);

        Bundle metaData = readMetaData();
        appConfig = instanceOf(metaData, META_APP_CONFIG, IAppConfig.class);
        urls = instanceOf(metaData, META_URLS, IUrls.class);
        if (null != appConfig) {
            appConfig.initJarForWeApplication(this);
        }
    }

    /**
     * The app's server addresses; null when the manifest names none.
     */
    public static IUrls getUrls() {
        return urls;
    }

    /**
     * The app's configuration; null when the manifest names none.
     */
    public static IAppConfig getAppConfig() {
        return appConfig;
    }

    /**
     * Stores the logged-in user as JSON; null removes it.
     */
    public void setUserInfo(Object userInfo) {
        if (null == userInfo) {
            PreferencesUtils.remove(this, KEY_USER_INFO);
        } else {
            PreferencesUtils.putString(this, KEY_USER_INFO, GSONUtils.toJson(userInfo));
        }
    }

    /**
     * The JSON stored by {@link #setUserInfo(Object)}, or null.
     */
    public String getUserInfo() {
        return PreferencesUtils.getString(this, KEY_USER_INFO);
    }

    private Bundle readMetaData() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static <C> C instanceOf(Bundle metaData, String key, Class<C> type) {
        String className = null == metaData ? null : metaData.getString(key);
        if (null == className) {
            Log.w(TAG, "No meta-data " + key + " in the manifest");
            return null;
        }
        try {
            Object instance = Class.forName(className).getMethod("getInstance").invoke(null);
            return type.cast(instance);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | ClassCastException e) {
            throw new IllegalStateException("Meta-data " + key + ": " + className + " is not a " + type.getSimpleName()
                    + " with a public static getInstance()", e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(className + ".getInstance() failed", e.getCause());
        }
    }
}
