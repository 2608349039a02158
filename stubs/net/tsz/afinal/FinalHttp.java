/*
 * Stand-in for the afinal library's FinalHttp (net.tsz.afinal 0.5.x, never published to a registry):
 * a real form POST over HttpURLConnection on a background thread, with the callbacks on the main thread.
 * onSuccess receives the response body as a String; onFailure the error, the HTTP status (0 when there
 * was no answer) and its message.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalHttp {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @SuppressWarnings("unchecked")
    public <T> void post(final String url, final AjaxParams params, final AjaxCallBack<T> callBack) {
        callBack.onStart();
        POOL.execute(() -> {
            int code = 0;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                byte[] body = (params == null ? "" : params.encode()).getBytes(StandardCharsets.UTF_8);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
                code = conn.getResponseCode();
                if (code >= 400) {
                    throw new java.io.IOException("HTTP " + code);
                }
                final String text;
                try (InputStream in = conn.getInputStream()) {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte[] chunk = new byte[8192];
                    for (int n; (n = in.read(chunk)) > 0; ) {
                        buffer.write(chunk, 0, n);
                    }
                    text = buffer.toString("UTF-8");
                }
                MAIN.post(() -> callBack.onSuccess((T) text));
            } catch (final Exception e) {
                final int status = code;
                MAIN.post(() -> callBack.onFailure(e, status, String.valueOf(e.getMessage())));
            }
        });
    }
}
