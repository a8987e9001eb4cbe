/*
 * Recharges the member's balance through RechargeAty on a freshly started server. recharge logs
 * in, opens the screen and waits for its three set meals. One test picks the first meal and pays
 * with the default method, which ends unpaid. The other types a sum, picks WeChat and uses
 * payWhileAway to mark the payment request paid on the server before the app asks about it, so the
 * result screen reports the credited amount and links to MyAccountAty.
 */
package com.milatec.smallsixbrother.ui.payment;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.confirm_order.ConfirmOrderTest;
import com.milatec.smallsixbrother.ui.mine.my_account.MyAccountAty;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import shopserver.PayState;
import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recharging the balance; the payment platforms pay nothing here unless the test pays. */
public class RechargeTest extends AppTestBase {

    @Before
    public void freshShop() throws Exception {
        // Each test starts from the state startShop sets up, not from an earlier test's orders and
        // balance.
        server.stop();
        startShop();
    }

    private static RechargeAty recharge() {
        login();
        RechargeAty recharge = start(RechargeAty.class, null);
        RecyclerView meals = recharge.findViewById(R.id.recharge_tv_set_meal);
        // The meals load asynchronously; the tests click the first one, so it must be bound.
        waitUntil(() -> meals.getAdapter().getItemCount() == 3);
        return recharge;
    }

    @Test
    public void rechargeByAlipayEndsUnpaid() {
        RechargeAty recharge = recharge();
        assertEquals("充值金额仅限本店消费，不可提现", text(recharge, R.id.recharge_tv_hint));
        click(recharge, R.id.recharge_tv_payment);
        // Paying with neither a meal picked nor a sum typed only shows the input hint.
        waitForToast(recharge.getString(R.string.str_on_input_recharge_sum_hint));
        RecyclerView meals = recharge.findViewById(R.id.recharge_tv_set_meal);
        meals.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(recharge, R.id.recharge_tv_payment);

        RechargeResultAty result = ConfirmOrderTest.follow(RechargeResultAty.class);
        assertEquals(recharge.getString(R.string.str_recharge_fail), result.getTitle().toString());
        assertEquals("订单未支付", text(result, R.id.recharge_result_tv_hint));
        assertEquals(View.GONE, result.findViewById(R.id.recharge_result_tv_more_function).getVisibility());
        // The order created for the first meal asks 100.00, and the balance reads 100.00 after the
        // unpaid result.
        assertEquals("100.00", PayState.order(server, null).get("pay_amounts").getAsString());
        assertEquals("100.00", ShopState.member(server, "1").get("balance").getAsString());
    }

    @Test
    public void aRechargePaidInWechatIsCreditedWithItsGive() throws Exception {
        RechargeAty recharge = recharge();
        // A sum of 0 is refused before any order is made.
        type(recharge, R.id.recharge_edt_sum, "0");
        click(recharge, R.id.recharge_tv_payment);
        waitForToast("请输入正确的充值金额");
        type(recharge, R.id.recharge_edt_sum, "150");
        click(recharge, R.id.recharge_tv_wechat);
        click(recharge, R.id.recharge_tv_payment);
        payWhileAway();

        RechargeResultAty result = ConfirmOrderTest.follow(RechargeResultAty.class);
        assertEquals(recharge.getString(R.string.str_recharge_succeed), result.getTitle().toString());
        // 150 paid is credited as 160.00, the extra 10 being the give for this sum.
        assertEquals("充值成功，到账160.00元", text(result, R.id.recharge_result_tv_hint));
        assertEquals("¥150.00", text(result, R.id.recharge_result_tv_sum));
        click(result, R.id.recharge_result_tv_more_function);
        assertEquals(MyAccountAty.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Runs the app one task at a time until the stand-in has given out the payment request of the
     * recharge, then pays it, as the payer would in WeChat, before the app asks whether it is paid.
     */
    private static void payWhileAway() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The loop gives up after ten seconds of wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            JsonObject order = PayState.order(server, null);
            // The order is paid as soon as its payment request appears, before the main looper
            // runs the task that asks whether it is paid.
            if (order != null && order.has("pay_request")) {
                PayState.paid(server, order);
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (!looper.isIdle()) {
                // Running one task at a time, rather than idling the looper, lets the check above
                // come between the request and the query.
                looper.runOneTask();
            } else {
                // When the looper is idle, work on other threads such as the network call must
                // progress, so the loop sleeps briefly instead of spinning.
                Thread.sleep(5);
            }
        }
    }
}
