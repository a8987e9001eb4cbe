package com.milatec.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.milatec.pay.listener.PayStatusCallback;
import com.milatec.pay.modle.PayRequest;

/**
 * Starts payments and tells the registered {@link PayStatusCallback} when a third-party payment
 * flow has returned. The callback carries no result: the caller asks its server whether the order
 * was paid.
 */
public final class Pay {

    private static volatile PayStatusCallback statusCallback;

    private Pay() {
    }

    /**
     * Pays with the package OrderPay/doPay returned: a package with a prepayid goes to WeChat,
     * any other (only the signed order string in sign) to Alipay.
     */
    public static void pay(Activity activity, PayRequest payRequest) {
        if (TextUtils.isEmpty(payRequest.getPrepayid())) {
            new AliPay(activity, payRequest).pay();
        } else {
            new WxPay(activity, payRequest).pay();
        }
    }

    /**
     * Registers the one callback told when a payment flow returns, replacing the previous one.
     */
    public static void payStatusCallback(PayStatusCallback callback) {
        statusCallback = callback;
    }

    /**
     * Tells the registered callback, on the main thread, that a payment flow has returned. May be
     * called from any thread.
     */
    static void notifyPayStatus() {
        new Handler(Looper.getMainLooper()).post(() -> {
            PayStatusCallback callback = statusCallback;
            if (callback != null) {
                callback.callback();
            }
        });
    }
}
