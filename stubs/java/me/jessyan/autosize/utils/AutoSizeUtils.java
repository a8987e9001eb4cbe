/* Stand-in for AndroidAutoSize's AutoSizeUtils (only the members this app calls): unit conversions
 * computed from the context's display metrics. */
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

public final class AutoSizeUtils {

    private AutoSizeUtils() {
    }

    /**
     * Converts density-independent pixels to pixels, rounded to the nearest int.
     */
    public static int dp2px(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Converts scale-independent pixels to pixels (following the user's font scale), rounded to
     * the nearest int.
     */
    public static int sp2px(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                context.getResources().getDisplayMetrics()));
    }
}
