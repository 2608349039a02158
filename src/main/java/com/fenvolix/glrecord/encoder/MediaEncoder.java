/*
 * Base for the encoders that feed a shared MediaMuxerWrapper. startRecording turns capture on and
 * starts a thread running run, which drains codec output every 10 ms until stopRecording sets
 * mRequestStop. It then queues an end-of-stream input, drains the rest, and releases the codec,
 * the muxer and the listener in that order. Input arrives through encode from another thread, so
 * encode and release both hold mSync around the codec. drain and encode do nothing while prepare
 * has not set mMediaCodec.
 */
package com.fenvolix.glrecord.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

/**
 * 编码器基类：子类准备好MediaCodec后，本类在自己的线程里把编码输出写进MediaMuxerWrapper，
 * 停止时送出结束标志、写完剩余数据并通知监听者
 */
public abstract class MediaEncoder implements Runnable {
    /**
     * 10 ms, used as the wait for both input and output codec buffers.
     */
    protected static final int TIMEOUT_USEC = 10000;

    /**
     * 编码器准备好/停止的回调
     */
    public interface MediaEncoderListener {
        void onPrepared(MediaEncoder encoder);

        void onStopped(MediaEncoder encoder);
    }

    protected final Object mSync = new Object();
    protected volatile boolean mIsCapturing;
    protected volatile boolean mRequestStop;
    protected boolean mIsEOS;
    protected boolean mMuxerStarted;
    protected int mTrackIndex;
    protected MediaCodec mMediaCodec;
    /**
     * Held weakly, so drain and release skip the muxer once it has been collected.
     */
    protected final WeakReference<MediaMuxerWrapper> mWeakMuxer;
    protected final MediaEncoderListener mListener;
    private final MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
    /**
     * The last timestamp written; getPTSUs never returns less, which keeps sample times
     * non-decreasing.
     */
    private long prevOutputPTSUs = 0;

    public MediaEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        if (listener == null) {
            throw new NullPointerException("MediaEncoderListener is null");
        }
        if (muxer == null) {
            throw new NullPointerException("MediaMuxerWrapper is null");
        }
        mWeakMuxer = new WeakReference<>(muxer);
        // Registration happens in the constructor, before prepare or startRecording.
        muxer.addEncoder(this);
        mListener = listener;
    }

    abstract void prepare() throws IOException;

    void startRecording() {
        synchronized (mSync) {
            mIsCapturing = true;
            mRequestStop = false;
        }
        new Thread(this, getClass().getSimpleName()).start();
    }

    void stopRecording() {
        synchronized (mSync) {
            // Ignored when not recording or already asked to stop, so repeated calls change
            // nothing.
            if (!mIsCapturing || mRequestStop) {
                return;
            }
            mRequestStop = true;
        }
    }

    @Override
    public void run() {
        try {
            while (!mRequestStop) {
                drain();
                Thread.sleep(10);
            }
            // Reached only after a stop request. The end-of-stream input lets the final drain run
            // until the codec flags its last output.
            signalEndOfInputStream();
            drain();
        } catch (InterruptedException e) {
            // Restores the interrupt flag; finally still releases the codec and notifies the
            // listener.
            Thread.currentThread().interrupt();
        } finally {
            release();
        }
    }

    protected void signalEndOfInputStream() {
        encode(null, 0, getPTSUs());
    }

    /**
     * 把一帧数据送进编码器；buffer为null时送出结束标志
     */
    protected void encode(byte[] buffer, int length, long presentationTimeUs) {
        synchronized (mSync) {
            if (!mIsCapturing || mIsEOS || mMediaCodec == null) {
                return;
            }
            int inputBufferIndex = mMediaCodec.dequeueInputBuffer(TIMEOUT_USEC);
            // If no input buffer frees up within 10 ms, this chunk is dropped.
            if (inputBufferIndex < 0) {
                return;
            }
            ByteBuffer inputBuffer = mMediaCodec.getInputBuffer(inputBufferIndex);
            inputBuffer.clear();
            if (buffer != null) {
                inputBuffer.put(buffer, 0, Math.min(length, inputBuffer.remaining()));
            }
            // A length of 0 or less, including the null buffer from signalEndOfInputStream, queues
            // an empty end-of-stream buffer and sets mIsEOS, so later calls return at once.
            if (length <= 0) {
                mIsEOS = true;
                mMediaCodec.queueInputBuffer(inputBufferIndex, 0, 0, presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            } else {
                mMediaCodec.queueInputBuffer(inputBufferIndex, 0, length, presentationTimeUs, 0);
            }
        }
    }

    /**
     * 取出编码输出写入muxer，直到暂时没有输出(或结束)
     */
    protected void drain() {
        MediaMuxerWrapper muxer = mWeakMuxer.get();
        if (mMediaCodec == null || muxer == null) {
            return;
        }
        while (mIsCapturing) {
            int index = mMediaCodec.dequeueOutputBuffer(mBufferInfo, TIMEOUT_USEC);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // Before end of stream, an empty wait ends this pass. After it, the loop keeps
                // polling until the end-of-stream output arrives.
                if (!mIsEOS) {
                    break;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat format = mMediaCodec.getOutputFormat();
                mTrackIndex = muxer.addTrack(format);
                mMuxerStarted = true;
                // start returns false while the muxer has not started; this thread then waits on
                // the muxer, checking every 100 ms, until isStarted reports true.
                if (!muxer.start()) {
                    synchronized (muxer) {
                        while (!muxer.isStarted()) {
                            try {
                                muxer.wait(100);
                            } catch (InterruptedException e) {
                                return;
                            }
                        }
                    }
                }
            } else if (index >= 0) {
                ByteBuffer encodedData = mMediaCodec.getOutputBuffer(index);
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // Codec config data is not written as a sample. Zeroing the size skips the
                    // write but still releases the buffer.
                    mBufferInfo.size = 0;
                }
                if (mBufferInfo.size != 0 && mMuxerStarted) {
                    // The codec's own timestamp is replaced by the current clock.
                    mBufferInfo.presentationTimeUs = getPTSUs();
                    muxer.writeSampleData(mTrackIndex, encodedData, mBufferInfo);
                    prevOutputPTSUs = mBufferInfo.presentationTimeUs;
                }
                mMediaCodec.releaseOutputBuffer(index, false);
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    // Clearing the capture flag ends this loop and makes later encode calls
                    // return.
                    mIsCapturing = false;
                    break;
                }
            }
        }
    }

    protected void release() {
        mIsCapturing = false;
        synchronized (mSync) {
            if (mMediaCodec != null) {
                try {
                    mMediaCodec.stop();
                    mMediaCodec.release();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                mMediaCodec = null;
            }
        }
        // Only an encoder that added a track stops the muxer.
        if (mMuxerStarted) {
            MediaMuxerWrapper muxer = mWeakMuxer.get();
            if (muxer != null) {
                try {
                    muxer.stop();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
        mListener.onStopped(this);
    }

    protected long getPTSUs() {
        long result = System.nanoTime() / 1000L;
        // For example, if the clock gives 5000000 but 5000200 was last written, 5000200 is
        // returned.
        return result < prevOutputPTSUs ? prevOutputPTSUs : result;
    }
}
