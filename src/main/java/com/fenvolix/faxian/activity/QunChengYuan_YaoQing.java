/*
 * Lets the user pick friends to invite into an existing group and sends the invitation. onCreate
 * reads the group ids and member data from the intent extras, registers for EventBus group events,
 * connects the IM service and builds both the pinyin-sorted list and a search overlay; each
 * onResume refetches the candidates through getData. Taps in either list toggle an entry in three
 * parallel selection collections. The confirm button checks the selection size against the current
 * member count and either shows a dialog or asks the IM service to add the members. The resulting
 * success event then leads to sendYaoQing, which posts the invite, hands it to
 * CTools.acceptOrYaoQing and returns the selected models to the caller.
 */
package com.fenvolix.faxian.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.imservice.event.GroupEvent;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.imservice.support.IMServiceConnector;
import com.brivazo.tt.ui.widget.CustomEditView;
import com.brivazo.tt.utils.IMUIHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.sortlistview.CharacterParser;
import com.fenvolix.app.sortlistview.SideBar;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.faxian.adapter.QunChengYuanYQSortAdapter;
import com.fenvolix.faxian.bean.QunChengYuanBean;
import com.fenvolix.faxian.bean.QunChengYuanDetailBean;
import com.fenvolix.faxian.bean.QunChengYuanYQSortModel;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class QunChengYuan_YaoQing extends MyBaseFragmentActivity implements
		OnClickListener {

	private RelativeLayout relayout_back, rl_more;
	private View headView;
	private QunChengYuanYQSortAdapter adapter;
	private RelativeLayout relayout_search;
	TextView tv_queren, tv_select_count;

	private CharacterParser characterParser;
	/**
	 * qunId keys the HTTP requests; g_id is parsed as an int for the IM service. Both default to
	 * "0" when the extra is absent.
	 */
	private String qunId = "0", g_id = "0";
	/**
	 * Becomes true only after sendYaoQing succeeds, and is returned to the caller as the "flag"
	 * extra on every exit path.
	 */
	private boolean invited = false;
	private ListView sortListView;
	private SideBar sideBar;
	private TextView dialog;
	private QCYYQPinyinComparator pinyinComparator;
	/**
	 * Replaced wholesale on each fetch; click positions from the main list are indexes into this
	 * list after removing the header offset.
	 */
	private List<QunChengYuanYQSortModel> SourceDateList = new ArrayList<QunChengYuanYQSortModel>();
	private ArrayList<QunChengYuanDetailBean> qunChengYuanDetailBeans = new ArrayList<QunChengYuanDetailBean>();
	/**
	 * selectModel, selected (friend_id strings) and selected_name (id to real name) are kept in
	 * step by both click handlers, so an id in one is in all three.
	 */
	private List<QunChengYuanYQSortModel> selectModel = new ArrayList<QunChengYuanYQSortModel>();
	private ArrayList<String> selected = new ArrayList<String>();
	private Hashtable<String, String> selected_name = new Hashtable<String, String>();
	/**
	 * JSON list of the group's members before the invite, either from the intent extra or rebuilt
	 * by getData when need_get_data is set.
	 */
	private String curQunChengYuanInfo = "";
	private int curGroupMemberNum = 0;
	private boolean need_get_data = false;

	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.qunchengyuan_yaoqing);
		// getExtras() is dereferenced directly, so the starting intent must carry extras or
		// onCreate fails.
		qunId = getIntent().getExtras().getString("qunId", "0");
		g_id = getIntent().getExtras().getString("g_id", "0");
		curGroupMemberNum = getIntent().getExtras().getInt("g_member_num", 1);
		curQunChengYuanInfo = getIntent().getExtras().getString(
				"qun_member_info", "");
		need_get_data = getIntent().getExtras()
				.getBoolean("need_get_data", false);
		EventBus.getDefault().register(this);
		imServiceConnector.connect(this);
		initView();
		// Must come after initView, because the adapter that supplies this list is created there.
		selected = adapter.getmSelectedImage();
		isDisConnectService = false;
		initAlertDialog();
		initSearch();
	}

	/**
	 * EventBus routes GroupEvent posts to this method on the main thread; only member-change
	 * results are acted on.
	 */
	public void onEventMainThread(GroupEvent event) {
		switch (event.getEvent()) {
		case CHANGE_GROUP_MEMBER_SUCCESS:
			handleGroupMemChangeSuccess(event);
			break;
		case CHANGE_GROUP_MEMBER_FAIL:
		case CHANGE_GROUP_MEMBER_TIMEOUT:
			ToastHelper.show("群成员邀请失败");
			// Re-enabling the confirm button undoes the setEnabled(false) done before the IM
			// request, so the user can retry.
			rl_more.setEnabled(true);
			handleChangeGroupMemFail();
			break;
		default:
			break;
		}
	}

	private void handleCreateGroupSuccess(GroupEvent event) {
		String groupSessionKey = event.getGroupEntity().getSessionKey();
		IMUIHelper.openChatActivity(this, groupSessionKey);
		finish();
	}

	private void handleCreateGroupFail() {
		ToastHelper.show(getString(R.string.create_temp_group_failed));
	}

	/**
	 * Joins the selected ids and their names into comma lists, e.g. ids ["12","34"] become "12,"
	 * then "12,34,", and the trailing comma is cut to give "12,34". With no selection there is
	 * nothing to send, so only the spinner and button are reset.
	 */
	private void handleGroupMemChangeSuccess(GroupEvent event) {
		String ids = "";
		String names = "";
		if (selected.size() > 0) {
			for (int i = 0; i < selected.size(); i++) {
				ids = ids + selected.get(i) + ",";
				names = names + selected_name.get(selected.get(i)) + ",";
			}
			ids = ids.substring(0, ids.length() - 1);
			names = names.substring(0, names.length() - 1);
			sendYaoQing(ids, names);
		} else {
			stopProgressBar();
			rl_more.setEnabled(true);
		}
	}

	private void handleChangeGroupMemFail() {
		stopProgressBar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetching on every resume also clears any selection made before the activity was
		// paused.
		getData();
	}

	/**
	 * Loads the group's candidate list, rebuilds the sorted models and resets the selection. Both
	 * failed() and finish() are empty, so on failure the list keeps its previous contents.
	 */
	private void getData() {
		FenvoLixRequest.getInstance().getGroupMembers(1, qunId,
				new HttpBack() {
					@Override
					public void success(String response) {
						QunChengYuanBean qunChengYuanBean = QunChengYuanBean
								.newInstance(response);
						qunChengYuanDetailBeans = qunChengYuanBean
								.getDetailBeans();
						SourceDateList = QunChengYuanYQSortModel
								.newInstance(response);
						// filledData builds fresh copies with sort letters; the comparator and the
						// side bar both rely on those letters.
						SourceDateList = filledData(SourceDateList);
						Collections.sort(SourceDateList, pinyinComparator);
						adapter.updateListView(SourceDateList);
						// The old selection refers to models that were just replaced, so all three
						// selection collections are emptied together.
						selected.clear();
						selected_name.clear();
						selectModel.clear();
						if (need_get_data) {
							// 重新获取群成员
							curQunChengYuanInfo = QunChengYuan_YaoQing
									.getQunMmeberJsonInfo(qunChengYuanDetailBeans);
						}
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
	 * Serialises the members as {"list":[{"id","name","mark","avatar"}, ...]}. The result is
	 * assigned only after the whole object is built, so any exception yields an empty string
	 * rather than a partial list.
	 */
	public static String getQunMmeberJsonInfo(
			List<QunChengYuanDetailBean> qunChengYuanDetailBeans) {
		String qunMemberInfo = "";
		try {
			JSONObject json = new JSONObject();
			JSONArray members = new JSONArray();
			JSONObject member;
			for (QunChengYuanDetailBean model : qunChengYuanDetailBeans) {
				member = new JSONObject();
				member.put("id", model.getUser_id());
				member.put("name", model.getReal_nick_name());
				member.put("mark", model.getReal_mark_name());
				member.put("avatar", model.getAvatar());
				members.put(member);
			}
			json.put("list", members);
			qunMemberInfo = json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return qunMemberInfo;
	}

	private void initView() {
		relayout_back = (RelativeLayout) findViewById(R.id.layout_back);
		rl_more = (RelativeLayout) findViewById(R.id.rl_more);
		relayout_back.setOnClickListener(this);
		rl_more.setOnClickListener(this);
		relayout_search = (RelativeLayout) findViewById(R.id.relayout_search);
		relayout_search.setOnClickListener(this);
		tv_queren = (TextView) findViewById(R.id.tv_queren);
		tv_select_count = (TextView) findViewById(R.id.tv_select_count);
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new QCYYQPinyinComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		// Jumps the list to the first entry with the touched letter; getPositionForSection returns
		// -1 when no entry has that letter, and the list is then left where it is.
		sideBar
				.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
					@Override
					public void onTouchingLetterChanged(String s) {
						// 该字母首次出现的位置
						int position = adapter.getPositionForSection(s.charAt(0));
						if (position != -1) {
							// The search header occupies row 0, so the adapter position is shifted
							// by the header count before scrolling.
							sortListView.setSelection(position + sortListView.getHeaderViewsCount());
						}
					}
				});

		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		headView = getLayoutInflater().inflate(R.layout.head_search_normal,
				null);
		// Adding the header makes every item position one larger than its index in SourceDateList,
		// which the item click handler undoes.
		sortListView.addHeaderView(headView);
		headView.findViewById(R.id.relayout_search).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						showSearch();
					}
				});
		sortListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int pos, long id) {

						// pos includes the header row, so 1 is subtracted; a tap on the header
						// itself (pos 0) is clamped to index 0.
						int position = pos - 1;
						if (position < 0) {
							position = 0;
						}

						// Only entries whose is_be is "0" can be toggled; any other value leaves
						// the tap without effect.
						if ("0"
								.equals(SourceDateList.get(position).getIs_be())) {
							String path_id = ""
									+ SourceDateList.get(position)
											.getFriend_id();
							if (selected.contains(path_id)) {
								selected.remove(path_id);
								selected_name.remove(path_id);
								selectModel.remove(SourceDateList.get(position));
							} else {
								selected.add(path_id);
								selected_name.put(path_id, SourceDateList
										.get(position).getReal_name());
								selectModel.add(SourceDateList.get(position));
							}
							// The badge shows the selection count and the confirm label turns
							// black; with nothing selected the badge hides and the label goes
							// grey.
							if (selected.size() > 0) {
								tv_select_count.setVisibility(View.VISIBLE);
								tv_queren.setTextColor(Color.BLACK);
								tv_select_count.setText("" + selected.size());
							} else {
								tv_select_count.setVisibility(View.GONE);
								tv_queren.setTextColor(0xFF7F7F7F);
							}
							adapter.notifyDataSetChanged();
						}
					}
				});

		// SourceDateList is still empty here, so the adapter starts empty and is filled later by
		// getData.
		SourceDateList = filledData(SourceDateList);
		Collections.sort(SourceDateList, pinyinComparator);
		adapter = new QunChengYuanYQSortAdapter(this, SourceDateList, true);
		sortListView.setAdapter(adapter);
	}

	@SuppressWarnings("unchecked")
	private List<QunChengYuanYQSortModel> filledData(List<QunChengYuanYQSortModel> date) {
		List<QunChengYuanYQSortModel> mSortList = new ArrayList<QunChengYuanYQSortModel>();
		for (int i = 0; i < date.size(); i++) {
			QunChengYuanYQSortModel sortModel = new QunChengYuanYQSortModel();
			sortModel.setUser_id(date.get(i).getUser_id());
			sortModel.setUser_name(date.get(i).getUser_name());
			sortModel.setAvatar(date.get(i).getAvatar());

			sortModel.setFriend_id(date.get(i).getFriend_id());
			sortModel.setIs_be(date.get(i).getIs_be());
			sortModel.setReal_name(date.get(i).getReal_name());
			sortModel.setWp_id(date.get(i).getWp_id());
			sortModel.setPost_remark(date.get(i).getPost_remark());
			sortModel.setRemark_name(date.get(i).getRemark_name());
			String pinyin = characterParser.getSelling(date.get(i)
					.getUser_name());
			String sortString = pinyin.substring(0, 1).toUpperCase();
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
				sortModel.setPinyin(pinyin.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
				sortModel.setPinyin("#");
			}

			mSortList.add(sortModel);
		}
		return mSortList;

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.layout_back:
			Intent intent = new Intent();
			// Leaving through the back button still reports whether an invite was sent.
			intent.putExtra("flag", invited);
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		case R.id.relayout_search:
			showSearch();
			break;
		case R.id.rl_more:

			// Thresholds depend on the current size, e.g. with curGroupMemberNum 10: 490 or more
			// selected gives an info dialog only; 30 to 489 gives a confirm dialog whose sure
			// button sends invitations by HTTP; fewer than 30 adds the members directly through
			// the IM service.
			if (selected.size() >= 500 - curGroupMemberNum) {
				alertDialog.setTitle("人数已达" + 40 + "人上限，无法创建群聊");
				alertDialog.setButtonSureVisable(false);
				alertDialog.setButtonCancleVisable(false);
				alertDialog.setButtonMIDVisable(true);
				alertDialog.setBtuttonMidName("确认");
				alertDialog.show();
			} else if (selected.size() >= 40 - curGroupMemberNum) {
				alertDialog.setTitle("当前群人数较多，需要对方同意邀请才会进入群聊，确认邀请?");
				alertDialog.setButtonSureVisable(true);
				alertDialog.setButtonCancleVisable(true);
				alertDialog.setButtonMIDVisable(false);
				alertDialog.show();
			} else {
				startProgressBar();
				// Disabled until a GroupEvent result or the sendYaoQing callback re-enables it, so
				// a second tap cannot start a duplicate request.
				rl_more.setEnabled(false);
				// The ids are parsed as ints, so each selected friend_id must be numeric. The set
				// also drops duplicates.
				Set<Integer> meberList = new HashSet<Integer>();
				for (int i = 0; i < selected.size(); i++) {
					meberList.add(Integer.parseInt(selected.get(i)));
				}

				if (!g_id.isEmpty() && !g_id.equals("0")) {
					// imService is assigned only once the service connection completes, so it must
					// be connected before the user confirms.
					imService.getGroupManager().reqAddGroupMember(
							Integer.parseInt(g_id), meberList);
				}
			}
			break;

		case R.id.tl_touch_other:
		case R.id.tv_cancle:
			// Closes the search overlay for the outside-touch area and the cancel text.
			closeSearch();
			break;
		}
	}

	/**
	 * Second step of the direct add: posts the invite for ids s after the IM service has added
	 * them. name is only passed on to CTools.acceptOrYaoQing.
	 */
	private void sendYaoQing(final String s, final String name) {
		FenvoLixRequest.getInstance().sendYaoQingQunMember(qunId, g_id, s,
				new HttpBack() {

					@Override
					public void success(String response) {
						LogHelper.e("邀请: ", response);
						invited = true;
						stopProgressBar();
						rl_more.setEnabled(true);
						// Sets a static flag on another activity, so that activity reads it after
						// this one finishes.
						NormalQunDetailActivity.NOT_REMOVE_SESSION = true;
						
						String qunMemberInfo = "";
						try {
							JSONObject json = new JSONObject();
							JSONArray members = new JSONArray();
							JSONObject member;

							// Builds the JSON for the newly invited members from selectModel, in
							// the same shape as getQunMmeberJsonInfo but with an empty mark.
							for (QunChengYuanYQSortModel model : selectModel) {
								member = new JSONObject();
								member.put("id", model.getFriend_id());
								member.put("name", model.getUser_name());
								member.put("mark", "");
								member.put("avatar", model.getAvatar());
								members.put(member);
							}

							json.put("list", members);
							qunMemberInfo = json.toString();
						} catch (Exception e) {
							e.printStackTrace();
						}

						try {
							// zhuanfaHandler is passed along; any message it receives makes
							// onDestroy also call CTools.disconnect.
							CTools.acceptOrYaoQing(QunChengYuan_YaoQing.this, s,
									name, curQunChengYuanInfo, qunMemberInfo,
									"1", H_Util.getUserId(), H_Util.getNickName(),
									g_id, zhuanfaHandler);

							Intent intent = new Intent();
							intent.putExtra("flag", invited);
							Bundle bundle = new Bundle();
							// selectModel is an ArrayList, so the cast to Serializable holds and
							// the caller gets the chosen models under "list".
							bundle.putSerializable("list",
									(Serializable) selectModel);
							intent.putExtra("bundle", bundle);
							setResult(Activity.RESULT_OK, intent);
							QunChengYuan_YaoQing.this.finish();
						} catch (Exception e) {
							LogHelper.e("邀请:Exception ", e.toString());
							e.printStackTrace();
							// If the hand-off throws, the activity still finishes with RESULT_OK
							// but without the flag or list extras.
							setResult(Activity.RESULT_OK);
							QunChengYuan_YaoQing.this.finish();
						}
					}

					@Override
					public void failed(String response) {
						ToastHelper.show("群成员邀请失败，请稍候重试");
						rl_more.setEnabled(true);
						stopProgressBar();
					}

					@Override
					public void finish() {

					}
				});
	}

	@Override
	public void onDestroy() {
		// Unregister only if still registered, so EventBus does not complain if onDestroy runs
		// after an unregister.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		imServiceConnector.disconnect(this);
		if (isDisConnectService) {
			CTools.disconnect(this);
		}
		super.onDestroy();
	}

	/**
	 * 服务接口
	 */
	private IMService imService;
	/**
	 * Stores the service once bound; the disconnect callback leaves imService set.
	 */
	private IMServiceConnector imServiceConnector = new IMServiceConnector() {
		@Override
		public void onIMServiceConnected() {
			imService = imServiceConnector.getIMService();
		}

		@Override
		public void onServiceDisconnected() {
		}
	};

	private boolean isDisConnectService = false;
	/**
	 * Any message, whatever its content, marks that CTools.disconnect must be called in onDestroy.
	 */
	Handler zhuanfaHandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isDisConnectService = true;
		};
	};

	MyAlertDialog alertDialog;

	/**
	 * The dialog's buttons report which one was pressed through a tag read as Integer: 0 sends the
	 * selected ids as an invitation request, while 1 and 2 just dismiss.
	 */
	public void initAlertDialog() {
		alertDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {

			@Override
			public void onClick(View view) {
				if ((Integer) view.getTag() == 0) {
					alertDialog.dismiss();
					// Joins the selection into a comma list, e.g. ["5","8"] gives "5,8," and then
					// "5,8"; an empty selection gives "" and no substring is taken.
					StringBuilder tempFriendIDs = new StringBuilder();
					for (String id : selected) {
						tempFriendIDs.append(id);
						tempFriendIDs.append(",");
					}
					String tempf_ids = tempFriendIDs.toString();
					String f_ids = "";
					if (!tempf_ids.isEmpty()) {
						f_ids = tempf_ids.substring(0, tempf_ids.length() - 1);
					}

					FenvoLixRequest.getInstance().yaoqingFriendToGroup(qunId,
							f_ids, new HttpBack() {

								@Override
								public void success(String response) {
									ToastHelper.show("邀请发送成功");
									// On success the activity finishes without calling setResult,
									// so the caller gets no "flag" or "list" extras.
									QunChengYuan_YaoQing.this.finish();
								}

								@Override
								public void failed(String response) {
									ToastHelper.show("邀请发送失败");
								}

								@Override
								public void finish() {

								}
							});

				}//end if
				else if ((Integer) view.getTag() == 1) {
					alertDialog.dismiss();

				}//end if
				else if ((Integer) view.getTag() == 2) {
					alertDialog.dismiss();
				}//end if
			}//end onClick
		});
	}

	// 搜索
	private RelativeLayout rl_search, top;
	private RelativeLayout rl_search_content;
	private RelativeLayout tl_touch_other;
	private TextView tv_no_search_result;
	private TextView tv_cancle;
	private ListView lv_serach;
	private CustomEditView cet_search_keywors;
	private MySearchAdapter searchAdapter;
	private boolean isSearch = false;
	private List<QunChengYuanYQSortModel> searchUsers = new ArrayList<QunChengYuanYQSortModel>();
	private InputMethodManager inputManager = null;

	public void initSearch() {
		isSearch = false;
		// Must run before hideSoftkeybrod at the end of this method, since it creates the
		// InputMethodManager that method uses.
		initKeyBord();
		searchUsers.clear();
		rl_search = (RelativeLayout) findViewById(R.id.rl_search);
		// The top bar is hidden while the search overlay is shown and restored when it closes.
		top = (RelativeLayout) findViewById(android.support.v4.R.id.top);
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
		cet_search_keywors
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean handled = false;
						// The search key only hides the keyboard; filtering already happens on
						// each text change in textWatcher.
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							hideSoftkeybrod();
							handled = true;
						}
						return handled;
					}
				});
		searchAdapter = new MySearchAdapter();
		lv_serach.setAdapter(searchAdapter);
		lv_serach.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// temps is indexed by the search list position. This lines up because
				// afterTextChanged assigns the list that getSearchUsers returns, which is temps
				// itself, to searchUsers.
				if ("0".equals(temps.get(position).getIs_be())) {
					String path_id = "" + temps.get(position).getFriend_id();
					if (selected.contains(path_id)) {
						selected.remove(path_id);
						selected_name.remove(path_id);
						selectModel.remove(temps.get(position));
					} else {
						selected.add(path_id);
						selected_name.put(path_id, temps.get(position)
								.getReal_name());
						selectModel.add(temps.get(position));
					}
					if (selected.size() > 0) {
						tv_select_count.setVisibility(View.VISIBLE);
						tv_queren.setTextColor(Color.BLACK);
						tv_select_count.setText("" + selected.size());
					} else {
						tv_select_count.setVisibility(View.GONE);
						tv_queren.setTextColor(0xFF7F7F7F);
					}
					// The main list is refreshed so its selection marks match the choice made in
					// search.
					adapter.notifyDataSetChanged();
				}

				// The overlay closes after any tap, including taps on entries that cannot be
				// toggled.
				closeSearch();
			}
		});

		tv_cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeSearch();
			}
		});
		cet_search_keywors.addTextChangedListener(textWatcher);
		// 初始化
		isSearch = false;
		hideSoftkeybrod();
	}

	/**
	 * 显示搜索
	 */
	public void showSearch() {
		top.setVisibility(View.GONE);
		rl_search.setVisibility(View.VISIBLE);
		// Clearing the text fires textWatcher; an empty string only hides the results area.
		cet_search_keywors.setText("");
		cet_search_keywors.requestFocus();
		isSearch = true;
		// searchUsers may be the same list object as temps, so this also empties the last search
		// results.
		searchUsers.clear();
		searchAdapter.notifyDataSetChanged();
		showSoftkeybrod();
	}

	/**
	 * 关闭搜索
	 */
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
		// ADJUST_NOTHING keeps the layout from resizing when the keyboard appears, and
		// STATE_HIDDEN keeps it closed on entry.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING |
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		inputManager = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
	}

	public void hideSoftkeybrod() {
		inputManager.hideSoftInputFromWindow(
				cet_search_keywors.getWindowToken(), 0);
	}

	public void showSoftkeybrod() {
		// Toggles rather than forces the keyboard, so it shows only if it is currently hidden.
		inputManager.toggleSoftInputFromWindow(
				cet_search_keywors.getWindowToken(),
				InputMethodManager.SHOW_IMPLICIT, 0);
	}

	private TextWatcher textWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
			// Whitespace-only input counts as empty, so the results area is hidden and no
			// filtering runs.
			if (s.toString().trim().isEmpty()) {
				rl_search_content.setVisibility(View.GONE);
			} else {
				rl_search_content.setVisibility(View.VISIBLE);
				searchUsers.clear();
				// Trimmed text is matched, so leading and trailing spaces never affect the
				// results.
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

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	};

	private List<QunChengYuanYQSortModel> temps = new ArrayList<QunChengYuanYQSortModel>();

	/**
	 * Case-sensitive substring match on real name, then user name, then wp_id. The continue after
	 * each match adds a model at most once, and results keep SourceDateList's pinyin order.
	 */
	public List<QunChengYuanYQSortModel> getSearchUsers(String key) {
		temps.clear();
		for (QunChengYuanYQSortModel mode : SourceDateList) {
			if (mode.getReal_name().contains(key)) {
				temps.add(mode);
				continue;
			} else if (mode.getUser_name().contains(key)) {
				temps.add(mode);
				continue;
			} else if (mode.getWp_id().contains(key)) {
				temps.add(mode);
				continue;
			}
		}
		return temps;
	}

	class MySearchAdapter extends BaseAdapter {
		/**
		 * Always true in this file, so the selection icon is always shown.
		 */
		boolean isShow = true;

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
		public View getView(int position, View convertView, ViewGroup arg2) {
			// The row's friend_id, used to check whether this entry is in selected.
			final String path_id = "" + searchUsers.get(position).getFriend_id();
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(QunChengYuan_YaoQing.this).inflate(
						R.layout.qunchengyuan_yaoqing_listitem, null);
				viewHolder.tv_mingcheng = (TextView) convertView
						.findViewById(R.id.tv_mingcheng);
				viewHolder.tv_zimu = (TextView) convertView
						.findViewById(R.id.tv_zimu);
				viewHolder.ll_zimu = (LinearLayout) convertView
						.findViewById(R.id.ll_zimu);
				viewHolder.iv_xuanzhong = (ImageView) convertView
						.findViewById(R.id.iv_xuanzhong);
				viewHolder.iv_touxiang = (ImageView) convertView
						.findViewById(R.id.iv_touxiang);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// Search results are a flat list, so the letter header of each row is hidden.
			viewHolder.ll_zimu.setVisibility(View.GONE);
			if (isShow) {
				viewHolder.iv_xuanzhong.setVisibility(View.VISIBLE);
				// is_be "1" entries get their own icon regardless of selection; other rows show
				// selected or unselected depending on whether their id is in selected.
				if ("1".equals(searchUsers.get(position).getIs_be())) {
					viewHolder.iv_xuanzhong
							.setImageResource(R.drawable.bc_yi_xuanze);
				} else {
					if (selected.contains(path_id)) {
						viewHolder.iv_xuanzhong
								.setImageResource(R.drawable.bc_common_xuanzhong);
					} else {
						viewHolder.iv_xuanzhong
								.setImageResource(R.drawable.bc_xuanze);
					}
				}
			} else {
				viewHolder.iv_xuanzhong.setVisibility(View.GONE);
			}

			viewHolder.tv_mingcheng.setText(searchUsers.get(position)
					.getUser_name());

			// The avatar URL is the file URL prefix joined to the model's avatar path.
			ImageLoader.getInstance().displayImage(
					Contentbean.File_URL_
							+ searchUsers.get(position).getAvatar(),
					viewHolder.iv_touxiang, CommonUtils.userphotooptions);

			return convertView;
		}

		final class ViewHolder {

			ImageView iv_xuanzhong, iv_touxiang;
			TextView tv_mingcheng, tv_zimu;
			LinearLayout ll_zimu;
		}
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.putExtra("flag", invited);
		// The result is set before choosing the branch, so it is in place whichever way the
		// activity later finishes.
		setResult(Activity.RESULT_OK, intent);
		// With the search overlay open, back only closes the overlay and the activity stays.
		if (isSearch) {
			closeSearch();
		} else {
			super.onBackPressed();
		}

	}

}
