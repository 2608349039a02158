/*
 * Chat screen for one session. onCreate wires the views, registers for bus events and the
 * call-result broadcast, then binds IMService. Only after the binding completes does initData
 * resolve the peer and the login user, load history and clear unread state, so every send path
 * first checks canSend. Outgoing messages go to the message manager, appear in the list at once
 * and are also pushed through the socket manager; media goes through upload first. Incoming and
 * status events are filtered by session key. The static current reference lets
 * addMsgFromPinlunByLTK and clearMsg reach the open screen.
 */
package com.brivazo.tt.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaRecorder;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivazo.tt.DB.DBInterface;
import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.PeerEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.entity.AudioMessage;
import com.brivazo.tt.imservice.entity.HongBaoMessage;
import com.brivazo.tt.imservice.entity.ImageMessage;
import com.brivazo.tt.imservice.entity.NoteMessage;
import com.brivazo.tt.imservice.entity.PositionMessage;
import com.brivazo.tt.imservice.entity.ShiPinMessage;
import com.brivazo.tt.imservice.entity.VideoChatMessage;
import com.brivazo.tt.imservice.entity.TextMessage;
import com.brivazo.tt.imservice.entity.ZhaoPinMessage;
import com.brivazo.tt.imservice.event.MessageEvent;
import com.brivazo.tt.imservice.event.PriorityEvent;
import com.brivazo.tt.imservice.event.SelectEvent;
import com.brivazo.tt.imservice.event.SessionEvent;
import com.brivazo.tt.imservice.manager.IMLoginManager;
import com.brivazo.tt.imservice.manager.IMSessionManager;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.imservice.support.IMServiceConnector;
import com.brivazo.tt.ui.adapter.MessageAdapter;
import com.brivazo.tt.ui.adapter.album.ImageItem;
import com.brivazo.tt.ui.widget.CustomEditView;
import com.brivazo.tt.utils.CommonUtil;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyApplication;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.other.hongbao.SendHongBaoActivity;
import com.fenvolix.tools.sorket.ThridSocketManager;
import com.fenvolix.videochat.VideoChatActivity;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 聊天界面：extra "chat_session_key"（1_用户id 单聊，2_群id 群聊）。
 * 进来时读本地记录、清未读；发文字/表情、招聘卡片、相册的图片和视频、语音、位置、红包，发起语音/视频通话；
 * 收到本会话的消息直接加到列表。
 */
public class MessageActivity extends MyBaseActivity implements View.OnClickListener {
    /** 聊天界面在前台 */
    public static boolean isActive = false;
    /** 群设置里清空了聊天记录，回来时清列表 */
    public static boolean needClear = false;
    /**
     * Holds the most recently created chat screen for the static helpers below; onDestroy resets
     * it only if no newer screen has replaced it.
     */
    private static MessageActivity current;

    /**
     * These request codes tell onActivityResult which screen returned. The album picker has none
     * because its result arrives as a SelectEvent.
     */
    private static final int REQUEST_ZHAOPIN = 1101;
    private static final int REQUEST_PLACE = 1102;
    private static final int REQUEST_HONGBAO = 1103;
    private static final int REQUEST_GROUP = 1104;
    /**
     * The number of stored messages loaded when the chat opens.
     */
    private static final int PAGE_COUNT = 18;

    private TextView tv_title;
    private ListView lv_message;
    private CustomEditView et_message;
    private MessageAdapter adapter;

    private IMService imService;
    private String currentSessionKey;
    private PeerEntity peerEntity;
    private UserEntity loginUser;
    /** 录着的语音：录音机、文件、开始时间 */
    private MediaRecorder recorder;
    private String audioPath;
    private long audioStart;

    /**
     * The fields set in initData stay null until this callback runs, which happens after onCreate
     * has returned.
     */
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
        findViewById(R.id.iv_send_album).setOnClickListener(this);
        findViewById(R.id.iv_send_voice).setOnClickListener(this);
        findViewById(R.id.iv_send_place).setOnClickListener(this);
        findViewById(R.id.iv_send_hongbao).setOnClickListener(this);
        findViewById(R.id.iv_video_call).setOnClickListener(this);
        findViewById(R.id.iv_voice_call).setOnClickListener(this);
        adapter = new MessageAdapter(this);
        lv_message.setAdapter(adapter);
        current = this;
        EventBus.getDefault().register(this);
        // From API 33 the receiver is registered as not exported, so only broadcasts from this app
        // reach it; older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(videoChatReceiver, new IntentFilter("video_chat_listener"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(videoChatReceiver, new IntentFilter("video_chat_listener"));
        }
        // Binding starts last, after the adapter and the event registrations exist, because
        // initData fills the adapter when the connection arrives.
        imServiceConnector.connect(this);
    }

    /** 服务连上后：找会话对方，读记录，清未读 */
    private void initData() {
        // Without a service or a session key the screen has nothing to show, so it closes.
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
        // Loads at most PAGE_COUNT (18) messages of this session; the list is then scrolled to its
        // last row.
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
        // Publishes the open session key app-wide while this screen is in front; onPause resets it
        // to empty.
        MyApplication.currentSessionKey = currentSessionKey == null ? "" : currentSessionKey;
        // A clear that clearMsg requested while no chat screen existed is applied here once, and
        // the flag is then reset.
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
        // Undoes each registration made in onCreate: the bus, the call receiver and the service
        // binding.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(videoChatReceiver);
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
                // Opened by class name with a result request; the picked cards come back in
                // onActivityResult under REQUEST_ZHAOPIN.
                Intent intent = new Intent().setClassName(this, "com.fenvolix.chat.activity.MGJ_SelectQiuZhiZhaoPin");
                intent.putExtra("type", 1); // MGJ_SelectQiuZhiZhaoPin.TYPE_ZHAOPING：我的招聘
                startActivityForResult(intent, REQUEST_ZHAOPIN);
                break;
            case R.id.rl_chat_setting:
                openSetting();
                break;
            case R.id.iv_send_album:
                // 选好的图片、视频由 SelectEvent 带回
                Intent album = new Intent(this, FirstImageGridActivity.class);
                album.putExtra("chat_session_key", currentSessionKey);
                album.putExtra("choeseType", FirstImageGridActivity.VIDEO_IMAGE);
                startActivity(album);
                break;
            case R.id.iv_send_voice:
                recordVoice();
                break;
            case R.id.iv_send_place:
                startActivityForResult(new Intent(this, MapLocationActivity.class), REQUEST_PLACE);
                break;
            case R.id.iv_send_hongbao:
                // The peer's type and id are only available after initData, hence the canSend
                // guard.
                if (canSend()) {
                    Intent hongbao = new Intent(this, SendHongBaoActivity.class);
                    hongbao.putExtra("session_type", peerEntity.getType());
                    hongbao.putExtra("peer_id", peerEntity.getPeerId());
                    startActivityForResult(hongbao, REQUEST_HONGBAO);
                }
                break;
            case R.id.iv_video_call:
            case R.id.iv_voice_call:
                if (canSend()) {
                    Intent call = new Intent(this, VideoChatActivity.class);
                    call.putExtra("isInitiator", true);
                    call.putExtra("currentSessionKey", currentSessionKey);
                    call.putExtra("userName", peerEntity.getMainName());
                    call.putExtra("userAvatar", peerEntity.getAvatar());
                    call.putExtra("isVideo", v.getId() == R.id.iv_video_call ? "0" : "1"); // 0 视频 1 语音
                    startActivity(call);
                }
                break;
        }
    }

    /** 第一次点开始录音，再点结束并发出 */
    private void recordVoice() {
        if (recorder == null) {
            if (!canSend()) {
                return;
            }
            // The file path is built from the login user's id, which canSend has just confirmed is
            // set.
            audioPath = CommonUtil.getAudioSavePath(loginUser.getPeerId());
            try {
                // Creates the parent folder first so the recorder can open its output file.
                new File(audioPath).getParentFile().mkdirs();
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                recorder.setOutputFile(audioPath);
                recorder.prepare();
                recorder.start();
                audioStart = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
                recorder.release();
                recorder = null;
                ToastHelper.show("录音失败");
            }
            return;
        }
        // The recorder is stopped, released and cleared before the message is built, so the next
        // click starts a new recording.
        recorder.stop();
        recorder.release();
        recorder = null;
        AudioMessage audio = new AudioMessage();
        audio.setAudioPath(audioPath);
        // Length is in whole seconds rounded down, with a floor of 1: 2.7 s gives 2 and 0.4 s
        // gives 1.
        audio.setAudiolength(Math.max(1, (int) ((System.currentTimeMillis() - audioStart) / 1000)));
        audio.setReadStatus(2);
        audio.buildForSend(loginUser, peerEntity);
        // Audio passes upload type 3; the image, video and position paths pass 0, 1 and 2.
        sendWithUpload(audio, 3);
    }

    /** 图片、语音、视频、位置：先上传再发 */
    private void sendWithUpload(MessageEntity msg, int uploadType) {
        // The message is added to the list without waiting for any result; later state changes
        // arrive through the MessageEvent handler below.
        imService.getMessageManager().sendWithUpload(msg, uploadType);
        adapter.addItem(msg);
        lv_message.setSelection(adapter.getCount() - 1);
        // The push text here is the message's own display text, whereas send takes its push text
        // from the caller.
        ThridSocketManager.getInstance().sendMessage(peerEntity.getPeerId(), msg.getMessageDisplay(),
                peerEntity.getMainName(), peerEntity.getType(), true, msg);
    }

    /** 相册选完：图片、视频各发一条 */
    public void onEventMainThread(SelectEvent event) {
        if (!canSend()) {
            return;
        }
        for (ImageItem item : event.getList()) {
            // A video item keeps its cover image path and its size; every other item is sent as a
            // still image.
            if (item.isVideo()) {
                ShiPinMessage video = new ShiPinMessage();
                video.setPath(item.getVideoPath());
                video.setFirstImagePath(item.getImagePath());
                video.setVideoWidth(item.getVideoWidth());
                video.setVideoHeight(item.getVideoHeight());
                video.buildForSend(loginUser, peerEntity);
                sendWithUpload(video, 1);
            } else {
                ImageMessage image = new ImageMessage();
                image.setPath(item.getImagePath());
                image.buildForSend(loginUser, peerEntity);
                sendWithUpload(image, 0);
            }
        }
    }

    /** 通话结束时通话界面发来的结果(type、timeStr、curMode)，记一条通话消息 */
    private final BroadcastReceiver videoChatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignored until initData has run, because the call message needs both the login user
            // and the peer.
            if (!canSend()) {
                return;
            }
            try {
                JSONObject json = new JSONObject();
                json.put("type", intent.getStringExtra("type"));
                json.put("timeStr", intent.getStringExtra("timeStr"));
                // curMode true, which is also the default when the extra is absent, is stored as
                // "0" for video; false is stored as "1".
                json.put("video", intent.getBooleanExtra("curMode", true) ? "0" : "1");
                // Sent like a text message, with no upload step and a fixed call label as the push
                // text.
                send(VideoChatMessage.buildForSend(json.toString(), loginUser, peerEntity), "[通话]");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /** 单聊看对方资料，群聊进群详情 */
    private void openSetting() {
        if (peerEntity == null) {
            return;
        }
        Intent intent;
        // Session type 2 is a group. Its detail screen is started for a result so that leaving the
        // group can close this chat in onActivityResult.
        if (peerEntity.getType() == 2) {
            intent = new Intent().setClassName(this, "com.fenvolix.faxian.activity.NormalQunDetailActivity");
            intent.putExtra("chat_session_key", currentSessionKey);
            intent.putExtra("g_id", String.valueOf(peerEntity.getPeerId()));
            startActivityForResult(intent, REQUEST_GROUP);
            return;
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
        // Only the trimmed copy is tested; the text is sent as typed, including any surrounding
        // spaces.
        if (content.trim().isEmpty()) {
            ToastHelper.show("不能发送空白消息");
            return;
        }
        if (!canSend()) {
            return;
        }
        TextMessage textMessage = TextMessage.buildForSend(content, loginUser, peerEntity);
        send(textMessage, content);
        // The input is cleared only after the send call returns.
        et_message.setText("");
    }

    private boolean canSend() {
        // Both values are set only in initData, so this check fails until the service has
        // connected and the peer has been found.
        if (peerEntity == null || loginUser == null) {
            ToastHelper.show("消息服务未连接，请稍后再试");
            return false;
        }
        return true;
    }

    private void send(MessageEntity msg, String pushText) {
        // The order is manager first, then the list, then the push; it matches sendWithUpload
        // minus the upload step.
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
        // 退群或解散后群详情以 RESULT_OK 关闭，这个群聊也关
        if (requestCode == REQUEST_GROUP && resultCode == Activity.RESULT_OK) {
            finish();
            return;
        }
        // The group case is checked before this line because a group detail result may arrive
        // without data. Every other result needs RESULT_OK, data and a ready session.
        if (resultCode != Activity.RESULT_OK || data == null || !canSend()) {
            return;
        }
        if (requestCode == REQUEST_PLACE) {
            PositionMessage place = new PositionMessage();
            place.setPosPath(data.getStringExtra("path"));
            place.setTitle(data.getStringExtra("title"));
            place.setInfo(data.getStringExtra("info"));
            place.setLongitude(data.getDoubleExtra("longitude", 0));
            // Latitude is read from the "lanitude" extra; missing coordinates default to 0.
            place.setLantitude(data.getDoubleExtra("lanitude", 0));
            place.buildForSend(loginUser, peerEntity);
            sendWithUpload(place, 2);
            return;
        }
        if (requestCode == REQUEST_HONGBAO) {
            HongBaoMessage hongbao = new HongBaoMessage();
            hongbao.setHb_id(data.getStringExtra("id"));
            hongbao.setHb_title(data.getStringExtra("des"));
            // A red packet carries only the returned id and description and needs no upload.
            hongbao.buildForSend(loginUser, peerEntity);
            send(hongbao, hongbao.getMessageDisplay());
            return;
        }
        if (requestCode != REQUEST_ZHAOPIN) {
            return;
        }
        // The picker returns a count in "num" and one JSON card per index: with num "2", the cards
        // are "zp_json_0" and "zp_json_1".
        int num = Integer.parseInt(data.getStringExtra("num"));
        String belong = data.getStringExtra("zp_belong");
        for (int i = 0; i < num; i++) {
            try {
                // A card that fails to parse or send is skipped without stopping the others.
                JSONObject zp = new JSONObject(data.getStringExtra("zp_json_" + i));
                // Each card is timestamped in seconds at send time.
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
        // Only received-message events matter here; all other priority events are ignored.
        if (event.event != PriorityEvent.Event.MSG_RECEIVED_MESSAGE) {
            return;
        }
        MessageEntity entity = (MessageEntity) event.object;
        if (currentSessionKey != null && currentSessionKey.equals(entity.getSessionKey())) {
            adapter.addItem(entity);
            lv_message.setSelection(adapter.getCount() - 1);
            if (imService != null) {
                // Before the service has connected, the message is still listed but the session is
                // not marked read.
                imService.getUnReadMsgManager().readUnreadSession(currentSessionKey);
            }
        }
    }

    /** 发送结果：刷新发送中/失败的状态 */
    public void onEventMainThread(MessageEvent event) {
        MessageEntity entity = event.getMessageEntity();
        if (entity != null && currentSessionKey != null && currentSessionKey.equals(entity.getSessionKey())) {
            // Only entities of this session are passed to the adapter.
            adapter.updateItemState(entity);
        }
    }

    /** 群名取回（IMGroupManager.learnGroup）后会话列表刷新：标题也换上群名 */
    public void onEventMainThread(SessionEvent event) {
        if (peerEntity != null) {
            // Re-reads the name from the peer object held since initData.
            tv_title.setText(peerEntity instanceof UserEntity ? ((UserEntity) peerEntity).getShowName() : peerEntity.getMainName());
        }
    }

    /** 群里的提示消息(如移出群成员)：存库、更新会话，聊天界面开着时直接显示 */
    public static void addMsgFromPinlunByLTK(NoteMessage info, String sessionKey, boolean isSend) {
        // The session key is set before storing, so the stored note and the session update both
        // belong to sessionKey.
        info.setSessionKey(sessionKey);
        DBInterface.instance().insertOrUpdateMessage(info);
        IMSessionManager.instance().updateSession(info);
        // current is read once into a local, so the check and the add use the same screen.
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
            // With no chat screen alive, the request is kept in needClear and applied by the next
            // onResume.
            needClear = true;
        }
    }
}
