package com.milatec.tab.toolkit;

import android.app.Application;

/**
 * Global access to the running Application, set by WeApplication at start.
 */
public final class x {

    private static Application app;

    private x() {
    }

    /**
     * Called once from WeApplication.onCreate.
     */
    public static void init(Application application) {
        app = application;
    }

    /**
     * The running Application; null before WeApplication.onCreate has run.
     */
    public static Application app() {
        return app;
    }
}
