/*
 * Shows one paged list: either the accounts a user subscribes to or that user's followers. The
 * list comes from the Friend.ashx endpoint and is displayed through SubscribesAndFollowersAdapter.
 * lazyLoadData loads page 1, pull-to-refresh restarts at page 1, and load-more appends the next
 * page. Tapping a row opens that user's profile. Tapping its subscribe button runs subscribe,
 * which calls the server, updates the local session and friend storage, and posts a
 * FriendSubscribeStateEvent. onReceiveMessage handles that event by updating the matching row. The
 * host activity must implement SubPageCallback.
 */
package com.fenvolix.friend_subscribe.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.core.base.fragments.LazyLoadFragment;
import com.core.event.AppEventManager;
import com.core.event.AppEventMessage;
import com.core.event.messages.FriendSubscribeStateEvent;
import com.core.utils.ArrayHelper;
import com.core.utils.LogHelper;
import com.core.utils.TaskHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.DB.entity.SessionEntity;
import com.brivazo.tt.imservice.event.SessionEvent;
import com.brivazo.tt.imservice.manager.IMSessionManager;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.chat.activity.HaoYouZiLiaoActivity;
import com.fenvolix.chat.model.FriendModel;
import com.fenvolix.friend_subscribe.adapters.SubscribesAndFollowersAdapter;
import com.fenvolix.friend_subscribe.tools.SubscribeHelper;
import com.fenvolix.tools.db.FriendBean;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.refresh.SmartRefreshLayout;
import com.fenvolix.tools.refresh.api.RefreshLayout;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SubscribesOrFollowersFragment extends LazyLoadFragment {
    /**
     * Page types passed in by the host; the request sends TYPE_SUBSCRIBES as server type 0 and any
     * other type as 2.
     */
    public static final int TYPE_SUBSCRIBES = 1;
    public static final int TYPE_FOLLOWERS = 2;
    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_QUERY_USER_ID = "extra_query_user_id";
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    /**
     * 1-based page of the latest request; it advances before a load-more and is rolled back if
     * that load fails.
     */
    private int mCurrentPage = 1;
    private int mPageType;
    private String mQueryUserId;
    /**
     * Handed to the adapter and only ever cleared or appended in place, each change followed by
     * notifyDataSetChanged, so adapter positions index this list.
     */
    private List<FriendModel> mFriendModels = new ArrayList<>();
    private SubscribesAndFollowersAdapter mFriendAdapter;
    /**
     * The host activity, set in onAttach and null after onDetach.
     */
    private SubPageCallback mPageCallback;

    public static SubscribesOrFollowersFragment newInstance(int type, String queryUserId) {
        SubscribesOrFollowersFragment fragment = new SubscribesOrFollowersFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_TYPE, type);
        // queryUserId may be null; initParams then substitutes the own user id.
        args.putString(EXTRA_QUERY_USER_ID, queryUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.fragment_subscribes_or_followers;
    }

    @Override
    protected void initParams() {
        Bundle args = getArguments();
        // Fails at once when the fragment was created without newInstance, because the type and
        // user id come only from the arguments.
        if (args == null)
            throw new RuntimeException("必须得传递相关参数");
        mPageType = args.getInt(EXTRA_TYPE, TYPE_SUBSCRIBES);
        // Bundle.getString with a default also returns the default when null was stored, so a null
        // id from the activity becomes the own id here.
        mQueryUserId = args.getString(EXTRA_QUERY_USER_ID, H_Util.getUserId());
    }

    @Override
    protected void initView() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The pull header closes at once; the host's LoadingView shows progress instead,
                // through getFriendList.
                mRefreshLayout.finishRefresh(0);
                getFriendList(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getFriendList(false);
            }
        });
        mRlSearch.setVisibility(View.GONE);// 隐藏搜索入口
        mFriendAdapter = new SubscribesAndFollowersAdapter(getContext(), mFriendModels)
                .setCallback(new SubscribesAndFollowersAdapter.Callback() {
                    @Override
                    public void onItemClick(int position) {
                        FriendModel friendModel = mFriendModels.get(position);
                        HaoYouZiLiaoActivity.start(getContext(), friendModel.getUser_id(), friendModel.getUser_name());
                    }

                    @Override
                    public void onSubscribeButtonClick(int position) {
                        subscribe(mFriendModels.get(position));
                    }
                });
        mRecyclerView.setAdapter(mFriendAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoadData() {
        // Loads page 1 with the loading overlay shown.
        getFriendList(true);
    }

    /**
     * 获取粉丝和好感的信息
     * Friend.ashx 参数：
     * action=GetFriend 动作
     * friend_id=int    查询他人的粉丝和好感时使用
     * user_id=int
     * password=String
     * username=String
     * type=int         粉丝：2  好感：0
     * page=int
     */
    private void getFriendList(boolean isRefresh) {
        // A refresh resets to page 1 and shows the loading view, while load-more advances the page
        // first. After pages 1 and 2 have loaded, load-more requests page 3.
        if (isRefresh) {
            mCurrentPage = 1;
            mPageCallback.setLoadingView(mPageType, true);
        } else
            mCurrentPage++;
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Friend.ashx");
        params.addBodyParameter("action", "GetFriend");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());// 自己的 Id
        // friend_id is sent only when the queried user is not the signed-in user.
        if (!H_Util.isMyself(mQueryUserId))
            params.addBodyParameter("friend_id", mQueryUserId);// 他人的id
        params.addBodyParameter("page", mCurrentPage + "");
        params.addBodyParameter("type", mPageType == TYPE_SUBSCRIBES ? "0" : "2");// 粉丝：2  好感：0

        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String result) {
                //解析列表
                ArrayList<FriendModel> messageDatas = FriendModel.newInstance(result);
                //存入内存
                if (mCurrentPage == 1)
                    mFriendModels.clear();
                // Page 1 replaces the list and later pages append. A later page that comes back
                // empty leaves the list as it is and only shows a toast.
                if (mCurrentPage > 1 && ArrayHelper.isNullOrEmpty(messageDatas)) {
                    ToastHelper.show("已加载完毕");
                } else {
                    mFriendModels.addAll(messageDatas);
                    mFriendAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String result) {
                // Undoes the load-more increment so the same page is asked for again; a failed
                // page 1 stays at 1.
                if (mCurrentPage > 1)
                    mCurrentPage--;
            }

            @Override
            public void onFinish() {
                // Hides the loading view and closes the load-more footer; the null check covers a
                // response that arrives after onDetach.
                if (mPageCallback != null)
                    mPageCallback.setLoadingView(mPageType, false);
                mRefreshLayout.finishLoadMore();
            }
        });

    }

    @OnClick(R.id.rl_search)
    void rl_search() {
        if (mPageCallback != null)
            mPageCallback.onSearchViewClick(mPageType);
    }

    @Override
    public void onReceiveMessage(AppEventMessage message) {
        // onExecute finds the row for the event's user and sets its add_fuser_state. onPostResult
        // refreshes the adapter only when a row matched, so a null package or an unknown user
        // changes nothing.
        if (message instanceof FriendSubscribeStateEvent)
            TaskHelper.execute(new TaskHelper.Task<FriendSubscribeStateEvent.Package, FriendModel>(((FriendSubscribeStateEvent) message).getData()) {
                @Override
                public @Nullable
                FriendModel onExecute(@Nullable FriendSubscribeStateEvent.Package data) {
                    LogHelper.w(String.format("%s-%s", hashCode(), Thread.currentThread().getName()));
                    if (data == null)
                        return null;
                    // Matches rows by user_id string equality.
                    FriendModel friendModel = ArrayHelper.findByCondition(mFriendModels, data.userId, (obj, userId) -> obj.getUser_id().equals(userId));
                    if (friendModel != null)
                        friendModel.setAdd_fuser_state(data.subscribeState);
                    return friendModel;
                }

                @Override
                public void onPostResult(@Nullable FriendModel result) {
                    LogHelper.w(String.format("%s-%s", hashCode(), Thread.currentThread().getName()));
                    if (result != null)
                        mFriendAdapter.notifyDataSetChanged();
                }
            });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement SubPageCallback.
        mPageCallback = (SubPageCallback) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the null-checked callbacks skip the host once it is detached.
        mPageCallback = null;
    }

    private void subscribe(FriendModel friendModel) {
        if (friendModel == null)
            return;
        assert getActivity() != null;
        // Nothing happens unless H_Util.checkWanShanZiLiao passes for the host activity.
        if (H_Util.checkWanShanZiLiao(getActivity())) {
            ((MyBaseFragmentActivity) getActivity()).startProgressBar();

            SubscribeHelper.subscribe(friendModel.getUser_id(), new SubscribeHelper.Callback() {
                @Override
                public void success(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optInt returns 0 for a missing key. A reply without is_friend or
                        // is_shield counts as not a friend and not blocked, and one without status
                        // counts as status 0.
                        int status = jsonObject.optInt("status");
                        int isFriend = jsonObject.optInt("is_friend");
                        int isShield = jsonObject.optInt("is_shield");
                        // Status 0 is success; -1 and -2 are the two friend-limit cases below, and
                        // any other value is a generic failure.
                        if (status == 0) {
                            if (isShield > 0) {
                                ToastHelper.show("对方拒绝接受你的消息");
                            } else {

                                // Non-numeric ids fall back to 0 here, but the Integer.parseInt
                                // below would throw, and the catch would then skip every later
                                // step.
                                int friendId = TextHelper.toInteger(friendModel.getUser_id(), 0);
                                Long sessionDbId = TextHelper.toLong(friendModel.getUser_id(), 0L);
                                SubscribeHelper.sendDeleteOrHeiFriendMessage(friendModel.getUser_id(), 3);

                                int add_fuser_state;//好友状态(0=好友, 1=单项)
                                if (isFriend > 0)
                                    add_fuser_state = 0;
                                else
                                    add_fuser_state = 1;

                                // Only a mutual friendship creates a chat session with a greeting
                                // text. The steps run in order: database, in-memory session map,
                                // then the list-update event.
                                if (isFriend > 0) {
                                    String key = "1_" + friendModel.getUser_id();
                                    // The first ten digits of the millisecond clock give whole
                                    // seconds: 1234567890123 becomes 1234567890.
                                    int time = Integer.parseInt(String.valueOf(System.currentTimeMillis()).substring(0, 10));
                                    SessionEntity session = new SessionEntity(sessionDbId, key, friendId, 1, 1, friendId, "你已经添加了" + friendModel.getUser_name() + ", 现在可以开始聊天了。", friendId, time, time, 12, 0, 0);
                                    IMSessionManager.instance().dbInterface.insertOrUpdateSession(session);
                                    IMSessionManager.instance().putSessionToSessionMap(session);
                                    IMSessionManager.instance().triggerEvent(SessionEvent.RECENT_SESSION_LIST_UPDATE);
                                    CTools.addFriendMsg(getContext(), H_Util.getNickName(), H_Util.getUserId(), friendModel.getUser_id(), new Handler(), H_Util.getUserAvatar());
                                } else {
                                    CTools.addOrUdapteFriendToHorD(friendId, 3);
                                }
                                SubscribeHelper.addFriendRequest(friendModel.getUser_id());
                                SQLOperator.getInstance().getXinDeHaoYouTable().updateAddFuserState(SQLOperator.getInstance().getKjzpDataBase(), friendModel.getUser_id(), add_fuser_state);
                                CTools.updateUserToMyFriend(Integer.parseInt(friendModel.getUser_id()), true);

                                // Records the pair in the local friend table, with the signed-in
                                // user as owner and the followed user's avatar and names.
                                FriendBean friendBean = new FriendBean();
                                friendBean.setUSER_ID(H_Util.getUserId());
                                friendBean.setFRIEND_ID(friendModel.getUser_id());
                                friendBean.setAVATAR(friendModel.getAvatar());
                                friendBean.setNICK_NAME(friendModel.getUser_name());
                                friendBean.setREAL_NICKNAME(friendModel.getReal_name());
                                friendBean.setUSER_NAME(H_Util.getUserName());
                                SQLOperator.getInstance().insertedFriend(friendBean);

                                ToastHelper.show("关注成功");
                                // Announces the new state, which onReceiveMessage handles by
                                // updating the matching row.
                                AppEventManager.postMessage(new FriendSubscribeStateEvent(FriendSubscribeStateEvent.createPackage(friendModel.getUser_id(), add_fuser_state)));
                            }
                        } else if (status == -1) {
                            ToastHelper.show("添加失败，好友人数已达上限");
                        } else if (status == -2) {
                            ToastHelper.show("添加失败，对方好友人数已达上限");
                        } else {
                            ToastHelper.show("操作失败");
                        }
                    } catch (Exception e) {
                        // Any JSON or parse error is only printed, and the steps after it are
                        // skipped.
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed(String result) {
                    // Failure and finish both stop the progress bar that was started before the
                    // request.
                    ProgressUtil.stopProgressBar_1();
                }

                @Override
                public void finish() {
                    ProgressUtil.stopProgressBar_1();
                }
            });
        }
    }

    public interface SubPageCallback {
        /**
         * Receives the page type when the search entry is tapped.
         */
        void onSearchViewClick(int type);

        /**
         * state is true when a refresh starts and false when a request finishes.
         */
        void setLoadingView(int type, boolean state);
    }
}
