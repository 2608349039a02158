/*
 * Shows a PopupWindow with a list of strings and reports the choice to a Handler as a Message
 * whose what field is the type given to the constructor. When type is 0 or more, a tap sends that
 * one string and closes the popup. When type is below 0, each row has a check image that toggles
 * its string in arrayList, which the outer class and the adapter share. On dismiss, the checked
 * strings are joined with "/" and sent. Each show call clears the last selection, and
 * showTypePopWindow(String) can tick items in advance.
 */
package com.fenvolix.app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ScreenHelper;
import com.fenvolix.app.activity.R;

import java.util.ArrayList;

public class TypeSeletor {


	private View view;
	
	/**
	 * Builds the "/"-joined result when a type below 0 popup closes. It is emptied at each show so
	 * that results from earlier openings are not carried over.
	 */
	private StringBuffer sb = new StringBuffer();
	private Context context;

	private PopupWindow showPupWindow;
	private ListView listview;
	
	private TypeAdapter typeAdapter;
	private int type;
	private  Handler handler;
	private int height = 0;
	private int ll_hight = 0;
	private int location = 0;
	/**
	 * Holds the checked strings. The adapter reads and changes it through the outer instance.
	 */
	ArrayList<String> arrayList = new ArrayList<String>();

	/**
	 * hg is the distance from the status bar to the top of the popup, passed through dip2px, and
	 * it also sets the popup height. The context is later cast to Activity in backgroundAlpha, so
	 * it must be an Activity.
	 */
	public TypeSeletor(Context context,final String[] stringList, final Handler handler,final int type, final int hg) {
		this.context = context;
		this.handler = handler;
		this.type = type;
		if (showPupWindow == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.bottom_layout_type, null);
			initView();
			setHeight(hg,0);// hg是未减去的高度，保持默认高度不变
			initPopuWindow(view);
			listview = (ListView) view.findViewById(R.id.listView1);
			typeAdapter = new TypeAdapter(context, stringList, type);
			listview.setAdapter(typeAdapter);
			if (type >= 0) {
				// Only lists with type 0 or more react to a row tap. Lists with a lower type take
				// their input from the check areas inside each row.
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View itemView,
							int position, long id) {
						typeAdapter.setSelectedPosition(position);
						typeAdapter.notifyDataSetChanged();
						if (type >= 0) {
							Message msg = Message.obtain();
							msg.what = type;
							msg.obj = stringList[position];
							handler.sendMessage(msg);
						}
						showPupWindow.dismiss();
					}
				});
			}
		}
	}
	//setHeight(h,d)   height=屏幕高度-h-状态栏高度， location=h，d用于计算ll_hight
	private void setHeight(int loc,int hig) {
		// Example: with a screen height of 1920, dip2px(36) of 108 and a status bar of 72, height
		// is 1920 - 108 - 72 = 1740. With hig at 0, as the constructor passes it, ll_hight equals
		// height.
		height = ScreenHelper.getScreenHeight(context)
				- DimensionHelper.dip2px(loc) - ScreenHelper.getStatusBarHeight();
		location = loc;
		ll_hight = height - DimensionHelper.dip2px(hig);
	}
	
	@Deprecated
	public TypeSeletor(Context context,final String[] stringList, final Handler handler,final int type) {
		this(context, stringList, handler, type, 36);
	}

	private void initView() {
		final View view_1 = view.findViewById(R.id.view_1);
		view_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPupWindow.dismiss();
			}
		});
	}

	// 设置屏幕透明度
	private void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = ((Activity) this.context).getWindow()
				.getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		((Activity) this.context).getWindow().setAttributes(lp);
	}
	
	public void showTypePopWindow() {
		if (sb.length() != 0)
			sb.setLength(0);
		arrayList.clear();
		// The y position is dip2px(location) plus the status bar minus 2. Adding height gives a
		// bottom edge of screen height minus 2, so the popup fills the screen below its anchor.
		showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, DimensionHelper.dip2px(location)
				+ ScreenHelper.getStatusBarHeight() - 2);
	}

	public void showTypePopWindow(String checkedTypes) {
		if (sb.length() != 0)
			sb.setLength(0);
		arrayList.clear();
		// Pre-checks the items found in the "/"-separated checkedTypes; for example "A/B" checks A and B.
		// Previous checks are cleared first.
		if (type <=0 ) {
			// Strings that match no list entry still go into arrayList, but the dismiss listener
			// drops them because it only keeps list entries.
			if (checkedTypes != null && checkedTypes.length() > 0) {
				String[] strings = checkedTypes.split("/");
				for (int i = 0; i < strings.length; i++) {
					arrayList.add(strings[i]);
					typeAdapter.notifyDataSetChanged();
				}
			}
		}
		showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, DimensionHelper.dip2px(location)
				+ ScreenHelper.getStatusBarHeight() - 2);
	}

	
	@Deprecated
	public void showTypePopWindow(Context context,int height) {
		showTypePopWindow();
	}
	
	@Deprecated
	public void showTypePopWindow(Context context) {
		showTypePopWindow();
	}
	


	private void initPopuWindow(View view) {
		// 实例话一个PopWindow，参数是：布局文件组建，宽，高，是否是焦点
		showPupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
		// 设置透明背景
		showPupWindow.setBackgroundDrawable(new ColorDrawable(0));
		showPupWindow.update();
		showPupWindow.setTouchable(true);
		showPupWindow.setFocusable(true);
		// 设置动画
		showPupWindow.setAnimationStyle(R.style.PopupWindow_DropDown_Animation);
		// 设置窗口隐藏监听
		showPupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
				if (type < 0) {
					// Goes through the list entries in the outer loop, so the result follows list
					// order and not tap order. Example: entries A, B, C with C then A checked give
					// "A/C".
					for (String s : typeAdapter.mGroupNameArr) {
						for (int i = 0; i < typeAdapter.getArrayList().size(); i++) {
							if (s.equals(typeAdapter.getArrayList().get(i))) {
								sb.append(typeAdapter.getArrayList().get(i) + "/");
							}
						}
					}
					// 条件勾选
					Message msg = Message.obtain();
					msg.what = type;
					// With nothing checked, obj is an empty string and not null.
					if (sb.length() == 0)
						msg.obj = "";
					else{
						// Removes the trailing "/"; for example "A/B/" becomes "A/B". Skipped when
						// no checked string matched a list entry, because sb would be empty.
						sb.deleteCharAt(sb.length() - 1);
						msg.obj = sb.toString();
					}
					handler.sendMessage(msg);
				}
			}
		});
		view.setFocusableInTouchMode(true);
	}

	/**
	 * type is copied from the outer class and decides whether rows show the check image (below 0)
	 * or tv_default.
	 */
	class TypeAdapter extends BaseAdapter {
		Context mContext;
		String[] mGroupNameArr;
		int mPosition = 0;
		int type;

		public TypeAdapter(Context context, String[] industry_list, int type) {
			mContext = context;
			mGroupNameArr = industry_list;
			this.type = type;
		}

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
			ViewHolder holder = null;
			// rl_select and iv_select are only looked up when type is below 0, and later code
			// touches them only in that same case.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.group_item_layout, null);
				holder.groupName = (TextView) convertView
						.findViewById(R.id.group_textView);
				holder.tv_default = (TextView) convertView
						.findViewById(R.id.tv_default);
				if (type < 0) {
					holder.iv_select = (ImageView) convertView
							.findViewById(R.id.iv_select);
					holder.rl_select = (RelativeLayout) convertView
							.findViewById(R.id.rl_select);
					holder.iv_select.setVisibility(View.VISIBLE);
					holder.tv_default.setVisibility(View.GONE);
				}
				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();
			// Decided on every bind, since a recycled view would otherwise keep the
			// visibility set for its earlier item.
			if(mGroupNameArr[position].equals("职场说说"))
				holder.tv_default.setVisibility(View.VISIBLE);
			else
				holder.tv_default.setVisibility(View.GONE);
			if (type < 0) {
				// The listener is set again on every bind, because a recycled row must toggle the
				// string at its current position and not its old one.
				holder.rl_select.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (arrayList.contains(mGroupNameArr[position])) {
							arrayList.remove(mGroupNameArr[position]);
							LogHelper.i("remove:" + mGroupNameArr[position]);
						} else {
							arrayList.add(mGroupNameArr[position]);
							LogHelper.i("add:" + mGroupNameArr[position]);
						}
						notifyDataSetChanged();
					}
				});

				// The check image is set from arrayList on each bind, so notifyDataSetChanged
				// after a toggle redraws every row to match the shared list.
				if (arrayList.contains(mGroupNameArr[position])) {
					holder.iv_select
							.setImageResource(R.drawable.bc_common_xuanzhong);
				} else
					holder.iv_select
							.setImageResource(R.drawable.bc_common_xuanze);
			}
			holder.groupName.setText(mGroupNameArr[position]);
			return convertView;
		}

		public void setSelectedPosition(int position) {
			mPosition = position;
		}

		class ViewHolder {
			TextView groupName;
			TextView tv_default;
			RelativeLayout rl_select;
			ImageView iv_select;
		}
	}

}
