/*
 * Screen that shows agreement text in a WebView. It supplies its layout to the base activity and
 * runs without a presenter.
 */
package com.milatec.smallsixbrother.ui.protocol;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.tab.ui.BasePresenter;

/**
 * 协议
 */
public class ProtocolAty extends BaseAty {

    @BindView(R.id.protocol_wv_content)
    WebView protocolWvContent;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_protocol;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to follow super.onCreate, since the base class is expected to have set the
        // content view by then; otherwise the WebView field would not be found.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {

    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {

    }

}
