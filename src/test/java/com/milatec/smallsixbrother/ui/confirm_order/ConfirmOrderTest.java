/*
 * Walks orders from the confirm screen to payment against the shop and pay server state: sums,
 * delivery slot, remark, red packet, address choice and balance payment. Each test restarts the
 * server so earlier orders don't change its sums, and fills the cart through addToCart. follow()
 * takes the intent the app started and builds that activity with its extras. Results from chooser
 * screens are fed back with receiveResult, and the pay password goes into the PayPwdView found by
 * walking the latest dialog's views.
 */
package com.milatec.smallsixbrother.ui.confirm_order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.mine.my_address.MyAddressAty;
import com.milatec.smallsixbrother.ui.mine.my_red_packet.MyRedPacketAty;
import com.milatec.smallsixbrother.ui.payment.PaymentAty;
import com.milatec.smallsixbrother.ui.payment.PaymentResultAty;
import com.milatec.tab.control.payui.PayPwdView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import shopserver.PayState;
import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order confirmed from the cart, with a delivery slot, and paid by balance. */
public class ConfirmOrderTest extends AppTestBase {

    /** Each test on a fresh stand-in: an order made by one changes the sums of the next. */
    @Before
    public void freshShop() throws Exception {
        // Stopping before starting makes a new server replace the state the last test left.
        server.stop();
        startShop();
    }

    /** Puts goods into the seed member's cart through the stand-in's Goods/addToCart. */
    public static void addToCart(String goodsId, int quantity) throws Exception {
        // Posts straight to the server for member 1, so the cart is filled without going through
        // any screen.
        PayState.post(server, "Goods/addToCart", "m_id", "1", "goods_id", goodsId, "quantity", String.valueOf(quantity), "add_type", "1");
    }

    /** The activity the app started last, started the way Android would. */
    public static <T extends Activity> T follow(Class<T> cls) {
        Intent[] started = new Intent[1];
        // The array lets the lambda keep the intent it polled, and waitUntil retries until some
        // start appears.
        waitUntil(() -> (started[0] = nextStarted()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        // The activity is built from the intent's extras only, so whatever it needs must travel in
        // them.
        return start(cls, started[0].getExtras());
    }

    /** Types the payment password into the dialog PayUI shows. */
    public static void typePayPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Takes the most recently shown dialog, so call this right after the pay tap opens it.
        find(dialog.getWindow().getDecorView(), PayPwdView.class).setText(password);
    }

    /**
     * Depth-first search of the view tree with children in order; returns the first view of the
     * class, or null.
     */
    private static <V extends View> V find(View view, Class<V> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void orderFromTheCartPaidByBalance() throws Exception {
        login();
        addToCart("1", 2);
        addToCart("6", 1);
        ConfirmOrderAty confirm = start(ConfirmOrderAty.class, null);
        waitUntil(() -> "王小明".equals(text(confirm, R.id.confirm_order_tv_consignee)));
        // ¥62.00 is 2 × 26.00 of goods 1 plus 10.00 of goods 6.
        assertEquals("¥62.00", text(confirm, R.id.confirm_order_tv_total));
        // 62 of goods, 2 lunch boxes, free delivery over 30, 5 off the first order.
        assertEquals("¥59.00", text(confirm, R.id.confirm_order_tv_reality_sum));

        click(confirm, R.id.confirm_order_tv_dispatching_time_btn);
        DialogFragment time = (DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("selectTime");
        // Confirms whatever slot the picker shows first; the check allows an optional 明天 prefix
        // before the hh:mm-hh:mm range.
        time.getDialog().findViewById(R.id.select_time_tv_confirm).performClick();
        assertTrue(text(confirm, R.id.confirm_order_tv_selected_time).matches("(明天 )?\\d\\d:\\d\\d-\\d\\d:\\d\\d"));
        type(confirm, R.id.confirm_order_edt_remark, "少放辣");
        click(confirm, R.id.confirm_order_tv_commit);

        PaymentAty payment = follow(PaymentAty.class);
        // With no cart ids in the extras the order took both lines, so the cart ends empty.
        assertEquals(0, ShopState.member(server, "1").getAsJsonArray("cart").size());
        String orderId = payment.getIntent().getStringExtra(PaymentAty.KEY_ORDER_ID);
        assertEquals("少放辣", PayState.order(server, orderId).get("remark").getAsString());
        // Lets the payment screen finish loading before balance is chosen.
        settle();
        click(payment, R.id.payment_tv_balance);
        click(payment, R.id.payment_tv_payment);
        typePayPassword(PASSWORD);

        PaymentResultAty result = follow(PaymentResultAty.class);
        assertEquals(confirm.getString(R.string.str_payment_succeed), result.getTitle().toString());
        assertEquals("¥59.00", text(result, R.id.payment_result_tv_sum));
        // The balance falls by the 59.00 paid, leaving 41.00.
        assertEquals("41.00", ShopState.member(server, "1").get("balance").getAsString());
        assertEquals("2", PayState.order(server, orderId).get("status").getAsString());
    }

    @Test
    public void redPacketLowersTheSumAndOnlyTheChosenLinesLeaveTheCart() throws Exception {
        login();
        addToCart("1", 1);
        addToCart("6", 1);
        PayState.post(server, "Center/receiveCoupon", "m_id", "1", "cpn_id", "1");
        PayState.post(server, "Center/receiveCoupon", "m_id", "1", "cpn_id", "2");
        // The first cart line, goods 1, is the only one passed to the order.
        String chosen = ShopState.member(server, "1").getAsJsonArray("cart").get(0).getAsJsonObject().get("cart_id").getAsString();
        Bundle extras = new Bundle();
        extras.putString(ConfirmOrderAty.KEY_CART_IDS, chosen);
        ConfirmOrderAty confirm = start(ConfirmOrderAty.class, extras);
        // Only goods 1 counts, so the goods total is 26.00.
        waitUntil(() -> "¥26.00".equals(text(confirm, R.id.confirm_order_tv_total)));
        click(confirm, R.id.confirm_order_tv_red_packet_btn);

        Intent use = nextStarted();
        // The red packet screen is built with the extras of the intent that the confirm screen
        // started.
        MyRedPacketAty redPackets = start(MyRedPacketAty.class, use.getExtras());
        RecyclerView list = redPackets.findViewById(R.id.my_red_packet_rv_content);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // 满50可用 doesn't apply to 26 of goods: a tap on it picks nothing.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFalse(redPackets.isFinishing());
        // Row 0 applies, so picking it finishes the screen with a result.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(redPackets.isFinishing());
        // Hands the chosen result back as Android would, paired with the original request intent.
        shadowOf(confirm).receiveResult(use, Activity.RESULT_OK, shadowOf(redPackets).getResultIntent());
        waitUntil(() -> "-¥5.00".equals(text(confirm, R.id.confirm_order_tv_red_packet)));
        assertEquals("-¥5.00", text(confirm, R.id.confirm_order_tv_red_packet_info));
        // 26 of goods, a lunch box, 5 of delivery under 30, 5 off the first order and 5 of the red packet.
        assertEquals("¥22.00", text(confirm, R.id.confirm_order_tv_reality_sum));

        click(confirm, R.id.confirm_order_tv_commit);
        follow(PaymentAty.class);
        JsonArray cart = ShopState.member(server, "1").getAsJsonArray("cart");
        // Goods 6 wasn't chosen, so its line stays in the cart.
        assertEquals(1, cart.size());
        assertEquals("6", cart.get(0).getAsJsonObject().get("goods_id").getAsString());
        // The first coupon received turns to status 2 once the order uses it.
        assertEquals("2", ShopState.member(server, "1").getAsJsonArray("coupons").get(0).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void anAddressOutOfTheDeliveryRangeIsRefused() throws Exception {
        login();
        addToCart("3", 1);
        ConfirmOrderAty confirm = start(ConfirmOrderAty.class, null);
        waitUntil(() -> "王小明".equals(text(confirm, R.id.confirm_order_tv_consignee)));
        click(confirm, R.id.confirm_order_tv_address);

        Intent choose = nextStarted();
        MyAddressAty addresses = start(MyAddressAty.class, choose.getExtras());
        // Gives the address screen a calling activity, as a start for result would.
        shadowOf(addresses).setCallingActivity(confirm.getComponentName());
        RecyclerView list = addresses.findViewById(R.id.my_address_rv_content);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Row 1 is the second address, the one outside the delivery range.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(confirm).receiveResult(choose, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        // Once the result is applied, the address label starts with the chosen address's city.
        waitUntil(() -> text(confirm, R.id.confirm_order_tv_address).startsWith("郴州市"));
        click(confirm, R.id.confirm_order_tv_commit);
        waitForToast("该地址超出配送范围，请更换收货地址");
        // The refused order leaves the confirm screen open.
        assertFalse(confirm.isFinishing());
    }
}
