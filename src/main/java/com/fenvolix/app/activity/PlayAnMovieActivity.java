/*
 * Plays one video full screen, using the path, size, cover and bean passed in the starting intent.
 * onCreate reads those extras and then calls initImage. initImage works out the rotation, builds
 * the controller, picks a cached local copy over the remote URL when one exists, sets the cover
 * image and starts playback. A long press opens the bottom sheet from showBottomWindow, whose
 * forward, save and collect actions read the videoUrl, localUrl and bean fields that initImage and
 * onCreate left behind. Back press and destroy release the player, and pause pauses it.
 */
package com.fenvolix.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.core.utils.MediaHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.imservice.entity.ShiPinMessage;
import com.fenvolix.app.bean.JianPinBean;
import com.fenvolix.app.bean.ShuoBean;
import com.fenvolix.app.managers.DirectoriesManager;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.record.utils.FileUtil;
import com.fenvolix.record.utils.GetUrlInfoUtils;
import com.fenvolix.videoplayer.MyDownLoadBack;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.FileLoadUtil;
import com.fenvolix.videoplayer.NiceVideoPlayer;
import com.fenvolix.videoplayer.NiceVideoPlayerManager;
import com.fenvolix.videoplayer.SomeInterface;
import com.fenvolix.videoplayer.TxVideoPlayerController;
import com.yixia.camera.VCamera;

import java.io.File;

public class PlayAnMovieActivity extends Activity {

    @BindView(R.id.niceVideoPlayer)
    NiceVideoPlayer mNiceVideoPlayer;
    private  String videoUrl;//视频的路径
    private  int videoWidth;//视频的宽
    private  int videoHeight;//视频的高
    private String firstImagePath;//视频的首帧封面图
    private String localUrl="";//保存本地的视频路径
    private int screenWidth;
    private int screenHeight;
    private String rotation;//视频的角度
    /**
     * Only one of bean and jianPinBean is filled, chosen by jianPin; the other stays null.
     */
    private  ShuoBean bean;
    private JianPinBean jianPinBean;
    /**
     * Decides which class the "bean" extra is read as, and which bean the collect action reads.
     */
    private boolean jianPin=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.play_movie_activity);
        // Must run before initImage, because binding is what assigns mNiceVideoPlayer.
        ButterKnife.bind(this);
        // An empty "imagePath" makes initImage take the cover from a video frame instead of
        // loading an image.
        firstImagePath = getIntent().getStringExtra("imagePath");
        videoUrl = getIntent().getStringExtra("videoUrl");
        // Both sizes default to 0 when the extra is absent; they go unchanged to the controller
        // and the forwarded message.
        videoWidth = getIntent().getIntExtra("videoWidth",0);
        videoHeight = getIntent().getIntExtra("videoHeight",0);
        jianPin = getIntent().getBooleanExtra("jianPin",false);
        if(jianPin){
            jianPinBean = (JianPinBean)getIntent().getSerializableExtra("bean");
        }else{
            bean = (ShuoBean)getIntent().getSerializableExtra("bean");
        }
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        initImage();
    }

    /**
     * Created in initImage and handed to the player; its callbacks finish the activity or open the
     * bottom sheet.
     */
    TxVideoPlayerController controller;
    /**
     * Sets up the controller, chooses the playback source and cover, then starts playing; it
     * rewrites videoUrl and sets localUrl, which the sheet actions depend on.
     */
    private void initImage() {
        //兼容老版本和新版本
        if(videoUrl.startsWith("http://") || videoUrl.startsWith("https://")
                || videoUrl.startsWith("//upload/") || videoUrl.startsWith("/upload/")|| videoUrl.startsWith("/audio/")){
            rotation = GetUrlInfoUtils.getNewImgRotation(videoUrl);
        }else{
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoUrl);
            rotation = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // The catch is there because release can declare IOException.
            try {
                mediaMetadataRetriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = this.getResources().getDisplayMetrics().heightPixels;
         controller = new TxVideoPlayerController(this);
        controller.setParams(rotation,videoWidth,videoHeight,screenWidth,screenHeight);
        mNiceVideoPlayer.setVisibility(View.VISIBLE);
        mNiceVideoPlayer.setPlayerType(111);
        //判断本地是否有本地的视频文件
        if(videoUrl.startsWith("http://") || videoUrl.startsWith("https://")) {
            localUrl = VCamera.getVideoCachePath()+getFileName(videoUrl);
        }else if(videoUrl.startsWith("/upload/") || videoUrl.startsWith("/audio/")|| videoUrl.startsWith("//upload/")) {
            // A relative path is made absolute first, so the playback, forward, save and collect
            // calls all get the full URL from here on.
            videoUrl = Contentbean.File_URL_+videoUrl;
            localUrl = VCamera.getVideoCachePath()+getFileName(videoUrl);
        }else{
            // Local paths are their own cache, so the existence check below plays the file
            // directly.
            localUrl = videoUrl;
        }
        // A cached copy is played instead of streaming; if it is missing, videoUrl is streamed.
        if(FileUtil.isFileExist(localUrl)){
            mNiceVideoPlayer.setUp(localUrl, null);
        }else{
            mNiceVideoPlayer.setUp(videoUrl, null);
        }

        controller.setTitle("");
        //判断首帧封面是否存在
        if(!firstImagePath.isEmpty()) {
            Glide.with(this).load(firstImagePath).crossFade().into(controller.imageView());
        }else{
            // Without a cover path, the frame at 1 microsecond (getFrameAtTime takes microseconds)
            // of videoUrl is shown instead.
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoUrl);
            controller.imageView().setImageBitmap(mediaMetadataRetriever.getFrameAtTime(1L));
            try {
                mediaMetadataRetriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        controller.setSomeInterface(new SomeInterface() {
            @Override
            public void exitActivity() {
                PlayAnMovieActivity.this.finish();
            }
            @Override
            public void onLongClick() {
                // The sheet only opens when a bean came with the intent.
                if(bean != null || jianPinBean != null)
                    showBottomWindow();
            }
        });
        mNiceVideoPlayer.setController(controller);
        // Called after setController so the controller is attached before playback begins.
        mNiceVideoPlayer.start();
    }

    //异步请求进行缓存视频
    void loadVideo(String url,String path){
        // Both callbacks are empty, so neither completion nor failure of this download is
        // reported.
        FileLoadUtil.getInstance().downLoadFile_1(path,url, new MyDownLoadBack() {
            @Override
            public void success(String fileName) {
            }

            @Override
            public void fail() {
            }
        });
    }

    //下弹窗
    private Dialog dialog;
    /**
     * Builds a fresh dialog on each long press and stores it in the dialog field, which every
     * button handler dismisses.
     */
    private void showBottomWindow() {
        final View view = getLayoutInflater().inflate(
                R.layout.layout_image_show_tan, null);
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        // Anchors the sheet to the bottom, removes the decor padding and stretches it to full
        // width with content height.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        Button btn_qipa_cancle = (Button)view.findViewById(R.id.btn_qipa_cancle);
        btn_qipa_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btn_qipa_fasong = (Button)view.findViewById(R.id.btn_send);

        Button btn_qipa_baocun = (Button)view.findViewById(R.id.btn_save);
        Button btn_qipa_shoucang = (Button)view.findViewById(R.id.btn_shoucang);
        // Hides collect when the bean for the current jianPin mode is null.
        if((bean == null && !jianPin) || (jianPin && jianPinBean == null)){
            btn_qipa_shoucang.setVisibility(View.GONE);
        }
        Button btn_no = (Button)view.findViewById(R.id.btn_nosave);
        btn_qipa_baocun.setText("保存视频");
        //发送视频

        btn_qipa_fasong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The message carries both the cached localUrl and the now-absolute videoUrl;
                // orientation is always "0" whatever rotation was read.
                ShiPinMessage spMessage = new ShiPinMessage();
                spMessage.setVideoWidth(videoWidth+"");
                spMessage.setVideoHeight(videoHeight+"");
                spMessage.setDisplayType(7);
                spMessage.setLoadStatus(1);
                spMessage.setPath(localUrl);
                spMessage.setUrl(videoUrl);
                spMessage.setFirstImagePath(firstImagePath);
                spMessage.setOrientation("0");
                spMessage.setIsFromDetail(true);
                CTools.toZhuanFaShiPin(PlayAnMovieActivity.this,spMessage);
            }
        });

        btn_qipa_baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 本地已有视频文件时直接复制，否则下载
                if(localUrl != null && !localUrl.isEmpty() && FileUtil.isFileExist(localUrl)){
                    File file = DirectoriesManager.generateNewSavedVideoFile();
                    CTools.copyFile(localUrl,file.getAbsolutePath());
                    MediaHelper.scanFileAsync(PlayAnMovieActivity.this,file);
                    dialog.dismiss();
                }else{
                    // Otherwise videoUrl is downloaded straight into a new saved-video file. The
                    // sheet closes only on success and stays open after the failure toast.
                    final String path = DirectoriesManager.generateNewSavedVideoFile().getAbsolutePath();
                    FileLoadUtil.getInstance().downLoadFile(path,videoUrl, new MyDownLoadBack() {
                        @Override
                        public void success(String fileName) {
                            ToastHelper.show("保存至"+path);
                            MediaHelper.scanFileAsync(PlayAnMovieActivity.this,path);
                            dialog.dismiss();
                        }

                        @Override
                        public void fail() {
                            ToastHelper.show("保存失败");
                        }
                    });
                }
            }
        });

        btn_qipa_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the first entry of getPhotoAddesss_big, so the list needs at least one
                // element. The jianPin branch passes "" where the other branch passes getNiming().
                if(jianPin)
                    H_Util.gotoShouCang(PlayAnMovieActivity.this, H_FX_SC_Util.getGZQSC_SP(jianPinBean.getUser_id(),jianPinBean.getPhotoAddesss_big().get(0),videoUrl,"",""));
                else
                H_Util.gotoShouCang(PlayAnMovieActivity.this, H_FX_SC_Util.getGZQSC_SP(bean.getUser_id(),bean.getPhotoAddesss_big().get(0),videoUrl,bean.getNiming(),""));

                dialog.dismiss();
            }
        });
    }

    /**
     * Parses the digits between the last "_" and the last "."; for "a_640_480.jpg" it returns 480.
     * Input that is not numeric there throws NumberFormatException.
     */
    public int getUrlWidth(String imageUrl) {
        int lastDianIndex = imageUrl.lastIndexOf(".");
        int threeLastIndex = imageUrl.lastIndexOf("_")+1;
        return Integer.parseInt(imageUrl.substring(threeLastIndex,lastDianIndex));
    }

    /**
     * Cuts at the last "_" and parses what follows the previous "_"; for "a_640_480.jpg" it gets
     * "a_640" and returns 640.
     */
    public int getUrlHeight(String imageUrl) {
        int lastDianIndex = imageUrl.lastIndexOf("_");
        String newUrl;
        int lastIndex=0;
        newUrl = imageUrl.substring(0,lastDianIndex);
        lastIndex = newUrl.lastIndexOf("_");
        return Integer.parseInt(newUrl.substring(lastIndex+1,newUrl.length()));
    }

    /**
     * Keeps the text after the last "/" and prefixes "upload_", so ".../clip.mp4" gives
     * "upload_clip.mp4". With no "/", lastIndexOf gives -1 and the whole string is kept.
     */
    public String getFileName(String imageUrl) {
        int noLastDianIndex = imageUrl.lastIndexOf("/");
        String fileNameId = imageUrl.substring(noLastDianIndex+1);
        return "upload"+"_"+fileNameId;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Releases through the manager after super finishes the activity; onDestroy releases again
        // and then calls the player's own release.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        if(mNiceVideoPlayer != null)
             mNiceVideoPlayer.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Pauses playback; a video already paused (or not yet playing) stays as it is.
        mNiceVideoPlayer.pause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
