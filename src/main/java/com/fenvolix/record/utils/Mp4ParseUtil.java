/*
 * Joins recorded segments by copying their compressed samples into one MediaMuxer without
 * re-encoding. Track formats come from the first segment only, so later segments need matching
 * video and audio formats. Each segment's sample times are shifted past the end of the segments
 * before it. The method returns true only if the muxer started and stopped without an exception.
 */
package com.fenvolix.record.utils;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.fenvolix.record.VideoBean;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * 把几段mp4按顺序接成一个文件(音视频轨分别接上，时间戳顺延)
 */
public class Mp4ParseUtil {

    public static boolean appendMp4List(List<VideoBean> videos, String outputFile) {
        MediaMuxer muxer = null;
        MediaExtractor extractor = null;
        try {
            muxer = new MediaMuxer(outputFile, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // These are muxer track indices for the single video and audio track. Each stays -1
            // until added, and also when the first segment lacks that kind of track.
            int videoTrack = -1;
            int audioTrack = -1;
            long offsetUs = 0;
            boolean started = false;
            // One 1MB buffer is reused for every sample. A larger sample makes readSampleData
            // throw, which ends in a false result.
            ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            for (VideoBean video : videos) {
                extractor = new MediaExtractor();
                extractor.setDataSource(video.getVideoPath());
                // Maps each extractor track of this segment to its muxer track index.
                int[] map = new int[extractor.getTrackCount()];
                for (int i = 0; i < extractor.getTrackCount(); i++) {
                    MediaFormat format = extractor.getTrackFormat(i);
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    // Tracks can only be added before the muxer starts, so later segments reuse
                    // the first segment's tracks.
                    if (!started) {
                        if (mime.startsWith("video/") && videoTrack < 0) {
                            videoTrack = muxer.addTrack(format);
                        } else if (mime.startsWith("audio/") && audioTrack < 0) {
                            audioTrack = muxer.addTrack(format);
                        }
                    }
                    map[i] = mime.startsWith("video/") ? videoTrack : audioTrack;
                    // Every track is selected so readSampleData returns samples from all of them.
                    extractor.selectTrack(i);
                }
                // Started after the first segment's tracks are added, because MediaMuxer rejects
                // addTrack once started.
                if (!started) {
                    muxer.start();
                    started = true;
                }
                long lastUs = 0;
                while (true) {
                    int size = extractor.readSampleData(buffer, 0);
                    if (size < 0) {
                        break;
                    }
                    int track = map[extractor.getSampleTrackIndex()];
                    // Samples of a track with no muxer counterpart (index -1) are read and
                    // skipped.
                    if (track >= 0) {
                        // Shifts each sample by offsetUs. For example, if the first segment's
                        // latest sample is at 2,000,000us, the second segment's first sample at 0
                        // is written at 2,000,001us.
                        info.set(0, size, offsetUs + extractor.getSampleTime(), extractor.getSampleFlags());
                        muxer.writeSampleData(track, buffer, info);
                    }
                    lastUs = Math.max(lastUs, extractor.getSampleTime());
                    extractor.advance();
                }
                // Moves one microsecond past the latest sample so the next segment can't reuse
                // this segment's last timestamp.
                offsetUs += lastUs + 1;
                // Nulled after release so the finally block only releases an extractor left open
                // by an exception.
                extractor.release();
                extractor = null;
            }
            if (started) {
                muxer.stop();
            }
            // An empty list never starts the muxer, so the method returns false.
            return started;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (extractor != null) {
                extractor.release();
            }
            // release runs on every path, and its own exception is only logged so it can't replace
            // the return value.
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
