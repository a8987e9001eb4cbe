package com.milatec.pay;

import android.app.Activity;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.milatec.pay.modle.PayRequest;

class WxPay {

    private final String TAG = "WxPay";
    private Activity activity;
    private PayRequest payRequest;

    public WxPay(Activity activity, PayRequest payRequest) {
        this.activity = activity;
        this.payRequest = payRequest;
    }

    public void pay() {
        Log.e(TAG, payRequest.toString());

        PayReq request = new PayReq();

        request.appId = payRequest.getAppid();
        request.partnerId = payRequest.getPartnerid();
        request.prepayId = payRequest.getPrepayid();
        request.packageValue = payRequest.getPackage();
        request.nonceStr = payRequest.getNoncestr();
        // The request field is a String, so the numeric timestamp is turned into text here.
        request.timeStamp = String.valueOf(payRequest.getTimestamp());
        request.sign = payRequest.getSign();

        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        // The app has to be registered under its appid before sendReq, or WeChat will not accept
        // the request.
        api.registerApp(payRequest.getAppid());
        // Sending only opens WeChat; the payment result comes back asynchronously, not through
        // this method. When nothing was sent (no WeChat), the payment flow has already returned.
        if (!api.sendReq(request)) {
            Pay.notifyPayStatus();
        }
    }


}
