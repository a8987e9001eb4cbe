/*
 * Drives the VIP tab of the main screen. Choosing a plan or a recharge and paying starts the
 * payment screen with the order's type and sum. A paid plan shows a new end date once the tab
 * reloads, a reload drops the choice so paying only toasts again, and an order reply without data
 * starts nothing. The controller field lets comeBack cycle the same activity that vipTab built.
 */
package com.milatec.smallsixbrother.ui.vip;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.MainAty;
import com.milatec.smallsixbrother.ui.payment.PaymentAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import shopserver.PayState;
import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The VIP tab, its plans and recharges, on to payment. */
public class VipFgtTest extends AppTestBase {

    /**
     * Set by vipTab; comeBack uses it, so vipTab must run first in each test.
     */
    private ActivityController<MainAty> controller;

    /** The main screen on its VIP tab, logged in, once the page has loaded. */
    private MainAty vipTab() {
        login();
        controller = Robolectric.buildActivity(MainAty.class).setup();
        MainAty main = controller.get();
        click(main, R.id.main_tv_vip);
        // The first plan option being laid out signals that the page's data has arrived.
        waitUntil(() -> option(main, R.id.vip_rv_payment_option, 0) != null);
        return main;
    }

    private static View option(MainAty main, int list, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) main.findViewById(list)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Taps the option once its list has laid it out. */
    private static void choose(MainAty main, int list, int position) {
        waitUntil(() -> option(main, list, position) != null);
        option(main, list, position).performClick();
    }

    /** Leaves the tab for another screen and comes back: the page reloads. */
    private void comeBack(MainAty main) {
        // Cycling through stop and restart brings the tab back to the foreground, which reloads
        // its page.
        controller.pause().stop().restart().resume();
        // The reloaded options come unchosen.
        waitUntil(() -> option(main, R.id.vip_rv_payment_option, 1) != null && !option(main, R.id.vip_rv_payment_option, 1).isSelected()
                && option(main, R.id.vip_rv_recharge_option, 1) != null && !option(main, R.id.vip_rv_recharge_option, 1).isSelected());
    }

    @Test
    public void aPaidPlanMakesTheMemberASuperMember() throws Exception {
        MainAty main = vipTab();
        assertEquals(main.getString(R.string.str_no_open_vip_hint), text(main, R.id.vip_tv_indate));
        choose(main, R.id.vip_rv_payment_option, 1);
        click(main, R.id.vip_cv_payment);
        Intent payment = started(PaymentAty.class);
        assertEquals("3", payment.getStringExtra("orderType"));
        assertEquals("40.00", payment.getStringExtra("paymentSum"));

        // Marks the order paid on the server side, as a finished payment would, before the tab is
        // left and reloaded.
        PayState.paid(server, PayState.order(server, payment.getStringExtra("orderId")));
        comeBack(main);
        // The plan at position 1 is expected to run for three months from today, and the shown
        // date ends with that day in ISO form.
        String until = java.time.LocalDate.now().plusMonths(3).toString();
        assertTrue(text(main, R.id.vip_tv_indate).endsWith(until));
        assertEquals(View.VISIBLE, main.findViewById(R.id.vip_iv_icon).getVisibility());
    }

    @Test
    public void payingNeedsAChoiceAgainAfterARefresh() {
        MainAty main = vipTab();
        String chooseHint = main.getString(R.string.str_on_select_open_up_hint);
        click(main, R.id.vip_cv_payment);
        waitForToast(chooseHint);

        // A recharge and a plan exclude each other: the last tapped is bought.
        choose(main, R.id.vip_rv_payment_option, 1);
        choose(main, R.id.vip_rv_recharge_option, 1);
        waitUntil(() -> option(main, R.id.vip_rv_payment_option, 1) != null);
        // Tapping the recharge clears the plan's selection, so the order placed next is the
        // recharge's type 2 for 200.00.
        assertFalse(option(main, R.id.vip_rv_payment_option, 1).isSelected());
        click(main, R.id.vip_cv_payment);
        Intent payment = started(PaymentAty.class);
        assertEquals("2", payment.getStringExtra("orderType"));
        assertEquals("200.00", payment.getStringExtra("paymentSum"));

        comeBack(main);
        // Clears earlier toasts so the wait below sees a new hint, not the one shown at the start
        // of the test.
        ShadowToast.reset();
        click(main, R.id.vip_cv_payment);
        waitForToast(chooseHint);
        settle();
        assertNull(nextStarted());
    }

    @Test
    public void aPlanOrderAnsweredWithoutDataOpensNoPayment() {
        MainAty main = vipTab();
        // The plan-ordering endpoint now answers without data; the finally block restores the
        // normal answers even when an assertion fails.
        ShopState.answer(server, "Center/openSuperMember", () -> null);
        try {
            while (nextStarted() != null) ;
            choose(main, R.id.vip_rv_payment_option, 1);
            click(main, R.id.vip_cv_payment);
            settle();
            assertNull(nextStarted());
        } finally {
            ShopState.restore(server);
        }
    }

    /** Waits for the app to start the screen; other starts in between are passed over. */
    private static Intent started(Class<?> screen) {
        // A one-element array lets the lambda store the match, since a lambda cannot assign a
        // local variable.
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            // Each poll drains starts until the wanted screen is found; starts seen before it are
            // discarded, and any after it stay queued.
            for (Intent next = nextStarted(); next != null && found[0] == null; next = nextStarted()) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
