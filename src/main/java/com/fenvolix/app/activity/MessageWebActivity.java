/*
 * Shows the "url" extra in a WebView with JavaScript and DOM storage enabled, and puts each page's
 * title in the header. Back first walks the WebView history and finishes only when there is no
 * page to go back to; the WebView is destroyed in onDestroy.
 */
package com.fenvolix.app.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 网页浏览（参数 url），标题取网页标题
 */
public class MessageWebActivity extends MyBaseActivity {

    private WebView webView;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_message_web);
        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        final TextView tv_title = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tv_title.setText(title);
            }
        });
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        String url = getIntent().getStringExtra("url");
        if (url != null && !url.startsWith("http")) {
            url = "http://" + url;
        }
        // With no "url" extra nothing is loaded and the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity is still being torn
        // down.
        webView.destroy();
        super.onDestroy();
    }
}
