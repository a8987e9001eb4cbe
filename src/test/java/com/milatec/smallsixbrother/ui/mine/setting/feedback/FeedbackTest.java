/*
 * Sends feedback without login. An empty idea is refused with a toast showing the idea field's
 * hint. A filled idea with a contact is stored on the server, and the screen closes after a
 * thank-you toast.
 */
package com.milatec.smallsixbrother.ui.mine.setting.feedback;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.mine.MineTestBase;

import org.junit.Test;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Feedback needs its content and is stored with the contact. */
public class FeedbackTest extends MineTestBase {

    @Test
    public void feedbackIsSentWithItsContact() {
        FeedbackAty feedback = start(FeedbackAty.class, null);
        click(feedback, R.id.feedback_tv_confirm);
        // The empty-content toast matches the idea field's hint, so the test follows whatever hint
        // the layout sets.
        waitForToast(((EditText) feedback.findViewById(R.id.feedback_edt_idea)).getHint().toString());
        assertFalse(feedback.isFinishing());

        type(feedback, R.id.feedback_edt_idea, "希望增加夜宵");
        type(feedback, R.id.feedback_edt_contact, "13900000000");
        click(feedback, R.id.feedback_tv_confirm);
        waitForToast("感谢您的反馈");
        waitUntil(feedback::isFinishing);
        // Entry 0 is read because this test adds the only feedback to the server's list.
        JsonObject stored = ShopState.data(server).getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("希望增加夜宵", stored.get("content").getAsString());
        assertEquals("13900000000", stored.get("contact").getAsString());
    }
}
