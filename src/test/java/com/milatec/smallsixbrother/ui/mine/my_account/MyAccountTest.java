/*
 * Checks the account screen's balance and its record list, the recharge button, and that a new
 * balance shows after returning. A record is seeded before login. The screen runs under an
 * ActivityController so the test can send it to the background and bring it back, as happens
 * around the recharge screen.
 */
package com.milatec.smallsixbrother.ui.mine.my_account;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.mine.MineTestBase;
import com.milatec.smallsixbrother.ui.payment.RechargeAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;

/** The balance and its records, the way to recharge, and the new balance on return. */
public class MyAccountTest extends MineTestBase {

    @Test
    public void balanceAndRecordsShowAndFollowARecharge() {
        // Symbol 0 marks an expense, and the row shows it with a leading minus: 30.00 becomes
        // "-30.00".
        ShopState.member(server, "1").add("records", JsonParser.parseString(
                "[{amounts:'30.00',create_time:'2026-12-01 10:00',symbol_name:'支出',trend_name:'订单支付',symbol:'0'}]"));
        login();
        // The controller is kept, rather than using start, so the lifecycle can be driven at the
        // end.
        ActivityController<MyAccountAty> controller = Robolectric.buildActivity(MyAccountAty.class).setup();
        MyAccountAty account = controller.get();
        waitUntil(() -> text(account, R.id.my_account_tv_balance).equals("¥100.00"));
        RecyclerView list = account.findViewById(R.id.my_account_rv_content);
        assertEquals("-30.00", text(row(list, 0), R.id.account_record_tv_amounts));
        assertEquals("订单支付", text(row(list, 0), R.id.account_record_tv_name));

        click(account, R.id.my_account_tv_recharge);
        assertEquals(RechargeAty.class.getName(), started());
        // The balance changes on the server while the account screen is stopped, as if the
        // recharge had gone through.
        ShopState.member(server, "1").addProperty("balance", "150.00");
        // Pause, stop, restart and resume mirror a return from the recharge screen. The later
        // assertion only passes if the screen fetches the balance again on that path.
        controller.pause().stop().restart().resume();
        waitUntil(() -> text(account, R.id.my_account_tv_balance).equals("¥150.00"));
    }
}
