/*
 * Shows one chat message full screen, as a zoomable image when getDisplayType() is 2 and as a
 * video page otherwise. newInstance puts the message in the arguments and the popup in a static
 * field. onCreate reads the message back, onCreateView builds whichever layout the type selects,
 * and onActivityCreated fills it through initShowView. When the page becomes visible,
 * setUserVisibleHint rebinds the shared popup and posts message 14373, which downloads the
 * original image if none is stored locally. Long presses open a bottom sheet for forwarding,
 * saving and collecting, and server replies from handToServer come back through the handler to
 * dismiss the popup and show a toast.
 */
package com.fenvolix.app.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.core.utils.BitmapHelper;
import com.core.utils.MediaHelper;
import com.core.utils.ScreenHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.DB.DBInterface;
import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.imservice.entity.ImageMessage;
import com.brivazo.tt.imservice.entity.ShiPinMessage;
import com.brivazo.tt.utils.FileUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.managers.DirectoriesManager;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.PhotoViewAttacher2;
import com.fenvolix.record.utils.GetUrlInfoUtils;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.videoplayer.MyDownLoadBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.FileLoadUtil;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.threadpool.ThreadPool;
import com.fenvolix.videoplayer.NiceVideoPlayer;
import com.fenvolix.videoplayer.SomeInterface;
import com.fenvolix.videoplayer.TxVideoPlayerController;
import com.yixia.camera.VCamera;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Create pages with newInstance: onCreateView reads msgEntity without a null check. The message
 * must be an ImageMessage when the display type is 2, because the image code casts to it; any
 * other type is cast to ShiPinMessage. Views belonging to the branch that was not taken stay null.
 */
public class ImageMessagesDetailFragment extends Fragment {
    private View mPopupView;
    private LinearLayout ll_pop_imagepreview_save, ll_pop_imagepreview_jubao, ll_pop_imagepreview_shoucang;
    private RelativeLayout rel_changbg;
    /**
     * Static, so one popup serves every page. Each newInstance call replaces it for all instances,
     * and the handler dismisses it after each server reply.
     */
    private static PopupWindow mPopupWindow;

    /**
     * Holds the bottom sheet from the latest showBottomWindow call; each long press replaces it.
     * The popup save callback dismisses it only when it has been set.
     */
    private Dialog dialog;

    private MessageEntity msgEntity;
    private PhotoViewAttacher2 mAttacher;
    private ImageView mImageView;
    private ProgressBar progressBar;
    private ImageView iv_mini, iv_mini_1;
    /**
     * initShowView sets this to true only for a preview whose height/width ratio is greater than
     * the screen's. Such a preview goes into iv_mini_1, which is scrolled by shuMarginTop; every
     * other preview uses iv_mini.
     */
    private boolean isShuTu = false;
    private int shuMarginTop = 0;

    /**
     * onCreateView makes exactly one of these two visible, depending on the display type.
     */
    private RelativeLayout rl_image_message, rl_vedio_message;
    FrameLayout layout;
    NiceVideoPlayer textureVideoView;

    RelativeLayout bottom_relayout;
    RelativeLayout control_relayout;

    TxVideoPlayerController controller;

    /**
     * Null when the fragment was created without arguments.
     */
    public MessageEntity getMsgEntity() {
        return msgEntity;
    }

    /**
     * Assigned only in the video branch of onCreateView, so these are null on image pages.
     */
    private ImageView vedio_thumb_image, close_iv;// 视频缩略图
    private ImageView iv_veido_bf; //视频播放按钮
    private ProgressBar pr_load_vedio;// 视频加载转圈
    private ImageView playOrPauseIcon;// 视频播放图标
    private SeekBar seekBar;// 进度条
    private TextView curTimeTextView, totalTimeTextView;// 当前时间和总时间


    /**
     * Both flags are reset to false in onActivityCreated and checked together in onPause.
     */
    private boolean isPause = false;// 是否已暂停
    private boolean isStart = false;//是否已经开始播放

    /**
     * onCreate sets this to false, and myhandler keeps rescheduling its poll while it stays false.
     */
    private boolean isInit = false;

    /**
     * Static and shared by every page. A successful original-image download sets it to true, and
     * both close taps then return RESULT_OK to the calling activity.
     */
    public static boolean isNeedNotify = false;  //判断是否需要更新消息列表

    /**
     * Created with no Looper argument, so it is bound to the Looper of the thread that constructs
     * the fragment. Network callbacks post here instead of touching views themselves. Codes: 14373
     * comes from setUserVisibleHint, and 20001 and 20002 come from handToServer.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Starts a download only when no readable local copy exists at getPath(). A URL
                // containing ".mp4" never reaches showNormalImage.
                case 14373: // 本地没有原图时下载原图
                    String path = ((ImageMessage) msgEntity).getPath();
                    if (path == null || path.isEmpty() || !FileUtil.isFileExist(path)) {
                        if (!((ImageMessage) msgEntity).getUrl().contains(".mp4"))
                            showNormalImage();
                    }
                    break;
                // A non-null JSON reply always dismisses the popup. Its "info" field becomes the
                // toast, and an absent or empty field gives "未知错误". A null obj leaves the popup
                // open.
                case 20001: // 图片收藏和举报

                    JSONObject obj = (JSONObject) msg.obj;
                    if (obj != null) {
                        try {
                            mPopupWindow.dismiss();
                            String info = obj.optString("info");
                            if (!TextUtils.isEmpty(info)) {
                                ToastHelper.show(info);
                            } else {
                                ToastHelper.show("未知错误");
                            }
                        } catch (Exception e) {
                            mPopupWindow.dismiss();
                            ToastHelper.show(e.getMessage());
                            e.printStackTrace();
                        }
                    }
                    break;
                // Sent both when the request fails and when the reply is not valid JSON.
                case 20002:
                    mPopupWindow.dismiss();
                    ToastHelper.show("连接失败");
                    break;
            }
        }
    };

    // 未初始化完成前持续轮询
    private Handler myhandler = new Handler() {
        // For message 1002, this reposts itself every 10 ms until isInit becomes true. It does
        // nothing else.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1002 && !isInit) {
                sendEmptyMessageDelayed(1002, 10);
            }
        }
    };


    // 加载网络图片
    public void showNormalImage() {
        // Downloads the original to a path derived from its URL. On success, it stores that path
        // on the message and in the database, shows the file in mImageView and hides the previews.
        // Images whose sides differ by more than 3:1 also get a cropped copy written on a pool
        // thread. On failure, only the spinner is hidden: the previews stay up and mImageView
        // stays hidden.
        final String mImageUrl = ((ImageMessage) msgEntity).getUrl();
        final String localPath = CTools.getLoclaPathByUrlOriginal(mImageUrl);
        FileLoadUtil.getInstance().downLoadFile_1(localPath, mImageUrl, new MyDownLoadBack() {
            @Override
            public void success(String fileName) {
                // Set as soon as the stored path changes, so that closing the page reports
                // RESULT_OK.
                isNeedNotify = true;

                final ImageMessage imageMessage = (ImageMessage) msgEntity;
                imageMessage.setPath(localPath);
                // Persisting the path lets the next initShowView find the local original and take
                // the compression branch instead of downloading again.
                DBInterface.instance().insertOrUpdateMessage(imageMessage);
                // 加载本地图片
                ImageUtil.showMsgNormalImage(localPath, mImageView, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        super.onLoadingStarted(imageUri, view);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        mImageView.setVisibility(View.VISIBLE);
                        mAttacher.update();
                        // The previews are hidden 200 ms after the full image finishes loading
                        // rather than at once.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                iv_mini.setVisibility(View.GONE);
                                iv_mini_1.setVisibility(View.GONE);
                            }
                        }, 200);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        super.onLoadingCancelled(imageUri, view);
                    }
                });
                // Hidden as soon as the file is on disk, before the image view has finished
                // loading it.
                progressBar.setVisibility(View.GONE);
                final BitmapFactory.Options newOpts = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and
                // allocates no pixels. These options are reused later for the full decode.
                newOpts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(localPath, newOpts);
                final int curWidth = newOpts.outWidth;
                final int curHeight = newOpts.outHeight;
                // Example: a 300x1000 image gives 900 < 1000, so it takes the tall path. A
                // 400x1000 image gives 1200, which is not less than 1000, and 3000 is not less
                // than 400, so no crop is made.
                if (curWidth * 3 < curHeight || curHeight * 3 < curWidth) {
                    // Decoding and cropping the full bitmap run on the pool thread, which keeps
                    // them off the thread that runs this callback.
                    ThreadPool.getInstance().handData("ImageMessageDetailFagment-showNormalImage", new ThreadPool.ThreadCallBack() {

                        @Override
                        public void callBack() {
                            ImageMessage imageMessage = (ImageMessage) msgEntity;
                            newOpts.inJustDecodeBounds = false;
                            Bitmap bitmap = BitmapFactory.decodeFile(localPath, newOpts);
                            // Tall image: cropped to a 1:3 box. If the original is narrower than
                            // 100 px, the crop is scaled to 100 px wide. Example: a 60x180 crop
                            // gives n_temph = 100*180/60 = 300, so the result is 100x300.
                            if (curWidth * 3 < curHeight) {
                                Bitmap cropped = CTools.imageCrop(bitmap, curWidth, curHeight, 1, 3, true);

                                if (curWidth < 100) {
                                    int temp_w = cropped.getWidth();
                                    int temp_h = cropped.getHeight();
                                    int n_tempw = 100;
                                    // Multiplying before dividing keeps integer precision; the
                                    // result is truncated toward zero.
                                    int n_temph = n_tempw * temp_h / temp_w;

                                    Bitmap scaled = CTools.scaleImage(cropped, n_tempw, n_temph);
                                    // Both branches write to the same getCutPath(localPath) file
                                    // at JPEG quality 90, whether or not the crop was scaled.
                                    String lastPath = CTools.getCutPath(localPath);
                                    BitmapHelper.saveBitmapToLocalStorage(scaled, lastPath, 90);
                                    // isRecycled() is only evaluated when scaled is not null.
                                    // Only the scaled copy is recycled; cropped and the full bitmap
                                    // are left to the GC.
                                    if (null != scaled && !scaled.isRecycled())
                                        scaled.recycle();

                                } else {
                                    String lastPath = CTools.getCutPath(localPath);
                                    BitmapHelper.saveBitmapToLocalStorage(cropped, lastPath, 90);
                                    if (null != cropped & !cropped.isRecycled())
                                        cropped.recycle();
                                }
                            } else if (curHeight * 3 < curWidth) {
                                // Wide image: cropped to a 3:1 box. A crop shorter than 100 px is
                                // scaled to 100 px high, with width from the ratio.
                                Bitmap cropped = CTools.imageCrop(bitmap, curWidth, curHeight, 3, 1, true);
                                if (curHeight < 100) {
                                    int temp_w = cropped.getWidth();
                                    int temp_h = cropped.getHeight();
                                    int n_temph = 100;
                                    // Example: a 300x60 crop gives n_tempw = 100*300/60 = 500, so
                                    // it is saved as 500x100.
                                    int n_tempw = n_temph * temp_w / temp_h;

                                    Bitmap scaled = CTools.scaleImage(cropped, n_tempw, n_temph);
                                    String lastPath = CTools.getCutPath(localPath);
                                    BitmapHelper.saveBitmapToLocalStorage(scaled, lastPath, 90);
                                    if (null != scaled && !scaled.isRecycled())
                                        scaled.recycle();
                                } else {
                                    String lastPath = CTools.getCutPath(localPath);
                                    BitmapHelper.saveBitmapToLocalStorage(cropped, lastPath, 90);
                                    if (null != cropped & !cropped.isRecycled())
                                        cropped.recycle();
                                }

                            }
                            // Set and persisted after either crop branch has saved its file.
                            // Images within 3:1 never reach this line.
                            imageMessage.setNeedCat(1);
                            DBInterface.instance().insertOrUpdateMessage(imageMessage);

                        }
                    });
                }

            }

            @Override
            public void fail() {
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * The message goes through the arguments Bundle, so it survives re-creation. A PopupWindow
     * cannot go into a Bundle, so it is kept in the static field.
     */
    public static ImageMessagesDetailFragment newInstance(MessageEntity message, PopupWindow popupWindow) {
        final ImageMessagesDetailFragment f = new ImageMessagesDetailFragment();
        final Bundle args = new Bundle();
        args.putSerializable("message", message);
        f.setArguments(args);
        mPopupWindow = popupWindow;
        return f;
    }

    /**
     * Does nothing on image pages, where textureVideoView is never assigned.
     */
    public void destory() {
        if (null != textureVideoView) {
            textureVideoView.release();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isInit is reset for each creation. A fragment built without arguments ends up with a
        // null msgEntity.
        isInit = false;
        if (getArguments() != null) {
            getActivity().getIntent().getSerializableExtra("bean");
            msgEntity = (MessageEntity) getArguments().getSerializable("message");
        } else {
            msgEntity = null;
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Popup listeners are bound before the view is inflated. They act on the shared static
        // popup, so they are bound again when a page becomes visible.
        initPopListener();
        final View v = inflater.inflate(R.layout.image_detail_fragment_image_message, container, false);

        layout = (FrameLayout) v.findViewById(R.id.all);
        progressBar = (ProgressBar) v.findViewById(R.id.loading);

        rl_image_message = (RelativeLayout) v.findViewById(R.id.rl_image_message);
        rl_vedio_message = (RelativeLayout) v.findViewById(R.id.rl_vedio_message);

        // Display type 2 selects the image layout; every other value runs the video setup below.
        if (msgEntity.getDisplayType() == 2) { // 图片
            rl_image_message.setVisibility(View.VISIBLE);
            rl_vedio_message.setVisibility(View.GONE);

            mImageView = (ImageView) v.findViewById(R.id.image);

            iv_mini = (ImageView) v.findViewById(R.id.iv_mini);

            iv_mini_1 = (ImageView) v.findViewById(R.id.iv_mini_1);

            mAttacher = new PhotoViewAttacher2(mImageView, getActivity());
            // Hidden until a decoded original or compressed copy is ready; meanwhile the previews
            // in iv_mini or iv_mini_1 show.
            mImageView.setVisibility(View.GONE);

            // A tap on the background and a tap on the photo both finish the activity with the
            // shrink-fade exit animation. They return RESULT_OK first when isNeedNotify is true.
            layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (isNeedNotify) {
                        getActivity().setResult(Activity.RESULT_OK);
                    }

                    getActivity().finish();

                    getActivity().overridePendingTransition(R.anim.tt_stay, R.anim.shrink_fade_out);
                }
            });

            mAttacher.setOnPhotoTapListener(new PhotoViewAttacher2.OnPhotoTapListener() {

                @Override
                public void onPhotoTap(View arg0, float arg1, float arg2) {
                    if (isNeedNotify) {
                        getActivity().setResult(Activity.RESULT_OK);
                    }

                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.tt_stay, R.anim.shrink_fade_out);
                }
            });

            //界面长按事件
            mAttacher.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    //显示弹窗
                    if (msgEntity.getDisplayType() == 2) {
                        showBottomWindow(false);
                    } else {
                        showBottomWindow(false);
                    }

                    return true;
                }
            });

        } else {
            rl_image_message.setVisibility(View.GONE);
            rl_vedio_message.setVisibility(View.VISIBLE);

            textureVideoView = (NiceVideoPlayer) v.findViewById(R.id.textureview);

            control_relayout = (RelativeLayout) v.findViewById(R.id.control_relayout);
            bottom_relayout = (RelativeLayout) v.findViewById(R.id.bottom_relayout);

            vedio_thumb_image = (ImageView) v.findViewById(R.id.vedio_thumb_image);

            iv_veido_bf = (ImageView) v.findViewById(R.id.iv_veido_bf);
            iv_veido_bf.setVisibility(View.GONE);
            close_iv = (ImageView) v.findViewById(R.id.close_iv);
            close_iv.setVisibility(View.GONE);

            playOrPauseIcon = (ImageView) v.findViewById(R.id.playOrPauseIcon);

            pr_load_vedio = (ProgressBar) v.findViewById(R.id.pr_load_vedio);

            seekBar = (SeekBar) v.findViewById(R.id.seekbar);
            curTimeTextView = (TextView) v.findViewById(R.id.curTime);
            totalTimeTextView = (TextView) v.findViewById(R.id.totalTime);

            // When the message has a URL, the size and rotation come from GetUrlInfoUtils.
            // Otherwise the stored size strings go through Integer.parseInt, which throws
            // NumberFormatException on null or non-numeric text.
            int videoWidth = 0;
            int videoHeight = 0;
            String rotation = "";
            if (((ShiPinMessage) msgEntity).getUrl() != null && !((ShiPinMessage) msgEntity).getUrl().isEmpty()) {
                videoWidth = GetUrlInfoUtils.getUrlWidth(((ShiPinMessage) msgEntity).getUrl());
                videoHeight = GetUrlInfoUtils.getUrlHeight(((ShiPinMessage) msgEntity).getUrl());
                //视频显示方向
                rotation = GetUrlInfoUtils.getNewImgRotation(((ShiPinMessage) msgEntity).getUrl());
            } else {
                videoWidth = Integer.parseInt(((ShiPinMessage) msgEntity).getVideoWidth());
                videoHeight = Integer.parseInt(((ShiPinMessage) msgEntity).getVideoHeight());
                //视频显示方向
                rotation = GetUrlInfoUtils.getLocalImgRotation(((ShiPinMessage) msgEntity).getFirstImagePath());
            }

            controller = new TxVideoPlayerController(getActivity());
            // The screen size is passed to the controller together with the video size and
            // rotation.
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            controller.setParams(rotation, videoWidth, videoHeight, screenWidth, screenHeight);
            textureVideoView.setVisibility(View.VISIBLE);
            textureVideoView.setPlayerType(111);

            ShiPinMessage msgEntity1 = (ShiPinMessage) msgEntity;

            // A relative "/upload/..." URL gets the Contentbean.File_URL_ prefix. The change is
            // written back into the message, so the thumbnail code, the forward action and the
            // save action below all see the full URL.
            if (((ShiPinMessage) msgEntity).getUrl() != null && ((ShiPinMessage) msgEntity).getUrl().startsWith("/upload/")) {
                ((ShiPinMessage) msgEntity).setUrl(Contentbean.File_URL_ + ((ShiPinMessage) msgEntity).getUrl());
            }
            // A local file at getPath() wins over the network URL only when it actually exists.
            if (((ShiPinMessage) msgEntity).getPath() != null && FileUtil.isFileExist(((ShiPinMessage) msgEntity).getPath())) { //优先本地
                textureVideoView.setUp(((ShiPinMessage) msgEntity).getPath(), new HashMap<String, String>());
            } else {
                textureVideoView.setUp(((ShiPinMessage) msgEntity).getUrl(), new HashMap<String, String>());
            }
            controller.setTitle("");
            // If no first-frame path is stored, one is derived from the URL and saved on the
            // message. A relative "/upload/" path is prefixed before Glide loads it.
            // DiskCacheStrategy.ALL caches both the source and the transformed image.
            if (((ShiPinMessage) msgEntity).getFirstImagePath() == null) {
                ((ShiPinMessage) msgEntity).setFirstImagePath(CTools.getThumbImage1(((ShiPinMessage) msgEntity).getUrl()));
            }
            if (((ShiPinMessage) msgEntity).getFirstImagePath().startsWith("/upload/")) {
                Glide.with(this)
                        .load(Contentbean.File_URL_ + ((ShiPinMessage) msgEntity).getFirstImagePath())
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(controller.imageView());
            } else {
                Glide.with(this)
                        .load(((ShiPinMessage) msgEntity).getFirstImagePath())
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(controller.imageView());
            }

            // Lets the controller close the activity and open the long-press sheet with isVedio
            // set to true.
            controller.setSomeInterface(someInterface);
            textureVideoView.setController(controller);

            // Playback starts here only if setUserVisibleHint(true) ran before this view was
            // built.
            if(isNeedShowVedio) {
                textureVideoView.start();
            }
        }


        return v;
    }

    /**
     * Written only by setUserVisibleHint and read once, in the video branch of onCreateView.
     */
    private boolean isNeedShowVedio = false; //判断视频是否需要播放

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the page becomes visible, the shared popup's listeners are rebound, so they
        // act on this page's message. Message 14373 is also posted 10 ms later to fetch the
        // original image if it is missing.
        if (isVisibleToUser) { //是否要显示

            isNeedShowVedio = true;
        } else {
            isNeedShowVedio = false;
        }

        if (isVisibleToUser) {
            initPopListener();
            handler.sendEmptyMessageDelayed(14373, 10);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views that initShowView fills already exist.
        initShowView();
        isStart = false;
        isPause = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onPause() {
        // 如果正在播放，则暂停
        if (isStart && !isPause) {
            isPause = true;
            if (msgEntity.getDisplayType() != 2) {

            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 显示资源
    public void initShowView() {
        // For images, a local original at getPath() is compressed and shown. Without one, the size
        // is read from the URL's file name and a local or remote preview is shown. With no URL at
        // all, a failure image and a toast appear. For videos, only the thumbnail is set.
        String mImageUrl;
        if (msgEntity.getDisplayType() == 2) {

            progressBar.setVisibility(View.VISIBLE);
            // getPath() is null until the original has been downloaded.
            mImageUrl = ((ImageMessage) msgEntity).getPath();

            if (mImageUrl != null && !mImageUrl.isEmpty() && FileUtil.isFileExist(mImageUrl)) {
                // mkdir creates only the last directory level, so its parent must already exist.
                File dir = new File(FileUtil.dirCopyPath);
                if (!dir.exists()) {
                    dir.mkdir();
                }

                // Luban writes the compressed copy into dirCopyPath; files under 500 KB are passed
                // through uncompressed. The original file is not changed.
                Luban.with(getActivity())
                        .load(mImageUrl)                                   // 传入要压缩的图片
                        .ignoreBy(500)                                  // 忽略不压缩图片的大小
                        .setTargetDir(dir.getPath())                        // 设置压缩后文件存储位置
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {

                                mImageView.setVisibility(View.VISIBLE);

                                iv_mini.setVisibility(View.GONE);
                                iv_mini_1.setVisibility(View.GONE);

                                progressBar.setVisibility(View.GONE);
                                // The whole compressed file is decoded into memory at full size
                                // before it is shown.
                                Bitmap loadedImage = BitmapFactory.decodeFile(file.getPath());
                                mImageView.setImageBitmap(loadedImage);
                                mAttacher.update();
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                progressBar.setVisibility(View.GONE);
                                mImageView.setVisibility(View.VISIBLE);
                                mImageView.setImageResource(R.drawable.bc_tupian_shibai);
                                ToastHelper.show("图片加载失败");
                            }
                        }).launch();

            } else {
                mImageView.setVisibility(View.GONE);
                mImageUrl = ((ImageMessage) msgEntity).getUrl();
                if (mImageUrl != null && !mImageUrl.isEmpty()) {
                    try {
                        // Example: ".../abc_720_1280.jpg" is cut at the last '.' and split on '_',
                        // and the last two parts give ww = 720 and hh = 1280. A name with no '.'
                        // makes substring throw, and non-numeric parts make parseInt throw; both
                        // are caught and treated as not tall.
                        int index = mImageUrl.lastIndexOf(".");
                        final String[] whs = mImageUrl.substring(0, index).split("_");

                        final int ww = Integer.parseInt(whs[whs.length - 2]);
                        final int hh = Integer.parseInt(whs[whs.length - 1]);
                        if (hh > ww) { // 竖图
                            final int Sw = ScreenHelper.getScreenWidth(getActivity());
                            final int Sh = ScreenHelper.getScreenHeight(getActivity());
                            float sf = (float) Sh / Sw;
                            float imgf = (float) hh / ww;
                            // Example: on a 1080x1920 screen, sf is 1.778. A 720x1600 image gives
                            // imgf 2.222, which is greater than sf, so it counts as tall. Then
                            // scale = 1080/720 = 1.5, and shuMarginTop = 960 - (int)(1600*1.5/2) =
                            // 960 - 1200 = -240.
                            if (sf < imgf) {
                                isShuTu = true;
                                float scale = (float) Sw / (float) ww;
                                shuMarginTop = (Sh / 2 - (int) (hh * scale / 2f));
                            } else {
                                isShuTu = false;
                            }

                        } else {
                            isShuTu = false;
                        }
                    } catch (Exception e) {
                        isShuTu = false;
                    }
                    boolean haveLoaclThumbImage = false;
                    // A preview already on disk is used before the remote thumbnail URL from
                    // getThumbImage_1.
                    String thumbLocalPath = CTools.getLoclaPathByUrl(mImageUrl);
                    // 显示迷你图
                    if (thumbLocalPath == null || thumbLocalPath.isEmpty() || !FileUtil.isFileExist(thumbLocalPath)) {
                    } else {
                        haveLoaclThumbImage = true;
                    }
                    if (haveLoaclThumbImage) {
                        if (isShuTu) {

                            ImageUtil.showMsgNormalImage(thumbLocalPath, iv_mini_1);

                            // The scroll is posted rather than set at once, so it runs after the
                            // current pass of the view's message queue.
                            iv_mini_1.post(new Runnable() {
                                @Override
                                public void run() {
                                    int iv_miniH = iv_mini_1.getHeight();
                                    iv_mini_1.setScrollY(shuMarginTop);
                                }
                            });
                        } else {

                            ImageUtil.showMsgNormalImage(thumbLocalPath, iv_mini);
                        }
                    } else {

                        String thumbdUrl = CTools.getThumbImage_1(mImageUrl);
                        if (isShuTu) {

                            ImageUtil.showMsgNormalImage(thumbdUrl, iv_mini_1);
                            iv_mini_1.post(new Runnable() {
                                @Override
                                public void run() {
                                    int iv_miniH = iv_mini_1.getHeight();
                                    iv_mini_1.setScrollY(shuMarginTop);
                                }
                            });
                        } else {
                            ImageUtil.showMsgNormalImage(thumbdUrl, iv_mini);

                        }
                    }
                } else {
                    // Reached when there is neither a local original nor a URL.
                    mImageView.setVisibility(View.VISIBLE);
                    mImageView.setImageResource(R.drawable.bc_tupian_shibai);

                    ToastHelper.show("图片过期被清理了");
                }
            }

        } else {
            // For videos, mImageUrl holds the local path. When the URL is empty, that file is used
            // to make a 200x150 micro thumbnail; otherwise CTools loads the thumbnail from the
            // URL.
            mImageUrl = ((ShiPinMessage) msgEntity).getPath();

            String url = "";
            url = ((ShiPinMessage) msgEntity).getUrl();
            if (url.isEmpty()) {
                vedio_thumb_image.setImageBitmap(CommonUtils.getVideoThumbnail(mImageUrl, 200, 150, MediaStore.Images.Thumbnails.MICRO_KIND));
            } else {
                CTools.showThumbImage(vedio_thumb_image, url);
            }

        }
    }

    public String getFileName(String url) {
        int index = url.lastIndexOf("/");
        return "upload_" + url.substring(index + 1);
    }

    /**
     * 初始化弹窗监听事件
     */
    private void initPopListener() {
        // Does nothing when no popup was passed to newInstance. Because the popup is shared, its
        // listeners act on whichever fragment bound them last.
        if (mPopupWindow == null) {
            return;
        }
        mPopupView = mPopupWindow.getContentView();
        ll_pop_imagepreview_save = (LinearLayout) mPopupView.findViewById(R.id.ll_pop_imagepreview_save);
        ll_pop_imagepreview_jubao = (LinearLayout) mPopupView.findViewById(R.id.ll_pop_imagepreview_jubao);
        ll_pop_imagepreview_shoucang = (LinearLayout) mPopupView.findViewById(R.id.ll_pop_imagepreview_shoucang);
        rel_changbg = (RelativeLayout) mPopupView.findViewById(R.id.rel_changbg);

        /**
         * 当保存的时候将这张图片保存到本地相册
         */
        ll_pop_imagepreview_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first. The image is then always downloaded from its URL
                // into a new gallery file, even when a local copy exists, and the media scan makes
                // the file visible to other apps.
                mPopupWindow.dismiss();
                final String path = ((ImageMessage) msgEntity).getPath();
                final String mImageUrl = ((ImageMessage) msgEntity).getUrl();
                final String savedPath = DirectoriesManager.generateNewSavedImageFile().getAbsolutePath();
                FileLoadUtil.getInstance().downLoadFile(savedPath, mImageUrl, new MyDownLoadBack() {
                    @Override
                    public void success(String fileName) {
                        ToastHelper.show("图片保存至" + savedPath);
                        MediaHelper.scanFileAsync(getActivity(), savedPath);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void fail() {
                        ToastHelper.show("保存失败");
                    }
                });

            }
        });
        /**
         * 举报这张图片
         */
        ll_pop_imagepreview_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code "4" goes to handToServer here and "3" for the collect row below. Both
                // replies come back as message 20001 or 20002.
                handToServer("4");
            }
        });
        /**
         * 当收藏的时候将这张图片添加至收藏列表
         */
        ll_pop_imagepreview_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handToServer("3");
            }
        });

        // A tap on the popup's background only dismisses it.
        rel_changbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });


    }

    /**
     * Callbacks from the video controller. Its long press opens the sheet with isVedio set to true
     * whatever the display type.
     */
    SomeInterface someInterface = new SomeInterface() {
        @Override
        public void exitActivity() {
            getActivity().finish();
        }

        @Override
        public void onLongClick() {
            //显示弹窗
            if (msgEntity.getDisplayType() == 2) {
                showBottomWindow(true);
            } else {
                showBottomWindow(true);
            }
        }
    };


    /**
     * Builds a new bottom sheet on each call and stores it in dialog. Its window is moved to the
     * bottom, set to full width and wrap-content height, and given no padding so it spans the
     * screen edge to edge. Save and collect are hidden when getPeerId(true) returns 1.
     */
    private void showBottomWindow(boolean isVedio) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_image_show_tan, null);
        dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度
        window.setAttributes(lp);

        Button btn_qipa_cancle = (Button) view.findViewById(R.id.btn_qipa_cancle);
        btn_qipa_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btn_qipa_fasong = (Button) view.findViewById(R.id.btn_send);
        Button btn_qipa_baocun = (Button) view.findViewById(R.id.btn_save);
        Button btn_qipa_shoucang = (Button) view.findViewById(R.id.btn_shoucang);
        Button button = (Button) view.findViewById(R.id.btn_nosave);
        if (msgEntity.getDisplayType() == 2) {
            btn_qipa_baocun.setText("保存图片");
        } else {
            btn_qipa_baocun.setText("保存视频");
        }
        if (msgEntity.getPeerId(true) == 1) {
            btn_qipa_baocun.setVisibility(View.GONE);
            btn_qipa_shoucang.setVisibility(View.GONE);
        } else {
            btn_qipa_baocun.setVisibility(View.VISIBLE);
            btn_qipa_shoucang.setVisibility(View.VISIBLE);
        }

        btn_qipa_fasong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Images are forwarded as they are, marked as coming from the detail page. Videos
                // first have their width, height and orientation recomputed from the URL and
                // written into the message.
                if (msgEntity.getDisplayType() == 2) {
                    ImageMessage imageMessage = (ImageMessage) msgEntity;
                    imageMessage.setIsFromDetail(true);
                    CTools.toZhuanFaImage(getActivity(), imageMessage);
                } else {
                    ShiPinMessage spMessage = (ShiPinMessage) msgEntity;
                    spMessage.setVideoWidth(String.valueOf(GetUrlInfoUtils.getUrlWidth(spMessage.getUrl())));
                    spMessage.setVideoHeight(String.valueOf(GetUrlInfoUtils.getUrlHeight(spMessage.getUrl())));
                    String orientation = GetUrlInfoUtils.getNewImgRotation(spMessage.getUrl());
                    spMessage.setOrientation(orientation);
                    spMessage.setIsFromDetail(true);
                    CTools.toZhuanFaShiPin(getActivity(), spMessage);
                }
            }
        });

        btn_qipa_baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Images are always downloaded from their URL. The sheet is dismissed on both
                // success and failure.
                if (msgEntity.getDisplayType() == 2) {
                    final String path = ((ImageMessage) msgEntity).getPath();
                    final String mImageUrl = ((ImageMessage) msgEntity).getUrl();
                    final String savedPath = DirectoriesManager.generateNewSavedImageFile().getAbsolutePath();
                    FileLoadUtil.getInstance().downLoadFile(savedPath, mImageUrl, new MyDownLoadBack() {
                        @Override
                        public void success(String fileName) {
                            ToastHelper.show("图片保存至" + savedPath);
                            MediaHelper.scanFileAsync(getActivity(), savedPath);
                            dialog.dismiss();
                        }

                        @Override
                        public void fail() {
                            ToastHelper.show("保存失败");
                            dialog.dismiss();
                        }
                    });
                } else {
                    //判断是否有缓存
                    String mUrl = ((ShiPinMessage) msgEntity).getUrl();

                    // A stored path is used as it is. An http(s) URL maps to the video cache
                    // directory plus getFileName. A relative "/audio/" or "/upload/" URL is
                    // prefixed first and then mapped the same way; anything else is treated as a
                    // local path. Example: "/upload/v.mp4" becomes File_URL_ + "/upload/v.mp4" and
                    // is looked up in the cache as "upload_v.mp4".
                    String localPath = null;
                    if (((ShiPinMessage) msgEntity).getPath() == null) {
                        localPath = null;
                    } else {
                        localPath = ((ShiPinMessage) msgEntity).getPath();
                    }
                    String localUrl = "";
                    if (localPath != null) {
                        localUrl = ((ShiPinMessage) msgEntity).getPath();
                    } else {
                        if (mUrl.startsWith("http://") || mUrl.startsWith("https://")) {
                            localUrl = VCamera.getVideoCachePath() + getFileName(mUrl);
                        } else if (mUrl.startsWith("/audio/") || mUrl.startsWith("/upload/")) {
                            mUrl = Contentbean.File_URL_ + mUrl;
                            localUrl = VCamera.getVideoCachePath() + getFileName(mUrl);
                        } else {
                            localUrl = mUrl;
                        }
                    }

                    // A cached file is copied into a new gallery file on the click's own thread,
                    // without a toast. Otherwise the video is downloaded.
                    if (FileUtil.isFileExist(localUrl)) { //有本地缓存
                        final File file = DirectoriesManager.generateNewSavedVideoFile();
                        CTools.copyFile(localUrl, file.getAbsolutePath());
                        MediaHelper.scanFileAsync(getActivity(), file);
                        dialog.dismiss();
                    } else {
                        final String savedPath = DirectoriesManager.generateNewSavedVideoFile().getAbsolutePath();
                        String downloadUrl = mUrl;

                        if (downloadUrl.startsWith("http://")) {
                            downloadUrl = downloadUrl.replace("http", "https").replace(":8585", ":8586");
                        }

                        FileLoadUtil.getInstance().downLoadFile(savedPath, downloadUrl, new MyDownLoadBack() {
                            @Override
                            public void success(String fileName) {
                                ToastHelper.show("视频保存至" + savedPath);
                                MediaHelper.scanFileAsync(getActivity(), savedPath);
                                dialog.dismiss();
                            }

                            @Override
                            public void fail() {
                                ToastHelper.show("视频已失效");
                                dialog.dismiss();
                            }
                        });
                    }
                }
            }
        });


        btn_qipa_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The group id is empty when getCurSessionType() is 1, and otherwise it is the
                // toId as text. Videos pass their URL twice to the collect builder. The sheet is
                // dismissed after handing over.
                if (msgEntity.getDisplayType() == 2) {
                    ImageMessage imgMsg = (ImageMessage) msgEntity;
                    String mImageUrl = imgMsg.getUrl();
                    int fromUserid = imgMsg.getFromId();
                    String g_id = "";

                    if (1 == imgMsg.getCurSessionType()) {
                        g_id = "";
                    } else {
                        g_id = "" + imgMsg.getToId();
                    }

                    H_Util.gotoShouCang(getActivity(), H_FX_SC_Util.getGZQSC_TP("" + fromUserid, mImageUrl, g_id));

                    dialog.dismiss();
                } else {
                    ShiPinMessage imgMsg = (ShiPinMessage) msgEntity;
                    String mImageUrl = imgMsg.getUrl();
                    int fromUserid = imgMsg.getFromId();

                    String g_id = "";

                    if (1 == imgMsg.getCurSessionType()) {
                        g_id = "";
                    } else {
                        g_id = "" + imgMsg.getToId();
                    }

                    H_Util.gotoShouCang(getActivity(), H_FX_SC_Util.getGZQSC_SP("" + fromUserid, mImageUrl, mImageUrl, "", g_id));
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * Response JSON goes to the handler as 20001, or as 5001 when param is "1", which the handler
     * does not handle. A reply that is not JSON is reported as 20002, like a failed request.
     */
    public void handToServer(final String param) {
        // The server is called with an empty first argument. All three callbacks post to handler
        // instead of touching views, so the popup dismiss and toast run on the handler's thread.
        FenvoLixRequest.getInstance().handImageToServer("", param, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    Message msg = Message.obtain();
                    if (param.equals("1")) {
                        msg.what = 5001;
                        msg.obj = obj;
                    } else {
                        msg.what = 20001;
                        msg.obj = obj;
                    }

                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(20002);
                }
            }

            @Override
            public void failed(String response) {
                handler.sendEmptyMessage(20002);
            }

            @Override
            public void finish() {
            }
        });
    }

    /**
     * 重写onDestroy()方法
     */
    @Override
    public void onDestroy() {
        // Releases the photo attacher when the fragment is destroyed; clear() also requests a
        // garbage collection.
        super.onDestroy();
        clear();
    }

    /**
     * 清理图片缩放控件
     */
    public void clear() {
        // Null on video pages, because the attacher is created only for images.
        if (mAttacher != null) {
            mAttacher.cleanup();
        }

        System.gc();
    }


    /**
     * 停止播放的方法
     */
    public void stopVideo() {
        // Assumes a video page; textureVideoView is null on image pages and this throws there.
        // Pauses playback; a video already paused (or not yet playing) stays as it is.
        textureVideoView.pause();
    }

}
