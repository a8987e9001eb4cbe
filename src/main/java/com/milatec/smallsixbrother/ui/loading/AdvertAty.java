/*
 * Shows a splash advertisement fetched from the server, then moves on to MainAty and closes
 * itself. requestData calls loadPage, whose success callback stores the response in advertBean,
 * shows the first ad image and starts a Timer countdown; an empty list or a failed request goes
 * straight to MainAty. The countdown ending, a tap on the countdown label or a tap on the image
 * all lead to MainAty and finish(), and the image tap also passes the first ad's rule to
 * RuleSkipUtils. onStop and the image tap cancel the timer so its onFinish cannot start MainAty
 * again; onRestart starts a new countdown.
 */
package com.milatec.smallsixbrother.ui.loading;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.system.LoadPageBean;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.MainAty;
import com.milatec.smallsixbrother.utils.RuleSkipUtils;
import com.milatec.tab.imageloader.ImageLoader;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

public class AdvertAty extends BaseAty {
    @BindView(R.id.advert_iv_content)
    ImageView advertIvContent;
    @BindView(R.id.advert_tv_time)
    TextView advertTvTime;

    /**
     * Holds the response from loadPage and stays null until the request succeeds, which the image
     * click handler checks before using it.
     */
    private LoadPageBean advertBean;
    /**
     * Non-null only while a countdown is running; every place that cancels it also sets it back to
     * null.
     */
    private Timer timer;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        mActionBar.hide();
    }

    @Override
    protected void requestData() {
        loadPage();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_advert;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //隐藏手机顶部状态栏；
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling here stops onFinish from opening MainAty after this screen has already been
        // left.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The countdown that onStop cancelled runs again on return.
        if (null == timer && null != advertBean && !ListUtils.isEmpty(advertBean.getList())) {
            timer = new Timer();
            timer.start();
        }
    }

    @Override
    protected BasePresenter getPresenter() {

        return null;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    public boolean isChangeStatusBar() {
        return false;
    }

    @Override
    protected void initialized() {

    }

    @OnClick({R.id.advert_iv_content, R.id.advert_tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.advert_iv_content:
                // Every tap opens MainAty; only a loaded ad also passes its rule on.
                autoStartAty();
                if (null != advertBean && !ListUtils.isEmpty(advertBean.getList())) {
                    LoadPageBean.ListBean listBean = advertBean.getList().get(0);
                    RuleSkipUtils.skip(listBean.getTarget_rule(), listBean.getParam());
                    // Stops the countdown so its onFinish does not start MainAty a second time.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
                break;
            case R.id.advert_tv_time:
                autoStartAty();
                break;
            default:
                break;
        }
        // Runs for every click, so the screen always closes after a tap.
        finish();
    }

    private void autoStartAty() {
        startActivity(MainAty.class, null);
    }

    private void loadPage() {
        new ApiTool<MilaTecResponse<LoadPageBean>>().postApi("System/loadPage", null, new ApiListener<MilaTecResponse<LoadPageBean>>() {
            @Override
            public void onComplete(MilaTecResponse<LoadPageBean> response, Call call, Response rawResponse) {
                advertBean = response.getData();
                // Only the first entry of the list is shown and later used as the click target.
                if (!ListUtils.isEmpty(advertBean.getList())) {
                    ImageLoader.loadUrl2Image(advertBean.getList().get(0).getAbs_url(), advertIvContent, 0);
                    advertTvTime.setVisibility(View.VISIBLE);
                    timer = new Timer();
                    timer.start();
                } else {
                    autoStartAty();
                    finish();
                }
            }

            @Override
            public void onError(String message, Call call, Response response) {
                autoStartAty();
                finish();
            }
        });
    }

    /**
     * Counts down 3500 ms, ticking every 500 ms; each tick writes the whole seconds left,
     * truncated, so 3500 shows "3s跳过" and 2500 shows "2s跳过". Reaching zero opens MainAty and
     * closes this screen.
     */
    private class Timer extends CountDownTimer {
        public Timer() {
            super(3500, 500);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            advertTvTime.setText(millisUntilFinished / 1000 + "s跳过");
        }

        @Override
        public void onFinish() {
            autoStartAty();
            finish();
        }
    }
}
