/*
 * Shows a grid of POI category names; tapping one starts an AMap POI search for that category in
 * the current city, and the results fill the list below. Stopping a scroll with the last row
 * visible requests the next page, which is appended to the list. The click listener, scroll
 * listener and onPoiSearched share query, currentPage_search, poi and list_poi. The callback keeps
 * a result only when its query matches the most recent request.
 */
package com.fenvolix.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.adapter.LocationAdapter;
import com.fenvolix.tools.other.LocationHtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TestMapActivity extends MyBaseActivity implements PoiSearch.OnPoiSearchListener{

    private GridView gv_select;
    private ListView content_view;




    private MyGridViewAdapter gv_adapter;
	private LocationAdapter adpter_serch;
    /**
     * Latest query sent. onPoiSearched drops any response that does not match it, so a new query
     * must be set before every search.
     */
    private PoiSearch.Query query;
	private PoiResult poiResult;

	private final String [] poi_search = {"汽车服务", "汽车销售", "汽车维修", "摩托车服务", "餐饮服务", "购物服务", "生活服务",
	"体育休闲服务", "医疗保健服务", "住宿服务", "风景名胜", "商务住宅", "政府机构及社会团体", "科教文化服务"
	, "交通设施服务", "金融保险服务", "公司企业", "道路附属设施", "地名地址信息", "公共设施"};

	private final String [] time = {"2017-03-15 06:41:52","2017-03-15 07:41:52","2017-03-15 08:41:52","2017-03-15 10:41:52",
	"2017-03-15 11:41:52","2017-03-15 12:41:52","2017-03-15 13:41:52","2017-03-15 14:41:52","2017-03-15 15:41:52",
	"2017-03-15 23:41:52","2017-03-15 00:41:52","2017-03-15 01:41:52",};


	/**
	 * Page number of the last request. While it is 0, the next accepted result replaces list_poi
	 * instead of being appended to it.
	 */
	private int currentPage_search = 0;
	private String keyWords = "";
	private String poi = "汽车服务";

	/**
	 * Category labels in grid order. A grid position indexes directly into this list, both for the
	 * cell label and for the search category.
	 */
	private ArrayList<String> selects = new ArrayList<>();
	private List<PoiItem> list_poi = new ArrayList<>();

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_test_map);
        gv_select = (GridView)findViewById(R.id.gv_select);
        content_view = (ListView)findViewById(R.id.content_view);

		Collections.addAll(selects, poi_search);




        gv_adapter = new MyGridViewAdapter(this);
        gv_select.setAdapter(gv_adapter);

		// The adapter is given list_poi itself. Later pages are appended to this same list and
		// passed back through refreashData.
		adpter_serch = new LocationAdapter(this,list_poi,"");
        content_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fetch the next page only once scrolling stops with the
                // last row visible. Reaching the end again without new rows still advances the
                // page number.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    currentPage_search = currentPage_search + 1;
                    getRoundData(keyWords, currentPage_search,poi);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });
        content_view.setAdapter(adpter_serch);

        gv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Resetting the page to 0 makes onPoiSearched clear the previous category's rows
                // before adding the new ones.
                currentPage_search = 0;
                getRoundData(keyWords, currentPage_search,selects.get(position));

            }
        });




    }
    /**
     * POI搜索
     */
    public void getRoundData(String s,int page,String poi_) {
    	// The keyword and category are stored so the scroll listener can request the next page
    	// with the same terms. The search runs asynchronously, and its result arrives in
    	// onPoiSearched.
    	keyWords = s;
    	poi = poi_;
        query = new PoiSearch.Query("", poi, LocationHtil.getInstance().getCity_name());
        // With 50 rows per page, each scroll to the end adds at most 50 rows. setCityLimit keeps
        // results inside the city reported by LocationHtil.
        query.setPageSize(50);
        query.setPageNum(page);

        query.setCityLimit(true);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }






    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // 1000 is the AMap success code. A response with any other code is ignored without
        // updating the list.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {
                // A response whose query differs from the last one sent is dropped, so a slow
                // reply to an earlier tap cannot overwrite newer results.
                if (result.getQuery().equals(query)) {
                    poiResult = result;
                    List<PoiItem> temp_list_poi = poiResult.getPois();
                    poiResult.getSearchSuggestionCitys();
                    // An empty page adds nothing; on page 0 it still clears the old category's rows.
                    if (temp_list_poi != null && (temp_list_poi.size() > 0 || currentPage_search == 0)) {
                        if (currentPage_search == 0) {
                            list_poi.clear();
                        }
                        // Inserting at index size appends. For example, 50 rows plus a second page
                        // of 50 gives 100 rows.
                        list_poi.addAll(list_poi.size(), temp_list_poi);
                        refreashData(list_poi);
                    }
                }
            }
        }
    }

    private void refreashData(List<PoiItem> poiItems) {
        adpter_serch.setData(poiItems);
        adpter_serch.notifyDataSetChanged();
    }


    /**
     * Reads the outer selects list live for both count and labels, so changing selects and then
     * calling notifyDataSetChanged updates the grid.
     */
    class MyGridViewAdapter extends BaseAdapter{

        private Context context;
        
        public MyGridViewAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return selects.size(); //返回数组的长度
        }

        @Override
        public Object getItem(int position) {
            return selects.get(position);
        }

        @Override
        public long getItemId(int id) {
            // The position is used as the row id.
            return id;
        }



        class Holder {
            TextView tv_title;
        }

        @Override
        public View getView(final int position, View view, ViewGroup group) {


            Holder holder;
            // A recycled cell already carries its Holder in the tag, so inflation and the
            // findViewById lookup happen only for new cells.
            if (view == null) {
            	view = LayoutInflater.from(context).inflate(
                        R.layout.remen_hyzw_items, null);

                holder = new Holder();
                holder.tv_title = (TextView)view.findViewById(R.id.tv_title);
                view.setTag(holder);

            } else {
                holder = (Holder) view.getTag();
            }



                holder.tv_title.setText(selects.get(position));


            

            return view;
        }

    }

}
