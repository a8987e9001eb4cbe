/*
 * Checks that a refresh after a failed load-more starts the message list over instead of adding to
 * it. Ten extra messages go into the shared server state so the list has a second page. The member
 * is refused while that page loads, then let back in. A mark-all-read then reloads the list, which
 * must have no duplicate ids and must page on normally.
 */
package com.milatec.smallsixbrother.ui.mine.message;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.system.MsgListBean;
import com.milatec.smallsixbrother.ui.mine.MineTestBase;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import shopserver.ShopState;

import static com.milatec.smallsixbrother.ui.mine.message.MessageTest.open;
import static com.milatec.smallsixbrother.ui.mine.message.MessageTest.rows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message list's paging. */
public class MessagePagingTest extends MineTestBase {

    @Test
    public void aRefreshAfterAFailedLoadMoreReplacesTheList() {
        // Ids 10 to 19 add ten messages to the two the server already holds, which makes twelve in
        // all. A first page of ten then leaves two for the next page.
        for (int i = 10; i < 20; i++) {
            JsonObject message = new JsonObject();
            message.addProperty("home_msg_id", String.valueOf(i));
            message.addProperty("subject", "通知" + i);
            message.addProperty("content", "<p>通知</p>");
            // The loop index also fills the day part of the time, so each seeded message gets its
            // own time.
            message.addProperty("create_time", "2026-11-" + i + " 08:00");
            ShopState.data(server).getAsJsonArray("messages").add(message);
        }
        MessageAty messages = open();
        RecyclerView list = messages.findViewById(R.id.message_rv_content);
        waitUntil(() -> rows(list).size() == 10);
        // The second page fails (the account is refused meanwhile).
        ShopState.member(server, "1").addProperty("status", "0");
        // Asking for position 10, just past the first page of ten, is what brings on the load-more
        // request that is meant to fail here.
        row(list, 10);
        waitForToast("该账号已注销");
        // The status must go back to active before the refresh, or the refresh would be refused as
        // well and nothing would be replaced.
        ShopState.member(server, "1").addProperty("status", "1");

        shadowOf(messages).clickMenuItem(R.id.menu_all_read);
        waitForToast("已全部标为已读");
        // The refreshed rows are read ones.
        waitUntil(() -> "1".equals(rows(list).get(rows(list).size() - 1).getStatus()));
        Set<String> ids = new HashSet<>();
        for (MsgListBean.ListBean bean : rows(list)) {
            // The id is the failure message, so a row added twice by stale paging names itself.
            assertTrue(bean.getHome_msg_id(), ids.add(bean.getHome_msg_id()));
        }
        row(list, 10);
        // Ten seeded plus two original messages give twelve, so the second page now adds exactly
        // the two that are left.
        waitUntil(() -> rows(list).size() == 12);
    }
}
