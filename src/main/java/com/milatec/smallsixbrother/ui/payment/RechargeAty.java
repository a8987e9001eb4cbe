/*
 * Lets a logged-in member top up their account balance. It loads the server's recharge packages
 * and notice, then lets the member pick a package or type an amount and choose one of two payment
 * options. Pressing pay creates an order, keeps the returned order id and amount in fields,
 * requests a payment package and hands it to Pay.pay. When Pay reports back, the callback
 * registered in onResume confirms the order with appCallback. That confirmation, or an error from
 * the last two calls, opens RechargeResultAty with the status, a message and the amount.
 */
package com.milatec.smallsixbrother.ui.payment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.milatec.pay.Pay;
import com.milatec.pay.listener.PayStatusCallback;
import com.milatec.pay.modle.PayRequest;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.config.Constants;
import com.milatec.smallsixbrother.bean.center.CreateRechargeOrderBean;
import com.milatec.smallsixbrother.bean.center.RechargeInfoBean;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.payment.adt.RechargeSetMealAdt;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * RechargeAty 充值
 */
public class RechargeAty extends BaseAty {


    @BindView(R.id.recharge_tv_set_meal)
    RecyclerView rechargeTvSetMeal;
    @BindView(R.id.recharge_tv_ali)
    TextView rechargeTvAli;
    @BindView(R.id.recharge_tv_wechat)
    TextView rechargeTvWechat;
    @BindView(R.id.recharge_tv_payment)
    TextView rechargeTvPayment;
    @BindView(R.id.recharge_tv_hint)
    TextView rechargeTvHint;
    @BindView(R.id.recharge_edt_sum)
    EditText rechargeEdtSum;

    /**
     * Holds the packages and at most one selected item; the typed amount and the selected package
     * are kept mutually exclusive by the two listeners set up in onCreateActivity.
     */
    private RechargeSetMealAdt mRechargeSetMealAdt;
    /**
     * Payment constant read from the tapped option's tag by changePaymentWay and sent as "payment"
     * to doPay; it stays null until an option is clicked, which onCreateActivity does once.
     */
    private String paymentWay;
    /**
     * Filled from the create-order response; appCallback reads it when Pay reports back, so it is
     * the most recently created order, or null if none was created.
     */
    private String orderId;
    /**
     * Amount the server returned for the order, passed to the result screen on both success and
     * failure.
     */
    private String paymentSum;
    /**
     * Sent as order_type to both doPay and appCallback, and passed to the result screen, which
     * shows its account link only for this type.
     */
    private final String orderType = Constants.ORDER_TYPE_RECHARGE;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_recharge;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_account_recharge);

        // Three-column package grid with vertical scrolling turned off, so the grid never scrolls
        // by itself inside the page.
        rechargeTvSetMeal.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Each cell gets 5dp on the left and right and 10dp on top, so adjacent cells end up 10dp
        // apart horizontally.
        rechargeTvSetMeal.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = dp2px(5);
                outRect.top = dp2px(10);
                outRect.right = dp2px(5);
            }
        });
        // Starts empty; rechargeInfo fills it once the server answers.
        mRechargeSetMealAdt = new RechargeSetMealAdt(null);
        mRechargeSetMealAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setText("") fires afterTextChanged, which clears the selection, so the new
                // selection must be set after clearing the text or it would be wiped at once.
                rechargeEdtSum.setText("");
                mRechargeSetMealAdt.setSelectedItem(position);
            }
        });
        rechargeTvSetMeal.setAdapter(mRechargeSetMealAdt);
        rechargeEdtSum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including clearing the box, drops the package selection so only one
                // source of the amount is active.
                mRechargeSetMealAdt.clearSelectedItem();
            }
        });

        // Tags must exist before the click below, otherwise changePaymentWay would read a null tag
        // into paymentWay.
        initializePaymentWay();
        // Goes through the bound click listener into onViewClicked and changePaymentWay, making
        // rechargeTvAli the default option.
        rechargeTvAli.performClick();
    }

    @Override
    protected void initialized() {
        // 检测登录状态
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            finish();
        }
    }

    @Override
    protected void requestData() {
        // 获取 充值信息
        rechargeInfo(getMemberId());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered on every resume; orderId is read when the callback fires, not when it is
        // registered.
        Pay.payStatusCallback(new PayStatusCallback() {
            @Override
            public void callback() {
                // Confirmation is only sent while the member is still logged in.
                if (LoginStatusUtils.checkLoginStatus(RechargeAty.this)) {
                    // 支付回调（APP系统支付回调）
                    appCallback(getMemberId(), orderId, orderType);
                }
            }
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; every request is issued directly from this screen.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked after super.onCreate.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.recharge_tv_ali, R.id.recharge_tv_wechat, R.id.recharge_tv_payment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recharge_tv_wechat:
            // Both payment options share one handler; the tapped view carries its own payment
            // constant as a tag.
            case R.id.recharge_tv_ali:
                changePaymentWay(view);
                break;
            case R.id.recharge_tv_payment:
                // 充值金额
                String rechargeSum = getRechargeSum();
                // Empty when nothing was typed and no package is selected, for example right after
                // the page opens.
                if (TextUtils.isEmpty(rechargeSum)) {
                    showToast(R.string.str_on_input_recharge_sum_hint);
                    return;
                }
                // The order is only created for a logged-in member.
                if (LoginStatusUtils.checkLoginStatus(this)) {
                    // 提交充值订单
                    createRechargeOrder(getMemberId(), rechargeSum);
                }
                break;
        }
    }

    /**
     * 初始化 支付方式（默认：支付宝支付）
     */
    private void initializePaymentWay() {
        // The tag key R.id.tag_payment_way holds the constant later sent to the server as the
        // payment method.
        rechargeTvAli.setTag(R.id.tag_payment_way, Constants.PAYMENT_TYPE_ALI);
        rechargeTvWechat.setTag(R.id.tag_payment_way, Constants.PAYMENT_TYPE_WECHAT);
    }

    /**
     * 改变 支付方式
     */
    private void changePaymentWay(View view) {
        // Deselecting both before selecting the tapped view keeps exactly one option marked.
        rechargeTvAli.setSelected(false);
        rechargeTvWechat.setSelected(false);
        view.setSelected(true);
        paymentWay = (String) view.getTag(R.id.tag_payment_way);
    }

    /**
     * 充值金额
     */
    private String getRechargeSum() {
        // Typed input wins over the package: input "50" with a selected "100" package gives "50";
        // empty input with "100" selected gives "100"; neither gives "", which the pay button
        // rejects with a toast.
        String setMeal = "";
        RechargeInfoBean.RechargeRuleBean selectedItem = mRechargeSetMealAdt.getSelectedItem();
        if (selectedItem != null) {
            setMeal = selectedItem.getRecharge_amounts();
        }

        String sum;
        String input = Commonly.getViewText(rechargeEdtSum);
        if (!TextUtils.isEmpty(input)) {
            sum = input;
        } else {
            sum = setMeal;
        }

        return sum;
    }

    /**
     * 充值结果
     *
     * @param rechargeStatus 充值状态（成功时传{@value RechargeResultAty#VALUE_STATUS_SUCCEED}；否则，传{@value RechargeResultAty#VALUE_STATUS_FAIL}）
     * @param statusHint     状态提示
     * @param rechargeSum    充值金额
     */
    private void rechargeResult(String rechargeStatus, String statusHint, String rechargeSum) {
        Bundle bundle = new Bundle();
        // Marks the caller as recharge, so the result screen's finish leaves PaymentAty alone.
        bundle.putString(RechargeResultAty.KEY_WHERE, RechargeResultAty.VALUE_WHERE_RECHARGE);
        bundle.putString(RechargeResultAty.KEY_RECHARGE_STATUS, rechargeStatus);
        bundle.putString(RechargeResultAty.KEY_STATUS_HINT, statusHint);
        bundle.putString(RechargeResultAty.KEY_RECHARGE_SUM, rechargeSum);
        bundle.putString(RechargeResultAty.KEY_ORDER_TYPE, orderType);
        startActivity(RechargeResultAty.class, bundle);
    }

    /**
     * 在线充值信息
     */
    private void rechargeInfo(String m_id) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);

        // Posts m_id to Center/rechargeInfo; on completion shows the notice, hiding the hint view
        // when the notice is empty, and replaces the package list.
        new ApiTool<MilaTecResponse<RechargeInfoBean>>().postApi("Center/rechargeInfo", params, new ApiListener<MilaTecResponse<RechargeInfoBean>>() {
            @Override
            public void onComplete(MilaTecResponse<RechargeInfoBean> simpleMilatecResponse, Call call, Response response) {
                RechargeInfoBean bean = simpleMilatecResponse.getData();
                String notice = bean.getNotice();
                rechargeTvHint.setText(notice);
                rechargeTvHint.setVisibility(TextUtils.isEmpty(notice) ? View.GONE : View.VISIBLE);

                mRechargeSetMealAdt.setNewData(bean.getRecharge_rule());
            }
        });
    }

    /**
     * 提交充值订单
     */
    private void createRechargeOrder(String m_id, String recharge_amounts) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("recharge_amounts", recharge_amounts);

        // Posts the member and chosen amount to Center/createRechargeOrder, then immediately
        // requests the payment package for the new order.
        new ApiTool<MilaTecResponse<CreateRechargeOrderBean>>().postApi("Center/createRechargeOrder", params, new ApiListener<MilaTecResponse<CreateRechargeOrderBean>>() {
            @Override
            public void onComplete(MilaTecResponse<CreateRechargeOrderBean> simpleMilatecResponse, Call call, Response response) {
                CreateRechargeOrderBean bean = simpleMilatecResponse.getData();
                // Stored before doPay so the later Pay callback and result screen can use the
                // order id and amount.
                orderId = bean.getRecharge_order_id();
                paymentSum = bean.getPay_amounts();
                // 获取支付包（统一接口）
                doPay(m_id, bean.getRecharge_order_id(), orderType, paymentWay, "");
            }
        });
    }

    /**
     * 获取支付包（统一接口）
     */
    private void doPay(String m_id, String order_id, String orderType, String payment, String pay_pass) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("order_id", order_id);
        params.put("order_type", orderType);
        params.put("payment", payment);
        // This screen always passes an empty pay_pass.
        params.put("pay_pass", pay_pass);

        new ApiTool<MilaTecResponse<PayRequest>>().postApi("OrderPay/doPay", params, new ApiListener<MilaTecResponse<PayRequest>>() {
            @Override
            public void onComplete(MilaTecResponse<PayRequest> simpleMilatecResponse, Call call, Response response) {
                PayRequest payRequest = simpleMilatecResponse.getData();
                // Starts the payment with the server's package; the outcome comes back through the
                // callback registered in onResume.
                Pay.pay(RechargeAty.this, payRequest);
            }

            @Override
            public void onError(String errorMsg, Call call, Response response) {
                super.onError(errorMsg, call, response);
                // Shows the failure page with the server's error text.
                rechargeResult(RechargeResultAty.VALUE_STATUS_FAIL, errorMsg, paymentSum);
            }
        });
    }

    /**
     * 支付回调（APP系统支付回调）
     */
    private void appCallback(String m_id, String order_id, String order_type) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("order_id", order_id);
        params.put("order_type", order_type);

        // Confirms the paid order; on success the server's message becomes the hint on the result
        // page.
        new ApiTool<MilaTecResponse<Void>>().postApi("OrderPay/appCallback", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> simpleMilatecResponse, Call call, Response response) {
                rechargeResult(RechargeResultAty.VALUE_STATUS_SUCCEED, simpleMilatecResponse.getMessage(), paymentSum);
            }

            @Override
            public void onError(String errorMsg, Call call, Response response) {
                super.onError(errorMsg, call, response);
                rechargeResult(RechargeResultAty.VALUE_STATUS_FAIL, errorMsg, paymentSum);
            }
        });
    }

}
