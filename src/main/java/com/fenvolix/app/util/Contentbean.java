/*
 * Holds app-wide constants and shared static state: server addresses and ports, broadcast action
 * strings, the database name, a shared User and a video counter. Several final URLs are built from
 * the non-final API_URL and File_URL_ during class initialization, in textual order. So they keep
 * the values those fields had at load time and do not follow later reassignments.
 */
package com.fenvolix.app.util;

import com.fenvolix.app.bean.User;

public class Contentbean {
	

	         
             
             /**
              * Being a final boolean constant, its value is inlined into the classes that read it,
              * so changing it only takes effect once those classes are recompiled.
              */
             public static final boolean isNeiWang = false; // 切换内网外网
             // access no.
             public static final int PORT = 8890;
             public static final String IP = "192.168.1.160";// 内网
             
             public static final String URL_MESSSAGE_SORKET = "main.example";
             public static final String URL_MY_SORKET = "main.example";
             
             public static final String ACCESS_MSG_ADDRESS ="http://chat.example:8989/msg_server";
             public static final String DBNAME = "fenvolix.db";

             public static final String MSGKEY = "message";
             public static final String MSG_ACTION = "com.fenvolix.chat.messagechat";
             public static final String MSG_ACTION_F = "com.fenvolix.chat.messagechatf";
             public static final String BOTTOM_ONE_ACTION = "com.fenvolix.chat.toone";

	/**
	 * A single instance is created at class load and is shared by every class in the process. Any
	 * code can modify or replace it.
	 */
	public static User user=new User();

	public static int videocount=0;


	/**
	 * Not final, so it can be reassigned at runtime, but PERSONAL_INFO_URL, ANSWER_INFO_URL,
	 * WEIDONGTAI_URL and WONDERFUL_DOMAND were already concatenated from its load-time value.
	 */
	public static String API_URL = "http://main.example:8585/android/";

	public static String API_LOCAL_URL = "http://main.example:8585/android/";

	//app空间文件流
	public static String File_URL_ = "http://main.example:8585";

	public static String File_SHIPIN_URL_ =  "https://main.example:8586";

	public static String HTML5_URL = "http://main.example:8585";

	public static String Video_Chart_URL = "ws://chat.example:9900";


	/**
	 * These _TEMP fields start with the same values as API_URL, File_URL_, HTML5_URL and
	 * ACCESS_MSG_ADDRESS, so the starting addresses stay on hand even after the live fields are
	 * reassigned.
	 */
	public static String API_URL_TEMP = "http://main.example:8585/android/";


	public static String File_URL__TEMP = "http://main.example:8585";
	public static String HTML5_URL_TEMP = "http://main.example:8585";

	public static final String ACCESS_MSG_ADDRESS_TEMP ="http://chat.example:8989/msg_server";
	

	
	public static String File_URL = File_URL_ + "/";

	public static String SMS_URL = "http://192.168.1.170:8700";
	
	public static final String PERSONAL_INFO_URL = API_URL + "personal_info.ashx";
	public static final String ANSWER_INFO_URL =API_URL+ "answer.ashx";

	
	
	public static final String WEIDONGTAI_URL = API_URL + "speak_manage.ashx";

	public static final String API_OFFLINE_MESSAGE_URL="http://192.168.1.180:8810/getMsg.ashx";

	public static final String WONDERFUL_DOMAND=API_URL+"wonderful_demand.ashx";
}
