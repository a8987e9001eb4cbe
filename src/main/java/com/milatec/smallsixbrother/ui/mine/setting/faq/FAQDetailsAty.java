/*
 * Shows one FAQ entry. initialized reads the f_id from the intent and closes the screen if it is
 * empty. requestData then posts it to "System/getFaqDetail", and the response fills the title view
 * with the question and the web view with the HTML answer.
 */
package com.milatec.smallsixbrother.ui.mine.setting.faq;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.system.GetFaqDetailBean;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.view.MeasureWebView;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

public class FAQDetailsAty extends BaseAty {

    /**
     * FAQAty uses this extra key to pass the entry id, so the two screens must agree on it.
     */
    public static final String KEY_F_ID = "fId";

    @BindView(R.id.faq_details_tv_title)
    TextView faqDetailsTvTitle;
    @BindView(R.id.faq_details_tv_content)
    MeasureWebView faqDetailsTvContent;

    private String fId;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_faq);
    }

    @Override
    protected void initialized() {
        fId = getIntent().getStringExtra(KEY_F_ID);
        // A null or empty id calls finish(), so the screen closes instead of showing an entry.
        if (TextUtils.isEmpty(fId)) {
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_faqdetails;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
        // Sends the f_id that initialized read from the intent.
        showProgress();
        getFaqDetail(fId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void getFaqDetail(String f_id) {
        HttpParams params = new HttpParams();
        params.put("f_id", f_id);
        new ApiTool<MilaTecResponse<GetFaqDetailBean>>().postApi("System/getFaqDetail", params, new ApiListener<MilaTecResponse<GetFaqDetailBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetFaqDetailBean> response, Call call, Response origRes) {
                GetFaqDetailBean data = response.getData();
                faqDetailsTvTitle.setText(data.getQuestion());
                // The answer is loaded as HTML in UTF-8 with an empty base URL.
                faqDetailsTvContent.loadDataWithBaseURL("", data.getAnswer(), "text/html", "UTF-8", null);
            }
        });
    }
}
