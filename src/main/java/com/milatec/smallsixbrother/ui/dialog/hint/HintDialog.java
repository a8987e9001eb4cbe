/*
 * A wrap-content confirmation dialog with a message and cancel and confirm buttons. Callers
 * configure it through chained setters before it is shown. bindContent then copies those values
 * onto the holder's views, overriding the layout's own button labels and colors only where a value
 * was set. Either button reports to the optional callback with the dialog's root view and tag,
 * then dismisses.
 */
package com.milatec.smallsixbrother.ui.dialog.hint;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.dialog.BaseDialog;

public class HintDialog extends BaseDialog<HintDialog.Holder> {

    private Callback callback;
    private CharSequence hintContent;
    private CharSequence cancelHint;
    private CharSequence confirmHint;
    /**
     * Zero means "no color set", so a fully transparent color value of 0 cannot be applied to the
     * buttons through these fields.
     */
    private int cancelHintColor;
    private int confirmHintColor;

    @Override
    protected int width() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int height() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void bindContent(Holder holder) {

        // Set without a check, so a null content shows as empty text rather than keeping the
        // layout's text.
        holder.hintTvContent.setText(hintContent);
        // An empty or null label keeps the button text defined in the layout.
        if (!TextUtils.isEmpty(cancelHint)) holder.hintTvCancel.setText(cancelHint);
        if (cancelHintColor != 0) holder.hintTvCancel.setTextColor(cancelHintColor);
        if (!TextUtils.isEmpty(confirmHint)) holder.hintTvConfirm.setText(confirmHint);
        if (confirmHintColor != 0) holder.hintTvConfirm.setTextColor(confirmHintColor);

        // The callback runs before dismiss(), so it receives the root view while the dialog is
        // still open. With no callback, both buttons simply close the dialog.
        holder.hintTvCancel.setOnClickListener(v -> {
            if (callback != null) callback.onCancel(holder.mContentView, getTag());
            dismiss();
        });
        holder.hintTvConfirm.setOnClickListener(v -> {
            if (callback != null) callback.onConfirm(holder.mContentView, getTag());
            dismiss();
        });

    }

    @Override
    protected Holder createDialogHolder(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout params and the view is
        // returned unattached.
        return new Holder(inflater.inflate(R.layout.dialog_hint, container, false));
    }

    /**
     * 设置回调
     *
     * @param callback 操作回调
     */
    public HintDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 设置显示的提示内容
     *
     * @param content 提示内容
     */
    public HintDialog setHintContent(CharSequence content) {
        this.hintContent = content;
        return this;
    }

    /**
     * 设置取消操作显示的提示
     *
     * @param hint 提示
     */
    public HintDialog setCancelHint(CharSequence hint) {
        this.cancelHint = hint;
        return this;
    }

    /**
     * 设置确认操作显示的提示
     *
     * @param hint 提示
     */
    public HintDialog setConfirmHint(CharSequence hint) {
        this.confirmHint = hint;
        return this;
    }

    /**
     * 设置取消操作显示的提示的颜色
     *
     * @param color 颜色
     */
    public HintDialog setCancelHintColor(int color) {
        this.cancelHintColor = color;
        return this;
    }

    /**
     * 设置确认操作显示的提示的颜色
     *
     * @param color 颜色
     */
    public HintDialog setConfirmHintColor(int color) {
        this.confirmHintColor = color;
        return this;
    }

    /**
     * ButterKnife.bind fills the four annotated fields from the inflated view during construction,
     * so they are usable as soon as the holder exists.
     */
    public static class Holder extends DialogHolder {

        @BindView(R.id.hint_tv_title)
        TextView hintTvTitle;
        @BindView(R.id.hint_tv_content)
        TextView hintTvContent;
        @BindView(R.id.hint_tv_cancel)
        TextView hintTvCancel;
        @BindView(R.id.hint_tv_confirm)
        TextView hintTvConfirm;

        public Holder(View contentView) {
            super(contentView);
            ButterKnife.bind(this, contentView);
        }

    }

    public interface Callback {

        /**
         * 取消回调
         *
         * @param dialogView 弹窗根布局
         * @param dialogTag  弹窗标识
         */
        void onCancel(View dialogView, String dialogTag);

        /**
         * 确认回调
         *
         * @param dialogView 弹窗根布局
         * @param dialogTag  弹窗标识
         */
        void onConfirm(View dialogView, String dialogTag);

    }

}
