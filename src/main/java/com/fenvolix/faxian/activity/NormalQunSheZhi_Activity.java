/*
 * Shows the settings page for one chat group. The owner can edit it, a member can leave it, and a
 * user outside the group (isStranger) can report it or apply to join. onCreate reads the group's
 * fields and display flags from the launching Intent, binds the IM service and EventBus, and
 * onResume reloads the fields from the server through getData. Each inline edit (name, notice,
 * industry, address, avatar) updates quanbianjiInfo and goes through sendData, whose success sets
 * isChangeInfo and reloads the page, so leaving the page passes the change to
 * CTools.updateQunInfo. Leaving or dissolving is a two-step chain: first a member removal on the
 * IM service, then, on the CHANGE_GROUP_MEMBER_SUCCESS event, the server call in quitOrJiesanQun.
 */
package com.fenvolix.faxian.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.core.beans.MenuBean;
import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.MediaHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.core.widgets.windows.ChooseCareerWindow;
import com.brivazo.tt.DB.entity.GroupEntity;
import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.sp.ConfigurationSp;
import com.brivazo.tt.imservice.event.GroupEvent;
import com.brivazo.tt.imservice.manager.IMGroupManager;
import com.brivazo.tt.imservice.manager.IMLoginManager;
import com.brivazo.tt.imservice.manager.IMUnreadMsgManager;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.imservice.support.IMServiceConnector;
import com.brivazo.tt.ui.activity.FirstImageGridActivity;
import com.brivazo.tt.ui.activity.MessageActivity;
import com.brivazo.tt.ui.helper.PhotoHelper;
import com.brivazo.tt.utils.FileUtil;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.IconArray;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.bean.QunDetailBean;
import com.fenvolix.app.managers.DirectoriesManager;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.HangYeSelector;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.app.util.W_Util;
import com.fenvolix.app.view.BottomPopWindow_San;
import com.fenvolix.app.view.RoundAvatarImageView;
import com.fenvolix.app.view.TiShiAlertDialog;
import com.fenvolix.geren.bean.QunBianjiInfo;
import com.fenvolix.glrecord.RecordVideoActivity;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.videoplayer.MyDownLoadBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.FileLoadUtil;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.threadpool.ThreadPool;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Listens for the rows registered in initView; onMyClick handles the other rows by view id.
 */
public class NormalQunSheZhi_Activity extends MyBaseActivity implements View.OnClickListener {
    private static final int FOR_RESULT_SELT_PIC = 2354;//从手机相册获取图片
    private static final int FOR_RESULT_TAKE_PIC = 2352;
    private static final int PHOTO_REQUEST_GALLERY = 1929;//从手机相册获取图片
    /**
     * Request code for the system crop started in cropImageUriByTakePhoto; a RESULT_OK for it
     * makes onActivityResult upload the cropped file as the chat background.
     */
    private final static int PIC_FROM＿NEW = 17767;
    /**
     * Request code for the join-application page; a RESULT_OK for it sets mIsSentJoinGroupRequest,
     * which is handed back to the caller on exit.
     */
    private final static int REQUEST_APPLY_JOIN_GROUP = 112233;
    /**
     * Request code for the notification-mode page; the mode it returns is sent to the server by
     * sendMode.
     */
    public static final int RESULT_XIAOXITIXING = 2357;
    private RelativeLayout rl_shenqingjiaru;
    private TiShiAlertDialog tiShiAlertDialog;
    TextView tv_xiaoxitixing;
    //修改群头像
    private RoundAvatarImageView iv_quntouxiang;
    private TextView group_name_tv, group_number_tv, group_job_type_tv, group_address_tv, group_notice_tv_tip;
    private ImageView group_avatar_icon, group_name_icon, group_job_type_icon, group_address_icon, group_notice_icon;
    private RelativeLayout group_avatar_layout, group_name_layout, group_number_layout, group_job_type_layout, group_address_layout, group_notice_layout;
    private LinearLayout group_notice_lllayout;
    private RelativeLayout jubaoLayout;
    /**
     * These labels are both shown in tv_xiaoxitixing and compared in sendMode, so their text is
     * also the mode value. Any mode other than MODE_YOUSHEN is sent and stored as the silent
     * setting.
     */
    private final String MODE_WUSHEN = "无声模式";
    private final String MODE_YOUSHEN = "有声模式";
    private final String MODE_PINBI = "屏蔽群消息";
    /**
     * Request codes for the name editor and the notice editor, matched in onActivityResult.
     */
    private final int UPDATEGROUPNAME = 289;
    private final int UPDATEGROUPNOTICE = 4625;
    /**
     * Values passed to doHandlerPhoto to choose camera or gallery; PIC_FROM_CAMERA's value also
     * equals the literal request code 1 that the camera branch starts with.
     */
    private final int PIC_FROM_CAMERA = 1;
    private final int PIC_FROM＿LOCALPHOTO = 0;
    /**
     * Initial value only: onCreate overwrites it from the intent and then again from the stored
     * notification setting.
     */
    String mode = MODE_WUSHEN;
    private int flag_zhiding = 1;
    private int flag_yinshen = 1;
    private AlertDialog deleteDialog, quitDialog;
    private BottomPopWindow_San pop_touxiang;
    private HangYeSelector hangyeSelector;
    /**
     * Group fields seeded from the launch Intent. qunId is the id sent in the HTTP calls, while
     * g_id is parsed with Integer.parseInt for IM calls and the IMGroupManager cache. isCreate
     * equal to "1" selects the owner mode throughout the page.
     */
    private String g_id, qunId, qunname, createid, name = "", job_type, avator, groupAddress, groupCont, isCreate, company = "";
    private String newQunUserID, newQunUserName;
    /**
     * Avatar paths read by sendDataThread. Normally a single entry: the Intent's avator, then the
     * compressed local file after a new pick, then the returned thumbnail after a successful
     * update of a cached group.
     */
    private List<String> touxiang_original = new ArrayList<>();
    /**
     * isqunzhuanyi turns true after a successful transfer and is returned to the caller.
     * isFromNormalQunDetail decides whether a self-caused GROUP_INFO_UPDATED is ignored.
     * isStranger picks the layout branch in initView.
     */
    private boolean isqunzhuanyi, isFromNormalQunDetail, isStranger;
    private Uri photoUri;
    private IMService imService;
    private Handler handler = new Handler();
    /**
     * Set by zhuanfaHandler once CTools.updateQunInfo reports back; onDestroy then also calls
     * CTools.disconnect.
     */
    private boolean isDisConnectService = false;
    /**
     * Cleared just before opening the name or notice editor, so the onResume that follows their
     * return skips one getData. onActivityResult runs before onResume and has already written the
     * editor's result to the view and started sendData, whose success reloads the data anyway.
     */
    boolean isNeedRefresh = true;

    /**
     * Edit state shared with the group-edit page. It arrives in the launch Intent, is replaced by
     * that page's result, is updated by each inline edit before sendData reads it, and is returned
     * to the caller on exit.
     */
    private QunBianjiInfo quanbianjiInfo;
    /**
     * Last detail parsed by getData; it stays null until the first successful load, which is why
     * the join request falls back to createid.
     */
    private QunDetailBean qunDetailBean;

    /**
     * Reads the Intent, binds services, settles mode and builds the views. The visibility toggles
     * at the end run after initView has applied the member or stranger layout.
     */
    @Override
    protected void onCreate() {
        super.onCreate();

        setContentView(R.layout.activity_quninfo_set);
        isFromNormalQunDetail = getIntent().getBooleanExtra("is_from_normal_qun_detail", false);
        isStranger = getIntent().getBooleanExtra("isStranger", false);

        // Every extra below is read through getExtras(), so the launching Intent must carry
        // extras; missing keys fall back to the given defaults or null.
        qunId = this.getIntent().getExtras().getString("qunId", "0");
        g_id = this.getIntent().getExtras().getString("g_id", "0");
        mode = this.getIntent().getExtras().getString("is_sound", MODE_WUSHEN);
        createid = this.getIntent().getExtras().getString("createid", "0");
        avator = this.getIntent().getExtras().getString("avator");
        qunname = this.getIntent().getExtras().getString("qunname");
        job_type = this.getIntent().getExtras().getString("job_type");
        groupAddress = this.getIntent().getExtras().getString("groupAddress");
        groupCont = this.getIntent().getExtras().getString("groupCont");
        isShowSetTiShi = this.getIntent().getExtras().getBoolean("isShowSetTiShi", false);
        flag_yinshen = this.getIntent().getExtras().getInt("is_near", 1);
        flag_zhiding = this.getIntent().getExtras().getInt("is_to", 1);
        isCreate = this.getIntent().getExtras().getString("is_create", "0");
        // Member ids, used by the owner's dissolve both for the IM removal and for the final
        // server notice.
        memberIDs = getIntent().getStringArrayListExtra("member_ids");

        Bundle b = this.getIntent().getExtras().getBundle("b_qunbianji_info");
        if (b != null) {
            quanbianjiInfo = (QunBianjiInfo) b.getSerializable("quanbianji_info");
        }
        // Registered here so GroupEvent callbacks reach onEventMainThread; onDestroy unregisters
        // only if it is still registered.
        EventBus.getDefault().register(this);
        // imService stays null until onIMServiceConnected runs. Every later use of it (clearing
        // messages, removing members, cancelTopList) assumes the connection has been made.
        imServiceConnector.connect(NormalQunSheZhi_Activity.this);
        configurationSp = ConfigurationSp.instance(this, IMLoginManager.instance().getLoginId());
        // Session key of this group chat: "2_" followed by the IM group id. For example, g_id "15"
        // gives "2_15". It is used to clear the chat's messages and unread count.
        sessionKey = "2_" + g_id;
        // The stored notification setting overrides the is_sound extra: true gives MODE_WUSHEN and
        // false gives MODE_YOUSHEN. This matches what sendMode writes after a successful change.
        boolean singleOnOff = configurationSp.getCfg(g_id, ConfigurationSp.CfgDimension.NOTIFICATION);
        if (singleOnOff) {
            mode = MODE_WUSHEN;
        } else {
            mode = MODE_YOUSHEN;
        }
        // initView shows mode in tv_xiaoxitixing, so it has to run after mode is settled above.
        initView();
        initDialog();

        if (isShowSetTiShi) {//显示消息提醒
            findViewById(R.id.rl_xiaoxitixing).setVisibility(View.VISIBLE);
            findViewById(R.id.v_split).setVisibility(View.VISIBLE);
        } else {
            //不显示消息提醒,不是群主时也隐藏分隔线
            findViewById(R.id.rl_xiaoxitixing).setVisibility(View.GONE);
            if (!isCreate.equals("1")) findViewById(R.id.v_split).setVisibility(View.GONE);
        }
        isDisConnectService = false;
    }

    /**
     * Binds the views and splits on isStranger. Members see the group fields from the Intent, with
     * editing enabled only for the owner. Strangers get the report and join rows, lose the
     * member-only block, and get noteDialog for the full-group notice. All fields stay read-only
     * for strangers.
     */
    public void initView() {
        tiShiAlertDialog = new TiShiAlertDialog(this);
        // mHandler is passed in here; its industry case updates the field and uploads it like the
        // ChooseCareerWindow path.
        hangyeSelector = new HangYeSelector(this, mHandler, 37, 0);
        tv_xiaoxitixing = (TextView) findViewById(R.id.tv_xiaoxitixing);
        tv_xiaoxitixing.setText(mode);
        iv_quntouxiang = (RoundAvatarImageView) findViewById(R.id.iv_quntouxiang);
        group_name_tv = (TextView) findViewById(R.id.group_name_tv);
        group_number_tv = (TextView) findViewById(R.id.group_number_tv);
        group_job_type_tv = (TextView) findViewById(R.id.group_job_type_tv);
        group_address_tv = (TextView) findViewById(R.id.group_address_tv);
        group_notice_tv_tip = (TextView) findViewById(R.id.group_notice_tv_tip);
        group_avatar_icon = (ImageView) findViewById(R.id.group_avatar_icon);
        group_name_icon = (ImageView) findViewById(R.id.group_name_icon);
        group_job_type_icon = (ImageView) findViewById(R.id.group_job_type_icon);
        group_address_icon = (ImageView) findViewById(R.id.group_address_icon);
        group_notice_icon = (ImageView) findViewById(R.id.group_notice_icon);
        group_avatar_layout = (RelativeLayout) findViewById(R.id.group_avatar_layout);
        group_name_layout = (RelativeLayout) findViewById(R.id.group_name_layout);
        group_number_layout = (RelativeLayout) findViewById(R.id.group_number_layout);
        group_job_type_layout = (RelativeLayout) findViewById(R.id.group_job_type_layout);
        group_address_layout = (RelativeLayout) findViewById(R.id.group_address_layout);
        group_notice_layout = (RelativeLayout) findViewById(R.id.group_notice_layout);
        rl_shenqingjiaru = (RelativeLayout) findViewById(R.id.rl_shenqingjiaru);
        jubaoLayout = (RelativeLayout) findViewById(R.id.rl_bianji);
        group_notice_lllayout = (LinearLayout) findViewById(R.id.group_notice_lllayout);

        group_avatar_layout.setOnClickListener(this);
        group_name_layout.setOnClickListener(this);
        group_job_type_layout.setOnClickListener(this);
        group_address_layout.setOnClickListener(this);
        group_notice_layout.setOnClickListener(this);
        rl_shenqingjiaru.setOnClickListener(this);
        iv_quntouxiang.setOnClickListener(this);
        if (!isStranger) {
            rl_shenqingjiaru.setVisibility(View.GONE);
            // The Intent's avatar seeds both the upload list and the path the menu's large-image
            // item shows, until getData replaces them.
            touxiang_original.add(avator);
            paizhaoUrl = avator;
            showImage(avator, iv_quntouxiang);

            group_name_tv.setText(qunname);
            group_job_type_tv.setText(job_type);
            group_address_tv.setText(groupAddress);
            group_notice_tv_tip.setText(groupCont);
            // pop_touxiang exists only for members; the background chooser in onMyClick uses it.
            pop_touxiang = new BottomPopWindow_San(this);
            isqunzhuanyi = false;
            if (isCreate.equals("1"))
                setClickEnable(true);
            else {//不是群主：没有群编辑、转让群，只能退出
                setClickEnable(false);
                findViewById(R.id.rl_qunbianji).setVisibility(View.GONE);
                findViewById(R.id.rl_zhuanyiqun).setVisibility(View.GONE);
                findViewById(R.id.iv_shanchuhao).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tv_jiesanqun)).setText("退出该群");
            }
            jubaoLayout.setVisibility(View.GONE);
        } else {//陌生人
            jubaoLayout.setVisibility(View.VISIBLE);
            rl_shenqingjiaru.setVisibility(View.VISIBLE);
            findViewById(R.id.ll_qun_chengyuan).setVisibility(View.GONE);//群成员才有的几行
            noteDialog = new MyAlertDialog(NormalQunSheZhi_Activity.this, new MyAlertDialog.MyClickLinstener() {
                @Override
                public void onClick(View v) {
                    noteDialog.dismiss();
                }
            });
            setClickEnable(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the server detail every time the page becomes visible, except once after the
        // name or notice editor returns; the flag is then set back to true.
        if (isNeedRefresh) getData();
        isNeedRefresh = true;

    }

    private void showImage(String url, RoundAvatarImageView iv_quntouxiang) {
        if (url.contains(Contentbean.File_URL)) {
            Glide.with(this).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_quntouxiang);
        } else if (url.startsWith("http://")) {
            Glide.with(this).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_quntouxiang);
        } else if (url.contains("/upload/")) {
            Glide.with(this).load(Contentbean.File_URL + url).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_quntouxiang);
        } else {
            Glide.with(this).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_quntouxiang);
        }
    }

    /**
     * Fetches the group detail by qunId and repaints the fields. The response's "json" value is
     * wrapped again as {"json": ...} so QunDetailBean.newInstance receives an object holding it
     * under that key. A parse failure, including an empty icon list, logs the raw response and
     * stops the repaint at that point; fields not yet reached keep their old values. The failure
     * callback does nothing.
     */
    private void getData() {
        FenvoLixRequest.getInstance().getOthreQunDetail(qunId, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // qunname starts as the top-level "name" and is replaced by the first array
                    // element's group_name when the array is non-empty. This value is what the
                    // name editor and the join page receive.
                    qunname = jsonObject.optString("name");
                    JSONArray array = jsonObject.optJSONArray("json");
                    if (array != null && array.length() > 0) {
                        qunname = array.getJSONObject(0).optString("group_name");
                    }
                    company = jsonObject.optString("company");
                    String json = jsonObject.optString("json");
                    response = "{\"json\":" + json + "}";
                    qunDetailBean = QunDetailBean.newInstance(response);
                    List<IconArray> touxiang_list = qunDetailBean.getIconList();
                    // The first icon's thumbnail becomes the shown avatar, avator (for the large
                    // view and save) and paizhaoUrl (for the menu's large view).
                    showImage(touxiang_list.get(0).getThumb_path(), iv_quntouxiang);
                    avator = touxiang_list.get(0).getThumb_path();
                    paizhaoUrl = avator;
                    group_name_tv.setText(qunDetailBean.getGroup_name());
                    group_number_tv.setText(qunDetailBean.getGroup_no());
                    group_job_type_tv.setText(qunDetailBean.getGroup_Industry());
                    // Each "|" in the stored address is shown as a space; for example, "A|B" is
                    // displayed as "A B".
                    group_address_tv.setText(qunDetailBean.getAdd_address().replace("|", " "));
                    group_notice_tv_tip.setText(qunDetailBean.getGroup_cont());
                } catch (Exception e) {
                    LogHelper.i("devuser","数据解析失败："+response);
                }
            }

            @Override
            public void failed(String response) {
            }

            @Override
            public void finish() {

            }
        });
    }

    //是否可以修改群资料
    public void setClickEnable(boolean b) {
        // true shows the edit arrows and makes every row clickable. false hides the arrows,
        // anchors each value view to the parent's right edge with a 16dp margin so it fills the
        // arrow's space, and makes the rows unclickable.
        if (b) {
            group_avatar_icon.setVisibility(View.VISIBLE);
            group_name_icon.setVisibility(View.VISIBLE);
            group_job_type_icon.setVisibility(View.VISIBLE);
            group_address_icon.setVisibility(View.VISIBLE);
            group_notice_icon.setVisibility(View.VISIBLE);
            // In edit mode the avatar image itself is made unclickable, so a tap lands on
            // group_avatar_layout and opens the photo menu. In read-only mode it keeps the
            // clickable state that setOnClickListener gave it, and a tap opens the large-image
            // viewer.
            iv_quntouxiang.setClickable(false);
            group_avatar_layout.setClickable(true);
            group_name_layout.setClickable(true);
            group_number_layout.setClickable(true);
            group_job_type_layout.setClickable(true);
            group_address_layout.setClickable(true);
            group_notice_layout.setClickable(true);
        } else {
            group_avatar_icon.setVisibility(View.GONE);
            group_name_icon.setVisibility(View.GONE);
            group_job_type_icon.setVisibility(View.GONE);
            group_address_icon.setVisibility(View.GONE);
            group_notice_icon.setVisibility(View.GONE);

            RelativeLayout.LayoutParams noticelayoutParams = (RelativeLayout.LayoutParams) group_notice_lllayout.getLayoutParams();
            noticelayoutParams.rightMargin = DimensionHelper.dip2px(16);
            noticelayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            group_notice_lllayout.setLayoutParams(noticelayoutParams);


            RelativeLayout.LayoutParams addresslayoutParams = (RelativeLayout.LayoutParams) group_address_tv.getLayoutParams();
            addresslayoutParams.rightMargin = DimensionHelper.dip2px(16);
            addresslayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            group_address_tv.setLayoutParams(addresslayoutParams);

            RelativeLayout.LayoutParams job_typelayoutParams = (RelativeLayout.LayoutParams) group_job_type_tv.getLayoutParams();
            job_typelayoutParams.rightMargin = DimensionHelper.dip2px(16);
            job_typelayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            group_job_type_tv.setLayoutParams(job_typelayoutParams);

            RelativeLayout.LayoutParams numberlayoutParams = (RelativeLayout.LayoutParams) group_number_tv.getLayoutParams();
            numberlayoutParams.rightMargin = DimensionHelper.dip2px(16);
            numberlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            group_number_tv.setLayoutParams(numberlayoutParams);

            RelativeLayout.LayoutParams namelayoutParams = (RelativeLayout.LayoutParams) group_name_tv.getLayoutParams();
            namelayoutParams.rightMargin = DimensionHelper.dip2px(16);
            namelayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            group_name_tv.setLayoutParams(namelayoutParams);

            RelativeLayout.LayoutParams touxianglayoutParams = (RelativeLayout.LayoutParams) iv_quntouxiang.getLayoutParams();
            touxianglayoutParams.rightMargin = DimensionHelper.dip2px(16);
            touxianglayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            iv_quntouxiang.setLayoutParams(touxianglayoutParams);


            group_avatar_layout.setClickable(false);
            group_name_layout.setClickable(false);
            group_number_layout.setClickable(false);
            group_job_type_layout.setClickable(false);
            group_address_layout.setClickable(false);
            group_notice_layout.setClickable(false);
        }
    }

    /**
     * Handles the rows not registered in initView, switching on the view id.
     */
    public void onMyClick(View view) {
        Intent intent_0;

        switch (view.getId()) {
            // The chosen mode comes back under RESULT_XIAOXITIXING and is sent by sendMode.
            case R.id.rl_xiaoxitixing://消息提醒：
                Intent intent_1 = new Intent(this, XiaoXiTiXingActivity.class);
                intent_1.putExtra("mode", mode);
                startActivityForResult(intent_1, RESULT_XIAOXITIXING);
                break;
            case R.id.rl_background://设置聊天背景
                pop_touxiang.showTitlePop("拍照", "从相册选择", new BottomPopWindow_San.PopClick() {
                    @Override
                    public void firstClick() {  //拍照
                        doHandlerPhoto(PIC_FROM_CAMERA);
                    }

                    @Override
                    public void secondClick() {//从相册选择图片
                        doHandlerPhoto(PIC_FROM＿LOCALPHOTO);
                    }
                });
                break;
            case R.id.rl_bianji://举报群
                Intent jubaoIntent = new Intent(this, GroupJuBaoActivity.class);
                jubaoIntent.putExtra("groupId", qunId);
                startActivity(jubaoIntent);
                break;
            case R.id.rl_jinruqunliao://退出或解散群
                showDialog();
                break;
            case R.id.rl_qingkong://清空群消息：
                tiShiAlertDialog.showMyDialog("提示", "确认清空聊天记录？", "取消", "确定", new TiShiAlertDialog.DialogClick() {
                    @Override
                    public void firstClick() {

                    }

                    @Override
                    public void secondClick() {
                        // The progress bar is posted while the deletions below run in this same
                        // call. The delayed post hides it two seconds later whatever the deletions
                        // did.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ProgressUtil.startProgressBar(NormalQunSheZhi_Activity.this);
                            }
                        });
                        // Clears the chat's messages both through the server-side and local delete
                        // calls, then marks the session read so no unread count remains.
                        imService.getMessageManager().deletMessageBySessionKey(sessionKey);
                        imService.getMessageManager().deletLocalMessageBySessionKey(sessionKey);
                        IMUnreadMsgManager.instance().readUnreadSession(sessionKey);
                        // When the reminder row is shown, the chat page is flagged to clear
                        // itself. Otherwise the session row is refreshed from an empty message
                        // whose from id is -1.
                        if (isShowSetTiShi) {
                            MessageActivity.needClear = true;
                        } else {
                            MessageActivity.needClear = false;
                            MessageEntity entity = new MessageEntity();
                            entity.setContent("");
                            entity.setFromId(-1);
                            imService.getMessageManager().updateSession(entity);
                        }

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ProgressUtil.stopProgressBar();
                                ToastHelper.show("清空群消息!");
                            }
                        }, 2000);
                    }
                });
                break;
            case R.id.rl_qunbianji://群编辑
                intent_0 = new Intent(this, NormalQunBianJiActivity.class);
                intent_0.putExtra("qunId", qunId);
                intent_0.putExtra("g_id", g_id);
                Bundle b = new Bundle();
                b.putSerializable("quanbianji_info", quanbianjiInfo);
                intent_0.putExtra("b_qunbianji_info", b);
                // The edit page's result comes back under 10060 and replaces quanbianjiInfo.
                startActivityForResult(intent_0, 10060);
                break;
            case R.id.rl_qunjubao://群举报,跳转到举报页面
                Intent intent3 = new Intent(this, JubaoActivity.class);
                intent3.putExtra("type", 0);
                intent3.putExtra("sid", qunId);
                startActivity(intent3);
                break;
            case R.id.rl_zhuanyiqun://转移群
                Intent intent_3 = new Intent(this, NormalQunZhuanYi_Activity.class);
                intent_3.putExtra("qunId", qunId);
                intent_3.putExtra("g_id", g_id);
                startActivityForResult(intent_3, 10001);
                break;
            case R.id.rl_back://返回按钮
                // Gives the same result as onBackPressed: any saved edit is first handed to
                // CTools, then the transfer flag, the new owner, the edit state and the
                // join-request flag go back to the caller.
                sendGroupInfoChangedMessaged();
                intent_0 = new Intent();
                intent_0.putExtra("isqunzhuanyi", isqunzhuanyi);//把是否转移了群的标志发回去
                if (isqunzhuanyi) {
                    intent_0.putExtra("new_user_id", newQunUserID);
                    intent_0.putExtra("new_user_name", newQunUserName);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("quanbianji_info", quanbianjiInfo);
                intent_0.putExtra("b_qunbianji_info", bundle);
                intent_0.putExtra("is_send_join_group", mIsSentJoinGroupRequest);
                setResult(RESULT_OK, intent_0);
                finish();
                break;
        }
    }

    /**
     * Runs only after at least one successful sendDataThread. isGroupMessageFromSelf marks a
     * following GROUP_INFO_UPDATED as self-caused, so onEventMainThread can ignore it when this
     * page was opened from the group detail page.
     */
    private void sendGroupInfoChangedMessaged() {
        if (isChangeInfo) {
            isGroupMessageFromSelf = true;
            CTools.updateQunInfo(this, qunname, g_id, zhuanfaHandler);
        }
    }

    /**
     * Any message arriving here from CTools.updateQunInfo means onDestroy must also call
     * CTools.disconnect.
     */
    Handler zhuanfaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isDisConnectService = true;
        }
    };

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            LogHelper.e(TAG, "onDestroy: 注销");
            EventBus.getDefault().unregister(this);
        }
        if (isDisConnectService) {
            CTools.disconnect(NormalQunSheZhi_Activity.this);
        }
        imServiceConnector.disconnect(NormalQunSheZhi_Activity.this);
        super.onDestroy();
    }

    /**
     * The camera path asks for camera and microphone permission, then opens RecordVideoActivity in
     * photo mode with request code 1; that result carries an imagePath to crop. A denial only
     * shows a toast. The gallery path opens the image picker under PHOTO_REQUEST_GALLERY. Any
     * exception while starting either one is logged and dropped.
     */
    private void doHandlerPhoto(int type) {
        try {
            if (type == PIC_FROM_CAMERA) { // 调用相机拍照
                AndPermission.with(this).runtime().permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO").onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        Intent recordIntent = new Intent(NormalQunSheZhi_Activity.this, RecordVideoActivity.class);
                        recordIntent.putExtra("isTakePhoto", true);
                        recordIntent.putExtra("whereGoIn", "fasuoshuo");
                        startActivityForResult(recordIntent, 1);
                    }
                }).onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        ToastHelper.show("请到手机设置里面开启摄像头权限!");
                    }
                }).start();
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
            }
        } catch (Exception e) {
            LogHelper.i("HandlerPicError", "处理图片出现错误");
        }
    }

    /**
     * 裁剪photoUri指向的图片
     *
     * @param code 未使用
     */
    private void cropImageUriByTakePhoto(int code) {
        // Starts the system crop action on photoUri with the settings from setIntentParams;
        // photoUri must already be set by the camera or gallery result.
        Intent intent = new Intent("com.android.camera.action.CROP");
        setIntentParams(intent);
        startActivityForResult(intent, PIC_FROM＿NEW);
    }

    /**
     * 设置裁剪参数
     */
    private void setIntentParams(Intent intent) {
        // The crop is square, returns no bitmap in its result, and writes a JPEG to
        // caijian_temp.jpg under H_Util.getFilePath(). setBackgroundThread uploads that same path,
        // so the two must stay in step.
        intent.setDataAndType(photoUri, "image/*");
        // Lets the crop app read photoUri when it is a content Uri from the gallery.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("output", Uri.fromFile(new File(H_Util.getFilePath() + "caijian_temp.jpg")));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
    }

    /**
     * Path shown by the avatar menu's large-image item: the server thumbnail after getData, or the
     * compressed local file after a new avatar is chosen.
     */
    private String paizhaoUrl = "";
    /**
     * Photo file path returned by H_Util.gotoYuanShengZhaoXiang when the camera is opened under
     * request 101; that branch crops this file.
     */
    private String cameraPath = "";
    /**
     * Set only after a successful upload in sendDataThread and never cleared on this page.
     */
    private boolean isChangeInfo = false;//是否修改过群信息，isChangeInfo
    /**
     * True from the moment this page hands a change to CTools until a GROUP_INFO_UPDATED that is
     * not skipped resets it.
     */
    private boolean isGroupMessageFromSelf;

    /**
     * Dispatches on the request code. Camera and gallery picks feed the system crop for the chat
     * background. Picks under 101 and 201 feed a square UCrop into crop/crop.jpg, and the 69
     * branch compresses that file and uploads it as the avatar. Editor results update
     * quanbianjiInfo and call sendData. Only RESULT_OK results are handled, except request 69,
     * whose cancellation reopens the single-image picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                case 69:
                    Intent intent = new Intent(NormalQunSheZhi_Activity.this, FirstImageGridActivity.class);
                    intent.putExtra("where", "bjpage");
                    intent.putExtra("isDongTai", true);
                    intent.putExtra("from", 1);
                    intent.putExtra("number", 1);
                    startActivityForResult(intent, 201);
                    break;
            }
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        // A missing result Intent or imagePath throws here and is caught, so no
                        // crop starts.
                        photoUri = Uri.fromFile(new File(data.getStringExtra("imagePath")));
                        cropImageUriByTakePhoto(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case PIC_FROM＿NEW:
                    setBackground();
                    break;
                case PHOTO_REQUEST_GALLERY:
                    if (data != null) {
                        String[] proj = {MediaStore.Audio.Media.DATA};
                        // Looks up the file path of the picked item. On API 23 and below, a path
                        // that is found is turned into a file Uri; otherwise the picker's content
                        // Uri is cropped directly.
                        Cursor actualimagecursor = managedQuery(data.getData(), proj, null, null, null);
                        int actual_image_column_index = actualimagecursor
                                .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                        actualimagecursor.moveToFirst();
                        String img_path = actualimagecursor
                                .getString(actual_image_column_index);
                        if (img_path != null && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                            photoUri = Uri.fromFile(new File(img_path));
                        } else {
                            photoUri = data.getData();
                        }
                        cropImageUriByTakePhoto(1);
                    }
                    break;
                case 69:
                    // The same file that the UCrop branches for 101 and 201 write as their
                    // destination.
                    paizhaoUrl = Environment.getExternalStorageDirectory() + "/crop" + File.separator + "crop.jpg";
                    File filepath = new File(FileUtil.dirCopyPath);
                    // mkdir creates only the last directory level, so the parent of
                    // FileUtil.dirCopyPath must already exist.
                    if (!filepath.exists()) filepath.mkdir();
                    // Compresses the cropped file into FileUtil.dirCopyPath; 800 is Luban's
                    // threshold in KB below which an image is not compressed.
                    Luban.with(this).load(paizhaoUrl).ignoreBy(800).setTargetDir(filepath.getPath()).setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后调用，返回压缩后的图片文件
                            Bitmap loadedImage = BitmapFactory.decodeFile(file.getPath());
                            paizhaoUrl = file.getPath();
                            LogHelper.e(TAG, "onSuccess: " + paizhaoUrl);
                            // The new local file replaces the upload list, so sendDataThread takes
                            // its file-upload branch for it.
                            touxiang_original.clear();
                            touxiang_original.add(paizhaoUrl);
                            iv_quntouxiang.setImageBitmap(loadedImage);
                            sendData();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                            e.printStackTrace();
                        }
                    }).launch();
                    break;
                case 101:
                    // cameraPath was stored when the camera opened; the square crop writes to
                    // crop/crop.jpg under external storage and comes back under 69.
                    Uri sourceUri = Uri.fromFile(new File(cameraPath));
                    String saveDir = Environment.getExternalStorageDirectory() + "/crop";
                    File dir = new File(saveDir);
                    if (!dir.exists()) {
                        dir.mkdir();//创建文件夹
                    }
                    Uri destinationUri = Uri.fromFile(new File(saveDir, "crop.jpg"));
                    UCrop uCrop = UCrop.of(sourceUri, destinationUri);
                    uCrop.withAspectRatio(1, 1);
                    UCrop.Options options = new UCrop.Options();
                    options.setCompressionQuality(100);
                    options.setHideBottomControls(true);
                    options.setFreeStyleCropEnabled(false);
                    uCrop.withOptions(options);
                    // Hides any progress still showing before UCrop opens.
                    ProgressUtil.stopProgressBar();
                    uCrop.start(NormalQunSheZhi_Activity.this);
                    break;
                case 201:
                    // Only the first picked path is used; the picker was opened with number 1.
                    ArrayList<String> tempList = data.getStringArrayListExtra("img_url");
                    Uri sourceUri1 = Uri.fromFile(new File(tempList.get(0)));
                    String saveDir1 = Environment.getExternalStorageDirectory() + "/crop";
                    File dir1 = new File(saveDir1);
                    if (!dir1.exists()) {
                        dir1.mkdir();//创建文件夹
                    }
                    Uri destinationUri1 = Uri.fromFile(new File(saveDir1, "crop.jpg"));
                    UCrop uCrop1 = UCrop.of(sourceUri1, destinationUri1);
                    uCrop1.withAspectRatio(1, 1);
                    UCrop.Options options1 = new UCrop.Options();
                    options1.setCompressionQuality(100);
                    options1.setHideBottomControls(true);
                    options1.setFreeStyleCropEnabled(false);
                    uCrop1.withOptions(options1);
                    uCrop1.start(NormalQunSheZhi_Activity.this);
                    break;
                case UPDATEGROUPNAME:// 修改群名
                    // The text goes into quanbianjiInfo as well as the view, because
                    // sendDataThread sends group_name from quanbianjiInfo and not from the view.
                    String content = data.getStringExtra("content");
                    group_name_tv.setText(content);
                    quanbianjiInfo.setQun_nick_name(content);
                    sendData();
                    break;
                case UPDATEGROUPNOTICE:// 修改群公告
                    if (data != null) {
                        String notice = data.getStringExtra("str");
                        group_notice_tv_tip.setText(notice);
                        quanbianjiInfo.setQun_info(notice);
                        sendData();
                    }
                    break;
                case RESULT_XIAOXITIXING:// 消息提醒模式
                    if (data != null) {
                        // A result with no Intent counts as MODE_WUSHEN, so sendMode still runs
                        // and sends the silent setting.
                        mode = data.getExtras().getString("mode", MODE_WUSHEN);
                    } else {
                        mode = MODE_WUSHEN;
                    }
                    sendMode();
                    break;
                case 10060:// 群编辑(组织,地址,详情信息)
                    if (data != null) {
                        // The edit page's result replaces the whole edit state, and a
                        // CTools.UPDATE_GROUP_ACCEPT broadcast announces it; nothing is sent to
                        // the server from here.
                        quanbianjiInfo = (QunBianjiInfo) data.getExtras().getBundle("b_qunbianji_info").getSerializable("quanbianji_info");
                        Intent intent = new Intent();
                        intent.setAction(CTools.UPDATE_GROUP_ACCEPT);
                        sendBroadcast(intent);
                    }
                    break;
                case 10001://转移群(转移了群的话,编辑群 ,转移群都不显示,只显示 退出群)
                    // The new owner's id and name are held for the result Intent built on exit.
                    isqunzhuanyi = true;
                    newQunUserID = data.getExtras().getString("new_user_id");
                    newQunUserName = data.getExtras().getString("new_user_name");
                    findViewById(R.id.rl_qunbianji).setVisibility(View.GONE);
                    findViewById(R.id.rl_zhuanyiqun).setVisibility(View.GONE);
                    findViewById(R.id.iv_shanchuhao).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.tv_jiesanqun)).setText("退出该群");
                    break;
                case 20003://修改地址
                    if (data != null) {
                        // location_area_name becomes both the shown address and qun_position,
                        // which sendDataThread sends as address; place_name is stored for the
                        // separate place_name field.
                        groupAddress = data.getExtras().get("location_area_name").toString() != null ? data.getExtras().get("location_area_name").toString() : "";
                        quanbianjiInfo.setQun_palce_name(data.getExtras().get("place_name").toString() != null ? data.getExtras().get("place_name").toString() : "");
                        quanbianjiInfo.setQun_position(groupAddress);
                        group_address_tv.setText(groupAddress);
                        sendData();
                    }
                    break;
                case REQUEST_APPLY_JOIN_GROUP:
                    mIsSentJoinGroupRequest = true;
                    break;
            }
        }
    }


    /**
     * Runs sendDataThread through ThreadPool's handData callback instead of on the caller.
     */
    private void sendData() {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendDataThread();
            }
        });
    }

    private void sendDataThread() {
        // Posts an UpdateGroup action with the login fields, the current location and every
        // editable field from quanbianjiInfo, so quanbianjiInfo must be set before any edit calls
        // this.
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Group.ashx");
        params.addBodyParameter("action", "UpdateGroup");
        params.addBodyParameter("id", qunId);
        params.addBodyParameter("longitude", H_Util.getLongitude());
        params.addBodyParameter("latitude", H_Util.getLantitude());
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("group_Industry", quanbianjiInfo.getQun_hangye());
        params.addBodyParameter("Industry_id", quanbianjiInfo.getQun_hanye_id());
        params.addBodyParameter("group_name", quanbianjiInfo.getQun_nick_name());
        params.addBodyParameter("address", quanbianjiInfo.getQun_position());
        params.addBodyParameter("place_name", quanbianjiInfo.getQun_palce_name());
        params.addBodyParameter("content", quanbianjiInfo.getQun_info());
        // The avatar list is stored into quanbianjiInfo before the request parts are built from
        // it.
        quanbianjiInfo.setTouxiang_origin(touxiang_original);

        // Each avatar entry becomes "index:path" in oldURL, entries joined by ";", plus a
        // photoAddress<index> part. A path starting with "/upload/" gets a blank part, as does one
        // containing File_URL_, which first loses its first File_URL_.length() characters.
        // Anything else is uploaded as a file, through PhotoHelper.revitionImage and
        // H_Util.saveBitmap when those work and raw otherwise. For example, ["/upload/a.jpg",
        // "/sdcard/b.jpg"] gives oldURL "0:/upload/a.jpg;1:/sdcard/b.jpg".
        if (touxiang_original.size() > 0) {
            StringBuilder urls = new StringBuilder();
            for (int t = 0; t < touxiang_original.size(); t++) {
                LogHelper.e(TAG, "sendDataThread: " + touxiang_original.get(t));
                String tempPath = touxiang_original.get(t);
                if (tempPath.startsWith("/upload/")) {
                    urls.append(t + ":" + tempPath);
                    params.addBodyParameter("photoAddress" + t, " ");
                } else if (tempPath.contains(Contentbean.File_URL_)) {//网站的路径,去掉File_URL_前缀
                    urls.append(t + ":" + tempPath.substring(Contentbean.File_URL_.length()));
                    params.addBodyParameter("photoAddress" + t, " ");
                } else {//新的图片
                    urls.append(t + ":" + touxiang_original.get(t));
                    try {
                        Bitmap bitmap = PhotoHelper.revitionImage(touxiang_original.get(t));
                        params.addBodyParameter("photoAddress" + t, new File(H_Util.saveBitmap(bitmap)), "application/octet-stream");
                    } catch (Exception e) {
                        params.addBodyParameter("photoAddress" + t, new File(touxiang_original.get(t)), "application/octet-stream");
                        e.printStackTrace();
                    }
                }
                if (t < (touxiang_original.size() - 1)) {
                    urls.append(";");
                }
            }
            if (urls.toString().isEmpty()) {
                params.addBodyParameter("oldURL", "");
            } else {
                params.addBodyParameter("oldURL", urls.toString());
                // Multipart is switched on whenever oldURL is non-empty, which the file parts
                // need.
                params.setMultipart(true);
            }
        } else {
            params.addBodyParameter("oldURL", "");// 旧的URL地址
        }

        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                stopProgressBar();
                LogHelper.e("群组设置更新信息 ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String group_icon = jsonObject.optString("group_icon");
                    String group_name = jsonObject.optString("group_name");
                    String thumb_group_icon = jsonObject.optString("thumb_icon");
                    // The cached IM group is updated only if it is present. Its avatar becomes
                    // File_URL_ + group_icon and its name group_name, and the entry is removed and
                    // put back under the same int id. In that case only, the avatar list and both
                    // quanbianjiInfo lists become the returned thumb_icon.
                    if (IMGroupManager.instance().getGroupMap().containsKey(Integer.parseInt(g_id))) {
                        GroupEntity tempGroup = IMGroupManager.instance().getGroupMap().get(Integer.parseInt(g_id));
                        tempGroup.setAvatar(Contentbean.File_URL_ + group_icon);
                        tempGroup.setMainName(group_name);
                        touxiang_original.clear();
                        touxiang_original.add(thumb_group_icon);
                        quanbianjiInfo.setTouxiang_thump(touxiang_original);
                        quanbianjiInfo.setTouxiang_origin(touxiang_original);
                        IMGroupManager.instance().getGroupMap().remove(Integer.parseInt(g_id));
                        IMGroupManager.instance().getGroupMap().put(Integer.parseInt(g_id), tempGroup);

                    }
                    // Marks that leaving the page must pass the change to CTools, then reloads the
                    // detail from the server.
                    isChangeInfo = true;
                    getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String response) {
                ToastHelper.show("更新失败");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Runs setBackgroundThread through ThreadPool; only a successful system crop calls it.
     */
    private void setBackground() {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                setBackgroundThread();
            }
        });
    }

    public void setBackgroundThread() {
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Group.ashx");
        params.addBodyParameter("action", "updateBack");
        params.addBodyParameter("id", qunId);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", W_Util.getPassWordd(this));
        params.addBodyParameter("user_id", W_Util.getUserId(this));
        // Uploads the file the crop wrote (see setIntentParams). The returned bg value is kept in
        // quanbianjiInfo, so it goes back to the caller on exit.
        params.addBodyParameter("background", new File(H_Util.getFilePath() + "caijian_temp.jpg"), "application/octet-stream");
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject.optString("info");
                    String bg = jsonObject.optString("bg");
                    quanbianjiInfo.setQun_background(bg);
                } catch (Exception e) {
                    e.printStackTrace();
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

    /**
     * Sends the chosen notification mode with the current top flag, and stores it locally and
     * updates the label only when the server's status is not "1". is_sound is "0" only for
     * MODE_YOUSHEN. MODE_WUSHEN and MODE_PINBI both send "1" and store NOTIFICATION true, which
     * onCreate reads back as MODE_WUSHEN.
     */
    private void sendMode() {

        boolean topSession = configurationSp.isTopSession(g_id);
        String is_sound;
        if (mode.equals(MODE_YOUSHEN)) is_sound = "0";
        else is_sound = "1";
        FenvoLixRequest.getInstance().setSessionTopAndRemind(new HttpBack() {
            @Override
            public void success(String response) {
                LogHelper.e("istop", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    if ("1".equals(status)) {
                        ToastHelper.show("设置失败");
                    } else {
                        if (mode.equals(MODE_YOUSHEN)) configurationSp.setCfg(g_id, ConfigurationSp.CfgDimension.NOTIFICATION, false);
                        else configurationSp.setCfg(g_id, ConfigurationSp.CfgDimension.NOTIFICATION, true);
                        tv_xiaoxitixing.setText(mode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {
            }

            @Override
            public void finish() {
            }
        }, g_id, "1", (topSession ? "1" : "0"), is_sound);
    }

    private boolean mIsSentJoinGroupRequest;

    /**
     * Runs after the IM removal succeeds. On status "0", the owner sends every id in memberIDs as
     * one comma list (for example, ["3","7","9"] gives "3,7,9"), while a member notifies only
     * createid. The group is then passed to CTools.updateUserToMyGroup with false, its top flag is
     * cleared, and the page finishes with RESULT_OK. Any other status shows the server's info text
     * and keeps the page open.
     */
    private void quitOrJiesanQun() {
        FenvoLixRequest.getInstance().quitOrJiesanQun(isCreate, g_id, qunId, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("0".equals(jsonObject.optString("status"))) {
                        if(isCreate.equals("1")){
                            StringBuilder ids = new StringBuilder();
                            for(int i = 0; i < memberIDs.size();i++){
                                if(i == memberIDs.size() - 1)
                                    ids.append(memberIDs.get(i));
                                else
                                    ids.append(memberIDs.get(i) + ",");
                            }

                            MessageSorketManager.getInstance().sendToShareMore(ids.toString());
                            setResult(RESULT_OK);
                        }else {
                            MessageSorketManager.getInstance().sendNewM(createid);
                            setResult(RESULT_OK);
                        }

                        if (g_id != null && !g_id.isEmpty())
                            CTools.updateUserToMyGroup(Integer.parseInt(g_id), false);
                        cancelTopList();
                        stopProgressBar();
                        NormalQunSheZhi_Activity.this.finish();
                    } else {
                        ToastHelper.show(jsonObject.optString("info"));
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

            @Override
            public void finish() {
            }
        });

    }

    /**
     * Clears the session's top flag on the server, passing "0" for both top and is_sound, and
     * mirrors it in the IM config unless the status is "1"; imService must be connected by then.
     */
    private void cancelTopList() {
        FenvoLixRequest.getInstance().setSessionTopAndRemind(new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    if (!"1".equals(status))
                        imService.getConfigSp().setSessionTop(g_id, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {

            }
        }, g_id, "1", "0", "0");
    }


    /**
     * Builds both confirmation dialogs up front; showDialog picks the one that matches isCreate.
     */
    public void initDialog() {
        deleteDialog = new AlertDialog.Builder(NormalQunSheZhi_Activity.this, R.style.dialog).create();
        deleteDialog.setView(createDialog_delete(), 0, 0, 0, 0);
        quitDialog = new AlertDialog.Builder(NormalQunSheZhi_Activity.this, R.style.dialog).create();
        quitDialog.setView(createDialog_quit(), 0, 0, 0, 0);
    }

    public View createDialog_delete() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_shanchu_create,
                null, false);
        Button bt_cancle = (Button) view
                .findViewById(R.id.renmai_type_btn_cancel);
        Button bt_sure = (Button) view.findViewById(R.id.renmai_type_btn_sure);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_edit_title_1);
        tv_title.setText("您将退出并解散群组,确认解散吗？");
        bt_cancle.setText("取消");
        bt_sure.setText("确认");
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });

        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Owner confirm removes every id in memberIDs from the IM group; the server
                // dissolve follows in quitOrJiesanQun once the removal event arrives.
                deleteDialog.dismiss();
                startProgressBar();
                removeQunChengYuan(memberIDs);
            }
        });
        return view;
    }

    public View createDialog_quit() {
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_shanchu_create, null, false);
        Button bt_cancle = (Button) view
                .findViewById(R.id.renmai_type_btn_cancel);
        Button bt_sure = (Button) view.findViewById(R.id.renmai_type_btn_sure);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_edit_title_1);
        tv_title.setText("确认退出该群?");
        bt_cancle.setText("取消");
        bt_sure.setText("确认");
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitDialog.dismiss();
            }
        });

        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitDialog.dismiss();
                startProgressBar();
                // Member confirm removes only the current user from the IM group.
                removeQunChengYuan(H_Util.getUserId());
            }
        });
        return view;
    }

    /**
     * Owners (isCreate "1") get the dissolve dialog; everyone else gets the quit dialog.
     */
    public void showDialog() {
        if (isCreate.equals("1")) {
            deleteDialog.show();
        } else
            quitDialog.show();
    }

    /**
     * Asks the IM service to remove one member, then clears this session's messages and unread
     * count. id must parse as an int, or parseInt throws before anything else runs. When g_id is
     * empty or "0", nothing is requested and isQuitting stays false, so no server quit follows.
     */
    public void removeQunChengYuan(String id) {
        // 群成员
        Set<Integer> meberList = new HashSet<>();
        meberList.add(Integer.parseInt(id));
        if (g_id.isEmpty() || g_id.equals("0")) {
            return;
        }
        // Set before the request, so the matching CHANGE_GROUP_MEMBER_SUCCESS is acted on; it is
        // cleared on success, failure or timeout.
        isQuitting = true;
        imService.getGroupManager().reqRemoveGroupMember(Integer.parseInt(g_id), meberList, true);
        imService.getMessageManager().deletMessageBySessionKey(sessionKey);
        imService.getMessageManager().deletLocalMessageBySessionKey(sessionKey);
        IMUnreadMsgManager.instance().readUnreadSession(sessionKey);
    }

    /**
     * Owner variant. Duplicate ids collapse in the set, every id must parse as an int, and an
     * empty list still sends a request with an empty set. Unlike the single-id variant, it leaves
     * the session's messages alone.
     */
    public void removeQunChengYuan(List<String> ids) {
        // 群成员
        Set<Integer> meberList = new HashSet<>();
        if (ids.size() > 0) {
            for (int i = 0; i < ids.size(); i++) {
                meberList.add(Integer.parseInt(ids.get(i)));
            }
        }
        if (g_id.isEmpty() || g_id.equals("0")) {
            return;
        }
        isQuitting = true;
        imService.getGroupManager().reqRemoveGroupMember(Integer.parseInt(g_id), meberList, true);
    }

    //通信部分
    private void handleChangeGroupMemFail() {
    }

    private List<String> memberIDs = new ArrayList<>();
    private boolean isQuitting = false;
    /**
     * Whether the notification row is shown; it also decides how clearing messages updates the
     * chat.
     */
    private boolean isShowSetTiShi = false;

    /**
     * greenrobot EventBus calls this on the main thread for each posted GroupEvent while the page
     * is registered.
     */
    public void onEventMainThread(GroupEvent event) {
        switch (event.getEvent()) {
            case CHANGE_GROUP_MEMBER_SUCCESS:
                // Only the removal this screen asked for goes on to quit on the server.
                if (isQuitting) {
                    isQuitting = false;
                    handleGroupMemChangeSuccess(event);
                }
                break;
            case CHANGE_GROUP_MEMBER_FAIL:
            case CHANGE_GROUP_MEMBER_TIMEOUT:
                isQuitting = false;
                handleChangeGroupMemFail();
                break;
            case GROUP_INFO_UPDATED:
                // A self-caused update is ignored only when the page came from the group detail
                // page. Otherwise the flag resets, and the detail page opens in place of this one.
                if (isGroupMessageFromSelf && isFromNormalQunDetail) {
                    return;
                }
                isGroupMessageFromSelf = false;
                LogHelper.e(TAG, "onEventMainThread: ");
                Intent intent = new Intent();
                intent.setClass(NormalQunSheZhi_Activity.this, NormalQunDetailActivity.class);
                intent.putExtra("g_id", g_id);
                intent.putExtra("isShowSetTiXing", false);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Starts the server quit first. Then, when both the recent list and the group are known, it
     * removes from the recent list each session whose key matches this group's.
     */
    private void handleGroupMemChangeSuccess(GroupEvent event) {
        quitOrJiesanQun();
        if (imService.getSessionManager().getRecentListInfo() != null && imService.getGroupManager().findGroup(Integer.parseInt(g_id)) != null) {
            for (int i = 0; i < imService.getSessionManager().getRecentListInfo().size(); i++) {
                if (imService.getSessionManager().getRecentListInfo().get(i).getSessionKey().equals(imService.getGroupManager().findGroup(Integer.parseInt(g_id)).getSessionKey())) {
                    imService.getSessionManager().reqRemoveSession(imService.getSessionManager().getRecentListInfo().get(i));
                }
            }

        }
    }

    /**
     * Mirrors the rl_back branch of onMyClick, so both exits return the same result Intent before
     * the default back handling finishes the page.
     */
    @Override
    public void onBackPressed() {
        sendGroupInfoChangedMessaged();
        Intent intent_0 = new Intent();
        intent_0.putExtra("isqunzhuanyi", isqunzhuanyi);//把是否转移了群的标志发回去
        if (isqunzhuanyi) {
            intent_0.putExtra("new_user_id", newQunUserID);
            intent_0.putExtra("new_user_name", newQunUserName);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("quanbianji_info", quanbianjiInfo);
        intent_0.putExtra("b_qunbianji_info", bundle);
        intent_0.putExtra("is_send_join_group", mIsSentJoinGroupRequest);
        setResult(RESULT_OK, intent_0);
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Handles the clicks registered in initView. The name and notice editors clear isNeedRefresh
     * first; industry changes go straight to sendData, and address changes come back under 20003.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_avatar_layout:
                // The avatar menu offers the camera (request 101, path kept in cameraPath), the
                // single-image picker (201) and the large view of paizhaoUrl.
                new BottomMenuDialog.Builder<String>(NormalQunSheZhi_Activity.this).setDataList(Arrays.asList("拍照", "从相册选择", "查看大图"), MenuBean::new).setOnItemClickListener(new BottomMenuDialog.Builder.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(String data, int position) {
                        switch (position) {
                            case 0:
                                cameraPath = H_Util.gotoYuanShengZhaoXiang(NormalQunSheZhi_Activity.this, 101);
                                break;
                            case 1:
                                Intent intent1 = new Intent(NormalQunSheZhi_Activity.this, FirstImageGridActivity.class);
                                intent1.putExtra("where", "bjpage");
                                intent1.putExtra("isDongTai", true);
                                intent1.putExtra("from", 1);
                                intent1.putExtra("number", 1);
                                startActivityForResult(intent1, 201);
                                break;
                            case 2:
                                ArrayList<String> list = new ArrayList<>();
                                list.add(paizhaoUrl);
                                Intent intent = new Intent(NormalQunSheZhi_Activity.this, ImagePagerActivity.class);
                                intent.putStringArrayListExtra("image_urls", list);
                                intent.putExtra("image_index", 0);
                                intent.putExtra("hideDialog", true);
                                intent.putExtra("id", "0");
                                startActivity(intent);
                                overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.iv_quntouxiang:
                ArrayList<String> list = new ArrayList<>();
                // Reached only in read-only mode, where the image keeps its click; it shows
                // avator, which getData keeps in step with the shown thumbnail.
                list.add(avator);
                Intent intentI = new Intent(NormalQunSheZhi_Activity.this, ImagePagerActivity.class);
                intentI.putStringArrayListExtra("image_urls", list);
                intentI.putExtra("image_index", 0);
                intentI.putExtra("hideDialog", true);
                intentI.putExtra("id", "0");
                startActivity(intentI);
                overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
                break;
            case R.id.group_name_layout:
                isNeedRefresh = false;
                Intent updateNameIt = new Intent(this, UpdateInfoActivity.class);
                updateNameIt.putExtra("title", "修改群名称");
                // Length limits passed to the editors as given: 16 for the name and 140 for the
                // notice below.
                updateNameIt.putExtra("maxString", 16);
                updateNameIt.putExtra("content", qunname);
                startActivityForResult(updateNameIt, UPDATEGROUPNAME);
                break;
            case R.id.group_job_type_layout:
                new ChooseCareerWindow(NormalQunSheZhi_Activity.this, findViewById(R.id.rl_title), new ChooseCareerWindow.ChooseIndustryCallback() {
                    @Override
                    public void onChooseIndustry(Industry industry) {
                        group_job_type_tv.setText(industry.getIndustry_name());
                        quanbianjiInfo.setQun_hanye_id(industry.getIndustry_id());
                        quanbianjiInfo.setQun_hangye(industry.getIndustry_name());
                        sendData();
                    }
                }, 2, false, false).show();
                break;
            case R.id.group_address_layout:
                H_Util.gotoHuoQuWeiZhi(this, groupAddress, 20003);
                break;
            case R.id.group_notice_layout:
                isNeedRefresh = false;
                Intent updateNoticeIt = new Intent(this, TextEditActivity.class);
                updateNoticeIt.putExtra("cur_title", "修改群介绍");
                updateNoticeIt.putExtra("limit", 140);
                updateNoticeIt.putExtra("str", group_notice_tv_tip.getText().toString().trim());
                startActivityForResult(updateNoticeIt, UPDATEGROUPNOTICE);
                break;
            case R.id.rl_shenqingjiaru:
                // Stops here when H_Util.checkWanShanZiLiao returns false; otherwise it asks the
                // server for the member count first.
                if (!H_Util.checkWanShanZiLiao(NormalQunSheZhi_Activity.this)) {
                    return;
                }
                FenvoLixRequest.getInstance().isGroupMember(qunId, H_Util.getUserId(), new HttpBack() {
                    @Override
                    public void success(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int count = jsonObject.optInt("count", 0);
                            if (count >= 500) {//人数超过最大值
                                // Shows the full-group notice with only the middle button visible.
                                noteDialog.setTitle("该群人数已达上限，无法申请加入");
                                noteDialog.setButtonMIDVisable(true);
                                noteDialog.setButtonCancleVisable(false);
                                noteDialog.setButtonSureVisable(false);
                                noteDialog.show();
                            } else {
                                Intent intent = new Intent(NormalQunSheZhi_Activity.this, ShenQinQunActivity.class);
                                intent.putExtra("qunId", qunId);
                                intent.putExtra("name", name);
                                intent.putExtra("qunName", qunname);
                                intent.putExtra("company", company);
                                intent.putExtra("g_id", g_id);
                                // The creator id from the loaded detail wins over the Intent's
                                // createid once getData has succeeded.
                                intent.putExtra("createid", qunDetailBean != null ? qunDetailBean.getUser_id() : createid);
                                startActivityForResult(intent, REQUEST_APPLY_JOIN_GROUP);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(String response) {
                    }

                    @Override
                    public void finish() {

                    }
                });
                break;
        }
    }

    /**
     * Created only in the stranger branch of initView; the join row that uses it is visible only
     * in that branch too.
     */
    MyAlertDialog noteDialog;

    public void save() {
        if (avator.startsWith("http://")) {
            final String path = DirectoriesManager.generateNewSavedImageFile().getAbsolutePath();
            FileLoadUtil.getInstance().downLoadFile(path, avator, new MyDownLoadBack() {
                @Override
                public void success(String fileName) {
                    ToastHelper.show("图片保存至" + path);
                    MediaHelper.scanFileAsync(NormalQunSheZhi_Activity.this, path);
                }

                @Override
                public void fail() {
                    ToastHelper.show("保存失败");
                }
            });

        } else {
            ToastHelper.show("此图片已存在本地了");
        }
    }

    /**
     * Stores the bound IMService once connected; until then imService stays null.
     */
    private IMServiceConnector imServiceConnector = new IMServiceConnector() {
        @Override

        public void onIMServiceConnected() {
            imService = imServiceConnector.getIMService();
        }

        @Override
        public void onServiceDisconnected() {
        }
    };
    /**
     * Per-login settings opened in onCreate; they hold the notification and top flags per group
     * id.
     */
    private ConfigurationSp configurationSp = null;
    String sessionKey = "";
    /**
     * Handler given to hangyeSelector. Case 74565 carries an Industry in obj and updates the view,
     * quanbianjiInfo and the server, the same way as the ChooseCareerWindow path.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Industry industry;
            switch (msg.what) {
                case 74565:// 行业
                    industry = (Industry) msg.obj;
                    group_job_type_tv.setText(industry.getIndustry_name());
                    quanbianjiInfo.setQun_hanye_id(industry.getIndustry_id());
                    quanbianjiInfo.setQun_hangye(industry.getIndustry_name());
                    sendData();
                    break;
            }
        }
    };

}
