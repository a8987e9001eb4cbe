/*
 * Looks up FAQDetailsAty's title TextView and MeasureWebView by id and stores them in its fields,
 * and unbind clears them. The one-argument constructor searches the window decor view, so the
 * content view must already be set.
 */
package com.milatec.smallsixbrother.ui.mine.setting.faq;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.view.MeasureWebView;

public class FAQDetailsAty_ViewBinding implements Unbinder {
    private FAQDetailsAty target;

    public FAQDetailsAty_ViewBinding(FAQDetailsAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public FAQDetailsAty_ViewBinding(FAQDetailsAty target, View source) {
        this.target = target;

        target.faqDetailsTvTitle = Utils.findRequiredViewAsType(source, R.id.faq_details_tv_title, "field 'faqDetailsTvTitle'", TextView.class);
        // The cast fails if the view with this id is not a MeasureWebView.
        target.faqDetailsTvContent = Utils.findRequiredViewAsType(source, R.id.faq_details_tv_content, "field 'faqDetailsTvContent'", MeasureWebView.class);
    }

    @Override
    public void unbind() {
        FAQDetailsAty target = this.target;
        // Unbinding twice throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.faqDetailsTvTitle = null;
        target.faqDetailsTvContent = null;
    }
}
