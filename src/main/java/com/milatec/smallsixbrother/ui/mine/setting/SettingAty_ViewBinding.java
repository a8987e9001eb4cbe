/*
 * Connects SettingAty's layout views to its fields and click handler. The constructor looks up
 * each view by id, stores it in the matching SettingAty field where one exists, and attaches a
 * listener that forwards the click to SettingAty.onViewClicked. It also keeps every clickable view
 * in its own private field, because unbind needs them to remove the listeners. unbind clears the
 * SettingAty fields and listeners, and may be called only once.
 */
package com.milatec.smallsixbrother.ui.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class SettingAty_ViewBinding implements Unbinder {
    /**
     * Goes back to null in unbind; a second unbind call sees that null and throws.
     */
    private SettingAty target;

    /**
     * These eight fields keep the clickable views, including the three that have no field in
     * SettingAty, so unbind can detach each listener.
     */
    private View view7f0803a0;
    private View view7f0803a1;
    private View view7f0803a6;
    private View view7f08039e;
    private View view7f0803a2;
    private View view7f0803a4;
    private View view7f0803a3;
    private View view7f08039f;

    public SettingAty_ViewBinding(SettingAty target) {
        // Searches from the activity window's decor view, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SettingAty_ViewBinding(final SettingAty target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView throws when the id is not in the layout, and puts the description
        // string into that error.
        view = Utils.findRequiredView(source, R.id.setting_tv_faq, "field 'settingTvFaq' and method 'onViewClicked'");
        target.settingTvFaq = Utils.castView(view, R.id.setting_tv_faq, "field 'settingTvFaq'", TextView.class);
        view7f0803a0 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
        // dialogs or screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_tv_feedback, "field 'settingTvFeedback' and method 'onViewClicked'");
        target.settingTvFeedback = Utils.castView(view, R.id.setting_tv_feedback, "field 'settingTvFeedback'", TextView.class);
        view7f0803a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_tv_version_info, "field 'settingTvVersionInfo' and method 'onViewClicked'");
        target.settingTvVersionInfo = Utils.castView(view, R.id.setting_tv_version_info, "field 'settingTvVersionInfo'", TextView.class);
        view7f0803a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The version text view gets a field only; it has no click handling.
        target.settingTvVersionCode = Utils.findRequiredViewAsType(source, R.id.setting_tv_version_code, "field 'settingTvVersionCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.setting_tv_clear_cache, "field 'settingTvClearCache' and method 'onViewClicked'");
        target.settingTvClearCache = Utils.castView(view, R.id.setting_tv_clear_cache, "field 'settingTvClearCache'", TextView.class);
        view7f08039e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_tv_logout, "field 'settingTvLogout' and method 'onViewClicked'");
        target.settingTvLogout = Utils.castView(view, R.id.setting_tv_logout, "field 'settingTvLogout'", TextView.class);
        view7f0803a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The user protocol view has no SettingAty field and is kept only for its click listener.
        view = Utils.findRequiredView(source, R.id.setting_tv_user_protocol, "method 'onViewClicked'");
        view7f0803a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_tv_privacy_policy, "method 'onViewClicked'");
        view7f0803a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_tv_delete_account, "method 'onViewClicked'");
        view7f08039f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingAty target = this.target;
        // Refuses a second unbind instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.settingTvFaq = null;
        target.settingTvFeedback = null;
        target.settingTvVersionInfo = null;
        target.settingTvVersionCode = null;
        target.settingTvClearCache = null;
        target.settingTvLogout = null;

        // Removing each listener drops the reference from the view back to the target activity.
        view7f0803a0.setOnClickListener(null);
        view7f0803a0 = null;
        view7f0803a1.setOnClickListener(null);
        view7f0803a1 = null;
        view7f0803a6.setOnClickListener(null);
        view7f0803a6 = null;
        view7f08039e.setOnClickListener(null);
        view7f08039e = null;
        view7f0803a2.setOnClickListener(null);
        view7f0803a2 = null;
        view7f0803a4.setOnClickListener(null);
        view7f0803a4 = null;
        view7f0803a3.setOnClickListener(null);
        view7f0803a3 = null;
        view7f08039f.setOnClickListener(null);
        view7f08039f = null;
    }
}
