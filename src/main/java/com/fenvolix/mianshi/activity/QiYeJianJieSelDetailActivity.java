/*
 * Shows one company's introduction page in a WebView and lets the user either confirm that company
 * for the caller or open it for editing. The page URL is built from HTML5_URL and the "game_id"
 * extra, and it is loaded again on every onResume. The WebViewClient inspects each link the page
 * follows: a user_id link opens WebviewToPersonListActivity, a PhotoAndVideo fk_id link opens
 * PicAndMovShowActivity, and a PhotoAndVideo img_path link starts a request for the full media
 * lists. Any other link loads in the same view. When the media request succeeds, its callback
 * fills pics and movs and then opens the matching video or image viewer.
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

public class QiYeJianJieSelDetailActivity extends MyBaseActivity {

    private WebView myWebView;
    private RelativeLayout rl_queding;// 确定
    private RelativeLayout rl_bianji;// 编辑
    /**
     * Company id from the "game_id" extra, kept as text because it is put into the page URL and
     * the result; it is parsed to an int only for the edit screen.
     */
    private String game_id = "0";
    private String title = "企业简介";
    /**
     * Relative media paths from the last toShowImgAndMove response; showImages and displayMov
     * prefix them with File_URL_ before passing them on.
     */
    private ArrayList<String> pics = new ArrayList<String>();
    private ArrayList<String> movs = new ArrayList<String>();

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.qiyejianjie_sel_list_detail_activity);
        // getExtras() is dereferenced directly, so this screen must be started with extras; a
        // missing key falls back to "0".
        game_id = getIntent().getExtras().getString("game_id", "0");
        title = getIntent().getExtras().getString("qiye_name", "企业简介");
        initView();
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);
    }

    /**
     * 加载Url网址
     */
    private void loadUrl() {
        LogHelper.i("企业简介ID：" + game_id);
        // Runs from initView and again from every onResume, so coming back from the edit screen
        // fetches the page again.
        myWebView.loadUrl(Contentbean.HTML5_URL + "/webMobile/November/CompanyEx.aspx?ep_id="
                + game_id);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // The WebView is detached from its parent before destroy(), and the null check covers a
        // destroy that happens before initView ran.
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
     * 初始化界面信息
     */
    private void initView() {
        myWebView = (WebView) findViewById(R.id.webview);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The checks are contains() tests tried in this order, and the first match wins.
                if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/user_id=")) {
                    Intent intent = new Intent(QiYeJianJieSelDetailActivity.this,
                            WebviewToPersonListActivity.class);
                    intent.putExtra("guser_id", game_id);
                    intent.putExtra("mode", 1);
                    startActivity(intent);
                } else if (url.contains(Contentbean.HTML5_URL
                        + "/webMobile/November/PhotoAndVideo.aspx?fk_id=")) {
                    // Worked example: "...PhotoAndVideo.aspx?fk_id=12&fk_type=3" gives a1 =
                    // ["...fk_id=12", "3"] and a2[1] = "12"; a link without "&fk_type=" leaves a1
                    // with one element, so a1[1] throws.
                    String[] a1 = url.split("&fk_type=");
                    LogHelper.i(a1[1]);
                    String[] a2 = a1[0].split("fk_id=");
                    LogHelper.i(a2[1]);
                    Intent intent2 = new Intent(QiYeJianJieSelDetailActivity.this,
                            PicAndMovShowActivity.class);
                    // No media lists are sent here; the receiver gets only show_type 2 with the
                    // fk_id and fk_type pair.
                    intent2.putStringArrayListExtra("pic_list", null);
                    intent2.putStringArrayListExtra("mov_list", null);
                    intent2.putExtra("show_type", 2);
                    intent2.putExtra("fk_id", a2[1]);
                    intent2.putExtra("fk_type", a1[1]);
                    startActivity(intent2);

                } else if (url.contains(Contentbean.HTML5_URL
                        + "/webMobile/November/PhotoAndVideo.aspx?img_path=")) {
                    // Worked example: "...img_path=/p/a.jpg&fk_id=12&fk_type=3" yields the path
                    // "/p/a.jpg", fk_id "12" and fk_type "3".
                    String[] imgOrMoveUrl_0 = url.split("img_path=");
                    String[] imgOrMoveUrl_1 = imgOrMoveUrl_0[1].split("&fk_id=");
                    String[] imgOrMoveUrl_2 = imgOrMoveUrl_1[1].split("&fk_type=");
                    // imgOrMoveUrl_1[0]图片或视频地址
                    // imgOrMoveUrl_2[0] fk_id
                    // imgOrMoveUrl_2[1] fk_type
                    toShowImgAndMove(imgOrMoveUrl_1[0], imgOrMoveUrl_2[0], imgOrMoveUrl_2[1]);
                } else {
                    view.loadUrl(url);
                }
                // Every branch returns true, so the WebView never follows a link by itself;
                // ordinary links load only through the explicit loadUrl above.
                return true;
            }
        });
        rl_queding = (RelativeLayout) findViewById(R.id.rl_queding);
        rl_bianji = (RelativeLayout) findViewById(R.id.rl_bianji);
        rl_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Hands the displayed id back to the caller that started this screen for a result.
                intent.putExtra("epId", game_id);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rl_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QiYeJianJieSelDetailActivity.this,
                        CreateAndEditQiYeActivity.class);
                // Integer.parseInt throws NumberFormatException on a non-numeric id; the default
                // "0" parses to 0.
                intent.putExtra("recruitId", Integer.parseInt(game_id));
                startActivity(intent);
            }
        });
        loadUrl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUrl();
    }

    /**
     * 点击事件集合
     *
     * @param v
     */
    public void onMyClick(View v) {
        // Only rl_back is handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 展示图片与视频
     *
     * @param curImgPath 当前打开的图片或视频
     * @param fk_id      关联Id
     * @param fk_type    关联类型
     */
    private void toShowImgAndMove(final String curImgPath, String fk_id, String fk_type) {
        startProgressBar();
        // The progress bar started above is stopped in both success and failed.
        FenvoLixRequest.getInstance().toShowImgAndMove(fk_id, fk_type, new HttpBack() {
            @Override
            public void finish() {

            }

            @Override
            public void success(String response) {
                stopProgressBar();
                LogHelper.i("zhangsan", "请求成功：" + response);
                stopProgressBar();
                Pic_Mov_No_Bean pic_mov_no_bean = Pic_Mov_No_Bean.newInstance(response);
                if (pic_mov_no_bean != null) {
                    // The response replaces both lists. Videos are searched first, so a path
                    // present in both lists opens as a video.
                    movs = pic_mov_no_bean.getVideoPhoto();
                    pics = pic_mov_no_bean.getOriginImgPhoto();
                    boolean isShowMove = false;
                    // Matching uses exact string equality with the path cut from the link; if
                    // neither list contains it, nothing opens.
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
                                // The whole picture list is passed with the index, so the pager
                                // opens at the tapped image and the other pictures can still be
                                // browsed.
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

        });

    }

    /**
     * 跳转浏览图片
     */
    private void showImages(int position, List<String> urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        ArrayList<String> s = new ArrayList<String>();
        for (int i = 0; i < urls.size(); i++) {
            // Each relative path is turned into a full address, e.g. File_URL_ + "/p/a.jpg".
            s.add(Contentbean.File_URL_ + urls.get(i));
        }
        intent.putStringArrayListExtra("image_urls", s);
        intent.putExtra("image_index", position);
        startActivity(intent);
        overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
    }

    /**
     * 播放视频
     */
    private void displayMov(int p) {
        // Bounds guard on the shared movs list, which the network callback replaces.
        if (p < movs.size()) {
            Intent intent = new Intent(this, PlayMovieActivity.class);
            intent.putExtra("path", Contentbean.File_URL_ + movs.get(p));
            startActivity(intent);
            overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
        }
    }
}
