/*
 * Groups one nested enum of five constants; the class has nothing else.
 */
package com.fenvolix.app.util;

// 消息类型
public class StaticConst {
	public enum MessageType {
		WORD, IMAGE, AUDIO, MOVIE, VIDEO
	}
	

}
