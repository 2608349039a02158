/*
 * Loads the signed-in user's profile, shows it in a read-only preview scroll view or an edit
 * scroll view, and uploads each edit. onCreate starts getData; handSuccessData parses the
 * response, fills the photo lists and both nine-cell grids, then runs showBianji and showYuLan so
 * the screen opens in preview with the edit widgets filled. Edits arrive through mHandler
 * messages, onActivityResult and dialog callbacks; most call checkBean, which validates and copies
 * the widgets into persionalBean and personDetailBean, then sendBean, which uploads on a pool
 * thread. curState (0 preview, 1 edit) and the photo lists with their saved copies are state
 * shared across these paths.
 */
package com.fenvolix.geren.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.core.beans.MenuBean;
import com.core.utils.ArrayHelper;
import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.core.widgets.windows.ChooseCareerWindow;
import com.brivazo.tt.ui.activity.FirstImageGridActivity;
import com.brivazo.tt.ui.helper.PhotoHelper;
import com.brivazo.tt.utils.FileUtil;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.ImagePagerActivity_W;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.PicSelectActivity_B;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.bean.PersionalBean;
import com.fenvolix.app.bean.PersonDetailBean;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.HangYeSelector;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor;
import com.fenvolix.app.view.BottomPopWindow_San;
import com.fenvolix.app.view.RoundAvatarImageView;
import com.fenvolix.app.view.TiShiAlertDialog;
import com.fenvolix.app.wheelview.DateAndTimePicker_H;
import com.fenvolix.faxian.activity.TextEditActivity;
import com.fenvolix.faxian.activity.UpdateInfoActivity;
import com.fenvolix.mianshi.activity.PicAndMovShowActivity;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.dialog.QySelectTs;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.threadpool.ThreadPool;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Clicks from the nine edit-grid cells, the nine preview cells, rl_pic_edit, rl_pic_edit_yl and
 * rl_weipinhao reach onClick because initView and initYuLanView register this activity as their
 * listener. The other rows are handled in onMyClick, which takes the clicked View and switches on
 * its id in the same way. A new row needs its id added to whichever of the two dispatchers its
 * listener points at.
 */
public class PersonEditActivity_C extends MyBaseActivity implements View.OnClickListener{

    /**
     * Message codes for the pickers: a picker built with mHandler and one of these codes posts its
     * choice with that value in msg.what, and handleMessage switches on it. TYPE_GONGZUO_ADDRESS
     * and TYPE_SHENGHUO_ADDRESS are the codes given to the area selector, while TYPE_GONGZUODIDIAN
     * and TYPE_SHENGHUODIDIAN are matched as request codes in onActivityResult instead. Within
     * mHandler the codes must stay distinct from each other and from the literal codes 13666 and
     * 803.
     */
    private static final int TYPE_XINGBIE = 1120;//TypeSelector
    private static final int TYPE_NIANLING = 1121;//Time
    private static final int TYPE_HANGYE = 1122;//HangYe
    private static final int TYPE_ZHIWEI = 1123;
    private static final int TYPE_GUXIANG = 1124;//HangYe
    private static final int TYPE_SHENGHUODIDIAN = 1125;
    private static final int TYPE_GONGZUODIDIAN = 1126;
    private static final int TYPE_XUELI = 1127;
    private static final int TYPE_GONGZUO_ADDRESS = 1128;
    private static final int TYPE_SHENGHUO_ADDRESS = 1129;
    private DateAndTimePicker_H time_select;
    private HangYeSelector hangYeSelector;
    private QuYuSelector_New quyuSelect;
    private RelativeLayout rl_weipinhao;
    private RelativeLayout rl_weipinhao_yl;
    private RoundAvatarImageView iv_personal_avatar;
    private RelativeLayout rl_pic_edit;
    private TextView et_nicheng;
    private TextView tv_weipinhao;
    private TextView tv_xingbie;
    private TextView tv_nianling;
    private TextView tv_hangye;
    private TextView tv_zhiwei;
    private TextView tv_xueli;
    private TextView tv_guxiang;
    private TextView et_gongzuodidian;
    private TextView et_shenghuodidian;
    private EditText et_shanchang;
    private TextView et_gongsimingcheng;
    private EditText et_xuexiao;
    private EditText et_xingquaihao;
    private TextView et_gexingqianming;
    private String beijing_Path;
    private String touxiang_Path;
    private static final int FLAG_BEIJING = 1;
    private static final int FLAG_TOUXIANG = 2;
    /**
     * Outgoing copy of the form. checkBean fills its text fields on each call, setZhiWeiId,
     * setHangYeId and setGuXiangId fill its ids, and changeArrayDateToJson reads it on the upload
     * thread to build the UserJsonList parameter. The upload success handler also copies its nick
     * name, company and position into the "user" preferences. Because checkBean rewrites every
     * text field from the widgets, a text value written here directly lasts only until the next
     * checkBean.
     */
    private PersionalBean persionalBean = new PersionalBean();
    private int setFlag = 0;
    /**
     * The shared "user" preferences and their editor, opened in onCreate before getData runs.
     * sendBeanThread and uploadInfo write nick_name, company, position and user_photo through this
     * one editor, sendBeanThread also writes birthday and sex, and each then commits.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Per-user preferences file whose name starts with the user id, opened in initSaveInfo. It
     * keeps the last raw profile response under one key; saveData writes it from personalData and
     * readData reads it back.
     */
    private SharedPreferences sharedPreferences_data;
    private SharedPreferences.Editor editor_data;
    private TiShiAlertDialog tiShiAlertDialog;
    /**
     * Id of the chosen living address. showBianji loads it from the bean, the
     * TYPE_SHENGHUO_ADDRESS message replaces it with the picked city id, and checkBean passes it
     * to persionalBean, where changeArrayDateToJson sends it as addressID. The work address keeps
     * only its text; no id is stored for it.
     */
    private String addressId = "";
    TypeSeletor type_xingbie;
    TypeSeletor type_xueli;
    private BottomPopWindow_San bottomPopWindow_san;
    private TextView tv_verify;
    private ArrayList<RelativeLayout> rl_showPics;
    private ArrayList<ImageView> iv_showPics;
    private RelativeLayout rl_nicheng_yl;
    private RelativeLayout rl_xingbie_yl;
    private RelativeLayout rl_nianling_yl;
    private RelativeLayout rl_gexingqianming_yl;
    private RelativeLayout rl_gexingqianming_haveContent;
    private RelativeLayout rl_gongsimingcheng_yl;
    private RelativeLayout rl_zhiwei_ly;
    private RelativeLayout rl_gongzuodidian_ly;
    private RelativeLayout rl_shenghuodidian_ly;
    private RelativeLayout rl_xueli_yl;
    private RelativeLayout rl_xuexiao_ly;
    private RelativeLayout rl_xingquaihao_yl;
    private RelativeLayout rl_shanchang_yl;
    private RelativeLayout rl_guxiang_yl;
    private TextView et_nicheng_yl;
    private TextView tv_weipinhao_yl;
    private TextView tv_xingbie_yl;
    private TextView tv_nianling_yl;
    private TextView et_gexingqianming_yl;
    private TextView et_gexingqianming_haveContent;
    private TextView et_gongsimingcheng_yl;
    private TextView tv_zhiwei_ly;
    private TextView et_gongzuodidian_ly;
    private TextView et_shenghuodidian_ly;
    private TextView tv_xueli_ly;
    private TextView et_xuexiao_ly;
    private TextView et_xingquaihao_yl;
    private TextView et_shanchang_yl;
    private TextView tv_guxiang_yl;
    private ArrayList<ImageView> iv_showPics_yl;
    private ArrayList<RelativeLayout> rl_showPics_yl;
    private LinearLayout ll_other_yl;
    private RelativeLayout rl_pic_edit_yl;
    /**
     * Avatar image location. showBianji sets it to the first full thumbnail URL, the crop result
     * (request 69) sets it to the compressed file, and request 101 reads it as the crop source.
     * The third avatar-menu item opens a pager holding only this one entry, so it shows an empty
     * entry until one of those steps has run.
     */
    private String paizhaoUrl = "";
    MyAlertDialog zhuanyiDailgog;
    private ScrollView sv_yulan;
    private ScrollView sv_bianji;
    private TextView tv_wancheng;
    /**
     * Snapshots of the seven free-text rows, taken from the widgets at the end of showBianji;
     * ex_weipinhao is also updated when an ID comes back under request 10088. isChanged() compares
     * the trimmed current text of each row with its snapshot.
     */
    private String ex_nicheng = "";
    private String ex_gexingqianming = "";
    private String ex_gongsimingcheng = "";
    private String ex_xuexiao = "";
    private String ex_xingquaihao = "";
    private String ex_weipinhao = "";
    private String ex_shanchang = "";
    /**
     * File path returned by H_Util.gotoYuanShengZhaoXiang when the camera is started.
     * onActivityResult reads it back for FOR_RESULT_TAKE_PIC and FOR_RESULT_ADD_TAKE_PIC; if it is
     * null or empty a toast is shown and nothing else happens.
     */
    private String temp_url;
    /**
     * Parsed server profile. It stays null until the first handSuccessData with a parseable
     * response, which is why checkBean refuses to continue without it. showBianji and showYuLan
     * render from it, checkBean writes the form back into it so the preview shows submitted
     * values, and request 10088 sets its ID.
     */
    private PersonDetailBean personDetailBean;
    /**
     * thumpPath receives File_URL_ plus each thumbnail path and is read only to pick the avatar in
     * showBianji. originalPaht holds the photo entries in the same order as image_show_list; it is
     * the list sendBean uploads and the one passed to the pagers alongside image_show_list. Both
     * are cleared when leaving from preview.
     */
    private ArrayList<String> thumpPath = null;
    private ArrayList<String> originalPaht = null;
    /**
     * Copy of originalPaht made by sendBean on the calling thread. sendBeanThread iterates this
     * copy on a pool thread, so clearing or replacing originalPaht afterwards does not change the
     * list being sent.
     */
    private List<String> sendPaths = new ArrayList<>();
    private boolean isCanEdit = false;
    /**
     * 0 while the preview scroll view is visible, 1 while the edit view is. showBianji and
     * clearYuLan set 1, showYuLan sets 0; onBackPressed, rl_back and rl_wancheng branch on it.
     */
    private int curState = 0;
    /**
     * Sticky change flag set by haveChanged for photo and location edits that the text comparison
     * in isChanged() cannot detect. clearYuLan resets it to false each time editing starts.
     */
    private boolean isChanged = false;
    /**
     * Set after an upload succeeds. Leaving from preview returns RESULT_OK only when it is true,
     * so the caller can tell whether the profile changed during this visit; otherwise no result is
     * set.
     */
    private boolean isNeedGengXin = false;
    /**
     * Request codes for child screens. onActivityResult also matches the literal codes 69, 101,
     * 201, 10088 and 12330; 69 is the value of the uCrop library's UCrop.REQUEST_CROP, which
     * uCrop.start(this) uses. New codes must avoid all of these and the TYPE_ values that double
     * as request codes.
     */
    private static final int FOR_RESULT_CODE_SHOW = 1411;
    private static final int FOR_RESULT_TAKE_PIC = 2352;
    private static final int FOR_RESULT_MOVE_PIC = 2353;
    private static final int FOR_RESULT_SELT_PIC = 2354;
    private static final int FOR_RESULT_ADD_TAKE_PIC = 2355;
    private static final int PERSONAUTICODE = 260;
    private static final int UPDATEPERSONALNAME = 257;
    private static final int UPDATEENTERPRISENAME = 258;
    private static final int UPDATEPESCHOOLNAME = 259;
    /**
     * Handler created with the no-argument constructor while the activity is being constructed, so
     * it runs on the main looper and may touch views. Most cases write the picked value into its
     * row, then call checkBean and, if it passes, sendBean, so each pick is uploaded at once
     * instead of waiting for the finish button.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cases 13666 and 803 only update the photo grids; every other case ends with the
            // checkBean and sendBean pair.
            switch (msg.what){
                case TYPE_XINGBIE:
                    tv_xingbie.setText((String)msg.obj);
                    if(checkBean()){
                        sendBean();
                    }
                    break;
                case TYPE_NIANLING:
                    tv_nianling.setText((String)msg.obj);
                    if(checkBean()){
                        sendBean();
                    }
                    break;
                case TYPE_ZHIWEI:
                    // A position pick sends the two refresh broadcasts after the checkBean step
                    // whether or not an upload was started. The same sequence is repeated in the
                    // ChooseCareerWindow callback in onMyClick.
                    tv_zhiwei.setText(((Industry)msg.obj).getIndustry_name());
                    setZhiWeiId(((Industry)msg.obj).getIndustry_id());
                    if(checkBean()){
                        sendBean();
                    }
                    sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_RESTREFRESH_QIUZHI"));
                    sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_RESTREFRESH_ZHAOPIN"));
                    break;
                case TYPE_HANGYE:
                    tv_hangye.setText(((Industry)msg.obj).getIndustry_name());
                    setHangYeId(((Industry)msg.obj).getIndustry_id());
                    if(checkBean()){
                        sendBean();
                    }
                    break;
                case TYPE_GUXIANG:
                    // The hometown row shows the entry's getAll_name, while industry and position
                    // show getIndustry_name; in all three the entry's getIndustry_id becomes the
                    // id stored in persionalBean.
                    tv_guxiang.setText(((Industry)msg.obj).getAll_name());
                    setGuXiangId(((Industry)msg.obj).getIndustry_id());
                    if(checkBean()){
                        sendBean();
                    }
                    break;
                case TYPE_XUELI:
                    tv_xueli.setText((String)msg.obj);
                    if(checkBean()){
                        sendBean();
                    }
                    break;
                case TYPE_GONGZUO_ADDRESS:
                    // When the picked city name is "全国" the row shows that word alone instead of
                    // the combined name from getCityAllName. Only the living-address case below
                    // also copies the city id into addressId.
                    QuYuInfo q = (QuYuInfo)msg.obj;
                    String allname = q.getCityAllName();
                    if("全国".equals(q.getCityName()) ){
                        allname = "全国";
                    }
                    et_gongzuodidian.setText(allname);
                    if(checkBean()){
                        sendBean();
                    }
                    break;
                case TYPE_SHENGHUO_ADDRESS:
                    QuYuInfo q2 = (QuYuInfo)msg.obj;
                    String allname2 = q2.getCityAllName();
                    if("全国".equals(q2.getCityName()) ){
                        allname2 = "全国";
                    }
                    et_shenghuodidian.setText(allname2);
                    addressId = q2.getCityID();
                    if(checkBean()){
                        sendBean();
                    }
                    break;
                // Adds one thumbnail path, with its target cell in arg1. Cells 0-7 are made
                // visible and drawn from image_show_list at that index; arg1 = 7 fills the last
                // photo cell, so cell 8, the add button, is hidden. An arg1 of 8 or more only
                // appends to the list.
                case 13666:
                    String filePath = (String)msg.obj;
                    int finalI = msg.arg1;
                    image_show_list.add(filePath);
                    if(finalI < 8){
                        rl_showPics.get(finalI).setVisibility(View.VISIBLE);
                        ImageUtil.showThumbImage(image_show_list.get(finalI),iv_showPics.get(finalI));
                    }
                    if(finalI == 7){
                        rl_showPics.get(8).setVisibility(View.GONE);
                    }
                    break;
                // arg1 = 10 means obj is a list of local files to show; any other code shows a
                // toast. The list replaces image_show_list, and each file is decoded once so the
                // same Bitmap fills the edit cell and the preview cell at that index.
                case 803:
                    int code = msg.arg1;
                    if(code == 10){
                        image_show_list = (ArrayList<String>)msg.obj;
                        // This loop reads at most eight entries, and never more than the list holds.
                        for(int i = 0 ; i < 8 && i < image_show_list.size(); i++){
                            LogHelper.i("image_show_list："+image_show_list.get(i));
                            Bitmap bm = BitmapFactory.decodeFile(image_show_list.get(i));
                            if(i < image_show_list.size()){
                                rl_showPics.get(i).setVisibility(View.VISIBLE);
                                iv_showPics.get(i).setImageBitmap(bm);
                                rl_showPics_yl.get(i).setVisibility(View.VISIBLE);
                                iv_showPics_yl.get(i).setImageBitmap(bm);
                            }
                            if(i == 7){
                                rl_showPics.get(8).setVisibility(View.GONE);
                            }
                        }
                        // Preview cell 8 is hidden after the loop, as handSuccessData also does on
                        // each load.
                        rl_showPics_yl.get(8).setVisibility(View.GONE);
                    }else{
                        ToastHelper.show("下载图片出现问题");
                    }
                    break;
            }
        }
    };
    private List<String> image_show_list = new ArrayList<>();
    private List<String> image_show_temp_list = new ArrayList<>();
    private List<String> image_show_temp_orign = new ArrayList<>();

    //获取个人资料的动画
    private ImageView refreshing_icon;
    private RotateAnimation refreshingAnimation;

    //判断是否有非法字符
    String ma = "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]";
    private QySelectTs qySelectTs;

    /**
     * Order matters here: the preferences are opened before any response can be stored, initView
     * runs before initType and before any handler message touches the views, and thumpPath and
     * originalPaht are created before getLoacalData starts the request whose callback clears them.
     * getIntent().getExtras() is used without a check, so the screen must be started with extras;
     * can_edit defaults to true.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.layout_personal_edit_c);
        isCanEdit = getIntent().getExtras().getBoolean("can_edit",true);
        sharedPreferences = getSharedPreferences("user",MODE_PRIVATE);
        editor = sharedPreferences.edit();
        initSaveInfo();
        // ADJUST_RESIZE lets the window shrink above the keyboard so fields near the bottom of the
        // scroll views stay reachable; STATE_HIDDEN keeps the keyboard closed when the screen
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        initRefreshAnimation();
        showRefreshAnimation();

        initView();
        initType();
        curState = 0;
        isNeedGengXin = false;
        thumpPath = new ArrayList<>();
        originalPaht = new ArrayList<>();

        getLoacalData();
        initDialog();
        initQyDialog();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Re-reads H_Util.isUserHadCertified() on every resume, so the badge is current after
     * returning from another screen. It only switches to the certified text and grey colour; the
     * uncertified text and red colour are set once in initView.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(H_Util.isUserHadCertified()){
            tv_verify.setText("已认证");
            tv_verify.setTextColor(Color.parseColor("#7f7f7f"));
        }
    }

    /**
     * Marks an edit that isChanged() cannot see by comparing text, such as photo or location
     * changes.
     */
    private void haveChanged(){
        isChanged = true;
    }
    /**
     * Returns true as soon as any of the seven text rows differs from its ex_ snapshot; when all
     * match it falls back to the isChanged flag. Picker rows handled in mHandler, such as sex,
     * birthday or industry, are not compared, because those picks upload when chosen. The
     * signature is compared through et_gexingqianming_haveContent, the filled-signature text.
     */
    private boolean isChanged(){
        if(ex_nicheng.equals(et_nicheng.getText().toString().trim())
                &&ex_gexingqianming.equals(et_gexingqianming_haveContent.getText().toString().trim())
                &&ex_gongsimingcheng.equals(et_gongsimingcheng.getText().toString().trim())
                &&ex_xuexiao.equals(et_xuexiao.getText().toString().trim())
                &&ex_xingquaihao.equals(et_xingquaihao.getText().toString().trim())
                &&ex_weipinhao.equals(tv_weipinhao.getText().toString().trim())
                &&ex_shanchang.equals(et_shanchang.getText().toString().trim())){
            return isChanged;
        }else{
            return true;
        }
    }

    /**
     * Fetches the current user's info. Success goes to handSuccessData, failure shows a toast, and
     * finish hides the spinner in either case. sendBeanThread calls it again after each successful
     * upload, so the screen is redrawn from what the server stored.
     */
    public void getData(){
        FenvoLixRequest.getInstance().getMineInfo(0, new HttpBack() {
            @Override
            public void success(String response) {
                handSuccessData(response);
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("获取个人资料失败，请稍后再试");
            }

            @Override
            public void finish() {
                hideRefreshAnimation();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the helpers that post into mHandler, then looks up the edit-side views and draws the
     * certification badge. QuYuSelector_New.initQuYuInfo is called before the selector instance is
     * made. The edit view starts visible; handSuccessData switches to preview when data arrives.
     */
    private void initView() {
        tiShiAlertDialog = new TiShiAlertDialog(this);
        bottomPopWindow_san = new BottomPopWindow_San(this);
        tv_wancheng = (TextView) findViewById(R.id.tv_wancheng);
        hangYeSelector = new HangYeSelector(this,mHandler,36,0);
        QuYuSelector_New.initQuYuInfo(this);
        quyuSelect = new  QuYuSelector_New(this, mHandler, 36, 0, new QuYuSelector_New.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        },true);
        quyuSelect.setNeedShowFuJin(false);
        quyuSelect.setNotShowSelection(true);
        rl_pic_edit = (RelativeLayout)findViewById(R.id.rl_pic_edit);
        rl_weipinhao = (RelativeLayout)findViewById(R.id.rl_weipinhao);
        rl_pic_edit.setOnClickListener(this);
        rl_weipinhao.setOnClickListener(this);


        tv_xingbie = (TextView) findViewById(R.id.tv_xingbie);
        tv_nianling = (TextView) findViewById(R.id.tv_nianling);
        tv_hangye = (TextView) findViewById(R.id.tv_hangye);
        tv_verify = (TextView) findViewById(R.id.tv_verify);
        tv_zhiwei = (TextView) findViewById(R.id.tv_zhiwei);
        tv_xueli = (TextView) findViewById(R.id.tv_xueli);
        et_gongzuodidian = (TextView) findViewById(R.id.et_gongzuodidian);
        et_shenghuodidian = (TextView) findViewById(R.id.et_shenghuodidian);
        tv_guxiang = (TextView)findViewById(R.id.tv_guxiang);
        et_nicheng = (TextView) findViewById(R.id.et_nicheng);
        et_gexingqianming = (TextView) findViewById(R.id.et_gexingqianming);
        et_gongsimingcheng = (TextView) findViewById(R.id.et_gongsimingcheng);
        et_xuexiao = (EditText) findViewById(R.id.et_xuexiao);
        et_xingquaihao = (EditText) findViewById(R.id.et_xingquaihao);
        tv_weipinhao = (TextView) findViewById(R.id.tv_weipinhao);
        et_shanchang = (EditText) findViewById(R.id.et_shanchang);
        iv_personal_avatar = (RoundAvatarImageView) findViewById(R.id.iv_personal_avatar);

        // add(i, …) with ascending i appends, so iv_showPics.get(i) and rl_showPics.get(i) belong
        // to the same cell: 0-7 are photo slots and 8 is the add-photo cell. The grid loops
        // elsewhere rely on both lists having nine entries.
        iv_showPics = new ArrayList<>();
        iv_showPics.add(0,(ImageView)findViewById(R.id.iv_addPic01));
        iv_showPics.add(1,(ImageView)findViewById(R.id.iv_addPic02));
        iv_showPics.add(2,(ImageView)findViewById(R.id.iv_addPic03));
        iv_showPics.add(3,(ImageView)findViewById(R.id.iv_addPic04));
        iv_showPics.add(4,(ImageView)findViewById(R.id.iv_addPic05));
        iv_showPics.add(5,(ImageView)findViewById(R.id.iv_addPic06));
        iv_showPics.add(6,(ImageView)findViewById(R.id.iv_addPic07));
        iv_showPics.add(7,(ImageView)findViewById(R.id.iv_addPic08));
        iv_showPics.add(8,(ImageView)findViewById(R.id.iv_addPic09));


        rl_showPics = new ArrayList<>();
        rl_showPics.add(0,(RelativeLayout)findViewById(R.id.rl_addPic01));
        rl_showPics.add(1,(RelativeLayout)findViewById(R.id.rl_addPic02));
        rl_showPics.add(2,(RelativeLayout)findViewById(R.id.rl_addPic03));
        rl_showPics.add(3,(RelativeLayout)findViewById(R.id.rl_addPic04));
        rl_showPics.add(4,(RelativeLayout)findViewById(R.id.rl_addPic05));
        rl_showPics.add(5,(RelativeLayout)findViewById(R.id.rl_addPic06));
        rl_showPics.add(6,(RelativeLayout)findViewById(R.id.rl_addPic07));
        rl_showPics.add(7,(RelativeLayout)findViewById(R.id.rl_addPic08));
        rl_showPics.add(8,(RelativeLayout)findViewById(R.id.rl_addPic09));
        for(int i = 0; i < rl_showPics.size(); i++){
            rl_showPics.get(i).setOnClickListener(this);
        }

        sv_yulan = (ScrollView) findViewById(R.id.sv_yulan);
        sv_bianji = (ScrollView) findViewById(R.id.sv_bianji);
        sv_bianji.setVisibility(View.VISIBLE);
        sv_yulan.setVisibility(View.GONE);

        // The badge is set both ways here because this runs once; onResume and the PERSONAUTICODE
        // result only switch it to the certified look.
        if(H_Util.isUserHadCertified()){
            tv_verify.setText("已认证");
            tv_verify.setTextColor(Color.parseColor("#7f7f7f"));
        }else{
            tv_verify.setText("未认证");
            tv_verify.setTextColor(Color.parseColor("#ff5858"));
        }


        initYuLanView();
    }

    /**
     * 初始化刷新动画
     */
    public void initRefreshAnimation(){
        // clearAnimation first so the icon does not keep a previous animation; the linear
        // interpolator makes the rotation turn at a constant speed.
        refreshing_icon = (ImageView)findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        refreshingAnimation =  (RotateAnimation) AnimationUtils.loadAnimation(this,R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
    }

    /**
     * 显示刷新动画
     */
    public void showRefreshAnimation(){
        // Visibility doubles as the running flag: showing starts only from GONE and hiding acts
        // only from VISIBLE, so repeated calls from onCreate and getData's finish callback do not
        // restart or double-stop the animation.
        if(refreshing_icon.getVisibility() == View.GONE){
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
    }

    /**
     * 隐藏刷新动画
     */
    public void hideRefreshAnimation(){
        if(refreshing_icon.getVisibility() == View.VISIBLE){
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the preview-side rows, texts and the nine preview cells, and registers this
     * activity as the cells' click listener so onClick can open the read-only pager.
     * rl_gexingqianming_yl is found through R.id.rl_gexingqianming, the same id onMyClick handles,
     * and is swapped with rl_gexingqianming_haveContent by showBianji and request 12330 depending
     * on whether a signature exists.
     */
    public void initYuLanView(){
        ll_other_yl = (LinearLayout) findViewById(R.id.ll_other_yl);
        rl_nicheng_yl = (RelativeLayout) findViewById(R.id.rl_nicheng_yl);
        rl_weipinhao_yl = (RelativeLayout) findViewById(R.id.rl_weipinhao_yl);
        rl_xingbie_yl = (RelativeLayout) findViewById(R.id.rl_xingbie_yl);
        rl_nianling_yl = (RelativeLayout) findViewById(R.id.rl_nianling_yl);
        rl_gexingqianming_yl = (RelativeLayout) findViewById(R.id.rl_gexingqianming);
        rl_gexingqianming_haveContent = (RelativeLayout) findViewById(R.id.rl_gexingqianming_haveContent);
        rl_gongsimingcheng_yl = (RelativeLayout) findViewById(R.id.rl_gongsimingcheng_yl);
        rl_zhiwei_ly = (RelativeLayout) findViewById(R.id.rl_zhiwei_ly);
        rl_gongzuodidian_ly = (RelativeLayout) findViewById(R.id.rl_gongzuodidian_ly);
        rl_shenghuodidian_ly = (RelativeLayout) findViewById(R.id.rl_shenghuodidian_ly);
        rl_xueli_yl = (RelativeLayout) findViewById(R.id.rl_xueli_yl);
        rl_xuexiao_ly = (RelativeLayout) findViewById(R.id.rl_xuexiao_ly);
        rl_xingquaihao_yl = (RelativeLayout) findViewById(R.id.rl_xingquaihao_yl);
        rl_shanchang_yl = (RelativeLayout) findViewById(R.id.rl_shanchang_yl);
        rl_guxiang_yl = (RelativeLayout) findViewById(R.id.rl_guxiang_yl);


        et_nicheng_yl = (TextView) findViewById(R.id.et_nicheng_yl);
        tv_weipinhao_yl = (TextView) findViewById(R.id.tv_weipinhao_yl);
        tv_xingbie_yl = (TextView) findViewById(R.id.tv_xingbie_yl);
        tv_nianling_yl = (TextView) findViewById(R.id.tv_nianling_yl);
        et_gexingqianming_yl = (TextView) findViewById(R.id.et_gexingqianming_yl);
        et_gexingqianming_haveContent = (TextView) findViewById(R.id.et_gexingqianming_haveContent);
        et_gongsimingcheng_yl = (TextView) findViewById(R.id.et_gongsimingcheng_yl);
        tv_zhiwei_ly = (TextView) findViewById(R.id.tv_zhiwei_ly);
        et_gongzuodidian_ly = (TextView) findViewById(R.id.et_gongzuodidian_ly);
        et_shenghuodidian_ly = (TextView) findViewById(R.id.et_shenghuodidian_ly);
        tv_xueli_ly = (TextView) findViewById(R.id.tv_xueli_ly);
        et_xuexiao_ly = (TextView) findViewById(R.id.et_xuexiao_ly);
        et_xingquaihao_yl = (TextView) findViewById(R.id.et_xingquaihao_yl);
        et_shanchang_yl = (TextView) findViewById(R.id.et_shanchang_yl);
        tv_guxiang_yl = (TextView)findViewById(R.id.tv_guxiang_yl);

        iv_showPics_yl = new ArrayList<>();
        iv_showPics_yl.add(0,(ImageView)findViewById(R.id.iv_addPic01_yl));
        iv_showPics_yl.add(1,(ImageView)findViewById(R.id.iv_addPic02_yl));
        iv_showPics_yl.add(2,(ImageView)findViewById(R.id.iv_addPic03_yl));
        iv_showPics_yl.add(3,(ImageView)findViewById(R.id.iv_addPic04_yl));
        iv_showPics_yl.add(4,(ImageView)findViewById(R.id.iv_addPic05_yl));
        iv_showPics_yl.add(5,(ImageView)findViewById(R.id.iv_addPic06_yl));
        iv_showPics_yl.add(6,(ImageView)findViewById(R.id.iv_addPic07_yl));
        iv_showPics_yl.add(7,(ImageView)findViewById(R.id.iv_addPic08_yl));
        iv_showPics_yl.add(8,(ImageView)findViewById(R.id.iv_addPic09_yl));

        rl_showPics_yl = new ArrayList<>();
        rl_showPics_yl.add(0,(RelativeLayout)findViewById(R.id.rl_addPic01_yl));
        rl_showPics_yl.add(1,(RelativeLayout)findViewById(R.id.rl_addPic02_yl));
        rl_showPics_yl.add(2,(RelativeLayout)findViewById(R.id.rl_addPic03_yl));
        rl_showPics_yl.add(3,(RelativeLayout)findViewById(R.id.rl_addPic04_yl));
        rl_showPics_yl.add(4,(RelativeLayout)findViewById(R.id.rl_addPic05_yl));
        rl_showPics_yl.add(5,(RelativeLayout)findViewById(R.id.rl_addPic06_yl));
        rl_showPics_yl.add(6,(RelativeLayout)findViewById(R.id.rl_addPic07_yl));
        rl_showPics_yl.add(7,(RelativeLayout)findViewById(R.id.rl_addPic08_yl));
        rl_showPics_yl.add(8,(RelativeLayout)findViewById(R.id.rl_addPic09_yl));
        for(int i = 0 ; i < rl_showPics_yl.size(); i++){
            rl_showPics_yl.get(i).setOnClickListener(this);
        }

        rl_pic_edit_yl = (RelativeLayout)findViewById(R.id.rl_pic_edit_yl);
        rl_pic_edit_yl.setOnClickListener(this);
    }

    /**
     * Copies personDetailBean into the edit widgets, then takes the ex_ snapshots from those same
     * widgets, so isChanged() reports no text change right after. It sets curState to 1 and shows
     * the edit view, but handSuccessData calls showYuLan straight after, so the user first sees
     * the preview. Nick name, company, school, hobby and specialty are trimmed without a null
     * check, so the parsed bean must supply them.
     */
    public void showBianji(){
        curState = 1;
        sv_bianji.setVisibility(View.VISIBLE);
        sv_yulan.setVisibility(View.GONE);

        et_nicheng.setText(""+personDetailBean.getNick_name().trim());
        // Once a fenvolix ID is set it is locked: the row is disabled and its arrow is hidden, so it
        // can be set only once.
        if(personDetailBean.getWp_id()!=null&&!personDetailBean.getWp_id().isEmpty()){
            findViewById(R.id.iv_weipinhao).setVisibility(View.INVISIBLE);
            rl_weipinhao.setEnabled(false);
            tv_weipinhao.setText(personDetailBean.getWp_id().trim().trim());
        }else{
            rl_weipinhao.setEnabled(true);
            tv_weipinhao.setText("未设置");
            findViewById(R.id.iv_weipinhao).setVisibility(View.VISIBLE);
        }
        // The birthday text is later split on "-" into year, month and day by the rl_nianling
        // click, so it must keep that form.
        tv_nianling.setText(personDetailBean.getBirthday());
        tv_xingbie.setText(personDetailBean.getSex());
        // A blank or absent signature shows the empty-signature row; otherwise the filled row
        // shows the trimmed text.
        if(personDetailBean.getSignature()!=null&&!personDetailBean.getSignature().trim().isEmpty()){
            rl_gexingqianming_yl.setVisibility(View.GONE);
            rl_gexingqianming_haveContent.setVisibility(View.VISIBLE);
            et_gexingqianming_haveContent.setText(personDetailBean.getSignature().trim());
        }else{
            rl_gexingqianming_yl.setVisibility(View.VISIBLE);
            rl_gexingqianming_haveContent.setVisibility(View.GONE);
        }
        tv_hangye.setText(personDetailBean.getIndustry());
        tv_zhiwei.setText(personDetailBean.getPosition());
        et_gongsimingcheng.setText(personDetailBean.getCompany().trim());
        tv_xueli.setText(personDetailBean.getEducation());
        et_xuexiao.setText(personDetailBean.getSchool().trim());
        et_gongzuodidian.setText(personDetailBean.getWorkAddress());
        et_shenghuodidian.setText(personDetailBean.getAddress());
        addressId = personDetailBean.getAddressID();
        tv_guxiang.setText(personDetailBean.getHometown());
        et_xingquaihao.setText(personDetailBean.getHobby().trim());
        et_shanchang.setText(personDetailBean.getSpecialty().trim());

        // Ids go only to persionalBean, because changeArrayDateToJson sends them from there. A
        // null id becomes "" first; otherwise the ""+ concatenation in the JSON step would send
        // the text "null".
        setZhiWeiId(personDetailBean.getPosition_id() == null ? "" : personDetailBean.getPosition_id().trim());
        setHangYeId(personDetailBean.getIndustry_id() == null ? "" : personDetailBean.getIndustry_id().trim());
        setGuXiangId(personDetailBean.getHometown_id() == null ? "" : personDetailBean.getHometown_id());

        ex_xingquaihao = et_xingquaihao.getText().toString().trim();
        ex_weipinhao = tv_weipinhao.getText().toString().trim();
        ex_shanchang = et_shanchang.getText().toString().trim();
        ex_nicheng = et_nicheng.getText().toString().trim();
        ex_gexingqianming = et_gexingqianming_haveContent.getText().toString().trim();
        ex_gongsimingcheng = et_gongsimingcheng.getText().toString().trim();
        ex_xuexiao = et_xuexiao.getText().toString().trim();

        // The avatar is the first full thumbnail URL; with no photos the avatar view and
        // paizhaoUrl are left as they were.
        if(thumpPath.size() > 0){
            showImage(thumpPath.get(0),iv_personal_avatar);
            paizhaoUrl = thumpPath.get(0);
        }

    }

    private void showImage(String url, RoundAvatarImageView iv_quntouxiang) {
        if(url.contains(Contentbean.File_URL)){
            Glide.with(this)
                    .load(url)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iv_quntouxiang);
        }else{
            if(url.startsWith("http://")){
                Glide.with(this)
                        .load(url)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(iv_quntouxiang);
            }else{
                if(url.contains("/upload/")){
                    Glide.with(this)
                            .load(Contentbean.File_URL+url)
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(iv_quntouxiang);
                }else{
                    Glide.with(this)
                            .load(url)
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(iv_quntouxiang);
                }

            }
        }
    }

    /**
     * Returns to preview. It first restores image_show_list and originalPaht from the saved
     * copies, which drops photo edits not yet uploaded, then shows each preview row only when its
     * bean value is non-blank. Cells 0-7 of the preview grid follow the restored list size;
     * preview cell 8 is not touched here.
     */
    public void showYuLan(){
        curState = 0;
        sv_bianji.setVisibility(View.GONE);
        sv_yulan.setVisibility(View.VISIBLE);
        image_show_list.clear();
        originalPaht.clear();
        image_show_list.addAll(image_show_temp_list);
        originalPaht.addAll(image_show_temp_orign);

        if(!personDetailBean.getNick_name().trim().isEmpty()){
            rl_nicheng_yl.setVisibility(View.VISIBLE);
            et_nicheng_yl.setText(personDetailBean.getNick_name().trim());

        }else{
            rl_nicheng_yl.setVisibility(View.GONE);
        }
        if(!personDetailBean.getWp_id().trim().isEmpty()){
            rl_weipinhao_yl.setVisibility(View.VISIBLE);
            tv_weipinhao_yl.setText(personDetailBean.getWp_id().trim());
        }else{
            rl_weipinhao_yl.setVisibility(View.GONE);
        }
        if(!personDetailBean.getSex().trim().isEmpty()){
            rl_xingbie_yl.setVisibility(View.VISIBLE);
            tv_xingbie_yl.setText(personDetailBean.getSex().trim());
        }else{
            rl_xingbie_yl.setVisibility(View.GONE);
        }
        if(!personDetailBean.getBirthday().trim().isEmpty()){
            rl_nianling_yl.setVisibility(View.VISIBLE);
            tv_nianling_yl.setText(personDetailBean.getBirthday().trim());
        }else{
            rl_nianling_yl.setVisibility(View.GONE);
        }
        if(!personDetailBean.getCompany().trim().isEmpty()){
            rl_gongsimingcheng_yl.setVisibility(View.VISIBLE);
            et_gongsimingcheng_yl.setText(personDetailBean.getCompany().trim());
        }else{
            rl_gongsimingcheng_yl.setVisibility(View.GONE);
        }
        if(!personDetailBean.getPosition().trim().isEmpty()){
            rl_zhiwei_ly.setVisibility(View.VISIBLE);
            tv_zhiwei_ly.setText(personDetailBean.getPosition().trim());
        }else{
            rl_zhiwei_ly.setVisibility(View.GONE);
        }
        if(!personDetailBean.getWorkAddress().trim().isEmpty()){
            rl_gongzuodidian_ly.setVisibility(View.VISIBLE);
            et_gongzuodidian_ly.setText(personDetailBean.getWorkAddress().trim());
        }else{
            rl_gongzuodidian_ly.setVisibility(View.GONE);
        }
        if(!personDetailBean.getAddress().trim().isEmpty()){
            rl_shenghuodidian_ly.setVisibility(View.VISIBLE);
            et_shenghuodidian_ly.setText(personDetailBean.getAddress().trim());
        }else{
            rl_shenghuodidian_ly.setVisibility(View.GONE);
        }

        // The five optional values pass through TextHelper.isEmpty before trimming, so a null
        // getter becomes "" here instead of being trimmed.
        String xueli = "";
        if(TextHelper.isEmpty(personDetailBean.getEducation())){
            xueli = "";
        }else{
            xueli = personDetailBean.getEducation().trim();
        }

        String xuexiao = "";
        if(TextHelper.isEmpty(personDetailBean.getSchool())){
            xuexiao = "";
        }else {
            xuexiao = personDetailBean.getSchool().trim();
        }

        String xingquaihao = "";
        if(TextHelper.isEmpty(personDetailBean.getHobby())){
            xingquaihao = "";
        }else {
            xingquaihao = personDetailBean.getHobby().trim();
        }

        String shanchang = "";
        if(TextHelper.isEmpty(personDetailBean.getSpecialty())){
            shanchang = "";
        }else {
            shanchang = personDetailBean.getSpecialty().trim();
        }

        String guxiang = "";
        if(TextHelper.isEmpty(personDetailBean.getHometown())){
            guxiang = "";
        }else {
            guxiang = personDetailBean.getHometown().trim();
        }
        // If all five are empty the whole ll_other_yl block is hidden; otherwise the block shows
        // and each row inside it is shown or hidden on its own.
        if(xueli.isEmpty()&&xuexiao.isEmpty()&&xingquaihao.isEmpty()&&shanchang.isEmpty()
                &&guxiang.isEmpty()){
            ll_other_yl.setVisibility(View.GONE);
        }else{
            ll_other_yl.setVisibility(View.VISIBLE);
            if(!xueli.isEmpty()){
                rl_xueli_yl.setVisibility(View.VISIBLE);
                tv_xueli_ly.setText(xueli);
            }else{
                rl_xueli_yl.setVisibility(View.GONE);
            }

            if(!xuexiao.isEmpty()){
                rl_xuexiao_ly.setVisibility(View.VISIBLE);
                et_xuexiao_ly.setText(xuexiao);
            }else{
                rl_xuexiao_ly.setVisibility(View.GONE);
            }
            if(!xingquaihao.isEmpty()){
                rl_xingquaihao_yl.setVisibility(View.VISIBLE);
                et_xingquaihao_yl.setText(xingquaihao);
            }else{
                rl_xingquaihao_yl.setVisibility(View.GONE);
            }
            if(!shanchang.isEmpty()){
                rl_shanchang_yl.setVisibility(View.VISIBLE);
                et_shanchang_yl.setText(shanchang);
            }else{
                rl_shanchang_yl.setVisibility(View.GONE);
            }
            if(!guxiang.isEmpty()){
                rl_guxiang_yl.setVisibility(View.VISIBLE);
                tv_guxiang_yl.setText(guxiang);
            }else{
                rl_guxiang_yl.setVisibility(View.GONE);
            }
        }
        // Example: with three photos, preview cells 0-2 show thumbnails and cells 3-7 are hidden.
        for(int i = 0 ; i < 8 ;i++){
            if(i < image_show_list.size()){
                rl_showPics_yl.get(i).setVisibility(View.VISIBLE);
                ImageUtil.showThumbImage(image_show_list.get(i),iv_showPics_yl.get(i));
            }else{
                rl_showPics_yl.get(i).setVisibility(View.GONE);
            }

        }
    }

    /**
     * Enters edit mode from preview. It first saves the current lists into the temp copies, which
     * showYuLan restores if the user backs out, and clears the sticky flag so isChanged() starts
     * from the text comparison alone. Cells within the list are made visible and redrawn; cell 8
     * is hidden only when the list holds exactly eight photos.
     */
    public void clearYuLan(){
        sv_bianji.setVisibility(View.VISIBLE);
        sv_yulan.setVisibility(View.GONE);
        curState = 1;
        tv_wancheng.setText("完成");
        // clear and addAll copy the entries, so later changes to image_show_list or originalPaht
        // do not reach the saved copies.
        image_show_temp_list.clear();
        image_show_temp_orign.clear();
        image_show_temp_list.addAll(image_show_list);
        image_show_temp_orign.addAll(originalPaht);
        isChanged = false;
        for(int i = 0 ; i < 8 ;i++){
            if(i < image_show_list.size()){
                rl_showPics.get(i).setVisibility(View.VISIBLE);
                ImageUtil.showThumbImage(image_show_list.get(i),iv_showPics.get(i));
            }
            if(8 == image_show_list.size()){
                rl_showPics.get(8).setVisibility(View.GONE);
            }

        }
    }

    /**
     * Opens the editable pager at position, passing image_show_list, originalPaht and curview 2.
     * The pager's lists come back as FOR_RESULT_CODE_SHOW, where onActivityResult compares them
     * with the current list. The cast holds because image_show_list is created as an ArrayList and
     * is only replaced by ArrayLists from extras or messages.
     */
    public void showImages(int position, List<String> urls) {
        Intent intent = new Intent(this, ImagePagerActivity_W.class);
        intent.putStringArrayListExtra("image_urls", (ArrayList<String>) image_show_list);
        intent.putStringArrayListExtra("image_urls_original", originalPaht);
        intent.putExtra("image_index", position);
        intent.putExtra("curview", 2);
        startActivityForResult(intent,FOR_RESULT_CODE_SHOW);
    }

    /**
     * Read-only pager for the preview grid: it gets originalPaht only, starts at position and
     * returns no result, with a zoom-in transition.
     */
    private void imageBrower(int position, List<String> urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", originalPaht);
        intent.putExtra("image_index", position);
        startActivity(intent);
        overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
    }

    /**
     * Two-choice sheet for adding photos to the grid. The camera path stores the new file path in
     * temp_url and returns as FOR_RESULT_ADD_TAKE_PIC, which appends the photo. The album path
     * caps the pick at 8 minus the current count, so with 5 photos up to 3 more may be chosen, and
     * returns as FOR_RESULT_SELT_PIC.
     */
    private void selectPic() {
        bottomPopWindow_san.showTitlePop("拍照", "从相册选择", new BottomPopWindow_San.PopClick() {
            @Override
            public void firstClick() {
                // AndPermission asks for both permissions at runtime; the camera starts only when
                // both are granted, and a denial shows a toast pointing to the phone settings.
                AndPermission.with(PersonEditActivity_C.this)
                        .runtime()
                        .permission(
                                "android.permission.CAMERA"
                                        ,
                                "android.permission.RECORD_AUDIO"
                        )
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                temp_url = H_Util.gotoYuanShengZhaoXiang(PersonEditActivity_C.this,FOR_RESULT_ADD_TAKE_PIC);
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

            @Override
            public void secondClick() {
                Intent intent2 = new Intent(PersonEditActivity_C.this, FirstImageGridActivity.class);
                intent2.putExtra("from", 1);
                intent2.putExtra("isDongTai", true);
                intent2.putExtra("number", 8 - image_show_list.size());
                startActivityForResult(intent2, FOR_RESULT_SELT_PIC);

            }
        });
    }

    /**
     * Edit cells 0-7 open the editable pager and preview cells 0-7 open the read-only pager, each
     * at its own index; edit cell 8 adds photos.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_addPic01:
                showImages(0, image_show_list);
                break;
            case R.id.rl_addPic01_yl:
                imageBrower(0, image_show_list);
                break;
            case R.id.rl_addPic02:
                showImages(1, image_show_list);
                break;
            case R.id.rl_addPic02_yl:
                imageBrower(1, image_show_list);
                break;
            case R.id.rl_addPic03:
                showImages(2, image_show_list);
                break;
            case R.id.rl_addPic03_yl:
                imageBrower(2, image_show_list);
                break;
            case R.id.rl_addPic04:
                showImages(3, image_show_list);
                break;
            case R.id.rl_addPic04_yl:
                imageBrower(3, image_show_list);
                break;
            case R.id.rl_addPic05:
                showImages(4, image_show_list);
                break;
            case R.id.rl_addPic05_yl:
                imageBrower(4, image_show_list);
                break;
            case R.id.rl_addPic06:
                showImages(5, image_show_list);
                break;
            case R.id.rl_addPic06_yl:
                imageBrower(5, image_show_list);
                break;
            case R.id.rl_addPic07:
                showImages(6, image_show_list);
                break;
            case R.id.rl_addPic07_yl:
                imageBrower(6, image_show_list);
                break;
            case R.id.rl_addPic08:
                showImages(7, image_show_list);
                break;
            case R.id.rl_addPic08_yl:
                imageBrower(7, image_show_list);
                break;
            case R.id.rl_addPic09:
                selectPic();
                break;
            case R.id.rl_pic_edit:
                // With no photos there is nothing to reorder, so this goes straight to adding
                // photos. Otherwise PicSelectActivity_B receives both lists with a cap of 8 and
                // returns its result as FOR_RESULT_MOVE_PIC.
                if(image_show_list == null||image_show_list.size()==0){
                    selectPic();
                    break;
                }

                Intent intent = new Intent(this, PicSelectActivity_B.class);
                intent.putStringArrayListExtra("img_uri", (ArrayList<String>) image_show_list);
                intent.putStringArrayListExtra("img_url_original", originalPaht);
                intent.putExtra("img_max", 8);
                intent.putExtra("curview", 0);
                startActivityForResult(intent, FOR_RESULT_MOVE_PIC);
                break;
            // From the preview, the photos open in PicAndMovShowActivity with show_type 0 and null
            // for mov_list and original_mov_list; no result is expected.
            case R.id.rl_pic_edit_yl:
                Intent picIntent = new Intent(this, PicAndMovShowActivity.class);
                picIntent.putStringArrayListExtra("pic_list",
                        (ArrayList<String>) image_show_list);
                picIntent.putStringArrayListExtra("mov_list", null);
                picIntent.putStringArrayListExtra("origin_pic_list",
                        originalPaht);
                picIntent.putStringArrayListExtra("original_mov_list", null);
                picIntent.putExtra("show_type", 0);
                picIntent.putExtra("curview", 0);
                startActivity(picIntent);
                break;
            case R.id.rl_weipinhao:
                Intent sintent = new Intent(this, GR_Edit_WP_Activity.class);
                // The fenvolix-ID screen receives the first thumbnail as the avatar, or an empty
                // string when there is no photo.
                if(personDetailBean.getImgPhoto().size()>0){
                    sintent.putExtra("touxiang", personDetailBean.getImgPhoto().get(0).getThumb_path());
                }else{
                    sintent.putExtra("touxiang", "");
                }
                sintent.putExtra("nicheng",et_nicheng.getText().toString());
                startActivityForResult(sintent,10088);
                break;
        }
    }

    /**
     * Two list pickers whose choices return as TYPE_XINGBIE and TYPE_XUELI messages. The
     * rl_xingbie row uses a BottomMenuDialog instead but posts the same TYPE_XINGBIE message, so
     * both go through one handler case.
     */
    private void initType() {
        type_xingbie = new TypeSeletor(this, getResources().getStringArray(R.array.xingbie_two), mHandler, TYPE_XINGBIE, 36);
        type_xueli = new TypeSeletor(this, getResources().getStringArray(R.array.xueli_create), mHandler, TYPE_XUELI, 36);
    }

    /**
     * From preview, the photo lists are cleared and the activity finishes, setting RESULT_OK only
     * after an upload; from edit, onBack decides. The rl_back case in onMyClick repeats this
     * logic, so a change here belongs in both places.
     */
    @Override
    public void onBackPressed() {
        if(curState == 0){
            thumpPath.clear();
            originalPaht.clear();
            if(isNeedGengXin){
                setResult(RESULT_OK);
            }
            finish();
        }else{
            onBack();
        }
    }

    /**
     * Asks for confirmation only when isChanged() reports an edit. The first button keeps the user
     * in edit mode; the second button, or no edit at all, goes to showYuLan, which restores the
     * saved photo lists, and resets the finish button's label.
     */
    private void onBack() {
        if(isChanged()){
            tiShiAlertDialog.showMyDialog("提示","确认退出编辑?", "取消", "确定", new TiShiAlertDialog.DialogClick() {
                @Override
                public void firstClick() {

                }

                @Override
                public void secondClick() {
                    showYuLan();
                    tv_wancheng.setText("编辑");
                }
            });
        }else{
            showYuLan();
            tv_wancheng.setText("编辑");
        }
    }

    /**
     * Handles the remaining rows by view id. Most choices end in checkBean and sendBean, either
     * directly, through an mHandler message, or through onActivityResult after a child screen
     * returns.
     */
    public void onMyClick(View v){
        switch (v.getId()){
            case R.id.personal_avatar_layout:
                // Avatar menu. The camera item returns as FOR_RESULT_TAKE_PIC, which replaces the
                // photo list with the new shot; the album item picks one image under request 201,
                // which goes on to cropping; the third item shows paizhaoUrl alone in a pager with
                // hideDialog set.
                new BottomMenuDialog.Builder<String>(PersonEditActivity_C.this)
                        .setDataList(ArrayHelper.arrayListOf(new String[]{"拍照", "从相册选择", "查看大图"}), MenuBean::new)
                        .setOnItemClickListener((data, position) -> {
                            switch (position){
                                case 0:
                                    AndPermission.with(PersonEditActivity_C.this)
                                            .runtime()
                                            .permission(
                                                    "android.permission.CAMERA"
                                                    ,
                                                    "android.permission.RECORD_AUDIO"
                                            )
                                            .onGranted(new Action<List<String>>() {
                                                @Override
                                                public void onAction(List<String> data) {
                                                    temp_url = H_Util.gotoYuanShengZhaoXiang(PersonEditActivity_C.this,FOR_RESULT_TAKE_PIC);
                                                }
                                            })
                                            .onDenied(new Action<List<String>>() {
                                                @Override
                                                public void onAction(List<String> data) {
                                                    ToastHelper.show("请到手机设置里面开启摄像头权限!");
                                                }
                                            })
                                            .start();
                                    break;
                                case 1:
                                    Intent intent = new Intent(PersonEditActivity_C.this, FirstImageGridActivity.class);
                                    intent.putExtra("where", "bjpage");
                                    intent.putExtra("isDongTai", true);
                                    intent.putExtra("from", 1);
                                    intent.putExtra("number", 1);
                                    startActivityForResult(intent, 201);
                                    break;
                                case 2:
                                    ArrayList<String> list = new ArrayList<>();
                                    list.add(paizhaoUrl);
                                    Intent intent2 = new Intent(PersonEditActivity_C.this, ImagePagerActivity.class);
                                    intent2.putStringArrayListExtra("image_urls", list);
                                    intent2.putExtra("image_index", 0);
                                    intent2.putExtra("hideDialog",true);
                                    intent2.putExtra("id","0");
                                    startActivity(intent2);
                                    overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
                                    break;
                            }
                        }).show();
                break;
            case R.id.rl_back:
                if(curState == 0){
                    thumpPath.clear();
                    originalPaht.clear();
                    if(isNeedGengXin){
                        setResult(RESULT_OK);
                    }
                    finish();
                }else{
                    onBack();
                }
                break;
            // In edit mode, unchanged data goes back to preview without a request; changed data is
            // validated and uploaded, and the screen switches to preview only when the upload
            // succeeds. If checkBean fails, its dialog shows and editing continues. In preview,
            // this enters edit mode through clearYuLan.
            case R.id.rl_wancheng:
                if(curState == 1){
                    if(isChanged()){
                        if(checkBean()){
                            sendBean();
                        }
                    }else{
                        tv_wancheng.setText("编辑");
                        showYuLan();
                    }
                }else{
                    clearYuLan();
                }
                break;
            case R.id.rl_nicheng:
                // The name editor is seeded with the current name, limited to 16, and returns its
                // text under UPDATEPERSONALNAME.
                Intent updateNameIt = new Intent(this, UpdateInfoActivity.class);
                updateNameIt.putExtra("title", "修改名字");
                updateNameIt.putExtra("maxString", 16);
                updateNameIt.putExtra("content", et_nicheng.getText().toString());
                startActivityForResult(updateNameIt, UPDATEPERSONALNAME);
                break;
            case R.id.rl_xingbie:
                new BottomMenuDialog.Builder<String>(PersonEditActivity_C.this)
                        .setDataList(ArrayHelper.arrayListOf(new String[]{"男", "女"}), MenuBean::new)
                        .setOnItemClickListener((data, position) -> {
                            // Position 0 maps to "男" and every other position to "女"; the text
                            // then takes the same handler path as the TYPE_XINGBIE picker.
                            Message msg = Message.obtain();
                            msg.obj = position == 0 ? "男" : "女";
                            msg.what = TYPE_XINGBIE;
                            mHandler.sendMessage(msg);
                        }).show();
                break;
            case R.id.rl_nianling:
                // A stored birthday such as "1990-05-12" splits into 1990, 5 and 12 as the
                // picker's starting date; Integer.parseInt accepts the leading zero. An empty row
                // uses the constructor without a date. Both forms pass the same title, type code
                // and final 120.
                String born = tv_nianling.getText().toString().trim();
                if(born != null&&!born.isEmpty()){
                    String[] nyr = born.split("-");
                    time_select = new DateAndTimePicker_H(this, mHandler, v,
                            TYPE_NIANLING, "出生日期", 1,Integer.parseInt(nyr[0]) ,Integer.parseInt(nyr[1]),Integer.parseInt(nyr[2]), true, 120);
                }else{
                    time_select = new DateAndTimePicker_H(this, mHandler, v,
                            TYPE_NIANLING, "出生日期", 1, 120);
                }
                time_select.showDataPicker();
                break;
            case R.id.rl_gongsimingcheng:
                // Opens the company chooser built in initQyDialog; its options are handled in that
                // callback.
                qySelectTs.showKeyBord();
                break;
            case R.id.rl_hangye:
                // Industry and hometown share one HangYeSelector; the second argument picks the
                // message code, TYPE_HANGYE or TYPE_GUXIANG, that handleMessage routes on.
                hangYeSelector.showPupupWindow(324,TYPE_HANGYE);
                break;
            case R.id.rl_zhiwei:
                // The career window is anchored on the view found by the support library's title
                // id, and its callback repeats the TYPE_ZHIWEI handler case: label, id, upload if
                // valid, then the two broadcasts.
                new ChooseCareerWindow(this,
                        findViewById(android.support.v4.R.id.title),
                        new ChooseCareerWindow.ChooseIndustryCallback() {
                            @Override
                            public void onChooseIndustry(Industry industry) {
                                tv_zhiwei.setText(industry.getIndustry_name());
                                setZhiWeiId(industry.getIndustry_id());
                                if(checkBean()){
                                    sendBean();
                                }
                                sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_RESTREFRESH_QIUZHI"));
                                sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_RESTREFRESH_ZHAOPIN"));
                            }
                        }).show();
                break;
            case R.id.rl_guxiang:
                hangYeSelector.showPupupWindow(2, TYPE_GUXIANG);
                break;
            // Both address rows share quyuSelect; only the message code differs, and it decides
            // which row handleMessage fills and whether addressId changes.
            case R.id.rl_shenghuodidian:
                quyuSelect.showPupupWindow(TYPE_SHENGHUO_ADDRESS, true, true);
                break;
            case R.id.rl_gongzuodidian:
                quyuSelect.showPupupWindow(TYPE_GONGZUO_ADDRESS, true, true);
                break;
            case R.id.rl_xueli:
                type_xueli.showTypePopWindow();
                break;
            // The verification screen returns under PERSONAUTICODE, where the badge is refreshed
            // the same way as in onResume.
            case R.id.rl_verify:
                Intent intent = new Intent(this,PersonAutiActivity.class);
                intent.putExtra("whereCome",0);
                startActivityForResult(intent,PERSONAUTICODE);
                break;
            case R.id.rl_gexingqianming_haveContent:
            case R.id.rl_gexingqianming:
                // Both signature rows open the same editor, seeded with the current text or "" and
                // limited to 60; the result returns under 12330.
                Intent gongsijianjie = new Intent(this, TextEditActivity.class);
                if(et_gexingqianming_haveContent.getText().toString().trim().isEmpty()){
                    gongsijianjie.putExtra("str", "");
                }else{
                    gongsijianjie.putExtra("str", et_gexingqianming_haveContent.getText().toString().trim());
                }
                gongsijianjie.putExtra("cur_title", "个性签名");
                gongsijianjie.putExtra("limit", 60);
                startActivityForResult(gongsijianjie, 12330);
                break;
            // These rows do the same as rl_pic_edit in onClick, except that curview is not passed
            // to PicSelectActivity_B.
            case R.id.rl_shexiang:
            case R.id.rl_takepic02:
            case R.id.rl_takepic03:
            case R.id.rl_takepic04:
            case R.id.rl_takepic05:
            case R.id.rl_takepic06:
            case R.id.rl_takepic07:
            case R.id.rl_takepic08:
            case R.id.rl_takepic09:
                if(image_show_list == null||image_show_list.size()==0){
                    selectPic();
                    break;
                }
                Intent intent1 = new Intent(this, PicSelectActivity_B.class);
                intent1.putStringArrayListExtra("img_uri", (ArrayList<String>) image_show_list);
                intent1.putStringArrayListExtra("img_url_original", originalPaht);
                intent1.putExtra("img_max", 8);
                startActivityForResult(intent1, FOR_RESULT_MOVE_PIC);
                break;
        }
    }

    private boolean checkBean() {
        if (personDetailBean == null) {
            ToastHelper.show("未获取到详情信息，请返回重试");
            return false;
        }
        String name = et_nicheng.getText().toString().trim();
        if(name.isEmpty()){
            showDialog("姓名");
            return false;
        }
        // find() looks for ma anywhere in the name, so a name that mixes text and an emoji is
        // refused too.
        if (Pattern.compile(ma).matcher(name).find()){
            showDialog1("姓名不能出现非法字符!");
            return false;
        }
        // The company row is required as well; it is filled from the bean in showBianji or through
        // the initQyDialog choices.
        if (et_gongsimingcheng.getText().toString().trim().isEmpty()) {
            showDialog("所在企业");
            return false;
        }


        persionalBean.setNicheng("" + TextHelper.removeSpecificCharacterFromString(name,' '));
        persionalBean.setXingbie("" + tv_xingbie.getText().toString().trim());
        persionalBean.setNianling("" + tv_nianling.getText().toString().trim());
        // When the filled-signature text is empty the fallback is et_gexingqianming, the other
        // signature text view; request 12330 clears the filled text for an empty signature, which
        // routes here.
        if(!et_gexingqianming_haveContent.getText().toString().trim().isEmpty()){
            persionalBean.setGexingqianming("" + et_gexingqianming_haveContent.getText().toString().trim());
        }else{
            persionalBean.setGexingqianming("" + et_gexingqianming.getText().toString().trim());
        }
        persionalBean.setHangye("" + tv_hangye.getText().toString().trim());
        persionalBean.setZhiwei("" + tv_zhiwei.getText().toString().trim());
        persionalBean.setGongsimingcheng("" + et_gongsimingcheng.getText().toString().trim());
        persionalBean.setXueli("" + tv_xueli.getText().toString().trim());
        persionalBean.setXuexiao("" + et_xuexiao.getText().toString().trim());
        persionalBean.setGongzuodidian("" + et_gongzuodidian.getText().toString().trim());
        persionalBean.setShenghuodidian("" + et_shenghuodidian.getText().toString().trim());
        persionalBean.setShenghuodidianid(addressId);
        persionalBean.setGuxiang("" + tv_guxiang.getText().toString().trim());
        persionalBean.setXingquaihao("" + et_xingquaihao.getText().toString().trim());
        persionalBean.setShanchang("" + et_shanchang.getText().toString().trim());
        persionalBean.setWeipinhao("" + tv_weipinhao.getText().toString().trim());

        personDetailBean.setNick_name("" + TextHelper.removeSpecificCharacterFromString(name,' '));
        personDetailBean.setSex("" + tv_xingbie.getText().toString().trim());
        personDetailBean.setBirthday("" + tv_nianling.getText().toString().trim());
        if(!et_gexingqianming_haveContent.getText().toString().trim().isEmpty()){
            personDetailBean.setSignature("" + et_gexingqianming_haveContent.getText().toString().trim());
        }else{
            personDetailBean.setSignature("" + et_gexingqianming.getText().toString().trim());
        }
        personDetailBean.setPosition("" + tv_zhiwei.getText().toString().trim());
        personDetailBean.setCompany("" + et_gongsimingcheng.getText().toString().trim());
        personDetailBean.setEducation("" + tv_xueli.getText().toString().trim());
        personDetailBean.setSchool("" + et_xuexiao.getText().toString().trim());
        personDetailBean.setWorkAddress("" + et_gongzuodidian.getText().toString().trim());
        personDetailBean.setAddress("" + et_shenghuodidian.getText().toString().trim());
        personDetailBean.setHometown("" + tv_guxiang.getText().toString().trim());
        personDetailBean.setHobby("" + et_xingquaihao.getText().toString().trim());
        personDetailBean.setSpecialty("" + et_shanchang.getText().toString().trim());
        // tv_weipinhao may hold the placeholder "未设置"; changeArrayDateToJson turns that back into
        // "" for the request, while personDetailBean keeps the placeholder text.
        personDetailBean.setWp_id("" + tv_weipinhao.getText().toString().trim());
        return true;
    }

    private void setZhiWeiId(String id) {
        persionalBean.setZhiwei_id(id);
    }

    private void setHangYeId(String id) {
        persionalBean.setHangye_id(id);
    }

    private void setGuXiangId(String id) {
        persionalBean.setGuxiang_id(id);
    }

    /**
     * Accepts only 6 to 16 ASCII letters or digits: "abc123" passes, while "abc12" (five
     * characters) and "abc_123" fail and show a toast. The trailing + makes the {6,16} quantifier
     * possessive, which does not change what matches because only the end anchor follows it.
     */
    private boolean checkFenvoLixHao(String ss) {
        Pattern p = Pattern.compile("^[A-Za-z0-9]{6,16}+$");
        Matcher m = p.matcher(ss);
        if (m.matches()) {
            LogHelper.i("匹配了");
            return true;
        }
        ToastHelper.show("微聘号只能由6-16数字和字母组成");
        return false;
    }

    /**
     * Serialises persionalBean into the flat JSON object sent as UserJsonList; key spellings are
     * the server's, including the capital S in School. The ""+ prefix turns a null getter into the
     * text "null", which is why showBianji turns null ids into "". Any exception while building
     * makes the method return null.
     */
    private String changeArrayDateToJson() {
        JSONObject object;
        try {
            object = new JSONObject();
            object.put("user_id",""+ H_Util.getUserId());
            object.put("nick_name", "" + persionalBean.getNicheng());
            LogHelper.e(TAG, "changeArrayDateToJson: "+persionalBean.getWeipinhao());
            // The "未设置" placeholder that showBianji shows when no ID exists is sent as an empty
            // string. getWeipinhao is dereferenced directly; checkBean sets it before every
            // sendBean.
            object.put("wp_id",persionalBean.getWeipinhao().equals("未设置")?"":persionalBean.getWeipinhao());
            object.put("sex", "" + persionalBean.getXingbie());
            object.put("birthday", "" + persionalBean.getNianling());
            object.put("signature", "" + persionalBean.getGexingqianming());
            object.put("company", "" + persionalBean.getGongsimingcheng());
            object.put("industry", "" + persionalBean.getHangye());
            object.put("industry_id", "" + persionalBean.getHangye_id());
            object.put("position", "" + persionalBean.getZhiwei());
            object.put("position_id", "" + persionalBean.getZhiwei_id());
            object.put("workAddress", "" + persionalBean.getGongzuodidian());
            object.put("address", "" + persionalBean.getShenghuodidian());
            object.put("addressID", "" + persionalBean.getShenghuodidianid());
            object.put("education", "" + persionalBean.getXueli());
            object.put("School", "" + persionalBean.getXuexiao());
            object.put("hobby", "" + persionalBean.getXingquaihao());
            object.put("specialty", "" + persionalBean.getShanchang());
            object.put("hometown", "" + persionalBean.getGuxiang());
            object.put("hometown_id", "" + persionalBean.getGuxiang_id());
            return object.toString();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                return null;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Runs on a ThreadPool worker started by sendBean. It sends username, password, user id,
     * action and the JSON, then the photos: index i gets an oldURL entry "i:path" and a
     * photoAddressi part. Entries containing File_URL_ are already on the server, so the prefix is
     * cut and the part is a single space; others are local files, sent after
     * PhotoHelper.revitionImage and H_Util.saveBitmap, or as the raw file if that throws. Example:
     * [File_URL_ + "/a.jpg", "/sdcard/b.jpg"] gives "0:/a.jpg;1:/sdcard/b.jpg".
     */
    public void sendBeanThread(){
        String jsonString = changeArrayDateToJson();
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "personal_info.ashx");
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        params.addBodyParameter("action","UpdateUserInfo");
        params.addBodyParameter("UserJsonList",jsonString);
        final List<String> paths = sendPaths;
        LogHelper.e(TAG, "sendBeanThread: "+paths.size());
        // FileCount and PhotoCount both equal the number of entries, counting photos already on
        // the server as well as new files; with no entries both are "0" and oldURL is empty.
        if(paths != null&&paths.size()>0){
            params.addBodyParameter("FileCount","" + paths.size());
            params.addBodyParameter("PhotoCount","" + paths.size());
            StringBuilder urls = new StringBuilder();
            for(int i = 0 ; i < paths.size(); i++){
                String tempPath = paths.get(i);
                // contains is the test, but substring cuts File_URL_.length() characters from the
                // start, so this relies on the prefix sitting at the front, as handSuccessData
                // builds it.
                if(tempPath.contains(Contentbean.File_URL_)){
                    urls.append(i+":"+tempPath.substring(Contentbean.File_URL_.length()));
                    params.addBodyParameter("photoAddress"+i, " ");
                }else{
                    LogHelper.e(TAG, "sendBeanThread: "+tempPath);
                    urls.append(i+":"+tempPath);
                    try {
                    Bitmap bitmap = PhotoHelper.revitionImage(tempPath);
                    params.addBodyParameter("photoAddress"+i, new File(H_Util.saveBitmap(bitmap)), "application/octet-stream");
                    } catch (Exception e) {
                        params.addBodyParameter("photoAddress"+i, new File(tempPath), "application/octet-stream");
                        e.printStackTrace();
                    }
                }
                // The separator goes only between entries, so two entries give "0:a;1:b" with no
                // trailing ';'.
                if(i < paths.size()-1){
                    urls.append(";");
                }
            }
            params.addBodyParameter("oldURL",urls.toString());
        }else{
            params.addBodyParameter("FileCount","0");
            params.addBodyParameter("PhotoCount","0");
            params.addBodyParameter("oldURL","");
        }
        params.addBodyParameter("isModify","0");

        // On success the returned avatar, read with optString so an absent key or a non-JSON body
        // leaves "", is stored with the edited fields in the "user" preferences. Both photo lists
        // and their saved copies are reset to that one avatar and the screen returns to preview.
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                String avatar = "";
                try {
                    JSONObject json = new JSONObject(response);
                    avatar = json.optString("avatar");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // birthday and sex come from personDetailBean, which checkBean filled from the
                // same widget texts as persionalBean.
                editor.putString("nick_name", persionalBean.getNicheng());
                editor.putString("company", persionalBean.getGongsimingcheng());
                editor.putString("position", persionalBean.getZhiwei());
                editor.putString("user_photo", avatar);
                editor.putString("birthday",personDetailBean.getBirthday());
                editor.putString("sex", personDetailBean.getSex());
                editor.commit();
                isNeedGengXin = true;
                tv_wancheng.setText("编辑");
                // The single-avatar lists last only until getData, called below, rebuilds them
                // from the server response in handSuccessData.
                image_show_temp_list.clear();
                image_show_temp_orign.clear();
                image_show_list.clear();
                image_show_list.add(avatar);
                originalPaht.clear();
                originalPaht.add(avatar);
                image_show_temp_list.addAll(image_show_list);
                image_show_temp_orign.addAll(originalPaht);
                showYuLan();
                getData();
            }

            @Override
            public void onFail(String response) {
                ToastHelper.show("发布失败，请稍后再试...");
                finish();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Copies originalPaht into sendPaths on the caller's thread, then hands sendBeanThread to the
     * thread pool. Every caller runs checkBean first, which fills persionalBean and
     * personDetailBean for the worker to read. Each call starts a separate upload, so several
     * quick picks each send the full form.
     */
    private void sendBean(){
        sendPaths = new ArrayList<>(originalPaht);
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendBeanThread();
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Only a cancelled crop gets special handling; other cancelled results, and result codes
        // other than OK and cancelled, pass through without effect.
        if(resultCode == RESULT_CANCELED){
            switch (requestCode) {
                case 69://取消裁剪后重新从相册选择
                    Intent intent = new Intent(this, FirstImageGridActivity.class);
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
                // The name editor returns its text in the "content" extra; checkBean rereads it
                // from et_nicheng, validates it and uploads.
                case UPDATEPERSONALNAME:
                    String name = data.getStringExtra("content");
                    et_nicheng.setText(name);
                    persionalBean.setNicheng(name);
                    if (checkBean()) {
                        sendBean();
                    }
                    break;
                case UPDATEENTERPRISENAME:
                    String enterpriseName = data.getStringExtra("content");
                    et_gongsimingcheng.setText(enterpriseName);
                    persionalBean.setNicheng(enterpriseName);
                    if (checkBean()) {
                        sendBean();
                    }
                    break;
                // The school editor's text also goes into the company row et_gongsimingcheng, so
                // it is sent as the company value.
                case UPDATEPESCHOOLNAME:
                    String schoolName = data.getStringExtra("content");
                    et_gongsimingcheng.setText(schoolName);
                    persionalBean.setNicheng(schoolName);
                    if (checkBean()) {
                        sendBean();
                    }
                    break;
                case PERSONAUTICODE:
                    if(H_Util.isUserHadCertified()){
                        tv_verify.setText("已认证");
                        tv_verify.setTextColor(Color.parseColor("#7f7f7f"));
                    }
                    break;
                // Both camera requests read temp_url, set before the camera opened; the request
                // code decides below whether the shot replaces the list or is appended.
                case FOR_RESULT_ADD_TAKE_PIC:
                case FOR_RESULT_TAKE_PIC:
                    if (temp_url == null || temp_url.isEmpty()) {
                        ToastHelper.show("修改错误");
                        return;
                    }
                    haveChanged();
                    // A new camera photo from the avatar menu replaces the whole photo list and
                    // becomes the avatar; one from the add-photo slot goes after the photos.
                    if (requestCode == FOR_RESULT_TAKE_PIC) {
                        image_show_list.clear();
                        originalPaht.clear();
                    }
                    image_show_list.add(temp_url);
                    originalPaht.add(temp_url);
                    // The avatar view shows the first entry, so an appended shot changes it only
                    // when the list was empty before. Example: with two photos an add-slot shot
                    // becomes entry 2 and the avatar stays the same.
                    showImage(image_show_list.get(0), iv_personal_avatar);
                    if (checkBean()) {
                        sendBean();
                    }
                    break;
                // The reorder screen returns new lists under "img_uri" and "img_uri_origion",
                // which replace both fields; the first entry becomes the avatar and the form is
                // uploaded. With no data, the existing lists are uploaded unchanged.
                case FOR_RESULT_MOVE_PIC:
                    if(data != null){
                        haveChanged();
                        image_show_list = data.getStringArrayListExtra("img_uri");
                        originalPaht = data.getStringArrayListExtra("img_uri_origion");
                    }
                    if(!image_show_list.isEmpty()){ showImage(image_show_list.get(0), iv_personal_avatar); }
                    if (checkBean()) {
                        sendBean();
                    }
                    break;
                // Appends the picked paths to both lists and marks the edit, without uploading;
                // the finish button sends it. The redraw shows cells below the count and hides the
                // rest. Example: with 5 photos cells 0-4 show, and the loop from 5 to 8 hides each
                // cell then re-shows cell 8, so the add cell ends visible; with exactly 8, only
                // cell 8 is hidden.
                case FOR_RESULT_SELT_PIC:
                    if(data != null){
                        haveChanged();
                        ArrayList<String> temp = data.getStringArrayListExtra("img_url");
                        originalPaht.addAll(temp);
                        image_show_list.addAll(temp);
                    }
                    // j carries over from the first loop into the second, so the second loop
                    // starts at the first empty cell.
                    int j = 0;
                    if(image_show_list != null&&image_show_list.size()!=0){
                        for(; j < image_show_list.size(); j++){
                            rl_showPics.get(j).setVisibility(View.VISIBLE);
                            ImageUtil.showThumbImage(image_show_list.get(j),iv_showPics.get(j));
                        }
                    }
                    for(; j < iv_showPics.size(); j++){
                        if(image_show_list.size() == 8){
                            rl_showPics.get(8).setVisibility(View.GONE);
                        }else{
                            rl_showPics.get(j).setVisibility(View.GONE);
                            rl_showPics.get(8).setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                // The editable pager returns its lists; a different size, or a different entry at
                // the same index, marks the edit as changed. originalPaht is replaced even when
                // "urls" is absent. Nothing is uploaded here; the grid is redrawn the same way as
                // for FOR_RESULT_SELT_PIC and the finish button sends the result.
                case FOR_RESULT_CODE_SHOW:
                     if(data != null){
                         ArrayList<String> temp_pics = data.getStringArrayListExtra("urls");
                         originalPaht = data.getStringArrayListExtra("urls_original");
                         if(temp_pics != null){
                             if(temp_pics.size() != image_show_list.size()){
                                 haveChanged();
                             }
                             if(temp_pics.size() > 0&&image_show_list.size()>0){
                                 for(int i = 0; i < temp_pics.size(); i++){
                                     if(!temp_pics.get(i).equals(image_show_list.get(i))){
                                         haveChanged();
                                     }
                                 }
                             }
                             image_show_list = temp_pics;
                         }
                         int k = 0;
                         if(image_show_list != null&&image_show_list.size()!=0){
                             for(; k < image_show_list.size(); k++){
                                 rl_showPics.get(k).setVisibility(View.VISIBLE);
                                 ImageUtil.showThumbImage(image_show_list.get(k),iv_showPics.get(k));
                             }
                         }
                         for(; k < iv_showPics.size(); k++){
                             if(image_show_list.size() == 8){
                                 rl_showPics.get(8).setVisibility(View.GONE);
                             }else{
                                 rl_showPics.get(k).setVisibility(View.GONE);
                                 rl_showPics.get(8).setVisibility(View.VISIBLE);
                             }
                         }
                     }
                    break;
                // uCrop wrote the square image to crop/crop.jpg under external storage, the
                // destination set in cases 101 and 201. Luban compresses it into
                // FileUtil.dirCopyPath, leaving files below its ignoreBy threshold of 800 KB
                // uncompressed; on success the result becomes paizhaoUrl and the only originalPaht
                // entry, is shown as the avatar and is uploaded. image_show_list is not changed
                // here.
                case 69://裁剪完成，压缩后上传
                    paizhaoUrl = Environment.getExternalStorageDirectory() + "/crop" + File.separator + "crop.jpg";
                    File filepath = new File(FileUtil.dirCopyPath);
                    if (!filepath.exists()) {
                        filepath.mkdir();
                    }
                    Luban.with(this)
                            .load(paizhaoUrl)
                            .ignoreBy(800)
                            .setTargetDir(filepath.getPath())
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    Bitmap loadedImage = BitmapFactory.decodeFile(file.getPath());
                                    paizhaoUrl  = file.getPath();
                                    originalPaht.clear();
                                    originalPaht.add(paizhaoUrl);
                                    iv_personal_avatar.setImageBitmap(loadedImage);
                                    if(checkBean()){
                                        sendBean();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                    ToastHelper.show("头像处理失败，请重试");
                                }
                            }).launch();
                    break;
                // Crops the image at paizhaoUrl with a fixed 1:1 ratio, full JPEG quality,
                // free-style cropping off and the bottom controls hidden. uCrop.start(this)
                // returns through request 69, handled above.
                case 101:
                    CTools.saveImage(this,paizhaoUrl);
                    File file = new File(paizhaoUrl);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    Uri sourceUri = Uri.fromFile(new File(paizhaoUrl));

                    String saveDir = Environment.getExternalStorageDirectory() + "/crop";
                    File dir = new File(saveDir);
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    Uri destinationUri = Uri.fromFile(new File(saveDir, "crop.jpg"));
                    UCrop uCrop = UCrop.of(sourceUri, destinationUri);
                    uCrop.withAspectRatio(1, 1);
                    UCrop.Options options = new UCrop.Options();
                    options.setCompressionQuality(100);
                    options.setHideBottomControls(true);
                    options.setFreeStyleCropEnabled(false);
                    uCrop.withOptions(options);
                    uCrop.start(this);
                    break;
                // Takes the first path the album returned and crops it with the same settings as
                // case 101; the picker was opened with number 1.
                case 201:
                    ArrayList<String> tempList =  data.getStringArrayListExtra("img_url");
                    Uri sourceUri1 = Uri.fromFile(new File(tempList.get(0)));

                    String saveDir1 = Environment.getExternalStorageDirectory() + "/crop";
                    File dir1 = new File(saveDir1);
                    if (!dir1.exists()) {
                        dir1.mkdir();
                    }
                    Uri destinationUri1 = Uri.fromFile(new File(saveDir1, "crop.jpg"));
                    UCrop uCrop1 = UCrop.of(sourceUri1, destinationUri1);
                    uCrop1.withAspectRatio(1, 1);
                    UCrop.Options options1 = new UCrop.Options();
                    options1.setCompressionQuality(100);
                    options1.setHideBottomControls(true);
                    options1.setFreeStyleCropEnabled(false);
                    uCrop1.withOptions(options1);
                    uCrop1.start(this);
                    break;
                // The ID screen opened from rl_weipinhao returns the chosen value under
                // "weipinhao"; nothing is uploaded here, and the value goes out with the next
                // checkBean.
                case 10088:
                    if(data != null){
                        // A new fenvolix ID is applied locally and then locked, the same way as in
                        // showBianji.
                        ex_weipinhao = data.getExtras().getString("weipinhao");
                        personDetailBean.setWp_id(ex_weipinhao);
                        tv_weipinhao.setText(ex_weipinhao);
                        findViewById(R.id.iv_weipinhao).setVisibility(View.INVISIBLE);
                        rl_weipinhao.setEnabled(false);
                        tv_weipinhao.setText(personDetailBean.getWp_id().trim().trim());
                    }
                    break;
                // An empty returned signature swaps back to the empty-signature row and clears the
                // filled text, so checkBean falls back to et_gexingqianming for the value it
                // sends.
                case 12330:
                    if(data ==null){
                        return;
                    }
                    // getString with a "" default means an absent extra is handled like a cleared
                    // signature.
                    String temp = data.getExtras().getString("str","");
                    if(temp.isEmpty()){
                        rl_gexingqianming_yl.setVisibility(View.VISIBLE);
                        rl_gexingqianming_haveContent.setVisibility(View.GONE);
                        et_gexingqianming_haveContent.setText("");
                    }else{
                        rl_gexingqianming_yl.setVisibility(View.GONE);
                        rl_gexingqianming_haveContent.setVisibility(View.VISIBLE);
                        et_gexingqianming_haveContent.setText(temp);
                    }
                    if(checkBean()){
                        sendBean();
                    }
                    break;
                // Results from a location screen: the two status texts checked below are shown as
                // a toast and dropped. Otherwise the work-address row is filled and marked changed
                // without uploading, unlike picks made through quyuSelect.
                case TYPE_GONGZUODIDIAN:
                    if(data!=null){
                        String location_area_name = "";
                        if (data.getExtras().get("location_area_name").toString() !=null) {
                            location_area_name = data.getExtras().get("location_area_name").toString();
                        }
                        if (location_area_name.equals("定位失败，请检查网络") || location_area_name.equals("未显示位置")) {
                            ToastHelper.show(location_area_name);
                            return;
                        }
                        et_gongzuodidian.setText(location_area_name);
                        haveChanged();
                    }
                    break;
                case TYPE_SHENGHUODIDIAN:
                    if(data!=null){
                        String location_area_name = "";
                        if (data.getExtras().get("location_area_name").toString() !=null) {
                            location_area_name = data.getExtras().get("location_area_name").toString();
                        }
                        if (location_area_name.equals("定位失败，请检查网络") || location_area_name.equals("未显示位置")) {
                            ToastHelper.show(location_area_name);
                            return;
                        }
                        et_shenghuodidian.setText( location_area_name);
                        haveChanged();
                    }
                    break;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, the keyboard is closed when the focused view is an EditText and the
        // touch lands outside it, then the event is dispatched normally. Other actions go to the
        // window and then to onTouchEvent, which is what Activity.dispatchTouchEvent does apart
        // from onUserInteraction, which it calls only on ACTION_DOWN.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 其余事件先交给窗口，未被消费时再交给 onTouchEvent
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the focused view's window position with the touch point; at the activity level
     * event.getX and getY are in window coordinates, so the two match. The bounds are exclusive,
     * so a touch exactly on an edge counts as outside. Example: an EditText at left 100 with width
     * 200 keeps the keyboard for x = 150 and hides it for x = 320. Any other focused view returns
     * false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // 点击位置在输入框内时不隐藏键盘
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * One reusable alert: each show replaces its title first, only the middle button is visible,
     * and clicking it dismisses the dialog.
     */
    public void initDialog() {
        zhuanyiDailgog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
            @Override
            public void onClick(View view) {
                zhuanyiDailgog.dismiss();
            }
        });
        zhuanyiDailgog.setTitle("不能为空!");
        zhuanyiDailgog.setButtonSureVisable(false);
        zhuanyiDailgog.setButtonCancleVisable(false);
        zhuanyiDailgog.setButtonMIDVisable(true);
    }

    /**
     * Appends "不能为空!" to the field label: showDialog("所在企业") shows "所在企业不能为空!".
     */
    public void showDialog(String name) {
        zhuanyiDailgog.setTitle(name + "不能为空!");
        zhuanyiDailgog.show();
    }
    /**
     * Shows the given text as the whole title, for messages that are not about an empty field.
     */
    public void showDialog1(String otehr) {
        zhuanyiDailgog.setTitle(otehr);
        zhuanyiDailgog.show();
    }

    /**
     * Opens the per-user cache, whose file name is the user id followed by
     * "_db_local_login_person", and starts personalData empty so the first parsed response is
     * cached.
     */
    public void initSaveInfo(){
        sharedPreferences_data = getSharedPreferences(H_Util.getUserId()+"_db_local_login_person",MODE_PRIVATE);
        editor_data = sharedPreferences_data.edit();
        personalData = "";
    }

    private String personalData = "";

    /**
     * Loads the cached response into personalData, or "" if none has been saved.
     */
    public void readData() {
        personalData = sharedPreferences_data.getString("_db_local_login_person_name", "");
    }

    public void saveData() {
        editor_data.putString("_db_local_login_person_name", personalData);
        editor_data.commit();
    }

    /**
     * Delegates to getData, so the screen always loads from the network.
     */
    public void getLoacalData(){
        getData();
    }

    /**
     * Parses the response; if PersonDetailBean.newInstance returns null the screen is left
     * unchanged. For each photo it fills three lists in the same order: thumpPath and originalPaht
     * get File_URL_ in front of the thumbnail and getOriginal_path values, and image_show_list
     * gets the bare thumbnail path. The saved copies are set as well, so showYuLan keeps these
     * lists. The response is cached at the end when it differs from personalData.
     */
    public void handSuccessData(String response){
        personDetailBean = PersonDetailBean.newInstance(response);
        if (personDetailBean != null) {
            thumpPath.clear();
            originalPaht.clear();
            image_show_list.clear();
            int i = 0;
            for (i = 0; i < personDetailBean.getImgPhoto().size(); i++) {
                thumpPath.add(Contentbean.File_URL_ + personDetailBean.getImgPhoto().get(i).getThumb_path());
                originalPaht.add(Contentbean.File_URL_ + personDetailBean.getImgPhoto().get(i).getOriginal_path());
                image_show_list.add(personDetailBean.getImgPhoto().get(i).getThumb_path());
            }
            image_show_temp_list.clear();
            image_show_temp_orign.clear();
            image_show_temp_list.addAll(image_show_list);
            image_show_temp_orign.addAll(originalPaht);
            rl_showPics_yl.get(8).setVisibility(View.GONE);


            // Example: with 3 photos, cells 0-2 of both grids show thumbnails and the others keep
            // their current visibility; with exactly 8, edit cell 8 is hidden.
            for(i = 0 ; i < 8 ;i++){
                if(i < image_show_list.size()){
                    rl_showPics.get(i).setVisibility(View.VISIBLE);
                    ImageUtil.showThumbImage(image_show_list.get(i),iv_showPics.get(i));
                    rl_showPics_yl.get(i).setVisibility(View.VISIBLE);
                    ImageUtil.showThumbImage(image_show_list.get(i),iv_showPics_yl.get(i));
                }
                if(8 == image_show_list.size()){
                    rl_showPics.get(8).setVisibility(View.GONE);
                }

            }
            // showBianji runs before showYuLan: it fills the widgets, takes the ex_ snapshots and
            // sets the avatar, and showYuLan then shows the preview the user first sees.
            showBianji();
            showYuLan();

            // The cache is rewritten only when the response text differs, so an unchanged profile
            // causes no file write.
            if(personalData.isEmpty()||!personalData.equals(response)){
                personalData = response;
                saveData();
            }
        }
    }
    /**
     * Sends the JSON and image count through uploadInfo; no photos are sent by this call.
     */
    public void sendInfo(String json, int imageCount) {
        uploadInfo(json,imageCount);
    }

    /**
     * Uploads each originalPaht entry as its own request with its index; every success with status
     * "0" repeats the preview switch, so the last one to return decides the final state.
     */
    public void sendImage() {
        if(originalPaht != null&&originalPaht.size()>0){
        for(int i = 0 ; i < originalPaht.size(); i++){
            final int index = i;
            uploadImage(originalPaht.get(i),index);
        }
        }
    }

    /**
     * Posts the JSON and image count through FenvoLixRequest. Nick name, company and position go
     * into the editor before the status is checked and both branches commit, so those three are
     * stored even when status is not "0"; only status "0" stores the avatar, saves the photo lists
     * as confirmed copies and returns to preview. Failures are ignored.
     */
    public void uploadInfo(String myJson, int imageCount) {
        FenvoLixRequest.getInstance().upLoadPersonInfo(myJson,imageCount, new HttpBack() {
                    @Override
                    public void success(String response) {
                        String avatar = "";
                        try {
                            JSONObject json = new JSONObject(response);
                            String status = json.optString("status");
                            editor.putString("nick_name", persionalBean.getNicheng());
                            editor.putString("company", persionalBean.getGongsimingcheng());
                            editor.putString("position", persionalBean.getZhiwei());
                            if(status.equals("0")){
                                avatar = json.optString("avatar");
                                editor.putString("user_photo", avatar);
                                editor.commit();
                                isNeedGengXin = true;
                                tv_wancheng.setText("编辑");
                                image_show_temp_list.clear();
                                image_show_temp_orign.clear();
                                image_show_temp_list.addAll(image_show_list);
                                image_show_temp_orign.addAll(originalPaht);
                                showYuLan();
                                stopProgressBar();
                            }else{
                                editor.commit();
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
    }

    /**
     * Uploads one photo with its index; status "0" stores the returned avatar, saves the current
     * photo lists as the confirmed copies and returns to preview.
     */
    public void uploadImage(String path, final int index) {
        FenvoLixRequest.getInstance().upLoadPersonlImage(path, index, new HttpBack() {
            @Override
            public void success(String response) {
                String avatar = "";
                try {
                    JSONObject json = new JSONObject(response);
                    String status = json.optString("status");
                    if(status.equals("0")){
                        avatar = json.optString("avatar");
                        editor.putString("user_photo", avatar);
                        editor.commit();
                        isNeedGengXin = true;
                        tv_wancheng.setText("编辑");
                        image_show_temp_list.clear();
                        image_show_temp_orign.clear();
                        image_show_temp_list.addAll(image_show_list);
                        image_show_temp_orign.addAll(originalPaht);
                        showYuLan();
                        stopProgressBar();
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
    }
    /**
     * Company chooser callback by option number: 1 opens the name editor with maxString 0 under
     * UPDATEENTERPRISENAME; 2 opens the same editor titled for a school with maxString 16 under
     * UPDATEPESCHOOLNAME, seeded with the company text; 3 and 4 write the fixed texts "待业中" and
     * "其他" into the company row and upload at once; 5 just closes.
     */
    private void initQyDialog() {
        qySelectTs = new QySelectTs(PersonEditActivity_C.this, new QySelectTs.FunctionBack() {
            @Override
            public void back(int type) {
                switch (type){
                    case 1:
                        qySelectTs.dismiss();
                        Intent updateNameIt = new Intent(PersonEditActivity_C.this, UpdateInfoActivity.class);
                        updateNameIt.putExtra("title", "输入企业名称");
                        updateNameIt.putExtra("maxString", 0);
                        updateNameIt.putExtra("content", et_gongsimingcheng.getText().toString());
                        startActivityForResult(updateNameIt, UPDATEENTERPRISENAME);
                        break;
                    case 2:
                        qySelectTs.dismiss();
                        Intent updateSchoolNameIt = new Intent(PersonEditActivity_C.this, UpdateInfoActivity.class);
                        updateSchoolNameIt.putExtra("title", "输入学校名称");
                        updateSchoolNameIt.putExtra("maxString", 16);
                        updateSchoolNameIt.putExtra("content", et_gongsimingcheng.getText().toString());
                        startActivityForResult(updateSchoolNameIt, UPDATEPESCHOOLNAME);
                        break;
                    case 3:
                        qySelectTs.dismiss();
                        et_gongsimingcheng.setText("待业中");
                        if(checkBean()){
                            sendBean();
                        }
                        break;
                    case 4:
                        qySelectTs.dismiss();
                        et_gongsimingcheng.setText("其他");
                        if(checkBean()){
                            sendBean();
                        }
                        break;
                    case 5:
                        qySelectTs.dismiss();
                        break;
                }
            }

            });
    }
}
