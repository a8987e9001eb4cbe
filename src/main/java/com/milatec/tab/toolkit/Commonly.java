package com.milatec.tab.toolkit;

import android.widget.TextView;

/**
 * Small view helpers.
 */
public final class Commonly {

    private Commonly() {
    }

    /**
     * The view's text without leading and trailing blanks; "" for a null view or text. Works for
     * EditText too, which is a TextView.
     */
    public static String getViewText(TextView view) {
        if (null == view || null == view.getText()) {
            return "";
        }
        return view.getText().toString().trim();
    }
}
