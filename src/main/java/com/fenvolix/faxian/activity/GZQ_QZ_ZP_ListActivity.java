/*
 * Shows a job-seeking or recruiting page in a WebView and offers share, report and favorite
 * actions for it. onCreate reads the page path and a source kind (isShuoShuo) from the intent
 * extras, then fills or fetches the bean for that kind. It also sets the title and header buttons
 * and starts a spinner that the handler hides after 1200 ms. initView sets up the WebView and
 * loads Contentbean.HTML5_URL plus the path 500 ms later; any link tapped in the page opens a
 * detail screen instead of navigating in place. onMyClick builds the share and favorite payload
 * from the bean that onCreate filled for the same source kind.
 */
package com.fenvolix.faxian.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.JianPinBean;
import com.fenvolix.app.bean.ShuoBean;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.FenXiangBottomView;
import com.fenvolix.geren.bean.ShouCangContent_Bean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 工作圈显示求职招聘简历
 */

public class GZQ_QZ_ZP_ListActivity extends MyBaseActivity {

    /**
     * Relative page path that loadUrl appends to Contentbean.HTML5_URL; a leading "1" or "2"
     * before a slash is dropped in onCreate.
     */
    private String mUrl = "";
    /**
     * Only 1 gives the job-seeking title and any other value gives the recruiting title; the value
     * is also passed to the detail, share and favorite helpers.
     */
    private int type = 1;//1:求职 2:招聘
    private WebView myWebView;
    private FenXiangBottomView fenXiangBottomView;
    private ShuoBean netBean;
    private JianPinBean jianPinBean;
    private ShouCangContent_Bean shoucangBean;
    /**
     * Chooses which bean onCreate fills and which payload onMyClick builds. Any value other than
     * "0", "1" or "6666" goes to the last branch, which is built from ids, postions, title and
     * avatarUrlsl.
     */
    private String isShuoShuo = "0";//0:说说 1:收藏 6666:简聘
    /**
     * Read from the "from_type" extra; "1" turns the more button into one that returns RESULT_OK
     * to the caller.
     */
    private String fromType = "0";//0:非撒选人，不显示发送按钮，1:撒选人，显示发送按钮
    /**
     * When true, every favorite action only shows a toast and never opens the favorite screen.
     */
    private boolean is_shoucang_ed = false;//默认未被我的收藏
    private String from_user_id = "-1";

    /**
     * When true, the lt_ fields below are read in onCreate, and favorites in the "1" branch and
     * the last branch are built from them instead of from shoucangBean.
     */
    private boolean isLiaotian = false;//默认是从工作圈进入，不是从聊天进入
    private int lt_type;
    private String lt_from_id;
    private String lt_cur_id;
    private String lt_url;
    private String lt_g_id;


    //分享收藏对应id
    private String ids = "";
    //分享收藏对应title
    private String title = "";
    //分享收藏对应postions
    private String postions = "";
    //分享收藏对应avatarUrlsl
    private List<String> avatarUrlsl;

    /**
     * Spinner shown while the page first loads; the handler hides it.
     */
    private ImageView refreshing_icon;
    private RotateAnimation refreshingAnimation;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.gzq_qz_zp_listactivity);
        mUrl = this.getIntent().getExtras().getString("url", "");
        type = this.getIntent().getExtras().getInt("type", 1);
        isLiaotian = this.getIntent().getExtras().getBoolean("is_liaotian", false);
        // When not opened from chat, the lt_ fields keep their defaults (0 and null).
        if (isLiaotian) {
            lt_type = this.getIntent().getExtras().getInt("liaotian_type", 1);
            lt_from_id = this.getIntent().getExtras().getString("liaotian_fromid", "");
            lt_cur_id = this.getIntent().getExtras().getString("liaotian_curid", "");
            lt_url = this.getIntent().getExtras().getString("liaotian_url", "");
            lt_g_id = this.getIntent().getExtras().getString("liaotian_g_id", "");
        }

        is_shoucang_ed = this.getIntent().getExtras().getBoolean("is_shoucang_ed", false);
        from_user_id = this.getIntent().getExtras().getString("from_user_id", "-1");


        // Example: "2/webMobile/a.aspx" becomes "/webMobile/a.aspx", so only the digit is dropped
        // and the slash stays; a path without that prefix is kept as is.
        if (mUrl.substring(0, 2).equals("1/") || mUrl.substring(0, 2).equals("2/")) {
            mUrl = mUrl.substring(1);
        }
        fromType = this.getIntent().getExtras().getString("from_type", "0");
        isShuoShuo = this.getIntent().getExtras().getString("isshuoshuo", "0");
        // If no bean came in the intent, only the id is known. A placeholder ShuoBean with that id
        // is made, and getData runs on a pool thread while the progress bar shows. It replaces
        // netBean when the reply parses.
        if (isShuoShuo.equals("0")) {
            netBean = (ShuoBean) this.getIntent().getSerializableExtra("bean");
            if (netBean == null) {
                netBean = new ShuoBean();
                netBean.setId(this.getIntent().getExtras().getString("id", "0"));
                startProgressBar();
                ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        getData();
                    }
                });
            }
        } else if (isShuoShuo.equals("6666")) {
            // Same pattern for "6666": a placeholder JianPinBean carrying only the id, later
            // replaced by getJianPin.
            jianPinBean = (JianPinBean) this.getIntent().getSerializableExtra("bean");
            if (jianPinBean == null) {
                jianPinBean = new JianPinBean();
                jianPinBean.setId(this.getIntent().getExtras().getString("id", "0"));
                startProgressBar();
                ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        getJianPin();
                    }
                });
            }
        } else if (isShuoShuo.equals("1")) {
            // With no bean in the intent, the favorite bean is rebuilt locally from the extras,
            // with no network request.
            shoucangBean = (ShouCangContent_Bean) this.getIntent().getSerializableExtra("bean");
            if (shoucangBean == null) {
                shoucangBean = new ShouCangContent_Bean();
                List<String> img_urls = new ArrayList<String>();
                // Up to four avatar URLs, kept in extra order with empty ones skipped; for example
                // avatar_0 "a", avatar_1 "" and avatar_2 "c" give [a, c].
                String avatar_0 = this.getIntent().getExtras().getString("avatar_0", "");
                String avatar_1 = this.getIntent().getExtras().getString("avatar_1", "");
                String avatar_2 = this.getIntent().getExtras().getString("avatar_2", "");
                String avatar_3 = this.getIntent().getExtras().getString("avatar_3", "");
                if (!avatar_0.isEmpty()) {
                    img_urls.add(avatar_0);
                }
                if (!avatar_1.isEmpty()) {
                    img_urls.add(avatar_1);
                }
                if (!avatar_2.isEmpty()) {
                    img_urls.add(avatar_2);
                }
                if (!avatar_3.isEmpty()) {
                    img_urls.add(avatar_3);
                }

                String position_0 = this.getIntent().getExtras().getString("position_0", "");
                String position_1 = this.getIntent().getExtras().getString("position_1", "");
                String position_2 = this.getIntent().getExtras().getString("position_2", "");
                // Joins up to three positions with commas and skips empty ones; "A", "", "C" gives
                // "A,C".
                StringBuilder sbuilder = new StringBuilder();
                if (!position_0.isEmpty()) {
                    sbuilder.append(position_0);
                }
                if (!position_1.isEmpty()) {
                    sbuilder.append(",");
                    sbuilder.append(position_1);
                }
                if (!position_2.isEmpty()) {
                    sbuilder.append(",");
                    sbuilder.append(position_2);
                }

                shoucangBean.setJob_id(this.getIntent().getExtras().getString("id", "0"));
                shoucangBean.setTitle(sbuilder.toString());
                // The "title" extra is stored as the company, while the joined positions become
                // the bean title.
                shoucangBean.setCompany(this.getIntent().getExtras().getString("title", ""));
                shoucangBean.setImg_urls(img_urls);
                // The single stored URL is the path after the prefix was stripped above.
                List<String> urls = new ArrayList<String>();
                urls.add(mUrl);
                shoucangBean.setUrls(urls);
            }
        } else {
            // The raw pieces stay in fields because the share payload in onMyClick is built from
            // them, not from a bean.
            ids = this.getIntent().getExtras().getString("id", "0");
            title = this.getIntent().getExtras().getString("title", "");

            String position_0 = this.getIntent().getExtras().getString("position_0", "");
            String position_1 = this.getIntent().getExtras().getString("position_1", "");
            String position_2 = this.getIntent().getExtras().getString("position_2", "");
            StringBuilder sbuilder = new StringBuilder();
            if (!position_0.isEmpty()) {
                sbuilder.append(position_0);
            }
            if (!position_1.isEmpty()) {
                sbuilder.append(",");
                sbuilder.append(position_1);
            }
            if (!position_2.isEmpty()) {
                sbuilder.append(",");
                sbuilder.append(position_2);
            }
            postions = sbuilder.toString();

            avatarUrlsl = new ArrayList<String>();
            String avatar_0 = this.getIntent().getExtras().getString("avatar_0", "");
            String avatar_1 = this.getIntent().getExtras().getString("avatar_1", "");
            String avatar_2 = this.getIntent().getExtras().getString("avatar_2", "");
            String avatar_3 = this.getIntent().getExtras().getString("avatar_3", "");
            if (!avatar_0.isEmpty()) {
                avatarUrlsl.add(avatar_0);
            }
            if (!avatar_1.isEmpty()) {
                avatarUrlsl.add(avatar_1);
            }
            if (!avatar_2.isEmpty()) {
                avatarUrlsl.add(avatar_2);
            }
            if (!avatar_3.isEmpty()) {
                avatarUrlsl.add(avatar_3);
            }
            // Collect reads shoucangBean, filled from the same extras as in the "1" branch.
            shoucangBean = new ShouCangContent_Bean();
            shoucangBean.setJob_id(ids);
            shoucangBean.setTitle(postions);
            shoucangBean.setCompany(title);
            shoucangBean.setImg_urls(avatarUrlsl);
            List<String> urls = new ArrayList<String>();
            urls.add(mUrl);
            shoucangBean.setUrls(urls);
        }

        // The header title depends only on type.
        if (this.type == 1) {
            ((TextView) findViewById(com.yalantis.ucrop.R.id.tv_title)).setText("求职简历");
        } else {
            ((TextView) findViewById(com.yalantis.ucrop.R.id.tv_title)).setText("企业招聘");
        }
        // With fromType "1" the share icon is hidden and the send text is shown; both are wired to
        // the rl_more click.
        if (fromType.equals("1")) {
            findViewById(R.id.iv_fengxiang).setVisibility(View.GONE);
            findViewById(R.id.tv_fasong).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.iv_fengxiang).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_fasong).setVisibility(View.GONE);
        }


        // The 1001 message only hides the spinner after 1200 ms; handleMessage does not look at
        // what it is.
        initRefreshAnimation();
        showRefreshAnimation();
        handler.sendEmptyMessageDelayed(1001, 1200);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending spinner message and the delayed loadUrl runnable, so neither runs
        // after destroy.
        handler.removeCallbacksAndMessages(null);
        if (myWebView != null) {
            // The WebView is detached from its parent before destroy() is called.
            ViewParent parent = myWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(myWebView);
            }
            myWebView.removeAllViews();
            myWebView.destroy();
        }
    }

    private void loadUrl() {
        LogHelper.i("求职简历ID：" + Contentbean.HTML5_URL + mUrl);
        myWebView.loadUrl(Contentbean.HTML5_URL + mUrl);
    }

    private void initView() {
        myWebView = (WebView) findViewById(R.id.webview);
        // Each tapped link goes to H_Util.gotoQZ_ZP_Detail and true is returned, so the WebView
        // itself never leaves this page.
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogHelper.i("当前网址：" + url);
                if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/resume_info.aspx?")
                        || url.contains(Contentbean.HTML5_URL + "/webMobile/November/EnterpriseRecruit.aspx?")) {
                    H_Util.gotoQZ_ZP_Detail(GZQ_QZ_ZP_ListActivity.this, url, type);
                } else {
                    // Links other than the two detail pages have "share_" removed first; for
                    // example ".../share_x.aspx?id=3" becomes ".../x.aspx?id=3".
                    url = url.replace("share_", "");
                    H_Util.gotoQZ_ZP_Detail(GZQ_QZ_ZP_ListActivity.this, url, type);
                }
                return true;
            }
        });

        // Renders the WebView through a software layer instead of hardware.
        myWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);


        // One sheet is shared by every branch of onMyClick and is hidden again in onResume.
        fenXiangBottomView = new FenXiangBottomView(this);

        // Posted through the same handler, but as a Runnable it runs directly and never reaches
        // handleMessage, so loading the page does not hide the spinner.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadUrl();
            }
        }, 500);

    }

    /**
     * rl_back closes the screen; rl_more either returns to the caller or opens the share sheet.
     */
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.rl_more:
                if (fromType.equals("1")) {
                    //撒选人
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Each branch opens the same sheet with its own payload; report always calls
                    // gotoJuBao_LJ with 6 and the page path.
                    if (isShuoShuo.equals("0")) {
                        fenXiangBottomView.showThisView(netBean.getNick_name(), H_FX_SC_Util.getGZQFX(netBean, mUrl, type), new FenXiangBottomView.JBSC() {
                            @Override
                            public void sendJuBao() {
                                LogHelper.i("举报");
                                H_Util.gotoJuBao_LJ(GZQ_QZ_ZP_ListActivity.this, 6, mUrl);
                            }

                            @Override
                            public void sendShouCang() {
                                LogHelper.i("收藏");
                                if (is_shoucang_ed) {
                                    ToastHelper.show("已收藏");
                                } else {
                                    // Maps the share string to the favorite content type: "0",
                                    // "1", "2", "3" and "5" keep their number and any other string
                                    // leaves 0. For example, "5" gives 5 and "4" gives 0.
                                    int contentType = 0;
                                    if (netBean.getShare().equals("0")) {
                                        contentType = 0;
                                    } else if (netBean.getShare().equals("1")) {
                                        contentType = 1;
                                    } else if (netBean.getShare().equals("2")) {
                                        contentType = 2;
                                    } else if (netBean.getShare().equals("3")) {
                                        contentType = 3;
                                    } else if (netBean.getShare().equals("5")) {
                                        contentType = 5;
                                    }
                                    // The bean's getNiming value is passed along with the content
                                    // type.
                                    H_Util.gotoShouCang(GZQ_QZ_ZP_ListActivity.this, H_FX_SC_Util.getGZQSC_LJ(netBean, contentType, netBean.getNiming()));
                                }
                            }
                        });
                    } else if (isShuoShuo.equals("6666")) {
                        fenXiangBottomView.showThisView(jianPinBean.getNick_name(), H_FX_SC_Util.getJPFX(jianPinBean, mUrl, type), new FenXiangBottomView.JBSC() {
                            @Override
                            public void sendJuBao() {
                                LogHelper.i("举报");
                                H_Util.gotoJuBao_LJ(GZQ_QZ_ZP_ListActivity.this, 6, mUrl);
                            }

                            @Override
                            public void sendShouCang() {
                                LogHelper.i("收藏");
                                if (is_shoucang_ed) {
                                    ToastHelper.show("已收藏");
                                } else {
                                    // Same mapping as the "0" branch, applied to jianPinBean.
                                    int contentType = 0;
                                    if (jianPinBean.getShare().equals("0")) {
                                        contentType = 0;
                                    } else if (jianPinBean.getShare().equals("1")) {
                                        contentType = 1;
                                    } else if (jianPinBean.getShare().equals("2")) {
                                        contentType = 2;
                                    } else if (jianPinBean.getShare().equals("3")) {
                                        contentType = 3;
                                    } else if (jianPinBean.getShare().equals("5")) {
                                        contentType = 5;
                                    }
                                    // This branch passes an empty string where the "0" branch
                                    // passes getNiming.
                                    H_Util.gotoShouCang(GZQ_QZ_ZP_ListActivity.this, H_FX_SC_Util.getGZQSC_JP(jianPinBean, contentType,""));
                                }
                            }
                        });
                    } else if (isShuoShuo.equals("1")) {
                        // No nickname is passed, and the payload comes from shoucangBean.
                        fenXiangBottomView.showThisView("", H_FX_SC_Util.getSCFX(shoucangBean, mUrl, type), new FenXiangBottomView.JBSC() {
                            @Override
                            public void sendJuBao() {
                                H_Util.gotoJuBao_LJ(GZQ_QZ_ZP_ListActivity.this, 6, mUrl);
                            }

                            @Override
                            public void sendShouCang() {
                                LogHelper.i("收藏");
                                if (is_shoucang_ed) {
                                    ToastHelper.show("已收藏");
                                } else {
                                    //收藏
                                    if (isLiaotian) {
                                        // When opened from chat, the favorite payload is rebuilt
                                        // from the lt_ fields.
                                        H_Util.gotoShouCang(GZQ_QZ_ZP_ListActivity.this, H_FX_SC_Util.getGZQSC_KuoZhan(lt_type, lt_from_id, lt_cur_id, lt_url, lt_g_id));
                                    } else {
                                        H_Util.gotoShouCang(GZQ_QZ_ZP_ListActivity.this, H_FX_SC_Util.getSC_QZZPHE(type, from_user_id, shoucangBean));
                                    }
                                }
                            }
                        });
                    } else {
                        //求职招聘合二
                        fenXiangBottomView.showThisView("", H_FX_SC_Util.getQZZPHEFX(mUrl, type, ids, postions, title, avatarUrlsl), new FenXiangBottomView.JBSC() {
                            @Override
                            public void sendJuBao() {
                                H_Util.gotoJuBao_LJ(GZQ_QZ_ZP_ListActivity.this, 6, mUrl);
                            }

                            @Override
                            public void sendShouCang() {
                                LogHelper.i("收藏");
                                if (is_shoucang_ed) {
                                    ToastHelper.show("已收藏");
                                } else {
                                    //收藏
                                    if (isLiaotian) {
                                        H_Util.gotoShouCang(GZQ_QZ_ZP_ListActivity.this, H_FX_SC_Util.getGZQSC_KuoZhan(lt_type, lt_from_id, lt_cur_id, lt_url, lt_g_id));
                                    } else {
                                        H_Util.gotoShouCang(GZQ_QZ_ZP_ListActivity.this, H_FX_SC_Util.getSC_QZZPHE(type, from_user_id, shoucangBean));
                                    }
                                }
                            }
                        });
                    }

                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the share sheet each time the screen comes back to the front, for example after
        // the favorite or report screen finishes.
        fenXiangBottomView.hideFxBottom();
    }

    /**
     * Fetches detail for jianPinBean's id; the first parsed item replaces the placeholder that
     * share and favorite read.
     */
    public void getJianPin() {
        FenvoLixRequest.getInstance().getJianPinData(jianPinBean.getId(), new HttpBack() {
            @Override
            public void success(String response) {
                stopProgressBar();
                LogHelper.e(TAG, "简聘详情: " + response);
                // An empty reply is treated as a deleted item: a toast is shown and the screen
                // closes.
                if (response.isEmpty()) {
                    ToastHelper.show("该作品已被删除");
                    GZQ_QZ_ZP_ListActivity.this.finish();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // With status "0" the server info is shown,
                        // H_Util.gengXinGongZuoQuan_BuCunZai is called with the id, and the screen
                        // closes. A reply that is not JSON takes the same path without the toast.
                        if (jsonObject.optString("status").equals("0")) {
                            ToastHelper.show("" + jsonObject.optString("info"));
                            H_Util.gengXinGongZuoQuan_BuCunZai(GZQ_QZ_ZP_ListActivity.this, jianPinBean.getId());
                            GZQ_QZ_ZP_ListActivity.this.finish();
                            return;
                        }
                    } catch (Exception e) {
                        H_Util.gengXinGongZuoQuan_BuCunZai(GZQ_QZ_ZP_ListActivity.this, jianPinBean.getId());
                        GZQ_QZ_ZP_ListActivity.this.finish();
                        return;
                    }

                    // Only reached when the reply parsed and status was not "0".
                    jianPinBean = CommonUtils.cast_list_JianPin_speakinfo(response).get(0);
                }
            }

            @Override
            public void failed(String response) {
                // On failure the placeholder bean stays, holding only the id.
                ToastHelper.show("网络不给力，请稍候重试");
                GZQ_QZ_ZP_ListActivity.this.stopProgressBar();
            }

            @Override
            public void finish() {

            }
        });
    }


    //获取说说详情
    public void getData() {
        // POSTs action speakinfo for netBean's id with the current user id, and sets
        // is_show_simple and is_new to "1".
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "speak_manage.ashx");
        params.addBodyParameter("action", "speakinfo");
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("speak_id", netBean.getId());
        params.addBodyParameter("is_show_simple", "1");
        params.addBodyParameter("is_new", "1");
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String msg) {
                // The progress bar is stopped both here and in onFinish.
                stopProgressBar();
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    // Same handling as getJianPin: status "0" or a reply that is not JSON calls
                    // gengXinGongZuoQuan_BuCunZai and closes the screen, and only the first case
                    // shows a toast.
                    if (jsonObject.optString("status").equals("0")) {
                        ToastHelper.show("" + jsonObject.optString("info"));
                        H_Util.gengXinGongZuoQuan_BuCunZai(GZQ_QZ_ZP_ListActivity.this, netBean.getId());
                        GZQ_QZ_ZP_ListActivity.this.finish();
                        return;
                    }
                } catch (Exception e) {
                    H_Util.gengXinGongZuoQuan_BuCunZai(GZQ_QZ_ZP_ListActivity.this, netBean.getId());
                    GZQ_QZ_ZP_ListActivity.this.finish();
                    return;
                }

                // The first parsed item replaces the placeholder that held only the id.
                netBean = CommonUtils.cast_list_shuo_speakinfo(msg).get(0);
            }

            @Override
            public void onFail(String msg) {
            }

            @Override
            public void onFinish() {
                GZQ_QZ_ZP_ListActivity.this.stopProgressBar();
            }
        });
    }


    /**
     * Any message hides the spinner; onCreate sends only 1001.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideRefreshAnimation();
        }
    };

    public void initRefreshAnimation() {
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        // The rotating animation with a linear interpolator turns at a steady rate.
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
    }

    public void showRefreshAnimation() {
        // The visibility check means repeated calls don't restart the animation;
        // hideRefreshAnimation likewise does nothing once the spinner is hidden.
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }

    }

    public void hideRefreshAnimation() {
        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }
}
