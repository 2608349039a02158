/*
 * Encodes microphone audio to AAC. prepare configures and starts a mono 44.1 kHz encoder, and
 * startRecording adds a capture thread alongside the base class's drain thread. The capture thread
 * reads fixed-size PCM chunks and passes each to encode, with a timestamp from getPTSUs, until a
 * stop is requested or end of stream has been sent.
 */
package com.fenvolix.glrecord.encoder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import java.io.IOException;

/**
 * AAC音频编码器：录音线程从麦克风读PCM送进编码器
 */
public class MediaAudioEncoder extends MediaEncoder {
    private static final String MIME_TYPE = "audio/mp4a-latm";
    private static final int SAMPLE_RATE = 44100;
    private static final int BIT_RATE = 64000;
    private static final int SAMPLES_PER_FRAME = 1024;

    public MediaAudioEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        super(muxer, listener);
    }

    @Override
    void prepare() throws IOException {
        // Resets the per-recording state, so drain waits for a new output format before it writes
        // to the muxer.
        mTrackIndex = -1;
        mMuxerStarted = mIsEOS = false;
        MediaFormat format = MediaFormat.createAudioFormat(MIME_TYPE, SAMPLE_RATE, 1);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_MONO);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
        mMediaCodec = MediaCodec.createEncoderByType(MIME_TYPE);
        mMediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mMediaCodec.start();
        // Called only after the codec has started, so the listener is notified of a codec that
        // already accepts input.
        mListener.onPrepared(this);
    }

    @Override
    void startRecording() {
        super.startRecording();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(minBufferSize, SAMPLES_PER_FRAME * 2) * 4);
                try {
                    if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                        return;
                    }
                    audioRecord.startRecording();
                    // 2048 bytes is 1024 16-bit mono samples, about 23 ms of audio at 44100 Hz.
                    byte[] buf = new byte[SAMPLES_PER_FRAME * 2];
                    while (mIsCapturing && !mRequestStop && !mIsEOS) {
                        int read = audioRecord.read(buf, 0, buf.length);
                        if (read > 0) {
                            encode(buf, read, getPTSUs());
                        }
                    }
                    audioRecord.stop();
                } finally {
                    // Released in finally so the recorder is freed even when initialisation failed
                    // and the method returned early.
                    audioRecord.release();
                }
            }
        }, "AudioThread").start();
    }
}
