/*
 * Owns one MediaMuxer that writes an MPEG-4 file in FileUtil.dirVideoPath, named from the
 * rotation, the current time in milliseconds and the given extension. Encoders register through
 * addEncoder, at most one video and one audio, and that fixes mEncoderCount. Each encoder adds its
 * track with addTrack and then calls start. The muxer starts only once start has been called as
 * many times as there are encoders, and waiters are then woken with notifyAll. stop counts down
 * and, at zero, stops the muxer if it had started and then releases it; the counters are shared by
 * the encoder threads through this object's lock.
 */
package com.fenvolix.glrecord.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.fenvolix.record.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 一段录像的mp4文件：视频和音频编码器各加一条轨道，两者都开始后才启动MediaMuxer，都停止后收尾
 */
public class MediaMuxerWrapper {
    private final String mOutputPath;
    private final MediaMuxer mMediaMuxer;
    /**
     * Number of registered encoders, from 0 to 2, recomputed from the two slots on every
     * addEncoder.
     */
    private int mEncoderCount;
    /**
     * Calls to start minus calls to stop. The muxer starts when this reaches mEncoderCount and is
     * released when it falls to zero or below.
     */
    private int mStartedCount;
    private boolean mIsStarted;
    private MediaEncoder mVideoEncoder;
    private MediaEncoder mAudioEncoder;

    /**
     * @param rotation 视频角度，写进文件名开头
     * @param ext      扩展名，如".mp4"
     */
    public MediaMuxerWrapper(int rotation, String ext) throws IOException {
        File dir = new File(FileUtil.dirVideoPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Example: rotation 90 and ext ".mp4" give a name of the form 90_<current millis>.mp4
        // inside that directory.
        mOutputPath = new File(dir, rotation + "_" + System.currentTimeMillis() + ext).getAbsolutePath();
        mMediaMuxer = new MediaMuxer(mOutputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    public String getOutputPath() {
        return mOutputPath;
    }

    /**
     * MediaMuxer accepts an orientation hint only before it starts, so this must run before the
     * encoders call start.
     */
    public void setVideoRotation(int rotation) {
        mMediaMuxer.setOrientationHint(rotation);
    }

    public void prepare() throws IOException {
        if (mVideoEncoder != null) {
            mVideoEncoder.prepare();
        }
        if (mAudioEncoder != null) {
            mAudioEncoder.prepare();
        }
    }

    public void startRecording() {
        if (mVideoEncoder != null) {
            mVideoEncoder.startRecording();
        }
        if (mAudioEncoder != null) {
            mAudioEncoder.startRecording();
        }
    }

    /**
     * Both slots are cleared after stopping, so a second call stops nothing.
     */
    public void stopRecording() {
        if (mVideoEncoder != null) {
            mVideoEncoder.stopRecording();
        }
        mVideoEncoder = null;
        if (mAudioEncoder != null) {
            mAudioEncoder.stopRecording();
        }
        mAudioEncoder = null;
    }

    public synchronized boolean isStarted() {
        return mIsStarted;
    }

    void addEncoder(MediaEncoder encoder) {
        if (encoder instanceof MediaVideoEncoder) {
            if (mVideoEncoder != null) {
                throw new IllegalArgumentException("Video encoder already added.");
            }
            mVideoEncoder = encoder;
        } else if (encoder instanceof MediaAudioEncoder) {
            if (mAudioEncoder != null) {
                throw new IllegalArgumentException("Audio encoder already added.");
            }
            mAudioEncoder = encoder;
        } else {
            throw new IllegalArgumentException("unsupported encoder");
        }
        mEncoderCount = (mVideoEncoder != null ? 1 : 0) + (mAudioEncoder != null ? 1 : 0);
    }

    /**
     * 编码器拿到输出格式后调用；所有编码器都就绪时启动MediaMuxer
     */
    synchronized boolean start() {
        mStartedCount++;
        // With one video and one audio encoder, the first start leaves the count at 1 and returns
        // false; the second raises it to 2, starts the muxer and returns true. With no encoder
        // registered the muxer never starts.
        if (mEncoderCount > 0 && mStartedCount == mEncoderCount) {
            mMediaMuxer.start();
            mIsStarted = true;
            notifyAll();
        }
        return mIsStarted;
    }

    synchronized void stop() {
        mStartedCount--;
        // The muxer is released on the first stop that brings the count to zero or below. If the
        // muxer never started, MediaMuxer.stop is skipped.
        if (mEncoderCount > 0 && mStartedCount <= 0) {
            if (mIsStarted) {
                mMediaMuxer.stop();
            }
            mMediaMuxer.release();
            mIsStarted = false;
        }
    }

    synchronized int addTrack(MediaFormat format) {
        // MediaMuxer takes tracks only before it starts, so this throws once every encoder has
        // called start.
        if (mIsStarted) {
            throw new IllegalStateException("muxer already started");
        }
        return mMediaMuxer.addTrack(format);
    }

    /**
     * trackIndex is the value that addTrack returned for the calling encoder's format.
     */
    synchronized void writeSampleData(int trackIndex, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {
        if (mStartedCount > 0) {
            mMediaMuxer.writeSampleData(trackIndex, byteBuf, bufferInfo);
        }
    }
}
