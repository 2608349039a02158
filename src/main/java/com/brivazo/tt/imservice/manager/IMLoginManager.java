/*
 * Runs the login flow. login stores the credentials, posts LOGINING and asks IMSocketManager for
 * server addresses. Once connected, onMsgServerConnected sends those credentials. On a successful
 * reply the manager records the user id, saves the credentials to LoginSp, opens that user's
 * database, seeds SequenceNumberMaker, and loads the contact, group, session and unread managers
 * before posting LOGIN_OK. logOutLocal undoes this: it disconnects, clears the password, resets
 * the four managers and closes the database. Status changes other than the reset in logOutLocal go
 * through triggerEvent, which records and posts them.
 */
package com.brivazo.tt.imservice.manager;

import android.content.Context;

import com.brivazo.tt.DB.DBInterface;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.DB.sp.LoginSp;
import com.brivazo.tt.imservice.callback.Packetlistener;
import com.brivazo.tt.imservice.event.LoginEvent;
import com.brivazo.tt.imservice.support.SequenceNumberMaker;
import com.brivazo.tt.protobuf.IMBaseDefine;
import com.brivazo.tt.protobuf.IMMessage;
import com.core.utils.LogHelper;
import com.google.protobuf.CodedInputStream;

import de.greenrobot.event.EventBus;

/**
 * IM 登录：连消息服务器，用帐号密码登录，成功后按用户打开本地库并加载会话/联系人/群组。
 */
public class IMLoginManager {
    private static IMLoginManager inst = new IMLoginManager();

    /**
     * The application context from onStartIMManager. It must be set before a login succeeds,
     * because initDbHelp and getLoginInfo use it.
     */
    private Context ctx;
    private String loginUserName;
    private String loginPwd;
    private int loginId;
    private UserEntity loginInfo;
    /** 是否被踢出（别处登录） */
    private boolean isKickout = false;
    /**
     * volatile so that writes from socket callbacks are visible to other threads reading these
     * flags.
     */
    private volatile boolean everLogined = false;
    private volatile LoginEvent loginStatus = LoginEvent.NONE;

    public static IMLoginManager instance() {
        return inst;
    }

    private IMLoginManager() {
    }

    public void onStartIMManager(Context ctx) {
        this.ctx = ctx.getApplicationContext();
        LoginSp.instance().init(this.ctx);
    }

    public void login(LoginSp.SpLoginIdentity identity) {
        // A null identity fails as an auth failure without touching the socket.
        if (identity == null) {
            triggerEvent(LoginEvent.LOGIN_AUTH_FAILED);
            return;
        }
        login(identity.getLoginName(), identity.getPwd());
    }

    /** 帐号或密码为空时直接失败，不连服务器 */
    public void login(String userName, String password) {
        // For example an empty password posts LOGIN_AUTH_FAILED and leaves the previously stored
        // credentials unchanged.
        if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
            triggerEvent(LoginEvent.LOGIN_AUTH_FAILED);
            return;
        }
        loginUserName = userName;
        loginPwd = password;
        isKickout = false;
        triggerEvent(LoginEvent.LOGINING);
        // Continues asynchronously; the next step is onMsgServerConnected.
        IMSocketManager.instance().reqMsgServerAddrs();
    }

    /** 连上消息服务器后发登录请求 */
    void onMsgServerConnected() {
        // Uses the credentials stored by login, so login must run first.
        IMMessage.IMLoginReq req = IMMessage.IMLoginReq.newBuilder()
                .setUserName(loginUserName).setPassword(loginPwd).build();
        IMSocketManager.instance().sendRequest(req, IMBaseDefine.ServiceID.SID_LOGIN_VALUE,
                IMBaseDefine.CommandID.CID_LOGIN_REQ_USERLOGIN_VALUE, new Packetlistener() {
                    @Override
                    public void onSuccess(Object response) {
                        try {
                            // Parse errors are reported as LOGIN_INNER_FAILED rather than as an
                            // auth failure.
                            onRepMsgServerLogin(IMMessage.IMLoginRes.parseFrom((CodedInputStream) response));
                        } catch (Exception e) {
                            LogHelper.e("login#parse failed " + e);
                            triggerEvent(LoginEvent.LOGIN_INNER_FAILED);
                        }
                    }

                    @Override
                    public void onFaild() {
                        triggerEvent(LoginEvent.LOGIN_INNER_FAILED);
                    }

                    @Override
                    public void onTimeout() {
                        triggerEvent(LoginEvent.LOGIN_INNER_FAILED);
                    }
                });
    }

    private void onRepMsgServerLogin(IMMessage.IMLoginRes res) {
        // Any result other than REFUSE_REASON_NONE disconnects and reports an auth failure.
        if (res.getResultCode() != IMBaseDefine.ResultType.REFUSE_REASON_NONE) {
            LogHelper.e("login#refused " + res.getResultString());
            IMSocketManager.instance().disconnectMsgServer();
            triggerEvent(LoginEvent.LOGIN_AUTH_FAILED);
            return;
        }
        loginId = res.getUserId();
        // When the same user logs in again, the existing entity is kept, so data set through
        // setLoginInfo survives. A different user gets a new entity.
        if (loginInfo == null || loginInfo.getPeerId() != loginId) {
            loginInfo = new UserEntity(loginId, loginUserName, "");
        }
        LoginSp.instance().setLoginInfo(loginUserName, loginPwd, loginId);
        // The database is opened before the sequence seed and the manager loads, because each of
        // them reads from it.
        DBInterface.instance().initDbHelp(ctx, loginId);
        SequenceNumberMaker.getInstance().startAbove(DBInterface.instance().getMaxLocalMsgId());
        // IMContactManager calls getLoginInfo, which needs loginInfo set above and ctx set.
        IMContactManager.instance().onLocalLoginOk();
        IMGroupManager.instance().onLocalLoginOk();
        IMSessionManager.instance().onLocalLoginOk();
        IMUnreadMsgManager.instance().onLocalLoginOk();
        everLogined = true;
        triggerEvent(LoginEvent.LOGIN_OK);
    }

    void onSocketDisconnected() {
        // Only a drop after LOGIN_OK is reported; for example, a disconnect while the status is
        // LOGINING posts nothing.
        if (loginStatus == LoginEvent.LOGIN_OK) {
            triggerEvent(LoginEvent.LOGIN_INNER_FAILED);
        }
    }

    /** 主动退出：断开连接，清掉自动登录的密码 */
    public void logOut() {
        if (IMSocketManager.instance().isSocketConnect()) {
            // The logout request is sent only while connected, with an empty password and no
            // listener.
            IMSocketManager.instance().sendRequest(IMMessage.IMLoginReq.newBuilder()
                            .setUserName(loginUserName == null ? "" : loginUserName).setPassword("").build(),
                    IMBaseDefine.ServiceID.SID_LOGIN_VALUE, IMBaseDefine.CommandID.CID_LOGIN_REQ_LOGINOUT_VALUE);
        }
        logOutLocal();
        triggerEvent(LoginEvent.LOGIN_OUT);
    }

    /** 只清本地状态 */
    public void logOutLocal() {
        IMSocketManager.instance().disconnectMsgServer();
        // ctx is null when onStartIMManager never ran, in which case LoginSp was never initialised
        // either.
        if (ctx != null) {
            LoginSp.instance().clearPwd();
        }
        IMSessionManager.instance().reset();
        IMContactManager.instance().reset();
        IMGroupManager.instance().reset();
        IMUnreadMsgManager.instance().reset();
        DBInterface.instance().close();
        loginId = 0;
        loginInfo = null;
        everLogined = false;
        // Reset directly without posting; logOut posts LOGIN_OUT itself afterwards.
        loginStatus = LoginEvent.NONE;
    }

    private void triggerEvent(LoginEvent event) {
        loginStatus = event;
        EventBus.getDefault().post(event);
    }

    public int getLoginId() {
        return loginId;
    }

    /** 头像、名字按登录、编辑资料后存下的 user_photo、nick_name */
    public UserEntity getLoginInfo() {
        if (loginInfo != null) {
            // Reads the "user" preferences on every call. The avatar is always overwritten, and an
            // absent user_photo clears it to "". The name falls back to the current name.
            loginInfo.setAvatar(ctx.getSharedPreferences("user", Context.MODE_PRIVATE).getString("user_photo", ""));
            loginInfo.setMainName(ctx.getSharedPreferences("user", Context.MODE_PRIVATE).getString("nick_name",
                    loginInfo.getMainName()));
        }
        return loginInfo;
    }

    public void setLoginInfo(UserEntity loginInfo) {
        this.loginInfo = loginInfo;
    }

    public void setKickout(boolean kickout) {
        isKickout = kickout;
    }
}
