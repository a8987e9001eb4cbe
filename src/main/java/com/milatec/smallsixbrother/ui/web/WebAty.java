/*
 * Shows a web page whose address comes from the intent extra KEY_URL, inside a WebView with
 * JavaScript on and zoom off. initialized reads the url and closes the screen when it is empty,
 * and onCreateActivity configures the WebView and loads that url, so it relies on the url read by
 * initialized. The page's title replaces the activity title once known, and JavaScript alert,
 * confirm and prompt calls are answered through app dialogs instead of the WebView's own.
 */
package com.milatec.smallsixbrother.ui.web;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.tab.ui.BasePresenter;

public class WebAty extends BaseAty {

    /**
     * Callers must put a non-empty url string under this key, or the screen closes.
     */
    public static final String KEY_URL = "url";

    @BindView(R.id.web_wv_content)
    WebView webWvContent;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate; the bound views are looked up through the window's
        // decor view, as WebAty_ViewBinding shows.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_web;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; the page itself does all loading.
        return null;
    }

    @Override
    protected void initialized() {
        url = getIntent().getStringExtra(KEY_URL);
        // Covers both a missing extra (null) and an empty string.
        if (TextUtils.isEmpty(url)) {
            finish();
        }
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        // 阻止跳转系统自带浏览器
        webWvContent.setWebViewClient(new WebViewClient());
        // Generic title shown until the page reports its own through onReceivedTitle.
        setTitle(R.string.str_webpage);
        webWvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitle(title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                showDialog(getStr(R.string.str_hint), message, getStr(R.string.str_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        result.confirm();
                    }
                });

                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                showDialog(getStr(R.string.str_hint), message, getStr(R.string.str_confirm), getStr(R.string.str_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                result.confirm();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                result.cancel();
                            }
                        });
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
                // The page's default text stands in the field, and what it holds on confirm goes
                // back to the page.
                final EditText input = new EditText(WebAty.this);
                input.setText(defaultValue);
                // The dialog cannot be dismissed without a button, so the page always gets an
                // answer and its script is not left waiting.
                new AlertDialog.Builder(WebAty.this).setTitle(getStr(R.string.str_hint)).setMessage(message)
                        .setView(input).setCancelable(false)
                        .setPositiveButton(getStr(R.string.str_confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                result.confirm(input.getText().toString());
                            }
                        }).setNegativeButton(getStr(R.string.str_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                result.cancel();
                            }
                        }).show();
                return true;
            }
        });
        WebSettings webSettings = webWvContent.getSettings();
        // Needed for the page's scripts, including the alert, confirm and prompt calls handled
        // above.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webWvContent.loadUrl(url);
    }

    @Override
    protected void requestData() {
    }
}
