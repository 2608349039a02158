/* Stand-in for the WebRTC Android library (org.webrtc): a plain in-process media device and renderer with the members the app calls; see PeerConnection. */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/** Frames from a capturer, scaled down to the output format asked for, go to the source's tracks. */
public class VideoSource implements VideoCapturer.CapturerObserver {
    final List<VideoTrack> tracks = new ArrayList<>();
    private int maxWidth = Integer.MAX_VALUE;
    private int maxHeight = Integer.MAX_VALUE;

    VideoSource() {
    }

    public void adaptOutputFormat(int width, int height, int fps) {
        maxWidth = width;
        maxHeight = height;
    }

    /** The source's tracks get no more frames. */
    public void dispose() {
        tracks.clear();
    }

    @Override
    public void onFrameCaptured(int width, int height) {
        double scale = Math.min(1.0, Math.min((double) maxWidth / width, (double) maxHeight / height));
        for (VideoTrack track : new ArrayList<>(tracks)) {
            track.deliver((int) (width * scale), (int) (height * scale));
        }
    }
}
