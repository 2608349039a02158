/*
 * Lets the user pick a nearby place with AMap POI search around the position held by LocationHtil,
 * ten results per page, and hands the chosen place back to the caller through setResult. The
 * extras returned are a display name, the coordinates, a province|city|district string and the
 * typed keywords. One screen has two modes: a nearby list that getRoundData fills using keyWords
 * and that loads more pages on scroll, and a search panel that asks for page 0 again on every text
 * change. isSearch decides which list onPoiSearched fills and which list a row click reads.
 * Requests are asynchronous, and onPoiSearched keeps only the answer whose query equals the one
 * built most recently. onCreate opens straight into search mode with the keyboard raised, and init
 * must run before the keyboard helpers because it sets inputManager.
 */
package com.fenvolix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.brivazo.tt.ui.widget.CustomEditView;
import com.fenvolix.app.adapter.LocationAdapter;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.tools.other.LocationHtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own listener for POI answers, nearby-list row clicks and pull-to-refresh gestures.
 */
public class SearchActivity extends MyBaseActivity implements PoiSearch.OnPoiSearchListener, AdapterView.OnItemClickListener, PullToRefreshLayout.OnRefreshListener {
    private RelativeLayout layout_back;
    private LocationAdapter adapter;
    /**
     * The query most recently built by getRoundData; onPoiSearched drops any answer whose query is
     * not equal to it.
     */
    private PoiSearch.Query query;
    private PoiResult poiResult;
    private List<PoiItem> list_poi = new ArrayList<PoiItem>();
    private List<PoiItem> list_poi_search = new ArrayList<PoiItem>();
    /**
     * Page number of the last accepted list-mode answer; the scroll listener asks for currentPage
     * + 1.
     */
    private int currentPage = 0;
    /**
     * Set when the scroll listener sends a page request and cleared on every answer, successful or
     * not, so stopping at the bottom again does not send a duplicate request.
     */
    private boolean isLoadingPage = false;
    private ListView listView;
    private View view;
    private String location_area_name;
    private LocationAdapter adpter_serch;
    private PullToRefreshLayout pullToRefreshLayout;
    private ListView pullableListView;
    private RelativeLayout top;
    private LinearLayout ll_default_hefeishi;
    /**
     * Keyword for the nearby list; empty at first, replaced by the keywords returned from the
     * nested search screen.
     */
    private String keyWords = "";
    private ProgressBar pb_location;
    private LinearLayout ll_nodisplay_location;
    private LinearLayout ll_default_location;
    private TextView tv_hefeishi;
    private RelativeLayout relayout_search;
    private TextView tv_search_keywords;
    private boolean isShowNoShow = false; //是否显示不予显示位置和默认城市
    private RelativeLayout topLayout;

    private LinearLayout ll_normal;
    private RelativeLayout ll_search;
    private RelativeLayout rl_search_content;
    private TextView tv_no_search_result;
    private TextView tv_cancle;
    private ListView lv_serach;
    private TextView tv_tishi;
    private CustomEditView cet_search_keywors;

    /**
     * Category filter passed as the query type: POI category names joined with "|".
     */
    private final String poi = "交通设施服务|风景名胜|商务住宅|政府机构及社会团体|公司企业|道路附属设施";

    /**
     * True while the search panel is shown; it routes POI answers and row clicks to
     * list_poi_search instead of list_poi.
     */
    private boolean isSearch = false;

    @Override
    protected void onCreate() {
        super.onCreate();
        view = getLayoutInflater().inflate(R.layout.layout_location, null);
        setContentView(view);

        location_area_name = "";
        isShowNoShow = false;

        pb_location = (ProgressBar) view.findViewById(R.id.pb_location);
        layout_back = (RelativeLayout) view.findViewById(R.id.layout_back);
        layout_back.setOnClickListener(new MyOncliclListener());

        top = (RelativeLayout) view.findViewById(R.id.top);

        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        pullToRefreshLayout.setOnRefreshListener(this);
        pullableListView = (ListView) view.findViewById(R.id.content_view);

        View headView = LayoutInflater.from(this).inflate(R.layout.layout_location_head, null);
        ll_nodisplay_location = (LinearLayout) headView.findViewById(R.id.ll_nodisplay_location);
        ll_default_location = (LinearLayout) headView.findViewById(R.id.ll_default_location);
        ll_default_hefeishi = (LinearLayout) headView.findViewById(R.id.ll_default_hefeishi);
        relayout_search = (RelativeLayout) headView.findViewById(R.id.relayout_search);
        relayout_search.setOnClickListener(new MyOncliclListener());
        tv_search_keywords = (TextView) headView.findViewById(R.id.tv_search_keywords);
        tv_hefeishi = (TextView) headView.findViewById(R.id.tv_hefeishi);
        if (LocationHtil.getInstance().getCity_name() != null && !LocationHtil.getInstance().getCity_name().isEmpty()) {
            tv_hefeishi.setText(LocationHtil.getInstance().getCity_name());
        }

        ll_nodisplay_location.setOnClickListener(new MyOncliclListener());
        ll_default_location.setOnClickListener(new MyOncliclListener());
        ll_default_hefeishi.setOnClickListener(new MyOncliclListener());


        tv_tishi = (TextView) findViewById(R.id.tv_tishi);
        tv_tishi.setVisibility(View.GONE);
        adapter = new LocationAdapter(this, list_poi, location_area_name);
        // isShowNoShow was just set to false, so this block is skipped: the header with the
        // no-location, current-location and city rows is not added, and onItemClick maps rows
        // straight to list indices.
        if (isShowNoShow) {
            if (location_area_name.equals(LocationHtil.getInstance().getCity_name())) {
                headView.findViewById(R.id.iv_hefeishi).setVisibility(View.VISIBLE);
            } else if (location_area_name.equals("未显示位置")) {
                headView.findViewById(R.id.iv_weixianshiweizhi).setVisibility(View.VISIBLE);
            } else {
                headView.findViewById(R.id.iv_hefeishi).setVisibility(View.GONE);
                headView.findViewById(R.id.iv_weixianshiweizhi).setVisibility(View.GONE);
            }

            pullableListView.addHeaderView(headView);
        }

        pullableListView.setAdapter(adapter);
        // First request: page 0 with an empty keyword, so it lists nearby places matching the
        // category filter only.
        getRoundData();
        pullableListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // When scrolling stops with the last row visible, the page after currentPage is
                // requested, unless a page request is still pending. The list is never reset here.
                if (scrollState == SCROLL_STATE_IDLE && !isLoadingPage && view.getLastVisiblePosition() == view.getCount() - 1) {
                    isLoadingPage = true;
                    getRoundData(keyWords, currentPage + 1);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        pullableListView.setOnItemClickListener(this);


        ll_normal = (LinearLayout) view.findViewById(R.id.ll_normal);
        ll_search = (RelativeLayout) view.findViewById(R.id.ll_search);
        rl_search_content = (RelativeLayout) view.findViewById(R.id.rl_search_content);
        tv_no_search_result = (TextView) view.findViewById(R.id.tv_no_search_result);
        tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        lv_serach = (ListView) view.findViewById(R.id.lv_serach);

        cet_search_keywors = (CustomEditView) view.findViewById(R.id.cet_search_keywors);
        ll_search.setVisibility(View.GONE);


        adpter_serch = new LocationAdapter(this, list_poi_search, location_area_name);
        lv_serach.setAdapter(adpter_serch);
        lv_serach.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClickHandle(position);
            }
        });

        tv_cancle.setOnClickListener(new MyOncliclListener());

        cet_search_keywors.addTextChangedListener(textWatcher);
        // the keyboard's search hands back what was typed (the group and people lists search by it)
        cet_search_keywors.setOnEditorActionListener((v, actionId, event) -> {
            setResult(RESULT_OK, new Intent().putExtra("keywords", v.getText().toString().trim()));
            finish();
            return true;
        });
        // Search mode is entered only after the panel is built: the flag stays false until the
        // views are set, then the search list is emptied and the keyboard is raised.
        isSearch = false;
        // init must come before hideSoftkeybrod and showSoftkeybrod, which both use the
        // inputManager it sets.
        init();
        hideSoftkeybrod();
        ll_normal.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        rl_search_content.setVisibility(View.GONE);
        // Clearing the text fires afterTextChanged with an empty string, which hides
        // rl_search_content and sends no request.
        cet_search_keywors.setText("");
        cet_search_keywors.requestFocus();
        isSearch = true;
        list_poi_search.clear();
        adpter_serch.setData(list_poi_search);
        adpter_serch.notifyDataSetChanged();
        showSoftkeybrod();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // relayout_search hid top before starting the nested screen, so it is shown again whatever
        // the result.
        top.setVisibility(View.VISIBLE);
        // 1000 is the request code used when relayout_search starts the nested screen.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            keyWords = data.getStringExtra("keywords");
            list_poi.clear();
            // The list is cleared before the reload so rows found with the old keyword do not
            // stay. The reload uses currentPage as it stands, not page 0.
            getRoundData();
        }
    }

    public void getRoundData() {
        getRoundData(keyWords, currentPage);
    }

    //根据关键字下载地理位置信息
    public void getRoundData(String key, int page) {
        pb_location.setVisibility(View.VISIBLE);
        // The search centre is the position last stored in LocationHtil, and the city name limits
        // the query as well.
        LatLonPoint lp = new LatLonPoint(LocationHtil.getInstance().getLantitude(), LocationHtil.getInstance().getLongitude());
        query = new PoiSearch.Query(key, poi, LocationHtil.getInstance().getCity_name());
        query.setPageSize(10);
        query.setPageNum(page);//设置查询页码
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // A 1000-metre circle around that point, with the true flag asking for results ordered by
        // distance. searchPOIAsyn returns at once, and the answer arrives in onPoiSearched.
        poiSearch.setBound(new PoiSearch.SearchBound(lp, 1000, true));
        poiSearch.searchPOIAsyn();
    }

    //poi检索
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Cleared before any check so that a failed or dropped answer still lets the scroll
        // listener request again.
        isLoadingPage = false;
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
            if (result == null || result.getQuery() == null) {
                finishiRefreashView();
                return;
            }
            if (result.getQuery().equals(query)) {// 是否是同一条
                poiResult = result;
                List<PoiItem> temp_list_poi = poiResult.getPois();
                poiResult.getSearchSuggestionCitys();
                // The mode is read when the answer arrives, not when the request was sent.
                if (temp_list_poi != null && temp_list_poi.size() > 0) {
                    // A page-0 answer replaces the list the current mode shows (a keyword asks
                    // for page 0 only); later pages are appended, so paging keeps earlier results.
                    if (isSearch) {
                        list_poi_search.clear();
                        list_poi_search.addAll(list_poi_search.size(), temp_list_poi);
                        refreashData_search(list_poi_search);
                    } else {
                        // The page comes from the answer itself. For example, an answer to page 2
                        // sets currentPage to 2, so the next scroll to the bottom asks for page 3.
                        currentPage = result.getQuery().getPageNum();
                        if (currentPage == 0) {
                            list_poi.clear();
                        }
                        list_poi.addAll(list_poi.size(), temp_list_poi);
                        refreashData(list_poi);
                    }

                } else {
                    finishiRefreashView();
                    if (isSearch) {
                        list_poi_search.clear();
                        refreashData_search(list_poi_search);
                    }
                }
            } else {
                finishiRefreashView();
            }
        } else {
            finishiRefreashView();
        }
    }

    //刷新数据
    private void refreashData(List<PoiItem> poiItems) {
        finishiRefreashView();
        adapter.notifyDataSetChanged();

    }

    /**
     * Hides the progress bar and shows either the result list or the no-result text, depending on
     * whether poiItems is empty.
     */
    private void refreashData_search(List<PoiItem> poiItems) {
        pb_location.setVisibility(View.INVISIBLE);
        if (poiItems.size() > 0) {
            tv_no_search_result.setVisibility(View.GONE);
            lv_serach.setVisibility(View.VISIBLE);
            adpter_serch.setData(poiItems);
            adpter_serch.notifyDataSetChanged();
        } else {
            adpter_serch.setData(poiItems);
            adpter_serch.notifyDataSetChanged();
            tv_no_search_result.setVisibility(View.VISIBLE);
            lv_serach.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rcode) {
    }

    //Poi列表点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adjusts for the header row: with the header shown, tapping row 3 selects item 2; without
        // it, row 3 becomes 4 and then 3 again, so it selects item 3.
        if (!isShowNoShow) {
            position = position + 1;
        }
        onItemClickHandle(position - 1);
    }

    public void onItemClickHandle(int position) {
        hideSoftkeybrod();
        // in search mode the clicked row belongs to the search result list
        List<PoiItem> items = isSearch ? list_poi_search : list_poi;
        Intent intent = new Intent();
        // Province, city and district names joined with "|".
        String place_name = items.get(position).getProvinceName() + "|" + items.get(position).getCityName() + "|" + items.get(position).getAdName();
        if (LocationHtil.getInstance().getCity_name() != null && !LocationHtil.getInstance().getCity_name().isEmpty()) {
            // When a city is known the display name becomes the city, a "·" and the POI title; a
            // null title gives an empty name either way.
            intent.putExtra("location_area_name", items.get(position).getTitle() != null ? LocationHtil.getInstance().getCity_name() + "·" + items.get(position).getTitle() : "");
        } else {
            intent.putExtra("location_area_name", items.get(position).getTitle() != null ? items.get(position).getTitle() : "");
        }

        // Coordinates are put as doubles from the POI's LatLonPoint.
        intent.putExtra("latitude", items.get(position).getLatLonPoint().getLatitude());
        intent.putExtra("longitude", items.get(position).getLatLonPoint().getLongitude());
        place_name = place_name == null ? "" : place_name;
        intent.putExtra("place_name", place_name);
        // Whatever is in the search box; after a cancel the box was cleared, so this is empty.
        intent.putExtra("keywords", cet_search_keywors.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    private class MyOncliclListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Every branch except relayout_search and tv_cancle finishes the screen with a result
            // or without one.
            switch (v.getId()) {
                case R.id.layout_back:
                    finish();
                    break;
                case R.id.ll_nodisplay_location:
                    // Every extra is empty, which tells the caller that no place is to be shown.
                    Intent intent = new Intent();
                    intent.putExtra("location_area_name", "");
                    intent.putExtra("latitude", "");
                    intent.putExtra("longitude", "");
                    intent.putExtra("place_name", "");
                    setResult(RESULT_OK, intent);
                    finish();
                    break;

                case R.id.ll_default_location:
                    Intent intent_default = new Intent();
                    // The stored address is returned when there is one; otherwise a "location
                    // failed, check the network" message is returned as the name.
                    if (LocationHtil.getInstance().getLocation_Address() != null) {
                        intent_default.putExtra("location_area_name", LocationHtil.getInstance().getLocation_Address());
                        intent_default.putExtra("latitude", "");
                        intent_default.putExtra("longitude", "");
                        intent_default.putExtra("place_name", "");
                    } else {
                        intent_default.putExtra("location_area_name", "定位失败，请检查网络");
                        intent_default.putExtra("latitude", "");
                        intent_default.putExtra("longitude", "");
                        intent_default.putExtra("place_name", "");
                    }

                    setResult(RESULT_OK, intent_default);
                    finish();
                    break;
                case R.id.ll_default_hefeishi:
                    Intent intent_default1 = new Intent();
                    // Returns the stored city name as the place, or the same failure message when
                    // none is stored.
                    if (LocationHtil.getInstance().getCity_name() != null) {
                        intent_default1.putExtra("location_area_name", LocationHtil.getInstance().getCity_name());
                        intent_default1.putExtra("latitude", "");
                        intent_default1.putExtra("longitude", "");
                        intent_default1.putExtra("place_name", "");
                    } else {
                        intent_default1.putExtra("location_area_name", "定位失败，请检查网络");
                        intent_default1.putExtra("latitude", "");
                        intent_default1.putExtra("longitude", "");
                        intent_default1.putExtra("place_name", "");
                    }

                    setResult(RESULT_OK, intent_default1);
                    finish();
                    break;
                case R.id.relayout_search:
                    top.setVisibility(View.GONE);
                    // Opens another instance of this screen to get a keyword; its answer comes
                    // back to onActivityResult with request code 1000.
                    Intent intent_search = new Intent(SearchActivity.this, SearchActivity.class);
                    startActivityForResult(intent_search, 1000);
                    break;
                // Goes back to list mode. Clearing the text hides the result panel through the
                // text watcher, and isSearch is reset so answers and clicks use list_poi again.
                case R.id.tv_cancle:
                    ll_normal.setVisibility(View.VISIBLE);
                    ll_search.setVisibility(View.GONE);
                    cet_search_keywors.setText("");
                    lv_serach.setVisibility(View.GONE);
                    tv_no_search_result.setVisibility(View.GONE);
                    rl_search_content.setVisibility(View.GONE);
                    isSearch = false;
                    hideSoftkeybrod();
                    break;
            }
        }
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down always reloads page 0, which onPoiSearched treats as replacing list_poi rather
        // than appending to it.
        getRoundData(keyWords, 0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }


    //下拉刷新成功
    public void finishiRefreashView() {
        // Ends both the refresh and the load-more state so that neither gesture stays spinning,
        // whichever one started the request.
        pb_location.setVisibility(View.INVISIBLE);
        pullToRefreshLayout.refreshFinish(0);
        pullToRefreshLayout.loadmoreFinish(0);
    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty box only hides the result panel; the old results stay in list_poi_search
            // until the next answer.
            if (s.toString().isEmpty()) {
                rl_search_content.setVisibility(View.GONE);
            } else {
                rl_search_content.setVisibility(View.VISIBLE);
                // The panel first shows the previous results, and the page-0 request below
                // replaces them when its answer arrives. Each edit sends a request, so fast typing
                // sends several, and only the answer equal to the latest query is shown.
                adpter_serch.setData(list_poi_search);
                adpter_serch.notifyDataSetChanged();
                getRoundData(s.toString(), 0);
            }

        }
    };

    private InputMethodManager inputManager = null;

    public void init() {
        // The keyboard is not shown automatically when the screen opens, and the layout is not
        // resized when it does appear.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        inputManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void hideSoftkeybrod() {

        // Throws if init has not run yet, because inputManager is still null.
        inputManager.hideSoftInputFromWindow(cet_search_keywors.getWindowToken(),
                0);
    }

    public void showSoftkeybrod() {
        // toggleSoftInputFromWindow toggles the keyboard, so it shows the keyboard only if it is
        // currently hidden.
        inputManager.toggleSoftInputFromWindow(cet_search_keywors.getWindowToken(),
                InputMethodManager.SHOW_IMPLICIT, 0);
    }


    @Override
    public void onBackPressed() {
        // isSearch is set in onCreate and cleared only by tv_cancle, so in search mode Back only
        // hides the keyboard; the user must cancel, pick a result or use layout_back to leave.
        if (isSearch) {
            hideSoftkeybrod();
        } else {
            super.onBackPressed();
        }
    }


}
