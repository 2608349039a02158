/*
 * Sends and receives chat messages over IMSocketManager. sendMessage stores an outgoing message
 * with status 1, updates its session and sends IMMsgData with msgId 0. On an ack it takes the
 * server's id and sets status 3; on a bad ack, failure or timeout it sets status 2, and each
 * outcome posts a MessageEvent. Media go through sendWithUpload and LoadImageService, and the
 * upload result events come back to onEvent. onRecvMessage acks, learns unknown groups, stores the
 * message, updates session and unread state, notifies and posts a PriorityEvent. Call commands
 * travel as JSON strings and come back as JSONObject events.
 */
package com.brivazo.tt.imservice.manager;

import android.content.Context;
import android.content.Intent;

import com.brivazo.tt.DB.DBInterface;
import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.callback.Packetlistener;
import com.brivazo.tt.imservice.entity.AddFriendMessage;
import com.brivazo.tt.imservice.entity.DeletOrHeiFriendMessage;
import com.brivazo.tt.imservice.entity.SayHelloMessage;
import com.brivazo.tt.imservice.entity.XiaoMiShuMessage;
import com.brivazo.tt.imservice.event.MessageEvent;
import com.brivazo.tt.imservice.event.PriorityEvent;
import com.brivazo.tt.imservice.service.LoadImageService;
import com.brivazo.tt.protobuf.IMBaseDefine;
import com.brivazo.tt.protobuf.IMMessage;
import com.brivazo.tt.protobuf.helper.ProtoBuf2JavaBean;
import com.core.utils.LogHelper;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.videochat.VideoChatActivity;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 消息收发：发出的消息先存库显示为发送中，服务器应答后换成服务器的消息id；收到的消息存库、更新会话与未读并回执。
 */
public class IMMessageManager {
    private static IMMessageManager inst = new IMMessageManager();
    /**
     * A public field shared with callers; it points to the same DBInterface singleton that the
     * login flow opens.
     */
    public DBInterface dbInterface = DBInterface.instance();
    private Context ctx;
    /** 消息应答超时（毫秒） */
    private final long TIMEOUT_MILLISECONDS = 6 * 1000;

    public static IMMessageManager instance() {
        return inst;
    }

    private IMMessageManager() {
    }

    public void onStartIMManager(Context ctx) {
        this.ctx = ctx.getApplicationContext();
        // Registered once even if this is called more than once. onEvent and onEventMainThread
        // receive nothing before this runs.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public long getTimeoutTolerance() {
        return TIMEOUT_MILLISECONDS;
    }

    public void triggerEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    /** 发送一条消息，结果用 MessageEvent 通知 */
    public void sendMessage(final MessageEntity msgEntity) {
        // A session key is built only if missing, with the same own-message flag TextMessage uses.
        if (msgEntity.getSessionKey() == null) {
            msgEntity.buildSessionKey(true);
        }
        msgEntity.setStatus(1);
        // Stored and shown in the session before sending, so the message is visible even if the
        // send fails.
        dbInterface.insertOrUpdateMessage(msgEntity);
        IMSessionManager.instance().updateSession(msgEntity);
        byte[] sendContent = msgEntity.getSendContent();
        IMMessage.IMMsgData msgData = IMMessage.IMMsgData.newBuilder()
                .setFromUserId(msgEntity.getFromId())
                .setToSessionId(msgEntity.getToId())
                .setMsgId(0)
                .setCreateTime(msgEntity.getCreated())
                .setMsgType(IMBaseDefine.MsgType.forNumber(msgEntity.getMsgType()) == null
                        ? IMBaseDefine.MsgType.MSG_TYPE_SINGLE_TEXT : IMBaseDefine.MsgType.forNumber(msgEntity.getMsgType()))
                .setMsgData(ByteString.copyFrom(sendContent == null ? new byte[0] : sendContent))
                .build();
        IMSocketManager.instance().sendRequest(msgData, IMBaseDefine.ServiceID.SID_MSG_VALUE,
                IMBaseDefine.CommandID.CID_MSG_DATA_VALUE, new Packetlistener(getTimeoutTolerance()) {
                    @Override
                    public void onSuccess(Object response) {
                        try {
                            IMMessage.IMMsgDataAck ack = IMMessage.IMMsgDataAck.parseFrom((CodedInputStream) response);
                            // An id of 0 or less counts as a failure: the exception reaches the
                            // catch, which calls onFaild.
                            if (ack.getMsgId() <= 0) {
                                throw new IllegalArgumentException("msg id " + ack.getMsgId());
                            }
                            // msgId is replaced by the server's id; localMsgId is not touched
                            // here.
                            msgEntity.setMsgId(ack.getMsgId());
                            msgEntity.setStatus(3);
                            dbInterface.insertOrUpdateMessage(msgEntity);
                            IMSessionManager.instance().updateSession(msgEntity);
                            triggerEvent(new MessageEvent(MessageEvent.Event.ACK_SEND_MESSAGE_OK, msgEntity));
                        } catch (Exception e) {
                            LogHelper.e("msg#ack parse failed " + e);
                            onFaild();
                        }
                    }

                    @Override
                    public void onFaild() {
                        msgEntity.setStatus(2);
                        dbInterface.insertOrUpdateMessage(msgEntity);
                        triggerEvent(new MessageEvent(MessageEvent.Event.ACK_SEND_MESSAGE_FAILURE, msgEntity));
                    }

                    @Override
                    public void onTimeout() {
                        msgEntity.setStatus(2);
                        dbInterface.insertOrUpdateMessage(msgEntity);
                        triggerEvent(new MessageEvent(MessageEvent.Event.ACK_SEND_MESSAGE_TIME_OUT, msgEntity));
                    }
                });
    }

    /**
     * 图片、视频、位置(地图图)、语音先交 LoadImageService 上传(type 0 图片 1 视频 2 位置 3 语音)，
     * 传完(MessageEvent *_UPLOAD_SUCCESS)再发出
     */
    public void sendWithUpload(MessageEntity msgEntity, int type) {
        // Same first steps as sendMessage; once the upload succeeds, sendMessage stores it again
        // with status 1.
        msgEntity.setStatus(1);
        dbInterface.insertOrUpdateMessage(msgEntity);
        IMSessionManager.instance().updateSession(msgEntity);
        Intent intent = new Intent(ctx, LoadImageService.class);
        intent.putExtra("type", type);
        intent.putExtra("com.brivazo.tt.upload.image.intent", msgEntity);
        ctx.startService(intent);
    }

    /** 上传结果：成功的发出，失败的记为发送失败 */
    public void onEvent(MessageEvent event) {
        switch (event.getEvent()) {
            case IMAGE_UPLOAD_SUCCESS:
            case AUDIO_UPLOAD_SUCCESS:
            case VIDEO_UPLOAD_SUCCESS:
            case POSITION_UPLOAD_SUCCESS:
                // The uploaded entity goes through the normal send path, which stores and acks it
                // as above.
                sendMessage(event.getMessageEntity());
                break;
            case IMAGE_UPLOAD_FAILD:
            case AUDIO_UPLOAD_FAILD:
            case VIDEO_UPLOAD_FAILD:
            case POSITION_UPLOAD_FAILD:
                MessageEntity msgEntity = event.getMessageEntity();
                // Status 2 is the same failed state that sendMessage sets on failure or timeout.
                msgEntity.setStatus(2);
                dbInterface.insertOrUpdateMessage(msgEntity);
                triggerEvent(new MessageEvent(MessageEvent.Event.ACK_SEND_MESSAGE_FAILURE, msgEntity));
                break;
            default:
                break;
        }
    }

    /** 小秘书消息 */
    public void sendXMSMessage(XiaoMiShuMessage msg) {
        sendMessage(msg);
    }

    /** 加好友/关注通知 */
    public void sendAddFriendRequeset(AddFriendMessage msg) {
        sendMessage(msg);
    }

    /** 删除好友/拉黑通知 */
    public void sendDeleteOrHeiFriend(DeletOrHeiFriendMessage msg) {
        sendMessage(msg);
    }

    /** 打招呼消息 */
    public void sendQxcMessage(SayHelloMessage msg) {
        sendMessage(msg);
    }

    /**
     * 发给对方的指令(视频通话)：{"fromUserId","toUserId","content":{...}}，服务器原样转给对方，
     * 对方收到后以 JSONObject 事件发出
     */
    public void sendMessage_p2p(JSONObject p2pData) {
        IMMessage.IMP2PCmdMsg cmd = IMMessage.IMP2PCmdMsg.newBuilder()
                .setFromUserId(Integer.parseInt(p2pData.optString("fromUserId", "0")))
                .setToUserId(Integer.parseInt(p2pData.optString("toUserId", "0")))
                .setCmdMsgData(p2pData.toString())
                .build();
        // Sent without a listener, so there is no ack, timeout or failure event.
        IMSocketManager.instance().sendRequest(cmd, IMBaseDefine.ServiceID.SID_SWITCH_SERVICE_VALUE,
                IMBaseDefine.CommandID.CID_SWITCH_P2P_CMD_VALUE);
    }

    void onRecvP2PCmd(byte[] body) {
        try {
            IMMessage.IMP2PCmdMsg cmd = IMMessage.IMP2PCmdMsg.parseFrom(body);
            // The whole command string is parsed as JSON and posted, which delivers it to
            // onEventMainThread. Invalid JSON is only logged.
            triggerEvent(new JSONObject(cmd.getCmdMsgData()));
        } catch (Exception e) {
            LogHelper.e("msg#p2p parse failed " + e);
        }
    }

    /**
     * 对方发来的通话指令(content.type)：10 邀请通话，打开通话界面(被叫)；其余转给开着的通话界面：
     * 1 对方拒绝、3 对方取消，2 对方挂断，100 无人应答，99 改为语音
     */
    public void onEventMainThread(JSONObject p2pData) {
        JSONObject content = p2pData.optJSONObject("content");
        // ctx is null before onStartIMManager; such commands are dropped.
        if (content == null || ctx == null) {
            return;
        }
        String action;
        switch (content.optString("type")) {
            case "10":
                // cmd_id is taken as the caller's id and the session key is built from it; for
                // example "42" gives "1_42". A caller missing from contacts gets an empty name and
                // avatar.
                String fromUserId = content.optString("cmd_id");
                UserEntity caller = IMContactManager.instance().findContact(Integer.parseInt(fromUserId));
                Intent intent = new Intent(ctx, VideoChatActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("isInitiator", false);
                intent.putExtra("currentSessionKey", "1_" + fromUserId);
                intent.putExtra("userName", caller == null ? "" : caller.getShowName());
                intent.putExtra("userAvatar", caller == null ? "" : caller.getAvatar());
                intent.putExtra("isVideo", content.optString("isVideo"));
                intent.putExtra("room", content.optString("room"));
                intent.putExtra("fromUserId", fromUserId);
                intent.putExtra("userIdS", content.optString("userIdS"));
                ctx.startActivity(intent);
                return;
            case "1":
            case "3":
                action = VideoChatActivity.BEFOR_VIEDOE_REFAUSE;
                break;
            case "2":
                action = VideoChatActivity.AFTER_VIEDOE_REFAUSE;
                break;
            case "100":
                action = VideoChatActivity.NO_BODY_HEAR;
                break;
            case "99":
                action = VideoChatActivity.CHANGE_TO_AUDIO;
                break;
            default:
                return;
        }
        // The broadcast is limited to this app's package.
        ctx.sendBroadcast(new Intent(action).setPackage(ctx.getPackageName()));
    }

    /** 收到服务器推来的消息(IMMsgData) */
    void onRecvMessage(byte[] body) {
        IMMessage.IMMsgData msgData;
        try {
            msgData = IMMessage.IMMsgData.parseFrom(body);
        } catch (Exception e) {
            LogHelper.e("msg#recv parse failed " + e);
            return;
        }
        MessageEntity recvMessage = ProtoBuf2JavaBean.getMessageEntity(msgData);
        if (recvMessage == null) {
            return;
        }
        int loginId = IMLoginManager.instance().getLoginId();
        // isSend decides whether the logged-in user wrote this message, which picks the side used
        // for the session key.
        recvMessage.buildSessionKey(recvMessage.isSend(loginId));
        // 回执
        IMMessage.IMMsgDataAck ack = IMMessage.IMMsgDataAck.newBuilder()
                .setUserId(loginId)
                .setSessionId(recvMessage.getPeerId(false))
                .setMsgId(recvMessage.getMsgId())
                .setSessionType(recvMessage.getCurSessionType() == 2 ? IMBaseDefine.SessionType.SESSION_TYPE_GROUP
                        : IMBaseDefine.SessionType.SESSION_TYPE_SINGLE)
                .build();
        // The ack is sent before anything is stored, so the server receives it even if a later
        // step fails.
        IMSocketManager.instance().sendRequest(ack, IMBaseDefine.ServiceID.SID_MSG_VALUE,
                IMBaseDefine.CommandID.CID_MSG_DATA_ACK_VALUE);
        // 别人拉自己进的群，第一条消息来时认识它
        if (recvMessage.getCurSessionType() == 2 && IMGroupManager.instance().findGroup(recvMessage.getToId()) == null) {
            // learnGroup caches an entry right away, so only the first message from an unknown
            // group triggers the lookup.
            IMGroupManager.instance().learnGroup(recvMessage.getToId());
        }
        // Order: database, session, unread count, notification.
        dbInterface.insertOrUpdateMessage(recvMessage);
        IMSessionManager.instance().updateSession(recvMessage);
        IMUnreadMsgManager.instance().add(recvMessage);
        IMNotificationManager.instance().notifyMessage(recvMessage);
        // 加好友、删好友/拉黑的通知广播给好友相关界面
        if (ctx != null && (recvMessage.getDisplayType() == 14 || recvMessage.getDisplayType() == 16)) {
            Intent intent = new Intent(CTools.ADD_FRIEND_ACCEPT).setPackage(ctx.getPackageName());
            intent.putExtra("msg", recvMessage);
            ctx.sendBroadcast(intent);
        }
        // Posted last for every received message, including the broadcast ones.
        PriorityEvent notifyEvent = new PriorityEvent();
        notifyEvent.event = PriorityEvent.Event.MSG_RECEIVED_MESSAGE;
        notifyEvent.object = recvMessage;
        triggerEvent(notifyEvent);
    }

    /** 本地删除会话的聊天记录，并删掉会话 */
    public void deletMessageBySessionKey(String sessionKey) {
        // Messages are deleted from the database first, then the session is removed.
        dbInterface.deleteMessageBySessionKey(sessionKey);
        IMSessionManager.instance().reqRemoveSession(sessionKey);
    }

    /** 只清聊天记录，会话保留 */
    public void deletLocalMessageBySessionKey(String sessionKey) {
        dbInterface.deleteMessageBySessionKey(sessionKey);
    }

    public void updateSession(MessageEntity msg) {
        IMSessionManager.instance().updateSession(msg);
    }
}
