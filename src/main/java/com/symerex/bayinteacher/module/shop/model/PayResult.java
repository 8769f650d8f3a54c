package com.symerex.bayinteacher.module.shop.model;

import java.util.Map;

/**
 * Reads the map that Alipay's PayTask.payV2 returns: "resultStatus" ("9000" = paid) and "result"
 * (the signed answer to verify).
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

}
