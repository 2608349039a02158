/*
 * Runs the screen on which a resume is created, edited, previewed and submitted, switching between
 * an edit form (sv_qiuzhi) and a read-only preview (sv_yulan) through setShowType. Data comes in
 * from four sources: the person loader getGeRenDate, the draft and resume loader getCaoGaoData,
 * selector popups that post their picks back to handler, and child activities whose results land
 * in onActivityResult. All of it converges on the shared resume bean, the photo and video path
 * lists, and the education, work and highlight bean lists. Saving runs checkResume (which copies
 * view text into resume), then checkEffective and the duplicate check jianCe;
 * changeArrayDateToJson then serialises everything for sendQiuZhiCreateData. The preview adapters
 * read the activity's list fields on every call, so each loader must replace those fields before
 * the matching showYuLan_* refresh runs.
 */
package com.fenvolix.mianshi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.BindView;
import com.core.event.AppEventReceiver;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.HangYeSelector;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor;
import com.fenvolix.app.view.BottomPopWindow_San;
import com.fenvolix.app.view.HorizontalListView;
import com.fenvolix.app.view.MyGridView;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.app.view.TiShiAlertDialog;
import com.fenvolix.app.view.TitlePopWindow_B;
import com.fenvolix.app.wheelview.DateAndTimePicker_H_New;
import com.fenvolix.faxian.bean.HuoDongListBean;
import com.fenvolix.mianshi.adapter.HLV_PIC_MOV_Adapter;
import com.fenvolix.mianshi.beans.EducationGetBean;
import com.fenvolix.mianshi.beans.EducationListBean;
import com.fenvolix.mianshi.beans.QiuZhiJianLiEditBean;
import com.fenvolix.mianshi.beans.ResumeBean;
import com.fenvolix.mianshi.beans.WorkGetBean;
import com.fenvolix.mianshi.beans.WorkListBean;
import com.fenvolix.tools.dialog.MyAlertDialog;
import java.util.ArrayList;
import org.json.JSONArray;
import android.app.Activity;
import android.os.Message;
import butterknife.OnClick;
import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.tools.other.CTools;
import android.content.IntentFilter;
import android.view.WindowManager;
import android.widget.AdapterView;
import com.core.event.AppEventManager;
import com.core.event.AppEventMessage;
import com.core.event.messages.ShuaXinCreateQiuZhiJianLiEvent;
import com.core.utils.NetworkHelper;
import com.core.utils.ScreenHelper;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import org.json.JSONObject;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import com.core.beans.MenuBean;
import com.core.utils.ArrayHelper;
import com.core.widgets.windows.DropdownMenu;
import com.brivazo.tt.ui.helper.PhotoHelper;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.tools.other.ImageUtil;
import java.io.IOException;
import org.json.JSONException;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.fenvolix.app.activity.PicMovDragEditActivity;
import java.io.File;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.mianshi.beans.QiuZhiZheDetailBean;
import com.fenvolix.mianshi.beans.QiuZhiJianLiDetailBean;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.ImagePagerActivity_W;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.videoplayer.MyDownLoadBack;
import com.fenvolix.tools.other.FileLoadUtil;
import java.util.List;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import com.core.event.messages.JianLiModifiedEvent;
import com.brivazo.tt.ui.activity.FirstImageGridActivity;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.MyNotification;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.core.utils.DimensionHelper;

/**
 * Activity that is also the click listener for most rows and an AppEventReceiver. It registers
 * with AppEventManager in onCreate and unregisters in onDestroy, alongside the close broadcast
 * receiver. showType and the two scroll views decide whether the screen edits or only shows.
 * canEditInfo separately locks the personal-info rows and photo actions, independent of that mode.
 */
public class Create_QiuZhiJianLi_Activity extends MyBaseActivity implements View.OnClickListener, AppEventReceiver {

    /**
     * Takes focus right before the highlight, education and work sub-editors are launched, at the
     * same moment their caller saves the sv_qiuzhi scroll offset that onActivityResult later
     * restores.
     */
    @BindView(R.id.ll_sv_qiuzhjianli)
    public LinearLayout ll_sv_qiuzhjianli;
    /**
     * Thirteen slots filled in initView. Indexes 0 to 11 show photo thumbnails in list order.
     * Index 12 is the add cell (iv_addPic17), whose drawable is swapped to bc_bianjixiangce once
     * media has been added.
     */
    private ArrayList<ImageView> iv_showPics;                   //  显示简历中的图片 // 用来放图片的view
    /**
     * Four video slots; showMovs never fills more than four, matching the four rl_addMov
     * containers built in initView.
     */
    private ArrayList<ImageView> iv_showMovs;                   //  显示简历中的视频
    /**
     * Preview container; setShowType keeps it and sv_qiuzhi mutually exclusive, GONE in edit mode
     * (type 1) and VISIBLE in preview (type 0).
     */
    @BindView(R.id.sv_yulan)
    public LinearLayout sv_yulan;
    @BindView(R.id.rl_gongzuojingli)
    public  RelativeLayout rl_gongzuojingli;
    @BindView(R.id.tv_gongzuojingli)
    TextView tv_gongzuojingli;
    @BindView(R.id.imgv_jiantou_1)
    public ImageView imgv_jiantou_1;
    @BindView(R.id.imgv_jiantou_2)
    public ImageView imgv_jiantou_2;
    @BindView(R.id.imgv_jiantou_3)
    public ImageView imgv_jiantou_3;
    @BindView(R.id.imgv_jiantou_4)
    public ImageView imgv_jiantou_4;
    @BindView(R.id.mlv_yl_gongzuojingli) // 工作经历
    public MyListView mlv_yl_gongzuojingli;
    @BindView(R.id.tv_yl_gongzuonianxian)
    public TextView tv_yl_gongzuonianxian;
    /**
     * Always given the same text as tv_gongkai, both from the GongKai_Activity result and from a
     * loaded resume's is_show value in getCaoGaoData.
     */
    @BindView(R.id.yulan_tv_gongkai)
    public TextView tv_gongkai_yulan; // 预览页面的权限
    public RelativeLayout rl_gongkai;

    //  判断是否是求职者端
    private boolean isQiuZhiZhe = false;// 保存标记用户是否选择了求职者

    /**
     * Copied from the cur_type intent extra and only written out, as a string, by getJsonData; -1
     * when the extra is absent.
     */
    private int cur_type = -1;
    /**
     * Equal to the literal type codes the rest of the class uses for HuoDongListBean entries: 1
     * marks a text entry rendered through Html.fromHtml, and 2 marks a picture entry rendered from
     * a file path.
     */
    public final static int TYPE_WENZI = 1;
    public final static int TYPE_TUPIAN = 2;
    @BindView(R.id.rl_jiaoyujingli)
    public  RelativeLayout rl_jiaoyujingli;
    @BindView(R.id.tv_jiaoyujingli)
    TextView tv_jiaoyujingli;
    /**
     * Label of the bottom action button: setShowType writes "完成" in edit mode and "编辑" in preview,
     * matching what a tap on rl_wancheng does in each mode.
     */
    @BindView(R.id.tv_create)
    public TextView tv_create;
    @BindView(R.id.mgv_yl_caineng) // 才能
    public MyGridView mgv_yl_caineng;
    @BindView(R.id.mgv_yl_fuli) // 福利
    public MyGridView mgv_yl_fuli;
    @BindView(R.id.imgv_jiantou_5)
    public ImageView imgv_jiantou_5;
    @BindView(R.id.image_jiantou_6)
    public ImageView image_jiantou_6;
    @BindView(R.id.image_jiantou_7)
    public ImageView image_jiantou_7;
    // 预览顶部布局
    @BindView(R.id.rl_yl_fabu) // 预览模式的总布局
    public RelativeLayout rl_yl_fabu;
    /**
     * Hidden by onCreate when the screen opens straight into preview from the yulan extra; a later
     * setShowType(0) makes it visible again.
     */
    @BindView(R.id.rl_yl_fabufabu)
    public RelativeLayout rl_yl_fabufabu; // 预览模式的发布图标
    @BindView(R.id.rl_yl_pic_edit) // 照片选择
    public RelativeLayout rl_yl_pic_edit;
    @BindView(R.id.rl_yl_shanchu) // 删除按钮
    public RelativeLayout rl_yl_shanchu;
    @BindView(R.id.rl_jvzhudi)
    public RelativeLayout rl_jvzhudi;
    @BindView(R.id.rl_diqu)
    public  RelativeLayout rl_diqu;

    /**
     * Filled by handler's FLAG_NOWHOME branch; initResume later copies its text into
     * resume.address, while the id stays the one the selector stored.
     */
    @BindView(R.id.tv_jvzhudi)
    public TextView tv_jvzhudi;     //居住地

    /**
     * Filled by handler's FLAG_QIWANGQUYU branch and from a loaded record; checkEffective treats
     * an empty text as a failed check.
     */
    @BindView(R.id.tv_diqu)
    TextView tv_diqu;       //期望工作地区
	/** 设置可见 */
	@BindView(R.id.tv_gongkai)
	public TextView tv_gongkai;
    /**
     * Shows the tv_gongkai_left extra returned by GongKai_Activity; no other code in this class
     * writes it.
     */
    @BindView(R.id.tv_gongkai_left) // 左上角的权限
    public TextView tv_gongkai_left;
    @BindView(R.id.mlv_yl_jiaoyujingli) // 教育经历
    public MyListView mlv_yl_jiaoyujingli;
    @BindView(R.id.mlv_yl_tuwen) // 图文详情
    public MyListView mlv_yl_tuwen;
    @BindView(R.id.rl_gerenliangdian)
    public  RelativeLayout rl_gerenliangdian;
    @BindView(R.id.tv_gerenliangdian)
    TextView tv_gerenliangdian;

    /**
     * In edit mode a tap starts validation and the duplicate check; in preview it returns to
     * editing (see the rl_wancheng case in onClick).
     */
    @BindView(R.id.rl_wancheng)
    public RelativeLayout rl_wancheng;
    private QiuZhiJianLiEditBean qiuZhiJianLiEditBean = new QiuZhiJianLiEditBean();
    /**
     * Like the other preview adapters, these read the activity's list fields inside every getCount
     * and getView. Reassigning a field such as educationListBeans to a new list is therefore
     * picked up by the next notifyDataSetChanged, without re-creating the adapter.
     */
    private JYJL_YL_Adapter jyjl_yl_adapter; // 教育经历预览适配器
    private GZJL_YL_Adapter gzjl_yl_adapter;// 工作经历预览适配器
    private FuLi_YL_Adapter FuLi_yl_adapter;// 福利预览适配器
    private CaiNeng_YL_Adapter caiNeng_yl_adapter; // 才能预览适配器

    /**
     * Phone visibility state. telShowByPut is "1" while et_telphone is empty and "0" once it has
     * text, and iv_telshow only toggles telShowByClick when telShowByPut is not "1".
     * telShowByClick stays "-1" until a choice is made, then holds "0" or "1"; "1" hides the phone
     * row in showYuLan.
     */
    private String telShowByClick = "-1", telShowByPut = "1";
    //endregion

    //region 教育经历
    private ArrayList<EducationListBean> educationListBeans = new ArrayList<>();
    /**
     * Raw education entries parsed from the server; getJiaoYuJingLi and getJiaoYuJingLi_NoPic
     * rebuild educationListBeans from them.
     */
    private ArrayList<EducationGetBean> educationGetBeans = new ArrayList<>();

    //endregion

    //region 工作经历
    private ArrayList<WorkListBean> workListBeans = new ArrayList<>();
    /**
     * Server-side work entries. getGongZuoJingLi treats their expList strings as text when they
     * start with "<p" and as pictures when they are any other non-empty value.
     */
    private ArrayList<WorkGetBean> workGetBeans = new ArrayList<>();

    /**
     * msg.what codes for handler. The area selectors receive FLAG_NOWHOME, FLAG_QIWANGQUYU and
     * FLAG_JIAXIANG through showPupupWindow, so their picks come back under the same code and pick
     * the matching branch.
     */
    private final static int FLAG_ZHIWEI = 1920;
    private  final static int FLAG_JIAXIANG = 1921;
    private final static int FLAG_NOWHOME = 1922;//现居住地
    private final static int FLAG_QIWANGQUYU = 1923;//期望区域

    /**
     * Request codes for startActivityForResult. onActivityResult ignores every result whose
     * resultCode is not RESULT_OK, so cancelling a child screen changes nothing here. The literal
     * cases 2355, 2356 and 2357 there equal FOR_RESULT_TAKE_MOV, FOR_RESULT_MOVE_MOV and
     * FOR_RESULT_SELT_MOVI.
     */
    private final static int FOR_RESULT_CODE_SHOW = 1411;
    private final static int FOR_RESULT_GERENLIANGDIAN = 1412;//设置个人亮点
    private final static int FOR_RESULT_JIAOYUJINGLI = 1413;//设置教育经历
    private final static int FOR_RESULT_GONGZUOJINGLI = 1414;//设置工作经历
    private final static int FOR_RESULT_GONGKAI = 1415;//设置谁可以看我的公开

    private final static int FOR_RESULT_MOVE_PIC = 2353;//移动图片
    private final static int FOR_RESULT_MOVE_MOV = 2356;//移动视频
    private final static int FOR_RESULT_MOVE_PIC_MOV = 2359;//移动图片或者视频

    private final static int FOR_RESULT_TAKE_PIC = 2352;//拍照
    private final static int FOR_RESULT_SELT_PIC = 2354;//选择图片
    private final static int FOR_RESULT_TAKE_MOV = 2355;//录制视频
    private final static int FOR_RESULT_SELT_MOVI = 2357;//选择视频

    /**
     * Result of Create_QZJL_Sel_WDJL_ListActivity; its qzza extra becomes remUserId and is loaded
     * with getGeRenDate.
     */
    private final static int FOR_RESULT_SELT_QIUZHIZHE = 2360;//选择求职者
    /**
     * Result of CaoGaoXiang_QiuZhi_Activity; the chosen draft id arrives as a string in the
     * containList extra.
     */
    private final static int FOR_RESULT_SELT_CAOGAOXIANG = 2361;//草稿箱

    /**
     * Picker results arrive here on the main thread. The TypeSeletor popups post with the what
     * codes chosen in initTypeView (-1, 2, 3, 5, 6, 7), the gender menu posts 8, and the area
     * selectors post their FLAG_* code. Each branch writes the picked text and calls haveChanged.
     * For fields that checkEffective requires, it also hides the matching "不能为空" hint, so the hint
     * clears without re-running the full check.
     */
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Posted by sendJianLi's success callback when an existing resume was edited. It
            // returns to the caller the hope position, a space-joined summary of name, sex, age,
            // education and work time, the first image path and quanxian, then finishes. These
            // resume fields were filled by initResume, which checkResume ran before the upload.
            if (msg.what == 1111) {
                Intent intent = new Intent();
                intent.putExtra("qiwang_zhiwei", resume.getHope_Position());
                intent.putExtra("info", resume.getName() + " " + resume.getSex()
                        + " " + CTools.GetAge(resume.getBirthday()) + " "
                        + resume.getEducation() + " " + resume.getWorkTime());
                // The avatar extra is the first thumbnail path in image_show_list at the moment of
                // sending.
                intent.putExtra("avatar", image_show_list.get(0));
                intent.putExtra("is_show", quanxian + "");
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else if (msg.what == 1) {
                String zhi = (String) msg.obj;
                tv_born.setText(zhi);

                haveChanged();
                findViewById(R.id.tv_tishi_bunengweikong_3).setVisibility(View.GONE);
                findViewById(R.id.iv_tishi_bunengweikong_3).setVisibility(View.GONE);
            } else if (msg.what == 2) {
                tv_xueli.setText((String) msg.obj);

                haveChanged();
                findViewById(R.id.tv_tishi_bunengweikong_4).setVisibility(View.GONE);
                findViewById(R.id.iv_tishi_bunengweikong_4).setVisibility(View.GONE);
            } else if (msg.what == 3) {
                tv_nianxian.setText((String) msg.obj);

                haveChanged();
                findViewById(R.id.tv_tishi_bunengweikong_5).setVisibility(View.GONE);
                findViewById(R.id.iv_tishi_bunengweikong_5).setVisibility(View.GONE);
            } else if (msg.what == 5) {
                tv_xinzi.setText((String) msg.obj);

                haveChanged();
                findViewById(R.id.tv_tishi_bunengweikong_7).setVisibility(View.GONE);
                findViewById(R.id.iv_tishi_bunengweikong_7).setVisibility(View.GONE);
            } else if (msg.what == -1) {
                tv_fuli.setText((String) msg.obj);

                haveChanged();
            } else if (msg.what == 6) {
                tv_muqianxinzi.setText((String) msg.obj);

                haveChanged();
            } else if (msg.what == 7) {
                tv_hunyinzhuangkuang.setText((String) msg.obj);

                haveChanged();
            } else if (msg.what == 8) {
                tv_xingbie.setText((String) msg.obj);

                haveChanged();

                findViewById(R.id.tv_tishi_bunengweikong_2).setVisibility(View.GONE);
                findViewById(R.id.iv_tishi_bunengweikong_2).setVisibility(View.GONE);
            } else if (msg.what == FLAG_ZHIWEI) {
                Industry industry = (Industry) msg.obj;
                String zhiwei_id = industry.getIndustry_id();
                String industry_name = industry.getIndustry_name();
                resume.setHope_PositionNo(zhiwei_id);
                LogHelper.i("FLAG_ZHIWEI:" + zhiwei_id);
                resume.setHope_Position(industry_name);
                tv_zhiwei.setText(industry_name);
                String xingbie = tv_xingbie.getText().toString().trim();
                String username = edt_username.getText().toString().trim();
                String nianling = tv_born.getText().toString().trim();
                tv_zhiwei.setText(industry_name);

                haveChanged();

                findViewById(R.id.tv_tishi_bunengweikong_6).setVisibility(View.GONE);
                findViewById(R.id.iv_tishi_bunengweikong_6).setVisibility(View.GONE);
            } else if (msg.what == FLAG_QIWANGQUYU) {
                QuYuInfo industry = (QuYuInfo) msg.obj;
                String city_id = industry.getCityID();
                String city_all_name = industry.getCityAllName();
                if ("全国".equals(industry.getCityName())) {
                    city_all_name = "全国";
                }
                tv_diqu.setText(city_all_name);
                resume.setHope_addressID(city_id);
                resume.setHopeareaids(industry.getQuyuAllID());
                resume.setLongitude(industry.getLongitude());
                resume.setLatitude(industry.getLatitude());

                haveChanged();

                findViewById(R.id.tv_tishi_bunengweikong_8).setVisibility(View.GONE);
                findViewById(R.id.iv_tishi_bunengweikong_8).setVisibility(View.GONE);
            } else if (msg.what == FLAG_NOWHOME) {
                QuYuInfo industry = (QuYuInfo) msg.obj;
                String city_id = industry.getCityID();
                String city_all_name = industry.getCityAllName();
                if ("全国".equals(industry.getCityName())) {
                    city_all_name = "全国";
                }
                tv_jvzhudi.setText(city_all_name);
                resume.setAddress_id(city_id);

                haveChanged();
            } else if (msg.what == FLAG_JIAXIANG) {
                QuYuInfo industry = (QuYuInfo) msg.obj;
                String city_id = industry.getCityID();
                String city_all_name = industry.getCityAllName();
                tv_jiaxiang.setText(city_all_name);
                resume.setHomeTown_id(city_id);

                haveChanged();
            } else {
                Industry industry = (Industry) msg.obj;
                String city_id = industry.getIndustry_id();
                String city_name = industry.getIndustry_name();
                String city_all_name = industry.getAll_name();
                switch (msg.what) {

                    case FLAG_JIAXIANG:
                        tv_jiaxiang.setText(city_all_name);
                        resume.setHomeTown_id(city_id);

                        haveChanged();
                        break;
                }
            }
        }
    };
    //region Basic Data
    private ResumeBean resume = new ResumeBean();// 简历对象 // 编辑时带的参数

    /**
     * int extra avater_in. A value of 1 switches jianCe and getCaoGaoData into the same
     * identity-aware duplicate logic as from_id 1.
     */
    private int avater_in;

    // 拍照时，返回的相片路径
    private Uri photoUri;
    // 判断是否改变了某些内容
    private boolean isChanged = false;
    /**
     * Handler for media and detail results. For 803 to 806, an arg1 of 10 takes the success path
     * and any other value shows a toast; all four also schedule 39219 one second later, which
     * rebuilds the preview photo strip. 849 carries the highlight beans built on
     * getGeRenLiangDian's worker thread. 12903 and 12904 carry downloaded picture paths for
     * education and work entries.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 803:
                    sendEmptyMessageDelayed(39219, 1000);
                    if (msg.arg1 == 10) {
                        movis_show_list = (ArrayList<String>) msg.obj;
                        showMovs();
                        // rl_tishi_0 is hidden as soon as either the first video slot or the first
                        // photo slot shows a drawable.
                        if (iv_showMovs.get(0).getDrawable() != null || iv_showPics.get(0).getDrawable() != null) {
                            findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
                        }
                    } else {
                        ToastHelper.show("下载视频出现问题");
                    }
                    break;
                case 804:
                    sendEmptyMessageDelayed(39219, 1000);
                    if (msg.arg1 == 10) {
                        image_show_list = (ArrayList<String>) msg.obj;
                        showPics();
                        if (iv_showMovs.get(0).getDrawable() != null || iv_showPics.get(0).getDrawable() != null) {
                            findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
                        }
                    } else {
                        ToastHelper.show("下载图片出现问题");
                    }
                    break;
                case 805:
                    sendEmptyMessageDelayed(39219, 1000);
                    if (msg.arg1 == 10) {
                        movis_show_list = (ArrayList<String>) msg.obj;
                    } else {
                        ToastHelper.show("下载视频出现问题");
                    }
                    break;
                case 806:
                    sendEmptyMessageDelayed(39219, 1000);
                    if (msg.arg1 == 10) {
                        image_show_list = (ArrayList<String>) msg.obj;
                    } else {
                        ToastHelper.show("下载图片出现问题");
                    }
                    break;
                case 39219:
                    showYuLan_PicMov();
                    break;
                // Highlight beans arrive here from the worker thread. After clear(),
                // insertData(-1, tempBeans) copies nothing from before or after the insertion
                // point, so huoDongListBeans becomes a new list holding exactly tempBeans; for
                // example, one incoming bean gives a list of size 1.
                case 849:
                    huoDongListBeans.clear();
                    ArrayList<HuoDongListBean> tempBeans = (ArrayList<HuoDongListBean>) msg.obj;
                    insertData(-1, tempBeans);
                    showYuLan_GRLD();
                    break;
                case 4660:
                    ((ScrollView) findViewById(R.id.sv_to_top)).scrollTo(0, 0);
                    break;

                // A non-empty path list is consumed in order by getJiaoYuJingLi, one path per
                // picture entry. An empty list, or any arg1 other than 10, falls back to the
                // text-only rebuild.
                case 12903:
                    if (msg.arg1 == 10) {
                        ArrayList<String> pic_list = (ArrayList<String>) msg.obj;
                        if (pic_list.size() <= 0) {
                            getJiaoYuJingLi_NoPic();
                        } else {
                            getJiaoYuJingLi(pic_list);
                        }
                    } else {
                        getJiaoYuJingLi_NoPic();
                        ToastHelper.show("下载教育经历图片出现问题");
                    }
                    //  显示更新后的教育经历
                    showYuLan_JYJL();
                    break;

                // Same handling as 12903, applied to work entries, rebuilding workListBeans before
                // showYuLan_GZJL refreshes the preview.
                case 12904:
                    if (msg.arg1 == 10) {
                        ArrayList<String> pic_list = (ArrayList<String>) msg.obj;
                        if (pic_list.size() <= 0) {
                            getGongZuoJingLi_NoPic();
                        } else {
                            getGongZuoJingLi(pic_list);
                        }
                    } else {
                        getGongZuoJingLi_NoPic();
                        ToastHelper.show("下载教育经历图片出现问题");
                    }
                    //  显示更新后的工作经历
                    showYuLan_GZJL();
                    break;
            }
        }
    };
    /**
     * Each selector was built in initTypeView with handler and its own what code, so a pick
     * arrives as a handler message rather than as a return value.
     */
    private TypeSeletor type_xinzi, type_fuli,type_hunyingzhuangkuang,type_xueli,type_muqianxinzi,type_nianxian;
    /**
     * Built lazily by showQuitEditDialog on first use and reused afterwards.
     */
    private GeneralDialog mQuitEditDialog;
    private String selectname;

    private InputMethodManager inputManager = null;

    /**
     * Person id of the current user from getCaoGaoNum, or the qzza id chosen in
     * Create_QZJL_Sel_WDJL_ListActivity; info_ll_container falls back to it when curresume_user_id
     * is blank.
     */
    private String remUserId = "";

    /**
     * Each flag flips on every tap of its share icon in onClick.
     */
    boolean flag_qq = false;
    boolean flag_weixin = false;
    boolean flag_xinlang = false;
    boolean flag_wechat_friend = false;
    boolean flag_qzone = false;

    /**
     * The three path lists are filled by changeArrayDateToJson in the same order it numbers its
     * picture keys. Within one call, entry k-1 belongs to the key ending in k; for example,
     * workimg3 maps to index 2 of gzjl_pic_array.
     */
    private ArrayList<String> grld_pic_array = new ArrayList<>();        //  用于存放所有获奖列表的图片 // 个人靓点--文字--图片
    private ArrayList<String> jyjl_pic_array = new ArrayList<>();        //  用于存取所有教育经历的图片列表 // 教育经历--文字--图片
    private ArrayList<String> gzjl_pic_array = new ArrayList<>();        //  用于存取所有工作经历的图片列表 // 工作经历--文字--图片
    /**
     * Highlight entries shown by TuWenAdapter. They are replaced by the CreateGeRenLiangDian
     * result, rebuilt by message 849, and serialised as lightspotList.
     */
    private ArrayList<HuoDongListBean> huoDongListBeans = new ArrayList<>();
    /**
     * Containers for iv_showPics with the same indexes. Index 12 (rl_addPic17) is the add cell
     * whose click opens showBottomWindow; its visibility is set by showPics, showPics1, showMovs
     * and the edit-lock code.
     */
    private ArrayList<RelativeLayout> rl_showPics;
    private ArrayList<RelativeLayout> rl_showMovs;
    private JSONArray select_postion;
    private JSONArray select_username;

    /**
     * 原始数据保存
     **/
    private String oldName, oldBirth, oldSex;
    //是否是修改简历
    // 是否从更新创建求职简历过来的
    private boolean fromUpdate = false;                         //  是否属于更新简历

    /**
     * Read from the intent; when true, onCreate hides ll_resume_user_container.
     */
    private boolean isModifyFromWoDeQiuZhiJianLi;

    /**
     * The update extra. It picks the "修改求职简历" or "创建求职简历" title and, when false, lets
     * getCaoGaoNum's callback load the user's own person data.
     */
    boolean update = false;



    // 下载简历的内容的校验部分
    private JSONArray xg_oldposition;
    private JSONArray xg_olduser;
    /**
     * Name shown at load time. isChanged() treats any difference from the trimmed name field as a
     * change, even when haveChanged was never called.
     */
    private String ex_xingming = "";// 上一页用于显示的真实姓名
    private String ex_lianxifangshi = "";// 上一页用于显示的联系方式
    private String ex_weixin = "";// 上一页用于显示的微信
    private String ex_qq = "";// 上一页用于显示的qq
    private String ex_youxiang = "";// 上一页用于显示的邮箱

    /**
     * 头像+拍照
     **/
    private BottomPopWindow_San pop_zhaoxiang;
    public static final int SHOW_JIAHAO = 1;
    public static final int SHOW_TUWEN = 2;
    /**
     * Backs FuLi_YL_Adapter and must be set before that adapter is attached.
     */
    //endregion

    //region 初始化数据内容相关变量和方法
    ArrayList<String> qiwangArray = new ArrayList<>();

    /**
     * Set from getCaoGaoNum. draftCount drives rl_caogao and tv_pic_select_count, and a
     * resumeCount above 0 shows the person picker row for new resumes.
     */
    private int resumeCount, draftCount;// 新简历数量和草稿箱数量
    /**
     * Set true when a draft is picked from the draft box. sendJianLi sends it as "1" or "0", and
     * getCaoGaoNum uses it to keep the draft row visible.
     */
    private boolean isShowCaogao = false;                       //  自动草稿和手动草稿的标志位 // 是否显示草稿箱
    /**
     * Static handle to the first live instance. onCreate sets it only when it is empty, and
     * onDestroy clears it only if it still points to this instance. A successful draft save
     * finishes whatever activity it holds.
     */
    public static Context mContext = null;
    /**
     * Declared final without an initializer, so each constructor has to assign both display modes
     * exactly once before use.
     */
    //  FLAG
    private final int SHOW_TYPE_YULAN = 0;                      //  页面展示状态是:预览 // 简历预览
    private final int SHOW_TYPE_BIANJI = 1;                     //  页面展示状态是:编辑 // 简历编辑
    /**
     * 0 means preview and 1 means editing, as the save button handler shows.
     */
    // 当前是编辑( 1 ) 还是预览( 0 )
    private int showType = SHOW_TYPE_BIANJI;                    //  页面展示模式标志位:默认为编辑状态

    /**
     * Camera output path returned by H_Util.gotoYuanShengZhaoXiang; it is read back when
     * FOR_RESULT_TAKE_PIC returns.
     */
    String temp_url;

    // 关闭此Activity的广播接收器
    private CloseReciver closeReciver;
    /**
     * 修改简历的id
     **/
    private int resume_id = -1;                                 //  简历ID // 草稿 id
    //缓存简历用到的参数
    private String curresume_user_id = "";

    private TiShiAlertDialog tiShiAlertDialog;

	/**
	 * Position text at first load, captured together with oldName and the others. A duplicate
	 * match on this same position is tolerated by jianCe and jubuJC.
	 */
	private String old_zhiwei;// 第一次进入界面时，用于保存 现在期望职位 的内容

    /**
     * One dialog shared by showDialogForTS and showDialogForSameName, which only change its title;
     * initTishiDialog leaves just the middle button, which dismisses it.
     */
    MyAlertDialog zhuanyiDailgog;
    // 所有显示的图片（包括原有图片object，也包括新添加的图片path）
    ArrayList<String> image_show_list = new ArrayList<>();      //  用于显示的，简历图片 // 照片缩略图路径
    // 原有的图片路径
    private ArrayList<String> origin_img_list = new ArrayList<>();// 保存剪切图片的原图路径，用于上传
    private ArrayList<String> movis_show_list = new ArrayList<>();// 存放视频截取图
    private ArrayList<String> origin_movis_list = new ArrayList<>();// 存放视频的路径
    // 是否可以编辑信息标识符
    private boolean canEditInfo = false;// 是否可以编辑个人信息

    @BindView(R.id.sv_qiuzhi)
    public ScrollView sv_qiuzhi;// 求职简历信息所在view
    //endregion

    //region 用人企业展开 相关变量和方法
    private boolean is_qiye_zhankai = false;
    // 是否为修改简历
    // 更新简历的时候需要传递是否为更新简历操作
    private boolean isEdit = false;
    // 预览的时候
    private boolean isYuLan = false;                            //  点击立即预览  传值
    // 是否为草稿
    private boolean isCaoGao = false;                           //  点击存制草稿  传值
    /**
     * quyuSelect serves the expected area and the current residence, opened with
     * QuYuSelector_New.getGSPCityID(). quyuSelect2 serves the hometown and additionally has
     * setQuanGuoSelect(false) and setShowUsed(false).
     */
    private QuYuSelector_New quyuSelect;
    private QuYuSelector_New quyuSelect2;
    //endregion

    //region 管理奖历
    boolean isShouQiWang = false;
    // 传递过来的源 ID
    private int from_id = 0;// 代表从哪个页面过来的
    private HangYeSelector hangYeSelector;
    /**
     * Scroll offset of sv_qiuzhi, saved before a sub-editor starts and restored when it returns
     * with RESULT_OK.
     */
    private int scrollView_X = -1;
    private int scrollView_Y = -1;
    private DateAndTimePicker_H_New time_select;

    @BindView(R.id.rl_back)
    public RelativeLayout rl_back;
    @BindView(R.id.rl_born)
    public RelativeLayout rl_born;
    // 出生年月日type
    @BindView(R.id.tv_born)
    public TextView tv_born;//年龄
    @BindView(com.yalantis.ucrop.R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.rl_xingbie)
    public RelativeLayout rl_xingbie;
    @BindView(R.id.rl_nianxian)
    public RelativeLayout rl_nianxian;
    @BindView(R.id.rl_xueli)
    public RelativeLayout rl_xueli;
    @BindView(R.id.rl_muqianxinzi)
    public RelativeLayout rl_muqianxinzi;
    @BindView(R.id.rl_zhiwei)
    public  RelativeLayout rl_zhiwei;
    // 性别type
    @BindView(R.id.tv_xingbie)
    public TextView tv_xingbie;//性别
    // 年现type
    @BindView(R.id.tv_nianxian)
    public TextView tv_nianxian;            //工作年限
    // 学历type
    @BindView(R.id.tv_xueli)
    public TextView tv_xueli;//学历

    @BindView(R.id.tv_muqianxinzi)
    public TextView tv_muqianxinzi;     //目前薪资
    @BindView(R.id.muqianxinzi2)
    public ImageView muqianxinzi2;
    // 职位type
    @BindView(R.id.tv_zhiwei)
    TextView tv_zhiwei;//职位 // 目标职位

    /**
     * 头像
     */
    @BindView(R.id.info_iv_avatar)
    ImageView mInfoIvAvatar;
    @BindView(R.id.info_tv_title)
    TextView mInfoTvTitle;
    @BindView(R.id.info_tv_subtitle)
    TextView mInfoTvSubTitle;
    @BindView(R.id.info_ll_container)
    LinearLayout mInfoLlContainer;
    //后台判断权限部分
    //region 查看权限
    private String quanxian = "0";
    private String quanxianInfo = "";
    @BindView(R.id.ll_resume_user_container)
    public LinearLayout ll_resume_user_container; // 求职个人信息view
    // 期望薪資 type
    @BindView(R.id.tv_xinzi)
    TextView tv_xinzi;//期望薪资

    @BindView(R.id.rl_xinzi)
    public RelativeLayout rl_xinzi;
    @BindView(R.id.rl_jiaxiang)
    public RelativeLayout rl_jiaxiang;

    @BindView(R.id.tv_jiaxiang)
    public TextView tv_jiaxiang;    //家乡
    // 福利待遇
    @BindView(R.id.tv_fuli)
    TextView tv_fuli;//福利待遇
    @BindView(R.id.rl_fuli)
    public RelativeLayout rl_fuli;
    private HLV_PIC_MOV_Adapter hlv_pic_mov_adapter;
    @BindView(R.id.rl_xuanzeqiuzhizhe)
    public RelativeLayout rl_xuanzeqiuzhizhe;
    @BindView(R.id.tv_xuanzeqiuzhizhe)
    public TextView tv_xuanzeqiuzhizhe;
    private TitlePopWindow_B titlePopWindow_b;
    private TitlePopWindow_B cg_bj_pop;
    public static final int ANIM_NONE = 1;// 无动画

    @BindView(R.id.rl_pic_container)
    public RelativeLayout rl_pic_container; // 求职简历图片展示部分
    @BindView(R.id.hlv_yl_pic_list)
    public HorizontalListView hlv_yl_pic_list;
    @BindView(R.id.rl_caogao)
    public RelativeLayout rl_caogao;
    // 要显示的图片
    @BindView(R.id.ll_yl_pic_list)
    public LinearLayout ll_yl_pic_list;

    @BindView(R.id.rl_pic_edit)
    public RelativeLayout rl_pic_edit;// 上传照片

    private TuWenAdapter tuWenAdapter;// 图文详情适配器
    //endregion

    //region 基本信息区域
    @BindView(R.id.edt_username)
    public EditText edt_username;   //姓名 // 用户姓名
    private ArrayList<String> containList = new ArrayList<>();// 存放显示 个人亮点的 个人特色
    //endregion

    private int ScreenWidth = 0;

    @BindView(R.id.tv_tishi_telphone)
    public TextView tv_tishi_telphone;
    @BindView(R.id.rl_telphone)
    public RelativeLayout rl_telphone;
    @BindView(R.id.iv_telshow)
    public ImageView iv_telshow;
    @BindView(R.id.ll_yl_telphone)
    public LinearLayout ll_yl_telphone;
    @BindView(R.id.v_line)
    View mVLine;
    @BindView(R.id.et_telphone)
    public EditText et_telphone;
    @BindView(R.id.iv_tishi_telphone)
    public ImageView iv_tishi_telphone;
    @BindView(R.id.tv_yl_telphone)
    public TextView tv_yl_telphone;
    @BindView(R.id.tv_yl_huji)
    public TextView tv_yl_huji;
    @BindView(R.id.tv_yl_hunyingzhuangkuang)
    public TextView tv_yl_hunyingzhuangkuang;
    @BindView(R.id.tv_yl_muqianxinzi)
    public TextView tv_yl_muqianxinzi;
    @BindView(R.id.tv_yl_qiwangdiqu)
    public TextView tv_yl_qiwangdiqu;
    @BindView(R.id.tv_yl_qiwangxinzi)
    public TextView tv_yl_qiwangxinzi;
    @BindView(R.id.tv_yl_qiwangzhiwei)
    public TextView tv_yl_qiwangzhiwei;
    @BindView(R.id.tv_yl_shengri)
    public TextView tv_yl_shengri;
    @BindView(R.id.tv_yl_xianjuzhudi)
    public TextView tv_yl_xianjuzhudi;
    @BindView(R.id.tv_yl_xingbie)
    public TextView tv_yl_xingbie;
    @BindView(R.id.tv_yl_xingming)
    public TextView tv_yl_xingming;
    @BindView(R.id.tv_yl_xueli)
    public TextView tv_yl_xueli;
    @BindView(R.id.tv_pic_select_count)
    public TextView tv_pic_select_count;
    //下载图片计数器
    private int tempSum = 0;
    /**
     * Audience ids and type from GongKai_Activity, sent as is_look and look_type in both the
     * request arguments and the JSON.
     */
    private String look_ids = "0";
    private String look_type = "0";
    private boolean isselect = false;

    @BindView(R.id.hunyinzhuangkuang2)
    public ImageView hunyinzhuangkuang2;
    @BindView(R.id.rl_hunyinzhuangkuang)
    public RelativeLayout rl_hunyinzhuangkuang;
    // 婚姻状况 type
    @BindView(R.id.tv_hunyinzhuangkuang)
    public TextView tv_hunyinzhuangkuang;//婚姻状况

    //分享
    @BindView(R.id.img_wechat)
    public ImageView img_weixin;
    @BindView(R.id.img_wechat_friend)
    public ImageView img_wechat_friend;
    @BindView(R.id.img_qzone)
    public ImageView img_qzone;
    @BindView(R.id.img_xinlang)
    public ImageView img_xinlang;
    @BindView(R.id.img_qq)
    public ImageView img_qq;

    /**
     * Finishes the activity when the close-activity action arrives; it is registered through
     * registerCloseReciver.
     */
    private class CloseReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.fenvolix.broadcast.ACTION_CLOSE_ACTIVITY")) {
                finish();
            }
        }
    }

    /**
     * Only ever sets the flag; nothing clears it. Once any field changes, a back press always
     * offers to save.
     */
    private void haveChanged() {
        isChanged = true;
    }
    //endregion

    @Override
    protected int setLayoutRes() {
        return R.layout.create_qiuzhijianli_fragment;
    }

    /**
     * Opens the personal-info editor for the loaded person, falling back to remUserId. It is
     * started with startActivity, so onActivityResult gets nothing back from it.
     */
    @OnClick(R.id.info_ll_container)
    void info_ll_container() {
        Intent intent = new Intent(this, ForResult_GeRenXinXi_Activity.class);
        String resume_user_id;
        if (!TextHelper.isEmptyAfterTrim(curresume_user_id)) {
            resume_user_id = curresume_user_id;
        } else {
            resume_user_id = remUserId;
        }
        intent.putExtra("resume_id", resume_user_id);
        intent.putExtra("fromSelectIn", true);
        intent.putExtra("isFromCreateQiuZhiJianLi", true);
        intent.putExtra("isCommitDataTogether", true);
        startActivity(intent);
    }


    /**
     * 初始化数据
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        AppEventManager.register(this);
        // With no network, a non-cancelable dialog is shown whose button finishes the screen; the
        // setup below still runs in the meantime.
        if (!NetworkHelper.isNetworkConnected()) {
            new GeneralDialog.Builder(this)
                    .setMessage("提示网络不给力，请稍后重试")
                    .setSingleButtonMode(true)
                    .setCancelable(false)
                    .setPositiveButton("好的", (button, dialog) -> finish())
                    .show();
        }

        if (mContext == null) {
            mContext = this;
        }

        // 修改来源标志位
        isModifyFromWoDeQiuZhiJianLi = getIntent().getBooleanExtra("isModifyFromWoDeQiuZhiJianLi", false);
        if (isModifyFromWoDeQiuZhiJianLi) {
            ll_resume_user_container.setVisibility(View.GONE);
        }
        resume_id = getIntent().getExtras().getInt("resume_id", -1);
        isYuLan = getIntent().getExtras().getBoolean("yulan", false);
        // 一级入口列表过来的，需要更新操作创建界面
        update = getIntent().getExtras().getBoolean("update", false);
        from_id = getIntent().getExtras().getInt("from_id", 0);
        cur_type = getIntent().getExtras().getInt("cur_type", -1);
        avater_in = getIntent().getExtras().getInt("avater_in");
        isQiuZhiZhe = false;
        // initView must run before any loader, because the adapters, the slot lists and the media
        // strip used by showPics and the loaders are created there.
        initView();

        // 更新草稿箱数量
        getCaoGaoNum();

        // Edit mode comes first, and the branches below may switch to preview. draftCount is still
        // 0 here, so the draft row is left to getCaoGaoNum's callback.
        setShowType(1); // 创建界面

        if (resume_id > 0) {// 存在简历 ID
            if (isYuLan) { // 预览
                setShowType(0);
                tv_title.setText("求职简历预览");
                rl_yl_fabufabu.setVisibility(View.GONE);
            } else {
                if (update) {// 更新
                    tv_title.setText("修改求职简历");
                } else { // 创建
                    tv_title.setText("创建求职简历");
                }
            }
            ((TextView) findViewById(R.id.tv_fabu)).setText("更新");
            ((ImageView) findViewById(R.id.iv_fdjkf)).setImageResource(R.drawable.bc_qz_gengxin);
            rl_xuanzeqiuzhizhe.setVisibility(View.GONE);
            rl_caogao.setVisibility(View.GONE);
            isEdit = true;
            // Loads the saved record; getCaoGaoData parses the string back into resume_id.
            getCaoGaoData(resume_id + "");
            fromUpdate = true;
            ((ScrollView) findViewById(R.id.sv_to_top))
                    .scrollTo(0, 0);
        } else {
            // 不存在求职简历
            fromUpdate = false;
            isEdit = false;
            rl_xuanzeqiuzhizhe.setVisibility(View.GONE);
            rl_caogao.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_xuanzeqiuzhizhe))
                    .setText("");
            ((TextView) findViewById(com.yalantis.ucrop.R.id.tv_title)).setText("创建求职简历");
        }
        isShouQiWang = false;
        // The text watchers are attached after the intent handling, so they first react when a
        // loader later sets the name or phone.
        initCheckEffective();
        initTishiDialog();

        // 草稿箱选择的草稿箱重置
        CaoGaoXiang_QiuZhi_Activity.curSelectCaoGaoID = -1;
        // 选择简历重置
        Create_QZJL_Sel_WDJL_ListActivity.curSelectPostion = 0;

        // 适配键盘
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inputManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        registerCloseReciver();
    }

    private void registerCloseReciver() {
        closeReciver = new CloseReciver();

        // 对应 Intent 的--> ACTION
        IntentFilter intentFilter = new IntentFilter(
                "com.fenvolix.broadcast.ACTION_CLOSE_ACTIVITY");

        // 注册广播
        registerReceiver(closeReciver, intentFilter);
    }

    @Override
    public void onReceiveMessage(AppEventMessage message) {

        if (message instanceof ShuaXinCreateQiuZhiJianLiEvent) {

            ShuaXinCreateQiuZhiJianLiEvent event = (ShuaXinCreateQiuZhiJianLiEvent) message;
            String remid = event.getData();
            getGeRenDate(remid, 0);
        } else if (message.getWhat() == 3) {
            // 刷新草稿箱个数
            getCaoGaoNum();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppEventManager.unregister(this);
        unregisterReceiver(closeReciver);
        if (mContext == this) {
            mContext = null;
        }
    }

    /**
     * Creates the popups, selectors, adapters and slot lists once. The adapters start empty and
     * are refreshed later through notifyDataSetChanged or setData. rl_showPics and iv_showPics
     * must exist before any showPics or getGeRenDate call, since those index them directly.
     */
    private void initView() {

        // Save prompt for new resumes: the first item saves a draft (status 1), and the second
        // leaves without saving.
        titlePopWindow_b = new TitlePopWindow_B(this,
                new TitlePopWindow_B.PopClick() {
                    @Override
                    public void firstClick() {
                        sendCaoGao();
                    }

                    @Override
                    public void secondClick() {
                        goFinish();
                    }
                });
        titlePopWindow_b.initTitleWindow("保存草稿", "不保存草稿");

        // Variant whose first item saves the resume when editing and saves a draft otherwise.
        cg_bj_pop = new TitlePopWindow_B(this,
                new TitlePopWindow_B.PopClick() {
                    @Override
                    public void firstClick() {
                        if (isEdit) {
                            sendJianLi();
                        } else {
                            sendCaoGao();
                        }
                    }

                    @Override
                    public void secondClick() {
                        goFinish();
                    }
                });
        cg_bj_pop.initTitleWindow("保存", "不保存");

        // Cached once and used by the image-text adapters to size picture rows.
        ScreenWidth = ScreenHelper.getScreenWidth(this);

        // 图文详情
        tuWenAdapter = new TuWenAdapter();
        mlv_yl_tuwen.setAdapter(tuWenAdapter);

        // 预览
        caiNeng_yl_adapter = new CaiNeng_YL_Adapter();
        mgv_yl_caineng.setAdapter(caiNeng_yl_adapter);
        FuLi_yl_adapter = new FuLi_YL_Adapter();
        mgv_yl_fuli.setAdapter(FuLi_yl_adapter);
        jyjl_yl_adapter = new JYJL_YL_Adapter();
        mlv_yl_jiaoyujingli.setAdapter(jyjl_yl_adapter);
        gzjl_yl_adapter = new GZJL_YL_Adapter();
        mlv_yl_gongzuojingli.setAdapter(gzjl_yl_adapter);

        rl_muqianxinzi.setOnClickListener(this);
        rl_hunyinzhuangkuang.setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_gongkai)).setOnClickListener(this);
        initTypeView();

        tiShiAlertDialog = new TiShiAlertDialog(this);
        pop_zhaoxiang = new BottomPopWindow_San(this);
        rl_yl_pic_edit.setOnClickListener(this);

        rl_yl_fabu.setOnClickListener(this);
        rl_yl_shanchu.setOnClickListener(this);

        rl_xuanzeqiuzhizhe.setOnClickListener(this);

        img_qq.setOnClickListener(this);
        img_weixin.setOnClickListener(this);
        img_wechat_friend.setOnClickListener(this);
        img_qzone.setOnClickListener(this);
        img_xinlang.setOnClickListener(this);

        // The selectors are given handler, so their picks return as the messages handled above.
        hangYeSelector = new HangYeSelector(this, handler, 36, 1);
        QuYuSelector_New.initQuYuInfo(this);
        quyuSelect = new QuYuSelector_New(this, handler, 36, 1,
                new QuYuSelector_New.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                }, true);
        quyuSelect.setNeedShowFuJin(false);
        quyuSelect.setNotShowSelection(true);
        quyuSelect2 = new QuYuSelector_New(this, handler, 36, 1,
                new QuYuSelector_New.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                }, true);
        quyuSelect2.setNeedShowFuJin(false);
        quyuSelect2.setQuanGuoSelect(false);
        quyuSelect2.setShowUsed(false);

        // The name field stays disabled until getGeRenDate decides the person is editable.
        edt_username.setEnabled(false);

        rl_pic_edit.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        rl_xingbie.setOnClickListener(this);
        rl_wancheng.setOnClickListener(this);
        rl_caogao.setOnClickListener(this);
        rl_born.setOnClickListener(this);
        rl_xueli.setOnClickListener(this);
        rl_nianxian.setOnClickListener(this);
        rl_jiaxiang.setOnClickListener(this);
        rl_jvzhudi.setOnClickListener(this);
        // Slot index 12 maps to iv_addPic17, the add cell, not to a thirteenth photo.
        iv_showPics = new ArrayList<ImageView>();
        iv_showPics.add(0, (ImageView) this
                .findViewById(R.id.iv_addPic01));
        iv_showPics.add(1, (ImageView) this
                .findViewById(R.id.iv_addPic02));
        iv_showPics.add(2, (ImageView) this
                .findViewById(R.id.iv_addPic03));
        iv_showPics.add(3, (ImageView) this
                .findViewById(R.id.iv_addPic04));
        iv_showPics.add(4, (ImageView) this
                .findViewById(R.id.iv_addPic05));
        iv_showPics.add(5, (ImageView) this
                .findViewById(R.id.iv_addPic06));
        iv_showPics.add(6, (ImageView) this
                .findViewById(R.id.iv_addPic07));
        iv_showPics.add(7, (ImageView) this
                .findViewById(R.id.iv_addPic08));
        iv_showPics.add(8, (ImageView) this
                .findViewById(R.id.iv_addPic09));
        iv_showPics.add(9, (ImageView) this
                .findViewById(R.id.iv_addPic10));
        iv_showPics.add(10, (ImageView) this
                .findViewById(R.id.iv_addPic11));
        iv_showPics.add(11, (ImageView) this
                .findViewById(R.id.iv_addPic12));
        iv_showPics.add(12, (ImageView) this
                .findViewById(R.id.iv_addPic17));
        rl_showPics = new ArrayList<RelativeLayout>();
        rl_showPics.add(0, (RelativeLayout) this
                .findViewById(R.id.rl_addPic01));
        rl_showPics.add(1, (RelativeLayout) this
                .findViewById(R.id.rl_addPic02));
        rl_showPics.add(2, (RelativeLayout) this
                .findViewById(R.id.rl_addPic03));
        rl_showPics.add(3, (RelativeLayout) this
                .findViewById(R.id.rl_addPic04));
        rl_showPics.add(4, (RelativeLayout) this
                .findViewById(R.id.rl_addPic05));
        rl_showPics.add(5, (RelativeLayout) this
                .findViewById(R.id.rl_addPic06));
        rl_showPics.add(6, (RelativeLayout) this
                .findViewById(R.id.rl_addPic07));
        rl_showPics.add(7, (RelativeLayout) this
                .findViewById(R.id.rl_addPic08));
        rl_showPics.add(8, (RelativeLayout) this
                .findViewById(R.id.rl_addPic09));
        rl_showPics.add(9, (RelativeLayout) this
                .findViewById(R.id.rl_addPic10));
        rl_showPics.add(10, (RelativeLayout) this
                .findViewById(R.id.rl_addPic11));
        rl_showPics.add(11, (RelativeLayout) this
                .findViewById(R.id.rl_addPic12));
        rl_showPics.add(12, (RelativeLayout) this
                .findViewById(R.id.rl_addPic17));

        // Every container, including the add cell, routes taps to onClick, which switches on the
        // view id.
        for (int i = 0; i < rl_showPics.size(); i++) {
            rl_showPics.get(i).setOnClickListener(this);
        }

        iv_showMovs = new ArrayList<ImageView>();
        iv_showMovs.add(0, (ImageView) this
                .findViewById(R.id.iv_addMov01));
        iv_showMovs.add(1, (ImageView) this
                .findViewById(R.id.iv_addMov02));
        iv_showMovs.add(2, (ImageView) this
                .findViewById(R.id.iv_addMov03));
        iv_showMovs.add(3, (ImageView) this
                .findViewById(R.id.iv_addMov04));

        rl_showMovs = new ArrayList<RelativeLayout>();
        rl_showMovs.add(0, (RelativeLayout) this
                .findViewById(R.id.rl_addMov01));
        rl_showMovs.add(1, (RelativeLayout) this
                .findViewById(R.id.rl_addMov02));
        rl_showMovs.add(2, (RelativeLayout) this
                .findViewById(R.id.rl_addMov03));
        rl_showMovs.add(3, (RelativeLayout) this
                .findViewById(R.id.rl_addMov04));
        for (int i = 0; i < rl_showMovs.size(); i++) {
            rl_showMovs.get(i).setOnClickListener(this);
        }

        // Both lists are still empty here, so the strip starts empty. setIndexMove gets the photo
        // count, which is where videos begin in the combined photos-then-videos list; for example,
        // 3 photos and 2 videos give a 5-item list with videos starting at index 3.
        ArrayList<String> list = new ArrayList<>();
        list.addAll(image_show_list);
        list.addAll(movis_show_list);
        hlv_pic_mov_adapter = new HLV_PIC_MOV_Adapter(
                this, list);
        hlv_pic_mov_adapter.setIndexMove(image_show_list.size());
        hlv_yl_pic_list.setAdapter(hlv_pic_mov_adapter);
        hlv_pic_mov_adapter.setOriginList_img(origin_img_list);
        hlv_pic_mov_adapter.setOriginList_move(origin_movis_list);

        hlv_yl_pic_list
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        hlv_pic_mov_adapter.handClick(position);
                    }
                });
        tv_muqianxinzi.addTextChangedListener(new EditChangedListener());
        tv_hunyinzhuangkuang.addTextChangedListener(new EditChangedListener());

        iv_telshow.setOnClickListener(this);
    }

    // 获取草稿箱数量
    private void getCaoGaoNum() {
        FenvoLixRequest.getInstance().getQiuZhiCaoGaoNum(new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString returns "" for a missing key, so a missing draftCount makes
                    // parseInt throw. The catch then skips the rest of the try, including the
                    // person load; the picker-row check after it still runs with the previous
                    // resumeCount.
                    remUserId = jsonObject.optString("remUserId");
                    draftCount = Integer
                            .parseInt(jsonObject.optString("draftCount"));
                    // Mode 1 skips checkEffective, so a freshly opened form does not show all its
                    // required-field hints at once. A blank or "0" id just unlocks the form.
                    if (!update) {
                        getGeRenDate(remUserId, 1);
                    }
                    if (isEdit) {
                        rl_caogao.setVisibility(View.GONE);
                    } else if ((draftCount > 0 && !isCaoGao)) {
                        rl_caogao.setVisibility(View.VISIBLE);
                    } else if (isShowCaogao && draftCount > 0) { // 如果“可以导入草稿箱”,
                        // 并且 草稿箱数量 >0 则可以显示草稿箱
                        rl_caogao.setVisibility(View.VISIBLE);
                    } else {
                        rl_caogao.setVisibility(View.GONE);
                    }
                    tv_pic_select_count.setText("" + draftCount);
                    resumeCount = Integer.parseInt(jsonObject.optString("resumeCount"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The seeker picker row is shown, its text cleared, with saved persons and no edit;
                // otherwise it is hidden.
                if (resumeCount > 0 && !isEdit) {
                    rl_xuanzeqiuzhizhe.setVisibility(View.VISIBLE);
                    tv_xuanzeqiuzhizhe.setText("");
                } else {
                    rl_xuanzeqiuzhizhe.setVisibility(View.GONE);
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


    // 检测同一姓名/性别/出生年月日下是否已有相同的求职职位
    private void jubuJC(final String string) {
        final String sex = tv_xingbie.getText().toString().trim();
        final String name = edt_username.getText().toString().trim();
        final String birth = tv_born.getText().toString().trim();
        final String position = tv_zhiwei.getText().toString().trim();
        FenvoLixRequest.getInstance().jianceQZJL(name, sex, birth,
                new HttpBack() {
                    @Override
                    public void success(String response) {
                        boolean flag = false;
                        try {
                            JSONObject object = new JSONObject(response);
                            object.optString("info");
                            JSONArray jsonArray = object.getJSONArray("list");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray
                                            .getJSONObject(i);
                                    String jobPositon = jsonObject
                                            .optString("Hope_Position");


                                    if (jobPositon != null) {
                                        if (from_id != 1 && avater_in != 1) {
                                            if (jobPositon.equals(position)) {
                                                showDialogForTS();
                                                tv_zhiwei.setText("");
                                                return;
                                            }
                                        } else {
                                            if (name.equals(oldName)
                                                    && sex.equals(oldSex)
                                                    && birth.equals(oldBirth)) {
                                                // Same person as at load: a match is rejected only
                                                // when the position differs from the one the record
                                                // started with.
                                                if (jobPositon.equals(position) && !jobPositon.equals(old_zhiwei)) {
                                                    showDialogForTS();
                                                    tv_zhiwei.setText("");
                                                    return;
                                                }
                                            } else {
                                                if (jobPositon.equals(position)) {
                                                    showDialogForTS();
                                                    tv_zhiwei.setText("");
                                                    return;
                                                }
                                            }
                                        }
                                    }

                                    if (!flag) {
                                        tv_zhiwei.setText(string);
                                        haveChanged();
                                        findViewById(R.id.tv_tishi_bunengweikong_6)
                                                .setVisibility(View.GONE);
                                        findViewById(R.id.iv_tishi_bunengweikong_6)
                                                .setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                tv_zhiwei.setText(string);
                                haveChanged();
                                findViewById(R.id.tv_tishi_bunengweikong_6)
                                        .setVisibility(View.GONE);
                                findViewById(R.id.iv_tishi_bunengweikong_6)
                                        .setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(String response) {
                        ToastHelper.show("网络不稳定,稍后再试!");
                    }

                    @Override
                    public void finish() {
                    }
                });
    }



    // 在传入的活动item位置之后插入新的活动
    private void insertData(int position, ArrayList<HuoDongListBean> tempBeans) {
        ArrayList<HuoDongListBean> temp1 = new ArrayList<HuoDongListBean>();
        ArrayList<HuoDongListBean> temp2 = new ArrayList<HuoDongListBean>();
        for (int i = 0; i < position + 1; i++) {
            temp1.add(i, huoDongListBeans.get(i));
        }
        int m = 0;
        for (int i = position + 1; i < huoDongListBeans.size(); i++) {
            temp2.add(m, huoDongListBeans.get(i));
            m = m + 1;
        }
        huoDongListBeans = new ArrayList<HuoDongListBean>();
        huoDongListBeans.addAll(temp1);
        huoDongListBeans.addAll(tempBeans);
        huoDongListBeans.addAll(temp2);
    }

    /**
     * Plain finish, used by every leave-without-saving path.
     */
    private void goFinish() {
        finish();

    }


    /**
     * Type 1 is edit mode and type 0 is preview; other values change nothing. Edit mode shows the
     * draft row only for a new resume with drafts and never hides it, while preview always hides
     * it.
     */
    private void setShowType(int type) {
        if (type == 1) {
            sv_qiuzhi.setVisibility(View.VISIBLE);
            sv_yulan.setVisibility(View.GONE);
            if (isEdit == false && draftCount > 0) {
                rl_caogao.setVisibility(View.VISIBLE);
            }
            tv_create.setText("完成");
            showType = 1;
        } else if (type == 0) {
            sv_qiuzhi.setVisibility(View.GONE);
            sv_yulan.setVisibility(View.VISIBLE);
            rl_caogao.setVisibility(View.GONE);
            rl_yl_fabu.setVisibility(View.VISIBLE);
            rl_yl_fabufabu.setVisibility(View.VISIBLE);
            tv_create.setText("编辑");
            showType = 0;
        }
    }

    // 重设新添加的图片
    private void resetPics() {
        image_show_list.clear();
        showPics();
    }

    //  重设新添加的视频
    private void resetMovs() {
        movis_show_list.clear();
        showMovs();
    }

    // 遍历执行原有的图片地址
    private void showPics() {
        int size = image_show_list.size();

        if (size > CTools.MAX_SELECT_IMAGE) {
            size = CTools.MAX_SELECT_IMAGE;
        }
        int i = 0;
        if (image_show_list == null || size == 0) {

        } else {
            for (i = 0; i < size; i++) {

                ImageUtil
                        .showThumbImage(image_show_list.get(i), iv_showPics.get(i));
                rl_showPics.get(i).setVisibility(View.VISIBLE);

            }
        }
        // 图片和视频都达到上限时, 将发图的按钮隐藏
        if (image_show_list.size() == CTools.MAX_SELECT_IMAGE
                && movis_show_list.size() == CTools.MAX_SLECT_VEDIO_QUANZHI) {
            rl_showPics.get(12).setVisibility(View.GONE);
        }

        // This loop also hides the add cell (index 12) whenever fewer images than the cap are
        // shown. A caller that wants the cell visible sets it after showPics, as getGeRenDate's
        // status branch does.
        for (; i < CTools.MAX_SELECT_IMAGE; i++) {
            rl_showPics.get(i).setVisibility(View.GONE);
            rl_showPics.get(12).setVisibility(View.GONE);
        }
    }

    // 添加时，执行本地照片
    private void showPics1() {
        int size = image_show_list.size();
        if (size > CTools.MAX_SELECT_IMAGE) {
            size = CTools.MAX_SELECT_IMAGE;
        }
        int i = 0;
        ArrayList<String> image_show_list_ys = new ArrayList<String>();
        image_show_list_ys.clear();
        image_show_list_ys.addAll(image_show_list);

        if (image_show_list == null || size == 0) {
        } else {

            for (i = 0; i < size; i++) {

                String path = image_show_list_ys.get(i);
                try {
                    if (path.contains("http://")
                            || (path.contains("/upload/") && !path
                            .contains("/storage/"))) {
                        ImageUtil.showThumbImage(image_show_list.get(i),
                                iv_showPics.get(i));
                    } else {
                        Bitmap bitmap = PhotoHelper.revitionImage(path);
                        iv_showPics.get(i).setImageBitmap(bitmap);
                        // Only this local branch sets the container VISIBLE within this method.
                        rl_showPics.get(i).setVisibility(View.VISIBLE);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        // 图片和视频都达到上限
        if (image_show_list.size() == CTools.MAX_SELECT_IMAGE
                && movis_show_list.size() == CTools.MAX_SLECT_VEDIO_QUANZHI) {
            rl_showPics.get(12).setVisibility(View.GONE);
        }
        // Unlike showPics, the add cell is shown again when the cap is not reached and the form is
        // editable; otherwise it is hidden.
        if (i < CTools.MAX_SELECT_IMAGE && canEditInfo == true) {
            rl_showPics.get(12).setVisibility(View.VISIBLE);
        } else {
            rl_showPics.get(12).setVisibility(View.GONE);
        }

        for (; i < CTools.MAX_SELECT_IMAGE; i++) {

            rl_showPics.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * Shows up to four videos. The text from the last "." decides how each is rendered: "clip.mp4"
     * gives ".mp4" and gets a 72x72 MICRO_KIND frame from CommonUtils.getVideoThumbnail. Anything
     * else, such as a server thumbnail "t.jpg", loads as an image. Unused slots and the add cell
     * are hidden afterwards.
     */
    private void showMovs() {
        int size = movis_show_list.size();
        int i = 0;
        if (size > 4) {
            size = 4;
        }

        if (movis_show_list == null || size == 0) {
        } else {
            for (i = 0; i < size; i++) {
                rl_showMovs.get(i).setVisibility(View.VISIBLE);
                // 判断是否为视频
                int index2 = movis_show_list.get(i).lastIndexOf(".");
                // 如果是视频
                String movs = movis_show_list.get(i);
                String substring = movs.substring(index2);
                if (".mp4".equals(substring)) {
                    iv_showMovs.get(i).setImageBitmap(
                            CommonUtils.getVideoThumbnail(movis_show_list.get(i),
                                    72, 72, MediaStore.Images.Thumbnails.MICRO_KIND));
                } else {// 否则为图片
                    ImageUtil.showThumbImage(movis_show_list.get(i),
                            iv_showMovs.get(i));
                }

            }
        }
        if (movis_show_list.size() == 4
                && image_show_list.size() == CTools.MAX_SELECT_IMAGE) {
            rl_showPics.get(12).setVisibility(View.GONE);

        }

        for (; i < 4; i++) {
            rl_showMovs.get(i).setVisibility(View.GONE);
            rl_showPics.get(12).setVisibility(View.GONE);
        }

    }

    /**
     * Each TypeSeletor gets a string array and the what code its pick is posted under: fuli -1,
     * xueli 2, nianxian 3, xinzi 5, muqianxinzi 6, hunyingzhuangkuang 7. The handler branches use
     * the same numbers.
     */
    private void initTypeView() {
        type_fuli = new TypeSeletor(this,
                getResources().getStringArray(R.array.fuli), handler, -1, 36);
        type_xueli = new TypeSeletor(this, getResources().getStringArray(
                R.array.xueli_create), handler, 2, 36);
        type_nianxian = new TypeSeletor(this, getResources().getStringArray(
                R.array.nianxian_create), handler, 3, 36);

        type_xinzi = new TypeSeletor(this, getResources().getStringArray(
                R.array.qiwangxinzi_create), handler, 5, 36);

        type_muqianxinzi = new TypeSeletor(this, getResources()
                .getStringArray(R.array.muqianxinzi), handler, 6, 36);
        type_hunyingzhuangkuang = new TypeSeletor(this, getResources()
                .getStringArray(R.array.hunyingzhuangkuang), handler, 7, 36);

    }

    /**
     * Copies the trimmed text of each form view into resume and refreshes qiwangArray from
     * tv_fuli. Ids are not touched; only the pickers and loaders set them. It must run before
     * changeArrayDateToJson or showYuLan read resume.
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
        setFuliList("" + tv_fuli.getText().toString().trim());
        resume.setHope_address("" + tv_diqu.getText().toString().trim());
        resume.setNowSalary("" + tv_muqianxinzi.getText().toString().trim());
        resume.setMarriage("" + tv_hunyinzhuangkuang.getText().toString().trim());
        resume.setTel("" + et_telphone.getText().toString().trim());
    }

    /**
     * Always returns true after refreshing resume, so the guards at its call sites never block.
     */
    private boolean checkResume() {
        initResume();
        return true;
    }

    /**
     * A changed name counts as a change even if haveChanged was never called; otherwise the
     * isChanged flag decides.
     */
    private boolean isChanged() {
        if (!ex_xingming.equals(edt_username.getText().toString().trim())) {
            return true;
        }
        return isChanged;
    }

    // 返回键
    private void myBack() {
        if (isChanged() == true) {
            // from_id 1 uses its own quit dialog. Otherwise new resumes are offered saving a
            // draft, while edits and drafts get a save menu.
            if (from_id == 1) {
                showQuitEditDialog();
            } else {
                if(isEdit == false && isCaoGao == false ){
                    titlePopWindow_b.showTitlePop();
                }else{
                    // Menu anchored under mVLine: item 0 saves (sendJianLi when editing,
                    // sendCaoGao otherwise), and item 1 leaves without saving.
                    new DropdownMenu<String>(this,mVLine, ArrayHelper.arrayListOf(new String[]{"保存", "不保存"}), MenuBean::new)
                            .setNeedCancelButton(true)
                            .setOnItemClickListener(new DropdownMenu.OnItemClickListener<String>() {
                                @Override
                                public void onItemClick(int id, String data) {
                                    if (id == 0) {
                                        if (isEdit == true) {
                                            sendJianLi();
                                        } else {
                                            sendCaoGao();
                                        }

                                    } else {
                                        goFinish();
                                    }
                                }
                            })
                            .show();

                }

            }
        } else {
            goFinish();
        }
    }

    // 继承返回
    @Override
    public void onBackPressed() {
        myBack();
    }




    private boolean isEmpty(TextView view) {
        return view.getText().toString().trim().isEmpty();
    }

    private boolean isEmpty(EditText view) {
        return view.getText().toString().trim().isEmpty();
    }

    private void scrollToTop() {
        ((ScrollView) findViewById(R.id.sv_to_top)).scrollTo(0, 0);
    }

    // 预览 - 简历中的照片和视频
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
        scrollToTop();
    }

    // 预览 - 简历中的个人亮点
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
        scrollToTop();
    }

    // 预览 - 简历中的教育经历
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
        scrollToTop();

    }

    // 预览 - 简历中的工作经历
    private void showYuLan_GZJL() {
        gzjl_yl_adapter.notifyDataSetChanged();
        if (workListBeans.size() <= 0) {
            mlv_yl_gongzuojingli.setVisibility(View.GONE);
            findViewById(R.id.view_jiaoyu_slipt_gz).setVisibility(View.GONE);
        } else {
            mlv_yl_gongzuojingli.setVisibility(View.VISIBLE);
            findViewById(R.id.view_jiaoyu_slipt_gz).setVisibility(View.GONE);
        }
        findViewById(R.id.ll_yl_title_gongzuojingli).setVisibility(
                View.GONE);
        scrollToTop();
    }

    /**
     * Fills the whole preview. checkResume runs first so resume mirrors the form, then each
     * section is refreshed. flag_first tracks whether a block produced any row: it starts true,
     * each shown row clears it, and the separator after the block stays hidden while it is still
     * true.
     */
    private void showYuLan() {

        checkResume();

        showYuLan_PicMov();
        showYuLan_GRLD();
        showYuLan_JYJL();
        showYuLan_GZJL();

        FuLi_yl_adapter.notifyDataSetChanged();


        boolean flag_first = true;// 如果为true 则没有内容
        // 求职意向
        if (!resume.getHope_Position().isEmpty() == true) {
            findViewById(R.id.ll_yl_qiwangzhiwei).setVisibility(View.VISIBLE);
            tv_yl_qiwangzhiwei.setText(resume.getHope_Position());
            flag_first = false;
        } else {
            findViewById(R.id.ll_yl_qiwangzhiwei).setVisibility(View.GONE);
        }
        if (!resume.getHope_salary().isEmpty() == true) {
            findViewById(R.id.ll_yl_qiwangxinzi).setVisibility(View.VISIBLE);
            tv_yl_qiwangxinzi.setText(resume.getHope_salary());
            flag_first = false;

        } else {
            findViewById(R.id.ll_yl_qiwangxinzi).setVisibility(View.GONE);
        }

        if (!resume.getHope_welfare().isEmpty() == true) {
            findViewById(R.id.ll_yl_qiwangfuli).setVisibility(View.VISIBLE);
            flag_first = false;

        } else {
            findViewById(R.id.ll_yl_qiwangfuli).setVisibility(View.GONE);
        }

        if (!resume.getHope_address().isEmpty() == true) {
            findViewById(R.id.ll_yl_qiwangdiqu).setVisibility(View.VISIBLE);
            tv_yl_qiwangdiqu.setText(resume.getHope_address());
            flag_first = false;

        } else {
            findViewById(R.id.ll_yl_qiwangdiqu).setVisibility(View.GONE);
        }
        // With telShowByClick "1", the phone row is hidden and does not count as content for the
        // separator.
        if (!resume.getTel().isEmpty() == true) {
            if (telShowByClick.equals("1")) {
                findViewById(R.id.ll_yl_telphone).setVisibility(View.GONE);
            } else {
                ll_yl_telphone.setVisibility(View.VISIBLE);
                tv_yl_telphone.setText(resume.getTel());
                flag_first = false;

            }

        } else {
            findViewById(R.id.ll_yl_telphone).setVisibility(View.GONE);
        }
        if (flag_first) {
//			求职意向与个人信息分隔线
            findViewById(R.id.view_qiwang_slipt).setVisibility(View.GONE);
        } else {
            findViewById(R.id.view_qiwang_slipt).setVisibility(View.VISIBLE);

        }

        flag_first = true;
        // 个人信息
        if (!resume.getName().isEmpty() == true) {
            findViewById(R.id.ll_yl_xingming).setVisibility(View.VISIBLE);
            tv_yl_xingming.setText(resume.getName());
            flag_first = false;

        } else {
            findViewById(R.id.ll_yl_xingming).setVisibility(View.GONE);
        }
        if (!resume.getSex().isEmpty() == true) {
            findViewById(R.id.ll_yl_xingbie).setVisibility(View.VISIBLE);
            tv_yl_xingbie.setText(resume.getSex());
            flag_first = false;

        } else {
            findViewById(R.id.ll_yl_xingbie).setVisibility(View.GONE);
        }

        if (!resume.getBirthday().isEmpty() == true) {
            findViewById(R.id.ll_yl_shengri).setVisibility(View.VISIBLE);
            tv_yl_shengri.setText(resume.getBirthday());
            flag_first = false;

        } else {
            findViewById(R.id.ll_yl_shengri).setVisibility(View.GONE);
        }

        if (!resume.getEducation().isEmpty() == true) {
            findViewById(R.id.ll_yl_xueli).setVisibility(View.VISIBLE);
            tv_yl_xueli.setText(resume.getEducation());
            flag_first = false;

        } else {
            findViewById(R.id.ll_yl_xueli).setVisibility(View.GONE);
        }
        if (!resume.getWorkTime().isEmpty() == true) {
            findViewById(R.id.ll_yl_gongzuonianxian).setVisibility(View.VISIBLE);
            tv_yl_gongzuonianxian.setText(resume.getWorkTime());
            flag_first = false;

        } else {
            findViewById(R.id.ll_yl_gongzuonianxian).setVisibility(View.GONE);
        }
        if (!resume.getHomeTown().isEmpty() == true) {
            findViewById(R.id.ll_yl_huji).setVisibility(View.VISIBLE);
            tv_yl_huji.setText(resume.getHomeTown());
            flag_first = false;

        } else {
            findViewById(R.id.ll_yl_huji).setVisibility(View.GONE);
        }
        if (!resume.getAddress().isEmpty() == true) {
            findViewById(R.id.ll_yl_xianjuzhudi).setVisibility(View.VISIBLE);
            tv_yl_xianjuzhudi.setText(resume.getAddress());
            flag_first = false;

        } else {
            findViewById(R.id.ll_yl_xianjuzhudi).setVisibility(View.GONE);
        }

        if (flag_first) {
            findViewById(R.id.view_person_info_slipt).setVisibility(View.GONE);
        } else {
            findViewById(R.id.view_person_info_slipt).setVisibility(View.VISIBLE);

        }

        // 当前薪资
        if (!resume.getNowSalary().isEmpty() == true) {
            findViewById(R.id.ll_yl_muqianxinzi).setVisibility(View.VISIBLE);
            tv_yl_muqianxinzi.setText(resume.getNowSalary());
        } else {
            findViewById(R.id.ll_yl_muqianxinzi).setVisibility(View.GONE);
        }

        // 婚姻状况
        if (!resume.getMarriage().isEmpty() == true) {
            findViewById(R.id.ll_yl_hunyingzhuangkuang).setVisibility(View.VISIBLE);
            tv_yl_hunyingzhuangkuang.setText(resume.getMarriage());
        } else {
            findViewById(R.id.ll_yl_hunyingzhuangkuang).setVisibility(View.GONE);
        }
        scrollToTop();
    }


    /**
     * Opens the industry picker. Its bean returns under request code 2593 and is applied the same
     * way as handler's FLAG_ZHIWEI branch.
     */
    @OnClick(R.id.rl_zhiwei)
    void rl_zhiwei() {


        Intent zhiwiIntent = new Intent(this, SelectIndustryActivity2.class).putExtra("isZhaoPin", false);
        startActivityForResult(zhiwiIntent, 2593);// 选择行业类别
        overridePendingTransition(R.anim.activity_translate_out_1, R.anim.activity_translate_in_no);

    }

    @OnClick(R.id.rl_xinzi)
    void rl_xinzi() {
        type_xinzi.showTypePopWindow();
    }

    /**
     * Expected-area picker; the pick comes back to handler as FLAG_QIWANGQUYU.
     */
    @OnClick(R.id.rl_diqu)
    void rl_diqu() {
        quyuSelect.showPupupWindow(FLAG_QIWANGQUYU, true,
                QuYuSelector_New.getGSPCityID(), true);// 选择地区
    }

    /**
     * The current text is handed to the popup when it opens.
     */
    @OnClick(R.id.rl_fuli)
    void rl_fuli() {
        type_fuli.showTypePopWindow(tv_fuli.getText().toString().trim());
    }

    /**
     * Passes the current tags and highlight entries to the editor; both are replaced wholesale by
     * its result.
     */
    @OnClick(R.id.rl_gerenliangdian)
    void rl_gerenliangdian() {

        Intent gerenliangdian = new Intent(this, CreateGeRenLiangDian.class);// 个人亮点
        gerenliangdian.putExtra("containList", containList);
        gerenliangdian.putExtra("huoDongListBeans", huoDongListBeans);

        startActivityForResult(gerenliangdian, FOR_RESULT_GERENLIANGDIAN);

        ll_sv_qiuzhjianli.requestFocus();
        scrollView_X = sv_qiuzhi.getScrollX();
        scrollView_Y = sv_qiuzhi.getScrollY();
    }

    @OnClick(R.id.rl_jiaoyujingli)
    void rl_jiaoyujingli() {
        Intent jiaoyujingli = new Intent(this, JiaoYuJingLiListActivity.class);
        jiaoyujingli.putExtra("educationListBeans", educationListBeans);
        startActivityForResult(jiaoyujingli, FOR_RESULT_JIAOYUJINGLI);
        ll_sv_qiuzhjianli.requestFocus();
        scrollView_X = sv_qiuzhi.getScrollX();
        scrollView_Y = sv_qiuzhi.getScrollY();
    }

    @OnClick(R.id.rl_gongzuojingli)
    void rl_gongzuojingli() {
        Intent gongzuojingli = new Intent(this, GongZuoJingLiListActivity.class);
        gongzuojingli.putExtra("workListBeans", workListBeans);
        startActivityForResult(gongzuojingli, FOR_RESULT_GONGZUOJINGLI);
        ll_sv_qiuzhjianli.requestFocus();
        scrollView_X = sv_qiuzhi.getScrollX();
        scrollView_Y = sv_qiuzhi.getScrollY();
    }

    /**
     * Single dispatcher for the rows registered in initView. Personal-info rows return early when
     * canEditInfo is false, so no picker opens.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.img_qq:
                flag_qq = !flag_qq;
                break;

            case R.id.img_qzone:
                flag_qzone = !flag_qzone;
                break;

            case R.id.img_wechat:
                flag_weixin = !flag_weixin;
                break;

            case R.id.img_wechat_friend:
                flag_wechat_friend = !flag_wechat_friend;
                break;

            case R.id.img_xinlang:
                flag_xinlang = !flag_xinlang;
                break;

            // 手机显示
            case R.id.iv_telshow:

                if (!telShowByPut.equals("1")) {

                    if (telShowByClick.equals("0")) {

                        telShowByClick = "1";
                        iv_telshow.setImageResource(R.drawable.bc_shouji_guan);

                    } else {

                        telShowByClick = "0";
                        iv_telshow.setImageResource(R.drawable.bc_qiuzhizhaopin_xianshi);
                    }
                }

                break;

            // When editable, this opens the drag editor and breaks inside the if; otherwise
            // control falls through to the view-only case below.
            case R.id.rl_pic_edit:
                if (canEditInfo) {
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
                }
                // 不可编辑时只查看图片和视频

            case R.id.rl_yl_pic_edit:
                    Intent picIntent = new Intent(this, PicAndMovShowActivity.class);
                    picIntent.putStringArrayListExtra("pic_list", image_show_list);
                    picIntent.putStringArrayListExtra("mov_list", movis_show_list);
                    picIntent.putStringArrayListExtra("origin_pic_list", origin_img_list);
                    picIntent.putStringArrayListExtra("original_mov_list", origin_movis_list);

                    picIntent.putExtra("show_type", 0);
                    picIntent.putExtra("curview", 0);
                    startActivity(picIntent);
                    break;


            // Photo slots 0 to 11 open the pager at that index. Editable forms get
            // ImagePagerActivity_W; others get the read-only pager.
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
            // Video slots play the original file at the same index, if one exists.
            case R.id.rl_addMov01:// 视频1
                displayMov(0);
                break;
            case R.id.rl_addMov02:
                displayMov(1);
                break;
            case R.id.rl_addMov03:// 视频3
                displayMov(2);
                break;
            case R.id.rl_addMov04:
                displayMov(3);
                break;
            case R.id.rl_back:
                myBack();
                break;
            case R.id.rl_baomingtiaojian:
                Intent baoming = new Intent(
                        this,
                        ZhaoPinJianLi_BMTJ_Activity.class);
                startActivityForResult(baoming, 20);
                break;
            case R.id.rl_yl_fabu:// 发送简历

                sendJianLi();// 发送求职简历

                break;
            // In edit mode, refresh resume, hide the keyboard and count the passing checks; jianCe
            // follows only if all ten pass. checkEffective also shows its hints and scrolls here.
            case R.id.rl_wancheng:// 保存简历
                if (showType == 1) {

                    if (checkResume()) {
                        if (getCurrentFocus() != null) {
                            inputManager.hideSoftInputFromWindow(this.getCurrentFocus()
                                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }

                        finshCheckEffective(checkEffective());
                    }
                    break;
                }
                // In preview, the same button returns to editing and restores the create or modify
                // title.
                if (showType == 0) {
                    setShowType(1);
                    isShouQiWang = false;

                    if(update){
                        tv_title.setText("修改求职简历");
                    }else {
                        tv_title.setText("创建求职简历");
                    }
                }
                break;

            case R.id.rl_born:
                //出生日期
                if (!canEditInfo) {
                    return;
                }
                // An existing date is expected as year-month-day split on "-": "1995-06-20" opens
                // the picker at 1995, 6, 20. An empty row opens it without a preset date.
                String born = tv_born.getText().toString().trim();
                if (born == null || born.isEmpty()) {
                    time_select = new DateAndTimePicker_H_New(this, handler,
                            new View(this), 1, "出生日期", 1, 49);
                } else {
                    String[] nyr = born.split("-");
                    time_select = new DateAndTimePicker_H_New(this, handler,
                            new View(this), 1, "出生日期", 1, Integer.parseInt(nyr[0]), Integer.parseInt(nyr[1]),
                            Integer.parseInt(nyr[2]), 49);
                }
                time_select.showDataPicker();
                break;
            case R.id.rl_caogao:// 草稿箱
                // Opens the draft box; a picked draft returns its id under
                // FOR_RESULT_SELT_CAOGAOXIANG.
                Intent caogaoxiang = new Intent(this, CaoGaoXiang_QiuZhi_Activity.class);
                startActivityForResult(caogaoxiang, FOR_RESULT_SELT_CAOGAOXIANG);
                break;

            case R.id.rl_muqianxinzi:// 当前薪资
                if (!canEditInfo) {
                    return;
                }
                type_muqianxinzi.showTypePopWindow();
                break;
            case R.id.rl_xingbie://性别
                // Posts through handler with what 8, so the choice runs the same branch as the
                // other pickers: position 0 gives "男" and any other position gives "女".
                if (canEditInfo) {
                new BottomMenuDialog.Builder<String>(this)
                        .setDataList(ArrayHelper.arrayListOf("男", "女"),MenuBean::new)
                        .setOnItemClickListener(new BottomMenuDialog.Builder.OnItemClickListener<String>() {
                            @Override
                            public void onItemClick(String data, int position) {
                                Message msg = Message.obtain();
                                msg.obj = (position == 0 ?"男":"女");
                                msg.what = 8;
                                handler.sendMessage(msg);
                            }
                        })
                        .show();
                }
                break;
            case R.id.rl_xueli:// 学历
                if (!canEditInfo) {
                    return;
                }
                type_xueli.showTypePopWindow();
                break;
            case R.id.rl_nianxian:// 工作年限
                if (!canEditInfo) {
                    return;
                }
                type_nianxian.showTypePopWindow();
                break;
            case R.id.rl_hunyinzhuangkuang:// 婚姻状况
                if (!canEditInfo) {
                    return;
                }
                type_hunyingzhuangkuang.showTypePopWindow();
                break;
            case R.id.rl_jiaxiang:// 家乡
                if (!canEditInfo) {
                    return;
                }
                // Hometown picker; the pick comes back as FLAG_JIAXIANG.
                quyuSelect2.showPupupWindow(FLAG_JIAXIANG,
                        true, false);
                break;
            case R.id.rl_jvzhudi:// 居住地
                if (!canEditInfo) {
                    return;
                }
                // Residence uses the same selector as the expected area, but its pick returns as
                // FLAG_NOWHOME.
                quyuSelect.showPupupWindow(
                        FLAG_NOWHOME,
                        true, QuYuSelector_New.getGSPCityID(), true);

                break;


            case R.id.rl_xuanzeqiuzhizhe:
                // Opens the person picker with the current person id; the choice is loaded in mode
                // 0 when it returns.
                Intent diaoqu = new Intent(this, Create_QZJL_Sel_WDJL_ListActivity.class);
                diaoqu.putExtra("curresume_user_id", curresume_user_id);
                startActivityForResult(diaoqu, FOR_RESULT_SELT_QIUZHIZHE);
                break;

            case R.id.rl_gongkai:
                // Passes the current visibility code and audience type to GongKai_Activity; its
                // result is read in onActivityResult.
                Intent gongkai = new Intent(this, GongKai_Activity.class);
                gongkai.putExtra("slctPos", quanxian);
                gongkai.putExtra("type_id", look_type);
                startActivityForResult(gongkai, FOR_RESULT_GONGKAI);
                break;

            default:
                break;
        }
    }

    /**
     * Duplicate check before preview. With from_id or avater_in 1 it works offline against
     * xg_olduser and xg_oldposition: a listed name that differs from oldName, or a listed position
     * that differs from old_zhiwei, shows the matching dialog and clears that field. Otherwise the
     * server is asked with name, sex, birth date and hope area id, and any listed resume with the
     * same position is rejected. A clean result leads to toCheckresume.
     */
    private void jianCe() {//检测职位 是否重复
        String sex = tv_xingbie.getText().toString().trim();
        String name = edt_username.getText().toString().trim();
        String birth = tv_born.getText().toString().trim();
        final String position = tv_zhiwei.getText().toString().trim();

        String hope_addressID = resume.getHope_addressID();
        if (from_id == 1 || avater_in==1) {
            boolean isSameName = false;
            if (xg_olduser != null && xg_olduser.length() > 0) {
                for (int i = 0; i < xg_olduser.length(); i++) {
                    try {
                        String name_fw = xg_olduser.getJSONObject(i).optString("name");
                        if (name_fw != null) {
                            // Example: with oldName "A" and a listed name "B", typing "B" is
                            // rejected, while keeping "A" passes.
                            if (name_fw.equals(name) && !name.equals(oldName)) {
                                showDialogForSameName();
                                isSameName = true;
                                edt_username.setText("");
                                return;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (!isSameName) {
                boolean isSamePosition = false;
                if (xg_oldposition != null && xg_oldposition.length() > 0) {
                    for (int i = 0; i < xg_oldposition.length(); i++) {
                        try {
                            String hope_position = xg_oldposition.getJSONObject(i).optString("Hope_Position");
                            if (hope_position != null) {
                                if (hope_position.equals(position) && !position.equals(old_zhiwei)) {
                                    showDialogForTS();
                                    tv_zhiwei.setText("");
                                    return;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!isSamePosition) {
                        toCheckresume();
                    }
                } else {
                    toCheckresume();
                }
            }
        } else {
            startProgressBar();
            FenvoLixRequest.getInstance().jianceQZJL(name, sex, birth, hope_addressID, new HttpBack() {
                @Override
                public void success(String resp) {
                    boolean flag = false;
                    try {
                        JSONArray list = new JSONObject(resp).getJSONArray("list");
                        if (list != null && list.length() > 0) {
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject jobject = list.getJSONObject(i);
                                String jobPositon = jobject.optString("Hope_Position");
                                if (jobPositon != null) {
                                    if (jobPositon.equals(position)) {
                                        showDialogForTS();//弹出提示框
                                        tv_zhiwei.setText("");
                                        // Re-running checkEffective shows the empty-position hint
                                        // now that tv_zhiwei has been cleared.
                                        checkEffective();
                                        return;
                                    }
                                }
                            }
                        } else {
                            toCheckresume();
                        }
                        if (!flag) {
                            toCheckresume();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed(String resp) {
                    ToastHelper.show("网络不稳定,稍后再试!");
                }

                @Override
                public void finish() {
                    stopProgressBar();
                }
            });
        }
    }

    /**
     * Switches to preview, hides the visibility row and fills every preview section.
     */
    private void toCheckresume() {
        setShowType(0);
        // 隐藏权限设置选择
        RelativeLayout ll_gongkai = (RelativeLayout) findViewById(R.id.rl_gongkai);
        ll_gongkai.setVisibility(View.GONE);
        showYuLan();
        tv_title.setText("求职简历预览");
        isShouQiWang = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Restores the scroll saved before the editor started, then replaces workListBeans
                // with the returned list.
                case FOR_RESULT_GONGZUOJINGLI: // 修改工作经历返回
                    sv_qiuzhi.scrollTo(scrollView_X,scrollView_Y);
                    if (data != null) {
                        findViewById(R.id.ll_geren_tishi_gongzuo).setVisibility(View.GONE);
                        workListBeans = (ArrayList<WorkListBean>) data.getExtras().getSerializable("workListBeans");
                        tv_gongzuojingli.setText("工作经历已填写");
                        haveChanged();
                    } else {
                        workListBeans.clear();
                        tv_gongzuojingli.setText("");
                    }
                    break;
                case FOR_RESULT_JIAOYUJINGLI://编辑教育经历
                    sv_qiuzhi.scrollTo(scrollView_X,scrollView_Y);
                    // Education result, handled the same way as the work case above.
                    if (data != null) {
                        findViewById(R.id.ll_geren_tishi_jiaoyu).setVisibility(View.GONE);
                        educationListBeans = (ArrayList<EducationListBean>) data.getExtras().getSerializable("educationListBeans");
                        tv_jiaoyujingli.setText("教育经历已填写");
                        haveChanged();
                    } else {
                        educationListBeans.clear();
                        tv_jiaoyujingli.setText("");
                    }
                    break;
                case FOR_RESULT_GERENLIANGDIAN://编辑个人亮点
                    sv_qiuzhi.scrollTo(scrollView_X,scrollView_Y);
                    if (data != null) {
                        // Joins the returned tags into resume.lightspot with commas: ["a", "b",
                        // "c"] gives "a,b,c". An empty tag list leaves the previous lightspot
                        // value in resume.
                        containList = data.getExtras().getStringArrayList("containList");
                        huoDongListBeans = (ArrayList<HuoDongListBean>) data.getExtras().getSerializable("huoDongListBeans");
                        if (containList.size() > 0) {
                            resume.setLightspot(containList.get(0));
                            for (int i = 1; i < containList.size(); i++) {
                                resume.setLightspot(resume.getLightspot() + "," + containList.get(i));
                            }
                        }
                        LogHelper.i(resume.getLightspot());
                        LogHelper.i(containList.toString());
                        for (int j = 0; j < huoDongListBeans.size(); j++) {
                            LogHelper.i(huoDongListBeans.get(j).getWenzi() + "+++" + huoDongListBeans.get(j).getTupian());
                        }
                        haveChanged();
                        findViewById(R.id.ll_geren_liangdian_tishi_7).setVisibility(View.GONE);
                        tv_gerenliangdian.setText("个人亮点已填写");
                    } else {
                        containList.clear();
                        huoDongListBeans.clear();
                        tv_gerenliangdian.setText("");
                    }
                    break;
                // Industry bean from SelectIndustryActivity2: its id and name go into resume, the
                // name into tv_zhiwei, and the position hint is hidden.
                case 2593: // 目标职位
                    if (data != null) {
                        // 不为空，说明有更改职位
                        Industry bean = (Industry) data.getSerializableExtra("bean");
                        String id = bean.getIndustry_id();

                        String text = bean.getIndustry_name();
                        resume.setHope_PositionNo(id);
                        LogHelper.i("FLAG_ZHIWEI:" + id);
                        resume.setHope_Position(text);
                        tv_zhiwei.setText(text);
                        String sex = tv_xingbie.getText().toString().trim();
                        String name = edt_username.getText().toString().trim();
                        String birth = tv_born.getText().toString().trim();

                        tv_zhiwei.setText(text);
                        haveChanged();
                        findViewById(R.id.tv_tishi_bunengweikong_6).setVisibility(View.GONE);
                        findViewById(R.id.iv_tishi_bunengweikong_6).setVisibility(View.GONE);
                    }
                    break;
                // The photo file is added to both lists only if it exists, but the form is marked
                // changed either way.
                case FOR_RESULT_TAKE_PIC: // 自拍见面show
                    haveChanged();
                    CTools.saveImage(Create_QiuZhiJianLi_Activity.this, temp_url);
                    File file = new File(temp_url);
                    if (file.exists()) {
                        image_show_list.add(temp_url);
                        origin_img_list.add(temp_url);
                    }
                    showPics();
                    findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
                    iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    break;
                // Pager result: "urls" replaces the thumbnails when present, and "urls_original"
                // replaces the originals.
                case FOR_RESULT_CODE_SHOW://照相 ; 选图
                    if (data != null) {
                        if (data.getBooleanExtra("change", false)) {
                            haveChanged();
                        }
                        ArrayList<String> temp_pics = data.getStringArrayListExtra("urls");
                        origin_img_list = data.getStringArrayListExtra("urls_original");
                        int top = data.getIntExtra("top", 0);
                        LogHelper.i("temp_pics.size():" + (temp_pics == null ? 0 : temp_pics.size()) + "  top:" + top);
                        if (temp_pics != null) {
                            image_show_list = temp_pics;
                        }
                        showPics1();
                        findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;

                // The same picked paths are appended to both the thumbnail and original lists,
                // then showPics1 decodes the local files.
                case FOR_RESULT_SELT_PIC://回调多选图片
                    if (data != null) {
                        haveChanged();
                        ArrayList<String> tempList = data.getStringArrayListExtra("img_url");
                        origin_img_list.addAll(tempList);
                        image_show_list.addAll(tempList);
                        showPics1();
                        findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;

                case 2357://拍摄视频
                case 2355://相册选
                case 2356://本地
                    if (data != null) {
                        haveChanged();
                        // 2356 replaces only the video thumbnail list. 2355 appends filepath, or
                        // "" when absent, to both lists. 2357 appends to both only when the path
                        // is non-empty.
                        if (2356 == requestCode) {
                            movis_show_list = data.getStringArrayListExtra("movi_uri");
                        } else if (2355 == requestCode) {
                            origin_movis_list.add(data.getExtras().getString("filepath", ""));
                            movis_show_list.add(data.getExtras().getString("filepath", ""));
                        } else {
                            String path = data.getExtras().getString("filepath");
                            if (path != null && path.length() != 0) {
                                movis_show_list.add(path);
                                origin_movis_list.add(path);
                            }
                        }
                        // 展示视频
                        showMovs();
                        findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;
                // The drag editor returns all four lists, which replace the current ones together
                // so their indexes stay paired.
                case FOR_RESULT_MOVE_PIC_MOV:// 图片和视频列表返回
                    if (data != null) {
                        haveChanged();
                        image_show_list = data.getStringArrayListExtra("pic_list");
                        movis_show_list = data.getStringArrayListExtra("mov_list");
                        origin_img_list = data.getStringArrayListExtra("original_pic_list");
                        origin_movis_list = data.getStringArrayListExtra("original_mov_list");
                        showPics1();
                        showMovs();
                        findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;
                // 权限设置
                case FOR_RESULT_GONGKAI://权限返回
                    // look_ids comes from rsk_ids for code "4" and from brsk_ids for any other
                    // code.
                    if (data != null) {
                        quanxian = data.getExtras().get("quanxian").toString()!=null?data.getExtras().get("quanxian").toString():"0";
                        quanxianInfo = data.getExtras().getString("strs");
                        tv_gongkai.setText(quanxianInfo);
                        tv_gongkai_left.setText(data.getExtras().getString("tv_gongkai_left"));
                        tv_gongkai_yulan.setText(quanxianInfo);
                        look_type = data.getExtras().get("type_id").toString()!=null?data.getExtras().get("type_id").toString():"";
                        if ("4".equals(quanxian)) {//如果是指定人群
                            look_ids = data.getExtras().get("rsk_ids").toString()!=null?data.getExtras().get("rsk_ids").toString():"";
                        } else {//如果是屏蔽人群
                            look_ids = data.getExtras().get("brsk_ids").toString()!=null?data.getExtras().get("brsk_ids").toString():"";
                        }
                    }
                    break;
                // The containList extra carries the draft id as a string, "-1" when missing;
                // getCaoGaoData parses it into resume_id.
                case FOR_RESULT_SELT_CAOGAOXIANG:// 草稿箱返回
                    if (data != null) {
                        LogHelper.i("获取草稿");
                        isCaoGao = true;
                        String temp = data.getExtras().getString("containList", "-1");
                        getCaoGaoData(temp);
                        isShowCaogao = true;

                    } else {
                        isCaoGao = false;
                        isShowCaogao = false;
                    }
                    break;

                case FOR_RESULT_SELT_QIUZHIZHE://找人帮忙
                    if (data != null) {
                        remUserId = data.getExtras().getString("qzza");
                        // Mode 0 is used when a helper user has just been chosen; only the chosen
                        // one is asked for, so its answer stays in the form.
                        getGeRenDate(remUserId, 0);//获取个人信息
                    }
                    break;
            }
        }
    }


    /*
     * 设置简历信息栏
     */
    private void setInfoBarInfo(boolean isShow, String name, String sex, String age, String education, String workTime, String avatar) {
        rl_pic_container.setVisibility(View.GONE);
        //如果姓名处于编辑状态
        ll_resume_user_container.setVisibility(edt_username.isEnabled() ? View.VISIBLE : View.GONE);
        if (!isShow) {
            mInfoLlContainer.setVisibility(View.GONE);
        } else {
            mInfoLlContainer.setVisibility(View.VISIBLE);
            mInfoTvTitle.setText(name);
            // 格式：性别 年龄 学历 工作年限
            mInfoTvSubTitle.setText(String.format("%s%s%s%s",
                    TextHelper.isEmpty(sex) ? "" : sex,
                    TextHelper.isEmpty(age) ? "" : " " + age,
                    TextHelper.isEmpty(education) ? "" : " " + education,
                    TextHelper.isEmpty(workTime) ? "" : " " + workTime )
            );

            if (!TextHelper.isEmpty(avatar)) {
                ImageUtil.showAvataImage(avatar, mInfoIvAvatar);
            }
        }

    }

    /**
     * Loads a person into the form. An empty or "0" id skips the request and unlocks every
     * personal-info row for manual entry. Otherwise the server record fills the form: status 0
     * fills the basic fields and locks them, and any other status clears them and unlocks. tag 0
     * also runs checkEffective when the status is 0.
     */
    private void getGeRenDate(String add, int tag) {
        if (add.isEmpty() || add.equals("0")) {
            canEditInfo = true;
            rl_xingbie.setBackgroundResource(R.drawable.adapter_select);
            rl_born.setBackgroundResource(R.drawable.adapter_select);
            rl_nianxian.setBackgroundResource(R.drawable.adapter_select);
            rl_xueli.setBackgroundResource(R.drawable.adapter_select);
            rl_muqianxinzi.setBackgroundResource(R.drawable.adapter_select);
            rl_hunyinzhuangkuang.setBackgroundResource(R.drawable.adapter_select);
            rl_jiaxiang.setBackgroundResource(R.drawable.adapter_select);
            rl_jvzhudi.setBackgroundResource(R.drawable.adapter_select);
            rl_showPics.get(12).setVisibility(View.VISIBLE);// 照片、视频分割线
            findViewById(R.id.tv_tishi_bunengweikong_1).setVisibility(
                    View.GONE);
            findViewById(R.id.iv_tishi_bunengweikong_1).setVisibility(
                    View.GONE);
            imgv_jiantou_1.setVisibility(View.INVISIBLE);
            imgv_jiantou_2.setVisibility(View.VISIBLE);
            imgv_jiantou_3.setVisibility(View.VISIBLE);
            imgv_jiantou_4.setVisibility(View.VISIBLE);
            imgv_jiantou_5.setVisibility(View.VISIBLE);
            muqianxinzi2.setVisibility(View.VISIBLE);
            hunyinzhuangkuang2.setVisibility(View.VISIBLE);
            image_jiantou_6.setVisibility(View.VISIBLE);
            image_jiantou_7.setVisibility(View.VISIBLE);
            rl_pic_edit.setVisibility(View.VISIBLE);// 显示修照片、视频
            edt_username.setEnabled(true);// 姓名可编辑
            return;
        }
        // Stored before the request, so the upload JSON carries this person id even if the reply
        // never arrives.
        resume.setResume_user_id(add);
        FenvoLixRequest.getInstance().getQiuZhiGeRenData(add,
                new HttpBack() {
                    @Override
                    public void success(String response) {
                        // A loaded seeker is not a draft. The selected draft id, and the resume id
                        // unless an existing resume is edited, are reset to -1 before the form is filled.
                        if (!isEdit) {
                            resume_id = -1;
                        }
                        isCaoGao = false;
                        isQiuZhiZhe = true;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            CaoGaoXiang_QiuZhi_Activity.curSelectCaoGaoID = -1;
                            QiuZhiZheDetailBean qiuZhiZheDetailBean = QiuZhiZheDetailBean.newInstance(response);
                            if (qiuZhiZheDetailBean != null) {
                                curresume_user_id = qiuZhiZheDetailBean.getResume_user_id();
                                ((TextView) findViewById(R.id.tv_xuanzeqiuzhizhe)).setText(qiuZhiZheDetailBean.getName());
                                tv_title.setText(isEdit ? "修改求职简历" : "创建求职简历");

                                ex_xingming = "" + qiuZhiZheDetailBean.getName().trim();
                                edt_username.setText(qiuZhiZheDetailBean.getName());
                                String avatar = null;
                                if (!ArrayHelper.isNullOrEmpty(qiuZhiZheDetailBean.getPhotoList())) {
                                    avatar = qiuZhiZheDetailBean.getPhotoList().get(0);
                                }
                                setInfoBarInfo(true, qiuZhiZheDetailBean.getName(), qiuZhiZheDetailBean
                                        .getSex(), qiuZhiZheDetailBean.age, qiuZhiZheDetailBean.getEducation(), qiuZhiZheDetailBean.getWorkTime(), avatar);

                                resume.setResume_user_id(qiuZhiZheDetailBean.getResume_user_id());
                                // Status 0 fills sex, birth date, education and work time from the
                                // record; any other status leaves them blank for entry.
                                if (jsonObject.getInt("status") == 0) {
                                    tv_xingbie.setText(qiuZhiZheDetailBean.getSex().trim());
                                    tv_born.setText(qiuZhiZheDetailBean
                                            .getBirthday());
                                    tv_xueli.setText(qiuZhiZheDetailBean
                                            .getEducation());
                                    tv_nianxian.setText(qiuZhiZheDetailBean
                                            .getWorkTime());
                                } else {
                                    tv_xingbie.setText("");
                                    tv_born.setText("");
                                    tv_xueli.setText("");
                                    tv_nianxian.setText("");
                                }

                                // Optional rows are hidden entirely when the record has no value
                                // for them.
                                if (qiuZhiZheDetailBean.getNowSalary().trim()
                                        .isEmpty()) {
                                    rl_muqianxinzi.setVisibility(View.GONE);
                                } else {
                                    rl_muqianxinzi.setVisibility(View.VISIBLE);
                                    tv_muqianxinzi
                                            .setText(qiuZhiZheDetailBean
                                                    .getNowSalary().trim());
                                }
                                if (qiuZhiZheDetailBean.getMarriage()
                                        .trim().isEmpty()) {
                                    rl_hunyinzhuangkuang
                                            .setVisibility(View.GONE);
                                } else {
                                    rl_hunyinzhuangkuang
                                            .setVisibility(View.VISIBLE);
                                    tv_hunyinzhuangkuang
                                            .setText(qiuZhiZheDetailBean
                                                    .getMarriage().trim());
                                }
                                if (qiuZhiZheDetailBean.getHomeTown()
                                        .isEmpty()) {
                                    rl_jiaxiang.setVisibility(View.GONE);
                                } else {
                                    rl_jiaxiang.setVisibility(View.VISIBLE);
                                    tv_jiaxiang.setText(qiuZhiZheDetailBean
                                            .getHomeTown());
                                }
                                if (qiuZhiZheDetailBean.getAddress()
                                        .isEmpty()) {
                                    rl_jvzhudi.setVisibility(View.GONE);
                                } else {
                                    rl_jvzhudi.setVisibility(View.VISIBLE);
                                    tv_jvzhudi.setText(qiuZhiZheDetailBean
                                            .getAddress());
                                }
                                resume.setHomeTown_id(qiuZhiZheDetailBean
                                        .getHomeTown_id());
                                resume.setAddress_id(qiuZhiZheDetailBean
                                        .getAddress_id());


                                ex_lianxifangshi = ""
                                        + qiuZhiZheDetailBean.getTel()
                                        .trim();
                                ex_weixin = ""
                                        + qiuZhiZheDetailBean.getWebchat()
                                        .trim();
                                ex_qq = ""
                                        + qiuZhiZheDetailBean.getQq()
                                        .trim();
                                ex_youxiang = ""
                                        + qiuZhiZheDetailBean.getEmail()
                                        .trim();

                                // 清空图片
                                movis_show_list.clear();
                                image_show_list.clear();
                                origin_movis_list.clear();
                                origin_img_list.clear();
                                showPics();
                                showMovs();


                                // Originals get Contentbean.File_URL_ prefixed to the server path,
                                // while the thumbnail lists take the paths as given. The video
                                // list and its thumbnail list are read by the same index, as are
                                // the original and thumbnail photo lists.
                                for (int i = 0; i < qiuZhiZheDetailBean
                                        .getVideoList().size(); i++) {
                                    origin_movis_list
                                            .add(Contentbean.File_URL_
                                                    + qiuZhiZheDetailBean
                                                    .getVideoList()
                                                    .get(i));

                                    movis_show_list
                                            .add(qiuZhiZheDetailBean
                                                    .getVideoListThumbImg()
                                                    .get(i));
                                }
                                for (int i = 0; i < qiuZhiZheDetailBean
                                        .getOriginPhotoList().size(); i++) {
                                    origin_img_list
                                            .add(Contentbean.File_URL_
                                                    + qiuZhiZheDetailBean
                                                    .getOriginPhotoList()
                                                    .get(i));
                                    image_show_list
                                            .add(qiuZhiZheDetailBean
                                                    .getPhotoList().get(i));

                                }

                                showPics();
                                showMovs();


                                if (qiuZhiZheDetailBean.getLightspot()
                                        .length() > 0
                                        || qiuZhiZheDetailBean.getGrld_txt()
                                        .size() > 0) {

                                    tv_gerenliangdian.setText("个人亮点已填写");
                                    findViewById(R.id.ll_geren_liangdian_tishi_7).setVisibility(View.GONE);
                                    containList.clear();

                                    // Tags come from splitting lightspot on commas and dropping
                                    // empty parts: "a,,b" gives [a, b].
                                    String[] strings = qiuZhiZheDetailBean.getLightspot().split(",");
                                    resume.setLightspot(qiuZhiZheDetailBean.getLightspot());
                                    if (strings.length > 0) {
                                        containList = new ArrayList<>();
                                        for (int i = 0; i < strings.length; i++) {
                                            if (!strings[i].isEmpty()) {
                                                containList.add(strings[i]);
                                            }
                                        }
                                    }
                                    getGeRenLiangDian(qiuZhiZheDetailBean.getGrld_txt());
                                }
                                //检测工作经历
                                if (qiuZhiZheDetailBean.getWorkList().size() > 0) {
                                    workGetBeans = qiuZhiZheDetailBean.getWorkList();
                                    tv_gongzuojingli.setText("工作经历已填写");
                                    getGongZuoJingLi_NoPic();
                                }
                                //教育经历检测
                                if (qiuZhiZheDetailBean.getEducationList().size() > 0) {
                                    educationGetBeans = qiuZhiZheDetailBean.getEducationList();
                                    tv_jiaoyujingli.setText("教育经历已填写");
                                    getJiaoYuJingLi_NoPic();
                                }


                                isselect = true;
                                selectname = edt_username.getText().toString().trim();
                                // Mode 0 (a person picked just now) shows validation hints
                                // immediately; mode 1 (initial load) does not.
                                if (tag == 0 && jsonObject.getInt("status") == 0) {
                                    checkEffective();
                                }
                                String sex = tv_xingbie.getText().toString().trim();
                                String name = edt_username.getText().toString().trim();
                                String birth = tv_born.getText().toString().trim();
                                // Fetches this identity's existing resumes into select_postion and
                                // select_username.
                                requestSelectQy(name, sex, birth);


                                if (jsonObject.getInt("status") != 0) {             // 状态非0时可编辑
                                    canEditInfo = true;
                                    rl_xingbie.setBackgroundResource(R.drawable.adapter_select);
                                    rl_born.setBackgroundResource(R.drawable.adapter_select);
                                    rl_nianxian.setBackgroundResource(R.drawable.adapter_select);
                                    rl_xueli.setBackgroundResource(R.drawable.adapter_select);
                                    rl_muqianxinzi.setBackgroundResource(R.drawable.adapter_select);
                                    rl_hunyinzhuangkuang.setBackgroundResource(R.drawable.adapter_select);
                                    rl_jiaxiang.setBackgroundResource(R.drawable.adapter_select);
                                    rl_jvzhudi.setBackgroundResource(R.drawable.adapter_select);
                                    // The add cell is made visible here, after the showPics calls
                                    // above have hidden it.
                                    rl_showPics.get(12).setVisibility(View.VISIBLE);// 照片、视频分割线
                                    findViewById(R.id.tv_tishi_bunengweikong_1).setVisibility(View.GONE);
                                    findViewById(R.id.iv_tishi_bunengweikong_1).setVisibility(View.GONE);
                                    imgv_jiantou_1.setVisibility(View.INVISIBLE);
                                    imgv_jiantou_2.setVisibility(View.VISIBLE);
                                    imgv_jiantou_3.setVisibility(View.VISIBLE);
                                    imgv_jiantou_4.setVisibility(View.VISIBLE);
                                    imgv_jiantou_5.setVisibility(View.VISIBLE);
                                    muqianxinzi2.setVisibility(View.VISIBLE);
                                    hunyinzhuangkuang2.setVisibility(View.VISIBLE);
                                    image_jiantou_6.setVisibility(View.VISIBLE);
                                    image_jiantou_7.setVisibility(View.VISIBLE);
                                    rl_pic_edit.setVisibility(View.VISIBLE);// 显示修照片、视频
                                    edt_username.setEnabled(true);// 姓名可编辑

                                } else { // 状态为0时不可编辑
                                    canEditInfo = false;
                                    rl_xingbie.setBackgroundResource(R.color.white);
                                    rl_born.setBackgroundResource(R.color.white);
                                    rl_nianxian.setBackgroundResource(R.color.white);
                                    rl_xueli.setBackgroundResource(R.color.white);
                                    rl_muqianxinzi.setBackgroundResource(R.color.white);
                                    rl_hunyinzhuangkuang.setBackgroundResource(R.color.white);
                                    rl_jiaxiang.setBackgroundResource(R.color.white);
                                    rl_jvzhudi.setBackgroundResource(R.color.white);
                                    rl_showPics.get(12).setVisibility(View.GONE);// 照片、视频分割线
                                    imgv_jiantou_1.setVisibility(View.INVISIBLE);
                                    imgv_jiantou_2.setVisibility(View.GONE);
                                    imgv_jiantou_3.setVisibility(View.GONE);
                                    imgv_jiantou_4.setVisibility(View.GONE);
                                    imgv_jiantou_5.setVisibility(View.GONE);
                                    muqianxinzi2.setVisibility(View.GONE);
                                    hunyinzhuangkuang2.setVisibility(View.GONE);
                                    image_jiantou_6.setVisibility(View.GONE);
                                    image_jiantou_7.setVisibility(View.GONE);
                                    rl_pic_edit.setVisibility(View.VISIBLE);// 显示修照片、视频
                                    edt_username.setEnabled(false);// 姓名不可编辑

                                }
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

    /**
     * Stores the server's list and ResumeUserList arrays for this identity, and stops the progress
     * bar when the request ends.
     */
    private void requestSelectQy(String name, String sex, String birth) {
        FenvoLixRequest.getInstance().jianceQZJL(name, sex, birth, new HttpBack() {
            @Override
            public void success(String response) {

                try {
                    JSONObject object = new JSONObject(response);
                    select_postion = object.getJSONArray("list");
                    select_username = object.getJSONArray("ResumeUserList");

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
	 * Loads a draft or saved resume into the form. resume_id is set synchronously from the id
	 * string, so a later save carries that record's id. The reply fills every field, rebuilds the
	 * media and entries, fills the preview, locks the personal rows and runs checkEffective.
	 */
	private void getCaoGaoData(String caoGao_id) {

		resume_id = Integer.parseInt(caoGao_id);// 得到草稿 id

		FenvoLixRequest.getInstance().getQiuZhiCaogaoData(caoGao_id, new HttpBack() {

			@Override
			public void success(String str) {
				isQiuZhiZhe = false;// 说明不是求职者身份

				isCaoGao = true;
				Create_QZJL_Sel_WDJL_ListActivity.curSelectPostion = 0;
				try {
					JSONObject jsonobject = new JSONObject(str);
					// is_show values "1" to "5" map to labels; "0", a missing value or anything
					// else keeps "所有人可见".
					quanxian = jsonobject.optString("is_show");
					quanxianInfo = "所有人可见";
					switch (quanxian) {
						case "1":
							quanxianInfo = "仅好友可见";
							break;
						case "2":
							quanxianInfo = "仅陌生人可见";
							break;
						case "3":
							quanxianInfo = "仅自己可见";
							break;
						case "4":
							quanxianInfo = "让谁看";
							break;
						case "5":
							quanxianInfo = "不让谁看";
							break;
						default:
							break;
					}
					tv_gongkai.setText(quanxianInfo);
					tv_gongkai_yulan.setText(quanxianInfo);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// 得到数据解析成Bean对象
				QiuZhiJianLiDetailBean qiuZhiJianLiDetailBean = QiuZhiJianLiDetailBean.newInstance(str);
				// If the bean cannot be built, only the visibility label above has been applied.
				if (null != qiuZhiJianLiDetailBean) {
					// 显示自己选择的身份
					TextView tv_xuanzeqiuzhizhe = (TextView) findViewById(R.id.tv_xuanzeqiuzhizhe);
					tv_xuanzeqiuzhizhe.setText(qiuZhiJianLiDetailBean.getName());

					ex_xingming = "" + qiuZhiJianLiDetailBean.getName().trim();
					ex_lianxifangshi = "" + qiuZhiJianLiDetailBean.getTel().trim();
					ex_weixin = "" + qiuZhiJianLiDetailBean.getWebchat().trim();
					ex_qq = "" + qiuZhiJianLiDetailBean.getQq().trim();
					ex_youxiang = "" + qiuZhiJianLiDetailBean.getEmail().trim();

					tv_xingbie.setText("" + qiuZhiJianLiDetailBean.getSex().trim());
					// 如果用户选择的是求职者，那么不能输入名字，显示就行
					edt_username.setText("" + qiuZhiJianLiDetailBean.getName());

					String avatarUrl = null;
					if (!ArrayHelper.isNullOrEmpty(qiuZhiJianLiDetailBean.getPhotoList())) {
						avatarUrl = qiuZhiJianLiDetailBean.getPhotoList().get(0);
					}
					setInfoBarInfo(true, qiuZhiJianLiDetailBean.getName(),
							qiuZhiJianLiDetailBean.getSex(),qiuZhiJianLiDetailBean.age, qiuZhiJianLiDetailBean.getEducation(),
							qiuZhiJianLiDetailBean.getWorkTime(), avatarUrl);


					tv_born.setText("" + qiuZhiJianLiDetailBean.getBirthday());
					tv_xueli.setText("" + qiuZhiJianLiDetailBean.getEducation());
					tv_nianxian.setText("" + qiuZhiJianLiDetailBean.getWorkTime());

					// 家乡
					tv_jiaxiang.setText("" + qiuZhiJianLiDetailBean.getHomeTown());
					resume.setHomeTown_id("" + qiuZhiJianLiDetailBean.getHomeTown_id());
					resume.setResume_user_id(qiuZhiJianLiDetailBean.getResume_user_id());
					curresume_user_id = qiuZhiJianLiDetailBean.getResume_user_id();
					// 据住地
					tv_jvzhudi.setText("" + qiuZhiJianLiDetailBean.getAddress());
					resume.setAddress_id("" + qiuZhiJianLiDetailBean.getAddress_id());
					// 地区
					tv_diqu.setText("" + qiuZhiJianLiDetailBean.getHope_address());

					tv_zhiwei.setText("" + qiuZhiJianLiDetailBean.getHope_Position());
					// 如果是求职者，并且是第一次点击进去的话，那么保存期望职位的名字
					if (from_id == 1 || avater_in == 1) {
						old_zhiwei = tv_zhiwei.getText().toString().trim();
						oldName = edt_username.getText().toString().trim();
						oldBirth = tv_born.getText().toString().trim();
						oldSex = tv_xingbie.getText().toString().trim();
						requestXgForInfo(oldName, oldBirth, oldSex);
					}
					// "不限" is not copied, so in that case tv_fuli keeps its current text.
					if (!"不限".equals(qiuZhiJianLiDetailBean.getHope_welfare())) {
						tv_fuli.setText("" + qiuZhiJianLiDetailBean.getHope_welfare());
					}

					tv_xinzi.setText("" + qiuZhiJianLiDetailBean.getHope_salary());
					resume.setHope_addressID("" + qiuZhiJianLiDetailBean.getHope_addressID());
					resume.setHope_PositionNo("" + qiuZhiJianLiDetailBean.getHope_PositionNo());
					tv_muqianxinzi.setText("" + qiuZhiJianLiDetailBean.getNowSalary());

					tv_hunyinzhuangkuang.setText("" + qiuZhiJianLiDetailBean.getMarriage());
					resume.setLongitude(qiuZhiJianLiDetailBean.getLongitude());
					resume.setLatitude(qiuZhiJianLiDetailBean.getLatitude());

					// 联系方式
					String tel = qiuZhiJianLiDetailBean.getTel().trim();
					et_telphone.setText(tel);
					// An empty phone resets the visibility state. Otherwise telShowByClick takes
					// the stored TelShow value and the icon follows it: "0" gets the shown icon,
					// anything else the hidden one.
					if (tel.isEmpty()) {
						telShowByClick = "-1";// 表示用户没有点击必要选项
						telShowByPut = "1";
						iv_telshow.setImageResource(R.drawable.bc_shouji_moren);
					} else {
						telShowByPut = "0";
						telShowByClick = qiuZhiJianLiDetailBean.getTelShow().trim();
						if ("0".equals(telShowByClick)) {
							iv_telshow.setImageResource(R.drawable.bc_qiuzhizhaopin_xianshi);
						} else {
							iv_telshow.setImageResource(R.drawable.bc_shouji_guan);
						}
					}
					movis_show_list.clear();
					image_show_list.clear();

					origin_movis_list.clear();
					origin_img_list.clear();
					// 照片视频缩率图隐藏
					showPics();
					showMovs();

					// 视频
					for (int i = 0; i < qiuZhiJianLiDetailBean.getVideoList().size(); i++) {
						origin_movis_list.add(Contentbean.File_URL_ + qiuZhiJianLiDetailBean.getVideoList().get(i));
						movis_show_list.add(qiuZhiJianLiDetailBean.getVideoListThumpImg().get(i));
					}
					// The loop runs over getPhotoOriginalList while reading getPhotoList by the
					// same index, so both lists are expected to be the same length.
					for (int i = 0; i < qiuZhiJianLiDetailBean.getPhotoOriginalList().size(); i++) {
						image_show_list.add(qiuZhiJianLiDetailBean.getPhotoList().get(i));
						origin_img_list.add(Contentbean.File_URL_ + qiuZhiJianLiDetailBean.getPhotoOriginalList().get(i));
					}

					// 刷新相册视频缩率图
					showPics();
					showMovs();

					for (int i = 0; i < qiuZhiJianLiDetailBean.getWorkList().size(); i++) {
						LogHelper.i("公司名称:" + qiuZhiJianLiDetailBean.getWorkList().get(i).getEpName());
						for (int j = 0; j < qiuZhiJianLiDetailBean.getWorkList().get(i).getExpList().size(); j++) {
							LogHelper.i("图片文字：:" + qiuZhiJianLiDetailBean.getWorkList().get(i).getExpList().get(j));
						}
					}

					containList.clear();
					if (qiuZhiJianLiDetailBean.getLightspot().length() > 0
							|| qiuZhiJianLiDetailBean.getGrld_txt().size() > 0) {
						tv_gerenliangdian.setText("个人亮点已填写");
						findViewById(R.id.ll_geren_liangdian_tishi_7).setVisibility(View.GONE);
					} else {
						tv_gerenliangdian.setText("");
					}
					// Same comma split as in getGeRenDate, dropping empty parts.
					String[] tempArray = qiuZhiJianLiDetailBean.getLightspot().split(",");
					resume.setLightspot(qiuZhiJianLiDetailBean.getLightspot());
					// 首先获取 个人亮点 对应的小标题
					if (tempArray.length > 0) {
						containList = new ArrayList<String>();
						for (int i = 0; i < tempArray.length; i++) {
							if (!tempArray[i].isEmpty()) {
								containList.add(tempArray[i]);
							}
						}
					}
					// 获得工作经历List
					workGetBeans = qiuZhiJianLiDetailBean.getWorkList();
					if (workGetBeans.size() > 0) {
						tv_gongzuojingli.setText("工作经历已填写");
					} else {
						tv_gongzuojingli.setText("");
					}
					// The text-only rebuilds run even when the server lists are empty; they then
					// leave the bean lists empty.
					getGongZuoJingLi_NoPic();

					// 获得教育经历List
					educationGetBeans = qiuZhiJianLiDetailBean.getEducationList();
					if (educationGetBeans.size() > 0) {
						tv_jiaoyujingli.setText("教育经历已填写");
					} else {
						tv_jiaoyujingli.setText("");
					}
					getJiaoYuJingLi_NoPic();

					// 获得个人亮点List ： 相片 + 文字
					getGeRenLiangDian(qiuZhiJianLiDetailBean.getGrld_txt());
					// 显示预览界面的个人亮点 和 个人特色
					showYuLan();

					if (qiuZhiJianLiDetailBean.getNowSalary().trim().isEmpty()) {
						rl_muqianxinzi.setVisibility(View.GONE);
					} else {
						rl_muqianxinzi.setVisibility(View.VISIBLE);
						tv_muqianxinzi.setText(qiuZhiJianLiDetailBean.getNowSalary().trim());
					}
					if (qiuZhiJianLiDetailBean.getMarriage().trim().isEmpty()) {
						rl_hunyinzhuangkuang.setVisibility(View.GONE);
					} else {
						rl_hunyinzhuangkuang.setVisibility(View.VISIBLE);
						tv_hunyinzhuangkuang.setText(qiuZhiJianLiDetailBean.getMarriage().trim());
					}

					if (qiuZhiJianLiDetailBean.getHomeTown().isEmpty()) {
						rl_jiaxiang.setVisibility(View.GONE);
					} else {
						rl_jiaxiang.setVisibility(View.VISIBLE);
						tv_jiaxiang.setText(qiuZhiJianLiDetailBean.getHomeTown());
					}
					if (qiuZhiJianLiDetailBean.getAddress().isEmpty()) {
						rl_jvzhudi.setVisibility(View.GONE);
					} else {
						rl_jvzhudi.setVisibility(View.VISIBLE);
						tv_jvzhudi.setText(qiuZhiJianLiDetailBean.getAddress());
					}
					// Rows get plain backgrounds and hidden arrows, like a locked person;
					// canEditInfo itself is not changed here.
					rl_xingbie.setBackgroundResource(R.color.white);
					rl_born.setBackgroundResource(R.color.white);
					rl_nianxian.setBackgroundResource(R.color.white);
					rl_xueli.setBackgroundResource(R.color.white);
					rl_muqianxinzi.setBackgroundResource(R.color.white);
					rl_hunyinzhuangkuang.setBackgroundResource(R.color.white);
					rl_jiaxiang.setBackgroundResource(R.color.white);
					rl_jvzhudi.setBackgroundResource(R.color.white);

					rl_showPics.get(12).setVisibility(View.GONE);
					imgv_jiantou_1.setVisibility(View.INVISIBLE);
					imgv_jiantou_2.setVisibility(View.GONE);
					imgv_jiantou_3.setVisibility(View.GONE);
					imgv_jiantou_4.setVisibility(View.GONE);
					imgv_jiantou_5.setVisibility(View.GONE);
					muqianxinzi2.setVisibility(View.GONE);
					hunyinzhuangkuang2.setVisibility(View.GONE);
					image_jiantou_6.setVisibility(View.GONE);
					image_jiantou_7.setVisibility(View.GONE);
					//更换编辑个人照片按钮的位置
					rl_pic_edit.setVisibility(View.VISIBLE);
					edt_username.setEnabled(false);
					checkEffective();
				}
			}

			@Override
			public void finish() {
				stopProgressBar();
			}

			@Override
			public void failed(String error) {

			}
		});
	}


    /**
     * Fetches existing resumes for the loaded identity; the arrays let jianCe check duplicates
     * without another request.
     */
    private void requestXgForInfo(String name, String birth, String sex) {

        FenvoLixRequest.getInstance().jianceQZJL(name, sex, birth, new HttpBack() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    xg_oldposition = jsonObject.getJSONArray("list");
                    xg_olduser = jsonObject.getJSONArray("ResumeUserList");


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String result) {

            }

            @Override
            public void finish() {

            }
        });


    }

    /**
     * Builds workListBeans from workGetBeans using downloaded pictures. An expList entry starting
     * with "<p" becomes a text bean; any other non-empty entry becomes a picture bean that takes
     * the next path of pic_list. The counter runs across all work entries: [["<p>a</p>", "x"],
     * ["y"]] takes pic_list[0] and then pic_list[1]. pic_list needs one path per picture entry.
     */
    private void getGongZuoJingLi(final ArrayList<String> pic_list) {
        //添加工作经历
        workListBeans.clear();
        if (workGetBeans == null || workGetBeans.size() <= 0) {
            return;
        } else {
            workListBeans = new ArrayList<WorkListBean>();
            int cnt = 0;
            for (int i = 0; i < workGetBeans.size(); i++) {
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
                for (int m = 0; m < temp.size(); m++) {
                    if (temp.get(m).startsWith("<p")) {//判断文字
                        HuoDongListBean bean = HuoDongListBean.createData(1, 1, 1, temp.get(m), "");
                        Beans.add(bean);
                    } else if (!temp.get(m).isEmpty()) {//判断图片
                        HuoDongListBean bean = HuoDongListBean.createData(2, 1, 1, "", pic_list.get(cnt));
                        cnt++;
                        Beans.add(bean);
                    }
                }
                workListBean.setEpList(Beans);
                workListBeans.add(workListBean);
            }
        }
    }

    /**
     * Text-only rebuild. Each work entry gets exactly one text bean holding its first expList
     * string, or "" when it has none, so epList is never empty and later strings are dropped.
     * Example: ["<p>a</p>", "x"] becomes one text bean "<p>a</p>".
     */
    private void getGongZuoJingLi_NoPic() {
        //添加工作经历  么有图的
        workListBeans.clear();
        if (workGetBeans == null || workGetBeans.size() <= 0) {
            return;
        } else {
            workListBeans = new ArrayList<WorkListBean>();
            for (int i = 0; i < workGetBeans.size(); i++) {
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
                if (temp.size() > 0) {
                    wenzi = temp.get(0);
                }
                HuoDongListBean bean = HuoDongListBean.createData(1, 1, 1, wenzi, "");
                Beans.add(bean);

                workListBean.setEpList(Beans);
                workListBeans.add(workListBean);
            }
        }
    }

    /**
     * Education counterpart of getGongZuoJingLi, with the same "<p" rule and a picture counter
     * that runs across all entries.
     */
    private void getJiaoYuJingLi(final ArrayList<String> pic_list) {

        educationListBeans.clear();
        if (educationGetBeans == null || educationGetBeans.size() <= 0) {
            return;
        } else {
            educationListBeans = new ArrayList<EducationListBean>();
            int cnt=0;
            for (int i = 0; i < educationGetBeans.size(); i++) {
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
                for (int m = 0; m < temp.size(); m++) {
                    if (temp.get(m).startsWith("<p")) {//判断文字
                        HuoDongListBean bean = HuoDongListBean.createData(1, 1, 1, temp.get(m), "");
                        Beans.add(bean);
                    } else if (!temp.get(m).isEmpty()) {//判断图片
                        HuoDongListBean bean = HuoDongListBean.createData(2, 1, 1,"", pic_list.get(cnt));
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
     * Education counterpart of getGongZuoJingLi_NoPic: one text bean per entry, from its first
     * expList string or "".
     */
    private void getJiaoYuJingLi_NoPic() {
        //去掉图片的教育经历信息
        educationListBeans.clear();
        if (educationGetBeans == null || educationGetBeans.size() <= 0) {
            return;
        } else {
            educationListBeans = new ArrayList<EducationListBean>();

            for (int i = 0; i < educationGetBeans.size(); i++) {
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
                if (temp.size() > 0) {
                    wenzi = temp.get(0);
                }
                HuoDongListBean bean = HuoDongListBean.createData(1, 1, 1, wenzi, "");
                Beans.add(bean);
                educationListBean.setEpList(Beans);
                educationListBeans.add(educationListBean);
            }
        }
    }

    /**
     * Rebuilds the highlight entries. huoDongListBeans is cleared at once. The new list holds one
     * text bean from the first string and is handed to mHandler as message 849 from a worker
     * thread. For any type-2 bean, the file is first downloaded into the cache directory and
     * replaces the bean at its index, and 849 is sent once tempSum reaches the picture count.
     */
    private void getGeRenLiangDian(ArrayList<String> temp) {
        huoDongListBeans.clear();

        final ArrayList<HuoDongListBean> Beans = new ArrayList<>();

        if (temp == null) {
            return;
        } else if (temp.size() <= 0) {
            return;
        } else {
            HuoDongListBean bean = HuoDongListBean.createData(1, 1, 1, temp.get(0), "");
            Beans.add(bean);

            // Runs on a background thread; results reach the views only through mHandler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int tupianSum = 0;
                    tempSum = 0;
                    //统计图片个数
                    for (int i = 0; i < Beans.size(); i++) {
                        if (Beans.get(i).getType() == 2) {
                            tupianSum++;
                        }
                    }
                    //没有图片
                    if (tupianSum == 0) {
                        if (Beans.size() > 0) {
                            Message msg = Message.obtain();
                            msg.obj = Beans;
                            msg.what = 849;
                            mHandler.sendMessage(msg);
                        }
                    } else {//包含图片，全部下载完成后再发送
                        for (int i = 0; i < Beans.size(); i++) {
                            if (Beans.get(i).getType() == 2) {
                                final int ss = i;
                                final int finalSum = tupianSum;

                                //图片下载到缓存目录
                                final String path = H_Util.getCacheFilePath() + H_Util.getFileName(".jpg");

                                // The download URL is the string at the same index in temp, so
                                // bean indexes and temp indexes line up.
                                FileLoadUtil.getInstance().downLoadFile(path, temp.get(i), new MyDownLoadBack() {
                                    @Override
                                    public void success(String result) {
                                        tempSum++;
                                        HuoDongListBean bean = HuoDongListBean.createData(2, 1, 1, "", path);
                                        Beans.set(ss, bean);
                                        LogHelper.i(bean.getTupian() + ss + finalSum);
                                        if (tempSum == finalSum) {
                                            tempSum = 0;
                                            if (Beans.size() > 0) {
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
    }



    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Opens a photo pager at surper_id. Editable forms use ImagePagerActivity_W with the
     * originals; others use the read-only pager with a shrink animation. Both return under
     * FOR_RESULT_CODE_SHOW, and images_arr must be an ArrayList because of the casts.
     */
    public void showImages(int surper_id, List<String> images_arr) {
        if (canEditInfo) {
            Intent intent = new Intent(this,ImagePagerActivity_W.class);

            // 图像url
            intent.putStringArrayListExtra("image_urls", (ArrayList<String>) images_arr);
            intent.putStringArrayListExtra("image_urls_original",origin_img_list);

            // 当前显示的图像index,type:int
            intent.putExtra("image_index", surper_id);
            intent.putExtra("curview", 0);
            startActivityForResult(intent, FOR_RESULT_CODE_SHOW);
        } else {
            Intent intent = new Intent(this, ImagePagerActivity.class);
            // 图像url
            intent.putStringArrayListExtra("image_urls",(ArrayList<String>)images_arr);
            // 当前显示的图像index,type:int
            intent.putExtra("image_index", surper_id);
            intent.putExtra("id",""+surper_id);
            startActivityForResult(intent, FOR_RESULT_CODE_SHOW);
            overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
        }

    }

    /**
     * Indexes past the end of the original video list are ignored, so a tap on an empty slot does
     * nothing.
     */
    private void displayMov(int i){
        if (i < origin_movis_list.size()) {
            CTools.displayMovie(this, origin_movis_list.get(i));
        }
    }

    /**
     * Serialises resume and the three entry lists for upload. Picture entries are written as
     * numbered keys instead of paths, with numbering restarting at 1 for each section. Example:
     * two work entries with 1 and 2 pictures give workimg1, workimg2 and workimg3, and the three
     * paths are appended to gzjl_pic_array in that order. Returns null if building the JSON
     * throws.
     */
    private String changeArrayDateToJson() {
        JSONObject jsonObject = new JSONObject();
        String Json_addInfo;
        try {
            JSONObject jsonObject1, jsonObject2, jsonObject3;

            JSONArray jsonArray1 = new JSONArray();
            JSONArray jsonArray2 = new JSONArray();
            JSONArray jsonArray3 = new JSONArray();

            int cnt = 1;
            for (int i = 0; i < workListBeans.size(); i++) {
                jsonObject1 = new JSONObject();
                jsonObject1.put("work_id",workListBeans.get(i).getWork_id());
                jsonObject1.put("beginTime",workListBeans.get(i).getBeginTime());
                jsonObject1.put("endTime",workListBeans.get(i).getEndTime());
                jsonObject1.put("epName",workListBeans.get(i).getEpName());
                jsonObject1.put("Industry_id",workListBeans.get(i).getIndustry_id());
                jsonObject1.put("industry",workListBeans.get(i).getIndustry());
                jsonObject1.put("ep_properties",workListBeans.get(i).getEp_properties());
                jsonObject1.put("department",workListBeans.get(i).getDepartment());
                jsonObject1.put("position",workListBeans.get(i).getPosition());
                jsonObject1.put("position_id",workListBeans.get(i).getPosition_id());
                jsonObject1.put("salary",workListBeans.get(i).getSalary());
                jsonObject1.put("remark",workListBeans.get(i).getRemark());
                JSONArray jsonArray11 = new JSONArray();
                for (int m = 0; m <workListBeans.get(i).getEpList().size(); m++) {
                    jsonObject2 = new JSONObject();
                    HuoDongListBean huoDongListBean = workListBeans.get(i).getEpList().get(m);
                    if (huoDongListBean.getType() == 1) {
                        jsonObject2.put("txt", huoDongListBean.getWenzi().toString().trim());
                    } else {
                        String key = "workimg" + cnt;
                        jsonObject2.put("txt", key);
                        gzjl_pic_array.add(huoDongListBean.getTupian());
                        cnt++;
                    }
                    jsonArray11.put(jsonObject2);
                }
                jsonObject1.put("epList", jsonArray11);
                jsonArray1.put(jsonObject1);
            }
            cnt = 1;

            for (int i = 0; i < huoDongListBeans.size(); i++) {
                jsonObject3 = new JSONObject();
                HuoDongListBean huoDongListBean = huoDongListBeans.get(i);
                if (huoDongListBean.getType() == 1) {
                    jsonObject3.put("txt", huoDongListBean.getWenzi().toString().trim());
                } else {
                    String key = "lightimg" + cnt;
                    jsonObject3.put("txt", key);
                    grld_pic_array.add(huoDongListBean.getTupian());
                    cnt++;
                }
                jsonArray2.put(jsonObject3);
            }
            cnt = 1;
            for (int i = 0; i < educationListBeans.size(); i++) {
                jsonObject1 = new JSONObject();
                jsonObject1.put("ed_id",educationListBeans.get(i).getEd_id());
                jsonObject1.put("beginTime",educationListBeans.get(i).getBeginTime());
                jsonObject1.put("endTime",educationListBeans.get(i).getEndTime());
                jsonObject1.put("schoolName",educationListBeans.get(i).getSchoolName());
                jsonObject1.put("major",educationListBeans.get(i).getMajor());
                jsonObject1.put("major_id",educationListBeans.get(i).getMajor_id());
                jsonObject1.put("education",educationListBeans.get(i).getEducation());
                jsonObject1.put("remark",educationListBeans.get(i).getRemark());

                JSONArray jsonArray11 = new JSONArray();
                for (int m = 0; m <educationListBeans.get(i).getEpList().size(); m++) {
                    jsonObject2 = new JSONObject();
                    HuoDongListBean huoDongListBean = educationListBeans.get(i).getEpList().get(m);
                    if (huoDongListBean.getType() == 1) {
                        jsonObject2.put("txt", huoDongListBean.getWenzi().toString().trim());
                    } else {
                        String key = "edimg" + cnt;
                        jsonObject2.put("txt", key);
                        jyjl_pic_array.add(huoDongListBean.getTupian());
                        cnt++;
                    }
                    jsonArray11.put(jsonObject2);
                }
                jsonObject1.put("epList", jsonArray11);
                jsonArray3.put(jsonObject1);
            }
            jsonObject.put("lightspotList", jsonArray2);
            jsonObject.put("educationList", jsonArray3);
            jsonObject.put("workList", jsonArray1);

            jsonObject.put("resume_user_id",resume.getResume_user_id());

            if (resume_id > 0) {
                jsonObject.put("resume_id",""+resume_id);
            } else {
                jsonObject.put("resume_id","");
            }

            jsonObject.put("name",resume.getName());
            jsonObject.put("sex",resume.getSex());

            // An empty birthday is sent as "1990-01-01".
            jsonObject.put("birthday",resume.getBirthday().isEmpty()? "1990-01-01":resume.getBirthday());
            jsonObject.put("education",resume.getEducation());
            jsonObject.put("WorkTime",resume.getWorkTime());
            jsonObject.put("homeTown_id",resume.getHomeTown_id());
            jsonObject.put("homeTown",resume.getHomeTown());

            jsonObject.put("Address_id",resume.getAddress_id());
            jsonObject.put("address",resume.getAddress());
            jsonObject.put("Hope_PositionNo",resume.getHope_PositionNo());
            jsonObject.put("Hope_Position",resume.getHope_Position());
            jsonObject.put("Hope_salary",resume.getHope_salary());
            jsonObject.put("Hope_welfare",resume.getHope_welfare());
            jsonObject.put("Hope_addressID",resume.getHope_addressID());
            jsonObject.put("Hope_address",resume.getHope_address());
            jsonObject.put("lightspot",resume.getLightspot());
            jsonObject.put("nowSalary",resume.getNowSalary());
            jsonObject.put("marriage",resume.getMarriage());
            jsonObject.put("webchat",resume.getWebchat());
            jsonObject.put("qq",resume.getQq());
            jsonObject.put("email",resume.getEmail());

            jsonObject.put("is_show",quanxian);
            jsonObject.put("is_look",look_ids);
            jsonObject.put("look_type",look_type);
            jsonObject.put("all_area_id",resume.getHopeareaids());
            jsonObject.put("longitude",resume.getLongitude());
            jsonObject.put("latitude",resume.getLatitude());
            String tel = resume.getTel();
            // An empty phone is sent with TelIsShow "1".
            if (tel == null || tel.isEmpty()){//为空
                jsonObject.put("Tel","");
                jsonObject.put("TelIsShow","1");
            }else{//不为空
                // A telShowByClick of "-1" sends TelIsShow "0". Any other value is passed through
                // as is.
                if (telShowByClick.equals("-1")){//异常
                    jsonObject.put("Tel",tel);
                    jsonObject.put("TelIsShow","0");
                }else{
                    jsonObject.put("Tel",tel);
                    jsonObject.put("TelIsShow",telShowByClick);
                }
            }
            Json_addInfo = jsonObject.toString();
            return Json_addInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * fromUpdate picks status 0 for an existing resume and 88 for a new one. sendJianLi(int)
     * submits 88 as 0 but keeps the 88 for its callback.
     */
    private void sendJianLi() {

        if (checkResume()) {
            if (fromUpdate) {
                sendJianLi(0);
            } else {
                sendJianLi(88);
            }
        }
    }

    /**
     * Drafts are submitted with status 1 after the same resume refresh.
     */
    private void sendCaoGao(){
        if (checkResume()) {
            sendJianLi(1);
        }
    }

    /**
     * On ACTION_DOWN the keyboard is hidden when the touch falls outside the focused EditText,
     * then normal dispatch follows. For other actions the body repeats Activity's default order:
     * the window first, then onTouchEvent.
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
     * Compares the touch point with the focused EditText's bounds in window coordinates, using
     * strict inequalities. For a field at left 40 with width 200, x strictly between 40 and 240
     * keeps the keyboard, while x exactly 40 hides it. A focus that is not an EditText never hides
     * it.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {  //判断得到的焦点控件是否包含EditText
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
     * Splits on "/" into qiwangArray: "a/b/c" gives three items. An empty string leaves the
     * previous items in place.
     */
    public void setFuliList(String ss) {
        if (ss.length() > 0) {
            qiwangArray.clear();
            String[] str = ss.split("/");
            for (int i = 0; i < str.length; i++) {
                qiwangArray.add(str[i]);
            }
        }
    }


    /**
     * Runs ten checks, in order: image_show_list, edt_username, tv_xingbie, tv_born, tv_xueli,
     * tv_nianxian, tv_zhiwei, tv_xinzi, tv_diqu and tv_gerenliangdian. Each check shows or hides
     * its hint and adds 1 when it passes. The name must have at least two characters, each
     * classified by CTools.getCharType as type 1 or 2. Returns the number of passed checks.
     */
    public int checkEffective() {
        int noEmptyNum = 0;


        // 条件1.1：
        if (image_show_list.size() <= 0) {
            // 为空

            findViewById(R.id.rl_tishi_0).setVisibility(View.VISIBLE);
        } else {
            // 有数据
            noEmptyNum++;
            findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
        }

        // 条件2：验证姓名

        String name = edt_username.getText().toString();
        if (name.isEmpty()) {
            // 不能为空
            findViewById(R.id.tv_tishi_bunengweikong_1).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_tishi_bunengweikong_1).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_tishi_bunengweikong_1)).setText("不能为空");
        } else {
            // 有值，验证是否至少2个字符且全为汉字或字母
            if (name.length() >= 2) {
                boolean isAllHanziZiMu = true;
                for (int i = 0; i < name.length(); i++) {
                    char ch = name.charAt(i);

                    // Each character is classified on its own; a single character of any other
                    // type fails the whole name.
                    int charType = CTools.getCharType(ch + "");
                    if (charType != 1 && charType != 2) {
                        isAllHanziZiMu = false;
                    }
                }
                if (isAllHanziZiMu) {

                    // 全为汉字或字母
                    noEmptyNum++;
                    findViewById(R.id.tv_tishi_bunengweikong_1).setVisibility(View.GONE);
                    findViewById(R.id.iv_tishi_bunengweikong_1).setVisibility(View.GONE);

                } else {
                    // 含有其他字符

                    findViewById(R.id.tv_tishi_bunengweikong_1).setVisibility(View.VISIBLE);
                    findViewById(R.id.iv_tishi_bunengweikong_1).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_tishi_bunengweikong_1)).setText("请填写2-4个汉字或字母");
                }
            } else {
                // 少于2个字符

                findViewById(R.id.tv_tishi_bunengweikong_1).setVisibility(View.VISIBLE);
                findViewById(R.id.iv_tishi_bunengweikong_1).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_tishi_bunengweikong_1)).setText("请填写2-4个汉字或字母");
            }
        }

        // 条件3：性别

        if (tv_xingbie.getText().toString().trim().isEmpty()) {
            // 为空
            findViewById(R.id.tv_tishi_bunengweikong_2).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_tishi_bunengweikong_2).setVisibility(View.VISIBLE);
        } else {
            // 有数据
            noEmptyNum++;
            findViewById(R.id.tv_tishi_bunengweikong_2).setVisibility(View.GONE);
            findViewById(R.id.iv_tishi_bunengweikong_2).setVisibility(View.GONE);
        }

        // 条件4：出生年月

        if (tv_born.getText().toString().isEmpty()) {
            // 为空
            findViewById(R.id.tv_tishi_bunengweikong_3).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_tishi_bunengweikong_3).setVisibility(View.VISIBLE);
        } else {
            // 有数据
            noEmptyNum++;
            findViewById(R.id.tv_tishi_bunengweikong_3).setVisibility(View.GONE);
            findViewById(R.id.iv_tishi_bunengweikong_3).setVisibility(View.GONE);
        }
        // 条件5

        if (tv_xueli.getText().toString().isEmpty()) {
            // 为空
            findViewById(R.id.tv_tishi_bunengweikong_4).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_tishi_bunengweikong_4).setVisibility(View.VISIBLE);
        } else {
            // 有数据
            noEmptyNum++;
            findViewById(R.id.tv_tishi_bunengweikong_4).setVisibility(View.GONE);
            findViewById(R.id.iv_tishi_bunengweikong_4).setVisibility(View.GONE);
        }

        // 条件6

        if (tv_nianxian.getText().toString().isEmpty()) {
            // 为空
            findViewById(R.id.tv_tishi_bunengweikong_5).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_tishi_bunengweikong_5).setVisibility(View.VISIBLE);
        } else {
            // 有数据
            noEmptyNum++;
            findViewById(R.id.tv_tishi_bunengweikong_5).setVisibility(View.GONE);
            findViewById(R.id.iv_tishi_bunengweikong_5).setVisibility(View.GONE);
        }


        // 前6条都已填写时，错误在后面几条，需要向下滚动
        boolean isNeedMove = false;

        // isNeedMove is true only when the first six checks all passed, so the remaining failures
        // lie further down the form.
        if (noEmptyNum >= 6) {
            isNeedMove = true;
        }


        // 条件7

        if (tv_zhiwei.getText().toString().isEmpty()) {
            // 为空
            findViewById(R.id.tv_tishi_bunengweikong_6).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_tishi_bunengweikong_6).setVisibility(View.VISIBLE);
        } else {
            // 有数据
            noEmptyNum++;
            findViewById(R.id.tv_tishi_bunengweikong_6).setVisibility(View.GONE);
            findViewById(R.id.iv_tishi_bunengweikong_6).setVisibility(View.GONE);
        }

        // 条件8

        if (tv_xinzi.getText().toString().isEmpty()) {
            // 为空
            findViewById(R.id.tv_tishi_bunengweikong_7).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_tishi_bunengweikong_7).setVisibility(View.VISIBLE);
        } else {
            // 有数据
            noEmptyNum++;
            findViewById(R.id.tv_tishi_bunengweikong_7).setVisibility(View.GONE);
            findViewById(R.id.iv_tishi_bunengweikong_7).setVisibility(View.GONE);
        }

        // 条件9

        if (tv_diqu.getText().toString().isEmpty()) {
            // 为空
            findViewById(R.id.tv_tishi_bunengweikong_8).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_tishi_bunengweikong_8).setVisibility(View.VISIBLE);
        } else {
            // 有数据
            noEmptyNum++;
            findViewById(R.id.tv_tishi_bunengweikong_8).setVisibility(View.GONE);
            findViewById(R.id.iv_tishi_bunengweikong_8).setVisibility(View.GONE);
        }

        // 条件10：个人亮点

        if (tv_gerenliangdian.getText().toString().equals("个人亮点已填写")) {

            noEmptyNum++;
            findViewById(R.id.ll_geren_liangdian_tishi_7).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_geren_liangdian_tishi_7).setVisibility(View.VISIBLE);
        }


        // 滚动屏幕到指定位置-顶部或者向下
        if (noEmptyNum < 9) {
            if (isNeedMove) {
                sv_qiuzhi.scrollBy(0, 796); //向下滚动
            } else {
                sv_qiuzhi.scrollTo(0, 0);//滚动到顶部
            }
        }

        return noEmptyNum;

    }

    /**
     * Only a full score of 10 continues to jianCe; otherwise the hints set by checkEffective stay
     * visible.
     */
    public void finshCheckEffective(int noEmptyNum) {

        if (noEmptyNum >= 10) {
            jianCe();
        }
    }

    /**
     * Live hints. The name watcher passes the field to CTools.controlEditTextLen with 8 and
     * toggles the empty-name hint. The phone watcher keeps telShowByPut and the icon in step with
     * whether a number is present.
     */
    public void initCheckEffective() {


        edt_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                CTools.controlEditTextLen(edt_username, 8);

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().isEmpty()) {
                    // 为空

                    findViewById(R.id.tv_tishi_bunengweikong_1).setVisibility(View.VISIBLE);
                    findViewById(R.id.iv_tishi_bunengweikong_1).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_tishi_bunengweikong_1)).setText("不能为空");
                } else {
                    // 有值

                    findViewById(R.id.tv_tishi_bunengweikong_1).setVisibility(View.GONE);
                    findViewById(R.id.iv_tishi_bunengweikong_1).setVisibility(View.GONE);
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
                // Clearing the phone resets the state to "-1" and "1". Typing keeps the chosen
                // telShowByClick and only updates the icon.
                if (s.toString().isEmpty()) {
                    // 为空
                    telShowByClick = "-1";
                    telShowByPut = "1";
                    iv_telshow.setImageResource(R.drawable.bc_shouji_moren);

                } else {
                    // 有输入内容

                    telShowByPut = "0";

                    if (telShowByClick.equals("-1")) { // 默认值
                        iv_telshow.setImageResource(R.drawable.bc_qiuzhizhaopin_xianshi);
                    } else if (telShowByClick.equals("1")) {
                        iv_telshow.setImageResource(R.drawable.bc_shouji_guan);
                    } else {
                        // 那就是0

                        iv_telshow.setImageResource(R.drawable.bc_qiuzhizhaopin_xianshi);
                    }
                }


            }
        });
    }

    /**
     * Asks for storage permission, then offers the camera or the gallery. Both options stop with a
     * toast once image_show_list has reached the cap. The camera additionally needs camera and
     * audio permissions. The gallery is told how many more it may pick: the cap minus 5 when 5
     * photos exist.
     */
    public void showBottomWindow() {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {

                        new BottomMenuDialog.Builder<String>(Create_QiuZhiJianLi_Activity.this)
                            .setDataList(ArrayHelper.arrayListOf(new String[]{
                                "拍照",
                                "从相册选择"
                            }), MenuBean::new)
                            .setOnItemClickListener((data, position) -> {
                                if (position == 0) {
                                    // 拍照
                                    if (image_show_list != null && image_show_list.size() >= CTools.MAX_SELECT_IMAGE) {
                                        ToastHelper.show("最多上传8张照片");
                                        return;
                                    }

                                    AndPermission.with(Create_QiuZhiJianLi_Activity.this)
                                        .runtime()
                                        .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                                        .onGranted(new Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                temp_url = H_Util.gotoYuanShengZhaoXiang(Create_QiuZhiJianLi_Activity.this, FOR_RESULT_TAKE_PIC);
                                            }
                                        }).onDenied(new Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                ToastHelper.show("请到手机设置里面开启摄像头权限!");
                                            }
                                        }).start();

                                } else {
                                    // 从相册选择

                                    if (image_show_list != null && image_show_list.size() >= CTools.MAX_SELECT_IMAGE) {
                                        ToastHelper.show("最多上传8张照片");
                                        return;
                                    }

                                    Intent intent = new Intent(
                                        Create_QiuZhiJianLi_Activity.this,
                                        FirstImageGridActivity.class);
                                    intent.putExtra("from", 1);
                                    intent.putExtra("isDongTai", true);
                                    intent.putExtra("choeseType", 34);
                                    intent.putExtra("number", CTools.MAX_SELECT_IMAGE - image_show_list.size());
                                    startActivityForResult(intent, FOR_RESULT_SELT_PIC);
                                }
                            }).show();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastHelper.show("您拒绝了权限，请到设置中打开权限");
                    }
                })
                .start();

    }

    /**
     * Quit confirmation used when from_id is 1. It is built once and shown only if not already
     * showing, and its positive button finishes without saving.
     */
    private void showQuitEditDialog() {
        if (mQuitEditDialog == null) {
            mQuitEditDialog = new GeneralDialog.Builder(this)
                .setMessage("确认退出编辑?")
                .setPositiveButton(null, (button, dialog) -> {
                    dialog.dismiss();
                    goFinish();
                })
                .create();
        }
        if (!mQuitEditDialog.isShowing()) {
            mQuitEditDialog.show();
        }
    }

    /**
     * Uploads the resume. Duplicate originals are dropped, keeping the first occurrence: [a, b, a]
     * becomes [a, b]; the video originals are sent unchanged. 88 is submitted as 0, but the
     * callback still gives it its own branch.
     */
    private void sendJianLi(int mmStatus) {
        // 88 按 0 状态提交，回调中再单独处理
        final int finalStatus = mmStatus == 88 ? 0 : mmStatus;

        ArrayList<String> new_origin_img_list = new ArrayList<String>();
        for (String cd : origin_img_list) {

            if (!new_origin_img_list.contains(cd)) {
                new_origin_img_list.add(cd);
            }
        }

        startProgressBar();


        String jsonString = changeArrayDateToJson();


        // The first argument is isShowCaogao as "1" or "0"; quanxian, look_ids and look_type
        // travel both as arguments here and inside the JSON.
        FenvoLixRequest.getInstance().sendQiuZhiCreateData(isShowCaogao ? "1" : "0", quanxian, look_ids, look_type, "-1", finalStatus, jsonString, isQiuZhiZhe, new_origin_img_list, origin_movis_list, new HttpBack() {
            @Override
            public void success(String obj) {
                stopProgressBar();
                try {
                    JSONObject object = new JSONObject(obj);
                    String dateTime = object.optString("time");
                    String avatar = object.optString("avatar");
                    String resume_id = object.optString("resume_id");
                    String shangxiajia = object.optString("shelvesDown");
                    String toudi = object.optString("is_application");


                    // The "更新" label, set in onCreate for an existing resume, marks an update.
                    // Only then, and only with shelvesDown "0", are the refresh broadcast and
                    // JianLiModifiedEvent sent.
                    if (((TextView) findViewById(R.id.tv_fabu)).getText().toString().equals("更新")) {
                        // 就是更新简历
                        if ("0".equals(shangxiajia)) {
                            sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_RESTREFRESH_ZHAOPIN"));
                            AppEventManager.postMessage(new JianLiModifiedEvent(resume.getResume_id()));
                        }
                    }

                    // resume_id from the reply must be numeric; otherwise parseInt throws and the
                    // catch skips the socket message and the local database update.
                    MyNotification.getInstance().showNotify(Create_QiuZhiJianLi_Activity.this, "系统消息：求职简历发布成功", Integer.parseInt(resume_id), 1);               //弹出通知

                    MessageSorketManager.getInstance().sendNewM(H_Util.getUserId());
                    SQLOperator.getInstance().insertOrUpdate(1, resume.getResume_user_id(), resume.getName(), avatar,
                        resume.getSex(), CTools.GetAge(resume.getBirthday()) + "", resume.getEducation(),
                        resume.getWorkTime(), resume.getLightspot(), resume_id, resume.getHope_Position(), dateTime, shangxiajia, toudi);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Routing uses the original status. 88 broadcasts and finishes. 0 calls
                // H_Util.set_is_ms_onresume_refresh_qz, then either returns data through message
                // 1111 (when editing) or finishes. 1 finishes this screen plus the instances held
                // in mContext and CaoGaoXiang_QiuZhi_Activity.mContext.
                if (mmStatus == 88) {
                    sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_FA_BU_QIU_ZHI_HOU"));
                    Create_QiuZhiJianLi_Activity.this.finish();
                } else {
                    if (finalStatus == 0) {
                        H_Util.set_is_ms_onresume_refresh_qz();
                        if (isEdit) {
                            Message msg = Message.obtain();
                            msg.obj = finalStatus;
                            msg.what = 1111;
                            handler.sendMessage(msg);
                        } else {
                            Create_QiuZhiJianLi_Activity.this.finish();
                        }
                    } else {

                        goFinish();
                        if (mContext != null) {

                            ((Activity) mContext).finish();
                        }
                        if (CaoGaoXiang_QiuZhi_Activity.mContext != null) {

                            ((Activity) CaoGaoXiang_QiuZhi_Activity.mContext).finish();
                        }

                    }

                }


            }

            @Override
            public void failed(String result) {
                ToastHelper.show("请求失败，请稍后再试..");
            }

            @Override
            public void finish() {
                stopProgressBar();
            }

        });
    }

    /**
     * Builds a local snapshot of the form for CTools.addQZMSInfo and saveQZMSInfo: the summary
     * fields, the full upload JSON as ResumeJson, and each original path under a numbered key
     * (image_path_0 and image_path_1 for two photos). status is always "1", and an empty birthday
     * again becomes "1990-01-01".
     */
    public String getJsonData() {
        String ResumeJson = changeArrayDateToJson();
        JSONObject json = new JSONObject();
        try {
            json.put("name", resume.getName());
            json.put("sex", resume.getSex());
            json.put("birthday", resume.getBirthday().isEmpty() ? "1990-01-01" : resume.getBirthday());
            json.put("education", resume.getEducation());
            json.put("WorkTime", resume.getWorkTime());
            json.put("Hope_Position", resume.getHope_Position());
            json.put("lightspot", resume.getLightspot());
            json.put("Hope_address", resume.getHope_address());
            json.put("send_time", System.currentTimeMillis() + "");
            json.put("cur_type", cur_type + "");
            json.put("Hope_salary", resume.getHope_salary());
            if (huoDongListBeans.size() > 0) {
                json.put("geld_miaoshu", huoDongListBeans.get(0).getWenzi().trim());
            } else {
                json.put("geld_miaoshu", "");
            }
            json.put("ResumeJson", ResumeJson);
            json.put("is_qiuzhizhe", isQiuZhiZhe);
            json.put("image_count", origin_img_list.size());
            json.put("miove_count", origin_movis_list.size());
            int i = 0;
            for (String path : origin_img_list) {
                json.put("image_path_" + i, path);
                i++;
            }
            i = 0;
            for (String path : origin_movis_list) {
                json.put("miove_path_" + i, path);
                i++;
            }
            json.put("status", "1");
            String my_id = CTools.getLocalUID();
            json.put("my_id", my_id);
            json.put("is_show", quanxian);
            json.put("is_look", look_ids);
            json.put("look_type", look_type);
            json.put("isShowCaogao", isShowCaogao);
            CTools.addQZMSInfo(my_id, json);
            CTools.saveQZMSInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    /**
     * 亮点描述 图文适配器
     */
    class TuWenAdapter extends BaseAdapter {
        private boolean haveWenZi = false;

        public TuWenAdapter() {
            this.checkHaveWenZi();
        }

        /**
         * 检测是不是有文字
         */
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
            View view = LayoutInflater.from(Create_QiuZhiJianLi_Activity.this).inflate(R.layout.create_gerenliangdian_list_yl_item_1, null, false);
            ImageView iv_yl_beijin = (ImageView) view.findViewById(R.id.iv_yl_beijin);
            TextView tv_yl_wenben = (TextView) view.findViewById(R.id.tv_yl_wenben);
            TextView addText = (TextView) view.findViewById(R.id.addText);
            TextView addText_0 = (TextView) view.findViewById(R.id.addText_0);
            LinearLayout ll_tuwen = (LinearLayout) view.findViewById(R.id.ll_tuwen);
            if (!haveWenZi) {
                if (position == 0) {
                    addText_0.setText("亮点描述:  ");
                    addText_0.setVisibility(View.GONE);
                } else {
                    addText_0.setVisibility(View.GONE);
                }
            }


            if (huoDongListBeans.get(position).getType() == 1) {
                iv_yl_beijin.setVisibility(View.GONE);
                ll_tuwen.setVisibility(View.VISIBLE);
                addText.setVisibility(View.GONE);
                addText_0.setVisibility(View.GONE);
                // The HTML is converted and read back as trimmed plain text, which drops
                // surrounding whitespace and any spans; only position 0 gets the "亮点描述:  " prefix.
                Spanned spanned = Html.fromHtml(huoDongListBeans.get(position).getWenzi());
                tv_yl_wenben.setText(spanned);
                String str = tv_yl_wenben.getText().toString().trim();
                if (position == 0) {
                    tv_yl_wenben.setText("亮点描述:  " + str);
                } else {
                    tv_yl_wenben.setText("" + str);
                }

            } else {
                iv_yl_beijin.setVisibility(View.VISIBLE);
                ll_tuwen.setVisibility(View.GONE);
                // Only the picture's bounds are read, to size the row. Width is the screen width
                // minus 24dp; height is outHeight*ScreenWidth/outWidth minus 24dp, multiplied
                // before dividing. Example: a 1000x500 picture on a 1080-pixel screen gives 540
                // minus 24dp. The size comes from getTupian while the picture shown is getThumd.
                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                // 只读取图片宽高，不解码像素
                newOpts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(huoDongListBeans.get(position).getTupian(), newOpts);
                newOpts.inJustDecodeBounds = false;
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScreenWidth - DimensionHelper.dip2px(24), newOpts.outHeight * ScreenWidth / newOpts.outWidth - DimensionHelper.dip2px(24));

                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

                iv_yl_beijin.setLayoutParams(lp);
                ImageUtil.showThumbImage(huoDongListBeans.get(position).getThumd(), iv_yl_beijin);
            }

            return view;
        }
    }

    /**
     * 专业技能 适配器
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
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(Create_QiuZhiJianLi_Activity.this).inflate(R.layout.create_gerenliangdian_caineng_items_1, null, false);
                holder = new ViewHolder();
                holder.tv_caineng = (TextView) convertView.findViewById(R.id.tv_caineng);
                holder.rl_caineng_bg = (RelativeLayout) convertView.findViewById(R.id.rl_caineng_bg);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_caineng.setText(containList.get(position));
            return convertView;
        }

        class ViewHolder {
            TextView tv_caineng;
            RelativeLayout rl_caineng_bg;
        }
    }

    /**
     * 工作经历 适配器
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
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(Create_QiuZhiJianLi_Activity.this).inflate(R.layout.gongzuojingli_yl_items, null, false);
                holder = new ViewHolder();

                holder.tv_work_title = (TextView) convertView.findViewById(R.id.tv_work_title);
                holder.tv_yl_qiyemingcheng = (TextView) convertView.findViewById(R.id.tv_yl_qiyemingcheng);
                holder.tv_yl_renzhishijian = (TextView) convertView.findViewById(R.id.tv_yl_renzhishijian);
                holder.tv_yl_qiyehangye = (TextView) convertView.findViewById(R.id.tv_yl_qiyehangye);
                holder.tv_yl_zhiweimingcheng = (TextView) convertView.findViewById(R.id.tv_yl_zhiweimingcheng);
                holder.tv_yl_xinzidaiyu = (TextView) convertView.findViewById(R.id.tv_yl_xinzidaiyu);
                holder.mlv_yl_tuwen = (MyListView) convertView.findViewById(R.id.mlv_yl_tuwen);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (workListBeans.get(position).getEpName().isEmpty()) {
                convertView.findViewById(R.id.tv_yl_qiyemingcheng_title).setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_qiyemingcheng_title).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.tv_yl_qiyemingcheng_title).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_qiyemingcheng_title).setVisibility(View.VISIBLE);
            }

            if (workListBeans.get(position).getBeginTime().isEmpty() && workListBeans.get(position).getEndTime().isEmpty()) {
                convertView.findViewById(R.id.tv_yl_renzhishijian_title).setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_renzhishijian_title).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.tv_yl_renzhishijian_title).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_renzhishijian_title).setVisibility(View.VISIBLE);
            }
            if (workListBeans.get(position).getIndustry().isEmpty()) {
                convertView.findViewById(R.id.tv_yl_qiyehangye_title).setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_qiyehangye_title).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.tv_yl_qiyehangye_title).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_qiyehangye_title).setVisibility(View.VISIBLE);
            }

            if (workListBeans.get(position).getPosition().isEmpty()) {
                convertView.findViewById(R.id.tv_yl_zhiweimingcheng_title).setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_zhiweimingcheng_title).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.tv_yl_zhiweimingcheng_title).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_zhiweimingcheng_title).setVisibility(View.VISIBLE);
            }

            if (workListBeans.get(position).getSalary().isEmpty()) {
                convertView.findViewById(R.id.tv_yl_xinzidaiyu_title).setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_xinzidaiyu_title).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.tv_yl_xinzidaiyu_title).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_xinzidaiyu_title).setVisibility(View.VISIBLE);
            }


            if (workListBeans.get(position).getEpList().isEmpty()) {
                holder.mlv_yl_tuwen.setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_tuwen).setVisibility(View.GONE);
            } else {
                holder.mlv_yl_tuwen.setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_tuwen).setVisibility(View.VISIBLE);
                holder.mlv_yl_tuwen.setAdapter(new MyTuWenAdapter(workListBeans.get(position).getEpList(), "专业描述:  "));
            }
            if (workListBeans.size() > 1) {

                holder.tv_work_title.setText("工作经历" + (position + 1));
            } else {
                holder.tv_work_title.setText("工作经历");
            }


            holder.tv_yl_qiyemingcheng.setText("" + workListBeans.get(position).getEpName());
            holder.tv_yl_renzhishijian.setText(workListBeans.get(position).getBeginTime() + "至" + workListBeans.get(position).getEndTime());
            holder.tv_yl_qiyehangye.setText("" + workListBeans.get(position).getIndustry());
            holder.tv_yl_zhiweimingcheng.setText("" + workListBeans.get(position).getPosition());
            holder.tv_yl_xinzidaiyu.setText("" + workListBeans.get(position).getSalary());
            // This setAdapter runs for every entry and replaces the one set above, so the first
            // text line carries the "职位描述:  " prefix.
            holder.mlv_yl_tuwen.setAdapter(new MyTuWenAdapter(workListBeans.get(position).getEpList(), "职位描述:  "));


            return convertView;
        }

        class ViewHolder {
            TextView tv_work_title;
            TextView tv_yl_qiyemingcheng;
            TextView tv_yl_renzhishijian;
            TextView tv_yl_qiyehangye;
            TextView tv_yl_zhiweimingcheng;
            TextView tv_yl_xinzidaiyu;
            MyListView mlv_yl_tuwen;
        }
    }

    /**
     * 工作经历图文 适配器
     */
    class MyTuWenAdapter extends BaseAdapter {
        private ArrayList<HuoDongListBean> Temps;
        private boolean haveWenZi = false;
        private String myTuWentitle = "";


        /**
         * This constructor leaves the title empty and does not scan for text.
         */
        public MyTuWenAdapter(ArrayList<HuoDongListBean> temps) {
            Temps = temps;
        }

        public MyTuWenAdapter(ArrayList<HuoDongListBean> temps, String title) {
            this(temps);
            myTuWentitle = title;
            checkHaveWenZi();
        }

        /**
         * 检测是不是有文字
         */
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
            // A fresh row is inflated for each position, as in TuWenAdapter.
            View view = LayoutInflater.from(Create_QiuZhiJianLi_Activity.this).inflate(R.layout.create_gerenliangdian_list_yl_item_alex, null, false);
            ImageView iv_yl_beijin = (ImageView) view.findViewById(R.id.iv_yl_beijin);
            TextView tv_yl_wenben = (TextView) view.findViewById(R.id.tv_yl_wenben);
            TextView addText_0 = (TextView) view.findViewById(R.id.addText_0);
            if (!haveWenZi && !myTuWentitle.isEmpty()) {
                if (position == 0) {
                    addText_0.setText(myTuWentitle);
                    addText_0.setVisibility(View.GONE);
                } else {
                    addText_0.setVisibility(View.GONE);
                }
            }
            // Text items show the converted HTML, with the title only before position 0; picture
            // items are sized from their bounds exactly as in TuWenAdapter.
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
                // 只读取图片宽高，不解码像素
                newOpts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(Temps.get(position).getTupian(), newOpts);
                newOpts.inJustDecodeBounds = false;
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScreenWidth - DimensionHelper.dip2px(24), newOpts.outHeight * ScreenWidth / newOpts.outWidth - DimensionHelper.dip2px(24));
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                iv_yl_beijin.setLayoutParams(lp);
                ImageUtil.showThumbImage(Temps.get(position).getThumd(), iv_yl_beijin);
            }

            return view;
        }
    }

    /**
     * Watcher with empty callbacks, attached to tv_muqianxinzi and tv_hunyinzhuangkuang in
     * initView.
     */
    class EditChangedListener implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Configures the shared dialog once: only the middle button is visible, and it dismisses the
     * dialog.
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

    /**
     * Retitles the shared dialog for a duplicate position before showing it.
     */
    public void showDialogForTS() {
        zhuanyiDailgog.setTitle("已存在相同求职简历，请修改后重新发布!");
        zhuanyiDailgog.show();
    }

    private void showDialogForSameName() {
        zhuanyiDailgog.setTitle("已存在相同个人信息，请修改后重新发布!");

        zhuanyiDailgog.show();

    }

    /**
     * Welfare grid backed by qiwangArray, which initResume refreshes through setFuliList before
     * showYuLan notifies this adapter.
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
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(Create_QiuZhiJianLi_Activity.this).inflate(R.layout.create_gerenliangdian_caineng_items_1, null, false);
                holder = new ViewHolder();
                holder.tv_caineng = (TextView) convertView.findViewById(R.id.tv_caineng);
                holder.rl_caineng_bg = (RelativeLayout) convertView.findViewById(R.id.rl_caineng_bg);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_caineng.setText(qiwangArray.get(position));
            return convertView;
        }

        class ViewHolder {
            TextView tv_caineng;
            RelativeLayout rl_caineng_bg;
        }
    }


    /** Preview list of the education entries. */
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

        /**
         * Each field's text is written only when the field is present, and its label hides
         * otherwise. The image-text list uses the "专业描述:  " prefix, and the title is numbered when
         * more than one entry exists.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;

            if(convertView==null) {

                convertView = LayoutInflater.from(Create_QiuZhiJianLi_Activity.this).inflate(R.layout.jiaoyujingli_yl_items, null, false);
                holder = new ViewHolder();

                holder.tv_jiaoyu_title = (TextView)convertView.findViewById(R.id.tv_jiaoyu_title);
                holder.tv_yl_xuexiaomingcheng = (TextView)convertView.findViewById(R.id.tv_yl_xuexiaomingcheng);
                holder.tv_yl_zaixiaoshijian = (TextView)convertView.findViewById(R.id.tv_yl_zaixiaoshijian);
                holder.tv_yl_zhuanyeleibie = (TextView)convertView.findViewById(R.id.tv_yl_zhuanyeleibie);
                holder.tv_yl_xueweixueli = (TextView)convertView.findViewById(R.id.tv_yl_xueweixueli);
                holder.mlv_yl_tuwen = (MyListView)convertView.findViewById(R.id.mlv_yl_tuwen);
                convertView.setTag(holder);
            }
            else holder = (ViewHolder)convertView.getTag();
            if(educationListBeans.get(position).getSchoolName().isEmpty()){
                convertView.findViewById(R.id.tv_yl_xuexiaomingcheng_title).setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_xuexiaomingcheng_title).setVisibility(View.GONE);
            }else {
                convertView.findViewById(R.id.tv_yl_xuexiaomingcheng_title).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_xuexiaomingcheng_title).setVisibility(View.VISIBLE);
                holder.tv_yl_xuexiaomingcheng.setText(""+educationListBeans.get(position).getSchoolName());
            }
            if(educationListBeans.get(position).getBeginTime().isEmpty() && educationListBeans.get(position).getEndTime().isEmpty()){
                convertView.findViewById(R.id.tv_yl_zaixiaoshijian_title).setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_zaixiaoshijian_title).setVisibility(View.GONE);
            }else {
                convertView.findViewById(R.id.tv_yl_zaixiaoshijian_title).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_zaixiaoshijian_title).setVisibility(View.VISIBLE);
                holder.tv_yl_zaixiaoshijian.setText(educationListBeans.get(position).getBeginTime() + "至" + educationListBeans.get(position).getEndTime());
            }
            if(educationListBeans.get(position).getMajor().isEmpty()){
                convertView.findViewById(R.id.tv_yl_zhuanyeleibie_title).setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_zhuanyeleibie_title).setVisibility(View.GONE);
            }else {
                convertView.findViewById(R.id.tv_yl_zhuanyeleibie_title).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_zhuanyeleibie_title).setVisibility(View.VISIBLE);
                holder.tv_yl_zhuanyeleibie.setText(""+educationListBeans.get(position).getMajor());
            }
            if(educationListBeans.get(position).getEducation().isEmpty()){
                convertView.findViewById(R.id.tv_yl_xueweixueli_title).setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_xueweixueli_title).setVisibility(View.GONE);
            }else {
                convertView.findViewById(R.id.tv_yl_xueweixueli_title).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_xueweixueli_title).setVisibility(View.VISIBLE);
                holder.tv_yl_xueweixueli.setText(""+educationListBeans.get(position).getEducation());
            }

            if(educationListBeans.get(position).getEpList().isEmpty()){
                holder.mlv_yl_tuwen.setVisibility(View.GONE);
                convertView.findViewById(R.id.split_yl_tuwen).setVisibility(View.GONE);
            }else {
                holder.mlv_yl_tuwen.setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.split_yl_tuwen).setVisibility(View.VISIBLE);
                holder.mlv_yl_tuwen.setAdapter(new MyTuWenAdapter(educationListBeans.get(position).getEpList(), "专业描述:  "));
            }

            if(educationListBeans.size() > 1){
                holder.tv_jiaoyu_title.setText("教育经历"+(position+1));
            }else {
                holder.tv_jiaoyu_title.setText("教育经历");
            }

            return convertView;
        }
        class ViewHolder{
            TextView tv_jiaoyu_title, tv_yl_xuexiaomingcheng, tv_yl_zaixiaoshijian, tv_yl_zhuanyeleibie, tv_yl_xueweixueli;
            MyListView mlv_yl_tuwen;
        }
    }
}
