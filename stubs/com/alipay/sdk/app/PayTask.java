/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): there is no Alipay client or payment
 * service here, so every payment answers "6001" (not paid, cancelled by the user), as AuthTask answers
 * every authorisation. Only a test's own call to setNextResult (AuthTask's: the next Alipay call,
 * payment or authorisation) can make the next payment answer otherwise.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class PayTask extends AuthTask {

    public PayTask(Activity activity) {
        super(activity);
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        return authV2(orderInfo, isShowPayLoading);
    }
}
