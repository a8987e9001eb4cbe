/*
 * Assigns ProtocolAty's WebView field from the view tree, using the window's decor view as the
 * search root unless a root is given, and clears that field on unbind.
 */
package com.milatec.smallsixbrother.ui.protocol;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class ProtocolAty_ViewBinding implements Unbinder {
    private ProtocolAty target;

    public ProtocolAty_ViewBinding(ProtocolAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProtocolAty_ViewBinding(ProtocolAty target, View source) {
        this.target = target;

        target.protocolWvContent = Utils.findRequiredViewAsType(source, R.id.protocol_wv_content, "field 'protocolWvContent'", WebView.class);
    }

    @Override
    public void unbind() {
        ProtocolAty target = this.target;
        // A second unbind call throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.protocolWvContent = null;
    }
}
