// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask: a plain billing stand-in, as no real
// payment can be made here. Every payment ends as cancelled by the user (resultStatus "6001").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        return result;
    }

    /** The older form: the same answer as one string of "key={value}" pairs joined by ";". */
    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
