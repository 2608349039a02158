/*
 * Shows a company profile web page in a WebView for the id passed in the "game_id" extra, and
 * turns taps on the page's photo and video links into native screens. Link URLs pointing at
 * PhotoAndVideo.aspx are split into a file path, fk_id and fk_type. They then either fetch the
 * attachment lists and open the image pager or movie player at the tapped item, or hand the ids to
 * PicAndMovShowActivity. A rotating icon shown in onCreate is hidden once page progress reaches
 * 100. The confirm button returns the id to the caller, the edit button opens the editor, and
 * onResume reloads the page whenever the screen comes back.
 */
package com.fenvolix.mianshi.activity;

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
import com.fenvolix.mianshi.beans.Pic_Mov_No_Bean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

import java.util.ArrayList;
import java.util.List;

public class WDZP_QYXX_DetailActivity extends MyBaseActivity {

    private WebView myWebView;
    /**
     * Company id as a string. It goes into the page URL, is returned as "epId" and is parsed as an
     * int for the editor, so it must hold a decimal integer.
     */
    private String game_id = "0";
    private ImageView refreshing_icon;
    private RotateAnimation refreshingAnimation;
    /**
     * Message 100 hides the loading icon, the same step onProgressChanged takes at 100 percent.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 100) {  //100表示加载完毕
                hideRefreshAnimation();
            }

        }
    };
    private RelativeLayout rl_queding, rl_bianji;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.wdzp_qyxx_detail_activity);

        // getExtras() is dereferenced directly, so the activity must be started with an extras
        // bundle; a missing "game_id" falls back to "0".
        game_id = getIntent().getExtras().getString("game_id", "0");
        String qiyename = getIntent().getExtras().getString("qiye_name", "企业简介");
        initView();
        ((TextView)findViewById(com.yalantis.ucrop.R.id.tv_title)).setText(qiyename);
        initRefreshAnimation();
        showRefreshAnimation();
    }

    private void loadUrl() {
        LogHelper.i("企业简介ID：" + game_id);
        // The id is appended without encoding, e.g. id "12" gives HTML5_URL +
        // "/webMobile/November/CompanyEx.aspx?ep_id=12".
        String url = Contentbean.HTML5_URL + "/webMobile/November/CompanyEx.aspx?ep_id=" + game_id;
        myWebView.loadUrl(url);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaching the WebView from its parent before destroy() keeps it from being destroyed
        // while still part of the view tree.
        if (myWebView != null) {
            ViewGroup parent = (ViewGroup) myWebView.getParent();
            if (parent != null) {
                parent.removeView(myWebView);
            }

            myWebView.removeAllViews();
            myWebView.destroy();
        }
    }

    private void initView() {

        myWebView = (WebView) findViewById(R.id.webview);
        myWebView.getSettings().setJavaScriptEnabled(true);

        //使用软件渲染
        myWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Split trace for ".../PhotoAndVideo.aspx?img_path=a.jpg&fk_id=7&fk_type=2":
                // "img_path=" leaves "a.jpg&fk_id=7&fk_type=2", "&fk_id=" gives "a.jpg" and
                // "7&fk_type=2", and "&fk_type=" gives "7" and "2". The parameters must come in
                // this order; if one is missing, indexing [1] throws
                // ArrayIndexOutOfBoundsException.
                if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/PhotoAndVideo.aspx?img_path=")) { //点击图片
                    String[] imgOrMoveUrl_0 = url.split("img_path=");
                    String[] imgOrMoveUrl_1 = imgOrMoveUrl_0[1].split("&fk_id=");
                    String[] imgOrMoveUrl_2 = imgOrMoveUrl_1[1].split("&fk_type=");

                    toShowImgAndMove(imgOrMoveUrl_1[0], imgOrMoveUrl_2[0], imgOrMoveUrl_2[1]);

                } else if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/PhotoAndVideo.aspx?fk_id=")) { //点击照片和视频
                    // For ".../PhotoAndVideo.aspx?fk_id=7&fk_type=2" the first split yields
                    // fk_type "2", and splitting the left part on "fk_id=" yields fk_id "7".
                    String[] fkTypeParts = url.split("&fk_type=");
                    LogHelper.i(fkTypeParts[1]);
                    String[] fkIdParts = fkTypeParts[0].split("fk_id=");
                    LogHelper.i(fkIdParts[1]);
                    Intent ppIntent = new Intent(WDZP_QYXX_DetailActivity.this,
                            PicAndMovShowActivity.class);
                    // Both lists are null and show_type is 2, so the receiving screen gets only
                    // fk_id and fk_type to work with.
                    ppIntent.putStringArrayListExtra("pic_list", null);
                    ppIntent.putStringArrayListExtra("mov_list", null);
                    ppIntent.putExtra("show_type", 2);
                    ppIntent.putExtra("fk_id", fkIdParts[1]);
                    ppIntent.putExtra("fk_type", fkTypeParts[1]);
                    startActivity(ppIntent);
                } else {
                    // Every other link is loaded in this same WebView, and returning true keeps
                    // all navigation under the app's control.
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书无效时拒绝加载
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
                // Only the 100 percent mark matters; the icon is shown once in onCreate, so later
                // reloads from onResume do not show it again.
                if (newProgress == 100) {
                    hideRefreshAnimation();
                }
                super.onProgressChanged(view, newProgress);
            }

        });

        rl_queding = (RelativeLayout) findViewById(R.id.rl_queding);
        rl_bianji = (RelativeLayout) findViewById(R.id.rl_bianji);
        // Confirm hands the current id back to the caller as "epId" with RESULT_OK and closes the
        // screen.
        rl_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent();
                it.putExtra("epId", game_id);
                setResult(RESULT_OK, it);
                finish();
            }
        });
        rl_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(WDZP_QYXX_DetailActivity.this, CreateAndEditQiYeActivity.class);
                // Request code 10001 is the one onActivityResult checks to recognise an edit
                // result.
                intent1.putExtra("recruitId", Integer.parseInt(game_id));
                startActivityForResult(intent1, 10001);
            }
        });

        myWebView.getSettings().setDomStorageEnabled(true);
        loadUrl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen returns to the foreground, so changes saved in the editor
        // appear after coming back from it.
        loadUrl();
    }

    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful edit the client is swapped for one with the same link routing plus
        // URL logging. It has no onReceivedSslError override, so certificate errors get
        // WebViewClient's default handling. The page itself is reloaded by onResume, not here.
        if (RESULT_OK==resultCode&&10001==requestCode) { //编辑结果
            myWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    LogHelper.i("当前网址：" + url);
                    if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/PhotoAndVideo.aspx?img_path=")) { //点击图片
                        String[] imgOrMoveUrl_0 = url.split("img_path=");
                        String[] imgOrMoveUrl_1 = imgOrMoveUrl_0[1].split("&fk_id=");
                        String[] imgOrMoveUrl_2 = imgOrMoveUrl_1[1].split("&fk_type=");

                        toShowImgAndMove(imgOrMoveUrl_1[0], imgOrMoveUrl_2[0], imgOrMoveUrl_2[1]);

                    } else if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/PhotoAndVideo.aspx?fk_id=")) { //点击照片和视频
                        String[] fkTypeParts = url.split("&fk_type=");
                        LogHelper.i(fkTypeParts[1]);
                        String[] fkIdParts = fkTypeParts[0].split("fk_id=");
                        LogHelper.i(fkIdParts[1]);
                        Intent ppIntent = new Intent(WDZP_QYXX_DetailActivity.this,
                                PicAndMovShowActivity.class);
                        ppIntent.putStringArrayListExtra("pic_list", null);
                        ppIntent.putStringArrayListExtra("mov_list", null);
                        ppIntent.putExtra("show_type", 2);
                        ppIntent.putExtra("fk_id", fkIdParts[1]);
                        ppIntent.putExtra("fk_type", fkTypeParts[1]);
                        startActivity(ppIntent);
                    } else {
                        view.loadUrl(url);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Attachment lists kept for displayMov and showImages; each successful response replaces them.
     */
    private ArrayList<String> pics = new ArrayList<>();
    private ArrayList<String> movs = new ArrayList<>();

    /**
     * 查看单个附件的详情
     */
    private void toShowImgAndMove(final String curImgPath, String fk_id, String fk_type) {
        // Shows a progress bar until the request for the attachment lists of fk_id/fk_type
        // succeeds or fails.
        startProgressBar();
        FenvoLixRequest.getInstance().toShowImgAndMove(fk_id, fk_type,
                new HttpBack() {

                    @Override
                    public void success(String json) {
                        stopProgressBar();
                        LogHelper.i("devuser", "请求成功：" + json);
                        stopProgressBar();

                        // If the response cannot be parsed into a bean, nothing is opened.
                        final Pic_Mov_No_Bean pic_mov_no_bean = Pic_Mov_No_Bean.newInstance(json);
                        if (pic_mov_no_bean != null) {
                            movs = pic_mov_no_bean.getVideoPhoto();
                            pics = pic_mov_no_bean.getOriginImgPhoto();
                            boolean isShowMove = false;
                            // Videos are searched first. The tapped path opens the player at its
                            // video index, and only if no video matches are the photos searched. A
                            // path found in neither list opens nothing.
                            for (int i = 0; i < movs.size(); i++) {
                                if (movs.get(i).equals(curImgPath)) { // 显示点击的视频
                                    displayMov(i);
                                    isShowMove = true;
                                    break;
                                }
                            }
                            if (!isShowMove) {
                                for (int i = 0; i < pics.size(); i++) {
                                    if (pics.get(i).equals(curImgPath)) { // 显示点击的图片
                                        showImages(i, pics);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void failed(String message) {
                        stopProgressBar();
                    }

                    @Override
                    public void finish() {

                    }
                });
    }

    private void showImages(int index_, List<String> urls_) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        ArrayList<String> urlAdd = new ArrayList<>();
        // Each stored path is relative and gets File_URL_ prepended. For example, index 1 of
        // ["a.jpg","b.jpg"] opens the pager at File_URL_ + "b.jpg".
        for (int i = 0; i < urls_.size(); i++) {
            String url = Contentbean.File_URL_ + urls_.get(i);
            urlAdd.add(url);
        }
        intent.putStringArrayListExtra("image_urls", urlAdd);
        intent.putExtra("image_index", index_);
        startActivity(intent);
        overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
    }

    private void displayMov(int order) {
        // Out-of-range indexes are ignored. The stored path is passed to the player as is, without
        // the File_URL_ prefix used for images.
        if (order < movs.size()) {
            Intent intent = new Intent(this,
                    PlayMovieActivity.class);
            intent.putExtra("path", movs.get(order));
            startActivity(intent);
            overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
        }
    }


    //初始化旋转动画
    public void initRefreshAnimation() {
        // Must run before showRefreshAnimation or hideRefreshAnimation, because both dereference
        // refreshing_icon.
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        //初始化旋转动画对象
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this,
                R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        // A linear interpolator gives the rotation a constant speed instead of easing at the ends
        // of each turn.
        refreshingAnimation.setInterpolator(lir);
    }

    //显示加载下拉动画
    public void showRefreshAnimation() {
        // Starts the spin only when the icon is GONE, so it does nothing if the layout leaves the
        // icon visible.
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
    }

    //隐藏加载下拉动画
    public void hideRefreshAnimation() {
        // The visibility check makes repeated calls harmless, e.g. when both the progress callback
        // and message 100 arrive.
        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }

}
