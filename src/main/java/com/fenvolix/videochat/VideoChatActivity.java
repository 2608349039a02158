/*
 * Runs a one-to-one WebRTC video or voice call. The caller opens the signaling socket once
 * IMService connects, then in onTryToStart sends a type 10 invitation by IM p2p message and
 * through ThridSocketManager and starts a 60-second no-answer countdown. The callee rings until an
 * accept button opens its socket, then builds the PeerConnection and sends the offer, which the
 * caller answers in onOfferReceived, while GJavaWebSocketManager relays ICE candidates both ways.
 * Peer actions arrive as broadcasts handled by CommandReciver. Outcomes become a
 * "video_chat_listener" broadcast when MessageActivity shows this session, otherwise an IM
 * VideoChatMessage; curModel (true for video) and isInConversation choose the visible layout.
 */
package com.fenvolix.videochat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.DB.entity.PeerEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.entity.VCMessage;
import com.brivazo.tt.imservice.entity.VideoChatMessage;
import com.brivazo.tt.imservice.manager.IMLoginManager;
import com.brivazo.tt.imservice.manager.IMSessionManager;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.imservice.support.IMServiceConnector;
import com.brivazo.tt.ui.activity.MessageActivity;
import com.fenvolix.app.activity.MyApplication;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.RoundAvatarImageView;
import com.fenvolix.tools.sorket.ThridSocketManager;
import com.fenvolix.videochat.floatwindow.GWindowManager;
import com.fenvolix.videochat.inter_face.GSocketCallBack;
import com.fenvolix.videochat.rtc.GIceCandidata;
import com.fenvolix.videochat.rtc.GPeerConnectionObserver;
import com.fenvolix.videochat.rtc.GSdpObserver;
import com.fenvolix.videochat.rtc.GSessionDescription;
import com.fenvolix.videochat.socket.GJavaWebSocketManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * 视频和语音聊天
 */
public class VideoChatActivity extends Activity implements GSocketCallBack, View.OnClickListener {

    private static final String TAG = "VideoChatActivity";
    private AudioSource audioSource;
    private VideoSource videoSource;
    private VideoTrack localVideoTrack;
    private AudioTrack localAudioTrack;
    private MediaConstraints sdpConstraints;
    private MediaConstraints audioConstraints;

    /**
     * True on the calling side. It decides who opens the socket when the service connects, who
     * sends the invitation and starts the countdown, and who records hang-up, refusal and
     * no-answer outcomes; only the caller does. The callee sends the offer instead and just
     * finishes on those events.
     */
    private boolean isInitiator = false;

    /**
     * Set once showVideoControlLayou runs. changeAudioStream then shows the call controls instead
     * of the waiting text, and onBackPressed starts the floating window's timer only for a voice
     * call already in progress.
     */
    private boolean isInConversation = false;

    /**
     * Signaling room name. The caller builds "1_" plus its own user id, so id 42 gives "1_42"; the
     * callee takes it from the "room" extra. It goes into the __join messages, the p2p commands
     * and every VCMessage.
     */
    private String roomID;
    private MediaStream stream;
    private List<PeerConnection.IceServer> peerIceServers = new ArrayList<>();
    private IceCandidate mIceCandidate;
    /**
     * socketId and user_id address the remote peer in every __offer, __answer and __ice_candidate
     * message. The callee fills them from the first connections entry in onTryToStart, the caller
     * from the data passed to onCreatePeerConnection.
     */
    private String socketId;
    private String user_id;
    private String myUser_Id;
    private String mySocketId;
    private PeerConnectionFactory peerConnectionFactory;
    private PeerConnection localPeerConnection;
    private VideoCapturer videoCapturerAndroid;
    private String userID;
    private Vibrator mVibrator;
    private MediaPlayer mMediaPlayer;

    @BindView(R.id.rootView)
    RelativeLayout rootView;

    @BindView(R.id.audio_remote_layout)
    RelativeLayout audioRemoteLayout;

    //拨打/接听 布局
    @BindView(R.id.befor_video_layout)
    RelativeLayout beforVideoLayout;
    @BindView(R.id.invit_change_to_audio_layout)
    LinearLayout inivtChangeAudioLayout;
    @BindView(R.id.cancel_layout)
    LinearLayout inivtCancelLayout;

    //接听/挂断布局
    @BindView(R.id.accept_change_to_audio_layout)
    LinearLayout noInvitChangeAudioLayout;
    @BindView(R.id.accept_layout)
    LinearLayout noInvitAcceptLayout;
    @BindView(R.id.refuse_layout)
    LinearLayout noInvitRefuseLayout;
    @BindView(R.id.noinivt_accept_text)
    TextView noInvitAcceptText;
    @BindView(R.id.noinivt_accept_image)
    ImageView noInvitAcceptImage;


    @BindView(R.id.tips_info)
    TextView tipsInfoText;

    @BindView(R.id.zoomSmallImage)
    ImageView zoomSmallImage;

    @BindView(R.id.local_gl_surface_view)
    SurfaceViewRenderer localSurfaceViewRender;
    @BindView(R.id.remote_gl_surface_view)
    SurfaceViewRenderer romoteSurfaceViewRender;


    @BindView(R.id.ui_relayout)
    RelativeLayout uiRelayoutLayout;

    @BindView(R.id.timerText)
    TextView timerText;

    //远端信息
    @BindView(R.id.romote_layout)
    RelativeLayout remoteUserLayout;
    @BindView(R.id.romote_avator)
    RoundAvatarImageView romoteAvatorImage;
    @BindView(R.id.romote_username)
    TextView romoteUsernameText;


    @BindView(R.id.video_bg)
    ImageView bgImageView;

    @BindView(R.id.audio_remote_tips)
    TextView audioRemoteTipsText;
    @BindView(R.id.audio_bg_85_trans)
    ImageView bgAudioImage;
    @BindView(R.id.audio_remote_name_text)
    TextView audioRemoteNameText;
    @BindView(R.id.audio_remote_Image)
    RoundAvatarImageView audioRemoteImage;

    //底部切换布局
    @BindView(R.id.video_control_layout)
    RelativeLayout videoControlLayout;
    @BindView(R.id.video_change_layout)
    LinearLayout videoChangeLayout;
    @BindView(R.id.video_switch_camera_layout)
    LinearLayout videoSwitchCameraLayout;
    @BindView(R.id.video_hangup_layout)
    LinearLayout videoHangUpLayout;

    @BindView(R.id.change_audio_image)
    ImageView changeAudioImage;
    @BindView(R.id.change_audio_text)
    TextView changeAudioText;
    @BindView(R.id.video_switch_image)
    ImageView videoSwitchImage;
    @BindView(R.id.video_switch_text)
    TextView videoSwitchText;

    /**
     * isMute true means the local audio track is enabled: setMute flips it and passes the new
     * value straight to setEnabled. isSpeakOn starts false and is flipped before each use by
     * setSpeakerphoneOn.
     */
    private boolean isMute = true;
    private boolean isSpeakOn = false;
    /**
     * isVideo is the raw extra, "0" for video and "1" for voice. curModel is derived from it and
     * is set to false when either side moves to voice, while isVideo keeps its first value for the
     * invitation built in onTryToStart.
     */
    private String isVideo = "0";
    private boolean curModel = true;
    private boolean isFront = true;//是否为前置摄像头

    private IMService imService;
    private AudioManager audioManager;
    private UserEntity loginUser;

    /**
     * Session key from the intent. Its last "_" part is read as the peer's user id by onCreate,
     * onTryToStart and sendP2PMessage, and it is compared with MyApplication.currentSessionKey to
     * choose between a broadcast and an IM message for outcomes.
     */
    private String currentSessionKey = "";
    private PeerEntity peerEntity;
    private String fromUserId;
    private String userIdS;
    private String userName;
    private String userAvatar;

    /**
     * Connected in onCreate and disconnected in onDestroy. imService must be set before
     * sendMessage, sendP2PMessage or the caller branch of onTryToStart run, since each calls its
     * message manager.
     */
    private IMServiceConnector imServiceConnector = new IMServiceConnector() {
        @Override
        public void onIMServiceConnected() {
            LogHelper.d("message_activity#onIMServiceConnected");
            imService = imServiceConnector.getIMService();
            // Only the caller opens the signaling socket here; the callee waits for the accept
            // buttons in onClick to open it.
            if (isInitiator) {
                //连接Socket
                GJavaWebSocketManager.getInstance().initSocket(VideoChatActivity.this, isInitiator);
            }

        }

        @Override
        public void onServiceDisconnected() {

        }
    };

    /**
     * isSend keeps showVideoControlLayou from starting the floating window timer more than once.
     * currentSecond counts milliseconds: timeRunable adds 1000 and reposts itself every second, so
     * after 65 ticks it holds 65000 and the text reads "01:05". onDestroy removes the runnable.
     */
    private boolean isSend = false;
    private Handler mhandle = new Handler();
    private long currentSecond = 0;
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            currentSecond += 1000;
            timerText.setText(getFormatHMS(currentSecond));
            mhandle.postDelayed(this, 1000);
        }
    };

    /**
     * Order matters: views must be bound before initVideos touches them, rootEglBase must exist
     * before initVideos and initStart use its context, and isInitiator, isVideo and userAvatar
     * must be read first because both init methods branch on them. The isVideo and userAvatar
     * extras must be non-null, since equals and startsWith are called on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //注册监听
        registerCastBordReceiver();
        setContentView(R.layout.activity_videochat);
        isActive = true;
        ButterKnife.bind(this);
        imServiceConnector.connect(this);


        isInitiator = getIntent().getBooleanExtra("isInitiator", false);
        currentSessionKey = getIntent().getStringExtra("currentSessionKey");
        userName = getIntent().getStringExtra("userName");
        userAvatar = getIntent().getStringExtra("userAvatar");
        isVideo = getIntent().getStringExtra("isVideo");
        // curModel is true only when isVideo is exactly "0"; any other value, including "1",
        // starts in voice mode.
        curModel = isVideo.equals("0");
        userID = H_Util.getUserId();

        audioManager =
                (AudioManager) this.getSystemService(AUDIO_SERVICE);
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // One EGL context is shared by both renderers, the encoder and decoder factories and
        // GWindowManager, so onDestroy releases it after the renderers.
        rootEglBase = EglBase.create();
        GWindowManager.initWindow(this, rootEglBase);
        initVideos();
        //初始化ICE服务器
        initIceServers();
        initStart();
        // Only the callee reads room, fromUserId and userIdS from the intent and starts ringing;
        // userIdS must be present because sendP2PMessage splits it to find the caller.
        if (isInitiator) {
            roomID = "1_" + H_Util.getUserId();
        } else {
            roomID = getIntent().getStringExtra("room");
            fromUserId = getIntent().getStringExtra("fromUserId");
            userIdS = getIntent().getStringExtra("userIdS");
            //播放铃声

            startAlarm();
        }

        if (isInitiator && curModel) {
            bgImageView.setVisibility(View.GONE);
        }
        if (!curModel) {
            zoomSmallImage.setVisibility(View.VISIBLE);
        }
        loginUser = IMLoginManager.instance().getLoginInfo();
        peerEntity = IMSessionManager.instance().findPeerEntity(currentSessionKey);
        // When the session key names no known peer, one is built from its last "_" part, so a key
        // such as "1_57" gives user 57 with the passed name and avatar, or empty strings if those
        // are absent; a non-numeric last part makes parseInt throw.
        if (peerEntity == null) {
            // 对方不在联系人里(未从会话打开)：按会话里的对方 id 建一个
            String[] uis = currentSessionKey.split("_");
            peerEntity = new UserEntity(Integer.parseInt(uis[uis.length - 1]), userName == null ? "" : userName,
                    userAvatar == null ? "" : userAvatar);
        }
    }

    /**
     * Builds the local media before any peer connection exists: initializes WebRTC, creates the
     * factory with default encoder and decoder factories on the shared EGL context, opens the
     * front camera and makes one video and one audio track that createPeerConnection and
     * switchCamera later place into stream "102".
     */
    private void initStart() {
        PeerConnectionFactory.InitializationOptions initializationOptions =
                PeerConnectionFactory.InitializationOptions.builder(this)
                        .setEnableVideoHwAcceleration(true)
                        .createInitializationOptions();
        PeerConnectionFactory.initialize(initializationOptions);
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        DefaultVideoEncoderFactory defaultVideoEncoderFactory = new DefaultVideoEncoderFactory(rootEglBase.getEglBaseContext(),
                true,
                true);
        DefaultVideoDecoderFactory defaultVideoDecoderFactory = new DefaultVideoDecoderFactory(rootEglBase.getEglBaseContext());
        //创建PeerConnectionFactory
        peerConnectionFactory = new PeerConnectionFactory(options, defaultVideoEncoderFactory, defaultVideoDecoderFactory);
        // Camera1Enumerator(false) uses the Camera1 API without texture capture. The capturer is
        // null when no camera of the wanted facing exists, and then no video source is created and
        // no capture is started.
        videoCapturerAndroid = createCameraCapturer(new Camera1Enumerator(false), isFront);
        audioConstraints = new MediaConstraints();
        if (videoCapturerAndroid != null) {
            videoSource = peerConnectionFactory.createVideoSource(videoCapturerAndroid);
            // adaptOutputFormat and startCapture both ask for 1920x1080 at 50 fps, so frames
            // handed on stay within that size and rate.
            videoSource.adaptOutputFormat(1920, 1080, 50);
        }
        //创建本地的视频轨
        localVideoTrack = peerConnectionFactory.createVideoTrack("100", videoSource);
        //创建本地的音频
        audioSource = peerConnectionFactory.createAudioSource(audioConstraints);
        //创建本地的音频轨
        localAudioTrack = peerConnectionFactory.createAudioTrack("101", audioSource);
        // The microphone track starts enabled to match isMute. setMute enables it whenever isMute becomes true.
        localAudioTrack.setEnabled(isMute);
        if (videoCapturerAndroid != null) {
            videoCapturerAndroid.startCapture(1920, 1080, 50);
        }
        if (curModel) {
            localSurfaceViewRender.setVisibility(View.VISIBLE);
        }
        // The local preview is attached even in voice mode, where initVideos has already hidden
        // the renderer. Both renderers are mirrored and their clicks come to onClick.
        localVideoTrack.addSink(localSurfaceViewRender);
        localSurfaceViewRender.setMirror(true);
        romoteSurfaceViewRender.setMirror(true);
        romoteSurfaceViewRender.setOnClickListener(this);
        localSurfaceViewRender.setOnClickListener(this);
    }

    /**
     * Two STUN servers; createPeerConnection passes this list in its RTCConfiguration, and it is
     * filled once in onCreate before any peer connection exists.
     */
    private void initIceServers() {
        peerIceServers.add(new PeerConnection.IceServer("stun:23.21.150.121"));
        peerIceServers.add(new PeerConnection.IceServer("stun:stun.l.google.com:19302"));
    }

    /**
     * Initializes both renderers on the shared EGL context and sets the pre-call screen for each
     * mix of caller or callee and video or voice: the caller sees a waiting text and a cancel
     * button, the callee sees accept and refuse buttons, and voice mode hides both renderers and
     * shows the audio layout. The in-call control bar stays hidden until showVideoControlLayou.
     */
    private void initVideos() {
        localSurfaceViewRender.init(rootEglBase.getEglBaseContext(), null);
        romoteSurfaceViewRender.init(rootEglBase.getEglBaseContext(), null);
        localSurfaceViewRender.setZOrderMediaOverlay(true);
        romoteSurfaceViewRender.setZOrderMediaOverlay(true);
        if (!userAvatar.startsWith("http://") && !userAvatar.startsWith("https://")) {
            userAvatar = Contentbean.File_URL + userAvatar;
        }
        if (isInitiator) {
            if (curModel) {
                tipsInfoText.setText("正在等待对方接受邀请...");
                remoteUserLayout.setVisibility(View.VISIBLE);
                audioRemoteLayout.setVisibility(View.GONE);
                inivtChangeAudioLayout.setVisibility(View.VISIBLE);
                noInvitChangeAudioLayout.setVisibility(View.GONE);
            } else {
                audioRemoteTipsText.setText("正在等待对方接受邀请...");
                remoteUserLayout.setVisibility(View.GONE);
                audioRemoteLayout.setVisibility(View.VISIBLE);
                inivtChangeAudioLayout.setVisibility(View.GONE);
                localSurfaceViewRender.setVisibility(View.GONE);
                romoteSurfaceViewRender.setVisibility(View.GONE);
                noInvitChangeAudioLayout.setVisibility(View.GONE);
                bgImageView.setVisibility(View.VISIBLE);
            }
            inivtCancelLayout.setVisibility(View.VISIBLE);
            bgAudioImage.setVisibility(View.GONE);
            noInvitAcceptLayout.setVisibility(View.GONE);
            noInvitRefuseLayout.setVisibility(View.GONE);

        } else {
            if (curModel) {
                tipsInfoText.setText("邀请你视频通话");
                inivtCancelLayout.setVisibility(View.GONE);
                inivtChangeAudioLayout.setVisibility(View.GONE);
                remoteUserLayout.setVisibility(View.VISIBLE);
                audioRemoteLayout.setVisibility(View.GONE);
                noInvitChangeAudioLayout.setVisibility(View.VISIBLE);
                bgAudioImage.setVisibility(View.GONE);
            } else {
                inivtCancelLayout.setVisibility(View.GONE);
                inivtChangeAudioLayout.setVisibility(View.GONE);
                remoteUserLayout.setVisibility(View.GONE);
                audioRemoteLayout.setVisibility(View.VISIBLE);
                localSurfaceViewRender.setVisibility(View.GONE);
                romoteSurfaceViewRender.setVisibility(View.GONE);
                noInvitAcceptText.setText("接听");
                noInvitAcceptImage.setBackgroundResource(R.drawable.video_audio_chat_accept_bg);
                noInvitChangeAudioLayout.setVisibility(View.GONE);
                audioRemoteTipsText.setText("邀请你语音通话");
                bgAudioImage.setVisibility(View.VISIBLE);
            }

            noInvitAcceptLayout.setVisibility(View.VISIBLE);
            noInvitRefuseLayout.setVisibility(View.VISIBLE);
        }
        Glide.with(VideoChatActivity.this).load(userAvatar).into(romoteAvatorImage);
        Glide.with(VideoChatActivity.this).load(userAvatar).into(audioRemoteImage);
        audioRemoteNameText.setText(userName);
        romoteUsernameText.setText(userName);
        //高斯模糊
        Glide.with(VideoChatActivity.this).load(userAvatar).bitmapTransform(new BlurTransformation(this, 17, 1)).into(bgImageView);
        videoControlLayout.setVisibility(View.GONE);
        inivtCancelLayout.setOnClickListener(this);
        inivtChangeAudioLayout.setOnClickListener(this);
        noInvitRefuseLayout.setOnClickListener(this);
        noInvitAcceptLayout.setOnClickListener(this);
        noInvitChangeAudioLayout.setOnClickListener(this);
        videoChangeLayout.setOnClickListener(this);
        videoSwitchCameraLayout.setOnClickListener(this);
        videoHangUpLayout.setOnClickListener(this);
        zoomSmallImage.setOnClickListener(this);
    }


    /**
     * Broadcast actions; registerCastBordReceiver filters for five of them and CommandReciver
     * switches on those five.
     */
    public static final String BEFOR_VIEDOE_REFAUSE = "befor_viedoe_refause";
    public static final String BEFOR_VIEDOE_IS_BUSY_TO_SENDNOTICE = "befor_viedoe_is_busy_to_sendnotice";
    public static final String AFTER_VIEDOE_REFAUSE = "after_viedoe_refause";
    public static final String NO_BODY_HEAR = "no_body_hear";
    public static final String CHANGE_TO_AUDIO = "change_to_audio";
    public static final String BEFOR_VIEDOE_IS_BUSY_TO_SENDP2P = "befor_viedoe_is_busy_to_sendp2p";

    private CommandReciver commandReciver;

    //语音开始前 被叫方的语音邀请布局
    private void beforChangeAudio() {
        // Callee only: turns a pending video invitation into a voice invitation after the caller
        // switched, swapping the video avatar block for the audio one and restyling the accept
        // button while leaving accept and refuse usable.
        remoteUserLayout.setVisibility(View.GONE);
        audioRemoteTipsText.setVisibility(View.VISIBLE);
        audioRemoteNameText.setVisibility(View.VISIBLE);
        audioRemoteTipsText.setText("邀请你语音通话");
        audioRemoteImage.setVisibility(View.VISIBLE);
        audioRemoteLayout.setVisibility(View.VISIBLE);
        noInvitChangeAudioLayout.setVisibility(View.GONE);
        noInvitAcceptImage.setBackgroundResource(R.drawable.video_audio_chat_accept_bg);
        noInvitAcceptText.setText("接听");
        bgAudioImage.setVisibility(View.VISIBLE);
    }

    //切换为语音模式
    private void changeAudioStream() {
        // Switches screen and outgoing media to voice. The local video track is disabled rather
        // than removed, so the peer connection keeps its stream; both renderers are hidden and the
        // two control buttons are relabelled for mute and speaker. isInConversation picks controls
        // or the waiting text, so this works before and during a call.
        videoSwitchText.setText("免提");
        localVideoTrack.setEnabled(false);
        localSurfaceViewRender.setVisibility(View.GONE);
        romoteSurfaceViewRender.setVisibility(View.GONE);
        changeAudioImage.setBackgroundResource(R.drawable.bc_shipintonghua_jingyin);
        changeAudioText.setText("静音");
        videoSwitchImage.setBackgroundResource(R.drawable.bc_shipintonghua_mianti);
        remoteUserLayout.setVisibility(View.GONE);
        audioRemoteLayout.setVisibility(View.VISIBLE);
        zoomSmallImage.setVisibility(View.VISIBLE);
        bgImageView.setVisibility(View.VISIBLE);
        bgAudioImage.setVisibility(View.VISIBLE);
        if (isInConversation) {
            audioRemoteTipsText.setVisibility(View.GONE);
            videoControlLayout.setVisibility(View.VISIBLE);
        } else {
            audioRemoteTipsText.setVisibility(View.VISIBLE);
            audioRemoteTipsText.setText("正在等待对方接受邀请...");
        }
    }

    /**
     * Every button that tells the peer something goes through sendP2PMessage with a command code:
     * "99" switch to voice, "3" cancel, "1" refuse, "2" hang up. The zoom button behaves like Back
     * and moves the call into the floating window.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zoomSmallImage:
                onBackPressed();
                break;
            // curModel is cleared before sendP2PMessage so the VCMessage it builds already carries
            // the voice flag "1" and the voice wording.
            case R.id.invit_change_to_audio_layout:
                //发起发人  切换为语音请求
                curModel = false;
                sendP2PMessage("99");
                inivtChangeAudioLayout.setVisibility(View.GONE);
                changeAudioStream();
                break;
            case R.id.cancel_layout:
                //取消
                sendP2PMessage("3");
                // Cancel before the call connects: after the "3" notice, the outcome goes as a
                // broadcast when MessageActivity shows this very session, otherwise as an IM
                // message, and either path finishes. With currentSecond still 0 the recorded type
                // is "1", the not-connected case.
                if (MessageActivity.isActive && MyApplication.currentSessionKey.equals(currentSessionKey)) {
                    sendBroadCast(3);
                } else {
                    sendMessage(3);
                }
                break;
            case R.id.refuse_layout:
                //拒绝
                sendP2PMessage("1");
                finish();
                break;
            case R.id.accept_change_to_audio_layout:
                //邀请模式 改为语音模式
                curModel = false;
                // The callee accepts as voice: after the "99" notice it opens the socket as a
                // plain accept does, so onTryToStart later builds the peer connection and the
                // offer, while the screen switches to voice at once.
                sendP2PMessage("99");
                GJavaWebSocketManager.getInstance().initSocket(this, isInitiator);
                changeAudioStream();
                break;
            // A plain accept only opens the socket; the call layout appears when onAnswerReceived
            // runs.
            case R.id.accept_layout:
                //接听
                GJavaWebSocketManager.getInstance().initSocket(this, isInitiator);
                break;
            // During a call the left control either drops video, after which it acts as mute, or
            // toggles the microphone.
            case R.id.video_change_layout:
                //视频模式下为切换为语音模式 语音模式为静音
                if (curModel) {
                    curModel = false;
                    changeAudioStream();
                    sendP2PMessage("99");
                } else {
                    setMute();
                }
                break;
            case R.id.video_switch_camera_layout:
                //视频模式切换摄像头  语音模式切换为免提
                if (curModel) {
                    switchCamera();
                } else {
                    setSpeakerphoneOn();
                }
                break;
            // Hang-up sends "2" to the peer first. Only the caller records the outcome; with the
            // timer running that is type "3" plus the duration, so 125000 ms gives "02:05". The
            // callee just finishes.
            case R.id.video_hangup_layout:
                //挂断
                sendP2PMessage("2");
                if (isInitiator) {
                    if (MessageActivity.isActive && MyApplication.currentSessionKey.equals(currentSessionKey)) {
                        sendBroadCast(3);
                    } else {
                        sendMessage(3);
                    }
                } else {
                    finish();
                }
                break;
            case R.id.remote_gl_surface_view:
                // Tapping the remote video shows or hides the overlay that holds the controls.
                uiRelayoutLayout.setVisibility(uiRelayoutLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    //发送IM动态消息
    private void sendMessage(int type) {
        // Records the outcome in the chat as a VideoChatMessage whose JSON body has type, timeStr
        // and video ("0" video, "1" voice), then finishes. Codes map as 2 to "2", 3 to "3" with
        // the duration when currentSecond is non-zero else "1" (caller only; the callee sends an
        // empty type), 5 to "5" and 100 to "4"; other codes send empty strings. finish is skipped
        // only when building the JSON throws.
        String vType = "";
        String timeS = "";
        switch (type) {
            case 2:
                //对方已拒绝
                vType = "2";
                timeS = "";
                break;
            case 3:
                if (isInitiator) {
                    //是发起方 取消
                    if (currentSecond != 0) {
                        //已接通 后挂断 显示通话时长
                        vType = "3";
                        timeS = getFormatHMS(currentSecond);
                    } else {
                        //未接通
                        vType = "1";
                        timeS = "";
                    }
                }
                break;
            case 5:
                //忙线中，不能通话
                vType = "5";
                timeS = "";
                break;
            case 100:
                //无人应答
                vType = "4";
                timeS = "";
                break;
            default:
                break;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("type", vType);
            json.put("timeStr", timeS);
            json.put("video", curModel?"0":"1");
            VideoChatMessage vCMessage = VideoChatMessage.buildForSend(json.toString(), loginUser, peerEntity);
            imService.getMessageManager().sendMessage(vCMessage);
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Broadcast counterpart of sendMessage, used when MessageActivity shows this session: a
     * "video_chat_listener" intent with the same type codes as extras plus curMode as a boolean.
     * Code 3 sends nothing on the callee side but still finishes; an unknown code neither sends
     * nor finishes.
     */
    private void sendBroadCast(final int type) {
        switch (type) {
            case 2:
                Intent refauseIntent = new Intent("video_chat_listener");
                refauseIntent.putExtra("type", "2");
                refauseIntent.putExtra("curMode", curModel);
                refauseIntent.putExtra("timeStr", "");
                sendBroadcast(refauseIntent);
                finish();
                break;
            case 100: {
                Intent cancleIntent = new Intent("video_chat_listener");
                cancleIntent.putExtra("type", "4");
                cancleIntent.putExtra("curMode", curModel);
                cancleIntent.putExtra("timeStr", "");
                sendBroadcast(cancleIntent);
                finish();
                break;
            }
            case 3:
                if (isInitiator) {
                    //是发起方
                    if (currentSecond != 0) {
                        //已接通 显示通话时长
                        Intent afIntent = new Intent("video_chat_listener");
                        afIntent.putExtra("type", "3");
                        afIntent.putExtra("curMode", curModel);
                        afIntent.putExtra("timeStr", getFormatHMS(currentSecond));
                        sendBroadcast(afIntent);
                    } else {
                        Intent cancleIntent = new Intent("video_chat_listener");
                        cancleIntent.putExtra("type", "1");
                        cancleIntent.putExtra("curMode", curModel);
                        cancleIntent.putExtra("timeStr", "");
                        sendBroadcast(cancleIntent);
                    }
                }
                finish();
                break;
            case 5:
                Intent busyIntent = new Intent("video_chat_listener");
                busyIntent.putExtra("type", "5");
                busyIntent.putExtra("curMode", curModel);
                busyIntent.putExtra("timeStr", "");
                sendBroadcast(busyIntent);
                finish();
                break;
            default:
                break;
        }
    }

    //设置扬声器开关
    private void setSpeakerphoneOn() {
        // Toggles output between speaker and earpiece. Turning it off also routes to the earpiece,
        // binds the volume keys to the voice-call stream and puts the audio manager in in-call
        // mode; turning it on only enables the speakerphone.
        isSpeakOn = !isSpeakOn;
        if (isSpeakOn) {
            audioManager.setSpeakerphoneOn(true);
            videoSwitchImage.setBackgroundResource(R.drawable.bc_shipintonghua_mianti_kaiqi);
        } else {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);
            VideoChatActivity.this.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            videoSwitchImage.setBackgroundResource(R.drawable.bc_shipintonghua_mianti);
        }
    }

    /**
     * Flips isMute and passes the new value to setEnabled on the local audio track, so true keeps
     * the microphone sending; the icon follows the value.
     */
    private void setMute() {
        isMute = !isMute;
        localAudioTrack.setEnabled(isMute);
        if (isMute) {
            changeAudioImage.setBackgroundResource(R.drawable.bc_shipintonghua_jingyin);
        } else {
            changeAudioImage.setBackgroundResource(R.drawable.bc_shipintonghua_jingyin_kaiqi);
        }
    }

    private EglBase rootEglBase;

    //切换前置/后置摄像头
    private void switchCamera() {
        // Rebuilds the whole local video chain for the other camera: the old capturer is disposed,
        // isFront flipped, a new capturer, source and track made and the preview reattached, then
        // the old stream is taken off the peer connection and a new one holding the same audio
        // track is added. A peer connection must already exist; any exception is shown as a toast
        // and logged.
        try {
            videoCapturerAndroid.dispose();
            videoCapturerAndroid = null;
            //移除Track
            localVideoTrack.removeSink(localSurfaceViewRender);
            VideoSource oldVideoSource = videoSource;
            //关闭前置摄像头
            isFront = !isFront;
            //启用后置摄像头
            videoCapturerAndroid = createCameraCapturer(new Camera1Enumerator(false), isFront);
            if (videoCapturerAndroid != null) {
                videoSource = peerConnectionFactory.createVideoSource(videoCapturerAndroid);
                videoSource.adaptOutputFormat(1920, 1080, 50);
            }
            //创建本地的视频轨
            localVideoTrack = peerConnectionFactory.createVideoTrack("100", videoSource);
            if (videoCapturerAndroid != null) {
                videoCapturerAndroid.startCapture(1920, 1080, 50);
            }
            //重新添加本地的视频轨
            localVideoTrack.addSink(localSurfaceViewRender);
            localSurfaceViewRender.setMirror(true);
            //重新加视频和音频到对端
            localPeerConnection.removeStream(stream);
            // The audio track is taken out before stream.dispose because disposing a MediaStream
            // also disposes the tracks it still holds, and addStreamToLocalPeer reuses this audio
            // track; the old video track goes with the stream.
            stream.removeTrack(localAudioTrack);
            stream.dispose();
            // The old source is disposed only when a new one replaced it; when no camera was found
            // videoSource still refers to it and it stays in use.
            if (oldVideoSource != null && oldVideoSource != videoSource) {
                oldVideoSource.dispose();
            }
            addStreamToLocalPeer();
        } catch (Exception e) {
            ToastHelper.show(e.toString());
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service connector is disconnected here on both sides.
        if (imServiceConnector != null) {
            imServiceConnector.disconnect(this);
        }
        isActive = false;
        unregisterReceiver(commandReciver);
        // With a peer connection the tracks are left to its close and dispose; without one they
        // were never put into a stream and are disposed here. Sources, capturer and factory
        // follow, then the timers, the ringtone player, the renderers and the EGL context they
        // render with.
        if (localPeerConnection != null) {
            localPeerConnection.close();
            localPeerConnection.dispose();
            localPeerConnection = null;
        } else {
            if (localVideoTrack != null) {
                localVideoTrack.dispose();
            }
            if (localAudioTrack != null) {
                localAudioTrack.dispose();
            }
        }
        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
        }
        if (videoCapturerAndroid != null) {
            videoCapturerAndroid.dispose();
            videoCapturerAndroid = null;
        }
        if (videoSource != null) {
            videoSource.dispose();
            videoSource = null;
        }
        if (peerConnectionFactory != null) {
            peerConnectionFactory.dispose();
            peerConnectionFactory = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mhandle.removeCallbacks(timeRunable);

        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        localSurfaceViewRender.release();
        romoteSurfaceViewRender.release();
        if (rootEglBase != null) {
            rootEglBase.releaseSurface();
            rootEglBase.release();
        }
        mVibrator.cancel();
        // The floating window is torn down fully here with removeWindow and clearWindow, unlike
        // onResume which only removes it; the signaling socket is closed at the end.
        if (GWindowManager.isWindowShowing()) {
            GWindowManager.isShow = false;
            GWindowManager.removeWindow(this, false);
            GWindowManager.clearWindow();
        }


        GJavaWebSocketManager.getInstance().close();

    }

    @Override
    public void onRemoteHnagUp(final JSONObject data) {
        // Remote hang-up from the socket: posted to the UI thread, it shows a toast, tears down
        // the floating window and finishes, after which onDestroy releases media and closes the
        // socket.
        runOnUiThread(() -> {
            ToastHelper.show("对方已挂断");
            if (GWindowManager.isWindowShowing()) {
                GWindowManager.isShow = false;
                GWindowManager.removeWindow(this, false);
                GWindowManager.clearWindow();
            }
            finish();
        });
    }

    @Override
    public void onOfferReceived(final JSONObject data) {
        // Runs on the side that receives the offer, which is the caller because the callee creates
        // it: stops ringing and the countdown, expands the call layout, applies the offer read
        // from data.sdp.sdp and shrinks the local preview. The answer is sent as "__answer" to
        // socketId and user_id and then set as local description; a JSON error skips
        // setRemoteDescription but createAnswer still runs.
        runOnUiThread(() -> {
            //隐藏正在提示的Layout
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            }
            mVibrator.cancel();
            // Cancelling here keeps onFinish from reporting no answer once the peer has connected.
            countDownTimer.cancel();
            showVideoControlLayou();
            try {
                localPeerConnection.setRemoteDescription(new GSdpObserver(),
                        new SessionDescription(SessionDescription.Type.OFFER,
                                data.getJSONObject("data").getJSONObject("sdp").getString("sdp")));
                updateVideoViews(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            localPeerConnection.createAnswer(new GSdpObserver() {
                @Override
                public void onCreateSuccess(SessionDescription sessionDescription) {
                    super.onCreateSuccess(sessionDescription);
                    try {
                        GSessionDescription sdp =
                                new GSessionDescription(SessionDescription.Type.ANSWER, sessionDescription.description);
                        sdp.setEventName("__answer");
                        sdp.setSocketID(socketId);
                        sdp.setUserId(user_id);
                        GJavaWebSocketManager.getInstance().sendMessage(sdp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    localPeerConnection.setLocalDescription(new GSdpObserver(), sessionDescription);


                }
            }, new MediaConstraints());
        });
    }


    //展开通话页面
    private void showVideoControlLayou() {
        // Switches from the ringing or waiting screen to the call: sets isInConversation, routes
        // audio to the speaker for video or the earpiece for voice, hides the pre-call layout and
        // starts the call timer. Voice mode reuses changeAudioStream, which now shows the controls
        // because isInConversation was set first.
        isInConversation = true;
        if (curModel) {
            audioManager.setSpeakerphoneOn(true);
            bgImageView.setVisibility(View.GONE);
            remoteUserLayout.setVisibility(View.GONE);
            beforVideoLayout.setVisibility(View.GONE);
            zoomSmallImage.setVisibility(View.VISIBLE);
            videoControlLayout.setVisibility(View.VISIBLE);
        } else {
            audioManager.setSpeakerphoneOn(false);
            bgImageView.setVisibility(View.VISIBLE);
            audioRemoteTipsText.setVisibility(View.GONE);
            beforVideoLayout.setVisibility(View.GONE);
            remoteUserLayout.setVisibility(View.GONE);
            zoomSmallImage.setVisibility(View.VISIBLE);
            changeAudioStream();
        }
        // If the user already moved a voice call into the floating window, its timer starts from
        // currentSecond; isSend keeps later calls from starting it again.
        if (GWindowManager.isWindowShowing() && !curModel && !isSend) {
            GWindowManager.startTimer(currentSecond);
            isSend = true;
        }
        // Calling run directly gives the first tick at once, so the display reads 00:01
        // immediately and then advances each second through postDelayed.
        timeRunable.run();
    }

    @Override
    public void onAnswerReceived(final JSONObject data) {
        // Runs on the side that sent the offer, the callee: stops ringing and vibration, expands
        // the call layout and applies the answer, which completes the exchange begun in doCall. It
        // leaves countDownTimer alone, since only the caller starts it.
        runOnUiThread(() -> {
            //隐藏正在提示的Layout
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            }
            mVibrator.cancel();
            showVideoControlLayou();
            try {
                localPeerConnection.setRemoteDescription(new GSdpObserver(),
                        new SessionDescription(SessionDescription.Type.ANSWER,
                                data.getJSONObject("data").getJSONObject("sdp").getString("sdp")));
                updateVideoViews(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onIceCandidateReceived(final JSONObject data) {
        //当Socket接收到服务器发来的candidate信息时，将candidate信息添加到本地的连接上
        runOnUiThread(() -> {
            try {
                // Remote candidates arrive as data.id (sdpMid), data.label (m-line index) and
                // data.candidate (the SDP line); the peer connection must exist before the first
                // one arrives.
                localPeerConnection.addIceCandidate(new IceCandidate(
                        data.getJSONObject("data").getString("id"),
                        data.getJSONObject("data").getInt("label"),
                        data.getJSONObject("data").getString("candidate")
                ));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Start signal from the socket. The callee takes the first connections entry, a
     * "socketId:userId" string where "abc:57" gives socketId "abc" and user_id "57", and builds
     * the peer connection, which then sends the offer. The caller instead sends the type 10
     * invitation and starts the 60-second countdown.
     */
    @Override
    public void onTryToStart(JSONObject data) {
        //开始发起
        if (data != null && !isInitiator) {
            try {
                if (data.getJSONObject("data").getJSONArray("connections") != null && data.getJSONObject("data").getJSONArray("connections").length() > 0) {
                    String idShort = (String) data.getJSONObject("data").getJSONArray("connections").get(0);
                    String[] idInfo = idShort.split(":");
                    socketId = idInfo[0];
                    user_id = idInfo[1];
                    onCreatePeerConnection(data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // userIdS is "callerId|calleeId"; the callee later splits it on "|" and replies to the
        // first part. The invitation goes out twice, as an IM p2p message whose content has type
        // 10 and through sendSocketMessage, which maps "10" to "0" for video or "1" for voice.
        if (isInitiator) {
            String[] uis = currentSessionKey.split("_");
            try {

                JSONObject obj = new JSONObject();
                obj.put("cmd_id", H_Util.getUserId());//操作人id
                obj.put("room", roomID);//房间号
                obj.put("isVideo", isVideo);
                obj.put("type", 10);
                obj.put("isGroup", "1");
                obj.put("userIdS",H_Util.getUserId()+"|"+uis[uis.length - 1]);
                LogHelper.e(TAG,"onTryToStart: "+H_Util.getUserId()+"|"+uis[uis.length - 1]);
                JSONObject p2pData = new JSONObject();
                p2pData.put("fromUserId", H_Util.getUserId());
                p2pData.put("toUserId", uis[uis.length - 1]);
                p2pData.put("content", obj);
                imService.getMessageManager().sendMessage_p2p(p2pData);
                sendSocketMessage("10", uis[uis.length - 1]);
                // The no-answer countdown starts only after both invitations have been sent;
                // onOfferReceived cancels it.
                countDownTimer.start();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onCreatePeerConnection(JSONObject data) {
        // The isStarted flag on the shared socket manager lets this build a connection once per
        // socket session; it also returns early when there is no local video track.
        runOnUiThread(() -> {
            //已经创建过了PeerConnection后就不能再创建了
            if (GJavaWebSocketManager.getInstance().isStarted || localVideoTrack == null) {
                return;
            }
            //开始为WebRTC创建PeerConnection
            createPeerConnection();
            GJavaWebSocketManager.getInstance().isStarted = true;
            // The caller only stores the socket ids from data, with mySocketId and socketId taking
            // the same field, and waits for the offer; the callee creates the offer now in doCall.
            if (isInitiator) {
                try {
                    mySocketId = data.getJSONObject("data").getString("socketId");
                    myUser_Id = data.getJSONObject("data").getString("user_id");
                    socketId = data.getJSONObject("data").getString("socketId");
                    user_id = data.getJSONObject("data").getString("user_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                //发offer
                doCall();
            }
        });
    }


    @Override
    public void onCreatedRoom() {
        // Both room events answer with the same "__join" message, shaped as
        // {"eventName":"__join","data":{"user_id":"42","room":"1_42"}}.
        JSONObject object = new JSONObject();
        try {
            object.put("eventName", "__join");
            JSONObject data = new JSONObject();
            data.put("user_id", userID);
            data.put("room", roomID);
            object.put("data", data);
            GJavaWebSocketManager.getInstance().sendMessage(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onJoinedRoom() {
        // Same join as onCreatedRoom, so either socket event leads to one join for roomID.
        JSONObject object = new JSONObject();
        try {
            object.put("eventName", "__join");
            JSONObject data = new JSONObject();
            data.put("user_id", userID);
            data.put("room", roomID);
            object.put("data", data);
            GJavaWebSocketManager.getInstance().sendMessage(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onNewPeerJoined() {

    }

    /**
     * A socket error ends the call screen after a toast; onDestroy then releases the media and
     * closes the socket.
     */
    @Override
    public void onSocketError() {
        //断开  关闭连接
        ToastHelper.show("连接异常...");
        finish();
    }

    //创建Offer
    private void doCall() {
        // Creates the offer on the callee side, asking to receive both audio and video even in
        // voice mode. On success the offer becomes the local description and is sent as "__offer"
        // to the socketId and user_id set in onTryToStart.
        sdpConstraints = new MediaConstraints();
        sdpConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                "OfferToReceiveVideo", "true"));
        localPeerConnection.createOffer(new GSdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                super.onCreateSuccess(sessionDescription);
                localPeerConnection.setLocalDescription(new GSdpObserver(), sessionDescription);
                GSessionDescription offerSessionDescription =
                        new GSessionDescription(sessionDescription.type, sessionDescription.description);
                offerSessionDescription.setEventName("__offer");
                offerSessionDescription.setSocketID(socketId);
                offerSessionDescription.setUserId(user_id);
                GJavaWebSocketManager.getInstance().sendMessage(offerSessionDescription);

            }
        }, sdpConstraints);
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Uses the horizontal physical dpi over the 160 dpi baseline rather than the logical
        // density: with xdpi 320, 200 dp gives 400 px; with xdpi 480, 120 dp gives 360 px.
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    //将本地的Ice信息通过Socket发送给服务器
    public void onIceCandidateReceived(IceCandidate iceCandidate) {
        //把消息发送给服务器，由服务器发送给对端
        GIceCandidata candidata = new GIceCandidata(iceCandidate.sdpMid, iceCandidate.sdpMLineIndex, iceCandidate.sdp);
        // Local candidates from the peer connection observer go out as "__ice_candidate" with
        // sdpMid, m-line index and SDP line, addressed like the offer and answer; the other side
        // applies them in its onIceCandidateReceived(JSONObject).
        candidata.setEventName("__ice_candidate");
        candidata.setSocketID(socketId);
        candidata.setUserId(user_id);
        GJavaWebSocketManager.getInstance().sendMessage(candidata);
    }

    //收到对端视频流
    private void gotRemoteStream(MediaStream mstream) {
        // In video mode the first remote video track is drawn in the remote renderer and also sent
        // to GWindowManager's view, so the floating window shows the peer too; in voice mode both
        // renderers are only hidden. View changes are posted to the UI thread.
        if (curModel) {
            VideoTrack videoTrack = mstream.videoTracks.get(0);
            runOnUiThread(() -> {
                try {
                    romoteSurfaceViewRender.setVisibility(View.VISIBLE);
                    localSurfaceViewRender.setVisibility(View.VISIBLE);
                    videoTrack.addSink(romoteSurfaceViewRender);
                    videoTrack.addSink(GWindowManager.getView());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
        } else {
            AudioTrack audioTrack = mstream.audioTracks.get(0);
            runOnUiThread(() -> {
                try {
                    romoteSurfaceViewRender.setVisibility(View.GONE);
                    localSurfaceViewRender.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });

        }

    }

    //把视频和音频添加到本地PeerConnection
    private void addStreamToLocalPeer() {
        // Wraps the current audio and video tracks in stream "102" and adds it to the connection;
        // it runs once when the connection is built and again after each camera switch, so stream
        // always refers to the last stream added.
        stream = peerConnectionFactory.createLocalMediaStream("102");
        stream.addTrack(localAudioTrack);
        stream.addTrack(localVideoTrack);
        localPeerConnection.addStream(stream);
    }

    //开始创建PeerConnection
    private void createPeerConnection() {
        // TCP candidates are turned off, all media shares one transport (max bundle) with RTCP
        // muxed, gathering goes on after the first round so new candidates keep being sent, and
        // the DTLS certificate uses ECDSA.
        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(peerIceServers);
        configuration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        configuration.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        configuration.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        configuration.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        configuration.keyType = PeerConnection.KeyType.ECDSA;
        // The observer keeps and forwards each local ICE candidate and hands remote streams to
        // gotRemoteStream; the local stream is added right after, so it is in place before doCall
        // creates the offer.
        localPeerConnection = peerConnectionFactory.createPeerConnection(configuration, new GPeerConnectionObserver() {
            @Override
            public void onIceCandidate(IceCandidate iceCandidate) {
                super.onIceCandidate(iceCandidate);
                mIceCandidate = iceCandidate;
                onIceCandidateReceived(iceCandidate);
            }

            @Override
            public void onSignalingChange(PeerConnection.SignalingState signalingState) {
                super.onSignalingChange(signalingState);

            }

            @Override
            public void onAddStream(MediaStream mediaStream) {
                super.onAddStream(mediaStream);
                gotRemoteStream(mediaStream);

            }
        });
        addStreamToLocalPeer();

    }

    //创建本地/前后摄像头Capturer对象
    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator, boolean isFront) {
        // Returns the first device of the wanted facing for which a capturer can be made, or null
        // when none exists; the parameter shadows the isFront field.
        final String[] deviceNames = enumerator.getDeviceNames();
        if (isFront) {
            Logging.d(TAG, "Looking for front facing cameras.");
            for (String deviceName : deviceNames) {
                if (enumerator.isFrontFacing(deviceName)) {
                    Logging.d(TAG, "Creating front facing camera capturer.");
                    CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                    if (videoCapturer != null) {
                        return videoCapturer;
                    }
                }
            }

        } else {
            Logging.d(TAG, "Looking for other cameras.");
            for (String deviceName : deviceNames) {
                if (!enumerator.isFrontFacing(deviceName)) {
                    Logging.d(TAG, "Creating other camera capturer.");
                    CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                    if (videoCapturer != null) {
                        return videoCapturer;
                    }
                }
            }

        }
        return null;

    }

    //更新视频View
    private void updateVideoViews(final boolean remoteVisible) {
        // With remote video visible the local preview becomes a 120 by 200 dp inset with 30 dp top
        // and 25 dp right margins; otherwise fresh full-screen params replace the old ones,
        // dropping any layout rules they carried.
        runOnUiThread(() -> {
            //不断更新视频View
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    localSurfaceViewRender.getLayoutParams();
            if (remoteVisible) {
                params.height = dpToPx(200);
                params.width = dpToPx(120);
                params.topMargin = dpToPx(30);
                params.rightMargin = dpToPx(25);
            } else {
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            }
            localSurfaceViewRender.setLayoutParams(params);
        });

    }

    /**
     * 发送IM消息
     *
     * @param type 具体类型
     */
    private void sendP2PMessage(String type) {
        // Sends a call command to the peer both as an IM p2p message and through
        // sendSocketMessage. The peer id is the last session key part for the caller and the first
        // "|" part of userIdS for the callee, so "42|57" gives 42. Exceptions while building or
        // sending, such as a non-numeric id in sendSocketMessage, are only logged.
        String fromId = H_Util.getUserId();
        String toId = "";
        if (isInitiator) {
            String[] uis = currentSessionKey.split("_");
            toId = uis[uis.length - 1];
        } else {
            toId = userIdS.split("\\|")[0];
        }

        try {
            JSONObject object = new JSONObject();
            object.put("cmd_id", H_Util.getUserId());//操作人id
            object.put("room", roomID);//房间号
            object.put("type", type);
            object.put("user_id", H_Util.getUserId());
            object.put("count", "1");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("fromUserId", fromId);
            jsonObject.put("toUserId", toId);
            jsonObject.put("content", object);
            imService.getMessageManager().sendMessage_p2p(jsonObject);
            sendSocketMessage(type, toId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a VCMessage for ThridSocketManager: vGroupId is "myId|toId", vIsVideo is "0" for
     * video and "1" for voice, and vType comes from the command, with "99" giving "4", "1" to "4"
     * and "100" giving "3", and anything else, such as the "10" invitation, giving "0" or "1" by
     * the current mode. toId must be numeric because it is parsed as the receiver id.
     */
    private void sendSocketMessage(String type, String toId) {
        VCMessage vcMessage = new VCMessage();
        vcMessage.setSessionKey(currentSessionKey);
        vcMessage.setvRoomId(roomID);
        vcMessage.setvReciveId(toId);
        vcMessage.setvGroupId(H_Util.getUserId() + "|" + toId);
        vcMessage.setvTips(H_Util.getNickName() + "邀请你进行" + (curModel ? "视频通话" : "语音通话"));//邀请状态下显示 对方邀请你进行语音/视频通话
        vcMessage.setvIsVideo(curModel ? "0" : "1");//0为视频 1为语音
        String curType = "";
        switch (type) {
            case "99":
                //切换为语音请求
                curType = "4";
                break;
            case "1":
                //已取消或者 拒绝
            case "2":
                //已挂断
            case "3":
                //取消 结束
            case "4":
                curType = "3";
                break;
            case "100":
                //无人在
                curType = "3";
                break;
            default:
                //10 申请创建
                curType = curModel ? "0" : "1";
                break;
        }
        vcMessage.setvType(curType);
        ThridSocketManager.getInstance().sendMessage(Integer.parseInt(toId), "", H_Util.getNickName(), vcMessage.getCurSessionType(), false, vcMessage);

    }

    /**
     * The caller's no-answer timer: 60 s with a tick each second. Ticks with fewer than 20 whole
     * seconds left show a hint, so 19500 ms left counts as 19; at the end the peer gets "100" and
     * the outcome is recorded as no answer (type "4"), which finishes the activity.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            if (l / 1000 < 20)
                ToastHelper.show("对方手机可能不在身边，建议稍后再次尝试");
        }

        @Override
        public void onFinish() {
            ToastHelper.show("无人应答");
            sendP2PMessage("100");
            if (MyApplication.currentSessionKey.equals(currentSessionKey) && MessageActivity.isActive) {
                //无人在
                sendBroadCast(100);
            } else {
                sendMessage(100);
            }
        }
    };

    /**
     * Reacts to peer actions delivered as broadcasts: refusal, hang-up, nobody there, switch to
     * voice and busy. The action must be non-null or requireNonNull throws. Only the caller
     * records refusal, hang-up and no-answer outcomes; the callee just finishes.
     */
    public class CommandReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (Objects.requireNonNull(intent.getAction())) {
                case BEFOR_VIEDOE_REFAUSE:
                    //取消或拒绝
                    ToastHelper.show("对方已拒绝");
                    if (GWindowManager.isWindowShowing()) {
                        GWindowManager.isShow = false;
                        GWindowManager.removeWindow(VideoChatActivity.this, false);
                        GWindowManager.clearWindow();
                    }

                    if (isInitiator) {
                        if (MessageActivity.isActive && MyApplication.currentSessionKey.equals(currentSessionKey)) {
                            //取消
                            sendBroadCast(2);
                        } else {
                            sendMessage(2);
                        }
                    } else {
                        finish();
                    }
                    break;
                case AFTER_VIEDOE_REFAUSE:
                    //挂断
                    ToastHelper.show("对方已挂断");
                    isSpeakOn = false;
                    setSpeakerphoneOn();
                    if (GWindowManager.isWindowShowing()) {
                        GWindowManager.isShow = false;
                        GWindowManager.removeWindow(VideoChatActivity.this, false);
                        GWindowManager.clearWindow();
                    }
                    if (isInitiator) {
                        if (MyApplication.currentSessionKey.equals(currentSessionKey) && MessageActivity.isActive) {
                            //取消
                            sendBroadCast(3);
                        } else {
                            sendMessage(3);
                        }
                    } else {
                        finish();
                    }
                    break;
                case NO_BODY_HEAR:
                    //无人在
                    if (isInitiator) {
                        if (MyApplication.currentSessionKey.equals(currentSessionKey) && MessageActivity.isActive) {
                            //取消
                            sendBroadCast(100);
                        } else {
                            sendMessage(100);
                        }
                    } else {
                        finish();
                    }
                    break;

                // Before the call the callee gets the voice invitation layout, while the caller's
                // screen switches to voice; curModel is cleared first so later messages and the
                // outcome carry the voice flag.
                case CHANGE_TO_AUDIO:
                    //切换为语音模式 被叫方 等待对方接受语音请求
                    curModel = false;
                    //改为语音模式
                    if (!isInitiator) {
                        beforChangeAudio();
                    } else {
                        //呼叫方切换为语音模式
                        changeAudioStream();
                    }
                    break;
                // Busy is recorded as code 5 on either side, by broadcast or IM message, and both
                // paths finish the activity.
                case BEFOR_VIEDOE_IS_BUSY_TO_SENDNOTICE:
                    ToastHelper.show("忙线中，请稍后再试...");
                    if (MyApplication.currentSessionKey.equals(currentSessionKey) && MessageActivity.isActive) {
                        //取消
                        sendBroadCast(5);
                    } else {
                        sendMessage(5);
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Formats milliseconds as minutes and seconds with no hour field: 125000 gives "02:05" and
     * 3725000 gives "62:05".
     */
    @SuppressLint("DefaultLocale")
    public String getFormatHMS(long time) {
        time = time / 1000;
        int second = (int) (time % 60);
        int minute = (int) (time / 60);
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * Callee ringing: the vibration waits 1 s, vibrates 1 s, pauses 1 s, vibrates 1 s and repeats
     * from index 0 until cancelled; the default system ringtone loops until onOfferReceived,
     * onAnswerReceived or onDestroy stops it.
     */
    private void startAlarm() {
        mVibrator.vibrate(new long[]{1000, 1000, 1000, 1000}, 0);
        mMediaPlayer = MediaPlayer.create(this, getSystemDefultRing());
        mMediaPlayer.setLooping(true);
        try {
            mMediaPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mMediaPlayer.start();
    }

    private Uri getSystemDefultRing() {
        return RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
    }

    /**
     * Registers CommandReciver for five of the action constants during onCreate; from API 33 the
     * registration is marked not exported, so other apps cannot send to it. onDestroy unregisters
     * it.
     */
    private void registerCastBordReceiver() {
        commandReciver = new CommandReciver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BEFOR_VIEDOE_REFAUSE);
        intentFilter.addAction(BEFOR_VIEDOE_IS_BUSY_TO_SENDNOTICE);
        intentFilter.addAction(AFTER_VIEDOE_REFAUSE);
        intentFilter.addAction(NO_BODY_HEAR);
        intentFilter.addAction(CHANGE_TO_AUDIO);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(commandReciver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(commandReciver, intentFilter);
        }

    }

    /**
     * True from onCreate until onDestroy.
     */
    public static boolean isActive = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the foreground removes the floating window without clearWindow, unlike the
        // hang-up and destroy paths.
        if (GWindowManager.isWindowShowing()) {
            GWindowManager.isShow = false;
            GWindowManager.removeWindow(this, false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity: the task moves to the background and the call goes on
        // in a floating window for the current mode; for a connected voice call the window's timer
        // starts from the elapsed currentSecond.
        moveTaskToBack(false);
        GWindowManager.createWindow(curModel);
        if (!curModel && isInConversation) {
            GWindowManager.startTimer(currentSecond);
        }
    }
}
