/*
 * Opens the FAQ list, which needs no login, and checks its three questions. Tapping the second
 * question must start the details screen with that question's id. The details screen is built from
 * that intent and must show the title and the answer, loaded as HTML data into a WebView.
 */
package com.milatec.smallsixbrother.ui.mine.setting.faq;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.mine.MineTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The FAQ list and an answer. */
public class FAQTest extends MineTestBase {

    @Test
    public void questionsOpenTheirAnswers() {
        FAQAty faq = start(FAQAty.class, null);
        RecyclerView list = faq.findViewById(R.id.faq_rv_content);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        clickRow(list, 1);
        Intent intent = nextStarted();
        // Row 1 carries question id 2, and that id is the only extra the details screen is given.
        assertEquals("2", intent.getStringExtra(FAQDetailsAty.KEY_F_ID));

        FAQDetailsAty details = Robolectric.buildActivity(FAQDetailsAty.class, intent).setup().get();
        waitUntil(() -> text(details, R.id.faq_details_tv_title).equals("红包怎么使用？"));
        WebView answer = details.findViewById(R.id.faq_details_tv_content);
        // The answer goes through loadDataWithBaseURL, so its text is read from Robolectric's
        // record of that call.
        assertTrue(shadowOf(answer).getLastLoadDataWithBaseURL().data.contains("确认订单页"));
    }
}
