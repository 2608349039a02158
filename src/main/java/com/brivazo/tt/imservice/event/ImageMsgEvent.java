/*
 * Signals whether uploading an image message failed or succeeded.
 */
package com.brivazo.tt.imservice.event;

/**图片消息上传事件*/
public enum ImageMsgEvent {
	 HANDLER_IMAGE_UPLOAD_FAILD,//图片消息上传失败
	 HANDLER_IMAGE_UPLOAD_SUCESS,  //图片消息发送成功
	
}
