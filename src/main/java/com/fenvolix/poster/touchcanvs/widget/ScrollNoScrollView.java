/*
 * A ScrollView that does not take the initial touch when a DraggableView with a focused child is
 * present, so that view handles the gesture instead of a scroll starting. Only ACTION_DOWN gets
 * this check; every other action uses normal ScrollView interception.
 */
package com.fenvolix.poster.touchcanvs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * DraggableView中有控件获得焦点时不拦截按下事件的ScrollView
 *
 */
public class ScrollNoScrollView extends ScrollView{

	public ScrollNoScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public ScrollNoScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollNoScrollView(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercept = true;
		// Expects the single scroll child to be a ViewGroup, and looks for the DraggableView at
		// index 1 inside it.
		ViewGroup vg = (ViewGroup) getChildAt(0);
		View mChildView =  vg.getChildAt(1);
		switch(ev.getAction()){
			// 手指按下屏幕
			case MotionEvent.ACTION_DOWN:
				// 要判断是否有DraggableView获得焦点
				if (mChildView != null
						&& mChildView instanceof DraggableView
						&& ((DraggableView) mChildView).getFocusedView() != null) {
					// 有，不拦截事件，交给DraggableView处理
					intercept = false;
				} else {
					// 否则 执行常规操作
					intercept = super.onInterceptTouchEvent(ev);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
			default:
				intercept = super.onInterceptTouchEvent(ev);
				break;
		}
		return intercept;
	}
}
