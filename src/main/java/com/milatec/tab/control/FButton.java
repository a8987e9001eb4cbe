package com.milatec.tab.control;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The library's plain button: a Button that is always clickable and focusable, styled by the
 * layout that uses it.
 */
public class FButton extends AppCompatButton {

    public FButton(Context context) {
        super(context);
        init();
    }

    public FButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClickable(true);
        setFocusable(true);
    }
}
