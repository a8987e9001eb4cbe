/*
 * Robolectric tests of the cart dialog opened from the category screen's cart bar, with member 1's
 * cart written straight into the shop server's state before login. Each test builds ProductsAty
 * screens through openDialog, which waits for the bar's count, taps the cart box and waits for the
 * "cart" dialog to have a holder with lines. The dialog field then refers to the newest one.
 * Totals are read as one "sum fee" string, so a single wait checks both values. Every screen built
 * is kept so the after-hook can tear them all down.
 */
package com.milatec.smallsixbrother.ui.dialog.cart;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.confirm_order.ConfirmOrderAty;
import com.milatec.smallsixbrother.ui.products.ProductsAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The cart dialog of the cart bars. */
public class CartDialogTest extends AppTestBase {

    /**
     * Every screen openDialog built, in order; leave() pauses, stops and destroys each one, so no
     * screen from one test is still listening to the cart in the next.
     */
    private final List<ActivityController<ProductsAty>> screens = new ArrayList<>();
    /**
     * The dialog of the most recently opened screen, assigned inside openDialog's wait condition.
     */
    private CartDialog dialog;

    /**
     * Member 1 starts as a normal member with an empty cart, so only each test's put calls decide
     * its lines.
     */
    @Before
    public void normalMember() {
        ShopState.member(server, "1").addProperty("is_super_member", "0");
        ShopState.member(server, "1").add("cart", new JsonArray());
    }

    /** Leaving the screens takes them and their dialogs off the cart's listeners. */
    @After
    public void leave() {
        screens.forEach(screen -> screen.pause().stop().destroy());
    }

    /**
     * Appends a line to member 1's cart in the server state; the quantity is stored as a string
     * because later reads use getAsString, and an empty attrIds gives a line without a
     * specification.
     */
    private static void put(String cartId, String goodsId, String attrIds, int quantity) {
        JsonObject line = new JsonObject();
        line.addProperty("cart_id", cartId);
        line.addProperty("goods_id", goodsId);
        line.addProperty("goods_attr_ids", attrIds);
        line.addProperty("quantity", String.valueOf(quantity));
        ShopState.member(server, "1").getAsJsonArray("cart").add(line);
    }

    /** The category screen with its cart bar showing the count, and the dialog it opens. */
    private ProductsAty openDialog(String count) {
        screens.add(Robolectric.buildActivity(ProductsAty.class).setup());
        ProductsAty products = screens.get(screens.size() - 1).get();
        // The bar must first show the expected count, so the dialog opens on a cart the screen has
        // already loaded.
        waitUntil(() -> count.equals(text(products, R.id.cart_tv_commodity_number)));
        click(products, R.id.cart_iv_box);
        // The assignment inside the condition keeps the fragment found; the wait ends only once it
        // has a holder and its adapter holds at least one line.
        waitUntil(() -> (dialog = (CartDialog) products.getSupportFragmentManager().findFragmentByTag("cart")) != null
                && dialog.getHolder() != null && dialog.getHolder().cartAdt.getItemCount() > 0);
        return products;
    }

    private String total() {
        // For example "¥42.00 另需配送费¥0.00" for the three lines of the first test.
        return dialog.getHolder().cartTvTotalSum.getText() + " " + dialog.getHolder().cartTvShippingFee.getText();
    }

    private void tapLine(int position, int id) {
        RecyclerView lines = dialog.getHolder().cartRvContent;
        // Waits for the row to be bound, clicks the button inside it, then idles the main looper
        // so the click's handlers run before the caller starts waiting on the result.
        waitUntil(() -> lines.findViewHolderForAdapterPosition(position) != null);
        lines.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void linesChangeOneByOneAndTheCartSettlesOrClears() {
        put("900", "1", "", 1);
        put("901", "5", "51", 2);
        put("902", "4", "", 5);
        login();
        openDialog("3");
        assertEquals(3, dialog.getHolder().cartAdt.getItemCount());
        waitUntil(() -> "¥42.00 另需配送费¥0.00".equals(total()));
        assertEquals("已选商品（餐盒费¥1.00）", dialog.getHolder().cartTvTitle.getText().toString());

        // Minus on a quantity-1 line removes it instead of lowering it: the count drops to 2 and
        // the sum from ¥42.00 to ¥16.00, which now carries a ¥5.00 fee.
        tapLine(0, R.id.cart_iv_minus);
        waitForToast("已移出购物车");
        waitUntil(() -> "¥16.00 另需配送费¥5.00".equals(total()) && dialog.getHolder().cartAdt.getItemCount() == 2);
        // Position 0 is now the quantity-2 line; plus makes it 3, and the sum rises by one unit,
        // from ¥16.00 to ¥24.00.
        tapLine(0, R.id.cart_iv_plus);
        waitForToast("已加入购物车");
        waitUntil(() -> "¥24.00 另需配送费¥5.00".equals(total()));
        waitUntil(() -> "3".equals(dialog.getHolder().cartAdt.getItem(0).getQuantity()));
        dialog.getHolder().cartTvSettleAccounts.performClick();
        Intent confirm = nextStarted();
        assertEquals(ConfirmOrderAty.class.getName(), confirm.getComponent().getClassName());
        // Settling from the dialog starts ConfirmOrderAty without any cartIds extra.
        assertNull(confirm.getStringExtra("cartIds"));

        // A line short of stock goes at a tap, and the dialog with it.
        tapLine(1, R.id.cart_iv_plus);
        waitForToast("删除成功");
        waitUntil(() -> !dialog.isAdded());
        // One line is left in the server cart, the quantity-3 line, which is why the reopened
        // bar's count is "3".
        assertEquals(1, ShopState.member(server, "1").getAsJsonArray("cart").size());
        openDialog("3");
        dialog.getHolder().cartTvClearCart.performClick();
        waitUntil(() -> !dialog.isAdded());
        // Clearing the cart empties the server's list and closes the dialog.
        assertEquals(0, ShopState.member(server, "1").getAsJsonArray("cart").size());
    }

    @Test
    public void theDialogFollowsTheCartAfterAPauseAndTakesAReplyAfterItClosed() {
        put("900", "4", "", 1);
        login();
        ProductsAty products = openDialog("1");
        // Lets pending replies land, so before captures a settled total.
        settle();
        String before = total();
        // After a pause and resume the dialog must still follow the cart, so a plus tap has to
        // change the total.
        screens.get(0).pause().resume();
        tapLine(0, R.id.cart_iv_plus);
        waitUntil(() -> !before.equals(total()));

        RecyclerView lines = dialog.getHolder().cartRvContent;
        // Clicked without idling the looper and dismissed at once, so the add's reply arrives
        // after the dialog has gone; the server still reaches quantity 3 (1 plus two taps), and
        // the last settle runs that late reply.
        lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cart_iv_plus).performClick();
        dialog.dismiss();
        products.getSupportFragmentManager().executePendingTransactions();
        JsonObject line = ShopState.member(server, "1").getAsJsonArray("cart").get(0).getAsJsonObject();
        waitUntil(() -> "3".equals(line.get("quantity").getAsString()));
        settle();
    }

    @Test
    public void aSuperMemberPaysMemberPricesAndTheDeliveryFeeByThem() {
        put("900", "4", "", 1);
        put("901", "6", "", 1);
        login();
        ProductsAty products = openDialog("2");
        // As a normal member the two lines total ¥30.00 with no fee; as a super member the member
        // prices total ¥27.00 and a ¥5.00 fee appears, so the fee is decided on the member total.
        waitUntil(() -> "¥30.00 另需配送费¥0.00".equals(total()));
        assertEquals("¥30.00", text(products, R.id.cart_tv_total_sum));

        // The change takes effect through a fresh login and a new screen; the first screen stays
        // in screens so it is torn down after the test.
        ShopState.member(server, "1").addProperty("is_super_member", "1");
        login();
        products = openDialog("2");
        waitUntil(() -> "¥27.00 另需配送费¥5.00".equals(total()));
        assertEquals("¥27.00", text(products, R.id.cart_tv_total_sum));
        assertEquals("另需配送费¥5.00", text(products, R.id.cart_tv_shipping_fee));
    }
}
