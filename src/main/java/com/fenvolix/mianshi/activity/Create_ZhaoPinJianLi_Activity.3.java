package com.fenvolix.mianshi.activity;

import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.core.event.AppEventReceiver;
import com.core.utils.ArrayHelper;
import com.core.utils.TextHelper;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.bean.QiYeBean;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.mianshi.beans.CreateAndEidtQiYeBean_B;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Create_ZhaoPinJianLi_Activity extends MyBaseFragmentActivity implements View.OnClickListener,
		AppEventReceiver {

	private TextView tv_xuanzeqiye, tv_qiyehangye, tv_qiyexingzhi, tv_qiyeguimo;
	private EditText et_qiyemingcheng, et_lianxiren,
			et_qiyeguanwang, et_qiyedidian_xx;

	private TextView et_xiangxididian;
	private TextView tv_qiyedidian, tv_qiyejianjie;

	private String select_name;

	private QiYeBean qiYeBean = new QiYeBean();

	private int recruitId;
	private int is_verify;
	private int epId;
	private ArrayList<String> ids_gongzuoyuqu;
	private ArrayList<String> id_zhaopinzhiwei;

	private String id_qiyehangye, id_qiyedidian;

	private CreateAndEidtQiYeBean_B createAndEidtQiYeBean_b;

	private ArrayList<String> origin_movis_list;
	private ArrayList<String> origin_img_list;
	private ArrayList<String> movis_show_list;
	private ArrayList<String> image_show_list;

	private String ex_qiyemingcheng, ex_lianxiren, ex_qiyedidian_xx,
			ex_lianxifangshi, ex_qiyedianhua, ex_qiyeQQ, ex_qiyeweixin,
			ex_qiyeguanwang, ex_qiyeyouxiang;

	private boolean isCaoGao;

	private boolean isQiYe;

	private String dAddress;
	private String workAddress;
	private boolean isSelectQy;

	/* 关于招聘职位的部分 界面 */
	private ArrayList<TextView> include_tv_zhaopinzhiwei;
	private ArrayList<TextView> include_tv_gongzidaiyu;
	private ArrayList<TextView> include_tv_qiyefuli;
	private ArrayList<TextView> include_tv_gongzuonianxian;
	private ArrayList<TextView> include_tv_xueli;
	private ArrayList<TextView> include_tv_xingbie;
	private ArrayList<TextView> include_tv_nianling;
	private ArrayList<EditText> include_et_zhaopinrenshu;
	private ArrayList<TextView> include_tv_gongzuoquyu;
	private ArrayList<EditText> include_et_xiangxididian;

	private JSONArray selectqy_XGPosition;
	private JSONArray selectqy_XGCompanyName;

	/**
	 * Loads the enterprise identified by epId and fills the form from it. It does nothing when
	 * epId is zero or negative. A flag of 1 skips checkEffective(); any other value runs it.
	 */
	private void getQiYeData(final int flagNeedCheckEffective) {
		if (epId > 0) {
			FenvoLixRequest.getInstance().getQiYeData(epId, new HttpBack() {

				@Override
				public void success(String response) {

					// Showing an enterprise record clears any recruitment or draft selection.
					// recruitId and the shared draft id go to -1, and isCaoGao is cleared, so the
					// screen acts as a fresh posting for this enterprise.
					recruitId = -1;
					isCaoGao = false;
					isQiYe = true;
					CaoGaoXiangListSelActivity.curSelectCaoGaoID = -1;
					createAndEidtQiYeBean_b = CreateAndEidtQiYeBean_B
							.newInstance(response);
					et_qiyemingcheng.setText(createAndEidtQiYeBean_b
							.getEnterprise_name());
					tv_xuanzeqiye.setText(createAndEidtQiYeBean_b
							.getEnterprise_name());
					tv_qiyehangye.setText(createAndEidtQiYeBean_b
							.getDataIndustry());
					tv_qiyexingzhi.setText(createAndEidtQiYeBean_b
							.getEnterprise_properties());
					tv_qiyeguimo.setText(createAndEidtQiYeBean_b
							.getEnterprise_scale());
					// An empty remark list and an empty first remark both give a blank profile.
					// Otherwise the first remark is shown as HTML.
					if (createAndEidtQiYeBean_b.getEpRemarkList().size() > 0) {
						if (createAndEidtQiYeBean_b.getEpRemarkList().get(0)
								.isEmpty()) {
							tv_qiyejianjie.setText("");
						} else {
							tv_qiyejianjie.setText(Html
									.fromHtml(createAndEidtQiYeBean_b
											.getEpRemarkList().get(0)));
						}

					} else {
						tv_qiyejianjie.setText("");
					}

					tv_qiyedidian.setText(createAndEidtQiYeBean_b
							.getEnterprise_address());
					id_qiyedidian = createAndEidtQiYeBean_b
							.getEnterprise_addressID();

					id_qiyehangye = createAndEidtQiYeBean_b
							.getDataIndustry_id();
					et_xiangxididian.setText(createAndEidtQiYeBean_b
							.getEnterprise_ads());
					et_qiyeguanwang.setText(createAndEidtQiYeBean_b
							.getEnterprise_website());
					et_lianxiren.setText(createAndEidtQiYeBean_b
							.getEnterprise_personName());
					et_qiyedidian_xx.setText(createAndEidtQiYeBean_b
							.getEnterprise_ads());

					setBottomShow();

					// These ex_ values keep the trimmed fields as they were loaded. They are a
					// baseline to compare against later input. Each getter must not return null
					// here, or trim() throws.
					ex_qiyemingcheng = createAndEidtQiYeBean_b
							.getEnterprise_name().trim()
							+ "";
					ex_lianxiren = createAndEidtQiYeBean_b
							.getEnterprise_personName().trim() + "";
					ex_qiyedidian_xx = createAndEidtQiYeBean_b
							.getEnterprise_ads().trim() + "";
					ex_lianxifangshi = createAndEidtQiYeBean_b
							.getEnterprise_personTel().trim() + "";
					ex_qiyedianhua = createAndEidtQiYeBean_b
							.getEnterprise_phone().trim() + "";
					ex_qiyeQQ = createAndEidtQiYeBean_b.getEnterprise_qq()
							.trim() + "";
					ex_qiyeweixin = createAndEidtQiYeBean_b
							.getEnterprise_webchat().trim() + "";
					ex_qiyeguanwang = createAndEidtQiYeBean_b
							.getEnterprise_website().trim() + "";
					ex_qiyeyouxiang = createAndEidtQiYeBean_b
							.getEnterprise_email().trim() + "";

					String avatar;

					// The first photo becomes the info bar avatar. A null or empty list gives a
					// null avatar.
					if (ArrayHelper.isNullOrEmpty(createAndEidtQiYeBean_b
							.getPhotoList())) {
						avatar = null;
					} else {

						avatar = createAndEidtQiYeBean_b.getPhotoList().get(0);
					}

					// If the verify flag cannot be parsed, is_verify falls back to -1.
					is_verify = TextHelper.toInteger(
							createAndEidtQiYeBean_b.getIs_verify(), -1);

					setInfoBarInfo(true,

					createAndEidtQiYeBean_b.getEnterprise_name(),

					createAndEidtQiYeBean_b.getDataIndustry(),

					createAndEidtQiYeBean_b.getEnterprise_properties(),

					createAndEidtQiYeBean_b.getEnterprise_scale(),

					avatar

					);

					qiYeBean.setQiyeID(createAndEidtQiYeBean_b.getEp_id());
					qiYeBean.setQiyehangye_id(createAndEidtQiYeBean_b
							.getDataIndustry_id());
					qiYeBean.setQiyedidian_id(createAndEidtQiYeBean_b
							.getEnterprise_addressID());

					// Every job-posting row is blanked, and both id lists are rebuilt with one
					// empty entry per row. This keeps the id lists index-aligned with the row
					// views.
					id_zhaopinzhiwei.clear();
					ids_gongzuoyuqu.clear();
					for (int i = 0; i < include_tv_zhaopinzhiwei.size(); i++) {

						include_tv_zhaopinzhiwei.get(i).setText("");// 招聘職位
						include_tv_gongzidaiyu.get(i).setText("");// 工資待遇
						include_tv_qiyefuli.get(i).setText("");// 企業福利
						include_tv_gongzuonianxian.get(i).setText("");// 工作年限
						include_tv_xueli.get(i).setText("");// 學歷
						include_tv_xingbie.get(i).setText("");// 性別

						include_tv_nianling.get(i).setText("");// 年齡

						include_et_zhaopinrenshu.get(i).setText("");// 招聘人數
						include_tv_gongzuoquyu.get(i).setText("");// 工作區域

						include_et_xiangxididian.get(i).setText("");// 詳細地點

						id_zhaopinzhiwei.add("");
						ids_gongzuoyuqu.add("");

					}
					// Only the first row gets the prefilled work area and detailed address.
					// workAddress and dAddress must not be null here.
					if (!workAddress.isEmpty()) {
						include_tv_gongzuoquyu.get(0).setText(workAddress);
					}
					if (!dAddress.isEmpty()) {
						include_et_xiangxididian.get(0).setText(dAddress);
					}

					// The media lists are cleared and redrawn empty before refilling, so no media
					// from an earlier record stays on screen.
					origin_movis_list.clear();
					origin_img_list.clear();
					movis_show_list.clear();
					image_show_list.clear();

					showMovs();
					showPics();

					ArrayList<String> DvList = new ArrayList<String>();

					// Each original URL is File_URL_ plus the stored name. The show list takes the
					// matching entry of the _T list at the same index. So each _T list must be at
					// least as long as its source list, or get(i) throws.
					for (int i = 0; i < createAndEidtQiYeBean_b.getDvList()
							.size(); i++) {

						origin_movis_list.add(Contentbean.File_URL_
								+ createAndEidtQiYeBean_b.getDvList().get(i));

						movis_show_list.add(createAndEidtQiYeBean_b
								.getDvList_T().get(i));

					}

					// Here the loop reads getPohotoList. The avatar above came from getPhotoList.
					for (int i = 0; i < createAndEidtQiYeBean_b
							.getPohotoList().size(); i++) {

						origin_img_list.add(Contentbean.File_URL_
								+ createAndEidtQiYeBean_b.getPohotoList()
										.get(i));

						image_show_list.add(createAndEidtQiYeBean_b
								.getPohotoList_T().get(i));

					}

					showPics();
					showMovs();

					getGeRenLiangDian(createAndEidtQiYeBean_b.getEpRemarkList());

					isSelectQy = true;
					// select_name stores the chosen enterprise name, trimmed, for later matching.
					select_name = et_qiyemingcheng.getText().toString().trim();

					if (flagNeedCheckEffective != 1) {
						checkEffective();
					}
					// The trimmed name is sent on to find related positions and company names.
					requestSelectQy(et_qiyemingcheng.getText().toString()
							.trim());
				}

				@Override
				public void finish() {

				}

				@Override
				public void failed(String response) {

				}

			});
		}
	}

	/**
	 * Fetches related positions ("list") and company names ("CompanyList") for qyName. If the JSON
	 * cannot be parsed, the previous arrays stay as they were, though one may already have been
	 * replaced.
	 */
	private void requestSelectQy(final String qyName) {
		FenvoLixRequest.getInstance().jianCeQYZPJL(qyName, new HttpBack() {
			@Override
			public void success(String response) {

				try {

					JSONObject object = new JSONObject(response);

					selectqy_XGPosition = object.getJSONArray("list");

					selectqy_XGCompanyName = object
							.getJSONArray("CompanyList");

				} catch (JSONException e) {

					e.printStackTrace();
				}

			}

			@Override
			public void finish() {

				// The progress bar stops in finish(), so it stops whether the request succeeded or
				// failed.
				stopProgressBar();
			}

			@Override
			public void failed(String response) {

			}

		});

	}

	private void goFinish() {

		finish();

	}

}
