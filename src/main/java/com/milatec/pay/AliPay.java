/*
 * Runs an Alipay payment off the main thread: pay() starts a worker that calls payV2 with the
 * signed order string, logs the result, then notifies Pay. The instance owns a single Thread, and
 * starting a Thread twice throws.
 */
package com.milatec.pay;

import android.app.Activity;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.milatec.pay.modle.PayRequest;

import java.util.Map;

class AliPay implements Runnable {

    private final String TAG = "Alipay";

    private Activity activity;
    private Thread thread = new Thread(this);
    private PayRequest payRequest;

    public AliPay(Activity activity, PayRequest payRequest) {
        this.activity = activity;
        this.payRequest = payRequest;
    }

    public void pay() {
        thread.start();
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(this.activity);
        Map<String, String> result = alipay.payV2(payRequest.getSign(), true);
        Log.i(TAG, "result = " + result.toString());
        // The caller asks its server whether the order was paid.
        Pay.notifyPayStatus();
    }

}
