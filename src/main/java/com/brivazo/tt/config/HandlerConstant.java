/*
 * Integer message codes for voice recording, playback, received-message and contact-tab events.
 * The values 1 to 5 and 16 are distinct, so handlers can switch on them.
 */
package com.brivazo.tt.config;

/**
 * @Description 语音消息handler常量
 *
 */
public class HandlerConstant {
	// 录制结束后返回的handler
	public final static int HANDLER_RECORD_FINISHED = 1;
	//停止播放
	public final static int HANDLER_STOP_PLAY = 2;
	//接收到最大音量
	public final static int RECEIVE_MAX_VOLUME = 3;
	//录制时间到达最大值后的handler
	public final static int RECORD_AUDIO_TOO_LONG = 4;
	public final static int MSG_RECEIVED_MESSAGE = 5;
	//聊天界面和主界面切换联系人列表tab
	public final static int HANDLER_CHANGE_CONTACT_TAB = 16;
}
