/*
 * Renders a video message bubble made of a thumbnail, a play-badge overlay, a muted looping inline
 * player and a download spinner. Own messages are set up in render; other people's are set up in
 * msgSuccess using the message held by the base class. Both paths first look for a local file: the
 * stored path, or, if that is blank, a cache file named from the URL, which is then written back
 * to the message and the database. When a file is found, adapter.playVideo plays it inline unless
 * isScroll is set. Otherwise the badge stays visible, and tapping the overlay runs loadVedio,
 * which saves the path and asks the adapter to refresh so the next render finds the file.
 * setAdapter has to be called before any render that reaches playback.
 */
package com.brivazo.tt.ui.widget.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.brivazo.tt.DB.DBInterface;
import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.entity.ShiPinMessage;
import com.brivazo.tt.ui.adapter.MessageAdapter;
import com.brivazo.tt.ui.widget.MGProgressbar;
import com.brivazo.tt.utils.FileUtil;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.videoplayer.MyDownLoadBack;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.textview.ScalableVideoView;
import com.yixia.camera.VCamera;

import java.io.IOException;

public class ShiPinRenderView extends BaseMsgRenderView {
    /**
     * Receives the message when the overlay is tapped in multi-select mode, or when the video is
     * already local.
     */
    private BtnImageListener btnImageListener;
    private ImageView iv_thumb_vedio, iv_thumb_vedio_bf;
    private MGProgressbar imageProgress;
    private View messageLayout;
    private ProgressBar pb_friend_item_thumb;
    private String imgUrl = "";

    private ScalableVideoView textureVideoView;
    /**
     * Tappable overlay whose enabled state decides whether taps are handled: it is enabled while a
     * download is still needed, or while the list is not scrolling.
     */
    RelativeLayout rl_zhezhao;
    private Handler handler;
    private MessageAdapter adapter;

    /**
     * Picks the own or other layout from isMine, and the returned view remembers its side and its
     * parent list.
     */
    public static ShiPinRenderView inflater(Context context, ViewGroup viewGroup,
                                            boolean isMine) {
        int layoutId = isMine ? R.layout.tt_mine_shipin_message_item
                : R.layout.tt_other_shipin_message_item;
        ShiPinRenderView shipinRenderView = (ShiPinRenderView) LayoutInflater.from(context)
                .inflate(layoutId, viewGroup, false);

        shipinRenderView.setMine(isMine);
        shipinRenderView.setParentView(viewGroup);
        return shipinRenderView;
    }

    public void setAdapter(MessageAdapter msgadapter) {
        this.adapter = msgadapter;

    }

    public void setHandler(Handler h) {
        this.handler = h;
    }

    public void reset() {
    }

    public ShiPinRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private RelativeLayout rl_thumb_vedio;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        messageLayout = findViewById(R.id.message_layout);
        imageProgress = (MGProgressbar) findViewById(R.id.tt_image_progress);
        pb_friend_item_thumb = (ProgressBar) findViewById(R.id.pb_friend_item_thumb);
        imageProgress.setShowText(false);
        rl_zhezhao = (RelativeLayout) findViewById(R.id.rl_zhezhao);
        textureVideoView = (ScalableVideoView) findViewById(R.id.textureview);
        rl_thumb_vedio = (RelativeLayout) findViewById(R.id.rl_thumb_image);
        iv_thumb_vedio = (ImageView) findViewById(R.id.iv_thumb_image_video);
        iv_thumb_vedio_bf = (ImageView) findViewById(R.id.iv_vedio_bf);
        // Starts disabled so taps do nothing until render or msgSuccess decides whether the
        // overlay should be active.
        rl_zhezhao.setEnabled(false);
    }

    @Override
    public void render(final MessageEntity messageEntity, UserEntity userEntity, Context ctx) {
        super.render(messageEntity, userEntity, ctx);
        if (isMine) {

            ShiPinMessage spMessage = (ShiPinMessage) messageEntity;
            String tempPath = spMessage.getPath();
            String url = spMessage.getUrl();
            // Any URL not starting with "http" (which also covers "https") is treated as relative
            // and gets Contentbean.File_URL_ prepended; for example "v/a.mp4" becomes File_URL_ +
            // "v/a.mp4".
            if(!url.startsWith("http")){
                url=Contentbean.File_URL_+url;
            }
            boolean needLoad=true;
            // If the stored path is non-blank but its file is missing, the cache is not checked
            // and needLoad stays true. Only a blank stored path triggers the cache lookup, and a
            // cache hit is persisted so later renders take the first branch.
            if (tempPath != null && !tempPath.trim().isEmpty()) {
                if(FileUtil.isFileExist(tempPath)){
                    needLoad=false;
                }

            }else{
                String vediopath=VCamera.getVideoCachePath()+CTools.getFileName(url, ".mp4");

                if(FileUtil.isFileExist(vediopath)){
                    tempPath=vediopath;
                    spMessage.setPath(vediopath);
                    DBInterface.instance().insertOrUpdateMessage(spMessage);
                    needLoad=false;
                }

            }
            final String imagePath = tempPath ;
            rl_thumb_vedio.setVisibility(View.VISIBLE);
            // This tests the raw URL, not the prefixed one: an empty URL gets a 200x150 micro
            // thumbnail extracted from the local file, and anything else loads the thumbnail from
            // the prefixed URL.
            if(spMessage.getUrl().isEmpty()){
                iv_thumb_vedio.setImageBitmap(CommonUtils.getVideoThumbnail(imagePath, 200, 150, MediaStore.Images.Thumbnails.MICRO_KIND));
            }else{
                CTools.showThumbImage(iv_thumb_vedio,url);
            }
            // The view may be recycled from a row that was playing another video, so the player is
            // stopped and hidden while the badge invites a download.
            if(needLoad){
                rl_zhezhao.setEnabled(true);
                iv_thumb_vedio_bf.setVisibility(View.VISIBLE);
                if(textureVideoView.isPlaying()){
                    textureVideoView.stop();
                }
                textureVideoView.setVisibility(View.GONE);
            }else{
                // With a local file, scrolling disables the overlay and keeps the player stopped
                // and hidden; once scrolling stops, the overlay is enabled and playback is set up.
                if(isScroll){
                    rl_zhezhao.setEnabled(false);
                }
                else{
                    rl_zhezhao.setEnabled(true);
                }

                iv_thumb_vedio_bf.setVisibility(View.GONE);
                if(isScroll){
                    if(textureVideoView.isPlaying()){
                        textureVideoView.stop();//回收或者暂停
                    }
                    textureVideoView.setVisibility(View.GONE);
                }else{

                    textureVideoView.setVisibility(View.VISIBLE);
                    // When the player is idle it is reset and started. When it is playing a
                    // different path, as happens when the view is reused for another message, it
                    // is reset and switched. When it is playing the same path it is left running
                    // so it does not restart on every bind.
                    if (!textureVideoView.isPlaying()) {
                        textureVideoView.reset();
                        adapter.playVideo(textureVideoView, imagePath);
                    } else {
                        if (!imagePath.equals(textureVideoView.getPath())) {
                            textureVideoView.reset();
                            adapter.playVideo(textureVideoView, imagePath);
                        }
                    }
                }
            }
        }

        // In multi-select mode the tap only reports the message. Otherwise a visible badge means
        // no local file yet: the badge is hidden and the overlay disabled so a second tap cannot
        // start a second download, and then loadVedio runs. With no badge, the tap is reported to
        // the listener.
        rl_zhezhao.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isMore) {
                    btnImageListener.onMsgSuccess((ShiPinMessage) messageEntity);
                } else {
                    if(iv_thumb_vedio_bf.getVisibility()==View.VISIBLE){
                        iv_thumb_vedio_bf.setVisibility(View.GONE);
                        ShiPinMessage spMessage = (ShiPinMessage) messageEntity;
                        String url = spMessage.getUrl();
                        if(!url.startsWith("http")){
                            url=Contentbean.File_URL_+url;
                        }
                        rl_zhezhao.setEnabled(false);
                        loadVedio(url,spMessage);
                    }else{

                        if (btnImageListener != null) {
                            btnImageListener.onMsgSuccess((ShiPinMessage) messageEntity);
                        }
                    }

                }
            }
        });
    }

    /**
     * On failure, both the progress bar and the spinner are hidden.
     */
    public void msgFailure(MessageEntity entity) {
        super.msgFailure(entity);
        imageProgress.hideProgress();
        pb_friend_item_thumb.setVisibility(View.GONE);
    }

    public void msgStatusError(MessageEntity entity) {// 基本上还是更新界面
        super.msgStatusError(entity);
        imageProgress.hideProgress();
        pb_friend_item_thumb.setVisibility(View.GONE);
    }

    public void msgSendinging(MessageEntity entity) {// 基本上还是更新界面
        super.msgSendinging(entity);
    }

    /**
     * This mirrors the file lookup in render for received messages, but it reads the inherited
     * messageEntity rather than the entity parameter. It also shows the thumbnail view explicitly,
     * does not stop the player in the download branch, and does not reset the player before
     * playVideo.
     */
    public void msgSuccess(MessageEntity entity) {
        super.msgSuccess(entity);
        if (!isMine) {
            ShiPinMessage spMessage = (ShiPinMessage) messageEntity;
            String tempPath = spMessage.getPath();
            String url = spMessage.getUrl();
            if(!url.startsWith("http")){
                url=Contentbean.File_URL_+url;
            }
            boolean needLoad=true;
            if (tempPath != null && !tempPath.trim().isEmpty()) {
                if(FileUtil.isFileExist(tempPath)){
                    needLoad=false;
                }
            }else{
                String vediopath=VCamera.getVideoCachePath()+CTools.getFileName(url, ".mp4");

                if(FileUtil.isFileExist(vediopath)){
                    tempPath=vediopath;
                    spMessage.setPath(vediopath);
                    DBInterface.instance().insertOrUpdateMessage(spMessage);
                    needLoad=false;
                }

            }
            final String imagePath = tempPath ;
            rl_thumb_vedio.setVisibility(View.VISIBLE);
            iv_thumb_vedio.setVisibility(View.VISIBLE);
            // Unlike render, this tests the prefixed URL.
            if(url.isEmpty()){
                iv_thumb_vedio.setImageBitmap(CommonUtils.getVideoThumbnail(imagePath, 200, 150, MediaStore.Images.Thumbnails.MICRO_KIND));
            }else{
                CTools.showThumbImage(iv_thumb_vedio,url);
            }
            if(needLoad){
                rl_zhezhao.setEnabled(true);
                iv_thumb_vedio_bf.setVisibility(View.VISIBLE);
                textureVideoView.setVisibility(View.GONE);
            }else{
                if(isScroll){
                    rl_zhezhao.setEnabled(false);
                }
                else{
                    rl_zhezhao.setEnabled(true);
                }

                iv_thumb_vedio_bf.setVisibility(View.GONE);
                if(isScroll){
                    if(textureVideoView.isPlaying()){
                        textureVideoView.stop();//回收或者暂停
                    }
                    textureVideoView.setVisibility(View.GONE);
                }else{

                    textureVideoView.setVisibility(View.VISIBLE);
                    if (!textureVideoView.isPlaying()) {
                        adapter.playVideo(textureVideoView, imagePath);
                    } else {
                        if (!imagePath.equals(textureVideoView.getPath())) {
                            adapter.playVideo(textureVideoView, imagePath);
                        }
                    }
                }
            }

        }
    }

    @Override
    public void setClickEnabled(boolean isRelayoutEnable) {

        super.setClickEnabled(isRelayoutEnable);
    }

    public void setBtnImageListener(BtnImageListener btnImageListener) {
        this.btnImageListener = btnImageListener;
    }

    /**
     * Callback for taps on a bubble that is ready to open or is being selected; onMsgFailure is
     * not called anywhere in this class.
     */
    public interface BtnImageListener {
        void onMsgSuccess(MessageEntity entity);

        void onMsgFailure();
    }

    public ImageLoadListener imageLoadListener;

    public interface ImageLoadListener {
        void onLoadComplete(String imgUrl);

        void onLoadFailed();
        void fresh();
    }

    public void setImageLoadListener(ImageLoadListener imageLoadListener) {
        this.imageLoadListener = imageLoadListener;
    }

    /**
     * Shows the spinner and downloads the URL as an ".mp4" file. On success the file name becomes
     * the message path, the message is persisted and the adapter refreshes, so the next bind finds
     * the file (needLoad false) and plays it inline. On failure the badge and overlay are restored
     * so another tap retries the download.
     */
    public void loadVedio(String url,final ShiPinMessage spMessage){
        pb_friend_item_thumb.setVisibility(View.VISIBLE);
        CTools.downLoadFile(url, ".mp4", true, new MyDownLoadBack() {
            @Override
            public void success(String fileName) {
                imgUrl=fileName;
                spMessage.setPath(fileName);
                DBInterface.instance()
                        .insertOrUpdateMessage(spMessage);
                getImageProgress().hideProgress();
                pb_friend_item_thumb.setVisibility(View.GONE);
                adapter.refreshNotify();

            }

            @Override
            public void fail() {
                getImageProgress().hideProgress();
                pb_friend_item_thumb.setVisibility(View.GONE);
                rl_zhezhao.setEnabled(true);
                iv_thumb_vedio_bf.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Set by the list through setIsScroll; while true, binding keeps the player stopped and hidden
     * with the overlay disabled, and playVideo skips preparing.
     */
    private boolean isScroll = false;

    /**
     * Configures the given player to play silently and loop, and marks it as having a data source.
     * Playback starts only in the prepared callback, and only when not scrolling. The visibility
     * change applies to this view's own player, not to the videoView argument.
     */
    public void playVideo(final ScalableVideoView videoView, String videoPath) {
        try {

            textureVideoView.setVisibility(View.VISIBLE);
            videoView.setDataSource(videoPath);
            videoView.setVolume(0, 0);
            videoView.setLooping(true);
            videoView.IsDataSeted = true;

            if (!isScroll) {
                videoView.prepare(new MediaPlayer.OnPreparedListener() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onPrepared(MediaPlayer mp) {
                        videoView.bringToFront();
                        videoView.start();

                    }
                });
            }
        } catch (IOException e) {
        }

    }

    public View getMessageLayout() {
        return messageLayout;
    }

    public MGProgressbar getImageProgress() {
        return imageProgress;
    }

    public boolean isMine() {
        return isMine;
    }

    public void setMine(boolean isMine) {
        this.isMine = isMine;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public RelativeLayout getRl_zhezhao() {
        return rl_zhezhao;
    }

    public void setRl_zhezhao(RelativeLayout rl_zhezhao) {
        this.rl_zhezhao = rl_zhezhao;
    }

    public boolean isScroll() {
        return isScroll;
    }

    public void setIsScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }

    public ScalableVideoView getTextureVideoView() {
        return textureVideoView;
    }

    public void setTextureVideoView(ScalableVideoView textureVideoView) {
        this.textureVideoView = textureVideoView;
    }

    public RelativeLayout getRl_thumb_vedio() {
        return rl_thumb_vedio;
    }

    public void setRl_thumb_vedio(RelativeLayout rl_thumb_vedio) {
        this.rl_thumb_vedio = rl_thumb_vedio;
    }

    public boolean isCanPlay() {
        return isCanPlay;
    }

    public void setIsCanPlay(boolean isCanPlay) {
        this.isCanPlay = isCanPlay;
    }

    public boolean isNeedRefresh() {
        return isNeedRefresh;
    }

    public void setIsNeedRefresh(boolean isNeedRefresh) {
        this.isNeedRefresh = isNeedRefresh;
    }

    /**
     * These two flags are only read and written through their accessors in this class.
     */
    private boolean isCanPlay = false, isNeedRefresh = false;

    public boolean isMore = false;// 判断是否是多选图片
    boolean isShow = false;
}
