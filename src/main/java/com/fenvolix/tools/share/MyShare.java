/*
 * Shares text to one social platform through the Umeng share SDK and reports the result to a
 * ShareBack with the mode the caller passed. Both public share methods funnel into send.
 */
package com.fenvolix.tools.share;

import android.app.Activity;

import com.fenvolix.app.activity.MyApplication;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 第三方分享（友盟）
 */
public class MyShare {
    /**
     * The mode indexes this array: 0 WEIXIN, 1 WEIXIN_CIRCLE, 2 QQ, 3 QZONE, 4 SINA.
     */
    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};
    private static final MyShare INSTANCE = new MyShare();

    public static MyShare getMyShare() {
        return INSTANCE;
    }

    public void init() {
        // Obtains the UMShareAPI instance with the application context.
        UMShareAPI.get(MyApplication.getContext());
    }

    /** 分享链接（标题、内容、网址） */
    public void share(Activity activity, ShareModel model, ShareBack back) {
        // A null mode falls back to platform 0.
        int mode = model.getShareMode() == null ? 0 : model.getShareMode();
        // Empty fields leave blank lines, and trim strips them only from the ends; a null field
        // appears as the text null.
        String text = model.getTitle() + "\n" + model.getContent() + "\n" + model.getUrl();
        send(activity, mode, text.trim(), back);
    }

    /** 分享一张本地图片 */
    public void share(Activity activity, String imagePath, int mode, ShareBack back) {
        // The image path goes to send as its text argument.
        send(activity, mode, imagePath, back);
    }

    private void send(Activity activity, final int mode, String text, final ShareBack back) {
        // Out-of-range modes are clamped: mode 7 shares to index 4, and -2 shares to index 0.
        new ShareAction(activity).setPlatform(PLATFORMS[Math.max(0, Math.min(mode, PLATFORMS.length - 1))])
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // Callbacks report the unclamped mode, so mode 7 is reported as 7.
                        back.shareSuccess(mode);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        back.shareFailed(mode);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        back.shareCancle(mode);
                    }
                })
                .withText(text)
                .share();
    }
}
