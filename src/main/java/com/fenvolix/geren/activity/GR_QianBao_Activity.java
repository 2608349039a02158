/*
 * Shows the wallet: a header with the balance above a paged transaction list, with pull-to-refresh
 * and scroll-to-bottom loading. init builds the list, header and footer, starts the top spinner
 * and calls getData. getData requests the page held in page, updates the balance, then replaces or
 * extends jiaoYiBeans and hands a copy to MyAdapter. onRefresh resets page to 1, doLoadMore
 * advances it, and getData rolls it back when a later page is empty or fails. An OK result from
 * the balance screen triggers another getData.
 */
package com.fenvolix.geren.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.view.PullToRefreshLayout_PullUp;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.geren.bean.MoneyJiaoYiBean;
import com.fenvolix.other.hongbao.MiMaManagerActivity;
import com.fenvolix.other.hongbao.ShowMyMoneyActivity;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GR_QianBao_Activity extends MyBaseActivity implements PullToRefreshLayout_PullUp.OnRefreshListener{

    private LinearLayout headMoneyRelayout;
    private TextView headMoneyView;

    private List<MoneyJiaoYiBean> jiaoYiBeans = new ArrayList<>();
    private View headView;
    private View footView;
    private MyAdapter adapter;
    private PullableListView lv_jilu;
    /**
     * Shown in the header and passed to ShowMyMoneyActivity; it reads as a zero balance until the
     * first reply replaces it.
     */
    private String curMoney = "¥0.00";
    /**
     * Gates the header tap: the balance screen opens only while this is true.
     */
    private boolean isLoadOver = true;
    private LinearLayout ll_layout_all;

    private ImageView icon_load;

    private RotateAnimation loadMoreAnimation;
    private PullToRefreshLayout_PullUp prl_jilu;
    /**
     * 1-based page number sent with each request. It is advanced before a load-more request and
     * rolled back if that page brings nothing or fails.
     */
    private int page = 1;

    private ImageView refreshing_icon;

    private RotateAnimation refreshingAnimation;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.gr_qianbao_activity);
        init();
    }

    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                actionBack();
                break;
            case R.id.iv_more:
                Intent intent = new Intent(this, MiMaManagerActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status bar colour is reapplied on every resume, not only once at creation.
        CTools.initStatusBar(this, R.color.color_friendInfo_accept);
    }

    public void actionBack() {
        this.finish();
    }

    @Override
    public void onBackPressed() {
        actionBack();
    }

    public void initRefreshAnimation() {
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        // The rotating animation is loaded once here and then restarted by showRefreshAnimation.
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
    }

    public void showRefreshAnimation() {
        // Starting only from GONE keeps a second call from restarting an animation that is already
        // running.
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

    public void init(){
        // initView must run first, because showRefreshAnimation and the getData reply use views it
        // looks up.
        initView();

        showRefreshAnimation();
        getData();
    }

    public void initView(){
        lv_jilu = (PullableListView) findViewById(R.id.lv_jilu);
        prl_jilu = (PullToRefreshLayout_PullUp) findViewById(R.id.prl_jilu);
        prl_jilu.setCanPullUp();
        prl_jilu.setOnRefreshListener(this);
        // The header and footer are added before setAdapter. The spinner icon is looked up
        // afterwards, from the activity layout rather than the header.
        initHeadFootView();
        adapter = new MyAdapter(this);
        lv_jilu.setAdapter(adapter);
        initRefreshAnimation();
    }

    public void getData() {
        FenvoLixRequest.getInstance().getJiaoYiAndYuE(page, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing money key falls back to "0.00", so the header shows "¥0.00" rather
                    // than just the sign.
                    curMoney = "¥" + jsonObject.optString("money", "0.00");
                    headMoneyView.setText(curMoney);

                    // getJSONArray throws when "list" is absent. Control then goes to the catch,
                    // which rolls back page like a failed request, while the balance set just
                    // above stays.
                    List<MoneyJiaoYiBean> temps = MoneyJiaoYiBean.newInstance(jsonObject.getJSONArray("list"));
                    // An empty page after page 1 undoes the increment from load more. An empty
                    // page 1 leaves the old rows in place instead of clearing them.
                    if (page > 1 && temps.size() == 0) {
                        page--;
                    } else if (page == 1 && temps.size() > 0) {
                        jiaoYiBeans.clear();
                        jiaoYiBeans.addAll(temps);
                        adapter.setData(jiaoYiBeans);
                    }else {
                        // Later pages with rows are appended after those already loaded; for
                        // example, page 3 with 10 rows adds them below pages 1 and 2. MyAdapter
                        // then receives the whole list again.
                        jiaoYiBeans.addAll(temps);
                        adapter.setData(jiaoYiBeans);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (page > 1) {
                        page--;
                    }
                }
            }

            @Override
            public void failed(String response) {
                // Only later pages are rolled back, so a failed page 1 leaves page at 1.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void finish() {
                // Clears the top spinner, the pull layout state and the footer once this request
                // is over.
                finishiRefreashView();
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout_PullUp pullToRefreshLayout) {
        // Refresh goes back to page 1, so the list is replaced rather than appended.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout_PullUp pullToRefreshLayout) {
        doLoadMore();
    }

    public void finishiRefreashView() {
        hideRefreshAnimation();
        prl_jilu.refreshFinish(0);
        hideFootLoad();
    }

    public void doLoadMore() {
        // Incrementing before getData makes the request ask for the next page; for example, after
        // page 2 it asks for page 3.
        page++;
        getData();
        // 4: loading state
        prl_jilu.changeState(4);
    }


    public void initHeadFootView() {
        headView = this.getLayoutInflater().inflate(R.layout.head_qianbao_view, null);
        headMoneyRelayout = (LinearLayout) headView.findViewById(R.id.ll_layout_di);
        headMoneyView = (TextView) headView.findViewById(R.id.tv_money);
        headMoneyRelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoadOver) {
                    Intent intent = new Intent(GR_QianBao_Activity.this, ShowMyMoneyActivity.class);
                    intent.putExtra("money", curMoney);
                    // Request code 1001 is matched in onActivityResult to reload the wallet when
                    // this screen returns OK.
                    startActivityForResult(intent, 1001);
                }
            }
        });
        // The balance header sits above the transactions, so list positions of rows include this
        // header.
        lv_jilu.addHeaderView(headView);

        footView = this.getLayoutInflater().inflate(R.layout.load_foot_view, null);
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        footView = this.getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);
        lv_jilu.addFooterView(footView);
        // The footer starts hidden, and the scroll listener shows it only once the user drags a
        // list with enough rows.
        hideFootLoad();
        lv_jilu.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_FLING:

                        break;
                    case SCROLL_STATE_IDLE:
                        if (CTools.isListViewReachBottomEdge(lv_jilu)) {
                            // At rest at the bottom, a load starts only while the footer is
                            // showing and the pull layout is not already in state 4. A load that
                            // is still running is therefore not requested again.
                            if (ll_layout_all.getVisibility() == View.VISIBLE && 4 != prl_jilu.getState()) {
                                doLoadMore();
                            }
                        } else {
                            // Stopping anywhere but the bottom hides the footer again, so the next
                            // drag must re-show it.
                            ll_layout_all.setVisibility(View.GONE);
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        if (ll_layout_all.getVisibility() == View.GONE && jiaoYiBeans!=null) {
                            // More than 8 rows, that is 9 or more, are needed before the footer
                            // appears. With fewer, scrolling never starts a load more.
                            if (jiaoYiBeans.size() > 8) {
                                ll_layout_all.setVisibility(View.VISIBLE);
                                // The animation is reset before it restarts, so the spinner turns
                                // again each time the footer reappears.
                                loadMoreAnimation.reset();
                                icon_load.startAnimation(loadMoreAnimation);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
        });
    }

    public void hideFootLoad() {
        // The null check lets this run before initHeadFootView has found the footer layout.
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }


    /**
     * Holds its own list, filled by setData, so the rows shown are a separate list from the
     * activity's jiaoYiBeans.
     */
    class MyAdapter extends BaseAdapter{

        private List<MoneyJiaoYiBean> beans;
        private Context context;
        public MyAdapter(Context context){
            this.context = context;
            beans = new ArrayList<>();
        }

        /**
         * Clears, copies all given rows and then notifies the list. Passing jiaoYiBeans copies the
         * full list on every page.
         */
        public void setData(List datas){
            beans.clear();
            beans.addAll(datas);
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return beans.size();
        }

        @Override
        public Object getItem(int position) {
            return beans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row is inflated only when the ListView has no view to recycle. A recycled view
            // carries its ViewHolder in its tag.
            if (convertView == null){
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(GR_QianBao_Activity.this).inflate(R.layout.layout_jiaoyi_items,null,false);
                viewHolder.tv_jiaoyi_name = (TextView) convertView.findViewById(R.id.tv_jiaoyi_name);
                viewHolder.tv_jiaoyi_from = (TextView) convertView.findViewById(R.id.tv_jiaoyi_from);
                viewHolder.tv_jiaoyi_num = (TextView) convertView.findViewById(R.id.tv_jiaoyi_num);
                viewHolder.tv_jiaoyi_time = (TextView) convertView.findViewById(R.id.tv_jiaoyi_time);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_jiaoyi_name.setText(beans.get(position).getFrom_title());
            viewHolder.tv_jiaoyi_from.setText(beans.get(position).getFrom_info());
            viewHolder.tv_jiaoyi_time.setText(beans.get(position).getAdd_time());
            // A money_type of "0" shows the amount in black; any other value, including an empty
            // one, shows it in red (255, 88, 88).
            if ("0".equals(beans.get(position).getMoney_type())){
                viewHolder.tv_jiaoyi_num.setTextColor(Color.BLACK);
            }else {
                viewHolder.tv_jiaoyi_num.setTextColor(Color.rgb(255, 88, 88));
            }
            viewHolder.tv_jiaoyi_num.setText(beans.get(position).getMoney_info());
            return convertView;
        }

        class ViewHolder{
            TextView tv_jiaoyi_name;
            TextView tv_jiaoyi_from;
            TextView tv_jiaoyi_time;
            TextView tv_jiaoyi_num;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 returning RESULT_OK with a non-null Intent reloads. The reload uses
        // the current page value rather than resetting it to 1.
        if (RESULT_OK == resultCode && requestCode == 1001 && data != null) {
            getData();
        }
    }
}
