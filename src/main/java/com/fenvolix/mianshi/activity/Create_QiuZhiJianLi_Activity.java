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

/**
 * Screen holding both the resume edit form and its preview, with views bound by ButterKnife. The
 * class handles its own clicks and app events, and closes itself when the close broadcast arrives.
 */
public class Create_QiuZhiJianLi_Activity extends MyBaseActivity implements View.OnClickListener, AppEventReceiver {

    @BindView(R.id.ll_sv_qiuzhjianli)
    public LinearLayout ll_sv_qiuzhjianli;

    private ArrayList<ImageView> iv_showPics;
    private ArrayList<ImageView> iv_showMovs;
    @BindView(R.id.sv_yulan)
    public LinearLayout sv_yulan;
    @BindView(R.id.rl_gongzuojingli)
    public RelativeLayout rl_gongzuojingli;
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
    @BindView(R.id.mlv_yl_gongzuojingli)
    public MyListView mlv_yl_gongzuojingli;
    @BindView(R.id.tv_yl_gongzuonianxian)
    public TextView tv_yl_gongzuonianxian;
    @BindView(R.id.yulan_tv_gongkai)
    public TextView tv_gongkai_yulan;
    public RelativeLayout rl_gongkai;

    private boolean isQiuZhiZhe;
    private int cur_type;
    /**
     * Content type constants. Their values 1 and 2 are the same numbers as SHOW_JIAHAO and
     * SHOW_TUWEN, and 1 also equals ANIM_NONE, so compare each value only against constants from
     * its own group.
     */
    public final static int TYPE_WENZI = 1;
    public final static int TYPE_TUPIAN = 2;
    @BindView(R.id.rl_jiaoyujingli)
    public RelativeLayout rl_jiaoyujingli;
    @BindView(R.id.tv_jiaoyujingli)
    TextView tv_jiaoyujingli;
    @BindView(R.id.tv_create)
    public TextView tv_create;
    @BindView(R.id.mgv_yl_caineng)
    public MyGridView mgv_yl_caineng;
    @BindView(R.id.mgv_yl_fuli)
    public MyGridView mgv_yl_fuli;
    @BindView(R.id.imgv_jiantou_5)
    public ImageView imgv_jiantou_5;
    @BindView(R.id.image_jiantou_6)
    public ImageView image_jiantou_6;
    @BindView(R.id.image_jiantou_7)
    public ImageView image_jiantou_7;
    @BindView(R.id.rl_yl_fabu)
    public RelativeLayout rl_yl_fabu;
    @BindView(R.id.rl_yl_fabufabu)
    public RelativeLayout rl_yl_fabufabu;
    @BindView(R.id.rl_yl_pic_edit)
    public RelativeLayout rl_yl_pic_edit;
    @BindView(R.id.rl_yl_shanchu)
    public RelativeLayout rl_yl_shanchu;
    @BindView(R.id.rl_jvzhudi)
    public RelativeLayout rl_jvzhudi;
    @BindView(R.id.rl_diqu)
    public RelativeLayout rl_diqu;
    @BindView(R.id.tv_jvzhudi)
    public TextView tv_jvzhudi;
    @BindView(R.id.tv_diqu)
    TextView tv_diqu;
    @BindView(R.id.tv_gongkai)
    public TextView tv_gongkai;
    @BindView(R.id.tv_gongkai_left)
    public TextView tv_gongkai_left;
    @BindView(R.id.mlv_yl_jiaoyujingli) public MyListView mlv_yl_jiaoyujingli;
    @BindView(R.id.mlv_yl_tuwen)
    public MyListView mlv_yl_tuwen;
    @BindView(R.id.rl_gerenliangdian)
    public RelativeLayout rl_gerenliangdian;
    @BindView(R.id.tv_gerenliangdian)
    TextView tv_gerenliangdian;

    @BindView(R.id.rl_wancheng)
    public RelativeLayout rl_wancheng;

    private QiuZhiJianLiEditBean qiuZhiJianLiEditBean;
    private JYJL_YL_Adapter jyjl_yl_adapter;
    private GZJL_YL_Adapter gzjl_yl_adapter;
    private FuLi_YL_Adapter FuLi_yl_adapter;
    private CaiNeng_YL_Adapter caiNeng_yl_adapter;

    private String telShowByClick, telShowByPut;

    private ArrayList<EducationListBean> educationListBeans;
    private ArrayList<EducationGetBean> educationGetBeans;
    private ArrayList<WorkListBean> workListBeans;
    private ArrayList<WorkGetBean> workGetBeans;

    /**
     * Selector request flags are kept in the 1920s so they never collide with the result codes at
     * 1411-1415 and 2352-2361. Pick a new value outside all three ranges.
     */
    private final static int FLAG_ZHIWEI = 1920;
    private  final static int FLAG_JIAXIANG = 1921;
    private final static int FLAG_NOWHOME = 1922;//现居住地
    private final static int FLAG_QIWANGQUYU = 1923;//期望区域

    /**
     * These 14xx result codes and the 235x media codes below must all stay distinct, because a
     * single result callback tells the returned screens apart by code alone.
     */
    private final static int FOR_RESULT_CODE_SHOW = 1411;
    private final static int FOR_RESULT_GERENLIANGDIAN = 1412;//设置个人亮点
    private final static int FOR_RESULT_JIAOYUJINGLI = 1413;//设置教育经历
    private final static int FOR_RESULT_GONGZUOJINGLI = 1414;//设置工作经历
    private final static int FOR_RESULT_GONGKAI = 1415;//设置谁可以看我的公开

    /**
     * The move codes (2353, 2356, 2359) are interleaved with the capture and selection codes
     * (2352, 2354, 2355, 2357). Check both groups before adding a number in this range.
     */
    private final static int FOR_RESULT_MOVE_PIC = 2353;//移动图片
    private final static int FOR_RESULT_MOVE_MOV = 2356;//移动视频
    private final static int FOR_RESULT_MOVE_PIC_MOV = 2359;//移动图片或者视频

    private final static int FOR_RESULT_TAKE_PIC = 2352;//拍照
    private final static int FOR_RESULT_SELT_PIC = 2354;//选择图片
    private final static int FOR_RESULT_TAKE_MOV = 2355;//录制视频
    private final static int FOR_RESULT_SELT_MOVI = 2357;//选择视频

    private final static int FOR_RESULT_SELT_QIUZHIZHE = 2360;//选择求职者
    private final static int FOR_RESULT_SELT_CAOGAOXIANG = 2361;//草稿箱

    private Handler handler;
    private ResumeBean resume = new ResumeBean();

    private int avater_in;

    // 拍照时，返回的相片路径
    private Uri photoUri;

    private boolean isChanged;

    private Handler mHandler;
    private TypeSeletor type_xinzi, type_fuli,type_hunyingzhuangkuang,type_xueli,type_muqianxinzi,type_nianxian;
    private GeneralDialog mQuitEditDialog;
    private String selectname;
    private InputMethodManager inputManager;

    private String remUserId;

    boolean flag_qq = false;
    boolean flag_weixin = false;
    boolean flag_xinlang = false;
    boolean flag_wechat_friend = false;
    boolean flag_qzone = false;

    private ArrayList<String> grld_pic_array;// 个人靓点--文字--图片
    private ArrayList<String> jyjl_pic_array;// 教育经历--文字--图片
    private ArrayList<String> gzjl_pic_array;// 工作经历--文字--图片
    private ArrayList<HuoDongListBean> huoDongListBeans;
    private ArrayList<RelativeLayout> rl_showPics;
    private ArrayList<RelativeLayout> rl_showMovs;
    private JSONArray select_postion;
    private JSONArray select_username;

    /**
     * 原始数据保存
     **/
    private String oldName, oldBirth, oldSex;

    private boolean fromUpdate;

    private boolean isModifyFromWoDeQiuZhiJianLi;

    boolean update = false;

    private JSONArray xg_oldposition;
    private JSONArray xg_olduser;
    private String ex_xingming;
    private String ex_lianxifangshi;
    private String ex_weixin;
    private String ex_qq;
    private String ex_youxiang;

    /**
     * 头像+拍照
     **/
    private BottomPopWindow_San pop_zhaoxiang;
    /**
     * Values 1 and 2 overlap numerically with TYPE_WENZI and TYPE_TUPIAN, so they are only
     * meaningful where the plus-sign or image-and-text display mode is expected.
     */
    public static final int SHOW_JIAHAO = 1;
    public static final int SHOW_TUWEN = 2;

    ArrayList<String> qiwangArray;

    private int resumeCount, draftCount;// 新简历数量和草稿箱数量
    private boolean isShowCaogao;// 是否显示草稿箱
    public static Context mContext = null;

    /**
     * Declared final without an initializer, so each constructor has to assign both display modes
     * exactly once before use.
     */
    private final int SHOW_TYPE_YULAN;// 简历预览
    private final int SHOW_TYPE_BIANJI;// 简历编辑

    private int showType;

    String temp_url;
    private CloseReciver closeReciver;

    /**
     * 修改简历的id
     **/
    private int resume_id;
    private String curresume_user_id;

    private TiShiAlertDialog tiShiAlertDialog;

    private String old_zhiwei;

    MyAlertDialog zhuanyiDailgog;

    ArrayList<String> image_show_list;
    private ArrayList<String> origin_img_list;
    private ArrayList<String> movis_show_list;
    private ArrayList<String> origin_movis_list;

    private boolean canEditInfo;// 是否可以编辑个人信息
    @BindView(R.id.sv_qiuzhi)
    public ScrollView sv_qiuzhi;
    private boolean is_qiye_zhankai;
    private boolean isEdit;
    private boolean isYuLan;
    private boolean isCaoGao;
    private QuYuSelector_New quyuSelect;
    private QuYuSelector_New quyuSelect2;
    boolean isShouQiWang;
    private int from_id;
    private HangYeSelector hangYeSelector;
    private int scrollView_X;
    private int scrollView_Y;
    private DateAndTimePicker_H_New time_select;

    @BindView(R.id.rl_back)
    public RelativeLayout rl_back;
    @BindView(R.id.rl_born)
    public RelativeLayout rl_born;
    @BindView(R.id.tv_born)
    public TextView tv_born;
    /**
     * This id comes from the uCrop library's R class, not the app's. The inflated layout must
     * contain a view with that library id, or the binding finds nothing.
     */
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
    public RelativeLayout rl_zhiwei;

    @BindView(R.id.tv_xingbie)
    public TextView tv_xingbie;
    @BindView(R.id.tv_nianxian)
    public TextView tv_nianxian;
    @BindView(R.id.tv_xueli)
    public TextView tv_xueli;
    @BindView(R.id.tv_muqianxinzi)
    public TextView tv_muqianxinzi;
    @BindView(R.id.muqianxinzi2)
    public ImageView muqianxinzi2;
    @BindView(R.id.tv_zhiwei)
    TextView tv_zhiwei;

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
    private String quanxian;
    private String quanxianInfo;
    @BindView(R.id.ll_resume_user_container)
    public LinearLayout ll_resume_user_container;
    @BindView(R.id.tv_xinzi)
    TextView tv_xinzi;

    @BindView(R.id.rl_xinzi)
    public RelativeLayout rl_xinzi;
    @BindView(R.id.rl_jiaxiang)
    public RelativeLayout rl_jiaxiang;
    @BindView(R.id.tv_jiaxiang)
    public TextView tv_jiaxiang;
    @BindView(R.id.tv_fuli)
    TextView tv_fuli;
    @BindView(R.id.rl_fuli)
    public RelativeLayout rl_fuli;
    private HLV_PIC_MOV_Adapter hlv_pic_mov_adapter;
    @BindView(R.id.rl_xuanzeqiuzhizhe)
    public RelativeLayout rl_xuanzeqiuzhizhe;
    @BindView(R.id.tv_xuanzeqiuzhizhe)
    public TextView tv_xuanzeqiuzhizhe;
    private TitlePopWindow_B titlePopWindow_b;
    private TitlePopWindow_B cg_bj_pop;
    /**
     * Shares the value 1 with TYPE_WENZI and SHOW_JIAHAO, so keep animation flags separate from
     * the content and display constants.
     */
    public static final int ANIM_NONE = 1;// 无动画
    @BindView(R.id.rl_pic_container)
    public RelativeLayout rl_pic_container;
    @BindView(R.id.hlv_yl_pic_list)
    public HorizontalListView hlv_yl_pic_list;
    @BindView(R.id.rl_caogao)
    public RelativeLayout rl_caogao;
    @BindView(R.id.ll_yl_pic_list)
    public LinearLayout ll_yl_pic_list;

    @BindView(R.id.rl_pic_edit)
    public RelativeLayout rl_pic_edit;

    private TuWenAdapter tuWenAdapter;

    @BindView(R.id.edt_username)
    public EditText edt_username;

    private ArrayList<String> containList;
    private int ScreenWidth;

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

    private int tempSum;

    private String look_ids;
    private String look_type;
    private boolean isselect;

    @BindView(R.id.hunyinzhuangkuang2)
    public ImageView hunyinzhuangkuang2;
    @BindView(R.id.rl_hunyinzhuangkuang)
    public RelativeLayout rl_hunyinzhuangkuang;
    @BindView(R.id.tv_hunyinzhuangkuang)
    public TextView tv_hunyinzhuangkuang;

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
     * Receiver that lets another part of the app close this screen by broadcast. Any other action
     * is ignored and the activity stays open.
     */
    private class CloseReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The match is an exact, case-sensitive string comparison, so the sender must use this
            // action name character for character.
            if (intent.getAction().equals(
                    "com.fenvolix.broadcast.ACTION_CLOSE_ACTIVITY")) {
                finish();
            }
        }
    }
}
