/*
 * Runs the screen where a company recruitment posting with up to three job positions is filled in,
 * checked, previewed and sent to the server as a draft or a live posting. onCreate builds the
 * views, fetches the draft count and defaults, and loads a company through getQiYeData or an
 * existing posting through getCaoGaoData. Choice popups post picks to mHandler under codes equal
 * to each row's rewritten view id, and onClick and onActivityResult dispatch on those same
 * per-position codes. Completion runs checkResume, checkEffective, finshCheckEffective and the
 * server duplicate check jianCe before the preview. The include_* lists, id lists and coordinate
 * arrays are indexed by position 0 to 2.
 */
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
import android.content.IntentFilter;
import android.view.WindowManager;
import butterknife.OnClick;
import com.core.event.AppEventManager;
import com.core.event.AppEventMessage;
import com.core.event.messages.CloseCreateZhaoPinJianLiActivity;
import com.core.event.messages.ShuaXinCreateZhaoPinJianLiEvent;
import com.core.utils.NetworkHelper;
import com.core.utils.ScreenHelper;
import com.core.utils.TextHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;
import org.json.JSONObject;
import android.text.Html;
import com.core.utils.ArrayHelper;
import com.fenvolix.app.util.Contentbean;
import org.json.JSONException;
import android.view.MotionEvent;
import android.widget.AdapterView;
import com.core.utils.ToastHelper;
import android.view.LayoutInflater;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.bean.QuYuInfo;
import android.app.Activity;
import android.os.Bundle;
import com.core.utils.LogHelper;
import com.fenvolix.mianshi.beans.AddressDetail;
import com.fenvolix.mianshi.beans.ConditionDetail;
import com.fenvolix.tools.other.CTools;
import java.io.File;
import android.os.Message;
import com.fenvolix.mianshi.beans.ZhaoPinJianLiEditGetBean_B;
import com.fenvolix.videoplayer.MyDownLoadBack;
import com.fenvolix.tools.other.FileLoadUtil;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import com.brivazo.tt.ui.helper.PhotoHelper;
import com.fenvolix.app.util.CommonUtils;
import java.io.IOException;
import android.text.Spanned;
import com.fenvolix.faxian.activity.TextEditActivity;
import com.fenvolix.geren.activity.CompanyListActivity;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.MyNotification;
import java.util.List;
import java.util.UUID;
import android.text.util.Linkify;
import android.Manifest;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.core.utils.DimensionHelper;
import com.brivazo.tt.ui.activity.FirstImageGridActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

/**
 * Implements View.OnClickListener so one onClick serves every row, including the per-position rows
 * whose ids initChildView rewrites, and AppEventReceiver so onReceiveMessage gets the refresh and
 * close events registered in onCreate.
 */
public class Create_ZhaoPinJianLi_Activity extends MyBaseFragmentActivity implements View.OnClickListener, AppEventReceiver {

    /**
     * Request code for ImagePagerActivity, started by showImages; its result replaces the shown
     * picture list in onActivityResult.
     */
    private static final int FOR_RESULT_CODE_SHOW = 1411;
    /**
     * Request code for the company description editor (TextEditActivity); the returned text
     * becomes the single item of huoDongListBeans.
     */
    public static final int FOR_RESULT_QIYEJIANJIE = 1412;
    /**
     * Request code used when the top-level rl_gongkai row opens GongKai_Activity.
     */
    private static final int FOR_RESULT_GONGKAI = 1415;
    /**
     * Request code for the company picker. onActivityResult reloads company data for this code
     * before it even looks at the result code.
     */
    private static final int SEL_QIYE = 2358;
    /**
     * Holds the same value as CAOGAOXIANGLIEBIAO, the request code the draft list is actually
     * started with.
     */
    private static final int SEL_CAOGAOXIANG = 2360;
    /**
     * Codes for the company-level choices. TYPE_QIYE_XINGZHI and TYPE_QIYE_GUIMO are handed to
     * TypeSeletor instances and come back as msg.what; all three are cases in changeEffective.
     */
    private static final int TYPE_QIYE_HANGYE = 2080;
    private static final int TYPE_QIYE_XINGZHI = 2081;
    private static final int TYPE_QIYE_GUIMO = 2082;
    /**
     * Media request codes handled in onActivityResult: take picture, picture list, picked
     * pictures, take movie, movie list, picked movie, and combined picture-and-movie list.
     */
    private static final int FOR_RESULT_TAKE_PIC = 2352;
    private static final int FOR_RESULT_MOVE_PIC = 2353;
    private static final int FOR_RESULT_SELT_PIC = 2354;
    private static final int FOR_RESULT_TAKE_MOV = 2355;
    private static final int FOR_RESULT_MOVE_MOV = 2356;
    private static final int FOR_RESULT_SELT_MOVI = 2357;
    private static final int FOR_RESULT_MOVE_PIC_MOV = 2359;
    /**
     * Indexes of the three position blocks in include_ids and every include_* list.
     */
    private static final int INCLUDE_FRIST = 0;
    private static final int INCLUDE_SECOND = 1;
    private static final int INCLUDE_THIRD = 2;
    /**
     * Base ids for the per-position rows. initChildView gives each row the id base plus its
     * position, so onClick can tell positions apart: the salary row of position 1 gets 48 + 1 =
     * 49, and the benefits rows get -64, -63 and -62.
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
    /**
     * 160 to 162 are both the area rows' ids and the codes the area selector posts back to
     * mHandler.
     */
    private static final int INCLUDE_RL_GONGZUOQUYU = 160;
    /**
     * 176 equals ADDRESS_FIRST, 192 equals HANGYE_DIZHI, 208 equals CONDITION_FIRST and 224 equals
     * LOCATION_FIRST, so the same numbers serve as view id, request code or handler code.
     */
    private static final int INCLUDE_RL_XIANGXIDIDIAN = 176;
    private static final int INCLUDE_RL_QIYEDIDIAN = 192;
    private static final int INCLUDE_RL_RENZHIYAOQIU = 208;
    private static final int INCLUDE_RL_DINGWEI = 224;
    /**
     * 10611 to 10613 are the per-position visibility rows; each opens GongKai_Activity with its
     * own id as request code.
     */
    private static final int INCLUDE_RL_GONGKAI = 10611;

    /**
     * Finishes this screen when a broadcast with the create-recruitment action arrives; registered
     * in registerReciver and unregistered in onDestroy.
     */
    class CloseReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.fenvolix.broadcast.ACTION_CREATEZHAOPIN".equals(intent.getAction())) {
                Create_ZhaoPinJianLi_Activity.this.finish();
            }
        }
    }

    /**
     * Bound views of the company info bar filled by setInfoBarInfo; tapping the container opens
     * the company editor.
     */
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

    /**
     * Receiver instance kept so onDestroy can unregister the exact object registerReciver
     * registered.
     */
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
    /**
     * City names of the work area per position. mHandler sets them, isShowTwo and isShowThree copy
     * position 0's name into the new position, and getJsonData writes them as cityname_0 to
     * cityname_2.
     */
    private String cityname0;
    private String cityname1;
    private String cityname2;

    /**
     * Company data gathered from the form by checkResume and read by showYuLan,
     * changeArrayDateToJson, getJsonData and the local database write after publishing.
     */
    private QiYeBean qiYeBean = new QiYeBean();

    private TiShiAlertDialog tiShiAlertDialog;
    private BottomPopWindow bottomPopWindow;
    /**
     * Confirmation dialog for removing position two or three; dialotType tells it which position
     * to clear.
     */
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

    /**
     * Launch extras. When from_id or avater_in equals 1, jubuJC, jianCe and getCaoGaoData compare
     * titles and names against the loaded values old_zhiwei and oldcompanyname.
     */
    private int avater_in;
    private String old_zhiwei;

    private String oldcompanyname;

    /**
     * Related postings and company names for the loaded company name, filled by requestXGForInfo
     * and read by jianCe on the from_id/avater_in path.
     */
    private JSONArray oldXGCompanyName;
    private JSONArray oldXGPosition;
    /**
     * Same data fetched by requestSelectQy after a company is loaded.
     */
    private JSONArray selectqy_XGCompanyName;
    private JSONArray selectqy_XGPosition;

    /**
     * File path of the photo being taken, returned by H_Util.gotoYuanShengZhaoXiang and read when
     * FOR_RESULT_TAKE_PIC comes back.
     */
    private String temp_url;
    /**
     * City ids of the three work areas, joined with commas in jianCe into the area filter sent
     * with the duplicate check.
     */
    private String firstId;
    private String secondId;
    private String thirdId;
    private String select_name;

    /**
     * Preview grids and adapters for the benefits of each position; the adapters wrap fuliArray_1
     * to fuliArray_3.
     */
    MyGridView fuli_1;
    FuLi_YL_Adapter fuli_1_adapter;
    MyGridView fuli_2;
    FuLi_YL_Adapter fuli_2_adapter;
    MyGridView fuli_3;
    FuLi_YL_Adapter fuli_3_adapter;
    /**
     * One TypeSeletor per position for each choice row, created in initIncludeTypeView with the
     * row's base code plus the position.
     */
    ArrayList<TypeSeletor> type_include_gongzidaiyu = new ArrayList<>();
    ArrayList<TypeSeletor> type_include_qiyefuli = new ArrayList<>();
    ArrayList<TypeSeletor> type_include_gongzuonianxian = new ArrayList<>();
    ArrayList<TypeSeletor> type_include_xueli = new ArrayList<>();
    ArrayList<TypeSeletor> type_include_xingbie = new ArrayList<>();
    ArrayList<TypeSeletor> type_include_nianling = new ArrayList<>();

    /**
     * Request codes of the photo helper and the two display modes, the same values as the company
     * editor's.
     */
    private final int PIC_FROM_CAMERA = 0X112;
    private final int PIC_FROM_LOCALPHOTO = 0X113;
    private final int PIC_FROM_CAIJIAN = 0X114;
    private final int SHOW_TYPE_YULAN = 0x00;
    private final int SHOW_TYPE_BIANJI = 0x01;


    /**
     * The shown lists hold thumbnail or local paths for the cells, while the origin lists hold the
     * paths sent with the posting and used for playback. Server items enter the origin lists with
     * Contentbean.File_URL_ in front.
     */
    private ArrayList<String> image_show_list = new ArrayList<>();// 显示图片
    private ArrayList<String> origin_img_list = new ArrayList<>();
    private ArrayList<String> movis_show_list = new ArrayList<>();// 显示视频
    private ArrayList<String> origin_movis_list = new ArrayList<>();
    /**
     * Thirteen picture cells, where index 12 is the add cell, and four movie cells, all looked up
     * in initView.
     */
    private ArrayList<ImageView> iv_showPics;
    private ArrayList<RelativeLayout> rl_showPics;
    private ArrayList<ImageView> iv_showMovs;
    private ArrayList<RelativeLayout> rl_showMovs;
    /**
     * Share target toggles; onClick flips them.
     */
    boolean flag_qq;
    boolean flag_weixin;
    boolean flag_xinlang;
    boolean flag_wechat_friend;
    boolean flag_qzone;
    /**
     * Company id extra. In preview mode the completion button opens CompanyListActivity only when
     * ep_id is non-empty and is_verify is not 1.
     */
    private String ep_id;
    /**
     * Company id used by getQiYeData, which does nothing unless it is above 0. Set from the first
     * company in getCaoGaoNum, from the company picker, or from the refresh event.
     */
    private int epId;
    /**
     * Per-position city id and full area id list. onCreate seeds three empty entries and the two
     * hide calls that follow remove two of them; isShowTwo and isShowThree insert and remove
     * entries, so the size follows the visible positions.
     */
    private ArrayList<String> id_gongzuoyuqu = new ArrayList<>();
    private ArrayList<String> ids_gongzuoyuqu = new ArrayList<>();
    /**
     * Number of saved drafts from getCaoGaoNum; with at least one, and outside edit mode, the
     * draft box row is shown.
     */
    private int draftCount;
    private int companyCount;
    private String id_qiyedidian;
    private String id_qiyehangye;
    /**
     * Job title id per position, seeded with three empty entries in onCreate and read by
     * checkResume with get(i).
     */
    private ArrayList<String> id_zhaopinzhiwei = new ArrayList<>();
    /**
     * Plain text of the company description, made by stripping HTML from the stored description.
     */
    private String txt_qiyemiaoshu;
    private CreateAndEidtQiYeBean_B createAndEidtQiYeBean_b;
    private boolean is_qiye_zhankai;
    /**
     * Dirty flag set by setChanged; isChanged() returns it when no text field differs from its
     * snapshot.
     */
    private boolean isChanged;
    /**
     * Snapshots of text fields as loaded by getQiYeData or getCaoGaoData; isChanged() compares the
     * current trimmed field text against them.
     */
    private String ex_qiyemingcheng = "";
    private String ex_zhaopinrenshu_001 = "";
    private String ex_zhaopinrenshu_002 = "";
    private String ex_zhaopinrenshu_003 = "";

    private String ex_lianxiren = "";
    private String ex_lianxifangshi;
    private String ex_qiyedianhua;
    private String ex_qiyeQQ;
    private String ex_qiyeweixin;
    private String ex_qiyeguanwang = "";
    private String ex_qiyeyouxiang;

    private String ex_qiyedidian_xx = "";
    private String ex_xiangxididian_001 = "";
    private String ex_xiangxididian_002 = "";
    private String ex_xiangxididian_003 = "";
    /**
     * Screen width in pixels, used by TuWenAdapter to size description images.
     */
    private int ScreenWidth;
    /**
     * True when the screen was opened with recruitId above 0. It hides the draft box and makes the
     * save popup publish instead of saving a draft.
     */
    private boolean isEdit;
    /**
     * True while the form holds a loaded draft; getQiYeData resets it when a company is loaded
     * over it.
     */
    private boolean isCaoGao;
    /**
     * Set when a draft is picked from the draft list; sent as the first argument of
     * sendZhaoPinCreateData and stored by getJsonData.
     */
    private boolean isShowCaogao;
    /**
     * Company description items; getGeRenLiangDian and the description editor put one text item in
     * it, and changeArrayDateToJson turns every item into an epRemarkList entry.
     */
    private ArrayList<HuoDongListBean> huoDongListBeans = new ArrayList<HuoDongListBean>();
    private int from_id;
    /**
     * Scroll position saved before leaving for another screen and restored in onActivityResult.
     */
    private int scrollView_X;
    private int scrollView_Y;
    /**
     * True after getQiYeData loaded a company and false after getCaoGaoData loaded a posting; sent
     * with the posting.
     */
    private boolean isQiYe;
    private int cur_type;
    /**
     * True when the screen opened on an existing posting; sendJianLi() then sends status 0 instead
     * of 88.
     */
    private boolean fromUpdate;
    private ArrayList<RelativeLayout> rl_telphone = new ArrayList<>();
    private ArrayList<EditText> et_telphone = new ArrayList<>();
    private ArrayList<ImageView> iv_telshow = new ArrayList<>();
    private ArrayList<TextView> tv_tishi_telphone = new ArrayList<>();
    private ArrayList<ImageView> iv_tishi_telphone = new ArrayList<>();
    /**
     * Per-position phone visibility. getCaoGaoData puts "-1" in telShowByClick when the loaded
     * phone is empty and otherwise the server value, and the phone icon click switches it between
     * "0" and "1". A telShowByPut value of "1" stops the icon click from changing it.
     */
    private String telShowByClick = "0";
    private String telShowByClick_1 = "0";
    private String telShowByClick_2 = "0";
    private String telShowByPut = "0";
    private String telShowByPut_1 = "0";
    private String telShowByPut_2 = "0";
    private InputMethodManager inputManager;
    /**
     * First company of the companyList returned by getCaoGaoNum.
     */
    private Company company = new Company();
    /**
     * Defaults from getCaoGaoNum: detail address, job requirement, area id and coordinates.
     * dAddress and the first requirement are copied into positions two and three when they are
     * shown.
     */
    private String dAddress;
    private String dlongitude;
    private String dlatitude;
    private String Area_id;
    private String dcondition;
    private String workAddress;
    private String workAddressID;
    private String workLongitude;
    private String workLatitude;
    /**
     * Set once a company has been loaded by getQiYeData.
     */
    private boolean isSelectQy;
    /**
     * 选择器与后台线程的结果：msg.what 为选择器创建时的代码（岗位序号已计入），msg.obj 为所选文字、
     * QuYuInfo 或 Industry；849 为准备好的企业描述。
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes come from the selectors built in initIncludeTypeView and initTypeView, from
            // the area and address selectors built in initView, and from the background thread of
            // getGeRenLiangDian.
            int w = msg.what;
            if (w == 849) {//企业描述数据准备完成
                // The list is emptied first, so insertData(-1, ...) leaves exactly the posted
                // items: with position -1 both split halves are empty and the new list is just
                // msg.obj.
                huoDongListBeans.clear();
                insertData(-1, (ArrayList<HuoDongListBean>) msg.obj);
                // Safe to read index 0 here because getGeRenLiangDian posts 849 only when its list
                // has at least one item; a blank text leaves the hint and label as they were.
                if (!huoDongListBeans.get(0).getWenzi().trim().isEmpty()) {
                    tv_qiyejianjie.setText("企业描述已填写");
                    findViewById(R.id.qiye_tishi_bunengkong_1111).setVisibility(View.GONE);
                    txt_qiyemiaoshu = Html.fromHtml(huoDongListBeans.get(0).getWenzi()).toString();
                }
                return;
            }
            // Area choice for a position: the code minus 160 is the position, so 161 targets
            // position 1. The name "全国" is shown as is, every other pick shows its full name, and
            // id lists, coordinates and the city fields of that position are updated together.
            if (w >= 160 && w <= 162) {//工作区域
                QuYuInfo info = (QuYuInfo) msg.obj;
                int i = w - 160;
                include_tv_gongzuoquyu.get(i).setText("全国".equals(info.getCityName()) ? info.getCityName() : info.getCityAllName());
                // set(i) needs the id lists to already hold an entry at i, which isShowTwo and
                // isShowThree provide for positions 1 and 2.
                id_gongzuoyuqu.set(i, info.getCityID());
                ids_gongzuoyuqu.set(i, info.getQuyuAllID());
                longitude[i] = info.getLongitude();
                latitude[i] = info.getLatitude();
                if (i == 0) {
                    firstId = info.getCityID();
                    cityname0 = info.getCityName();
                } else if (i == 1) {
                    secondId = info.getCityID();
                    cityname1 = info.getCityName();
                } else {
                    thirdId = info.getCityID();
                    cityname2 = info.getCityName();
                }
            } else if (w == HANGYE_DIZHI) {//企业地址
                tv_qiyedidian.setText(((Industry) msg.obj).getAll_name());
                id_qiyedidian = ((Industry) msg.obj).getIndustry_id();
            } else if (w == TYPE_QIYE_XINGZHI) {
                tv_qiyexingzhi.setText((String) msg.obj);
            } else if (w == TYPE_QIYE_GUIMO) {
                tv_qiyeguimo.setText((String) msg.obj);
            } else if (w >= -64 && w <= -62) {//企业福利
                include_tv_qiyefuli.get(w + 64).setText((String) msg.obj);
                if (w == -64) {
                    setFuliList_1((String) msg.obj);
                } else if (w == -63) {
                    setFuliList_2((String) msg.obj);
                } else {
                    setFuliList_3((String) msg.obj);
                }
            } else if (w >= 48 && w <= 50) {
                include_tv_gongzidaiyu.get(w - 48).setText((String) msg.obj);
            } else if (w >= 80 && w <= 82) {
                include_tv_gongzuonianxian.get(w - 80).setText((String) msg.obj);
            } else if (w >= 96 && w <= 98) {
                include_tv_xueli.get(w - 96).setText((String) msg.obj);
            } else if (w >= 112 && w <= 114) {
                include_tv_xingbie.get(w - 112).setText((String) msg.obj);
            } else if (w >= 128 && w <= 130) {
                include_tv_nianling.get(w - 128).setText((String) msg.obj);
            } else {
                return;
            }
            // Hides the "不能为空" hint that belongs to this code, when changeEffective has a case for
            // it; then marks the form dirty for the back-press prompt.
            changeEffective(w);
            setChanged();
        }
    };
    /**
     * Counts finished downloads in getGeRenLiangDian across its callbacks; compared with the
     * number of image items to decide when to post 849.
     */
    private int tempSum;
    /**
     * Views of the three position blocks and their rows, filled in initChildView; index i always
     * means position i.
     */
    private ArrayList<View> include_views = new ArrayList<>();
    private ArrayList<RelativeLayout> include_rl_zhaopinzhiwei = new ArrayList<>();
    private ArrayList<TextView> include_tv_zhaopinzhiwei = new ArrayList<>();
    private ArrayList<RelativeLayout> include_rl_gongzidaiyu = new ArrayList<>();
    private ArrayList<TextView> include_tv_gongzidaiyu = new ArrayList<>();
    private ArrayList<RelativeLayout> include_rl_qiyefuli = new ArrayList<>();
    private ArrayList<TextView> include_tv_qiyefuli = new ArrayList<>();
    private ArrayList<RelativeLayout> include_rl_gongzuonianxian = new ArrayList<>();
    private ArrayList<TextView> include_tv_gongzuonianxian = new ArrayList<>();
    private ArrayList<RelativeLayout> include_rl_xueli = new ArrayList<>();
    private ArrayList<TextView> include_tv_xueli = new ArrayList<>();
    private ArrayList<RelativeLayout> include_rl_xingbie = new ArrayList<>();
    private ArrayList<TextView> include_tv_xingbie = new ArrayList<>();
    private ArrayList<RelativeLayout> include_rl_nianling = new ArrayList<>();
    private ArrayList<TextView> include_tv_nianling = new ArrayList<>();
    private ArrayList<EditText> include_et_zhaopinrenshu = new ArrayList<>();
    private ArrayList<RelativeLayout> include_rl_gongzuoquyu = new ArrayList<>();
    private ArrayList<RelativeLayout> include_rl_dingwei = new ArrayList<>();
    private ArrayList<TextView> include_tv_gongzuoquyu = new ArrayList<>();
    private ArrayList<EditText> include_et_xiangxididian = new ArrayList<>();
    private ArrayList<RelativeLayout> include_layout_xiangxididian = new ArrayList<>();
    private ArrayList<TextView> include_tv_renzhiyaoqiu = new ArrayList<>();
    private ArrayList<RelativeLayout> include_rl_renzhiyaoqiu = new ArrayList<>();
    private ArrayList<TextView> include_tv_gongkai = new ArrayList<>();
    private ArrayList<RelativeLayout> include_rl_gongkai = new ArrayList<>();
    /**
     * Job requirement per position. The first starts as an empty string because the requirement
     * clicks call isEmpty on it; the second and third are filled when those positions are shown.
     */
    private String renzhiyaoqiu_str01 = "";
    private String renzhiyaoqiu_str02;
    private String renzhiyaoqiu_str03;
    /**
     * Paths of description images, appended to each time changeArrayDateToJson meets an image
     * item.
     */
    private ArrayList<String> qyjj_pic_array = new ArrayList<>();
    ArrayList<String> fuliArray_1 = new ArrayList<>();
    ArrayList<String> fuliArray_2 = new ArrayList<>();
    ArrayList<String> fuliArray_3 = new ArrayList<>();
    /**
     * Shared watcher for the text fields registered in initCheckEffective; any edit in them marks
     * the form as changed.
     */
    MyTextWatcher myTextWatcher = new MyTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // 企业名称、联系人等被改过，返回时提示保存
            setChanged();
        }
    };
    /**
     * Number of passed checks completion needs; initCheckEffective sets 13, and showing or
     * removing position two or three adds or subtracts 7. With two positions shown it is 20.
     */
    int noEmptyMax;
    /**
     * Y offset used by checkEffective to scroll back to the section where checks first fall short.
     */
    float curPos;
    /**
     * Which position the delete dialog removes: 2 or 3.
     */
    private int dialotType;

    /**
     * 转让dailog
     */
    MyAlertDialog zhuanyiDailgog;




    private void setChanged() {
        // Only raises the flag; nothing in this class lowers it again.
        isChanged = true;
    }

    /**
     * 设置企业信息
     *
     * @param isShow         是否显示
     * @param name           企业名称
     * @param industry       行业
     * @param property       企业性质
     * @param employeeNumber 企业规模
     * @param avatar         logo地址
     */
    private void setInfoBarInfo(
            boolean isShow,
            String name, String industry, String property,
            String employeeNumber, String avatar
    ) {
        // A false isShow hides the bar and leaves its old contents in place.
        if (!isShow) {
            mInfoLlContainer.setVisibility(View.GONE);
        } else {
            mInfoLlContainer.setVisibility(View.VISIBLE);
            mInfoTvTitle.setText(name);
            // Joins the non-empty parts with single spaces: industry "IT", an empty property and
            // scale "50人" give "IT 50人".
            mInfoTvSubTitle.setText(String.format("%s%s%s",
                    TextHelper.isEmpty(industry) ? "" : industry,
                    TextHelper.isEmpty(property) ? "" : " " + property,
                    TextHelper.isEmpty(employeeNumber) ? "" : " " + employeeNumber
            ));
            // An empty avatar leaves whatever image the view already shows.
            if (!TextHelper.isEmpty(avatar)) {
                ImageUtil.showAvataImage(avatar, mInfoIvAvatar);
            }
        }
    }

    @OnClick(R.id.info_ll_container)
    void info_ll_container() {
        // Opens the company editor for the current epId; when it saves, a
        // ShuaXinCreateZhaoPinJianLiEvent arriving in onReceiveMessage reloads the company here.
        Intent intent = new Intent(this,
                CreateAndEditQiYeActivity.class);
        intent.putExtra("recruitId", epId);
        intent.putExtra("isFromCreateZhaoPinJianLi", true);
        intent.putExtra("is_verify", is_verify);
        intent.putExtra("isFromCreateZhaoPinJianLi", true);
        intent.putExtra("isCommitDataTogether", true); //同时提交招聘写简历的内容
        startActivity(intent);
        // Moves focus to the root layout before the scroll offsets are saved for the later
        // restore.
        ll_father.requestFocus();

        scrollView_X = sv_qiuzhi.getScrollX();
        scrollView_Y = sv_qiuzhi.getScrollY();
    }

    /**
     * 当产生 event 事件之后通知调用
     */
    @Override
    public void onReceiveMessage(AppEventMessage message) {
        if (message instanceof ShuaXinCreateZhaoPinJianLiEvent) {
            // The event carries the new company id; the reload uses flag 1 so checkEffective does
            // not run and no hints pop up.
            epId = ((ShuaXinCreateZhaoPinJianLiEvent) message).getData().intValue();
            getQiYeData(1);
        } else if (message instanceof CloseCreateZhaoPinJianLiActivity) {
            finish();
        }
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.create_zhaopinjianli_activity;
    }

    @Override
    protected void onCreate() {
        // Registration must match the unregister in onDestroy; events arrive in onReceiveMessage.
        super.onCreate();

        AppEventManager.register(this);

        // 网络不给力
        if (!NetworkHelper.isNetworkConnected()) {
            new GeneralDialog.Builder(this).setMessage("提示网络不给力，请稍后重试")
                    .setSingleButtonMode(true).setCancelable(false).setPositiveButton("好的", (button, dialog) ->
                    finish()
            ).show();
        }

        // Reads every launch value from the extras bundle, which must be present or getExtras()
        // returns null here.
        recruitId = getIntent().getExtras().getInt("recruitId", -1);
        isYuLan = getIntent().getExtras().getBoolean("yulan", false);
        update = getIntent().getExtras().getBoolean("update", false);
        from_id = getIntent().getExtras().getInt("from_id", 0);
        avater_in = getIntent().getExtras().getInt("avater_in", 0);
        ep_id = getIntent().getExtras().getString("ep_id");
        is_verify = getIntent().getExtras().getInt("is_verify", -1);
        cur_type = getIntent().getExtras().getInt("cur_type", -1);

        isQiYe = false;
        // Seeds one empty entry per position so later get(i) and set(i) calls on these lists have
        // slots for positions 0 to 2.
        for (int i = 0; i < 3; i++) {
            id_gongzuoyuqu.add("");
            id_zhaopinzhiwei.add("");
            ids_gongzuoyuqu.add("");
        }

        // The request codes 274, 275 and 276 given to the crop helper are the same ones
        // onActivityResult forwards back to it.
        cropPicUtils_h = new CropPicUtils_H(this, 274, 275, 276, 16, 9);
        ScreenWidth = ScreenHelper.getScreenWidth(this);
        // Views must exist before the popups, selectors and per-position lists are built, and
        // those lists must exist before any server callback fills them.
        initView();

        initPopWindow();
        initTypeView();
        initChildView();
        // 获取草稿数量
        getCaoGaoNum();
        // Hides positions two and three. Each hide removes one entry from id_gongzuoyuqu and
        // ids_gongzuoyuqu, so after these calls both lists hold one entry.
        isShowTwo(false);
        isShowThree(false);

        // A recruitId above 0 means an existing posting or draft: the title depends on the yulan
        // and update extras, the publish label becomes "更新", the company and draft rows are
        // hidden, and the posting is loaded.
        if (recruitId > 0) { // 是编辑草稿
            if (isYuLan) {
                // Preview-only mode: switches straight to the preview layout and hides its publish
                // bar.
                setShowType(0);
                ((TextView) findViewById(com.yalantis.ucrop.R.id.tv_title)).setText("企业招聘");
                rl_yl_fabufabu.setVisibility(View.GONE);
            } else if (update) { // 是修改
                ((TextView) findViewById(com.yalantis.ucrop.R.id.tv_title)).setText("修改企业招聘");
            } else {
                ((TextView) findViewById(com.yalantis.ucrop.R.id.tv_title)).setText("创建企业招聘");
            }
            ((TextView) findViewById(R.id.tv_fabu)).setText("更新");
            ((ImageView) findViewById(R.id.iv_fdjkf)).
                    setImageResource(R.drawable.bc_qz_gengxin);
            rl_xuanzeqiye.setVisibility(View.GONE);
            rl_caogao.setVisibility(View.GONE);
            isEdit = true;
            isCaoGao = true;
            rl_zhiwei_zhaopingengduo.setVisibility(View.GONE);
            // Loads the posting by id; getCaoGaoData also stores the id back into recruitId.
            getCaoGaoData("" + recruitId);
            fromUpdate = true;
        } else {
            fromUpdate = false;
            rl_xuanzeqiye.setVisibility(View.GONE);
            rl_caogao.setVisibility(View.GONE);
            isEdit = false;
        }
        // Grids and watchers are wired after the views exist; the watcher set-up also sets
        // noEmptyMax to 13.
        initFuli();
        initCheckEffective();
        // Resets the selection kept in static fields of the draft list and company list screens.
        CaoGaoXiangListSelActivity.curSelectCaoGaoID = -1;
        WoDeQiYeListSelActivity.curSelectPostion = 0;

        // Resizes the layout for the keyboard and keeps the keyboard hidden on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        registerReciver();
        initAlertDialog();
        initTishiDialog();
        // Both extra positions start with the "收起" label, so tapping their header hides them
        // instead of asking to delete.
        setTwoShanChu(false);
        setThreeShanChu(false);
        // is_verify 为 1 时企业名称输入框不显示光标
        if (is_verify == 1) {
            et_qiyemingcheng.setCursorVisible(false);
        }

        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (recruitId <= 0) {

        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the event receiver and the close broadcast receiver that onCreate
        // registered.
        super.onDestroy();
        AppEventManager.unregister(this);
        unregisterReceiver(closeReciver);
    }

    private void registerReciver() {
        // Listens for the create-recruitment broadcast so another screen can close this one.
        closeReciver = new CloseReciver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.fenvolix.broadcast.ACTION_CREATEZHAOPIN");

        registerReceiver(closeReciver, filter);
    }

    /**
     * Returns true as soon as any field differs from its ex_ snapshot, else falls back to the
     * isChanged flag set by setChanged(). The ex_ strings start empty and hold the loaded values
     * once a draft or posting is loaded. The first count check reads "differs and snapshot is not 0",
     * while the second and third negate the whole conjunction, so a snapshot of "0" makes those
     * two report a change.
     */
    private boolean isChanged() {
        if (!ex_zhaopinrenshu_001.equals(include_et_zhaopinrenshu.get(0).getText().toString().trim())
                && !ex_zhaopinrenshu_001.equals("0")) {
            return true;
        } else if (!(ex_zhaopinrenshu_002.equals(include_et_zhaopinrenshu.get(1).getText().toString().trim())
                && !ex_zhaopinrenshu_002.equals("0"))) {
            return true;
        } else if (!(ex_zhaopinrenshu_003.equals(include_et_zhaopinrenshu.get(2).getText().toString().trim())
                && !ex_zhaopinrenshu_003.equals("0"))) {
            return true;
        } else if (!ex_xiangxididian_001.equals(include_et_xiangxididian.get(0).getText().toString().trim())) {
            return true;
        } else if (!ex_xiangxididian_002.equals(include_et_xiangxididian.get(1).getText().toString().trim())) {
            return true;
        } else if (!ex_xiangxididian_003.equals(include_et_xiangxididian.get(2).getText().toString().trim())) {
            return true;
        } else if (!ex_qiyemingcheng.equals(et_qiyemingcheng.getText().toString().trim())) {
            return true;
        } else if (!ex_lianxiren.equals(et_lianxiren.getText().toString().trim())) {
            return true;
        } else if (!ex_qiyedidian_xx.equals(et_qiyedidian_xx.getText().toString().trim())) {
            return true;
        } else if (!ex_qiyeguanwang.equals(et_qiyeguanwang.getText().toString().trim())) {
            return true;
        } else {
            return isChanged;
        }
    }

    private void isShowTwo(boolean isShow) {
        // Showing position two copies the default detail address and the first requirement into
        // it, and copies position 0's area text, city name, ids and coordinates. add(1, ...)
        // inserts, so the id lists grow by one.
        if (isShow) {
            include_et_xiangxididian.get(1).setText(dAddress);
            include_tv_renzhiyaoqiu.get(1).setText(renzhiyaoqiu_str01);
            renzhiyaoqiu_str02 = renzhiyaoqiu_str01;
            include_views.get(1).setVisibility(View.VISIBLE);
            rl_zhiwei_two.setVisibility(View.VISIBLE);
            include_tv_gongzuoquyu.get(1).setText(include_tv_gongzuoquyu.get(0).getText());
            cityname1 = cityname0;
            id_gongzuoyuqu.add(1, id_gongzuoyuqu.get(0));
            ids_gongzuoyuqu.add(1, ids_gongzuoyuqu.get(0));
            longitude[1] = longitude[0];
            latitude[1] = latitude[0];
            secondId = firstId;

        } else {
            include_et_xiangxididian.get(1).setText("");
            include_tv_renzhiyaoqiu.get(1).setText("");
            include_views.get(1).setVisibility(View.GONE);
            rl_zhiwei_two.setVisibility(View.GONE);
            id_gongzuoyuqu.remove(1);
            ids_gongzuoyuqu.remove(1);
        }
        // The "more positions" row stays visible until both extra positions are shown.
        if (rl_zhiwei_two.getVisibility() == View.VISIBLE && rl_zhiwei_three.getVisibility() == View.VISIBLE) {
            isShowGengDuo(false);
        } else {
            isShowGengDuo(true);
        }
    }

    private void isShowThree(boolean isShow) {
        // Mirrors isShowTwo for position three, inserting the id copies at index 2, which needs at
        // least two entries already.
        if (isShow) {
            include_views.get(2).setVisibility(View.VISIBLE);
            rl_zhiwei_three.setVisibility(View.VISIBLE);
            include_et_xiangxididian.get(2).setText(dAddress);
            include_tv_renzhiyaoqiu.get(2).setText(renzhiyaoqiu_str01);
            renzhiyaoqiu_str03 = renzhiyaoqiu_str01;
            include_tv_gongzuoquyu.get(2).setText(include_tv_gongzuoquyu.get(0).getText());
            cityname2 = cityname0;
            id_gongzuoyuqu.add(2, id_gongzuoyuqu.get(0));
            ids_gongzuoyuqu.add(2, ids_gongzuoyuqu.get(0));
            longitude[2] = longitude[0];
            latitude[2] = latitude[0];
            thirdId = firstId;

        } else {
            include_views.get(2).setVisibility(View.GONE);
            rl_zhiwei_three.setVisibility(View.GONE);
            include_et_xiangxididian.get(2).setText("");
            include_tv_renzhiyaoqiu.get(2).setText("");
            id_gongzuoyuqu.remove(id_gongzuoyuqu.size() - 1);
            ids_gongzuoyuqu.remove(ids_gongzuoyuqu.size() - 1);
        }
        if (rl_zhiwei_two.getVisibility() == View.VISIBLE && rl_zhiwei_three.getVisibility() == View.VISIBLE) {
            isShowGengDuo(false);
        } else {
            isShowGengDuo(true);
        }
    }

    private void isShowGengDuo(boolean isShow) {
        // Shows or hides the row that adds another position.
        if (isShow) {
            rl_zhiwei_zhaopingengduo.setVisibility(View.VISIBLE);
        } else {
            rl_zhiwei_zhaopingengduo.setVisibility(View.GONE);
        }
    }

    private void setTwoShanChu() {
        // Marks position two as filled: its header label becomes "删除", and a header tap then asks
        // for confirmation.
        setTwoShanChu(true);
    }

    private void setTwoShanChu(boolean isShanChu) {
        // The label is what onClick tests: "删除" opens the delete dialog, "收起" hides the position
        // at once.
        if (isShanChu) {
            tv_zhiwei_two.setText("删除");
        } else {
            tv_zhiwei_two.setText("收起");
        }
    }

    private void setThreeShanChu() {
        // Same as setTwoShanChu() for position three.
        setThreeShanChu(true);
    }

    private void setThreeShanChu(boolean isShanChu) {
        if (isShanChu) {
            tv_zhiwei_three.setText("删除");
        } else {
            tv_zhiwei_three.setText("收起");
        }
    }

    private void getCaoGaoNum() {
        // Fetches the draft count and the user's defaults: detail address, requirement, area with
        // coordinates, and the company list.
        FenvoLixRequest.getInstance().getZhaoPinCaoGaoNum(new HttpBack() {
            @Override
            public void success(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // optString returns an empty string for a missing key, and parseInt then
                    // throws; the catch below skips the rest of the parsing.
                    draftCount = Integer.parseInt(jsonObject.optString("draftCount"));
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        // The default address and requirement are Base64-decoded before use.
                        dAddress = H_Util.Base64Decode(jsonObject.optString("dAddress"));
                        dcondition = H_Util.Base64Decode(jsonObject.optString("dcondition"));
                        Area_id = jsonObject.optString("Area_id");
                        dlatitude = jsonObject.optString("dlatitude");
                        dlongitude = jsonObject.optString("dlongitude");
                        workAddress = jsonObject.optString("workAddress");
                        workAddressID = jsonObject.optString("workAddressID");
                        workLongitude = jsonObject.optString("longitude");
                        workLatitude = jsonObject.optString("latitude");

                        // A default area fills position 0; add(0, ...) inserts before the seeded
                        // entries rather than replacing them.
                        if (!workAddress.isEmpty()) {
                            include_tv_gongzuoquyu.get(0).setText(workAddress);
                            id_gongzuoyuqu.add(0, workAddressID);
                            ids_gongzuoyuqu.add(0, workAddressID);
                            firstId = workAddressID;
                            cityname0 = workAddress;
                            longitude[0] = workLongitude;
                            latitude[0] = workLatitude;
                        }
                        if (!dAddress.isEmpty()) {
                            include_et_xiangxididian.get(0).setText(dAddress);
                        }
                        if (!dcondition.isEmpty()) {
                            renzhiyaoqiu_str01 = dcondition;
                            include_tv_renzhiyaoqiu.get(0).setText(dcondition);
                        }
                        // 处理企业信息简介
                        JSONArray jsonArray = jsonObject.getJSONArray("companyList");

                        // The first company in the list becomes the current one; unless the screen
                        // is in update mode, its data is loaded at once with flag 1, which skips
                        // the hint check.
                        if (jsonArray.length() > 0) {
                            company.setEp_id(jsonArray.getJSONObject(0).getInt("ep_id"));
                            company.setDataIndustry(jsonArray.getJSONObject(0).getString("dataIndustry"));
                            company.setEnterprise_name(jsonArray.getJSONObject(0).getString("enterprise_name"));
                            company.setEnterprise_properties(jsonArray.getJSONObject(0).getString("enterprise_properties"));
                            company.setEnterprise_scale(jsonArray.getJSONObject(0).getString("enterprise_scale"));
                            company.setQR_code(jsonArray.getJSONObject(0).getString("QR_code"));

                            epId = company.getEp_id();
                            if (!update) {
                                getQiYeData(1);
                            }
                        }
                    }
                    // Draft box visibility: hidden in edit mode, shown when drafts exist and no
                    // draft is loaded, or when a draft was picked earlier.
                    if (isEdit) {
                        rl_caogao.setVisibility(View.GONE);
                    } else {
                        if (draftCount > 0 && !isCaoGao) {
                            rl_caogao.setVisibility(View.VISIBLE);
                        } else {
                            if (isShowCaogao) {
                                rl_caogao.setVisibility(View.VISIBLE);
                            } else {
                                rl_caogao.setVisibility(View.GONE);
                            }
                        }
                    }
                    tv_pic_select_count.setText("" + draftCount);
                    // Parsed last, so an exception earlier leaves companyCount at its previous
                    // value.
                    companyCount = Integer.parseInt(jsonObject.optString("companyCount"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even after a parse failure. With companies and outside edit mode the
                // company row is cleared; otherwise it is hidden.
                if (companyCount > 0 && !isEdit) {
                    tv_xuanzeqiye.setText("");

                } else {
                    rl_xuanzeqiye.setVisibility(View.GONE);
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



	private void getQiYeData(final int flagNeedCheckEffective) {
		// Does nothing unless a company id above 0 is set.
		if (epId > 0) {
			FenvoLixRequest.getInstance().getQiYeData(epId, new HttpBack() {

				@Override
				public void success(String response) {

					// Loading a company switches the form out of draft mode: recruitId -1 makes
					// changeArrayDateToJson send empty job ids, and isQiYe marks the posting as
					// based on a company.
					recruitId = -1;
					isCaoGao = false;
					isQiYe = true;
					CaoGaoXiangListSelActivity.curSelectCaoGaoID = -1;
					createAndEidtQiYeBean_b = CreateAndEidtQiYeBean_B
							.newInstance(response);
					et_qiyemingcheng.setText(createAndEidtQiYeBean_b
							.getEnterprise_name());
					tv_xuanzeqiye.setText(createAndEidtQiYeBean_b
							.getEnterprise_name());
					tv_qiyehangye.setText(createAndEidtQiYeBean_b
							.getDataIndustry());
					tv_qiyexingzhi.setText(createAndEidtQiYeBean_b
							.getEnterprise_properties());
					tv_qiyeguimo.setText(createAndEidtQiYeBean_b
							.getEnterprise_scale());
					// The first remark, if present and non-empty, is shown as rendered HTML.
					if (createAndEidtQiYeBean_b.getEpRemarkList().size() > 0) {
						if (createAndEidtQiYeBean_b.getEpRemarkList().get(0)
								.isEmpty()) {
							tv_qiyejianjie.setText("");
						} else {
							tv_qiyejianjie.setText(Html
									.fromHtml(createAndEidtQiYeBean_b
											.getEpRemarkList().get(0)));
						}

					} else {
						tv_qiyejianjie.setText("");
					}

					tv_qiyedidian.setText(createAndEidtQiYeBean_b
							.getEnterprise_address());
					id_qiyedidian = createAndEidtQiYeBean_b
							.getEnterprise_addressID();

					id_qiyehangye = createAndEidtQiYeBean_b
							.getDataIndustry_id();
					et_xiangxididian.setText(createAndEidtQiYeBean_b
							.getEnterprise_ads());
					et_qiyeguanwang.setText(createAndEidtQiYeBean_b
							.getEnterprise_website());
					et_lianxiren.setText(createAndEidtQiYeBean_b
							.getEnterprise_personName());
					et_qiyedidian_xx.setText(createAndEidtQiYeBean_b
							.getEnterprise_ads());

					setBottomShow();

					// Snapshots for isChanged(); the trimmed loaded values become the baseline for
					// the back-press prompt.
					ex_qiyemingcheng = createAndEidtQiYeBean_b
							.getEnterprise_name().trim()
							+ "";
					ex_lianxiren = createAndEidtQiYeBean_b
							.getEnterprise_personName().trim() + "";
					ex_qiyedidian_xx = createAndEidtQiYeBean_b
							.getEnterprise_ads().trim() + "";
					ex_lianxifangshi = createAndEidtQiYeBean_b
							.getEnterprise_personTel().trim() + "";
					ex_qiyedianhua = createAndEidtQiYeBean_b
							.getEnterprise_phone().trim() + "";
					ex_qiyeQQ = createAndEidtQiYeBean_b.getEnterprise_qq()
							.trim() + "";
					ex_qiyeweixin = createAndEidtQiYeBean_b
							.getEnterprise_webchat().trim() + "";
					ex_qiyeguanwang = createAndEidtQiYeBean_b
							.getEnterprise_website().trim() + "";
					ex_qiyeyouxiang = createAndEidtQiYeBean_b
							.getEnterprise_email().trim() + "";

					String avatar;

					// The first photo, if any, becomes the info bar avatar.
					if (ArrayHelper.isNullOrEmpty(createAndEidtQiYeBean_b
							.getPhotoList())) {
						avatar = null;
					} else {

						avatar = createAndEidtQiYeBean_b.getPhotoList().get(0);
					}

					// Unparseable values fall back to -1.
					is_verify = TextHelper.toInteger(
							createAndEidtQiYeBean_b.getIs_verify(), -1);

					setInfoBarInfo(true,

					createAndEidtQiYeBean_b.getEnterprise_name(),

					createAndEidtQiYeBean_b.getDataIndustry(),

					createAndEidtQiYeBean_b.getEnterprise_properties(),

					createAndEidtQiYeBean_b.getEnterprise_scale(),

					avatar

					);

					qiYeBean.setQiyeID(createAndEidtQiYeBean_b.getEp_id());
					qiYeBean.setQiyehangye_id(createAndEidtQiYeBean_b
							.getDataIndustry_id());
					qiYeBean.setQiyedidian_id(createAndEidtQiYeBean_b
							.getEnterprise_addressID());

					// Every position is reset. id_zhaopinzhiwei and ids_gongzuoyuqu are rebuilt
					// with one empty entry per position; id_gongzuoyuqu is left as it is.
					id_zhaopinzhiwei.clear();
					ids_gongzuoyuqu.clear();
					for (int i = 0; i < include_tv_zhaopinzhiwei.size(); i++) {

						include_tv_zhaopinzhiwei.get(i).setText("");// 招聘職位
						include_tv_gongzidaiyu.get(i).setText("");// 工資待遇
						include_tv_qiyefuli.get(i).setText("");// 企業福利
						include_tv_gongzuonianxian.get(i).setText("");// 工作年限
						include_tv_xueli.get(i).setText("");// 學歷
						include_tv_xingbie.get(i).setText("");// 性別

						include_tv_nianling.get(i).setText("");// 年齡

						include_et_zhaopinrenshu.get(i).setText("");// 招聘人數
						include_tv_gongzuoquyu.get(i).setText("");// 工作區域

						include_et_xiangxididian.get(i).setText("");// 詳細地點

						id_zhaopinzhiwei.add("");
						ids_gongzuoyuqu.add("");

					}
					// Re-applies the default area text and detail address from getCaoGaoNum to
					// position 0.
					if (!workAddress.isEmpty()) {
						include_tv_gongzuoquyu.get(0).setText(workAddress);
					}
					if (!dAddress.isEmpty()) {
						include_et_xiangxididian.get(0).setText(dAddress);
					}

					// Media lists are cleared and shown once so old cells are hidden, then rebuilt
					// from the company's videos and photos.
					origin_movis_list.clear();
					origin_img_list.clear();
					movis_show_list.clear();
					image_show_list.clear();

					showMovs();
					showPics();

					ArrayList<String> DvList = new ArrayList<String>();

					for (int i = 0; i < createAndEidtQiYeBean_b.getDvList()
							.size(); i++) {

						// Origin entries get the file URL prefix; shown entries use the _T lists
						// at the same index, so those lists must be at least as long.
						origin_movis_list.add(Contentbean.File_URL_
								+ createAndEidtQiYeBean_b.getDvList().get(i));

						movis_show_list.add(createAndEidtQiYeBean_b
								.getDvList_T().get(i));

					}

					for (int i = 0; i < createAndEidtQiYeBean_b
							.getPohotoList().size(); i++) {

						origin_img_list.add(Contentbean.File_URL_
								+ createAndEidtQiYeBean_b.getPohotoList()
										.get(i));

						image_show_list.add(createAndEidtQiYeBean_b
								.getPohotoList_T().get(i));

					}

					showPics();
					showMovs();

					// Rebuilds the company description asynchronously; the result arrives as
					// message 849.
					getGeRenLiangDian(createAndEidtQiYeBean_b.getEpRemarkList());

					isSelectQy = true;
					select_name = et_qiyemingcheng.getText().toString().trim();

					// Flag 1 is used for automatic loads and skips the hint check; the company
					// picker passes 0 so missing fields are flagged at once.
					if (flagNeedCheckEffective != 1) {
						checkEffective();
					}
					// Fetches the related postings and companies for the loaded name; its finish
					// stops the progress bar.
					requestSelectQy(et_qiyemingcheng.getText().toString()
							.trim());
				}

				@Override
				public void finish() {

				}

				@Override
				public void failed(String response) {

				}

			});
		}
	}

	private void requestSelectQy(final String qyName) {
		// Stores the returned list and CompanyList; a parse error keeps the earlier arrays.
		FenvoLixRequest.getInstance().jianCeQYZPJL(qyName, new HttpBack() {
			@Override
			public void success(String response) {

				try {

					JSONObject object = new JSONObject(response);

					selectqy_XGPosition = object.getJSONArray("list");

					selectqy_XGCompanyName = object
							.getJSONArray("CompanyList");

				} catch (JSONException e) {

					e.printStackTrace();
				}

			}

			@Override
			public void finish() {

				stopProgressBar();
			}

			@Override
			public void failed(String response) {

			}

		});

	}

	private void goFinish() {

		finish();

	}




    private void initView() {
        ((RelativeLayout) findViewById(R.id.rl_gongkai)).setOnClickListener(this);
        tv_gongkai = (TextView) findViewById(R.id.tv_gongkai);
        tv_gongkai_left = (TextView) findViewById(R.id.tv_gongkai_left);
        /**
         * 保存草稿弹窗
         */
        titlePopWindow_b = new TitlePopWindow_B(
                Create_ZhaoPinJianLi_Activity.this,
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
        // First button saves a draft through sendCaoGao, second leaves without saving.
        titlePopWindow_b.initTitleWindow("保存草稿", "不保存草稿");
        // Save prompt for loaded drafts and edits: the first button publishes through sendJianLi
        // in edit mode and saves a draft otherwise.
        cg_bj_pop = new TitlePopWindow_B(Create_ZhaoPinJianLi_Activity.this,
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
        mlv_yl_tuwen = (MyListView) findViewById(R.id.mlv_yl_tuwen);
        // Dialogs and text views of the preview layout; the _001 to _003 suffixes match positions
        // 0 to 2.
        tiShiAlertDialog = new TiShiAlertDialog(this);
        tv_yl_zhaopinzhiwei_001 = (TextView) findViewById(R.id.tv_yl_zhaopinzhiwei_001);
        tv_yl_gongzidaiyu_001 = (TextView) findViewById(R.id.tv_yl_gongzidaiyu_001);
        tv_yl_gongzuonianxian_001 = (TextView) findViewById(R.id.tv_yl_gongzuonianxian_001);
        tv_yl_xueliyaoqiu_001 = (TextView) findViewById(R.id.tv_yl_xueliyaoqiu_001);
        tv_yl_xingbieyaoqiu_001 = (TextView) findViewById(R.id.tv_yl_xingbieyaoqiu_001);
        tv_yl_nianlingyaoqiu_001 = (TextView) findViewById(R.id.tv_yl_nianlingyaoqiu_001);
        tv_yl_zhaopinrenshu_001 = (TextView) findViewById(R.id.tv_yl_zhaopinrenshu_001);
        tv_yl_gongzuoquyu_001 = (TextView) findViewById(R.id.tv_yl_gongzuoquyu_001);
        tv_yl_xiangxididian_001 = (TextView) findViewById(R.id.tv_yl_xiangxididian_001);
        tv_yl_renzhiyaoqiu_001 = (TextView) findViewById(R.id.tv_yl_renzhiyaoqiu_001);

        tv_yl_zhaopinzhiwei_002 = (TextView) findViewById(R.id.tv_yl_zhaopinzhiwei_002);
        tv_yl_gongzidaiyu_002 = (TextView) findViewById(R.id.tv_yl_gongzidaiyu_002);
        tv_yl_gongzuonianxian_002 = (TextView) findViewById(R.id.tv_yl_gongzuonianxian_002);
        tv_yl_xueliyaoqiu_002 = (TextView) findViewById(R.id.tv_yl_xueliyaoqiu_002);
        tv_yl_xingbieyaoqiu_002 = (TextView) findViewById(R.id.tv_yl_xingbieyaoqiu_002);
        tv_yl_nianlingyaoqiu_002 = (TextView) findViewById(R.id.tv_yl_nianlingyaoqiu_002);
        tv_yl_zhaopinrenshu_002 = (TextView) findViewById(R.id.tv_yl_zhaopinrenshu_002);
        tv_yl_gongzuoquyu_002 = (TextView) findViewById(R.id.tv_yl_gongzuoquyu_002);
        tv_yl_xiangxididian_002 = (TextView) findViewById(R.id.tv_yl_xiangxididian_002);
        tv_yl_renzhiyaoqiu_002 = (TextView) findViewById(R.id.tv_yl_renzhiyaoqiu_002);

        tv_yl_zhaopinzhiwei_003 = (TextView) findViewById(R.id.tv_yl_zhaopinzhiwei_003);
        tv_yl_gongzidaiyu_003 = (TextView) findViewById(R.id.tv_yl_gongzidaiyu_003);
        tv_yl_gongzuonianxian_003 = (TextView) findViewById(R.id.tv_yl_gongzuonianxian_003);
        tv_yl_xueliyaoqiu_003 = (TextView) findViewById(R.id.tv_yl_xueliyaoqiu_003);
        tv_yl_xingbieyaoqiu_003 = (TextView) findViewById(R.id.tv_yl_xingbieyaoqiu_003);
        tv_yl_nianlingyaoqiu_003 = (TextView) findViewById(R.id.tv_yl_nianlingyaoqiu_003);
        tv_yl_zhaopinrenshu_003 = (TextView) findViewById(R.id.tv_yl_zhaopinrenshu_003);
        tv_yl_gongzuoquyu_003 = (TextView) findViewById(R.id.tv_yl_gongzuoquyu_003);
        tv_yl_xiangxididian_003 = (TextView) findViewById(R.id.tv_yl_xiangxididian_003);
        tv_yl_renzhiyaoqiu_003 = (TextView) findViewById(R.id.tv_yl_renzhiyaoqiu_003);
        tv_yulan_gongkai_0 = (TextView) findViewById(R.id.tv_gongkai_yulan);
        tv_yulan_gongkai_1 = (TextView) findViewById(R.id.tv_gongkai_yulan_2);
        tv_yulan_gongkai_2 = (TextView) findViewById(R.id.tv_gongkai_yulan_3);
        tv_yl_qiyedidian = (TextView) findViewById(R.id.tv_yl_qiyedidian);
        tv_yl_qiyeguanwang = (TextView) findViewById(R.id.tv_yl_qiyeguanwang);
        tv_yl_lianxiren = (TextView) findViewById(R.id.tv_yl_lianxiren);
        tv_yl_qiyedidian_xx = (TextView) findViewById(R.id.tv_yl_qiyedidian_xx);
        tv_yl_qiyehangye = (TextView) findViewById(R.id.tv_yl_qiyehangye);
        tv_yl_qiyexingzhi = (TextView) findViewById(R.id.tv_yl_qiyexingzhi);
        tv_yl_qiyeguimo = (TextView) findViewById(R.id.tv_yl_qiyeguimo);
        tv_yl_gongsimingcheng = (TextView) findViewById(R.id.tv_yl_gongsimingcheng);
        ll_yl_two = (LinearLayout) findViewById(R.id.ll_yl_two);
        ll_yl_three = (LinearLayout) findViewById(R.id.ll_yl_three);
        rl_zhiwei_two = (RelativeLayout) findViewById(R.id.rl_zhiwei_two);
        rl_zhiwei_two.setOnClickListener(this);
        rl_zhiwei_three = (RelativeLayout) findViewById(R.id.rl_zhiwei_three);
        rl_zhiwei_three.setOnClickListener(this);
        rl_zhiwei_zhaopingengduo = (RelativeLayout) findViewById(R.id.rl_zhiwei_zhaopingengduo);
        rl_zhiwei_zhaopingengduo.setOnClickListener(this);
        iv_zhiwei_two = (ImageView) findViewById(R.id.iv_zhiwei_two);
        iv_zhiwei_three = (ImageView) findViewById(R.id.iv_zhiwei_three);
        iv_zhiwei_zhaopingengduo = (ImageView) findViewById(R.id.iv_zhiwei_zhaopingengduo);
        tv_zhiwei_two = (TextView) findViewById(R.id.tv_zhiwei_two);
        tv_zhiwei_three = (TextView) findViewById(R.id.tv_zhiwei_three);
        tv_zhiwei_zhaopingengduo = (TextView) findViewById(R.id.tv_zhiwei_zhaopingengduo);
        rl_qiyedidian = (RelativeLayout) findViewById(R.id.rl_qiyedidian);
        rl_qiyejianjie = (RelativeLayout) findViewById(R.id.rl_qiyejianjie);
        rl_qiyedidian.setOnClickListener(this);
        rl_qiyejianjie.setOnClickListener(this);
        tv_qiyedidian = (TextView) findViewById(R.id.tv_qiyedidian);
        et_xiangxididian = (TextView) findViewById(R.id.et_xiangxididian);
        et_qiyeguanwang = (EditText) findViewById(R.id.et_qiyeguanwang);
        et_lianxiren = (EditText) findViewById(R.id.et_lianxiren);
        et_qiyedidian_xx = (EditText) findViewById(R.id.et_qiyedidian_xx);
        ll_father = (LinearLayout) findViewById(R.id.ll_father);
        // Delete prompt of the preview bar. Both buttons show a toast and finish; this popup sends
        // no request itself.
        bottomPopWindow = new BottomPopWindow(
                Create_ZhaoPinJianLi_Activity.this,
                new BottomPopWindow.PopClick() {

                    @Override
                    public void firstClick() {
                        ToastHelper.show("已经保存草稿至服务器");
                        goFinish();
                    }

                    @Override
                    public void secondClick() {
                        ToastHelper.show("没有保存草稿");
                        goFinish();
                    }
                });
        bottomPopWindow.initTitleWindow("保存", "不保存");
        rl_wancheng = (RelativeLayout) findViewById(R.id.rl_wancheng);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_caogao = (RelativeLayout) findViewById(R.id.rl_caogao);
        rl_wancheng.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        rl_caogao.setOnClickListener(this);
        tv_create = (TextView) findViewById(R.id.tv_create);
        ll_yl_pic_list = (LinearLayout) findViewById(R.id.ll_yl_pic_list);
        rl_xuanzeqiye = (RelativeLayout) findViewById(R.id.rl_xuanzeqiye);
        rl_xuanzeqiye.setOnClickListener(this);
        img_qq = (ImageView) findViewById(R.id.img_qq);
        img_weixin = (ImageView) findViewById(R.id.img_wechat);
        img_wechat_friend = (ImageView) findViewById(R.id.img_wechat_friend);
        img_qzone = (ImageView) findViewById(R.id.img_qzone);
        img_xinlang = (ImageView) findViewById(R.id.img_xinlang);
        img_qq.setOnClickListener(this);
        img_weixin.setOnClickListener(this);
        img_wechat_friend.setOnClickListener(this);
        img_qzone.setOnClickListener(this);
        img_xinlang.setOnClickListener(this);
        sv_yulan = (LinearLayout) findViewById(R.id.sv_yulan);
        sv_qiuzhi = (ScrollView) findViewById(R.id.sv_qiuzhi);
        tv_pic_select_count = (TextView) findViewById(R.id.tv_pic_select_count);
        tv_xuanzeqiye = (TextView) findViewById(R.id.tv_xuanzeqiye);
        tv_yl_qiyehangye = (TextView) findViewById(R.id.tv_yl_qiyehangye);
        tv_yl_qiyexingzhi = (TextView) findViewById(R.id.tv_yl_qiyexingzhi);
        tv_yl_qiyeguimo = (TextView) findViewById(R.id.tv_yl_qiyeguimo);
        tv_yl_gongsimingcheng = (TextView) findViewById(R.id.tv_yl_gongsimingcheng);
        et_qiyemingcheng = (EditText) findViewById(R.id.et_qiyemingcheng);
        rl_qiyexingzhi = (RelativeLayout) findViewById(R.id.rl_qiyexingzhi);
        rl_qiyexingzhi.setOnClickListener(this);
        rl_qiyeguimo = (RelativeLayout) findViewById(R.id.rl_qiyeguimo);
        rl_qiyeguimo.setOnClickListener(this);
        rl_qiyehangye = (RelativeLayout) findViewById(R.id.rl_qiyehangye);
        rl_qiyehangye.setOnClickListener(this);
        rl_pic_edit = (RelativeLayout) findViewById(R.id.rl_pic_edit);
        rl_pic_edit.setOnClickListener(this);
        rl_yl_pic_edit = (RelativeLayout) findViewById(R.id.rl_yl_pic_edit);
        rl_yl_pic_edit.setOnClickListener(this);
        rl_yl_fabufabu = (RelativeLayout) findViewById(R.id.rl_yl_fabufabu);
        rl_yl_fabu = (RelativeLayout) findViewById(R.id.rl_yl_fabu);
        rl_yl_shanchu = (RelativeLayout) findViewById(R.id.rl_yl_shanchu);
        rl_yl_fabu.setOnClickListener(this);
        rl_yl_shanchu.setOnClickListener(this);


        /**
         * 预览图片和视频初始化
         */
        hlv_yl_pic_list = (HorizontalListView) findViewById(R.id.hlv_yl_pic_list);
        // Preview strip adapter gets pictures followed by movies; setIndexMove passes the picture
        // count so the adapter knows where movies begin.
        ArrayList<String> list = new ArrayList<String>();
        list.addAll(image_show_list);
        list.addAll(movis_show_list);
        hlv_pic_mov_adapter = new HLV_PIC_MOV_Adapter(
                Create_ZhaoPinJianLi_Activity.this, list);

        hlv_pic_mov_adapter.setIndexMove(image_show_list.size());
        hlv_yl_pic_list.setAdapter(hlv_pic_mov_adapter);
        hlv_pic_mov_adapter.setOriginList_img(origin_img_list);
        hlv_pic_mov_adapter.setOriginList_move(origin_movis_list);
        // Item taps are handed to the adapter with their position in the combined list.
        hlv_yl_pic_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                hlv_pic_mov_adapter.handClick(position);
            }
        });
        // Consumes every touch on the company name, so the field cannot be edited by touch and
        // only shows a toast.
        et_qiyemingcheng.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ToastHelper.show("已认证的企业名称不能更改");
                return true;
            }
        });
        /**
         * 选择图片和视频部分
         */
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
        // All picture cells share onClick, which maps each id to its index.
        for (int i = 0; i < rl_showPics.size(); i++) {

            rl_showPics.get(i).setOnClickListener(this);
        }

        // Four movie cells; onClick maps each to displayMov with its index.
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


        tv_qiyexingzhi = (TextView) findViewById(R.id.tv_qiyexingzhi);
        tv_qiyeguimo = (TextView) findViewById(R.id.tv_qiyeguimo);
        tv_qiyehangye = (TextView) findViewById(R.id.tv_qiyehangye);
        tv_qiyejianjie = (TextView) findViewById(R.id.tv_qiyejianjie);
        // Industry and address selector posting to mHandler; the company address row opens it with
        // HANGYE_DIZHI.
        hangYeSelector = new HangYeSelector(Create_ZhaoPinJianLi_Activity.this,
                mHandler, 36, 0);
        // Area data must be initialised before the selector below is built.
        QuYuSelector_New.initQuYuInfo(Create_ZhaoPinJianLi_Activity.this);
        // The area selector posts QuYuInfo to mHandler with the code passed to showPupupWindow,
        // 160 to 162.
        quyuSelect = new QuYuSelector_New(Create_ZhaoPinJianLi_Activity.this,
                mHandler, 36, 1, new QuYuSelector_New.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        }, true);
        /**
         * 不显示附近
         */
        quyuSelect.setNeedShowFuJin(false);

        /**
         * 不显示已选 selection
         */
        quyuSelect.setNotShowSelection(true);
        // The background popup opens the album/camera popup created later in initPopWindow; the
        // click can only happen after that.
        pop_genghuanbeijing = new EditBackgroundPopWindow(
                Create_ZhaoPinJianLi_Activity.this, new EditBackgroundPopWindow.PopClick() {

            @Override
            public void firstClick() {
                pop_top_imag.showTitlePop(new View(Create_ZhaoPinJianLi_Activity.this));
            }
        });
        pop_genghuanbeijing.initTitleWindow("更换背景图片");
        ll_yl_telphone_001 = (LinearLayout) findViewById(R.id.ll_yl_telphone_001);
        ll_yl_telphone_002 = (LinearLayout) findViewById(R.id.ll_yl_telphone_002);
        ll_yl_telphone_003 = (LinearLayout) findViewById(R.id.ll_yl_telphone_003);
        tv_yl_telphone_001 = (TextView) findViewById(R.id.tv_yl_telphone_001);
        tv_yl_telphone_002 = (TextView) findViewById(R.id.tv_yl_telphone_002);
        tv_yl_telphone_003 = (TextView) findViewById(R.id.tv_yl_telphone_003);
        // Starts in edit mode; onCreate may switch to preview afterwards.
        setShowType(1);
    }



    /**
     * Preview-only mode from the yulan extra; insertData and getCaoGaoData refresh the preview
     * when it is set.
     */
    private boolean isYuLan = false;
    /**
     * Root views of the three position blocks, in position order.
     */
    private int[] include_ids = new int[]{
            R.id.INCLUDE_FIRST,
            R.id.INCLUDE_SECOND,
            R.id.INCLUDE_THIRD
    };

    /**
     * @param position 在数组的下标位置插入数据
     * @param temp     要插入的数据
     */
    private void insertData(int position, ArrayList<HuoDongListBean> temp) {
        // Splits the list after index position and places temp between the halves: [a, b, c] with
        // position 0 and temp [x] gives [a, x, b, c]. A new list object replaces the field.
        ArrayList<HuoDongListBean> temp1 = new ArrayList<HuoDongListBean>();
        ArrayList<HuoDongListBean> temp2 = new ArrayList<HuoDongListBean>();
        int i;
        for (i = 0; i < position + 1; i++) { //分离出带插入位置链表
            temp1.add(i, huoDongListBeans.get(i));
        }
        int m = 0;
        for (i = position + 1; i < huoDongListBeans.size(); i++) { //分离出带插入以下链表
            temp2.add(m, huoDongListBeans.get(i));
            m++;
        }

        huoDongListBeans = new ArrayList<HuoDongListBean>();
        huoDongListBeans.addAll(temp1);
        huoDongListBeans.addAll(temp);
        huoDongListBeans.addAll(temp2);

        // In preview-only mode the preview is rebuilt with the new items.
        if (isYuLan) {
            showYuLan();
        }
    }

    // 检查该公司是否已发布所选职位, 未重复时才填入
    private void jubuJC(final Industry obj, final int position) {
        // Captures the three current titles before the request, so the callback compares against
        // the values at the time of the call.
        final String INCLUDE_SECOND_txt_f = include_tv_zhaopinzhiwei.get(0).getText().toString();//招聘第一个职位
        final String INCLUDE_SECOND_txt_s = include_tv_zhaopinzhiwei.get(1).getText().toString();//招聘第2个职位
        final String INCLUDE_SECOND_txt_t = include_tv_zhaopinzhiwei.get(2).getText().toString();//招聘第3个职位
        FenvoLixRequest.getInstance().jianCeQYZPJL(et_qiyemingcheng.getText().toString().trim(), new HttpBack() {
            @Override
            public void success(String info) {
                JSONArray list;
                boolean flag = false;
                String jobPosition;
                try {
                    list = new JSONObject(info).getJSONArray("list");
                    // A matching title triggers the dialog, clears that slot and stops. On the
                    // from_id/avater_in path with an unchanged company name, the loaded title
                    // old_zhiwei is allowed to match.
                    if (list != null && list.length() > 0) {
                        for (int i = 0; i < list.length(); i++) {
                            // 在相同公司任职相同工作的区域判断
                            jobPosition = list.getJSONObject(i).optString("jobPositon");
                            if (jobPosition != null) {
                                if (from_id == 1 || avater_in == 1) {
                                    if (et_qiyemingcheng.getText().toString().trim().equals(oldcompanyname)) {
                                        if ((jobPosition.equals(INCLUDE_SECOND_txt_f) || jobPosition.equals(INCLUDE_SECOND_txt_s)
                                                || jobPosition.equals(INCLUDE_SECOND_txt_t)) && !jobPosition.equals(old_zhiwei)) {

                                            showDialogForTS();

                                            if (jobPosition.equals(INCLUDE_SECOND_txt_f)) {
                                                include_tv_zhaopinzhiwei.get(0).setText("");
                                            } else if (jobPosition.equals(INCLUDE_SECOND_txt_s)) {
                                                include_tv_zhaopinzhiwei.get(1).setText("");
                                            } else if (jobPosition.equals(INCLUDE_SECOND_txt_t)) {
                                                include_tv_zhaopinzhiwei.get(2).setText("");
                                            }
                                            return;
                                        }
                                    } else if (jobPosition.equals(INCLUDE_SECOND_txt_f) || jobPosition.equals(INCLUDE_SECOND_txt_s)
                                            || jobPosition.equals(INCLUDE_SECOND_txt_t)) {

                                        showDialogForTS();

                                        if (jobPosition.equals(INCLUDE_SECOND_txt_f)) {
                                            include_tv_zhaopinzhiwei.get(0).setText("");
                                        } else if (jobPosition.equals(INCLUDE_SECOND_txt_s)) {
                                            include_tv_zhaopinzhiwei.get(1).setText("");
                                        } else if (jobPosition.equals(INCLUDE_SECOND_txt_t)) {
                                            include_tv_zhaopinzhiwei.get(2).setText("");
                                        }
                                        return;
                                    }
                                } else if (jobPosition.equals(INCLUDE_SECOND_txt_f) || jobPosition.equals(INCLUDE_SECOND_txt_s)
                                        || jobPosition.equals(INCLUDE_SECOND_txt_t)) {

                                    showDialogForTS();

                                    if (jobPosition.equals(INCLUDE_SECOND_txt_f)) {
                                        include_tv_zhaopinzhiwei.get(0).setText("");
                                    } else if (jobPosition.equals(INCLUDE_SECOND_txt_s)) {
                                        include_tv_zhaopinzhiwei.get(1).setText("");
                                    } else if (jobPosition.equals(INCLUDE_SECOND_txt_t)) {
                                        include_tv_zhaopinzhiwei.get(2).setText("");
                                    }
                                    return;
                                }
                            }
                        }
                        // flag is never set, so the pick is written whenever no title matched; add
                        // inserts the id at position, shifting later entries.
                        if (!flag) {
                            include_tv_zhaopinzhiwei.get(position).setText(obj.getIndustry_name());
                            id_zhaopinzhiwei.add(position, obj.getIndustry_id());

                            setChanged();
                            // position + 16 is the title code of that position, which hides its
                            // empty hint.
                            changeEffective(position + 16);
                        }
                    } else {
                        include_tv_zhaopinzhiwei.get(position).setText(obj.getIndustry_name());
                        id_zhaopinzhiwei.add(position, obj.getIndustry_id());

                        setChanged();
                        changeEffective(position + 16);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void failed(String info) {
                ToastHelper.show("网络不稳定,稍后再试!");
            }

            @Override
            public void finish() {

            }
        });
    }


    void initResume() {


    }


    private void initIncludeTypeView() {

        //include 的招聘职位
        LayoutInflater.from(this).inflate(R.layout.muban_zhaopinjianli, null);

        // Builds one selector per position for each choice row. The code given to each is what
        // mHandler receives: the age selector of position two uses 128 + 1 = 129.
        for (int i = 0; i < include_ids.length; i++) {

            //添加type_include
            type_include_nianling.add(i, new TypeSeletor(Create_ZhaoPinJianLi_Activity.this, getResources()
                    .getStringArray(R.array.nianling), mHandler, i + 128, 36));

            type_include_gongzidaiyu.add(i, new TypeSeletor(Create_ZhaoPinJianLi_Activity.this, getResources()
                    .getStringArray(R.array
                    .qiwangxinzi_create), mHandler, i + 48, 36));
            type_include_qiyefuli.add(i, new TypeSeletor(Create_ZhaoPinJianLi_Activity.this, getResources()
                    .getStringArray(R.array
                    .fuli), mHandler, i - 64, 36));
            type_include_gongzuonianxian.add(i, new TypeSeletor(Create_ZhaoPinJianLi_Activity.this, getResources()
                    .getStringArray(R.array
                    .nianxian), mHandler, i + 80, 36));
            type_include_xueli.add(i, new TypeSeletor(Create_ZhaoPinJianLi_Activity.this, getResources()
                    .getStringArray(R.array
                    .xueli), mHandler, i + 96, 36));
            type_include_xingbie.add(i, new TypeSeletor(Create_ZhaoPinJianLi_Activity.this, getResources()
                    .getStringArray(R.array
                    .xingbie), mHandler, i + 112, 36));
        }


    }


    private void initTypeView() {
        // Per-position selectors first, then the company property and scale selectors with their
        // TYPE_QIYE codes.
        initIncludeTypeView();
        type_qiyexingzhi = new TypeSeletor(this, getResources().getStringArray(R.array.qiyexingzhi_create),
                mHandler, TYPE_QIYE_XINGZHI, 36);
        type_qiyeguimo = new TypeSeletor(this, getResources().getStringArray(R.array.qiyeguimo_create),
                mHandler, TYPE_QIYE_GUIMO, 36);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Restores the saved scroll for every result except the three industry pickers.
        if (requestCode != 2593 && requestCode != 2594 && requestCode != 2595) {
            sv_qiuzhi.scrollTo(scrollView_X, scrollView_Y);
        }
        // 选择企业返回刷新企业信息
        if (requestCode == SEL_QIYE && epId != -1) {
            image_show_list = new ArrayList<String>();
            movis_show_list = new ArrayList<String>();
            getQiYeData(1);
        }

        // Every branch below needs RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            LogHelper.i("onActivityResult:data为空");
            return;
        } else {
            switch (requestCode) {
                // Location results for positions 0 to 2 replace the detail address with the
                // returned area name, or an empty string when none came back.
                case LOCATION_FIRST:
                    LogHelper.i("定位1");
                    if (data != null) {
                        String result = "";
                        if (data.getExtras().get("location_area_name") != null) {// 最后选择的结果
                            result = data.getExtras().get("location_area_name").toString();
                        }
                        include_et_xiangxididian.get(0).setText(result);
                        setChanged();
                    }
                    break;
                case LOCATION_SECOND:
                    LogHelper.i("定位2");
                    if (data != null) {
                        String result = "";
                        if (data.getExtras().get("location_area_name") != null) {// 最后选择的结果
                            result = data.getExtras().get("location_area_name").toString();
                        }
                        include_et_xiangxididian.get(1).setText(result);
                        setChanged();
                    }
                    break;
                case LOCATION_THIRD:
                    LogHelper.i("定位3");
                    if (data != null) {
                        String result = "";
                        if (data.getExtras().get("location_area_name") != null) {// 最后选择的结果
                            result = data.getExtras().get("location_area_name").toString();
                        }
                        include_et_xiangxididian.get(2).setText(result);
                        setChanged();
                    }
                    break;
                // Industry picker for position 0. A title already used by position two or three
                // shows the duplicate dialog instead.
                case 2593:
                    if (data == null) {
                        ToastHelper.show("null");
                        return;
                    }
                    Industry industry = (Industry) data.getSerializableExtra("bean");
                    String SECOND_txt = include_tv_zhaopinzhiwei.get(1).getText().toString();
                    String THIRD_txt = include_tv_zhaopinzhiwei.get(2).getText().toString();
                    String industry_name = industry.getIndustry_name();
                    if (industry_name.equals(SECOND_txt) || industry_name.equals(THIRD_txt)) {
                        showDialogForTS();
                    } else {
                        include_tv_zhaopinzhiwei.get(0).setText(industry.getIndustry_name());
                        include_tv_zhaopinzhiwei.get(0).setText(industry.getIndustry_name());
                        // set(0, ...) replaces the id of slot 0 and leaves the other slots' ids
                        // in place.
                        id_zhaopinzhiwei.set(0, industry.getIndustry_id());
                        setChanged();
                        changeEffective(16);
                    }
                    break;
                // Industry picker for position two; it checks against positions one and three and
                // relabels the header "删除".
                case 2594:
                    if (data == null) {
                        return;
                    }
                    Industry industry1 = (Industry) data.getSerializableExtra("bean");
                    String SECOND_txt_s = include_tv_zhaopinzhiwei.get(0).getText().toString();
                    String THIRD_txt_s = include_tv_zhaopinzhiwei.get(2).getText().toString();

                    String industry_name_s = industry1.getIndustry_name();
                    if (industry_name_s.equals(SECOND_txt_s) || industry_name_s.equals(THIRD_txt_s)) {
                        showDialogForTS();
                    } else {
                        include_tv_zhaopinzhiwei.get(1).setText(industry1.getIndustry_name());
                        include_tv_zhaopinzhiwei.get(1).setText(industry1.getIndustry_name());
                        // Replacing index 1 needs at least two ids already in the list, or it
                        // throws IndexOutOfBoundsException.
                        id_zhaopinzhiwei.set(1, industry1.getIndustry_id());
                        setTwoShanChu();
                        setChanged();
                        changeEffective(17);
                    }
                    break;
                // Industry picker for position three; it checks against positions one and two.
                case 2595:
                    if (data == null) {
                        return;
                    }
                    Industry industry2 = (Industry) data.getSerializableExtra("bean");
                    String SECOND_txt_t = include_tv_zhaopinzhiwei.get(0).getText().toString();

                    String THIRD_txt_t = include_tv_zhaopinzhiwei.get(1).getText().toString();
                    String industry_name_t = industry2.getIndustry_name();
                    if (industry_name_t.equals(SECOND_txt_t) || industry_name_t.equals(THIRD_txt_t)) {
                        showDialogForTS();
                    } else {
                        include_tv_zhaopinzhiwei.get(2).setText(industry2.getIndustry_name());
                        include_tv_zhaopinzhiwei.get(2).setText(industry2.getIndustry_name());
                        // Replacing index 2 needs at least three ids already in the list.
                        id_zhaopinzhiwei.set(2, industry2.getIndustry_id());
                        setThreeShanChu();
                        setChanged();
                        changeEffective(18);
                    }
                    break;

                // Address screen result for position two. data is read without a null check, so a
                // result without data throws here.
                case ADDRESS_SECOND: {
                    AddressDetail detai2 = (AddressDetail) data.getBundleExtra("bundle")
                            .getSerializable("address");
                    include_et_xiangxididian.get(1).setText(detai2.getAddress());
                    break;
                }
                // 178 is 176 + 2, the address request code of position three.
                case 178: {
                    AddressDetail detai3 = (AddressDetail) data.getBundleExtra("bundle")
                            .getSerializable("address");
                    include_et_xiangxididian.get(2).setText(detai3.getAddress());
                    break;
                }
                // Address for position 0 also becomes dAddress, which isShowTwo and isShowThree
                // copy into new positions.
                case ADDRESS_FIRST:
                    AddressDetail detail = (AddressDetail) data.getBundleExtra("bundle").getSerializable("address");
                    dAddress = detail.getAddress();
                    include_et_xiangxididian.get(0).setText(detail.getAddress());

                    break;
                // Requirement for position 0: the text is stored either way, the row shows it when
                // non-blank and its empty hint is hidden.
                case CONDITION_FIRST:
                    LogHelper.i("任职要求1");
                    if (data == null) {
                        return;
                    }
                    ConditionDetail detail1 = (ConditionDetail) data.getBundleExtra("bundle")
                            .getSerializable("address");
                    renzhiyaoqiu_str01 = detail1.getCondition();
                    if (!renzhiyaoqiu_str01.trim().isEmpty()) {
                        include_tv_renzhiyaoqiu.get(0).setText(renzhiyaoqiu_str01);
                        include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_1222).setVisibility(View.GONE);
                    } else {
                        include_tv_renzhiyaoqiu.get(0).setText("");
                    }
                    setChanged();
                    break;
                // Same handling for position two and three, storing into renzhiyaoqiu_str02 and
                // renzhiyaoqiu_str03.
                case CONDITION_SECOND:
                    LogHelper.i("任职要求2");
                    if (data == null) {
                        return;
                    }
                    ConditionDetail detai2 = (ConditionDetail) data.getBundleExtra("bundle")
                            .getSerializable("address");
                    renzhiyaoqiu_str02 = detai2.getCondition();
                    if (!renzhiyaoqiu_str02.trim().isEmpty()) {
                        include_tv_renzhiyaoqiu.get(1).setText(renzhiyaoqiu_str02);
                        include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_1222).setVisibility(View.GONE);
                    } else {
                        include_tv_renzhiyaoqiu.get(1).setText("");
                    }
                    setChanged();
                    break;
                case CONDITION_THIRD:
                    LogHelper.i("任职要求3");
                    if (data == null) {
                        return;
                    }
                    ConditionDetail detai3 = (ConditionDetail) data.getBundleExtra("bundle")
                            .getSerializable("address");
                    renzhiyaoqiu_str03 = detai3.getCondition();
                    if (!renzhiyaoqiu_str03.trim().isEmpty()) {
                        include_tv_renzhiyaoqiu.get(2).setText(renzhiyaoqiu_str03);
                        include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_1222).setVisibility(View.GONE);
                    } else {
                        include_tv_renzhiyaoqiu.get(2).setText("");
                    }
                    setChanged();
                    break;
                // The combined editor returns all four lists, which replace the current ones; the
                // photo hint is hidden and the add cell shows the edit icon.
                case FOR_RESULT_MOVE_PIC_MOV:// 回传的图片与视频
                    if (data != null) {
                        // 图片
                        image_show_list = data.getStringArrayListExtra("pic_list");
                        // 视频
                        movis_show_list = data.getStringArrayListExtra("mov_list");
                        // 图片
                        origin_img_list = data.getStringArrayListExtra("original_pic_list");
                        // 视频
                        origin_movis_list = data.getStringArrayListExtra("original_mov_list");
                        LogHelper.i("image_show_list：" + image_show_list + "   movis_show_list：" + movis_show_list);
                        showPics();
                        showMovs();
                        setChanged();
                        findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    } else {
                        LogHelper.i("data为空");
                    }
                    break;
                // The description editor returns one text; it becomes the only item. The label
                // "企业描述已填写" is exactly what checkEffective tests to count the description as
                // filled.
                case FOR_RESULT_QIYEJIANJIE:// 企业描述返回
                    if (data != null) {
                        String temp = data.getExtras().getString("str", "");
                        HuoDongListBean bean = HuoDongListBean.createData(1, 1, 1, temp, "");
                        huoDongListBeans.clear();
                        huoDongListBeans.add(bean);
                        if (huoDongListBeans.size() > 0 && !huoDongListBeans.get(0).getWenzi().trim().isEmpty()) {
                            tv_qiyejianjie.setText("企业描述已填写");
                            findViewById(R.id.qiye_tishi_bunengkong_1111).setVisibility(View.GONE);
                            txt_qiyemiaoshu = Html.fromHtml(huoDongListBeans.get(0).getWenzi()).toString();
                        } else {
                            tv_qiyejianjie.setText("");
                        }
                    }
                    break;
                // Album viewer result: the returned shown list replaces the current one when
                // present, and the form is marked changed only if the viewer reports a change.
                case FOR_RESULT_CODE_SHOW:// 编辑相册页面返回的值
                    if (data != null) {
                        ArrayList<String> temp_pics = data.getStringArrayListExtra("urls");
                        origin_img_list = data.getStringArrayListExtra("urls_original");
                        int top = data.getIntExtra("top", 0);
                        LogHelper.i("temp_pics.size():" + temp_pics.size() + "  top:" + top);
                        if (temp_pics != null) {
                            image_show_list = temp_pics;
                        }
                        showPics();
                        // 是否作了改变，默认为FALSE
                        boolean changed = data.getBooleanExtra("change", false);
                        if (changed == true) {
                            setChanged();
                        }
                        findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;
                // A draft was picked: it is loaded and the draft box stays visible. Without data
                // both draft flags are cleared.
                case CAOGAOXIANGLIEBIAO:// 获取草稿
                    if (data != null) {
                        LogHelper.i("获取草稿");
                        isCaoGao = true;
                        String job_id = data.getExtras().getString("job_id", "-1");
                        getCaoGaoData(job_id);
                        isShowCaogao = true;
                    } else {
                        isCaoGao = false;
                        isShowCaogao = false;
                    }
                    break;
                // The company picker returns the id as a string; parseInt throws on non-numeric
                // text. Flag 0 makes getQiYeData run the hint check.
                case SEL_QIYE:// 选择企业
                    if (data != null) {
                        LogHelper.i("选择企业");
                        String epId_1 = data.getExtras().getString("epId", "-1");
                        epId = Integer.parseInt(epId_1);
                        image_show_list = new ArrayList<String>();
                        movis_show_list = new ArrayList<String>();
                        getQiYeData(0);
                    }
                    break;
                // Picked pictures are appended to both lists and drawn by showPics1, which decodes
                // local files.
                case FOR_RESULT_SELT_PIC:// 追加返回的图片
                    if (data != null) {
                        ArrayList<String> temp_pics = data.getStringArrayListExtra("img_url");
                        origin_img_list.addAll(temp_pics);
                        image_show_list.addAll(temp_pics);
                        showPics1();
                        setChanged();
                        findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;
                // Movie results: 2356 replaces the shown list only, 2355 appends the recorded path
                // even when empty, and 2357 appends a non-empty path to both lists.
                case 2356:// 返回的视频列表

                case 2355:
                case 2357:
                    if (data != null) {
                        if (2356 == requestCode) {
                            movis_show_list = data.getStringArrayListExtra("movi_uri");
                        } else if (2355 == requestCode) {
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
                        setChanged();
                        findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;
                // The picture list screen returns both lists, which replace the current ones.
                case FOR_RESULT_MOVE_PIC:// 获取到的图片URI
                    if (data != null) {
                        image_show_list = data.getStringArrayListExtra("img_uri");
                        origin_img_list = data.getStringArrayListExtra("img_uri_origion");
                        showPics();
                        setChanged();
                        findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;
                // The photo at temp_url is saved to the gallery and added only if the file exists.
                case FOR_RESULT_TAKE_PIC:// 拍照获取到的照片保存到集合中
                    CTools.saveImage(this, temp_url);
                    if (new File(temp_url).exists()) {
                        image_show_list.add(temp_url);
                        origin_img_list.add(temp_url);
                        showPics();
                        setChanged();
                        findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
                        iv_showPics.get(12).setImageDrawable(getResources().getDrawable(R.drawable.bc_bianjixiangce));
                    }
                    break;
                // Crop helper steps: each result is forwarded to cropPicUtils_h for the request
                // code it was started with.
                case 274:
                    cropPicUtils_h.cropCmr();
                    break;
                case 275:
                    cropPicUtils_h.cropPic(data);
                    break;
                case 276:
                    cropPicUtils_h.getCropBitmap(720);
                    break;
                // Visibility settings for positions 0 to 2 update both the edit row and the
                // matching preview label.
                case 10611:
                    if (data != null) {
                        Bundle b = data.getExtras();
                        String quanxianInfo = b.getString("strs");
                        tv_yulan_gongkai_0.setText(quanxianInfo);
                        include_tv_gongkai.get(0).setText(quanxianInfo);
                        tv_gongkai_left.setText(b.getString("tv_gongkai_left"));
                    }
                    break;
                case 10612:
                    if (data != null) {
                        Bundle b = data.getExtras();
                        String quanxianInfo = b.getString("strs");
                        include_tv_gongkai.get(1).setText(quanxianInfo);
                        tv_yulan_gongkai_1.setText(quanxianInfo);
                        tv_gongkai_left.setText(b.getString("tv_gongkai_left"));
                    }
                    break;
                case 10613:
                    if (data != null) {
                        Bundle b = data.getExtras();
                        String quanxianInfo = b.getString("strs");
                        include_tv_gongkai.get(2).setText(quanxianInfo);
                        tv_yulan_gongkai_2.setText(quanxianInfo);
                        tv_gongkai_left.setText(b.getString("tv_gongkai_left"));
                    }
                    break;
            }
        }
    }




    private void getCaoGaoData(final String job_id) {
        // The progress bar is stopped in finish. recruitId takes the numeric job id; non-numeric
        // text throws before any request is sent.
        startProgressBar();
        recruitId = Integer.parseInt(job_id);
        FenvoLixRequest.getInstance().getZhaoPinCaogaoData(job_id, new HttpBack() {
            @Override
            public void success(String response) {
                // A loaded posting is not a company record.
                isQiYe = false;
                WoDeQiYeListSelActivity.curSelectPostion = 0;
                ZhaoPinJianLiEditGetBean_B info = ZhaoPinJianLiEditGetBean_B.newInstance(response);
                if (info != null) {
                    tv_xuanzeqiye.setText(info.getEnterprise_name());
                    // Snapshots for isChanged(), including the count and detail address of
                    // position 0.
                    ex_qiyemingcheng = "" + info.getEnterprise_name().trim();
                    ex_lianxiren = "" + info.getEnterprise_personName().trim();
                    ex_qiyedidian_xx = "" + info.getEnterprise_address_xx().trim();
                    ex_lianxifangshi = "" + info.getEnterprise_personTel().trim();
                    ex_qiyedianhua = "" + info.getEnterprise_phone().trim();
                    ex_qiyeQQ = "" + info.getEnterprise_qq().trim();
                    ex_qiyeweixin = "" + info.getEnterprise_webchat().trim();
                    ex_qiyeguanwang = "" + info.getEnterprise_website().trim();
                    ex_qiyeyouxiang = "" + info.getEnterprise_email().trim();
                    ex_zhaopinrenshu_001 = "" + info.getInvitenumbe().trim();
                    ex_xiangxididian_001 = "" + info.getWorkAdS().trim();

                    et_qiyemingcheng.setText(info.getEnterprise_name());
                    tv_qiyehangye.setText(info.getDataIndustry()); // 企业行业
                    tv_qiyexingzhi.setText(info.getEnterprise_properties());//企业性质
                    tv_qiyeguimo.setText(info.getEnterprise_scale()); // 企业规模


                    // The description label switches to the filled marker only for a non-empty
                    // first remark.
                    if (info.getEpRemarkList().size() > 0) {
                        if (info.getEpRemarkList().get(0).isEmpty()) {
                            tv_qiyejianjie.setText("");
                        } else {
                            tv_qiyejianjie.setText("企业描述已填写");
                            findViewById(R.id.qiye_tishi_bunengkong_1111).setVisibility(View.GONE);
                            txt_qiyemiaoshu = Html.fromHtml(info.getEpRemarkList().get(0)).toString();
                        }
                    } else {
                        tv_qiyejianjie.setText("");
                    }

                    String avatar = null;
                    if (!ArrayHelper.isNullOrEmpty(info.getPhotoList())) {
                        avatar = info.getPhotoList().get(0);
                    }
                    is_verify = info.is_verify;
                    setInfoBarInfo(true, info.getEnterprise_name(), info.getDataIndustry(), info.getEnterprise_properties(), info
                            .getEnterprise_scale(), avatar);

                    tv_qiyedidian.setText(info.getEnterprise_address());// 区域
                    et_qiyedidian_xx.setText(info.getEnterprise_address_xx());//详细地址
                    et_qiyeguanwang.setText(info.getEnterprise_website());//官网
                    et_lianxiren.setText(info.getEnterprise_personName());//联系人

                    setBottomShow();

                    qiYeBean.setQiyehangye_id(info.getDataIndustry_id());//企业行业
                    qiYeBean.setQiyedidian_id(info.getEnterprise_addressID());// 区域ID
                    qiYeBean.setQiyeID(info.getEp_id());

                    if (info.getEpRemarkList().size() > 0) {
                        qiYeBean.setQiyejianjie(info.getEpRemarkList().get(0));
                    }


                    // Coordinates of position 0 come from the posting.
                    longitude[0] = info.getLongitude();
                    latitude[0] = info.getLatitude();
                    {// 电话号码 显示
                        // An empty phone stores "-1" as the click value and locks the toggle with
                        // telShowByPut "1". Otherwise the server value decides the icon: "0" gets
                        // the show icon, any other value the off icon.
                        String telphone = info.getTel().trim();
                        et_telphone.get(0).setText(telphone);

                        if (telphone.isEmpty()) {
                            telShowByClick = "-1";
                            telShowByPut = "1";

                            iv_telshow.get(0).setImageResource(R.drawable.bc_shouji_moren);
                        } else {
                            telShowByPut = "0";
                            telShowByClick = info.getTelShow().trim();
                            if ("0".equals(telShowByClick)) {
                                iv_telshow.get(0).setImageResource(R.drawable.bc_qiuzhizhaopin_xianshi);
                            } else {
                                iv_telshow.get(0).setImageResource(R.drawable.bc_shouji_guan);
                            }
                        }
                    }
                    // 职位名称
                    include_tv_zhaopinzhiwei.get(0).setText(info.getJobPositon());

                    // On the from_id/avater_in path the loaded title and company name are kept so
                    // later duplicate checks can accept them.
                    if (from_id == 1 || avater_in == 1) {
                        old_zhiwei = include_tv_zhaopinzhiwei.get(0).getText().toString().trim();
                        oldcompanyname = et_qiyemingcheng.getText().toString().trim();
                        requestXGForInfo(oldcompanyname);
                    }

                    // add(0, ...) inserts the loaded title id before the seeded entries.
                    id_zhaopinzhiwei.add(0, info.getJobPositonID());
                    // 岗位待遇
                    include_tv_gongzidaiyu.get(0).setText(info.getSalary());
                    //公司福利
                    include_tv_qiyefuli.get(0).setText(info.getEpRange());
                    //工作年限
                    include_tv_gongzuonianxian.get(0).setText(info.getWorkTime());
                    // 学历
                    include_tv_xueli.get(0).setText(info.getEducation());
                    //性别
                    if (!info.getSex().trim().isEmpty()) {
                        include_tv_xingbie.get(0).setText(info.getSex().trim());
                    }
                    //年龄
                    include_tv_nianling.get(0).setText(info.getAge());
                    //招聘人数
                    if (!info.getInvitenumbe().trim().isEmpty()) {
                        if (!info.getInvitenumbe().equals("0")) {
                            include_et_zhaopinrenshu.get(0).setText(info.getInvitenumbe());
                        }
                    }
                    // 工作区域
                    include_tv_gongzuoquyu.get(0).setText(info.getWorkAddress());
                    // Inserts the area id at index 0 of id_gongzuoyuqu.
                    id_gongzuoyuqu.add(0, info.getWorkAddressID());
                    //工作详细地点
                    if (!info.getWorkAdS().trim().isEmpty()) {
                        include_et_xiangxididian.get(0).setText(info.getWorkAdS());
                    }
                    //任职要求
                    renzhiyaoqiu_str01 = info.getRequire();
                    if (!renzhiyaoqiu_str01.isEmpty()){
                        include_tv_renzhiyaoqiu.get(0).setText(renzhiyaoqiu_str01);
                    }

                    {// 照片/视频
                    // Media lists are rebuilt. Each server path is stored with the file URL prefix
                    // in the origin list and without it in the shown list.
                    origin_movis_list.clear();
                    origin_img_list.clear();
                    movis_show_list.clear();
                    image_show_list.clear();
                    showMovs();
                    showPics();
                    ArrayList<String> ss = new ArrayList<>();
                    for (int i = 0; i < info.getVideoList().size(); i++) {
                        ss.add(Contentbean.File_URL_ + info.getVideoList().get(i));
                        origin_movis_list.add(Contentbean.File_URL_ + info.getVideoList().get(i));
                        movis_show_list.add(info.getVideoList().get(i));


                    }


                    // Iterates over the origin photo list and reads getPhotoList() at the same
                    // index, so that list must be at least as long.
                    for (int i = 0; i < info.getOriginPhotoList().size(); i++) {
                        origin_img_list.add(Contentbean.File_URL_ + info.getOriginPhotoList().get(i));
                        image_show_list.add(info.getPhotoList().get(i));
                    }
                    showPics();
                    showMovs();
                    }
                    {
                    getGeRenLiangDian(info.getEpRemarkList());
                        if (isYuLan) {
                            showYuLan();
                        }
                    }

                    // Flags every empty required field of the loaded posting.
                    checkEffective();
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

    // 按原企业名称获取相关的职位列表和公司列表
    private void requestXGForInfo(String oldcompanyname) {

        // Stores the related postings and company names returned for the loaded name; jianCe reads
        // them.
        FenvoLixRequest.getInstance().jianCeQYZPJL(oldcompanyname, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    oldXGPosition = jsonObject.getJSONArray("list");
                    oldXGCompanyName = jsonObject.getJSONArray("CompanyList");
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


    private void getGeRenLiangDian(ArrayList<String> Temp) {
        // Empty remarks are dropped, and only the first non-empty one becomes a text item.
        huoDongListBeans.clear();

        if (Temp != null && Temp.size() > 0) {

            final ArrayList<String> temp = new ArrayList<>();
            for (int i = 0; i < Temp.size(); i++) {
                if (!Temp.get(i).isEmpty()) {
                    temp.add(Temp.get(i));
                }
            }
            if (temp.size() > 0) {
                final ArrayList<HuoDongListBean> Beans = new ArrayList<>();
                final HuoDongListBean bean = HuoDongListBean.createData(1, 1, 1, temp.get(0), "");
                Beans.add(bean);

                // Runs off the main thread and reports back through mHandler with message 849.
                new Thread(new Runnable() {

                    @Override
                    public void run() {

                        int sum = 0;
                        tempSum = 0;

                        for (int i = 0; i < Beans.size(); i++) {
                            // Counts items of type 2 (images). With none, the list is posted at
                            // once.
                            if (Beans.get(i).getType() == 2) {
                                sum++;
                            }
                        }

                        if (sum == 0) {
                            if (Beans.size() > 0) {
                                Message msg = Message.obtain();
                                msg.obj = Beans;
                                msg.what = 849;
                                mHandler.sendMessage(msg);
                            }
                        } else {

                            // Each image item is downloaded to a cache file and replaced by a
                            // local-path item; the list is posted once tempSum reaches the image
                            // count. A failed download never reaches that count, so nothing is
                            // posted.
                            for (int i = 0; i < Beans.size(); i++) {
                                if (Beans.get(i).getType() == 2) {
                                    int fi = i;
                                    int finalSum = sum;
                                    String path = H_Util.getCacheFilePath() + H_Util.getFileName(".jpg");
                                    FileLoadUtil.getInstance().downLoadFile(path, temp.get(i), new MyDownLoadBack() {
                                        @Override
                                        public void success(String fileName) {
                                            tempSum++;

                                            final HuoDongListBean bean = HuoDongListBean.createData(2, 1, 1, "", path);

                                            Beans.set(fi, bean);

                                            LogHelper.i(bean.getTupian() + fi + finalSum);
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


    }




	
	
	
	
	
	//显示图片集合
	private void showPics(){

		// Draws at most CTools.MAX_SELECT_IMAGE pictures into the cells; the limit must not exceed
		// the 13 cells.
		int count = image_show_list.size();
		
		if (count > CTools.MAX_SELECT_IMAGE){
			count = CTools.MAX_SELECT_IMAGE;
		}
		///显示图片
		if (count != 0){
			for (int i = 0; i < count; i++){
				ImageUtil.showThumbImage(image_show_list.get(i), iv_showPics.get(i));
				rl_showPics.get(i).setVisibility(View.VISIBLE);
			}
		}

		// With both the picture and movie limits reached, the add cell is hidden.
		if (image_show_list.size() == CTools.MAX_SELECT_IMAGE && movis_show_list.size() == CTools.MAX_SLECT_VEDIO_QUANZHI){
			rl_showPics.get(12).setVisibility(View.GONE);//最后一个显示图片矩形的隐藏
		}
		///隐藏图片
		for (int i = count; i < CTools.MAX_SELECT_IMAGE; i++){
			rl_showPics.get(i).setVisibility(View.GONE);
			rl_showPics.get(12).setVisibility(View.GONE);//最后一个显示图片矩形的隐藏
		}
	}

	
	@SuppressWarnings({ "deprecation" })
	private void showPics1(){
		// Like showPics, but local files are decoded from disk while server images are loaded by
		// URL.
		int count = image_show_list.size();

		if (count > CTools.MAX_SELECT_IMAGE){
			count = CTools.MAX_SELECT_IMAGE;
		}
		ArrayList<String> image_show_list_ys = new ArrayList<String>();
		image_show_list_ys.clear();
		image_show_list_ys.addAll(image_show_list);
		///显示图片
		if (image_show_list != null){
			if (count != 0){
				for (int i = 0; i < count; i++){
					String url = image_show_list_ys.get(i);
					try {
						if (url.contains("http://") || (url.contains("/upload/") && !url.contains("/storage/"))) {//如果是服务器的图片
							//界面显示加载图片
							ImageUtil.showThumbImage(image_show_list.get(i), iv_showPics.get(i));
						} else {
							//本地图片
							Bitmap bmp = PhotoHelper.revitionImage(image_show_list_ys.get(i));
							// Local images also make their cell visible; the server branch leaves
							// visibility as it was.
							iv_showPics.get(i).setImageBitmap(bmp);
							rl_showPics.get(i).setVisibility(View.VISIBLE);
						}

					} catch (IOException e) {
						e.printStackTrace();
					} 
				}
			}
		}
		
		
		if (image_show_list.size() == CTools.MAX_SELECT_IMAGE && movis_show_list.size() == CTools.MAX_SLECT_VEDIO_QUANZHI){
			rl_showPics.get(12).setVisibility(View.GONE);//最后一个显示图片矩形的隐藏
		}
		///隐藏图片
		for (int i = count; i < CTools.MAX_SELECT_IMAGE; i++){
			rl_showPics.get(i).setVisibility(View.GONE);
			rl_showPics.get(12).setVisibility(View.GONE);//最后一个显示图片矩形的隐藏
		}
		
	
		
	}
	
	
	//显示视频集合
	private void showMovs(){

		// At most four movies; cells 0 to 3 match the four movie cells.
		int count = movis_show_list.size();

		if (count > 4){
			count = 4;
		}
		if (movis_show_list != null){
			if (count != 0){
				for (int i = 0; i < count; i++){
					rl_showMovs.get(i).setVisibility(View.VISIBLE);
					// Paths ending in ".mp4" get a frame grabbed from the file; other paths are
					// loaded as images.
					if (movis_show_list.get(i).endsWith(".mp4")) {
						iv_showMovs.get(i).setImageBitmap(CommonUtils.getVideoThumbnail(movis_show_list.get(i), 72, 72, 3));
					} else {
						ImageUtil.showThumbImage(movis_show_list.get(i), iv_showMovs.get(i));
					}
				}
			}
		}
		// Same rule as showPics for hiding the add cell when both limits are reached.
		if (movis_show_list.size() == 4 && image_show_list.size() == CTools.MAX_SELECT_IMAGE){
			rl_showPics.get(12).setVisibility(View.GONE);//最后一个显示图片矩形的隐藏
		}
		
		for (int i = count; i < 4; i++){
			rl_showMovs.get(i).setVisibility(View.GONE);
			rl_showPics.get(12).setVisibility(View.GONE);//最后一个显示图片矩形的隐藏
		}
		
		
	}
	
	
	///初始化融入布局的控件
	void initChildView(){
		// For each position block, finds its rows and gives each clickable row the base id plus
		// the position, so one onClick can tell them apart.
		for (int i = 0; i < include_ids.length; i++) {
			
			include_views.add(i, findViewById(include_ids[i]));  

			include_tv_renzhiyaoqiu.add(i,(TextView)include_views.get(i).findViewById(R.id.tv_renzhiyaoqiu));
			include_rl_renzhiyaoqiu.add(i,(RelativeLayout)include_views.get(i).findViewById(R.id.rl_renzhiyaoqiu));
			include_rl_renzhiyaoqiu.get(i).setId(i+208);///改变ID, 找控件的时候作区分依据
			include_rl_renzhiyaoqiu.get(i).setOnClickListener(this);
			
			// The detail address field and its layout both get 176 + i, so tapping either one
			// opens the address screen. The field is not focusable, so it cannot be typed into.
			include_et_xiangxididian.add(i,(EditText)include_views.get(i).findViewById(R.id.et_xiangxididian));
			include_et_xiangxididian.get(i).setId(i+176);
			include_et_xiangxididian.get(i).setFocusable(false);
			include_et_xiangxididian.get(i).setOnClickListener(this);
			
			include_layout_xiangxididian.add(i,(RelativeLayout)include_views.get(i).findViewById(R.id.xiangxididian_layout));
			include_layout_xiangxididian.get(i).setId(i+176);
			include_layout_xiangxididian.get(i).setOnClickListener(this);
			
			include_et_zhaopinrenshu.add(i,(EditText)include_views.get(i).findViewById(R.id.et_zhaopinrenshu));

			include_tv_gongzuoquyu.add(i,(TextView)include_views.get(i).findViewById(R.id.tv_gongzuoquyu));
			include_rl_gongzuoquyu.add(i,(RelativeLayout)include_views.get(i).findViewById(R.id.rl_gongzuoquyu));
			include_rl_gongzuoquyu.get(i).setId(i+160);///改变ID, 找控件的时候作区分依据
			include_rl_gongzuoquyu.get(i).setOnClickListener(this);
			
			// Location rows get 224 + i and are hidden from the start.
			include_rl_dingwei.add(i,(RelativeLayout)include_views.get(i).findViewById(R.id.rl_dingwei));
			include_rl_dingwei.get(i).setId(i+224);///改变ID, 找控件的时候作区分依据
			include_rl_dingwei.get(i).setOnClickListener(this);
			include_rl_dingwei.get(i).setVisibility(View.GONE);
			
			include_tv_nianling.add(i,(TextView)include_views.get(i).findViewById(R.id.tv_nianling));
			include_rl_nianling.add(i,(RelativeLayout)include_views.get(i).findViewById(R.id.rl_nianling));
			include_rl_nianling.get(i).setId(i+128);///改变ID, 找控件的时候作区分依据
			include_rl_nianling.get(i).setOnClickListener(this);
			
			include_tv_xingbie.add(i,(TextView)include_views.get(i).findViewById(R.id.tv_xingbie));
			include_rl_xingbie.add(i,(RelativeLayout)include_views.get(i).findViewById(R.id.rl_xingbie));
			include_rl_xingbie.get(i).setId(i+112);///改变ID, 找控件的时候作区分依据
			include_rl_xingbie.get(i).setOnClickListener(this);
			
			include_tv_xueli.add(i,(TextView)include_views.get(i).findViewById(R.id.tv_xueli));
			include_rl_xueli.add(i,(RelativeLayout)include_views.get(i).findViewById(R.id.rl_xueli));
			include_rl_xueli.get(i).setId(i+96);///改变ID, 找控件的时候作区分依据
			include_rl_xueli.get(i).setOnClickListener(this);
			
			include_tv_gongzuonianxian.add(i,(TextView)include_views.get(i).findViewById(R.id.tv_gongzuonianxian));
			include_rl_gongzuonianxian.add(i,(RelativeLayout)include_views.get(i).findViewById(R.id.rl_gongzuonianxian));
			include_rl_gongzuonianxian.get(i).setId(i+80);///改变ID, 找控件的时候作区分依据
			include_rl_gongzuonianxian.get(i).setOnClickListener(this);
			
			include_tv_qiyefuli.add(i,(TextView)include_views.get(i).findViewById(R.id.tv_qiyefuli));
			include_rl_qiyefuli.add(i,(RelativeLayout)include_views.get(i).findViewById(R.id.rl_qiyefuli));
			include_rl_qiyefuli.get(i).setId(i-64);///改变ID, 找控件的时候作区分依据
			include_rl_qiyefuli.get(i).setOnClickListener(this);
			
			include_tv_zhaopinzhiwei.add(i,(TextView)include_views.get(i).findViewById(R.id.tv_zhaopinzhiwei));
			include_rl_zhaopinzhiwei.add(i,(RelativeLayout)include_views.get(i).findViewById(R.id.rl_zhaopinzhiwei));
			include_rl_zhaopinzhiwei.get(i).setId(i+16);///改变ID, 找控件的时候作区分依据
			include_rl_zhaopinzhiwei.get(i).setOnClickListener(this);
			
			include_tv_gongzidaiyu.add(i,(TextView)include_views.get(i).findViewById(R.id.tv_gongzidaiyu));
			include_rl_gongzidaiyu.add(i,(RelativeLayout)include_views.get(i).findViewById(R.id.rl_gongzidaiyu));
			include_rl_gongzidaiyu.get(i).setId(i+48);///改变ID, 找控件的时候作区分依据
			include_rl_gongzidaiyu.get(i).setOnClickListener(this);
			

			
			
			///////////////电话
			rl_telphone.add(i,(RelativeLayout)include_views.get(i).findViewById(R.id.rl_telphone));
			// Phone icons get 100 + i; their clicks switch the visibility value of that position.
			et_telphone.add(i,(EditText)include_views.get(i).findViewById(R.id.et_telphone));
			iv_telshow.add(i,(ImageView)include_views.get(i).findViewById(R.id.iv_telshow));
			iv_telshow.get(i).setId(i+100);
			iv_telshow.get(i).setOnClickListener(this);
			tv_tishi_telphone.add(i,(TextView)include_views.get(i).findViewById(R.id.tv_tishi_telphone));
			iv_tishi_telphone.add(i,(ImageView)include_views.get(i).findViewById(R.id.iv_tishi_telphone));
			
			
			include_tv_gongkai.add(i,(TextView)include_views.get(i).findViewById(R.id.tv_gongkai));
			include_rl_gongkai.add(i,(RelativeLayout)include_views.get(i).findViewById(R.id.rl_gongkai));
			include_rl_gongkai.get(i).setId(i+10611);///改变ID, 找控件的时候作区分依据
			include_rl_gongkai.get(i).setOnClickListener(this);
			
		}
		
		// The website watcher has empty callbacks.
		et_qiyeguanwang.addTextChangedListener(new EditChangedListener_GD());
		
		
	}
	
	
		
	///第2个职位是否显示
	private boolean getTwoVisible(){
		// Position two counts as present exactly when its header row is visible.
		boolean isVisible = false;
		if(rl_zhiwei_two.getVisibility() == View.VISIBLE){
			isVisible = true;
		}
		return isVisible;
	}
	
	
	///第3个职位是否显示
	private boolean getThreeVisible(){
		boolean isVisible = false;
		if(rl_zhiwei_three.getVisibility() == View.VISIBLE){
			isVisible = true;
		}
		return isVisible;
	}
	
	
	
	///预览图片视频
	private void showYuLan_PicMov(){

		// Pictures first, then movies, with setIndexMove marking the boundary; an empty album
		// hides the strip.
		ArrayList<String> list = new ArrayList<String>();
		list.addAll(image_show_list);
		list.addAll(movis_show_list);
		if(list.size() > 0){
			ll_yl_pic_list.setVisibility(View.VISIBLE);
			hlv_pic_mov_adapter.setIndexMove(image_show_list.size());
			hlv_pic_mov_adapter.setData(list);
			hlv_pic_mov_adapter.setOriginList_img(origin_img_list);
			hlv_pic_mov_adapter.setOriginList_move(origin_movis_list);
			
		}else{
			ll_yl_pic_list.setVisibility(View.GONE);
		}
		
		scrollToTop();
	}
	
	
	//顶部
	private void scrollToTop(){
		// Scrolls the preview container back to its top.
		final ScrollView scrollview = ((ScrollView) findViewById(R.id.sv_to_top));
		scrollview.scrollTo(0, 0);
	}
	
	
	
	private void showYuLan_QYJJ(){
		// Shows the description items in the preview list.
		mlv_yl_tuwen.setAdapter(new TuWenAdapter(huoDongListBeans));
		
		scrollToTop();
	}
	

//多选中的原始视频路径


	/**
	 * 预览界面赋值
	 */
	private void showYuLan() {
		// checkResume rebuilds qiYeBean and zhiWeiBeans from the form first, so the preview
		// reflects the current fields.
		checkResume();

		// Stays true only when every company item is empty; then the split line under the company
		// header is hidden.
		boolean qiyexx_Visb = true;//标记整个企业相关的控件都没开放填写

		if (huoDongListBeans.size() > 0) {
			if (huoDongListBeans.get(0).getWenzi().trim().isEmpty()) {
				findViewById(R.id.ll_yl_qiyejianjie).setVisibility(View.GONE);
				mlv_yl_tuwen.setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_qiyejianjie).setVisibility(View.VISIBLE);
				mlv_yl_tuwen.setVisibility(View.VISIBLE);
				mlv_yl_tuwen.setAdapter(new TuWenAdapter(huoDongListBeans));
				qiyexx_Visb = false;
			}
		} else {
			findViewById(R.id.ll_yl_qiyejianjie).setVisibility(View.GONE);
			mlv_yl_tuwen.setVisibility(View.GONE);
		}

		if (qiYeBean.getQiyehangye().isEmpty()) {
			findViewById(R.id.ll_yl_qiyehangye).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_yl_qiyehangye).setVisibility(View.VISIBLE);
			tv_yl_qiyehangye.setText("" + qiYeBean.getQiyehangye());
			qiyexx_Visb = false;
		}
		if (qiYeBean.getQiyexingzhi().isEmpty()) {
			findViewById(R.id.ll_yl_qiyexingzhi).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_yl_qiyexingzhi).setVisibility(View.VISIBLE);
			tv_yl_qiyexingzhi.setText("" + qiYeBean.getQiyexingzhi());
			qiyexx_Visb = false;
		}
		if (qiYeBean.getQiyeguimo().isEmpty()) {
			findViewById(R.id.ll_yl_qiyeguimo).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_yl_qiyeguimo).setVisibility(View.VISIBLE);
			tv_yl_qiyeguimo.setText("" + qiYeBean.getQiyeguimo());
			qiyexx_Visb = false;
		}
		if (qiYeBean.getQiyemingcheng().isEmpty()) {
			findViewById(R.id.ll_yl_gongsimingcheng).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_yl_gongsimingcheng).setVisibility(View.VISIBLE);
			tv_yl_gongsimingcheng.setText("" + qiYeBean.getQiyemingcheng());
			qiyexx_Visb = false;
		}


		if (qiYeBean.getLianxiren().isEmpty()) {
			findViewById(R.id.ll_yl_lianxiren).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_yl_lianxiren).setVisibility(View.GONE);
			tv_yl_lianxiren.setText("" + qiYeBean.getLianxiren());
			qiyexx_Visb = false;
		}

		if (qiYeBean.getQiyedidian_xx().isEmpty()) {
			findViewById(R.id.ll_yl_qiyedidian_xx).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_yl_qiyedidian_xx).setVisibility(View.VISIBLE);
			tv_yl_qiyedidian_xx.setText("" + qiYeBean.getQiyedidian_xx());
			qiyexx_Visb = false;
		}
		if (qiYeBean.getQiyeguanwang().isEmpty()) {
			findViewById(R.id.ll_yl_qiyeguanwang).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_yl_qiyeguanwang).setVisibility(View.GONE);
			tv_yl_qiyeguanwang.setText("" + qiYeBean.getQiyeguanwang());
			qiyexx_Visb = false;
		}


		if (qiYeBean.getQiyedidian().isEmpty()) {
			findViewById(R.id.ll_yl_qiyedidian).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_yl_qiyedidian).setVisibility(View.VISIBLE);
			tv_yl_qiyedidian.setText("" + qiYeBean.getQiyedidian());
			qiyexx_Visb = false;
		}

		if (qiyexx_Visb) {//企业头部只有信息全部没填写时才隐藏这条线 ，否则显示
			findViewById(R.id.ll_qiyemingcheng_tou_split).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_qiyemingcheng_tou_split).setVisibility(View.VISIBLE);
		}


		// For each position, the first flag stays true if all condition rows are empty and the
		// second if the requirement is empty; each hides its split line. Both are reset before the
		// next position.
		boolean renzhitiaojian1_kqs_item = true;//标记认知条件1是否全部空·空则隐藏分割线
		boolean renzhitiaojian1_yqs_item = true;//全部招聘要求1是否空
		if (zhiWeiBeans.size() > 0) {
			if (zhiWeiBeans.get(0).getZhaopinzhiwei().isEmpty()) {
				findViewById(R.id.ll_yl_zhaopinzhiwei_001).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_zhaopinzhiwei_001).setVisibility(View.VISIBLE);
				tv_yl_zhaopinzhiwei_001.setText("" + zhiWeiBeans.get(0).getZhaopinzhiwei());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(0).getGongzidaiyu().isEmpty()) {
				findViewById(R.id.ll_yl_gongzidaiyu_001).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_gongzidaiyu_001).setVisibility(View.VISIBLE);
				tv_yl_gongzidaiyu_001.setText("" + zhiWeiBeans.get(0).getGongzidaiyu());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(0).getQiyefuli().isEmpty()) {
				findViewById(R.id.ll_yl_qiyefuli_001).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_qiyefuli_001).setVisibility(View.VISIBLE);
				// Splits the benefits text on "/" into the grid list and refreshes the grid.
				setFuliList_1("" + zhiWeiBeans.get(0).getQiyefuli());
				fuli_1_adapter.notifyDataSetChanged();
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(0).getGongzuonianxian().isEmpty()) {
				findViewById(R.id.ll_yl_gongzuonianxian_001).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_gongzuonianxian_001).setVisibility(View.VISIBLE);
				tv_yl_gongzuonianxian_001.setText("" + zhiWeiBeans.get(0).getGongzuonianxian());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(0).getXueli().isEmpty()) {
				findViewById(R.id.ll_yl_xueliyaoqiu_001).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_xueliyaoqiu_001).setVisibility(View.VISIBLE);
				tv_yl_xueliyaoqiu_001.setText("" + zhiWeiBeans.get(0).getXueli());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(0).getXingbie().isEmpty()) {
				findViewById(R.id.ll_yl_xingbieyaoqiu_001).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_xingbieyaoqiu_001).setVisibility(View.VISIBLE);
				tv_yl_xingbieyaoqiu_001.setText("" + zhiWeiBeans.get(0).getXingbie());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(0).getNianling().isEmpty()) {
				findViewById(R.id.ll_yl_nianlingyaoqiu_001).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_nianlingyaoqiu_001).setVisibility(View.VISIBLE);
				tv_yl_nianlingyaoqiu_001.setText("" + zhiWeiBeans.get(0).getNianling());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(0).getZhaopinrenshu().isEmpty()) {
				findViewById(R.id.ll_yl_zhaopinrenshu_001).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_zhaopinrenshu_001).setVisibility(View.VISIBLE);
				tv_yl_zhaopinrenshu_001.setText("" + zhiWeiBeans.get(0).getZhaopinrenshu());
				renzhitiaojian1_kqs_item = false;
			}

			if (zhiWeiBeans.get(0).getGongzuoquyu().isEmpty()) {
				findViewById(R.id.ll_yl_gongzuoquyu_001).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_gongzuoquyu_001).setVisibility(View.VISIBLE);
				tv_yl_gongzuoquyu_001.setText("" + zhiWeiBeans.get(0).getGongzuoquyu());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(0).getXiangxididian().isEmpty()) {
				findViewById(R.id.ll_yl_xiangxididian_001).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_xiangxididian_001).setVisibility(View.VISIBLE);
				tv_yl_xiangxididian_001.setText("" + zhiWeiBeans.get(0).getXiangxididian());
				renzhitiaojian1_kqs_item = false;
			}
			// An empty phone hides the row; a non-empty phone fills the text and counts as a
			// filled condition unless the click value is "1".
			if (zhiWeiBeans.get(0).getTel().isEmpty()) {//没值就隐藏
				ll_yl_telphone_001.setVisibility(View.GONE);
			} else {//有值

				// Only the exact string "1" counts as clicked.
				if (telShowByClick.equals("1")) {//点击
					ll_yl_telphone_001.setVisibility(View.GONE);
				} else {//没点击
					ll_yl_telphone_001.setVisibility(View.GONE);
					tv_yl_telphone_001.setText("" + zhiWeiBeans.get(0).getTel());
					renzhitiaojian1_kqs_item = false;
				}

			}
			if (zhiWeiBeans.get(0).getRenzhiyaoqiu().isEmpty()) {
				findViewById(R.id.ll_yl_renzhiyaoqiu_001).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_renzhiyaoqiu_001).setVisibility(View.VISIBLE);
				// Renders the requirement HTML, then replaces it with the trimmed plain text so no
				// markup or edge whitespace remains.
				Spanned span = Html.fromHtml("" + zhiWeiBeans.get(0).getRenzhiyaoqiu());
				tv_yl_renzhiyaoqiu_001.setText(span);//过滤html 标签
				String s_item = tv_yl_renzhiyaoqiu_001.getText().toString().trim();
				tv_yl_renzhiyaoqiu_001.setText(s_item);
				renzhitiaojian1_yqs_item = false;
			}
		}
		if (renzhitiaojian1_kqs_item) {
			findViewById(R.id.ll_zhaopingtiaojian001_split).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_zhaopingtiaojian001_split).setVisibility(View.VISIBLE);
		}
		if (renzhitiaojian1_yqs_item) {
			findViewById(R.id.renzhiyaoqiu_split_001).setVisibility(View.GONE);
		} else {
			findViewById(R.id.renzhiyaoqiu_split_001).setVisibility(View.VISIBLE);
		}
		renzhitiaojian1_kqs_item = true;
		renzhitiaojian1_yqs_item = true;
		// The second block is shown only when checkResume built at least two positions.
		if (zhiWeiBeans.size() > 1) {
			ll_yl_two.setVisibility(View.VISIBLE);
			if (zhiWeiBeans.get(1).getZhaopinzhiwei().isEmpty()) {
				findViewById(R.id.ll_yl_zhaopinzhiwei_002).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_zhaopinzhiwei_002).setVisibility(View.VISIBLE);
				tv_yl_zhaopinzhiwei_002.setText("" + zhiWeiBeans.get(1).getZhaopinzhiwei());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(1).getGongzidaiyu().isEmpty()) {
				findViewById(R.id.ll_yl_gongzidaiyu_002).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_gongzidaiyu_002).setVisibility(View.VISIBLE);
				tv_yl_gongzidaiyu_002.setText("" + zhiWeiBeans.get(1).getGongzidaiyu());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(1).getQiyefuli().isEmpty()) {
				findViewById(R.id.ll_yl_qiyefuli_002).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_qiyefuli_002).setVisibility(View.VISIBLE);
				setFuliList_2("" + zhiWeiBeans.get(1).getQiyefuli());
				fuli_2_adapter.notifyDataSetChanged();
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(1).getGongzuonianxian().isEmpty()) {
				findViewById(R.id.ll_yl_gongzuonianxian_002).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_gongzuonianxian_002).setVisibility(View.VISIBLE);
				tv_yl_gongzuonianxian_002.setText("" + zhiWeiBeans.get(1).getGongzuonianxian());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(1).getXueli().isEmpty()) {
				findViewById(R.id.ll_yl_xueliyaoqiu_002).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_xueliyaoqiu_002).setVisibility(View.VISIBLE);
				tv_yl_xueliyaoqiu_002.setText("" + zhiWeiBeans.get(1).getXueli());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(1).getXingbie().isEmpty()) {
				findViewById(R.id.ll_yl_xingbieyaoqiu_002).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_xingbieyaoqiu_002).setVisibility(View.VISIBLE);
				tv_yl_xingbieyaoqiu_002.setText("" + zhiWeiBeans.get(1).getXingbie());
				renzhitiaojian1_kqs_item = false;
			}

			if (zhiWeiBeans.get(1).getNianling().isEmpty()) {
				findViewById(R.id.ll_yl_nianlingyaoqiu_002).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_nianlingyaoqiu_002).setVisibility(View.VISIBLE);
				tv_yl_nianlingyaoqiu_002.setText("" + zhiWeiBeans.get(1).getNianling());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(1).getZhaopinrenshu().isEmpty()) {
				findViewById(R.id.ll_yl_zhaopinrenshu_002).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_zhaopinrenshu_002).setVisibility(View.VISIBLE);
				tv_yl_zhaopinrenshu_002.setText("" + zhiWeiBeans.get(1).getZhaopinrenshu());
				renzhitiaojian1_kqs_item = false;
			}

			if (zhiWeiBeans.get(1).getGongzuoquyu().isEmpty()) {
				findViewById(R.id.ll_yl_gongzuoquyu_002).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_gongzuoquyu_002).setVisibility(View.VISIBLE);
				tv_yl_gongzuoquyu_002.setText("" + zhiWeiBeans.get(1).getGongzuoquyu());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(1).getXiangxididian().isEmpty()) {
				findViewById(R.id.ll_yl_xiangxididian_002).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_xiangxididian_002).setVisibility(View.VISIBLE);
				tv_yl_xiangxididian_002.setText("" + zhiWeiBeans.get(1).getXiangxididian());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(1).getTel().isEmpty()) {//没值就隐藏
				ll_yl_telphone_002.setVisibility(View.GONE);
			} else {//有值

				if (telShowByClick_1.equals("1")) {//点击
					ll_yl_telphone_002.setVisibility(View.GONE);
				} else {//没点击
					ll_yl_telphone_002.setVisibility(View.GONE);
					tv_yl_telphone_002.setText("" + zhiWeiBeans.get(1).getTel());
					renzhitiaojian1_kqs_item = false;
				}

			}
			if (zhiWeiBeans.get(1).getRenzhiyaoqiu().isEmpty()) {
				findViewById(R.id.ll_yl_renzhiyaoqiu_002).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_renzhiyaoqiu_002).setVisibility(View.VISIBLE);
				Spanned span = Html.fromHtml("" + zhiWeiBeans.get(1).getRenzhiyaoqiu());//过滤html 标签
				tv_yl_renzhiyaoqiu_002.setText(span);
				String s_item = tv_yl_renzhiyaoqiu_002.getText().toString().trim();
				tv_yl_renzhiyaoqiu_002.setText(s_item);
				renzhitiaojian1_yqs_item = false;
			}
		} else {
			ll_yl_two.setVisibility(View.GONE);
		}
		if (renzhitiaojian1_kqs_item) {
			findViewById(R.id.ll_zhaopingtiaojian002_split).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_zhaopingtiaojian002_split).setVisibility(View.VISIBLE);
		}
		if (renzhitiaojian1_yqs_item) {
			findViewById(R.id.renzhiyaoqiu_split_002).setVisibility(View.GONE);
		} else {
			findViewById(R.id.renzhiyaoqiu_split_002).setVisibility(View.VISIBLE);
		}
		renzhitiaojian1_kqs_item = true;
		renzhitiaojian1_yqs_item = true;
		// The third block is shown only when three positions were built.
		if (zhiWeiBeans.size() > 2) {
			ll_yl_three.setVisibility(View.VISIBLE);

			if (zhiWeiBeans.get(2).getZhaopinzhiwei().isEmpty()) {
				findViewById(R.id.ll_yl_zhaopinzhiwei_003).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_zhaopinzhiwei_003).setVisibility(View.VISIBLE);
				tv_yl_zhaopinzhiwei_003.setText("" + zhiWeiBeans.get(2).getZhaopinzhiwei());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(2).getGongzidaiyu().isEmpty()) {
				findViewById(R.id.ll_yl_gongzidaiyu_003).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_gongzidaiyu_003).setVisibility(View.VISIBLE);
				tv_yl_gongzidaiyu_003.setText("" + zhiWeiBeans.get(2).getGongzidaiyu());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(2).getQiyefuli().isEmpty()) {
				findViewById(R.id.ll_yl_qiyefuli_003).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_qiyefuli_003).setVisibility(View.VISIBLE);
				setFuliList_3("" + zhiWeiBeans.get(2).getQiyefuli());
				fuli_3_adapter.notifyDataSetChanged();
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(2).getGongzuonianxian().isEmpty()) {
				findViewById(R.id.ll_yl_gongzuonianxian_003).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_gongzuonianxian_003).setVisibility(View.VISIBLE);
				tv_yl_gongzuonianxian_003.setText("" + zhiWeiBeans.get(2).getGongzuonianxian());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(2).getXueli().isEmpty()) {
				findViewById(R.id.ll_yl_xueliyaoqiu_003).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_xueliyaoqiu_003).setVisibility(View.VISIBLE);
				tv_yl_xueliyaoqiu_003.setText("" + zhiWeiBeans.get(2).getXueli());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(2).getXingbie().isEmpty()) {
				findViewById(R.id.ll_yl_xingbieyaoqiu_003).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_xingbieyaoqiu_003).setVisibility(View.VISIBLE);
				tv_yl_xingbieyaoqiu_003.setText("" + zhiWeiBeans.get(2).getXingbie());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(2).getNianling().isEmpty()) {
				findViewById(R.id.ll_yl_nianlingyaoqiu_003).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_nianlingyaoqiu_003).setVisibility(View.VISIBLE);
				tv_yl_nianlingyaoqiu_003.setText("" + zhiWeiBeans.get(2).getNianling());
				renzhitiaojian1_kqs_item = false;
			}

			if (zhiWeiBeans.get(2).getZhaopinrenshu().isEmpty()) {
				findViewById(R.id.ll_yl_zhaopinrenshu_003).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_zhaopinrenshu_003).setVisibility(View.VISIBLE);
				tv_yl_zhaopinrenshu_003.setText("" + zhiWeiBeans.get(2).getZhaopinrenshu());
				renzhitiaojian1_kqs_item = false;
			}
			if (zhiWeiBeans.get(2).getGongzuoquyu().isEmpty()) {
				findViewById(R.id.ll_yl_gongzuoquyu_003).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_gongzuoquyu_003).setVisibility(View.VISIBLE);
				tv_yl_gongzuoquyu_003.setText("" + zhiWeiBeans.get(2).getGongzuoquyu());
				renzhitiaojian1_kqs_item = false;

			}
			if (zhiWeiBeans.get(2).getXiangxididian().isEmpty()) {
				findViewById(R.id.ll_yl_xiangxididian_003).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_xiangxididian_003).setVisibility(View.VISIBLE);
				tv_yl_xiangxididian_003.setText("" + zhiWeiBeans.get(2).getXiangxididian());
				renzhitiaojian1_kqs_item = false;
			}

			if (zhiWeiBeans.get(2).getTel().isEmpty()) {//没值就隐藏
				ll_yl_telphone_003.setVisibility(View.GONE);
			} else {

				if (telShowByClick_2.equals("1")) {//点击
					ll_yl_telphone_003.setVisibility(View.GONE);
				} else {//没点击
					ll_yl_telphone_003.setVisibility(View.GONE);
					tv_yl_telphone_003.setText("" + zhiWeiBeans.get(2).getTel());
					renzhitiaojian1_kqs_item = false;
				}

			}

			if (zhiWeiBeans.get(2).getRenzhiyaoqiu().isEmpty()) {
				findViewById(R.id.ll_yl_renzhiyaoqiu_003).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_yl_renzhiyaoqiu_003).setVisibility(View.VISIBLE);
				Spanned span = Html.fromHtml("" + zhiWeiBeans.get(2).getRenzhiyaoqiu());//过滤html 标签
				tv_yl_renzhiyaoqiu_003.setText(span);
				String s_item = tv_yl_renzhiyaoqiu_003.getText().toString().trim();
				tv_yl_renzhiyaoqiu_003.setText(s_item);
				renzhitiaojian1_yqs_item = false;
			}
		} else {
			ll_yl_three.setVisibility(View.GONE);
		}
		if (renzhitiaojian1_yqs_item) {
			findViewById(R.id.renzhiyaoqiu_split_003).setVisibility(View.GONE);
		} else {
			findViewById(R.id.renzhiyaoqiu_split_003).setVisibility(View.VISIBLE);
		}
		// Album strip: pictures then movies, with setIndexMove at the picture count.
		ArrayList<String> albumList = new ArrayList<>();
		albumList.addAll(image_show_list);
		albumList.addAll(movis_show_list);
		if (albumList.size() > 0) {
			ll_yl_pic_list.setVisibility(View.VISIBLE);
			hlv_pic_mov_adapter.setIndexMove(image_show_list.size());//图片个数，其后为视频
			hlv_pic_mov_adapter.setData(albumList);
			hlv_pic_mov_adapter.setOriginList_img(origin_img_list);
			hlv_pic_mov_adapter.setOriginList_move(origin_movis_list);
		} else {
			ll_yl_pic_list.setVisibility(View.GONE);
		}
		scrollToTop();
	}





    /**
     * Handler code of the company address selector; it equals INCLUDE_RL_QIYEDIDIAN.
     */
    private static final int HANGYE_DIZHI = 192;
    ///<弹出选择地点的
    private static final int CAOGAOXIANGLIEBIAO = 2360;
    ///>草稿箱列表

    private static final int ADDRESS_FIRST = 176;
    private static final int ADDRESS_SECOND = 177;
    private static final int CONDITION_FIRST = 208;
    private static final int CONDITION_SECOND = 209;
    private static final int LOCATION_FIRST = 224;
    private static final int LOCATION_SECOND = 225;
    private static final int LOCATION_THIRD = 226;
    private static final int CONDITION_THIRD = 210;
    /**
     * Launch extra; it changes the screen title and stops getCaoGaoNum from loading the first
     * company.
     */
    boolean update = false;
    /**
     * Id of the posting being edited; above 0 means edit mode, and getQiYeData resets it to -1.
     */
    private int recruitId = 0;//企业id
    private int is_verify = 0;
    /**
     * 1 while the edit layout is shown and 0 while the preview is shown; set only by setShowType.
     */
    private int showType = 0;

    private void setBottomShow() {}

    @Override
    public void onClick(View v) {
        // Repeated taps within H_Util.isFastClick(500) are ignored.
        if(H_Util.isFastClick(500))
        {

            return;
        }
        switch (v.getId()) {
            case R.id.rl_gongkai://公开
                Intent gongkai = new Intent(this, GongKai_Activity.class);
                startActivityForResult(gongkai, FOR_RESULT_GONGKAI);
                scrollView_X = sv_qiuzhi.getScrollX(); // 1.获取ScrollView的x轴坐标
                scrollView_Y = sv_qiuzhi.getScrollY(); // 2.获取ScrollView的y轴坐标
                break;
            case R.id.rl_pic_edit:
                // Opens the picture and movie viewer without a result request, so nothing comes
                // back here from it.
                Intent in = new Intent(this, PicAndMovShowActivity.class);
                in.putStringArrayListExtra("pic_list", image_show_list);
                in.putStringArrayListExtra("mov_list", movis_show_list);
                in.putStringArrayListExtra("origin_pic_list", origin_img_list);
                in.putStringArrayListExtra("original_mov_list", origin_movis_list);        // 视频列表
                in.putExtra("show_type", 0);
                in.putExtra("curview", 0);
                startActivity(in);
                break;
            case R.id.rl_caogao:        //草稿箱
                Intent caogaoxiang = new Intent(Create_ZhaoPinJianLi_Activity.this, CaoGaoXiangListSelActivity.class);
                startActivityForResult(caogaoxiang, CAOGAOXIANGLIEBIAO);
                ll_father.requestFocus();
                scrollView_X = sv_qiuzhi.getScrollX(); // 1.获取ScrollView的x轴坐标
                scrollView_Y = sv_qiuzhi.getScrollY(); // 2.获取ScrollView的y轴坐标
                break;
            case R.id.img_qq:
                flag_qq = !flag_qq;
                break;
            case R.id.img_wechat:
                flag_weixin = !flag_weixin;
                break;
            case R.id.img_xinlang:
                flag_xinlang = !flag_xinlang;
                break;
            case R.id.img_wechat_friend:
                flag_wechat_friend = !flag_wechat_friend;
                break;
            case R.id.img_qzone:
                flag_qzone = !flag_qzone;
                break;
            case R.id.ll_bianji:
                ToastHelper.show("编辑页面正在开发中...");
                break;
            // Picture cells 0 to 11 open the album viewer at their index.
            case R.id.rl_addPic01://添加图片
                showImages(0, image_show_list);
                break;
            case R.id.rl_addPic02://添加图片
                showImages(1, image_show_list);
                break;
            case R.id.rl_addPic03://添加图片
                showImages(2, image_show_list);
                break;
            case R.id.rl_addPic04://添加图片
                showImages(3, image_show_list);
                break;
            case R.id.rl_addPic05://添加图片
                showImages(4, image_show_list);
                break;
            case R.id.rl_addPic06://添加图片
                showImages(5, image_show_list);
                break;
            case R.id.rl_addPic07://添加图片
                showImages(6, image_show_list);
                break;
            case R.id.rl_addPic08://添加图片
                showImages(7, image_show_list);
                break;
            case R.id.rl_addPic09: //添加图片
                showImages(8, image_show_list);
                break;
            case R.id.rl_addPic10://添加图片
                showImages(9, image_show_list);
                break;
            case R.id.rl_addPic11: //添加图片
                showImages(10, image_show_list);
                break;
            case R.id.rl_addPic12://添加图片
                showImages(11, image_show_list);
                break;

            // The add cell opens the camera/album popup.
            case R.id.rl_addPic17: //添加视频
                showBottomWindow();
                break;

            // Movie cells play the movie at their index.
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
            case R.id.rl_yl_shanchu:
                bottomPopWindow.showTitlePop(v);
                break;
            // Publishes with the zhiWeiBeans built by the last checkResume.
            case R.id.rl_yl_fabu:
                sendJianLi();
                break;
            case R.id.rl_xuanzeqiye://选择企业
                Intent qiye = new Intent(this, WoDeQiYeListSelActivity.class);
                startActivityForResult(qiye, SEL_QIYE);
                ll_father.requestFocus();
                scrollView_X = sv_qiuzhi.getScrollX(); // 1.获取ScrollView的x轴坐标
                scrollView_Y = sv_qiuzhi.getScrollY(); // 2.获取ScrollView的y轴坐标
                break;
            case R.id.rl_yl_pic_edit:
                Intent picIntent = new Intent(this, PicAndMovShowActivity.class);
                picIntent.putStringArrayListExtra("pic_list", image_show_list);
                picIntent.putStringArrayListExtra("mov_list", movis_show_list);
                picIntent.putStringArrayListExtra("origin_pic_list", origin_img_list);
                picIntent.putStringArrayListExtra("original_mov_list", origin_movis_list);        // 视频列表
                picIntent.putExtra("show_type", 0);
                picIntent.putExtra("curview", 0);
                startActivity(picIntent);

                break;
            // Opens the address selector in mode 2; the pick returns as HANGYE_DIZHI.
            case R.id.rl_qiyedidian://选择地址
                hangYeSelector.showPupupWindow(2, HANGYE_DIZHI);
                break;
            case R.id.rl_qiyejianjie://公司简介
                Intent gongsijianjie = new Intent(this, TextEditActivity.class);
                // The editor starts with the first description item's text, or an empty string.
                if (huoDongListBeans != null) {
                    if (huoDongListBeans.size() > 0)
                        gongsijianjie.putExtra("str", huoDongListBeans.get(0).getWenzi());
                    else
                        gongsijianjie.putExtra("str", "");
                } else
                    gongsijianjie.putExtra("str", "");
                gongsijianjie.putExtra("cur_title", "企业描述");

                startActivityForResult(gongsijianjie, FOR_RESULT_QIYEJIANJIE);
                scrollView_X = sv_qiuzhi.getScrollX(); // 1.获取ScrollView的x轴坐标
                scrollView_Y = sv_qiuzhi.getScrollY(); // 2.获取ScrollView的y轴坐标
                break;
            // With the "删除" label the delete dialog asks first; otherwise the position is hidden
            // and the required count drops by 7, for example from 27 to 20.
            case R.id.rl_zhiwei_three://岗位3

                if ("删除".equals(tv_zhiwei_three.getText().toString())) {
                    dialotType = 3;
                    deletOtherDialog.setTitle("确认删除？");
                    deletOtherDialog.show();
                } else {
                    isShowThree(false);
                    noEmptyMax = noEmptyMax - 7;
                }
                break;

            case R.id.rl_zhiwei_two://岗位2
                if ("删除".equals(tv_zhiwei_two.getText().toString())) {
                    dialotType = 2;
                    deletOtherDialog.setTitle("确认删除？");
                    deletOtherDialog.show();
                } else {
                    isShowTwo(false);
                    noEmptyMax = noEmptyMax - 7;
                }
                break;
            // Adds position two first, then position three; each raises the required count by 7,
            // matching the seven checks per position in checkEffective.
            case R.id.rl_zhiwei_zhaopingengduo://职位招聘
                if (!getTwoVisible()) {
                    isShowTwo(true);
                    noEmptyMax = noEmptyMax + 7;
                } else {
                    isShowThree(true);
                    noEmptyMax = noEmptyMax + 7;
                }
                break;


            //-----------岗位列表，以下各项的id是按岗位序号设置的
            //福利
            case -64://岗位列表中：企业福利
                type_include_qiyefuli.get(0).showTypePopWindow(
                        include_tv_qiyefuli.get(0).getText().toString().trim());
                break;
            case -63://岗位列表中：企业福利
                type_include_qiyefuli.get(1).showTypePopWindow(
                        include_tv_qiyefuli.get(1).getText().toString().trim());
                break;
            case -62://岗位列表中：企业福利
                type_include_qiyefuli.get(2).showTypePopWindow(
                        include_tv_qiyefuli.get(2).getText().toString().trim());
                break;

            //行业
            case 16:
                startActivityForResult(new Intent(this, SelectIndustryActivity2.class).putExtra("isZhaoPin", true), 2593);
                overridePendingTransition(R.anim.activity_translate_out_1, R.anim.activity_translate_in_no);
                break;
            case 17:
                startActivityForResult(new Intent(this, SelectIndustryActivity2.class).putExtra("isZhaoPin", true), 2594);
                overridePendingTransition(R.anim.activity_translate_out_1, R.anim.activity_translate_in_no);
                break;
            case 18:
                startActivityForResult(new Intent(this, SelectIndustryActivity2.class).putExtra("isZhaoPin", true), 2595);
                overridePendingTransition(R.anim.activity_translate_out_1, R.anim.activity_translate_in_no);
                break;

            //工资待遇
            case 48://岗位列表中：工资待遇
                type_include_gongzidaiyu.get(0).showTypePopWindow();
                break;
            case 49://岗位列表中：工资待遇
                type_include_gongzidaiyu.get(1).showTypePopWindow();
                break;
            case 50://岗位列表中：工资待遇
                type_include_gongzidaiyu.get(2).showTypePopWindow();
                break;
            //定位
            case LOCATION_FIRST://岗位列表中：定位
                H_Util.gotoHuoQuWeiZhi(this, include_et_xiangxididian.get(0).getText().toString(), LOCATION_FIRST);
                break;
            case LOCATION_SECOND://岗位列表中：定位
                LogHelper.i("定位2");
                H_Util.gotoHuoQuWeiZhi(this, include_et_xiangxididian.get(1).getText().toString(), LOCATION_SECOND);
                break;
            case LOCATION_THIRD://岗位列表中：定位
                LogHelper.i("定位3");
                H_Util.gotoHuoQuWeiZhi(this, include_et_xiangxididian.get(2).getText().toString(), LOCATION_THIRD);
                break;

            //工作年限
            case 80://岗位列表中：工作年限
                type_include_gongzuonianxian.get(0).showTypePopWindow();
                break;
            case 81://岗位列表中：工作年限
                type_include_gongzuonianxian.get(1).showTypePopWindow();
                break;
            case 82://岗位列表中：工作年限
                type_include_gongzuonianxian.get(2).showTypePopWindow();
                break;


            case 96://岗位列表中：学历
                type_include_xueli.get(0).showTypePopWindow();

                break;
            case 97://岗位列表中：学历
                type_include_xueli.get(1).showTypePopWindow();

                break;
            case 98://岗位列表中：学历
                type_include_xueli.get(2).showTypePopWindow();

                break;

            //联系电话是否显示
            case 100:
                // A telShowByPut value of "1" locks the phone-visibility toggle for that position.
                // Otherwise, each click flips telShowByClick between "0" and "1" and swaps the
                // icon to match.
                if (!telShowByPut.equals("1")) {
                    if (telShowByClick.equals("0")) {
                        telShowByClick = "1";
                        iv_telshow.get(0).setImageResource(R.drawable.bc_shouji_guan);
                    } else {
                        telShowByClick = "0";
                        iv_telshow.get(0).setImageResource(R.drawable.bc_qiuzhizhaopin_xianshi);
                    }
                }
                break;
            case 101:
                if (!telShowByPut_1.equals("1")) {
                    if (telShowByClick_1.equals("0")) {
                        telShowByClick_1 = "1";
                        iv_telshow.get(1).setImageResource(R.drawable.bc_shouji_guan);
                    } else {
                        telShowByClick_1 = "0";
                        iv_telshow.get(1).setImageResource(R.drawable.bc_qiuzhizhaopin_xianshi);
                    }
                }
                break;
            case 102:
                if (!telShowByPut_2.equals("1")) {
                    if (telShowByClick_2.equals("0")) {
                        telShowByClick_2 = "1";
                        iv_telshow.get(2).setImageResource(R.drawable.bc_shouji_guan);
                    } else {
                        telShowByClick_2 = "0";
                        iv_telshow.get(2).setImageResource(R.drawable.bc_qiuzhizhaopin_xianshi);
                    }
                }
                break;

            //性别
            case 112:
                type_include_xingbie.get(0).showTypePopWindow();
                break;
            case 113:
                type_include_xingbie.get(1).showTypePopWindow();
                break;
            case 114:
                type_include_xingbie.get(2).showTypePopWindow();
                break;

            //年龄
            case 128:
                type_include_nianling.get(0).showTypePopWindow();
                break;
            case 129:
                type_include_nianling.get(1).showTypePopWindow();
                break;
            case 130:
                type_include_nianling.get(2).showTypePopWindow();
                break;

            //地址选择
            case 160:
                quyuSelect.showPupupWindow(160, true, QuYuSelector_New.getGSPCityID(), true);
                break;
            case 161:
                quyuSelect.showPupupWindow(161, true, QuYuSelector_New.getGSPCityID(), true);
                break;
            case 162:
                quyuSelect.showPupupWindow(162, true, QuYuSelector_New.getGSPCityID(), true);
                break;

            case ADDRESS_FIRST://职位地址
                Intent dizhi = new Intent();

                // With a default address and outside edit mode, the saved address list opens;
                // otherwise the create screen opens with the current text.
                if (dAddress != null && !dAddress.isEmpty() && recruitId <= 0) {
                    dizhi.setClass(this, DetailsAddressListActivity.class);
                } else {
                    dizhi.setClass(this, CreateAddressDetailActivity.class);
                    dizhi.putExtra("toCreate", true);
                    dizhi.putExtra("dAddress", include_et_xiangxididian.get(0).getText().toString().trim());
                }
                // ADDRESS_FIRST is both this view's id and the request code for the address
                // screen.
                startActivityForResult(dizhi, ADDRESS_FIRST);
                ll_father.requestFocus();
                scrollView_X = sv_qiuzhi.getScrollX(); // 1.获取ScrollView的x轴坐标
                scrollView_Y = sv_qiuzhi.getScrollY(); // 2.获取ScrollView的y轴坐标
                break;
            case ADDRESS_SECOND://职位地址2

                Intent dizhi2 = new Intent(this, DetailsAddressListActivity.class);
                if (dAddress != null && !dAddress.isEmpty() && recruitId <= 0) {
                    dizhi2.setClass(this, DetailsAddressListActivity.class);
                } else {
                    dizhi2.setClass(this, CreateAddressDetailActivity.class);
                    dizhi2.putExtra("toCreate", true);
                    dizhi2.putExtra("dAddress", include_et_xiangxididian.get(1).getText().toString().trim());
                }

                startActivityForResult(dizhi2, ADDRESS_SECOND);
                ll_father.requestFocus();
                scrollView_X = sv_qiuzhi.getScrollX(); // 1.获取ScrollView的x轴坐标
                scrollView_Y = sv_qiuzhi.getScrollY(); // 2.获取ScrollView的y轴坐标
                break;

            case 178://职位地址3
                Intent dizhi3 = new Intent(this, DetailsAddressListActivity.class);
                if (dAddress != null && !dAddress.isEmpty() && recruitId <= 0) {
                    dizhi3.setClass(this, DetailsAddressListActivity.class);
                } else {
                    dizhi3.setClass(this, CreateAddressDetailActivity.class);
                    dizhi3.putExtra("toCreate", true);
                    dizhi3.putExtra("dAddress", include_et_xiangxididian.get(2).getText().toString().trim());
                }
                startActivityForResult(dizhi3, 178);
                ll_father.requestFocus();
                scrollView_X = sv_qiuzhi.getScrollX(); // 1.获取ScrollView的x轴坐标
                scrollView_Y = sv_qiuzhi.getScrollY(); // 2.获取ScrollView的y轴坐标
                break;
            case CONDITION_FIRST://任职要求
                Intent renzhiyaoqiu1 = new Intent();
                // Same choice for the requirement; the second and third rows also test position
                // 0's requirement text.
                if (!renzhiyaoqiu_str01.isEmpty() && recruitId <= 0) {
                    renzhiyaoqiu1.setClass(this, DetailsConditionListActivity.class);
                } else {
                    renzhiyaoqiu1.setClass(this, CreateConditionDetailActivity.class);
                    renzhiyaoqiu1.putExtra("toCreate", true);
                    renzhiyaoqiu1.putExtra("renzhiyaoqiu", include_tv_renzhiyaoqiu.get(0).getText().toString().trim());
                }
                startActivityForResult(renzhiyaoqiu1, CONDITION_FIRST);
                ll_father.requestFocus();
                scrollView_X = sv_qiuzhi.getScrollX(); // 1.获取ScrollView的x轴坐标
                scrollView_Y = sv_qiuzhi.getScrollY(); // 2.获取ScrollView的y轴坐标
                break;
            case CONDITION_SECOND://任职要求2
                Intent renzhiyaoqiu = new Intent(this, DetailsConditionListActivity.class);
                if (!renzhiyaoqiu_str01.isEmpty() && recruitId <= 0) {
                    renzhiyaoqiu.setClass(this, DetailsConditionListActivity.class);
                } else {
                    renzhiyaoqiu.setClass(this, CreateConditionDetailActivity.class);
                    renzhiyaoqiu.putExtra("toCreate", true);
                    renzhiyaoqiu.putExtra("renzhiyaoqiu", include_tv_renzhiyaoqiu.get(1).getText().toString().trim());
                }
                startActivityForResult(renzhiyaoqiu, CONDITION_SECOND);
                ll_father.requestFocus();
                scrollView_X = sv_qiuzhi.getScrollX(); // 1.获取ScrollView的x轴坐标
                scrollView_Y = sv_qiuzhi.getScrollY(); // 2.获取ScrollView的y轴坐标
                break;
            case CONDITION_THIRD://任职要求3
                Intent renzhiyaoqiu3 = new Intent(this, DetailsConditionListActivity.class);
                if (!renzhiyaoqiu_str01.isEmpty() && recruitId <= 0) {
                    renzhiyaoqiu3.setClass(this, DetailsConditionListActivity.class);
                } else {
                    renzhiyaoqiu3.setClass(this, CreateConditionDetailActivity.class);
                    renzhiyaoqiu3.putExtra("toCreate", true);
                    renzhiyaoqiu3.putExtra("renzhiyaoqiu", include_tv_renzhiyaoqiu.get(2).getText().toString().trim());
                }

                startActivityForResult(renzhiyaoqiu3, CONDITION_THIRD);
                ll_father.requestFocus();
                scrollView_X = sv_qiuzhi.getScrollX(); // 1.获取ScrollView的x轴坐标
                scrollView_Y = sv_qiuzhi.getScrollY(); // 2.获取ScrollView的y轴坐标
                break;

            //岗位公开设置
            case 10611:

                Intent gongkai_1 = new Intent(this, GongKai_Activity.class);
                startActivityForResult(gongkai_1, 10611);
                scrollView_X = sv_qiuzhi.getScrollX(); // 1.获取ScrollView的x轴坐标
                scrollView_Y = sv_qiuzhi.getScrollY(); // 2.获取ScrollView的y轴坐标
                break;
            case 10612:

                Intent gongkai_2 = new Intent(this, GongKai_Activity.class);
                startActivityForResult(gongkai_2, 10612);
                scrollView_X = sv_qiuzhi.getScrollX(); // 1.获取ScrollView的x轴坐标
                scrollView_Y = sv_qiuzhi.getScrollY(); // 2.获取ScrollView的y轴坐标

                break;
            case 10613:

                Intent gongkai_3 = new Intent(this, GongKai_Activity.class);
                startActivityForResult(gongkai_3, 10613);
                scrollView_X = sv_qiuzhi.getScrollX(); // 1.获取ScrollView的x轴坐标
                scrollView_Y = sv_qiuzhi.getScrollY(); // 2.获取ScrollView的y轴坐标

                break;
            case R.id.rl_wancheng://完成：编辑状态进入预览，预览状态校验后提交
                // In edit mode: collect the form, hide the keyboard, count passed checks and try
                // to finish. checkResume always returns true.
                if (showType == 1) {
                    if (checkResume()) {//如果有效
                        if (this.getCurrentFocus() != null)
                            inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                        finshCheckEffective(checkEffective());
                    }
                } else if (showType == 0) {
                    if (is_verify == 1 || ep_id == null || ep_id.isEmpty()) {
                        setShowType(1);
                        if (update) {
                            TextView title = (TextView) findViewById(com.yalantis.ucrop.R.id.tv_title);
                            title.setText("修改企业招聘");
                        } else {
                            TextView title = (TextView) findViewById(com.yalantis.ucrop.R.id.tv_title);
                            title.setText("创建企业招聘");
                        }
                    } else {
                        Intent intent = new Intent(this, CompanyListActivity.class);
                        intent.putExtra("showTips", true);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rl_back://返回
                showMyDialog();
                break;


            default:

                break;


        }
    }



	private void jianCe() {
		// Captures the titles and company name before any request, so later callbacks compare
		// against these values.
		final String INCLUDE_SECOND_txt_f = include_tv_zhaopinzhiwei.get(0)
				.getText().toString();
		final String INCLUDE_SECOND_txt_s = include_tv_zhaopinzhiwei.get(1)
				.getText().toString();
		final String INCLUDE_SECOND_txt_t = include_tv_zhaopinzhiwei.get(2)
				.getText().toString();
		final String companyName = et_qiyemingcheng.getText().toString().trim();
		boolean isSameName = false;
		// On the from_id/avater_in path the stored related lists are checked locally. A name used
		// by another company and different from the loaded one clears the name and stops.
		if (from_id == 1 || avater_in == 1) {// 如果是公示TS修改之后的名称重复
			if (oldXGCompanyName != null && oldXGCompanyName.length() > 0) {
				for (int i = 0; i < oldXGCompanyName.length(); i++) {
					String name_fw = null;
					try {
						name_fw = oldXGCompanyName.getJSONObject(i).optString(
								"enterprise_name");
						if (name_fw != null) {
							if (name_fw.equals(companyName)) {
								if (!companyName.equals(oldcompanyname)) {
									isSameName = true;
									showDialogForSameName();
									et_qiyemingcheng.setText("");
									return;
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			// Next, position 0's title is checked against related postings, with the loaded title
			// allowed; without a clash the preview opens.
			if (!isSameName) {// 如果取名之后没有和以前相同，继续职位相同的判断
				boolean isSamePosition = false;
				if (oldXGPosition != null && oldXGPosition.length() > 0) {
					String hope_position = null;
					for (int i = 0; i < oldXGPosition.length(); i++) {
						try {
							hope_position = oldXGPosition.getJSONObject(i)
									.optString("jobPositon");
							if (hope_position != null) {
								if (hope_position.equals(INCLUDE_SECOND_txt_f)) {
									if (!INCLUDE_SECOND_txt_f.equals(old_zhiwei)) {
										isSamePosition = true;
										showDialogForTS();
										include_tv_zhaopinzhiwei.get(0)
												.setText("");
										return;
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
					if (!isSamePosition) {
						tocheckresume();
					}
				} else {
					tocheckresume();
				}
			}
		} else {
			// 由一、二、三级区域id拼出区域条件
			String quyuId = "";
			if (!"".equals(firstId)) {
				quyuId = firstId;
			}

			if (!"".equals(secondId) && secondId != null) {
				quyuId = firstId + "," + secondId;
			}

			if (!"".equals(thirdId) && thirdId != null) {
				quyuId = firstId + "," + secondId + "," + thirdId;
			}

			startProgressBar();
			FenvoLixRequest.getInstance().jianCeQYZPJL(
					et_qiyemingcheng.getText().toString().trim(), quyuId,
					new HttpBack() {

						@Override
						public void success(String response) {
							try {
								JSONArray list = new JSONObject(response)
										.getJSONArray("list");
								// Any posting with one of the current titles shows the dialog,
								// clears the first matching slot, re-runs the hints and stops;
								// otherwise the preview opens. A parse error opens nothing.
								if (list != null && list.length() > 0) {
									for (int i = 0; i < list.length(); i++) {
										String jobPositon = list
												.getJSONObject(i).optString(
														"jobPositon");
										if (jobPositon != null) {
											if (jobPositon
													.equals(INCLUDE_SECOND_txt_f)
													|| jobPositon
															.equals(INCLUDE_SECOND_txt_s)
													|| jobPositon
															.equals(INCLUDE_SECOND_txt_t)) {
												showDialogForTS();
												if (jobPositon
														.equals(INCLUDE_SECOND_txt_f)) {
													include_tv_zhaopinzhiwei
															.get(0).setText("");
												} else if (jobPositon
														.equals(INCLUDE_SECOND_txt_s)) {
													include_tv_zhaopinzhiwei
															.get(1).setText("");
												} else if (jobPositon
														.equals(INCLUDE_SECOND_txt_t)) {
													include_tv_zhaopinzhiwei
															.get(2).setText("");
												}
												checkEffective();
												return;
											}
										}
									}
									tocheckresume();
								} else {
									tocheckresume();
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
							stopProgressBar();
						}
					});

		}

	}

	private void tocheckresume() {
		// Switches to the preview layout and fills it.
		setShowType(0);
		((TextView) findViewById(com.yalantis.ucrop.R.id.tv_title)).setText("企业招聘预览");
		showYuLan();

	}

	private boolean isEmpty(EditText editText) {
		return editText.getText().toString().trim().isEmpty();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 显示状态控制
	 */
	private void setShowType(int type) {
		// Edit mode shows the form, the draft box when drafts exist outside edit mode, and the
		// button label "完成". Preview mode shows the preview with its publish bar and the label
		// "编辑". Other values change nothing.
		if (type == 1) {// 1编辑
			sv_qiuzhi.setVisibility(View.VISIBLE);
			sv_yulan.setVisibility(View.GONE);
			if (!isEdit && draftCount > 0)
				rl_caogao.setVisibility(View.VISIBLE);// 非编辑且有草稿时显示草稿箱
			showType = 1;
			tv_create.setText("完成");
		} else if (type == 0) {
			sv_qiuzhi.setVisibility(View.GONE);
			sv_yulan.setVisibility(View.VISIBLE);
			rl_caogao.setVisibility(View.GONE);
			rl_yl_fabufabu.setVisibility(View.VISIBLE);
			((RelativeLayout)findViewById(R.id.rl_yl_fabufabu)).setVisibility(View.VISIBLE);
			showType = 0;
			tv_create.setText("编辑");
		}
	}

	public void showImages(int position, List<String> urls) {
		// Saves the scroll offsets so onActivityResult can restore them. urls must be an ArrayList
		// because of the cast below.
		ll_father.requestFocus();
		scrollView_X = sv_qiuzhi.getScrollX();
		scrollView_Y = sv_qiuzhi.getScrollY();
		Intent intent = new Intent(Create_ZhaoPinJianLi_Activity.this,
				ImagePagerActivity.class);
		intent.putStringArrayListExtra("image_urls", (ArrayList<String>) urls);
		intent.putExtra("image_index", position);
		intent.putExtra("id", position + "");
		startActivityForResult(intent, FOR_RESULT_CODE_SHOW);
		overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);

	}

	private void displayMov(int p) {
		// The bound check uses the shown list but playback reads the origin list, so both must
		// have the same length.
		if (p < movis_show_list.size()) {
			CTools.displayMovie(this, origin_movis_list.get(p));
		}
	}

	private boolean checkResume() {
		// Copies the company fields into qiYeBean and rebuilds zhiWeiBeans for 1 to 3 positions:
		// with both extra positions visible num is 3.
		qiYeBean.setQiyemingcheng(et_qiyemingcheng.getText().toString().trim());
		qiYeBean.setQiyehangye(tv_qiyehangye.getText().toString().trim());
		qiYeBean.setQiyehangye_id(id_qiyehangye);
		// The company address id chosen in the address selector.
		qiYeBean.setQiyedidian_id(id_qiyedidian);
		qiYeBean.setQiyexingzhi(tv_qiyexingzhi.getText().toString().trim());
		qiYeBean.setQiyeguimo(tv_qiyeguimo.getText().toString().trim());
		qiYeBean.setQiyedidian(tv_qiyedidian.getText().toString().trim());
		qiYeBean.setLianxiren(et_lianxiren.getText().toString().trim());
		qiYeBean.setQiyeguanwang(et_qiyeguanwang.getText().toString().trim());
		qiYeBean.setQiyedidian_xx(et_qiyedidian_xx.getText().toString().trim());
		zhiWeiBeans = new ArrayList<>();
		int num = 1;
		if (getTwoVisible()) {
			num += 1;
		}
		if (getThreeVisible()) {
			num += 1;
		}
		for (int i = 0; i < num; i++) {
			ZhiWeiBean temp = new ZhiWeiBean();
			temp.setZhaopinzhiwei(include_tv_zhaopinzhiwei.get(i).getText()
					.toString().trim());
			temp.setZhaopinzhiweiId(id_zhaopinzhiwei.get(i));
			temp.setGongzidaiyu(include_tv_gongzidaiyu.get(i).getText()
					.toString().trim());
			temp.setQiyefuli("");
			temp.setQiyefuli(include_tv_qiyefuli.get(i).getText().toString()
					.trim());
			temp.setGongzuonianxian(include_tv_gongzuonianxian.get(i).getText()
					.toString().trim());
			temp.setXueli(include_tv_xueli.get(i).getText().toString().trim());
			temp.setXingbie(include_tv_xingbie.get(i).getText().toString()
					.trim());
			temp.setNianling(include_tv_nianling.get(i).getText().toString()
					.trim());
			temp.setZhaopinrenshu(include_et_zhaopinrenshu.get(i).getText()
					.toString().trim());
			temp.setGongzuoquyu(include_tv_gongzuoquyu.get(i).getText()
					.toString().trim());
			// Reads the area id lists by position, so they must hold at least num entries.
			temp.setGongzuoquyuId(id_gongzuoyuqu.get(i));
			temp.setAreaids(ids_gongzuoyuqu.get(i));
			temp.setXiangxididian(include_et_xiangxididian.get(i).getText()
					.toString().trim());
			temp.setTel(et_telphone.get(i).getText().toString().trim());

			if (i == 0) {
				temp.setRenzhiyaoqiu(renzhiyaoqiu_str01);
			} else if (i == 1) {
				temp.setRenzhiyaoqiu(renzhiyaoqiu_str02);
			} else {
				temp.setRenzhiyaoqiu(renzhiyaoqiu_str03);
			}
			this.zhiWeiBeans.add(temp);
		}

		// No field is validated here; the result is always true.
		return true;
	}

	/**
	 * 发送数据
	 */
	private void sendJianLi() {
		// An edit sends status 0; a new posting sends 88, which sendJianLi(int) also sends as 0
		// but handles as a new posting after success.
		if (fromUpdate) {
			sendJianLi(0);
		} else {
			sendJianLi(88);
		}

	}

	/**
	 * 存入草稿
	 */
	private void sendCaoGao() {
		// Collects the form first, then sends it as a draft with status 1.
		if (checkResume()) {
			sendJianLi(1);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 发送招聘数据
	 *
	 * @param status
	 *            : 0发布；1草稿；88发布，为了特殊处理
	 */
	private void sendJianLi(final int status) {
		// 88 is turned into 0 for the server and kept in flagStatus for the success branch.
		int flagStatus = status;
		int status_ = status;
		if (flagStatus == 88) {
			status_ = 0;
		}
		final int finalStatus = status_;


		startProgressBar();

		// Uses the zhiWeiBeans and qiYeBean from the last checkResume; "-1" makes each job's
		// guid_0 its index.
		final String allInfo = changeArrayDateToJson("-1");

		FenvoLixRequest.getInstance().sendZhaoPinCreateData(
				isShowCaogao ? "1" : "0", "0", UUID.randomUUID().toString(),
				status_, allInfo, isQiYe, origin_img_list, origin_movis_list,
				new HttpBack() {

					@Override
					public void success(String response) {
						stopProgressBar();
						try {
							JSONObject object = new JSONObject(response);
							String dateTime = object.optString("time");
							String avatar = object.optString("avatar");
							// One entry per saved job with its guid, id, shelf state and
							// application flag.
							JSONArray jsonArray = object.getJSONArray("Jobs");
							List<String> gu_ids = new ArrayList<String>();
							List<String> resume_ids = new ArrayList<String>();
							List<String> resume_sxj = new ArrayList<String>();
							List<String> resume_td = new ArrayList<String>();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								String guid_0 = jsonObject.optString("guid_0");
								String id = jsonObject.optString("id");
								String shelvesDown = jsonObject.optString("shelvesDown");
								String is_application = jsonObject.optString("is_application");
								gu_ids.add(guid_0);
								resume_ids.add(id);
								resume_sxj.add(shelvesDown);
								resume_td.add(is_application);
							}
							// With the publish label "更新", a refresh broadcast is sent for the
							// list screens.
							if(((TextView)findViewById(R.id.tv_fabu)).getText().toString().equals("更新"))
							sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_RESTREFRESH_QIUZHI"));//发送广播-求职列表刷新数据-
							// A new posting broadcasts the list refresh and finishes; the code
							// below still runs in this callback.
							if (flagStatus == 88) {// 发送刷新招聘列表的广播
								sendBroadcast(new Intent(
										"com.fenvolix.broadcast.ACTION_FA_BU_ZHAO_PING_HOU"));// 发送广播
								Create_ZhaoPinJianLi_Activity.this.finish();
							} else {
								if (finalStatus == 0) {// 如果是发布
									H_Util.set_is_ms_onresume_refresh();
									// In edit mode the first title, company name and first picture
									// go back as the result. With no pictures get(0) throws, the
									// catch below swallows it, and the result is not set.
									if (isEdit) {
										Intent intent = new Intent();
										intent.putExtra(
												"qiwang_zhiwei",
												zhiWeiBeans.get(0)
														.getZhaopinzhiwei());
										intent.putExtra("info", qiYeBean.getQiyemingcheng());
										intent.putExtra(
												"avatar",image_show_list.get(0));
										intent.putExtra("is_show", "0");
										setResult(RESULT_OK, intent);
									}

									Create_ZhaoPinJianLi_Activity.this.finish();
								} else {// 如果是草稿
									goFinish();
								}
							}

							// Saves the first job locally; an empty Jobs array makes get(0) throw
							// into the catch.
							SQLOperator.getInstance().insertOrUpdate(
									3,
									qiYeBean.getQiyeID(),
									qiYeBean.getQiyemingcheng(),
									avatar,
									qiYeBean.getQiyeguimo(),
									qiYeBean.getQiyexingzhi(),
									qiYeBean.getQiyexingzhi(),
									qiYeBean.getQiyedidian(),
									qiYeBean.getQiyejianjie(),
									resume_ids.get(0),
									zhiWeiBeans.get(0)
											.getZhaopinzhiwei(),
									dateTime, resume_sxj.get(0),
									resume_td.get(0));

							// == 显示通知 ==//
							for (int i = 0; i < resume_ids.size(); i++) {
								MyNotification.getInstance().showNotify(
										Create_ZhaoPinJianLi_Activity.this,
										"系统消息：企业招聘发布成功",
										Integer.parseInt(resume_ids.get(i)), 2);
							}
							MessageSorketManager.getInstance().sendNewM(
									H_Util.getUserId());
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					@Override
					public void failed(String response) {
						ToastHelper.show("请求失败，请稍后再试...");
					}

					@Override
					public void finish() {
						stopProgressBar();
					}
				});
	}




    /**
     * Coordinates per position, starting at "0.0"; written by mHandler, isShowTwo, isShowThree,
     * getCaoGaoNum and getCaoGaoData.
     */
    private String[] longitude = new String[]{"0.0", "0.0", "0.0"};
    private String[] latitude = new String[]{"0.0", "0.0", "0.0"};

    private String changeArrayDateToJson(String my_id){
        try {
            JSONArray jobArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();

            // Builds one JSON job per entry of zhiWeiBeans, which checkResume must have built.
            for (int i = 0; i < zhiWeiBeans.size(); i++) {
                //添加job_id
                ZhiWeiBean temp = zhiWeiBeans.get(i);
                JSONObject job = new JSONObject();

                // In edit mode the first job carries recruitId and later jobs carry their title
                // text; new postings send an empty job id.
                if(recruitId > 0){//recruitid 是传过来编辑状态下的id
                    if(i==0){
                        job.put("job_id", recruitId);
                    }else {
                        job.put("job_id", temp.getZhaopinzhiwei());
                    }
                }else {
                    job.put("job_id", "");// id 未出现
                }

                job.put("jobPositon", temp.getZhaopinzhiwei());
                job.put("jobPositonID", temp.getZhaopinzhiweiId());
                job.put("salary", temp.getGongzidaiyu());
                job.put("epRange", temp.getQiyefuli());
                job.put("workTime", temp.getGongzuonianxian());
                // Empty education, sex and age are sent as "不限".
                job.put("education", temp.getXueli().isEmpty() ? "不限" : temp.getXueli());
                job.put("sex", temp.getXingbie().isEmpty() ? "不限" : temp.getXingbie());
                job.put("age", temp.getNianling().isEmpty() ? "不限" : temp.getNianling());
                job.put("invitenumbe", temp.getZhaopinrenshu());
                job.put("workAddressID", temp.getGongzuoquyuId());
                job.put("workAddress", temp.getGongzuoquyu());
                job.put("workAdS", temp.getXiangxididian());
                job.put("longitude", H_Util.getLongitude());
                job.put("latitude", H_Util.getLantitude());
                job.put("Require", temp.getRenzhiyaoqiu());
                job.put("all_area_id", temp.getAreaids());
                job.put("is_show", "0");
                job.put("is_look", "0");
                job.put("look_type", "0");
                // JSONObject.put replaces the earlier longitude and latitude, so the per-position
                // values are the ones sent.
                job.put("longitude", longitude[i]);
                job.put("latitude", latitude[i]);
                // "-1" gives guid_0 "0", "1", "2"; any other id gives "0_id", "1_id" and so on.
                if (!my_id.equals("-1")) {
                    job.put("guid_0", i+"_"+ my_id);
                } else {
                    job.put("guid_0",""+i);
                }


                // A present phone with click value "-1" is sent as shown ("0"); otherwise with the
                // current click value. No phone sends an empty number and "1".
                if (i == 0) {
                    String tel = temp.getTel();
                    if (tel != null && !tel.isEmpty()) {//有联系方式
                        if (telShowByClick.equals("-1")) {//没有点击
                            job.put("Tel", tel);
                            job.put("TelIsShow", "0");
                        } else {//点击过
                            job.put("Tel", tel);
                            job.put("TelIsShow", telShowByClick);
                        }
                    } else {
                        job.put("Tel", "");
                        job.put("TelIsShow", "1");
                    }
                }
                if (i == 1) {
                    String tel = temp.getTel();
                    if (tel != null && !tel.isEmpty()) {
                        if (telShowByClick_1.equals("-1")) {
                            job.put("Tel", tel);
                            job.put("TelIsShow", "0");
                        } else {
                            job.put("Tel", tel);
                            job.put("TelIsShow", telShowByClick_1);
                        }
                    } else {
                        job.put("Tel", "");
                        job.put("TelIsShow", "1");
                    }
                }
                if (i == 2) {
                    String tel = temp.getTel();
                    if (tel != null && !tel.isEmpty()) {
                        if (telShowByClick_2.equals("-1")) {
                            job.put("Tel", tel);
                            job.put("TelIsShow", "0");
                        } else {
                            job.put("Tel", tel);
                            job.put("TelIsShow", telShowByClick_2);
                        }
                    } else {
                        job.put("Tel", "");
                        job.put("TelIsShow", "1");
                    }
                }

                    jobArray.put(job);

            }
            jsonObject.put("JobList", jobArray);

            jsonObject.put("ep_id", qiYeBean.getQiyeID());
            jsonObject.put("enterprise_name", qiYeBean.getQiyemingcheng());

            jsonObject.put("dataIndustry", qiYeBean.getQiyehangye());
            jsonObject.put("dataIndustry_id", qiYeBean.getQiyehangye_id());
            jsonObject.put("enterprise_properties", qiYeBean.getQiyexingzhi());
            jsonObject.put("enterprise_scale", qiYeBean.getQiyeguimo());
            //企业地址
            jsonObject.put("enterprise_addressID", qiYeBean.getQiyedidian_id());
            jsonObject.put("enterprise_address", qiYeBean.getQiyedidian());
            jsonObject.put("enterprise_ads", qiYeBean.getQiyedidian_xx());

            jsonObject.put("enterprise_personName", qiYeBean.getLianxiren());
            jsonObject.put("enterprise_personTel", qiYeBean.getLianxifangshi());

            jsonObject.put("enterprise_brief", qiYeBean.getQiyejianjie());

            jsonObject.put("enterprise_phone", qiYeBean.getQiyedianhua());
            jsonObject.put("enterprise_qq", qiYeBean.getQiyeQQ());


            jsonObject.put("enterprise_email", qiYeBean.getQiyeyouxiang());
            jsonObject.put("enterprise_webchat", qiYeBean.getQiyeweixin());
            jsonObject.put("enterprise_website", qiYeBean.getQiyeguanwang());

            //企业介绍图文混排  ---start
            JSONArray jsonArray_txt_img = new JSONArray();
            // Text items send their trimmed text; image items send "img1", "img2" and so on in
            // order, and their paths are appended to qyjj_pic_array.
            int index_img = 1;
            for (int i = 0; i < huoDongListBeans.size(); i++) {
                JSONObject item = new JSONObject();
                HuoDongListBean huoDongListBean = huoDongListBeans.get(i);
                if (huoDongListBean.getType() == 1) {
                    item.put("txt", huoDongListBean.getWenzi().toString().trim());
                } else {
                    item.put("txt", "img" + index_img);
                    qyjj_pic_array.add(huoDongListBean.getTupian());
                    index_img++;
                }
                jsonArray_txt_img.put(item);
            }
            jsonObject.put("epRemarkList", jsonArray_txt_img);
            //企业介绍图文混排  ---end
            return jsonObject.toString();
        } catch (Exception e) {
            // Any exception gives null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 设置照像导航栏     设置选择照片的相关监听    pop_top  相册or 相机
     */

    private void initPopWindow() {
        // Album/camera popup for the crop helper: album starts the crop chain with 274, camera
        // with 275; both save the scroll.
        pop_top_imag = new TitlePopWindow(Create_ZhaoPinJianLi_Activity.this, new TitlePopWindow.PopClick() {

            @Override
            public void firstClick() {
                cropPicUtils_h.doHandlerPhoto(274);
                //保存当前滑动位置
                scrollView_X = sv_qiuzhi.getScrollX();
                scrollView_Y = sv_qiuzhi.getScrollY();


            }

            @Override
            public void secondClick() {

                cropPicUtils_h.doHandlerPhoto(275);//拍
                //保存当前滑动位置
                scrollView_X = sv_qiuzhi.getScrollX();
                scrollView_Y = sv_qiuzhi.getScrollY();

            }
        });
        pop_top_imag.initTitleWindow("相册", "拍照");//  设置文字

        pop_zhaoxiang = new BottomPopWindow_San(this);
    }

    /**
     *  解决点击空白处软键盘收起
     * @param event
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On touch down outside the focused EditText the keyboard is hidden; the event is still
        // dispatched normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Compares the touch point with the field's window bounds. Strict inequalities make a
        // touch exactly on the edge count as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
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

    //增加返回提示弹窗
    @Override
    public void onBackPressed() {
        // Back goes through the same check as the back button in the title bar.
        showMyDialog();

    }

    private void showMyDialog() {

        // With the preview layout hidden, back finishes at once and the change check below is
        // skipped.
        if (rl_yl_fabufabu.getVisibility() != View.VISIBLE) {
            goFinish();
            return;
        }

        if (isChanged()) {
            // from_id 1 gets its own dialog. Entering from drafts or edit uses the cg_bj_pop
            // prompt, and a new post is offered saving a draft.
            if(from_id==1){
                showDialog();
            }else {
                if (isEdit || isCaoGao) {
                    cg_bj_pop.showTitlePop();
                } else {
                    titlePopWindow_b.showTitlePop();
                }
            }
        } else {
            goFinish();
        }
    }

    /**
     * 员工福利
     */
    public void initFuli() {
        // The adapters wrap the shared benefit lists, which setFuliList_n fill in place so
        // notifyDataSetChanged picks up the change.
        fuli_1_adapter = new FuLi_YL_Adapter(fuliArray_1);
        fuli_2_adapter = new FuLi_YL_Adapter(fuliArray_2);
        fuli_3_adapter = new FuLi_YL_Adapter(fuliArray_3);

        fuli_1 = (MyGridView) findViewById(R.id.mgv_yl_fuli_001);
        fuli_2 = (MyGridView) findViewById(R.id.mgv_yl_fuli_002);
        fuli_3 = (MyGridView) findViewById(R.id.mgv_yl_fuli_003);

        fuli_1.setAdapter(fuli_1_adapter);
        fuli_2.setAdapter(fuli_2_adapter);
        fuli_3.setAdapter(fuli_3_adapter);
    }

    public void setFuliList_1(String ss) {
        // Splits the benefits text on "/", so "五险/双休" gives two items; an empty string leaves the
        // list as it was.
        if (ss.length() > 0) {
            fuliArray_1.clear();
            String[] strings = ss.split("/");
            for (int i = 0; i < strings.length; i++) {
                fuliArray_1.add(strings[i]);
            }
        }
    }

    public void setFuliList_2(String ss) {
        if (ss.length() > 0) {
            fuliArray_2.clear();
            String[] strings = ss.split("/");
            for (int i = 0; i < strings.length; i++) {
                fuliArray_2.add(strings[i]);
            }
        }
    }

    public void setFuliList_3(String ss) {
        if (ss.length() > 0) {
            fuliArray_3.clear();
            String[] strings = ss.split("/");
            for (int i = 0; i < strings.length; i++) {
                fuliArray_3.add(strings[i]);
            }
        }
    }


    public void initCheckEffective() {
        // 13 passed checks needed with one position. Watcher indexes 0 to 11 cover the company
        // name, contact, count and detail address of each position, company address detail and the
        // three phones.
        noEmptyMax = 13;
        myTextWatcher.addView(0, et_qiyemingcheng);
        myTextWatcher.addView(1, et_lianxiren);

        myTextWatcher.addView(2, include_et_zhaopinrenshu.get(0));
        myTextWatcher.addView(3, include_et_xiangxididian.get(0));

        myTextWatcher.addView(4, include_et_zhaopinrenshu.get(1));
        myTextWatcher.addView(5, include_et_xiangxididian.get(1));

        myTextWatcher.addView(6, include_et_zhaopinrenshu.get(2));
        myTextWatcher.addView(7, include_et_xiangxididian.get(2));

        myTextWatcher.addView(8, et_qiyedidian_xx);
        myTextWatcher.addView(9, et_telphone.get(0));
        myTextWatcher.addView(10, et_telphone.get(1));
        myTextWatcher.addView(11, et_telphone.get(2));

        //默认增加监听
        et_qiyemingcheng.addTextChangedListener(myTextWatcher);
        et_lianxiren.addTextChangedListener(myTextWatcher);
        et_qiyedidian_xx.addTextChangedListener(myTextWatcher);
        et_telphone.get(0).addTextChangedListener(myTextWatcher);
        et_telphone.get(1).addTextChangedListener(myTextWatcher);
        et_telphone.get(2).addTextChangedListener(myTextWatcher);

        include_et_zhaopinrenshu.get(0).addTextChangedListener(myTextWatcher);
        include_et_xiangxididian.get(0).addTextChangedListener(myTextWatcher);

        include_et_zhaopinrenshu.get(1).addTextChangedListener(myTextWatcher);
        include_et_xiangxididian.get(1).addTextChangedListener(myTextWatcher);

        include_et_zhaopinrenshu.get(2).addTextChangedListener(myTextWatcher);
        include_et_xiangxididian.get(2).addTextChangedListener(myTextWatcher);

    }

    // 隐藏对应的"不能为空"提示
    public void changeEffective(int type) {
        // Hides the empty hint for a code: 16 to 18 title, 48 to 50 salary, 80 to 82 years, 160 to
        // 162 area, plus the company address, industry, property and scale. Other codes change
        // nothing.
        switch (type) {
            case 16:
                include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_7).setVisibility(View.GONE);
                break;
            case 17:
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_7).setVisibility(View.GONE);
                break;
            case 18:
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_7).setVisibility(View.GONE);
                break;

            case 48:
                include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_8).setVisibility(View.GONE);
                break;
            case 49:
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_8).setVisibility(View.GONE);
                break;
            case 50:
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_8).setVisibility(View.GONE);
                break;

            case 80:
                include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_9).setVisibility(View.GONE);
                break;
            case 81:
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_9).setVisibility(View.GONE);
                break;
            case 82:
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_9).setVisibility(View.GONE);
                break;

            case 160:
                include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_11).setVisibility(View.GONE);
                break;
            case 161:
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_11).setVisibility(View.GONE);
                break;
            case 162:
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_11).setVisibility(View.GONE);
                break;

            case HANGYE_DIZHI:
                findViewById(R.id.qiye_tishi_bunengkong_5).setVisibility(View.GONE);
                break;
            case TYPE_QIYE_HANGYE:
                findViewById(R.id.qiye_tishi_bunengkong_2).setVisibility(View.GONE);
                break;
            case TYPE_QIYE_XINGZHI:
                findViewById(R.id.qiye_tishi_bunengkong_3).setVisibility(View.GONE);
                break;
            case TYPE_QIYE_GUIMO:
                findViewById(R.id.qiye_tishi_bunengkong_4).setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }


    /**
     * 审核 == 》1：控制空项
     */
    public int checkEffective() {
        // Counts passed checks and shows or hides each hint. Company checks: photos, industry,
        // property, scale, description, contact and website; then seven per visible position. One
        // position gives at most 14.
        int noEmptyNum = 0;
        //0企业照片
        if (image_show_list.size() <= 0) {
            findViewById(R.id.rl_tishi_0).setVisibility(View.VISIBLE);
        } else {
            noEmptyNum++;
            findViewById(R.id.rl_tishi_0).setVisibility(View.GONE);
        }
        //2行业
        if (tv_qiyehangye.getText().toString().isEmpty()) {
            findViewById(R.id.qiye_tishi_bunengkong_2).setVisibility(View.VISIBLE);
        } else {
            noEmptyNum++;
            findViewById(R.id.qiye_tishi_bunengkong_2).setVisibility(View.GONE);
        }
        //3企业性质
        if (tv_qiyexingzhi.getText().toString().isEmpty()) {
            findViewById(R.id.qiye_tishi_bunengkong_3).setVisibility(View.VISIBLE);
        } else {
            noEmptyNum++;
            findViewById(R.id.qiye_tishi_bunengkong_3).setVisibility(View.GONE);
        }
        //4企业规模
        if (tv_qiyeguimo.getText().toString().isEmpty()) {
            findViewById(R.id.qiye_tishi_bunengkong_4).setVisibility(View.VISIBLE);
        } else {
            noEmptyNum++;
            findViewById(R.id.qiye_tishi_bunengkong_4).setVisibility(View.GONE);
        }
        //5企业简介
        if (tv_qiyejianjie.getText().toString().equals("企业描述已填写")){
            findViewById(R.id.qiye_tishi_bunengkong_1111).setVisibility(View.GONE);
            noEmptyNum++;
        }else{
            findViewById(R.id.qiye_tishi_bunengkong_1111).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_tishi_qiyemiaoshu)).setText("不能为空");
        }

        //6联系人
        if (et_lianxiren.getText().toString().isEmpty()) {
            findViewById(R.id.qiye_tishi_bunengkong_6).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_tishi_qylianxiren)).setText("不能为空");
        } else {
            //判断姓名
            if (CTools.isFuHeShuRu(et_lianxiren.getText().toString().trim(), 1, 1, 1, 0, 0, 0)) {
                noEmptyNum++;
                findViewById(R.id.qiye_tishi_bunengkong_6).setVisibility(View.GONE);
            } else { //不符合要求
                findViewById(R.id.qiye_tishi_bunengkong_6).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_tishi_qylianxiren)).setText("不能包含特殊字符");
            }
        }


        // An empty website counts as passed; a non-empty one passes only if Linkify finds a web
        // URL, which also adds link spans to the field.
        if (et_qiyeguanwang.getText().toString().isEmpty()) {
            noEmptyNum++;
            findViewById(R.id.qiye_tishi_bunengkong_6_wangzhi).setVisibility(View.GONE);
        } else {
            if (Linkify.addLinks(et_qiyeguanwang.getText(), Linkify.WEB_URLS)) {
                noEmptyNum++;
                    findViewById(R.id.qiye_tishi_bunengkong_6_wangzhi).setVisibility(View.GONE);
            } else {
                findViewById(R.id.qiye_tishi_bunengkong_6_wangzhi).setVisibility(View.VISIBLE);
            }
        }


        boolean isDingwei_0 = false;
        // Scroll tracking: fewer than 7 company passes scroll to the top; otherwise curPos becomes
        // the scale row's Y, and each later stage either moves curPos down or scrolls back to it.
        if (noEmptyNum >= 7) {
            isDingwei_0 = true;
            curPos = rl_qiyeguimo.getY();
        } else {
            sv_qiuzhi.scrollTo(0, 0);
        }

        //1  招聘职位
        if (include_tv_zhaopinzhiwei.get(0).getText().toString().isEmpty()) {
            include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_7).setVisibility(View.VISIBLE);
        } else {
            noEmptyNum++;
            include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_7).setVisibility(View.GONE);
        }
        // 2 工资待遇
        if (include_tv_gongzidaiyu.get(0).getText().toString().isEmpty()) {
            include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_8).setVisibility(View.VISIBLE);
        } else {
            noEmptyNum++;
            include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_8).setVisibility(View.GONE);
        }
        // 3 工作年限
        if (include_tv_gongzuonianxian.get(0).getText().toString().isEmpty()) {
            include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_9).setVisibility(View.VISIBLE);
        } else {
            noEmptyNum++;
            include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_9).setVisibility(View.GONE);
        }

        boolean isDingwei_1 = false;
        if (isDingwei_0) {
            if (noEmptyNum >= 10) {
                isDingwei_1 = true;
                curPos = include_views.get(0).getY();
            } else {
                sv_qiuzhi.scrollTo(0, (int) curPos);
            }
        }

        // 4 招聘人数
        if (include_et_zhaopinrenshu.get(0).getText().toString().isEmpty() || include_et_zhaopinrenshu.get(0).getText().toString().trim().equals("0")) {
            include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_10).setVisibility(View.VISIBLE);
        } else {
            if (Integer.parseInt(include_et_zhaopinrenshu.get(0).getText().toString().trim()) == 0) {
                include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_10).setVisibility(View.VISIBLE);
            } else {
                noEmptyNum++;
                include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_10).setVisibility(View.GONE);
            }
        }
        // 5 工作区域
        if (include_tv_gongzuoquyu.get(0).getText().toString().isEmpty()) {
            include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_11).setVisibility(View.VISIBLE);
        } else {
            noEmptyNum++;
            include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_11).setVisibility(View.GONE);
        }
        // 6 详细地点
        if (include_et_xiangxididian.get(0).getText().toString().isEmpty()) {
            include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_12).setVisibility(View.VISIBLE);
            ((TextView) include_views.get(0).findViewById(R.id.tv_tishi_qyxxqwdd)).setText("不能为空");
        } else {
            //判断详细地点
            if (CTools.isFuHeShuRu(include_et_xiangxididian.get(0).getText().toString().trim(), 1, 1, 1, 0, 0, 0)) {
                noEmptyNum++;
                include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_12).setVisibility(View.GONE);
            } else { //不符合要求
                include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_12).setVisibility(View.VISIBLE);
                ((TextView) include_views.get(0).findViewById(R.id.tv_tishi_qyxxqwdd)).setText("不能包含特殊字符");
            }
        }

        // 7 任职要求
        if (!include_tv_renzhiyaoqiu.get(0).getText().toString().equals("")) {
            noEmptyNum++;
            include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_1222).setVisibility(View.GONE);
        } else {
            include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_1222).setVisibility(View.VISIBLE);
            ((TextView) include_views.get(0).findViewById(R.id.tv_tishi_qyxxqwdd_1222)).setText("不能为空");
        }


        boolean isDingwei_2 = false;
        if (isDingwei_1) {
        if (noEmptyNum >= 14) {
            isDingwei_2 = true;
            curPos = include_views.get(1).getY();
        } else {
            sv_qiuzhi.scrollTo(0, (int) curPos);
            }
        }

        boolean isDingwei_4 = false;
        if (getTwoVisible()) {
            //1  招聘职位
            if (include_tv_zhaopinzhiwei.get(1).getText().toString().isEmpty()) {
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_7).setVisibility(View.VISIBLE);
            } else {
                noEmptyNum++;
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_7).setVisibility(View.GONE);
            }
            // 2 工资待遇
            if (include_tv_gongzidaiyu.get(1).getText().toString().isEmpty()) {
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_8).setVisibility(View.VISIBLE);
            } else {
                noEmptyNum++;
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_8).setVisibility(View.GONE);
            }
            // 3 工作年限
            if (include_tv_gongzuonianxian.get(1).getText().toString().isEmpty()) {
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_9).setVisibility(View.VISIBLE);
            } else {
                noEmptyNum++;
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_9).setVisibility(View.GONE);
            }

            boolean isDingwei_3 = false;
            if (isDingwei_2) {
                if (noEmptyNum >= 16) {
                    isDingwei_3 = true;
                    curPos = include_views.get(1).getY();
                } else {
                    sv_qiuzhi.scrollTo(0, (int) curPos);
                }
            }

            // 4 招聘人数
            if (include_et_zhaopinrenshu.get(1).getText().toString().isEmpty() || include_et_zhaopinrenshu.get(1).getText().toString().trim().equals("0")) {
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_10).setVisibility(View.VISIBLE);
            } else {
                if (Integer.parseInt(include_et_zhaopinrenshu.get(1).getText().toString().trim()) == 0) {
                    include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_10).setVisibility(View.VISIBLE);
                } else {
                    noEmptyNum++;
                    include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_10).setVisibility(View.GONE);
                }
            }
            // 5 工作区域
            if (include_tv_gongzuoquyu.get(1).getText().toString().isEmpty()) {
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_11).setVisibility(View.VISIBLE);
            } else {
                noEmptyNum++;
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_11).setVisibility(View.GONE);
            }
            // 6 详细地点
            if (include_et_xiangxididian.get(1).getText().toString().isEmpty()) {
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_12).setVisibility(View.VISIBLE);
                ((TextView) include_views.get(1).findViewById(R.id.tv_tishi_qyxxqwdd)).setText("不能为空");
            } else {
                //判断详细地点
                if (CTools.isFuHeShuRu(include_et_xiangxididian.get(1).getText().toString().trim(), 1, 1, 1, 0, 0, 0)) {
                    noEmptyNum++;
                    include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_12).setVisibility(View.GONE);
                } else { //不符合要求
                    include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_12).setVisibility(View.VISIBLE);
                    ((TextView) include_views.get(1).findViewById(R.id.tv_tishi_qyxxqwdd)).setText("不能包含特殊字符");
                }
            }

            // 7 任职要求
            if (!include_tv_renzhiyaoqiu.get(1).getText().toString().equals("")) {
                noEmptyNum++;
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_1222).setVisibility(View.GONE);
            } else {
                include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_1222).setVisibility(View.VISIBLE);
                ((TextView) include_views.get(1).findViewById(R.id.tv_tishi_qyxxqwdd_1222)).setText("不能为空");
            }

            if (isDingwei_3) {
                if (noEmptyNum >= 21) {
                    isDingwei_4 = true;
                    curPos = include_views.get(2).getY();
                } else {
                    sv_qiuzhi.scrollTo(0, (int) curPos);
                }
            }
        }
        if (getThreeVisible()) {
            //1  招聘职位
            if (include_tv_zhaopinzhiwei.get(2).getText().toString().isEmpty()) {
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_7).setVisibility(View.VISIBLE);
            } else {
                noEmptyNum++;
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_7).setVisibility(View.GONE);
            }
            // 2 工资待遇
            if (include_tv_gongzidaiyu.get(2).getText().toString().isEmpty()) {
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_8).setVisibility(View.VISIBLE);
            } else {
                noEmptyNum++;
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_8).setVisibility(View.GONE);
            }
            // 3 工作年限
            if (include_tv_gongzuonianxian.get(2).getText().toString().isEmpty()) {
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_9).setVisibility(View.VISIBLE);
            } else {
                noEmptyNum++;
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_9).setVisibility(View.GONE);
            }

            boolean isDingwei_5 = false;
            if (isDingwei_4) {
                if (noEmptyNum >= 21) {
                    isDingwei_5 = true;
                    curPos = include_views.get(2).getY();
                } else {
                    sv_qiuzhi.scrollTo(0, (int) curPos);
                }
            }

            // 4 招聘人数
            if (include_et_zhaopinrenshu.get(2).getText().toString().isEmpty() || include_et_zhaopinrenshu.get(2).getText().toString().trim().equals("0")) {
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_10).setVisibility(View.VISIBLE);
            } else {
                if (Integer.parseInt(include_et_zhaopinrenshu.get(2).getText().toString().trim()) == 0) {
                    include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_10).setVisibility(View.VISIBLE);
                } else {
                    noEmptyNum++;
                    include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_10).setVisibility(View.GONE);
                }
            }
            // 5 工作区域
            if (include_tv_gongzuoquyu.get(2).getText().toString().isEmpty()) {
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_11).setVisibility(View.VISIBLE);
            } else {
                noEmptyNum++;
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_11).setVisibility(View.GONE);
            }
            // 6 详细地点
            if (include_et_xiangxididian.get(2).getText().toString().isEmpty()) {
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_12).setVisibility(View.VISIBLE);
                ((TextView) include_views.get(2).findViewById(R.id.tv_tishi_qyxxqwdd)).setText("不能为空");
            } else {
                //判断详细地点
                if (CTools.isFuHeShuRu(include_et_xiangxididian.get(2).getText().toString().trim(), 1, 1, 1, 0, 0, 0)) {
                    noEmptyNum++;
                    include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_12).setVisibility(View.GONE);
                } else { //不符合要求
                    include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_12).setVisibility(View.VISIBLE);
                    ((TextView) include_views.get(2).findViewById(R.id.tv_tishi_qyxxqwdd)).setText("不能包含特殊字符");
                }
            }

            // 7 任职要求
            if (!include_tv_renzhiyaoqiu.get(2).getText().toString().equals("")) {
                noEmptyNum++;
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_1222).setVisibility(View.GONE);
            } else {
                include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_1222).setVisibility(View.VISIBLE);
                ((TextView) include_views.get(2).findViewById(R.id.tv_tishi_qyxxqwdd_1222)).setText("不能为空");
            }

            if (isDingwei_5) {
                if (noEmptyNum < 24) {
                    sv_qiuzhi.scrollTo(0, (int) curPos);
                }
            }
        }
        return noEmptyNum;
    }

    /**
     * Beyond the count, completion needs no visible requirement hint in a shown position and
     * non-empty title, salary, years, count and area in each shown position; then jianCe runs the
     * server check.
     */
    public void finshCheckEffective(int num) {
        if (num >= noEmptyMax) {
            if (include_views.get(0).findViewById(R.id.qiye_tishi_bunengkong_1222).getVisibility() != View.VISIBLE) {
                if (include_views.get(1).findViewById(R.id.qiye_tishi_bunengkong_1222).getVisibility() != View.VISIBLE || !getTwoVisible()) {
                    if (include_views.get(2).findViewById(R.id.qiye_tishi_bunengkong_1222).getVisibility() != View.VISIBLE || !getThreeVisible()) {
                        if (include_tv_zhaopinzhiwei.get(0).length() != 0 && include_tv_gongzidaiyu.get(0).length() != 0 && include_tv_gongzuonianxian.get(0).length() != 0 && include_et_zhaopinrenshu.get(0).length() != 0 && include_tv_gongzuoquyu.get(0).length() != 0) {
                            if (rl_zhiwei_two.getVisibility() != View.VISIBLE || (include_tv_zhaopinzhiwei.get(1).length() != 0)) {
                                if (rl_zhiwei_two.getVisibility() != View.VISIBLE || (include_tv_gongzidaiyu.get(1).length() != 0)) {
                                    if (rl_zhiwei_two.getVisibility() != View.VISIBLE || (include_tv_gongzuonianxian.get(1).length() != 0)) {
                                        if (rl_zhiwei_two.getVisibility() != View.VISIBLE || (include_et_zhaopinrenshu.get(1).length() != 0)) {
                                            if (rl_zhiwei_two.getVisibility() != View.VISIBLE || (include_tv_gongzuoquyu.get(1).length() != 0)) {
                                                //第三个new模块
                                                if (rl_zhiwei_three.getVisibility() != View.VISIBLE || (include_tv_zhaopinzhiwei.get(2).length() != 0)) {
                                                    if (rl_zhiwei_three.getVisibility() != View.VISIBLE || (include_tv_gongzidaiyu.get(2).length() != 0)) {
                                                        if (rl_zhiwei_three.getVisibility() != View.VISIBLE || (include_tv_gongzuonianxian.get(2).length() != 0)) {
                                                            if (rl_zhiwei_three.getVisibility() != View.VISIBLE || (include_et_zhaopinrenshu.get(2).length() != 0)) {
                                                                if (rl_zhiwei_three.getVisibility() != View.VISIBLE || (include_tv_gongzuoquyu.get(2).length() != 0)) {
                                                                    jianCe();

                                                                }

                                                            }

                                                        }

                                                    }

                                                }

                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }
        }
    }



	
	/**
	 * Positions built by checkResume and read by the preview, the JSON builders and the publish
	 * callback.
	 */
	private ArrayList<ZhiWeiBean> zhiWeiBeans  = new ArrayList<ZhiWeiBean>();
	
	public void showBottomWindow() {

		// Both options refuse when the picture limit is reached. The camera needs camera and audio
		// permissions; the album picker may pick the limit minus the current count.
		pop_zhaoxiang.showTitlePop("拍照", "从相册选择",
				new BottomPopWindow_San.PopClick() {

					@Override
					public void firstClick() {
						if (image_show_list != null && image_show_list.size() >= CTools.MAX_SELECT_IMAGE) {
							ToastHelper.show("最多上传8张照片");
						}else{
							AndPermission.with(Create_ZhaoPinJianLi_Activity.this)
							.runtime()
							.permission(Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO)
							.onGranted(new Action<List<String>>() {
									@Override
									public void onAction(List<String> data) {
										temp_url=H_Util.gotoYuanShengZhaoXiang(
											Create_ZhaoPinJianLi_Activity.this,
											FOR_RESULT_TAKE_PIC);
										ll_father.requestFocus();
										scrollView_X=sv_qiuzhi.getScrollX();
										scrollView_Y=sv_qiuzhi.getScrollY();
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

					}

					@Override
					public void secondClick() {

						if (image_show_list != null && image_show_list.size() >= CTools.MAX_SELECT_IMAGE) {
							ToastHelper.show("最多上传8张照片");
						}else{
							Intent intent_0 = new Intent(
									Create_ZhaoPinJianLi_Activity.this,
									FirstImageGridActivity.class);
							intent_0.putExtra("from", 1);
							intent_0.putExtra("isDongTai", true);
							intent_0.putExtra("number",CTools.MAX_SELECT_IMAGE-image_show_list.size());
							startActivityForResult(intent_0, FOR_RESULT_SELT_PIC);
							ll_father.requestFocus();
							scrollView_X=sv_qiuzhi.getScrollX();
							scrollView_Y=sv_qiuzhi.getScrollY();
						}

					}

				});
	}
	
	
	public void showDialog(){
		// Exit confirmation used when from_id is 1.
		new GeneralDialog.Builder(this)
				.setMessage("确认退出编辑?")
				.setPositiveButton(null,(button, dialog) -> {
					dialog.dismiss();
					goFinish();
				})
				.show();
	}
	private void initAlertDialog() {
		// Tag 0 confirms: the chosen position is hidden, the required count drops by 7 and its
		// fields are cleared. The requirement text is cleared only when position 0 has one, and
		// the header goes back to "收起".
		deletOtherDialog = new MyAlertDialog(this,new MyAlertDialog.MyClickLinstener() {
			@Override
			public void onClick(View v) {
				deletOtherDialog.dismiss();
				int tag = (Integer)v.getTag();
				if (tag == 0) {
					if (dialotType == 2) {
						isShowTwo(false);
						noEmptyMax-=7;
						include_tv_zhaopinzhiwei.get(1).setText("");
						include_tv_gongzidaiyu.get(1).setText("");
						include_tv_qiyefuli.get(1).setText("");
						include_tv_gongzuonianxian.get(1).setText("");
						include_tv_xueli.get(1).setText("");
						include_tv_xingbie.get(1).setText("");
						include_tv_nianling.get(1).setText("");
						include_et_zhaopinrenshu.get(1).setText("");
						include_tv_gongzuoquyu.get(1).setText("");
						include_et_xiangxididian.get(1).setText("");
						if (!renzhiyaoqiu_str01.isEmpty()) {
							include_tv_renzhiyaoqiu.get(1).setText("");
							
						}
						setTwoShanChu(false);
					}else if (dialotType == 3) {
						isShowThree(false);
						noEmptyMax-=7;
						include_tv_zhaopinzhiwei.get(2).setText("");
						include_tv_gongzidaiyu.get(2).setText("");
						include_tv_qiyefuli.get(2).setText("");
						include_tv_gongzuonianxian.get(2).setText("");
						include_tv_xueli.get(2).setText("");
						include_tv_xingbie.get(2).setText("");
						include_tv_nianling.get(2).setText("");
						include_et_zhaopinrenshu.get(2).setText("");
						include_tv_gongzuoquyu.get(2).setText("");
						include_et_xiangxididian.get(2).setText("");
						if (!renzhiyaoqiu_str01.isEmpty()) {
							include_tv_renzhiyaoqiu.get(2).setText("");
						}
						setThreeShanChu(false);
					}
				}
				
			}
		});
		
	}
	
     /**
      * Builds a local record of the posting, keyed by the local user id and saved through CTools.
      * It uses zhiWeiBeans from the last checkResume and adds per-position fields suffixed with
      * the index.
      */
     public String getJsonData(){
         String my_id = CTools.getLocalUID();
         String ResumeJson = changeArrayDateToJson(my_id);

         JSONObject json = new JSONObject();
         ZhiWeiBean zhiWeiBean = null;
         try {

             for (int i=0;i<zhiWeiBeans.size();i++){
                 zhiWeiBean = zhiWeiBeans.get(i);

                 json.put("jobPositon_"+i, zhiWeiBean.getZhaopinzhiwei());
                 json.put("renzhiyaoqiu_"+i, zhiWeiBean.getRenzhiyaoqiu());
                 json.put("xueli_"+i, zhiWeiBean.getXueli());
                 if (i==0){
                     json.put("cityname_"+i, cityname0);
                 }else if(i==1){
                     json.put("cityname_"+i, cityname1);
                 }else {
                     json.put("cityname_"+i, cityname2);
                 }
                 json.put("workAddress_"+i, zhiWeiBean.getGongzuoquyu());
                 json.put("gongzuonianxian_"+i, zhiWeiBean.getGongzuonianxian());
                 json.put("my_id_"+i, i+"_"+my_id);
                 json.put("is_show_"+i, "0");
                 json.put("salary_"+i, zhiWeiBean.getGongzidaiyu());

             }


             json.put("zw_num", zhiWeiBeans.size());
             json.put("ep_id", qiYeBean.getQiyeID()==null?"":qiYeBean.getQiyeID());
             json.put("enterprise_name", qiYeBean.getQiyemingcheng());
             json.put("send_time", ""+System.currentTimeMillis());
             json.put("cur_type", ""+cur_type);

             json.put("enterprise_properties",qiYeBean.getQiyexingzhi());
             json.put("enterprise_scale",qiYeBean.getQiyeguimo());
             json.put("dataIndustry",qiYeBean.getQiyehangye());

             if (huoDongListBeans.size()>0) {
                 json.put("epRemarkList", huoDongListBeans.get(0).getWenzi().toString().trim());
             }else {
                 json.put("epRemarkList", "");
             }

             json.put("ResumeJson", ResumeJson);


             json.put("is_qiye",isQiYe);

             json.put("image_count",origin_img_list.size());
             json.put("miove_count",origin_movis_list.size());
             // Media paths are stored as image_path_0, image_path_1 and so on, with the counts
             // beside them.
             int i=0;
             for(String img : origin_img_list) {
                 json.put("image_path_" + i, img);
                 i++;
             }
             i=0;
             for(String movie : origin_movis_list) {
                 json.put("miove_path_" + i, movie);
                 i++;
             }
             json.put("status", "1");

             json.put("my_id", my_id);
             json.put("is_show", "0");
             json.put("is_look", "0");
             json.put("isShowCaogao", isShowCaogao);

             CTools.addQZMSInfo(my_id, json);
             CTools.saveQZMSInfo();

         } catch (Exception e) {
             e.printStackTrace();
         }

        return json.toString();
    }
	
	public void initTishiDialog() {
		// Dialog with only the middle button; tapping it closes the dialog.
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
		
		new GeneralDialog.Builder(this)
				.setSingleButtonMode(true)
				.setMessage("已存在相同企业招聘，请修改后重新发布!")
				.show();
	}
	
	private void showDialogForSameName() {
		
		new GeneralDialog.Builder(this)
				.setSingleButtonMode(true)
				.setMessage("已存在相同企业信息，请修改后重新发布!")
				.show();
	}
	/**
	 * Text watcher that relabels a header as "删除": who 1 targets position two, any other value
	 * position three.
	 */
	class EditChangedListener implements TextWatcher {

		private int who = 0;

		public EditChangedListener(int i) {
			who = i;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (who == 1) {
				setTwoShanChu();
			} else {
				setThreeShanChu();
			}
		}
	}
	
	/**
	 * Watcher attached to the website field; all of its callbacks are empty.
	 */
	class EditChangedListener_GD implements TextWatcher {


		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}
	
	/**
	 * Grid adapter over a benefits list; it reads the list at each call, so changes in place show
	 * after notifyDataSetChanged.
	 */
	class FuLi_YL_Adapter extends BaseAdapter{
		ArrayList<String> fuliArray;
		
		public FuLi_YL_Adapter(ArrayList<String> list){
			fuliArray = list;
		}


         @Override
         public int getCount() {
             return fuliArray.size();
         }

         @Override
         public Object getItem(int arg0) {
             return fuliArray.get(arg0);
         }

         @Override
         public long getItemId(int arg0) {
             return arg0;
         }

         @Override
         public View getView(int position, View convertView, ViewGroup arg2) {

             ViewHolder viewHolder = null;
             // Rows are inflated once and reused through the holder kept in the tag.
             if (convertView == null) {
                 convertView = LayoutInflater.from(Create_ZhaoPinJianLi_Activity.this).inflate(
                         R.layout.create_gerenliangdian_caineng_items_1,
                         null, false);
                 viewHolder = new ViewHolder();
                 viewHolder.tv_caineng = (TextView) convertView.findViewById(R.id.tv_caineng);
                 viewHolder.rl_caineng_bg = (RelativeLayout) convertView.findViewById(R.id.rl_caineng_bg);
                 convertView.setTag(viewHolder);
             } else {
                 viewHolder = (ViewHolder) convertView.getTag();
             }


                 viewHolder.tv_caineng.setText(fuliArray.get(position));

             return convertView;
         }

         class ViewHolder {
             TextView tv_caineng;
             RelativeLayout rl_caineng_bg;
         }
    }

	/**
	 * Preview adapter for description items: type 1 shows text, other types show an image.
	 */
	private class TuWenAdapter extends BaseAdapter {
		private ArrayList<HuoDongListBean> temps = new ArrayList<HuoDongListBean>();

		public TuWenAdapter(ArrayList<HuoDongListBean> _temps){
			temps=_temps;
		}

         @Override
         public int getCount() {
             return temps.size();
         }

         @Override
         public Object getItem(int arg0) {
             return temps.get(arg0);
         }

         @Override
         public long getItemId(int arg0) {
             return arg0;
         }

         @Override
         public View getView(int position, View convertView, ViewGroup arg2) {
        	 View view=LayoutInflater.from(Create_ZhaoPinJianLi_Activity.this).inflate(R.layout.create_gerenliangdian_list_yl_item_1, null,false);
         	ImageView iv_yl_beijin=(ImageView) view.findViewById(R.id.iv_yl_beijin);
         	TextView tv_yl_wenben=(TextView) view.findViewById(R.id.tv_yl_wenben);
         	if(temps.get(position).getType()==1){
         		iv_yl_beijin.setVisibility(View.GONE);
         		tv_yl_wenben.setVisibility(View.VISIBLE);

				// HTML is rendered, then replaced by its trimmed plain text when that is not
				// blank.
				Spanned spanned = Html.fromHtml(temps.get(position).getWenzi());
				tv_yl_wenben.setText(spanned);
				String str = tv_yl_wenben.getText().toString().trim();
				if (!str.trim().isEmpty()) {
					tv_yl_wenben.setText(str);
				}

         	}else{
         		iv_yl_beijin.setVisibility(View.VISIBLE);
         		tv_yl_wenben.setVisibility(View.GONE);
         		// The image branch reads huoDongListBeans, not temps, at the same position, so
         		// both must be the same list. Only the bounds are decoded to get the size.
         		BitmapFactory.Options newOpts=new BitmapFactory.Options();
         		newOpts.inJustDecodeBounds=true;
         		if(!huoDongListBeans.get(position).getTupian().isEmpty()){
             		BitmapFactory.decodeFile(huoDongListBeans.get(position).getTupian(),newOpts);
             		newOpts.inJustDecodeBounds=false;
             		// Width is screen width minus 24dp; height is scaled by the image ratio, then
             		// reduced by 24dp. A 1080-pixel screen, an 800x600 image and 72 pixels for
             		// 24dp give 1008 by 810 - 72 = 738.
             		RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ScreenWidth-DimensionHelper.dip2px(24.0F),newOpts.outHeight*ScreenWidth/newOpts.outWidth-DimensionHelper.dip2px(24.0F));
             		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
             		iv_yl_beijin.setLayoutParams(layoutParams);
             		ImageUtil.showThumbImage(huoDongListBeans.get(position).getThumd(), iv_yl_beijin);
            	}}
             return view;
         }
    }


}
