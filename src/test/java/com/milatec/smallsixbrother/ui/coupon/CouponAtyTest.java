/*
 * Robolectric tests of the coupon centre, driven through the base class's login, start, click and
 * wait helpers against the shop server. One test opens the centre twice so that the older list
 * still offers a coupon after the newer one has claimed it. That shows a second claim is refused
 * by the server, not merely hidden by the list. The other test checks that without a login the
 * centre finishes itself at once.
 */
package com.milatec.smallsixbrother.ui.coupon;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The redemption centre, which nothing starts, still lists and hands out coupons, once each. */
public class CouponAtyTest extends AppTestBase {

    /**
     * Waits until a view is laid out for every adapter item and at least one exists, so row counts
     * and clicks see the whole list rather than a partly bound one.
     */
    private static RecyclerView rows(CouponAty centre) {
        RecyclerView rows = centre.findViewById(R.id.coupon_rv_content);
        waitUntil(() -> rows.getChildCount() == rows.getAdapter().getItemCount() && rows.getChildCount() > 0);
        return rows;
    }

    @Test
    public void aCouponIsReceivedOnceOnly() {
        login();
        // Loaded first and kept, so it still shows the coupon after the second screen has claimed
        // it.
        CouponAty stale = start(CouponAty.class, null);
        rows(stale);
        CouponAty centre = start(CouponAty.class, null);
        RecyclerView rows = rows(centre);
        assertEquals(2, rows.getChildCount());
        assertEquals("¥5.00", text(centre, R.id.coupon_tv_sum));
        assertEquals("新人红包", text(centre, R.id.coupon_tv_name));
        assertEquals("满20元可用", text(centre, R.id.coupon_tv_use_conditions));
        assertEquals("2030.12.31", text(centre, R.id.coupon_tv_validity));

        click(centre, R.id.coupon_tv_claim);
        waitForToast("领取成功");
        // The newer screen drops the claimed coupon from its adapter, so its item count goes from
        // 2 to 1.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);

        // A list loaded before still offers it: the server refuses it the second time.
        click(stale, R.id.coupon_tv_claim);
        waitForToast("您已领取过该优惠券");
    }

    @Test
    public void loggedOutTheCentreCloses() {
        // isFinishing is already true straight after start, so the screen ends itself during
        // creation when no member is logged in.
        assertTrue(start(CouponAty.class, null).isFinishing());
    }
}
