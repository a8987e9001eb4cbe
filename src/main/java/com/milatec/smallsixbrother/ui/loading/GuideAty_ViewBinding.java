/*
 * Looks up GuideAty's banner and enter button under the given root, or the window's decor view,
 * and stores them in its fields; unbind clears both and throws if called a second time.
 */
package com.milatec.smallsixbrother.ui.loading;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;
import com.milatec.tab.control.banner.ConvenientBanner;

public class GuideAty_ViewBinding implements Unbinder {
    private GuideAty target;

    public GuideAty_ViewBinding(GuideAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public GuideAty_ViewBinding(GuideAty target, View source) {
        this.target = target;

        target.guideCbContent = Utils.findRequiredViewAsType(source, R.id.guide_cb_content, "field 'guideCbContent'", ConvenientBanner.class);
        // Plain View lookup with no cast, matching the field's declared type.
        target.guideViewBtn = Utils.findRequiredView(source, R.id.guide_view_btn, "field 'guideViewBtn'");
    }

    @Override
    public void unbind() {
        GuideAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.guideCbContent = null;
        target.guideViewBtn = null;
    }
}
