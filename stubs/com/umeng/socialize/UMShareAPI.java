/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize.UMShareAPI). No platform client (WeChat, QQ ...) is
 * installed here, so asking for a user's platform profile ends in onError: nobody is ever signed in.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public final class UMShareAPI {
    private static UMShareAPI instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        main.post(() -> {
            listener.onStart(platform);
            listener.onError(platform, 2, new IllegalStateException(platform + " client is not installed"));
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
