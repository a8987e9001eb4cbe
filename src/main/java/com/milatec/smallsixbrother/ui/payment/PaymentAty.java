/*
 * Runs the checkout screen for an order. It reads the order type, id and sum from the launching
 * Intent, lets the user pick one payment way from the views in paymentGroupPaymentWay, and submits
 * the order to the OrderPay/doPay endpoint. A balance payment sends the entered payment password
 * and is confirmed at once through OrderPay/appCallback. Other ways hand the returned PayRequest
 * to the Pay library and confirm later from the status callback registered in onResume. Either way
 * rechargeResult routes the outcome to PaymentResultAty when the order type is "1" and to
 * RechargeResultAty otherwise, with the fields paymentWay, orderType, orderId and paymentSum
 * carrying state between these steps.
 */
package com.milatec.smallsixbrother.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.pay.Pay;
import com.milatec.pay.listener.PayStatusCallback;
import com.milatec.pay.modle.PayRequest;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.config.Constants;
import com.milatec.smallsixbrother.bean.center.GetPayNoticeBean;
import com.milatec.smallsixbrother.order_info.OrderInfoObserver;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.dialog.hint.HintDialog;
import com.milatec.smallsixbrother.ui.mine.personal_data.setting_payment_password.SettingPaymentPasswordAty;
import com.milatec.smallsixbrother.ui.order.details.OrderDetailsAty;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.smallsixbrother.utils.UserUtils;
import com.milatec.tab.control.payui.PayPwdView;
import com.milatec.tab.control.payui.PayUI;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

public class PaymentAty extends BaseAty {

    /**
     * Intent extra keys read in initialized; callers put all three as strings.
     */
    public static final String KEY_ORDER_TYPE = "orderType";
    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_PAYMENT_SUM = "paymentSum";

    @BindView(R.id.payment_conlay_root)
    ConstraintLayout paymentConlayRoot;
    @BindView(R.id.payment_group_payment_way)
    Group            paymentGroupPaymentWay;
    @BindView(R.id.payment_tv_ali)
    TextView         paymentTvAli;
    @BindView(R.id.payment_tv_wechat)
    TextView         paymentTvWechat;
    @BindView(R.id.payment_tv_balance)
    TextView         paymentTvBalance;
    @BindView(R.id.payment_tv_discounts)
    TextView         paymentTvDiscounts;
    @BindView(R.id.payment_tv_payment)
    TextView         paymentTvPayment;

    /**
     * Code of the selected payment way as tagged on its view: "1" for payment_tv_ali, "2" for
     * payment_tv_wechat, "3" for payment_tv_balance, or "" when the tapped view was not matched in
     * the group.
     */
    private String paymentWay;
    /**
     * Order type "1" enables balance payment, the order-details exit and PaymentResultAty; "2" and
     * "3" hide balance; any other value leaves the layout as inflated.
     */
    private String orderType;
    private String orderId;
    private String paymentSum;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_payment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind this to make it usable in activity.
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_commit_order);
        // Posting defers selection and page setup to a later message on the main thread, after the
        // current lifecycle callback has returned. initializePaymentWay runs before changePage, so
        // it only wires the views the group references at that moment.
        paymentGroupPaymentWay.post(new Runnable() {
            @Override
            public void run() {
                initializePaymentWay();
                changePage();
            }
        });
    }

    @Override
    protected void initialized() {
        // Ends the screen when the login check fails.
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            finish();
        }
        Intent intent = getIntent();
        orderType = intent.getStringExtra(KEY_ORDER_TYPE);
        orderId = intent.getStringExtra(KEY_ORDER_ID);
        paymentSum = intent.getStringExtra(KEY_PAYMENT_SUM);
    }

    @Override
    protected void requestData() {
        // Progress is shown before the notice request; showDiscounts fills the discount hint when
        // it answers.
        showProgress();
        getPayNotice();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on every resume. When the Pay library reports back after a third-party
        // payment, the order is confirmed with the server through appCallback, but only if the
        // user is still logged in.
        Pay.payStatusCallback(new PayStatusCallback() {
            @Override
            public void callback() {
                if (LoginStatusUtils.checkLoginStatus(PaymentAty.this))
                    appCallback(getMemberId(), orderId, orderType);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Leaving through the toolbar home button asks for confirmation first. On confirm, an
            // order of type "1" opens its details before this screen finishes; cancel keeps the
            // user here.
            new HintDialog().setHintContent(getStr(R.string.str_abandon_payment_hint))
                    .setCancelHint(getStr(R.string.str_casual_click))
                    .setCallback(new HintDialog.Callback() {
                        @Override
                        public void onConfirm(View v, String content) {
                            if (Constants.ORDER_TYPE_ORDER.equals(orderType)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                startActivity(OrderDetailsAty.class, bundle);
                            }
                            finish();
                        }

                        @Override
                        public void onCancel(View v, String content) {

                        }
                    })
                    .show(getSupportFragmentManager(), "hint");
            // Returning false without calling super leaves closing the screen to the dialog's
            // confirm handler.
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Same confirmation as the home button; super.onBackPressed is not called, so the screen
        // closes only from onConfirm.
        new HintDialog().setHintContent(getStr(R.string.str_abandon_payment_hint))
                .setCancelHint(getStr(R.string.str_casual_click))
                .setCallback(new HintDialog.Callback() {
                    @Override
                    public void onConfirm(View v, String content) {
                        if (Constants.ORDER_TYPE_ORDER.equals(orderType)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", orderId);
                            startActivity(OrderDetailsAty.class, bundle);
                        }
                        finish();
                    }

                    @Override
                    public void onCancel(View v, String content) {

                    }
                })
                .show(getSupportFragmentManager(), "hint");
    }

    @OnClick({R.id.payment_tv_payment})
    public void onViewClicked() {
        // Nothing is submitted when the login check fails.
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            return;
        }
        // "3" is the tag initializePaymentWay gives payment_tv_balance. Every other value,
        // including "" when nothing was matched, goes to the third-party path.
        if (Constants.PAYMENT_TYPE_BALANCE.equals(paymentWay)) {
            balancePayment();
        } else {
            thirdpartyPayment();
        }
    }

    private void balancePayment() {
        // Balance payment requires the user's is_pay_pass flag to be "1". Otherwise the dialog
        // offers to open SettingPaymentPasswordAty and no payment is made.
        if (!"1".equals(UserUtils.getUser().getIs_pay_pass())) {
            new HintDialog().setHintContent(getStr(R.string.str_no_setting_payment_password_hint))
                    .setCallback(new HintDialog.Callback() {
                        @Override
                        public void onConfirm(View v, String content) {
                            startActivity(SettingPaymentPasswordAty.class, null);
                        }

                        @Override
                        public void onCancel(View v, String content) {

                        }
                    })
                    .show(getSupportFragmentManager(), "hint");
            return;
        }
        // The password entered in the pay UI is sent with the request, and progress shows until
        // the server answers.
        PayUI.showPayUI(getStr(R.string.str_payment_password), getStr(R.string.str_balance_payment_input_password_hint), new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                showProgress();
                balanceDoPay(getMemberId(), orderId, orderType, paymentWay, result);
            }
        });
    }

    private void thirdpartyPayment() {
        // Sends the current paymentWay as the payment field; the outcome arrives later through Pay
        // and the onResume callback.
        thirdpartyDoPay(getMemberId(), orderId, orderType, paymentWay);
    }

    private void initializePaymentWay() {
        // Maps each payment view id to the code tagged on it. Example: referenced ids [ali,
        // wechat, balance] get tags "1", "2" and "3", and the click at the end selects ali, so
        // paymentWay becomes "1".
        SparseArray<String> paymentSparseArray = new SparseArray<>();
        paymentSparseArray.append(R.id.payment_tv_ali, Constants.PAYMENT_TYPE_ALI);
        paymentSparseArray.append(R.id.payment_tv_wechat, Constants.PAYMENT_TYPE_WECHAT);
        paymentSparseArray.append(R.id.payment_tv_balance, Constants.PAYMENT_TYPE_BALANCE);

        int[] referencedIds = paymentGroupPaymentWay.getReferencedIds();
        // An empty group has nothing to wire or preselect, and returning here keeps
        // referencedIds[0] below from being read.
        if (referencedIds == null || 0 == referencedIds.length) {
            return;
        }

        for (int id : referencedIds) {
            // Referenced ids without a code are skipped, so they get no tag and no click listener.
            if (paymentSparseArray.indexOfKey(id) < 0) {
                continue;
            }
            View view = paymentConlayRoot.getViewById(id);
            if (view != null) {
                view.setTag(R.id.tag_payment_way, paymentSparseArray.get(id));
                // Each click updates the selected state and stores the returned code, so
                // paymentWay matches the highlighted view.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        paymentWay = changePaymentWay(v);
                    }
                });
            }
        }
        // Clicking the first referenced view preselects a default payment way through the same
        // listener.
        paymentConlayRoot.getViewById(referencedIds[0]).performClick();
    }

    /**
     * Order type "1" opens PaymentResultAty with the status narrowed to "succeed" or "fail" and
     * the field paymentSum. Every other type opens RechargeResultAty with the raw status, the
     * paymentSum argument and where set to "payment". This screen is not finished here.
     */
    private void rechargeResult(String status, String statusHint, String paymentSum) {
        Bundle bundle = new Bundle();
        if (Constants.ORDER_TYPE_ORDER.equals(orderType)) {
            bundle.putString(PaymentResultAty.KEY_PAYMENT_STATUS, "succeed".equals(status) ? "succeed" : "fail");
            bundle.putString(PaymentResultAty.KEY_ORDER_ID, orderId);
            bundle.putString(PaymentResultAty.KEY_PAYMENT_SUM, this.paymentSum);
            bundle.putString(PaymentResultAty.KEY_STATUS_HINT, statusHint);
            startActivity(PaymentResultAty.class, bundle);
        } else {
            bundle.putString("where", "payment");
            bundle.putString("rechargeStatus", status);
            bundle.putString("statusHint", statusHint);
            bundle.putString("rechargeSum", paymentSum);
            bundle.putString("orderType", orderType);
            startActivity(RechargeResultAty.class, bundle);
        }
    }

    /**
     * 是否为已选中的支付方式，否则修改view的选中状态
     *
     * @param target 被点击的支付方式view
     *
     * @return 选中的支付方式
     */
    private String changePaymentWay(View target) {
        // A null target selects nothing and yields an empty code.
        if (target == null) {
            return "";
        }

        // Tapping the already selected view returns its code without touching the others.
        if (target.isSelected()) {
            return (String) target.getTag(R.id.tag_payment_way);
        }

        String result = "";
        // Walks every view in the group so that only the target ends up selected; a target outside
        // the group deselects all of them and "" is returned.
        int[] ids = paymentGroupPaymentWay.getReferencedIds();
        for (int id : ids) {
            View view = paymentConlayRoot.getViewById(id);
            if (view != null) {
                if (target.getId() == id) {
                    result = (String) view.getTag(R.id.tag_payment_way);
                    view.setSelected(true);
                } else {
                    view.setSelected(false);
                }
            }
        }
        return result;
    }

    private void showDiscounts(String discounts) {
        // A null or empty notice hides the hint. This method never makes the view visible itself;
        // that comes from changePage.
        if (TextUtils.isEmpty(discounts)) {
            paymentTvDiscounts.setVisibility(View.GONE);
            return;
        }
        String goRechargeHint = getStr(R.string.str_go_recharge_hint);
        // Builds "*" + notice + recharge hint. Example: a 5-character notice and a 4-character
        // hint give length 10; index 0, the asterisk, gets the main color, and indices 6 to 10
        // become the recharge link.
        String hint = "*" + discounts + goRechargeHint;
        final SpannableStringBuilder builder = new SpannableStringBuilder(hint);
        ForegroundColorSpan coloreSpan = new ForegroundColorSpan(getClr(R.color.clr_main));
        builder.setSpan(coloreSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan rechargeSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(RechargeAty.class, null);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Drops the default link underline and paints the link in the main color.
                ds.setUnderlineText(false);
                ds.setColor(getClr(R.color.clr_main));
            }
        };
        builder.setSpan(rechargeSpan, hint.length() - goRechargeHint.length(), hint.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        paymentTvDiscounts.setText(builder);
        // LinkMovementMethod is needed for taps on the ClickableSpan to reach onClick.
        paymentTvDiscounts.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 根据订单类型修改页面
     */
    private void changePage() {
        // Finds payment_tv_balance among the group's referenced ids; index stays -1 when it is
        // absent.
        int[] referencedIds = paymentGroupPaymentWay.getReferencedIds();

        int index = -1;
        for (int i = 0, len = referencedIds.length; i < len; i++) {
            if (R.id.payment_tv_balance == referencedIds[i]) {
                index = i;
                break;
            }
        }

        // Order type "1": the balance view is put back into the group if missing and shown with
        // the discount hint.
        if (Constants.ORDER_TYPE_ORDER.equals(orderType)) {

            if (-1 == index) {
                paymentGroupPaymentWay.addView(paymentTvBalance);
            }
            paymentTvBalance.setVisibility(View.VISIBLE);
            paymentTvDiscounts.setVisibility(View.VISIBLE);
        }
        // Types "2" and "3": balance leaves the group so the group's visibility and the loop in
        // changePaymentWay no longer cover it, then it is hidden along with the discount hint.
        if (Constants.ORDER_TYPE_RECHARGE.equals(orderType) || Constants.ORDER_TYPE_OPEN_VIP.equals(orderType)) {

            if (index >= 0) {
                paymentGroupPaymentWay.removeView(paymentTvBalance);
            }
            paymentTvBalance.setVisibility(View.GONE);
            paymentTvDiscounts.setVisibility(View.GONE);
        }
    }

    private void thirdpartyDoPay(String m_id, String order_id, String order_type, String payment) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("order_id", order_id);
        params.put("order_type", order_type);
        params.put("payment", payment);
        // On success the server's PayRequest is handed to Pay.pay; a request error goes straight
        // to a failed result.
        new ApiTool<MilaTecResponse<PayRequest>>().postApi("OrderPay/doPay", params, new ApiListener<MilaTecResponse<PayRequest>>() {
            @Override
            public void onComplete(MilaTecResponse<PayRequest> result, Call call, Response response) {
                Pay.pay(PaymentAty.this, result.getData());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                rechargeResult("fail", message, paymentSum);
            }
        });
    }

    private void balanceDoPay(String m_id, String order_id, String order_type, String payment, String pay_pass) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("order_id", order_id);
        params.put("order_type", order_type);
        params.put("payment", payment);
        params.put("pay_pass", pay_pass);
        // Same endpoint as the third-party path, plus the password. Success confirms immediately
        // with appCallback instead of going through Pay.
        new ApiTool<MilaTecResponse<PayRequest>>().postApi("OrderPay/doPay", params, new ApiListener<MilaTecResponse<PayRequest>>() {
            @Override
            public void onComplete(MilaTecResponse<PayRequest> result, Call call, Response response) {
                appCallback(getMemberId(), order_id, order_type);
            }
        });
    }

    private void appCallback(String m_id, String order_id, String order_type) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("order_id", order_id);
        params.put("order_type", order_type);
        // Confirms the payment with the server. On success it starts OrderInfoObserver and shows a
        // success result with the server's message; on error it shows a failed result with the
        // error message.
        new ApiTool<MilaTecResponse<Void>>().postApi("OrderPay/appCallback", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> result, Call call, Response response) {
                OrderInfoObserver.getInstance().start();
                rechargeResult("succeed", result.getMessage(), paymentSum);
            }

            @Override
            public void onError(String message, Call call, Response response) {
                rechargeResult("fail", message, paymentSum);
            }
        });
    }

    private void getPayNotice() {
        // Sends no parameters; the returned notice text goes to showDiscounts.
        new ApiTool<MilaTecResponse<GetPayNoticeBean>>().postApi("System/getPayNotice", null, new ApiListener<MilaTecResponse<GetPayNoticeBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetPayNoticeBean> result, Call call, Response response) {
                GetPayNoticeBean data = result.getData();
                showDiscounts(data.getNotice());
            }
        });
    }
}
