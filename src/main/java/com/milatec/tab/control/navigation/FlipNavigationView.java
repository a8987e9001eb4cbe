package com.milatec.tab.control.navigation;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.milatec.tab.imageloader.ImageLoader;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * A grid of navigation entries (icon above name), five per row and two rows per page. When
 * there are more entries than fit one page, the pages flip in turn while turning is on.
 * <p>
 * Entries are any beans: {@link #setData} names the bean fields holding the icon URL and the
 * name, and reads them by reflection (a getter named after the field is used when the field is
 * missing).
 */
public class FlipNavigationView extends ViewFlipper {

    private static final int COLUMNS = 5;
    private static final int ROWS = 2;
    private static final int PAGE_SIZE = COLUMNS * ROWS;
    private static final int FLIP_INTERVAL = 5000;

    /**
     * Whether the owner wants the pages to flip; they actually flip only when there are two or
     * more.
     */
    private boolean turning;

    public FlipNavigationView(Context context) {
        super(context);
        init(context);
    }

    public FlipNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setFlipInterval(FLIP_INTERVAL);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    /**
     * Shows the entries, replacing any shown before, starting on the first page.
     *
     * @param data       entry beans
     * @param fieldNames {icon URL field, name field}
     * @param listener   told the index of a tapped entry
     */
    public void setData(List<?> data, String[] fieldNames, final OnNavigationClickListener listener) {
        stopFlipping();
        removeAllViews();
        if (data != null) {
            for (int start = 0; start < data.size(); start += PAGE_SIZE) {
                addView(createPage(data, start, fieldNames, listener),
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
        updateFlipping();
    }

    public boolean isTurning() {
        return turning;
    }

    public void startTurning() {
        turning = true;
        updateFlipping();
    }

    public void stopTurning() {
        turning = false;
        updateFlipping();
    }

    private void updateFlipping() {
        if (turning && getChildCount() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
    }

    private View createPage(List<?> data, int start, String[] fieldNames, OnNavigationClickListener listener) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        int end = Math.min(start + PAGE_SIZE, data.size());
        LinearLayout row = null;
        for (int i = start; i < end; i++) {
            if ((i - start) % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(COLUMNS);
                page.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            Object bean = data.get(i);
            View cell = createCell(readField(bean, fieldNames[0]), readField(bean, fieldNames[1]), i, listener);
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return page;
    }

    private View createCell(String iconUrl, String name, final int position, final OnNavigationClickListener listener) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(8);
        cell.setPadding(0, padding, 0, padding);

        ImageView icon = new ImageView(getContext());
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        cell.addView(icon, new LinearLayout.LayoutParams(dp(40), dp(40)));
        ImageLoader.loadUrl2Image(iconUrl, icon, 0);

        TextView label = new TextView(getContext());
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setTextColor(Color.DKGRAY);
        label.setSingleLine(true);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setGravity(Gravity.CENTER);
        label.setText(name);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = dp(4);
        cell.addView(label, labelParams);

        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNavigationClick(position);
                }
            }
        });
        return cell;
    }

    /**
     * @return the named field of the bean as a String (or its getter's value), null if absent
     */
    private static String readField(Object bean, String fieldName) {
        if (bean == null || TextUtils.isEmpty(fieldName)) {
            return null;
        }
        for (Class<?> type = bean.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                Object value = field.get(bean);
                return value == null ? null : String.valueOf(value);
            } catch (NoSuchFieldException e) {
                // Look in the superclass.
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        try {
            Method getter = bean.getClass().getMethod(
                    "get" + Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1));
            Object value = getter.invoke(bean);
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
