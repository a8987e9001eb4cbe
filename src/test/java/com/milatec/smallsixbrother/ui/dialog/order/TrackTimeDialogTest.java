/*
 * A single Robolectric test of the order track dialog. It places and pays an order for member 1 on
 * the shop server, moves the order's time on by 5 and waits for the details screen to show "配送中".
 * Tapping the header shows TrackTimeDialog under the tag "hint", whose list must hold three steps,
 * the last being the rider's pickup. A second dialog, built with no arguments and shown directly,
 * must remove itself without showing any toast.
 */
package com.milatec.smallsixbrother.ui.dialog.order;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.order.details.OrderDetailsAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.OrderDesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The order's track (a tap on the details' header): its steps so far, and no request without an order. */
public class TrackTimeDialogTest extends AppTestBase {

    @Test
    public void showsTheStepsSoFarAndAsksNothingWithoutAnOrder() {
        login();
        String id = OrderDesk.place(server, "1");
        OrderDesk.pay(server, "1", id);
        OrderDesk.passTime(server, id, 5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsAty.class).putExtra(OrderDetailsAty.KEY_ORDER_ID, id);
        OrderDetailsAty host = Robolectric.buildActivity(OrderDetailsAty.class, intent).setup().get();
        // Waiting for the status means the details have loaded before the header is tapped.
        waitUntil(() -> "配送中".equals(text(host, R.id.order_details_tv_status)));

        click(host, R.id.order_details_iv_head_bg);
        waitUntil(() -> host.getSupportFragmentManager().findFragmentByTag("hint") != null);
        Dialog dialog = ((TrackTimeDialog) host.getSupportFragmentManager().findFragmentByTag("hint")).getDialog();
        RecyclerView steps = dialog.findViewById(R.id.track_time_rv_content);
        waitUntil(() -> steps.getAdapter().getItemCount() == 3);
        // Position 2 is the third and last step, which holds the latest event.
        TextView last = steps.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.track_time_tv_event);
        assertEquals("骑手已取货", last.getText().toString());

        // Clears the toasts recorded so far, so the zero count below only counts what the
        // argument-less dialog shows.
        ShadowToast.reset();
        TrackTimeDialog none = new TrackTimeDialog();
        none.show(host.getSupportFragmentManager(), "none");
        settle();
        // After settling it is no longer added and no toast has appeared, which is how the test
        // tells that nothing was asked for.
        assertFalse(none.isAdded());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
