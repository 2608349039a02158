/*
 * Plays voice messages through one MediaPlayer held in a static field, so starting a new clip
 * always stops and releases the previous one first. playSound prepares synchronously and then
 * starts. stopPlayer and the static release tear the player down. The last requested path is kept
 * so callers can compare against it.
 */
package com.brivazo.tt.ui.helper.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 语音消息播放：同一时间只播一条
 */
public class MediaManager {
    private static MediaManager instance;
    private static MediaPlayer mMediaPlayer;
    private String filepath = "";

    public static synchronized MediaManager getIncetance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    private MediaManager() {
    }

    public void playSound(String filePath) {
        playSound(filePath, null);
    }

    /** 播放 filePath，播完回调 onCompletionListener；换一条时先停掉正在播的 */
    public void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        stopPlayer();
        // Set before setup, so it holds the requested path even if playback then fails.
        filepath = filePath;
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (onCompletionListener != null) {
                mMediaPlayer.setOnCompletionListener(onCompletionListener);
            }
            mMediaPlayer.setDataSource(filePath);
            // prepare() blocks until the file is ready. Any error releases the player, so
            // mMediaPlayer is null afterwards.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    public boolean isPlaying() {
        try {
            return mMediaPlayer != null && mMediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /** 正在播放（或最后播放）的文件 */
    public String getFilepath() {
        return filepath;
    }

    public void stopPlayer() {
        if (mMediaPlayer != null) {
            try {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        release();
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // Clearing the field lets the null checks elsewhere treat the player as gone.
            mMediaPlayer = null;
        }
    }
}
