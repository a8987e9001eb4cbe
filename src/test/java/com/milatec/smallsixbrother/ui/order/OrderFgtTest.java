/*
 * Drives the orders tab of MainAty against orders that OrderDesk places, pays and ages on the
 * server, and checks the paged list, each row's buttons, the latest-order bar and the order
 * polling. Each test starts with an empty desk, sets up its orders and then calls openOrders,
 * which logs in, builds MainAty, switches to the tab and waits for the first page. Counts come
 * from the adapter's data, while row reads a bound view holder, so row only works for positions
 * that are laid out. Confirmation dialogs are looked up by the tag "hint" in the orders fragment's
 * child fragment manager.
 */
package com.milatec.smallsixbrother.ui.order;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.order_info.OrderListBean;
import com.milatec.smallsixbrother.bean.system.LatelyBean;
import com.milatec.smallsixbrother.order_info.OrderInfoListener;
import com.milatec.smallsixbrother.order_info.OrderInfoObserver;
import com.milatec.smallsixbrother.ui.MainAty;
import com.milatec.smallsixbrother.ui.order.adt.OrderAdt;
import com.milatec.smallsixbrother.ui.order.details.OrderDetailsAty;
import com.milatec.smallsixbrother.ui.payment.PaymentAty;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shopserver.OrderDesk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The orders tab: the list by status and page, its rows, their buttons and the latest-order bar. */
public class OrderFgtTest extends AppTestBase {

    /**
     * Set by openOrders; every helper below reads it, so none of them can run before openOrders.
     */
    private MainAty main;

    private RecyclerView list() {
        return main.findViewById(R.id.order_rv_content);
    }

    private List<OrderListBean.ListBean> rows() {
        // Returns the OrderAdt's backing data, so its size counts every loaded row, including rows
        // scrolled off screen.
        return ((OrderAdt) list().getAdapter()).getData();
    }

    private View row(int position, int id) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // throws there; an id of 0 means the whole row rather than one of its views.
        View row = list().findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    private Fragment orders() {
        // The orders fragment is registered under its class name as tag, so this is null until the
        // tab has been shown.
        return main.getSupportFragmentManager().findFragmentByTag(OrderFgt.class.getName());
    }

    /** Lets a load-more that the last row started be answered, as a user waits for it before switching tabs. */
    private void loadMoreAnswered() {
        settle();
        // settle first lets the load-more request go out; waiting on the adapter's loading flag
        // then keeps that reply from arriving after the next tab is selected.
        waitUntil(() -> !((OrderAdt) list().getAdapter()).isLoading());
    }

    @Before
    public void noOrders() {
        // Clearing before each test means the counts asserted below include only the orders that
        // test placed.
        OrderDesk.clear(server);
    }

    /** Logs in and opens the orders tab on its first page. */
    private void openOrders() {
        login();
        main = Robolectric.buildActivity(MainAty.class).setup().get();
        click(main, R.id.main_tv_order);
        // The wait only ends once a row has loaded, so each test must place at least one order
        // before calling this.
        waitUntil(() -> !rows().isEmpty());
    }

    @Test
    public void tabsListTheirStatusTenOrdersAPage() {
        // The paid order is placed first and so is oldest; with the eleven unpaid orders there are
        // twelve, ten on page one and two on page two, with the paid one last at index 11.
        String paid = OrderDesk.place(server, "1");
        OrderDesk.pay(server, "1", paid);
        for (int i = 0; i < 11; i++) {
            OrderDesk.place(server, "1");
        }
        openOrders();
        assertEquals(10, rows().size());
        // Scrolling to the end of the first page makes the adapter ask for page two.
        list().scrollToPosition(10);
        waitUntil(() -> rows().size() == 12);
        assertEquals(paid, rows().get(11).getOrder_id());
        loadMoreAnswered();

        // Only the one paid order is listed here, and its row hides the passive button.
        click(main, R.id.order_tv_await_dispatching);
        waitUntil(() -> rows().size() == 1);
        assertEquals("待配送", ((TextView) row(0, R.id.order_tv_status)).getText().toString());
        assertEquals(View.GONE, row(0, R.id.order_tv_passive).getVisibility());
        loadMoreAnswered();
        click(main, R.id.order_tv_await_payment);
        // Eleven orders are unpaid, but only the first page of ten loads.
        waitUntil(() -> rows().size() == 10);
        assertEquals(main.getString(R.string.str_cancel_order), ((TextView) row(0, R.id.order_tv_passive)).getText().toString());
        assertEquals(main.getString(R.string.str_immediately_payment), ((TextView) row(0, R.id.order_tv_positive)).getText().toString());

        // The latest-order bar shows the newest order in progress and opens it.
        waitUntil(() -> main.findViewById(R.id.order_include_lately).getVisibility() == View.VISIBLE);
        // The bar shows the newest order in progress, which is the first row of this tab, so
        // clicking it must start OrderDetailsAty with that row's id.
        assertEquals("订单待支付，请尽快完成支付", text(main, R.id.lately_tv_horseman_status));
        main.findViewById(R.id.order_include_lately).performClick();
        assertEquals(rows().get(0).getOrder_id(), nextStarted().getStringExtra(OrderDetailsAty.KEY_ORDER_ID));
    }

    @Test
    public void aTappedRowOpensItsDetailsAndStaysListed() {
        OrderDesk.place(server, "1");
        String newest = OrderDesk.place(server, "1");
        openOrders();
        List<String> shown = shownCodes();
        // The newest order is listed first, so row 0 holds it.
        row(0, 0).performClick();
        assertEquals(newest, nextStarted().getStringExtra(OrderDetailsAty.KEY_ORDER_ID));
        // Idling the main looper for a second lets any refresh started by the click run before the
        // shown codes are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(shown, shownCodes());
    }

    private List<String> shownCodes() {
        List<String> codes = new ArrayList<>();
        // Reads the attached child views rather than the adapter, so this reflects what is on
        // screen; children without a code view are skipped.
        for (int i = 0; i < list().getChildCount(); i++) {
            TextView code = list().getChildAt(i).findViewById(R.id.order_tv_code);
            if (code != null) {
                codes.add(code.getText().toString());
            }
        }
        return codes;
    }

    @Test
    public void deleteRemovesADoneOrderAndARefusalReachesTheUser() {
        String finished = OrderDesk.place(server, "1");
        OrderDesk.pay(server, "1", finished);
        // Paying and then advancing time by 30 moves this order to the done state that offers
        // delete.
        OrderDesk.passTime(server, finished, 30);
        String cancelled = OrderDesk.place(server, "1");
        // The status is set to "11" directly on the server's order; being newer, this cancelled
        // order becomes row 0.
        OrderDesk.order(server, cancelled).addProperty("status", "11");
        openOrders();
        assertEquals(main.getString(R.string.str_delete_order), ((TextView) row(0, R.id.order_tv_passive)).getText().toString());
        row(0, R.id.order_tv_passive).performClick();
        confirmHint();
        // After the delete, only the finished order is left.
        waitUntil(() -> rows().size() == 1);
        assertEquals(finished, rows().get(0).getOrder_id());

        // Meanwhile the member applied for a refund elsewhere: the stale row's delete is refused.
        OrderDesk.call(server, "OrderInfo/applyRefund", "m_id", "1", "order_id", finished, "refund_reason_id", "1");
        // The list was not reloaded, so the row still offers delete; the server refuses it and the
        // toast carries its message.
        row(0, R.id.order_tv_passive).performClick();
        confirmHint();
        waitForToast("只能删除已完成、已取消或已退款的订单");
    }

    private void confirmHint() {
        // The hint dialog lives in the orders fragment's child fragment manager, not the
        // activity's, and is added asynchronously, hence the wait.
        waitUntil(() -> orders().getChildFragmentManager().findFragmentByTag("hint") != null);
        DialogFragment hint = (DialogFragment) orders().getChildFragmentManager().findFragmentByTag("hint");
        hint.getDialog().findViewById(R.id.hint_tv_confirm).performClick();
    }

    @Test
    public void payNowOpensThePaymentOfTheOrder() {
        String unpaid = OrderDesk.place(server, "1");
        openOrders();
        // The positive button of an unpaid row starts PaymentAty with the order type, the order id
        // and the amount as the server holds it.
        row(0, R.id.order_tv_positive).performClick();
        Intent payment = nextStarted();
        assertEquals(PaymentAty.class.getName(), payment.getComponent().getClassName());
        assertEquals("1", payment.getStringExtra("orderType"));
        assertEquals(unpaid, payment.getStringExtra("orderId"));
        assertEquals(OrderDesk.order(server, unpaid).get("pay_amounts").getAsString(), payment.getStringExtra("paymentSum"));
    }

    @Test
    public void stoppedPollingIgnoresTheReplyInFlight() {
        OrderDesk.place(server, "1");
        login();
        List<LatelyBean> told = new ArrayList<>();
        OrderInfoListener listener = told::add;
        // Stopping right after starting can leave a poll request in flight; the listener is added
        // after stop, so any reply or later poll that reached listeners would show up in told.
        OrderInfoObserver.getInstance().start();
        OrderInfoObserver.getInstance().stop();
        OrderInfoObserver.getInstance().addOrderInfoListener(listener);
        try {
            settle();
            // Idling 31 seconds gives any scheduled poll time to fire; told must stay empty.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            settle();
            assertEquals(0, told.size());
        } finally {
            // OrderInfoObserver is a single shared instance, so the listener is removed even if
            // the assertion fails.
            OrderInfoObserver.getInstance().removeOrderInfoListener(listener);
        }
    }
}
