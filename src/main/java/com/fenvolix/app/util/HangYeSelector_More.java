/*
 * Shows a cascading picker in a PopupWindow: a left and a right list of Industry_H items, fetched
 * level by level from DataLogic.strURL4. showPupupWindow opens the popup and loads the top level
 * (fatherid "0") on the ThreadPool. A left click loads that item's children into the right list; a
 * right click moves those children to the left and loads a third level. Both adapters' click
 * handlers read and change the shared fields page, allname and pos_second. A pick ends by
 * dismissing the popup and sending a Message to the caller's Handler, with what set to the value
 * passed to showPupupWindow and obj set to the chosen Industry_H, whose all_name has been filled
 * in.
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
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ScreenHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry_H;
import com.fenvolix.app.logic.DataLogic;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;
import java.util.List;

/**
 * 多级列表选择器（左右两列弹窗）.
 */
public class HangYeSelector_More {
	private ListView lv_left = null, lv_right = null;
	private List<Industry_H> industry_list1 = new ArrayList<Industry_H>();
	private List<Industry_H> industry_list2 = new ArrayList<Industry_H>();
	private List<Industry_H> industry_list3 = new ArrayList<Industry_H>();
	private Context context;
	private Handler handler;
	private PopupWindow showPupWindow;
	private int height, ll_hight;
	private int location;
	private View view;
	private LinearLayout ll_showhigh;
	private LinearLayout ll_himission;
	private LeftAdapter leftAdapter;
	private RightAdapter rightAdapter;
	private OnDismissListener onDismissListener;
	/**
	 * Copied into Message.what of every result, so the caller can tell which picker answered; set
	 * on each show.
	 */
	private int what = -1;
	/**
	 * Index in industry_list2 of the second-level item last chosen; used to trim its name off
	 * allname and to report it when it has no children.
	 */
	private int pos_second = 0;
	/**
	 * Joined display names of the chosen path, e.g. "A" then "AB" after picking second-level "B";
	 * reset to "" on each top-level load.
	 */
	private String allname = "";
	private int type;
	/**
	 * Stage of the picker: 1 while the left list holds top-level items, 2 after a right click
	 * moved level two to the left, 3 once third-level data has arrived.
	 */
	private int page = 1;
	/**
	 * These equal LOAD_HANGYE..LOAD_SPECIAL (0 to 3), so either set of names selects the same
	 * request action.
	 */
	public final static int HANGYE_WHAT = 0, ZHIWEI_WHAT = 1,
			QUYU_WHAT = 2, LOAD_SPECIAL_WHAT = 3;

	/**
	 * -1 means no custom highlight colour; any other value also keeps the first left row
	 * highlighted between shows.
	 */
	private int sColor = -1;

	public boolean isQunbu = false;

	/**
	 * Popup height is the screen height minus the top offset and the status bar; the inner list
	 * area is that minus hig. E.g. screen 1920, dip2px(loc)=300, status bar 60 gives height 1560;
	 * dip2px(hig)=150 then gives ll_hight 1410.
	 */
	private void setHeight(int loc, int hig) {
		int statusHeight = ScreenHelper.getStatusBarHeight();
		height = ScreenHelper.getScreenHeight(context)
				- DimensionHelper.dip2px(loc) - statusHeight;
		location = loc;
		ll_hight = height - DimensionHelper.dip2px(hig);
	}

	public HangYeSelector_More(Context context, Handler handler, int loc,
			int hig, OnDismissListener onDismissListener) {
		this.context = context;

		// A no-op listener replaces null so the dismiss callback can call it without a check.
		if (onDismissListener != null) {
			this.onDismissListener = onDismissListener;
		} else {
			this.onDismissListener = new OnDismissListener() {
				@Override
				public void onDismiss() {

				}
			};
		}
		// Must run before the popup is built, because initPopuWindow reads height and the list
		// area uses ll_hight.
		setHeight(loc, hig);

		this.handler = handler;
		if (showPupWindow == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.bottom_layout_more, null);
			ll_showhigh = (LinearLayout) view.findViewById(R.id.ll_showhigh);
			ll_himission = (LinearLayout) view.findViewById(R.id.ll_himission);
			// A tap on this part of the layout closes the picker, which also restores the window
			// alpha through the dismiss listener.
			ll_himission.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showPupWindow.dismiss();
				}
			});

			ViewGroup.LayoutParams linearParams = ll_showhigh
					.getLayoutParams();
			linearParams.height = ll_hight;
			ll_showhigh.setLayoutParams(linearParams);
			initPopuWindow(view, context);
			lv_left = (ListView) view.findViewById(R.id.lv_left);
			lv_right = (ListView) view.findViewById(R.id.lv_right);

			leftAdapter = new LeftAdapter(context, industry_list1);
			// -1 leaves no row highlighted and gives every row the adapter_select2 background.
			leftAdapter.setSelectedPosition(-1);
			lv_left.setAdapter(leftAdapter);
			rightAdapter = new RightAdapter(context, industry_list2);
			lv_right.setAdapter(rightAdapter);

		}

	}

	/**
	 * @param color 选中项的文字颜色
	 */
	public HangYeSelector_More(Context context, Handler handler, int loc,
			int hig, OnDismissListener onDismissListener, int color) {
		this(context, handler, loc, hig, onDismissListener);
		sColor = color;
		// With a custom colour the first row starts highlighted; showPupupWindow keeps this
		// because it resets to -1 only when sColor is -1.
		leftAdapter.setSelectedPosition(0);
		leftAdapter.notifyDataSetChanged();
	}

	/**
	 * 销毁.
	 */
	public void dismiss() {
		showPupWindow.dismiss();
	}

	private void initPopuWindow(View view, Context context) {
		showPupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				height, true);
		// A background drawable is set so the popup has one to draw; the colour value 0 is fully
		// transparent.
		showPupWindow.setBackgroundDrawable(new ColorDrawable(0));
		// 刷新状态
		showPupWindow.update();
		// 设置可点击
		showPupWindow.setTouchable(true);
		showPupWindow.setFocusable(false);

		showPupWindow.setAnimationStyle(R.style.popwindow_translate_amin);

		view.setFocusableInTouchMode(true);
		// Every dismissal, whether from a pick, the outside area or dismiss(), restores full
		// window opacity and then notifies the caller.
		showPupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
				onDismissListener.onDismiss();
			}
		});

	}

	/**
	 * context must be an Activity, otherwise the cast throws ClassCastException.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = ((Activity) context).getWindow()
				.getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		((Activity) context).getWindow().setAttributes(lp);
	}

	public boolean isShow() {
		return showPupWindow.isShowing();
	}

	public void showPupupWindow(int type,int wt) {
		what = wt;
		// Without a custom colour the highlight is cleared on each show, so a previous pick is not
		// shown.
		if (sColor == -1) {
			leftAdapter.setSelectedPosition(-1);
		}
		// The popup's top sits at the loc offset below the status bar, 2 px higher so it overlaps
		// the anchor slightly.
		showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, DimensionHelper.dip2px(location) +ScreenHelper.getStatusBarHeight() - 2);
		requestFirData(type);

	}




	/**
	 * 获取左侧分类数据.
	 */
	private void requestFirData(final int type) {
		// 视图只能在主线程修改; 列表也在这里换新, 旧行不再显示, 免得点到池线程已换掉的列表
		lv_right.setVisibility(View.GONE);
		leftAdapter.setData(industry_list1 = new ArrayList<Industry_H>());
		industry_list2 = new ArrayList<Industry_H>();
		industry_list3 = new ArrayList<Industry_H>();
		// The request is built and posted on a pool thread; the lists were replaced beforehand so
		// rows from a previous show cannot be clicked against stale data.
		ThreadPool.getInstance().handData("HanYeSelector-requestFirData", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				requestFirDataThread(type);
			}
		});

	}

	private void requestFirDataThread(int type) {
		this.type = type;
		// Each top-level load restarts the path: stage 1 and an empty name.
		page = 1;
		allname = "";
		MyRequestParams params = new MyRequestParams(DataLogic.strURL4);
		// The single-mode and city-only types reuse the action of their base type; they differ
		// only in how clicks end the pick.
		if (type == HANGYE_WHAT || type ==HangYeSelector_More. LOAD_HANGYE_SINGLE_MODE) {
			params.addBodyParameter("action", "getIndustry");
		} else if (type == ZHIWEI_WHAT || type== HangYeSelector_More. LOAD_ZHIWEI_SINGLE_MODE) {
			params.addBodyParameter("action", "getPosition");
		} else if (type == QUYU_WHAT || type == HangYeSelector_More. LOAD_QUYU_ONLY_SHI) {
			params.addBodyParameter("action", "getarea");
		} else if (type == LOAD_SPECIAL_WHAT) {
			params.addBodyParameter("action", "getAllspecialty");
		}

		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		// fatherid "0" asks for the top level; deeper requests pass the parent's industry ID.
		params.addBodyParameter("fatherid", "0");

		NetWorkUtils.post_xutils(params, new ResponseListener() {
			@Override
			public void onSuccess(String response) {
				// With isQunbu an extra first row, id "0" and named "全部行业", comes before the
				// server items, so all server rows shift down one index.
				if(isQunbu){
					List<Industry_H> temps = Industry_H.newInstance(response);
					Industry_H temp = new Industry_H();
					temp.setId("0");
					temp.setIndustryName("全部行业");
					industry_list1.clear();
					industry_list1.add(0, temp);
					industry_list1.addAll(temps);
				}
				else{
					industry_list1 = Industry_H.newInstance(response);
				}

				leftAdapter.setData(industry_list1);
			}

			@Override
			public void onFail(String response) {
			}

			@Override
			public void onFinish() {
			}
		});
	}

	/**
	 * 获取右侧第一项数据.
	 * 
	 * @param industry
	 * @param type
	 */
	private void requestSedData(final Industry_H industry, final int type) {
		// 右侧列表在主线程换新并刷新
		rightAdapter.setData(industry_list2 = new ArrayList<Industry_H>());
		ThreadPool.getInstance().handData("HangYeSelector_More-requestSedData", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				requestSedDataThread(industry, type);
			}
		});
	}

	/**
	 * Only reached for types other than the two single modes, since their left clicks return the
	 * item at once.
	 */
	private void requestSedDataThread(Industry_H industry, int type) {
		MyRequestParams params = new MyRequestParams(DataLogic.strURL4);
		if (type == 0) {
			params.addBodyParameter("action", "getIndustry");
		} else if (type == 1) {
			params.addBodyParameter("action", "getPosition");
		} else if (type == 2 || type == HangYeSelector_More. LOAD_QUYU_ONLY_SHI) {
			params.addBodyParameter("action", "getarea");
		} else if (type == 3) {
			params.addBodyParameter("action", "getAllspecialty");
		}
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("fatherid", industry.getIndustryID());
		NetWorkUtils.post_xutils(params, new ResponseListener() {
			@Override
			public void onSuccess(String responseInfo) {
				industry_list2 = Industry_H.newInstance(responseInfo);
				rightAdapter.setData(industry_list2);
			}

			@Override
			public void onFail(String response) {
			}

			@Override
			public void onFinish() {
			}
		});
	}

	/**
	 * 获取右侧第二项数据.
	 * 
	 * @param industry
	 * @param type
	 */
	private void requestThiData(final Industry_H industry, final int type) {
		// 右侧列表在主线程换新并刷新
		rightAdapter.setData(industry_list3 = new ArrayList<Industry_H>());
		ThreadPool.getInstance().handData("HangYeSelector_More-requestThiData", new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				requestThiDataThread(industry, type);
			}
		});
	}

	private void requestThiDataThread(Industry_H industry, int type) {
		MyRequestParams params = new MyRequestParams(DataLogic.strURL4);
		if (type == 0) {
			params.addBodyParameter("action", "getIndustry");
		} else if (type == 1) {
			params.addBodyParameter("action", "getPosition");
		} else if (type == 2 || type == HangYeSelector_More. LOAD_QUYU_ONLY_SHI) {
			params.addBodyParameter("action", "getarea");
		} else if (type == 3) {
			params.addBodyParameter("action", "getAllspecialty");
		}
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("fatherid", industry.getIndustryID());
		NetWorkUtils.post_xutils(params, new ResponseListener() {
			@Override
			public void onSuccess(String responseInfo) {
				industry_list3 = Industry_H.newInstance(responseInfo);
				// Stage 3 is set before the empty check, so a right click after a leaf result
				// takes the page-3 branch.
				page = 3;
				// No third level: the chosen second-level item itself is the result, named with
				// allname as it stands.
				if (industry_list3.size() == 0) {
					showPupWindow.dismiss();
					LogHelper.i("huzeliang",
									"industry_list2:"
											+ industry_list2.get(pos_second)
													.getIndustryName());
					Message message = Message.obtain();
					Industry_H industry = industry_list2.get(pos_second);
					industry.setAll_name(allname);
					message.obj = industry;
					message.what = what;
					handler.sendMessage(message);

				} else {
					rightAdapter.setData(industry_list3);
				}
			}

			@Override
			public void onFail(String response) {
			}

			@Override
			public void onFinish() {
			}
		});
	}

	@Deprecated
	public void showPupupWindow(Context context, int type, int hg, int wt) {
		showPupupWindow(type, wt);
	}

	/**
	 * 显示选择器.
	 *
	 * @param context
	 * @param type
	 * @param hg
	 * @param wt
	 * @param falg
	 *            为true时在左侧列表首位加入"全部行业"
	 */
	public void showPupupWindow(Context context, int type, int hg, int wt, boolean falg) {
		isQunbu = falg;
		showPupupWindow(type, wt);
	}

	/**
	 * Shows the children of the current selection; its click handler either ends the pick or
	 * descends one level, depending on page and type.
	 */
	class RightAdapter extends BaseAdapter {
		Context mContext;
		List<Industry_H> mGroupNameArr;
		int mPosition = 0;

		public RightAdapter(Context context, List<Industry_H> grounpNameArr) {
			mContext = context;
			mGroupNameArr = grounpNameArr;
		}

		public void setData(List<Industry_H> grounpNameArr) {
			mGroupNameArr = grounpNameArr;
			notifyDataSetChanged();
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// Captured so the click listener, created per bind, acts on the row index it was bound
			// for.
			final int C_P = position;
			if (view == null) {
				viewHolder = new ViewHolder();
				view = LayoutInflater.from(mContext).inflate(
						R.layout.group_right_item_layout, null);
				viewHolder.groupName = (TextView) view
						.findViewById(R.id.group_textView);
				viewHolder.rl_all = (RelativeLayout) view
						.findViewById(R.id.rl_all);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();

			}
			viewHolder.groupName.setText(mGroupNameArr.get(position)
					.getIndustryName());

			viewHolder.rl_all.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Stage 1: the right list holds second-level items from industry_list2.
					if (page == 1) {
						// City-only mode stops at the second level and reports only that item's
						// own name, not the joined path.
						if (HangYeSelector_More.LOAD_QUYU_ONLY_SHI == type) {
							Message message = Message.obtain();
							Industry_H industry = industry_list2
									.get(C_P);
							industry.setAll_name(
									industry.getIndustryName());
							message.obj = industry;
							message.what = what;
							handler.sendMessage(message);
							showPupWindow.dismiss();
						} else {
							// Level two moves to the left list, with the clicked row highlighted,
							// while its children load on the right.
							leftAdapter.setData(industry_list2);
							allname = allname
									+ industry_list2
											.get(C_P)
											.getIndustryName();
							requestThiData(
									industry_list2.get(C_P),
									type);
							// Set to 2 here; the third-level response raises it to 3 or ends the
							// pick if it has no children.
							page = 2;
							pos_second = C_P;
							leftAdapter.setSelectedPosition(C_P);

						}
					}
					// Stage 3: the right list holds third-level items, so the pick ends with the
					// clicked leaf and the full joined name.
					if (page == 3) {
						showPupWindow.dismiss();
						LogHelper.i("huzeliang",
								"industry_list2:"
										+ industry_list2
												.get(pos_second)
												.getIndustryName());
						Message message = Message.obtain();
						Industry_H industry = industry_list3
								.get(C_P);

						allname = allname + industry.getIndustryName();
						industry.setAll_name(allname);
						message.obj = industry;
						message.what = what;
						handler.sendMessage(message);

					}

				}
			});

			return view;
		}

		@Override
		public int getCount() {
			return mGroupNameArr.size();
		}

		@Override
		public Object getItem(int position) {
			return mGroupNameArr.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void setSelectedPosition(int position) {
			mPosition = position;
			notifyDataSetChanged();
		}

		class ViewHolder {
			TextView groupName;
			RelativeLayout rl_all;
		}

	}

	/**
	 * Shows the top level at stage 1 and level two from stage 2 on; its click handler picks, loads
	 * children or switches the second-level choice.
	 */
	private class LeftAdapter extends BaseAdapter {
		Context mContext;
		List<Industry_H> mGroupNameArr;
		int mPosition = 0;

		public LeftAdapter(Context context, List<Industry_H> grounpNameArr) {
			mContext = context;
			mGroupNameArr = grounpNameArr;
		}

		public void setData(List<Industry_H> grounpNameArr) {
			mGroupNameArr = grounpNameArr;
			notifyDataSetChanged();
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			ViewHolder viewHolder = null;
			final int C_P = position;
			if (view == null) {
				viewHolder = new ViewHolder();

				view = LayoutInflater.from(mContext).inflate(
						R.layout.group_left_item_layout, null);
				viewHolder.groupName = (TextView) view
						.findViewById(R.id.group_textView);
				viewHolder.rl_all = (RelativeLayout) view
						.findViewById(R.id.rl_all);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			viewHolder.rl_all.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					LogHelper.i("Left_Page:" + page);
					// The row is highlighted before any branch, so the choice shows even when the
					// popup then closes.
					setSelectedPosition(C_P);

					if (page == 1) {
						// In city-only mode, a top-level item whose is_alone is "0" is returned
						// directly without loading children.
						if (industry_list1.get(C_P).getIs_alone().equals("0")
								&& HangYeSelector_More.LOAD_QUYU_ONLY_SHI == type) {
							Message message = Message.obtain();
							Industry_H industry = industry_list1.get(C_P);

							industry.setAll_name(industry
									.getIndustryName());
							message.obj = industry;
							message.what = what;
							handler.sendMessage(message);
							showPupWindow.dismiss();
						} else if (HangYeSelector_More.LOAD_HANGYE_SINGLE_MODE != type &&
								HangYeSelector_More.LOAD_ZHIWEI_SINGLE_MODE != type) {
							// The right list, hidden on each show, appears only when children are
							// about to load.
							lv_right.setVisibility(View.VISIBLE);
							allname = industry_list1.get(C_P)
									.getIndustryName();
							requestSedData(industry_list1.get(C_P), type);

						}
						else {
							// 只能选大类时直接返回所选项
							Message message = Message.obtain();
							Industry_H industry = industry_list1.get(C_P);
							industry.setAll_name(industry
									.getIndustryName());
							message.obj = industry;
							message.what = what;
							handler.sendMessage(message);
							showPupWindow.dismiss();
						}
					}
					// The left list now holds level two; picking another row replaces the old
					// second-level name at the end of allname, e.g. "AB" becomes "AC".
					if (page == 2) {
						// 换掉名字末尾先前选的二级名
						allname = allname.substring(0, allname.length()
								- industry_list2.get(pos_second).getIndustryName().length())
								+ industry_list2.get(C_P)
										.getIndustryName();
						requestThiData(
								industry_list2.get(C_P),
								type);
						pos_second = C_P;
						page = 3;
					} else if (page == 3) {
						// Same replacement at stage 3; page stays 3 and the new third level
						// replaces the right list when it arrives.
						allname = allname.substring(0, allname.length()
								- industry_list2.get(pos_second).getIndustryName().length())
								+ industry_list2.get(C_P).getIndustryName();
						requestThiData(
								industry_list2.get(C_P),
								type);
						pos_second = C_P;
					}
				}
			});

			viewHolder.groupName.setText(mGroupNameArr.get(position)
					.getIndustryName());
			// The selected row uses the pressed-text colour; other rows use black, and all rows
			// get a white background.
			if (mPosition == position) {


				viewHolder.groupName.setTextColor(mContext.getResources()
						.getColor(R.color.list_item_text_pressed_bg));
				view.setBackgroundColor(mContext.getResources().getColor(
						R.color.white));
				notifyDataSetChanged();

			} else {
				viewHolder.groupName.setTextColor(mContext
						.getResources().getColor(android.R.color.black));
				view.setBackgroundColor(mContext.getResources().getColor(
						R.color.white));
			}

			// With no selection every row uses the adapter_select2 background instead of white.
			if (mPosition == -1) {
				view.setBackgroundResource(R.drawable.adapter_select2);
			}
			// A custom colour overrides both text colours chosen above.
			if (sColor != -1) {
				if (mPosition == position) {
					viewHolder.groupName.setTextColor(sColor);
				} else {
					viewHolder.groupName.setTextColor(mContext
							.getResources().getColor(R.color.black));

				}
			}

			return view;
		}

		@Override
		public int getCount() {
			return mGroupNameArr.size();
		}

		@Override
		public Object getItem(int position) {
			return mGroupNameArr.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void setSelectedPosition(int position) {
			mPosition = position;
			notifyDataSetChanged();
		}

		class ViewHolder {
			TextView groupName;
			RelativeLayout rl_all;
		}

	}
	/**
	 * Called from the popup's own dismiss listener after the window alpha is set back to 1.
	 */
	public interface OnDismissListener {
		/**
		 * 当创建的PopupWindow在消失的时候回调
		 */
		void onDismiss();
	}

	/**
	 * Alternate names for the four base types; the values 0 to 3 match the *_WHAT constants and
	 * the literals in the second- and third-level requests.
	 */
	public final static int LOAD_HANGYE = 0x0000;
	public final static int LOAD_ZHIWEI = 0x0001;
	public final static int LOAD_QUYU = 0x0002;
	public final static int LOAD_SPECIAL = 0x0003;
	/**
	 * 加载行业，但只能选大类
	 */
	public final static int LOAD_HANGYE_SINGLE_MODE = 0x0144;
	/**
	 * 加载职位，但只能选大类
	 */
	public final static int LOAD_ZHIWEI_SINGLE_MODE = 0x0145;
	/**
	 * 加载区域，但只为省，市
	 */
	public final static int LOAD_QUYU_ONLY_SHI = 0x0146;

}
