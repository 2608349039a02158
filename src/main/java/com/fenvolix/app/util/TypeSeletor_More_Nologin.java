/*
 * Shows a full-width drop-down list of string options just below a given offset from the top of
 * the screen, and reports the user's choice through a Handler. The constructor inflates the
 * layout, sizes the window with setHeight, builds the PopupWindow and creates a TypeAdapter;
 * showTypePopWindow then displays it. A negative type makes the list multi-select: taps toggle
 * labels in the shared arrayList, and on dismiss the labels are joined with "/" and sent as one
 * message. Any other type is single-select: a tap checks H_Util.isLogin, then records the
 * position, sends the label and closes the popup, or else hands off to noLogin.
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

public class TypeSeletor_More_Nologin {
	/**
	 * Collects the "/"-joined multi-select result in the dismiss handler; it is cleared each time
	 * the popup is shown.
	 */
	StringBuffer sb = new StringBuffer();
	private Context context;
	private PopupWindow showPupWindow;
	private View view;
	private ListView listview;
	private WindowManager windowManager;
	private OnDismissListener onDismissListener;
	private int height = 0;
	private int ll_hight = 0;
	private int location = 0;
	/**
	 * Text color of the highlighted row, as a color resource id.
	 */
	private int color=R.color.quanzhi_mianshi;
	private int color_1=R.color.qunzhu_xuanze;
	private int colorType=0;
	private Handler handler;
	private int type;
	private MyApplication myApplication;
	private TypeAdapter typeAdapter;
	/**
	 * Badge inputs for rows 1 and 0 of types 21034 and 20496, read in getView; a null or empty
	 * value hides the badge.
	 */
	private String updateInfoImage="";
	public String updateInfoMImage="";
	private  int   updatePostion=-1;

	/**
	 * Height runs from the offset down to the screen bottom, e.g. screen 1920px, loc 50dp at 3x
	 * density (150px), status bar 72px gives height 1698; with hig 0, ll_hight equals height.
	 */
	private void setHeight(int loc,int hig) {
		height = ScreenHelper.getScreenHeight(context) - DimensionHelper.dip2px(loc)-ScreenHelper.getStatusBarHeight();
		location = loc;
		ll_hight = height - DimensionHelper.dip2px(hig);
     }
	/**
	 * Delegates using the default highlight color.
	 */
	public TypeSeletor_More_Nologin(Context mcontext, String STR[], Handler handler,
						  int type,int hg,OnDismissListener onDismissListener) {
		this(mcontext,STR,handler,type,hg,R.color.quanzhi_mianshi,onDismissListener);
	}
	/**
	 * Labels chosen in multi-select mode, reached by the adapter through getArrayList; it is never
	 * cleared here, so earlier choices stay marked when the popup is reopened.
	 */
	ArrayList<String> arrayList = new ArrayList<String>();

	public TypeSeletor_More_Nologin(Context mcontext, String STR[], Handler handler,
						  int type,int hg,int color,OnDismissListener onDismissListener) {
		 this.context = mcontext;
		 this.handler=handler;
		 this.type=type;
		 this.color=color;
		 // The application context must be a MyApplication, or this cast throws
		 // ClassCastException.
		 myApplication = (MyApplication)mcontext.getApplicationContext();

		 // A null listener becomes a no-op so the dismiss handler can call it without a check.
		 if(onDismissListener!=null){
			 this.onDismissListener=onDismissListener;
		 }else{
			 this.onDismissListener=new TypeSeletor_More_Nologin.OnDismissListener() {
				 @Override
				 public void onDismiss() {

				 }
			 };
		 }
		view = LayoutInflater.from(context).inflate(
				R.layout.bottom_layout_type, null);// 引入自定义的布局
		listview = (ListView) view.findViewById(R.id.listView1);
		View view_1=view.findViewById(R.id.view_1);
		// Taps on view_1 close the popup, which runs the same dismiss handler as a selection.
		view_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPupWindow.dismiss();

			}
		});
		// The window has not been built yet inside the constructor, so this branch runs for every
		// instance.
		if (showPupWindow == null) {
			// For type 20456 the adapter is created but never attached, and the ListView is
			// hidden.
			if(type == 20456){
				initView();
				setHeight(hg, 0);
				initPopuWindow(view);
				typeAdapter=new TypeAdapter(context, STR, type);
				listview.setVisibility(View.GONE);
			}else{
				 // setHeight must run before initPopuWindow, because the PopupWindow takes its
				 // height when it is created.
				 setHeight(hg, 0);
				 initView();
				 initPopuWindow(view);
				typeAdapter=new TypeAdapter(context, STR, type);
				 listview.setAdapter(typeAdapter);
				 listview.setVisibility(View.VISIBLE);
			}
		}
		updateInfoImage="";
		updateInfoMImage="";
		updatePostion=-1;
	}
	/**
	 * Same as the default-color constructor, then stores colcoType in colorType.
	 */
	public TypeSeletor_More_Nologin(Context mcontext, String STR[], Handler handler,
						  int type,int hg,OnDismissListener onDismissListener,int colcoType) {
		this(mcontext,STR,handler,type,hg,R.color.quanzhi_mianshi,onDismissListener);
		colorType=colcoType;
	}

	private void initView() {

	}
	/**
	 * Needs the context to be an Activity; the dismiss handler calls this with 1.0 to bring the
	 * window back to fully opaque.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = bgAlpha;
		((Activity) context).getWindow().setAttributes(lp);
	}
		public void dismiss() {
			showPupWindow.dismiss();
		}
		public boolean isShow() {
			return showPupWindow.isShowing();
	}
		/**
		 * The y offset adds the status bar to the dp offset, mirroring what setHeight subtracted,
		 * so the popup ends at the screen bottom.
		 */
		public void showTypePopWindow() {
			if (sb.length() != 0) {
				sb.setLength(0);
			}
			 showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, DimensionHelper.dip2px(location) + ScreenHelper.getStatusBarHeight());

		}
		/**
		 * The badge inputs stored here are the ones getView reads for rows 0 and 1.
		 */
		public void showTypePopWindow(String updateImg,String mUpdateImg,int updatePos) {
			if (sb.length() != 0) {
				sb.setLength(0);
			}
			showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, DimensionHelper.dip2px(location) + ScreenHelper.getStatusBarHeight());
			updateInfoImage=updateImg;
			updateInfoMImage=mUpdateImg;
			updatePostion=updatePos;

		}
		private void initPopuWindow(View view) {
			// Created focusable, then setFocusable(false) below, and given a transparent
			// background drawable.
			showPupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
					 height, true);
			showPupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
			 showPupWindow.update();
			showPupWindow.setTouchable(true);
			showPupWindow.setFocusable(false);
			showPupWindow.setAnimationStyle(R.style.PopupWindow_DropDown_Animation);
			showPupWindow
					.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							 backgroundAlpha(1.0f);
							 // Multi-select result: with picks A and B, sb holds "A/B/", the
							 // trailing slash is removed and "A/B" is sent; with no picks an empty
							 // string is sent.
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
									// Single-select types already sent their message on tap, so
									// only the listener is notified here.
									onDismissListener.onDismiss();
								}
						}
					});
			view.setFocusableInTouchMode(true);
			 
	}
	/**
	 * 获取选择的position
	 */
		public int getSelectPosition(){
			// Starts at 0, so the first row is highlighted until a row is picked or
			// setSelectPosition is called.
			return typeAdapter.mPosition;
		}
	/**
	 * 设置选择的position
	 */
		public void setSelectPosition(int position){
			typeAdapter.setSelectedPosition(position);
		}
	/**
	 * Binds the label array to rows; the outer type decides the row layout, the click behavior and
	 * which extra views are filled.
	 */
	class TypeAdapter extends BaseAdapter {
		int mPosition=0;
		Context mContext;
		String[] mGroupNameArr;
		 int type;

		public TypeAdapter(Context context, String[] industry_list, int type) {
			this.mContext = context;
			this.mGroupNameArr = industry_list;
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A new row picks its layout by type; because type is fixed per adapter, recycled rows
			// always match the layout and its cached ViewHolder.
			if (convertView == null) {
				holder = new ViewHolder();
				if (type == 20456) {
					convertView = LayoutInflater.from(mContext).inflate(R.layout.group_item_layout_grid, null);
			    }else if(type==21034 || type==20496){
					convertView = LayoutInflater.from(mContext).inflate(R.layout.group_item_layout_w, null);
                  }else {
					convertView = LayoutInflater.from(mContext).inflate(R.layout.group_item_layout, null);
                  }

				holder.groupName = (TextView) convertView.findViewById(R.id.group_textView);
				if(type==21034 || type==20496){
					holder.tv_time= (TextView)convertView.findViewById(R.id.tv_type_selector_time);
					holder.iv_type_selector_time=(ImageView) convertView.findViewById(R.id.iv_type_selector_time);
					holder.rl_haoyou_note=(RelativeLayout) convertView.findViewById(R.id.rl_haoyou_note);
					holder.iv_ms_r_pic=(ImageView)convertView.findViewById(R.id.iv_ms_r_pic);
					holder.v_update_xiaoxi=convertView.findViewById(R.id.v_update_xiaoxi);
				}

				holder.rl_select = (RelativeLayout)convertView.findViewById(R.id.rl_select);
				// iv_select is looked up only for negative types, and it is used only in the
				// negative-type branch below.
				if (type < 0) {
					holder.iv_select = (ImageView)convertView.findViewById(R.id.iv_select);
					holder.iv_select.setVisibility(View.VISIBLE);
				}
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (type < 0) {

				// The listener is set again on every bind, because a recycled row can stand for a
				// different position.
				holder.rl_select.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Matching is by string equality, so two rows with the same label toggle
						// together; a label is added only when absent, so the list holds no
						// duplicates.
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
              if (arrayList.contains(mGroupNameArr[position])) {
            	  holder.iv_select.setImageResource(R.drawable.bc_common_xuanzhong);
              }else {
            	  holder.iv_select.setImageResource(R.drawable.bc_common_xuanze);
			     }
			}else {
				holder.rl_select.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Without a login the popup closes and the login screen opens; the
						// selection and message are skipped.
						if(!H_Util.isLogin()){
							noLogin();
						}else{
							typeAdapter.setSelectedPosition(position);
							typeAdapter.notifyDataSetChanged();
							if(type>=0){
								Message msg=Message.obtain();
								msg.what=type;
								msg.obj=mGroupNameArr[position];
								handler.sendMessage(msg);
							}
							LogHelper.i("点击位置："+position);
							showPupWindow.dismiss();
						}
					}
				});
			}
			holder.groupName.setText(mGroupNameArr[position]);
			// Only the row at mPosition gets the highlight color; every other row is black.
			if(mPosition==position){
				holder.groupName.setTextColor(mContext.getResources().getColor(color));
			}else{
				holder.groupName.setTextColor(mContext.getResources().getColor(R.color.black));
			}
			if(type==21034 || type==20496){
				// The stored time shows only on the row labelled "选择时间", and only when the
				// application holds a non-empty value.
				if (!myApplication.getTemp_time().isEmpty()){
					if (mGroupNameArr[position].equals("选择时间")){
						holder.tv_time.setText(myApplication.getTemp_time());
						holder.iv_type_selector_time.setVisibility(View.VISIBLE);
					}else{
						holder.tv_time.setText("");
						holder.iv_type_selector_time.setVisibility(View.GONE);
					}

				}else{
					holder.tv_time.setText("");
					holder.iv_type_selector_time.setVisibility(View.GONE);
				}
						// Row 0's badge follows updateInfoMImage; row 1 hides rl_haoyou_note and
						// follows updateInfoImage. Other rows keep whatever badge state their
						// recycled view had.
						if(position==0) {
							if (updateInfoMImage != null && !updateInfoMImage.isEmpty()) {
								holder.v_update_xiaoxi.setVisibility(View.VISIBLE);
							} else {
								holder.v_update_xiaoxi.setVisibility(View.GONE);
							}
						}
						if(position==1){
						  holder.rl_haoyou_note.setVisibility(View.GONE);	
							if (updateInfoImage !=null && !updateInfoImage.isEmpty()){
								holder.v_update_xiaoxi.setVisibility(View.VISIBLE);
							}else{
								holder.v_update_xiaoxi.setVisibility(View.GONE);
							}
						}
			}
			return convertView;
		}

		class ViewHolder {
			TextView groupName;
			TextView tv_time;
			RelativeLayout rl_select;
			RelativeLayout rl_haoyou_note;
			ImageView iv_ms_r_pic;
			ImageView iv_select;
			ImageView iv_type_selector_time;
			View v_update_xiaoxi;
		}

		public void setSelectedPosition(int position) {
			mPosition=position;
		}

	}

	/**
	 * Closes the popup first if it is showing, then calls H_Util.jumpToLogin, which needs the
	 * context to be an Activity.
	 */
	private void noLogin() {
		if (showPupWindow!=null && showPupWindow.isShowing()) {
			showPupWindow.dismiss();
		}
		H_Util.jumpToLogin((Activity)context);

	}

	/**
	 * Called on dismiss for non-negative types in place of a Handler message.
	 */
	public interface OnDismissListener{
		void onDismiss();
	}
}
