/*
 * Lets callers give LinearLayoutDecoration sizes in dp: the constructors convert the initial
 * divider height with TypedValue and the display metrics, and the overridden setters convert
 * through AutoSizeUtils before passing pixels to the parent. Setters not overridden here, such as
 * setStartItem, setButtcockLine and setDividerColor, pass their values through unchanged.
 */
package com.milatec.smallsixbrother.ui.dec;

import android.content.Context;
import android.util.TypedValue;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 按dp
 */

public class DpLinearLayoutDecoration extends LinearLayoutDecoration {

    /**
     * Kept only so later setter calls can convert dp to pixels.
     */
    private Context context;

    public DpLinearLayoutDecoration(Context context) {
        // Defaults to a 1 dp divider starting at adapter position 0.
        this(context, 1);
    }

    public DpLinearLayoutDecoration(Context context, int dividerHeight) {
        this(context, dividerHeight, 0);
    }

    public DpLinearLayoutDecoration(Context context, int dividerHeight, int startItem) {
        // The cast truncates, so 1 dp at density 2.75 becomes 2 px, not 3.
        super((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerHeight, context.getResources().getDisplayMetrics()), startItem);
        this.context = context;
    }

    @Override
    public void setDividerHeight(int dividerHeight) {
        super.setDividerHeight(dp2px(dividerHeight));
    }

    @Override
    public void setLeftOffset(int leftOffset) {
        super.setLeftOffset(dp2px(leftOffset));
    }

    @Override
    public void setRightOffset(int rightOffset) {
        super.setRightOffset(dp2px(rightOffset));
    }

    @Override
    public void setWidthOffset(int widthOffset) {
        super.setWidthOffset(dp2px(widthOffset));
    }

    @Override
    public void setButtcockLineWidth(int buttcockLineWidth) {
        super.setButtcockLineWidth(dp2px(buttcockLineWidth));
    }

    @Override
    public void setHeadLineWidth(int headLineWidth) {
        super.setHeadLineWidth(dp2px(headLineWidth));
    }

    /**
     * Setters pass ints, which widen to float here.
     */
    private int dp2px(float dpValue) {
        return AutoSizeUtils.dp2px(context, dpValue);
    }

}
