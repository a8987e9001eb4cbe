/*
 * Shows POI search results in a list, with each row holding the place title and a details line
 * built from its area name and snippet.
 */
package com.milatec.smallsixbrother.ui.location.adt;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;

import java.util.List;

public class LocationSearchAdt extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
    /**
     * A null list leaves the adapter empty; LocationSearchAty starts it this way and fills it
     * after each search.
     */
    public LocationSearchAdt(List<PoiItem> data) {
        super(R.layout.listitem_location_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.location_tv_name, item.getTitle())
                .setText(R.id.location_tv_details, item.getAdName() + " " + item.getSnippet());
    }
}
