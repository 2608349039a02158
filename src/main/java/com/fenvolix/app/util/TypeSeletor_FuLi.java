/*
 * Shows a list of labels in a popup that sits a given offset below the status bar and reports the
 * user's choice to a Handler as a Message whose what is the type and whose obj is a String. Types
 * of zero or more, other than 166, are single-choice: a tap sends that row's label at once and
 * closes. Negative types and 166 are multi-choice: taps toggle labels in arrayList, and the joined
 * list is sent when the popup closes. On dismiss, the single-choice types call OnDismissListener
 * instead of sending a message. Each show restores the list's scroll position, which the scroll
 * listener saves.
 */
package com.fenvolix.app.util;

import android.annotation.SuppressLint;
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
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ScreenHelper;
import com.fenvolix.app.activity.MyApplication;
import com.fenvolix.app.activity.R;

import java.util.ArrayList;
import java.util.Collections;

@SuppressLint("InflateParams")
public class TypeSeletor_FuLi {

	private PopupWindow showPupWindow;
	private View view;
	private Context context;
	private TypeAdapter typeAdapter;
	private ListView listview;
	private OnDismissListener onDismissListener;
	private MyApplication myApplication;


	/**
	 * Builds the joined string in the dismiss listener, which only appends to it. The show methods
	 * empty it, so each show-and-dismiss cycle starts from an empty buffer.
	 */
	StringBuffer sb = new StringBuffer();
	/**
	 * Popup height in pixels. setHeight fills it in, and it must run before initPopuWindow reads
	 * it.
	 */
	private int height = 0;
	private int ll_hight = 0;
	/**
	 * Vertical offset in dp, shared by setHeight and the show methods so that the popup's top and
	 * its height agree.
	 */
	private int location = 0;// dp像素

	private Handler handler;
	private int type;
	/**
	 * Row painted in the highlight colour. getView recomputes it on every bind, so values set
	 * elsewhere only last until the next redraw.
	 */
	private int sel_ps = 0;
	/**
	 * The toggle in getView never adds a label twice, but setArrayList appends without that check.
	 */
	ArrayList<String> arrayList = new ArrayList<String>();// 用来存放被选中的项
	private RelativeLayout rl_wancheng;
	private LinearLayout ll_showlist;
	private String cur_f_image;
	private String cur_m_image;
	/**
	 * Set by the done bar and by row 0 of type 166 just before they dismiss, so the 166 dismiss
	 * branch does not send a second message. That branch then resets it.
	 */
	private boolean msgSent = false;

	/**
	 * hg is the dp offset used both for the popup's height and for its show position. A null
	 * listener is replaced with a no-op so the dismiss listener can call it without a check.
	 */
	public TypeSeletor_FuLi(Context context, String[] stringList,
			Handler handler, int type, int hg, OnDismissListener onDismissListener) {
		super();
		this.context = context;
		this.handler = handler;
		this.type = type;
		myApplication = (MyApplication) context.getApplicationContext();
		if (onDismissListener != null) {
			this.onDismissListener = onDismissListener;
		} else {
			this.onDismissListener = new OnDismissListener() {

				@Override
				public void onDismiss_1() {


				}
			};
		}
		view = LayoutInflater.from(context).inflate(
				R.layout.bottom_layout_type_fuli, null);

		listview = (ListView) view.findViewById(R.id.listView1);
		rl_wancheng = (RelativeLayout) view.findViewById(R.id.rl_wancheng);

		if (type == 166) {
			rl_wancheng.setVisibility(View.VISIBLE);
			rl_wancheng.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// If nothing is selected the fixed label is sent instead. Otherwise the labels
					// are joined with commas, e.g. ["a","b"] gives "a,b".
					sel_ps = -1;
					String str = "不限";
					if (arrayList.size() > 0) {
						String tempStr = "";
						for (String s : arrayList) {
							if (tempStr.isEmpty()) {
								tempStr = s;
							} else {
								tempStr = tempStr + "," + s;
							}
						}
						str = tempStr;
					}

					Message msg = Message.obtain();
					msg.what = type;
					msg.obj = str;
					handler.sendMessage(msg);
					// Must be set before dismiss, because the dismiss listener reads it.
					msgSent = true;
					showPupWindow.dismiss();

					typeAdapter.notifyDataSetChanged();

				}
			});
		}

		l_firstTop = 0;
		l_allTop = 0;

		listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// 0 is SCROLL_STATE_IDLE, so the first visible position is saved only when
				// scrolling stops. The first child's top offset is saved on every state change.
				if (scrollState == 0) {
					l_firstTop = listview.getFirstVisiblePosition();
				}

				if (listview != null) {
					View v = listview.getChildAt(0);
					l_allTop = (v == null) ? 0 : v.getTop();

				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		
		
		if(showPupWindow==null){

			// Type 20456 builds the popup and adapter but never attaches the adapter and hides the
			// list, so only the inflated layout shows.
			if (type == 20456) {
	
				initView();
	
				setHeight(hg, 0);
	
				initPopuWindow(view);
	
				typeAdapter = new TypeAdapter(context, stringList, type);
	
				listview.setVisibility(View.GONE);
	
			} else {
	
				setHeight(hg, 0);
				initView();
	
				initPopuWindow(view);
	
				typeAdapter = new TypeAdapter(context, stringList, type);
	
				listview.setAdapter(typeAdapter);
	
				listview.setVisibility(View.VISIBLE);
	
			}
		}


		cur_m_image = "";
		cur_f_image = "";
	}

	private int l_firstTop;// 第一个Item呈现在页面的position,动态变量
	private int l_allTop;// 动态变量

	private void setHeight(int loc, int hig) {

		// Example: on a 1920 px screen, if dip2px(loc) gives 300 and the status bar is 75, then
		// height is 1920 - 300 - 75 = 1545.
		height = ScreenHelper.getScreenHeight(context)
				- DimensionHelper.dip2px(loc)
				- ScreenHelper.getStatusBarHeight();

		location = loc;

		ll_hight = height - DimensionHelper.dip2px(hig);

	}

	private void initView() {
	}

	/**
	 * Casts context to Activity, so it throws ClassCastException for any other Context. The
	 * dismiss listener uses it to set alpha back to 1.0.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = ((Activity) context).getWindow()
				.getAttributes();
		lp.alpha = bgAlpha;
		((Activity) context).getWindow().setAttributes(lp);
	}

	/**
	 * Relies on the constructor having built the popup, which it does on every path.
	 */
	public void dismiss() {
		showPupWindow.dismiss();
	}

	public void clear() {
		// Empties the selection without redrawing the list. The check marks update on the next
		// bind.
		arrayList.clear();
	}

	public boolean isShow() {
		return showPupWindow.isShowing();
	}

	/**
	 * 为避免每次显示时滚轮回到开始位置，每次呈现时都调用本方法设置滚轮位置
	 * 可以根据不同的showPup 设置不同的显示方式
	 */
	public void showTypePopWindow(String f_image, String m_image) {
		if (sb.length() != 0) {
			sb.setLength(0);
		}

		// Restores the position saved by the scroll listener, so the list does not jump back to
		// the top.
		listview.setSelectionFromTop(l_firstTop, l_allTop);

		// The y offset is dip2px(location) plus the status bar, which is exactly what setHeight
		// subtracted. Using the numbers above, 300 + 75 + 1545 = 1920, so the popup reaches the
		// bottom of the screen.
		showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0,
				DimensionHelper.dip2px(location)
						+ ScreenHelper.getStatusBarHeight());

		// getView reads these when rows are next bound, to show the update dot on rows 0 and 1.
		cur_f_image = f_image;
		cur_m_image = m_image;

	}

	/**
	 * 为避免每次显示时滚轮回到开始位置，每次呈现时都调用本方法设置滚轮位置
	 * 可以根据不同的showPup 设置不同的显示方式
	 */
	public void showTypePopWindow() {
		if (sb.length() != 0) {
			sb.setLength(0);
		}

		listview.setSelectionFromTop(l_firstTop, l_allTop);

		showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0,
				DimensionHelper.dip2px(location)
						+ ScreenHelper.getStatusBarHeight());

	}

	private void initPopuWindow(View view) {

		// The constructor argument makes the popup focusable, but the setFocusable(false) call
		// below overrides it.
		showPupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				height, true);
		// A transparent background.
		showPupWindow.setBackgroundDrawable(new ColorDrawable(0));
		showPupWindow.update();
		showPupWindow.setTouchable(true);
		showPupWindow.setFocusable(false);
		showPupWindow.setAnimationStyle(R.style.PopupWindow_DropDown_Animation);

		showPupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {

				backgroundAlpha(1.0f);

				// Negative types join with "/" and trim the trailing separator, e.g. ["a","b","c"]
				// gives "a/b/c". An empty selection sends "".
				if (type < 0) {
					for (int i = 0; i < getArrayList().size(); i++) {// 在执行关闭事件时，把存在在数组中的数据放到sb中。
						sb.append(getArrayList().get(i) + "/");
					}
					Message msg = Message.obtain();
					msg.what = type;

					if (getArrayList().size() == 0) {
						msg.obj = "";
					} else {
						sb.deleteCharAt(sb.length() - 1);

						msg.obj = sb.toString();// 返回服务器需要的数据时：形式为：address1/address2/address3
					}

					handler.sendMessage(msg);

				} else if (type == 166) {

					// Type 166 joins with "," instead, so "a","b" give "a,b". The "done" button
					// and row 0 send their own message before dismissing, so no second message
					// is sent then.
					for (int i = 0; i < getArrayList().size(); i++) {// 在执行关闭事件时，把存在在数组中的数据放到sb中。
						sb.append(getArrayList().get(i) + ",");
					}
					Message msg = Message.obtain();
					msg.what = type;

					if (getArrayList().size() == 0) {
						msg.obj = "";
					} else {
						sb.deleteCharAt(sb.length() - 1);

						msg.obj = sb.toString();// 形式为：item1,item2,item3
					}

					if (!msgSent) {
						handler.sendMessage(msg);
					}
					msgSent = false;

				} else {
					// Single-choice types already sent their message on tap, so here they only
					// notify the caller's listener.
					onDismissListener.onDismiss_1();
				}

			}
		});

		view.setFocusableInTouchMode(true);

	}

	public ArrayList<String> getArrayList() {
		return arrayList;
	}

	/**
	 * Appends to the current selection rather than replacing it. A null array is ignored.
	 */
	public void setArrayList(String[] arr) {
		if (arr != null) {
			Collections.addAll(arrayList, arr);
		}
	}

	/**
	 * Moves the highlight back to row 0 and empties the selection. setSelectedPosition redraws the
	 * list.
	 */
	public void resetStatus() {
		sel_ps = 0;
		typeAdapter.setSelectedPosition(0);
		arrayList.clear();
	}

	/**
	 * Unlike dismiss, this does nothing when the popup is not showing.
	 */
	public void dismissOutSide() {
		if (showPupWindow != null && showPupWindow.isShowing()) {
			showPupWindow.dismiss();
		}
	}

	class TypeAdapter extends BaseAdapter {
		Context mContext;
		String[] mGroupNameArr;
		int type;
		/**
		 * Selected row for single-choice types. It is copied into sel_ps on each bind.
		 */
		int mPosition = 0;

		public TypeAdapter(Context context, String[] industry_list, int type) {
			mContext = context;
			this.mGroupNameArr = industry_list;
			this.type = type;
		}

		public void setmGroupNameArr(String[] mGroupNameArr) {
			this.mGroupNameArr = mGroupNameArr;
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

			ViewHolder holder;

			// The row layout depends on the type: a grid item for 20456, a variant with a time
			// field for 21034, and a plain item otherwise.
			if (convertView == null) {

				holder = new ViewHolder();
				if (type == 20456) {
					convertView = LayoutInflater.from(mContext).inflate(
							R.layout.group_item_layout_grid, null);
				} else {
					if (type == 21034) {
						convertView = LayoutInflater.from(mContext).inflate(
								R.layout.group_item_layout_w, null);
					} else {
						convertView = LayoutInflater.from(mContext).inflate(
								R.layout.group_item_layout, null);
					}

				}
				holder.groupName = (TextView) convertView
						.findViewById(R.id.group_textView);
				if (type == 21034) {
					holder.tv_time = (TextView) convertView
							.findViewById(R.id.tv_type_selector_time);
					holder.iv_type_selector_time = (ImageView) convertView
							.findViewById(R.id.iv_type_selector_time);
				} else {
					// The update dot is only looked up for layouts other than 21034 and 20456,
					// matching the branch below that uses it.
					if (type != 20456)
						holder.v_update_xiaoxi = convertView
								.findViewById(R.id.v_update_xiaoxi);
				}

				holder.rl_select = (RelativeLayout) convertView
						.findViewById(R.id.rl_select);
				// iv_select is only looked up for multi-choice types. Only the multi-choice branch
				// below reads it, so single-choice holders never touch a null field.
				if (type < 0 || type == 166) {
					holder.iv_select = (ImageView) convertView
							.findViewById(R.id.iv_select);
					holder.iv_select.setVisibility(View.VISIBLE);
					
					// The check icon is hidden for row 0 when the row is first inflated, and its
					// visibility is set again below on every bind.
					if(type==166&&position==0){
						holder.iv_select.setVisibility(View.GONE);
					}
					

				}

				convertView.setTag(holder);

			} else

			{
				holder = (ViewHolder) convertView.getTag();
			}

			// Listeners are set again on each bind because they capture this row's position, and
			// recycled views would otherwise keep the old one.
			if (type >= 0 && type != 166) {
				holder.rl_select.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						typeAdapter.setSelectedPosition(position);
						if (type >= 0) {
							Message msg = Message.obtain();
							msg.what = type;
							msg.obj = mGroupNameArr[position];
							handler.sendMessage(msg);

						}

						sel_ps = position;
						showPupWindow.dismiss();
						typeAdapter.notifyDataSetChanged();

					}
				});

			} else

			{
				holder.rl_select.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Row 0 of type 166 acts as a single-choice reset: it sends its own label,
						// clears the selection and closes. The dismiss listener then sends nothing
						// more for type 166.
						if(type==166&&position==0){
							
							if (type >= 0) {
								Message msg = Message.obtain();
								msg.what = type;
								msg.obj = mGroupNameArr[position];
								handler.sendMessage(msg);

							}

							// Row 0 empties the selection, so the next open starts with nothing
							// checked.
							sel_ps = position;
							arrayList.clear();
							msgSent = true;
							showPupWindow.dismiss();
							typeAdapter.notifyDataSetChanged();
							
						}else{
							// A tap toggles the label: it is removed if present and added at the
							// end otherwise. Redrawing then updates the check icon and the
							// highlight.
							if (arrayList.contains(mGroupNameArr[position])) {
								arrayList.remove(mGroupNameArr[position]);

								LogHelper.i("remove:" + mGroupNameArr[position]);
							} else {
								arrayList.add(mGroupNameArr[position]);
								LogHelper.i("add:" + mGroupNameArr[position]);
							}
							notifyDataSetChanged();
						}

					}
				});

				// Set again on every bind because recycled views may come from other positions.
				holder.iv_select.setVisibility(type == 166 && position == 0 ? View.GONE : View.VISIBLE);
				if (arrayList.contains(mGroupNameArr[position])) {
					holder.iv_select
							.setImageResource(R.drawable.bc_common_xuanzhong);
				} else {
					holder.iv_select
							.setImageResource(R.drawable.bc_common_xuanze);
				}

			}

			holder.groupName.setText(mGroupNameArr[position]);
			
			
			// Single-select types highlight the selected position. For the others, with a
			// non-empty selection nothing gets the highlight colour; otherwise row 0 does.
			if (type >= 0 && type != 166) {
				sel_ps = mPosition;
			} else if(arrayList !=null && arrayList.size()>0){
				sel_ps=-1;
			}else{
				sel_ps=0;
			}

			
			
			
			// Only non-highlighted rows reset their background. A highlighted row keeps whatever
			// background its recycled view had.
			if (sel_ps == position) {
				holder.groupName.setTextColor(mContext.getResources().getColor(
						R.color.color_friendInfo_accept));
			} else {
				holder.rl_select
						.setBackgroundResource(R.drawable.adapter_select);
				holder.groupName.setTextColor(mContext.getResources().getColor(
						R.color.black));
			}

			if (type == 21034) {
				// Only rows labelled "选择时间" show the stored time. When the stored time is empty
				// the time text is cleared and the icon hidden.
				if (!(myApplication.getTemp_time().isEmpty())) {

					// The label is matched exactly against the literal. Only that row shows the
					// time icon when a stored time exists.
					if (mGroupNameArr[position].equals("选择时间")) {
						holder.tv_time.setText(myApplication.getTemp_time());
						holder.iv_type_selector_time.setVisibility(View.VISIBLE);
					}else{
						holder.iv_type_selector_time.setVisibility(View.GONE);
					}
				} else {
					holder.tv_time.setText("");
					holder.iv_type_selector_time.setVisibility(View.GONE);
				}

			} else {

				if (type != 20456) {

					// Rows 0 and 1 show the update dot from cur_m_image and cur_f_image. Other
					// rows hide the dot.
					if (position > 1) {
						holder.v_update_xiaoxi.setVisibility(View.GONE);
					}
					if (position == 0) {
						if (cur_m_image != null && !cur_m_image.isEmpty()) {
							holder.v_update_xiaoxi.setVisibility(View.VISIBLE);
						} else {
							holder.v_update_xiaoxi.setVisibility(View.GONE);
						}
					}

					if (position == 1) {
						if (cur_f_image != null && !cur_f_image.isEmpty()) {
							holder.v_update_xiaoxi.setVisibility(View.VISIBLE);
						} else {
							holder.v_update_xiaoxi.setVisibility(View.GONE);
						}
					}

				}

			}

			return convertView;
		}

		class ViewHolder {
			TextView groupName;
			TextView tv_time;
			RelativeLayout rl_select;
			ImageView iv_select;
			ImageView iv_type_selector_time;
			View v_update_xiaoxi;
		}

		/**
		 * Stores the position and redraws the list, so the next bind highlights it.
		 */
		public void setSelectedPosition(int position) {
			mPosition = position;
			notifyDataSetChanged();
		}
	}

	@SuppressLint("NewApi")
	public interface OnDismissListener {
		public void onDismiss_1();
	}

}
