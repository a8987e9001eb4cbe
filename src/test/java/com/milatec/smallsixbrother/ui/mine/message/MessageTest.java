/*
 * Covers the member's message centre: the list loads, a row opens its details, and mark-all-read
 * clears the unread dots. A long-pressed row is then deleted. The static helpers rows and open are
 * shared with MessagePagingTest. The details screen is built by hand from the intent the list
 * records, because Robolectric records started activities rather than launching them.
 */
package com.milatec.smallsixbrother.ui.mine.message;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.system.MsgListBean;
import com.milatec.smallsixbrother.ui.mine.MineTestBase;
import com.milatec.smallsixbrother.ui.mine.message.adt.MessageAdt;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The message centre: reading, marking all read, deleting. */
public class MessageTest extends MineTestBase {

    /**
     * This casts to MessageAdt, so it only works on the message list. Any other adapter throws
     * ClassCastException.
     */
    static List<MsgListBean.ListBean> rows(RecyclerView list) {
        return ((MessageAdt) list.getAdapter()).getData();
    }

    static MessageAty open() {
        // The message list belongs to a member, so login must come before the screen starts.
        login();
        return start(MessageAty.class, null);
    }

    @Test
    public void messagesOpenGetReadAndADeletedOneIsGone() {
        MessageAty messages = open();
        RecyclerView list = messages.findViewById(R.id.message_rv_content);
        // The server's default state holds two messages.
        waitUntil(() -> rows(list).size() == 2);
        assertEquals("会员日", text(row(list, 0), R.id.message_tv_subject));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.message_view_unread).getVisibility());

        clickRow(list, 0);
        Intent intent = nextStarted();
        // The first row carries message id 2, and that id is the only extra the details screen is
        // given.
        assertEquals("2", intent.getStringExtra(MessageDetailsAty.KEY_HOME_MSG_ID));
        MessageDetailsAty details = Robolectric.buildActivity(MessageDetailsAty.class, intent).setup().get();
        waitUntil(() -> text(details, R.id.message_details_tv_title).equals("会员日"));
        assertEquals("2026-12-10 09:00", text(details, R.id.message_details_tv_time));

        shadowOf(messages).clickMenuItem(R.id.menu_all_read);
        waitForToast("已全部标为已读");
        // The assertion waits on row data, not views, because the list reloads after the
        // mark-all-read request.
        waitUntil(() -> "1".equals(rows(list).get(1).getStatus()));
        // GONE, not INVISIBLE, is what the read layout uses for the unread dot.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.message_view_unread).getVisibility());

        row(list, 1).performLongClick();
        // The delete is only sent after the dialog tagged "hint" is confirmed.
        confirm(messages, "hint");
        waitForToast("删除成功");
        waitUntil(() -> rows(list).size() == 1);
        // Deleting row 1 leaves the message with id 2 as the only row.
        assertEquals("2", rows(list).get(0).getHome_msg_id());
        // Gone for this member on the server too: a new list no longer has it.
        MessageAty again = start(MessageAty.class, null);
        RecyclerView newList = again.findViewById(R.id.message_rv_content);
        waitUntil(() -> rows(newList).size() == 1);
    }
}
