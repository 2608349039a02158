/*
 * Callback for keyboard events: tool clicks, sent or changed text, panel touches and bottom
 * visibility. isEditTextCanFocus defaults to true.
 */
package com.fenvolix.tools.keyboard.back;

import android.view.MotionEvent;
import android.view.View;

public interface KeyBordClickBack{
	/**
	 * 工具栏的点击回调
	 * @param id
	 */
	 void click(int id);
    /**
     * 发送消息的回调
     */
	 void send(String s);
	void changeText(String s);
	void onPannelTouch(View v,MotionEvent event);
	/**当最近输入框是编辑类型的Edittext 时回调**/
	default boolean isEditTextCanFocus(){
		return true;
	}
	void visbleBottom(int visibility);
}
