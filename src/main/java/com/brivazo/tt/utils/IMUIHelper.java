/*
 * Builds intents that open the chat screen and the member profile screen, and maps login and
 * socket events to string resources for error tips. Each chat opener goes through one private
 * builder, which names the chat activity by class name and passes the session key. The openers
 * differ only in the flags they add or in starting for a result.
 */
package com.brivazo.tt.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.brivazo.tt.imservice.event.LoginEvent;
import com.brivazo.tt.imservice.event.SocketEvent;
import com.fenvolix.app.activity.R;

/**
 * IM 界面辅助：登录/连接错误的提示文字，打开聊天页和资料页
 */
public class IMUIHelper {
    private static final int REQUEST_CHAT = 10061;

    private static Intent chat(Context context, String sessionKey) {
        Intent intent = new Intent().setComponent(new ComponentName(context.getPackageName(),
                "com.brivazo.tt.ui.activity.MessageActivity"));
        intent.putExtra("chat_session_key", sessionKey);
        // Starting an activity from a context that is not an Activity needs a new task, so that
        // flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static int getLoginErrorTip(LoginEvent event) {
        // Only an authentication failure gets its own message; every other login event maps to the
        // generic one.
        return event == LoginEvent.LOGIN_AUTH_FAILED ? R.string.core_login_error_auth : R.string.core_login_error_inner;
    }

    public static int getSocketErrorTip(SocketEvent event) {
        // Address lookup failure and disconnection have their own messages; any other socket event
        // uses the connect-error text.
        switch (event) {
            case REQ_MSG_SERVER_ADDRS_FAILED:
                return R.string.core_socket_error_addrs;
            case MSG_SERVER_DISCONNECTED:
                return R.string.core_socket_error_disconnected;
            default:
                return R.string.core_socket_error_connect;
        }
    }

    /** 打开会话（sessionKey 形如 "类型_对方id"） */
    public static void openChatActivity(Context context, String sessionKey) {
        context.startActivity(chat(context, sessionKey));
    }

    /** 建群后打开群聊；clearTop 为 true 时关闭其上的页面 */
    public static void openChatActivity(boolean created, Context context, String sessionKey, boolean clearTop) {
        Intent intent = chat(context, sessionKey);
        // Clear-top closes the activities above an existing chat screen in the task instead of
        // stacking another one.
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    /** 拉人进已有群后回到群聊 */
    public static void openChatActivity1(boolean created, Context context, String sessionKey) {
        Intent intent = chat(context, sessionKey);
        // With single-top as well, an existing chat screen at the top receives the intent in
        // onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /** 从“我的群组”打开群聊 */
    public static void openChatActivity_1(Context context, String sessionKey) {
        context.startActivity(chat(context, sessionKey));
    }

    /** 打开群聊，结果（退群等）回到调用页 */
    public static void openChatActivityForResult(Activity activity, String sessionKey) {
        // The calling activity's onActivityResult receives REQUEST_CHAT as the request code.
        activity.startActivityForResult(chat(activity, sessionKey), REQUEST_CHAT);
    }

    /** 群成员资料（group 为会话类型，2 群聊） */
    public static void openUserProfileActivityForResult(Activity activity, int group, int userId, String groupNickName,
                                                        String nickName, String markName, String avatar, String company,
                                                        String position, int requestCode) {
        Intent intent = new Intent().setComponent(new ComponentName(activity.getPackageName(),
                "com.fenvolix.chat.activity.HaoYouZiLiaoActivity"));
        intent.putExtra("group", group);
        // The user id is sent as a string, so the receiving screen must read it as one.
        intent.putExtra("user_id", String.valueOf(userId));
        intent.putExtra("groupNickName", groupNickName);
        intent.putExtra("nick_name", nickName);
        intent.putExtra("mark_name", markName);
        intent.putExtra("avatar", avatar);
        intent.putExtra("company", company);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, requestCode);
    }
}
