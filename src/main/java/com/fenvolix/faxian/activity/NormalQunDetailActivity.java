/*
 * Shows and edits one chat group's detail page: cached JSON from SharedPreferences is rendered
 * first, then the group detail and member list are fetched again, rendered through handSuccessData
 * and handGroupMemberData, and saved back only when the text changed. The switches for session
 * top, notification mode and the is_near flag each call the server first and change the local
 * ConfigurationSp value or the icon only in the success callback. Child screens are started with
 * request codes, and onActivityResult either patches normalQunDetailBean in place or reloads the
 * member list. Leaving or dissolving the group stores the target ids in removeMemberIds, calls
 * quitOrJiesanQun, and on success notifies the sockets, drops the IM membership and messages, and
 * finishes. Several paths use imService, which is set only once the IM service connection reports
 * connected.
 */
package com.fenvolix.faxian.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.PeerEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.DB.sp.ConfigurationSp;
import com.brivazo.tt.imservice.event.GroupEvent;
import com.brivazo.tt.imservice.manager.IMContactManager;
import com.brivazo.tt.imservice.manager.IMGroupManager;
import com.brivazo.tt.imservice.manager.IMLoginManager;
import com.brivazo.tt.imservice.manager.IMUnreadMsgManager;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.imservice.support.IMServiceConnector;
import com.brivazo.tt.ui.activity.MessageActivity;
import com.brivazo.tt.utils.IMUIHelper;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.IconArray;
import com.fenvolix.app.bean.NormalQunDetailBean;
import com.fenvolix.app.bean.PhotoArray;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.app.util.W_Util;
import com.fenvolix.app.view.MyGridView;
import com.fenvolix.app.view.TitlePopWindow;
import com.fenvolix.faxian.adapter.GroupPeopleAdapter;
import com.fenvolix.faxian.bean.QunChengYuanBean;
import com.fenvolix.faxian.bean.QunChengYuanDetailBean;
import com.fenvolix.geren.bean.QunBianjiInfo;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.ThridSocketManager;
import com.fenvolix.tools.threadpool.ThreadPool;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NormalQunDetailActivity extends MyBaseActivity {
    private TextView tv_shuoshuo_tip, tv_xiaoxi, tv_wodequnnicheng, tv_qunnicheng, tv_didian, tv_qunhaoma, tv_qunhangye, tv_qungonggao, tv_22222;
    private ImageView iv_novoice, iv_qunzuyinshen, iv_qunshuoshuo, iv_zhidingxiaoxi, iv_xiaoxi, iv_quntouxiang, iv_jiaobiao;
    private GridView gv_hotcompany;
    private SharedPreferences sharedPreferences;
    private
    SharedPreferences.Editor
            editor;
    private ScrollView sv_normalqun;
    private MyGridView groupPeopleView;
    private GroupPeopleAdapter groupPeopleAdapter;
    private RelativeLayout rl_bianji, rl_gridview, rl_top_image;
    /**
     * qunId starts as "0" and is replaced by the detail's own id in handSuccessData, while g_id
     * comes only from the intent and keys the session, the cache entries and most requests;
     * curSessionKey is filled only when the IM service connects.
     */
    private String qunId = "0", g_id = "0", curSessionKey;
    /**
     * Filled only by getBackData(1), in parallel: index n of members, membersIDS and names comes
     * from the same element of the "MenberList" array, and all three are cleared before each such
     * response is read.
     */
    private ArrayList<String> members = new ArrayList<String>(), membersIDS = new
            ArrayList<String>(), names = new ArrayList<String>();
    /**
     * Stays null until a detail response parses; onMyClick ignores every click while it is null or
     * not isOver(), so every handler below it may dereference the bean.
     */
    private NormalQunDetailBean normalQunDetailBean = null;
    private QunDetailAdapter qunDetailAdapter;
    private QunChengYuanBean qunChengYuanBean;
    /**
     * Holds the members currently shown in the grid, at most 18 or 19 of them; handSuccessData
     * requests the member list when this is empty.
     */
    private ArrayList<QunChengYuanDetailBean> qunChengYuanDetailBeans = new ArrayList<>();
    private Handler handler;
    private TextView tv_gonggao_title, tv_gonggao_tip;
    private PeerEntity peerEntity;
    private TitlePopWindow pop_touxiang;
    /**
     * Set from the detail by comparing user_id with H_Util.getUserId(), and again after an owner
     * transfer; quitOrJiesanQun sends it to the server as the string "0" or "1".
     */
    private int isQunZhu = 0;   //0  不是   1  是
    /**
     * Index-aligned with touxiang_list: urls_temp holds Contentbean.File_URL_ plus each original
     * path and feeds the image pager, while urls_temp_thumb holds the thumb paths used by the grid
     * and the header image.
     */
    private List<String> urls_temp = new ArrayList<String>(), urls_temp_thumb = new ArrayList<String>();
    private int screenWidth = 0, screenHeight = 0;
    /**
     * Both come from the intent in onCreate; isShowBottom false hides rl_goingroup, and
     * isShowSetTiShi decides how clearing the chat history updates the session.
     */
    private boolean isShowBottom = true, isShowSetTiShi = false;
    private ConfigurationSp mConfigurationSp = null;
    private String sessionKey = "";
    /**
     * Read from the intent in onCreate; any of showSetting, qunzhu or create shows the owner
     * controls and owner grid mode, even when the detail says the user is not the owner.
     */
    private boolean need_load = true, create = true, qunFj = false, showSetting = false, qunzhu = false;
    /**
     * Written by doHandlerPhoto for the camera or by the gallery result, and read by
     * setIntentParams as the crop input, so it must be set before cropImageUriByTakePhoto runs.
     */
    private Uri photoUri;
    /**
     * getData starts this rotation on refreshing_icon; the only stop is in the finish callback of
     * getGroupPeopleData and in onRestart.
     */
    private RotateAnimation refreshingAnimation;
    private ImageView refreshing_icon;

    /**
     * Request code for the camera capture; the gallery pick uses PHOTO_REQUEST_GALLERY and the
     * crop result uses PIC_FROM＿NEW.
     */
    private final int PIC_FROM_CAMERA = 1; // 判断是来自相机还是系统图片库，本地相册1929，拍照1
    /**
     * doHandlerPhoto compares its argument with this value: the popup's second button passes 0 and
     * opens the gallery, any other value opens the camera.
     */
    private final int PIC_FROM＿LOCALPHOTO = 0;
    private static final int PHOTO_REQUEST_GALLERY = 1929;
    /**
     * Public request code; when it comes back with RESULT_OK the returned "mode" extra replaces
     * the in-memory mode without writing the configuration.
     */
    public static final int RESULT_XIAOXITIXING = 2357;
    private static final int PIC_FROM＿NEW = 17767;
    private final String MODE_WUSHEN = "无声模式";
    private final String MODE_YOUSHEN = "有声模式";
    private final String MODE_PINBI = "屏蔽群消息";

    private IMService imService;
    /**
     * Static, so it outlives this instance; onCreate resets it, and when it is true at a
     * member-change success event, one session removal is skipped and the flag is cleared.
     */
    public static boolean NOT_REMOVE_SESSION = false;
    /**
     * Replaced in onCreate from the NOTIFICATION setting: true maps to MODE_WUSHEN, false to
     * MODE_YOUSHEN. sendVoiceMode turns MODE_YOUSHEN into is_sound "0" and anything else into "1".
     */
    private String mode = MODE_WUSHEN;
    /**
     * 1 when the session is marked top, 0 otherwise; onCreate loads it from ConfigurationSp and
     * the click handler flips it before sendMode sends it.
     */
    private int flag_zhiding = 1;
    /**
     * Mirrors the detail's is_near ("0" gives 0, any other value gives 1) and is flipped before
     * sendYinShenMode sends it.
     */
    private int flag_yinshen = 1;
    /**
     * Created on the first edit click and refilled from the bean every time, then replaced by the
     * object returned with request code 10010.
     */
    private QunBianjiInfo qunEditInfo = null;
    public boolean isInit = false;
    /**
     * The connector binds the IM service; until onIMServiceConnected runs, imService is null, and
     * the group-removal, chat-clearing and missing-group paths all dereference it.
     */
    private IMServiceConnector imServiceConnector = new IMServiceConnector() {
        @SuppressWarnings("unchecked")
        @Override
        public void onIMServiceConnected() {
            imService = imServiceConnector.getIMService();
            Intent i = getIntent();
            // The peer is looked up with the key passed under "chat_session_key"; a launch without
            // that extra gives a null key to findPeerEntity.
            curSessionKey = i.getStringExtra(
                    "chat_session_key");
            peerEntity = imService.getSessionManager().findPeerEntity(curSessionKey);
        }

        @Override
        public void onServiceDisconnected() {
        }
    };
    // 处理头像下载结果及关闭进度条
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 804 with arg1 equal to 10 replaces the thumbnail list with msg.obj and
            // redraws the avatar grid, and any other arg1 only shows a toast. Both branches stop
            // the progress bar and send message 39219, which stops it once more.
            switch (msg.what) {
                case 804:
                    if (msg.arg1 == 10) {
                        urls_temp_thumb = (ArrayList<String>) msg.obj;
                        notifyAdapter();
                    } else {
                        ToastHelper.show("下载图片出现问题");
                    }
                    stopProgressBar();
                    sendEmptyMessage(39219);
                    break;
                case 39219:
                    stopProgressBar();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Order matters here: the flag is reset before super, the extras are read before initSaveInfo,
     * and initView runs before getLoacalData because the cached detail is rendered into the views
     * at once. getExtras() must return a bundle, or the first extra read throws.
     */
    @Override
    protected void onCreate() {
        NOT_REMOVE_SESSION = false;
        super.onCreate();
        setContentView(R.layout.normal_qundetail_activity);
        handler = new Handler();
        WindowManager wManager = this.getWindowManager();
        EventBus.getDefault().register(this);
        imServiceConnector.connect(this);
        Display display = wManager.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        qunId = getIntent().getExtras().getString("qunId", "0");
        g_id = getIntent().getExtras().getString("g_id", "0");
        LogHelper.e(TAG, "onCreate:qunId " + qunId);
        LogHelper.e(TAG, "onCreate:g_id " + g_id);
        isShowBottom = getIntent().getExtras().getBoolean("isShowBottom", true);
        isShowSetTiShi = getIntent().getExtras().getBoolean("isShowSetTiXing", false);
        create = getIntent().getExtras().getBoolean("create", false);
        need_load = getIntent().getExtras().getBoolean("need_load", true);
        qunzhu = getIntent().getExtras().getBoolean("isQunZhu", false);
        qunFj = getIntent().getExtras().getBoolean("qunFj", false);
        showSetting = getIntent().getExtras().getBoolean("showSetting", false);
        if (isShowBottom == false) {
            this.findViewById(R.id.rl_goingroup).setVisibility(View.GONE);
        }
        // Opens the per-user preferences file before getLoacalData reads the cached detail and
        // member JSON from it.
        initSaveInfo();
        initView();
        getLoacalData();
        LogHelper.e(TAG, "onCreate: " + isQunZhu + showSetting + qunzhu);
        // isQunZhu can already be 1 here, set by handSuccessData from the cached detail; otherwise
        // any of the three intent flags shows rl_zhuanyiqun and iv_quixiao, and
        // rl_shuyugaiqun_button is hidden in both branches.
        if (isQunZhu == 1 || showSetting || qunzhu || create) {
            this.findViewById(R.id.rl_zhuanyiqun).setVisibility(View.VISIBLE);
            this.findViewById(R.id.iv_quixiao).setVisibility(View.VISIBLE);
            this.findViewById(R.id.rl_shuyugaiqun_button).setVisibility(View.GONE);
            ((TextView) (this.findViewById(R.id.tv_jiesan))).setText("解散该群");
        } else {
            this.findViewById(R.id.rl_zhuanyiqun).setVisibility(View.GONE);
            this.findViewById(R.id.iv_quixiao).setVisibility(View.GONE);
            this.findViewById(R.id.rl_shuyugaiqun_button).setVisibility(View.GONE);
            ((TextView) (this.findViewById(R.id.tv_jiesan))).setText("退出该群");
        }
        mConfigurationSp = ConfigurationSp.instance(this, IMLoginManager.instance().getLoginId());
        // Group sessions use the prefix "2_", so g_id "123" gives "2_123"; the same key is used to
        // delete messages and sessions elsewhere in this class.
        sessionKey = "2_" + g_id;
        // The top state and the notification mode are both read from ConfigurationSp for the
        // logged-in user, keyed by g_id, so the switches show what the last successful server call
        // stored.
        boolean bToTop = mConfigurationSp.isTopSession(g_id);
        if (bToTop == false) {
            flag_zhiding = 0;
            iv_zhidingxiaoxi.setImageResource(R.drawable.bc_guanbi);
        } else {
            flag_zhiding = 1;
            iv_zhidingxiaoxi.setImageResource(R.drawable.bc_common_kai);
        }
        boolean singleOnOff = mConfigurationSp.getCfg(g_id,
                ConfigurationSp.CfgDimension.NOTIFICATION);
        if (singleOnOff) {
            mode = MODE_WUSHEN;
            iv_novoice.setImageResource(R.drawable.bc_common_kai);
        } else {
            mode = MODE_YOUSHEN;
            iv_novoice.setImageResource(R.drawable.bc_guanbi);
        }
    }

    /**
     * Unregisters only when registered, so a second call does not fail, and disconnects from the
     * IM service before the base teardown.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        imServiceConnector.disconnect(this);
        super.onDestroy();
    }

    /**
     * 处理群组事件
     *
     * @param event
     */
    public void onEventMainThread(GroupEvent event) {
        // EventBus calls this method on the main thread; a failure and a timeout, for a member
        // change or for group creation, share the same handler.
        switch (event.getEvent()) {
            case CHANGE_GROUP_MEMBER_SUCCESS:
                handleGroupMemChangeSuccess(event);
                break;
            case CHANGE_GROUP_MEMBER_FAIL:
            case CHANGE_GROUP_MEMBER_TIMEOUT:
                handleChangeGroupMemFail();
                break;
            case CREATE_GROUP_OK:
                handleCreateGroupSuccess(event);
                break;
            case CREATE_GROUP_FAIL:
            case CREATE_GROUP_TIMEOUT:
                handleCreateGroupFail();
                break;
            default:
                break;
        }
    }

    /**
     * After a group is created, the chat of the new group opens through its session key and this
     * screen closes.
     */
    private void handleCreateGroupSuccess(GroupEvent event) {
        String groupSessionKey = event.getGroupEntity().getSessionKey();
        IMUIHelper.openChatActivity(NormalQunDetailActivity.this,
                groupSessionKey);
        finish();
    }

    private void handleCreateGroupFail() {
        ToastHelper.show(getString(R.string.create_temp_group_failed));
    }

    /**
     * Does nothing until the IM service is connected, the recent list exists and the group of g_id
     * is known. Otherwise it walks the recent sessions and asks for removal of each one whose key
     * equals that group's session key, unless NOT_REMOVE_SESSION asks for one skip.
     */
    private void handleGroupMemChangeSuccess(GroupEvent event) {
        if (imService.getSessionManager().getRecentListInfo() != null && imService.getGroupManager().findGroup(Integer.parseInt(g_id)) != null) {
            if (NOT_REMOVE_SESSION == true) {
                NOT_REMOVE_SESSION = false;
            } else {
                for (int i = 0; i < imService.getSessionManager().getRecentListInfo().size(); i++) {
                    if (imService.getSessionManager().getRecentListInfo().get(i).getSessionKey().equals(imService.getGroupManager().findGroup(Integer.parseInt(g_id)).getSessionKey())) {
                        imService.getSessionManager().reqRemoveSession(imService.getSessionManager().getRecentListInfo().get(i));
                    }
                }
            }
        }
    }

    /**
     * The first argument tells the server whether the caller is the owner. Success is status "0";
     * then the sockets are notified, local membership is updated, and when removeMemberIds was
     * set, the IM removal and message deletion run and the field is reset to null so a later call
     * cannot reuse it.
     */
    private void quitOrJiesanQun() {
        FenvoLixRequest.getInstance().quitOrJiesanQun(isQunZhu + "", g_id, qunId, new
                HttpBack() {
                    @Override
                    public void finish() {
                    }

                    @Override
                    public void success(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if ("0".equals(jsonObject.optString("status"))) {
                                // The owner sends to all members: the id list is joined with
                                // commas and no trailing separator, so ["5","7","9"] becomes
                                // "5,7,9". A member who leaves notifies only the owner's user_id.
                                if (isQunZhu == 1) {
                                    //Socket发送解散群聊
                                    StringBuilder ids = new StringBuilder();
                                    for (int i = 0; i < normalQunDetailBean
                                            .getMenberIdList()
                                            .size(); i++) {
                                        if (i == normalQunDetailBean
                                                .getMenberIdList()
                                                .size() - 1) {
                                            ids.append(normalQunDetailBean
                                                    .getMenberIdList().get(i));
                                        } else {
                                            ids.append(normalQunDetailBean
                                                    .getMenberIdList()
                                                    .get(i) + ",");
                                        }
                                    }
                                    MessageSorketManager.getInstance()
                                            .sendToShareMore(ids
                                                    .toString());
                                    //发送推送
                                    ThridSocketManager.getInstance().sendIOSPush(true, "96", H_Util.getUserId(), H_Util.getNickName(), normalQunDetailBean.getG_id(), "0", normalQunDetailBean.getGroup_name());
                                } else {
                                    MessageSorketManager.getInstance()
                                            .sendNewM(normalQunDetailBean
                                                    .getUser_id());
                                    //发送推送
                                    ThridSocketManager.getInstance().sendIOSPush(true,
                                            "95", H_Util.getUserId(),
                                            H_Util.getNickName(), normalQunDetailBean
                                                    .getUser_id(), "1",
                                            normalQunDetailBean.getGroup_name());
                                }
                                // An empty g_id would make parseInt throw, so the membership
                                // update is skipped for it.
                                if (g_id != null && (!g_id.isEmpty())) {
                                    CTools.updateUserToMyGroup(Integer.parseInt(g_id), false);
                                }
                                if (removeMemberIds != null) {
                                    imService.getGroupManager().reqRemoveGroupMember(Integer.parseInt(g_id), removeMemberIds
                                            , true);
                                    imService.getMessageManager().deletMessageBySessionKey(sessionKey);
                                    imService.getMessageManager().deletLocalMessageBySessionKey(sessionKey);
                                    removeMemberIds = null;
                                }
                                // Clears the top flag before finishing, because the session no
                                // longer belongs to the user; RESULT_OK tells the caller the group
                                // list changed.
                                cancelTopList();
                                stopProgressBar();
                                setResult(RESULT_OK);
                                NormalQunDetailActivity.this.finish();
                            } else {
                                ToastHelper.show(jsonObject.optString(
                                        "info"));
                                stopProgressBar();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(String response) {
                        stopProgressBar();
                    }
                });

    }

    /**
     * 退出群聊或者解散群聊时，取消会话置顶
     */
    private void cancelTopList() {
        // Uses the same positional layout as sendMode and sendVoiceMode (g_id, "1", top flag,
        // sound flag), here with both flags "0". Any status other than "1" clears the local top
        // flag.
        FenvoLixRequest.getInstance().setSessionTopAndRemind(new HttpBack() {
            @Override
            public void finish() {

            }

            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    if (!"1".equals(status)) {
                        imService.getConfigSp().setSessionTop(g_id, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {
            }
        }, g_id, "1", "0", "0");
    }

    private void handleChangeGroupMemFail() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        sv_normalqun.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Coming back to the screen reloads the detail. getData has just started the spinner, so
     * clearing it here means the reload runs with no visible spinner.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getData();
        if (refreshing_icon != null && refreshingAnimation != null) {
            refreshing_icon.setVisibility(View.GONE);
            refreshing_icon.clearAnimation();
        }
    }

    /**
     * The spinner started here stops only when a member-list request finishes; handSuccessData
     * triggers one when no members are loaded yet, and a failed request leaves only a toast.
     */
    private void getData() {
        refreshing_icon.setVisibility(View.VISIBLE);
        refreshing_icon.startAnimation(refreshingAnimation);
        FenvoLixRequest.getInstance().getQunDetailInfo(g_id, new HttpBack() {
            @Override
            public void finish() {

            }

            @Override
            public void success(String response) {
                handSuccessData(response);
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("数据请求失败...");
            }
        });

    }

    /**
     * Called after the click handler has already flipped mode, so is_sound holds the requested
     * state while the current top flag is resent unchanged. Only on a status other than "1" is the
     * NOTIFICATION setting written: MODE_YOUSHEN stores false, anything else stores true.
     */
    private void sendVoiceMode() {
        boolean isToTop = mConfigurationSp.isTopSession(g_id);
        final String is_sound;
        if (mode.equals(MODE_YOUSHEN)) {
            is_sound = "0";
        } else {
            is_sound = "1";
        }
        FenvoLixRequest.getInstance().setSessionTopAndRemind(new HttpBack() {
            @Override
            public void finish() {
            }

            @Override
            public void success(String response) {
                LogHelper.e("istop", response);
                try {
                    JSONObject subJsonObject = new JSONObject(response);
                    String status = subJsonObject.optString("status");
                    if ("1".equals(status)) {
                        ToastHelper.show("设置失败");
                    } else {
                        if (mode.equals(MODE_YOUSHEN)) {
                            mConfigurationSp.setCfg(g_id, ConfigurationSp.CfgDimension
                                    .NOTIFICATION, false);
                            iv_novoice.setImageResource(R.drawable.bc_guanbi);
                        } else {
                            mConfigurationSp.setCfg(g_id, ConfigurationSp.CfgDimension
                                    .NOTIFICATION, true);
                            iv_novoice.setImageResource(R.drawable.bc_common_kai);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {

            }
        }, g_id, "1", isToTop ? "1" : "0", is_sound);
    }

    /**
     * flag_zhiding is flipped before this call, and isTop is read from it at once; the sound slot
     * resends the stored NOTIFICATION setting, so "1" there matches MODE_WUSHEN as in
     * sendVoiceMode. The local top flag and icon change only when the status is not "1".
     */
    private void sendMode() {
        boolean singleOnOff = mConfigurationSp.getCfg(g_id,
                ConfigurationSp.CfgDimension.NOTIFICATION);
        final String isTop = flag_zhiding == 0 ? "0" : "1";
        FenvoLixRequest.getInstance().setSessionTopAndRemind(new HttpBack() {
            @Override
            public void finish() {

            }

            @Override
            public void success(String response) {
                try {
                    JSONObject subJsonObject = new JSONObject(response);
                    String status = subJsonObject.optString("status");
                    if ("1".equals(status)) {
                        ToastHelper.show("设置失败");
                    } else {
                        if (flag_zhiding == 0) {
                            mConfigurationSp.setSessionTop(g_id, false);
                            iv_zhidingxiaoxi.setImageResource(R.drawable.bc_guanbi);
                        } else {
                            mConfigurationSp.setSessionTop(g_id, true);
                            iv_zhidingxiaoxi.setImageResource(R.drawable.bc_common_kai);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {

            }
        }, g_id, "1", isTop, singleOnOff ? "1" : "0");
    }

    /**
     * flag_yinshen is flipped before this call. The success callback does not read the body and
     * sets the bean's is_near to "0" or "1" to match the flag; the finish callback stops the
     * progress bar.
     */
    private void sendYinShenMode() {
        startProgressBar();
        FenvoLixRequest.getInstance().setQunYinShenMode(qunId, flag_yinshen
                , new HttpBack() {
                    @Override
                    public void finish() {
                        ProgressUtil.stopProgressBar();
                    }

                    @Override
                    public void success(String response) {
                        if (flag_yinshen == 0) {
                            normalQunDetailBean.setIs_near("0");
                            iv_qunzuyinshen.setImageResource(R.drawable.bc_guanbi);
                        } else {
                            normalQunDetailBean.setIs_near("1");
                            iv_qunzuyinshen.setImageResource(R.drawable.bc_common_kai);
                        }
                    }

                    @Override
                    public void failed(String response) {

                    }
                });
    }

    /**
     * 裁剪拍照或选取的照片
     *
     * @param is_head
     */
    private void cropImageUriByTakePhoto(int is_head) {// 调用系统裁剪
        // The crop output goes to the file set in setIntentParams, and the PIC_FROM＿NEW result
        // then uploads that file, so the crop and the upload must use the same path.
        Intent intent = new Intent("com.android.camera.action.CROP");
        setIntentParams(intent);
        startActivityForResult(intent, PIC_FROM＿NEW);
    }

    /**
     * The crop is fixed at a 1:1 box, and with "return-data" false the image comes back only
     * through the "output" file, not in the result intent. The read grant is needed when photoUri
     * is a FileProvider content Uri, which doHandlerPhoto uses above API level M.
     */
    private void setIntentParams(Intent intent) {

        intent.setDataAndType(photoUri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);

        intent.putExtra("noFaceDetection", true);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        File file1 = new File(H_Util.getFilePath()
                + "caijian_temp.jpg");
        intent.putExtra("output", Uri.fromFile(file1)); // 裁剪结果输出到临时文件
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
    }

    /**
     * Results from the profile screen (10062) reload the member list whatever their result code,
     * before the RESULT_OK check.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode,
                                    Intent data) {
        if (requestCode == 10062) {
            getGroupPeopleData();
        }
        // Every case below runs only on RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_XIAOXITIXING:// 消息提醒模式
                    // A missing result intent falls back to MODE_WUSHEN; the value is kept only in
                    // memory, and the stored NOTIFICATION setting is not changed.
                    if (data != null) {
                        mode = data.getExtras().getString("mode", MODE_WUSHEN);
                    } else {
                        mode = MODE_WUSHEN;
                    }
                    break;
                case 10000:// 我的群昵称改变
                    if (data != null) {
                        String nicheng = data.getExtras().getString("content");
                        tv_wodequnnicheng.setText(nicheng);
                        getGroupPeopleData();
                    }
                    break;
                case 10001:// 群主转移
                    // Dereferences data and the bean without checks. The new owner becomes user_id
                    // and isCreate becomes "0", then isQunZhu and the owner rows are worked out
                    // again by comparing that id with the logged-in user.
                    String newQunUserID = data.getExtras().getString("new_user_id");
                    String newQunUserName = data.getExtras().getString("new_user_name");
                    normalQunDetailBean.setUser_id(newQunUserID);
                    normalQunDetailBean.setUser_name(newQunUserName);
                    normalQunDetailBean.setIsCreate("0");
                    if (normalQunDetailBean.getUser_id() != null) {
                        if (normalQunDetailBean.getUser_id().equals(H_Util.getUserId())) {
                            this.findViewById(R.id.rl_qunzhuyinshen).setVisibility(View.VISIBLE);
                            this.findViewById(R.id.rl_zhuanyiqun).setVisibility(View.VISIBLE);
                            ((TextView) (this.findViewById(R.id.tv_jiesan)))
                                    .setText("解散群聊");
                            isQunZhu = 1;
                        } else {
                            this.findViewById(R.id.rl_qunzhuyinshen).setVisibility(View.GONE);
                            this.findViewById(R.id.rl_zhuanyiqun).setVisibility(View.GONE);
                            ((TextView) (this.findViewById(R.id.tv_jiesan)))
                                    .setText("退出群聊");
                            isQunZhu = 0;
                        }
                    }
                    notifyAdapter();
                    break;
                case 10002:// 群成员
                    getGroupPeopleData();
                    break;
                case 10003:// 群公告
                    // Mirrors the notice logic of handSuccessData: an empty notice shows
                    // tv_gonggao_tip and tv_gonggao_title, and non-empty text shows tv_qungonggao
                    // and tv_22222.
                    if (data != null) {
                        String content = data.getExtras().getString("gonggao_info");
                        if (content.isEmpty()) {
                            tv_qungonggao.setVisibility(View.GONE);
                            tv_22222.setVisibility(View.GONE);
                            tv_gonggao_tip.setVisibility(View.VISIBLE);
                            tv_gonggao_title.setVisibility(View.VISIBLE);
                        } else {
                            tv_qungonggao.setText(content);
                            tv_qungonggao.setVisibility(View.VISIBLE);
                            tv_22222.setVisibility(View.VISIBLE);
                            tv_gonggao_tip.setVisibility(View.GONE);
                            tv_gonggao_title.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 10004:// 群说说
                    // Type 0 reloads only the photo list into the bean; the photo views are not
                    // redrawn until the next detail load.
                    getBackData(0);
                    break;
                case 10005:// 通过邀约进入添加群成员
                    getGroupPeopleData();
                    break;
                case 10010:
                    // With data, the edit screen returns an optional owner transfer plus a
                    // QunBianjiInfo snapshot that overwrites the bean's fields, the avatar URLs
                    // and mode. A null result is taken as the group having been left: this screen
                    // finishes and the group's recent session is removed.
                    if (data != null) {
                        boolean iszhuanyi = data.getExtras().getBoolean("isqunzhuanyi");
                        if (iszhuanyi) {  //是群主转移
                            newQunUserID = data.getExtras().getString("new_user_id");
                            newQunUserName = data.getExtras().getString("new_user_name");
                            normalQunDetailBean.setUser_id(newQunUserID);
                            normalQunDetailBean.setUser_name(newQunUserName);
                            normalQunDetailBean.setIsCreate("0");
                            if (normalQunDetailBean.getUser_id() != null) {
                                if (normalQunDetailBean.getUser_id().equals(H_Util.getUserId())) {
                                    this.findViewById(R.id.rl_qunzhuyinshen)
                                            .setVisibility(View.VISIBLE);
                                    this.findViewById(R.id.rl_zhuanyiqun).setVisibility(View.VISIBLE);
                                    ((TextView) (this.findViewById(R.id.tv_jiesan)))
                                            .setText("解散该群");
                                    isQunZhu = 1;
                                } else {
                                    this.findViewById(R.id.rl_qunzhuyinshen).setVisibility(View
                                            .GONE);
                                    this.findViewById(R.id.rl_zhuanyiqun).setVisibility(View.GONE);
                                    ((TextView) (this.findViewById(R.id.tv_jiesan)))
                                            .setText("退出该群");
                                    isQunZhu = 0;
                                }
                            }
                        }
                        qunEditInfo = (QunBianjiInfo) data.getExtras().getBundle
                                ("b_qunbianji_info").getSerializable("quanbianji_info");
                        normalQunDetailBean.setGroup_name(qunEditInfo.getQun_nick_name());
                        normalQunDetailBean.setGroup_Industry(qunEditInfo.getQun_hangye());
                        normalQunDetailBean.setAdd_addressDesc(qunEditInfo.getQun_position());
                        normalQunDetailBean.setGroup_cont(qunEditInfo.getQun_info());
                        normalQunDetailBean.setGroup_IndustryID(qunEditInfo.getQun_hanye_id());
                        normalQunDetailBean.setAdd_address(qunEditInfo.getQun_palce_name());
                        normalQunDetailBean.setGroup_bgImg(qunEditInfo.getQun_background());
                        urls_temp = qunEditInfo.getTouxiang_origin();
                        urls_temp_thumb = qunEditInfo.getTouxiang_thump();
                        mode = qunEditInfo.getQun_sound_mod();
                        // The thumb list must hold at least one entry for get(0), and at least as
                        // many as urls_temp, because the loop below reads both lists by the same
                        // index.
                        ImageUtil.showAvataImage(urls_temp_thumb.get(0), iv_quntouxiang);
                        touxiang_list.clear();
                        // The first avatar is marked as the top one. Thumb paths come from the
                        // thumb list and original paths from the full URLs without the file prefix.
                        for (int i = 0; i < urls_temp.size(); i++) {
                            IconArray iconArray = new IconArray();
                            if (i == 0) {
                                iconArray.setIsTop("1");
                            } else {
                                iconArray.setIsTop("0");
                            }
                            iconArray.setThumb_path(urls_temp_thumb.get(i));
                            String originPath = urls_temp.get(i);
                            // Strips the prefix that handSuccessData added, so the stored path
                            // matches the server form: File_URL_ followed by "a.jpg" becomes
                            // "a.jpg", and a path without the prefix is kept as it is.
                            if (originPath.startsWith(Contentbean.File_URL_)) {
                                originPath = originPath.substring(Contentbean.File_URL_.length());
                            }
                            iconArray.setOriginal_path(originPath);
                            touxiang_list.add(iconArray);
                        }
                        normalQunDetailBean.setIconList((ArrayList) touxiang_list);
                        tv_didian.setText(normalQunDetailBean.getAdd_addressDesc());
                        tv_qunnicheng.setText(normalQunDetailBean.getGroup_name());
                        tv_qunhangye.setText(normalQunDetailBean
                                .getGroup_Industry());
                        notifyAdapter();
                    } else {
                        // finish() only schedules the close, so the session cleanup below still
                        // runs in this call; it needs imService connected and a numeric g_id in
                        // the bean.
                        NormalQunDetailActivity.this.setResult(RESULT_OK);
                        NormalQunDetailActivity.this.finish();
                        if (imService.getSessionManager()
                                .getRecentListInfo() != null && imService
                                .getGroupManager().findGroup(Integer
                                        .parseInt(normalQunDetailBean.getG_id()
                                        )
                                ) != null) {
                            for (int i = 0; i < imService.getSessionManager()
                                    .getRecentListInfo().size(); i++) {
                                if (imService.getSessionManager()
                                        .getRecentListInfo()
                                        .get(i)
                                        .getSessionKey()
                                        .equals(imService
                                                .getGroupManager()
                                                        .findGroup(Integer
                                                                .parseInt
                                                                        (normalQunDetailBean
                                                                                .getG_id()))
                                                .getSessionKey())) {
                                    imService.getSessionManager()
                                            .reqRemoveSession(imService
                                            .getSessionManager()
                                            .getRecentListInfo()
                                            .get(i));
                                }
                            }
                        }
                    }
                    break;
                // The camera has already written to photoUri, so it goes straight to the crop
                // step.
                case PIC_FROM_CAMERA:
                    try {
                        LogHelper.i("huzeliang", "PIC_FROM_CAMERA: photoUri = " + photoUri);
                        cropImageUriByTakePhoto(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case PHOTO_REQUEST_GALLERY:
                    if (data != null) {
                        // The picked image's file path is read from the MediaStore DATA column. Up
                        // to API level M a file Uri of that path is used, and later versions, or a
                        // null path, keep the content Uri the picker returned.
                        String[] proj = {MediaStore.Images.Media.DATA};
                        @SuppressWarnings("deprecation")
                        Cursor actualimagecursor = managedQuery(data.getData(),
                                proj, null, null, null);
                        int actual_image_column_index = actualimagecursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        actualimagecursor.moveToFirst();
                        String img_path = actualimagecursor
                                .getString(actual_image_column_index);
                        if (img_path != null && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                            File file1 = new File(img_path);
                            photoUri = Uri.fromFile(file1);
                        } else {
                            photoUri = data.getData();
                        }
                        cropImageUriByTakePhoto(1);
                    }
                    break;
                // The crop has written the temporary file, which is now uploaded off the main
                // thread.
                case PIC_FROM＿NEW:
                    setBackground();
                    break;
                case 1595:// 成员已移除
                    getGroupPeopleData();
                    break;
                case 10091:// 是否更新群资料
                    if (data != null) {
                        boolean gotoQunZiLiao = data.getBooleanExtra("gotoQunZiLiao", false);
                        if (gotoQunZiLiao) {
                            getData();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 切换群组隐身标志
     */
    private void setFlag_YinShen() {
        // Toggles between 0 and 1; any value other than 0 becomes 0.
        if (flag_yinshen == 0) {
            flag_yinshen = 1;
        } else {
            flag_yinshen = 0;
        }
    }

    private void setFlag_ZhiDing() {
        if (flag_zhiding == 0) {
            flag_zhiding = 1;
        } else {
            flag_zhiding = 0;
        }
    }

    /**
     * Every click is ignored until a detail has been parsed and reports isOver(). Most actions
     * check login first and send the user to the login screen instead; rl_goingroup,
     * rl_zhuanyiqun, rl_jiesanqun and rl_qunjubao do not.
     */
    public void onMyClick(View view) {
        if (normalQunDetailBean == null || (!normalQunDetailBean.isOver())) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_back:
                if (qunFj) {
                    this.setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.group_avatar_layout:
            case R.id.rl_bianji: // 群编辑
                // Passes the current bean fields and the switch states as extras and as one
                // serializable QunBianjiInfo; the result comes back as request code 10010.
                // urls_temp_thumb.get(0) needs at least one avatar.
                if (!H_Util.isLogin()) {
                    noLogin();
                } else {
                    Intent intent_1 = new Intent(
                            NormalQunDetailActivity.this,
                            NormalQunSheZhi_Activity.class);
                    intent_1.putExtra("is_from_normal_qun_detail", true);
                    intent_1.putExtra("qunId", qunId);
                    intent_1.putExtra("avator", urls_temp_thumb.get(0));
                    intent_1.putExtra("qunname", normalQunDetailBean.getGroup_name());
                    intent_1.putExtra("job_type", normalQunDetailBean.getGroup_Industry());
                    intent_1.putExtra("groupAddress",
                            normalQunDetailBean.getAdd_addressDesc());
                    intent_1.putExtra("groupCont",
                            normalQunDetailBean.getGroup_cont());
                    intent_1.putExtra("g_id", g_id);
                    intent_1.putExtra("is_to", flag_zhiding);
                    intent_1.putExtra("is_near", flag_yinshen);
                    intent_1.putExtra("is_sound", mode);
                    intent_1.putExtra("is_create", normalQunDetailBean.getIsCreate());
                    intent_1.putExtra("isShowSetTiShi", isShowSetTiShi);
                    intent_1.putExtra("createid", normalQunDetailBean.getUser_id());
                    intent_1.putStringArrayListExtra("member_ids", normalQunDetailBean.getMenberIdList());
                    if (qunEditInfo == null) {
                        qunEditInfo = new QunBianjiInfo();
                    }
                    qunEditInfo.setQun_nick_name(normalQunDetailBean.getGroup_name());
                    qunEditInfo.setQun_hangye(normalQunDetailBean.getGroup_Industry());
                    qunEditInfo.setQun_position(normalQunDetailBean.getAdd_addressDesc());
                    qunEditInfo.setQun_info(normalQunDetailBean.getGroup_cont());
                    qunEditInfo.setQun_hanye_id(normalQunDetailBean.getGroup_IndustryID());
                    qunEditInfo.setQun_palce_name(normalQunDetailBean.getAdd_address());
                    qunEditInfo.setQun_background(normalQunDetailBean.getGroup_bgImg());
                    qunEditInfo.setTouxiang_origin(urls_temp);
                    qunEditInfo.setTouxiang_thump(urls_temp_thumb);
                    qunEditInfo.setQun_sound_mod(mode);
                    Bundle b = new Bundle();
                    b.putSerializable("quanbianji_info", qunEditInfo);
                    intent_1.putExtra("b_qunbianji_info", b);
                    startActivityForResult(intent_1, 10010);
                }
                break;
            // 群成员
            case R.id.rl_qunchengyuan: {
                if (!H_Util.isLogin()) {
                    noLogin();
                } else {
                    Intent intent1 = new Intent(
                            NormalQunDetailActivity.this,
                            QunChengYuanActivity_CZ.class);
                    intent1.putExtra("qunId", qunId);
                    intent1.putExtra("qunName",
                            normalQunDetailBean.getGroup_name());
                    intent1.putExtra("g_id", g_id);
                    intent1.putExtra("count",
                            normalQunDetailBean.getMenberCount());
                    startActivityForResult(intent1, 10002);
                }
            }
            break; // 我的群昵称
            case R.id.rl_wodequnnicheng: {
                if (!H_Util.isLogin()) {
                    noLogin();
                } else {
                    Intent intent3 = new Intent(NormalQunDetailActivity.this,
                            UpdateInfoActivity.class);
                    intent3.putExtra("title", "设置群昵称");
                    intent3.putExtra("g_id", g_id);
                    intent3.putExtra("groupid", qunId);
                    intent3.putExtra("maxString", 16);
                    intent3.putExtra("needUpload", true);
                    intent3.putExtra("content", tv_wodequnnicheng
                            .getText().toString());
                    startActivityForResult(intent3, 10000);
                }
            }
            break; // 圈公告
            case R.id.rl_qungonggao: {
                if (!H_Util.isLogin()) {
                    noLogin();
                } else {
                    Intent intent1 = new Intent(
                            NormalQunDetailActivity.this,
                            QunGongGaoActivity.class);
                    intent1.putExtra("group_id", normalQunDetailBean.getId());
                    intent1.putExtra("g_id", normalQunDetailBean.getG_id());
                    intent1.putExtra("group_name", normalQunDetailBean.getGroup_name());
                    // The owner flag sent here is worked out again from user_id instead of using
                    // isQunZhu, so it follows the bean even after a transfer changed it.
                    intent1.putExtra("isqunzhu", normalQunDetailBean.getUser_id().equals(H_Util
                            .getUserId()));
                    intent1.putExtra("group_avatar", normalQunDetailBean.getGroup_icon());
                    startActivityForResult(intent1, 10003);
                }
            }
            break; // 圈说说
            case R.id.rl_qunshuoshuo:// 给群发照片
                if (!H_Util.isLogin()) {
                    noLogin();
                } else {
                    Intent intent4 = new Intent(NormalQunDetailActivity.this,
                            QunXiangCe_CZ.class);
                    intent4.putExtra("qunId", qunId);
                    intent4.putExtra("g_id", g_id);
                    intent4.putExtra("isQunZhu", isQunZhu);
                    startActivityForResult(intent4, 10004);
                }
                break; // 群介绍
            case R.id.rl_qunjieshao: {
                if (!H_Util.isLogin()) {
                    noLogin();
                } else {
                    Intent intent_0 = new Intent(
                            NormalQunDetailActivity.this,
                            QunInfo_JieShao_Activity.class);
                    intent_0.putExtra("jieshao", normalQunDetailBean.getGroup_cont());
                    startActivityForResult(intent_0, 10008);
                }
            }
            break;
            case R.id.rl_goingroup: // 立即去群聊
                // The bean is put into the map before the chat opens; session key type 2 is the
                // group form, as in the "2_" prefix.
                CTools.addCurGroupToMap(normalQunDetailBean);
                IMUIHelper.openChatActivity(this,
                        CTools.getSessionKey(Integer
                                .parseInt(g_id), 2));
                break;
            case R.id.iv_zhidingxiaoxi:// 置顶消息
                if (!H_Util.isLogin()) {
                    noLogin();
                } else {
                    // The flag flips at once, but the icon and the stored top value change only if
                    // the server accepts; a failure leaves the flag flipped.
                    setFlag_ZhiDing();
                    sendMode();
                }
                break;
            case R.id.iv_novoice:// 消息通知
                if (!H_Util.isLogin()) {
                    noLogin();
                } else {
                    // Toggles mode between its two states; a value outside them, such as one
                    // returned by a child screen, becomes MODE_YOUSHEN.
                    if (mode.equals(MODE_YOUSHEN)) {
                        mode = MODE_WUSHEN;
                    } else {
                        mode = MODE_YOUSHEN;
                    }
                    sendVoiceMode();
                }
                break;
            case R.id.iv_qunzuyinshen:// 群组隐身
                if (!H_Util.isLogin()) {
                    noLogin();
                } else {
                    setFlag_YinShen();
                    sendYinShenMode();
                }
                break;
            case R.id.rl_zhuanyiqun: {// 群主转移群
                Intent intent_3 = new Intent(
                        NormalQunDetailActivity.this,
                        NormalQunZhuanYi_Activity.class);
                intent_3.putExtra("qunId", qunId);
                intent_3.putExtra("g_id", g_id);
                startActivityForResult(intent_3, 10001);
            }
            break;
            case R.id.rl_jiesanqun:// 退出或解散群
                showQuitOrDeleteGroupDialog();
                break;
            case R.id.rl_qingkong:
                if (!H_Util.isLogin()) {
                    noLogin();
                } else {
                    new GeneralDialog.Builder(this)
                            .setMessage("确认清空聊天记录？")
                            .setPositiveButton(null, new GeneralDialog.Builder.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(Button button, final Dialog dialog) {
                                    // The dialog closes before the deletes run on the main thread;
                                    // the progress bar is posted to run after them.
                                    // MessageActivity.needClear is true only when isShowSetTiShi
                                    // is set; otherwise the session is updated with an empty
                                    // message with from id -1.
                                    dialog.dismiss();
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ProgressUtil.startProgressBar(NormalQunDetailActivity
                                                    .this);
                                        }
                                    });
                                    imService.getMessageManager().deletMessageBySessionKey
                                            (sessionKey);
                                    imService.getMessageManager()
                                            .deletLocalMessageBySessionKey(sessionKey);
                                    IMUnreadMsgManager.instance().
                                            readUnreadSession(sessionKey);
                                    if (isShowSetTiShi == true) {
                                        MessageActivity.needClear = true;
                                    } else {
                                        MessageActivity.needClear = false;
                                        MessageEntity messageEntity = new MessageEntity();
                                        messageEntity.setContent("");
                                        messageEntity.setFromId(-1);
                                        imService.getMessageManager().updateSession(messageEntity);
                                    }
                                    // The progress bar stops and the toast shows after a fixed
                                    // 2000 ms, whether or not the deletes finished.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ProgressUtil.stopProgressBar();
                                            ToastHelper
                                                    .show("清空群消息!");
                                        }
                                    }, 2000);
                                }
                            }).show();
                }
                break;
            case R.id.rl_jinruqunliao:// 进入群聊
                if (!H_Util.isLogin()) {
                    this.noLogin();
                } else {
                    // An empty group id would make parseInt fail, so a toast is shown instead of
                    // opening the chat.
                    if (!this.normalQunDetailBean.getG_id().isEmpty()) {
                        CTools.addCurGroupToMap(this.normalQunDetailBean);
                        IMUIHelper.openChatActivityForResult(NormalQunDetailActivity.this, CTools
                                .getSessionKey(Integer
                                        .parseInt(this.normalQunDetailBean.getG_id()),
                                        2));
                    } else {
                        ToastHelper.show("群聊出现异常...");
                    }
                }
                break;
            case R.id.rl_qunjubao:// 群举报
                Intent intentjubao = new Intent(
                        NormalQunDetailActivity.this,
                        JubaoActivity.class);
                intentjubao.putExtra("type", 0);
                intentjubao.putExtra("sid", qunId);
                startActivity(intentjubao);
                break;
            default:
                break;
        }
    }

    /**
     * Like the back button in the layout, RESULT_OK is set only when the screen was opened with
     * qunFj.
     */
    @Override
    public void onBackPressed() {
        if (qunFj) {
            this.setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * 未登录时跳转登录界面
     */
    private void noLogin() {
        H_Util.jumpToLogin(this);
    }

    /**
     * 设置背景
     */
    private void setBackground() {
        // The upload posts a file over the network, so it runs on a pool thread instead of the
        // main thread.
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                setBackgroundThread();
            }
        });
    }

    /**
     * Sends a multipart request with action "updateBack", the group id, the user's credentials and
     * the cropped file. A non-empty "info" in the reply is shown as a toast, and a reply that is
     * not JSON shows the busy message.
     */
    private void setBackgroundThread() {
        String url = Contentbean.API_URL + "Group.ashx";
        MyRequestParams params = new MyRequestParams(url);
        params.addBodyParameter("action", "updateBack");
        params.addBodyParameter("id", qunId);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("background", new File(H_Util.getFilePath() +
                "caijian_temp.jpg"), "application/octet-stream");
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String info = jsonObject.optString("info");
                    if (!TextUtils.isEmpty(info)) {
                        ToastHelper.show(info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.show("服务器繁忙，稍后再试..");
                }

            }

            @Override
            public void onFail(String response) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    // 控件初始化
    private void initView() {
        sv_normalqun = (ScrollView) findViewById(R.id.sv_normalqun);
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        // The cast needs the rotating resource to be a rotate animation; the linear interpolator
        // keeps the rotation speed constant.
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);

        iv_zhidingxiaoxi = (ImageView) findViewById(R.id.iv_zhidingxiaoxi);
        iv_novoice = (ImageView) findViewById(R.id.iv_novoice);
        iv_qunzuyinshen = (ImageView) findViewById(R.id.iv_qunzuyinshen);
        iv_quntouxiang = (ImageView) findViewById(R.id.iv_quntouxiang);
        groupPeopleView = (MyGridView) findViewById(R.id.group_item_view);
        iv_qunshuoshuo = (ImageView) findViewById(R.id.iv_qunshuoshuo);
        iv_jiaobiao = (ImageView) findViewById(R.id.iv_jiaobiao);
        tv_didian = (TextView) findViewById(R.id.tv_didian);
        tv_qunnicheng = (TextView) findViewById(R.id.tv_qunnicheng);
        tv_qunhaoma = (TextView) findViewById(R.id.tv_qunhaoma);
        tv_qungonggao = (TextView) findViewById(R.id.tv_qungonggao);
        tv_22222 = (TextView) findViewById(R.id.tv_22222);
        tv_gonggao_title = (TextView) findViewById(R.id.tv_gonggao_title);
        tv_gonggao_tip = (TextView) findViewById(R.id.tv_gonggao_tip);
        tv_shuoshuo_tip = (TextView) findViewById(R.id.tv_shuoshuo_tip);

        tv_wodequnnicheng = (TextView) findViewById(R.id.tv_wodequnnicheng);
        tv_qunhangye = (TextView) findViewById(R.id.tv_qunhangye);
        rl_gridview = (RelativeLayout) findViewById(R.id.rl_gridview);
        rl_top_image = (RelativeLayout) findViewById(R.id.rl_top_image);
        gv_hotcompany = (GridView) findViewById(R.id.gv_hotcompany);
        rl_bianji = (RelativeLayout) findViewById(R.id.rl_bianji);
        iv_xiaoxi = (ImageView) findViewById(R.id.iv_xiaoxi);
        tv_xiaoxi = (TextView) findViewById(R.id.tv_xiaoxi);
        qunDetailAdapter = new QunDetailAdapter();
        gv_hotcompany.setAdapter(qunDetailAdapter);
        //设置群头像的
        pop_touxiang = new TitlePopWindow(this, new TitlePopWindow.PopClick() {
            @Override
            public void firstClick() {
                doHandlerPhoto(1);
            }

            @Override
            public void secondClick() {
                doHandlerPhoto(0);
            }
        });

        pop_touxiang.initTitleWindow("拍照", "本地相册");

    }

    /**
     * Leaves the group as one member. The IM removal of this id and the deletion of the chat
     * history run only after the server call succeeds. Nothing is done when g_id is empty or "0".
     */
    public void removeQunChengYuan(String id) {
        // 移除成员
        Set<Integer> meberList = new HashSet<>();
        // The id must be numeric, or parseInt throws before any request is made.
        meberList.add(Integer.parseInt(id));
        if (!g_id.isEmpty() && !g_id.equals("0")) {
            removeMemberIds = meberList;
            quitOrJiesanQun();
        }
    }

    /**
     * Owner path: every member id is parsed into a set, so duplicates collapse; an empty list
     * gives an empty set and still calls quitOrJiesanQun when g_id is valid.
     */
    public void removeQunChengYuan(List<String> ids) {
        // 移除成员
        Set<Integer> meberList = new HashSet<>();
        if (ids.size() > 0) {
            for (int i = 0; i < ids.size(); i++) {
                meberList.add(Integer.parseInt(ids.get(i)));
            }
        }
        if (!g_id.isEmpty() && !g_id.equals("0")) {
            removeMemberIds = meberList;
            quitOrJiesanQun();
        }
    }

    /**
     * The owner is asked to dissolve the group and passes the full member id list; anyone else is
     * asked to leave and passes only the logged-in user id. In both cases the progress bar starts
     * before the request, and quitOrJiesanQun stops it.
     */
    public void showQuitOrDeleteGroupDialog() {
        if (isQunZhu == 1) {
            new GeneralDialog.Builder(this)
                    .setMessage("您将退出并解散群组,确认解散吗？")
                    .setPositiveButton(null, new GeneralDialog.Builder.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(Button button, final Dialog dialog) {
                            dialog.dismiss();
                            startProgressBar();
                            removeQunChengYuan(normalQunDetailBean.getMenberIdList());
                        }
                    })
                    .show();
        } else {
            new GeneralDialog.Builder(this)
                    .setMessage("确认退出该群?")
                    .setPositiveButton(null, new GeneralDialog.Builder.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(Button button, final Dialog dialog) {
                            dialog.dismiss();
                            startProgressBar();
                            removeQunChengYuan(H_Util.getUserId());
                        }
                    }).show();

        }

    }

    /**
     * The camera path needs mounted external storage. It creates the wptemp folder, names the file
     * cameraImg plus the current time in milliseconds, and passes a file Uri up to API level M or
     * a FileProvider Uri after it, because newer Android forbids file Uris in intents shared with
     * other apps. Exceptions are only logged.
     */
    private void doHandlerPhoto(int type) {
        try {
            if (type == PIC_FROM＿LOCALPHOTO) {
                // 来自相册
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(intent, PHOTO_REQUEST_GALLERY);

            } else {
                // 判断手机是否插了SD卡
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File file = new File(Environment.getExternalStorageDirectory() + "/wptemp");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File file_name = new File(Environment.getExternalStorageDirectory() + "/wptemp/",
                            "cameraImg" + String.valueOf(System.currentTimeMillis()) +
                                    ".jpg");
                    if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.M) {
                        photoUri = Uri.fromFile(file_name);
                    } else {
                        photoUri = FileProvider.getUriForFile(this, "com.fenvolix.app.activity.fileProvider", file_name);
                    }
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    cameraIntent.putExtra("return-data", true);
                    startActivityForResult(cameraIntent, PIC_FROM_CAMERA);
                } else {
                    ToastHelper.show("没有内存卡不能拍照");
                }
            }
        } catch (Exception e) {
            LogHelper.i("HandlerPicError", "处理图片出现错误");
        }
    }

    /**
     * Sizes the avatar strip to at most four columns. Example: if px2dip(screenWidth) is 360, a
     * cell is (360-60)/4 = 75 dp; with 3 avatars the width is dip2px(225) + dip2px(24) for the two
     * 12 dp gaps, set on 3 columns. An empty list keeps the old layout and only refreshes the
     * adapter.
     */
    private void notifyAdapter() {
        if (touxiang_list.size() > 0) {
            int sqWidth;
            int ssize = touxiang_list.size();
            if (ssize > 4) {
                ssize = 4;
            }

            int width_temp = (ssize - 1) * 12;
            sqWidth = (DimensionHelper.px2dip(screenWidth) - 60) / 4;

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    DimensionHelper.dip2px(sqWidth * ssize)
                            + DimensionHelper.dip2px(width_temp),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            rl_gridview.setLayoutParams(params);
            gv_hotcompany.setNumColumns(ssize);
        }
        qunDetailAdapter.notifyDataSetChanged();

    }

    /**
     * Opens the pager at the tapped index over the full-size URLs in urls_temp.
     */
    public void imageBrower(int position, List<String> urls2) {
        List<String> urls3 = new ArrayList<String>();
        Intent intent = new Intent(NormalQunDetailActivity.this, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", (ArrayList<String>) urls2);
        intent.putExtra("image_index", position);
        startActivity(intent);
        NormalQunDetailActivity.this.overridePendingTransition(R.anim.shrink_fade_in,
                R.anim.tt_stay);
    }

    // QunDetailAdapter
    public class QunDetailAdapter extends BaseAdapter {

        /**
         * The adapter reads the activity's touxiang_list and urls_temp_thumb directly, so each
         * list swap must be followed by notifyAdapter to be seen.
         */
        public QunDetailAdapter() {
        }

        @Override
        public int getCount() {
            return touxiang_list != null ? touxiang_list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return touxiang_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = (LayoutInflater.from(NormalQunDetailActivity.this)).inflate(
                        R.layout.qun_detail_item, null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView
                        .findViewById(R.id.image);
                holder.rel_selimageshow = (RelativeLayout) convertView.findViewById(R.id.rel_selimageshow);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // touxiang_list drives the count but thumbnails come from urls_temp_thumb, so a
            // position beyond that list keeps whatever image the recycled view held.
            if (urls_temp_thumb.size() > 0 && position < urls_temp_thumb.size()) {
                ImageUtil.showThumbImage(urls_temp_thumb.get(position),
                        holder.imageView);
            }
            // The listener is set again on each bind, so a recycled view opens the pager at its
            // current position, not the old one.
            holder.rel_selimageshow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!H_Util.isLogin()) {
                        noLogin();
                    } else {
                        imageBrower(position, urls_temp);
                    }
                }
            });
            return convertView;
        }

        private class ViewHolder {
            ImageView imageView;
            ImageButton ibn_item_close;
            RelativeLayout rel_selimageshow;
        }
    }

    /**
     * type 1 reads "MenberList" into the member lists and updates the bean's count to their size;
     * any other type reads "photoList" into PhotoArray entries. Any parse error, including a
     * non-numeric "count", is caught and leaves the bean unchanged from that point on.
     */
    public void getBackData(final int type) {
        FenvoLixRequest.getInstance().getQunBackData(g_id, qunId, type + "", new HttpBack() {
            @Override
            public void finish() {

            }

            @Override
            public void success(String response) {

                LogHelper.e(TAG, "邀请群成员: " + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray;
                    if (type == 1) {
                        members.clear();
                        membersIDS.clear();
                        names.clear();
                        jsonArray = jsonObject.getJSONArray("MenberList");
                        for (int n = 0; n < jsonArray.length(); n++) {
                            JSONObject subJsonObject = jsonArray.getJSONObject(n);
                            members.add(subJsonObject.optString("avatar"));
                            membersIDS.add(subJsonObject.optString("user_id"));
                            names.add(subJsonObject.optString("name2"));
                        }
                        normalQunDetailBean.setMenberList(members);
                        normalQunDetailBean.setMenberIdList(membersIDS);
                        normalQunDetailBean.setMenberCount("" + members.size());

                    } else {
                        int count = Integer.parseInt(jsonObject.optString("count"));

                        ArrayList<PhotoArray> photoArrays = new ArrayList<PhotoArray>();

                        jsonArray = jsonObject.getJSONArray("photoList");
                        for (int n = 0; n < jsonArray.length(); n++) {
                            PhotoArray photoArray = new PhotoArray();
                            JSONObject subJsonObject = jsonArray.getJSONObject(n);

                            photoArray.setThumb_path(subJsonObject.optString("thumb_path"));
                            photoArray.setOriginal_path(subJsonObject.optString("original_path"));
                            photoArrays.add(photoArray);
                        }

                        normalQunDetailBean.setPhotoList(photoArrays);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void failed(String response) {

            }
        });
    }

    /**
     * Replaced by the bean's icon list on each detail load and rebuilt from the edit result under
     * code 10010; the avatar adapter reads it on every draw.
     */
    private List<IconArray> touxiang_list = new ArrayList<>();
    /**
     * Null except between a removeQunChengYuan call and a successful quitOrJiesanQun reply, which
     * uses it for the IM removal and then clears it.
     */
    private Set<Integer> removeMemberIds = null;
    /**
     * The last detail and member JSON texts, compared with new replies so that the cache is
     * written only when a reply differs.
     */
    private String localData = "";
    private String localPeopleData = "";

    /**
     * The preferences file is per logged-in user, and keys inside it are per group: g_id "123"
     * uses "123_db_local_qun_info_name" for the detail and "123_db_local_qun_info_people_name" for
     * the members.
     */
    public void initSaveInfo() {
        sharedPreferences = this.getSharedPreferences(H_Util.getUserId() +
                "_db_local_qun_info",
                MODE_PRIVATE);
        editor = sharedPreferences.edit();
        localData = "";
        localPeopleData = "";
    }

    /**
     * 读取本地缓存的群信息
     *
     * @param group_id
     */
    public void readLocalData(String group_id) {
        // An empty string means nothing is cached; getLoacalData then skips rendering and waits
        // for the network.
        localData = sharedPreferences.getString(group_id + "_db_local_qun_info_name", "");
    }

    /**
     * 读取本地缓存的群成员信息
     */
    public void readLocalPeopleData(String group_id) {
        localPeopleData = sharedPreferences.getString(group_id + "_db_local_qun_info_people_name",
                "");
    }

    /**
     * 保存群信息到本地
     *
     * @param group_id
     */
    public void saveLocalData(String group_id) {
        // apply() writes in the background, so the value in memory is current at once even if the
        // file write is still pending.
        editor.putString(group_id + "_db_local_qun_info_name", localData);
        editor.apply();
    }

    /**
     * 保存群成员信息到本地
     *
     * @param group_id
     */
    public void saveLocalPeopleData(String group_id) {
        editor.putString(group_id + "_db_local_qun_info_people_name", localPeopleData);
        editor.apply();
    }

    /**
     * Cached JSON is rendered first so the screen fills before the network replies, then getData
     * fetches a fresh detail. Members are requested here only when qunId is known, and rendering
     * the cached detail may already have set it.
     */
    public void getLoacalData() {
        if (localData.isEmpty()) {
            readLocalData(g_id);
        }
        if (localPeopleData.isEmpty()) {
            readLocalPeopleData(g_id);
        }
        if (!localData.isEmpty()) {
            handSuccessData(localData);
        }
        if (!localPeopleData.isEmpty()) {
            handGroupMemberData(localPeopleData, false);
        }
        getData();
        if (!qunId.equals("0")) {
            getGroupPeopleData();
        }

    }

    /**
     * A response that NormalQunDetailBean cannot turn into a bean is treated as a group that no
     * longer exists: after 10 ms the group, its messages and its "2_"-prefixed session are removed
     * locally and the screen closes with RESULT_OK.
     */
    public void handSuccessData(String response) {
        LogHelper.e(TAG, "handSuccessData: " + response);
        normalQunDetailBean = NormalQunDetailBean.newInstance(response);
        if (normalQunDetailBean == null) {
            ToastHelper.show("你查看的群不存在....");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    IMGroupManager.instance().removeGroupForBendi(Integer.parseInt
                            (g_id));
                    imService.getMessageManager().deletMessageBySessionKey("2_" + g_id);
                    imService.getSessionManager().reqRemoveSession("2_" + g_id);

                    NormalQunDetailActivity.this.setResult(RESULT_OK);
                    NormalQunDetailActivity.this.finish();
                }
            }, 10L);
        } else {
            qunId = normalQunDetailBean.getId();
            touxiang_list = normalQunDetailBean.getIconList();
            if (normalQunDetailBean.getUser_id() != null) {
                if (normalQunDetailBean.getUser_id().equals(H_Util.getUserId())) {
                    this.findViewById(R.id.rl_qunzhuyinshen)
                            .setVisibility(View.VISIBLE);
                    this.findViewById(R.id.rl_zhuanyiqun).setVisibility(View.VISIBLE);
                    ((TextView) (this.findViewById(R.id.tv_jiesan))).setText("解散该群");
                    isQunZhu = 1;
                } else {
                    this.findViewById(R.id.rl_qunzhuyinshen).setVisibility(View.GONE);
                    this.findViewById(R.id.rl_zhuanyiqun).setVisibility(View.GONE);
                    ((TextView) (this.findViewById(R.id.tv_jiesan))).setText("退出该群");
                    isQunZhu = 0;
                }
            }

            // getRemark_name() must not be null here; a blank remark falls back to the logged-in
            // user's name.
            if (!TextUtils.isEmpty(normalQunDetailBean.getRemark_name().toString().trim())) {
                tv_wodequnnicheng.setText("" + normalQunDetailBean.getRemark_name());
            } else {
                tv_wodequnnicheng.setText(W_Util.getUserName(this));
            }
            if (normalQunDetailBean.getIs_near() != null) {
                if (normalQunDetailBean.getIs_near().equals("0")) {
                    flag_yinshen = 0;
                    iv_qunzuyinshen.setImageResource(R.drawable.bc_guanbi);
                } else {
                    flag_yinshen = 1;
                    iv_qunzuyinshen.setImageResource(R.drawable.bc_common_kai);
                }
            }

            if (normalQunDetailBean != null) {
                rl_bianji.setVisibility(View.GONE);
            }

            tv_didian.setText(normalQunDetailBean.getAdd_addressDesc());
            tv_qunhaoma.setText(normalQunDetailBean.getGroup_no());
            tv_qunnicheng.setText(normalQunDetailBean.getGroup_name());
            tv_qunhangye.setText(normalQunDetailBean.getGroup_Industry());

            if (normalQunDetailBean.getNoticeList().size() > 0 && !normalQunDetailBean
                    .getNoticeList().get(0).isEmpty()) {
                tv_qungonggao.setText(normalQunDetailBean.getNoticeList().get(0));
                tv_qungonggao.setVisibility(View.VISIBLE);
                tv_22222.setVisibility(View.VISIBLE);
                tv_gonggao_tip.setVisibility(View.GONE);
                tv_gonggao_title.setVisibility(View.GONE);
            } else {
                tv_gonggao_title.setVisibility(View.VISIBLE);
                tv_gonggao_tip.setVisibility(View.VISIBLE);
                tv_22222.setVisibility(View.GONE);
                tv_qungonggao.setVisibility(View.GONE);
            }

            ArrayList<PhotoArray> photoArrays = normalQunDetailBean.getPhotoList();
            normalQunDetailBean.getMenberList();
            normalQunDetailBean.getNamesList();

            // The post image shows only when the first photo has is_read equal to 1; otherwise,
            // and for an empty or missing list, the tip text shows instead.
            if (photoArrays != null && (photoArrays.size() > 0)) {
                if (photoArrays.get(0).getIs_read() == 1) {
                    iv_jiaobiao.setVisibility(View.VISIBLE);// 圈说说 jiaobiao
                    iv_qunshuoshuo.setVisibility(View.VISIBLE); // 圈说说 ImageView
                    tv_shuoshuo_tip.setVisibility(View.GONE); // 还没有发布过圈说说
                    ImageUtil.showAvataImage(photoArrays
                            .get(0).getOriginal_path(), iv_qunshuoshuo);
                } else {
                    iv_jiaobiao.setVisibility(View.GONE); // 圈说说 jiaobiao
                    iv_qunshuoshuo.setVisibility(View.GONE); // 圈说说 ImageView
                    tv_shuoshuo_tip.setVisibility(View.VISIBLE); // 还没有发布过圈说说
                }
            } else {
                iv_jiaobiao.setVisibility(View.GONE); // 圈说说 jiaobiao
                iv_qunshuoshuo.setVisibility(View.GONE); // 圈说说 ImageView
                tv_shuoshuo_tip.setVisibility(View.VISIBLE); // 还没有发布过圈说说
            }

            // The detail must include at least one icon, or get(0) fails; each original path gets
            // the File_URL_ prefix so the pager receives full URLs.
            urls_temp_thumb.clear();
            for (int i = 0; i < touxiang_list.size(); i++) {
                urls_temp_thumb.add(touxiang_list.get(i).getThumb_path());
            }
            ImageUtil.showAvataImage(urls_temp_thumb.get(0), iv_quntouxiang);
            notifyAdapter();
            urls_temp.clear();
            for (int i = 0; i < touxiang_list.size(); i++) {
                urls_temp.add(Contentbean.File_URL_ + touxiang_list.get(i).getOriginal_path());
            }

            // 存本地
            if (localData.isEmpty() || (!localData.equals(response))) {
                localData = response;
                saveLocalData(g_id);
            }

            if (qunChengYuanDetailBeans.size() == 0) {
                getGroupPeopleData();
            }
        }

    }

    /**
     * The member request uses qunId, so it must run after a detail has set a real id. Its finish
     * callback is where getData's spinner stops.
     */
    private void getGroupPeopleData() {
        FenvoLixRequest.getInstance().getGroupMemberInfo(qunId, 1, new
                HttpBack() {
                    @Override
                    public void finish() {
                        refreshing_icon.clearAnimation();
                        refreshing_icon.setVisibility(View.GONE);
                    }

                    @Override
                    public void success(String response) {
                        handGroupMemberData(response, false);
                    }

                    @Override
                    public void failed(String response) {
                        ToastHelper.show("网络连接错误");
                    }
                });
    }

    /**
     * An empty response is ignored, and only status "1" is read. The owner's grid keeps the first
     * 18 members and anyone else's the first 19, and rl_qunchengyuan shows only when the list was
     * cut.
     */
    public void handGroupMemberData(String response, final boolean isLocal) {
        if (!response.isEmpty()) {
            qunChengYuanBean = new QunChengYuanBean();
            ArrayList<QunChengYuanDetailBean> qunChengYuanDetailBeanArrayList = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.optString("status").equals("1")) {
                    qunChengYuanBean.setAdmin(jsonObject.optString("admin"));
                    qunChengYuanBean.setAdminUserId(jsonObject.optString("adminUserId"));
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        QunChengYuanDetailBean qunChengYuanDetailBean = new QunChengYuanDetailBean();
                        qunChengYuanDetailBean.setUser_id(jsonObject1.optString("user_id"));
                        qunChengYuanDetailBean.setUser_name(jsonObject1.optString("user_name"));
                        qunChengYuanDetailBean.setAvatar(jsonObject1.optString("avatar"));
                        qunChengYuanDetailBean.setAdmin(jsonObject1.optString("admin"));
                        qunChengYuanDetailBean.setCreater(jsonObject1.optString("is_create"));
                        qunChengYuanDetailBean.setMark_name(jsonObject1.optString("post_remark"));
                        qunChengYuanDetailBean.setNick_name(jsonObject1.optString("nick_name"));

                        qunChengYuanDetailBean.setReal_nick_name(jsonObject1.optString
                                ("real_nickname"));
                        qunChengYuanDetailBean.setReal_mark_name(jsonObject1.optString
                                ("real_remark"));

                        qunChengYuanDetailBean.setWp_id(jsonObject1.optString("wp_id"));
                        qunChengYuanDetailBean.setSortLetters("");
                        qunChengYuanDetailBeanArrayList.add(qunChengYuanDetailBean);
                    }
                    List<QunChengYuanDetailBean> qunChengYuanDetailBeens;
                    if (isQunZhu == 1) {
                        if (qunChengYuanDetailBeanArrayList.size() > 18) {
                            qunChengYuanDetailBeens = qunChengYuanDetailBeanArrayList.subList(0, 18);
                            this.findViewById(R.id.rl_qunchengyuan).setVisibility(View.VISIBLE);
                        } else {
                            qunChengYuanDetailBeens = qunChengYuanDetailBeanArrayList;
                            this.findViewById(R.id.rl_qunchengyuan).setVisibility(View.GONE);
                        }
                    } else {
                        if (qunChengYuanDetailBeanArrayList.size() > 19) {
                            qunChengYuanDetailBeens = qunChengYuanDetailBeanArrayList.subList(0, 19);
                            this.findViewById(R.id.rl_qunchengyuan).setVisibility(View.VISIBLE);
                        } else {
                            qunChengYuanDetailBeens = qunChengYuanDetailBeanArrayList;
                            this.findViewById(R.id.rl_qunchengyuan).setVisibility(View.GONE);
                        }
                    }
                    // 存本地
                    if (localPeopleData.isEmpty() || (!localPeopleData.equals(response))) {
                        localPeopleData = response;
                        saveLocalPeopleData(g_id);
                    }

                    // The grid list is refilled from the possibly cut sublist before it is handed
                    // to a new adapter; the same list object is kept, so the click listener sees
                    // the current members.
                    qunChengYuanDetailBeans.clear();
                    qunChengYuanDetailBeans.addAll(qunChengYuanDetailBeens);
                    groupPeopleAdapter = new GroupPeopleAdapter(NormalQunDetailActivity.this,
                            qunChengYuanDetailBeans, isQunZhu == 1 || showSetting || qunzhu ||
                            create);
                    groupPeopleView.setAdapter(groupPeopleAdapter);
                    groupPeopleView.setOnItemClickListener(new AdapterView
                            .OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position,
                                                long id) {
                            // A position inside the list opens that member's profile; the position
                            // just past the end opens the invite screen; any later position opens
                            // the removal screen with result code 1595.
                            if (position < qunChengYuanDetailBeans.size()) {
                                // 查看成员资料
                                UserEntity finalUserEntity = IMContactManager.instance().findContact
                                        (Integer
                                                .parseInt(qunChengYuanDetailBeans.get(position).getUser_id()));
                                String toNick_name = finalUserEntity.getMainNameReal();
                                String toMark_name = finalUserEntity.getOther_f_nick_name();
                                String toAvatar = finalUserEntity.getAvatar();
                                String toCompany = finalUserEntity.getOther_f_company();
                                String toPosition = finalUserEntity.getOther_f_position();
                                String g_mark_name = "";
                                // The contact's email field holds JSON with the friend nickname,
                                // company, position and a "group" array. Example:
                                // [{"group_id":"12","friend_nick":"A","my_nick":"B"}] gives groups
                                // {12:"A"} and my_groups {12:"B"}, so with g_id "12" the profile
                                // gets "A".
                                try {
                                    JSONObject Email_jsonObject = new JSONObject(finalUserEntity.getEmail
                                            ());
                                    JSONArray group_jsonArray = Email_jsonObject.optJSONArray
                                            ("group");
                                    toMark_name = Email_jsonObject.optString("friend_nick_name");
                                    toCompany = Email_jsonObject.optString("company");
                                    toPosition = Email_jsonObject.optString("position");
                                    HashMap<Integer, String> groups = new HashMap();
                                    HashMap<Integer, String> my_groups = new HashMap();
                                    if (group_jsonArray != null) {
                                        for (int i = 0; i < group_jsonArray.length(); i++) {
                                            JSONObject group_jsonObject = group_jsonArray.getJSONObject(i);
                                            groups.put(Integer.parseInt(group_jsonObject.optString("group_id")),
                                                    group_jsonObject.optString("friend_nick"));
                                            my_groups.put(Integer.parseInt(group_jsonObject.optString("group_id")),
                                                    group_jsonObject.optString("my_nick"));
                                        }
                                    }
                                    finalUserEntity.setOther_g_nick_name(groups);
                                    finalUserEntity.setMy_g_nick_name(my_groups);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                if (!finalUserEntity.getOther_g_nick_name().isEmpty()) {
                                    HashMap<Integer, String> other_g_nick_name = finalUserEntity.getOther_g_nick_name();
                                    if (other_g_nick_name != null) {
                                        g_mark_name = other_g_nick_name.get(Integer.parseInt(g_id));
                                    }
                                }
                                IMUIHelper
                                        .openUserProfileActivityForResult(NormalQunDetailActivity.this, 2,
                                                Integer.parseInt(qunChengYuanDetailBeans.get(position).getUser_id()),
                                                g_mark_name, toNick_name, toMark_name, toAvatar,
                                                toCompany, toPosition,
                                                10062);

                            } else if (position == qunChengYuanDetailBeans.size()) {
                                // 添加成员
                                if (!H_Util.isLogin()) {
                                    noLogin();
                                } else {
                                    Intent intent2 = new Intent(
                                            NormalQunDetailActivity.this,
                                            QunChengYuan_YaoQing.class);
                                    intent2.putExtra("qunId", qunId);
                                    intent2.putExtra("g_id", g_id);
                                    intent2.putExtra("g_member_num", normalQunDetailBean.getMenberList().size());
                                    intent2.putExtra("need_get_data", true);
                                    startActivityForResult(intent2, 10005);
                                }
                            } else {
                                Intent intent = new Intent(
                                        NormalQunDetailActivity.this,
                                        QunChengYuan_YiChu.class);
                                intent.putExtra("qunId", qunId);
                                intent.putExtra("qunName",
                                        normalQunDetailBean.getGroup_name());
                                intent.putExtra("curUserID",
                                        qunChengYuanBean != null ? qunChengYuanBean
                                                .getAdminUserId() : "-1");
                                intent.putExtra("g_id", g_id);
                                startActivityForResult(intent, 1595);
                            }

                        }
                    });
                    groupPeopleAdapter.setQunChengYuanDetailBeans(qunChengYuanDetailBeans);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
