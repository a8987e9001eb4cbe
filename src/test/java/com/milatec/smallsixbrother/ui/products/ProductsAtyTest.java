/*
 * Exercises ProductsAty: the category list on the left, the goods list on the right, the quick add
 * and remove buttons and the cart bar. emptyCart resets the member's cart on the server before
 * each test, and the stock test then seeds a cart line of three of goods 4. clickRow waits until
 * the adapter reaches a position, scrolls there, waits for its view holder, clicks the row or one
 * of its views and idles the main looper, so the click's work runs before the next check.
 */
package com.milatec.smallsixbrother.ui.products;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.goods.ProductsBigClassifyBean;
import com.milatec.smallsixbrother.ui.commodity.details.CommodityDetailsAty;
import com.milatec.smallsixbrother.ui.confirm_order.ConfirmOrderAty;
import com.milatec.smallsixbrother.ui.products.adt.BigClassifyAdt;

import org.junit.Before;
import org.junit.Test;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category screen, its quick add and remove, and its cart bar. */
public class ProductsAtyTest extends AppTestBase {

    @Before
    public void emptyCart() {
        // Putting a fresh empty array in place of the cart empties it for this member.
        ShopState.member(server, "1").add("cart", new JsonArray());
    }

    private static void clickRow(RecyclerView list, int position, int id) {
        // The goods may come after the cart bar: a scroll before them goes nowhere.
        waitUntil(() -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        // The holder only exists after the scroll has been laid out.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        // Idling runs the posted work of the click, such as its request and toast, before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void categoriesListTheirGoodsAndQuickAddFillsTheCartBar() {
        login();
        ProductsAty products = start(ProductsAty.class, null);
        RecyclerView left = products.findViewById(R.id.products_rv_big_classify);
        RecyclerView right = products.findViewById(R.id.products_rv_small_classify);
        // The three categories load asynchronously.
        waitUntil(() -> left.getAdapter().getItemCount() == 3);
        BigClassifyAdt big = (BigClassifyAdt) left.getAdapter();
        // The advert header comes first, so the categories start at 1, 3 and 5.
        ProductsBigClassifyBean drinks = big.getData().get(2);
        assertEquals("饮品", drinks.getTitle());
        // Position 5 is where the drinks category starts in the right-hand list.
        assertEquals(5, drinks.getSmallClassifyItemPosition());
        assertEquals(7, right.getAdapter().getItemCount());
        clickRow(right, 1, R.id.products_iv_plus);
        waitForToast("已加入购物车");
        waitUntil(() -> "1".equals(text(products, R.id.cart_tv_commodity_number)));
        // The bar shows the goods total and the delivery fee separately.
        assertEquals("¥26.00", text(products, R.id.cart_tv_total_sum));
        assertEquals("另需配送费¥5.00", text(products, R.id.cart_tv_shipping_fee));
        // Settling from the bar passes no cart ids: the whole cart.
        click(products, R.id.cart_tv_settle_accounts);
        Intent confirm = nextStarted();
        assertEquals(ConfirmOrderAty.class.getName(), confirm.getComponent().getClassName());
        // A null cartIds extra is how the whole cart is passed on.
        assertNull(confirm.getStringExtra("cartIds"));

        // The row now counts it and offers minus.
        waitUntil(() -> right.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.products_tv_number) != null);
        clickRow(right, 1, R.id.products_iv_minus);
        waitForToast("已移出购物车");
        // Removing the only item hides the count.
        waitUntil(() -> products.findViewById(R.id.cart_tv_commodity_number).getVisibility() == View.GONE);

        // A goods with specifications opens their dialog, a row its details.
        clickRow(right, 2, R.id.products_tv_specification_btn);
        waitUntil(() -> products.getSupportFragmentManager().findFragmentByTag("specification") != null);
        clickRow(right, 1, 0);
        Intent details = nextStarted();
        assertEquals(CommodityDetailsAty.class.getName(), details.getComponent().getClassName());
        // The first goods row opens the details of goods 1.
        assertEquals("1", details.getStringExtra("goodsId"));
        clickRow(left, 2, 0);
        // Clicking the category at index 2 of the left list marks the drinks bean selected.
        assertTrue(drinks.isSelected());
    }

    @Test
    public void quickAddBeyondTheStockIsRefused() {
        JsonObject line = new JsonObject();
        line.addProperty("cart_id", "900");
        line.addProperty("goods_id", "4");
        line.addProperty("quantity", "3");
        // The line is seeded before login so that the first load of the screen shows a count of 3.
        ShopState.member(server, "1").getAsJsonArray("cart").add(line);
        login();
        ProductsAty products = start(ProductsAty.class, null);
        RecyclerView right = products.findViewById(R.id.products_rv_small_classify);
        waitUntil(() -> "3".equals(text(products, R.id.cart_tv_commodity_number)));
        clickRow(right, 4, R.id.products_iv_plus);
        waitForToast("库存不足");
        // The refused add leaves the count at 3.
        assertEquals("3", text(products, R.id.cart_tv_commodity_number));
    }
}
