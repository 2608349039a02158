/*
 * Lets the user fill five text fields (et_xuexiaomingcheng plus four picker-driven TextViews) and
 * a text description kept in huoDongListBeans, then returns them to the caller as setResult
 * extras. The screen switches between an edit form (sv_bianji) and a read-only preview
 * (ll_yl_yulan). onCreate loads existing values from the launching Intent when "position" is above
 * -1, and initView builds the helpers and picks the starting mode. mHandler receives every message
 * from the pickers, the selectors and TuWenUtils_H. Each field change ends in changeHaveData, and
 * on back the ex_* baselines, curhuodongWenzi and the isEdit flag decide whether the user must
 * confirm leaving.
 */
package com.fenvolix.mianshi.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry_H;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.TuWenUtils_H;
import com.fenvolix.app.util.TypeSeletor;
import com.fenvolix.app.util.ZhuanYeSelector;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.app.view.TitlePopWindow_B;
import com.fenvolix.app.wheelview.DateAndTimePicker_H;
import com.fenvolix.faxian.activity.TextEditActivity;
import com.fenvolix.faxian.bean.HuoDongListBean;
import com.fenvolix.tools.other.CTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The lint suppression covers the SimpleDateFormat built without a Locale in getSysTime.
 */
@SuppressLint("SimpleDateFormat")
public class CreateJiaoYuJingLiActivity extends MyBaseActivity {

	/**
	 * Owns the description editor and its preview adapters, and turns handler messages 2-10 and 19
	 * and the matching activity results into list edits.
	 */
	private TuWenUtils_H tuWenUtils_h;
	/**
	 * Two-choice popup: the first choice returns the current values as extras, and the second
	 * returns RESULT_OK with no data.
	 */
	private TitlePopWindow_B titlePopWindow_b;
	/**
	 * Picker over R.array.xuewei; the chosen String comes back through mHandler as MSG_XUEWEI.
	 */
	private TypeSeletor type_xuewei;

	/**
	 * Popup selector that posts MSG_LEIBIE; several handlers treat a true dismissOutSide() as
	 * having used up the current back press or click.
	 */
	private ZhuanYeSelector zhuanYeSelector;

	private EditText et_xuexiaomingcheng;
	private TextView tv_ruxueshijian, tv_biyeshijian,
         tv_zhuanyeleibie, tv_xuelixuewei;
	/**
	 * Starts empty for a new record and is replaced by the Intent extra when editing; only element
	 * 0 is read, and its getWenzi() text is shown as the description.
	 */
	private ArrayList<HuoDongListBean> huoDongListBeans = new ArrayList<>();
	/**
	 * Set only from the MSG_LEIBIE Industry_H id, and sent back only by bt_queding, not by the
	 * popup's first choice.
	 */
	private String major_id = "0";
	TextView tv_create;
	/**
	 * Built once by initQuitDialog during onCreate.
	 */
	private AlertDialog quitDialog;
	private LinearLayout ll_qiyemingcheng_tieshi;
	private LinearLayout ll_yl_yulan;
	private ScrollView sv_bianji, sv_yulan;

	/**
	 * Replaced with a new picker on each click of a time row, so the message code (MSG_RXSJ or
	 * MSG_BYSJ) always matches the row that was tapped.
	 */
	private DateAndTimePicker_H time_select;

	/**
	 * Request code for TextEditActivity; it must not collide with the codes 6, 7, 9 and 10 that
	 * onActivityResult routes to tuWenUtils_h.
	 */
	private static final int FOR_RESULT_GONGZUOJINGLI = 1412;

	/**
	 * Handler message codes; they must stay clear of the TuWenUtils_H codes 2-10 and 19 and of the
	 * scroll code 4660 used in mHandler.
	 */
	public static final int MSG_RXSJ = 20;
	public static final int MSG_BYSJ = 21;
	public static final int MSG_LEIBIE = 22;
	public static final int MSG_XUEWEI = 23;

	  /**
	   * Visible while there is no description text, and hidden once a non-blank description is
	   * loaded or returned.
	   */
	  private ImageView addIcon;
	  private TextView tv2gongzuojingli;

	private MyListView mlv_bianji, mlv_yl_tuwen;

	/**
	 * -1 means a new record; any larger value is the caller's index, which also switches onCreate
	 * into loading the Intent values and is echoed back as "position".
	 */
	private int setResult_Position = -1;
	/**
	 * Values as loaded from the Intent; isEdit compares the current trimmed text against them, so
	 * they stay "" for a new record and any typed input counts as a change.
	 */
	private String ex_ruxueshijian = "", ex_biyeshijian = "", ex_zhuanyeleibie = "",
			ex_xuelixuewei = "";
	private String ex_xuexiaomingcheng = "";

	/**
	 * showType tracks which of the two layouts is on screen, and the rl_wancheng click toggles
	 * between them.
	 */
	private final int SHOW_TYPE_YULAN = 0;
	private final int SHOW_TYPE_BIANJI = 1;
	private int showType = SHOW_TYPE_BIANJI;

	/**
	 * When true, H_Util.resetFcontext() runs on the back and discard exits, but not on the
	 * bt_queding or save exits.
	 */
	private boolean isf=false;

	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.create_jiaoyujingli_activity);

		// Read first because it decides whether the rest of the Intent is parsed.
		setResult_Position = getIntent().getExtras().getInt("position", -1);
		isf=getIntent().getExtras().getBoolean("isf",false);

		et_xuexiaomingcheng = (EditText) findViewById(R.id.et_xuexiaomingcheng);
		tv_ruxueshijian = (TextView) findViewById(R.id.tv_ruxueshijian);
		tv_biyeshijian = (TextView) findViewById(R.id.tv_biyeshijian);
		tv_zhuanyeleibie = (TextView) findViewById(R.id.tv_zhuanyeleibie);
		tv_xuelixuewei = (TextView) findViewById(R.id.tv_xuelixuewei);
		ll_qiyemingcheng_tieshi = (LinearLayout) findViewById(R.id.ll_qiyemingcheng_tishi);
		ll_yl_yulan = (LinearLayout) findViewById(R.id.ll_yl_yulan);
		sv_bianji = (ScrollView) findViewById(R.id.sv_bianji);
		sv_yulan = (ScrollView) findViewById(R.id.sv_yulan);

		// 专业描述的提示
		addIcon = (ImageView) findViewById(R.id.djkdfdfd);
		tv2gongzuojingli = (TextView) findViewById(R.id.tv2gongzuojingli);

		tv2gongzuojingli.setVisibility(View.VISIBLE);
		addIcon.setVisibility(View.VISIBLE);

		// Each value is assigned to its ex_* baseline inside the setText call, so the baseline and
		// the shown text start out equal.
		if (setResult_Position > -1) {
			huoDongListBeans = (ArrayList<HuoDongListBean>) getIntent()
					.getExtras().getSerializable("huoDongListBeans");
			if (huoDongListBeans != null && huoDongListBeans.size() > 0) {
				tv2gongzuojingli.setVisibility(View.VISIBLE);
				addIcon.setVisibility(View.GONE);
				((TextView) findViewById(R.id.tv_gongzuojingli))
						.setText(huoDongListBeans.get(0).getWenzi().trim());
				// Baseline for the description, compared in isEdit and refreshed when the
				// description editor is opened.
				curhuodongWenzi=huoDongListBeans.get(0).getWenzi();
			}
			et_xuexiaomingcheng.setText(ex_xuexiaomingcheng = ""
					+ getIntent().getExtras().getString("xuexiaomingcheng", ""));
			tv_ruxueshijian.setText(ex_ruxueshijian = ""
					+ getIntent().getExtras().getString("ruxueshijian", ""));
			tv_biyeshijian.setText(ex_biyeshijian = ""
					+ getIntent().getExtras().getString("biyeshijian", ""));
			tv_zhuanyeleibie.setText(ex_zhuanyeleibie = ""
					+ getIntent().getExtras().getString("zhuanyeleibie", ""));
			tv_xuelixuewei.setText(ex_xuelixuewei = ""
					+ getIntent().getExtras().getString("xuelixuewei", ""));
			major_id = getIntent().getExtras().getString("major_id", "0");

			// Preview rows for empty loaded values are hidden up front, because initView may open
			// straight into preview mode.
			if (et_xuexiaomingcheng.getText().toString().isEmpty()) {
				findViewById(R.id.ll_jiaoyumingcheng).setVisibility(View.GONE);
			}
			if (tv_ruxueshijian.getText().toString().isEmpty()) {
				findViewById(R.id.ll_ruxueshijian).setVisibility(View.GONE);
			}
			if (tv_biyeshijian.getText().toString().isEmpty()) {
				findViewById(R.id.ll_biyeshijian).setVisibility(View.GONE);
			}
			if (tv_zhuanyeleibie.getText().toString().isEmpty()) {
				findViewById(R.id.ll_zhuanyeleibie).setVisibility(View.GONE);
			}
			if (tv_xuelixuewei.getText().toString().isEmpty()) {
				findViewById(R.id.ll_xuelixuewei).setVisibility(View.GONE);
			}
			if (huoDongListBeans.size() <= 0) {
				findViewById(R.id.mlv_yl_tuwen).setVisibility(View.GONE);
			}

		}
		// Must run before changeHaveData, which reads tv_create and tuWenUtils_h, both assigned
		// inside initView.
		initView();

		changeHaveData();

		// Added after the loaded values were set, so filling the form in onCreate does not fire
		// the watcher.
		initShurWather();


		initQuitDialog();
	}

	/**
	 * Only the preview branch shows rl_queding; initView hides it again for a record opened with
	 * data, so the confirm bar appears only after the user has gone through edit mode once.
	 */
	private void setShowType(int type) {
		if (type == SHOW_TYPE_BIANJI) {
			sv_bianji.setVisibility(View.VISIBLE);
			ll_yl_yulan.setVisibility(View.GONE);
			((TextView) findViewById(R.id.tv_create)).setText("完成");
			this.showType = SHOW_TYPE_BIANJI;
		} else if (type == SHOW_TYPE_YULAN) {
			findViewById(R.id.rl_queding).setVisibility(View.VISIBLE);
			sv_bianji.setVisibility(View.GONE);
			ll_yl_yulan.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_create)).setText("编辑");
			this.showType = SHOW_TYPE_YULAN;
		}
	}

	/**
	 * Builds the selectors, the popup and the description helper, then opens in edit mode when
	 * every field and the list are empty, otherwise in preview mode with the preview rows filled.
	 */
	private void initView() {

		zhuanYeSelector = new ZhuanYeSelector(this, mHandler, 36, 0, null);
		
		titlePopWindow_b = new TitlePopWindow_B(this,
				new TitlePopWindow_B.PopClick() {

					@Override
					public void firstClick() {
						Intent forResult = new Intent();
						forResult.putExtra("huoDongListBeans",
								tuWenUtils_h.getHuoDongListBeans());
						forResult.putExtra("xuexiaomingcheng",et_xuexiaomingcheng.getText().toString().trim());
						forResult.putExtra("ruxueshijian",tv_ruxueshijian.getText().toString().trim());
						forResult.putExtra("biyeshijian",tv_biyeshijian.getText().toString().trim());
						forResult.putExtra("zhuanyeleibie",tv_zhuanyeleibie.getText().toString().trim());
						forResult.putExtra("xuelixuewei",tv_xuelixuewei.getText().toString().trim());
						forResult.putExtra("position", setResult_Position);
						setResult(RESULT_OK, forResult);
						goFinish();
					}

					@Override
					public void secondClick() {
						setResult(RESULT_OK, null);
						if (isf){
							H_Util.resetFcontext();
						}
						goFinish();
					}
				});
		titlePopWindow_b.initTitleWindow("保存", "不保存");

		type_xuewei = new TypeSeletor(this, getResources().getStringArray(
				R.array.xuewei), mHandler, MSG_XUEWEI, 36);

		mlv_bianji = (MyListView) findViewById(R.id.mlv_bianji);
		mlv_yl_tuwen = (MyListView) findViewById(R.id.mlv_yl_tuwen);

		// tuWenUtils_h receives huoDongListBeans plus the editor views, and its adapters drive
		// both mlv_bianji and mlv_yl_tuwen.
		tuWenUtils_h = new TuWenUtils_H(this, mHandler, huoDongListBeans,
				mlv_bianji,
				((RelativeLayout) findViewById(R.id.rl_huodongxiangqing)),
				findViewById(R.id.view_shang),
				(LinearLayout) findViewById(R.id.ll_tupianwenzi),
				(ImageView) findViewById(R.id.iv_tianjia));

		mlv_bianji.setAdapter(tuWenUtils_h.getEditAdapter());

		if (isEmpty(et_xuexiaomingcheng) && isEmpty(tv_ruxueshijian)
				&& isEmpty(tv_biyeshijian) && isEmpty(tv_zhuanyeleibie)
				&& isEmpty(tv_xuelixuewei) && huoDongListBeans.size() <= 0) {

			setShowType(SHOW_TYPE_BIANJI);

		} else {

			setShowType(SHOW_TYPE_YULAN);

			// The record already exists here, so the confirm bar shown by setShowType is removed
			// until the user edits.
			findViewById(R.id.rl_queding).setVisibility(View.GONE);

			((TextView) findViewById(R.id.tv_yl_xuexiaomingcheng)).setText(et_xuexiaomingcheng
					.getText().toString().trim());
			((TextView) findViewById(R.id.tv_yl_ruxueshijian))
					.setText(tv_ruxueshijian.getText().toString().trim());
			((TextView) findViewById(R.id.tv_yl_biyeshijian))
					.setText(tv_biyeshijian.getText().toString().trim());
			((TextView) findViewById(R.id.tv_yl_zhuanyeleibie))
					.setText(tv_zhuanyeleibie.getText().toString().trim());
			((TextView) findViewById(R.id.tv_yl_xuelixuewei))
					.setText(tv_xuelixuewei.getText().toString().trim());

			tuWenUtils_h.setAddText("专业描述 :");
			mlv_yl_tuwen.setAdapter(tuWenUtils_h.getYuLanAdapter_1());
			// Delayed so the preview list can lay out before case 4660 scrolls sv_yulan back to
			// the top.
			mHandler.sendEmptyMessageDelayed(4660, 500);
		}

		// Assigned last; changeHaveData cannot run before this point.
		tv_create = (TextView) findViewById(R.id.tv_create);

	}

	/**
	 * Both overloads treat whitespace-only text as empty; et_xuexiaomingcheng resolves to the
	 * EditText overload.
	 */
	private boolean isEmpty(TextView textView) {
		return textView.getText().toString().trim().isEmpty();
	}

	private boolean isEmpty(EditText editText) {
		return editText.getText().toString().trim().isEmpty();
	}

	/**
	 * Returns the current local time as a yyyyMMddHHmm number, so the 12 digits sort in time
	 * order; MSG_RXSJ compares it directly with a CTools.getLongTime value.
	 */
	private long getSysTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return Long.parseLong(formatter.format(curDate));
	}

	/**
	 * Single dispatcher for messages from the pickers, the selectors and TuWenUtils_H, all handled
	 * on the thread that created the activity.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 2-10、19 为图文编辑发来的消息
			case 19:
				// Lets tuWenUtils_h apply the change first, so that changeHaveData reads the
				// updated list.
				tuWenUtils_h.setMsgNotify(msg.arg1);
				changeHaveData();
				break;
			// Posted with a 500 ms delay after the preview is filled.
			case 4660:
				sv_yulan.scrollTo(0, 0);
				break;
			case 2:
				tuWenUtils_h.setMsg_Bottom_Show(msg.arg1);
				break;
			case 4:
				tuWenUtils_h.setMsg_Bottom_Move(msg.arg1, msg.arg2);
				break;
			case 3:
				tuWenUtils_h.setMsg_Bottom_Not_Show(msg.arg1, msg.arg2);
				break;
			case 8:
				tuWenUtils_h.setMsg_Bottom_Clear_Anim();
				break;
			case 9:
				// Each description-edit action marks the record as edited before tuWenUtils_h
				// starts it, so isEdit stays true even if the text ends up unchanged; the same
				// numbers come back as request codes in onActivityResult.
				setEdit();
				tuWenUtils_h.setMsg_Bottom_Add_Pics(msg.arg1,
						CreateJiaoYuJingLiActivity.this);
				break;
			case 10:
				setEdit();
				tuWenUtils_h.setMsg_Bottom_Add_Text(msg.arg1,
						CreateJiaoYuJingLiActivity.this);
				break;
			case 6:
				setEdit();
				tuWenUtils_h.setMsg_Bottom_Select_Pic(msg.arg1,
						CreateJiaoYuJingLiActivity.this);
				break;
			case 7:
				setEdit();
				tuWenUtils_h.setMsg_Bottom_Edit_Text(msg.arg1,
						CreateJiaoYuJingLiActivity.this);
				break;
			// Only the second choice of the delete prompt counts as an edit; the first choice
			// changes nothing.
			case 5:
				tuWenUtils_h.setMsg_Bottom_Detete(msg.arg1,
						new TuWenUtils_H.ShanChuClick() {
							@Override
							public void firstClick() {

							}

							@Override
							public void secondClick() {
								setEdit();
								changeHaveData();
							}
						});
				break;
			case MSG_LEIBIE:


				// msg.obj must be an Industry_H: its name is shown and its id becomes major_id.
				Industry_H industry_binatang = (Industry_H) msg.obj;
				String id_binatang = industry_binatang.getId();
				String text = industry_binatang.getIndustryName();
				tv_zhuanyeleibie.setText(text);
				major_id = id_binatang;
				LogHelper.i(text + "  " + id_binatang);
				changeHaveData();
				break;
			case MSG_BYSJ:
				// With no start time set, any end time is accepted; otherwise the end must be
				// strictly later, so an end equal to tv_ruxueshijian is rejected and the old value
				// stays.
				if (tv_ruxueshijian.getText().toString().isEmpty()) {
					String bysj = (String) msg.obj;
					tv_biyeshijian.setText(bysj);
				} else {
					String bysj = (String) msg.obj;
					long bjL = CTools.getLongTime(bysj);
					long rjL = CTools.getLongTime(tv_ruxueshijian.getText()
							.toString());
					if (bjL > rjL) {
						tv_biyeshijian.setText(bysj);
					} else {
						ToastHelper.show("毕业时间必须晚于入学时间");
					}
				}
				changeHaveData();
				break;
			case MSG_RXSJ: {
				// With no end time, the start must be earlier than getSysTime(); otherwise it must
				// be strictly earlier than tv_biyeshijian. A rejected pick leaves the old text in
				// place.
				if (tv_biyeshijian.getText().toString().isEmpty()) {

					String rlsj = (String) msg.obj;
					long rjL = CTools.getLongTime(rlsj);
					long sysTime = getSysTime();
					if (rjL < sysTime) {
						tv_ruxueshijian.setText(rlsj);
					} else {
						ToastHelper.show("入学时间必须早于当前时间");
					}
				} else {
					String rlsj = (String) msg.obj;
					long rjL = CTools.getLongTime(rlsj);
					long sysTime = CTools.getLongTime(tv_biyeshijian.getText()
							.toString());
					if (rjL < sysTime) {
						tv_ruxueshijian.setText(rlsj);
					} else {
						ToastHelper.show("入学时间必须早于毕业时间");
					}
				}
				changeHaveData();
				break;
			}
			// msg.obj is taken as the String chosen from R.array.xuewei.
			case MSG_XUEWEI:
				tv_xuelixuewei.setText((String) msg.obj);
				changeHaveData();
				break;
			}

		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled editor changes nothing; changeHaveData is skipped as well.
		if (resultCode != RESULT_OK) {
			return;
		}
		// Codes 6, 7, 9 and 10 pair with the handler cases that started those editors, and each
		// result goes to the matching getMsg_ method.
		switch (requestCode) {
		case 9:
			tuWenUtils_h.getMsg_Bottom_Add_Pic(data);
			break;
		case 6:
			tuWenUtils_h.getMsg_Bottom_Select_Pic(data);
			break;
		case 7:
			tuWenUtils_h.getMsg_Bottom_Edit_Text(data);
			break;
		case 10:
			tuWenUtils_h.getMsg_Bottom_Add_Text(data);
			break;
		case FOR_RESULT_GONGZUOJINGLI:
			if (data!=null) {
				String str = data.getExtras().getString("str", "");
				if (!str.isEmpty()) {
					// A non-empty returned string replaces the whole list with one new element; an
					// empty string leaves the previous description as it was.
					HuoDongListBean bean = HuoDongListBean.createData(1, 1, 1,
							str, "");
					huoDongListBeans.clear();
					huoDongListBeans.add(bean);
					// Whitespace-only text such as "  " passes the isEmpty check above but is
					// blank after trim, so the add icon stays visible.
					if (huoDongListBeans.get(0).getWenzi().trim().isEmpty()){
						addIcon.setVisibility(View.VISIBLE);
						tv2gongzuojingli.setVisibility(View.VISIBLE);
						((TextView) findViewById(R.id.tv_gongzuojingli))
								.setText(huoDongListBeans.get(0).getWenzi().trim());
					}else {
						addIcon.setVisibility(View.GONE);
						tv2gongzuojingli.setVisibility(View.VISIBLE);
						((TextView) findViewById(R.id.tv_gongzuojingli))
								.setText(huoDongListBeans.get(0).getWenzi().trim());
					}

				}
			}

			break;

		}
		// Runs after every accepted result so that the tv_create color matches the new data.
		changeHaveData();
	}

	@Override
	public void onBackPressed() {
		onBack();
	}

	private void goFinish() {
		finish();
	}

	/**
	 * Set by description edits and never cleared, so after any such edit the isEdit() check stays
	 * true.
	 */
	private boolean isEdit = false;
	private String curhuodongWenzi="";
	private void setEdit() {
		this.isEdit = true;
	}

	/**
	 * Returns true on the first trimmed field that differs from its ex_* baseline, then checks the
	 * description against curhuodongWenzi, and otherwise falls back to the isEdit flag.
	 */
	private boolean isEdit() {
		if (!ex_xuexiaomingcheng.equals(et_xuexiaomingcheng.getText().toString().trim()))
			return true;
		if (!ex_ruxueshijian.equals(tv_ruxueshijian.getText().toString().trim()))
			return true;
		if (!ex_biyeshijian.equals(tv_biyeshijian.getText().toString().trim()))
			return true;
		if (!ex_zhuanyeleibie.equals(tv_zhuanyeleibie.getText().toString().trim()))
			return true;
		if (!ex_xuelixuewei.equals(tv_xuelixuewei.getText().toString().trim()))
			return true;
		if (huoDongListBeans!=null && huoDongListBeans.size()>0){
			String str=huoDongListBeans.get(0).getWenzi();
			if (!curhuodongWenzi.equals(str))
				return true;
		}
		return isEdit;
	}

	/**
	 * An open selector popup uses up the back press. An edited form that still holds data asks for
	 * confirmation, while an edited form that is now empty, or an unedited one, finishes with
	 * RESULT_OK and no data.
	 */
	private void onBack() {
		if (zhuanYeSelector.dismissOutSide()) {
			return;
		}
		if (isEdit()) {
			 if(changeHaveData()){
				 showDialog();
			 }else{
				 setResult(RESULT_OK, null);
				 if (isf){
					 H_Util.resetFcontext();
				 }
				 goFinish();
			 }
		} else {
			setResult(RESULT_OK, null);
			if (isf){
				H_Util.resetFcontext();
			}
			goFinish();
		}
	}

	/**
	 * Dispatches clicks by view id.
	 */
	public void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back: // 返回
			onBack();
			break;
		case R.id.rl_xuelixuewei: // 选择学历学位
			type_xuewei.showTypePopWindow();
			break;
		case R.id.rl_ruxueshijian: // 入学时间
			time_select = new DateAndTimePicker_H(this, mHandler, v, MSG_RXSJ,
					"入学时间", 1);
			time_select.showDataPicker();
			break;
		case R.id.rl_biyeshijian: // 毕业
			time_select = new DateAndTimePicker_H(this, mHandler, v, MSG_BYSJ,
					"毕业时间", 1);
			time_select.showDataPicker();
			break;
		case R.id.rl_zhuanyeleibie: // 专业类别
			zhuanYeSelector.showPupupWindow(4, MSG_LEIBIE);
			break;
		case R.id.rl_wancheng: // 完成
			// An open selector popup uses up this click.
			if (zhuanYeSelector.dismissOutSide()){
				break;
			}
			// In edit mode this validates the form and fills the preview; in preview mode it only
			// switches back to editing.
			if (showType == SHOW_TYPE_BIANJI){
			boolean isHavedata = false;

			// 判断学校名称
			String xuexiao = et_xuexiaomingcheng.getText().toString().trim();
			// A non-empty name shorter than 2 characters, or one that fails CTools.isFuHeShuRu,
			// shows ll_qiyemingcheng_tieshi and stays in edit mode, since the break leaves the
			// whole switch.
			if (!xuexiao.trim().isEmpty()) {
				if (xuexiao.length() < 2) {
					ll_qiyemingcheng_tieshi.setVisibility(View.VISIBLE);
					break;
				}
				if (!CTools
						.isFuHeShuRu(xuexiao, 1, 1, 1, 0, 0, 0)) {
					ll_qiyemingcheng_tieshi.setVisibility(View.VISIBLE);
					break;
				} else {
					ll_qiyemingcheng_tieshi.setVisibility(View.GONE);
				}
			}

			String biyeshijian = tv_biyeshijian.getText().toString().trim();
			String ruxueshijian = tv_ruxueshijian.getText().toString().trim();

			// An end time without a start time is refused before any preview row is changed.
			if (!biyeshijian.isEmpty() && ruxueshijian.isEmpty()) {
				ToastHelper.show("请选择入学时间!");
				break;
			}

			// Each non-empty value fills and shows its preview row and sets isHavedata; empty ones
			// hide their row.
			if (xuexiao.isEmpty()) {
				findViewById(R.id.ll_jiaoyumingcheng).setVisibility(
						View.GONE);
			} else {
				((TextView) findViewById(R.id.tv_yl_xuexiaomingcheng))
						.setText(xuexiao);
				findViewById(R.id.ll_jiaoyumingcheng).setVisibility(
						View.VISIBLE);
				isHavedata = true;
			}

			if (ruxueshijian.isEmpty()) {
				findViewById(R.id.ll_ruxueshijian).setVisibility(
						View.GONE);
			} else {
				((TextView) findViewById(R.id.tv_yl_ruxueshijian))
						.setText(ruxueshijian);
				findViewById(R.id.ll_ruxueshijian).setVisibility(
						View.VISIBLE);
				isHavedata = true;
			}


			if (biyeshijian.isEmpty()) {
				findViewById(R.id.ll_biyeshijian).setVisibility(
						View.GONE);
			} else {
				((TextView) findViewById(R.id.tv_yl_biyeshijian))
						.setText(biyeshijian);
				findViewById(R.id.ll_biyeshijian).setVisibility(
						View.VISIBLE);
				isHavedata = true;
			}


			String zhuanyeleibie = tv_zhuanyeleibie.getText().toString().trim();
			if (zhuanyeleibie.isEmpty()) {
				findViewById(R.id.ll_zhuanyeleibie).setVisibility(View.GONE);
			} else {
				((TextView) findViewById(R.id.tv_yl_zhuanyeleibie))
						.setText(zhuanyeleibie);
				findViewById(R.id.ll_zhuanyeleibie).setVisibility(View.VISIBLE);
				isHavedata = true;
			}

			String xuelixuewei = tv_xuelixuewei.getText().toString().trim();
			if (xuelixuewei.isEmpty()) {
				findViewById(R.id.ll_xuelixuewei).setVisibility(View.GONE);
			} else {
				((TextView) findViewById(R.id.tv_yl_xuelixuewei))
						.setText(xuelixuewei);
				findViewById(R.id.ll_xuelixuewei).setVisibility(View.VISIBLE);
				isHavedata = true;
			}

			// Only a non-blank first description counts as data here.
			if (tuWenUtils_h.getHuoDongListBeans().size() > 0
					&& !tuWenUtils_h.getHuoDongListBeans().get(0).getWenzi()
							.trim().isEmpty()) {

				mHandler.sendEmptyMessageDelayed(4660, 500);
				isHavedata = true;
			}

			// If every field is empty, the click does nothing visible and the form stays in edit
			// mode.
			if (isHavedata) {
				setShowType(SHOW_TYPE_YULAN);

				tuWenUtils_h.setAddText("专业描述 :");
				mlv_yl_tuwen.setAdapter(tuWenUtils_h.getYuLanAdapter());
				if (tuWenUtils_h.getYuLanAdapter().getCount() <= 0) {
					mlv_yl_tuwen.setVisibility(View.GONE);

				} else {
					mlv_yl_tuwen.setVisibility(View.VISIBLE);
					mHandler.sendEmptyMessageDelayed(4660, 500);
				}
			}
		} else if (showType == SHOW_TYPE_YULAN){
			// Going back to edit mode keeps all typed values.
			setShowType(SHOW_TYPE_BIANJI);
		}
			break;
		case R.id.bt_queding: // 确定
			// Any non-empty trimmed field or a non-empty list makes isty true; a list holding only
			// blank text still counts, unlike in changeHaveData. Without data the caller gets
			// RESULT_OK with no extras.
			Intent forResult = new Intent();
			boolean isty=false;
			if (tuWenUtils_h.getHuoDongListBeans().size()>0){
				isty=true;
			}
			if (!et_xuexiaomingcheng.getText().toString().trim().isEmpty()){
				isty=true;
			}
			if (!tv_ruxueshijian.getText().toString().trim().isEmpty()){
				isty=true;
			}
			if (!tv_biyeshijian.getText().toString().trim().isEmpty()){
				isty=true;
			}
			if (!tv_zhuanyeleibie.getText().toString().trim().isEmpty()){
				isty=true;
			}
			if (!tv_xuelixuewei.getText().toString().trim().isEmpty()){
				isty=true;
			}
			if (isty){
				forResult.putExtra("huoDongListBeans",
						tuWenUtils_h.getHuoDongListBeans());
				forResult.putExtra("xuexiaomingcheng",et_xuexiaomingcheng.getText().toString().trim());
				forResult.putExtra("ruxueshijian",tv_ruxueshijian.getText().toString().trim());
				forResult.putExtra("biyeshijian",tv_biyeshijian.getText().toString().trim());
				forResult.putExtra("zhuanyeleibie",tv_zhuanyeleibie.getText().toString().trim());
				forResult.putExtra("xuelixuewei",tv_xuelixuewei.getText().toString().trim());

				forResult.putExtra("position", setResult_Position);
				forResult.putExtra("major_id", major_id);
				setResult(RESULT_OK, forResult);
			}else{
				setResult(RESULT_OK, null);
			}
			// The toast and finish happen whether or not values were returned.
			ToastHelper.show("创建成功");
			goFinish();
			break;
		case R.id.bt_tupian: // 图片
			tuWenUtils_h.setBt_TuPian();
			break;
		case R.id.bt_wenzi: // 文字
			tuWenUtils_h.setBt_WenZi();
			break;
		case R.id.iv_tianjia:
			tuWenUtils_h.setIv_TianJia();
			break;

		case R.id.rl_gongzuojingli:
			Intent gongsijianjie = new Intent(CreateJiaoYuJingLiActivity.this,
					TextEditActivity.class);
			// The current description text is passed to the editor and also becomes the new
			// baseline for isEdit(); a description changed before this point sets the edit flag.
			if (huoDongListBeans!=null){
				if (huoDongListBeans.size()>0){
					gongsijianjie.putExtra("str", huoDongListBeans.get(0).getWenzi());
					if (!curhuodongWenzi.equals(huoDongListBeans.get(0).getWenzi()))
						setEdit();
					curhuodongWenzi=huoDongListBeans.get(0).getWenzi();
				} else {
					gongsijianjie.putExtra("str", "");
				}
			} else {
				gongsijianjie.putExtra("str", "");
			}
			gongsijianjie.putExtra("cur_title", "专业描述");
			// The text comes back in the "str" extra and is handled by the
			// FOR_RESULT_GONGZUOJINGLI branch of onActivityResult.
			startActivityForResult(gongsijianjie, FOR_RESULT_GONGZUOJINGLI);
			break;
		default:
			break;
		}
	}

	/**
	 * 点击输入框以外的区域时隐藏软键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only a press is checked, so the keyboard closes when a touch starts, and normal dispatch
		// still follows.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		// Reached when no view used the touch, and onTouchEvent then closes the selector popup.
		return onTouchEvent(ev);
	}

	/**
	 * Returns true only when the focused view is an EditText and the touch lies outside it; with
	 * left 100 and width 200, x values of 100 or 300 count as outside because the bounds checks
	 * are strict.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			// The bounds come from getLocationInWindow and are compared with the event's own
			// coordinates.
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * 监听学校名称输入框的变化
	 */
	public void initShurWather() {
		// The limit is applied on every change by passing 40 to CTools.controlEditTextLen.
		et_xuexiaomingcheng.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				CTools.controlEditTextLen(et_xuexiaomingcheng, 40);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any new input hides the school-name tip left by a failed validation and updates
				// the tv_create color.
				ll_qiyemingcheng_tieshi.setVisibility(View.GONE);
				changeHaveData();
			}
		});
	}

	/**
	 * 判断当前数据，设置完成按钮的颜色
	 */
	public boolean changeHaveData() {
		// The fields are checked without trimming, so a school name of only spaces counts as data,
		// while the description must be non-blank after trim.
		boolean isH = false;
		if (!et_xuexiaomingcheng.getText().toString().isEmpty()) {
			isH = true;
		}
		if (!tv_ruxueshijian.getText().toString().isEmpty()) {
			isH = true;
		}
		if (!tv_biyeshijian.getText().toString().isEmpty()) {
			isH = true;
		}
		if (!tv_zhuanyeleibie.getText().toString().isEmpty()) {
			isH = true;
		}
		if (!tv_xuelixuewei.getText().toString().isEmpty()) {
			isH = true;
		}
		// Both the activity's list and the helper's list are checked, because onActivityResult
		// writes to huoDongListBeans and the editor reads through tuWenUtils_h.
		if (huoDongListBeans.size() > 0
				&& !huoDongListBeans.get(0).getWenzi().trim().isEmpty()) {
			isH = true;
		}
        if (tuWenUtils_h.getHuoDongListBeans().size() > 0 && !tuWenUtils_h.getHuoDongListBeans().get(0).getWenzi().trim().isEmpty()){
			isH = true;
		}
		// Black means there is something to save, and gray 0xff7f7f7f means nothing; onBack also
		// uses the return value.
		if (isH) {
			tv_create.setTextColor(Color.BLACK);
		} else {
			tv_create.setTextColor(0xff7f7f7f);
		}
		return isH;
	}

	/**
	 * 点击屏幕其他地方消失弹层
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Called for every touch that reaches the activity, so a tap on empty space closes the
		// selector popup.
		zhuanYeSelector.dismissOutSide();
		return super.onTouchEvent(event);
	}

	/**
	 * 退出编辑的对话框
	 */
	public void initQuitDialog() {
		// The custom view is set with zero padding on all sides so that it fills the dialog.
		quitDialog = new AlertDialog.Builder(this, R.style.dialog).create();
		quitDialog.setView(createDialog_quit(), 0, 0, 0, 0);
	}

	/**
	 * 创建退出编辑的对话框视图
	 */
	public View createDialog_quit() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_shanchu_create, null, false);

		Button bt_cancle = (Button) view.findViewById(R.id.renmai_type_btn_cancel);
		Button bt_sure = (Button) view.findViewById(R.id.renmai_type_btn_sure);
		((TextView) view.findViewById(R.id.tv_edit_title_1)).setText("确认退出编辑?");
		bt_cancle.setText("取消");
		bt_sure.setText("确认");
		// Cancel only closes the dialog and leaves the form open.
		bt_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				quitDialog.dismiss();
			}
		});

		bt_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				quitDialog.dismiss();
				// Confirming returns RESULT_CANCELED, which unlike the other exits tells the
				// caller the edits were dropped.
				setResult(RESULT_CANCELED, null);
				if (isf){
					H_Util.resetFcontext();
				}
				goFinish();
			}
		});
		return view;
	}

	/**
	 * Used by onBack; it offers only a confirm button, so the user dismisses it to keep editing.
	 */
	public void showDialog() {
		new com.core.widgets.dialogs.GeneralDialog.Builder(this)
				.setMessage("确认退出编辑?")
				.setPositiveButton("确认", (button, dialog) -> {
					dialog.dismiss();
					// Same exit as the quit dialog's confirm button: RESULT_CANCELED, then the
					// reset when isf is set, then finish.
					setResult(RESULT_CANCELED, null);
					if (isf){
						H_Util.resetFcontext();
					}
					goFinish();
				})
				.show();
	}
}
