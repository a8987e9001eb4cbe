package com.milatec.tab.toolkit;

import android.app.Application;

import java.io.File;

/**
 * App file housekeeping.
 */
public final class FileManager {

    private FileManager() {
    }

    /**
     * Deletes everything inside the app's internal and external cache directories; the
     * directories themselves stay. Blocking, so callers run it off the main thread.
     */
    public static void clearCacheFiles() {
        Application app = x.app();
        if (null == app) {
            return;
        }
        deleteChildren(app.getCacheDir());
        deleteChildren(app.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        if (null == dir) {
            return;
        }
        File[] children = dir.listFiles();
        if (null == children) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }
}
