/*
 * Configures an H.264 MediaCodec for a fixed width and height and feeds it camera preview frames.
 * prepare resets the state inherited from MediaEncoder, builds the format, starts the codec and
 * reports to the listener. After that, encodeFrame is called for each preview frame. It converts
 * NV21 to NV12 and passes the buffer to the base-class encode, with a timestamp from getPTSUs.
 */
package com.fenvolix.glrecord.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.IOException;

/**
 * H.264视频编码器：CameraGLView把相机预览帧(NV21)交给encodeFrame，转成NV12后送进编码器
 */
public class MediaVideoEncoder extends MediaEncoder {
    private static final String MIME_TYPE = "video/avc";
    private static final int FRAME_RATE = 25;
    private final int mWidth;
    private final int mHeight;

    public MediaVideoEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener, int width, int height) {
        super(muxer, listener);
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    void prepare() throws IOException {
        mTrackIndex = -1;
        mMuxerStarted = mIsEOS = false;
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, mWidth, mHeight);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        // The bit rate is 0.25 bits per pixel per frame: at 1280x720 and 25 fps that is
        // 0.25*25*921600 = 5,760,000 bits per second.
        format.setInteger(MediaFormat.KEY_BIT_RATE, (int) (0.25f * FRAME_RATE * mWidth * mHeight));
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        // The interval is in seconds, so one key frame is requested each second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        mMediaCodec = MediaCodec.createEncoderByType(MIME_TYPE);
        mMediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mMediaCodec.start();
        mListener.onPrepared(this);
    }

    /**
     * 送入一帧相机预览数据(NV21，与编码尺寸相同)
     */
    public void encodeFrame(byte[] nv21) {
        int frameSize = mWidth * mHeight;
        // Frames are skipped when not capturing, or when shorter than a full 4:2:0 frame of
        // width*height*3/2 bytes (1,382,400 for 1280x720).
        if (!mIsCapturing || nv21 == null || nv21.length < frameSize * 3 / 2) {
            return;
        }
        byte[] nv12 = new byte[frameSize * 3 / 2];
        System.arraycopy(nv21, 0, nv12, 0, frameSize);
        // NV21 stores chroma as V,U pairs and NV12 as U,V, so each pair after the Y plane is
        // swapped; the Y plane itself was copied unchanged.
        for (int i = frameSize; i + 1 < nv12.length; i += 2) {
            nv12[i] = nv21[i + 1];
            nv12[i + 1] = nv21[i];
        }
        encode(nv12, nv12.length, getPTSUs());
    }
}
