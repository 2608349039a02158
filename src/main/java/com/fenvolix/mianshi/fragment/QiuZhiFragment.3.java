package com.fenvolix.mianshi.fragment;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry_H;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.util.TypeSeletor_Record_qzzp;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.faxian.bean.RecommendBean;
import com.fenvolix.mianshi.view.NoVipPopupWindow;
import com.fenvolix.mianshi.view.ResumePopupWindow;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;
import com.fenvolix.tools.threadpool.ThreadPool;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QiuZhiFragment extends LazyBaseFragment implements View.OnClickListener, TypeSeletor_Record.OnDismissListener
        , TypeSeletor_FuLi.OnDismissListener, OnRefreshLoadMoreListener {
    private TypeSeletor_Record type_xueli;
    private TypeSeletor_Record type_gongzi;
    private TypeSeletor_Record_qzzp type_zuixin;
    private TypeSeletor_Record type_jingyan;
    private TypeSeletor_Record type_nianling;
    private TypeSeletor_Record type_xingbie;
    private TypeSeletor_FuLi type_fuli;

    public static boolean isFromReMen = false;
    private boolean fromReMen = false;
    private boolean fromRMPostion = false;
    private String fromArea = "0";
    public static int JOBSIZE = 0;


    private NoVipPopupWindow noVipPopupWindow;

    private View view;
    private int type;
    private Map<String, Object> map = new HashMap<>();

    private String key_zuixin = "0"; // 最新
    private String key_quyu = "0"; // 区域
    private String key_zhiwei = "0"; // 职位
    private String key_xingbie = ""; // 性别
    private String key_gongzi = "";  // 工资
    private String key_jingyan = ""; // 经验
    private String key_fuli = ""; // 福利
    private String key_nianling = ""; // 年龄
    private String key_xueli = ""; // 学历
    private String key_zhiwei_father_id = "0";
    private String start_zhiwei_id = "0";
    private String key_ep_id = "";

    private int index_zuixin = 0;
    private int l_top_first_zuixin = 0;
    private int l_top_all_zuixin = 0;
    private int index_gongzi = 0;
    private int l_top_first_gongzi = 0;
    private int l_top_all_gongzi = 0;
    private int index_jingyan = 0;
    private int l_top_first_jingyan = 0;
    private int l_top_all_jingyan = 0;
    private int index_xueli = 0;
    private int l_top_first_xueli = 0;
    private int l_top_all_xueli = 0;
    private int index_age = 0;
    private int l_top_first_age = 0;
    private int l_top_all_age = 0;
    private int index_sex = 0;
    private int l_top_first_sex = 0;
    private int l_top_all_sex = 0;
    private int index_quyu = -1;
    private int index_r_quyu = -1;
    private int l_top_first_quyu = 0;
    private int l_top_all_quyu = 0;
    private int r_top_first_quyu = 0;
    private int r_top_all_quyu = 0;

    private String key_zhiwei_1 = "0";
    private String rm_hangye = "";
    private String rm_zhiwei = "";

    private int page;
    private int sm_type;   // 1 推荐 2 关注 其他 我的
    private int is_tuijian;
    private int loadIndex;

    @BindView(R.id.lv_forall)
    PullableListView lv_forall;
    private TextView new_industry_tv;


    private int l_g;

    public boolean isUseStaticCach;
    private int selectIndex;
    private int ScrollY;
    private String[] fulis;
    private int clearRed;

    private String wages;
    private ArrayList<String> exps;
    private ArrayList<String> edus;
    private ArrayList<String> welfares;
    private ArrayList<String> ages;
    private ArrayList<String> sexs;

    BroadcastReceiver mItemViewListClickReceiver;


    private RadioButton rb_xueli;
    private RadioButton rb_gongzi;
    private RadioButton rb_jingyan;
    private RadioButton rb_nianling;
    private RadioButton rb_xinbie;
    private RadioButton rb_quyu;
    private RadioButton rb_zhiwei;
    private RadioButton rb_zuixin;
    private RadioButton rb_fuli;

    private TextView newChoiceTv;
    private ResumePopupWindow positionPopupWindow;
    private AMapLocationClient mlocationClient;
    private AMapLocationListener locationListener1;
    public static boolean isLocation = false;
    public static boolean locationChanged = false;
    private List<RecommendBean> recommendBeanList;
    private RecyclerView newRecyclerView;
    private boolean father_mode;
    private Handler handler;
    private String moren_areaID;
    private String moren_areaName;
    private String localData;
    private LV_MSZJ_Adapter lv_mszj_adapter;
    private LV_QiuZhi_Adapter lv_qiuZhi_adapter;
    private LV_XQQLM_Adapter lv_xqqlm_adapter;
    private LV_XYQZ_Adapter lv_xyqz_adapter;
    private LV_XYZP_Adapter lv_xyzp_adapter;
    private LV_ZhaoPin_Adapter lv_zhaoPin_adapter;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the activity's viewPager with attach=false so layout params come from
        // that parent while the fragment machinery attaches the view.
        view = getActivity().getLayoutInflater().inflate(R.layout.qiuzhi_fragment_new_n,
                (ViewGroup) getActivity().findViewById(R.id.viewPager), false);
        ButterKnife.bind(this, view);

        type = 3;
        rm_hangye = "";
        rm_zhiwei = "";
        fromReMen = false;
        fromArea = "0";
        clearRed = 1;
        // -1 on both sides means no entry is selected in the position popup;
        // requestRecommendPosition later replaces both with 0.
        map.put("leftPosition", -1);
        map.put("rightPosition", -1);
        map.put("industry", new Industry_H());

        // The receiver is registered before the views and cache are restored; registerPriseChange
        // below registers mItemViewListClickReceiver again for the prise-change action.
        registerBoradcastReceiver();

        fromRMPostion = false;
        // rm_zhiwei is set to "" a few lines above, so this block and the visibility check after
        // initNewView do not run from this method alone.
        if (!rm_zhiwei.isEmpty()) {
            key_zhiwei = "0";
            start_zhiwei_id = key_zhiwei_1 = key_zhiwei;
            key_zhiwei_father_id = "0";
            if (fromReMen) {
                fromRMPostion = true;
            }
            // This overwrites the "0" assigned at line 186, leaving the father id equal to
            // key_zhiwei.
            key_zhiwei_father_id = key_zhiwei;
            key_ep_id = "";
        }
        moren_areaID = "100000";
        moren_areaName = "全国";
        key_quyu = "100000";


        initView();
        resetDefault();

        initNewView();
        readLocationInfo();
        if (!rm_zhiwei.isEmpty() && !fromReMen) rb_zhiwei.setVisibility(View.GONE);
        setType(type, 1);
        // -1 is overwritten by every branch below; initLocalData has no case for it on either
        // thread.
        loadIndex = -1;
        // Arriving from the hot list skips the cache entirely. The static isFromReMen flag is
        // consumed here (reset to false) unless the instance flag fromReMen is also set, so it
        // affects only the next creation.
        if (fromReMen || isFromReMen) {
            if (!fromReMen) isFromReMen = false;
            loadIndex = 0;
            isUseStaticCach = false;
        } else {
            // Cached filter state expires after 600000 ms (10 minutes); once older,
            // dConfig.clearqz() discards it before the timestamp is refreshed, so a reopen within
            // ten minutes of the last one restores the previous filters and scroll.
            if (System.currentTimeMillis() - dConfig.scoredQZTime >= 600000) dConfig.clearqz();
            dConfig.scoredQZTime = System.currentTimeMillis();
            // A non-negative qzCachPage is the only marker that a usable cache exists; any
            // negative value falls through to a fresh load with loadIndex 0.
            if (dConfig.qzCachPage >= 0) {
                isUseStaticCach = true;
                key_xueli = dConfig.qzCachXueli;
                // "不限" is shown as the filter's title rather than as a chosen value, so the button
                // reads as unfiltered.
                if ("不限".equals(key_xueli)) {
                    rb_xueli.setText("学历");
                } else {
                    rb_xueli.setText(key_xueli);
                }
                index_xueli = dConfig.qzCachXueli_index;
                l_top_first_xueli = dConfig.qzCachXueli_lft;
                l_top_all_xueli = dConfig.qzCachXueli_lat;
                key_nianling = dConfig.qzCachAge;
                if ("不限".equals(key_nianling)) {
                    rb_nianling.setText("年龄");
                } else {
                    rb_nianling.setText(key_nianling);
                }
                index_age = dConfig.qzCachAge_index;
                l_top_first_age = dConfig.qzCachAge_lft;
                l_top_all_age = dConfig.qzCachAge_lat;

                key_zhiwei = dConfig.qzCachPositionID_0;
                key_zhiwei_1 = dConfig.qzCachPositionID_1;
                rb_zhiwei.setText(dConfig.qzCachPosition);

                rb_quyu.setText(dConfig.qzCachArea);
                key_quyu = dConfig.qzCachAreaID;
                index_quyu = dConfig.qzCachArea_l_index;
                l_top_first_quyu = dConfig.qzCachArea_lft;
                l_top_all_quyu = dConfig.qzCachArea_lat;
                index_r_quyu = dConfig.qzCachArea_r_index;
                r_top_first_quyu = dConfig.qzCachArea_rft;
                r_top_all_quyu = dConfig.qzCachArea_rat;
                key_xingbie = dConfig.qzCachSexID;
                rb_xinbie.setText(dConfig.qzCachSex);
                index_sex = dConfig.qzCachSex_index;
                l_top_first_sex = dConfig.qzCachSex_lft;
                l_top_all_sex = dConfig.qzCachSex_lat;
                key_gongzi = dConfig.qzCachGongziID;
                rb_gongzi.setText(dConfig.qzCachGongzi);
                index_gongzi = dConfig.qzCachGongzi_index;
                l_top_first_gongzi = dConfig.qzCachGongzi_lft;
                l_top_all_gongzi = dConfig.qzCachGongzi_lat;

                key_jingyan = dConfig.qzCachJingyanID;
                rb_jingyan.setText(dConfig.qzCachJingyan);
                index_jingyan = dConfig.qzCachJingyan_index;
                l_top_first_jingyan = dConfig.qzCachJingyan_lft;
                l_top_all_jingyan = dConfig.qzCachJingyan_lat;

                sm_type = dConfig.qzCachNewID;
                // key_zuixin is mapped back from the cached label through the R.array.zuixin
                // resources, while the button text is chosen from sm_type: 1 shows 推荐, 2 shows 关注,
                // anything else 我的.
                key_zuixin = getCompare(dConfig.qzCachNew, R.array.zuixin);
                if (sm_type == 1) {
                    rb_zuixin.setText("推荐");
                } else if (sm_type == 2) {
                    rb_zuixin.setText("关注");
                } else {
                    rb_zuixin.setText("我的");
                }
                index_zuixin = dConfig.qzCachNew_index;
                l_top_first_zuixin = dConfig.qzCachNew_lft;
                l_top_all_zuixin = dConfig.qzCachNew_lat;

                key_fuli = dConfig.qzCachFuliID;
                rb_fuli.setText(dConfig.qzCachFuli);
                // "福利" and "不限" are placeholder labels, not selections, so they must not be split
                // into a welfare list; a value like "a,b" becomes two entries.
                if (!dConfig.qzCachFuli.isEmpty() && !dConfig.qzCachFuli.equals("福利") && !dConfig.qzCachFuli.equals("不限")) {
                    fulis = dConfig.qzCachFuli.split(",");
                } else {
                    fulis = null;
                }
                type_fuli.setArrayList(fulis);

                selectIndex = dConfig.qzCachIndex;
                ScrollY = dConfig.qzCachPosY;
                page = dConfig.qzCachPage;
                // loadIndex 1 tells initLocalData to rebuild the list from dConfig.qzCachBeanList
                // and restore the saved scroll position instead of starting a fresh load.
                loadIndex = 1;
            } else {
                isUseStaticCach = false;
                loadIndex = 0;
            }
        }
        // These run after the cache branch so the popups open on the restored selection; in the
        // non-cache path they receive the zero defaults from the field declarations.
        type_xueli.setTypePopWindowIndex(index_xueli, l_top_first_xueli, l_top_all_xueli);
        type_gongzi.setTypePopWindowIndex(index_gongzi, l_top_first_gongzi, l_top_all_gongzi);
        type_zuixin.setTypePopWindowIndex(index_zuixin, l_top_first_zuixin, l_top_all_zuixin);
        type_jingyan.setTypePopWindowIndex(index_jingyan, l_top_first_jingyan, l_top_all_jingyan);
        type_nianling.setTypePopWindowIndex(index_age, l_top_first_age, l_top_all_age);
        type_xingbie.setTypePopWindowIndex(index_sex, l_top_first_sex, l_top_all_sex);
        isFinish = false;
        H_Util.clear_is_ms_onresume_refresh_qz();

        initLocalData(loadIndex);
        registerPriseChange();

        noVipPopupWindow = new NoVipPopupWindow(getActivity());

        return view;
    }

    /**
     * exps, edus, welfares, ages and sexs are never assigned in this class, so they must be
     * created before this runs or clear() throws.
     */
    private void resetDefault() {
        wages = "全部";
        exps.clear();
        exps.add("全部");
        edus.clear();
        edus.add("全部");
        welfares.clear();
        welfares.add("全部");
        ages.clear();
        ages.add("全部");
        sexs.clear();
        sexs.add("全部");
    }

    // 监听点赞变化的广播
    private void registerPriseChange() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fenvolix.broadcast.ACTION_QIUZHI_PRISE_CHANGE");
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }

    /**
     * Resets the area to the whole country ("0" here, while initViews uses "100000") and reloads
     * with request type 817.
     */
    private void refreshAllData() {
        key_quyu = "0";
        getMianShiFragment().setQiuZhiQuYuText("全国");
        setToMoRen();
        setAutoReFreshNoArrow();
        getData(817, true);
    }

    @Override
    protected void initData() {
        // The 100 ms delay defers the pull-to-refresh animation until after the current layout
        // pass.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setAutoReFreshNoArrow();
            }
        },100);
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }


    /**
     * With at least one recommended position the popup lists four entries headed by 推荐求职, sm_type
     * becomes 5 and the recommended-job request runs; with none it lists three entries headed by
     * 最新职位 and loads jobs directly.
     */
    public void requestRecommendPosition(final boolean isRefresh) {
        FenvoLixRequest.getInstance().getTuiJianPosition(new HttpBack() {
            @Override
            public void success(String response) {
                recommendBeanList = RecommendBean.getListFromResponse(true, response);
                // JOBSIZE is static, so the count is shared by every instance and is still read
                // after this fragment is gone.
                JOBSIZE = recommendBeanList.size();
                if (recommendBeanList.size() > 0) {
                    rb_zuixin.setText("推荐");
                    ArrayList<Industry_H> list1 = new ArrayList<>();
                    Industry_H industry = new Industry_H();
                    industry.setPostionName("推荐求职");
                    industry.setId("0");
                    list1.add(industry);

                    Industry_H industry11 = new Industry_H();
                    industry11.setPostionName("最新职位");
                    industry11.setId("0");

                    list1.add(industry11);
                    Industry_H industry2 = new Industry_H();
                    industry2.setPostionName("关注求职");
                    industry2.setId("0");
                    list1.add(industry2);
                    Industry_H industry1 = new Industry_H();
                    industry1.setPostionName("其他求职");
                    industry1.setId("0");
                    list1.add(industry1);

                    map.put("leftPosition", 0);
                    map.put("rightPosition", 0);
                    map.put("industry", industry);
                    is_tuijian = 1;
                    sm_type = 5;
                    positionPopupWindow.setIndexList(list1);
                    newChoiceTv.setText("推荐");
                    newRecyclerView.setVisibility(View.VISIBLE);
                    new_industry_tv.setVisibility(View.GONE);
                    requestRecommendJob();
                } else {
                    rb_zuixin.setText("最新");
                    ArrayList<Industry_H> list1 = new ArrayList<>();
                    Industry_H industry11 = new Industry_H();
                    industry11.setPostionName("最新职位");
                    industry11.setId("0");
                    list1.add(industry11);
                    Industry_H industry2 = new Industry_H();
                    industry2.setPostionName("关注求职");
                    industry2.setId("0");
                    list1.add(industry2);
                    Industry_H industry1 = new Industry_H();
                    industry1.setPostionName("其他求职");
                    industry1.setId("0");
                    list1.add(industry1);

                    map.put("leftPosition", 0);
                    map.put("rightPosition", 0);
                    map.put("industry", industry11);
                    is_tuijian = 0;
                    positionPopupWindow.setIndexList(list1);
                    new_industry_tv.setText("最新职位");
                    newChoiceTv.setText("最新");
                    new_industry_tv.setTextColor(Color.parseColor("#ff5858"));
                    newRecyclerView.setVisibility(View.GONE);
                    new_industry_tv.setVisibility(View.VISIBLE);
                    // A fresh location is requested when the location has changed or on an
                    // explicit refresh; otherwise the list scrolls to the top and reloads with the
                    // current area.
                    if (!locationChanged && !isRefresh) {
                        gotTop();
                        getData(817, true);
                    } else {
                        startLocation();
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
     * Each call creates a new client that reports one fix through locationListener1 in
     * battery-saving mode; the earlier client held in mlocationClient is replaced without being
     * stopped.
     */
    public void startLocation() {
        mlocationClient = new AMapLocationClient(getActivity());
        //声明mLocationOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(locationListener1);
        //设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);
//设置GPS优先
        mLocationOption.setGpsFirst(true);
//启用传感器
        mLocationOption.setSensorEnable(true);
//给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
//启动定位
        mlocationClient.startLocation();
        // Set as soon as the request starts, not when a fix arrives.
        isLocation = true;
    }

    /**
     * Runs on the thread pool: with index 1 or 2 and a non-zero selectIndex the cached data is
     * prepared there, then the list is filled on the handler's thread. With selectIndex 0 the
     * cache is ignored, ScrollY is reset and a fresh load starts. Index 0 always starts fresh.
     */
    public void initLocalData(final int index) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                initSaveInfo();

                // Local data is read only when localData is empty after initSaveInfo; localData
                // must not be null here.
                if (localData.isEmpty()) readMSAllLocalData(type);

                switch (index) {
                    case 1:
                        if (selectIndex == 0)
                            break;
                        updateQiuZhiZhaoPinData();
                        break;
                    case 2:
                        if (selectIndex == 0)
                            break;
                        updateQiuZhiZhaoPinData();
                        break;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        switch (index) {
                            case 0:
                                getLoacalDataStart(type, false);
                                break;
                            case 1:
                                if (selectIndex == 0) {
                                    ScrollY = 0;
                                    getLoacalDataStart(type, false);
                                    break;
                                }
                                // Failures while binding cached beans are only logged, but the
                                // saved scroll position is still applied afterwards.
                                try {
                                    handData_MS(817, dConfig.qzCachBeanList);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Positions the row at selectIndex ScrollY pixels from the top,
                                // e.g. (12, -40) shows row 12 scrolled 40 px up.
                                lv_forall.setSelectionFromTop(selectIndex, ScrollY);
                                break;
                            case 2:
                                if (selectIndex == 0) {
                                    ScrollY = 0;
                                    getLoacalDataStart(type, false);
                                    break;
                                }
                                try {
                                    handData_ZP(817, dConfig.zpCachBeanList, true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                lv_forall.setSelectionFromTop(selectIndex, ScrollY);
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * The vis argument is ignored: the bottom view is always hidden and the area control always
     * shown, and nothing happens when the fragment is detached.
     */
    private void set_ll_bottom(int vis) {
        if (getActivity() != null) {
            getNavigationActivity().hideBottomView();
            getMianShiFragment().setQuYuControlVisibility(true);
        }
    }

    private void set_father_mode(boolean vis) {
        father_mode = vis;
    }

    private int getType() {
        return type;
    }

    private int getFlag() {
        return l_g;
    }

    /**
     * Each adapter is created only for its own list type, so null checks guard the ones not in
     * use.
     */
    private void myNotifyDataSetChanged() {
        if (lv_qiuZhi_adapter != null) lv_qiuZhi_adapter.notifyDataSetChanged();
        if (lv_zhaoPin_adapter != null) lv_zhaoPin_adapter.notifyDataSetChanged();
        if (lv_xyqz_adapter != null) lv_xyqz_adapter.notifyDataSetChanged();
        if (lv_xyzp_adapter != null) lv_xyzp_adapter.notifyDataSetChanged();
        if (lv_mszj_adapter != null) lv_mszj_adapter.notifyDataSetChanged();
        if (lv_xqqlm_adapter != null) lv_xqqlm_adapter.notifyDataSetChanged();
    }

    /**
     * Defaults the middle flag of the three-argument overload to false.
     */
    private void getData(int loadType, boolean isFirstFresh) {
        getData(loadType, false, isFirstFresh);
    }

    public boolean isFinish;



}
