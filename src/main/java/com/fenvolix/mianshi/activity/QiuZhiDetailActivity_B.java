/*
 * Shows a job-seeker's resume as a web page and builds the native bottom action bar around it.
 * onCreate reads the intent extras to pick which bottom bar groups are visible, then initView sets
 * up a WebViewClient that catches profile, photo/video, sms and tel links and loads the resume
 * page. onResume fetches the resume JSON into qiuZhiBean, and the click and link handlers check
 * that bean before acting. When a management screen returns, the client is replaced and the page
 * reloads. Media links fetch the full image and video lists on a pool thread, then open a pager or
 * player at the matching item.
 */
package com.fenvolix.mianshi.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.FenXiangBottomView;
import com.fenvolix.faxian.bean.FX_TongYong_Bean;
import com.fenvolix.mianshi.beans.Pic_Mov_No_Bean;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QiuZhiDetailActivity_B extends MyBaseActivity {
    /**
     * Found in initView, which also loads the page into it; onDestroy detaches and destroys it.
     */
    private WebView myWebView;
    private FenXiangBottomView fenXiangBottomView;
    /**
     * Despite its name this holds the resume id: it is sent as resume_id in the page URL, to
     * getQiuZhiDetail, and to the sign-up screen.
     */
    private String game_id = "0";
    /**
     * Starts from the "user_id" extra (default "-1"). Each successful getData overwrites it with
     * from_user_id, so chat and management use the server value. It goes through Integer.parseInt
     * for chat, so it must be numeric.
     */
    private String resume_user_id = "0";
    /**
     * Stays null until getData gets a response whose status is not "2". Every action that reads it
     * checks for null first and shows the "content deleted" toast.
     */
    private QiuZhiBean qiuZhiBean = null;
    private boolean isLoadBottom = true;//为false时网页地址带isVisible=1
    private boolean isOnlyLiaoLiao = false;
    /**
     * Used as the profile display name; getData fills it from nick_name1 only while it is still
     * empty.
     */
    private String user_name = "";
    private String formType = "0";//1时显示发送按钮，点击更多直接返回结果
    /**
     * Comes from the extras and is read only by the share panel's favourite action; nothing here
     * sets it to true afterwards.
     */
    private boolean is_shoucang_ed = false;
    private boolean isNoOther = false;//不显示聊聊和操作按钮
    private String ffTtype = "0";//1时隐藏报名按钮

    /**
     * Created during construction, so it posts to the main thread; onPageFinished sends what=100
     * here to hide the progress bar.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 100 is the only message code handled; any other code falls through and does
                // nothing.
                case 100:
                    hideRefreshAnimation();
                    break;
            }
        }

        ;
    };

    @Override
    protected void onCreate() {
        super.onCreate();
        // The layout must be set before any findViewById below; getExtras() is used directly, so
        // the starting intent must carry extras.
        setContentView(R.layout.qiuzhi_list_detail_activity_b);;
        game_id = getIntent().getExtras().getString("game_id", "0");
        resume_user_id = getIntent().getExtras().getString("user_id", "-1"); // resume_user_id
        user_name = getIntent().getExtras().getString("user_name", "");
        isLoadBottom = getIntent().getExtras().getBoolean("isLoadBottom", true);
        isOnlyLiaoLiao = getIntent().getExtras().getBoolean("isOnlyLiaoLiao", false);
        isNoOther = getIntent().getExtras().getBoolean("isNoOther", false);
        is_shoucang_ed = getIntent().getExtras().getBoolean("is_shoucang_ed", false);
        formType = getIntent().getExtras().getString("from_type", "0");
        ffTtype = getIntent().getExtras().getString("fftype", "0");
        // Three modes with fixed priority: isNoOther wins over isOnlyLiaoLiao, which wins over the
        // normal bar. For example, if both flags are true, all bottom groups are hidden.
        if (isNoOther) {//隐藏聊聊和操作按钮
            findViewById(R.id.rl_root_bottom).setVisibility(View.GONE);
            findViewById(R.id.rl_liaoliao_only).setVisibility(View.GONE);
            findViewById(R.id.ll_layout_bottom).setVisibility(View.GONE);
            findViewById(R.id.rl_guanli).setVisibility(View.GONE);
        } else if (isOnlyLiaoLiao) {
            findViewById(R.id.rl_root_bottom).setVisibility(View.VISIBLE);
            //聊聊置为可见
            findViewById(R.id.rl_liaoliao_only).setVisibility(View.VISIBLE);
            //其它置为不可见
            findViewById(R.id.ll_layout_bottom).setVisibility(View.GONE);
            findViewById(R.id.rl_guanli).setVisibility(View.GONE);

        } else {
            findViewById(R.id.rl_root_bottom).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_liaoliao_only).setVisibility(View.GONE);
            //如果这个简历的用户是自己，显示管理
            if (H_Util.getUserId().equals(resume_user_id)) {
                findViewById(R.id.ll_layout_bottom).setVisibility(View.GONE);
                findViewById(R.id.rl_guanli).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.ll_layout_bottom).setVisibility(View.VISIBLE);
                findViewById(R.id.rl_guanli).setVisibility(View.GONE);
                // fftype "1" hides the sign-up button and its divider and retitles the header; it
                // only applies to someone else's resume in normal mode.
                if (ffTtype.equals("1")) {
                    findViewById(R.id.rl_baoming).setVisibility(View.GONE);
                    findViewById(R.id.v_baoming).setVisibility(View.GONE);
                    ((TextView)findViewById(R.id.textView1)).setText("求职申请");
                }
            }
        }
        initView();
        // When from_type is "1", the send label replaces the share icon, and rl_more_qz returns
        // RESULT_OK instead of opening the share panel.
        if (formType.equals("1")) {//显示发送按钮
            findViewById(R.id.iv_fengxiang).setVisibility(View.GONE);
            findViewById(R.id.tv_fasong).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.iv_fengxiang).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_fasong).setVisibility(View.GONE);
        }
        // The bar is shown here and hidden only when a page finishes, through message 100.
        initRefreshAnimation();
        showRefreshAnimation();
        // The dialogs must exist before showCallDialog or the delayed 12388 notice uses them.
        initAlertDialog();//初始化弹框
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is removed from its parent before destroy() so the layout no longer holds a
        // destroyed WebView.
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
     * 加载
     */
    private void loadUrl() {
        // Logs the URL used by the isLoadBottom branch, without the isVisible suffix.
        LogHelper.i("求职简历ID：" + Contentbean.HTML5_URL + "/webMobile/November/resume_info.aspx?resume_id=" + game_id + "&user_id=" + H_Util.getUserId() );
        // For example, game_id "7" and user "25" with isLoadBottom false load
        // ".../resume_info.aspx?resume_id=7&user_id=25&isVisible=1".
        if (isLoadBottom)
            myWebView.loadUrl(Contentbean.HTML5_URL + "/webMobile/November/resume_info.aspx?resume_id=" + game_id + "&user_id=" + H_Util.getUserId() );
        else
            myWebView.loadUrl(Contentbean.HTML5_URL + "/webMobile/November/resume_info.aspx?resume_id=" + game_id + "&user_id=" + H_Util.getUserId() + "&isVisible=1");
    }

    /**
     * 初始化
     */
    private void initView() {
        // Also re-created in onResume if null, because onResume calls hideFxBottom on it.
        fenXiangBottomView = new FenXiangBottomView(this);

        myWebView = (WebView) findViewById(R.id.webview);
        // Software layer type for this WebView, set before any page is loaded.
        myWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogHelper.i("当前网址：" + url);
                // A profile link needs both a login and a loaded bean, because the profile call
                // reads avatar, company and position from it.
                if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/user_id=")) {
                    if (!H_Util.isLogin()) {
                        noLogin();
                    } else if (qiuZhiBean == null) {
                        ToastHelper.show("该内容已被删除");
                    } else {
                        // qiuZhiBean is checked above because it may still be null if the page
                        // loaded before getData returned or the server sent status "2".
                        H_Util.gotoGeRenZiLiaoBefor(QiuZhiDetailActivity_B.this, resume_user_id,
                                user_name, "", qiuZhiBean.getUser_avatar(), qiuZhiBean.getCompany(), qiuZhiBean.getPosition());
                    }
                } else if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/PhotoAndVideo.aspx?fk_id=")) {//查看图片
                    if (!H_Util.isLogin()) {
                        noLogin();
                    } else {
                        // Example: "...PhotoAndVideo.aspx?fk_id=12&fk_type=3" splits on
                        // "&fk_type=" into "...fk_id=12" and "3", then on "fk_id=" to get "12".
                        // The URL must contain both markers in this order for index 1 to exist.
                        String[] typeParts = url.split("&fk_type=");
                        LogHelper.i(typeParts[1]);
                        String[] idParts = typeParts[0].split("fk_id=");
                        LogHelper.i(idParts[1]);
                        Intent picIntent = new Intent(QiuZhiDetailActivity_B.this, PicAndMovShowActivity.class);
                        // No lists are passed; only fk_id, fk_type and show_type 2 go to
                        // PicAndMovShowActivity.
                        picIntent.putStringArrayListExtra("pic_list", null);
                        picIntent.putStringArrayListExtra("mov_list", null);

                        picIntent.putExtra("show_type", 2);
                        picIntent.putExtra("fk_id", idParts[1]);
                        picIntent.putExtra("fk_type", typeParts[1]);
                        startActivity(picIntent);
                    }

                } else if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/PhotoAndVideo.aspx?img_path=")) {
                    if (!H_Util.isLogin()) {
                        noLogin();
                    } else {
                        // Example: "...img_path=a.jpg&fk_id=12&fk_type=3" gives path "a.jpg",
                        // fk_id "12" and fk_type "3". The three parameters must appear in exactly
                        // this order.
                        String[] pathParts = url.split("img_path=");
                        String[] idParts = pathParts[1].split("&fk_id=");
                        String[] typeParts = idParts[1].split("&fk_type=");

                        toShowImgAndMove(idParts[0], typeParts[0], typeParts[1]);
                    }
                } else if (url.startsWith("sms:")) {
                    if (!H_Util.isLogin()) {
                        noLogin();
                    } else {
                        // substring(4) drops the four-character "sms:" or "tel:" prefix, so
                        // "tel:123456" becomes "123456".
                        CTools.startCallMessage(QiuZhiDetailActivity_B.this, url.substring(4));
                    }
                } else if (url.startsWith("tel:")) {
                    if (!H_Util.isLogin()) {
                        noLogin();
                    } else {
                        // A phone link does not dial straight away; it first asks for confirmation
                        // through callDialog.
                        showCallDialog(url.substring(4));
                    }
                } else {
                    if (!H_Util.isLogin()) {
                        noLogin();
                    } else {
                        // Any other link is reloaded in the same WebView, which sends it back
                        // through this method.
                        view.loadUrl(url);
                    }
                }
                return true;
            }

            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Here handler is the SslErrorHandler parameter, which shadows the activity's
                // Handler field. Calling cancel() stops the load on any certificate error.
                handler.cancel();
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Here handler is the activity's Handler field, so every finished page, including
                // later navigations, hides the spinner.
                handler.sendEmptyMessage(100);
            }
        });

        // DOM storage is set before the load call and JavaScript just after it.
        myWebView.getSettings().setDomStorageEnabled(true);
        loadUrl();
        myWebView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and again on every return to this screen. The resume is refetched
        // each time, and the share panel is hidden.
        super.onResume();
        if (fenXiangBottomView == null) {
            fenXiangBottomView = new FenXiangBottomView(this);
        }
        fenXiangBottomView.hideFxBottom();
        getData();
    }

    /**
     * Runs asynchronously, with results arriving in the HttpBack callbacks. It writes qiuZhiBean,
     * resume_user_id and possibly user_name. On failure nothing changes, so earlier data stays.
     */
    private void getData() {
        // 求职
        FenvoLixRequest.getInstance().getQiuZhiDetail(game_id, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    // Status "2" returns without touching the bean. On the first load it stays
                    // null, so every action shows the "deleted" toast.
                    if ("2".equals(status))
                        return;
                    // The bean is assigned before it is filled. If parsing throws partway, a
                    // non-null bean with only some fields set remains.
                    qiuZhiBean = new QiuZhiBean();
                    qiuZhiBean.setId(game_id);
                    // Overwrites the id taken from the extras, but the bottom bar chosen in
                    // onCreate is not re-evaluated.
                    resume_user_id = jsonObject.optString("from_user_id");
                    qiuZhiBean.setUser_id(resume_user_id);
                    qiuZhiBean.setAvatar(jsonObject.optString("resumePhoto"));
                    qiuZhiBean.setHope_Position(jsonObject.optString("Hope_Position"));
                    qiuZhiBean.setName(jsonObject.optString("nick_name"));
                    qiuZhiBean.setSex(jsonObject.optString("sex"));
                    qiuZhiBean.setBirthday(jsonObject.optString("birthday"));
                    qiuZhiBean.setEducation(jsonObject.optString("education"));
                    qiuZhiBean.setWorkTime(jsonObject.optString("WorkTime"));
                    qiuZhiBean.setUser_name(jsonObject.optString("user_name"));
                    qiuZhiBean.setUpdate_Time("");

                    // txtcontent arrives Base64-encoded and is decoded by H_Util before it is
                    // stored.
                    qiuZhiBean.setLiandainMs(H_Util.Base64Decode(jsonObject.optString("txtcontent")));
                    qiuZhiBean.setIs_show(jsonObject.optString("is_show"));
                    qiuZhiBean.setCompany(jsonObject.optString("company"));
                    qiuZhiBean.setPosition(jsonObject.optString("position"));
                    qiuZhiBean.setUser_avatar(jsonObject.optString("avatar"));
                    // optString falls back to the JSON user_name when nick_name1 is missing or
                    // null.
                    String nick_name = jsonObject.optString("nick_name1", qiuZhiBean.getUser_name());
                    // A name passed in the extras takes priority. For example, extra "" and
                    // nick_name1 "Li" make user_name "Li", while extra "Wang" stays "Wang".
                    if (user_name.isEmpty()) {
                        user_name = nick_name;
                    }
                    qiuZhiBean.setNick_name_1(nick_name);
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

    public void onMyClick(View v) {
        // Dispatches by view id. Each case that needs resume data checks qiuZhiBean, but login
        // checks differ from case to case.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_baoming:
                // checkWanShanZiLiao gates sign-up; request code 12388 makes onActivityResult show
                // the notice dialog.
                if (H_Util.checkWanShanZiLiao(this)) {
                    if (qiuZhiBean == null) {
                        ToastHelper.show("该内容已被删除");
                        return;
                    }
                    Intent intent = new Intent(this, QiuZhiBaoMingActivity_B.class);
                    intent.putExtra("resume_id", game_id);
                    intent.putExtra("create_user_id", resume_user_id);
                    startActivityForResult(intent, 12388);
                }
                break;
            // Opens GR_ChaKan_CZ_Y without waiting for a result. rl_guanli opens the same screen
            // for result 1001, so its return can reload or close this page.
            case R.id.rl_chakan:
                if (!H_Util.isLogin()) {
                    noLogin();
                    return;
                }
                if (qiuZhiBean == null) {
                    ToastHelper.show("该内容已被删除");
                    return;
                }
                Intent chakan = new Intent(QiuZhiDetailActivity_B.this, GR_ChaKan_CZ_Y.class);
                chakan.putExtra("type", 1);
                chakan.putExtra("game_id", game_id);
                chakan.putExtra("user_id", resume_user_id);
                startActivity(chakan);
                break;
            case R.id.rl_guanli:
                //管理
                if (qiuZhiBean == null) {
                    ToastHelper.show("该内容已被删除");
                    return;
                }
                Intent chakan1 = new Intent(QiuZhiDetailActivity_B.this, GR_ChaKan_CZ_Y.class);
                chakan1.putExtra("type", 1);
                chakan1.putExtra("game_id", game_id);
                chakan1.putExtra("user_id", resume_user_id);
                startActivityForResult(chakan1, 1001);
                break;
            case R.id.rl_liaoliao:
                if (H_Util.checkWanShanZiLiao(this)) {
                    if (qiuZhiBean == null) {
                        ToastHelper.show("该内容已被删除");
                        return;
                    }
                    // Integer.parseInt requires a numeric resume_user_id; the display name is
                    // nick_name1 rather than user_name.
                    H_Util.cilickToLiaoLiao(this, Integer.parseInt(resume_user_id), qiuZhiBean.getNick_name_1(),
                            "", qiuZhiBean.getUser_avatar(), qiuZhiBean.getCompany(), qiuZhiBean.getPosition());

                }
                break;
            case R.id.rl_liaoliao_only:
                if (qiuZhiBean == null) {
                    ToastHelper.show("该内容已被删除");
                    return;
                }
                H_Util.cilickToLiaoLiao(this, Integer.parseInt(resume_user_id), qiuZhiBean.getNick_name_1(),
                        "", qiuZhiBean.getUser_avatar(), qiuZhiBean.getCompany(), qiuZhiBean.getPosition());
                break;
            // Needs a login and a loaded bean. With from_type "1" it hands RESULT_OK back to the
            // caller; otherwise it opens the share panel.
            case R.id.rl_more_qz:// 显示更多
                if (!H_Util.isLogin()) {
                    noLogin();
                    return;
                }
                if (qiuZhiBean == null) {
                    ToastHelper.show("该内容已被删除");
                    return;
                }
                if (formType.equals("1")) {//直接返回结果
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                // The share text is "求职：" plus the hoped-for position. The summary joins name,
                // sex, birthday, education and work time with single spaces.
                fenXiangBottomView.showThisView(qiuZhiBean.getName(), FX_TongYong_Bean.getFX_Bean_QZ_Single(
                        qiuZhiBean.getUser_id(), game_id, "求职：" + qiuZhiBean.getHope_Position(), qiuZhiBean.getName()
                                + " " + qiuZhiBean.getSex() + " " + qiuZhiBean.getBirthday() + " "
                                + qiuZhiBean.getEducation() + " " + qiuZhiBean.getWorkTime(),
                        qiuZhiBean.getAvatar(), qiuZhiBean.getUserInfo(), Integer.parseInt(qiuZhiBean.getIs_show())),
                        new FenXiangBottomView.JBSC() {
                            @Override
                            public void sendJuBao() {//举报
                                H_Util.gotoJuBao_GZQ(QiuZhiDetailActivity_B.this, 2, game_id);
                            }

                            @Override
                            public void sendShouCang() {//收藏
                                // is_show above zero means the poster restricted access, so
                                // favouriting is refused before the already-favourited flag is
                                // checked.
                                if ( Integer.parseInt(qiuZhiBean.getIs_show()) > 0){
                                    ToastHelper.show("发布者已设置权限，无法收藏");
                                } else if (is_shoucang_ed) {
                                    ToastHelper.show("已收藏");
                                } else {
                                    if (qiuZhiBean != null) {
                                        H_Util.gotoShouCang(QiuZhiDetailActivity_B.this, H_FX_SC_Util.getGZQSC_QZ_Single_MS(qiuZhiBean));
                                    } else {
                                        ToastHelper.show("网络不给力，请稍候重试");
                                    }
                                }
                            }
                        });
                break;
            // Unlike the share panel's action, this button checks neither login nor
            // is_shoucang_ed; it only checks the bean and is_show.
            case R.id.rl_shoucang:
                if (qiuZhiBean != null) {
                    if ( Integer.parseInt(qiuZhiBean.getIs_show()) > 0){
                        ToastHelper.show("发布者已设置权限，无法收藏");
                    } else {
                        H_Util.gotoShouCang(QiuZhiDetailActivity_B.this, H_FX_SC_Util.getGZQSC_QZ_Single_MS(qiuZhiBean));
                    }
                } else {
                    ToastHelper.show("该内容已被删除");
                }
                break;
        }
    }

    private void noLogin() {
        H_Util.jumpToLogin(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled child leaves the page as it is.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                // 1000 and 1001 share one path; this screen only issues 1001, from the management
                // button.
                case 1000:
                case 1001:
                    boolean isNeedLoadUrl = true;
                    if (data != null) {
                        // A "delete" state means the resume is gone, so the activity closes and
                        // the reload below is skipped.
                        String state = data.getExtras().getString("state", "");
                        if ("delete".equals(state)) {
                            isNeedLoadUrl = false;
                            finish();
                        }
                    }
                    if (isNeedLoadUrl) {
                        // After management, a second client replaces the first one. It skips the
                        // login checks and adds the map link. Links to
                        // the user profile now open WebviewToPersonListActivity. Its SSL and
                        // onPageFinished behaviour stay at the WebViewClient defaults, so the
                        // spinner is no longer hidden from here.
                        myWebView.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                LogHelper.i("当前网址：" + url);
                                if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/user_id=")) {
                                    Intent intent = new Intent(QiuZhiDetailActivity_B.this, WebviewToPersonListActivity.class);
                                    intent.putExtra("guser_id", resume_user_id);
                                    intent.putExtra("mode", 1);
                                    startActivity(intent);
                                } else if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/PhotoAndVideo.aspx?fk_id=")) {//查看图片
                                    String[] typeParts = url.split("&fk_type=");
                                    LogHelper.i(typeParts[1]);
                                    String[] idParts = typeParts[0].split("fk_id=");
                                    LogHelper.i(idParts[1]);
                                    Intent picIntent = new Intent(QiuZhiDetailActivity_B.this, PicAndMovShowActivity.class);
                                    picIntent.putStringArrayListExtra("pic_list", null);
                                    picIntent.putStringArrayListExtra("mov_list", null);

                                    picIntent.putExtra("show_type", 2);
                                    picIntent.putExtra("fk_id", idParts[1]);
                                    picIntent.putExtra("fk_type", typeParts[1]);
                                    startActivity(picIntent);
                                } else if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/PhotoAndVideo.aspx?img_path=")) {
                                    String[] pathParts = url.split("img_path=");
                                    String[] idParts = pathParts[1].split("&fk_id=");
                                    String[] typeParts = idParts[1].split("&fk_type=");
                                    toShowImgAndMove(idParts[0], typeParts[0], typeParts[1]);
                                } else if (url.contains(Contentbean.HTML5_URL + "/webMobile/November/show_GDmap.aspx?lon=")) {
                                    Intent mapIntent = new Intent(QiuZhiDetailActivity_B.this, MianShiMapActivity.class);
                                    mapIntent.putExtra("url", url);
                                    startActivity(mapIntent);
                                } else if (url.startsWith("sms:")) {
                                    CTools.startCallMessage(QiuZhiDetailActivity_B.this, url.substring(4));
                                } else if (url.startsWith("tel:")) {
                                    showCallDialog(url.substring(4));
                                } else {
                                    view.loadUrl(url);
                                }
                                return true;
                            }
                        });
                        // Reloads the resume through the new client, so the management changes
                        // show.
                        loadUrl();
                    }
                    break;
                case 12388://报名页返回后弹框提示
                    // The notice is posted through the Handler field with a 150 ms delay. It is
                    // set up with a single middle button labelled "好的" and no sure/cancel buttons.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            noteAlertDialog.setTitle("亲，你的招聘邀请已投递给求职者，请耐心等待求职者的回复。如急需招聘，请主动和对方建立联系，如果想长期关注求职方，可主动加对方为好友，以便后续联系方便。网络招聘需谨慎，谨防求职骗局，如发现违法求职，请及时报警和举报！非常感谢你对我们的信任，我们会用心做好我们的服务，谢谢！");
                            noteAlertDialog.setButtonSureVisable(false);
                            noteAlertDialog.setButtonCancleVisable(false);
                            noteAlertDialog.setButtonMIDVisable(true);
                            noteAlertDialog.setBtuttonMidName("好的");
                            noteAlertDialog.show();
                        }
                    }, 150);
                    break;


            }

    }

    /**
     * Runs the media request on a ThreadPool thread; the response then decides whether a video or
     * an image is shown.
     */
    private void toShowImgAndMove(final String curImgPath, final String fk_id, final String fk_type) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                toShowImgAndMoveThread(curImgPath, fk_id, fk_type);
            }
        });
    }

    private void  toShowImgAndMoveThread(String curImgPath, String fk_id, String fk_type) {
        // POSTs action GetImgAndVideo to personal_info.ashx with the stored credentials and the
        // link's fk_id and fk_type.
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL
                + "personal_info.ashx");
        params.addBodyParameter("action", "GetImgAndVideo");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("fk_id", fk_id);
        params.addBodyParameter("fk_type", fk_type);
        NetWorkUtils.post_xutils(params, new ResponseListener() {

            @Override
            public void onSuccess(String response) {
                stopProgressBar();
                Pic_Mov_No_Bean pic_mov_no_bean = Pic_Mov_No_Bean
                        .newInstance(response);
                if (pic_mov_no_bean != null) {
                    // Replaces both list fields with the server lists; displayMov later reads the
                    // movs field.
                    movs = pic_mov_no_bean.getVideoPhoto();
                    pics = pic_mov_no_bean.getOriginImgPhoto();

                    //根据当前图片地址判断是否图片还是视频
                    boolean isShowMove = false;
                    // Videos are checked first and must match curImgPath exactly. Example: movs
                    // ["v.mp4"], pics ["a.jpg","b.jpg"], path "b.jpg" gives no video match and
                    // opens the pager at index 1. With no match in either list, nothing opens.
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
                                showImages(i, pics);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(String response) {
            }

            @Override
            public void onFinish() {
            }
        });


    }


    /**
     * Relative media paths from the last media response; showImages and displayMov prefix them
     * with File_URL_.
     */
    private ArrayList<String> pics = new ArrayList<String>();
    private ArrayList<String> movs = new ArrayList<String>();


    /**
     * Prefixes each relative path with File_URL_ and keeps the index. For example, "b.jpg" at
     * position 1 becomes File_URL_ + "b.jpg", shown first.
     */
    private void showImages(int position, List<String> urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        ArrayList<String> s = new ArrayList<String>();
        for (int i = 0; i < urls.size(); i++) {
            s.add(Contentbean.File_URL_ + urls.get(i));
        }
        intent.putStringArrayListExtra("image_urls", s);
        intent.putExtra("image_index", position);
        startActivity(intent);
        overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
    }

    private void displayMov(int p) {
        // The bounds check means an index outside the current movs list does nothing.
        if (p < movs.size()) {
            CTools.displayMovie(this, Contentbean.File_URL_ + movs.get(p));
        }
    }

    /**
     * Package-private so the delayed Runnable in onActivityResult can reach it; it is set by
     * initAlertDialog.
     */
    MyAlertDialog noteAlertDialog;
    private MyAlertDialog callDialog;

    public void initAlertDialog() {
        noteAlertDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
            @Override
            public void onClick(View view) {
                // Button tags 0, 1 and 2 all just dismiss the notice.
                if ((Integer) view.getTag() == 0) {
                    noteAlertDialog.dismiss();
                } else if ((Integer) view.getTag() == 1) {
                    noteAlertDialog.dismiss();
                } else if ((Integer) view.getTag() == 2) {
                    noteAlertDialog.dismiss();
                }
            }
        });
        callDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
            @Override
            public void onClick(View view) {
                // Tag 0 dismisses and dials curPhone; tag 1 only dismisses.
                if ((Integer) view.getTag() == 0) {
                    callDialog.dismiss();
                    CTools.startCallPhone(QiuZhiDetailActivity_B.this, curPhone);
                } else if ((Integer) view.getTag() == 1) {
                    callDialog.dismiss();
                }
            }
        });
    }


    /**
     * Set by showCallDialog just before the dialog opens, so the dial button always uses the
     * latest tel: number.
     */
    private String curPhone = "";

    /**
     * Requires initAlertDialog to have run, because callDialog is created there.
     */
    public void showCallDialog(String phone) {
        curPhone = phone;
        callDialog.setButtonSureName("拨打");
        callDialog.setTitle("确认拨打" + phone + "？");
        callDialog.show();
    }

    private ProgressBar progressBar;

    public void initRefreshAnimation() {
        progressBar = (ProgressBar) findViewById(R.id.loading);
    }

    /**
     * Only switches GONE to VISIBLE; a bar that is INVISIBLE is left unchanged.
     */
    public void showRefreshAnimation() {
        if (progressBar.getVisibility() == View.GONE)
            progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Only switches VISIBLE to GONE; called for message 100, so hiding it again is harmless.
     */
    public void hideRefreshAnimation() {
        if (progressBar.getVisibility() == View.VISIBLE)
            progressBar.setVisibility(View.GONE);
    }

}
