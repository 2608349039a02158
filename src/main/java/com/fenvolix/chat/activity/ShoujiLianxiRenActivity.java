/*
 * Shows the device's phone contacts that match app users as a pinyin-sorted list with a letter
 * sidebar, and lets the user add, accept or follow each one. In onCreate a background thread
 * collects contact names and numbers, replays any response cached in SharedPreferences onto the
 * main thread, then posts the contacts to the server. Both the cached and the fresh response go
 * through handSuccessData, which parses, letters, sorts and re-caches the list. Row actions update
 * the row's isatt state and refresh the adapter, and results from profile and verification screens
 * come back through onActivityResult using yanzhengPostion. A search overlay filters the same list
 * into searchUsers, and FriendSubscribeStateEvent messages keep the follow state of both lists in
 * sync.
 */
package com.fenvolix.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.event.AppEventManager;
import com.core.event.AppEventMessage;
import com.core.event.AppEventReceiver;
import com.core.event.messages.FriendSubscribeStateEvent;
import com.core.utils.ArrayHelper;
import com.core.utils.LogHelper;
import com.core.utils.TaskHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.brivazo.tt.DB.entity.SessionEntity;
import com.brivazo.tt.imservice.event.SessionEvent;
import com.brivazo.tt.imservice.manager.IMSessionManager;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.imservice.support.IMServiceConnector;
import com.brivazo.tt.ui.widget.CustomEditView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.sortlistview.CharacterParser;
import com.fenvolix.app.sortlistview.ShoujiLianxiPinyinComparator;
import com.fenvolix.app.sortlistview.SideBar;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.chat.adapter.XindeShoujiSortAdapter;
import com.fenvolix.chat.model.ChatXindeShoujiModel;
import com.fenvolix.friend_subscribe.tools.SubscribeHelper;
import com.fenvolix.tools.db.FriendBean;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for the search overlay's views and as an AppEventReceiver. It is
 * registered with AppEventManager in onCreate so that it receives follow-state changes, including
 * the ones it posts itself.
 */
public class ShoujiLianxiRenActivity extends MyBaseActivity implements View.OnClickListener, AppEventReceiver {
    @BindView(R.id.country_lvcountry)
    ListView mListView;
    /**
     * Letter overlay that the sidebar shows while a letter is touched; it is wired up in initView.
     */
    @BindView(R.id.dialog)
    TextView mTvPinYin;
    @BindView(R.id.sidrbar)
    SideBar mSideBar;
    /**
     * Shown when contact permission is missing, both at creation and when a parsed response comes
     * back empty.
     */
    @BindView(R.id.nopermission)
    TextView mTvPermissionDenied;
    @BindView(R.id.nocontract)
    TextView mTvNoContacts;
    /**
     * Built in initView around sourceDateList itself, so the list has to be changed in place and
     * then notified rather than replaced.
     */
    XindeShoujiSortAdapter adapter;
    private ShoujiLianxiPinyinComparator pinyinComparator;
    /**
     * Search header added as the list's first row, so every list position is one higher than its
     * index in sourceDateList.
     */
    private View headView;

    /**
     * Backing data for the main adapter; handSuccessData clears and refills it, and every row
     * action indexes into it by position.
     */
    List<ChatXindeShoujiModel> sourceDateList = new ArrayList<>();
    /**
     * Index-aligned with list_linknum: entry i of each describes the same contact, and getData
     * pairs them by that index.
     */
    private ArrayList<String> list_linkname = new ArrayList<>();
    private ArrayList<String> list_linknum = new ArrayList<>();

    String user_nick_name = "";
    String user_company = "";
    /**
     * Index in sourceDateList of the row whose add flow opened another screen. It stays -1 until a
     * click sets it, and a 10051 result reads it back.
     */
    int yanzhengPostion = -1;
    private IMService imService;
    /**
     * Binds to the IM service for the life of the activity; imService is filled in only once the
     * connection callback fires.
     */
    private IMServiceConnector imServiceConnector = new IMServiceConnector() {
        @Override
        public void onIMServiceConnected() {
            LogHelper.d("message_activity#onIMServiceConnected");
            imService = imServiceConnector.getIMService();
        }

        @Override
        public void onServiceDisconnected() {

        }
    };

    /**
     * Runs getPhoneContacts off the main thread. A Thread can be started only once, so onCreate
     * starting it is the only start this screen can make.
     */
    Thread LocalPhoneThread = new Thread(new Runnable() {

        @Override
        public void run() {
            getPhoneContacts();
        }
    });

    /**
     * Set to true by any message reaching zhuanfaHandler, and cleared in onCreate. onDestroy calls
     * CTools.disconnect only when it is true.
     */
    private boolean isDisConnectService = false;
    /**
     * Passed as the callback handler to the CTools send calls (addFriendMsg, acceptFriend,
     * addFriendRequest). Created with the no-argument constructor during field initialisation, so
     * it handles messages on the thread that constructs the activity.
     */
    Handler zhuanfaHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isDisConnectService = true;
        }
    };

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private String localData = "";
    private GeneralDialog mDeniedDialog;

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_chat_shoujilianxiren;
    }

    /**
     * The order matters here. The preferences and the adapter must exist before LocalPhoneThread
     * starts, because the thread reads the cache and the posted handSuccessData notifies the
     * adapter.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        AppEventManager.register(this);
        initSaveInfo();
        initView();

        // Shows the permission notice up front, based on CTools.contractPermission.
        if (!CTools.contractPermission()) {
            mTvPermissionDenied.setVisibility(View.VISIBLE);
        } else {
            mTvPermissionDenied.setVisibility(View.GONE);
        }
        LocalPhoneThread.start();
        imServiceConnector.connect(this);
        isDisConnectService = false;

        initSearch();
    }

    /**
     * Builds the single-button dialog once and reuses it, and does not call show again while it is
     * already visible, so repeated blocked responses stack no dialogs.
     */
    final void showDeniedDialog() {
        if (mDeniedDialog == null) {
            mDeniedDialog = new GeneralDialog.Builder(this).setMessage("对方拒绝接收你的消息").setSingleButtonMode(true).create();
        }

        if (!mDeniedDialog.isShowing()) {
            mDeniedDialog.show();
        }
    }

    public void initView() {
        pinyinComparator = new ShoujiLianxiPinyinComparator();
        mSideBar.setTextView(mTvPinYin);

        // Both the title-bar search row and the list header's search row open the same overlay.
        findViewById(R.id.relayout_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearch();
            }
        });

        headView = getLayoutInflater().inflate(R.layout.head_search_normal, null);
        mListView.addHeaderView(headView);
        headView.findViewById(R.id.relayout_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearch();
            }
        });

        // Row callbacks from the adapter. click runs the add-friend request, accept answers a
        // pending request through handlerFriendAdd, and onSubscribeUser follows the user. The
        // position given is an index into sourceDateList.
        adapter = new XindeShoujiSortAdapter(this, sourceDateList, new XindeShoujiSortAdapter.Back() {
            @Override
            public void click(String id, final String f_id, String f_name, final int position) {
                // The progress bar is stopped in success, failed and finish, so it does not stay
                // up whichever way the request ends.
                startProgressBar();
                CTools.addUserToUserMap(sourceDateList.get(position));

                FenvoLixRequest.getInstance().addFriend(f_id, new HttpBack() {
                    @Override
                    public void success(String response) {
                        ProgressUtil.stopProgressBar_1();
                        try {
                            // optString returns an empty string for a missing key. A response
                            // without these fields therefore matches none of the limit or shield
                            // checks and falls into the not-verified branch.
                            JSONObject obj = new JSONObject(response);
                            String status = obj.optString("is_friend");
                            String fstatus = obj.optString("moshi");
                            String hstatus = obj.optString("is_shield");
                            String limit = obj.optString("status");
                            // The limit statuses are checked first, then blocking, then
                            // friendship. For example, a response with status "-1" shows the limit
                            // toast even if is_friend is "1".
                            if (limit.equals("-1")) {
                                ToastHelper.show("添加失败，好友人数已达上限");
                            } else if (limit.equals("-2")) {
                                ToastHelper.show("添加失败，对方好友人数已达上限");
                            } else if ("1".equals(hstatus)) {
                                // 被屏蔽了
                                showDeniedDialog();
                            } else {
                                // When the user is already a friend, the code sends the type-3
                                // message, marks the user as a friend, and opens the profile with
                                // request 10052. The isatt extra is read before setIsatt("0"), so
                                // the profile receives the value the row had before this change.
                                if ("1".equals(status)) {//已经是好友
                                    SubscribeHelper.sendDeleteOrHeiFriendMessage(f_id, 3);
                                    CTools.updateUserToMyFriend(Integer.parseInt(sourceDateList.get(position).getUser_id()), true);
                                    Intent intent = new Intent(ShoujiLianxiRenActivity.this, HaoYouZiLiaoActivity.class);
                                    intent.putExtra("user_id", sourceDateList.get(position).getUser_id());
                                    intent.putExtra("user_name", sourceDateList.get(position).getUser_name());
                                    intent.putExtra("cur_user_name", user_nick_name);
                                    intent.putExtra("cur_user_company", user_company);
                                    intent.putExtra("yanzheng", sourceDateList.get(position).getYanzhengInfo());
                                    intent.putExtra("from_state", sourceDateList.get(position).getFrom_state());
                                    intent.putExtra("isatt", sourceDateList.get(position).getIsatt());
                                    intent.putExtra("is_before", false);
                                    sourceDateList.get(position).setIsatt("0");
                                    adapter.updateListView(sourceDateList);
                                    yanzhengPostion = position;
                                    startActivityForResult(intent, 10052);
                                    ToastHelper.show("添加成功");
                                } else {//不是好友。但是否需要验证
                                    // If moshi is "0", the verification screen opens with request
                                    // 10051. The row changes to "6" only when that screen returns
                                    // RESULT_OK in onActivityResult.
                                    if ("0".equals(fstatus)) {// 需要验证
                                        CTools.gotoHaoYouYanZheng(ShoujiLianxiRenActivity.this, H_Util.getUserCompany(), H_Util.getNickName(), f_id, f_name, 10051, "0");
                                        yanzhengPostion = position;
                                    } else {// 不需要验证
                                        // When no verification is needed, the steps match the
                                        // already-friend branch, except that the row's isatt is
                                        // left unchanged and an add-friend message is sent through
                                        // CTools with zhuanfaHandler.
                                        SubscribeHelper.sendDeleteOrHeiFriendMessage(f_id, 3);
                                        CTools.updateUserToMyFriend(Integer.parseInt(sourceDateList.get(position).getUser_id()), true);
                                        Intent intent = new Intent(ShoujiLianxiRenActivity.this, HaoYouZiLiaoActivity.class);
                                        intent.putExtra("user_id", sourceDateList.get(position).getUser_id());
                                        intent.putExtra("user_name", sourceDateList.get(position).getUser_name());
                                        intent.putExtra("cur_user_name", user_nick_name);
                                        intent.putExtra("cur_user_company", user_company);
                                        intent.putExtra("yanzheng", sourceDateList.get(position).getYanzhengInfo());
                                        intent.putExtra("isatt", sourceDateList.get(position).getIsatt());
                                        intent.putExtra("is_before", false);
                                        yanzhengPostion = position;
                                        startActivityForResult(intent, 10052);
                                        CTools.addFriendMsg(ShoujiLianxiRenActivity.this, H_Util.getNickName(), H_Util.getUserId(), f_id, zhuanfaHandler, H_Util.getUserAvatar());
                                        ToastHelper.show("添加成功");
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(String response) {
                        ProgressUtil.stopProgressBar_1();
                    }

                    @Override
                    public void finish() {
                        ProgressUtil.stopProgressBar();
                    }
                });
            }

            // Caches the user, then runs the accept request. The type-3 message is sent right
            // away, without waiting for that request's response.
            @Override
            public void accept(int position, String f_id) {
                CTools.addUserToUserMap(sourceDateList.get(position));
                handlerFriendAdd(position, f_id);
                SubscribeHelper.sendDeleteOrHeiFriendMessage(sourceDateList.get(position).getUser_id(), 3);
            }

            @Override
            public void onSubscribeUser(int position, ChatXindeShoujiModel model) {
                subscribe(model);
            }
        });
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the search header, so it is skipped. For any other row the data
                // index is position - 1; tapping the first contact gives position 1 and reads
                // sourceDateList.get(0).
                if (position > 0) {
                    Intent intent = new Intent(ShoujiLianxiRenActivity.this, HaoYouZiLiaoActivity.class);
                    intent.putExtra("user_id", sourceDateList.get(position - 1).getUser_id());
                    intent.putExtra("user_name", sourceDateList.get(position - 1).getUser_name());
                    intent.putExtra("cur_user_name", user_nick_name);
                    intent.putExtra("cur_user_company", user_company);
                    intent.putExtra("isatt", sourceDateList.get(position - 1).getIsatt());
                    intent.putExtra("isXinDeHaoYou", true);
                    intent.putExtra("from_state",sourceDateList.get(position - 1).getFrom_state());
                    intent.putExtra("nick_name", sourceDateList.get(position - 1).getNick_name());
                    intent.putExtra("mark_name", sourceDateList.get(position - 1).getMark_name());
                    intent.putExtra("company", sourceDateList.get(position - 1).getCompany());
                    intent.putExtra("position", sourceDateList.get(position - 1).getPosition());
                    intent.putExtra("avatar", sourceDateList.get(position - 1).getAvatar());
                    intent.putExtra("is_before", false);
                    startActivityForResult(intent, 10052);
                }
            }
        });

        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A result of -1 means no row starts with that letter, and the list stays where it
                // is. Otherwise the header count is added; if "B" first appears at index 3, the
                // selection moves to list row 4.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position + mListView.getHeaderViewsCount());
                }
            }
        });
    }

    @OnClick(R.id.rel_back)
    void rel_back() {
        finish();
    }

    /**
     * Only FriendSubscribeStateEvent is handled. In each list, the row whose user id equals the
     * event's userId gets isatt set to the event's state as a string, and that adapter is notified
     * only when such a row was found.
     */
    @Override
    public void onReceiveMessage(AppEventMessage message) {
        if (message instanceof FriendSubscribeStateEvent) {
            FriendSubscribeStateEvent msg = (FriendSubscribeStateEvent) message;

            if (adapter != null) {
                List<ChatXindeShoujiModel> list = adapter.getDataList();
                // The work is split between onExecute, which finds and updates the matching model,
                // and onPostResult, which refreshes the adapter only when onExecute returned a
                // model.
                TaskHelper.execute(new TaskHelper.Task<List<ChatXindeShoujiModel>, ChatXindeShoujiModel>(list) {
                    @Nullable
                    @Override
                    public ChatXindeShoujiModel onExecute(@Nullable List<ChatXindeShoujiModel> params) {
                        ChatXindeShoujiModel model = ArrayHelper.findByCondition(params, msg.getData().userId, (shoujiModel, id) -> id.equals(shoujiModel.getUser_id()));
                        if (model != null) {
                            model.setIsatt(String.valueOf(msg.getData().subscribeState));
                        }
                        return model;
                    }

                    @Override
                    public void onPostResult(@Nullable ChatXindeShoujiModel result) {
                        if (result != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            // The search list is checked only when it has results, because an empty list has no
            // row to update.
            if (searchAdapter != null && !ArrayHelper.isNullOrEmpty(searchUsers)) {
                TaskHelper.execute(new TaskHelper.Task<List<ChatXindeShoujiModel>, ChatXindeShoujiModel>(searchUsers) {
                    @Nullable
                    @Override
                    public ChatXindeShoujiModel onExecute(@Nullable List<ChatXindeShoujiModel> params) {
                        ChatXindeShoujiModel model = ArrayHelper.findByCondition(params, msg.getData().userId, (shoujiModel, id) -> id.equals(shoujiModel.getUser_id()));
                        if (model != null) {
                            model.setIsatt(String.valueOf(msg.getData().subscribeState));
                        }
                        return model;
                    }

                    @Override
                    public void onPostResult(@Nullable ChatXindeShoujiModel result) {
                        if (result != null) {
                            searchAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

        }
    }

    /**
     * Does nothing unless H_Util.checkWanShanZiLiao returns true. After that, the follow request
     * decides between mutual follow (state 0) and one-way follow (state 1) from the response.
     */
    private void subscribe(final ChatXindeShoujiModel model) {
        if (H_Util.checkWanShanZiLiao(this)) {//先判断是否需要完善资料
            startProgressBar();
            SubscribeHelper.subscribe(model.getUser_id(), new SubscribeHelper.Callback() {
                @Override
                public void success(String response) {
                    try {
                        JSONObject result = new JSONObject(response);
                        // optInt returns 0 for a missing key, so a response without status takes
                        // the status == 0 branch.
                        int status = result.optInt("status");
                        int is_friend = result.optInt("is_friend");
                        int is_shield = result.optInt("is_shield");
                        if (status == 0) {
                            if (is_shield > 0) {
                                ToastHelper.show("对方拒绝接受你的消息");
                            } else {
                                //成功后需要发信去删除可能存在的黑名单;
                                SubscribeHelper.sendDeleteOrHeiFriendMessage(model.getUser_id(), 3);

                                //表示我关注别人 //即互相关注.
                                int fuserState;
                                // fuserState is 0 when is_friend is above 0, else 1. The search
                                // rows show these as the mutual-follow and followed labels, so
                                // is_friend = 2 leads to state 0.
                                if (is_friend > 0) {
                                    fuserState = 0;
                                } else {
                                    fuserState = 1;
                                }

                                if (is_friend > 0) {
                                    String sessionKey = "1_" + model.getUser_id();
                                    // Keeps the first ten digits of the millisecond clock to get
                                    // whole seconds. For example, a value of 1234567890123 becomes
                                    // 1234567890. This holds as long as the millisecond value has
                                    // thirteen digits.
                                    int currentTime = Integer.parseInt(
                                            String.valueOf(System.currentTimeMillis()).substring(0, 10));
                                    // Creates a chat session keyed "1_" plus the peer's id, with
                                    // the greeting as its last message. The session is saved to
                                    // the database, added to the in-memory session map, and the
                                    // recent-session list is told to refresh, in that order.
                                    SessionEntity sessionEntity = new SessionEntity(Long.valueOf(Long.parseLong(model.getUser_id())),
                                            sessionKey, Integer.parseInt(model.getUser_id()), 1, 1,
                                            Integer.parseInt(model.getUser_id()), "你已经添加了" + model.getNick_name() + ", 现在可以开始聊天了。",
                                            Integer.parseInt(H_Util.getUserId()), currentTime, currentTime, 12, 0, 0);
                                    IMSessionManager.instance().dbInterface.insertOrUpdateSession(sessionEntity);
                                    IMSessionManager.instance().putSessionToSessionMap(sessionEntity);
                                    IMSessionManager.instance().triggerEvent(SessionEvent.RECENT_SESSION_LIST_UPDATE);

                                    //发送添加好友消息
                                    CTools.addFriendMsg(ShoujiLianxiRenActivity.this, H_Util.getNickName(), H_Util.getUserId(), model.getUser_id(), zhuanfaHandler, H_Util.getUserAvatar());
                                } else {
                                    // A one-way follow does not create a session; it only records
                                    // the user through CTools with type 3.
                                    CTools.addOrUdapteFriendToHorD(Integer.parseInt(model.getUser_id()), 3);
                                }

                                SubscribeHelper.addFriendRequest(model.getUser_id());

                                // Stores fuserState in the local new-friends table, so the cached
                                // state matches what the row shows.
                                SQLOperator.getInstance().getXinDeHaoYouTable().
                                        updateAddFuserState(SQLOperator.getInstance().getKjzpDataBase(), model.getUser_id(), fuserState);
                                CTools.updateUserToMyFriend(Integer.parseInt(model.getUser_id()), true);

                                // The FriendBean row belongs to the signed-in user (USER_ID and
                                // USER_NAME), with the followed user as FRIEND_ID and display
                                // fields.
                                FriendBean friendBean = new FriendBean();
                                friendBean.setUSER_ID(H_Util.getUserId());
                                friendBean.setFRIEND_ID(model.getUser_id());
                                friendBean.setAVATAR(model.getAvatar());
                                friendBean.setNICK_NAME(model.getNick_name());
                                friendBean.setREAL_NICKNAME(model.getUser_name());
                                friendBean.setUSER_NAME(H_Util.getUserName());
                                SQLOperator.getInstance().insertedFriend(friendBean);
                                ToastHelper.show("关注成功");
                                model.setIsatt(String.valueOf(fuserState));
                                adapter.notifyDataSetChanged();
                                // Posting the event also reaches this activity's own
                                // onReceiveMessage, which updates the matching row in the search
                                // results.
                                AppEventManager.postMessage(new FriendSubscribeStateEvent(FriendSubscribeStateEvent.createPackage(model.getUser_id(), fuserState)));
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

                // Both failed and finish stop the progress bar, so it goes away on every outcome.
                @Override
                public void failed(String response) {
                    ProgressUtil.stopProgressBar_1();
                }

                @Override
                public void finish() {
                    ProgressUtil.stopProgressBar_1();
                }
            });
        }
    }


    /**
     * Builds the body {"mobileJson":[{"name":..., "mobile":...}, ...]} from the paired contact
     * lists. A contact named "Li" with number "123" becomes one element. An entry whose put throws
     * is left out, and the rest are still sent.
     */
    public void getData() {
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        for (int i = 0; i < list_linknum.size(); i++) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("name", list_linkname.get(i).toString().trim());
                obj.put("mobile", list_linknum.get(i).toString().trim());
                array.put(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            object.put("mobileJson", array);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a successful response replaces the list. failed and finish do nothing, so whatever
        // the cache showed stays on screen.
        FenvoLixRequest.getInstance().getShoujiPersion(object.toString(), new HttpBack() {
            @Override
            public void success(String response) {
                handSuccessData(response);
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {

            }
        });
    }


    /**
     * Drops contacts whose mobile name gives an empty pinyin, and updates the rest in place with
     * sort data. "zhang" becomes "ZHANG" with letter "Z". A name whose first pinyin character is
     * not A–Z, such as "3rd", gets "#" for both the letter and the pinyin.
     */
    private List<ChatXindeShoujiModel> filledData(ArrayList<ChatXindeShoujiModel> list) {
        List<ChatXindeShoujiModel> mSortList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ChatXindeShoujiModel model = list.get(i);
            String pinyin = CharacterParser.getInstance().getSelling(model.getMobileName());
            if (TextHelper.isEmpty(pinyin)) {
                continue;
            }

            pinyin = pinyin.toUpperCase();
            String sortString = String.valueOf(pinyin.charAt(0));
            if (sortString.matches("[A-Z]")) {
                model.setSortLetters(sortString);
                model.setPingyin(pinyin);
            } else {
                model.setSortLetters("#");
                model.setPingyin("#");

            }
            mSortList.add(model);
        }
        return mSortList;
    }

    @Override
    public void onDestroy() {
        // Disconnects through CTools only if a send callback reached zhuanfaHandler; the IM
        // connector is disconnected in every case.
        if (isDisConnectService) {
            CTools.disconnect(this);
        }
        imServiceConnector.disconnect(this);
        super.onDestroy();
    }

    private void getPhoneContacts() {
        // the new-friends and add-friend screens open this one with readPhone once contact access is granted
        if (getIntent().getBooleanExtra("readPhone", false))
            CTools.getPhoneContacts(this);
        // Copies the contact names and numbers that CTools holds, skipping a list it returns as
        // null, into this screen's parallel lists.
        if (CTools.getLinkName() != null)
            list_linkname
                    .addAll(CTools.getLinkName());
        if (CTools.getLinkNum() != null)
            list_linknum
                    .addAll(CTools.getLinkNum());
        // getLoacalData therefore also runs on this background thread; it hands the cached list to
        // handSuccessData on the main thread.
        getLoacalData();
    }

    private RelativeLayout rl_search;
    private RelativeLayout rl_search_content;
    private RelativeLayout top;
    private LinearLayout ll_normal;
    /**
     * 取消 按钮
     */
    private TextView tv_cancle;
    /**
     * 输入要搜索的关键词的 editview
     */
    private CustomEditView cet_search_keywors;
    /**
     * 输入要要拿去搜索的关键词之后.显示要提示信息
     */
    private ListView lv_serach;

    /**
     * Shows searchUsers; created in initSearch and refreshed by the text watcher and by
     * follow-state events.
     */
    private MySearchAdapter searchAdapter;
    private List<ChatXindeShoujiModel> searchUsers = new ArrayList<>();
    /**
     * Set in initKeyBord, which initSearch calls before any keyboard show or hide that uses it.
     */
    private InputMethodManager inputManager = null;
    private TextView tv_no_search_result;
    /**
     * 你触摸其他的地方.
     */
    private RelativeLayout tl_touch_other;

    /**
     * Handles the views that initSearch registers with this activity. The cancel button and the
     * area outside the results both close the search overlay.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relayout_search:
                showSearch();
                break;
            case R.id.tv_cancle:
            case R.id.tl_touch_other:
                closeSearch();
                break;
            default:
                break;

        }
    }

    public void handlerFriendAdd(final int position, final String f_id) {
        // If the response reports a limit (-1 or -2), the method returns before anything changes.
        // Any other response, including unparseable text, goes on to mark the row as "0", send the
        // acceptance through CTools, and mark the user as a friend.
        FenvoLixRequest.getInstance().handlerFriendAdd(0, f_id, new HttpBack() {
            @Override
            public void success(String response) {
                JSONObject obj;
                try {
                    obj = new JSONObject(response);
                    String limit = obj.optString("status");
                    if (limit.equals("-1")) {
                        ToastHelper.show("添加失败，好友人数已达上限");
                        return;
                    } else if (limit.equals("-2")) {
                        ToastHelper.show("添加失败，对方好友人数已达上限");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sourceDateList.get(position).setIsatt("0");
                adapter.notifyDataSetChanged();
                CTools.acceptFriend(ShoujiLianxiRenActivity.this, sourceDateList.get(position).getUser_id(),
                        H_Util.getNickName(),
                        sourceDateList.get(position).getUser_name(), H_Util.getUserAvatar(), zhuanfaHandler);
                // toInteger falls back to 0, so a missing or non-numeric user id marks user 0
                // rather than throwing.
                CTools.updateUserToMyFriend(TextHelper.toInteger(sourceDateList.get(position).getUser_id(), 0), true);
                // When the peer's id or name, or the signed-in user's nick name, is null or empty,
                // a description of the values is uploaded with uploadWrongLog. The accept has
                // already been sent at this point.
                if (sourceDateList.get(position).getUser_id() == null
                        || sourceDateList.get(position).getUser_id().isEmpty()
                        || sourceDateList.get(position).getUser_name() == null
                        || sourceDateList.get(position).getUser_name().isEmpty()
                        || H_Util.getNickName() == null
                        || H_Util.getNickName().isEmpty()) {
                    String message = "ShouJiLianXiRenActivity.java，当前用户 user_id = " + H_Util.getUserId() + ",同意好友报错了:\\r\\n\\t";
                    message += ",model.getUid()=" + sourceDateList.get(position).getUser_id() + ",model.getNike_name()=" + sourceDateList.get(position).getUser_name() + ",H_Util.getNickName()=" + H_Util.getNickName();
                    FenvoLixRequest.getInstance().uploadWrongLog(message);
                }
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes leave the list unchanged.
        if (resultCode == RESULT_OK) {
            // Request 10051 is the verification screen: the pending row changes to "6", the friend
            // request is sent with zhuanfaHandler, and the type-3 message is sent. Request 10052
            // is the profile screen, which only needs a redraw.
            if (requestCode == 10051) {
                sourceDateList.get(yanzhengPostion).setIsatt("6");
                adapter.notifyDataSetChanged();
                CTools.addFriendRequest(this, sourceDateList.get(yanzhengPostion).getUser_id(), zhuanfaHandler);

                //成功后需要发信去删除可能存在的黑名单;
                SubscribeHelper.sendDeleteOrHeiFriendMessage(sourceDateList.get(yanzhengPostion).getUser_id(), 3);
            } else if (requestCode == 10052) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * The preferences file is named per signed-in user, so each account keeps its own cache. User
     * id "42" reads "42_db_local_new_friend".
     */
    public void initSaveInfo() {
        sharedPreferences = getSharedPreferences(H_Util.getUserId() + "_db_local_new_friend", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        localData = "";
    }

    public void readLocalData() {
        // Returns an empty string when nothing has been cached yet.
        localData = sharedPreferences.getString("db_local_phone_friend_name", "");
    }

    public void saveLocalData() {
        editor.putString("db_local_phone_friend_name", localData);
        // commit writes synchronously. handSuccessData calls this only when the response changed.
        editor.commit();
    }

    /**
     * Loads the cache only if nothing is in memory, and posts a non-empty cache to the main thread
     * so the list can appear before the network replies. getData then runs after it, on this same
     * background thread.
     */
    public void getLoacalData() {
        if (localData.isEmpty()) {
            readLocalData();
        }
        if (!localData.isEmpty()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handSuccessData(localData);
                }
            });
        }
        getData();
    }

    public void handSuccessData(String response) {
        // When the response parses to nothing, the permission notice is shown if permission is
        // missing; otherwise the no-contacts notice is shown.
        ArrayList<ChatXindeShoujiModel> tempList = ChatXindeShoujiModel.newInstance(response);
        if (tempList.size() <= 0) {
            if (!CTools.contractPermission()) {
                mTvPermissionDenied.setVisibility(View.VISIBLE);
            } else {
                mTvNoContacts.setVisibility(View.VISIBLE);
            }
        } else {
            mTvNoContacts.setVisibility(View.GONE);
        }

        // Refills the adapter's own list in place, so the sidebar lookup and the click indexes use
        // the new order right away.
        sourceDateList.clear();
        sourceDateList.addAll(filledData(tempList));
        Collections.sort(sourceDateList, pinyinComparator);
        adapter.notifyDataSetChanged();
        // Saves only new content. Replaying the cached response sets localData to the same text,
        // so nothing is written; a server reply that differs replaces and saves it.
        if (localData.isEmpty() || !localData.equals(response)) {
            localData = response;
            saveLocalData();
        }
    }

    //初始化搜索
    public void initSearch() {
        // Sets up the search overlay hidden and empty, caches its views, and wires cancel,
        // outside-touch, result-click and text-change handling.
        isSearch = false;
        initKeyBord();
        searchUsers.clear();
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        ll_normal = (LinearLayout) findViewById(R.id.ll_normal);
        top = (RelativeLayout) findViewById(R.id.title);
        rl_search.setOnClickListener(this);
        rl_search.setVisibility(View.GONE);


        rl_search_content = (RelativeLayout) findViewById(R.id.rl_search_content);
        tl_touch_other = (RelativeLayout) findViewById(R.id.tl_touch_other);
        tl_touch_other.setOnClickListener(this);

        tv_no_search_result = (TextView) findViewById(R.id.tv_no_search_result);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        lv_serach = (ListView) findViewById(R.id.lv_serach);
        lv_serach.setDividerHeight(0);
        cet_search_keywors = (CustomEditView) findViewById(R.id.cet_search_keywors);
        cet_search_keywors.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean flag = false;
                // The search key only hides the keyboard and reports the event as handled.
                // Filtering is done by textWatcher on every edit.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftkeybrod();
                    flag = true;
                }
                return flag;
            }
        });


        searchAdapter = new MySearchAdapter();
        lv_serach.setAdapter(searchAdapter);
        lv_serach.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The search list has no header, so position is a direct index into searchUsers.
                ChatXindeShoujiModel model = searchUsers.get(position);
                String toUserId = model.getUser_id();
                String toNick_name = model.getNick_name();
                String toMark_name = model.getMark_name();
                String toAvatar = model.getAvatar();
                String toCompany = model.getCompany();
                String toPosition = model.getPosition();

                H_Util.gotoGeRenZiLiaoBefor(ShoujiLianxiRenActivity.this, "" + toUserId, toNick_name, toMark_name, toAvatar, toCompany, toPosition, false);
            }
        });
        tv_cancle.setOnClickListener(this);
        cet_search_keywors.addTextChangedListener(textWatcher);
        isSearch = false;
        hideSoftkeybrod();
    }

    private boolean isSearch = false;

    /**
     * Swaps the title bar for the overlay. Clearing the text makes textWatcher hide the results
     * area, and the old results are cleared before the keyboard opens.
     */
    public void showSearch() {
        CTools.initStatusBar(this, R.color.c_f7f7f7);
        top.setVisibility(View.GONE);
        rl_search.setVisibility(View.VISIBLE);
        cet_search_keywors.setText("");
        cet_search_keywors.requestFocus();
        isSearch = true;
        searchUsers.clear();
        searchAdapter.notifyDataSetChanged();
        showSoftkeybrod();
    }

    /**
     * Reverses showSearch: restores the white status bar and the title, hides every part of the
     * overlay, and hides the keyboard.
     */
    public void closeSearch() {
        CTools.initStatusBar(this, R.color.white);
        top.setVisibility(View.VISIBLE);
        rl_search.setVisibility(View.GONE);
        cet_search_keywors.setText("");
        lv_serach.setVisibility(View.GONE);
        tv_no_search_result.setVisibility(View.GONE);
        rl_search_content.setVisibility(View.GONE);
        isSearch = false;
        hideSoftkeybrod();
    }

    public void initKeyBord() {
        // Keeps the keyboard hidden on entry and stops the window from resizing when it opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    public void hideSoftkeybrod() {
        inputManager.hideSoftInputFromWindow(cet_search_keywors.getWindowToken(), 0);
    }

    // 显示软键盘
    public void showSoftkeybrod() {
        // Toggling rather than showing means a call while the keyboard is already up would close
        // it.
        inputManager.toggleSoftInputFromWindow(
                cet_search_keywors.getWindowToken(),
                InputMethodManager.SHOW_IMPLICIT, 0);
    }

    @Override
    public void onBackPressed() {
        // While search is open, the back key closes the overlay instead of leaving the screen.
        if (isSearch) {
            closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reads the searchUsers field on every call, so when textWatcher assigns a new list to that
     * field, the next notify shows it.
     */
    class MySearchAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return searchUsers.size();
        }

        @Override
        public Object getItem(int position) {
            return searchUsers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ChatXindeShoujiModel mContent = searchUsers.get(position);

            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(ShoujiLianxiRenActivity.this).inflate(R.layout.layout_chat_renmai_shoujilianxi_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The item's layout section stays hidden in every search row.
            viewHolder.layout.setVisibility(View.GONE);

            viewHolder.tv_linkname.setText(mContent.getMobileName());
            ImageLoader.getInstance().displayImage(Contentbean.File_URL_ + mContent.getAvatar(), viewHolder.img_touxiang, CommonUtils.userphotooptions, null);
            if (!TextUtils.isEmpty(mContent.getMobileName())) {
                // The second line shows the app user name under the contact name; it is set only
                // when the contact name is not empty.
                viewHolder.tv_remark.setText(String.format("快聘：%s", mContent.getUser_name()));
            }

            // State 0 shows the mutual-follow label and state 1 the followed label; any other
            // value shows the follow button. For the signed-in user's own row the visibilities are
            // not changed.
            int state = mContent.getIsattInt();

            if (!H_Util.isMyself(mContent.getUser_id())) {
                switch (state) {
                    case 0:
                    case 1:
                        viewHolder.tv_chat_yitianjia.setText(state == 0 ? "互相关注" : "已关注");
                        viewHolder.tv_chat_yitianjia.setVisibility(View.VISIBLE);
                        viewHolder.tv_chat_guanzhu.setVisibility(View.GONE);
                        break;
                    default:
                        viewHolder.tv_chat_yitianjia.setVisibility(View.GONE);
                        viewHolder.tv_chat_guanzhu.setVisibility(View.VISIBLE);
                        break;
                }
            }

            // Following from a search row goes through the same subscribe flow as the main list.
            viewHolder.tv_chat_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subscribe(mContent);
                }
            });
            return convertView;
        }

        final class ViewHolder {
            @BindView(R.id.tv_chat_yitianjia)
            TextView tv_chat_yitianjia;
            @BindView(R.id.catalog)
            TextView tvLetter;
            @BindView(R.id.tv_chat_guanzhu)
            TextView tv_chat_guanzhu;
            @BindView(R.id.img_touxiang)
            ImageView img_touxiang;
            @BindView(R.id.tv_linkname)
            TextView tv_linkname;
            @BindView(R.id.layout)
            LinearLayout layout;
            @BindView(R.id.tv_remark)
            TextView tv_remark;

            public ViewHolder(View itemView) {
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Reused holder that getSearchUsers clears and fills on each call.
     */
    private List<ChatXindeShoujiModel> temps = new ArrayList<>();

    /**
     * A contact matches when the key appears in its user name, its contact name or its wp_id,
     * checked in that order. The else-if chain adds each contact at most once; with key "li", a
     * contact matching both name fields appears a single time.
     */
    public List<ChatXindeShoujiModel> getSearchUsers(String key) {
        temps.clear();
        for (ChatXindeShoujiModel mode : sourceDateList) {
            if (mode.getUser_name().contains(key)) {
                temps.add(mode);
            } else if (mode.getMobileName().contains(key)) {
                temps.add(mode);
            } else if (mode.getWp_id().contains(key)) {
                temps.add(mode);
            }
        }
        return temps;
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Leading and trailing spaces are trimmed first, so a key made only of spaces hides
            // the results area like an empty key.
            if (s.toString().trim().isEmpty()) {
                rl_search_content.setVisibility(View.GONE);
            } else {
                rl_search_content.setVisibility(View.VISIBLE);
                searchUsers.clear();
                searchUsers = getSearchUsers(s.toString().trim());
                // Shows either the result list or the no-result text, then refreshes the adapter
                // for the new searchUsers.
                if (searchUsers.size() > 0) {
                    lv_serach.setVisibility(View.VISIBLE);
                    tv_no_search_result.setVisibility(View.GONE);
                } else {
                    lv_serach.setVisibility(View.GONE);
                    tv_no_search_result.setVisibility(View.VISIBLE);
                }
                searchAdapter.notifyDataSetChanged();
            }
        }
    };
}
