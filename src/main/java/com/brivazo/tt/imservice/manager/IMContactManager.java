/*
 * Keeps a shared, in-memory map of contacts keyed by peer id. onLocalLoginOk refills the map from
 * the database, adds the logged-in user, posts USER_INFO_OK and then asks the HTTP API for the
 * friend list. learn does the same for a single non-friend. API results go to
 * CTools.addUserToUserMap and then trigger RECENT_SESSION_LIST_UPDATE so the session list picks up
 * names. reset empties the map on logout.
 */
package com.brivazo.tt.imservice.manager;

import com.brivazo.tt.DB.DBInterface;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.event.SessionEvent;
import com.brivazo.tt.imservice.event.UserInfoEvent;
import com.core.utils.TextHelper;
import com.fenvolix.chat.model.ChatPersonalInfoModel;
import com.fenvolix.chat.model.ChatRenmaiModel;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.other.CTools;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import de.greenrobot.event.EventBus;

/**
 * 联系人缓存：好友资料由应用从接口取回后放进来并存库
 */
public class IMContactManager {
    private static IMContactManager inst = new IMContactManager();
    /**
     * A ConcurrentHashMap lets callers and network callbacks read and write the map without extra
     * locking; it rejects null keys and values.
     */
    private Map<Integer, UserEntity> userMap = new ConcurrentHashMap<Integer, UserEntity>();

    public static IMContactManager instance() {
        return inst;
    }

    private IMContactManager() {
    }

    /** 登录成功后从库里加载 */
    void onLocalLoginOk() {
        // Cleared first so that, after switching accounts, no contacts of the previous user
        // remain.
        userMap.clear();
        List<UserEntity> users = DBInterface.instance().loadAllUsers();
        for (UserEntity u : users) {
            userMap.put(u.getPeerId(), u);
        }
        // 自己也在联系人里（群昵称等按自己的 id 查找）
        UserEntity me = IMLoginManager.instance().getLoginInfo();
        // Adds self only if the database had no row for that id; an existing row is kept.
        // getLoginInfo also refreshes the avatar and name from preferences.
        if (me != null && !userMap.containsKey(me.getPeerId())) {
            userMap.put(me.getPeerId(), me);
        }
        EventBus.getDefault().post(UserInfoEvent.USER_INFO_OK);
        loadFriends();
    }

    /** 好友资料从接口取回（同通讯录页），放进联系人并存库，会话列表随之显示名字 */
    private void loadFriends() {
        FenvoLixRequest.getInstance().getFriendFromTXL("GetContactsFriendList", new HttpBack() {
            @Override
            public void success(String data) {
                for (ChatRenmaiModel model : ChatRenmaiModel.newInstance(data)) {
                    CTools.addUserToUserMap(model.getUser_name(), model.getAvatar(), model.getFk_id());
                    // An fk_id that isn't a number becomes 0, which findContact rejects, so its
                    // mark name is skipped. Mark names land only on entries already in the map.
                    UserEntity user = findContact(TextHelper.toInteger(model.getFk_id(), 0));
                    if (user != null) {
                        user.setOther_f_nick_name(model.getMark_name());
                    }
                }
                // Both events are posted once per response, after the whole list is processed.
                notifyUpdate();
                EventBus.getDefault().post(SessionEvent.RECENT_SESSION_LIST_UPDATE);
            }

            @Override
            public void failed(String data) {
            }

            @Override
            public void finish() {
            }
        });
    }

    /** 不是好友的人（如陌生人发来消息）：资料同好友资料页一样从接口取回，会话列表随之显示名字 */
    void learn(int peerId) {
        FenvoLixRequest.getInstance().getFriendInfo(String.valueOf(peerId), new HttpBack() {
            @Override
            public void success(String data) {
                ChatPersonalInfoModel model = ChatPersonalInfoModel.newInstance(data);
                if (model != null) {
                    CTools.addUserToUserMap(model);
                    EventBus.getDefault().post(SessionEvent.RECENT_SESSION_LIST_UPDATE);
                }
            }

            @Override
            public void failed(String data) {
            }

            @Override
            public void finish() {
            }
        });
    }

    void reset() {
        userMap.clear();
    }

    public UserEntity findContact(int buddyId) {
        // An id of 0 or less, or an unknown id, gives null.
        if (buddyId > 0 && userMap.containsKey(buddyId)) {
            return userMap.get(buddyId);
        }
        return null;
    }

    public Map<Integer, UserEntity> getUserMap() {
        // Returns the live map rather than a copy, so callers see and make changes shared with
        // this manager.
        return userMap;
    }

    /** 资料改了，通知界面刷新 */
    public void notifyUpdate() {
        EventBus.getDefault().post(UserInfoEvent.USER_INFO_UPDATE);
    }
}
