/*
 * Binds order-tracking entries to rows that show each event's title, its time text and an optional
 * notice line.
 */
package com.milatec.smallsixbrother.ui.dialog.order.adt;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.order_info.OrderTrackBean;

import java.util.List;

public class TrackTimeAdt extends BaseQuickAdapter<OrderTrackBean.ListBean, BaseViewHolder> {

    public TrackTimeAdt(List<OrderTrackBean.ListBean> data) {
        super(R.layout.listitem_track_time, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderTrackBean.ListBean item) {
        holder.setText(R.id.track_time_tv_event, item.getTitle())
                .setText(R.id.track_time_tv_time, item.getTime_str())
                .setText(R.id.track_time_tv_hint, item.getNotice());

        // The notice view is collapsed with GONE when the notice is null or empty, so such rows
        // take no space. Rows are recycled, so VISIBLE must be set again for rows that do have a
        // notice.
        holder.getView(R.id.track_time_tv_hint).setVisibility(TextUtils.isEmpty(item.getNotice()) ? View.GONE : View.VISIBLE);
    }
}
