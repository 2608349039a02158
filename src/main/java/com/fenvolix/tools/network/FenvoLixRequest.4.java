package com.fenvolix.tools.network;
import com.core.utils.TextHelper;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.other.LocationHtil;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.ThridSocketManager;
import com.fenvolix.tools.threadpool.ThreadPool;
import com.fenvolix.tools.threadpool.ThreadPool.ThreadCallBack;

public class FenvoLixRequest {

	/**
	 * This deletes entries through inviteJob.ashx with action delGrabPeople. The id list is sent
	 * as-is in myid.
	 */
	private void deleteWQDRenThread(String resumeList, HttpBack back) {
		String netInterface = "inviteJob.ashx";
		String url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "delGrabPeople");
		params.addBodyParameter("myid", resumeList);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
	}

	/*
	 * getSQDZ我申请的简历信息
	 */
	public void getSQDZWei(final int page, final HttpBack back) {
		// Every public method in this class hands its work to the shared ThreadPool under a task
		// name and returns at once. The result arrives only through back. H_Util credentials are
		// read when the task runs, not when the method is called.
		ThreadPool.getInstance().handData("getSQDZWeiThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getSQDZWeiThread(page, back);
			}
		});
	}

	private void getSQDZWeiThread(int page, HttpBack back) {
		String netInterface = "resume_new.ashx";
		String url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "JobApplication");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		// page is sent as its decimal text, so page 0 goes out as "0".
		params.addBodyParameter("page", page + "");
		NetWorkUtils.toPostXutils(params, back);
	}
    /*
     * FenvoLixRequest.deleteSQDZWei删除申请的多个简历信息
		 */
	public void deleteSQDZWei(final String resumeList, final HttpBack back) {
		ThreadPool.getInstance().handData("deleteSQDZWeiThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				deleteSQDZWeiThread(resumeList, back);
			}
		});
	}

	/**
	 * resumeList is sent unchanged as myid, so any list joining has to be done by the caller.
	 */
	private void deleteSQDZWeiThread(String resumeList, HttpBack back) {
		String netInterface = "resume_new.ashx";
		String url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "delmyapplyjob");
		params.addBodyParameter("myid", resumeList);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
	}


	public void addShaeNumList(final int type,final String ids,final String userIds,final HttpBack back) {
		ThreadPool.getInstance().handData("addShaeNumListThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				addShaeNumListThread(type, ids,userIds, back);
			}
		});
	}

	private void addShaeNumListThread(int type,String ids,String userIds,HttpBack back){
		String netInterface = "sharefile.ashx";
		String url;
		url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		// 29728 shares a resume. 29729 and every other value share a job, so the else branch
		// repeats the 29729 branch.
		if (type==29728)
		{
			params.addBodyParameter("action","shareresume");
			params.addBodyParameter("resumeid",ids);
		}else if (type==29729)
		{
			params.addBodyParameter("action","sharejob");
			params.addBodyParameter("jobid",ids);
		}
		else
		{
			params.addBodyParameter("action","sharejob");
			params.addBodyParameter("jobid", ids);
		}
		// Only user_id is attached here, with no username or password.
		params.addBodyParameter("user_id",H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
//		发送分享推送
		MessageSorketManager.getInstance().sendToShareMore(userIds);

	}

	public void addShareOne(final int type,final String ids,final String userId,final HttpBack back,final boolean shouldPush) {
		ThreadPool.getInstance().handData("addShareOneThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				addShareOneThread(type, ids,userId, back,shouldPush);
			}
		});
	}

	/**
	 * Unlike the other *Thread helpers, this one is public, so a caller can run it directly on the
	 * current thread and skip the pool.
	 */
	public void addShareOneThread(int type,String ids,String userId,HttpBack back,boolean shouldPush){
		String netInterface = "sharefile.ashx";
		String url;
		url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		// The type picks both the server action and the push kind passed to sendSharePush. 29728
		// sends a resume share with push kind "4". 29729 sends a job share with "5". 29730 sends
		// shareSpeak with "2". 29986 sends shareSimple with "1". Any other value falls back to
		// sharejob with "4".
		if (type==29728)
		{
			params.addBodyParameter("action","oneshareresume");
			params.addBodyParameter("resumeid",ids);
			// The socket push goes out before the HTTP request is posted, so it is sent even if
			// that request later fails.
			if (shouldPush) {
				ThridSocketManager.getInstance().sendSharePush("94",H_Util.getUserId(),H_Util.getNickName(),userId,"4",ids);
			}
		}else if (type==29729)
		{
			params.addBodyParameter("action", "onesharejob");
			params.addBodyParameter("jobid", ids);
			if (shouldPush) {
				ThridSocketManager.getInstance().sendSharePush("94",H_Util.getUserId(),H_Util.getNickName(),userId,"5",ids);
			}
		}else if (type==29730){
			params.addBodyParameter("action", "shareSpeak");
			params.addBodyParameter("jobid", ids);
			if (shouldPush) {
				ThridSocketManager.getInstance().sendSharePush("94",H_Util.getUserId(),H_Util.getNickName(),userId,"2",ids);
			}
		}
		else if(type == 29986){
			params.addBodyParameter("action", "shareSimple");
			params.addBodyParameter("jobid", ids);
			if (shouldPush) {
				ThridSocketManager.getInstance().sendSharePush("94",H_Util.getUserId(),H_Util.getNickName(),userId,"1",ids);
			}
		}
		else
		{
			params.addBodyParameter("action","sharejob");
			params.addBodyParameter("jobid", ids);
			if (shouldPush) {
				ThridSocketManager.getInstance().sendSharePush("94",H_Util.getUserId(),H_Util.getNickName(),userId,"4",ids);
			}
		}
		params.addBodyParameter("user_id",H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
		//增加消息推送

		MessageSorketManager.getInstance().sendNewM(userId);
	}

	//获取查看的信息
	public void getChaKanData(final int type,final String game_id,final HttpBack back) {
		ThreadPool.getInstance().handData("getChaKanDataThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getChaKanDataThread(type, game_id, back,0);
			}
		});
	}

	//获取查看的信息
	public void getChaKanData(final int type,final int page,final HttpBack back) {
		// Both overloads queue under the same task name, getChaKanDataThread.
		ThreadPool.getInstance().handData("getChaKanDataThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getChaKanDataThread(type, null, back,page);
			}
		});
	}

	/**
	 * One helper serves both getChaKanData overloads. page equal to 0 means a lookup by id, and
	 * any positive page means a paged list.
	 */
	private void getChaKanDataThread(int type,String game_id,HttpBack back,int page){
		String netInterface = "";
		String action = "";
		String resumeOrJopKey = "";
		// type 1 goes to the resume endpoint and type 2 to the job endpoint. Any other type leaves
		// netInterface and action empty, so the url becomes Contentbean.API_URL alone with an
		// empty action.
		if (type == 1) {
			netInterface = "resume_new.ashx";
			action = "GetResumeInfoMgr";
			// The id key is only chosen when page is 0. For a negative page the else branch below
			// still sends game_id, but under an empty key.
			if (page==0){
				resumeOrJopKey = "resume_id";
			}
		} else if (type == 2) {
			netInterface = "inviteJob.ashx";
			action = "GetJobInfoMgr";
			if (page==0) {
				resumeOrJopKey = "job_id";
			}
		}
		String url;
		url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("action", action);
		// With page > 0 only page is sent and game_id is ignored, which is why the paged overload
		// can pass null for it. For example, page 2 sends page=2 with no resume_id or job_id.
		if (page>0){
			params.addBodyParameter("page",String.valueOf(page));
		}else {
			// With page 0 and type 1, this sends resume_id with the given game_id. From the id
			// overload, page is always 0.
			params.addBodyParameter(resumeOrJopKey, game_id);
		}
		NetWorkUtils.toPostXutils(params, back);
	}

	//获取查看浏览的信息
	public void getChaKanLiuLanData(final int type,final String game_id,final int page,final HttpBack back) {
		ThreadPool.getInstance().handData("getChaKanLiuLanDataThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getChaKanLiuLanDataThread(type, game_id, page, back);
			}
		});
	}

	/**
	 * A type other than 1 or 2 leaves the key empty, so game_id is sent under an empty parameter
	 * name to API_URL with no endpoint.
	 */
	private void getChaKanLiuLanDataThread(int type,String game_id,int page,HttpBack back){
		String netInterface="";
		String action="";
		String resumeOrJopKey = "";
		if (type == 1) {
			netInterface = "resume_new.ashx";
			action = "GetBrowseList";
			resumeOrJopKey = "resume_id";
		} else if (type == 2) {
			netInterface = "inviteJob.ashx";
			action = "GetBrowseList";
			resumeOrJopKey = "job_id";
		}
		String url;
		url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("action", action);
		params.addBodyParameter(resumeOrJopKey, game_id);
		params.addBodyParameter("page", page+ "");
		NetWorkUtils.toPostXutils(params, back);
	}

	//获取查看分享的信息
	public void getChaKanFengXiangData(final int type,final String game_id,final int page,final HttpBack back) {
		ThreadPool.getInstance().handData("getChaKanFengXiangDataThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getChaKanFengXiangDataThread(type, game_id, page, back);
			}
		});
	}

	/**
	 * This has the same type rule as the browse list: 1 means resume_id, 2 means job_id, and any
	 * other type leaves the endpoint and key empty.
	 */
	private void getChaKanFengXiangDataThread(int type,String game_id,int page,HttpBack back){
		String netInterface="";
		String action="";
		String resumeOrJopKey = "";
		if (type == 1) {
			netInterface = "resume_new.ashx";
			action = "GetShare";
			resumeOrJopKey = "resume_id";
		} else if (type == 2) {
			netInterface = "inviteJob.ashx";
			action = "GetShare";
			resumeOrJopKey = "job_id";
		}
		String url;
		url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("action", action);
		params.addBodyParameter(resumeOrJopKey, game_id);
		params.addBodyParameter("page", page+ "");
		NetWorkUtils.toPostXutils(params, back);
	}
	//获取查看评论的信息
	public void getChaKanPingLunData(final int type,final String game_id,final int page,final HttpBack back) {
		ThreadPool.getInstance().handData("getChaKanPingLunDataThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getChaKanPingLunDataThread(type, game_id, page, back);
			}
		});
	}

	/**
	 * Here the action also differs by type: GetResumeComment for 1 and GetJobComment for 2.
	 */
	private void getChaKanPingLunDataThread(int type,String game_id,int page,HttpBack back){
		String netInterface="";
		String action="";
		String resumeOrJopKey = "";
		if (type == 1) {
			netInterface = "resume_new.ashx";
			action = "GetResumeComment";
			resumeOrJopKey = "resume_id";
		} else if (type == 2) {
			netInterface = "inviteJob.ashx";
			action = "GetJobComment";
			resumeOrJopKey = "job_id";
		}
		String url;
		url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("action", action);
		params.addBodyParameter(resumeOrJopKey, game_id);
		params.addBodyParameter("page", page+ "");
		NetWorkUtils.toPostXutils(params, back);
	}


	public void getQXCDetailPLData(final String albumnID, final int page, final HttpBack back) {
		ThreadPool.getInstance().handData("getQXCDetailPLDataThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getQXCDetailPLDataThread(albumnID, page, back);
			}
		});
	}

	private void getQXCDetailPLDataThread(String albumnID,int page,HttpBack back){
		String netInterface="Group_album.ashx";
		String action="discussuserlist";
		String url;
		url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action",action);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("album_id",albumnID);
		params.addBodyParameter("page",page+"");
		NetWorkUtils.toPostXutils(params, back);
	}
	public void getQXCDetailLLData(final String albumnID, final int page, final HttpBack back) {
		ThreadPool.getInstance().handData("getQXCDetailLLDataThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getQXCDetailLLDataThread(albumnID, page, back);
			}
		});
	}

	private void getQXCDetailLLDataThread(String albumnID,int page,HttpBack back){
		String netInterface="Group_album.ashx";
		String action="readuserlist";
		String url;
		url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action",action);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("album_id",albumnID);
		params.addBodyParameter("page",page+"");
		NetWorkUtils.toPostXutils(params, back);
	}
	public void getQXCDetailZANData(final String albumnID, final int page, final HttpBack back) {
		ThreadPool.getInstance().handData("getQXCDetailZANDataThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getQXCDetailZANDataThread(albumnID, page, back);
			}
		});
	}

	private void getQXCDetailZANDataThread(String albumnID,int page,HttpBack back){
		String netInterface="Group_album.ashx";
		String action="priseuserlist";
		String url;
		url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action",action);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("album_id",albumnID);
		// The album list requests send no user_id, only username and password, unlike most
		// requests in this class.
		params.addBodyParameter("page",page+"");
		NetWorkUtils.toPostXutils(params, back);
	}

//面试数据
	public void getMianShiAllData(final boolean isFuJin, final int is_tuijian,final int clearRed, final String jobID, final String url, final String action, final String quyu, final String zhiwei, final String zhiwei_1, final String sex, final String gongzi, final String jingyan, final String fuli,
								  final String age, final String xueli,final int type,final int page,final String fromArea,final String ep_id,final String tjid,final HttpBack back) {
		ThreadPool.getInstance().handData("getMianShiAllDataThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getMianShiAllDataThread(isFuJin, is_tuijian, clearRed, jobID, url, action, quyu, zhiwei, zhiwei_1, sex, gongzi, jingyan, fuli, age, xueli, type, page, fromArea, ep_id, tjid, back);
			}
		});
	}

	/**
	 * The caller supplies the full url, so this request does not build on Contentbean.API_URL the
	 * way the other requests here do.
	 */
	private void getMianShiAllDataThread(Boolean isFuJin, int is_tuijian,int clearRed,String jobID,String url,String action,String quyu,String zhiwei,String zhiwei_1,String sex,String gongzi,String jingyan,String fuli,
										 String age,String xueli,int type,final int page,String fromArea,String ep_id,String tjid,final HttpBack back){
		String url1 = "";
		url1 = url;
		MyRequestParams params = new MyRequestParams(url1);
		params.addBodyParameter("action", action);
		params.addBodyParameter("areaID", quyu);
		params.addBodyParameter("Position_f", zhiwei);
		params.addBodyParameter("Position", zhiwei_1);
		params.addBodyParameter("Sex", sex);
		params.addBodyParameter("WageStr", gongzi);
		params.addBodyParameter("ExperienceStr", jingyan);
		params.addBodyParameter("Welfare", fuli);
		params.addBodyParameter("ageStr", age);
		params.addBodyParameter("educationStr", xueli);
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("user_name", H_Util.getUserName());
		params.addBodyParameter("page", page + "");
		params.addBodyParameter("is_tuijian", is_tuijian + "");
		params.addBodyParameter("tjid", tjid);
		params.addBodyParameter("state", type + "");
		// The update_time field carries the jobID argument, not a time built here.
		params.addBodyParameter("update_time", jobID);
		// The remark field is filled with the device IMEI from H_Util.
		params.addBodyParameter("remark", H_Util.getIMEI());
		params.addBodyParameter("fromArea", fromArea);
		params.addBodyParameter("ep_id", ep_id);
		// Coordinates are read from LocationHtil when this task runs on the pool thread, so they
		// reflect the location at send time, not at call time.
		params.addBodyParameter("longitude", LocationHtil.getInstance().getLongitude() + "");
		params.addBodyParameter("latitude", LocationHtil.getInstance().getLantitude() + "");
		// 附近模式下按定位的完整地名查询
		if (isFuJin && !TextHelper.isEmpty(LocationHtil.getInstance().getFullName())) {
			params.addBodyParameter("fullname", LocationHtil.getInstance().getFullName());
			params.addBodyParameter("areaID", "0");
		}
		// clearRed is only sent when it is positive, so 0 or a negative value leaves the field out
		// entirely.
		if (clearRed > 0) {
			params.addBodyParameter("clearRed", clearRed + "");

		}
		NetWorkUtils.toPostXutils(params, back);
	}


	//获取广场话题
	public void getHuatiData(final int page, final HttpBack back) {
		ThreadPool.getInstance().handData("getHuatiDataThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getHuatiDataThread(page, back);
			}
		});
	}

	private void getHuatiDataThread(int page, HttpBack back) {
		String url = "";
		String action = "";

		String netInterface = "speak_manage.ashx";
		action = "getTypeList";
		url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", action);
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("page", page + "");
		// is_new is always "1" for this topic list request.
		params.addBodyParameter("is_new", "1");
		NetWorkUtils.toPostXutils(params, back);
	}
	/**
	 * 获取定位城市信息
	 * @param cityname  城市名
	 */
	public void getloacaitionInfoByCityName(final String cityname, final HttpBack back) {
		ThreadPool.getInstance().handData("getloacaitionInfoByCityNameThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getloacaitionInfoByCityNameThread(cityname, back);
			}
		});
	}
	private void getloacaitionInfoByCityNameThread(String cityname, HttpBack back) {
		String netInterface = "area.ashx";
		String url;
		url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "getcityinfo");
		params.addBodyParameter("cityname", cityname);
		NetWorkUtils.toPostXutils(params, back);
	}
	//按城市id获取城市信息
	public void getloacaitionInfoByCityid(final String cityname, final String cityId, final HttpBack back) {
		// This queues under the task name of the by-name lookup, although it calls the by-id
		// helper.
		ThreadPool.getInstance().handData("getloacaitionInfoByCityNameThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getloacaitionInfoByCityidThread(cityname, cityId, back);
			}
		});
	}
	/**
	 * Both cityname and cityid are sent with the same getcityinfo action as the by-name lookup.
	 */
	private void getloacaitionInfoByCityidThread(String cityname, String cityId, HttpBack back) {
		String netInterface = "area.ashx";
		String url;
		url = Contentbean.API_URL + netInterface;
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "getcityinfo");
		params.addBodyParameter("cityname", cityname);
		params.addBodyParameter("cityid", cityId);
		NetWorkUtils.toPostXutils(params, back);
	}
	//添加好友至分组
	public void addFriendToFriendType(final String friend_id,final String type_id,final HttpBack back)
	{
		ThreadPool.getInstance().handData("addFriendToFriendTypeThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				addFriendToFriendTypeThread(friend_id,type_id,back);
			}
		});
	}
	private void addFriendToFriendTypeThread(String friend_id,String type_id,HttpBack back)
	{
		String netInterface="friend_type.ashx";
		String action="";
		action="JoinInType";
		String url;
		url = Contentbean.API_URL+netInterface;
		MyRequestParams params =new MyRequestParams(url);
		params.addBodyParameter("action",action);
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("friend_id",friend_id);
		params.addBodyParameter("typeid",type_id);
		NetWorkUtils.toPostXutils(params, back);
	}
	//获取收藏分类列表
	public void getShouCangTypeList(final HttpBack back)
	{
		ThreadPool.getInstance().handData("getShouCangTypeListThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getShouCangTypeListThread(back);
			}
		});
	}
	private void getShouCangTypeListThread(HttpBack back)
	{
		String netInterface="collection_new.ashx";
		String action="GetTypeList";
		String url;
		url = Contentbean.API_URL+netInterface;
		MyRequestParams params =new MyRequestParams(url);
		params.addBodyParameter("action",action);
		// my_user_id and user_id both carry the current user's id.
		params.addBodyParameter("my_user_id",H_Util.getUserId());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		NetWorkUtils.toPostXutils(params, back);
	}
	//获取收藏数据
	public void getShouCangContentList(final String type_id,final HttpBack back)
	{
		ThreadPool.getInstance().handData("getShouCangContentListThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				getShouCangContentListThread(type_id,back);
			}
		});
	}
	private void getShouCangContentListThread(String type_id,HttpBack back)
	{
		String netInterface="collection_new.ashx";
		String action="GetColl";
		String url;
		url = Contentbean.API_URL+netInterface;
		MyRequestParams params =new MyRequestParams(url);
		params.addBodyParameter("action",action);
		params.addBodyParameter("user_id",H_Util.getUserId());
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("my_user_id", H_Util.getUserId());
		// type_id selects which collection category is listed.
		params.addBodyParameter("typeid",type_id);
		NetWorkUtils.toPostXutils(params, back);
	}
	//获取企业招聘信息
	public void isHaveQiYeZPInfo(final HttpBack back)
	{
		ThreadPool.getInstance().handData("isHaveQiYeZPInfoThread", new ThreadCallBack() {
			@Override
			public void callBack() {
				isHaveQiYeZPInfoThread(back);
			}
		});
	}
}
