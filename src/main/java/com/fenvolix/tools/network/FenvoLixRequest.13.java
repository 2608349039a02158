package com.fenvolix.tools.network;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.other.hongbao.Pay;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.threadpool.ThreadPool;

public class FenvoLixRequest {

	// 获取支付密码验证码
	private void getPayCodeThread(String phone, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.HTML5_URL + "/msg/verify_code.ashx");
		params.addBodyParameter("action", "PaypwdCodenew");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("mobile", phone);
		NetWorkUtils.toPostXutils(params, back);
	}

	// 获取支付相关信息

	public void getZhiFunBaoInfo(final HttpBack back, final String money) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				getZhiFunInfoBaoThread(back, money);
			}
		});
	}

	private void getZhiFunInfoBaoThread(HttpBack back, String money) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Bonus.ashx");
		params.addBodyParameter("action", "GetParam");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("money", money);
		params.addBodyParameter("type", Pay.sendType);
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getZhiFunWXInfo(final String money, final String WxIp, final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				getZhiFunInfoWXThread(money, WxIp, back);
			}
		});

	}

	private void getZhiFunInfoWXThread(String money, String WxIp, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Bonus.ashx");
		params.addBodyParameter("action", "GetWXParam");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("money", money);
		params.addBodyParameter("type", Pay.sendType);
		NetWorkUtils.toPostXutils(params, back);
	}


	public void jianCeQYZPJL(final String enterprise_name, final String quyuId, final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				jianCeQYZPJLThread(enterprise_name, quyuId, back);
			}
		});
	}

	private void jianCeQYZPJLThread(String enterprise_name, String quyuId, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "inviteJob.ashx");
		params.addBodyParameter("action", "ExistsCompany");
		String userId = H_Util.getUserId();
		params.addBodyParameter("user_id", userId);
		params.addBodyParameter("enterprise_name", enterprise_name);
		params.addBodyParameter("areaID", quyuId);
		NetWorkUtils.toPostXutils(params, back);



	}

	public void jianCeQYZPJL(final String enterprise_name, final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				jianCeQYZPJLThread(enterprise_name, back);
			}
		});
	}

	private void jianCeQYZPJLThread(String enterprise_name, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "inviteJob.ashx");
		params.addBodyParameter("action", "ExistsCompany");
		String userId = H_Util.getUserId();
		params.addBodyParameter("user_id", userId);
		params.addBodyParameter("enterprise_name", enterprise_name);
		NetWorkUtils.toPostXutils(params, back);



	}

	public void jianceQZJL(final String name, final String sex, final String birthday, final String hope_addressID,
			final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				jianceQZJLThread(name, sex, birthday, hope_addressID, back);
			}
		});
	}

	private void jianceQZJLThread(String name, String sex, String birthday, String hope_addressID, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "resume_new.ashx");
		params.addBodyParameter("action", "ExistsResume");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("name", name);
		params.addBodyParameter("sex", sex);
		params.addBodyParameter("birthday", birthday);
		params.addBodyParameter("areaID", hope_addressID);
		NetWorkUtils.toPostXutils(params, back);
	}


	public void jianceQZJL(final String name, final String sex, final String birthday, final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				jianceQZJLThread(name, sex, birthday, back);
			}
		});
	}

	private void jianceQZJLThread(String name, String sex, String birthday, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "resume_new.ashx");
		params.addBodyParameter("action", "ExistsResume");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("name", name);
		params.addBodyParameter("sex", sex);
		params.addBodyParameter("birthday", birthday);
		NetWorkUtils.toPostXutils(params, back);
	}

	public void fb_success_sendagin(final String Str_queue, final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				fb_success_sendaginThread(Str_queue, back);
			}
		});

	}

	private void fb_success_sendaginThread(String str_queue, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "report.ashx");
		params.addBodyParameter("action", "AddQueue");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("Str_queue", str_queue);
		NetWorkUtils.toPostXutils(params, back);
	}

	// 单个会话设置
	public void setSessionTopAndRemind(final HttpBack back, final String sessionId, final String type
			, final String isTop, final String isSound) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				setSessionTopAndRemindThread(back, sessionId, type, isTop, isSound);
			}
		});
	}

	private void setSessionTopAndRemindThread(HttpBack back, String sessionId, String type, String isTop
			, String isSound) {
		MyRequestParams params = new MyRequestParams(Contentbean.File_URL_ + "/msg/Setup_msg.ashx");
		params.addBodyParameter("action", "setmsg");
		params.addBodyParameter("session_id", sessionId);
		params.addBodyParameter("type", type);
		params.addBodyParameter("is_to", isTop);
		params.addBodyParameter("is_sound", isSound);
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
	}

	// 全局消息设置
	public void setSessionTop_glob(final HttpBack back, final String voice, final String vibrtion
			, final String tishinetrong) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				setSessionTop_globThread(back, voice, vibrtion, tishinetrong);
			}
		});
	}

	private void setSessionTop_globThread(HttpBack back, String voice, String vibrtion, String tishinetrong) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "userInfo.ashx");
		params.addBodyParameter("action", "UpdateMsgSetting");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("voice", voice);
		params.addBodyParameter("shock", vibrtion);
		params.addBodyParameter("deplayMsgContent", tishinetrong);
		params.addBodyParameter("noReadMgsAlert", "0");
		NetWorkUtils.toPostXutils(params, back);
	}

	// GetMsgSetting

	public void GetMsgSetting(final HttpBack back) {

		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				GetMsgSettingThread(back);
			}
		});

	}

	private void GetMsgSettingThread(HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "userInfo.ashx");
		params.addBodyParameter("action", "GetMsgSetting");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("noReadMgsAlert", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
	}

	public void GetTopType(final HttpBack back) {

		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				getTopType(back);
			}
		});

	}

	private void getTopType(HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "/speak_manage.ashx");
		params.addBodyParameter("action", "GetTop1Type");
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getSessionTopAndRemind(final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				getSessionTopAndRemindThread(back);
			}
		});
	}

	private void getSessionTopAndRemindThread(HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.File_URL_ + "/msg/Setup_msg.ashx");
		params.addBodyParameter("action", "getmsgparam");
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getZFBInfo_TX(final HttpBack back, final String money, final String sxfMoney) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getZhiFunInfoBaoThread_TX(back, money, sxfMoney);
			}
		});

	}

	private void getZhiFunInfoBaoThread_TX(HttpBack back, String money, String sxfMoney) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Bonus.ashx");
		params.addBodyParameter("action", "DrawMoneybyZFB");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("amount", money);
		params.addBodyParameter("fee", sxfMoney);
		NetWorkUtils.toPostXutils(params, back);
	}


	// 登录支付宝

	public void getZhiFunBaoInfoForLogin(final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				getZhiFunBaoInfoForLoginThread(back);
			}
		});
	}

	private void getZhiFunBaoInfoForLoginThread(HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Bonus.ashx");
		params.addBodyParameter("action", "ShouQuanZFB");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
	}


	// 绑定:setZFBtoken
	public void ZFBBind(final HttpBack back, final String authCode) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				ZFBBindThread(back, authCode);
			}
		});

	}

	private void ZFBBindThread(HttpBack back, String authCode) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "userInfo.ashx");
		params.addBodyParameter("action", "setZFBtoken");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("code", authCode);
		NetWorkUtils.toPostXutils(params, back);
	}

	// UnbundlingZFB

	public void ZFBUnBind(final HttpBack back, final String authCode) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				ZFBUnBindThread(back, authCode);
			}
		});
	}

	private void ZFBUnBindThread(HttpBack back, String authCode) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "userInfo.ashx");
		params.addBodyParameter("action", "UnbundlingZFB");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("code", authCode);
		NetWorkUtils.toPostXutils(params, back);
	}

	// 查询支付宝与微信绑定状态

	public void getZFBOrWXBindStatus(final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				getZFBOrWXBindStatusThread(back);
			}
		});
	}

	private void getZFBOrWXBindStatusThread(HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "userInfo.ashx");
		params.addBodyParameter("action", "ExistsZFBandWXtoken");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
	}

	// 支付宝状态
	public void getZfbStatus(final HttpBack back, final String out_trade_no) {

		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				getZfbStatusThread(out_trade_no, back);
			}
		});

	}

	private void getZfbStatusThread(String out_trade_no, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Bonus.ashx");
		params.addBodyParameter("action", "CheckOut_trade_no");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("out_trade_no", out_trade_no);
		NetWorkUtils.toPostXutils(params, back);
	}

	// 绑定微信setWXtoken
	public void toBindWithWx(final HttpBack back, final String wxName, final String wxOpenid) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				toBindWithWxThread(back, wxName, wxOpenid);
			}
		});
	}

	private void toBindWithWxThread(HttpBack back, String wxName, String wxOpenid) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "userInfo.ashx");
		params.addBodyParameter("action", "setWXtoken");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("WXname", wxName);
		params.addBodyParameter("WXopenid", wxOpenid);
		NetWorkUtils.toPostXutils(params, back);
	}

	// 解绑微信 UnbundlingWX
	public void toUnbindWithWx(final HttpBack back, final String screen_name, final String openid) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				toUnBindWithWxThread(back, screen_name, openid);
			}
		});
	}

	private void toUnBindWithWxThread(HttpBack back, String screen_name, String openid) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "userInfo.ashx");
		params.addBodyParameter("action", "UnbundlingWX");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("WXname", screen_name);
		params.addBodyParameter("WXopenid", openid);
		NetWorkUtils.toPostXutils(params, back);
	}

	// 提现

	public void getWXinfo_TX(final HttpBack back, final String money, final String sxg) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				getWXinfo_TXThread(back, money, sxg);
			}
		});

	}

	private void getWXinfo_TXThread(HttpBack back, String money, String sxg) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Bonus.ashx");
		params.addBodyParameter("action", "DrawMoneybyWX");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("amount", money);
		params.addBodyParameter("fee", sxg);
		params.addBodyParameter("user_ip", CTools.getIp());
		NetWorkUtils.toPostXutils(params, back);
	}

	// 检测版本

	public void getSjversion(final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getSjversionThread(back);
			}
		});

	}

	private void getSjversionThread(HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.File_URL_ + "/android/login_reg.ashx");
		params.addBodyParameter("action", "ContrastVersionNum");
		params.addBodyParameter("versionNum", CTools.getVersionCode());
		NetWorkUtils.toPostXutils(params, back);
	}


	// 获取个人信息

	public void getGrInfo(final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				getGrInfoThread(back);
			}
		});

	}

	private void getGrInfoThread(HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.File_URL_ + "/android/userInfo.ashx");
		params.addBodyParameter("action", "userinfo");
		params.addBodyParameter("mobile", H_Util.getUserName());
		NetWorkUtils.toPostXutils(params, back);
	}


	// 轮播资讯查询
	public void getLunBoData(final int type, final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				getLunBoDataThread(back, type);
			}
		});

	}

	private void getLunBoDataThread(HttpBack back, int type) {
		MyRequestParams params = new MyRequestParams(Contentbean.File_URL_ + "/android/adimages.ashx");
		params.addBodyParameter("action", "getAdimg");
		params.addBodyParameter("type", "" + type);
		NetWorkUtils.toPostXutils(params, back);
	}


	public void getJobList(final String id, final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				getJobListThread(id, back);
			}
		});

	}

	private void getJobListThread(String id, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.File_URL + "android/inviteJob.ashx");
		params.addBodyParameter("action", "GetJobList");
		params.addBodyParameter("ep_id", id);
		NetWorkUtils.toPostXutils(params, back);
	}

	public void getShuiKanguowo(final int type, final String page, final String job_id, final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				getShuiKanguowoThread(type, page, job_id, back);
			}
		});

	}

	private void getShuiKanguowoThread(int type, String page, String job_id, HttpBack back) {
		String url;
		if (type == 2) {
			url = "/android/inviteJob.ashx";
		} else {
			url = "/android/resume_new.ashx";

		}
		MyRequestParams params = new MyRequestParams(Contentbean.File_URL_ + url);
		params.addBodyParameter("action", "GetBrowseList");

		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("page", page);
		if (type == 2) {
			params.addBodyParameter("job_id", job_id);
		} else {
			params.addBodyParameter("resume_id", job_id);
		}
		NetWorkUtils.toPostXutils(params, back);
	}

	public void addLlForQZZP(final int type, final String job_id, final HttpBack back) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				addLlForQZZPThread(type, job_id, back);
			}
		});

	}

}
