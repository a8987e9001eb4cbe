/*
 * Shows the outcome of an order payment from the extras PaymentAty sends: a status of "succeed" or
 * "fail", the order id, the paid sum and a hint message. initialized reads and normalizes these,
 * and onCreateActivity turns the status into the title, icon state, sum visibility and the action
 * button's label. On success every exit also closes PaymentAty through AppManager. After a failure
 * only this screen closes, leaving PaymentAty below for another attempt.
 */
package com.milatec.smallsixbrother.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.MainAty;
import com.milatec.smallsixbrother.ui.order.details.OrderDetailsAty;
import com.milatec.tab.toolkit.AppManager;
import com.milatec.tab.ui.BasePresenter;

public class PaymentResultAty extends BaseAty {

    /**
     * Status values and extra keys shared with PaymentAty.rechargeResult, which writes them.
     */
    public static final String VALUE_STATUS_SUCCEED = "succeed";
    public static final String VALUE_STATUS_FAIL    = "fail";
    public static final String KEY_PAYMENT_STATUS   = "status";

    public static final String KEY_ORDER_ID     = "orderId";
    public static final String KEY_PAYMENT_SUM  = "paymentSum";
    public static final String KEY_STATUS_HINT  = "statusHint";

    @BindView(R.id.payment_result_iv_icon)
    ImageView paymentResultIvIcon;
    @BindView(R.id.payment_result_tv_hint)
    TextView  paymentResultTvHint;
    @BindView(R.id.payment_result_tv_sum)
    TextView  paymentResultTvSum;
    @BindView(R.id.payment_result_tv_more_function)
    TextView  paymentResultTvMoreFunction;
    @BindView(R.id.payment_result_tv_browse)
    TextView  paymentResultTvBrowse;

    private String status;
    private String orderId;
    private String paymentSum;
    private String statusHint;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_payment_result;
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
    protected void requestData() {

    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        Log.e("PaymentResultAty",status);
        // Every view reads status. The selected icon and button, the visible sum and the
        // look-over-order label appear only on success.
        setTitle(VALUE_STATUS_SUCCEED.equals(status) ? R.string.str_payment_succeed : R.string.str_paymnt_fail);
        paymentResultIvIcon.setSelected(VALUE_STATUS_SUCCEED.equals(status));
        paymentResultTvSum.setVisibility(VALUE_STATUS_SUCCEED.equals(status) ? View.VISIBLE : View.GONE);
        // The sum text is formatted in both cases, though it is visible only on success.
        paymentResultTvSum.setText(String.format(getStr(R.string.str_money),paymentSum));
        paymentResultTvHint.setText(statusHint);
        paymentResultTvMoreFunction.setSelected(VALUE_STATUS_SUCCEED.equals(status));
        paymentResultTvMoreFunction.setText(VALUE_STATUS_SUCCEED.equals(status) ? R.string.str_look_over_order : R.string.str_pay_again);
    }

    @Override
    protected void initialized() {
        Intent intent = getIntent();
        status = intent.getStringExtra(KEY_PAYMENT_STATUS);
        orderId = intent.getStringExtra(KEY_ORDER_ID);
        paymentSum = intent.getStringExtra(KEY_PAYMENT_SUM);
        statusHint = intent.getStringExtra(KEY_STATUS_HINT);
        // A missing status counts as failure, so every check below sees a known value.
        if (TextUtils.isEmpty(status)) {
            status = VALUE_STATUS_FAIL;
        }
        // A success result without an order id cannot open order details, so the screen ends.
        if (VALUE_STATUS_SUCCEED.equals(status) && TextUtils.isEmpty(orderId)) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // On success the home button also closes PaymentAty; super still handles the item.
        if (itemId == android.R.id.home && VALUE_STATUS_SUCCEED.equals(status)) {
            AppManager.getInstance().killActivity(PaymentAty.class);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back on success closes PaymentAty as well; after a failure only this screen finishes.
        if (VALUE_STATUS_SUCCEED.equals(status)) {
            AppManager.getInstance().killActivity(PaymentAty.class);
        }
        finish();
    }

    @OnClick({R.id.payment_result_tv_more_function, R.id.payment_result_tv_browse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.payment_result_tv_more_function:
                // On success the button opens the order's details and drops PaymentAty. On failure
                // it just finishes, which returns to PaymentAty to pay again.
                if (VALUE_STATUS_SUCCEED.equals(status)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    startActivity(OrderDetailsAty.class, bundle);
                    AppManager.getInstance().killActivity(PaymentAty.class);
                }
                finish();
                break;

            case R.id.payment_result_tv_browse:
                // Opens MainAty without finishing this screen.
                startActivity(MainAty.class, null);

            default:
                break;
        }
    }
}
