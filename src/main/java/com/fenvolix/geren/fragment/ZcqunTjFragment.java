/*
 * Shows a pull-to-refresh list of nearby recommended groups, fetched from the server one page at a
 * time. A refresh resets the page to 1 and replaces the rows, while stopping a scroll at the
 * bottom with the footer showing asks for the next page and appends it. Tapping a row opens a
 * group screen chosen by who created the group and its gtype. Tapping a row's join button checks
 * the member count before opening the apply screen. The fields page, dataList and clickPosition
 * are shared across these paths, and the adapter holds the same list object that dataList points
 * to.
 */
package com.fenvolix.geren.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.faxian.activity.NormalQunDetailActivity;
import com.fenvolix.faxian.activity.NormalQunSheZhi_Activity;
import com.fenvolix.faxian.activity.ShenQinQunActivity;
import com.fenvolix.geren.bean.QunTjBean;
import com.fenvolix.geren.view.PullToRefreshLayout;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近推荐
 */

public class ZcqunTjFragment extends Fragment {
    private View mView;
    private FragmentActivity mActivity;
    /**
     * Pull-to-refresh container and the list inside it; the header views below belong to the
     * container's refresh view.
     */
    private PullToRefreshLayout prl_qiuzhizhaopin;
    private PullableListView lv_qiuzhizhaopin;

    /**
     * Header widgets built in createRefreshView, which must run before the refresh listener can
     * use them.
     */
    private TextView textView_head;
    private ImageView imageView_head;
    private ImageView imgDone_head;
    private ProgressBar progressBar_head;
    /**
     * Load type codes passed to getData: R_REFREASH restarts at page 1, and R_LOADMORE moves to
     * the next page.
     */
    private static final int R_REFREASH = 0x331;
    private static final int R_LOADMORE = 0x332;

    /**
     * Footer row with a spinning icon; its visibility is the gate that lets a scroll stop trigger
     * load-more.
     */
    private LinearLayout ll_layout_all;
    private ImageView icon_load;
    private RotateAnimation loadMoreAnimation;

    /**
     * One-based number of the page last requested, changed before each request and rolled back
     * when a later page fails or comes back empty.
     */
    private int page = 1;
    /**
     * Rows on screen, handed to the adapter by reference through setData.
     */
    private List<QunTjBean> dataList = new ArrayList<>();
    private MyAdapter myAdapter;

    /**
     * Row of the last join button tap, read later by shenqingJQBack.
     */
    private int clickPosition;

    /**
     * Notice dialog built in initAlertDialog and shown when a group is full.
     */
    MyAlertDialog noteDialog;

    public ZcqunTjFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity is kept before initView because the footer inflater, dialogs and intents
        // all use it.
        mActivity = getActivity();
        mView = inflater.inflate(R.layout.fragment_fjtuijian, container, false);
        initView();
        initAlertDialog();
        return mView;
    }

    private void initView() {
        prl_qiuzhizhaopin = (PullToRefreshLayout) mView.findViewById(R.id.prl_qiuzhizhaopin);
        lv_qiuzhizhaopin = (PullableListView) mView.findViewById(R.id.lv_qiuzhizhaopin);
        // Runs before the listener is set because every callback below writes to the header fields
        // it fills in.
        createRefreshView();
        prl_qiuzhizhaopin.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListenerAdapter() {
            public void onRefresh() {
                textView_head.setText("正在刷新");
                imgDone_head.setVisibility(View.GONE);
                imageView_head.setVisibility(View.INVISIBLE);
                progressBar_head.setVisibility(View.VISIBLE);
                // The request starts 500 ms after the pull is released, and it always reloads from
                // page 1.
                prl_qiuzhizhaopin.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(R_REFREASH, true);
                    }
                }, 500);

            }

            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onDragDistanceChange(float distance, float percent, float offset) {
                // A percent of 1 or more means the pull has gone far enough that releasing will
                // refresh. The arrow is flipped 180 degrees to show this, and set back to 0 below
                // that threshold.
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
                // Reached when the container finishes refreshing; the spinner and arrow are
                // swapped for the check mark.
                textView_head.setText("刷新成功");
                imageView_head.setVisibility(View.GONE);
                progressBar_head.setVisibility(View.GONE);
                imgDone_head.setVisibility(View.VISIBLE);
            }
        });

        prl_qiuzhizhaopin.setFinishRefreshToPauseDuration(800);

        myAdapter = new MyAdapter();
        lv_qiuzhizhaopin.setAdapter(myAdapter);
        lv_qiuzhizhaopin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The footer added in initScroll takes the position after the last data row, so
                // with 10 rows a tap at position 10 is ignored here.
                if (position >= dataList.size()) {
                    return;
                }
                // A user who is not logged in is sent to the login screen, and no group screen
                // opens.
                if (!H_Util.isLogin()) {
                    noLogin();
                } else {
                    Intent intent = new Intent();
                    int resquestCode;
                    // The group creator, or anyone when gtype is "2", gets the detail screen with
                    // request code 12300. Every other group opens the settings screen as a
                    // stranger with code 12301, which also passes the row's id as "qunId".
                    if(dataList.get(position).getUser_id().equals(H_Util.getUserId())) {
                        intent.setClass(mActivity, NormalQunDetailActivity.class);
                        intent.putExtra("g_id", dataList.get(position).getG_id());
                        intent.putExtra("isShowSetTiXing", false);
                        resquestCode = 12300;
                    }else{
                        if(dataList.get(position).getGtype().equals("2")){
                            intent.setClass(mActivity, NormalQunDetailActivity.class);
                            intent.putExtra("g_id", dataList.get(position).getG_id());
                            intent.putExtra("isShowSetTiXing", false);
                            resquestCode = 12300;
                        }else {
                            intent.setClass(mActivity, NormalQunSheZhi_Activity.class);
                            intent.putExtra("qunId", dataList.get(position).getId());
                            intent.putExtra("g_id", dataList.get(position).getG_id());
                            intent.putExtra("isStranger", true);
                            resquestCode = 12301;
                        }
                    }

                    // Started from the fragment, so the request code tells which of the two
                    // screens is returning.
                    startActivityForResult(intent, resquestCode);
                }
            }
        });

        // The footer is added and the scroll listener set before the first page is requested.
        initScroll();
        getData(R_REFREASH, true);
    }

    /**
     * 创建下拉刷新的头部视图
     */
    private View createRefreshView() {
        View headerView = prl_qiuzhizhaopin.setRefreshView(R.layout.refresh_head_my);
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
     * Builds the footer and the scroll rule for load-more. A touch scroll shows the footer, and a
     * stop at the bottom with the footer still showing loads the next page.
     */
    private void initScroll() {
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(mActivity, R.anim.rotating);
        View footView = mActivity.getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        // The spinner starts at once; it is reset and restarted each time the footer reappears
        // during a touch scroll.
        icon_load.startAnimation(loadMoreAnimation);
        lv_qiuzhizhaopin.addFooterView(footView);
        // Hidden until the user starts dragging the list.
        hideFootLoad();

        lv_qiuzhizhaopin.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // On stop: at the bottom edge with the footer visible and no refresh running,
                    // the next page is requested; anywhere else the footer is hidden again.
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if (CTools.isListViewReachBottomEdge(lv_qiuzhizhaopin)) {
                            if (ll_layout_all.getVisibility() == View.VISIBLE && !prl_qiuzhizhaopin.isRefreshing()) {
                                //加载更多
                                doLoadMore();
                            }
                        } else {
                            ll_layout_all.setVisibility(View.GONE);
                        }
                        break;
                    // A finger drag shows the footer unless a refresh is running, and so arms the
                    // next bottom stop for load-more.
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        if (ll_layout_all.getVisibility() == View.GONE && !prl_qiuzhizhaopin.isRefreshing()) {
                            ll_layout_all.setVisibility(View.VISIBLE);
                            loadMoreAnimation.reset();
                            icon_load.startAnimation(loadMoreAnimation);
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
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
     * Requests the page after the current one and appends what comes back.
     */
    public void doLoadMore() {
        getData(R_LOADMORE, true);
    }


    private void getData(final int loadType, boolean isF) {
        // Without the location permission nothing is requested and page keeps its old value. No
        // finish() callback runs either, so the refresh header is closed here.
        if (!CTools.GPSPermission()) {
            if (prl_qiuzhizhaopin.isRefreshing()) {
                prl_qiuzhizhaopin.setRefreshing(false);
            }
            finishiRefreashView();
            return;
        }

        // For example, with page at 2 a load-more asks for page 3, and any refresh asks for page
        // 1.
        if (loadType == R_REFREASH) {
            page = 1;
        } else {
            page += 1;
        }

        // The first argument is always "1"; the page number goes second, and the reply is read as
        // an object with a "list" array.
        FenvoLixRequest.getInstance().getFujinQunTjData("1", page, new HttpBack() {
            @Override
            public void success(String response) {
                LogHelper.e("tuijiandata", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray list = jsonObject.getJSONArray("list");
                    // The rows are parsed when the array has items or when this is a later page,
                    // so an empty later page can still roll page back.
                    if (list.length() > 0 || page > 1) {
                        List<QunTjBean> tempList = new ArrayList<>();
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject jsonObject1 = list.getJSONObject(i);
                            QunTjBean qunTjBean = new QunTjBean();
                            // optString returns an empty string for missing keys, so a row with
                            // absent fields still becomes a bean.
                            String id = jsonObject1.optString("id");
                            String group_no = jsonObject1.optString("group_no");
                            String user_id = jsonObject1.optString("user_id");

                            String is_thy = jsonObject1.optString("is_thy");
                            String group_name = jsonObject1.optString("group_name");
                            String group_bgImg = jsonObject1.optString("group_bgImg");
                            String group_icon = jsonObject1.optString("group_icon");
                            String group_cont = jsonObject1.optString("group_cont");
                            String group_status = jsonObject1.optString("group_status");
                            // Key casing follows the server: "Distance", "group_IndustryID" and
                            // "GroupUserSum" differ in style from the other keys.
                            String distance = jsonObject1.optString("Distance");
                            String address = jsonObject1.optString("address");
                            String group_industryID = jsonObject1.optString("group_IndustryID");
                            String add_time = jsonObject1.optString("add_time");
                            String g_id = jsonObject1.optString("g_id");
                            String groupUserSum = jsonObject1.optString("GroupUserSum");
                            String gtype = jsonObject1.optString("gtype");

                            qunTjBean.setId(id);
                            qunTjBean.setGroup_no(group_no);
                            qunTjBean.setUser_id(user_id);
                            qunTjBean.setIs_thy(is_thy);
                            qunTjBean.setGroup_name(group_name);
                            qunTjBean.setGroup_bgImg(group_bgImg);
                            qunTjBean.setGroup_icon(group_icon);
                            qunTjBean.setGroup_cont(group_cont);
                            qunTjBean.setGroup_status(group_status);
                            qunTjBean.setDistance(distance);
                            qunTjBean.setAddress(address);
                            qunTjBean.setGroup_IndustryID(group_industryID);
                            qunTjBean.setAdd_time(add_time);
                            qunTjBean.setG_id(g_id);
                            qunTjBean.setGroupUserSum(groupUserSum);
                            qunTjBean.setGtype(gtype);
                            tempList.add(qunTjBean);
                        }

                        // page is 1 only after a refresh, so a refresh replaces the list and later
                        // pages append to it. If a refresh returns an empty "list", this whole
                        // block is skipped and the list on screen stays as it was.
                        if (page == 1) {
                            // The old list object is emptied, and this also empties the adapter's
                            // copy of the reference until setData below points it at the new list.
                            dataList.clear();
                            if (tempList.size() > 0) {
                                dataList = tempList;
                            }
                        } else {
                            // An empty later page means there is nothing more: with page 3 empty,
                            // page returns to 2, so the next load-more asks for 3 again.
                            if (tempList.size() == 0) {
                                page = page - 1;
                                ToastHelper.show("数据全部加载完毕");
                            } else {
                                dataList.addAll(tempList);
                            }
                        }
                        // The adapter gets the same list object, so later changes to dataList
                        // rows, as in shenqingJQBack, show up after a notify.
                        myAdapter.setData(dataList);
                        myAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {

                // Only a failed load-more is rolled back, so a retry asks for the same page again.
                // For example, 3 fails and page returns to 2; a refresh keeps page at 1.
                switch (loadType) {
                    case R_LOADMORE:
                        if (page > 1) {
                            page--;
                        }
                        break;
                }

            }

            @Override
            public void finish() {

                // Closes the pull header and hides the footer, then stops the shared progress bar
                // only when ProgressUtil.isNeedStop is set.
                if (prl_qiuzhizhaopin.isRefreshing()){
                    prl_qiuzhizhaopin.setRefreshing(false);
                }
                finishiRefreashView();
                if (ProgressUtil.isNeedStop) {
                    ProgressUtil.stopProgressBar();
                }
            }
        });

    }

    /**
     * Formats the current time with the pattern year/month/day hours:minutes:seconds in the
     * default locale.
     */
    public String getDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    /**
     * The null check covers calls made before initScroll has inflated the footer.
     */
    public void hideFootLoad() {
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the footer row; it is called from the request's finish callback and from the
     * no-permission path in getData.
     */
    public void finishiRefreashView() {
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
        hideFootLoad();
    }

    /**
     * Runs the join flow for one group. A progress bar is shown first and stopped on each path
     * that ends early. A user who is not logged in goes to login, and info state 1 or 2 shows the
     * CTools prompt for that state. Otherwise the server is asked about this user and group before
     * the apply screen opens.
     */
    private void toJiaqun(String g_id, String qunId, String name, String createId) {

        ProgressUtil.startProgressBar(mActivity);
        if (!H_Util.isLogin()) {
            ProgressUtil.stopProgressBar();
            noLogin();
        } else {
            int infoWs = H_Util.isInfoWs();
            if (infoWs == 1) {
                ProgressUtil.stopProgressBar();
                CTools.noWszlTs(mActivity, 1);
            } else if (infoWs == 2) {
                ProgressUtil.stopProgressBar();
                CTools.noWszlTs(mActivity, 2);
            } else {

                // The row's id goes in as the group key with the current user's ID, and the
                // progress bar is stopped in finish.
                FenvoLixRequest.getInstance().isGroupMember(qunId, H_Util.getUserId(), new HttpBack() {
                    @Override
                    public void success(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A member count of 500 or more means the group is full. The notice
                            // dialog then shows only its middle button. A missing or non-numeric
                            // "count" is read as 0.
                            if (jsonObject.optInt("count", 0) >= 500) {
                                noteDialog.setTitle("该群人数已达上限，无法申请加入");
                                noteDialog.setButtonMIDVisable(true);
                                noteDialog.setButtonCancleVisable(false);
                                noteDialog.setButtonSureVisable(false);
                                noteDialog.show();

                            } else {
                                // Opens the apply screen from the activity with request code 110,
                                // passing the group, the user's nickname and company, and the
                                // creator ID.
                                Intent intent = new Intent(mActivity, ShenQinQunActivity.class);
                                intent.putExtra("qunId", qunId);
                                intent.putExtra("qunName", name);
                                intent.putExtra("name", H_Util.getNickName());
                                intent.putExtra("company", H_Util.getUserCompany());
                                intent.putExtra("g_id", g_id);
                                intent.putExtra("createid", createId);
                                mActivity.startActivityForResult(intent, 110);
                            }

                        } catch (Exception e) {
                            // A reply that is not valid JSON is only printed, and nothing opens.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(String response) {

                    }

                    @Override
                    public void finish() {
                        ProgressUtil.stopProgressBar();
                    }
                });

            }
        }
    }


    /**
     * Each button of the notice dialog goes to this one listener, which just closes it.
     */
    private void initAlertDialog() {
        noteDialog = new MyAlertDialog(mActivity, new MyAlertDialog.MyClickLinstener() {

            @Override
            public void onClick(View v) {
                noteDialog.dismiss();
            }
        });
    }

    private void noLogin() {
        H_Util.jumpToLogin(getActivity());
    }

    /**
     * Marks the row from the last join tap as applied ("1"), so getView shows the applied label in
     * place of the join button. It expects clickPosition to still index into dataList.
     */
    public void shenqingJQBack() {
        dataList.get(clickPosition).setButonState("1");
        myAdapter.setData(dataList);
        myAdapter.notifyDataSetChanged();
    }

    /**
     * List adapter over mList, which setData replaces by reference; each row shows the group name,
     * member count, description and icon, plus a join button or an applied label.
     */
    private class MyAdapter extends BaseAdapter {

        private List<QunTjBean> mList = new ArrayList<>();

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The item ID is just the position, because rows carry no ID of their own here.
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            Hold holder;
            // New rows get a Hold with their child views, and recycled rows reuse the Hold stored
            // in the tag.
            if (convertView == null) {
                holder = new Hold();
                convertView = mActivity.getLayoutInflater().inflate(R.layout.item_tuijian_qun, null, false);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
                holder.tv_nums = (TextView) convertView.findViewById(R.id.tv_nums);
                holder.user_type = (TextView) convertView.findViewById(R.id.user_type);
                holder.tv_chat_guanzhu = (TextView) convertView.findViewById(R.id.tv_chat_guanzhu);
                holder.tv_chat_yitianjia = (TextView) convertView.findViewById(R.id.tv_chat_yitianjia);
                holder.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang);
                convertView.setTag(holder);
            } else {
                holder = (Hold) convertView.getTag();
            }

            holder.tv_name.setText(mList.get(position).getGroup_name());
            holder.tv_nums.setText(mList.get(position).getGroupUserSum());
            holder.tv_remark.setText(mList.get(position).getGroup_cont());
            ImageUtil.showAvataImage(mList.get(position).getGroup_icon(), holder.iv_touxiang);
            // Every row shows the same fixed label.
            holder.user_type.setText("同行业");
            // "1".equals also covers a null state, which shows the join button.
            if ("1".equals(mList.get(position).getButonState())) {
                holder.tv_chat_guanzhu.setVisibility(View.GONE);
                holder.tv_chat_yitianjia.setVisibility(View.VISIBLE);
            } else {
                holder.tv_chat_guanzhu.setVisibility(View.VISIBLE);
                holder.tv_chat_yitianjia.setVisibility(View.GONE);
            }

            // The join button is enabled only when shown, so a hidden button can't take taps.
            if (holder.tv_chat_guanzhu.getVisibility() == View.VISIBLE) {
                holder.tv_chat_guanzhu.setEnabled(true);
            } else {
                holder.tv_chat_guanzhu.setEnabled(false);
            }

            // A new listener is set on each bind, so a recycled row always uses the position it is
            // now showing.
            holder.tv_chat_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = position;
                    String g_id = mList.get(position).getG_id();
                    String id = mList.get(position).getId();
                    String name = mList.get(position).getGroup_name();
                    String user_id = mList.get(position).getUser_id();
                    // The fourth argument is the group creator's user ID, and it is passed to the
                    // apply screen as "createid".
                    toJiaqun(g_id, id, name, user_id);
                }
            });
            return convertView;
        }

        /**
         * Keeps the caller's list itself, not a copy.
         */
        public void setData(List<QunTjBean> dataList) {
            mList = dataList;
        }

        /**
         * View holder kept in each row's tag so findViewById runs only when the row is first
         * inflated.
         */
        class Hold {
            ImageView iv_touxiang;
            TextView tv_name, tv_remark, tv_nums, user_type, tv_chat_guanzhu, tv_chat_yitianjia;
        }
    }
}
