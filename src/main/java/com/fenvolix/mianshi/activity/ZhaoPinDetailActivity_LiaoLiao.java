/*
 * Shows a job's enterprise recruitment page in a WebView, using the job id from the "game_id"
 * extra and the current user's id. When the poster's "user_id" extra equals the current user, the
 * chat bar is hidden. Links tapped on the page open in the same WebView, which is detached and
 * destroyed in onDestroy.
 */
package com.fenvolix.mianshi.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.core.utils.LogHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;

/**
 * 获取聊聊数据
 */

public class ZhaoPinDetailActivity_LiaoLiao extends MyBaseActivity {
    private String jobId = "0";
    private String resume_user_id = "0";//发布人id

    private WebView myWebView;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.zhaopin_list_detail_activity_ll);

        // Both extras fall back to "0" when missing, but the intent must carry an extras bundle.
        jobId = getIntent().getExtras().getString("game_id", "0");
        resume_user_id = getIntent().getExtras().getString("user_id", "0");
        if (resume_user_id.equals(H_Util.getUserId()))//是自己就隐藏聊聊
            findViewById(R.id.rl_liaoliao).setVisibility(View.GONE);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the WebView from its parent before destroy keeps the layout from holding a
        // destroyed view.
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
     * 获取聊聊企业信息
     */
    private void loadUrl(){
        LogHelper.i("招聘简历ID："+jobId);
        // Example: job "5" and user "9" give
        // ".../EnterpriseRecruit.aspx?recruit_id=5&user_id=9&isVisible=1"; the values are added
        // without URL encoding.
        myWebView.loadUrl(Contentbean.HTML5_URL +"/webMobile/November/EnterpriseRecruit.aspx?recruit_id="
                +jobId
                +"&user_id="+ H_Util.getUserId()
                +"&isVisible=1");
    }

    private void initView() {
        myWebView = (WebView) findViewById(R.id.webview);
        // 页面内的链接仍在当前WebView中打开
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogHelper.i("当前访问："+url);
                // Loads the link itself and returns true, so the page never opens in an outside
                // browser.
                view.loadUrl(url);
                return true;
            }
        });
        loadUrl();
        myWebView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    public void onMyClick(View v) {
        // Taps that come too quickly after the last one are dropped.
        if (H_Util.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.rl_back://返回
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
