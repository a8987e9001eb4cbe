/*
 * Turns an EditText into a six-box PIN field. init sets numeric password input, caps the length at
 * six and hides the real text. A TextWatcher reports the text when it reaches six characters.
 * onSelectionChanged keeps the caret at the end, onMeasure derives the height from the width, and
 * onDraw paints boxes and dots from length() alone.
 */
package com.milatec.tab.control.payui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Payment-password entry: six boxes, one dot per digit typed. Typing uses the numeric soft
 * keyboard; when the sixth digit is typed the {@link InputCallBack} gets the password.
 */
public class PayPwdView extends EditText {

    /**
     * Told the password once all six digits are typed.
     */
    public interface InputCallBack {
        void onInputFinish(String result);
    }

    private static final int PASSWORD_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputCallBack inputCallBack;

    public PayPwdView(Context context) {
        super(context);
        init();
    }

    public PayPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Typing or pasting past six characters is cut off, so the length never goes above
        // PASSWORD_LENGTH.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        // With transparent text and an onDraw that never calls super, the digits are never
        // visible.
        setTextColor(Color.TRANSPARENT);
        setFocusableInTouchMode(true);

        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke is at least 1 px. At density 3 it is 3 px.
        borderPaint.setStrokeWidth(Math.max(1, density));
        borderPaint.setColor(Color.GRAY);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.BLACK);

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires every time the length reaches six, so deleting a digit and typing it again
                // reports the password again.
                if (s.length() == PASSWORD_LENGTH && inputCallBack != null) {
                    inputCallBack.onInputFinish(s.toString());
                }
            }
        });
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Square boxes.
            int width = getMeasuredWidth();
            // For example, a width of 300 gives a height of 50, so each box is 50 by 50.
            setMeasuredDimension(width, width / PASSWORD_LENGTH);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Digits are only added or removed at the end.
        int length = length();
        // Moving the selection to the end also collapses any selected range, so the dots drawn
        // from the left always match the typed digits.
        if (selStart != length || selEnd != length) {
            setSelection(length);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text itself is never drawn: only the boxes and one dot per digit.
        float half = borderPaint.getStrokeWidth() / 2;
        // The outer border is inset by half the stroke so it is not clipped. With a width of 302
        // and a stroke of 2, half is 1 and each box is 50 wide.
        float boxWidth = (getWidth() - 2 * half) / PASSWORD_LENGTH;
        float height = getHeight();
        canvas.drawRect(half, half, getWidth() - half, height - half, borderPaint);
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            float x = half + boxWidth * i;
            canvas.drawLine(x, half, x, height - half, borderPaint);
        }
        // The radius is one sixth of the smaller box side, so a 50 by 50 box gets a dot of radius
        // about 8.3.
        float radius = Math.min(boxWidth, height) / 6;
        for (int i = 0; i < length(); i++) {
            // Dot i sits at the centre of box i.
            canvas.drawCircle(half + boxWidth * (i + 0.5f), height / 2, radius, dotPaint);
        }
    }
}
