/*
 * A plain View that exposes its layout-params width as a widthSize getter and setter pair.
 */
package com.milatec.smallsixbrother.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**索引
 */
public class IndexView extends View {


    public IndexView(Context context) {
        super(context);
    }

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getWidthSize(){
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Returns 0 before layout params exist. Otherwise it returns the raw width, which can be
        // MATCH_PARENT (-1) or WRAP_CONTENT (-2) rather than pixels.
        return layoutParams != null ? layoutParams.width : 0;
    }

    public void setWidthSize(int widthSize){
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Without layout params the call has no effect. Calling setLayoutParams requests a new
        // layout that uses the new width.
        if (layoutParams != null) {
            layoutParams.width = widthSize;
            setLayoutParams(layoutParams);
        }
    }


}
