/*
 * Shows the outcome of a recharge or payment from the extras its caller put in the intent.
 * initialized reads status, hint, caller and order type, and the amount only on success;
 * onCreateActivity then sets the title, icon, hint and amount from those fields. A link to the
 * account page appears only for a successful recharge order. When it was opened from the payment
 * flow, finishing it also closes PaymentAty.
 */
package com.milatec.smallsixbrother.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.config.Constants;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.mine.my_account.MyAccountAty;
import com.milatec.tab.toolkit.AppManager;
import com.milatec.tab.ui.BasePresenter;

/**
 * RechargeResultAty 充值结果
 */
public class RechargeResultAty extends BaseAty {

    /**
     * Extra keys shared with callers such as RechargeAty.rechargeResult.
     */
    public static final String KEY_WHERE = "where";
    public static final String KEY_RECHARGE_STATUS = "rechargeStatus";
    public static final String KEY_STATUS_HINT = "statusHint";
    public static final String KEY_RECHARGE_SUM = "rechargeSum";
    public static final String KEY_ORDER_TYPE = "orderType";

    /**
     * Values for KEY_WHERE telling which flow opened this screen; only VALUE_WHERE_PAYMENT changes
     * what finish does.
     */
    public static final String VALUE_WHERE_PAYMENT = "payment";
    public static final String VALUE_WHERE_RECHARGE = "recharge";

    public static final String VALUE_STATUS_SUCCEED = "succeed";
    public static final String VALUE_STATUS_FAIL = "fail";

    @BindView(R.id.recharge_result_iv_icon)
    ImageView rechargeResultIvIcon;
    @BindView(R.id.recharge_result_tv_hint)
    TextView rechargeResultTvHint;
    @BindView(R.id.recharge_result_tv_sum)
    TextView rechargeResultTvSum;
    @BindView(R.id.recharge_result_tv_more_function)
    TextView rechargeResultTvMoreFunction;

    private String where;
    private String rechargeStatus;
    private String statusHint;
    private String rechargeSum;
    private String orderType;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_recharge_result;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        // Uses the fields read from the intent in initialized, so those must be set first; any
        // status other than "succeed", including a missing one, is treated as failure.
        boolean succeed = VALUE_STATUS_SUCCEED.equals(rechargeStatus);
        setTitle(succeed ? R.string.str_recharge_succeed : R.string.str_recharge_fail);
        rechargeResultIvIcon.setSelected(succeed);
        rechargeResultTvHint.setText(statusHint);
        // The amount view is filled every time but only shown on success with a non-empty amount.
        rechargeResultTvSum.setText(String.format(getStr(R.string.str_money), rechargeSum));
        rechargeResultTvSum.setVisibility(succeed && !TextUtils.isEmpty(rechargeSum) ? View.VISIBLE : View.GONE);
        rechargeResultTvMoreFunction.setVisibility(succeed && Constants.ORDER_TYPE_RECHARGE.equals(orderType) ? View.VISIBLE : View.GONE);
        rechargeResultTvMoreFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the account page and closes this one, which also runs the caller check in
                // finish.
                startActivity(MyAccountAty.class, null);
                // 关闭当前页
                finish();
            }
        });
    }

    @Override
    protected void initialized() {
        Intent intent = getIntent();
        rechargeStatus = intent.getStringExtra(KEY_RECHARGE_STATUS);
        statusHint = intent.getStringExtra(KEY_STATUS_HINT);

        where = intent.getStringExtra(KEY_WHERE);
        orderType = intent.getStringExtra(KEY_ORDER_TYPE);
        // The amount is read only on success, so a failure page never shows one.
        if (VALUE_STATUS_SUCCEED.equals(rechargeStatus)) {
            rechargeSum = intent.getStringExtra(KEY_RECHARGE_SUM);
        }
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void finish() {
        super.finish();
        // When this screen came from the payment flow, PaymentAty is closed too, so going back
        // does not return to it.
        if (VALUE_WHERE_PAYMENT.equals(where)) {
            AppManager.getInstance().killActivity(PaymentAty.class);
        }
    }

}
