/*
 * Wraps the friend-subscription network calls and builds instant messages aimed at one peer user.
 * subscribe and unsubscribe forward each HttpBack result to the caller's Callback; subscribe also
 * sends two DeletOrHeiFriendMessage notices after a successful request. The three message builders
 * share one lookup chain: the receiver id is turned into a contact, the contact's session key into
 * a PeerEntity, and the message is built with the logged-in user as sender and that PeerEntity as
 * target before IMMessageManager sends it. queryUserInfo parses the friend-info response into a
 * ChatPersonalInfoModel, reports it, then stores the raw response through UserInfoCachesHelper.
 */
package com.fenvolix.friend_subscribe.tools;

import android.support.annotation.Nullable;
import android.util.Pair;

import com.core.utils.LogHelper;
import com.core.utils.TaskHelper;
import com.core.utils.TextHelper;
import com.brivazo.tt.DB.entity.PeerEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.entity.AddFriendMessage;
import com.brivazo.tt.imservice.entity.DeletOrHeiFriendMessage;
import com.brivazo.tt.imservice.entity.SayHelloMessage;
import com.brivazo.tt.imservice.manager.IMContactManager;
import com.brivazo.tt.imservice.manager.IMLoginManager;
import com.brivazo.tt.imservice.manager.IMMessageManager;
import com.brivazo.tt.imservice.manager.IMSessionManager;
import com.fenvolix.app.activity.MyApplication;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.chat.model.ChatPersonalInfoModel;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

/**
 * 订阅帮助类
 */

public class SubscribeHelper {

    /**
     * 添加订阅
     */
    public static void subscribe(final String subscribeId, final Callback callback){
        FenvoLixRequest.getInstance().addFriendForSubscribe(subscribeId, new HttpBack() {
            @Override
            public void success(String response) {
                // Before the caller hears of success, two notices are sent to the subscribed user,
                // first with type 1 and then with type 3; either one is dropped with only a log
                // line if the peer can't be resolved, and the callback still runs.
                sendDeleteOrHeiFriendMessage(subscribeId, 1);
                sendDeleteOrHeiFriendMessage(subscribeId, 3);
                callback.success(response);
            }

            @Override
            public void failed(String response) {
                callback.failed(response);
            }

            @Override
            public void finish() {
                callback.finish();
            }
        });
    }

    /**
     * 取消订阅
     */
    public static void unsubscribe(final String unsubscribeId, final Callback callback){
        // Unlike subscribe, a successful delete sends no IM message; every result is passed on
        // unchanged.
        FenvoLixRequest.getInstance().deleteFriend(unsubscribeId, new HttpBack() {
            @Override
            public void success(String response) {
                callback.success(response);
            }

            @Override
            public void failed(String response) {
                callback.failed(response);
            }

            @Override
            public void finish() {
                callback.finish();
            }
        });
    }

    /**
     * 构建删除或好友关系消息体
     */
    public static void sendDeleteOrHeiFriendMessage(String receiveUserId, final int type){
        //消息发送的处理
        //接收请求方的信息
        int nPeerId = TextHelper.toInteger(receiveUserId, 0);
        // The logged-in user becomes the sender when the message is built.
        UserEntity loginContact = IMLoginManager.instance().getLoginInfo();
        // The peer must already be in the local contacts; otherwise nothing is sent and the caller
        // gets no signal beyond the log.
        UserEntity PeerEntity = IMContactManager.instance().findContact(nPeerId);
        if (PeerEntity == null) {
            LogHelper.e("获取currentUser失败");
            return;
        }
        // The contact's session key is what leads to the PeerEntity that buildForSend needs as the
        // target.
        String sessionKey = PeerEntity.getSessionKey();
        final PeerEntity entity = IMSessionManager.instance().findPeerEntity(sessionKey);
        if (entity == null) {
            LogHelper.e("查询peerEntity失败");
            return;
        }
        //构造要发送的消息体
        final DeletOrHeiFriendMessage textMessage = new DeletOrHeiFriendMessage();
        // friend_id carries the current user's own id; the receiver is identified only by the
        // PeerEntity.
        textMessage.setFriend_id(H_Util.getUserId());
        // The int type is sent as text, so type 3 goes out as "3".
        textMessage.setfriend_type(String.valueOf(type));
        textMessage.buildForSend(loginContact, entity);

        LogHelper.w(String.format("开始发送DeletOrHeiFriendMessage-%s", type));

        IMMessageManager.instance().sendDeleteOrHeiFriend(textMessage);
    }

    /**
     * 构建加好友消息体
     */
    public static void addFriendRequest(String receiveUserId){
        //消息发送的处理
        //接收请求方的信息
        int nPeerId = TextHelper.toInteger(receiveUserId, 0);
        UserEntity loginContact = IMLoginManager.instance().getLoginInfo();
        UserEntity PeerEntity = IMContactManager.instance().findContact(nPeerId);
        if (PeerEntity == null) {
            LogHelper.e("获取currentUser失败");
            return;
        }
        String sessionKey = PeerEntity.getSessionKey();
        final PeerEntity entity = IMSessionManager.instance().findPeerEntity(sessionKey);
        if (entity == null) {
            LogHelper.e("查询peerEntity失败");
            return;
        }
        //构造要发送的消息体
        AddFriendMessage textMessage = new AddFriendMessage();
        textMessage.setFriend_name(H_Util.getNickName());
        textMessage.setFriend_id(H_Util.getUserId());
        textMessage.setTextInfo("SDFSD");
        textMessage.setType("0");
        // Unlike sendDeleteOrHeiFriendMessage, this builder resets the message id and clears the
        // stored id before building.
        textMessage.resetMsgId();
        textMessage.setId(null);
        textMessage.buildForSend(loginContact,entity);

        IMMessageManager.instance().sendAddFriendRequeset(textMessage);
    }

    /**
     * 构建消息
     */
    public static void addFriendMsg(String receiveUserId){
        //消息发送的处理

        //接收请求方的信息
        int nPeerId = TextHelper.toInteger(receiveUserId, 0);
        UserEntity loginContact = IMLoginManager.instance().getLoginInfo();
        UserEntity PeerEntity = IMContactManager.instance().findContact(nPeerId);
        if (PeerEntity == null) {
            LogHelper.e("获取currentUser失败");
            return;
        }
        String sessionKey = PeerEntity.getSessionKey();
        final PeerEntity entity = IMSessionManager.instance().findPeerEntity(sessionKey);
        if (entity == null) {
            LogHelper.e("查询peerEntity失败");
            return;
        }
        //构造要发送的消息体
        final SayHelloMessage textMessage = new SayHelloMessage();
        textMessage.setFrom_name(H_Util.getNickName());
        textMessage.setFrom_id(H_Util.getUserId());
        // Only this builder also writes the receiver's id into the message body, as to_id.
        textMessage.setTo_id(receiveUserId);
        textMessage.setFrom_type("1");
        textMessage.setFrom_avatar(H_Util.getUserAvatar());
        textMessage.resetMsgId();
        textMessage.setId(null);
        textMessage.buildForSend(loginContact, entity);
        // Sent through sendQxcMessage rather than a friend-specific send method.
        IMMessageManager.instance().sendQxcMessage(textMessage);
    }

    /**
     * 查询用户信息
     */
    public static void queryUserInfo(final String userId, final QueryUserInfoCallback callback){
        FenvoLixRequest.getInstance().getFriendInfo(userId, new HttpBack() {
            @Override
            public void success(String response) {
                // If the response can't be turned into a model, the caller gets onFailed and
                // nothing is cached.
                final ChatPersonalInfoModel infoModel = ChatPersonalInfoModel.newInstance(response);
                if(infoModel == null){
                    callback.onFailed();
                    return;
                }
                // The caller receives the model before the cache write is even queued, so it never
                // waits on disk.
                callback.onQuerySuccess(infoModel);

                // The parsed model and the raw response travel together as a Pair; the model
                // supplies the cache key and the raw JSON string is what gets stored.
                TaskHelper.execute(new TaskHelper.Task<Pair<ChatPersonalInfoModel, String>, Object>(new Pair<>(infoModel, response)) {
                    @Nullable
                    @Override
                    public Object onExecute(@Nullable Pair<ChatPersonalInfoModel, String> params) {
                        if(params != null){
                            // The cache key is the uid read from the parsed model, not the userId
                            // passed in.
                            UserInfoCachesHelper.saveToCaches(MyApplication.getContext(), params.first.getUid(), params.second);
                        }
                        return null;
                    }
                });
            }

            @Override
            public void failed(String response) {
                callback.onFailed();
            }

            // QueryUserInfoCallback has no finish hook, so nothing is forwarded here.
            @Override
            public void finish() {

            }
        });
    }

    /**
     * An abstract class rather than an interface so that callers must implement onQuerySuccess but
     * may leave onFailed as the default no-op.
     */
    public static abstract class QueryUserInfoCallback{
        public abstract void onQuerySuccess(ChatPersonalInfoModel model);
        public void onFailed(){
        }
    }

    /**
     * Result hooks for subscribe and unsubscribe; response is the raw server text.
     */
    public interface Callback{
        void success(String response);
        void failed(String response);
        void finish();
    }

}
