/*
 * Stand-in for the face-liveness SDK's AuthContext (com.alibaba.security.biometrics): one
 * authentication run (its kind, its parameters, the callback that gets the result, its state and
 * the processor handling it). The liveness engine itself is Alibaba's closed SDK and is not here;
 * RPSDK's stand-in never starts a run, so nothing creates one by itself.
 */
package com.alibaba.security.biometrics;

import android.content.Context;
import android.os.Bundle;

public class AuthContext {
    /** Version string of the liveness SDK these pieces came from (see FaceLivenessProcessor). */
    private static final String VERSION = "2.1.6.12";

    public enum AuthType {
        UNKNOWN,
        BIO_FACE
    }

    public enum AuthState {
        INIT,
        PROCESSING,
        PROCESS_END,
        CANCELED
    }

    public interface AuthCallback {
        void onSuccess(AuthContext context, Bundle data);

        void onError(AuthContext context, int errorCode, Bundle data);

        void onMessage(AuthContext context, String message, Bundle data);

        void doRecord(Bundle data);
    }

    private final Context context;
    private final AuthType authType;
    private final Bundle authParams;
    private final AuthCallback authCallback;
    private AuthState authState = AuthState.INIT;
    private Object actualProcessor;

    public AuthContext(Context context, AuthType authType, Bundle authParams, AuthCallback authCallback) {
        this.context = context;
        this.authType = authType;
        this.authParams = authParams == null ? new Bundle() : authParams;
        this.authCallback = authCallback;
    }

    public static String getVersion() {
        return VERSION;
    }

    public Context getContext() {
        return context;
    }

    public AuthType getAuthType() {
        return authType;
    }

    public Bundle getAuthParams() {
        return authParams;
    }

    public AuthCallback getAuthCallback() {
        return authCallback;
    }

    public void setAuthState(AuthState authState) {
        this.authState = authState;
    }

    public void setActualProcessor(Object actualProcessor) {
        this.actualProcessor = actualProcessor;
    }
}
