/*
 * Pays one submitted order through PaymentAty with each payment method on a freshly started
 * server. payment logs in, puts goods 1 in the cart, submits the order through Flow/submitOrder
 * and opens PaymentAty with the order type, the returned order id and its pay_amounts, as checkout
 * would. The two platform payments end on PaymentResultAty with the order still at status "1".
 * Paying by balance is refused for a wrong payment password and for a balance of 26.99 against
 * 27.00, leaving both the balance and the order status unchanged.
 */
package com.milatec.smallsixbrother.ui.payment;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.config.Constants;
import com.milatec.smallsixbrother.ui.confirm_order.ConfirmOrderTest;

import org.junit.Before;
import org.junit.Test;

import shopserver.PayState;
import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Paying an order; Alipay and WeChat pay nothing here, the balance pays with the payment password. */
public class PaymentTest extends AppTestBase {

    private String orderId;

    @Before
    public void freshShop() throws Exception {
        // Restarting the server per test gives each test the state startShop sets up, rather than
        // the balance and orders an earlier test left.
        server.stop();
        startShop();
    }

    /** Logs in, orders the cart of one 招牌烧鹅饭 (27.00 to pay) and opens its payment as the checkout does. */
    private PaymentAty payment() throws Exception {
        login();
        ConfirmOrderTest.addToCart("1", 1);
        JsonObject order = PayState.post(server, "Flow/submitOrder", "m_id", "1", "cart_ids", "", "address_id", "", "dlv_time", "",
                "coupons", "", "remark", "").getAsJsonObject();
        // The order id from the submit reply is kept so the tests can read the order's status on
        // the server.
        orderId = order.get("order_id").getAsString();
        Bundle extras = new Bundle();
        extras.putString(PaymentAty.KEY_ORDER_TYPE, Constants.ORDER_TYPE_ORDER);
        extras.putString(PaymentAty.KEY_ORDER_ID, orderId);
        extras.putString(PaymentAty.KEY_PAYMENT_SUM, order.get("pay_amounts").getAsString());
        PaymentAty payment = start(PaymentAty.class, extras);
        // settle lets the screen finish loading before the first click.
        settle();
        return payment;
    }

    @Test
    public void alipayAndWechatEndUnpaid() throws Exception {
        PaymentAty payment = payment();
        assertTrue(text(payment, R.id.payment_tv_discounts).startsWith("*余额支付更快捷，余额不足可"));
        // No method has been chosen yet, so this pays with the screen's default.
        click(payment, R.id.payment_tv_payment);
        PaymentResultAty result = ConfirmOrderTest.follow(PaymentResultAty.class);
        assertEquals(payment.getString(R.string.str_paymnt_fail), result.getTitle().toString());
        assertEquals("订单未支付", text(result, R.id.payment_result_tv_hint));
        // The result's more-function button just finishes the result screen.
        click(result, R.id.payment_result_tv_more_function);
        assertTrue(result.isFinishing());

        click(payment, R.id.payment_tv_wechat);
        click(payment, R.id.payment_tv_payment);
        result = ConfirmOrderTest.follow(PaymentResultAty.class);
        assertEquals("订单未支付", text(result, R.id.payment_result_tv_hint));
        assertEquals("1", PayState.order(server, orderId).get("status").getAsString());
    }

    @Test
    public void wrongPaymentPasswordAndTooLittleBalanceAreRefused() throws Exception {
        PaymentAty payment = payment();
        click(payment, R.id.payment_tv_balance);
        click(payment, R.id.payment_tv_payment);
        ConfirmOrderTest.typePayPassword("654321");
        waitForToast("支付密码错误");

        // 26.99 is one cent short of the 27.00 to pay.
        ShopState.member(server, "1").addProperty("balance", "26.99");
        click(payment, R.id.payment_tv_payment);
        ConfirmOrderTest.typePayPassword(PASSWORD);
        waitForToast("余额不足，请先充值");
        settle();
        // A refused balance payment starts no result screen.
        assertNull(nextStarted());
        assertEquals("26.99", ShopState.member(server, "1").get("balance").getAsString());
        assertEquals("1", PayState.order(server, orderId).get("status").getAsString());
    }
}
