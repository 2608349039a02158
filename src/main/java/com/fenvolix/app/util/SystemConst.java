/*
 * Holds shared int codes that the app uses as Handler message "what" values, request codes and
 * server result codes, plus an enum that separates a refresh from a load-more.
 */
package com.fenvolix.app.util;

public final class SystemConst {
	/**
	 * The negative codes stand apart from the positive message and request codes below.
	 */
	public final static int RESPONSE_FORMAT_ERROR = -10000;// 服务器返回码格式不对
	public final static int RESPONSE_IS_NULL = -10001;// 服务器返回码为空
	public final static int VOLLEY_ERROR_CODE = -10002;// volley网络连接有问题

	public final static int RESPONSE_SUCCESS =20001;
	public final static int RESPONSE_FAIL =20002;

	public static enum refreash_type {
		REFREASH, LOADMORE
	};

	public static final int MSG_ACTIVITY_TIME = 21034;
	public static final int MSG_ACTIVITY_USER = 21035;
	
	public static final int MSG_ACTIVITY_FENLEI_ = 20496;
	public static final int MSG_ACTIVITY_FENLEI = 20456;
	
	/**
	 * Has the same value, 21035, as MSG_ACTIVITY_USER, so code that switches on the value treats
	 * both as one case.
	 */
	public static final int MSG_ACTIVITY_HUATI=21035;
	public static final int MSG_ACTIVITY_JUBAO=20050;
	public static final int MSG_ACTIVITY_SHOUCANG=20051;
	public static final int MSG_ACTIVITY_SHOUCANG_FAIL=20052;
	public static final int MSG_ACTIVITY_SHANGCHUANSUC=20053;
	
	
	public static final int REQUEST_CODE_LOCATION = 20003;
	public static final int DELETEIMAGE=20004;
	public static final int REQUEST_CODE_USER=20056;
	
	//背景图片制定
		public static final int CHANGEBGSUC=20007;
		public static final int CHANGEBGFAIL=20008;
		public static final int REQUEST_CODE_JMDD=20009;
		//视频删除
		public static final int REQUEST_CODE_MOVIE=20010;
		//视频压缩成功
		public static final int VIDEO_LIST_SUCCESS=20006;
		//生成视频成功
		public static final int VIDEO_SUCCESS=20005;
		public static final int REQUEST_CODE_SHOW=20012;
		
		
		
		public static final int REQUEST_CODE_HUATI=20054;
		public static final int REQUEST_CODE_QUANXIAN=20055;
}
