/*
 * Shows a pull-to-refresh list of recommended people, with a header that holds five group avatars,
 * a recommendation count and three shortcut entries. At start the fragment shows the JSON cached
 * under the current user's key, then loads pages from the network; handelData parses both into
 * dataList and hands it to MyAdapter. Loading more is driven by the list footer and the scroll
 * listener, not by the refresh layout. Row buttons call subscribe, which writes the follow state
 * locally and posts a FriendSubscribeStateEvent. That event, like the add, delete and apply-sent
 * events, comes back through onReceiveMessage while the fragment is registered between onCreate
 * and onDestroy.
 */
package com.fenvolix.faxian.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.event.AppEventManager;
import com.core.event.AppEventMessage;
import com.core.event.AppEventReceiver;
import com.core.event.messages.DeleteFriendEvent;
import com.core.event.messages.FriendApplyHasSendEvent;
import com.core.event.messages.FriendSubscribeStateEvent;
import com.core.event.messages.NewFriendAddedEvent;
import com.core.utils.ArrayHelper;
import com.core.utils.LogHelper;
import com.core.utils.TaskHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.DB.DBInterface;
import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.SessionEntity;
import com.brivazo.tt.imservice.event.SessionEvent;
import com.brivazo.tt.imservice.manager.IMSessionManager;
import com.brivazo.tt.imservice.support.SequenceNumberMaker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.NavigationActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.chat.activity.HaoYouZiLiaoActivity_fj;
import com.fenvolix.chat.model.ChatPersonalInfoModel;
import com.fenvolix.faxian.activity.FuJinRenMaiActivity;
import com.fenvolix.faxian.activity.HaoYouYanZhengActivity;
import com.fenvolix.faxian.activity.TjQunActivity;
import com.fenvolix.faxian.activity.ZhiChangQunActivity_CZ;
import com.fenvolix.faxian.view.CircleImageView;
import com.fenvolix.friend_subscribe.tools.SubscribeHelper;
import com.fenvolix.geren.bean.FjTjBean;
import com.fenvolix.mianshi.fragment.LazyBaseFragment;
import com.fenvolix.tools.db.FriendBean;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.keyboard.utils.SharedPreferencedUtils;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.refresh.SmartRefreshLayout;
import com.fenvolix.tools.refresh.api.RefreshLayout;
import com.fenvolix.tools.refresh.header.ClassicsHeader;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：人脉首页
 */
public class RenMaiFragment extends LazyBaseFragment implements OnRefreshLoadMoreListener, AppEventReceiver {
    /**
     * Holds the list of recommended people. Position 0 is the header from renmai_head and the last
     * position is the load-more footer, so adapter indexes are shifted by one.
     */
    @BindView(R.id.lv_qiuzhizhaopin)
    PullableListView lv_qiuzhizhaopin;
    /**
     * Pull-to-refresh container. Its load-more is disabled in initRefresh, so it only drives
     * page-1 reloads through onRefresh.
     */
    @BindView(R.id.renma_srl)
    SmartRefreshLayout renma_srl;
    /**
     * Bound to the list header in initView; getTjData fills it.
     */
    private HeaderViewHolder mHeaderViewHolder;
    private ImageView icon_load;
    /**
     * Refresh header, created in initRefresh. setAutoReFreshNoArrow swaps its arrow and animation,
     * so it must exist before initData's delayed task runs.
     */
    private ClassicsHeader header;
    private MyAdapter myAdapter;
    private FragmentActivity mActivity;
    private RotateAnimation loadMoreAnimation;
    private View footView;
    private LinearLayout ll_layout_all;
    /**
     * Load-type code for getData: resets paging to page 1.
     */
    private final int R_REFREASH = 817;
    /**
     * Load-type code for getData: advances to the next page. It is compared only against
     * R_REFREASH, so its value matters only in that it differs.
     */
    private final int R_LOADMORE = 818;
    /**
     * One-based page number of the last request. getData raises it before a load-more request, and
     * failed or handelData lower it again when that request brings nothing.
     */
    private int page = 1;
    /**
     * user_company and user_nick_name come from the last parsed response and are passed as extras
     * when a profile is opened. localData is the cached response read at start.
     */
    private String localData, user_company, user_nick_name;
    /**
     * Set by goTopAndRefresh and consumed once by onScroll when the list reaches the top.
     */
    private boolean touchTop = false;
    /**
     * Backing list of rows. After handelData or handleAddFriendBack calls setData, the adapter
     * holds this same list object, so clearing or adding here changes what the adapter shows.
     */
    private List<FjTjBean> dataList = new ArrayList<>();
    /**
     * Index into dataList of the last tapped row, or -1 when none. handleAddFriendBack reads it
     * and resets it to -1.
     */
    private int clickPosition = -1;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = inflater.inflate(R.layout.fragment_fjtuijian_shouye, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void initData() {
        // The refresh starts 100 ms later on zhuanfaHandler, not directly. It uses header and
        // renma_srl, which initView sets up.
        zhuanfaHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setAutoReFreshNoArrow();
            }
        }, 100);
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    private void setAutoReFreshNoArrow() {
        // The arrow is hidden and the progress animation shown, so an automatic refresh looks like
        // it is already loading. autoRefresh then starts a refresh on the layout, which has this
        // fragment as its listener.
        header.setArrowDrawable(null);
        header.setProgressAnima();
        renma_srl.autoRefresh();
        // After one second the arrow drawable is restored, so later manual pulls show the arrow
        // again.
        zhuanfaHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                header.setArrowResource(R.drawable.bc_common_jiazai);
            }
        }, 1000);
    }

    private void initView() {
        // The header is added before setAdapter. Older ListView versions accept header views only
        // before an adapter is set.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.renmai_head, null);
        mHeaderViewHolder = new HeaderViewHolder(headView);
        lv_qiuzhizhaopin.addHeaderView(headView);
        myAdapter = new MyAdapter();
        lv_qiuzhizhaopin.setAdapter(myAdapter);
        lv_qiuzhizhaopin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int list_position, long arg3) {
                // Subtracts one for the header row. A tap on list position 3 opens dataList index
                // 2. The header (-1) and the footer (index equal to size) fail the range check and
                // are ignored.
                final int position = list_position - 1;

                if (position >= 0 && position < dataList.size()) {
                    // The profile opens only when isLoginWithJump returns true. clickPosition is
                    // recorded first so a later apply-sent event can update this row.
                    if (H_Util.isLoginWithJump(getActivity())) {
                        clickPosition = position;
                        Intent intent = new Intent(mActivity, HaoYouZiLiaoActivity_fj.class);
                        FjTjBean model = dataList.get(position);
                        intent.putExtra("user_id", model.getUser_id());
                        intent.putExtra("user_name", model.getName());
                        intent.putExtra("cur_user_name", user_nick_name);
                        intent.putExtra("cur_user_company", user_company);
                        intent.putExtra("nick_name", model.getName());
                        intent.putExtra("mark_name", model.getName());
                        intent.putExtra("company", model.getCompany());
                        intent.putExtra("position", model.getHope_Position());
                        intent.putExtra("avatar", model.getAvatar());
                        startActivityForResult(intent, 12300);
                    }
                }
            }
        });
        // Order matters: refresh and footer setup come first. Then the cached list is shown at
        // once, and the header group data is requested.
        initRefresh();
        initScroll();
        getLocalData();
        getTjData();
    }

    /**
     * 获取推荐群的数据
     */
    private void getTjData() {
        // Fills the header. Its count text comes from "count", and the avatars from each entry's
        // "group_icon" in "list".
        FenvoLixRequest.getInstance().getTjData(new HttpBack() {
            @Override
            public void finish() {
            }

            @Override
            public void failed(String response) {
            }

            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getJSONArray throws when "list" is missing. The exception is caught below,
                    // so the count is then never set.
                    JSONArray list = jsonObject.getJSONArray("list");
                    String count = jsonObject.optString("count");
                    mHeaderViewHolder.tuijian_num.setText(count);
                    if (list.length() > 0) {
                        List<String> ivList = new ArrayList<>();
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject object = list.getJSONObject(i);
                            String group_icon = object.optString("group_icon");
                            ivList.add(group_icon);
                        }
                        // Only as many avatars as returned are updated. With three groups, img_1
                        // to img_3 get new images and img_4 and img_5 keep whatever they showed
                        // before.
                        CircleImageView[] images = {mHeaderViewHolder.img_1, mHeaderViewHolder.img_2,
                                mHeaderViewHolder.img_3, mHeaderViewHolder.img_4, mHeaderViewHolder.img_5};
                        // 只显示已返回的群头像
                        for (int i = 0; i < images.length && i < ivList.size(); i++) {
                            ImageUtil.showThumbImage(ivList.get(i), images[i]);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initRefresh() {
        // Load-more on the layout is turned off, because paging is handled by the list footer in
        // initScroll.
        renma_srl.setOnRefreshLoadMoreListener(this);
        header = new ClassicsHeader(getContext());
        header.setEnableLastTime(false);
        header.setTextSizeTitle(13);
        renma_srl.setRefreshHeader(header);
        renma_srl.setEnableLoadMore(false);
    }

    private void initScroll() {
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(mActivity, R.anim.rotating);
        footView = mActivity.getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        // The footer spinner is started and the footer then hidden at once. It becomes visible
        // only when the user starts a touch scroll.
        icon_load.startAnimation(loadMoreAnimation);
        lv_qiuzhizhaopin.addFooterView(footView);
        hideFootLoad();
        // Extends PauseOnScrollListener from Universal Image Loader, built with the
        // pause-on-scroll and pause-on-fling flags both set, and replaces its state callback with
        // footer handling.
        lv_qiuzhizhaopin.setOnScrollListener(new PauseOnScrollListener(
                ImageLoader.getInstance(), true, true) {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 未滚动
                        // When scrolling stops at the bottom edge and the footer is showing, the
                        // next page loads. Stopping anywhere else hides the footer again.
                        if (CTools.isListViewReachBottomEdge(lv_qiuzhizhaopin)) {
                            if (ll_layout_all.getVisibility() == View.VISIBLE) {
                                doLoadMore();
                            }
                        } else {
                            ll_layout_all.setVisibility(View.GONE);
                        }
                        break;

                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 必需正在触摸滚动
                        // A touch drag shows the footer and restarts its spin. This is what lets
                        // the idle branch above start a load-more later; the fling state is not
                        // handled here.
                        if (ll_layout_all.getVisibility() == View.GONE) {
                            ll_layout_all.setVisibility(View.VISIBLE);
                            loadMoreAnimation.reset();
                            icon_load.startAnimation(loadMoreAnimation);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Only fires after goTopAndRefresh has set touchTop. The flag is cleared right
                // away, so reaching the top triggers a single refresh.
                if (firstVisibleItem == 0 && touchTop) {
                    setAutoReFreshNoArrow();
                    touchTop = false;
                }
            }
        });
    }

    /**
     * The list scrolls smoothly to the top, but the refresh is deferred until onScroll sees the
     * first item visible.
     */
    public void goTopAndRefresh() {
        lv_qiuzhizhaopin.smoothScrollToPosition(0);
        touchTop = true;
    }

    public void doLoadMore() {

        // Asks for the next page. The page number is raised inside getData.
        getData(R_LOADMORE, true);
    }

    private void saveLocalData(String s) {
        // The key starts with the current user id, so each account keeps its own cached list.
        SharedPreferencedUtils.setString(getActivity(), H_Util.getUserId() + "db_local_intersting_people", s);
    }

    private void getLocalData() {
        localData = SharedPreferencedUtils.getString(getActivity(), H_Util.getUserId() + "db_local_intersting_people", "");
        // An empty string means nothing is cached. Otherwise the cached JSON goes through
        // handelData while page is still 1, so it replaces the list.
        if (!localData.isEmpty()) {
            handelData(localData);
        }
    }

    private void getData(final int loadType, boolean isF) {
        // A refresh resets to page 1 and a load-more moves forward. From page 2, a load-more
        // requests page 3.
        if (loadType == R_REFREASH) {
            page = 1;
        } else {
            page++;
        }

        // The request carries a fixed "全部" filter, "0", the page number and the current time from
        // getDate.
        FenvoLixRequest.getInstance().getFuJinTjData("全部", "0", page, getDate(), new HttpBack() {
            @Override
            public void finish() {
                // Runs for every outcome, so both the refresh header and the footer are closed
                // whether the request succeeds or fails.
                finishiRefreashView();
                // ProgressUtil.isNeedStop is a shared flag, checked so the progress bar is stopped
                // only when it is set.
                if (ProgressUtil.isNeedStop) {
                    ProgressUtil.stopProgressBar();
                }
            }

            @Override
            public void failed(String response) {
                // A failed load-more undoes getData's increment, so the next attempt asks for the
                // same page again. Page never drops below 1.
                if (loadType == R_LOADMORE) {
                    if (page > 1)
                        page--;
                }
            }

            @Override
            public void success(String response) {
                LogHelper.e("tuijiandata", response);
                handelData(response);
            }
        });
    }

    /**
     * Parses a page response, from the network or from the cache, and updates the list according
     * to the current page value.
     */
    private void handelData(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            // Company and nickname are kept from every parsed response, even one whose list is
            // empty.
            user_company = jsonObject.optString("company");
            user_nick_name = jsonObject.optString("user_nick_name");
            JSONArray list = jsonObject.optJSONArray("list");
            if (list != null) {
                // An empty list on page 1 is ignored, so the rows shown stay in place. An empty
                // list on a later page still enters, so the end of the data can be handled.
                if (list.length() > 0 || this.page > 1) {
                    List<FjTjBean> tempList = FjTjBean.listFromJSONArray(list);
                    // On page 1 the list is cleared. The response is cached and used as the new
                    // list only if it has rows, so an empty first page never overwrites the stored
                    // cache.
                    if (this.page == 1) {
                        dataList.clear();
                        if (tempList.size() > 0) {
                            saveLocalData(response);
                            dataList = tempList;
                        }

                    } else {
                        //  有数据并且没拉取完, 但是获取到的数据是空的时候
                        if (tempList.size() == 0) {
                            // An empty later page means the end of the data. The page goes back,
                            // so from page 3 it returns to 2, and the toast reports that
                            // everything has loaded.
                            page--;
                            ToastHelper.show("数据全部加载完毕");
                        } else {
                            dataList.addAll(tempList);
                        }
                    }
                    myAdapter.setData(dataList);
                    myAdapter.notifyDataSetChanged();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public String getDate() {
        // Formats the current time as year/month/day hours:minutes:seconds for the request in
        // getData.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    public void hideFootLoad() {
        // Null-checked because the footer row exists only after initScroll has run.
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }

    public void finishiRefreashView() {
        renma_srl.finishRefresh();
        hideFootLoad();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull reloads page 1 of people and also the recommended group header.
        getData(R_REFREASH, true);
        getTjData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events arrive for the
        // fragment's whole lifetime, not only while its view exists.
        AppEventManager.register(this);
    }

    @Override
    public void onReceiveMessage(AppEventMessage message) {
        // Delete and add events update the matching row's button state. An apply-sent event
        // carries an Intent for handleAddFriendBack. A subscribe-state event updates the follow
        // state.
        if (message instanceof DeleteFriendEvent) {
            handleAddOrDeleteFriend(message, false);
        } else if (message instanceof NewFriendAddedEvent) {
            handleAddOrDeleteFriend(message, true);
        } else if (message instanceof FriendApplyHasSendEvent) {
            handleAddFriendBack(((FriendApplyHasSendEvent) message).getData());
        } else if (message instanceof FriendSubscribeStateEvent) {
            onUserSubscribeStateChanged((FriendSubscribeStateEvent) message);
        }
    }

    /**
     * 某用户的关注状态发生改变时触发
     */
    private void onUserSubscribeStateChanged(FriendSubscribeStateEvent message) {
        // onExecute finds the first row whose user id equals the event's userId and writes the new
        // state into that bean. onPostResult redraws only when a row matched.
        TaskHelper.execute(new TaskHelper.Task<FriendSubscribeStateEvent.Package, FjTjBean>(message.getData()) {
            @Nullable
            @Override
            public FjTjBean onExecute(@Nullable FriendSubscribeStateEvent.Package pack) {
                FjTjBean tjBean;
                if (pack == null) {
                    tjBean = null;
                } else {
                    // Searches the adapter's list, which is the same object as dataList once
                    // setData has run.
                    tjBean = ArrayHelper.findByCondition(myAdapter.getmList(), pack.userId, (bean, id) -> id.equals(bean.getUser_id()));
                    if (tjBean != null) {
                        tjBean.setAdd_fuser_state(pack.subscribeState);
                    }
                }
                return tjBean;
            }

            @Override
            public void onPostResult(@Nullable FjTjBean result) {
                if (result != null) {
                    myAdapter.notifyDataSetChanged();
                    if (getActivity() != null) {
                        // Casts the host to NavigationActivity. It refreshes the personal centre
                        // only while that activity is resumed.
                        NavigationActivity activity = (NavigationActivity) getActivity();
                        if (activity.isActivityResumed()) {
                            LogHelper.w("用户关注状态发生改变，activity前台，刷新个人中心数据");
                            activity.refreshPersonalInfo();
                        }
                    }
                }
            }
        });
    }


    /**
     * 执行关注操作
     */
    private void subscribe(final FjTjBean fjTjBean) {
        // Runs only when checkWanShanZiLiao returns true for the current user.
        if (H_Util.checkWanShanZiLiao(getActivity())) {
            ((MyBaseFragmentActivity) getActivity()).startProgressBar();
            SubscribeHelper.subscribe(fjTjBean.getUser_id(), new SubscribeHelper.Callback() {

                @Override
                public void finish() {
                    ProgressUtil.stopProgressBar_1();
                }

                @Override
                public void failed(String response) {
                    ProgressUtil.stopProgressBar_1();
                }

                @Override
                public void success(String response) {
                    try {
                        JSONObject result = new JSONObject(response);
                        int status = result.optInt("status");
                        int is_friend = result.optInt("is_friend");
                        int is_shield = result.optInt("is_shield");
                        // status 0 is success, unless is_shield is set, in which case the other
                        // user refuses messages and nothing else happens. -1 and -2 are the two
                        // friend-limit cases, and any other value shows a generic failure.
                        if (status == 0) {
                            if (is_shield > 0) {
                                ToastHelper.show("对方拒绝接受你的消息");
                                return;
                            } else {
                                // 黑名单标志
                                SubscribeHelper.sendDeleteOrHeiFriendMessage(fjTjBean.getUser_id(), 3);

                                // The values follow MyAdapter's states: 0 when is_friend is
                                // positive (mutual follow), otherwise 1 (followed, not mutual).
                                int subscribeState = 0;
                                if (is_friend > 0) {// 已互相关注
                                    subscribeState = 0;
                                } else {
                                    subscribeState = 1;
                                }

                                if (is_friend > 0) {// 互相关注
                                    // A mutual follow creates a chat session at once. Its key is
                                    // "1_" followed by the other user's id.
                                    String sessionKey = "1_" + fjTjBean.getUser_id();
                                    // Takes the first ten digits of the millisecond clock. With a
                                    // 13-digit count such as 1234567890123, that gives 1234567890,
                                    // the time in whole seconds.
                                    int i = Integer.parseInt(String.valueOf(System.currentTimeMillis()).substring(0, 10));
                                    // parseInt on the user ids throws for non-numeric ids. The
                                    // outer catch then stops the remaining local updates.
                                    SessionEntity sessionEntity = new SessionEntity(Long.valueOf(Long.parseLong(fjTjBean.getUser_id())), sessionKey, Integer.parseInt(fjTjBean.getUser_id()), 1,
                                            1, Integer.parseInt(fjTjBean.getUser_id()), "你已经添加了" + fjTjBean.getName() + ", 现在可以开始聊天了。", Integer.parseInt(H_Util.getUserId()), i, i, 12, 0, 0);
                                    // The session is written to the database, then put in the
                                    // in-memory session map, and then the recent-session list is
                                    // told to update, so the conversation list shows it.
                                    IMSessionManager.instance().dbInterface.insertOrUpdateSession(sessionEntity);
                                    //内存数据
                                    IMSessionManager.instance().putSessionToSessionMap(sessionEntity);
                                    // 通知sessionlist更新
                                    IMSessionManager.instance().triggerEvent(SessionEvent.RECENT_SESSION_LIST_UPDATE);

                                    CTools.addFriendMsg(getContext(), H_Util.getNickName(), H_Util.getUserId(),
                                            fjTjBean.getUser_id(), zhuanfaHandler, H_Util.getUserAvatar());
                                } else {
                                    // A one-way follow only records the user through
                                    // addOrUdapteFriendToHorD with type 3.
                                    CTools.addOrUdapteFriendToHorD(Integer.parseInt(fjTjBean.getUser_id()), 3);
                                }

                                //通知上层关注请求已发出
                                SubscribeHelper.addFriendRequest(fjTjBean.getUser_id());

                                // Stores the new follow state in the local table for this user id,
                                // matching the subscribeState chosen above.
                                SQLOperator.getInstance().getXinDeHaoYouTable().updateAddFuserState(
                                        SQLOperator.getInstance().getKjzpDataBase(), fjTjBean.getUser_id(), subscribeState);

                                CTools.updateUserToMyFriend(Integer.parseInt(fjTjBean.getUser_id()), true);

                                FriendBean bean = new FriendBean();
                                bean.setUSER_ID(H_Util.getUserId());
                                bean.setFRIEND_ID(fjTjBean.getUser_id());
                                bean.setAVATAR(fjTjBean.getAvatar());
                                bean.setNICK_NAME(fjTjBean.getName());
                                bean.setREAL_NICKNAME(fjTjBean.getName());
                                bean.setUSER_NAME(H_Util.getUserName());
                                SQLOperator.getInstance().insertedFriend(bean);

                                ToastHelper.show("关注成功");

                                // Broadcasts the new state. This fragment receives it too, in
                                // onUserSubscribeStateChanged, which updates the row and redraws
                                // the list.
                                AppEventManager.postMessage(new FriendSubscribeStateEvent(
                                        FriendSubscribeStateEvent.createPackage(fjTjBean.getUser_id(), subscribeState)));
                            }
                        } else if (status == -1) {
                            ToastHelper.show("添加失败，好友人数已达上限");
                        } else if (status == -2) {
                            ToastHelper.show("添加失败，对方好友人数已达上限");
                        } else {
                            ToastHelper.show("操作失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        }
    }

    /**
     * Marks the first row whose user id equals the event data as friend ("1") or not ("0"), for
     * both the button state and the is_friend flag. The list redraws only when a row matched.
     */
    private void handleAddOrDeleteFriend(AppEventMessage message, boolean isAdd) {
        if (message.getData() != null) {
            List<FjTjBean> list = myAdapter.getmList();
            // With no rows loaded there is nothing to update.
            if (ArrayHelper.isNullOrEmpty(list)) {
                return;
            }
            boolean isModified = false;
            for (FjTjBean bean : list) {
                if (message.getData().equals(bean.getUser_id())) {
                    bean.setButonState(isAdd ? "1" : "0");
                    bean.setIs_friend(isAdd ? "1" : "0");
                    isModified = true;
                    break;
                }
            }
            if (isModified) {
                myAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppEventManager.unregister(this);
    }

    /**
     * Binds the header views with ButterKnife. Its click methods open the nearby-people,
     * nearby-group and recommended-group screens.
     */
    class HeaderViewHolder {
        @BindView(R.id.img_1)
        CircleImageView img_1;
        @BindView(R.id.img_2)
        CircleImageView img_2;
        @BindView(R.id.img_3)
        CircleImageView img_3;
        @BindView(R.id.img_4)
        CircleImageView img_4;
        @BindView(R.id.img_5)
        CircleImageView img_5;
        @BindView(R.id.tuijian_num)
        TextView tuijian_num;

        @OnClick(R.id.near_people)
        void PeopleNearby() {
            startActivity(new Intent(getActivity(), FuJinRenMaiActivity.class));
        }

        @OnClick(R.id.near_group)
        void GroupNearby() {
            startActivity(new Intent(getActivity(), ZhiChangQunActivity_CZ.class));
        }

        @OnClick(R.id.interesting_group)
        void InterestingGroup() {
            startActivity(new Intent(getActivity(), TjQunActivity.class));
        }

        HeaderViewHolder(View headerView) {
            ButterKnife.bind(this, headerView);
        }
    }

    /**
     * Sends a friend request and handles three outcomes. An immediate friend gets a chat session,
     * a system message and the profile screen. A verification mode "0" opens the verification
     * screen. Any other result records the new friend locally.
     */
    private void addFriend(final FjTjBean model) {
        ProgressUtil.startProgressBarNotitle(mActivity);
        FenvoLixRequest.getInstance().addFriend(model.getUser_id(), new HttpBack() {

            @Override
            public void finish() {
                ProgressUtil.stopProgressBar_1();
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void success(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    String status = obj.optString("is_friend");
                    String fstatus = obj.optString("moshi");
                    String limit = obj.optString("status");
                    // The limit codes in "status" are checked before "is_friend" and "moshi", so a
                    // limit error wins even when the other fields are set.
                    if (limit.equals("-1")) {
                        ToastHelper.show("添加失败，好友人数已达上限");
                    } else if (limit.equals("-2")) {
                        ToastHelper.show("添加失败，对方好友人数已达上限");
                    } else if ("1".equals(status)) {
                        // The bean is changed in place and the adapter redrawn, so the row shows
                        // the added state before the session work runs.
                        model.setIs_friend("1");
                        model.setButonState("1");
                        myAdapter.notifyDataSetChanged();
                        // 黑名单标志
                        SubscribeHelper.sendDeleteOrHeiFriendMessage(model.getUser_id(), 3);
                        String sessionKey = "1_" + model.getUser_id();
                        // Whole seconds from the first ten digits of the millisecond clock, used
                        // as both time values of the session and of the message below.
                        int i = Integer.parseInt(String.valueOf(System.currentTimeMillis()).substring(0, 10));
                        //添加会话
                        SessionEntity sessionEntity = new SessionEntity(
                                Long.valueOf(Long.parseLong(model.getUser_id())), sessionKey, Integer
                                .parseInt(model.getUser_id()), 1,
                                1, Integer.parseInt(model
                                .getUser_id()), "你已经添加了" + model.getName() + ", 现在可以开始聊天了。",
                                Integer.parseInt(H_Util.getUserId()), i, i, 12,
                                0, 0);
                        IMSessionManager.instance().dbInterface.insertOrUpdateSession(sessionEntity);
                        //内存数据
                        IMSessionManager.instance().putSessionToSessionMap(sessionEntity);
                        // 通知sessionlist更新
                        IMSessionManager.instance().triggerEvent(
                                SessionEvent.RECENT_SESSION_LIST_UPDATE);

                        //插入系统信息
                        int msgid = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
                        MessageEntity entity = new MessageEntity(Long.valueOf(Long.parseLong(model.getUser_id())), msgid, Integer.parseInt(
                                H_Util.getUserId()), Integer.parseInt(model.getUser_id()), sessionKey, "你已经添加了" + model.getName()
                                + ", 现在可以开始聊天了。", 1, 21, 3, i, i, msgid);
                        DBInterface.instance().insertOrUpdateMessage(entity);

                        CTools.updateUserToMyFriend(Integer.parseInt(model.getUser_id()), true);
                        ToastHelper.show("添加成功");
                        Intent intent = new Intent(mActivity, HaoYouZiLiaoActivity_fj.class);
                        intent.putExtra("user_id", model.getUser_id());
                        intent.putExtra("user_name", model.getName());
                        intent.putExtra("cur_user_name", user_nick_name);
                        intent.putExtra("cur_user_company", user_company);
                        intent.putExtra("nick_name", model.getName());
                        intent.putExtra("mark_name", model.getName());
                        intent.putExtra("company", model.getCompany());
                        intent.putExtra("position", model.getHope_Position());
                        intent.putExtra("avatar", model.getAvatar());
                        startActivityForResult(intent, 12300);

                    } else if ("0".equals(fstatus)) {
                        // The stranger is put into the user map before the verification screen
                        // opens.
                        addStrangerToUserMap(model);
                        Intent intent = new Intent(mActivity,
                                HaoYouYanZhengActivity.class);
                        intent.putExtra("company",
                                H_Util.getUserCompany());
                        intent.putExtra("nick_name",
                                H_Util.getNickName());
                        intent.putExtra("friend_id", model.getUser_id());
                        intent.putExtra("friend_name", model.getName());
                        intent.putExtra("is_send_msg", true);
                        // Started from the host activity with request code 101, so the result goes
                        // to the activity and not to this fragment's onActivityResult.
                        mActivity.startActivityForResult(intent,
                                101);

                    } else {
                        // 黑名单标志
                        SubscribeHelper.sendDeleteOrHeiFriendMessage(model.getUser_id(), 3);
                        CTools.addOrUdapteFriendToHorD(
                                Integer.parseInt(model.getUser_id()), 3);

                        CTools.addFriendMsg(mActivity, H_Util.getNickName(), H_Util.getUserId(),
                                model.getUser_id(), zhuanfaHandler, H_Util.getUserAvatar());
                        CTools.updateUserToMyFriend(Integer.parseInt(model.getUser_id()), true);

                        // Re-inserts each stored row for this user id through insertOrUpdate with
                        // type 10. The current time and a literal "0" are among the values
                        // written.
                        Cursor newfriendData = SQLOperator.getInstance()
                                .queryForId(Integer.parseInt(model.getUser_id()));
                        if (newfriendData != null) {
                            while (newfriendData.moveToNext()) {
                                String NF_NAME = newfriendData.getString(newfriendData.getColumnIndex("NF_NAME"));
                                String NF_NIKE_NAME = newfriendData.getString(newfriendData.getColumnIndex("NF_NIKE_NAME"));
                                String NF_AVATAR = newfriendData.getString(newfriendData.getColumnIndex("NF_AVATAR"));
                                String NF_FREMARK = newfriendData.getString(newfriendData.getColumnIndex("NF_FREMARK"));
                                String NF_ADDTIME = newfriendData.getString(newfriendData.getColumnIndex("NF_ADDTIME"));
                                int NF_ID = newfriendData.getInt(newfriendData.getColumnIndex("NF_ID"));
                                String NF_FKID = newfriendData.getString(newfriendData.getColumnIndex("NF_FKID"));
                                String NF_MOBILE = newfriendData.getString(newfriendData.getColumnIndex("NF_MOBILE"));
                                String NF_ISATT = newfriendData.getString(newfriendData.getColumnIndex("NF_ISATT"));
                                String NF_FROMSTATE = newfriendData.getString(newfriendData.getColumnIndex("NF_FROMSTATE"));
                                String NF_BYPOSITION = newfriendData.getString(newfriendData.getColumnIndex("NF_BYPOSITION"));
                                String NF_BYCOMPANY = newfriendData.getString(newfriendData.getColumnIndex("NF_BYCOMPANY"));
                                String NF_BYPOSTREMARK = newfriendData.getString(newfriendData.getColumnIndex("NF_BYPOSTREMARK"));
                                String NF_BELONGGROUP = newfriendData.getString(newfriendData.getColumnIndex("NF_BELONGGROUP"));
                                String NF_MOBILENAME = newfriendData.getString(newfriendData.getColumnIndex("NF_MOBILENAME"));
                                SQLOperator.getInstance().insertOrUpdate(10, String.valueOf(NF_ID), NF_NAME,
                                        NF_AVATAR, NF_NIKE_NAME, NF_BELONGGROUP, String.valueOf(System.currentTimeMillis()), NF_FKID, NF_MOBILE,
                                        "0", NF_FROMSTATE, NF_BYPOSITION, NF_BYCOMPANY, NF_BYPOSTREMARK, NF_BELONGGROUP, NF_MOBILENAME);
                            }
                        }

                        ToastHelper.show("添加成功");

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void addStrangerToUserMap(FjTjBean fjTjBean) {
        // Builds a chat profile from the row. The user name is empty and the remark is set to the
        // display name.
        ChatPersonalInfoModel model = new ChatPersonalInfoModel();
        model.setAvatar(fjTjBean.getAvatar());
        model.setUser_name("");
        model.setNike_name(fjTjBean.getName());
        model.setCompany(fjTjBean.getCompany());
        model.setPosition(fjTjBean.getHope_Position());
        model.setUid(fjTjBean.getUser_id());
        model.setFremark(fjTjBean.getName());
        CTools.addUserToUserMap(model);
    }

    /**
     * Created with the looper of the thread that builds the fragment. It runs the delayed refresh
     * tasks and is passed to CTools friend calls; its handleMessage only calls super.
     */
    Handler zhuanfaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Public entry that lets callers outside the fragment pass a verification result to
     * handleAddFriendBack.
     */
    public void addFriendBack(Intent data) {
        handleAddFriendBack(data);
    }

    private void handleAddFriendBack(Intent data) {
        // Works only on the row recorded by the last tap. If none is recorded, or the list has
        // since shrunk below it, the result is dropped.
        if (clickPosition < 0) {
            return;
        }
        if (ArrayHelper.isNullOrEmpty(dataList) || clickPosition > dataList.size() - 1) {
            return;
        }
        FjTjBean fjTjBean = dataList.get(clickPosition);
        // Reset before anything else, so a second result event cannot update the same row again.
        clickPosition = -1;
        fjTjBean.setButonState("1");
        myAdapter.setData(dataList);
        myAdapter.notifyDataSetChanged();
        String friend_id = data.getStringExtra("user_id");
        boolean is_send_msg = data.getBooleanExtra("is_send_msg", false);
        // The request and the flag message are sent only when the result has a user_id and
        // is_send_msg is true. Otherwise the only effect is the button state change above.
        if (friend_id != null && is_send_msg) {
            try {
                CTools.addFriendRequest(getContext(), fjTjBean.getUser_id(), zhuanfaHandler);
                // 黑名单标志
                SubscribeHelper.sendDeleteOrHeiFriendMessage(fjTjBean.getUser_id(), 3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class MyAdapter extends BaseAdapter {
        /**
         * Replaced by setData with the fragment's dataList, so the adapter shares that list rather
         * than holding a copy.
         */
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
            // Uses the row position as the id, so ids are not stable across reloads.
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            Holder holder;
            // Reuses recycled rows through the Holder kept in the view tag, inflating only when no
            // row is offered.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_tuijian_home, null, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            final FjTjBean currentFuJinBean = mList.get(position);
            holder.tv_name.setText(currentFuJinBean.getName());
            holder.tv_zhiwei.setText(currentFuJinBean.getHope_Position());
            holder.tv_gongsi.setText(currentFuJinBean.getCompany());
            ImageUtil.showAvataImage(currentFuJinBean.getAvatar(), holder.iv_touxiang);


            // add_fuser_state 0 shows "mutual follow", 1 shows "followed" and 2 shows the follow
            // button. Any other value leaves the visibility the recycled row had before.
            switch (currentFuJinBean.getAdd_fuser_state()) {
                case 0:// 互相关注
                    holder.tv_chat_guanzhu.setVisibility(View.GONE);
                    holder.tv_chat_yitianjia.setVisibility(View.VISIBLE);
                    holder.tv_chat_yitianjia.setText("互相关注");
                    break;
                case 1:// 已关注，未互相
                    holder.tv_chat_guanzhu.setVisibility(View.GONE);
                    holder.tv_chat_yitianjia.setVisibility(View.VISIBLE);
                    holder.tv_chat_yitianjia.setText("已关注");
                    break;
                case 2:// 未关注
                    holder.tv_chat_guanzhu.setVisibility(View.VISIBLE);
                    holder.tv_chat_yitianjia.setVisibility(View.GONE);
                    break;
            }

            // The follow button is clickable only while it is visible, so rows in states 0 and 1
            // cannot send another follow.
            if (holder.tv_chat_guanzhu.getVisibility() == View.VISIBLE) {
                holder.tv_chat_guanzhu.setEnabled(true);
            } else {
                holder.tv_chat_guanzhu.setEnabled(false);
            }

            holder.tv_chat_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the row from mList when the click happens, not when the row is bound,
                    // so it follows the list's current contents at that position.
                    subscribe(mList.get(position));
                }
            });
            return convertView;
        }

        public List<FjTjBean> getmList() {
            return mList;
        }

        public void setData(List<FjTjBean> dataList) {
            this.mList = dataList;
        }

        /**
         * Caches the six row views bound by ButterKnife so getView can skip view lookups on
         * recycled rows.
         */
        class Holder {
            @BindView(R.id.iv_touxiang)
            ImageView iv_touxiang;

            @BindView(R.id.tv_name)
            TextView tv_name;

            @BindView(R.id.tv_zhiwei)
            TextView tv_zhiwei;

            @BindView(R.id.tv_gongsi)
            TextView tv_gongsi;

            @BindView(R.id.tv_chat_guanzhu)
            TextView tv_chat_guanzhu;

            @BindView(R.id.tv_chat_yitianjia)
            TextView tv_chat_yitianjia;

            Holder(View itemView) {
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
