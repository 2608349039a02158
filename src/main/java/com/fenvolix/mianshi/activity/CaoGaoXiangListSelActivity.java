/*
 * Lists the user's draft entries and lets the user either pick one as the default or, in edit
 * mode, select several and delete them. getData fetches and parses the list into
 * caoGaoXiangListSelBeans, which MyAdapter reads directly, so a reload is just a field swap plus
 * notifyDataSetChanged. onClick, the row click listener and sendShanChu share the edit flag, the
 * selected-id list and the select-all and can-delete flags, and each of them updates the matching
 * labels and colors by hand. The chosen default is kept in the static curSelectCaoGaoID, which
 * drives the check mark on each row.
 */
package com.fenvolix.mianshi.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.mianshi.beans.CaoGaoXiangListSelBean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;

public class CaoGaoXiangListSelActivity extends MyBaseActivity implements View.OnClickListener {
	private TextView tv_select_count;
	private RelativeLayout rl_back;
	private ListView lv_wodeqiye;
	private MyAdapter myAdapter;
	private ArrayList<CaoGaoXiangListSelBean> caoGaoXiangListSelBeans = new ArrayList<>();
	private RelativeLayout rl_bainji, rl_quanxuan, rl_shanchu;
	private TextView tv_bianji, tv_all_selectorcancle, tv_delete;

	/**
	 * Job id of the current default draft, or -1 when none is set; because it is static, later
	 * instances read it, and it is reset when that draft is deleted.
	 */
	public static int curSelectCaoGaoID = -1;


	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.caogaoxiang_listsel_activity);
		// The selection and mode flags are reset before initView, so its label, color and
		// visibility choices start from the non-edit state.
		if (containList == null) {
			containList = new ArrayList<>();
		}
		isSelectAll = false;
		isCanDelete = false;
		isBianJi = false;
		initView();
		initRefreshAnimation();
		showRefreshAnimation();
		getData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void getData() {
		FenvoLixRequest.getInstance().getZhaoPinCaoGaoList(new HttpBack() {
			@Override
			public void success(String response) {
				// Replacing the field is enough for the adapter, which reads
				// caoGaoXiangListSelBeans on every call; the edit label is black when there are
				// drafts and grey when the list is empty.
				caoGaoXiangListSelBeans=CaoGaoXiangListSelBean.newInstance(response);
				myAdapter.notifyDataSetChanged();
				if (caoGaoXiangListSelBeans.size() > 0) {
					tv_bianji.setTextColor(0xff000000);
				} else {
					tv_bianji.setTextColor(0xff7f7f7f);
				}
			}

			@Override
			public void failed(String response) {
				ToastHelper.show("获取草稿列表失败");
			}

			@Override
			public void finish() {
				// Hides the spinner that onCreate started; show and hide both check visibility
				// first, so repeated calls do nothing extra.
				hideRefreshAnimation();
			}
		});
	}

	private void initView() {
		tv_select_count = (TextView) findViewById(R.id.tv_select_count);
		rl_quanxuan = (RelativeLayout) findViewById(R.id.rl_quanxuan);
		rl_shanchu = (RelativeLayout) findViewById(R.id.rl_shanchu);
		rl_shanchu.setOnClickListener(this);
		rl_quanxuan.setOnClickListener(this);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);
		lv_wodeqiye = (ListView) findViewById(R.id.lv_wodeqiye);
		myAdapter = new MyAdapter();
		lv_wodeqiye.setAdapter(myAdapter);
		tv_all_selectorcancle = (TextView) findViewById(R.id.tv_all_selectorcancle);
		if (isSelectAll) {
			tv_all_selectorcancle.setText("取消全选");
		} else {
			tv_all_selectorcancle.setText("全选");
		}
		tv_delete = (TextView) findViewById(R.id.tv_ok);
		if (isCanDelete) {
			tv_delete.setTextColor(0xff000000);
		} else {
			tv_delete.setTextColor(0xff7f7f7f);
		}
		rl_bainji = (RelativeLayout) findViewById(R.id.rl_caogao_bianji);
		rl_bainji.setOnClickListener(this);
		tv_bianji = (TextView) findViewById(R.id.tv_caogao_bianji);
		if (isBianJi) { //当前为编辑状态 底部显示
			findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
			rl_bainji.setVisibility(View.GONE);

		} else { //当前不是编辑状态
			findViewById(R.id.rl_bottom).setVisibility(View.GONE);
			rl_bainji.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * isBianJi marks edit mode, in which tapping a row toggles its selection instead of picking a
	 * default.
	 */
	boolean isBianJi = false;
	boolean isSelectAll = false;
	/**
	 * Job ids of the rows ticked in edit mode; its size drives the count badge, and isCanDelete
	 * tracks whether it is non-empty.
	 */
	private ArrayList<String> containList = new ArrayList<>();
	boolean isCanDelete = false;

	/**
	 * Called when a row is unticked, so the bar offers select-all again.
	 */
	public void clearSelectAll() {
		isSelectAll = false;
		tv_all_selectorcancle.setText("全选");
	}

	public void setSelectAll() {
		isSelectAll = true;
		tv_all_selectorcancle.setText("取消全选");

	}

	//设置某个公司为默认公司
	private void setCompanyToMoren(String id, final String jobId) {
		FenvoLixRequest.getInstance().updateJobDateIndex(true, id, new HttpBack() {
			@Override
			public void success(String response) {
				LogHelper.e(TAG, "success: " + response);
				//选择默认草稿箱的时候 就结束当前界面
					Intent intent = new Intent();
					// On success the chosen job id is returned to the caller and stored as the new
					// default; jobId must be a decimal integer string or parseInt throws.
					intent.putExtra("job_id", jobId);
					setResult(RESULT_OK, intent);
					curSelectCaoGaoID = Integer.parseInt(jobId);
					CaoGaoXiangListSelActivity.this.finish();

			}

			@Override
			public void failed(String response) {
				ToastHelper.show("设置默认草稿失败");
			}

			@Override
			public void finish() {
			}
		});
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}

	@Override
	public void onBackPressed() {
		// The system back action returns RESULT_OK with no data even in edit mode, unlike the
		// on-screen back button.
		setResult(RESULT_OK, null);
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_back:
				// The on-screen back button first leaves edit mode, clearing the selection and
				// resetting every edit-mode control; it closes the screen only outside edit mode.
				if (isBianJi) { //返回到非编辑状态
					isBianJi = false;
					findViewById(R.id.rl_bottom).setVisibility(View.GONE);
					rl_bainji.setVisibility(View.VISIBLE);
					containList.clear();
					isSelectAll = false;
					tv_all_selectorcancle.setText("全选");
					isCanDelete = false;
					tv_delete.setTextColor(0xff7f7f7f);
					tv_select_count.setVisibility(View.GONE);
					myAdapter.notifyDataSetChanged();
				} else { //返回主界面
					setResult(RESULT_OK, null);
					finish();
				}
				break;
			case R.id.rl_caogao_bianji:
				// Edit mode cannot be entered while the list is empty or not yet loaded.
				if(caoGaoXiangListSelBeans==null||caoGaoXiangListSelBeans.size()<=0)return;
				if (!isBianJi) {//当前未处于编辑状态
					isBianJi = true;
					findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE); //底部显示 顶部、底部不显示
					rl_bainji.setVisibility(View.GONE);
					myAdapter.notifyDataSetChanged();
				}
				break;
			case R.id.rl_quanxuan:
				// Toggles between no rows and every loaded row being selected: with three drafts,
				// select-all fills containList with three ids, shows 3 in the badge and turns
				// delete red.
				if (isSelectAll) { //取消全选
					containList.clear();
					myAdapter.notifyDataSetChanged();
					isSelectAll = false;
					tv_all_selectorcancle.setText("全选");
					//底下删除不可点击
					isCanDelete = false;
					tv_delete.setTextColor(0xff7f7f7f);
				} else {
					//全选
					containList.clear();
					for (int i = 0; i < caoGaoXiangListSelBeans.size(); i++) {
						containList.add(caoGaoXiangListSelBeans.get(i).getJob_id() );
					}
					myAdapter.notifyDataSetChanged();
					isSelectAll = true;
					tv_all_selectorcancle.setText("取消全选");
					//删除可点击
					isCanDelete = true;
					tv_delete.setTextColor(0xffff5858);
				}
				if (containList.size() > 0) {
					tv_select_count.setVisibility(View.VISIBLE);
					tv_select_count.setText(containList.size() + "");
				} else {
					tv_select_count.setVisibility(View.GONE);
				}
				break;
			case R.id.rl_shanchu:
				// Delete asks for confirmation first and does nothing when no row is selected.
				if (containList.size() > 0 && isCanDelete) {
					new GeneralDialog.Builder(this)
							.setMessage("是否删除选择的草稿？")
							.setNegativeButton("否", null)
							.setPositiveButton("是", (button, dialog) -> {
								dialog.dismiss();
								sendShanChu();
							}).show();
				}
				break;
			default:
				break;

		}
	}


	//发送删除专属的请求
	private void sendShanChu() {
		if (containList.size() <= 0) { // 不可能出现这种情况
			ToastHelper.show("请选择需要删除的草稿...");
		} else{
			// Joins the selected ids with commas, so 12 and 15 become 12,15, the single argument
			// of the delete request.
			String jobList =  containList.get(0);
			for (int i=1;i<containList.size();i++){
				jobList += "," + containList.get(i);
			}
			FenvoLixRequest.getInstance().delteZPCaoGao(jobList,new HttpBack() {
				@Override
				public void success(String response) {

					//检测删除的item是否有当前选中焦点  如果有 就取消当前焦点
					for (int i = 0; i<containList.size(); i++){
						// If the default draft was among those deleted, the default is cleared so
						// that no row shows the check mark.
						if (curSelectCaoGaoID == Integer.parseInt(containList.get(i))){

							curSelectCaoGaoID = -1;  // 取消当前选中
						}
					}

					// Equal sizes mean every draft was deleted, so edit mode is left; otherwise
					// the selection and the delete state are reset. In both cases getData reloads
					// the list.
					if(containList.size() == caoGaoXiangListSelBeans.size() ) { //全部删除的时候 就进入到非编辑状态
						isBianJi = false;
						findViewById(R.id.rl_bottom).setVisibility(View.GONE);
						rl_bainji.setVisibility(View.VISIBLE);
					} else {
						containList.clear();
						tv_select_count.setVisibility(View.GONE);
						isCanDelete = false;
						tv_delete.setTextColor(0xff7f7f7f);
					}
					getData();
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

	}

	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return caoGaoXiangListSelBeans.size();
		}

		@Override
		public Object getItem(int position) {
			return caoGaoXiangListSelBeans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are recycled through a ViewHolder kept in the view tag, so every bound field,
			// including the click listener for this position, is set again on each call.
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.caogaoxiang_listsel_item, null);
				viewHolder.rl_beijing = (RelativeLayout) convertView.findViewById(R.id.rl_all);
				viewHolder.iv_sel = (ImageView) convertView.findViewById(R.id.iv_sel);
				viewHolder.iv_yl_top_image = (ImageView) convertView.findViewById(R.id.iv_touxiang);
				viewHolder.tv_yl_top_gongsi = (TextView) convertView.findViewById(R.id.tv_yl_top_gongsi);
				viewHolder.tv_yl_top_qita = (TextView) convertView.findViewById(R.id.tv_job);
                viewHolder.iv_xuanze = (ImageView) convertView.findViewById(R.id.iv_xuanze);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			ImageUtil.showAvataImage(caoGaoXiangListSelBeans.get(position).getQR_code(), viewHolder.iv_yl_top_image);
			viewHolder.tv_yl_top_gongsi.setText(caoGaoXiangListSelBeans.get(position).getEnterprise_name());
			viewHolder.tv_yl_top_qita.setText("招聘：" + caoGaoXiangListSelBeans.get(position).getJopPostion());

			viewHolder.rl_beijing.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(isBianJi){//是编辑状态
						// In edit mode a tap toggles this row's id; removing an id clears
						// select-all, and adding one sets it once every loaded row is selected.
						if (containList.contains(caoGaoXiangListSelBeans.get(position).getJob_id() )) {
							containList.remove(caoGaoXiangListSelBeans.get(position).getJob_id());
							LogHelper.i("remove:" + caoGaoXiangListSelBeans.get(position).getJob_id() );
							clearSelectAll();
						} else {
							containList.add(caoGaoXiangListSelBeans.get(position).getJob_id() );
							LogHelper.i("add:" + caoGaoXiangListSelBeans.get(position).getJob_id() );
							//是否全选了
							if (containList.size() == caoGaoXiangListSelBeans.size()) { //是全选状态
								setSelectAll();
							}
						}
						// Afterwards the delete color and the badge follow the selection size, and
						// the list redraws so the tick images match containList.
						if (containList.size() > 0) { //选了条目
							//删除可点击
							if (!isCanDelete) {
								isCanDelete = true;
								tv_delete.setTextColor(0xffff5858);
							}

							tv_select_count.setVisibility(View.VISIBLE);
							tv_select_count.setText(containList.size() + "");
						} else {
							//底下删除不可点击
							if (isCanDelete) {
								isCanDelete = false;
								tv_delete.setTextColor(0xff7f7f7f);
							}
							tv_select_count.setVisibility(View.GONE);
						}
						mHandler.sendEmptyMessage(111);
						myAdapter.notifyDataSetChanged();

					}else{ //非编辑状态 更改绑定的默认草稿箱
								//判断是否为同一个
						if(Integer.parseInt(caoGaoXiangListSelBeans.get(position).getJob_id()) == curSelectCaoGaoID ){  //当前选中的就是这个草稿  无需转变
							// Tapping the row that is already the default just closes the screen
							// without setting a result.
							finish();
						}else { //不同的草稿，则转变
							// Any other draft is sent to the server as the new default, using its
							// ep id and its job id.
							setCompanyToMoren(caoGaoXiangListSelBeans.get(position).getEp_id(),caoGaoXiangListSelBeans.get(position).getJob_id());
						}
					}
				}
			});

            // Hidden first so that a recycled row never keeps another row's default mark; it
            // reappears only outside edit mode, for the row whose id equals curSelectCaoGaoID.
            viewHolder.iv_xuanze.setVisibility(View.GONE);
			if (isBianJi) { //编辑状态
				viewHolder.iv_sel.setVisibility(View.VISIBLE);
				if (containList.contains(caoGaoXiangListSelBeans.get(position).getJob_id())) {
					viewHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
				} else {
					viewHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
				}
			} else {
				viewHolder.iv_sel.setVisibility(View.GONE);
                //显示当前是否为这一个
                if(Integer.parseInt(caoGaoXiangListSelBeans.get(position).getJob_id())==curSelectCaoGaoID )  { //当前选中的就是这个草稿
                    viewHolder.iv_xuanze.setVisibility(View.VISIBLE);
                    viewHolder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanzhong);
                } else {
                    viewHolder.iv_xuanze.setVisibility(View.GONE);
                }

			}
			return convertView;
		}

		class ViewHolder {
			ImageView iv_sel, iv_yl_top_image,iv_xuanze;
			TextView tv_yl_top_gongsi;
			TextView tv_yl_top_qita;
			RelativeLayout rl_beijing;
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
		}
	};

	private RotateAnimation refreshingAnimation;
	private ImageView refreshing_icon;

	/**
	 * Must run before showRefreshAnimation or hideRefreshAnimation, which both use
	 * refreshing_icon; the linear interpolator gives the rotation a constant speed.
	 */
	public void initRefreshAnimation() {
		refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
		refreshing_icon.clearAnimation();
		refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
		LinearInterpolator lir = new LinearInterpolator();
		refreshingAnimation.setInterpolator(lir);
	}

	public void showRefreshAnimation() {
		// Starts only when the icon is hidden, so a call while it is already spinning does not
		// restart the animation.
		if (refreshing_icon.getVisibility() == View.GONE) {
			refreshing_icon.setVisibility(View.VISIBLE);
			refreshing_icon.startAnimation(refreshingAnimation);
		}
	}

	public void hideRefreshAnimation() {
		if (refreshing_icon.getVisibility() == View.VISIBLE) {
			refreshing_icon.clearAnimation();
			refreshing_icon.setVisibility(View.GONE);
		}
	}

}
