/*
 * Shows a company detail page in a WebView, building its address from the game_id intent extra,
 * and shows a spinning icon for a fixed 1200 ms. While the page loads, getData fetches the company
 * user's ids and names into fields. shouldOverrideUrlLoading matches tapped links against URL
 * prefixes and opens profile, media or position screens natively, passing those fields along.
 * Media links send a second request whose lists replace pics and movs; the tapped path then picks
 * video playback or the image pager. The chat button reads ep_user_id and does nothing until
 * getData's callback has filled it.
 */
package com.fenvolix.mianshi.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.mianshi.beans.Pic_Mov_No_Bean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
        * 顶部控件：返回按钮和聊聊按钮
        * */
public class ReMenQiYeDetailActivity extends MyBaseFragmentActivity implements View.OnClickListener {

    private WebView myWebView;

    private RelativeLayout rl_back, rl_liaoliao;

    /**
     * Defaults to "0" when the intent omits it; it is used both in the page URL and in the company
     * user request.
     */
    private String game_id = "0";
    private String gongsi_name = "";
    private int type = 0;

    private ImageView refreshing_icon;
    private RotateAnimation refreshingAnimation;

    /**
     * Any message hides the spinner; onCreate posts one after 1200 ms, so the spinner's duration
     * is fixed and not tied to page loading.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideRefreshAnimation();
        }
    };

    /**
     * These three are set only in getData's success callback and stay empty strings until then,
     * which onClick checks before opening chat.
     */
    private String ep_user_id = "";
    private String liaoliao_username = "";
    public String liaoliao_nikename = "";

    // 被分享的图片和视频的链接
    private ArrayList<String> pics = new ArrayList<String>();
    /**
     * Both lists are replaced on each media request rather than appended to, so displayMov indexes
     * the most recent result.
     */
    private ArrayList<String> movs = new ArrayList<String>();

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.remenqiyedetailactivity);

        // getExtras() is called without a null check, so the starting intent must carry extras.
        game_id = getIntent().getExtras().getString("game_id", "0");
        gongsi_name = getIntent().getExtras().getString("name", "");

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(gongsi_name);

        type = getIntent().getExtras().getInt("type", 0);

        initView();

        // initRefreshAnimation must run first, because showRefreshAnimation uses the icon and
        // animation it sets up; the show step only starts when the icon is GONE.
        initRefreshAnimation();
        showRefreshAnimation();
        handler.sendEmptyMessageDelayed(1001, 1200);

        // The page load already began in initView, so a link tapped before this request returns
        // passes empty user ids and names.
        getData();
    }

    public void showBottom() {// 该方法无作用
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before destroy so the view tree no longer
        // references it.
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

    private void loadUrl() {
        // With game_id "42" this loads HTML5_URL followed by
        // /webMobile/November/hotcompany.aspx?recruit_id=42.
        myWebView.loadUrl(Contentbean.HTML5_URL + "/webMobile/November/hotcompany.aspx?recruit_id=" + game_id);

    }

    private void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);

        rl_liaoliao = (RelativeLayout) findViewById(R.id.rl_liaoliao);
        rl_liaoliao.setOnClickListener(this);

        myWebView = (WebView) findViewById(R.id.webview);
        // The handler always returns true, so every navigation is handled here: matched prefixes
        // open native screens and anything else is loaded into this same view.
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // webview的url跳转会走这个方法，我们可以获取url，然后做处理。
                //如果返回false，系统会继续加载。也就是说，url会在当前webview中打开。
                LogHelper.i("当前网址：" + url);


                // The match uses contains, so the prefix may appear anywhere in the URL, not only
                // at its start.
                if (url.contains(Contentbean.HTML5_URL
                        + "/webMobile/November/user_id=")) {
                    H_Util.gotoGeRenZiLiao(ReMenQiYeDetailActivity.this, ep_user_id, liaoliao_username);
                } else if (url.contains(Contentbean.HTML5_URL
                        + "/webMobile/November/PhotoAndVideo.aspx?fk_id=")) {
                    // 跳图片&视频
                    String[] urldata = url.split("&fk_type=");
                    // For a URL ending "PhotoAndVideo.aspx?fk_id=7&fk_type=2", urldata becomes
                    // [".../PhotoAndVideo.aspx?fk_id=7", "2"], and xiugu[1] below becomes "7".
                    LogHelper.i(urldata[1]);

                    String[] xiugu = urldata[0].split("fk_id=");
                    LogHelper.i(xiugu[1]);

                    Intent intent = new Intent(ReMenQiYeDetailActivity.this, PicAndMovShowActivity.class);
                    // No lists are passed; show_type 2 and the fk_id and fk_type extras are given
                    // instead.
                    intent.putStringArrayListExtra("pic_list", null);
                    intent.putStringArrayListExtra("mov_list", null);
                    intent.putExtra("show_type", 2);// 2:从网页跳转到图片或视频处
                    intent.putExtra("fk_id", xiugu[1]);
                    intent.putExtra("fk_type", urldata[1]);
                    startActivity(intent);
                } else if (url.contains(Contentbean.HTML5_URL
                        + "/webMobile/November/PhotoAndVideo.aspx?img_path=")) {
                    // For "...img_path=a.jpg&fk_id=7&fk_type=2", imgOrMoveUrl is
                    // "a.jpg&fk_id=7&fk_type=2", _1 is ["a.jpg", "7&fk_type=2"] and _2 is ["7",
                    // "2"].
                    String imgOrMoveUrl = url.split("img_path=")[1];
                    String[] imgOrMoveUrl_1 = imgOrMoveUrl.split("&fk_id=");
                    String[] imgOrMoveUrl_2 = imgOrMoveUrl_1[1].split("&fk_type=");
                    toShowImgAndMove(imgOrMoveUrl_1[0], imgOrMoveUrl_2[0],
                            imgOrMoveUrl_2[1]);
                } else if (url.contains(Contentbean.HTML5_URL
                        + "/webMobile/November/recruit_info.aspx?recruit_id=")) {
                    // This local game_id shadows the field; "recruit_id=15&isVisible=1" yields
                    // "15", and without "&isVisible=" the whole remainder is used.
                    String game_id = url.split("recruit_id=")[1];
                    String[] url_splits = game_id.split("&isVisible=");

                    Intent intent = new Intent(ReMenQiYeDetailActivity.this, ReMenQiYeZhiWeiActivity.class);
                    intent.putExtra("game_id", url_splits[0]);
                    intent.putExtra("user_id", ReMenQiYeDetailActivity.this.ep_user_id);
                    intent.putExtra("user_name", ReMenQiYeDetailActivity.this.liaoliao_username);
                    intent.putExtra("nick_name", ReMenQiYeDetailActivity.this.liaoliao_nikename);
                    intent.putExtra("title", gongsi_name);
                    ReMenQiYeDetailActivity.this.startActivity(intent);
                } else {
                    // 其他链接在当前webview中打开
                    view.loadUrl(url);
                }
                return true;
            }
        });
        loadUrl();
        myWebView.getSettings().setJavaScriptEnabled(true);//设置JavaScript交互功能

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public String getEp_user_id() {
        return ep_user_id;
    }

    private void getData() {
        // 获取企业用户信息
        FenvoLixRequest.getInstance().getCompanyUser(game_id, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    ep_user_id = jsonObject.optString("ep_user_id");
                    liaoliao_username = jsonObject.optString("user_name");
                    liaoliao_nikename = jsonObject.optString("ep_user_name");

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

    public String getGame_id() {
        return game_id;
    }

    private void toShowImgAndMove(final String curImgPath, final String fk_id, final String fk_type) {
        FenvoLixRequest.getInstance().toShowImgAndMove(fk_id, fk_type, new HttpBack() {
            @Override
            public void success(String response) {
                // The progress bar is stopped only on success; the failed and finish callbacks are
                // empty.
                stopProgressBar();
                Pic_Mov_No_Bean pic_mov_no_bean = Pic_Mov_No_Bean.newInstance(response);
                if (pic_mov_no_bean != null) {
                    // Videos are searched first: if curImgPath equals a video path, that video
                    // plays; otherwise the first equal image path opens the pager, and when
                    // nothing matches nothing is shown. Comparison is exact against the path as it
                    // was cut from the URL.
                    movs = pic_mov_no_bean.getVideoPhoto();
                    pics = pic_mov_no_bean.getOriginImgPhoto();

                    boolean isShowMove = false;
                    // 1.先看是视频还是图片
                    for (int i = 0; i < movs.size(); i++) {
                        if ((movs.get(i)).equals(curImgPath)) {
                            displayMov(i);
                            isShowMove = true;
                            break;
                        }
                    }
                    if (!isShowMove) {
                        for (int i = 0; i < pics.size(); i++) {
                            if ((pics.get(i)).equals(curImgPath)) {
                                showImages(i, pics);
                                break;
                            }
                        }
                    }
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

    /**
     * position indexes pics in its own order, and imgUrls keeps that order, so the pager opens on
     * the tapped image.
     */
    private void showImages(int position, List<String> pics) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        ArrayList<String> imgUrls = new ArrayList<String>();

        for (int i = 0; i < pics.size(); i++) {
            // Each relative path gets the File_URL_ prefix, for example "a.jpg" becomes File_URL_
            // + "a.jpg".
            imgUrls.add(Contentbean.File_URL_ + pics.get(i));
        }

        intent.putStringArrayListExtra("image_urls", imgUrls);
        intent.putExtra("image_index", position);
        startActivity(intent);
        overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
    }

    private void displayMov(int i) {
        // The bound check means an index beyond the current movs list plays nothing.
        if (i < movs.size()) {
            CTools.displayMovie(this, Contentbean.File_URL_ + movs.get(i));

        }
    }

    public void initRefreshAnimation() {
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
    }

    public void showRefreshAnimation() {
        // The visibility guard makes repeated calls harmless: the animation is only restarted when
        // the icon was hidden.
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
    }

    public void hideRefreshAnimation() {
        // Same guard in reverse, so the delayed handler message does nothing if the icon is
        // already hidden.
        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that H_Util.isFastClick reports are ignored for both buttons.
        if (H_Util.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_back:
                onBack();
                break;
            case R.id.rl_liaoliao:
                // 企业用户信息尚未加载时不跳转
                if (TextUtils.isEmpty(ep_user_id)) {
                    break;
                }
                // ep_user_id must be a decimal integer string here, since Integer.parseInt throws
                // on anything else.
                H_Util.cilickToLiaoLiao(this, Integer.parseInt(ep_user_id), liaoliao_nikename);

                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key and the on-screen back button both end here and close the activity.
        onBack();
    }

    private void onBack() {
        finish();
    }

}
