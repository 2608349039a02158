package com.fenvolix.tools.network;

import android.graphics.Bitmap;
import com.core.utils.LogHelper;
import com.brivazo.tt.ui.helper.PhotoHelper;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.io.File;
import org.json.JSONObject;

public class FenvoLixRequest {

	// 发送邀请人员入群
	private void sendYaoQingQunMemberThread(String qunID, String g_id, String fids, HttpBack back) {
		String url = Contentbean.API_URL + "Group_member.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "inviteJoin");
		params.addBodyParameter("group_id", qunID);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("g_id", g_id);
		params.addBodyParameter("friendId", fids);
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getGeRenData(final String resumeid, final HttpBack back) {
		ThreadPool.getInstance().handData("getGeRenDataThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getGeRenDataThread(resumeid, back);
			}
		});
	}

	private void getGeRenDataThread(String resumeid, HttpBack back) {
		String url = Contentbean.API_URL + "resume_new.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "GetResumeInfoMgr");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("resume_id", resumeid + "");
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getZhaopinData(final String resumeid, final HttpBack back) {
		ThreadPool.getInstance().handData("getZhaopinDataThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getZhaopinDataThread(resumeid, back);
			}
		});
	}

	private void getZhaopinDataThread(String resumeid, HttpBack back) {
		String url = Contentbean.API_URL + "inviteJob.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "GetJobInfoMgr");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("job_id", resumeid + "");
		NetWorkUtils.toPostXutils(params, back);
	}

	// 检索群职招聘信息
	public void searchQZZPInfo(final int type, final String areaID, final String keywords, final HttpBack back) {
		ThreadPool.getInstance().handData("searchQZZPInfoThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				searchQZZPInfoThread(type, areaID, keywords, back);
			}
		});
	}

	private void searchQZZPInfoThread(int type, String areaID, String keywords, HttpBack back) {
		String url = Contentbean.API_URL + "search.ashx";
		MyRequestParams params = new MyRequestParams(url);
		if (type == 3) {
			params.addBodyParameter("action", "searchResume");
		} else {
			params.addBodyParameter("action", "searchJob");
		}
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("areaID", areaID);
		params.addBodyParameter("keyword", keywords);
		NetWorkUtils.toPostXutils(params, back);
	}

	// 检索新朋友信息
	public void searchNewFriendInfo(final String keywords, final HttpBack back) {
		ThreadPool.getInstance().handData("searchNewFriendInfoThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				searchNewFriendInfoThread(keywords, back);
			}
		});
	}

	// 取检索结果
	private void searchNewFriendInfoThread(String keywords, HttpBack back) {
		String url = Contentbean.API_URL + "search.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "searchUser");
		params.addBodyParameter("keyword", keywords);
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
	}

	// 查询消息数信息
	public void getChangeData(HttpBack back) {
		String url = Contentbean.File_URL_ + "/msg/msgcount.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "get_count");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("user_name", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		NetWorkUtils.toPostXutils(params, back);
	}

	public void upLoadQZZPAllPinLun(String json, HttpBack back) {
		String url = Contentbean.API_URL + "personal_info.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "CommentAllList");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("json", json);
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getFXListFromGZQ(final String shuoshuoID,final  HttpBack back) {
		ThreadPool.getInstance().handData("getFXListFromGZQThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getFXListFromGZQThread(shuoshuoID, back);
			}
		});
	}

	private void getFXListFromGZQThread(String shuoshuoID, HttpBack back) {
		String url = Contentbean.API_URL + "speak_manage.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "getShareIndex");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("speak_id", shuoshuoID);
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getFXListFromJP(final String shuoshuoID, final HttpBack back) {
		ThreadPool.getInstance().handData("getFXListFromGZQThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getFXListFromJPThread(shuoshuoID, back);
			}
		});
	}

	private void getFXListFromJPThread(String shuoshuoID, HttpBack back) {
		String url = Contentbean.API_URL + "simple_recruit.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "getSimpleShareIndex");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("simple_id", shuoshuoID);
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getChangedData(HttpBack back) {
		String url = Contentbean.File_URL_ + "/msg/msgcount.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "get_count");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("user_name", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		NetWorkUtils.toPostXutils(params, back);
	}

	/**
	 * 获取群成员通用接口
	 * 
	 * @param qunId
	 * @param back
	 */
	public void getGroupMembers(String qunId, HttpBack back) {
		getGroupMembers(0, qunId, back);
	}

	/**
	 * 获取群成员通用接口
	 * 
	 * @param show_friend
	 * @param qunId
	 * @param back
	 */
	public void getGroupMembers(final int show_friend, final String qunId, final HttpBack back) {
		ThreadPool.getInstance().handData("getGroupMembersThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getGroupMembersThread(qunId, back, show_friend);
			}
		});
	}

	private void getGroupMembersThread(String qunId, HttpBack back, int show_friend) {
		String url = Contentbean.API_URL + "Group_member.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "getMenberList");
		params.addBodyParameter("group_id", qunId);
		params.addBodyParameter("keywords", "");
		params.addBodyParameter("show_friend", "" + show_friend);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
	}

	public void sendDelJianPinXiaoXi(final String msg_type, final String msg_id, final HttpBack back) {
		ThreadPool.getInstance().handData("sendDelZCSSXiaoXiThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				sendDelJianPinXiaoXiThread(msg_type, msg_id, back);
			}
		});
	}

	private void sendDelJianPinXiaoXiThread(String msg_type, String msg_id, HttpBack back) {
		String url = Contentbean.API_URL + "simple_recruit.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "DelSimpMsg");
		params.addBodyParameter("msg_type", msg_type);
		params.addBodyParameter("msg_id", msg_id);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
	}

	public void sendDelZCSSXiaoXi(final String msg_type, final String msg_id, final HttpBack back) {
		ThreadPool.getInstance().handData("sendDelZCSSXiaoXiThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				sendDelZCSSXiaoXiThread(msg_type, msg_id, back);
			}
		});
	}

	private void sendDelZCSSXiaoXiThread(String msg_type, String msg_id, HttpBack back) {
		String url = Contentbean.API_URL + "speak_manage.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "delMsg");
		params.addBodyParameter("msg_type", msg_type);
		params.addBodyParameter("msg_id", msg_id);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
	}

	public void sendDelXiaoXi(final String msg_type, final String msg_id, final String action, final String url, final HttpBack back) {
		ThreadPool.getInstance().handData("sendDelZCSSXiaoXiThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				sendDelXiaoXiThread(msg_type, msg_id, action, url, back);
			}
		});
	}

	private void sendDelXiaoXiThread(String msg_type, String msg_id, String action, String url, HttpBack back) {
		LogHelper.e("sendshanchu", "msg_type= " + msg_type + "msg_id= " + msg_id + "action= " + action + "url= " + url + "H_Util.getUserId()= " + H_Util.getUserId());
		String urls = Contentbean.File_URL_ + url;
		MyRequestParams params = new MyRequestParams(urls);
		params.addBodyParameter("action", action);
		params.addBodyParameter("msg_type", msg_type);
		params.addBodyParameter("msg_id", msg_id);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getZCSSXiaoXi(final int count, final String type, final int page,  final HttpBack back) {
		ThreadPool.getInstance().handData("getZCSSXiaoXiThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getZCSSXiaoXiThread(count, type, page, back);
			}
		});
	}

	private void getZCSSXiaoXiThread(int count, String type, int page, HttpBack back) {
		String url = Contentbean.API_URL + "speak_manage.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "getMsg");
		params.addBodyParameter("type", type);
		params.addBodyParameter("new_msg_count", count + "");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("page", page + "");
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getJianPinXiaoXi(final int count, final String type, final int page, final HttpBack back) {
		ThreadPool.getInstance().handData("getZCSSXiaoXiThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getJianPinXiaoXiThread(count, type, page, back);
			}
		});
	}

	private void getJianPinXiaoXiThread(int count, String type, int page, HttpBack back) {
		String url = Contentbean.API_URL + "simple_recruit.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "getSimpleMsg");
		params.addBodyParameter("type", type);
		params.addBodyParameter("new_msg_count", count + "");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("page", page + "");
		NetWorkUtils.toPostXutils(params, back);
	}

	public void updateReadTime(final String time, final int type,  final HttpBack back) {
		ThreadPool.getInstance().handData("updateReadTimeThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				updateReadTimeThread(time, type, back);
			}
		});
	}

	private void updateReadTimeThread(String time, int type, HttpBack back) {
		String url = Contentbean.File_URL_ + "/msg/getmsg.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "updateReadTime");
		params.addBodyParameter("type", type + "");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("readtime", time + "");
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getZCSSQuanXianList(final int type, final String speakID, final HttpBack back) {
		ThreadPool.getInstance().handData("getZCSSQuanXianListThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getZCSSQuanXianListThread(type, speakID, back);
			}
		});
	}

	private void getZCSSQuanXianListThread(int type, String speakID, HttpBack back) {
		String url = Contentbean.API_URL + "speak_manage.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "GetUserListByID");
		params.addBodyParameter("speak_id", speakID);
		params.addBodyParameter("type", type + "");
		NetWorkUtils.toPostXutils(params, back);
	}

	/**
	 * 公用图片上传
	 * 
	 * @param json
	 *            my_id,index,path
	 * @param back
	 */
	public void updateImage(JSONObject json,HttpBack back) {
		String url = Contentbean.API_URL + "uploadimg.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "speakimg");
		params.addBodyParameter("user_id", H_Util.getUserId());
		Bitmap bitmap;
		try {
			params.addBodyParameter("media_type", "2");
			params.addBodyParameter("gu_id", json.optString("my_id"));
			params.addBodyParameter("imgCount", json.optString("index"));
			String path = json.optString("path");
			bitmap = PhotoHelper.revitionImage(path);
			params.addBodyParameter("path", new File(H_Util.saveBitmap(bitmap)), "application/octet-stream");
		} catch (Exception e) {
			e.printStackTrace();
		}
		NetWorkUtils.toPostXutils(params, back);
	}

	public void upLoadPersonInfo(final String json, final int imaegCount, final HttpBack back) {

		ThreadPool.getInstance().handData("upLoadPersonInfoThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				upLoadPersonInfoThread(json, imaegCount, back);
			}
		});
	}

	private void upLoadPersonInfoThread(String json, int count, HttpBack back) {
		String url = Contentbean.API_URL + "personal_info.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "UpdateUserInfo");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("UserJsonList", json);
		params.addBodyParameter("image_count", count + "");
		NetWorkUtils.toPostXutils(params, back);
	}

	public void upLoadPersonlImage(final String path,final  int index,final  HttpBack back) {
		ThreadPool.getInstance().handData("upLoadPersonlImageThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				upLoadPersonlImageThread(path, index, back);
			}
		});
	}

	private void upLoadPersonlImageThread(String path, int index, HttpBack back) {
		String url = Contentbean.API_URL + "uploadimg.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "speakimg");
		params.addBodyParameter("index", index + "");
		if (path.contains(Contentbean.File_URL_)) {
			params.addBodyParameter("path", path.substring(Contentbean.File_URL_.length()));
		} else {
			params.addBodyParameter("path", path);
			Bitmap bitmap;
			try {
				bitmap = PhotoHelper.revitionImage(path);
				params.addBodyParameter("photoAddress", new File(H_Util.saveBitmap(bitmap)), "application/octet-stream");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getLunXunData(final int type, final HttpBack back) {

		ThreadPool.getInstance().handData("getLunXunDataThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getLunXunDataThread(type, back);
			}
		});
	}

	private void getLunXunDataThread(int type, HttpBack back) {
		String url = Contentbean.File_URL_ + "/msg/msgcount.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "get_Newcount");
		params.addBodyParameter("user_name", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("type", type + "");
		if (dConfig.xx_gzq_count == 0 && !dConfig.xx_gzq_readtime.isEmpty()) {
			params.addBodyParameter("time_0", dConfig.xx_gzq_readtime);
		} else {
			params.addBodyParameter("time_0", "");
		}
		if (dConfig.xx_qz_count == 0 && !dConfig.xx_qz_readtime.isEmpty()) {
			params.addBodyParameter("time_1", dConfig.xx_qz_readtime);
		} else {
			params.addBodyParameter("time_1", "");
		}
		if (dConfig.xx_zp_count == 0 && !dConfig.xx_zp_readtime.isEmpty()) {
			params.addBodyParameter("time_2", dConfig.xx_zp_readtime);
		} else {
			params.addBodyParameter("time_2", "");
		}
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getNewMessage(final int type, final HttpBack back) {

		ThreadPool.getInstance().handData("getLunXunDataThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getNewMessageThread(type, back);
			}
		});
	}

	private void getNewMessageThread(int type, HttpBack back) {
		String url = Contentbean.File_URL_ + "/msg/msgcount.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "get_Newcount");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("type", type + "");
		if (dConfig.xx_gzq_count == 0 && !dConfig.xx_gzq_readtime.isEmpty()) {
			params.addBodyParameter("time_0", dConfig.xx_gzq_readtime);
		} else {
			params.addBodyParameter("time_0", "");
		}
		if (dConfig.xx_qz_count == 0 && !dConfig.xx_qz_readtime.isEmpty()) {
			params.addBodyParameter("time_1", dConfig.xx_qz_readtime);
		} else {
			params.addBodyParameter("time_1", "");
		}
		if (dConfig.xx_zp_count == 0 && !dConfig.xx_zp_readtime.isEmpty()) {
			params.addBodyParameter("time_2", dConfig.xx_zp_readtime);
		} else {
			params.addBodyParameter("time_2", "");
		}
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getLunXunQXCData(final int qunID,final HttpBack back) {
		ThreadPool.getInstance().handData("getLunXunQXCDataThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getLunXunQXCDataThread(qunID, back);
			}
		});
	}

}
