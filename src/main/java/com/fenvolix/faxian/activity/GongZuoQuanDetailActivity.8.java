package com.fenvolix.faxian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.socialize.UMShareAPI;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.ShuoBean;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.BottomPopWindow_Er;
import com.fenvolix.app.view.FenXiangBottomView;
import com.fenvolix.faxian.bean.GZQ_Zan_Beans;
import com.fenvolix.faxian.bean.PraiseUserBean;
import com.fenvolix.poster.touchcanvs.utils.SoftKeyBoardListener;
import com.fenvolix.tools.keyboard.fragment.EmotionMainFragment;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.textview.ScalableVideoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * Detail screen for one work-circle post (netBean): four tabs (browse, share, comment, like) are
 * each loaded on first selection, and pull-down reloads the current tab from page one.
 */
public class GongZuoQuanDetailActivity extends MyBaseFragmentActivity implements
		 SoftKeyBoardListener.OnSoftKeyBoardChangeListener,
		 View.OnClickListener,  AdapterView.OnItemClickListener,
		 PullToRefreshBase.OnRefreshListener2<ListView> {
	 private ArrayList<GZQ_Zan_Beans> zan_beans;
	 private ArrayList<GZQ_Zan_Beans> fx_beans;
	 private ArrayList<GZQ_Zan_Beans> ll_beans;
	private boolean keyShow;

	private FenXiangBottomView fenXiangBottomView;
	private FenXiangBottomView fenXiangBottomView_1;
	private ArrayList<Button> btn_list;
	private Button radio_pinglun,radio_liulan,radio_zan,radio_fenxiang;
	private TextView tv_time;
	private Handler handler2;
	public   ShuoBean netBean;
	private boolean is_shoucang_ed ;

	 private ImageView refreshing_icon;

	public RelativeLayout rl_quanxian;

	 private RelativeLayout rl_shanchu;
	private GeneralDialog mDeleteDialog;

	private Handler hanlder;

	private  EmotionMainFragment emotionMainFragment;
	private  BottomPopWindow_Er selectUserPopWindow;


	private String fromType;
	// 0：浏览，1：分享   ，2：评论，3：赞

	private  int mBottom=0;

	private boolean isFirstLoadData;

	private int cType = 0;//要收藏的类型
	private RotateAnimation refreshingAnimation;


	private  boolean isLLDataChanged;//浏览数据已更改
	private  boolean isFirstLoadLL;
	private  boolean isFirstLoadPL;
	private  boolean isFirstLoadZan;
	private  boolean isFirstLoadFX;

	private boolean isFreshLL;//是否是下拉刷新


	@Override

	    public void keyBoardShow(int height) {
	        keyShow = true;

	    }

	    @Override
	    public void keyBoardHide(int height) {
	        keyShow = false;

	    }

	@Override
	public void onClick(View v) {
		// The emotion panel is hidden on a later message-loop pass, so it closes after the click
		// has been handled whatever view was tapped.
		if(hanlder!=null){
			hanlder.post(new Runnable() {
				@Override
				public void run() {
					if(emotionMainFragment!=null){
						emotionMainFragment.hide(false);
					}
				}
			});

		}
		switch (v.getId()) {
			case R.id.rl_fenxiang:
				// Sharing is only offered when getIs_del() is "1"; any other value is treated as
				// deleted, and cType picks the wording of the message.
				if (netBean.getIs_del().equals("1")) {
					emotionMainFragment.hide(false);
					fenXiangBottomView_1.showThisView(H_FX_SC_Util.getGZQFX(netBean));
				} else {
					String show = "说说已被删除，不能分享";
					if (cType == 3) {
						show = "招聘信息已被删除，不能分享";
					} else if (cType == 2) {
						show = "求职简历已被删除，不能分享";
					}
					ToastHelper.show(show);
				}

			break;
			case R.id.rl_jubaoshoucang:
				// When fromType is "1" this button returns RESULT_OK to the caller instead of
				// opening the report/collect sheet, so fromType must be non-null here.
				if (fromType.equals("1")) {
					setResult(RESULT_OK);
					finish();

				} else {
					emotionMainFragment.hide(false);
					fenXiangBottomView.showThisView(netBean.getReal_nick_name(), netBean.getUser_id(), H_FX_SC_Util.getGZQFX(netBean), new FenXiangBottomView.JBSC() {
						@Override
						public void sendJuBao() {
							LogHelper.i("举报");

							H_Util.gotoJuBao_GZQ(GongZuoQuanDetailActivity.this, 2, netBean.getId());

						}

						@Override
						public void sendShouCang() {
							// Any visibility restriction above 0 blocks collecting before the
							// already-collected check runs.
							if (netBean.isIs_anoymous()>0) {
								ToastHelper.show("发布者已设置权限，无法收藏");
							} else {

								LogHelper.i("收藏");
								if (is_shoucang_ed) {
									ToastHelper.show("已收藏");
								} else {
									H_Util.gotoShouCang(GongZuoQuanDetailActivity.this,
											H_FX_SC_Util.getGZQSC_SS(netBean, cType, netBean.getNiming()));
								}
							}
						}
					});
				}

			break;
			case R.id.rl_shanchu:
				// The dialog is built once and reused, and the isShowing check keeps repeated taps
				// from stacking it.
				if (mDeleteDialog == null) {
					mDeleteDialog = new GeneralDialog.Builder(this)
							.setMessage("是否确定删除?")
							.setPositiveButton(null, (button, dialog) -> {
										// The local copy is deleted and saved before the server
										// request and broadcast, so the list still matches local
										// data if the server call fails.
										dialog.dismiss();
										//删除本条的数据
										CTools.delZCSSInfo(netBean.getLocalID());
										CTools.saveZCSSInfo();
										//删除服务器
										FenvoLixRequest.getInstance().deleteZCSS(netBean.getId(), null);
										//更新工作圈首页
										H_Util.gengXinGongZuoQuan_ShanChu(GongZuoQuanDetailActivity.this, netBean.getId());
										Intent intent = new Intent("com.fenvolix.broadcast.jianpin.deleteshoucang");
										setResult(RESULT_OK);
										sendBroadcast(intent);
										GongZuoQuanDetailActivity.this.finish();
									}

							)
							.create();
				}
				if (!mDeleteDialog.isShowing()) {
					mDeleteDialog.show();
				}
			break;
			case R.id.rl_back:
				GongZuoQuanDetailActivity.this.finish();

				break;
			case R.id.rl_pinglun:
				emotionMainFragment.showLTBar(false);

				break;
			case R.id.rl_quanxian:
				switch (netBean.isIs_anoymous()) {
					case 0:
						break;
					case 1:
						ToastHelper.show("仅好友可见");
						break;
					case 2:
						ToastHelper.show("仅陌生人可见");
						break;
					case 3:
						ToastHelper.show("仅自己可见");
						break;
					case 4:
						Intent intent = new Intent(GongZuoQuanDetailActivity.this, ZcssQunXianListActivity.class);
						intent.putExtra("title", "让谁看");
						intent.putExtra("speak_id", netBean.getId());
						startActivity(intent);

						break;
					case 5:
						intent = new Intent(GongZuoQuanDetailActivity.this, ZcssQunXianListActivity.class);
						intent.putExtra("title", "不让谁看");
						intent.putExtra("speak_id", netBean.getId());
						startActivity(intent);

						break;

				}
				break;
			case  android.support.v4.R.id.title:
				// Only a double tap on the title scrolls back to the top, so a single tap does
				// nothing.
				if(H_Util.isDoubleClick()){
					scrollTo_top();}
				break;

			case R.id.radio_liulan:
				// Once a tab has loaded, switching back to it reuses the held list and only
				// redraws it, without another request.
				if (isFirstLoadLL) {
					setBottom(0, false);

				} else {
					isFirstLoadData=true;
					if(refreshing_icon.getVisibility()==View.GONE){
						refreshing_icon.setVisibility(View.VISIBLE);
						refreshing_icon.startAnimation(refreshingAnimation);
					}
					// 817 is the load type that resets paging to page 1, and any other value moves
					// on to the next page.
					getLLData(817, false);
				}
				break;
			case R.id.radio_zan:
				if (isFirstLoadZan) {
					setBottom(3, false);
				} else {
					isFirstLoadData=true;
					if(refreshing_icon.getVisibility()==View.GONE){
						refreshing_icon.setVisibility(View.VISIBLE);
						refreshing_icon.startAnimation(refreshingAnimation);
					}
					getZanData(817, false);
				}

				break;
			case R.id.radio_pinglun:
				if (isFirstLoadPL) {
					setBottom(2, false);
				} else {
					isFirstLoadData=true;
					if(refreshing_icon.getVisibility()==View.GONE){
						refreshing_icon.setVisibility(View.VISIBLE);
						refreshing_icon.startAnimation(refreshingAnimation);
					}
					getPLData(817, false);
				}

				break;
			case R.id.radio_fenxiang:
				if (isFirstLoadFX) {
					setBottom(1, false);
				} else {
					isFirstLoadData=true;
					if(refreshing_icon.getVisibility()==View.GONE){
						refreshing_icon.setVisibility(View.VISIBLE);
						refreshing_icon.startAnimation(refreshingAnimation);
					}
					getFXData(817, false);
				}

				break;
		}


	}

	private int ll_page;
	public void getPriseAndReplyCount() {

		FenvoLixRequest.getInstance().getPriseAndReplyCount(netBean.getId(), new HttpBack() {
			@Override
			public void success(String response) {
				try {

					JSONObject obj=new JSONObject(response);
					netBean.setPraiseUserBeans(PraiseUserBean.newInstance(obj));
					// parseInt throws when the count is missing or not numeric, and the catch then
					// skips the 2403 message, so a praise list already set on netBean stays on the
					// bean but is not redrawn.
					netBean.setSpeak_praise_count(Integer.parseInt(obj.optString("speak_praise_count")));
					handler2.sendEmptyMessage(2403);
				} catch (Exception e) {
					e.printStackTrace();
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

	Handler myhandler;


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (mBottom) {
			case 0:
				// User ids below 100 never open a profile. The comment tab (2) ignores item clicks
				// here.
				if (Integer.parseInt(ll_beans.get(position).getUser_id()) >= 100) {

					H_Util.gotoGeRenZhuYe(GongZuoQuanDetailActivity.this, (ll_beans.get(position).getUser_id()), (ll_beans.get(position).getNick_name()));

				}
				break;
			case 1:
				if (Integer.parseInt(fx_beans.get(position).getUser_id()) >= 100) {

					H_Util.gotoGeRenZhuYe(GongZuoQuanDetailActivity.this, (fx_beans.get(position).getUser_id()), (fx_beans.get(position).getNick_name()));

				}
				break;
			case 2:
				break;
			case 3:
				if (Integer.parseInt(zan_beans.get(position).getUser_id()) >= 100) {

					H_Util.gotoGeRenZhuYe(GongZuoQuanDetailActivity.this, (zan_beans.get(position).getUser_id()), (zan_beans.get(position).getNick_name()));

				}
				break;
		}
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {


	}


	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		// Posting defers the reload until the pull gesture has settled, and onRefreshComplete runs
		// right after the requests are sent, not when they return.
		refreshView.post(new Runnable() {
			@Override
			public void run() {

		if(refreshing_icon.getVisibility()==View.GONE){
			refreshing_icon.setVisibility(View.VISIBLE);
			refreshing_icon.startAnimation(refreshingAnimation);
		}

		getData(mBottom);
		// Clearing every first-load flag makes the other tabs fetch again the next time they are
		// selected, because their data is now out of date.
		isFirstLoadFX=false;
		isFirstLoadZan=false;
		isFirstLoadPL=false;
		isFirstLoadLL=false;
				switch (mBottom) {
			case 0:
			getLLData(817,true);
				break;
			case 1:
				getFXData(817,true);
				break;
			case 2:
			getPLData(817,true);
				break;
			case 3:
			getZanData(817,true);
				break;
		}


				refreshView.onRefreshComplete();
			}
		});

	}


	public void shouCangQiuZhi(final int contentType) {
		FenvoLixRequest.getInstance().getGeRenData(netBean.getJobids(), new HttpBack() {
			@Override
			public void success(String response) {
				String info = "";
				try {
					JSONObject jsonObject = new JSONObject(response);
					// Optional fields come back as "" from optString, so the summary keeps its
					// separators even when parts are empty. A failed parse or decode only logs,
					// and no collection is opened.
					info = jsonObject.optString("name") + "  " + jsonObject.optString("sex") + "  " + jsonObject.optString("age") + "  "
							+ jsonObject.optString("education") + "  " + H_Util.Base64Decode(jsonObject.optString("txtcontent"));
					H_Util.gotoShouCang(GongZuoQuanDetailActivity.this,
							H_FX_SC_Util.getGZQSC_LJ(netBean, contentType, netBean.getNiming(), info));
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void failed(String response) {
				ToastHelper.show("收藏失败,请稍候重试");
			}

			@Override
			public void finish() {

			}
		});

	}
	public void shouCangZhaoPin(final int	 contentType) {
		FenvoLixRequest.getInstance().getZhaopinData(netBean.getJobids(), new HttpBack() {
			@Override
			public void success(String response) {
				String info = "";
				try {
					JSONObject jsonObject = new JSONObject(response);
					info = jsonObject.optString("ep_name") + " " + jsonObject.optString("ep_Industry") + " "
							+ jsonObject.optString("enterprise_properties") + " " + jsonObject.optString("enterprise_scale") + " "
							+ jsonObject.optString("enterprise_address") + " " + H_Util.Base64Decode(jsonObject.optString("txtcontent"));
					H_Util.gotoShouCang(GongZuoQuanDetailActivity.this,
							H_FX_SC_Util.getGZQSC_LJ(netBean,contentType, netBean.getNiming(), info));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed(String response) {
				ToastHelper.show("收藏失败,请稍候重试");
			}

			@Override
			public void finish() {

			}
		});

	}

	/**
	 * Stopping the spinner goes through hanlder, so it is safe to call from a callback thread but
	 * throws if hanlder was never set.
	 */
	public void finishiRefreashView(){

		   hanlder.post(new Runnable() {
	   		@Override
	   		public void run() {

		   if(refreshing_icon.getVisibility()==View.VISIBLE){
				   refreshing_icon.clearAnimation();
				   refreshing_icon.setVisibility(View.GONE);
			   }
	   	}
		   });

	}

	private void getLLData(int loadType) {

		getLLData(loadType, false);
	}

	private void getLLData(int loadType,boolean isF) {
		// Example: loadType 817 sets page 1, and two later calls with another loadType request
		// pages 2 and 3.
		if(loadType==817){
			ll_page=1;
		}else{
			ll_page++;
		}

		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "speak_manage.ashx");
		params.addBodyParameter("action", "readuserlist");
		params.addBodyParameter("speak_id", "" + netBean.getId());
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		params.addBodyParameter("page", ll_page + "");

		NetWorkUtils.post_xutils(params, new ResponseListener() {
			@Override
			public void onSuccess(String response) {
				// The post time is refreshed only after the browse tab has loaded once before; the
				// first response skips it and sets the flag further down.
				if(isFirstLoadLL){
					try {
						JSONObject jsonObject = new JSONObject(response);
						tv_time.setText("" + jsonObject.optString("speak_time"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				ArrayList<GZQ_Zan_Beans> temps = GZQ_Zan_Beans.newInstance(response);
				// An empty page undoes the increment, so the next load asks for the same page
				// again.
				if (temps == null || temps.size() <= 0) {
						ll_page--;

				} else {
					// Page 1 swaps in the new list, and later pages append to it.
					if(ll_page==1){
						ll_beans.clear();
						ll_beans=temps;
					}else{

						ll_beans.addAll(temps);
					}

				}
				isFreshLL=isF;
				isLLDataChanged=true;
				if(!isFirstLoadLL){
					isFirstLoadLL=true;
				}
				radio_liulan.setText("浏览  " + ll_beans.size());
				setBottom(0,true);
			}

			@Override
			public void onFail(String error) {
				// On failure the page number is rolled back except on page 1, so it never drops
				// below 1.
				if(ll_page>1){
					ll_page--;
				}
				if(isFirstLoadData){
					if(refreshing_icon.getVisibility()==View.VISIBLE){
						refreshing_icon.clearAnimation();
						refreshing_icon.setVisibility(View.GONE);
					}

				}
				ToastHelper.show("网络不给力，请稍候重试");
				// Button 0, the browse tab, is drawn as selected again after a failed load.
				for (int i = 0; i < btn_list.size(); i++) {
					if (i == 0) {
						Button btn = btn_list.get(i);
						btn.setBackgroundResource(R.drawable.bc_qiehuanbeijing);
						btn.setTextColor(getResources().getColor(R.color.c5a6e96));
					} else {
						btn_list.get(i).setBackgroundColor(getResources().getColor(com.alibaba.security.rp.R.color.white));
						btn_list.get(i).setTextColor(getResources().getColor(com.alibaba.security.rp.R.color.black));
					}
				}
			}

			@Override
			public void onFinish() {

				finishiRefreashView();
				// This hides the spinner directly, and finishiRefreashView also queues a hide on
				// hanlder. Both first check that it is visible, so the repeat does no harm.
				if(refreshing_icon.getVisibility()==View.VISIBLE){
					refreshing_icon.clearAnimation();
					refreshing_icon.setVisibility(View.GONE);
				}

			}
		});

	}

	public void playVideo(final ScalableVideoView videoView2, final ImageView thumb_iv, String path) {

		try {
			File file = new File(path);
			FileInputStream fis = new FileInputStream(file);

			videoView2.setDataSource(fis.getFD());
			videoView2.setPath(path);
			// Previews play muted and looping. IsDataSeted is set before prepare so the view knows
			// a source is attached.
			videoView2.setVolume(0, 0);
			videoView2.setLooping(true);
			videoView2.IsDataSeted = true;

			videoView2.prepare(new MediaPlayer.OnPreparedListener() {
				@Override
				@SuppressLint("NewApi")
				public void onPrepared(MediaPlayer mp) {
					videoView2.seekTo(0);
					videoView2.start();
					videoView2.setVisibility(View.VISIBLE);
				}
			});

		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each of these three request codes reloads the share list from page 1 and tells the
		// work-circle list that a share happened.
		if (requestCode == 10040) {
			LogHelper.e("onActivityResult: ", "执行到10040");
			getFXData(817, true,false);
			H_Util.gengXinGongZuoQuan_Fenxiang(this, netBean.getId());
		}else if(requestCode == 30545){
			LogHelper.e("onActivityResult: ", "执行到10040");
			getFXData(817, true,false);
			H_Util.gengXinGongZuoQuan_Fenxiang(this, netBean.getId());
		}
		else if(requestCode == 30552){
			LogHelper.e("onActivityResult: ", "执行到10040");
			getFXData(817, true,false);
			H_Util.gengXinGongZuoQuan_Fenxiang(this, netBean.getId());
		}

		// Every result is also passed to the share SDK so its callbacks can finish.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
	// Finishing is delayed 200 ms so the popup can be dismissed first. The back press is not
	// passed to super, so finish is the only exit from here.
	myhandler.postDelayed(new Runnable() {
		@Override
		public void run() {
			finish();
		}
	},200);

		if (selectUserPopWindow != null) {
			selectUserPopWindow.dimiss();
		}

	}

	public void startHandler(){

	}

	/**
	 * The list is cast to ArrayList for the extra, so callers must pass an ArrayList. The index
	 * and id are passed through to the image pager unchanged.
	 */
	private void imageBrower(int position, List<String> urls2, String id) {

		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putStringArrayListExtra("image_urls", (ArrayList<String>) urls2);
		intent.putExtra("image_index", position);
		intent.putExtra("id",id);
		startActivity(intent);
		overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);

	}

}
