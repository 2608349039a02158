/*
 * Shows a pull-to-refresh list of nearby recommended users, fetched page by page through
 * FenvoLixRequest and bound to rows by an inner adapter. onCreateView inflates the layout and runs
 * initView, which builds the refresh header, wires the refresh, item-click and scroll listeners,
 * and starts the first page load. getData is the single fetch path for refresh and load-more: it
 * moves the shared page counter, parses the response into dataList and hands that list to the
 * adapter. A tap on a row's add-friend button records clickPosition, which addFriendBack later
 * reads to mark that row as added.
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
import com.fenvolix.chat.activity.HaoYouZiLiaoActivity_fj;
import com.fenvolix.faxian.activity.HaoYouYanZhengActivity;
import com.fenvolix.geren.bean.FjTjBean;
import com.fenvolix.geren.view.PullToRefreshLayout;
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
 * The header views, the footer views and the adapter are all created in initView, so every method
 * that touches them assumes onCreateView has already run.
 */
public class FujinTuiJianFragment extends Fragment {
    private View mView;

    private ProgressBar progressBar_head;
    private TextView textView_head;
    private ImageView imageView_head, imgDone_head;
    private PullToRefreshLayout prl_qiuzhizhaopin;
    private PullableListView lv_qiuzhizhaopin;
    private View footView;
    private LinearLayout ll_layout_all;
    private ImageView icon_load;
    private MyAdapter myAdapter;
    private RotateAnimation loadMoreAnimation;
    private FragmentActivity mActivity;
    /**
     * Row index set when the add-friend button is tapped and read by addFriendBack to know which
     * row to mark.
     */
    private int clickPosition;
    /**
     * The two load-type codes are only compared with each other inside getData and are never sent
     * in the request.
     */
    private final int R_REFREASH = 817;
    private final int R_LOADMORE = 818;
    /**
     * One-based page number, reset to 1 on refresh and raised before each load-more; callbacks
     * step it back when a load-more gets nothing, fails or cannot be parsed.
     */
    private int page = 1;
    /**
     * Shared with the adapter through setData, but a first-page response replaces it with a new
     * list, so setData must be called again after each parse.
     */
    private List<FjTjBean> dataList = new ArrayList<>();
    /**
     * Filled from the top level of every parsed response and passed on to the profile screen when
     * a row is tapped.
     */
    private String user_company;
    private String user_nick_name;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept for building intents and inflating rows in the adapter.
        mActivity = getActivity();
        mView = inflater.inflate(R.layout.fragment_fjtuijian, container, false);
        initView();
        return mView;
    }

    private void initView() {
        prl_qiuzhizhaopin = (PullToRefreshLayout) mView.findViewById(R.id.prl_qiuzhizhaopin);
        lv_qiuzhizhaopin = (PullableListView) mView.findViewById(R.id.lv_qiuzhizhaopin);
        // Must run before the listener below is attached, because its callbacks use the header
        // views this assigns.
        createRefreshView();
        prl_qiuzhizhaopin.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListenerAdapter() {
            @Override
            public void onRefresh() {
                textView_head.setText("正在刷新");
                imgDone_head.setVisibility(View.GONE);
                imageView_head.setVisibility(View.INVISIBLE);
                progressBar_head.setVisibility(View.VISIBLE);
                // The fetch starts 500 ms after the pull is released, so the refreshing header
                // state is on screen before the request begins.
                prl_qiuzhizhaopin.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(R_REFREASH, true);
                    }
                }, 500);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onDragDistanceChange(float distance, float percent, float offet) {
                // A percent of 1 or more means the pull has passed the release threshold, so the
                // arrow is turned 180 degrees; below that it points back down.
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
                textView_head.setText("刷新成功");
                imageView_head.setVisibility(View.GONE);
                progressBar_head.setVisibility(View.GONE);
                imgDone_head.setVisibility(View.VISIBLE);
            }
        });
        // The success header stays visible for 800 ms before the layout closes it.
        prl_qiuzhizhaopin.setFinishRefreshToPauseDuration(800);
        myAdapter = new MyAdapter();
        lv_qiuzhizhaopin.setAdapter(myAdapter);
        lv_qiuzhizhaopin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!H_Util.isLogin()) {
                    noLogin();
                } else if (position < dataList.size()) {
                    Intent intent = new Intent(mActivity, HaoYouZiLiaoActivity_fj.class);
                    intent.putExtra("user_id", dataList.get(position).getUser_id());
                    intent.putExtra("user_name", dataList.get(position).getName());
                    intent.putExtra("cur_user_name", user_nick_name);
                    intent.putExtra("cur_user_company", user_company);
                    // Uses the fragment's startActivityForResult, so any result comes back to this
                    // fragment under request code 12300.
                    startActivityForResult(intent, 12300);
                }
            }
        });
        initScroll();
        // Initial load of page 1, made once the list and its listeners are set up.
        getData(R_REFREASH, true);
    }

    /**
     * Puts the custom header into the refresh layout and stores its progress bar, label, arrow and
     * done icon in fields for the refresh callbacks.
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

    private void initScroll() {
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(mActivity, R.anim.rotating);
        // The footer holds a spinning load icon inside ll_layout_all; only that inner layout is
        // shown or hidden, while the footer row itself stays in the list.
        footView = mActivity.getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);

        lv_qiuzhizhaopin.addFooterView(footView);
        // The footer starts hidden and appears only once the user begins dragging the list.
        hideFootLoad();
        // PauseOnScrollListener is built to pause image loading both while touch-scrolling and
        // while flinging.
        lv_qiuzhizhaopin.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // State 0 is AbsListView's idle state: a load-more starts only when the list
                    // rests at its bottom edge, the footer is showing and no pull-refresh is
                    // running; if the list is not at the bottom, the footer is hidden.
                    case 0:

                        if (CTools.isListViewReachBottomEdge(lv_qiuzhizhaopin)) {
                            if (ll_layout_all.getVisibility() == View.VISIBLE) {
                                if (!prl_qiuzhizhaopin.isRefreshing()) {
                                    doLoadMore();
                                }
                            }
                        } else
                            ll_layout_all.setVisibility(View.GONE);
                        break;
                    // State 1 is touch scrolling: the footer is shown and its spin animation
                    // restarted, unless a pull-refresh is running.
                    case 1:
                        if (ll_layout_all.getVisibility() == View.GONE) {
                            if (!prl_qiuzhizhaopin.isRefreshing()) {
                                ll_layout_all.setVisibility(View.VISIBLE);
                                loadMoreAnimation.reset();
                                icon_load.startAnimation(loadMoreAnimation);
                            }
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

    private void noLogin() {
        H_Util.jumpToLogin(getActivity());
    }

    /**
     * Called from the scroll listener when the list comes to rest at the bottom with the footer
     * visible.
     */
    public void doLoadMore() {
        getData(R_LOADMORE, true);
    }

    private void getData(final int loadType, boolean isF) {

        // When the location permission check fails, nothing is requested and the page counter is
        // not changed, so the header and footer are reset here instead of by a request callback.
        if (CTools.GPSPermission()) {
            if (loadType == R_REFREASH) {
                page = 1;
            } else {
                page++;
            }
            // Snapshot of the page this request asks for, so the callback decides between
            // replacing and appending rows even if page changes before the response comes back.
            final int requestPage = page;

            // Sends fixed filter values, the page number and the current time string from getDate.
            FenvoLixRequest.getInstance().getFuJinTjData("全部", "0", page, getDate(), new HttpBack() {
                @Override
                public void success(String response) {
                    LogHelper.e("tuijiandata", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // optString returns an empty string for a missing key, so these fields are
                        // reset to empty rather than kept when a response lacks them.
                        user_company = jsonObject.optString("company");
                        user_nick_name = jsonObject.optString("user_nick_name");
                        // A missing "list" key throws a JSONException, which is caught below. The
                        // rows then stay as they were, and a load-more steps the page counter back.
                        JSONArray list = jsonObject.getJSONArray("list");
                        // An empty "list" array clears the rows on a refresh, and on a load-more
                        // steps the page counter back and reports that all data is loaded.
                        if (list.length() > 0) {
                            // Every element of the array must be a JSON object; any other element
                            // makes getJSONObject throw, and the whole page is then handled by the
                            // catch block below.
                            List<FjTjBean> tempList = new ArrayList<>();
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject jsonObject1 = list.getJSONObject(i);
                                FjTjBean fjTjBean = new FjTjBean();
                                String id = jsonObject1.optString("id");
                                String user_id = jsonObject1.optString("user_id");
                                String is_friend = jsonObject1.optString("is_friend");
                                String name = jsonObject1.optString("name");
                                String avatar = jsonObject1.optString("avatar");
                                String hope_position = jsonObject1.optString("Hope_Position");
                                String company = jsonObject1.optString("company");
                                String distance = jsonObject1.optString("Distance");
                                fjTjBean.setId(id);
                                fjTjBean.setUser_id(user_id);
                                fjTjBean.setIs_friend(is_friend);
                                fjTjBean.setName(name);
                                fjTjBean.setAvatar(avatar);
                                fjTjBean.setHope_Position(hope_position);
                                fjTjBean.setCompany(company);
                                fjTjBean.setDistance(distance);
                                tempList.add(fjTjBean);
                            }

                            // For the first page, the old rows are dropped and the freshly parsed
                            // list becomes dataList.
                            if (requestPage == 1) {
                                dataList.clear();
                                if (tempList.size() > 0)
                                    dataList = tempList;
                            } else {
                                if (tempList.size() == 0) {
                                    page--;
                                    ToastHelper.show("数据全部加载完毕");
                                } else
                                    dataList.addAll(tempList);
                            }
                            // setData has to run before notifyDataSetChanged because dataList may
                            // now be a different list object from the one the adapter holds.
                            myAdapter.setData(dataList);
                            myAdapter.notifyDataSetChanged();

                        } else if (requestPage == 1) {
                            dataList.clear();
                            myAdapter.setData(dataList);
                            myAdapter.notifyDataSetChanged();
                        } else {
                            page--;
                            ToastHelper.show("数据全部加载完毕");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The page > 1 check keeps the counter at 1 or higher; a load-more of page
                        // 3 that cannot be parsed leaves page at 2, so the next load-more asks for
                        // page 3 again.
                        if (loadType == R_LOADMORE && page > 1)
                            page--;
                    }
                }

                @Override
                public void failed(String response) {
                    // A failed load-more steps the page back the same way, while a failed refresh
                    // leaves page at 1 and the existing rows untouched.
                    switch (loadType) {
                        case R_LOADMORE:
                            if (page > 1)
                                page--;
                            break;
                        case R_REFREASH:

                            break;
                    }
                }

                @Override
                public void finish() {
                    if (prl_qiuzhizhaopin.isRefreshing())
                        prl_qiuzhizhaopin.setRefreshing(false);
                    finishiRefreashView();
                    if (ProgressUtil.isNeedStop) {
                        ProgressUtil.stopProgressBar();
                    }
                }
            });
        } else {
            // Same header and footer reset as in finish, but without touching ProgressUtil.
            if (prl_qiuzhizhaopin.isRefreshing())
                prl_qiuzhizhaopin.setRefreshing(false);
            finishiRefreashView();
        }
    }

    /**
     * Formats the current time as year/month/day hour:minute:second in the default locale, giving
     * the time value sent with each fetch.
     */
    public String getDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        return formatter.format(curDate);
    }

    /**
     * Null-checked so it can be called before initScroll has created the footer.
     */
    public void hideFootLoad() {
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }

    public void finishiRefreashView() {
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
        hideFootLoad();
    }

    /**
     * clickPosition must still be a valid index into dataList; a refresh that shortened the list
     * since the tap would make get throw IndexOutOfBoundsException. State "1" makes getView show
     * the added label in place of the button.
     */
    public void addFriendBack() {
        dataList.get(clickPosition).setButonState("1");
        myAdapter.setData(dataList);
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Reads rows from mList, which refers to the same list object as the fragment's dataList after
     * each setData call.
     */
    private class MyAdapter extends BaseAdapter {
        private List<FjTjBean> mList = new ArrayList<>();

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
            // Row ids are simply positions, so they change whenever rows are replaced.
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            Hold holder;
            // A view is inflated and its child views are looked up only when no recycled view is
            // passed in; recycled views reuse the holder stored in their tag.
            if (convertView == null) {
                holder = new Hold();
                convertView = mActivity.getLayoutInflater().inflate(R.layout.item_tuijian, null, false);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_zhiwei = (TextView) convertView.findViewById(R.id.tv_zhiwei);
                holder.tv_gongsi = (TextView) convertView.findViewById(R.id.tv_gongsi);
                holder.tv_chat_guanzhu = (TextView) convertView.findViewById(R.id.tv_chat_guanzhu);
                holder.user_type = (TextView) convertView.findViewById(R.id.user_type);
                holder.tv_chat_yitianjia = (TextView) convertView.findViewById(R.id.tv_chat_yitianjia);
                holder.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang);
                convertView.setTag(holder);
            } else {
                holder = (Hold) convertView.getTag();
            }

            holder.tv_name.setText(mList.get(position).getName());
            holder.tv_zhiwei.setText(mList.get(position).getHope_Position());
            holder.tv_gongsi.setText(mList.get(position).getCompany());
            ImageUtil.showAvataImage(mList.get(position).getAvatar(), holder.iv_touxiang);

            // Button state "1" shows the added label and hides the add-friend button; any other
            // value, including null, shows the button.
            if ("1".equals(mList.get(position).getButonState())) {
                holder.tv_chat_guanzhu.setVisibility(View.GONE);
                holder.tv_chat_yitianjia.setVisibility(View.VISIBLE);
            } else {
                holder.tv_chat_guanzhu.setVisibility(View.VISIBLE);
                holder.tv_chat_yitianjia.setVisibility(View.GONE);
            }
            // The button is enabled exactly when it is visible.
            if (holder.tv_chat_guanzhu.getVisibility() == View.VISIBLE) {
                holder.tv_chat_guanzhu.setEnabled(true);
            } else {
                holder.tv_chat_guanzhu.setEnabled(false);
            }

            // The listener is set again on every bind so it captures this row's position, not that
            // of the row the recycled view showed before.
            holder.tv_chat_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickPosition = position;
                    Intent intent = new Intent(mActivity, HaoYouYanZhengActivity.class);
                    intent.putExtra("company", H_Util.getUserCompany());
                    intent.putExtra("nick_name", H_Util.getNickName());
                    intent.putExtra("friend_id", mList.get(position).getUser_id());
                    intent.putExtra("friend_name", mList.get(position).getName());
                    // Started through the activity, not the fragment, so the result with request
                    // code 101 goes to the host activity's onActivityResult.
                    mActivity.startActivityForResult(intent, 101);
                }
            });
            return convertView;
        }

        public void setData(List<FjTjBean> dataList) {
            mList = dataList;
        }

        /**
         * Holds the row's child views so that recycled rows skip the findViewById lookups.
         */
        class Hold {
            TextView tv_name;
            TextView tv_zhiwei, tv_gongsi, tv_chat_yitianjia;
            TextView tv_chat_guanzhu, user_type;
            ImageView iv_touxiang;
        }
    }
}
