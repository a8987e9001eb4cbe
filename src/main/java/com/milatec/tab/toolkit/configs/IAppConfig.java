package com.milatec.tab.toolkit.configs;

import android.app.Application;

/**
 * App-side configuration, named in the manifest by the meta-data
 * {@code com.milatec.tab.APP_CONFIG} and found by WeApplication through a static getInstance().
 */
public interface IAppConfig {

    /**
     * Called once from WeApplication.onCreate to start the app's SDKs.
     */
    void initJarForWeApplication(Application application);

    String getUmengAppkey();

    String getUmengPushSecret();

    /**
     * True to centre the action bar title.
     */
    boolean isShowTitleCenter();
}
