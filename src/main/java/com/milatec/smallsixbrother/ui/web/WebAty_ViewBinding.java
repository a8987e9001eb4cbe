/*
 * Binds WebAty's WebView field by id and clears it on unbind. The one-argument constructor uses
 * the activity's decor view as the search root, and unbind may run only once.
 */
package com.milatec.smallsixbrother.ui.web;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class WebAty_ViewBinding implements Unbinder {
    private WebAty target;

    /**
     * The decor view is the window's root, so any view in the activity's layout can be found from
     * it.
     */
    public WebAty_ViewBinding(WebAty aty) {
        this(aty, aty.getWindow().getDecorView());
    }

    public WebAty_ViewBinding(WebAty target, View source) {
        this.target = target;

        target.webWvContent = Utils.findRequiredViewAsType(source, R.id.web_wv_content, "field 'webWvContent'", WebView.class);
    }

    @Override
    public void unbind() {
        WebAty target = this.target;
        // A null target means this binding was already cleared, so a repeated unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.webWvContent = null;
    }
}
