package com.brivazo.tt.imservice.manager;

import android.content.Context;

import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.SessionEntity;
import com.brivazo.tt.DB.sp.ConfigurationSp;
import com.brivazo.tt.imservice.entity.UnreadEntity;
import com.brivazo.tt.imservice.event.UnreadEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import de.greenrobot.event.EventBus;

/**
 * 未读消息计数，key 是 sessionKey；各会话的计数存在用户自己的设置里，重启后接着算
 */
public class IMUnreadMsgManager {
    private static IMUnreadMsgManager inst = new IMUnreadMsgManager();
    private Map<String, UnreadEntity> unreadMsgMap = new ConcurrentHashMap<String, UnreadEntity>();

    public static IMUnreadMsgManager instance() {
        return inst;
    }

    private Context ctx;

    private IMUnreadMsgManager() {
    }

    public void onStartIMManager(Context ctx) {
        this.ctx = ctx.getApplicationContext();
    }

    private ConfigurationSp sp() {
        return ConfigurationSp.instance(ctx, IMLoginManager.instance().getLoginId());
    }

    /** 登录后（会话已加载）：上次没看的各会话未读数 */
    void onLocalLoginOk() {
        unreadMsgMap.clear();
        for (SessionEntity session : IMSessionManager.instance().getNewSessionMap().values()) {
            int count = sp().getUnreadCount(session.getSessionKey());
            if (count > 0) {
                UnreadEntity unreadEntity = new UnreadEntity();
                unreadEntity.setSessionKey(session.getSessionKey());
                unreadEntity.setPeerId(session.getPeerId());
                unreadEntity.setSessionType(session.getPeerType());
                unreadEntity.setUnReadCnt(count);
                unreadEntity.setLaststMsgId(session.getLatestMsgId());
                unreadEntity.setLatestMsgData(session.getLatestMsgData());
                unreadMsgMap.put(session.getSessionKey(), unreadEntity);
            }
        }
    }

    void reset() {
        unreadMsgMap.clear();
    }

    /** 收到一条别人发的消息 */
    void add(MessageEntity msg) {
        String sessionKey = msg.getSessionKey();
        UnreadEntity unreadEntity = unreadMsgMap.get(sessionKey);
        if (unreadEntity == null) {
            unreadEntity = new UnreadEntity();
            unreadEntity.setSessionKey(sessionKey);
            unreadEntity.setPeerId(msg.getPeerId(false));
            unreadEntity.setSessionType(msg.getCurSessionType());
            unreadMsgMap.put(sessionKey, unreadEntity);
        }
        unreadEntity.setUnReadCnt(unreadEntity.getUnReadCnt() + 1);
        sp().setUnreadCount(sessionKey, unreadEntity.getUnReadCnt());
        unreadEntity.setLaststMsgId(msg.getMsgId());
        unreadEntity.setLatestMsgData(msg.getMessageDisplay(false));
        UnreadEvent event = new UnreadEvent(UnreadEvent.Event.UNREAD_MSG_RECEIVED);
        event.entity = unreadEntity;
        event.unReadNumAll = getTotalUnreadCount();
        EventBus.getDefault().post(event);
    }

    /** 打开会话后清零 */
    public void readUnreadSession(String sessionKey) {
        UnreadEntity unreadEntity = unreadMsgMap.remove(sessionKey);
        if (unreadEntity != null) {
            sp().setUnreadCount(sessionKey, 0);
            UnreadEvent event = new UnreadEvent(UnreadEvent.Event.SESSION_READED_UNREAD_MSG);
            event.entity = unreadEntity;
            event.unReadNumAll = getTotalUnreadCount();
            EventBus.getDefault().post(event);
        }
    }

    /** 加好友通知已读，返回要取消的通知的key */
    public String readUnreadAddFriend() {
        String key = "add_friend";
        readUnreadSession(key);
        return key;
    }

    /** 企业投递/求职申请通知已读，返回要取消的通知的key */
    public String readUnreadQYTDandQZSQ(int noticeType, String gameId) {
        String key = "notice_" + noticeType + "_" + gameId;
        readUnreadSession(key);
        return key;
    }

    public UnreadEntity findUnread(String sessionKey) {
        return unreadMsgMap.get(sessionKey);
    }

    public int getTotalUnreadCount() {
        int count = 0;
        for (UnreadEntity entity : unreadMsgMap.values()) {
            if (!entity.isForbidden()) {
                count += entity.getUnReadCnt();
            }
        }
        return count;
    }
}
