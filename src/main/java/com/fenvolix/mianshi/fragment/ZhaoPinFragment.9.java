package com.fenvolix.mianshi.fragment;
import android.content.Intent;
import android.view.View;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.bean.MaoSuiZiJianAllBean;
import com.fenvolix.app.bean.MaoSuiZiJianBean;
import com.fenvolix.app.bean.QianLiMaAllBean;
import com.fenvolix.app.bean.QianLiMaBean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.mianshi.beans.QiuZhiAllBean;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.MyNotification;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 招聘任职简介Fragment
 */
public class ZhaoPinFragment extends LazyBaseFragment implements View.OnClickListener,
		TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener,
		OnRefreshLoadMoreListener {

	private int page;

	/*意向求职，意向招聘，求千里马，毛遂自荐*/
	private ArrayList<QiuZhiBean> xyqzBeans;
	private ArrayList<QiuZhiListBean> xyzpBeans;

	private ArrayList<QianLiMaBean> xqqlmBeans;
	private ArrayList<MaoSuiZiJianBean> mszjBeans;


	private ArrayList<QiuZhiListBean> zhaoPinBeans;

	/**
	 * Merges pending local job posts (records of cur_type 4 in CTools.msqzInfoMap) ahead of the
	 * server list woXinTiaoBeanList, then refills zhaoPinBeans. A missing or non-numeric cur_type
	 * throws from Integer.parseInt.
	 */
	public void handData_ZP(int loadType, List<QiuZhiListBean> woXinTiaoBeanList, boolean isFirstFresh) throws Exception {

		List<QiuZhiListBean> temp_add_zhaopin = null;

		if (isFirstFresh) {
			if (loadType == 817) {
				if (isMoRenData() && CTools.msqzInfoMap.size() > 0) {
					List<String> delteIDs = new ArrayList<>();
					// Deletion is collected in delteIDs and done after the loop, so the map is
					// never changed while its iterator is open.
					for (Iterator<Map.Entry<String, JSONObject>> iter = CTools.msqzInfoMap.entrySet().iterator();
					     iter.hasNext(); ) {
						Map.Entry<String, JSONObject> entry = iter.next();
						String uploadID = entry.getKey();
						JSONObject json = entry.getValue();
						int type = Integer.parseInt(json.optString("cur_type"));
						if (type == 4) {
							boolean isChongfu = false;
							boolean isNoUpLoaded = false;
							if(woXinTiaoBeanList!=null&&woXinTiaoBeanList.size()>0){
								// only the first bean matching this upload is checked
								for (QiuZhiListBean zhaopinBean:woXinTiaoBeanList){
									// Matching uses endsWith, so a local_id only has to end with
									// the upload key.
									if (zhaopinBean.getLocal_id().endsWith(uploadID)) {
										isChongfu = true;
										// A matched bean whose id is empty, or still equals its
										// local_id or local_id_0, has not yet received a server
										// id, so the local record is kept. Any other match means
										// the server already has it, and the local copy is queued
										// for deletion.
										if (zhaopinBean.getId() == null || zhaopinBean.getId().isEmpty()||
												zhaopinBean.getLocal_id().equals(zhaopinBean.getId())||
												zhaopinBean.getLocal_id_0().equals(zhaopinBean.getId())) {
											isNoUpLoaded = true;
										}
										break;
									}
								}
							}

							if (!isChongfu) {
								List<QiuZhiListBean> tempZPBeans = produceZhaoPinBean(json);
								// isAdd is read at the same index as tempZPBeans, so it must have
								// at least zw_num entries.
								List<Boolean> isAdd = isShowCurZhaoPinList(json);
								// Both this loop and the one that fills zhaoPinBeans run
								// backwards. For records A(a0,a1) and B(b0,b1) in map order,
								// temp_add_zhaopin becomes a1,a0,b1,b0. The final list is then
								// b0,b1,a0,a1: later records first, and positions inside a record
								// keep their index order.
								for (int k = tempZPBeans.size() - 1; k >= 0; k--) {
									if (isAdd.get(k)) {
										if (temp_add_zhaopin == null) {
											temp_add_zhaopin = new ArrayList<>();
										}
										temp_add_zhaopin.add(tempZPBeans.get(k));
									}
								}
							} else {
								if (!isNoUpLoaded) {
									delteIDs.add(uploadID);
								}
							}
						}

					}

					if (delteIDs.size() > 0) {
						for (String uploadID : delteIDs) {
							CTools.delQZMSInfo(uploadID);
						}
						// Saved once after all deletes rather than once per delete.
						CTools.saveQZMSInfo();
						delteIDs.clear();
					}
				}
				// When isFirstFresh is true and loadType is not 817, zhaoPinBeans is not cleared,
				// so the new items are appended to it.
				zhaoPinBeans.clear();
			}

		} else {
			// Not a first refresh: every pending type-4 record is re-added with no duplicate or
			// visibility check.
			if (CTools.msqzInfoMap.size() > 0) {
				for (Iterator<Map.Entry<String, JSONObject>> iter = CTools.msqzInfoMap.entrySet().iterator();
				     iter.hasNext(); ) {
					Map.Entry<String, JSONObject> entry = iter.next();
					String key = entry.getKey();
					JSONObject json = entry.getValue();
					int type = Integer.parseInt(json.optString("cur_type"));
					if (type == 4) {
						List<QiuZhiListBean> tempZPBeans = produceZhaoPinBean(json);
						for (int k = tempZPBeans.size() - 1; k >= 0; k--) {
							if (temp_add_zhaopin == null) {
								temp_add_zhaopin = new ArrayList<>();
							}
							temp_add_zhaopin.add(tempZPBeans.get(k));
						}
					}
				}
			}
			zhaoPinBeans.clear();
		}

		if (temp_add_zhaopin != null && temp_add_zhaopin.size() > 0) {
			for (int i = temp_add_zhaopin.size() - 1; i >= 0; i--) {
				zhaoPinBeans.add(temp_add_zhaopin.get(i));
			}
		}

		if (woXinTiaoBeanList != null && woXinTiaoBeanList.size() > 0) {
			zhaoPinBeans.addAll(woXinTiaoBeanList);
		} else {
			// An empty server page on a first refresh with page above 1 rolls page back, so the
			// same page is requested again next time.
			if (isFirstFresh && page > 1) {
				page--;
			}
		}


		if(temp_add_zhaopin!=null){
			temp_add_zhaopin.clear();
		}

	}


	/**
	 * Expands one stored record into zw_num beans. Per-position fields use keys with an _i suffix,
	 * and shared company fields have no suffix. A missing zw_num throws from getInt.
	 */
	public List<QiuZhiListBean> produceZhaoPinBean(JSONObject json) throws Exception{
		List<QiuZhiListBean> temps = new ArrayList<>();
		int num = json.getInt("zw_num");
		for(int i = 0;i<num;i++){
			QiuZhiListBean zhaopinBean = new QiuZhiListBean();
			zhaopinBean.setJobPositon(json.optString("jobPositon_"+i));
			zhaopinBean.setEnterprise_address(json.optString("workAddress_"+i));
			// cityname_i wins when it is non-empty; otherwise workAddress_i is used.
			zhaopinBean.setWorkAddress(json.optString("cityname_"+i,"").isEmpty()?
					json.optString("workAddress_"+i):json.optString("cityname_"+i,""));
			zhaopinBean.setRequire(json.optString("renzhiyaoqiu_"+i));
			zhaopinBean.setEducation(json.optString("xueli_"+i));
			zhaopinBean.setWorkTime(json.optString("gongzuonianxian_"+i));
			zhaopinBean.setLocal_id_0(json.optString("my_id_"+i));
			zhaopinBean.setEp_id(json.optString("ep_id"));

			zhaopinBean.setEnterprise_name(json.optString("enterprise_name"));
			zhaopinBean.setUser_id(H_Util.getUserId());
			zhaopinBean.setEnterprise_name(json.optString("enterprise_name"));
			zhaopinBean.setLocal_id(json.optString("my_id"));
			// id is set equal to local_id here, which the check in handData_ZP treats as not yet
			// uploaded.
			zhaopinBean.setId(json.optString("my_id"));
			zhaopinBean.setUpdate_Time("");
			// send_time is in milliseconds and is stored as int seconds, e.g. 1700000000123
			// becomes 1700000000.
			zhaopinBean.setUpdate_mill((int)(Long.parseLong(json.optString("send_time"))/1000));
			zhaopinBean.setUploadStatus(Integer.parseInt(json.optString("status")));
			zhaopinBean.setLogo(json.optString("image_path_0"));
			zhaopinBean.setIs_show(json.optString("is_show_"+i));
			zhaopinBean.setSalary(json.optString("salary_"+i));
			zhaopinBean.setEnterprise_properties(json.optString("enterprise_properties"));
			zhaopinBean.setEnterprise_scale(json.optString("enterprise_scale"));
			zhaopinBean.setEp_Industry(json.optString("dataIndustry"));
			zhaopinBean.setTxtcontent(json.optString("epRemarkList"));
			temps.add(zhaopinBean);

		}

		return  temps;
	}

	/**
	 * 发送招聘简介内容
	 */
	public void sendZhaoPinInfo(final String id,
	                            final JSONObject json) throws Exception {

		// Status "2" is stored before the request is sent. The failed callback resets it to "1",
		// and success deletes the record.
		json.remove("status");
		json.put("status","2");
		String jsonID = json.optString("my_id");
		CTools.updateQZMSInfo(jsonID,jsonID,json);
		String jsonString = json.optString("ResumeJson");



		boolean isQiYe = json.getBoolean("is_qiye");
		ArrayList<String> origin_img_list = new ArrayList<>();
		ArrayList<String> origin_movis_list = new ArrayList<>();
		ArrayList<String> new_origin_img_list = new ArrayList<>();

		int imageCount = json.getInt("image_count");
		int moiveCount = json.getInt("miove_count");
		for (int i = 0; i < imageCount; i++) {
			origin_img_list.add(json.optString("image_path_" + i));
		}
		for (int i = 0; i < moiveCount; i++) {
			origin_movis_list.add(json.optString("miove_path_" + i));

		}
		// Removes duplicate image paths and keeps the first occurrence of each in order.
		for(String cd:origin_img_list){
			if(!new_origin_img_list.contains(cd)){
				new_origin_img_list.add(cd);
			}
		}


		//可见范围ID
		String is_showIDs = json.optString("is_show");
		String is_lookIDs = json.optString("is_look");
		boolean isShowCaogao = json.getBoolean("isShowCaogao");
		FenvoLixRequest.getInstance().sendZhaoPinCreateData(isShowCaogao?"1":"0",is_lookIDs,
				id,0,jsonString,isQiYe, new_origin_img_list,
				origin_movis_list,
				new HttpBack() {
					@Override
					public void success(String s) {


							try {
								getActivity()
										.sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_AFTER_FABU_RESTREFRESH_QIUZHI"));

								//服务器回调的"创建"任职简介返回的数据，包括Jobs（职位数组），
								// Str_queue（快捷招聘快捷码）
								JSONObject object = new JSONObject(s);

								// The local draft is removed as soon as the response parses. The
								// id is the map key, so the bean is matched by getLocal_id below.
								CTools.delQZMSInfo(id);
								CTools.saveQZMSInfo();

								String dateTime = object.optString("time");
								SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
								// The server time text is converted to int seconds, the same unit
								// that produceZhaoPinBean uses for update_mill.
								int qtzHaoMiao = (int) (sim.parse(dateTime).getTime() / 1000);

								String avatar = object.optString("avatar");
								String str_queue = object.optString("Str_queue");

								JSONArray jsonArray = object.getJSONArray("Jobs");

								List<String> gu_ids = new ArrayList<String>();
								List<String> resume_ids = new ArrayList<String>();
								List<String> resume_sxj = new ArrayList<String>();
								List<String> resume_td = new ArrayList<String>();
								List<String> resume_ep_id = new ArrayList<String>();
								// These five lists are parallel. Index j in each refers to the
								// same returned job.
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject = jsonArray.getJSONObject(i);
									gu_ids.add(jsonObject.optString("guid_0"));
									resume_ids.add(jsonObject.optString("id"));
									resume_sxj.add(jsonObject.optString("shelvesDown"));
									resume_td.add(jsonObject.optString("is_application"));
									resume_ep_id.add(jsonObject.optString("ep_id"));
								}


								for (QiuZhiListBean zhaopin : zhaoPinBeans) {
									if (zhaopin.getLocal_id().equals(id)) {
										zhaopin.setUploadStatus(0);
										zhaopin.setUpdate_mill(qtzHaoMiao);
										zhaopin.setLogo(avatar);
										for (int j = 0; j < gu_ids.size(); j++) {
											// Each position is paired with its server job by
											// local_id_0 == guid_0. Only a matched position gets
											// its server id, ep_id and a database row.
											if (zhaopin.getLocal_id_0().equals(gu_ids.get(j))) {
												zhaopin.setId(resume_ids.get(j));
										        zhaopin.setEp_id(resume_ep_id.get(j));
												SQLOperator.getInstance().insertOrUpdate(3,
														zhaopin.getEp_id(),
														zhaopin.getEnterprise_name(),
														zhaopin.getLogo(),
														zhaopin.getEnterprise_scale(),
														zhaopin.getEp_Industry(),
														zhaopin.getEnterprise_properties(),
														zhaopin.getEnterprise_address(),
														zhaopin.getTxtcontent(),
														zhaopin.getId(),
														zhaopin.getJobPositon(),
														dateTime, resume_sxj.get(j), resume_td.get(j));
											}
										}
									}
								}


								for (int j = 0; j < resume_ids.size(); j++) {
									// Each resume id must parse as an int. A parse failure ends
									// the loop, and the exception is caught and printed below.
									MyNotification.getInstance().showNotify(getActivity(), "系统消息：企业招聘发布成功",
											Integer.parseInt(resume_ids.get(j)), 2);
//								快捷码快速招聘提示
									MyNotification.getInstance().showNotifyAgain(H_Util.getUserId(),
											getActivity(), "系统消息：快捷招聘再次提醒",
											Integer.parseInt(resume_ids.get(j)), 6, str_queue);
									MessageSorketManager.getInstance().sendNewM(H_Util.getUserId());
									getNavigationActivity().getNewMessage();
								}
								MessageSorketManager.getInstance().sendNewM(H_Util.getUserId());

							} catch (Exception e) {
								e.printStackTrace();
							}

					}

					@Override
					public void failed(String s) {
						try {
							json.put("status","1");
							String jsonID = json.optString("my_id");
							CTools.updateQZMSInfo(jsonID,jsonID,json);
						}catch (Exception e){

						}
						
					}

					@Override
					public void finish() {

					}
				});

	}





	/**
	 * On page 1 the list is replaced, and later pages append to it. An empty later page steps page
	 * back by one and shows a toast. An empty page 1 stores the empty list.
	 */
	public void handData_XY_MS(String response) {
		QiuZhiAllBean qiuZhiAllBean = QiuZhiAllBean.newInstance(response);
		if (qiuZhiAllBean.getList().size() > 0) {
			if (page == 1) {
				xyqzBeans = qiuZhiAllBean.getList();
			} else {
				xyqzBeans.addAll(qiuZhiAllBean.getList());
			}
			LogHelper.i("appdev", "qianLiMaBeans  getEpName:" + xyqzBeans.get(0).getHope_Position());
		} else {
			if (page > 1) {
				page--;
				ToastHelper.show("没有更多内容了..");
			} else {
				xyqzBeans = qiuZhiAllBean.getList();
			}
		}
	}

	/**
	 * Same paging rule as handData_XY_MS, applied to xyzpBeans.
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
				ToastHelper.show("没有更多内容了..");
			} else {
				xyzpBeans = qiuZhiListBeans;
			}
		}
	}


	/**
	 * Same paging rule as handData_XY_MS, applied to xqqlmBeans.
	 */
	public void handData_QLM(String response) {
		QianLiMaAllBean qianLiMaAllBean = QianLiMaAllBean.newInstance(response);
		if (qianLiMaAllBean.getList().size() > 0) {
			if (page == 1) {
				xqqlmBeans = qianLiMaAllBean.getList();
			} else {
				xqqlmBeans.addAll(qianLiMaAllBean.getList());
			}
			LogHelper.i("appdev", "xqqlmBeans  getEpName:" + xqqlmBeans.get(0).getEpName());
		} else {
			if (page > 1) {
				page--;
				ToastHelper.show("没有更多内容了..");
			} else {
				xqqlmBeans = qianLiMaAllBean.getList();
			}
		}
	}

	/**
	 * Same paging rule as handData_XY_MS, applied to mszjBeans.
	 */
	public void handData_MSZJ(String response) {
		MaoSuiZiJianAllBean maoSuiZiJianAllBean = MaoSuiZiJianAllBean.newInstance(response);
		if (maoSuiZiJianAllBean.getList().size() > 0) {
			if (page == 1) {
				mszjBeans = maoSuiZiJianAllBean.getList();
			} else {
				mszjBeans.addAll(maoSuiZiJianAllBean.getList());
			}
			LogHelper.i("appdev", "mszjBeans  getHope_Position:" + mszjBeans.get(0).getHope_Position());

		} else {
			if (page > 1) {
				page--;
				ToastHelper.show("没有更多内容了..");
			} else {
				mszjBeans = maoSuiZiJianAllBean.getList();
			}
		}
	}

}
