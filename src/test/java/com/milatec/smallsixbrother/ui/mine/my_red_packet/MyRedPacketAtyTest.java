/*
 * Seeds three member coupons with mixed statuses, then checks how the coupon screen groups them.
 * The screen's grouping decides the row order, not the order the coupons were seeded in. The test
 * then taps the usable coupon, which must lead back to the main screen.
 */
package com.milatec.smallsixbrother.ui.mine.my_red_packet;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.MainAty;

import org.junit.Test;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;

/** The member's coupons, usable ones first, then used and overdue ones; a tap goes shopping. */
public class MyRedPacketAtyTest extends AppTestBase {

    /**
     * Builds a received-coupon record with the member coupon id, the coupon definition id and the
     * status. The coupon definition supplies the name and dates shown.
     */
    private static JsonObject received(String mCpnId, String cpnId, String status) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("m_cpn_id", mCpnId);
        coupon.addProperty("cpn_id", cpnId);
        coupon.addProperty("status", status);
        return coupon;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so this
     * is only called once all rows are on screen.
     */
    private static String rowText(RecyclerView rows, int position, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void myCouponsInTheirGroups() {
        JsonArray coupons = new JsonArray();
        // Seeding order is 11, 12, 13, but coupon 13 is expected in row 0 as the usable one, so
        // the rows prove grouping and not insertion order.
        coupons.add(received("11", "2", "2"));
        coupons.add(received("12", "3", "1"));
        coupons.add(received("13", "1", "1"));
        ShopState.member(server, "1").add("coupons", coupons);
        login();

        MyRedPacketAty mine = start(MyRedPacketAty.class, null);
        RecyclerView rows = mine.findViewById(R.id.my_red_packet_rv_content);
        // Waiting for three child views, not just three data items, ensures all three holders
        // exist for rowText.
        waitUntil(() -> rows.getChildCount() == 3);
        assertEquals("新人红包", rowText(rows, 0, R.id.red_packet_tv_name));
        assertEquals("立即使用", rowText(rows, 0, R.id.red_packet_tv_receive));
        assertEquals("满减红包", rowText(rows, 1, R.id.red_packet_tv_name));
        assertEquals("不可用", rowText(rows, 1, R.id.red_packet_tv_receive));
        assertEquals("2026.01.01-2026.06.30", rowText(rows, 2, R.id.red_packet_tv_indate));
        assertEquals("不可用", rowText(rows, 2, R.id.red_packet_tv_receive));

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Only the usable row was tapped, and its action opens MainAty for shopping.
        assertEquals(MainAty.class.getName(), nextStarted().getComponent().getClassName());
    }
}
