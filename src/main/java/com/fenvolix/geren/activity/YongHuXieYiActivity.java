/*
 * Shows one of several web pages in a WebView (user agreement, help list, withdrawal fee rules,
 * membership agreement, or function introduction), chosen by the int "type" extra that start()
 * puts into the Intent. onCreate reads the type, and initView sets the matching title, configures
 * the WebView and starts loading the page. A spinning icon is shown until onPageFinished sends
 * message 100 to the Handler, which hides it. Back steps through the WebView's history, but closes
 * the screen once the page shown is the starting URL.
 */
package com.fenvolix.geren.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;

public class YongHuXieYiActivity extends MyBaseActivity {
	private TextView tv_title;
	/**
	 * Type codes read in initView and loadUrl; any value not handled there, including 1, gets the
	 * function introduction title and Function.aspx.
	 */
	public static final int TYPE_YONGHUXIEYI = 0;
	public static final int TYPE_GONGNENGJIESHAO = 1;
	public static final int TYPE_BANGZHU = 2;
	public static final int TYPE_CZTXBANGZHU = 3;
	public static final int TYPE_VIP_SERVICE_PROTOCOL = 4;

	private int curType = TYPE_YONGHUXIEYI;

	private WebView myWebView;
	/**
	 * 箭头转动动画,刷新
	 */
	private RotateAnimation refreshingAnimation;
	/**
	 * 刷新图片
	 */
	private ImageView refreshing_icon;
	/**
	 * The starting URL, kept so onBackPressed can tell when the user is back on the first page.
	 */
	private String curUrl = "";

	/**
	 * 页面加载完成后隐藏刷新动画
	 */
	private Handler handler = new Handler() {
		// Created on the main thread, so the hide runs there even though it is triggered by a
		// WebViewClient callback.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 100) {
				hideRefreshAnimation();
			}
		};
	};

	/**
	 * Always puts the "type" extra, which gives onCreate a non-null extras Bundle.
	 */
	public static void start(Context context, int type) {
		Intent intent = new Intent(context, YongHuXieYiActivity.class);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yong_hu_xie_yi);
		// getExtras() is null for an Intent with no extras, so the activity must be started with
		// extras, as start() does; the default only covers a missing key.
		curType = this.getIntent().getExtras().getInt("type", TYPE_YONGHUXIEYI);
		initView();
		initRefreshAnimation();
		// Starts the spinner only if refreshing_icon is GONE at this point.
		showRefreshAnimation();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches the WebView from its parent and clears its child views before destroy(), so the
		// destroyed view is no longer in the hierarchy.
		if (myWebView != null) {
			ViewGroup parent = (ViewGroup) myWebView.getParent();
			if (parent != null) {
				parent.removeView(myWebView);
			}
			myWebView.removeAllViews();
			myWebView.destroy();
		}

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * 根据类型加载对应页面
	 */
	private void loadUrl() {
		// Example: type 2 loads HTML5_URL + "/webMobile/November/help_list.html"; the chosen URL
		// is also kept in curUrl.
		if (curType == TYPE_YONGHUXIEYI) {
			curUrl = Contentbean.HTML5_URL + "/webMobile/November/Agreement.aspx";
		} else if (curType == TYPE_BANGZHU) {
			curUrl = Contentbean.HTML5_URL + "/webMobile/November/help_list.html";
		} else if (curType == TYPE_CZTXBANGZHU) {
			curUrl = Contentbean.HTML5_URL + "/webMobile/November/help_3.html";
		} else if (curType == TYPE_VIP_SERVICE_PROTOCOL) {
			curUrl = Contentbean.HTML5_URL + "/webMobile/November/vipInterests.aspx";
		} else {
			curUrl = Contentbean.HTML5_URL + "/webMobile/November/Function.aspx";
		}
		myWebView.loadUrl(curUrl);
	}

	private void initView() {
		tv_title = (TextView) findViewById(com.yalantis.ucrop.R.id.tv_title);
		if (curType == TYPE_YONGHUXIEYI) {
			tv_title.setText("用户协议和隐私政策");
		} else if (curType == TYPE_BANGZHU) {
			tv_title.setText("帮助");
		} else if (curType == TYPE_CZTXBANGZHU) {
			tv_title.setText("关于快捷招聘余额提现收费规则的说明");
		} else if (curType == TYPE_VIP_SERVICE_PROTOCOL) {
			tv_title.setText("快捷招聘会员服务协议");
		} else {
			tv_title.setText("功能介绍");
		}

		myWebView = (WebView) findViewById(R.id.webview);
		// Below API 23 the WebView is drawn with a software layer; from 23 on, the default layer
		// type is kept.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			myWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		myWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link opens inside this WebView, and returning true stops the system from
				// handling the URL elsewhere.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// 证书校验失败时不继续加载
				handler.cancel();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Here handler is the activity's field, so message 100 hides the spinner; this can
				// run once per finished page or redirect.
				handler.sendEmptyMessage(100);
			}
		});
		// 启用DOM存储
		myWebView.getSettings().setDomStorageEnabled(true);
		// 加载需要显示的网页
		loadUrl();
		myWebView.getSettings().setJavaScriptEnabled(true); // 支持js
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void onMyClick(View v) {
		// Only rl_back is handled; any other id does nothing.
		switch (v.getId()) {
			case R.id.rl_back:
				finish();
				break;
		}
	}

	/**
	 * 初始化刷新动画与控件
	 */
	public void initRefreshAnimation() {
		refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
		refreshing_icon.clearAnimation();
		// 设置动画
		refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
		// 匀速旋转
		LinearInterpolator lir = new LinearInterpolator();
		// The cast above needs R.anim.rotating to be a rotate animation, or it throws
		// ClassCastException.
		refreshingAnimation.setInterpolator(lir);
	}

	/**
	 * 显示刷新动画
	 */
	public void showRefreshAnimation() {
		// Checking for GONE means repeated calls do not restart the rotation.
		if (refreshing_icon.getVisibility() == View.GONE) {
			refreshing_icon.setVisibility(View.VISIBLE);
			refreshing_icon.startAnimation(refreshingAnimation);
		}
	}

	/**
	 * 隐藏刷新动画
	 */
	public void hideRefreshAnimation() {
		// Checking for VISIBLE makes repeated hides, such as one per onPageFinished, do nothing.
		if (refreshing_icon.getVisibility() == View.VISIBLE) {
			refreshing_icon.clearAnimation();
			refreshing_icon.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
        // Example: starting at help_list.html and opening another help page, back returns to
        // help_list; back on curUrl closes the screen even if history remains.
        if(myWebView.canGoBack()){
        	if (myWebView.getUrl().equals(curUrl)) {
				super.onBackPressed();
			}else {
				myWebView.goBack();
			}
        }else {
			super.onBackPressed();
		}
	}
}
