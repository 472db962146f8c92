/*
 * Reader of the result of Alipay's PayTask.payV2 (the served SDK, com.alipay.sdk:alipaysdk-android),
 * which ships no class for it: written from the app's calls. Not a stand-in: the SDK is real.
 */
package com.alipay.sdk.pay;

import java.util.Map;

/**
 * The map payV2 returns: "resultStatus" (e.g. "9000" paid, "8000" being processed, "6001"
 * cancelled by the user) and "result" (the data the server checks).
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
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
