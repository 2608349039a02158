/*
 * Shows a feed of posts with pull-to-refresh and scroll-triggered paging. Each page fetched from
 * FenvoLixRequest is merged with the user's own posts and comments that are still pending in
 * CTools' local stores. Server pages go from getData into handlerDataSuccess(String...), which
 * attaches pending comments and video state, then into handlerDataSuccessSY1 and the list-based
 * handlerDataSuccess, which prepend pending posts and rebind the shared list_shuo to the adapter.
 * When a getData request finishes, message 160611 retries pending posts, images and comments, and
 * their responses rewrite the matching rows and the stored entries. Filter choices, broadcasts and
 * activity results come in through mHandler or mBroadcastReceiver, and on exit the page, filters,
 * scroll position and rows go to dConfig for the next onCreate to restore.
 */
package com.fenvolix.faxian.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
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

import com.core.utils.LogHelper;
import com.core.utils.NetworkHelper;
import com.core.utils.ScreenHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.utils.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.activity.WSZLTActivity;
import com.fenvolix.app.activity.WSZiLiaoOActivity;
import com.fenvolix.app.bean.Friend;
import com.fenvolix.app.bean.Reply;
import com.fenvolix.app.bean.ShuoBean;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.SystemConst;
import com.fenvolix.app.util.TypeSeletor_More_GZQ;
import com.fenvolix.app.util.TypeSeletor_More_Nologin;
import com.fenvolix.app.view.BottomPopWindow_Er;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.faxian.adapter.GongZuoQuan_Adapter;
import com.fenvolix.faxian.bean.DiscussUserBean;
import com.fenvolix.faxian.utils.ComparatorShuoShuo;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.keyboard.back.KeyBordClickBack;
import com.fenvolix.tools.keyboard.fragment.EmotionMainFragment;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.FileLoadUtil;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.textview.MTextView;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is the click listener for the back, filter, publish and message-header views, and
 * the refresh listener for the PullToRefreshLayout, so pull-down and pull-up gestures arrive at
 * onRefresh and onLoadMore below.
 */
public class GongZuoQuan_Activity extends MyBaseFragmentActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {
    public static int needLoadNum = 0;
    /**
     * The single adapter for the screen. Most list changes are pushed through adpter.setData with
     * the same flag, window, mHandler, type and "true" arguments, not through notifyDataSetChanged
     * alone.
     */
    private GongZuoQuan_Adapter adpter;
    private PullableListView pullableListView;
    /**
     * The backing list for the adapter. It is cleared and refilled in place and never reassigned,
     * so the receivers, upload callbacks and merge methods that search, sort or edit it by id all
     * work on the same instance.
     */
    private List<ShuoBean> list_shuo = new ArrayList<>();
    /**
     * A scratch copy used by message 12356. The current rows are copied here first because the
     * merge that follows clears list_shuo before adding the given list back, and passing list_shuo
     * itself would empty it.
     */
    private List<ShuoBean> tempshuobeans = new ArrayList<>();
    private boolean flag = true;
    private View v_update_info;
    private PullToRefreshLayout pullToRefreshLayout;
    private String requestUrl = "";
    /**
     * The 1-based page index. getData resets it to 1 on a refresh, doLoadMore increments it before
     * a load-more request, and a failed load-more steps it back down while it is above 1.
     */
    private int page = 0;
    private PopupWindow window;
    /**
     * The launching intent's "type" extra, 0 when absent. It is passed unchanged to the adapter on
     * each setData call.
     */
    private int type = 0;
    private RelativeLayout rl_top;
    private RelativeLayout rl_xiaoxi;
    private View v_xiaoxi;
    private View v_xiaoxi_x;
    private TextView rl_fabu;
    private TextView tv_qun_sel_fenlei;
    private TextView tv_qun_sel_time;
    private ImageView iv_qun_sel_fenlei;
    private ImageView iv_qun_sel_time;
    private RelativeLayout rl_type_left;
    private LinearLayout ll_type_right;
    private TypeSeletor_More_GZQ timeSelector;
    private TypeSeletor_More_Nologin fenleiSelector;
    private RelativeLayout layout_back;
    private RotateAnimation refreshingAnimation;
    private ImageView refreshing_icon;
    /**
     * The topic filter id sent with every page request. "0" means no topic filter, and pending
     * local posts are shown only when it is "0" or equals the post's is_hide value.
     */
    private String fenlei = "0";
    /**
     * The feed category, "1" to "4", chosen in the left selector. The fenleiSelector position is
     * big_type minus one, so "3" selects position 2. Only the "1" feed with topic "0" is written
     * to preferences.
     */
    private String big_type = "1";
    /**
     * A one-shot value passed to timeSelector.showTypePopWindow. The refresh broadcast sets it to
     * 1, and opening the right selector passes it and then resets it to -1.
     */
    private int setid = -1;
    /**
     * True from onCreate until the first getData request finishes or a pull gesture clears it.
     * While it is true, each getData call shows the rotating refresh icon and restarts its
     * animation.
     */
    public boolean isInit = false;
    private ImageView iv_avt;
    private TextView tv_xiaoxi;
    private RelativeLayout rl_erro1;
    private RelativeLayout rl_erro2;
    private RelativeLayout rl_erro3;

    private View v_xiaoxi1;
    private View v_xiaoxi2;
    private View v_xiaoxi3;

    private View v_xiaoxi_x1;
    private View v_xiaoxi_x2;
    private View v_xiaoxi_x3;
    private boolean isUserStaticCach = false;

    /**
     * selectIndex and ScrollY hold the first visible list position and the pixel top of that row.
     * They are saved on exit and reapplied with setSelectionFromTop. A selectIndex of 0 is treated
     * as nothing to restore, and a fresh page is loaded instead.
     */
    private int selectIndex = 0;
    private int ScrollY = 0;
    /**
     * The id of the first row of the latest refreshed page. Load-more requests send it in place of
     * "0" while the list has rows. "0" or empty means it has not been set yet.
     */
    public String startID = "0";
    private String updateInfoImage = "";
    private String updateInfoMImage = "";

    private String message_avatar = "";
    private int message_count = 0;
    private String message_time = "";
    public boolean isFinish = false;
    private EmotionMainFragment emotionMainFragment;

    /**
     * The header view inflated from gongzuoquan_top_item and added above the rows. It carries the
     * unread-message bar and three error rows, and it is hidden with GONE plus a negative top
     * padding equal to its height.
     */
    View view;
    /**
     * The list scroll offsets captured by message 37686 and put back by message 37685.
     */
    int listClickPosX;
    int listClickPosY;
    int rootTop;
    private RelativeLayout rl_bottomPannel;

    /**
     * This handler is created during construction on the activity's thread. Message 1000, sent
     * from handLoadOverImage inside a ThreadPool callback, is therefore applied to list_shuo and
     * the adapter on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                handlerImageOverSuccess((String) msg.obj);
            }
        }
    };
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * The central dispatcher. The two selectors, initLocalInfo, onActivityResult and getData post
     * numeric codes here, so the list and filter changes they cause run on the activity's thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 20001: //列表刷新的回调数据
                    List<ShuoBean> list_refreash = (List<ShuoBean>) msg.obj;
                    handListView(list_refreash, false);
                    finishiRefreashView();
                    break;
                case 20002: //列表刷新、加载更多失败
                    ToastHelper.show("网络不给力，请稍候重试");
                    finishiRefreashView();
                    break;
                case 10089://更新列表
                case 10090://更新列表
                    adpter.notifyDataSetChanged();
                    break;
                // Resets both filters to their defaults. With no saved position, it shows the
                // stored first page and requests a fresh one. With a saved position, it shows the
                // stored page at that position without a request. If nothing is stored, the saved
                // position is discarded and the first path runs.
                case 12355:
                    fenlei = "0";
                    big_type = "1";
                    tv_qun_sel_fenlei.setText("最新");
                    tv_qun_sel_time.setText("话题");
                    fenleiSelector.setSelectPosition(0);
                    timeSelector.setSeltId("0");

                    if (selectIndex == 0) {
                        ScrollY = 0;
                        showLocalData();
                    } else {
                        if (zhichang_info.isEmpty()) {
                            readZhiChangInfo();
                        }
                        if (zhichang_info.isEmpty()) {
                            selectIndex = 0;
                            ScrollY = 0;
                            showLocalData();
                        } else {
                            readZhiChangInfo();
                            handlerDataSuccess(true, zhichang_info, fenlei, false);
                            // The saved position is reapplied only on Lollipop and later; on older
                            // versions the list keeps its current position.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                pullableListView.setSelectionFromTop(selectIndex, ScrollY);
                            }
                        }
                    }


                    break;
                // Sent after activity result 10086. It resets the filters, re-merges the current
                // rows with the pending local posts, requests page 1 and jumps to the top.
                case 12356:
                    fenlei = "0";
                    big_type = "1";
                    tv_qun_sel_fenlei.setText("最新");
                    tv_qun_sel_time.setText("话题");
                    fenleiSelector.setSelectPosition(0);
                    timeSelector.setSeltId("0");

                    if (list_shuo != null) {
                        tempshuobeans.clear();
                        tempshuobeans.addAll(list_shuo);
                        handlerDataSuccessSY1(0, true, tempshuobeans, false, null, null, null);
                        getData(SystemConst.refreash_type.REFREASH);
                    } else {
                        showLocalData();
                    }
                    // The jump to row 0 is posted so it runs after the adapter change has been
                    // laid out, not before.
                    pullableListView.post(new Runnable() {
                        @Override
                        public void run() {
                            pullableListView.setSelection(0);
                        }
                    });

                    break;
                // Sent by fenleiSelector with the chosen label. The label picks big_type by
                // substring test in the order shown, and a label that matches none of the first
                // three checks becomes "4".
                case 21034: //列表分类
                    resetView();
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
                    // The animation starts only when the icon is hidden, so a spin already in
                    // progress is not restarted. getData starts it again anyway while isInit is
                    // true.
                    if (refreshing_icon.getVisibility() == View.GONE) {
                        refreshing_icon.startAnimation(refreshingAnimation);
                        refreshing_icon.setVisibility(View.VISIBLE);
                    }
                    getData(SystemConst.refreash_type.REFREASH);
                    break;
                // msg.obj is "label,id". For "人气排行,5", fenlei becomes "5" and the label shows
                // "人气". "全部话题" shows "话题", and any other label is shown as it arrived. After the
                // refresh request, commitFenlei reports the new topic id.
                case 20456: // 该右上角时间分类
                    resetView();
                    String s = (String) msg.obj;
                    fenlei = s.split(",")[1];
                    s = s.split(",")[0];
                    if (s.equals("人气排行")) {
                        tv_qun_sel_time.setText("人气");
                    } else if (s.equals("全部话题")) {
                        tv_qun_sel_time.setText("话题");
                    } else {
                        tv_qun_sel_time.setText(s);
                    }

                    if (refreshing_icon.getVisibility() == View.GONE) {
                        refreshing_icon.startAnimation(refreshingAnimation);
                        refreshing_icon.setVisibility(View.VISIBLE);
                    }
                    getData(SystemConst.refreash_type.REFREASH);

                    commitFenlei();

                    break;

                // Codes 37685 and 37686 restore and capture the list's raw scroll offsets in
                // listClickPosX and listClickPosY.
                case 37685:
                    pullableListView.scrollTo(listClickPosX, listClickPosY);
                    break;
                case 37686:
                    listClickPosX = pullableListView.getScrollX();
                    listClickPosY = pullableListView.getScrollY();
                    break;
                // Sent from getData's finish callback. It retries pending posts and images first,
                // then sends the pending comments.
                case 160611:
                    updateShuoShuoData();
                    uploadAllPinLun();
                    break;
            }
        }
    };
    /**
     * The timestamp of the last accepted click. onClick drops clicks within 400 ms of it, and
     * onResume sets it 200 ms in the past. A click 150 ms after resuming gives 350 ms and is
     * dropped; one at 250 ms gives 450 ms and is accepted.
     */
    private long limitTime = 0l;
    /**
     * Registered in onCreate for the eight actions added in registerBoradcastReceiver and
     * unregistered in onDestroy. Each branch either edits list_shuo by post id and rebinds the
     * adapter, or hands the id to the adapter.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.fenvolix.broadcastshuoo")) {
                if (intent.getExtras() != null && intent.getExtras().size() > 0) {//有参数说明是通知，不然就意味着手动发布的

                    // A post named in a notification is fetched on its own, and getSpeakData puts
                    // it at the top only if it passes the current topic filter.
                    String speak_id = intent.getExtras().getString("speak_id");
                    //得到话题内容
                    getSpeakData(speak_id);
                } else {
                    LogHelper.i("收到广播：ACTION_NAME");
                    // With no extras, the filters return to their defaults, setid is set to 1 for
                    // the next timeSelector opening, and page 1 is requested with the list moved
                    // to the top after layout.
                    fenlei = "0";
                    setid = 1;
                    big_type = "1";
                    tv_qun_sel_fenlei.setText("最新");
                    tv_qun_sel_time.setText("全部");
                    fenleiSelector.setSelectPosition(0);
                    timeSelector.setSeltId("0");

                    getData(SystemConst.refreash_type.REFREASH);
                    pullableListView.post(new Runnable() {
                        @Override
                        public void run() {
                            pullableListView.setSelection(0);
                        }
                    });
                }
            } else if (action.equals("com.fenvolix.broadcast.gzq.bucunzai")) {
                // Each row whose id equals the extra id is removed, and the adapter is rebound
                // after each removal. No request is made.
                String deltId = intent.getExtras().getString("id");
                LogHelper.i("收到广播：ACTION_GZQ_BUCUNZAI：" + deltId);
                //话题列表数据，先找到后删除，然后重新刷新一次数据列表
                for (int i = 0; i < list_shuo.size(); i++) {
                    if (list_shuo.get(i).getId().equals(deltId)) {
                        list_shuo.remove(i);
                        adpter.setData(flag, GongZuoQuan_Activity.this, window, true, list_shuo, mHandler, type, "true");
                    }
                }
            } else if (action.equals("com.fenvolix.broadcast.gzq.shanchu")) { //话题删除
                String deltId = intent.getExtras().getString("id");
                LogHelper.i("收到广播：ACTION_GZQ_SHANCHU：" + deltId);
                //话题列表数据，先找到后删除，然后重新刷新一次数据列表
                for (int i = 0; i < list_shuo.size(); i++) {
                    if (list_shuo.get(i).getId().equals(deltId)) {
                        list_shuo.remove(i);
                        adpter.setData(flag, GongZuoQuan_Activity.this, window, true, list_shuo, mHandler, type, "true");
                    }
                }
            } else if (action.equals("com.fenvolix.broadcast.gzq.zan")) {
                String deltId = intent.getExtras().getString("id");
                LogHelper.i("收到广播：ACTION_GZQ_ZAN:" + deltId);
                // Only the adapter is told; it refreshes the like data for that id and list_shuo
                // is not touched here.
                adpter.getZanData(deltId);
            } else if (action.equals("com.fenvolix.broadcast.gzq.pinglun")) {
                LogHelper.i("收到广播：ACTION_GZQ_PINGLUN");
                // If the adapter has no current post, the row whose id matches the extra id
                // becomes current before getPinLunDetail runs. With no extras or no match, it
                // stays null.
                if (adpter.shuoBean == null) {
                    if (intent.getExtras() != null && intent.getExtras().size() > 0) {
                        String deltId = intent.getExtras().getString("id");
                        for (ShuoBean shuo : list_shuo) {
                            if (shuo.getId().equals(deltId)) {
                                adpter.shuoBean = shuo;
                                break;
                            }
                        }
                    }
                }
                adpter.getPinLunDetail();
            } else if (action.equals("com.fenvolix.broadcast.gzq.fenxiang")) {
                LogHelper.i("收到广播：ACTION_GZQ_PINGLUN");
                String deltId = intent.getExtras().getString("id");
                adpter.getFXData(deltId, -1);
            } else if (action.equals(dConfig.ACTION_WODE_HUATI_DEL)) {//我发布话题删除
                // Rows are matched on the server id in net_id, and each match is removed before
                // the adapter is rebound.
                String loca_id = intent.getExtras().getString("loca_id");
                String net_id = intent.getExtras().getString("net_id");
                //话题列表数据，先找到后删除，然后重新刷新一次数据列表
                for (int i = 0; i < list_shuo.size(); i++) {
                    if (list_shuo.get(i).getId().equals(net_id)) {
                        list_shuo.remove(i);
                        adpter.setData(flag, GongZuoQuan_Activity.this, window, true, list_shuo, mHandler, type, "true");
                    }
                }
            } else if (action.equals(dConfig.ACTION_HUATI_LIULAN)) {//话题浏览数更新
                // Updates the browse count of the matching row in place and rebinds the adapter,
                // so the new count shows without a request.
                String net_id = intent.getExtras().getString("net_id");
                String wanshanCount = intent.getExtras().getString("browse_count");
                for (int i = 0; i < list_shuo.size(); i++) {
                    if (list_shuo.get(i).getId().equals(net_id)) {
                        list_shuo.get(i).setSpeak_browse_count(wanshanCount);
                        adpter.setData(flag, GongZuoQuan_Activity.this, window, true, list_shuo, mHandler, type, "true");
                    }
                }
            }
        }
    };
    private boolean isFirstShow = true;
    private LinearLayout ll_layout_all;
    private View footView;
    private ImageView icon_load;
    /**
     * The per-user preferences opened by initSaveInfo. zhichang_info holds the raw JSON of the
     * last saved first page of the default feed, and it is "" when nothing has been read or
     * stored.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private String zhichang_info = "";
    /**
     * True while broadcastReceiver is not registered. registerBroderCast clears it and onDestroy
     * sets it back before unregistering, so that receiver is unregistered at most once.
     */
    private boolean isUnregister = true;
    /**
     * Listens for CTools.NET_WORKING and requests page 1 each time that broadcast arrives.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getData(SystemConst.refreash_type.REFREASH);
            LogHelper.e("received", "received");
        }
    };
    private ListViewPopWindow listViewPopWindow;

    private RelativeLayout rl_bottom_outsideTouch;

    /**
     * Callbacks from the emotion keyboard panel. They open and close the popup that sets
     * is_nm_user to "0" or "1", and they forward typed text and the send action to the adapter.
     */
    private KeyBordClickBack clickBack = new KeyBordClickBack() {
        @Override
        public void onPannelTouch(View v, MotionEvent motionEvent) {
            // Only ACTION_DOWN opens the popup. isShowSelectUser then stops it from opening again
            // until the popup's cancel clears the flag or id 129 arrives.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (!isShowSelectUser) {
                    isShowSelectUser = true;
                    selectUser();
                }
            }
        }

        @Override
        public void visbleBottom(int state) {

        }

        @Override
        public void click(int id) {
            // Id 128 opens the popup without checking isShowSelectUser. Id 129 clears the flag and
            // dismisses the popup if it exists.
            if (id == 128) {
                selectUser();
            } else if (id == 129) {
                isShowSelectUser = false;
                if (selectUserPopWindow != null) {
                    selectUserPopWindow.dimiss();
                }

            }
        }

        @Override
        public void send(String s) {
            // The text is trimmed and sent by the adapter with the is_nm_user value chosen most
            // recently in selectUser.
            adpter.sendToPinLunOnlyOne(is_nm_user, s.trim());
        }

        @Override
        public void changeText(String s) {
            if (adpter != null)
                adpter.changeText(s);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        setContentView(R.layout.gongzuoquan_activity);
        registerBoradcastReceiver();
        type = getIntent().getIntExtra("type", 0);

        // Unlike the "type" read above, these reads go through getExtras(), which returns null
        // when the intent carries no extras.
        message_avatar = getIntent().getExtras().getString("message_avatar", "");
        message_count = getIntent().getExtras().getInt("message_count", 0);

        // Setting isInit here makes the first getData call show the spinner.
        isInit = true;

        listViewPopWindow = new ListViewPopWindow(this);


        initEmoPannel();

        initUserSelect();

        initView();

        MTextView.initData(true);

        registerBroderCast();

        isFinish = false;


        int loadIndex;

        // 10 * 60 * 1000 is 600000 ms. When dConfig.scoredTime is that old or older, big_type
        // returns to "1" and dConfig.clearGzqCach() runs before gzqCachPage is checked.
        if (System.currentTimeMillis() - dConfig.scoredTime >= 10 * 60 * 1000)//10分钟
        {
            big_type = "1";
            dConfig.clearGzqCach();
        }


        LogHelper.e("onCreate: ", dConfig.gzqCachPage + "-----");

        // A non-negative gzqCachPage is taken as a saved state. Its topic, position, page,
        // category and startID replace the defaults, and loadIndex 0 makes initLocalInfo render
        // dConfig.gzqCachShuoList. Otherwise loadIndex 1 leads to message 12355 and the stored
        // first page.
        if (dConfig.gzqCachPage >= 0) {
            //赋值，之后刷新
            isUserStaticCach = true;
            fenlei = dConfig.gzqCachHuati_id;
            tv_qun_sel_time.setText(dConfig.gzqCachHuati_name);
            selectIndex = dConfig.gzqCachIndex;
            ScrollY = dConfig.gzqCachPosY;
            page = dConfig.gzqCachPage;
            big_type = dConfig.gzqCachNew;
            startID = dConfig.gzqStartId;


            if ("1".equals(big_type)) {
                tv_qun_sel_fenlei.setText("最新");
            } else if ("2".equals(big_type)) {
                tv_qun_sel_fenlei.setText("好友");
            } else if ("3".equals(big_type)) {
                tv_qun_sel_fenlei.setText("陌生人");
            } else {
                tv_qun_sel_fenlei.setText("我的");
            }
            // Maps big_type "1" to "4" to selector positions 0 to 3, matching the labels set just
            // above.
            fenleiSelector.setSelectPosition((Integer.parseInt(big_type) - 1));

            timeSelector.setSeltId(fenlei);

            loadIndex = 0;

        } else {
            isUserStaticCach = false;
            fenlei = "0";
            loadIndex = 1;
        }

        //从本地的话题数据中取数据显示
        initLocalInfo(loadIndex);
    }

    /**
     * Opens the preferences and drops finished pending posts inside a ThreadPool callback. View
     * work is then sent back through mHandler: loadIndex 0 renders the dConfig cache, loadIndex 1
     * sends 12355, and other values do nothing.
     */
    public void initLocalInfo(final int loadIndex) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                initSaveInfo();
                clearLocalSuccessZCSS();
                if (loadIndex == 0) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                    //如果是缓存
                    handlerDataSuccessSY(0, true, dConfig.gzqCachShuoList, false, null, null, null);

                    // Position 0 means there is nothing to restore, so a fresh page is requested.
                    // Otherwise pending uploads are retried and the position is reapplied in a
                    // second post, after the cached rows are in the adapter.
                    if (selectIndex == 0) {
                        ScrollY = 0;
                        getData(SystemConst.refreash_type.REFREASH);
                    } else {
                        updateShuoShuoData();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    pullableListView.setSelectionFromTop(selectIndex, ScrollY);
                                }
                            }
                        });
                    }


                        }
                    });
                } else if (loadIndex == 1) {
                    mHandler.sendEmptyMessage(12355);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adpter != null) {
            adpter.onResume();
        }
        limitTime = System.currentTimeMillis() - 200;
        if (emotionMainFragment != null) {
            emotionMainFragment.hide(true);
        }
        if (selectUserPopWindow != null) {
            selectUserPopWindow.dimiss();
        }
        if (H_Util.isLogin()) {
            getNewMessage();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mBroadcastReceiver != null) {
            try {
                unregisterReceiver(mBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (adpter != null) {
            adpter.notifyDataSetChanged();
        }

        if (!isUnregister) {
            isUnregister = true;
            try {
                unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Renders the stored first page at once, without sorting, then always requests page 1. The
     * refresh response clears list_shuo, so it replaces the stored rows when it arrives.
     */
    public void showLocalData() {
        if (zhichang_info.isEmpty()) {
            readZhiChangInfo();
        }
        if (!zhichang_info.isEmpty()) {
            handlerDataSuccess(true, zhichang_info, fenlei, false);
        }

        getData(SystemConst.refreash_type.REFREASH);
    }


    /**
     * initScroll adds the footer and scroll listener, and the header is added next, both before
     * setAdapter, which older ListView versions require. The two selectors are built with codes
     * 21034 and 20456, which mHandler handles.
     */
    public void initView() {
        rl_bottom_outsideTouch = (RelativeLayout) findViewById(R.id.rl_bottom_outsideTouch);
        rl_bottom_outsideTouch.setOnTouchListener(outSideTouch);
        v_update_info = this.findViewById(R.id.v_update_info);
        pullToRefreshLayout = (PullToRefreshLayout) this.findViewById(R.id.refresh_view);
        pullToRefreshLayout.setOnRefreshListener(this);
        pullToRefreshLayout.setNeedRefreshTop(true);

        pullableListView = (PullableListView) this.findViewById(R.id.content_view);
        initScroll();
        initPopWindow();
        rl_top = (RelativeLayout) this.findViewById(R.id.rl_top);
        rl_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When H_Util.isDoubleClick() reports a double tap on the top bar, the list jumps
                // to the first row and page 1 is reloaded. Otherwise the tap only closes any open
                // selector.
                if (H_Util.isDoubleClick()) {
                    //执行刷新
                    pullableListView.post(new Runnable() {
                        @Override
                        public void run() {
                            pullableListView.setSelection(0);
                            if (refreshing_icon.getVisibility() == View.GONE) {
                                refreshing_icon.startAnimation(refreshingAnimation);
                                refreshing_icon.setVisibility(View.VISIBLE);
                            }
                            getData(SystemConst.refreash_type.REFREASH);

                        }
                    });
                } else {
                    dismissAll();
                }
            }
        });
        rl_fabu = (TextView) this.findViewById(R.id.rl_fabu);
        rl_fabu.setOnClickListener(this);
        view = getLayoutInflater().inflate(R.layout.gongzuoquan_top_item, null);
        rl_xiaoxi = (RelativeLayout) view.findViewById(R.id.rl_xiaoxi);
        tv_xiaoxi = (TextView) view.findViewById(R.id.tv_xiaoxi);
        iv_avt = (ImageView) view.findViewById(R.id.iv_avt);
        v_xiaoxi = view.findViewById(R.id.v_xiaoxi);
        v_xiaoxi_x = view.findViewById(R.id.v_xiaoxi_x);

        rl_erro1 = (RelativeLayout) view.findViewById(R.id.rl_erro1);
        v_xiaoxi1 = view.findViewById(R.id.v_xiaoxi1);
        v_xiaoxi_x1 = view.findViewById(R.id.v_xiaoxi_x1);
        rl_erro2 = (RelativeLayout) view.findViewById(R.id.rl_erro2);
        v_xiaoxi2 = view.findViewById(R.id.v_xiaoxi2);
        v_xiaoxi_x2 = view.findViewById(R.id.v_xiaoxi_x2);
        rl_erro3 = (RelativeLayout) view.findViewById(R.id.rl_erro3);
        v_xiaoxi3 = view.findViewById(R.id.v_xiaoxi3);
        v_xiaoxi_x3 = view.findViewById(R.id.v_xiaoxi_x3);


        rl_xiaoxi.setOnClickListener(this);
        pullableListView.addHeaderView(view);

        // The adapter gets emotionMainFragment at construction, so it must already exist here.
        // list_shuo is the initial data, and the Myflush instance receives the adapter's flush
        // callbacks.
        adpter = new GongZuoQuan_Adapter(null, flag, this, window, new Myflush(), true, list_shuo, mHandler, type, "true", pullableListView, emotionMainFragment);
        pullableListView.setAdapter(adpter);

        tv_qun_sel_fenlei = (TextView) findViewById(R.id.tv_qun_sel_fenlei);
        tv_qun_sel_time = (TextView) findViewById(R.id.tv_qun_sel_time);
        iv_qun_sel_fenlei = (ImageView) findViewById(R.id.iv_qun_sel_fenlei);
        iv_qun_sel_time = (ImageView) findViewById(R.id.iv_qun_sel_time);
        rl_type_left = (RelativeLayout) findViewById(R.id.rl_type_left);
        ll_type_right = (LinearLayout) findViewById(R.id.ll_type_right);
        rl_type_left.setOnClickListener(this);
        ll_type_right.setOnClickListener(this);
        layout_back = (RelativeLayout) findViewById(R.id.layout_back);
        layout_back.setOnClickListener(this);

        // The left selector reports choices to mHandler as message 21034. On dismissal, resetView
        // restores the black labels and down arrows.
        fenleiSelector = new TypeSeletor_More_Nologin(this, getResources().getStringArray(R.array.fenlei_title_big), mHandler, 21034, 73, R.color.acff, new TypeSeletor_More_Nologin.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetView();
            }
        });
        timeSelector = new TypeSeletor_More_GZQ(true, this, mHandler, 20456, 73, R.color.acff, new TypeSeletor_More_GZQ.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetView();
            }

            @Override
            public void showPaixu(boolean show, float yoffset, float xoffset) {
            }
        }, true);

        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        // The shared rotation for refreshing_icon. The LinearInterpolator keeps the spin at a
        // constant speed instead of easing in each cycle.
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
    }

    /**
     * Reports the topic id just chosen in the right selector. The response is not used here.
     */
    private void commitFenlei() {
        FenvoLixRequest.getInstance().recordSpeak(fenlei);
    }

    /**
     * Puts both filter labels back to black text with down arrows. It runs when a selector is
     * dismissed and before a selector choice is applied.
     */
    private void resetView() {
        tv_qun_sel_fenlei.setTextColor(Color.parseColor("#000000"));
        tv_qun_sel_time.setTextColor(Color.parseColor("#000000"));
        iv_qun_sel_fenlei.setImageResource(R.drawable.bc_jiantou_down);
        iv_qun_sel_time.setImageResource(R.drawable.bc_jiantou_down);
    }

    private void dismissAll() {
        if (fenleiSelector != null) {
            fenleiSelector.dismiss();
        }
        if (timeSelector != null) {
            timeSelector.dismiss();
        }
    }

    private void initPopWindow() {

    }

    /**
     * Requests one page. REFREASH resets page to 1 and sends "0" as the start id. LOADMORE keeps
     * the page that doLoadMore already incremented and sends startID while rows exist. Without a
     * network connection, the pull layout finishes in its failure state and no request is made.
     */
    public void getData(final SystemConst.refreash_type loadtype) {
        if (isInit) {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
        if (!NetworkHelper.isNetworkConnected()) {
            finishiRefreashViewFail();
        } else {

            final boolean isFresh;
            switch (loadtype) {
                case REFREASH:
                    page = 1;
                    isFresh = true;

                    break;
                case LOADMORE:
                    isFresh = false;
                    break;
                default:
                    isFresh = false;
                    break;
            }
            // The start id sent with the request: "0" on a refresh or when the list is empty,
            // otherwise startID.
            String spkeakid;
            if (isFresh) {
                spkeakid = "0";
            } else {//加载更多的时候
                if (list_shuo != null && list_shuo.size() > 0) {
                    spkeakid = startID;
                } else {
                    spkeakid = "0";
                }
            }


            final boolean z = isFresh;
            FenvoLixRequest.getInstance().getZhiChangData(spkeakid,page,big_type,fenlei,new HttpBack(){
                @Override
                public void success(String s) {
                    // needSort is true for server pages, but the merge keeps it only for a refresh
                    // that has pending local posts. On a refresh the list also jumps back to row
                    // 0.
                    handlerDataSuccess(z, s, fenlei, true);
                    if (loadtype == SystemConst.refreash_type.REFREASH) {
                        pullableListView.setSelection(0);
                    }
                    // On page 1, startID is filled from the first row only if it is still "0" or
                    // empty and list_shuo has rows.
                    if (page == 1) {
                        if (("0".equals(startID) || startID.isEmpty()) && !list_shuo.isEmpty()) {
                            startID = list_shuo.get(0).getId();
                        }
                    }
                }

                @Override
                public void failed(String s) {
                    // Shows the network toast through 20002. For load-more, it undoes doLoadMore's
                    // increment so the same page is requested next time; page is never taken below
                    // 1 here.
                    mHandler.sendEmptyMessage(20002);
                    switch (loadtype) {
                        case LOADMORE:
                            if (page > 1)
                                page--;
                            break;
                    }
                }

                @Override
                public void finish() {
                    finishiRefreashView();
                    // The spinner is hidden 500 ms after the request finishes, and isInit is
                    // cleared so later calls do not restart it by themselves.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshing_icon.clearAnimation();
                            refreshing_icon.setVisibility(View.GONE);
                        }
                    }, 500);
                    if (isInit) {
                        isInit = false;
                    }
                    // Each finished request triggers 160611, which retries pending posts, images
                    // and comments.
                    mHandler.sendEmptyMessage(160611);
                }
            });

        }

    }

    /**
     * Retries pending work held by CTools. A pending post whose bean id still equals its local id
     * has no server id yet and is resubmitted. Each entry returned by CTools.searchZCSSImage is
     * uploaded again.
     */
    public void updateShuoShuoData() {
        List<JSONObject> jsons = null;
        if (CTools.zcssInfoMap.size() > 0) {
            jsons = new ArrayList<>();
            for (Map.Entry<String, JSONObject> entry : CTools.zcssInfoMap.entrySet()) {
                JSONObject json = entry.getValue();
                jsons.add(json);
            }
        }
        if (jsons != null && jsons.size() > 0) {
            for (JSONObject json : jsons) {
                ShuoBean shuoshuoBean = produceNewShuoShuo(json);
                // produceNewShuoShuo returns null for a malformed entry; such entries are skipped
                // here and stay in the map.
                if (shuoshuoBean != null && shuoshuoBean.getId().equals(shuoshuoBean.getLocalID())) {
                    //尚未上传成功，重新提交
                    updateZCSSInfo(shuoshuoBean.getId(), json);
                }
            }
            jsons.clear();
        }

        // The empty list created here is replaced at once by the search result, which may be null;
        // the null check below covers that.
        List<JSONObject> imageJsons = new ArrayList<>();
        imageJsons = CTools.searchZCSSImage();

        if (imageJsons != null && imageJsons.size() > 0) {
            for (JSONObject json : imageJsons) {
                LogHelper.e("updateShuoShuoData: ", json.toString());
                upLoadImage(json);
            }
            imageJsons.clear();
        }

    }


    /**
     * On success, the response is handed to handLoadOverImage inside a ThreadPool callback. On
     * failure nothing is removed here, so the entry is still found by CTools.searchZCSSImage on
     * the next retry.
     */
    public void upLoadImage(final JSONObject json) {
        FileLoadUtil.getInstance().updateImage(json, new HttpBack() {
            @Override
            public void success(final String s) {
                ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        handLoadOverImage(json, s);
                    }
                });

            }

            @Override
            public void failed(String s) {

            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Resubmits a pending post's JSON and, on success, writes the server's answer back into the
     * matching row and the stored entry. All parse or date errors are caught and printed, which
     * leaves the row unchanged.
     */
    public void updateZCSSInfo(final String id, final JSONObject json) {
        FenvoLixRequest.getInstance().sendZCShuoShuoFaBu(json.toString(), new HttpBack() {
            @Override
            public void success(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    String status = object.optString("status");
                    String urls = object.optString("Url");
                    String filepath = json.optString("vedioUrl");
                    // When the response has a Url, the local video named by vedioUrl is renamed to
                    // upload_ plus the server file's base name. A Url ending in clip7.mp4 with
                    // vedioUrl dir/a.mp4 gives dir/upload_clip7.mp4, because the extension is
                    // taken from the local path.
                    if (!urls.isEmpty()) {
                        //得到名字，判断是否需要给路径修改
                        String url_name = urls.substring(urls.lastIndexOf("/") + 1, urls.lastIndexOf("."));
                        if (!TextUtils.isEmpty(filepath)) {
                            String newPath = filepath.substring(0, filepath.lastIndexOf("/") + 1) + "upload_" + url_name + filepath.substring(filepath.lastIndexOf("."));
                            File newFile = new File(newPath);
                            File file = new File(filepath);
                            file.renameTo(newFile);
                        }
                    }
                    // For any status other than "1", the row whose local id matches gets upload
                    // status "0", the server speak_id, a new time and the Base64-decoded content.
                    if (!"1".equals(status)) {
                        for (ShuoBean shuo : list_shuo) {
                            if (shuo.getLocalID().equals(id)) {
                                //修改shuo
                                shuo.setUpLoadStatus("0");

                                shuo.setId(object.optString("speak_id"));
                                String dateTime = object.optString("mm");
                                SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                // parse gives milliseconds, and dividing by 1000 stores seconds in
                                // updateTime, the same unit produceNewShuoShuo uses for pending
                                // rows.
                                int qtzHaoMiao = (int) (sim.parse(dateTime).getTime() / 1000);
                                shuo.setUpdateTime(qtzHaoMiao);
                                //decode
                                String content = H_Util.Base64Decode(object.optString("speak_comment_content"));
                                shuo.setSpeak_content("" + content);

                                // Status "3" also marks the row shown and sets the stored JSON to
                                // status "1" with is_show "True". Both branches store the JSON
                                // through handlerDataSuccessSY type 1, so the server id and
                                // content are saved in the pending store.
                                if ("3".equals(status)) {
                                    shuo.setIsShow("True");
                                    String jsonID = json.optString("my_id");
                                    json.remove("speak_id");
                                    json.put("speak_id", "" + shuo.getId());
                                    json.remove("status");
                                    json.put("status", "1");
                                    json.remove("is_show");
                                    json.put("is_show", "True");
                                    json.remove("speak_content");
                                    json.put("speak_content", content);
                                    handlerDataSuccessSY(1, true, null, true, jsonID, null, json);
                                } else {
                                    //上传成功
                                    String jsonID = json.optString("my_id");
                                    json.remove("speak_id");
                                    json.put("speak_id", "" + shuo.getId());
                                    json.remove("speak_content");
                                    json.put("speak_content", content);
                                    handlerDataSuccessSY(1, true, null, true, jsonID, null, json);
                                }
                            }
                        }
                        // The row's time has changed, so the list is re-sorted with
                        // ComparatorShuoShuo before the adapter is rebound.
                        ComparatorShuoShuo comparator = new ComparatorShuoShuo();
                        Collections.sort(list_shuo, comparator);

                        //需要重新刷新一下列表
                        adpter.setData(flag, GongZuoQuan_Activity.this, window, true, list_shuo, mHandler, type, "true");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String s) {
            }

            @Override
            public void finish() {

            }
        });
    }

    private void uploadSSFailed() {
        if (rl_erro3.getVisibility() == View.VISIBLE) {
            if (rl_erro2.getVisibility() == View.VISIBLE) {
                if (rl_erro1.getVisibility() != View.VISIBLE) {
                    rl_erro1.setVisibility(View.VISIBLE);
                    v_xiaoxi1.setVisibility(View.GONE);
                    v_xiaoxi_x1.setVisibility(View.VISIBLE);
                }
            } else {
                rl_erro2.setVisibility(View.VISIBLE);
                v_xiaoxi2.setVisibility(View.GONE);
                v_xiaoxi_x2.setVisibility(View.VISIBLE);
            }
        } else {
            view.setVisibility(View.VISIBLE);
            rl_erro3.setVisibility(View.VISIBLE);
            v_xiaoxi3.setVisibility(View.VISIBLE);
            v_xiaoxi_x3.setVisibility(View.GONE);

        }
    }

    public void handLoadOverImage(JSONObject myjson, String s) {
        try {
            // This method runs inside a ThreadPool callback from upLoadImage. Image-store entries
            // are keyed "sort#gu_id", so a response with sort 2 for gu_id g deletes key "2#g".
            JSONObject josn = new JSONObject(s);
            String status = josn.optString("status");//0代表把所有图片上传成功，1代表已经上传成功过了，但是说说还没添加或者被删除，4代表问题错误
            String index = josn.optString("sort");
            String speack_id = josn.optString("speack_id");//工作圈ID
            String gu_id = josn.optString("gu_id");//自身ID
            String addTime = josn.optString("add_time");
            if ("0".equals(status)) {
                //如果全部成功了,移除掉本地图片缓存中的
                CTools.delZCSSImage(index + "#" + gu_id);
                CTools.saveZCSSImage();

                // Message 1000 carries the raw response to handler, because list_shuo and the
                // adapter must be changed on the activity's thread and not in this callback.
                if (handler != null) {
                    final Message msg = Message.obtain();
                    msg.what = 1000;
                    msg.obj = s;
                    handler.sendMessage(msg);
                }


            } else if ("1".equals(status)) {
                //从缓存中移除
                CTools.delZCSSImage(index + "#" + gu_id);
                CTools.saveZCSSImage();
            } else if ("4".equals(status)) {
                CTools.delZCSSImage(index + "#" + gu_id);
                CTools.saveZCSSImage();
            } else if ("3".equals(status)) {
                // For status "3", when the pending post still exists, its stored speak_id decides
                // what happens. If it still equals gu_id, the post has no server id yet and the
                // images are uploaded again. Otherwise the image entry is dropped and the server
                // id is recorded through handlerDataSuccessSY type 2.
                if (CTools.zcssInfoMap.containsKey(gu_id)) {
                    try {
                        //根据gu_id 找到对应的说说的ID
                        JSONObject object = CTools.zcssInfoMap.get(gu_id);
                        // The lookup is keyed by gu_id, the same local id that the pending-post
                        // map uses as its key.
                        String speak_id = object.optString("speak_id");
                        //说说本身还未上传成功时，继续上传图片
                        if (speak_id.equals(gu_id)) {
                            upLoadImage(myjson);

                        } else {
                            CTools.delZCSSImage(index + "#" + gu_id);
                            CTools.saveZCSSImage();

                            handlerDataSuccessSY(2, true, null, true, gu_id, speack_id, null);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    CTools.delZCSSImage(index + "#" + gu_id);
                    CTools.saveZCSSImage();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a finished image upload to the row whose local id is gu_id. It sets the server id,
     * the add_time in seconds, the shown flag and both image lists, then re-sorts, rebinds and
     * records the server id on the pending post through type 2.
     */
    public void handlerImageOverSuccess(String s) {
        try {
            JSONObject josn = new JSONObject(s);
            String index = josn.optString("sort");
            String speack_id = josn.optString("speack_id");//工作圈ID
            String gu_id = josn.optString("gu_id");//自身ID
            String addTime = josn.optString("add_time");

            for (ShuoBean shuo : list_shuo) {
                if (shuo.getLocalID().equals(gu_id)) {
                    //修改shuo
                    shuo.setUpLoadStatus("0");
                    shuo.setId(speack_id);

                    SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    int qtzHaoMiao = (int) (sim.parse(addTime).getTime() / 1000);
                    shuo.setUpdateTime(qtzHaoMiao);
                    shuo.setIsShow("True");

                    JSONArray jsonArray = josn.getJSONArray("ImgList");

                    // Images may arrive in any order, so they are keyed by sort and read back by
                    // index: sorts 2, 0, 1 give lists ordered 0, 1, 2. Full-size addresses get
                    // Contentbean.File_URL_ in front, and thumbnails are stored as sent.
                    Map<Integer, String> smallHash = new HashMap<Integer, String>();
                    Map<Integer, String> bigHash = new HashMap<Integer, String>();
                    for (int j = 0; j <jsonArray.length(); j ++ ) {
                        JSONObject imgObj = jsonArray.getJSONObject(j);
                        int sort = Integer.parseInt(imgObj.optString("sort"));
                        smallHash.put(sort, imgObj.optString("small_address"));
                        bigHash.put(sort, Contentbean.File_URL_ + imgObj.optString("media_address"));

                    }
                    List<String> smallList = new ArrayList<>();
                    List<String> bigList = new ArrayList<>();
                    for (int i = 0; i < smallHash.size(); i++) {
                        smallList.add(smallHash.get(i));
                        bigList.add(bigHash.get(i));
                    }

                    shuo.setPhotoAddesss(smallList);
                    shuo.setPhotoAddesss_big(bigList);

                    smallHash.clear();
                    bigHash.clear();
                }
            }
            ComparatorShuoShuo comparator = new ComparatorShuoShuo();
            Collections.sort(list_shuo, comparator);
            //需要重新刷新一下列表
            adpter.setData(flag, GongZuoQuan_Activity.this, window, true, list_shuo, mHandler, type, "true");

            //更新待上传数据缓存
            handlerDataSuccessSY(2, true, null, true, gu_id, speack_id, null);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns one page of server JSON into rows and adds local state before the merge: video load
     * status, comments still pending in CTools.zcssPinLun, and removal of image-store entries for
     * posts the server already lists. It also moves startID, saves the default first page, and
     * then calls handlerDataSuccessSY with type 0.
     */
    public void handlerDataSuccess(boolean isFresh, String s, String fenlei, boolean needSort) {
        //说说列表新数据的一个处理

        List<ShuoBean> temp_list_shuo = new ArrayList<>();
        List<ShuoBean> temp_list_shuo_toPL = null;
        if (!s.isEmpty()) {
            // A null parse result becomes an empty list, so the later size checks and clear()
            // never see null. When s is empty, temp_list_shuo stays the empty list it starts as
            // and temp_list_shuo_toPL stays null.
            temp_list_shuo = CommonUtils.cast_list_shuo(s);
            temp_list_shuo_toPL = new ArrayList<>();
            if (temp_list_shuo == null) {
                temp_list_shuo = new ArrayList<>();
            }
            temp_list_shuo_toPL.addAll(temp_list_shuo);
            if (temp_list_shuo != null && temp_list_shuo.size() > 0) {

                //从存储的文件中读出自身发布的数据
                List<JSONObject> zcssImageList = CTools.searchZCSSImage();


                int index = 0;
                for (final ShuoBean shuoBean : temp_list_shuo) {

                    // For a video post, loadStatus is 2 when the file named after the first big
                    // address already exists under H_Util.getFilePath(). Otherwise it is 1, and
                    // the download starts only when auto-play is on. With auto-play off, the
                    // status is left as it was parsed.
                    if (shuoBean.getVideocount() > 0) {
                        String path = H_Util.getFilePath() + CTools.getFileName(shuoBean.getPhotoAddesss_big().get(0).toString(), ".mp4");

                        //判断地址是否存在
                        if (FileUtil.isFileExist(path)) {
                            shuoBean.setLoadStatus(2);
                        } else {
                            //自动播放时开始加载视频
                            if (CTools.getIsAutoPlaySP()) {
                                shuoBean.setLoadStatus(1);
                                CTools.loadVedio(shuoBean, shuoBean.getPhotoAddesss_big().get(0).toString(), path, mHandler);
                            }
                        }
                    }


                    String huati_id = shuoBean.getId();
                    // Comments typed locally are kept in CTools.zcssPinLun by post id. They are
                    // rebuilt as DiscussUserBeans attributed to the current user, so they show
                    // before uploadAllPinLun sends them.
                    if (CTools.zcssPinLun.containsKey(huati_id)) {
                        Map<String, JSONObject> curHuaTiPLMap = CTools.zcssPinLun.get(huati_id);

                        List<DiscussUserBean> loaclDiscussbeans = new ArrayList<>();

                        Iterator<Map.Entry<String, JSONObject>> iter = curHuaTiPLMap.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry<String, JSONObject> entry = iter.next();
                            JSONObject json = entry.getValue();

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
                                discussUserBean.setBy_is_an("1");

                                discussUserBean.setIs_an(json.optString("is_an"));
                                loaclDiscussbeans.add(discussUserBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        //最多六条，更新评论总数
                        int coment_count = shuoBean.getSpeak_comment_count();
                        ArrayList<DiscussUserBean> discussUserBeans = shuoBean.getDiscussUserBeans();
                        List<DiscussUserBean> temps = new ArrayList<>();
                        if (discussUserBeans == null) {
                            discussUserBeans = new ArrayList<>();
                        }

                        // The comment count grows by every local comment, but the shown list is
                        // capped at six and keeps the newest. With 4 server and 5 local comments,
                        // 3 server ones drop from the front, leaving 1 + 5. With 8 local comments,
                        // the first 2 local ones go and no server ones remain.
                        coment_count += loaclDiscussbeans.size();
                        shuoBean.setSpeak_comment_count(coment_count);

                        if (loaclDiscussbeans.size() >= 6) {
                            int duoyuSiz = loaclDiscussbeans.size() - 6;
                            for (int i = 0; i < duoyuSiz; i++) {
                                loaclDiscussbeans.remove(0);
                            }
                            temps.addAll(loaclDiscussbeans);

                        } else if (discussUserBeans.size() + loaclDiscussbeans.size() > 6) {
                            int duoyuSize = discussUserBeans.size() + loaclDiscussbeans.size() - 6;
                            for (int i = 0; i < duoyuSize; i++) {
                                discussUserBeans.remove(0);
                            }
                            temps.addAll(discussUserBeans);
                            temps.addAll(loaclDiscussbeans);
                        } else {
                            temps.addAll(discussUserBeans);
                            temps.addAll(loaclDiscussbeans);
                        }

                        discussUserBeans.clear();
                        discussUserBeans.addAll(temps);
                        loaclDiscussbeans.clear();
                        temps.clear();

                        shuoBean.setDiscussUserBeans(discussUserBeans);

                        // temp_list_shuo_toPL holds the same bean objects as temp_list_shuo, so
                        // the replacement keeps the row order. The copy-back below then makes it
                        // the list that is used.
                        temp_list_shuo_toPL.remove(index);
                        temp_list_shuo_toPL.add(index, shuoBean);

                    }

                    //如果在图片缓存中存在，那么就移除掉
                    try {
                        // A server row whose local id equals an image entry's my_id is already
                        // published. Its "index#id" keys are collected and deleted, with the store
                        // saved inside a ThreadPool callback.
                        String gu_id = shuoBean.getLocalID();
                        if (zcssImageList != null && zcssImageList.size() > 0) {
                            boolean needGengXin = false;
                            final List<String> deletIDS = new ArrayList<>();
                            for (JSONObject json : zcssImageList) {
                                String my_gu_id = json.optString("my_id");
                                String my_index = json.optString("index");
                                if (my_gu_id.equals(gu_id)) {
                                    deletIDS.add(my_index + "#" + gu_id);
                                    needGengXin = true;
                                }
                            }
                            if (needGengXin) {
                                zcssImageList.clear();
                                ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
                                    @Override
                                    public void callBack() {
                                        for (String id : deletIDS) {
                                            CTools.delZCSSImage(id);
                                            CTools.saveZCSSImageThread();
                                        }
                                    }
                                });


                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    index++;
                }
            }
        }

        // temp_list_shuo_toPL is null only when s was empty, and temp_list_shuo is already empty
        // in that case, so nothing needs copying.
        if (temp_list_shuo_toPL != null) {
            temp_list_shuo.clear();
            temp_list_shuo.addAll(temp_list_shuo_toPL);
        }


        // A refresh moves startID to the newest row. An empty load-more page means there is
        // nothing more to load, and the toast says so.
        if (isFresh) {
            if (temp_list_shuo.size() > 0) {
                startID = temp_list_shuo.get(0).getId();
            }
        } else if (temp_list_shuo.size() <= 0) {
            ToastHelper.show("已经全部加载完毕");
        }

        // The raw string is written only for the default category and topic, and only when it
        // differs from what is held, so the stored copy is always an unfiltered first page.
        if (isFresh && fenlei.equals("0") && "1".equals(big_type)) {
            //全部、第一页，保存到本地
            if (zhichang_info.isEmpty() || !zhichang_info.equals(s)) {
                zhichang_info = s;
                saveZhiChangInfo();
            }

        }


        handlerDataSuccessSY(0, isFresh, temp_list_shuo, needSort, null, null, null);
    }

    public void handlerDataSuccessSY(int type, boolean isFresh, List<ShuoBean> temp_list_shuo, boolean needSort, String gu_id, String speakID, JSONObject myJson) {
        //对未上传成功数据的一些处理,0正常,1修改,2新添加
        handlerDataSuccessSY1(type, isFresh, temp_list_shuo, needSort, gu_id, speakID, myJson);
    }

    public void handlerDataSuccessSY1(int type, boolean isFresh, List<ShuoBean> temp_list_shuo, boolean needSort, String gu_id, String speakID, JSONObject myJson) {

        // Type 0 snapshots the pending-post map and merges it with the given rows. Type 1 stores
        // myJson under gu_id and saves. Type 2 gives the entry whose my_id is gu_id the speakID,
        // status "1" and is_show "True", and saves. Other types do nothing.
        if (type == 0) {
            List<JSONObject> jsons = null;
            if (CTools.zcssInfoMap.size() > 0) {
                jsons = new ArrayList<>();
                for (Map.Entry<String, JSONObject> entry : CTools.zcssInfoMap.entrySet()) {
                    JSONObject json = entry.getValue();
                    jsons.add(json);
                }
            }
            handlerDataSuccess(isFresh, temp_list_shuo, needSort, jsons);
        } else if (type == 1) {
            //将修改成功的提交修改
            CTools.updateZCSSInfo(gu_id, myJson);
            //并执行保存数据，让本地集合与文件相结合
            CTools.saveZCSSInfo();
        } else if (type == 2) {
            List<JSONObject> jsons = null;
            if (CTools.zcssInfoMap.size() > 0) {
                jsons = new ArrayList<>();
                for (Map.Entry<String, JSONObject> entry : CTools.zcssInfoMap.entrySet()) {
                    JSONObject json = entry.getValue();
                    if (json != null) {
                        jsons.add(json);
                    }
                }
            }
            //将本地的说说数据跟对应的speak_id 提交
            try {
                // Only the first entry whose my_id equals gu_id is updated, because of the break.
                // Status "1" entries are later removed by clearLocalSuccessZCSS.
                for (JSONObject json : jsons) {
                    String jsonID = json.optString("my_id");
                    if (gu_id.equals(jsonID)) {
                        json.remove("speak_id");
                        json.put("speak_id", "" + speakID);
                        json.remove("status");
                        json.put("status", "1");
                        json.remove("is_show");
                        json.put("is_show", "True");
                        //将修改成功的提交修改
                        CTools.updateZCSSInfo(gu_id, json);
                        //并执行保存数据，让本地集合与文件相结合
                        CTools.saveZCSSInfo();

                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds list_shuo with pending local posts placed ahead of the given rows. On a refresh, a
     * pending entry already present in the rows is deleted from the store once that row's isShow
     * is not "False", and is kept otherwise. An entry not present becomes a new row if the topic
     * filter allows it.
     */
    public void handlerDataSuccess(boolean isFresh, List<ShuoBean> myShuoShuo, boolean needSort, List<JSONObject> jsons) {

        List<ShuoBean> temp_add_shuo = null;
        boolean changeSort = false;
        // needSort is dropped here and restored only for a refresh that has pending posts, so
        // every other call keeps the order it was given.
        if (needSort) {
            needSort = false;
            changeSort = true;
        }
        if (isFresh && jsons != null && jsons.size() > 0) {

            if (changeSort) {
                needSort = true;
            }

            final List<String> delteIDs = new ArrayList<>();

            try {
                //把本地待上传的数据转化为说说，插入到列表之前
                for (JSONObject json : jsons) {

                    String uploadID = json.optString("my_id");
                    String loacl_speak_id = json.optString("speak_id");

                    // A pending entry matches a row by local id or by server id. The first match
                    // ends the search.
                    boolean isChongfu = false;
                    boolean isNoUpLoaded = false;
                    String fabuTime = "";
                    if (myShuoShuo != null && myShuoShuo.size() > 0)
                        for (ShuoBean shuoBean : myShuoShuo) {
                            //对比
                            if (shuoBean.getLocalID().equals(uploadID) || shuoBean.getId().equals(loacl_speak_id)) {
                                //说明已经上传成功了
                                isChongfu = true;
                                fabuTime = shuoBean.getSend_time();
                                if ("False".equals(shuoBean.getIsShow())) {
                                    isNoUpLoaded = true;
                                }
                                break;
                            }
                        }
                    if (isChongfu) {
                        if (!isNoUpLoaded) {
                            delteIDs.add(uploadID);
                        }
                    } else {
                        ShuoBean shuoshuoBean = produceNewShuoShuo(json);
                        if (shuoshuoBean != null) {
                            // A pending post is shown only under topic "0" or when its
                            // comment_type, stored as is_hide, equals the current topic. Null
                            // beans from malformed entries are skipped.
                            if (fenlei.equals("0") || shuoshuoBean.getIs_hide().equals(fenlei)) {
                                if (temp_add_shuo == null) {
                                    temp_add_shuo = new ArrayList<>();
                                }


                                if (!fabuTime.isEmpty()) {
                                    shuoshuoBean.setSend_time(fabuTime);
                                }
                                temp_add_shuo.add(shuoshuoBean);
                            }
                        }
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Entries that the server now lists as shown are deleted from the pending store in one
            // pass, followed by a single save.
            if (delteIDs.size() > 0) {
                for (String uploadID : delteIDs) {
                    CTools.delZCSSInfo(uploadID);
                }
                CTools.saveZCSSInfo();
                delteIDs.clear();
            }

        }


        //先清空数据，重新塞入数据
        if (isFresh) {
            list_shuo.clear();
        }

        //倒序添加
        if (temp_add_shuo != null && temp_add_shuo.size() > 0) {
            // temp_add_shuo is walked backwards, so pending posts collected as A, B, C are added
            // as C, B, A, all ahead of the given rows.
            for (int i = temp_add_shuo.size() - 1; i >= 0; i--) {
                list_shuo.add(temp_add_shuo.get(i));
            }
        }
        if (myShuoShuo != null) {
            list_shuo.addAll(myShuoShuo);
        }

        // An empty result still rebinds the adapter so that old rows disappear; handListView
        // ignores empty lists.
        if (list_shuo != null && list_shuo.size() > 0) {
            handListView(list_shuo, needSort);

        } else if (list_shuo != null) {
            adpter.setData(flag, GongZuoQuan_Activity.this, window, true, list_shuo, mHandler, type, "true");
        } else {
            mHandler.sendEmptyMessage(5002);
        }

        if (temp_add_shuo != null) {
            temp_add_shuo.clear();
        }
    }

    @Override
    public void onClick(View v) {

        // The 400 ms guard applies to every view routed to this listener, so a fast double tap on
        // any of them runs its case once.
        if (Math.abs(System.currentTimeMillis() - limitTime) < 400)
            return;
        else
            limitTime = System.currentTimeMillis();

        switch (v.getId()) {
            // The back button saves the same state as onBackPressed before finishing, so the next
            // onCreate can restore the page, filters and position.
            case R.id.layout_back:
                selectIndex = pullableListView.getFirstVisiblePosition();
                setScrollY();
                dConfig.setGzqCachData(page, big_type, tv_qun_sel_time.getText().toString(), fenlei, ScrollY, selectIndex, list_shuo, startID);

                dismissAll();
                isFinish = true;
                finish();
                break;
            case R.id.ll_type_right:
                // Each selector works as a toggle: a second tap closes it. Opening one closes the
                // other, highlights its own label and arrow, and hides the emotion panel.
                if (timeSelector.isShow()) {
                    timeSelector.dismiss();
                } else {
                    dismissAll();
                    tv_qun_sel_time.setTextColor(Color.parseColor("#ff5858"));
                    tv_qun_sel_fenlei.setTextColor(Color.parseColor("#000000"));
                    iv_qun_sel_time.setImageResource(R.drawable.bc_common_shang);
                    timeSelector.showTypePopWindow(setid);
                    // setid is used once: the value passed above is replaced by -1 for later
                    // openings.
                    setid = -1;

                    if (emotionMainFragment != null) {
                        emotionMainFragment.hide(true);
                    }
                }
                break;
            case R.id.rl_fabu:
                //请先登录，来使用完整功能
                int infoWs = H_Util.isInfoWs();
                // A user who is not logged in is sent to login. H_Util.isInfoWs() values 1 and 2
                // show CTools.noWszlTs with that value. Any other value closes the selectors and
                // opens the publish screen.
                if (!H_Util.isLogin()) {
                    noLogin();
                } else {
                    if (infoWs == 1) {
                        CTools.noWszlTs(this, 1);
                    } else if (infoWs == 2) {
                        CTools.noWszlTs(this, 2);
                    } else {
                        //直接发布
                        dismissAll();
                        H_Util.gotoFaBuShuoShuo(this);
                    }
                }
                break;
            case R.id.rl_type_left:
                if (fenleiSelector.isShow()) {
                    fenleiSelector.dismiss();
                } else {
                    dismissAll();
                    tv_qun_sel_time.setTextColor(Color.parseColor("#000000"));
                    tv_qun_sel_fenlei.setTextColor(Color.parseColor("#ff5858"));
                    iv_qun_sel_fenlei.setImageResource(R.drawable.bc_common_shang);
                    fenleiSelector.showTypePopWindow(null, null, 1);
                    if (emotionMainFragment != null) {
                        emotionMainFragment.hide(true);
                    }
                }
                break;
            case R.id.rl_xiaoxi:
                // The message list is opened with request code 10330, whose OK result hides the
                // header. Page 1 is reloaded at the same time.
                Intent intent1 = new Intent(this, GZQ_XiaoXi_Activity.class);
                intent1.putExtra("type", "0");
                startActivityForResult(intent1, 10330);
                //刷新一下、然后直接进入
                getData(SystemConst.refreash_type.REFREASH);
                break;
            case R.id.textView2:
                finish();
                break;
            default:
                break;
        }
    }

    private void noLogin() {
        H_Util.jumpToLogin(this);
    }


    private void noWsO() {
        Intent intent = new Intent(this, WSZiLiaoOActivity.class);
        startActivity(intent);
    }

    private void noWsT() {
        Intent intent = new Intent(this, WSZLTActivity.class);
        startActivity(intent);
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull-down refresh. isInit is cleared after the call, so later getData calls do not
        // restart the spinner by themselves.
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.startAnimation(refreshingAnimation);
            refreshing_icon.setVisibility(View.VISIBLE);
        }
        getData(SystemConst.refreash_type.REFREASH);
        isInit = false;
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        doLoadMore();
    }

    /**
     * Only an empty or null argument stops this method; the sort and the rebind always act on
     * list_shuo, not on the list passed in.
     */
    public void handListView(List list, boolean needSort) {
        if (list != null && list.size() > 0) {
            pullToRefreshLayout.setVisibility(View.VISIBLE);
            if (needSort) {
                ComparatorShuoShuo comparator = new ComparatorShuoShuo();
                Collections.sort(list_shuo, comparator);
            }
            adpter.setData(flag, GongZuoQuan_Activity.this, window, true, list_shuo, mHandler, type, "true");
        }

    }

    /**
     * Passes 0 to both finish calls, while finishiRefreashViewFail passes 1. Both also hide the
     * load-more footer.
     */
    public void finishiRefreashView() {
        pullToRefreshLayout.refreshFinish(0);
        pullToRefreshLayout.loadmoreFinish(0);

        hideFootLoad();
    }

    public void finishiRefreashViewFail() {
        pullToRefreshLayout.refreshFinish(1);
        pullToRefreshLayout.loadmoreFinish(1);
        hideFootLoad();
    }

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.fenvolix.broadcastshuoo");
        myIntentFilter.addAction("com.fenvolix.broadcast.gzq.bucunzai");
        myIntentFilter.addAction("com.fenvolix.broadcast.gzq.shanchu");
        myIntentFilter.addAction("com.fenvolix.broadcast.gzq.zan");
        myIntentFilter.addAction("com.fenvolix.broadcast.gzq.pinglun");
        myIntentFilter.addAction("com.fenvolix.broadcast.gzq.fenxiang");
        myIntentFilter.addAction(dConfig.ACTION_WODE_HUATI_DEL);
        myIntentFilter.addAction(dConfig.ACTION_HUATI_LIULAN);
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Clears the adapter's static flag on every finger lift anywhere in the activity,
            // before the event reaches any view.
            GongZuoQuan_Adapter.setFlag(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {

            // Code 10040 reloads the forwarded post's share data in the adapter, 10330 clears the
            // unread state, and 10086 re-merges and refreshes through message 12356.
            switch (requestCode) {
                case 10040://点击转发

                    adpter.getFXData();

                    break;
                case 10330:
                    // The message screen has been viewed, so dConfig is told to refresh and the
                    // unread count is set to 0.
                    dConfig.xx_gzq_refresh = true;
                    dConfig.xx_gzq_count = 0;
                    if (view != null && view.getVisibility() != View.GONE) {
                        view.setVisibility(View.GONE);
                        // GONE plus a negative top padding hides the header row completely;
                        // handlerLunXunData undoes this with VISIBLE and zero padding.
                        view.setPadding(0, -view.getHeight(), 0, 0);
                        rl_xiaoxi.setVisibility(View.GONE);
                        v_xiaoxi.setVisibility(View.GONE);
                    }
                    break;
                case 10086:
                    mHandler.sendEmptyMessage(12356);
                    break;

            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    public void show() {
        listViewPopWindow.showYiPop(rl_bottom_outsideTouch, 360f, 260f, "复制", new ListViewPopWindow.PopClick1() {
            @Override
            public void firstClick() {

            }
        }, new ListViewPopWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    private class Myflush implements GongZuoQuan_Adapter.FlushListView {

        @Override
        public void saveReply(Reply reply) {

        }

        @Override
        public void getReplyByTrendId(Object trend) {

        }

        @Override
        public void flush() {

        }

        @Override
        public void delTrendById(String trendId) {
        }

        @Override
        public void delParise(String user_id) {
        }

        @Override
        public void addTrendParise(String trend_id) {
        }

        @Override
        public void showDel(TextView view, String trendId) {
        }

        @Override
        public void showCancle(Friend friend) {
        }

        @Override
        public void dissMissDiscussDialog(View view) {

        }

        @Override
        public void showDiscussDialog(View view) {

        }

        @Override
        public void getViewPosition(int position) {
        }

        @Override
        public void handReply(Reply reply) {
        }
    }

    public void initSaveInfo() {
        // The file name includes the user id, so each account has its own stored first page.
        // zhichang_info is emptied, so the next readZhiChangInfo reads from this file.
        sharedPreferences = getSharedPreferences(H_Util.getUserId() + "_db_local_zcss", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        zhichang_info = "";
    }


    public void readZhiChangInfo() {
        // Reads the stored first page, returning "" when none is stored. initSaveInfo must have
        // run first, or sharedPreferences is null.
        zhichang_info = sharedPreferences.getString("local_zcss_name", "");
    }

    public void saveZhiChangInfo() {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // it does not block the caller.
        editor.putString("local_zcss_name", zhichang_info);
        editor.apply();
    }

    public ShuoBean produceNewShuoShuo(JSONObject json) {
        // Builds a row for a post still held locally. Any exception makes the method return null:
        // a missing one_image_height or one_image_width key, or a non-numeric is_anoymous,
        // send_time, imageCount or share value.
        ShuoBean shuoBean = new ShuoBean();
        shuoBean.setUser_id(H_Util.getUserId());
        try {

            String speak_comment_state = json.optString("huati_name");//话题名字

            shuoBean.setIs_hide(json.optString("comment_type"));
            shuoBean.setIs_nm(json.optString("is_nm"));
            // Author fields come from the anonymous-profile getters when is_nm is "1", and from
            // the user's own profile otherwise.
            if ("1".equals(shuoBean.getIs_nm())) {
                shuoBean.setCompany(H_Util.getNM_Company());
                shuoBean.setPisition(H_Util.getNM_Position());
                shuoBean.setAvatar(H_Util.getNM_Avatar());
                shuoBean.setNick_name(H_Util.getNM_Name());
            } else {
                shuoBean.setCompany(H_Util.getUserCompany());
                shuoBean.setPisition(H_Util.getUserPosition());
                shuoBean.setAvatar(H_Util.getUserAvatar());
                shuoBean.setNick_name(H_Util.getNickName());
            }


            shuoBean.setSpeak_comment_state(speak_comment_state);
            shuoBean.setSpeak_content(json.optString("speak_content"));
            shuoBean.setAddress(json.optString("speak_address"));
            shuoBean.setSpeak_address(json.optString("speak_address"));
            shuoBean.setShare(json.optString("share"));


            shuoBean.setId(json.optString("speak_id"));
            shuoBean.setLocalID(json.optString("my_id"));
            shuoBean.setUpLoadStatus(json.optString("status"));
            shuoBean.setIs_anoymous(Integer.parseInt(json.optString("is_anoymous")));
            shuoBean.setIsShow(json.optString("is_show"));
            shuoBean.setOneImageHeight(json.getInt("one_image_height"));
            shuoBean.setOneImageWidth(json.getInt("one_image_width"));

            shuoBean.setSpeak_content(json.optString("speak_content"));
            shuoBean.setSend_time("1分钟前");
            shuoBean.setSend_time_mille(json.optString("send_time"));
            // send_time is in milliseconds. It becomes seconds plus 500 for updateTime, so
            // 123456000 gives 123956, while the shown time is the fixed label set above.
            shuoBean.setUpdateTime((int)((Long.parseLong(json.optString("send_time")))/1000)+500);


            String vediolUrl = json.optString("vedioUrl");
            List<String> list = new ArrayList<>();
            List<String> listThumb = new ArrayList<>();
            // vedioUrl counts as absent when empty or the text "null". Then imageCount photoUrlN
            // entries are read. Otherwise the video becomes the single big address with loadStatus
            // 2.
            if (vediolUrl == null || vediolUrl.isEmpty() || vediolUrl.equals("null")) {
                //没有视频的情况
                shuoBean.setVideocount(0);
                int imageCount = Integer.parseInt(json.optString("imageCount"));
                if (imageCount > 0) {

                    //添加
                    for (int j = 0; j < imageCount; j++) {
                        String url = json.optString("photoUrl" + j);
                        //缩略图
                        String thumUrl = json.optString("thum_photo_url" + j);
                        list.add(url);
                        // A missing thumbnail falls back to the full-size URL, so both lists keep
                        // the same length and order.
                        if (thumUrl.isEmpty()) {
                            listThumb.add(url);
                        } else {
                            //如果不为空，那么就用缩略图
                            listThumb.add(thumUrl);
                        }
                    }
                }
            } else {
                //视频地址
                shuoBean.setVideocount(1);
                list.add(vediolUrl);
                shuoBean.setLoadStatus(2);
            }
            shuoBean.setPhotoAddesss_big(list);
            shuoBean.setPhotoAddesss(listThumb);

            ArrayList<DiscussUserBean> discussUserBeans = new ArrayList<DiscussUserBean>();
            shuoBean.setDiscussUserBeans(discussUserBeans);
            shuoBean.setSpeak_praise_count(0);
            shuoBean.setShareCount("0");
            shuoBean.setSpeak_comment_count(0);
            //share 不是数字时视为无效数据，返回 null
            Integer.parseInt(shuoBean.getShare());
        } catch (Exception e) {
            e.printStackTrace();
            shuoBean = null;
        }

        return shuoBean;
    }

    public void registerBroderCast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(CTools.NET_WORKING);
        registerReceiver(broadcastReceiver, filter);
        isUnregister = false;
    }

    @Override
    public void onBackPressed() {
        if (pullableListView != null) {
            // Captures the first visible position and the pixel offset of its row, then hands
            // page, filters, rows and startID to dConfig.setGzqCachData, the same call the back
            // button makes.
            selectIndex = pullableListView.getFirstVisiblePosition();
            setScrollY();
        }

        dismissAll();
        if (selectUserPopWindow != null) {
            selectUserPopWindow.dimiss();
        }
        if (tv_qun_sel_time != null) {
            dConfig.setGzqCachData(page, big_type, tv_qun_sel_time.getText().toString(), fenlei, ScrollY, selectIndex, list_shuo, startID);
        }

        isFinish = true;
        finish();
    }

    public void setScrollY() {
        // The offset of the first visible child's top, in pixels. It is 0 or negative when that
        // row is partly scrolled off; -120 is later passed back through
        // setSelectionFromTop(selectIndex, -120) to put the row in the same spot.
        View firstChild = pullableListView.getChildAt(0);
        if (firstChild != null) {
            ScrollY = firstChild.getTop();
        } else {
            ScrollY = 0;
        }
    }

    public void uploadAllPinLun() {
        try {
            // CTools serialises the pending comments; an empty string means there is nothing to
            // send, and no request is made.
            String info = CTools.zcsspluToJsonToSend();
            if (!info.isEmpty()) {
                FenvoLixRequest.getInstance().upLoadGZAAllPinLun(info, new HttpBack() {
                    @Override
                    public void success(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);

                            String status = jsonObject.optString("status");

                            // Each element of the id array pairs a post id with a comment's gu_id.
                            // Each pair is removed from CTools.zcssPinLun, a post's map is dropped
                            // once it empties, and the whole store is saved after the loop.
                            JSONArray jsonArray = jsonObject.getJSONArray("id");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                String speak_id = json.optString("id");
                                String gu_id = json.optString("gu_id");

                                //将上传成功的评论从本地缓存中移除
                                CTools.zcssPinLun.get(speak_id).remove(gu_id);

                                if (CTools.zcssPinLun.get(speak_id).size() <= 0) {
                                    //如果小于等于零，那么就移除
                                    CTools.zcssPinLun.remove(speak_id);
                                }
                            }
                            CTools.saveZCSSPinLun(CTools.zcsspluToJson());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(String s) {
                        LogHelper.i(s);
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

    public void clearLocalSuccessZCSS() {
        try {
            // Entries with status "1" already have their server id recorded (see
            // handlerDataSuccessSY1 type 2), so they are removed from the pending store and the
            // store is saved once.
            if (CTools.zcssInfoMap.size() > 0) {

                List<String> delteIDs = new ArrayList<>();
                List<JSONObject> jsons = new ArrayList<>();
                for (Map.Entry<String, JSONObject> entry : CTools.zcssInfoMap.entrySet()) {
                    JSONObject json = entry.getValue();
                    if (json.optString("status").equals("1")) {
                        delteIDs.add(json.optString("my_id"));
                    }
                }
                if (delteIDs.size() > 0) {
                    for (String uploadID : delteIDs) {
                        CTools.delZCSSInfo(uploadID);
                    }
                    CTools.saveZCSSInfo();
                    delteIDs.clear();
                }
                jsons.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private LinearLayout rl_emotionview_main;
    private boolean isShowSelectUser = false;
    private String is_nm_user = "0";
    private BottomPopWindow_Er selectUserPopWindow;


    public void initEmoPannel() {
        // Binds the panel to rl_list_content, registers clickBack for its touches and sends, and
        // places the fragment in fl_emotionview_main on the back stack. It must run before
        // initView, which passes emotionMainFragment to the adapter.
        rl_list_content = (RelativeLayout) findViewById(R.id.rl_list_content); //蒙版区域
        Bundle bundle = new Bundle();
        bundle.putInt("hide bar's editText and btn", 5);
        emotionMainFragment = EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        emotionMainFragment.bindToContentView(rl_list_content);
        emotionMainFragment.setBack(clickBack);
        emotionMainFragment.setEditTextSize(300);
        emotionMainFragment.setCurNiMing_1("0");

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        transaction.addToBackStack(null);
        transaction.commit();

    }


    private void getNewMessage() {
        FenvoLixRequest.getInstance().getNewMessage(1, new HttpBack() {
            @Override
            public void success(String s) {
                try {
                    LogHelper.e("gongzuoquan", s + "----");
                    handlerLunXunData(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String s) {


            }

            @Override
            public void finish() {

            }
        });
    }

    public void handlerLunXunData(String s) throws Exception {

        JSONObject json = new JSONObject(s);
        String status = json.optString("status");
        // Status "2" calls CTools.tuichuNoiaLog() and nothing else. Otherwise speak is the unread
        // count; a non-numeric value throws, and the caller only prints the exception.
        if ("2".equals(status)) {
            LogHelper.e("测试推送: ", "151251616");
            CTools.tuichuNoiaLog();
        } else {
            int speak_count = Integer.parseInt(json.optString("speak"));
            String speak_avatar = json.optString("con_avatar");
            // A zero count hides the header unless the first error row is showing. A positive
            // count shows the header with the count and avatar, with v_xiaoxi_x in place of
            // v_xiaoxi while that error row is visible.
            if (speak_count == 0) {
                if (view.getVisibility() != View.GONE && rl_erro1.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.GONE);
                    view.setPadding(0, -view.getHeight(), 0, 0);
                    rl_xiaoxi.setVisibility(View.GONE);
                    v_xiaoxi.setVisibility(View.GONE);
                }
            } else {
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                    view.setPadding(0, 0, 0, 0);
                    if (rl_erro1.getVisibility() == View.VISIBLE) {
                        v_xiaoxi_x.setVisibility(View.VISIBLE);
                        v_xiaoxi.setVisibility(View.GONE);
                    } else {
                        v_xiaoxi_x.setVisibility(View.GONE);
                        v_xiaoxi.setVisibility(View.VISIBLE);
                    }
                }
                rl_xiaoxi.setVisibility(View.VISIBLE);
                tv_xiaoxi.setText("" + speak_count);
                if (speak_avatar != null && !speak_avatar.isEmpty()) {
                    ImageUtil.showAvataImage(speak_avatar, iv_avt);
                }
            }


            // A positive count that differs from dConfig.xx_gzq_count is stored with its avatar,
            // and the message list is fetched. A zero count clears the dConfig message fields.
            if (speak_count > 0) {
                if (dConfig.xx_gzq_count != speak_count) {
                    dConfig.xx_gzq_count = speak_count;
                    dConfig.xx_gzq_avatar = speak_avatar;
                    dConfig.xx_gzq_refresh = true;
                    //提请更新～
                    getXiaoXiThread();
                }
            } else {
                dConfig.xx_gzq_count = 0;
                dConfig.xx_gzq = "";
                dConfig.xx_gzq_readtime = "";
            }

        }
    }


    public void getXiaoXiThread() {
        getXiaoXi();
    }

    public void getXiaoXi() {

        FenvoLixRequest.getInstance().getXiaoXiData(0, "0", new HttpBack() {
            @Override
            public void success(String s) {
                // The raw response is stored first, then msgcount and time. CTools.saveXiaoXi(0)
                // runs even when parsing fails.
                dConfig.xx_gzq = s;
                try {

                    JSONObject json = new JSONObject(s);

                    dConfig.xx_gzq_count = Integer.parseInt(json.optString("msgcount"));
                    dConfig.xx_gzq_readtime = json.optString("time");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                CTools.saveXiaoXi(0);
            }

            @Override
            public void failed(String s) {
                LogHelper.i(s);
            }

            @Override
            public void finish() {

            }
        });


    }


    public void initScroll() {
        // Adds the spinning load-more footer, hidden until the user drags. The scroll listener
        // extends PauseOnScrollListener, so Universal Image Loader pauses loading while the list
        // is dragged or flung.
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);

        footView = getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);
        pullableListView.addFooterView(footView);
        hideFootLoad();
        //加载更多
        pullableListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_TOUCH_SCROLL:
                        if (ll_layout_all.getVisibility() == View.GONE) {
                            ll_layout_all.setVisibility(View.VISIBLE);
                            loadMoreAnimation.reset();
                            icon_load.startAnimation(loadMoreAnimation);
                        }

                        break;
                    case SCROLL_STATE_IDLE:
                        // When scrolling stops at the bottom with the footer showing, the next
                        // page is requested, unless the pull layout is still in state 4, which
                        // doLoadMore sets. Stopping anywhere else hides the footer.
                        if (CTools.isListViewReachBottomEdge(pullableListView)) {
                            if (ll_layout_all.getVisibility() == View.VISIBLE && 4 != pullToRefreshLayout.getState()) {
                                doLoadMore();
                            }
                        } else {
                            ll_layout_all.setVisibility(View.GONE);
                        }

                        break;
                }

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }


    public void doLoadMore() {
        // page is incremented before the request, so getData's LOADMORE branch asks for the next
        // page. The top spinner is hidden, and state 4 blocks the scroll check from starting
        // another load.
        page++;
        getData(SystemConst.refreash_type.LOADMORE);
        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
        isInit = false;
        pullToRefreshLayout.changeState(4);
    }


    public void hideFootLoad() {
        //隐藏加载更多的布局
        if (ll_layout_all != null) {
            // The null check lets this run before initScroll has created the footer.
            ll_layout_all.setVisibility(View.GONE);
        }

    }

    private RotateAnimation loadMoreAnimation;


    public void initUserSelect() {
        rl_emotionview_main = (LinearLayout) findViewById(R.id.rl_emotionview_main);
        selectUserPopWindow = new BottomPopWindow_Er(this);
        is_nm_user = "0";
        isShowSelectUser = false;
    }


    public void selectUser() {
        // Positions the popup from the panel's y minus the status bar height and the panel's
        // height, and passes the current is_nm_user. Option one sets "0" and option two sets "1",
        // and each choice is pushed to the panel.
        int dy = ScreenHelper.getStatusBarHeight();
        int y = (int) rl_emotionview_main.getY();
        int h = rl_emotionview_main.getHeight();

        selectUserPopWindow.showUserSelect(rl_emotionview_main,
                h, y - dy, is_nm_user, new BottomPopWindow_Er.PopClickUserSelect() {
                    @Override
                    public void firstClick() {
                        is_nm_user = "0";
                        if (emotionMainFragment != null)
                            emotionMainFragment.setCurNiMing(is_nm_user);
                    }

                    @Override
                    public void seconClick() {
                        is_nm_user = "1";
                        if (emotionMainFragment != null)
                            emotionMainFragment.setCurNiMing(is_nm_user);
                    }

                    @Override
                    public void cacle() {
                        //防止重复点击~
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isShowSelectUser = false;
                            }
                        }, 200);


                        if (emotionMainFragment != null)
                            emotionMainFragment.reqestFoucs();
                    }
                });


    }

    private RelativeLayout rl_list_content;

    View.OnTouchListener outSideTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Hides the panel and returns false, so the touch is not consumed here.
            emotionMainFragment.hide(true);
            return false;
        }
    };


    public void getSpeakData(String speakd_id) {

        FenvoLixRequest.getInstance().getZCSSDetailData(speakd_id, new HttpBack() {
            @Override
            public void success(String s) {
                try {
                    // A status "0" or an unparsable response stops here. Otherwise the first
                    // parsed post is put at the top of list_shuo when fenlei is "0" or equals its
                    // is_hide, and the adapter is rebound.
                    JSONObject json = new JSONObject(s);
                    String status = json.optString("status");
                    if (status.equals("0")) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }

                ShuoBean shuoBean = CommonUtils.cast_list_shuo_speakinfo(s).get(0);

                //根据隐藏显示的情况，决定是否显示
                if (fenlei.equals("0") || shuoBean.getIs_hide().equals(fenlei)) {
                    // The new post is prepended by building a fresh list and refilling list_shuo
                    // in place, so every holder of list_shuo keeps the same instance.
                    List<ShuoBean> temp_add_shuo = new ArrayList<>();
                    temp_add_shuo.add(shuoBean);
                    temp_add_shuo.addAll(list_shuo);

                    list_shuo.clear();
                    list_shuo.addAll(temp_add_shuo);
                    temp_add_shuo.clear();
                    adpter.setData(flag, GongZuoQuan_Activity.this, window, true, list_shuo, mHandler, type, "true");
                }

            }

            @Override
            public void failed(String s) {

            }

            @Override
            public void finish() {

            }
        });

    }

}
