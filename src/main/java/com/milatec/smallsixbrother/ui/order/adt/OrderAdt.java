/*
 * Binds each order in a list to a row that shows its code, status and total, its goods in a nested
 * list, and up to two action buttons. convert fills the row and calls allCommodity, which sets up
 * the inner RecyclerView with an OrderCommodityAdt. Which buttons appear depends on the order
 * status and, for after-sale orders, on the refund status. Clicks on the goods area and on both
 * buttons are only registered here and are reported through the adapter's child click listener.
 */
package com.milatec.smallsixbrother.ui.order.adt;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.config.Constants;
import com.milatec.smallsixbrother.bean.order_info.OrderCommodityBean;
import com.milatec.smallsixbrother.bean.order_info.OrderListBean;
import com.milatec.smallsixbrother.ui.dec.DpLinearLayoutDecoration;
import com.milatec.smallsixbrother.utils.ResourceUtils;

import java.util.List;

public class OrderAdt extends BaseQuickAdapter<OrderListBean.ListBean, BaseViewHolder> {

    public OrderAdt(List<OrderListBean.ListBean> data) {
        super(R.layout.listitem_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.ListBean item) {
        // 所有商品
        allCommodity(helper.getView(R.id.order_rv_commodity), item.getGoods_list());
        // 监听
        helper.addOnClickListener(R.id.order_view_commodity, R.id.order_tv_passive, R.id.order_tv_positive);
        // 填充数据
        helper.setText(R.id.order_tv_code, String.format(ResourceUtils.getString(mContext, R.string.str_order_code), item.getOrder_sn()))
                .setText(R.id.order_tv_status, item.getStatus_name())
                .setText(R.id.order_tv_total, HtmlCompat.fromHtml(String.format(ResourceUtils.getString(mContext, R.string.str_total), item.getPay_amounts()), HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS));
        // 配置操作按钮，被动话按钮，主动化按钮
        TextView tvPassive = helper.getView(R.id.order_tv_passive);
        TextView tvPositive = helper.getView(R.id.order_tv_positive);
        // Both buttons are hidden before the switch because rows are reused. Without this, a
        // button shown for an earlier order would stay visible on an order whose status shows
        // none.
        tvPassive.setVisibility(View.GONE);
        tvPositive.setVisibility(View.GONE);
        // A null status becomes the empty string because switching on a null String throws
        // NullPointerException. The empty string matches no case and leaves both buttons hidden.
        // For example, an order awaiting payment gets cancel and pay, while a finished or
        // cancelled one gets only delete.
        switch (TextUtils.isEmpty(item.getStatus()) ? "" : item.getStatus()) {
            case Constants.ORDER_STATUS_AWAIT_PAYMENT:
                // 取消订单
                tvPassive.setText(R.string.str_cancel_order);
                tvPassive.setVisibility(View.VISIBLE);
                // 立即支付
                tvPositive.setText(R.string.str_immediately_payment);
                tvPositive.setVisibility(View.VISIBLE);
                break;
            case Constants.ORDER_STATUS_FINISH:
                // 删除订单
                tvPassive.setText(R.string.str_delete_order);
                tvPassive.setVisibility(View.VISIBLE);
                break;
            case Constants.ORDER_STATUS_AFTER_SALE:
                // After-sale orders show delete only once the refund is finished. Any other refund
                // status, including null, shows no button.
                String refundStatus = TextUtils.isEmpty(item.getRefund_status()) ? "" : item.getRefund_status();
                switch (refundStatus) {
                    case Constants.REFUND_STATUS_FINISH:
                        // 删除订单
                        tvPassive.setText(R.string.str_delete_order);
                        tvPassive.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                break;
            case Constants.ORDER_STATUS_CANCEL:
                // 删除订单
                tvPassive.setText(R.string.str_delete_order);
                tvPassive.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /*
     * 所有商品
     */
    private void allCommodity(RecyclerView recyclerView, List<OrderCommodityBean> goodsList) {
        if (recyclerView == null) return;
        // The layout manager and the decoration are added only on the first bind of a reused row.
        // Adding a decoration on every bind would stack extra spacing each time the row is
        // recycled.
        if (recyclerView.getLayoutManager() == null)
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new DpLinearLayoutDecoration(mContext, 1, 1));

        // A new adapter is made on each bind, so the inner list always shows exactly this order's
        // goods.
        OrderCommodityAdt orderCommodityAdt = new OrderCommodityAdt(goodsList);
        recyclerView.setAdapter(orderCommodityAdt);
    }
}
