/*
 * A full-width sheet at the bottom of the screen where a logged-in user picks a cancellation
 * reason and cancels an order. requestData loads the reason list into the holder's adapter, and
 * tapping a row marks it as selected. Confirm checks the login and a selection, then posts the
 * user id, order id and reason id. On completion it toasts the server message, notifies the
 * optional listener and dismisses. setOrderId must be called before the dialog is shown, or it
 * closes itself.
 */
package com.milatec.smallsixbrother.ui.dialog.order;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.system.GetReasonBean;
import com.milatec.smallsixbrother.ui.dec.DpLinearLayoutDecoration;
import com.milatec.smallsixbrother.ui.dialog.BaseDialog;
import com.milatec.smallsixbrother.ui.dialog.order.adt.CancelOrderAdt;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.smallsixbrother.utils.ResourceUtils;
import com.milatec.smallsixbrother.utils.UserUtils;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

public class CancelOrderDialog extends BaseDialog<CancelOrderDialog.Holder> {

    private String orderId;
    private OnCancelListener listener;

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

    @Override
    protected void requestData() {
        getReason();
    }

    @Override
    protected void bindContent(Holder holder) {
        // An empty or null order id closes the dialog, since a cancel request would have no
        // target. The click listeners below are still attached.
        if (TextUtils.isEmpty(orderId)) dismiss();

        holder.cancelOrderIvBack.setOnClickListener(v -> dismiss());
        holder.cancelOrderTvConfirm.setOnClickListener(v -> {
            // Confirm goes no further unless checkLoginStatus passes.
            if (!LoginStatusUtils.checkLoginStatus(getActivity())) return;
            GetReasonBean.ListBean selectedItem = holder.cancelOrderAdt.getSelectedItem();
            // No selected row, or a selected row without a reason id, shows a hint toast and sends
            // no request.
            if (selectedItem == null || TextUtils.isEmpty(selectedItem.getReason_id())) {
                Toast.makeText(getContext(), ResourceUtils.getString(getContext(), R.string.str_no_select_cancel_order_reason_hint), Toast.LENGTH_SHORT).show();
                return;
            }
            // The user id is read at tap time, not when the dialog was built.
            cancelOrder(UserUtils.getUserId(), orderId, selectedItem.getReason_id());
        });
    }

    @Override
    protected Holder createDialogHolder(LayoutInflater inflater, ViewGroup container) {
        return new Holder(inflater.inflate(R.layout.dialog_cancel_order, container, false));
    }

    public CancelOrderDialog setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public CancelOrderDialog setOnCancelListener(OnCancelListener listener) {
        this.listener = listener;
        return this;
    }

    //  ============================================================ 访问网络

    /**
     * 获取取消订单原因
     */
    private void getReason() {
        // The reason list endpoint is posted with no parameters.
        new ApiTool<>().postApi("System/getReason", null, new ApiListener<MilaTecResponse<GetReasonBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetReasonBean> milaTecResponse, Call call, Response response) {
                // A null holder means there are no views left to fill, so the response is dropped.
                Holder holder = getHolder();
                if (null == holder) return;
                // setNewData replaces the whole reason list in the adapter.
                holder.cancelOrderAdt.setNewData(milaTecResponse.getData().getList());
            }
        });
    }

    /**
     * 取消订单
     *
     * @param userId   用户id
     * @param orderId  订单id
     * @param reasonId 原因id
     */
    private void cancelOrder(String userId, String orderId, String reasonId) {
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        params.put("order_id", orderId);
        params.put("reason_id", reasonId);
        new ApiTool<>().postApi("OrderInfo/cancelOrder", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> milaTecResponse, Call call, Response response) {
                // The toast shows whatever message the server returned. The listener is notified
                // before dismiss(), so the caller can refresh its order state first.
                Toast.makeText(getContext(), milaTecResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (null != listener) listener.onCancelSucceed();
                dismiss();
            }
        });
    }

    //  ============================================================ 辅助

    public interface OnCancelListener {

        /**
         * 取消订单成功时调用
         */
        void onCancelSucceed();

    }

    /**
     * Sets up the reason list once, in the constructor: a vertical linear layout, a divider
     * decoration, and an adapter that starts empty. A row tap records its position as the
     * selection, which getSelectedItem later reads on confirm.
     */
    public static class Holder extends DialogHolder {
        @BindView(R.id.cancel_order_tv_title)
        TextView cancelOrderTvTitle;
        @BindView(R.id.cancel_order_iv_back)
        ImageView cancelOrderIvBack;
        @BindView(R.id.cancel_order_rv_content)
        RecyclerView cancelOrderRvContent;
        @BindView(R.id.cancel_order_tv_confirm)
        TextView cancelOrderTvConfirm;

        private CancelOrderAdt cancelOrderAdt;

        public Holder(View contentView) {
            super(contentView);
            ButterKnife.bind(this, contentView);

            cancelOrderRvContent.setLayoutManager(new LinearLayoutManager(contentView.getContext()));
            cancelOrderRvContent.addItemDecoration(new DpLinearLayoutDecoration(contentView.getContext(), 1, 1));
            // Starts with null data; rows arrive only when getReason completes.
            cancelOrderAdt = new CancelOrderAdt(null);
            cancelOrderAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    cancelOrderAdt.setSelectedItem(position);
                }
            });
            cancelOrderRvContent.setAdapter(cancelOrderAdt);
        }

    }

}
