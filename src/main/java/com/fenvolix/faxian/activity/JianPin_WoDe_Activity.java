/*
 * Shows a pull-to-refresh, paged list of JianPinBean posts for the user_id passed in the Intent,
 * or for the signed-in user when none is given. onCreate registers two broadcast receivers and
 * builds the emoji/comment panel, then initView wires up the list and filters and calls
 * getLoacalData. getLoacalData first renders a cached response, then requests page 1 through the
 * thread pool. Every response goes through handSuccessData, which merges comments still pending in
 * CTools.JPPinLun into each post, replaces or extends list_shuo, redraws the adapter and caches
 * the text; the request's onFinish then tries to upload those pending comments. Broadcasts from
 * other screens remove posts, update browse counts or forward like/comment/share refreshes to the
 * adapter, and the keyboard callbacks send typed comments with the anonymity choice made in a
 * bottom pop window.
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
import com.fenvolix.app.bean.JianPinBean;
import com.fenvolix.app.bean.Reply;
import com.fenvolix.app.bean.ShuoBean;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.SystemConst;
import com.fenvolix.app.util.TypeSeletor_More;
import com.fenvolix.app.view.BottomPopWindow_Er;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.faxian.adapter.JianPin_Adapter;
import com.fenvolix.faxian.bean.JPDiscussUserBean;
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
 * Acts as its own click listener for the back, filter and publish views, and as the
 * refresh/load-more listener of the PullToRefreshLayout.
 */
public class JianPin_WoDe_Activity extends
        MyBaseFragmentActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {
    /**
     * Log tag used when the raw list response is logged.
     */
    private final String TAG = "我的简聘";
    private PullToRefreshLayout pullToRefreshLayout;
    private RelativeLayout rl_fabu;

    private ImageView refreshing_icon;
    private RotateAnimation refreshingAnimation;

    /**
     * The adapter receives list_shuo, mHandler and emotionMainFragment, so the list data, the
     * message codes and the comment panel are shared with it.
     */
    private JianPin_Adapter adpter;
    private PopupWindow window;
    private PullableListView pullableListView;
    /**
     * Backing list of posts. On a refresh handSuccessData replaces this reference with the freshly
     * parsed list, so every redraw passes the current reference to adpter.setData rather than
     * relying on the list given to the constructor.
     */
    private List<JianPinBean> list_shuo = new ArrayList<JianPinBean>();
    /**
     * Forwarded unchanged to every adpter.setData call; nothing in this class reassigns it, so it
     * stays true.
     */
    private boolean flag = true;

    /**
     * Public so other screens can broadcast this action; receiving it reloads page 1.
     */
    public static String ACTION_SHUAXIN = "com.fenvolix.broadcastshuoo.ooo";// 刷新列表广播
    private String requestUrl = "";

    /**
     * Read from the Intent extra "type" (default 0) and forwarded to the adapter on every setData
     * call.
     */
    private int type = 0;
    private EmotionMainFragment emotionMainFragment;
    private TextView tv_qun_sel_fenlei, tv_qun_sel_time;// 选择分类，时间
    private ImageView iv_qun_sel_fenlei, iv_qun_sel_time;// 分类，时间下标
    private LinearLayout ll_type_left, ll_type_right;// 左分类，右时间
    private RelativeLayout layout_back;
    /**
     * Sent as the speak_type request parameter; nothing in this class reassigns it.
     */
    private String fenlei = "0";
    private TypeSeletor_More fenleiSelector, timeSelector;
    // 1最新 2好友 3陌生人 4我的
    private String big_type = "1";

    /**
     * user_id selects whose posts are requested and also prefixes the cache keys. Both fields fall
     * back to the signed-in user's id when the Intent extras lack them.
     */
    private String user_id = "", nick_name = "";

    /**
     * True when the listed user is the signed-in user, which is decided in onCreate.
     */
    private boolean isMySel = false;
    /**
     * Set in onCreate and cleared by the first getData call, so only the initial load turns on the
     * centre spinner from getData.
     */
    public boolean isInit = false;


    @Override
    public void onCreate() {
        super.onCreate();
        setContentView(R.layout.gongzuoquan_wode_activity);
        registerBoradcastReceiver1();
        initEmoPannel();
        bottomPopWindow_er = new BottomPopWindow_Er(this);
        isInit = true;
        registerBoradcastReceiver();
        type = getIntent().getIntExtra("type", 0);
        // getExtras() is dereferenced directly, so the starting Intent must carry an extras Bundle
        // or this line throws.
        user_id = getIntent().getExtras().getString("user_id", H_Util.getUserId());
        // When nick_name is missing, the fallback is the signed-in user's id, not a name.
        nick_name = getIntent().getExtras().getString("nick_name", H_Util.getUserId());
        // Viewing one's own list shows the publish button and a fixed title. For another user's
        // list the button is hidden and the title is built from nick_name.
        if (user_id.equals(H_Util.getUserId())) {
            isMySel = true;
            findViewById(R.id.rl_fabu).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_title)).setText("我的简聘");
            findViewById(R.id.iv_fabu).setVisibility(View.VISIBLE);
        } else {
            isMySel = false;
            findViewById(R.id.rl_fabu).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_title))
                    .setText(nick_name + "的简聘");
            findViewById(R.id.iv_fabu).setVisibility(View.VISIBLE);
        }
        initUserSelect();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (selectUserPopWindow != null) {
            selectUserPopWindow.dimiss();
        }
    }

    /**
     * Any touch on the outside-touch layer collapses the emoji panel. Returning false lets the
     * same touch reach the views underneath.
     */
    View.OnTouchListener outSideTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            emotionMainFragment.hide(true);
            return false;
        }
    };

    private RelativeLayout rl_emotionview_main, rl_bottom_outsideTouch;

    /**
     * initScroll needs pullableListView to be assigned first, because it adds the footer and
     * scroll listener to it. getLoacalData runs last so that every view the data path touches
     * already exists.
     */
    public void initView() {
        rl_emotionview_main = (RelativeLayout) this.findViewById(R.id.rl_emotionview_main);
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
        adpter = new JianPin_Adapter(this, window, true, list_shuo, mHandler,
                emotionMainFragment, null);
        pullableListView.setAdapter(adpter);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        tv_qun_sel_fenlei = (TextView) this
                .findViewById(R.id.tv_qun_sel_fenlei);
        tv_qun_sel_time = (TextView) this
                .findViewById(R.id.tv_qun_sel_time);
        iv_qun_sel_fenlei = (ImageView) this
                .findViewById(R.id.iv_qun_sel_fenlei);
        iv_qun_sel_time = (ImageView) this
                .findViewById(R.id.iv_qun_sel_time);
        ll_type_left = (LinearLayout) this.findViewById(R.id.ll_type_left);
        ll_type_right = (LinearLayout) this.findViewById(R.id.ll_type_right);
        ll_type_left.setOnClickListener(this);
        ll_type_right.setOnClickListener(this);
        layout_back = (RelativeLayout) this.findViewById(R.id.layout_back);
        layout_back.setOnClickListener(this);
        // Selecting an entry in fenleiSelector posts message 21034 to mHandler, which is handled
        // below. Dismissing either selector restores the header colours through resetView.
        fenleiSelector = new TypeSeletor_More(this, this
                .getResources().getStringArray(R.array.fenlei_title_big),
                mHandler, 21034, 73, R.color.c5a6e96,
                new TypeSeletor_More.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        resetView();
                    }
                });
        timeSelector = new TypeSeletor_More(this,
                this.getResources().getStringArray(R.array.fenlei_title),
                mHandler, 20456, 73, R.color.c5a6e96,
                new TypeSeletor_More.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        resetView();
                    }
                });
        // The centre spinner is cleared here and later started by getData, onRefresh, or nothing,
        // depending on how the load was triggered.
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        // 添加匀速转动效果
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);

        // Starts the first load: cached data first, then the network.
        getLoacalData();
    }

    /**
     * Receives actions sent by other screens about individual posts; this receiver is unregistered
     * in onDestroy.
     */
    public void registerBoradcastReceiver1() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.fenvolix.broadcastjianpin");
        myIntentFilter.addAction("com.fenvolix.broadcast.jp.bucunzai");
        myIntentFilter.addAction("com.fenvolix.broadcast.jp.shanchu");
        myIntentFilter.addAction("com.fenvolix.broadcast.jp.zan");
        myIntentFilter.addAction("com.fenvolix.broadcast.jp.pinglun");
        myIntentFilter.addAction("com.fenvolix.broadcast.jp.fenxiang");
        myIntentFilter.addAction(dConfig.ACTION_WODE_HUATI_DEL);
        myIntentFilter.addAction(dConfig.ACTION_HUATI_LIULAN);
        registerReceiver(mBroadcastReceiver1, myIntentFilter);
    }

    /**
     * Most branches read intent.getExtras() without a null check, so senders must attach extras.
     * Posts are matched by comparing getId() with the id carried in the broadcast.
     */
    private BroadcastReceiver mBroadcastReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // For the two removal actions, each post whose id matches is removed and the adapter
            // is redrawn with the shortened list.
            if (action.equals("com.fenvolix.broadcast.jp.bucunzai")) {// 推送 不存在了
                String deltId = intent.getExtras().getString("id");
                for (int i = 0; i < list_shuo.size(); i++) {
                    JianPinBean shuobean = list_shuo.get(i);
                    if (shuobean.getId().equals(deltId)) {
                        list_shuo.remove(i);
                        adpter.setData(flag, JianPin_WoDe_Activity.this,
                                window, true, list_shuo, mHandler, type, "true");
                    }
                }
            } else if (action.equals("com.fenvolix.broadcast.jp.shanchu")) {// ：删除
                String deltId = intent.getExtras().getString("id");
                for (int i = 0; i < list_shuo.size(); i++) {
                    JianPinBean shuobean = list_shuo.get(i);
                    if (shuobean.getId().equals(deltId)) {
                        list_shuo.remove(i);
                        adpter.setData(flag, JianPin_WoDe_Activity.this,
                                window, true, list_shuo, mHandler, type, "true");
                    }
                }
            } else if (action.equals("com.fenvolix.broadcast.jp.zan")) {// 赞
                String deltId = intent.getExtras().getString("id");
                // Lets the adapter refresh the like data for the post with this id.
                adpter.getZanData(deltId);
            } else if (action.equals("com.fenvolix.broadcast.jp.pinglun")) {// 评论
                // If the adapter has no current post and the broadcast carries an id, the matching
                // post becomes the adapter's current one before its comment details are requested.
                if (adpter.shuoBean == null && intent.getExtras() != null
                        && intent.getExtras().size() > 0) {
                    String deltId = intent.getExtras().getString("id");
                    for (JianPinBean bean : list_shuo) {
                        if (bean.getId().equals(deltId)) {
                            adpter.shuoBean = bean;
                            break;
                        }
                    }
                }
                adpter.getPinLunDetail();
            } else if (action.equals("com.fenvolix.broadcast.jp.fenxiang")) {// 分享
                String deltId = intent.getExtras().getString("id");
                adpter.getFXData(deltId, -1);
            } else if (action.equals(dConfig.ACTION_WODE_HUATI_DEL)) { // 话题删除
                // Only net_id is used to find the post to remove; loca_id is read but not
                // consulted.
                String local_id = intent.getExtras().getString("loca_id");
                String net_id = intent.getExtras().getString("net_id");
                for (int i = 0; i < list_shuo.size(); i++) {
                    JianPinBean shuobean = list_shuo.get(i);
                    if (shuobean.getId().equals(net_id)) {
                        list_shuo.remove(i);
                        adpter.setData(flag, JianPin_WoDe_Activity.this,
                                window, true, list_shuo, mHandler, type, "true");
                    }
                }

            } else if (action.equals(dConfig.ACTION_HUATI_LIULAN)) { // 刷新浏览量
                // The browse count arrives as a string and is stored on the matching post before
                // the list is redrawn.
                String net_id = intent.getExtras().getString("net_id");
                String browse_size = intent.getExtras().getString("browse_count");
                for (int i = 0; i < list_shuo.size(); i++) {
                    JianPinBean shuobean = list_shuo.get(i);
                    if (shuobean.getId().equals(net_id)) {
                        list_shuo.get(i).setSimple_browse_count(browse_size);
                        adpter.setData(flag, JianPin_WoDe_Activity.this,
                                window, true, list_shuo, mHandler, type, "true");
                    }
                }
            }
        }
    };

    /**
     * Puts both filter headers back to black text and down arrows. It runs when either selector is
     * dismissed and before a category selection is applied.
     */
    private void resetView() {
        tv_qun_sel_fenlei.setTextColor(Color.parseColor("#000000"));
        tv_qun_sel_time.setTextColor(Color.parseColor("#000000"));
        iv_qun_sel_fenlei.setImageResource(R.drawable.bc_jiantou_down);
        iv_qun_sel_time.setImageResource(R.drawable.bc_jiantou_down);
    }

    /**
     * Closing both selectors first guarantees that at most one is open when the other is shown.
     */
    private void dismissAll() {
        fenleiSelector.dismiss();
        timeSelector.dismiss();
    }

    private void initPopWindow() {
    }

    /**
     * 获取简聘列表
     *
     * @param loadtype
     */
    public void getData(final SystemConst.refreash_type loadtype) {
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
     * Number of the page last requested. REFREASH resets it to 1, doLoadMore increments it before
     * requesting, and a failed load-more steps it back without going below 1. Example: a load-more
     * from page 2 asks for page 3; if that fails, page returns to 2, so the next attempt asks for
     * page 3 again.
     */
    private int page;

    /**
     * Builds the POST for the list action, with the page number, the listed and signed-in user
     * ids, fixed state "4" and is_new "1", the current location, and the credentials stored in the
     * "user" preferences. The raw success text is parsed by handSuccessData and also stored under
     * user_id + "_db_local_geren_jianpin_zhuye".
     */
    public void getDataThread(final SystemConst.refreash_type loadtype) {
        switch (loadtype) {
            // Only a refresh resets the page number; LOADMORE relies on doLoadMore having already
            // incremented it.
            case REFREASH:
                page = 1;
                break;

            default:
                break;
        }
        requestUrl = Contentbean.API_URL + "simple_recruit.ashx";
        MyRequestParams params = new MyRequestParams(requestUrl);
        params.addBodyParameter("action", "GetSimpleRecruitList");
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("luser_id", H_Util.getUserId());
        LogHelper.i("gongzuoquan_wode:" + user_id);
        params.addBodyParameter("state", "4");
        params.addBodyParameter("speak_type", fenlei);
        params.addBodyParameter("is_new", "1");
        params.addBodyParameter("longitude",
                String.valueOf(LocationHtil.getInstance().getLongitude()));
        params.addBodyParameter("latitude",
                String.valueOf(LocationHtil.getInstance().getLantitude()));
        params.addBodyParameter("username", getSharedPreferences("user", Context.MODE_PRIVATE).getString("username", ""));
        params.addBodyParameter("password", getSharedPreferences("user", Context.MODE_PRIVATE).getString("password", ""));
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                LogHelper.e(TAG, "onSuccess: " + response);
                handSuccessData(loadtype, response);
                SharedPreferencedUtils.setString(JianPin_WoDe_Activity.this, user_id + "_db_local_geren_jianpin_zhuye", response);
            }

            @Override
            public void onFail(String response) {
                LogHelper.d(response);
                mHandler.sendEmptyMessage(20002);
                // A failed load-more rolls the page counter back so the same page is requested on
                // retry. Any other failure shows a network toast instead.
                switch (loadtype) {
                    case LOADMORE:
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
                // Stops both pull indicators and hides the centre spinner 500 ms later. It then
                // tries to upload pending comments, so every list request also triggers an upload
                // attempt.
                finishiRefreashView();
                mHandler.postDelayed(new Runnable() {
                                         @Override
                                         public void run() {
                                             refreshing_icon.clearAnimation();
                                             refreshing_icon.setVisibility(View.GONE);
                                         }
                                     }
                        , 500);
                uploadAllPinLun();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView2:
                finish();
                break;
            case R.id.layout_back:
                finish();
                break;
            case R.id.ll_type_left:
                if (fenleiSelector.isShow()) {
                    fenleiSelector.dismiss();
                } else {
                    dismissAll();// 保证一个关闭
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
                if (timeSelector.isShow()) {
                    timeSelector.dismiss();
                } else {
                    dismissAll();// 保证一个关闭
                    tv_qun_sel_time.setTextColor(Color.parseColor("#5a6e96"));
                    tv_qun_sel_fenlei.setTextColor(Color.parseColor("#000000"));
                    iv_qun_sel_time.setImageResource(R.drawable.bc_gzq_shangla);
                    timeSelector.showTypePopWindow();
                    if (emotionMainFragment != null) {
                        emotionMainFragment.hide(true);
                    }
                }
                break;
            // The retry view reloads from page 1.
            case R.id.rel_chongshi:
                getData(SystemConst.refreash_type.REFREASH);
                break;
            // Acts only on one's own list. It shows a one-entry bottom menu whose item opens
            // JianPin_XiaoXi_Activity with the string extra type "1".
            case R.id.rl_fabu:
                if (H_Util.getUserId().equals(user_id)) {
                    BottomMenuDialog.Builder<String> builder = new BottomMenuDialog.Builder<>(this);
                    builder.setDataList(ArrayHelper.arrayListOf(new String[]{"消息列表"}), MenuBean::new)
                            .setOnItemClickListener((data, position) -> {
                                Intent intent = new Intent(this, JianPin_XiaoXi_Activity.class);
                                intent.putExtra("type", "1");
                                startActivity(intent);
                            })
                            .show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.startAnimation(refreshingAnimation);
            refreshing_icon.setVisibility(View.VISIBLE);
        }
        getData(SystemConst.refreash_type.REFREASH);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        doLoadMore();
    }

    /**
     * 刷新适配器
     *
     * @param list
     */
    public void handListView(List list) {
        if (list != null && list.size() > 0) {
            pullToRefreshLayout.setVisibility(View.VISIBLE);
            adpter.setData(flag, JianPin_WoDe_Activity.this,
                    window, false, list_shuo, mHandler, type, "true");
        }
    }

    /**
     * 刷新结束
     */
    public void finishiRefreashView() {
        pullToRefreshLayout.refreshFinish(0);
        pullToRefreshLayout.loadmoreFinish(0);
        hideFootLoad();
    }

    /**
     * 注册广播
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ACTION_SHUAXIN);
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    // 广播接收者
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_SHUAXIN)) {
                getData(SystemConst.refreash_type.REFREASH);
            }
        }
    };

    @Override
    protected void onDestroy() {
        unregisterReceiver(mBroadcastReceiver);
        unregisterReceiver(mBroadcastReceiver1);
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            JianPin_Adapter.setFlag(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Message 20001 expects a List in obj and redraws the list. Message 21034 carries the text of
     * the chosen category, which is matched by substring in the order listed beside big_type; any
     * text matching none of the first three maps to "4". Example: choosing the friends entry sets
     * big_type to "2", relabels the header and reloads page 1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 20001:
                    List<ShuoBean> list_refreash = (List<ShuoBean>) msg.obj;
                    handListView(list_refreash);
                    finishiRefreashView();
                    break;
                case 21034:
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
                    } else {//我的
                        big_type = "4";
                        tv_qun_sel_fenlei.setText("我的");
                    }
                    getData(SystemConst.refreash_type.REFREASH);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10040:
                    adpter.getFXData();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates the emoji/comment panel, binds it to the list content layout and sets its anonymity
     * default to "0". The fragment replaces fl_emotionview_main inside a transaction added to the
     * back stack. This must run before initView, because the adapter is constructed with this
     * fragment.
     */
    public void initEmoPannel() {
        rl_list_content = (RelativeLayout) this
                .findViewById(R.id.rl_list_content);
        Bundle bundle = new Bundle(); // 传递数据到指定fragment
        bundle.putInt("hide bar's editText and btn", 5);
        emotionMainFragment = EmotionMainFragment.newInstance(
                EmotionMainFragment.class, bundle);
        emotionMainFragment.bindToContentView(rl_list_content);
        emotionMainFragment.setHideNiMing(true);
        emotionMainFragment.setBack(clickBack);
        emotionMainFragment.setEditTextSize(300);
        emotionMainFragment.setCurNiMing_1("0");

        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        if (emotionMainFragment != null) {
            emotionMainFragment.hide(true);
        }
        if (selectUserPopWindow != null) {
            selectUserPopWindow.dimiss();
        }
        this.finish();
    }

    /**
     * 显示底部布局
     */
    private LinearLayout ll_layout_all;
    private View footView;
    private ImageView icon_load;
    private RotateAnimation loadMoreAnimation;

    /**
     * Adds the loading footer and a scroll listener. Starting a touch scroll reveals the footer
     * and restarts its spin. When scrolling stops at the bottom edge with the footer visible and
     * the layout not already in state 4, the next page is loaded; stopping anywhere else hides the
     * footer. An automatic load therefore needs a drag that ends at the bottom.
     */
    public void initScroll() {
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
                this, R.anim.rotating);
        // 添加底部加载更多布局
        footView = getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView
                .findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);
        pullableListView.addFooterView(footView);
        pullableListView.setOnScrollListener(new PauseOnScrollListener(
                ImageLoader.getInstance(), true, true) {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // scrollState – 这个参数的值在发生变化时分为SCROLL_STATE_IDLE,
                    // SCROLL_STATE_TOUCH_SCROLL或着SCROLL_STATE_FLING
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: // 滚动停止
                        if (CTools.isListViewReachBottomEdge(pullableListView)) {
                            if (ll_layout_all.getVisibility() == View.VISIBLE
                                    && 4 != pullToRefreshLayout.getState()) {// 4：加载中
                                doLoadMore();
                            }
                        } else {
                            ll_layout_all.setVisibility(View.GONE);
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        if (ll_layout_all.getVisibility() == View.GONE) {
                            ll_layout_all.setVisibility(View.VISIBLE);
                            loadMoreAnimation.reset();
                            icon_load.startAnimation(loadMoreAnimation);
                        }
                        break;
                    default:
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
     * 加载更多
     */
    public void doLoadMore() {
        // The page is advanced before the request so getDataThread sends the next page number. The
        // layout is put into state 4 so the scroll listener does not start a second load while
        // this one runs. Example: with page 1 shown, this requests page 2.
        page++;
        getData(SystemConst.refreash_type.LOADMORE);
        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
        pullToRefreshLayout.changeState(4);
    }

    /**
     * 隐藏更多
     */
    public void hideFootLoad() {
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }

    // 表情面板绑定的内容布局
    private RelativeLayout rl_list_content;

    // 本地保存数据
    private String localData = "";

    // 传入ID
    public void readLocalData(String curUserID) {
        localData = SharedPreferencedUtils.getString(this,
                curUserID + "_db_local_geren_jianpin_zhuye_name", "");
    }

    /**
     * Writes localData under the same key readLocalData uses.
     */
    public void saveLocalData(String curUserID) {
        SharedPreferencedUtils.setString(this,
                curUserID + "_db_local_geren_jianpin_zhuye_name", localData);
    }

    /**
     * A cached response, if any, is rendered first so the list is not blank while the network
     * request runs. The network request is made in every case.
     */
    public void getLoacalData() {
        // 读取本地
        if (localData.isEmpty()) {
            readLocalData(user_id);
        }
        if (!localData.isEmpty()) {
            handSuccessData(SystemConst.refreash_type.REFREASH, localData);
        }
        getData(SystemConst.refreash_type.REFREASH);
    }

    /**
     * Parses the response into posts. For each post with pending local comments in
     * CTools.JPPinLun, it builds comment beans attributed to the signed-in user, adds their number
     * to the comment count and keeps at most 6 comments, with local ones last. Example: 4 server
     * and 3 local comments make 7, so the oldest server comment is dropped, leaving 3 server
     * followed by 3 local; with 8 local comments, only the last 6 local ones are kept. A server
     * count of 10 with 3 local comments becomes 13.
     */
    public void handSuccessData(SystemConst.refreash_type loadtype, String mRespone) {
        // 转对象的各种处理
        List<JianPinBean> temp_list_shuo = CommonUtils.cast_list_JianPin(mRespone);
        // The copy holds the same bean objects, so the in-place edits below are visible through
        // both lists.
        List<JianPinBean> temp_list_shuo_toPL = new ArrayList<>();
        if (temp_list_shuo != null) {
            temp_list_shuo_toPL.addAll(temp_list_shuo);
        }

        if (temp_list_shuo != null && temp_list_shuo.size() > 0) {
            int index = 0;
            for (JianPinBean shuoBean : temp_list_shuo) {
                String huati_id = shuoBean.getId();
                if (CTools.JPPinLun.containsKey(huati_id)) {// 找到跟自己有关的
                    Map<String, JSONObject> curHuaTiPLMap = CTools.JPPinLun
                            .get(huati_id);
                    List<JPDiscussUserBean> loaclDiscussbeans = new ArrayList<JPDiscussUserBean>();
                    Iterator<Map.Entry<String, JSONObject>> innerIter = curHuaTiPLMap
                            .entrySet().iterator();
                    while (innerIter.hasNext()) {
                        Map.Entry<String, JSONObject> entry = innerIter.next();
                        JSONObject json = entry.getValue();
                        try {
                            JPDiscussUserBean discussUserBean = new JPDiscussUserBean();
                            discussUserBean.setId(json.optString("gu_id"));
                            discussUserBean.setGu_id(json.optString("gu_id"));
                            discussUserBean.setSimple_id(json
                                    .optString("simple_id"));
                            discussUserBean.setUser_id(H_Util.getUserId());
                            discussUserBean.setNick_name(H_Util.getNickName());
                            discussUserBean.setTxt_content(json
                                    .optString("comment_text"));
                            discussUserBean.setBy_user_id(json
                                    .optString("replay_user_id"));
                            discussUserBean.setBy_nick_name(json
                                    .optString("replay_user_nick"));
                            loaclDiscussbeans.add(discussUserBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    int coment_count = shuoBean.getSimple_trends_person();
                    ArrayList<JPDiscussUserBean> discussUserBeans = shuoBean
                            .getDiscussUserBeans();
                    List<JPDiscussUserBean> temps = new ArrayList<>();
                    if (discussUserBeans == null) {
                        discussUserBeans = new ArrayList<>();
                    }
                    coment_count += loaclDiscussbeans.size();
                    shuoBean.setSimple_trends_person(coment_count);
                    if (loaclDiscussbeans.size() >= 6) {
                        int duoyuSiz = loaclDiscussbeans.size() - 6;
                        for (int i = 0; i < duoyuSiz; i++) {
                            loaclDiscussbeans.remove(0);
                        }
                        temps.addAll(loaclDiscussbeans);
                    } else {
                        if (discussUserBeans.size() + loaclDiscussbeans.size() > 6) {
                            int duoyuSize = discussUserBeans.size()
                                    + loaclDiscussbeans.size() - 6;
                            for (int i = 0; i < duoyuSize; i++) {
                                discussUserBeans.remove(0);
                            }
                            temps.addAll(discussUserBeans);
                            temps.addAll(loaclDiscussbeans);
                        } else {
                            temps.addAll(discussUserBeans);
                            temps.addAll(loaclDiscussbeans);
                        }
                    }
                    discussUserBeans.clear();
                    discussUserBeans.addAll(temps);
                    loaclDiscussbeans.clear();
                    temps.clear();
                    shuoBean.setDiscussUserBeans(discussUserBeans);
                    // Removing and re-inserting the same bean at the same index keeps the order
                    // unchanged; the bean has already been updated in place.
                    temp_list_shuo_toPL.remove(index);
                    temp_list_shuo_toPL.add(index, shuoBean);
                }
                index++;
            }
        }
        // 刷新列表
        if (temp_list_shuo_toPL != null && temp_list_shuo_toPL.size() > 0) {
            temp_list_shuo.clear();
            temp_list_shuo.addAll(temp_list_shuo_toPL);
        }
        switch (loadtype) {
            case REFREASH:
                // The old list object is emptied before the reference is replaced. If parsing
                // returned null, that emptied list remains as list_shuo.
                list_shuo.clear();
                if (temp_list_shuo != null) {
                    list_shuo = temp_list_shuo;
                }
                break;

            case LOADMORE:
                // An empty or null page on load-more only shows the all-loaded toast and leaves
                // the existing posts in place.
                if (temp_list_shuo != null && temp_list_shuo.size() > 0) {
                    list_shuo.addAll(temp_list_shuo);
                } else {
                    ToastHelper.show("已经全部加载完毕");
                }
                break;

            default:
                break;
        }
        if (list_shuo != null && list_shuo.size() > 0) {
            handListView(list_shuo);
        } else {
            // With no posts, the adapter is still redrawn with the empty list, and message 5002 is
            // sent to mHandler.
            adpter.setData(flag, JianPin_WoDe_Activity.this,
                    window, false, list_shuo, mHandler, type, "true");
            mHandler.sendEmptyMessage(5002);
        }
        // Only refreshes update the cache, and only when the text differs. Rendering the cached
        // text itself therefore causes no write. The stored text is the raw server response, so
        // local comments are merged again from CTools.JPPinLun on every load.
        if (loadtype == SystemConst.refreash_type.REFREASH
                && (localData.isEmpty() || !localData.equals(mRespone))) {
            localData = mRespone;
            saveLocalData(user_id);
        }
    }

    /**
     * Sends all pending comments produced by CTools.jppluToJsonToSend, and skips the request when
     * that text is empty. Status "2" empties every per-post map and the outer map. Any other
     * status reads an "id" array of {id, gu_id} pairs, removes each listed gu_id from its post's
     * map and drops posts whose map becomes empty. The remainder is persisted in both cases. A
     * listed post id with no map throws inside the try, which ends the loop and skips the save.
     */
    public void uploadAllPinLun() {
        try {
            String info = CTools.jppluToJsonToSend();
            if (!info.isEmpty()) {
                FenvoLixRequest.getInstance().upLoadJpAllPingLun(info,
                        new HttpBack() {
                            @Override
                            public void success(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(
                                            response);
                                    String status = jsonObject
                                            .optString("status");
                                    if ("2".equals(status)) {// 全部上传成功
                                        JSONArray jsonArray = new JSONArray();
                                        Iterator<Map.Entry<String, Map<String, JSONObject>>> outerIter = CTools.JPPinLun
                                                .entrySet().iterator();
                                        while (outerIter.hasNext()) {
                                            Map.Entry<String, Map<String, JSONObject>> entry = outerIter
                                                    .next();
                                            Map<String, JSONObject> curHuaTiPLMap = entry
                                                    .getValue();
                                            curHuaTiPLMap.clear();
                                        }
                                        CTools.JPPinLun.clear();
                                        CTools.saveJPPinLun(CTools
                                                .jppluToJson());
                                    } else {
                                        JSONArray jsonArray = jsonObject
                                                .getJSONArray("id");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject json = jsonArray
                                                    .getJSONObject(i);
                                            String speak_id = json
                                                    .optString("id");
                                            String gu_id = json
                                                    .optString("gu_id");
                                            CTools.JPPinLun.get(speak_id)
                                                    .remove(gu_id);
                                            if (CTools.JPPinLun.get(speak_id)
                                                    .size() <= 0) {
                                                CTools.JPPinLun
                                                        .remove(speak_id);
                                            }
                                        }
                                        CTools.saveJPPinLun(CTools
                                                .jppluToJson());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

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
     * Implements the adapter's FlushListView interface; every callback here is a no-op.
     */
    private class Myflush implements JianPin_Adapter.FlushListView {
        @Override
        public void handReply(Reply reply) {
        }

        @Override
        public void flush() {
        }

        @Override
        public void showCancle(final Friend friend) {
        }

        @Override
        public void getViewPosition(int position) {
        }

        @Override
        public void delParise(String trend) {
        }

        @Override
        public void saveReply(Reply reply) {
        }

        @Override
        public void addTrendParise(String trend_id) {

        }

        @Override
        public void delTrendById(String id) {
        }

        @Override
        public void showDel(final TextView comment, final String trends_id) {
        }

        @Override
        public void showDiscussDialog(View v) {
        }

        @Override
        public void dissMissDiscussDialog(View v) {
        }

        @Override
        public void getReplyByTrendId(Object tag) {
        }

    }

    private BottomPopWindow_Er bottomPopWindow_er;
    /**
     * Pop window used to choose whether a comment is sent anonymously.
     */
    private BottomPopWindow_Er selectUserPopWindow;
    /**
     * Guard that stops repeated panel touches from reopening the anonymity selector while it is
     * already shown.
     */
    private boolean isShowSelectUser = false;

    /**
     * Callbacks from the emoji panel: sending a comment, opening and closing the anonymity
     * selector, and mirroring text changes to the adapter.
     */
    private KeyBordClickBack clickBack = new KeyBordClickBack() {

        @Override
        public void visbleBottom(int state) {

        }

        @Override
        public void send(String text) {
            // The text is trimmed and sent with the current anonymity flag through the adapter's
            // single-comment send.
            adpter.sendToPinLunOnlyOne(is_nm_user, text.trim());
        }

        @Override
        public void onPannelTouch(View v, MotionEvent event) {
            // Only the first ACTION_DOWN opens the selector; later touches are ignored until the
            // guard is cleared by cancel or click 129.
            if (event.getAction() == MotionEvent.ACTION_DOWN && !isShowSelectUser) {
                isShowSelectUser = true;
                selectUser();
            }
        }

        @Override
        public void click(int clickID) {
            // Click id 128 opens the selector. Click id 129 clears the guard and closes it.
            if (clickID == 128) {
                selectUser();
            } else if (clickID == 129) {
                isShowSelectUser = false;
                if (selectUserPopWindow != null) {
                    selectUserPopWindow.dimiss();
                }
            }
        }

        @Override
        public void changeText(String text) {
            // The panel exists before initView creates the adapter, so text changes can arrive
            // while adpter is still null.
            if (adpter != null) {
                adpter.changeText(text);
            }
        }
    };

    /**
     * Anonymity flag: "0" for the first selector choice and "1" for the second. It is pushed to
     * the panel and sent with each comment.
     */
    private String is_nm_user = "0";

    /**
     * Creates the selector pop window and resets the anonymity flag and the guard to their
     * defaults.
     */
    public void initUserSelect() {
        selectUserPopWindow = new BottomPopWindow_Er(this);
        is_nm_user = "0";
        isShowSelectUser = false;
    }

    /**
     * Places the pop window using the panel's y position and height. Each choice updates
     * is_nm_user and tells the panel. Cancel clears the guard only after 200 ms, so touches on the
     * panel within that time still see it set and do not reopen the selector, and focus returns to
     * the panel.
     */
    public void selectUser() {
        int y = (int) rl_emotionview_main.getY();
        int h = rl_emotionview_main.getHeight();
        selectUserPopWindow.showUserSelect(rl_emotionview_main, h, y, is_nm_user,
                new BottomPopWindow_Er.PopClickUserSelect() {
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
