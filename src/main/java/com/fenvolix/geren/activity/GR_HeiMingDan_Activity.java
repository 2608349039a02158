/*
 * Shows the user's blacklist, lets them pick entries, and removes the picked ones from the
 * blacklist on the server. Each time the screen resumes, getData fetches the list, gives every
 * entry a pinyin initial, sorts it and fills sourceDateList, which the list adapter and the side
 * letter index both use. The activity and GR_HeiMingDan_Adapter share the selection as a list of
 * friend ID strings, and the adapter reports changes through mHandler so the bottom bar stays in
 * step. The "create" button starts edit mode and "select all" toggles every ID. "Done" asks for
 * confirmation, adds the picked users locally through CTools, sends the joined IDs in sendShanChu
 * and then reloads. A search overlay filters sourceDateList by real name, nickname or wp_id, and
 * MySearchAdapter shows the result.
 */
package com.fenvolix.geren.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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

import com.core.utils.ToastHelper;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.imservice.support.IMServiceConnector;
import com.brivazo.tt.ui.widget.CustomEditView;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.sortlistview.CharacterParser;
import com.fenvolix.app.sortlistview.HMDComparator;
import com.fenvolix.app.sortlistview.SideBar;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.TiShiAlertDialog;
import com.fenvolix.chat.activity.HaoYouZiLiaoActivity;
import com.fenvolix.friend_subscribe.tools.SubscribeHelper;
import com.fenvolix.geren.adapter.GR_HeiMingDan_Adapter;
import com.fenvolix.geren.bean.GR_HeiMingDan_Bean;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

/**
 * 个人信息 -  黑名单
 */
public class GR_HeiMingDan_Activity extends MyBaseFragmentActivity
{

	public int position=-1;
	/**
	 * Used only in filledData, which turns nicknames into pinyin; pinyinComparator sorts
	 * sourceDateList after each load so that entries with the same initial sit together for the
	 * side bar.
	 */
	private CharacterParser characterParser;
	private HMDComparator pinyinComparator;
	/**  黑名单对象数据集合 */
	private ArrayList<GR_HeiMingDan_Bean> sourceDateList= new ArrayList<GR_HeiMingDan_Bean>();
	/**  通过放入黑名单ID和对象来取得该对象数据的集合 */
	private Hashtable<Integer, GR_HeiMingDan_Bean> hashDataList = new Hashtable<>();
	/**  listview的适配器 */
	private GR_HeiMingDan_Adapter adapter;
	/**  顶部右上边成功按钮 */
	private RelativeLayout rl_wancheng;
	/**  屏幕右侧首字母列表 */
	private SideBar sideBar;
	/**  联系人数量 */
	private TextView tv_pic_select_count;
	/**  创建 */
	private TextView tv_create;
	/**  删除两个字 */
	private TextView tv_ok;
	/**  全选 */
	private TextView tv_quanxuan;
	/**  屏幕中点显示的字母 */
	private TextView tv_center;
	/**  listview */
	private ListView sortListView;
	//----------软键盘和搜索框---------//
	private RelativeLayout rl_search;
	/**
	 * Top bar layout, looked up through the support library's R.id.top. It is hidden while the
	 * search overlay is shown and shown again when search closes.
	 */
	private RelativeLayout top;
	/**  自定义输入框 */
	private CustomEditView cet_search_keywors;
	/**  取消按钮 */
	private TextView tv_cancle;
	/**  无搜索结果提示 */
	private TextView tv_no_search_result;
	/**  最底部布局,是不是显示搜索结果标志 */
	private RelativeLayout rl_search_content;
	/**  屏幕中部搜素结果显示的listview */
	private ListView lv_serach;
	/**  点击最底部后消失返回 */
	private RelativeLayout tl_touch_other;
	/**  头部列表,点击后开始搜索 */
	private View headView;
	/**  底部的返回按钮 */
	private RelativeLayout rl_back;

	/**  当前是否是编辑模式 */
	private boolean isEdit = false;
	/**    选中集合  现在选中的都是ID
	 *        将来可考虑修改成对象
 	*/
	private ArrayList<String> containList = new ArrayList<>();

	/**
	 * Gets messages from the adapter, which receives it in initView, and message 111 from
	 * search-result taps. Any message reads the adapter's selection and updates the count, the
	 * done button, the colour of the confirm text and the select-all label.
	 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// Takes the adapter's selection list, so the later code here and in the click handlers
			// works on the same list the adapter uses.
			containList = adapter.getContainList();
			tv_pic_select_count.setText(containList.size()+"");//该文字是确认两个字右边联系人数量
			//-----------完成按钮和确认两个字变暗变亮-----------//
			if (containList.size() > 0)
			{
				rl_wancheng.setEnabled(true);
				tv_pic_select_count.setVisibility(View.VISIBLE);
				tv_ok.setTextColor(getResources().getColor(R.color.list_item_text_pressed_bg));

			}
			else
			{
				rl_wancheng.setEnabled(false);
				tv_pic_select_count.setVisibility(View.GONE);
				tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
			}

			// Only the counts are compared: 2 selected out of 2 shows 取消全选, and 1 out of 2 shows
			// 全选.
			if (containList.size() >= sourceDateList.size()){
				tv_quanxuan.setText("取消全选");
			}else{
				tv_quanxuan.setText("全选");
			}
		}
	};

	/**
	 * 绑定服务
	 */
	private IMService imService;
	/**
	 * imService is set when the connection comes up. connect is called in onCreate and disconnect
	 * in onDestroy.
	 */
	private IMServiceConnector imServiceConnector = new IMServiceConnector()
	{
		@Override
		public void onIMServiceConnected()
		{
			imService = imServiceConnector.getIMService();
		}

		@Override
		public void onServiceDisconnected()
		{
		}
	};

	//----------搜索的----------//
	private boolean isSearch = false;
	/**  搜索选中的(集合)  */
	private List<GR_HeiMingDan_Bean> searchUsers = new ArrayList<>();
	/**
	 * 搜索的adapter
	 */
	private MySearchAdapter searchAdapter;
	private InputMethodManager inputManager = null;
	private TextWatcher textWatcher = new TextWatcher(){

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after){

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count){

		}

		// 当该方法执行时,监听到text字符串发生了改变，保存于s中
		@Override
		public void afterTextChanged(Editable s){
			// Blank or whitespace-only input just hides the results panel. searchUsers is left as
			// it is.
			if (s.toString().trim().isEmpty()){
				rl_search_content.setVisibility(View.GONE);
			}else{
				// 显示搜索内容
				rl_search_content.setVisibility(View.VISIBLE);
				// 清空搜索的联系人
				searchUsers.clear();
				// 获取包含关键字的联系人
				searchUsers = getSearchUsers(s.toString().trim());
				// 更新联系人界面
				if (searchUsers.size() > 0){
					// Shows either the result list or the "no results" text, never both.
					lv_serach.setVisibility(View.VISIBLE);
					tv_no_search_result.setVisibility(View.GONE);
				}else{
					lv_serach.setVisibility(View.GONE);
					tv_no_search_result.setVisibility(View.VISIBLE);
				}
				// searchUsers now holds the list returned by getSearchUsers, and the search
				// adapter reads that field directly.
				searchAdapter.notifyDataSetChanged();
			}
		}
	};
	//---------------搜索的--------------------//


	@Override
	protected void onCreate()
	{
		super.onCreate();
		setContentView(R.layout.gr_heimingdan_activity);
		// containList already starts as an empty list. This check only matters if it was set to
		// null.
		if (containList == null)
		{
			containList = new ArrayList<String>();
		}
		// Must run before initSearch and before any click. It creates the confirmation dialog and
		// the adapter, and the adapter is handed containList, so the list has to exist first.
		initView();

		// 创建服务
		imServiceConnector.connect(GR_HeiMingDan_Activity.this);
		//  初始化搜索界面
		initSearch();
	}

	/**
	 * Binds the bottom bar and the list, adds the search header row, and links the side bar to the
	 * centre letter view. The adapter is created here over sourceDateList while it is still empty;
	 * getData fills it later.
	 */
	private void initView()
	{
		normalAlertDialog = new TiShiAlertDialog(this);

		//--------腰部点击相关---------//
		rl_wancheng = (RelativeLayout) findViewById(R.id.rl_wancheng);
		tv_quanxuan = (TextView) findViewById(R.id.tv_quanxuan);//全选文字
		tv_pic_select_count = (TextView) findViewById(R.id.tv_pic_select_count);//联系人数量
		tv_ok = (TextView) findViewById(R.id.tv_ok);//确认两个字
		tv_ok.setTextColor(getResources().getColor(com.fenvolix.app.activity.R.color.black));
		tv_pic_select_count.setText("0");
		tv_pic_select_count.setVisibility(View.GONE);

		//----------底部点击相关------------//
		tv_create = (TextView) findViewById(R.id.tv_create);//创建文字
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);

		characterParser = CharacterParser.getInstance();
		pinyinComparator = new HMDComparator();

		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		//  获取到inflate对象
		headView = getLayoutInflater().inflate(R.layout.head_search_normal, null);
		//  头部加上去
		sortListView.addHeaderView(headView);
		//  设置点击事件
		headView.findViewById(R.id.relayout_search).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				//显示搜索界面
				showSearch();
			}
		});

		sideBar = (SideBar) findViewById(R.id.sidrbar);

		// The adapter gets the same sourceDateList and containList objects, plus mHandler so it
		// can report selection changes back.
		adapter = new GR_HeiMingDan_Adapter(GR_HeiMingDan_Activity.this, sourceDateList, containList,true,false, mHandler);
		sortListView.setAdapter(adapter);


		tv_center = (TextView) findViewById(R.id.tv_center);
		tv_center.setVisibility(View.INVISIBLE);
		sideBar.setTextView(tv_center);
		//设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener(){

			@Override
			public void onTouchingLetterChanged(String s){
				//该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				// -1 means no entry starts with the touched letter, so the list and the centre
				// letter stay as they are.
				if (position != -1){
					// Adds the header count because the search header takes list position 0. If
					// the section starts at adapter index 4, the list scrolls to position 5.
					sortListView.setSelection(position + sortListView.getHeaderViewsCount());
					tv_center.setText(s);
					tv_center.setVisibility(View.VISIBLE);
				}
			}
		});
	}


	@Override
	protected void onResume()
	{
		super.onResume();
		// Reloads on every resume, so entries changed on the profile screen opened from search
		// appear when the user comes back.
		getData();
	}

	/**  该方法获取到数据  */
	private void getData(){
		// No request action and no extra entry to add at the front.
		getData(null,null);
	}

	/**
	 * 该方法获取到数据
	 * <p>
	 *     传进来的是要追加进去加载到最前面的数据
	 * </p>
	 * @param action 请求参数
	 * @param model 追加的那个model数据
	 */
	private void getData(String action,final GR_HeiMingDan_Bean model){
		// Clears the selection as soon as a reload starts, before the response comes back.
		containList.clear();
		//  获取数据列表 并赋值给原始数据集合
		FenvoLixRequest.getInstance().getHMDList(action, new HttpBack(){
			@Override
			public void success(String response){
				// Parses the response, replaces sourceDateList, sorts it, and rebuilds the
				// ID-to-bean table used by the done confirmation.
				ArrayList<GR_HeiMingDan_Bean> tempList=GR_HeiMingDan_Bean.newInstance(response);
				sourceDateList.clear();
				//  加一些数据过来
				if (model!=null){
					// Put at index 0, but the sort below then moves it to its place by letter.
					sourceDateList.add(0,model);
				}

				//  对简单的数据处理业务然后赋值
				sourceDateList.addAll(filledData(tempList));
				// 根据a-z进行排序源数据
				java.util.Collections.sort(sourceDateList, pinyinComparator);
				//  刷新适配器
				adapter.notifyDataSetChanged();
				//  清空Hash数据
				hashDataList.clear();
				// When there are entries, the create text turns black; otherwise it turns grey
				// (0xFF7F7F7F).
				if (sourceDateList.size() > 0){
					tv_create.setTextColor(Color.BLACK);
					//  保存对象数据到哈希表中
					for (GR_HeiMingDan_Bean model : sourceDateList){
						// Keyed by the parsed friend ID, so the selected ID strings can be mapped
						// back to beans in the done confirmation.
						hashDataList.put(Integer.parseInt(model.getFirend_id()), model);
					}
				}else{
					tv_create.setTextColor(0xFF7F7F7F);
				}
			}

			// On failure sourceDateList keeps whatever it held before.
			@Override
			public void failed(String response){
			}

			@Override
			public void finish(){
			}
		});
	}

	/**
	 * 为ListView填充数据
	 * @param list 原始数据集合
	 * @return 经过处理的model集合(设置了首字母和拼音)
	 */
	private List<GR_HeiMingDan_Bean> filledData(ArrayList<GR_HeiMingDan_Bean> list)
	{
		// Changes each bean in place, setting its initial and its pinyin, and returns the same
		// beans in the same order.
		List<GR_HeiMingDan_Bean> mSortList = new ArrayList<GR_HeiMingDan_Bean>();

		for (int i = 0; i < list.size(); i++)
		{
			//汉字转换成拼音
			String pinyin = characterParser.getSelling(list.get(i).getNick_name());
			// Takes the first pinyin character as the section key; an empty pinyin goes under "#".
			// For example "张三" gives "zhangsan", so the key is "Z".
			String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]"))
			{
				// sortString is already uppercase here. The full pinyin is stored in uppercase as
				// well, e.g. "ZHANGSAN".
				list.get(i).setSortLetters(sortString.toUpperCase());
				list.get(i).setPingyin(pinyin.toUpperCase());
			}
			else
			{
				// Names whose pinyin starts with a digit or a symbol, or is empty, go under "#"
				// for both the initial and the pinyin.
				list.get(i).setSortLetters("#");
				list.get(i).setPingyin("#");
			}
			mSortList.add(list.get(i));
		}
		return mSortList;
	}


	/** 退出按钮 */
	private void onFinish()
	{
		// In edit mode the back action only leaves edit mode and redraws the list without
		// selection marks. The activity closes only when not editing.
		if (isEdit)
		{
			isEdit = false;
			findViewById(R.id.rl_bottom).setVisibility(View.GONE);
			findViewById(R.id.rl_chuangjian).setVisibility(View.VISIBLE);

			//刷新列表
			adapter.setData(sourceDateList, containList, isEdit);
		}
		else
		{
			finish();
		}

	}

	/** 更多的点击事件 */
	public void onMyClick(View v)
	{
		// Ignores taps that come too quickly after the last one, so a double tap does not run an
		// action twice.
		if (H_Util.isFastClick())
		{
			return;
		}
		switch (v.getId())
		{
			case R.id.rl_back://退出
				onFinish();
				break;

			case R.id.rl_chuangjian:// 创建按钮
			{
				// Edit mode can only start when the list has entries.
				if (sourceDateList != null && sourceDateList.size() > 0)
				{
					// Entering edit mode always starts with nothing selected, so the confirm bar
					// is reset to its disabled state.
					containList.clear();
					tv_pic_select_count.setText("0");
					rl_wancheng.setEnabled(false);
					tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));

					isEdit = true;
					findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
					findViewById(R.id.rl_chuangjian).setVisibility(View.GONE);

					//刷新列表
					adapter.setData(sourceDateList, containList, isEdit);
				}
			}
				break;

			case R.id.rl_quanxuan:// 全选
			{
				// Works as a toggle. If everything is selected it clears the selection; otherwise
				// it clears and adds every ID. With 1 of 3 selected, the result is all 3.
				if (containList.size() >= sourceDateList.size()){
					tv_quanxuan.setText("全选");
					containList.clear();
				}else{
					containList.clear();
					tv_quanxuan.setText("取消全选");
					//  将每个联系人的ID加到选中封装集合中去
					for (int i = 0; i < sourceDateList.size(); i++){
						containList.add(sourceDateList.get(i).getFirend_id());
					}
				}

				// Same bar update that mHandler does. It is repeated here because this path
				// changes containList without a message from the adapter.
				tv_pic_select_count.setText(containList.size()+"");//该文字是确认两个字右边联系人数量
				//-----------完成按钮和确认两个字变暗变亮-----------//
				if (containList.size() > 0){
					rl_wancheng.setEnabled(true);
					tv_pic_select_count.setVisibility(View.VISIBLE);
					tv_ok.setTextColor(getResources().getColor(R.color.list_item_text_pressed_bg));

				}else{
					rl_wancheng.setEnabled(false);
					tv_pic_select_count.setVisibility(View.GONE);
					tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
				}

				//刷新列表
				adapter.setData(sourceDateList, containList, isEdit);
			}
				break;

			case R.id.rl_wancheng:// 完成
			{
				// Confirmation is only offered when at least one entry is selected.
				if (containList.size() > 0)
				{
					normalAlertDialog.showMyDialog("提示", "确认移除黑名单？",
							"取消", "确认", new TiShiAlertDialog.DialogClick()
							{
								@Override
								public void firstClick()
								{
								}

								@Override
								public void secondClick()
								{
									//  确认之后把选中的用户本地手动添加为好友列表
									for (int i=0;i<containList.size();i++){
											// Looks up each selected ID in hashDataList and passes
											// the bean to CTools before the server request is
											// sent.
											CTools.addUserToUserMap(hashDataList.get(Integer.parseInt(containList.get(i))));
									}
									// Leaves edit mode before sending. containList still holds the
									// selection here, and sendShanChu needs it.
									isEdit = false;
									findViewById(R.id.rl_bottom).setVisibility(View.GONE);
									findViewById(R.id.rl_chuangjian).setVisibility(View.VISIBLE);
									//刷新列表
									adapter.setData(sourceDateList, containList, isEdit);

									//  移除好友的ID进行拼装
									sendShanChu();
								}
							});

				}
				else
				{
					ToastHelper.show("选一个吧");
				}

			}
				break;
		}

	}

	/**
	 * 删除黑名单
	 * 把选中的对象ID进行拼装然后再发送接口删除它们
	 * */
	private void sendShanChu(){
		// Needs a non-empty containList, which the done handler checks. IDs "12" and "34" become
		// "12,34".
		String resumeList = containList.get(0);
		for (int i = 1; i < containList.size(); i++){
			resumeList += "," + containList.get(i);
		}
		// A copy is taken because getData, called on success, clears containList.
		final ArrayList<String> removedList = new ArrayList<String>(containList);
		FenvoLixRequest.getInstance().delFriendFromHMD(resumeList, new HttpBack(){
			@Override
			public void success(String response){
				//  通知消息 并 更新扩展字段
				for (int i = 0; i < removedList.size(); i++){
					// For each removed ID, sends the notice with flag 1 and marks the user as a
					// friend again in the extension fields.
					SubscribeHelper.sendDeleteOrHeiFriendMessage(removedList.get(i), 1);
					CTools.updateUserToMyFriend(Integer.parseInt(removedList.get(i)) , true);//  同时更新扩展字段
				}

				// 标记通讯录需要更新
				dConfig.isNeedGengXinTXL = true;
				// Reloads so the removed entries leave the list.
				getData();
			}

			@Override
			public void failed(String response){
			}

			@Override
			public void finish(){
			}
		});
	}

	@Override
	public void onDestroy()
	{
		// Disconnects from the IM service before the base class tears down the activity.
		imServiceConnector.disconnect(GR_HeiMingDan_Activity.this);
		super.onDestroy();
	}




	//----------------搜索的相关同学--------------------------//

	// 初始化搜索部分
	public void initSearch(){
		// Runs once from onCreate, after initView. It finds the overlay views, wires every way to
		// close search and attaches the text watcher.
		isSearch = false;
		initKeyBord();
		// 清空所有搜索相关的数据
		searchUsers.clear();
		// 找到最顶部的搜索按钮布局
		rl_search = (RelativeLayout) findViewById(R.id.rl_search);
		top = (RelativeLayout) findViewById(android.support.v4.R.id.top);
		// 浮动在上面的搜索条
		rl_search.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				closeSearch();
			}
		});
		rl_search.setVisibility(View.GONE);
		// 搜索时覆盖在对话框上的一层,作用是点击任意部分使搜索框消失
		rl_search_content = (RelativeLayout) findViewById(R.id.rl_search_content);
		tl_touch_other = (RelativeLayout) findViewById(R.id.tl_touch_other);
		// A full-screen layer behind the results; a tap on it anywhere closes search.
		tl_touch_other.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				closeSearch();
			}
		});
		// 没有搜索结果
		tv_no_search_result = (TextView) findViewById(R.id.tv_no_search_result);

		// 搜索栏中的取消按钮
		tv_cancle = (TextView) findViewById(R.id.tv_cancle);

		// 搜索结果的显示
		lv_serach = (ListView) findViewById(R.id.lv_serach);
		// 搜索栏中的输入栏
		cet_search_keywors = (CustomEditView) findViewById(R.id.cet_search_keywors);
		// 软键盘搜索键的响应
		cet_search_keywors
				.setOnEditorActionListener(new TextView.OnEditorActionListener(){
					@Override
					public boolean onEditorAction(TextView v, int actionId,
												  KeyEvent event){
						// The keyboard's search key only hides the keyboard, because the text
						// watcher already filters while the user types.
						boolean done = false;
						if (actionId == EditorInfo.IME_ACTION_SEARCH){
							hideSoftkeybrod();
							// 如果按下了搜索，则返回true
							done = true;
						}
						return done;
					}
				});
		// 为搜索结果显示绑定适配器
		searchAdapter = new MySearchAdapter();
		lv_serach.setAdapter(searchAdapter);

		tv_cancle.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				closeSearch();
			}
		});
		// 为编辑栏中添加文字更改监听器，当文字发生改变的时候进入textwatcher
		cet_search_keywors.addTextChangedListener(textWatcher);
		// 隐藏软键盘
		isSearch = false;
		hideSoftkeybrod();
	}

	/**
	 * 显示搜索界面
	 */
	public void showSearch(){
		// Swaps the top bar for the search bar. Clearing the text also fires the text watcher,
		// which hides the results panel.
		top.setVisibility(View.GONE);
		rl_search.setVisibility(View.VISIBLE);

		// 清空搜索文字
		cet_search_keywors.setText("");
		// 显示EditView并获取焦点
		cet_search_keywors.requestFocus();
		// 标记为搜索状态
		isSearch = true;
		// 清空上次所得搜索内容
		searchUsers.clear();
		// 刷新显示
		searchAdapter.notifyDataSetChanged();
		// Uses a toggle, which shows the keyboard here only because it was hidden.
		showSoftkeybrod();

	}

	// 关闭搜索
	public void closeSearch(){
		// Undoes showSearch and hides every results view. Clearing the text also runs the text
		// watcher's empty-input branch.
		top.setVisibility(View.VISIBLE);
		rl_search.setVisibility(View.GONE);

		// 同上,清空搜索文字
		cet_search_keywors.setText("");
		// 隐藏搜索结果列表
		lv_serach.setVisibility(View.GONE);
		// 隐藏无搜索结果提示
		tv_no_search_result.setVisibility(View.GONE);
		// 隐藏搜索内容布局
		rl_search_content.setVisibility(View.GONE);
		// 关闭软键盘
		isSearch = false;
		hideSoftkeybrod();
	}
	public void initKeyBord(){
		// 设置软键盘的模式：窗口不随软键盘调整大小，且默认隐藏软键盘
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// 实例化输入法控制对象
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	// 隐藏软键盘
	public void hideSoftkeybrod(){
		// Needs inputManager from initKeyBord and the search field, which initSearch sets up
		// first.
		inputManager.hideSoftInputFromWindow(cet_search_keywors.getWindowToken(), 0);

	}
	// 显示软键盘
	public void showSoftkeybrod(){
		// 此方法总是切换软键盘的显示和隐藏状态
		inputManager.toggleSoftInputFromWindow(
				cet_search_keywors.getWindowToken(),
				InputMethodManager.SHOW_IMPLICIT, 0);
	}

	/**
	 * 更具搜索框中输入文字的改变搜索联系人列表数据
	 *
	 * @param key
	 *            输入框中输入的文字
	 *
	 * @return 更改后的联系结果
	 */
		private List<GR_HeiMingDan_Bean> temps = new ArrayList<>();
	/**
	 * Refills and returns the same temps list every time, so searchUsers ends up pointing at
	 * temps. Matching is case-sensitive substring matching on real name, then nickname, then
	 * wp_id, and each bean is added at most once.
	 */
	public List<GR_HeiMingDan_Bean> getSearchUsers(String key){
		temps.clear();

		for (GR_HeiMingDan_Bean mode : sourceDateList){

			if (mode.getReal_name().contains(key)){
				temps.add(mode);
			}else if (mode.getNick_name().contains(key)){
				temps.add(mode);
			}else if (mode.getWp_id().contains(key)){
				temps.add(mode);
			}
		}
		return temps;

	}
	@Override
	public void onBackPressed(){

		// Back closes search first. Then it leaves edit mode, and only after that does it close
		// the screen.
		if (isSearch){
			closeSearch();
		}else{
			onFinish();
		}
	}

	/**
	 *
	 *  黑名单用户搜索的Adapter
	 */
	class MySearchAdapter extends BaseAdapter
	{
		/**
		 * Lists searchUsers with the contact row layout, and shows selection circles only in edit
		 * mode.
		 */
		@Override
		public int getCount()
		{
			return searchUsers.size();
		}

		@Override
		public Object getItem(int position)
		{
			return searchUsers.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
                            ViewGroup parent)
		{
			ViewHolder vh;
			View v;
			GR_HeiMingDan_Bean bean = searchUsers.get(position);
			// Reuses the holder stored on a recycled row, so the child views are only looked up
			// once per row view.
			if (convertView == null)
			{
				vh = new ViewHolder();
				v = LayoutInflater.from(GR_HeiMingDan_Activity.this).inflate(
						R.layout.layout_chat_renmai_item, null);
				vh.tvTitle = (TextView) v.findViewById(android.support.v4.R.id.title);
				vh.tvLetter = (TextView) v.findViewById(R.id.catalog);
				vh.iv_xuanze = (ImageView) v.findViewById(R.id.iv_xuanze);
				vh.layout = (LinearLayout) v.findViewById(R.id.layout);
				vh.img_touxiang = (ImageView) v.findViewById(R.id.img_touxiang);
				vh.ll_chat_renmai_item = (LinearLayout) v.findViewById(R.id.ll_chat_renmai_item);
				v.setTag(vh);
			}
			else
			{
				v = convertView;
				vh = (ViewHolder) convertView.getTag();
			}
			// Hides the letter header part of the row, since search results are not grouped by
			// letter.
			vh.layout.setVisibility(View.GONE);
			vh.tvTitle.setText(searchUsers.get(position).getNick_name());
			vh.ll_chat_renmai_item.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick (View v)
				{
					// In edit mode a tap toggles the friend's ID in the shared selection instead
					// of opening the profile. It then closes search and refreshes the bar and both
					// lists.
					if (isEdit && isShanChu)
					{
						if (containList.contains(searchUsers.get(position).getFirend_id()))
						{
							containList.remove(searchUsers.get(position).getFirend_id());
						}else{
							containList.add(searchUsers.get(position).getFirend_id());
						}
						closeSearch();
						mHandler.sendEmptyMessage(111);
						notifyDataSetChanged();
						adapter.notifyDataSetChanged();
						return;
					}
					//						正常模式点击事件
					Intent intent = new Intent(GR_HeiMingDan_Activity.this, HaoYouZiLiaoActivity.class);
					intent.putExtra("user_id", searchUsers.get(position).getFirend_id());
					intent.putExtra("user_name", searchUsers.get(position).getNick_name());
					intent.putExtra("isNeedDel", true);
					closeSearch();
					startActivity(intent);


				}
			});
			// The selection circle appears only in edit mode, filled when the friend's ID is in
			// containList.
			if (isEdit && isShanChu)
			{
				vh.iv_xuanze.setVisibility(View.VISIBLE);
				if (containList.contains(searchUsers.get(position).getFirend_id()))
				{
					vh.iv_xuanze.setImageResource(R.drawable.bc_common_xuanzhong);
				}else{
					vh.iv_xuanze.setImageResource(R.drawable.bc_xuanze);
				}
			}else{
				vh.iv_xuanze.setVisibility(View.GONE);
			}
			//头像的获取
			if (!searchUsers.get(position).getAvatar().isEmpty()){
				ImageUtil.showAvataImage(searchUsers.get(position).getAvatar(), vh.img_touxiang);
			}else{
				vh.img_touxiang.setImageDrawable(null);
			}



			return v;
		}

		final class ViewHolder
		{
			TextView tvTitle;
			TextView tvLetter;//字母
			LinearLayout layout;
			LinearLayout ll_chat_renmai_item;
			ImageView iv_xuanze;//选中圆圈
			ImageView img_touxiang;//头像
		}
	}

//---------------------右键操作-------------------------//
	private TiShiAlertDialog normalAlertDialog;
	/**  右键删除好友用的 */
	private boolean isShanChu = true;

}
