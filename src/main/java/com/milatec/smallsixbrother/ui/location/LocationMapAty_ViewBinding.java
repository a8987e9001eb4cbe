/*
 * Wires a LocationMapAty's fields to its layout through ButterKnife. The constructor finds the
 * search text, the map view and the address list under the root view, and fails if any is missing
 * or has the wrong type. A click on the search text is routed to onViewClicked. unbind reverses
 * all of this and may run only once.
 */
package com.milatec.smallsixbrother.ui.location;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.milatec.smallsixbrother.R;

public class LocationMapAty_ViewBinding implements Unbinder {
    private LocationMapAty target;

    /**
     * Kept apart from the target's field so unbind can still detach the click listener after the
     * target's references are cleared.
     */
    private View tvSearchView;

    public LocationMapAty_ViewBinding(LocationMapAty target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public LocationMapAty_ViewBinding(final LocationMapAty target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.location_map_tv_search, "field 'locationMapTvSearch' and method 'onViewClicked'");
        target.locationMapTvSearch = Utils.castView(view, R.id.location_map_tv_search, "field 'locationMapTvSearch'", TextView.class);
        tvSearchView = view;
        // The debouncing listener filters out near-simultaneous repeat clicks before calling
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.locationMapMvMap = Utils.findRequiredViewAsType(source, R.id.location_map_mv_map, "field 'locationMapMvMap'", MapView.class);
        target.locationMapRvAddress = Utils.findRequiredViewAsType(source, R.id.location_map_rv_address, "field 'locationMapRvAddress'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LocationMapAty target = this.target;
        // A second call throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.locationMapTvSearch = null;
        target.locationMapMvMap = null;
        target.locationMapRvAddress = null;

        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
