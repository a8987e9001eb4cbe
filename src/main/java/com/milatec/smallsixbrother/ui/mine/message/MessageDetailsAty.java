/*
 * Shows one message. The id arrives in the KEY_HOME_MSG_ID extra set by MessageAty, and
 * initialized reads it, closing the screen if it is missing. requestData posts "System/msgDetail"
 * with the user id and message id. The response fills the title and time and renders the HTML
 * content in the MeasureWebView.
 */
package com.milatec.smallsixbrother.ui.mine.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.system.MsgDetailBean;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.view.MeasureWebView;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

public class MessageDetailsAty extends BaseAty {

    /**
     * Intent extra key for the message id string; callers must put it in the Bundle they pass in.
     */
    public static final String KEY_HOME_MSG_ID = "homeMsgId";

    @BindView(R.id.message_details_tv_title)
    TextView messageDetailsTvTitle;
    @BindView(R.id.message_details_tv_time)
    TextView messageDetailsTvTime;
    @BindView(R.id.message_details_mwv_content)
    MeasureWebView messageDetailsMwvContent;

    private String homeMsgId;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_message_details;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_message_centre);
    }

    @Override
    protected void initialized() {
        homeMsgId = getIntent().getStringExtra(KEY_HOME_MSG_ID);
        // A missing or empty id closes the screen.
        if (TextUtils.isEmpty(homeMsgId)){
            finish();
        }
    }

    @Override
    protected void requestData() {
        showProgress();
        msgDetail(getMemberId(), homeMsgId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void msgDetail(String m_id, String home_msg_id) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("home_msg_id", home_msg_id);
        new ApiTool<MilaTecResponse<MsgDetailBean>>().postApi("System/msgDetail",
                params
                , new ApiListener<MilaTecResponse<MsgDetailBean>>() {

                    @Override
                    public void onComplete(MilaTecResponse<MsgDetailBean> response, Call call, Response rawResponse) {
                        MsgDetailBean msgDetailBean = response.getData();
                        messageDetailsTvTitle.setText(msgDetailBean.getSubject());
                        messageDetailsTvTime.setText(msgDetailBean.getCreate_time());
                        // Content is treated as an HTML string in UTF-8 and rendered in the web
                        // view; no history URL is given.
                        messageDetailsMwvContent.loadDataWithBaseURL("",msgDetailBean.getContent(), "text/html", "UTF-8", null);
                    }
                });
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
