/*
 * A FrameLayout video player. setUp stores a URL and headers. start registers this player with
 * NiceVideoPlayerManager, which releases any other current player, then builds a MediaPlayer and a
 * TextureView and prepares asynchronously; playback begins in the prepared callback. Every state
 * change goes through setState, which records it and forwards it to the controller. pause, restart
 * and isPlaying read that state. release frees the player, surface and texture view and returns to
 * STATE_IDLE, so start can run again.
 */
package com.fenvolix.videoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * 视频播放器：TextureView显示画面，MediaPlayer播放setUp给的地址，状态交给控制器显示
 */
public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 7;

    /**
     * Inner container: the texture view goes in at index 0 and the controller above it, so the
     * controls draw over the video.
     */
    private final FrameLayout mContainer;
    private TextureView mTextureView;
    private Surface mSurface;
    private MediaPlayer mMediaPlayer;
    private TxVideoPlayerController mController;
    private String mUrl;
    private Map<String, String> mHeaders;
    private int mPlayerType;
    /**
     * Only STATE_IDLE lets start run, and release is the only way back to it.
     */
    private int mCurrentState = STATE_IDLE;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContainer = new FrameLayout(context);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    public void setPlayerType(int playerType) {
        mPlayerType = playerType;
    }

    /**
     * Replaces any previous controller and gives the new one a back reference, so its play button
     * can call pause and restart.
     */
    public void setController(TxVideoPlayerController controller) {
        mContainer.removeView(mController);
        mController = controller;
        mController.setNiceVideoPlayer(this);
        mContainer.addView(mController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start() {
        // A second start while preparing, playing, paused, completed or in error is ignored;
        // restart handles those states.
        if (mCurrentState != STATE_IDLE) {
            return;
        }
        // Registering first makes the manager release whichever other player was current, so only
        // one plays at a time.
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        mMediaPlayer = new MediaPlayer();
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(this);
        // Index 0 keeps the video under a controller that was added earlier.
        mContainer.addView(mTextureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // Playback starts only once prepareAsync has finished, and the state turns to PLAYING at
        // that moment.
        mMediaPlayer.setOnPreparedListener(mp -> {
            setState(STATE_PLAYING);
            mp.start();
        });
        mMediaPlayer.setOnCompletionListener(mp -> setState(STATE_COMPLETED));
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            return true;
        });
        try {
            mMediaPlayer.setDataSource(getContext().getApplicationContext(), android.net.Uri.parse(mUrl), mHeaders);
            // PREPARING is set before prepareAsync, so the controller keeps the cover shown until
            // the prepared callback runs.
            setState(STATE_PREPARING);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A failing setDataSource, such as an unparsable or null URL, leaves the state at
            // ERROR, and restart then rebuilds the player from scratch.
            setState(STATE_ERROR);
        }
    }

    public void pause() {
        // Only a playing video can pause; the null check covers a player that has already been
        // released.
        if (mCurrentState == STATE_PLAYING && mMediaPlayer != null) {
            mMediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    public void restart() {
        // PAUSED and COMPLETED resume the existing player; after completion MediaPlayer.start
        // plays from the beginning. ERROR and IDLE tear down and build anew. PREPARING matches
        // neither branch, so it does nothing.
        if ((mCurrentState == STATE_PAUSED || mCurrentState == STATE_COMPLETED) && mMediaPlayer != null) {
            mMediaPlayer.start();
            setState(STATE_PLAYING);
        } else if (mCurrentState == STATE_ERROR || mCurrentState == STATE_IDLE) {
            // release returns the state to IDLE, which start requires.
            release();
            start();
        }
    }

    public boolean isPlaying() {
        return mCurrentState == STATE_PLAYING;
    }

    /**
     * Can run more than once: each resource is freed only when non-null and is then nulled.
     */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mTextureView != null) {
            mContainer.removeView(mTextureView);
            mTextureView = null;
        }
        // Always ends at IDLE, so the next start passes its guard and the controller shows the
        // cover again.
        setState(STATE_IDLE);
    }

    private void setState(int state) {
        mCurrentState = state;
        if (mController != null) {
            mController.onPlayStateChanged(state);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The Surface is kept in mSurface so that release can free it.
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
