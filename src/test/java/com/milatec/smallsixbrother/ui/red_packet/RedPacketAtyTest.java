/*
 * Logs in, opens the coupon centre with no extras and checks the first of its two rows. It then
 * receives that coupon and checks that the list drops to one row, now headed by the other coupon.
 */
package com.milatec.smallsixbrother.ui.red_packet;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The coupon centre (a banner of rule 4 opens it, with no extras); a received coupon leaves it. */
public class RedPacketAtyTest extends AppTestBase {

    @Test
    public void aBannerOpensTheCentreAndACouponIsReceived() {
        login();
        RedPacketAty centre = start(RedPacketAty.class, null);
        RecyclerView rows = centre.findViewById(R.id.red_packet_rv_content);
        // Both the adapter count and the laid-out child count are awaited, so the id lookups below
        // read a row that is bound and attached; a lookup by id reads the first row.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() == 2);
        assertEquals("新人红包", text(centre, R.id.red_packet_tv_name));
        assertEquals("满20元可用", text(centre, R.id.red_packet_tv_use_restrict));
        assertEquals("2026.01.01-2030.12.31", text(centre, R.id.red_packet_tv_indate));
        assertEquals("5.00", text(centre, R.id.red_packet_tv_sum));

        click(centre, R.id.red_packet_tv_receive);
        waitForToast("领取成功");
        // The adapter shrinks first; the separate wait on the child count lets the layout drop the
        // received row before the remaining row's name is read.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("满减红包", text(centre, R.id.red_packet_tv_name));
    }
}
