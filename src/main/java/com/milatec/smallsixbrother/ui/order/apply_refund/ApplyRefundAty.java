/*
 * Lets a logged-in member request a refund for one order by picking a reason from a list the
 * server sends and adding optional text. The order id comes in as an intent extra. requestData
 * loads the reasons, marks the first one selected and hands them to the grid adapter; tapping a
 * reason changes the selection. Pressing confirm checks the login and that a reason with an id is
 * selected, then posts the request. When the server answers, the screen shows its message and
 * closes.
 */
package com.milatec.smallsixbrother.ui.order.apply_refund;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.system.GetRefundReasonBean;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.order.apply_refund.adt.ApplyRefunAdt;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/*
 * @explain
 *      申请退订页面
 */
public class ApplyRefundAty extends BaseAty {

    /* 订单id key */
    public static final String KEY_ORDER_ID = "orderId";
    @BindView(R.id.apply_refund_edt_shortcut)
    RecyclerView applyRefundEdtShortcut;
    @BindView(R.id.apply_refund_edt_input)
    EditText applyRefundEdtInput;
    @BindView(R.id.apply_refund_tv_confirm)
    TextView applyRefundTvConfirm;
    /**
     * Read from the intent in initialized and sent unchanged with the refund request.
     */
    private String orderId;
    private ApplyRefunAdt applyRefunAdt;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_apply_refund;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_apply_refund);

        // Two columns, with vertical scrolling turned off so the reason grid does not scroll on
        // its own within the page.
        applyRefundEdtShortcut.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Starts with no data; the reasons arrive in getRefundReason.
        applyRefunAdt = new ApplyRefunAdt(null);
        applyRefunAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a reason makes it the adapter's selected item, which onViewClicked reads
                // back on confirm.
                applyRefunAdt.setSelectItem(position);
            }
        });
        applyRefundEdtShortcut.setAdapter(applyRefunAdt);
    }

    @Override
    protected void initialized() {
        // The screen is closed if the member is not logged in or no order id was passed.
        if (!LoginStatusUtils.checkLoginStatus(this)) finish();
        orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        if (TextUtils.isEmpty(orderId)) finish();
    }

    @Override
    protected void requestData() {
        showProgress();
        getRefundReason();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.apply_refund_tv_confirm)
    public void onViewClicked() {
        // Without a valid login, the click sends nothing.
        if (!LoginStatusUtils.checkLoginStatus(this)) return;
        GetRefundReasonBean.ListBean selectItem = applyRefunAdt.getSelectItem();
        // If nothing is selected, or the selected reason has a null or empty id, a hint toast
        // shows instead of a request.
        if (selectItem == null || TextUtils.isEmpty(selectItem.getRefund_reason_id())) {
            showToast(R.string.str_no_select_applay_refund_reason_hint);
            return;
        }
        showProgress();
        // The typed text may be empty. It is sent as apply_refund_reason together with the chosen
        // reason id.
        applyRefund(getMemberId(), orderId, selectItem.getRefund_reason_id(), Commonly.getViewText(applyRefundEdtInput));
    }

    /*
     *  申请退款
     * @param m_id 用户id
     * @param order_id 订单id
     * @param refund_reason_id 退单原因
     * @param apply_refund_reason 输入原因
     */
    private void applyRefund(String m_id, String order_id, String refund_reason_id, String apply_refund_reason) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m_id", m_id);
        httpParams.put("order_id", order_id);
        httpParams.put("refund_reason_id", refund_reason_id);
        httpParams.put("apply_refund_reason", apply_refund_reason);
        // The four values go as POST parameters. onComplete shows the server's message and
        // finishes the activity.
        new ApiTool<>().postApi("OrderInfo/applyRefund", httpParams, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response okResponse) {
                showToast(response.getMessage());
                finish();
            }
        });
    }

    /*
     * 获取退单原因
     */
    private void getRefundReason() {
        new ApiTool<>().postApi("System/getRefundReason", null, new ApiListener<MilaTecResponse<GetRefundReasonBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetRefundReasonBean> response, Call call, Response okResponse) {
                List<GetRefundReasonBean.ListBean> list = response.getData().getList();
                // 默认选择第一项
                if (!ListUtils.isEmpty(list)) list.get(0).setSelected(true);
                applyRefunAdt.setNewData(list);
            }
        });
    }
}
