/*
 * Carries a user id and a subscribe state in a Package, which only createPackage can build because
 * the Package constructor is private. The constructor formats a description that names the state:
 * 0, 1 and 2 map to fixed labels, and any other value prints as null. The package must be
 * non-null, since its fields are read while the description is built.
 */
package com.core.event.messages;

import com.core.event.AppEventConstant;
import com.core.event.AppEventMessage;

/**
 * 好友关注状态改变事件
 */
public class FriendSubscribeStateEvent extends AppEventMessage<FriendSubscribeStateEvent.Package> {

    public static Package createPackage(String userId, int state) {
        return new Package(userId, state);
    }

    public FriendSubscribeStateEvent(Package eventPackage) {
        super(AppEventConstant.MESSAGE_FRIEND_SUBSCRIBE_STATE_CHANGED, eventPackage, String.format("用户%s关注状态：%s", eventPackage.userId, getStateName(eventPackage.subscribeState)));
    }

    private static String getStateName(int state) {
        switch (state) {
            case 0:
                return "互相关注";
            case 1:
                return "已关注";
            case 2:
                return "未关注";
            default:
                return null;
        }
    }

    /**
     * 回传包
     * */
    public static class Package {
        public String userId;
        /**
         * Meaningful values are 0 to 2, as decoded by getStateName.
         */
        public int subscribeState;

        private Package(String userId, int subscribeState) {
            this.userId = userId;
            this.subscribeState = subscribeState;
        }
    }
}
