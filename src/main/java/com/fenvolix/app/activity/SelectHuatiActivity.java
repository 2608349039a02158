/*
 * Shows a pageable list of topics fetched from the server, lets the user reorder it, and returns
 * the tapped topic to the caller. On create, the last cached refresh response is drawn at once
 * from a per-user SharedPreferences file, and then a fresh page 1 is requested. Each successful
 * refresh overwrites that cache when the text differs. Refresh and load-more both go through
 * getData, which moves page, and then handHuatiData, which merges the parsed results into
 * gzq_huaTi_beans. Each reorder from the adapter's callbacks rebuilds that list and posts the full
 * id order back to the server through completeHuatiSort.
 */
package com.fenvolix.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.core.utils.ToastHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.adapter.SelectHuatiAdapter;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.PullToRefreshLayout_PullUp;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.faxian.bean.GZQ_HuaTi_Beans;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;

import java.util.ArrayList;
import java.util.Iterator;

public class SelectHuatiActivity extends MyBaseActivity implements View.OnClickListener,
        PullToRefreshLayout_PullUp.OnRefreshListener {

    private LinearLayout ll_layout_all;
    private ImageView icon_load;
    private PullableListView lv_qiuzhizhaopin;
    private SelectHuatiAdapter adapter;
    /**
     * Server page number: reset to 1 by a refresh, raised before each load-more request, and
     * lowered again when that request fails or returns no items.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter; onSelect swaps in a new list object, so code must read
     * the field each time rather than keep an old reference.
     */
    private ArrayList<GZQ_HuaTi_Beans> gzq_huaTi_beans = new ArrayList<GZQ_HuaTi_Beans>();
    private View footView;
    /**
     * Id of the currently selected topic; read from the launching intent, handed to the adapter,
     * and replaced when an item is tapped.
     */
    private String seltId = "0";

    /**
     * Load-type tags passed through getData to handHuatiData and the request callbacks, to tell a
     * refresh, which replaces the list, from a load-more, which appends to it.
     */
    private final int R_REFREASH = 0x331;
    private final int R_LOADMORE = 0x332;
    private PullToRefreshLayout_PullUp prl_qiuzhizhaopin;
    private ImageView refreshing_icon;
    private RelativeLayout layout_back;

    private RotateAnimation loadMoreAnimation;
    private SharedPreferences huati_sharedPreferences;
    private SharedPreferences.Editor huati_editor;

    private final int numInPage = 10;
    /**
     * Raw text of the last refresh response; written to preferences under "huati_name" and
     * compared with each new refresh so unchanged data is not saved again.
     */
    private String huati_info = "";

    @Override
    protected void onCreate() {
        super.onCreate();

        setContentView(R.layout.activity_select_huati);

        // getExtras() is read without a null check, so the launching intent must carry an extras
        // bundle; a missing "seltId" key falls back to "0".
        seltId = getIntent().getExtras().getString("seltId", "0");
        initView();
        initHuatiDB();

        // huati_info starts empty, so on a first create the cached response is always read here
        // before any network call.
        if (huati_info.isEmpty()) {
            readLocalHuati();
        }
        page = 1;
        // Renders the cache right away; an empty cache leaves the list as it is, since
        // handHuatiData ignores empty text.
        handHuatiData(R_REFREASH, huati_info);

        // Then asks for page 1, whose result replaces what the cache showed.
        getData(R_REFREASH);

    }

    public void initView() {
        lv_qiuzhizhaopin = (PullableListView) findViewById(R.id.lv_qiuzhizhaopin);
        lv_qiuzhizhaopin.initSlideList(this);
        lv_qiuzhizhaopin.initSlideMode(PullableListView.MOD_RIGHT);
        refreshing_icon = (ImageView) findViewById(R.id.icon_refresh_load);
        refreshing_icon.clearAnimation();
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);

        initScroll();

        layout_back = (RelativeLayout) findViewById(R.id.layout_back);
        layout_back.setOnClickListener(this);
        adapter = new SelectHuatiAdapter(this, gzq_huaTi_beans, seltId, new SelectHuatiAdapter.OnSelectListener() {
            @Override
            public void onSelect(int position) {

                // Moves the chosen topic to the top: it is removed, then placed first in a new
                // list followed by the rest in their old order, e.g. picking C in [A,B,C] gives
                // [C,A,B].
                GZQ_HuaTi_Beans tempHuati = gzq_huaTi_beans.get(position);
                gzq_huaTi_beans.remove(tempHuati);

                ArrayList<GZQ_HuaTi_Beans> temps = new ArrayList<GZQ_HuaTi_Beans>();
                temps.add(0, tempHuati);
                temps.addAll(gzq_huaTi_beans);
                gzq_huaTi_beans = temps;
                adapter.setData(gzq_huaTi_beans);
                // Closes the row's slide menu, then pushes the new order to the server.
                lv_qiuzhizhaopin.slideBack();
                completeHuatiSort();

            }

            @Override
            public void down(int position) {
                // Swaps the topic with the one below it, e.g. position 0 in [A,B,C] gives [B,A,C];
                // the last row has nothing below it and is left alone.
                if (position < gzq_huaTi_beans.size() - 1) {
                    GZQ_HuaTi_Beans tempHuati_0 = gzq_huaTi_beans.get(position);
                    GZQ_HuaTi_Beans tempHuati_1 = gzq_huaTi_beans.get(position + 1);
                    gzq_huaTi_beans.remove(tempHuati_0);
                    gzq_huaTi_beans.remove(tempHuati_1);
                    gzq_huaTi_beans.add(position, tempHuati_1);
                    gzq_huaTi_beans.add(position + 1, tempHuati_0);
                    adapter.setData(gzq_huaTi_beans);
                    lv_qiuzhizhaopin.slideBack();
                    completeHuatiSort();
                }
            }
        });
        lv_qiuzhizhaopin.setAdapter(adapter);
        lv_qiuzhizhaopin.setAllCanSlibe(true);
        adapter.notifyDataSetChanged();
        prl_qiuzhizhaopin = (PullToRefreshLayout_PullUp) findViewById(R.id.prl_qiuzhizhaopin);
        prl_qiuzhizhaopin.setCanPullUp();
        prl_qiuzhizhaopin.setOnRefreshListener(this);

        lv_qiuzhizhaopin.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer view added in initScroll sits after the last topic, so its position
                // equals the list size and is ignored here.
                if (position >= gzq_huaTi_beans.size()) {
                    return;
                }
                seltId = gzq_huaTi_beans.get(position).getId();

                // Returns the topic's name, id and icon url to the caller, then closes.
                Intent intent = new Intent();
                intent.putExtra("name", gzq_huaTi_beans.get(position).getType_name());
                intent.putExtra("huati_value", gzq_huaTi_beans.get(position).getId());
                intent.putExtra("huati_icon", gzq_huaTi_beans.get(position).getIcon_url());
                setResult(RESULT_OK, intent);
                lv_qiuzhizhaopin.slideBack();
                finish();
            }
        });
    }


    private void getData(final int loadType) {
        getData(loadType, false);
    }

    private void getData(final int loadType, boolean isF) {
        // A refresh shows the spinning header icon and starts again from page 1; a load-more bumps
        // page first, so the request asks for the next page.
        if (loadType == R_REFREASH) {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(loadMoreAnimation);
            page = 1;
            adapter.notifyDataSetChanged();
        } else {
            page++;
        }

        // Success feeds the response to handHuatiData with the same load type; finish runs after
        // either outcome and stops both loading indicators.
        FenvoLixRequest.getInstance().getHuatiData(page, new HttpBack() {
            @Override
            public void success(String response) {
                handHuatiData(loadType, response);
            }

            @Override
            public void failed(String response) {
                // Rolls back the early increment so the next load-more asks for the same page
                // again. A refresh that fails leaves page at 1.
                ToastHelper.show("网络不给力!");
                if (loadType == R_LOADMORE && page >= 1) {
                    page--;
                }
            }

            @Override
            public void finish() {
                refreshing_icon.clearAnimation();
                refreshing_icon.setVisibility(View.GONE);
                finishiRefreashView();
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout_PullUp pullToRefreshLayout) {
        getData(R_REFREASH, true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout_PullUp pullToRefreshLayout) {
        doLoadMore();
    }

    /**
     * Ends the pull layout's refresh state and hides the footer loader; called when each request
     * finishes.
     */
    public void finishiRefreashView() {
        prl_qiuzhizhaopin.refreshFinish(0);
        hideFootLoad();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Sends every topic id in the current order as one comma-joined string with the trailing comma
     * cut off, e.g. ids 5, 9 and 2 give "5,9,2". A failure only shows a toast; the local order
     * stays as reordered.
     */
    public void completeHuatiSort() {
        StringBuilder builder = new StringBuilder();

        for (GZQ_HuaTi_Beans huati : gzq_huaTi_beans) {
            builder.append(huati.getId()).append(",");
        }
        String sortID = builder.toString();

        FenvoLixRequest.getInstance().compeleteZCSSSort(sortID.substring(0, sortID.length() - 1), new HttpBack() {
            @Override
            public void success(String response) {
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("提交失败，请检查网络...");
            }

            @Override
            public void finish() {

            }
        });
    }

    public void initHuatiDB() {
        // The file name starts with the user id, so each user on the device keeps a separate
        // cache.
        huati_sharedPreferences = getSharedPreferences(H_Util.getUserId() + "_db_huati", MODE_PRIVATE);
        huati_editor = huati_sharedPreferences.edit();
    }

    public void readLocalHuati() {
        huati_info = huati_sharedPreferences.getString("huati_name", "");
    }

    public void saveLocalHuati() {
        huati_editor.putString("huati_name", huati_info);
        huati_editor.apply();
    }

    /**
     * A refresh replaces the list, a load-more appends to it. An empty response changes nothing at
     * all, not even page.
     */
    public void handHuatiData(int loadType, String response) {
        // A non-empty response that parses to no items steps page back, so the next load-more asks
        // for the same page again.
        if (!response.isEmpty()) {
            ArrayList<GZQ_HuaTi_Beans> temps = GZQ_HuaTi_Beans.newInstance(response);
            if (temps != null && temps.size() > 0) {
                if (loadType == R_REFREASH) {
                    gzq_huaTi_beans.clear();
                }
                gzq_huaTi_beans.addAll(temps);
            } else {
                page--;
                ToastHelper.show("全部加载完毕");
            }

            // Entries whose id is "0" are dropped after every merge, so they never reach the
            // adapter.
            Iterator<GZQ_HuaTi_Beans> iterator = gzq_huaTi_beans.iterator();

            while (iterator.hasNext()) {
                GZQ_HuaTi_Beans beans = iterator.next();
                if (beans.getId().equals("0")) {
                    iterator.remove();
                }
            }

            adapter.setData(gzq_huaTi_beans, seltId);

            //缓存
            if (loadType == R_REFREASH) {
                if (huati_info.isEmpty() || !huati_info.equals(response)) {
                    huati_info = response;
                    saveLocalHuati();
                }
            }
        }
    }

    /**
     * 初始化滑动监听
     */
    public void initScroll() {

        // The footer holds a spinning loader row; it is shown when the user starts dragging and
        // hidden when scrolling stops away from the bottom.
        footView = getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);

        lv_qiuzhizhaopin.addFooterView(footView);

        lv_qiuzhizhaopin.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // Load-more starts only when the list stopped at its bottom edge with the
                        // footer showing and the pull layout not in state 4, the state doLoadMore
                        // sets, so a stop at the bottom while that state holds does not start a
                        // second load.
                        if (CTools.isListViewReachBottomEdge(lv_qiuzhizhaopin)) {
                            if (ll_layout_all.getVisibility() == View.VISIBLE) {
                                if (4 != prl_qiuzhizhaopin.getState()) {
                                    doLoadMore();
                                }
                            }
                        } else {
                            ll_layout_all.setVisibility(View.GONE);
                        }
                        break;

                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        if (ll_layout_all.getVisibility() == View.GONE) {
                            ll_layout_all.setVisibility(View.VISIBLE);
                            // reset() before starting lets the shared rotation play again from its
                            // beginning on the footer icon.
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
     * Sets the pull layout to state 4 right after sending the request; the scroll listener checks
     * that state before starting another load-more.
     */
    public void doLoadMore() {

        getData(R_LOADMORE, true);
        prl_qiuzhizhaopin.changeState(4);
    }

    /**
     * 隐藏底部加载条
     */
    public void hideFootLoad() {
        // The null check covers a call made before initScroll has built the footer.
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }
}
