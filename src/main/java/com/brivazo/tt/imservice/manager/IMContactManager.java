package com.brivazo.tt.imservice.manager;

import com.brivazo.tt.DB.DBInterface;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.event.UserInfoEvent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import de.greenrobot.event.EventBus;

/**
 * 联系人缓存：好友资料由应用从接口取回后放进来并存库
 */
public class IMContactManager {
    private static IMContactManager inst = new IMContactManager();
    private Map<Integer, UserEntity> userMap = new ConcurrentHashMap<Integer, UserEntity>();

    public static IMContactManager instance() {
        return inst;
    }

    private IMContactManager() {
    }

    /** 登录成功后从库里加载 */
    void onLocalLoginOk() {
        userMap.clear();
        List<UserEntity> users = DBInterface.instance().loadAllUsers();
        for (UserEntity u : users) {
            userMap.put(u.getPeerId(), u);
        }
        // 自己也在联系人里（群昵称等按自己的 id 查找）
        UserEntity me = IMLoginManager.instance().getLoginInfo();
        if (me != null && !userMap.containsKey(me.getPeerId())) {
            userMap.put(me.getPeerId(), me);
        }
        EventBus.getDefault().post(UserInfoEvent.USER_INFO_OK);
    }

    void reset() {
        userMap.clear();
    }

    public UserEntity findContact(int buddyId) {
        if (buddyId > 0 && userMap.containsKey(buddyId)) {
            return userMap.get(buddyId);
        }
        return null;
    }

    public Map<Integer, UserEntity> getUserMap() {
        return userMap;
    }

    /** 资料改了，通知界面刷新 */
    public void notifyUpdate() {
        EventBus.getDefault().post(UserInfoEvent.USER_INFO_UPDATE);
    }
}
