/*
 * Checks what OrderDetailsAty shows and offers for each order status, using orders that OrderDesk
 * places, pays and ages. details builds the activity and keeps its controller in a field; reload
 * sends that controller through pause, stop, restart, start and resume so the screen fetches
 * again, and showing waits for the status text, so reload and showing need the controller built
 * first. Dialogs are looked up by tag in the activity's fragment manager, "hint" for delete and
 * "cancelOrder" for cancelling. One test replaces the server's getOrderInfo answer through
 * ShopState and restores it in a finally block.
 */
package com.milatec.smallsixbrother.ui.order.details;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import shopserver.OrderDesk;
import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order's details, and what each status of the order offers there. */
public class OrderDetailsTest extends AppTestBase {

    /**
     * Shared by details, reload and showing; each new details call replaces it.
     */
    private ActivityController<OrderDetailsAty> controller;

    @Before
    public void loggedInWithNoOrders() {
        // Every test starts logged in with an empty order desk.
        OrderDesk.clear(server);
        login();
    }

    /** Opens the order's details and waits until they show the status. */
    private OrderDetailsAty details(String orderId, String status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsAty.class).putExtra(OrderDetailsAty.KEY_ORDER_ID, orderId);
        controller = Robolectric.buildActivity(OrderDetailsAty.class, intent).setup();
        return showing(status);
    }

    /** Comes back to the details from another screen: they load again. */
    private OrderDetailsAty reload(String status) {
        controller.pause().stop().restart().start().resume();
        return showing(status);
    }

    private OrderDetailsAty showing(String status) {
        // Data loads asynchronously, so the status text, rather than the lifecycle state, signals
        // that the screen is ready.
        waitUntil(() -> status.equals(text(controller.get(), R.id.order_details_tv_status)));
        return controller.get();
    }

    private static int shown(OrderDetailsAty details, int id) {
        return details.findViewById(id).getVisibility();
    }

    private static boolean refundOffered(OrderDetailsAty details) {
        // Reads the refund item's visibility from the options menu that the activity's shadow
        // holds.
        return shadowOf(details).getOptionsMenu().findItem(R.id.menu_apply_refund).isVisible();
    }

    @Test
    public void anOrderInDispatchShowsItsRiderAndDialsThePhones() {
        String id = OrderDesk.place(server, "1");
        OrderDesk.pay(server, "1", id);
        // Paying and then advancing time by 5 puts the order in dispatch, which shows the map.
        OrderDesk.passTime(server, id, 5);
        OrderDetailsAty details = details(id, "配送中");
        assertEquals(View.VISIBLE, shown(details, R.id.order_details_fralay_map));
        MapView map = details.findViewById(R.id.order_details_mv_map);
        // String.valueOf turns a null marker title into "null" instead of throwing, so markers
        // without a title simply fail the prefix check.
        waitUntil(() -> map.getMap().getMapScreenMarkers().stream().anyMatch(m -> String.valueOf(m.getTitle()).startsWith("距您")));

        click(details, R.id.order_details_tv_deliveryman_phone);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The rider's phone is dialed with ACTION_DIAL, which opens the dialer rather than
        // calling.
        assertEquals("tel:13900000009", dial.getDataString());
        click(details, R.id.order_details_tv_merchant_phone);
        assertEquals(Intent.ACTION_DIAL, nextStarted().getAction());
    }

    @Test
    public void riderPollingWaitsWhileTheScreenIsAwayAndTakesAReplyWithoutARider() throws InterruptedException {
        String id = OrderDesk.place(server, "1");
        OrderDesk.pay(server, "1", id);
        AtomicInteger polls = new AtomicInteger();
        CountDownLatch leave = new CountDownLatch(1);
        // No rider yet; the first reply comes once the screen has been left.
        ShopState.answer(server, "OrderInfo/getOrderInfo", () -> {
            // Counts each getOrderInfo request; await then holds the server's reply until leave is
            // counted down, so the first poll stays unanswered while the screen is left.
            polls.incrementAndGet();
            try {
                leave.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return null;
        });
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsAty.class).putExtra(OrderDetailsAty.KEY_ORDER_ID, id);
            controller = Robolectric.buildActivity(OrderDetailsAty.class, intent).setup();
            waitUntil(() -> polls.get() == 1);
            // The screen is stopped before the first reply is released, so that reply arrives
            // while the screen is away.
            controller.pause().stop();
            leave.countDown();
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            settle();
            // Even after 31 idle seconds no second request came, so polling does not go on while
            // the screen is stopped.
            assertEquals(1, polls.get());

            controller.restart().start().resume();
            showing("待配送");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            // Once resumed, the next 31 seconds bring a second poll.
            waitUntil(() -> polls.get() == 2);
        } finally {
            // Counting down again here frees the blocked server thread if the test fails before
            // the first release.
            leave.countDown();
            ShopState.restore(server);
        }
    }

    @Test
    public void eachStatusOffersItsOwnButtons() {
        String id = OrderDesk.place(server, "1");
        // An unpaid order offers cancel and pay again, and no refund.
        OrderDetailsAty details = details(id, "待付款");
        assertEquals(details.getString(R.string.str_cancel_order), text(details, R.id.order_details_tv_passive));
        assertEquals(details.getString(R.string.str_pay_again), text(details, R.id.order_details_tv_positive));
        assertFalse(refundOffered(details));

        // The status changes on the server only, so reload is needed for the screen to see it.
        OrderDesk.pay(server, "1", id);
        details = reload("待配送");
        assertEquals(View.GONE, shown(details, R.id.order_details_tv_passive));
        assertEquals(View.GONE, shown(details, R.id.order_details_tv_positive));
        assertEquals(View.GONE, shown(details, R.id.order_details_group_console));
        assertTrue(refundOffered(details));

        OrderDesk.passTime(server, id, 5);
        details = reload("配送中");
        assertEquals(View.GONE, shown(details, R.id.order_details_tv_passive));
        assertEquals(View.GONE, shown(details, R.id.order_details_group_console));
        assertTrue(refundOffered(details));

        // Another 30 of time moves the order to done, which offers delete while still offering a
        // refund.
        OrderDesk.passTime(server, id, 30);
        details = reload("已完成");
        assertEquals(details.getString(R.string.str_delete_order), text(details, R.id.order_details_tv_passive));
        assertTrue(refundOffered(details));
        click(details, R.id.order_details_tv_passive);
        waitUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag("hint") != null);
        ((DialogFragment) details.getSupportFragmentManager().findFragmentByTag("hint")).getDialog().findViewById(R.id.hint_tv_confirm).performClick();
        // Confirming the delete finishes the activity, and the server's order is then marked
        // deleted.
        waitUntil(details::isFinishing);
        assertTrue(OrderDesk.order(server, id).has("deleted"));
    }

    @Test
    public void cancelTakesAReasonAndIsRefusedOnceTheOrderIsPaid() {
        // Placed first but opened second, after the other order has been cancelled.
        String paidMeanwhile = OrderDesk.place(server, "1");
        String id = OrderDesk.place(server, "1");
        OrderDetailsAty details = details(id, "待付款");
        Dialog cancel = cancelDialog(details);
        // Confirming with no reason chosen only shows the hint toast and leaves the dialog open.
        cancel.findViewById(R.id.cancel_order_tv_confirm).performClick();
        waitForToast(details.getString(R.string.str_no_select_cancel_order_reason_hint));
        pickFirstReasonAndConfirm(cancel);
        waitForToast("订单已取消");
        showing("已取消");
        assertEquals(details.getString(R.string.str_delete_order), text(details, R.id.order_details_tv_passive));

        details = details(paidMeanwhile, "待付款");
        cancel = cancelDialog(details);
        // The order is paid on the server after the dialog opened, so the screen still treats it
        // as unpaid and the server's refusal comes back as a toast.
        OrderDesk.pay(server, "1", paidMeanwhile);
        pickFirstReasonAndConfirm(cancel);
        waitForToast("只有待付款的订单可以取消");
    }

    private static Dialog cancelDialog(OrderDetailsAty details) {
        click(details, R.id.order_details_tv_passive);
        waitUntil(() -> details.getSupportFragmentManager().findFragmentByTag("cancelOrder") != null);
        Dialog cancel = ((DialogFragment) details.getSupportFragmentManager().findFragmentByTag("cancelOrder")).getDialog();
        RecyclerView reasons = cancel.findViewById(R.id.cancel_order_rv_content);
        // The dialog loads its four reasons asynchronously; clicking a row before then would find
        // no view holder.
        waitUntil(() -> reasons.getAdapter().getItemCount() == 4);
        return cancel;
    }

    private static void pickFirstReasonAndConfirm(Dialog cancel) {
        RecyclerView reasons = cancel.findViewById(R.id.cancel_order_rv_content);
        reasons.findViewHolderForAdapterPosition(0).itemView.performClick();
        cancel.findViewById(R.id.cancel_order_tv_confirm).performClick();
    }
}
