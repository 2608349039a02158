/*
 * Drives one screen for creating or editing a company profile: it loads an existing record when a
 * positive recruitId is passed, then collects name, industry, nature, scale, address, website,
 * contact, a rich-text description, photos and videos. Pickers and the download thread report back
 * through mHandler, and media pickers report through onActivityResult, and both update the shared
 * show/origin lists and qiYeBean. Submission runs in a fixed order: checkResume copies the form
 * into qiYeBean, checkEffective must count all seven required items, the duplicate-name check must
 * pass, and then handler message 4386 picks the path. That path is a review prompt, a hand-off to
 * the certification screen through performCommitTogether, or a direct upload in sendJianLi. After
 * a successful upload the screen routes onward, posts refresh events and finishes.
 */
package com.fenvolix.mianshi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.core.beans.MenuBean;
import com.core.event.AppEventManager;
import com.core.event.AppEventMessage;
import com.core.event.AppEventReceiver;
import com.core.event.messages.CloseCreateAndEditQiYeActivity;
import com.core.event.messages.NeedRefreshQiuzhiOrZhaopinPageEvent;
import com.core.event.messages.ShuaXinCreateZhaoPinJianLiEvent;
import com.core.utils.ArrayHelper;
import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.NetworkHelper;
import com.core.utils.ScreenHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.core.widgets.dialogs.GeneralDialog;
import com.core.widgets.windows.ChooseIndustryWindow;
import com.brivazo.tt.ui.activity.FirstImageGridActivity;
import com.fenvolix.app.activity.ImagePagerActivity_W;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.PicMovDragEditActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.bean.QiYeBean;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.CropPicUtils_H;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.HangYeSelector;
import com.fenvolix.app.util.TypeSeletor;
import com.fenvolix.app.view.BottomPopWindow;
import com.fenvolix.app.view.BottomPopWindow_San;
import com.fenvolix.app.view.HorizontalListView;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.app.view.TitlePopWindow;
import com.fenvolix.app.view.TitlePopWindow_B;
import com.fenvolix.faxian.activity.TextEditActivity;
import com.fenvolix.faxian.bean.HuoDongListBean;
import com.fenvolix.geren.activity.CompanyAutiActivity;
import com.fenvolix.geren.activity.CompanyDatailActivity;
import com.fenvolix.mianshi.adapter.HLV_PIC_MOV_Adapter;
import com.fenvolix.mianshi.beans.CreateAndEidtQiYeBean_B;
import com.fenvolix.mianshi.utils.CreateQiYeDataStore;
import com.fenvolix.poster.touchcanvs.utils.SoftKeyBoardListener;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.videoplayer.MyDownLoadBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.FileLoadUtil;
import com.fenvolix.tools.other.ImageUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to its own clicks for the media slots, to soft-keyboard show/hide through
 * SoftKeyBoardListener, and to app events for the close signal used when data is committed
 * together with certification.
 */
public class CreateAndEditQiYeActivity extends MyBaseFragmentActivity implements View.OnClickListener, SoftKeyBoardListener.OnSoftKeyBoardChangeListener, AppEventReceiver {

    @BindView(R.id.rl_back)
    public RelativeLayout rl_back;
    @BindView(com.yalantis.ucrop.R.id.tv_back)
    public TextView tv_back;
    @BindView(R.id.tv_create)
    public TextView tv_create;
    @BindView(R.id.textView1)
    public TextView textView1;

    /**
     * Request code for the image pager opened by showImages; its result may replace
     * image_show_list and origin_img_list and mark the form as changed.
     */
    private final static int FOR_RESULT_CODE_SHOW = 1411;
    /**
     * Request code used when the system camera is launched from showBottomWindow; the photo path
     * is kept in temp_url between the launch and the result.
     */
    private final static int FOR_RESULT_TAKE_PIC = 2352;
    /**
     * Request codes from here down to FOR_RESULT_MOVE_PIC_MOV all share one handler in
     * onActivityResult, so each value must stay distinct from the PIC_FROM_* codes and the literal
     * 1412 used for the description editor.
     */
    private final static int FOR_RESULT_MOVE_PIC = 2353;
    private final static int FOR_RESULT_SELT_PIC = 2354;
    private final static int FOR_RESULT_TAKE_MOV = 2355;
    private final static int FOR_RESULT_MOVE_MOV = 2356;
    private final static int FOR_RESULT_SELT_MOVI = 2357;
    private final static int FOR_RESULT_MOVE_PIC_MOV = 2358;

    //企业行业
    private final static int TYPE_QIYE_HANGYE = 2080;
    //企业性质
    private final static int TYPE_QIYE_XINGZHI = 2081;
    //企业规模
    private final static int TYPE_QIYE_GUIMO = 2082;
    //企业地点
    private final static int TYPE_QIYE_DIDIAN = 2083;

    /**
     * Crop helper created in onCreate with the three PIC_FROM_* codes, so its camera, gallery and
     * crop results come back through onActivityResult under those same codes.
     */
    private CropPicUtils_H cropPicUtils_h;
    private final int PIC_FROM_CAMERA = 0X112;
    private final int PIC_FROM_LOCALPHOTO = 0X113;
    private final int PIC_FROM_CAIJIAN = 0X114;
    /**
     * File path returned when the camera is launched; FOR_RESULT_TAKE_PIC reads it to save and
     * append the new photo, so it must survive until that result arrives.
     */
    private String temp_url;

    @BindView(R.id.rl_chuangjian)
    public RelativeLayout rl_chuangjian;

    /**
     * Company id from the intent; -1 (the default) means a new company is being created, and any
     * value above 0 makes onCreate load that record and makes the JSON carry it as ep_id.
     */
    private int recruitId = -1;
    private CreateAndEidtQiYeBean_B createAndEidtQiYeBean_b = new CreateAndEidtQiYeBean_B();
    private boolean isDefault = false;
    /**
     * Certification state from the intent: 1 is treated as verified (name locked, delete shown,
     * review prompt on industry or nature changes), -2 is the default when the extra is absent and
     * drives the plain fill-in layout, and any other value is treated as an existing unverified
     * record.
     */
    private int is_verify = -2;
    private final int SHOW_TYPE_YULAN = 0x00;
    private final int SHOW_TYPE_BIANJI = 0x01;
    /**
     * Starts in edit mode; only setShowType changes it, and initYuLan redraws the preview only
     * while this equals SHOW_TYPE_YULAN.
     */
    private int showType = SHOW_TYPE_BIANJI;
    private final int SHOW_TOP = 0x00;
    private final int SHOW_DETAIL = 0x01;
    private int ScreenWidth = 0;

    private TitlePopWindow_B titlePopWindow_b;
    private BottomPopWindow bottomPopWindow;

    /**
     * Counts of certified and pending companies from the intent; rl_chuangjian blocks a new
     * submission from an unverified form when their sum is 1 or more.
     */
    private int RZCount = 0;
    private int SHZCount = 0;
    /**
     * Set by haveChanged after picker choices, crops and media edits; isChanged() falls back to it
     * when the three compared text fields match their snapshots.
     */
    private boolean isChanged = false;
    private boolean isChuangjian = false;
    private boolean is_from_company_detail;
    private GeneralDialog mDeleteDialog;

    //预览界面
    private LinearLayout sv_yulan;
    @BindView(R.id.ll_yl_pic_list)
    public LinearLayout ll_yl_pic_list;
    @BindView(R.id.hlv_yl_pic_list)
    public HorizontalListView hlv_yl_pic_list;
    @BindView(R.id.rl_pic_edit)
    public RelativeLayout rl_pic_edit;
    @BindView(R.id.rl_yl_pic_edit)
    public RelativeLayout rl_yl_pic_edit;
    @BindView(R.id.rl_yl_fabu)
    public RelativeLayout rl_yl_fabu;
    @BindView(R.id.rl_yl_shanchu)
    public RelativeLayout rl_yl_shanchu;
    @BindView(R.id.tv_yl_gongsimingcheng)
    public TextView tv_yl_gongsimingcheng;
    @BindView(R.id.tv_yl_lianxiren)
    public TextView tv_yl_lianxiren;
    @BindView(R.id.tv_yl_qiyedidian)
    public TextView tv_yl_qiyedidian;
    @BindView(R.id.tv_yl_qiyeguanwang)
    public TextView tv_yl_qiyeguanwang;
    @BindView(R.id.tv_yl_qiyeguimo)
    public TextView tv_yl_qiyeguimo;
    @BindView(R.id.tv_yl_qiyehangye)
    public TextView tv_yl_qiyehangye;
    @BindView(R.id.tv_yl_qiyexingzhi)
    public TextView tv_yl_qiyexingzhi;

    //创建页面
    private ScrollView sv_qiuzhi;
    private ArrayList<ImageView> iv_showPics;
    private ArrayList<ImageView> iv_showMovs;
    private ArrayList<RelativeLayout> rl_showPics;
    private ArrayList<RelativeLayout> rl_showMovs;
    @BindView(R.id.set_resume_default_layout)
    public RelativeLayout set_resume_default_layout;
    @BindView(R.id.iv_xuanze)
    public ImageView iv_xuanze;

    private BottomPopWindow_San pop_zhaoxiang;

    private InputMethodManager inputMethodManager;

    //显示的照片 和视频
    private ArrayList<String> image_show_list = new ArrayList<>();
    /**
     * Thumbnail paths shown in the four video slots; kept index-aligned with origin_movis_list,
     * which holds the paths that are played and uploaded.
     */
    private ArrayList<String> movis_show_list = new ArrayList<>();
    //原始的照片 和视频
    private ArrayList<String> origin_img_list = new ArrayList<>();
    /**
     * Full-size or local media paths sent to the server by sendJianLi and handed to the picker
     * screens; several results replace these lists wholesale rather than appending, so the show
     * and origin lists must be replaced together to stay aligned.
     */
    private ArrayList<String> origin_movis_list = new ArrayList<>();

    //公司简介
    @BindView(R.id.tv_qiyejianjie)
    public TextView tv_qiyejianjie;
    @BindView(R.id.rl_qiyejianjie)
    public RelativeLayout rl_qiyejianjie;
    @BindView(R.id.delete_company_info)
    public Button delete_company_info;
    @BindView(R.id.v_line)
    View mVLine;
    //公司地点
    @BindView(R.id.tv_qiyedidian)
    public TextView tv_qiyedidian;
    //公司性质
    @BindView(R.id.tv_qiyexingzhi)
    public TextView tv_qiyexingzhi;
    @BindView(R.id.rl_qiyexingzhi)
    public RelativeLayout rl_qiyexingzhi;
    //公司规模
    @BindView(R.id.tv_qiyeguimo)
    public TextView tv_qiyeguimo;
    @BindView(R.id.rl_qiyeguimo)
    public RelativeLayout rl_qiyeguimo;
    //公司行业
    @BindView(R.id.tv_qiyehangye)
    public TextView tv_qiyehangye;
    @BindView(R.id.rl_qiyehangye)
    public RelativeLayout rl_qiyehangye;
    //公司名称
    @BindView(R.id.et_qiyemingcheng)
    public EditText et_qiyemingcheng;

    //公司官网
    @BindView(R.id.et_qiyeguanwang)
    public EditText et_qiyeguanwang;
    //联系人
    @BindView(R.id.et_lianxiren)
    public EditText et_lianxiren;
    //详细地址
    @BindView(R.id.et_qiyedidian_xx)
    public EditText et_qiyedidian_xx;
    @BindView(R.id.next_company_authen)
    public Button nextCompanyAuthenBtn;

    //公司信息绑定的数据
    private QiYeBean qiYeBean = new QiYeBean();
    /**
     * Upload flag sent with the form: "0" normally, and set to "1" in handler case 4386 when the
     * loaded industry id or company nature has been changed; nothing in this class sets it back to
     * "0".
     */
    String update_V = "0";

    private TitlePopWindow pop_top_imag;

    @BindView(R.id.mlv_yl_tuwen)
    public MyListView mlv_yl_tuwen;
    //图片和视频显示的适配器
    private HLV_PIC_MOV_Adapter hlv_pic_mov_adapter;

    //是否展示提示框
    private boolean showTips = false;
    //是否有选择功能进入的
    private boolean choiceGoIn = false;
    //该界面是否从企业list界面进入
    boolean listGoIn = false;
    //是否从创建职聘简历界面进入该页面
    private boolean isFromCreateZhaoPinJianLi;
    //是否从我的职聘 招聘标签页
    private boolean isFromWoDeZhaoPin;
    //是否从首页打开创建界面
    private boolean isFromHomeWindow;
    //是否一起提交企业数据
    private boolean isCommitDataTogether;
    /**
     * Optional message from the intent shown once in a single-button dialog, but only when the
     * network check in onCreate passes.
     */
    public String extra_tips;

    //原始的行业
    private String originalIndustryId = "";
    /**
     * Snapshots of the loaded industry id and company nature; both stay empty when creating, so
     * the change check in case 4386 never fires for a new company.
     */
    private String originalEnterprise_properties = "";

    /**
     * Counter shared by the download callbacks in getGeRenLiangDian; when it reaches the number of
     * image items the finished list is posted to mHandler and the counter is reset to 0.
     */
    private int tempSum = 0;
    private TypeSeletor type_qiyexingzhi;
    private TypeSeletor type_qiyeguimo;
    private HangYeSelector hangYeSelector;
    @BindView(R.id.img_qq)
    public ImageView img_qq;
    @BindView(R.id.img_qzone)
    public ImageView img_qzone;
    @BindView(R.id.img_wechat_friend)
    public ImageView img_wechat_friend;
    @BindView(R.id.img_wechat)
    public ImageView img_weixin;
    @BindView(R.id.img_xinlang)
    public ImageView img_xinlang;
    boolean flag_qq = false;
    boolean flag_weixin = false;
    boolean flag_xinlang = false;
    boolean flag_wechat_friend = false;
    boolean flag_qzone = false;

    /**
     * Supplies the layout the base activity inflates before onCreate runs, so every view lookup
     * and bound field below depends on this layout.
     */
    @Override
    protected int setLayoutRes() {
        return R.layout.create_edit_qiye_activity;
    }

    /**
     * Reads every navigation flag from the intent, builds the views, pickers and dialogs, and
     * loads the record only when recruitId is positive; the order matters because getData and the
     * tip dialogs use views and dialogs that initView, initPopWindow and initTishiDialog create.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        // Registration is paired with the unregister in onDestroy; without it the
        // CloseCreateAndEditQiYeActivity event could not close this screen after a combined
        // commit.
        AppEventManager.register(this);
        recruitId = getIntent().getExtras().getInt("recruitId", -1);

        is_verify = getIntent().getExtras().getInt("is_verify", -2);
        is_from_company_detail = getIntent().getBooleanExtra("is_from_company_detail", false);

        RZCount = getIntent().getExtras().getInt("RZCount", 0);
        SHZCount = getIntent().getExtras().getInt("SHZCount", 0);
        isChuangjian = getIntent().getExtras().getBoolean("isChuangjian", false);
        showTips = getIntent().getBooleanExtra("showTips", false);
        choiceGoIn = getIntent().getBooleanExtra("choiceGoIn", false);
        listGoIn = getIntent().getBooleanExtra("listGoIn", false);
        isFromCreateZhaoPinJianLi = getIntent().getBooleanExtra("isFromCreateZhaoPinJianLi", false);
        isFromWoDeZhaoPin = getIntent().getBooleanExtra("isFromWoDeZhaoPin", false);
        isFromHomeWindow = getIntent().getBooleanExtra("isFromHomeWindow", false);
        isCommitDataTogether = getIntent().getBooleanExtra("isCommitDataTogether", false);

        extra_tips = getIntent().getStringExtra("extra_tips");

        // With no network the dialog cannot be cancelled and its only button finishes the
        // activity, so the extra_tips dialog is skipped in that case.
        if (!NetworkHelper.isNetworkConnected()) {
            new GeneralDialog.Builder(this)
                    .setMessage("提示网络不给力，请稍后重试")
                    .setSingleButtonMode(true)
                    .setCancelable(false)
                    .setPositiveButton("好的", (button, dialog) -> finish())
                    .show();
        } else if (!TextHelper.isEmptyAfterTrim(extra_tips)) {
            new GeneralDialog.Builder(this)
                    .setMessage(extra_tips)
                    .setSingleButtonMode(true)
                    .show();
        }

        // Both crop dimension arguments are passed straight to the helper together with the
        // request codes that onActivityResult routes back to it.
        cropPicUtils_h = new CropPicUtils_H(this, PIC_FROM_CAMERA, PIC_FROM_LOCALPHOTO, PIC_FROM_CAIJIAN, 16, 9);

        ScreenWidth = ScreenHelper.getScreenWidth(this);

        initView();
        initPopWindow();
        initTypeView();

        // Both branches enter edit mode and show the publish button; the only difference is that
        // an existing record is fetched from the server to fill the form.
        if (recruitId > 0) {
            //编辑职聘简历
            setShowType(SHOW_TYPE_BIANJI);
            rl_yl_fabu.setVisibility(View.VISIBLE);
            getData();
        } else {
            //创建职聘简历
            setShowType(SHOW_TYPE_BIANJI);
            rl_yl_fabu.setVisibility(View.VISIBLE);
        }
        initCheckEffective();
        initTishiDialog();
        if (showTips) {
            showCreateTips();
        }
        // Keeps the keyboard closed on entry and resizes the window when it opens; the keyboard
        // listener registered next drives keyBoardShow and keyBoardHide.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        SoftKeyBoardListener.setListener(this, this);
    }

    /**
     * 获取本页面内容
     **/
    private void getData() {
        // The progress bar is stopped in the finish callback, which the HttpBack contract calls
        // for both outcomes; a failed load shows a toast and closes the screen.
        startProgressBar();
        LogHelper.e("开始获取企业信息");
        FenvoLixRequest.getInstance().getWDZPQiYeInfo(recruitId, new HttpBack() {
            @Override
            public void success(String response) {
                LogHelper.e("结束获取企业信息：" + response);
                // The parsed bean is kept in a field because performCommitTogether and the
                // certification hand-off in sendJianLi later read its ep_id.
                createAndEidtQiYeBean_b = CreateAndEidtQiYeBean_B.newInstance(response);

                et_qiyemingcheng.setText(createAndEidtQiYeBean_b.getEnterprise_name());
                oldName = createAndEidtQiYeBean_b.getEnterprise_name();
                tv_qiyehangye.setText(createAndEidtQiYeBean_b.getDataIndustry());
                tv_qiyexingzhi.setText(createAndEidtQiYeBean_b.getEnterprise_properties());
                tv_qiyeguimo.setText(createAndEidtQiYeBean_b.getEnterprise_scale());
                tv_qiyejianjie.setText(createAndEidtQiYeBean_b.getEnterprise_brief());
                tv_qiyedidian.setText(createAndEidtQiYeBean_b.getEnterprise_address());
                et_qiyeguanwang.setText(createAndEidtQiYeBean_b.getEnterprise_website());
                et_lianxiren.setText(createAndEidtQiYeBean_b.getEnterprise_personName());
                et_qiyedidian_xx.setText(createAndEidtQiYeBean_b.getEnterprise_ads());

                qiYeBean.setQiyehangye_id(createAndEidtQiYeBean_b.getDataIndustry_id());
                originalIndustryId = createAndEidtQiYeBean_b.getDataIndustry_id();
                originalEnterprise_properties = createAndEidtQiYeBean_b.getEnterprise_properties();

                qiYeBean.setQiyedidian_id(createAndEidtQiYeBean_b.getEnterprise_addressID());

                // Snapshots of the loaded text values; isChanged() compares the name, contact and
                // website fields against them to decide whether leaving needs a confirmation.
                ex_qiyemingcheng = "" + createAndEidtQiYeBean_b.getEnterprise_name().trim();
                ex_lianxiren = "" + createAndEidtQiYeBean_b.getEnterprise_personName().trim();
                ex_lianxifangshi = "" + createAndEidtQiYeBean_b.getEnterprise_personTel().trim();
                ex_qiyedianhua = "" + createAndEidtQiYeBean_b.getEnterprise_phone().trim();
                ex_qiyeQQ = "" + createAndEidtQiYeBean_b.getEnterprise_qq().trim();
                ex_qiyeweixin = "" + createAndEidtQiYeBean_b.getEnterprise_webchat().trim();
                ex_qiyeguanwang = "" + createAndEidtQiYeBean_b.getEnterprise_website().trim();
                ex_qiyeyouxiang = "" + createAndEidtQiYeBean_b.getEnterprise_email().trim();
                ex_xiangxididian = "" + createAndEidtQiYeBean_b.getEnterprise_ads().trim();

                // Both branches hide the default-selection row; a verified record also restores
                // isDefault and its check icon from the is_index value, where "1" means selected.
                if (createAndEidtQiYeBean_b.getIs_verify().equals("1")) {
                    set_resume_default_layout.setVisibility(View.GONE);
                    // 已通过 可完善更新企业信息
                    if (createAndEidtQiYeBean_b.getIs_index().equals("1")) {
                        isDefault = true;
                        iv_xuanze.setImageResource(R.drawable.bc_common_xuanzhong);
                    } else {
                        isDefault = false;
                        iv_xuanze.setImageResource(R.drawable.bc_common_xuanze);
                    }
                } else {
                    set_resume_default_layout.setVisibility(View.GONE);
                }

                // Only the first remark is examined: a non-empty one makes the description row
                // show the filled summary text, hides the description hint and keeps a plain-text
                // copy in txt_qiyemiaoshu.
                if (createAndEidtQiYeBean_b.getEpRemarkList().size() > 0) {
                    if (createAndEidtQiYeBean_b.getEpRemarkList().get(0).isEmpty()) {
                        tv_qiyejianjie.setText("");
                    } else {
                        tv_qiyejianjie.setText("企业描述已填写");
                        txt_qiyemiaoshu = Html.fromHtml(createAndEidtQiYeBean_b.getEpRemarkList().get(0)).toString();
                        findViewById(R.id.ll_geren_zhaopin_tishi_7).setVisibility(View.GONE);
                    }
                } else {
                    tv_qiyejianjie.setText("");
                }

                // A non-empty first remark is turned into preview items on a background thread,
                // which later arrive as handler message 849 and fill huoDongListBeans.
                if (createAndEidtQiYeBean_b.getEpRemarkList().size() > 0) {
                    if (!createAndEidtQiYeBean_b.getEpRemarkList().get(0).isEmpty()) {
                        getGeRenLiangDian(createAndEidtQiYeBean_b.getEpRemarkList());
                    }
                }

                // All four lists are cleared and drawn once empty so leftover slots are hidden
                // before the server media is added and drawn again.
                origin_movis_list.clear();
                origin_img_list.clear();
                movis_show_list.clear();
                image_show_list.clear();

                showMovs();
                showPics();


                // Videos keep two parallel lists: the playable and uploaded path gets the
                // File_URL_ prefix, while the thumbnail path from getDvList_T is stored as
                // returned; the loop assumes the thumbnail list is at least as long as the video
                // list.
                for (int i = 0; i < createAndEidtQiYeBean_b.getDvList().size(); i++) {
                    origin_movis_list.add(Contentbean.File_URL_ + createAndEidtQiYeBean_b.getDvList().get(i));

                    movis_show_list.add(createAndEidtQiYeBean_b.getDvList_T().get(i));
                }
                // photoThumbUrls is filled with prefixed thumbnail URLs but not read afterwards.
                ArrayList<String> photoThumbUrls = new ArrayList<>();

                for (int i = 0; i < createAndEidtQiYeBean_b.getPohotoList_T().size(); i++) {
                    photoThumbUrls.add(Contentbean.File_URL_ + createAndEidtQiYeBean_b.getPohotoList_T().get(i));
                }

                // Photos follow the same pairing: prefixed full-size URLs go to origin_img_list
                // and unprefixed thumbnails to image_show_list, both indexed by the full-size
                // list, so a photo at index 2 gets thumbnail 2.
                for (int i = 0; i < createAndEidtQiYeBean_b.getPohotoList().size(); i++) {
                    origin_img_list.add(Contentbean.File_URL_ + createAndEidtQiYeBean_b.getPohotoList().get(i));

                    image_show_list.add(createAndEidtQiYeBean_b.getPohotoList_T().get(i));
                }

                // The second draw shows the loaded media; initYuLan afterwards only changes
                // anything if the screen is already in preview mode.
                showMovs();
                showPics();
                initYuLan();
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("获取企业信息失败，请稍后重试");
                CreateAndEditQiYeActivity.this.finish();
            }

            @Override
            public void finish() {
                stopProgressBar();
            }
        });

    }

    /**
     * Rebuilds the read-only preview from qiYeBean, so checkResume must have copied the form
     * first; it is called from getData and from handler message 39219 and does nothing while the
     * screen is in edit mode.
     */
    private void initYuLan() {
        if (showType == SHOW_TYPE_YULAN && checkResume()) {
            setShowType(SHOW_TYPE_YULAN);
            if (isChuangjian) {
                ((TextView) findViewById(R.id.tv_toSaveOrGengxin)).setText("保存");
            } else {
                ((TextView) findViewById(R.id.tv_toSaveOrGengxin)).setText("更新");
            }

            if (huoDongListBeans.size() > 0) {
                mlv_yl_tuwen.setVisibility(View.VISIBLE);
                findViewById(R.id.ll_tv_yl_qiyejianjie).setVisibility(View.VISIBLE);
                mlv_yl_tuwen.setAdapter(new TuWenAdapter(huoDongListBeans));
            } else {
                mlv_yl_tuwen.setVisibility(View.GONE);
                findViewById(R.id.ll_tv_yl_qiyejianjie).setVisibility(View.GONE);
            }

            if (qiYeBean.getQiyehangye().isEmpty()) {
                findViewById(R.id.ll_tv_yl_qiyehangye).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_tv_yl_qiyehangye).setVisibility(View.VISIBLE);
                tv_yl_qiyehangye.setText("" + qiYeBean.getQiyehangye());
            }

            if (qiYeBean.getQiyexingzhi().isEmpty()) {
                findViewById(R.id.ll_tv_yl_qiyexingzhi).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_tv_yl_qiyexingzhi).setVisibility(View.VISIBLE);
                tv_yl_qiyexingzhi.setText("" + qiYeBean.getQiyexingzhi());
            }

            if (qiYeBean.getQiyeguimo().isEmpty()) {
                findViewById(R.id.ll_tv_yl_qiyeguimo).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_tv_yl_qiyeguimo).setVisibility(View.VISIBLE);
                tv_yl_qiyeguimo.setText("" + qiYeBean.getQiyeguimo());
            }

            if (qiYeBean.getQiyemingcheng().isEmpty()) {
                findViewById(R.id.ll_tv_yl_gongsimingcheng).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_tv_yl_gongsimingcheng).setVisibility(View.VISIBLE);
                tv_yl_gongsimingcheng.setText("" + qiYeBean.getQiyemingcheng());
            }

            if (qiYeBean.getQiyedidian().isEmpty()) {
                findViewById(R.id.ll_tv_yl_qiyedidian).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_tv_yl_qiyedidian).setVisibility(View.VISIBLE);
                tv_yl_qiyedidian.setText("" + qiYeBean.getQiyedidian());
            }

            if (qiYeBean.getQiyeguanwang().isEmpty()) {
                findViewById(R.id.ll_tv_yl_qiyeguanwang).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_tv_yl_qiyeguanwang).setVisibility(View.VISIBLE);
                tv_yl_qiyeguanwang.setText("" + qiYeBean.getQiyeguanwang());
            }

            if (qiYeBean.getLianxiren().isEmpty()) {
                findViewById(R.id.ll_tv_yl_lianxiren).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_tv_yl_lianxiren).setVisibility(View.VISIBLE);
                tv_yl_lianxiren.setText("" + qiYeBean.getLianxiren());
            }

            // The horizontal list shows pictures first and then videos; setIndexMove gets the
            // picture count as the boundary, so with 3 pictures and 2 videos the list has 5 items
            // and items from index 3 are treated as videos.
            ArrayList<String> list = new ArrayList<>();
            list.addAll(image_show_list);
            list.addAll(movis_show_list);
            if (list.size() > 0) {
                ll_yl_pic_list.setVisibility(View.VISIBLE);
                hlv_pic_mov_adapter.setIndexMove(image_show_list.size());
                hlv_pic_mov_adapter.setData(list);
                hlv_pic_mov_adapter.setOriginList_img(origin_img_list);
                hlv_pic_mov_adapter.setOriginList_move(origin_movis_list);
            } else {
                ll_yl_pic_list.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 将企业描述转换为图文数据，图片项先下载到本地再交给 mHandler
     */
    private void getGeRenLiangDian(ArrayList<String> remarkList) {
        // Builds preview items from the remark list: non-empty remarks are gathered into texts,
        // and a single text item is built from the first one, so the caller must make sure the
        // first remark is non-empty.
        if (remarkList != null && remarkList.size() > 0) {
            final ArrayList<String> texts = new ArrayList<>();
            for (int i = 0; i < remarkList.size(); i++) {
                if (!remarkList.get(i).isEmpty()) {
                    texts.add(remarkList.get(i));
                }
            }
            // beans is finished on a worker thread and handed to the main thread as message 849,
            // where it replaces huoDongListBeans.
            final ArrayList<HuoDongListBean> beans = new ArrayList<>();
            HuoDongListBean textBean = HuoDongListBean.createData(1, 1, 1, texts.get(0), "");
            beans.add(textBean);
            // Counts image items (type 2) first: with none, the list is posted straight away;
            // otherwise each image is downloaded to a cache file and the list is posted only when
            // all downloads have succeeded.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int imageCount = 0;
                    // Reset on the worker thread before any download starts, so the count from an
                    // earlier run cannot make the post fire early.
                    tempSum = 0;
                    for (int i = 0; i < beans.size(); i++) {
                        if (beans.get(i).getType() == 2) {
                            imageCount++;
                        }
                    }
                    if (imageCount == 0) {
                        if (beans.size() > 0) {
                            Message msg = Message.obtain();
                            msg.obj = beans;
                            msg.what = 849;
                            mHandler.sendMessage(msg);
                        }
                    } else {
                        for (int i = 0; i < beans.size(); i++) {
                            if (beans.get(i).getType() == 2) {
                                final int index = i;
                                final int total = imageCount;
                                // Each image gets a new cache file name, and its source URL is
                                // taken from texts at the same index as the bean, so beans and
                                // texts must stay index-aligned.
                                final String path = H_Util.getCacheFilePath() + H_Util.getFileName(".jpg");
                                FileLoadUtil.getInstance().downLoadFile(path, texts.get(i), new MyDownLoadBack() {
                                    @Override
                                    public void success(String fileName) {
                                        // On each success the image item is replaced by one
                                        // pointing at the local file; for example with total 2,
                                        // the first success makes tempSum 1 and the second makes
                                        // it 2 and posts the list. A failed download never
                                        // increments the count, so the list is then not posted.
                                        tempSum++;
                                        HuoDongListBean bean = HuoDongListBean.createData(2, 1, 1, "", path);
                                        beans.set(index, bean);
                                        LogHelper.i(bean.getTupian() + index + total);
                                        if (tempSum == total) {
                                            tempSum = 0;
                                            if (beans.size() > 0) {
                                                Message msg = Message.obtain();
                                                msg.obj = beans;
                                                msg.what = 849;
                                                mHandler.sendMessage(msg);
                                            }
                                        }
                                    }

                                    @Override
                                    public void fail() {

                                    }
                                });
                            }
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Number of required items checkEffective must count before submission goes ahead;
     * initCheckEffective sets it to 7 again.
     */
    int noEmptyMax = 7;

    /**
     * Marks the form as edited so leaving through back or the close button asks for confirmation.
     */
    private void haveChanged() {
        isChanged = true;
    }

    // 图文详情Beans
    private ArrayList<HuoDongListBean> huoDongListBeans = new ArrayList<>();
    /**
     * Central dispatcher on the main thread: the picker codes set the chosen value and hide its
     * hint, 39219 closes the progress bar and redraws the preview, 803/804 replace the media
     * lists, 4386 continues a submission after the duplicate check, and 849 installs the
     * description items from the worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TYPE_QIYE_HANGYE:
                    tv_qiyehangye.setText(((Industry) msg.obj).getIndustry_name());
                    qiYeBean.setQiyehangye_id(((Industry) msg.obj).getIndustry_id());
                    haveChanged();
                    changeEffective(TYPE_QIYE_HANGYE);
                    break;
                case TYPE_QIYE_XINGZHI:
                    tv_qiyexingzhi.setText((String) msg.obj);

                    haveChanged();
                    changeEffective(TYPE_QIYE_XINGZHI);
                    break;
                case TYPE_QIYE_GUIMO:
                    tv_qiyeguimo.setText((String) msg.obj);

                    haveChanged();
                    changeEffective(TYPE_QIYE_GUIMO);
                    break;
                case TYPE_QIYE_DIDIAN:
                    tv_qiyedidian.setText(((Industry) msg.obj).getAll_name());
                    qiYeBean.setQiyedidian_id(((Industry) msg.obj).getIndustry_id());
                    haveChanged();
                    changeEffective(TYPE_QIYE_DIDIAN);
                    break;
                // Sent with a 1 second delay by the 803/804 cases, so the preview is rebuilt after
                // the media lists have been replaced and drawn.
                case 39219:
                    stopProgressBar();
                    initYuLan();
                    break;
                // Replaces the video list only when arg1 is 10, while the preview refresh is
                // scheduled either way; the media hint is hidden once the first video or picture
                // slot has an image.
                case 803:
                    sendEmptyMessageDelayed(39219, 1000);
                    if (msg.arg1 == 10) {
                        movis_show_list = (ArrayList<String>) msg.obj;
                        showMovs();
                        if (iv_showMovs.get(0).getDrawable() != null || iv_showPics.get(0).getDrawable() != null) {
                            findViewById(R.id.rl_geren_zhaopin_tishi_0).setVisibility(View.GONE);
                        }
                    }
                    break;
                case 804:
                    sendEmptyMessageDelayed(39219, 1000);
                    if (msg.arg1 == 10) {
                        image_show_list = (ArrayList<String>) msg.obj;
                        showPics();
                        if (iv_showMovs.get(0).getDrawable() != null || iv_showPics.get(0).getDrawable() != null) {
                            findViewById(R.id.rl_geren_zhaopin_tishi_0).setVisibility(View.GONE);
                        }
                    }
                    break;
                // Reached 300 ms after the duplicate-name check passes. For example, if the loaded
                // industry id was "12" and the user picked "15", update_V becomes "1"; on a
                // verified company that opens the review dialog instead of uploading.
                case 4386:
                    if (!originalEnterprise_properties.isEmpty() && !originalEnterprise_properties.equals(qiYeBean.getQiyexingzhi()))
                        update_V = "1";
                    // An empty original id means creation mode, so a new company never triggers
                    // the review path.
                    if (!originalIndustryId.isEmpty() && !originalIndustryId.equals(qiYeBean.getQiyehangye_id()))
                        update_V = "1";

                    //修改行业和性质时,非审核界面可以直接提交
                    if (update_V.equals("1") && is_verify == 1) {
                        // The progress bar is stopped before the dialog opens; updateDialog's
                        // confirm handler in initPopWindow restarts it when it uploads.
                        stopProgressBar();
                        updateDialog.setTitle("修改企业行业和企业性质需要提交审核,审核通过前企业将不得发布招聘");
                        updateDialog.setCancleable(false);
                        updateDialog.setButtonMIDVisable(false);
                        updateDialog.setButtonSureVisable(true);
                        updateDialog.setButtonCancleVisable(true);
                        updateDialog.setButtonSureName("提交审核");
                        updateDialog.setButtonCancleName("取消");
                        updateDialog.show();
                    } else {
                        // A combined commit on an unverified company does not upload here; the
                        // payload is handed to the certification screen instead.
                        if (isCommitDataTogether && is_verify != 1) {
                            stopProgressBar();
                            performCommitTogether();
                        } else {
                            sendJianLi();
                        }
                    }
                    break;
                // Clearing first and inserting at -1 makes the new items the whole list, so a
                // repeated download result replaces the description rather than duplicating it.
                case 849:
                    huoDongListBeans.clear();
                    insertData(-1, (ArrayList<HuoDongListBean>) msg.obj);
                    break;
            }

        }
    };

    /**
     * Returns nothing; rebuilds huoDongListBeans as the items up to position, then tempBeans, then
     * the rest. With 3 existing items and position 0, the result is item 0, the new items, then
     * items 1 and 2; with position -1 the new items come first.
     */
    private void insertData(int position, ArrayList<HuoDongListBean> tempBeans) {
        ArrayList<HuoDongListBean> temp1 = new ArrayList<>();
        ArrayList<HuoDongListBean> temp2 = new ArrayList<>();
        int i = 0;
        // position must be at most size-1, since every index up to position is read from the
        // current list.
        for (i = 0; i < position + 1; i++) {
            temp1.add(i, huoDongListBeans.get(i));
        }
        int m = 0;
        for (i = position + 1; i < huoDongListBeans.size(); i++) {
            temp2.add(m, huoDongListBeans.get(i));
            m++;
        }
        huoDongListBeans = new ArrayList<>();
        huoDongListBeans.addAll(temp1);
        huoDongListBeans.addAll(tempBeans);
        huoDongListBeans.addAll(temp2);
    }


    /**
     * Both selectors post the chosen string to mHandler with their type code, which is what the
     * XINGZHI and GUIMO cases there expect.
     */
    private void initTypeView() {
        //企业性质
        type_qiyexingzhi = new TypeSeletor(this, getResources().getStringArray(R.array.qiyexingzhi_create), mHandler, TYPE_QIYE_XINGZHI, 36);
        //企业规模
        type_qiyeguimo = new TypeSeletor(this, getResources().getStringArray(R.array.qiyeguimo_create), mHandler, TYPE_QIYE_GUIMO, 36);
    }

    /**
     * Shows as many picture slots as there are thumbnails, capped at MAX_SELECT_IMAGE, and hides
     * the rest; slot 12 in rl_showPics is the add button rather than a picture.
     */
    private void showPics() {


        int size = image_show_list.size();
        // Capping keeps the loop below from indexing past the available picture slots when a
        // result returns more entries than the limit.
        if (size > CTools.MAX_SELECT_IMAGE) {
            size = CTools.MAX_SELECT_IMAGE;
        }
        if (image_show_list != null && size != 0) {
            for (int i = 0; i < size; i++) {
                rl_showPics.get(i).setVisibility(View.VISIBLE);
                ImageUtil.showThumbImage(image_show_list.get(i), iv_showPics.get(i));
            }
        }

        // The add button is hidden only when both the pictures and the videos are at their limits.
        if (image_show_list.size() == CTools.MAX_SELECT_IMAGE && movis_show_list.size() == CTools.MAX_SLECT_VEDIO_QUANZHI) {
            rl_showPics.get(12).setVisibility(View.GONE);
        }

        // Any free picture slot makes the add button visible again; when the pictures are full
        // this loop does not run, so the button keeps whatever state the earlier check or showMovs
        // left.
        for (int i = size; i < CTools.MAX_SELECT_IMAGE; i++) {
            rl_showPics.get(i).setVisibility(View.GONE);
            rl_showPics.get(12).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Same slot logic as showPics for the four video slots, and it also controls the shared add
     * button at picture slot 12.
     */
    private void showMovs() {


        int size = movis_show_list.size();
        if (size > 4) {
            size = 4;
        }
        if (movis_show_list != null && size != 0) {
            for (int i = 0; i < size; i++) {
                rl_showMovs.get(i).setVisibility(View.VISIBLE);
                // Local .mp4 files get a frame thumbnail built from the file; any other path is
                // treated as an image URL and loaded as a thumbnail.
                if (movis_show_list.get(i).endsWith(".mp4")) {
                    iv_showMovs.get(i).setImageBitmap(CommonUtils.getVideoThumbnail(movis_show_list.get(i), 72, 72, 3));
                } else {
                    ImageUtil.showThumbImage(movis_show_list.get(i), iv_showMovs.get(i));
                }
            }
        }

        // Uses the literal 4 where showPics uses MAX_SLECT_VEDIO_QUANZHI, so the two full-state
        // checks agree only while that constant equals 4.
        if (movis_show_list.size() == 4 && image_show_list.size() == CTools.MAX_SELECT_IMAGE) {
            rl_showPics.get(12).setVisibility(View.GONE);
        }


        // A free video slot re-shows the add button even when pictures are full, since the button
        // covers both kinds of media.
        for (int i = size; i < 4; i++) {
            rl_showMovs.get(i).setVisibility(View.GONE);
            rl_showPics.get(12).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only RESULT_OK results are handled; cancelled pickers leave every list untouched. Each media
     * case redraws the slots, hides the media hint and switches the add button icon to the
     * album-edit image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Camera and gallery results are handed back to the crop helper, which then starts
                // the crop step; its result arrives as PIC_FROM_CAIJIAN.
                case PIC_FROM_CAMERA:
                    cropPicUtils_h.cropCmr();

                    break;
                case PIC_FROM_LOCALPHOTO:
                    cropPicUtils_h.cropPic(data);
                    break;
                // The cropped bitmap is only used to mark the form as changed; it is not added to
                // any list here.
                case PIC_FROM_CAIJIAN:
                    Bitmap bitmap = cropPicUtils_h.getCropBitmap(720);

                    if (bitmap != null) {
                        haveChanged();
                    }
                    break;

                // Returns from the image pager; the original list is replaced with whatever the
                // pager returns, while the shown list is replaced only when the pager returns a
                // non-null list.
                case FOR_RESULT_CODE_SHOW:
                    if (data != null) {
                        boolean change = data.getBooleanExtra("change", false);
                        if (change) {
                            haveChanged();
                        }
                        ArrayList<String> temp_pics = data.getStringArrayListExtra("urls");
                        origin_img_list = data.getStringArrayListExtra("urls_original");
                        int top = data.getIntExtra("top", 0);
                        LogHelper.i("temp_pics.size():" + (temp_pics == null ? 0 : temp_pics.size()) + "  top:" + top);

                        if (temp_pics != null) {
                            image_show_list = temp_pics;
                        }

                        showPics();
                        findViewById(R.id.rl_geren_zhaopin_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;
                // Result of the description editor: the returned HTML replaces the description
                // with a single text item, and the summary label is set only when the text is not
                // blank, since checkEffective tests that exact label.
                case 1412:
                    if (data != null) {
                        String temp = data.getExtras().getString("str", "");
                        HuoDongListBean bean = HuoDongListBean.createData(1, 1, 1, temp, "");
                        huoDongListBeans.clear();
                        huoDongListBeans.add(bean);
                        if (huoDongListBeans.size() > 0 && !huoDongListBeans.get(0).getWenzi().trim().isEmpty()) {
                            tv_qiyejianjie.setText("企业描述已填写");
                            findViewById(R.id.ll_geren_zhaopin_tishi_7).setVisibility(View.GONE);
                            txt_qiyemiaoshu = Html.fromHtml(huoDongListBeans.get(0).getWenzi()).toString();
                        } else {
                            tv_qiyejianjie.setText("");
                        }
                    }
                    break;
                // Saves the new camera photo and appends it to both lists only if the file exists,
                // which skips a capture that produced no file.
                case FOR_RESULT_TAKE_PIC:
                    CTools.saveImage(this, temp_url);
                    File file = new File(temp_url);
                    if (file.exists()) {
                        image_show_list.add(temp_url);
                        origin_img_list.add(temp_url);
                        showPics();
                        findViewById(R.id.rl_geren_zhaopin_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;
                // The reorder screen returns both lists in their new order, and they replace the
                // current ones outright.
                case FOR_RESULT_MOVE_PIC:
                    if (data != null) {
                        image_show_list = data.getStringArrayListExtra("img_uri");
                        origin_img_list = data.getStringArrayListExtra("img_uri_origion");
                        showPics();
                        findViewById(R.id.rl_geren_zhaopin_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;
                // Gallery selections are appended to both lists in the same order, keeping the
                // show and origin lists index-aligned.
                case FOR_RESULT_SELT_PIC:
                    if (data != null) {
                        ArrayList<String> tempList = data.getStringArrayListExtra("img_url");
                        origin_img_list.addAll(tempList);

                        image_show_list.addAll(tempList);
                        showPics();
                        findViewById(R.id.rl_geren_zhaopin_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;
                // The three video codes share one branch: reorder replaces only the shown list,
                // while capture and selection append the same path to both lists.
                case FOR_RESULT_TAKE_MOV:
                case FOR_RESULT_MOVE_MOV:
                case FOR_RESULT_SELT_MOVI:
                    if (data != null) {
                        // Reordering replaces only movis_show_list, so origin_movis_list keeps its
                        // old order.
                        if (FOR_RESULT_MOVE_MOV == requestCode) {
                            movis_show_list = data.getStringArrayListExtra("movi_uri");
                        } else if (FOR_RESULT_TAKE_MOV == requestCode) {
                            movis_show_list.add(data.getExtras().getString("filepath", ""));
                            origin_movis_list.add(data.getExtras().getString("filepath", ""));
                        } else {
                            String path = data.getExtras().getString("filepath");
                            if (path != null && path.length() != 0) {
                                movis_show_list.add(path);
                                origin_movis_list.add(path);
                            }
                        }

                        showMovs();
                        findViewById(R.id.rl_geren_zhaopin_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;
                // The combined editor returns all four lists, which replace the current ones
                // together so their pairing is preserved.
                case FOR_RESULT_MOVE_PIC_MOV:
                    if (data != null) {
                        image_show_list = data.getStringArrayListExtra("pic_list");
                        movis_show_list = data.getStringArrayListExtra("mov_list");
                        origin_img_list = data.getStringArrayListExtra("original_pic_list");
                        origin_movis_list = data.getStringArrayListExtra("original_mov_list");
                        LogHelper.i("image_show_list：" + image_show_list + "   movis_show_list：" + movis_show_list);
                        showPics();
                        showMovs();
                        findViewById(R.id.rl_geren_zhaopin_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    } else {
                        LogHelper.i("data为空");
                    }
                    break;
            }
        }
    }

    /**
     * Adapter for the description preview, where type 1 items render HTML text and other items
     * render a downloaded image.
     */
    class TuWenAdapter extends BaseAdapter {

        private ArrayList<HuoDongListBean> temps = new ArrayList<>();

        public TuWenAdapter(ArrayList<HuoDongListBean> _temps) {
            this.temps = _temps;
        }

        @Override
        public int getCount() {
            return temps.size();
        }

        @Override
        public Object getItem(int position) {
            return temps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a new row on every call rather than reusing convertView.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(CreateAndEditQiYeActivity.this).inflate(R.layout.create_gerenliangdian_list_yl_item_1, null, false);

            ImageView iv_yl_beijin = (ImageView) view.findViewById(R.id.iv_yl_beijin);
            TextView tv_yl_wenben = (TextView) view.findViewById(R.id.tv_yl_wenben);

            // The HTML is rendered to spans, then flattened to a plain string with its last two
            // characters removed, so formatting is lost in the preview.
            if (temps.get(position).getType() == 1) {
                iv_yl_beijin.setVisibility(View.GONE);
                tv_yl_wenben.setVisibility(View.VISIBLE);
                Spanned spanned = Html.fromHtml(temps.get(position).getWenzi());
                tv_yl_wenben.setText(spanned);
                String str = tv_yl_wenben.getText().toString();
                tv_yl_wenben.setText(str.substring(0, str.length() - 2));
            } else {
                iv_yl_beijin.setVisibility(View.VISIBLE);
                tv_yl_wenben.setVisibility(View.GONE);
                // Only the bounds are decoded, to size the view from the file's aspect ratio; the
                // image path is read from the activity's huoDongListBeans at the same position,
                // not from temps.
                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                newOpts.inJustDecodeBounds = true;
                if (!huoDongListBeans.get(position).getTupian().isEmpty()) {
                    BitmapFactory.decodeFile(huoDongListBeans.get(position).getTupian(), newOpts);
                    newOpts.inJustDecodeBounds = false;
                    // Width is the screen width minus 24 dp; height scales by the screen width and
                    // then subtracts 24 dp. For a 1000x500 image on a 1080 px screen where 24 dp
                    // is 72 px: width 1008, height 540-72=468.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenWidth - DimensionHelper.dip2px(24), newOpts.outHeight * ScreenWidth / newOpts.outWidth - DimensionHelper.dip2px(24));
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    iv_yl_beijin.setLayoutParams(layoutParams);

                    ImageUtil.showThumbImage(huoDongListBeans.get(position).getThumd(), iv_yl_beijin);
                }
            }


            return view;
        }
    }

    /**
     * Unregisters from the event bus registered in onCreate so no close event reaches a destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppEventManager.unregister(this);
    }

    private void goFinish() {
        finish();
    }

    /**
     * Creates the pop-ups and media slots and fixes the title, name lock and bottom buttons from
     * is_verify; it runs before any data is loaded, so the media adapter starts with empty lists.
     */
    private void initView() {

        // The save choice copies the form and uploads directly through sendJianLi, without
        // checkEffective or the duplicate-name check.
        titlePopWindow_b = new TitlePopWindow_B(this, new TitlePopWindow_B.PopClick() {
            @Override
            public void firstClick() {
                if (checkResume()) {
                    sendJianLi();
                }
            }

            @Override
            public void secondClick() {
                goFinish();
            }
        });
        titlePopWindow_b.initTitleWindow("保存", "不保存");

        //编辑状态下，未认证企业时显示认证按钮
        if (showType == SHOW_TYPE_BIANJI) {
            // showType is still edit mode when this runs, so only the is_verify test decides here;
            // the later is_verify block sets the same button again.
            if (is_verify == -2) {
                nextCompanyAuthenBtn.setVisibility(View.VISIBLE);
            } else {
                nextCompanyAuthenBtn.setVisibility(View.GONE);
            }
        } else {
            nextCompanyAuthenBtn.setVisibility(View.GONE);
        }

        // Both choices of this bottom menu only close the screen.
        bottomPopWindow = new BottomPopWindow(this, new BottomPopWindow.PopClick() {
            @Override
            public void firstClick() {
                goFinish();
            }

            @Override
            public void secondClick() {
                goFinish();
            }
        });
        bottomPopWindow.initTitleWindow("保存", "不保存");

        sv_yulan = (LinearLayout) findViewById(R.id.sv_yulan);
        sv_qiuzhi = (ScrollView) findViewById(R.id.sv_qiuzhi);


        // The preview adapter is built once here; initYuLan later pushes new data and boundaries
        // into the same adapter.
        ArrayList<String> list = new ArrayList<>();
        list.addAll(image_show_list);
        list.addAll(movis_show_list);
        hlv_pic_mov_adapter = new HLV_PIC_MOV_Adapter(this, list);
        hlv_pic_mov_adapter.setIndexMove(image_show_list.size());
        hlv_yl_pic_list.setAdapter(hlv_pic_mov_adapter);
        hlv_pic_mov_adapter.setOriginList_img(origin_img_list);
        hlv_pic_mov_adapter.setOriginList_move(origin_movis_list);
        // Stops the parent from intercepting touches so horizontal swipes on the preview strip are
        // not taken by the enclosing scroll view; returning false lets the strip handle the event
        // itself.
        hlv_yl_pic_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        ///图片点击item
        iv_showPics = new ArrayList<>();
        // Index order matters: picture slots 0–11 map to the onClick cases for showImages
        // positions 0–11, and index 12 is the add button that showPics and showMovs toggle.
        iv_showPics.add(0, (ImageView) findViewById(R.id.iv_addPic01));
        iv_showPics.add(1, (ImageView) findViewById(R.id.iv_addPic02));
        iv_showPics.add(2, (ImageView) findViewById(R.id.iv_addPic03));
        iv_showPics.add(3, (ImageView) findViewById(R.id.iv_addPic04));
        iv_showPics.add(4, (ImageView) findViewById(R.id.iv_addPic05));
        iv_showPics.add(5, (ImageView) findViewById(R.id.iv_addPic06));
        iv_showPics.add(6, (ImageView) findViewById(R.id.iv_addPic07));
        iv_showPics.add(7, (ImageView) findViewById(R.id.iv_addPic08));
        iv_showPics.add(8, (ImageView) findViewById(R.id.iv_addPic09));
        iv_showPics.add(9, (ImageView) findViewById(R.id.iv_addPic10));
        iv_showPics.add(10, (ImageView) findViewById(R.id.iv_addPic11));
        iv_showPics.add(11, (ImageView) findViewById(R.id.iv_addPic12));
        iv_showPics.add(12, (ImageView) findViewById(R.id.iv_addPic17));

        rl_showPics = new ArrayList<>();
        rl_showPics.add(0, (RelativeLayout) findViewById(R.id.rl_addPic01));
        rl_showPics.add(1, (RelativeLayout) findViewById(R.id.rl_addPic02));
        rl_showPics.add(2, (RelativeLayout) findViewById(R.id.rl_addPic03));
        rl_showPics.add(3, (RelativeLayout) findViewById(R.id.rl_addPic04));
        rl_showPics.add(4, (RelativeLayout) findViewById(R.id.rl_addPic05));
        rl_showPics.add(5, (RelativeLayout) findViewById(R.id.rl_addPic06));
        rl_showPics.add(6, (RelativeLayout) findViewById(R.id.rl_addPic07));
        rl_showPics.add(7, (RelativeLayout) findViewById(R.id.rl_addPic08));
        rl_showPics.add(8, (RelativeLayout) findViewById(R.id.rl_addPic09));
        rl_showPics.add(9, (RelativeLayout) findViewById(R.id.rl_addPic10));
        rl_showPics.add(10, (RelativeLayout) findViewById(R.id.rl_addPic11));
        rl_showPics.add(11, (RelativeLayout) findViewById(R.id.rl_addPic12));
        rl_showPics.add(12, (RelativeLayout) findViewById(R.id.rl_addPic17));

        // All 13 picture views, including the add button, route clicks to onClick.
        for (int i = 0; i < rl_showPics.size(); i++) {
            rl_showPics.get(i).setOnClickListener(this);

        }
        ///视频点击item

        iv_showMovs = new ArrayList<>();
        iv_showMovs.add(0, (ImageView) findViewById(R.id.iv_addMov01));
        iv_showMovs.add(1, (ImageView) findViewById(R.id.iv_addMov02));
        iv_showMovs.add(2, (ImageView) findViewById(R.id.iv_addMov03));
        iv_showMovs.add(3, (ImageView) findViewById(R.id.iv_addMov04));


        rl_showMovs = new ArrayList<>();
        rl_showMovs.add(0, (RelativeLayout) findViewById(R.id.rl_addMov01));
        rl_showMovs.add(1, (RelativeLayout) findViewById(R.id.rl_addMov02));
        rl_showMovs.add(2, (RelativeLayout) findViewById(R.id.rl_addMov03));
        rl_showMovs.add(3, (RelativeLayout) findViewById(R.id.rl_addMov04));
        for (int i = 0; i < rl_showMovs.size(); i++) {
            rl_showMovs.get(i).setOnClickListener(this);
        }

        // Selector used for the address picker; it posts TYPE_QIYE_DIDIAN with an Industry object
        // to mHandler.
        hangYeSelector = new HangYeSelector(this, mHandler, 36, 1);

        // Verified companies get a locked, non-clickable name field and the delete button; the
        // default -2 shows the fill-in title and certification button; other values show the edit
        // title and the delete button.
        setShowType(SHOW_TYPE_BIANJI);


        //按认证状态区分 编辑 与 填写
        if (is_verify == 1) {
            rl_chuangjian.setVisibility(View.VISIBLE);
            nextCompanyAuthenBtn.setVisibility(View.GONE);
            textView1.setText("编辑企业信息");

            et_qiyemingcheng.setFocusable(false);
            et_qiyemingcheng.setFocusableInTouchMode(false);
            et_qiyemingcheng.setOnClickListener(null);
            delete_company_info.setVisibility(View.VISIBLE);
        } else {
            et_qiyemingcheng.setFocusable(true);
            et_qiyemingcheng.setFocusableInTouchMode(true);

            if (is_verify == -2) {
                rl_chuangjian.setVisibility(View.GONE);
                textView1.setText("填写企业信息");
                nextCompanyAuthenBtn.setVisibility(View.VISIBLE);
                delete_company_info.setVisibility(View.GONE);
            } else {
                rl_chuangjian.setVisibility(View.VISIBLE);
                textView1.setText("编辑企业信息");
                nextCompanyAuthenBtn.setVisibility(View.GONE);
                delete_company_info.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Builds the confirmation dialog only once; confirming deletes the record by recruitId,
     * broadcasts the finish and refresh actions, posts a list refresh event and closes the screen,
     * while a failed delete does nothing.
     */
    @OnClick(R.id.delete_company_info)
    void delete_company_info() {
        if (mDeleteDialog == null) {
            mDeleteDialog = new GeneralDialog.Builder(this)
                    .setMessage("删除企业信息，对应的企业招聘和企业投递将会被一并删除，且当前企业的认证信息也将被驳回，确认删除企业信息？")
                    .setPositiveButton(null, (button, dialog) -> {
                        dialog.dismiss();
                        LogHelper.e("开始删除企业信息");
                        FenvoLixRequest.getInstance().deleteCompanyInfo(String.valueOf(recruitId), new HttpBack() {
                            @Override
                            public void success(String response) {
                                LogHelper.e("结束删除企业信息：" + response);
                                sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_FINISHDETAILS"));
                                sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_CREATEZHAOPIN"));
                                AppEventManager.postMessage(new NeedRefreshQiuzhiOrZhaopinPageEvent());
                                CreateAndEditQiYeActivity.this.finish();
                            }

                            @Override
                            public void failed(String response) {

                            }

                            @Override
                            public void finish() {

                            }
                        });
                    })
                    .create();
        }
        // Guards against showing the same dialog twice on repeated taps.
        if (!mDeleteDialog.isShowing()) {
            mDeleteDialog.show();
        }
    }

    /**
     * Creates the single-button dialog later used by showDialogForTS to report a duplicate company
     * name.
     */
    public void initTishiDialog() {
        zhuanyiDailgog = new MyAlertDialog(this, view -> zhuanyiDailgog.dismiss());
        zhuanyiDailgog.setButtonSureVisable(false);
        zhuanyiDailgog.setButtonCancleVisable(false);
        zhuanyiDailgog.setButtonMIDVisable(true);

    }

    //软键盘是否显示
    private boolean inputIsShow = false;

    /**
     * Hides the bottom action button while the keyboard is open, so it does not ride up over the
     * resized layout; which button depends on is_verify as in initView.
     */
    @Override
    public void keyBoardShow(int height) {
        inputIsShow = true;
        if (is_verify == -2) {
            runOnUiThread(() -> nextCompanyAuthenBtn.setVisibility(View.GONE));
        } else {
            runOnUiThread(() -> delete_company_info.setVisibility(View.GONE));
        }
    }

    /**
     * The button comes back 200 ms after the keyboard closes, giving the layout time to settle
     * before it reappears.
     */
    @Override
    public void keyBoardHide(int height) {
        inputIsShow = false;
        if (is_verify == -2) {
            mHandler.postDelayed(() -> {
                runOnUiThread(() -> nextCompanyAuthenBtn.setVisibility(View.VISIBLE));
            }, 200);
        } else {
            mHandler.postDelayed(() -> {
                runOnUiThread(() -> delete_company_info.setVisibility(View.VISIBLE));
            }, 200);
        }
    }

    /**
     * While the keyboard is open the first tap only hides it; the address picker opens on the next
     * tap.
     */
    @OnClick(R.id.rl_qiyedidian)
    void rl_qiyedidian() {
        if (inputIsShow) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        } else {
            hangYeSelector.showPupupWindow(2, TYPE_QIYE_DIDIAN, false);
        }
    }

    /**
     * Opens the text editor with the first description item's HTML, or an empty string when there
     * is none; the result returns under request code 1412.
     */
    @OnClick(R.id.rl_qiyejianjie)
    void rl_qiyejianjie() {
        Intent gongsijianjie = new Intent(this, TextEditActivity.class);
        if (huoDongListBeans != null) {
            if (huoDongListBeans.size() > 0) {
                gongsijianjie.putExtra("str", huoDongListBeans.get(0).getWenzi());
            } else {
                gongsijianjie.putExtra("str", "");
            }
        } else {
            gongsijianjie.putExtra("str", "");
        }

        gongsijianjie.putExtra("cur_title", "企业描述");
        startActivityForResult(gongsijianjie, 1412);
    }

    /**
     * In edit mode this submits; in preview mode it switches back to editing. An unverified form
     * is blocked when RZCount plus SHZCount is already 1 or more, while a verified one skips that
     * limit.
     */
    @OnClick(R.id.rl_chuangjian)
    void rl_chuangjian() {
        if (showType == SHOW_TYPE_BIANJI) {
            if (is_verify == 1) {
            } else {
                if ((RZCount + SHZCount) >= 1) {
                    new GeneralDialog.Builder(this)
                            .setMessage("企业信息数量已达上限")
                            .setSingleButtonMode(true)
                            .setCancelable(false)
                            .setPositiveButton("好的", (button, dialog1) -> dialog1.dismiss())
                            .show();
                    return;
                }
            }


            // Submission continues only if all required items are counted; for example with only
            // six items filled, finshCheckEffective gets 6, which is below noEmptyMax, and stops.
            if (checkResume()) {
                int noEmptyNum = checkEffective();
                finshCheckEffective(noEmptyNum);
            }
        } else if (showType == SHOW_TYPE_YULAN) {
            setShowType(SHOW_TYPE_BIANJI);
        }
    }

    /**
     * Back button in the title bar; it shares the exit check with the system back key.
     */
    @OnClick(R.id.rl_back)
    void rl_back() {
        myBack();
    }

    @OnClick(R.id.img_qq)
    void img_qq() {
        flag_qq = !flag_qq;
    }

    @OnClick(R.id.img_wechat)
    void img_wechat() {
        flag_weixin = !flag_weixin;
    }

    @OnClick(R.id.img_xinlang)
    void img_xinlang() {
        flag_xinlang = !flag_xinlang;
    }

    @OnClick(R.id.img_wechat_friend)
    void img_wechat_friend() {
        flag_wechat_friend = !flag_wechat_friend;
    }

    @OnClick(R.id.img_qzone)
    void img_qzone() {
        flag_qzone = !flag_qzone;
    }

    //企业性质
    @OnClick(R.id.rl_qiyexingzhi)
    void rl_qiyexingzhi() {
        if (inputIsShow) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        } else {
            type_qiyexingzhi.showTypePopWindow();
        }
    }

    //企业规模
    @OnClick(R.id.rl_qiyeguimo)
    void rl_qiyeguimo() {
        if (inputIsShow) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        } else {
            type_qiyeguimo.showTypePopWindow();
        }
    }

    //企业行业
    @OnClick(R.id.rl_qiyehangye)
    void rl_qiyehangye() {
        if (inputIsShow) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        } else {
            new ChooseIndustryWindow(this, mVLine, new ChooseIndustryWindow.ChooseIndustryCallback() {
                @Override
                public void onChooseIndustry(Industry industry) {
                    tv_qiyehangye.setText(industry.getIndustry_name());
                    qiYeBean.setQiyehangye_id(industry.getIndustry_id());
                    haveChanged();
                    changeEffective(TYPE_QIYE_HANGYE);
                }
            }, 2).show();
        }
    }

    /**
     * Toggles isDefault and its check icon; the row itself is hidden by getData in both of its
     * branches.
     */
    @OnClick(R.id.set_resume_default_layout)
    void set_resume_default_layout() {
        isDefault = !isDefault;
        if (isDefault) {
            iv_xuanze.setImageResource(R.drawable.bc_common_xuanzhong);
        } else {
            iv_xuanze.setImageResource(R.drawable.bc_common_xuanze);
        }
    }

    /**
     * Same submission path as rl_chuangjian but without the company count limit.
     */
    @OnClick(R.id.next_company_authen)
    void next_company_authen() {
        if (checkResume()) {
            int noEmptyNum = checkEffective();
            finshCheckEffective(noEmptyNum);
        }
    }

    //编辑照片
    @OnClick(R.id.rl_pic_edit)
    void rl_pic_edit() {
        // Sends all four media lists with their limits so the editor can reorder and delete them
        // together; the result is handled by FOR_RESULT_MOVE_PIC_MOV.
        Intent intent = new Intent(this, PicMovDragEditActivity.class);
        intent.putStringArrayListExtra("pic_list", image_show_list);
        intent.putStringArrayListExtra("mov_list", movis_show_list);
        intent.putStringArrayListExtra("original_pic_list", origin_img_list);
        intent.putStringArrayListExtra("original_mov_list", origin_movis_list);
        intent.putExtra("pic_max", CTools.MAX_SELECT_IMAGE);
        intent.putExtra("mov_max", CTools.MAX_SLECT_VEDIO_QUANZHI);

        intent.putExtra("curview", 0);

        startActivityForResult(intent, FOR_RESULT_MOVE_PIC_MOV);
    }

    @OnClick(R.id.rl_yl_pic_edit)
    void rl_yl_pic_edit() {
        // Opens the view-only media screen from the preview; no result is expected, so nothing
        // here changes.
        Intent picIntent = new Intent(this, PicAndMovShowActivity.class);
        picIntent.putStringArrayListExtra("pic_list", image_show_list);
        picIntent.putStringArrayListExtra("mov_list", movis_show_list);
        picIntent.putStringArrayListExtra("origin_pic_list", origin_img_list);
        picIntent.putExtra("show_type", 0);
        picIntent.putExtra("curview", 0);
        startActivity(picIntent);
    }

    /**
     * Publishes straight from the preview through sendJianLi, using whatever qiYeBean held when
     * the preview was built.
     */
    @OnClick(R.id.rl_yl_fabu)
    void rl_yl_fabu() {
        sendJianLi();
    }

    /**
     * Opens the bottom menu whose two choices both close the screen.
     */
    @OnClick(R.id.rl_yl_shanchu)
    void rl_yl_shanchu(View v) {
        bottomPopWindow.showTitlePop(v);
    }

    /**
     * Maps each media slot to its action: video slots play, picture slots open the pager at their
     * index, and the add button opens the photo source menu.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_addMov01:
                displayMov(0);
                break;
            case R.id.rl_addMov02:
                displayMov(1);
                break;
            case R.id.rl_addMov03:
                displayMov(2);
                break;
            case R.id.rl_addMov04:
                displayMov(3);
                break;
            case R.id.rl_addPic01:
                showImages(0, image_show_list);
                break;
            case R.id.rl_addPic02:
                showImages(1, image_show_list);
                break;
            case R.id.rl_addPic03:
                showImages(2, image_show_list);
                break;
            case R.id.rl_addPic04:
                showImages(3, image_show_list);
                break;
            case R.id.rl_addPic05:
                showImages(4, image_show_list);
                break;
            case R.id.rl_addPic06:
                showImages(5, image_show_list);
                break;
            case R.id.rl_addPic07:
                showImages(6, image_show_list);
                break;
            case R.id.rl_addPic08:
                showImages(7, image_show_list);
                break;
            case R.id.rl_addPic09:
                showImages(8, image_show_list);
                break;
            case R.id.rl_addPic10:
                showImages(9, image_show_list);
                break;
            case R.id.rl_addPic11:
                showImages(10, image_show_list);
                break;
            case R.id.rl_addPic12:
                showImages(11, image_show_list);
                break;
            case R.id.rl_addPic17:
                showBottomWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Switches the visible container between the form and the preview and relabels the title
     * action; the red "certify" label is used for any unverified company.
     */
    private void setShowType(int type) {
        if (type == SHOW_TYPE_BIANJI) {
            sv_qiuzhi.setVisibility(View.VISIBLE);
            sv_yulan.setVisibility(View.GONE);
            showType = SHOW_TYPE_BIANJI;

            if (is_verify == 1) {
                tv_create.setText("完成");
            } else {
                tv_create.setText("认证");
                tv_create.setTextColor(Color.parseColor("#ff5858"));
            }
        } else if (type == SHOW_TYPE_YULAN) {
            sv_qiuzhi.setVisibility(View.GONE);
            sv_yulan.setVisibility(View.VISIBLE);
            showType = SHOW_TYPE_YULAN;
            tv_create.setText("编辑");
        }
    }

    /**
     * Opens the pager at the tapped index with both picture lists; changes come back through
     * FOR_RESULT_CODE_SHOW.
     */
    public void showImages(int position, List<String> urls) {
        Intent intent = new Intent(this, ImagePagerActivity_W.class);
        intent.putStringArrayListExtra("image_urls", (ArrayList<String>) urls);
        intent.putStringArrayListExtra("image_urls_original", origin_img_list);
        intent.putExtra("image_index", position);
        intent.putExtra("curview", 0);
        startActivityForResult(intent, FOR_RESULT_CODE_SHOW);
    }

    /**
     * Plays the original path, not the thumbnail; the bound is checked against the shown list, so
     * it relies on both video lists having the same length.
     */
    private void displayMov(int position) {

        if (position < movis_show_list.size()) {

            CTools.displayMovie(this, origin_movis_list.get(position));


        }


    }

    /**
     * 将界面输入写入 qiYeBean
     */
    private boolean checkResume() {
        // Always returns true; its effect is copying the trimmed form text into qiYeBean, which
        // changeArrayDateToJson and initYuLan read, so it has to run before either of them.
        qiYeBean.setQiyemingcheng("" + et_qiyemingcheng.getText().toString().trim());
        qiYeBean.setQiyehangye("" + tv_qiyehangye.getText().toString().trim());
        qiYeBean.setQiyexingzhi("" + tv_qiyexingzhi.getText().toString().trim());
        qiYeBean.setQiyeguimo("" + tv_qiyeguimo.getText().toString().trim());
        qiYeBean.setQiyejianjie("" + tv_qiyejianjie.getText().toString().trim());
        qiYeBean.setQiyedidian("" + tv_qiyedidian.getText().toString().trim());
        qiYeBean.setQiyeguanwang("" + et_qiyeguanwang.getText().toString().trim());
        qiYeBean.setLianxiren("" + et_lianxiren.getText().toString().trim());
        qiYeBean.setQiyedidian_xx("" + et_qiyedidian_xx.getText().toString().trim());
        return true;
    }

    /**
     * Collects the local paths of description images in the order of their img placeholders; each
     * call of changeArrayDateToJson appends to it again.
     */
    private ArrayList<String> qyjj_pic_array = new ArrayList<>();


    /**
     * Serializes qiYeBean and the description items into the JSON string sent to the server or
     * handed to the certification screen; it returns null if any put fails.
     */
    private String changeArrayDateToJson() {
        String s = null;
        try {
            JSONObject object = new JSONObject();
            object.put("enterprise_name", qiYeBean.getQiyemingcheng());
            object.put("dataIndustry", qiYeBean.getQiyehangye());
            object.put("dataIndustry_id", qiYeBean.getQiyehangye_id());
            object.put("enterprise_properties", qiYeBean.getQiyexingzhi());
            object.put("enterprise_scale", qiYeBean.getQiyeguimo());
            object.put("enterprise_addressID", qiYeBean.getQiyedidian_id());
            object.put("enterprise_address", qiYeBean.getQiyedidian());
            object.put("enterprise_personName", qiYeBean.getLianxiren());
            object.put("enterprise_personTel", qiYeBean.getLianxifangshi());
            object.put("enterprise_brief", qiYeBean.getQiyejianjie());
            object.put("enterprise_phone", qiYeBean.getQiyedianhua());
            object.put("enterprise_qq", qiYeBean.getQiyeQQ());
            object.put("enterprise_email", qiYeBean.getQiyeyouxiang());
            object.put("enterprise_webchat", qiYeBean.getQiyeweixin());
            object.put("enterprise_website", qiYeBean.getQiyeguanwang());
            object.put("enterprise_ads", qiYeBean.getQiyedidian_xx());

            // A new company is sent with ep_id "0"; an edit sends its recruitId as a string.
            if (recruitId > 0) {
                object.put("ep_id", "" + recruitId);
            } else {
                object.put("ep_id", "0");
            }


            /**
             * 图文详情
             */
            JSONArray tuwenArray = new JSONArray();
            // Image items are replaced by numbered placeholders. For the items [text, image,
            // image] the array becomes {"txt": text}, {"txt": "img1"}, {"txt": "img2"}, and the
            // two image paths are appended to qyjj_pic_array in that order.
            int cnt = 1;
            for (int i = 0; i < huoDongListBeans.size(); i++) {
                JSONObject jobsObject = new JSONObject();
                HuoDongListBean huoDongListBean = huoDongListBeans.get(i);
                if (huoDongListBean.getType() == 1) {
                    jobsObject.put("txt", huoDongListBean.getWenzi().trim());
                } else {
                    jobsObject.put("txt", "img" + cnt);
                    qyjj_pic_array.add(huoDongListBean.getTupian());
                    cnt++;
                }
                tuwenArray.put(jobsObject);
            }

            object.put("epRemarkList", tuwenArray);
            s = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Uploads the JSON with update_V and the original media lists; on success it routes onward
     * depending on create or edit mode and the navigation flags, then always posts refresh events
     * and finishes.
     */
    private void sendJianLi() {
        //开始提交数据
        String jsonString = changeArrayDateToJson();
        LogHelper.e("开始修改企业信息");
        // The response is parsed for ep_id; a parse failure leaves epId empty, which in create
        // mode skips the certification hand-off.
        FenvoLixRequest.getInstance().sendWDZPQiYeInfo(update_V, jsonString, origin_img_list, origin_movis_list,
                new HttpBack() {
                    @Override
                    public void success(String response) {
                        LogHelper.e("结束修改企业信息：" + response);
                        String epId = "";
                        try {
                            epId = new JSONObject(response).optString("ep_id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(() -> {
                            stopProgressBar();
                        });
                        // Editing: the updated company is written to the local database under
                        // recruitId together with the avatar from the response, so cached lists
                        // show the new values.
                        if (recruitId > 0) {
                            try {
                                String avatar = new JSONObject(response).optString("avatar");
                                SQLOperator.getInstance().insertOrUpdate(2, "" + recruitId, qiYeBean.getQiyemingcheng(), avatar, qiYeBean.getQiyeguimo(), qiYeBean.getQiyexingzhi(), qiYeBean.getQiyexingzhi(), qiYeBean.getQiyedidian(), qiYeBean.getQiyejianjie());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Set only when the user confirmed the review dialog; the edited data
                            // goes to certification with the loaded ep_id, and this branch
                            // finishes the screen itself as well as through goFinish below.
                            if (showGoAuthActivity) {
                                Intent intent = new Intent(CreateAndEditQiYeActivity.this, CompanyAutiActivity.class);
                                intent.putExtra("shouldStartList", false);
                                intent.putExtra("epId", createAndEidtQiYeBean_b.getEp_id());
                                intent.putExtra("choiceGoIn", choiceGoIn);
                                intent.putExtra("isFromHomeWindow", isFromHomeWindow);
                                intent.putExtra("isCommitDataTogether", isCommitDataTogether);
                                intent.putExtra("isFromCreateZhaoPinJianLi", isFromCreateZhaoPinJianLi);
                                intent.putExtra("isFromWoDeZhaoPin", isFromWoDeZhaoPin);
                                intent.putExtra("qiYeData", CreateQiYeDataStore.create(update_V, changeArrayDateToJson(), origin_img_list, origin_movis_list));
                                sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_CREATEZHAOPIN"));
                                startActivity(intent);
                                CreateAndEditQiYeActivity.this.finish();
                            } else {
                                // From the recruitment tab the company detail page is opened with
                                // the ep_id from the response.
                                if (isFromWoDeZhaoPin) {
                                    Intent intent = new Intent(CreateAndEditQiYeActivity.this, CompanyDatailActivity.class);
                                    intent.putExtra("game_id", epId);
                                    intent.putExtra("isFromWoDeZhaoPin", isFromWoDeZhaoPin);
                                    startActivity(intent);
                                } else {
                                    // Verified (1) and fresh (-2) records stop here; any other
                                    // status is sent on to certification, and shouldStartList is
                                    // false only when the screen was opened from the company list.
                                    if (is_verify == -2 || is_verify == 1) {

                                    } else {
                                        Intent intent = new Intent(CreateAndEditQiYeActivity.this, CompanyAutiActivity.class);
                                        if (listGoIn) {
                                            intent.putExtra("shouldStartList", false);
                                        } else {
                                            intent.putExtra("shouldStartList", true);
                                        }
                                        intent.putExtra("choiceGoIn", choiceGoIn);
                                        intent.putExtra("epId", epId);
                                        intent.putExtra("isFromHomeWindow", isFromHomeWindow);
                                        intent.putExtra("isCommitDataTogether", isCommitDataTogether);
                                        intent.putExtra("isFromCreateZhaoPinJianLi", isFromCreateZhaoPinJianLi);
                                        intent.putExtra("isFromWoDeZhaoPin", isFromWoDeZhaoPin);
                                        intent.putExtra("qiYeData", CreateQiYeDataStore.create(update_V, changeArrayDateToJson(), origin_img_list, origin_movis_list));
                                        startActivity(intent);
                                        setResult(RESULT_OK);
                                    }
                                }
                            }
                        } else {
                            // 创建时 回调信息为epId
                            if (!epId.isEmpty()) {
                                // Creation: the certification screen needs the new ep_id from the
                                // response; without it the user simply returns to the caller.
                                Intent intent = new Intent(CreateAndEditQiYeActivity.this, CompanyAutiActivity.class);
                                if (listGoIn) {
                                    intent.putExtra("shouldStartList", false);
                                } else {
                                    intent.putExtra("shouldStartList", true);
                                }
                                intent.putExtra("choiceGoIn", choiceGoIn);
                                intent.putExtra("epId", epId);
                                intent.putExtra("isFromHomeWindow", isFromHomeWindow);
                                intent.putExtra("isCommitDataTogether", isCommitDataTogether);
                                intent.putExtra("isFromCreateZhaoPinJianLi", isFromCreateZhaoPinJianLi);
                                intent.putExtra("isFromWoDeZhaoPin", isFromWoDeZhaoPin);
                                intent.putExtra("qiYeData", CreateQiYeDataStore.create(update_V, changeArrayDateToJson(), origin_img_list, origin_movis_list));
                                startActivity(intent);
                                setResult(RESULT_OK);
                            }
                        }

                        // Runs for every successful upload: a caller opened from company detail is
                        // told the info changed, list pages are refreshed, and the job-posting
                        // screen is refreshed when it opened this one.
                        stopProgressBar();
                        if (is_from_company_detail) {
                            Intent data = new Intent();
                            data.putExtra("is_info_modified", true);
                            setResult(RESULT_OK, data);
                        }
                        //刷新企业列表
                        AppEventManager.postMessage(new NeedRefreshQiuzhiOrZhaopinPageEvent());
                        if (isFromCreateZhaoPinJianLi) {
                            AppEventManager.postMessage(new ShuaXinCreateZhaoPinJianLiEvent(recruitId));
                        }
                        goFinish();
                    }

                    // A failed upload keeps the screen open with the form intact so the user can
                    // retry.
                    @Override
                    public void failed(String response) {
                        ToastHelper.show("提交失败，请稍后重试");
                    }

                    @Override
                    public void finish() {
                        stopProgressBar();
                    }
                });

    }

    /**
     * Offers camera or gallery; both refuse with a toast once the picture list has reached
     * MAX_SELECT_IMAGE.
     */
    public void showBottomWindow() {
        new BottomMenuDialog.Builder<String>(this)
                .setDataList(ArrayHelper.arrayListOf("拍照", "从相册选择"), MenuBean::new)
                .setOnItemClickListener(new BottomMenuDialog.Builder.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(String data, int position) {
                        switch (position) {
                            case 0:
                                // Camera use needs both the camera and audio permissions; once
                                // granted, the returned path is stored in temp_url for the
                                // FOR_RESULT_TAKE_PIC result.
                                if (image_show_list != null && image_show_list.size() >= CTools.MAX_SELECT_IMAGE) {
                                    ToastHelper.show("最多上传8张照片");
                                } else {
                                    AndPermission.with(CreateAndEditQiYeActivity.this)
                                            .runtime()
                                            .permission(
                                                    "android.permission.CAMERA",
                                                    "android.permission.RECORD_AUDIO")
                                            .onGranted(new Action<List<String>>() {
                                                @Override
                                                public void onAction(List<String> data) {
                                                    temp_url = H_Util.gotoYuanShengZhaoXiang(CreateAndEditQiYeActivity.this, FOR_RESULT_TAKE_PIC);
                                                }
                                            })
                                            .onDenied(new Action<List<String>>() {
                                                @Override
                                                public void onAction(List<String> data) {
                                                    ToastHelper.show("请到手机设置里面开启摄像头权限!");
                                                }
                                            })
                                            .start();
                                }
                                break;
                            case 1:
                                if (image_show_list != null && image_show_list.size() >= CTools.MAX_SELECT_IMAGE) {
                                    ToastHelper.show("最多上传8张照片");
                                } else {
                                    Intent intent2 = new Intent(CreateAndEditQiYeActivity.this, FirstImageGridActivity.class);
                                    intent2.putExtra("from", 1);
                                    intent2.putExtra("choeseType", 34);
                                    intent2.putExtra("isDongTai", true);
                                    // The gallery may return only the remaining quota: with 3
                                    // pictures already present it is allowed MAX_SELECT_IMAGE
                                    // minus 3.
                                    intent2.putExtra("number", CTools.MAX_SELECT_IMAGE - image_show_list.size());
                                    startActivityForResult(intent2, FOR_RESULT_SELT_PIC);
                                }
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Shows the single-button notice about completing the company information after identity
     * certification, using the dialog created in initPopWindow.
     */
    private void showTips() {
        dialog.setTitle("恭喜你已实名认证成功,请填写企业信息并提交营业执照进行审核!");
        dialog.setCancleable(false);
        dialog.setButtonMIDVisable(true);
        dialog.setBtuttonMidName("好的");
        dialog.setButtonSureVisable(false);
        dialog.setButtonCancleVisable(false);
        dialog.show();
    }

    /**
     * Creates the shared dialogs and pop-ups; it must run before any handler message 4386, since
     * that case shows updateDialog.
     */
    private void initPopWindow() {
        dialog = new MyAlertDialog(this, view -> {
            dialog.dismiss();
        });
        updateDialog = new MyAlertDialog(this, view -> {
            updateDialog.dismiss();
            // A tag of 0 is the confirm button; it either hands the data to certification or
            // uploads with showGoAuthActivity set, so sendJianLi's success routes to
            // certification.
            if ((int) view.getTag() == 0) {
                if (isCommitDataTogether) {
                    performCommitTogether();
                } else {
                    showGoAuthActivity = true;
                    startProgressBar();
                    sendJianLi();
                }
            }
        });

        // Top-image chooser wired to the crop helper's camera and gallery codes.
        pop_top_imag = new TitlePopWindow(this, new TitlePopWindow.PopClick() {
            @Override
            public void firstClick() {
                cropPicUtils_h.doHandlerPhoto(PIC_FROM_CAMERA);
            }

            @Override
            public void secondClick() {
                cropPicUtils_h.doHandlerPhoto(PIC_FROM_LOCALPHOTO);
            }
        });
        pop_top_imag.initTitleWindow("拍照", "相册");


        pop_zhaoxiang = new BottomPopWindow_San(this);

    }

    /**
     * Set only by confirming the review dialog; it makes a successful edit upload continue to the
     * certification screen.
     */
    private boolean showGoAuthActivity = false;

    /**
     * 提醒信息
     */
    MyAlertDialog zhuanyiDailgog;

    private MyAlertDialog dialog;
    private boolean isInfoModified = false;
    private MyAlertDialog updateDialog;
    /**
     * Name loaded from the server; the duplicate check ignores a match with it, so saving an
     * unchanged name is allowed.
     */
    private String oldName;
    /**
     * Plain-text copy of the description kept whenever a non-empty description is loaded or
     * edited.
     */
    private String txt_qiyemiaoshu = "";
    /**
     * The ex_ fields stay empty when creating, so any typed name, contact or website counts as a
     * change on exit.
     */
    private String ex_qiyemingcheng = "";
    private String ex_lianxiren = "";
    private String ex_lianxifangshi = "";
    private String ex_qiyedianhua = "";
    private String ex_qiyeQQ = "";
    private String ex_qiyeweixin = "";
    private String ex_qiyeguanwang = "";
    private String ex_qiyeyouxiang = "";
    private String ex_xiangxididian = "";

    /**
     * 开始提交全部资料
     */
    void performCommitTogether() {
        // Does not upload; the certification screen receives the full payload through
        // CreateQiYeDataStore, and this screen stays open until the CloseCreateAndEditQiYeActivity
        // event arrives.
        Intent intent = new Intent(this, CompanyAutiActivity.class);
        intent.putExtra("epId", createAndEidtQiYeBean_b.getEp_id());
        intent.putExtra("recruitId", recruitId);
        intent.putExtra("isFromHomeWindow", isFromHomeWindow);
        intent.putExtra("isCommitDataTogether", isCommitDataTogether);
        intent.putExtra("isFromCreateZhaoPinJianLi", isFromCreateZhaoPinJianLi);
        intent.putExtra("isFromWoDeZhaoPin", isFromWoDeZhaoPin);
        intent.putExtra("qiYeData", CreateQiYeDataStore.create(update_V, changeArrayDateToJson(), origin_img_list, origin_movis_list));
        startActivity(intent);
    }

    /**
     * On ACTION_DOWN, hides the keyboard when an EditText has focus and the touch lands outside
     * it; other actions go to the window and then to onTouchEvent, as the default dispatch does.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only for a focused EditText touched outside its bounds. For a field at (40,300)
     * sized 600x120, a touch at (100,350) is inside and returns false, while one at (100,500)
     * returns true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The strict comparisons mean a touch exactly on an edge counts as outside and hides
            // the keyboard.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports a change if the name, contact or website differs from its loaded snapshot, otherwise
     * returns the flag set by haveChanged; address and picker text are covered only by that flag.
     */
    private boolean isChanged() {
        if (!ex_qiyemingcheng.equals(et_qiyemingcheng.getText().toString().trim())) {
            return true;
        }
        if (!ex_lianxiren.equals(et_lianxiren.getText().toString().trim())) {
            return true;
        }
        if (!ex_qiyeguanwang.equals(et_qiyeguanwang.getText().toString().trim())) {
            return true;
        }
        return isChanged;
    }

    /**
     * Changed forms ask for confirmation before closing; unchanged ones close at once.
     */
    private void myBack() {

        if (isChanged()) {
            showDialog();
        } else {
            goFinish();
        }

    }


    /**
     * System back goes through the same exit check as the title bar button.
     */
    @Override
    public void onBackPressed() {
        myBack();
    }

    /**
     * Adds live hints for the name, contact, address and website fields so each hint follows its
     * text as it is typed, without waiting for checkEffective.
     */
    public void initCheckEffective() {

        noEmptyMax = 7;
        //图片视频--名称--行业--性质--规模--联系人--企业描述
        et_qiyemingcheng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Enforces the name length limit of 40 on every change.
                CTools.controlEditTextLen(et_qiyemingcheng, 40);
            }


            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                if (text.isEmpty()) {
                    findViewById(R.id.ll_geren_zhaopin_tishi_1).setVisibility(View.VISIBLE);

                } else {
                    findViewById(R.id.ll_geren_zhaopin_tishi_1).setVisibility(View.GONE);
                }
            }
        });

        //联系人
        et_lianxiren.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }


            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                if (text.isEmpty()) {
                    findViewById(R.id.ll_geren_zhaopin_tishi_6).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.ll_geren_zhaopin_tishi_6).setVisibility(View.GONE);
                }
            }
        });
        //详细地址
        et_qiyedidian_xx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }


            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                if (text.isEmpty()) {
                    findViewById(R.id.qiye_tishi_bunengkong_5_xx).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.qiye_tishi_bunengkong_5_xx).setVisibility(View.GONE);
                }
            }
        });
        //企业网址
        et_qiyeguanwang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }


            // Any edit to the website hides its hint, whatever the text, since the website is not
            // one of the required items.
            @Override
            public void afterTextChanged(Editable editable) {
                findViewById(R.id.qiye_tishi_bunengkong_6_wangzhi).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hides the hint for a picker-chosen field after a selection; the address hint is hidden here
     * although address is not counted by checkEffective.
     */
    public void changeEffective(int token) {

        switch (token) {
            case TYPE_QIYE_HANGYE:
                findViewById(R.id.ll_geren_zhaopin_tishi_2).setVisibility(View.GONE);
                break;
            case TYPE_QIYE_XINGZHI:
                findViewById(R.id.ll_geren_zhaopin_tishi_3).setVisibility(View.GONE);
                break;
            case TYPE_QIYE_GUIMO:
                findViewById(R.id.ll_geren_zhaopin_tishi_4).setVisibility(View.GONE);
                break;
            case TYPE_QIYE_DIDIAN:
                findViewById(R.id.ll_geren_zhaopin_tishi_5).setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * Returns how many of the seven required items pass, and updates each hint. Media counts as
     * present when the picture or the video list is not empty.
     */
    public int checkEffective() {
        // Each passing check adds 1, up to 7; every hint is shown or hidden as it goes, so one
        // call refreshes the whole form.
        int noEmptyNum = 0;

        if (image_show_list.isEmpty() && movis_show_list.isEmpty()) {
            findViewById(R.id.rl_geren_zhaopin_tishi_0).setVisibility(View.VISIBLE);
        } else {
            noEmptyNum++;
            findViewById(R.id.rl_geren_zhaopin_tishi_0).setVisibility(View.GONE);
        }

        //name
        if (et_qiyemingcheng.getText().toString().isEmpty()) {
            //显示提示语
            findViewById(R.id.ll_geren_zhaopin_tishi_1).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_tishi_mingcheng)).setText("不能为空");
        } else {
            // Emptiness is tested on the raw text but length on the trimmed text, so a name of
            // spaces only fails with the length message.
            String qiyemingcheng = et_qiyemingcheng.getText().toString().trim();
            // A trimmed name of at least 2 characters still has to pass the character check with
            // all six flags set.
            if (qiyemingcheng.length() >= 2) {
                if (CTools.isFuHeShuRu(qiyemingcheng, 1, 1, 1, 1, 1, 1)) {
                    noEmptyNum++;
                    findViewById(R.id.ll_geren_zhaopin_tishi_1).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.ll_geren_zhaopin_tishi_1).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_tishi_mingcheng)).setText("请输入2-20个汉子、字母或数字");
                }

            } else {
                findViewById(R.id.ll_geren_zhaopin_tishi_1).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_tishi_mingcheng)).setText("请输入2-20个汉子、字母或数字");
            }
        }
        //hangye
        if (tv_qiyehangye.getText().toString().isEmpty()) {
            findViewById(R.id.ll_geren_zhaopin_tishi_2).setVisibility(View.VISIBLE);
        } else {
            noEmptyNum++;

            findViewById(R.id.ll_geren_zhaopin_tishi_2).setVisibility(View.GONE);
        }
        //xingzhi
        if (tv_qiyexingzhi.getText().toString().isEmpty()) {
            findViewById(R.id.ll_geren_zhaopin_tishi_3).setVisibility(View.VISIBLE);
        } else {
            noEmptyNum++;

            findViewById(R.id.ll_geren_zhaopin_tishi_3).setVisibility(View.GONE);
        }
        //guimo
        if (tv_qiyeguimo.getText().toString().isEmpty()) {
            findViewById(R.id.ll_geren_zhaopin_tishi_4).setVisibility(View.VISIBLE);
        } else {
            noEmptyNum++;
            findViewById(R.id.ll_geren_zhaopin_tishi_4).setVisibility(View.GONE);
        }
        //lianxiren
        if (et_lianxiren.getText().toString().isEmpty()) {
            findViewById(R.id.ll_geren_zhaopin_tishi_6).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_tishi_lianxiren)).setText("不能为空");
        } else {
            // The contact uses a narrower character check than the name, with its last three flags
            // off, and fails with the special-characters message.
            String qiyemingcheng = et_lianxiren.getText().toString().trim();
            if (CTools.isFuHeShuRu(qiyemingcheng, 1, 1, 1, 0, 0, 0)) {
                noEmptyNum++;
                findViewById(R.id.ll_geren_zhaopin_tishi_6).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_geren_zhaopin_tishi_6).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_tishi_lianxiren)).setText("不能包含特殊字符");
            }

        }

        //miaoshu
        if (tv_qiyejianjie.getText().toString().equals("企业描述已填写")) {

            // The description counts only when its row shows exactly the summary text set after a
            // non-empty description.
            noEmptyNum++;
            findViewById(R.id.ll_geren_zhaopin_tishi_7).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_geren_zhaopin_tishi_7).setVisibility(View.VISIBLE);
        }

        return noEmptyNum;
    }

    /**
     * Submission needs every required item; at 7 the progress bar starts and the duplicate-name
     * check runs, which on success continues at handler message 4386.
     */
    public void finshCheckEffective(int noEmptyNum) {
        if (noEmptyNum >= noEmptyMax) {
            startProgressBar();
            requestCFForSameName();
        }
    }

    /**
     * Closes only during a combined commit, where the certification screen posts this event once
     * it has taken over the data.
     */
    @Override
    public void onReceiveMessage(AppEventMessage message) {
        if (isCommitDataTogether && message instanceof CloseCreateAndEditQiYeActivity) {
            finish();
        }
    }

    /**
     * 检测是否重复
     */
    private void requestCFForSameName() {
        // The trimmed name is captured once and compared with every name in the CompanyList array
        // of the response.
        final String qyName = et_qiyemingcheng.getText().toString().trim();
        LogHelper.e("开始检测企业信息重复");
        FenvoLixRequest.getInstance().jianCeQYZPJL(qyName, new HttpBack() {
            @Override
            public void success(String response) {
                LogHelper.e("结束检测企业信息重复：" + response);
                boolean flag = false;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray companyName = jsonObject.getJSONArray("CompanyList");
                    if (companyName != null && companyName.length() > 0) {
                        for (int i = 0; i < companyName.length(); i++) {
                            String name_fw = companyName.getJSONObject(i).optString("enterprise_name");
                            // A match that is not the loaded name blocks submission, shows the
                            // duplicate dialog and clears the name field. Editing "A" against a
                            // list containing "A" passes, but renaming it to another existing name
                            // is blocked.
                            if (name_fw != null && name_fw.equals(qyName) && !name_fw.equals(oldName)) {
                                showDialogForTS();
                                stopProgressBar();
                                et_qiyemingcheng.setText("");
                                return;
                            }
                        }
                    }
                    // flag is never set, so every response without a blocking match continues to
                    // case 4386 after 300 ms.
                    if (!flag) {
                        mHandler.sendEmptyMessageDelayed(4386, 300);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response that is not valid JSON ends the submission with a network error
                    // toast.
                    stopProgressBar();
                    ToastHelper.show("网络不给力，请稍后重试");
                }
            }

            // A failed request stops the progress bar so the form stays usable for another try.
            @Override
            public void failed(String response) {
                stopProgressBar();
                ToastHelper.show("网络不给力，请稍后重试");
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Reuses the dialog from initTishiDialog, whose middle button only dismisses it.
     */
    public void showDialogForTS() {


        zhuanyiDailgog.setTitle("已存在相同企业信息，请修改后重新发布!");
        zhuanyiDailgog.show();
    }

    private GeneralDialog mCreateTipsDialog;
    private GeneralDialog mExitDialog;

    /**
     * Built once and cannot be cancelled, so the user has to confirm the notice that the company
     * must be certified before posting jobs.
     */
    private void showCreateTips() {
        if (mCreateTipsDialog == null) {
            mCreateTipsDialog = new GeneralDialog.Builder(this)
                    .setMessage("你已实名认证成功\n需要先认证企业才可发布企业招聘")
                    .setCancelable(false)
                    .setSingleButtonMode(true)
                    .setPositiveButton(null, (button, dialog) -> {
                        dialog.dismiss();
                    })
                    .create();
        }
        if (!mCreateTipsDialog.isShowing()) {
            mCreateTipsDialog.show();
        }
    }

    /**
     * A new exit dialog is built on every call; confirming it closes the screen without saving.
     */
    public void showDialog() {
        mExitDialog = new GeneralDialog.Builder(this)
                .setMessage("确认退出编辑?")
                .setPositiveButton(null, (button, dialog) -> {
                    dialog.dismiss();
                    goFinish();
                })
                .create();
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }
}
