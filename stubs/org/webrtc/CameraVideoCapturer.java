/* Stand-in for the WebRTC Android library (org.webrtc): a plain in-process media device and renderer with the members the app calls; see PeerConnection. */
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraEventsHandler {
        void onCameraOpening(String cameraName);
    }
}
