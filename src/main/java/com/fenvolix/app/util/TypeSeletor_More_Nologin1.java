/*
 * Shows a list of strings in a PopupWindow anchored at the top of the screen, below an offset
 * given in dip, and reports the user's choice through a Handler or a dismiss callback. The
 * constructor inflates the layout, computes the popup height, builds the PopupWindow and attaches
 * a TypeAdapter to the list. A negative type makes the list multi-select: taps toggle strings in
 * the shared arrayList, and on dismiss they are joined with "/" and sent as a Message whose what
 * is the type. A non-negative type makes it single-select: a tap first checks login, then sends
 * the tapped string, dismisses and fires the OnDismissListener.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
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

public class TypeSeletor_More_Nologin1 {

	private Context context;
	private ListView listview;
	private int type;
	private View view;
	private Handler handler;
	private PopupWindow showPupWindow;
	/**
	 * Buffer for joining multi-select choices on dismiss; each show clears it so text from an
	 * earlier dismissal is not sent again.
	 */
	StringBuffer sb = new StringBuffer();
	private TypeAdapter typeAdapter;
	/**
	 * Popup height in pixels, set by setHeight; it must be set before initPopuWindow reads it.
	 */
	private int height = 0;
	private int ll_hight = 0;
	/**
	 * Vertical offset in dip, converted to pixels only when the popup is shown.
	 */
	private int location = 0;
	private OnDismissListener onDismissListener;
	private int color = R.color.quanzhi_mianshi;
	private int color_1 = R.color.qunzhu_xuanze;
	private int colorType = 0;
	private MyApplication myApplication;//做弹出页面中的缓存
	/**
	 * Marker values are only tested for being non-empty; their content is never displayed.
	 */
	private String updateInfoImage = "";//有红点的图片
	public String updateInfoMImage = "";//面试中的红点
	private int updatePostion = -1;//有红点的位置
	/**
	 * Strings selected in multi-select mode; the adapter reads and changes this same list, and it
	 * persists across shows.
	 */
	ArrayList<String> arrayList = new ArrayList<String>();

	public TypeSeletor_More_Nologin1(Context context, String[] stringList,
			Handler handler, int type, int hg, OnDismissListener onDismissListener) {
		this(context, stringList, handler, type, hg, R.color.quanzhi_mianshi,onDismissListener);
	}

	public TypeSeletor_More_Nologin1(Context context, String[] stringList,
			Handler handler, int type, int hg, int color,OnDismissListener onDismissListener) {
		this.context = context;
		this.handler = handler;
		this.type = type;
		this.color = color;
		myApplication = (MyApplication)context.getApplicationContext();
		// An empty listener replaces null so the dismiss handler can call it without a check.
		if (onDismissListener == null) {
			this.onDismissListener = new OnDismissListener() {
				@Override
				public void onDismiss() {
				}
			};
		} else {
			this.onDismissListener = onDismissListener;
		}
		view = LayoutInflater.from(context).inflate(
				R.layout.bottom_layout_type, null);
		listview = (ListView) view.findViewById(R.id.listView1);
		View view_1 = view.findViewById(R.id.view_1);
		// The click reads showPupWindow when tapped, so assigning it later in this constructor is
		// enough.
		view_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPupWindow.dismiss();
			}
		});
		// Always null in a new instance, so one branch below always builds the window.
		if (showPupWindow == null) {
			// For type 20456 the adapter is created but never set on the list, and the list is
			// hidden.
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
		//初始化红点
		updateInfoImage = "";
		updateInfoMImage = "";
		updatePostion = -1;
	}


	/**
	 * Example: screen 1920px, loc 50dip at density 3 gives 150px, status bar 60px, so height is
	 * 1710. With hig 0, ll_hight equals height.
	 */
	private void setHeight(int loc, int hig) {
		height = ScreenHelper.getScreenHeight(context)
				- DimensionHelper.dip2px(loc)
				- ScreenHelper.getStatusBarHeight();
		location = loc;
		ll_hight = height - DimensionHelper.dip2px(hig);
	}

	public TypeSeletor_More_Nologin1(Context context, String[] stringList,
			Handler handler, int type, int hg,
			OnDismissListener onDismissListener, int colcoType) {
		this(context, stringList, handler, type, hg, R.color.quanzhi_mianshi,onDismissListener);
		colorType = colcoType;
	}

	private void initView() {

	}

	/**
	 * 设置添加屏幕的背景透明度
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = ((Activity) context).getWindow()
				.getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		((Activity) context).getWindow().setAttributes(lp);
	}

	/**
	 * Dismissing runs the window's dismiss handler, which sends the result or calls the listener.
	 */
	public void dismiss() {
		showPupWindow.dismiss();
	}

	/**
	 * 判断popu是否展示
	 */
	public boolean isShow() {
		return showPupWindow.isShowing();

	}

	/**
	 * 控制popupWindow从哪显示
	 */
	public void showTypePopWindow() {

		if (sb.length() != 0) {
			sb.setLength(0);
		}
		// The y offset is the dip offset plus the status bar, which matches what setHeight
		// subtracted, so the popup fills the screen from there to the bottom.
		showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0,
				DimensionHelper.dip2px(location)
						+ ScreenHelper.getStatusBarHeight());

	}
	/**
	 * Shows the popup 2px higher than the plain overload, then stores the marker strings and
	 * position for getView to read on types 21034 and 20496.
	 */
	public void showTypePopWindow(String updateImg,String mUpdateImg,int updatePos) {

		if (sb.length() != 0) {
			sb.setLength(0);
		}
		showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0,
				DimensionHelper.dip2px(location)
						+ ScreenHelper.getStatusBarHeight() - 2);
		updateInfoImage = updateImg;	
		updateInfoMImage = mUpdateImg;	
		updatePostion = updatePos;	
	}

	/**
	 * 初始化PopuWindow
	 */
	private void initPopuWindow(View view) {
		// The constructor flag makes the window focusable, but setFocusable(false) below overrides
		// it.
		showPupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				height, true);
		showPupWindow.setBackgroundDrawable(new ColorDrawable(0x00));
		showPupWindow.update();
		// 允许响应触摸事件
		showPupWindow.setTouchable(true);
		// 设置是否允许获得焦点
		showPupWindow.setFocusable(false);
		showPupWindow.setAnimationStyle(R.style.PopupWindow_DropDown_Animation);
		// Restores full window alpha first. For a negative type, ["A","B"] builds "A/B/" and the
		// last slash is deleted, giving "A/B"; an empty selection sends "". A non-negative type
		// sent its Message on tap, so here it only calls the listener.
		showPupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
				if (type < 0) {
					for (int i = 0; i < typeAdapter.getArrayList().size(); i++) {
						sb.append(typeAdapter.getArrayList().get(i) + "/");
					}
					Message msg = Message.obtain();
					msg.what = type;
					if (typeAdapter.getArrayList().size() == 0) {
						msg.obj = "";
					} else {
						sb.deleteCharAt(sb.length() - 1);
						msg.obj = sb.toString();
					}
					handler.sendMessage(msg);
				} else {
					onDismissListener.onDismiss();
				}

			}
		});
		view.setFocusableInTouchMode(true);
	}

	/**
	 * Returns the last position set by a tap or setSelectPosition; it is 0 before any choice.
	 */
	public int getSelectPosition() {
		return typeAdapter.mPosition;
	}

	/**
	 * Only changes the highlight on the next redraw; no message is sent.
	 */
	public void setSelectPosition(int position) {
		typeAdapter.setSelectedPosition(position);
	}

	/**
	 * Closes the popup if it is showing, then hands off to the login flow.
	 */
	private void noLogin() {
		if ((showPupWindow != null) && (showPupWindow.isShowing())) {
			showPupWindow.dismiss();
		}
		H_Util.jumpToLogin((Activity)context);
	}
	/**
	 * Inner class, so it shares arrayList, handler, color and the marker fields with the outer
	 * selector.
	 */
	class TypeAdapter extends BaseAdapter {

		Context mContext;
		String[] mGroupNameArr;
		/**
		 * Starts at 0, so the first row is highlighted in the highlight color until a choice is
		 * made.
		 */
		int mPosition = 0;
		int type;

		public TypeAdapter(Context context, String[] industry_list, int type) {
			mContext = context;
			mGroupNameArr = industry_list;
			this.type = type;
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

		public void setSelectedPosition(int position) {
			mPosition = position;
		}

		public ArrayList<String> getArrayList() {
			return arrayList;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHolder holder;
			// Picks the row layout only when a new view is inflated; types 21034 and 20496 use a
			// layout with time and marker views.
			if (convertView == null) {
				holder = new ViewHolder();
				if (type == 20456) {
					convertView = LayoutInflater.from(mContext).inflate(
							R.layout.group_item_layout_grid, null);
				}else{
					if (type==21034||type == 20496) {//个人中心
						convertView = LayoutInflater.from(mContext).inflate(
								R.layout.group_item_layout_w, null);
					}else{
						convertView = LayoutInflater.from(mContext).inflate(
								R.layout.group_item_layout, null);
					}
					
				}
				holder.groupName = (TextView) convertView
						.findViewById(R.id.group_textView);
				 if (type==21034||type==20496) {//个人中心索引选择
						holder.tv_time = (TextView) convertView.findViewById(R.id.tv_type_selector_time);
						holder.iv_type_selector_time = (ImageView) convertView.findViewById(R.id.iv_type_selector_time);
						holder.rl_haoyou_note = (RelativeLayout) convertView.findViewById(R.id.rl_haoyou_note);
						holder.iv_ms_r_pic = (ImageView) convertView.findViewById(R.id.iv_ms_r_pic);
						holder.v_update_xiaoxi = convertView.findViewById(R.id.v_update_xiaoxi);
					}
				holder.rl_select = (RelativeLayout) convertView
						.findViewById(R.id.rl_select);
				// The check icon is looked up only for negative types; later code touches
				// iv_select only under the same condition.
				if (type < 0) {
					holder.iv_select = (ImageView) convertView
							.findViewById(R.id.iv_select);
					holder.iv_select.setVisibility(View.VISIBLE);
				}

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Listeners are rebound on every call because a recycled row can show a different
			// position.
			if (type < 0) {
				holder.rl_select.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Toggles by string equality, so equal strings at different positions
						// select and deselect together.
						if (!arrayList.contains(mGroupNameArr[position])) {
							arrayList.add(mGroupNameArr[position]);
							LogHelper.i("add:" + mGroupNameArr[position]);
						} else {
							arrayList.remove(mGroupNameArr[position]);
							LogHelper.i("remove:" + mGroupNameArr[position]);
						}

						typeAdapter.notifyDataSetChanged();
					}
				});
				;
				if (arrayList.contains(mGroupNameArr[position])) {
					holder.iv_select.setImageResource(R.drawable.bc_common_xuanzhong);
				} else {
					holder.iv_select.setImageResource(R.drawable.bc_common_xuanze);
				}
			} else {
				holder.rl_select.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!H_Util.isLogin()) {
							noLogin();
						} else {
							typeAdapter.setSelectedPosition(position);
							typeAdapter.notifyDataSetChanged();
							// This branch runs only for non-negative types, so the tapped string
							// is always sent before the popup closes.
							if (type >= 0) {
								Message msg = Message.obtain();
								msg.what = type;
								msg.obj = mGroupNameArr[position];
								handler.sendMessage(msg);
							}
							LogHelper.i("点击位置：" + position);
							showPupWindow.dismiss();
						}
					}
				});
			}
			holder.groupName.setText(mGroupNameArr[position]);
			// Colors the selected row with the highlight color and all other rows black.
			if (mPosition == position) {
				holder.groupName.setTextColor(mContext.getResources().getColor(
						color));
			} else {
				holder.groupName.setTextColor(mContext.getResources().getColor(
						R.color.black));
			}
			 if (type==21034||type==20496) {//个人中心
				// The time text and icon are updated only when the application's cached time is
				// non-empty; only the row labeled "选择时间" shows the cached time.
				if (!myApplication.getTemp_time().isEmpty()) {//缓存判断时间展示
					if (mGroupNameArr[position].equals("选择时间")) {
						holder.tv_time.setText(myApplication.getTemp_time());
					holder.iv_type_selector_time.setVisibility(View.VISIBLE);
					}else{
						holder.iv_type_selector_time.setVisibility(View.GONE);
					}
				}
				// Row 0 shows the marker view from updateInfoMImage. Row 1 uses updateInfoImage
				// and also hides rl_haoyou_note.
				if (position == 0) {//面试通知红点
					if (updateInfoMImage!=null&&!updateInfoMImage.isEmpty()) {
						holder.v_update_xiaoxi.setVisibility(View.VISIBLE);
					}else{
						holder.v_update_xiaoxi.setVisibility(View.GONE);
					}
				}
				if (position == 1) {//招聘通告
					holder.rl_haoyou_note.setVisibility(View.GONE);
					if (updateInfoImage!=null&&!updateInfoImage.isEmpty()) {
						holder.v_update_xiaoxi.setVisibility(View.VISIBLE);
					}else{
						holder.v_update_xiaoxi.setVisibility(View.GONE);
					}
				}
			}
			return convertView;
		}

		class ViewHolder {
			RelativeLayout rl_select;
			ImageView iv_select;
			RelativeLayout rl_haoyou_note;
			TextView groupName,tv_time;
			View v_update_xiaoxi;
			ImageView iv_ms_r_pic,iv_type_selector_time;
		}

	}

	/**
	 * Called on dismiss for non-negative types; negative types report through the Handler instead.
	 */
	public interface OnDismissListener {
		void onDismiss();
	}
}
