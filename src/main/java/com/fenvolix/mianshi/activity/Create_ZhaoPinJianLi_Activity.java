package com.fenvolix.mianshi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.QiYeBean;
import com.fenvolix.app.bean.ZhiWeiBean;
import com.fenvolix.app.util.CropPicUtils_H;
import com.fenvolix.app.util.HangYeSelector;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor;
import com.fenvolix.app.view.BottomPopWindow;
import com.fenvolix.app.view.BottomPopWindow_San;
import com.fenvolix.app.view.EditBackgroundPopWindow;
import com.fenvolix.app.view.HorizontalListView;
import com.fenvolix.app.view.MyGridView;
import com.fenvolix.app.view.MyListView;
import com.fenvolix.app.view.TiShiAlertDialog;
import com.fenvolix.app.view.TitlePopWindow;
import com.fenvolix.app.view.TitlePopWindow_B;
import com.fenvolix.faxian.bean.HuoDongListBean;
import com.fenvolix.geren.bean.Company;
import com.fenvolix.mianshi.adapter.HLV_PIC_MOV_Adapter;
import com.fenvolix.mianshi.beans.CreateAndEidtQiYeBean_B;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.textview.MyTextWatcher;
import java.util.ArrayList;

import org.json.JSONArray;

public class Create_ZhaoPinJianLi_Activity extends MyBaseFragmentActivity implements View.OnClickListener, AppEventReceiver {

    /**
     * Request codes passed to startActivityForResult and compared in onActivityResult. Each value
     * must stay distinct from the others, or two results become indistinguishable.
     */
    private static final int FOR_RESULT_CODE_SHOW = 1411;
    public static final int FOR_RESULT_QIYEJIANJIE = 1412;
    private static final int FOR_RESULT_GONGKAI = 1415;
    private static final int SEL_QIYE = 2358;
    private static final int SEL_CAOGAOXIANG = 2360;
    private static final int TYPE_QIYE_HANGYE = 2080;
    private static final int TYPE_QIYE_XINGZHI = 2081;
    private static final int TYPE_QIYE_GUIMO = 2082;
    private static final int FOR_RESULT_TAKE_PIC = 2352;
    private static final int FOR_RESULT_MOVE_PIC = 2353;
    private static final int FOR_RESULT_SELT_PIC = 2354;
    private static final int FOR_RESULT_TAKE_MOV = 2355;
    private static final int FOR_RESULT_MOVE_MOV = 2356;
    private static final int FOR_RESULT_SELT_MOVI = 2357;
    private static final int FOR_RESULT_MOVE_PIC_MOV = 2359;
    /**
     * Index of a position block within the per-position lists and arrays, such as longitude,
     * latitude and the include_* lists. The valid range is 0 to 2.
     */
    private static final int INCLUDE_FRIST = 0;
    private static final int INCLUDE_SECOND = 1;
    private static final int INCLUDE_THIRD = 2;
    /**
     * Tags for views inside each position block. Most step by 16 from 16 to 224, but
     * INCLUDE_IV_TEL_SHOW (100) and INCLUDE_RL_QIYEFULI (-64) do not follow that step. Every tag
     * must stay unique, because any tag equal to another would route two views to one handler.
     */
    private static final int INCLUDE_RL_ZHAOPINZHIWEI = 16;
    private static final int INCLUDE_RL_GONGZIDAIYU = 48;
    private static final int INCLUDE_RL_QIYEFULI = -64;
    private static final int INCLUDE_RL_GONGZUONIANXIAN = 80;
    private static final int INCLUDE_RL_XUELI = 96;
    private static final int INCLUDE_IV_TEL_SHOW = 100;
    private static final int INCLUDE_RL_XINGBIE = 112;
    private static final int INCLUDE_RL_NIANLING = 128;
    private static final int INCLUDE_RL_ZHAOPINRENSHU = 144;
    private static final int INCLUDE_RL_GONGZUOQUYU = 160;
    private static final int INCLUDE_RL_XIANGXIDIDIAN = 176;
    private static final int INCLUDE_RL_QIYEDIDIAN = 192;
    private static final int INCLUDE_RL_RENZHIYAOQIU = 208;
    private static final int INCLUDE_RL_DINGWEI = 224;
    /**
     * This tag sits far outside the 16-step range, so it cannot collide with the per-block view
     * tags above.
     */
    private static final int INCLUDE_RL_GONGKAI = 10611;

    /**
     * Closes this screen when the create-recruitment broadcast arrives. Any other action is
     * ignored.
     */
    class CloseReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The constant is on the left, so a broadcast with a null action compares false
            // instead of throwing.
            if ("com.fenvolix.broadcast.ACTION_CREATEZHAOPIN".equals(intent.getAction())) {
                // Finishes the outer activity rather than the receiver, which is why this is an
                // inner (non-static) class.
                Create_ZhaoPinJianLi_Activity.this.finish();
            }
        }
    }

    @BindView(R.id.info_iv_avatar)
    ImageView mInfoIvAvatar;
    @BindView(R.id.info_ll_container)
    LinearLayout mInfoLlContainer;
    @BindView(R.id.info_tv_subtitle)
    TextView mInfoTvSubTitle;
    @BindView(R.id.info_tv_title)
    TextView mInfoTvTitle;
    @BindView(R.id.iv_line)
    public View mVLine;

    private CloseReciver closeReciver;
    private TextView tv_create;// 创建
    private RelativeLayout rl_zhiwei_two;
    private TextView tv_zhiwei_two;
    private RelativeLayout rl_zhiwei_three;
    private TextView tv_zhiwei_three;
    private ImageView iv_zhiwei_two;
    private ImageView iv_zhiwei_three;
    private RelativeLayout rl_zhiwei_zhaopingengduo;
    private TextView tv_zhiwei_zhaopingengduo;
    private RelativeLayout rl_caogao;// 草稿箱
    private ImageView iv_zhiwei_zhaopingengduo;
    private LinearLayout ll_yl_two;
    private LinearLayout ll_yl_three;
    private RelativeLayout rl_gongkai;// 公开设置
    private TextView tv_gongkai;// 公开
    private TextView tv_gongkai_left;// 公开
    private LinearLayout sv_yulan;
    private ScrollView sv_qiuzhi;
    private RelativeLayout rl_yl_pic_edit;
    private RelativeLayout rl_yl_fabufabu;
    private TextView tv_pic_select_count;
    private RelativeLayout rl_wancheng;
    private RelativeLayout rl_yl_shanchu;
    private RelativeLayout rl_yl_fabu;
    private RelativeLayout rl_pic_edit;
    private RelativeLayout rl_back;
    private LinearLayout ll_yl_telphone_001;
    private LinearLayout ll_yl_telphone_002;
    private LinearLayout ll_yl_telphone_003;

    private TextView tv_yl_zhaopinzhiwei_001;
    private TextView tv_yl_gongzidaiyu_001;
    private TextView tv_yl_zhaopinrenshu_001;
    private TextView tv_yl_telphone_001;
    private TextView tv_yl_gongsimingcheng;
    private TextView tv_yl_zhaopinzhiwei_002;
    private TextView tv_yl_gongzidaiyu_002;
    private TextView tv_yl_zhaopinrenshu_002;
    private TextView tv_yl_telphone_002;
    private TextView tv_yl_gongzuoquyu_001;
    private TextView tv_yl_zhaopinzhiwei_003;
    private TextView tv_yl_gongzidaiyu_003;
    private TextView tv_yl_zhaopinrenshu_003;
    private TextView tv_yl_telphone_003;
    private TextView tv_yl_gongzuoquyu_002;
    private TextView tv_yl_gongzuoquyu_003;

    private TextView tv_yl_qiyedidian_xx;
    private TextView tv_yl_xiangxididian_001;
    private TextView tv_yl_xiangxididian_002;
    private TextView tv_yl_xiangxididian_003;
    private TextView tv_yl_renzhiyaoqiu_001;
    private TextView tv_yl_renzhiyaoqiu_002;
    private TextView tv_yl_renzhiyaoqiu_003;
    private TextView tv_yl_nianlingyaoqiu_001;
    private TextView tv_yl_nianlingyaoqiu_002;
    private TextView tv_yl_nianlingyaoqiu_003;
    private TextView tv_yl_xingbieyaoqiu_001;
    private TextView tv_yl_xingbieyaoqiu_002;
    private TextView tv_yl_xingbieyaoqiu_003;
    private TextView tv_yl_xueliyaoqiu_001;
    private TextView tv_yl_xueliyaoqiu_002;
    private TextView tv_yl_xueliyaoqiu_003;
    private TextView tv_yl_gongzuonianxian_001;
    private TextView tv_yl_gongzuonianxian_002;
    private TextView tv_yl_gongzuonianxian_003;
    private HorizontalListView hlv_yl_pic_list;
    private HLV_PIC_MOV_Adapter hlv_pic_mov_adapter;
    private TextView tv_yulan_gongkai_0;
    private TextView tv_yulan_gongkai_1;
    private TextView tv_yulan_gongkai_2;
    private LinearLayout ll_yl_pic_list;

    private RelativeLayout rl_xuanzeqiye;
    private TextView tv_xuanzeqiye;
    private RelativeLayout rl_qiyejianjie;
    private TextView tv_qiyejianjie;
    private EditText et_qiyemingcheng;
    private TextView tv_yl_qiyeguimo;
    private RelativeLayout rl_qiyexingzhi;
    private RelativeLayout rl_qiyehangye;
    private TextView tv_qiyexingzhi;
    private TextView tv_yl_qiyexingzhi;
    private TextView tv_qiyehangye;
    private TextView tv_yl_qiyehangye;
    private RelativeLayout rl_qiyedidian;
    private RelativeLayout rl_qiyeguimo;
    private TextView tv_yl_qiyedidian;
    private EditText et_qiyedidian_xx;
    private TextView et_xiangxididian;
    private EditText et_lianxiren;
    private EditText et_qiyeguanwang;
    private TextView tv_yl_lianxiren;
    private TextView tv_yl_qiyeguanwang;
    private TextView tv_qiyeguimo;
    private TextView tv_qiyedidian;
    private TypeSeletor type_qiyeguimo;
    private TypeSeletor type_qiyexingzhi;
    private HangYeSelector hangYeSelector;
    private QuYuSelector_New quyuSelect;
    private String cityname0;
    private String cityname1;
    private String cityname2;

    private QiYeBean qiYeBean = new QiYeBean();
    private ArrayList<ZhiWeiBean> zhiWeiBeans = new ArrayList<>();
    /**
     * One coordinate per position block, indexed by INCLUDE_FRIST..INCLUDE_THIRD. They start as
     * the string "0.0", so a block with no location still has a parseable value instead of null.
     */
    private String[] longitude = {"0.0", "0.0", "0.0"};
    private String[] latitude = {"0.0", "0.0", "0.0"};

    private TiShiAlertDialog tiShiAlertDialog;
    private BottomPopWindow bottomPopWindow;
    private MyAlertDialog deletOtherDialog;
    private CropPicUtils_H cropPicUtils_h;

    private ImageView img_weixin;
    private ImageView img_wechat_friend;
    private ImageView img_xinlang;
    private ImageView img_qq;
    private ImageView img_qzone;
    private TitlePopWindow pop_top_imag;

    private BottomPopWindow_San pop_zhaoxiang;

    private EditBackgroundPopWindow pop_genghuanbeijing;// 更换背景图

    private TitlePopWindow_B titlePopWindow_b;

    private TitlePopWindow_B cg_bj_pop;// 草稿箱编辑

    private LinearLayout ll_father;

    private MyListView mlv_yl_tuwen;
    private MyListView mlv_yl_feiyong;

    private int avater_in;
    private String old_zhiwei;

    private String oldcompanyname;

    private JSONArray oldXGCompanyName;
    private JSONArray oldXGPosition;
    private JSONArray selectqy_XGCompanyName;
    private JSONArray selectqy_XGPosition;

    private String temp_url;
    private String firstId;
    private String secondId;
    private String thirdId;
    private String select_name;

    /**
     * One welfare grid and adapter per position block. Items 1, 2 and 3 correspond to block
     * indexes 0, 1 and 2.
     */
    MyGridView fuli_1;
    FuLi_YL_Adapter fuli_1_adapter;
    MyGridView fuli_2;
    FuLi_YL_Adapter fuli_2_adapter;
    MyGridView fuli_3;
    FuLi_YL_Adapter fuli_3_adapter;
    /**
     * Selectors for each option field, one entry per position block, in the same order as the
     * include_* view lists.
     */
    ArrayList<TypeSeletor> type_include_gongzidaiyu;
    ArrayList<TypeSeletor> type_include_qiyefuli;
    ArrayList<TypeSeletor> type_include_gongzuonianxian;
    ArrayList<TypeSeletor> type_include_xueli;
    ArrayList<TypeSeletor> type_include_xingbie;
    ArrayList<TypeSeletor> type_include_nianling;

    /**
     * These final fields have no initializer, so Java requires every constructor to assign them
     * exactly once before it completes.
     */
    private final int PIC_FROM_CAMERA;
    private final int PIC_FROM_LOCALPHOTO;
    private final int PIC_FROM_CAIJIAN;
    private final int SHOW_TYPE_YULAN;
    private final int SHOW_TYPE_BIANJI;

    /**
     * Holds either SHOW_TYPE_YULAN (preview) or SHOW_TYPE_BIANJI (edit) and decides which layout
     * is shown.
     */
    private int showType;


    /**
     * The show lists hold what is currently displayed. The origin lists keep the original entries,
     * so changes can be compared against or restored from them.
     */
    private ArrayList<String> image_show_list;// 显示图片
    private ArrayList<String> origin_img_list;
    private ArrayList<String> movis_show_list;// 显示视频
    private ArrayList<String> origin_movis_list;
    /**
     * Picture and video slots are paired by index, so iv_showPics.get(i) belongs to
     * rl_showPics.get(i). Both lists must grow and shrink together.
     */
    private ArrayList<ImageView> iv_showPics;
    private ArrayList<RelativeLayout> rl_showPics;
    private ArrayList<ImageView> iv_showMovs;
    private ArrayList<RelativeLayout> rl_showMovs;
    /**
     * One flag per share target, recording whether that target is selected.
     */
    boolean flag_qq;
    boolean flag_weixin;
    boolean flag_xinlang;
    boolean flag_wechat_friend;
    boolean flag_qzone;
    boolean update;
    private int recruitId;
    private String ep_id;
    private int is_verify;
    private int epId;
    /**
     * Work-area ids per position block. The singular list and the plural list are kept separately.
     */
    private ArrayList<String> id_gongzuoyuqu;
    private ArrayList<String> ids_gongzuoyuqu;
    private int draftCount;
    private int companyCount;
    private String id_qiyedidian;
    private String id_qiyehangye;
    private ArrayList<String> id_zhaopinzhiwei;
    private String txt_qiyemiaoshu;
    private CreateAndEidtQiYeBean_B createAndEidtQiYeBean_b;
    private boolean is_qiye_zhankai;
    private boolean isChanged;
    /**
     * Values captured before editing. They are compared against current input to decide whether
     * isChanged should be set.
     */
    private String ex_qiyemingcheng;
    private String ex_zhaopinrenshu_001;
    private String ex_zhaopinrenshu_002;
    private String ex_zhaopinrenshu_003;

    private String ex_lianxiren;
    private String ex_lianxifangshi;
    private String ex_qiyedianhua;
    private String ex_qiyeQQ;
    private String ex_qiyeweixin;
    private String ex_qiyeguanwang;
    private String ex_qiyeyouxiang;

    private String ex_qiyedidian_xx;
    private String ex_xiangxididian_001;
    private String ex_xiangxididian_002;
    private String ex_xiangxididian_003;
    private int ScreenWidth;
    private boolean isEdit;
    private boolean isYuLan;
    private boolean isCaoGao;
    private boolean isShowCaogao;
    private ArrayList<HuoDongListBean> huoDongListBeans;
    private int from_id;
    private int scrollView_X;
    private int scrollView_Y;
    private boolean isQiYe;
    private int cur_type;
    private boolean fromUpdate;
    /**
     * Phone-related views are kept per position block, so index i in each of these lists refers to
     * the same block.
     */
    private ArrayList<RelativeLayout> rl_telphone;
    private ArrayList<EditText> et_telphone;
    private ArrayList<ImageView> iv_telshow;
    private ArrayList<TextView> tv_tishi_telphone;
    private ArrayList<ImageView> iv_tishi_telphone;
    /**
     * Phone display choices for the three blocks. The ByClick values come from tapping, the ByPut
     * values from typed input, and the _1 and _2 suffixes refer to the second and third blocks.
     */
    private String telShowByClick;
    private String telShowByClick_1;
    private String telShowByClick_2;
    private String telShowByPut;
    private String telShowByPut_1;
    private String telShowByPut_2;
    private InputMethodManager inputManager;
    private Company company;
    private String dAddress;
    private String dlongitude;
    private String dlatitude;
    private String Area_id;
    private String dcondition;
    private String workAddress;
    private String workAddressID;
    private String workLongitude;
    private String workLatitude;
    private boolean isSelectQy;
    private Handler mHandler;
    private int tempSum;
    /**
     * Layout ids of the included position blocks. include_views holds the inflated blocks in the
     * same order.
     */
    private int[] include_ids;
    private ArrayList<View> include_views;
    /**
     * Per-block view lists. Every include_* list is indexed by block position 0 to 2, and all of
     * them must hold the same number of entries.
     */
    private ArrayList<RelativeLayout> include_rl_zhaopinzhiwei;
    private ArrayList<TextView> include_tv_zhaopinzhiwei;
    private ArrayList<RelativeLayout> include_rl_gongzidaiyu;
    private ArrayList<TextView> include_tv_gongzidaiyu;
    private ArrayList<RelativeLayout> include_rl_qiyefuli;
    private ArrayList<TextView> include_tv_qiyefuli;
    private ArrayList<RelativeLayout> include_rl_gongzuonianxian;
    private ArrayList<TextView> include_tv_gongzuonianxian;
    private ArrayList<RelativeLayout> include_rl_xueli;
    private ArrayList<TextView> include_tv_xueli;
    private ArrayList<RelativeLayout> include_rl_xingbie;
    private ArrayList<TextView> include_tv_xingbie;
    private ArrayList<RelativeLayout> include_rl_nianling;
    private ArrayList<TextView> include_tv_nianling;
    private ArrayList<EditText> include_et_zhaopinrenshu;
    private ArrayList<RelativeLayout> include_rl_gongzuoquyu;
    private ArrayList<RelativeLayout> include_rl_dingwei;
    private ArrayList<TextView> include_tv_gongzuoquyu;
    private ArrayList<EditText> include_et_xiangxididian;
    private ArrayList<RelativeLayout> include_layout_xiangxididian;
    private ArrayList<TextView> include_tv_renzhiyaoqiu;
    private ArrayList<RelativeLayout> include_rl_renzhiyaoqiu;
    private ArrayList<TextView> include_tv_gongkai;
    private ArrayList<RelativeLayout> include_rl_gongkai;
    /**
     * Job-requirement text for blocks one to three.
     */
    private String renzhiyaoqiu_str01;
    private String renzhiyaoqiu_str02;
    private String renzhiyaoqiu_str03;
    private ArrayList<String> qyjj_pic_array;
    /**
     * Selected welfare items for blocks one to three, shown through fuli_1..fuli_3.
     */
    ArrayList<String> fuliArray_1;
    ArrayList<String> fuliArray_2;
    ArrayList<String> fuliArray_3;
    MyTextWatcher myTextWatcher;
    int noEmptyMax;
    float curPos;
    private int dialotType;

    /**
     * 转让dailog
     */
    MyAlertDialog zhuanyiDailgog;

}
