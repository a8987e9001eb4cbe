/*
 * Exercises the cart activity against a seeded cart of three lines. It covers selecting single
 * lines and all lines, the edit mode that turns the settle button into delete, quantity changes, a
 * closed shop, and leaving mid-request. Setup writes the cart and an all-day opening range to the
 * server state, logs in and opens the screen; open() may be called again to stack another screen.
 * Every controller opened is kept in screens so teardown can destroy each one, and selected()
 * reads the adapter's data to report which cart ids are ticked.
 */
package com.milatec.smallsixbrother.ui.cart;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.goods.CartListBean;
import com.milatec.smallsixbrother.ui.cart.adt.CartAdt;
import com.milatec.smallsixbrother.ui.confirm_order.ConfirmOrderAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The cart screen: select, edit, change, delete and settle. */
public class CartAtyTest extends AppTestBase {

    /**
     * Controllers of the cart screens opened in the test, in opening order; teardown walks every
     * one.
     */
    private final List<ActivityController<CartAty>> screens = new ArrayList<>();
    /**
     * The latest screen opened; all the helpers read and tap through it.
     */
    private CartAty cart;

    /** Goods 3 and 6 can be ordered; goods 4 is short of stock. */
    @Before
    public void cartOfThreeLines() {
        JsonArray lines = new JsonArray();
        for (String[] line : new String[][]{{"900", "3", "1"}, {"901", "6", "1"}, {"902", "4", "5"}}) {
            JsonObject entry = new JsonObject();
            entry.addProperty("cart_id", line[0]);
            entry.addProperty("goods_id", line[1]);
            entry.addProperty("quantity", line[2]);
            lines.add(entry);
        }
        ShopState.member(server, "1").add("cart", lines);
        // The range runs to the last instant of the day so the shop is open whenever the test
        // runs.
        ShopState.data(server).getAsJsonObject("business_hours").addProperty("open_time", "00:00-23:59:59.999999999");
        login();
        open();
    }

    /** Leaving the screens takes them off the cart's listeners, as the user's leaving does. */
    @After
    public void leave() {
        screens.forEach(screen -> screen.pause().stop().destroy());
    }

    private void open() {
        screens.add(Robolectric.buildActivity(CartAty.class).setup());
        cart = screens.get(screens.size() - 1).get();
        // Three rows in the adapter mean the cart list has loaded.
        waitUntil(() -> list().getAdapter().getItemCount() == 3);
    }

    private RecyclerView list() {
        return cart.findViewById(R.id.cart_rv_content);
    }

    private void tapLine(int position, int id) {
        waitUntil(() -> list().findViewHolderForAdapterPosition(position) != null);
        list().findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        // Idling the main looper runs what the click posted before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The menu item, tapped in the action bar. */
    private void menu(int id) {
        // Reaches the toolbar as the first child of the first child of the content view, so the
        // layout must keep it there.
        Toolbar bar = (Toolbar) ((ViewGroup) ((ViewGroup) cart.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        bar.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<CartListBean.CartCommodityBean> lines() {
        return ((CartAdt) list().getAdapter()).getData();
    }

    private List<String> selected() {
        List<String> ids = new ArrayList<>();
        for (CartListBean.CartCommodityBean line : lines()) {
            if (line.isSelected()) {
                ids.add(line.getCart_id());
            }
        }
        return ids;
    }

    private void waitForTotal(String amount) {
        // For example, "28.00" must read 合计：¥28.00 on the total label.
        waitUntil(() -> ("合计：¥" + amount).equals(text(cart, R.id.cart_tv_total)));
    }

    @Test
    public void selectedLinesSettleAndEditingDeletesThem() {
        waitUntil(() -> "另需配送费¥5.00".equals(text(cart, R.id.cart_tv_freight)));
        waitForTotal("0.00");
        tapLine(2, R.id.cart_iv_select);
        assertEquals(List.of(), selected());
        // Replies to earlier total requests may come late and out of order: let them land first.
        settle();
        click(cart, R.id.cart_tv_all_select);
        assertEquals(List.of("900", "901"), selected());
        // Select-all stays unticked because the third line can't be selected.
        assertFalse(cart.findViewById(R.id.cart_tv_all_select).isSelected());
        waitForTotal("28.00");
        click(cart, R.id.cart_tv_function_btn);
        Intent confirm = nextStarted();
        assertEquals(ConfirmOrderAty.class.getName(), confirm.getComponent().getClassName());
        // The settle intent carries the selected cart ids joined by commas, in list order.
        assertEquals("900,901", confirm.getStringExtra("cartIds"));

        menu(R.id.menu_edit);
        assertEquals(cart.getString(R.string.str_delete), text(cart, R.id.cart_tv_function_btn));
        click(cart, R.id.cart_tv_all_select);
        // In edit mode two taps select all and then clear all, so the delete tap that follows has
        // nothing selected and shows the hint toast.
        click(cart, R.id.cart_tv_all_select);
        click(cart, R.id.cart_tv_function_btn);
        waitForToast(cart.getString(R.string.str_no_select_cart_commodity_hint));
        tapLine(2, R.id.cart_iv_select);
        click(cart, R.id.cart_tv_function_btn);
        waitForToast("删除成功");
        waitUntil(() -> list().getAdapter().getItemCount() == 2);
    }

    @Test
    public void selectionOutlivesAChangeOfQuantity() {
        click(cart, R.id.cart_tv_all_select);
        menu(R.id.menu_edit);
        tapLine(2, R.id.cart_iv_select);
        assertEquals(List.of("900", "901", "902"), selected());
        tapLine(0, R.id.cart_iv_plus);
        waitForToast("已加入购物车");
        waitUntil(() -> "2".equals(lines().get(0).getQuantity()));
        assertEquals(List.of("900", "901", "902"), selected());
        // Leaving editing unticks the line that cannot be ordered.
        menu(R.id.menu_finish);
        assertEquals(List.of("900", "901"), selected());
        waitForTotal("46.00");
    }

    @Test
    public void aClosedShopCannotSettle() {
        ShopState.data(server).getAsJsonObject("business_hours").addProperty("open_time", "00:00-00:00");
        open();
        click(cart, R.id.cart_tv_all_select);
        waitUntil(() -> cart.getString(R.string.str_have_proofing).equals(text(cart, R.id.cart_tv_function_btn)));
        while (nextStarted() != null) {
            // Only what the tap starts counts.
        }
        click(cart, R.id.cart_tv_function_btn);
        // With the button showing str_have_proofing, the tap starts no screen.
        assertNull(nextStarted());
    }

    @Test
    public void leavingBeforeTheTotalArrivesIsSafe() {
        cart.findViewById(R.id.cart_tv_all_select).performClick();
        // Destroys the screen straight after the click, before the total request returns; settle()
        // then lets the late reply arrive, and the test fails only if that throws.
        screens.remove(0).pause().stop().destroy();
        settle();
    }
}
