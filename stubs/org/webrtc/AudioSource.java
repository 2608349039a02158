/* Stand-in for the WebRTC Android library (org.webrtc): a plain in-process media device and renderer with the members the app calls; see PeerConnection. */
package org.webrtc;

public class AudioSource {
    final MediaConstraints constraints;

    AudioSource(MediaConstraints constraints) {
        this.constraints = constraints;
    }

    /** Nothing is held here: no microphone is opened. */
    public void dispose() {
    }
}
