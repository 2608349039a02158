/*
 * Runs a location picker screen backed by the AMap POI search service. Browsing shows nearby
 * places within 5000 m of the current coordinates, 20 per page, under a header row offering "no
 * location", "default location", the current city and a search entry. Search mode overlays a
 * keyword list with its own page counter and footer. Every request goes through getRoundData,
 * which stores the new query in the shared query field, and onPoiSearched routes each reply into
 * list_poi or list_poi_search by isSearchQuery. Each choice ends the activity with setResult
 * carrying location_area_name, latitude, longitude and place_name extras.
 */
package com.fenvolix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.core.utils.ToastHelper;
import com.brivazo.tt.ui.widget.CustomEditView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.adapter.LocationAdapter;
import com.fenvolix.app.view.PullToRefreshLayout_PullUp;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.LocationHtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own POI search callback, as the click listener for the browse list and as the
 * pull-up listener for the browse layout; the search list uses separate anonymous listeners.
 */
public class LocationActivity extends MyBaseActivity implements PoiSearch.OnPoiSearchListener, AdapterView.OnItemClickListener, PullToRefreshLayout_PullUp.OnRefreshListener {
    private View view;

    //低部加载等待数据
    private LinearLayout ll_layout_all;
    /**
     * Spinner image inside the browse footer; its rotation is restarted each time a touch scroll
     * makes the footer visible.
     */
    private ImageView icon_load;
    private RotateAnimation loadMoreAnimation;
    /**
     * Footer appended to the browse list; ll_layout_all inside it is what the scroll logic shows
     * and hides.
     */
    private View footView;

    //刷新
    private ImageView refreshing_icon;
    private RotateAnimation refreshingAnimation;

    private String location_area_name;

    /**
     * Latest query sent; onPoiSearched ignores any reply whose query does not equal this one, so a
     * reply to an earlier keystroke cannot overwrite newer results.
     */
    private PoiSearch.Query query;
    /**
     * Last accepted reply, kept after the query-equality check passes.
     */
    private PoiResult poiResult; // poi返回的结果
    private RelativeLayout top;
    private RelativeLayout topLayout;
    private RelativeLayout layout_back;
    private ListView listView;

    private ListView lv_serach;//搜索结果
    private PullableListView pullableListView;

    private LinearLayout ll_nodisplay_location; //不显示位置
    private LinearLayout ll_default_location;
    private LinearLayout ll_default_hefeishi;
    private RelativeLayout relayout_search; //搜索
    private TextView tv_search_keywords;


    /**
     * Backing list of the browse adapter; the adapter is built on this same list, so appending to
     * it and calling notifyDataSetChanged is enough to update the screen.
     */
    private List<PoiItem> list_poi = new ArrayList<PoiItem>();
    /**
     * Backing list of the search adapter, cleared when search mode opens and when page 0 of a
     * keyword search returns.
     */
    private List<PoiItem> list_poi_search = new ArrayList<PoiItem>();
    /**
     * Page index sent with browse requests; doLoadMore raises it and it returns to 0 on a fresh
     * browse or on the type-name fallback.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    /**
     * Page index for keyword searches, reset to 0 by each keystroke and by entering or leaving
     * search mode.
     */
    private int currentPage_search = 0;// 当前页面，从0开始计数
    /**
     * Keywords of the latest request; doLoadMore_1 reuses them to fetch the next search page.
     */
    private String keyWords = "";
    private LocationAdapter adapter;
    private LocationAdapter adpter_serch;
    /**
     * Set by onPoiSearched once any reply arrives, whatever its outcome; the search entry stays
     * inactive until then.
     */
    private boolean isDingWeiOver = false; //是否定位完成
    /**
     * From the show_no_show extra; when false, the header rows for "no location" and the current
     * city are hidden together with their separators.
     */
    private boolean isShowNoShow = false;//是否显示"不显示位置"等
    private TextView tv_hefeishi; //当前城市
    private TextView tv_tishi;//加载数据提示

    private ProgressBar pb_location;
    private PullToRefreshLayout_PullUp pullToRefreshLayout;
    private PullToRefreshLayout_PullUp pull_load_more;

    private PullableListView lv_serach_pull;

    private LinearLayout ll_normal; //touchOther外层
    private RelativeLayout ll_search; //搜索
    private RelativeLayout rl_search_content;//搜索之后的那个布局
    private RelativeLayout tl_touch_other;
    private TextView tv_cancle;
    private TextView tv_no_search_result;
    private CustomEditView cet_search_keywors;
    /**
     * Type codes for the first nearby request (time 0); used as the category argument of
     * PoiSearch.Query.
     */
    private final String poi = "061001|070800|071901|090101|090102|110102|110103|110104|110105|110105|120201|120301|120302|140100|141202|141203|150104|150200|150400|150500|180300|190600|080401|080501|100102|100101|110101|180201|141201|060101|060102|140000|110206|110205|120100|060401|060402|060403|060404|130409|060405|060400|190307|160104|160105|160106|160107|150700|140500|130501|130502|130503|130504|130201|110207|110209|110208|110200|050101";
    /**
     * Type names sent instead of the codes when the code request returns fewer than 20 places
     * (time 1).
     */
    private final String poi_a = "加油站|中餐厅|咖啡厅|商场|超级市场|售票处|综合医院|宾馆酒店|风景名胜相关|公园广场|风景名胜|楼宇|住宅区|政府机关|公检法机构|会展中心|美术馆|图书馆|科技馆|传媒机构|学校|机场相关|火车站|长途汽车站|地铁站|银行|收费站|服务区|普通地名|自然地名|交通地名|标志性建筑物";
    /**
     * Category list attached to every keyword search, whatever the value of time.
     */
    private final String poi_search = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";
    //是否处于搜索状态
    private boolean isSearch = false;
    //当前请求是否为搜索框的关键字搜索
    private boolean isSearchQuery = false;

    //0：按类型编码搜索周边；1：结果不足一页时改用类型名称搜索
    private int time = 0;


    @Override
    protected void onCreate() {
        // No-argument onCreate is the base activity's hook, so all setup here runs through
        // MyBaseActivity's creation path.
        super.onCreate();
        view = getLayoutInflater().inflate(R.layout.layout_location, null);
        setContentView(view);
        // Expects the launching intent to carry extras; the previously chosen area defaults to an
        // empty string and decides which check mark the header shows.
        location_area_name = getIntent().getExtras().getString("location_area_name", "");
        isShowNoShow = getIntent().getExtras().getBoolean("show_no_show", false);
        time = 0;

        pb_location = (ProgressBar) view.findViewById(R.id.pb_location);
        layout_back = (RelativeLayout) view.findViewById(R.id.layout_back);
        layout_back.setOnClickListener(new MyOncliclListener());

        top = (RelativeLayout) view.findViewById(R.id.top);
        pullToRefreshLayout = (PullToRefreshLayout_PullUp) findViewById(R.id.refresh_view);
        // Turns on pull-up loading so onLoadMore reaches doLoadMore from the browse layout.
        pullToRefreshLayout.setCanPullUp();
        pullToRefreshLayout.setOnRefreshListener(this);
        // Must run before showRefreshAnimation below, which uses refreshing_icon and
        // refreshingAnimation set up here.
        initRefreshAnimation();

        pullableListView = (PullableListView) view.findViewById(R.id.content_view_paush);
        pullableListView.initSlideList(this);
        pullableListView.initSlideMode(PullableListView.MOD_FORBID);

        lv_serach_pull = (PullableListView) findViewById(R.id.lv_serach_pull);

        // Needs pullableListView and lv_serach_pull already assigned, since it adds footers and
        // scroll listeners to both; it also runs before setAdapter, so the footers are in place
        // when the adapters attach.
        initScroll();

        View view_location_head = LayoutInflater.from(this).inflate(R.layout.layout_location_head, null);
        ll_nodisplay_location = (LinearLayout) view_location_head.findViewById(R.id.ll_nodisplay_location);
        ll_default_location = (LinearLayout) view_location_head.findViewById(R.id.ll_default_location);
        ll_default_hefeishi = (LinearLayout) view_location_head.findViewById(R.id.ll_default_hefeishi);

        relayout_search = (RelativeLayout) view_location_head.findViewById(R.id.relayout_search);
        relayout_search.setOnClickListener(new MyOncliclListener());
        tv_search_keywords = (TextView) view_location_head.findViewById(R.id.tv_search_keywords);
        tv_hefeishi = (TextView) view_location_head.findViewById(R.id.tv_hefeishi);
        //定位
        if (LocationHtil.getInstance().getCity_name() != null && !LocationHtil.getInstance().getCity_name().isEmpty()) {
            // Shows a city name only if the location helper already has a non-empty one; otherwise
            // the layout's default text stays.
            tv_hefeishi.setText(LocationHtil.getInstance().getCity_name());
        }
        if(!CTools.GPSPermission()){
            // Without the location permission, the user is told to enable it in settings, and the
            // city label reads as a failure.
            ToastHelper.show("定位失败，请到设置里面手动开启允许访问我的位置");
            tv_hefeishi.setText("定位失败");


        }


        ll_nodisplay_location.setOnClickListener(new MyOncliclListener());
        ll_default_location.setOnClickListener(new MyOncliclListener());
        ll_default_hefeishi.setOnClickListener(new MyOncliclListener());

        tv_tishi = (TextView) findViewById(R.id.tv_tishi);
        tv_tishi.setVisibility(View.GONE);


        // Shares list_poi with the adapter; location_area_name lets the adapter know the current
        // choice.
        adapter = new LocationAdapter(this, list_poi, location_area_name);


        // A check mark goes on the city row when the previous choice equals the current city, or
        // on the "not shown" row when it equals that literal text; otherwise both marks are
        // hidden.
        if (isShowNoShow) {
            if (location_area_name.equals(LocationHtil.getInstance().getCity_name())) {
                view_location_head.findViewById(R.id.iv_hefeishi).setVisibility(View.VISIBLE);
            } else if (location_area_name.equals("未显示位置")) {
                view_location_head.findViewById(R.id.iv_weixianshiweizhi).setVisibility(View.VISIBLE);
            } else {
                view_location_head.findViewById(R.id.iv_hefeishi).setVisibility(View.GONE);
                view_location_head.findViewById(R.id.iv_weixianshiweizhi).setVisibility(View.GONE);
            }
        } else {
            view_location_head.findViewById(R.id.ll_nodisplay_location).setVisibility(View.GONE);
            view_location_head.findViewById(R.id.ll_default_hefeishi).setVisibility(View.GONE);
            view_location_head.findViewById(R.id.ll_fenge_0).setVisibility(View.GONE);
            view_location_head.findViewById(R.id.ll_fenge_1).setVisibility(View.GONE);
            view_location_head.findViewById(R.id.ll_fenge_3).setVisibility(View.GONE);

        }


        // The header is added before the adapter, so the browse list has exactly one header, which
        // is why onItemClick subtracts 1 from the position.
        pullableListView.addHeaderView(view_location_head);
        pullableListView.setAdapter(adapter);

        // The spinner keeps turning until finishiRefreashView runs for the first POI reply.
        showRefreshAnimation();  //显示正在定位


        // With no city known yet, a location fix is requested first and the nearby search starts
        // only in its callback; with a city already known, the search starts at once.
        if(LocationHtil.getInstance().getCity_name().isEmpty()){
            //直接获取位置
            LocationHtil.getInstance().getLocation(LocationHtil.TYPE_SEND,new LocationHtil.LocationOver() {
                @Override
                public void locationOver(boolean isSuccess) {
                    // Inside the callback, the city label and check marks are redone because the
                    // city name may only now be known.
                    if (LocationHtil.getInstance().getCity_name() != null && !LocationHtil.getInstance().getCity_name().isEmpty()) {
                        tv_hefeishi.setText(LocationHtil.getInstance().getCity_name());
                    }

                    if (isShowNoShow) {
                        if (location_area_name.equals(LocationHtil.getInstance().getCity_name())) {
                            view_location_head.findViewById(R.id.iv_hefeishi).setVisibility(View.VISIBLE);
                        } else if (location_area_name.equals("未显示位置")) {
                            view_location_head.findViewById(R.id.iv_weixianshiweizhi).setVisibility(View.VISIBLE);
                        } else {
                            view_location_head.findViewById(R.id.iv_hefeishi).setVisibility(View.GONE);
                            view_location_head.findViewById(R.id.iv_weixianshiweizhi).setVisibility(View.GONE);
                        }
                    }


                    // time is reset so the first request uses the type codes; currentPage is still
                    // 0 here, so page 0 is fetched.
                    time = 0;
                    getRoundData();

                }
            });
        }else{
            if (LocationHtil.getInstance().getCity_name() != null && !LocationHtil.getInstance().getCity_name().isEmpty()) {
                tv_hefeishi.setText(LocationHtil.getInstance().getCity_name());
            }

            if (isShowNoShow) {
                if (location_area_name.equals(LocationHtil.getInstance().getCity_name())) {
                    view_location_head.findViewById(R.id.iv_hefeishi).setVisibility(View.VISIBLE);
                } else if (location_area_name.equals("未显示位置")) {
                    view_location_head.findViewById(R.id.iv_weixianshiweizhi).setVisibility(View.VISIBLE);
                } else {
                    view_location_head.findViewById(R.id.iv_hefeishi).setVisibility(View.GONE);
                    view_location_head.findViewById(R.id.iv_weixianshiweizhi).setVisibility(View.GONE);
                }
            }

            time = 0;
            getRoundData();
        }


        pullableListView.setOnItemClickListener(this);


        //搜索
        ll_normal = (LinearLayout) view.findViewById(R.id.ll_normal);
        ll_search = (RelativeLayout) view.findViewById(R.id.ll_search);
        rl_search_content = (RelativeLayout) view.findViewById(R.id.rl_search_content);
        tl_touch_other = (RelativeLayout) view.findViewById(R.id.tl_touch_other);
        tl_touch_other.setOnClickListener(new MyOncliclListener());

        tv_no_search_result = (TextView) view.findViewById(R.id.tv_no_search_result);
        tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        lv_serach = (ListView) view.findViewById(R.id.lv_serach);
        cet_search_keywors = (CustomEditView) view.findViewById(R.id.cet_search_keywors);

        // The IME search key only closes the keyboard; queries are already sent by textWatcher on
        // every edit.
        cet_search_keywors.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftkeybrod();
                    return true;
                }
                return false;
            }
        });

        // Search mode starts hidden and opens only through the search row in the header.
        ll_search.setVisibility(View.GONE);
        adpter_serch = new LocationAdapter(this, list_poi_search, location_area_name);


        // Scroll state 0 is idle; when the list stops with its last row visible, the next keyword
        // page is requested with the stored keywords.
        lv_serach.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == 0 && view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    ++currentPage_search;
                    getRoundData(keyWords, currentPage_search);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        lv_serach.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This list has no header, so the raw position indexes list_poi_search directly.
                onItemClickHandle(list_poi_search, position);
            }
        });

        tv_cancle.setOnClickListener(new MyOncliclListener());

        // textWatcher is set up in a field initializer, so it already exists by the time this line
        // runs.
        cet_search_keywors.addTextChangedListener(textWatcher);

        isSearch = false;

        // init assigns inputManager, which hideSoftkeybrod at the end of this method dereferences,
        // so it must stay before that call.
        init();

        // Runs after adpter_serch is created, because initPull attaches it to lv_serach_pull, and
        // after initScroll, whose footer must already be on that list.
        initPull();


        hideSoftkeybrod(); //收起键盘
        // The search entry stays inactive until the first onPoiSearched sets this to true.
        isDingWeiOver = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The top bar is shown again whatever result comes back.
        top.setVisibility(View.VISIBLE);
        // Request code 1000 returns keywords from another screen; the browse list is cleared and
        // restarted at page 0 with those keywords. isSearch is false at this point, so the results
        // land in list_poi, searched city-wide by category with no radius.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                keyWords = data.getStringExtra("keywords");
                list_poi.clear();
                currentPage = 0;
                getRoundData(keyWords, currentPage);
            }
        }
    }

    /**
     * 监听返回事件
     */
    @Override
    public void onBackPressed() {
        // In search mode, back closes the search overlay and restores the browse layout instead of
        // leaving the activity.
        if (isSearch) {
            ll_normal.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.GONE);
            cet_search_keywors.setText("");
            lv_serach.setVisibility(View.GONE);
            tv_no_search_result.setVisibility(View.GONE);
            rl_search_content.setVisibility(View.GONE);
            top.setVisibility(View.VISIBLE);
            isSearch = false;

            hideSoftkeybrod();
            return;
        }
        super.onBackPressed();
    }


    /**
     * Nearby browse with empty keywords at the current page; the time field picks codes or names.
     */
    public void getRoundData() {
        getRoundData("", currentPage);
    }

    /**
     * The parameter currentPage shadows the field, so it must be passed in explicitly.
     * isSearchQuery is worked out per request: typing "cafe" in search mode gives true, while
     * keywords from onActivityResult, or an empty query, give false. onPoiSearched uses that value
     * to choose which list the reply fills.
     */
    public void getRoundData(String keywords, int currentPage) {
        keyWords = keywords;
        isSearchQuery = isSearch && !keywords.equals("");
        pb_location.setVisibility(View.INVISIBLE);
        // 第一个参数表示搜索字符串，
        // 第二个参数表示poi搜索类型，二者选填其一
        // 第三个参数表示搜索城市，空字符串表示全国搜索
        LatLonPoint lp = new LatLonPoint(LocationHtil.getInstance().getLantitude(), LocationHtil.getInstance().getLongitude());

        // Empty keywords mean a nearby browse: type codes when time is 0 and type names after the
        // fallback. Non-empty keywords use the category list.
        if (keywords.equals("")) {
            if (time == 0) {
                query = new PoiSearch.Query(keywords, poi, LocationHtil.getInstance().getCity_name());
            }else{
                query = new PoiSearch.Query(keywords, poi_a, LocationHtil.getInstance().getCity_name());

            }
        } else {
            query = new PoiSearch.Query(keywords, poi_search, LocationHtil.getInstance().getCity_name());
        }

        // 设置每页最多返回多少条poiitem
        query.setPageSize(20);
        // 设置查询页码
        query.setPageNum(currentPage);
        //只在本城市搜索
        query.setCityLimit(true);


        PoiSearch search = new PoiSearch(this, query);
        search.setOnPoiSearchListener(this);
        // Only the nearby browse is limited to a 5000 m circle around the current coordinates;
        // keyword searches cover the whole city.
        if (keywords.equals("")) {
            search.setBound(new PoiSearch.SearchBound(lp, 5000, true));
        }
        // The reply comes back through onPoiSearched, which works on the newest query field, not
        // on this local query.
        search.searchPOIAsyn();// 异步搜索

    }


    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // 1000 is the service's success code; every other outcome just stops the spinners and
        // leaves the lists untouched.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    // 取得搜索到的poiitems
                    List<PoiItem> temp_list_poi = poiResult.getPois();
                    poiResult.getSearchSuggestionCitys();
                    if (temp_list_poi != null && temp_list_poi.size() > 0) {

                        // Search replies replace the list on page 0 and are appended on later
                        // pages.
                        if (isSearchQuery) {
                            if (currentPage_search == 0) {
                                list_poi_search.clear();
                            }
                            list_poi_search.addAll(list_poi_search.size(), temp_list_poi);
                            refreashData_search(list_poi_search);
                        } else {
                            // Page 0 of a browse clears the old list first. On the first
                            // code-based request (time 0, no keywords), a reply of fewer than 20
                            // places is discarded: for example, 12 results set time to 1 and
                            // re-query page 0 by type names. That second reply is shown whatever
                            // its size, because time is no longer 0.
                            if (currentPage == 0) {
                                list_poi.clear();
                                if (time == 0 && keyWords.equals("")) {
                                    if (temp_list_poi.size() < 20) {
                                        currentPage = 0;
                                        time = 1;
                                        getRoundData();
                                    } else {
                                        list_poi.addAll(list_poi.size(), temp_list_poi);
                                        refreashData(list_poi);
                                    }
                                } else {
                                    list_poi.addAll(list_poi.size(), temp_list_poi);
                                    refreashData(list_poi);
                                }
                            } else {
                                list_poi.addAll(list_poi.size(), temp_list_poi);
                                refreashData(list_poi);
                            }
                        }
                        //停止刷新
                        finishiRefreashView();
                    } else {
                        // 没有搜索到poiitem数据
                        finishiRefreashView();
                        // An empty search reply on page 0 empties the list so the no-result text
                        // appears; an empty later page leaves the list as it was, and the counter
                        // stays raised.
                        if (isSearchQuery) {
                            if (currentPage_search <= 0) {
                                list_poi_search.clear();
                                refreashData_search(list_poi_search);
                            }
                        } else if (currentPage == 0 && time == 0 && keyWords.equals("")) {
                            time = 1;
                            getRoundData();
                        }
                    }
                } else {
                    finishiRefreashView();
                }
            } else {
                finishiRefreashView();
            }
        } else {
            finishiRefreashView();
        }
        // Set on every reply, including failures and stale replies, which is what unlocks the
        // search entry.
        isDingWeiOver = true;
    }

    /**
     * The parameter is not read; the adapter already holds list_poi, so notifying it is enough.
     */
    private void refreashData(List<PoiItem> poiItems) {
        finishiRefreashView();
        adapter.notifyDataSetChanged();
    }

    /**
     * Non-empty lists are shown and the no-result text is hidden; an empty list on page 0 or below
     * shows that text; an empty later page changes nothing.
     */
    private void refreashData_search(List<PoiItem> poiItems) {
        if (poiItems.size() > 0) {
            tv_no_search_result.setVisibility(View.GONE);
            adpter_serch.setData(poiItems);
            adpter_serch.notifyDataSetChanged();
        } else if (currentPage_search <= 0) {
            adpter_serch.setData(poiItems);
            adpter_serch.notifyDataSetChanged();
            tv_no_search_result.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Single-item lookups are not used, so this callback is left empty.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 减去头部视图
        onItemClickHandle(list_poi, position - 1);
    }

    /**
     * Shared by the browse list (already adjusted for the header) and the search lists (raw
     * positions).
     */
    public void onItemClickHandle(List<PoiItem> list, int position) {
        hideSoftkeybrod();
        // 点击头部或底部加载视图时不处理
        if (position < 0 || position >= list.size()) {
            return;
        }
        Intent intent = new Intent();
        // Joins province, city and district with "|", for example a province, a city and a
        // district become "province|city|district".
        String place_name = list.get(position).getProvinceName() + "|" + list.get(position).getCityName() + "|" + list.get(position).getAdName();

        if (LocationHtil.getInstance().getCity_name() != null && !LocationHtil.getInstance().getCity_name().isEmpty()) {
            // With a known city the area reads city·title, for example "X·Y" for city X and place
            // Y; an item without a title yields an empty string.
            intent.putExtra("location_area_name", list.get(position).getTitle() != null ? LocationHtil.getInstance().getCity_name() + "·" + list.get(position).getTitle() : ""); //城市·名称
        } else {
            intent.putExtra("location_area_name", list.get(position).getTitle() != null ? list.get(position).getTitle() : "");
        }
        // Coordinates are stored as doubles here, while the header-row choices store empty strings
        // under the same keys, so the receiver gets either type.
        intent.putExtra("latitude", list.get(position).getLatLonPoint().getLatitude());
        intent.putExtra("longitude", list.get(position).getLatLonPoint().getLongitude());
        if (place_name == null) {
            place_name = "";
        }
        intent.putExtra("place_name", place_name);

        // Returning RESULT_OK and finishing hands the chosen place straight back to the caller.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Pull-down refresh is not handled; only pull-up loading does anything.
     */
    @Override
    public void onRefresh(PullToRefreshLayout_PullUp pullToRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout_PullUp pullToRefreshLayout) {
        doLoadMore();
    }

    //停止刷新
    public void finishiRefreashView() {
        // Called after every reply and from refreashData; it clears the progress bar, both pull
        // layouts, both footers and the top spinner in one place.
        pb_location.setVisibility(View.INVISIBLE);
        pullToRefreshLayout.refreshFinish(0);
        // pull_load_more is assigned only in initPull, so this check covers any call made before
        // that runs.
        if(pull_load_more!=null){
            pull_load_more.refreshFinish(0);
        }
        hideFootLoad();
        hideRefreshAnimation();
    }

    private InputMethodManager inputManager = null;

    /**
     * Keeps the keyboard hidden at start and stops it from resizing or panning the layout.
     */
    public void init() {
        // 键盘默认隐藏，布局不随键盘调整
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void hideSoftkeybrod() {
        // Closes the keyboard through the search field's window token; it needs inputManager from
        // init.
        inputManager.hideSoftInputFromWindow(cet_search_keywors.getWindowToken(), 0);
    }

    public void showSoftkeybrod() {
        // Toggles rather than forces, so if the keyboard is already up this call hides it.
        inputManager.toggleSoftInputFromWindow(cet_search_keywors.getWindowToken(), InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * One listener handles every header row and search control, chosen by view id.
     */
    private class MyOncliclListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_back:
                    finish();
                    break;
                case R.id.relayout_search:
                    // Ignored until the first POI reply has arrived. Entering search mode empties
                    // the keyword list and page counter; setting empty text fires textWatcher,
                    // which only hides the results panel.
                    if (isDingWeiOver) {
                        top.setVisibility(View.GONE);
                        ll_search.setVisibility(View.VISIBLE);
                        cet_search_keywors.setText("");
                        cet_search_keywors.requestFocus();
                        isSearch = true;
                        list_poi_search.clear();
                        currentPage_search = 0;
                        adpter_serch.setData(list_poi_search);
                        adpter_serch.notifyDataSetChanged();
                        showSoftkeybrod();
                    }
                    break;
                case R.id.ll_nodisplay_location: //不显示位置
                    // "No location" returns empty strings for all four extras.
                    Intent intent_nodisplay = new Intent();
                    intent_nodisplay.putExtra("location_area_name", "");
                    intent_nodisplay.putExtra("latitude", "");
                    intent_nodisplay.putExtra("longitude", "");
                    intent_nodisplay.putExtra("place_name", "");
                    setResult(RESULT_OK, intent_nodisplay);
                    finish();
                    break;
                case R.id.ll_default_location: //系统默认
                    Intent intent_default_location = new Intent();

                    // The default choice returns the helper's full address, or a failure message
                    // if it has none; coordinates and place name stay empty.
                    if (LocationHtil.getInstance().getLocation_Address() != null) {
                        intent_default_location.putExtra("location_area_name", LocationHtil.getInstance().getLocation_Address());
                        intent_default_location.putExtra("latitude", "");
                        intent_default_location.putExtra("longitude", "");
                        intent_default_location.putExtra("place_name", "");
                    } else {
                        intent_default_location.putExtra("location_area_name", "定位失败，请检查网络");
                        intent_default_location.putExtra("latitude", "");
                        intent_default_location.putExtra("longitude", "");
                        intent_default_location.putExtra("place_name", "");

                    }
                    setResult(RESULT_OK, intent_default_location);
                    finish();
                    break;

                case R.id.ll_default_hefeishi: //当前城市
                    Intent intent_default_hefeishi = new Intent();

                    // Returns only the city name, with a failure message if none is known.
                    if (LocationHtil.getInstance().getCity_name() != null) {
                        intent_default_hefeishi.putExtra("location_area_name", LocationHtil.getInstance().getCity_name());
                        intent_default_hefeishi.putExtra("latitude", "");
                        intent_default_hefeishi.putExtra("longitude", "");
                        intent_default_hefeishi.putExtra("place_name", "");
                    } else {
                        intent_default_hefeishi.putExtra("location_area_name", "定位失败，请检查网络");
                        intent_default_hefeishi.putExtra("latitude", "");
                        intent_default_hefeishi.putExtra("longitude", "");
                        intent_default_hefeishi.putExtra("place_name", "");
                    }

                    setResult(RESULT_OK, intent_default_hefeishi);
                    finish();
                    break;

                // Tapping outside the search box and tapping cancel both leave search mode the
                // same way onBackPressed does, and also reset the search page counter.
                case R.id.tl_touch_other:
                case R.id.tv_cancle:
                    ll_normal.setVisibility(View.VISIBLE);
                    ll_search.setVisibility(View.GONE);
                    cet_search_keywors.setText("");
                    lv_serach.setVisibility(View.GONE);
                    tv_no_search_result.setVisibility(View.GONE);
                    rl_search_content.setVisibility(View.GONE);
                    isSearch = false;
                    currentPage_search = 0;
                    top.setVisibility(View.VISIBLE);
                    hideSoftkeybrod();
                    break;


            }
        }
    }

    /**
     * Every non-empty edit starts a fresh page 0 search; replies to earlier keystrokes are dropped
     * by the query check in onPoiSearched.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            //输入文本之后调用此方法
            //搜索
            if (s.toString().isEmpty()) {
                rl_search_content.setVisibility(View.GONE);
            } else {
                rl_search_content.setVisibility(View.VISIBLE);
                // Only rebinds the adapter to the same list; the old rows are cleared when page 0
                // of the new search returns.
                adpter_serch.setData(list_poi_search);
                adpter_serch.notifyDataSetChanged();
                currentPage_search = 0;
                getRoundData(s.toString(), 0);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //输入文本前的状态
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //输入文本中的状态，count是一次性输入字符数
        }
    };

    /**
     * Makes lv_serach_pull the visible search list: lv_serach is hidden, and the pull layout's
     * load-more calls doLoadMore_1.
     */
    public void initPull(){
        lv_serach_pull.initSlideList(this);
        lv_serach_pull.initSlideMode(PullableListView.MOD_FORBID);
        lv_serach.setVisibility(View.GONE);
        lv_serach_pull.setVisibility(View.VISIBLE);
        lv_serach_pull.setAdapter(adpter_serch);
        lv_serach_pull.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header on this list, so the raw position is used.
                onItemClickHandle(list_poi_search, position);
            }
        });

        pull_load_more = (PullToRefreshLayout_PullUp) findViewById(R.id.pull_load_more);
        pull_load_more.setCanPullUp();
        pull_load_more.setVisibility(View.VISIBLE);
        pull_load_more.setOnRefreshListener(new PullToRefreshLayout_PullUp.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout_PullUp pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout_PullUp pullToRefreshLayout) {
                doLoadMore_1();
            }
        });
    }

    private RotateAnimation loadMoreAnimation_1;
    private View footView_1;
    private ImageView icon_load_1;
    private LinearLayout ll_layout_all_1;

    /**
     * Builds a spinner footer and an idle-at-bottom loader for each list: the browse list
     * (pullableListView) and the search list (lv_serach_pull).
     */
    public void initScroll() {
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        footView = getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);

        pullableListView.addFooterView(footView);
        // Runs before ll_layout_all_1 exists, which is why hideFootLoad checks both footers for
        // null.
        hideFootLoad();

        pullableListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A touch scroll reveals the footer; coming to rest at the bottom with the footer
                // showing loads the next page, and resting elsewhere hides it again. For example,
                // drag, then stop at the last row, while not already loading: doLoadMore runs.
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // 判断滚动到底部
                        if (CTools.isListViewReachBottomEdge(pullableListView)) {
                            // 4：正在加载更多
                            if (ll_layout_all.getVisibility() == View.VISIBLE && 4 != pullToRefreshLayout.getState()) {
                                doLoadMore();

                            }

                        } else {
                            ll_layout_all.setVisibility(View.GONE);
                        }


                        break;
                    // 正在滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        if (ll_layout_all.getVisibility() == View.GONE) {
                            ll_layout_all.setVisibility(View.VISIBLE);
                            // Resetting before restarting makes the spinner turn again after it
                            // was hidden.
                            loadMoreAnimation.reset();
                            icon_load.startAnimation(loadMoreAnimation);
                        }
                        break;
                    // 当用户由于之前划动屏幕并抬起手指，屏幕产生惯性滑动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        //二级加载更多
        loadMoreAnimation_1 = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        footView_1 = getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all_1 = (LinearLayout) footView_1.findViewById(R.id.ll_layout_all);
        icon_load_1 = (ImageView) footView_1.findViewById(R.id.icon_load);
        icon_load_1.setAnimation(loadMoreAnimation_1);
        loadMoreAnimation_1.start();
        lv_serach_pull.addFooterView(footView_1);
        // Same idle-at-bottom rule for the search list, tied to pull_load_more's state and
        // doLoadMore_1.
        lv_serach_pull.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // 判断滚动到底部
                        if (CTools.isListViewReachBottomEdge(lv_serach_pull)) {
                            // 4：正在加载更多
                            if (ll_layout_all_1.getVisibility() == View.VISIBLE && 4 != pull_load_more.getState()) {
                                doLoadMore_1();

                            }

                        } else {
                            ll_layout_all_1.setVisibility(View.GONE);
                        }


                        break;
                    // 正在滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        // Unlike the browse footer, the animation here is not restarted.
                        if (ll_layout_all_1.getVisibility() == View.GONE) {
                            ll_layout_all_1.setVisibility(View.VISIBLE);
                        }
                        break;
                    // 当用户由于之前划动屏幕并抬起手指，屏幕产生惯性滑动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


    }

    //一级统一用这个加载更多
    public void doLoadMore(){
        // Skipped while nothing is loaded yet, for instance after the fallback cleared list_poi.
        // Later pages always continue the nearby browse with empty keywords and the current time
        // setting.
        if (list_poi.size()!=0) {
            currentPage++;
            getRoundData();
            // Marking state 4 blocks the idle-scroll loader until a reply resets the layout
            // through refreshFinish.
            pullToRefreshLayout.changeState(4); //正在加载更多
        }
    }


    /**
     * Unlike doLoadMore, there is no empty-list check; it pages on with the stored keywords.
     */
    public void doLoadMore_1() {
        currentPage_search++;
        getRoundData(keyWords, currentPage_search);
        pull_load_more.changeState(4); //正在加载更多
    }

    //隐藏加载更多
    public void hideFootLoad() {
        // Both footers are built in initScroll, and the second one does not exist yet the first
        // time this runs.
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
        if (ll_layout_all_1 != null) {
            ll_layout_all_1.setVisibility(View.GONE);
        }
    }

    public void initRefreshAnimation() {
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();

        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        // A linear interpolator keeps the rotation at a steady speed, with no easing at the ends
        // of each turn.
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
    }

    //显示刷新动画
    public void showRefreshAnimation() {
        // Starts the animation only when the icon is hidden, so repeated calls do not restart it.
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
    }

    //隐藏刷新动画
    public void hideRefreshAnimation() {
        // Stops the animation only if the icon is showing, so extra calls from finishiRefreashView
        // do no harm.
        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }
}
