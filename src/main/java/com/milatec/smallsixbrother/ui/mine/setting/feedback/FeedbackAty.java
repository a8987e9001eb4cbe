/*
 * Lets the user send feedback. Tapping confirm reads the idea and contact fields and requires the
 * idea to be non-empty. It then posts both fields to the server and closes the screen once the
 * request completes. ButterKnife fills the view fields and routes the confirm tap to
 * onViewClicked.
 */
package com.milatec.smallsixbrother.ui.mine.setting.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

public class FeedbackAty extends BaseAty {

    @BindView(R.id.feedback_edt_idea)
    EditText feedbackEdtIdea;
    @BindView(R.id.feedback_edt_contact)
    EditText feedbackEdtContact;
    @BindView(R.id.feedback_tv_confirm)
    TextView feedbackTvConfirm;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_feedback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding looks views up in the window's decor view, so the layout must already be in
        // place before this call.
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_feedback;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {

    }

    @OnClick(R.id.feedback_tv_confirm)
    public void onViewClicked() {
        String feedbackContent = Commonly.getViewText(feedbackEdtIdea);
        String contact = Commonly.getViewText(feedbackEdtContact);
        // Only the feedback text is required; an empty contact is still sent. The idea field's
        // hint doubles as the toast that asks the user to fill it in.
        if (TextUtils.isEmpty(feedbackContent)) {
            showToast(feedbackEdtIdea.getHint().toString());
            return;
        }

        showProgress();
        feedBack(feedbackContent, contact);
    }

    /**
     * Sends the two form fields as request parameters. The server's message is shown as returned,
     * and the screen is finished right after, so sending more feedback needs a new visit.
     */
    private void feedBack(String content, String contact) {
        HttpParams params = new HttpParams();
        params.put("content", content);
        params.put("contact", contact);
        new ApiTool<MilaTecResponse<Void>>()
                .postApi("System/feedBack", params,
                        new ApiListener<MilaTecResponse<Void>>() {
                            @Override
                            public void onComplete(MilaTecResponse<Void> response, Call call, Response httpResponse) {
                                showToast(response.getMessage());
                                finish();
                            }
                        });
    }
}
