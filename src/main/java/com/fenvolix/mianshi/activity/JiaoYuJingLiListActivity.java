/*
 * Shows the education entries received in the "educationListBeans" extra and lets the user add,
 * edit and delete them before handing the list back to the caller. In preview mode (STATE_YULAN),
 * tapping a row or the add button opens CreateJiaoYuJingLiActivity with request code 291, and
 * onActivityResult either replaces the row at the returned position or appends a new entry.
 * rl_wancheng switches to edit mode (STATE_BIANJI), where taps toggle selection instead. Selection
 * is kept in containList as the entries' getHach_Id values, and sendShanChu deletes by that set.
 * onBack returns the list, or no data when it is empty.
 */
package com.fenvolix.mianshi.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.app.view.TitlePopWindow_B;
import com.fenvolix.mianshi.beans.EducationListBean;
import com.fenvolix.tools.other.CTools;

import java.util.ArrayList;

// 教育经历列表
public class JiaoYuJingLiListActivity extends MyBaseActivity implements
		View.OnClickListener {
	private RelativeLayout rl_back, rl_tianjiajyjl, rl_wancheng, rl_quanxuan,
			rl_shanchu;
	/**
	 * Holds STATE_YULAN or STATE_BIANJI; the item click listener, the adapter's checkbox column
	 * and onClick all branch on it, so every mode switch also calls notifyDataSetChanged.
	 */
	private int curState;
	private MyListView lv_wodeqiye;
	private TitlePopWindow_B titlePopWindow_b;
	private MyAdapter myAdapter;
	/**
	 * Holds getHach_Id values, not positions. contains() uses equals, so entries sharing an id are
	 * selected and deleted together.
	 */
	private ArrayList<String> containList = new ArrayList<String>();
	/**
	 * The adapter reads this field on every call rather than keeping its own reference, so
	 * sendShanChu can replace the whole list object safely.
	 */
	private ArrayList<EducationListBean> educationListBeans = new ArrayList<EducationListBean>();
	private TextView tv_select_count, tv_delete;
	private final int STATE_YULAN = 0, STATE_BIANJI = 1;
	TextView tv_create, tv_quanxuan;

	private Handler mHandler;
	private boolean isEdit = false;

	public JiaoYuJingLiListActivity() {
		mHandler = new Handler() {

			public void handleMessage(Message msg) {
				super.handleMessage(msg);
			}
		};
	}

	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.jiaoyujingli_list_activity);
		// getExtras() must be non-null here. A missing or empty list falls into the branch below.
		educationListBeans = (ArrayList<EducationListBean>) getIntent()
				.getExtras().getSerializable("educationListBeans");
		// With nothing to show, the create screen opens at once with position -1, which
		// onActivityResult reads as append. The "isf" flag is sent only on this path.
		if (educationListBeans == null || educationListBeans.size() == 0) {
			H_Util.setFcontext(this);
			educationListBeans = new ArrayList<EducationListBean>();
			Intent jiaoyujingli = new Intent(this,
					CreateJiaoYuJingLiActivity.class);
			jiaoyujingli.putExtra("position", -1);
			jiaoyujingli.putExtra("isf", true);
			CTools.isToActivity = false;
			startActivityForResult(jiaoyujingli, 291);
		}
		initView();
		// On the empty path the list is still empty at this point, because the created entry only
		// arrives later in onActivityResult.
		if (educationListBeans.size() > 0) {
			rl_wancheng.setVisibility(View.VISIBLE);
		} else
			rl_wancheng.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	private void initView() {
		// "保存" returns the current list to the caller; "不保存" returns RESULT_OK with no data.
		titlePopWindow_b = new TitlePopWindow_B(this,
				new TitlePopWindow_B.PopClick() {

					@Override
					public void firstClick() {
						Intent forResult = new Intent();
						forResult.putExtra("educationListBeans",
								educationListBeans);
						setResult(RESULT_OK, forResult);
						finish();
					}

					@Override
					public void secondClick() {
						setResult(RESULT_OK, null);
						finish();
					}
				});
		titlePopWindow_b.initTitleWindow("保存", "不保存");
		rl_tianjiajyjl = (RelativeLayout) findViewById(R.id.rl_tianjiajyjl);
		rl_wancheng = (RelativeLayout) findViewById(R.id.rl_wancheng);

		rl_quanxuan = (RelativeLayout) findViewById(R.id.rl_quanxuan);
		rl_shanchu = (RelativeLayout) findViewById(R.id.rl_shanchu);
		rl_shanchu.setOnClickListener(this);
		rl_quanxuan.setOnClickListener(this);
		rl_tianjiajyjl.setOnClickListener(this);
		rl_wancheng.setOnClickListener(this);

		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);

		tv_select_count = (TextView) findViewById(R.id.tv_select_count);
		tv_delete = (TextView) findViewById(R.id.tv_ok);
		lv_wodeqiye = (MyListView) findViewById(R.id.lv_wodeqiye);
		myAdapter = new MyAdapter();
		lv_wodeqiye.setAdapter(myAdapter);
		lv_wodeqiye.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// In edit mode a tap toggles the row's id in containList and refreshes the
				// select-all label, the delete colour and the count badge.
				if (curState == STATE_BIANJI) {
					if (containList.contains(educationListBeans.get(position)
							.getHach_Id())) {
						containList.remove(educationListBeans.get(position)
								.getHach_Id());
						tv_quanxuan.setText("全选");
					} else {
						containList.add(educationListBeans.get(position)
								.getHach_Id());
						// Once the selection count reaches the list size, the select-all label
						// flips to its cancel text. With 3 rows and 2 selected, selecting the
						// third flips it.
						if (containList.size() >= educationListBeans.size()) {
							tv_quanxuan.setText("取消全选");
						}
					}

					// With at least one selected, the delete text takes the highlight colour and
					// the badge shows the count. With none, the text turns grey and the badge
					// hides.
					if (containList.size() > 0) {
						tv_delete.setTextColor(0xffff5858);
						tv_select_count.setText("" + containList.size());
						tv_select_count.setVisibility(View.VISIBLE);
					} else {
						tv_delete.setTextColor(0xff7f7f7f);
						tv_select_count.setVisibility(View.GONE);
					}
					myAdapter.notifyDataSetChanged();
				} else {

					Intent jiaoyujingli = new Intent(
							JiaoYuJingLiListActivity.this,
							CreateJiaoYuJingLiActivity.class);

					// Sends the row's fields and its position, so the result can overwrite this
					// row instead of appending.
					jiaoyujingli.putExtra("huoDongListBeans",
							educationListBeans.get(position).getEpList());
					jiaoyujingli.putExtra("xuexiaomingcheng",
							educationListBeans.get(position).getSchoolName());
					jiaoyujingli.putExtra("ruxueshijian",
							educationListBeans.get(position).getBeginTime());
					jiaoyujingli.putExtra("biyeshijian",
							educationListBeans.get(position).getEndTime());
					jiaoyujingli.putExtra("zhuanyeleibie",
							educationListBeans.get(position).getMajor());
					jiaoyujingli.putExtra("xuelixuewei",
							educationListBeans.get(position).getEducation());
					jiaoyujingli.putExtra("position", position);

					startActivityForResult(jiaoyujingli, 291);
				}
			}
		});
		// The screen starts in preview mode with the bottom select/delete bar hidden and the add
		// button shown.
		tv_create = (TextView) findViewById(R.id.tvpublish);
		curState = STATE_YULAN;
		findViewById(R.id.rl_bottom).setVisibility(View.GONE);
		rl_tianjiajyjl.setVisibility(View.VISIBLE);
		tv_quanxuan = (TextView) findViewById(R.id.tv_quanxuan);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 291:
				if (data != null) {
					setEdit();
					// Position -1 comes back from a new entry and is appended. For example,
					// editing row 2 returns position 2 and replaces element 2.
					int position = data.getExtras().getInt("position", -1);
					// A fresh bean is built only from the returned extras, with "" for missing
					// strings. Fields of the old bean that are not returned are not carried over.
					EducationListBean educationListBean = new EducationListBean();
					educationListBean.setSchoolName(data.getExtras().getString(
							"xuexiaomingcheng", ""));
					educationListBean.setBeginTime(data.getExtras().getString(
							"ruxueshijian", ""));
					educationListBean.setEndTime(data.getExtras().getString(
							"biyeshijian", ""));
					educationListBean.setMajor(data.getExtras().getString(
							"zhuanyeleibie", ""));
					educationListBean.setMajor_id(data.getExtras().getString(
							"major_id", ""));
					educationListBean.setEducation(data.getExtras().getString(
							"xuelixuewei", ""));
					educationListBean
							.setEpList((ArrayList) data
									.getExtras().getSerializable(
											"huoDongListBeans"));

					LogHelper.i("position:" + position + "  code:"
							+ educationListBean.getHach_Id());
					if (position > -1) {
						educationListBeans.set(position, educationListBean);
					} else {
						educationListBeans.add(educationListBean);
					}
					// Selection is reset after any add or edit, so containList never refers to a
					// replaced entry.
					containList.clear();
					myAdapter.notifyDataSetChanged();

					if (educationListBeans.size() > 0) {
						rl_wancheng.setVisibility(View.VISIBLE);
					} else
						rl_wancheng.setVisibility(View.GONE);
				}
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		onBack();
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The row count follows the current list, including after sendShanChu swaps the list
			// object.
			return educationListBeans.size();
		}

		@Override
		public Object getItem(int position) {
			return educationListBeans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = getLayoutInflater().inflate(
						R.layout.jiaoyujingli_list_item, null);
				viewHolder.iv_xuanze = (ImageView) convertView
						.findViewById(R.id.iv_xuanze);
				viewHolder.rl_xuanze = (RelativeLayout) convertView
						.findViewById(R.id.rl_xuanze);
				viewHolder.tv_xuexiao = (TextView) convertView
						.findViewById(R.id.tv_xuexiao);
				viewHolder.tv_shijian = (TextView) convertView
						.findViewById(R.id.tv_shijian);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.tv_xuexiao.setText(educationListBeans.get(position)
					.getSchoolName());
			// Both dates empty gives a blank line. Otherwise dashes become dots and an empty end
			// date reads "至今". For example, "2015-09" with no end date shows "2015.09 - 至今  "
			// followed by the degree.
			if (educationListBeans.get(position).getBeginTime().isEmpty()
					&& educationListBeans.get(position).getEndTime().isEmpty()) {
				viewHolder.tv_shijian.setText("");
			} else {
				String beginTime = educationListBeans.get(position)
						.getBeginTime().replace("-", ".");
				String endTime;
				if (educationListBeans.get(position).getEndTime().isEmpty()) {
					endTime = "至今";
				} else {
					endTime = educationListBeans.get(position).getEndTime()
							.replace("-", ".");
				}
				viewHolder.tv_shijian.setText(beginTime
						+ " - "
						+ endTime
						+ "  "
						+ educationListBeans.get(position).getEducation());
			}

			// The checkbox image reflects whether this row's id is in containList; the column
			// itself is shown only in edit mode.
			if (containList.contains(educationListBeans.get(position)
					.getHach_Id())) {
				viewHolder.iv_xuanze
						.setImageResource(R.drawable.bc_common_xuanzhong);
			} else {
				viewHolder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanze);
			}

			if (curState == STATE_BIANJI) {
				viewHolder.rl_xuanze.setVisibility(View.VISIBLE);
			} else {
				viewHolder.rl_xuanze.setVisibility(View.GONE);
			}

			return convertView;
		}

		class ViewHolder {
			ImageView iv_xuanze;
			RelativeLayout rl_xuanze;
			TextView tv_xuexiao, tv_shijian;
		}
	}

	private void setEdit() {
		isEdit = true;
	}

	private boolean isEdit() {
		return this.isEdit;
	}

	/**
	 * The caller always gets RESULT_OK. The list is attached only when it has entries, otherwise
	 * the data intent is null.
	 */
	private void onBack() {
		if (educationListBeans.size() > 0) {
			Intent forResult = new Intent();
			forResult.putExtra("educationListBeans", educationListBeans);
			setResult(RESULT_OK, forResult);
		} else
			setResult(RESULT_OK, null);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			// Back leaves edit mode and restores the preview controls. Only in preview mode does
			// it close the screen through onBack.
			if (curState == STATE_BIANJI) {
				curState = STATE_YULAN;
				rl_wancheng.setVisibility(View.VISIBLE);

				findViewById(R.id.rl_bottom).setVisibility(View.GONE);

				myAdapter.notifyDataSetChanged();
				rl_tianjiajyjl.setVisibility(View.VISIBLE);
			} else {
				onBack();
			}
			break;
		case R.id.rl_quanxuan:
			// When everything is selected, this clears the selection; otherwise it rebuilds
			// containList from every row's id. The badge and delete colour are then updated the
			// same way as for a single tap.
			if (containList.size() >= educationListBeans.size()) {
				containList.clear();
				tv_quanxuan.setText("全选");
			} else {
				containList.clear();
				for (int i = 0; i < educationListBeans.size(); i++) {
					containList.add(educationListBeans.get(i).getHach_Id());
				}
				tv_quanxuan.setText("取消全选");
			}

			if (containList.size() > 0) {
				tv_delete.setTextColor(0xffff5858);
				tv_select_count.setText("" + containList.size());
				tv_select_count.setVisibility(View.VISIBLE);
			} else {
				tv_delete.setTextColor(0xff7f7f7f);
				tv_select_count.setVisibility(View.GONE);
			}
			myAdapter.notifyDataSetChanged();

			break;
		case R.id.rl_shanchu:
			// The confirm dialog appears only when something is selected; the positive button
			// dismisses it and calls sendShanChu.
			if (containList.size() > 0) {
				new GeneralDialog.Builder(this)
					.setMessage("是否删除？")
					.setNegativeButton("否",null)
					.setPositiveButton("是",(button,dialog) -> {
							dialog.dismiss();
							sendShanChu();
					}).show();
			}
			break;
		case R.id.rl_tianjiajyjl:
			// Adding from the button also uses position -1 so the result is appended.
			Intent jiaoyujingli = new Intent(this,
					CreateJiaoYuJingLiActivity.class);
			jiaoyujingli.putExtra("position", -1);
			startActivityForResult(jiaoyujingli, 291);
			break;
		case R.id.rl_wancheng:

			// Edit mode can only be entered from preview mode; rl_wancheng is hidden while
			// editing, so the button is not reachable then.
			if (curState == STATE_YULAN) {
				curState = STATE_BIANJI;
				rl_wancheng.setVisibility(View.GONE);

				findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);

				myAdapter.notifyDataSetChanged();
				rl_tianjiajyjl.setVisibility(View.GONE);
			}

			break;
		}
	}

	private void sendShanChu() {
		// Guards a direct call with an empty selection, even though the dialog path already checks
		// this.
		if (containList.size() <= 0) {
			ToastHelper.show("请选择需要删除的教育经历...");
			return;
		}
		int len = educationListBeans.size();

		ArrayList<EducationListBean> temps = new ArrayList<EducationListBean>();

		// Keeps every row whose id is not selected. With ids A, B, C and B selected, temps becomes
		// A, C.
		for (int i = 0; i < len; i++) {
			if (!containList
					.contains(educationListBeans.get(i).getHach_Id())) {
				temps.add(educationListBeans.get(i));
			}
		}
		educationListBeans.clear();
		containList.clear();
		tv_delete.setTextColor(0xff7f7f7f);
		tv_select_count.setVisibility(View.GONE);
		tv_quanxuan.setText("全选");
		educationListBeans = temps;
		// If nothing remains, the screen returns to preview mode with rl_wancheng hidden, since
		// there is nothing left to edit. Otherwise, in preview mode rl_wancheng stays visible.
		if (educationListBeans.size() <= 0) {
			if (curState == STATE_BIANJI) {
				curState = STATE_YULAN;
				rl_wancheng.setVisibility(View.GONE);

				findViewById(R.id.rl_bottom).setVisibility(View.GONE);

				rl_tianjiajyjl.setVisibility(View.VISIBLE);
			}
		} else if (curState != STATE_BIANJI) {
			rl_wancheng.setVisibility(View.VISIBLE);
		}
		myAdapter.notifyDataSetChanged();
	}
}
