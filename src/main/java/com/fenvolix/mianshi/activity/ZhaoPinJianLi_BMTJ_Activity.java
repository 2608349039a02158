/*
 * Lets the user choose which sign-up fields a posting asks for from the fixed bmtj_qiyezhaopin
 * string array, and returns the choice to the caller as a "/"-joined string. arrayList is shared
 * by the activity and its adapter: the incoming string seeds it, row clicks toggle entries in it,
 * and the next-step button joins it. 姓名 and 手机 always show as selected but are never stored, so
 * they are dropped on input and never appear in the result.
 */
package com.fenvolix.mianshi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;

import java.util.ArrayList;

public class ZhaoPinJianLi_BMTJ_Activity extends MyBaseActivity {
	/**
	 * 小分组列表控件
	 */
	private ListView listview;
	/**
	 * Entries keep the order they were added, seeded ones first, then clicks; a click adds a field
	 * only when it is absent, so clicks never duplicate a field.
	 */
	private ArrayList<String> arrayList = new ArrayList<String>();
	private TypeAdapter typeAdapter;

	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.baomingtiaojian_activity);
		String baomingtiaojian = getIntent().getExtras().getString(
				"baomingtiaojian", "");
		// The incoming value is a "/"-joined list, for example "姓名/手机/学历" leaves only "学历"
		// selected. An empty string gives one empty entry, which is skipped.
		String[] ss = baomingtiaojian.split("/");
		for (int i = 0; i < ss.length; i++) {
			if (ss[i].length() > 0 && !ss[i].equals("姓名") && !ss[i].equals("手机")) {
				arrayList.add(ss[i]);
			}
		}
		listview = (ListView) findViewById(R.id.lv_tiaojian);
		// The adapter lists every entry of the array resource; the third argument is ignored by
		// the constructor.
		typeAdapter = new TypeAdapter(this, this.getResources().getStringArray(
				R.array.bmtj_qiyezhaopin), 0);
		listview.setAdapter(typeAdapter);

	}

	public void onMyClick(View v) {
		switch (v.getId()) {
			case R.id.rl_back:
				finish();
				break;
			case R.id.rl_xiayibu:// 拼接选中的报名条件并返回
				// Example: a selection of 学历 then 年龄 builds "学历/年龄/", and removing the last
				// character gives "学历/年龄"; an empty selection skips the removal and returns "".
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < typeAdapter.getArrayList().size(); i++) {
					sb.append(typeAdapter.getArrayList().get(i) + "/");
				}
				if (typeAdapter.getArrayList().size() > 0) {
					sb.deleteCharAt(sb.length() - 1);
				}
				Intent intent = new Intent();
				intent.putExtra("baomingtiaojian", sb.toString());
				setResult(Activity.RESULT_OK, intent);
				finish();
				break;
		}
	}

	class TypeAdapter extends BaseAdapter {

		/**
		 * 供填充的适配器的上下文
		 */
		Context mContext;
		/**
		 * 选择项的内容
		 */
		String[] mGroupNameArr;
		/**
		 * 实现选中状态
		 */
		int mPosition = 0;

		public TypeAdapter(Context context, String[] industry_list, int type) {
			mContext = context;
			mGroupNameArr = industry_list;
		}

		/**
		 * Returns the activity's own list, not a copy, so changes made from row clicks are what
		 * the next-step button joins.
		 */
		public ArrayList<String> getArrayList() {
			return arrayList;
		}

		@Override
		public int getCount() {

			return mGroupNameArr.length;
		}

		@Override
		public Object getItem(int position) {

			return mGroupNameArr[position];
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View convertView,
							ViewGroup parent) {
			final ViewHolder holder;
			// Rows are inflated only when no recycled view is given; recycled views reuse the
			// ViewHolder stored in the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.qiuzhi_bmtj_item, null);
				holder.groupName = (TextView) convertView
						.findViewById(R.id.group_textView);
				holder.iv_select = (ImageView) convertView
						.findViewById(R.id.iv_select);
				holder.rl_select = (RelativeLayout) convertView
						.findViewById(R.id.rl_select);
				holder.iv_select.setVisibility(View.VISIBLE);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The listener is set again on every call because a recycled row may now stand for a
			// different position.
			holder.rl_select.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (!mGroupNameArr[position].equals("姓名")
							&& !mGroupNameArr[position].equals("手机")) {
						if (arrayList.contains(mGroupNameArr[position])) {// 包含，就移除
							arrayList.remove(mGroupNameArr[position]);
							LogHelper.i("remove:" + mGroupNameArr[position]);
						} else {
							arrayList.add(mGroupNameArr[position]);// 不包含，就添加
							LogHelper.i("add:" + mGroupNameArr[position]);
						}
					}
					// Redraws every row so the icons match the list; clicks on 姓名 or 手机 change
					// nothing but still trigger the redraw.
					notifyDataSetChanged();
				}
			});
			// Fixed fields get the selected icon regardless of the list; others take it only when
			// present in arrayList.
			if (mGroupNameArr[position].equals("姓名")
					|| mGroupNameArr[position].equals("手机")) {// 姓名和手机始终显示为选中
				holder.iv_select.setImageResource(R.drawable.bc_common_xuanzhong);
			} else {
				if (arrayList.contains(mGroupNameArr[position])) {// 包含,就是选中状态
					holder.iv_select
							.setImageResource(R.drawable.bc_common_xuanzhong);
				} else {
					holder.iv_select
							.setImageResource(R.drawable.bc_common_xuanze);
				}
			}
			holder.groupName.setText(mGroupNameArr[position]);
			return convertView;
		}

		/**
		 * 设置被选中的选项的position
		 */
		public void setSelectedPosition(int position) {
			this.mPosition = position;
		}

		class ViewHolder {
			TextView groupName;// 选项内容
			ImageView iv_select;
			RelativeLayout rl_select;
		}

	}
}
