package com.fenvolix.tools.network;

import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.other.LocationHtil;
import com.fenvolix.tools.threadpool.ThreadPool;

/**
 * Request methods that build server parameters for job, resume, address, condition and search
 * calls and send them on a background thread.
 */
public class FenvoLixRequest {

	public void updateJobDateIndex(final boolean isDefault, final String id, final HttpBack httpBack) {
		// Every public method in this class only queues work on the shared pool and returns at
		// once; the result arrives later through httpBack, not on the caller's thread.
		ThreadPool.getInstance().handData(() -> updateJobDateIndexMethod(isDefault, id, httpBack));
	}

	private void updateJobDateIndexMethod(boolean isDefault, String id, HttpBack httpBack) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "invitejob.ashx");
		params.addBodyParameter("action", "UpDateIsIndex");
		params.addBodyParameter("user_id", H_Util.getUserId());
		// The boolean is sent as "1" or "0"; the server reads is_index as a string flag.
		params.addBodyParameter("is_index", isDefault ? "1":"0");
		params.addBodyParameter("id", id);
		NetWorkUtils.toPostXutils(params, httpBack);
	}

    public void updateResumeDateIndex(final String id, final HttpBack httpBack) {
        ThreadPool.getInstance().handData(() -> updateResumeDateIndexMethod(id, httpBack));
    }

    private void updateResumeDateIndexMethod(String id, HttpBack httpBack) {
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "resume.ashx");
        params.addBodyParameter("action", "UpDateIsIndex");
        params.addBodyParameter("user_id", H_Util.getUserId());
        // Resumes always send is_index as "1", so this call can only set the index flag and never
        // clear it, unlike the job version.
        params.addBodyParameter("is_index", "1");
        params.addBodyParameter("id", id);
        NetWorkUtils.toPostXutils(params, httpBack);
    }



	public void requestPrivilege(final HttpBack httpBack) {
		ThreadPool.getInstance().handData(() -> requestPrivilegeMethod(httpBack));
	}

	private void requestPrivilegeMethod(HttpBack httpBack) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "TeQuan.ashx");
		params.addBodyParameter("action", "GetTeQuanList");
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, httpBack);
	}

	public void getParamZFB(final String money, final String vipType, final String dayscount, final HttpBack httpBack) {
		ThreadPool.getInstance().handData(() -> getParamZFBMethod( money,  vipType,  dayscount,  httpBack));
	}


	private void getParamZFBMethod(String money, String vipType, String dayscount, HttpBack httpBack) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "TeQuan.ashx");
		params.addBodyParameter("action", "GetParamZFB");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("money", money);
		// type is fixed at "4" for both payment parameter requests; only money, vip_type and
		// dayscount come from the caller.
		params.addBodyParameter("type", "4");
		params.addBodyParameter("vip_type", vipType);
		params.addBodyParameter("dayscount", dayscount);
		NetWorkUtils.toPostXutils(params, httpBack);
	}

	public void getParamWX(final String money, final String vipType, final String dayscount, final HttpBack httpBack) {
		ThreadPool.getInstance().handData(() -> getParamWXMethod( money,  vipType,  dayscount,  httpBack));
	}

	private void getParamWXMethod(String money, String vipType, String dayscount, HttpBack httpBack) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "TeQuan.ashx");
		params.addBodyParameter("action", "GetParamWX");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("money", money);
		// Same fixed type "4" as getParamZFBMethod; the two methods differ only in the action
		// name.
		params.addBodyParameter("type", "4");
		params.addBodyParameter("vip_type", vipType);
		params.addBodyParameter("dayscount", dayscount);
		NetWorkUtils.toPostXutils(params, httpBack);
	}
	//清空今天的数据
	public void clearData(final HttpBack httpBack) {
		ThreadPool.getInstance().handData(() -> clearDataMethod(httpBack));
	}

	private void clearDataMethod(HttpBack httpBack) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "userInfo.ashx");
		// This posts the TestDel action for the current user; the comment above clearData
		// describes it as clearing today's data.
		params.addBodyParameter("action", "TestDel");
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, httpBack);
	}
	public void getTuiJianPosition(final HttpBack h){
		ThreadPool.getInstance().handData(() -> getTuiJianPositionMethod(h));
	}
	private void getTuiJianPositionMethod(HttpBack h){
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "jobswanted.ashx");
		params.addBodyParameter("action", "GetTuiJianPosition");
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, h);
	}
	public void getAllIndustry(final String f_id,final HttpBack h) {
		ThreadPool.getInstance().handData(() -> getAllIndustryMethod(f_id,h));
	}

	private void getAllIndustryMethod(String f_id,HttpBack h) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "area.ashx");
		params.addBodyParameter("action", "getPosition");
		// This request identifies the user by name and password instead of user_id, unlike most
		// calls in this class.
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		// fatherid selects which level of the position tree is returned, using the id the caller
		// passes in.
		params.addBodyParameter("fatherid", f_id);
		NetWorkUtils.toPostXutils(params, h);
	}

	/**
	 * 职位列表标签—— 感调
	 */
	public void requestJobWanted(final String job_idStr, final String isDetail, final HttpBack back) {
		ThreadPool.getInstance().handData(() -> requestJobWantedMethod(job_idStr,isDetail, back));
	}

	private void requestJobWantedMethod(String job_idStr, String isDetail, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "jobswanted.ashx");
		// Sends user_id together with the name and password; the server receives all three for
		// this action.
		params.addBodyParameter("action", "priseJob");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		// job_idStr carries the id list as one string in whatever form the caller builds; it is
		// passed through unchanged.
		params.addBodyParameter("job_idStr", job_idStr);
		params.addBodyParameter("isDetail", isDetail);
		NetWorkUtils.toPostXutils(params, back);
	}
	//简历感谢
	public void requestResumeWanted(final String resume_idStr, final String isDetail, final HttpBack back) {
		ThreadPool.getInstance().handData(() -> requestResumeWantedMethod(resume_idStr,isDetail, back));
	}

	private void requestResumeWantedMethod(String resume_idStr, String isDetail, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "jobswanted.ashx");
		params.addBodyParameter("action", "priseResume");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("resume_idStr", resume_idStr);
		params.addBodyParameter("isDetail", isDetail);
		NetWorkUtils.toPostXutils(params, back);
	}
	/**
	 * 简历被感谢名单列表
	 */
	public void getResumePriseUserList(final String resume_id, final int page, final HttpBack back) {
		ThreadPool.getInstance().handData(() -> getResumePriseUserListMethod(resume_id, page, back));
	}

	private void getResumePriseUserListMethod(String resume_id, int page, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "jobswanted.ashx");
		params.addBodyParameter("action", "ResumePriseUserList");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("resume_id", resume_id);
		// page is an int turned into its decimal text, for example 2 becomes "2".
		params.addBodyParameter("page", String.valueOf(page));
		NetWorkUtils.toPostXutils(params, back);
	}
	/**
	 * 职位被感谢名单列表
	 */
	public void getJobPriseUserList(final String job_id, final int page, final HttpBack back) {
		ThreadPool.getInstance().handData(() -> getJobPriseUserListMethod(job_id, page, back));
	}
	private void getJobPriseUserListMethod(String job_id, int page, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "jobswanted.ashx");
		params.addBodyParameter("action", "JobPriseUserList");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("job_id", job_id);
		params.addBodyParameter("page", String.valueOf(page));
		NetWorkUtils.toPostXutils(params, back);
	}

	/**
	 * 我的关注，取出列表中的所有感调数据
	 */
	public void getMyInterestedJob(final int page, final HttpBack back) {
		ThreadPool.getInstance().handData(() -> getMyInterestedJobMethod(page, back));
	}
	private void getMyInterestedJobMethod(int page, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "jobswanted.ashx");
		params.addBodyParameter("action", "GetMyInterestedJob");
		params.addBodyParameter("user_id", H_Util.getUserId());
		// page + "" gives the same text as String.valueOf(page), for example 3 becomes "3".
		params.addBodyParameter("page", page + "");
		NetWorkUtils.toPostXutils(params, back);
	}

	/**
	 * 我的关注，取出列表中的所有感调数据
	 */
	public void getMyInterestedResume(final int page, final HttpBack back) {
		ThreadPool.getInstance().handData(() -> getMyInterestedResumeMethod(page, back));
	}

	private void getMyInterestedResumeMethod(int page, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "jobswanted.ashx");
		params.addBodyParameter("action", "GetMyInterestedResume");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("page", page + "");
		NetWorkUtils.toPostXutils(params, back);
	}

	/**
	 * 我的关注，删除指定职位id列表中的所有数据
	 */
	public void requestDelMyInterestedJob(final String ids, final HttpBack back) {
		ThreadPool.getInstance().handData(() -> requestDelMyInterestedJobMethod(ids, back));
	}

	private void requestDelMyInterestedJobMethod(String ids, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "jobswanted.ashx");
		params.addBodyParameter("action", "DelMyInterestedJob");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		// The ids go out under job_idStr, the same key the thanks request uses, and are passed
		// through unchanged.
		params.addBodyParameter("job_idStr", ids);
		NetWorkUtils.toPostXutils(params, back);
	}

	/**
	 * 我的关注，删除指定id列表中的所有数据
	 */
	public void requestDelMyInterestedResume(final String ids, final HttpBack back) {
		ThreadPool.getInstance().handData(() -> requestDelMyInterestedResumeMethod(ids, back));
	}

	private void requestDelMyInterestedResumeMethod(String ids, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "jobswanted.ashx");
		params.addBodyParameter("action", "DelMyInterestedResume");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		// The ids go out under resume_idStr, matching requestResumeWantedMethod.
		params.addBodyParameter("resume_idStr", ids);
		NetWorkUtils.toPostXutils(params, back);
	}

	/**
	 * 通过关键字搜索职位信息
	 */
	public void searchKeyWordsFromIndustry(final String keys, final String isCy, final HttpBack back) {
		ThreadPool.getInstance().handData(() -> searchKeyWordsFromIndustryMethod(keys, isCy,back));
	}

	private void searchKeyWordsFromIndustryMethod(String keys, String isCy, HttpBack back) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "search.ashx");
		params.addBodyParameter("action", "searchPosition");
		params.addBodyParameter("user_id", H_Util.getUserId());
		// isCy is sent under the key isshow_CY; the keyword itself goes out unchanged.
		params.addBodyParameter("isshow_CY", isCy);
		params.addBodyParameter("keyword", keys);
		NetWorkUtils.toPostXutils(params, back);
	}

	/**
	 * 获得搜索(找活干)data
	 *
	 * @param url
	 *            请求的url
	 * @param quyu
	 *            区域
	 * @param zhiwei
	 *            职位字符串
	 */
	public void getSearchJobList(final boolean isFuJin, final int clearRed,final String jobID, final String url, final String action, final String quyu, final String zhiwei,
								 final String zhiwei_1, final String sex, final String gongzi, final String jingyan,
								 final String fuli, final String age, final String xueli,final int page, final String fromArea,final String ep_id,final HttpBack back) {
		// Runs under the same named task as getSearchResumeList, so both searches share the name
		// "getMianShiAllDataThread" on the pool.
		ThreadPool.getInstance().handData("getMianShiAllDataThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getSearchJobListMethod(isFuJin,clearRed,jobID,url, action, quyu, zhiwei, zhiwei_1,
						sex, gongzi, jingyan, fuli, age, xueli, page,  fromArea, ep_id, back);
			}
		});
	}

	/**
	 * isFuJin is a boxed Boolean here while the caller passes a primitive; it is always non-null
	 * on this path because it comes from the boolean parameter of getSearchJobList.
	 */
	private void getSearchJobListMethod(Boolean isFuJin,int clearRed,String jobID,String url, String action,
										String quyu, String zhiwei, String zhiwei_1, String sex,
										String gongzi, String jingyan, String fuli, String age,
										String xueli, int page, String fromArea,String ep_id,HttpBack back) {
		// The endpoint and action come from the caller here, unlike the other requests in this
		// class, so the same body can be posted to either the job or the resume search handler.
		MyRequestParams params = new MyRequestParams(url);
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
		// The jobID argument is sent under the key update_time, not under an id key; the server
		// reads it by that name.
		params.addBodyParameter("update_time", jobID);
		// The device id from H_Util.getIMEI() is sent under the key remark.
		params.addBodyParameter("remark", H_Util.getIMEI());
		params.addBodyParameter("fromArea", fromArea);
		params.addBodyParameter("ep_id", ep_id);//企业标签
		// Longitude and latitude are always sent, whether or not isFuJin is set, so the server
		// gets the current position even for plain area searches.
		params.addBodyParameter("longitude",LocationHtil.getInstance().getLongitude()+"");
		params.addBodyParameter("latitude",LocationHtil.getInstance().getLantitude()+"");
		//请求附近数据
		if(isFuJin&&!LocationHtil.getInstance().getFullName().equals("")){
			params.addBodyParameter("fullname",LocationHtil.getInstance().getFullName());
			// Sending areaID a second time with "0" after the caller's value was added earlier;
			// this step must stay after that earlier add so the nearby request is not limited by
			// the chosen area.
			params.addBodyParameter("areaID", "0");
		}
		// clearRed is sent only when it is positive, so zero or a negative value leaves the key
		// out of the request entirely rather than sending "0".
		if(clearRed>0){
			params.addBodyParameter("clearRed", clearRed+"");
		}
		NetWorkUtils.toPostXutils(params, back);
	}


	public void getSearchResumeList(final boolean isFuJin, final int clearRed, final String jobID, final String url, final String action, final String quyu, final String zhiwei,
								 final String zhiwei_1, final String sex, final String gongzi, final String jingyan,
								 final String fuli, final String age, final String xueli,final int page, final String fromArea,final String ep_id,final HttpBack back) {
		// Shares its task name with getSearchJobList on the thread pool.
		ThreadPool.getInstance().handData("getMianShiAllDataThread", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getSearchResumeListMethod(isFuJin,clearRed,jobID,url, action, quyu, zhiwei, zhiwei_1,
						sex, gongzi, jingyan, fuli, age, xueli, page,  fromArea, ep_id, back);
			}
		});
	}

	/**
	 * Builds the same body as getSearchJobListMethod key for key; keep the two in step when a
	 * filter is added or renamed, since the server expects the same names from both.
	 */
	private void getSearchResumeListMethod(Boolean isFuJin,int clearRed,String jobID,String url, String action, String quyu, String zhiwei,
										String zhiwei_1, String sex,
										String gongzi, String jingyan, String fuli, String age,
										String xueli, int page, String fromArea,String ep_id,HttpBack back) {
		MyRequestParams params = new MyRequestParams(url);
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
		params.addBodyParameter("update_time", jobID);
		params.addBodyParameter("remark", H_Util.getIMEI());
		params.addBodyParameter("fromArea", fromArea);
		params.addBodyParameter("ep_id", ep_id);//企业标签
		params.addBodyParameter("longitude",LocationHtil.getInstance().getLongitude()+"");
		params.addBodyParameter("latitude",LocationHtil.getInstance().getLantitude()+"");
		//请求附近数据
		if(isFuJin&&!LocationHtil.getInstance().getFullName().equals("")){
			params.addBodyParameter("fullname",LocationHtil.getInstance().getFullName());
			// Overrides the caller's areaID with "0"; must follow the earlier areaID add.
			params.addBodyParameter("areaID", "0");
		}
		// Zero or negative clearRed leaves the key out of the request.
		if(clearRed>0){
			params.addBodyParameter("clearRed", clearRed+"");
		}
		NetWorkUtils.toPostXutils(params, back);
	}

	public void ruquestAddressList(final HttpBack back)
	{
		ThreadPool.getInstance().handData(() -> ruquestAddressListMethod(back));

	}

	private void ruquestAddressListMethod(HttpBack back)
	{
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "invitejob.ashx");
		params.addBodyParameter("action", "GetWorkAddressList");
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);

	}

	public void setdefultAddress(final String Id,final HttpBack back)
	{
		ThreadPool.getInstance().handData(() -> setdefultAddressMethod(Id,back));
	}

	private void setdefultAddressMethod(String Id,HttpBack back)
	{
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "invitejob.ashx");
		params.addBodyParameter("action", "SetdefultAddress");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("Id", Id);
		NetWorkUtils.toPostXutils(params, back);
	}


	public void addAddressToList(final String address,final String is_default,final HttpBack back)
	{
		ThreadPool.getInstance().handData(() -> ruquestAddressToListMethod( address, is_default,back));
	}

	private void ruquestAddressToListMethod(String address,String is_default,HttpBack back)
	{
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "invitejob.ashx");
		params.addBodyParameter("action", "AddWorkAddress");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("address", address);
		// is_default is passed through as given; no "1" or "0" conversion is done here, unlike
		// updateJobDateIndexMethod.
		params.addBodyParameter("is_default", is_default);
		NetWorkUtils.toPostXutils(params, back);
	}


	public void updateAddressToList(final String id,final String address,final HttpBack back)
	{
		ThreadPool.getInstance().handData(() -> ruquestupdateAddressToList( id, address,back));



	}

	private void ruquestupdateAddressToList(String id,String address,HttpBack back)
	{
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "invitejob.ashx");
		params.addBodyParameter("action", "UpdateAddress");
		params.addBodyParameter("user_id", H_Util.getUserId());
		// Uses the capital "Id" key, as the other address actions do.
		params.addBodyParameter("Id", id);
		params.addBodyParameter("address", address);
		NetWorkUtils.toPostXutils(params, back);
	}

	//删除地址
	public void deleteAddress(final String id,final HttpBack back)
	{

		ThreadPool.getInstance().handData(() -> ruquestDeleteAddressToList( id,back));


	}
	private void ruquestDeleteAddressToList(String id,HttpBack back)
	{
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "invitejob.ashx");
		params.addBodyParameter("action", "DeleteAddress");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("Id", id);
		NetWorkUtils.toPostXutils(params, back);
	}

	//拉取检查内容列表
	public void ruquesGetConditionListt(final HttpBack back)
	{

		ThreadPool.getInstance().handData(() -> ruquesGetConditionListtMethod(back));
	}

	private void ruquesGetConditionListtMethod(HttpBack back)
	{

		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "invitejob.ashx");
		params.addBodyParameter("action", "GetConditionList");
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.toPostXutils(params, back);
	}


	//添加检查列表项目
	public void addCondtionToList(final String condition,final String is_default,final HttpBack back)
	{
		ThreadPool.getInstance().handData(() -> addCondtionToListMethod( condition, is_default,back));

	}

	private void addCondtionToListMethod(String condition,String is_default,HttpBack back)
	{

		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "invitejob.ashx");
		params.addBodyParameter("action", "AddCondition");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("condition", condition);
		// is_default is passed through unchanged, as in ruquestAddressToListMethod.
		params.addBodyParameter("is_default", is_default);
		NetWorkUtils.toPostXutils(params, back);

	}
	//修改检查列表项目
	public void updateeConditionToList(final String id,final String condition,final HttpBack back)
	{

		ThreadPool.getInstance().handData(() -> ruquestUpdateeConditionToList( id, condition,back));


	}

	private void ruquestUpdateeConditionToList(String id,String condition,HttpBack back)
	{
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "invitejob.ashx");
		params.addBodyParameter("action", "UpdateCondition");
		params.addBodyParameter("user_id", H_Util.getUserId());
		// Uses the capital "Id" key, like the other condition actions.
		params.addBodyParameter("Id", id);
		params.addBodyParameter("condition", condition);
		NetWorkUtils.toPostXutils(params, back);
	}

	//删除检查列表项目
	public void deleteCondition(final String id,final HttpBack back)
	{

		ThreadPool.getInstance().handData(() -> ruquestDeleteCondition( id,back));

	}
	private void ruquestDeleteCondition(String id,HttpBack back)
	{
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "invitejob.ashx");
		params.addBodyParameter("action", "DeleteCondition");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("Id", id);
		NetWorkUtils.toPostXutils(params, back);
	}
	//设置默认检查项目
	public void setdefultCondition(final String Id,final HttpBack back)
	{
		ThreadPool.getInstance().handData(() -> setdefultConditionMethod(Id, back));


	}
	private void setdefultConditionMethod(String Id,HttpBack back)
	{
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "invitejob.ashx");
		params.addBodyParameter("action", "SetdefultCondition");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("Id", Id);
		NetWorkUtils.toPostXutils(params, back);

	}

}
