/*
 * Lets the user pick who can see a post and returns the choice to the caller. Codes 0 to 3 are
 * fixed scopes that take effect on tap; codes 4 and 5 open one of two panels listing the user's
 * saved groups (FabuTypeBean), fetched from the server, and a scope is set only when a group row
 * is tapped. The committed choice lives in slctPos, type_id, type_name and the id strings, and
 * confirm() packs it into the result Intent. Groups can be created through
 * ChatSelectToTypeActivity (request 10022), edited through ChatTypeListActivity (request 12333),
 * or deleted after a long press and a confirmation dialog.
 */
package com.fenvolix.mianshi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.chat.activity.ChatSelectToTypeActivity;
import com.fenvolix.chat.activity.ChatTypeListActivity;
import com.fenvolix.faxian.bean.FabuTypeBean;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

import java.util.ArrayList;
import java.util.List;

public class GongKai_Activity extends MyBaseActivity {

	private ImageView iv_gongkai, iv_haoyouquan, iv_moshengren, iv_ziji,
			iv_rsk_select_icon, iv_brsk_select_icon;
	private MyAlertDialog noteDialog;
	private LinearLayout ll_rsk_show_select, ll_brsk_show_select;
	private MyAlertDialog backDialog;
	private MyListView mlv_rsk, mlv_brsk;
	private MyAdapter adapter;
	/**
	 * Committed scope code, "0" to "5", as listed in confirm(); it is what confirm() returns and
	 * what the change check compares.
	 */
	private String slctPos = "0";// 选择范围
	private String type_id = "0";// 范围ID
	private String type_name = "";// 范围名称
	/**
	 * Last mode the user tapped; while a 4 or 5 panel is open and no group is chosen yet, it
	 * differs from slctPos, which hides every group check mark.
	 */
	private String tempSlcPos = "0";// 记录选择的哪一项，点是和对号
	/**
	 * Row index set by the delete popup; both the confirmation dialog and the delete callback read
	 * the list at this index.
	 */
	private int curPosition;// 记录长按个一条,删除要用
	private String brsk_ids = "";// 不让谁看的用户ID
	private String rsk_ids = "";// 让谁看的用户ID
	/**
	 * Shared by the adapter, the fetch callback and the result handlers; a fetch replaces it with
	 * a new list, while created groups are appended.
	 */
	private List<FabuTypeBean> fabubeanList = new ArrayList<FabuTypeBean>();
	/**
	 * Starting values kept for the back and done buttons, which finish without a result when
	 * nothing has changed.
	 */
	private String originSlctPos = "0";// 初始页面传过来的选择范围
	private String originType_id = "0";// 初始页面传过来的范围ID
	private ListViewPopWindow gzq_listViewPopWindow;

	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.gongkai_activity);
		iv_gongkai = (ImageView) findViewById(R.id.iv_gongkai);
		iv_haoyouquan = (ImageView) findViewById(R.id.iv_haoyouquan);
		iv_moshengren = (ImageView) findViewById(R.id.iv_moshengren);
		iv_ziji = (ImageView) findViewById(R.id.iv_ziji);
		iv_rsk_select_icon = (ImageView) findViewById(R.id.iv_rsk_select_icon);
		iv_brsk_select_icon = (ImageView) findViewById(R.id.iv_brsk_select_icon);
		ll_rsk_show_select = (LinearLayout) findViewById(R.id.ll_rsk_show_select);
		ll_brsk_show_select = (LinearLayout) findViewById(R.id.ll_brsk_show_select);
		mlv_rsk = (MyListView) findViewById(R.id.mlv_rsk_type);
		mlv_brsk = (MyListView) findViewById(R.id.mlv_brsk_type);
		// One adapter feeds both panels, so both lists show the same groups and the same check
		// marks.
		adapter = new MyAdapter(this);
		mlv_rsk.setAdapter(adapter);
		mlv_brsk.setAdapter(adapter);
		gzq_listViewPopWindow = new ListViewPopWindow(this);
		// Requires the starting Intent to carry extras; a missing key falls back to "0".
		slctPos = this.getIntent().getExtras().getString("slctPos", "0");
		type_id = this.getIntent().getExtras().getString("type_id", "0");
		// Runs before the originals are stored because, for codes 0 to 3, setSel() sets type_id to
		// "-1"; storing them first would make an unchanged screen look edited.
		setSel(slctPos);
		originSlctPos = slctPos;
		originType_id = type_id;
		getFaBuType();
		initAlertDialog();
	}

	/**
	 * For "4" and "5", only records the mode and toggles that panel open or shut, closing the
	 * other, without changing the committed selection. For "0" to "3", it commits at once: type_id
	 * becomes "-1", both panels close, only the matching icon is checked, and the adapter
	 * refreshes so that no group row keeps its check.
	 */
	private void setSel(String pos) {
		tempSlcPos = pos;
		if (pos.equals("4")) {
			if (ll_rsk_show_select.getVisibility() == View.VISIBLE) {
				ll_rsk_show_select.setVisibility(View.GONE);
				iv_rsk_select_icon.setImageResource(R.drawable.bc_jiantou_down);
			} else {
				ll_rsk_show_select.setVisibility(View.VISIBLE);
				iv_rsk_select_icon.setImageResource(R.drawable.bc_common_shang);
				ll_brsk_show_select.setVisibility(View.GONE);
				iv_brsk_select_icon.setImageResource(R.drawable.bc_jiantou_down);
			}
		} else if (pos.equals("5")) {
			if (ll_brsk_show_select.getVisibility() == View.VISIBLE) {
				ll_brsk_show_select.setVisibility(View.GONE);
				iv_brsk_select_icon.setImageResource(R.drawable.bc_jiantou_down);
			} else {
				ll_brsk_show_select.setVisibility(View.VISIBLE);
				iv_brsk_select_icon.setImageResource(R.drawable.bc_common_shang);
				ll_rsk_show_select.setVisibility(View.GONE);
				iv_rsk_select_icon.setImageResource(R.drawable.bc_jiantou_down);
			}
		} else {
			// Example: tapping the friends row passes "1", giving slctPos "1" and type_id "-1", so
			// adapter rows match no group and all show unchecked.
			slctPos = pos;
			type_id = "-1";
			iv_gongkai.setImageResource(R.drawable.bc_xuanze);
			iv_haoyouquan.setImageResource(R.drawable.bc_xuanze);
			iv_moshengren.setImageResource(R.drawable.bc_xuanze);
			iv_ziji.setImageResource(R.drawable.bc_xuanze);
			ll_brsk_show_select.setVisibility(View.GONE);
			iv_brsk_select_icon.setImageResource(R.drawable.bc_jiantou_down);
			ll_rsk_show_select.setVisibility(View.GONE);
			iv_rsk_select_icon.setImageResource(R.drawable.bc_jiantou_down);
			if (slctPos.equals("0")) {
				iv_gongkai.setImageResource(R.drawable.bc_common_xuanzhong);
				adapter.notifyDataSetChanged();
			} else if (slctPos.equals("1")) {
				iv_haoyouquan.setImageResource(R.drawable.bc_common_xuanzhong);
				adapter.notifyDataSetChanged();
			} else if (slctPos.equals("2")) {
				iv_moshengren.setImageResource(R.drawable.bc_common_xuanzhong);
				adapter.notifyDataSetChanged();
			} else if (slctPos.equals("3")) {
				iv_ziji.setImageResource(R.drawable.bc_common_xuanzhong);
				adapter.notifyDataSetChanged();
			}
		}
	}

	public void confirm() {
		// 传值 0 公开 1 好友 2 陌生人 3 私密 4 让谁看 5 不让谁看
		Intent intent = new Intent();
		Bundle b = new Bundle();
		// Syncs tempSlcPos to the committed value so an open but unused panel cannot change what
		// is returned.
		tempSlcPos = slctPos;
		b.putString("quanxian", tempSlcPos);
		if ("0".equals(tempSlcPos)) {
			b.putString("strs", "所有人可见");
			b.putString("tv_gongkai_left", "公开");
			b.putString("type_id", "-1");
			b.putString("brsk_ids", "");
			b.putString("rsk_ids", "");
		} else if ("1".equals(tempSlcPos)) {
			b.putString("strs", "仅好友可见");
			b.putString("tv_gongkai_left", "好友");
			b.putString("type_id", "-1");
			b.putString("brsk_ids", "");
			b.putString("rsk_ids", "");
		} else if ("2".equals(tempSlcPos)) {
			b.putString("strs", "仅陌生人可见");
			b.putString("tv_gongkai_left", "陌生人");
			b.putString("type_id", "-1");
			b.putString("brsk_ids", "");
			b.putString("rsk_ids", "");
		} else if ("3".equals(tempSlcPos)) {
			b.putString("strs", "仅自己可见");
			b.putString("tv_gongkai_left", "私密");
			b.putString("type_id", "-1");
			b.putString("brsk_ids", "");
			b.putString("rsk_ids", "");
		} else if ("4".equals(tempSlcPos)) {
			// For group scopes, the summary text is the group name; type_name stays empty unless a
			// fetch match, a row tap or a new group filled it.
			b.putString("strs", type_name);
			b.putString("tv_gongkai_left", "让谁看");
			b.putString("type_id", type_id);
			b.putString("brsk_ids", "");
			b.putString("rsk_ids", rsk_ids);
		} else if ("5".equals(tempSlcPos)) {
			b.putString("strs", type_name);
			b.putString("tv_gongkai_left", "不让谁看");
			b.putString("type_id", type_id);
			b.putString("brsk_ids", brsk_ids);
			b.putString("rsk_ids", "");
		}
		intent.putExtras(b);
		setResult(RESULT_OK, intent);
		this.finish();
	}

	// 返回按钮监听，不回传设置
	@Override
	public void onBackPressed() {
		// A null result Intent tells the caller nothing changed, even though the code is
		// RESULT_OK.
		setResult(RESULT_OK, null);
		this.finish();
	}

	public void onMyClick(View v) {
		// Taps that come too quickly after the previous one are ignored.
		if (!H_Util.isFastClick()) {
			switch (v.getId()) {
			case R.id.rl_back:
				if (slctPos.equals(originSlctPos)
						&& type_id.equals(originType_id)) {
					setResult(RESULT_OK, null);
					this.finish();
				} else {
					// Changes exist, so a dialog asks whether to save (confirm()) or leave without
					// a result.
					backDialog.show();
				}
				break;
			case R.id.rl_wancheng:
				if (slctPos.equals(originSlctPos)
						&& type_id.equals(originType_id)) {
					setResult(RESULT_OK, null);
					this.finish();
				} else {
					// Done saves straight away when something changed, with no prompt.
					confirm();
				}
				break;
			case R.id.rl_gongkai:
				setSel("0");
				break;
			case R.id.rl_haoyouquan:
				setSel("1");
				break;
			case R.id.rl_moshengren:
				setSel("2");
				break;
			case R.id.rl_ziji:
				setSel("3");
				break;
			case R.id.rl_rsk_root:
				setSel("4");
				break;
			case R.id.rl_brsk_root:
				setSel("5");
				break;
			case R.id.rl_rsk_slect_from_txl:
			case R.id.rl_brsk_slect_from_txl:
				// Both panels share this request; onActivityResult uses tempSlcPos, set when the
				// panel was opened, to decide whether the new group's members go to rsk_ids or
				// brsk_ids.
				Intent intent_select = new Intent(this,
						ChatSelectToTypeActivity.class);
				intent_select.putExtra("type_id", "-1");
				intent_select.putExtra("type_name", "");
				intent_select.putExtra("is_need_create_type", true);
				intent_select.putExtra("isFaBu", true);
				startActivityForResult(intent_select, 10022);
				break;
			default:
				break;
			}
		}
	}

	/** 获取范围列表 */
	public void getFaBuType() {
		// On success, replaces the group list and, if a group scope was passed in, finds the group
		// by type_id to restore its name and member ids for confirm(); the loop does not break, so
		// with duplicate ids the last match wins.
		FenvoLixRequest.getInstance().getFaBuTypeList(new HttpBack() {
			@Override
			public void success(String response) {
				fabubeanList = FabuTypeBean.newInstance(response);
				adapter.notifyDataSetChanged();
				// tempSlcPos must parse as an integer; values 4 and 5 are the group scopes.
				if (Integer.parseInt(tempSlcPos) >= 4) {// 如果选择的是让谁看或不让谁看
					for (FabuTypeBean e : fabubeanList) {
						if (type_id.equals(e.getType_id())) {
							type_name=e.getType_name();
							if (tempSlcPos.equals("4")) {
								brsk_ids = "";
								rsk_ids = e.getF_ids();
							} else {
								rsk_ids = "";
								brsk_ids = e.getF_ids();
							}
						}
					}
				}
			}

			@Override
			public void failed(String response) {
			}

			@Override
			public void finish() {
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 10022) {
				if (null != data) {
					// The created group is added locally and committed right away, clearing the
					// fixed-scope icons, without a new fetch.
					FabuTypeBean fabuTypeBean = new FabuTypeBean();
					fabuTypeBean.setType_id(data.getExtras().getString("type_id"));
					fabuTypeBean.setType_name(data.getExtras().getString("type_name"));
					fabuTypeBean.setF_ids(data.getExtras().getString("ids"));
					fabuTypeBean.setF_names(data.getExtras().getString("f_name"));
					fabubeanList.add(fabuTypeBean);
					slctPos = tempSlcPos;
					type_id = fabuTypeBean.getType_id();
					type_name=fabuTypeBean.getType_name();
					if (tempSlcPos.equals("4")) {
						brsk_ids = "";
						rsk_ids = fabuTypeBean.getF_ids();
					} else {
						rsk_ids = "";
						brsk_ids = fabuTypeBean.getF_ids();
					}
					iv_gongkai.setImageResource(R.drawable.bc_xuanze);
					iv_haoyouquan.setImageResource(R.drawable.bc_xuanze);
					iv_moshengren.setImageResource(R.drawable.bc_xuanze);
					iv_ziji.setImageResource(R.drawable.bc_xuanze);
					adapter.notifyDataSetChanged();
				} else {
					// With no data returned, the whole list is fetched again instead.
					getFaBuType();
				}
			}else if(requestCode==12333){
				if (null != data) {
					// The key "typ_id" is read as written; the matching group gets its new member
					// names and ids, and if it is the committed group, the id string for the
					// active mode is refreshed too.
					String typeid=data.getExtras().getString("typ_id");
					for (FabuTypeBean e : fabubeanList) {
						if (typeid.equals(e.getType_id())) {
							e.setF_names(data.getExtras().getString("f_names"));
							e.setF_ids(data.getExtras().getString("f_ids"));
							if (typeid.equals(type_id)) {
								if (slctPos.equals("4")) {
									rsk_ids = e.getF_ids();
								} else if (slctPos.equals("5")) {
									brsk_ids = e.getF_ids();
								}
							}
						}
					}
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	private void initAlertDialog() {
		noteDialog = new MyAlertDialog(GongKai_Activity.this,
				new MyAlertDialog.MyClickLinstener() {
					@Override
					public void onClick(View view) {
						// The view tag tells the buttons apart: 0 is the confirm button and 1 is
						// cancel, matching the save and don't-save labels on backDialog.
						if ((Integer) view.getTag() == 0) {
							noteDialog.dismiss();
							// Deletes the group at curPosition; the local row is removed only
							// after the server reports success.
							detetFaBuType(fabubeanList.get(
									curPosition).getType_id());
						} else if ((Integer) view.getTag() == 1) {
							noteDialog.dismiss();
						}
					}
				});

		backDialog = new MyAlertDialog(GongKai_Activity.this,
				new MyAlertDialog.MyClickLinstener() {
					@Override
					public void onClick(View view) {
						if ((Integer) view.getTag() == 0) {// 保存
							backDialog.dismiss();
							confirm();
						} else if ((Integer) view.getTag() == 1) {// 不保存
							backDialog.dismiss();
							setResult(RESULT_OK, null);
							GongKai_Activity.this.finish();
						}
					}
				});
		backDialog.setTitle("是否保存公开设置？");
		backDialog.setButtonSureName("保存");
		backDialog.setButtonCancleName("不保存");
	}

	/** 删除范围列表 */
	public void detetFaBuType(String type_id) {
		FenvoLixRequest.getInstance().deleteFabuType(type_id, new HttpBack() {
			@Override
			public void success(String response) {
				ToastHelper.show("删除成功");
				// Removes by curPosition, so the list must not be reordered or replaced between
				// the long press and this callback.
				fabubeanList.remove(fabubeanList
						.get(curPosition));
				adapter.notifyDataSetChanged();
				// Resets the scope to public after any successful delete, whether or not the
				// deleted group was the selected one.
				setSel("0");
			}

			@Override
			public void failed(String response) {
				ToastHelper.show("删除失败");
			}

			@Override
			public void finish() {
			}
		});
	}

	class MyAdapter extends BaseAdapter {

		private Context mContext;

		public MyAdapter(Context context) {
			this.mContext = context;
		}

		@Override
		public int getCount() {
			return fabubeanList.size();
		}

		@Override
		public Object getItem(int position) {
			return fabubeanList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder;
			// Standard view recycling: a new row view is inflated only when none is offered, and
			// its child views are cached in the ViewHolder tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.layout_fabutype_items, null, false);
				viewHolder.rl_all = (RelativeLayout) convertView
						.findViewById(R.id.rl_all);
				viewHolder.rl_xuanze = (RelativeLayout) convertView
						.findViewById(R.id.rl_xuanze);
				viewHolder.rl_right_0 = (RelativeLayout) convertView
						.findViewById(R.id.rl_right_0);
				viewHolder.tv_type_name = (TextView) convertView
						.findViewById(R.id.tv_type_name);
				viewHolder.tv_f_name = (TextView) convertView
						.findViewById(R.id.tv_f_name);
				viewHolder.iv_xuanze = (ImageView) convertView
						.findViewById(R.id.iv_xuanze);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.tv_type_name.setText(fabubeanList
					.get(position).getType_name());
			viewHolder.tv_f_name.setText(fabubeanList.get(position)
					.getF_names());
			// A row shows checked only when the open mode matches the committed one and its
			// type_id equals the committed type_id.
			if (tempSlcPos.equals(slctPos)) {
				if (type_id.equals(fabubeanList.get(position).getType_id()))
					viewHolder.iv_xuanze
					.setImageResource(R.drawable.bc_common_xuanzhong);
				else
					viewHolder.iv_xuanze.setImageResource(R.drawable.bc_xuanze);
			} else {
				viewHolder.iv_xuanze.setImageResource(R.drawable.bc_xuanze);
			}

			viewHolder.rl_xuanze.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping a row's select area commits the group under the mode from
					// tempSlcPos; a mode other than "4" is treated as "5".
					slctPos = tempSlcPos;
					type_id = fabubeanList.get(position)
							.getType_id();
					type_name=fabubeanList.get(position).getType_name();
					if (tempSlcPos.equals("4")) {
						brsk_ids = "";
						rsk_ids = fabubeanList.get(position)
								.getF_ids();
					} else {
						rsk_ids = "";
						brsk_ids = fabubeanList.get(position)
								.getF_ids();
					}
					iv_gongkai.setImageResource(R.drawable.bc_xuanze);
					iv_haoyouquan.setImageResource(R.drawable.bc_xuanze);
					iv_moshengren.setImageResource(R.drawable.bc_xuanze);
					iv_ziji.setImageResource(R.drawable.bc_xuanze);
					adapter.notifyDataSetChanged();
				}
			});
			viewHolder.rl_xuanze
					.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View view) {
							return false;
						}
					});
			viewHolder.rl_all
					.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View view) {
							// Centres the popup horizontally under the row: the row width in dp
							// minus getSelErfWidth(), halved, so 360 and 80 give 140, with the row
							// height in dp as the vertical offset.
							gzq_listViewPopWindow
									.showYiPop(view,
											(DimensionHelper
													.px2dip(view
															.getWidth()) - gzq_listViewPopWindow
													.getSelErfWidth()) / 2,
													DimensionHelper.px2dip(view.getHeight()),
													"删除",
													new ListViewPopWindow.PopClick1() {
												public void firstClick() {
													// Records which row to delete before the
													// confirmation dialog opens, since the dialog
													// listener has no position of its own.
													curPosition = position;
													noteDialog.setTitle("确认删除？");
													noteDialog.show();
												}
											});
							// Returning true consumes the long press, so this row's click listener
							// does not also run.
							return true;
						}
					});

			viewHolder.rl_all.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the group's member list with its current data; changes come back
					// through request 12333.
					Intent intent = new Intent(
							GongKai_Activity.this,
							ChatTypeListActivity.class);
					intent.putExtra("type_id", fabubeanList
							.get(position).getType_id());
					intent.putExtra("type_name",
							fabubeanList.get(position)
							.getType_name());
					intent.putExtra("f_ids", fabubeanList
							.get(position).getF_ids());
					intent.putExtra("f_names",
							fabubeanList.get(position)
							.getF_names());
					intent.putExtra("isFaBu",true);
					startActivityForResult(intent, 12333);
				}
			});
			return convertView;
		}

		/**
		 * Holds one row's child views so recycled rows skip repeated findViewById lookups.
		 */
		class ViewHolder {
			RelativeLayout rl_xuanze;
			RelativeLayout rl_right_0;
			RelativeLayout rl_all;
			TextView tv_type_name;
			TextView tv_f_name;
			ImageView iv_xuanze;
		}
	}
}
