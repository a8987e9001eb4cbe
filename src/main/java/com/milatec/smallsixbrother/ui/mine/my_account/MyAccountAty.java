/*
 * Shows the member's balance and balance records, loaded from Center/myBalance. onCreateActivity
 * binds the views and builds the record adapter before any data exists, and initialized closes the
 * screen when the login check fails. The load runs from onResume rather than requestData, which
 * stays empty. Each response fills both the balance text and the record list.
 */
package com.milatec.smallsixbrother.ui.mine.my_account;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.center.MyBalanceBean;
import com.milatec.smallsixbrother.config.Constants;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.dec.DpLinearLayoutDecoration;
import com.milatec.smallsixbrother.ui.payment.RechargeAty;
import com.milatec.smallsixbrother.utils.EmptyView;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The member's balance and its records, with the way to RechargeAty. Reloaded on every resume, as
 * the screen is entered again after a recharge.
 */
public class MyAccountAty extends BaseAty {

    TextView myAccountTvBalance;
    TextView myAccountTvRecharge;
    RecyclerView myAccountRvContent;

    private BaseQuickAdapter<MyBalanceBean.RecordBean, BaseViewHolder> mRecordAdt;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_my_account);
        myAccountTvBalance = findViewById(R.id.my_account_tv_balance);
        myAccountTvRecharge = findViewById(R.id.my_account_tv_recharge);
        myAccountRvContent = findViewById(R.id.my_account_rv_content);

        // Opens RechargeAty with no extras; the new balance appears through onResume once the
        // member comes back.
        myAccountTvRecharge.setOnClickListener(view -> startActivity(RechargeAty.class, null));
        myAccountRvContent.setLayoutManager(new LinearLayoutManager(this));
        myAccountRvContent.addItemDecoration(new DpLinearLayoutDecoration(this, 1));
        mRecordAdt = new BaseQuickAdapter<MyBalanceBean.RecordBean, BaseViewHolder>(R.layout.listitem_account_record) {
            @Override
            protected void convert(BaseViewHolder helper, MyBalanceBean.RecordBean item) {
                // Symbol "1" is money in, anything else money out.
                String symbol = Constants.ACCOUNT_RECORD_MONEY_SYMBOL_POSITIVE.equals(item.getSymbol()) ? "+" : "-";
                // The amount is shown as given with the sign in front. For example, amounts
                // "20.00" becomes "+20.00" for symbol "1" and "-20.00" for any other symbol.
                helper.setText(R.id.account_record_tv_name, item.getTrend_name())
                        .setText(R.id.account_record_tv_time, item.getCreate_time())
                        .setText(R.id.account_record_tv_amounts, symbol + item.getAmounts());
            }
        };
        // The empty view shows while the list has no records, including before the first response.
        mRecordAdt.setEmptyView(EmptyView.Empty(myAccountRvContent));
        myAccountRvContent.setAdapter(mRecordAdt);
    }

    @Override
    protected void initialized() {
        // onResume checks isLogin again before requesting, so a logged-out member triggers no
        // balance request.
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            finish();
        }
    }

    @Override
    protected void requestData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (LoginStatusUtils.isLogin()) {
            myBalance(getMemberId());
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_account;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Each response overwrites the balance text, formatted through str_money, and replaces the
     * whole record list.
     */
    private void myBalance(String m_id) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        new ApiTool<MilaTecResponse<MyBalanceBean>>().postApi("Center/myBalance", params, new ApiListener<MilaTecResponse<MyBalanceBean>>() {
            @Override
            public void onComplete(MilaTecResponse<MyBalanceBean> response, Call call, Response httpResponse) {
                myAccountTvBalance.setText(String.format(getStr(R.string.str_money), response.getData().getBalance()));
                mRecordAdt.setNewData(response.getData().getList());
            }
        });
    }
}
