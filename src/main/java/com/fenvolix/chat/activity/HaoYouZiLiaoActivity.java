/*
 * Shows a user's profile, or the viewer's own, and runs the follow, friend-request, reply,
 * blacklist and report actions on it. onCreate first fills the header from intent extras and the
 * local contact cache. It then draws any cached JSON through handlerDataInfo before getData
 * fetches fresh JSON, caches it and redraws through the same method. Each successful parse
 * replaces the shared model, which every button handler reads. canTouch stays false until a
 * network load succeeds, so guarded actions are ignored while data is pending. Follow changes post
 * FriendSubscribeStateEvent, which onReceiveMessage answers with a reload, while friend-accept
 * broadcasts and child-screen results update the buttons in place.
 */
package com.fenvolix.chat.activity;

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
import com.core.event.messages.AcceptFriendRequestEvent;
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
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.NormalQunDetailBean;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.chat.model.ChatPersonalInfoModel;
import com.fenvolix.chat.model.ChatRenmaiFansModel;
import com.fenvolix.chat.model.ChatReplayModel;
import com.fenvolix.faxian.activity.HaoYouYanZhengActivity;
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
import com.fenvolix.tools.sorket.MessageSorketManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the View.OnClickListener for the views wired in initView, and as the AppEventReceiver
 * registered in onCreate and unregistered in onDestroy.
 */
public class HaoYouZiLiaoActivity extends MyBaseFragmentActivity implements View.OnClickListener,AppEventReceiver {
    /**
     * Id of the profile owner, taken from the user_id extra and empty if it is absent. Several
     * handlers run it through Integer.parseInt, so those paths need a numeric value.
     */
    private String user_id;
    @BindView(R.id.empty_object)
    View mEmptyObject;

    Handler handler; // 回复dialog的Handler
    MyAlertDialog noteDialog, addHeiMDDialog;
    MyTypeAlertDialog huiFuDialog;

    boolean hasRead; // 是否已发送已读请求
    private int group = 0;  //判断 当前页面是从群聊界面还是非群聊界面发起的
    private String groupId = "";
    private String groupNickName = "";
    private String avatar;
    private String nick_name;
    private String mark_name;
    private String company;
    private String position;
    /**
     * Forced to "0" when the profile is the viewer's own or the id is in dConfig.friendIDList. "0"
     * makes the accept button read 发消息 and hides the refuse button.
     */
    private String is_att = "";
    /**
     * Defaults to "1" when the extra is absent. "2" turns the two buttons into accept and refuse
     * of a pending request, while any other value shows add-friend and collect.
     */
    private String from_state = "";
    /**
     * Read by the expiry checks, by the expired-dialog add button and by acceptance in
     * handlerFriendAdd, so those paths rely on the caller having supplied this extra.
     */
    private ChatRenmaiFansModel xindehaoyoufordata;  // 列表数据传入的值，验证消息实体类
    /**
     * Starts in onCreate as a shell built from the extras, and handlerDataInfo swaps it for the
     * parsed server model. Every click handler, result handler and network callback reads
     * whichever instance is current.
     */
    private ChatPersonalInfoModel model;

    private RelativeLayout rl_back, rl_more, rel_bianji,
            rel_chat_gzrj, rl_wodezhaopin, rl_wodeqiuzhi, rl_wodejianpin, rel_sign, rel_yanzhengxinxi;
    private ImageView refreshing_icon, img_is_veri;
    private RotateAnimation refreshingAnimation;
    private TextView tv_mingcheng, tv_nicheng, tv_gongsi,
            tv_zhiwei, textView1, tv_wodezhaopin_text, tv_wodeqiuzhi_text,
            tv_wodejianpin_text, tv_wodezhaopin_num, tv_wodejianpin_num, tv_yanzheng_1,
            tv_wodeqiuzhi_num, tv_zhichangdongtai_text, tv_huifu_1, tv_nick_, tv_sign;
    private RelativeLayout rel_live_address;
    private TextView tv_live_address;

    private LinearLayout ll_nicheng, rl_friendInfo_refuse, rl_friendInfo_other,
            rl_yanzheng_1;
    private ImageView iv_chat_personalinfo_headimage;
    private ImageView iv_chat_personalinfo_pic01, iv_chat_personalinfo_pic02,
            iv_chat_personalinfo_pic03, iv_chat_personalinfo_pic04;
    private ImageView iv_showPlayIcon_01, iv_showPlayIcon_02
            , iv_showPlayIcon_03, iv_showPlayIcon_04;

    private Button bt_frientInfo_accept, bt_frientInfo_refuse,
            bt_jiaruheimingdan, bt_jubao;

    private TextView tv_is_verify;
    private ImageView img2;

    /**
     * Parses the JSON text in msg.obj for one message code and reads its status. Parse failures
     * are only printed, and every other code falls to the empty default.
     */
    Handler mainhandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 564:
                    String response = (String) msg.obj;
                    try {
                        JSONObject jsonobject = new JSONObject(response);
                        jsonobject.optInt("status");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }

        }
    };
    @BindView(R.id.my_subscribes_count)
    TextView mTvSubscribesCount;
    @BindView(R.id.my_followers_count)
    TextView mTvFollowersCount;
    @BindView(R.id.ll_subscribes_and_followers)
    LinearLayout mLlSubscribesAndFollowers;
    @BindView(R.id.btn_subscribe)
    Button mBtnSubscribe;
    @BindView(R.id.btn_send_message)
    Button mBtnSendMessage;
    /**
     * Built on first use by showExpiredDialog and reused after that.
     */
    private GeneralDialog mExpiredDialog;
    /**
     * Set by zhuanfaHandler when any message reaches it. onDestroy calls CTools.disconnect only
     * when this is true.
     */
    private boolean isDisConnectService = false;

    /**
     * Picks one of two looks: isRed gives white text on the accept background, otherwise black
     * text on the refuse background. handlerDataInfo always passes opposite flags for the follow
     * and send buttons, so exactly one of them is red whatever the state.
     */
    private void setButtonStyle(Button btn, boolean isRed) {
        int color = !isRed ? Color.BLACK : Color.WHITE;
        int background = !isRed ? R.drawable.seleter_friendinfo_refuse : R.drawable.seleter_friendinfo_accept;
        btn.setTextColor(color);
        btn.setBackgroundResource(background);
    }

    /**
     * Works from add_fuser_state of the last loaded model. State 2 subscribes at once, while 0
     * (mutual) and 1 (one-way) first ask for confirmation, each with its own message, and then
     * unsubscribe. Nothing happens until a load has set canTouch and H_Util.checkWanShanZiLiao
     * passes.
     */
    @OnClick(R.id.btn_subscribe)
    void btn_subscribe() {
        if (canTouch && H_Util.checkWanShanZiLiao(this)) {
            String tips = null;
            int state = model.getAdd_fuser_state();
            switch (state) {
                case 0:
                    tips = "正在与对方互相关注，是否确定取消关注?";
                    break;
                case 1:
                    tips = "是否确定取消关注?";
                    break;
                case 2:
                    subscribe(model.getUid());
                    return;
                default:
                    break;
            }
            new GeneralDialog.Builder(this).setMessage(tips)
                    .setPositiveButton("取消关注", (button, dialog1) -> {
                        dialog1.dismiss();
                        unsubscribe(model.getUid());
                    }).show();
        }
    }

    /**
     * Shows the progress bar and calls SubscribeHelper. On status 0 it posts
     * FriendSubscribeStateEvent with state 2 for this user, and onReceiveMessage turns that into a
     * full getData reload. The bar is stopped from failed and finish, not from success.
     */
    private void unsubscribe(String userId) {
        startProgressBar();
        SubscribeHelper.unsubscribe(userId, new SubscribeHelper.Callback() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (status == 0) {
                        AppEventManager.postMessage(new FriendSubscribeStateEvent(FriendSubscribeStateEvent.createPackage
                                (model.getUid(), 2)));
                    }
                } catch (JSONException e) {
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
     * On status 0, is_shield and is_friend decide the outcome. A positive is_shield only shows a
     * refusal toast. Otherwise the new state is 0 (mutual) when is_friend is positive and 1
     * (one-way) when it is not, and that state is written to the new-friend table and posted as
     * FriendSubscribeStateEvent. Status -1 and -2 report the viewer's and the peer's friend
     * limits.
     */
    private void subscribe(String userId) {
        startProgressBar();

        SubscribeHelper.subscribe(userId, new SubscribeHelper.Callback() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt returns 0 for a missing field, so a reply without is_friend counts as
                    // one-way and one without is_shield as not shielded.
                    int status = jsonObject.optInt("status");
                    int is_friend = jsonObject.optInt("is_friend");
                    int is_shield = jsonObject.optInt("is_shield");
                    if (status == 0) {
                        if (is_shield > 0) {
                            ToastHelper.show("对方拒绝接受你的消息");
                        } else {
                            SubscribeHelper.sendDeleteOrHeiFriendMessage(model.getUid(), 3);
                            // For example, is_friend 1 gives state 0, which handlerDataInfo labels
                            // 互相关注 on the reload; is_friend 0 gives state 1, labelled 取消关注.
                            int subscribeState = (is_friend > 0) ? 0 : 1;
                            if (is_friend > 0) { //互相关注
                                // Joins "1" and the peer id with an underscore, so uid 42 gives
                                // 1_42. addFriend builds the same key.
                                String sessionKey = "1" + "_" + model.getUid();
                                // Keeps the first ten digits of the millisecond clock, which are
                                // whole seconds while the clock has 13 digits. For example,
                                // 1234567890123 becomes 1234567890, which fits in an int.
                                int cur_time = Integer.parseInt(String.valueOf(System.currentTimeMillis()).substring(0, 10));
                                SessionEntity simpleEntity = new SessionEntity(Long.valueOf(Long.parseLong(model.getUid())), sessionKey,
                                        Integer.parseInt(model.getUid()), // peerid
                                        1, // type
                                        1, // msgType
                                        Integer.parseInt(model.getUid()),
                                        "你已经添加了" + model.getNike_name() + ", 现在可以开始聊天了。",
                                        Integer.parseInt(H_Util.getUserId()), // sellerId userID
                                        cur_time, // lastTime
                                        cur_time, // createTime
                                        12, 0,
                                        0);
                                // Writes the session to the database, then puts it in the
                                // in-memory map and fires RECENT_SESSION_LIST_UPDATE, so the
                                // session list shows the new chat with its greeting text.
                                IMSessionManager.instance().dbInterface.insertOrUpdateSession(simpleEntity);

                                // 更新本地cache与会话列表
                                IMSessionManager.instance().putSessionToSessionMap(simpleEntity);
                                IMSessionManager.instance().triggerEvent(SessionEvent.RECENT_SESSION_LIST_UPDATE);

                                // Receives zhuanfaHandler, so any message CTools sends back to it
                                // marks the CTools connection for closing in onDestroy.
                                CTools.addFriendMsg(HaoYouZiLiaoActivity.this, H_Util.getNickName(),
                                        H_Util.getUserId(),
                                        model.getUid(), zhuanfaHandler, H_Util.getUserAvatar());
                            } else { //单方关注
                                // 添加好友到表
                                CTools.addOrUdapteFriendToHorD(Integer.parseInt(model.getUid()), 3);
                            }
                            // Runs for both mutual and one-way results. It sends a friend request,
                            // stores the new state in the new-friend table and flags the user as a
                            // friend so that lists refresh.
                            SubscribeHelper.addFriendRequest(model.getUid());
                            SQLOperator.getInstance().getXinDeHaoYouTable().
                                    updateAddFuserState(SQLOperator.getInstance().getKjzpDataBase(),
                                            model.getUid(),
                                            subscribeState);

                            // 用于数据库更新界面
                            CTools.updateUserToMyFriend(Integer.parseInt(model.getUid()), true);

                            // Builds a friend row that pairs the viewer's id and user name with
                            // the peer's id, avatar, nickname and real name.
                            FriendBean friendBean = new FriendBean();
                            friendBean.setUSER_ID(H_Util.getUserId());
                            friendBean.setFRIEND_ID(model.getUid());
                            friendBean.setAVATAR(model.getAvatar());
                            friendBean.setNICK_NAME(model.getNike_name());
                            friendBean.setREAL_NICKNAME(model.getUser_name());
                            friendBean.setUSER_NAME(H_Util.getUserName());
                            SQLOperator.getInstance().insertedFriend(friendBean);

                            ToastHelper.show("关注成功");

                            AppEventManager.postMessage(new FriendSubscribeStateEvent(FriendSubscribeStateEvent.createPackage
                                    (model.getUid(), subscribeState)));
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
     * Opens a chat with the profile owner and passes isBackBefor only when it is true. Both paths
     * need user_id to parse as an int.
     */
    @OnClick(R.id.btn_send_message)
    void btn_send_message() {
        if (canTouch && H_Util.checkWanShanZiLiao(this)) {
            if (isBackBefor) {
                H_Util.gotoLiaoLiao(this, Integer.parseInt(user_id), isBackBefor);
            } else {
                H_Util.gotoLiaoLiao(this, Integer.parseInt(user_id));
            }
        }
    }

    /**
     * Puts only user_id and user_name into the intent, so onCreate uses its defaults for
     * everything else: group 0, from_state "1", is_before true and whereFrom FROM_NORMAL.
     */
    public static void start(Context context, String userId, String userName) {
        Intent intent = new Intent(context, HaoYouZiLiaoActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("user_name", userName);
        context.startActivity(intent);
    }

    /**
     * The order matters. whereFrom, fromType and is_shoucang_ed must be read before initView,
     * because initView picks the more-button look from them. initView must also run before the
     * labels below are set, since it is what looks up those views.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        AppEventManager.register(this);
        this.setContentView(R.layout.activity_chatpersonalinfo);
        // Must follow setContentView so that the @BindView fields can find their views.
        ButterKnife.bind(this);
        Intent intent = getIntent();

        // Assumes getExtras() is non-null, which holds when the screen is launched through start
        // because start always adds extras.
        user_id = intent.getExtras().getString("user_id", "");
        group = intent.getExtras().getInt("group", 0);
        nick_name = intent.getExtras().getString("nick_name", "");
        groupId = intent.getExtras().getString("groupId", "");
        groupNickName = intent.getExtras().getString("groupNickName", "");

        mark_name = intent.getExtras().getString("mark_name", "");
        company = intent.getExtras().getString("company", "");
        position = intent.getExtras().getString("position", "");
        avatar = intent.getExtras().getString("avatar", "");
        xindehaoyoufordata = (ChatRenmaiFansModel) intent.getExtras().getSerializable("xindehaoyoufordata");
        is_att = intent.getExtras().getString("isatt", "");
        from_state = intent.getExtras().getString("from_state", "1");
        isBackBefor = intent.getExtras().getBoolean("is_before", true);
        is_shoucang_ed = intent.getExtras().getBoolean("is_shoucang_ed", false);    // 收藏过了没
        isNeedDel = intent.getExtras().getBoolean("isNeedDel", false);

        // getByte falls back to FROM_NORMAL when the extra is missing.
        whereFrom = intent.getExtras().getByte("whereFrom", FROM_NORMAL);
        fromType = intent.getExtras().getString("fromType", "0");

        // Keeps actions disabled until getData succeeds and sets canTouch.
        canTouch = false;
        this.initView();

        // Starts the service binding. onIMServiceConnected runs later and clears pending
        // add-friend notifications for this contact.
        imServiceConnector.connect(this);

        UserEntity userEntity = null;

        // Uses cached contact data only for avatar, company and position, and only where the
        // extras left them empty. An empty user_id skips the lookup.
        if (!user_id.isEmpty()) {
            userEntity = IMContactManager.instance().findContact(Integer.parseInt(user_id));

        }

        if (userEntity != null) {
            if (mark_name.isEmpty()) {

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

        // Gives click handlers a model to read before any profile JSON arrives. handlerDataInfo
        // replaces it.
        model = new ChatPersonalInfoModel();
        model.setAvatar(avatar);
        model.setNike_name(nick_name);
        model.setCompany(company);
        model.setPosition(position);
        model.setUid(user_id);
        model.setForm_state(from_state);
        model.setFremark(mark_name);

        // On the viewer's own profile, hides the more button, uses first-person labels and sets
        // is_att to "0" so the accept button sends a message.
        if (user_id.equals(H_Util.getUserId())) {
            rl_more.setVisibility(View.GONE);
            tv_wodezhaopin_text.setText("我的招聘");
            tv_wodeqiuzhi_text.setText("我的求职");
            tv_wodejianpin_text.setText("我的简聘");
            tv_zhichangdongtai_text.setText("我的话题");
            textView1.setText("我");
            bt_frientInfo_accept.setText("发消息");
            bt_frientInfo_refuse.setVisibility(View.GONE);
            is_att = "0";
        } else {
            if (fromType.equals("0") && is_shoucang_ed) {
                rl_more.setVisibility(View.VISIBLE);
            } else {
                rl_more.setVisibility(View.VISIBLE);
            }
        }
        // Treats a user already in dConfig.friendIDList as a friend, whatever the isatt extra
        // says.
        if (dConfig.friendIDList.contains(user_id)) {
            is_att = "0";
        }

        tv_zhiwei.setText(position);
        tv_gongsi.setText(company);
        // A remark that differs from the nickname becomes the main name, with the nickname on the
        // second row; otherwise only the nickname shows. For example, remark "A" with nickname "B"
        // shows A, then 名字: B.
        if (!mark_name.isEmpty() && !mark_name.equals(nick_name)) {
            ll_nicheng.setVisibility(View.VISIBLE);
            tv_nicheng.setText(nick_name);
            tv_mingcheng.setText(mark_name);
            tv_nick_.setText("名字:");
        } else {
            ll_nicheng.setVisibility(View.GONE);
            tv_mingcheng.setText(nick_name);
            tv_nick_.setText("名字:");
        }

        // When the screen was opened from a group, chanData may replace these labels with the
        // group nickname.
        if (group != 0) {
            chanData();
        }
        if (!avatar.isEmpty()) {
            ImageUtil.showAvataImage(avatar, iv_chat_personalinfo_headimage);
        }

        // A friend gets send-message only. from_state "2" gives accept and refuse and shows the
        // verification block. Anything else gives add-friend and collect. onClick later dispatches
        // on these exact label texts, so a changed string here needs the same change there.
        if (is_att.equals("0")) {
            bt_frientInfo_accept.setText("发消息");
            bt_frientInfo_refuse.setVisibility(View.GONE);
        } else {
            if (from_state.isEmpty()) {
                bt_frientInfo_accept.setText("添加好友");
                bt_frientInfo_refuse.setText("收藏");
            } else {
                if (from_state.equals("2")) {
                    bt_frientInfo_accept.setText("通过验证");
                    bt_frientInfo_refuse.setText("拒绝请求");
                    this.findViewById(R.id.rel_yanzhengxinxi).setVisibility(View.VISIBLE);
                } else {
                    bt_frientInfo_accept.setText("添加好友");
                    bt_frientInfo_refuse.setText("收藏");

                }
            }

        }

        // Sets up the dialogs and the broadcast receiver before loading. Cached JSON is then drawn
        // at once, and getData refreshes it from the network.
        isDisConnectService = false;
        initAlertDialog();
        registerBroderCast();
        setLineStyle();
        //读取缓存
        readCachedData();
        getData();
    }

    /**
     * Reads the current texts rather than the model, so it must run after the company and
     * verification texts are set; onCreate and handlerDataInfo both call it last. When verified,
     * position and company shrink from 6 to 4 ems to leave room for the verification icon.
     */
    private void setLineStyle() {
        boolean isCertified = !TextUtils.isEmpty(tv_is_verify.getText());
        img_is_veri.setVisibility(isCertified ? View.VISIBLE : View.GONE);
        boolean isShowCompanySplitLine = !TextUtils.isEmpty(tv_gongsi.getText());
        img2.setVisibility(isShowCompanySplitLine ? View.VISIBLE : View.GONE);
        tv_zhiwei.setMaxEms(isCertified ? 4 : 6);
        tv_gongsi.setMaxEms(isCertified ? 4 : 6);
    }

    /**
     * group 2 checks group membership with a request before setting the labels. Any other non-zero
     * group sets them at once.
     */
    private void chanData() {

        if (group == 2) {   //来自群详情界面进来的
            requestQunInfo(groupId);
            return;
        }

        setUi();
    }

    /**
     * Without a remark, the nickname is the main name and a non-empty group nickname goes on the
     * second row under 群昵称. With a remark, the remark is the main name and the second row shows
     * the group nickname if there is one, else the nickname under 名字. Values that are only
     * whitespace count as empty.
     */
    private void setUi() {
        if (mark_name.trim().isEmpty()) {
            // 群组进来的
            if (groupNickName.trim().isEmpty()) {
                ll_nicheng.setVisibility(View.GONE);
                tv_mingcheng.setText(nick_name);
            } else {
                ll_nicheng.setVisibility(View.VISIBLE);
                tv_mingcheng.setText(nick_name);
                tv_nicheng.setText(groupNickName);
                tv_nick_.setText("群昵称:");
            }

        } else { // 名片，名字:  群昵称:
            // 群组进来的
            if (groupNickName.trim().isEmpty()) {
                ll_nicheng.setVisibility(View.VISIBLE);
                tv_mingcheng.setText(mark_name);
                tv_nicheng.setText(nick_name);
                tv_nick_.setText("名字:");
            } else {
                ll_nicheng.setVisibility(View.VISIBLE);
                tv_mingcheng.setText(mark_name);
                tv_nicheng.setText(groupNickName);
                tv_nick_.setText("群昵称:");
            }
        }
    }

    /**
     * If the group detail cannot be parsed, or its member list still contains user_id, the labels
     * are drawn normally. Otherwise they are drawn and the second row becomes the note 已不在该群组,
     * with the nickname hidden. A failed request leaves the labels set in onCreate.
     */
    private void requestQunInfo(String groupId) {
        FenvoLixRequest.getInstance(). getQunDetailInfo(groupId, new HttpBack() {
            @Override
            public void success(String response) {
                NormalQunDetailBean normalQunDetailBean = NormalQunDetailBean.newInstance(response);
                if (normalQunDetailBean == null || normalQunDetailBean.getMenberIdList().contains(user_id)) {
                    setUi();
                } else {
                    setUi();
                    tv_nicheng.setVisibility(View.GONE);
                    tv_nick_.setText("已不在该群组");
                    ll_nicheng.setVisibility(View.VISIBLE);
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

    /**
     * Looks up and wires the plain views; the ButterKnife fields are bound separately in onCreate.
     * whereFrom, is_shoucang_ed and fromType must already hold their extras when this runs.
     */
    public void initView() {
        rl_back = findViewById(R.id.rl_back);

        rl_more = findViewById(R.id.rl_more);
        rel_bianji = findViewById(R.id.rel_bianji);
        rl_back.setOnClickListener(this);
        rl_more.setOnClickListener(this);
        rel_bianji.setOnClickListener(this);

        // When the screen was opened from a business card, the text label is shown unless the card
        // was collected and fromType is "0". Every other origin shows the icon.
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
        iv_chat_personalinfo_headimage = findViewById(R.id.iv_chat_personalinfo_headimage);
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        // Gives the spinner a linear interpolator so it turns at a constant speed while getData
        // runs.
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this,
                R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);

        // Opens the image pager on the model's avatar as it is at tap time, so once the profile
        // has loaded it shows the server's value.
        iv_chat_personalinfo_headimage.setOnClickListener(v -> {
            ArrayList<String> files = new ArrayList<>();
            files.add(model.getAvatar());

            Intent intent2 = new Intent(this, ImagePagerActivity.class);
            intent2.putStringArrayListExtra("image_urls", files);
            intent2.putExtra("image_index", 0);
            intent2.putExtra("hideDialog", true);
            intent2.putExtra("id", "0");
            startActivity(intent2);
            overridePendingTransition(R.anim.shrink_fade_in,
                    R.anim.tt_stay);

        });

        tv_mingcheng = (TextView) findViewById(R.id.tv_mingcheng);
        tv_nicheng = (TextView) findViewById(R.id.tv_nicheng);
        textView1 = (TextView) findViewById(R.id.textView1);
        tv_nick_ = (TextView) findViewById(R.id.tv_nick_);
        tv_gongsi = (TextView) findViewById(R.id.tv_gongsi);
        tv_zhiwei = (TextView) findViewById(R.id.tv_zhiwei);
        tv_is_verify = findViewById(R.id.tv_is_verify);
        img_is_veri = findViewById(R.id.img_is_veri);
        img2 = findViewById(R.id.img2);

        rel_live_address = findViewById(R.id.rel_live_address);
        tv_live_address = findViewById(R.id.tv_live_address);

        rel_sign = findViewById(R.id.rel_sign);
        tv_sign = findViewById(R.id.tv_sign);

        rel_chat_gzrj = (RelativeLayout) findViewById(R.id.rel_chat_gzrj);
        rl_wodezhaopin = (RelativeLayout) findViewById(R.id.rl_wodezhaopin);
        rl_wodeqiuzhi = (RelativeLayout) findViewById(R.id.rl_wodeqiuzhi);
        rl_wodejianpin = (RelativeLayout) findViewById(R.id.rl_wodejianpin);
        rel_chat_gzrj.setOnClickListener(this);
        rl_wodezhaopin.setOnClickListener(this);
        rl_wodeqiuzhi.setOnClickListener(this);
        rl_wodejianpin.setOnClickListener(this);

        iv_chat_personalinfo_pic01 = findViewById(R.id.iv_chat_personalinfo_pic01);
        iv_chat_personalinfo_pic02 = findViewById(R.id.iv_chat_personalinfo_pic02);
        iv_chat_personalinfo_pic03 = findViewById(R.id.iv_chat_personalinfo_pic03);
        iv_chat_personalinfo_pic04 = findViewById(R.id.iv_chat_personalinfo_pic04);

        iv_showPlayIcon_01 = findViewById(R.id.iv_showPlayIcon_01);
        iv_showPlayIcon_02 = findViewById(R.id.iv_showPlayIcon_02);
        iv_showPlayIcon_03 = findViewById(R.id.iv_showPlayIcon_03);
        iv_showPlayIcon_04 = findViewById(R.id.iv_showPlayIcon_04);

        tv_wodezhaopin_text = (TextView) findViewById(R.id.tv_wodezhaopin_text);
        tv_zhichangdongtai_text = findViewById(R.id.tv_zhichangdongtai_text);
        tv_wodeqiuzhi_text = (TextView) findViewById(R.id.tv_wodeqiuzhi_text);
        tv_wodejianpin_text = (TextView) findViewById(R.id.tv_wodejianpin_text);
        tv_wodezhaopin_num = (TextView) findViewById(R.id.tv_wodezhaopin_num);
        tv_wodejianpin_num = (TextView) findViewById(R.id.tv_wodejianpin_num);
        tv_wodeqiuzhi_num = (TextView) findViewById(R.id.tv_wodeqiuzhi_num);

        rl_friendInfo_refuse = findViewById(R.id.rl_friendInfo_refuse);
        rl_friendInfo_other = findViewById(R.id.rl_friendInfo_other);
        bt_frientInfo_accept = findViewById(R.id.bt_frientInfo_accept);
        bt_frientInfo_refuse = findViewById(R.id.bt_frientInfo_refuse);
        bt_jiaruheimingdan = findViewById(R.id.bt_frientInfo_other_0);
        bt_jubao = findViewById(R.id.bt_frientInfo_other_1);
        bt_frientInfo_accept.setOnClickListener(this);
        bt_frientInfo_refuse.setOnClickListener(this);
        bt_jiaruheimingdan.setOnClickListener(this);
        bt_jubao.setOnClickListener(this);

        rel_yanzhengxinxi = findViewById(R.id.rel_yanzhengxinxi);
        rl_yanzheng_1 = findViewById(R.id.rl_yanzheng_1);
        tv_yanzheng_1 = (TextView) findViewById(R.id.tv_yanzheng_1);
        tv_huifu_1 = (TextView) findViewById(R.id.tv_chat_huifu);
        tv_huifu_1.setOnClickListener(this);

        // Creates the reply dialog here so that onClick can show it for tv_chat_huifu.
        initHuiFuDialog();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Draws the last cached response for this user if it is not blank. isLocalData is true, so the
     * cached model is not pushed into the user map.
     */
    private void readCachedData() {
        String response = UserInfoCachesHelper.getFromCaches(this, user_id);
        if (!TextHelper.isEmptyAfterTrim(response)) {
            handlerDataInfo(response, true);
        }
    }

    /**
     * Shows the spinner, disables actions and fetches the profile. A non-blank response is cached
     * before it is drawn, for readCachedData on the next visit, and only then is canTouch set. A
     * blank response shows a toast and uploads a log line. finish() stops the spinner.
     */
    public void getData() {
        refreshing_icon.setVisibility(View.VISIBLE);
        refreshing_icon.startAnimation(refreshingAnimation);
        canTouch = false;
        FenvoLixRequest.getInstance().getFriendInfo(user_id, new HttpBack() {
            @Override
            public void success(String response) {
                // Runs on every success callback, blank response or not, but the hasRead guard
                // sends the read request only once.
                setReaded();
                if (TextHelper.isEmptyAfterTrim(response)) {
                    ToastHelper.show("数据加载失败");
                    String wrongMessage = "HaoYouZiLiaoActivity.java，当前用户 user_id = " + H_Util.getUserId() + ",获取用户 user_id=" + user_id + "," +
                            "response为空了";
                    FenvoLixRequest.getInstance().uploadWrongLog(wrongMessage);
                } else {
                    UserInfoCachesHelper.saveToCaches(HaoYouZiLiaoActivity.this,
                            user_id, response);
                    handlerDataInfo(response, false);
                    canTouch = true;
                }
            }

            public void failed(String response) {
                ToastHelper.show("网络不给力，请稍候重试");
            }

            public void finish() {
                refreshing_icon.clearAnimation();
                refreshing_icon.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The subscriptions count opens the list with 0, and the followers count below opens it with
     * 1.
     */
    @OnClick(R.id.my_subscribes_count)
    void my_subscribes() {
        SubscribesAndFollowersActivity.start(this, model.getUid(), model.getNike_name(), 0);
    }

    @OnClick(R.id.my_followers_count)
    void my_followers() {
        SubscribesAndFollowersActivity.start(this, model.getUid(), model.getNike_name(), 1);
    }

    /**
     * Parses the profile and redraws everything from it. A null parse uploads a log line and
     * leaves both the screen and the model unchanged. Network data (isLocalData false) is also
     * added to the user map through CTools.addUserToUserMap.
     */
    public void handlerDataInfo(String response, boolean isLocalData) {
        ChatPersonalInfoModel tempmodel = ChatPersonalInfoModel.newInstance(response);
        if (tempmodel == null) {
            String wrongMessage = "HaoYouZiLiaoActivity.java，当前用户 user_id = " + H_Util.getUserId() + ", 获取用户 user_id " + user_id + ",数据解析为错了";
            FenvoLixRequest.getInstance().uploadWrongLog(wrongMessage);
        }
        if (null != tempmodel) {
            model = tempmodel;
            if (!isLocalData) {
                CTools.addUserToUserMap(model);
            }
            nick_name = tempmodel.getNike_name();

            mLlSubscribesAndFollowers.setVisibility(View.VISIBLE);
            mTvSubscribesCount.setText("" + model.getGz_count());
            mTvFollowersCount.setText("" + model.getFs_count());

            // When the contact cache holds this user, its entity is rewritten only if the nickname
            // or the full avatar URL changed; it is then saved to the database and listeners are
            // notified. The avatar is compared after adding Contentbean.File_URL_, the same
            // prefixed form this code stores in the entity.
            if (IMContactManager.instance().getUserMap().containsKey(Integer.parseInt(model.getUid()))) {
                // Clears the updated flag first. It is set again only when changes are written
                // below.
                IMContactManager.instance().getUserMap().get(Integer.parseInt(model.getUid())).setIsUpdated(false);
                String model_name = model.getNike_name();
                String model_avatar = Contentbean.File_URL_ + model.getAvatar();
                String msgName = IMContactManager.instance()
                        .getUserMap().get(Integer.parseInt(model.getUid())).getMainNameReal();
                String msgAvatar = IMContactManager.instance()
                        .getUserMap().get(Integer.parseInt(model.getUid())).getAvatar();

                if (!model_name.equals(msgName) || !model_avatar.equals(msgAvatar)) {
                    UserEntity userEntity = IMContactManager.instance()
                            .getUserMap().get(Integer.parseInt(model.getUid()));
                    userEntity.setAvatar(model_avatar);
                    userEntity.setMainName(model_name);
                    userEntity.setOther_f_company(model.getCompany());
                    userEntity.setOther_f_position(model.getPosition());
                    userEntity.setOther_f_nick_name(model.getFremark());
                    userEntity.setOther_nick_name(model.getNike_name());
                    userEntity.setIsUpdated(true);
                    IMContactManager.instance().getUserMap().put(Integer.parseInt(model.getUid()), userEntity);

                    ArrayList<UserEntity> dbNeed = new ArrayList<>();
                    dbNeed.add(userEntity);
                    DBInterface.instance().batchInsertOrUpdateUser(dbNeed);

                    IMContactManager.instance().notifyUpdate();
                }
            }

            String subscribeBtnText = "关注";
            boolean isSubscribeBtnRed = false, isSendMessageBtnRed = true;
            // Sets the follow button from add_fuser_state: 0 reads 互相关注, 1 reads 取消关注, and 2 reads
            // 关注 in red with the send button plain. Any other value keeps 关注 unstyled.
            switch (tempmodel.getAdd_fuser_state()) {
                case 0:
                    subscribeBtnText = "互相关注";
                    break;
                case 1:
                    subscribeBtnText = "取消关注";
                    break;
                case 2:
                    subscribeBtnText = "关注";
                    isSubscribeBtnRed = true;
                    isSendMessageBtnRed = false;
                    break;
                default:
                    break;
            }
            setButtonStyle(mBtnSubscribe, isSubscribeBtnRed);
            setButtonStyle(mBtnSendMessage, isSendMessageBtnRed);
            mBtnSubscribe.setText(subscribeBtnText);
            // Hides the follow button on the viewer's own profile.
            if (H_Util.isMyself(tempmodel.getUid())) {
                mBtnSubscribe.setVisibility(View.GONE);
            }
            // Keeps the local new-friend table in step with the server's follow state on every
            // load, cached or fresh.
            SQLOperator.getInstance().getXinDeHaoYouTable().updateAddFuserState(SQLOperator.getInstance().getKjzpDataBase(),
                    tempmodel.getUid(), tempmodel.getAdd_fuser_state(), false);

            // Counts arrive as strings, and TextHelper.toInteger falls back to 0, so a missing or
            // non-numeric count hides the row. For example, "3" shows rl_wodeqiuzhi and "" hides
            // it.
            if (TextHelper.toInteger(tempmodel.getIresume(), 0) == 0) {
                rl_wodeqiuzhi.setVisibility(View.GONE);
            } else {
                rl_wodeqiuzhi.setVisibility(View.VISIBLE);
            }

            if (TextHelper.toInteger(tempmodel.getSimple_count(), 0) == 0) {
                rl_wodejianpin.setVisibility(View.GONE);
            } else {
                rl_wodejianpin.setVisibility(View.VISIBLE);
            }

            // Checks the invite-job count as a string: an empty value or "0" hides rl_wodezhaopin.
            if (tempmodel.getInviteJob().isEmpty() || tempmodel.getInviteJob().equals("0")) {
                rl_wodezhaopin.setVisibility(View.GONE);
            } else {
                rl_wodezhaopin.setVisibility(View.VISIBLE);
            }

            if (tempmodel.getSpeakCount() == 0) {
                rel_chat_gzrj.setVisibility(View.GONE);
            } else {
                rel_chat_gzrj.setVisibility(View.VISIBLE);
            }

            if (tempmodel.getIs_verify().equals("0")) {
                tv_is_verify.setVisibility(View.GONE);
                img_is_veri.setVisibility(View.GONE);
            } else {
                tv_is_verify.setText("已实名认证");
                tv_is_verify.setVisibility(View.VISIBLE);
                img_is_veri.setVisibility(View.VISIBLE);
            }
            tv_zhiwei.setText(tempmodel.getPosition());
            tv_gongsi.setText(tempmodel.getCompany());

            // An empty address hides the row. A non-empty one sets the text and shows the row.
            if (tempmodel.getAddress().isEmpty()) {
                rel_live_address.setVisibility(View.GONE);
            } else {
                tv_live_address.setText("生活地点:" + tempmodel.getAddress());
                rel_live_address.setVisibility(View.VISIBLE);
            }

            // Shows the spacer only when at least one of rl_wodejianpin, rl_wodeqiuzhi and
            // rl_wodezhaopin is visible.
            if (rl_wodejianpin.getVisibility() == View.GONE && rl_wodeqiuzhi.getVisibility() == View.GONE
                    && rl_wodezhaopin.getVisibility() == View.GONE) {
                mEmptyObject.setVisibility(View.GONE);
            } else {
                mEmptyObject.setVisibility(View.VISIBLE);
            }

            // Applies the same remark rule as onCreate, but with server values. An opening from a
            // group then reapplies the group labels through chanData.
            if (tempmodel.getFremark().isEmpty() || tempmodel.getFremark().equals(tempmodel.getNike_name())) {
                ll_nicheng.setVisibility(View.GONE);
                tv_mingcheng.setText(tempmodel.getNike_name());
            } else {
                ll_nicheng.setVisibility(View.VISIBLE);
                tv_nicheng.setText(tempmodel.getNike_name());
                tv_mingcheng.setText(tempmodel.getFremark());
            }

            if (group != 0) {
                chanData();
            }

            // Hides all four media slots first, so a reload with fewer items leaves no old
            // thumbnails, then fills slots in order. media_type "0" adds the play icon. For
            // example, two items show slots 1 and 2 while slots 3 and 4 stay hidden.
            ImageUtil.showAvataImage(model.getAvatar(), iv_chat_personalinfo_headimage);
            iv_showPlayIcon_01.setVisibility(View.GONE);
            iv_showPlayIcon_02.setVisibility(View.GONE);
            iv_showPlayIcon_03.setVisibility(View.GONE);
            iv_showPlayIcon_04.setVisibility(View.GONE);

            iv_chat_personalinfo_pic01.setVisibility(View.GONE);
            iv_chat_personalinfo_pic02.setVisibility(View.GONE);
            iv_chat_personalinfo_pic03.setVisibility(View.GONE);
            iv_chat_personalinfo_pic04.setVisibility(View.GONE);

            if (model.getImgList().size() >= 1) {
                if (model.getImgList().get(0).get("media_type").equals("0")) {
                    iv_showPlayIcon_01.setVisibility(View.VISIBLE);
                } else {
                    iv_showPlayIcon_01.setVisibility(View.GONE);

                }
                iv_chat_personalinfo_pic01.setVisibility(View.VISIBLE);
                ImageUtil.showAvataImage(model.getImgList().get(0).get("thumb_path").toString(),
                        iv_chat_personalinfo_pic01);
            }
            if (model.getImgList().size() >= 2) {
                if (model.getImgList().get(1).get("media_type").equals("0")) {
                    iv_showPlayIcon_02.setVisibility(View.VISIBLE);
                } else {
                    iv_showPlayIcon_02.setVisibility(View.GONE);

                }
                iv_chat_personalinfo_pic02.setVisibility(View.VISIBLE);
                ImageUtil.showAvataImage(model.getImgList().get(1).get("thumb_path").toString(),
                        iv_chat_personalinfo_pic02);
            }
            if (model.getImgList().size() >= 3) {
                if (model.getImgList().get(2).get("media_type").equals("0")) {
                    iv_showPlayIcon_03.setVisibility(View.VISIBLE);
                } else {
                    iv_showPlayIcon_03.setVisibility(View.GONE);

                }
                iv_chat_personalinfo_pic03.setVisibility(View.VISIBLE);
                ImageUtil.showAvataImage(model.getImgList().get(2).get("thumb_path").toString(),
                        iv_chat_personalinfo_pic03);
            }
            if (model.getImgList().size() >= 4) {
                if (model.getImgList().get(3).get("media_type").equals("0")) {
                    iv_showPlayIcon_04.setVisibility(View.VISIBLE);
                } else {
                    iv_showPlayIcon_04.setVisibility(View.GONE);

                }
                iv_chat_personalinfo_pic04.setVisibility(View.VISIBLE);
                ImageUtil.showAvataImage(model.getImgList().get(3).get("thumb_path").toString(),
                        iv_chat_personalinfo_pic04);
            }

            // The pronoun is 他 only when sex is exactly 男. Any other value, including an empty
            // one, gives 她.
            String sex;
            if (model.getSex().equals("男")) {
                sex = "他";
            } else {
                sex = "她";
            }
            // The viewer's own profile gets 我的 labels. Other profiles get the pronoun, such as
            // 他的招聘.
            if (model.getUid().equals(H_Util.getUserId())) {
                tv_wodezhaopin_text.setText("我的招聘");
                tv_wodeqiuzhi_text.setText("我的求职");
                tv_wodejianpin_text.setText("我的简聘");
                tv_zhichangdongtai_text.setText("我的吐槽");
            } else {
                tv_wodezhaopin_text.setText(String.format("%s的招聘", sex));
                tv_wodeqiuzhi_text.setText(String.format("%s的求职", sex));
                tv_wodejianpin_text.setText(String.format("%s的简聘", sex));
                tv_zhichangdongtai_text.setText(String.format("%s的吐槽", sex));
            }
            // The count labels show the raw strings, while the visibility checks above used the
            // parsed values.
            tv_wodezhaopin_num.setText(tempmodel.getInviteJob());
            tv_wodeqiuzhi_num.setText(tempmodel.getIresume());
            tv_wodejianpin_num.setText(tempmodel.getSimple_count());
            // Runs last because it reads the company and verification texts set above.
            setLineStyle();
        }
    }

    // 与消息界面绑定，交互
    private IMService imService;
    /**
     * When the IM service connects, cancels this contact's notifications, keyed "add_" plus its
     * session key. A disconnect needs no handling here.
     */
    private IMServiceConnector imServiceConnector = new IMServiceConnector() {
        @Override
        public void onIMServiceConnected() {
            LogHelper.d("message_activity#onIMServiceConnected");
            imService = imServiceConnector.getIMService();
            UserEntity userEntity = imService.getContactManager().findContact(Integer.parseInt(user_id));
            if (userEntity != null) {
                String sessionKey = userEntity.getSessionKey();
                imService.getNotificationManager().cancelSessionNotifications("add_"
                        + sessionKey);
            }
        }

        @Override
        public void onServiceDisconnected() {

        }
    };

    /**
     * Dispatches on the view id, and for the two main buttons also on their current label text.
     * The intent prepared up front carries guser_id and is started only for rl_wodezhaopin (mode
     * 2) and rl_wodeqiuzhi (mode 1).
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        intent = new Intent(this, WebviewToPersonListActivity.class);
        intent.putExtra("guser_id", user_id);

        if (model == null) {
            if (v.getId() == R.id.rl_back) {
                Intent intentBack = new Intent();
                intentBack.putExtra("isatt", model.getFstate());
                intentBack.putExtra("formstate", model.getForm_state());
                if (null != model.getFremark() && !model.getFremark().isEmpty()) {
                    intentBack.putExtra("back_nick_name", model.getFremark());
                } else {
                    intentBack.putExtra("back_nick_name", model.getNike_name());
                }
                setResult(RESULT_OK, intentBack);
                finish();
            }
            return;
        }

        // This local shadows the field and starts empty, so the check comes down to whether
        // mark_name is non-empty. The result is the fallback name for the navigation cases below.
        String nick_name = "";
        if (!mark_name.isEmpty() && !mark_name.equals(nick_name)) {
            nick_name = mark_name;
        } else {
            nick_name = model.getNike_name();
        }

        switch (v.getId()) {
            // When the request has expired (nf_isfexpired "1"), offers to re-add the user instead
            // of opening the reply dialog.
            case R.id.tv_chat_huifu:
                if (!canTouch) {
                    return;
                }
                if (xindehaoyoufordata.getNf_isfexpired().equals("1")) {
                    showExpiredDialog();
                } else {
                    huiFuDialog.show();
                }

                break;
            // Opened from a business card that was collected with fromType "0", the more button
            // opens settings as it does for other origins. Any other card returns whereTo 1 to the
            // caller and closes. A null form_state shows a retry toast instead.
            case R.id.rl_more:
                //来自名片时
                if (whereFrom == FROM_MP) {
                    if (is_shoucang_ed && fromType.equals("0")) {
                        if (model.getForm_state() != null) {
                            H_Util.gotoHaoYouSheZhi(this, model, isNeedDel);
                        } else {
                            ToastHelper.show("网络不给力，请稍候重试");
                        }
                    } else {
                        Intent in = new Intent();
                        in.putExtra("whereTo", (byte) 1);
                        setResult(RESULT_OK, in);
                        finish();
                    }
                } else {
                    if (model.getForm_state() != null) {
                        H_Util.gotoHaoYouSheZhi(this, model, isNeedDel);
                    } else {
                        ToastHelper.show("网络不给力，请稍候重试");
                    }
                }

                break;
            // Returns isatt, formstate and the display name (the remark if set, else the nickname)
            // as the result, the same as onBackPressed.
            case R.id.rl_back:
                Intent intentBack = new Intent();
                intentBack.putExtra("isatt", model.getFstate());
                intentBack.putExtra("formstate", model.getForm_state());
                if (null != model.getFremark() && !model.getFremark().isEmpty()) {
                    intentBack.putExtra("back_nick_name", model.getFremark());
                } else {
                    intentBack.putExtra("back_nick_name", model.getNike_name());
                }
                setResult(RESULT_OK, intentBack);
                finish();
                break;
            // Opens the details screen for the loaded uid.
            case R.id.rel_bianji:
                intent = new Intent(this, HaoYouDetailsActivity.class);
                intent.putExtra("user_id", model.getUid());
                startActivity(intent);
                break;
            case R.id.rel_chat_gzrj:
                if (model != null) {
                    H_Util.gotoGeRenZhuYe(this, user_id, (!model.getFremark().isEmpty()) ?
                            model.getFremark() : model.getNike_name());
                } else {
                    H_Util.gotoGeRenZhuYe(this, user_id, nick_name);
                }

                break;
            case R.id.rl_wodezhaopin:
                if (!canTouch) {
                    return;
                }
                intent.putExtra("mode", 2);
                if (model != null) {
                    intent.putExtra("name", (!model.getFremark().isEmpty()) ? model.getFremark() : model.getNike_name());

                } else {
                    intent.putExtra("name", nick_name);
                }
                startActivity(intent);

                break;
            case R.id.rl_wodeqiuzhi:
                if (!canTouch) {
                    return;
                }
                intent.putExtra("mode", 1);
                if (model != null) {
                    intent.putExtra("name", (!model.getFremark().isEmpty()) ? model.getFremark() : model.getNike_name());

                } else {
                    intent.putExtra("name", nick_name);
                }
                startActivity(intent);
                break;
            case R.id.rl_wodejianpin:
                if (model != null) {
                    H_Util.gotoGeRenJianPinZhuYe(this, user_id, (!model.getFremark().isEmpty()) ?
                            model.getFremark() : model.getNike_name());
                } else {
                    H_Util.gotoGeRenJianPinZhuYe(this, user_id, nick_name);

                }
                break;
            // 发消息 opens a chat. 通过验证 accepts the pending request through handlerFriendAdd(0)
            // unless it has expired. Any other label tries to add the friend, but a
            // CTools.hOrDeFriend value of 0 or 4 blocks that with a notice dialog.
            case R.id.bt_frientInfo_accept:

                if (!canTouch || model == null || !H_Util.checkWanShanZiLiao(this)) {
                    return;
                }
                if (bt_frientInfo_accept.getText().toString().equals("发消息")) {
                    if (isBackBefor) {
                        H_Util.gotoLiaoLiao(this, Integer.parseInt(user_id), isBackBefor);
                    } else {
                        H_Util.gotoLiaoLiao(this, Integer.parseInt(user_id));
                    }
                } else{
                    if (bt_frientInfo_accept.getText().toString().equals("通过验证")) {
                        if (xindehaoyoufordata.getNf_isfexpired().equals("1")) {
                            showExpiredDialog();
                        } else {
                            handlerFriendAdd(0);
                        }
                    }else {
                        if (model == null) {
                            return;
                        }
                        if (model.getUid() == null || model.getUid().isEmpty()) {
                            return;
                        }
                        boolean isCanNotAdd = false;
                        // For example, if hOrDeFriend maps this uid to 4, the 对方拒绝接收你的消息 dialog
                        // shows with only its middle button. A uid that is not in the map goes on
                        // to addFriend.
                        if (CTools.hOrDeFriend.containsKey(Integer.parseInt(model.getUid()))) {
                            if (CTools.hOrDeFriend.get(Integer.parseInt(model.getUid())) == 0
                                    || CTools.hOrDeFriend.get(Integer.parseInt(model.getUid())) == 4) {
                                isCanNotAdd = true;
                            }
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
                }
                break;
            // The label decides the action: 视频聊天 opens a chat, 拒绝请求 rejects through
            // handlerFriendAdd(2), and anything else collects the card, or only shows a toast if
            // it is already collected.
            case R.id.bt_frientInfo_refuse:

                if (!canTouch) {
                    return;
                }
                if (bt_frientInfo_refuse.getText().toString().equals("视频聊天")) {
                    if (isBackBefor) {
                        H_Util.gotoLiaoLiao(this, Integer.parseInt(user_id), isBackBefor);
                    } else {
                        H_Util.gotoLiaoLiao(this, Integer.parseInt(user_id));
                    }
                } else if (bt_frientInfo_refuse.getText().toString().equals("拒绝请求")) {
                    handlerFriendAdd(2);
                } else {
                    if (is_shoucang_ed) {
                        ToastHelper.show("已收藏");
                    } else {
                        H_Util.gotoShouCang(this, H_FX_SC_Util.getGZQSC_MP(model.getUid(),
                                model.getNike_name(), model.getCompany(), model.getPosition()));
                    }
                }

                break;
            // Sets the dialog title from the current is_shield value. The change itself happens in
            // the listener of addHeiMDDialog.
            case R.id.bt_frientInfo_other_0:

                if (!canTouch) {
                    return;
                }
                if (model.getIs_shield().equals("1")) {
                    addHeiMDDialog.setTitle("确认移出黑名单？");
                } else {
                    addHeiMDDialog.setTitle("确认移入黑名单？");
                }

                addHeiMDDialog.show();

                break;
            // Passes 5 and the loaded uid to H_Util.gotoJuBao_GZQ.
            case R.id.bt_frientInfo_other_1:
                if (!canTouch) {
                    return;
                }
                H_Util.gotoJuBao_GZQ(this, 5, model.getUid());
                break;
        }
    }

    /**
     * The isShowing check stops a second show while the dialog is open. Its add button opens the
     * verification screen for the requester in xindehaoyoufordata, with request code 101.
     */
    private void showExpiredDialog() {
        if (mExpiredDialog == null) {
            mExpiredDialog = new GeneralDialog.Builder(this).setMessage("好友请求已过期,请主动添加对方")
                    .setPositiveButton("添加", (button, dialog) -> {
                        dialog.dismiss();
                        Intent intent1 = new Intent(this, HaoYouYanZhengActivity.class);
                        intent1.putExtra("company", H_Util.getUserCompany());
                        intent1.putExtra("nick_name", H_Util.getNickName());
                        intent1.putExtra("friend_id", xindehaoyoufordata.getUser_id());
                        intent1.putExtra("friend_name", xindehaoyoufordata.getUser_name());
                        startActivityForResult(intent1, 101);
                    }).create();
        }
        if (!mExpiredDialog.isShowing()) {
            mExpiredDialog.show();
        }
    }

    /**
     * Handles only RESULT_OK results. 10050 follows the verification screen that addFriend opens
     * and sends the friend request. 10051 follows the settings screen opened by gotoHaoYouSheZhi.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;

        //添加好友
        if (requestCode == 10050) {
            if (model == null) {
                return;
            }
            CTools.addFriendRequest(this, model.getUid(), zhuanfaHandler);
            SubscribeHelper.sendDeleteOrHeiFriendMessage(model.getUid(), 3);

        }

        //修改备注
        if (requestCode == 10051) {
            // A returned back_name updates the labels by the usual remark rule, so an empty name,
            // or one equal to the nickname, shows only the nickname. Without a data intent the
            // screen closes and hands user_id back to its caller.
            if (data != null) {
                String backName = data.getExtras().getString("back_name", "");

                if (backName.isEmpty() || backName.equals(model.getNike_name())) {
                    ll_nicheng.setVisibility(View.GONE);
                    tv_mingcheng.setText(model.getNike_name());
                } else {
                    ll_nicheng.setVisibility(View.VISIBLE);
                    model.setFremark(backName);
                    tv_nicheng.setText(model.getNike_name());
                    tv_mingcheng.setText(backName);
                    tv_nick_.setText("名字:");
                    mark_name = backName;
                }
                // 群组进来的
                if (group != 0) {
                    chanData();
                }

            } else {
                Intent intent = new Intent();
                intent.putExtra("user_id", user_id);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * The hasRead guard sends the read request once per screen instance, even though getData runs
     * again after events and broadcasts.
     */
    public void setReaded() {
        if (!hasRead) {
            hasRead = true;
            FenvoLixRequest.getInstance().setFriendReaded(model.getUid());

        }
    }

    /**
     * Tag 1 cancels. Tag 0 submits non-empty text through upToHuiFu; an empty reply only shows a
     * toast and the dialog stays open. The input is cleared after either tag-0 outcome.
     */
    public void initHuiFuDialog() {
        handler = new Handler();
        // 聊天主页，回复点击按钮事件
        huiFuDialog = new MyTypeAlertDialog(this,
                new MyTypeAlertDialog.MyClickLinstener() {
                    public void onClick(View v) {
                        if ((int) v.getTag() == 1) {
                            huiFuDialog.clearInfo();
                            huiFuDialog.hideSoftKey();
                            huiFuDialog.dismiss();
                        } else if ((int) v.getTag() == 0) {
                            if (huiFuDialog.getContent().equals("")) {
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

        huiFuDialog.setTitle_1(View.VISIBLE, "回复");
        huiFuDialog.setTitle_2(View.GONE, "");
    }

    // 回复提交

    public void upToHuiFu(String content) {

        // Sends the trimmed text. On success it records the request locally, notifies the peer
        // over the socket and reloads the reply thread. Failures are silent.
        FenvoLixRequest.getInstance().upToHuiFu(content.trim(), model.getUid(), new HttpBack() {
            @Override
            public void success(String response) {
                CTools.addFriendRequest(HaoYouZiLiaoActivity.this, model.getUid(), content.trim(), zhuanfaHandler);

                MessageSorketManager.getInstance().sendNewM(model.getUid());
                LoadHuiFu();

            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {

            }
        });
    }

    // 读取回复
    public void LoadHuiFu() {
        // Rebuilds the verification text from the reply list, one line per entry as name：content,
        // with a newline between entries but not after the last. Empty content gets a default
        // sentence that depends on whether the name is 我. For example, [(我, ""), (A, "hi")] gives
        // 我：我请求添加他为好友, then A：hi.
        FenvoLixRequest.getInstance().LoadHuiFu(model.getUid(), new HttpBack() {
            @Override
            public void success(String response) {
                List<ChatReplayModel> list = ChatReplayModel.newInstance_1(response);
                // A null list leaves the block as it was. A non-null list, even an empty one,
                // makes both verification views visible.
                if (null != list) {
                    findViewById(R.id.rl_yanzheng_1).setVisibility(View.VISIBLE);
                    findViewById(R.id.rel_yanzhengxinxi).setVisibility(View.VISIBLE);
                    model.setReplayList(list);
                    StringBuilder sBuilder = new StringBuilder();
                    String name = "";
                    String content = "";
                    for (int i = 0; i < model.getReplayList().size(); i++) {
                        name = model.getReplayList().get(i).getName();
                        content = model.getReplayList().get(i).getContent();
                        if ("我".equals(name)) {
                            if (content.isEmpty()) {
                                content = "我请求添加他为好友";
                            }
                            sBuilder.append(name);
                            sBuilder.append("：");
                            sBuilder.append(content);
                            if (i != model.getReplayList().size() - 1) {
                                sBuilder.append("\n");
                            }

                        } else {
                            if (content.isEmpty()) {
                                content = "请求添加你为好友";
                            }
                            sBuilder.append(name);
                            sBuilder.append("：");
                            sBuilder.append(content);
                            if (i != model.getReplayList().size() - 1) {
                                sBuilder.append("\n");
                            }

                        }

                    }
                    tv_yanzheng_1.setText(sBuilder.toString());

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


    /**
     * Passed to the CTools calls. Any message it receives marks that onDestroy must call
     * CTools.disconnect.
     */
    Handler zhuanfaHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            isDisConnectService = true;
        }
    };
    /**
     * Comes from the is_shoucang_ed extra. When true, collecting only shows a toast, and for
     * fromType "0" cards the more button leads to settings.
     */
    private boolean is_shoucang_ed = false;
    private String fromType = "0";
    /**
     * Defaults to true and is passed on to H_Util.gotoLiaoLiao only when it is true.
     */
    private boolean isBackBefor = true;
    /**
     * Set from the whereFrom extra. Only FROM_MP is checked, in initView and in the more-button
     * handler.
     */
    private byte whereFrom = FROM_NORMAL;
    private boolean isNeedDel = false;
    public static final byte FROM_NORMAL = 0;   //正常的从各个其他模块进入而来
    public static final byte FROM_MP = 1;     //当前页面是从名片进来的
    public static final byte FROM_XIN_HAOYOU = 10;
    /**
     * Cleared at the start of each getData and set on a non-blank response. Guarded handlers
     * return early while it is false.
     */
    private boolean canTouch = false;

    /**
     * Unregisters the event receiver and calls CTools.disconnect only if zhuanfaHandler fired. It
     * then unbinds the IM service and unregisters the broadcast receiver, printing any exception
     * from that instead of throwing it.
     */
    @Override
    protected void onDestroy() {
        AppEventManager.unregister(this);
        if (isDisConnectService) {
            CTools.disconnect(this);
        }
        // 取消与IMservice的绑定
        imServiceConnector.disconnect(HaoYouZiLiaoActivity.this);

        try {
            if (broadcastReceiver != null)
                unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Opens the settings screen with the model and request code 10051. onActivityResult uses that
     * result to update the remark.
     */
    public void gotoHaoYouSheZhi(ChatPersonalInfoModel model) {
        Intent intent = new Intent(HaoYouZiLiaoActivity.this, HY_SheZhi_Activity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        intent.putExtras(bundle);
        startActivityForResult(intent, 10051);
    }

    /**
     * Switches to the friend layout, with send-message as the only button.
     */
    public void updateButton() {
        bt_frientInfo_accept.setText("发消息");
        bt_frientInfo_refuse.setVisibility(View.GONE);
    }

    /**
     * Status -1 and -2 report the friend limits. is_friend "1" means already friends: a chat
     * session and a greeting message are created locally, the friend row is saved and
     * NewFriendAddedEvent is posted. moshi "0" opens verification. Any other reply switches to
     * send-message, records the friend locally and refreshes the new-friend row.
     */
    public void addFriend() {
        startProgressBar();

        FenvoLixRequest.getInstance().addFriend(model.getUid(), new HttpBack() {
            @Override
            public void success(String response) {
                ProgressUtil.stopProgressBar_1();
                try {
                    JSONObject obj = new JSONObject(response);
                    String is_friend = obj.optString("is_friend");
                    String moshi = obj.optString("moshi");
                    String status = obj.optString("status");
                    // Reads status as a string, unlike subscribe. A missing field gives an empty
                    // string, which falls through to the later branches.
                    if (status.equals("-1")) {
                        ToastHelper.show("添加失败，好友人数已达上限");
                    } else if (status.equals("-2")) {
                        ToastHelper.show("添加失败，对方好友人数已达上限");
                    } else if ("1".equals(is_friend)) {
                        updateButton();

                        SubscribeHelper.sendDeleteOrHeiFriendMessage(model.getUid(), 3);
                        String sessionKey = "1" + "_" + model.getUid();
                        // Turns the clock into seconds the same way subscribe does.
                        int cur_time = Integer.parseInt(String.valueOf(System.currentTimeMillis()).substring(0, 10));

                        SessionEntity simpleEntity = new SessionEntity(Long.valueOf(Long.parseLong(model.getUid())), sessionKey,
                                Integer.parseInt(model.getUid()), // peerid
                                1, // type
                                1, // msgType
                                Integer.parseInt(model.getUid()),
                                "你已经添加了" + model.getNike_name() + ", 现在可以开始聊天了。",
                                Integer.parseInt(H_Util.getUserId()), // sellerId userID
                                cur_time, // lastTime
                                cur_time, // createTime
                                12, 0,
                                0);
                        IMSessionManager.instance().dbInterface.insertOrUpdateSession(simpleEntity);

                        // 更新本地cache与会话列表
                        IMSessionManager.instance().putSessionToSessionMap(simpleEntity);
                        IMSessionManager.instance().triggerEvent(SessionEvent.RECENT_SESSION_LIST_UPDATE);
                        // Takes the message id from the local sequence maker and passes it in both
                        // id slots of the greeting message.
                        int msgid = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
                        MessageEntity messageEntity = new MessageEntity(Long.valueOf(Long.parseLong(model.getUid())), msgid,
                                Integer.parseInt(H_Util.getUserId()), Integer.parseInt(model.getUid()),
                                sessionKey, "你已经添加了" + model.getNike_name() + ", 现在可以开始聊天了。", 1,
                                21, 3, cur_time, cur_time, msgid);
                        // Stores a message row with the same greeting as the session summary, so
                        // the chat shows it.
                        DBInterface.instance().insertOrUpdateMessage(messageEntity);
                        CTools.updateUserToMyFriend(Integer.parseInt(model.getUid()), true);
                        FriendBean friendBean = new FriendBean();
                        friendBean.setUSER_ID(H_Util.getUserId());
                        friendBean.setFRIEND_ID(model.getUid());
                        friendBean.setAVATAR(model.getAvatar());
                        friendBean.setNICK_NAME(model.getNike_name());
                        friendBean.setREAL_NICKNAME(model.getUser_name());
                        friendBean.setUSER_NAME(H_Util.getUserName());
                        SQLOperator.getInstance().insertedFriend(friendBean);
                        ToastHelper.show("添加成功");
                        AppEventManager.postMessage(new NewFriendAddedEvent(model.getUid()));
                    } else if ("0".equals(moshi)) {
                        // Opens verification with request code 10050. On RESULT_OK,
                        // onActivityResult sends the friend request.
                        if (nick_name.isEmpty()) {
                            CTools.gotoHaoYouYanZheng(HaoYouZiLiaoActivity.this, H_Util.getUserCompany(), H_Util
                                    .getNickName(), model.getUid(), model.getNike_name(), 10050, model);
                        } else {
                            CTools.gotoHaoYouYanZheng(HaoYouZiLiaoActivity.this, H_Util.getUserCompany(), H_Util
                                    .getNickName(), model.getUid(), model.getNike_name(), 10050, model);
                        }
                    } else {
                        updateButton();
                        SubscribeHelper.sendDeleteOrHeiFriendMessage(model.getUid(), 3);
                        // 添加好友到表
                        CTools.addOrUdapteFriendToHorD(Integer.parseInt(model.getUid()), 3);
                        CTools.addFriendMsg(HaoYouZiLiaoActivity.this, H_Util.getNickName(), H_Util
                                        .getUserId(), model.getUid(),
                                zhuanfaHandler, H_Util.getUserAvatar());
                        // 用于数据库更新界面
                        CTools.updateUserToMyFriend(Integer.parseInt(model.getUid()), true);
                        // The new-friend row is rewritten with a fresh time and the attention flag
                        // "0", keeping the other columns. The cursor is closed after the loop.
                        Cursor cur = SQLOperator.getInstance().queryForId(Integer.parseInt(model.getUid()));
                        if (cur != null) {

                            while (cur.moveToNext()) {
                                String NF_NAME = cur.getString(cur.getColumnIndex("NF_NAME"));
                                String NF_NIKE_NAME = cur.getString(cur.getColumnIndex("NF_NIKE_NAME"));
                                String NF_AVATAR = cur.getString(cur.getColumnIndex("NF_AVATAR"));
                                String NF_FREMARK = cur.getString(cur.getColumnIndex("NF_FREMARK"));
                                String NF_ADDTIME = cur.getString(cur.getColumnIndex("NF_ADDTIME"));
                                int NF_ID = cur.getInt(cur.getColumnIndex("NF_ID"));
                                String NF_FKID = cur.getString(cur.getColumnIndex("NF_FKID"));
                                String NF_MOBILE = cur.getString(cur.getColumnIndex("NF_MOBILE"));
                                String NF_ISATT = cur.getString(cur.getColumnIndex("NF_ISATT"));
                                String NF_FROMSTATE = cur.getString(cur.getColumnIndex("NF_FROMSTATE"));
                                String NF_BYPOSITION = cur.getString(cur.getColumnIndex("NF_BYPOSITION"));
                                String NF_BYCOMPANY = cur.getString(cur.getColumnIndex("NF_BYCOMPANY"));
                                String NF_BYPOSTREMARK = cur.getString(cur.getColumnIndex("NF_BYPOSTREMARK"));
                                String NF_BELONGGROUP = cur.getString(cur.getColumnIndex("NF_BELONGGROUP"));
                                String NF_MOBILENAME = cur.getString(cur.getColumnIndex("NF_MOBILENAME"));
                                String NF_ISFEXPIRED = cur.getString(cur.getColumnIndex("NF_ISFEXPIRED"));
                                SQLOperator.getInstance().insertOrUpdate(
                                        10,
                                        String.valueOf(NF_ID),
                                        NF_NAME, NF_AVATAR,
                                        NF_NIKE_NAME,
                                        NF_BELONGGROUP,
                                        String.valueOf(System.currentTimeMillis()), NF_FKID,
                                        NF_MOBILE,
                                        "0", NF_FROMSTATE,
                                        NF_BYPOSITION,
                                        NF_BYCOMPANY,
                                        NF_BYPOSTREMARK, NF_BELONGGROUP,
                                        NF_MOBILENAME, NF_ISFEXPIRED);
                            }
                            cur.close();
                        }


                        FriendBean friendBean = new FriendBean();
                        friendBean.setUSER_ID(H_Util.getUserId());
                        friendBean.setFRIEND_ID(model.getUid());
                        friendBean.setAVATAR(model.getAvatar());
                        friendBean.setNICK_NAME(model.getNike_name());
                        friendBean.setREAL_NICKNAME(model.getUser_name());
                        friendBean.setUSER_NAME(H_Util.getUserName());
                        SQLOperator.getInstance().insertedFriend(friendBean);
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

    //同意，拒绝好友
    public void handlerFriendAdd(final int id) {
        startProgressBar();

        FenvoLixRequest.getInstance().handlerFriendAdd(id, model.getUid(), new HttpBack() {
            @Override
            public void success(String response) {
                ProgressUtil.stopProgressBar_1();
                if (id == 0) {
                    try {
                        JSONObject obj = new JSONObject(response);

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
                }

                findViewById(R.id.rel_yanzhengxinxi).setVisibility(View.GONE);
                if (fromType.equals("0") && is_shoucang_ed) {
                    rl_more.setVisibility(View.VISIBLE);
                } else {
                    rl_more.setVisibility(View.VISIBLE);
                }
                findViewById(R.id.rl_friendInfo_other).setVisibility(View.GONE);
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
                    JSONObject jsonObject = new JSONObject(response);

                    // getBoolean throws when isFriend is missing or not a boolean. The catch below
                    // prints that and skips the local updates.
                    boolean isFriend = jsonObject.getBoolean("isFriend");

                    if (!isFriend) {
                        // A false isFriend records the acceptance: a CTools accept call, the
                        // new-friend row rewritten from xindehaoyoufordata with the current time,
                        // a friend flag, an AcceptFriendRequestEvent and, if the uid or a nickname
                        // is empty, an uploaded log line.
                        CTools.acceptFriend(HaoYouZiLiaoActivity.this,
                                model.getUid(), H_Util.getNickName(),
                                model.getNike_name(), H_Util.getUserAvatar(), zhuanfaHandler);

                        SQLOperator.getInstance().insertOrUpdate(10, xindehaoyoufordata.getUser_id(),
                                xindehaoyoufordata.getMobile(), xindehaoyoufordata.getAvatar(),
                                xindehaoyoufordata.getUser_name(), xindehaoyoufordata.getYanzhengInfo(),
                                String.valueOf(System.currentTimeMillis()), xindehaoyoufordata.getFk_id(),
                                xindehaoyoufordata.getMobile(), "0", xindehaoyoufordata.getFrom_state(),
                                xindehaoyoufordata.getPosition(), xindehaoyoufordata.getCompany(),
                                xindehaoyoufordata.getMark_name(),
                                xindehaoyoufordata.getYanzhengInfo(), "", "0");

                        SubscribeHelper.sendDeleteOrHeiFriendMessage(model.getUid(), 3);
                        CTools.updateUserToMyFriend(Integer.parseInt(model.getUid()), true);
                        AppEventManager.postMessage(new AcceptFriendRequestEvent());

                        if (model == null || model.getUid() == null || model.getUid().isEmpty() || model.getNike_name() == null
                                || model.getNike_name().isEmpty() || H_Util.getNickName() == null || H_Util.getNickName().isEmpty()) {
                            String wrongMessage = "HaoYouZiLiaoActivity.java，当前用户 user_id = " + H_Util.getUserId() +
                                    ",同意好友报错了:" + "\\r\\n\\t";
                            if (model == null) {
                                wrongMessage = wrongMessage + "，model 为空了";
                            } else
                                wrongMessage = wrongMessage + ",model.getUid()=" + model.getUid() + ",model.getNike_name()" +
                                        "=" + model.getNike_name() + ",H_Util.getNickName()=" + H_Util.getNickName();

                            FenvoLixRequest.getInstance().uploadWrongLog(wrongMessage);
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
     * noteDialog only closes, whichever button is pressed. addHeiMDDialog sends the blacklist
     * change on tag 0, asking to add when is_shield is "0" and to remove otherwise.
     */
    private void initAlertDialog() {
        noteDialog = new MyAlertDialog(this,
                new MyAlertDialog.MyClickLinstener() {

                    @Override
                    public void onClick(View v) {
                        noteDialog.dismiss();
                    }
                });

        addHeiMDDialog = new MyAlertDialog(this,
                new MyAlertDialog.MyClickLinstener() {

                    @Override
                    public void onClick(View v) {
                        addHeiMDDialog.dismiss();
                        if ((int) v.getTag() == 0) {
                            startProgressBar();
                            FenvoLixRequest.getInstance()
                                    .sendHeiMingDanSet(model.getIs_shield().equals("0")
                                            , model.getUid(), new HttpBack() {
                                        @Override
                                        public void success(String response) {
                                            ProgressUtil.stopProgressBar();
                                            // Success flips is_shield and the button text locally
                                            // instead of reloading, and sends notice 1 on removal
                                            // or 0 on adding through SubscribeHelper.
                                            if (model.getIs_shield().equals("1")) {
                                                model.setIs_shield("0");
                                                bt_jiaruheimingdan.setText("移入黑名单");
                                                SubscribeHelper.sendDeleteOrHeiFriendMessage(model.getUid(), 1);
                                            } else {
                                                model.setIs_shield("1");
                                                bt_jiaruheimingdan.setText("移出黑名单");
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
     * Listens for CTools.ADD_FRIEND_ACCEPT and dConfig.ACTION_WODE_HUATI_DEL. onDestroy
     * unregisters the same receiver.
     */
    public void registerBroderCast() {
        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction(CTools.ADD_FRIEND_ACCEPT);
        actionFilter.addAction(dConfig.ACTION_WODE_HUATI_DEL);
        registerReceiver(broadcastReceiver, actionFilter);
    }

    /**
     * ACTION_WODE_HUATI_DEL reloads the profile. Any other action counts as a friend accept, but
     * only a message with display type 14 sent by this profile's user to the viewer switches to
     * the friend layout and sets form_state "0".
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(dConfig.ACTION_WODE_HUATI_DEL)) {
                getData();
            } else {
                MessageEntity replayMessage = (MessageEntity) intent.getSerializableExtra("msg");
                if (null != replayMessage
                        && replayMessage.getDisplayType() == 14) {
                    // Compares both ids as ints, so H_Util.getUserId and the model uid must parse.
                    if (replayMessage.getToId() == Integer.parseInt(H_Util.getUserId())
                            && (replayMessage.getFromId() == Integer.parseInt(model.getUid()))) {
                        HaoYouZiLiaoActivity.this.findViewById(R.id.rel_yanzhengxinxi).setVisibility(View.GONE);
                        if (fromType.equals("0") && is_shoucang_ed) {
                            rl_more.setVisibility(View.VISIBLE);
                        } else {
                            rl_more.setVisibility(View.VISIBLE);
                        }
                        findViewById(R.id.rl_friendInfo_other).setVisibility(View.GONE);
                        bt_frientInfo_accept.setText("发消息");
                        bt_frientInfo_refuse.setVisibility(View.GONE);
                        if (null != model) {
                            model.setForm_state("0");
                        }

                    }
                }
            }

        }
    };

    /**
     * Returns the same result as the back button handled in onClick.
     */
    @Override
    public void onBackPressed() {
        Intent intentBack = new Intent();
        intentBack.putExtra("isatt", model.getFstate());
        intentBack.putExtra("formstate", model.getForm_state());
        if (null != model.getFremark() && !model.getFremark().isEmpty()) {
            intentBack.putExtra("back_nick_name", model.getFremark());
        } else {
            intentBack.putExtra("back_nick_name", model.getNike_name());
        }
        setResult(RESULT_OK, intentBack);
        finish();
    }

    /**
     * Reacts only to follow-state events for the user shown, so the page reloads after any
     * subscribe or unsubscribe posted for that uid.
     */
    @Override
    public void onReceiveMessage(AppEventMessage message) {
        if(model != null &&message instanceof FriendSubscribeStateEvent && ((FriendSubscribeStateEvent) message).getData().userId.equals(model.getUid())){
            getData();
        }
    }
}
