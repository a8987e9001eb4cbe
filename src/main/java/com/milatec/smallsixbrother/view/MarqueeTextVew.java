/*
 * A TextView that always reports itself as focused. Text set to marquee ellipsizing therefore
 * keeps scrolling without the view holding real input focus.
 */
package com.milatec.smallsixbrother.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextVew extends AppCompatTextView {


    public MarqueeTextVew(Context context) {
        super(context);
    }

    public MarqueeTextVew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextVew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取焦点
     */
    @Override
    public boolean isFocused() {
        /*
         * 自定义TextView，重写isFocused（）返回true
         */
        return true;
    }

}
