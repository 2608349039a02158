/*
 * Builds a job-application resume on one screen, then previews it and submits it to the job
 * posting named by the launching intent. Choices made in bottom popups and selectors come back as
 * Message objects to `handler`, which updates the form text and the shared `resume` bean. Photos,
 * videos and the highlight, education and work sections return through onActivityResult. The
 * confirm button runs initResume, checkEffective and a duplicate check against the server, then
 * switches to the preview layout. From the preview, the publish dialog runs sendJianLi, which
 * serializes everything with changeArrayDateToJson and uploads it. A saved resume can be loaded
 * instead through getGeRenDate; that path sets the flags that put later edits behind a confirm
 * dialog and use a different duplicate check.
 */
package com.fenvolix.mianshi.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ScreenHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.ui.activity.FirstImageGridActivity;
import com.fenvolix.app.activity.ImagePagerActivity_W;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.PicMovDragEditActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.HangYeSelector;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor;
import com.fenvolix.app.view.BottomPopWindow_San;
import com.fenvolix.app.view.HorizontalListView;
import com.fenvolix.app.view.MyGridView;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.app.view.TiShiAlertDialog;
import com.fenvolix.app.wheelview.DateAndTimePicker_H_New;
import com.fenvolix.faxian.bean.HuoDongListBean;
import com.fenvolix.mianshi.adapter.HLV_PIC_MOV_Adapter;
import com.fenvolix.mianshi.beans.EducationGetBean;
import com.fenvolix.mianshi.beans.EducationListBean;
import com.fenvolix.mianshi.beans.QiuZhiJianLiDetailBean;
import com.fenvolix.mianshi.beans.QiuZhiJianLiEditBean;
import com.fenvolix.mianshi.beans.ResumeBean;
import com.fenvolix.mianshi.beans.WorkGetBean;
import com.fenvolix.mianshi.beans.WorkListBean;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.videoplayer.MyDownLoadBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.FileLoadUtil;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.MyNotification;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so every registered row is handled by the single onClick
 * switch. It overrides the no-argument onCreate that MyBaseActivity provides, and uses that
 * class's progress-bar helpers around network calls.
 */
@SuppressWarnings("deprecation")
public class ZhaoPinBaoMingActivity_B extends MyBaseActivity implements View.OnClickListener {

    /**
     * Holds the page title. showYuLan sets it to the preview title and clearYuLan sets it back to
     * the create title.
     */
    private TextView tv_title;

    /**
     * 姓名
     */
    private EditText edt_username;
    /**
     * 性别
     */
    private TextView tv_xingbie;

    /**
     * Message `what` codes for the industry and region selectors. They lie far outside the small
     * codes (1–8 and -1) that the type selectors and date picker post, so `handler` can tell each
     * source apart.
     */
    private final static int FLAG_ZHIWEI = 1920;
    private final static int FLAG_JIAXIANG = 1921;
    private static final int FLAG_NOWHOME = 1922;
    private static final int FLAG_QIWANGQUYU = 1923;
    /**
     * Two-choice bottom popup for sex. Its clicks post what 8 to `handler` instead of writing the
     * text directly.
     */
    private BottomPopWindow_San pop_xingbie;
    /**
     * Two-choice bottom popup offering camera or album, shown by showBottomWindow from the
     * add-media tile.
     */
    private BottomPopWindow_San pop_zhaoxiang;
    /**
     * Rebuilt on every click of the birth row, so the picker always opens at the date currently
     * shown.
     */
    private DateAndTimePicker_H_New time_select;
    private RelativeLayout rl_xingming;
    private RelativeLayout rl_queding;

    /**
     * Expected-salary picker. It posts what 5, which fills tv_xinzi and hides the seventh error
     * hint.
     */
    private TypeSeletor type_xinzi;

    //出生日期
    private RelativeLayout rl_born;
    private TextView tv_born;
    //选择职业类型
    private HangYeSelector hangYeSelector;

    private RelativeLayout rl_xingbie;
    private RelativeLayout rl_xuanzeqiuzhizhe;

    /**
     * Education picker (what 2). The value it fills is required by checkEffective.
     */
    private TypeSeletor type_xueli;
    private RelativeLayout rl_xueli;

    /**
     * Work-years picker (what 3). The value it fills is required by checkEffective.
     */
    private TypeSeletor type_nianxian;
    private RelativeLayout rl_nianxian;

    private RelativeLayout rl_xinzi;

    //福利
    private RelativeLayout rl_fuli;

    //户籍
    private RelativeLayout rl_jiaxiang;
    //居住地
    private RelativeLayout rl_jvzhudi;
    /**
     * Current-salary picker (what 6). This field is optional and only appears in the preview when
     * it is set.
     */
    private TypeSeletor type_muqianxinzi;
    private RelativeLayout rl_muqianxinzi;

    /**
     * Marital-status picker (what 7). This field is optional, like current salary.
     */
    private TypeSeletor type_hunyingzhuangkuang;
    private RelativeLayout rl_hunyinzhuangkuang;

    private RelativeLayout rl_back;

    //显示图片的地方
    private ArrayList<RelativeLayout> rl_showPics;
    private ArrayList<ImageView> iv_showPics;
    //显示视频的地方
    private ArrayList<RelativeLayout> rl_showMovs;
    private ArrayList<ImageView> iv_showMovs;

    private TextView tv_zhiwei;
    private RelativeLayout rl_zhiwei;

    private TextView tv_fuli;

    private TextView tv_diqu;
    private RelativeLayout rl_diqu;

    private TextView tv_jiaxiang;
    private TextView tv_jvzhudi;
    /**
     * tv_create shows the confirm-button label, which showYuLan and clearYuLan swap.
     * tv_qiuzhizhename shows the position of a loaded resume.
     */
    private TextView tv_xuanzeqiuzhizhe,tv_create,tv_qiuzhizhename;
    private TextView tv_xinzi;
    private TextView tv_xueli;
    private TextView tv_nianxian;
    private TextView tv_muqianxinzi;
    private TextView tv_hunyinzhuangkuang;

    /**
     * Collects the values that are sent. IDs such as Hope_PositionNo, Hope_addressID, HomeTown_id
     * and Address_id are set only by selector picks or by a loaded resume. The text fields are
     * overwritten from the views by initResume just before validation.
     */
    private ResumeBean resume = new ResumeBean();
    /**
     * Stays -1 for a new resume and becomes the server id after a saved one is chosen.
     * changeArrayDateToJson sends it only when it is greater than 0; otherwise it sends an empty
     * string.
     */
    private int resume_id = -1;

    private QiuZhiJianLiEditBean qiuZhiJianLiEditBean = new QiuZhiJianLiEditBean();//求职简历编辑实体类

    private TextView tv_gerenliangdian, tv_jiaoyujingli, tv_gongzuojingli;

    /**
     * May hold several ids separated by commas. After a successful submit they are split and
     * paired by index with the parts of job_id.
     */
    private String create_user_id = "";
    /**
     * Defaults to "-1" when the extra is missing. It is passed to sendShenQingInfo and split on
     * commas to match create_user_id entry by entry.
     */
    private String job_id = "-1";
    /**
     * The name as it was when a saved resume loaded. jianceForXG lets the user keep this name even
     * if the server lists it.
     */
    private String select_name;
    /**
     * Filled by requestSelect from the "list" and "ResumeUserList" arrays. jianceForXG checks
     * against these cached copies instead of making a new request.
     */
    private JSONArray select_postion;
    private JSONArray select_username;
    /**
     * Set once the user confirms modifying a loaded resume. From then on, position picks and the
     * final check go through the XG variants, which accept oldposition.
     */
    boolean issureXG = false;
    /**
     * The position text captured when modification was confirmed. A server entry equal to it is
     * not treated as a duplicate, so the resume can keep its own position.
     */
    private String oldposition;

    /**
     * The baseline for isChanged(). It is never reassigned here, so any non-empty name counts as a
     * change when leaving.
     */
    private String ex_xingming = "";
    private String ex_lianxifangshi = "";
    private String ex_weixin = "";
    private String ex_qq = "";
    private String ex_youxiang = "";
    private int draftCount = 0;
    private int resumeCount = 0;
    /**
     * Highlight items: type 1 holds HTML text and type 2 holds an image path. They come from
     * CreateGeRenLiangDian or getGeRenLiangDian, TuWenAdapter renders them, and they are
     * serialized as lightspotList.
     */
    private ArrayList<HuoDongListBean> huoDongListBeans = new ArrayList<HuoDongListBean>();
    /**
     * Highlight tag strings. When they return from CreateGeRenLiangDian they are joined with
     * commas into resume's lightspot, and a loaded lightspot is split back into them.
     */
    private ArrayList<String> containList = new ArrayList<String>();
    private boolean is_qiye_zhankai = false;
    /**
     * The file path returned by H_Util.gotoYuanShengZhaoXiang. The FOR_RESULT_TAKE_PIC branch
     * reads it after the camera returns, so it must survive until that result arrives.
     */
    private String temp_url;
    private TiShiAlertDialog tiShiAlertDialog;
    /**
     * Read once in initYuLanView. The text-and-image adapters use it to scale images to the screen
     * width.
     */
    private int ScreenWidth = 0;

    /**
     * Marks the form as dirty. myBack then asks for confirmation before leaving instead of
     * finishing straight away.
     */
    private void haveChanged() {
        isChanged = true;
    }

    /**
     * Order matters here. initView must run before initCheckEffective because the watchers attach
     * to edt_username and et_telphone, which it looks up. The flags are reset after the dialogs
     * exist so that setClickEnable starts with the name and phone rows hidden.
     */
    @Override
    protected void onCreate() {

        super.onCreate();
        setContentView(R.layout.zhaopinbaomingactivity_b);
        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle. Missing keys fall back to "-1" and "0".
        job_id = getIntent().getExtras().getString("job_id", "-1");
        create_user_id = getIntent().getExtras().getString("create_user_id", "0");
        isUserGeRenData = false;
        initView();
        getZhaoPinNum();
        initCheckEffective();
        initDialog();
        initQuitDialog();
        // Clears the static selection marker on the resume-picker screen, so that screen does not
        // open with a previous choice still marked.
        ZhaoPinBaoMing_QZXX_Sel_ListActivity.curSelectInfo = "-1";
        initAlertDialog();
        initTishiDialog();
        isNeedChangeNote = false;
        isUpdate = false;
        setClickEnable();
        isDisConnectService = false;
    }

    /**
     * Shows the name and phone rows only while isNeedChangeNote is true. getGeRenDate sets it to
     * true after loading a saved resume, and confirming the modify dialog sets it back to false.
     */
    public void setClickEnable() {
        if (isNeedChangeNote) {
            rl_xingming.setVisibility(View.VISIBLE);
            rl_telphone_0.setVisibility(View.VISIBLE);
        } else {
            rl_xingming.setVisibility(View.GONE);
            rl_telphone_0.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server whether the user already has personal job-seeking info. Only a count that is
     * exactly the string "1" shows the row for picking an existing resume. Any other value hides
     * it, including a missing key, for which optString returns an empty string.
     */
    private void getZhaoPinNum() {
        FenvoLixRequest.getInstance().isHaveGeRenQZInfo(new HttpBack() {
            @Override
            public void success(String response) {
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.optString("count").equals("1")){
                        rl_xuanzeqiuzhizhe.setVisibility(View.VISIBLE);
                    }else{
                        rl_xuanzeqiuzhizhe.setVisibility(View.GONE);
                    }
                }catch (Exception e){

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
     * 显示照相和图库对话框
     */
    public void showBottomWindow() {
        // secondClick opens the album and firstClick opens the camera. Both first refuse when
        // image_show_list has already reached CTools.MAX_SELECT_IMAGE.
        pop_zhaoxiang.showTitlePop("拍照", "从相册选择", new BottomPopWindow_San.PopClick() {

            @Override
            public void secondClick() {
                if (image_show_list != null && image_show_list.size() >= CTools.MAX_SELECT_IMAGE) {
                    ToastHelper.show("最多上传8张照片");
                } else {
                    Intent intent = new Intent(ZhaoPinBaoMingActivity_B.this,
                            FirstImageGridActivity.class);
                    intent.putExtra("from", TYPE_WENZI);
                    intent.putExtra("isDongTai", true);
                    // Tells the picker how many more it may return. For example, with the cap of 8
                    // shown in the toast and 3 images already chosen, the picker gets 5.
                    intent.putExtra("number", CTools.MAX_SELECT_IMAGE - image_show_list.size());
                    // The chosen paths come back under "img_url" in the FOR_RESULT_SELT_PIC
                    // branch, where both the show list and the origin list are extended.
                    startActivityForResult(intent, FOR_RESULT_SELT_PIC);
                }

            }

            @Override
            public void firstClick() {
                if (image_show_list != null && image_show_list.size() >= CTools.MAX_SELECT_IMAGE) {
                    ToastHelper.show("最多上传8张照片");
                    return;
                }

                // The camera is launched only after the runtime grant of CAMERA and RECORD_AUDIO.
                // If either is denied, only a toast appears and temp_url keeps its old value.
                AndPermission.with(ZhaoPinBaoMingActivity_B.this)
                        .runtime()
                        .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                temp_url =  H_Util.gotoYuanShengZhaoXiang(ZhaoPinBaoMingActivity_B.this,
                                        FOR_RESULT_TAKE_PIC);

                            }
                        }).onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        ToastHelper.show("请到手机设置里面开启摄像头权限!");
                    }
                }).start();
            }
        });
    }

    /**
     * 初始化View
     */
    private void initView() {
        // initYuLanView must come first because it sets curLayoutState to edit mode and builds the
        // preview adapters that showYuLan later refreshes.
        initYuLanView();
        pop_xingbie = new BottomPopWindow_San(this);
        rl_muqianxinzi = (RelativeLayout) findViewById(R.id.rl_muqianxinzi);
        rl_hunyinzhuangkuang = (RelativeLayout) findViewById(R.id.rl_hunyinzhuangkuang);
        rl_muqianxinzi.setOnClickListener(this);
        rl_hunyinzhuangkuang.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);

        rl_xingming = (RelativeLayout) findViewById(R.id.rl_xingming);
        rl_xingming.setOnClickListener(this);

        sv_qiuzhi = (ScrollView) findViewById(R.id.sv_qiuzhi);
        rl_yl_fabufabu = (RelativeLayout) findViewById(R.id.rl_yl_fabufabu);
        rl_yl_fabufabu.setOnClickListener(this);
        // The publish button belongs to the preview. It stays hidden until showYuLan makes it
        // visible.
        rl_yl_fabufabu.setVisibility(View.GONE);

        initTypeView();

        tiShiAlertDialog = new TiShiAlertDialog(this);
        pop_zhaoxiang = new BottomPopWindow_San(this);
        rl_gerenliangdian = (RelativeLayout) findViewById(R.id.rl_gerenliangdian);
        rl_jiaoyujingli = (RelativeLayout) findViewById(R.id.rl_jiaoyujingli);
        rl_gongzuojingli = (RelativeLayout) findViewById(R.id.rl_gongzuojingli);
        rl_gerenliangdian.setOnClickListener(this);
        rl_jiaoyujingli.setOnClickListener(this);
        rl_gongzuojingli.setOnClickListener(this);
        tv_gerenliangdian = (TextView) findViewById(R.id.tv_gerenliangdian);
        tv_jiaoyujingli = (TextView) findViewById(R.id.tv_jiaoyujingli);
        tv_gongzuojingli = (TextView) findViewById(R.id.tv_gongzuojingli);
        ll_sv_qiuzhjianli = (LinearLayout) findViewById(R.id.ll_sv_qiuzhjianli);
        rl_xuanzeqiuzhizhe=(RelativeLayout)findViewById(R.id.rl_xuanzeqiuzhizhe);
        rl_xuanzeqiuzhizhe.setOnClickListener(this);
        // Both selectors get the shared `handler`, so their picks come back as Messages with the
        // FLAG_* code passed when each popup is opened.
        hangYeSelector = new HangYeSelector(this, handler, 36, 1);
        quyuSelect = new QuYuSelector_New(this, handler, 36, 1, new QuYuSelector_New.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        }, true);

        edt_username = (EditText) findViewById(R.id.edt_username);
        tv_born = (TextView) findViewById(R.id.tv_born);
        rl_born = (RelativeLayout) findViewById(R.id.rl_born);
        rl_pic_edit = (RelativeLayout) findViewById(R.id.rl_pic_edit);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_queding = (RelativeLayout) findViewById(R.id.rl_queding);
        rl_xingbie = (RelativeLayout) findViewById(R.id.rl_xingbie);
        rl_pic_edit.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        rl_xingbie.setOnClickListener(this);
        rl_queding.setOnClickListener(this);
        rl_born.setOnClickListener(this);
        tv_xueli = (TextView) findViewById(R.id.tv_xueli);
        tv_qiuzhizhename=(TextView)findViewById(R.id.tv_qiuzhizhename);
        rl_xueli = (RelativeLayout) findViewById(R.id.rl_xueli);
        rl_xueli.setOnClickListener(this);
        tv_nianxian = (TextView) findViewById(R.id.tv_nianxian);
        tv_xuanzeqiuzhizhe=(TextView)findViewById(R.id.tv_xuanzeqiuzhizhe);
        rl_nianxian = (RelativeLayout) findViewById(R.id.rl_nianxian);
        rl_nianxian.setOnClickListener(this);
        tv_xinzi = (TextView) findViewById(R.id.tv_xinzi);
        rl_xinzi = (RelativeLayout) findViewById(R.id.rl_xinzi);
        rl_xinzi.setOnClickListener(this);
        tv_jiaxiang = (TextView) findViewById(R.id.tv_jiaxiang);
        rl_jiaxiang = (RelativeLayout) findViewById(R.id.rl_jiaxiang);
        rl_jiaxiang.setOnClickListener(this);
        tv_jvzhudi = (TextView) findViewById(R.id.tv_jvzhudi);
        rl_jvzhudi = (RelativeLayout) findViewById(R.id.rl_jvzhudi);
        rl_jvzhudi.setOnClickListener(this);
        tv_zhiwei = (TextView) findViewById(R.id.tv_zhiwei);
        rl_zhiwei = (RelativeLayout) findViewById(R.id.rl_zhiwei);
        rl_zhiwei.setOnClickListener(this);
        tv_fuli = (TextView) findViewById(R.id.tv_fuli);
        rl_fuli = (RelativeLayout) findViewById(R.id.rl_fuli);
        rl_fuli.setOnClickListener(this);
        tv_diqu = (TextView) findViewById(R.id.tv_diqu);
        tv_create = (TextView) findViewById(R.id.tv_create);
        tv_xingbie = (TextView) findViewById(R.id.tv_xingbie);
        tv_muqianxinzi = (TextView) findViewById(R.id.tv_muqianxinzi);
        tv_hunyinzhuangkuang = (TextView) findViewById(R.id.tv_hunyinzhuangkuang);
        rl_diqu = (RelativeLayout) findViewById(R.id.rl_diqu);
        rl_diqu.setOnClickListener(this);

        // Twelve picture slots are stored at indices 0–11. Index 12 holds the add/edit tile
        // (iv_addPic17). showPics, showMovs and onActivityResult all refer to index 12 when they
        // mean that tile.
        iv_showPics = new ArrayList<ImageView>();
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

        rl_showPics = new ArrayList<RelativeLayout>();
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

        for (int i = 0; i < rl_showPics.size(); i++) {
            rl_showPics.get(i).setOnClickListener(this);
        }
        // Four video slots. showMovs caps the video count at 4 to match them.
        iv_showMovs = new ArrayList<ImageView>();
        iv_showMovs.add(0, (ImageView) findViewById(R.id.iv_addMov01));
        iv_showMovs.add(1, (ImageView) findViewById(R.id.iv_addMov02));
        iv_showMovs.add(2, (ImageView) findViewById(R.id.iv_addMov03));
        iv_showMovs.add(3, (ImageView) findViewById(R.id.iv_addMov04));

        rl_showMovs = new ArrayList<RelativeLayout>();
        rl_showMovs.add(0, (RelativeLayout) findViewById(R.id.rl_addMov01));
        rl_showMovs.add(1, (RelativeLayout) findViewById(R.id.rl_addMov02));
        rl_showMovs.add(2, (RelativeLayout) findViewById(R.id.rl_addMov03));
        rl_showMovs.add(3, (RelativeLayout) findViewById(R.id.rl_addMov04));

        for (int i = 0; i < rl_showMovs.size(); i++) {
            rl_showMovs.get(i).setOnClickListener(this);
        }
        ArrayList<String> list = new ArrayList<String>();
        list.addAll(image_show_list);
        list.addAll(movis_show_list);

        // These phone widgets are shared by the edit form, the preview and the tel-visibility
        // toggle. initCheckEffective attaches a watcher to et_telphone, so they must be found
        // before it runs.
        ll_yl_telphone = (LinearLayout) findViewById(R.id.ll_yl_telphone);
        rl_telphone = (RelativeLayout) findViewById(R.id.rl_telphone);
        rl_telphone_0 = (RelativeLayout) findViewById(R.id.rl_telphone_0);
        tv_yl_telphone = (TextView) findViewById(R.id.tv_yl_telphone);
        et_telphone = (EditText) findViewById(R.id.et_telphone);
        iv_telshow = (ImageView) findViewById(R.id.iv_telshow);
        iv_telshow.setOnClickListener(this);
        rl_telphone_0.setOnClickListener(this);

        tv_tishi_telphone = (TextView) findViewById(R.id.tv_tishi_telphone);
        iv_tishi_telphone = (ImageView) findViewById(R.id.iv_tishi_telphone);

    }

    /**
     * Used for a loaded resume after modification was confirmed. The server returns resumes that
     * match name, sex and birth. An entry whose Hope_Position equals the picked text, but not
     * oldposition, brings up the duplicate dialog and clears the position. Otherwise the pick is
     * stored on resume and its hint hidden. On failure or a JSON error the text set earlier by
     * `handler` stays, but resume is not updated.
     */
    private void jianceJbForXG(final String name, String sex, String birth, final String text, final String id) {
        FenvoLixRequest.getInstance().jianceQZJL(name, sex, birth, new HttpBack() {
            @Override
            public void success(String response) {
                boolean flag = false;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String info = jsonObject.optString("info");
                    // getJSONArray throws when "list" is missing. The catch below then swallows
                    // the error, so neither the dialog nor the resume update happens.
                    JSONArray list = jsonObject.getJSONArray("list");
                    if (list != null && list.length() > 0) {
                        for (int i = 0; i < list.length(); i++) {
                            String jobPositon = list.getJSONObject(i).optString("Hope_Position");
                            if (jobPositon != null && jobPositon.equals(text) && !jobPositon.equals(oldposition)) {
                                showDialogForTS();
                                tv_zhiwei.setText("");
                                return;
                            }
                            if (!flag) {
                                resume.setHope_PositionNo(id);
                                resume.setHope_Position(text);
                                tv_zhiwei.setText(text);
                                haveChanged();
                                findViewById(R.id.ll_shenqing_tishi_6).setVisibility(View.GONE);
                            }
                        }

                    } else {
                        resume.setHope_PositionNo(id);
                        resume.setHope_Position(text);
                        tv_zhiwei.setText(text);
                        haveChanged();
                        findViewById(R.id.ll_shenqing_tishi_6).setVisibility(View.GONE);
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
        });
    }

    /**
     * Same check as jianceJbForXG but without the oldposition exemption. It is used for new
     * resumes, where any server entry with the same position counts as a duplicate.
     */
    private void jianceJb(final String name, String sex, String birth, final String text, final String id) {
        FenvoLixRequest.getInstance().jianceQZJL(name, sex, birth, new HttpBack() {
            @Override
            public void success(String response) {
                boolean flag = false;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String info = jsonObject.optString("info");
                    JSONArray list = jsonObject.getJSONArray("list");
                    if (list != null && list.length() > 0) {
                        for (int i = 0; i < list.length(); i++) {
                            String jobPositon = list.getJSONObject(i).optString("Hope_Position");
                            if (jobPositon != null && jobPositon.equals(text)) {

                                    showDialogForTS();
                                    tv_zhiwei.setText("");
                                    return;

                            }
                        }
                        if (!flag) {
                            resume.setHope_PositionNo(id);
                            resume.setHope_Position(text);
                            tv_zhiwei.setText(text);
                            haveChanged();
                            findViewById(R.id.ll_shenqing_tishi_6).setVisibility(View.GONE);
                        }
                    } else {
                        resume.setHope_PositionNo(id);
                        resume.setHope_Position(text);
                        tv_zhiwei.setText(text);
                        haveChanged();
                        findViewById(R.id.ll_shenqing_tishi_6).setVisibility(View.GONE);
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
        });
    }

    /**
     * Passed as "from" to the album picker.
     */
    public static final int TYPE_WENZI = 1;
    /**
     * Request codes for startActivityForResult. Each one has its own branch in onActivityResult,
     * so they must stay unique within this activity.
     */
    private static final int FOR_RESULT_CODE_SHOW = 1411;
    private static final int FOR_RESULT_GERENLIANGDIAN = 1412;
    private static final int FOR_RESULT_JIAOYUJINGLI = 1413;
    private static final int FOR_RESULT_GONGZUOJINGLI = 1414;
    private static final int FOR_RESULT_TAKE_PIC = 2352;
    private static final int FOR_RESULT_SELT_PIC = 2354;
    private static final int FOR_RESULT_TAKE_MOV = 2355;
    private static final int FOR_RESULT_MOVE_MOV = 2356;
    private static final int FOR_RESULT_SELT_MOVI = 2357;
    private static final int FOR_RESULT_MOVE_PIC = 2353;
    private static final int FOR_RESULT_MOVE_PIC_MOV = 2359;
    private static final int FOR_RESULT_SELT_QIUZHIZHE = 2360;//选择历史简历


    /**
     * Each show list holds display paths that drive the slots. Each origin list holds the
     * originals that sendJianLi uploads. For a loaded resume the show lists hold thumbnail URLs
     * and the origin lists hold File_URL_-prefixed originals, so the two must stay parallel by
     * index.
     */
    private ArrayList<String> image_show_list = new ArrayList<String>();
    private ArrayList<String> movis_show_list = new ArrayList<String>();
    private ArrayList<String> origin_img_list = new ArrayList<String>();
    private ArrayList<String> origin_movis_list = new ArrayList<String>();

    private void resetPics() {
        image_show_list.clear();
        showPics();
    }

    private void resetMovs() {
        movis_show_list.clear();
        showMovs();
    }

    /**
     * Fills the first `sum` picture slots with thumbnails, hides the rest up to the cap, and shows
     * the add tile. For example, with 3 images the loop hides slots 3 up to the cap. When both
     * lists are at their caps, the tile is hidden and the last loop runs zero times, so it stays
     * hidden.
     */
    private void showPics() {
        int sum = image_show_list.size();
        if(sum>CTools.MAX_SELECT_IMAGE){
            sum = CTools.MAX_SELECT_IMAGE;
        }
        if (image_show_list != null && sum != 0) {

            for (int i = 0; i < sum; i++) {
                rl_showPics.get(i).setVisibility(View.VISIBLE);
                ImageUtil.showThumbImage(image_show_list.get(i), iv_showPics.get(i));
            }
        }

        if (image_show_list.size() == CTools.MAX_SELECT_IMAGE && movis_show_list.size() == CTools.MAX_SLECT_VEDIO_QUANZHI) {
            rl_showPics.get(12).setVisibility(View.GONE);
        }
        for (int i = sum; i < CTools.MAX_SELECT_IMAGE; i++) {
            rl_showPics.get(i).setVisibility(View.GONE);
            rl_showPics.get(12).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same layout logic for the four video slots. Local .mp4 files get a 72×72 micro thumbnail
     * read from the file itself, while other paths, such as thumbnail URLs from a loaded resume,
     * go through ImageUtil.
     */
    private void showMovs() {
        int sum = movis_show_list.size();
        if(sum>4){
            sum = 4;
        }

        if (movis_show_list != null && sum != 0) {

            for (int i = 0; i < sum; i++) {
                rl_showMovs.get(i).setVisibility(View.VISIBLE);
                if (movis_show_list.get(i).endsWith(".mp4")) {
                    iv_showMovs.get(i).setImageBitmap(CommonUtils.getVideoThumbnail(movis_show_list.get(i), 72, 72, MediaStore.Images.Thumbnails.MICRO_KIND));
                } else {
                    ImageUtil.showThumbImage(movis_show_list.get(i), iv_showMovs.get(i));
                }

            }
        }
        if (movis_show_list.size() == 4 && image_show_list.size() == CTools.MAX_SELECT_IMAGE) {
            rl_showPics.get(12).setVisibility(View.GONE);
        }
        for (int i = sum; i < 4; i++) {
            rl_showMovs.get(i).setVisibility(View.GONE);
            rl_showPics.get(12).setVisibility(View.VISIBLE);
        }
    }

    private RelativeLayout rl_gerenliangdian, rl_jiaoyujingli, rl_gongzuojingli;
    public RelativeLayout rl_telphone;
    public RelativeLayout rl_telphone_0;
    private ImageView iv_telshow;

    /**
     * The fourth argument is the Message.what that each selector posts to `handler`, and it must
     * match a branch there. type_fuli uses -1 and is opened with the current text (see onClick).
     */
    private void initTypeView() {
        type_xingbie = new TypeSeletor(this,
                getResources().getStringArray(R.array.xingbie_two), handler, 8, 36);
        type_fuli = new TypeSeletor(this,
                getResources().getStringArray(R.array.fuli), handler, -1, 36);
        type_xueli = new TypeSeletor(this,
                getResources().getStringArray(R.array.xueli_create), handler, 2, 36);
        type_nianxian = new TypeSeletor(this,
                getResources().getStringArray(R.array.nianxian_create), handler, 3, 36);
        type_xinzi = new TypeSeletor(this,
                getResources().getStringArray(R.array.qiwangxinzi_create), handler, 5, 36);
        type_muqianxinzi = new TypeSeletor(this,
                getResources().getStringArray(R.array.muqianxinzi), handler, 6, 36);
        type_hunyingzhuangkuang = new TypeSeletor(this,
                getResources().getStringArray(R.array.hunyingzhuangkuang), handler, 7, 36);
    }

    /**
     * The single entry point for picker results, all delivered on the main thread. Each branch
     * fills a view, marks the form dirty and, for required fields, hides the matching error hint
     * that checkEffective showed.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 333) {

            } else if (msg.what == 1) {
                // what 1 comes from the birth date picker, which is built with this handler in
                // onClick.
                tv_born.setText((String) msg.obj);
                haveChanged();
                findViewById(R.id.ll_shenqing_tishi_3).setVisibility(View.GONE);
            } else if (msg.what == 2) {
                tv_xueli.setText((String) msg.obj);
                haveChanged();
                findViewById(R.id.ll_shenqing_tishi_4).setVisibility(View.GONE);
            } else if (msg.what == 3) {
                tv_nianxian.setText((String) msg.obj);
                haveChanged();
                findViewById(R.id.ll_shenqing_tishi_5).setVisibility(View.GONE);
            } else if (msg.what == 5) {
                tv_xinzi.setText((String) msg.obj);
                haveChanged();
                findViewById(R.id.ll_shenqing_tishi_7).setVisibility(View.GONE);
            } else if (msg.what == -1) {
                tv_fuli.setText((String) msg.obj);
                haveChanged();
            } else if (msg.what == 6) {
                tv_muqianxinzi.setText((String) msg.obj);
                haveChanged();
            } else if (msg.what == 7) {
                tv_hunyinzhuangkuang.setText((String) msg.obj);
                haveChanged();
            }
            else if (msg.what == 8) {
                tv_xingbie.setText((String) msg.obj);
                haveChanged();
                findViewById(R.id.ll_shenqing_tishi_2).setVisibility(View.GONE);
            }
            else if (msg.what == FLAG_ZHIWEI) {
                Industry i = ((Industry) msg.obj);
                String id = i.get_id();
                String text = i.getIndustry_name();
                String name=edt_username.getText().toString().trim();
                String sex = tv_xingbie.getText().toString().trim();
                String birth = tv_born.getText().toString().trim();
                tv_zhiwei.setText(text);
                if(!isSelect){
                    if((sex==null||sex.equals(""))&&(name==null||name.equals(""))&&(birth==null||birth.equals(""))){
                        resume.setHope_PositionNo(id);
                        resume.setHope_Position(text);
                        tv_zhiwei.setText(text);
                        haveChanged();
                        findViewById(R.id.ll_shenqing_tishi_6).setVisibility(View.GONE);
                    }
                    else{
                        jianceJb(name,sex,birth,text,id);
                    }

                }
                else{
                    if(issureXG){
                        if((sex==null||sex.equals(""))&&(name==null||name.equals(""))&&(birth==null||birth.equals(""))){
                            resume.setHope_PositionNo(id);
                            resume.setHope_Position(text);
                            tv_zhiwei.setText(text);
                            haveChanged();
                            findViewById(R.id.ll_shenqing_tishi_6).setVisibility(View.GONE);
                        }
                        else{
                            jianceJbForXG(name,sex,birth,text,id);
                        }
                    }
                    else{
                        resume.setHope_PositionNo(id);
                        resume.setHope_Position(text);
                        tv_zhiwei.setText(text);
                        haveChanged();
                        findViewById(R.id.ll_shenqing_tishi_6).setVisibility(View.GONE);
                    }
                }

            } else if (msg.what == FLAG_QIWANGQUYU) {
                QuYuInfo q = (QuYuInfo) msg.obj;
                String id = q.getCityID();
                String all_name = q.getCityAllName();
                // When the chosen city's name is 全国, that short name is shown instead of the full
                // path. The same rule is applied to the residence branch below.
                if ("全国".equals(q.getCityName())) {
                    all_name = "全国";
                }
                tv_diqu.setText(all_name);
                resume.setHope_addressID(id);
                haveChanged();
                findViewById(R.id.ll_shenqing_tishi_8).setVisibility(View.GONE);
            } else if (msg.what == FLAG_NOWHOME) {
                QuYuInfo q = (QuYuInfo) msg.obj;
                String id = q.getCityID();
                String all_name = q.getCityAllName();
                if ("全国".equals(q.getCityName())) {
                    all_name = "全国";
                }
                tv_jvzhudi.setText(all_name);
                resume.setAddress_id(id);
                haveChanged();
            } else {
                Industry i = ((Industry) msg.obj);
                String id = i.get_id();
                String text = i.getIndustry_name();
                String all_name = i.getAll_name();
                switch (msg.what) {
                    case FLAG_JIAXIANG:
                        tv_jiaxiang.setText(all_name);
                        resume.setHomeTown_id(id);
                        haveChanged();
                        break;
                    case FLAG_NOWHOME:
                        resume.setAddress(all_name);
                        resume.setAddress_id(id);
                        tv_jvzhudi.setText(all_name);
                        haveChanged();
                        break;
                }
            }

        }
    };
    //弹窗管理
    private TypeSeletor  type_xingbie ;   // 用于性别选择
    private TypeSeletor  type_fuli ;           // 用于福利选择

    private QuYuSelector_New quyuSelect;// 选择居住地

    /**
     * The publish confirmation shown from the preview. Its confirm button submits with
     * shelves_down 0 for a loaded resume (isUserGeRenData) and 1 for a new one.
     */
    private AlertDialog myDialog;
    /**
     * isUserGeRenData marks that a saved resume was loaded. isNeedChangeNote puts edits behind
     * noteDialog. isUpdate is passed to sendShenQingInfo and becomes true only when modification
     * is confirmed.
     */
    private boolean isUserGeRenData;
    private boolean isNeedChangeNote;
    private boolean isUpdate;

    public void initDialog() {
        myDialog = new AlertDialog.Builder(this, R.style.dialog).create();
        myDialog.setView(createDialog(), 0, 0, 0, 0);
    }

    public View createDialog() {
        View mView = LayoutInflater.from(this).inflate(
                R.layout.dialog_shanchu_create, null, false);
        Button bt_cancle = (Button) mView.findViewById(R.id.renmai_type_btn_cancel);
        Button bt_sure = (Button) mView.findViewById(R.id.renmai_type_btn_sure);
        TextView tv = (TextView) mView.findViewById(R.id.tv_edit_title_1);
        tv.setText("个人求职简历已创建成功，确认投递给招聘单位？");
        bt_sure.setText("确认");
        bt_cancle.setText("取消");
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                if (isUserGeRenData) {
                    sendJianLi(0);
                } else {
                    sendJianLi(1);
                }
            }
        });
        return mView;

    }
    /**
     * Asks before leaving a form with changes. Confirming calls goFinish(false), which sets no
     * result, so the caller sees its default result.
     */
    private AlertDialog quitDialog;
    public void initQuitDialog() {
        quitDialog = new AlertDialog.Builder(this, R.style.dialog).create();
        quitDialog.setView(createDialog_quit(), 0, 0, 0, 0);
    }

    public View createDialog_quit() {
        View mView = LayoutInflater.from(this).inflate(
                R.layout.dialog_shanchu_create, null, false);
        Button bt_cancle = (Button) mView.findViewById(R.id.renmai_type_btn_cancel);
        Button bt_sure = (Button) mView.findViewById(R.id.renmai_type_btn_sure);
        TextView tv = (TextView) mView.findViewById(R.id.tv_edit_title_1);
        tv.setText("确认取消投递简历吗?");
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
                goFinish(false);
            }
        });
        return mView;

    }
    public void showDialog() {
        quitDialog.show();

    }
    MyAlertDialog noteDialog;

    /**
     * Tag 0 is the confirm button. It lifts the edit gate, marks the submit as an update, routes
     * later checks through the XG variants, and snapshots the current position into oldposition.
     * Tags 1 and 2 only dismiss the dialog.
     */
    public void initAlertDialog() {
        noteDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
            @Override
            public void onClick(View v) {
                if ((Integer) v.getTag() == 0) {
                    noteDialog.dismiss();
                    isNeedChangeNote = false;
                    isUpdate = true;
                    setClickEnable();
                    issureXG = true;
                    oldposition = tv_zhiwei.getText().toString().trim();
                } else if ((Integer) v.getTag() == 1) {
                    noteDialog.dismiss();

                } else if ((Integer) v.getTag() == 2) {
                    noteDialog.dismiss();

                }
            }
        });
    }
    /**
     * Rebuilds huoDongListBeans with Beans placed right after index postion. For example, [a,b,c]
     * with postion 0 and Beans [x] becomes [a,x,b,c]. With postion -1, temp1 stays empty and Beans
     * come first. postion+1 must not exceed the list size.
     */
    private void insertData(int postion, ArrayList<HuoDongListBean> Beans) {
        ArrayList<HuoDongListBean> temp1 = new ArrayList<>();
        ArrayList<HuoDongListBean> temp2 = new ArrayList<>();
        for (int i = 0; i < postion + 1; i++) {
            temp1.add(i, huoDongListBeans.get(i));
        }
        int m = 0;
        for (int i = postion + 1; i < huoDongListBeans.size(); i++) {
            temp2.add(m, huoDongListBeans.get(i));
            m++;
        }
        huoDongListBeans = new ArrayList<>();
        huoDongListBeans.addAll(temp1);
        huoDongListBeans.addAll(Beans);
        huoDongListBeans.addAll(temp2);
    }


    /**
     * The result, with the "flag" extra, is only set when isFinish is true, which happens after a
     * successful submit. A plain exit leaves the caller's default result.
     */
    private void goFinish(boolean isFinish) {
        Intent mIntent = new Intent();
        mIntent.putExtra("flag", isFinish);
        // 设置结果，并进行传送
        if (isFinish)
            this.setResult(RESULT_OK, mIntent);
        finish();

    }

    /**
     * Copies every visible field into resume, trimmed. It does not touch the ID fields, which only
     * selector picks or a loaded resume set. It also rebuilds the welfare tags the preview grid
     * shows from the welfare text.
     */
    void initResume() {
        resume.setName("" + edt_username.getText().toString().trim());
        resume.setSex("" + tv_xingbie.getText().toString().trim());
        resume.setBirthday("" + tv_born.getText().toString().trim());
        resume.setEducation("" + tv_xueli.getText().toString().trim());
        resume.setWorkTime("" + tv_nianxian.getText().toString().trim());
        resume.setHomeTown("" + tv_jiaxiang.getText().toString().trim());
        resume.setAddress("" + tv_jvzhudi.getText().toString().trim());
        resume.setHope_Position("" + tv_zhiwei.getText().toString().trim());
        resume.setHope_salary("" + tv_xinzi.getText().toString().trim());
        resume.setHope_welfare("" + tv_fuli.getText().toString().trim());
        resume.setHope_address("" + tv_diqu.getText().toString().trim());
        resume.setNowSalary("" + tv_muqianxinzi.getText().toString().trim());
        resume.setMarriage("" + tv_hunyinzhuangkuang.getText().toString().trim());
        setFuliList(""+tv_fuli.getText().toString().trim());
        resume.setTel("" + et_telphone.getText().toString().trim());
    }

    /**
     * Always returns true. Its job is to sync resume from the views before checkEffective and the
     * preview read it.
     */
    private boolean checkResume() {

        initResume();
        return true;
    }

    private boolean isChanged = false;

    /**
     * True when the dirty flag is set or the trimmed name differs from ex_xingming. With
     * ex_xingming empty, typing any name counts as a change.
     */
    private boolean isChanged() {
        return !ex_xingming.equals(edt_username.getText().toString().trim()) || isChanged;
    }

    private void myBack() {
        if (isChanged()) {
            showDialog();

        } else {
            goFinish(false);
        }
    }

    @Override
    public void onBackPressed() {
        myBack();
    }
    /**
     * telShowByPut is "1" while no phone is entered, which makes the toggle ignore clicks, and "0"
     * once one is. telShowByClick is "-1" while untouched, "0" for shown and "1" for hidden.
     * changeArrayDateToJson turns these into TelIsShow.
     */
    private String telShowByClick = "-1";
    private String telShowByPut = "1";
    /**
     * In edit mode with a loaded resume not yet confirmed for modification, any click except back,
     * confirm and choose-existing opens noteDialog and does nothing else.
     */
    @Override
    public void onClick(View v) {
        if (curLayoutState == LYAOUT_BIANJI && v.getId() != R.id.rl_back && v.getId() != R.id.rl_queding&& v.getId() != R.id.rl_xuanzeqiuzhizhe && isNeedChangeNote) {
            noteDialog.setTitle("是否修改已有求职简历？");
            noteDialog.show();
            return;
        }
        switch (v.getId()) {
            case R.id.rl_muqianxinzi:
                type_muqianxinzi.showTypePopWindow();
                break;
            case R.id.rl_hunyinzhuangkuang:
                type_hunyingzhuangkuang.showTypePopWindow();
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

            case R.id.rl_addMov01:
                displayMov(0);
                break;
            // The chosen resume id comes back in the FOR_RESULT_SELT_QIUZHIZHE branch, which loads
            // it with getGeRenDate.
            case R.id.rl_xuanzeqiuzhizhe:
                Intent diaoqu = new Intent(this, ZhaoPinBaoMing_QZXX_Sel_ListActivity.class);
                startActivityForResult(diaoqu, FOR_RESULT_SELT_QIUZHIZHE);
                break;
            case R.id.rl_baomingtiaojian:
                Intent baoming = new Intent(this, ZhaoPinJianLi_BMTJ_Activity.class);
                startActivityForResult(baoming, 20);
                break;
            // A stored date is split on '-' into year, month and day to seed the picker. For
            // example, "1990-05-12" gives 1990, 5 and 12. The text must therefore have three
            // numeric parts, or parseInt or the array index throws.
            case R.id.rl_born:
                String born = tv_born.getText().toString().trim();
                if (born == null || born.isEmpty()) {
                    time_select = new DateAndTimePicker_H_New(ZhaoPinBaoMingActivity_B.this,
                            handler, new View(ZhaoPinBaoMingActivity_B.this),
                            1, "出生日期",
                            1, 49);
                } else {
                    String[] nyr = born.split("-");
                    time_select = new DateAndTimePicker_H_New(ZhaoPinBaoMingActivity_B.this,
                            handler, new View(ZhaoPinBaoMingActivity_B.this),
                            1, "出生日期",
                            1, Integer.parseInt(nyr[0]),
                            Integer.parseInt(nyr[1]), Integer.parseInt(nyr[2]), 49);
                }

                time_select.showDataPicker();
                break;
            // Does nothing while no number is entered. Otherwise "0" becomes "1" (hidden icon),
            // and both "1" and the untouched "-1" become "0" (shown icon).
            case R.id.iv_telshow:

                if(!telShowByPut.equals("1")){

                    if(telShowByClick.equals("0")){
                        telShowByClick = "1";
                        iv_telshow.setImageResource(R.drawable.bc_shouji_guan);
                    }else{
                        telShowByClick = "0";
                        iv_telshow.setImageResource(R.drawable.bc_common_kai);
                    }

                }
                break;
            // Opens the preview viewer for the media without asking for a result, so nothing done
            // there comes back to these lists.
            case R.id.rl_yl_pic_edit:

                Intent picIntent = new Intent(this, PicAndMovShowActivity.class);
                picIntent.putStringArrayListExtra("pic_list", image_show_list);
                picIntent.putStringArrayListExtra("mov_list", movis_show_list);
                picIntent.putStringArrayListExtra("origin_pic_list", origin_img_list);
                picIntent.putStringArrayListExtra("original_mov_list", origin_movis_list);
                picIntent.putExtra("show_type", 0);
                picIntent.putExtra("curview",0);
                startActivity(picIntent);

                break;

            case R.id.rl_back:
                myBack();
                break;
            // The current list goes out as an extra, and the edited list comes back as a
            // Serializable in FOR_RESULT_JIAOYUJINGLI. The focus request on the container takes
            // focus away from the text fields.
            case R.id.rl_jiaoyujingli:
                Intent jiaoyujingli = new Intent(this, JiaoYuJingLiListActivity.class);
                jiaoyujingli.putExtra("educationListBeans", educationListBeans);
                startActivityForResult(jiaoyujingli, FOR_RESULT_JIAOYUJINGLI);
                ll_sv_qiuzhjianli.requestFocus();
                break;
            case R.id.rl_gongzuojingli:
                Intent gongzuojingli = new Intent(this, GongZuoJingLiListActivity.class);
                gongzuojingli.putExtra("workListBeans", workListBeans);
                startActivityForResult(gongzuojingli, FOR_RESULT_GONGZUOJINGLI);
                ll_sv_qiuzhjianli.requestFocus();
                break;
            // The drag editor gets all four lists with their caps and returns all four under
            // FOR_RESULT_MOVE_PIC_MOV, where they replace the current ones.
            case R.id.rl_pic_edit:
                Intent intent1 = new Intent(this, PicMovDragEditActivity.class);
                intent1.putStringArrayListExtra("pic_list", image_show_list);
                intent1.putStringArrayListExtra("mov_list", movis_show_list);
                intent1.putStringArrayListExtra("original_pic_list", origin_img_list);
                intent1.putStringArrayListExtra("original_mov_list", origin_movis_list);
                intent1.putExtra("pic_max", CTools.MAX_SELECT_IMAGE);
                intent1.putExtra("mov_max", CTools.MAX_SLECT_VEDIO_QUANZHI);
                intent1.putExtra("curview", 0);
                startActivityForResult(intent1, FOR_RESULT_MOVE_PIC_MOV);
                break;
            // In preview this button means "edit" and just returns to the form. In edit mode it
            // syncs resume, counts the valid required fields, and lets finshCheckEffective decide
            // whether to check for duplicates or preview.
            case R.id.rl_queding:

                if(curLayoutState == LAYOUT_YULAN){
                    clearYuLan();
                    return;
                }
                if (checkResume()) {
                    int noEmpty = checkEffective();
                    finshCheckEffective(noEmpty);

                }

                break;

            case R.id.rl_gerenliangdian:
                Intent gerenliangdian = new Intent(this, CreateGeRenLiangDian.class);
                gerenliangdian.putExtra("containList", containList);
                gerenliangdian.putExtra("huoDongListBeans", huoDongListBeans);
                startActivityForResult(gerenliangdian, FOR_RESULT_GERENLIANGDIAN);
                ll_sv_qiuzhjianli.requestFocus();
                break;

            // Both choices go through `handler` (what 8), so the sex hint is hidden and the form
            // marked dirty in the same place as for the other pickers.
            case R.id.rl_xingbie:
                pop_xingbie.showTitlePop("男", "女", new BottomPopWindow_San.PopClick() {


                    @Override
                    public void secondClick() {

                        Message msg = Message.obtain();
                        msg.obj = "女";
                        msg.what = 8;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void firstClick() {

                        Message msg = Message.obtain();
                        msg.obj = "男";
                        msg.what = 8;
                        handler.sendMessage(msg);
                    }
                });


                break;
            case R.id.rl_zhiwei:
                hangYeSelector.showPupupWindow(326, FLAG_ZHIWEI);
                break;
            case R.id.rl_fuli:
                type_fuli.showTypePopWindow(tv_fuli.getText().toString().trim());
                break;
            case R.id.rl_diqu:
                quyuSelect.showPupupWindow(FLAG_QIWANGQUYU, true, true);
                break;
            // The hometown uses the industry-style selector with FLAG_JIAXIANG. Its Industry
            // result is handled in the final branch of `handler`.
            case R.id.rl_jiaxiang:
                ToastHelper.show("家乡");
                hangYeSelector.showPupupWindow(2, FLAG_JIAXIANG);
                break;
            // The residence uses the region selector with FLAG_NOWHOME. Its QuYuInfo result is
            // handled in the residence branch of `handler`.
            case R.id.rl_jvzhudi:
                ToastHelper.show("居住地");
                quyuSelect.showPupupWindow(FLAG_NOWHOME, true);
                break;
            case R.id.rl_nianxian:
                type_nianxian.showTypePopWindow();
                break;
            case R.id.rl_xinzi:
                type_xinzi.showTypePopWindow();
                break;
            case R.id.rl_xueli:
                type_xueli.showTypePopWindow();

                break;

            case R.id.rl_yl_fabufabu:
                myDialog.show();
                break;
        }
    }

    LinearLayout ll_sv_qiuzhjianli;

    /**
     * The final duplicate check for a new resume. It sends the current name, sex and birth. If any
     * returned entry has the same position, the dialog is shown and the position cleared;
     * otherwise the preview opens. The progress bar started here is stopped in finish whatever the
     * outcome.
     */
    private void jiance() {
        startProgressBar();
        String name = edt_username.getText().toString().trim();
        String sex = tv_xingbie.getText().toString().trim();
        String birth = tv_born.getText().toString().trim();
        final String text = tv_zhiwei.getText().toString().trim();

        FenvoLixRequest.getInstance().jianceQZJL(name,sex, birth, new HttpBack() {
            @Override
            public void success(String response) {
                boolean flag = false;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String info = jsonObject.optString("info");
                    JSONArray list = jsonObject.getJSONArray("list");
                    if (list != null && list.length() > 0) {
                        for (int i = 0; i < list.length(); i++) {
                            String jobPositon = list.getJSONObject(i).optString("Hope_Position");
                            if (jobPositon != null && jobPositon.equals(text)) {
                                showDialogForTS();
                                tv_zhiwei.setText("");
                                return;
                            }
                        }
                        if(!flag){
                            showYuLan();
                        }
                    }else{
                        showYuLan();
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
                stopProgressBar();
            }
        });
    }

    private void setBottomShow() {
    }

    private boolean isEmpty(TextView tv) {
        String t = tv.getText().toString().trim();
        return t.isEmpty();
    }

    private boolean isEmpty(EditText et) {
        String t = et.getText().toString().trim();
        return t.isEmpty();
    }

    /**
     * Any result other than RESULT_OK is ignored, so cancelling a child screen leaves every list
     * as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FOR_RESULT_TAKE_PIC:
                    // The photo is saved through CTools first and added only if the file exists at
                    // temp_url. Returning from the camera without a file therefore adds nothing.
                    CTools. saveImage(ZhaoPinBaoMingActivity_B.this, temp_url);
                    File file = new File(temp_url);
                    if (file.exists()) {
                        haveChanged();
                        image_show_list.add(temp_url);
                        origin_img_list.add(temp_url);
                        showPics();
                        findViewById(R.id.rl_shenqing_tishi_0).setVisibility(View.GONE);
                        // Once any media exists, the add tile's icon is switched to the edit-album
                        // drawable. The other media branches below do the same.
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }

                    break;

                // The picker's paths are appended to both lists. The picker was already told how
                // many remain, so no further cap is applied here.
                case FOR_RESULT_SELT_PIC:
                    if (data != null) {
                        haveChanged();
                        ArrayList<String> tempList = data.getStringArrayListExtra("img_url");

                        origin_img_list.addAll(tempList);
                        image_show_list.addAll(tempList);
                        showPics();
                        findViewById(R.id.rl_shenqing_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;
                case FOR_RESULT_TAKE_MOV:
                case FOR_RESULT_MOVE_MOV:
                case FOR_RESULT_SELT_MOVI:
                    if (data != null) {
                        haveChanged();
                        // MOVE_MOV replaces the show list only. TAKE_MOV appends the path to both
                        // lists, even when it is empty. SELT_MOVI appends it only when it is
                        // non-empty.
                        if (FOR_RESULT_MOVE_MOV == requestCode) {
                            movis_show_list = data.getStringArrayListExtra("movi_uri");
                        } else if (FOR_RESULT_TAKE_MOV == requestCode) {
                            movis_show_list.add(data.getExtras().getString("filepath", ""));
                            origin_movis_list.add(data.getExtras().getString("filepath", ""));
                        } else if (FOR_RESULT_SELT_MOVI == requestCode) {
                            String p = data.getExtras().getString("filepath");
                            if (p != null && p.length() != 0) {
                                movis_show_list.add(p);
                                origin_movis_list.add(p);
                            }

                        }
                        showMovs();
                        findViewById(R.id.rl_shenqing_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;
                // All four lists are replaced together with the editor's versions, which keeps the
                // show and origin lists parallel after reordering or deletion.
                case FOR_RESULT_MOVE_PIC_MOV:
                    if (data != null) {
                        haveChanged();
                        image_show_list = data.getStringArrayListExtra("pic_list");
                        movis_show_list = data.getStringArrayListExtra("mov_list");
                        origin_img_list = data.getStringArrayListExtra("original_pic_list");
                        origin_movis_list = data.getStringArrayListExtra("original_mov_list");
                        LogHelper.i("image_show_list：" + image_show_list + "   movis_show_list：" + movis_show_list);
                        showPics();
                        showMovs();
                        findViewById(R.id.rl_shenqing_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    } else {
                        LogHelper.i("data为空");
                    }
                    break;
                // The resume id comes back as a string and is parsed here, so a non-numeric id
                // throws. getGeRenDate then fills the whole form from the server.
                case FOR_RESULT_SELT_QIUZHIZHE:
                    if(data!=null){
                        haveChanged();
                        resume_id = Integer.parseInt(data.getExtras().getString("resume_id", "-1"));
                        getGeRenDate(resume_id+"");
                    }
                    break;
                // The origin list is always replaced by the pager's "urls_original". The show list
                // is replaced only when "urls" is present.
                case FOR_RESULT_CODE_SHOW:
                    if (data != null) {
                        haveChanged();
                        ArrayList<String> temp_pics = data.getStringArrayListExtra("urls");
                        origin_img_list = data.getStringArrayListExtra("urls_original");
                        int top = data.getIntExtra("top", 0);
                        if (temp_pics != null) {
                            LogHelper.i("temp_pics.size():" + temp_pics.size() + "  top:" + top);
                            image_show_list = temp_pics;
                        }
                        showPics();
                        findViewById(R.id.rl_shenqing_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;
                case FOR_RESULT_GERENLIANGDIAN:
                    //"个人亮点已填写"
                    if (data != null) {

                        containList = data.getExtras().getStringArrayList("containList");

                        huoDongListBeans = (ArrayList<HuoDongListBean>) data.getExtras().getSerializable("huoDongListBeans");
                        // Joins the tags with commas into lightspot. For example, ["a","b","c"]
                        // gives "a,b,c". An empty tag list leaves the previous lightspot
                        // unchanged.
                        if (containList.size() > 0) {
                            resume.setLightspot(containList.get(0));
                            for (int i = 1; i < containList.size(); i++) {
                                resume.setLightspot(resume.getLightspot() + "," + containList.get(i));
                            }
                        }
                        LogHelper.i(resume.getLightspot());
                        LogHelper.i(containList.toString());
                        for (int i = 0; i < huoDongListBeans.size(); i++) {
                            LogHelper.i(huoDongListBeans.get(i).getWenzi() + "+++" + huoDongListBeans.get(i).getTupian());

                        }
                        tv_gerenliangdian.setText("个人亮点已填写");
                        haveChanged();
                    }else{
                        containList.clear();
                        huoDongListBeans.clear();
                        tv_gerenliangdian.setText("");
                    }
                    break;
                case FOR_RESULT_JIAOYUJINGLI:
                    //"教育经历已填写"
                    if (data != null) {
                        educationListBeans = (ArrayList<EducationListBean>) data.getExtras().getSerializable("educationListBeans");
                        tv_jiaoyujingli.setText("教育经历已填写");
                        haveChanged();
                    }else{
                        educationListBeans.clear();
                        tv_jiaoyujingli.setText("");
                    }
                    break;
                case FOR_RESULT_GONGZUOJINGLI:
                    //工作经历已填写
                    if (data != null) {
                        workListBeans = (ArrayList<WorkListBean>) data.getExtras().getSerializable("workListBeans");
                        tv_gongzuojingli.setText("工作经历已填写");
                        haveChanged();
                    }else{
                        workListBeans.clear();
                        tv_gongzuojingli.setText("");
                    }
                    break;
            }
        }
    }

    /**
     * Loads a saved resume into the form. The text views get the server values and resume gets the
     * IDs. The media lists are emptied and rebuilt, the three sections are converted to text-only
     * beans, and the flags are set for the modify flow. It finishes by fetching the duplicate
     * lists that jianceForXG will use.
     */
    private void getGeRenDate(String job_id){
        startProgressBar();
        resume_id = Integer.parseInt(job_id);
        FenvoLixRequest.getInstance().getShenQingJianLi(job_id, new HttpBack() {
            @Override
            public void success(String response) {
                QiuZhiJianLiDetailBean qiuZhiJianLiDetailBean = QiuZhiJianLiDetailBean.newInstance(response);
                if (qiuZhiJianLiDetailBean != null) {
                    ((TextView) findViewById(R.id.edt_username))
                            .setText(qiuZhiJianLiDetailBean.getName());
                    if (qiuZhiJianLiDetailBean.getHope_Position().isEmpty()) {
                        tv_qiuzhizhename.setText("");
                    } else {
                        tv_qiuzhizhename.setText(qiuZhiJianLiDetailBean.getHope_Position());
                    }
                    tv_xingbie.setText("" + qiuZhiJianLiDetailBean.getSex());
                    edt_username.setText("" + qiuZhiJianLiDetailBean.getName());
                    tv_born.setText("" + qiuZhiJianLiDetailBean.getBirthday());
                    tv_xueli.setText("" + qiuZhiJianLiDetailBean.getEducation());
                    tv_nianxian.setText("" + qiuZhiJianLiDetailBean.getWorkTime());
                    tv_jiaxiang.setText("" + qiuZhiJianLiDetailBean.getHomeTown());
                    resume.setHomeTown_id(""+qiuZhiJianLiDetailBean.getHomeTown_id());
                    tv_jvzhudi.setText("" + qiuZhiJianLiDetailBean.getAddress());
                    resume.setAddress_id(""+qiuZhiJianLiDetailBean.getAddress_id());
                    tv_diqu.setText("" + qiuZhiJianLiDetailBean.getHope_address());
                    tv_zhiwei.setText("" + qiuZhiJianLiDetailBean.getHope_Position());
                    tv_fuli.setText("" + qiuZhiJianLiDetailBean.getHope_welfare());
                    tv_xinzi.setText("" + qiuZhiJianLiDetailBean.getHope_salary());
                    resume.setHope_addressID(""+qiuZhiJianLiDetailBean.getHope_addressID());
                    resume.setHope_PositionNo(""+qiuZhiJianLiDetailBean.getHope_PositionNo());
                    tv_muqianxinzi.setText("" + qiuZhiJianLiDetailBean.getNowSalary());
                    tv_hunyinzhuangkuang.setText("" + qiuZhiJianLiDetailBean.getMarriage());
                    resume.setResume_user_id(""+qiuZhiJianLiDetailBean.getResume_user_id());
                    resume.setLongitude(qiuZhiJianLiDetailBean.getLongitude());
                    resume.setLatitude(qiuZhiJianLiDetailBean.getLatitude());
                    // The phone toggle state is restored from the server. An empty number resets
                    // it to the "no number" state, and otherwise the stored TelShow value decides
                    // the icon.
                    String telphone = qiuZhiJianLiDetailBean.getTel().trim();
                    et_telphone.setText(telphone);
                    if(telphone.isEmpty()){
                        telShowByClick = "-1";
                        telShowByPut = "1";
                        iv_telshow.setImageResource(R.drawable.bc_shouji_moren);
                    }else {
                        telShowByPut = "0";
                        telShowByClick = qiuZhiJianLiDetailBean.getTelShow().trim();
                        if("0".equals(telShowByClick)){
                            iv_telshow.setImageResource(R.drawable.bc_common_kai);
                        }
                        else
                        {
                            iv_telshow.setImageResource(R.drawable.bc_shouji_guan);

                        }
                    }
                    setBottomShow();
                    // The lists are emptied and the slots redrawn before refilling, so slots left
                    // over from the previous media are hidden.
                    origin_movis_list.clear();
                    origin_img_list.clear();
                    movis_show_list.clear();
                    image_show_list.clear();
                    showMovs();
                    showPics();
                    // The thumbnail list is read with the video list's index, so the server must
                    // return at least as many thumbnails as videos. Photos rely on the same
                    // pairing.
                    for(int i = 0; i < qiuZhiJianLiDetailBean.getVideoList().size(); i++) {

                        origin_movis_list.add(Contentbean.File_URL_+qiuZhiJianLiDetailBean.getVideoList().get(i));
                        movis_show_list.add(qiuZhiJianLiDetailBean.getVideoListThumpImg().get(i));

                    }
                    for(int i = 0; i < qiuZhiJianLiDetailBean.getPhotoOriginalList().size(); i++) {

                        origin_img_list.add(Contentbean.File_URL_+qiuZhiJianLiDetailBean.getPhotoOriginalList().get(i));
                        image_show_list.add(qiuZhiJianLiDetailBean.getPhotoList().get(i));

                    }

                    showMovs();
                    showPics();
                    if(qiuZhiJianLiDetailBean.getLightspot().length()>0||qiuZhiJianLiDetailBean.getGrld_txt().size()>0){
                        tv_gerenliangdian.setText("个人亮点已填写");
                    }else{
                        tv_gerenliangdian.setText("");
                    }
                    // Empty pieces are dropped. For example, "a,,b" gives [a,b], and an empty
                    // lightspot (which splits to one empty piece) gives an empty list.
                    String[] strings = qiuZhiJianLiDetailBean.getLightspot().split(",");
                    resume.setLightspot(qiuZhiJianLiDetailBean.getLightspot());
                    if(strings.length>0){
                        containList = new ArrayList<String>();
                        for(int i=0; i<strings.length; i++){
                            if(!strings[i].isEmpty()){
                                containList.add(strings[i]);
                            }
                        }
                    }


                    workGetBeans = qiuZhiJianLiDetailBean.getWorkList();
                    if(workGetBeans.size()>0){
                        tv_gongzuojingli.setText("工作经历已填写");
                    }else{
                        tv_gongzuojingli.setText("");
                    }
                    // Each job gets only its first experience entry, as a text item. Images are
                    // not downloaded on this path.
                    getGongZuoJingLi_NoPic();


                    educationGetBeans = qiuZhiJianLiDetailBean.getEducationList();
                    if(educationGetBeans.size()>0){
                        tv_jiaoyujingli.setText("教育经历已填写");
                    }else{
                        tv_jiaoyujingli.setText("");
                    }
                    getJiaoYuJingLi_NoPic();
                    getGeRenLiangDian(qiuZhiJianLiDetailBean.getGrld_txt());
                    // Called only to refresh the error hints for the loaded values. The count it
                    // returns is not used here.
                    checkEffective();

                    // These flags switch later position picks and the confirm check to the
                    // loaded-resume rules, and setClickEnable then shows the name and phone rows.
                    isSelect = true;
                    isUserGeRenData = true;
                    isNeedChangeNote = true;
                    isUpdate = false;
                    setClickEnable();

                    String sex = tv_xingbie.getText().toString().trim();
                    select_name = edt_username.getText().toString().trim();
                    String birth = tv_born.getText().toString().trim();
                    requestSelect(select_name,sex,birth);

                }
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {
                stopProgressBar();
            }
        });
    }

    /**
     * Caches the server's matches for jianceForXG. If "ResumeUserList" is missing, select_postion
     * has already been updated while select_username keeps its old value.
     */
    private void requestSelect(String name, String sex, String birth) {
        FenvoLixRequest.getInstance().jianceQZJL(name, sex, birth, new HttpBack() {
            @Override
            public void success(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    select_postion = jsonObject.getJSONArray("list");
                    select_username= jsonObject.getJSONArray("ResumeUserList");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {
                stopProgressBar();
            }
        });
    }

    /**
     * Rebuilds workListBeans with images. Entries starting with "<p" are HTML text, and every
     * other entry takes the next path from pic_list. One counter runs across all jobs, so with two
     * jobs of one image each the first gets pic_list[0] and the second pic_list[1]. pic_list must
     * hold at least as many paths as there are image entries.
     */
    private void getGongZuoJingLi(final ArrayList<String> pic_list) {
        workListBeans.clear();
        if(workGetBeans!=null&&workGetBeans.size()>0){
            workListBeans = new ArrayList<WorkListBean>();
            int cnt = 0;
            for(int i=0; i<workGetBeans.size(); i++){
                WorkListBean workListBean = new WorkListBean();
                workListBean.setWork_id(workGetBeans.get(i).getWork_id());
                workListBean.setBeginTime(workGetBeans.get(i).getBeginTime());
                workListBean.setEndTime(workGetBeans.get(i).getEndTime());
                workListBean.setEpName(workGetBeans.get(i).getEpName());
                workListBean.setIndustry_id(workGetBeans.get(i).getIndustry_id());
                workListBean.setIndustry(workGetBeans.get(i).getIndustry());
                workListBean.setEp_properties(workGetBeans.get(i).getEp_properties());
                workListBean.setDepartment(workGetBeans.get(i).getDepartment());
                workListBean.setPosition(workGetBeans.get(i).getPosition());
                workListBean.setPosition_id(workGetBeans.get(i).getPosition_id());
                workListBean.setSalary(workGetBeans.get(i).getSalary());
                workListBean.setRemark(workGetBeans.get(i).getRemark());
                ArrayList<String> temp = workGetBeans.get(i).getExpList();
                ArrayList<HuoDongListBean> Beans = new ArrayList<HuoDongListBean>();
                for(int m=0; m<temp.size();m++){
                    if(temp.get(m).startsWith("<p")){
                        HuoDongListBean bean = HuoDongListBean.createData(1, 1, 1, temp.get(m),"");
                        Beans.add(bean);
                    }else{
                        HuoDongListBean bean = HuoDongListBean.createData(2, 1, 1, "", pic_list.get(cnt++));
                        Beans.add(bean);
                    }
                }
                workListBean.setEpList(Beans);
                workListBeans.add(workListBean);
            }
        }
    }

    /**
     * A text-only rebuild. Each job gets one text item holding its first experience entry, or an
     * empty string when it has none.
     */
    private void getGongZuoJingLi_NoPic() {
        workListBeans.clear();
        if(workGetBeans!=null&&workGetBeans.size()>0){
            workListBeans = new ArrayList<WorkListBean>();
            for(int i=0; i<workGetBeans.size(); i++){
                WorkListBean workListBean = new WorkListBean();
                workListBean.setWork_id(workGetBeans.get(i).getWork_id());
                workListBean.setBeginTime(workGetBeans.get(i).getBeginTime());
                workListBean.setEndTime(workGetBeans.get(i).getEndTime());
                workListBean.setEpName(workGetBeans.get(i).getEpName());
                workListBean.setIndustry_id(workGetBeans.get(i).getIndustry_id());
                workListBean.setIndustry(workGetBeans.get(i).getIndustry());
                workListBean.setEp_properties(workGetBeans.get(i).getEp_properties());
                workListBean.setDepartment(workGetBeans.get(i).getDepartment());
                workListBean.setPosition(workGetBeans.get(i).getPosition());
                workListBean.setPosition_id(workGetBeans.get(i).getPosition_id());
                workListBean.setSalary(workGetBeans.get(i).getSalary());
                workListBean.setRemark(workGetBeans.get(i).getRemark());
                ArrayList<String> temp = workGetBeans.get(i).getExpList();
                ArrayList<HuoDongListBean> Beans = new ArrayList<HuoDongListBean>();
                String wenzi = "";
                if(temp.size()>0){
                    wenzi = temp.get(0);
                }
                HuoDongListBean bean = HuoDongListBean.createData(1, 1, 1, wenzi,"");
                Beans.add(bean);
                workListBean.setEpList(Beans);
                workListBeans.add(workListBean);
            }
        }
    }

    /**
     * The education counterpart of getGongZuoJingLi, with the same "<p" rule and one image counter
     * across all entries. mHandler calls it for message 12903.
     */
    private void getJiaoYuJingLi(final ArrayList<String> pic_list) {

        educationListBeans.clear();
        if(educationGetBeans!=null&&educationGetBeans.size()>0){
            educationListBeans = new ArrayList<EducationListBean>();
            int cnt = 0;
            for(int i=0; i<educationGetBeans.size(); i++){
                EducationListBean educationListBean = new EducationListBean();
                educationListBean.setEd_id(educationGetBeans.get(i).getEducation_id());
                educationListBean.setBeginTime(educationGetBeans.get(i).getBeginTime());
                educationListBean.setEndTime(educationGetBeans.get(i).getEndTime());
                educationListBean.setSchoolName(educationGetBeans.get(i).getSchoolName());
                educationListBean.setMajor(educationGetBeans.get(i).getMajor());
                educationListBean.setEducation(educationGetBeans.get(i).getEducation());
                educationListBean.setRemark(educationGetBeans.get(i).getRemark());
                ArrayList<String> temp = educationGetBeans.get(i).getExpList();
                ArrayList<HuoDongListBean> Beans = new ArrayList<HuoDongListBean>();
                for(int m=0; m<temp.size();m++){
                    if(temp.get(m).startsWith("<p")){
                        HuoDongListBean bean = HuoDongListBean.createData(1, 1, 1, temp.get(m),"");
                        Beans.add(bean);
                    }else{
                        HuoDongListBean bean = HuoDongListBean.createData(2, 1, 1, "", pic_list.get(cnt));
                        cnt++;
                        Beans.add(bean);
                    }
                }
                educationListBean.setEpList(Beans);
                educationListBeans.add(educationListBean);
            }
        }
    }

    /**
     * The text-only education rebuild. Each entry gets one text item made from its first
     * experience string, or an empty one.
     */
    private void getJiaoYuJingLi_NoPic() {

        educationListBeans.clear();
        if(educationGetBeans!=null&&educationGetBeans.size()>0){
            educationListBeans = new ArrayList<EducationListBean>();
            for(int i=0; i<educationGetBeans.size(); i++){
                EducationListBean educationListBean = new EducationListBean();
                educationListBean.setEd_id(educationGetBeans.get(i).getEducation_id());
                educationListBean.setBeginTime(educationGetBeans.get(i).getBeginTime());
                educationListBean.setEndTime(educationGetBeans.get(i).getEndTime());
                educationListBean.setSchoolName(educationGetBeans.get(i).getSchoolName());
                educationListBean.setMajor(educationGetBeans.get(i).getMajor());
                educationListBean.setEducation(educationGetBeans.get(i).getEducation());
                educationListBean.setRemark(educationGetBeans.get(i).getRemark());
                ArrayList<String> temp = educationGetBeans.get(i).getExpList();
                ArrayList<HuoDongListBean> Beans = new ArrayList<HuoDongListBean>();
                String wenzi = "";
                if(temp.size()>0){
                    wenzi = temp.get(0);
                }
                HuoDongListBean bean = HuoDongListBean.createData(1, 1, 1, wenzi,"");
                Beans.add(bean);
                educationListBean.setEpList(Beans);
                educationListBeans.add(educationListBean);
            }
        }
    }
    /**
     * Clears the highlights, then builds a single text item from temp's first entry. Because no
     * type 2 item exists, sum stays 0 and the list goes straight to mHandler as message 849, which
     * places it in huoDongListBeans on the main thread.
     */
    private void getGeRenLiangDian(final ArrayList<String> temp) {
        huoDongListBeans.clear();
        if(temp==null||temp.size()<=0){
            return;
        }
        final ArrayList<HuoDongListBean> Beans = new ArrayList<HuoDongListBean>();
        HuoDongListBean bean = HuoDongListBean.createData(1, 1, 1, temp.get(0),"");
        Beans.add(bean);
        new Thread(new Runnable() {
            @Override
            public void run() {
                int sum = 0;
                tempSum = 0;
                for(int j=0; j<Beans.size(); j++){
                    if(Beans.get(j).getType()==2){
                        sum++;
                    }
                }
                if(sum==0){
                    if(Beans.size()>0){
                        Message msg = Message.obtain();
                        msg.obj = Beans;
                        msg.what = 849;
                        mHandler.sendMessage(msg);
                    }

                }else{
                    for(int j=0; j<Beans.size(); j++){
                        if(Beans.get(j).getType()==2){
                            final int fi = j;
                            final int finalSum = sum;
                            final String path = H_Util.getCacheFilePath()+H_Util.getFileName(".jpg");
                            // Each finished download replaces its item at the same index with an
                            // image item pointing at the cached file. The shared tempSum counts
                            // completions, and only when it reaches the total is the list posted.
                            // A failed download never posts.
                            FileLoadUtil.getInstance().downLoadFile(path, temp.get(j), new MyDownLoadBack() {
                                @Override
                                public void success(String filename) {
                                    tempSum++;
                                    HuoDongListBean bean = HuoDongListBean.createData(2, 1, 1, "", path);
                                    Beans.set(fi, bean);
                                    LogHelper.i(bean.getTupian() + "" + fi + "" + finalSum);
                                    if (tempSum == finalSum) {
                                        tempSum = 0;
                                        if(Beans.size()>0){
                                            Message msg = Message.obtain();
                                            msg.obj = Beans;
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
//显示大图
    public void showImages(int flag, List<String> temp_pics) {
        Intent intent = new Intent(ZhaoPinBaoMingActivity_B.this, ImagePagerActivity_W.class);
        intent.putStringArrayListExtra("image_urls", (ArrayList<String>) temp_pics);
        intent.putStringArrayListExtra("image_urls_original", origin_img_list);
        intent.putExtra("image_index", flag);
        intent.putExtra("curview",0);
        startActivityForResult(intent, FOR_RESULT_CODE_SHOW);
    }
//启动对应的播放界面
    private void displayMov(int flag) {
        if (flag < movis_show_list.size())
            CTools.displayMovie(this, origin_movis_list.get(flag));
    }

    /**
     * Builds the upload JSON. In each section, images are replaced by numbered placeholders and
     * their paths appended to a matching array in the same order. For example, two jobs with one
     * image each give "workimg1" and "workimg2". The counter restarts for lightimg and edimg. Any
     * exception is logged and the method returns null.
     */
    private String changeArrayDateToJson() {
        try {
            JSONArray Larray = new JSONArray();
            JSONObject jsonobject = new JSONObject();
            JSONArray gongzuojingliList = new JSONArray();
            int cnt = 1;
            for(int i=0; i<workListBeans.size(); i++){
                JSONObject gongzuojingli = new JSONObject();
                gongzuojingli.put("work_id", workListBeans.get(i).getWork_id());
                gongzuojingli.put("beginTime", workListBeans.get(i).getBeginTime());
                gongzuojingli.put("endTime", workListBeans.get(i).getEndTime());
                gongzuojingli.put("epName", workListBeans.get(i).getEpName());
                gongzuojingli.put("Industry_id", workListBeans.get(i).getIndustry_id());
                gongzuojingli.put("industry", workListBeans.get(i).getIndustry());
                gongzuojingli.put("ep_properties", workListBeans.get(i).getEp_properties());
                gongzuojingli.put("department", workListBeans.get(i).getDepartment());
                gongzuojingli.put("position", workListBeans.get(i).getPosition());
                gongzuojingli.put("position_id", workListBeans.get(i).getPosition_id());
                gongzuojingli.put("salary", workListBeans.get(i).getSalary());
                gongzuojingli.put("remark", workListBeans.get(i).getRemark());
                JSONArray gongzuojingli_wangzhanxiangmuArray = new JSONArray();
                for(int m=0; m<workListBeans.get(i).getEpList().size(); m++){
                    JSONObject wangzhanxiangmu = new JSONObject();
                    HuoDongListBean huoDongListBean = workListBeans.get(i).getEpList().get(m);
                    if(huoDongListBean.getType()==1){
                        wangzhanxiangmu.put("txt", huoDongListBean.getWenzi().toString().trim());
                    }else{
                        wangzhanxiangmu.put("txt", "workimg"+cnt++);
                        gzjl_pic_array.add(huoDongListBean.getTupian());
                    }
                    gongzuojingli_wangzhanxiangmuArray.put(wangzhanxiangmu);
                }
                gongzuojingli.put("epList",gongzuojingli_wangzhanxiangmuArray);
                gongzuojingliList.put(gongzuojingli);
            }
            JSONArray tuwenList = new JSONArray();
            JSONArray jiaoyujingliList = new JSONArray();

            cnt = 1;
            for (int i = 0; i < huoDongListBeans.size(); i++) {
                JSONObject tuwen = new JSONObject();
                HuoDongListBean huoDongListBean = huoDongListBeans.get(i);
                if (huoDongListBean.getType() == 1) {
                    tuwen.put("txt", huoDongListBean.getWenzi().toString().trim());
                } else {
                    tuwen.put("txt", "lightimg" + cnt++);
                    grld_pic_array.add(huoDongListBean.getTupian());
                }
                tuwenList.put(tuwen);
            }

            cnt = 1;
            for(int i=0; i<educationListBeans.size(); i++){
                JSONObject jiaoyujingli = new JSONObject();
                jiaoyujingli.put("ed_id", educationListBeans.get(i).getEd_id());
                jiaoyujingli.put("beginTime", educationListBeans.get(i).getBeginTime());
                jiaoyujingli.put("endTime", educationListBeans.get(i).getEndTime());
                jiaoyujingli.put("schoolName", educationListBeans.get(i).getSchoolName());
                jiaoyujingli.put("major", educationListBeans.get(i).getMajor());
                jiaoyujingli.put("major_id", educationListBeans.get(i).getMajor_id());
                jiaoyujingli.put("education", educationListBeans.get(i).getEducation());
                jiaoyujingli.put("remark", educationListBeans.get(i).getRemark());
                JSONArray wangzhanxiangmuArray = new JSONArray();
                for(int m=0; m<educationListBeans.get(i).getEpList().size(); m++){
                    JSONObject wangzhanxiangmu = new JSONObject();
                    HuoDongListBean huoDongListBean = educationListBeans.get(i).getEpList().get(m);
                    if(huoDongListBean.getType()==1){
                        wangzhanxiangmu.put("txt", huoDongListBean.getWenzi().toString().trim());
                    }else{
                        wangzhanxiangmu.put("txt", "edimg"+cnt++);
                        jyjl_pic_array.add(huoDongListBean.getTupian());
                    }
                    wangzhanxiangmuArray.put(wangzhanxiangmu);
                }
                jiaoyujingli.put("epList",wangzhanxiangmuArray);
                jiaoyujingliList.put(jiaoyujingli);
            }
            jsonobject.put("lightspotList", tuwenList);
            jsonobject.put("educationList", jiaoyujingliList);
            jsonobject.put("workList", gongzuojingliList);
            jsonobject.put("resume_user_id", resume.getResume_user_id());
            // A resume_id of -1 or 0 is sent as an empty string, which marks a new resume to the
            // request.
            if (resume_id > 0) {
                jsonobject.put("resume_id", resume_id + "");
            } else {
                jsonobject.put("resume_id", "");
            }

            jsonobject.put("name", resume.getName());
            jsonobject.put("sex", resume.getSex());
            jsonobject.put("birthday", resume.getBirthday());
            jsonobject.put("education", resume.getEducation());
            jsonobject.put("WorkTime", resume.getWorkTime());
            jsonobject.put("homeTown_id", resume.getHomeTown_id());
            jsonobject.put("homeTown", resume.getHomeTown());
            jsonobject.put("Address_id", resume.getAddress_id());
            jsonobject.put("address", resume.getAddress());
            jsonobject.put("Tel", resume.getTel());
            jsonobject.put("Hope_PositionNo", resume.getHope_PositionNo());
            jsonobject.put("Hope_Position", resume.getHope_Position());
            jsonobject.put("Hope_salary", resume.getHope_salary());
            jsonobject.put("Hope_welfare", resume.getHope_welfare());
            jsonobject.put("Hope_addressID", resume.getHope_addressID());
            jsonobject.put("Hope_address", resume.getHope_address());
            jsonobject.put("lightspot", resume.getLightspot());
            jsonobject.put("nowSalary", resume.getNowSalary());
            jsonobject.put("marriage", resume.getMarriage());
            jsonobject.put("webchat", resume.getWebchat());
            jsonobject.put("qq", resume.getQq());
            jsonobject.put("email", resume.getEmail());
            jsonobject.put("longitude", resume.getLongitude());
            jsonobject.put("latitude", resume.getLatitude());

            // Tel and TelIsShow are written again here; JSONObject.put replaces the earlier Tel.
            // An empty number sends "1", an untouched toggle sends "0", and otherwise the toggle
            // value is sent as is.
            String telphone = resume.getTel();
            if(telphone==null||telphone.isEmpty()){
                jsonobject.put("Tel","");
                jsonobject.put("TelIsShow","1");
            }else{
                 if(telShowByClick.equals("-1")){
                       jsonobject.put("Tel", telphone);
						jsonobject.put("TelIsShow","0");
                }
                else {
                    jsonobject.put("Tel", telphone);
					jsonobject.put("TelIsShow",telShowByClick);
                 }
            }
            return jsonobject.toString();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }
    /**
     * shelves_down is 0 for a loaded resume and 1 for a new one (see createDialog). isUpdate,
     * resume_id, job_id and the origin media lists go with the JSON. On success the user gets
     * notifications, the job posters are informed, the summary is cached locally, and the screen
     * closes with RESULT_OK.
     */
    private void sendJianLi(final int shelves_down){
        startProgressBar();
        String jsonString = changeArrayDateToJson();
        FenvoLixRequest.getInstance().sendShenQingInfo(isUpdate,resume_id, job_id, jsonString, shelves_down, origin_img_list,origin_movis_list,
                new HttpBack() {
                    // Records that success ran, so finish() can tell a completed submission apart
                    // from a failed one.
                    private boolean sent = false;

                    @Override
                    public void success(String response) {
                        sent = true;
                        stopProgressBar();
                        ToastHelper.show("申请成功..." );
                        try{
                            JSONObject jsonObject = new JSONObject(response);
                            String jobid = jsonObject.optString("resume_id");
                            String dateTime = jsonObject.optString("time");
                            String avatar = jsonObject.optString("avatar");
                            String gr_id = jsonObject.optString("by_id");
                            String str_queue = jsonObject.optString("Str_queue");
                            // The returned resume_id is parsed as the notification id. A
                            // non-numeric or missing value throws and drops into the catch, which
                            // skips the rest of this block.
                            MyNotification.getInstance().showNotify(ZhaoPinBaoMingActivity_B.this,
                                    "系统消息：个人求职简历申请成功",Integer.parseInt(jobid),1);
                            MyNotification.getInstance().showNotifyAgain(H_Util.getUserId(),
                                    ZhaoPinBaoMingActivity_B.this,"系统消息：快捷招聘再次提醒",
                                    Integer.parseInt(jobid),5,str_queue);


                            MessageSorketManager.getInstance().sendNewM(create_user_id);
                            // Each poster id is paired by index with a job id. For example, "7,9"
                            // with "101,102" sends 101 to poster 7 and 102 to poster 9. The
                            // current user is skipped, and job_id must have at least as many parts
                            // as create_user_id.
                            String[] c_users = create_user_id.split(",");
                            String[] jobs = job_id.split(",");
                            for (int i = 0; i < c_users.length; i++) {
                                if (!c_users[i].equals(H_Util.getUserId())) {
                                    CTools.addUserToUserMap("", "", c_users[i]);
                                    CTools.qzsqOrQytd(ZhaoPinBaoMingActivity_B.this, 3, H_Util.getNickName(),
                                            jobs[i], c_users[i], zhuanfaHandler);
                                }
                            }
                            // Stores the submitted resume's summary locally, using the server's
                            // id, avatar and time. The age is derived from the birthday by
                            // CTools.GetAge.
                            SQLOperator.getInstance().insertOrUpdate(
                                    1,
                                    gr_id,
                                    resume.getName(),
                                    avatar,
                                    resume.getSex(),
                                    CTools.GetAge(resume.getBirthday()) + "",
                                    resume.getEducation(),
                                    resume.getWorkTime(), resume.getLightspot(),
                                    jobid,
                                    resume.getHope_Position(),
                                    dateTime, shelves_down + "", "1");

                        }catch (Exception e){
                            e.printStackTrace();

                        }

                        // finish() calls goFinish(true) only after a success, so a failed request
                        // keeps the screen open.
                        goFinish(true);
                    }

                    @Override
                    public void failed(String response) {
                        ToastHelper.show("请求失败，请稍后再试..." );
                    }

                    @Override
                    public void finish() {
                        stopProgressBar();
                        if (sent) {
                            goFinish(true);
                        }
                    }
                });
    }
    /**
     * Set by zhuanfaHandler once a poster message has been handed off. onDestroy then calls
     * CTools.disconnect.
     */
    private boolean isDisConnectService = false;

    @Override
    protected void onDestroy() {
        if (isDisConnectService) {
            CTools.disconnect(this);
        }

        super.onDestroy();
    }

    /**
     * Any message it receives sets the disconnect flag; its content is not read.
     */
    Handler zhuanfaHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            isDisConnectService = true;
        }
    };

    MyAlertDialog zhuanyiDailgog;

    /**
     * Has only the middle button. It is reused for the duplicate-position and duplicate-name
     * messages by changing the title before each show.
     */
    public void initTishiDialog() {
        zhuanyiDailgog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
            @Override
            public void onClick(View v) {
                zhuanyiDailgog.dismiss();
            }
        });
        zhuanyiDailgog.setButtonSureVisable(false);
        zhuanyiDailgog.setButtonCancleVisable(false);
        zhuanyiDailgog.setButtonMIDVisable(true);
    }

    public void showDialogForTS() {
        zhuanyiDailgog.setTitle("已发布相同求职简历 , 请编辑修改后再重新发布!");
        zhuanyiDailgog.show();
    }

    private void showDialogForSameName() {
        zhuanyiDailgog.setTitle("已存在相同个人信息，请修改后重新发布!");
        zhuanyiDailgog.show();
    }

    /**
     * 触摸隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On a press outside the focused EditText, the soft keyboard is hidden before normal
        // dispatch. Other actions take the window-then-onTouchEvent route, the same route Activity
        // uses.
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
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch lies outside its bounds in
     * window coordinates. For example, a field at (100,300) of size 200×50 keeps the keyboard for
     * 100<x<300 and 300<y<350. The edges themselves count as outside.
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
     * Counts how many of nine required checks pass and shows or hides each hint as it goes. The
     * first six are media, name, sex, birth, education and work years; the last three are
     * position, salary and area. finshCheckEffective needs all nine.
     */
    public int checkEffective() {

        int check = 0;

        // Media counts as present when the picture or the video list is not empty.
        if (image_show_list.isEmpty() && movis_show_list.isEmpty()){
            findViewById(R.id.rl_shenqing_tishi_0).setVisibility(View.VISIBLE);

        }else{
            check++;
            findViewById(R.id.rl_shenqing_tishi_0).setVisibility(View.GONE);

        }

        String name = edt_username.getText().toString();

        if (name.isEmpty()) {
            findViewById(R.id.ll_shenqing_tishi_1).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.tv_shenqing_tishi_1)).setText("不能为空");

        } else {
            // 姓名只能由汉字或字母组成
            boolean isAllEn = true;

            // Only a minimum length of 2 is checked here; the watcher in initCheckEffective limits
            // the length. Every character must be of type 1 or 2 according to CTools.getCharType.
            if(name.length()>=2) {

                for (int i = 0; i < name.length(); i++) {
                    char c = name.charAt(i);
                    int type =  CTools.getCharType(c+"");
                    if(type!=1&&type!=2){
                        isAllEn = false;
                    }
                }
                if (isAllEn) {
                    check++;
                    findViewById(R.id.ll_shenqing_tishi_1).setVisibility(View.GONE);
                }else{
                    findViewById(R.id.ll_shenqing_tishi_1).setVisibility(View.VISIBLE);
                    ((TextView)findViewById(R.id.tv_shenqing_tishi_1)).setText("请填写2-4个汉字或字母");

                }

            }else{
                findViewById(R.id.ll_shenqing_tishi_1).setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.tv_shenqing_tishi_1)).setText("请填写2-4个汉字或字母");

            }
        }


        boolean isNeedMove = false;
        String xingbie = tv_xingbie.getText().toString();
        if (xingbie.isEmpty()) {
            findViewById(R.id.ll_shenqing_tishi_2).setVisibility(View.VISIBLE);

        } else {
            check++;
            findViewById(R.id.ll_shenqing_tishi_2).setVisibility(View.GONE);

        }


        String born = tv_born.getText().toString();
        if (born.isEmpty()) {
            findViewById(R.id.ll_shenqing_tishi_3).setVisibility(View.VISIBLE);

        } else {
            check++;
            findViewById(R.id.ll_shenqing_tishi_3).setVisibility(View.GONE);

        }

        String xueli = tv_xueli.getText().toString();
        if (xueli.isEmpty()) {
            findViewById(R.id.ll_shenqing_tishi_4).setVisibility(View.VISIBLE);

        } else {
            check++;
            findViewById(R.id.ll_shenqing_tishi_4).setVisibility(View.GONE);

        }

        String gwnx = tv_nianxian.getText().toString();
        if (gwnx.isEmpty()) {
            findViewById(R.id.ll_shenqing_tishi_5).setVisibility(View.VISIBLE);

        } else {
            check++;
            findViewById(R.id.ll_shenqing_tishi_5).setVisibility(View.GONE);

        }

        // When all of the first six pass, any failure is in the lower three fields, so the form is
        // scrolled down by a fixed offset; otherwise it goes back to the top. For example, a count
        // of 8 with only the position missing scrolls down.
        if (check < 6) {

            isNeedMove = false;
        } else {
            isNeedMove = true;
        }


        String zhiWei = tv_zhiwei.getText().toString();
        if (zhiWei.isEmpty()) {
            findViewById(R.id.ll_shenqing_tishi_6).setVisibility(View.VISIBLE);

        } else {
            check++;
            findViewById(R.id.ll_shenqing_tishi_6).setVisibility(View.GONE);

        }

        String xinZi = tv_xinzi.getText().toString();
        if (xinZi.isEmpty()) {
            findViewById(R.id.ll_shenqing_tishi_7).setVisibility(View.VISIBLE);

        } else {
            check++;
            findViewById(R.id.ll_shenqing_tishi_7).setVisibility(View.GONE);

        }

        String diqu = tv_diqu.getText().toString();
        if (diqu.isEmpty()) {
            findViewById(R.id.ll_shenqing_tishi_8).setVisibility(View.VISIBLE);

        } else {
            check++;
            findViewById(R.id.ll_shenqing_tishi_8).setVisibility(View.GONE);

        }


        if (check < 9) {
            if(isNeedMove){
                sv_qiuzhi.scrollBy(0, 796);
            }else{
                sv_qiuzhi.scrollTo(0, 0);
            }

        }

        return check;
    }
    /**
     * Proceeds only with all nine checks passing. A new resume gets the server check in jiance. A
     * loaded resume previews directly until modification is confirmed, and after that it goes
     * through jianceForXG.
     */
    public void finshCheckEffective(int check) {
        if (check >= 9) {
            if(!isSelect){
                jiance();
            }
            else{
                if(issureXG){
                    jianceForXG();
                }else{
                    showYuLan();
                }

            }

        }
    }

    /**
     * Checks against the lists cached by requestSelect instead of making a new request. A listed
     * name equal to the current name, when it differs from select_name, shows the same-name dialog
     * and clears the name. A listed position equal to the current one, other than oldposition,
     * shows the duplicate dialog. When neither matches, the preview opens.
     */
    private void jianceForXG() {
        String name = edt_username.getText().toString().trim();
        String sex = tv_xingbie.getText().toString().trim();
        String birth = tv_born.getText().toString().trim();
        final String text = tv_zhiwei.getText().toString().trim();
        boolean isExit = false;

        boolean isSamePosition = false;
        if(select_username!=null&&select_username.length()>0){
            for(int i=0; i<select_username.length(); i++){
                try {
                    String name_fw = select_username.getJSONObject(i).optString("name");
                    if(name_fw!=null&&name_fw.equals(name)){
                        if(!name.equals(select_name)){
                            showDialogForSameName();
                            isExit = true;
                            edt_username.setText("");
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if(!isExit){
            if(select_postion!=null&&select_postion.length()>0){
                for(int i=0; i<select_postion.length(); i++){
                    try {
                        String hope_position = select_postion.getJSONObject(i).optString("Hope_Position");
                        if(hope_position!=null&&hope_position.equals(text)){
                            if(!hope_position.equals(oldposition)){
                                showDialogForTS();
                                tv_zhiwei.setText("");
                                return;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if(!isSamePosition){
                    showYuLan();
                }
            }else{
                showYuLan();
            }
        }
    }

    /**
     * The name watcher limits the length on every change and toggles the "cannot be empty" hint.
     * The phone watcher hides its hint, resets the toggle to the no-number state when cleared, and
     * otherwise unlocks the toggle with an icon matching the current click state.
     */
    public void initCheckEffective() {
        edt_username.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                CTools.controlEditTextLen(edt_username, 8);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.toString().isEmpty()) {
                    findViewById(R.id.ll_shenqing_tishi_1).setVisibility(View.VISIBLE);
                    ((TextView)findViewById(R.id.tv_shenqing_tishi_1)).setText("不能为空");

                } else {
                    findViewById(R.id.ll_shenqing_tishi_1).setVisibility(View.GONE);
                }

            }
        });


        et_telphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                
                iv_tishi_telphone.setVisibility(View.GONE);
                tv_tishi_telphone.setVisibility(View.GONE);
                if(s.toString().isEmpty()){
                    telShowByClick = "-1";
                    telShowByPut =  "1";
                    iv_telshow.setImageResource(R.drawable.bc_shouji_moren);
                }else{
                    telShowByPut = "0";
                    // An untouched toggle shows the "shown" icon because changeArrayDateToJson
                    // sends TelIsShow "0" in that state.
                    if(telShowByClick.equals("-1")){
                        iv_telshow.setImageResource(R.drawable.bc_common_kai);
                    }else if(telShowByClick.equals("1")){
                        iv_telshow.setImageResource(R.drawable.bc_shouji_guan);
                    }else{
                        iv_telshow.setImageResource(R.drawable.bc_common_kai);
                    }

                }
            }
        });

    }

    private RelativeLayout rl_pic_edit;

    private RelativeLayout rl_yl_pic_edit;
    private TextView tv_yl_xingming, tv_yl_xingbie, tv_yl_shengri, tv_yl_xueli,
            tv_yl_gongzuonianxian, tv_yl_huji, tv_yl_xianjuzhudi, tv_yl_qiwangzhiwei,
            tv_yl_qiwangxinzi, tv_yl_qiwangdiqu, tv_yl_muqianxinzi, tv_yl_hunyingzhuangkuang, tv_yl_telphone;
    private HorizontalListView hlv_yl_pic_list;
    private LinearLayout ll_yl_pic_list;
    private MyGridView mgv_yl_fuli;
    private FuLi_YL_Adapter FuLi_yl_adapter;
    private LinearLayout ll_yl_telphone;
    private EditText et_telphone;
    private TextView tv_tishi_telphone;
    private ImageView iv_tishi_telphone;

    /**
     * Builds the preview widgets and their adapters. The adapters read the activity's lists
     * directly, so later changes only need notifyDataSetChanged. It also marks the screen as being
     * in edit mode, which onClick's gate relies on.
     */
    public void initYuLanView() {
        ll_bianji_info = (LinearLayout) findViewById(R.id.ll_bianji_info);
        ll_yulan_info = (LinearLayout) findViewById(R.id.ll_yulan_info);
        ll_bianji_info.setVisibility(View.VISIBLE);
        ll_yulan_info.setVisibility(View.GONE);

        curLayoutState = LYAOUT_BIANJI;
        ScreenWidth = ScreenHelper.getScreenWidth(this);


        tv_yl_xingming = (TextView) findViewById(R.id.tv_yl_xingming);
        tv_yl_xingbie = (TextView) findViewById(R.id.tv_yl_xingbie);
        tv_yl_shengri = (TextView) findViewById(R.id.tv_yl_shengri);
        tv_yl_xueli = (TextView) findViewById(R.id.tv_yl_xueli);
        tv_yl_gongzuonianxian = (TextView) findViewById(R.id.tv_yl_gongzuonianxian);
        tv_yl_huji = (TextView) findViewById(R.id.tv_yl_huji);
        tv_yl_xianjuzhudi = (TextView) findViewById(R.id.tv_yl_xianjuzhudi);
        tv_yl_qiwangzhiwei = (TextView) findViewById(R.id.tv_yl_qiwangzhiwei);
        tv_yl_qiwangxinzi = (TextView) findViewById(R.id.tv_yl_qiwangxinzi);
        tv_yl_qiwangdiqu = (TextView) findViewById(R.id.tv_yl_qiwangdiqu);
        tv_yl_muqianxinzi = (TextView) findViewById(R.id.tv_yl_muqianxinzi);
        tv_yl_hunyingzhuangkuang = (TextView) findViewById(R.id.tv_yl_hunyingzhuangkuang);
        rl_yl_pic_edit = (RelativeLayout) findViewById(R.id.rl_yl_pic_edit);
        rl_yl_pic_edit.setOnClickListener(this);

        mgv_yl_fuli = (MyGridView) findViewById(R.id.mgv_yl_fuli);
        FuLi_yl_adapter = new FuLi_YL_Adapter();
        mgv_yl_fuli.setAdapter(FuLi_yl_adapter);
        hlv_yl_pic_list = (HorizontalListView) findViewById(R.id.hlv_yl_pic_list);
        ll_yl_pic_list = (LinearLayout) findViewById(R.id.ll_yl_pic_list);
        ArrayList<String> list = new ArrayList<String>();
        list.addAll(image_show_list);
        list.addAll(movis_show_list);
        hlv_pic_mov_adapter = new HLV_PIC_MOV_Adapter(this, list);
        // Images come first in the combined list, so the image count marks where the videos begin.
        hlv_pic_mov_adapter.setIndexMove(image_show_list.size());
        hlv_yl_pic_list.setAdapter(hlv_pic_mov_adapter);
        hlv_pic_mov_adapter.setOriginList_img(origin_img_list);
        hlv_pic_mov_adapter.setOriginList_move(origin_movis_list);
        hlv_yl_pic_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hlv_pic_mov_adapter.handClick(position);
            }
        });
        mgv_yl_caineng = (MyGridView) findViewById(R.id.mgv_yl_caineng);
        caiNeng_yl_adapter = new CaiNeng_YL_Adapter();
        mgv_yl_caineng.setAdapter(caiNeng_yl_adapter);

        mlv_yl_tuwen = (MyListView) findViewById(R.id.mlv_yl_tuwen);
        tuWenAdapter = new TuWenAdapter();
        mlv_yl_tuwen.setAdapter(tuWenAdapter);

        mlv_yl_jiaoyujingli = (MyListView) findViewById(R.id.mlv_yl_jiaoyujingli);
        jyjl_yl_adapter = new JYJL_YL_Adapter();
        mlv_yl_jiaoyujingli.setAdapter(jyjl_yl_adapter);

        mlv_yl_gongzuojingli = (MyListView) findViewById(R.id.mlv_yl_gongzuojingli);
        gzjl_yl_adapter = new GZJL_YL_Adapter();
        mlv_yl_gongzuojingli.setAdapter(gzjl_yl_adapter);

    }

    /**
     * The two layout modes. onClick uses them to choose between validating and returning to edit,
     * and to apply the modify gate only in edit mode.
     */
    private final int LYAOUT_BIANJI = 0;
    private final int LAYOUT_YULAN = 1;
    private int curLayoutState = LYAOUT_BIANJI;

    private LinearLayout ll_bianji_info, ll_yulan_info;


    /**
     * Switches to the preview and fills it from resume, which initResume has just synced. Each row
     * is hidden when its value is empty, and a group's separator is hidden when its whole group is
     * empty. The phone row is hidden when the toggle is "1".
     */
    public void showYuLan() {
        curLayoutState = LAYOUT_YULAN;
        tv_create.setText("编辑");
        tv_title.setText("求职简历");
        ll_bianji_info.setVisibility(View.GONE);
        ll_yulan_info.setVisibility(View.VISIBLE);
        rl_yl_fabufabu.setVisibility(View.VISIBLE);


        showYuLan_PicMov();
        showYuLan_GRLD();
        showYuLan_JYJL();
        showYuLan_GZJL();

        FuLi_yl_adapter.notifyDataSetChanged();
        boolean isEmpty = true;
        if (!resume.getHope_Position().isEmpty()) {
            findViewById(R.id.ll_yl_qiwangzhiwei).setVisibility(View.VISIBLE);
            tv_yl_qiwangzhiwei.setText(resume.getHope_Position());
            isEmpty = false;

        } else {
            findViewById(R.id.ll_yl_qiwangzhiwei).setVisibility(View.GONE);
        }

        if (!resume.getHope_salary().isEmpty()) {
            findViewById(R.id.ll_yl_qiwangxinzi).setVisibility(View.VISIBLE);
            tv_yl_qiwangxinzi.setText(resume.getHope_salary());
            isEmpty = false;

        } else {
            findViewById(R.id.ll_yl_qiwangxinzi).setVisibility(View.GONE);
        }

        if (!resume.getHope_welfare().isEmpty()) {
            findViewById(R.id.ll_yl_qiwangfuli).setVisibility(View.VISIBLE);
            isEmpty = false;

        } else {
            findViewById(R.id.ll_yl_qiwangfuli).setVisibility(View.GONE);
        }

        if (!resume.getHope_address().isEmpty()) {
            findViewById(R.id.ll_yl_qiwangdiqu).setVisibility(View.VISIBLE);
            tv_yl_qiwangdiqu.setText(resume.getHope_address());
            isEmpty = false;

        } else {
            findViewById(R.id.ll_yl_qiwangdiqu).setVisibility(View.GONE);
        }

        if (!resume.getTel().isEmpty()) {
            if(telShowByClick.equals("1")){
                findViewById(R.id.ll_yl_telphone).setVisibility(View.GONE);
            }else{
                ll_yl_telphone.setVisibility(View.VISIBLE);
                tv_yl_telphone.setText(resume.getTel());
                isEmpty = false;
            }
        } else {
            findViewById(R.id.ll_yl_telphone).setVisibility(View.GONE);
        }
        if (isEmpty) {
            findViewById(R.id.view_qiwang_slipt).setVisibility(View.GONE);
        } else {
            findViewById(R.id.view_qiwang_slipt).setVisibility(View.VISIBLE);

        }

        boolean isXingmingEmpty = true;
        if (!resume.getName().isEmpty()) {
            findViewById(R.id.ll_yl_xingming).setVisibility(View.VISIBLE);
            tv_yl_xingming.setText(resume.getName());
            isXingmingEmpty = false;
        } else {
            findViewById(R.id.ll_yl_xingming).setVisibility(View.GONE);
        }

        if (!resume.getSex().isEmpty()) {
            findViewById(R.id.ll_yl_xingbie).setVisibility(View.VISIBLE);
            tv_yl_xingbie.setText(resume.getSex());
            isXingmingEmpty = false;

        } else {
            findViewById(R.id.ll_yl_xingbie).setVisibility(View.GONE);
        }

        if (!resume.getBirthday().isEmpty()) {
            findViewById(R.id.ll_yl_shengri).setVisibility(View.VISIBLE);
            tv_yl_shengri.setText(resume.getBirthday());
            isXingmingEmpty = false;

        } else {
            findViewById(R.id.ll_yl_shengri).setVisibility(View.GONE);
        }

        if (!resume.getEducation().isEmpty()) {
            findViewById(R.id.ll_yl_xueli).setVisibility(View.VISIBLE);
            tv_yl_xueli.setText(resume.getEducation());
            isXingmingEmpty = false;

        } else {
            findViewById(R.id.ll_yl_xueli).setVisibility(View.GONE);
        }
        if (!resume.getWorkTime().isEmpty()) {
            findViewById(R.id.ll_yl_gongzuonianxian).setVisibility(View.VISIBLE);
            tv_yl_gongzuonianxian.setText(resume.getWorkTime());
            isXingmingEmpty = false;

        } else {
            findViewById(R.id.ll_yl_gongzuonianxian).setVisibility(View.GONE);
        }
        if (!resume.getHomeTown().isEmpty()) {
            findViewById(R.id.ll_yl_huji).setVisibility(View.VISIBLE);
            tv_yl_huji.setText(resume.getHomeTown());
            isXingmingEmpty = false;

        } else {
            findViewById(R.id.ll_yl_huji).setVisibility(View.GONE);
        }
        if (!resume.getAddress().isEmpty()) {
            findViewById(R.id.ll_yl_xianjuzhudi).setVisibility(View.VISIBLE);
            tv_yl_xianjuzhudi.setText(resume.getAddress());
            isXingmingEmpty = false;

        } else {
            findViewById(R.id.ll_yl_xianjuzhudi).setVisibility(View.GONE);
        }

        if (isXingmingEmpty) {
            findViewById(R.id.view_person_info_slipt).setVisibility(View.GONE);
        } else {
            findViewById(R.id.view_person_info_slipt).setVisibility(View.VISIBLE);

        }

        if (!resume.getNowSalary().isEmpty()) {
            findViewById(R.id.ll_yl_muqianxinzi).setVisibility(View.VISIBLE);
            tv_yl_muqianxinzi.setText(resume.getNowSalary());

        } else {
            findViewById(R.id.ll_yl_muqianxinzi).setVisibility(View.GONE);
        }

        if (!resume.getMarriage().isEmpty()) {
            findViewById(R.id.ll_yl_hunyingzhuangkuang).setVisibility(View.VISIBLE);
            tv_yl_hunyingzhuangkuang.setText(resume.getMarriage());

        } else {
            findViewById(R.id.ll_yl_hunyingzhuangkuang).setVisibility(View.GONE);
        }
        sv_qiuzhi.scrollTo(0, 0);
    }

    private HLV_PIC_MOV_Adapter hlv_pic_mov_adapter;
    private MyGridView mgv_yl_caineng;
    private CaiNeng_YL_Adapter caiNeng_yl_adapter;
    private MyListView mlv_yl_tuwen;
    private TuWenAdapter tuWenAdapter;
    private MyListView mlv_yl_jiaoyujingli;
    private JYJL_YL_Adapter jyjl_yl_adapter;
    private MyListView mlv_yl_gongzuojingli;
    private GZJL_YL_Adapter gzjl_yl_adapter;
    private RelativeLayout rl_yl_fabufabu;
    private ScrollView sv_qiuzhi;

    /**
     * Returns to the form without touching any data, so the next confirm validates and checks
     * again.
     */
    public void clearYuLan() {
        curLayoutState = LYAOUT_BIANJI;
        tv_create.setText("完成");
        ll_bianji_info.setVisibility(View.VISIBLE);
        ll_yulan_info.setVisibility(View.GONE);
        rl_yl_fabufabu.setVisibility(View.GONE);
        tv_title.setText("创建求职简历");

    }

    /**
     * Splits the welfare text on "/" into qiwangArray for the preview grid. For example, "a/b"
     * gives [a,b]. Empty text leaves the previous tags in place.
     */
    public void setFuliList(String s){
        if(s.length()>0){
            qiwangArray.clear();
            String[] s_array =s.split("/");
            for(int i=0; i<s_array.length; i++){
                qiwangArray.add(s_array[i]);
            }
        }
    }

    /**
     * The combined list holds images followed by videos. The strip is shown only when at least one
     * image exists.
     */
    private void showYuLan_PicMov() {

        ArrayList<String> list = new ArrayList<String>();
        list.addAll(image_show_list);
        list.addAll(movis_show_list);
        if (image_show_list.size() > 0) {
            ll_yl_pic_list.setVisibility(View.VISIBLE);
            hlv_pic_mov_adapter.setIndexMove(image_show_list.size());
            hlv_pic_mov_adapter.setData(list);
            hlv_pic_mov_adapter.setOriginList_img(origin_img_list);
            hlv_pic_mov_adapter.setOriginList_move(origin_movis_list);
        } else {
            ll_yl_pic_list.setVisibility(View.GONE);
        }

    }

    /**
     * The highlight title is shown when either tags or items exist. The tag grid and the item list
     * are each hidden on their own when empty.
     */
    private void showYuLan_GRLD() {
        caiNeng_yl_adapter.notifyDataSetChanged();
        tuWenAdapter.notifyDataSetChanged();

        if (containList.size() <= 0 && huoDongListBeans.size() <= 0) {
            findViewById(R.id.ll_yl_title_gerenliangdian).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_yl_title_gerenliangdian).setVisibility(View.VISIBLE);
        }
        if (containList.size() <= 0) {
            mgv_yl_caineng.setVisibility(View.GONE);
            findViewById(R.id.tv_yl_caineng_title_1).setVisibility(View.GONE);
        } else {
            mgv_yl_caineng.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_yl_caineng_title_1).setVisibility(View.VISIBLE);
        }
        if (huoDongListBeans.size() <= 0) {
            mlv_yl_tuwen.setVisibility(View.GONE);
        } else {
            mlv_yl_tuwen.setVisibility(View.VISIBLE);
        }


    }

    /**
     * The list and separator follow whether any entry exists, and the section title row is always
     * hidden.
     */
    private void showYuLan_JYJL() {
        jyjl_yl_adapter.notifyDataSetChanged();
        if (educationListBeans.size() <= 0) {
            mlv_yl_jiaoyujingli.setVisibility(View.GONE);
            findViewById(R.id.view_jiaoyu_slipt).setVisibility(View.GONE);
        } else {
            mlv_yl_jiaoyujingli.setVisibility(View.VISIBLE);
            findViewById(R.id.view_jiaoyu_slipt).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.ll_yl_title_jiaoyujingli).setVisibility(View.GONE);
    }

    /**
     * The same visibility rules as the education section, applied to work entries.
     */
    private void showYuLan_GZJL() {
        gzjl_yl_adapter.notifyDataSetChanged();
        if (workListBeans.size() <= 0) {
            mlv_yl_gongzuojingli.setVisibility(View.GONE);
            findViewById(R.id.view_jiaoyu_slipt_gz).setVisibility(View.GONE);
        } else {
            mlv_yl_gongzuojingli.setVisibility(View.VISIBLE);
            findViewById(R.id.view_jiaoyu_slipt_gz).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.ll_yl_title_gongzuojingli).setVisibility(View.GONE);
    }

    /**
     * Welfare tags for the preview grid, rebuilt by setFuliList each time initResume runs.
     */
    ArrayList<String> qiwangArray = new ArrayList<String>();
    /**
     * The preview grid of welfare tags, read straight from qiwangArray. Row views are reused
     * through the ViewHolder stored in the tag.
     */
    class FuLi_YL_Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return qiwangArray.size();
        }

        @Override
        public Object getItem(int position) {
            return qiwangArray.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(
                        ZhaoPinBaoMingActivity_B.this).inflate(
                        R.layout.create_gerenliangdian_caineng_items_1, null, false);
                viewHolder = new ViewHolder();
                viewHolder.tv_caineng = (TextView) convertView
                        .findViewById(R.id.tv_caineng);
                viewHolder.rl_caineng_bg = (RelativeLayout) convertView
                        .findViewById(R.id.rl_caineng_bg);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.tv_caineng.setText(qiwangArray.get(position));


            return convertView;
        }

        class ViewHolder {
            TextView tv_caineng;
            RelativeLayout rl_caineng_bg;
        }
    }
    /**
     * The preview grid of highlight tags, backed by containList and inflated from the same tag
     * layout as the welfare grid.
     */
    class CaiNeng_YL_Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return containList.size();
        }

        @Override
        public Object getItem(int position) {
            return containList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(
                        ZhaoPinBaoMingActivity_B.this).inflate(
                        R.layout.create_gerenliangdian_caineng_items_1, null, false);
                viewHolder = new ViewHolder();
                viewHolder.tv_caineng = (TextView) convertView
                        .findViewById(R.id.tv_caineng);
                viewHolder.rl_caineng_bg = (RelativeLayout) convertView
                        .findViewById(R.id.rl_caineng_bg);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.tv_caineng.setText(containList.get(position));

            return convertView;
        }

        class ViewHolder {
            TextView tv_caineng;
            RelativeLayout rl_caineng_bg;
        }
    }

    /**
     * Renders huoDongListBeans without reusing row views. haveWenZi is computed by checkHaveWenZi,
     * which runs in the constructor.
     */
    class TuWenAdapter extends BaseAdapter {

        private boolean haveWenZi = false;

        public TuWenAdapter() {
            checkHaveWenZi();
        }

        public void checkHaveWenZi() {
            haveWenZi = false;
            for (int i = 0; i < huoDongListBeans.size(); i++) {
                if (huoDongListBeans.get(i).getType() == 1) {
                    haveWenZi = true;
                    break;
                }
            }
        }

        @Override
        public int getCount() {
            return huoDongListBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return huoDongListBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(ZhaoPinBaoMingActivity_B.this).inflate(R.layout.create_gerenliangdian_list_yl_item_1, null, false);
            ImageView iv_yl_beijin = (ImageView) view.findViewById(R.id.iv_yl_beijin);
            TextView tv_yl_wenben = (TextView) view.findViewById(R.id.tv_yl_wenben);
            TextView addText = (TextView) view.findViewById(R.id.addText);
            TextView addText_0 = (TextView) view.findViewById(R.id.addText_0);
            LinearLayout ll_tuwen = (LinearLayout)view.findViewById(R.id.ll_tuwen);

            if (!haveWenZi) {
                if ("亮点描述:".isEmpty()) {

                } else {
                    if (position == 0) {
                        addText_0.setText("亮点描述:");
                        addText_0.setVisibility(View.VISIBLE);
                    } else {
                        addText_0.setVisibility(View.GONE);
                    }
                }
            }
            // A text item is rendered from HTML, then flattened to plain text so the first item
            // can carry the label prefix.
            if (huoDongListBeans.get(position).getType() == 1) {
                iv_yl_beijin.setVisibility(View.GONE);
                ll_tuwen.setVisibility(View.VISIBLE);
                addText.setVisibility(View.GONE);
                addText_0.setVisibility(View.GONE);
                Spanned spanned = Html.fromHtml(huoDongListBeans.get(position).getWenzi());
                tv_yl_wenben.setText(spanned);

                String str = tv_yl_wenben.getText().toString().trim();
                if (position == 0) {
                    tv_yl_wenben.setText("亮点描述:" + str);
                } else {
                    tv_yl_wenben.setText("" + str);
                }

            } else {
                iv_yl_beijin.setVisibility(View.VISIBLE);
                ll_tuwen.setVisibility(View.GONE);
                // Only the image bounds are decoded, to size the view. The width is the screen
                // width minus 24dp, and the height is outHeight×ScreenWidth/outWidth minus 24dp.
                // For example, an 800×600 image on a 1080-wide screen gives 810 minus 24dp.
                // outWidth must be non-zero for the division.
                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                newOpts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(huoDongListBeans.get(position).getTupian(), newOpts);
                newOpts.inJustDecodeBounds = false;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenWidth - DimensionHelper.dip2px(24), (newOpts.outHeight * ScreenWidth / newOpts.outWidth) - DimensionHelper.dip2px(24));
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                iv_yl_beijin.setLayoutParams(layoutParams);
                ImageUtil.showThumbImage(huoDongListBeans.get(position).getThumd(), iv_yl_beijin);
            }
            return view;
        }
    }

    /**
     * Renders one entry's text-and-image list, with a caller-given title as the prefix of the
     * first text item, or as a header when there is no text. The education and work adapters
     * create one per row.
     */
    class MyTuWenAdapter extends BaseAdapter {

        private boolean haveWenZi = false;

        private ArrayList<HuoDongListBean> Temps;
        private String myTuWentitle = "";

        public MyTuWenAdapter(ArrayList<HuoDongListBean> Beans) {
            Temps = Beans;
        }

        public MyTuWenAdapter(ArrayList<HuoDongListBean> Beans, String title) {
            this(Beans);
            myTuWentitle = title;
            checkHaveWenZi();
        }

        public void checkHaveWenZi() {
            haveWenZi = false;
            for (int i = 0; i < Temps.size(); i++) {
                if (Temps.get(i).getType() == 1) {
                    haveWenZi = true;
                    break;
                }
            }
        }

        @Override
        public int getCount() {
            return Temps.size();
        }

        @Override
        public Object getItem(int position) {
            return Temps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(ZhaoPinBaoMingActivity_B.this).inflate(R.layout.create_gerenliangdian_list_yl_item_2, null, false);
            ImageView iv_yl_beijin = (ImageView) view.findViewById(R.id.iv_yl_beijin);
            TextView tv_yl_wenben = (TextView) view.findViewById(R.id.tv_yl_wenben);
            TextView addText_0 = (TextView) view.findViewById(R.id.addText_0);


            if (!haveWenZi) {
                if (!myTuWentitle.isEmpty()) {
                    if (position == 0) {
                        addText_0.setText(myTuWentitle);
                        addText_0.setVisibility(View.VISIBLE);
                    } else {
                        addText_0.setVisibility(View.GONE);
                    }
                }

            }
            if (Temps.get(position).getType() == 1) {
                iv_yl_beijin.setVisibility(View.GONE);
                tv_yl_wenben.setVisibility(View.VISIBLE);

                Spanned spanned = Html.fromHtml(Temps.get(position).getWenzi());
                tv_yl_wenben.setText(spanned);

                String str = tv_yl_wenben.getText().toString().trim();
                if (position == 0) {
                    tv_yl_wenben.setText(myTuWentitle + str);
                } else {
                    tv_yl_wenben.setText("" + str);
                }


            } else {
                iv_yl_beijin.setVisibility(View.VISIBLE);
                tv_yl_wenben.setVisibility(View.GONE);
                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                newOpts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(Temps.get(position).getTupian(), newOpts);
                newOpts.inJustDecodeBounds = false;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenWidth - DimensionHelper.dip2px(24), (newOpts.outHeight * ScreenWidth / newOpts.outWidth) - DimensionHelper.dip2px(24));
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                iv_yl_beijin.setLayoutParams(layoutParams);
                ImageUtil.showThumbImage(Temps.get(position).getThumd(), iv_yl_beijin);
            }
            return view;
        }
    }

    /**
     * One card per education entry. Each labelled field and its divider are hidden when empty. The
     * time shows as begin, 至, end. Titles are numbered only when there are several entries, for
     * example "教育经历2".
     */
    class JYJL_YL_Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return educationListBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return educationListBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(
                        ZhaoPinBaoMingActivity_B.this).inflate(
                        R.layout.jiaoyujingli_yl_items, null, false);
                viewHolder = new ViewHolder();
                viewHolder.tv_jiaoyu_title = (TextView) convertView
                        .findViewById(R.id.tv_jiaoyu_title);
                viewHolder.tv_yl_xuexiaomingcheng = (TextView) convertView
                        .findViewById(R.id.tv_yl_xuexiaomingcheng);
                viewHolder.tv_yl_zaixiaoshijian = (TextView) convertView
                        .findViewById(R.id.tv_yl_zaixiaoshijian);
                viewHolder.tv_yl_zhuanyeleibie = (TextView) convertView
                        .findViewById(R.id.tv_yl_zhuanyeleibie);
                viewHolder.tv_yl_xueweixueli = (TextView) convertView
                        .findViewById(R.id.tv_yl_xueweixueli);
                viewHolder.mlv_yl_tuwen = (MyListView) convertView
                        .findViewById(R.id.mlv_yl_tuwen);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (educationListBeans.get(position)
                    .getSchoolName().isEmpty()) {
                convertView.findViewById(R.id.tv_yl_xuexiaomingcheng_title).setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_xuexiaomingcheng_title).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.tv_yl_xuexiaomingcheng_title).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_xuexiaomingcheng_title).setVisibility(View.VISIBLE);
                viewHolder.tv_yl_xuexiaomingcheng.setText(""
                        + educationListBeans.get(position)
                        .getSchoolName());
            }

            if (educationListBeans.get(position)
                    .getBeginTime().isEmpty() && educationListBeans.get(position)
                    .getEndTime().isEmpty()) {
                convertView.findViewById(R.id.tv_yl_zaixiaoshijian_title).setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_zaixiaoshijian_title).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.tv_yl_zaixiaoshijian_title).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_zaixiaoshijian_title).setVisibility(View.VISIBLE);

                viewHolder.tv_yl_zaixiaoshijian.setText(educationListBeans.get(position)
                        .getBeginTime() + "至"
                        + educationListBeans.get(position)
                        .getEndTime());
            }

            if (educationListBeans.get(position)
                    .getMajor().isEmpty()) {
                convertView.findViewById(R.id.tv_yl_zhuanyeleibie_title).setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_zhuanyeleibie_title).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.tv_yl_zhuanyeleibie_title).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_zhuanyeleibie_title).setVisibility(View.VISIBLE);
                viewHolder.tv_yl_zhuanyeleibie.setText(""
                        + educationListBeans.get(position)
                        .getMajor());
            }

            if (educationListBeans.get(position)
                    .getEducation().isEmpty()) {
                convertView.findViewById(R.id.tv_yl_xueweixueli_title).setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_xueweixueli_title).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.tv_yl_xueweixueli_title).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_xueweixueli_title).setVisibility(View.VISIBLE);
                viewHolder.tv_yl_xueweixueli.setText(""
                        + educationListBeans.get(position)
                        .getEducation());
            }

            if (educationListBeans.get(position).getEpList().isEmpty()) {
                viewHolder.mlv_yl_tuwen.setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_tuwen).setVisibility(View.GONE);
            } else {
                viewHolder.mlv_yl_tuwen.setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_tuwen).setVisibility(View.VISIBLE);
                viewHolder.mlv_yl_tuwen
                        .setAdapter(new MyTuWenAdapter(educationListBeans.get(position).getEpList(), "专业描述: "));
            }

            if(educationListBeans.size()>1){
                viewHolder.tv_jiaoyu_title.setText("教育经历"+(position+1));
            }else{
                viewHolder.tv_jiaoyu_title.setText("教育经历");
            }
            return convertView;
        }

        class ViewHolder {
            TextView tv_jiaoyu_title, tv_yl_xuexiaomingcheng, tv_yl_zaixiaoshijian, tv_yl_zhuanyeleibie,
                    tv_yl_xueweixueli;
            MyListView mlv_yl_tuwen;
        }
    }

    /**
     * One card per work entry. Each label row is hidden when its value is empty, while the value
     * texts are always set. The nested list shows the entry's experience items.
     */
    class GZJL_YL_Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return workListBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return workListBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(
                        ZhaoPinBaoMingActivity_B.this).inflate(
                        R.layout.gongzuojingli_yl_items, null, false);
                viewHolder = new ViewHolder();
                viewHolder.tv_work_title = (TextView) convertView
                        .findViewById(R.id.tv_work_title);
                viewHolder.tv_yl_qiyemingcheng = (TextView) convertView
                        .findViewById(R.id.tv_yl_qiyemingcheng);
                viewHolder.tv_yl_renzhishijian = (TextView) convertView
                        .findViewById(R.id.tv_yl_renzhishijian);
                viewHolder.tv_yl_qiyehangye = (TextView) convertView
                        .findViewById(R.id.tv_yl_qiyehangye);
                viewHolder.tv_yl_zhiweimingcheng = (TextView) convertView
                        .findViewById(R.id.tv_yl_zhiweimingcheng);
                viewHolder.tv_yl_xinzidaiyu = (TextView) convertView
                        .findViewById(R.id.tv_yl_xinzidaiyu);
                viewHolder.mlv_yl_tuwen = (MyListView) convertView
                        .findViewById(R.id.mlv_yl_tuwen);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            if (workListBeans.get(position)
                    .getEpName().isEmpty()) {
                convertView.findViewById(R.id.tv_yl_qiyemingcheng_title).setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_qiyemingcheng_title).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.tv_yl_qiyemingcheng_title).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_qiyemingcheng_title).setVisibility(View.VISIBLE);
            }
            if (workListBeans.get(position)
                    .getBeginTime().isEmpty() && workListBeans.get(position)
                    .getEndTime().isEmpty()) {
                convertView.findViewById(R.id.tv_yl_renzhishijian_title).setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_renzhishijian_title).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.tv_yl_renzhishijian_title).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_renzhishijian_title).setVisibility(View.VISIBLE);
            }
            if (workListBeans.get(position)
                    .getIndustry().isEmpty()) {
                convertView.findViewById(R.id.tv_yl_qiyehangye_title).setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_qiyehangye_title).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.tv_yl_qiyehangye_title).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_qiyehangye_title).setVisibility(View.VISIBLE);
            }
            if (workListBeans.get(position)
                    .getPosition().isEmpty()) {
                convertView.findViewById(R.id.tv_yl_zhiweimingcheng_title).setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_zhiweimingcheng_title).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.tv_yl_zhiweimingcheng_title).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_zhiweimingcheng_title).setVisibility(View.VISIBLE);
            }
            if (workListBeans.get(position)
                    .getSalary().isEmpty()) {
                convertView.findViewById(R.id.tv_yl_xinzidaiyu_title).setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_xinzidaiyu_title).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.tv_yl_xinzidaiyu_title).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_xinzidaiyu_title).setVisibility(View.VISIBLE);
            }

            if (workListBeans.get(position).getEpList().isEmpty()) {
                viewHolder.mlv_yl_tuwen.setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_tuwen).setVisibility(View.GONE);
            } else {
                viewHolder.mlv_yl_tuwen.setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_tuwen).setVisibility(View.VISIBLE);
                viewHolder.mlv_yl_tuwen.setAdapter(new MyTuWenAdapter(workListBeans.get(position).getEpList(), "专业描述: "));
            }

            if(workListBeans.size()>1){
                viewHolder.tv_work_title.setText("工作经历"+(position+1));
            }else{
                viewHolder.tv_work_title.setText("工作经历");
            }
            viewHolder.tv_yl_qiyemingcheng.setText(""
                    + workListBeans.get(position)
                    .getEpName());
            viewHolder.tv_yl_renzhishijian.setText(workListBeans.get(position)
                    .getBeginTime() + "至"
                    + workListBeans.get(position)
                    .getEndTime());
            viewHolder.tv_yl_qiyehangye.setText(""
                    + workListBeans.get(position)
                    .getIndustry());
            viewHolder.tv_yl_zhiweimingcheng.setText(""
                    + workListBeans.get(position)
                    .getPosition());
            viewHolder.tv_yl_xinzidaiyu.setText(""
                    + workListBeans.get(position)
                    .getSalary());

            viewHolder.mlv_yl_tuwen.setAdapter(new MyTuWenAdapter(workListBeans.get(position).getEpList(), "职位描述: "));
            return convertView;
        }

        class ViewHolder {
            TextView tv_work_title, tv_yl_qiyemingcheng, tv_yl_renzhishijian, tv_yl_qiyehangye, tv_yl_zhiweimingcheng,
                    tv_yl_xinzidaiyu;
            MyListView mlv_yl_tuwen;
        }
    }

    /**
     * The Get beans hold server data from a loaded resume. The List beans are the editable form
     * that the preview adapters and changeArrayDateToJson read.
     */
    private ArrayList<WorkGetBean> workGetBeans = new ArrayList<WorkGetBean>();
    private ArrayList<EducationGetBean> educationGetBeans = new ArrayList<EducationGetBean>();
    private ArrayList<WorkListBean> workListBeans = new ArrayList<WorkListBean>();
    private ArrayList<EducationListBean> educationListBeans = new ArrayList<EducationListBean>();

    /**
     * Filled by changeArrayDateToJson with the image paths behind each placeholder, in placeholder
     * order.
     */
    private ArrayList<String> grld_pic_array = new ArrayList<String>();
    private ArrayList<String> jyjl_pic_array = new ArrayList<String>();
    private ArrayList<String> gzjl_pic_array = new ArrayList<String>();

    // 下载结果：arg1 == 10 表示成功
    private Handler mHandler = new Handler(){
        // 803 and 804 replace the video or picture list and redraw it, and hide the media hint
        // once the first slot shows a drawable. 805 and 806 replace the lists without redrawing.
        // 849 installs the highlight items. 12903 and 12904 rebuild education and work, with
        // images when paths arrived and text-only otherwise.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 803:
                    sendEmptyMessageDelayed(39219, 1000);
                    if(msg.arg1 == 10){
                        movis_show_list = (ArrayList<String>)msg.obj;
                        showMovs();

                        if(iv_showMovs.get(0).getDrawable() != null||iv_showPics.get(0).getDrawable() != null) {
                            findViewById(R.id.rl_shenqing_tishi_0).setVisibility(View.GONE);
                        }
                    }else {
                        ToastHelper.show("下载视频出现问题");
                    }

                    break;
                case 804:
                    sendEmptyMessageDelayed(39219, 1000);
                    if(msg.arg1 == 10){
                        image_show_list = (ArrayList<String>)msg.obj;
                        showPics();
                        if(iv_showMovs.get(0).getDrawable() != null||iv_showPics.get(0).getDrawable() != null) {
                            findViewById(R.id.rl_shenqing_tishi_0).setVisibility(View.GONE);
                        }
                    }else{
                        ToastHelper.show("下载图片出现问题");
                    }

                    break;
                case 805:
                    sendEmptyMessageDelayed(39219, 1000);
                    if(msg.arg1 == 10){
                        movis_show_list = (ArrayList<String>)msg.obj;
                    }else {
                        ToastHelper.show("下载视频出现问题");
                    }
                    break;
                case 806:
                    sendEmptyMessageDelayed(39219, 1000);
                    if(msg.arg1 == 10){
                        image_show_list = (ArrayList<String>)msg.obj;
                    }else{
                        ToastHelper.show("下载图片出现问题");
                    }
                    break;
                case 849:
                    // huoDongListBeans is cleared first, so insertData(-1, ...) leaves exactly the
                    // posted items. For example, posting [x] yields [x].
                    huoDongListBeans.clear();
                    insertData(-1, (ArrayList<HuoDongListBean>)msg.obj);
                    break;
                case 12903:
                    if(msg.arg1==10){
                        ArrayList<String> pic_list = (ArrayList<String>)msg.obj;
                        if(pic_list.size()>0){
                            getJiaoYuJingLi(pic_list);
                        }else{
                            getJiaoYuJingLi_NoPic();
                        }

                    }else{
                        getJiaoYuJingLi_NoPic();
                        ToastHelper.show("下载教育经历图片出现问题");
                    }

                    break;
                case 12904:
                    if(msg.arg1==10){
                        ArrayList<String> pic_list = (ArrayList<String>)msg.obj;
                        if(pic_list.size()>0){
                            getGongZuoJingLi(pic_list);
                        }else{
                            getGongZuoJingLi_NoPic();
                        }

                    }else{
                        getGongZuoJingLi_NoPic();
                        ToastHelper.show("下载教育经历图片出现问题");
                    }
                    break;
            }
        }
    };
    /**
     * Becomes true once a saved resume loads. `handler` and finshCheckEffective then use the
     * loaded-resume rules instead of the new-resume checks.
     */
    private boolean isSelect=false;
    /**
     * Counts finished downloads in getGeRenLiangDian. It is reset before each batch and again once
     * the batch is complete.
     */
    private int  tempSum = 0;

}
