/*
 * Wires AdvertAty's layout to its fields and click handler. The constructor looks up both required
 * views under the given root, casts them into the target's fields and attaches debouncing
 * listeners that both call onViewClicked. unbind reverses this by clearing the fields and
 * listeners, and may run only once per instance.
 */
package com.milatec.smallsixbrother.ui.loading;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class AdvertAty_ViewBinding implements Unbinder {
    private AdvertAty target;

    private View advertIvContentView;
    private View advertTvTimeView;

    public AdvertAty_ViewBinding(AdvertAty target) {
        // With no root given, the search starts from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AdvertAty_ViewBinding(final AdvertAty target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.advert_iv_content, "field 'advertIvContent' and method 'onViewClicked'");
        target.advertIvContent = Utils.castView(view, R.id.advert_iv_content, "field 'advertIvContent'", ImageView.class);
        // Kept so unbind can detach the listener after the target's field has been cleared.
        advertIvContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.advert_tv_time, "field 'advertTvTime' and method 'onViewClicked'");
        target.advertTvTime = Utils.castView(view, R.id.advert_tv_time, "field 'advertTvTime'", TextView.class);
        advertTvTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AdvertAty target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.advertIvContent = null;
        target.advertTvTime = null;

        advertIvContentView.setOnClickListener(null);
        advertIvContentView = null;
        advertTvTimeView.setOnClickListener(null);
        advertTvTimeView = null;
    }
}
