package com.fenvolix.mianshi.fragment;

import android.content.BroadcastReceiver;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry_H;
import com.fenvolix.app.bean.MaoSuiZiJianBean;
import com.fenvolix.app.bean.QianLiMaBean;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.util.TypeSeletor_Record_qzzp;
import com.fenvolix.app.util.ZhuanYeSelector_Record;
import com.fenvolix.app.view.FenXiangBottomView;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.faxian.bean.RecommendBean;
import com.fenvolix.mianshi.adapter.RecyclerAdapter;
import com.fenvolix.mianshi.beans.MSFXBean;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.mianshi.view.AskWindow;
import com.fenvolix.mianshi.view.NoVipPopupWindow;
import com.fenvolix.mianshi.view.ResumePopupWindow;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.refresh.SmartRefreshLayout;
import com.fenvolix.tools.refresh.header.ClassicsHeader;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment that lists job seekers, job postings, campus postings, tasks and interview sayings,
 * with filter selectors; it receives dismiss callbacks from record and welfare selectors and
 * drives pull-to-refresh and load-more.
 */
public class QiuZhiFragment extends LazyBaseFragment implements View.OnClickListener,
        TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener, OnRefreshLoadMoreListener {
    @BindView(R.id.lv_forall)
    PullableListView lv_forall;



    /**
     * Request type codes for the filter selectors; each must stay distinct from the others so a
     * callback can be routed by its code.
     */
    private static final int TYPE_ZUIXIN = 2577;//最新
    private static final int TYPE_HANGYE = 161;//找工作 行业 选择器
    private static final int TYPE_ZHIWEI = 162;    // 选择职位
    /**
     * Second-level position code, kept apart from TYPE_ZHIWEI so the two position levels are told
     * apart.
     */
    private static final int TYPE_ZHIWEI_1 = 10010;//找工作二级职位
    private static final int TYPE_XINBIE = 163;    // 筛选：性别
    private static final int TYPE_GONGZI = 164;    // 期望工资
    private static final int TYPE_JINGYAN = 165;    // 工作经验  类型
    /**
     * Public so other classes can refer to the welfare selector code.
     */
    public static final int TYPE_FULI = 166;        // 福利待遇
    private static final int TYPE_QUYU = 167;        // 全国  类型
    private static final int TYPE_NIANLING = 170;    // 年龄选择
    private static final int TYPE_XUELI = 169;    // 学历选择
    private static final int TYPE_INDUSTRY = 2593;
    private static final int TYPE_ASK = 41489;

    private ClassicsHeader header;
    /**
     * Public result codes; the two differ by one, so adding a nearby code must not reuse either
     * value.
     */
    public static final int FOR_RESULT_BAOMING_ZHAOPIN = 4678;
    public static final int FOR_RESULT_BAOMING_QIUZHI = 4677;
    private FenXiangBottomView fenXiangBottomView;

    /**
     * Static flags are shared by every instance and survive the fragment being recreated, so they
     * must be reset explicitly.
     */
    public static boolean isFromReMen = false;
    public static int JOBSIZE = 0;

    public static boolean isLocation = false; //是否是重新定位
    /**
     * Set when the location button is pressed so the job search and interview sayings tabs can
     * show a red dot.
     */
    public static boolean locationChanged = false; //点击位置按钮 在找工作或者面试箴言里面出现红点
    public static boolean isShanChu = false;
    /**
     * List kind codes; each one selects which adapter and which bean list the fragment shows.
     */
    public static final int TYPE_GR_MS = 3; // 个人面试
    public static final int TYPE_QY_ZP = 4; // 企业招聘
    public static final int TYPE_XY_QZ = 5; // 校园求职
    public static final int TYPE_XY_ZP = 6; // 校园招聘
    public static final int TYPE_MSZJ = 7; // 面试箴言
    public static final int TYPE_XQQLM = 8; //千里马任务


    private View footView;
    private int loadIndex;
    private View headView;
    private TextView no_data_zp;
    private RotateAnimation loadMoreAnimation;
    private QiuZhiFragment.LV_QiuZhi_Adapter lv_qiuZhi_adapter;
    private QiuZhiFragment.LV_ZhaoPin_Adapter lv_zhaoPin_adapter;
    private QiuZhiFragment.LV_XYZP_Adapter lv_xyzp_adapter;
    private QiuZhiFragment.LV_XYQZ_Adapter lv_xyqz_adapter;
    private LV_XQQLM_Adapter lv_xqqlm_adapter;
    private LV_MSZJ_Adapter lv_mszj_adapter;
    private RelativeLayout rl_sousuo;
    private RelativeLayout rl_xiaoxi;
    private TextView tv_xiaoxi;
    private ResumePopupWindow positionPopupWindow;
    private boolean fromReMen = false;
    private boolean fromRMPostion = false; //是否来自热门职位
    private int type;
    private String fromArea = "0";
    private int state = 0;
    private TextView content_tips;
    private TextView new_industry_tv;
    private View v_xiaoxi;
    private View v_bottom;
    private RecyclerAdapter recyclerAdapter;
    private LinearLayout ll_bottom;
    private SmartRefreshLayout zp_srl;

    private RadioButton rb_zuixin;
    private RadioButton rb_quyu;
    private RadioButton rb_zhiwei;
    private RadioButton rb_gongzi;
    private RadioButton rb_jingyan;
    private RadioButton rb_fuli;
    private RadioButton rb_nianling;
    private RadioButton rb_xueli;
    private RadioButton rb_xinbie;

    MyAlertDialog fenxiangDialog_0;
    MyAlertDialog fenxiangDialog_1;
    MyAlertDialog shoucangDialog_0;
    MyAlertDialog shoucangDialog_1;
    MyAlertDialog normalAlertDialog;

    /**
     * Layout modes for the list; l_g holds one of these two values.
     */
    private static final int LG_LIST = 1;    // 列表布局参数：列表
    private static final int LG_GRID = 2;    // 网格布局参数
    MyAlertDialog noteNoQRSQDialog;
    MyAlertDialog noteNoQRSQDialogOther;
    private AskWindow askWindow;
    private Map<String, Object> map = new HashMap<>();
    private String fullname = "";
    private ListViewPopWindow listViewPopWindow;
    private RecyclerView newRecyclerView;
    private LinearLayout newChoiceLayout;
    private ImageView newChoiceIv;
    private TextView newChoiceTv;
    private QuYuSelector_New selector_quyu;
    private TypeSeletor_Record_qzzp type_zuixin;
    // 当前选中的区域值
    private QuYuInfo curQuYuInfo = null;
    private HashMap<String, String> slaryMAP = new HashMap<>();// 求职月薪
    private TypeSeletor_Record type_jingyan;// 工作经验
    private TypeSeletor_FuLi type_fuli;//福利待遇
    private TypeSeletor_Record type_nianling;//年龄
    private TypeSeletor_Record type_xueli;//学历
    private TypeSeletor_Record type_xingbie;
    private ZhuanYeSelector_Record selector_hangye;
    private ZhuanYeSelector_Record selector_zhiwei;
    private TypeSeletor_Record type_gongzi;
    /**
     * Position-type keys default to "0" while the other filter keys default to the empty string;
     * both mean no filter, and the request must keep that difference.
     */
    private String key_zuixin = "0";       // 最新筛选
    private String key_quyu = "0";
    private boolean isFuJin = false;// 是否选择附近
    private String key_hangye = "0";
    private String key_zhiwei = "0";
    private String key_xingbie = "";
    private String key_gongzi = "";
    private String key_jingyan = "";
    private String key_fuli = "";
    private String key_nianling = "";
    private String key_xueli = "";
    private String key_zhiwei_father_id = "0";
    private String start_zhiwei_id = "0";
    private int clearRed;

    private String key_ep_id = ""; //企业id
    /**
     * Each filter keeps its selected index plus the first visible row top and the full scroll
     * offset, so its selector reopens at the same place.
     */
    private int index_zuixin = 0;
    private int l_top_first_zuixin = 0;
    private int l_top_all_zuixin = 0;

    private int index_gongzi = 0;
    private int l_top_first_gongzi = 0;
    private int l_top_all_gongzi = 0;

    private int index_jingyan = 0;
    private int l_top_first_jingyan = 0;
    private int l_top_all_jingyan = 0;

    private int index_xueli = 0;
    private int l_top_first_xueli = 0;
    private int l_top_all_xueli = 0;

    private int index_age = 0;
    private int l_top_first_age = 0;
    private int l_top_all_age = 0;

    private int index_sex = 0;
    private int l_top_first_sex = 0;
    private int l_top_all_sex = 0;

    /**
     * Position and area filters have two levels; the l_ fields track the left list and the r_
     * fields the right list.
     */
    private int index_zhiwei = 0;
    private int index_r_zhiwei = 0;
    private int l_top_first_zhiwei = 0;
    private int l_top_all_zhiwei = 0;
    private int r_top_first_zhiwei = 0;
    private int r_top_all_zhiwei = 0;
    /**
     * -1 means no area row is selected yet, unlike the other indexes, which start at row 0.
     */
    private int index_quyu = -1;
    private int index_r_quyu = -1;
    private int l_top_first_quyu = 0;
    private int l_top_all_quyu = 0;
    private int r_top_first_quyu = 0;
    private int r_top_all_quyu = 0;
    private String key_zhiwei_1 = "0";

    private String rm_hangye = "";
    private String rm_zhiwei = "";

    /**
     * Refresh and load-more codes are final and separate, so a response can be matched to the
     * action that started it.
     */
    private final int R_REFREASH; // 下拉刷新
    private final int R_LOADMORE; // 上拉加载更多

    private boolean isFirstLoad;         // 是否是第一次加载数据
    private int page;
    private int is_tuijian;
    private String current_url;
    private String current_action;
    private int sm_type;
    /**
     * Page size, final for this instance; load-more asks for the next page of this size.
     */
    private final int numInPage; // 每页显示的条数

    /**
     * Holds one bean list per list kind; only the list that matches the current kind is filled and
     * shown.
     */
    private ArrayList<QiuZhiBean> qiuZhiBeans;
    private ArrayList<QiuZhiListBean> zhaoPinBeans;
    private ArrayList<QiuZhiBean> xyqzBeans;
    private ArrayList<QiuZhiListBean> xyzpBeans;
    private ArrayList<QianLiMaBean> xqqlmBeans; //千里马
    private ArrayList<MaoSuiZiJianBean> mszjBeans; //面试箴言
    private NoVipPopupWindow noVipPopupWindow;
    private boolean _moreMode;
    private HorizontalScrollView rtl;
    private LinearLayout ll_layout_all;
    private ImageView iv_avt;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private LinearLayout content_tips_layout;
    private ImageView icon_load;
    /**
     * Public so the owner can decide whether cached data is shown instead of a fresh request.
     */
    public boolean isUseStaticCach;
    private int l_g;
    /**
     * tmepContainList acts as a working copy next to containList.
     */
    private ArrayList<MSFXBean> containList;
    private ArrayList<MSFXBean> tmepContainList;
    private int selectIndex;
    private int ScrollY;
    public String startUpdateTime;

    private String[] fulis;


    private List<Industry_H> recommendList;
    private String wages;
    private ArrayList<String> exps;
    private ArrayList<String> edus;
    private ArrayList<String> welfares;
    private ArrayList<String> ages;
    private ArrayList<String> sexs;

    private String tjid;
    BroadcastReceiver mItemViewListClickReceiver;

    private AMapLocationClient mlocationClient;
    private AMapLocationListener locationListener1;
    private String localData;

    private List<RecommendBean> recommendBeanList;

    private boolean father_mode;

    private boolean isFirstShow;

    boolean isFinishLoad;

    private String ACTION_GZQDETAIL_FENXIANG;        //工作圈的分享
    private BroadcastReceiver mBroadcastReceiver;

    private boolean isnear;
    boolean isNeedCancleMore;
    private Handler handler;
    private Handler handler_select;
    public boolean isFinish;

    /**
     * The moren_ fields keep the default filter values so the filters can be reset to them; most
     * are final and fixed once the instance is built.
     */
    private final int moren_state;  // 默认数据刷新状态

    /**
     * The default area id and name are not final, so they can change when the location is found
     * again.
     */
    private String moren_areaID; // 默认区域id
    private String moren_areaName; // 默认区域

    private final String moren_position;  // 默认行业
    private final String moren_position_f;  // 默认职位
    private final String moren_gongzi;     // 默认期望薪资
    private final String moren_jingyan;    // 默认工作经验
    private final String moren_xueli;      // 默认学历要求
    private final String moren_fuli;       // 默认福利待遇
    private final String moren_age;        // 默认年龄
    private final String moren_sex;        // 默认性别

    private boolean touchTop;


    private View view;
}
