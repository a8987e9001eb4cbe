package com.milatec.tab.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.milatec.smallsixbrother.R;
import com.milatec.tab.WeApplication;
import com.milatec.tab.toolkit.configs.IAppConfig;

/**
 * The screens' action bar (layout tab_action_bar), installed by BaseActivity as the support
 * action bar. The title is shown in its own TextView with id {@code title}, centred when
 * {@link IAppConfig#isShowTitleCenter()} is true.
 */
public class ActionBarView extends Toolbar {

    private TextView titleView;

    public ActionBarView(Context context) {
        super(context);
    }

    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.title);
        IAppConfig appConfig = WeApplication.getAppConfig();
        if (null != titleView && null != appConfig && appConfig.isShowTitleCenter()) {
            Toolbar.LayoutParams params = (Toolbar.LayoutParams) titleView.getLayoutParams();
            params.gravity = Gravity.CENTER;
            titleView.setLayoutParams(params);
        }
    }

    /**
     * Shows {@code title} in the title TextView.
     */
    public void setTitleText(CharSequence title) {
        if (null != titleView) {
            titleView.setText(title);
        }
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
