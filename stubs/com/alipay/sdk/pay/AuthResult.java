/*
 * Reader of the result of Alipay's AuthTask.authV2 (the served SDK, com.alipay.sdk:alipaysdk-android),
 * which ships no class for it: written from the app's calls. Not a stand-in: the SDK is real.
 */
package com.alipay.sdk.pay;

import java.util.HashMap;
import java.util.Map;

/**
 * The map authV2 returns: "resultStatus" ("9000" when the flow ended normally) and "result", a
 * query-style string such as success=true&amp;auth_code=...&amp;result_code=200, whose
 * result_code ("200" when authorized) and auth_code it reads.
 */
public class AuthResult {
    private final String resultStatus;
    private final String resultCode;
    private final String authCode;

    /**
     * @param removeBrackets whether the values in "result" are wrapped in double quotes that are
     *                       to be taken off
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        Map<String, String> fields = new HashMap<>();
        String result = rawResult.get("result");
        if (result != null) {
            for (String pair : result.split("&")) {
                int equals = pair.indexOf('=');
                if (equals <= 0) {
                    continue;
                }
                String value = pair.substring(equals + 1);
                if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                fields.put(pair.substring(0, equals), value);
            }
        }
        resultCode = fields.get("result_code");
        authCode = fields.get("auth_code");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
