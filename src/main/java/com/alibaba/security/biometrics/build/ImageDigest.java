/*
 * Computes an MD5 digest of a byte array and returns it as Base64 text. Null input or any failure
 * yields null.
 */
package com.alibaba.security.biometrics.build;

import android.util.Base64;

import java.security.MessageDigest;

public class ImageDigest {

    public static String md5Base64(byte[] bytes){

        String imageDigest = null;
        if (bytes != null){
            try{
                MessageDigest msgDigest = MessageDigest.getInstance("MD5");
                msgDigest.update(bytes);
                byte[] digest = msgDigest.digest();

                // Base64.DEFAULT adds a line break at the end of the text.
                imageDigest = Base64.encodeToString(digest, Base64.DEFAULT);
            }
            catch (Throwable t){
                t.printStackTrace();
            }
        }
        return imageDigest;

    }
}
