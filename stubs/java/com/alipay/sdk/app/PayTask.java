/* Stand-in for the Alipay SDK's PayTask (only the members this app calls): there is no Alipay here,
 * so no payment is ever made and every payment ends as cancelled. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** resultStatus of a payment the user did not complete. */
    public static final String RESULT_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Pays the signed order string and returns the result: keys resultStatus, memo and result.
     * Here it returns at once with resultStatus "6001" (cancelled) and nothing paid.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_CANCELLED);
        result.put("memo", "no payment app is installed");
        result.put("result", "");
        return result;
    }
}
