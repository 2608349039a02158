/*
 * Shows a bottom-sheet dialog of share targets for a poster image and sends each tap to an in-app
 * forward, an in-app post or an external share through MyShare. One of the three show methods must
 * be called first. Each one stores image paths and the isTooImg flag in fields, then opens the
 * dialog docked at the bottom at full width. onClick reads those fields to pick a path: with
 * isTooImg set it uses the imgPathZ/imgPathF pair, otherwise imgPath or localPath. External shares
 * start a progress bar that the shared back callback stops, while the two-image forward uploads
 * both files one after the other before passing on their URLs.
 */
package com.fenvolix.poster.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.poster.touchcanvs.beans.LabelItem;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.share.MyShare;
import com.fenvolix.tools.share.ShareBack;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance keeps the fields from the last show call, so a later call overwrites them, or keeps
 * the earlier values of any field it does not assign.
 */
public class PostFenXiangView implements View.OnClickListener {

    private Dialog dialog;
    private View mView;
    private ImageView iv_haoyou, iv_gongzuoquan, iv_jianpin;
    private ImageView iv_weixinhaoyou, iv_weixincircle;
    private ImageView iv_qqhaoyou, iv_qqzone, iv_xinlangweibo;
    private TextView dismiss;

    private Context mContext;
    /**
     * These are request codes for upLoadImg, whose case labels repeat them as literal numbers, so
     * changing a value here means changing the matching case as well.
     */
    private final int SEND_FRIEND = 1;
    private final int SEND_WORK_CIRCLE = 2;//个人发图片工作圈引用
    private final int SEND_WORK_JIANPIN = 22;//个人发图片简拼城市引用
    private final int SEND_WEIXIN = 3;
    private final int SEND_WEIXIN_CIRCLE = 4;
    private final int SEND_QQ_FRIEND = 5;
    private final int SEND_QQ_SPACE = 6;
    private final int SEND_SINA_WEIBO = 7;
    private String fxType;
    private String localPath;
    private String imgPath;
    private String mTitles;
    private String mTid;
    private String mType;
    private ArrayList<LabelItem> mData;
    private boolean isTooImg = false;
    /**
     * Holds the full URL of the first uploaded image, kept in a field so that the nested callback
     * of the second upload in upLoadImg2 can read it.
     */
    private String upload1;
    private String imgPathZ;
    private String imgPathF;

    /**
     * The context must be an Activity, because initView and every share call cast it. The dialog
     * and its listeners are built once here and reused by every show call.
     */
    public PostFenXiangView(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        // The cast throws ClassCastException when the context is not an Activity.
        mView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.dialog_postfenxiang, null);

        dialog.setContentView(mView);
        iv_haoyou = (ImageView) mView.findViewById(R.id.iv_haoyou);
        iv_gongzuoquan = (ImageView) mView.findViewById(R.id.iv_gongzuoquan);
        iv_jianpin = (ImageView) mView.findViewById(R.id.iv_jianpin);
        iv_weixinhaoyou = (ImageView) mView.findViewById(R.id.iv_weixinhaoyou);
        iv_weixincircle = (ImageView) mView.findViewById(R.id.iv_weixincircle);
        iv_qqhaoyou = (ImageView) mView.findViewById(R.id.iv_qqhaoyou);
        iv_qqzone = (ImageView) mView.findViewById(R.id.iv_qqzone);
        iv_xinlangweibo = (ImageView) mView.findViewById(R.id.iv_xinlangweibo);
        dismiss = (TextView) mView.findViewById(R.id.dismiss);


        iv_haoyou.setOnClickListener(this);
        iv_jianpin.setOnClickListener(this);
        iv_gongzuoquan.setOnClickListener(this);

        iv_weixinhaoyou.setOnClickListener(this);
        iv_weixincircle.setOnClickListener(this);
        iv_qqhaoyou.setOnClickListener(this);
        iv_qqzone.setOnClickListener(this);
        iv_xinlangweibo.setOnClickListener(this);
        dismiss.setOnClickListener(this);
    }

    /**
     * This is the only entry point that sets localPath, which the posting targets use when flag is
     * false. It leaves imgPathZ and imgPathF untouched, so with flag true they keep whatever an
     * earlier show call stored, or null.
     */
    public void imageShow(String locPath, String imagePath, boolean flag) {
        isTooImg = flag;
        localPath = locPath;
        imgPath = imagePath;
        dialog.show();
        // The window attributes are applied on every show. getWindow can return null, hence the
        // guard, and a MATCH_PARENT width with zero decor padding makes the sheet span the screen.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            window.getDecorView().setPadding(0, 0, 0, 0);
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }


    /**
     * Resets imgPathZ to an empty string so that the share branches in onClick fall back to
     * imgPath. For example, with isZF true a tap on a share target sends imagePath.
     */
    public void show(String imagePath, String type, String tid, String title, ArrayList<LabelItem> data, boolean isZF) {
        imgPath = imagePath;
        imgPathZ = "";
        mData = data;
        isTooImg = isZF;
        dialog.show();
        mTid = tid;
        mType = type;
        mTitles = title;
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            window.getDecorView().setPadding(0, 0, 0, 0);
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }


    /**
     * Supplies the pair that upLoadImg2 sends, imgPathZ first and imgPathF second. imgPathG
     * becomes imgPath, the fallback used when imgPathZ is empty.
     */
    public void show(String imgPathG, String imgPathZ, String imgPathF, boolean isZF) {
        imgPath = imgPathG;
        this.imgPathZ = imgPathZ;
        this.imgPathF = imgPathF;
        isTooImg = isZF;
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            window.getDecorView().setPadding(0, 0, 0, 0);
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onClick(View v) {
        // When isTooImg is true, imgPathZ is dereferenced, so it must have been set by the
        // four-argument or six-argument show; otherwise these branches throw NullPointerException.
        switch (v.getId()) {
            case R.id.iv_haoyou:
                dialog.dismiss();

                // With isTooImg set, the forward needs both images uploaded first, so it goes
                // through upLoadImg2, which starts its own progress bar. Otherwise imgPath is
                // forwarded directly.
                if (isTooImg) {
                    upLoadImg2();
                } else {
                    upLoadImg(SEND_FRIEND);
                }

                break;
            case R.id.iv_jianpin:
                dialog.dismiss();

                // localPath is assigned only by imageShow, so this false branch depends on that
                // entry point having been used.
                if (isTooImg) {
                    H_Util.gotoFX_JIANPIN(mContext, imgPathZ);
                } else {
                    H_Util.gotoFX_JIANPIN(mContext, localPath);
                }

                break;
            case R.id.iv_gongzuoquan:
                dialog.dismiss();

                if (isTooImg) {
                    H_Util.gotoFX_GZQ(mContext, imgPathZ);

                } else {
                    H_Util.gotoFX_GZQ(mContext, localPath);

                }

                break;
            case R.id.iv_weixinhaoyou:
                // The progress bar starts before the share and is stopped by whichever back
                // callback reports the outcome.
                ProgressUtil.startProgressBar(mContext);
                dialog.dismiss();

                if (isTooImg) {
                    // An empty imgPathZ, as left by the six-argument show, falls back to imgPath.
                    // Target 0 is the same code upLoadImg passes for SEND_WEIXIN, so both branches
                    // reach the same target.
                    MyShare.getMyShare().share((Activity) mContext, imgPathZ.isEmpty() ? imgPath : imgPathZ, 0, back);

                } else {
                    upLoadImg(SEND_WEIXIN);

                }

                break;
            case R.id.iv_weixincircle:
                ProgressUtil.startProgressBar(mContext);
                dialog.dismiss();

                if (isTooImg) {
                    // Target 1 matches the SEND_WEIXIN_CIRCLE case in upLoadImg.
                    MyShare.getMyShare().share((Activity) mContext, imgPathZ.isEmpty() ? imgPath : imgPathZ, 1, back);

                } else {
                    upLoadImg(SEND_WEIXIN_CIRCLE);

                }

                break;
            case R.id.iv_qqhaoyou:
                ProgressUtil.startProgressBar(mContext);

                dialog.dismiss();

                if (isTooImg) {
                    // Target 2 matches the SEND_QQ_FRIEND case in upLoadImg.
                    MyShare.getMyShare().share((Activity) mContext, imgPathZ.isEmpty() ? imgPath : imgPathZ, 2, back);

                } else {
                    upLoadImg(SEND_QQ_FRIEND);

                }

                break;
            case R.id.iv_qqzone:
                ProgressUtil.startProgressBar(mContext);

                dialog.dismiss();

                if (isTooImg) {
                    MyShare.getMyShare().share((Activity) mContext, imgPathZ.isEmpty() ? imgPath : imgPathZ, 3, back);

                } else {
                    upLoadImg(SEND_QQ_SPACE);

                }

                break;
            case R.id.iv_xinlangweibo:
                ProgressUtil.startProgressBar(mContext);
                dialog.dismiss();

                if (isTooImg) {
                    MyShare.getMyShare().share((Activity) mContext, imgPathZ.isEmpty() ? imgPath : imgPathZ, 4, back);

                } else {
                    upLoadImg(SEND_SINA_WEIBO);

                }

                break;
            case R.id.dismiss:
                dialog.dismiss();
                break;
        }
    }


    /**
     * Uploads nothing itself: it maps a request code to a forward, a post or an external share of
     * imgPath, and a code with no matching case does nothing.
     */
    private void upLoadImg(int type) {
        switch (type) {
            case 1://个人发图片引用
                CTools.toZhuanFaImage(mContext, imgPath);
                break;
            case 2://个人发图片工作圈引用
                H_Util.gotoFX_GZQ(mContext, imgPath);
                break;
            case 3://分享微信个人
                MyShare.getMyShare().share((Activity) mContext, imgPath, 0, back);
                break;
            case 4://分享微信朋友圈
                MyShare.getMyShare().share((Activity) mContext, imgPath, 1, back);
                break;
            case 5://分享QQ好友
                MyShare.getMyShare().share((Activity) mContext, imgPath, 2, back);
                break;
            case 6://分享QQ空间
                MyShare.getMyShare().share((Activity) mContext, imgPath, 3, back);
                break;
            case 7://分享新浪微博
                MyShare.getMyShare().share((Activity) mContext, imgPath, 4, back);
                break;
            case 22://个人发图片简拼城市引用
                H_Util.gotoFX_JIANPIN(mContext, imgPath);
                break;
        }
    }

    /**
     * Uploads imgPathZ, and only if that succeeds uploads imgPathF, then forwards both resulting
     * URLs together. Any failure in either step shows the same toast and stops the chain.
     */
    private void upLoadImg2() {
        ProgressUtil.startProgressBar(mContext);
        CTools.uploadImage(true, imgPathZ, new HttpBack() {
            @Override
            public void success(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Only the first comma-separated entry is used. For example, url "a.jpg,b.jpg"
                    // gives tempUrls[0] "a.jpg". A missing url gives optString's empty string,
                    // which splits to one empty entry and is rejected by the isEmpty check.
                    String[] tempUrls = json.optString("url").split(",");
                    // Besides an empty entry, the server's failure marker text in the first entry
                    // also counts as a failed upload.
                    if (tempUrls[0] != null && !tempUrls[0].isEmpty() && !tempUrls[0].equals("上传失败")) {//上传成功
                        // The server returns a relative path, so it is prefixed with
                        // Contentbean.File_URL to form the full URL.
                        upload1 = Contentbean.File_URL + tempUrls[0];
                        CTools.uploadImage(true, imgPathF, new HttpBack() {
                            @Override
                            public void success(String result) {
                                try {
                                    JSONObject json = new JSONObject(result);
                                    String[] tempUrls = json.optString("url").split(",");
                                    if (tempUrls[0] != null && !tempUrls[0].isEmpty() && !tempUrls[0].equals("上传失败")) {//上传成功

                                        String mImageUrl = Contentbean.File_URL + tempUrls[0];
                                        // Both full URLs are passed in upload order, the imgPathZ
                                        // result first.
                                        CTools.toZhuanFaImage(mContext, upload1, mImageUrl);

                                    } else {
                                        ToastHelper.show("图片初始化失败,请稍后再试!");
                                    }
                                } catch (JSONException e) {
                                    // A malformed response is only logged, with no toast shown.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void failed(String result) {
                                ToastHelper.show("图片初始化失败,请稍后再试!");
                            }

                            @Override
                            public void finish() {
                                ProgressUtil.stopProgressBar();
                            }
                        });
                    } else {
                        ToastHelper.show("图片初始化失败,请稍后再试!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String result) {
                ToastHelper.show("图片初始化失败,请稍后再试!");
            }

            @Override
            public void finish() {
                ProgressUtil.stopProgressBar();
            }
        });
    }


    /**
     * Shared by every external share. Each outcome stops the progress bar started in onClick and
     * shows a toast, and shareID is not used.
     */
    private ShareBack back = new ShareBack() {
        @Override
        public void shareSuccess(int shareID) {
            ProgressUtil.stopProgressBar();
            ToastHelper.show("分享成功啦");
        }

        @Override
        public void shareFailed(int shareID) {
            ProgressUtil.stopProgressBar();
            ToastHelper.show("分享失败啦");
        }

        @Override
        public void shareCancle(int shareID) {
            ProgressUtil.stopProgressBar();
            ToastHelper.show("分享取消啦");
        }
    };


}
