/*
 * Shows one resume as a web page in a WebView, built from the resume id passed in the launch
 * intent and the current user's id, with a spinning icon shown until the page reports full
 * progress. Links to the photo-and-video page are caught in the WebView client and turned into
 * native screens: either a fetch that opens the matching image or video, or a gallery screen keyed
 * by attachment id and type. The confirm button returns the resume id as the result, and the edit
 * button opens an editing screen for a result. The page is loaded in initView and again in every
 * onResume.
 */
package com.fenvolix.mianshi.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.PlayMovieActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.mianshi.beans.Pic_Mov_No_Bean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class WDQZ_GRXX_DetailActivity extends MyBaseActivity {

	private WebView myWebView;

	private RotateAnimation refreshingAnimation;
	private ImageView refreshing_icon;
	/**
	 * Resume id from the "game_id" extra; it is used in the page URL, the confirm result and the
	 * edit intent.
	 */
	private String game_id = "0";

	private RelativeLayout rl_queding, rl_bianji;

	/**
	 * Message code 100 hides the spinner; other codes are ignored.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 100) {
				hideRefreshAnimation();
			}
		}

	};

	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.wdqz_grxx_detail_activity);
		// getExtras() must not be null, so the launching intent has to carry at least one extra.
		game_id = getIntent().getExtras().getString("game_id", "0");
		String  gr_name = getIntent().getExtras().getString("gr_name", "个人信息");
		initView();
		((TextView)findViewById(com.yalantis.ucrop.R.id.tv_title)).setText(gr_name);
		// initRefreshAnimation must run before showRefreshAnimation because it assigns
		// refreshing_icon and the animation.
		initRefreshAnimation();
		showRefreshAnimation();
	}

	private void loadUrl() {
		LogHelper.i("企业简介ID：" + game_id);
		// With game_id "12" and user id "5" the path ends
		// "resume.aspx?resume_user_id=12&user_id=5"; neither value is URL-encoded.
		myWebView.loadUrl(Contentbean.HTML5_URL + "/webMobile/November/resume.aspx?resume_user_id="
				+ game_id + "&user_id=" + H_Util.getUserId());
	}

	protected void onDestroy() {
		super.onDestroy();
		if (myWebView != null) {
			// The WebView is detached from its parent before destroy() so the layout no longer
			// holds a destroyed view.
			ViewGroup parent = (ViewGroup) myWebView.getParent();
			if (parent != null) {
				parent.removeView(myWebView);
			}
			myWebView.removeAllViews();
			myWebView.destroy();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	private void initView() {
		myWebView = (WebView) findViewById(R.id.webview);
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		myWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				LogHelper.i("当前网址：" + url);
				// 查看简介中的图片
				if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/PhotoAndVideo.aspx?img_path=")) {
					// For "...img_path=a.jpg&fk_id=7&fk_type=2" the splits give idParts ["a.jpg",
					// "7&fk_type=2"] and typeParts ["7", "2"], so the call gets ("a.jpg", "7",
					// "2"); a missing marker throws ArrayIndexOutOfBoundsException.
					String pathParts[] = url.split("img_path=");
					String idParts[] = pathParts[1].split("&fk_id=");
	                String typeParts[] = idParts[1].split("&fk_type=");
	                toShowImgAndMove(idParts[0], typeParts[0], typeParts[1]);
				}
				// 查看所有的附件
				else if(url.contains(Contentbean.HTML5_URL + "/webMobile/November/PhotoAndVideo.aspx?fk_id=")){
					// For "...?fk_id=7&fk_type=2" typeParts[1] is "2" and splitting typeParts[0]
					// on "fk_id=" gives idParts[1] "7".
					String typeParts[] = url.split("&fk_type=");
					LogHelper.i(typeParts[1]);
					String idParts[] = typeParts[0].split("fk_id=");
					LogHelper.i(idParts[1]);
					Intent picIntent = new Intent(WDQZ_GRXX_DetailActivity.this, PicAndMovShowActivity.class);
					// Show type 2 passes null lists, so the gallery screen gets only the
					// attachment id and type.
					picIntent.putStringArrayListExtra("pic_list", null);
					picIntent.putStringArrayListExtra("mov_list", null);
					picIntent.putExtra("show_type", 2);
					picIntent.putExtra("fk_id", idParts[1]);
					picIntent.putExtra("fk_type", typeParts[1]);
					startActivity(picIntent);
				}
				else {
					// Every other URL is loaded in this same WebView, and returning true keeps all
					// navigation inside the app.
					view.loadUrl(url);
				}

				return true;
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Certificate errors are never bypassed
				handler.cancel();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

		});
		myWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The spinner is hidden once progress reaches 100.
				if (newProgress == 100) {
					hideRefreshAnimation();
				}
				super.onProgressChanged(view, newProgress);
			}

		});
		rl_queding = (RelativeLayout) findViewById(R.id.rl_queding);
		rl_bianji = (RelativeLayout) findViewById(R.id.rl_bianji);
		rl_queding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The resume id goes back to the caller under the key "qzza".
				intent.putExtra("qzza", game_id);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		rl_bianji.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WDQZ_GRXX_DetailActivity.this, ForResult_GeRenXinXi_Activity.class);
				intent.putExtra("resume_id", game_id);
				// Request code 10001 is the one onActivityResult checks for.
				startActivityForResult(intent, 10001);
			}
		});
		myWebView.getSettings().setDomStorageEnabled(true);

		loadUrl();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On first start this loads the page a second time, after the load started from initView
		// in onCreate.
		loadUrl();
	}

	/**
	 * Only the back view is handled; it closes the screen.
	 */
	public void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When the edit screen ends without RESULT_OK, the WebView client is replaced by one that
		// repeats the same URL routing but overrides nothing else; a RESULT_OK return changes
		// nothing here, and onResume reloads the page either way.
		if(resultCode != RESULT_OK){
			if(requestCode == 10001){
				myWebView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {

						LogHelper.i("当前网址：" + url);
						// 查看简介中的图片
						if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/PhotoAndVideo.aspx?img_path=")) {
							String pathParts[] = url.split("img_path=");
							String idParts[] = pathParts[1].split("&fk_id=");
			                String typeParts[] = idParts[1].split("&fk_type=");
			                toShowImgAndMove(idParts[0], typeParts[0], typeParts[1]);
						}
						// 查看所有的附件
						else if(url.contains(Contentbean.HTML5_URL + "/webMobile/November/PhotoAndVideo.aspx?fk_id=")){
							String typeParts[] = url.split("&fk_type=");
							LogHelper.i(typeParts[1]);
							String idParts[] = typeParts[0].split("fk_id=");
							LogHelper.i(idParts[1]);
							Intent picIntent = new Intent(WDQZ_GRXX_DetailActivity.this, PicAndMovShowActivity.class);
							picIntent.putStringArrayListExtra("pic_list", null);
							picIntent.putStringArrayListExtra("mov_list", null);
							picIntent.putExtra("show_type", 2);
							picIntent.putExtra("fk_id", idParts[1]);
							picIntent.putExtra("fk_type", typeParts[1]);
							startActivity(picIntent);
						}
						else {
							view.loadUrl(url);
						}

						return true;
					}
				});
			}
		}
	}

	private ArrayList<String> pics = new ArrayList<String>();
	private ArrayList<String> movs = new ArrayList<String>();
	/**
	 * Fetches the video and picture lists for the attachment id and type, then opens the first
	 * entry that equals curImgPath exactly. Videos are checked before pictures, and if nothing
	 * matches, no screen opens.
	 */
	private void toShowImgAndMove(final String curImgPath, String fk_id, String fk_type){
		startProgressBar();
		FenvoLixRequest.getInstance().toShowImgAndMove(fk_id,fk_type, new HttpBack() {
			@Override
			public void success(String response) {
				stopProgressBar();
				stopProgressBar();
				Pic_Mov_No_Bean pic_mov_no_bean = Pic_Mov_No_Bean.newInstance(response);
				if (pic_mov_no_bean != null) {
					// These replace the shared fields that displayMov reads by index.
					movs = pic_mov_no_bean.getVideoPhoto();
					pics = pic_mov_no_bean.getOriginImgPhoto();
					boolean isShowMove = false;
					// With movs ["v1.mp4"] and curImgPath "a.jpg", no video matches, so the
					// picture list is searched; if "a.jpg" is at index 2, showImages(2, pics)
					// opens the pager there.
					for(int i = 0; i < movs.size(); i ++){
						if(movs.get(i).equals(curImgPath)){
							displayMov(i);
							isShowMove = true;
							break;
						}
					}
					if(!isShowMove){
						for(int i = 0; i < pics.size(); i ++){
							if(pics.get(i).equals(curImgPath)){
								showImages(i,pics);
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
	/**
	 * Each path is prefixed with File_URL_ so the pager gets full URLs, and position picks the
	 * image it opens first.
	 */
	private void showImages(int position,List<String> urls) {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		ArrayList<String> s = new ArrayList<String>();
		for (int i = 0; i < urls.size(); i++) {
			s.add(Contentbean.File_URL_ + urls.get(i));
		}
		intent.putStringArrayListExtra("image_urls", s);
		intent.putExtra("image_index", position);
		startActivity(intent);
		overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
	}
	private void displayMov(int position) {
		// An index outside the current video list is ignored.
		if(position < movs.size()) {
			Intent intent = new Intent(this, PlayMovieActivity.class);
			intent.putExtra("path", movs.get(position));
			startActivity(intent);
			overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
		}
	}
	public void initRefreshAnimation() {
		refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
		refreshing_icon.clearAnimation();
		// The cast requires R.anim.rotating to define a rotate animation; otherwise a
		// ClassCastException is thrown.
		refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
		final LinearInterpolator lir = new LinearInterpolator();
		refreshingAnimation.setInterpolator(lir);
	}

	public void showRefreshAnimation() {
		// The visibility check makes repeated calls do nothing while the icon is already showing.
		if (refreshing_icon.getVisibility() == View.GONE) {
			refreshing_icon.setVisibility(View.VISIBLE);
			refreshing_icon.startAnimation(refreshingAnimation);
		}
	}

	public void hideRefreshAnimation() {
		// Hiding only acts on a visible icon, so repeated calls from progress callbacks and
		// handler messages are harmless.
		if (refreshing_icon.getVisibility() == View.VISIBLE) {
			refreshing_icon.clearAnimation();
			refreshing_icon.setVisibility(View.GONE);
		}
	}
}
