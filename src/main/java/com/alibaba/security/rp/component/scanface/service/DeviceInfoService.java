/*
 * Gathers the device's properties and a wua token into one JSON object and hands it to the given
 * callback on the calling thread. collectDeviceInfo delegates to sendDeviceInfo, which copies
 * every map entry into a client_info object. If that object ends up empty, onError receives an
 * object holding errorMsg set to NO_INFO; otherwise onSuccess receives client_info wrapped in an
 * outer object. JSON errors are only logged, and the remaining steps still run.
 */
package com.alibaba.security.rp.component.scanface.service;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.security.rp.component.DeviceInfoCallback;
import com.alibaba.security.rp.utils.DeviceInfo;
import com.alibaba.security.rp.utils.TopHelper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoService {
    private static final String TAG = "GetDeviceInfoService";
    private static boolean enabled = true;
    private static boolean running = false;
    private static final String NO_INFO_VALUE = "NO_INFO";

    public static boolean collectDeviceInfo(String WuaAppKey, DeviceInfoCallback callback) {
        sendDeviceInfo(WuaAppKey, callback);
        return true;
    }

    private static void sendDeviceInfo(String WuaAppKey, DeviceInfoCallback callback) {
        running = true;
        JSONObject deviceInfo = new JSONObject();
        JSONObject clientInfo = new JSONObject();
        Map<String, String> deviceInfoMap = DeviceInfo.getInstance().toSnakeCaseMap();
        // The token goes into the same map, so it is emitted inside client_info like any other
        // property; an existing wuaToken entry would be replaced.
        deviceInfoMap.put("wuaToken", TopHelper.getWuaTokenSync());

        for (Map.Entry<String, String> entry : deviceInfoMap.entrySet()) {
            String property = entry.getKey();
            String value = entry.getValue();
            try {
                // With org.json, putting a null value removes the key instead of storing it, so
                // properties whose value is null are left out.
                clientInfo.put(property, value);
            } catch (JSONException e) {
                Log.e("RPSDKLOG", e.getLocalizedMessage());
            }
        }

        // length counts only stored keys. For example, a map whose values are all null leaves zero
        // keys and takes the NO_INFO error path.
        if (clientInfo.length() == 0) {
            try {
                deviceInfo.put("errorMsg", NO_INFO_VALUE);
            } catch (JSONException e) {
                Log.e("RPSDKLOG", e.getLocalizedMessage());
            }
            callback.onError(deviceInfo);
        } else {
            try {
                deviceInfo.put("client_info", clientInfo);
            } catch (JSONException e) {
                Log.e("RPSDKLOG", e.getLocalizedMessage());
            }
            callback.onSuccess(deviceInfo);
        }
    }
}
