package com.brivazo.tt.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivazo.tt.DB.DBInterface;
import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.PeerEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.entity.NoteMessage;
import com.brivazo.tt.imservice.entity.TextMessage;
import com.brivazo.tt.imservice.entity.ZhaoPinMessage;
import com.brivazo.tt.imservice.event.MessageEvent;
import com.brivazo.tt.imservice.event.PriorityEvent;
import com.brivazo.tt.imservice.manager.IMLoginManager;
import com.brivazo.tt.imservice.manager.IMSessionManager;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.imservice.support.IMServiceConnector;
import com.brivazo.tt.ui.adapter.MessageAdapter;
import com.brivazo.tt.ui.widget.CustomEditView;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyApplication;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.tools.sorket.ThridSocketManager;

import java.util.List;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 聊天界面：extra "chat_session_key"（1_用户id 单聊，2_群id 群聊）。
 * 进来时读本地记录、清未读；发文字/表情、招聘卡片；收到本会话的消息直接加到列表。
 */
public class MessageActivity extends MyBaseActivity implements View.OnClickListener {
    /** 聊天界面在前台 */
    public static boolean isActive = false;
    /** 群设置里清空了聊天记录，回来时清列表 */
    public static boolean needClear = false;
    private static MessageActivity current;

    private static final int REQUEST_ZHAOPIN = 1101;
    private static final int PAGE_COUNT = 18;

    private TextView tv_title;
    private ListView lv_message;
    private CustomEditView et_message;
    private MessageAdapter adapter;

    private IMService imService;
    private String currentSessionKey;
    private PeerEntity peerEntity;
    private UserEntity loginUser;

    private IMServiceConnector imServiceConnector = new IMServiceConnector() {
        @Override
        public void onIMServiceConnected() {
            imService = imServiceConnector.getIMService();
            initData();
        }

        @Override
        public void onServiceDisconnected() {
        }
    };

    @Override
    protected int setLayoutRes() {
        return R.layout.tt_activity_message;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        currentSessionKey = getIntent().getStringExtra("chat_session_key");
        tv_title = (TextView) findViewById(R.id.tv_chat_title);
        lv_message = (ListView) findViewById(R.id.lv_message);
        et_message = (CustomEditView) findViewById(R.id.et_message);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_chat_setting).setOnClickListener(this);
        findViewById(R.id.tv_send_message).setOnClickListener(this);
        findViewById(R.id.iv_send_zhaopin).setOnClickListener(this);
        adapter = new MessageAdapter(this);
        lv_message.setAdapter(adapter);
        current = this;
        EventBus.getDefault().register(this);
        imServiceConnector.connect(this);
    }

    /** 服务连上后：找会话对方，读记录，清未读 */
    private void initData() {
        if (imService == null || TextUtils.isEmpty(currentSessionKey)) {
            finish();
            return;
        }
        loginUser = imService.getLoginManager().getLoginInfo();
        peerEntity = imService.getSessionManager().findPeerEntity(currentSessionKey);
        if (peerEntity == null && currentSessionKey.startsWith("1_")) {
            // 不是好友(如小秘书、陌生人)时按id建一个联系人，名字用传进来的
            int peerId = Integer.parseInt(currentSessionKey.substring(2));
            String name = getIntent().getStringExtra("chat_name");
            peerEntity = new UserEntity(peerId, name == null ? "" : name, "");
        }
        if (peerEntity == null) {
            ToastHelper.show("会话不存在");
            finish();
            return;
        }
        tv_title.setText(peerEntity instanceof UserEntity ? ((UserEntity) peerEntity).getShowName()
                : peerEntity.getMainName());
        adapter.setLoginId(IMLoginManager.instance().getLoginId());
        List<MessageEntity> history = DBInterface.instance().getHistoryMsg(currentSessionKey, Integer.MAX_VALUE,
                Integer.MAX_VALUE, PAGE_COUNT);
        adapter.setMessages(history);
        lv_message.setSelection(adapter.getCount() - 1);
        imService.getUnReadMsgManager().readUnreadSession(currentSessionKey);
        imService.getNotificationManager().cancelSessionNotifications(currentSessionKey);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        MyApplication.currentSessionKey = currentSessionKey == null ? "" : currentSessionKey;
        if (needClear) {
            needClear = false;
            adapter.clear();
        }
    }

    @Override
    protected void onPause() {
        isActive = false;
        MyApplication.currentSessionKey = "";
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        EventBus.getDefault().unregister(this);
        imServiceConnector.disconnect(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_send_message:
                sendText();
                break;
            case R.id.iv_send_zhaopin:
                Intent intent = new Intent().setClassName(this, "com.fenvolix.chat.activity.MGJ_SelectQiuZhiZhaoPin");
                intent.putExtra("type", 1); // MGJ_SelectQiuZhiZhaoPin.TYPE_ZHAOPING：我的招聘
                startActivityForResult(intent, REQUEST_ZHAOPIN);
                break;
            case R.id.rl_chat_setting:
                openSetting();
                break;
        }
    }

    /** 单聊看对方资料，群聊进群详情 */
    private void openSetting() {
        if (peerEntity == null) {
            return;
        }
        Intent intent;
        if (peerEntity.getType() == 2) {
            intent = new Intent().setClassName(this, "com.fenvolix.faxian.activity.NormalQunDetailActivity");
            intent.putExtra("chat_session_key", currentSessionKey);
            intent.putExtra("g_id", String.valueOf(peerEntity.getPeerId()));
        } else {
            intent = new Intent().setClassName(this, "com.fenvolix.chat.activity.HaoYouZiLiaoActivity");
            intent.putExtra("user_id", String.valueOf(peerEntity.getPeerId()));
            intent.putExtra("user_name", peerEntity.getMainName());
        }
        startActivity(intent);
    }

    /** 空白内容不发 */
    private void sendText() {
        String content = et_message.getText().toString();
        if (content.trim().isEmpty()) {
            ToastHelper.show("不能发送空白消息");
            return;
        }
        if (!canSend()) {
            return;
        }
        TextMessage textMessage = TextMessage.buildForSend(content, loginUser, peerEntity);
        send(textMessage, content);
        et_message.setText("");
    }

    private boolean canSend() {
        if (peerEntity == null || loginUser == null) {
            ToastHelper.show("消息服务未连接，请稍后再试");
            return false;
        }
        return true;
    }

    private void send(MessageEntity msg, String pushText) {
        imService.getMessageManager().sendMessage(msg);
        adapter.addItem(msg);
        lv_message.setSelection(adapter.getCount() - 1);
        // 推送给不在线的对方
        ThridSocketManager.getInstance().sendMessage(peerEntity.getPeerId(), pushText, peerEntity.getMainName(),
                peerEntity.getType(), true, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ZHAOPIN || resultCode != Activity.RESULT_OK || data == null || !canSend()) {
            return;
        }
        int num = Integer.parseInt(data.getStringExtra("num"));
        String belong = data.getStringExtra("zp_belong");
        for (int i = 0; i < num; i++) {
            try {
                JSONObject zp = new JSONObject(data.getStringExtra("zp_json_" + i));
                ZhaoPinMessage msg = ZhaoPinMessage.buildForSend(belong, zp.optString("zp_id"),
                        zp.optString("cp_name"), zp.optString("zp_position"), zp.optString("zp_avatar"),
                        loginUser, peerEntity, System.currentTimeMillis() / 1000);
                send(msg, msg.getMessageDisplay());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 收到消息：本会话的加到列表并清未读 */
    public void onEventMainThread(PriorityEvent event) {
        if (event.event != PriorityEvent.Event.MSG_RECEIVED_MESSAGE) {
            return;
        }
        MessageEntity entity = (MessageEntity) event.object;
        if (currentSessionKey != null && currentSessionKey.equals(entity.getSessionKey())) {
            adapter.addItem(entity);
            lv_message.setSelection(adapter.getCount() - 1);
            if (imService != null) {
                imService.getUnReadMsgManager().readUnreadSession(currentSessionKey);
            }
        }
    }

    /** 发送结果：刷新发送中/失败的状态 */
    public void onEventMainThread(MessageEvent event) {
        MessageEntity entity = event.getMessageEntity();
        if (entity != null && currentSessionKey != null && currentSessionKey.equals(entity.getSessionKey())) {
            adapter.updateItemState(entity);
        }
    }

    /** 群里的提示消息(如移出群成员)：存库、更新会话，聊天界面开着时直接显示 */
    public static void addMsgFromPinlunByLTK(NoteMessage info, String sessionKey, boolean isSend) {
        info.setSessionKey(sessionKey);
        DBInterface.instance().insertOrUpdateMessage(info);
        IMSessionManager.instance().updateSession(info);
        MessageActivity activity = current;
        if (activity != null && sessionKey.equals(activity.currentSessionKey)) {
            activity.adapter.addItem(info);
        }
    }

    /** 聊天记录被清空(如解散后重建群)：开着的聊天界面清列表 */
    public static void clearMsg() {
        MessageActivity activity = current;
        if (activity != null) {
            activity.adapter.clear();
        } else {
            needClear = true;
        }
    }
}
