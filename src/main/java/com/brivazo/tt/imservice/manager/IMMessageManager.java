package com.brivazo.tt.imservice.manager;

import android.content.Context;
import android.content.Intent;

import com.brivazo.tt.DB.DBInterface;
import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.imservice.callback.Packetlistener;
import com.brivazo.tt.imservice.entity.AddFriendMessage;
import com.brivazo.tt.imservice.entity.DeletOrHeiFriendMessage;
import com.brivazo.tt.imservice.entity.SayHelloMessage;
import com.brivazo.tt.imservice.entity.XiaoMiShuMessage;
import com.brivazo.tt.imservice.event.MessageEvent;
import com.brivazo.tt.imservice.event.PriorityEvent;
import com.brivazo.tt.protobuf.IMBaseDefine;
import com.brivazo.tt.protobuf.IMMessage;
import com.brivazo.tt.protobuf.helper.ProtoBuf2JavaBean;
import com.core.utils.LogHelper;
import com.fenvolix.tools.other.CTools;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 消息收发：发出的消息先存库显示为发送中，服务器应答后换成服务器的消息id；收到的消息存库、更新会话与未读并回执。
 */
public class IMMessageManager {
    private static IMMessageManager inst = new IMMessageManager();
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
    }

    public long getTimeoutTolerance() {
        return TIMEOUT_MILLISECONDS;
    }

    public void triggerEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    /** 发送一条消息，结果用 MessageEvent 通知 */
    public void sendMessage(final MessageEntity msgEntity) {
        if (msgEntity.getSessionKey() == null) {
            msgEntity.buildSessionKey(true);
        }
        msgEntity.setStatus(1);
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
                            if (ack.getMsgId() <= 0) {
                                throw new IllegalArgumentException("msg id " + ack.getMsgId());
                            }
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
        IMSocketManager.instance().sendRequest(cmd, IMBaseDefine.ServiceID.SID_SWITCH_SERVICE_VALUE,
                IMBaseDefine.CommandID.CID_SWITCH_P2P_CMD_VALUE);
    }

    void onRecvP2PCmd(byte[] body) {
        try {
            IMMessage.IMP2PCmdMsg cmd = IMMessage.IMP2PCmdMsg.parseFrom(body);
            triggerEvent(new JSONObject(cmd.getCmdMsgData()));
        } catch (Exception e) {
            LogHelper.e("msg#p2p parse failed " + e);
        }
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
        recvMessage.buildSessionKey(recvMessage.isSend(loginId));
        // 回执
        IMMessage.IMMsgDataAck ack = IMMessage.IMMsgDataAck.newBuilder()
                .setUserId(loginId)
                .setSessionId(recvMessage.getPeerId(false))
                .setMsgId(recvMessage.getMsgId())
                .setSessionType(recvMessage.getCurSessionType() == 2 ? IMBaseDefine.SessionType.SESSION_TYPE_GROUP
                        : IMBaseDefine.SessionType.SESSION_TYPE_SINGLE)
                .build();
        IMSocketManager.instance().sendRequest(ack, IMBaseDefine.ServiceID.SID_MSG_VALUE,
                IMBaseDefine.CommandID.CID_MSG_DATA_ACK_VALUE);
        dbInterface.insertOrUpdateMessage(recvMessage);
        IMSessionManager.instance().updateSession(recvMessage);
        IMUnreadMsgManager.instance().add(recvMessage);
        IMNotificationManager.instance().notifyMessage(recvMessage);
        // 加好友、删好友/拉黑的通知广播给好友相关界面
        if (ctx != null && (recvMessage.getDisplayType() == 14 || recvMessage.getDisplayType() == 16)) {
            Intent intent = new Intent(CTools.ADD_FRIEND_ACCEPT);
            intent.putExtra("msg", recvMessage);
            ctx.sendBroadcast(intent);
        }
        PriorityEvent notifyEvent = new PriorityEvent();
        notifyEvent.event = PriorityEvent.Event.MSG_RECEIVED_MESSAGE;
        notifyEvent.object = recvMessage;
        triggerEvent(notifyEvent);
    }

    /** 本地删除会话的聊天记录，并删掉会话 */
    public void deletMessageBySessionKey(String sessionKey) {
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
