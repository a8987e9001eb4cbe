package com.milatec.tab.ui;

import android.app.Activity;
import android.app.ProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The blocking progress dialogs opened by showProgress(), at most one per activity. Requests end
 * them through ApiListener.onFinish(), screens through removeProgress(Activity).
 */
public final class Progress {

    private static final Map<Activity, ProgressDialog> DIALOGS = new HashMap<>();

    private Progress() {
    }

    /**
     * Shows the activity's non-cancelable progress dialog, if it is not already showing.
     */
    public static void show(Activity activity) {
        if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ProgressDialog dialog = DIALOGS.get(activity);
        if (null == dialog) {
            dialog = new ProgressDialog(activity);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            DIALOGS.put(activity, dialog);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismiss(Activity activity) {
        ProgressDialog dialog = DIALOGS.remove(activity);
        if (null != dialog && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window was already gone with its activity.
            }
        }
    }

    public static void dismissAll() {
        for (Activity activity : new ArrayList<>(DIALOGS.keySet())) {
            dismiss(activity);
        }
    }
}
