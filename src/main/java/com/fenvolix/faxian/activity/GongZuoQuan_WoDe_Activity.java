/*
 * Shows one user's paged feed of posts (ShuoBean) in a pull-to-refresh list, with an emotion
 * keyboard panel for writing comments on them. On start it renders the last cached first-page
 * response from SharedPreferences, then posts a page request to speak_manage.ashx. Each response
 * is merged with comments still pending in CTools.zcssPinLun, trimmed to at most six visible
 * comments per post, stored in list_shuo and pushed to GongZuoQuan_Adapter. After each request
 * finishes, pending comments are uploaded, and the entries the server reports are dropped from the
 * pending store. Broadcasts from other screens remove posts, update browse counts or make the
 * adapter reload likes, comments and shares, while click handlers and mHandler messages drive the
 * filter popups, a bottom menu and an anonymity chooser for comments.
 */
package com.fenvolix.faxian.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.beans.MenuBean;
import com.core.utils.ArrayHelper;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Friend;
import com.fenvolix.app.bean.Reply;
import com.fenvolix.app.bean.ShuoBean;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.SystemConst.refreash_type;
import com.fenvolix.app.util.TypeSeletor_More;
import com.fenvolix.app.view.BottomPopWindow_Er;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.faxian.adapter.GongZuoQuan_Adapter;
import com.fenvolix.faxian.bean.DiscussUserBean;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.keyboard.back.KeyBordClickBack;
import com.fenvolix.tools.keyboard.fragment.EmotionMainFragment;
import com.fenvolix.tools.keyboard.utils.SharedPreferencedUtils;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.LocationHtil;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as click listener for the back controls, filter bars and menu button, and as refresh
 * listener for pullToRefreshLayout, which calls onRefresh on pull-down and onLoadMore on pull-up.
 */
public class GongZuoQuan_WoDe_Activity extends MyBaseFragmentActivity
        implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {


    /**
     * Action matched by mBroadcastReceiver; any broadcast carrying it makes this screen reload
     * page 1.
     */
    public static String ACTION_SHUAXIN = "com.fenvolix.broadcastshuoo.ooo";  //发布动态广播
    private PullToRefreshLayout pullToRefreshLayout;
    private PullableListView pullableListView;
    private View footView;
    private GongZuoQuan_Adapter adpter;
    /**
     * List shared with the adapter through setData. A refresh points it at a freshly parsed list
     * after emptying the old object, and a load-more appends to it, so any holder of the previous
     * reference sees an empty list after a refresh.
     */
    private List<ShuoBean> list_shuo = new ArrayList<ShuoBean>();
    /**
     * Passed unchanged as the first argument to the adapter constructor and every setData call;
     * nothing in this class reassigns it.
     */
    private boolean flag = true;
    private LinearLayout ll_type_left;
    private LinearLayout ll_type_right;
    private LinearLayout ll_layout_all;
    private ImageView iv_qun_sel_fenlei;
    private ImageView iv_qun_sel_time;
    private TextView tv_qun_sel_fenlei;
    private TextView tv_qun_sel_time;
    private TypeSeletor_More fenleiSelector;
    private TypeSeletor_More timeSelector;
    private BottomPopWindow_Er bottomPopWindow_er;

    private String requestUrl = "";
    /**
     * Page number sent with each request. A refresh resets it to 1, doLoadMore increments it
     * before the request, and a failed load-more decrements it again, so a retry asks for the same
     * page.
     */
    private int page;
    private int type = 0;
    /**
     * Sent as speak_type in every request; this class never changes it from "0".
     */
    private String fenlei = "0";

    private String big_type = "1";//1最新2好友3陌生人4我的
    private ImageView refreshing_icon;
    private RotateAnimation refreshingAnimation;
    private RotateAnimation loadMoreAnimation;
    private PopupWindow window;

    private RelativeLayout layout_back;
    private RelativeLayout rl_fabu;

    private ImageView icon_load;
    private RelativeLayout rl_emotionview_main;
    private EmotionMainFragment emotionMainFragment;

    private RelativeLayout rl_bottom_outsideTouch;
    private RelativeLayout rl_list_content;
    /**
     * Id of the user whose feed is shown. It comes from the intent and defaults to the logged-in
     * user, and it also prefixes the SharedPreferences keys of the cached responses.
     */
    private String user_id = "";
    private String nick_name = "";
    /**
     * True when the shown feed belongs to the logged-in user; set in onCreate together with the
     * visibility of the menu button.
     */
    private boolean isMySel = false;
    private BottomPopWindow_Er selectUserPopWindow;

    public static String ACTION_NAME = "com.fenvolix.broadcastshuoo";
    public static String ACTION_GZQ_BUCUNZAI = "com.fenvolix.broadcast.gzq.bucunzai";
    public static String ACTION_GZQ_SHANCHU = "com.fenvolix.broadcast.gzq.shanchu";
    public static String ACTION_GZQ_ZAN = "com.fenvolix.broadcast.gzq.zan";
    public static String ACTION_GZQ_PINGLUN = "com.fenvolix.broadcast.gzq.pinglun";
    public static String ACTION_GZQ_FENXIANG = "com.fenvolix.broadcast.gzq.fenxiang";


    /**
     * One-shot switch: onCreate sets it and the first getData call clears it, so only that first
     * request starts the top spinner inside getData; later pull refreshes start it in onRefresh.
     */
    public boolean isInit = false;

    /**
     * Registers both receivers, then builds the emotion panel before initView, because the adapter
     * created there and the outside-touch listener both use emotionMainFragment. Intent extras are
     * read before initView, because the first request inside it depends on user_id.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        setContentView(R.layout.gongzuoquan_wode_activity);


        registerBoradcastReceiver1();
        initEmoPannel();

        bottomPopWindow_er = new BottomPopWindow_Er(this);
        isInit = true;
        registerBoradcastReceiver();
        // Only forwarded to the adapter; 0 applies when the extra is absent.
        type = getIntent().getIntExtra("type", 0);
        // getExtras() is dereferenced directly, so the starting intent must carry extras. A
        // missing user_id means the logged-in user's own feed, and a missing nick_name also falls
        // back to that user id.
        user_id = getIntent().getExtras().getString("user_id", H_Util.getUserId());
        nick_name = getIntent().getExtras().getString("nick_name", H_Util.getUserId());
        // On one's own feed the menu button rl_fabu is shown. On another user's feed it is hidden
        // and the title becomes that user's nickname followed by 的吐槽.
        if (user_id.equals(H_Util.getUserId())) {
            isMySel = true;
            findViewById(R.id.rl_fabu).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_fabu).setVisibility(View.VISIBLE);
        } else {
            isMySel = false;
            findViewById(R.id.rl_fabu).setVisibility(View.GONE);
            ((TextView) findViewById(com.yalantis.ucrop.R.id.tv_title)).setText(nick_name+"的吐槽");
            findViewById(R.id.iv_fabu).setVisibility(View.VISIBLE);
        }

        initUserSelect();
        initView();
    }

    /**
     * Closes the anonymity chooser each time the activity returns to the foreground, so a chooser
     * left open before leaving is gone on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (selectUserPopWindow != null) {
            selectUserPopWindow.dimiss();
        }
    }

    /**
     * Wires the list, filter bars and spinners, then starts loading through getLoacalData. That
     * call must stay last, because it can render through adpter and refreshing_icon, both set up
     * above.
     */
    public void initView() {
        rl_emotionview_main = (RelativeLayout) findViewById(R.id.rl_emotionview_main);
        rl_bottom_outsideTouch = (RelativeLayout) findViewById(R.id.rl_bottom_outsideTouch);
        rl_bottom_outsideTouch.setOnTouchListener(outSideTouch);

        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        pullToRefreshLayout.setOnRefreshListener(this);
        pullToRefreshLayout.setNeedRefreshTop(true);
        pullableListView = (PullableListView) findViewById(R.id.content_view);
        initScroll();

        initPopWindow();

        rl_fabu = (RelativeLayout) findViewById(R.id.rl_fabu);
        rl_fabu.setOnClickListener(this);
        // The adapter receives list_shuo, mHandler, the list view and emotionMainFragment, so it
        // works on the same data and the same input panel as this activity.
        adpter = new GongZuoQuan_Adapter(null, flag, this, window, new Myflush(), true, list_shuo, mHandler, type, "true", pullableListView, emotionMainFragment);


        pullableListView.setAdapter(adpter);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        tv_qun_sel_fenlei = (TextView) findViewById(R.id.tv_qun_sel_fenlei);
        tv_qun_sel_time = (TextView) findViewById(R.id.tv_qun_sel_time);
        iv_qun_sel_fenlei = (ImageView) findViewById(R.id.iv_qun_sel_fenlei);
        iv_qun_sel_time = (ImageView) findViewById(R.id.iv_qun_sel_time);
        ll_type_left = (LinearLayout) findViewById(R.id.ll_type_left);
        ll_type_right = (LinearLayout) findViewById(R.id.ll_type_right);
        ll_type_left.setOnClickListener(this);
        ll_type_right.setOnClickListener(this);

        layout_back = (RelativeLayout) findViewById(R.id.layout_back);
        layout_back.setOnClickListener(this);


        // Category filter popup registered under message code 21034. The 21034 case in mHandler
        // expects the chosen title as a String in msg.obj, and closing the popup restores the
        // filter bar through resetView.
        fenleiSelector = new TypeSeletor_More(this, getResources().getStringArray(R.array.fenlei_title_big), mHandler, 21034, 73, R.color.c5a6e96, new TypeSeletor_More.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetView();
            }
        });

        // Time filter popup built the same way under message code 20456; dismissing it also calls
        // resetView.
        timeSelector = new TypeSeletor_More(this, getResources().getStringArray(R.array.fenlei_title), mHandler, 20456, 73, R.color.c5a6e96, new TypeSeletor_More.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetView();
            }
        });


        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        // Top spinner animation; the linear interpolator keeps the rotation at constant speed
        // instead of easing in each cycle.
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
        // Renders any cached response first, then asks the server for page 1.
        getLoacalData();
    }

    /**
     * Back controls finish the screen, the two filter bars toggle their popups, the retry control
     * reloads page 1 and the menu button opens the message-list menu.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.textView2:
                finish();
                break;
            case R.id.ll_type_left:
                // Tapping an open filter closes it. Otherwise both popups are closed first, so the
                // other one cannot stay open; then the tapped label is highlighted, its arrow
                // flips up, the popup opens and the comment panel collapses.
                if (fenleiSelector.isShow()) {
                    fenleiSelector.dismiss();
                } else {
                    dismissAll();


                    tv_qun_sel_time.setTextColor(Color.parseColor("#000000"));
                    tv_qun_sel_fenlei.setTextColor(Color.parseColor("#5a6e96"));
                    iv_qun_sel_fenlei.setImageResource(R.drawable.bc_gzq_shangla);
                    fenleiSelector.showTypePopWindow();

                    if (emotionMainFragment != null) {
                        emotionMainFragment.hide(true);
                    }
                }
                break;
            case R.id.ll_type_right:
                // Mirror of the category branch for the time filter, with the highlight colors
                // swapped between the two labels.
                if (timeSelector.isShow()) {
                    timeSelector.dismiss();
                } else {
                    dismissAll();


                    tv_qun_sel_time.setTextColor(Color.parseColor("#5a6e96"));
                    tv_qun_sel_fenlei.setTextColor(Color.parseColor("#000000"));
                    iv_qun_sel_time.setImageResource(R.drawable.bc_gzq_shangla);
                    timeSelector.showTypePopWindow();

                    if (emotionMainFragment != null) {
                        emotionMainFragment.hide(true);
                    }
                }
                break;
            // Retry control: reloads page 1 through the normal refresh path.
            case R.id.rel_chongshi:
                getData(refreash_type.REFREASH);
                break;
            case R.id.rl_fabu:
                // The menu opens only on the logged-in user's own feed. Its single item starts
                // GZQ_XiaoXi_Activity with the string extra type "1".
                if (H_Util.getUserId().equals(user_id)) {
                    new BottomMenuDialog.Builder<String>(this)
                            .setDataList(ArrayHelper.arrayListOf("消息列表"), MenuBean::new)
                            .setOnItemClickListener((data, position) -> {
                                Intent intent1 = new Intent(this, GZQ_XiaoXi_Activity.class);
                                intent1.putExtra("type", "1");
                                startActivity(intent1);
                            })
                            .show();

                }


                break;


            default:
                break;
        }

    }

    /**
     * Raw first-page response kept in memory and mirrored to SharedPreferences under user_id plus
     * "_db_local_geren_zhuye_name". Each refresh response is compared with it, so the stored copy
     * is rewritten only when the content changes.
     */
    private String localData = "";

    /**
     * Callbacks from the emotion panel: touches and buttons on the panel open or close the
     * anonymity chooser, typed text is mirrored into the adapter, and send hands the comment to
     * the adapter with the current anonymity choice.
     */
    private KeyBordClickBack clickBack = new KeyBordClickBack() {
        @Override
        public void onPannelTouch(View v, MotionEvent event) {
            //点击的是面板，出现匿名窗口
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // isShowSelectUser stops repeated ACTION_DOWN touches on the panel from reopening
                // the chooser while it counts as open. Button 129 clears it, and cancelling the
                // chooser clears it shortly afterwards.
                if (!isShowSelectUser) {
                    isShowSelectUser = true;
                    selectUser();
                }
            }
        }

        @Override
        public void click(int id) {
            // Button 128 opens the chooser without checking or setting isShowSelectUser; button
            // 129 clears the flag and closes the chooser.
            if (id == 128) {
                //点击的是人，出现匿名窗口
                selectUser();
            } else if (id == 129) {
                //点击的是上升箭头，收起匿名窗口
                isShowSelectUser = false;
                if (selectUserPopWindow != null) {
                    selectUserPopWindow.dimiss();
                }
            }
        }

        @Override
        public void send(String content) {
            // Whitespace at both ends of the comment is trimmed before sending. is_nm_user is "0"
            // or "1", depending on the last chooser pick.
            adpter.sendToPinLunOnlyOne(is_nm_user, content.trim());
        }

        @Override
        public void changeText(String text) {
            if (adpter != null) {
                adpter.changeText(text);
            }
        }

        @Override
        public void visbleBottom(int flag) {
        }
    };

    /**
     * Anonymity choice for new comments: "0" after the first chooser option, "1" after the second;
     * initUserSelect resets it to "0".
     */
    private String is_nm_user = "0";
    /**
     * True while the chooser counts as open; onPannelTouch checks it so the panel does not reopen
     * the chooser on every touch.
     */
    private boolean isShowSelectUser = false;

    /**
     * Created during activity construction, so it is bound to that thread's looper. It handles the
     * category filter result (21034) and a list update (20001); any other code reaches only
     * super.handleMessage.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 21034:
                    /**
                     * 分类的筛选返回
                     */
                    resetView();
                    // The chosen title is matched by substring in a fixed order, and any title
                    // matching none of the first three gives big_type "4". For example, a title
                    // containing 好友 sets big_type to "2" and labels the bar 好友.
                    String shijian = (String) msg.obj;
                    if (shijian.contains("最新")) {
                        tv_qun_sel_fenlei.setText("最新");
                        big_type = "1";
                    } else if (shijian.contains("好友")) {
                        big_type = "2";
                        tv_qun_sel_fenlei.setText("好友");
                    } else if (shijian.contains("陌生人")) {
                        tv_qun_sel_fenlei.setText("陌生人");
                        big_type = "3";
                    } else {
                        big_type = "4";
                        tv_qun_sel_fenlei.setText("我的");
                    }
                    // Every category pick reloads from page 1.
                    getData(refreash_type.REFREASH);
                    break;
                // msg.obj must be a List. handListView only checks that it is non-empty, then
                // renders list_shuo rather than this list, after which both pull states are
                // closed.
                case 20001:
                    List<ShuoBean> list_refreash = (List<ShuoBean>) msg.obj;
                    handListView(list_refreash);
                    finishiRefreashView();
                    break;

            }
        }

        ;
    };

    /**
     * Acts only on ACTION_SHUAXIN, by reloading page 1.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_SHUAXIN)) {
                //发布动态后的刷新
                getData(refreash_type.REFREASH);
            }
        }
    };
    /**
     * Keeps list_shuo in step with other screens: it removes missing or deleted posts by id, has
     * the adapter reload like, comment and share data, and updates browse counts. Each branch
     * reads its ids from the intent extras.
     */
    private BroadcastReceiver mBroadcastReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(GongZuoQuan_WoDe_Activity.ACTION_GZQ_BUCUNZAI)) {
                // Each post with the broadcast id is removed, and the adapter is given the list
                // again after each removal.
                String deltId = intent.getExtras().getString("id");
                for (int i = 0; i < list_shuo.size(); i++) {
                    if (list_shuo.get(i).getId().equals(deltId)) {
                        //找到并删除
                        list_shuo.remove(i);
                        adpter.setData(flag, GongZuoQuan_WoDe_Activity.this, window, true, list_shuo, mHandler, type, "true");
                    }
                }

            } else if (action.equals(GongZuoQuan_WoDe_Activity.ACTION_GZQ_SHANCHU)) {
                //删除了话题之后
                String deltId = intent.getExtras().getString("id");
                for (int i = 0; i < list_shuo.size(); i++) {
                    if (list_shuo.get(i).getId().equals(deltId)) {
                        //找到并删除
                        list_shuo.remove(i);
                        adpter.setData(flag, GongZuoQuan_WoDe_Activity.this, window, true, list_shuo, mHandler, type, "true");
                    }
                }
            } else if (action.equals(GongZuoQuan_WoDe_Activity.ACTION_GZQ_ZAN)) {
                //点赞之后
                String deltId = intent.getExtras().getString("id");
                // The adapter reloads the like data for this post id itself; list_shuo is not
                // changed here.
                adpter.getZanData(deltId);
            } else if (action.equals(GongZuoQuan_WoDe_Activity.ACTION_GZQ_PINGLUN)) {
                //评论之后
                if (adpter.shuoBean == null && intent.getExtras() != null && intent.getExtras().size() > 0) {
                    // When the adapter has no current post, the post with the broadcast id is
                    // looked up in list_shuo and set as adpter.shuoBean, so getPinLunDetail has a
                    // target. If no post matches, adpter.shuoBean stays null.
                    String deltId = intent.getExtras().getString("id");
                    for (ShuoBean shuo : list_shuo) {
                        if (shuo.getId().equals(deltId)) {
                            adpter.shuoBean = shuo;
                            break;
                        }
                    }
                }
                adpter.getPinLunDetail();
            } else if (action.equals(GongZuoQuan_WoDe_Activity.ACTION_GZQ_FENXIANG)) {
                //分享之后
                String deltId = intent.getExtras().getString("id");
                // Lets the adapter reload the share data for this post id; list_shuo is not
                // changed here.
                adpter.getFXData(deltId, -1);
            } else if (action.equals(dConfig.ACTION_WODE_HUATI_DEL)) {
                //删除话题之后
                String loca_id = intent.getExtras().getString("loca_id");
                // Posts are matched on net_id, the same way the two removal branches above match
                // on id.
                String net_id = intent.getExtras().getString("net_id");

                for (int i = 0; i < list_shuo.size(); i++) {
                    if (list_shuo.get(i).getId().equals(net_id)) {
                        //找到并删除
                        list_shuo.remove(i);
                        adpter.setData(flag, GongZuoQuan_WoDe_Activity.this, window, true, list_shuo, mHandler, type, "true");
                    }
                }
            } else if (action.equals(dConfig.ACTION_HUATI_LIULAN)) {
                //浏览话题之后
                String net_id = intent.getExtras().getString("net_id");
                // browse_count is stored as the string taken from the extras, and the adapter is
                // given the list again so the new count appears.
                String browseCount = intent.getExtras().getString("browse_count");
                for (int i = 0; i < list_shuo.size(); i++) {
                    if (list_shuo.get(i).getId().equals(net_id)) {
                        //找到并更新浏览数
                        list_shuo.get(i).setSpeak_browse_count(browseCount);
                        adpter.setData(flag, GongZuoQuan_WoDe_Activity.this, window, true, list_shuo, mHandler, type, "true");
                    }
                }
            }
        }
    };

    /**
     * Sets both filter labels back to black and both arrows back to pointing down; runs when
     * either popup closes and when a category is picked.
     */
    private void resetView() {
        tv_qun_sel_fenlei.setTextColor(Color.parseColor("#000000"));
        tv_qun_sel_time.setTextColor(Color.parseColor("#000000"));
        iv_qun_sel_fenlei.setImageResource(R.drawable.bc_jiantou_down);
        iv_qun_sel_time.setImageResource(R.drawable.bc_jiantou_down);
    }

    /**
     * Closes both popups; onClick calls it before opening one, so opening one closes the other.
     */
    private void dismissAll() {
        fenleiSelector.dismiss();
        timeSelector.dismiss();
    }

    private void initPopWindow() {
    }


    /**
     * Entry point for every load. Only the first call, while isInit is set, starts the top spinner
     * here. The request is then handed to ThreadPool.getInstance().handData, which runs
     * getDataThread with the same load type.
     */
    public void getData(refreash_type loadtype) {
        if (isInit) {
            isInit = false;
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getDataThread(loadtype);
            }
        });


    }

    /**
     * Builds and posts the list request for the current page. REFREASH resets page to 1, and
     * LOADMORE relies on doLoadMore having already incremented it. Success goes to
     * handSuccessData, a load-more failure rolls page back, and completion closes the pull states
     * and uploads pending comments.
     */
    public void getDataThread(refreash_type loadtype) {
        switch (loadtype) {
            case REFREASH:
                page = 1;
                break;
        }

        requestUrl = Contentbean.API_URL + "speak_manage.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        params.addBodyParameter("action", "getSpeakionList");
        params.addBodyParameter("page", String.valueOf(page));  //分页单位
        LogHelper.i("user_id:" + user_id);
        params.addBodyParameter("user_id", user_id);
        LogHelper.i("luser_id:" + H_Util.getUserId());
        params.addBodyParameter("luser_id", H_Util.getUserId());
        params.addBodyParameter("is_show_simple", "1");
        params.addBodyParameter("state", "4");
        params.addBodyParameter("speak_type", fenlei);
        params.addBodyParameter("is_new", "1");
        // The current longitude and latitude from LocationHtil are sent as strings with every page
        // request.
        params.addBodyParameter("longitude", String.valueOf(LocationHtil.getInstance().getLongitude())); //我的经度
        params.addBodyParameter("latitude", String.valueOf(LocationHtil.getInstance().getLantitude()));//我的纬度
        // The stored login name and password are read from the "user" preferences on every
        // request; empty strings are sent when nothing is stored.
        params.addBodyParameter("username", getSharedPreferences("user", Context.MODE_PRIVATE).getString("username", ""));
        params.addBodyParameter("password", getSharedPreferences("user", Context.MODE_PRIVATE).getString("password", ""));
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                LogHelper.e("he's huati", response + "===");
                // The response is merged and rendered first, then stored under user_id plus
                // "_db_local_geren_zhuye". readLocalData reads the separate "_name" key, which
                // handSuccessData keeps current through saveLocalData.
                handSuccessData(loadtype, response);
                SharedPreferencedUtils.setString(GongZuoQuan_WoDe_Activity.this, user_id + "_db_local_geren_zhuye", response);
            }

            @Override
            public void onFail(String response) {
                LogHelper.d(response);
                mHandler.sendEmptyMessage(20002);
                switch (loadtype) {
                    case LOADMORE:
                        // A failed load-more undoes the increment from doLoadMore without going
                        // below 1. For example, a failure while loading page 3 leaves page at 2,
                        // so the next pull-up asks for 3 again. A failed refresh shows a toast
                        // instead.
                        if (page > 1) {
                            page--;
                        }
                        break;
                    default:
                        ToastHelper.show("网络不给力，请稍候重试");
                        break;
                }
            }

            @Override
            public void onFinish() {
                // Closes both pull states, hides the top spinner after 500 ms and then uploads
                // pending comments, so each finished list request also triggers an upload attempt.
                finishiRefreashView();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshing_icon.clearAnimation();
                        refreshing_icon.setVisibility(View.GONE);
                    }
                }, 500);


                //表示已经刷新完了
                uploadAllPinLun();
            }
        });
    }


    /**
     * Restarts the top spinner if it is hidden, then reloads page 1.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.startAnimation(refreshingAnimation);
            refreshing_icon.setVisibility(View.VISIBLE);
        }
        getData(refreash_type.REFREASH);
    }

    /**
     * A pull-up load uses the same doLoadMore as the scroll-to-bottom path in initScroll.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        doLoadMore();
    }

    /**
     * The argument only gates the update: when it is non-empty, the list becomes visible and the
     * adapter receives list_shuo. A null or empty argument leaves the view unchanged.
     */
    public void handListView(List list) {
        if (list != null && list.size() > 0) {
            pullToRefreshLayout.setVisibility(View.VISIBLE);
            adpter.setData(flag, this, window, false, list_shuo, mHandler, type, "true");
        }
    }

    /**
     * Reports success for both pull directions whatever the request outcome, and hides the footer
     * spinner row.
     */
    public void finishiRefreashView() {
        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        hideFootLoad();
    }

    /**
     * Receiver for ACTION_SHUAXIN; registered once in onCreate and unregistered in onDestroy.
     */
    public void registerBoradcastReceiver() {

        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ACTION_SHUAXIN);
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }


    /**
     * Second receiver, for the like, comment, share, delete and browse broadcasts; its
     * registration in onCreate is matched by the unregister call in onDestroy.
     */
    public void registerBoradcastReceiver1() {
        //动态注册广播
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ACTION_NAME);
        myIntentFilter.addAction(ACTION_GZQ_BUCUNZAI);
        myIntentFilter.addAction(ACTION_GZQ_SHANCHU);
        myIntentFilter.addAction(ACTION_GZQ_ZAN);
        myIntentFilter.addAction(ACTION_GZQ_PINGLUN);
        myIntentFilter.addAction(ACTION_GZQ_FENXIANG);
        myIntentFilter.addAction(dConfig.ACTION_WODE_HUATI_DEL);
        myIntentFilter.addAction(dConfig.ACTION_HUATI_LIULAN);
        registerReceiver(mBroadcastReceiver1, myIntentFilter);
    }

    /**
     * Both receivers are unregistered before super.onDestroy. Each was registered exactly once in
     * onCreate, so neither call hits an unregistered receiver.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(mBroadcastReceiver);
        unregisterReceiver(mBroadcastReceiver1);
        super.onDestroy();
    }

    /**
     * A touch on the area outside the panel collapses the panel. Returning false leaves the event
     * unconsumed, so views underneath still receive it.
     */
    View.OnTouchListener outSideTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            emotionMainFragment.hide(true);
            return false;
        }
    };


    /**
     * 用来判断是否为滑动
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every finger lift anywhere in the activity clears the adapter's static flag before
        // normal dispatch continues.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            //设置滑动停止
            GongZuoQuan_Adapter.setFlag(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Loads the cached first-page response for the given user into localData, or an empty string
     * when nothing is stored.
     */
    public void readLocalData(String curUserID) {

        localData = SharedPreferencedUtils.getString(this, curUserID + "_db_local_geren_zhuye_name", "");
    }

    /**
     * Writes localData under the same key that readLocalData reads.
     */
    public void saveLocalData(String curUserID) {
        SharedPreferencedUtils.setString(this, curUserID + "_db_local_geren_zhuye_name", localData);
    }

    /**
     * Reads the cache only when memory is empty, renders it as a refresh if present, and then
     * always requests page 1. The cached render passes localData itself as the response, so the
     * save check at the end of handSuccessData finds no change.
     */
    public void getLoacalData() {
        if (localData.isEmpty()) {
            readLocalData(user_id);
        }
        if (!localData.isEmpty()) {
            handSuccessData(refreash_type.REFREASH, localData);
        }
        getData(refreash_type.REFREASH);
    }

    /**
     * Parses a list response, merges pending local comments from CTools.zcssPinLun into matching
     * posts, then replaces list_shuo on REFREASH or extends it on LOADMORE, and renders the
     * result. A refresh response that differs from localData becomes the new cache.
     */
    public void handSuccessData(refreash_type loadtype, String response) {
        // May be null; each later step checks for that before using it.
        List<ShuoBean> temp_list_shuo = CommonUtils.cast_list_shuo(response);
        // Copy of the parsed list, so posts can be replaced by index while the original is
        // iterated; at the end its contents are copied back into temp_list_shuo.
        List<ShuoBean> temp_list_shuo_toPL = new ArrayList<>();
        if (temp_list_shuo != null) {
            temp_list_shuo_toPL.addAll(temp_list_shuo);
        }

        if (temp_list_shuo != null && temp_list_shuo.size() > 0) {
            int index = 0;
            for (ShuoBean shuoBean : temp_list_shuo) {
                String huati_id = shuoBean.getId();
                // zcssPinLun maps a post id to that post's pending comments, keyed by gu_id; only
                // posts with an entry there are merged.
                if (CTools.zcssPinLun.containsKey(huati_id)) {

                    Map<String, JSONObject> curHuaTiPLMap = CTools.zcssPinLun.get(huati_id);
                    // Each pending JSON comment becomes a DiscussUserBean authored by the
                    // logged-in user, with the reply target taken from the JSON. optString yields
                    // an empty string for missing keys, so gaps in the JSON do not throw.
                    List<DiscussUserBean> loaclDiscussbeans = new ArrayList<>();
                    Iterator<Map.Entry<String, JSONObject>> iter_1 = curHuaTiPLMap.entrySet().iterator();


                    while (iter_1.hasNext()) {
                        Map.Entry<String, JSONObject> entry_1 = iter_1.next();
                        JSONObject json = entry_1.getValue();
                        try {
                            DiscussUserBean discussUserBean = new DiscussUserBean();
                            discussUserBean.setId(json.optString("gu_id"));
                            discussUserBean.setGu_id(json.optString("gu_id"));
                            discussUserBean.setSpeak_id(json.optString("huati_id"));
                            discussUserBean.setUser_id(H_Util.getUserId());
                            discussUserBean.setNick_name(H_Util.getNickName());
                            discussUserBean.setSpeak_comment_content(json.optString("comment_text"));
                            discussUserBean.setBy_user_id(json.optString("replay_user_id"));
                            discussUserBean.setBy_nick_name(json.optString("replay_user_nick"));
                            discussUserBean.setBy_coment_id(json.optString("replay_comment_id"));
                            discussUserBean.setBy_is_an("1"); //全部是匿名
                            discussUserBean.setIs_an(json.optString("is_an"));
                            loaclDiscussbeans.add(discussUserBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    int coment_count = shuoBean.getSpeak_comment_count();
                    ArrayList<DiscussUserBean> discussUserBeans = shuoBean.getDiscussUserBeans();
                    //先创建一个新的list
                    //先判断一下，原有的list+本地list>6?
                    List<DiscussUserBean> temps = new ArrayList<>();
                    if (discussUserBeans == null) {
                        discussUserBeans = new ArrayList<>();
                    }

                    //更新一下评论的数量
                    coment_count = coment_count + loaclDiscussbeans.size();
                    // The shown comment count adds the pending comments to the server count; for
                    // example, 10 from the server plus 3 pending becomes 13.
                    shuoBean.setSpeak_comment_count(coment_count);

                    // At most six comments are kept, with the newest last. With six or more
                    // pending, only the last six pending stay and all server comments are dropped;
                    // for example, 8 pending lose their first 2.
                    if (loaclDiscussbeans.size() >= 6) {
                        //只保留本地的最后6条
                        int duoyuSiz = loaclDiscussbeans.size() - 6;
                        for (int i = 0; i < duoyuSiz; i++) {
                            loaclDiscussbeans.remove(0);
                        }
                        temps.addAll(loaclDiscussbeans);
                    } else {
                        //原来的list长度+本地的长度
                        if (discussUserBeans.size() + loaclDiscussbeans.size() > 6) {
                            // Otherwise the oldest server comments are dropped until the total is
                            // six. For example, 5 server plus 3 pending removes 2 from the front,
                            // leaving 3 server comments followed by 3 pending. A total of six or
                            // fewer is concatenated unchanged.
                            int duoyuSize = discussUserBeans.size() + loaclDiscussbeans.size() - 6;
                            for (int i = 0; i < duoyuSize; i++) {
                                discussUserBeans.remove(0);
                            }
                            temps.addAll(discussUserBeans);
                            temps.addAll(loaclDiscussbeans);
                        } else {
                            //直接相加不超过6条
                            temps.addAll(discussUserBeans);
                            temps.addAll(loaclDiscussbeans);
                        }
                    }

                    // The merged result is written back into discussUserBeans, which is the post's
                    // own list or the new one created when it had none, and set on the post. temps
                    // and the local list are emptied afterwards.
                    discussUserBeans.clear();
                    discussUserBeans.addAll(temps);
                    loaclDiscussbeans.clear();
                    temps.clear();

                    shuoBean.setDiscussUserBeans(discussUserBeans);
                    // Puts the same post object, now holding the merged comments, back at the same
                    // position; index advances for every post, merged or not.
                    temp_list_shuo_toPL.remove(index);
                    temp_list_shuo_toPL.add(index, shuoBean);
                }
                index++;
            }
        }
        // The copy is written back only when it has content. When parsing returned null the copy
        // is empty, so temp_list_shuo is not dereferenced here.
        if (temp_list_shuo_toPL != null && temp_list_shuo_toPL.size() > 0) {
            temp_list_shuo.clear();
            temp_list_shuo.addAll(temp_list_shuo_toPL);
        }


        switch (loadtype) {
            case REFREASH:
                // The old list object is emptied before list_shuo points at the new one. When
                // parsing returned null, list_shuo stays as that emptied list, so the screen
                // clears.
                list_shuo.clear();
                if (temp_list_shuo != null) {
                    list_shuo = temp_list_shuo;
                }
                break;
            case LOADMORE:
                // An empty page on load-more leaves the list unchanged and tells the user that
                // everything has been loaded.
                if (temp_list_shuo != null && temp_list_shuo.size() > 0) {
                    list_shuo.addAll(temp_list_shuo);
                } else {
                    ToastHelper.show("已经全部加载完毕");
                }
                break;
        }
        // A non-empty list is shown through handListView. An empty one is still handed to the
        // adapter so old rows disappear, and 5002 is sent to mHandler.
        if (list_shuo != null && list_shuo.size() > 0) {
            handListView(list_shuo);
        } else {
            adpter.setData(flag, this, window, false, list_shuo, mHandler, type, "true");
            mHandler.sendEmptyMessage(5002);
        }


        // Only refresh responses are cached, and only when they differ from localData;
        // re-rendering the cache itself, for example, skips the write.
        if (loadtype == refreash_type.REFREASH && (localData.isEmpty() || !localData.equals(response))) {
            localData = response;
            saveLocalData(user_id);
        }
    }

    /**
     * Sends all pending comments in one request and trims the pending store according to the
     * reply. Any exception, including one from a malformed reply, is printed and stops the
     * trimming at that point.
     */
    public void uploadAllPinLun() {
        try {
            // An empty serialized string skips the upload altogether.
            String info = CTools.zcsspluToJsonToSend();
            if (!info.isEmpty()) {
                FenvoLixRequest.getInstance().upLoadGZAAllPinLun(info, new HttpBack() {

                    @Override
                    public void success(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.optString("status");
                            // Status "2" clears every pending comment, both in memory and in the
                            // saved copy.
                            if ("2".equals(status)) {
                                //全都上传成功了

                                JSONArray jsonArray = new JSONArray();
                                // Each per-post map is emptied before the outer map is cleared,
                                // then the now-empty store is serialized and saved.
                                Iterator<Map.Entry<String, Map<String, JSONObject>>> iter_0 = CTools.zcssPinLun.entrySet().iterator();
                                while (iter_0.hasNext()) {
                                    Map.Entry<String, Map<String, JSONObject>> entry = iter_0.next();
                                    Map<String, JSONObject> curHuaTiPLMap = entry.getValue();
                                    curHuaTiPLMap.clear();
                                }
                                CTools.zcssPinLun.clear();
                                CTools.saveZCSSPinLun(CTools.zcsspluToJson());
                            } else {
                                // Otherwise the reply's "id" array lists entries as objects
                                // holding id and gu_id. Each one is removed from its post's map,
                                // and a post whose map becomes empty is dropped, so the entries
                                // not listed remain for the next upload.
                                JSONArray jsonArray = jsonObject.getJSONArray("id");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    String speak_id = json.optString("id");
                                    String gu_id = json.optString("gu_id");
                                    // Each listed post id must still be present in zcssPinLun,
                                    // because the map lookup is dereferenced directly.
                                    CTools.zcssPinLun.get(speak_id).remove(gu_id);
                                    if (CTools.zcssPinLun.get(speak_id).size() <= 0) {
                                        //表示已经被清空了，需要删除
                                        CTools.zcssPinLun.remove(speak_id);
                                    }
                                }

                                CTools.saveZCSSPinLun(CTools.zcsspluToJson());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed upload is only logged, and the pending comments stay stored for the
                    // next attempt.
                    @Override
                    public void failed(String response) {
                        LogHelper.i(response);
                    }

                    @Override
                    public void finish() {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void upLoadAllZan() {

    }

    /**
     * Only RESULT_OK results are handled, and super is reached only in that case; request 10040
     * makes the adapter reload its share data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10040:
                    adpter.getFXData();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Creates the comment input panel, binds it to rl_list_content and to this activity's
     * callbacks, and places it in fl_emotionview_main. It starts non-anonymous with "0"; later
     * chooser picks in selectUser update it through setCurNiMing.
     */
    public void initEmoPannel() {
        rl_list_content = (RelativeLayout) findViewById(R.id.rl_list_content);

        // 初始化并设置输入板
        Bundle bundle = new Bundle();
        // （可选）设置编辑状态下，是否禁止使用所有按钮(包括加号)
        bundle.putInt("hide bar's editText and btn", 5);
        emotionMainFragment =
                EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        emotionMainFragment.bindToContentView(rl_list_content);// 必须滴
        emotionMainFragment.setBack(clickBack);// 必须滴
        emotionMainFragment.setEditTextSize(300);// 必须滴


        emotionMainFragment.setCurNiMing_1("0");

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        // The transaction goes on the back stack. onBackPressed is overridden to finish directly,
        // so Back closes the screen instead of popping this entry.
        transaction.addToBackStack(null);
        transaction.commit();
    }


    /**
     * Collapses the panel and the chooser, then finishes without calling super, so the back-stack
     * entry added in initEmoPannel is not popped first.
     */
    @Override
    public void onBackPressed() {
        if (emotionMainFragment != null) {
            emotionMainFragment.hide(true);
        }
        if (selectUserPopWindow != null) {
            selectUserPopWindow.dimiss();
        }
        finish();
    }

    /**
     * Adds a footer row with its own spinner under the list and turns scroll stops at the bottom
     * into load-more requests. PauseOnScrollListener also pauses Universal Image Loader while the
     * list scrolls or flings.
     */
    public void initScroll() {


        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);

        footView = getLayoutInflater().inflate(R.layout.load_foot_view, null);

        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);
        pullableListView.addFooterView(footView);
        pullableListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(),
                true, true) {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // State 1 (touch scroll): shows the footer and restarts its spinner if the
                    // footer was hidden.
                    case 1:
                        if (ll_layout_all.getVisibility() == View.GONE) {
                            ll_layout_all.setVisibility(View.VISIBLE);
                            loadMoreAnimation.reset();
                            icon_load.startAnimation(loadMoreAnimation);
                        }
                        break;
                    case 0:
                        // State 0 (idle): at the bottom, with the footer shown and
                        // pullToRefreshLayout not in state 4, a load-more starts. doLoadMore sets
                        // state 4, so another idle stop at the bottom starts no second load while
                        // that state holds. Away from the bottom, the footer is hidden.
                        if (CTools.isListViewReachBottomEdge(pullableListView)) {
                            if (ll_layout_all.getVisibility() == View.VISIBLE
                                    && 4 != pullToRefreshLayout.getState()) {
                                doLoadMore();
                            }
                        } else {
                            ll_layout_all.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }


        });
    }

    /**
     * page is incremented before getData, so getDataThread sends the next page. The top spinner is
     * hidden and the layout is put in state 4, which the scroll listener checks before starting
     * another load.
     */
    public void doLoadMore() {
        page++;
        getData(refreash_type.LOADMORE);
        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
        pullToRefreshLayout.changeState(4);
    }

    /**
     * Hides the footer spinner row once initScroll has built it.
     */
    public void hideFootLoad() {
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }


    /**
     * Listener handed to the adapter. Every method has an empty body, so adapter callbacks through
     * it have no effect on this screen.
     */
    private class Myflush implements GongZuoQuan_Adapter.FlushListView {


        @Override
        public void showDiscussDialog(View v) {

        }

        @Override
        public void flush() {

        }

        @Override
        public void getReplyByTrendId(Object tag) {

        }

        @Override
        public void getViewPosition(int position) {

        }

        @Override
        public void delParise(String valueOf) {

        }

        @Override
        public void handReply(Reply reply) {

        }

        @Override
        public void showCancle(Friend friend) {

        }

        @Override
        public void saveReply(Reply reply) {

        }

        @Override
        public void addTrendParise(String trendId) {

        }

        @Override
        public void delTrendById(String trendId) {

        }

        @Override
        public void showDel(TextView view, String userId) {

        }

        @Override
        public void dissMissDiscussDialog(View v) {

        }

    }

    /**
     * Creates the chooser popup and resets the anonymity state to non-anonymous and closed.
     */
    public void initUserSelect() {
        selectUserPopWindow = new BottomPopWindow_Er(this);
        is_nm_user = "0";
        isShowSelectUser = false;
    }

    /**
     * Shows the anonymity chooser anchored at the panel, positioned from the panel's y and height,
     * with the current is_nm_user preselected. Either option updates is_nm_user and tells the
     * panel; cancelling gives focus back to the panel's input.
     */
    public void selectUser() {
        int y = (int) rl_emotionview_main.getY();
        int h = rl_emotionview_main.getHeight();
        selectUserPopWindow.showUserSelect(rl_emotionview_main, h, y, is_nm_user, new BottomPopWindow_Er.PopClickUserSelect() {
            @Override
            public void firstClick() {
                is_nm_user = "0";
                if (emotionMainFragment != null) {
                    emotionMainFragment.setCurNiMing(is_nm_user);
                }
            }

            @Override
            public void seconClick() {
                is_nm_user = "1";
                if (emotionMainFragment != null) {
                    emotionMainFragment.setCurNiMing(is_nm_user);
                }
            }

            @Override
            public void cacle() {
                // isShowSelectUser is cleared only after 200 ms, so a panel touch arriving within
                // that time does not reopen the chooser.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isShowSelectUser = false;
                    }
                }, 200);
                if (emotionMainFragment != null) {
                    emotionMainFragment.reqestFoucs();
                }
            }
        });
    }
}
