/*
 * A FrameLayout that asks its parent not to intercept touches on each down and move event it
 * receives. This keeps a scrolling parent from taking over gestures that start inside this view.
 * The request is made before the event goes on to the normal dispatch.
 */
package com.milatec.smallsixbrother.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FrameLayout extends android.widget.FrameLayout {

    public FrameLayout(Context context) {
        super(context);
    }

    public FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN || MotionEvent.ACTION_MOVE == ev.getAction()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        return super.dispatchTouchEvent(ev);
    }
}
