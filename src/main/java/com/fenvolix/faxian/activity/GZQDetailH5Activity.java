/*
 * Shows one post's detail page in a WebView and layers native behaviour over its links. The page
 * URL is built from the id at curIndex in speakIds, which starts with the launching intent's
 * speak_id. Photo links open a native image pager, using an image list fetched once per post and
 * cached in paths. Links to other post details put the id into speakIds and fetch the post into
 * shuoBeans, which the share button reads for the current index. A rotating icon shows while
 * loading and is hidden when any page finishes, via message 100 on the handler. The back button
 * walks WebView history and moves curIndex down with it.
 */
package com.fenvolix.faxian.activity;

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

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.ShuoBean;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.app.view.FenXiangBottomView;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName: GZQDetailH5Activity
 * @Description: 关注圈Html5
 */


public class GZQDetailH5Activity extends MyBaseActivity implements View.OnClickListener {
    private FenXiangBottomView fenXiangBottomView;
    private RelativeLayout rl_back, rl_fenxiang;
    private WebView myWebView;

    private ImageView refreshing_icon;
    private RotateAnimation refreshingAnimation;
    /**
     * Ids of visited details in list order; index 0 is always the id from the launching intent,
     * and curIndex picks the one shown.
     */
    private List<String> speakIds;
    /**
     * Relative image paths per post id, stored after the first successful GetSpeakIMG parse so
     * later photo taps on that post open the pager without a request.
     */
    private Map<String, List<String>> paths;
    /**
     * Parsed post per id, present only after getData got a response whose status is not "0"; the
     * share button needs an entry for the current id.
     */
    private Map<String, ShuoBean> shuoBeans;
    private int curIndex = 0;
    /**
     * URL of the first detail, compared in back() so that leaving it closes the activity instead
     * of navigating back.
     */
    private String rootUrl = "";

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_gzqdetail_h5);
        String   speak_id = getIntent().getStringExtra("speak_id");
        fenXiangBottomView = new FenXiangBottomView(this);
        curIndex = 0;
        speakIds = new ArrayList<>();
        paths=new HashMap<>();
        shuoBeans = new HashMap<>();
        speakIds.add(curIndex, speak_id);
        // The lists must be filled before initView, because it ends by calling loadUrl, which
        // reads speakIds.get(curIndex).
        initView();
        initRefreshAnimation();
        showRefreshAnimation();//显示刷新动画
        getData(curIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent and cleared before destroy() is called.
        if (myWebView != null) {
            ViewGroup parent = (ViewGroup) myWebView.getParent();
            if (parent != null) {
                parent.removeView(myWebView);
            }
            myWebView.removeAllViews();
            myWebView.destroy();
        }
        if(paths!=null){
            paths.clear();
            paths=null;
        }
    }


    private void loadUrl() {
        // Only initView calls this, while curIndex is still 0, so rootUrl always holds the first
        // detail's URL, e.g. speak_id=42 gives
        // ".../Speak_detail.aspx?speak_id=42&isVisible=1&user_id=" plus the user id.
        rootUrl= Contentbean.HTML5_URL + "/webMobile/November/Speak_detail.aspx?speak_id=" + speakIds.get(curIndex) + "&isVisible=1&user_id=" + H_Util.getUserId();
        myWebView.loadUrl(Contentbean.HTML5_URL + "/webMobile/November/Speak_detail.aspx?speak_id=" + speakIds.get(curIndex) + "&isVisible=1&user_id=" + H_Util.getUserId());
    }

    //init UI views
    private void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        rl_fenxiang = (RelativeLayout) findViewById(R.id.rl_fenxiang);
        rl_fenxiang.setOnClickListener(this);
        myWebView = (WebView) findViewById(R.id.webview);
        // Below Android 6.0 the WebView is drawn with a software layer; from 6.0 up the default
        // layer type is kept.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            myWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置此方法，在加载网页时，依然可以通过back键返回
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //加载需要显示的网页
                if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/photo_users.aspx?phpto_url=")) {
                    // The text after the marker is the image path, e.g.
                    // "...photo_users.aspx?phpto_url=a/b.jpg" gives "a/b.jpg"; this branch loads
                    // nothing, so the page stays where it is.
                    String[] imgOrMoveUrl = url.split("phpto_url=");
                    toShowImgAndMove(speakIds.get(curIndex), imgOrMoveUrl[1]);
                } else if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/Speak_detail.aspx?speak_id=")) {
                    String[] parts = url.split("speak_id=");
                    // Example: "...speak_id=57&isVisible=1&user_id=9" gives parts[1]
                    // "57&isVisible=1&user_id=9", which is cut down to "57".
                    String sp_id = parts[1].split("&isVisible")[0];
                    // curIndex becomes 1 on an in-page link to a new detail, not an increment;
                    // a link to a detail already in the list points curIndex at its slot.
                    curIndex = 1;
                    boolean isadd = true;
                    // The loop checks for duplicates, so an id already in the list is never
                    // inserted twice.
                    for (String sid : speakIds) {
                        if (sid.equals(sp_id)) {
                            isadd = false;
                            break;
                        }
                    }
                    if (isadd) {
                        // Inserting at index 1 shifts later entries right while index 0 keeps the
                        // first detail, e.g. [A, B] with new C gives [A, C, B].
                        speakIds.add(curIndex, sp_id);
                    } else {
                        curIndex = speakIds.indexOf(sp_id);
                    }
                    // Each id is fetched once; the spinner is hidden by the next onPageFinished,
                    // not by the getData response.
                    if(!shuoBeans.containsKey(sp_id)){
                        showRefreshAnimation();//显示刷新动画
                        getData(curIndex);
                    }
                    view.loadUrl(url);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This fires on every finished page, including in-page detail navigations, and the
                // handler hides the spinner on the main thread.
                handler.sendEmptyMessage(100);
            }
        });
        //加载需要显示的网页
        loadUrl();
    }

    /**
     * Created without a Looper argument, so it binds to the thread that builds the activity, and
     * messages run on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                hideRefreshAnimation(); // 隐藏刷新动画
            }
        }
    };

    private void toShowImgAndMove(final String speak_id, final String path) {
        // For a cached post the pager opens at the path's position in the list; if the path is
        // missing or the list is empty, nothing opens.
        if(paths.containsKey(speak_id)){
            if(paths.get(speak_id)!=null && paths.get(speak_id).size()>0){
                for(int i=0;i<paths.get(speak_id).size();i++){
                    if(paths.get(speak_id).get(i).equals(path)){
                        showImages(i,paths.get(speak_id));
                        break;
                    }
                }
            }
        }else{
            // The progress bar started here is stopped in both onSuccess and onFail of the
            // request.
            startProgressBar();
            ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
                @Override
                public void callBack() {
                    toShowImgAndMoveThread(speak_id,path);
                }
            });
        }
    }

    private void toShowImgAndMoveThread(final String speak_id, final String curPath) {
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "speak_manage.ashx");
        params.addBodyParameter("action", "GetSpeakIMG");
        params.addBodyParameter("speak_id", speak_id);
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                ProgressUtil.stopProgressBar();
                // Paths are kept in server order, and postion stays 0 when curPath is not among
                // them, so the pager then opens at the first image.
                List<String>curPaths=new ArrayList<>();
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray jsonArray = object.getJSONArray("list");
                    int postion=0;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String path = jsonArray.getJSONObject(i).optString("media_address");
                        if (path != null && !path.isEmpty()) {
                            curPaths.add(path);
                            if(path.equals(curPath)){
                                // The index is taken in curPaths, which skips blank entries, so
                                // it points at the matching image.
                                postion=curPaths.size()-1;
                            }
                        }
                    }
                    // Cached even when empty, so a post that returned no images is not requested
                    // again.
                    paths.put(speak_id,curPaths);
                    if (curPaths != null && curPaths.size()>0) {
                        showImages(postion,curPaths);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String response) {
                ProgressUtil.stopProgressBar();
            }

            @Override
            public void onFinish() {
            }
        });
    }
    /**
     * 打开图片查看器
     *
     */
    private void showImages(int position, List<String> urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        ArrayList<String> imageUrls = new ArrayList<String>();
        for (int i = 0; i < urls.size(); i++) {
            // Stored paths are relative and get File_URL_ prefixed only here, so the cache keeps
            // the same form as the paths in the photo link.
            imageUrls.add(Contentbean.File_URL_ + urls.get(i));
        }
        intent.putStringArrayListExtra("image_urls", imageUrls);
        intent.putExtra("image_index", position);
        startActivity(intent);
        overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
    }

    @Override
    protected void onResume() {
        // The share panel is hidden on every resume, for example when returning from the pager or
        // the report screen.
        fenXiangBottomView.hideFxBottom();
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                back();
                break;
            case R.id.rl_fenxiang:
                // The callbacks read speakIds.get(curIndex) when tapped, not when the panel
                // opened, so they act on whatever index is current at tap time.
                if (shuoBeans != null && shuoBeans.get(speakIds.get(curIndex)) != null) {
                    fenXiangBottomView.showThisView(shuoBeans.get(speakIds.get(curIndex)).getReal_nick_name(),
                            H_FX_SC_Util.getGZQFX(shuoBeans.get(speakIds.get(curIndex))),
                            new FenXiangBottomView.JBSC() {
                                @Override
                                public void sendJuBao() {
                                    H_Util.gotoJuBao_GZQ(GZQDetailH5Activity.this, 2, speakIds.get(curIndex));
                                }

                                @Override
                                public void sendShouCang() {
                                    // A post with is_anoymous above 0 cannot be collected; a toast
                                    // is shown instead.
                                    if (shuoBeans.get(speakIds.get(curIndex)).isIs_anoymous() > 0) {
                                        ToastHelper.show("发布者已设置权限，无法收藏");
                                    } else {
                                        H_Util.gotoShouCang(GZQDetailH5Activity.this, H_FX_SC_Util.getGZQSC_SS(shuoBeans.get(speakIds.get(curIndex)), 0, shuoBeans.get(speakIds.get(curIndex)).getNiming()));
                                    }
                                }
                            });
                } else {
                    ToastHelper.show("数据获取失败，动态可能已被删除");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化刷新动画
     */
    public void initRefreshAnimation() {

        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();

        // The cast needs R.anim.rotating to define a rotate animation at its root; any other type
        // throws ClassCastException here.
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
                this, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        // The linear interpolator keeps the rotation at a constant speed instead of easing at each
        // turn.
        refreshingAnimation.setInterpolator(lir);
    }

    /**
     * 显示刷新动画
     */
    public void showRefreshAnimation() {
        // Starting only from GONE means repeated calls, such as one per detail fetch, do not
        // restart the rotation; hide likewise acts only when the icon is visible.
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
    }

    /**
     * 隐藏刷新动画
     */
    public void hideRefreshAnimation() {
        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }

    public void getData(final int index) {
        // The id is read before the request is sent, because later inserts at index 1 can shift
        // which id sits at this index.
        final String reqId = speakIds.get(index);
        FenvoLixRequest.getInstance().getZCSSDetailData(reqId, new HttpBack() {
            @Override
            public void success(String response) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    // A status of "0" or an unparseable body stores nothing and shows no toast;
                    // the share button then reports that the data could not be fetched.
                    if (status.equals("0")) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }

                // Only the first parsed post is kept for this id.
                ShuoBean curBean = CommonUtils.cast_list_shuo_speakinfo(response).get(0);
                // Stored under the id read from the requested index when the request was made.
                shuoBeans.put(reqId, curBean);
            }

            @Override
            public void failed(String response) {
                // Network failure only shows a toast; the spinner is left to onPageFinished.
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void finish() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        back();
    }

    public void back() {
        // Example: A opens C, so curIndex is 1; back goes to A and sets curIndex to 0; on A the
        // URL equals rootUrl, so the next back finishes the activity even though history remains.
        if (myWebView.canGoBack()) {
            if(myWebView.getUrl().equals(rootUrl)){
                finish();
            }else{
                myWebView.goBack();
                // curIndex is decremented on goBack, down to 0, the first detail.
                if (curIndex > 0) {
                    curIndex--;
                }
            }
        } else {
            finish();
        }
    }
}
