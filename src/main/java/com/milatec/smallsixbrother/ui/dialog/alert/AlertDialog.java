/*
 * Shows a simple alert with an optional icon, a title and any number of message lines, closed by a
 * single acknowledge button. Callers fill the fields through chained setters before showing. The
 * base class then sizes the window to 80% of the screen width and calls bindContent, which applies
 * the icon, title and lines to the holder's views.
 */
package com.milatec.smallsixbrother.ui.dialog.alert;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.dialog.BaseDialog;

public class AlertDialog extends BaseDialog<AlertDialog.Holder> {

    private int iconResId;
    private CharSequence title;
    private CharSequence[] content;

    /**
     * Views are injected in the constructor, after the base holder has stored the content view.
     */
    public static class Holder extends DialogHolder {
        @BindView(R.id.alert_iv_icon)
        ImageView alertIvIcon;
        @BindView(R.id.alert_tv_title)
        TextView alertTvTitle;
        @BindView(R.id.alert_linlay_content)
        LinearLayout alertLinlayContent;
        @BindView(R.id.alert_tv_i_see)
        TextView alertTvISee;

        public Holder(View mContentView) {
            super(mContentView);
            ButterKnife.bind(this, mContentView);
        }
    }

    @Override
    protected int height() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int width() {
        // For example, a 1080 px wide screen gives 864.
        return (int) (screenWidth * 0.8);
    }

    @Override
    protected Holder createDialogHolder(LayoutInflater inflater, ViewGroup container) {
        return new Holder(inflater.inflate(R.layout.dialog_alert, container, false));
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void bindContent(Holder holder) {
        // Zero means no icon, and the image view is removed from the layout.
        if (iconResId == 0) {
            holder.alertIvIcon.setVisibility(View.GONE);
        } else {
            holder.alertIvIcon.setVisibility(View.VISIBLE);
            holder.alertIvIcon.setImageResource(iconResId);
        }
        if (TextUtils.isEmpty(title)) {
            // An empty title falls back to str_hint and is stored back into the field, so later
            // binds reuse it.
            title = getStr(R.string.str_hint);
        }
        holder.alertTvTitle.setText(title);
        holder.alertTvISee.setOnClickListener(v -> dismiss());
        // With no content set, the content container is left as inflated.
        if (content == null) return;
        for (CharSequence msg : content) {
            holder.alertLinlayContent.addView(content(getContext(), msg));
        }
    }

    /**
     * Builds one message line: wrapped size, a 10dp top gap, and grey 13sp text.
     */
    private TextView content(Context context, CharSequence msg) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = dp2px(10);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(0xFF999999);
        textView.setTextSize(13);
        textView.setText(msg);
        return textView;
    }

    public AlertDialog setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public AlertDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    /**
     * Takes varargs; called with no arguments it stores an empty array, and no lines are added.
     */
    public AlertDialog setContent(CharSequence... content) {
        this.content = content;
        return this;
    }
}
