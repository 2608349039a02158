/*
 * Shows one job posting in a WebView loaded from the HTML5 server and turns some page links into
 * native screens: the poster's profile, a media viewer, a map, SMS and a call prompt. onCreate
 * reads the intent extras, builds the views and starts a spinner, which a delayed handler message
 * or the network callback later hides. It fetches job data with getData only when no
 * QiuZhiListBean arrived in the intent. The bottom bar shows a view action to the posting's owner
 * and chat, apply, favorite and comment actions to everyone else.
 */
package com.fenvolix.mianshi.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.FenXiangBottomView;
import com.fenvolix.faxian.bean.FX_TongYong_Bean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;

import org.json.JSONObject;

public class ReMenQiYeZhiWeiActivity extends MyBaseFragmentActivity implements
		View.OnClickListener {
	private ImageView refreshing_icon;
	private RotateAnimation refreshingAnimation;
	private RelativeLayout rl_back, rl_more, rl_chakan, rl_shenqing, rl_liaoliao, rl_shoucang, rl_liuyan;
	private LinearLayout rl_other;
	private FenXiangBottomView fenXiangBottomView;
	private WebView myWebView;
	private MyAlertDialog noteAlertDialog, callDialog;
	/**
	 * The id strings default to "0" when the intent omits them; ll_user_id identifies the poster
	 * and is compared with the current user's id.
	 */
	private String job_id = "", ll_user_id = "", ll_user_name = "", ll_nick_name = "", title;
	private QiuZhiListBean qiuZhiListBean = null;
	/**
	 * Hides the spinner for any message; the what value is never checked.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			hideRefreshAnimation();
		}
	};

	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.remenqiyezhiweiactivity);
		// Requires the launching intent to carry an extras bundle; only the individual keys fall
		// back to defaults.
		job_id = getIntent().getExtras().getString("game_id", "0");
		ll_user_id = getIntent().getExtras().getString("user_id", "0");
		ll_user_name = getIntent().getExtras().getString("user_name", "0");
		ll_nick_name = getIntent().getExtras().getString("nick_name", "0");
		title = getIntent().getExtras().getString("title", "");
		// May be null, in which case getData builds the bean from the server response.
		qiuZhiListBean = (QiuZhiListBean) getIntent().getSerializableExtra("bean");
		initView();
		initRefreshAnimation();
		showRefreshAnimation();
		// Hides the spinner after 1200 ms even when no request is made or the request is slow.
		handler.sendEmptyMessageDelayed(1001, 1200);
		fenXiangBottomView = new FenXiangBottomView(this);
		if (qiuZhiListBean == null) {
			getData();
		}
		// A string comparison; the owner sees only the view button, and other users see the action
		// row instead.
		if (H_Util.getUserId().equals(ll_user_id)) {
			findViewById(R.id.rl_other).setVisibility(View.GONE);
			findViewById(R.id.rl_chakan).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.rl_other).setVisibility(View.VISIBLE);
			findViewById(R.id.rl_chakan).setVisibility(View.GONE);
		}
		// Page loading is asynchronous, so link taps that reach showCallDialog arrive after this
		// has created callDialog.
		initAlertDialog();
	}

	public void showBottom() {
	}

	@Override
	protected void onDestroy() {
		// Detaches the WebView from its parent before destroying it, then lets the base class
		// finish teardown.
		if (myWebView != null) {
			ViewGroup parent = (ViewGroup) myWebView.getParent();
			if (parent != null) {
				parent.removeView(myWebView);
			}
			myWebView.removeAllViews();
			myWebView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void loadUrl() {
		// For job_id "57" this loads recruit_info.aspx?recruit_id=57&isVisible=1&user_id= followed
		// by the current user's id.
		myWebView.loadUrl(Contentbean.HTML5_URL
				+ "/webMobile/November/recruit_info.aspx?recruit_id=" + job_id + "&isVisible=1" + "&user_id=" + H_Util.getUserId());
	}

	private void initView() {
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_more = (RelativeLayout) findViewById(R.id.rl_more);
		rl_chakan = (RelativeLayout) findViewById(R.id.rl_chakan);
		rl_liaoliao = (RelativeLayout) findViewById(R.id.rl_liaoliao);
		rl_shenqing = (RelativeLayout) findViewById(R.id.rl_baoming);
		rl_shoucang = (RelativeLayout) findViewById(R.id.rl_shoucang);
		rl_liuyan = (RelativeLayout) findViewById(R.id.rl_liuyan);
		rl_back.setOnClickListener(this);
		rl_more.setOnClickListener(this);
		rl_chakan.setOnClickListener(this);
		rl_liaoliao.setOnClickListener(this);
		rl_shenqing.setOnClickListener(this);
		rl_shoucang.setOnClickListener(this);
		rl_liuyan.setOnClickListener(this);

		myWebView = (WebView) findViewById(R.id.webview);
		myWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Profile links open the poster's profile using ll_user_id and ll_nick_name, not
				// ids read from the link.
				if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/user_id=") || url.contains(Contentbean.HTML5_URL + "/webMobile/November/user_id=")) {
					H_Util.gotoGeRenZiLiao(ReMenQiYeZhiWeiActivity.this, ll_user_id, ll_nick_name);
				} else if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/PhotoAndVideo.aspx?fk_id=")) {
					// For a link ending in PhotoAndVideo.aspx?fk_id=12&fk_type=3, str[1] is "3"
					// and str2[1] is "12"; the link must contain "&fk_type=" after fk_id, or
					// str[1] is out of bounds.
					String str[] = url.split("&fk_type=");
					LogHelper.i(str[1]);
					String str2[] = str[0].split("fk_id=");
					LogHelper.i(str2[1]);
					Intent intent = new Intent(ReMenQiYeZhiWeiActivity.this, PicAndMovShowActivity.class);
					// Both lists are passed as null, so only fk_id and fk_type identify the
					// content for show_type 2.
					intent.putStringArrayListExtra("pic_list", null);
					intent.putStringArrayListExtra("mov_list", null);
					intent.putExtra("show_type", 2);
					intent.putExtra("fk_id", str2[1]);
					intent.putExtra("fk_type", str[1]);
					startActivity(intent);
				} else if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/show_GDmap.aspx?lon=")) {
					Intent intent = new Intent(ReMenQiYeZhiWeiActivity.this, MianShiMapActivity.class);
					// The map link is forwarded unchanged, together with the poster's id.
					intent.putExtra("url", url);
					intent.putExtra("need_prase", true);
					intent.putExtra("from_id", ll_user_id);
					startActivity(intent);
				} else if (url.startsWith("sms:")) {
					// substring(4) strips the "sms:" prefix, so "sms:12345" passes "12345".
					CTools.startCallMessage(ReMenQiYeZhiWeiActivity.this, url.substring(4));
				} else if (url.startsWith("tel:")) {
					String phones = url.substring(4);
					// Phone links are not dialed directly; the user must confirm in callDialog
					// first.
					showCallDialog(phones);
				} else {
					// Every other link loads inside this same WebView, and returning true keeps
					// the system from handling any link itself.
					view.loadUrl(url);
				}
				return true;
			}
		});
		loadUrl();
		myWebView.getSettings().setJavaScriptEnabled(true);
	}

	public void initAlertDialog() {
		// 消息对话框
		noteAlertDialog = new MyAlertDialog(this,
				new MyAlertDialog.MyClickLinstener() {
					@Override
					public void onClick(View v) {
						// Each of the three button tags only dismisses the dialog.
						if (((Integer) v.getTag()) == 0) {
							noteAlertDialog.dismiss();
						} else if (((Integer) v.getTag()) == 1) {
							noteAlertDialog.dismiss();
						} else if (((Integer) v.getTag()) == 2) {
							noteAlertDialog.dismiss();
						}
					}
				});

		// 拨打电话对话框
		callDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
			@Override
			public void onClick(View v) {
				// Tag 0 dismisses the dialog and dials the number saved by showCallDialog; tag 1
				// only dismisses it.
				if (((Integer) v.getTag()) == 0) {
					callDialog.dismiss();
					CTools.startCallPhone(ReMenQiYeZhiWeiActivity.this,
							ReMenQiYeZhiWeiActivity.this.curPhone);
				} else if (((Integer) v.getTag()) == 1) {
					callDialog.dismiss();
				}
			}
		});
	}

	/**
	 * Holds the number from the most recent tel: link until the user confirms the call.
	 */
	private String curPhone = "";

	public void showCallDialog(String phones) {
		// Stored before showing, because the confirm listener reads the field instead of receiving
		// the number.
		this.curPhone = phones;
		callDialog.setButtonSureName("拨打");
		callDialog.setTitle("确认拨打" + phones + "？");
		callDialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Init refresh animation
	 */
	public void initRefreshAnimation() {
		refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
		refreshing_icon.clearAnimation();
		refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
				this, R.anim.rotating);
		LinearInterpolator lir = new LinearInterpolator();
		refreshingAnimation.setInterpolator(lir);
	}

	/**
	 * Show refresh animation
	 */
	public void showRefreshAnimation() {
		// The visibility checks make show and hide idempotent, which matters because both the
		// handler and getData's finish call hide.
		if (refreshing_icon.getVisibility() == View.GONE) {
			refreshing_icon.setVisibility(View.VISIBLE);
			refreshing_icon.startAnimation(refreshingAnimation);
		}
	}

	/**
	 * Hide refresh animation
	 */
	public void hideRefreshAnimation() {
		if (refreshing_icon.getVisibility() == View.VISIBLE) {
			refreshing_icon.clearAnimation();
			refreshing_icon.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Rapid repeated taps are dropped before any action runs.
		if (H_Util.isFastClick()) {
			return;
		}
		switch (v.getId()) {
			case R.id.rl_back:
				onBack();
				break;
			case R.id.rl_chakan: {
				Intent intent = new Intent(ReMenQiYeZhiWeiActivity.this, GR_ChaKan_CZ_Y.class);
				intent.putExtra("type", 2);
				intent.putExtra("game_id", job_id);
				intent.putExtra("user_id", ll_user_id);
				startActivity(intent);
			}
			break;
			case R.id.rl_liaoliao: {
				// Values 1 and 2 both show a prompt through noWszlTs and abort; any other value
				// lets the chat open.
				int is_wzwsl = H_Util.isInfoWs();
				if (is_wzwsl == 1) {
					CTools.noWszlTs(this, 1);
					return;
				} else if (is_wzwsl == 2) {
					CTools.noWszlTs(this, 2);
					return;
				}
				// The company page forwards an empty user id when its user info had not loaded yet;
				// then there is no one to chat with. Otherwise ll_user_id must be a numeric string.
				if (TextUtils.isEmpty(ll_user_id)) {
					break;
				}
				H_Util.cilickToLiaoLiao(this,
						Integer.parseInt(ll_user_id), ll_nick_name);
			}
			break;
			case R.id.rl_baoming: {
				int is_wzwsl = H_Util.isInfoWs();
				if (is_wzwsl == 1) {
					CTools.noWszlTs(this, 1);
					return;
				} else if (is_wzwsl == 2) {
					CTools.noWszlTs(this, 2);
					return;
				}
				Intent intent = new Intent(ReMenQiYeZhiWeiActivity.this,
						ZhaoPinBaoMingActivity_B.class);
				// The apply screen receives the job id and the poster's id as its creator.
				intent.putExtra("job_id", job_id);
				intent.putExtra("create_user_id", ll_user_id);
				startActivity(intent);
			}
			break;
			case R.id.rl_more:
				// Sharing needs the bean; while it is still null, for example because getData has
				// not returned or has failed, the user gets a retry toast instead.
				if (qiuZhiListBean == null) {
					ToastHelper.show("网络不给力，请稍候重试");
					return;
				}
				// The share text is built from the bean, with the position prefixed by "招聘：".
				fenXiangBottomView.showThisView(title,
						FX_TongYong_Bean.getFX_Bean_ZP_Single(ll_user_id, job_id, "招聘：" + qiuZhiListBean.getJobPositon(), qiuZhiListBean.getEnterprise_name(), qiuZhiListBean.getLogo(), qiuZhiListBean.getCompanyInfo()),
						new FenXiangBottomView.JBSC() {
							@Override
							public void sendShouCang() {
								H_Util.gotoShouCang(ReMenQiYeZhiWeiActivity.this, H_FX_SC_Util.getGZQSC_ZP_Single_XYZP(qiuZhiListBean));
							}

							@Override
							public void sendJuBao() {
								LogHelper.i("举报");
								H_Util.gotoJuBao_GZQ(ReMenQiYeZhiWeiActivity.this, 2, job_id);
							}
						});
				break;
			case R.id.rl_shoucang:
				if (qiuZhiListBean == null) {
					ToastHelper.show("网络不给力，请稍候重试");
					return;
				}
				H_Util.gotoShouCang(ReMenQiYeZhiWeiActivity.this, H_FX_SC_Util
						.getGZQSC_ZP_Single_XYZP(qiuZhiListBean));
				break;
			case R.id.rl_liuyan: {
				// Opens the same screen with the same extras as the owner's view button.
				Intent intent = new Intent(ReMenQiYeZhiWeiActivity.this, GR_ChaKan_CZ_Y.class);
				intent.putExtra("type", 2);
				intent.putExtra("game_id", job_id);
				intent.putExtra("user_id", ll_user_id);
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// The hardware back key and the on-screen back button both just finish the activity.
		onBack();
	}

	/**
	 * On back
	 */
	private void onBack() {
		finish();
	}


	private void getData() {
		FenvoLixRequest.getInstance().getChaKanData(2, job_id, new HttpBack() {
			@Override
			public void success(String tempString) {
				// optString yields "" for missing keys, so absent fields become empty strings. The
				// bean is assigned before its fields are set, so an exception partway through
				// leaves a partly filled bean rather than null.
				try {
					JSONObject jsonObject = new JSONObject(tempString);
					qiuZhiListBean = new QiuZhiListBean();
					qiuZhiListBean.setId(job_id);
					qiuZhiListBean.setUser_id(ll_user_id);
					qiuZhiListBean.setEp_id("");
					qiuZhiListBean.setEnterprise_name(jsonObject.optString("ep_name"));
					qiuZhiListBean.setLogo(jsonObject.optString("avatar"));
					qiuZhiListBean.setUpdate_Time("");
					qiuZhiListBean.setJobPositon(jsonObject.optString("position"));
					qiuZhiListBean.setEnterprise_scale(jsonObject.optString("enterprise_scale"));
					qiuZhiListBean.setEp_Industry(jsonObject.optString("ep_Industry"));
					qiuZhiListBean.setEnterprise_properties(jsonObject.optString("enterprise_properties"));
					qiuZhiListBean.setEnterprise_address(jsonObject.optString("enterprise_address"));
					// The text content arrives Base64-encoded and is stored decoded.
					qiuZhiListBean.setTxtcontent(H_Util.Base64Decode(jsonObject.optString("txtcontent")));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed(String response) {
				// Failure only logs, so the bean stays null and share and favorite keep showing
				// the retry toast.
				LogHelper.i("获取查看数据的时候失败了");
			}

			@Override
			public void finish() {
				// Runs after either outcome and stops the spinner whether or not the handler
				// already did.
				hideRefreshAnimation();
			}
		});
	}
}
