/*
 * Shows another user's profile, lets the current user follow, add, accept, refuse, block, report
 * or reply to them, and returns a result describing the final relationship. onCreate first builds
 * a provisional `model` from intent extras and the IM contact cache. It then draws any cached
 * profile JSON through handlerDataInfo and fetches fresh JSON with getData. `model` and the
 * `canTouch` gate are shared by every handler: taps stay ignored until a network response parses.
 * Follow changes post a FriendSubscribeStateEvent, and onReceiveMessage answers that event by
 * fetching again, so follow buttons are redrawn from server state, not updated locally.
 */
package com.fenvolix.chat.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.event.AppEventManager;
import com.core.event.AppEventMessage;
import com.core.event.AppEventReceiver;
import com.core.event.messages.FriendSubscribeStateEvent;
import com.core.event.messages.NewFriendAddedEvent;
import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.brivazo.tt.DB.DBInterface;
import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.SessionEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.event.SessionEvent;
import com.brivazo.tt.imservice.manager.IMContactManager;
import com.brivazo.tt.imservice.manager.IMSessionManager;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.imservice.support.IMServiceConnector;
import com.brivazo.tt.imservice.support.SequenceNumberMaker;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.chat.listener.DeletFriendListener;
import com.fenvolix.chat.listener.DeletFriendManager;
import com.fenvolix.chat.model.ChatPersonalInfoModel;
import com.fenvolix.chat.model.ChatRenmaiFansModel;
import com.fenvolix.chat.model.ChatReplayModel;
import com.fenvolix.friend_subscribe.tools.SubscribeHelper;
import com.fenvolix.friend_subscribe.tools.UserInfoCachesHelper;
import com.fenvolix.friend_subscribe.ui.SubscribesAndFollowersActivity;
import com.fenvolix.mianshi.activity.WebviewToPersonListActivity;
import com.fenvolix.tools.db.FriendBean;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.dialog.MyTypeAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** 好友资料 */
public class HaoYouZiLiaoActivity_fj extends MyBaseActivity implements View.OnClickListener, DeletFriendListener, AppEventReceiver {
    /**
     * Values for the "whereFrom" extra. Only FROM_MP changes behaviour here: it picks the text or
     * icon form of the "more" control in initView, and in onClick it lets "more" finish with a
     * "whereTo" result instead of opening settings.
     */
    public static final byte FROM_NORMAL = 0;
    public static final byte FROM_MP = 1;
    public static final byte FROM_XIN_HAOYOU = 10;

    /**
     * Launches the profile for a user id. onCreate reads "user_id", and every other extra it reads
     * falls back to its default.
     */
    public static void start(Context context, String userId, String userName) {
        Intent intent = new Intent(context, HaoYouZiLiaoActivity_fj.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("user_name", userName);
        context.startActivity(intent);
    }

    /**
     * Views bound by ButterKnife.bind in onCreate, so they are null until that call.
     * handlerDataInfo fills the follow counts and the two action buttons.
     */
    @BindView(R.id.my_subscribes_count) TextView mTvSubscribesCount;
    @BindView(R.id.my_followers_count) TextView mTvFollowersCount;
    @BindView(R.id.btn_subscribe) Button mBtnSubscribe;
    @BindView(R.id.btn_send_message) Button mBtnSendMessage;
    @BindView(R.id.empty_object) View mEmptyObject;
    @BindView(R.id.ll_subscribes_and_followers) LinearLayout mLlSubscribesAndFollowers;

    private RelativeLayout rel_bianji;
    private Button bt_jiaruheimingdan;
    private Button bt_jubao;
    private LinearLayout ll_nicheng;
    private RelativeLayout rl_back, rl_more, rel_sign, rel_chat_gzrj,
            rel_live_address;
    private RelativeLayout rl_wodezhaopin, rl_wodeqiuzhi, rl_wodejianpin;
    private ImageView iv_chat_personalinfo_headimage;
    private TextView tv_nicheng, tv_mingcheng, tv_gongsi;
    private TextView tv_zhiwei;
    private TextView tv_is_verify;
    private ImageView img_is_veri;
    private ImageView img2;
    private TextView tv_live_address;
    private TextView tv_sign;
    private RelativeLayout rel_yanzhengxinxi;
    private LinearLayout rl_yanzheng_1;
    private TextView tv_yanzheng_1;
    private TextView tv_huifu_1;
    private TextView tv_wodezhaopin_text;
    private TextView tv_zhichangdongtai_text;
    private TextView tv_wodeqiuzhi_text;
    private TextView tv_wodezhaopin_num;
    private TextView tv_wodeqiuzhi_num;
    private LinearLayout rl_friendInfo_other;
    private LinearLayout rl_friendInfo_refuse;
    private Button bt_frientInfo_accept;
    private Button bt_frientInfo_refuse;

    private ImageView iv_chat_personalinfo_pic01;
    private ImageView iv_chat_personalinfo_pic02;
    private ImageView iv_chat_personalinfo_pic03;
    private ImageView iv_chat_personalinfo_pic04;

    private ImageView iv_showPlayIcon_01;
    private ImageView iv_showPlayIcon_02;
    private ImageView iv_showPlayIcon_03;
    private ImageView iv_showPlayIcon_04;

    private String user_id;
    private String nick_name;
    private String mark_name; // 该好友在我的好友备注
    private String company;
    private String position;
    private String avatar;

    private ChatPersonalInfoModel model;
    private ChatRenmaiFansModel xindehaoyoufordata;
    /**
     * "0" means a friend relationship is assumed, so the accept button reads "发消息" and refuse is
     * hidden. onCreate forces "0" for the user's own profile and for ids in dConfig.friendIDList.
     */
    private String is_att = "";
    /**
     * Relationship state from the caller. "2" marks a pending request from this user:
     * accept/refuse become "通过验证"/"拒绝请求" and the verification block is shown. It defaults to "1"
     * when the extra is absent.
     */
    private String from_state = "";
    private boolean is_shoucang_ed = false;

    /**
     * Together with is_shoucang_ed it decides, for FROM_MP, whether "more" opens settings or
     * returns to the caller. "0" is the default.
     */
    private String fromType = "0";
    /**
     * Forwarded to the chat-opening helpers. When true, the overloads that also take this flag are
     * used.
     */
    private boolean isBackBefor = true;

    private byte whereFrom = FROM_NORMAL; // FROM_MP 表示从名片那里来的，0正常流程
    /**
     * Passed unchanged to H_Util.gotoHaoYouSheZhi when the settings screen is opened from "more".
     */
    private boolean isNeedDel = false;

    /**
     * Gates most taps. getData sets it false before each request, and only a non-empty network
     * response sets it true. Cached data alone therefore leaves the buttons inert.
     */
    private boolean canTouch = false;

    private ImageView refreshing_icon;
    /**
     * Loaded from R.anim.rotating in initView with a linear interpolator, giving the refresh icon
     * an even spin. getData starts it and clears it in finish.
     */
    private RotateAnimation refreshingAnimation;

    MyAlertDialog noteDialog;
    MyAlertDialog addHeiMDDialog;
    Handler handler ;
    /**
     * Makes setReaded send the read mark at most once per activity instance, even though getData
     * runs again on each broadcast or subscribe event.
     */
    boolean hasRead;
    MyTypeAlertDialog huiFuDialog;
    Handler mainhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 564:
                    String response1 = (String) msg.obj;
                    try {
                        JSONObject result = new JSONObject(response1);
                        result.optInt("status");
                    } catch ( Exception e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    private IMService imService;

    /**
     * Set by zhuanfaHandler. onDestroy calls CTools.disconnect only when it is true, i.e. after at
     * least one CTools call reported back through that handler.
     */
    private boolean isDisConnectService = false;

    /**
     * Passed to the CTools friend-message helpers. Any message it receives marks that CTools
     * connected, so onDestroy must disconnect.
     */
    Handler zhuanfaHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            isDisConnectService = true;
        };
    };
    /**
     * Registered in registerBroderCast for CTools.ADD_FRIEND_ACCEPT and
     * dConfig.ACTION_WODE_HUATI_DEL, and unregistered in onDestroy.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A topic deletion only needs a fresh profile, so it simply refetches. Any other
            // action is the friend-accept broadcast and carries a MessageEntity under "msg".
            if (action.equals(dConfig.ACTION_WODE_HUATI_DEL)) {
                getData();
            } else {
                MessageEntity entity = (MessageEntity) intent
                        .getSerializableExtra("msg");
                if (entity == null)
                    return;
                // Reacts only to a display-type 14 message addressed to the current user from the
                // profiled user. It then switches the screen to the friend state: verification
                // hidden, extra actions hidden, "发消息" shown. Both ids are parsed as int, so they
                // must be numeric.
                if (entity.getDisplayType() == 14
                        && entity.getToId() == Integer.parseInt(H_Util.getUserId())
                        && entity.getFromId() == Integer.parseInt(model.getUid())) {
                    findViewById(R.id.rel_yanzhengxinxi).setVisibility(View.GONE);
                    if (fromType.equals("0") && is_shoucang_ed) {
                        rl_more.setVisibility(View.VISIBLE);
                    } else {
                        rl_more.setVisibility(View.VISIBLE);
                    }
                    findViewById(R.id.rl_friendInfo_other).setVisibility(
                            View.GONE);
                    bt_frientInfo_accept.setText("发消息");
                    bt_frientInfo_refuse.setVisibility(View.GONE);
                    // Form state "0" makes the "more" path treat the user as a friend, and it is
                    // also returned as "formstate" on exit.
                    if (null != model)
                        model.setForm_state("0");
                }
            }
        }
    };
    /**
     * Follow button. States 0 (mutual) and 1 (one-way), as labelled by handlerDataInfo, ask for
     * confirmation before unsubscribe. State 2 subscribes at once with no dialog. canTouch and the
     * profile-completeness check must both pass.
     */
    @OnClick(R.id.btn_subscribe) void btn_subscribe() {
        if (!canTouch || !H_Util.checkWanShanZiLiao(this)) {
            return;
        }

        String message = null;
        switch (model.getAdd_fuser_state()) {
            case 0:
                message = "正在与对方互相关注，是否确定取消关注?";
                break;
            case 1:
                message = "是否确定取消关注?";
                break;
            case 2:
                subscribe(model.getUid());
                return;
        }
        new GeneralDialog.Builder(this).setMessage(message).setPositiveButton("取消关注", (button, dialog) -> {
                    dialog.dismiss();
                    unsubscribe(model.getUid());
                }).show();
    }
    /**
     * Unfollows through SubscribeHelper. On status 0 it posts a FriendSubscribeStateEvent with
     * state 2 ("关注", not followed). onReceiveMessage picks that up and refetches, which redraws
     * the button. Bad JSON is only logged.
     */
    private void unsubscribe(String userId) {
        startProgressBar();
        SubscribeHelper.unsubscribe(userId, new SubscribeHelper.Callback() {
            @Override
            public void success(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.optInt("status");
                    if (status == 0) {
                        AppEventManager.postMessage(new FriendSubscribeStateEvent(FriendSubscribeStateEvent.createPackage(model.getUid(), 2)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {
                // The progress bar is stopped in both failed and finish, so it clears whichever
                // callback runs.
                ProgressUtil.stopProgressBar_1();
            }

            @Override
            public void finish() {
                ProgressUtil.stopProgressBar_1();
            }
        });
    }
    /**
     * Follows the user. On status 0 with no shield it updates the IM session or the CTools map,
     * the local friend tables and FriendBean storage, then posts the new follow state. Negative
     * statuses only show a toast. Any exception in the chain, such as a non-numeric uid, is caught
     * and printed, and the steps after it are skipped.
     */
    private void subscribe(String uid) {
        startProgressBar();
        SubscribeHelper.subscribe(uid, new SubscribeHelper.Callback() {
            @Override
            public void success(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    int status = result.optInt("status");
                    int is_friend = result.optInt("is_friend");
                    int is_shield = result.optInt("is_shield");

                    if (status == 0) {

                        // A positive is_shield means the other side blocks the user. Only a toast
                        // is shown and no local state changes.
                        if (is_shield > 0) {
                            ToastHelper.show("对方拒绝接受你的消息");
                        } else {

                            SubscribeHelper.sendDeleteOrHeiFriendMessage(user_id, 3);

                            // Maps the server's is_friend onto the same codes handlerDataInfo
                            // labels. Example: is_friend 1 gives 0 ("互相关注"); is_friend 0 gives 1
                            // ("取消关注").
                            int roleValue = is_friend > 0 ? 0 : 1;

                            // A mutual follow creates a recent-chat session right away, so the
                            // conversation appears in the session list before any message is
                            // exchanged.
                            if (is_friend > 0) {
                                String sessionKey = "1_" + model.getUid();
                                // Seconds since the epoch, taken as the first ten digits of the
                                // millisecond clock. Example: "1234567890123" gives 1234567890.
                                // This relies on the clock having thirteen digits.
                                int lastime = Integer.parseInt(String.valueOf(System.currentTimeMillis()).substring(0, 10));
                                SessionEntity mysessionEntity = new SessionEntity(Long.valueOf(Long.parseLong(model.getUid())),
                                        sessionKey, Integer.parseInt(model.getUid()), 1, 1,
                                        Integer.parseInt(model.getUid()), "你已经添加了" + model.getNike_name() + ", 现在可以开始聊天了。", Integer.parseInt(H_Util.getUserId()), lastime, lastime,
                                        12, 0, 0);
                                // The session is stored in the database first, then put in the
                                // in-memory map, then announced. Listeners reacting to
                                // RECENT_SESSION_LIST_UPDATE can then read it from the map.
                                IMSessionManager.instance().dbInterface.insertOrUpdateSession(mysessionEntity);
                                IMSessionManager.instance().putSessionToSessionMap(mysessionEntity);
                                IMSessionManager.instance().triggerEvent(SessionEvent.RECENT_SESSION_LIST_UPDATE);

                                CTools.addFriendMsg(HaoYouZiLiaoActivity_fj.this, H_Util.getNickName(), H_Util.getUserId(),
                                        model.getUid(), zhuanfaHandler, H_Util.getUserAvatar());

                            } else {
                                // A one-way follow only records the user in CTools' map with value
                                // 3 instead of creating a session.
                                CTools.addOrUdapteFriendToHorD(Integer.parseInt(model.getUid()), 3);
                            }

                            SubscribeHelper.addFriendRequest(model.getUid());

                            // Persists the new add state for this uid so other screens reading the
                            // table agree with the button shown here.
                            SQLOperator.getInstance().getXinDeHaoYouTable().updateAddFuserState(SQLOperator.getInstance().getKjzpDataBase(), model.getUid(), roleValue);
                            CTools.updateUserToMyFriend(Integer.parseInt(model.getUid()), true);

                            FriendBean fb = new FriendBean();
                            fb.setUSER_ID(H_Util.getUserId());
                            fb.setFRIEND_ID(model.getUid());
                            fb.setAVATAR(model.getAvatar());
                            fb.setNICK_NAME(model.getNike_name());
                            fb.setREAL_NICKNAME(model.getUser_name());
                            fb.setUSER_NAME(H_Util.getUserName());
                            SQLOperator.getInstance().insertedFriend(fb);

                            ToastHelper.show("关注成功");

                            // This event brings the screen back into onReceiveMessage, which
                            // refetches the profile and relabels the follow button.
                            AppEventManager.postMessage(new FriendSubscribeStateEvent(FriendSubscribeStateEvent.createPackage(model.getUid(), roleValue)));
                        }

                    } else if (status == -1) {
                        // Status -1 and -2 are the two friend-limit failures. Any other non-zero
                        // status gets the generic failure toast.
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
    /**
     * Opens the chat with the profiled user. user_id must be numeric, because Integer.parseInt
     * throws otherwise.
     */
    @OnClick(R.id.btn_send_message) void btn_send_message() {
        if (!canTouch || !H_Util.checkWanShanZiLiao(this)) return;
        if (isBackBefor) {
            H_Util.gotoLiaoLiao(this, Integer.parseInt(user_id), isBackBefor);
        } else {
            H_Util.gotoLiaoLiao(this, Integer.parseInt(user_id));
        }
    }
    /**
     * Refetches when a follow state changes for the user on screen, whether from this activity's
     * subscribe/unsubscribe or from elsewhere. Events for other users are ignored.
     */
    @Override
    public void onReceiveMessage(AppEventMessage event) {
        // `model` is created in onCreate after AppEventManager.register, so an event arriving
        // before then is dropped.
        if (model == null) return ;

        if (event instanceof FriendSubscribeStateEvent) {
            FriendSubscribeStateEvent.Package pack = ((FriendSubscribeStateEvent) event).getData();
            if (pack.userId.equals(model.getUid())) {
                getData();
            }
        }
    }
    /**
     * Order matters. Views are bound and looked up before any field is read, and the provisional
     * model is built before cached and live data replace it. readCachedData runs before getData so
     * stored content shows while the request is in flight.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        // Must be paired with AppEventManager.unregister in onDestroy, otherwise the manager keeps
        // posting to a finished activity.
        AppEventManager.register(this);
        setContentView(R.layout.activity_chatpersonalinfo);

        ButterKnife.bind(this);

        user_id = getIntent().getExtras().getString("user_id", "");
        nick_name = getIntent().getExtras().getString("nick_name", "");
        mark_name = getIntent().getExtras().getString("mark_name", "");
        company = getIntent().getExtras().getString("company", "");
        position = getIntent().getExtras().getString("position", "");
        avatar = getIntent().getExtras().getString("avatar", "");
        xindehaoyoufordata = (ChatRenmaiFansModel) getIntent().getExtras()
                .getSerializable("xindehaoyoufordata");

        is_att = getIntent().getExtras().getString("isatt", "");

        from_state = getIntent().getExtras().getString("from_state", "1");

        isBackBefor = getIntent().getExtras().getBoolean("is_before", true);
        is_shoucang_ed = getIntent().getExtras()
                .getBoolean("is_shoucang_ed", false);
        isNeedDel = getIntent().getExtras().getBoolean("isNeedDel", false);
        whereFrom = getIntent().getExtras().getByte("whereFrom", FROM_NORMAL);
        fromType = getIntent().getExtras().getString("fromType", "0");

        // Receives deletSuccess when the friend is deleted from the settings screen, so the
        // buttons revert to "添加好友"/"收藏".
        DeletFriendManager.getInstance().setDeletFriendListener(this);

        // Taps stay blocked until getData gets a usable response.
        canTouch = false;
        initView();

        // Connection happens asynchronously. Once the service is up, imServiceConnector cancels
        // pending notifications for this user.
        imServiceConnector.connect(this);

        // Fills only the fields the caller left empty from the IM contact cache. An empty
        // mark_name takes both the remark and the nickname from the contact, overwriting nick_name
        // even if it was passed in.
        if (!user_id.isEmpty()) { // 获取基本资料
            UserEntity userEntity = IMContactManager.instance().findContact(
                    Integer.parseInt(user_id));
            if (userEntity != null) {
                if (mark_name.isEmpty()) {
                    mark_name = userEntity.getOther_f_nick_name();
                    nick_name = userEntity.getOther_nick_name();

                }
                if (avatar.isEmpty()) {
                    avatar = userEntity.getAvatar();
                }
                if (company.isEmpty()) {
                    company = userEntity.getOther_f_company();
                }
                if (position.isEmpty()) {
                    position = userEntity.getOther_f_position();
                }
            }
        }

        // A provisional model from extras and the contact cache. It lets the header and button
        // handlers work before handlerDataInfo replaces it with the parsed profile.
        model = new ChatPersonalInfoModel();
        model.setAvatar(avatar);
        model.setNike_name(nick_name);
        model.setCompany(company);
        model.setPosition(position);
        model.setUid(user_id);
        model.setForm_state(from_state);
        model.setFremark(mark_name);

        // For the user's own profile, "more" is hidden and the section titles use the first-person
        // labels. Setting is_att to "0" makes the later button setup choose "发消息".
        if (user_id.equals(H_Util.getUserId())) {
            rl_more.setVisibility(View.GONE);
            tv_wodezhaopin_text.setText("我的招聘");
            tv_wodeqiuzhi_text.setText("我的求职");
            tv_zhichangdongtai_text.setText("我的话题");
            bt_frientInfo_accept.setText("发消息");
            bt_frientInfo_refuse.setVisibility(View.GONE);
            is_att = "0";
        } else if (fromType.equals("0") && is_shoucang_ed) {
            rl_more.setVisibility(View.VISIBLE);
        } else {
            rl_more.setVisibility(View.VISIBLE);
        }
        if (dConfig.friendIDList.contains(user_id)) {
            is_att = "0";
        }


        tv_zhiwei.setText(position);
        tv_gongsi.setText(company);
        // A remark that is empty or equal to the nickname is not shown separately. Otherwise the
        // remark is the main title and the nickname moves to the secondary row.
        if (mark_name.isEmpty() || mark_name.equals(nick_name)) {
            ll_nicheng.setVisibility(View.GONE);
            tv_mingcheng.setText(nick_name);
        } else {
            ll_nicheng.setVisibility(View.VISIBLE);
            tv_nicheng.setText(nick_name);
            tv_mingcheng.setText(mark_name);
        }
        if (!avatar.isEmpty()) {
            ImageUtil.showAvataImage(avatar, iv_chat_personalinfo_headimage);
        }

        // Button labels chosen here are what onClick later compares against to decide the action,
        // so changing these texts changes behaviour.
        if (is_att.equals("0")) {

            bt_frientInfo_accept.setText("发消息");
            bt_frientInfo_refuse.setVisibility(View.GONE);
        } else {
            if (from_state.isEmpty()) {
                bt_frientInfo_accept.setText("添加好友");
                bt_frientInfo_refuse.setText("收藏");

            } else if (from_state.equals("2")) {
                bt_frientInfo_accept.setText("通过验证");
                bt_frientInfo_refuse.setText("拒绝请求");
                findViewById(R.id.rel_yanzhengxinxi).setVisibility(View.VISIBLE);
            } else {
                bt_frientInfo_accept.setText("添加好友");
                bt_frientInfo_refuse.setText("收藏");
            }
        }
        // Reset so only CTools calls made during this activity's life trigger the disconnect in
        // onDestroy.
        isDisConnectService = false;

        initAlertDialog();
        registerBroderCast(); // 注册广播接收器
        setLineStyle();
        readCachedData();
        getData();
    }
    /**
     * Shows the separator icons only when the verification text or company text is non-empty. It
     * narrows position and company to 4 ems when the verification badge takes space, and widens
     * them to 6 ems otherwise.
     */
    private void setLineStyle() {
        boolean isHasVeri = !TextUtils.isEmpty(tv_is_verify.getText());
        img_is_veri.setVisibility(isHasVeri ? View.VISIBLE : View.GONE);
        boolean isHasCom = !TextUtils.isEmpty(tv_gongsi.getText());
        img2.setVisibility(isHasCom ? View.VISIBLE : View.GONE);

        tv_zhiwei.setMaxEms(isHasVeri ? 4 : 6);

        tv_gongsi.setMaxEms(isHasVeri ? 4 : 6);
    }

    /**
     * Looks up the non-bound views, wires them to onClick and prepares the reply dialog. It must
     * run before any code that touches these fields.
     */
    public void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_more = (RelativeLayout) findViewById(R.id.rl_more);
        rel_bianji = (RelativeLayout) findViewById(R.id.rel_bianji);
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);

        refreshing_icon.clearAnimation();
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this,
                R.anim.rotating);
        LinearInterpolator lin = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lin);

        rl_back.setOnClickListener(this);
        rl_more.setOnClickListener(this);
        rel_bianji.setOnClickListener(this);

        // For FROM_MP with a collected card and fromType "0", the icon form of "more" is used;
        // other FROM_MP cases use the text form. Every other origin uses the icon.
        if (whereFrom == FROM_MP) {
            if (is_shoucang_ed && fromType.equals("0")) {
                findViewById(R.id.tv_more).setVisibility(View.GONE);
                findViewById(R.id.iv_more).setVisibility(View.VISIBLE);

            } else {
                findViewById(R.id.tv_more).setVisibility(View.VISIBLE);
                findViewById(R.id.iv_more).setVisibility(View.GONE);

            }
        } else {
            findViewById(R.id.tv_more).setVisibility(View.GONE);
            findViewById(R.id.iv_more).setVisibility(View.VISIBLE);

        }

        ll_nicheng = (LinearLayout) findViewById(R.id.ll_nicheng);

        iv_chat_personalinfo_headimage = (ImageView) findViewById(R.id.iv_chat_personalinfo_headimage);
        iv_chat_personalinfo_headimage.setOnClickListener(this);
        tv_mingcheng = (TextView) findViewById(R.id.tv_mingcheng);
        tv_nicheng = (TextView) findViewById(R.id.tv_nicheng);
        tv_gongsi = (TextView) findViewById(R.id.tv_gongsi);
        tv_zhiwei = (TextView) findViewById(R.id.tv_zhiwei);
        tv_is_verify = (TextView) findViewById(R.id.tv_is_verify);
        img_is_veri = (ImageView) findViewById(R.id.img_is_veri);
        img2 = (ImageView) findViewById(R.id.img2);

        rel_live_address = (RelativeLayout) findViewById(R.id.rel_live_address);
        tv_live_address = (TextView) findViewById(R.id.tv_live_address);
        rel_sign = (RelativeLayout) findViewById(R.id.rel_sign);
        tv_sign = (TextView) findViewById(R.id.tv_sign);
        rel_chat_gzrj = (RelativeLayout) findViewById(R.id.rel_chat_gzrj);
        rl_wodezhaopin = (RelativeLayout) findViewById(R.id.rl_wodezhaopin);
        rl_wodeqiuzhi = (RelativeLayout) findViewById(R.id.rl_wodeqiuzhi);
        rl_wodejianpin = (RelativeLayout) findViewById(R.id.rl_wodejianpin);
        rel_chat_gzrj.setOnClickListener(this);
        rl_wodezhaopin.setOnClickListener(this);
        rl_wodeqiuzhi.setOnClickListener(this);
        rl_wodejianpin.setOnClickListener(this);

        iv_chat_personalinfo_pic01 = (ImageView) findViewById(R.id.iv_chat_personalinfo_pic01);
        iv_chat_personalinfo_pic02 = (ImageView) findViewById(R.id.iv_chat_personalinfo_pic02);
        iv_chat_personalinfo_pic03 = (ImageView) findViewById(R.id.iv_chat_personalinfo_pic03);
        iv_chat_personalinfo_pic04 = (ImageView) findViewById(R.id.iv_chat_personalinfo_pic04);

        iv_showPlayIcon_01 = (ImageView) findViewById(R.id.iv_showPlayIcon_01);
        iv_showPlayIcon_02 = (ImageView) findViewById(R.id.iv_showPlayIcon_02);
        iv_showPlayIcon_03 = (ImageView) findViewById(R.id.iv_showPlayIcon_03);
        iv_showPlayIcon_04 = (ImageView) findViewById(R.id.iv_showPlayIcon_04);


        tv_wodezhaopin_text = (TextView) findViewById(R.id.tv_wodezhaopin_text);
        tv_zhichangdongtai_text = (TextView) findViewById(R.id.tv_zhichangdongtai_text);
        tv_wodeqiuzhi_text = (TextView) findViewById(R.id.tv_wodeqiuzhi_text);
        tv_wodezhaopin_num = (TextView) findViewById(R.id.tv_wodezhaopin_num);
        tv_wodeqiuzhi_num = (TextView) findViewById(R.id.tv_wodeqiuzhi_num);
        rl_friendInfo_other = (LinearLayout) findViewById(R.id.rl_friendInfo_other);
        rl_friendInfo_refuse = (LinearLayout) findViewById(R.id.rl_friendInfo_refuse);

        bt_frientInfo_accept = (Button) findViewById(R.id.bt_frientInfo_accept);
        bt_frientInfo_refuse = (Button) findViewById(R.id.bt_frientInfo_refuse);

        bt_jiaruheimingdan = (Button) findViewById(R.id.bt_frientInfo_other_0);

        bt_jubao = (Button) findViewById(R.id.bt_frientInfo_other_1);

        bt_frientInfo_accept.setOnClickListener(this);
        bt_frientInfo_refuse.setOnClickListener(this);

        bt_jiaruheimingdan.setOnClickListener(this);
        bt_jubao.setOnClickListener(this);

        rel_yanzhengxinxi = (RelativeLayout) findViewById(R.id.rel_yanzhengxinxi);
        rl_yanzheng_1 = (LinearLayout) findViewById(R.id.rl_yanzheng_1);

        tv_yanzheng_1 = (TextView) findViewById(R.id.tv_yanzheng_1);
        tv_huifu_1 = (TextView) findViewById(R.id.tv_chat_huifu);
        tv_huifu_1.setOnClickListener(this);

        // The reply dialog is created once here and reused by tv_chat_huifu taps.
        initHuiFuDialog();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     *  读缓存数据
     */
    private void readCachedData() {

        String cachedData = UserInfoCachesHelper.getFromCaches(this,user_id);
        if(!TextHelper.isEmptyAfterTrim(cachedData)){
            handlerDataInfo(cachedData,true);
        }
    }

    /**
     * 根据userid 获得 个人信息
     */
    public void getData() {
        canTouch = false;// 联网的时候不能 点
        refreshing_icon.setVisibility(View.VISIBLE);
        refreshing_icon.startAnimation(refreshingAnimation);
        FenvoLixRequest.getInstance().getFriendInfo(user_id, new HttpBack() {
            @Override
            public void success(String response) {
                // Runs on every successful reply, including an empty one. Thanks to hasRead only
                // the first call reaches the server.
                setReaded();
                if(TextHelper.isEmptyAfterTrim(response)){
                    ToastHelper.show("数据加载失败");
                    String msgleter = "HaoYouZiLiaoActivity.java，当前用户 user_id = "
                            + H_Util.getUserId() + ",获取用户 user_id="
                            + user_id + ",response为空了";
                    FenvoLixRequest.getInstance().uploadWrongLog(msgleter);
                }
                else {
                    // Saved before rendering, so the next visit's readCachedData shows this
                    // response even if parsing it here fails.
                    UserInfoCachesHelper.saveToCaches(HaoYouZiLiaoActivity_fj.this,user_id,response);
                    handlerDataInfo(response,false);
                    canTouch = true;// 联网成功时，可以点
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void finish() {
                refreshing_icon.clearAnimation();
                refreshing_icon.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Opens the list screen on tab 0; my_followers below opens the same screen on tab 1.
     */
    @OnClick(R.id.my_subscribes) void my_subscribes() {
        SubscribesAndFollowersActivity.start(this, model.getUid(), model.getNike_name(), 0);
    }

    @OnClick(R.id.my_followers) void my_followers() {
        SubscribesAndFollowersActivity.start(this, model.getUid(), model.getNike_name(), 1);
    }

    /**
     * 处理返回的数据，先解析，再设置UI。
     */
    @SuppressLint("SetTextI18n")
    public void handlerDataInfo(String response,boolean isCacheData) {
        ChatPersonalInfoModel tempmodel = ChatPersonalInfoModel
                .newInstance(response);
        if (null == tempmodel) {
            String msgleter = "HaoYouZiLiaoActivity.java，当前用户 user_id = "
                    + H_Util.getUserId() + ", 获取用户 user_id "
                    + user_id + ",数据解析为错了";
            FenvoLixRequest.getInstance().uploadWrongLog(msgleter);

        }

        if (tempmodel != null) {
            // From here on every handler reads the parsed model, which replaces the provisional
            // one from onCreate.
            model = tempmodel;

            if(!isCacheData){
                CTools.addUserToUserMap(model);
            }

            mLlSubscribesAndFollowers.setVisibility(View.VISIBLE);
            mTvSubscribesCount.setText("" + model.getGz_count());
            mTvFollowersCount.setText( "" + model.getFs_count());


            // Syncs the IM contact cache with the fetched profile so chat lists show the current
            // name and avatar. The write to the database and notifyUpdate happen only when
            // something actually changed.
            if (IMContactManager.instance().getUserMap()
                    .containsKey(Integer.parseInt(model.getUid()))) { // 同步数据
                UserEntity userEntity = IMContactManager.instance().getUserMap().get(
                        Integer.parseInt(model.getUid()));
                userEntity.setIsUpdated(false);
                String model_name = model.getNike_name();
                // The contact cache stores the full URL, so the server's relative avatar is
                // prefixed before comparing. Example: avatar "a.jpg" becomes File_URL_ + "a.jpg",
                // and only a different stored URL counts as a change.
                String model_avatar = Contentbean.File_URL_ + model.getAvatar();
                String msgName = IMContactManager.instance().getUserMap().get(
                        Integer.parseInt(model.getUid())).getMainNameReal();
                String msgAvatar = IMContactManager.instance().getUserMap().get(
                        Integer.parseInt(model.getUid())).getAvatar();

                if (!model_name.equals(msgName) || !model_avatar.equals(msgAvatar)) {
                    userEntity = IMContactManager.instance().getUserMap()
                            .get(Integer.parseInt(model.getUid()));

                    userEntity.setAvatar(model_avatar);
                    userEntity.setMainName(model_name);

                    userEntity.setOther_f_company(model.getCompany());
                    userEntity.setOther_f_position(model.getPosition());
                    userEntity.setOther_f_nick_name(model.getFremark());
                    userEntity.setOther_nick_name(model.getNike_name());
                    // Sets the updated flag back to true after the edit. It was cleared above when
                    // the entry was read, so unchanged entries stay marked false.
                    userEntity.setIsUpdated(true);
                    IMContactManager
                            .instance()
                            .getUserMap()
                            .put(Integer.parseInt(model.getUid()),
                                    userEntity);
                    ArrayList<UserEntity> temlist = new ArrayList<UserEntity>();
                    temlist.add(userEntity);
                    DBInterface.instance().batchInsertOrUpdateUser(temlist);
                    IMContactManager.instance().notifyUpdate();
                }
            }

            // Follow state from the server. 0 and 1 show a plain unfollow-style button with a
            // highlighted send button; 2 highlights "关注" and plain-styles the send button. Any
            // other value shows "关注" with the same styling as 0 and 1.
            int roleValue = model.getAdd_fuser_state();
            String subscribeTitle;
            boolean isSubscribeToRed;
            boolean isSendMessageToRed;
            switch (roleValue) {
                case 0:
                    subscribeTitle = "互相关注";
                    isSubscribeToRed = false;
                    isSendMessageToRed = true;
                    break;
                case 1:
                    subscribeTitle = "取消关注";
                    isSubscribeToRed = false;
                    isSendMessageToRed = true;
                    break;
                case 2:
                    subscribeTitle = "关注";
                    isSubscribeToRed = true;
                    isSendMessageToRed = false;
                    break;
                default:
                    subscribeTitle = "关注";
                    isSubscribeToRed = false;
                    isSendMessageToRed = true;
                    break;
            }
            setButtonStyle(mBtnSubscribe, isSubscribeToRed);
            setButtonStyle(mBtnSendMessage, isSendMessageToRed);
            mBtnSubscribe.setText(subscribeTitle);
            // Users cannot follow themselves, so the follow button is hidden on their own profile.
            if (H_Util.isMyself(model.getUid())) {
                mBtnSubscribe.setVisibility(View.GONE);
            }

            // Mirrors the server's add state into the local table. The extra false argument
            // selects a different overload from the one subscribe uses.
            SQLOperator.getInstance().getXinDeHaoYouTable().updateAddFuserState(SQLOperator.getInstance().getKjzpDataBase(), model.getUid(), model.getAdd_fuser_state(), false);

            // Job-seeking and simple-resume rows appear only for counts above zero. toInteger
            // falls back to 0, so a missing or non-numeric count hides the row.
            if (TextHelper.toInteger(model.getIresume(), 0) == 0) {
                rl_wodeqiuzhi.setVisibility(View.GONE);
            } else {
                rl_wodeqiuzhi.setVisibility(View.VISIBLE);
            }

            if (TextHelper.toInteger(model.getSimple_count(), 0)== 0) {
                rl_wodejianpin.setVisibility(View.GONE);
            } else {
                rl_wodejianpin.setVisibility(View.VISIBLE);
            }

            // The recruiting row needs a non-empty value other than "0"; unlike the rows above,
            // this value is compared as a string.
            if (!model.getInviteJob().isEmpty() && !model.getInviteJob().equals("0")) {
                rl_wodezhaopin.setVisibility(View.VISIBLE);
            } else {
                rl_wodezhaopin.setVisibility(View.GONE);
            }

            if (model.getSpeakCount() == 0) {
                rel_chat_gzrj.setVisibility(View.GONE);
            } else {
                rel_chat_gzrj.setVisibility(View.VISIBLE);
            }

            // Any value other than "0" is shown as verified. Setting the text here also feeds
            // setLineStyle's check at the end.
            if (model.getIs_verify().equals("0")) {
                tv_is_verify.setVisibility(View.GONE);
                img_is_veri.setVisibility(View.GONE);
            } else {
                tv_is_verify.setText("已实名认证");
                tv_is_verify.setVisibility(View.VISIBLE);
                img_is_veri.setVisibility(View.VISIBLE);
            }

            tv_zhiwei.setText(model.getPosition());

            tv_gongsi.setText(model.getCompany());
            if (model.getAddress().isEmpty()) {
                rel_live_address.setVisibility(View.GONE);
            } else {
                rel_live_address.setVisibility(View.VISIBLE);
                tv_live_address.setText("生活地点:" + model.getAddress());// 生活地址
            }

            // The spacer is shown only when at least one of the three job-related rows is visible.
            if (rl_wodejianpin.getVisibility() == View.GONE
                    && rl_wodeqiuzhi.getVisibility() == View.GONE
                    && rl_wodezhaopin.getVisibility() == View.GONE) {
                mEmptyObject.setVisibility(View.GONE);
            } else {
                mEmptyObject.setVisibility(View.VISIBLE);
            }

            if (model.getFremark().isEmpty()
                    || model.getFremark().equals(
                    model.getNike_name())) {
                ll_nicheng.setVisibility(View.GONE);
                tv_mingcheng.setText(model.getNike_name());
            } else {
                ll_nicheng.setVisibility(View.VISIBLE);
                tv_nicheng.setText(model.getNike_name());
                tv_mingcheng.setText(model.getFremark());
            }
            ImageUtil.showAvataImage(model.getAvatar(),
                    iv_chat_personalinfo_headimage);

            // All four thumbnails and play icons are hidden first, so a profile with fewer media
            // items than the previous render leaves no stale pictures.
            iv_showPlayIcon_01.setVisibility(View.GONE);
            iv_showPlayIcon_02.setVisibility(View.GONE);
            iv_showPlayIcon_03.setVisibility(View.GONE);
            iv_showPlayIcon_04.setVisibility(View.GONE);

            iv_chat_personalinfo_pic01.setVisibility(View.GONE);
            iv_chat_personalinfo_pic02.setVisibility(View.GONE);
            iv_chat_personalinfo_pic03.setVisibility(View.GONE);
            iv_chat_personalinfo_pic04.setVisibility(View.GONE);

            // Shows up to four media thumbnails in list order. An item whose "media_type" is "0"
            // gets the play overlay. Example: a list of two items, the first type "0", shows pic01
            // with a play icon and pic02 without, and slots 3 and 4 stay hidden.
            if (model.getImgList().size() >= 1) {
                if(model.getImgList().get(0).get("media_type").equals("0")){
                    iv_showPlayIcon_01.setVisibility(View.VISIBLE);
                }
                else iv_showPlayIcon_01.setVisibility(View.GONE);

                iv_chat_personalinfo_pic01.setVisibility(View.VISIBLE);
                ImageUtil.showAvataImage(model.getImgList().get(0).get("thumb_path").toString(),
                        iv_chat_personalinfo_pic01);
            }
            if (model.getImgList().size() >= 2) {
                if(model.getImgList().get(1).get("media_type").equals("0")){
                    iv_showPlayIcon_02.setVisibility(View.VISIBLE);
                }
                else iv_showPlayIcon_02.setVisibility(View.GONE);

                iv_chat_personalinfo_pic02.setVisibility(View.VISIBLE);
                ImageUtil.showAvataImage(model.getImgList().get(1).get("thumb_path").toString(),
                        iv_chat_personalinfo_pic02);
            }
            if (model.getImgList().size() >= 3) {
                if(model.getImgList().get(2).get("media_type").equals("0")){
                    iv_showPlayIcon_03.setVisibility(View.VISIBLE);
                }
                else iv_showPlayIcon_03.setVisibility(View.GONE);
                iv_chat_personalinfo_pic03.setVisibility(View.VISIBLE);
                ImageUtil.showAvataImage(model.getImgList().get(2).get("thumb_path").toString(),
                        iv_chat_personalinfo_pic03);
            }
            if (model.getImgList().size() >= 4) {
                if(model.getImgList().get(3).get("media_type").equals("0")){
                    iv_showPlayIcon_04.setVisibility(View.VISIBLE);
                }
                else iv_showPlayIcon_04.setVisibility(View.GONE);
                iv_chat_personalinfo_pic04.setVisibility(View.VISIBLE);
                ImageUtil.showAvataImage(model.getImgList().get(3).get("thumb_path").toString(),
                        iv_chat_personalinfo_pic04);
            }
            // Chooses the pronoun for the section titles: "男" gives "他", any other value
            // (including empty) gives "她".
            String str = "";
            if (model.getSex().equals("男"))
                str = "他";
            else
                str = "她";

            if (model.getUid().equals(H_Util.getUserId())) {
                tv_wodezhaopin_text.setText("我的招聘");
                tv_wodeqiuzhi_text.setText("我的求职");
                tv_zhichangdongtai_text.setText("我的吐槽");
            } else {
                tv_wodezhaopin_text.setText(str + "的招聘");
                tv_wodeqiuzhi_text.setText(str + "的求职");
                tv_zhichangdongtai_text.setText(str + "的吐槽");
            }
            tv_wodezhaopin_num.setText(model.getInviteJob());
            tv_wodeqiuzhi_num.setText(model.getIresume());
            // Called after the verification and company texts are set, because it sizes the views
            // from those texts.
            setLineStyle();
        }
    }

    /**
     * Red style means white text on the accept drawable; otherwise black text on the refuse
     * drawable.
     */
    private void setButtonStyle(Button button, boolean isRed) {
        button.setTextColor(isRed ? Color.WHITE : Color.BLACK);
        button.setBackgroundResource(isRed ? R.drawable.seleter_friendinfo_accept : R.drawable.seleter_friendinfo_refuse);
    }

    @Override
    public void onClick(View v) {
        // Prepared for the job-seeking and recruiting rows, which add "mode" (1 or 2) and "name"
        // before starting it. Other branches ignore it.
        Intent intent = new Intent(HaoYouZiLiaoActivity_fj.this,
                WebviewToPersonListActivity.class);
        intent.putExtra("guser_id", user_id);
        if (model == null) {
            if (v.getId() == R.id.rl_back) {
                Intent intent_home = new Intent();
                intent_home.putExtra("isatt", model.getFstate());
                intent_home.putExtra("formstate", model.getForm_state());
                if (null == model.getFremark()
                        || model.getFremark().isEmpty()) {
                    intent_home.putExtra("back_nick_name", model.getNike_name());
                } else {
                    intent_home.putExtra("back_nick_name", model.getFremark());
                }
                setResult(RESULT_OK, intent_home);
                finish();
            }
        } else {
            // Display name for the rows below: the remark if one was given, otherwise the profile
            // nickname. Comparing mark_name with the empty tempname is the same as the isEmpty
            // test.
            String tempname = "";
            if (mark_name.isEmpty() || mark_name.equals(tempname))
                tempname = model.getNike_name();
            else
                tempname = mark_name;

            switch (v.getId()) {
                case R.id.rl_back:
                    Intent intent_home = new Intent();
                    intent_home.putExtra("isatt", model.getFstate());
                    intent_home.putExtra("formstate", model.getForm_state());
                    if (null == model.getFremark()
                            || model.getFremark().isEmpty()) {
                        intent_home
                                .putExtra("back_nick_name", model.getNike_name());
                    } else {
                        intent_home
                                .putExtra("back_nick_name", model.getFremark());
                    }
                    setResult(RESULT_OK, intent_home);
                    finish();
                    break;
                // With FROM_MP and a non-collected card, "more" returns to the caller with
                // "whereTo" = FROM_MP instead of opening settings. Otherwise settings open once a
                // form state exists.
                case R.id.rl_more:
                    if (whereFrom == FROM_MP) {
                        if (is_shoucang_ed && fromType.equals("0")) {
                            if (model.getForm_state() != null) {
                                H_Util.gotoHaoYouSheZhi(
                                        HaoYouZiLiaoActivity_fj.this, model,
                                        isNeedDel);
                            } else {
                                ToastHelper.show("网络不给力，请稍候重试");
                            }
                        } else {
                            Intent in = new Intent();
                            in.putExtra("whereTo", FROM_MP);
                            setResult(RESULT_OK, in);
                            finish();
                        }
                    } else {
                        if (model.getForm_state() != null) {
                            H_Util.gotoHaoYouSheZhi(
                                    HaoYouZiLiaoActivity_fj.this, model,
                                    isNeedDel);
                        } else {
                            ToastHelper.show("网络不给力，请稍候重试");
                        }
                    }

                    break;


                case R.id.rl_wodeqiuzhi:
                    if (canTouch) {
                        intent.putExtra("mode", 1);
                        intent.putExtra("name", tempname);
                        startActivity(intent);
                    }
                    break;

                case R.id.rl_wodezhaopin:
                    if (canTouch) {
                        intent.putExtra("mode", 2);
                        intent.putExtra("name", tempname);
                        startActivity(intent);
                    }
                    break;
                case R.id.rel_chat_gzrj:
                    if (null != model)
                        H_Util.gotoGeRenZhuYe(HaoYouZiLiaoActivity_fj.this,
                                user_id, model.getNike_name());
                    else {
                        H_Util.gotoGeRenZhuYe(HaoYouZiLiaoActivity_fj.this,
                                user_id, tempname);
                    }
                    break;
                case R.id.rl_wodejianpin:
                    if (null != model)
                        H_Util.gotoGeRenJianPinZhuYe(HaoYouZiLiaoActivity_fj.this, user_id,
                                model.getFremark().isEmpty() ? model.getNike_name() : model.getFremark());
                    else {
                        H_Util.gotoGeRenJianPinZhuYe(HaoYouZiLiaoActivity_fj.this, user_id, tempname);
                    }
                    break;
                // Send message, approve a pending request, or add a friend, depending on the label
                // set by onCreate, the broadcast receiver, handlerFriendAdd, addFriend or
                // deletSuccess.
                case R.id.bt_frientInfo_accept:
                    if (!canTouch || model == null || !H_Util.checkWanShanZiLiao(this))
                        return;
                    if (bt_frientInfo_accept.getText().toString().equals("发消息")) {
                        if (isBackBefor) {
                            H_Util.gotoLiaoLiao1(HaoYouZiLiaoActivity_fj.this,
                                    Integer.parseInt(user_id), isBackBefor, "isFJ_hyzl");
                        } else {
                            H_Util.gotoLiaoLiao1(HaoYouZiLiaoActivity_fj.this,
                                    Integer.parseInt(user_id));
                        }
                    } else if (bt_frientInfo_accept.getText().toString()
                            .equals("通过验证")) {
                        handlerFriendAdd(0);
                    } else {
                        if (model == null || model.getUid() == null || model.getUid().isEmpty())
                            return;
                        boolean isCanNotAdd = false;
                        // A CTools entry for this uid with value 0 or 4 means the add is refused
                        // locally, and a single-button note is shown instead of calling the
                        // server.
                        if (CTools.hOrDeFriend.containsKey(Integer.parseInt(model.getUid())) && ((CTools.hOrDeFriend.get(Integer.parseInt(model.getUid())) == 0) || (CTools.hOrDeFriend.get(Integer.parseInt(model.getUid())) == 4))) {
                            isCanNotAdd = true;
                        }
                        if (isCanNotAdd) {
                            noteDialog.setTitle("对方拒绝接收你的消息");
                            noteDialog.setButtonSureVisable(false);
                            noteDialog.setButtonCancleVisable(false);
                            noteDialog.setButtonMIDVisable(true);
                            noteDialog.show();
                        } else {
                            addFriend();
                        }

                    }
                    break;
                // The refuse button doubles as chat, reject-request or collect, chosen by its
                // label. It requires a logged-in user, and H_Util.isLoginWithJump may redirect to
                // login.
                case R.id.bt_frientInfo_refuse:
                    if (!canTouch || !H_Util.isLoginWithJump(this))
                        return;
                    if (bt_frientInfo_refuse.getText().toString()
                            .equals("视频聊天")) {
                        if (isBackBefor) {
                            H_Util.gotoLiaoLiao(HaoYouZiLiaoActivity_fj.this,
                                    Integer.parseInt(user_id), isBackBefor);
                        } else {
                            H_Util.gotoLiaoLiao(HaoYouZiLiaoActivity_fj.this,
                                    Integer.parseInt(user_id));
                        }
                    } else if (bt_frientInfo_refuse.getText().toString()
                            .equals("拒绝请求")) {
                        handlerFriendAdd(2);
                    } else {
                        // The collect action is refused with a toast when the caller reported the
                        // card as already collected. Otherwise the collect screen opens with the
                        // card built from the model.
                        if (is_shoucang_ed) {
                            ToastHelper.show("已收藏");
                        } else {
                            H_Util.gotoShouCang(HaoYouZiLiaoActivity_fj.this, H_FX_SC_Util.getGZQSC_MP(
                                    model.getUid(), model.getNike_name(), model.getCompany(), model.getPosition()));
                        }
                    }
                    break;
                case R.id.bt_frientInfo_other_1:
                    if (canTouch) {
                        H_Util.gotoJuBao_GZQ(HaoYouZiLiaoActivity_fj.this, 5,
                                model.getUid());
                    }
                    break;
                // The dialog title mirrors the current shield state: is_shield "1" asks to remove
                // from the blacklist, anything else asks to add. The work is done in
                // addHeiMDDialog's listener.
                case R.id.bt_frientInfo_other_0:
                    if (canTouch) {
                        if (model.getIs_shield().equals("1")) {
                            addHeiMDDialog.setTitle("确认移出黑名单？");
                        } else {
                            addHeiMDDialog.setTitle("确认移入黑名单？");
                        }
                        addHeiMDDialog.show();
                    }
                    break;
                case R.id.rel_bianji:
                    Intent intentGT = new Intent(HaoYouZiLiaoActivity_fj.this, HaoYouDetailsActivity.class);
                    intentGT.putExtra("user_id", model.getUid());
                    startActivity(intentGT);
                    break;
                // Opens the avatar full screen in the image pager as a single-item list at index
                // 0.
                case R.id.iv_chat_personalinfo_headimage:
                    ArrayList<String> list = new ArrayList<String>();
                    list.add(model.getAvatar());
                    Intent intent1 = new Intent(HaoYouZiLiaoActivity_fj.this,
                            ImagePagerActivity.class);
                    intent1.putStringArrayListExtra("image_urls", list);
                    intent1.putExtra("image_index", 0);
                    intent1.putExtra("hideDialog", true);
                    intent1.putExtra("id", "0");
                    startActivity(intent1);
                    overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
                    break;

                // Shows the reply dialog once data is loaded. There is no break, so it falls into
                // default, which only breaks.
                case R.id.tv_chat_huifu:
                    if (canTouch) {
                        huiFuDialog.show();
                    }
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // After the verification screen succeeds, the friend request message is sent through
            // CTools and a type-3 notification goes out through SubscribeHelper.
            if (requestCode == 10050) {
                if (model == null)
                    return;
                CTools.addFriendRequest(HaoYouZiLiaoActivity_fj.this,
                        model.getUid(), zhuanfaHandler);
                SubscribeHelper.sendDeleteOrHeiFriendMessage(model.getUid(), 3);
            }
            // A returned "back_name" becomes the new remark, unless it is empty or equal to the
            // nickname, in which case only the nickname is shown. No data at all ends this screen
            // with the user id, so the caller can react to a removed friend.
            if (requestCode == 10051) {
                if (null != data) {
                    String back_name = data.getExtras()
                            .getString("back_name", "");
                    if (back_name.isEmpty()
                            || back_name.equals(model.getNike_name())) {
                        ll_nicheng.setVisibility(View.GONE);
                        tv_mingcheng.setText(model.getNike_name());
                    } else {
                        ll_nicheng.setVisibility(View.VISIBLE);
                        model.setFremark(back_name);
                        tv_nicheng.setText(model.getNike_name());
                        tv_mingcheng.setText(back_name);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("user_id", user_id);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
            // Builds the same result as onBackPressed: follow state, form state and
            // remark-or-nickname.
            if (requestCode == 10086) {
                Intent intent_home = new Intent();
                intent_home.putExtra("isatt", model.getFstate());
                intent_home.putExtra("formstate", model.getForm_state());
                if (null == model.getFremark()
                        || model.getFremark().isEmpty()) {
                    intent_home.putExtra("back_nick_name", model.getNike_name());
                } else {
                    intent_home.putExtra("back_nick_name", model.getFremark());
                }
                setResult(RESULT_OK, intent_home);
                finish();
            }
        }
    }

    /**
     * 设置为已读
     */
    public void setReaded() {
        // Uses model.getUid(), so it relies on onCreate having built the model before any network
        // callback arrives.
        if (!hasRead) {
            hasRead = true;
            FenvoLixRequest.getInstance().setFriendReaded(model.getUid());
        }
    }
    /**
     * Builds the reply dialog. Tag 1 cancels and clears; tag 0 sends non-empty text through
     * upToHuiFu. Both paths hide the keyboard before dismissing, and the input is cleared after
     * send, after an empty-text warning, and after cancel.
     */
    public void initHuiFuDialog() {
        handler = new Handler();
        huiFuDialog = new MyTypeAlertDialog(this,
                new MyTypeAlertDialog.MyClickLinstener() {

                    @Override
                    public void onClick(View v) {
                        if ((int) v.getTag() == 1) {
                            huiFuDialog.clearInfo();
                            huiFuDialog.hideSoftKey();
                            huiFuDialog.dismiss();

                        } else if ((int) v.getTag() == 0) {
                            if (TextHelper.isEmpty(huiFuDialog.getContent())) {
                                ToastHelper.show("回复内容不能为空");
                            } else {
                                huiFuDialog.hideSoftKey();
                                upToHuiFu(huiFuDialog.getContent());
                                huiFuDialog.dismiss();
                            }
                            huiFuDialog.clearInfo();
                        }
                    }
                }, handler);

        huiFuDialog.setTitle_1(0, "回复");
        huiFuDialog.setTitle_2(4, "");
    }
    /**
     * Posts the trimmed reply. On success it also sends the friend-request message with the same
     * text, then reloads the reply thread. Failures are silent.
     */
    public void upToHuiFu(final String content) {
        FenvoLixRequest.getInstance().upToHuiFu(content.trim(), model.getUid(),
                new HttpBack() {

                    @Override
                    public void success(String response) {
                        CTools.addFriendRequest(HaoYouZiLiaoActivity_fj.this,
                                model.getUid(), content.trim(), zhuanfaHandler);
                        LoadHuiFu();
                    }

                    @Override
                    public void failed(String response) {
                    }

                    @Override
                    public void finish() {
                    }
                });
    };
    /**
     * Loads the verification thread and shows it as lines of "name：content" in the verification
     * panel. A null parse result leaves the panel unchanged.
     */
    public void LoadHuiFu() {
        FenvoLixRequest.getInstance().LoadHuiFu(model.getUid(),
                new HttpBack() {
                    @Override
                    public void success(String str) {
                        List<ChatReplayModel> list = ChatReplayModel
                                .newInstance_1(str);
                        if (null != list) {
                            findViewById(R.id.rl_yanzheng_1).setVisibility(
                                    View.VISIBLE);
                            findViewById(R.id.rel_yanzhengxinxi).setVisibility(
                                    View.VISIBLE);

                            model.setReplayList(list);
                            // Entries are joined with newlines and no trailing newline. An empty
                            // content gets default text depending on whether the speaker is "我".
                            // Example: [("我",""),("B","hi")] gives "我：我请求添加他为好友\nB：hi".
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < model.getReplayList().size(); i++) {
                                String name = model.getReplayList().get(i)
                                        .getName();
                                String content = model.getReplayList().get(i)
                                        .getContent();
                                if ("我".equals(name)) {

                                    if (content.isEmpty())
                                        content = "我请求添加他为好友";
                                    stringBuilder.append(name);
                                    stringBuilder.append("：");
                                    stringBuilder.append(content);
                                    if (i != model.getReplayList().size() - 1) {
                                        stringBuilder.append("\n");
                                    }

                                } else {
                                    if (content.isEmpty())
                                        content = "请求添加你为好友";
                                    stringBuilder.append(name);
                                    stringBuilder.append("：");
                                    stringBuilder.append(content);
                                    if (i != model.getReplayList().size() - 1) {
                                        stringBuilder.append("\n");
                                    }
                                }
                            }
                            tv_yanzheng_1.setText(stringBuilder.toString());
                        }
                    }

                    @Override
                    public void failed(String response) {
                    }

                    @Override
                    public void finish() {
                    }
                });
    };
    @Override
    protected void onDestroy() {
        AppEventManager.unregister(this);

        if (isDisConnectService) {
            CTools.disconnect(HaoYouZiLiaoActivity_fj.this);
        }
        imServiceConnector.disconnect(HaoYouZiLiaoActivity_fj.this);
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, which the catch absorbs so super.onDestroy still runs.
        try {
            if (broadcastReceiver != null)
                unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Starts the settings screen with request 10051, whose result onActivityResult uses to update
     * the remark or close this screen.
     */
    public void gotoHaoYouSheZhi(ChatPersonalInfoModel model) {
        Intent intent = new Intent(this, HY_SheZhi_Activity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        intent.putExtras(bundle);
        startActivityForResult(intent, 10051);
    }

    /**
     * Switches to the friend state: accept reads "发消息" and refuse is hidden.
     */
    public void updateButton() {
        bt_frientInfo_accept.setText("发消息");
        bt_frientInfo_refuse.setVisibility(View.GONE);

    }

    /**
     * Sends an add-friend request and handles three outcomes in order. Limit errors (-1, -2) only
     * toast. An immediate friendship (is_friend "1") creates the session, an intro message and
     * local friend rows. Verification mode (moshi "0") opens the verification screen for result
     * 10050. Any other reply treats the request as sent and updates local tables. Exceptions are
     * caught and printed.
     */
    public void addFriend() {
        startProgressBar();
        FenvoLixRequest.getInstance().addFriend(model.getUid(), new HttpBack() {
            @Override
            public void success(String response) {
                // Stopped on success before parsing, since finish also stops it and a parse
                // exception would otherwise skip nothing of the cleanup.
                ProgressUtil.stopProgressBar_1();
                try {
                    JSONObject obj = new JSONObject(response);
                    String is_friend = obj.optString("is_friend");
                    String moshi = obj.optString("moshi");
                    String status = obj.optString("status");

                    // Status is checked before is_friend, so a limit error wins even if the reply
                    // also carries is_friend.
                    if (status.equals("-1")) {
                        ToastHelper.show("添加失败，好友人数已达上限");
                    } else if (status.equals("-2")) {
                        ToastHelper.show("添加失败，对方好友人数已达上限");
                    } else if ("1".equals(is_friend)) {
                        updateButton();
                        SubscribeHelper.sendDeleteOrHeiFriendMessage(model.getUid(), 3);
                        String sessionKey = "1_" + model.getUid();
                        // The same ten-digit seconds value as in subscribe. It serves as both
                        // created and updated time for the session and the local message.
                        int lastime = Integer.parseInt(String.valueOf(System.currentTimeMillis()).substring(
                                0, 10));
                        SessionEntity mysessionEntity = new SessionEntity(Long.valueOf(Long.parseLong(model.getUid())),
                                sessionKey, Integer.parseInt(model.getUid()), 1, 1,
                                Integer.parseInt(model.getUid()), "你已经添加了" + model.getNike_name() + ", 现在可以开始聊天了。", Integer.parseInt(H_Util.getUserId()), lastime, lastime, 12, 0, 0);
                        IMSessionManager.instance().dbInterface.insertOrUpdateSession(mysessionEntity);
                        IMSessionManager.instance().putSessionToSessionMap(mysessionEntity);
                        IMSessionManager.instance().triggerEvent(SessionEvent.RECENT_SESSION_LIST_UPDATE);
                        // A locally unique id is used both as the message id and as the final
                        // constructor argument, so this intro message does not collide with
                        // server-assigned ids.
                        int msgid = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
                        MessageEntity messageEntity = new MessageEntity(Long.valueOf(Long.parseLong(model.getUid())), msgid,
                                Integer.parseInt(H_Util.getUserId()), Integer.parseInt(model.getUid()), sessionKey
                                , "你已经添加了" + model.getNike_name() + ", 现在可以开始聊天了。", 1, 21,
                                3,
                                lastime, lastime, msgid);
                        DBInterface.instance().insertOrUpdateMessage(messageEntity);
                        CTools.updateUserToMyFriend(Integer.parseInt(model.getUid()), true);


                        // Self-introduction stored with the friend row, formed as "我是" + company +
                        // nickname + "。". Example: company "A" and nickname "B" give "我是AB。".
                        String position = H_Util.getUserCompany() +H_Util.getNickName();
                        position = "我是" + position + "。";
                        SQLOperator
                                .getInstance()
                                .insertOrUpdate(10,
                                        String.valueOf(model.getUid()),
                                        model.getNike_name(),
                                        model.getAvatar(),
                                        model.getNike_name(),
                                        position,
                                        String.valueOf(System.currentTimeMillis()),
                                        String.valueOf(model.getUid()),
                                        model.getUser_name(), "0",
                                        "", model.getPosition(), model.getCompany(), position, position, "");

                        FriendBean fb = new FriendBean();
                        fb.setUSER_ID(H_Util.getUserId());
                        fb.setFRIEND_ID(model.getUid());
                        fb.setAVATAR(model.getAvatar());
                        fb.setNICK_NAME(model.getNike_name());
                        fb.setREAL_NICKNAME(model.getUser_name());
                        fb.setUSER_NAME(H_Util.getUserName());
                        SQLOperator.getInstance().insertedFriend(fb);
                        ToastHelper.show("添加成功");
                        // Tells other screens a new friend exists. Unlike subscribe, no
                        // FriendSubscribeStateEvent is posted here, so this screen does not
                        // refetch.
                        AppEventManager.postMessage(new NewFriendAddedEvent(model.getUid()));

                    }




                    else if ("0".equals(moshi)) {
                        if (nick_name.isEmpty())
                            CTools.gotoHaoYouYanZheng(HaoYouZiLiaoActivity_fj.this,
                                    H_Util.getUserCompany(),
                                    H_Util.getNickName(), model.getUid(),
                                    model.getNike_name(),
                                    10050, model);
                        else
                            CTools.gotoHaoYouYanZheng(HaoYouZiLiaoActivity_fj.this,
                                    H_Util.getUserCompany(),
                                    H_Util.getNickName(), model.getUid(),
                                    model.getNike_name(),
                                    10050, model);

                    } else {
                        updateButton();
                        SubscribeHelper.sendDeleteOrHeiFriendMessage(model.getUid(), 3);
                        CTools.addOrUdapteFriendToHorD(Integer.parseInt(model.getUid()), 3);
                        CTools.addFriendMsg(HaoYouZiLiaoActivity_fj.this, H_Util.getNickName(), H_Util.getUserId(), model.getUid(), zhuanfaHandler, H_Util.getUserAvatar());
                        CTools.updateUserToMyFriend(Integer.parseInt(model.getUid()), true);
                        // If a local row for this uid exists, it is rewritten with its own values
                        // and a fresh timestamp. isNeedSetToSQL then skips the insert from the
                        // model below.
                        Cursor cursor = SQLOperator.getInstance().queryForId(Integer.parseInt(model.getUid()));
                        boolean isNeedSetToSQL = false;
                        if (null != cursor) {
                            while (cursor.moveToNext()) {

                                String NF_NAME = cursor.getString(cursor.getColumnIndex("NF_NAME"));
                                String NF_NIKE_NAME = cursor.getString(cursor.getColumnIndex("NF_NIKE_NAME"));
                                String NF_AVATAR = cursor.getString(cursor.getColumnIndex("NF_AVATAR"));
                                String NF_FREMARK = cursor.getString(cursor.getColumnIndex("NF_FREMARK"));
                                String NF_ADDTIME = cursor.getString(cursor.getColumnIndex("NF_ADDTIME"));
                                int NF_ID = cursor.getInt(cursor.getColumnIndex("NF_ID"));
                                String NF_FKID = cursor.getString(cursor.getColumnIndex("NF_FKID"));
                                String NF_MOBILE = cursor.getString(cursor.getColumnIndex("NF_MOBILE"));
                                String NF_ISATT = cursor.getString(cursor.getColumnIndex("NF_ISATT"));
                                String NF_FROMSTATE = cursor.getString(cursor.getColumnIndex("NF_FROMSTATE"));
                                String NF_BYPOSITION = cursor.getString(cursor.getColumnIndex("NF_BYPOSITION"));
                                String NF_BYCOMPANY = cursor.getString(cursor.getColumnIndex("NF_BYCOMPANY"));
                                String NF_BYPOSTREMARK = cursor.getString(cursor.getColumnIndex("NF_BYPOSTREMARK"));
                                String NF_BELONGGROUP = cursor.getString(cursor.getColumnIndex("NF_BELONGGROUP"));
                                String NF_MOBILENAME = cursor.getString(cursor.getColumnIndex("NF_MOBILENAME"));
                                SQLOperator.getInstance().insertOrUpdate(10,
                                        String.valueOf(NF_ID),
                                        NF_NAME,
                                        NF_AVATAR,
                                        NF_NIKE_NAME,
                                        NF_BELONGGROUP,
                                        String.valueOf(System.currentTimeMillis()),
                                        NF_FKID,
                                        NF_MOBILE, "0",
                                        NF_FROMSTATE, NF_BYPOSITION, NF_BYCOMPANY, NF_BYPOSTREMARK, NF_BELONGGROUP, NF_MOBILENAME);
                                isNeedSetToSQL = true;
                            }
                            cursor.close();
                        }
                        // No existing row: insert one from the profile with the same
                        // self-introduction text as the immediate-friend path.
                        if (!isNeedSetToSQL) {
                            String position = H_Util.getUserCompany() +H_Util.getNickName();
                            position = "我是" + position + "。";
                            SQLOperator
                                    .getInstance()
                                    .insertOrUpdate(10,
                                            String.valueOf(model.getUid()),
                                            model.getNike_name(),
                                            model.getAvatar(),
                                            model.getNike_name(),
                                            position,
                                            String.valueOf(System.currentTimeMillis()),
                                            String.valueOf(model.getUid()),
                                            model.getUser_name(), "0",
                                            "", model.getPosition(), model.getCompany(), position, position, "");
                        }
                        FriendBean fb = new FriendBean();
                        fb.setUSER_ID(H_Util.getUserId());
                        fb.setFRIEND_ID(model.getUid());
                        fb.setAVATAR(model.getAvatar());
                        fb.setNICK_NAME(model.getNike_name());
                        fb.setREAL_NICKNAME(model.getUser_name());
                        fb.setUSER_NAME(H_Util.getUserName());
                        SQLOperator.getInstance().insertedFriend(fb);
                        ToastHelper.show("添加成功");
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
                ProgressUtil.stopProgressBar_1();
            }
        });

    }

    /**
     * Answers a pending request, where 0 accepts and 2 refuses, as the callers pass. Accept can
     * abort on the friend-limit statuses. Either way the verification panel and extra actions are
     * hidden and the buttons are relabelled. A false "isFriend" in the reply then triggers the
     * local accept work.
     */
    public void handlerFriendAdd(final int id) {
        startProgressBar();
        FenvoLixRequest.getInstance().handlerFriendAdd(id, model.getUid(),
                new HttpBack() {

                    @Override
                    public void success(String response) {
                        ProgressUtil.stopProgressBar_1();
                        // Only acceptance checks the limit statuses. A limit error returns before
                        // any UI change, so the pending request stays visible.
                        if (id == 0) {
                            try {
                                JSONObject obj = new JSONObject(response);
                                String status = obj.optString("status");
                                if (status.equals("-1")) {
                                    ToastHelper.show("添加失败，好友人数已达上限");
                                    return;
                                } else if (status.equals("-2")) {
                                    ToastHelper.show("添加失败，对方好友人数已达上限");
                                    return;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        findViewById(R.id.rel_yanzhengxinxi).setVisibility(
                                View.GONE);
                        if (fromType.equals("0") && is_shoucang_ed) {
                            rl_more.setVisibility(View.VISIBLE);
                        } else {
                            rl_more.setVisibility(View.VISIBLE);
                        }
                        findViewById(R.id.rl_friendInfo_other).setVisibility(
                                View.GONE);
                        // Accept moves to the friend state (form "0"). Refuse reverts to
                        // add/collect with form "2".
                        if (id == 0) {
                            bt_frientInfo_accept.setText("发消息");
                            bt_frientInfo_refuse.setVisibility(View.GONE);
                            model.setForm_state("0");
                        } else {
                            bt_frientInfo_accept.setText("添加好友");
                            bt_frientInfo_refuse.setText("收藏");
                            model.setForm_state("2");
                        }

                        try {
                            JSONObject obj = new JSONObject(response);
                            // getBoolean throws when "isFriend" is absent or not a boolean. The
                            // catch then skips all local accept work.
                            boolean isFriend = obj.getBoolean("isFriend");
                            if (!isFriend) {
                                CTools.acceptFriend(HaoYouZiLiaoActivity_fj.this,
                                        model.getUid(), H_Util.getNickName(),
                                        model.getNike_name(), H_Util.getUserAvatar(),
                                        zhuanfaHandler);
                                // Local friend row built from the new-friend data passed in the
                                // "xindehaoyoufordata" extra, so this path needs that extra to be
                                // present.
                                SQLOperator
                                        .getInstance()
                                        .insertOrUpdate(
                                                10,
                                                xindehaoyoufordata.getUser_id(),
                                                xindehaoyoufordata.getMobile(),
                                                xindehaoyoufordata.getAvatar(),
                                                xindehaoyoufordata.getUser_name(),
                                                xindehaoyoufordata.getYanzhengInfo(),
                                                String.valueOf(System
                                                        .currentTimeMillis()),
                                                xindehaoyoufordata.getFk_id(),
                                                xindehaoyoufordata.getMobile(), "0",
                                                xindehaoyoufordata.getFrom_state(),
                                                xindehaoyoufordata.getPosition(),
                                                xindehaoyoufordata.getCompany(),
                                                xindehaoyoufordata.getMark_name(),
                                                xindehaoyoufordata.getYanzhengInfo(), "");

                                SubscribeHelper.sendDeleteOrHeiFriendMessage(model.getUid(), 3);
                                CTools.updateUserToMyFriend(Integer.parseInt(model.getUid()), true);
                                // After the accept work, missing ids or names are reported with an
                                // error log listing which values were empty.
                                if (model == null
                                        || model.getUid() == null
                                        || model.getUid().isEmpty()
                                        || model.getNike_name() == null
                                        || model.getNike_name().isEmpty()
                                        || H_Util.getNickName() == null
                                        || H_Util.getNickName().isEmpty()) {
                                    String msgleter = "HaoYouZiLiaoActivity.java，当前用户 user_id = "
                                            + H_Util.getUserId()
                                            + ",同意好友报错了:\\r\\n\\t";
                                    if (model == null) {
                                        msgleter += "，model 为空了";
                                    } else {
                                        msgleter += ",model.getUid()="
                                                + model.getUid()
                                                + ",model.getNike_name()="
                                                + model.getNike_name()
                                                + ",H_Util.getNickName()="
                                                + H_Util.getNickName();
                                    }
                                    FenvoLixRequest.getInstance().uploadWrongLog(
                                            msgleter);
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

    /**
     * Creates the two alert dialogs once. noteDialog just closes; addHeiMDDialog toggles the
     * blacklist state on confirm.
     */
    private void initAlertDialog() {
        noteDialog = new MyAlertDialog(HaoYouZiLiaoActivity_fj.this,
                new MyAlertDialog.MyClickLinstener() {

                    @Override
                    public void onClick(View v) {
                        noteDialog.dismiss();
                    }
                });

        addHeiMDDialog = new MyAlertDialog(HaoYouZiLiaoActivity_fj.this,
                new MyAlertDialog.MyClickLinstener() {

                    @Override
                    public void onClick(View v) {
                        addHeiMDDialog.dismiss();
                        // Tag 0 is the confirm button; tag 1 has no action beyond the dismiss
                        // above.
                        if ((int) v.getTag() == 0) {
                            startProgressBar();
                            // The first argument is true when the user is not yet shielded, i.e.
                            // the request adds to the blacklist. Example: is_shield "0" sends
                            // true, and on success is_shield becomes "1" and the button reads
                            // "移出黑名单".
                            FenvoLixRequest.getInstance().sendHeiMingDanSet(
                                    model.getIs_shield().equals("0"),
                                    model.getUid(), new HttpBack() {

                                        @Override
                                        public void success(String response) {
                                            ProgressUtil.stopProgressBar();
                                            // Local state flips only after the server succeeds.
                                            // The notification type sent is 1 for removal from the
                                            // blacklist and 0 for adding.
                                            if (model.getIs_shield().equals(
                                                    "1")) {
                                                model.setIs_shield("0");
                                                bt_jiaruheimingdan
                                                        .setText("移入黑名单");
                                                SubscribeHelper.sendDeleteOrHeiFriendMessage(model.getUid(), 1);

                                            } else {
                                                model.setIs_shield("1");
                                                bt_jiaruheimingdan
                                                        .setText("移出黑名单");
                                                SubscribeHelper.sendDeleteOrHeiFriendMessage(model.getUid(), 0);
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
                        } else if ((int) v.getTag() == 1) {

                        }
                    }
                });

    }

    /**
     * Must run before onDestroy, which unregisters this same receiver.
     */
    public void registerBroderCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CTools.ADD_FRIEND_ACCEPT);
        intentFilter.addAction(dConfig.ACTION_WODE_HUATI_DEL);
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onBackPressed() {
        Intent intent_home = new Intent();
        intent_home.putExtra("isatt", model.getFstate());
        intent_home.putExtra("formstate", model.getForm_state());
        if (null == model.getFremark() || model.getFremark().isEmpty()) {
            intent_home.putExtra("back_nick_name", model.getNike_name());
        } else {
            intent_home.putExtra("back_nick_name", model.getFremark());
        }
        setResult(RESULT_OK, intent_home);
        finish();
    }

    @Override
    public void deletSuccess() {
        bt_frientInfo_accept.setText("添加好友");
        bt_frientInfo_refuse.setVisibility(View.VISIBLE);
        bt_frientInfo_refuse.setText("收藏");
    }

    /**
     * On connection, looks up this user's contact and cancels notifications keyed "add_" + its
     * session key. Nothing happens if the contact is unknown.
     */
    private IMServiceConnector imServiceConnector = new IMServiceConnector() {
        @Override
        public void onIMServiceConnected() {
            LogHelper.d("message_activity#onIMServiceConnected");
            imService = imServiceConnector.getIMService();

            // user_id is parsed as int here too, so a non-numeric id throws inside the service
            // callback.
            UserEntity chater = imService.getContactManager().findContact(
                    Integer.parseInt(user_id));
            // cancel new message notification
            if (chater != null) {
                String sessionKey = chater.getSessionKey();
                imService.getNotificationManager().cancelSessionNotifications(
                        "add_" + sessionKey);
            }
        }

        @Override
        public void onServiceDisconnected() {
        }
    };
}
