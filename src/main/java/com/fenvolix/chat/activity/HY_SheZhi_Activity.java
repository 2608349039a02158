/*
 * Shows a settings screen for one friend, passed in as a serialized ChatPersonalInfoModel. From it
 * the user can edit the remark and category, open the per-feature visibility screens, toggle
 * is_shield, remove a fan, report the user or delete the friend. onCreate shows a cached JSON copy
 * of the settings, and each onResume fetches fresh data with getFriendSetting. Both go through
 * parseJsonData, which rebuilds the model, fills the texts and picks the visible rows from
 * add_fuser_state. Actions that change the relationship set isNeedToNotify and reload, so the next
 * parse posts a FriendSubscribeStateEvent and closes the screen.
 */
package com.fenvolix.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.core.event.AppEventManager;
import com.core.event.messages.DeleteFriendEvent;
import com.core.event.messages.FriendSubscribeStateEvent;
import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.imservice.support.IMServiceConnector;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.chat.listener.DeletFriendManager;
import com.fenvolix.chat.model.ChatPersonalInfoModel;
import com.fenvolix.friend_subscribe.tools.SubscribeHelper;
import com.fenvolix.friend_subscribe.tools.UserInfoCachesHelper;
import com.fenvolix.geren.activity.HY_GZQ_QZ_ZP_KBK_SheZhiActivity;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;

import org.json.JSONException;
import org.json.JSONObject;

public class HY_SheZhi_Activity extends MyBaseFragmentActivity {

	@BindView(R.id.rl_shezhibeizhumingcheng)
	RelativeLayout mRlRemark;

	@BindView(R.id.rl_shezhihaoyouleibie)
	RelativeLayout mRlFriendType;

	@BindView(R.id.rl_remove_fans)
	RelativeLayout mRlRemoveFans;

	@BindView(R.id.iv_heimingdan)
	ImageView iv_heimingdan;

	@BindView(R.id.tv_beizhu)
	TextView tv_beizhu;
	@BindView(R.id.tv_leibie)
	TextView tv_leibie;
	private String fstate = "";

	private String friend_id;
	/**
	 * Starts as the intent's model and is replaced by a new instance on every parse, so click
	 * handlers always read the latest fetched or cached values.
	 */
	private ChatPersonalInfoModel model;
	/**
	 * One-shot flag: set only after a successful relationship change, then consumed and reset by
	 * notifyRelationshipChanged on the next parse.
	 */
	private boolean isNeedToNotify;

	/**
	 * Read from the intent; when true, block-list changes show no progress bar and, on success,
	 * close this screen and the activity held in H_Util.context_hyzi instead of reloading.
	 */
	private boolean isNeedDel = false;
	/**
	 * curName is the nickname at open time; backName is the remark returned by the remark screen,
	 * starting empty, so with nickname "Tom" and no edit, "Tom" differs from "" and onBackPressed
	 * still returns an empty back_name.
	 */
	private String curName = ""; // 判断名字是否一致
	private String backName = ""; // 判断名字是否一致

	@Override
	protected int setLayoutRes() {
		return R.layout.hy_shezhi_activity;
	}

	@OnClick(R.id.btn_remove_fans)
	void btn_remove_fans() {
		new GeneralDialog.Builder(this).setMessage("是否确定移除粉丝?").setPositiveButton(null, (button, dialog) -> {
			dialog.dismiss();
			removeFromFansList();
		}).show();
	}

	/**
	 * Calls DelFans and shows the server's "info" text when it is not blank; the progress bar is
	 * stopped in finish(), so it ends on success and failure alike.
	 */
	private void removeFromFansList() {
		startProgressBar();
		FenvoLixRequest.getInstance().DelFans(friend_id, new HttpBack() {
			@Override
			public void success(String response) {
				try {
					JSONObject result = new JSONObject(response);
					String message = result.optString("info");
					if (!TextHelper.isEmptyAfterTrim(message)) {
						ToastHelper.show(message);
					}
					// A missing or non-numeric status defaults to 1 and is treated as no change:
					// "0" triggers a reload, while "" or "1" does nothing further.
					int status = TextHelper.toInteger(result.optString("status"), 1);
					if (status == 0) {
						isNeedToNotify = true;
						// Because isNeedToNotify is now set, the reload's parse posts the
						// relationship event and finishes the screen.
						getData();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed(String response) {

			}

			@Override
			public void finish() {
				ProgressUtil.stopProgressBar();
			}
		});
	}

	/**
	 * Hides the three state-dependent rows until parseJsonData decides them, so rows from a
	 * previous relationship state do not stay visible while a fetch runs.
	 */
	private void hideMutableView() {
		mRlRemark.setVisibility(View.GONE);
		mRlFriendType.setVisibility(View.GONE);
		mRlRemoveFans.setVisibility(View.GONE);
	}

	/**
	 * Needs both a parsed model and a pending change; posts the uid with the new add_fuser_state,
	 * then closes the screen.
	 */
	private void notifyRelationshipChanged() {
		if (model != null && isNeedToNotify) {
			isNeedToNotify = false;
			AppEventManager.postMessage(new FriendSubscribeStateEvent(FriendSubscribeStateEvent.createPackage(
					model.getUid(), model.getAdd_fuser_state())));
			finish();
		}
	}

	@Override
	protected void onCreate() {
		super.onCreate();

		hideMutableView();

		// The intent must carry extras and a "model"; friend_id and curName are read from it
		// immediately.
		model = (ChatPersonalInfoModel) getIntent().getSerializableExtra("model");
		isNeedDel = getIntent().getExtras().getBoolean("isNeedDel", false);
		friend_id = model.getUid();
		curName = model.getNike_name();
		// Connecting here is what later fills imService, which deleteFriend and cancelTopList
		// dereference.
		imServiceConnector.connect(HY_SheZhi_Activity.this);
		// Cached JSON is parsed with isNeedToNotify still false, so it only fills the UI and never
		// posts an event or finishes.
		readCachedData();
	}

	private void readCachedData() {
		String cachedJson = UserInfoCachesHelper.getFromCaches(this, friend_id);
		if (!TextHelper.isEmptyAfterTrim(cachedJson)) {
			parseJsonData(cachedJson);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Refetching on every resume picks up changes made in the category, remark and visibility
		// screens opened from here.
		getData();
	}

	@Override
	public void onDestroy() {
		imServiceConnector.disconnect(HY_SheZhi_Activity.this);
		super.onDestroy();
	}

	/**
	 * Does not start a progress bar itself; success and failed stop whichever bar a caller
	 * started.
	 */
	public void getData() {
		hideMutableView();

		FenvoLixRequest.getInstance().getFriendSetting(friend_id, new HttpBack() {
			@Override
			public void success(String response) {
				// 取消加载
				ProgressUtil.stopProgressBar();
				LogHelper.i(response);
				parseJsonData(response);
			}

			@Override
			public void failed(String response) {
				// 取消加载
				ProgressUtil.stopProgressBar();
				ToastHelper.show("网络不给力，请稍候重试");
			}

			@Override
			public void finish() {

			}
		});
	}

	/**
	 * The notify check runs before the UI updates, so if it fires, finish() is requested but the
	 * views are still filled from the new model.
	 */
	private void parseJsonData(String response) {
		model = ChatPersonalInfoModel.newInstance(response);
		notifyRelationshipChanged();

		tv_beizhu.setText(model.getFremark());
		tv_leibie.setText(model.getType_name());

		// State 0 shows the remark, category and remove-fan rows; state 1 shows the remark and
		// category rows; any other value shows only the remove-fan row, and only when is_fs is
		// greater than 0.
		switch (model.getAdd_fuser_state()) {
			case 0:
				mRlRemark.setVisibility(View.VISIBLE);
				mRlFriendType.setVisibility(View.VISIBLE);
				mRlRemoveFans.setVisibility(View.VISIBLE);
				break;

			case 1:
				mRlRemark.setVisibility(View.VISIBLE);
				mRlFriendType.setVisibility(View.VISIBLE);
				break;

			default:
				if (model.getIs_fs() > 0 ) {
					mRlRemoveFans.setVisibility(View.VISIBLE);
				}
				break;
		}

		// 加入黑明单
		if (model.getIs_shield().equals("1")) {
			// flag mirrors is_shield being "1" and decides which direction the next toggle click
			// takes.
			flag = true;
			iv_heimingdan.setImageResource(R.drawable.bc_common_kai);
		} else {
			flag = false;
			iv_heimingdan.setImageResource(R.drawable.bc_guanbi);
		}
	}

	private boolean flag = false;

	/**
	 * Turning is_shield off happens at once; turning it on first asks for confirmation. In both
	 * cases the icon changes before the request, and the reload after success resets it from the
	 * server's answer.
	 */
	private void setHaoYouYanZheng() {
		CTools.addUserToUserMap(model);
		if (flag) {// 取消黑明单

			flag = false;
			iv_heimingdan.setImageResource(R.drawable.bc_guanbi);
			sendQuXiaoHeiMingDan();
		} else {
			new GeneralDialog.Builder(this).setMessage("确认加入黑名单？").setPositiveButton(null, (button, dialog) -> {
				dialog.dismiss();

				flag = true;
				iv_heimingdan.setImageResource(R.drawable.bc_common_kai);
				sendHeiMingDan();
			}).show();

		}
	}

	/**
	 * On success it reports code 1 through SubscribeHelper, marks the user as a friend again in
	 * CTools and sets dConfig.isNeedGengXinTXL.
	 */
	private void sendQuXiaoHeiMingDan() {
		if (!isNeedDel) {
			startProgressBar();
		}

		FenvoLixRequest.getInstance().quxiaoFrinedFromHMD(friend_id, new HttpBack() {
			@Override
			public void success(String response) {
				ProgressUtil.stopProgressBar();

				SubscribeHelper.sendDeleteOrHeiFriendMessage(friend_id, 1);
				// friend_id must be a decimal integer string, or parseInt throws inside the
				// callback.
				CTools.updateUserToMyFriend(Integer.parseInt(friend_id), true);
				dConfig.isNeedGengXinTXL = true;

				if (isNeedDel) {
					if (H_Util.context_hyzi != null) {
						Activity ac = (Activity) H_Util.context_hyzi;
						ac.finish();
					}
					HY_SheZhi_Activity.this.finish();
				} else {
					// 重新加载网络
					stopProgressBar();
					// Setting this before getData makes the reload finish the screen after posting
					// the relationship event.
					isNeedToNotify = true;
					getData();
				}
			}

			@Override
			public void failed(String response) {
				ProgressUtil.stopProgressBar();
				ToastHelper.show("网络不给力，请稍候重试");
			}

			@Override
			public void finish() {

			}
		});

	}

	/**
	 * Mirrors sendQuXiaoHeiMingDan but reports code 0 and marks the user as not a friend; the
	 * non-isNeedDel path stops the bar with a 500 argument instead of at once.
	 */
	private void sendHeiMingDan() {
		if (!isNeedDel) {
			startProgressBar();
		}

		FenvoLixRequest.getInstance().setFriendToHMD(friend_id, new HttpBack() {
			@Override
			public void success(String response) {
				SubscribeHelper.sendDeleteOrHeiFriendMessage(friend_id, 0);
				CTools.updateUserToMyFriend(Integer.parseInt(friend_id), false);
				dConfig.isNeedGengXinTXL = true;

				if (isNeedDel) {
					if (H_Util.context_hyzi != null) {
						Activity ac = (Activity) H_Util.context_hyzi;
						ac.finish();
					}
					HY_SheZhi_Activity.this.finish();
				} else {
					ProgressUtil.stopProgressBar(500);
					isNeedToNotify = true;
					getData();
				}
			}

			@Override
			public void failed(String response) {
				ProgressUtil.stopProgressBar();
				ToastHelper.show("网络不给力，请稍候重试");
			}

			@Override
			public void finish() {

			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; 9027 is the request code onMyClick uses for the remark
		// screen, whose "beizhu" extra becomes backName and the displayed remark.
		if (resultCode == Activity.RESULT_OK) {// 处理请求返回的界面

			switch (requestCode) {
				case 9027:
					Bundle bundle;
					if (data != null) {
						bundle = data.getExtras();
						backName = bundle.getString("beizhu", "");
						tv_beizhu.setText(backName);
					}
					break;

				default:
					break;
			}
		}
	}

	/**
	 * 点击事件
	 */
	public void onMyClick(View v) {
		// All clicks are dropped while H_Util.isFastClick reports a repeated tap.
		if (!H_Util.isFastClick()) {
			switch (v.getId()) {

				case R.id.rl_tuijiangeihaoyou: {
					// The same bundle is attached twice: nested under "model" and flattened into
					// the intent's extras.
					Intent intent = new Intent(this, MGJ_SelectToZhuanFa.class);
					intent.putExtra("toType", 2); // 2. 推荐给好友
					Bundle bundle = new Bundle();
					bundle.putString("nick_name", model.getNike_name()); // 2 昵称
					bundle.putString("user_id", model.getUid()); // 3 ID
					bundle.putString("wp_id", model.getWp_id());
					bundle.putString("avatar", model.getAvatar()); // 4 头像
					bundle.putString("pos", model.getPosition()); // 5 职位
					bundle.putString("com", model.getCompany());// 公司
					intent.putExtra("model", bundle);
					intent.putExtra("need_back", true);
					intent.putExtras(bundle);
					startActivity(intent);
					break;
				}

				case R.id.bt_shanchuhaoyou: {
					new GeneralDialog.Builder(this).setMessage("确定删除好友并清空聊天记录？").setPositiveButton(null, (button, dialog) -> {
						dialog.dismiss();
						deleteFriend();
					}).show();
					break;
				}
				case R.id.rl_jubao:
					H_Util.gotoJuBao_GZQ(HY_SheZhi_Activity.this, 5, friend_id);
					break;
				case R.id.rl_back:
					// Unlike onBackPressed, this always returns back_name, even when it is still
					// empty.
					Intent backIntent = new Intent();
					backIntent.putExtra("back_name", backName);
					setResult(RESULT_OK, backIntent);
					finish();
					break;
				case R.id.rl_shezhihaoyouleibie:
					Intent rl_shezhihaoyouleibie = new Intent(this, HaoYouLeiBieListActivity.class);
					rl_shezhihaoyouleibie.putExtra("friend_id", friend_id);
					rl_shezhihaoyouleibie.putExtra("friend_name",model.getNike_name());
					startActivity(rl_shezhihaoyouleibie);
					break;
				case R.id.rl_shezhibeizhumingcheng:
					Intent shezhibeizhumingcheng = new Intent(this,
							HY_SheZhiBeiZhuActivity.class);
					shezhibeizhumingcheng.putExtra("friend_id", friend_id);
					shezhibeizhumingcheng.putExtra("beizhu", model.getFremark());
					shezhibeizhumingcheng.putExtra("nickname", model.getNike_name());
					startActivityForResult(shezhibeizhumingcheng,
							9027);
					break;
				case R.id.rl_gzqshezhi: // 工作圈设置
				{
					Intent gongzuoquanshezhi = new Intent(
							this,
							HY_GZQ_QZ_ZP_KBK_SheZhiActivity.class);
					// The type values are 0 here, 1 for rl_qzshezhi, 3 for rl_jpqshezhi and 2 for
					// rl_zpshezhi; flag and r_flag are true only when the model field equals "1".
					gongzuoquanshezhi.putExtra("type", 0);
					gongzuoquanshezhi.putExtra("friend_id", friend_id);
					gongzuoquanshezhi.putExtra("flag", model.getIs_circle()
							.equals("1"));
					gongzuoquanshezhi.putExtra("r_flag", model
							.getIs_fcircle().equals("1"));
					startActivity(gongzuoquanshezhi);
					break;
				}
				case R.id.rl_qzshezhi: // 求职设置
				{
					Intent qzshezhi = new Intent(this,
							HY_GZQ_QZ_ZP_KBK_SheZhiActivity.class);
					qzshezhi.putExtra("type", 1);
					qzshezhi.putExtra("friend_id", friend_id);
					qzshezhi.putExtra("flag", model.getIs_resume()
							.equals("1"));
					qzshezhi.putExtra("r_flag", model.getIs_fresume()
							.equals("1"));
					startActivity(qzshezhi);
					break;
				}
				case R.id.rl_jpqshezhi: // 简聘圈设置
				{
					Intent jianpinshezhi = new Intent(this,
							HY_GZQ_QZ_ZP_KBK_SheZhiActivity.class);
					jianpinshezhi.putExtra("type", 3);
					jianpinshezhi.putExtra("friend_id", friend_id);
					// This case reads is_circle and is_fcircle, the same fields as rl_gzqshezhi.
					jianpinshezhi.putExtra("flag", model.getIs_circle()
							.equals("1"));
					jianpinshezhi.putExtra("r_flag", model
							.getIs_fcircle().equals("1"));
					startActivity(jianpinshezhi);
					break;
				}
				case R.id.rl_zpshezhi: // 招聘设置
				{
					Intent zpshezhi = new Intent(this,
							HY_GZQ_QZ_ZP_KBK_SheZhiActivity.class);
					zpshezhi.putExtra("type", 2);
					zpshezhi.putExtra("friend_id", friend_id);
					zpshezhi.putExtra("flag", model.getIs_job().equals("1"));
					zpshezhi.putExtra("r_flag", model.getIs_fjob()
							.equals("1"));
					startActivity(zpshezhi);
					break;
				}
				case R.id.iv_heimingdan:
					setHaoYouYanZheng();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 删除好友
	 */
	private void deleteFriend() {
		// Needs imService to be connected. On success it clears the local contact's messages and
		// session, local DB rows and the top-session setting, then reports the deletion and closes
		// the screen.
		startProgressBar();

		FenvoLixRequest.getInstance().deleteFriend(friend_id,
				new HttpBack() {
					@Override
					public void success(String response) {
						// findContact may find no contact; then no session key exists and message
						// deletion is skipped, but the session removal still runs by id.
						UserEntity currentUser = imService.getContactManager().findContact(
								Integer.parseInt(friend_id));
						String currentSessionKey = null;

						if (currentUser != null) {
							currentSessionKey = currentUser.getSessionKey();
						}

						if (dConfig.friendIDList.contains("" + friend_id)) {
							dConfig.friendIDList.remove("" + friend_id);
						}

						if (currentSessionKey != null) {
							imService.getMessageManager().deletMessageBySessionKey(currentSessionKey);
						}

						imService.getSessionManager().reqRemoveSession(Integer.parseInt(friend_id), imService);

						SQLOperator.getInstance().remove(friend_id);
						SQLOperator.getInstance().deleteFriendByFriendId(friend_id);

						cancelTopList();

						// hOrDeFriend entries decide whether a delete message is sent: absent or 0
						// sends code 2, 2 drops the entry, and 4 resets it to 0; both of those
						// send nothing, and other values change nothing.
						int f_id = Integer.parseInt(friend_id,10);
						if(CTools.hOrDeFriend.containsKey(f_id)){
							if(CTools.hOrDeFriend.get(f_id) == 0){
								SubscribeHelper.sendDeleteOrHeiFriendMessage(friend_id, 2);

							}else if(CTools.hOrDeFriend.get(f_id) == 2) {
								CTools.hOrDeFriend.remove(f_id);
							}else if(CTools.hOrDeFriend.get(f_id) == 4) {
								CTools.hOrDeFriend.remove(f_id);
								CTools.hOrDeFriend.put(f_id, 0);
							}
						}else{
							SubscribeHelper.sendDeleteOrHeiFriendMessage(friend_id, 2);
						}

						CTools.updateUserToMyFriend(Integer.parseInt(friend_id), false);

						ProgressUtil.stopProgressBar();

						// finish() does not stop this method, so the manager status and
						// DeleteFriendEvent are still posted afterwards.
						setResult(RESULT_OK);
						HY_SheZhi_Activity.this.finish();
						DeletFriendManager.getInstance().setStatus();

						AppEventManager.postMessage(new DeleteFriendEvent(friend_id));
					}

					@Override
					public void failed(String response) {
						ProgressUtil.stopProgressBar();
					}

					@Override
					public void finish() {

					}
				});
	}

	private void cancelTopList() {
		// Sends "0" for the three flags; the local top setting is cleared only when the reply's
		// status is anything but "1".
		FenvoLixRequest.getInstance().setSessionTopAndRemind(new HttpBack() {
			@Override
			public void success(String response) {
				try{
					JSONObject jsonObject = new JSONObject(response);
					String status = jsonObject.optString("status");
					if(!"1".equals(status)){
						imService.getConfigSp().setSessionTop(friend_id,false);
					}
				}catch (JSONException e){
					e.printStackTrace();
				}
			}

			@Override
			public void failed(String response) {
			}

			@Override
			public void finish() {
			}
		},friend_id,"0","0","0");
	}

	private IMService imService;
	/**
	 * imService stays null until onIMServiceConnected runs after connect() in onCreate.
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
	public void onBackPressed() {
		// A result is set only when the returned remark differs from the opening nickname; either
		// way the screen closes.
		if (!curName.equals(backName)) {
			Intent intent = new Intent();
			intent.putExtra("back_name", backName);
			setResult(RESULT_OK, intent);
		}
		finish();
		super.onBackPressed();
	}
}
