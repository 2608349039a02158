/*
 * Runs the "hot" tab: a rotating ad banner, grids of hot companies, hot positions and fixed zones,
 * plus a city selector, a publish popup and a search entry. On creation it reads the last raw JSON
 * responses from a per-user SharedPreferences file and renders them. It then queues page requests
 * for companies and positions on ThreadPool and fetches the ads. Each response is parsed and
 * merged by a per-list page counter, and page-1 responses are written back to the cache. The
 * "more" buttons request the next page; once a list reaches the bean class's countAll, the counter
 * returns to 0, so the next press reloads page 1.
 */
package com.fenvolix.mianshi.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ScreenHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.view.TitlePopWindow_CreateQZZP;
import com.fenvolix.mianshi.activity.Create_QiuZhiJianLi_Activity;
import com.fenvolix.mianshi.activity.Create_ZhaoPinJianLi_Activity;
import com.fenvolix.mianshi.activity.MianShiForAllActivity;
import com.fenvolix.mianshi.activity.ReMenQiYeDetailActivity;
import com.fenvolix.mianshi.activity.SearchZPActivity;
import com.fenvolix.mianshi.adapter.ReMenGongSi_Adapter;
import com.fenvolix.mianshi.beans.ReMenGongSiBean;
import com.fenvolix.mianshi.beans.ReMenHangYeBean;
import com.fenvolix.mianshi.beans.ReMenZhiWeiBean;
import com.fenvolix.tools.ad.ADInfo;
import com.fenvolix.tools.ad.CycleViewPager;
import com.fenvolix.tools.ad.ViewFactory;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReMenFragment extends Fragment implements View.OnClickListener {
    private View mView;
    private ReMenZhiWei_Adapter reMenZhiWei_adapter;
    private ReMenGongSi_Adapter reMenGongSi_adapter;
    private ReMenZhuanQu_Adapter reMenZhuanQu_Adapter;
    private GridView gv_remenzhiwei;
    private GridView gv_remengongsi;
    private GridView gv_remenhangye;
    /**
     * Backing lists for the grids. The handlers may swap in a new list object, and they always
     * hand it to the adapter's notifyDataSetChanged(list), so the field and the adapter keep
     * pointing at the same list that the click listeners index into.
     */
    private ArrayList<ReMenGongSiBean> reMenGongSiBeans = new ArrayList<>();
    private ArrayList<ReMenZhiWeiBean> reMenZhiWeiBeans = new ArrayList<>();
    private ArrayList<String> reMenZhuanQu = new ArrayList<>();
    private RelativeLayout rl_xuanchuan_img;
    private CycleViewPager cycleViewPager;
    private TitlePopWindow_CreateQZZP titlePopWindow;
//   宣传图地址信息 ，这个地址要加载网络
    private ArrayList<ADInfo> rmGuangGao = new ArrayList<>();
    /**
     * Image URLs in the same wrap-around order as the pager views built in setADData, rebuilt from
     * rmGuangGao on every refresh.
     */
    private ArrayList<String> rmImageUrl = new ArrayList<>();
    private Button bt_remengongsi;
    private Button bt_remenzhiwei;
    private Button bt_remenhangye;
    /**
     * Page counters, with 0 meaning nothing is loaded past the reset. Each request increments its
     * counter before sending, so the first request from 0 asks for page 1. The handlers reset a
     * counter to 0 when its list is complete, so the next click starts over.
     */
    private int gs_page = 0;
    private int hy_page = 0;
    private int zw_page = 0;
    private RelativeLayout rl_dingwei_city_name;
    private RelativeLayout rl_fabu;
    private TextView tv_dingwei_city_name;
    /**
     * Message code given to the city selector together with the handler; handleMessage only reacts
     * to messages with this what value.
     */
    private static final int TYPE_QUYU = 167;
    private ImageView iv_dingwei_select_icon;
    private QuYuSelector_New selector_quyu;
    private RelativeLayout rl_search;
    /**
     * Last raw server responses, or cached ones. They are compared with new responses so an
     * unchanged response is not written again; an empty string means nothing is cached.
     */
    private String localCompanyData = "";
    private String localPositionData = "";
    private String localADData = "";
    private String localHangYeData = "";
    /**
     * Placeholders only; initQuYuInfo overwrites both with the located city before findView puts
     * the name on screen.
     */
    private String moren_areaID = "0";
    private String moren_areaName = "0";
    public static int type = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The activity's viewPager is passed only as the parent for layout parameters;
        // attachToRoot is false, so the returned view is not added to it here.
        mView = getActivity().getLayoutInflater().inflate(
                R.layout.hot_position_fragment, (ViewGroup) getActivity().findViewById(R.id.viewPager), false);

        // Order matters: the selector and default city must exist before findView shows the name,
        // views and adapters must exist before the cache is rendered, and the preferences must be
        // opened before getLoacalData reads them.
        initQuYuInfo();
        findView();
        initPopWindow();
        initSaveInfo();
        getLoacalData();

        return mView;
    }

    public void findView() {
        gv_remenzhiwei = (GridView) mView.findViewById(R.id.gv_remenzhiwei);
        gv_remengongsi = (GridView) mView.findViewById(R.id.gv_remengongsi);
        gv_remenhangye = (GridView) mView.findViewById(R.id.gv_remenhangye);
        rl_xuanchuan_img = (RelativeLayout) mView.findViewById(R.id.rl_xuanchuan_img);
        // Nulled so that setADData creates and adds a fresh pager inside this newly inflated
        // banner container instead of reusing one from an earlier view.
        cycleViewPager = null;
        rl_dingwei_city_name = (RelativeLayout) mView
                .findViewById(R.id.rl_dingwei_city_name);
        rl_fabu = (RelativeLayout) mView.findViewById(R.id.rl_fabu);
        tv_dingwei_city_name = (TextView) mView
                .findViewById(R.id.tv_dingwei_city_name);
        iv_dingwei_select_icon = (ImageView) mView
                .findViewById(R.id.iv_dingwei_select_icon);
        rl_search = (RelativeLayout) mView.findViewById(R.id.rl_search);
        rl_search.setOnClickListener(this);
        rl_dingwei_city_name.setOnClickListener(this);
        rl_fabu.setOnClickListener(this);
        // Relies on initQuYuInfo having already run; otherwise the "0" placeholder would be shown.
        tv_dingwei_city_name.setText(moren_areaName);
        // On screens at most 480 pixels wide, grid spacing becomes half of one dp in pixels with
        // integer division: if dip2px(1f) returns 2 the gap is 1 pixel, and if it returns 1 the
        // gap is 0.
        if(ScreenHelper.getScreenWidth(getContext())<=480){
            gv_remenzhiwei.setHorizontalSpacing(DimensionHelper.dip2px(1f)/2);
            gv_remenzhiwei.setVerticalSpacing(DimensionHelper.dip2px(1f)/2);
            gv_remengongsi.setHorizontalSpacing(DimensionHelper.dip2px(1f)/2);
            gv_remengongsi.setVerticalSpacing(DimensionHelper.dip2px(1f)/2);
            gv_remenhangye.setHorizontalSpacing(DimensionHelper.dip2px(1f)/2);
            gv_remenhangye.setVerticalSpacing(DimensionHelper.dip2px(1f)/2);
        }


        gv_remengongsi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
//               Gong si xiang qing
                Intent intent = new Intent(getActivity(), ReMenQiYeDetailActivity.class);
                // Position indexes reMenGongSiBeans, which must be the same list the adapter is
                // showing, or the clicked cell and the opened company would differ.
                intent.putExtra("game_id", reMenGongSiBeans.get(position).getCompanyId());
                intent.putExtra("name", reMenGongSiBeans.get(position).getCompany_name());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        gv_remenhangye.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MianShiForAllActivity.class);
                // Static flag on the target activity, set before it starts so it can tell that it
                // was opened from this tab.
                MianShiForAllActivity.isFromReMen = true;
                intent.putExtra("type", 4);
                intent.putExtra("from_renmen", true);
                intent.putExtra("clear_red", 0);
                // Zones are matched by grid position, so the order of the string array in
                // getLoacalData must match these cases. Position 3 adds only a title, and any
                // position past 5 starts the screen with only the shared extras.
                switch (position) {
                    case 0:
//                        为我推荐
                        intent.putExtra("wwtj", "1");
                        intent.putExtra("title", "为我推荐");
                        break;
                    case 1:
//                        五险一金
                        intent.putExtra("remen_fuli", "2");
                        intent.putExtra("remen_fuli_name", "五险一金");
                        intent.putExtra("title", "五险一金");
                        break;
                    case 2:
//                        周末双休
                        intent.putExtra("remen_fuli", "5");
                        intent.putExtra("remen_fuli_name", "周末双休");
                        intent.putExtra("title", "周末双休");
                        break;
                    case 3:
//                        附近工作
                        intent.putExtra("title", "附近工作");
                        break;
                    case 4:
//                      包吃住
                        intent.putExtra("remen_fuli", "3");
                        intent.putExtra("remen_fuli_name", "包吃包住");
                        intent.putExtra("title", "包吃住专区");

                        break;
                    case 5:
//                   应届生专区
                        intent.putExtra("is_yjs", "1");
                        intent.putExtra("title", "应届生专区");
                        break;
                }
                startActivity(intent);
            }
        });

        gv_remenzhiwei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MianShiForAllActivity.class);
                MianShiForAllActivity.isFromReMen = true;
                intent.putExtra("type", 4);
                intent.putExtra("from_renmen", true);
                intent.putExtra("clear_red", 0);
                // The cell text comes from getPositionName in the adapter, but the extras carry
                // the bean's industry name, industry id and father id.
                intent.putExtra("zhiwei", reMenZhiWeiBeans.get(position).getIndustryName());
                intent.putExtra("id", reMenZhiWeiBeans.get(position).getIndustryID());
                intent.putExtra("father_id", reMenZhiWeiBeans.get(position).getFatherID());
                startActivity(intent);
            }
        });
        // The adapters start on the field lists, which are still empty; content arrives through
        // getLoacalData and the network handlers.
        reMenZhiWei_adapter = new ReMenZhiWei_Adapter(getActivity(), reMenZhiWeiBeans);
        reMenGongSi_adapter = new ReMenGongSi_Adapter(getActivity(), reMenGongSiBeans);
        reMenZhuanQu_Adapter = new ReMenZhuanQu_Adapter(getActivity(), reMenZhuanQu);
        gv_remenzhiwei.setAdapter(reMenZhiWei_adapter);
        gv_remengongsi.setAdapter(reMenGongSi_adapter);
        gv_remenhangye.setAdapter(reMenZhuanQu_Adapter);

        // Buttons are bound last, but still before getLoacalData, whose handlers set their labels.
        bt_remengongsi = (Button) mView.findViewById(R.id.bt_remengongsi);
        bt_remenzhiwei = (Button) mView.findViewById(R.id.bt_remenzhiwei);
        bt_remenhangye = (Button) mView.findViewById(R.id.bt_remenhangye);
        bt_remengongsi.setOnClickListener(this);
        bt_remenzhiwei.setOnClickListener(this);
        bt_remenhangye.setOnClickListener(this);
    }

    /**
     * Only queues the work; the page counter is advanced inside the pooled task, not at click
     * time.
     */
    private void getReMenGongSiData() {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getReMenGongSiDataThread();
            }
        });
    }

    private void getReMenGongSiDataThread() {
        // Advanced before the request, so from 0 this asks for page 1; onFail takes it back.
        gs_page++;
        // Every hot-list request posts to the same area.ashx endpoint with an action name, the
        // page, and the user name, password and id from H_Util.
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "area.ashx");
        params.addBodyParameter("action", "getHotCompany");
        params.addBodyParameter("page", "" + gs_page);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                // The raw string goes through the same handler used for the cached copy, so
                // network and cache data follow the same merge and save rules.
                handCompaneyData(response);
            }

            @Override
            public void onFail(String response) {
                // A failure rolls the page back when it is above 1.
                if (gs_page > 1) {
                    gs_page--;
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Same queuing pattern as the company list, for the hot-industry action.
     */
    private void getReMenHangYe() {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getReMenHangYeThread();
            }
        });
    }

    private void getReMenHangYeThread() {
        // Uses its own counter, hy_page, with the same increment-then-rollback rules as the other
        // lists.
        hy_page++;
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "area.ashx");
        params.addBodyParameter("action", "getHotIndustry");
        params.addBodyParameter("page", "" + hy_page);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFail(String response) {
                if (hy_page > 1) {
                    hy_page--;
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void getReMenZhiWei() {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                getReMenZhiWeiThread();
            }
        });
    }

    private void getReMenZhiWeiThread() {
        // The increment and its read happen under the same lock as onFail's rollback and the
        // synchronized handPostionData, so the page sent is the value this call produced.
        final int page;
        synchronized (this) {
            page = ++zw_page;
        }
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "area.ashx");
        params.addBodyParameter("action", "getHotPostion");
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                handPostionData(response);
            }

            @Override
            public void onFail(String response) {
                // Locks the outer fragment, not the listener, because that is the monitor used by
                // the increment above and by handPostionData.
                synchronized (ReMenFragment.this) {
                    if (zw_page > 1) {
                        zw_page--;
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * On failure nothing changes, so the banner stays as rendered from the cached string in
     * getLoacalData.
     */
    public void getReMenGuangGao() {
        FenvoLixRequest.getInstance().getGuangGaoInfo(new HttpBack() {
            @Override
            public void success(String response) {
                handRemenADData(response);
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {

            }
        });
    }

    public void handRemenADData(String response) {
        // A parse that yields no ads hides the whole banner container instead of building an empty
        // pager.
        ArrayList<ADInfo> temps = ADInfo.newInstance(response);
        if (temps.size() > 0) {
            rmGuangGao = temps;
            setADData();
            rl_xuanchuan_img.setVisibility(View.VISIBLE);
        } else {
            rl_xuanchuan_img.setVisibility(View.GONE);
        }
        // Writes only when the response is new or the cache is empty. When getLoacalData passes
        // the cached string itself, a write happens only if that string is empty.
        if (localADData.isEmpty() || !localADData.equals(response)) {
            localADData = response;
            saveADData();
        }
    }

    @Override
    public void onClick(View v) {
        // Any click except the city row closes the city selector first, so opening the publish
        // popup, searching or paging never leaves the selector up.
        if (v.getId() != R.id.rl_dingwei_city_name) {
            dismissAll();
        }
        switch (v.getId()) {
            case R.id.bt_remengongsi:
                getReMenGongSiData();
                break;
            case R.id.bt_remenzhiwei:
                getReMenZhiWei();
                break;
            case R.id.bt_remenhangye:
                getReMenHangYe();
                break;

            case R.id.rl_dingwei_city_name:
                // The city row toggles: an open selector is closed with its label and arrow reset,
                // and a closed one is opened with the label highlighted and the arrow turned up.
                if (selector_quyu.isShow()) {
                    selector_quyu.dismiss();
                    resetColor(tv_dingwei_city_name);
                    iv_dingwei_select_icon
                            .setImageResource(R.drawable.bc_jiantou_down);
                } else {
                    // Resets the label and arrow before showing, so setColor and the up arrow
                    // below are the final state.
                    dismissAll();
                    selector_quyu.showPupupWindow(TYPE_QUYU, false);
                    setColor(tv_dingwei_city_name);
                    iv_dingwei_select_icon
                            .setImageResource(R.drawable.bc_common_shang);
                }

                break;
            case R.id.rl_fabu:
                showWindow();
                break;
            case R.id.rl_search:
                Intent intent = new Intent(getActivity(), SearchZPActivity.class);
                intent.putExtra("cur_type", 4);
                // Started for a result with request code 10052, and cur_type 4 is passed to the
                // search screen.
                startActivityForResult(intent, 10052);
                // Must follow startActivityForResult so the slide-in animation applies to this
                // transition.
                getActivity().overridePendingTransition(R.anim.activity_translate_out_1, R.anim.tt_stay);
                break;

        }
    }

    private void setColor(TextView textView) {

        textView.setTextColor(getResources().getColor(R.color.quanzhi_mianshi));

    }

    private void resetColor(TextView textView) {

        textView.setTextColor(getResources().getColor(R.color.black));

    }

    //    储存一些数据
    public void initSaveInfo() {
        // The cache file name starts with the user id, so each account keeps its own cached lists;
        // mode 0 is the private mode.
        sharedPreferences = getActivity().getSharedPreferences(H_Util.getUserId() + "_db_local_remen", 0);
        editor = sharedPreferences.edit();
        // Clears the in-memory copies; readData refills them from the file.
        localCompanyData = "";
        localPositionData = "";
        localHangYeData = "";
        localADData = "";
    }

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    //    读取本地缓存数据
    public void readData() {
        // The keys must match the save methods exactly, including the different spellings
        // "renmen_gongsi" and "remen_position", or reads return the empty default.
        localCompanyData = sharedPreferences.getString("db_local_renmen_gongsi", "");
        localPositionData = sharedPreferences.getString("db_local_remen_position", "");
        localADData = sharedPreferences.getString("db_local_remen_ad", "");
    }

    //    保存热门企业数据
    public void saveCompanyData() {
        editor.putString("db_local_renmen_gongsi", localCompanyData);
        // commit writes to disk on the calling thread before returning; its boolean result is
        // ignored.
        editor.commit();
    }

    //    保存热门职位
    public void savePositionData() {
        editor.putString("db_local_remen_position", localPositionData);
        editor.commit();
    }

    //    保存热门广告
    public void saveADData() {
        editor.putString("db_local_remen_ad", localADData);
        editor.commit();
    }


//    第一次加载数据可以进行一些缓存的动作，下次第二次进入的时候，就可以直接加载缓存的数据就可以了
    public void getLoacalData() {
//        获取第一次加载以后的缓存的数据
        readData();
//        把数据进行加载
        handCompaneyData(localCompanyData);
        // Cached lists render before any network call, while both page counters are still 0, so
        // the page-1 save checks in the handlers do not fire for cached data.
        handPostionData(localPositionData);
//        下拉数据加载
        getReMenGongSiData();
        // Both requests then advance their counters to 1, so the fresh responses replace the
        // cached lists and are saved if changed.
        getReMenZhiWei();
        String[] zhuanquArray = getResources().getStringArray(R.array.remenzhuanqu);
        // The zone entries replace the contents of the list the adapter already holds.
        reMenZhuanQu.clear();
        // The zone titles come from a fixed resource array and are never fetched from the server.
        java.util.Collections.addAll(reMenZhuanQu, zhuanquArray);
        // Passes the same list object the adapter already holds, so only a redraw happens.
        reMenZhuanQu_Adapter.notifyDataSetChanged(reMenZhuanQu);
//      宣传图信息
        handRemenADData(localADData);
        // Same order as the lists: the banner is drawn from cache first, then refreshed from the
        // server.
        getReMenGuangGao();
    }

    /**
     * An empty string, such as an empty cache, is ignored: list, button and cache stay as they
     * are. Otherwise the page counter decides whether the parsed items replace or extend the list.
     */
    public void handCompaneyData(String response) {
        if (!response.isEmpty()) {
            ArrayList<ReMenGongSiBean> temps = ReMenGongSiBean.newInstance(response);
            if (temps.size() > 0) {
                // Page 1 replaces the list and later pages append. For example, eight items on
                // page 1 and eight more on page 2 give sixteen. At counter 0, during the cached
                // load, the items are appended to the current list.
                if (gs_page == 1) {
                    reMenGongSiBeans = temps;
                } else {
                    reMenGongSiBeans.addAll(temps);
                }
                // Once the list holds at least countAll items, the label stays "查看更多" on page 1,
                // but on a later page it becomes "收起" with the counter at 0. The next press then
                // fetches page 1, which replaces the list and collapses it.
                if (reMenGongSiBeans.size() >= ReMenGongSiBean.countAll) {
                    if (gs_page == 1) {
                        bt_remengongsi.setText("查看更多");
                    } else {
                        bt_remengongsi.setText("收起");
                        gs_page = 0;
                    }
                } else {
                    bt_remengongsi.setText("查看更多");
                }
            } else {
                // An empty page after page 1 means there is nothing more, so the button offers to
                // collapse and the counter ends at 0. An empty first page empties the list.
                if (gs_page > 1) {
                    gs_page--;
                    bt_remengongsi.setText("收起");
                    gs_page = 0;
                } else {
                    reMenGongSiBeans = temps;
                    bt_remengongsi.setText("查看更多");
                }
            }

            reMenGongSi_adapter.notifyDataSetChanged(reMenGongSiBeans);
            // Only page-1 responses are cached, so appended pages never overwrite the stored first
            // page.
            if (gs_page == 1 && !response.isEmpty() && (localCompanyData.isEmpty() || !localCompanyData.equals(response))) {
                localCompanyData = response;
                saveCompanyData();
            }
        }
    }

    /**
     * Synchronized on the fragment, the same monitor that guards zw_page in the request and
     * failure paths.
     */
    public synchronized void handPostionData(String response) {
        if (!response.isEmpty()) {
            ArrayList<ReMenZhiWeiBean> temps = ReMenZhiWeiBean.newInstance(response);
            LogHelper.i("" + temps.size());
            if (temps.size() > 0) {
                if (zw_page == 1) {
                    reMenZhiWeiBeans = temps;
                } else {
                    reMenZhiWeiBeans.addAll(temps);
                }
                // Unlike the company list, reaching countAll already on page 1 switches to "收起"
                // and resets the counter, so a full first page cannot be extended.
                if (reMenZhiWeiBeans.size() >= ReMenZhiWeiBean.countAll) {
                    bt_remenzhiwei.setText("收起");
                    zw_page = 0;
                } else {
                    bt_remenzhiwei.setText("查看更多");
                }
            } else {
                // As with companies, an empty later page leaves the counter at 0, and an empty
                // first page empties the list.
                if (zw_page > 1) {
                    zw_page--;
                    bt_remenzhiwei.setText("收起");
                    zw_page = 0;
                } else {
                    reMenZhiWeiBeans = temps;
                    bt_remenzhiwei.setText("查看更多");
                }
            }

            reMenZhiWei_adapter.notifyDataSetChanged(reMenZhiWeiBeans);
            if (zw_page == 1 && !response.isEmpty() && (localPositionData.isEmpty() || !localPositionData.equals(response))) {
                localPositionData = response;
                savePositionData();
            }
        }
    }


    public void initQuYuInfo() {
        // Default city id and name come from QuYuSelector_New's static getters before the selector
        // itself is built.
        moren_areaID = QuYuSelector_New.getGSPCityID();
        moren_areaName = QuYuSelector_New.getGSPCityName();
        // The handler is given to the selector so a chosen city arrives as a TYPE_QUYU message;
        // the numeric and boolean arguments are passed through as they are.
        selector_quyu = new QuYuSelector_New(getActivity(), handler, 36,
                1, new QuYuSelector_New.OnDismissListener() {
            @Override
            public void onDismiss() {

                // Closing the selector by any route resets the label color and arrow through
                // dismissAll.
                dismissAll();

            }
        }, false);
    }

    /**
     * Shared reset for the city row: it closes the selector, restores the black label and shows
     * the down arrow. onClick calls it for every view except the city row.
     */
    private void dismissAll() {
        selector_quyu.dismiss();
        resetColor(tv_dingwei_city_name);

        iv_dingwei_select_icon.setImageResource(R.drawable.bc_jiantou_down);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, which is
     * where handleMessage then runs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TYPE_QUYU:
                    QuYuInfo quYuInfo = (QuYuInfo) msg.obj;
                    quYuInfo.getCityID();
                    // Only the city name is shown on the label; the chosen city's id is not kept
                    // by this fragment.
                    String text = quYuInfo.getCityName();
                    tv_dingwei_city_name.setText(text);

                    break;
                default:
                    break;
            }
        }
    };

    public void initPopWindow() {
        // Popup position 1 opens the job-seeker resume form and position 2 the recruiting form,
        // each with -1 as its id extra and its own cur_type.
        titlePopWindow = new TitlePopWindow_CreateQZZP(getActivity(), new TitlePopWindow_CreateQZZP.PopClick() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 1:
//                        去创建求职简历
                        Intent intent_qz = new Intent(getActivity(), Create_QiuZhiJianLi_Activity.class);
                        intent_qz.putExtra("resume_id",-1);
                        intent_qz.putExtra("cur_type",3);
                        startActivity(intent_qz);
                        break;
                    case 2:
                        //                        去创建招聘简历
                        Intent intent_zp = new Intent(getActivity(), Create_ZhaoPinJianLi_Activity.class);
                        intent_zp.putExtra("recruitId", -1);
                        intent_zp.putExtra("cur_type", 4);
                        startActivity(intent_zp);
                        break;
                }
            }
        });
        // Builds the popup once here, so showWindow only has to display it.
        titlePopWindow.initTitleWindow();
    }

    private void showWindow() {
        titlePopWindow.showTitlePop();
    }

    public void hidePopwindow() {

    }

    /**
     * Grid adapter for hot positions: each cell shows the bean's position name and a thumbnail, or
     * a placeholder.
     */
    class ReMenZhiWei_Adapter extends BaseAdapter {
        private Context context;
        private ArrayList<ReMenZhiWeiBean> temps;

        public ReMenZhiWei_Adapter(Context context, ArrayList<ReMenZhiWeiBean> temp) {
            this.context = context;
            temps = temp;
        }

        /**
         * Swaps the list reference before asking the base class to redraw, so getCount and getView
         * read the new list.
         */
        public void notifyDataSetChanged(ArrayList<ReMenZhiWeiBean> temps) {
            this.temps = temps;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return temps.size();
        }

        @Override
        public Object getItem(int position) {
            return temps.get(position);
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Standard holder reuse: a recycled view carries its Holder in the tag, so
            // findViewById runs only when a cell is first inflated.
            Holder holder = null;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.remen_hyzw_items, null);
                holder = new Holder();
                holder.iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
                holder.tv_title = (TextView) view.findViewById(com.yalantis.ucrop.R.id.tv_title);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            holder.tv_title.setText(temps.get(position).getPositionName());
            // An empty image address gets the placeholder drawable. Setting one of the two
            // branches on every bind also overwrites the old image of a recycled cell.
            if (temps.get(position).getAddress().isEmpty()) {
                holder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {
                ImageUtil.showThumbImage(temps.get(position).getAddress(), holder.iv_logo);
            }
            return view;
        }

        class Holder {
            ImageView iv_logo;
            TextView tv_title;
        }
    }


    /**
     * Adapter for industry beans, using the same cell layout and image rules as the position
     * adapter but showing the industry name.
     */
    public class ReMenHangYe_Adapter extends BaseAdapter {
        private Context context;
        private ArrayList<ReMenHangYeBean> temps;

        public ReMenHangYe_Adapter(Context context, ArrayList<ReMenHangYeBean> temps) {
            this.context = context;
            this.temps = temps;
        }

        public void notifyDataSetChanged(ArrayList<ReMenHangYeBean> temps) {
            this.temps = temps;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return temps.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position index, not the bean, unlike the position adapter.
            return position;
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.remen_hyzw_items, null);
                holder = new ViewHolder();
                holder.iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
                holder.tv_title = (TextView) view.findViewById(com.yalantis.ucrop.R.id.tv_title);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.tv_title.setText(temps.get(position).getIndustryName());
            if (temps.get(position).getAddress().isEmpty()) {
                holder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {
                ImageUtil.showThumbImage(temps.get(position).getAddress(), holder.iv_logo);
            }
            return view;
        }

        class ViewHolder {
            ImageView iv_logo;
            TextView tv_title;

        }

    }

    /**
     * Text-only adapter for the zone titles. The logo in the holder is never set, so each cell
     * keeps whatever image the cell layout supplies.
     */
    public class ReMenZhuanQu_Adapter extends BaseAdapter {
        private Context context;
        private ArrayList<String> temps;

        public ReMenZhuanQu_Adapter(Context context, ArrayList<String> temps) {
            this.context = context;
            this.temps = temps;
        }

        public void notifyDataSetChanged(ArrayList<String> temps) {
            this.temps = temps;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return temps.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.remen_hyzw_items, null);
                holder = new ViewHolder();
                holder.iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
                holder.tv_title = (TextView) view.findViewById(com.yalantis.ucrop.R.id.tv_title);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The string at this position is used as the title directly, in the order of the
            // resource array.
            holder.tv_title.setText(temps.get(position));
            return view;
        }

        class ViewHolder {
            ImageView iv_logo;
            TextView tv_title;
        }

    }


    /**
     * Builds a wrap-around list: the last ad goes first and the first ad goes last. For example,
     * with ads A, B, C, views are C, A, B, C, A (n+2 items). rmImageUrl follows the same order.
     * The pager view is created once for each fragment view and reused on refresh.
     */
    public void setADData() {
        // The pager is created and attached only once per fragment view; later refreshes reuse it.
        if (cycleViewPager == null) {
            cycleViewPager = new CycleViewPager(getActivity());
            rl_xuanchuan_img.addView(cycleViewPager.onCreateView());
        }
        // Both lists are cleared first so repeated refreshes rebuild them instead of growing them.
        views.clear();
        rmImageUrl.clear();
        views.add(ViewFactory.getImageView(getActivity(),
                rmGuangGao.get(
                        rmGuangGao.size() - 1).getIamgeUrl()));
//        增加前面一个
        rmImageUrl.add(rmGuangGao.get(
                rmGuangGao.size() - 1).getIamgeUrl());
        // The middle of the list holds every ad in order between the two wrap copies.
        for (int i = 0; i < rmGuangGao.size(); i++) {
            views.add(ViewFactory.getImageView(getActivity(),
                    rmGuangGao.get(i).getIamgeUrl()));
//            增加这样的一个
            rmImageUrl.add(rmGuangGao.get(i).getIamgeUrl());
        }
//                    增加后面的一个
        views.add(ViewFactory.getImageView(getActivity(),
                rmGuangGao.get(0).getIamgeUrl()));
//        增加后面的一个
        rmImageUrl.add(rmGuangGao.get(0).getIamgeUrl());
//   设置数据
        cycleViewPager.setCycle(true);
        // Views, ads and URLs go to the pager together. The ad list has n entries while the view
        // and URL lists have n+2.
        cycleViewPager.setData(views, rmGuangGao, rmImageUrl,
                mAdCycleViewListener);
        cycleViewPager.setWheel(true);
        // Auto-scroll interval in milliseconds, so each banner image shows for five seconds.
        cycleViewPager.setTime(5000);
        cycleViewPager.setIndicatorCenter();
    }

    /**
     * Pager image views, rebuilt by setADData in the same order as rmImageUrl.
     */
    private List<ImageView> views = new ArrayList<ImageView>();

    /**
     * Click listener passed to the pager in setADData, which receives the clicked ad, its position
     * and its view.
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            if (cycleViewPager.isCycle()) {
                int i = position - 1;
            }

        }

    };
}
