package com.gartalor.lite.been;

import java.util.Map;

/**
 * Result map of an Alipay payV2 call; only resultStatus is read ("9000" is success).
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
