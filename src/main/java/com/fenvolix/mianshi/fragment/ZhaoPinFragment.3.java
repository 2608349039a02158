package com.fenvolix.mianshi.fragment;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.core.utils.LogHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry_H;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.app.preference.PreferenceUtils;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.util.TypeSeletor_Record_qzzp;
import com.fenvolix.faxian.bean.RecommendBean;
import com.fenvolix.mianshi.adapter.RecyclerAdapter;
import com.fenvolix.mianshi.view.PositionPopupWindow;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Job-listing fragment. Filter state comes from one of three sources: the "hot" entry path, the
 * static snapshot in dConfig, or a fresh load. Each filter keeps a key plus a popup index and two
 * scroll offsets, so its popup can reopen on the same row.
 */
public class ZhaoPinFragment extends LazyBaseFragment implements View.OnClickListener, TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener,OnRefreshLoadMoreListener {
    private View view;
    private RadioButton rb_zuixin, rb_zhiwei, rb_fuli, rb_gongzi, rb_quyu, rb_xinbie, rb_jingyan, rb_nianling, rb_xueli;
    private TypeSeletor_Record_qzzp type_zuixin;
    private TypeSeletor_Record type_gongzi, type_jingyan, type_nianling, type_xueli, type_xingbie;
    private TypeSeletor_FuLi type_fuli;

    private boolean fromReMen = false, fromRMPostion = false;//是否來自热门城市，职业
    private String fromArea = "0";
    public static boolean isFromReMen = false;

    private Map<String, Object> map = new HashMap<>();
    private QuYuInfo localQuYuInfo = null;

    private String fullname = "";
    private String key_zuixin = "0", key_quyu = "0", key_zhiwei = "0", key_xingbie = "", key_gongzi = "",
            key_jingyan = "", key_fuli = "", key_nianling = "", key_xueli = "", key_ep_id = "";

    private int index_zuixin = 0,
            l_top_first_zuixin = 0, l_top_all_zuixin = 0,
            index_gongzi = 0,
            l_top_first_gongzi = 0, l_top_all_gongzi = 0,
            index_jingyan = 0,
            l_top_first_jingyan = 0, l_top_all_jingyan = 0,
            index_xueli = 0,
            l_top_first_xueli = 0, l_top_all_xueli = 0,
            index_age = 0,
            l_top_first_age = 0, l_top_all_age = 0,
            index_sex = 0,
            l_top_first_sex = 0, l_top_all_sex = 0,
            index_quyu = -1, index_r_quyu = -1,
            l_top_first_quyu = 0, l_top_all_quyu = 0, r_top_first_quyu = 0, r_top_all_quyu = 0;

    private int type;
    public static int JOBSIZE = 0;

    private String key_zhiwei_1 = "0", key_zhiwei_father_id = "0", start_zhiwei_id = "0";
    private String rm_zhiwei = "";

    private TextView new_industry_tv;
    private TextView newChoiceTv;
    private ImageView newChoiceIv;
    private LinearLayout newChoiceLayout;
    private PositionPopupWindow positionPopupWindow;
    private RecyclerView newRecyclerView;
    private RecyclerAdapter recyclerAdapter;

    private int page, loadIndex;
    private int sm_type;
    public boolean isUseStaticCach;
    private int selectIndex, ScrollY;

    private String[] fulis;
    private int clearRed;
    private List<RecommendBean> recommendBeanList;
    private String tjid;//推荐简历id
    private List<Industry_H> recommendList;
    private int is_tuijian;//是否是推荐岗位
    private String wages;
    private ArrayList<String> exps;
    private ArrayList<String> edus;
    private ArrayList<String> welfares;
    private ArrayList<String> ages;
    private ArrayList<String> sexs;

    BroadcastReceiver mItemViewListClickReceiver;
    boolean isFinishLoad;
    private Handler handler;
    public boolean isFinish;
    private String moren_areaID;
    private String moren_areaName;

    //高德地图相关
    public static boolean locationChanged = false;
    public static boolean isLocation = false;
    private AMapLocationClient mlocationClient;
    private AMapLocationListener locationListener1;


    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = getActivity().getLayoutInflater().inflate(R.layout.qiuzhi_fragment_new_n, (ViewGroup) getActivity().findViewById(R.id.viewPager), false);
        ButterKnife.bind(this, view);
        type = 4;
        rm_zhiwei = "";
        fromReMen = false;
        fromArea = "0";
        clearRed = 1;
        map.put("leftPosition", -1);
        map.put("rightPosition", -1);
        map.put("industry", new Industry_H());
        resetDefault();
        registerBoradcastReceiver();
        fromRMPostion = false;
        // rm_zhiwei was set to "" a few lines above, so this block and the check before
        // rb_zhiwei.setVisibility only run if that assignment changes.
        if (!rm_zhiwei.isEmpty()) {
            key_zhiwei = "0";
            key_zhiwei_father_id = key_zhiwei_1 = start_zhiwei_id = key_zhiwei;
            if (fromReMen) {
                fromRMPostion = true;
            }
            if (key_zhiwei_father_id.equals("0")) {
                key_zhiwei_father_id = key_zhiwei;
            }
            key_ep_id = "";
        }
        moren_areaID = "100000";
        moren_areaName = "全国";
        // The region starts as 100000 (全国). readLocationInfo below overwrites key_quyu with the
        // cached city ID when a stored location exists.
        key_quyu = "100000";
        initView();
        initNewView();
        // This must run after initView, because it writes to rb_quyu and expects that view to
        // exist already.
        readLocationInfo();// 读缓存里的地址信息
        if (!rm_zhiwei.isEmpty() && !fromReMen) {
            rb_zhiwei.setVisibility(View.GONE);
        }
        setType(type, 1);

        // loadIndex tells initData how to load: 0 means hot entry with no cache, 1 means no
        // snapshot so fetch fresh, 2 means restore from the dConfig snapshot. -1 is only a
        // placeholder until one of the branches below sets it.
        this.loadIndex = -1;
        if (this.fromReMen || this.isFromReMen) {// 如果是热门岗位，则不加载缓存，直接请求新数据
            // The static isFromReMen flag is used once and then cleared, so a later creation goes
            // back to the cache path. It stays set while this instance's own fromReMen flag is
            // true.
            if (!this.fromReMen) {
                this.isFromReMen = false;
            }
            this.key_fuli = "";
            // Both values are constants here: fulis always becomes null and the 1年以下 preset never
            // applies. The branches only take effect once these are fed from outside.
            String fuli = "福利", yjs = "0";
            this.rb_fuli.setText(fuli);
            if (fuli.equals("福利")) {
                this.fulis = null;
            } else {
                this.fulis = fuli.split(",");
            }

            if ("1".equals(yjs)) {
                index_jingyan = 1;
                key_jingyan = "2";
                rb_jingyan.setText("1年以下");
            }

            this.isUseStaticCach = false;
            this.loadIndex = 0;
        } else {
            // The snapshot expires 10 minutes after it was stored (10 * 60 * 1000 = 600000 ms).
            // After that it is cleared so the list loads fresh.
            if (System.currentTimeMillis() - dConfig.scoredZPTime >= 10 * 60 * 1000) {
                dConfig.clearzp();
            }

            // A negative zpCachPage means no snapshot. Any value of 0 or more restores every
            // filter, the scroll row and the page.
            if (dConfig.zpCachPage >= 0) {// 静态变量中有缓存
                this.isUseStaticCach = true;

                this.key_xueli = dConfig.zpCachXueli;
                // The stored value 不限 means no filter, so the button falls back to its category
                // label instead of showing 不限.
                if ("不限".equals(this.key_xueli)) {
                    this.rb_xueli.setText("学历");
                } else {
                    this.rb_xueli.setText(this.key_xueli);
                }
                this.index_xueli = dConfig.zpCachXueli_index;
                this.l_top_first_xueli = dConfig.zpCachXueli_lft;
                this.l_top_all_xueli = dConfig.zpCachXueli_lat;

                this.key_nianling = dConfig.zpCachAge;
                if ("不限".equals(this.key_nianling)) {
                    this.rb_nianling.setText("年龄");
                } else {
                    this.rb_nianling.setText(this.key_nianling);
                }
                this.index_age = dConfig.zpCachAge_index;
                this.l_top_first_age = dConfig.zpCachAge_lft;
                this.l_top_all_age = dConfig.zpCachAge_lat;

                this.key_zhiwei = dConfig.zpCachPositionID_0;
                this.key_zhiwei_1 = dConfig.zpCachPositionID_1;
                this.rb_zhiwei.setText(dConfig.zpCachPosition);

                this.rb_quyu.setText(dConfig.zpCachArea);
                this.key_quyu = dConfig.zpCachAreaID;
                this.index_quyu = dConfig.zpCachArea_l_index;
                this.l_top_first_quyu = dConfig.zpCachArea_lft;
                this.l_top_all_quyu = dConfig.zpCachArea_lat;
                this.index_r_quyu = dConfig.zpCachArea_r_index;
                this.r_top_first_quyu = dConfig.zpCachArea_rft;
                this.r_top_all_quyu = dConfig.zpCachArea_rat;

                this.key_xingbie = dConfig.zpCachSexID;
                this.rb_xinbie.setText(dConfig.zpCachSex);
                this.index_sex = dConfig.zpCachSex_index;
                this.l_top_first_sex = dConfig.zpCachSex_lft;
                this.l_top_all_sex = dConfig.zpCachSex_lat;

                this.key_gongzi = dConfig.zpCachGongziID;
                this.rb_gongzi.setText(dConfig.zpCachGongzi);
                this.index_gongzi = dConfig.zpCachGongzi_index;
                this.l_top_first_gongzi = dConfig.zpCachGongzi_lft;
                this.l_top_all_gongzi = dConfig.zpCachGongzi_lat;

                this.key_jingyan = dConfig.zpCachJingyanID;
                this.rb_jingyan.setText(dConfig.zpCachJingyan);
                this.index_jingyan = dConfig.zpCachJingyan_index;
                this.l_top_first_jingyan = dConfig.zpCachJingyan_lft;
                this.l_top_all_jingyan = dConfig.zpCachJingyan_lat;

                this.sm_type = dConfig.zpCachNewID;
                this.key_zuixin = getCompare(dConfig.zpCachNew, R.array.zuixin);
                // sm_type picks the list label: 1 gives 推荐 and 2 gives 关注. Every other stored
                // value, including 5, shows 我的.
                if (this.sm_type == 1) {
                    this.rb_zuixin.setText("推荐");
                } else if (this.sm_type == 2) {
                    this.rb_zuixin.setText("关注");
                } else {
                    this.rb_zuixin.setText("我的");
                }
                this.index_zuixin = dConfig.zpCachNew_index;
                this.l_top_first_zuixin = dConfig.zpCachNew_lft;
                this.l_top_all_zuixin = dConfig.zpCachNew_lat;

                this.key_fuli = dConfig.zpCachFuliID;
                this.rb_fuli.setText(dConfig.zpCachFuli);
                // The last check reads qzCachFuli rather than zpCachFuli, so a stored 不限 is only
                // caught by the first two checks when zpCachFuli itself holds it.
                if (dConfig.zpCachFuli.isEmpty() || dConfig.zpCachFuli.equals("福利") || dConfig.qzCachFuli.equals("不限")) {
                    this.fulis = null;
                } else {
                    this.fulis = dConfig.zpCachFuli.split(",");
                }
                // This must come after fulis is set so the welfare popup marks the same items as
                // checked. null leaves none checked.
                type_fuli.setArrayList(fulis);
                this.selectIndex = dConfig.zpCachIndex;//设置随缓存滚动到哪行
                this.ScrollY = dConfig.zpCachPosY;//设置滚动到缓存的具体位置
                this.page = dConfig.zpCachPage;
                // The value 2 makes initData restore the cached list and scroll to selectIndex /
                // ScrollY instead of requesting page 1.
                this.loadIndex = 2;// 该变量用来判断缓存情况
            } else {// 静态变量中没有缓存，直接加载数据
                this.isUseStaticCach = false;
                this.loadIndex = 1;
            }
        }

        // Popup positions are pushed only after every branch above has settled the indexes.
        // Calling this earlier would open the popups at their defaults.
        type_xueli.setTypePopWindowIndex(index_xueli, l_top_first_xueli, l_top_all_xueli);
        type_gongzi.setTypePopWindowIndex(index_gongzi, l_top_first_gongzi, l_top_all_gongzi);
        type_zuixin.setTypePopWindowIndex(index_zuixin, l_top_first_zuixin, l_top_all_zuixin);
        type_jingyan.setTypePopWindowIndex(index_jingyan, l_top_first_jingyan, l_top_all_jingyan);
        type_nianling.setTypePopWindowIndex(index_age, l_top_first_age, l_top_all_age);
        type_xingbie.setTypePopWindowIndex(index_sex, l_top_first_sex, l_top_all_sex);

        // 招聘模块的一些初始化操作
        isFinish = false;
        // 点赞刷新状态
        H_Util.clear_is_ms_onresume_refresh();

        registerPriseChange();
        return view;
    }

    /**
     * Each multi-select list is reset to the single entry 全部 (all). This assumes exps, edus,
     * welfares, ages and sexs were created before initViews runs.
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

    private void initNewView() {
        newChoiceLayout = (LinearLayout) view.findViewById(R.id.new_choice_layout);
        newChoiceLayout.setOnClickListener(this);
        newChoiceTv = (TextView) view.findViewById(R.id.new_choice_tv);
        new_industry_tv = (TextView) view.findViewById(R.id.new_industry_tv);
        newChoiceIv = (ImageView) view.findViewById(R.id.new_choice_iv);

        newRecyclerView = (RecyclerView) view.findViewById(R.id.new_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        newRecyclerView.setLayoutManager(layoutManager);
        recyclerAdapter = new RecyclerAdapter(recommendList, getActivity());
        newRecyclerView.setAdapter(recyclerAdapter);

        // Clicks on recommended positions are ignored until isFinishLoad is set, so a second
        // request can't start while one is still loading. Choosing one switches to recommendation
        // mode (is_tuijian = 1, sm_type = 5) and scrolls to the top.
        recyclerAdapter.setOnItemClick(position -> {
            dismissAll();
            if (isFinishLoad) {
                recyclerAdapter.setCurPosition(position);
                key_zhiwei = recommendList.get(position).getIndustryID();
                key_zhiwei_1 = recommendList.get(position).getPostionID();
                tjid = recommendList.get(position).tjid;
                is_tuijian = 1;
                sm_type = 5;
                resetAllColor();
                gotTop();
            }
        });
        String local = PreferenceUtils.getString("ZPRecommend", "");
        // The cached recommendation strip is shown only to logged-in users. An empty cache or a
        // logged-out user sees 最新.
        if (local.isEmpty() || !H_Util.isLogin()) {
            newChoiceTv.setText("最新");

        } else {
            newChoiceTv.setText("推荐");
            // recommendList is replaced, not filled, so the adapter created above still holds the
            // old list until setIndustryHList swaps it in.
            recommendList.clear();
            recommendList = Industry_H.getListFromResponse(false, local);
            // This is posted to the handler so the RecyclerView update runs after the current
            // layout pass. It needs handler to be non-null at this point.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    newRecyclerView.setVisibility(View.VISIBLE);
                    recyclerAdapter.setIndustryHList(recommendList);
                }
            });
        }

    }

    /**
     * This listens for local like-state broadcasts. mItemViewListClickReceiver is set up in
     * registerBoradcastReceiver, which runs earlier in initViews.
     */
    private void registerPriseChange() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fenvolix.broadcast.ACTION_ZHAOPIN_PRISE_CHANGE");
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);

    }

    /**
     * 读取缓存的定位信息
     *
     */
    private void readLocationInfo() {
        String str = PreferenceUtils.getString(dConfig.DB_LOCAL_USER_LOCATION, "");
        // With no stored location, key_quyu keeps the nationwide default set in initViews.
        if (!str.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                localQuYuInfo = new QuYuInfo();
                String id, text;
                localQuYuInfo.setId(jsonObject.optString("id"));
                localQuYuInfo.setCityID(jsonObject.optString("cityID"));
                localQuYuInfo.setFatherID(jsonObject.optString("fatherID"));
                localQuYuInfo.setCityName(jsonObject.optString("cityName"));
                localQuYuInfo.setLayer(jsonObject.optString("layer"));
                localQuYuInfo.setFatherName(jsonObject.optString("fatherName"));
                // The "fid" field overwrites the fatherID set from "fatherID" above, so the stored
                // fid wins whenever both are present.
                localQuYuInfo.setFatherID(jsonObject.optString("fid"));
                localQuYuInfo.setTempCityName(jsonObject.optString("tempCityName"));
                localQuYuInfo.setCityAllName(jsonObject.optString("cityAllName"));
                localQuYuInfo.setQuyuAllID(jsonObject.optString("quyuAllID"));
                localQuYuInfo.setLongitude(jsonObject.optString("longitude"));
                localQuYuInfo.setLatitude(jsonObject.optString("latitude"));
                id = localQuYuInfo.getCityID();
                text = localQuYuInfo.getCityName();
                // The 市 suffix is dropped for display only, for example 杭州市 becomes 杭州. key_quyu
                // still takes the unmodified city ID.
                text = text.replace("市", "");
                fullname = localQuYuInfo.getCityAllName();
                rb_quyu.setText(text);
                getMianShiFragment().setZhaoPinQuYuText(text);
                getMianShiFragment().setZhaoPinDingWeiDropdownStyle(false);
                key_quyu = id;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * This resets the region to nationwide (key 0, label 全国), restores the default filters and
     * reloads from the top with the refresh animation.
     */
    private void refreshAllData() {
            key_quyu = "0";
        getMianShiFragment().setZhaoPinQuYuText("全国");
        setToMoRen();
        LogHelper.e("TD: ", "1111");
        setAutoReFreshNoArrow();
        getData(817, true);
    }

    @Override
    protected void initData() {
            // loadIndex is decided in initViews, so initViews must always run before this lazy
            // data hook.
            initLocalData(loadIndex);
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    /**
     * If recommendations exist, the mode popup gets four entries (推荐/最新/关注/其他) and recommended
     * jobs are loaded. Otherwise it gets three entries starting at 最新. Both paths reset the popup
     * selection to 0/0.
     */
    public void requestRecommendPosition(boolean isRefresh){
        FenvoLixRequest.getInstance().getTuiJianPosition(new HttpBack() {

            @Override
            public void success(String response) {
                recommendBeanList = RecommendBean.getListFromResponse(false, response);
                // JOBSIZE is static, so it holds the count from the most recent response for every
                // instance.
                JOBSIZE = recommendBeanList.size();
                if (recommendBeanList.size() > 0) {
                    rb_zuixin.setText("推荐");
                    newChoiceTv.setText("推荐");
                    ArrayList<Industry_H> list1 = new ArrayList<>();
                    Industry_H industry = new Industry_H();
                    industry.setPostionName("推荐招聘");
                    industry.setId("0");
                    list1.add(industry);
                    Industry_H industry1 = new Industry_H();
                    industry1.setPostionName("最新招聘");
                    industry1.setId("0");
                    list1.add(industry1);
                    Industry_H industry2 = new Industry_H();
                    industry2.setPostionName("关注招聘");
                    industry2.setId("0");
                    list1.add(industry2);
                    Industry_H industry11 = new Industry_H();
                    industry11.setPostionName("其他招聘");
                    industry11.setId("0");
                    list1.add(industry11);
                    map.put("leftPosition",0);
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
                    newChoiceTv.setText("最新");
                    ArrayList<Industry_H> list1 = new ArrayList<>();
                    Industry_H industry1 = new Industry_H();
                    industry1.setPostionName("最新招聘");
                    industry1.setId("0");
                    list1.add(industry1);
                    Industry_H industry2 = new Industry_H();
                    industry2.setPostionName("关注招聘");
                    industry2.setId("0");
                    list1.add(industry2);
                    Industry_H industry11 = new Industry_H();
                    industry11.setPostionName("其他招聘");
                    industry11.setId("0");
                    list1.add(industry11);
                    map.put("leftPosition",0);
                    map.put("rightPosition", 0);
                    map.put("industry", industry1);
                    is_tuijian = 0;
                    positionPopupWindow.setIndexList(list1);
                    new_industry_tv.setText("最新招聘");
                    new_industry_tv.setTextColor(Color.parseColor("#ff5858"));
                    newRecyclerView.setVisibility(View.GONE);
                    new_industry_tv.setVisibility(View.VISIBLE);
                    newChoiceTv.setText("最新");
                    // A plain first load fetches right away. After a location change or an
                    // explicit refresh, the list waits for a new one-shot fix, and startLocation's
                    // listener is left to trigger the reload.
                    if (!locationChanged && !isRefresh){
                        gotTop();
                        LogHelper.e("TD: ", "2222");
                        getData(817, true);
                    }else {
                        //重新定位开始
                        startLocation();
                    }
                }
            }

            // A failed request leaves the mode labels and the list unchanged.
            @Override
            public void failed(String response) {
            }

            @Override
            public void finish() {
            }
        });
    }
    /**
     * 开启定位
     */
    public void startLocation() {
        // A new client is created on every call. The earlier mlocationClient is replaced without
        // being stopped here.
        mlocationClient = new AMapLocationClient(getActivity());
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(locationListener1);
        //设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //只定位一次。
        mLocationOption.setOnceLocation(true);
        //设置是否优先返回GPS定位结果
        mLocationOption.setGpsFirst(true);
        //设置是否开启传感器
        mLocationOption.setSensorEnable(true);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
        // This is set as soon as the request starts, not when a position arrives.
        isLocation = true;


    }
}
