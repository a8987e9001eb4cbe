/*
 * Builds a password dialog on the activity that AppManager reports as on top. A PayPwdView sits in
 * a padded FrameLayout that serves as the dialog's view. Its callback hides the keyboard,
 * dismisses the dialog and then forwards the password. Focus on show and an always-visible soft
 * input mode bring up the keyboard without a tap.
 */
package com.milatec.tab.control.payui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.milatec.tab.toolkit.AppManager;

/**
 * Asks for the payment password in a dialog on the top activity.
 */
public final class PayUI {

    /**
     * A static helper only, so it has no instances.
     */
    private PayUI() {
    }

    /**
     * Shows a dialog with a title, a hint and a {@link PayPwdView}. Once six digits are typed the
     * dialog closes and the callback gets the password; cancelling calls nothing. Does nothing
     * when there is no live activity.
     */
    public static void showPayUI(String title, String hint, final PayPwdView.InputCallBack callBack) {
        Activity activity = AppManager.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final PayPwdView pwdView = new PayPwdView(activity);
        FrameLayout container = new FrameLayout(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        // 24 dp by 12 dp of padding; at density 2 that is 48 px and 24 px.
        int horizontal = Math.round(24 * density);
        int vertical = Math.round(12 * density);
        container.setPadding(horizontal, vertical, horizontal, vertical);
        container.addView(pwdView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        // The cancel button has no listener, so it only closes the dialog and the caller's
        // callback never runs.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(hint)
                .setView(container)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // Installed after create() because the callback dismisses the dialog. The keyboard is
        // hidden before dismiss so that pwdView still has a window token.
        pwdView.setInputCallBack(new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                InputMethodManager manager = (InputMethodManager) pwdView.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(pwdView.getWindowToken(), 0);
                }
                dialog.dismiss();
                if (callBack != null) {
                    callBack.onInputFinish(result);
                }
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // Focus is taken once the window is showing, so the soft keyboard opened by the
                // input mode below types into the password field.
                pwdView.requestFocus();
            }
        });
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        dialog.show();
    }
}
