package com.milatec.smallsixbrother.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * Reads resources of the given context, so callers such as adapters need no Resources of their
 * own.
 */
public class ResourceUtils {

    public static String getString(Context context, @StringRes int resId) {
        return context.getString(resId);
    }

    /**
     * The colour as an ARGB int, resolved against the context's theme.
     */
    public static int getColor(Context context, @ColorRes int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(Context context, @DrawableRes int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
