/*
 * Callbacks for when a wheel starts and when it finishes a scroll.
 */
package com.fenvolix.app.wheelview;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);


	void onScrollingFinished(WheelView wheel);
}
