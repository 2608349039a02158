/*
 * Stand-in for Alibaba's real-person verification SDK (com.alibaba.security.rp.RPSDK). The face check needs
 * Alibaba's service and a camera, neither of which is here: start() never passes, it reports AUDIT_EXCEPTION.
 */
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class RPSDK {
    public enum AUDIT {
        AUDIT_NOT,
        AUDIT_PASS,
        AUDIT_FAIL,
        AUDIT_IN_AUDIT,
        AUDIT_EXCEPTION
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String code, String message);
    }

    private static Context context;

    private RPSDK() {
    }

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void start(String token, Context ctx, final RPCompletedListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onAuditResult(AUDIT.AUDIT_EXCEPTION, "-1", "face verification service unavailable"));
    }
}
