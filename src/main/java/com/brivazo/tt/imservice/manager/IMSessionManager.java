package com.brivazo.tt.imservice.manager;

import android.content.Context;

import com.brivazo.tt.DB.DBInterface;
import com.brivazo.tt.DB.entity.GroupEntity;
import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.PeerEntity;
import com.brivazo.tt.DB.entity.SessionEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.DB.sp.ConfigurationSp;
import com.brivazo.tt.imservice.entity.RecentInfo;
import com.brivazo.tt.imservice.entity.UnreadEntity;
import com.brivazo.tt.imservice.event.SessionEvent;
import com.brivazo.tt.imservice.service.IMService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import de.greenrobot.event.EventBus;

/**
 * 最近会话：每个会话记最后一条消息，消息收发时更新并存库
 */
public class IMSessionManager {
    private static IMSessionManager inst = new IMSessionManager();
    public IMSocketManager imSocketManager = IMSocketManager.instance();
    public DBInterface dbInterface = DBInterface.instance();
    private Context ctx;
    /** key = sessionKey */
    private Map<String, SessionEntity> sessionMap = new ConcurrentHashMap<String, SessionEntity>();

    public static IMSessionManager instance() {
        return inst;
    }

    private IMSessionManager() {
    }

    public void onStartIMManager(Context ctx) {
        this.ctx = ctx.getApplicationContext();
    }

    void onLocalLoginOk() {
        sessionMap.clear();
        for (SessionEntity s : dbInterface.loadAllSession()) {
            sessionMap.put(s.getSessionKey(), s);
        }
        triggerEvent(SessionEvent.RECENT_SESSION_LIST_SUCCESS);
    }

    void reset() {
        sessionMap.clear();
    }

    public void triggerEvent(SessionEvent event) {
        EventBus.getDefault().post(event);
    }

    public Map<String, SessionEntity> getNewSessionMap() {
        return sessionMap;
    }

    public void putSessionToSessionMap(SessionEntity sessionEntity) {
        sessionMap.put(sessionEntity.getSessionKey(), sessionEntity);
    }

    /** 由 sessionKey(类型_id) 找会话对方：用户或群 */
    public PeerEntity findPeerEntity(String sessionKey) {
        if (sessionKey == null) {
            return null;
        }
        String[] parts = sessionKey.split("_", 2);
        if (parts.length < 2) {
            return null;
        }
        int peerId;
        try {
            peerId = Integer.parseInt(parts[1]);
        } catch (NumberFormatException e) {
            return null;
        }
        if ("2".equals(parts[0])) {
            return IMGroupManager.instance().findGroup(peerId);
        }
        return IMContactManager.instance().findContact(peerId);
    }

    /** 发出或收到消息后更新会话 */
    public void updateSession(MessageEntity msg) {
        if (msg.getSessionKey() == null) {
            return;
        }
        int loginId = IMLoginManager.instance().getLoginId();
        boolean isSend = msg.isSend(loginId);
        SessionEntity session = sessionMap.get(msg.getSessionKey());
        if (session == null) {
            session = new SessionEntity();
            session.setSessionKey(msg.getSessionKey());
            session.setPeerId(msg.getPeerId(isSend));
            session.setPeerType(msg.getCurSessionType());
            session.setCreated(msg.getCreated());
            if (session.getPeerType() == 1 && IMContactManager.instance().findContact(session.getPeerId()) == null) {
                IMContactManager.instance().learn(session.getPeerId());
            }
        }
        session.setLatestMsgType(msg.getMsgType());
        session.setLatestMsgId(msg.getMsgId());
        session.setLatestMsgData(msg.getMessageDisplay(isSend));
        session.setLatestDisplayType(msg.getDisplayType());
        session.setTalkId(msg.getFromId());
        session.setUpdated(msg.getUpdated());
        sessionMap.put(session.getSessionKey(), session);
        dbInterface.insertOrUpdateSession(session);
        triggerEvent(SessionEvent.RECENT_SESSION_LIST_UPDATE);
    }

    /** 新建的群也放进最近会话 */
    public void updateSession(PeerEntity peerEntity) {
        String sessionKey = peerEntity.getSessionKey();
        if (sessionMap.containsKey(sessionKey)) {
            return;
        }
        int now = (int) (System.currentTimeMillis() / 1000);
        SessionEntity session = new SessionEntity();
        session.setSessionKey(sessionKey);
        session.setPeerId(peerEntity.getPeerId());
        session.setPeerType(peerEntity.getType());
        session.setLatestMsgData("");
        session.setTalkId(IMLoginManager.instance().getLoginId());
        session.setCreated(now);
        session.setUpdated(now);
        sessionMap.put(sessionKey, session);
        dbInterface.insertOrUpdateSession(session);
        triggerEvent(SessionEvent.RECENT_SESSION_LIST_UPDATE);
    }

    /** 最近会话列表：置顶的在前，其余按时间倒序 */
    public List<RecentInfo> getRecentListInfo() {
        List<RecentInfo> recentInfos = new ArrayList<RecentInfo>();
        ConfigurationSp configSp = ctx == null ? null
                : ConfigurationSp.instance(ctx, IMLoginManager.instance().getLoginId());
        for (SessionEntity session : sessionMap.values()) {
            UnreadEntity unread = IMUnreadMsgManager.instance().findUnread(session.getSessionKey());
            RecentInfo info;
            if (session.getPeerType() == 2) {
                GroupEntity group = IMGroupManager.instance().findGroup(session.getPeerId());
                info = new RecentInfo(session, group, unread);
            } else {
                UserEntity user = IMContactManager.instance().findContact(session.getPeerId());
                info = new RecentInfo(session, user, unread);
            }
            // the group settings screens pin a group chat by its id (NormalQunDetailActivity: g_id)
            if (configSp != null && session.getPeerType() == 2 && configSp.isTopSession(String.valueOf(session.getPeerId()))) {
                info.setTop(true);
            }
            recentInfos.add(info);
        }
        Collections.sort(recentInfos, new Comparator<RecentInfo>() {
            @Override
            public int compare(RecentInfo o1, RecentInfo o2) {
                if (o1.isTop() != o2.isTop()) {
                    return o1.isTop() ? -1 : 1;
                }
                return Integer.compare(o2.getUpdateTime(), o1.getUpdateTime());
            }
        });
        return recentInfos;
    }

    public void reqRemoveSession(RecentInfo recentInfo) {
        reqRemoveSession(recentInfo.getSessionKey());
    }

    /** 删除和某个好友的单聊会话 */
    public void reqRemoveSession(int peerId, IMService imService) {
        reqRemoveSession(PeerEntity.getSessionKey(peerId, 1));
    }

    /** 删除会话（本地），未读一起清掉 */
    public void reqRemoveSession(String sessionKey) {
        sessionMap.remove(sessionKey);
        dbInterface.deleteSession(sessionKey);
        IMUnreadMsgManager.instance().readUnreadSession(sessionKey);
        triggerEvent(SessionEvent.RECENT_SESSION_LIST_UPDATE);
    }
}
