/*
 * Plays video through a lazily created MediaPlayer drawn on this TextureView's surface. player()
 * creates the player and attaches a Surface if the texture is ready; otherwise
 * onSurfaceTextureAvailable attaches one later. When the texture is destroyed, the player and
 * surface are released. The next call then builds a new player without a data source.
 */
package com.fenvolix.tools.textview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * 在TextureView上播放视频（列表中的小视频，静音循环播放）。
 * IsDataSeted 记录是否已经设置过视频源，path 为当前视频的本地路径。
 */
public class ScalableVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * Cleared by reset; this class never sets it to true.
     */
    public boolean IsDataSeted = false;
    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private String path;

    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    private MediaPlayer player() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            // If the texture is not ready yet, the surface is attached later in
            // onSurfaceTextureAvailable.
            if (isAvailable()) {
                mMediaPlayer.setSurface(newSurface(getSurfaceTexture()));
            }
        }
        return mMediaPlayer;
    }

    /**
     * Releases the previous Surface before wrapping the new texture, so only one is held.
     */
    private Surface newSurface(SurfaceTexture texture) {
        if (mSurface != null) {
            mSurface.release();
        }
        mSurface = new Surface(texture);
        return mSurface;
    }

    public void setDataSource(String path) throws IOException {
        // reset returns the player to the idle state, which MediaPlayer needs before
        // setDataSource.
        player().reset();
        mMediaPlayer.setDataSource(path);
        this.path = path;
    }

    /**
     * Unlike the path overload, this leaves path unchanged.
     */
    public void setDataSource(FileDescriptor fd) throws IOException {
        player().reset();
        mMediaPlayer.setDataSource(fd);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setVolume(float left, float right) {
        player().setVolume(left, right);
    }

    public void setLooping(boolean looping) {
        player().setLooping(looping);
    }

    public void prepare(MediaPlayer.OnPreparedListener listener) {
        player().setOnPreparedListener(listener);
        // Preparation is asynchronous; start should follow from the listener.
        mMediaPlayer.prepareAsync();
    }

    public void seekTo(int msec) {
        player().seekTo(msec);
    }

    public void start() {
        player().start();
    }

    public void stop() {
        player().stop();
    }

    public void reset() {
        player().reset();
        IsDataSeted = false;
    }

    public boolean isPlaying() {
        // Does not create a player, so it reports false after the texture is destroyed.
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(newSurface(surface));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
