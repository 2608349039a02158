/*
 * Drives an endless fade loop on one view. A what=0 message fades the view in, and a what=1
 * message fades it out. Each case posts the opposite message 800 ms later, carrying the same view
 * in obj and the fade duration in arg1. The loop runs until the caller removes messages 0 and 1
 * from this handler.
 */
package com.fenvolix.poster.touchcanvs.handler;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * 
 * 控制帧动画的播放
 *
 */
public class FrameAnimationHandler extends Handler{

	/**
	 * Kept so that the next fade-out can cancel the previous one before a new one starts;
	 * mShowAnimation does the same for fade-ins.
	 */
	private AlphaAnimation mHideAnimation = null;
	private AlphaAnimation mShowAnimation = null;
	
	@Override
	public void handleMessage(android.os.Message msg) {
		super.handleMessage(msg);
		
		switch(msg.what){
		//显示
		case 0:{
			Message message = null;
			setShowAnimation((android.view.View)msg.obj,msg.arg1);
			message = Message.obtain();
			message.what = 1;
			message.arg1 = msg.arg1;
			message.obj = msg.obj;
			this.sendMessageDelayed(message, 800);
			// Drops any other queued show messages so only one chain runs; the what=1 message
			// posted just above is untouched.
			this.removeMessages(0);
		}
		break;
		
		//隐藏
		case 1:{
			Message message = null;
			// A null view or a negative duration skips the fade here, but the next step is still
			// scheduled below.
			setHideAnimation((android.view.View)msg.obj,msg.arg1);
			message = Message.obtain();
			message.what = 0;
			message.arg1 = msg.arg1;
			message.obj = msg.obj;
			this.sendMessageDelayed(message, 800);
			this.removeMessages(1);
		}
		break;
		}
	}
	
	private void setHideAnimation(View hideView, int duration){
		if(null == hideView || duration < 0) return;
		if(mHideAnimation != null) mHideAnimation.cancel();
		
		mHideAnimation = new AlphaAnimation(1.0f, 0.0f);
		mHideAnimation.setDuration(duration);
		mHideAnimation.setFillAfter(true);
		hideView.startAnimation(mHideAnimation);
	}
	
	private void setShowAnimation(View showView, int duration){
		if(null == showView || duration < 0) return;
		if(mShowAnimation != null) mShowAnimation.cancel();
		
		mShowAnimation = new AlphaAnimation(0.0f, 1.0f);
		mShowAnimation.setDuration(duration);
		mShowAnimation.setFillAfter(true);
		showView.startAnimation(mShowAnimation);
	}

}
