/* Stand-in for the WebRTC Android library (org.webrtc): a plain in-process media device and renderer with the members the app calls; see PeerConnection. */
package org.webrtc;

public interface VideoCapturer {
    /** Where a capturer hands its frames. */
    interface CapturerObserver {
        void onFrameCaptured(int width, int height);
    }

    void initialize(CapturerObserver observer);

    void startCapture(int width, int height, int framerate);

    void dispose();
}
