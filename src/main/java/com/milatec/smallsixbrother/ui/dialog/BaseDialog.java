/*
 * Provides a DialogFragment skeleton in which a subclass supplies a view holder, a window size and
 * content binding. onCreateView asks the subclass for its holder and records the screen size in
 * pixels. onStart then styles the window, calls requestData and binds the holder.
 * notifyDataSetChanged rebinds only between onStart and onStop, and only while a holder exists.
 * The holder caches the child views it looks up, and small helpers convert dp, read strings and
 * parse digit strings.
 */
package com.milatec.smallsixbrother.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.regex.Pattern;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * T ties the holder type built by createDialogHolder to the one passed to bindContent and returned
 * by getHolder.
 */
public abstract class BaseDialog<T extends BaseDialog.DialogHolder> extends DialogFragment {

    /**
     * Set in onCreateView from the default display, so these are zero until then; width() and
     * height() run later from onStart and can read them.
     */
    protected int screenWidth;
    protected int screenHeight;

    /**
     * True from onStart until onStop; notifyDataSetChanged checks it.
     */
    private boolean isStart = false;

    /**
     * Wraps the inflated content view and caches child views by id, so repeated setters skip
     * findViewById.
     */
    public static class DialogHolder {
        public View mContentView;
        private SparseArray<View> views;

        public DialogHolder(View mContentView) {
            this.mContentView = mContentView;
            views = new SparseArray<>();
        }

        /**
         * Only views that were found are cached; a missing id returns null and is searched again
         * on the next call. The cast is unchecked, so asking for the wrong view type fails with
         * ClassCastException where the result is assigned.
         */
        public <T extends View> T getView(int id) {
            if (views.indexOfKey(id) < 0) {
                View view = mContentView.findViewById(id);
                if (view == null) return null;
                views.put(id, view);
            }
            return (T) views.get(id);
        }

        /**
         * Each setter returns this for chaining and silently ignores a missing id or a view that
         * is not a TextView.
         */
        public DialogHolder setText(int viewId, CharSequence text) {
            View view = getView(viewId);
            if (view == null) {
                return this;
            }

            // Null or empty text leaves the current text in place rather than clearing it.
            if (TextUtils.isEmpty(text)) {
                return this;
            }

            if (view instanceof TextView) {
                ((TextView) view).setText(text);
            }

            return this;
        }

        public DialogHolder setTextColor(int viewId, int color) {
            View view = getView(viewId);
            if (view == null) {
                return this;
            }
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            }
            return this;
        }

        public DialogHolder setVisibility(int viewId, boolean visible) {
            View view = getView(viewId);
            if (view == null) {
                return this;
            }
            // Hidden views use GONE, so they also give up their layout space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }
    }

    private T holder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The holder is built before the screen size is read; both are ready by onStart, which is
        // the first place width() and height() are called.
        holder = createDialogHolder(inflater, container);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        return holder.mContentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        isStart = true;
        Dialog dialog = getDialog();
        // With no dialog, no window is styled and nothing is bound, although isStart is already
        // true.
        if (dialog == null) return;
        Window window = dialog.getWindow();
        // The window is styled first, then data is requested, then views are bound; because this
        // runs on every start, coming back to the foreground binds again.
        config(window);
        requestData();
        bindContent(holder);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the flag here makes notifyDataSetChanged a no-op while stopped, until onStart
        // binds again.
        isStart = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the holder lets notifyDataSetChanged skip binding once the views are gone.
        holder = null;
    }

    protected int gravity() {
        return Gravity.CENTER;
    }

    protected int backgroundColor() {
        return Color.TRANSPARENT;
    }

    protected abstract int height();

    protected abstract int width();

    protected abstract T createDialogHolder(LayoutInflater inflater, ViewGroup container);

    protected abstract void requestData();

    protected abstract void bindContent(T holder);

    /**
     * width() and height() may return pixel values or layout constants such as WRAP_CONTENT.
     */
    protected void config(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(backgroundColor()));
        window.setGravity(gravity());
        window.setLayout(width(), height());
    }

    protected void notifyDataSetChanged() {
        if (isStart && null != holder) {
            bindContent(holder);
        }
    }

    public T getHolder() {
        return holder;
    }

    /**
     * Needs an attached fragment, since getContext() is null otherwise.
     */
    protected int dp2px(int dip) {
        return AutoSizeUtils.dp2px(getContext(), dip);
    }

    protected String getStr(int resId) {
        return getContext().getResources().getString(resId);
    }

    /**
     * Accepts only plain digit strings: "42" gives 42, "-5" or "4.2" gives 0, and null or ""
     * becomes "0" and gives 0. A digit string beyond the int range makes Integer.parseInt throw
     * NumberFormatException.
     */
    protected int str2Int(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "0";
        }
        Pattern pattern = Pattern.compile("^[0-9]*$");
        if (pattern.matcher(str).matches()) {
            return Integer.parseInt(str);
        }
        return 0;
    }
}
