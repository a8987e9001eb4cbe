/*
 * Follows the first agreement link on the login screen to its URL, opens the web screen on it and
 * drives its chrome client. A received title fills the title bar, and JS alert and prompt calls
 * show dialogs whose OK button reports back through the result callbacks. A second test only
 * checks that the protocol screen inflates its web view.
 */
package com.milatec.smallsixbrother.ui.web;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.config.Urls;
import com.milatec.smallsixbrother.ui.login.LoginAty;
import com.milatec.smallsixbrother.ui.protocol.ProtocolAty;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages in the app: the agreement links, the page's title and its JS dialogs. */
public class WebTest extends AppTestBase {

    @Test
    public void agreementLinkOpensThePageWithItsTitleAndJsDialogs() {
        LoginAty login = start(LoginAty.class, null);
        Spanned agreement = (Spanned) ((TextView) login.findViewById(R.id.login_tv_agreement)).getText();
        ClickableSpan[] links = agreement.getSpans(0, agreement.length(), ClickableSpan.class);
        // The agreement text holds two clickable spans, and the first one opens the user
        // agreement.
        assertEquals(2, links.length);
        links[0].onClick(login.findViewById(R.id.login_tv_agreement));
        String url = nextStarted().getStringExtra(WebAty.KEY_URL);
        assertEquals(Urls.getInstance().getUserAgreementUrl(), url);

        Bundle extras = new Bundle();
        extras.putString(WebAty.KEY_URL, url);
        WebAty web = start(WebAty.class, extras);
        WebView page = web.findViewById(R.id.web_wv_content);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // The shadow web view loads no real page, so the title is pushed through the chrome client
        // by hand.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "用户协议");
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.title)).getText().toString());

        boolean[] confirmed = {false};
        // The result's receiver stores what the dialog confirms in a one-element array the lambda
        // can write to.
        JsResult result = new JsResult(done -> confirmed[0] = done.getResult());
        // A true return means the client handles the alert itself by showing its own dialog.
        assertTrue(shadowOf(page).getWebChromeClient().onJsAlert(page, url, "已阅读", result));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("已阅读", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.findViewById(android.R.id.button1).performClick();
        settle();
        assertTrue(confirmed[0]);

        String[] entered = {null};
        JsPromptResult prompt = new JsPromptResult(done -> entered[0] = ((JsPromptResult) done).getStringResult());
        assertTrue(shadowOf(page).getWebChromeClient().onJsPrompt(page, url, "称呼", "小明", prompt));
        Dialog asked = ShadowDialog.getLatestDialog();
        ArrayList<View> field = new ArrayList<>();
        // The prompt's input field is found by its default text rather than by an id.
        asked.getWindow().getDecorView().findViewsWithText(field, "小明", View.FIND_VIEWS_WITH_TEXT);
        ((EditText) field.get(0)).setText("小红");
        asked.findViewById(android.R.id.button1).performClick();
        // Settling lets the click's handling reach the prompt result before it is read.
        settle();
        assertEquals("小红", entered[0]);
    }

    @Test
    public void protocolScreenOpens() {
        assertNotNull(start(ProtocolAty.class, null).findViewById(R.id.protocol_wv_content));
    }
}
