/*
 * Shows a résumé page in a WebView and turns certain links clicked in it into native screens. The
 * page URL is built from the game_id extra and the current user id, and it is loaded again in
 * onResume. Links to the person list or to a photo and video page open other activities. A link
 * carrying img_path posts a request for the item's image and video lists, then plays the matching
 * video or opens the image pager at the matching picture. Confirm returns game_id to the caller,
 * edit opens the résumé editor, and onDestroy tears down the WebView.
 */
package com.fenvolix.mianshi.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.PlayMovieActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.mianshi.beans.Pic_Mov_No_Bean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：简历管理 查看 个人信息
 */
public class GeRenXinXiSelDetailActivity extends MyBaseActivity {
    private String game_id = "0";
    /**
     * Both lists are filled from the latest GetImgAndVideo response, and displayMov reads movs by
     * index, so the two are replaced together before any lookup.
     */
    private ArrayList<String> pics = new ArrayList<String>();// 放置图片
    private ArrayList<String> movs = new ArrayList<String>();// 放置视频

    private WebView myWebView;
    private RelativeLayout rl_queding, rl_bianji;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.qiyejianjie_sel_list_detail_activity);

        // The extras bundle is read without a null check, so the starting intent must carry
        // extras; game_id falls back to "0".
        game_id = getIntent().getExtras().getString("game_id", "0");
        TextView tv_title = (TextView) findViewById(com.yalantis.ucrop.R.id.tv_title);
        tv_title.setText(getIntent().getExtras().getString("qiuzhi_name",
                "个人信息"));
        initView();// 初始化webView控件
    }

    private void loadUrl() {
        LogHelper.i("企业简介ID：" + game_id);
        // The résumé shown is game_id, sent as resume_user_id together with the logged-in user's
        // id.
        myWebView.loadUrl(Contentbean.HTML5_URL
                + "/webMobile/November/resume.aspx?resume_user_id="
                + game_id + "&user_id=" + H_Util.getUserId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The WebView is detached from its parent before destroy, and the null check covers a
        // destroy that happens before initView has run.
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
        myWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                String newUlr = Contentbean.HTML5_URL
                        + "/webMobile/November/user_id=";
                String newUlr_pic = Contentbean.HTML5_URL
                        + "/webMobile/November/PhotoAndVideo.aspx?fk_id=";
                String newUlr_pic_1 = Contentbean.HTML5_URL
                        + "/webMobile/November/PhotoAndVideo.aspx?img_path=";
                // Patterns are tested in this order and only the first match acts, so a URL
                // containing PhotoAndVideo.aspx?fk_id= always goes to PicAndMovShowActivity.
                if (url.contains(newUlr)) {
                    Intent intent = new Intent(GeRenXinXiSelDetailActivity.this,
                            WebviewToPersonListActivity.class);
                    intent.putExtra("guser_id", game_id);
                    intent.putExtra("mode", 1);
                    startActivity(intent);
                } else if (url.contains(newUlr_pic)) {
                    // Expects fk_id before &fk_type=, for example
                    // ...PhotoAndVideo.aspx?fk_id=12&fk_type=3 gives s1[1] "3" and s2[1] "12";
                    // without &fk_type= the [1] index throws.
                    String[] s1 = url.split("&fk_type=");
                    LogHelper.i(s1[1]);
                    String[] s2 = s1[0].split("fk_id=");
                    LogHelper.i(s2[1]);
                    Intent intent = new Intent(GeRenXinXiSelDetailActivity.this,
                            PicAndMovShowActivity.class);
                    // No media lists are passed here; only fk_id and fk_type identify the media
                    // for the next screen.
                    intent.putStringArrayListExtra("pic_list", null);
                    intent.putStringArrayListExtra("mov_list", null);
                    intent.putExtra("show_type", 2);
                    intent.putExtra("fk_id", s2[1]);
                    intent.putExtra("fk_type", s1[1]);
                    startActivity(intent);
                } else if (url.contains(newUlr_pic_1)){
                    // Expects img_path, then fk_id, then fk_type, for example
                    // ...?img_path=a.jpg&fk_id=12&fk_type=3 gives the path "a.jpg", fk_id "12" and
                    // fk_type "3".
                    String[] s1 = url.split("img_path=");
                    String[] s2 = s1[1].split("&fk_id=");
                    String[] s3 = s2[1].split("&fk_type=");
                    toShowImgAndMove(s2[0],s3[0],s3[1]);
                }else {
                    webView.loadUrl(url);
                }
                return true;
            }
        });
        rl_queding = (RelativeLayout) findViewById(R.id.rl_queding);
        rl_bianji = (RelativeLayout) findViewById(R.id.rl_bianji);

        rl_queding.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirm returns the id of the résumé being viewed under "qzza".
                Intent intent = new Intent();
                intent.putExtra("qzza", game_id);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        rl_bianji.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GeRenXinXiSelDetailActivity.this,
                        ForResult_GeRenXinXi_Activity.class);
                intent.putExtra("resume_id", game_id);
                // Started without a result, so edits show up only through the reload in onResume.
                startActivity(intent);
            }
        });

        loadUrl();// 加载url
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so the first start requests the page twice; later
        // it refreshes the page on return from any screen opened here.
        loadUrl();// 加载url
    }

    public void onMyClick(View v) {
        // Only the back button is handled; any other id falls through with no effect.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    /*
    获取图片或视频
    * */
    private void toShowImgAndMove(final String curImgPath, String fk_id , String fk_type) {

        // The progress bar started here is stopped in the finish callback.
        startProgressBar();

        String url = Contentbean.API_URL + "personal_info.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "GetImgAndVideo");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id",  H_Util.getUserId());
        params.addBodyParameter("fk_id", fk_id);
        params.addBodyParameter("fk_type", fk_type);

        NetWorkUtils.toPostXutils(params, new HttpBack() {

            @Override
            public void success(String response) {

                Pic_Mov_No_Bean pic_mov_no_bean = Pic_Mov_No_Bean
                        .newInstance(response);
                if (pic_mov_no_bean != null) {
                    // The server's lists replace the previous ones, and both are then matched
                    // against the clicked path by exact string equality.
                    movs = pic_mov_no_bean.getVideoPhoto();
                    pics = pic_mov_no_bean.getOriginImgPhoto();
                    boolean isShowMove = false;
                    // Videos are searched first, for example a path equal to movs[1] plays video 1
                    // and skips the images; with no match in either list nothing opens.
                    for (int i = 0; i < movs.size(); i++) {
                        if (movs.get(i).equals(curImgPath)){
                            displayMov(i);
                            isShowMove = true;
                            break;
                        }
                    }
                    if (!isShowMove){
                        for (int i = 0; i < pics.size(); i++) {
                            if (pics.get(i).equals(curImgPath)){
                               showImages(i, pics);
                               return;
                            }
                        }
                    }
                }
            }

            @Override
            public void failed(String msg) {
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void finish() {
                stopProgressBar();
            }
        });
    }

    private void showImages(int position, List<String> urls) {
        // Each relative path gets File_URL_ as its prefix, and the order is kept, so position
        // still points at the clicked image.
        Intent intent = new Intent(GeRenXinXiSelDetailActivity.this, ImagePagerActivity.class);
        ArrayList<String> list = new ArrayList<String>();
        for (int n = 0; n < urls.size(); n++) {
            list.add(Contentbean.File_URL_ + urls.get(n));
        }
        intent.putStringArrayListExtra("image_urls", list); // 显示图片的所有路径
        intent.putExtra("image_index", position);
        startActivity(intent);
        overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
    }

    /**
     * 显示视频
     */
    private void displayMov(int position) {
        // Guards against a position outside the current video list.
        if (position < movs.size()) {
            Intent intent = new Intent(GeRenXinXiSelDetailActivity.this,
                    PlayMovieActivity.class);
            intent.putExtra("path", Contentbean.File_URL_ + movs.get(position));
            startActivity(intent);
            overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
        }
    }

}
