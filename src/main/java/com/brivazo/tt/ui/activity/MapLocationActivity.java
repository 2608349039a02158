/*
 * Lets the user pick a place on a map and returns it to the calling screen together with a
 * screenshot of the map. Startup reads the last known location from LocationHtil and centres the
 * map at zoom 17. Each camera stop (onCameraChangeFinish) starts a paged nearby POI search around
 * the map centre, and onPoiSearched puts the results into lv_poi; tapping a row moves the camera
 * without starting a new search. A keyword panel (showSearch/closeSearch) fills list_poi_search
 * through the same onPoiSearched callback, with isSearch choosing the target list, and a picked
 * result goes to the head of the nearby list. The send button requests a screenshot, and
 * onMapScreenShot saves it and returns the POI at curPosition. The callbacks share the flags
 * isHandDrag, isFirstLoadList and time and the two page counters, and each handler resets them in
 * a fixed order.
 */
package com.brivazo.tt.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.core.utils.ToastHelper;
import com.brivazo.tt.ui.widget.CustomEditView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.utils.L;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.adapter.LocationAdapter;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.PullToRefreshLayout_PullUp;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.LocationHtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the listener for clicks, camera stops, POI and reverse-geocode responses,
 * the pin animation, pull-up loading and map screenshots, so every asynchronous result arrives in
 * a method of this one object.
 */
public class MapLocationActivity extends MyBaseActivity implements View.OnClickListener, AMap.OnMapClickListener, PoiSearch.OnPoiSearchListener, AMap.OnCameraChangeListener, Animation.AnimationListener, GeocodeSearch.OnGeocodeSearchListener, PullToRefreshLayout_PullUp.OnRefreshListener, AMap.OnMapScreenShotListener {
    private AMap aMap;
    private LocationAdapter adapter;
    private LocationAdapter adpter_serch;
    /**
     * Shake animation played on the centre pin mIvCenter at every camera stop; its listener is
     * this activity.
     */
    private Animation animationMarker;
    private CustomEditView cet_search_keywors;
    private View footView;
    private View footView_1;
    private GeocodeSearch geocoderSearch;
    private ImageView icon_load;
    private ImageView icon_load_1;
    private LinearLayout ll_layout_all;
    private LinearLayout ll_layout_all_1;
    private RotateAnimation loadMoreAnimation;
    private RotateAnimation loadMoreAnimation_1;
    /**
     * Marker at the device position at startup, added once by init while aMap is still null.
     */
    private Marker locationMarker;
    private LatLonPoint lp;
    private PullableListView lv_poi;
    private ListView lv_serach;
    private PullableListView lv_serach_pull;
    /**
     * Centre of the map at the last camera stop. It is the centre of the 5000 m nearby search, and
     * it starts as locationMarker's position.
     */
    private LatLng mFinalChoosePosition;
    private ImageView mIvCenter;
    private MapView mMapView;
    private UiSettings mUiSettings;
    private PoiResult poiResult;
    PoiSearch poiSearch;
    /**
     * The query most recently sent by either search. onPoiSearched drops any response whose query
     * does not equal it, so a late answer to an older request cannot overwrite newer results.
     */
    private PoiSearch.Query poiquery;
    private PullToRefreshLayout_PullUp pullToRefreshLayout;
    /**
     * Pull-up layout of the keyword list. It stays null until initPull runs, which
     * finishiRefreashView checks for.
     */
    private PullToRefreshLayout_PullUp pull_load_more;
    private RotateAnimation refreshingAnimation;
    private ImageView refreshing_icon;
    private RelativeLayout relayout_search;
    private RelativeLayout rl_back;
    private RelativeLayout rl_liulan;
    private RelativeLayout rl_qingkong;
    private RelativeLayout rl_search;
    private RelativeLayout rl_search_content;
    private RelativeLayout rl_send;
    private RelativeLayout rl_touch_top;
    private RelativeLayout rl_xiugai;
    private RelativeLayout rl_zengjia;
    private RelativeLayout tl_touch_other;
    private TextView tv_cancle;
    private TextView tv_no_search_result;
    /**
     * Type codes for the first nearby search, passed as the category argument of PoiSearch.Query;
     * doLoadMore keeps paging with it while time is 0.
     */
    public static String poi = "061001|070800|071901|090101|090102|110102|110103|110104|110105|110105|120201|120301|120302|140100|141202|141203|150104|150200|150400|150500|180300|190600|080401|080501|100102|100101|110101|180201|141201|060101|060102|140000|110206|110205|120100|060401|060402|060403|060404|130409|060405|060400|190307|160104|160105|160106|160107|150700|140500|130501|130502|130503|130504|130201|110207|110209|110208|110200|050101";
    /**
     * Zoom level; init and moveMapCamera pass the same value as the literal 17.0f.
     */
    private final int level = 17;
    /**
     * Nearby results shown by adapter in lv_poi. curPosition indexes this list, and the result
     * intent reads from it.
     */
    private List<PoiItem> poiItems = new ArrayList();
    /**
     * Both coordinates are 0.0 until onCreate reads LocationHtil; list taps and search picks
     * overwrite them with the chosen POI.
     */
    public Double curLongitude = Double.valueOf(0.0d);
    public Double curLantitude = Double.valueOf(0.0d);
    public String cityName = "";
    /**
     * Becomes true after the first POI response, whatever its outcome; until then clicks on the
     * search bar are ignored.
     */
    private boolean isDingWeiOver = false;
    /**
     * Page of the nearby search. It is reset to 0 for every camera-driven search and incremented
     * by doLoadMore.
     */
    private int currentPage = 0;
    /**
     * Last keyword sent, reused when the keyword list pages.
     */
    private String keyWords = "";
    /**
     * Category names used as the fallback nearby search when the type-code search returns fewer
     * than 20 results on its first page.
     */
    private final String poi_a = "加油站|中餐厅|咖啡厅|商场|超级市场|售票处|综合医院|宾馆酒店|风景名胜相关|公园广场|风景名胜|楼宇|住宅区|政府机关|公检法机构|会展中心|美术馆|图书馆|科技馆|传媒机构|学校|机场相关|火车站|长途汽车站|地铁站|银行|收费站|服务区|普通地名|自然地名|交通地名|标志性建筑物|建筑物正门";
    /**
     * Same text as the category filter passed in doSearchQueryWithKeyWord.
     */
    private final String poi_search = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";
    /**
     * Index of the selected row in poiItems; it is set to 0 by each new search and by each search
     * pick.
     */
    private int curPosition = 0;
    /**
     * True means the next camera stop starts a new nearby search. List taps set it false before
     * moving the camera, and onCameraChangeFinish sets it back to true afterwards.
     */
    private boolean isHandDrag = true;
    /**
     * Makes the very first camera stop search even if isHandDrag is false; cleared after that
     * stop.
     */
    private boolean isFirstLoadList = true;
    private boolean isBackFromSearchChoose = false;
    /**
     * Which nearby query is in use: 0 for the type codes in poi, 1 for the category names in poi_a
     * after the fallback.
     */
    private int time = 0;
    /**
     * Handler bound to the thread that creates the activity; a message with what 10 stops every
     * loading indicator.
     */
    Handler hadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10) {
                MapLocationActivity.this.finishiRefreashView();
            }
        }
    };
    /**
     * Routes onPoiSearched: while the keyword panel is open it is true, and responses fill
     * list_poi_search instead of poiItems.
     */
    private boolean isSearch = false;
    private PoiItem slectPoiItem = null;
    /**
     * Keyword results; this list is the data of adpter_serch.
     */
    private List<PoiItem> list_poi_search = new ArrayList();
    /**
     * Page of the keyword search. Each new text resets it to 0, and each load-more increments it.
     */
    private int currentPage_search = 0;
    private InputMethodManager inputManager = null;
    /**
     * Every edit starts a new keyword search from page 0. showSearch and closeSearch clear the
     * text, which takes the empty branch and only hides the results panel.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.toString().isEmpty()) {
                MapLocationActivity.this.rl_search_content.setVisibility(View.GONE);
                return;
            }
            MapLocationActivity.this.rl_search_content.setVisibility(View.VISIBLE);
            // The adapter is bound to the existing list at once, so the old rows stay on screen
            // until page 0 of the new search replaces them in onPoiSearched.
            MapLocationActivity.this.adpter_serch.setData(MapLocationActivity.this.list_poi_search);
            MapLocationActivity.this.adpter_serch.notifyDataSetChanged();
            MapLocationActivity.this.currentPage_search = 0;
            MapLocationActivity.this.doSearchQueryWithKeyWord(editable.toString());
        }
    };

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_maplocation);
        // Without location permission only a toast is shown; setup continues with whatever
        // coordinates LocationHtil holds.
        if (!CTools.GPSPermission()) {
            ToastHelper.show("定位失败，请到设置里面手动开启允许访问我的位置");
        }
        initTest();
        this.time = 0;
        this.mMapView = (MapView) findViewById(R.id.map_view);
        // MapView has to receive the activity lifecycle calls, starting with onCreate here, before
        // init uses getMap; the overrides below forward the rest.
        this.mMapView.onCreate(savedInstanceState);
        this.curLongitude = Double.valueOf(LocationHtil.getInstance().getLongitude());
        this.curLantitude = Double.valueOf(LocationHtil.getInstance().getLantitude());
        this.cityName = LocationHtil.getInstance().getCity_name();
        this.animationMarker = AnimationUtils.loadAnimation(this, R.anim.up_and_down_shake);
        this.mIvCenter = (ImageView) findViewById(R.id.mIvCenter);
        this.lp = new LatLonPoint(this.curLantitude.doubleValue(), this.curLongitude.doubleValue());
        this.rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        this.rl_send = (RelativeLayout) findViewById(R.id.rl_fabu);
        this.rl_back.setOnClickListener(this);
        this.rl_send.setOnClickListener(this);
        this.pullToRefreshLayout = (PullToRefreshLayout_PullUp) findViewById(R.id.refresh_view);
        this.pullToRefreshLayout.setCanPullUp();
        this.pullToRefreshLayout.setOnRefreshListener(this);
        this.lv_poi = (PullableListView) findViewById(R.id.lv_poi);
        this.lv_serach = (ListView) findViewById(R.id.lv_serach);
        this.lv_serach_pull = (PullableListView) findViewById(R.id.lv_serach_pull);
        // Must run before init and initPull call setAdapter on the two lists that get footers
        // here.
        initScroll();
        initRefreshAnimation();
        // The spinner keeps turning until the first POI response reaches finishiRefreashView.
        showRefreshAnimation();
        // An empty city name is treated as no fix yet. A location request starts, and its callback
        // runs init again with the new coordinates; that moves the camera and so starts a nearby
        // search there.
        if (LocationHtil.getInstance().getCity_name().isEmpty()) {
            LocationHtil.getInstance().getLocation(LocationHtil.TYPE_SEND, new LocationHtil.LocationOver() {
                @Override
                public void locationOver(boolean success) {
                    // The callback reads LocationHtil whether or not success is true.
                    MapLocationActivity.this.curLongitude = Double.valueOf(LocationHtil.getInstance().getLongitude());
                    MapLocationActivity.this.curLantitude = Double.valueOf(LocationHtil.getInstance().getLantitude());
                    MapLocationActivity.this.cityName = LocationHtil.getInstance().getCity_name();
                    MapLocationActivity.this.lp.setLatitude(MapLocationActivity.this.curLantitude.doubleValue());
                    MapLocationActivity.this.lp.setLongitude(MapLocationActivity.this.curLongitude.doubleValue());
                    MapLocationActivity.this.init();
                }
            });
        } else {
            this.curLongitude = Double.valueOf(LocationHtil.getInstance().getLongitude());
            this.curLantitude = Double.valueOf(LocationHtil.getInstance().getLantitude());
            this.cityName = LocationHtil.getInstance().getCity_name();
            this.lp.setLatitude(this.curLantitude.doubleValue());
            this.lp.setLongitude(this.curLongitude.doubleValue());
            init();
        }
        // initSearch also calls init, so init first runs with the coordinates already held. In the
        // locating case, init runs a second time from the callback.
        initSearch();
        this.isDingWeiOver = false;
    }

    /**
     * Gets the map only once, guarded by aMap == null. Every call, though, builds a new geocoder,
     * replaces poiItems and the list adapter with fresh empty ones, and moves the camera to the
     * current coordinates. No search is sent from here: the camera move ends in
     * onCameraChangeFinish, and that starts the nearby search.
     */
    private void init() {
        if (this.aMap == null) {
            this.aMap = this.mMapView.getMap();
            this.aMap.setOnCameraChangeListener(this);
            this.animationMarker.setAnimationListener(this);
            // Anchor 0.5, 0.5 centres the icon on the coordinate.
            this.locationMarker = this.aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dingweidaohang))).position(new LatLng(this.curLantitude.doubleValue(), this.curLongitude.doubleValue())));
            this.mFinalChoosePosition = this.locationMarker.getPosition();
        }
        this.geocoderSearch = new GeocodeSearch(this);
        this.geocoderSearch.setOnGeocodeSearchListener(this);
        this.mIvCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        this.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(this.curLantitude.doubleValue(), this.curLongitude.doubleValue()), 17.0f));
        this.lv_poi.initSlideList(this);
        this.lv_poi.initSlideMode(PullableListView.MOD_FORBID);
        this.poiItems = new ArrayList();
        this.adapter = new LocationAdapter(this, this.poiItems, "", true);
        this.lv_poi.setAdapter(this.adapter);
        this.lv_poi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer added in initScroll sits at position poiItems.size(), so taps on it
                // are ignored.
                if (position >= MapLocationActivity.this.poiItems.size()) {
                    return;
                }
                MapLocationActivity.this.adapter.setSlectPostion(position);
                MapLocationActivity.this.curPosition = position;
                // Clearing isHandDrag makes the coming camera stop keep the current list instead
                // of searching around the tapped POI.
                MapLocationActivity.this.isHandDrag = false;
                MapLocationActivity.this.curLantitude = Double.valueOf(MapLocationActivity.this.poiItems.get(position).getLatLonPoint().getLatitude());
                MapLocationActivity.this.curLongitude = Double.valueOf(MapLocationActivity.this.poiItems.get(position).getLatLonPoint().getLongitude());
                MapLocationActivity mapLocationActivity = MapLocationActivity.this;
                mapLocationActivity.moveMapCamera(mapLocationActivity.curLantitude.doubleValue(), MapLocationActivity.this.curLongitude.doubleValue());
                MapLocationActivity.this.adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Moves without animation at zoom 17; the move still ends in onCameraChangeFinish.
     */
    private void moveMapCamera(double latitude, double longitude) {
        this.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17.0f));
    }

    private void refreashData(List<PoiItem> list) {
        this.adapter.setData(list);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * A non-empty list always replaces the rows and hides the no-result text. An empty list clears
     * the rows and shows that text only on page 0, so an empty later page leaves the earlier pages
     * on screen.
     */
    private void refreashData_search(List<PoiItem> list) {
        if (list.size() > 0) {
            this.tv_no_search_result.setVisibility(View.GONE);
            this.adpter_serch.setData(list);
            this.adpter_serch.notifyDataSetChanged();
        } else if (this.currentPage_search <= 0) {
            this.adpter_serch.setData(list);
            this.adpter_serch.notifyDataSetChanged();
            this.tv_no_search_result.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is released after the base activity's own teardown.
        this.mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.mMapView.onSaveInstanceState(outState);
    }

    /**
     * Sends one nearby page. The keyword is empty and the given string is the category filter,
     * with 20 results per page at currentPage, within 5000 m of mFinalChoosePosition and sorted by
     * distance (the true flag). The new Query becomes poiquery, so any response still pending for
     * an earlier query is ignored.
     */
    protected void doSearchQuery(String keyWord) {
        this.poiquery = new PoiSearch.Query("", keyWord, "");
        this.poiquery.setPageSize(20);
        this.poiquery.setPageNum(this.currentPage);
        LatLonPoint lpTemp = convertToLatLonPoint(this.mFinalChoosePosition);
        if (lpTemp != null) {
            this.poiSearch = new PoiSearch(this, this.poiquery);
            this.poiSearch.setOnPoiSearchListener(this);
            this.poiSearch.setBound(new PoiSearch.SearchBound(lpTemp, 5000, true));
            this.poiSearch.searchPOIAsyn();
        }
    }

    /**
     * Converts the map's LatLng into the LatLonPoint type used by the search and geocoder APIs.
     */
    public static LatLonPoint convertToLatLonPoint(LatLng latlon) {
        return new LatLonPoint(latlon.latitude, latlon.longitude);
    }

    /**
     * Reverse-geocodes within 500 m using the coordinate type "autonavi" (GeocodeSearch.AMAP); the
     * answer arrives in onRegeocodeSearched, which only logs it.
     */
    public void getAddress(LatLng latLonPoint) {
        RegeocodeQuery query = new RegeocodeQuery(convertToLatLonPoint(latLonPoint), 500.0f, "autonavi");
        this.geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * Keyword search with 20 rows per page at currentPage_search, limited to the listed categories
     * and to a city; unlike doSearchQuery it has no distance bound. The keyword is stored so that
     * paging can repeat it.
     */
    protected void doSearchQueryWithKeyWord(String keyWord) {
        this.keyWords = keyWord;
        this.poiquery = new PoiSearch.Query(keyWord, "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施", "");
        this.poiquery.setPageSize(20);
        this.poiquery.setPageNum(this.currentPage_search);
        this.poiquery.setCityLimit(true);
        this.poiSearch = new PoiSearch(this, this.poiquery);
        this.poiSearch.setOnPoiSearchListener(this);
        this.poiSearch.searchPOIAsyn();
    }

    /**
     * The outside area and the cancel text both close the search panel. The send button starts the
     * screenshot that ends in the result, and the search bar opens the panel only once
     * isDingWeiOver is set.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tl_touch_other:
            case R.id.tv_cancle:
                closeSearch();
                return;
            case R.id.rl_back:
                finish();
                return;
            case R.id.rl_fabu:
                getMapScreenShot();
                return;
            case R.id.relayout_search:
                if (this.isDingWeiOver) {
                    showSearch();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    /**
     * Handles both nearby and keyword responses. A response is used only when the code is 1000 and
     * its query equals poiquery; every other path only stops the loading indicators. Every call
     * sets isDingWeiOver, whatever happened.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {
                // The equality test filters out answers to superseded queries, such as those from
                // earlier keystrokes or an earlier camera stop.
                if (result.getQuery().equals(this.poiquery)) {
                    this.poiResult = result;
                    List<PoiItem> temp_list_poi = this.poiResult.getPois();
                    this.poiResult.getSearchSuggestionCitys();
                    // A missing page or an empty later page never clears poiItems, so paging past
                    // the end leaves the list as it was; an empty first page of the nearby list
                    // still replaces it, and the search list is emptied only on its first page.
                    if (temp_list_poi != null && (temp_list_poi.size() > 0 || (!this.isSearch && this.currentPage == 0))) {
                        if (this.isSearch) {
                            if (this.currentPage_search == 0) {
                                this.list_poi_search.clear();
                            }
                            this.list_poi_search.addAll(this.list_poi_search.size(), temp_list_poi);
                            refreashData_search(this.list_poi_search);
                        } else if (this.currentPage == 0) {
                            // A first nearby page replaces the list, and later pages append in the
                            // last branch below.
                            this.poiItems.clear();
                            if (this.time == 0) {
                                // Too few results for the type codes: search again by category names
                                if (temp_list_poi.size() < 20) {
                                    this.currentPage = 0;
                                    this.curPosition = 0;
                                    this.time = 1;
                                    // Example: the type-code search returns 12 items, so the list
                                    // stays empty, time becomes 1 and page 0 is requested again
                                    // with poi_a. When that search returns 8 items, the time == 1
                                    // branch shows those 8, and doLoadMore then pages poi_a.
                                    doSearchQuery(poi_a);
                                } else {
                                    this.poiItems.addAll(this.poiItems.size(), temp_list_poi);
                                    refreashData(this.poiItems);
                                }
                            } else {
                                this.poiItems.addAll(this.poiItems.size(), temp_list_poi);
                                refreashData(this.poiItems);
                            }
                        } else {
                            this.poiItems.addAll(this.poiItems.size(), temp_list_poi);
                            refreashData(this.poiItems);
                        }
                        // This also runs right after the fallback query is sent, so the spinner
                        // stops before the fallback results arrive.
                        finishiRefreashView();
                    } else {
                        finishiRefreashView();
                        // A keyword search with no rows on its first page empties the panel and
                        // shows the no-result text; an empty later page changes nothing.
                        if (this.isSearch && this.currentPage_search <= 0) {
                            this.list_poi_search.clear();
                            refreashData_search(this.list_poi_search);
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
        this.isDingWeiOver = true;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    /**
     * Only logs the formatted address; nothing on screen uses it.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == 1000 && result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
            String addressName = result.getRegeocodeAddress().getFormatAddress();
            L.d("逆地理编码回调  得到的地址：" + addressName);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * Runs at each camera stop, whether it came from a drag or from moveCamera. A drag, or the
     * first stop, reverse-geocodes the centre and starts a fresh nearby search from page 0 with
     * the type codes. A stop caused by a tap or a search pick (isHandDrag false) only redraws the
     * list, unless isBackFromSearchChoose asks for a search without the reverse geocode. Both
     * flags are then reset, so the next stop counts as a drag.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Recorded before any search so that doSearchQuery bounds the search around the new
        // centre.
        this.mFinalChoosePosition = cameraPosition.target;
        this.mIvCenter.startAnimation(this.animationMarker);
        if (!this.isHandDrag && !this.isFirstLoadList) {
            if (this.isBackFromSearchChoose) {
                this.currentPage = 0;
                this.curPosition = 0;
                this.time = 0;
                doSearchQuery(poi);
            } else {
                this.adapter.notifyDataSetChanged();
            }
        } else {
            getAddress(cameraPosition.target);
            this.currentPage = 0;
            this.curPosition = 0;
            this.time = 0;
            doSearchQuery(poi);
        }
        this.isHandDrag = true;
        this.isFirstLoadList = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * The start and the end of the shake both set the same drawable on the centre pin.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        this.mIvCenter.setImageResource(R.drawable.bc_yidong);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.mIvCenter.setImageResource(R.drawable.bc_yidong);
    }

    @Override
    public void onRefresh(PullToRefreshLayout_PullUp pullToRefreshLayout) {
    }

    /**
     * Pull-up on the nearby list loads its next page.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout_PullUp pullToRefreshLayout) {
        doLoadMore();
    }

    /**
     * Stops every loading indicator: the top spinner, both pull layouts (pull_load_more only once
     * initPull has created it) and both list footers.
     */
    public void finishiRefreashView() {
        hideRefreshAnimation();
        this.pullToRefreshLayout.refreshFinish(0);
        if (this.pull_load_more != null) {
            this.pull_load_more.refreshFinish(0);
        }
        hideFootLoad();
    }

    /**
     * Requests the screenshot asynchronously, and the image arrives in onMapScreenShot; invalidate
     * then asks the map to redraw.
     */
    public void getMapScreenShot() {
        this.aMap.getMapScreenShot(this);
        this.aMap.invalidate();
    }

    /**
     * Saves the map image as a quality-100 JPEG under H_Util's cache path, then returns the file
     * path and the POI at curPosition to the caller and finishes. A null bitmap does nothing. Any
     * exception while saving or while reading poiItems is printed, and the activity stays open
     * without a result.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                String path = H_Util.getCacheMapPath() + H_Util.getFileName(".jpg");
                FileOutputStream fos = new FileOutputStream(path);
                // The JPEG is written and flushed before the extras are read; close runs even if
                // compress fails.
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                Intent intent = new Intent();
                intent.putExtra("path", path);
                intent.putExtra("title", this.poiItems.get(this.curPosition).getTitle());
                intent.putExtra("info", this.poiItems.get(this.curPosition).getSnippet());
                intent.putExtra("longitude", this.poiItems.get(this.curPosition).getLatLonPoint().getLongitude());
                intent.putExtra("lanitude", this.poiItems.get(this.curPosition).getLatLonPoint().getLatitude());
                // The caller reads path, title, info, longitude and "lanitude"
                // (key spelled as is) from this intent.
                setResult(RESULT_OK, intent);
                finish();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Binds the search panel's views and listeners and leaves the panel closed, then calls init
     * and initPull. Because it calls init, it must run after mMapView and lv_poi are found and
     * after initScroll.
     */
    public void initSearch() {
        this.isSearch = false;
        initKeyBord();
        this.slectPoiItem = null;
        this.list_poi_search.clear();
        this.rl_touch_top = (RelativeLayout) findViewById(R.id.rl_touch_top);
        this.rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        this.relayout_search = (RelativeLayout) findViewById(R.id.relayout_search);
        this.relayout_search.setOnClickListener(this);
        this.rl_search.setVisibility(View.GONE);
        this.rl_search_content = (RelativeLayout) findViewById(R.id.rl_search_content);
        this.tl_touch_other = (RelativeLayout) findViewById(R.id.tl_touch_other);
        this.tl_touch_other.setOnClickListener(this);
        this.tv_no_search_result = (TextView) findViewById(R.id.tv_no_search_result);
        this.tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        this.cet_search_keywors = (CustomEditView) findViewById(R.id.cet_search_keywors);
        this.cet_search_keywors.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // 3 is EditorInfo.IME_ACTION_SEARCH. The keyboard's search key only hides the
                // keyboard, since a search already runs on each edit.
                if (actionId == 3) {
                    MapLocationActivity.this.hideSoftkeybrod();
                    handled = true;
                }
                return handled;
            }
        });
        this.adpter_serch = new LocationAdapter(this, this.list_poi_search, "");
        this.lv_serach.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Stopping on the last row asks for the next search page.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    MapLocationActivity.this.currentPage_search++;
                    MapLocationActivity.this.doSearchQueryWithKeyWord(MapLocationActivity.this.keyWords);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // A chosen result is inserted at the head of poiItems, ahead of the nearby rows, and
        // selected. isHandDrag is cleared so that the camera move to it keeps this list. Example:
        // with poiItems [A, B, C], picking S gives [S, A, B, C] with curPosition 0.
        this.lv_serach.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MapLocationActivity.this.slectPoiItem = MapLocationActivity.this.list_poi_search.get(position);
                MapLocationActivity.this.closeSearch();
                // poiItems is refilled in place through a copy, so the list instance that other
                // code holds stays the same.
                List<PoiItem> temp = new ArrayList<>();
                temp.add(0, MapLocationActivity.this.slectPoiItem);
                temp.addAll(MapLocationActivity.this.poiItems);
                MapLocationActivity.this.poiItems.clear();
                MapLocationActivity.this.poiItems.addAll(temp);
                MapLocationActivity.this.adapter.setSlectPostion(0);
                MapLocationActivity.this.curPosition = 0;
                MapLocationActivity.this.isHandDrag = false;
                MapLocationActivity.this.curLantitude = Double.valueOf(MapLocationActivity.this.slectPoiItem.getLatLonPoint().getLatitude());
                MapLocationActivity.this.curLongitude = Double.valueOf(MapLocationActivity.this.slectPoiItem.getLatLonPoint().getLongitude());
                MapLocationActivity mapLocationActivity = MapLocationActivity.this;
                mapLocationActivity.moveMapCamera(mapLocationActivity.curLantitude.doubleValue(), MapLocationActivity.this.curLongitude.doubleValue());
                MapLocationActivity.this.adapter.setData(MapLocationActivity.this.poiItems);
                MapLocationActivity.this.adapter.notifyDataSetChanged();
                temp.clear();
            }
        });
        this.tv_cancle.setOnClickListener(this);
        this.cet_search_keywors.addTextChangedListener(this.textWatcher);
        this.isSearch = false;
        init();
        initPull();
        hideSoftkeybrod();
    }

    /**
     * Opens the panel with empty text at page 0. setText("") takes the text watcher's empty
     * branch, and isSearch then routes keyword responses to list_poi_search.
     */
    public void showSearch() {
        this.rl_touch_top.setVisibility(View.GONE);
        this.rl_search.setVisibility(View.VISIBLE);
        this.cet_search_keywors.setText("");
        this.cet_search_keywors.requestFocus();
        this.isSearch = true;
        this.list_poi_search.clear();
        this.currentPage_search = 0;
        this.adpter_serch.setData(this.list_poi_search);
        this.adpter_serch.notifyDataSetChanged();
        showSoftkeybrod();
    }

    /**
     * Hides the panel, clears the text and sets isSearch false so that later responses go to the
     * nearby list again. The nearby adapter is redrawn to show a selection changed by a pick.
     */
    public void closeSearch() {
        this.rl_touch_top.setVisibility(View.VISIBLE);
        this.rl_search.setVisibility(View.GONE);
        this.cet_search_keywors.setText("");
        this.lv_serach.setVisibility(View.GONE);
        this.tv_no_search_result.setVisibility(View.GONE);
        this.rl_search_content.setVisibility(View.GONE);
        this.adapter.notifyDataSetChanged();
        this.isSearch = false;
        hideSoftkeybrod();
    }

    /**
     * The window is neither panned nor resized for the keyboard, and the keyboard starts hidden.
     */
    public void initKeyBord() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The string is the value of Context.INPUT_METHOD_SERVICE.
        this.inputManager = (InputMethodManager) getSystemService("input_method");
    }

    /**
     * Needs initKeyBord to have set inputManager and cet_search_keywors to be bound; initSearch
     * does both before its own call here.
     */
    public void hideSoftkeybrod() {
        this.inputManager.hideSoftInputFromWindow(this.cet_search_keywors.getWindowToken(), 0);
    }

    /**
     * Toggles rather than shows: the keyboard is hidden if it is already up. Flag 1 is
     * InputMethodManager.SHOW_IMPLICIT.
     */
    public void showSoftkeybrod() {
        this.inputManager.toggleSoftInputFromWindow(this.cet_search_keywors.getWindowToken(), 1, 0);
    }

    /**
     * Back closes an open search panel before it can leave the activity.
     */
    @Override
    public void onBackPressed() {
        if (this.isSearch) {
            closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows lv_serach_pull with adpter_serch in place of lv_serach. Its pull-up and its footer
     * both load the next keyword page through doLoadMore_1.
     */
    public void initPull() {
        this.lv_serach_pull.initSlideList(this);
        this.lv_serach_pull.initSlideMode(PullableListView.MOD_FORBID);
        this.lv_serach.setVisibility(View.GONE);
        this.lv_serach_pull.setVisibility(View.VISIBLE);
        this.lv_serach_pull.setAdapter(this.adpter_serch);
        this.lv_serach_pull.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on the footer row, at position list_poi_search.size(), are ignored.
                if (position >= MapLocationActivity.this.list_poi_search.size()) {
                    return;
                }
                MapLocationActivity.this.slectPoiItem = MapLocationActivity.this.list_poi_search.get(position);
                MapLocationActivity.this.closeSearch();
                List<PoiItem> temp = new ArrayList<>();
                temp.add(0, MapLocationActivity.this.slectPoiItem);
                temp.addAll(MapLocationActivity.this.poiItems);
                MapLocationActivity.this.poiItems.clear();
                MapLocationActivity.this.poiItems.addAll(temp);
                MapLocationActivity.this.adapter.setSlectPostion(0);
                MapLocationActivity.this.curPosition = 0;
                MapLocationActivity.this.isHandDrag = false;
                MapLocationActivity.this.curLantitude = Double.valueOf(MapLocationActivity.this.slectPoiItem.getLatLonPoint().getLatitude());
                MapLocationActivity.this.curLongitude = Double.valueOf(MapLocationActivity.this.slectPoiItem.getLatLonPoint().getLongitude());
                MapLocationActivity mapLocationActivity = MapLocationActivity.this;
                mapLocationActivity.moveMapCamera(mapLocationActivity.curLantitude.doubleValue(), MapLocationActivity.this.curLongitude.doubleValue());
                MapLocationActivity.this.adapter.setData(MapLocationActivity.this.poiItems);
                MapLocationActivity.this.adapter.notifyDataSetChanged();
                temp.clear();
            }
        });
        this.pull_load_more = (PullToRefreshLayout_PullUp) findViewById(R.id.pull_load_more);
        this.pull_load_more.setCanPullUp();
        this.pull_load_more.setVisibility(View.VISIBLE);
        this.pull_load_more.setOnRefreshListener(new PullToRefreshLayout_PullUp.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout_PullUp pullToRefreshLayout) {
            }

            @Override
            public void onLoadMore(PullToRefreshLayout_PullUp pullToRefreshLayout) {
                MapLocationActivity.this.doLoadMore_1();
            }
        });
    }

    /**
     * Adds a loading footer, inflated from the same layout, to both lv_poi and lv_serach_pull, and
     * drives it from the scroll state. Starting a touch scroll shows the footer; stopping at the
     * bottom with the footer shown loads the next page; stopping elsewhere hides it. Footers are
     * added before init and initPull set adapters, because older Android requires addFooterView
     * before setAdapter.
     */
    public void initScroll() {
        this.loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        this.footView = getLayoutInflater().inflate(R.layout.load_foot_view, null);
        this.ll_layout_all = (LinearLayout) this.footView.findViewById(R.id.ll_layout_all);
        this.icon_load = (ImageView) this.footView.findViewById(R.id.icon_load);
        this.icon_load.startAnimation(this.loadMoreAnimation);
        this.lv_poi.addFooterView(this.footView);
        // Starts hidden; the first touch scroll shows it and restarts its rotation.
        hideFootLoad();
        this.lv_poi.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // Idle at the bottom with the footer shown and the layout not already
                    // loading (state 4) loads the next nearby page; idle elsewhere hides the
                    // footer.
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if (CTools.isListViewReachBottomEdge(MapLocationActivity.this.lv_poi)) {
                            if (MapLocationActivity.this.ll_layout_all.getVisibility() == View.VISIBLE && 4 != MapLocationActivity.this.pullToRefreshLayout.getState()) {
                                MapLocationActivity.this.doLoadMore();
                                return;
                            }
                            return;
                        }
                        MapLocationActivity.this.ll_layout_all.setVisibility(View.GONE);
                        return;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        if (MapLocationActivity.this.ll_layout_all.getVisibility() == View.GONE) {
                            MapLocationActivity.this.ll_layout_all.setVisibility(View.VISIBLE);
                            MapLocationActivity.this.loadMoreAnimation.reset();
                            MapLocationActivity.this.icon_load.startAnimation(MapLocationActivity.this.loadMoreAnimation);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        this.loadMoreAnimation_1 = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        this.footView_1 = getLayoutInflater().inflate(R.layout.load_foot_view, null);
        this.ll_layout_all_1 = (LinearLayout) this.footView_1.findViewById(R.id.ll_layout_all);
        this.icon_load_1 = (ImageView) this.footView_1.findViewById(R.id.icon_load);
        // The keyword footer's rotation starts once here and, unlike the nearby footer, does not
        // restart when the footer is shown again.
        this.icon_load_1.setAnimation(this.loadMoreAnimation_1);
        this.loadMoreAnimation_1.start();
        this.lv_serach_pull.addFooterView(this.footView_1);
        this.lv_serach_pull.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if (CTools.isListViewReachBottomEdge(MapLocationActivity.this.lv_serach_pull)) {
                            // Same rule as the nearby list, checked against state 4 of
                            // pull_load_more, which doLoadMore_1 sets.
                            if (MapLocationActivity.this.ll_layout_all_1.getVisibility() == View.VISIBLE && 4 != MapLocationActivity.this.pull_load_more.getState()) {
                                MapLocationActivity.this.doLoadMore_1();
                                return;
                            }
                            return;
                        }
                        MapLocationActivity.this.ll_layout_all_1.setVisibility(View.GONE);
                        return;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        if (MapLocationActivity.this.ll_layout_all_1.getVisibility() == View.GONE) {
                            MapLocationActivity.this.ll_layout_all_1.setVisibility(View.VISIBLE);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * Requests the next nearby page with whichever category string filled page 0 (time 0: poi,
     * time 1: poi_a). It puts the pull layout in state 4, so the footer check in initScroll sends
     * no second request in the meantime. An empty list sends nothing.
     */
    public void doLoadMore() {
        if (this.poiItems.size() != 0) {
            this.currentPage++;
            if (this.time == 0) {
                doSearchQuery(poi);
            } else {
                doSearchQuery(poi_a);
            }
            this.pullToRefreshLayout.changeState(4);
        }
    }

    /**
     * Requests the next keyword page for keyWords; unlike doLoadMore, it runs even when the list
     * is empty.
     */
    public void doLoadMore_1() {
        this.currentPage_search++;
        doSearchQueryWithKeyWord(this.keyWords);
        this.pull_load_more.changeState(4);
    }

    /**
     * The null checks cover the first call from initScroll, which comes before footView_1 is
     * inflated.
     */
    public void hideFootLoad() {
        if (this.ll_layout_all != null) {
            this.ll_layout_all.setVisibility(View.GONE);
        }
        if (this.ll_layout_all_1 != null) {
            this.ll_layout_all_1.setVisibility(View.GONE);
        }
    }

    /**
     * Hides these four buttons at startup; no code here shows them again.
     */
    public void initTest() {
        this.rl_zengjia = (RelativeLayout) findViewById(R.id.rl_zengjia);
        this.rl_liulan = (RelativeLayout) findViewById(R.id.rl_liulan);
        this.rl_qingkong = (RelativeLayout) findViewById(R.id.rl_qingkong);
        this.rl_xiugai = (RelativeLayout) findViewById(R.id.rl_jianshao);
        this.rl_zengjia.setVisibility(View.GONE);
        this.rl_liulan.setVisibility(View.GONE);
        this.rl_qingkong.setVisibility(View.GONE);
        this.rl_xiugai.setVisibility(View.GONE);
    }

    /**
     * Linear interpolation keeps the spinner turning at a steady speed.
     */
    public void initRefreshAnimation() {
        this.refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        this.refreshing_icon.clearAnimation();
        this.refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        this.refreshingAnimation.setInterpolator(lir);
    }

    /**
     * The visibility check turns repeated calls into no-ops, so a running animation is not
     * restarted.
     */
    public void showRefreshAnimation() {
        if (this.refreshing_icon.getVisibility() == View.GONE) {
            this.refreshing_icon.setVisibility(View.VISIBLE);
            this.refreshing_icon.startAnimation(this.refreshingAnimation);
        }
    }

    /**
     * Likewise, hiding an already hidden spinner does nothing.
     */
    public void hideRefreshAnimation() {
        if (this.refreshing_icon.getVisibility() == View.VISIBLE) {
            this.refreshing_icon.clearAnimation();
            this.refreshing_icon.setVisibility(View.GONE);
        }
    }
}
