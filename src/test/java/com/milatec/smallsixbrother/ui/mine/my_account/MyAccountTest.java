package com.milatec.smallsixbrother.ui.mine.my_account;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.mine.MineTestBase;
import com.milatec.smallsixbrother.ui.payment.RechargeAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;

/** H7: the balance and its records, the way to recharge, and the new balance on return. */
public class MyAccountTest extends MineTestBase {

    @Test
    public void balanceAndRecordsShowAndFollowARecharge() {
        JsonObject record = new JsonObject();
        record.addProperty("amounts", "30.00");
        record.addProperty("create_time", "2026-12-01 10:00");
        record.addProperty("symbol_name", "支出");
        record.addProperty("trend_name", "订单支付");
        record.addProperty("symbol", "0");
        JsonArray records = new JsonArray();
        records.add(record);
        ShopState.member(server, "1").add("records", records);
        login();
        ActivityController<MyAccountAty> controller = Robolectric.buildActivity(MyAccountAty.class).setup();
        MyAccountAty account = controller.get();
        waitUntil(() -> text(account, R.id.my_account_tv_balance).equals("¥100.00"));
        RecyclerView list = account.findViewById(R.id.my_account_rv_content);
        assertEquals("-30.00", ((TextView) row(list, 0).findViewById(R.id.account_record_tv_amounts)).getText().toString());
        assertEquals("订单支付", ((TextView) row(list, 0).findViewById(R.id.account_record_tv_name)).getText().toString());

        click(account, R.id.my_account_tv_recharge);
        assertEquals(RechargeAty.class.getName(), started());
        ShopState.member(server, "1").addProperty("balance", "150.00");
        controller.pause().stop().restart().resume();
        waitUntil(() -> text(account, R.id.my_account_tv_balance).equals("¥150.00"));
    }
}
