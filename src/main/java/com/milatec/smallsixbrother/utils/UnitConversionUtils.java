package com.milatec.smallsixbrother.utils;

import android.content.Context;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class UnitConversionUtils {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dp2px(Context context, int dp) {
        // Delegates to AutoSizeUtils, so the result follows that library's density rules.
        return AutoSizeUtils.dp2px(context, dp);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public static int sp2px(Context context, int spValue) {
        return AutoSizeUtils.sp2px(context, spValue);
    }

}
