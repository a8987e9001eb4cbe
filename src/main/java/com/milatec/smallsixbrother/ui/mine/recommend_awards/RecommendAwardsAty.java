/*
 * Shows the reward page for the logged-in user. requestData posts to Center/recommend, and
 * onComplete loads the picture into the advert image and the HTML content into the web view, then
 * builds the share card held in mUMWeb. Each of the three share buttons maps to one SHARE_MEDIA
 * platform, and share sends mUMWeb to that platform, doing nothing until the data has arrived.
 * onActivityResult forwards results to UMShareAPI. onCreate and the status bar overrides give the
 * action bar and the status bar the same color, with a white title and back icon.
 */
package com.milatec.smallsixbrother.ui.mine.recommend_awards;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.share.listener.OnShareListener;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.center.RecommendBean;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.smallsixbrother.view.MeasureWebView;
import com.milatec.tab.imageloader.ImageLoader;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.ui.BasePresenter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import okhttp3.Call;
import okhttp3.Response;

public class RecommendAwardsAty extends BaseAty {

    @BindView(R.id.recommend_awards_iv_advert)
    ImageView recommendAwardsIvAdvert;
    @BindView(R.id.recommend_awards_mwv_regulation)
    MeasureWebView recommendAwardsMwvvRegulation;
    @BindView(R.id.recommend_awards_tv_qq)
    TextView recommendAwardsTvQq;
    @BindView(R.id.recommend_awards_tv_wechat)
    TextView recommendAwardsTvWechat;
    @BindView(R.id.recommend_awards_tv_moments)
    TextView recommendAwardsTvMoments;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_recommend_awards;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
        // Closes the screen when checkLoginStatus reports no login.
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            finish();
        }
    }

    @Override
    protected void onCreateActivity(Bundle bundle) {
    }

    /**
     * Stays null until recommend's response arrives; share checks it, so taps before then do
     * nothing.
     */
    private UMWeb mUMWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle(R.string.str_recommend_awards);

        // getSupportActionBar can return null, hence the check; the title view below is looked up
        // through the inherited mActionBar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Same value that getStatusBarColor returns, so the two bars match.
            actionBar.setBackgroundDrawable(new ColorDrawable(0xFFFF4200));
            actionBar.setHomeAsUpIndicator(R.drawable.icon_white_back);
        }
        TextView tvTitle = mActionBar.findViewById(R.id.title);
        tvTitle.setTextColor(0xFFFFFFFF);
    }

    @Override
    protected int getStatusBarColor() {
        return 0xFFFF4200;
    }

    @Override
    public boolean isChangeStatusBar() {
        return false;
    }

    @Override
    protected boolean isStatusBarDark() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to UMShareAPI after the inherited handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void requestData() {
        showProgress();
        // getMemberId supplies the m_id parameter.
        recommend(getMemberId());
    }

    @OnClick({R.id.recommend_awards_tv_qq, R.id.recommend_awards_tv_wechat, R.id.recommend_awards_tv_moments})
    public void onViewClicked(View view) {
        // Stays null for any id outside the three cases, and share then does nothing.
        SHARE_MEDIA share_media = null;
        switch (view.getId()) {
            case R.id.recommend_awards_tv_qq:
                share_media = SHARE_MEDIA.QQ;
                break;
            case R.id.recommend_awards_tv_wechat:
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.recommend_awards_tv_moments:
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
        }
        share(share_media);
    }

    private void share(SHARE_MEDIA platform) {
        // Both are needed: a platform from one of the known buttons and a card from a completed
        // recommend call.
        if (null != platform && null != mUMWeb) {
            new ShareAction(RecommendAwardsAty.this)
                    .setPlatform(platform)//传入平台
                    .withMedia(mUMWeb)
                    .setCallback(new OnShareListener() {

                        @Override
                        public void onStart(String platformName) {
                        }

                        @Override
                        public void onSuccess(String platformName) {
                        }

                        @Override
                        public void onError(String platformName, Throwable t) {
                        }

                        @Override
                        public void onCancel(String platformName) {
                        }
                    })
                    .share();//执行分享
        }
    }

    /**
     * Holds the latest response data; it is assigned before any view is updated from it.
     */
    private RecommendBean recommendBean;

    /**
     * 推荐奖励
     */
    private void recommend(String m_id) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        new ApiTool<RecommendBean>()
                .postApi("Center/recommend", params, new ApiListener<MilaTecResponse<RecommendBean>>() {

                    @Override
                    public void onComplete(MilaTecResponse<RecommendBean> response, Call call, Response rawResponse) {
                        recommendBean = response.getData();
                        ImageLoader.loadUrl2Image(recommendBean.getPicture(), recommendAwardsIvAdvert, R.drawable.img_default);
                        // The HTML string is loaded with an empty base URL, type text/html and
                        // UTF-8 encoding.
                        recommendAwardsMwvvRegulation.loadDataWithBaseURL("", recommendBean.getContent(), "text/html", "UTF-8", null);

                        UMImage umImage = null;
                        // Uses the logo URL as the share thumbnail when one is present, otherwise
                        // the local default drawable; e.g. an empty logo falls back to
                        // img_default.
                        if (!TextUtils.isEmpty(recommendBean.getLogo())) {
                            umImage = new UMImage(RecommendAwardsAty.this, recommendBean.getLogo());
                        } else {
                            umImage = new UMImage(RecommendAwardsAty.this, R.drawable.img_default);
                        }
                        // The card is built from the share URL, the title, the share text and the
                        // chosen thumbnail.
                        mUMWeb = new UMWeb(recommendBean.getShare_url(), recommendBean.getTitle(), recommendBean.getShare_content(), umImage);
                    }
                });
    }
}
