/*
 * Shows the user's friends as a pinyin-sorted list with a letter side bar and lets the user tick
 * friends by friend id, either in the list or through a search overlay, then sends the ticked ids
 * to the server. onCreate reads the intent extras, builds the views, the adapter, the naming
 * dialog and the search overlay. onResume then fills SourceDateList through handData, using either
 * a response string passed in the intent or a network request. Both click handlers and the search
 * adapter share the `selected` list. The confirm button joins the ids with commas and, depending
 * on the isFabu, isFaBuAdd and isNeedCreateType flags, updates a list, opens a naming dialog or
 * adds the friends to an existing type; successful requests finish the activity.
 */
package com.fenvolix.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.core.utils.ToastHelper;
import com.brivazo.tt.ui.widget.CustomEditView;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.sortlistview.CharacterParser;
import com.fenvolix.app.sortlistview.SideBar;
import com.fenvolix.app.sortlistview.SideBar.OnTouchingLetterChangedListener;
import com.fenvolix.chat.adapter.ChatTypeFriendAdapter;
import com.fenvolix.chat.model.ChatTypeFriendModel;
import com.fenvolix.tools.dialog.MyTypeAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class ChatSelectToTypeActivity extends MyBaseActivity implements
		OnClickListener {

	private RelativeLayout relayout_back, rl_more;
	private RelativeLayout relayout_search;
	private ListView sortListView;
	private SideBar sideBar;
	private TextView dialog;
	/**
	 * tv_select_count shows how many ids are ticked; tv_queren is drawn black when at least one is
	 * ticked and grey otherwise.
	 */
	TextView tv_select_count, tv_queren;
	private ChatTypeFriendAdapter adapter;
	private CharacterParser characterParser;
	/**
	 * Positions in the main list index into this list, and handData replaces it as a whole, so
	 * click handlers must read the field rather than keep a reference.
	 */
	private List<ChatTypeFriendModel> SourceDateList = new ArrayList<ChatTypeFriendModel>();
	private ChatTypeFriendPinyinComparator pinyinComparator;
	/**
	 * Friend ids as strings; toggling keeps each id at most once. onCreate replaces it with the
	 * list returned by the adapter.
	 */
	private ArrayList<String> selected = new ArrayList<String>();
	private String typeId = "";
	private String typeName = "";
	private boolean isNeedCreateType = false;
	private MyTypeAlertDialog addTypeDialog;
	private boolean isFabu = false;
	private String fabuResponse = "";
	private boolean isFaBuAdd = false;
	private String f_ids = "";
	private String dialog_ids = "";

	private boolean isSearch = false;// 是否处于搜索模式
	private RelativeLayout rl_search;// 搜索页布局
	private CustomEditView cet_search_keywors;
	private RelativeLayout tl_touch_other;
	private TextView tv_no_search_result;
	private TextView tv_cancle;
	private MySearchAdapter searchAdapter;
	private ListView lv_serach;
	private RelativeLayout rl_search_content;
	private List<ChatTypeFriendModel> searchUsers = new ArrayList<ChatTypeFriendModel>();// 搜索用户列表
	private InputMethodManager inputManager = null;

	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.activity_chat_select_to_type);
		initData();
		initView();
		// Must follow initView, which creates the adapter; the clear below empties the selection
		// before any data arrives.
		selected = adapter.getmSelectedImage();
		initAddTypeDialog();
		initSearch();
		selected.clear();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, so the list is parsed or fetched again each
		// time, while `selected` is left as it was.
		if (isFabu && isFaBuAdd) {
			handData(fabuResponse);
		} else {
			getData();
		}
	}

	private void initData() {
		// The activity must be started with an extras bundle, because getExtras() returns null
		// without one and every line here reads from it.
		typeId = getIntent().getExtras().getString("type_id", "0");
		typeName = getIntent().getExtras().getString("type_name", "");
		isNeedCreateType = getIntent().getExtras().getBoolean(
				"is_need_create_type", false);
		isFabu = getIntent().getExtras().getBoolean("isFaBu", false);
		fabuResponse = getIntent().getExtras().getString("fabu_response", "");
		f_ids = getIntent().getExtras().getString("f_ids", "");
		isFaBuAdd = getIntent().getExtras().getBoolean("is_fabu_add", false);
	}

	private void getData() {
		FenvoLixRequest.getInstance().getFriendList(isFabu, typeId,
				new HttpBack() {

					@Override
					public void success(String response) {
						handData(response);
					}

					@Override
					public void failed(String response) {
						ToastHelper.show("网络不给力，请稍候重试");
					}

					@Override
					public void finish() {

					}
				});
	}

	/**
	 * 处理数据
	 * 
	 * @param response
	 */
	public void handData(String response) {
		// The list-update mode parses with the two-argument factory, and filledData copies
		// company, position and is_show only in this mode.
		if (isFabu && isFaBuAdd) {
			SourceDateList = ChatTypeFriendModel.newInstance(false, response);
		} else {
			SourceDateList = ChatTypeFriendModel.newInstance(response);
		}
		// filledData builds fresh models carrying sort letters; the sort must come after it, and
		// the adapter is handed the sorted list.
		SourceDateList = filledData(SourceDateList);
		Collections.sort(SourceDateList, pinyinComparator);
		adapter.updateListView(SourceDateList);
	}

	private void initView() {
		relayout_back = (RelativeLayout) findViewById(R.id.layout_back);
		relayout_search = (RelativeLayout) findViewById(R.id.relayout_search);
		rl_more = (RelativeLayout) findViewById(R.id.rl_more);
		tv_select_count = (TextView) findViewById(R.id.tv_select_count);
		tv_queren = (TextView) findViewById(R.id.tv_queren);
		relayout_search.setOnClickListener(this);
		relayout_back.setOnClickListener(this);
		rl_more.setOnClickListener(this);
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new ChatTypeFriendPinyinComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);

		sideBar.setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// The adapter returns -1 when no row starts with the touched letter, and the list
				// is then not scrolled.
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					sortListView.setSelection(position);
				}
			}
		});

		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		sortListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Rows whose is_show is "0" cannot be toggled. For example, with selected ["12"],
				// tapping friend 12 removes it, the size drops to 0, and the confirm text turns
				// grey while the count is hidden.
				if (!"0".equals(SourceDateList.get(position).getIs_show())) {
					String path_id = ""
							+ SourceDateList.get(position).getFriend_id();
					if (selected.contains(path_id)) {
						selected.remove(path_id);
					} else {
						selected.add(path_id);
					}

					if (selected.size() > 0) {
						// Opaque black ARGB; 0xff7f7f7f below is opaque grey.
						tv_queren.setTextColor(0xff000000);
						tv_select_count.setVisibility(View.VISIBLE);
						tv_select_count.setText("" + selected.size());
					} else {
						tv_queren.setTextColor(0xff7f7f7f);
						tv_select_count.setVisibility(View.GONE);
					}
					adapter.notifyDataSetChanged();
				}
			}
		});
		// SourceDateList is still empty here, because initData fills nothing, so the adapter
		// starts with no rows and real data only comes through handData.
		SourceDateList = filledData(SourceDateList);
		Collections.sort(SourceDateList, pinyinComparator);
		adapter = new ChatTypeFriendAdapter(this, SourceDateList);
		adapter.setCurState(1);
		sortListView.setAdapter(adapter);
		tv_queren.setTextColor(0xff7f7f7f);
		tv_select_count.setVisibility(View.GONE);
	}

	/**
	 * Copies each model into a new one, so the input list is not changed. Each copy gets the first
	 * letter of its user name's pinyin as a sort key: pinyin "zhangsan" gives sort letter "Z" and
	 * pingyin "ZHANGSAN", while pinyin starting with a digit gives "#" for both.
	 */
	private List<ChatTypeFriendModel> filledData(List<ChatTypeFriendModel> date) {
		List<ChatTypeFriendModel> mSortList = new ArrayList<ChatTypeFriendModel>();

		for (int i = 0; i < date.size(); i++) {
			ChatTypeFriendModel sortModel = new ChatTypeFriendModel();
			sortModel.setUser_id(date.get(i).getUser_id());
			sortModel.setUser_name(date.get(i).getUser_name());
			sortModel.setAvatar(date.get(i).getAvatar());
			sortModel.setFriend_id(date.get(i).getFriend_id());
			sortModel.setType_id(date.get(i).getType_id());
			sortModel.setWp_id(date.get(i).getWp_id());
			sortModel.setReal_name(date.get(i).getReal_name());
			if (isFabu && isFaBuAdd) {
				sortModel.setCompany(date.get(i).getCompany());
				sortModel.setPosition(date.get(i).getPosition());
				sortModel.setIs_show(date.get(i).getIs_show());
			}
			String pinyin = characterParser.getSelling(date.get(i)
					.getUser_name());
			// An empty user name gives an empty pinyin, which is sorted under "#".
			String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();

			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
				sortModel.setPingyin(pinyin.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
				sortModel.setPingyin("#");
			}
			mSortList.add(sortModel);
		}
		return mSortList;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			finish();
			break;
		case R.id.relayout_search:
			showSearch();
			break;
		case R.id.rl_more:
			String s = "";
			if (selected.size() > 0) {
				for (int i = 0; i < selected.size(); i++) {
					s += selected.get(i) + ",";
				}
				// Only reached with at least one id, so s is never empty here. For example,
				// ["12","34"] builds "12,34," and trimming gives "12,34".
				s = s.substring(0, s.length() - 1);

				// Checked in this order: the list-update mode wins; otherwise a new type needs a
				// name first, so the ids are parked in dialog_ids for the dialog's confirm
				// handler; otherwise the ids go straight to an existing type.
				if (isFabu && isFaBuAdd) {
					updateFaBuFrienList(s);
					return;
				}

				if (isNeedCreateType) {
					dialog_ids = s;
					if (isFabu) {
						addTypeDialog
								.setTitle_2(0, "请备注名称，下次可直接使用。");
					}
					addTypeDialog.show();
				} else {
					if (isFabu) {
						addFriendToFaBuType(s);
					} else {
						addFriendToType(s);
					}
				}
			}
			break;
		// Tapping outside the search box or on cancel leaves the search overlay.
		case R.id.tl_touch_other:
		case R.id.tv_cancle:
			closeSearch();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	Handler handler;

	/**
	 * Views tagged 1 cancel the dialog. Views tagged 0 confirm it, which needs a non-empty name,
	 * and then create the type from dialog_ids, the ids stored by the confirm button.
	 */
	public void initAddTypeDialog() {
		// 添加好友类型
		handler = new Handler();
		addTypeDialog = new MyTypeAlertDialog(ChatSelectToTypeActivity.this,
				new MyTypeAlertDialog.MyClickLinstener() {
					@Override
					public void onClick(View v) {
						if ((Integer) v.getTag() == 1) {
							addTypeDialog.clearInfo();
							addTypeDialog.hideSoftKey();
							addTypeDialog.dismiss();

						} else if ((Integer) v.getTag() == 0) {
							if (addTypeDialog.getContent().equals("")) {
								ToastHelper.show("请备注名称，下次可直接使用");
							} else {
								addTypeDialog.hideSoftKey();
								createFriendFaBuType(
										addTypeDialog.getContent(), dialog_ids);
								addTypeDialog.dismiss();
							}
							// clearInfo runs whether or not the name was accepted, so an empty
							// submission leaves the dialog open with its input cleared.
							addTypeDialog.clearInfo();
						}
					}
				}, handler);
	}

	// 多个好友添加到一个类型请求(普通联系)
	public void addFriendToType(String ids) {
		FenvoLixRequest.getInstance().addFriendToFriendType(ids, typeId,
				new HttpBack() {

					@Override
					public void success(String response) {
						ChatSelectToTypeActivity.this.finish();
					}

					@Override
					public void failed(String response) {
						ToastHelper.show("网络不给力，请稍候重试");
					}

					@Override
					public void finish() {

					}
				});
	}

	// 多个好友添加到一个类型请求(发布联系人)
	public void addFriendToFaBuType(String ids) {

	}

	// 创建发布联系人类型并添加好友
	public void createFriendFaBuType(final String name, final String ids) {
		// On success, the response's type_id and users_name are returned with the typed name and
		// the ids as RESULT_OK. If the response cannot be parsed as JSON, the network toast is
		// shown and the activity stays open.
		FenvoLixRequest.getInstance().createFriendFaBuType(name, ids,
				new HttpBack() {

					@Override
					public void success(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							String type_id = jsonObject.optString("type_id");
							String f_name = jsonObject.optString("users_name");
							Intent intent = new Intent();
							intent.putExtra("type_id", type_id);
							intent.putExtra("f_name", f_name);
							intent.putExtra("type_name", name);
							intent.putExtra("ids", ids);
							setResult(RESULT_OK, intent);
							ChatSelectToTypeActivity.this.finish();
						} catch (Exception e) {
							e.printStackTrace();
							ToastHelper.show("网络不给力，请稍候重试");
						}
					}

					@Override
					public void failed(String response) {
						ToastHelper.show("网络不给力，请稍候重试");
					}

					@Override
					public void finish() {

					}
				});
	}

	public void updateFaBuFrienList(String ids) {
		// Appends the new ids to the ids passed in through the intent: f_ids "5,6" and ids "12"
		// give "5,6,12".
		String all_ids = f_ids + "," + ids;
		FenvoLixRequest.getInstance().updateFaBuFriendListByType(typeId, all_ids,
				new HttpBack() {

					@Override
					public void success(String response) {
						// Returns users_name and users_id under the keys f_names and f_ids. If
						// parsing fails, the error is only logged and the activity stays open.
						try {
							JSONObject jsonObject = new JSONObject(response);
							String user_name = jsonObject
									.optString("users_name");
							String user_ids = jsonObject.optString("users_id");

							Intent intent = new Intent();
							intent.putExtra("f_names", user_name);
							intent.putExtra("f_ids", user_ids);
							setResult(RESULT_OK, intent);
							ChatSelectToTypeActivity.this.finish();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void failed(String response) {
						ToastHelper.show("网络不给力，请稍候重试");
					}

					@Override
					public void finish() {

					}
				});
	}

	/**
	 * Must run after initView, because the click handlers below use adapter, tv_queren and
	 * tv_select_count. initKeyBord must come first, since hideSoftkeybrod at the end needs
	 * inputManager.
	 */
	public void initSearch() {
		isSearch = false;
		initKeyBord();
		searchUsers.clear();
		rl_search = (RelativeLayout) findViewById(R.id.rl_search);
		top = (RelativeLayout) findViewById(R.id.top);
		rl_search.setOnClickListener(this);
		rl_search.setVisibility(View.GONE);
		rl_search_content = (RelativeLayout) findViewById(R.id.rl_search_content);
		tl_touch_other = (RelativeLayout) findViewById(R.id.tl_touch_other);
		tl_touch_other.setOnClickListener(this);
		tv_no_search_result = (TextView) findViewById(R.id.tv_no_search_result);
		tv_cancle = (TextView) findViewById(R.id.tv_cancle);
		lv_serach = (ListView) findViewById(R.id.lv_serach);
		cet_search_keywors = (CustomEditView) findViewById(R.id.cet_search_keywors);
		cet_search_keywors
				.setOnEditorActionListener(new OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Only the keyboard's search action is consumed, and it just hides the
						// keyboard; filtering already happens as the user types, through
						// textWatcher.
						boolean result = false;
						switch (actionId) {
						case EditorInfo.IME_ACTION_SEARCH:
							hideSoftkeybrod();
							result = true;
							break;
						default:
							break;
						}
						return result;
					}
				});
		searchAdapter = new MySearchAdapter();
		lv_serach.setAdapter(searchAdapter);
		lv_serach
				.setOnItemClickListener(new ListView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Same toggle as the main list, but presence is found by scanning
						// `selected`, with needAdd 2 meaning the id is already there. After one
						// toggle both adapters are refreshed and the overlay is closed.
						if (!"0".equals(searchUsers.get(position).getIs_show())) {
							int needAdd = 1;
							for (String f_id : selected) {
								if (f_id.equals(""
										+ searchUsers.get(position)
												.getFriend_id())) {
									needAdd = 2;
								}
							}
							if (needAdd == 1) {
								selected.add(""
										+ searchUsers.get(position)
												.getFriend_id());
							} else {
								selected.remove(""
										+ searchUsers.get(position)
												.getFriend_id());
							}

							if (selected.size() > 0) {
								tv_queren.setTextColor(0xff000000);
								tv_select_count.setVisibility(View.VISIBLE);
								tv_select_count.setText("" + selected.size());
							} else {
								tv_queren.setTextColor(0xff7f7f7f);
								tv_select_count.setVisibility(View.GONE);
							}
							searchAdapter.notifyDataSetChanged();

							adapter.notifyDataSetChanged();
							closeSearch();
						}
					}
				});

		tv_cancle.setOnClickListener(this);
		cet_search_keywors.addTextChangedListener(textWatcher);
		isSearch = false;
		hideSoftkeybrod();
	}

	private RelativeLayout top;

	public void showSearch() {
		top.setVisibility(View.GONE);
		rl_search.setVisibility(View.VISIBLE);
		// Clearing the text fires textWatcher with empty input, which hides the results panel.
		cet_search_keywors.setText("");
		cet_search_keywors.requestFocus();
		isSearch = true;
		searchUsers.clear();
		searchAdapter.notifyDataSetChanged();
		showSoftkeybrod();
	}

	public void closeSearch() {
		top.setVisibility(View.VISIBLE);
		rl_search.setVisibility(View.GONE);
		cet_search_keywors.setText("");
		lv_serach.setVisibility(View.GONE);
		tv_no_search_result.setVisibility(View.GONE);
		rl_search_content.setVisibility(View.GONE);
		isSearch = false;
		hideSoftkeybrod();
	}

	public void initKeyBord() {
		// Keeps the keyboard hidden when the window opens and stops the layout from resizing when
		// the keyboard appears.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

		inputManager = (InputMethodManager) ChatSelectToTypeActivity.this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

	}

	public void hideSoftkeybrod() {
		inputManager.hideSoftInputFromWindow(
				cet_search_keywors.getWindowToken(), 0);
	}

	public void showSoftkeybrod() {
		// This toggles the keyboard rather than forcing it visible, and it is called right after
		// the overlay opens.
		inputManager.toggleSoftInputFromWindow(
				cet_search_keywors.getWindowToken(), InputMethodManager.SHOW_IMPLICIT, 0);
	}

	/**
	 * A reused buffer: getSearchUsers returns this same list, so after a search searchUsers and
	 * temps are one object.
	 */
	private List<ChatTypeFriendModel> temps = new ArrayList<ChatTypeFriendModel>();

	/**
	 * Adds a model when the key is a case-sensitive substring of its real name, user name or wp
	 * id, checked in that order. The continue statements and else-if chain add each model at most
	 * once; for example, key "li" matches user name "lili".
	 */
	public List<ChatTypeFriendModel> getSearchUsers(String key) {
		temps.clear();
		for (ChatTypeFriendModel mode : SourceDateList) {
			if (mode.getReal_name().contains(key)) {
				temps.add(mode);
				continue;
			} else if (mode.getUser_name().contains(key)) {
				temps.add(mode);
				continue;
			} else if (mode.getWp_id().contains(key)) {
				temps.add(mode);
			}
		}
		return temps;
	}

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
			// 输入文字后的状态
			if (s.toString().trim().isEmpty()) {
				rl_search_content.setVisibility(View.GONE);
			} else {
				rl_search_content.setVisibility(View.VISIBLE);
				searchUsers.clear();
				// The clear above also empties temps, since the two fields may be the same list;
				// getSearchUsers then refills it.
				searchUsers = getSearchUsers(s.toString().trim());
				if (searchUsers.size() > 0) {
					lv_serach.setVisibility(View.VISIBLE);
					tv_no_search_result.setVisibility(View.GONE);
				} else {
					lv_serach.setVisibility(View.GONE);
					tv_no_search_result.setVisibility(View.VISIBLE);
				}
				searchAdapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	public void onBackPressed() {
		// Back leaves the search overlay first, and only closes the activity when no search is
		// open.
		if (isSearch) {
			closeSearch();
		} else {
			finish();
		}
	}

	/**
	 * Reads the searchUsers field on every call, so the list the text watcher assigns is shown
	 * after notifyDataSetChanged.
	 */
	class MySearchAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return searchUsers.size();
		}

		@Override
		public Object getItem(int i) {
			return searchUsers.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewgroup) {
			ChatTypeFriendModel userModel = (ChatTypeFriendModel) getItem(i);
			ViewHolder viewHolder;
			if (view == null) {
				viewHolder = new ViewHolder();
				view = LayoutInflater.from(ChatSelectToTypeActivity.this)
						.inflate(R.layout.qunchengyuan_yaoqing_listitem, null);
				viewHolder.tv_mingcheng = (TextView) view
						.findViewById(R.id.tv_mingcheng);
				viewHolder.ll_zimu = (LinearLayout) view
						.findViewById(R.id.ll_zimu);
				viewHolder.iv_xuanzhong = (ImageView) view
						.findViewById(R.id.iv_xuanzhong);
				viewHolder.iv_touxiang = (ImageView) view
						.findViewById(R.id.iv_touxiang);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ChatSelectToTypeActivity.MySearchAdapter.ViewHolder) view
						.getTag();
			}

			// Search results hide the letter header that the sorted list uses.
			viewHolder.ll_zimu.setVisibility(View.GONE);
			viewHolder.tv_mingcheng.setText(userModel.getUser_name());
			ImageUtil.showAvataImage(userModel.getAvatar(),
					viewHolder.iv_touxiang);
			viewHolder.iv_xuanzhong.setVisibility(View.VISIBLE);
			// Every row starts with the unselected icon. Rows with is_show "0" get the
			// already-chosen icon, and ticked friend ids get the selected icon.
			viewHolder.iv_xuanzhong.setImageResource(R.drawable.bc_xuanze);

			for (String f_id : selected) {
				if ("0".equals(userModel.getIs_show())) {
					viewHolder.iv_xuanzhong.setImageResource(R.drawable.bc_yi_xuanze);
				} else if (f_id.equals("" + userModel.getFriend_id())) {
					viewHolder.iv_xuanzhong
							.setImageResource(R.drawable.bc_common_xuanzhong);
				}
			}
			return view;
		}

		/**
		 * Holds a row's child views so findViewById runs only when a row is first inflated, not
		 * each time a row is reused.
		 */
		public class ViewHolder {
			TextView tv_mingcheng;
			LinearLayout ll_zimu;
			ImageView iv_xuanzhong;
			ImageView iv_touxiang;
		}
	}
}
