/*
 * Order list tab. A row of status tabs filters a paged, pull-to-refresh list of the user's orders
 * fetched from OrderInfo/orderList, and a card shows the most recent order pushed by
 * OrderInfoObserver. Tapping a tab moves an animated indicator, stores the tab's status in
 * currentOrderStatus and refreshes. A refresh resets page to 1 and replaces the data, while
 * load-more increments page and appends. Row buttons choose an action from the order's refund
 * status and then its order status: cancel, delete after confirmation, or go to payment. Opening
 * details, row buttons and refresh each check the login state first.
 */
package com.milatec.smallsixbrother.ui.order;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.config.Constants;
import com.milatec.smallsixbrother.bean.order_info.OrderListBean;
import com.milatec.smallsixbrother.bean.system.LatelyBean;
import com.milatec.smallsixbrother.order_info.OrderInfoListener;
import com.milatec.smallsixbrother.order_info.OrderInfoObserver;
import com.milatec.smallsixbrother.ui.BaseFgt;
import com.milatec.smallsixbrother.ui.dialog.hint.HintDialog;
import com.milatec.smallsixbrother.ui.dialog.order.CancelOrderDialog;
import com.milatec.smallsixbrother.ui.order.adt.OrderAdt;
import com.milatec.smallsixbrother.ui.order.details.OrderDetailsAty;
import com.milatec.smallsixbrother.ui.payment.PaymentAty;
import com.milatec.smallsixbrother.utils.EmptyView;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.smallsixbrother.utils.ResourceUtils;
import com.milatec.smallsixbrother.view.IndexView;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 订单
 */
public class OrderFgt extends BaseFgt implements OrderInfoListener {

    @BindView(R.id.order_conlay_root)
    ConstraintLayout orderConlayRoot;
    @BindView(R.id.order_iv_status_index)
    IndexView orderIvStatusIndex;
    @BindView(R.id.order_group_status)
    Group orderGroupStatus;
    /**
     * 最近的订单对象
     */
    @BindView(R.id.order_include_lately)
    ConstraintLayout orderIncludeLately;
    @BindView(R.id.lately_tv_horseman_status)
    TextView latelyTvHorsemanStatus;
    @BindView(R.id.lately_tv_horseman_distance)
    TextView latelyTvHorsemanDistance;
    @BindView(R.id.order_srl_refresh)
    SwipeRefreshLayout orderSrlRefresh;
    @BindView(R.id.order_rv_content)
    RecyclerView orderRvContent;

    private OrderAdt mOrderAdt;

    /**
     * True until the first order request finishes. It makes the initial tab selection show the
     * progress dialog and keeps onResume from refreshing before that first request.
     */
    private boolean isFirstRequest = true;

    /**
     * Status value sent as the list filter; it is set from statusArray whenever a tab is tapped.
     */
    private String currentOrderStatus;
    /**
     * Last requested page, counted from 1. refresh resets it to 1, load pre-increments it, and a
     * failed load-more steps it back.
     */
    private int page = 1;

    public OrderFgt() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_order;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateFragment(Bundle savedInstanceState) {
        // Deferred with post so the tab views are laid out before their widths and text layouts
        // are measured for the indicator.
        orderGroupStatus.post(new Runnable() {
            @Override
            public void run() {
                initializeStatus(orderConlayRoot, orderGroupStatus);
            }
        });

        orderSrlRefresh.setColorSchemeColors(getClr(R.color.clr_main));
        // Pull-to-refresh reloads page 1 without the progress dialog; the spinner is stopped in
        // the request's onFinish.
        orderSrlRefresh.setOnRefreshListener(() -> refresh(false));

        orderRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        orderRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // No gap is added while the list is empty, so the empty view is not pushed down;
                // otherwise every row gets 10dp above it.
                if (ListUtils.isEmpty(mOrderAdt.getData())) return;
                outRect.top = dp2px(10);
            }
        });
        // The adapter starts with no data; the first rows come from the default tab's refresh.
        mOrderAdt = new OrderAdt(null);
        mOrderAdt.setEmptyView(EmptyView.Empty(orderRvContent, getStr(R.string.str_order_empty_hint), R.drawable.icon_order_empty));
        mOrderAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startDetails(mOrderAdt.getItem(position).getOrder_id());
            }
        });
        mOrderAdt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row button needs a logged-in user; a false result from checkLoginStatus
                // stops the click here.
                if (!LoginStatusUtils.checkLoginStatus(getActivity())) return;

                OrderListBean.ListBean orderBean = mOrderAdt.getItem(position);
                switch (view.getId()) {
                    case R.id.order_view_commodity:
                        startDetails(orderBean.getOrder_id());
                        break;
                    case R.id.order_tv_passive:
                        // 被动方监听
                        clickPassiveBtn(orderBean);
                        break;
                    case R.id.order_tv_positive:
                        // 主动方监听
                        clickPositiveBtn(orderBean);
                        break;
                    default:
                        break;
                }
            }
        });
        // Reaching the end of the list calls load, which asks for the next page of the same
        // status.
        mOrderAdt.setEnableLoadMore(true);
        mOrderAdt.setOnLoadMoreListener(() -> load(), orderRvContent);
        orderRvContent.setAdapter(mOrderAdt);

        // Registers for latest-order updates, which arrive in onInfo. The listener is removed in
        // onDestroyView, so updates stop reaching this fragment once its views are gone.
        OrderInfoObserver.getInstance().addOrderInfoListener(this);
        OrderInfoObserver.getInstance().start();
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected void requestData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OrderInfoObserver.getInstance().removeOrderInfoListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on return only while visible and only after the first request has finished.
        // The very first load comes from the default tab click, so this avoids a duplicate
        // request.
        if (!isVisible()) return;
        if (!isFirstRequest) {
            refresh(false);
        }
    }

    private void startDetails(String orderId) {
        // Details need a login and a non-empty order id; the id is passed to OrderDetailsAty under
        // the key orderId.
        if (!LoginStatusUtils.checkLoginStatus(getActivity())) return;
        if (TextUtils.isEmpty(orderId)) return;

        Bundle extra = new Bundle();
        extra.putString("orderId", orderId);
        startActivity(OrderDetailsAty.class, extra);
    }

    private void initializeStatus(ConstraintLayout root, Group group) {
        if (root == null || group == null) return;

        // Maps each tab view id to the status value sent to the server, so a tap can look up its
        // filter with v.getId().
        SparseArray<String> statusArray = new SparseArray<>();
        statusArray.append(R.id.order_tv_all, Constants.ORDER_STATUS_ALL);
        statusArray.append(R.id.order_tv_await_payment, Constants.ORDER_STATUS_AWAIT_PAYMENT);
        statusArray.append(R.id.order_tv_await_dispatching, Constants.ORDER_STATUS_AWAIT_DISPATCHING);
        statusArray.append(R.id.order_tv_in_dispatching, Constants.ORDER_STATUS_IN_DISPATCHING);
        statusArray.append(R.id.order_tv_already_finish, Constants.ORDER_STATUS_FINISH);
        statusArray.append(R.id.order_tv_refund, Constants.ORDER_STATUS_AFTER_SALE);

        // The group's referenced views are the tabs, and the first referenced id becomes the
        // default tab.
        int[] referencedIds = group.getReferencedIds();
        if (referencedIds == null || referencedIds.length == 0) return;

        for (int viewId : referencedIds) {
            View clickView = root.getViewById(viewId);
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 处于选中状态则不操作
                    if (v.isSelected()) return;

                    // 更新ui
                    changeStatusSelectStatus(root, group, v);

                    // 状态改变后刷新
                    currentOrderStatus = statusArray.get(v.getId());
                    // Only the first tab selection shows the progress dialog, because
                    // isFirstRequest turns false once any order request finishes.
                    refresh(isFirstRequest);
                }
            });
        }
        View defaultSelectView = root.getViewById(referencedIds[0]);

        // The indicator spans the text's last line rather than the whole view and is centred under
        // it. For a tab 200px wide whose text is 120px, x is the tab's x plus (200 - 120) / 2 =
        // 40.
        int lineWidth = defaultSelectView.getWidth();
        if (defaultSelectView instanceof TextView) {
            TextView textView = (TextView) defaultSelectView;
            lineWidth = (int) textView.getLayout().getLineWidth(textView.getLineCount() - 1);
        }
        orderIvStatusIndex.setX(defaultSelectView.getX() + (defaultSelectView.getWidth() - lineWidth) / 2);
        orderIvStatusIndex.setWidthSize(lineWidth);

        // Clicking the default tab in code selects it, moves the indicator and issues the first
        // order request with the progress dialog.
        defaultSelectView.performClick();
    }

    private void changeStatusSelectStatus(ConstraintLayout root, Group group, View clickView) {
        if (root == null || group == null || clickView == null) return;
        int[] referencedIds = group.getReferencedIds();
        for (int viewId : referencedIds) {
            // Exactly one tab stays selected: the clicked one is set selected and every other
            // referenced view is cleared.
            root.getViewById(viewId).setSelected(clickView.getId() == viewId);
        }

        int lineWidth = clickView.getWidth();
        if (clickView instanceof TextView) {
            TextView textView = (TextView) clickView;
            lineWidth = (int) textView.getLayout().getLineWidth(textView.getLineCount() - 1);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // The x and widthSize animations run together over 300ms. They go from the indicator's
        // current values to the same centred position and text width computed at start-up, and
        // widthSize is driven through IndexView's getWidthSize and setWidthSize.
        animatorSet.play(ObjectAnimator.ofFloat(orderIvStatusIndex, "x", orderIvStatusIndex.getX(), clickView.getX() + (clickView.getWidth() - lineWidth) / 2))
                .with(ObjectAnimator.ofInt(orderIvStatusIndex, "widthSize", orderIvStatusIndex.getWidthSize(), lineWidth));
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * 被动方按钮监听
     *
     * @param orderBean
     */
    private void clickPassiveBtn(OrderListBean.ListBean orderBean) {
        if (orderBean == null) return;

        // A non-empty refund status is checked first. Only a finished refund offers deletion and
        // returns; other refund statuses fall through to the order-status actions below.
        if (!TextUtils.isEmpty(orderBean.getRefund_status())) {
            // 退款相关的
            int state = -1;
            // An unknown refund status string leaves state at -1, which matches no case.
            switch (orderBean.getRefund_status()) {
                case Constants.REFUND_STATUS_IN:
                    state = 0;
                    break;
                case Constants.REFUND_STATUS_FINISH:
                    state = 1;
                    break;
                case Constants.REFUND_STATUS_REFUSE:
                    state = 2;
                    break;
                case Constants.REFUND_STATUS_CANCEL:
                    state = 3;
                    break;
            }

            switch (state) {
                case 1: {
                    // Deletion runs only after the user confirms. The order number fills the
                    // confirmation text, and a successful delete refreshes the list.
                    new HintDialog().setHintContent(String.format(getStr(R.string.str_delete_order_confirm_hint), orderBean.getOrder_sn())).setCallback(new HintDialog.Callback() {
                        @Override
                        public void onConfirm(View v, String rsp) {
                            showProgress();
                            delOrder(getUserId(), orderBean.getOrder_id());
                        }

                        @Override
                        public void onCancel(View v, String rsp) {
                        }
                    }).show(getChildFragmentManager(), "hint");
                }
                return;
            }
        }

        int state = -1;
        // Order statuses are mapped to local numbers. Only 0 (awaiting payment), 3 (finished) and
        // 5 (cancelled) have a passive action here.
        switch (orderBean.getStatus()) {
            case Constants.ORDER_STATUS_AWAIT_PAYMENT:
                // 待支付
                state = 0;
                break;
            case Constants.ORDER_STATUS_AWAIT_DISPATCHING:
                state = 1;
                break;
            case Constants.ORDER_STATUS_IN_DISPATCHING:
                state = 2;
                break;
            case Constants.ORDER_STATUS_FINISH:
                state = 3;
                break;
            case Constants.ORDER_STATUS_AFTER_SALE:
                state = 4;
                break;
            case Constants.ORDER_STATUS_CANCEL:
                state = 5;
                break;
        }
        switch (state) {
            case 0:
                // 取消订单
                new CancelOrderDialog().setOrderId(orderBean.getOrder_id()).setOnCancelListener(new CancelOrderDialog.OnCancelListener() {
                    @Override
                    public void onCancelSucceed() {
                        // A successful cancel reloads page 1 so the row shows its new status.
                        refresh(false);
                    }
                }).show(getChildFragmentManager(), "cancelOrder");
                break;
            // Finished and cancelled orders share the delete-confirmation path by falling through
            // to case 5.
            case 3:
                // 删除订单
            case 5:
                new HintDialog().setHintContent(String.format(getStr(R.string.str_delete_order_confirm_hint), orderBean.getOrder_sn())).setCallback(new HintDialog.Callback() {
                    @Override
                    public void onConfirm(View v, String rsp) {
                        showProgress();
                        delOrder(getUserId(), orderBean.getOrder_id());
                    }

                    @Override
                    public void onCancel(View v, String rsp) {
                    }
                }).show(getChildFragmentManager(), "hint");
                break;
        }
    }

    /**
     * 主动方按钮监听
     *
     * @param orderBean
     */
    private void clickPositiveBtn(OrderListBean.ListBean orderBean) {
        if (orderBean == null) return;

        Bundle extra = new Bundle();

        if (!TextUtils.isEmpty(orderBean.getRefund_status())) {
            // 退款相关的
            int state = -1;
            switch (orderBean.getRefund_status()) {
                case Constants.REFUND_STATUS_IN:
                    state = 0;
                    break;
                case Constants.REFUND_STATUS_FINISH:
                    state = 1;
                    break;
                case Constants.REFUND_STATUS_REFUSE:
                    state = 2;
                    break;
                case Constants.REFUND_STATUS_CANCEL:
                    state = 3;
                    break;
            }
            switch (state) {
                case 0:
                    break;
                case 2:
                    break;
            }
        }


        int state = -1;
        // Only an order awaiting payment leads to PaymentAty, which receives the order type, the
        // order id and the amount to pay.
        switch (orderBean.getStatus()) {
            case Constants.ORDER_STATUS_AWAIT_PAYMENT:
                // 待支付
                state = 0;
                break;
            case Constants.ORDER_STATUS_AFTER_SALE:
                state = 3;
                break;
        }
        switch (state) {
            case 0:
                // 前往支付
                extra.putString("orderType", Constants.ORDER_TYPE_ORDER);
                extra.putString("orderId", orderBean.getOrder_id());
                extra.putString("paymentSum", orderBean.getPay_amounts());
                startActivity(PaymentAty.class, extra);
                break;
        }
    }

    /**
     * 刷新
     */
    private void refresh(boolean showDialog) {
        // When logged out, any running swipe spinner is stopped here, since no request is sent
        // whose onFinish would stop it.
        if (!LoginStatusUtils.checkLoginStatus(getActivity())) {
            if (orderSrlRefresh != null && orderSrlRefresh.isRefreshing())
                orderSrlRefresh.setRefreshing(false);
            return;
        }

        if (showDialog) showProgress();

        // A refresh always starts again at page 1. onComplete then replaces the list rather than
        // appending, because the adapter is not in its load-more state.
        page = 1;
        orderList(getUserId(), currentOrderStatus, page + "");
    }

    /**
     * 加载
     */
    private void load() {
        // Pre-increment sends the next page, for example page 2 after a refresh. If that request
        // fails, onError steps page back so the next load asks for page 2 again.
        orderList(getUserId(), currentOrderStatus, ++page + "");
    }

    /**
     * 订单列表
     *
     * @param memberId
     * @param orderStatus
     * @param pageNo
     */
    private void orderList(String memberId, String orderStatus, String pageNo) {
        HttpParams params = new HttpParams();
        params.put("m_id", memberId);
        params.put("status", orderStatus);
        // The page goes out as the string parameter p, together with the member id and the status
        // filter.
        params.put("p", pageNo);
        new ApiTool<MilaTecResponse<OrderListBean>>()
                .postApi("OrderInfo/orderList", params,
                        new ApiListener<MilaTecResponse<OrderListBean>>() {
                            @Override
                            public void onComplete(MilaTecResponse<OrderListBean> response, Call call, Response httpResponse) {
                                List<OrderListBean.ListBean> list = response.getData().getList();
                                // isLoading tells a load-more apart from a refresh. A load-more
                                // appends its rows, or ends paging when the page is empty. A
                                // refresh replaces all data, and an empty result then shows the
                                // empty view.
                                if (mOrderAdt.isLoading()) {
                                    if (ListUtils.isEmpty(list)) {
                                        mOrderAdt.loadMoreEnd();
                                    } else {
                                        mOrderAdt.addData(list);
                                        mOrderAdt.loadMoreComplete();
                                    }
                                } else mOrderAdt.setNewData(list);
                            }

                            @Override
                            public void onError(String errorMessage, Call call, Response httpResponse) {
                                // Only a failed load-more undoes the page increment and marks the
                                // load-more as failed; a failed refresh keeps the rows already
                                // shown.
                                if (mOrderAdt.isLoading()) {
                                    page--;
                                    mOrderAdt.loadMoreFail();
                                }
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // Clearing the flag here rather than in onComplete lets onResume
                                // refresh later even if the first request fails; the swipe spinner
                                // is stopped at the same point.
                                isFirstRequest = false;
                                if (orderSrlRefresh != null && orderSrlRefresh.isRefreshing())
                                    orderSrlRefresh.setRefreshing(false);
                            }
                        });
    }

    /**
     * 删除订单
     *
     * @param memberId
     * @param orderId
     */
    private void delOrder(String memberId, String orderId) {
        HttpParams params = new HttpParams();
        params.put("m_id", memberId);
        params.put("order_id", orderId);
        new ApiTool<MilaTecResponse<Void>>()
                .postApi("OrderInfo/delOrder", params,
                        new ApiListener<MilaTecResponse<Void>>() {
                            @Override
                            public void onComplete(MilaTecResponse<Void> response, Call call, Response httpResponse) {
                                // After deletion the list is reloaded from page 1 without the
                                // progress dialog.
                                refresh(false);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }
                        });
    }

    @Override
    public void onInfo(LatelyBean latelyOrderInfo) {
        // A missing info object or an empty order id hides the latest-order card.
        if (latelyOrderInfo == null || TextUtils.isEmpty(latelyOrderInfo.getOrder_id())) {
            if (orderIncludeLately != null) {
                orderIncludeLately.setVisibility(View.GONE);
            }
            return;
        }

        orderIncludeLately.setVisibility(View.VISIBLE);
        // The click listener captures this update's order id, so each update replaces the order
        // that the card opens in OrderDetailsAty.
        orderIncludeLately.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extra = new Bundle();
                extra.putString("orderId", latelyOrderInfo.getOrder_id());
                startActivity(OrderDetailsAty.class, extra);
            }
        });

        // 状态
        latelyTvHorsemanStatus.setText(latelyOrderInfo.getStatus_str());

        // 距离
        String distance = latelyOrderInfo.getDistance();
        // The distance is shown through the str_order_distance_hint format only when present;
        // otherwise its view is hidden so no empty label remains.
        if (!TextUtils.isEmpty(distance)) {
            latelyTvHorsemanDistance.setVisibility(View.VISIBLE);
            latelyTvHorsemanDistance.setText(String.format(ResourceUtils.getString(getContext(), R.string.str_order_distance_hint), distance));
        } else {
            latelyTvHorsemanDistance.setVisibility(View.GONE);
        }
    }
}
