/* Stand-in for the WebRTC Android library (org.webrtc): a plain in-process media device and renderer with the members the app calls; see PeerConnection. */
package org.webrtc;

import android.hardware.Camera;

/** Lists the device's cameras through android.hardware.Camera; a capturer opens its camera when capture starts. */
public class Camera1Enumerator implements CameraEnumerator {
    private final boolean captureToTexture;

    public Camera1Enumerator(boolean captureToTexture) {
        this.captureToTexture = captureToTexture;
    }

    @Override
    public String[] getDeviceNames() {
        String[] names = new String[Camera.getNumberOfCameras()];
        for (int i = 0; i < names.length; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            // WebRTC's names also end with the camera orientation.
            names[i] = "Camera " + i + ", Facing " + (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back");
        }
        return names;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return deviceName.endsWith("front");
    }

    @Override
    public CameraVideoCapturer createCapturer(final String deviceName, final CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        final int index = Integer.parseInt(deviceName.substring(7, deviceName.indexOf(',')));
        return new CameraVideoCapturer() {
            private CapturerObserver observer;
            private Camera camera;

            @Override
            public void initialize(CapturerObserver capturerObserver) {
                observer = capturerObserver;
            }

            @Override
            public void startCapture(int width, int height, int framerate) {
                if (eventsHandler != null) {
                    eventsHandler.onCameraOpening(deviceName);
                }
                // Only opens the camera and reports the size once; WebRTC's capturer streams
                // frames to the observer.
                camera = Camera.open(index);
                if (observer != null) {
                    observer.onFrameCaptured(width, height);
                }
            }

            @Override
            public void dispose() {
                if (camera != null) {
                    camera.release();
                    camera = null;
                }
            }
        };
    }
}
