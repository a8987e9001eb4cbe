/*
 * Follows one refund application from OrderDetailsAty through ApplyRefundAty and back on a paid
 * order. The details offer the refund menu item, the refund screen submits the second reason with
 * typed text, and when the details resume they show the refund and hide the menu item. A second
 * application for the same order is answered by a toast while that screen stays open.
 */
package com.milatec.smallsixbrother.ui.order.apply_refund;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.order.details.OrderDetailsAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import shopserver.OrderDesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A refund applied for from the order's details, as the details then show it. */
public class ApplyRefundTest extends AppTestBase {

    @Test
    public void aRefundAppliedForShowsOnTheDetailsAndIsNotTakenTwice() {
        login();
        String id = OrderDesk.place(server, "1");
        OrderDesk.pay(server, "1", id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsAty.class).putExtra(OrderDetailsAty.KEY_ORDER_ID, id);
        // Kept as a controller so the details' lifecycle can be driven by hand around the refund
        // screen.
        ActivityController<OrderDetailsAty> details = Robolectric.buildActivity(OrderDetailsAty.class, intent).setup();
        waitUntil(() -> "待配送".equals(text(details.get(), R.id.order_details_tv_status)));
        assertTrue(shadowOf(details.get()).getOptionsMenu().findItem(R.id.menu_apply_refund).isVisible());
        shadowOf(details.get()).clickMenuItem(R.id.menu_apply_refund);
        Intent apply = nextStarted();
        assertEquals(ApplyRefundAty.class.getName(), apply.getComponent().getClassName());

        // The details are paused and stopped as if covered by the refund screen, so that
        // restarting them later makes them load again.
        details.pause().stop();
        ApplyRefundAty refund = Robolectric.buildActivity(ApplyRefundAty.class, apply).setup().get();
        RecyclerView reasons = refund.findViewById(R.id.apply_refund_edt_shortcut);
        waitUntil(() -> reasons.getAdapter().getItemCount() == 4);
        // The first reason starts selected, so clicking position 1 changes the choice.
        assertTrue(reasons.findViewHolderForAdapterPosition(0).itemView.isSelected());
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        type(refund, R.id.apply_refund_edt_input, "少送了一份");
        click(refund, R.id.apply_refund_tv_confirm);
        waitForToast("退款申请已提交，请等待商家处理");
        assertTrue(refund.isFinishing());

        details.restart().start().resume();
        waitUntil(() -> refund.getString(R.string.str_applying_for_refund).equals(text(details.get(), R.id.order_details_tv_refund_status)));
        // The shown reason is the chosen reason's title joined with the typed text by a colon.
        assertEquals("商品有质量问题：少送了一份", text(details.get(), R.id.order_details_tv_refund_reason));
        assertFalse(shadowOf(details.get()).getOptionsMenu().findItem(R.id.menu_apply_refund).isVisible());

        // Reuses the same intent, so this second screen applies for the same order; the server
        // refuses and the screen does not finish.
        ApplyRefundAty again = Robolectric.buildActivity(ApplyRefundAty.class, apply).setup().get();
        waitUntil(() -> ((RecyclerView) again.findViewById(R.id.apply_refund_edt_shortcut)).getAdapter().getItemCount() == 4);
        click(again, R.id.apply_refund_tv_confirm);
        waitForToast("退款申请已提交，请耐心等待");
        assertFalse(again.isFinishing());
    }
}
