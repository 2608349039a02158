/*
 * Shows a pull-to-refresh feed of posts, filtered by a category (big_type) and a topic id
 * (fenlei), inside a parent FaXianFragment_New. A refresh runs getData. Its response passes
 * through handlerDataSuccess(String) and handlerDataSuccessSY to the list overload, which merges
 * posts still pending in CTools.zcssInfoMap and locally stored comments into list_shuo, the list
 * shared with GongZuoQuan_Adapter. Pending posts, images and videos are uploaded separately, and
 * their results reach the list through mHandler and handler messages. Filter state and scroll
 * position survive in dConfig, the latest page is kept in per-user SharedPreferences, and a list
 * header shows the new-message count.
 */
package com.fenvolix.faxian.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.core.utils.LogHelper;
import com.core.utils.NetworkHelper;
import com.core.utils.ToastHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.MyApplication;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Friend;
import com.fenvolix.app.bean.Reply;
import com.fenvolix.app.bean.ShuoBean;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.app.util.SystemConst;
import com.fenvolix.app.util.TypeSeletor_More_GZQ;
import com.fenvolix.app.util.TypeSeletor_More_Nologin1;
import com.fenvolix.app.util.videoutils.VideoCompress;
import com.fenvolix.app.view.BottomPopWindow_Er;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.faxian.activity.GZQ_XiaoXi_Activity;
import com.fenvolix.faxian.adapter.GongZuoQuan_Adapter;
import com.fenvolix.faxian.bean.DiscussUserBean;
import com.fenvolix.faxian.bean.NiMingBean;
import com.fenvolix.faxian.utils.ComparatorShuoShuo;
import com.fenvolix.mianshi.fragment.LazyBaseFragment;
import com.fenvolix.record.utils.FileUtil;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.keyboard.back.KeyBordClickBack;
import com.fenvolix.tools.keyboard.fragment.EmotionMainFragment;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.FileLoadUtil;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.refresh.SmartRefreshLayout;
import com.fenvolix.tools.refresh.api.RefreshLayout;
import com.fenvolix.tools.refresh.header.ClassicsHeader;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;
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
import org.json.JSONException;
import org.json.JSONObject;

public class HuaTiFragment extends LazyBaseFragment implements View.OnClickListener, OnRefreshLoadMoreListener {
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;
    /**
     * Never reassigned in this class; it is only forwarded as the first argument of the adapter
     * constructor and of every setData call.
     */
    private boolean flag = true;

    View view;

    public static int needLoadNum = 0;

    private PopupWindow window;
    /**
     * Page index sent to the server. Every refresh sets it to 1, doLoadMore raises it, and a
     * failed load-more lowers it again. init restores it from dConfig.gzqCachPage when cached
     * state exists.
     */
    private int page = 0;
    /**
     * Set to 0 in init and only forwarded to the adapter. Inside handlerDataSuccessSY1 a parameter
     * of the same name hides this field.
     */
    private int type = 0;
    private GongZuoQuan_Adapter adpter;
    /**
     * Topic filter sent to the server, where "0" means no topic filter. A topic choice replaces it
     * with the id half of the picker's "label,id" message, and every reset path sets it back to
     * "0".
     */
    private String fenlei = "0";
    /**
     * Category filter "1" to "4". It must stay numeric, because init turns it into the picker row
     * with Integer.parseInt(big_type) - 1.
     */
    private String big_type = "1";
    /**
     * One-shot argument for the next timeSelector.showTypePopWindow call. onClick sets it back to
     * -1 right after use, while resetAndRefresh and the push broadcast set it to 1.
     */
    private int setid = -1;
    private TypeSeletor_More_Nologin1 fenleiSelector;
    private TypeSeletor_More_GZQ timeSelector;
    /**
     * True from init until the first getData finishes, or until onRefresh or doLoadMore runs.
     */
    public boolean isInit = false;
    private boolean isUserStaticCach = false;
    /**
     * Saved list position: selectIndex is the adapter index and ScrollY the pixel offset of the
     * first row. Both are reapplied with setSelectionFromTop after cached data is shown.
     * selectIndex 0 means the top, and then ScrollY is forced to 0.
     */
    private int selectIndex = 0;
    private int ScrollY = 0;
    /**
     * Id of the first post of the latest refreshed page. Load-more requests send it instead of
     * "0", so later pages are requested relative to that post.
     */
    public String startID = "0";
    private boolean isVisible = false;
    public boolean isFinish = false;
    /**
     * Chooses what initLocalInfo does: -1 until init runs, 0 when dConfig holds a saved feed
     * state, 1 when it does not.
     */
    private int loadIndex;
    /**
     * The one list the adapter renders. It is handed to the adapter in initView and again on every
     * setData call, so each change here is followed by setData or notifyDataSetChanged.
     */
    private List<ShuoBean> list_shuo = new ArrayList<>();
    /**
     * Snapshot used by message 12356. A copy is needed because the list overload of
     * handlerDataSuccess clears list_shuo before it appends the list it was given.
     */
    private List<ShuoBean> tempshuobeans = new ArrayList<>();
    private JSONObject curVideoJson;
    private ListViewPopWindow listViewPopWindow;
    private RotateAnimation refreshingAnimation;
    /**
     * 加载更多动画
     */
    private RotateAnimation loadMoreAnimation;

    RelativeLayout rl_xiaoxi;
    private TextView tv_xiaoxi;
    private ImageView iv_avt;
    private View v_xiaoxi;
    private View v_xiaoxi_x;
    /**
     * One of three stacked failure rows in the list header. handlerLunXunData checks rl_erro1 to
     * decide whether the header may collapse and which new-message badge to show.
     */
    private RelativeLayout rl_erro1;
    private View v_xiaoxi1;
    private View v_xiaoxi_x1;
    private RelativeLayout rl_erro2;
    private View v_xiaoxi2;
    private View v_xiaoxi_x2;
    private RelativeLayout rl_erro3;
    private View v_xiaoxi3;
    private View v_xiaoxi_x3;

    @BindView(R.id.iv_qun_sel_fenlei)
    ImageView iv_qun_sel_fenlei;
    @BindView(R.id.iv_qun_sel_time)
    ImageView iv_qun_sel_time;
    @BindView(R.id.tv_qun_sel_fenlei)
    TextView tv_qun_sel_fenlei;
    @BindView(R.id.tv_qun_sel_time)
    TextView tv_qun_sel_time;
    @BindView(R.id.content_view)
    PullableListView pullableListView;
    @BindView(R.id.rl_type_left)
    RelativeLayout rl_type_left;
    @BindView(R.id.ll_type_right)
    LinearLayout ll_type_right;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    @BindView(R.id.huati_srl)
    SmartRefreshLayout huati_srl;
    @BindView(R.id.v_update_info)
    View v_update_info;
    private ClassicsHeader header;
    private EmotionMainFragment emotionMainFragment;
    private FragmentTransaction transaction;
    public static final String HUATIFRAGMENTEMOPANEL = "HUA_TI_FRAGMENT_EMOPANEL";

    @BindView(R.id.relayout_type)
    LinearLayout relayout_type;
    @BindView(R.id.rl_bottom_outsideTouch)
    RelativeLayout rl_bottom_outsideTouch;

    @BindView(R.id.rl_emotionview_main)
    LinearLayout rl_emotionview_main;
    @BindView(R.id.rl_list_content_huati)
    RelativeLayout rl_list_content;


    private FragmentActivity mContext;

    private HideBottomTab hideBottomTab;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity() is cached before init, because init and everything it calls use mContext.
        mContext = getActivity();
        // This local hides the field view; the field later holds the list header, not the fragment
        // root.
        View view = inflater.inflate(R.layout.gongzuoquan_fragment, container, false);
        // ButterKnife must bind before init(), since init reads @BindView fields such as
        // tv_qun_sel_time and pullableListView.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Runs initLocalInfo with the loadIndex that init computed, so it must not be called before
     * init.
     */
    public void loadLocalData() {
        initLocalInfo(loadIndex);
    }

    @Override
    protected void initData() {
        // Starts the first refresh 100 ms later through mHandler rather than at once.
        // setAutoReFreshNoArrow leads to onRefresh and then getData.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setAutoReFreshNoArrow();
            }
        }, 100);
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    /**
     * Order matters here. initEmoPannel creates emotionMainFragment before initView passes it to
     * the adapter. initView creates fenleiSelector and timeSelector before the saved-state branch
     * below calls setSelectPosition and setSeltId on them.
     */
    private void init() {

        registerBoradcastReceiver();
        type = 0;
        isInit = true;
        listViewPopWindow = new ListViewPopWindow(mContext);
        initEmoPannel();
        initUserSelect();
        initView();
        MTextView.initData(true);
        registerBroderCast();
        isFinish = false;
        //从首页切换回来，超过时限，最新
        if (System.currentTimeMillis() - dConfig.scoredTime >= 10 * 60 * 1000) {
            // Reached when 10 * 60 * 1000 = 600000 ms or more have passed since reset() stamped
            // scoredTime. The category returns to "1" and the saved feed state is dropped before
            // the cache check below.
            big_type = "1";
            dConfig.clearGzqCach();
        }
        loadIndex = -1;
        // A non-negative cached page means dConfig holds a saved feed. Filters, labels, list
        // position, page and startID are restored from it, and loadIndex 0 makes initLocalInfo
        // show dConfig.gzqCachShuoList. Otherwise the topic resets to "0", and loadIndex 1 leads
        // to message 12355.
        if (dConfig.gzqCachPage >= 0) {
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
            // Maps the category to a 0-based picker row: "1" gives 0 and "3" gives 2. A
            // non-numeric big_type would throw NumberFormatException here.
            fenleiSelector.setSelectPosition(Integer.parseInt(big_type) - 1);
            timeSelector.setSeltId(fenlei);
            loadIndex = 0;
        } else {
            isUserStaticCach = false;
            fenlei = "0";
            loadIndex = 1;
        }
    }

    /**
     * Runs on a ThreadPool worker. It reopens the per-user preferences and drops pending posts
     * already marked status "1". Then loadIndex 0 renders the dConfig snapshot and loadIndex 1
     * sends 12355; any other value stops after the first two steps. List changes are posted to
     * mHandler rather than made on the worker.
     */
    public void initLocalInfo(final int loadIndex) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                initSaveInfo();
                clearLocalSuccessZCSS();
                switch (loadIndex) {
                    case 0:
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                handlerDataSuccessSY(0, true, dConfig.gzqCachShuoList, false, null, null, null);
                            }
                        });
                        // At the top no position needs restoring. Otherwise pending uploads are
                        // started from this worker. The saved position is applied in a post queued
                        // after the render post above, so the list already has its rows when it
                        // runs. The restore only runs on API 21 and higher.
                        if (selectIndex == 0) {
                            ScrollY = 0;
                        } else {
                            updateShuoShuoData();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        pullableListView.setSelectionFromTop(selectIndex, ScrollY);
                                    }
                                }
                            });
                        }
                        break;
                    case 1:
                        mHandler.sendEmptyMessage(12355);
                        break;
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The new-message poll runs on every resume, but only for a logged-in user.
        if (H_Util.isLogin()) {
            getNewMessage();
        }
    }

    // hidden状态通知
    public void resume() {
        if (adpter != null) {
            adpter.onResume();
        }
        // Setting limitTime 200 ms in the past makes onClick's 400 ms guard ignore taps for the
        // next 200 ms. A tap 100 ms later sees a gap of 300 and is dropped; one 200 ms later sees
        // 400 and is accepted.
        limitTime = System.currentTimeMillis() - 200;
        if (selectUserPopWindow != null) {
            selectUserPopWindow.dimiss();
        }
        //时限，最新
        if (dConfig.scoredTime != 0 && System.currentTimeMillis() - dConfig.scoredTime >= 10 * 60 * 1000) {
            // Reached only once reset() has stamped a non-zero hide time and 600000 ms or more
            // have passed. The list jumps to the top, returns to category "1", drops the saved
            // feed state and starts a refresh.
            pullableListView.setSelection(0);
            big_type = "1";
            dConfig.clearGzqCach();
            setAutoReFreshNoArrow();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // isVisible gates the network refresh in showLocalData.
        isVisible = true;
        resume();

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        isVisible = false;
        reset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 注销广播
        if (mBroadcastReceiver != null) {
            // mBroadcastReceiver is unregistered every time, with errors swallowed.
            // broadcastReceiver instead uses isUnregister, so it is unregistered at most once.
            try {
                mContext.unregisterReceiver(mBroadcastReceiver);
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
                mContext.unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Called when the fragment becomes invisible. It closes the emoji panel, the identity picker
     * and the adapter's popup. It then stamps dConfig.scoredTime, the hide time that init and
     * resume compare against the 10-minute limit.
     */
    public void reset() {
        if (emotionMainFragment != null) {
            emotionMainFragment.hide(true);
        }
        if (selectUserPopWindow != null) {
            selectUserPopWindow.dimiss();
        }
        if (adpter != null && adpter.gzq_listViewPopWindow != null) {
            adpter.gzq_listViewPopWindow.dismiss();
        }

        dConfig.scoredTime = System.currentTimeMillis();
    }


    /**
     * 从下载存储文件中显示数据
     */
    public void showLocalData() {
        // The cached first page is read from preferences only when the in-memory copy is empty,
        // then rendered as a fresh, unsorted page. The network refresh that follows runs only
        // while the fragment is visible.
        if (zhichang_info.isEmpty()) {
            readZhiChangInfo();
        }
        if (!zhichang_info.isEmpty()) {
            handlerDataSuccess(true, zhichang_info, fenlei, false);
        }

        if (isVisible) {
            getData(SystemConst.refreash_type.REFREASH);
        }
    }

    public void initView() {
        rl_bottom_outsideTouch.setOnTouchListener(outSideTouch);
        initRefresh();
        initScroll();
        initPopWindow();
        // The header view is inflated without a parent and stored in the field view;
        // handlerLunXunData and onActivityResult show or collapse it. It is added before
        // setAdapter below, which older ListView versions require for header views.
        view = mContext.getLayoutInflater().inflate(
                R.layout.gongzuoquan_top_item, null);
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
        // The adapter gets list_shuo itself, along with mHandler, the popup window field and the
        // emoji panel created in initEmoPannel.
        adpter = new GongZuoQuan_Adapter(hideBottomTab, flag, mContext, window, new Myflush(), true, list_shuo, mHandler, type, "true", pullableListView, emotionMainFragment);
        pullableListView.setAdapter(adpter);
        rl_type_left.setOnClickListener(this);
        ll_type_right.setOnClickListener(this);
        // Category picker: a choice arrives as message 21034 on mHandler, with the label in obj.
        // This dismiss listener and the one below let the parent fragment scroll again and restore
        // the black header labels.
        fenleiSelector = new TypeSeletor_More_Nologin1(mContext, getResources().getStringArray(
                R.array.fenlei_title_big), mHandler, 21034, 73, R.color.acff, new TypeSeletor_More_Nologin1.OnDismissListener() {
            @Override
            public void onDismiss() {
                ((FaXianFragment_New) getParentFragment()).setCanScroll();
                resetView();
            }
        });
        // Topic picker: a choice arrives as message 20456, with a "label,id" string in obj.
        // showPaixu does nothing here.
        timeSelector = new TypeSeletor_More_GZQ(true, mContext, mHandler, 20456, 73, R.color.acff, new TypeSeletor_More_GZQ.OnDismissListener() {
            @Override
            public void onDismiss() {
                ((FaXianFragment_New) getParentFragment()).setCanScroll();
                resetView();
            }

            @Override
            public void showPaixu(boolean isShow, float x, float y) {

            }
        }, true);


        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(mContext, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);

    }

    private void initRefresh() {
        huati_srl.setOnRefreshLoadMoreListener(this);
        header = new ClassicsHeader(getContext());
        header.setEnableLastTime(false);
        header.setTextSizeTitle(13);
        huati_srl.setRefreshHeader(header);
        // SmartRefreshLayout's own load-more is turned off. Paging is driven by the footer and
        // scroll listener set up in initScroll, which is why onLoadMore is empty.
        huati_srl.setEnableLoadMore(false);
    }

    /**
     * Starts a programmatic refresh with the header's arrow removed; it reaches onRefresh and
     * getData. The arrow image is restored 1000 ms later through handler.
     */
    private void setAutoReFreshNoArrow() {
        header.setArrowDrawable(null);
        header.setProgressAnima();
        huati_srl.autoRefresh();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                header.setArrowResource(R.drawable.bc_common_jiazai);
            }
        }, 1000);
    }

    /**
     * Reports the selected topic id to the server after a topic choice (message 20456).
     */
    private void commitFenlei() {
        FenvoLixRequest.getInstance().recordSpeak(fenlei);
    }

    /**
     * Returns both filter labels to black and both arrows to the down image, undoing the highlight
     * set in onClick.
     */
    private void resetView() {
        tv_qun_sel_fenlei.setTextColor(Color.parseColor("#000000"));
        tv_qun_sel_time.setTextColor(Color.parseColor("#000000"));
        iv_qun_sel_fenlei.setImageResource(R.drawable.bc_jiantou_down);
        iv_qun_sel_time.setImageResource(R.drawable.bc_jiantou_down);
    }

    /**
     * onClick calls this before opening either picker, so at most one is shown.
     */
    public void dismissAll() {
        if (fenleiSelector != null)
            fenleiSelector.dismiss();
        if (timeSelector != null)
            timeSelector.dismiss();
    }

    private void initPopWindow() {

    }

    /***
     * 从服务端获取数据
     */
    public void getData(final SystemConst.refreash_type loadtype) {
        // With no network the footer is hidden and the pull-to-refresh header is finished.
        if (!NetworkHelper.isNetworkConnected()) {
            finishiRefreashView();
            return;
        } else {
            // The speak id anchors paging. A refresh forces page 1 and "0". A load-more sends
            // startID when the list has rows: after a refresh whose first post is "5123", page 2
            // is requested with "5123". With an empty list it falls back to "0".
            String spkeakid;
            final boolean z;
            switch (loadtype) {
                case REFREASH:
                    page = 1;
                    z = true;
                    break;
                case LOADMORE:
                    z = false;
                    break;
                default:
                    z = false;
                    break;
            }
            if (z) {
                spkeakid = "0";
            } else {
                if (list_shuo != null && list_shuo.size() > 0) {
                    spkeakid = startID;
                } else {
                    spkeakid = "0";
                }
            }
            FenvoLixRequest.getInstance().getZhiChangData(spkeakid, page, big_type, fenlei, new HttpBack() {
                @Override
                public void success(String response) {
                    // z doubles as isFresh, so a refresh replaces list_shuo and a load-more
                    // appends to it. Server data is passed with needSort true.
                    handlerDataSuccess(z, response, fenlei, true);
                    if (loadtype == SystemConst.refreash_type.REFREASH) {
                        pullableListView.setSelection(0);
                    }
                    // Fallback for startID when page 1 returned rows but startID is still "0" or
                    // empty. handlerDataSuccess normally sets it already on a fresh load.
                    if (page == 1 && ("0".equals(startID) || startID.isEmpty()) && !list_shuo.isEmpty()) {
                        startID = list_shuo.get(0).getId();
                    }
                }

                @Override
                public void failed(String response) {
                    // Message 20002 shows a toast and closes the refresh header. A failed
                    // load-more undoes doLoadMore's increment, so the next attempt asks for the
                    // same page: page 3 fails, page drops to 2, and the next doLoadMore requests 3
                    // again. Page 1 is never lowered.
                    mHandler.sendEmptyMessage(20002);
                    switch (loadtype) {
                        case REFREASH:
                            break;
                        case LOADMORE:
                            if (page > 1) {
                                page--;
                            }
                            break;
                    }
                }

                @Override
                public void finish() {
                    // Closes the shared progress bar only when ProgressUtil asks for it, then ends
                    // the refresh header and hides the footer.
                    if (ProgressUtil.isNeedStop) {
                        ProgressUtil.stopProgressBar();
                    }
                    finishiRefreashView();

                    if (isInit) {
                        isInit = false;
                    }
                }
            });
        }
    }

    /**
     * Sends pending work from CTools in three passes: post records, then images, then videos. Each
     * video is compressed in a VideoCompressAsyncTask before upload. It is called from the
     * ThreadPool worker in initLocalInfo and from message 160611.
     */
    public void updateShuoShuoData() {
        List<JSONObject> jsons = null;
        if (CTools.zcssInfoMap.size() > 0) {
            jsons = new ArrayList<JSONObject>();
            for (Map.Entry<String, JSONObject> entry : CTools.zcssInfoMap.entrySet()) {
                JSONObject json = entry.getValue();
                jsons.add(json);
            }
        }
        if (jsons != null && jsons.size() > 0) {
            for (final JSONObject json : jsons) {
                ShuoBean shuoshuoBean = produceNewShuoShuo(json);
                // Only records whose speak_id still equals their my_id are sent, because
                // produceNewShuoShuo copies those two fields into id and localID. Records that
                // fail to parse (null) or already carry a different speak_id are skipped.
                if (shuoshuoBean != null && shuoshuoBean.getId().equals(shuoshuoBean.getLocalID())) {
                    updateZCSSInfo(shuoshuoBean.getId(), json);
                }
            }
            jsons.clear();
        }
        List<JSONObject> imageJsons = new ArrayList<>();
        imageJsons = CTools.searchZCSSImage();
        if (imageJsons != null && imageJsons.size() > 0) {
            for (final JSONObject json : imageJsons) {
                upLoadImage(json);
            }
            imageJsons.clear();
        }
        List<JSONObject> videoJsons = new ArrayList<>();
        videoJsons = CTools.searchZCSSVideo();
        if (videoJsons != null && videoJsons.size() > 0) {
            for (final JSONObject json : videoJsons) {
                // Each video gets its own task. execute() runs AsyncTasks one at a time on the
                // default serial executor, so compressions do not overlap.
                new VideoCompressAsyncTask().execute(json);
            }
            videoJsons.clear();
        }
    }


    public void refreshShare() {
        if (adpter != null) {
            adpter.getFXData();
        }
    }

    /**
     * Resets both filters and their labels. setid 1 is used by the next topic picker opening.
     * goTopAndRefresh defers the refresh until the scroll listener sees the first row.
     */
    public void resetAndRefresh() {
        fenlei = "0";
        setid = 1;
        big_type = "1";
        tv_qun_sel_fenlei.setText("最新");
        tv_qun_sel_time.setText("全部");
        fenleiSelector.setSelectPosition(0);
        timeSelector.setSeltId("0");
        goTopAndRefresh();

    }

    /**
     * Uploads the compressed video described by json, then removes local files, but only when
     * VideoCompress.IS_SHOULD_DELETE is set. For a freshly recorded video, the original at
     * localPath is deleted only if compression wrote a different path. Otherwise the uploaded file
     * is deleted only when the compressor returned delete "true". The response is then handled on
     * a ThreadPool worker.
     */
    private void uploadVideo(final JSONObject json, final String localPath, final String delete) {
        LogHelper.e("uploadVideo: ", json.toString());
        curVideoJson = json;
        FileLoadUtil.getInstance().updateVideo(json, new HttpBack() {
            @Override
            public void success(final String response) {
                if (VideoCompress.IS_SHOULD_DELETE) {
                    if (VideoCompress.IS_RECORD_VIDEO) {//如果是刚录制的视频
                        if (!json.optString("videoUrl").equals(localPath)) {//视频压缩了，才将没有压缩的原文件删除
                            FileUtil.deleteFile(MyApplication.getContext(), localPath);
                        }
                    } else {
                        if (delete.equals("true")) {
                            FileUtil.deleteFile(MyApplication.getContext(), json.optString("videoUrl"));
                        }
                    }
                }
                LogHelper.e("uploadVideo: ", response);
                ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        handLoadOverVideo(json, response);
                    }
                });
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
     * Uploads one pending image record and hands the response to handLoadOverImage on a ThreadPool
     * worker. Failures are not handled here.
     */
    public void upLoadImage(final JSONObject json) {
        FileLoadUtil.getInstance().updateImage(json, new HttpBack() {
            @Override
            public void success(final String response) {
                ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
                    @Override
                    public void callBack() {
                        handLoadOverImage(json, response);
                    }
                });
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
     * Sends one pending post record. On any response status other than "1", the list row whose
     * localID equals id takes the server id, time and Base64-decoded content. The stored record is
     * updated through handlerDataSuccessSY type 1, and the list is re-sorted and pushed to the
     * adapter.
     */
    public void updateZCSSInfo(final String id, final JSONObject json) {
        FenvoLixRequest.getInstance().sendZCShuoShuoFaBu(json.toString(), new HttpBack() {
            @Override
            public void success(final String response) {
                LogHelper.e("话题上传成功: ", response);
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.optString("status");

                    // When the response carries a Url, the local file named in vedioUrl is renamed
                    // to upload_ plus the server file's base name, keeping its own extension: Url
                    // a/b/xyz.mp4 and file /v/clip.mov give /v/upload_xyz.mov. Url needs a '.'
                    // after its last '/'; otherwise substring throws and the catch below ends the
                    // handling.
                    final String urls = object.optString("Url");
                    final String filepath = json.optString("vedioUrl");
                    if (!urls.isEmpty()) {
                        String url_name = urls.substring(urls.lastIndexOf("/") + 1,
                                urls.lastIndexOf("."));
                        if (!TextUtils.isEmpty(filepath)) {
                            String newPath = filepath.substring(0, filepath.lastIndexOf("/") + 1)
                                    + "upload_" + url_name
                                    + filepath.substring(filepath.lastIndexOf("."));
                            File f = new File(newPath);
                            File file = new File(filepath);
                            file.renameTo(f);
                        }
                    }
                    if (!"1".equals(status)) {
                        for (ShuoBean shuo : list_shuo) {
                            if (shuo.getLocalID().equals(id)) {
                                shuo.setUpLoadStatus("0");
                                shuo.setId(object.optString("speak_id"));
                                String dateTime = object.optString("mm");
                                SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                // The server time is parsed in the device's default time zone and
                                // stored as whole seconds since the epoch, truncated to int.
                                int qtzHaoMiao = (int) (sim.parse(dateTime).getTime() / 1000);
                                shuo.setUpdateTime(qtzHaoMiao);
                                String content = H_Util.Base64Decode(object.optString("speak_comment_content"));
                                shuo.setSpeak_content(content + "");
                                // Status "3" also marks the row shown and writes status "1" and
                                // is_show "True" into the stored record; clearLocalSuccessZCSS
                                // later deletes records in that state. Other statuses only copy
                                // the id and content.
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
                                    // 如果是审核中，保存上传成功，并在正常出口的时候会更新状态
                                    handlerDataSuccessSY(1, true, null, true, jsonID, null, json);
                                } else {
                                    String jsonID = json.optString("my_id");
                                    json.remove("speak_id");
                                    json.put("speak_id", "" + shuo.getId());
                                    json.remove("speak_content");
                                    json.put("speak_content", content);
                                    handlerDataSuccessSY(1, true, null, true, jsonID, null, json);
                                }
                            }
                        }
                        ComparatorShuoShuo comparator = new ComparatorShuoShuo();
                        Collections.sort(list_shuo, comparator);
                        adpter.setData(flag, mContext, window, true, list_shuo, mHandler,
                                type, "true");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void failed(final String response) {
            }

            @Override
            public void finish() {

            }

        });
    }

    /**
     * 在列表头部依次显示上传失败的提示
     */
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

    /**
     * Runs on a ThreadPool worker. Pending images are keyed "sort#gu_id", so sort 2 of post L7 is
     * "2#L7". Status "0" drops the entry and forwards the response to handler as 1000, which
     * updates the list on the handler's thread. "1" and "4" only drop it, "3" retries or finishes
     * depending on the stored post, and any other status leaves the entry in place.
     */
    public void handLoadOverImage(JSONObject myjson, String response) {
        try {
            JSONObject josn = new JSONObject(response);
            String status = josn.optString("status");
            String index = josn.optString("sort");
            String speack_id = josn.optString("speack_id");
            String gu_id = josn.optString("gu_id");
            String addTime = josn.optString("add_time");

            if ("0".equals(status)) {
                CTools.delZCSSImage(index + "#" + gu_id);
                CTools.saveZCSSImage();
                if (handler != null) {
                    Message msg = Message.obtain();
                    msg.what = 1000;
                    msg.obj = response;
                    handler.sendMessage(msg);
                }
            } else if ("1".equals(status)) {
                CTools.delZCSSImage(index + "#" + gu_id);
                CTools.saveZCSSImage();
            } else if ("4".equals(status)) {
                CTools.delZCSSImage(index + "#" + gu_id);
                CTools.saveZCSSImage();
            } else if ("3".equals(status)) {
                // For status "3", a stored post whose speak_id equals gu_id gets the same image
                // uploaded again. A post with a different speak_id has the image dropped and is
                // marked uploaded through type 2. With no stored post, the image is only dropped.
                if (CTools.zcssInfoMap.containsKey(gu_id)) {
                    try {
                        String speak_id = CTools.zcssInfoMap.get(gu_id).optString("speak_id");
                        if (speak_id.equals(gu_id)) {
                            //不是第一次上传，有id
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
     * Same status handling as handLoadOverImage, with three differences: pending videos are keyed
     * by gu_id alone, status "0" forwards message 1010, and a retry goes through compression
     * again.
     */
    public void handLoadOverVideo(JSONObject myjson, String response) {
        try {
            JSONObject josn = new JSONObject(response);
            String status = josn.optString("status");
            String index = josn.optString("sort");
            String speack_id = josn.optString("speack_id");
            String gu_id = josn.optString("gu_id");
            String addTime = josn.optString("add_time");
            if ("0".equals(status)) {
                CTools.delZCSSVideo(gu_id);
                CTools.saveZCSSVideo();
                if (handler != null) {
                    Message msg = Message.obtain();
                    msg.what = 1010;
                    msg.obj = response;
                    handler.sendMessage(msg);
                }
            } else if ("1".equals(status)) {
                CTools.delZCSSVideo(gu_id);
                CTools.saveZCSSVideo();
            } else if ("4".equals(status)) {
                CTools.delZCSSVideo(gu_id);
                CTools.saveZCSSVideo();
            } else if ("3".equals(status)) {
                if (CTools.zcssInfoMap.containsKey(gu_id)) {
                    try {
                        String speak_id = CTools.zcssInfoMap.get(gu_id).optString("speak_id");
                        if (speak_id.equals(gu_id)) {
                            // 不是第一次上传，有id
                            new VideoCompressAsyncTask().execute(myjson);
                        } else {
                            CTools.delZCSSVideo(gu_id);
                            CTools.saveZCSSVideo();
                            handlerDataSuccessSY(2, true, null, true, gu_id, speack_id, null);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    CTools.delZCSSVideo(gu_id);
                    CTools.saveZCSSVideo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on handler's thread after status "0". The matching row gets its server id and time, is
     * marked shown, and its image lists are rebuilt in sort order, so ImgList sorts 1, 0, 2 are
     * read back as 0, 1, 2. Sorts must be 0-based and contiguous, because positions 0 to size-1
     * are looked up and a missing one adds null. Only the big URLs get the File_URL_ prefix.
     */
    public void handlerImageOverSuccess(String response) {
        try {
            JSONObject josn = new JSONObject(response);
            String index = josn.optString("sort");
            String speack_id = josn.optString("speack_id");
            String gu_id = josn.optString("gu_id");
            String addTime = josn.optString("add_time");
            for (ShuoBean shuo : list_shuo) {
                if (shuo.getLocalID().equals(gu_id)) {
                    // 0是正常出口
                    shuo.setUpLoadStatus("0");
                    shuo.setId(speack_id);
                    SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    int qtzHaoMiao = (int) (sim.parse(addTime).getTime() / 1000);
                    shuo.setUpdateTime(qtzHaoMiao);

                    // 是否显示
                    shuo.setIsShow("True");
                    // 图片
                    JSONArray jsonArray = josn.getJSONArray("ImgList");
                    Map<Integer, String> smallHash = new HashMap<Integer, String>();
                    Map<Integer, String> bigHash = new HashMap<Integer, String>();
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject imgObj = jsonArray.getJSONObject(j);
                        int sort = Integer.parseInt(imgObj.optString("sort"));
                        smallHash.put(sort, imgObj.optString("small_address"));
                        bigHash.put(sort,
                                Contentbean.File_URL_ + imgObj.optString("media_address"));
                    }
                    List<String> smallList = new ArrayList<String>();
                    List<String> bigList = new ArrayList<String>();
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
            adpter.setData(flag, mContext, window, true, list_shuo, mHandler, type, "true");
            // Afterwards the stored record is marked uploaded (type 2), which lets
            // clearLocalSuccessZCSS delete it on a later start.
            handlerDataSuccessSY(2, true, null, true, gu_id, speack_id, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works like handlerImageOverSuccess, except that only the first ImgList entry is used, both
     * of its URLs get the File_URL_ prefix, and a refresh is started afterwards.
     */
    public void handlerVideoOverSuccess(String response) {
        try {
            JSONObject josn = new JSONObject(response);
            String index = josn.optString("sort");
            String speack_id = josn.optString("speack_id");
            String gu_id = josn.optString("gu_id");
            String addTime = josn.optString("add_time");
            for (ShuoBean shuo : list_shuo) {
                if (shuo.getLocalID().equals(gu_id)) {
                    // 0是正常出口
                    shuo.setUpLoadStatus("0");
                    shuo.setId(speack_id);
                    SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    int qtzHaoMiao = (int) (sim.parse(addTime).getTime() / 1000);
                    shuo.setUpdateTime(qtzHaoMiao);
                    // 是否显示
                    shuo.setIsShow("True");
                    // 图片
                    JSONArray jsonArray = josn.getJSONArray("ImgList");
                    int size = jsonArray.getJSONObject(0).getInt("sort");
                    ArrayList<String> smallList = new ArrayList<String>();
                    ArrayList<String> bigList = new ArrayList<String>();
                    smallList.add(Contentbean.File_URL_
                            + jsonArray.getJSONObject(0).optString("small_address"));
                    bigList.add(Contentbean.File_URL_
                            + jsonArray.getJSONObject(0).optString("media_address"));
                    shuo.setPhotoAddesss(smallList);
                    shuo.setPhotoAddesss_big(bigList);
                }
            }
            ComparatorShuoShuo comparator = new ComparatorShuoShuo();
            Collections.sort(list_shuo, comparator);
            adpter.setData(flag, mContext, window, true, list_shuo, mHandler, type, "true");
            setAutoReFreshNoArrow();
            handlerDataSuccessSY(2, true, null, true, gu_id, speack_id, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Parses a server page and attaches cached-video state and locally stored comments to each
     * post. It also drops pending images that belong to returned posts, caches the default page in
     * preferences, and passes the beans on as type 0.
     */
    public void handlerDataSuccess(boolean isFresh, String response, String fenlei, boolean needSort) {
        List<ShuoBean> temp_list_shuo = null;
        List<ShuoBean> temp_list_shuo_toPL = null;
        if (!response.isEmpty()) {
            temp_list_shuo = CommonUtils.cast_list_shuo(response);
            temp_list_shuo_toPL = new ArrayList<>();
            // A response that parses to null is treated as an empty page.
            if (temp_list_shuo == null) {
                temp_list_shuo = new ArrayList<ShuoBean>();
            }
            temp_list_shuo_toPL.addAll(temp_list_shuo);

            if (temp_list_shuo != null && temp_list_shuo.size() > 0) {
                List<JSONObject> zcssImageList = CTools.searchZCSSImage();
                int index = 0;
                for (ShuoBean shuoBean : temp_list_shuo) {
                    // 视频缓存
                    if (shuoBean.getVideocount() > 0) {
                        // A video post gets load status 2 when the mp4 named after its first big
                        // address already exists under H_Util.getFilePath(). It gets 1 when the
                        // file is missing and autoplay is on; otherwise the parsed status is kept.
                        String path = H_Util.getFilePath() + CTools.getFileName(shuoBean.getPhotoAddesss_big().get(0), ".mp4");
                        if (com.brivazo.tt.utils.FileUtil.isFileExist(path)) {
                            shuoBean.setLoadStatus(2);
                        } else {
                            if (CTools.getIsAutoPlaySP()) {
                                shuoBean.setLoadStatus(1);
                            }
                        }
                    }
                    //更新评论
                    final String huati_id = shuoBean.getId();
                    // Comments written on this device are kept in CTools.zcssPinLun under the post
                    // id. Each becomes a DiscussUserBean authored by the current user and is
                    // placed after the server's comments.
                    if (CTools.zcssPinLun.containsKey(huati_id)) {
                        Map<String, JSONObject> curHuaTiPLMap = CTools.zcssPinLun.get(huati_id);// 当前话题的评论
                        List<DiscussUserBean> loaclDiscussbeans = new ArrayList<DiscussUserBean>();
                        Iterator<Map.Entry<String, JSONObject>> iter = curHuaTiPLMap.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry<String, JSONObject> entry = iter.next();
                            JSONObject json = entry.getValue();
                            try {
                                final DiscussUserBean discussUserBean = new DiscussUserBean();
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
                        final int coment_count = shuoBean.getSpeak_comment_count();
                        ArrayList<DiscussUserBean> discussUserBeans = shuoBean.getDiscussUserBeans();
                        // temps collects the kept comments, the newest six. With 4 server and 3
                        // local comments, one server comment is dropped, giving 3 + 3. With 8
                        // local comments, the first 2 local ones go and no server comments remain;
                        // exactly 6 local comments also leave none from the server.
                        List<DiscussUserBean> temps = new ArrayList<DiscussUserBean>();
                        if (discussUserBeans == null) {
                            discussUserBeans = new ArrayList<DiscussUserBean>();
                        }
                        // The displayed count adds every local comment, including any trimmed
                        // below.
                        shuoBean.setSpeak_comment_count(coment_count + loaclDiscussbeans.size());
                        // 最多保留6条评论，去掉前面多余的
                        if (loaclDiscussbeans.size() >= 6) {
                            int duoyuSiz = loaclDiscussbeans.size() - 6;
                            for (int i = 0; i < duoyuSiz; i++) {
                                loaclDiscussbeans.remove(0);
                            }
                            temps.addAll(loaclDiscussbeans);
                        } else {
                            if ((discussUserBeans.size() + loaclDiscussbeans.size()) > 6) {
                                int duoyuSize = (discussUserBeans.size() + loaclDiscussbeans.size()) - 6;
                                for (int i = 0; i < duoyuSize; i++) {
                                    discussUserBeans.remove(0);
                                }
                                temps.addAll(discussUserBeans);
                                temps.addAll(loaclDiscussbeans);
                            } else {// 加在后面
                                temps.addAll(discussUserBeans);
                                temps.addAll(loaclDiscussbeans);
                            }
                        }
                        discussUserBeans.clear();
                        discussUserBeans.addAll(temps);
                        loaclDiscussbeans.clear();
                        temps.clear();
                        shuoBean.setDiscussUserBeans(discussUserBeans);

                        // index walks temp_list_shuo in step with the copy, which was filled from
                        // it in the same order, so the bean goes back to its own position.
                        temp_list_shuo_toPL.remove(index);
                        temp_list_shuo_toPL.add(index, shuoBean);
                    }
                    try {
                        String gu_id = shuoBean.getLocalID();
                        // Pending image entries whose my_id equals this post's local id are
                        // deleted on a worker thread, using "index#my_id" keys. The search list is
                        // cleared once any match is found, so later posts in the same page find
                        // nothing to delete.
                        if (zcssImageList != null && zcssImageList.size() > 0) {
                            boolean needGengXin = false;
                            final List<String> deletIDS = new ArrayList<String>();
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

        // The parsed list is refilled from the copy so later steps see the comment-merged beans;
        // when the response is empty an empty list is used instead.
        if (temp_list_shuo_toPL != null) {
            temp_list_shuo.clear();
            temp_list_shuo.addAll(temp_list_shuo_toPL);
        } else {
            temp_list_shuo = new ArrayList<ShuoBean>();
        }

        // A fresh page moves startID to its first post. An empty load-more page shows the
        // all-loaded toast instead.
        if (isFresh) {
            if (temp_list_shuo.size() > 0) {
                startID = temp_list_shuo.get(0).getId();
            }
        } else {
            if (temp_list_shuo.size() <= 0) {
                ToastHelper.show("已经全部加载完毕");
            }
        }

        // 缓存最新中的全部,刷新
        if (isFresh && fenlei.equals("0") && "1".equals(big_type)) {
            // Only the unfiltered category "1" page is written, and only when it differs from the
            // cached copy. showLocalData and message 12355 show it on a later start.
            if (zhichang_info.isEmpty() || !zhichang_info.equals(response)) {
                zhichang_info = response;
                saveZhiChangInfo();
            }
        }
        handlerDataSuccessSY(0, isFresh, temp_list_shuo, needSort, null, null, null);
    }

    /**
     * @param type  0 加载列表,1 保存本地话题记录,2 上传完成后更新本地话题记录
     * @param gu_id 唯一标识
     */
    public void handlerDataSuccessSY(int type, boolean isFresh, List<ShuoBean> temp_list_shuo,
                                     boolean needSort, String gu_id, String speakID, JSONObject myJson) {
        handlerDataSuccessSY1(type, isFresh, temp_list_shuo, needSort, gu_id, speakID, myJson);
    }

    /**
     * Dispatches by type. Type 0 collects every pending record and renders through the list
     * overload. Type 1 stores myJson under gu_id. Type 2 finds the record whose my_id is gu_id,
     * sets speak_id to speakID, status "1" and is_show "True", and saves it. For type 2 with no
     * records, jsons stays null and the loop's exception is swallowed, so nothing changes.
     */
    public void handlerDataSuccessSY1(int type, boolean isFresh, List<ShuoBean> temp_list_shuo,
                                      boolean needSort, String gu_id, String speakID, JSONObject myJson) {
        if (type == 0) {
            List<JSONObject> jsons = null;
            if (CTools.zcssInfoMap.size() > 0) {
                jsons = new ArrayList<JSONObject>();
                for (Map.Entry<String, JSONObject> entry : CTools.zcssInfoMap.entrySet()) {
                    JSONObject json = entry.getValue();
                    jsons.add(json);
                }
            }
            handlerDataSuccess(isFresh, temp_list_shuo, needSort, jsons);
        } else if (type == 1) {
            CTools.updateZCSSInfo(gu_id, myJson);
            CTools.saveZCSSInfo();
        } else if (type == 2) {
            List<JSONObject> jsons = null;
            if (CTools.zcssInfoMap.size() > 0) {
                jsons = new ArrayList<JSONObject>();
                for (Map.Entry<String, JSONObject> entry : CTools.zcssInfoMap.entrySet()) {
                    JSONObject json = entry.getValue();
                    if (json != null) {
                        jsons.add(json);
                    }
                }
            }
            try {
                for (JSONObject json : jsons) {
                    String jsonID = json.optString("my_id");
                    if (gu_id.equals(jsonID)) {
                        json.remove("speak_id");
                        json.put("speak_id", "" + speakID);
                        json.remove("status");
                        json.put("status", "1");
                        json.remove("is_show");
                        json.put("is_show", "True");
                        CTools.updateZCSSInfo(gu_id, json);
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
     * 可以加载多条的
     *
     * @param myShuoShuo 话题列表
     * @param needSort   是否需要排序
     */
    public void handlerDataSuccess(boolean isFresh, List<ShuoBean> myShuoShuo, boolean needSort,
                                   List<JSONObject> jsons) {
        // Adds this page to list_shuo, placing any pending local posts in front, and removes
        // pending records that the server page already contains.
        List<ShuoBean> temp_add_shuo = null;
        boolean changeSort = false;
        // needSort only takes effect on a fresh load that has pending records; otherwise server
        // order is kept. A load-more called with needSort true still appends unsorted.
        if (needSort) {
            needSort = false;
            changeSort = true;
        }
        // Each pending record is matched to a server post by local id or server id. An unmatched
        // record becomes a bean and joins the list when it passes the topic filter ("0", or
        // comment_type equal to fenlei). A matched record is deleted from the store unless that
        // server post's is_show is "False".
        if (isFresh && jsons != null && jsons.size() > 0) {
            if (changeSort) {
                needSort = true;
            }
            List<String> delteIDs = new ArrayList<String>();
            try {
                for (JSONObject json : jsons) {
                    String uploadID = json.optString("my_id");
                    String loacl_speak_id = json.optString("speak_id");
                    boolean isChongfu = false;
                    boolean isNoUpLoaded = false;
                    String fabuTime = "";
                    if (myShuoShuo != null && myShuoShuo.size() > 0) {
                        for (ShuoBean shuoBean : myShuoShuo) {
                            if (shuoBean.getLocalID().equals(uploadID) || shuoBean.getId().equals(loacl_speak_id)) {
                                isChongfu = true;
                                fabuTime = shuoBean.getSend_time();
                                //未提审成功
                                if ("False".equals(shuoBean.getIsShow())) {
                                    isNoUpLoaded = true;
                                }
                                break;
                            }
                        }
                    }
                    // 没有重复的，添加
                    if (!isChongfu) {
                        ShuoBean shuoshuoBean = produceNewShuoShuo(json);
                        if (shuoshuoBean != null) {
                            if (fenlei.equals("0") || shuoshuoBean.getIs_hide().equals(fenlei)) {
                                if (temp_add_shuo == null) {
                                    temp_add_shuo = new ArrayList<ShuoBean>();
                                }
                                if (!fabuTime.isEmpty()) {
                                    shuoshuoBean.setSend_time(fabuTime);
                                }
                                temp_add_shuo.add(shuoshuoBean);
                            }
                        }
                    } else {//有重复的,非审核中的重复删除
                        if (!isNoUpLoaded) {
                            delteIDs.add(uploadID);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 都删除
            if (delteIDs.size() > 0) {
                for (String uploadID : delteIDs) {
                    CTools.delZCSSInfo(uploadID);
                }
                CTools.saveZCSSInfo();
                delteIDs.clear();
            }
        }
        // A fresh load clears list_shuo; a load-more keeps it and appends.
        if (isFresh) {
            list_shuo.clear();
        }
        // 未上传的总是在最前面,稍后需要排序
        if (temp_add_shuo != null && temp_add_shuo.size() > 0) {
            // Pending beans go first in reverse order, then the server posts. Pending A, B, C and
            // server X, Y give C, B, A, X, Y before any sorting.
            for (int i = temp_add_shuo.size() - 1; i >= 0; i--) {
                list_shuo.add(temp_add_shuo.get(i));
            }
        }
        // 以前OK的
        if (myShuoShuo != null) {
            list_shuo.addAll(myShuoShuo);
        }
        // A non-empty list goes through handListView, which sorts only when needSort survived. An
        // empty list is still pushed so the adapter clears its rows, and the empty-state text is
        // then shown.
        if (list_shuo != null && list_shuo.size() > 0) {
            handListView(list_shuo, needSort);
        } else if (list_shuo != null) {
            if (adpter != null) {
                adpter.setData(flag, mContext, window, true, list_shuo, mHandler, type, "true");
            }
        } else {
            mHandler.sendEmptyMessage(5002);
        }
        if (temp_add_shuo != null) {
            temp_add_shuo.clear();
        }
        if (mTvNoData != null) {
            mTvNoData.setVisibility(list_shuo == null || list_shuo.size() <= 0 ? View.VISIBLE : View.GONE);
        }
    }

    private long limitTime = 0;

    @Override
    public void onClick(View v) {
        // 400 ms tap guard. Math.abs lets taps through again if the clock moves backwards, once
        // the gap is large enough.
        if (Math.abs(System.currentTimeMillis() - limitTime) >= 400) {
            limitTime = System.currentTimeMillis();
            switch (v.getId()) {
                case R.id.rl_type_left:
                    // Tapping an open picker closes it. Otherwise every picker is closed, this
                    // label is highlighted, and the emoji panel is hidden. The parent also stops
                    // scrolling until the picker's dismiss listener calls setCanScroll.
                    if (fenleiSelector.isShow()) {
                        fenleiSelector.dismiss();
                    } else {
                        dismissAll();
                        tv_qun_sel_time.setTextColor(Color.parseColor("#000000"));
                        tv_qun_sel_fenlei.setTextColor(Color.parseColor("#ff5858"));
                        iv_qun_sel_fenlei.setImageResource(R.drawable.bc_common_shang);
                        fenleiSelector.showTypePopWindow(null, null, 1);
                        ((FaXianFragment_New) getParentFragment()).setNoScroll();
                        if (emotionMainFragment != null) {
                            emotionMainFragment.hide(true);
                        }
                    }
                    break;
                case R.id.ll_type_right:
                    if (timeSelector.isShow()) {
                        timeSelector.dismiss();
                    } else {
                        dismissAll();
                        tv_qun_sel_time.setTextColor(Color.parseColor("#ff5858"));
                        tv_qun_sel_fenlei.setTextColor(Color.parseColor("#000000"));
                        iv_qun_sel_time.setImageResource(R.drawable.bc_common_shang);
                        // setid is passed once and then set to -1, so a preselection from
                        // resetAndRefresh or the push broadcast only affects the next opening.
                        timeSelector.showTypePopWindow(setid);
                        ((FaXianFragment_New) getParentFragment()).setNoScroll();
                        setid = -1;
                        if (emotionMainFragment != null) {
                            emotionMainFragment.hide(true);
                        }
                    }
                    break;


                case R.id.rl_xiaoxi:
                    Intent intent1 = new Intent(mContext, GZQ_XiaoXi_Activity.class);
                    intent1.putExtra("type", "0");
                    // Request code 10330 is handled in onActivityResult, which hides the message
                    // header when the screen returns RESULT_OK. The feed refresh starts right
                    // away, not on return.
                    startActivityForResult(intent1, 10330);
                    getData(SystemConst.refreash_type.REFREASH);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Only the argument's emptiness is checked; the sort and the adapter update always use
     * list_shuo. The list passed with message 20001 therefore only has to be non-empty.
     */
    public void handListView(List list, boolean needSort) {
        if (list != null && list.size() > 0) {
            if (needSort) {
                ComparatorShuoShuo comparator = new ComparatorShuoShuo();
                Collections.sort(list_shuo, comparator);
            }
            adpter.setData(flag, mContext, window, true, list_shuo, mHandler, type, "true");
        }
    }

    /***
     * 隐藏上拉加载更多
     */
    public void hideFootLoad() {
        // ll_layout_all is null until initScroll inflates the footer.
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }

    /***
     * 刷新 结束
     */
    public void finishiRefreashView() {
        // Ends the pull-to-refresh header and hides the load-more footer. getData calls it on its
        // no-network path and in finish.
        huati_srl.finishRefresh();
        hideFootLoad();
    }

    public void finishiRefreashViewFail() {
        hideFootLoad();
    }

    // 注册广播
    public void registerBoradcastReceiver() {
        // Registered in init with mContext, so these actions reach this fragment until onDestroy
        // unregisters the receiver.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.fenvolix.broadcastshuoo");
        myIntentFilter.addAction("com.fenvolix.broadcast.gzq.bucunzai");
        myIntentFilter.addAction("com.fenvolix.broadcast.gzq.shanchu");
        myIntentFilter.addAction("com.fenvolix.broadcast.gzq.zan");
        myIntentFilter.addAction("com.fenvolix.broadcast.gzq.pinglun");
        myIntentFilter.addAction("com.fenvolix.broadcast.gzq.fenxiang");
        myIntentFilter.addAction(dConfig.ACTION_WODE_HUATI_DEL);
        myIntentFilter.addAction(dConfig.ACTION_HUATI_LIULAN);
        mContext.registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The feed push action. With extras, it puts the single post given by speak_id in
            // front. Without extras, it resets both filters, refreshes, and scrolls to the top
            // after layout.
            if (action.equals("com.fenvolix.broadcastshuoo")) {// 显示推送来的话题
                if (intent.getExtras() != null && intent.getExtras().size() > 0) {
                    String speak_id = intent.getExtras().getString("speak_id");
                    // 广播跳转过来的是以个话题
                    getSpeakData(speak_id);
                } else {
                    LogHelper.i("收到广播：ACTION_NAME");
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
            } else if (action.equals("com.fenvolix.broadcast.gzq.bucunzai")) {// 不存在当前行业话题
                // The post-missing and delete actions remove the row whose id matches the "id"
                // extra and push the list to the adapter.
                String deltId = intent.getExtras().getString("id");
                for (int i = 0; i < list_shuo.size(); i++) {
                    if (list_shuo.get(i).getId().equals(deltId)) {
                        list_shuo.remove(i);
                        adpter.setData(flag, mContext, window, true, list_shuo, mHandler, type,
                                "true");
                    }
                }
            } else if (action.equals("com.fenvolix.broadcast.gzq.shanchu")) {// 删除
                String deltId = intent.getExtras().getString("id");
                for (int i = 0; i < list_shuo.size(); i++) {
                    if (list_shuo.get(i).getId().equals(deltId)) {
                        list_shuo.remove(i);
                        adpter.setData(flag, mContext, window, true, list_shuo, mHandler, type,
                                "true");
                    }
                }
            } else if (action.equals("com.fenvolix.broadcast.gzq.zan")) {// zan
                String deltId = intent.getExtras().getString("id");
                LogHelper.i("收到广播：ACTION_GZQ_ZAN:" + deltId);
                adpter.getZanData(deltId);
            } else if (action.equals("com.fenvolix.broadcast.gzq.pinglun")) {// 评论
                LogHelper.i("收到广播：ACTION_GZQ_PINGLUN");
                // If the adapter has no current post, the one with the extra's id is chosen before
                // the adapter fetches its comment detail.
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
            } else if (action.equals("com.fenvolix.broadcast.gzq.fenxiang")) {// 分享
                LogHelper.i("收到广播：ACTION_GZQ_PINGLUN");
                String deltId = intent.getExtras().getString("id");
                adpter.getFXData(deltId, -1);
            } else if (action.equals(dConfig.ACTION_WODE_HUATI_DEL)) {// 我的话题的对一条的删除
                // A post deleted from the user's own list is matched by its server id in net_id;
                // loca_id is read but not used for matching.
                String loca_id = intent.getExtras().getString("loca_id");
                String net_id = intent.getExtras().getString("net_id");
                for (int i = 0; i < list_shuo.size(); i++) {
                    if (list_shuo.get(i).getId().equals(net_id)) {
                        list_shuo.remove(i);
                        adpter.setData(flag, mContext, window, true, list_shuo, mHandler, type,
                                "true");
                    }
                }
            } else if (action.equals(dConfig.ACTION_HUATI_LIULAN)) {// 浏览次数
                // Updates the view count of the row with that server id.
                String net_id = intent.getExtras().getString("net_id");
                String browse_count = intent.getExtras().getString("browse_count");
                for (int i = 0; i < list_shuo.size(); i++) {
                    if (list_shuo.get(i).getId().equals(net_id)) {
                        list_shuo.get(i).setSpeak_browse_count(browse_count);
                        adpter.setData(flag, mContext, window, true, list_shuo, mHandler, type,
                                "true");
                    }
                }
            }
        }
    };

    /**
     * Called both for pulls and for huati_srl.autoRefresh(); either way it makes a page-1 request.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData(SystemConst.refreash_type.REFREASH);
        isInit = false;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    public void autoRefresh() {
        setAutoReFreshNoArrow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and super.onActivityResult is reached only for them.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 转发
                case 10040:
                    adpter.getFXData();
                    break;
                // 10041 and fabu() both send 12356, which re-renders the list with pending posts
                // and starts their upload.
                case 10041:
                    mHandler.sendEmptyMessage(12356);
                    break;
                // 消息页面返回
                case 10330:
                    // Returning from the message screen clears the count. The header collapses: it
                    // is hidden and moved up by its own height through a negative top padding.
                    dConfig.xx_gzq_refresh = true;
                    dConfig.xx_gzq_count = 0;
                    if (view != null && view.getVisibility() != View.GONE) {
                        view.setVisibility(View.GONE);
                        view.setPadding(0, -view.getHeight(), 0, 0);
                        rl_xiaoxi.setVisibility(View.GONE);
                        v_xiaoxi.setVisibility(View.GONE);
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 点击发布
     */
    public void fabu() {
        mHandler.sendEmptyMessage(12356);
    }


    /**
     * Handles messages on the thread that created the fragment. Codes come from this class (12355,
     * 12356, 20002, 160611) and from the two pickers (21034, 20456). Codes 10089, 10090, 20001,
     * 37685 and 37686 are not sent anywhere in this class.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 160611://上传多条数据后，更新加载新的数据
                    updateShuoShuoData();
                    uploadAllPinLun();
                    break;
                case 37685:
                    // 37686 stores the list's scroll offsets, and 37685 scrolls back to them.
                    pullableListView.scrollTo(listClickPosX, listClickPosY);
                    break;
                case 37686:
                    listClickPosX = pullableListView.getScrollX();
                    listClickPosY = pullableListView.getScrollY();
                    break;
                case 21034:
                    resetView();
                    String shijian = (String) msg.obj;
                    // The chosen label sets big_type: latest "1", friends "2", stranger "3",
                    // anything else "4".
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

                    // Every category change jumps to the top. The refresh itself starts when the
                    // scroll listener sees the first row.
                    goTopAndRefresh();
                    break;
                // Start without saved feed state: both filters go back to latest and all. At the
                // top, showLocalData renders the cached page and refreshes. With a saved position,
                // the cached page is rendered and the position restored. When no cached page
                // exists, it falls back to the top path.
                case 12355:
                    fenlei = "0";
                    big_type = "1";
                    tv_qun_sel_fenlei.setText("最新");
                    tv_qun_sel_time.setText("全部");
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
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                pullableListView.setSelectionFromTop(selectIndex, ScrollY);
                            }
                        }
                    }
                    break;
                case 12356:
                    fenlei = "0";
                    big_type = "1";
                    tv_qun_sel_fenlei.setText("最新");
                    tv_qun_sel_time.setText("全部");
                    fenleiSelector.setSelectPosition(0);
                    timeSelector.setSeltId("0");
                    // A copy of list_shuo is rendered as a fresh load, so pending posts are merged
                    // in front. Passing list_shuo itself would lose it to the clear inside the
                    // list overload. 160611 then starts uploading posts and comments.
                    if (list_shuo != null) {
                        tempshuobeans.clear();
                        tempshuobeans.addAll(list_shuo);
                        handlerDataSuccessSY1(0, true, tempshuobeans, false, null, null, null);
                        mHandler.sendEmptyMessage(160611);
                    } else {
                        showLocalData();
                    }
                    pullableListView.post(new Runnable() {
                        @Override
                        public void run() {
                            pullableListView.setSelection(0);
                        }
                    });
                    break;
                case 10089:// 点赞
                case 10090:// 评论
                    adpter.notifyDataSetChanged();
                    break;
                case 20001:
                    List<ShuoBean> list_refreash = (List) msg.obj;
                    handListView(list_refreash, false);
                    finishiRefreashView();
                    break;
                case 20002:
                    ToastHelper.show("网络不给力，请稍候重试");
                    finishiRefreashView();
                    break;
                case 20456:
                    resetView();
                    String label = (String) msg.obj;
                    // obj is "label,id", so "人气排行,12" sets fenlei to "12" and the label to "人气". A
                    // string without a comma would throw ArrayIndexOutOfBoundsException here.
                    fenlei = label.split(",")[1];
                    label = label.split(",")[0];

                    if (label.equals("人气排行")) {
                        tv_qun_sel_time.setText("人气");
                    } else if (label.equals("全部吐槽")) {
                        tv_qun_sel_time.setText("全部");
                    } else {
                        tv_qun_sel_time.setText(label);
                    }
                    goTopAndRefresh();
                    commitFenlei();
                    break;
            }
        }
    };

    /**
     * Shows a one-item copy popup over the bottom touch area; both of its callbacks are empty.
     */
    public void show() {
        listViewPopWindow.showYiPop(rl_bottom_outsideTouch, 360, 260, "复制",
                new ListViewPopWindow.PopClick1() {
                    @Override
                    public void firstClick() {
                    }
                }, new ListViewPopWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });
    }

    private ImageView icon_load;

    private View footView;
    private LinearLayout ll_layout_all;
    int listClickPosX;
    int listClickPosY;
    /**
     * Receives upload completions from ThreadPool workers, 1000 for images and 1010 for videos, so
     * the list and adapter change on this handler's thread. It also carries the delayed arrow
     * restore and the picker's 200 ms reset.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                // 图片上传成功
                handlerImageOverSuccess((String) msg.obj);
            } else if (msg.what == 1010) {
                //视频上传成功
                handlerVideoOverSuccess((String) msg.obj);
            }
        }
    };

    /**
     * Opens the preferences file named after the current user id plus "_db_local_zcss", so each
     * account has its own cached page. zhichang_info is emptied so the next read comes from that
     * file. With no context nothing changes.
     */
    public void initSaveInfo() {
        Context context = mContext;
        if (context == null) {
            context = getContext();
        }
        if (context != null) {
            sharedPreferences = context.getSharedPreferences(H_Util.getUserId() + "_db_local_zcss", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            zhichang_info = "";
        }
    }

    /**
     * Needs sharedPreferences from initSaveInfo. When nothing is cached, zhichang_info becomes "".
     */
    public void readZhiChangInfo() {
        zhichang_info = sharedPreferences.getString("local_zcss_name", "");
    }

    /**
     * Opens the per-user file itself when initSaveInfo has not run. apply() writes in the
     * background.
     */
    public void saveZhiChangInfo() {
        if (editor == null) {
            sharedPreferences = mContext.getSharedPreferences(H_Util.getUserId() + "_db_local_zcss", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
        }
        editor.putString("local_zcss_name", zhichang_info);
        editor.apply();
    }

    /**
     * Raw JSON of the cached unfiltered latest page; "" means nothing has been loaded.
     */
    private String zhichang_info = "";


    /**
     * 组装成一个ShuoBean
     *
     * @param json
     * @return
     */
    public ShuoBean produceNewShuoShuo(JSONObject json) {
        // Builds a display bean from a pending post record: the anonymous profile is used when
        // is_nm is "1", the user's own profile otherwise. Any exception returns null. So
        // is_anoymous, imageCount (for posts without video) and share must parse as integers,
        // send_time must parse as a long, and one_image_height and one_image_width must be present
        // as ints.
        ShuoBean shuoBean = new ShuoBean();
        shuoBean.setUser_id(H_Util.getUserId());
        try {
            String speak_comment_state = json.optString("huati_name");
            shuoBean.setIs_hide(json.optString("comment_type"));
            shuoBean.setIs_nm(json.optString("is_nm"));
            //匿名用户头像头像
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
            // Sort time is send_time in seconds plus 500, so send_time "1000000000000" gives
            // 1000000500.
            shuoBean.setUpdateTime(
                    (int) (Long.parseLong(json.optString("send_time")) / 1000) + (5 * 100));

            String vediolUrl = null;
            if (json.has("vedioUrl")) {
                vediolUrl = json.optString("vedioUrl");
            }
            List<String> list = new ArrayList<String>();
            List<String> listThumb = new ArrayList<String>();
            // A missing or empty vedioUrl, or the text "null" that optString gives for a JSON
            // null, means an image post. Its imageCount photoUrlN entries are read, and each
            // thumbnail falls back to the full URL. Otherwise the video path becomes the single
            // big address, with load status 2.
            if (vediolUrl == null || vediolUrl.isEmpty() || vediolUrl.equals("null")) {
                shuoBean.setVideocount(0);
                int imageCount = Integer.parseInt(json.optString("imageCount"));
                if (imageCount > 0) {
                    for (int j = 0; j < imageCount; j++) {
                        String url = json.optString("photoUrl" + j);
                        String thumUrl = json.optString("thum_photo_url" + j);
                        list.add(url);
                        if (thumUrl.isEmpty()) {
                            listThumb.add(url);
                        } else {
                            listThumb.add(thumUrl);
                        }
                    }
                }
            } else {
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
            int sspp = Integer.parseInt(shuoBean.getShare());

        } catch (Exception e) {
            e.printStackTrace();
            shuoBean = null;
        }
        return shuoBean;
    }

    // 注册
    public void registerBroderCast() {
        // 1.实例化意图过滤器并设置要过滤的广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(CTools.NET_WORKING);
        // 2.注册广播接收器(上下文)
        mContext.registerReceiver(broadcastReceiver, filter);
        // Marks broadcastReceiver as registered so onDestroy unregisters it.
        isUnregister = false;
    }

    // 监听网络变化的广播
    private boolean isUnregister = true;
    /**
     * Any CTools.NET_WORKING broadcast requests a refresh; getData itself returns early when there
     * is no connection.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            getData(SystemConst.refreash_type.REFREASH);
            LogHelper.e("received", "received");
        }

    };


    /**
     * Stores the first visible child's top as the offset for setSelectionFromTop. The value is
     * negative when that row is partly scrolled off, and 0 when the list has no children.
     */
    public void setScrollY() {
        View firstChild = pullableListView.getChildAt(0);
        if (firstChild != null) {
            ScrollY = firstChild.getTop();
        } else {
            ScrollY = 0;
        }
    }

    /**
     * 上传本地缓存的评论
     */
    public void uploadAllPinLun() {
        try {
            // Sends all locally stored comments in one request, or nothing when the serialization
            // is empty. The response lists {id, gu_id} pairs; each comment is removed from its
            // post's map, empty maps are removed, and the rest is saved. A post id missing from
            // the map throws, and the catch then skips the remaining pairs and the save.
            String info = CTools.zcsspluToJsonToSend();
            if (!info.isEmpty()) {
                FenvoLixRequest.getInstance().upLoadGZAAllPinLun(info, new HttpBack() {
                    @Override
                    public void success(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.optString("status");
                            JSONArray jsonArray = jsonObject.getJSONArray("id");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                String speak_id = json.optString("id");
                                String gu_id = json.optString("gu_id");
                                CTools.zcssPinLun.get(speak_id).remove(gu_id);
                                // 删除一条
                                if (CTools.zcssPinLun.get(speak_id).size() <= 0) {
                                    CTools.zcssPinLun.remove(speak_id);
                                }
                            }
                            CTools.saveZCSSPinLun(CTools.zcsspluToJson());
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
     * 删除已经上传成功并且出口在正常出口的话题
     */
    public void clearLocalSuccessZCSS() {
        try {
            // Ids are collected first and deleted after the loop, so the map is not modified while
            // being iterated. Status "1" records are those marked done by handlerDataSuccessSY
            // type 2 or by a status "3" response in updateZCSSInfo.
            if (CTools.zcssInfoMap.size() > 0) {
                List<String> delteIDs = new ArrayList<String>();
                List<JSONObject> jsons = new ArrayList<JSONObject>();
                for (Map.Entry<String, JSONObject> entry : CTools.zcssInfoMap.entrySet()) {
                    JSONObject json = entry.getValue();
                    if (json.optString("status").equals("1")) {
                        delteIDs.add(json.optString("my_id"));
                    }
                }

                // 都删除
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


    /**
     * Creates the emoji and comment panel, binds it to the list container, and adds it as a child
     * fragment in fl_emotionview_main_huati. The commit runs asynchronously, but the field is set
     * at once, so the adapter built in initView already holds it.
     */
    public void initEmoPannel() {
        Bundle bundle = new Bundle();

        bundle.putInt("hide bar's editText and btn", 3);
        this.emotionMainFragment = EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        this.emotionMainFragment.bindToContentView(rl_list_content);
        this.emotionMainFragment.setBack(clickBack);
        this.emotionMainFragment.setEditTextSize(300);
        this.emotionMainFragment.setCurNiMing_1("0");
        this.transaction = getChildFragmentManager().beginTransaction();
        this.transaction.replace(R.id.fl_emotionview_main_huati, this.emotionMainFragment, HUATIFRAGMENTEMOPANEL);
        this.transaction.addToBackStack((String) null);
        this.transaction.commit();
    }

    private KeyBordClickBack clickBack = new KeyBordClickBack() {
        @Override
        public void onPannelTouch(View v, MotionEvent event) {
            // A touch-down on the panel fetches the identity list once. isShowSelectUser blocks
            // repeats until click 129 or the picker's cancel clears it.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (!isShowSelectUser) {
                    isShowSelectUser = true;
                    FenvoLixRequest.getInstance().getNmHistoryData(new HttpBack() {
                        @Override
                        public void success(String response) {
                            selectUser(response);
                        }

                        @Override
                        public void failed(String response) {
                            ToastHelper.show("获取匿名列表失败");
                        }

                        @Override
                        public void finish() {

                        }
                    });
                }
            }
        }

        @Override
        public void visbleBottom(final int flag) {
        }


        @Override
        public void click(int id) {
            // Id 128 fetches the list unconditionally; 129 clears the guard and closes the picker.
            if (id == 128) {
                FenvoLixRequest.getInstance().getNmHistoryData(new HttpBack() {
                    @Override
                    public void success(String response) {
                        selectUser(response);
                    }

                    @Override
                    public void failed(String response) {
                        ToastHelper.show("获取匿名列表失败");
                    }

                    @Override
                    public void finish() {

                    }
                });
            } else if (id == 129) {
                isShowSelectUser = false;
                if (selectUserPopWindow != null) {
                    selectUserPopWindow.dimiss();
                }
            }
        }


        @Override
        public void send(String content) {
            // The comment is sent through the adapter with the identity flag chosen in the picker:
            // "0" for the user's own identity, "1" for anonymous.
            adpter.sendToPinLunOnlyOne(is_nm_user, content.trim());
        }

        @Override
        public void changeText(String text) {
            if (adpter != null) {
                adpter.changeText(text);
            }
        }
    };

    /**
     * Any touch outside the panel shows the bottom tab and hides the panel. Returning false lets
     * the touch continue to the views below.
     */
    View.OnTouchListener outSideTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (hideBottomTab != null) {
                hideBottomTab.showTab();
            }
            emotionMainFragment.hide(true);
            return false;
        }
    };


    public void hideSoft() {
        emotionMainFragment.hide(true);
    }

    private void getNewMessage() {
        FenvoLixRequest.getInstance().getNewMessage(1, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    LogHelper.e("gongzuoquan", response + "----");
                    handlerLunXunData(response);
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


    /**
     * Status "2" logs the user out. Otherwise speak is the unread count and must be numeric, since
     * parseInt throws to getNewMessage's catch. Count 0 collapses the header unless failure row 1
     * is visible. A positive count expands the header, shows the count and avatar, and picks the
     * badge view by that same row.
     */
    public void handlerLunXunData(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        String status = json.optString("status");
        if ("2".equals(status)) {// 多点登陆
            LogHelper.e("测试推送: ", "1212512512531");
            CTools.tuichuNoiaLog();
        } else {
            int speak_count = Integer.parseInt(json.optString("speak"));
            String speak_avatar = json.optString("con_avatar");
            if (speak_count == 0) {// 隐藏
                if (view.getVisibility() != View.GONE) {
                    if (rl_erro1.getVisibility() != View.VISIBLE) {
                        view.setVisibility(View.GONE);
                        view.setPadding(0, -view.getHeight(), 0, 0);
                        rl_xiaoxi.setVisibility(View.GONE);
                        v_xiaoxi.setVisibility(View.GONE);
                    }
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

            // A positive count that differs from dConfig.xx_gzq_count is stored, and the message
            // list is fetched; an unchanged count fetches nothing. Count 0 clears the stored
            // messages.
            if (speak_count > 0) {
                if (dConfig.xx_gzq_count != speak_count) {// 新消息
                    dConfig.xx_gzq_count = speak_count;
                    dConfig.xx_gzq_avatar = speak_avatar;
                    dConfig.xx_gzq_refresh = true;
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

    /**
     * Caches the raw message list in dConfig.xx_gzq and reads the count and read time from it. The
     * save runs even when parsing fails.
     */
    public void getXiaoXi() {
        FenvoLixRequest.getInstance().getXiaoXiData(0, "0", new HttpBack() {
            @Override
            public void success(String response) {
                dConfig.xx_gzq = response;
                try {
                    JSONObject json = new JSONObject(response);
                    dConfig.xx_gzq_count = Integer.parseInt(json.optString("msgcount"));
                    dConfig.xx_gzq_readtime = json.optString("time");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CTools.saveXiaoXi(0);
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


    /**
     * The footer appears as soon as a finger drags the list. When scrolling stops at the bottom
     * edge with the footer shown, the next page loads; stopping elsewhere hides the footer.
     * PauseOnScrollListener with true, true pauses image loading during both scroll and fling.
     */
    public void initScroll() {
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(mContext, R.anim.rotating);
        footView = mContext.getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);
        pullableListView.addFooterView(footView);
        hideFootLoad();
        pullableListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if (CTools.isListViewReachBottomEdge(pullableListView)) {// 底部
                            // 加载更多
                            if (ll_layout_all.getVisibility() == View.VISIBLE) {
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
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // touchTop is set by goTopAndRefresh. The first scroll callback that then reports
                // row 0 starts one refresh and clears the flag.
                if (firstVisibleItem == 0) {
                    if(touchTop){
                        setAutoReFreshNoArrow();
                        touchTop = false;
                    }
                }
            }
        });
    }

    /**
     * 加载多条
     */
    public void doLoadMore() {
        // The page is raised before the request, and getData's failure path lowers it again.
        page++;
        getData(SystemConst.refreash_type.LOADMORE);
        isInit = false;
    }

    public boolean bottomViewIsshow() {
        return fenleiSelector.isShow() || timeSelector.isShow();
    }


    /******
     *
     * 匿名
     *
     */

    private String is_nm_user = "0";
    /**
     * is_nm_user is the flag sent with comments ("0" own identity, "1" anonymous). remark_nm_user
     * is the row picked in the server-backed picker, where row 0 is the user's own profile.
     */
    private String remark_nm_user = "0";// 最新选择的一条数据
    private boolean isShowSelectUser = false;
    private BottomPopWindow_Er selectUserPopWindow;

    public void initUserSelect() {
        selectUserPopWindow = new BottomPopWindow_Er(mContext);
        is_nm_user = "0";
        remark_nm_user = "0";
        isShowSelectUser = false;
    }

    public void selectUser(String response) {
        try {
            // The picker list is the server's anonymous identities, with the user's own profile
            // inserted at row 0 and the default anonymous profile at row 1. A malformed response
            // falls back to the two-choice picker in choeseLocal.
            JSONObject json = new JSONObject(response);
            JSONArray array = json.getJSONArray("list");
            List<NiMingBean> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                NiMingBean bean = new NiMingBean();
                bean.setNiMingAvatar(o.optString("anonymityPhoto"));
                bean.setNiMingName(o.optString("anonymityName"));
                bean.setAnonymityPostionName(o.optString("anonymityPostionName"));
                list.add(bean);
            }
            NiMingBean b1 = new NiMingBean();
            b1.setNiMingName(H_Util.getNickName());
            b1.setNiMingAvatar(H_Util.getUserAvatar());
            b1.setAnonymityPostionName(H_Util.getUserPosition());
            list.add(0, b1);

            NiMingBean b2 = new NiMingBean();
            b2.setNiMingName(H_Util.getNM_Name());
            b2.setNiMingAvatar(H_Util.getNM_Avatar());
            b2.setAnonymityPostionName(H_Util.getNM_Position());
            list.add(1, b2);
            choeseNet(list);
        } catch (JSONException e) {
            e.printStackTrace();
            choeseLocal();
        }

    }

    private void choeseNet(List<NiMingBean> list) {
        // The picker is placed using the panel's height and a y of the panel's top plus the filter
        // bar's height.
        int y = (int) rl_emotionview_main.getY();
        int h = rl_emotionview_main.getHeight();
        int t_h = relayout_type.getHeight();
        selectUserPopWindow.showUserSelectNew(list, userHandler, rl_emotionview_main, h, y + t_h, remark_nm_user, new BottomPopWindow_Er.PopClickUserSelect() {
            @Override
            public void firstClick() {

            }

            @Override
            public void seconClick() {

            }

            @Override
            public void cacle() {
                // isShowSelectUser stays true for 200 ms after cancelling, so a touch-down on the
                // panel in that window does not fetch the list again. Focus then returns to the
                // panel's input.
                handler.postDelayed(new Runnable() {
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

    private void choeseLocal() {
        int y = (int) rl_emotionview_main.getY();
        int h = rl_emotionview_main.getHeight();
        int t_h = relayout_type.getHeight();
        selectUserPopWindow.showUserSelect(rl_emotionview_main, h, y + t_h, is_nm_user, new BottomPopWindow_Er.PopClickUserSelect() {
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
                handler.postDelayed(new Runnable() {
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

    /**
     * Message 1111 carries the picked row in arg1 and its NiMingBean in obj. Only row 0 maps to
     * "0"; every other row maps to anonymous "1".
     */
    private Handler userHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1111:
                    remark_nm_user = "" + msg.arg1;
                    is_nm_user = remark_nm_user.equals("0") ? "0" : "1";
                    NiMingBean bean = (NiMingBean) msg.obj;
                    if (emotionMainFragment != null) {
                        emotionMainFragment.setCurNiMingNew(is_nm_user, bean);
                    }
                    break;
            }
        }
    };


    public boolean isEmoShow() {
        return emotionMainFragment != null && emotionMainFragment.isShowWithLtBar();
    }

    /**
     * Scrolls to the top and sets touchTop; the refresh starts from the scroll listener once it
     * reports row 0.
     */
    public void goTopAndRefresh() {
        pullableListView.setSelection(0);
        touchTop = true;
    }

    private boolean touchTop = false;


    public void getSpeakData(final String speakd_id) {
        FenvoLixRequest.getInstance().getZCSSDetailData(speakd_id, new HttpBack() {
            @Override
            public void success(String response) {
                // A status of "0" or an unparseable response is ignored. Otherwise the first
                // parsed post goes in front of list_shuo when it passes the topic filter.
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optString("status").equals("0")) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
                ShuoBean shuoBean = CommonUtils.cast_list_shuo_speakinfo(response).get(0);
                if (fenlei.equals("0") || shuoBean.getIs_hide().equals(fenlei)) {
                    List<ShuoBean> temp_add_shuo = new ArrayList<>();
                    temp_add_shuo.add(shuoBean);
                    temp_add_shuo.addAll(list_shuo);
                    list_shuo.clear();
                    list_shuo.addAll(temp_add_shuo);
                    temp_add_shuo.clear();
                    adpter.setData(flag, mContext, window, true, list_shuo, mHandler, type, "true");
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

    public void setHideBottomTab(HideBottomTab hideBottomTab) {
        this.hideBottomTab = hideBottomTab;
    }

    /**
     * Every callback here is empty, so the adapter's calls through this listener have no effect in
     * this fragment.
     */
    private class Myflush implements GongZuoQuan_Adapter.FlushListView {

        @Override
        public void flush() {

        }

        @Override
        public void showDiscussDialog(View v) {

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
        public void handReply(Reply reply) {

        }

        @Override
        public void dissMissDiscussDialog(View v) {

        }
    }

    /**
     * Compresses in the background, then uploads from onPostExecute on the UI thread. The original
     * path and the compressor's delete flag are kept in fields for uploadVideo. The json record is
     * changed in place so that videoUrl points at the compressed file; a JSONException leaves
     * videoUrl unchanged.
     */
    private class VideoCompressAsyncTask extends AsyncTask<JSONObject, Void, JSONObject> {
        String localPath;
        String delete;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(JSONObject... paths) {
            JSONObject jsonObject = paths[0];

            try {
                localPath = jsonObject.optString("videoUrl");
                Map<String, String> filePath = VideoCompress.getInstance(getActivity()).compressVidew(jsonObject.optString("videoUrl"));
                delete = filePath.get("delete");
                jsonObject.put("videoUrl", filePath.get("path"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject compressedFilePath) {
            super.onPostExecute(compressedFilePath);
            uploadVideo(compressedFilePath, localPath, delete);
        }
    }
}
