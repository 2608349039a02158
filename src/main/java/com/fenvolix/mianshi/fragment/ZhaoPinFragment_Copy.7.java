package com.fenvolix.mianshi.fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.mianshi.beans.QiuZhiAllBean;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.mianshi.utils.ComparatorMianShi;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.sorket.MyNotification;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZhaoPinFragment_Copy extends Fragment implements View.OnClickListener,PullToRefreshLayout.OnRefreshListener,TypeSeletor_Record.OnDismissListener,TypeSeletor_FuLi.OnDismissListener{
	private  PullableListView lv_forall;
	private LV_QiuZhi_Adapter lv_qiuZhi_adapter;
	private boolean fromReMen = false;
	private boolean fromRMPostion = false;
	private RadioButton rb_quyu,rb_zhiwei,rb_gongzi,rb_jingyan,rb_nianling,rb_xinbie;
	private RadioButton rb_zuixin,rb_xueli,rb_fuli;
	private String key_quyu="0",key_zhiwei="0",key_xingbie="1",key_gongzi="0",key_jingyan="1";
	private String key_fuli = "1";
	private String key_nianling="不限",key_xueli="不限";
	private String key_zhiwei_1 = "0";//默认传过来的职位值  ，	key_zhiwei为 选中的职位条件
	private QuYuSelector_New selector_quyu; 
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	private String moren_areaID,moren_areaName;
	private ArrayList<QiuZhiBean> qiuZhiBeans ;
	private ArrayList<QiuZhiListBean> zhaoPinBeans ;
	private int page ;
	private String localData;
	private int type;
	private int sm_type;
	public String startUpdateTime;
	private Handler handler;
	
		public List<Boolean> isShowCurZhaoPinList(JSONObject json){
			List<Boolean> isShow = new ArrayList<Boolean>();
			try {
				String jsonInfo = json.getString("ResumeJson");
				JSONObject jsonObject_0 = new JSONObject(jsonInfo);
				JSONArray jsonArray = jsonObject_0.getJSONArray("JobList");
				// One flag is added per JobList entry, in array order, so a caller can match the
				// result to the list by index.
				for(int i = 0; i < jsonArray.length(); i++){
					// Each job starts visible and each active filter can only clear the flag; a
					// filter whose key holds its default value is skipped.
					boolean isCanShow = true;
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// These reads keep no value, but getString throws when the key is missing, so
					// an entry without these fields aborts the whole scan.
					jsonObject.getString("workAddressID");
					jsonObject.getString("workAddress");
					String positionID = jsonObject.getString("jobPositonID");
					String gongzi = jsonObject.getString("salary");
					String jingyan = jsonObject.getString("workTime");
					String xueli = jsonObject.getString("education");
					String sex = jsonObject.getString("sex");
					String fuli = jsonObject.getString("epRange");
					String nianling = jsonObject.getString("age");
					jsonObject.getString("all_area_id");
					if(!key_zhiwei.equals("0")){
						// The position filter is switched on by key_zhiwei, but the comparison is
						// made against key_zhiwei_1.
						if(!positionID.equals(key_zhiwei_1)){
							isCanShow = false;
						}
					}
					if(!key_gongzi.equals("0")){//工资
						if(!getCompare1(gongzi,R.array.qiwangxinzi).equals(key_gongzi)){
							isCanShow = false;
						}
					}
					if(!key_jingyan.equals("1")){//经验
						if(!getCompare(jingyan,R.array.nianxian).equals(key_jingyan)){
							isCanShow = false;
						}
					}
					if(!key_xueli.equals("不限")){//学历
						if(!xueli.equals(key_xueli)){
							isCanShow = false;
						}
					}
					if(!key_xingbie.equals("1")){//性别
						if(!getCompare(sex, R.array.xingbie).equals(key_xingbie))
							isCanShow = false;
					}
					
					if(!key_fuli.equals("1")){//福利
						// The welfare key is parsed as an integer index, and the job passes when
						// its epRange text contains the string found at that index.
						if(!fuli.contains(getString(Integer.parseInt(key_fuli), R.array.xingbie))){
							isCanShow = false;
						}
					}
					// Only for type 3 is the age worked out from the raw value and bucketed. All
					// other types use a prefix match on the raw text.
					if(type == 3){
						int age = 0;
						if(!nianling.isEmpty()){
							age = CTools.GetAge(nianling);
						}
						getCompare(key_nianling,R.array.nianling);
						if(!key_nianling.equals("不限")){//年龄
							// Bucket index 1 covers ages under 16, which includes 0 when the value
							// is empty. For example, age 23 gives index 3 and age 41 gives index
							// 6.
							int index = 1;
							if(age <= 20 && age >= 16){
								index = 2;
							}else if(age <= 25 && age >= 21){
								index = 3;
							}else if(age <= 30 && age >= 26){
								index = 4;
							}else if(age <= 40 && age >= 31){
								index = 5;
							}else if(age > 40){
								index = 6;
							}
							// The chosen age label is mapped through the nianling array to its
							// index string, and then compared with the bucket number as text.
							String nlIndex = getCompare(key_nianling, R.array.nianling);
							if(!nlIndex.equals(""+index)){
								isCanShow = false;
							}
						}
					}else{
						if(!key_nianling.equals("不限")){//年龄
							// The job passes when the selected label starts with the job's trimmed
							// age text, so an empty age text matches every label.
							if(!key_nianling.startsWith(nianling.trim())){
								isCanShow = false;
							}
						}
					}
					isShow.add(isCanShow);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return isShow;
		}
		
		/**
		 * The data counts as default only when every filter key equals its reset value and the
		 * area is the default one. Only default data is written to the local cache.
		 */
		public boolean isMoRenData(){
			// moren_areaID must already be set, or this call throws.
			return  (1 == sm_type && moren_areaID.equals(key_quyu) 
					&& "0".equals(key_zhiwei_1) && "0".equals(key_zhiwei) && "0".equals(key_gongzi) && "1".equals(key_jingyan)
					&& "不限".equals(key_xueli) && "1".equals(key_fuli) && "不限".equals(key_nianling) && "1".equals(key_xingbie)
					);
			
		}
		
		
		//恢复默认值
		public void setToMoRen(){
			sm_type = 1;
			key_quyu = moren_areaID;
			key_gongzi="0";
			key_jingyan = "1";
			key_xueli="不限";
			key_fuli = "1";
			key_nianling="不限";
			key_xingbie="1";
			resetAllColor();
			rb_quyu.setText(moren_areaName);
			rb_xueli.setText("学历");
			rb_nianling.setText("年龄");
			rb_xinbie.setText("性别");
			rb_gongzi.setText("工资");
			rb_jingyan.setText("经验");
			rb_zuixin.setText("推荐");
			rb_fuli.setText("福利");
			rb_zhiwei.setText("职位");
			
			// When the fragment was opened from a popular position, the position filter is kept
			// through the reset.
			if(!fromRMPostion){
				key_zhiwei_1 = "0";
				key_zhiwei = "0";
			}
			
			selector_quyu.clear();
		}

		public void initSaveInfo(){
			// The preference file is named per user, so each account keeps its own cached list.
			sharedPreferences = getActivity().getSharedPreferences(H_Util.getUserId()+"_db_local_ms", Context.MODE_PRIVATE);
			editor = sharedPreferences.edit();
			localData = "";
		}
		public void readMSAllLocalData(int type){
			localData = sharedPreferences.getString(type+ "_local_ms_name", "");
		}
		
		public void saveMSAllLocalData(int type){
			// Every type uses its own key, for example type 3 is stored under "3_local_ms_name".
			editor.putString(type+"_local_ms_name", localData);
			editor.apply();
		}
		/**
		 * Cached data is shown first, then a fresh load of model 817 is always requested. Both
		 * branches of isBack make the same call.
		 */
		public void getLoacalData(int type, boolean isBack, boolean toMian){
			// When coming from the popular list, the cache is never shown.
			if(!fromReMen){
				if(localData.isEmpty()){
					readMSAllLocalData(type);
				}
				handlSuccessData(817,localData,true,true);
			}
			if(isBack){
			getData(817, true);
			}else{
				getData(817, true);
			}
		}
		/**
		 * Unlike getLoacalData, this does not read preferences, so it shows whatever localData
		 * already holds, which may be empty.
		 */
		public void getLoacalDataStart(int type, boolean isBack){
			if(!fromReMen){
				handlSuccessData(817,localData,true,true);
			}
			if(isBack){
				getData(817, true);
			}else{
				getData(817, true);
			}
		}
		
	public void handlSuccessData(int model_type,String response, boolean isFresh){
		handlSuccessData(model_type, response, isFresh,false);
	}
	
		/**
		 * The type field, not model_type, selects the parser. Parse errors are only logged, so the
		 * cache update and the list refresh still run.
		 */
		public void handlSuccessData(int model_type,String response, boolean isFresh, boolean isToMain){
		try {
			switch (type) {
			case 3:
				handData_MS(model_type, response);
				break;  
			case 4:
				handData_ZP(model_type, response,isFresh);
				break;
			case 5:
				handData_XY_MS(response);
				break;
			case 6:
				handData_XY_ZP(response);
				break;

			case 7: //面试自荐
				handData_MSZJ(response);
				break;	
			case 8:
				handData_QLM(response);
				break;	
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Model 817 is the first-page load. Its response is cached only when it is non-empty, the
		// filters are at default, and it differs from the copy already stored.
		if(model_type == 817){//缓存数据
			if(!response.isEmpty()){
		    	if(isMoRenData() 
		    			&& (localData.isEmpty() || !localData.equals(response))){
		    		localData = response;
		    		saveMSAllLocalData(type);
		    	}
			}
		}
		
		// isToMain posts the refresh through handler for callers that are not on the UI thread.
		if(isToMain){
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					myNotifyDataSetChanged();
				}
			});
		}else{
		myNotifyDataSetChanged();
		}
	} 
		
	/**
	 * An empty response leaves the bean null. A non-817 call with a null bean then throws on
	 * getList, and the first-page call throws on the final line.
	 */
	public void handData_MS(int model_type,String response) throws Exception{
		QiuZhiAllBean qiuZhiAllBean = null;
		if(!response.isEmpty()){
			qiuZhiAllBean = QiuZhiAllBean.newInstance(response);
		}
		if(model_type == 817){
			if(qiuZhiAllBean != null && qiuZhiAllBean.getList().size() > 0){
				startUpdateTime = qiuZhiAllBean.getList().get(0).getUpdateNormalTime();
			}
		}else{
			// A later page that returns no rows shows the "all loaded" toast on the handler
			// thread.
			if(qiuZhiAllBean.getList().size() <= 0 ){
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						H_Util.ToastShort("已经全部加载完毕");
					}
				});
			}
		}
			handData_MS(model_type,qiuZhiAllBean.getList());
	} 

	/**
	 * On a first-page load with default filters, resumes still stored locally are merged in.
	 * Entries the server already returned are dropped from the local store once they carry their
	 * own server id.
	 */
	public void handData_MS(int model_type,List<QiuZhiBean> addQiuZhiList) throws Exception{
		List<QiuZhiBean> temp_add_qiuzhi = null;
	    if(model_type == 817){
		    if(isMoRenData() && CTools.msqzInfoMap.size() > 0){
		    	List<String> delteIDs = new ArrayList<String>();
		    	Iterator<Map.Entry<String, JSONObject>> iter = CTools.msqzInfoMap.entrySet().iterator();
		    	while(iter.hasNext()){
		    		Map.Entry<String, JSONObject> entry = iter.next();
		    		String uploadID = entry.getKey();
		    		JSONObject json = entry.getValue();
		    		// Only stored entries whose cur_type is 3 are considered here.
		    		if(Integer.parseInt(json.getString("cur_type")) != 3){
		    			continue;
		    		}
		    		boolean isChongfu = false,isNoUpLoaded = false;
		    		if(addQiuZhiList!= null && addQiuZhiList.size() > 0){
		    			for(QiuZhiBean qiuzhi : addQiuZhiList){
		    				if(qiuzhi.getLocal_id().equals(uploadID)){
		    					isChongfu = true;
		    					// A matching row still counts as not uploaded when its id is empty
		    					// or equal to its local id, so the local copy is kept.
		    					if(qiuzhi.getId() == null || qiuzhi.getId().isEmpty() || qiuzhi.getLocal_id().equals(qiuzhi.getId())){
		    						isNoUpLoaded = true;
		    					}
		    					break;
		    				}
		    			}
		    		}
		    		if(!isChongfu){
		    			QiuZhiBean qiuzhiBean = produceQiuZhiBean(json);
		    			if(qiuzhiBean != null && isShowCurQiuZhiList(json)){
		    				if(temp_add_qiuzhi == null){
		    					temp_add_qiuzhi = new ArrayList<QiuZhiBean>();
		    				}
		    				temp_add_qiuzhi.add(qiuzhiBean);
		    			}
		    		}else{
		    			if(!isNoUpLoaded){
		    				delteIDs.add(uploadID);
		    			}
		    		}
			    }
		    	
		    	// Deletions are collected first and applied after the loop, so msqzInfoMap is not
		    	// changed while it is being iterated.
		    	if(delteIDs.size() > 0){
		    		for(String uploadID : delteIDs){
		    			CTools.delQZMSInfo(uploadID);
		    		}
		    		CTools.saveQZMSInfo();
		    		delteIDs.clear();
		    	}
		    }
	    }
	    
	    if(model_type == 817){
	    	qiuZhiBeans.clear();
	    }
	    
	    if( temp_add_qiuzhi != null && temp_add_qiuzhi.size() > 0){
	    	// Local entries are added in reverse order of how they were collected, ahead of the
	    	// server rows.
	    	for(int i = temp_add_qiuzhi.size()-1;i>=0;i--){
	    		qiuZhiBeans.add(temp_add_qiuzhi.get(i));
	    	}
	    }
	    
		if(addQiuZhiList != null && addQiuZhiList.size() > 0){
			qiuZhiBeans.addAll(addQiuZhiList);
		}else if(page > 1){
			page--;
		}
		if(model_type == 817 && qiuZhiBeans.size() > 0){
			ComparatorMianShi comparator = new ComparatorMianShi();
		   Collections.sort(qiuZhiBeans, comparator);
		}
		if(temp_add_qiuzhi != null){
			temp_add_qiuzhi.clear();
		}
	}
	
	
	public QiuZhiBean produceQiuZhiBean(JSONObject json)throws Exception{
		QiuZhiBean qiuZhiBean = new QiuZhiBean();
		qiuZhiBean.setUser_id(H_Util.getUserId());
		qiuZhiBean.setAvatar(json.getString("image_path_0"));
		qiuZhiBean.setHope_Position(json.getString("Hope_Position"));
		qiuZhiBean.setName(json.getString("name"));
		qiuZhiBean.setSex(json.getString("sex"));
		qiuZhiBean.setBirthday(CTools.GetAge(json.getString("birthday"))+"");
		qiuZhiBean.setEducation(json.getString("education"));
		qiuZhiBean.setWorkTime(json.getString("WorkTime"));
		qiuZhiBean.setLiandainMs("");
		qiuZhiBean.setUpdate_Time("");
		// send_time is in milliseconds and is stored as whole seconds, for example 1500000000123
		// becomes 1500000000.
		qiuZhiBean.setUpdate_mill((int)(Long.parseLong(json.getString("send_time"))/1000));
		qiuZhiBean.setLocal_id(json.getString("my_id"));
		// Until the upload succeeds, the id equals the local id. That equality is what marks the
		// row as not uploaded.
		qiuZhiBean.setId(json.getString("my_id"));
		qiuZhiBean.setUploadStatus(Integer.parseInt(json.getString("status")));
		qiuZhiBean.setIs_show(json.getString("is_show"));
		qiuZhiBean.setSalary(json.getString("Hope_salary"));
		qiuZhiBean.setLiandainMs(json.getString("geld_miaoshu"));
		return qiuZhiBean;
	}
	
	public void sendQiuZhiJianLi(final String id,final JSONObject json)throws Exception {
		// Status "2" is saved before sending. The failure callback sets it to "1", and the success
		// callback removes the stored entry.
		json.remove("status");
		json.put("status", "2");
		String jsonID = json.getString("my_id");
		CTools.updateQZMSInfo(jsonID, jsonID, json);
		String jsonString  = json.getString("ResumeJson");
		boolean isQiuZhiZhe = json.getBoolean("is_qiuzhizhe");
		ArrayList<String> origin_img_list = new ArrayList<String>();
		ArrayList<String> origin_movis_list = new ArrayList<String>();
		int imageCount = json.getInt("image_count");
		int moiveCount = json.getInt("miove_count");
		for(int i = 0; i < imageCount; i++){
			origin_img_list.add(json.getString("image_path_"+i));
		}
		for(int i = 0; i < moiveCount; i++){
			origin_movis_list.add(json.getString("miove_path_"+i));
		}
		String isShow = json.getString("is_show");
		String showIDs = json.getString("is_look");
		String look_type =  json.getString("look_type");
							
		FenvoLixRequest.getInstance().sendQiuZhiCreateData(isShow, showIDs, look_type,  id, 0, jsonString, isQiuZhiZhe, origin_img_list, origin_movis_list, new HttpBack() {
			
			@Override
			public void success(String response) {
				try {
					JSONObject object = new JSONObject(response);
					CTools.delQZMSInfo(id);
					CTools.saveQZMSInfo();
					String dateTime = object.getString("time");
					String resume_id=object.getString("resume_id");
					SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String shangxiajia = object.getString("shelvesDown");
					String toudi = object.getString("is_application");
					String resumer_id = object.getString("resumeUserid");
					String   str_queue           = object.getString("Str_queue");
					// The server time is parsed as "yyyy-MM-dd HH:mm:ss" in the device time zone
					// and converted to seconds.
					int qtzHaoMiao = (int)(sim.parse(dateTime).getTime()/1000);
					MyNotification.getInstance().showNotify(getActivity(), "系统消息：求职简历发布成功",Integer.parseInt(resume_id),1);
					 MyNotification.getInstance().showNotifyAgain(H_Util.getUserId(),getActivity(), "系统消息：快捷招聘再次提醒", Integer.parseInt(resume_id), 5,str_queue);
					 
					// Only the list row whose local id equals the sent id is updated with the
					// server id, avatar and time.
					for(QiuZhiBean qiuzhi : qiuZhiBeans){
						if(qiuzhi.getLocal_id().equals(id)){
							qiuzhi.setUploadStatus(0);
							qiuzhi.setUpdate_mill(qtzHaoMiao);
							qiuzhi.setId(resume_id);
							qiuzhi.setAvatar(object.getString("avatar"));
							SQLOperator.getInstance().insertOrUpdate(1,resumer_id,qiuzhi.getName(),qiuzhi.getAvatar(),qiuzhi.getSex(),qiuzhi.getBirthday(),qiuzhi.getEducation(),qiuzhi.getWorkTime(),qiuzhi.getLiandainMs(),
									resume_id,qiuzhi.getHope_Position(),dateTime,shangxiajia,toudi);
						}
					}
   				
					ComparatorMianShi comparator = new ComparatorMianShi();
					  Collections.sort(qiuZhiBeans, comparator);
					lv_qiuZhi_adapter.notifyDataSetChanged();
					lv_forall.setSelection(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed(String response) {
				try {
					json.put("status", "1");
					String jsonID = json.getString("my_id");
					CTools.updateQZMSInfo(jsonID, jsonID, json);
					}catch (Exception e) {
				}
						}

						@Override
						public void finsh() {
						}
					});
	}
	
	public void handData_ZP(int model_type,String response,boolean isFresh) throws Exception{
		ArrayList<QiuZhiListBean>  temps = null;
		if(isFresh){
		if(!response.isEmpty()){
			temps = QiuZhiListBean.newInstance(response);
		}
		if(model_type == 817){
			// The isFresh path with an empty response leaves temps null, and this line then
			// throws.
			if(temps.size() > 0 ){
				startUpdateTime = temps.get(0).getUpdateNormalTime();
			} 
		}else{
			if(temps.size() <= 0 ){
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						H_Util.ToastShort("已经全部加载完毕");
					}
				});
			}
		}
		}else{
			if(temps == null){
				temps = new ArrayList<QiuZhiListBean>();
			}
			// When isFresh is false, nothing is parsed and the current list is handed back through
			// handData_ZP.
			temps.addAll(zhaoPinBeans);
			if(temps.size() > 0){
				startUpdateTime = temps.get(0).getUpdateNormalTime();
			}
		}
		
		handData_ZP(model_type,temps,isFresh);
	} 
}
