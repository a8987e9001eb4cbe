/*
 * Connects a LocationSearchAty's fields to its layout through ButterKnife. The back image, the
 * search input and the result list are looked up under the root view, and each must exist with the
 * expected type. A click on the back image calls onViewClicked. unbind clears those fields and
 * removes the listener, and it works only once.
 */
package com.milatec.smallsixbrother.ui.location;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class LocationSearchAty_ViewBinding implements Unbinder {
    private LocationSearchAty target;

    /**
     * Holds the back view so its listener can still be removed in unbind after the target's fields
     * are nulled.
     */
    private View ivBackView;

    public LocationSearchAty_ViewBinding(LocationSearchAty target) {
        // The root defaults to the decor view, so the activity's layout has to be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public LocationSearchAty_ViewBinding(final LocationSearchAty target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the click method, and it appears in the
        // exception if the view is missing.
        view = Utils.findRequiredView(source, R.id.location_search_iv_back, "field 'locationSearchIvBack' and method 'onViewClicked'");
        target.locationSearchIvBack = Utils.castView(view, R.id.location_search_iv_back, "field 'locationSearchIvBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.locationSearchEdtInput = Utils.findRequiredViewAsType(source, R.id.location_search_edt_input, "field 'locationSearchEdtInput'", EditText.class);
        target.locationSearchRvContent = Utils.findRequiredViewAsType(source, R.id.location_search_rv_content, "field 'locationSearchRvContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LocationSearchAty target = this.target;
        // Guards against a double unbind, since the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.locationSearchIvBack = null;
        target.locationSearchEdtInput = null;
        target.locationSearchRvContent = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
