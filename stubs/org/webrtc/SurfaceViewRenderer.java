/* Stand-in for the WebRTC Android library (org.webrtc): a plain in-process media device and renderer with the members the app calls; see PeerConnection. */
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** A view showing the frames of the tracks it sinks once init() gave it a GL context. */
public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private boolean mirror;
    private EglBase.Context eglContext;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, Object rendererEvents) {
        eglContext = sharedContext;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void release() {
        eglContext = null;
    }

    @Override
    public void onFrame(int width, int height) {
        if (eglContext == null) {
            return;
        }
        post(this::invalidate);
    }
}
