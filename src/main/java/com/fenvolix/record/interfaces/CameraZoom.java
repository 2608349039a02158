/*
 * Declares the zoom callback, in which each call carries only the direction.
 */
package com.fenvolix.record.interfaces;

/**
 * 录制按钮上下滑动时的变焦回调，true为放大
 */
public interface CameraZoom {
    void cameraZoom(boolean zoomIn);
}
