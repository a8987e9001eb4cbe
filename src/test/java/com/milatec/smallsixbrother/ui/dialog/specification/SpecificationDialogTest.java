/*
 * Robolectric tests of the specification dialog, opened from a commodity's details screen, for a
 * normal commodity and for a seckill one. Before each test, member 1's cart is emptied and the
 * second seckill round is stretched over the whole day, so a seckill commodity is on sale whatever
 * the clock says. open() starts the details screen, taps its specification button and waits until
 * the "specification" dialog's confirm button is selected. The helpers then read the dialog's text
 * views, tap its buttons and pick values in its nested lists, idling the main looper after every
 * click. Outcomes are checked in the server's cart line.
 */
package com.milatec.smallsixbrother.ui.dialog.specification;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.commodity.details.CommodityDetailsAty;

import org.junit.Before;
import org.junit.Test;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a specification and a quantity, for a normal and a seckill commodity. */
public class SpecificationDialogTest extends AppTestBase {

    private SpecificationDialog dialog;

    @Before
    public void emptyCartAndRoundUnderWay() {
        ShopState.member(server, "1").add("cart", new JsonArray());
        // The second round runs from midnight to the day's last nanosecond, so it is under way
        // whenever the test runs.
        JsonObject round = ShopState.data(server).getAsJsonArray("seckill").get(1).getAsJsonObject();
        round.addProperty("start", "00:00");
        round.addProperty("end", "23:59:59.999999999");
    }

    /** Opens the dialog the way the user does, from the commodity's details. */
    private CommodityDetailsAty open(String type, String goodsId, String seckillListId) {
        Bundle extras = new Bundle();
        extras.putString(CommodityDetailsAty.KEY_COMMODITY_TYPE, type);
        extras.putString(CommodityDetailsAty.KEY_GOODS_ID, goodsId);
        extras.putString(CommodityDetailsAty.KEY_SECKILL_LIST_ID, seckillListId);
        CommodityDetailsAty details = start(CommodityDetailsAty.class, extras);
        // Waits until the button is shown, so the click lands on a loaded screen.
        waitUntil(() -> details.findViewById(R.id.commodity_details_tv_select_specification).isShown());
        click(details, R.id.commodity_details_tv_select_specification);
        // A selected confirm button marks the dialog as ready; the first test shows it goes
        // unselected when the chosen values have no stock.
        waitUntil(() -> (dialog = (SpecificationDialog) details.getSupportFragmentManager().findFragmentByTag("specification")) != null
                && dialog.getHolder() != null && dialog.getHolder().getView(R.id.specification_tv_confirm).isSelected());
        return details;
    }

    private String text(int id) {
        return ((TextView) dialog.getHolder().getView(id)).getText().toString();
    }

    private void tap(int id) {
        dialog.getHolder().getView(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * group is the position of a specification group in the outer list, and value is a position in
     * that group's inner list, found under the same id inside the group's row; both waits let the
     * rows bind before the click.
     */
    private void choose(int group, int value) {
        RecyclerView groups = dialog.getHolder().getView(R.id.specification_rv_specification);
        waitUntil(() -> groups.findViewHolderForAdapterPosition(group) != null);
        RecyclerView values = groups.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.specification_rv_specification);
        waitUntil(() -> values.findViewHolderForAdapterPosition(value) != null);
        values.findViewHolderForAdapterPosition(value).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The member's first cart line; the cart starts empty in each test, so this is the line the
     * dialog's confirm added.
     */
    private JsonObject cartLine() {
        return ShopState.member(server, "1").getAsJsonArray("cart").get(0).getAsJsonObject();
    }

    @Test
    public void quantityStaysWithinTheStockOfTheChosenSpecification() {
        login();
        open(SpecificationDialog.VALUE_TYPE_NORMAL_COMMODITY, "2", null);
        assertEquals("¥22.00", text(R.id.specification_tv_price));
        assertEquals("会员价 ¥20.00", text(R.id.specification_tv_vip_price));
        // The second value of the first group moves the price from ¥22.00 to ¥28.00.
        choose(0, 1);
        waitUntil(() -> "¥28.00".equals(text(R.id.specification_tv_price)));
        // Five taps stop at 5 and show the stock toast, so this combination's stock caps the
        // number.
        for (int i = 0; i < 5; i++) {
            tap(R.id.specification_tv_add);
        }
        assertEquals("5", text(R.id.specification_tv_number));
        waitForToast("库存不足");
        // That size sold out in the other taste.
        choose(1, 1);
        // The number drops to 0 and confirm is unselected once the combination has no stock.
        waitUntil(() -> "0".equals(text(R.id.specification_tv_number)));
        assertFalse(dialog.getHolder().getView(R.id.specification_tv_confirm).isSelected());
        choose(1, 0);
        // Back on an available value the number restarts at 1, and minus below 1 is refused with a
        // toast.
        waitUntil(() -> "1".equals(text(R.id.specification_tv_number)));
        tap(R.id.specification_tv_minus);
        waitForToast("当前已是最少数量：1");
        tap(R.id.specification_tv_confirm);
        waitUntil(() -> !dialog.isAdded());
        // The line carries the chosen value ids of both groups, joined by "|".
        assertEquals("22|23", cartLine().get("goods_attr_ids").getAsString());
    }

    @Test
    public void seckillSpecificationKeepsToTheLimitPerMember() {
        login();
        CommodityDetailsAty details = open(SpecificationDialog.VALUE_TYPE_SECKILL_COMMODITY, "5", "2");
        assertEquals("¥3.00", text(R.id.specification_tv_price));
        assertEquals("¥8.00", text(R.id.specification_tv_vip_price));
        // Two taps from 1 reach 3, and confirm is refused with the per-member limit of 2; one
        // minus brings it to 2, which is accepted.
        tap(R.id.specification_tv_add);
        tap(R.id.specification_tv_add);
        tap(R.id.specification_tv_confirm);
        waitForToast("每人限购2件");
        tap(R.id.specification_tv_minus);
        tap(R.id.specification_tv_confirm);
        waitUntil(() -> !dialog.isAdded());
        // The line is stored under the seckill goods id "202", and the details screen's cart bar
        // shows 2 × ¥3.00 = ¥6.00.
        assertEquals("202", cartLine().get("skill_goods_id").getAsString());
        assertEquals("2", cartLine().get("quantity").getAsString());
        waitUntil(() -> "¥6.00".equals(((TextView) details.findViewById(R.id.cart_tv_total_sum)).getText().toString()));
    }
}
