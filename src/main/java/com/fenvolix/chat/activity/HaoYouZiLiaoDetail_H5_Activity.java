/*
 * Shows a user's profile as a web page in a WebView built from the user_id extra, with a spinning
 * icon that stops when a page finishes. The WebViewClient takes over every navigation: photo and
 * video links open PicAndMovShowActivity, photo_users links start a background request for the
 * user's photos and then open ImagePagerActivity at the tapped image, and other URLs load in
 * place. The from extra picks the title and whether an edit button shows; a successful return from
 * the editor installs a client with the same routing and reloads the page.
 */
package com.fenvolix.chat.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.faxian.bean.GeRenZiLiaoPicBean;
import com.fenvolix.geren.activity.PersonEditActivity_C;
import com.fenvolix.mianshi.activity.PicAndMovShowActivity;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;
import java.util.List;

public class HaoYouZiLiaoDetail_H5_Activity extends MyBaseActivity implements
        View.OnClickListener {
    private RelativeLayout rl_back, rl_bianji;
    private WebView myWebView;
    private RotateAnimation refreshingAnimation;
    private ImageView refreshing_icon;

    /**
     * Created while the activity is constructed, so it delivers on the main thread; message 100
     * comes from onPageFinished and hides the spinner.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 100) {
                hideRefreshAnimation();
            }
        }
    };
    private String user_id;
    private String from;

    @Override
    protected void onCreate() {

        super.onCreate();

        user_id = getIntent().getStringExtra("user_id");
        // Defaults to "0" when absent; "1" and "3" select the first title, and only "3" shows the
        // edit button.
        from = getIntent().getExtras().getString("from", "0");
        setContentView(R.layout.activity_chatpersoninfo_webview);
        // initView already starts the page load; the spinner still gets hidden because
        // onPageFinished arrives later and only queues message 100 on the handler.
        initView();

        if (from.equals("1") || from.equals("3")) {
            TextView textView1 = (TextView) findViewById(R.id.textView1);
            textView1.setText("详细资料");
        } else {
            TextView textView1 = (TextView) findViewById(R.id.textView1);
            textView1.setText("个人资料");
        }
        if (from.equals("3")) {
            rl_bianji.setVisibility(View.VISIBLE);
        } else {
            rl_bianji.setVisibility(View.GONE);
        }
        // The icon is looked up here, so this must run before showRefreshAnimation or
        // hideRefreshAnimation touch refreshing_icon.
        initRefreshAnimation();
        showRefreshAnimation();
    }

    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent and emptied before destroy() so no view tree
        // still references it.
        if (myWebView != null) {
            ViewGroup parent = (ViewGroup) myWebView.getParent();
            if (parent != null) {
                parent.removeView(myWebView);
            }
            myWebView.removeAllViews();
            myWebView.destroy();
        }
    }

    private void loadUrl() {
        // Appends user_id directly to the page address; a missing extra makes Java string
        // concatenation append the text null.
        myWebView.loadUrl(Contentbean.HTML5_URL
                + "/webMobile/November/user_info.aspx?user_id="
                + user_id);
    }

    private void initView() {

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        rl_bianji = (RelativeLayout) findViewById(R.id.rl_bianji);
        rl_bianji.setOnClickListener(this);

        myWebView = (WebView) findViewById(R.id.webview);
        // Below Android 6.0 the WebView is drawn with a software layer instead of hardware
        // acceleration.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            myWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        }
        WebSettings webSettings = myWebView.getSettings();
        // JavaScript stays enabled for every page loaded here, including the pass-through URLs.
        webSettings.setJavaScriptEnabled(true);

        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                LogHelper.i("拦截地址：" + url);
                // Routing is by substring match against the base URL plus a fixed path, so the
                // branch order decides which wins if a URL contained both.
                if (url.contains(Contentbean.HTML5_URL
                        + "/webMobile/November/PhotoAndVideo.aspx?fk_id=")) {
                    // For "...fk_id=12&fk_type=3", typeParts = [".. fk_id=12", "3"] and idParts
                    // gives "12"; the length checks skip URLs missing either part.
                    String[] typeParts = url.split("&fk_type=");
                    // For "...fk_id=12&fk_type=3", typeParts is [the part before &fk_type=, "3"]
                    // and idParts[1] is "12".
                    String[] idParts = typeParts[0].split("fk_id=");
                    if (idParts.length > 1 && typeParts.length > 1) {
                        Intent picIntent = new Intent(HaoYouZiLiaoDetail_H5_Activity.this,
                                PicAndMovShowActivity.class);
                        picIntent.putStringArrayListExtra("pic_list", null);
                        picIntent.putStringArrayListExtra("mov_list", null);
                        picIntent.putExtra("show_type", 2);
                        // Both ids are passed as the raw strings cut from the URL, with null
                        // picture and movie lists.
                        picIntent.putExtra("fk_id", idParts[1]);
                        picIntent.putExtra("fk_type", typeParts[1]);
                        picIntent.putExtra("isShowTopZP", false);
                        startActivity(picIntent);
                    }
                } else if (url.contains(Contentbean.HTML5_URL
                        + "/webMobile/November/photo_users.aspx?phpto_url=")) {
                    // For "...phpto_url=P&photoid=Q&user_id=U" the splits give [P, "Q&user_id=U"]
                    // then [Q, U], so the call passes path P, user_id U, photoid Q; the URL must
                    // contain all three keys in this order.
                    String[] imgOrMoveUrl_0 = url.split("phpto_url=");
                    String[] imgOrMoveUrl_1 = imgOrMoveUrl_0[1]
                            .split("&photoid=");
                    String[] imgOrMoveUrl_2 = imgOrMoveUrl_1[1]
                            .split("&user_id=");
                    toShowImgAndMove(imgOrMoveUrl_1[0], imgOrMoveUrl_2[1],
                            imgOrMoveUrl_2[0]);
                } else {
                    // Any other link loads in this same WebView rather than an external browser.
                    view.loadUrl(url);
                }
                // Returning true tells the WebView the app handled the navigation itself,
                // including the in-place load above.
                return true;
            }

            // Inside this method the parameter named handler hides the activity's Handler field.
            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Never load a page whose certificate failed validation
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Here handler means the activity field, so hiding the spinner happens through the
                // main-thread message queue.
                handler.sendEmptyMessage(100);
            }

        });
        loadUrl();
    }

    private void toShowImgAndMove(final String path, final String user_id,
                                  final String photoid) {
        // The progress bar started here is stopped in both onSuccess and onFail of the request
        // that follows.
        startProgressBar();
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                toShowImgAndMoveThread(path, user_id, photoid);
            }
        });
    }

    private void toShowImgAndMoveThread(final String path, final String user_id,
                                        String photoid) {

        // Posts action GetUserPhoto with the logged-in user's credentials and the user_id taken
        // from the tapped URL.
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL
                + "Friend.ashx");
        params.addBodyParameter("action", "GetUserPhoto");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", user_id);

        NetWorkUtils.post_xutils(params, new ResponseListener() {

            @Override
            public void onSuccess(String response) {
                ProgressUtil.stopProgressBar();
                ArrayList<GeRenZiLiaoPicBean> geRenZiLiaoPicBeans = GeRenZiLiaoPicBean
                        .newInstance(response);
                // When parsing yields null, only the progress bar is stopped and no viewer opens.
                if (geRenZiLiaoPicBeans != null) {
                    // 图片展示
                    List<String> urls = new ArrayList<String>();
                    // position ends as the last index whose original path equals the tapped path,
                    // or 0 if none match: for paths [a, b, c] and path b it is 1.
                    int position = 0;
                    for (int i = 0; i < geRenZiLiaoPicBeans.size(); i++) {
                        urls.add(geRenZiLiaoPicBeans.get(i).getOriginal_path());
                        LogHelper.i((geRenZiLiaoPicBeans.get(i).getThumb_path()));
                        if (path.equals(geRenZiLiaoPicBeans.get(i).getOriginal_path())) {
                            position = i;
                        }
                    }
                    showImages(position, urls);
                }

            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFail(String response) {
                ProgressUtil.stopProgressBar();

            }
        });
    }

    private void showImages(int position, List<String> geRenZiLiaoPicList) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        ArrayList<String> s = new ArrayList<String>();
        for (int i = 0; i < geRenZiLiaoPicList.size(); i++) {
            // Each stored path becomes a full address by prefixing File_URL_; order is kept so the
            // caller's position still points at the tapped image.
            s.add(Contentbean.File_URL_ + geRenZiLiaoPicList.get(i));

        }
        intent.putStringArrayListExtra("image_urls",
                s);
        intent.putExtra("image_index", position);
        startActivity(intent);
        // Replaces the default activity transition with the shrink-fade-in animation while the
        // current screen stays put.
        overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
    }

    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        // rl_bianji is visible only when from is "3", so the edit branch is reachable only then.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_bianji:
                Intent intent1 = new Intent(this, PersonEditActivity_C.class);
                // Request code 12399 is matched in onActivityResult to reload the profile after
                // editing.
                startActivityForResult(intent1, 12399);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results or other request codes leave the current page as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == 12399) {
                // The new client repeats initView's routing but overrides only
                // shouldOverrideUrlLoading, so onPageFinished no longer queues message 100 for
                // pages loaded through it.
                myWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {

                        LogHelper.i("拦截地址：" + url);
                        if (url.contains(Contentbean.HTML5_URL
                                + "/webMobile/November/PhotoAndVideo.aspx?fk_id=")) {
                            String[] typeParts = url.split("&fk_type=");
                            String[] idParts = typeParts[0].split("fk_id=");
                            if (idParts.length > 1 && typeParts.length > 1) {
                                Intent picIntent = new Intent(HaoYouZiLiaoDetail_H5_Activity.this,
                                        PicAndMovShowActivity.class);
                                picIntent.putStringArrayListExtra("pic_list", null);
                                picIntent.putStringArrayListExtra("mov_list", null);
                                picIntent.putExtra("show_type", 2);
                                picIntent.putExtra("fk_id", idParts[1]);
                                picIntent.putExtra("fk_type", typeParts[1]);
                                picIntent.putExtra("isShowTopZP", false);
                                startActivity(picIntent);
                            }
                        } else if (url.contains(Contentbean.HTML5_URL
                                + "/webMobile/November/photo_users.aspx?phpto_url=")) {
                            String[] imgOrMoveUrl_0 = url.split("phpto_url=");
                            String[] imgOrMoveUrl_1 = imgOrMoveUrl_0[1]
                                    .split("&photoid=");
                            String[] imgOrMoveUrl_2 = imgOrMoveUrl_1[1]
                                    .split("&user_id=");
                            toShowImgAndMove(imgOrMoveUrl_1[0], imgOrMoveUrl_2[1],
                                    imgOrMoveUrl_2[0]);
                        } else {
                            view.loadUrl(url);
                        }
                        return true;
                    }
                });
                // Reloads the profile address built from the same user_id.
                loadUrl();
            }


        }
    }

    public void initRefreshAnimation() {
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        // The result is cast to RotateAnimation, so R.anim.rotating must define a rotate animation
        // or this line throws ClassCastException.
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
                this, R.anim.rotating); // 匀速
        LinearInterpolator lir = new LinearInterpolator();
        // A linear interpolator keeps the rotation at constant speed, replacing any interpolator
        // set in the resource.
        refreshingAnimation.setInterpolator(lir);
    }

    public void showRefreshAnimation() {
        // Starting only from GONE keeps repeated calls from restarting the rotation.
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
    }

    public void hideRefreshAnimation() {
        // Acts only while visible, so calling it again after the icon is hidden does nothing.
        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }

}
