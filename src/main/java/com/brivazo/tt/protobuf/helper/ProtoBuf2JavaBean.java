/*
 * Turns protocol messages into the app's message entities and re-types entities read back from
 * storage. Both getMessageEntity overloads take the ids, time, type and payload from their
 * protocol object and pass them to decode. decode builds a base MessageEntity and hands it to
 * parseFromNet, which turns it into the subclass for its display type. parseByDisplayType does the
 * same re-typing for stored entities through each subclass's parseFromDB. Network decoding yields
 * null on any failure, while the database path falls back to the unconverted entity.
 */
package com.brivazo.tt.protobuf.helper;

import android.util.Base64;

import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.Security;
import com.brivazo.tt.imservice.entity.AddFriendMessage;
import com.brivazo.tt.imservice.entity.AudioMessage;
import com.brivazo.tt.imservice.entity.HongBaoMessage;
import com.brivazo.tt.imservice.entity.ImageMessage;
import com.brivazo.tt.imservice.entity.LiaoTianMessage;
import com.brivazo.tt.imservice.entity.MingPianMessage;
import com.brivazo.tt.imservice.entity.PositionMessage;
import com.brivazo.tt.imservice.entity.QiuZhiMessage;
import com.brivazo.tt.imservice.entity.QunXiangCeMessage;
import com.brivazo.tt.imservice.entity.QzZpHeMessage;
import com.brivazo.tt.imservice.entity.ShiPinMessage;
import com.brivazo.tt.imservice.entity.ShuoShuoMessage;
import com.brivazo.tt.imservice.entity.VCMessage;
import com.brivazo.tt.imservice.entity.DeletOrHeiFriendMessage;
import com.brivazo.tt.imservice.entity.NoteMessage;
import com.brivazo.tt.imservice.entity.SayHelloMessage;
import com.brivazo.tt.imservice.entity.TextMessage;
import com.brivazo.tt.imservice.entity.VideoChatMessage;
import com.brivazo.tt.imservice.entity.XiaoMiShuMessage;
import com.brivazo.tt.imservice.entity.ZhaoPinMessage;
import com.brivazo.tt.protobuf.IMBaseDefine;
import com.brivazo.tt.protobuf.IMMessage;
import com.google.protobuf.ByteString;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * 协议数据到 java 消息实体
 */
public class ProtoBuf2JavaBean {

    /**
     * The inverse of Java2ProtoBuf.getProtoSessionType: the group type maps to 2 and every other
     * enum value maps to 1.
     */
    public static int getJavaSessionType(IMBaseDefine.SessionType sessionType) {
        return sessionType == IMBaseDefine.SessionType.SESSION_TYPE_GROUP ? 2 : 1;
    }

    /**
     * This record carries only the sender's session id, so the receiver id is passed as 0.
     */
    public static MessageEntity getMessageEntity(IMBaseDefine.MsgInfo msgInfo) {
        return decode(msgInfo.getMsgId(), msgInfo.getFromSessionId(), 0, msgInfo.getCreateTime(),
                msgInfo.getMsgType().getNumber(), msgInfo.getMsgData());
    }

    /**
     * For a live message the sender is the from user id and the receiver is the to session id.
     */
    public static MessageEntity getMessageEntity(IMMessage.IMMsgData msgData) {
        return decode(msgData.getMsgId(), msgData.getFromUserId(), msgData.getToSessionId(),
                msgData.getCreateTime(), msgData.getMsgType().getNumber(), msgData.getMsgData());
    }

    /**
     * msg_data 是 "0"/"1" + 加密(Base64({"display_type":..,"content":..}))，解不开的返回 null
     */
    private static MessageEntity decode(int msgId, int fromId, int toId, int createTime, int msgType, ByteString data) {
        String raw = data.toStringUtf8();
        // The payload needs the flag character plus at least one more character; an empty or
        // one-character payload yields null.
        if (raw.length() < 2) {
            return null;
        }
        String decrypted = Security.getInstance().DecryptMsg(raw.substring(1));
        if (decrypted == null) {
            return null;
        }
        try {
            String json = new String(Base64.decode(decrypted, Base64.DEFAULT), StandardCharsets.UTF_8);
            JSONObject obj = new JSONObject(json);
            // A missing content becomes an empty string through optString, and a missing
            // display_type defaults to "1", the text case in parseFromNet. A non-numeric
            // display_type makes parseInt throw, and the catch below turns that into null. The
            // message id fills both the id slot and the last argument, and the create time fills
            // both time slots.
            MessageEntity entity = new MessageEntity(null, msgId, fromId, toId, null, obj.optString("content"),
                    msgType, Integer.parseInt(obj.optString("display_type", "1")), 3, createTime, createTime, msgId);
            // The leading character sets the emoji flag: a raw value of "1abc" sets it to true and
            // decrypts "abc", while "0abc" sets it to false.
            entity.setGIfEmo(raw.charAt(0) == '1');
            MessageEntity msg = parseFromNet(entity);
            // This runs on the subclass that parseFromNet returned, or on the base entity when the
            // display type has no mapping.
            msg.parseRecevieContent();
            return msg;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 收到的消息按显示类型转成子类 */
    private static MessageEntity parseFromNet(MessageEntity entity) {
        // Display types 7, 21 and anything above 22 have no subclass; they fall to default and the
        // base entity comes back unchanged. parseByDisplayType uses the same set of cases.
        switch (entity.getDisplayType()) {
            case 1:
                return TextMessage.parseFromNet(entity);
            case 2:
                return ImageMessage.parseFromNet(entity);
            case 3:
                return AudioMessage.parseFromNet(entity);
            case 4:
                return ShiPinMessage.parseFromNet(entity);
            case 5:
                return HongBaoMessage.parseFromNet(entity);
            case 6:
                return MingPianMessage.parseFromNet(entity);
            case 8:
                return QiuZhiMessage.parseFromNet(entity);
            case 10:
                return QzZpHeMessage.parseFromNet(entity);
            case 11:
                return ShuoShuoMessage.parseFromNet(entity);
            case 13:
                return QunXiangCeMessage.parseFromNet(entity);
            case 15:
                return LiaoTianMessage.parseFromNet(entity);
            case 18:
                return PositionMessage.parseFromNet(entity);
            case 20:
                return VCMessage.parseFromNet(entity);
            case 9:
                return ZhaoPinMessage.parseFromNet(entity);
            case 12:
                return NoteMessage.parseFromNet(entity);
            case 14:
                return DeletOrHeiFriendMessage.parseFromNet(entity);
            case 16:
                return AddFriendMessage.parseFromNet(entity);
            case 17:
                return SayHelloMessage.parseFromNet(entity);
            case 19:
                return XiaoMiShuMessage.parseFromNet(entity);
            case 22:
                return VideoChatMessage.parseFromNet(entity);
            default:
                return entity;
        }
    }

    /** 库里读出的消息按显示类型转成子类 */
    public static MessageEntity parseByDisplayType(MessageEntity entity) {
        try {
            switch (entity.getDisplayType()) {
                case 1:
                    return TextMessage.parseFromDB(entity);
                case 2:
                    return ImageMessage.parseFromDB(entity);
                case 3:
                    return AudioMessage.parseFromDB(entity);
                case 4:
                    return ShiPinMessage.parseFromDB(entity);
                case 5:
                    return HongBaoMessage.parseFromDB(entity);
                case 6:
                    return MingPianMessage.parseFromDB(entity);
                case 8:
                    return QiuZhiMessage.parseFromDB(entity);
                case 10:
                    return QzZpHeMessage.parseFromDB(entity);
                case 11:
                    return ShuoShuoMessage.parseFromDB(entity);
                case 13:
                    return QunXiangCeMessage.parseFromDB(entity);
                case 15:
                    return LiaoTianMessage.parseFromDB(entity);
                case 18:
                    return PositionMessage.parseFromDB(entity);
                case 20:
                    return VCMessage.parseFromDB(entity);
                case 9:
                    return ZhaoPinMessage.parseFromDB(entity);
                case 12:
                    return NoteMessage.parseFromDB(entity);
                case 14:
                    return DeletOrHeiFriendMessage.parseFromDB(entity);
                case 16:
                    return AddFriendMessage.parseFromDB(entity);
                case 17:
                    return SayHelloMessage.parseFromDB(entity);
                case 19:
                    return XiaoMiShuMessage.parseFromDB(entity);
                case 22:
                    return VideoChatMessage.parseFromDB(entity);
                default:
                    return entity;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            return entity;
        }
    }
}
