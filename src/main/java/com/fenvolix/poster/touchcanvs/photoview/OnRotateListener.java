/*
 * Callback receiving a rotation distance plus its focus point coordinates.
 */
package com.fenvolix.poster.touchcanvs.photoview;

/**
 * 图片进行旋转的监听
 */
interface OnRotateListener {
	void onRotate(float distance, float focusX, float focusY);
}
