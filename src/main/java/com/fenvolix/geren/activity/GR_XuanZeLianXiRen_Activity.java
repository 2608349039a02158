/*
 * Shows the user's friends sorted by pinyin initial, with a letter side bar for jumping between
 * sections. The user ticks friends either in the main list or through a search overlay, then sends
 * the ticked ids to the friend endpoint. The intent extras "type" and "flag" choose which
 * "AddDont..." action the request carries. The selected-id list belongs to the main adapter; the
 * search adapter reads and changes that same list, then refreshes the main list and the count
 * badge. Both the success and the failure callbacks of the send close the activity.
 */
package com.fenvolix.geren.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.core.utils.ToastHelper;
import com.brivazo.tt.ui.widget.CustomEditView;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.sortlistview.CharacterParser;
import com.fenvolix.app.sortlistview.HMDComparator;
import com.fenvolix.app.sortlistview.SideBar;
import com.fenvolix.app.sortlistview.SideBar.OnTouchingLetterChangedListener;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.geren.adapter.GR_XuanZeLianXiRen_Adapter;
import com.fenvolix.geren.adapter.GR_XuanZeLianXiRen_Adapter.MyClick;
import com.fenvolix.geren.bean.GR_HeiMingDan_Bean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.threadpool.ThreadPool;
import com.fenvolix.tools.threadpool.ThreadPool.ThreadCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GR_XuanZeLianXiRen_Activity extends MyBaseFragmentActivity
		implements OnClickListener{
	private RelativeLayout rl_back,rl_wancheng;
	private GR_XuanZeLianXiRen_Adapter adapter;
	public int position = -1;
	private CharacterParser characterParser;
	// 根据拼音来排列ListView里面的数据类
	private HMDComparator pinyinComparator;
	private SideBar sideBar;
	private TextView tv_center, tv_create, tv_select_count;
	private RelativeLayout relayout_search;
	
	/**
	 * The full friend list, rebuilt on each successful fetch; the main adapter shows it and
	 * getSearchUsers scans it.
	 */
	private ArrayList<GR_HeiMingDan_Bean> sourceDateList = new ArrayList<GR_HeiMingDan_Bean>();
	/**
	 * Read from the intent extras in onCreate; together with myflag it picks the action name in
	 * addFriendDataThread.
	 */
	int mytype = 0;
	int myflag = 0;
	private ListView sortListView;
	private RelativeLayout rl_search;
	private RelativeLayout top;
	private CustomEditView cet_search_keywors;
	/**
	 * True while the search overlay is open; onBackPressed uses it to close the overlay instead of
	 * leaving the activity.
	 */
	private boolean isSearch = false;
	/**
	 * Rows shown by MySearchAdapter; after the first search this field holds the same list object
	 * as temps.
	 */
	private List<GR_HeiMingDan_Bean> searchUsers = new ArrayList<GR_HeiMingDan_Bean>();
	private RelativeLayout tl_touch_other;
	private RelativeLayout rl_search_content;
	private TextView tv_no_search_result;
	private TextView tv_cancle;
	private InputMethodManager inputManager= null;
	private ListView lv_serach;
	
	private TextWatcher textWatcher = new TextWatcher() {
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
			// Blank or whitespace-only input hides the whole results panel but leaves the previous
			// matches in the list.
			if (s.toString().trim().isEmpty()) {
				rl_search_content.setVisibility(View.GONE);
			}else{
				rl_search_content.setVisibility(View.VISIBLE);
				searchUsers.clear();
				// getSearchUsers refills and returns the temps field, so the clear above and the
				// refill work on one shared list.
				searchUsers = getSearchUsers(s.toString().trim());
				if(searchUsers.size()>0){
					lv_serach.setVisibility(View.VISIBLE);
					tv_no_search_result.setVisibility(View.GONE);
				}else{
					lv_serach.setVisibility(View.GONE);
					tv_no_search_result.setVisibility(View.VISIBLE);
				}
				// MySearchAdapter reads searchUsers on every getCount, so this refresh is what
				// makes the new matches appear.
				searchAdapter.notifyDataSetChanged();
			}
		}
	};
	/**
	 * Reused buffer that getSearchUsers clears and refills on each keystroke.
	 */
	private List<GR_HeiMingDan_Bean> temps = new ArrayList<GR_HeiMingDan_Bean>();
	private MySearchAdapter searchAdapter;
	
	private void initView(){
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_wancheng = (RelativeLayout) findViewById(R.id.rl_wancheng);
		relayout_search = (RelativeLayout) findViewById(R.id.relayout_search);
		
		rl_back.setOnClickListener(this);
		rl_wancheng.setOnClickListener(this);
		relayout_search.setOnClickListener(this);
		
		characterParser = CharacterParser.getInstance();

		pinyinComparator = new HMDComparator();
		
		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		sideBar = (SideBar) findViewById(R.id.sidrbar);

		// The callback rebuilds the badge from the adapter's selected-id list: red 0xffff5858 for
		// tv_create when one or more ids are selected, grey 0xff7f7f7f otherwise. It reads
		// tv_create and tv_select_count, which are assigned only further down, so it must not run
		// before those lines.
		adapter = new GR_XuanZeLianXiRen_Adapter(this, sourceDateList,
				true, 0, new MyClick() {
					
					@Override
					public void click() {
						 if(adapter.getmSelectedImage().size()>0){
							 tv_select_count.setVisibility(View.VISIBLE);
							 tv_select_count.setText(""+adapter.getmSelectedImage().size());
							 tv_create.setTextColor(0xffff5858);
						 }else{
							 tv_select_count.setVisibility(View.GONE);
							 tv_create.setTextColor(0xff7f7f7f);
						 }
					}
				});
		 

		sortListView.setAdapter(adapter);
		tv_create = (TextView) findViewById(R.id.tv_create);
		tv_select_count = (TextView) findViewById(R.id.tv_select_count);
		tv_center = (TextView) findViewById(R.id.tv_center);
		tv_center.setVisibility(View.INVISIBLE);
		sideBar.setTextView(tv_center);
		// getPositionForSection gives the first row of the touched letter; -1 means no friend has
		// that letter, so the list stays put and the centre letter is not shown.
		sideBar.setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					sortListView.setSelection(position);
					tv_center.setText(s);
					tv_center.setVisibility(View.VISIBLE);
				}

			}
		});
		getData();
	}
	/**
	 * Fetches the friend list without inserting an extra entry.
	 */
	private void getData() {
		getData(null, null);
	}
	private void getData(String action, GR_HeiMingDan_Bean model) {
		// On success the list is cleared and refilled. An optional model is added before sorting,
		// so it lands at its pinyin position rather than staying first. The failed and finish
		// callbacks do nothing, so a failed fetch leaves the current list on screen.
		FenvoLixRequest.getInstance().getFriendList(true,
				"0", new HttpBack() {
					@Override
					public void success(String response) {
						ArrayList<GR_HeiMingDan_Bean> tempList = GR_HeiMingDan_Bean.newInstance(response);
						
						sourceDateList.clear();
						if (model != null) {
							sourceDateList.add(0, model);
						}
						sourceDateList.addAll(filledData(tempList));
						Collections.sort(sourceDateList, pinyinComparator);
						adapter.updateListView(sourceDateList);
					}

					@Override
					public void failed(String response) {

					}

					@Override
					public void finish() {
					}
				});
	}
/**
 * 拼音转字母
 * @param list
 * @return
 */
	private List<GR_HeiMingDan_Bean> filledData(ArrayList<GR_HeiMingDan_Bean> list) {
		// Each bean gets a section letter and an upper-case pinyin string. For example, pinyin
		// "zhangsan" gives section "Z" and pingyin "ZHANGSAN", while "3abc" gives "#" for both.
		List<GR_HeiMingDan_Bean> mSortList = new ArrayList<GR_HeiMingDan_Bean>();

		for (int i = 0; i < list.size(); i++) {
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(list.get(i).getNick_name());
			// Only the first pinyin character decides the section; anything that is not A to Z
			// (digits, symbols) is grouped under "#". An empty nick name gives empty pinyin and
			// is grouped under "#" as well.
			String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				list.get(i).setSortLetters(sortString.toUpperCase());
				list.get(i).setPingyin(pinyin.toUpperCase());
			} else {
				list.get(i).setSortLetters("#");
				list.get(i).setPingyin("#");
			}
			// The same bean instances, changed in place, go into the result; the input list is not
			// copied.
			mSortList.add(list.get(i));
		}
		return mSortList;
	}

	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.gr_gzq_xuanzelianxiren_activity);
		// The launching intent must carry an extras bundle. A missing key gives 0, which means
		// type 0 (friend moments) with flag 0 (the "FromHe" action).
		mytype = this.getIntent().getExtras().getInt("type", 0);
		myflag = this.getIntent().getExtras().getInt("flag", 0);
		initView();
		initSearch();
	}


	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.relayout_search:
			showSearch();
			break;
		case R.id.rl_back:
			this.finish();
			break;
		// Done sends only when at least one friend is ticked; with none ticked the tap does
		// nothing.
		case R.id.rl_wancheng:
			if (adapter.getmSelectedImage().size() > 0) {
				addFriendData();
			}
			break;
		case R.id.tv_cancle:
			closeSearch();
			break;
		case R.id.tl_touch_other:
			closeSearch();
			break;
			default:
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	private void addFriendData() {
		// The request is built and posted from a ThreadPool task rather than from the click
		// handler.
		ThreadPool.getInstance().handData(new ThreadCallBack() {
			@Override
			public void callBack() {
				addFriendDataThread();
			}
		});
	}

	public void addFriendDataThread() {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL
				+ "Friend.ashx");
		// Type 0 to 3 picks circle, resume, job or simple, and flag 0 picks the "FromHe" action
		// while any other flag picks "ToHe". Any other type adds no action parameter.
		switch (mytype) {
		case 0:// 好友朋友圈
			if (myflag == 0) {
				params.addBodyParameter("action", "AddDontSeeCircleFromHe");

			} else {
				params.addBodyParameter("action", "AddDontSeeCircleToHe");
			}
			break;
		case 1:// 好友简历
			if (myflag == 0) {
				params.addBodyParameter("action", "AddDonSeeResumeFromHe");
			} else {
				params.addBodyParameter("action", "AddDontSeeResumeToHe");
			}

			break;
		case 2:// 好友职位
			if (myflag == 0) {
				params.addBodyParameter("action", "AddDontSeeJobFromHe");
			} else {
				params.addBodyParameter("action", "AddDontSeeJobToHe");
			}

			break;
		case 3:// 好友名片
			if (myflag == 0) {
				params.addBodyParameter("action", "AddDontSeeSimpleFromHe");
			} else {
				params.addBodyParameter("action", "AddDontSeeSimpleToHe");
			}

			break;
		}
		// Joins the selected ids with commas; for example ["12","34","56"] becomes "12,34,56".
		// get(0) relies on the non-empty check made before addFriendData is called.
		ArrayList<String> containList = adapter.getmSelectedImage();
		String resumeList = containList.get(0);
		for (int i = 1; i < containList.size(); i++) {
			resumeList += "," + containList.get(i);
		}
		params.addBodyParameter("friend_id", resumeList);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("type", "1");

		// The response body is not inspected. Success closes the activity, and failure shows a
		// toast first and then closes it too.
		NetWorkUtils.post_xutils(params, new ResponseListener() {

			@Override
			public void onSuccess(String response) {
				GR_XuanZeLianXiRen_Activity.this.finish();
			}

			@Override
			public void onFail(String response) {
				ToastHelper.show("添加失败");
				GR_XuanZeLianXiRen_Activity.this.finish();
			}

			@Override
			public void onFinish() {

			}
		});
	}
	public void initSearch(){
		// The overlay starts hidden. The background, the touch area and the cancel text each close
		// it, and the search key on the keyboard only hides the keyboard.
		isSearch = false;
		initKeyBord();
		searchUsers.clear();
		rl_search = (RelativeLayout) findViewById(R.id.rl_search);
		top = (RelativeLayout) findViewById(R.id.top);
		rl_search.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closeSearch();
			}
		});
		rl_search.setVisibility(View.GONE);
		
		rl_search_content = (RelativeLayout) findViewById(R.id.rl_search_content);
		tl_touch_other = (RelativeLayout) findViewById(R.id.tl_touch_other);
		tl_touch_other.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closeSearch();
			}
		});
		
		tv_no_search_result = (TextView) findViewById(R.id.tv_no_search_result);
		tv_cancle = (TextView) findViewById(R.id.tv_cancle);
		lv_serach = (ListView) findViewById(R.id.lv_serach);
		
		cet_search_keywors = (CustomEditView) findViewById(R.id.cet_search_keywors);
		cet_search_keywors.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					hideSoftkeybrod();
					return true;
				} else {
					return false;
				}
			}
		});
		searchAdapter = new MySearchAdapter();
		lv_serach.setAdapter(searchAdapter);
		tv_cancle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closeSearch();
			}
		});
		// The watcher is attached only after searchAdapter exists, because afterTextChanged calls
		// searchAdapter.notifyDataSetChanged.
		cet_search_keywors.addTextChangedListener(textWatcher);
		isSearch = false;
		hideSoftkeybrod();
	}
	
	
	/**
	 * 隐藏好友的listview布局，显示搜索布局
	 */
	public void showSearch(){
		// Hides the top bar while the overlay is open. Clearing the text fires the watcher, and
		// the empty text then hides the results panel.
		top.setVisibility(View.GONE);
		rl_search.setVisibility(View.VISIBLE);
		cet_search_keywors.setText("");
		cet_search_keywors.requestFocus();
		isSearch = true;
		searchUsers.clear();
		searchAdapter.notifyDataSetChanged();
		showSoftkeybrod();
	}
	
	
	/**
	 * 关闭搜索布局
	 */
	public void closeSearch(){
		top.setVisibility(View.VISIBLE);
		rl_search.setVisibility(View.GONE);
		// Clearing the text fires the watcher, which already hides the results panel; the lines
		// below also hide the list and the no-result text.
		cet_search_keywors.setText("");
		lv_serach.setVisibility(View.GONE);
		tv_no_search_result.setVisibility(View.GONE);
		rl_search_content.setVisibility(View.GONE);
		isSearch = false;
		hideSoftkeybrod();
	}
	
	/**
	 * 获取键盘对象并处理键盘的弹出模式
	 */
	public void initKeyBord(){
		// Keeps the keyboard hidden when the screen opens and stops the window from resizing or
		// panning when it appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	
	/**
	 * 关闭键盘
	 */
	public void hideSoftkeybrod(){
		
		// inputManager is set by initKeyBord, which initSearch calls first, so this must not run
		// earlier.
		inputManager.hideSoftInputFromWindow(cet_search_keywors.getWindowToken(), 0);
	}
	
	/**
	 * 打开键盘
	 */
	public void showSoftkeybrod(){
		// Toggles the keyboard: it shows it if hidden and hides it if shown.
		inputManager.toggleSoftInputFromWindow(cet_search_keywors.getWindowToken(),InputMethodManager.SHOW_IMPLICIT, 0);
	}
	
	/**
	 * 搜索匹配
	 *
	 */
	public List<GR_HeiMingDan_Bean> getSearchUsers(String key) {
		// Case-sensitive substring match on real name, then nick name, then wp id. The else-if
		// chain adds each friend at most once; for example key "li" matches nick "lily". It
		// returns the shared temps list, not a new one.
		temps.clear();
		for (GR_HeiMingDan_Bean mode : sourceDateList) {
			if (mode.getReal_name().contains(key)) {
				temps.add(mode);
			} else if (mode.getNick_name().contains(key)) {
				temps.add(mode);
			} else if (mode.getWp_id().contains(key)) {
				temps.add(mode);
			} 
		}
		return temps;
	}
	
	@Override
	public void onBackPressed() {
		if(isSearch){
			closeSearch();
		}else{
			super.onBackPressed();
		}
	}
	
	/**
	 * Controls whether search rows show the tick icon; true by default and changed only through
	 * setShow.
	 */
	private boolean isShow = true;
	
	/**
	 * Binds searchUsers rows with the item layout of the main list, hiding the letter header and
	 * drawing the tick state from the main adapter's selected ids.
	 */
	class MySearchAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return searchUsers.size();
		}

		@Override
		public Object getItem(int position) {
			return searchUsers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			ViewHolder viewHolder;
			// Friend id as a string, the same form the main adapter's selected-id list holds and
			// the send request joins.
			final String path_id=""+searchUsers.get(position).getFirend_id();
			if (view == null) {
				viewHolder = new ViewHolder();
				view = LayoutInflater.from(GR_XuanZeLianXiRen_Activity.this).inflate(R.layout.gr_gzq_xuanzelianxiren_item, null);
				viewHolder.tv_mingcheng = (TextView) view.findViewById(R.id.tv_mingcheng);
				viewHolder.tv_zimu = (TextView) view.findViewById(R.id.tv_zimu);
				viewHolder.ll_zimu = (LinearLayout) view.findViewById(R.id.ll_zimu);
				viewHolder.ll_xuanzhong = (LinearLayout) view.findViewById(R.id.ll_xuanzhong);
				viewHolder.iv_xuanzhong = (ImageView) view.findViewById(R.id.iv_xuanzhong);
				viewHolder.iv_touxiang = (ImageView) view.findViewById(R.id.iv_touxiang);
				view.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) view.getTag();
			}
			// Search results are not grouped, so the letter header is always hidden.
			viewHolder.ll_zimu.setVisibility(View.GONE);
			if (isShow) {
				viewHolder.iv_xuanzhong.setVisibility(View.VISIBLE);
				final ViewHolder holder = viewHolder;
				// A tap toggles the id in the shared selected list, updates the icon and closes
				// the overlay. It then refreshes the main list and rebuilds the badge with the
				// same colours as the MyClick callback.
				holder.ll_xuanzhong.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						if (adapter.getmSelectedImage().contains(path_id)) {
							adapter.getmSelectedImage().remove(path_id);
							holder.iv_xuanzhong.setImageResource(R.drawable.bc_xuanze);
							closeSearch();
						}else {
							adapter.getmSelectedImage().add(path_id);
							holder.iv_xuanzhong.setImageResource(R.drawable.bc_common_xuanzhong);
							closeSearch();
						}
						adapter.updateListView(sourceDateList);
						if(adapter.getmSelectedImage().size()>0){
							tv_select_count.setVisibility(View.VISIBLE);
							tv_select_count.setText(""+adapter.getmSelectedImage().size());
							tv_create.setTextColor(0xffff5858);
						}else{
							tv_select_count.setVisibility(View.GONE);
							tv_create.setTextColor(0xff7f7f7f);
						}
					}
				});
				// The icon is set on every bind because a recycled row may still show the state of
				// another friend.
				if (adapter.getmSelectedImage().contains(path_id)) {
					viewHolder.iv_xuanzhong.setImageResource(R.drawable.bc_common_xuanzhong);
				}else {
					viewHolder.iv_xuanzhong.setImageResource(R.drawable.bc_xuanze);
				}
			}else{
				viewHolder.iv_xuanzhong.setVisibility(View.GONE);
			}
			viewHolder.tv_mingcheng.setText(searchUsers.get(position).getNick_name());
			// The avatar is loaded only when its URL is non-empty; a recycled row with no avatar
			// gets the default picture again.
			if (!searchUsers.get(position).getAvatar().isEmpty()){
				ImageUtil.showAvataImage(searchUsers.get(position).getAvatar(),viewHolder.iv_touxiang);
			}else{
				viewHolder.iv_touxiang.setImageResource(R.drawable.temp_normal);
			}
			return view;
		}
		
		public void setShow(boolean show){
			isShow = show;
		}
		
		/**
		 * Caches the row's child views on the view tag so recycled rows skip findViewById; tv_zimu
		 * is looked up but not written here.
		 */
		final class ViewHolder {
			TextView tv_mingcheng;
			TextView tv_zimu;
			LinearLayout ll_zimu;
			LinearLayout ll_xuanzhong;
			ImageView iv_touxiang;
			ImageView iv_xuanzhong;
		}
	}
}
