/*
 * Lists the member's addresses from Center/addresses, with pull-to-refresh. requestData shows
 * progress and loads the list once, and a swipe reloads it with the same request. The onFinish of
 * that request ends the refresh spinner. A tap acts only when the screen was started for a result.
 */
package com.milatec.smallsixbrother.ui.mine.my_address;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.center.AddressesBean;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.dec.DpLinearLayoutDecoration;
import com.milatec.smallsixbrother.ui.mine.my_address.adt.MyAddressAdt;
import com.milatec.smallsixbrother.utils.EmptyView;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The member's delivery addresses. Started for a result (by ConfirmOrderAty), a tap on an address
 * returns its id under KEY_RESULT.
 */
public class MyAddressAty extends BaseAty {

    public static final String KEY_RESULT = "addressId";

    RecyclerView myAddressRvContent;
    SwipeRefreshLayout myAddressSrlRefresh;

    private MyAddressAdt mMyAddressAdt;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_my_address);
        myAddressRvContent = findViewById(R.id.my_address_rv_content);
        myAddressSrlRefresh = findViewById(R.id.my_address_srl_refresh);

        myAddressSrlRefresh.setColorSchemeColors(getClr(R.color.clr_main));
        // A swipe reloads for the current member id; the old list stays until the new data
        // replaces it.
        myAddressSrlRefresh.setOnRefreshListener(() -> addresses(getMemberId()));
        myAddressRvContent.setLayoutManager(new LinearLayoutManager(this));
        myAddressRvContent.addItemDecoration(new DpLinearLayoutDecoration(this, 1));
        // The adapter starts with null data and is filled by setNewData when the first response
        // arrives.
        mMyAddressAdt = new MyAddressAdt(null);
        mMyAddressAdt.setOnItemClickListener((adapter, view, position) -> {
            // getCallingActivity is null after a plain startActivity, so taps are ignored when
            // addresses are only being browsed. A caller that used startActivityForResult gets
            // RESULT_OK with the address id, and the screen closes.
            if (null == getCallingActivity()) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra(KEY_RESULT, mMyAddressAdt.getItem(position).getAddress_id());
            setResult(RESULT_OK, intent);
            finish();
        });
        mMyAddressAdt.setEmptyView(EmptyView.Empty(myAddressRvContent));
        myAddressRvContent.setAdapter(mMyAddressAdt);
    }

    @Override
    protected void initialized() {
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            finish();
        }
    }

    @Override
    protected void requestData() {
        // showProgress is used only on the first load; the swipe path calls addresses directly and
        // relies on the refresh spinner.
        showProgress();
        addresses(getMemberId());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_address;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Each response replaces the list entirely, so addresses removed or reordered on the server
     * show correctly after a refresh.
     */
    private void addresses(String m_id) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        new ApiTool<AddressesBean>()
                .postApi("Center/addresses", params, new ApiListener<MilaTecResponse<AddressesBean>>() {
                    @Override
                    public void onComplete(MilaTecResponse<AddressesBean> response, Call call, Response rawResponse) {
                        mMyAddressAdt.setNewData(response.getData().getList());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        myAddressSrlRefresh.setRefreshing(false);
                    }
                });
    }
}
