/*
 * An overlay built in code over the video. NiceVideoPlayer calls onPlayStateChanged, which hides
 * the cover while playing or paused and swaps the centre button's icon. The centre button pauses
 * or restarts the linked player; the close button and long presses are forwarded to SomeInterface
 * when one is set. setParams sizes the cover from the video's aspect ratio and the screen size.
 */
package com.fenvolix.videoplayer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 播放控制层：封面图、标题、暂停/继续按钮；点击返回退出，长按回调菜单。
 * setParams按视频角度和宽高把封面铺满屏幕或按比例缩放。
 */
public class TxVideoPlayerController extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {
    private NiceVideoPlayer mNiceVideoPlayer;
    private final ImageView mImage;
    private final TextView mTitle;
    private final ImageView mRestartPause;
    private final ImageView mBack;
    private SomeInterface mSomeInterface;

    /**
     * Children are added in drawing order: the cover first, so the title and buttons draw over it.
     */
    public TxVideoPlayerController(Context context) {
        super(context);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mTitle = new TextView(context);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        mBack = new ImageView(context);
        mBack.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        addView(mBack, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        mRestartPause = new ImageView(context);
        mRestartPause.setImageResource(android.R.drawable.ic_media_play);
        addView(mRestartPause, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mBack.setOnClickListener(this);
        mRestartPause.setOnClickListener(this);
        // The whole overlay takes clicks and long presses too; onClick ignores views other than
        // the two buttons, and a long press anywhere reaches onLongClick.
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    /**
     * Set by NiceVideoPlayer.setController; this is the back reference the play button uses.
     */
    void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    /**
     * @param rotation     视频角度("90"/"270"时宽高互换)
     * @param videoWidth   视频宽
     * @param videoHeight  视频高
     * @param screenWidth  屏幕宽
     * @param screenHeight 屏幕高
     */
    public void setParams(String rotation, int videoWidth, int videoHeight, int screenWidth, int screenHeight) {
        // A video rotated 90 or 270 degrees shows turned on its side, so width and height swap
        // before the ratio is taken.
        if ("90".equals(rotation) || "270".equals(rotation)) {
            int t = videoWidth;
            videoWidth = videoHeight;
            videoHeight = t;
        }
        LayoutParams lp = (LayoutParams) mImage.getLayoutParams();
        // With any size zero or negative, the layout params stay as they were (MATCH_PARENT from
        // the constructor).
        if (videoWidth > 0 && videoHeight > 0 && screenWidth > 0) {
            lp.width = screenWidth;
            // Height follows the aspect ratio, capped at the screen height. For example, a
            // 1920x1080 video on a 1080x1920 screen gets 1080*1080/1920 = 607 px. With rotation
            // "90" it becomes 1080x1920 and gets 1080*1920/1080 = 1920 px.
            lp.height = Math.min(screenHeight, screenWidth * videoHeight / videoWidth);
        }
        // Setting the params again is what makes the new size take effect.
        mImage.setLayoutParams(lp);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public ImageView imageView() {
        return mImage;
    }

    public void setSomeInterface(SomeInterface someInterface) {
        mSomeInterface = someInterface;
    }

    public View getmRestartPause() {
        return mRestartPause;
    }

    void onPlayStateChanged(int state) {
        // The cover shows while idle, preparing, completed or in error, and hides once frames are
        // on screen.
        mImage.setVisibility(state == NiceVideoPlayer.STATE_PLAYING || state == NiceVideoPlayer.STATE_PAUSED ? GONE : VISIBLE);
        // Only PLAYING shows the pause icon; every other state shows play.
        mRestartPause.setImageResource(state == NiceVideoPlayer.STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    public void onClick(View v) {
        // Clicks on the overlay itself match neither branch and do nothing.
        if (v == mBack) {
            if (mSomeInterface != null) {
                mSomeInterface.exitActivity();
            }
        } else if (v == mRestartPause && mNiceVideoPlayer != null) {
            // A playing video pauses. Any other state goes to restart, which resumes it, rebuilds
            // it, or, while preparing, ignores the tap.
            if (mNiceVideoPlayer.isPlaying()) {
                mNiceVideoPlayer.pause();
            } else {
                mNiceVideoPlayer.restart();
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (mSomeInterface != null) {
            mSomeInterface.onLongClick();
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
