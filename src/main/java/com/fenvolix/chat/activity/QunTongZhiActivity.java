/*
 * Lists the user's group notifications loaded from the server and lets the user open a detail
 * screen, delete one or all entries, and accept a join request. Accepting is a chain: the
 * adapter's accept callback checks membership and member count, getGroupMember loads the group's
 * members and asks the IM service to add the joining user, and the resulting GroupEvent on the
 * main thread runs handleAccept, which reports the decision to the server and updates local user
 * data. handlePosition, isInvited and qunChengYuanDetailBeans carry state between these
 * asynchronous steps, and imService must already be connected when getGroupMember's reply arrives.
 */
package com.fenvolix.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.brivazo.tt.imservice.event.GroupEvent;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.imservice.support.IMServiceConnector;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.chat.adapter.QunTongZhiAdapter;
import com.fenvolix.chat.model.QunTongZhiModel;
import com.fenvolix.faxian.bean.QunChengYuanBean;
import com.fenvolix.faxian.bean.QunChengYuanDetailBean;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.sorket.NotificationManagerPool;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class QunTongZhiActivity extends MyBaseActivity {

	private ListViewPopWindow gzq_listViewPopWindow;
	private ListView lv_qunTongZhi;
	private RelativeLayout rl_back;
	private RelativeLayout rl_qingkong;
	/**
	 * Shared by the adapter and every callback; all positions index into it, and getData swaps in
	 * a new list, so the adapter is handed the list again through updateListView after each
	 * change.
	 */
	private List<QunTongZhiModel> qunTongZhiList = new ArrayList<QunTongZhiModel>();
	private QunTongZhiAdapter qunTongZhiAdapter;
	/**
	 * Row of the accept in progress, written before getGroupMember and read again when the IM
	 * success event arrives; a second accept before that event overwrites it.
	 */
	private int handlePosition = 0;
	/**
	 * Becomes true only when zhuanfaHandler receives a message, which makes onDestroy call
	 * CTools.disconnect.
	 */
	private boolean isDisConnectService = false;
	MyAlertDialog noteDialog;
	/**
	 * Passed to CTools.acceptOrYaoQing in handleAccept; any message it gets only sets the
	 * disconnect flag.
	 */
	Handler zhuanfaHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isDisConnectService = true;
		}
	};
	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.quntongzhi_activity);
		initService();
		initView();
		getData();
		isDisConnectService = false;
		initAlertDialog();
		// Clears the pending system notification with id 4 when this screen opens.
		NotificationManagerPool.getInstance().cancleNotification(4);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered here and kept until onDestroy, so group events arriving while paused still
		// reach the accept chain.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	public void initView() {
		gzq_listViewPopWindow = new ListViewPopWindow(QunTongZhiActivity.this);
		lv_qunTongZhi = (ListView) findViewById(R.id.lv_qunTongZhi);
		qunTongZhiAdapter = new QunTongZhiAdapter(this, qunTongZhiList,new QunTongZhiAdapter.Back() {
			@Override
			public void accept(final int position) {

				// Stopped in finish() whatever the reply, so the later membership and IM steps run
				// without this progress bar.
				startProgressBar();
				FenvoLixRequest.getInstance().isGroupMember(qunTongZhiList.get(position).getGroup_id(), qunTongZhiList.get(position).getCreate_user_id(), new HttpBack() {
					@Override
					public void success(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							String status = jsonObject.optString("status");
							// count is parsed before status is checked; a missing or non-numeric
							// count throws, is caught below, and no toast or dialog appears even
							// for status 2 or 1.
							int count = Integer.parseInt(jsonObject.optString("count"));
							// Checked in order: status 2, then status 1, then a count of 500 or
							// more; only a request passing all three goes on to getGroupMember.
							if("2".equals(status)){
								ToastHelper.show("该群已解散!");
							}else if("1".equals(status)){
								ToastHelper.show("已是群成员!");
							}else if(count >= 500){
								noteDialog.setTitle("该群人数已达上限，无法加入");
								noteDialog.setButtonMIDVisable(true);
								noteDialog.setButtonCancleVisable(false);
								noteDialog.setButtonSureVisable(false);
								noteDialog.show();
							}else{
								handlePosition = position;
								getGroupMember();
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					@Override
					public void failed(String response) {
						ToastHelper.show("申请失败，请重新申请");
					}
					@Override
					public void finish() {
						stopProgressBar();
					}
				});
			}
		});

		lv_qunTongZhi.setAdapter(qunTongZhiAdapter);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(new MyOnClickListener());

		rl_qingkong = (RelativeLayout) findViewById(R.id.rl_qingkong);
		rl_qingkong.setOnClickListener(new MyOnClickListener());

		lv_qunTongZhi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows with msg_state "5" cannot be opened; a null msg_state would throw here.
				if(qunTongZhiList.get(position).getMsg_state().equals("5")){
					ToastHelper.show("该群组已解散，无法查看!");
				}else {
					Intent intent = new Intent(QunTongZhiActivity.this, QunTongZhiDetailActivity.class);
					intent.putExtra("position", position);
					Bundle bundle = new Bundle();
					bundle.putSerializable("model", qunTongZhiList.get(position));
					intent.putExtras(bundle);
					// Request code 10087 is matched in onActivityResult, which reads back position
					// and state from the detail screen.
					startActivityForResult(intent, 10087);
				}
			}
		});
		lv_qunTongZhi.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				gzq_listViewPopWindow.showYiPop(view, "删除", new ListViewPopWindow.PopClick1() {
							@Override
							public void firstClick() {
								// msg_type 0 deletes a single notification; on success the row at
								// this captured position is removed.
								deleteTongZhi(0, position, qunTongZhiList.get(position).getId());
							}
						});
				return true;
			}
		});

	}

	public void getData() {
		startProgressBar();
		String url = Contentbean.HTML5_URL + "/msg/getmsg.ashx";
		// The credentials go in the POST body; a successful reply replaces the whole list.
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "getGroupMsg");
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());

		NetWorkUtils.post_xutils(params, new ResponseListener() {
			@Override
			public void onSuccess(String response) {
				qunTongZhiList.clear();
				// The old list is cleared first, then the reference is replaced by the parsed
				// result, which the adapter receives on the next line.
				qunTongZhiList = QunTongZhiModel.newInstance(response);
				qunTongZhiAdapter.updateListView(qunTongZhiList);
			}

			@Override
			public void onFail(String response) {
				ToastHelper.show("数据获取失败...");
			}

			@Override
			public void onFinish() {
				ProgressUtil.stopProgressBar();
			}
		});

	}

	class MyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rl_back:
				finish();
				break;
			case R.id.rl_qingkong:
				qingKongTongZhi();
				break;
			}
		}
	}

	public void qingKongTongZhi() {
		new GeneralDialog.Builder(this).setMessage("确认清空所有群通知？").setPositiveButton(null, (button, dialog1) -> {
			dialog1.dismiss();
			// With an empty list the dialog just closes and no request is sent.
			if (qunTongZhiList.size() > 0) {
				StringBuilder sb = new StringBuilder();
				for (QunTongZhiModel ibean : qunTongZhiList) {
					sb.append(ibean.getId());
					sb.append(",");
				}
				String ids = sb.toString();
				// Example: ids 12 and 15 build "12,15,", and the substring drops the trailing
				// comma to send "12,15" with msg_type 3.
				deleteTongZhi(3, 0, ids.substring(0, ids.length() - 1));
			}
		}).show();
	}

	public void deleteTongZhi(final int type, final int postion, String ids) {
		String url = Contentbean.HTML5_URL + "/msg/delmsg.ashx";
		MyRequestParams params = new MyRequestParams(url);
		params.addBodyParameter("action", "delGroupMsg");
		params.addBodyParameter("msg_type", type + "");
		params.addBodyParameter("msg_id", ids);
		params.addBodyParameter("user_id", H_Util.getUserId());

		NetWorkUtils.post_xutils(params, new ResponseListener() {
			@Override
			public void onSuccess(String response) {
				// Type 3 empties the list; any other type removes only the row at the captured
				// position, so the list must not have shifted since the request was made.
				if (type == 3) {
					qunTongZhiList.clear();
				} else {
					qunTongZhiList.remove(postion);
				}
				qunTongZhiAdapter.updateListView(qunTongZhiList);
			}

			@Override
			public void onFail(String response) {
				if (type == 3) {
					ToastHelper.show("通知清空失败,请检查网络...");
				} else {
					ToastHelper.show("通知删除失败,请检查网络...");
				}
			}

			@Override
			public void onFinish() {

			}
		});
	}

	public void handleAccept(final int position) {

		String url = Contentbean.API_URL + "Group_member.ashx";
		MyRequestParams params = new MyRequestParams(url);
		String action = "examineJoin";
		// examineJoin2 is used only when be_user_id is not "0", differs from the current user, and
		// msg_state is "1"; for example be_user_id "0" keeps examineJoin with no a_user_id.
		if ("0".equals(qunTongZhiList.get(position).getBe_user_id().trim())
				|| H_Util.getUserId().equals(qunTongZhiList.get(position).getBe_user_id())
				|| !"1".equals(qunTongZhiList.get(position).getMsg_state())) {
		} else {
			action = "examineJoin2";
			params.addBodyParameter("a_user_id", qunTongZhiList.get(position).getBe_user_id());
		}

		// Decides below whether only the joining user or the whole fetched member list is added to
		// the local user map.
		final boolean isBeAccept = !action.equals("examineJoin2");
		params.addBodyParameter("action", action);
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("status", "0");
		params.addBodyParameter("denial", "");
		params.addBodyParameter("group_id", qunTongZhiList.get(position).getGroup_id());
		params.addBodyParameter("join_nick_name", qunTongZhiList.get(position).getCreate_nick_name());
		params.addBodyParameter("join_user_id", qunTongZhiList.get(position).getCreate_user_id());

		NetWorkUtils.post_xutils(params, new ResponseListener() {
			@Override
			public void onSuccess(String response) {
				stopProgressBar();

				// State "0" marks the notification as handled in the list.
				qunTongZhiList.get(position).setMsg_state("0");
				qunTongZhiAdapter.updateListView(qunTongZhiList);


				// Stays empty if building the JSON throws, and acceptOrYaoQing is still called
				// with that empty string.
				String qunMemberInfo = "";
				// 发送邀请通知
				try {
					JSONObject json = new JSONObject();
					JSONArray members = new JSONArray();
					JSONObject member = new JSONObject();
					member.put("id", qunTongZhiList.get(position).getCreate_user_id());
					member.put("name", qunTongZhiList.get(position).getCreate_nick_name());
					member.put("mark", "");
					member.put("avatar", qunTongZhiList.get(position).getCreate_avatar());
					members.put(member);
					json.put("list", members);
					qunMemberInfo = json.toString();
				}  catch (Exception e) {
					e.printStackTrace();
					stopProgressBar();
				}
				CTools.acceptOrYaoQing(QunTongZhiActivity.this, qunTongZhiList.get(position).getCreate_user_id(), qunTongZhiList.get(position).getCreate_nick_name(), "", qunMemberInfo, "0", "", "", qunTongZhiList.get(position).getGroup_msg_id(), zhuanfaHandler);
				// group_msg_id must be numeric; parseInt throws otherwise and the rest of this
				// callback is skipped.
				CTools.updateUserToMyGroup(Integer.parseInt(qunTongZhiList.get(position).getGroup_msg_id()), true);
				if(isBeAccept){
					CTools.addUserToUserMap(qunTongZhiList.get(position).getCreate_nick_name(), qunTongZhiList.get(position).getCreate_avatar(), qunTongZhiList.get(position).getCreate_user_id());
				}else{
					try {
						// Uses the member list stored by getGroupMember; each member is added
						// under this group's id with its mark.
						JSONObject jsonObject = new JSONObject(CTools.getQunMmeberJsonInfo(qunChengYuanDetailBeans));
						JSONArray jsonArray = jsonObject.getJSONArray("list");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject member = jsonArray.getJSONObject(i);
							CTools.addUserToUserMap(member.optString("name"), member.optString("avatar"), member.optString("id"), Integer.parseInt(qunTongZhiList.get(position).getGroup_msg_id()), member.optString("mark"));
						}
					} catch (Exception e) {
						e.printStackTrace();
						stopProgressBar();
					}
				}

			}

			@Override
			public void onFail(String response) {
				ToastHelper.show("通知处理失败,请检查网络...");
				stopProgressBar();
			}

			@Override
			public void onFinish() {

			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK skip both the update and the super call.
		if (resultCode == RESULT_OK) {
			if (requestCode == 10087) {
				if (data != null) {
					// The position sent back by the detail screen indexes the current list and
					// must still be valid.
					int position = data.getExtras().getInt("position");
					String state = data.getExtras().getString("state");
					qunTongZhiList.get(position).setMsg_state(state);
					qunTongZhiAdapter.updateListView(qunTongZhiList);
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void initService() {
		imServiceConnector.connect(this);
	}

	private IMService imService;
	/**
	 * imService stays null until this callback runs; getGroupMember dereferences it directly.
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

	@Override
	public void onDestroy() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		imServiceConnector.disconnect(this);
		// The extra disconnect runs only after zhuanfaHandler has received a message.
		if (isDisConnectService) {
			CTools.disconnect(QunTongZhiActivity.this);
		}
		super.onDestroy();
	}

	private ArrayList<QunChengYuanDetailBean> qunChengYuanDetailBeans = new ArrayList<QunChengYuanDetailBean>();
	private boolean isInvited = false;
	/**
	 * EventBus calls this on the main thread for every GroupEvent posted while registered.
	 */
	public void onEventMainThread(GroupEvent event) {
		switch (event.getEvent()) {
			case CHANGE_GROUP_MEMBER_SUCCESS:
				// Success events are acted on only when getGroupMember set isInvited, and the flag
				// is cleared so one accept runs handleAccept once.
				if(isInvited){
					handleGroupMemChangeSuccess(event);
					isInvited = false;
				}
				break;
			// Failure and timeout share this path; isInvited is cleared here, so a later success
			// event does not run handleAccept.
			case CHANGE_GROUP_MEMBER_FAIL:
			case CHANGE_GROUP_MEMBER_TIMEOUT:
				isInvited = false;
				stopProgressBar();
				handleChangeGroupMemFail();
				break;
			default:
				break;
		}
	}

	private void handleGroupMemChangeSuccess(GroupEvent event){
		handleAccept(handlePosition);
	}
	private void handleChangeGroupMemFail(){
	}

	private void initAlertDialog() {
		noteDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
			public void onClick(View v) {
				noteDialog.dismiss();
			}
		});
	}
	public void getGroupMember(){
		// Loads the members of the group at handlePosition; on failure isInvited stays false and
		// no IM request is made.
		FenvoLixRequest.getInstance().getGroupMemberInfo(qunTongZhiList.get(handlePosition).getGroup_id(), -1, new HttpBack() {
			@Override
			public void success(String response) {
				QunChengYuanBean qunChengYuanBean = QunChengYuanBean.newInstance(response);
				qunChengYuanDetailBeans = qunChengYuanBean.getDetailBeans();
				Set<Integer> meberList = new HashSet<>();
				// The set holds one id, the joining user's, parsed from create_user_id.
				meberList.add(Integer.parseInt(qunTongZhiList.get(handlePosition).getCreate_user_id()));
				// Set before the IM request so that the success event, delivered on the main
				// thread, goes on to handleAccept.
				isInvited = true;
				imService.getGroupManager().reqAcceptAddGroupMember(Integer.parseInt(qunTongZhiList.get(handlePosition).getGroup_msg_id()), meberList);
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
}
