package com.fenvolix.mianshi.fragment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import com.fenvolix.app.bean.MaoSuiZiJianAllBean;
import com.fenvolix.app.bean.MaoSuiZiJianBean;
import com.fenvolix.app.bean.QianLiMaAllBean;
import com.fenvolix.app.bean.QianLiMaBean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.mianshi.beans.QiuZhiAllBean;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.mianshi.utils.ComparatorMianShi;
import com.fenvolix.mianshi.utils.ComparatorZhaoPin;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.mybanner.listener.OnBannerListener;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.MyNotification;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class QiuZhiFragment111 extends Fragment implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener, TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener, OnBannerListener {

	private LV_QiuZhi_Adapter lv_qiuZhi_adapter;
	private ArrayList<QiuZhiListBean> zhaoPinBeans;
	private ArrayList<QiuZhiBean> qiuZhiBeans;
	private ArrayList<QiuZhiListBean> xyzpBeans;
	private ArrayList<QiuZhiBean> xyqzBeans;
	private ArrayList<QianLiMaBean> xqqlmBeans;
	private ArrayList<MaoSuiZiJianBean> mszjBeans;
	private int page;
	public String startUpdateTime;
	private PullableListView lv_forall;
	private Handler handler;

	/**
	 * Marks the stored draft as status 2 before the request and saves it back under the same
	 * my_id. On failure it is set to status 1, so the draft stays in the map either way until a
	 * success removes it.
	 */
	public void sendQiuZhiJianLi(final String id,final JSONObject json) throws Exception{
		json.remove("status");
		json.put("status","2");
		String jsonID= json.getString("my_id");
		CTools.updateQZMSInfo(jsonID,jsonID,json);
		String jsonString= json.getString("ResumeJson");		//转化成JsonObject 传递给服务器
		final boolean isQiuZhiZhe= json.getBoolean("is_qiuzhizhe");
		final ArrayList<String> origin_img_list=new ArrayList<>();
		final ArrayList<String> origin_movis_list=new ArrayList<>();
		int image_count= json.getInt("image_count");
		int voice_count= json.getInt("miove_count");
		for (int i = 0; i < image_count; i++){
			origin_img_list.add(json.getString("image_path_"+i));
		}
		for (int i = 0; i < voice_count; i++){
			origin_movis_list.add(json.getString("miove_path_"+i));
		}
		String isShow = json.getString("is_show");
		String showIDs= json.getString("is_look");
		String look_type=json.getString("look_type");
		FenvoLixRequest.getInstance().sendQiuZhiCreateData(isShow,showIDs,look_type,id,0, jsonString, isQiuZhiZhe,
				origin_img_list, origin_movis_list, new HttpBack() {
					@Override
					public void success(String response) {
						try {

							JSONObject object=new JSONObject(response);
							CTools.delQZMSInfo(id);			//删除 map离的ID;
							CTools.saveQZMSInfo();

							String dateTime = object.getString("time");
							String resume_id=object.getString("resume_id");
							SimpleDateFormat sim= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							String shangxiajia=object.getString("shelvesDown");
							String toudi=object.getString("is_application");
							String resumer_id=object.getString("resumeUserid");
							String str_queue=object.getString("Str_queue");
							// The server time is parsed in the device's default time zone and kept
							// as whole seconds, matching update_mill elsewhere.
							int qtzHaoMiao= (int) (sim.parse(dateTime).getTime()/1000);
							MyNotification.getInstance().showNotify(getActivity(), "系统消息：求职简历发布成功", Integer.parseInt(resume_id),1);
							MyNotification.getInstance().showNotifyAgain(H_Util.getUserId(),getActivity(),"系统消息：快捷招聘再次提醒",Integer.parseInt(resume_id),5,str_queue);

							// Every bean whose local id equals the upload id gets the server
							// resume id, so later duplicate checks see it as uploaded.
							for (QiuZhiBean qiuzhi:qiuZhiBeans) {
								if (qiuzhi.getLocal_id().equals(id)){
									qiuzhi.setUploadStatus(0);
									qiuzhi.setUpdate_mill(qtzHaoMiao);
									qiuzhi.setId(resume_id);
									qiuzhi.setAvatar(object.getString("avatar"));
									SQLOperator.getInstance().insertOrUpdate(1,resumer_id,qiuzhi.getName(),qiuzhi.getAvatar(),qiuzhi.getSex(),qiuzhi.getBirthday(),qiuzhi.getEducation(),qiuzhi.getWorkTime(),qiuzhi.getLiandainMs(),resume_id,qiuzhi.getHope_Position(),dateTime,shangxiajia,toudi);
								}
							}
							MessageSorketManager.getInstance().sendNewM(H_Util.getUserId());
							ComparatorMianShi comparator = new ComparatorMianShi();
							// Re-sorting moves the updated item into place, and the list then
							// scrolls to the top so it is visible.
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
						}catch (Exception e){}
					}
					@Override
					public void finsh() {}
				});
	}


	/**
	 * Parses the raw response and hands off to the list overload. On a 817 refresh the first
	 * item's update time becomes startUpdateTime. On other loads an empty result posts an "all
	 * loaded" toast through the handler, because this may run off the main thread.
	 */
	public void handData_ZP(final int loadType,String datas, boolean isFirstFresh) throws Exception {
		int index = 0;
		if (isFirstFresh) {
			ArrayList<QiuZhiListBean> temps = null;
			// An empty string skips parsing, so temps stays null and the overload treats it as no
			// data.
			if (!datas.isEmpty()) temps = QiuZhiListBean.newInstance(datas);
			if (loadType == 817) {
				if (temps != null && temps.size() > index)
					startUpdateTime = temps.get(index).getUpdateNormalTime();
			} else if (temps == null || temps.size() <= index) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							H_Util.ToastShort("已经全部加载完毕");
						}
					});
			}
			handData_ZP(loadType, temps, isFirstFresh);
		} else {
			ArrayList<QiuZhiListBean> temps = null;
			// index is always 0 here, so temps is always a fresh copy. The copy is needed because
			// the overload clears zhaoPinBeans before it reads its argument.
			if (index == 0) temps = new ArrayList<>();
			temps.addAll(zhaoPinBeans);
			if (temps.size() > index)
				startUpdateTime = temps.get(index).getUpdateNormalTime();
			handData_ZP(loadType, temps, isFirstFresh);
		}
	}

	public void handData_ZP(final int loadType,List<QiuZhiListBean> zhaopinbeans, boolean isFirstFresh) throws Exception{
		// 这里面做本地数据反显
		List<QiuZhiListBean> temp_add_zhaopin = null;
		//执行本地反显工作
		if (isFirstFresh) {
			// Local drafts are merged only on a full refresh (817) of the default view, and only
			// drafts with cur_type 4 are considered; other types stay in the map untouched.
			if (loadType == 817 && isMoRenData() && CTools.msqzInfoMap.size() > 0) {
				List<String> delteIDs = new ArrayList<>();
				for (Iterator<Map.Entry<String, JSONObject>> iter = CTools.msqzInfoMap.entrySet().iterator(); iter.hasNext(); ) {
					Map.Entry<String, JSONObject> entry = iter.next();
					String uploadID = entry.getKey();
					JSONObject json = entry.getValue();
					if (Integer.parseInt(json.getString("cur_type")) == 4) {
						boolean isChongfu = false;
						boolean isNoUpLoaded = false;
						if (zhaopinbeans != null && zhaopinbeans.size() > 0) {
							for (QiuZhiListBean zhaopinBean : zhaopinbeans) {
								// A draft counts as already listed when a server bean's local id
								// ends with the map key. If that bean has no real server id yet
								// (empty, or still equal to a local id), the draft is kept;
								// otherwise the draft was uploaded and is queued for removal.
								if (zhaopinBean.getLocal_id().endsWith(uploadID)) {
									isChongfu = true;
									if (zhaopinBean.getId() == null || zhaopinBean.getId().isEmpty() ||
											zhaopinBean.getLocal_id().equals(zhaopinBean.getId()) ||
											zhaopinBean.getLocal_id_0().equals(zhaopinBean.getId())) {
										isNoUpLoaded = true;
									}
									break;
								}
							}
						}
						if (!isChongfu) {
							List<QiuZhiListBean> tempZPBeans = produceZhaoPinBean(json);
							List<Boolean> isAdd = isShowCurZhaoPinList(json);
							// Beans are added in reverse, and the loop further down reverses the
							// list again while copying into zhaoPinBeans, so each draft's
							// positions keep their zw_num order. isShowCurZhaoPinList must return
							// at least as many flags as there are beans.
							for (int k = tempZPBeans.size() - 1; k >= 0; k--) {
								if (isAdd.get(k)) {
									if (temp_add_zhaopin == null)
										temp_add_zhaopin = new ArrayList<>();
									temp_add_zhaopin.add(tempZPBeans.get(k));
								}
							}
						} else {
							if (!isNoUpLoaded)
								delteIDs.add(uploadID);
						}
					}
				}
				// Removal happens after the loop so the map is not changed while its entry
				// iterator is live; the map is saved once for all removals.
				if (delteIDs.size() > 0) {
					for (String uploadID : delteIDs) {
						CTools.delQZMSInfo(uploadID);
					}
					CTools.saveQZMSInfo();
					delteIDs.clear();
				}
			}
			if (loadType == 817)
				zhaoPinBeans.clear();
		} else {
			// When not on a first refresh, every cur_type 4 draft is shown with no duplicate
			// check, because the incoming list is the current zhaoPinBeans copied before the
			// clear.
			if (CTools.msqzInfoMap.size() > 0) {
				for (Iterator<Map.Entry<String, JSONObject>> iter = CTools.msqzInfoMap.entrySet().iterator(); iter.hasNext(); ) {
					Map.Entry<String, JSONObject> entry = iter.next();
					String key = entry.getKey();
					JSONObject json = entry.getValue();
					if (Integer.parseInt(json.getString("cur_type")) == 4) {
						List<QiuZhiListBean> tempZPBeans = produceZhaoPinBean(json);
						for (int k = tempZPBeans.size() - 1; k >= 0; k--) {
							if (temp_add_zhaopin == null)
								temp_add_zhaopin = new ArrayList<>();
							temp_add_zhaopin.add(tempZPBeans.get(k));
						}
					}
				}
			}
			zhaoPinBeans.clear();
		}
		if (temp_add_zhaopin != null&&temp_add_zhaopin.size()>0) {
			for (int i = temp_add_zhaopin.size() - 1; i >= 0; i--) {
				zhaoPinBeans.add(temp_add_zhaopin.get(i));
			}
		} // 添加本地临时数据
		if (zhaopinbeans != null&&zhaopinbeans.size()>0) {
			zhaoPinBeans.addAll(zhaopinbeans);
		} else {
			// An empty or null page after a first refresh undoes the page increment, so the next
			// load asks for the same page again. Page 1 is never decremented.
			if (isFirstFresh && page > 1) --page;
		}

		// Only a full refresh re-sorts, so drafts and server beans end up in comparator order;
		// appended pages keep arrival order.
		if (isFirstFresh&&loadType==817&&zhaoPinBeans.size() > 0){
			ComparatorZhaoPin comparator = new ComparatorZhaoPin();
			Collections.sort(zhaoPinBeans, comparator);
		}
		if (temp_add_zhaopin != null)
			temp_add_zhaopin.clear();
	}

	/**
	 * Builds one bean per position (zw_num). Fields ending in _i come from that position; company,
	 * time and status are shared. Both id and local_id are set to my_id, which marks the bean as
	 * not yet uploaded for the duplicate check above.
	 */
	public List<QiuZhiListBean> produceZhaoPinBean(JSONObject json)throws Exception{
		List<QiuZhiListBean> temps=new ArrayList<>();
		int num=json.getInt("zw_num");

		for (int i = 0;i<num;i++){
			QiuZhiListBean zhaopinBean=new QiuZhiListBean();

			zhaopinBean.setJobPositon(json.getString("jobPositon_"+i));
			zhaopinBean.setEnterprise_address(json.getString("workAddress_"+i));
			zhaopinBean.setLocal_id_0(json.getString("my_id_"+i));

			zhaopinBean.setEp_id(json.getString("ep_id"));
			zhaopinBean.setEnterprise_name(json.getString("enterprise_name"));
			zhaopinBean.setUser_id(H_Util.getUserId());
			zhaopinBean.setEnterprise_name(json.getString("enterprise_name"));
			zhaopinBean.setLocal_id(json.getString("my_id"));
			zhaopinBean.setId(json.getString("my_id"));
			zhaopinBean.setUpdate_Time("");
			// send_time is in milliseconds; dividing by 1000 gives seconds that fit in an int,
			// e.g. 1500000000000 becomes 1500000000.
			zhaopinBean.setUpdate_mill((int) (Long.parseLong(json.getString("send_time"))/1000));
			zhaopinBean.setUploadStatus(Integer.parseInt( json.getString("status")));
			zhaopinBean.setLogo(json.getString("image_path_0"));
			zhaopinBean.setIs_show(json.getString("is_show_"+i));
			zhaopinBean.setSalary(json.getString("salary_"+i));

			zhaopinBean.setEnterprise_properties(json.getString("enterprise_properties"));
			zhaopinBean.setEnterprise_scale(json.getString("enterprise_scale"));
			zhaopinBean.setEp_Industry(json.getString("dataIndustry"));
			zhaopinBean.setTxtcontent(json.getString("epRemarkList"));
			temps.add(zhaopinBean);
		}
		return temps;
	}

	public void sendZhaoPinInfo(final String id,final JSONObject json) throws Exception{
		json.remove("status");
		json.put("status","2");
		String jsonID= json.getString("my_id");
		CTools.updateQZMSInfo(jsonID,jsonID,json);
		String jsonString= json.getString("ResumeJson");		//转化成JsonObject 传递给服务器
		final boolean isQiYe= json.getBoolean("is_qiye");
		final ArrayList<String> origin_img_list=new ArrayList<>();
		final ArrayList<String> origin_movis_list=new ArrayList<>();
		int image_count= json.getInt("image_count");
		int voice_count= json.getInt("miove_count");

		for (int i = 0; i < image_count; i++){
			origin_img_list.add(json.getString("image_path_"+i));
		}
		for (int i = 0; i < voice_count; i++){
			origin_movis_list.add(json.getString("miove_path_"+i));
		}
		String isShow = json.getString("is_show");
		String showIDs= json.getString("is_look");

		FenvoLixRequest.getInstance().sendZhaoPinCreateData(isShow, showIDs, id,0, jsonString, isQiYe,
				origin_img_list, origin_movis_list, new HttpBack() {
					@Override
					public void success(String response) {
						try {

							JSONObject object = new JSONObject(response);
							CTools.delQZMSInfo(id);			//删除 map离的ID;
							CTools.saveQZMSInfo();

							String dateTime = object.getString("time");
							SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							int qtzHaoMiao = (int) (sim.parse(dateTime).getTime() / 1000);

							String avatar = object.getString("avatar");
							String str_queue = object.getString("Str_queue");
							JSONArray jsonArray = object.getJSONArray("Jobs");
							List<String> gu_ids = new ArrayList<>();
							List<String> resume_ids = new ArrayList<>();
							List<String> resume_sxj = new ArrayList<>();
							List<String> resume_td = new ArrayList<>();
							List<String> resume_ep_id = new ArrayList<>();

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								gu_ids.add(jsonObject.getString("guid_0"));
								resume_ids.add(jsonObject.getString("id"));
								resume_sxj.add(jsonObject.getString("shelvesDown"));
								resume_td.add(jsonObject.getString("is_application"));
								resume_ep_id.add(jsonObject.getString("ep_id"));
							}

							// Each local position bean is matched to the returned job by comparing
							// its my_id_i value with guid_0. Beans with no match keep their local
							// id and are not written to the database.
							for (QiuZhiListBean zhaopin : zhaoPinBeans) {
								if (zhaopin.getLocal_id().equals(id)) {
									zhaopin.setUploadStatus(0);
									zhaopin.setUpdate_mill(qtzHaoMiao);
									zhaopin.setLogo(avatar);
									for (int i = 0; i < gu_ids.size(); i++) {
										if (zhaopin.getLocal_id_0().equals(gu_ids.get(i))) {
											zhaopin.setId(resume_ids.get(i));
											zhaopin.setEp_id(resume_ep_id.get(i));
											SQLOperator.getInstance().insertOrUpdate(3, zhaopin.getEp_id(), zhaopin.getEnterprise_name(), zhaopin.getLogo(), zhaopin.getEnterprise_scale(), zhaopin.getEp_Industry(), zhaopin.getEnterprise_properties(), zhaopin.getEnterprise_address(), zhaopin.getTxtcontent(), zhaopin.getId(), zhaopin.getJobPositon(), dateTime,resume_sxj.get(i),resume_td.get(i));
										}
									}
								}
							}
							// One notification is shown for each returned job id. Each id must
							// parse as an int, or the catch below skips the remaining steps.
							for (int i = 0; i < resume_ids.size(); i++) {
								MyNotification.getInstance().showNotify(getActivity(), "系统消息：企业招聘发布成功", Integer.parseInt(resume_ids.get(i)), 2);
								MyNotification.getInstance().showNotifyAgain(H_Util.getUserId(), getActivity(), "系统消息：快捷招聘再次提醒", Integer.parseInt(resume_ids.get(i)), 6, str_queue);
							}
							ComparatorZhaoPin comparator = new ComparatorZhaoPin();
							Collections.sort(zhaoPinBeans, comparator);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					@Override
					public void failed(String response) {
						try{
							json.put("status", "1");
							String jsonID = json.getString("my_id");
							CTools.updateQZMSInfo(jsonID, jsonID, json);
						}catch (Exception e){}
					}
					@Override
					public void finsh() {}
				});
	}

	/**
	 * On page 1 the list is replaced with the response; later pages are appended. An empty later
	 * page steps page back and shows a toast, while an empty page 1 clears the list by replacing
	 * it with the empty result.
	 */
	public void handData_XY_MS(String response) {
		QiuZhiAllBean qiuZhiAllBean1 = QiuZhiAllBean.newInstance(response);
		if (qiuZhiAllBean1.getList().size()>0) {
			if (page == 1) {
				xyqzBeans= qiuZhiAllBean1.getList();
			} else {
				xyqzBeans.addAll(qiuZhiAllBean1.getList());
			}
			// Index 0 is safe here because this branch only runs when the result is non-empty.
			Log.i("DevLog", "qianLiMaBeans  getEpName:" + xyqzBeans.get(0).getHope_Position());
		} else {
			if (page > 1) {
				page--;
				Toast.makeText(getActivity(), "没有更多内容了..", Toast.LENGTH_SHORT).show();
			}else{
				xyqzBeans= qiuZhiAllBean1.getList();
			}
		}
	}

	/**
	 * Follows the same page rules as handData_XY_MS, but for campus recruitment beans.
	 */
	public void handData_XY_ZP(String response) {
		ArrayList<QiuZhiListBean> qiuZhiListBeans = QiuZhiListBean.newInstance(response);
		if (qiuZhiListBeans.size() > 0) {
			if (page == 1) {
				xyzpBeans = qiuZhiListBeans;
			} else {
				xyzpBeans.addAll(qiuZhiListBeans);
			}
		} else {
			if (page > 1) {
				page--;
				Toast.makeText(getActivity(), "没有更多内容了..", Toast.LENGTH_SHORT).show();
			}else{
				xyzpBeans= qiuZhiListBeans;
			}
		}

	}

	/**
	 * Follows the same page rules for QianLiMa beans.
	 */
	public void handData_QLM(String response) {
		QianLiMaAllBean qianLiMaAllBean = QianLiMaAllBean.newInstance(response);
		if (qianLiMaAllBean.getList().size() > 0) {
			if (page == 1) {
				xqqlmBeans= qianLiMaAllBean.getList();
			} else {
				xqqlmBeans.addAll(qianLiMaAllBean.getList());
			}
			Log.i("DevLog", "xqqlmBeans  getEpName:" + xqqlmBeans.get(0).getEpName());
		} else {
			if (page > 1) {
				page--;
				Toast.makeText(getActivity(), "没有更多内容了..", Toast.LENGTH_SHORT).show();
			}else{
				xqqlmBeans= qianLiMaAllBean.getList();
			}
		}
	}

	/**
	 * Follows the same page rules for MaoSuiZiJian beans.
	 */
	public void handData_MSZJ(String response) {
		MaoSuiZiJianAllBean maoSuiZiJianAllBean = MaoSuiZiJianAllBean.newInstance(response);
		if (maoSuiZiJianAllBean.getList().size() > 0) {
			if (page == 1 ) {
				mszjBeans= maoSuiZiJianAllBean.getList();
			} else {
				mszjBeans.addAll(maoSuiZiJianAllBean.getList());
			}
			Log.i("DevLog", "mszjBeans  getHope_Position:" + mszjBeans.get(0).getHope_Position());
		} else {
			if (page > 1) {
				page--;
				Toast.makeText(getActivity(), "没有更多内容了..", Toast.LENGTH_SHORT).show();
			}else{
				mszjBeans= maoSuiZiJianAllBean.getList();
			}
		}
	}

}
