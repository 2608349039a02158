/* Stand-in for the WebRTC Android library (org.webrtc): a plain in-process media device and renderer with the members the app calls; see PeerConnection. */
package org.webrtc;

/** Takes the frames of a video track; here a frame is its width and height. */
public interface VideoSink {
    void onFrame(int width, int height);
}
