/*
 * Stand-in for the face-verification SDK's DeviceInfoCallback (com.alibaba.security.rp.component):
 * receives the collected device information, or an error object when there is none.
 */
package com.alibaba.security.rp.component;

import org.json.JSONObject;

public interface DeviceInfoCallback {
    void onSuccess(JSONObject deviceInfo);

    void onError(JSONObject deviceInfo);
}
