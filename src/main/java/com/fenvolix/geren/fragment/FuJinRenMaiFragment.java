/*
 * Shows a paged list of nearby people fetched from FenvoLixRequest.getFuJinRenMaiData, filtered by
 * a sex value, a position key, a page number and a timestamp. Two popup selectors post messages to
 * mHandler, which updates the filter and header labels, stamps a new curTime and reloads from page
 * 1. Pull-to-refresh also reloads page 1, and stopping a scroll at the bottom while the footer is
 * showing calls doLoadMore, which asks for the next page. requestSeq lets late responses from an
 * older refresh be dropped. Tapping a row opens a profile screen for result, and a changed
 * nickname sent back is written into that row.
 */
package com.fenvolix.geren.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.FuJingAllBean;
import com.fenvolix.geren.bean.FjTjBean;
import com.fenvolix.app.bean.Industry_H;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.app.util.TypeSeletor_More;
import com.fenvolix.app.util.ZhuanYeSelector_Record;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.chat.activity.HaoYouZiLiaoActivity_fj;
import com.fenvolix.geren.view.PullToRefreshLayout;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.other.LocationHtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class FuJinRenMaiFragment extends Fragment implements View.OnClickListener {
    private TextView              tv_qun_sel_fenlei;
    private ImageView             iv_qun_sel_fenlei;
    private TextView              tv_qun_sel_time;   // 职位或者时间
    private ImageView             iv_qun_sel_time;
    private Activity              mActivity;
    private View                  mView;
    /**
     * Message code handed to fenleiSelector; handleMessage reads msg.obj for this code as a String
     * label.
     */
    private static final int      TYPE_QUANBU    = 161;
    /**
     * 1-based page sent with each request: reset to 1 on refresh, raised by doLoadMore before a
     * load-more, and lowered again when that load-more returns nothing, fails or cannot be sent.
     */
    private int                   page           = 1;
    /**
     * Both TYPE_ZHIWEI and TYPE_ZHIWEI_1 are handed to selector_zhiwei, and handleMessage reads
     * msg.obj as an Industry_H for each; they differ in which id becomes zhiwei_key.
     */
    private static final int      TYPE_ZHIWEI    = 162; // 岗位页面
    private static final int      TYPE_ZHIWEI_1  = 10_010; // 岗位页面
    /**
     * Load types for getData: only R_REFREASH resets page and bumps requestSeq, and only
     * R_LOADMORE rolls page back on failure.
     */
    private final int             R_REFREASH     = 817;
    private final int             R_LOADMORE     = 818;
    private LinearLayout          ll_type_left;
    private LinearLayout          ll_type_right;
    private TypeSeletor_More      fenleiSelector;
    private ZhuanYeSelector_Record selector_zhiwei;
    private ArrayList<FjTjBean> fuJingBeans;
    /**
     * Sex filter sent with every request; handleMessage sets it to one of three fixed strings.
     */
    private String                getSex         = "全部";
    /**
     * Position filter sent with every request; it starts as "0" and is replaced from the
     * selector's Industry_H.
     */
    private String                zhiwei_key     = "0";
    private PullableListView      listview_fujin;
    private FujinAdapter          fujinAdapter;
    private TextView              textView_head;
    private PullToRefreshLayout   pullToRefreshLayout;
    private ImageView             imageView_head;
    private ProgressBar           progressBar_head;
    private ImageView             imgDone_head;
    private View                   footView;
    private RotateAnimation       loadMoreAnimation;
    private ImageView             icon_load;
    private LinearLayout          ll_layout_all;
    private String                user_company   = "";
    private String                user_nick_name = "";
    private boolean needShowPropress = true;
    /**
     * Index of the last row whose profile was opened; it is stored before startActivityForResult
     * so onActivityResult can rename that row.
     */
    private int chaKanPostion = -1;
    /**
     * Timestamp from getDate, set again before every page-1 load and left unchanged by load-more,
     * so later pages go out with the same time as their first page.
     */
    private String curTime="0";
    /**
     * Raised on each refresh and captured by that request's callbacks, which drop their results if
     * it has moved on. Example: refresh A gets seq 1, a filter change starts refresh B with seq 2,
     * then A's response arrives: 1 != 2, so it is ignored. Load-more does not raise it, so its
     * results count under the current refresh.
     */
    private int requestSeq = 0;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        mActivity = getActivity();
        // The ViewPager is passed as parent only for layout parameters; attachToRoot is false
        // because the returned view is attached by the fragment system.
        mView = getActivity().getLayoutInflater()
                .inflate(R.layout.fujinrenmaiactivity,
                        ((ViewGroup) getActivity().findViewById(R.id.viewPager)), false);
        // The progress bar shown here is stopped in the request callbacks, or directly when
        // location permission is missing.
        ProgressUtil.startProgressBarNotitle(mActivity);
        init();
        return mView;
    }

    private void init() {
        needShowPropress = true;
        initView();
        // The warning does not stop the flow; getDataThread checks the permission again and skips
        // the request without it.
        if (!CTools.GPSPermission()) {
            ToastHelper.show("定位失败，请到设置里面手动开启允许访问我的位置");
        }
        // With no cached city name, the first load waits for the location lookup to report back,
        // and it runs whatever isGet is; otherwise it starts at once.
        if(LocationHtil.getInstance().getCity_name().isEmpty()){
            LocationHtil.getInstance().getLocation(LocationHtil.TYPE_SHOW , new LocationHtil.LocationOver() {
                @Override
                public void locationOver(boolean isGet) {
                    curTime=""+getDate();
                    getData(R_REFREASH);
                }
            });
        }else{
            curTime=""+getDate();
            getData(R_REFREASH);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        needShowPropress = false;
    }
    /**
     * Both overloads end in getDataThread(loadType, false), so refreshes, filter changes and
     * load-more all share one request path.
     */
    private void getData(int loadType) {
        getData(loadType, false);
    }

    private void getData(int loadType, boolean isF) {
        getDataThread(loadType , false);
    }
    /**
     * Every load goes through here; when CTools.GPSPermission() is false nothing is requested and
     * none of the callbacks run, so the progress bar, the refresh header and the page counter are
     * reset directly on that path.
     */
    private void getDataThread(final int loadType, boolean IsNeedFresh) {
        if(CTools.GPSPermission()) {
            // Load-more leaves page as doLoadMore already set it; only a refresh goes back to page
            // 1 and starts a new sequence.
            if (loadType == R_REFREASH) {
                page = 1;
                requestSeq++;
            }
            final int seq = requestSeq;
            FenvoLixRequest.getInstance().getFuJinRenMaiData(getSex, zhiwei_key, page, curTime, new HttpBack() {
                @Override
                public void success(String response) {
                    // The shared progress bar is stopped before the staleness check, so an
                    // outdated response still clears it.
                    ProgressUtil.stopProgressBar_1();
                    if (seq != requestSeq) {
                        return;
                    }
                    FuJingAllBean fuJingAllBean = FuJingAllBean.newInstance(response);
                    // Page 1 replaces fuJingBeans with the response's list object, and later pages
                    // append to it. The item click listener and onActivityResult read the field,
                    // so they follow the new list.
                    if (fuJingAllBean.getList().size() > 0) {
                        if (page == 1) {
                            fuJingBeans = fuJingAllBean.getList();
                        } else {
                            fuJingBeans.addAll(fuJingAllBean.getList());
                        }
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        // An empty later page means the end was reached: page is decremented so
                        // the next load-more asks for the same page again. An empty page 1 hides
                        // the list and uploads a log with the user id and the raw response.
                        if (page > 1) {
                            pullToRefreshLayout.setVisibility(View.VISIBLE);
                            page--;
                            ToastHelper.show("没有更多内容了..");
                        } else {
                            pullToRefreshLayout.setVisibility(View.GONE);
                            String error = "FuJinRenMaiActivity.java，当前用户 user_id = "
                                    + H_Util.getUserId()
                                    + ",没有数据了吗:\\r\\n\\t" + response;
                            FenvoLixRequest.uploadWrongLog(error);
                        }
                    }
                    // The adapter is re-pointed on every success because page 1 may have put a new
                    // list object in fuJingBeans.
                    fujinAdapter.setmList(fuJingBeans);
                    fujinAdapter.notifyDataSetChanged();
                    // The viewer's own company and nickname are read from top-level keys of the
                    // same response and passed to the profile screen; optString gives an empty
                    // string for a missing key, and a parse error is only printed.
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        user_company = jsonObject.optString("company");
                        user_nick_name = jsonObject.optString("user_nick_name");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void failed(String response) {
                    ProgressUtil.stopProgressBar_1();
                    if (seq != requestSeq) {
                        return;
                    }
                    // Only a failed load-more undoes the page increment; a failed refresh leaves
                    // page at 1.
                    switch (loadType){
                        case R_LOADMORE:
                            if (page > 1) {
                                page--;
                            }
                            break;
                        default:
                            break;
                    }
                }
                @Override
                public void finish() {
                    // This has no sequence check, so a stale response still ends a pull-to-refresh
                    // that is in progress and hides the footer.
                    if (pullToRefreshLayout.isRefreshing()) {
                        pullToRefreshLayout.setRefreshing(false);
                    }
                    finishiRefreashView();
                    if(ProgressUtil.isNeedStop){
                        ProgressUtil.stopProgressBar();
                    }
                }
            });
        } else {
            // Mirrors the callbacks: load-more rolls page back, as failed() does, and the header,
            // footer and progress bar are cleared, as finish() does.
            ProgressUtil.stopProgressBar_1();
            if (loadType == R_LOADMORE && page > 1) {
                page--;
            }
            if (pullToRefreshLayout.isRefreshing()) {
                pullToRefreshLayout.setRefreshing(false);
            }
            finishiRefreashView();
            if(ProgressUtil.isNeedStop){
                ProgressUtil.stopProgressBar();
            }
        }
    }

    /**
     * Only the load-more footer is hidden here; the refresh header is closed separately through
     * setRefreshing(false).
     */
    public void finishiRefreashView() {
        hideFootLoad();
    }

    /**
     * Undoes the highlight applied in onClick, setting both labels to black and both arrows to
     * point down; the selectors' dismiss listeners call it too.
     */
    private void resetView() {
        tv_qun_sel_fenlei.setTextColor(Color.parseColor("#000000"));
        tv_qun_sel_time.setTextColor(Color.parseColor("#000000"));
        iv_qun_sel_fenlei.setImageResource(R.drawable.bc_jiantou_down);
        iv_qun_sel_time.setImageResource(R.drawable.bc_jiantou_down);
    }

    public void dismissAll() {
        fenleiSelector.dismiss();
        selector_zhiwei.dismiss();
    }

    /**
     * Messages arrive from the two selectors. Each branch scrolls the list to the top, updates a
     * label and a filter field, stamps a new curTime and reloads page 1, which also bumps
     * requestSeq so any older response is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TYPE_QUANBU:
                    listview_fujin.setSelection(0);
                    resetView();
                    String shijian = (String) msg.obj;
                    // The label is matched by substring, first the men-only text and then the
                    // women-only text; any other label falls back to the unfiltered value.
                    if (shijian.contains("只看男士")) {
                        tv_qun_sel_fenlei.setText("只看男士");
                        getSex = "男";
                    } else if (shijian.contains("只看女士")) {
                        tv_qun_sel_fenlei.setText("只看女士");
                        getSex = "女";
                    } else {
                        tv_qun_sel_fenlei.setText("全部");
                        getSex = "全部";
                    }
                    curTime=""+getDate();
                    getData(R_REFREASH);
                    break;
                case TYPE_ZHIWEI:
                    listview_fujin.setSelection(0);
                    resetView();
                    Industry_H industry=(Industry_H) msg.obj;
                    String id=industry.getId();
                    String text=industry.getIndustryName();
                    // When the catch-all entry is picked, the header shows the generic label
                    // instead of the entry name; zhiwei_key is always taken from getId.
                    tv_qun_sel_time.setText(text.equals("全部职位")?"职位":text);
                    zhiwei_key = id;
                    LogHelper.i("nearby_tag" , "zhiwei_key:" + zhiwei_key);
                    curTime=""+getDate();
                    getData(R_REFREASH);
                    break;

                // Unlike the other branches, this one keeps the current highlight (no resetView)
                // and records the chosen key through commitFenlei after starting the load.
                case TYPE_ZHIWEI_1:
                    listview_fujin.setSelection(0);
                    Industry_H industry3=(Industry_H) msg.obj;
                    String id3=industry3.getId();
                    String id3_industry=industry3.getIndustryID();
                    String id3f_industy=industry3.getFatherIndustryID();
                    String text3=industry3.getIndustryName();
                    tv_qun_sel_time.setText(text3);
                    // An id of "0" selects the parent industry ID, and any other id selects the
                    // entry's own industry ID. Example: id "0" with father ID "12" gives
                    // zhiwei_key "12".
                    if(id3.equals("0")){
                        zhiwei_key=id3f_industy;
                    }else{
                        zhiwei_key=id3_industry;
                    }
                    curTime=""+getDate();
                    getData(R_REFREASH);
                    commitFenlei();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sends the current zhiwei_key to the server with recordUsers; it is called only after the
     * TYPE_ZHIWEI_1 selection.
     */
    private void commitFenlei() {
        FenvoLixRequest.getInstance().recordUsers(zhiwei_key);
    }

    /**
     * Selectors are built first with mHandler and their message codes. The adapter starts on the
     * same list object as fuJingBeans. createRefreshView runs before the refresh listener is set
     * because that listener writes to the header views it stores, and initScroll adds the footer
     * before setAdapter, which ListView requires on older Android versions.
     */
    private void initView() {
        fenleiSelector = new TypeSeletor_More(mActivity,
                getResources().getStringArray(R.array.fujinrenmai_quanbu), mHandler, TYPE_QUANBU,
                73, R.color.acff, new TypeSeletor_More.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        resetView();
                    }
                });
        selector_zhiwei = new ZhuanYeSelector_Record(mActivity, mHandler, 73, 0, 327, R.color.acff,TYPE_ZHIWEI,TYPE_ZHIWEI_1,
                new ZhuanYeSelector_Record.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        resetView();
                    }
                });
        tv_qun_sel_fenlei = (TextView) mView.findViewById(R.id.tv_qun_sel_fenlei);
        tv_qun_sel_time = (TextView) mView.findViewById(R.id.tv_qun_sel_time);
        iv_qun_sel_fenlei = (ImageView) mView.findViewById(R.id.iv_qun_sel_fenlei);
        iv_qun_sel_time = (ImageView) mView.findViewById(R.id.iv_qun_sel_time);
        ll_type_left = (LinearLayout) mView.findViewById(R.id.ll_type_left);
        ll_type_right = (LinearLayout) mView.findViewById(R.id.ll_type_right);
        ll_type_left.setOnClickListener(this);
        ll_type_right.setOnClickListener(this);

        fuJingBeans = new ArrayList<FjTjBean>();
        // 创建刷新
        pullToRefreshLayout = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        listview_fujin = (PullableListView) mView.findViewById(R.id.listview_fujin);
        fujinAdapter = new FujinAdapter(fuJingBeans);
        listview_fujin.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        // 点击底部加载视图时不跳转
                        if (arg2 >= fuJingBeans.size()) {
                            return;
                        }
                        // A user who is not logged in is sent to the login screen instead of the
                        // profile.
                        if (!H_Util.isLogin()) {
                            noLogin();
                            return;
                        }
                        Intent intent = new Intent(mActivity, HaoYouZiLiaoActivity_fj.class);
                        intent.putExtra("user_id", fuJingBeans.get(arg2).getUser_id());
                        intent.putExtra("user_name", fuJingBeans.get(arg2).getName());
                        intent.putExtra("cur_user_name", user_nick_name);
                        intent.putExtra("cur_user_company", user_company);
                        chaKanPostion = arg2;
                        startActivityForResult(intent, 12300);
                    }
                });

        // The returned header view is not needed here; createRefreshView stores the header's child
        // views in fields.
        createRefreshView();
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListenerAdapter() {

            @Override
            public void onRefresh() {
                textView_head.setText("正在刷新");
                imgDone_head.setVisibility(View.GONE);
                imageView_head.setVisibility(View.INVISIBLE);
                progressBar_head.setVisibility(View.VISIBLE);

                // The reload starts 500 ms after onRefresh, with a curTime taken at that moment,
                // and runs as a refresh, so page returns to 1.
                pullToRefreshLayout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                            curTime=""+getDate();
                            getData(R_REFREASH, true);
                    }
                }, 500);
            }

            @TargetApi(11)
            @Override
            public void onDragDistanceChange(float distance, float percent, float offset) {

                // percent reaches 1 once the drag passes the refresh threshold: the text changes
                // and the arrow flips 180 degrees. Below the threshold the arrow turns back.
                if (percent >= 1) {
                    textView_head.setText("松开刷新");
                    imgDone_head.setVisibility(View.GONE);
                    imageView_head.setVisibility(View.VISIBLE);
                    imageView_head.setRotation(180);
                } else {
                    textView_head.setText("下拉刷新");
                    imgDone_head.setVisibility(View.GONE);
                    imageView_head.setVisibility(View.VISIBLE);
                    imageView_head.setRotation(0);
                }
            }

            @Override
            public void onFinish() {
                // Shows the done state with the check icon; setFinishRefreshToPauseDuration below
                // sets how long the layout pauses after a refresh ends.
                textView_head.setText("刷新成功");
                imageView_head.setVisibility(View.GONE);
                progressBar_head.setVisibility(View.GONE);
                imgDone_head.setVisibility(View.VISIBLE);
            }
        });

        pullToRefreshLayout.setFinishRefreshToPauseDuration(800);

        initScroll();

        listview_fujin.setAdapter(fujinAdapter);
    }

    /**
     * Puts the custom header layout into pullToRefreshLayout and stores its text, arrow, spinner
     * and check icon, starting in the idle pull state with only the arrow showing.
     */
    private View createRefreshView() {

        View headerView = pullToRefreshLayout.setRefreshView(R.layout.refresh_head_my);
        progressBar_head = (ProgressBar) headerView.findViewById(R.id.pb_view);
        textView_head = (TextView) headerView.findViewById(R.id.text_view);
        textView_head.setText("下拉刷新");
        imageView_head = (ImageView) headerView.findViewById(R.id.image_view);
        imageView_head.setVisibility(View.VISIBLE);
        imageView_head.setImageResource(R.drawable.bc_xialashuaxin);
        imgDone_head = (ImageView) headerView.findViewById(R.id.img_done);
        imgDone_head.setImageResource(R.drawable.ic_check_circle_black);
        imgDone_head.setVisibility(View.GONE);

        progressBar_head.setVisibility(View.GONE);

        return headerView;
    }

    /**
     * Tapping the bar of the open popup closes it. Otherwise both popups are closed, this bar is
     * highlighted (red text, arrow up) and its popup opens; the popups' dismiss listeners restore
     * the colours through resetView.
     */
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.ll_type_left:
                if (fenleiSelector.isShow()) {
                    fenleiSelector.dismiss();
                } else {
                    dismissAll();
                    tv_qun_sel_time.setTextColor(Color.parseColor("#000000"));
                    tv_qun_sel_fenlei.setTextColor(Color.parseColor("#ff5858"));
                    iv_qun_sel_fenlei.setImageResource(R.drawable.bc_common_shang);
                    fenleiSelector.showTypePopWindow();
                }
                break;
            case R.id.ll_type_right:
                if (selector_zhiwei.isShow()) {
                    selector_zhiwei.dismiss();
                } else {
                    dismissAll();
                    tv_qun_sel_time.setTextColor(Color.parseColor("#ff5858"));
                    tv_qun_sel_fenlei.setTextColor(Color.parseColor("#000000"));
                    iv_qun_sel_time.setImageResource(R.drawable.bc_common_shang);
                    selector_zhiwei.showPupupWindow("5");

                }
                break;
            case R.id.rel_loading:
                getData(R_REFREASH);
                break;
            default:
                break;
        }
    }

    private void noLogin() {
        H_Util.jumpToLogin(getActivity());
    }

    @Override
    public void onDestroy() {
        if (fujinAdapter != null) {
            fujinAdapter.notifyDataSetChanged();
        }
        super.onDestroy();
    }

    /**
     * Holds a reference to the list it is given, not a copy, so setmList must be called whenever
     * fuJingBeans is replaced.
     */
    private class FujinAdapter extends BaseAdapter {
        private ArrayList<FjTjBean> mList;

        public FujinAdapter(ArrayList<FjTjBean> list) {
            this.mList = list;
        }

        public void setmList(ArrayList<FjTjBean> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return mList.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        /**
         * Recycles row views through a ViewHolder kept in the view tag. Distance is shown with a
         * "km" suffix, and the avatar is loaded through ImageUtil.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mActivity.getLayoutInflater().inflate(
                        R.layout.renmaiquan_fujin_item_h, null, false);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_zhiwei = (TextView) convertView.findViewById(R.id.tv_zhiwei);
                holder.tv_gongsi = (TextView) convertView.findViewById(R.id.tv_gongsi);
                holder.tv_juli = (TextView) convertView.findViewById(R.id.tv_juli);
                holder.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_name.setText(mList.get(position).getName());
            holder.tv_zhiwei.setText(mList.get(position).getHope_Position());
            holder.tv_gongsi.setText(mList.get(position).getCompany());
            holder.tv_juli.setText(mList.get(position).getDistance() + "km");
            ImageUtil.showAvataImage(mList.get(position).getAvatar(), holder.iv_touxiang);
            return convertView;
        }

        class ViewHolder {
            TextView  tv_name;
            TextView  tv_zhiwei;
            TextView  tv_gongsi;
            TextView  tv_juli;
            ImageView iv_touxiang;
        }
    }
    /**
     * Acts only on the profile request code 12300 with RESULT_OK and data. A non-empty nickname
     * that came back renames the opened row, and removing and adding at the same index keeps the
     * row order.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode==12300){
                if(data!=null){
                    String back_nick_name=data.getExtras().getString("back_nick_name",  "");
                    if((!back_nick_name.isEmpty()) && (chaKanPostion<fuJingBeans.size())){
                        FjTjBean fuJingBean=fuJingBeans.get(chaKanPostion);
                        fuJingBean.setName(back_nick_name);
                        fuJingBeans.remove(chaKanPostion);
                        fuJingBeans.add(chaKanPostion , fuJingBean);
                        fujinAdapter.setmList(fuJingBeans);
                        fujinAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Builds the load-more footer and adds it before the adapter, hidden at first. Dragging the
     * list shows the footer and restarts its spinner. Coming to rest at the bottom with the footer
     * showing and no pull-to-refresh running starts doLoadMore, and coming to rest elsewhere hides
     * the footer. After the load, finishiRefreashView hides it again.
     */
    public void initScroll(){

        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
                mActivity, R.anim.rotating);

        footView = mActivity.getLayoutInflater().inflate(R.layout.load_foot_view, null);

        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);
        listview_fujin.addFooterView(footView);
        hideFootLoad();

        listview_fujin.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {

                 @Override
                 public void onScrollStateChanged(AbsListView view, int scrollState) {
                     switch (scrollState) {
                         case SCROLL_STATE_IDLE:
                             if(CTools.isListViewReachBottomEdge(listview_fujin)){
                                 if((ll_layout_all.getVisibility() == View.VISIBLE)&&(!pullToRefreshLayout.isRefreshing())){
                                     doLoadMore();
                                 }
                             }else{
                                 ll_layout_all.setVisibility(View.GONE);
                             }
                             break;
                         case SCROLL_STATE_TOUCH_SCROLL:
                             if((ll_layout_all.getVisibility() == View.GONE)&&(!pullToRefreshLayout.isRefreshing())){
                                 ll_layout_all.setVisibility(View.VISIBLE);

                                 loadMoreAnimation.reset();
                                 icon_load.startAnimation(loadMoreAnimation);
                             }
                             break;
                         default:
                             break;
                     }
                 }

             @Override
             public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

             }
         });


    }

    /**
     * page is incremented before the request so getDataThread sends the next page; empty, failed
     * or unsent load-more responses decrement it again.
     */
    public void doLoadMore(){
        page++;
        getData(R_LOADMORE , true);
    }

    public void hideFootLoad(){
        if(ll_layout_all!=null){
            ll_layout_all.setVisibility(View.GONE);
        }
    }

    /**
     * Local time formatted as yyyy/MM/dd HH:mm:ss, with a new formatter on each call; it becomes
     * curTime for page-1 loads.
     */
    public String getDate(){
        SimpleDateFormat formatter    =   new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date curDate =new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    /**
     * True while either filter popup is showing.
     */
    public boolean viewIsshow(){
        return fenleiSelector.isShow()||selector_zhiwei.isShow();
    }
}
