/*
 * Copies the resultStatus, result and memo entries of a payment result map into fields. Other keys
 * are ignored, and a null map leaves all three null, so getResultStatus then returns null.
 */
package com.fenvolix.other.hongbao;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝 payV2 的同步结果：resultStatus（9000 为支付成功）、result（订单应答 JSON）、memo。
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        // memo has no getter and is shown only through toString.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
