/*
 * Shows a popup of up to three linked Industry lists, fetched one level at a time from
 * DataLogic.strURL4, and sends the chosen entry to a Handler. A showPupupWindow overload stores
 * the message code, shows the popup and loads the top level; a left tap either returns the entry
 * in the single modes or loads its children into the right list. A right tap loads the third level
 * and moves the second level into allListView; choosing a third-level entry, or getting none back,
 * sends the result. The lists, name path, pos_second, type and what are shared by these callbacks,
 * and dismissal restores the first-level layout.
 */
package com.fenvolix.app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fenvolix.app.activity.R;
import com.fenvolix.app.adapter.LeftIndustryAdapter;
import com.fenvolix.app.adapter.RightIndustryAdapter;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.logic.DataLogic;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressSelector {
	private Context context;
	private ListView leftListView = null;
	private ListView rightListView = null;
	private ListView allListView = null;
	private LeftIndustryAdapter leftAdapter;
	private RightIndustryAdapter rightAdapter;
	private LeftIndustryAdapter allAdapter;
	/**
	 * Adapter over industry_list3, rebuilt on every right-list tap; once it is set on
	 * rightListView, that list shows the third level.
	 */
	private RightIndustryAdapter groupAdapter3;
	/**
	 * First-level entries shown by leftListView; requestFirData clears and refills them.
	 */
	private List<Industry> industry_list = new ArrayList<Industry>();
	/**
	 * Second-level entries, shared by rightAdapter and allAdapter, so both lists show the same
	 * rows.
	 */
	private List<Industry> industry_list2 = new ArrayList<Industry>();
	/**
	 * Third-level entries, shown through groupAdapter3.
	 */
	private List<Industry> industry_list3 = new ArrayList<Industry>();
	private Handler handler;
	public static final int HANGYE_WHAT = 0;
	public static final int ZHIWEI_WHAT = 1;
	public static final int QUYU_WHAT = 2;
	/**
	 * The LOAD_ values passed to showPupupWindow choose the server action sent in each request.
	 */
	public static final int LOAD_HANGYE = 0;
	public static final int LOAD_ZHIWEI = 1;
	public static final int LOAD_QUYU = 2;
	/**
	 * 增加专业等级
	 */
	public static final int LOAD_SPECIAL = 3;
	public static final int LOAD_SPECIAL_WHAT = 3;
	/**
	 * single mode load industry list
	 */
	public static final int LOAD_HANGYE_SINGLE_MODE = 324;
	
	/**
	 * In the two single modes a left-list tap ends the selection at the first level and no deeper
	 * request is made.
	 */
	public static final int LOAD_ZHIWEI_SINGLE_MODE = 325;

	private WindowManager windowManager;
	/**
	 * Popup height in pixels, computed by setHeight before the popup is built.
	 */
	private  int  height ;
	private View view;
	private PopupWindow showPupWindow;
	/**
	 * Type of the current session, set by requestFirData and reused by the deeper requests.
	 */
	private int type ;
	/**
	 * Message code put in msg.what for every result; each showPupupWindow overload overwrites it.
	 */
	private int what = -1 ;
	/**
	 * Names of the chosen path joined without a separator, e.g. first A, second B and third C give
	 * ABC; firstname keeps only the first level so that a new second-level choice can rebuild the
	 * path.
	 */
	private String allname = "" ;
	private String firstname = "" ;
	private LinearLayout ll_showhigh;
	private LinearLayout ll_himission;
	private int ll_hight ;
	/**
	 * Index of the chosen second-level row, used to return that entry when it has no children.
	 */
	private int pos_second;

	/**
	 * Subtracts the status bar height and loc, converted by Utility.dip2px, from the screen
	 * height; ll_hight then drops a further hig minus loc, unconverted. Example: a 1920 px screen,
	 * loc converting to 108 px and a 60 px status bar give height 1752, and with hig equal to loc
	 * ll_hight is also 1752.
	 */
	private void setHeight(int loc,int hig){
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);  
		height = windowManager.getDefaultDisplay().getHeight() -(Utility.dip2px(context, loc )+Utility.getStatusHeight(context));
		ll_hight =   height -(hig-loc) ;
	}
	/**
	 * Builds no views; only the constructors that take a Handler create the popup and lists that
	 * showPupupWindow uses.
	 */
	public AddressSelector(Context context) {
		super();
		this.context = context;
	}


	public AddressSelector(Context context,Handler handler) {
		super();
		this.context = context;
		// Heights must be set before initHYS, which sizes ll_showhigh and the popup from them.
		setHeight(36,36);
		initHYS(context, handler);
	}
	
	public AddressSelector(Context context,Handler handler,int loc,int hig){
		super();
		this.context = context;
		setHeight(loc,hig);
		// Kept for the showPupupWindow overload that takes no offset.
		location = loc;
		initHYS(context, handler);
	}

	private void initHYS(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		// Views, adapters and the popup are built only once, but the click listeners below are
		// reattached on every call.
		if(showPupWindow==null){
			view = LayoutInflater.from(context).inflate(R.layout.bottom_layout,null);
			ll_showhigh = (LinearLayout) view.findViewById(R.id.ll_showhigh);
			ll_himission = (LinearLayout) view.findViewById(R.id.ll_himission);
			ll_himission.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPupWindow.dismiss();
				}
			});
			// Sizes the content area to ll_hight.
			ViewGroup.LayoutParams layoutParams = ll_showhigh.getLayoutParams();
			layoutParams.height = ll_hight;
			ll_showhigh.setLayoutParams(layoutParams);
			initPopuWindow(view , context);
			leftListView = (ListView)view.findViewById(R.id.leftListView);
			rightListView = (ListView)view.findViewById(R.id.rightListView);
			allListView = (ListView)view.findViewById(R.id.allListView);
			leftAdapter = new LeftIndustryAdapter(context, industry_list);
			leftAdapter.setSelectedPosition(-1);
			leftListView.setAdapter(leftAdapter);
			rightAdapter = new RightIndustryAdapter(context, industry_list2);
			rightListView.setAdapter(rightAdapter);
			// allAdapter uses the same list as rightAdapter; after a second-level tap, the second
			// level shows here while the right list shows the third.
			allAdapter = new LeftIndustryAdapter(context, industry_list2);
			allListView.setAdapter(allAdapter);
		}
		leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.i("dev_user", "left") ;
				// Single mode: the message carries the first-level entry as it is, with no
				// all_name set.
				if (type == LOAD_HANGYE_SINGLE_MODE || type == LOAD_ZHIWEI_SINGLE_MODE) {
					showPupWindow.dismiss();
					Message msg = Message.obtain();
					msg.obj = industry_list.get(position);
					msg.what = what;
					handler.sendMessage(msg);
				} else {
					rightListView.setVisibility(View.VISIBLE);
					leftAdapter.setSelectedPosition(position);
					leftAdapter.notifyDataSetChanged();
					// Starts a new name path from the first-level name.
					allname = industry_list.get(position).getIndustry_name();
					firstname = allname;

					Log.i("allname++++++", allname);
					requestSedData(industry_list.get(position), type);
				}
			}
		});
		rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				pos_second = position;
				// A fresh adapter over industry_list3 on each tap; requestThiData later notifies
				// this instance.
				groupAdapter3 = new RightIndustryAdapter(context, industry_list3) ;
				// allListView is visible only after a second-level tap, and then the right list
				// holds third-level rows, so position indexes industry_list3.
				if(allListView.getVisibility()==View.VISIBLE){
					allname += industry_list3.get(position).getIndustry_name() ;
					Log.i("dev_user", "allname:"+allname);
					showPupWindow.dismiss();
					Message msg = Message.obtain();
					Industry allindustry = industry_list3.get(position);
					allindustry.setAll_name(allname);
					msg.obj = allindustry;
					msg.what = what;
					handler.sendMessage(msg);
				}else{
					// Here the right list still holds the second level, so position indexes
					// industry_list2.
					allname += industry_list2.get(position).getIndustry_name() ;
					requestThiData(industry_list2.get(position), type);
					// The swap happens before the reply arrives, so the right list shows the
					// cleared third level until requestThiData fills it.
					leftListView.setVisibility(View.GONE);
					allListView.setVisibility(View.VISIBLE);
					rightAdapter.setSelectedPosition(position);
					rightAdapter.notifyDataSetChanged();
					rightListView.setAdapter(groupAdapter3);
				}
			}
		});
		allListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.i("dev_user", "all") ;
				allAdapter.setSelectedPosition(position);
				allAdapter.notifyDataSetChanged();
				pos_second = position;
				// Rebuilds the path from firstname so that the previously chosen second-level name
				// is dropped; e.g. after A then B, picking C gives AC.
				allname = firstname + industry_list2.get(position).getIndustry_name();

				requestThiData(industry_list2.get(position), type);
			}
		});
	}

	private void initPopuWindow( View view, Context context2 ){
		// Creates the focusable popup at full width and the height computed by setHeight.
		showPupWindow = new PopupWindow (view,
				ViewGroup.LayoutParams.FILL_PARENT, height,
				true);
		showPupWindow.setBackgroundDrawable(new ColorDrawable(0));
		showPupWindow.update();
		showPupWindow.setTouchable(true);
		showPupWindow.setFocusable(true);
		showPupWindow.setAnimationStyle(R.style.popwindow_translate_amin);
		view.setFocusableInTouchMode(true);

		// Restores the first-level layout for the next show: full alpha, only the left list
		// visible, and rightAdapter back on the right list in place of groupAdapter3.
		showPupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
				leftListView.setVisibility(View.VISIBLE);
				rightListView.setVisibility(View.GONE);
				allListView.setVisibility(View.GONE);
				rightListView.setAdapter(rightAdapter);
			}
		});
	}


	private void clearList(){
		leftListView = null;
		rightListView = null;
		allListView = null;
	}


	/**
	 * Assigns only while what still holds its initial -1; later calls leave it unchanged.
	 */
	private void setWhat(int t){
		if(what == -1){
			what = t;
		}
	}

	public void backgroundAlpha(float bgAlpha)
	{
		// context must be an Activity, or the cast throws ClassCastException.
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		((Activity) context).getWindow().setAttributes(lp);
	}

	/**
	 * Each overload resets the left selection, shows the popup before any data arrives, then
	 * requests the top level; this one puts it at y equal to dip2px of 36 plus the status bar
	 * height.
	 */
	public void showPupupWindow(Context context, int type,int wt) {
		what = wt;
		leftAdapter.setSelectedPosition(-1);
		showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
				0, Utility.dip2px(context, 36)+Utility.getStatusHeight(context));
		requestFirData(type);
		
	}
	private int location ;
	/**
	 * Same as the overload above, but the vertical offset uses hg instead of 36.
	 */
	public void showPupupWindow(Context context, int type, int hg,int wt) {
		what = wt;
		leftAdapter.setSelectedPosition(-1);
		showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
				0, Utility.dip2px(context, hg)+Utility.getStatusHeight(context));
		requestFirData(type);
	}
	
	/**
	 * Uses location, which only the four-argument constructor sets; otherwise it is 0.
	 */
	public void showPupupWindow( int type, int wt) {
		what = wt;
		leftAdapter.setSelectedPosition(-1);
		showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
				0, Utility.dip2px(context, location)+Utility.getStatusHeight(context));
		requestFirData(type);
	}

	/**
	 * Also dims the activity window to alf; the dismiss listener resets it to 1.
	 */
	public void showPupupWindow(Context context, int type, int hg, float alf,int wt)
	{
		what = wt;
		leftAdapter.setSelectedPosition(-1);
		showPupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
				0, Utility.dip2px(context, hg)+Utility.getStatusHeight(context));
		backgroundAlpha(alf);
		requestFirData(type);
	}

	/**
	 * Stores type for the deeper requests and clears the first level before the reply; a type that
	 * matches no branch sends no action parameter.
	 */
	private void requestFirData(int type) {
		industry_list.clear();
		this.type = type;
		AjaxParams params = new AjaxParams();
		// Http请求
		if (type == LOAD_HANGYE || type == LOAD_HANGYE_SINGLE_MODE) {
			params.put("action", "getIndustry");
		} else if (type == LOAD_ZHIWEI || type == LOAD_ZHIWEI_SINGLE_MODE) {
			params.put("action", "getPosition");
		} else if (type == LOAD_QUYU) {
			params.put("action", "getarea");
		}else if (type == LOAD_SPECIAL) {/*增加专业等级*/
			params.put("action", "getAllspecialty");
		}
		// Credentials come from the user shared preferences, and are empty strings when absent.
		params.put("username", context.getSharedPreferences("user", 0).getString("username", ""));
		params.put("password", context.getSharedPreferences("user", 0).getString("password", ""));
		Log.i("dev_user", "++++++++++++:" + context.getSharedPreferences("user", 0).getString("username", "")) ;
		// fatherid 0 asks for the top level.
		params.put("fatherid", "0");
		FinalHttp http = new FinalHttp();
		Log.i("dev_user", DataLogic.strURL4) ;
		http.post(DataLogic.strURL4, params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {

				super.onSuccess(t);
				try {
					// Expects an object whose list array holds items with id, industryID,
					// fatherID, industryName and layer; a parse error is printed, and rows added
					// before it stay.
					JSONObject jsonobj = new JSONObject(t.toString());
					JSONArray jsonArray = jsonobj.getJSONArray("list");
					for (int i = 0; i < jsonArray.length(); i++) {
						Industry industry = new Industry();
						JSONObject object2 = jsonArray.getJSONObject(i);
						industry.set_id(object2.getString("id"));
						industry.setIndustry_id(object2.getString("industryID"));
						industry.setFather_id(object2.getString("fatherID"));
						industry.setIndustry_name(object2
								.getString("industryName"));
						industry.setLayer(object2.getString("layer"));
						industry_list.add(industry);
					}

					allAdapter.notifyDataSetChanged();
					leftAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// A failure goes only to the superclass, so the cleared list is left as it is.
				super.onFailure(t, errorNo, strMsg);

			}

		});
	}

	private void requestSedData(Industry industry, final int type) {
		// Clears the second level and notifies both adapters that share it, so old rows disappear
		// before the reply.
		industry_list2.clear();
		rightAdapter.notifyDataSetChanged();
		allAdapter.notifyDataSetChanged();
		AjaxParams params = new AjaxParams();
		// Http请求
		if (type == LOAD_HANGYE) {
			params.put("action", "getIndustry");
		} else if (type == LOAD_ZHIWEI) {
			params.put("action", "getPosition");
		} else if (type == LOAD_QUYU) {
			params.put("action", "getarea");
		}else if (type == LOAD_SPECIAL) {/*增加专业等级*/
			params.put("action", "getAllspecialty");
		}
		// Credentials here come from H_Util instead of shared preferences.
		params.put("username", H_Util.getUserName());
		params.put("password", H_Util.getPassWordd());
		// The chosen entry's industry id becomes the parent for this level.
		params.put("fatherid", industry.getIndustry_id());
		FinalHttp http = new FinalHttp();
		http.post(DataLogic.strURL4, params, new AjaxCallBack<Object>() {

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				try {
					JSONObject jsonobj = new JSONObject(t.toString());
					JSONArray jsonArray = jsonobj.getJSONArray("list");
					for (int i = 0; i < jsonArray.length(); i++) {
						Industry industry = new Industry();
						JSONObject object2 = jsonArray.getJSONObject(i);
						industry.set_id(object2.getString("id"));
						industry.setIndustry_id(object2.getString("industryID"));
						industry.setFather_id(object2.getString("fatherID"));
						industry.setIndustry_name(object2
								.getString("industryName"));
						industry.setLayer(object2.getString("layer"));
						industry_list2.add(industry);
					}
					rightAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
					// Notifies even on a parse error, so rows added before it are shown.
					rightAdapter.notifyDataSetChanged();
				}

				Log.i("xpp", t.toString());
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

		});
	}
	private void requestThiData(Industry industry, final int type) {
		// Unlike requestSedData, clearing does not notify; groupAdapter3 is refreshed only when
		// the reply arrives.
		industry_list3.clear();
		AjaxParams params = new AjaxParams();
		// Http请求
		if (type == LOAD_HANGYE) {
			params.put("action", "getIndustry");
		} else if (type == LOAD_ZHIWEI) {
			params.put("action", "getPosition");
		} else if (type == LOAD_QUYU) {
			params.put("action", "getarea");
		}
		/*增加专业等级 */
		else if (type == LOAD_SPECIAL) {
			params.put("action", "getAllspecialty");
		}
		params.put("username", H_Util.getUserName());
		params.put("password", H_Util.getPassWordd());
		params.put("fatherid", industry.getIndustry_id());
		FinalHttp http = new FinalHttp();
		http.post(DataLogic.strURL4, params, new AjaxCallBack<Object>() {

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				try {
					JSONObject jsonobj = new JSONObject(t.toString());
					JSONArray jsonArray = jsonobj.getJSONArray("list");
					for (int i = 0; i < jsonArray.length(); i++) {
						Industry industry = new Industry();
						JSONObject object2 = jsonArray.getJSONObject(i);
						industry.set_id(object2.getString("id"));
						industry.setIndustry_id(object2.getString("industryID"));
						industry.setFather_id(object2.getString("fatherID"));
						industry.setIndustry_name(object2
								.getString("industryName"));
						industry.setLayer(object2.getString("layer"));
						industry_list3.add(industry);
					}
					// 没有下一级时直接把第二级选中项返回
					if(industry_list3.size() == 0){
						showPupWindow.dismiss();
						Log.i("dev_user", "allname--:"+allname);
						Message msg = Message.obtain();
						// Uses pos_second and allname set by the tap that started the request;
						// e.g. first A and second B with no children sends B with all_name AB.
						Industry allindustry = industry_list2.get(pos_second);
						allindustry.setAll_name(allname);
						msg.obj = allindustry;
						msg.what = what;
						handler.sendMessage(msg);
						// The return skips the response log below.
						return;
					}else{
						// Otherwise the third-level rows show through the adapter instance created
						// last for them.
						if(groupAdapter3!=null){
							groupAdapter3.notifyDataSetChanged();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					if(groupAdapter3!=null){
						groupAdapter3.notifyDataSetChanged();
					}
				}

				Log.i("xpp", t.toString());
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Log.i("xpp", strMsg);

			}

		});
	}
}
