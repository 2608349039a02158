/*
 * Shows a paged list of browse records fetched with FenvoLixRequest.getShuiKanguowo, with
 * pull-down refresh and load-more when a scroll stops at the bottom. onCreate reads the job_id and
 * type extras, builds the list with a header row and a loading footer, starts the spinner and
 * requests page 1. getData moves the page counter, and handSuccessData parses each response into
 * beans that replace or extend shuikanGuoWoBeanList before handing that list to the adapter. The
 * page counter is rolled back on failure, on a parse error, on a non-zero status or on an empty
 * later page. Tapping a row opens HaoYouZiLiaoActivity_fj with that record's user details.
 */
package com.fenvolix.mianshi.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.ArrayHelper;
import com.core.utils.DimensionHelper;
import com.core.utils.ToastHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.view.PullToRefreshLayout2;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.chat.activity.HaoYouZiLiaoActivity_fj;
import com.fenvolix.mianshi.beans.ShuikanGuoWoBean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 谁看过我
 */

public class ShuiKanGuoWoActivity extends MyBaseActivity implements PullToRefreshLayout2.OnRefreshListener {

    private ImageView refreshing_icon;
    private ImageView icon_load;

    private RotateAnimation refreshingAnimation;
    private RotateAnimation loadMoreAnimation;

    private View footView;
    private LinearLayout ll_layout_all;
    private RelativeLayout rl_back;

    /**
     * The page number starts at 1. getData resets it to 1 on refresh and increments it before a
     * load-more. The callbacks decrement it again when a later page fails, cannot be parsed or
     * comes back empty.
     */
    private int page = 1;

    private PullableListView lv_qiuzhizhaopin;
    private PullToRefreshLayout2 prl_qiuzhizhaopin;
    private MyAdapter myAdapter;

    private String job_id;
    private int type;

    /**
     * Backing list for the adapter. handSuccessData may replace it with a new object on page 1, so
     * the adapter is pointed at it again through setData after each parse.
     */
    List<ShuikanGuoWoBean> shuikanGuoWoBeanList = new ArrayList<>();
    TextView mTvNoData;

    /**
     * Request kinds for getData: R_REFREASH reloads from page 1, and any other value asks for the
     * next page.
     */
    private final int R_REFREASH = 817;
    private final int R_LOADMORE = 818;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_shuikanguowo);
        // getExtras() is dereferenced directly, so the starting intent must carry extras.
        job_id = getIntent().getExtras().getString("job_id");
        type = getIntent().getExtras().getInt("type");
        initView();
        initRefreshAnimation();
        showRefreshAnimation();
        getData(R_REFREASH, true);
    }

    private void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        mTvNoData = (TextView) findViewById(R.id.tv_no_data);
        prl_qiuzhizhaopin = (PullToRefreshLayout2) findViewById(R.id.prl_qiuzhizhaopin);
        lv_qiuzhizhaopin = (PullableListView) findViewById(R.id.lv_qiuzhizhaopin);
        prl_qiuzhizhaopin.setOnRefreshListener(this);

        myAdapter = new MyAdapter();
        lv_qiuzhizhaopin.setAdapter(myAdapter);

        // This header takes list position 0, so item click positions are offset by one, and the
        // click listener corrects for that.
        TextView textView = new TextView(this);
        int hor = DimensionHelper.dip2px(12);
        int ver = DimensionHelper.dip2px(8);
        textView.setPadding(hor, ver, hor, ver);
        textView.setText("仅显示已注册且已完善资料的用户");
        textView.setTextSize(12);
        textView.setTextColor(0xFF7F7F7F);
        textView.setBackgroundColor(0xFFEBEBEB);
        lv_qiuzhizhaopin.addHeaderView(textView);

        initScroll();
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        lv_qiuzhizhaopin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // list positions include the header views
                int index = i - lv_qiuzhizhaopin.getHeaderViewsCount();
                // Rejects taps on the header, the footer or anything past the data. For example,
                // with one header and 3 items the footer is at position 4, which gives index 3;
                // size-1 is 2, so the tap is rejected.
                if (ArrayHelper.isNullOrEmpty(shuikanGuoWoBeanList) || index < 0 || shuikanGuoWoBeanList.size()-1 < index) {
                 return;
                }
                ShuikanGuoWoBean shuikanGuoWoBean = shuikanGuoWoBeanList.get(index);

                Intent intentZl = new Intent(ShuiKanGuoWoActivity.this, HaoYouZiLiaoActivity_fj.class);
                intentZl.putExtra("user_id", shuikanGuoWoBean.getUser_id());
                intentZl.putExtra("nick_name", shuikanGuoWoBean.getName());
                intentZl.putExtra("company", shuikanGuoWoBean.getCompany());
                intentZl.putExtra("position", shuikanGuoWoBean.getPosition());
                intentZl.putExtra("avatar", shuikanGuoWoBean.getAvatar());
                startActivity(intentZl);
            }
        });
    }

    private void initScroll() {
        //上拉加载
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        // Footer holding the spinning load-more icon. It is hidden at first and shown once the
        // user starts a touch scroll.
        footView = getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);

        lv_qiuzhizhaopin.addFooterView(footView);
        hideFootLoad();
        lv_qiuzhizhaopin.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                        // 判断滚动到底部
                        if (CTools.isListViewReachBottomEdge(lv_qiuzhizhaopin)) {
                            // The footer becomes visible only after a touch scroll, so a load is
                            // triggered only when a drag ends at the bottom.
                            if (ll_layout_all.getVisibility() == View.VISIBLE) {
                                // 得到当前下拉刷新控件的状态，当状态为PullToRefreshLayout2.LOADING时就让其不去获取下一页的数据
                                if (4 != prl_qiuzhizhaopin.getState()) {
                                    doLoadMore();
                                }
                            }
                        } else {
                            // Stopping anywhere other than the bottom hides the footer again until
                            // the next drag.
                            ll_layout_all.setVisibility(View.GONE);
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        if (ll_layout_all.getVisibility() == View.GONE) {
                            ll_layout_all.setVisibility(View.VISIBLE);
                            // The animation is reset before it restarts, so the icon spins again
                            // after it has been hidden.
                            loadMoreAnimation.reset();
                            icon_load.startAnimation(loadMoreAnimation);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view,
                                 int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * Pull-down refresh shows the top spinner and reloads page 1.
     */
    @Override
    public void onRefresh(PullToRefreshLayout2 pullToRefreshLayout) {
        showRefreshAnimation();
        getData(R_REFREASH, true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout2 pullToRefreshLayout) {
        doLoadMore();
    }

    /**
     * loadType chooses between resetting to page 1 and moving to the next page. isF forces
     * finishiRefreashView in finish(), and every caller in this class passes true.
     */
    private void getData(final int loadType, final boolean isF) {
        if (loadType == R_REFREASH) {
            page = 1;
        } else {
            page++;
        }
        // page is changed before the request is built, so a load-more sends the next number; for
        // example, page 2 becomes 3.
        FenvoLixRequest.getInstance().getShuiKanguowo(type, String.valueOf(page), job_id, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    handSuccessData(response);
                } catch (JSONException e) {
                    // A parse error undoes the increment, so the next load-more asks for the same
                    // page again. The no-data view and pull-up flag are still updated.
                    e.printStackTrace();
                    if (page > 1) {
                        page--;
                    }
                    updateRefreshLayoutState();
                }
            }

            @Override
            public void failed(String response) {
                // On failure only the page counter is rolled back, and the list and the no-data
                // view keep their previous state.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void finish() {
                // With isF true this runs on every completion, closing both the refresh header and
                // the load-more footer.
                if (isF || loadType == R_REFREASH) {
                    finishiRefreashView();
                }
            }
        });
    }

    private void handSuccessData(String response) throws JSONException {
        List<ShuikanGuoWoBean> temps = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(response);
        // Only status "0" is treated as success. Any other status leaves the list unchanged and
        // undoes a load-more increment. A missing browseList makes getJSONArray throw, which is
        // handled by the catch in getData.
        if ("0".equals(jsonObject.optString("status"))) {
            JSONArray browseList = jsonObject.getJSONArray("browseList");
            for (int i = 0; i < browseList.length(); i++) {
                JSONObject jsonObject1 = browseList.getJSONObject(i);
                ShuikanGuoWoBean shuikanGuoWoBean = new ShuikanGuoWoBean();
                shuikanGuoWoBean.setBrowseId(jsonObject1.optString("browseId"));
                shuikanGuoWoBean.setAvatar(jsonObject1.optString("avatar"));
                shuikanGuoWoBean.setAdd_time(jsonObject1.optString("add_time"));
                shuikanGuoWoBean.setUser_id(jsonObject1.optString("user_id"));
                shuikanGuoWoBean.setPosition(jsonObject1.optString("position"));
                shuikanGuoWoBean.setCompany(jsonObject1.optString("company"));

                shuikanGuoWoBean.setName(jsonObject1.optString("name"));
                temps.add(shuikanGuoWoBean);
            }
            // Page 1 replaces the data: the list is cleared and then swapped for the new list if
            // that list is non-empty, so an empty first page shows the no-data text. On later
            // pages an empty result means everything is loaded, so the page is rolled back and a
            // toast is shown.
            if (page == 1) {
                shuikanGuoWoBeanList.clear();
                if (temps.size() > 0) {
                    shuikanGuoWoBeanList = temps;
                }
            } else {
                if (temps.size() == 0) {
                    page--;
                    ToastHelper.show("数据全部加载完毕");
                } else {
                    shuikanGuoWoBeanList.addAll(temps);
                }
            }
            // After this call the adapter and the activity share one list instance, so later
            // addAll calls on the activity's list reach the adapter too.
            myAdapter.setData(shuikanGuoWoBeanList);
            myAdapter.notifyDataSetChanged();
        } else if (page > 1) {
            page--;
        }
        updateRefreshLayoutState();
    }

    /**
     * Whenever the list is empty, this shows the no-data text and turns off pull-up loading.
     */
    private void updateRefreshLayoutState() {
        mTvNoData.setVisibility(shuikanGuoWoBeanList != null && shuikanGuoWoBeanList.size() > 0 ? View.GONE : View.VISIBLE);
        prl_qiuzhizhaopin.setCanPullUp(shuikanGuoWoBeanList != null && shuikanGuoWoBeanList.size() > 0);
    }

    /**
     * 刷新更多结束的时候调用的方法
     *
     */
    public void finishiRefreashView() {
        // Ends both the refresh and the load-more states and hides both spinners, whichever kind
        // of request just finished.
        prl_qiuzhizhaopin.refreshFinish(0);
        prl_qiuzhizhaopin.loadmoreFinish(0);
        if (ll_layout_all != null)
            ll_layout_all.setVisibility(View.GONE);
        hideRefreshAnimation();
        hideFootLoad();
    }

    /**
     * 加载更多的时候调用的方法
     *
     */
    public void doLoadMore() {
        getData(R_LOADMORE, true);
        // State 4 is set as soon as the request is started. The bottom-of-list check reads the
        // same value, so a second load-more is not started while this one is pending.
        prl_qiuzhizhaopin.changeState(4);
    }

    /**
     * 隐藏上拉加载的界面
     */
    public void hideFootLoad() {
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化刷新动画
     */
    public void initRefreshAnimation() {
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);

        prl_qiuzhizhaopin.setNeedRefreshTop(true);
    }

    /**
     * 显示刷新动画
     */
    public void showRefreshAnimation() {
        // The visibility checks stop the spinner from restarting while it is already shown, and
        // from being cleared when it is already hidden.
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
    }

    /**
     * 隐藏刷新动画
     */
    public void hideRefreshAnimation() {
        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter over whatever list setData last gave it. Item ids are simply the row positions.
     */
    class MyAdapter extends BaseAdapter {
        List<ShuikanGuoWoBean> shuikanGuoWoBeen = new ArrayList<>();

        @Override
        public int getCount() {
            return shuikanGuoWoBeen.size();
        }

        @Override
        public Object getItem(int i) {
            return shuikanGuoWoBeen.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            MyHolder myHolder;
            // Rows are inflated once and then reused, with a holder in the view's tag so
            // findViewById is not repeated.
            if (view == null) {
                myHolder = new MyHolder();
                view = getLayoutInflater().inflate(R.layout.item_shuikanguowo, null, false);
                myHolder.iv_touxiang = (ImageView) view.findViewById(R.id.iv_touxiang);
                myHolder.tv_shijian = (TextView) view.findViewById(R.id.tv_shijian);
                myHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                myHolder.tv_zhiwei = (TextView) view.findViewById(R.id.tv_zhiwei);
                view.setTag(myHolder);
            } else {
                myHolder = (MyHolder) view.getTag();
            }

            ImageUtil.showAvataImage(shuikanGuoWoBeen.get(i).getAvatar(), myHolder.iv_touxiang);
            // trim() is called on position and company, so both getters must return non-null
            // values. For example, " Sales" and "Shop A " are shown as "Sales | Shop A".
            myHolder.tv_zhiwei.setText(shuikanGuoWoBeen.get(i).getPosition().trim() + " | " + shuikanGuoWoBeen.get(i).getCompany().trim());
            myHolder.tv_shijian.setText(shuikanGuoWoBeen.get(i).getAdd_time());
            myHolder.tv_name.setText(shuikanGuoWoBeen.get(i).getName());
            return view;
        }

        public void setData(List<ShuikanGuoWoBean> shuikanGuoWoBeanList) {
            shuikanGuoWoBeen = shuikanGuoWoBeanList;
        }

        class MyHolder {
            ImageView iv_touxiang;
            TextView tv_shijian;
            TextView tv_name;
            TextView tv_zhiwei;
        }
    }
}
