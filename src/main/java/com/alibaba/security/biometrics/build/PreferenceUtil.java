/*
 * Reads integer settings from the app's default shared preferences under keys rewritten by
 * encodeKey, which prefixes each key with the hex form of envKey.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferenceUtil {

    public static String envKey = "FaceLivenessSDK";

    public static String encodeKey(String key){
        String encodeKey;
        if (key == null){
            encodeKey = HexUtil.defaultValue;
        }
        else {
            try{


                // Bytes come from the platform default charset, and each part is hex-encoded by
                // HexUtil.bytesToHex. If encoding throws, the plain concatenation envKey + key is
                // used instead.
                String envKeyHex = HexUtil.bytesToHex(envKey.getBytes());
                String keyHex = HexUtil.bytesToHex(key.getBytes());
                StringBuilder builder = new StringBuilder();
                builder.append(envKeyHex);
                builder.append(keyHex);
                encodeKey = builder.toString();
            }
            catch (Throwable t){
                t.printStackTrace();
                encodeKey = envKey + key;
            }
        }
        return encodeKey;
    }

    public static int getIntPref(Context cxt, String key, int defaultValue){
        return PreferenceManager.getDefaultSharedPreferences(cxt).getInt(encodeKey(key), defaultValue);

    }
}
