// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, not served). No Alipay app or Alipay
// server is reachable here, so a payment never completes: payV2 checks the order string and answers
// the SDK's "not paid" result for it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** {resultStatus, memo, result}: 4000 for an empty order string, else 6002 (no connection to Alipay). */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("result", "");
        if (orderInfo == null || orderInfo.isEmpty()) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单参数错误");
        } else {
            result.put("resultStatus", "6002");
            result.put("memo", "网络连接出错");
        }
        return result;
    }
}
