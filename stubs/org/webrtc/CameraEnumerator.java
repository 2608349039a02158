/* Stand-in for the WebRTC Android library (org.webrtc): a plain in-process media device and renderer with the members the app calls; see PeerConnection. */
package org.webrtc;

public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
