package com.fenvolix.mianshi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.util.TypeSeletor_Record_qzzp;
import com.fenvolix.app.util.ZhuanYeSelector_Record;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.mianshi.activity.QuanZhi_XiaoXi_Activity;
import com.fenvolix.mianshi.activity.SearchZPActivity;
import com.fenvolix.mianshi.activity.ZhaoPinBaoMingActivity_B;
import com.fenvolix.mianshi.beans.MSFXBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.mianshi.view.PositionPopupWindow;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.MyNotification;
import com.fenvolix.tools.threadpool.ThreadPool;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZhaoPinFragment extends LazyBaseFragment implements
		View.OnClickListener, TypeSeletor_Record.OnDismissListener,
		TypeSeletor_FuLi.OnDismissListener, OnRefreshLoadMoreListener {

	@BindView(R.id.lv_forall)
	PullableListView lv_forall;
	public static boolean locationChanged = false;
	public static boolean isShanChu = false;
	private int sm_type;
	private ArrayList<QiuZhiListBean> zhaoPinBeans;
	private LV_ZhaoPin_Adapter lv_zhaoPin_adapter;
	private Map<String, Object> map = new HashMap<String, Object>();
	private QuYuInfo curQuYuInfo = null;
	private String key_quyu = "0";

	@OnClick(R.id.rl_sousuo)
	void goSearch() {
		// Popups and multi-select mode are closed before leaving, so the search screen is not
		// opened with them still active.
		if (isViewShow()) {
			dismissAll();
		}
		if (_moreMode) {
			onBack();
		}
		Intent intent = new Intent(getActivity(), SearchZPActivity.class);
		new Bundle();
		intent.putExtra("cur_type", type);
		intent.putExtra("curCityInfo", curQuYuInfo);
		startActivityForResult(intent, 10052);

		getActivity()
				.overridePendingTransition(R.anim.activity_translate_out_1,
						R.anim.tt_stay);
	}

	@Override
	public void onClick(View v) {
		// Drops repeated taps, so a quick double tap cannot toggle a popup open and straight shut
		// again.
		if (H_Util.isFastClick()) {
			return;
		}

		switch (v.getId()) {
			case R.id.rb_zuixin:
			case R.id.new_choice_layout:
				if (positionPopupWindow.isShow()) {
					newChoiceIv.setImageResource(R.drawable.bc_jiantou_down);
					positionPopupWindow.dismissWindow();
					resetColor(rb_zuixin);
					resetColor(newChoiceTv);

				} else {
					// Closes every other selector first, so only one popup is open at a time.
					// Paging is locked while it is open and unlocked again in onDismiss.
					dismissAll();
					positionPopupWindow.showWindow(handler,
							2593, map);
					getMianShiFragment().setPagerScrollable(false);
					setColor(rb_zuixin);
					setColor(newChoiceTv);
					newChoiceIv.setImageResource(R.drawable.bc_common_shang);
				}

				break;
			case R.id.rb_gongzi:
				if (type_gongzi.isShow()) {
					type_gongzi.dismiss();
					resetColor(rb_gongzi);
				} else {
					dismissAll();
					type_gongzi.showTypePopWindow();
					getMianShiFragment().setPagerScrollable(false);
					setColor(rb_gongzi);
				}
				break;
			case R.id.rb_zhiwei:
				if (selector_zhiwei.isShow()) {
					selector_zhiwei.dismiss();
					resetColor(rb_zhiwei);
				} else {
					dismissAll();
					selector_zhiwei.showPupupWindow(key_zhiwei);
					getMianShiFragment().setPagerScrollable(false);
					setColor(rb_zhiwei);
				}
				break;
			case R.id.rb_jingyan:
				if (type_jingyan.isShow()) {
					type_jingyan.dismiss();
					resetColor(rb_jingyan);
				} else {
					dismissAll();
					type_jingyan.showTypePopWindow();
					getMianShiFragment().setPagerScrollable(false);
					setColor(rb_jingyan);
				}
				break;
			case R.id.rb_xueli:
				if (type_xueli.isShow()) {
					type_xueli.dismiss();
					resetColor(rb_xueli);
				} else {
					dismissAll();
					type_xueli.showTypePopWindow();
					getMianShiFragment().setPagerScrollable(false);
					setColor(rb_xueli);
				}
				break;

			case R.id.rb_fuli:
				if (type_fuli.isShow()) {
					type_fuli.dismiss();
					resetColor(rb_fuli);
				} else {
					dismissAll();
					type_fuli.showTypePopWindow();
					getMianShiFragment().setPagerScrollable(false);
					setColor(rb_fuli);
				}
				break;
			case R.id.rb_nianling:
				if (type_nianling.isShow()) {
					type_nianling.dismiss();
					resetColor(rb_nianling);
				} else {
					dismissAll();
					type_nianling.showTypePopWindow();
					getMianShiFragment().setPagerScrollable(false);
					setColor(rb_nianling);
				}
				break;
			case R.id.rb_xinbie:
				if (type_xingbie.isShow()) {
					type_xingbie.dismiss();
					resetColor(rb_xinbie);
				} else {
					dismissAll();
					type_xingbie.showTypePopWindow();
					getMianShiFragment().setPagerScrollable(false);
					setColor(rb_xinbie);
				}
				break;
			case R.id.bt_yi:
				if (containList.size() == 0) {
					ToastHelper.show("请选择");
					break;
				}
				isNeedCancleMore = false;
				boolean isAllMySelf = true;
				boolean haveMySelf = false;
				// Sorts the selection by owner. If all of it is the user's own, dialog 1 is shown;
				// if some of it is, dialog 2; only when none is does it go to the apply screen.
				for (MSFXBean item : containList) {
					if (H_Util.getUserId().equals(item.getUser_id())) {
						haveMySelf = true;
					} else {
						isAllMySelf = false;
					}
				}
				if (isAllMySelf) {
					initAlertDialog(1);
					noteNoQRSQDialog.setTitle("选择的招聘中，自己发布的招聘不能申请！");
					noteNoQRSQDialog.show();
				} else if (haveMySelf) {
					initAlertDialog(2);
					noteNoQRSQDialogOther.setTitle("选择的招聘中，自己发布的招聘不能申请！");
					noteNoQRSQDialogOther.show();
				} else {
					Intent intent = new Intent(getActivity(),
							ZhaoPinBaoMingActivity_B.class);
					intent.putExtra("job_id", getContainString());
					intent.putExtra("create_user_id", getContaitUserIDString());
					startActivityForResult(intent, 4678);
				}
				break;
			case R.id.bt_er:
				if (containList.size() == 0) {
					ToastHelper.show("请选择");
					break;
				}
				isNeedCancleMore = false;
				tmepContainList.clear();
				boolean isAllQuanXian = true;
				boolean isHaveQuanXin = false;
				// Records with gk_type > 0 are left out. tmepContainList keeps only the open ones,
				// so it must be cleared first or items from an earlier tap would carry over.
				for (MSFXBean item : containList) {
					if (item.getGk_type() > 0) {
						isHaveQuanXin = true;
					} else {
						isAllQuanXian = false;
						tmepContainList.add(item);
					}
				}
				if (isAllQuanXian) {
					initAlertDialog(3);
					shoucangDialog_0.setTitle("设置了权限的招聘无法收藏");
					shoucangDialog_0.show();
				} else if (isHaveQuanXin) {
					initAlertDialog(4);
					shoucangDialog_1.setTitle("设置了权限的招聘无法收藏");
					shoucangDialog_1.show();
				} else {
					// A single item goes through the single-record path. Its position is used as
					// an index into zhaoPinBeans, so it must still match the current list.
					if (tmepContainList.size() == 1) {
						H_Util.gotoShouCang(getActivity(),
								H_FX_SC_Util
										.getGZQSC_ZP_Single_XYZP(zhaoPinBeans
												.get(tmepContainList.get(0).getPosition())));
						break;
					}
					CTools.gotoShouCang(getActivity(), CTools.getGZQSC_ZP(tmepContainList,type),38722);// 都不匹配才收藏
				}
				break;
			case R.id.bt_san:
				if (containList.size() == 0) {
					ToastHelper.show("请选择");
					break;
				}
				tmepContainList.clear();
				boolean isfAllQuanXian = true;
				boolean isfHaveQuanXin = false;
				// Same split as 收藏. Sharing only goes ahead when no selected record has gk_type >
				// 0.
				for (MSFXBean item : containList) {
					if (item.getGk_type() > 0) {
						isfHaveQuanXin = true;
					} else {
						isfAllQuanXian = false;
						tmepContainList.add(item);
					}
				}
				if (isfAllQuanXian) {
					initAlertDialog(5);
					fenxiangDialog_0.setTitle("设置了权限的招聘无法分享");
					fenxiangDialog_0.show();
				} else if (isfHaveQuanXin) {
					initAlertDialog(6);
					fenxiangDialog_1.setTitle("设置了权限的招聘无法分享");
					fenxiangDialog_1.show();
				} else {
					myFenXiang();
				}
				break;
			case R.id.rl_sousuo:
				goSearch();
				break;
			case R.id.rl_xiaoxi:
				Intent intent1 = new Intent(getActivity(),
						QuanZhi_XiaoXi_Activity.class);
				intent1.putExtra("type", type);
				startActivityForResult(intent1, 10330);

				break;
		}
	}

	MyAlertDialog shoucangDialog_0;
	MyAlertDialog shoucangDialog_1;
	MyAlertDialog fenxiangDialog_0;
	MyAlertDialog fenxiangDialog_1;
	MyAlertDialog noteNoQRSQDialog;
	MyAlertDialog noteNoQRSQDialogOther;

	/**
	 * Runs the delete request on the thread pool rather than the calling thread.
	 */
	private void sendShanChu(final String resume_id, final int position) {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				sendShanChuThread(resume_id, position);

			}
		});

	}

	private void sendShanChuThread(final String resume_id, final int position) {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL
				+ "personal_info.ashx");
		params.addBodyParameter("action", "DelRecruit");
		params.addBodyParameter("recruit_id", "" + resume_id);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.post_xutils(params, new ResponseListener() {

			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					ToastHelper.show("" + jsonObject.optString("info"));
					H_Util.set_is_ms_onresume_refresh();
					// position must still point at the deleted item. A list that has changed since
					// the tap would remove a different row.
					zhaoPinBeans.remove(position);
					lv_zhaoPin_adapter.notifyDataSetChanged();
					isShanChu = true;
					SQLOperator.getInstance().insertOrUpdate(7, resume_id);
					getNavigationActivity().getNewMessage();
					getActivity().sendBroadcast(
							new Intent("com.fenvolix.broadcast.ACTION_RESTREFRESH_QIUZHI"));
					// The notification id is the numeric resume id. A non-numeric id throws here,
					// after the item has already been removed, and the catch then shows the
					// network toast.
					MyNotification.getInstance().cancleNotify(getActivity(),
							Integer.parseInt(resume_id), type - 2);
					MessageSorketManager.getInstance().sendNewM(
							H_Util.getUserId());
				} catch (Exception e) {
					e.printStackTrace();
					ToastHelper.show("网络不给力，请稍候重试");
				}

			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onFail(String response) {
				ToastHelper.show("网络不给力，请稍候重试");
			}
		});
	}

	private QuYuSelector_New selector_quyu;
	private String key_zhiwei_1 = "0";
	private String key_zhiwei = "0";

	/** 回到顶部并刷新列表。 */
	public void toRefreshData() {

		// The 200 ms delay lets pending UI work finish before the list jumps to the top and
		// refreshes.
		locationChanged = true;
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				lv_forall.setSelection(0);
				toRestRefreshData();

			}
		}, 200);

	}

	/** 恢复默认筛选并刷新列表。 */
	public void toRestRefreshData() {
		// Filters are reset before the request, so the reload uses default conditions.
		this.setToMoRen();
		requestRecommendPosition(true);
		// Logged-in users trigger a network refresh; others load local data for the current type.
		if (H_Util.isLogin()) {
			setAutoReFreshNoArrow();
		} else {
			getLoacalDataStart(type, false);
		}
	}

	@Override
	public void onDismiss() {
		// Re-enables pager swiping that was disabled while a selector was open.
		getMianShiFragment().setPagerScrollable(true);
		resetAllColor();
	}

	@Override
	public void onDismiss_1() {
		getMianShiFragment().setPagerScrollable(true);
		resetAllColor();

	}

	/**
	 * Closes any selector touched outside of, then hands the event to the activity.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		selector_zhiwei.dismissOutSide();
		selector_quyu.dismissOutSide();
		type_zuixin.dismissOutSide();
		type_gongzi.dismissOutSide();
		type_jingyan.dismissOutSide();
		type_xueli.dismissOutSide();
		type_fuli.dismissOutSide();
		type_nianling.dismissOutSide();
		type_xingbie.dismissOutSide();
		return getActivity().onTouchEvent(event);
	}

	private PositionPopupWindow positionPopupWindow;
	private TypeSeletor_Record type_gongzi;
	private TypeSeletor_Record type_jingyan;
	private TypeSeletor_Record type_xueli;
	private TypeSeletor_FuLi type_fuli;
	private TypeSeletor_Record type_nianling;
	private TypeSeletor_Record type_xingbie;
	private ImageView newChoiceIv;
	private TextView newChoiceTv;
	private RadioButton rb_fuli;
	private RadioButton rb_gongzi;
	private RadioButton rb_jingyan;
	private RadioButton rb_nianling;
	private RadioButton rb_xinbie;
	private RadioButton rb_xueli;
	private RadioButton rb_zhiwei;
	private RadioButton rb_zuixin;
	private ZhuanYeSelector_Record selector_zhiwei;
	private TypeSeletor_Record_qzzp type_zuixin;
	private int type;
	private String key_xingbie = "";
	private String key_gongzi = "";
	private String key_jingyan = "";
	private String key_fuli = "";
	private String key_nianling = "";
	private String key_xueli = "";

	/**
	 * Decides whether one 求职 record passes the current filters. Each check is skipped when its key
	 * holds its own "no limit" value ("0", "1" or "不限"), and any single failing check hides the
	 * record. If ResumeJson does not parse, the exception is swallowed and the record is shown.
	 */
	public boolean isShowCurQiuZhiList(JSONObject object) {
		boolean isCanShow = true;
		try {
			String jsonInfo = object.optString("ResumeJson");
			JSONObject jsonObject = new JSONObject(jsonInfo);
			jsonObject.optString("Hope_addressID");
			jsonObject.optString("Hope_address");
			String positionID = jsonObject.optString("Hope_PositionNo");
			String gongzi = jsonObject.optString("nowSalary");
			String jingyan = jsonObject.optString("WorkTime");
			String xueli = jsonObject.optString("education");
			String sex = jsonObject.optString("sex");
			String fuli = jsonObject.optString("Hope_welfare");
			String nianling = jsonObject.optString("birthday");
			jsonObject.optString("all_area_id");

			if (!key_zhiwei.equals("0")) {
				if (!positionID.equals(key_zhiwei_1)) {
					isCanShow = false;
				}
			}
			if (!key_gongzi.equals("0")) {
				if (!getCompare1(gongzi, R.array.qiwangxinzi).equals(key_gongzi)) {
					isCanShow = false;
				}
			}
			if (!key_jingyan.equals("1")) {
				if (!getCompare(jingyan, R.array.nianxian).equals(key_jingyan)) {
					isCanShow = false;
				}
			}
			if (!key_xueli.equals("不限")) {
				if (!xueli.equals(key_xueli)) {
					isCanShow = false;
				}
			}
			if (!key_xingbie.equals("1")) {
				if (!getCompare(sex, R.array.xingbie).equals(key_xingbie)) {
					isCanShow = false;
				}
			}
			if (!key_fuli.equals("1")) {
				if (!fuli
						.contains(getString(Integer.parseInt(key_fuli),
								R.array.xingbie))) {
					isCanShow = false;
				}
			}
			int age = CTools.GetAge(nianling);
			getCompare(key_nianling, R.array.nianling);
			if (!key_nianling.equals("不限")) {
				// 年龄段序号：16-20为2，21-25为3，26-30为4，31-40为5，40以上为6，其余为1
				int x = 1;
				if (age <= 20 && age >= 16) {
					x = 2;
				} else if (age <= 25 && age >= 21) {
					x = 3;
				} else if (age <= 30 && age >= 26) {
					x = 4;
				} else if (age <= 40 && age >= 31) {
					x = 5;
				} else if (age > 40) {
					x = 6;
				}
				String nlIndex = getCompare(key_nianling, R.array.nianling);
				if (!nlIndex.equals(x + "")) {
					isCanShow = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isCanShow;
	}

	/**
	 * Returns one flag per entry of ResumeJson.JobList, in array order, so callers can index it
	 * like the job array. If parsing fails part way, the flags gathered so far are returned, which
	 * may be an empty list.
	 */
	public List<Boolean> isShowCurZhaoPinList(JSONObject object) {
		List<Boolean> isShow = new ArrayList<Boolean>();
		try {
			String jsonInfo = object.optString("ResumeJson");
			JSONObject jsonObject_0 = new JSONObject(jsonInfo);
			JSONArray jsonArray = jsonObject_0.getJSONArray("JobList");
			for (int i = 0; i < jsonArray.length(); i++) {
				boolean isCanShow = true;
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				jsonObject.optString("workAddressID");
				jsonObject.optString("workAddress");
				String positionID = jsonObject.optString("jobPositonID");
				String gongzi = jsonObject.optString("salary");
				String jingyan = jsonObject.optString("workTime");
				String xueli = jsonObject.optString("education");
				String sex = jsonObject.optString("sex");
				String fuli = jsonObject.optString("epRange");
				String nianling = jsonObject.optString("age");
				jsonObject.optString("all_area_id");

				if (!key_zhiwei.equals("0")) {
					if (!positionID.equals(key_zhiwei_1)) {
						isCanShow = false;
					}
				}
				if (!key_gongzi.equals("0")) {
					if (!getCompare1(gongzi, R.array.qiwangxinzi).equals(
							key_gongzi)) {
						isCanShow = false;
					}
				}
				if (!key_jingyan.equals("1")) {
					if (!getCompare(jingyan, R.array.nianxian).equals(
							key_jingyan)) {
						isCanShow = false;
					}
				}
				if (!key_xueli.equals("不限")) {
					if (!xueli.equals(key_xueli)) {
						isCanShow = false;
					}
				}
				if (!key_xingbie.equals("1")) {
					if (!getCompare(sex, R.array.xingbie)
							.equals(key_xingbie)) {
						isCanShow = false;
					}
				}
				if (!key_fuli.equals("1")) {
					if (!fuli.contains(getString(Integer.parseInt(key_fuli),
							R.array.xingbie))) {
						isCanShow = false;
					}
				}
				// Unlike the 求职 check, no age is computed here. The record's "age" text, trimmed,
				// must be a prefix of the selected key.
				if (!key_nianling.equals("不限")) {
					if (!key_nianling.startsWith(nianling.trim())) {
						isCanShow = false;
					}
				}

				isShow.add(isCanShow);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isShow;
	}

	// 默认的区域ID
	private String moren_areaID;
	private ArrayList<MSFXBean> containList;
	private ArrayList<MSFXBean> tmepContainList;
	private boolean _moreMode;
	boolean isNeedCancleMore;
	private Handler handler;

	/** 当前筛选条件是否全部为默认值 */
	public boolean isMoRenData() {
		// Every filter must sit at its default for this to be true: sm_type is 1, the area equals
		// moren_areaID, both position keys are "0", and the other six keys are empty strings.
		// moren_areaID must be set before this is called, since it is dereferenced.
		return 1 == sm_type && moren_areaID.equals(key_quyu)
				&& "0".equals(key_zhiwei_1) && "0".equals(key_zhiwei)
				&& "".equals(key_gongzi) && "".equals(key_jingyan)
				&& "".equals(key_xueli) && "".equals(key_fuli)
				&& "".equals(key_nianling) && "".equals(key_xingbie);
	}
}
