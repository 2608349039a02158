/*
 * Shows a group's notices as a paged list that reloads from page 1 on each resume or pull-down and
 * appends the next page when the user pulls up or stops scrolling at the footer. The page field is
 * the shared cursor: refresh paths reset it to 1, load-more increments it, and getData's callback
 * rolls it back when a later page comes back empty or fails. Each response either replaces the
 * list (page 1) or is appended, and the result is handed to ListviewAdapter. Tapping a row opens
 * the detail screen, owners get a button to create a notice, and going back returns the first
 * notice as a result.
 */
package com.fenvolix.faxian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.core.utils.ToastHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.faxian.adapter.ListviewAdapter;
import com.fenvolix.faxian.bean.QunGongGaoListBean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;

import java.io.Serializable;
import java.util.ArrayList;

public class QunGongGaoActivity extends MyBaseActivity implements PullToRefreshLayout.OnRefreshListener {
    private PullableListView pullableListView;
    private PullToRefreshLayout pullToRefreshLayout;
    private ListviewAdapter listviewAdapter;
    /**
     * Page-1 loads replace this reference with the response list and then pass it to the adapter's
     * setData, so code holding an older reference would see stale rows.
     */
    private ArrayList<QunGongGaoListBean> qunGongGaoListBeans = new ArrayList<>();
    private String group_id,group_name;
    private String g_id;
    /**
     * Next page to request, starting at 1. After a failed or empty load-more it points back at the
     * last page that delivered rows.
     */
    private int page = 1;
    private boolean isQunZhu=false;
    private String avatar;
    private RelativeLayout no_content_layout;
    private ImageView refreshing_icon;
    private RotateAnimation refreshingAnimation;
    private LinearLayout ll_layout_all;
    /**
     * Matches the literal loadType that onRefresh passes to getData(int), where it selects the
     * reset-to-page-1 path.
     */
    private final int R_REFREASH = 817;
    private final int numInPage = 10;


    //加载控件
    private ImageView icon_load;
    //加载动画
    private RotateAnimation loadMoreAnimation;
    //ListView脚部布局
    private View footView;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.qungonggao_activity);
        group_id = getIntent().getExtras().getString("group_id", "");
        group_name = getIntent().getExtras().getString("group_name", "");
        isQunZhu = getIntent().getExtras().getBoolean("isqunzhu", false);
        g_id = getIntent().getExtras().getString("g_id", "");
        avatar=getIntent().getExtras().getString("group_avatar","");
        initRefreshAnimation();
        // The spinner starts before any request. The first load is issued by onResume, which runs
        // after onCreate, and getData's finish callback hides the spinner.
        showRefreshAnimation();
        initView();
        // The create-notice button is shown only when the caller passed the owner flag.
        if (isQunZhu){
            findViewById(R.id.rl_more).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.rl_more).setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, for example after creating a notice. page is
        // reset here, so the reload replaces the list starting from page 1.
        page = 1;
        getData();

    }

    public void initRefreshAnimation() {
        refreshing_icon = ((ImageView) findViewById(R.id.refreshing_icon));
        refreshing_icon.clearAnimation();
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
    }

    public void showRefreshAnimation() {
        // The animation starts only when the icon is GONE, so a second call does not restart the
        // rotation.
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
    }

    public void hideRefreshAnimation() {
        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }

    public void finishiRefreashView() {
        pullToRefreshLayout.refreshFinish(0);
        pullToRefreshLayout.loadmoreFinish(0);
        hideFootLoad();
    }


    private void initView() {

        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        no_content_layout = (RelativeLayout) findViewById(R.id.no_content_layout);
        pullToRefreshLayout.setOnRefreshListener(this);
        pullToRefreshLayout.setNeedRefreshTop(true);
        pullableListView = (PullableListView) findViewById(R.id.listview_fujin);
        // The Notify callback lets the adapter request a full reload from page 1.
        listviewAdapter = new ListviewAdapter(this, qunGongGaoListBeans, new ListviewAdapter.Notify() {
            @Override
            public void refresh() {
                page = 1;
                getData();
            }
        });
        // On older Android versions addFooterView must be called before setAdapter, so initScroll
        // adds the footer first.
        initScroll();
        listviewAdapter.setQunZhu(isQunZhu);
        pullableListView.setAdapter(listviewAdapter);
        pullableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The footer added by initScroll sits at position size(), so taps on it are
                // ignored instead of indexing past the list.
                if (i >= qunGongGaoListBeans.size()) {
                    return;
                }
                Intent intent = new Intent(QunGongGaoActivity.this, QunGongGaoDetail_Activity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", (Serializable) qunGongGaoListBeans.get(i));
                intent.putExtras(bundle);
                intent.putExtra("isqunzhu", isQunZhu);
                intent.putExtra("g_id", g_id);
                intent.putExtra("group_avatar",avatar);
                startActivity(intent);
            }
        });

    }

    private void getData() {
        // Captured so the callback decides replace or append by the page this request asked for,
        // even if page changes before the response arrives, for example when a pull-down resets it
        // to 1 while page 3 is in flight.
        final int reqPage = page;
        FenvoLixRequest.getInstance().getQunGongGaoList(group_id, reqPage + "", new HttpBack() {
            @Override
            public void success(String response) {
                ArrayList<QunGongGaoListBean> temp = QunGongGaoListBean.newInstance(response);
                if (temp.size() > 0) {
                    no_content_layout.setVisibility(View.GONE);
                    if (reqPage == 1) {
                        qunGongGaoListBeans = temp;
                    } else {
                        qunGongGaoListBeans.addAll(temp);
                    }
                } else {
                    // An empty first page shows the no-content layout and empties the list.
                    // Example for a later page: pages 1 and 2 are shown and load-more asks for
                    // page 3, which returns nothing; page drops back to 2 and the toast shows, so
                    // the next load-more asks for page 3 again.
                    if (reqPage == 1) {
                        no_content_layout.setVisibility(View.VISIBLE);
                        qunGongGaoListBeans = temp;
                    } else {
                        page = page - 1;
                        ToastHelper.show("没有更多内容了..");
                    }
                }
                // Runs on every success, including an empty later page where the list itself is
                // unchanged.
                listviewAdapter.setData(qunGongGaoListBeans);
            }

            @Override
            public void failed(String response) {
                // A failed page-1 load leaves page at 1. A failed later page is rolled back so the
                // same page is requested again.
                if (reqPage != 1) {
                    page = page - 1;
                }
            }

            @Override
            public void finish() {
                // Runs after both success and failure, closing the pull-down header and the
                // load-more footer.
                hideRefreshAnimation();
                finishiRefreashView();
            }
        });
    }

    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                Intent intent = new Intent();
                String content="";
                if (qunGongGaoListBeans.size()<=0){
                    content="";
                }else {
                    // Example: title "Rules" and content "Be kind" give "Rules：Be kind", joined
                    // with a full-width colon. An empty list returns an empty string.
                    content=qunGongGaoListBeans.get(0).getNotice_title()+"："+qunGongGaoListBeans.get(0).getNotice_content();
                }
                intent.putExtra("gonggao_info",content);
                // The result is set before finish so the calling screen receives it.
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.rl_more:
                // Only owners reach this, since rl_more is hidden for everyone else.
                Intent intent1=new Intent(QunGongGaoActivity.this,CreateQunGongGao_Activity.class);
                intent1.putExtra("group_id",group_id);
                intent1.putExtra("group_name",group_name);
                intent1.putExtra("g_id",g_id);
                intent1.putExtra("group_avatar",avatar);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        getData(817);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        doLoadMore();

    }

    private void getData(int loadType) {
        // Only the pull-down path (817) resets paging and shows the top spinner. Any other value
        // just requests the current page.
        if (loadType == 817) {
            page = 1;
            showRefreshAnimation();
        }
        getData();
    }
    //初始化滚动加载
    public void initScroll() {
        //加载动画初始化
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        //ListView底部加载框布局
        footView = getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all=(LinearLayout)footView.findViewById(R.id.ll_layout_all);
        icon_load=(ImageView)footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);
        pullableListView.addFooterView(footView);
        // The footer starts hidden and is revealed only when the user begins dragging.
        hideFootLoad();
        pullableListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //滚动停止时检查是否到底部
                switch (scrollState) {
                    case SCROLL_STATE_IDLE://0
                        if (CTools.isListViewReachBottomEdge(pullableListView)) {
                            //当前正处于最低端
                            if (ll_layout_all.getVisibility() == View.VISIBLE && 4 != pullToRefreshLayout.getState()) {
                                doLoadMore();
                            }
                        } else {
                            // Stopping anywhere above the bottom hides the footer again.
                            ll_layout_all.setVisibility(View.GONE);
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL://1

                        if (ll_layout_all.getVisibility() == View.GONE) {
                            ll_layout_all.setVisibility(View.VISIBLE);
                            // Reset and restarted so the spinner turns from the start each time
                            // the footer reappears.
                            loadMoreAnimation.reset();
                            icon_load.startAnimation(loadMoreAnimation);
                        }
                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
        });
    }

    public void doLoadMore() {
        // page is advanced before the request. getData captures it, and its callback rolls it back
        // on an empty or failed result.
        page++;
        getData();
        pullToRefreshLayout.changeState(4);
    }

    /*
    * 隐藏底部
    * */
    public void hideFootLoad() {
        // Tolerates calls made before initScroll has inflated the footer.
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }
}
