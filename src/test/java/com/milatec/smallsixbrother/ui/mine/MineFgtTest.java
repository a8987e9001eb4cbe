/*
 * Tests the mine tab inside MainAty, first logged out, then logged in. The unpaid order is added
 * and the server-side member is changed between the two halves, and the controller's pause, stop,
 * restart and resume cycle makes the fragment reload header, VIP badge and latest order. Row
 * positions passed to clickRow count the list's headers.
 */
package com.milatec.smallsixbrother.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.config.DataSet;
import com.milatec.smallsixbrother.ui.MainAty;
import com.milatec.smallsixbrother.ui.login.LoginAty;
import com.milatec.smallsixbrother.ui.mine.personal_data.PersonalDataAty;
import com.milatec.smallsixbrother.ui.mine.setting.SettingAty;
import com.milatec.smallsixbrother.ui.mine.setting.faq.FAQAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;

/** The mine tab's header, tool grid, latest order and settings entry. */
public class MineFgtTest extends MineTestBase {

    /** An unpaid order of the seed member, put among the stand-in's orders. */
    private static void unpaidOrder() {
        // Status '1' is the state the mine tab shows as awaiting payment.
        ShopState.orders(server).add(JsonParser.parseString("{order_id:'9001',order_type:'1',m_id:'1',status:'1'}"));
    }

    @Test
    public void headerFollowsTheMemberAndToolsAskForLoginWhereNeeded() throws Exception {
        ActivityController<MainAty> controller = Robolectric.buildActivity(MainAty.class).setup();
        MainAty main = controller.get();
        click(main, R.id.main_tv_mine);
        // The fragment is looked up by its class name, the tag MainAty gives it.
        View mine = main.getSupportFragmentManager().findFragmentByTag(MineFgt.class.getName()).getView();
        RecyclerView grid = mine.findViewById(R.id.mine_rv_content);
        // Logged out, the alias is empty.
        assertEquals("", text(mine, R.id.mine_tv_alias));
        // Row 1 needs a login, so it opens LoginAty, while row 9 opens the FAQ without one.
        clickRow(grid, 1);
        assertEquals(LoginAty.class.getName(), started());
        clickRow(grid, 9);
        assertEquals(FAQAty.class.getName(), started());

        // Added before login so the latest-order card finds the order when the tab reloads.
        unpaidOrder();
        login();
        // The member is changed on the server after login, so the header only shows it once the
        // fragment fetches again.
        ShopState.member(server, "1").addProperty("nickname", "小明明");
        ShopState.member(server, "1").addProperty("is_super_member", "1");
        // The lifecycle round trip stands for leaving and returning to the screen, which brings
        // the reload.
        controller.pause().stop().restart().resume();
        waitUntil(() -> "小明明".equals(text(mine, R.id.mine_tv_alias)));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.mine_iv_user_vip).getVisibility());
        // The fetched member also replaces the cached user in DataSet.
        assertEquals("小明明", DataSet.getInstance().getUser().getNickname());
        View lately = mine.findViewById(R.id.mine_include_lately);
        waitUntil(() -> lately.getVisibility() == View.VISIBLE);
        assertEquals("订单待支付，请尽快完成支付", text(mine, R.id.lately_tv_horseman_status));
        tap(lately);
        // The card opens the order it shows, by its order id.
        assertEquals("9001", nextStarted().getStringExtra("orderId"));
        clickRow(grid, 1);
        // Logged in, the same row 1 opens the personal-data screen instead of login.
        assertEquals(PersonalDataAty.class.getName(), started());
        tap(mine.findViewById(R.id.mine_iv_setting));
        assertEquals(SettingAty.class.getName(), started());
    }
}
