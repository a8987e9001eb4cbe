/*
 * A full-width sheet at the bottom of the screen that shows an order's tracking events as a
 * vertical timeline. requestData checks the login and the order id set through setOrderId, then
 * posts both ids. The response fills the adapter and marks the last event as the current dot on
 * the timeline decoration. The holder configures that decoration once, and the back button only
 * dismisses.
 */
package com.milatec.smallsixbrother.ui.dialog.order;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.order_info.OrderTrackBean;
import com.milatec.smallsixbrother.ui.dec.timer_shaft.TimerShaftDecoration;
import com.milatec.smallsixbrother.ui.dialog.BaseDialog;
import com.milatec.smallsixbrother.ui.dialog.order.adt.TrackTimeAdt;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.smallsixbrother.utils.UserUtils;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TrackTimeDialog extends BaseDialog<TrackTimeDialog.Holder> {

    private String orderId;

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int width() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int height() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Without a login or an order id the dialog closes and asks for nothing.
     */
    @Override
    protected void requestData() {
        // The login check runs first, so without a login the order id is not even examined.
        if (!LoginStatusUtils.checkLoginStatus(getActivity()) || TextUtils.isEmpty(orderId)) {
            dismiss();
            return;
        }
        orderTrack(UserUtils.getUserId(), orderId);
    }

    @Override
    protected void bindContent(Holder holder) {
        // Only the back button needs wiring here; the list content comes from requestData.
        holder.trackTimeIvBack.setOnClickListener(v -> dismiss());
    }

    @Override
    protected Holder createDialogHolder(LayoutInflater inflater, ViewGroup container) {
        return new Holder(inflater.inflate(R.layout.dialog_track_time, container, false));
    }

    public TrackTimeDialog setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    //  ============================================================ 访问网络

    /**
     * 物流跟踪信息
     *
     * @param userId  用户id
     * @param orderId 订单id
     */
    private void orderTrack(String userId, String orderId) {
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        params.put("order_id", orderId);
        new ApiTool<>().postApi("OrderInfo/orderTrack", params, new ApiListener<MilaTecResponse<OrderTrackBean>>() {
            @Override
            public void onComplete(MilaTecResponse<OrderTrackBean> milaTecResponse, Call call, Response response) {
                // If the holder is gone when the response arrives, there is nothing to update, so
                // the result is ignored.
                Holder holder = getHolder();
                if (null == holder) return;
                List<OrderTrackBean.ListBean> data = milaTecResponse.getData().getList();
                holder.trackTimeAdt.setNewData(data);
                // The newest entry is taken to be the last one in the list. For example, with 4
                // events the current dot goes to position 3.
                holder.decoration.setCurrentDotPosition(ListUtils.getSize(data) - 1);
            }
        });
    }

    /**
     * Builds the timeline list once: a vertical layout, a configured TimerShaftDecoration and an
     * empty adapter. The decoration is kept in a field so orderTrack can move the current dot
     * after new data arrives.
     */
    public static class Holder extends DialogHolder {
        @BindView(R.id.track_time_tv_title)
        TextView trackTimeTvTitle;
        @BindView(R.id.track_time_iv_back)
        ImageView trackTimeIvBack;
        @BindView(R.id.track_time_rv_content)
        RecyclerView trackTimeRvContent;

        TrackTimeAdt trackTimeAdt;
        TimerShaftDecoration decoration;

        public Holder(View contentView) {
            super(contentView);
            ButterKnife.bind(this, contentView);

            trackTimeRvContent.setLayoutManager(new LinearLayoutManager(contentView.getContext()));
            decoration = new TimerShaftDecoration(contentView.getContext());
            decoration.setTimerShaftWidth(70);
            // With line-exceed-dot off, the timeline's connecting lines stop at the dots. The
            // whole timeline is drawn on the right of each row.
            decoration.setLineExceedDot(false);
            decoration.setLineAndDotInterval(5);
            // Each dot is aligned with the view whose id is track_time_tv_event.
            decoration.setAligningViewId(R.id.track_time_tv_event);
            // There are two dot images: the default one for ordinary entries, and the current one
            // for the position given to setCurrentDotPosition.
            decoration.setDefaultTimeDotRes(R.drawable.dot_track_time_default);
            decoration.setCurrentTimeDotRes(R.drawable.dot_track_time_current);
            decoration.setGravity(TimerShaftDecoration.Gravity.RIGHT);
            trackTimeRvContent.addItemDecoration(decoration);
            // Starts with null data; entries are supplied by orderTrack.
            trackTimeAdt = new TrackTimeAdt(null);
            trackTimeRvContent.setAdapter(trackTimeAdt);
        }

    }

}
