/*
 * Looks up the FAQ list's RecyclerView and SwipeRefreshLayout by id and stores them in FAQAty's
 * fields; unbind sets them back to null and may run only once.
 */
package com.milatec.smallsixbrother.ui.mine.setting.faq;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class FAQAty_ViewBinding implements Unbinder {
    private FAQAty target;

    public FAQAty_ViewBinding(FAQAty target) {
        // Searches from the window's decor view, so FAQAty's content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public FAQAty_ViewBinding(FAQAty target, View source) {
        this.target = target;

        // Both views are required, and the lookup throws if either id is missing from the layout.
        target.faqRvContent = Utils.findRequiredViewAsType(source, R.id.faq_rv_content, "field 'faqRvContent'", RecyclerView.class);
        target.faqSrlRefresh = Utils.findRequiredViewAsType(source, R.id.faq_srl_refresh, "field 'faqSrlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FAQAty target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.faqRvContent = null;
        target.faqSrlRefresh = null;
    }
}
