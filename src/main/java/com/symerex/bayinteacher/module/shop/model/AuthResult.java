package com.symerex.bayinteacher.module.shop.model;

import java.util.Map;

/**
 * Reads the map of an Alipay auth request: "resultStatus" ("9000" = done) and "result",
 * whose "&"-separated key=value pairs hold result_code ("200" = authorised). With removeBrackets
 * the quotes around each value are dropped.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result != null) {
            for (String pair : result.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals("result_code")) {
                    resultCode = pair.substring(eq + 1);
                    if (removeBrackets) {
                        resultCode = resultCode.replace("\"", "");
                    }
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

}
