/*
 * Shows one job posting as a web page and wraps it in native buttons. onCreate reads the intent
 * extras, chooses which bottom bars are visible, then initView installs a WebViewClient that turns
 * links in the page into native screens (profile, photo or video viewer, map, another posting,
 * SMS, a call prompt). onResume calls getData, which rebuilds qiuZhiListBean from the server and
 * may replace resume_user_id; the click handlers treat a null bean as deleted content.
 * onActivityResult closes the screen, installs a second client and reloads, or shows the
 * application notice.
 */
package com.fenvolix.mianshi.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.FenXiangBottomView;
import com.fenvolix.app.view.ReplayEditView_H;
import com.fenvolix.faxian.bean.FX_TongYong_Bean;
import com.fenvolix.mianshi.beans.Pic_Mov_No_Bean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 招聘详情
 */
public class ZhaoPinDetailActivity extends MyBaseActivity {
	/**
	 * Created in initView; onDestroy detaches it from its parent before destroying it.
	 */
	private WebView myWebView;
	/**
	 * job_id comes from the extra "game_id" and is used as recruit_id in every request.
	 * resume_user_id starts as the extra "user_id" and getData replaces it with the server's
	 * from_user_id.
	 */
	private String job_id = "0", resume_user_id = "0", jop_postion;
	private boolean isQiYe = false;
	/**
	 * Stays null until getData gets a status other than "2"; every button and the recruit_info
	 * link treat null as deleted content.
	 */
	private QiuZhiListBean qiuZhiListBean = null;
	/**
	 * Kept so the second client from onActivityResult can hand sms, tel, map and recruit links
	 * back to it.
	 */
	private WebViewClient detailWebViewClient;

	private TextView tv_jop_postion;
	private MyAlertDialog noteAlertDialog;
	/**
	 * When isLoadBottom is false, "&isVisible=1" is appended to every URL this screen loads;
	 * isOnlyLiaoLiao shows only the single chat bar.
	 */
	private boolean isLoadBottom = true, isOnlyLiaoLiao = false;

	// "0"表示分享进入，"1"表示发送聊天记录进入。
	private String fromType = "0";
	/**
	 * Hidden again on every resume, so the share panel never stays open after returning from
	 * another screen.
	 */
	private FenXiangBottomView fenXiangBottomView;
	private boolean is_shoucang_ed = false;
	private ReplayEditView_H replayEditView_h;
	/**
	 * Filled from the intent, or from the server nick_name in getData when the intent gave an
	 * empty name.
	 */
	private String user_name = "";
	private MyAlertDialog callDialog;
	/**
	 * Hides all three bottom areas and takes precedence over isOnlyLiaoLiao.
	 */
	private boolean isNoOther = false;
	// 该信息是否被投递过
	private String ffTtype = "0";

	/**
	 * Built when the activity is constructed. onPageFinished sends message 100 here, and the
	 * application notice is posted on it with a delay.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// 加载完毕
				case 100:
					// Any other what value is ignored.
					hideRefreshAnimation();
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.zhaopin_list_detail_activity);

		// Every read below calls getExtras(), so the launching intent must carry an extras bundle.
		job_id = getIntent().getExtras().getString("game_id", "0");
		jop_postion = getIntent().getExtras().getString("jop_postion", "");
		resume_user_id = getIntent().getExtras().getString("user_id", "0");
		user_name = getIntent().getExtras().getString("user_name", "");
		isQiYe = getIntent().getExtras().getBoolean("isQiYe", false);
		isLoadBottom = getIntent().getExtras().getBoolean("isLoadBottom", true);
		isOnlyLiaoLiao = getIntent().getExtras().getBoolean("isOnlyLiaoLiao", false);
		isNoOther = getIntent().getExtras().getBoolean("isNoOther", false);
		is_shoucang_ed = getIntent().getExtras().getBoolean("is_shoucang_ed", false);
		fromType = getIntent().getExtras().getString("from_type", "0");

		ffTtype = getIntent().getExtras().getString("fftype", "0");

		tv_jop_postion = (TextView) findViewById(R.id.tv_jop_postion_title);
		// An empty title extra keeps whatever text the layout already shows.
		if (jop_postion != null && !jop_postion.equals("")) {
			tv_jop_postion.setText(jop_postion);
		}
		// Order of the checks sets precedence, e.g. isNoOther true with isOnlyLiaoLiao true hides
		// all three areas.
		if (isNoOther) {
			findViewById(R.id.rl_liaoliao_only).setVisibility(View.GONE);
			findViewById(R.id.ll_layout_bottom).setVisibility(View.GONE);
			findViewById(R.id.rl_ps_chakan).setVisibility(View.GONE);
		} else if (isOnlyLiaoLiao) {
			findViewById(R.id.rl_liaoliao_only).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_layout_bottom).setVisibility(View.GONE);
			findViewById(R.id.rl_ps_chakan).setVisibility(View.GONE);
		} else {
			findViewById(R.id.rl_liaoliao_only).setVisibility(View.GONE);
			// 如果自己是该信息的发布者
			if (H_Util.getUserId().equals(resume_user_id)) {
				findViewById(R.id.ll_layout_bottom).setVisibility(View.GONE);
				findViewById(R.id.rl_ps_chakan).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.ll_layout_bottom).setVisibility(View.VISIBLE);
				findViewById(R.id.rl_ps_chakan).setVisibility(View.GONE);

				// 如果被投递
				if (ffTtype.equals("1")) {
					findViewById(R.id.rl_baoming).setVisibility(View.GONE);
					findViewById(R.id.v_baoming).setVisibility(View.GONE);
				}
			}
		}

		replayEditView_h = new ReplayEditView_H(ZhaoPinDetailActivity.this);
		// initView issues the first page load, so the extras it uses (job_id, isQiYe,
		// isLoadBottom) must already be read.
		initView();
		if (fromType.equals("1")) {
			findViewById(R.id.iv_fengxiang).setVisibility(View.GONE);
			findViewById(R.id.tv_fasong).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.iv_fengxiang).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_fasong).setVisibility(View.GONE);
		}
		// The progress bar stays visible until the first onPageFinished sends message 100.
		initRefreshAnimation();
		showRefreshAnimation();
		initAlertDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (myWebView != null) {
			ViewGroup parent = (ViewGroup) myWebView.getParent();
			if (parent != null) {
				parent.removeView(myWebView);
			}
			myWebView.removeAllViews();
			myWebView.destroy();
		}
	}

	/**
	 * Builds the posting URL from HTML5_URL, job_id and the current user id. Example: job_id "57",
	 * user "9", isQiYe false, isLoadBottom false gives
	 * ".../EnterpriseRecruit.aspx?recruit_id=57&user_id=9&isVisible=1"; the isQiYe branch never
	 * adds isVisible.
	 */
	private void loadUrl() {
		// 企业招聘信息，招聘信息
		if (isQiYe) {
			myWebView.loadUrl(Contentbean.HTML5_URL + "/webMobile/November/EnterpriseRecruit.aspx?recruit_id=" + job_id + "&user_id=" + H_Util.getUserId());
			LogHelper.i("企业招聘简历ID：" + job_id);
		} else {
			if (isLoadBottom) {
				myWebView.loadUrl(Contentbean.HTML5_URL + "/webMobile/November/EnterpriseRecruit.aspx?recruit_id=" + job_id + "&user_id=" + H_Util.getUserId());
			} else {
				myWebView.loadUrl(Contentbean.HTML5_URL + "/webMobile/November/EnterpriseRecruit.aspx?recruit_id=" + job_id + "&user_id=" + H_Util.getUserId() +
						        "&isVisible=1");
			}
			LogHelper.i("非企业招聘简历ID：" + job_id);
		}
	}

	private void initView() {
		fenXiangBottomView = new FenXiangBottomView(this);
		myWebView = (WebView) findViewById(R.id.webview);
		myWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		myWebView.setWebViewClient(detailWebViewClient = new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogHelper.i("当前访问：" + url);
				if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/user_id=")
						|| url.contains(Contentbean.HTML5_URL + "/webMobile/November/user_id=")) {
					if (!H_Util.isLogin()) {
						noLogin();
					} else {
						if (qiuZhiListBean != null) {
							H_Util.gotoGeRenZiLiaoBefor(ZhaoPinDetailActivity.this, resume_user_id, user_name,
									"", qiuZhiListBean.getUserAvatar(), qiuZhiListBean.getCompany(),
									qiuZhiListBean.getPosition());
						}
					}
				} else if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/PhotoAndVideo.aspx?fk_id=")) {
					if (!H_Util.isLogin()) {
						noLogin();
					} else {
						// Example: "...PhotoAndVideo.aspx?fk_id=12&fk_type=3" gives typeParts[1]
						// "3" and idParts[1] "12"; the link must contain both markers in that
						// order.
						String[] typeParts = url.split("&fk_type=");
						LogHelper.i(typeParts[1]);
						String[] idParts = typeParts[0].split("fk_id=");
						LogHelper.i(idParts[1]);
						Intent picIntent = new Intent(ZhaoPinDetailActivity.this, PicAndMovShowActivity.class);
						// Lists are passed as null with show_type 2, so the viewer gets only fk_id
						// and fk_type to fetch content.
						picIntent.putStringArrayListExtra("pic_list", null);
						picIntent.putStringArrayListExtra("mov_list", null);
						picIntent.putExtra("show_type", 2);
						picIntent.putExtra("fk_id", idParts[1]);
						picIntent.putExtra("fk_type", typeParts[1]);
						startActivity(picIntent);
					}
				} else if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/PhotoAndVideo.aspx?img_path=")) {
					if (!H_Util.isLogin()) {
						noLogin();
					} else {
						// Example: "...?img_path=a.jpg&fk_id=12&fk_type=3" gives path "a.jpg",
						// fk_id "12" and fk_type "3", which toShowImgAndMove resolves against the
						// server list.
						String[] imgOrMoveUrl_0 = url.split("img_path=");
						String[] imgOrMoveUrl_1 = imgOrMoveUrl_0[1].split("&fk_id=");
						String[] imgOrMoveUrl_2 = imgOrMoveUrl_1[1].split("&fk_type=");
						toShowImgAndMove(imgOrMoveUrl_1[0], imgOrMoveUrl_2[0], imgOrMoveUrl_2[1]);
					}
				} else if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/show_GDmap.aspx?lon=")) {
					if (!H_Util.isLogin()) {
						noLogin();
					} else {
						Intent mapIntent = new Intent(ZhaoPinDetailActivity.this, MianShiMapActivity.class);
						mapIntent.putExtra("url", url);
						// The whole link goes to the map screen unparsed, along with the poster's
						// id.
						mapIntent.putExtra("need_prase", true);
						mapIntent.putExtra("from_id", resume_user_id);
						startActivity(mapIntent);
					}
				} else if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/recruit_info.aspx?recruit_id=")) {
					if (!H_Util.isLogin()) {
						noLogin();
					} else {
						// 招聘信息
						if (qiuZhiListBean == null) {
							ToastHelper.show("该内容已被删除");
							return true;
						}
						// Example: "...recruit_info.aspx?recruit_id=88&user_id=9" gives "88",
						// opened as another posting with the current bean and poster id.
						String[] url_splits = url.split("recruit_id=")[1].split("&user_id=");
						Intent intent = new Intent(ZhaoPinDetailActivity.this, ReMenQiYeZhiWeiActivity.class);
						intent.putExtra("game_id", url_splits[0]);
						intent.putExtra("user_id", resume_user_id);
						intent.putExtra("nick_name", qiuZhiListBean.getUser_name());
						Bundle bundle = new Bundle();
						bundle.putSerializable("bean", qiuZhiListBean);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				} else if (url.startsWith("sms:")) {
					if (!H_Util.isLogin()) {
						noLogin();
					} else {
						// substring(4) drops the four-character scheme, so "sms:123" passes "123".
						CTools.startCallMessage(ZhaoPinDetailActivity.this, url.substring(4));
					}
				} else if (url.startsWith("tel:")) {
					if (!H_Util.isLogin()) {
						noLogin();
					} else {
						// The number is only dialled after the user confirms in callDialog.
						showCallDialog(url.substring(4));
					}
				} else {
					if (!H_Util.isLogin()) {
						noLogin();
					} else {
						if (isLoadBottom) {
							view.loadUrl(url);
						} else {
							view.loadUrl(url + "&isVisible=1");
						}
					}
				}
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Cancelling means a page with a certificate error is not shown.
				handler.cancel();
				super.onReceivedSslError(view, handler, error);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Sent for every finished page, including pages reached through link clicks.
				handler.sendEmptyMessage(100);
			}
		});
		myWebView.getSettings().setDomStorageEnabled(true);
		loadUrl();
		myWebView.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (fenXiangBottomView != null) {
			fenXiangBottomView.hideFxBottom();
		}
		// Runs on each resume, so returning from a child screen refreshes the bean and the poster
		// id.
		getData();
	}

	// 获取招聘详情
	private void getData() {
		FenvoLixRequest.getInstance().getZhaoPinDetail(job_id, new HttpBack() {
			@Override
			public void success(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String status = jsonObject.optString("status");
					// Status "2" leaves the bean untouched: null if never loaded, otherwise the
					// earlier copy.
					if (!"2".equals(status)) {
						// The new bean is assigned before its fields are set, so a parse error
						// partway through leaves a partly filled bean.
						qiuZhiListBean = new QiuZhiListBean();
						qiuZhiListBean.setId(job_id);
						// Later intents, chat and the result handling all use this server value.
						resume_user_id = jsonObject.optString("from_user_id");
						qiuZhiListBean.setUser_id(resume_user_id);
						qiuZhiListBean.setEp_id("");
						qiuZhiListBean.setEnterprise_name(jsonObject.optString("enterprise_name"));
						qiuZhiListBean.setLogo(jsonObject.optString("jobPhoto"));
						qiuZhiListBean.setUpdate_Time("");
						qiuZhiListBean.setJobPositon(jsonObject.optString("jobPositon"));
						qiuZhiListBean.setUser_name(jsonObject.optString("user_name"));
						qiuZhiListBean.setEnterprise_scale(jsonObject.optString("enterprise_scale"));
						qiuZhiListBean.setEp_Industry(jsonObject.optString("dataIndustry"));
						qiuZhiListBean.setEnterprise_properties(jsonObject.optString("enterprise_properties"));
						qiuZhiListBean.setEnterprise_address(jsonObject.optString("enterprise_address"));
						// The server sends the body text Base64 encoded.
						qiuZhiListBean.setTxtcontent(H_Util.Base64Decode(jsonObject.optString("txtcontent")));
						qiuZhiListBean.setIs_show(jsonObject.optString("is_show"));
						qiuZhiListBean.setCompany(jsonObject.optString("company"));
						qiuZhiListBean.setPosition(jsonObject.optString("position"));
						qiuZhiListBean.setUserAvatar(jsonObject.optString("avatar"));
                        // Falls back to the server user_name when nick_name is absent.
                        String nick_name = jsonObject.optString("nick_name", qiuZhiListBean.getUser_name());
                        if (user_name.isEmpty()) {
                            user_name = nick_name;
                        }
						qiuZhiListBean.setNick_name(nick_name);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// A failed request leaves the previous bean and poster id in place.
			@Override
			public void failed(String response) {
				
			}
			
			@Override
			public void finish() {

			}
		});
	}

	public void onMyClick(View v) {
		// Drops rapid repeated taps before any button logic.
		if (H_Util.isFastClick()) {
			return;
		}
		// Read once per tap; values 1 and 2 each show the profile prompt with that code, other
		// values let the action go on.
		int infoWs = H_Util.isInfoWs();
		switch (v.getId()) {
			case R.id.rl_back :
				finish();
				break;

			// 立即投递
			case R.id.rl_baoming :
				if (!H_Util.isLogin()) {
					noLogin();
					return;
				}

				if (infoWs == 1) {
					CTools.noWszlTs(ZhaoPinDetailActivity.this, 1);
					return;
				}

				if (infoWs == 2) {
					CTools.noWszlTs(ZhaoPinDetailActivity.this, 2);
					return;
				}

				if (qiuZhiListBean == null) {
					ToastHelper.show("该内容已被删除");
					return;
				}
				Intent intent = new Intent(this, ZhaoPinBaoMingActivity_B.class);
				intent.putExtra("job_id", job_id);
				intent.putExtra("create_user_id", resume_user_id);
				// Request code 12399 makes onActivityResult show the application notice.
				startActivityForResult(intent, 12399);

				break;
			// 投递简历详情
			case R.id.rl_ps_chakan :
				if (qiuZhiListBean == null) {
					ToastHelper.show("该内容已被删除");
					return;
				}
				Intent chakan = new Intent(this, GR_ChaKan_CZ_Y.class);
				chakan.putExtra("type", 2);
				chakan.putExtra("game_id", job_id);
				chakan.putExtra("user_id", resume_user_id);
				startActivityForResult(chakan, 1002);
				break;
			// 招聘方简历详情
			case R.id.rl_chakan :
				if (!H_Util.isLogin()) {
					noLogin();
					return;
				}
				if (qiuZhiListBean == null) {
					ToastHelper.show("该内容已被删除");
					return;
				}
				Intent chakan1 = new Intent(this, GR_ChaKan_CZ_Y.class);
				chakan1.putExtra("type", 2);
				chakan1.putExtra("game_id", job_id);
				chakan1.putExtra("user_id", resume_user_id);
				startActivity(chakan1);
				break;
			case R.id.rl_liaoliao :
				if (!H_Util.isLogin()) {
					noLogin();
					return;
				}

				if (infoWs == 1) {
					CTools.noWszlTs(this, 1);
					return;
				}

				if (infoWs == 2) {
					CTools.noWszlTs(this, 2);
					return;
				}

				if (qiuZhiListBean == null) {
					ToastHelper.show("该内容已被删除");
					return;
				}

				// The poster id must be numeric, since it is parsed with Integer.parseInt.
				H_Util.cilickToLiaoLiao(this, Integer.parseInt(resume_user_id), qiuZhiListBean.getNick_name(),
						"", qiuZhiListBean.getUserAvatar(), qiuZhiListBean.getCompany(),
						qiuZhiListBean.getPosition());
				break;
			// Only checks the bean; login and profile state are not checked here.
			case R.id.rl_liaoliao_only :
				if (qiuZhiListBean == null) {
					ToastHelper.show("该内容已被删除");
					return;
				}
				H_Util.cilickToLiaoLiao(this, Integer.parseInt(resume_user_id), qiuZhiListBean.getNick_name(),
						"", qiuZhiListBean.getUserAvatar(), qiuZhiListBean.getCompany(),
						qiuZhiListBean.getPosition());
				break;
			// 更多操作
			case R.id.rl_more_zp :
				if (!H_Util.isLogin()) {
					noLogin();
					return;
				}

				if (qiuZhiListBean == null) {
					ToastHelper.show("该内容已被删除");
					return;
				}

				// When opened from chat (from_type "1"), this button hands RESULT_OK back to the
				// caller instead of showing the share panel.
				if (fromType.equals("1")) {
					setResult(RESULT_OK);
					finish();
				} else {
					fenXiangBottomView.showThisView(qiuZhiListBean.getEnterprise_name(),
							FX_TongYong_Bean.getFX_Bean_ZP_Single(qiuZhiListBean.getUser_id(),
									job_id, ("招聘：" + qiuZhiListBean.getJobPositon()),
									qiuZhiListBean.getEnterprise_name(), qiuZhiListBean.getLogo(),
									qiuZhiListBean.getCompanyInfo(),
									Integer.parseInt(qiuZhiListBean.getIs_show())), new FenXiangBottomView.JBSC() {

								@Override
								public void sendShouCang() {
									// Any is_show above zero blocks favouriting; is_shoucang_ed
									// comes only from the intent and is not updated here.
									if (Integer.parseInt(qiuZhiListBean.getIs_show()) > 0) {
										ToastHelper.show("发布者已设置权限，无法收藏");
									} else {
										if (is_shoucang_ed) {
											ToastHelper.show("已收藏");
										} else {
											H_Util.gotoShouCang(ZhaoPinDetailActivity.this, H_FX_SC_Util
													.getGZQSC_ZP_Single_XYZP(qiuZhiListBean));
										}
									}
								}
								
								@Override
								public void sendJuBao() {
									LogHelper.i("举报");
									H_Util.gotoJuBao_GZQ(ZhaoPinDetailActivity.this, 2, job_id);
								}
							});
				}
				break;
			// 收藏
			case R.id.rl_shoucang :
				// 是否已经被删除
				if (qiuZhiListBean == null) {
					ToastHelper.show("该内容已被删除");
					return;
				}
				// This path does not consult is_shoucang_ed, so an already-favourited posting goes
				// to gotoShouCang again.
				if (Integer.parseInt(qiuZhiListBean.getIs_show()) > 0) {
					ToastHelper.show("发布者已设置权限，无法收藏");
				} else {
					H_Util.gotoShouCang(this, H_FX_SC_Util.getGZQSC_ZP_Single_XYZP(qiuZhiListBean));
				}
				break;
			default :
				break;
		}
	}

	private void noLogin() {
		H_Util.jumpToLogin(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	};

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for every request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1000 :
				case 1002 :
					boolean isNeedLoadUrl = true;
					if (data != null) {
						// State "delete" means the posting was removed, so the screen closes
						// without reloading.
						String str = data.getExtras().getString("state", "");
						if ("delete".equals(str)) {
							isNeedLoadUrl = false;
							finish();
						}
					}
					if (isNeedLoadUrl) {
						// After the result this client replaces the one from initView. From here
						// on, sms, tel, map and recruit links are passed to the initView client.
						// This client has no onPageFinished, so message 100 is no longer sent.
						myWebView.setWebViewClient(new WebViewClient() {
							@Override
							public boolean shouldOverrideUrlLoading(WebView view, String url) {
								LogHelper.i("当前访问：" + url);
								// This client checks login once for every link, before any branch.
								if (!H_Util.isLogin()) {
									noLogin();
									return true;
								}
								if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/user_id=")
										|| url.contains(Contentbean.HTML5_URL + "/webMobile/November/user_id=")) {
									// A profile link now opens WebviewToPersonListActivity in mode
									// 2 with the poster id, instead of the profile flow of the
									// first client.
									Intent intent = new Intent(ZhaoPinDetailActivity.this,
											WebviewToPersonListActivity.class);
									intent.putExtra("guser_id", resume_user_id);
									intent.putExtra("mode", 2);
									startActivity(intent);
								} else if (url.contains(Contentbean.HTML5_URL
										+ "/webMobile/November/PhotoAndVideo.aspx?fk_id=")) {
									String[] typeParts = url.split("&fk_type=");
									LogHelper.i(typeParts[1]);
									String[] idParts = typeParts[0].split("fk_id=");
									LogHelper.i(idParts[1]);
									Intent picIntent = new Intent(ZhaoPinDetailActivity.this,
											PicAndMovShowActivity.class);
									picIntent.putStringArrayListExtra("pic_list", null);
									picIntent.putStringArrayListExtra("mov_list", null);
									picIntent.putExtra("show_type", 2);
									picIntent.putExtra("fk_id", idParts[1]);
									picIntent.putExtra("fk_type", typeParts[1]);
									startActivity(picIntent);
								} else if (url.contains(Contentbean.HTML5_URL
										+ "/webMobile/November/PhotoAndVideo.aspx?img_path=")) {
									String[] imgOrMoveUrl_0 = url.split("img_path=");
									String[] imgOrMoveUrl_1 = imgOrMoveUrl_0[1].split("&fk_id=");
									String[] imgOrMoveUrl_2 = imgOrMoveUrl_1[1].split("&fk_type=");
									toShowImgAndMove(imgOrMoveUrl_1[0], imgOrMoveUrl_2[0], imgOrMoveUrl_2[1]);
								} else if (url.startsWith("sms:") || url.startsWith("tel:")
										|| url.contains(Contentbean.HTML5_URL + "/webMobile/November/show_GDmap.aspx?lon=")
										|| url.contains(Contentbean.HTML5_URL + "/webMobile/November/recruit_info.aspx?recruit_id=")) {
									// The first client still runs its own login check and parsing
									// for these links.
									return detailWebViewClient.shouldOverrideUrlLoading(view, url);
								} else {
									if (isLoadBottom) {
										view.loadUrl(url);
									} else {
										view.loadUrl(url + "&isVisible=1");
									}
								}
								return true;
							}
						});
						// Reloads the posting so the page reflects the result.
						loadUrl();
					}
					break;

				// 投递成功的提示
				case 12399 :
					// The notice is posted 150 ms later on the handler.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							noteAlertDialog
									.setTitle("亲，你的求职申请已投递给招聘单位，请耐心等待招聘方的回复。如急需求职，请主动和对方建立联系，如果想长期关注招聘方，可主动加对方为好友，以便后续联系方便。网络求职需谨慎，谨防招聘骗局，如发现违法招聘，请及时报警和举报！非常感谢你对我们的信任，我们会用心做好我们的服务，谢谢！");
							// Only the middle button is shown, labelled "好的", and every button
							// only dismisses.
							noteAlertDialog.setButtonSureVisable(false);
							noteAlertDialog.setButtonCancleVisable(false);
							noteAlertDialog.setButtonMIDVisable(true);
							noteAlertDialog.setBtuttonMidName("好的");
							noteAlertDialog.show();
						}
					}, 150);
					break;
				default :
					break;
			}
		}
	}

	// 获取图片或者视频地址
	private void toShowImgAndMove(final String curImgPath, String fk_id, String fk_type) {
		// The progress indicator stays on until success or failure.
		startProgressBar();
		FenvoLixRequest.getInstance().toShowImgAndMove(fk_id, fk_type, new HttpBack() {

			@Override
			public void success(String response) {
				stopProgressBar();
				LogHelper.i("dev_user", "请求成功：" + response);
				// A null bean from the response leaves the current lists and shows nothing.
				Pic_Mov_No_Bean pic_mov_no_bean = Pic_Mov_No_Bean.newInstance(response);
				if (pic_mov_no_bean != null) {
					// Replaces the pics and movs fields that displayMov reads.
					movs = pic_mov_no_bean.getVideoPhoto();
					pics = pic_mov_no_bean.getOriginImgPhoto();
					boolean isShowMove = false;
					// Videos are searched first; a path found there plays the video, otherwise its
					// index in the picture list opens the gallery, and no match shows nothing.
					for (int i = 0; i < movs.size(); i++) {
						if (movs.get(i).equals(curImgPath)) {
							displayMov(i);
							isShowMove = true;
							break;
						}
					}
					if (!isShowMove) {
						for (int i = 0; i < pics.size(); i++) {
							if (pics.get(i).equals(curImgPath)) {
								showImages(i, pics);
								break;
							}
						}
					}
				}
			}

			@Override
			public void failed(String response) {
				stopProgressBar();
			}

			@Override
			public void finish() {
			}
		});
	}

	// 显示图片
	private void showImages(int position, List<String> urls) {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		ArrayList<String> imageUrls = new ArrayList<String>();
		for (int i = 0; i < urls.size(); i++) {
			// Each relative path gets the File_URL_ prefix; position indexes the same list, so
			// order is kept.
			imageUrls.add(Contentbean.File_URL_ + urls.get(i));
		}
		intent.putStringArrayListExtra("image_urls", imageUrls);
		intent.putExtra("image_index", position);
		startActivity(intent);
		overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
	}

	// 图片和视频集合
	private ArrayList<String> pics = new ArrayList<>();
	private ArrayList<String> movs = new ArrayList<>();

	private void displayMov(int index) {
		// Guards against an index past the current video list.
		if (index < movs.size()) {
			CTools.displayMovie(this, (Contentbean.File_URL_ + movs.get(index)));
		}
	};

	public void initAlertDialog() {
		noteAlertDialog = new MyAlertDialog(ZhaoPinDetailActivity.this, new MyAlertDialog.MyClickLinstener() {

			@Override
			public void onClick(View view) {
				// Tags 0, 1 and 2 all just dismiss the notice.
				if ((Integer) view.getTag() == 0) {
					noteAlertDialog.dismiss();
				} else if ((Integer) view.getTag() == 1) {
					noteAlertDialog.dismiss();
				} else if ((Integer) view.getTag() == 2) {
					noteAlertDialog.dismiss();
				}
			}
		});

		callDialog = new MyAlertDialog(ZhaoPinDetailActivity.this, new MyAlertDialog.MyClickLinstener() {
			@Override
			public void onClick(View view) {
				// 拨打
				if ((Integer) view.getTag() == 0) {
					callDialog.dismiss();
					CTools.startCallPhone(ZhaoPinDetailActivity.this, curPhone);
				}
				// 取消
				else if ((Integer) view.getTag() == 1) {
					callDialog.dismiss();
				}
			}
		});
	}
	
	/**
	 * Number from the last tel: link; read when the user confirms the call.
	 */
	private String curPhone = "";
	
	public void showCallDialog(String phone) {
		this.curPhone = phone;
		callDialog.setButtonSureName("拨打");
		callDialog.setTitle("确认拨打" + phone + "？");
		callDialog.show();
	}
	
	
	private ProgressBar progressBar;

	/**
	 * Must run before showRefreshAnimation or hideRefreshAnimation, which use progressBar without
	 * a null check.
	 */
	public void initRefreshAnimation() {
		progressBar = (ProgressBar) findViewById(R.id.loading);
	}

	public void showRefreshAnimation() {
		// Visibility is only changed when needed, so repeated calls from message 100 are harmless.
		if (progressBar.getVisibility() == View.GONE) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	public void hideRefreshAnimation() {
		if (progressBar.getVisibility() == View.VISIBLE) {
			progressBar.setVisibility(View.GONE);
		}
	}
}
