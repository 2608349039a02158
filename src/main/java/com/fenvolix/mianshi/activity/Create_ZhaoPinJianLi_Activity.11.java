package com.fenvolix.mianshi.activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.core.event.AppEventReceiver;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.QiYeBean;
import com.fenvolix.app.bean.ZhiWeiBean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.MyNotification;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for creating or editing an enterprise recruitment posting: showType 1 shows the edit form
 * (sv_qiuzhi), 0 shows the preview (sv_yulan).
 */
public class Create_ZhaoPinJianLi_Activity extends MyBaseFragmentActivity
        implements View.OnClickListener, AppEventReceiver {

	// 是否编辑
	private boolean isEdit;
	// 是否是企业信息
	private boolean isQiYe;

	private ScrollView sv_qiuzhi;
	private LinearLayout sv_yulan;

	private TextView tv_create;

	// 草稿箱的条数
	private int draftCount;

	private boolean isShowCaogao;

	private int scrollView_X;
	private int scrollView_Y;
	private LinearLayout ll_father;

	// =========== 显示主界面或预览图界面 ===========//
	// 0-预览界面;1-编辑界面
	private int showType;

	// =======主页面编辑======= //
	// 工作地区
	private ArrayList<TextView> include_tv_gongzuoquyu;
	private ArrayList<TextView> include_tv_zhaopinzhiwei;
	private ArrayList<TextView> include_tv_gongzidaiyu;
	private ArrayList<TextView> include_tv_qiyefuli;
	private ArrayList<TextView> include_tv_gongzuonianxian;
	private ArrayList<TextView> include_tv_xueli;
	private ArrayList<TextView> include_tv_xingbie;
	private ArrayList<TextView> include_tv_nianling;
	private ArrayList<EditText> include_et_zhaopinrenshu;

	// =====预览图====
	private RelativeLayout rl_caogao, rl_yl_fabufabu;

	// 任职要求
	private String renzhiyaoqiu_str01;
	private String renzhiyaoqiu_str02;
	private String renzhiyaoqiu_str03;

	private ArrayList<EditText> et_telphone;
	// 界面上展示的图片路径
	private ArrayList<String> image_show_list;
	private ArrayList<String> movis_show_list;
	private ArrayList<String> origin_img_list;
	private ArrayList<String> origin_movis_list;
	private ArrayList<String> id_zhaopinzhiwei;
	private ArrayList<String> id_gongzuoyuqu;
	private ArrayList<String> ids_gongzuoyuqu;
	private ArrayList<EditText> include_et_xiangxididian;
	/**
	 * 一级区域id
	 */
	private String firstId;
	/**
	 * 二级区域id
	 */
	private String secondId;
	/**
	 * 三级区域id
	 */
	private String thirdId;

	// 招聘::企业信息
	private QiYeBean qiYeBean = new QiYeBean();
	private ArrayList<ZhiWeiBean> zhiWeiBeans = new ArrayList<ZhiWeiBean>();

	private EditText et_qiyemingcheng;
	private EditText et_lianxiren;
	private EditText et_qiyeguanwang;
	private EditText et_qiyedidian_xx;

	private int avater_in;

	private TextView tv_qiyehangye;
	private String id_qiyehangye;

	private TextView tv_qiyexingzhi;
	private TextView tv_qiyeguimo;
	private TextView tv_qiyedidian;
	private String id_qiyedidian;

	private boolean fromUpdate;
	// 来自于哪里
	private int from_id;
	// 修改之前的企业名称
	private String oldcompanyname;
	// 修改之前的招聘职位
	private String old_zhiwei;
	// 这是公示跳进来 ，TS修改里面的企业名称后的jsonArray
	private JSONArray oldXGCompanyName;
	// 这是公示跳进来 ，TS修改里面的职位后的jsonArray
	private JSONArray oldXGPosition;

	/**
	 * Duplicate check run before showing the preview. When from_id or avater_in is 1 it compares
	 * against the local oldXGCompanyName and oldXGPosition arrays; otherwise it asks the server.
	 * On any duplicate it clears the field, shows a dialog and returns without reaching
	 * tocheckresume().
	 */
	private void jianCe() {
		// Assumes at least three position TextViews exist; get(2) throws otherwise, even when only
		// one position is visible.
		final String INCLUDE_SECOND_txt_f = include_tv_zhaopinzhiwei.get(0)
				.getText().toString();
		final String INCLUDE_SECOND_txt_s = include_tv_zhaopinzhiwei.get(1)
				.getText().toString();
		final String INCLUDE_SECOND_txt_t = include_tv_zhaopinzhiwei.get(2)
				.getText().toString();
		final String companyName = et_qiyemingcheng.getText().toString().trim();
		boolean isSameName = false;
		if (from_id == 1 || avater_in == 1) {// 如果是公示TS修改之后的名称重复
			if (oldXGCompanyName != null && oldXGCompanyName.length() > 0) {
				for (int i = 0; i < oldXGCompanyName.length(); i++) {
					String name_fw = null;
					try {
						name_fw = oldXGCompanyName.getJSONObject(i).optString(
								"enterprise_name");
						if (name_fw != null) {
							if (name_fw.equals(companyName)) {
								// A name that matches the list is only a conflict when it differs
								// from the name before editing, so saving an unchanged name
								// passes.
								if (!companyName.equals(oldcompanyname)) {
									isSameName = true;
									showDialogForSameName();
									et_qiyemingcheng.setText("");
									return;
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			if (!isSameName) {// 如果取名之后没有和以前相同，继续职位相同的判断
				boolean isSamePosition = false;
				if (oldXGPosition != null && oldXGPosition.length() > 0) {
					String hope_position = null;
					for (int i = 0; i < oldXGPosition.length(); i++) {
						try {
							hope_position = oldXGPosition.getJSONObject(i)
									.optString("jobPositon");
							if (hope_position != null) {
								// Only the first position is checked here, while the server path
								// below checks all three.
								if (hope_position.equals(INCLUDE_SECOND_txt_f)) {
									if (!INCLUDE_SECOND_txt_f.equals(old_zhiwei)) {
										isSamePosition = true;
										showDialogForTS();
										include_tv_zhaopinzhiwei.get(0)
												.setText("");
										return;
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
					// isSamePosition can only be false here, because the true branch returns
					// first.
					if (!isSamePosition) {
						tocheckresume();
					}
				} else {
					tocheckresume();
				}
			}
		} else {
			// 由一、二、三级区域id拼出区域条件
			String quyuId = "";
			if (!"".equals(firstId)) {
				quyuId = firstId;
			}

			if (!"".equals(secondId) && secondId != null) {
				quyuId = firstId + "," + secondId;
			}

			if (!"".equals(thirdId) && thirdId != null) {
				quyuId = firstId + "," + secondId + "," + thirdId;
			}

			startProgressBar();
			FenvoLixRequest.getInstance().jianCeQYZPJL(
					et_qiyemingcheng.getText().toString().trim(), quyuId,
					new HttpBack() {

						@Override
						public void success(String response) {
							try {
								JSONArray list = new JSONObject(response)
										.getJSONArray("list");
								if (list != null && list.length() > 0) {
									for (int i = 0; i < list.length(); i++) {
										String jobPositon = list
												.getJSONObject(i).optString(
														"jobPositon");
										if (jobPositon != null) {
											// Empty position fields compare equal to an empty
											// jobPositon from the server, because optString
											// returns "" for a missing key.
											if (jobPositon
													.equals(INCLUDE_SECOND_txt_f)
													|| jobPositon
															.equals(INCLUDE_SECOND_txt_s)
													|| jobPositon
															.equals(INCLUDE_SECOND_txt_t)) {
												showDialogForTS();
												if (jobPositon
														.equals(INCLUDE_SECOND_txt_f)) {
													include_tv_zhaopinzhiwei
															.get(0).setText("");
												} else if (jobPositon
														.equals(INCLUDE_SECOND_txt_s)) {
													include_tv_zhaopinzhiwei
															.get(1).setText("");
												} else if (jobPositon
														.equals(INCLUDE_SECOND_txt_t)) {
													include_tv_zhaopinzhiwei
															.get(2).setText("");
												}
												// Only the first matching server entry is handled:
												// one field is cleared, then the method returns and
												// the preview is not shown.
												checkEffective();
												return;
											}
										}
									}
									tocheckresume();
								} else {
									tocheckresume();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

						@Override
						public void failed(String response) {
							ToastHelper.show("网络不稳定,稍后再试!");
						}

						@Override
						public void finish() {
							stopProgressBar();
						}
					});

		}

	}

	private void tocheckresume() {
		setShowType(0);
		((TextView) findViewById(com.yalantis.ucrop.R.id.tv_title)).setText("企业招聘预览");
		showYuLan();

	}

	private boolean isEmpty(EditText editText) {
		return editText.getText().toString().trim().isEmpty();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 显示状态控制
	 */
	private void setShowType(int type) {
		if (type == 1) {// 1编辑
			sv_qiuzhi.setVisibility(View.VISIBLE);
			sv_yulan.setVisibility(View.GONE);
			if (!isEdit && draftCount > 0)
				rl_caogao.setVisibility(View.VISIBLE);// 非编辑且有草稿时显示草稿箱
			showType = 1;
			tv_create.setText("完成");
		} else if (type == 0) {
			sv_qiuzhi.setVisibility(View.GONE);
			sv_yulan.setVisibility(View.VISIBLE);
			rl_caogao.setVisibility(View.GONE);
			rl_yl_fabufabu.setVisibility(View.VISIBLE);
			((RelativeLayout)findViewById(R.id.rl_yl_fabufabu)).setVisibility(View.VISIBLE);
			showType = 0;
			tv_create.setText("编辑");
		}
	}

	public void showImages(int position, List<String> urls) {
		ll_father.requestFocus();
		// The scroll position is saved before leaving, so it can be restored when the image pager
		// returns with request code 1411.
		scrollView_X = sv_qiuzhi.getScrollX();
		scrollView_Y = sv_qiuzhi.getScrollY();
		Intent intent = new Intent(Create_ZhaoPinJianLi_Activity.this,
				ImagePagerActivity.class);
		// The cast throws ClassCastException unless the caller passes an ArrayList.
		intent.putStringArrayListExtra("image_urls", (ArrayList<String>) urls);
		intent.putExtra("image_index", position);
		intent.putExtra("id", position + "");
		startActivityForResult(intent, 1411);
		overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);

	}

	private void displayMov(int p) {
		// The bound is checked against movis_show_list but the item is read from
		// origin_movis_list, so both lists must stay the same length.
		if (p < movis_show_list.size()) {
			CTools.displayMovie(this, origin_movis_list.get(p));
		}
	}

	/**
	 * Copies the form into qiYeBean and zhiWeiBeans. It always returns true, so no field is
	 * validated here.
	 */
	private boolean checkResume() {
		qiYeBean.setQiyemingcheng(et_qiyemingcheng.getText().toString().trim());
		qiYeBean.setQiyehangye(tv_qiyehangye.getText().toString().trim());
		qiYeBean.setQiyehangye_id(id_qiyehangye);
		// This value is overwritten below by id_gongzuoyuqu's toString(), for example "[12, 34]".
		qiYeBean.setQiyedidian_id(id_qiyedidian);
		qiYeBean.setQiyexingzhi(tv_qiyexingzhi.getText().toString().trim());
		qiYeBean.setQiyeguimo(tv_qiyeguimo.getText().toString().trim());
		qiYeBean.setQiyedidian(tv_qiyedidian.getText().toString().trim());
		qiYeBean.setQiyedidian_id(id_gongzuoyuqu + "");
		qiYeBean.setLianxiren(et_lianxiren.getText().toString().trim());
		qiYeBean.setQiyeguanwang(et_qiyeguanwang.getText().toString().trim());
		qiYeBean.setQiyedidian_xx(et_qiyedidian_xx.getText().toString().trim());
		zhiWeiBeans = new ArrayList<>();
		// One position is always included; the second and third are added only when visible. The
		// loop assumes the visible ones are contiguous from index 0.
		int num = 1;
		if (getTwoVisible()) {
			num += 1;
		}
		if (getThreeVisible()) {
			num += 1;
		}
		for (int i = 0; i < num; i++) {
			ZhiWeiBean temp = new ZhiWeiBean();
			temp.setZhaopinzhiwei(include_tv_zhaopinzhiwei.get(i).getText()
					.toString().trim());
			temp.setZhaopinzhiweiId(id_zhaopinzhiwei.get(i));
			temp.setGongzidaiyu(include_tv_gongzidaiyu.get(i).getText()
					.toString().trim());
			// This empty value is replaced at once by the next setter.
			temp.setQiyefuli("");
			temp.setQiyefuli(include_tv_qiyefuli.get(i).getText().toString()
					.trim());
			temp.setGongzuonianxian(include_tv_gongzuonianxian.get(i).getText()
					.toString().trim());
			temp.setXueli(include_tv_xueli.get(i).getText().toString().trim());
			temp.setXingbie(include_tv_xingbie.get(i).getText().toString()
					.trim());
			temp.setNianling(include_tv_nianling.get(i).getText().toString()
					.trim());
			temp.setZhaopinrenshu(include_et_zhaopinrenshu.get(i).getText()
					.toString().trim());
			temp.setGongzuoquyu(include_tv_gongzuoquyu.get(i).getText()
					.toString().trim());
			temp.setGongzuoquyuId(id_gongzuoyuqu.get(i));
			temp.setAreaids(ids_gongzuoyuqu.get(i));
			temp.setXiangxididian(include_et_xiangxididian.get(i).getText()
					.toString().trim());
			temp.setTel(et_telphone.get(i).getText().toString().trim());

			if (i == 0) {
				temp.setRenzhiyaoqiu(renzhiyaoqiu_str01);
			} else if (i == 1) {
				temp.setRenzhiyaoqiu(renzhiyaoqiu_str02);
			} else {
				temp.setRenzhiyaoqiu(renzhiyaoqiu_str03);
			}
			this.zhiWeiBeans.add(temp);
		}

		return true;
	}

	/**
	 * 发送数据
	 */
	private void sendJianLi() {
		// 88 means publish, like 0, but after success it broadcasts a refresh of the recruitment
		// list and finishes at once, without the isEdit result handling.
		if (fromUpdate) {
			sendJianLi(0);
		} else {
			sendJianLi(88);
		}

	}

	/**
	 * 存入草稿
	 */
	private void sendCaoGao() {
		if (checkResume()) {
			sendJianLi(1);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 发送招聘数据
	 *
	 * @param status
	 *            : 0发布；1草稿；88发布，为了特殊处理
	 */
	private void sendJianLi(final int status) {
		// The original status is kept in flagStatus to pick the success branch, while status_ maps
		// 88 to 0 before it is sent to the server.
		int flagStatus = status;
		int status_ = status;
		if (flagStatus == 88) {
			status_ = 0;
		}
		final int finalStatus = status_;


		startProgressBar();

		final String allInfo = changeArrayDateToJson("-1");

		FenvoLixRequest.getInstance().sendZhaoPinCreateData(
				isShowCaogao ? "1" : "0", "0", UUID.randomUUID().toString(),
				status_, allInfo, isQiYe, origin_img_list, origin_movis_list,
				new HttpBack() {

					@Override
					public void success(String response) {
						// The progress bar is also stopped in finish(), so it is stopped twice on
						// success.
						stopProgressBar();
						try {
							JSONObject object = new JSONObject(response);
							String dateTime = object.optString("time");
							String avatar = object.optString("avatar");
							JSONArray jsonArray = object.getJSONArray("Jobs");
							List<String> gu_ids = new ArrayList<String>();
							List<String> resume_ids = new ArrayList<String>();
							List<String> resume_sxj = new ArrayList<String>();
							List<String> resume_td = new ArrayList<String>();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								String guid_0 = jsonObject.optString("guid_0");
								String id = jsonObject.optString("id");
								String shelvesDown = jsonObject.optString("shelvesDown");
								String is_application = jsonObject.optString("is_application");
								gu_ids.add(guid_0);
								resume_ids.add(id);
								resume_sxj.add(shelvesDown);
								resume_td.add(is_application);
							}
							// The job-list refresh broadcast is sent only when the publish button
							// reads "更新". The if has no braces and guards only the next line.
							if(((TextView)findViewById(R.id.tv_fabu)).getText().toString().equals("更新"))
							sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_RESTREFRESH_QIUZHI"));//发送广播-求职列表刷新数据-
							if (flagStatus == 88) {// 发送刷新招聘列表的广播
								sendBroadcast(new Intent(
										"com.fenvolix.broadcast.ACTION_FA_BU_ZHAO_PING_HOU"));// 发送广播
								// finish() is called before the database write and the
								// notifications below, which still run after it.
								Create_ZhaoPinJianLi_Activity.this.finish();
							} else {
								if (finalStatus == 0) {// 如果是发布
									H_Util.set_is_ms_onresume_refresh();
									if (isEdit) {
										Intent intent = new Intent();
										intent.putExtra(
												"qiwang_zhiwei",
												zhiWeiBeans.get(0)
														.getZhaopinzhiwei());
										intent.putExtra("info", qiYeBean.getQiyemingcheng());
										intent.putExtra(
												"avatar",image_show_list.get(0));
										intent.putExtra("is_show", "0");
										setResult(RESULT_OK, intent);
									}

									Create_ZhaoPinJianLi_Activity.this.finish();
								} else {// 如果是草稿
									goFinish();
								}
							}

							// Entity type 3 is saved with the first job's id and status only.
							// qiyexingzhi is passed twice. An empty "Jobs" array makes get(0)
							// throw, so this step and everything after it are skipped.
							SQLOperator.getInstance().insertOrUpdate(
									3,
									qiYeBean.getQiyeID(),
									qiYeBean.getQiyemingcheng(),
									avatar,
									qiYeBean.getQiyeguimo(),
									qiYeBean.getQiyexingzhi(),
									qiYeBean.getQiyexingzhi(),
									qiYeBean.getQiyedidian(),
									qiYeBean.getQiyejianjie(),
									resume_ids.get(0),
									zhiWeiBeans.get(0)
											.getZhaopinzhiwei(),
									dateTime, resume_sxj.get(0),
									resume_td.get(0));

							// == 显示通知 ==//
							for (int i = 0; i < resume_ids.size(); i++) {
								MyNotification.getInstance().showNotify(
										Create_ZhaoPinJianLi_Activity.this,
										"系统消息：企业招聘发布成功",
										Integer.parseInt(resume_ids.get(i)), 2);
							}
							MessageSorketManager.getInstance().sendNewM(
									H_Util.getUserId());
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					@Override
					public void failed(String response) {
						ToastHelper.show("请求失败，请稍后再试...");
					}

					@Override
					public void finish() {
						stopProgressBar();
					}
				});
	}

}
