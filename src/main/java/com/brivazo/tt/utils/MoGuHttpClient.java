/*
 * Uploads an image as a single multipart form part over a blocking HttpURLConnection, then reads
 * the stored image URL from a JSON reply. Every failure returns null: bad input, a non-200 status,
 * an exception or a non-zero error code.
 */
package com.brivazo.tt.utils;

import com.core.utils.LogHelper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 聊天图片上传到文件服务器（msfs）：multipart 表单上传，服务器回 {"error_code":0,"url":"..."}
 */
public class MoGuHttpClient {
    /**
     * Fixed when the class loads, so every upload in the process uses the same boundary.
     */
    private static final String BOUNDARY = "----MoGuBoundary" + System.currentTimeMillis();

    /** 同步上传，成功返回图片地址，失败返回 null（在后台线程调用） */
    public String uploadImage3(String serverUrl, byte[] bytes, String fileName) {
        if (serverUrl == null || serverUrl.isEmpty() || bytes == null) {
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            try (DataOutputStream out = new DataOutputStream(conn.getOutputStream())) {
                // Only the last path segment of fileName is sent as the file name. A null fileName
                // throws, is caught below, and gives null.
                out.write(("--" + BOUNDARY + "\r\n"
                        + "Content-Disposition: form-data; name=\"file\"; filename=\"" + new File(fileName).getName() + "\"\r\n"
                        + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(bytes);
                // The closing boundary ends with two dashes to finish the multipart body. Closing
                // the stream completes the request body before the response code is read.
                out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            JSONObject json = new JSONObject(body.toString("UTF-8"));
            // A missing error_code defaults to -1 and counts as failure; on success, a missing url
            // gives null.
            return json.optInt("error_code", -1) == 0 ? json.optString("url", null) : null;
        } catch (Exception e) {
            LogHelper.e("uploadImage3 " + e);
            return null;
        }
    }
}
