/*
 * Shows the job-seeker (求职) list inside a parent interview fragment, with a row of filter popups,
 * a horizontal recommendation chip row, pull-to-refresh and paging driven by scrolling. Each
 * selector reports its choice as a Message to handler or handler_select; these rewrite the key_*
 * fields and call gotTop, gotTop sets touchTop, the scroll listener turns that into an
 * auto-refresh, and onRefresh calls getData, which sends every key in one request. Responses go
 * through handlSuccessData, which parses them by type, puts unsent resumes queued in
 * CTools.msqzInfoMap on top during default refreshes, and caches the default first page per user
 * in SharedPreferences. A long press starts a multi-select mode whose containList feeds the share,
 * collect, interest and apply actions. onBack saves page, filters and scroll position into static
 * dConfig fields, and initViews restores them if the fragment is rebuilt within ten minutes.
 */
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
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import com.amap.api.location.AMapLocation;
import com.core.utils.LogHelper;
import com.core.utils.NetworkHelper;
import com.fenvolix.faxian.bean.FX_TongYong_Bean;
import com.fenvolix.app.activity.MyApplication;
import com.fenvolix.app.preference.PreferenceUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.other.LocationHtil;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import butterknife.ButterKnife;
import com.amap.api.location.AMapLocationClientOption;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.threadpool.ThreadPool;
import android.widget.AdapterView;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.core.utils.VibrateHelper;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.mianshi.activity.QiuZhiDetailActivity_W;
import com.fenvolix.tools.db.SQLOperator;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import butterknife.OnClick;
import com.fenvolix.mianshi.activity.QiuZhiBaoMingActivity_B;
import com.fenvolix.mianshi.activity.QuanZhi_XiaoXi_Activity;
import com.fenvolix.mianshi.activity.SearchQZActivity;
import com.fenvolix.mianshi.activity.ZhaoPinBaoMingActivity_B;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.refresh.api.RefreshLayout;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.MyNotification;
import com.fenvolix.mianshi.beans.QiuZhiAllBean;
import java.util.Iterator;
import org.json.JSONArray;
import com.fenvolix.app.bean.QianLiMaAllBean;
import java.text.SimpleDateFormat;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.bean.MaoSuiZiJianAllBean;
import android.widget.BaseAdapter;
import com.fenvolix.app.activity.NavigationActivity;
import com.fenvolix.tools.ToastUtils;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.sorket.ThridSocketManager;
import android.graphics.Bitmap;
import android.text.format.DateUtils;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.faxian.activity.ZcssQunXianListActivity;
import com.core.utils.DimensionHelper;

/**
 * Fragment for the job-seeker list. initViews fixes type at 3 and setType always installs
 * LV_QiuZhi_Adapter, but onActivityResult for request 10052 can replace type from the search
 * screen's extras. That is why several branches still test type 3, 4, 5, 6, 7 and 8. It listens
 * for selector dismissals itself and handles pull-to-refresh through the OnRefreshLoadMoreListener
 * methods.
 */
public class QiuZhiFragment extends LazyBaseFragment implements View.OnClickListener,
        TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener, OnRefreshLoadMoreListener {
    // 7：面试大咖发布面试招聘信息 8：发布问题的面试大咖列表

    @BindView(R.id.lv_forall)
    PullableListView lv_forall;



    /**
     * Codes carried as Message.what (handler) or as the Bundle "type" int (handler_select). They
     * only need to differ from each other and from 12300, which handler also switches on.
     */
    private static final int TYPE_ZUIXIN = 2577;//最新
    /**
     * Passed to the industry selector built in initView; neither handler has a case for it, so a
     * message with this code is ignored.
     */
    private static final int TYPE_HANGYE = 161;//找工作 行业 选择器
    private static final int TYPE_ZHIWEI = 162;    // 选择职位
    /**
     * Code for a second-level position choice. Both handlers map it to key_zhiwei (the parent ID)
     * and key_zhiwei_1 (the child ID).
     */
    private static final int TYPE_ZHIWEI_1 = 10010;//找工作二级职位
    private static final int TYPE_XINBIE = 163;    // 筛选：性别
    private static final int TYPE_GONGZI = 164;    // 期望工资
    private static final int TYPE_JINGYAN = 165;    // 工作经验  类型
    /**
     * Public because TypeSeletor_FuLi sends it to handler, not handler_select, with the
     * comma-joined welfare names as msg.obj.
     */
    public static final int TYPE_FULI = 166;        // 福利待遇
    /**
     * Used by QuYuSelector_New, by the location listener and by dingweiClick; handler and
     * handler_select both treat it as a new area choice.
     */
    private static final int TYPE_QUYU = 167;        // 全国  类型
    private static final int TYPE_NIANLING = 170;    // 年龄选择
    private static final int TYPE_XUELI = 169;    // 学历选择
    /**
     * Code that ResumePopupWindow sends back with the whole selection map as msg.obj; handler
     * reads the "industry" entry to choose the list mode.
     */
    private static final int TYPE_INDUSTRY = 2593;
    /**
     * Code that AskWindow sends back with a Bundle of the requirement selections and their count.
     */
    private static final int TYPE_ASK = 41489;

    private ClassicsHeader header;
    /**
     * Request codes for the two apply screens; onActivityResult leaves multi-select when the
     * result's "flag" is true and then shows a confirmation dialog.
     */
    public static final int FOR_RESULT_BAOMING_ZHAOPIN = 4678;
    public static final int FOR_RESULT_BAOMING_QIUZHI = 4677;
    private FenXiangBottomView fenXiangBottomView;

    /**
     * Static flag read by initViews and saveStaticInfo. While it or fromReMen is true, the saved
     * list is not restored and no state is saved; initViews clears it unless fromReMen is also
     * set.
     */
    public static boolean isFromReMen = false;

    /**
     * Count of recommended positions from the last requestRecommendPosition response. setToMoRen
     * labels the first filter "推荐" only when the user is logged in and this is above zero,
     * otherwise "最新".
     */
    public static int JOBSIZE = 0;//职位数量

    /**
     * Set by startLocation. When the TYPE_QUYU message from the location fix arrives, both
     * handlers see it, load at once with getData and clear it; without it they only call gotTop.
     */
    public static boolean isLocation = false;//是否是重新定位
    /**
     * Set by toRefreshData. After the recommendation requests finish, a true value sends the flow
     * through startLocation instead of loading the list directly.
     */
    public static boolean locationChanged = false; //点击位置按钮 在找工作或者面试箴言里面出现红点
    /**
     * Set to true after a delete succeeds in sendShanChuThread; it stays true until other code
     * resets it.
     */
    public static boolean isShanChu = false;
    /**
     * Values of type. The switch in handlSuccessData picks a parser per value, and the share,
     * collect and apply code treats 3, 5 and 7 as job-seeker content and the rest as recruitment.
     */
    public static final int TYPE_GR_MS = 3; // 个人面试
    public static final int TYPE_QY_ZP = 4; // 企业招聘
    public static final int TYPE_XY_QZ = 5; // 校园求职
    public static final int TYPE_XY_ZP = 6; // 校园招聘
    public static final int TYPE_MSZJ = 7; // 面试箴言
    public static final int TYPE_XQQLM = 8; //千里马任务


    private View footView;
    /**
     * Start mode for initLocalData, chosen in initViews: 0 shows the cached first page and
     * refreshes, 1 restores the static dConfig list and scroll position, and -1 is only the
     * starting value before the choice.
     */
    private int loadIndex;
    private View headView;
    private TextView no_data_zp;
    /**
     * Rotation on the footer's loading icon; initScroll restarts it each time the footer becomes
     * visible again.
     */
    private RotateAnimation loadMoreAnimation;
    /**
     * Only lv_qiuZhi_adapter is created, in setType. myNotifyDataSetChanged checks each adapter
     * for null before notifying it.
     */
    private QiuZhiFragment.LV_QiuZhi_Adapter lv_qiuZhi_adapter;
    private QiuZhiFragment.LV_ZhaoPin_Adapter lv_zhaoPin_adapter;
    private QiuZhiFragment.LV_XYZP_Adapter lv_xyzp_adapter;
    private QiuZhiFragment.LV_XYQZ_Adapter lv_xyqz_adapter;
    private LV_XQQLM_Adapter lv_xqqlm_adapter;
    private LV_MSZJ_Adapter lv_mszj_adapter;
    private RelativeLayout rl_sousuo;

	// 头部View
	private RelativeLayout rl_xiaoxi;
    private TextView tv_xiaoxi;
    private ResumePopupWindow positionPopupWindow;
    /**
     * When true, initViews and saveStaticInfo skip the static cache, and getLoacalData /
     * getLoacalDataStart skip showing the SharedPreferences copy.
     */
    private boolean fromReMen = false;//是否来自热门职位点击事件 //是否是从热门职位过来
    /**
     * Hot-position mode. Choosing "最新" in a position selector then falls back to start_zhiwei_id
     * instead of "0", and setToMoRen keeps the position keys.
     */
    private boolean fromRMPostion = false; //是否来自热门职位
    private int type;//1:未登陆进来的人2：登陆（自己的）3：求职页面列表 4：职位页面（自己发的信息） 5：系统面试官发布信息中公司信息  6：系统职位发布信息中公司信息
    /**
     * Sent as is with every list request; nothing here changes it from "0".
     */
    private String fromArea = "0";
    /**
     * The response's "more" field. On a refresh, 1 shows the header's "too few results, here are
     * suggestions" strip and 0 hides it.
     */
    private int state = 0;//0 表示无显示更多 1表示显示更多
    private TextView content_tips;
    private TextView new_industry_tv;
    private View v_xiaoxi;
    private View v_bottom;
    /**
     * Drives the horizontal chip row of recommended positions. getCurPosition() 0 counts as the
     * default in checkDefault, so only that chip's results are cached locally.
     */
    private RecyclerAdapter recyclerAdapter;//listview的适配器
    private LinearLayout ll_bottom;
    /**
     * Pull-to-refresh container. Its listener is this fragment (see initRefresh), so autoRefresh
     * here ends in onRefresh.
     */
    private SmartRefreshLayout zp_srl;
    /*************************筛选开始********************************************/
    // 最新工资，经验，学历，年龄，性别
    private RadioButton rb_zuixin;
    private RadioButton rb_quyu;

    private RadioButton rb_zhiwei;//职位分类
    private RadioButton rb_gongzi;
    private RadioButton rb_jingyan;
    private RadioButton rb_fuli;
    private RadioButton rb_nianling;
    private RadioButton rb_xueli;
    private RadioButton rb_xinbie;

    /**
     * Dialogs are created lazily by initAlertDialog with codes 5, 6, 3, 4, 0, 1 and 2; each code
     * fills exactly one of these fields before the caller sets a title and shows it.
     */
    MyAlertDialog fenxiangDialog_0;
    MyAlertDialog fenxiangDialog_1;
    MyAlertDialog shoucangDialog_0;
    MyAlertDialog shoucangDialog_1;
    MyAlertDialog normalAlertDialog;

    /**
     * Values for l_g; setType is called with 1, and onBack resets the parent title only when l_g
     * is 1.
     */
    private static final int LG_LIST = 1;    // 列表布局参数：列表
    private static final int LG_GRID = 2;    // 网格布局参数
    MyAlertDialog noteNoQRSQDialog;
    MyAlertDialog noteNoQRSQDialogOther;
    /**
     * Requirement popup (salary, experience, education, welfare, age, sex). Its result arrives as
     * TYPE_ASK on handler.
     */
    private AskWindow askWindow;
	

	// 所有可搜索的条目
	private Map<String, Object> map = new HashMap<>();
	/**
	 * Full area name of the chosen or located city, taken from QuYuInfo.getCityAllName.
	 */
	private String fullname = ""; // 完整的城市名称
    /**
     * Long-press menu. It is created once in initListView and reused for every row.
     */
    private ListViewPopWindow listViewPopWindow;
    private RecyclerView newRecyclerView;
    private LinearLayout newChoiceLayout;
    private ImageView newChoiceIv;
    private TextView newChoiceTv;
    //地区选择
    private QuYuSelector_New selector_quyu;//地区选择
    /**
     * Popup for the first filter (推荐 / 关注 / 陌生人 / 最新); it reports to handler_select with
     * TYPE_ZUIXIN.
     */
    private TypeSeletor_Record_qzzp type_zuixin;
	// 选中的城市
    // 当前选中的区域值
    private QuYuInfo curQuYuInfo = null;
    // salary label -> salary key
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
     * 1-based index of the first filter's label, from getCompare against R.array.zuixin or
     * R.array.zuixin_zp depending on type.
     */
    private String key_zuixin = "0";       // 最新筛选
	/**
	 * Area ID sent as the quyu parameter. initViews starts it at "100000", readLocationInfo may
	 * replace it with the saved city's ID, and refreshAllData sets "0".
	 */
	private String key_quyu = "0";// 记录选择的key // 区域 //求职区域
    /**
     * True only while the area label is "附近"; sent as the first argument of getMianShiAllData.
     */
    private boolean isFuJin = false;// 是否选择附近
    private String key_hangye = "0";
	// 选中的职位
    private String key_zhiwei = "0";//key_zhiwei:为大类的key // 职位 //期望职位
    /**
     * These six keys start empty, which isMoRenData and checkDefault treat as "no filter". getData
     * rebuilds all six from the requirement lists whenever askChanged is set.
     */
    private String key_xingbie = "";     //性别 // 性别
    private String key_gongzi = "";      //工资 // 工资
    private String key_jingyan = "";     //经验 // 经验
    private String key_fuli = "";        //福利 // 福利
    private String key_nianling = "";    //年龄 // 年龄
    private String key_xueli = "";       //学历 // 学历
    /**
     * Parent position ID handed to the position selector in hot-position mode. onActivityResult
     * 10052 sets it to the item's own ID when the search returns "0".
     */
    private String key_zhiwei_father_id = "0";
    /**
     * Position ID the fragment was opened with. In hot-position mode both handlers fall back to it
     * when the user picks "最新".
     */
    private String start_zhiwei_id = "0";

    /**
     * Sent to the server with every list request: 1 by default, -1 after any load-more, or the
     * value returned by the search screen.
     */
    private int clearRed=1;

    /**
     * Company filter from the search screen. getData's finish callback clears it after the first
     * refresh, so it narrows one request only.
     */
    private String key_ep_id = ""; //企业id
    /**
     * Each selector keeps an index / l_top_first / l_top_all trio: the chosen row, the first
     * visible row and the scroll offset. It is written by handler_select, stored in dConfig by
     * saveStaticInfo and passed back through setTypePopWindowIndex so a reopened popup shows the
     * same spot.
     */
    private int index_zuixin = 0;//最新被选中的下标
    private int l_top_first_zuixin = 0;//最上面的第一个条目索引
    private int l_top_all_zuixin = 0;//最上面的条目总和高度
    private int index_gongzi=0;//被选中的下标
    private int l_top_first_gongzi = 0;//最上面的第一个条目索引
    private int l_top_all_gongzi = 0;//最上面的条目总和高度
    private int index_jingyan=0;//被选中的下标
    private int l_top_first_jingyan = 0;//最上面的第一个条目索引
    private int l_top_all_jingyan = 0;//最上面的条目总和高度
    private int index_xueli=0;//被选中的下标
    private int l_top_first_xueli = 0;//最上面的第一个条目索引
    private int l_top_all_xueli = 0;//最上面的条目总和高度
    private int index_age=0;//被选中的下标
    private int l_top_first_age = 0;//最上面的第一个条目索引
    private int l_top_all_age = 0;//最上面的条目总和高度
    private int index_sex=0;//被选中的下标
    private int l_top_first_sex = 0;//最上面的第一个条目索引
    private int l_top_all_sex = 0;//最上面的条目总和高度

    private int index_zhiwei = 0;//被选中的下标
    private int index_r_zhiwei=0;//被选中的下标
    private int l_top_first_zhiwei = 0;//左边最上面的第一个条目索引
    private int l_top_all_zhiwei = 0;//左边最上面的条目总和高度
    private int r_top_first_zhiwei = 0;//右边最上面的第一个条目索引
    private int r_top_all_zhiwei = 0;//右边最上面的条目总和高度
    /**
     * Area indexes start at -1 rather than 0, and setToMoRen sets them back to -1.
     */
    private int index_quyu = -1;//被选中的下标
    private int index_r_quyu=-1;//被选中的下标
    private int l_top_first_quyu = 0;//左边最上面的第一个条目索引
    private int l_top_all_quyu = 0;//左边最上面的条目总和高度
    private int r_top_first_quyu = 0;//右边最上面的第一个条目索引
    private int r_top_all_quyu = 0;//右边最上面的条目总和高度
    //未到二级职位时使用 ，到二级后值与key_zhiwei相同
    private String key_zhiwei_1 = "0";//期望职位

    private String rm_hangye = "";
    private String rm_zhiwei = "";
    /**
     * Load types. Most calls pass the literals 817 (refresh from page 1) and 818 (next page)
     * instead of these names.
     */
    private final int R_REFREASH = 817;// 下拉刷新
    private final int R_LOADMORE = 818;// 上拉加载更多

    /**
     * The first onRefresh goes through requestRecommendPosition so the chip row and menu exist
     * before the list loads; after that onRefresh calls getData directly.
     */
    private boolean isFirstLoad = true;// 是否是第一次加载数据
    /**
     * 1-based page number. getData resets it on refresh and increments it on load-more; the
     * parsers and the failure callback step it back when a page comes back empty or fails.
     */
    private int page = 1;
    /**
     * Sent to the server: 1 while a recommended chip or the "推荐求职" entry is active, 0 otherwise.
     */
    private int is_tuijian=0;//是否是推荐

    private String current_url = Contentbean.API_URL
            + "inviteJob.ashx";
    private String current_action = "Interview";
    /**
     * List mode sent to the server. 1 (latest), 2 (followed), 3 (strangers) and 5 (recommended)
     * are set in this class, and only 1 counts as default in isMoRenData.
     */
    private int sm_type = 1;// 1 推荐 2 关注 其他 我的 //1: 首次进来 没有筛选 2:有筛选状态
    private final int numInPage = 10;// 每页显示的条数
    /**
     * 求职或招聘数据
     */
    private ArrayList<QiuZhiBean> qiuZhiBeans = new ArrayList<>();//列表数据 //求职集合
    private ArrayList<QiuZhiListBean> zhaoPinBeans = new ArrayList<>();
    private ArrayList<QiuZhiBean> xyqzBeans = new ArrayList<>();
    private ArrayList<QiuZhiListBean> xyzpBeans = new ArrayList<>();
    private ArrayList<QianLiMaBean> xqqlmBeans = new ArrayList<>();//千里马
    private ArrayList<MaoSuiZiJianBean> mszjBeans = new ArrayList<>();//面试箴言
    private NoVipPopupWindow noVipPopupWindow;
    /**
     * Multi-select flag. The adapters show check icons while it is true, and row clicks toggle
     * selection instead of opening details.
     */
    private boolean _moreMode = false;// 是否进入多选状态? //单选模式还是多选模式
    private HorizontalScrollView rtl;
    private LinearLayout ll_layout_all;
    private ImageView iv_avt;
    /**
     * Per-user preferences file named "<userId>_db_local_ms", opened by initSaveInfo or
     * readMSAllLocalData; editor is derived from it and used by saveMSAllLocalData.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private LinearLayout content_tips_layout;
    private ImageView icon_load;
    /**
     * Set in initViews when the dConfig static list will be restored instead of loading fresh
     * data.
     */
    public boolean isUseStaticCach = false;


    private int l_g = 1;
    /**
     * Items picked in multi-select, at most 20 (enforced by setContainList). tmepContainList is
     * rebuilt from it before share or collect and keeps only entries whose gk_type is not above
     * zero.
     */
    private ArrayList<MSFXBean> containList = new ArrayList<>();
    private ArrayList<MSFXBean> tmepContainList = new ArrayList<>();

    /**
     * First visible row and its top offset, saved by saveStaticInfo and fed to setSelectionFromTop
     * when the static cache is restored.
     */
    private int selectIndex = 0;
    private int ScrollY = 0;
    /**
     * Anchor sent with load-more requests. It is taken from the first row's update time on
     * refresh, so every later page is asked for relative to the same snapshot.
     */
    public String startUpdateTime="";//记录进入时间（刷新用）


    private String[] fulis=null;


    /**
     * Recommended positions for the chip row. Industry_H.getListFromResponse returns a new list,
     * so code that replaces it must also pass it to recyclerAdapter.setIndustryHList.
     */
    private List<Industry_H> recommendList=new ArrayList<>();

    /**
     * Current requirement-popup selections as labels. A single "全部" means no filter, which the
     * compare helpers turn into an empty key.
     */
    private String wages = "全部";
    private ArrayList<String> exps = new ArrayList<>();
    private ArrayList<String> edus = new ArrayList<>();
    private ArrayList<String> welfares = new ArrayList<>();
    private ArrayList<String> ages = new ArrayList<>();
    private ArrayList<String> sexs = new ArrayList<>();
    private boolean askChanged = false;// 要求选项变了（或已回默认），下次请求前重算筛选键
    /**
     * Recommendation ID of the active chip, sent with each request.
     */
    private String tjid = "";

    /**
     * 求职点赞状态变化时更新列表
     */
    BroadcastReceiver mItemViewListClickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Updates the praise flag of one row after the detail screen changes it; position is
            // the same list index that onItemClick put in the intent.
            if (intent.getAction().equals(
                    "com.fenvolix.broadcast.ACTION_QIUZHI_PRISE_CHANGE")) {
                int praise = intent.getIntExtra("is_prise", -1);
                int position = intent.getIntExtra("position", -1);
                // Both extras default to -1, so a broadcast missing either one changes nothing.
                if (praise != -1 && position != -1) {
                    QiuZhiBean qiuZhiBean = qiuZhiBeans.get(position);
                    qiuZhiBean.setIs_praise(String.valueOf(praise));
                    lv_qiuZhi_adapter.notifyDataSetChanged();
                }
            }

        }
    };

    private AMapLocationClient mlocationClient;


    /**
     * 定位结果回调
     */
    private AMapLocationListener locationListener1 = new AMapLocationListener() {
        // Handles the single fix requested by startLocation. Only a non-zero error code or a null
        // location changes the path; every path ends either in a TYPE_QUYU message or in
        // refreshAllData.
        @Override
        public void onLocationChanged(final AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    LogHelper.d("amap", amapLocation.getAddress());
                    // While MyApplication.locationChangetTips is false, the saved location under
                    // DB_LOCAL_USER_LOCATION is used instead of resolving the new fix.
                    if (!MyApplication.locationChangetTips) {
                        String data = PreferenceUtils.getString
                                (dConfig.DB_LOCAL_USER_LOCATION, "");
                        if (!data.isEmpty()) {
                            try {
                                JSONObject object = new JSONObject(data);
                                QuYuInfo info = new QuYuInfo();
                                info.setId(object.optString("id"));
                                info.setCityID(object.optString("cityID"));
                                info.setFatherID(object.optString("fatherID"));
                                info.setCityName(object.optString("cityName"));
                                info.setLayer(object.optString("layer"));
                                info.setFatherName(object.optString("fatherName"));
                                // Both "fatherID" and "fid" are written to the same setter, so the
                                // "fid" value is the one kept.
                                info.setFatherID(object.optString("fid"));
                                info.setTempCityName
                                        (object.optString("tempCityName"));
                                info.setCityAllName
                                        (object.optString("cityAllName"));
                                info.setQuyuAllID(object.optString("quyuAllID"));
                                info.setLongitude(object.optString("longitude"));
                                info.setLatitude(object.optString("latitude"));
                                String id = info.getCityID();
                                // Strips the city suffix for the label, e.g. "合肥市" becomes "合肥".
                                String text = info.getCityName().replace("市", "");
                                fullname = info.getCityAllName();
                                rb_quyu.setText(text);
                                getMianShiFragment().setQiuZhiQuYuText(text);
                                getMianShiFragment().setZhaoPinDingWeiDropdownStyle(false);
                                key_quyu = id;

                                // The TYPE_QUYU handler repeats the label update, and because
                                // startLocation set isLocation it then loads the list at once.
                                Message message = Message.obtain();
                                message.obj = info;
                                message.what = TYPE_QUYU;
                                handler.sendMessage(message);

                            } catch (JSONException e) {
                                // A saved location that is not valid JSON falls back to the
                                // nationwide reset, the same as having no saved location.
                                refreshAllData();
                                e.printStackTrace();
                            }

                        } else {
                            refreshAllData();
                        }
                    } else {
                        // Resolves province plus city text (e.g. "安徽省" + "合肥市") to a QuYuInfo
                        // through QuYuSelector_New, then applies it exactly like the
                        // saved-location branch.
                        QuYuSelector_New.setCurGspCityInfo(amapLocation.getProvince()
                                + amapLocation.getCity(), new LocationHtil.LocationSuccessListener() {
                            @Override
                            public void onLocationSuccess(QuYuInfo info) {
                                String id = info.getCityID();
                                String text = info.getCityName().replace("市", "");
                                fullname = info.getCityAllName();
                                rb_quyu.setText(text);
                                getMianShiFragment().setQiuZhiQuYuText(text);
                                getMianShiFragment().setZhaoPinDingWeiDropdownStyle(false);
                                key_quyu = id;
                                Message message = Message.obtain();
                                message.obj = info;
                                message.what = TYPE_QUYU;
                                handler.sendMessage(message);
                                // Saved under the same key that readLocationInfo and the branches
                                // above parse as JSON, so the next start can reuse this city
                                // without a fix.
                                PreferenceUtils.putString(dConfig.DB_LOCAL_USER_LOCATION
                                        , info.toString());
                            }
                        });

                    }

                } else {
                    // Error code other than 0: use the saved city if there is one and otherwise
                    // fall back to the nationwide reset, so the list still loads.
                    String data = PreferenceUtils.getString
                            (dConfig.DB_LOCAL_USER_LOCATION, "");
                    if (!data.isEmpty()) {
                        try {
                            JSONObject object = new JSONObject(data);
                            QuYuInfo info = new QuYuInfo();
                            info.setId(object.optString("id"));
                            info.setCityID(object.optString("cityID"));
                            info.setFatherID(object.optString("fatherID"));
                            info.setCityName(object.optString("cityName"));
                            info.setLayer(object.optString("layer"));
                            info.setFatherName(object.optString("fatherName"));
                            info.setFatherID(object.optString("fid"));
                            info.setTempCityName(object.optString("tempCityName"));
                            info.setCityAllName(object.optString("cityAllName"));
                            info.setQuyuAllID(object.optString("quyuAllID"));
                            info.setLongitude(object.optString("longitude"));
                            info.setLatitude(object.optString("latitude"));
                            Message message = Message.obtain();
                            message.obj = info;
                            message.what = TYPE_QUYU;
                            handler.sendMessage(message);

                        } catch (JSONException e) {
                            refreshAllData();
                            e.printStackTrace();
                        }

                    } else {
                        refreshAllData();
                    }
                }
            }
        }
    };
    /**
     * Last default first-page response, mirrored in SharedPreferences by saveMSAllLocalData and
     * shown first on later starts.
     */
    private String localData = "";//最新求职列表缓存

    private List<RecommendBean> recommendBeanList = new ArrayList<>();

    /**
     * Copy of _moreMode kept by set_father_mode; onBack checks it to decide between leaving
     * multi-select and saving state.
     */
    private boolean father_mode = false;
    private boolean isFirstShow = true;
    /**
     * False while a getData request is in flight. Chip clicks in initNewView are ignored until
     * success or failure sets it back.
     */
    boolean isFinishLoad = true;
    private String ACTION_GZQDETAIL_FENXIANG = "com.fenvolix.broadcast.gzqdetail.fenxiang";//工作圈的分享

    /**
     * Leaves multi-select when a share from the work-circle detail screen reports back through
     * this broadcast.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_GZQDETAIL_FENXIANG)) {
                set_moreMode(false);
            }
        }
    };

    private boolean isnear = false;
    /**
     * Cleared by the share, collect, interest and apply actions. resume() checks it only when
     * _moreMode is still set and puts it back to true.
     */
    boolean isNeedCancleMore = true;


    /**
     * 选择栏 Handler
     */
    private Handler handler = new Handler() {
        // Handles results from the area picker, welfare popup, position popup, position selectors,
        // requirement window and the 12300 retry signal. Except for 12300, each case ends by
        // clearing highlights and either loading at once or calling gotTop.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String zuo;
            LogHelper.i("Message执行了一次+++");
            switch (msg.what) {
                case TYPE_QUYU:
                    // A concrete city was chosen, so the nationwide option is unselected both in
                    // the picker and in the shared dConfig flag.
                    selector_quyu.setQuanGuoSelect(false);
                    dConfig.shouldShowQG = false;
                    final QuYuInfo info = (QuYuInfo) msg.obj;
                    String cityName = info.getCityAllName();
                    // A non-empty name that mentions none of "合肥", "安徽" or "全国" shows the
                    // out-of-area dialog; e.g. "江苏南京" shows it and "安徽合肥" does not.
                    if (!cityName.isEmpty() && !cityName.contains("合肥")
                            && !cityName.contains("安徽") && !cityName.contains("全国")) {
                        H_Util.showIfOutOfHeFeiDialog(getContext());
                    }
                    curQuYuInfo = info;
                    String id = info.getCityID();
                    // The "常用区域" entry is shown as "全国" on the labels.
                    if (info.getCityName().equals("常用区域")) {
                        info.setCityName("全国");
                    }

                    String text = info.getCityName().replace("市", "");
                    fullname = info.getCityAllName();
                    rb_quyu.setText(text);
                    getMianShiFragment().setQiuZhiQuYuText(text);
                    getMianShiFragment().setQiuZhiDingWeiDropdownStyle(false);
                    key_quyu = id;
                    resetAllColor();
                    LogHelper.i("huzeliang", "key_quyu:" + key_quyu);
                    // "附近" switches the request to nearby mode; any other label turns it off.
                    if (text.equals("附近")) {
                        isFuJin = true;
                    } else {
                        isFuJin = false;
                    }
                    // After startLocation the list loads at once. Otherwise gotTop sets touchTop
                    // and the scroll listener auto-refreshes when row 0 is visible.
                    if (isLocation) {
                        getData(R_REFREASH, true);
                        isLocation = false;
                    } else {
                        gotTop();
                    }
                    break;
                case TYPE_FULI:
                    zuo = "" + msg.obj;
                    String chooseName;
                    // Example: "A,B", where A is the 3rd and B the 5th entry of R.array.fuli1,
                    // gives key_fuli "3,5"; a name not in the array gives "1". "不限" or an empty
                    // result clears the key and restores the "福利" label.
                    if (!"不限".equals(zuo) && !zuo.isEmpty()) {
                        rb_fuli.setText(""+msg.obj);
                        String[] strChoose=zuo.split(",");
                        if(strChoose.length>1){
                        String fuli="";
                            for(String str:strChoose){
                                if(fuli.isEmpty()){
                                    fuli=getCompare(str,
                                            R.array.fuli1);
                                }else {
                                    fuli=fuli+","+getCompare(str,
                                            R.array.fuli1);
                                }
                            }
                            key_fuli=fuli;
                        }else {
                            key_fuli=getCompare(strChoose[0], R.array.fuli1);
                        }

                    } else {
                        chooseName = "福利";
                        rb_fuli.setText(chooseName);
                        key_fuli = "";
                    }
                    resetAllColor();
                    // Opening a filter popup disables paging in the parent pager, so each close
                    // path turns it back on.
                    getMianShiFragment().setPagerScrollable(true);
                    gotTop();
                    break;
                case TYPE_INDUSTRY:
                    // The whole selection map is kept so the next showWindow call reopens the
                    // popup on the same entries.
                    map = (Map<String, Object>) msg.obj;
                    Industry_H industry_h = (Industry_H) map
                            .get("industry");
                    // 职位
                    String zhiWeiID = industry_h.getPostionID();
                    // A blank position ID means a whole industry was picked, so the industry ID is
                    // used; both position keys take the same value.
                    if (zhiWeiID.isEmpty()) {
                        zhiWeiID = industry_h.getIndustryID();
                    }
                    String zhiWeiName = industry_h.getPostionName();
                    key_zhiwei = zhiWeiID;
                    key_zhiwei_1 = zhiWeiID;

                    switch (industry_h.getPostionName()) {
                        // Recommended mode uses the first chip. It reads recommendList.get(0), so
                        // the list must not be empty when this entry is offered;
                        // requestRecommendPosition only adds the entry when recommendations exist.
                        case "推荐求职":
                            is_tuijian=1;
                            sm_type=5;
                            new_industry_tv.setVisibility(View.GONE);
                            newRecyclerView.setVisibility(View.VISIBLE);
                            recyclerAdapter.setCurPosition(0);
                            newChoiceTv.setText("推荐");
                            key_zhiwei=recommendList.get(0).getPostionID();
                            if(key_zhiwei.isEmpty()){
                                key_zhiwei=recommendList.get(0).getIndustryID();
                            }
                            key_zhiwei_1 = key_zhiwei;
                            tjid=recommendList.get(0).tjid;
                            newRecyclerView.scrollToPosition(0);
                            // scrollToPosition alone may leave the first chip partly hidden; the
                            // zero offset aligns its left edge with the row.
                            LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) newRecyclerView.getLayoutManager();
                            mLinearLayoutManager.scrollToPositionWithOffset(0,0);
                            break;
                        case "关注求职":
                            // The map is rewritten so the popup reopens on left item 2 with no
                            // right selection, instead of the entry object the popup sent.
                            map.put("leftPosition",2);
                            map.put("rightPosition",-1);
                            Industry_H industryH=new Industry_H();
                            industryH.setPostionName("关注求职");
                            map.put("industry",industryH);
                            is_tuijian=0;
                            sm_type=2;
                            newChoiceTv.setText("关注");
                            newRecyclerView.setVisibility(View.GONE);
                            new_industry_tv.setText("关注求职");
                            new_industry_tv.setTextColor(Color.parseColor("#ff5858"));
                            new_industry_tv.setVisibility(View.VISIBLE);
                            break;
                        case "最新职位":
                            is_tuijian=0;
                            sm_type=1;
                            newChoiceTv.setText("最新");
                            new_industry_tv.setText("最新职位");
                            newRecyclerView.setVisibility(View.GONE);
                            new_industry_tv.setTextColor(Color.parseColor("#ff5858"));
                            new_industry_tv.setVisibility(View.VISIBLE);
                            break;
                        case "其他求职":
                        default:
                            is_tuijian=0;
                            sm_type=1;
                            newChoiceTv.setText("其他");
                            // When the chosen position is "全部" the label shows the industry name
                            // instead, so the bar never reads just "全部".
                            new_industry_tv.setText(zhiWeiName.equals("全部")?industry_h.getIndustryName():zhiWeiName);
                            newRecyclerView.setVisibility(View.GONE);
                            new_industry_tv.setVisibility(View.VISIBLE);
                            new_industry_tv.setTextColor(Color.parseColor("#ff5858"));
                            break;
                    }
                    resetAllColor();
                    gotTop();
                    break;
                case TYPE_ZHIWEI_1:
                    Industry_H industry3 = (Industry_H) msg.obj;
                    String id0 = industry3.getId();
                    String id0f = industry3.getFatherIndustryID();
                    String id0_1 = industry3.getIndustryID();
                    String text0 = industry3.getIndustryName();

                    // ID "0" marks the "whole category" row, so both keys take the parent ID;
                    // otherwise parent and child are split, e.g. father "12" and child "1203" give
                    // key_zhiwei "12" and key_zhiwei_1 "1203".
                    if (id0.equals("0")) {
                        key_zhiwei = id0f;
                        key_zhiwei_1 = id0f;
                    } else {
                        key_zhiwei = id0f;
                        key_zhiwei_1 = id0_1;
                    }
                    // In hot-position mode "最新" means "back to where the fragment started", so the
                    // label resets to "职位" and the child key to start_zhiwei_id.
                    if (fromRMPostion && text0.equals("最新")) {
                        text0 = "职位";
                        key_zhiwei_1 = start_zhiwei_id;
                    }

                    rb_zhiwei.setText(text0);
                    resetAllColor();
                    LogHelper.i("huzeliang", "key_zhiwei:" + key_zhiwei + "   key_zhiwei_1:" + key_zhiwei_1);
                    gotTop();
                    // Reports the chosen child position to the server through recordResume; only
                    // the second-level selection does this.
                    commitFenlei();
                    break;
                case TYPE_ZHIWEI:
                    Industry_H industry2 = (Industry_H) msg.obj;
                    String id2 = industry2.getPostionID();
                    if (id2.isEmpty()) {
                        id2 = industry2.getIndustryID();
                    }

                    // The label comes from the industry name, while the key prefers the position
                    // ID.
                    String text2 = industry2.getIndustryName();

                    key_zhiwei = id2;
                    key_zhiwei_1 = id2;
                    if(fromRMPostion&&text2.equals("最新")){
                        text2="职位";
                        key_zhiwei=key_zhiwei_1=start_zhiwei_id;
                    }

                    rb_zhiwei.setText(text2);
                    resetAllColor();
                    LogHelper.i("huzeliang", "key_zhiwei:" + key_zhiwei);
                    gotTop();
                    break;

                // Sent by getData's finish callback after a first refresh, so queued unsent
                // resumes are retried once the list is loaded.
                case 12300:
                    updateQiuZhiZhaoPinData();
                    break;

                case TYPE_ASK:
                    Bundle data = (Bundle) msg.obj;
                    // The count shows on the parent's requirement button, e.g. "要求(3)"; zero shows
                    // the plain label.
                    int count = data.getInt("count");
                    // 点击栏 要求(21)
                    if (count != 0) {
                        getMianShiFragment().setFabu_tv_qz("要求(" + count + ")");
                    } else {
                        getMianShiFragment().setFabu_tv_qz("要求");
                    }
                    wages=data.getString("wages");
                    exps=data.getStringArrayList("exps");
                    edus=data.getStringArrayList("edus");
                    welfares=data.getStringArrayList("welfares");
                    ages=data.getStringArrayList("ages");
                    sexs=data.getStringArrayList("sexs");
                    // The keys are not recomputed here. getData does it on the next request
                    // because askChanged is set, so the keys and the request stay in step.
                    askChanged = true;
                    resetAllColor();
                    gotTop();
                    break;
            }
        }

    };

    /**
     * 筛选弹窗结果 Handler，选中项及其位置由 Bundle 传入
     */
    private Handler handler_select = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            int s_type = b.getInt("type");
            String s_info = b.getString("obj");
            int s_index = b.getInt("index");
            int s_lt_first = b.getInt("l_top_first");
            int s_lt_all = b.getInt("l_top_all");
            // The refresh is started before the switch, so every selection reloads the list
            // whatever its type.
            zp_srl.autoRefresh();
            switch (s_type) {
                case TYPE_ZHIWEI:
                    // This path reads the Industry_H from msg.obj, not from the Bundle, and keys
                    // on getId() instead of the position ID used by handler.
                    Industry_H industry2 = (Industry_H) msg.obj;
                    String id2 = industry2.getId();
                    String text2 = industry2.getIndustryName();
                    rb_zhiwei.setText(text2);
                    key_zhiwei = id2;
                    resetAllColor();
                    LogHelper.i("huzeliang", "key_zhiwei:" + key_zhiwei);
                    gotTop();
                    break;
                case TYPE_XINBIE:
                    // "不限" restores the placeholder label. The key is the 1-based index of the
                    // label in R.array.xingbie, or "1" when the label is not in the array.
                    if ("不限".equals("" + s_info)) {
                        rb_xinbie.setText("性别");
                    } else {
                        rb_xinbie.setText("" + s_info);
                    }
                    key_xingbie = getCompare("" + s_info, R.array.xingbie);
                    index_sex = s_index;
                    l_top_first_sex = s_lt_first;
                    l_top_all_sex = s_lt_all;
                    resetAllColor();
                    LogHelper.i("huzeliang", "key_xingbie:" + key_xingbie);
                    gotTop();
                    break;
                case TYPE_GONGZI:
                    if ("不限".equals("" + s_info)) {
                        rb_gongzi.setText("工资");
                    } else {
                        rb_gongzi.setText("" + s_info);
                    }
                    // Salary uses getCompare1, a 0-based index with "0" as fallback, unlike the
                    // 1-based indexes of the other filters.
                    key_gongzi = getCompare1("" + s_info, R.array.qiwangxinzi);
                    index_gongzi = s_index;
                    l_top_first_gongzi = s_lt_first;
                    l_top_all_gongzi = s_lt_all;
                    resetAllColor();
                    LogHelper.i("huzeliang", "key_gongzi:" + key_gongzi);
                    gotTop();
                    break;
                case TYPE_JINGYAN:
                    if ("不限".equals("" + s_info)) {
                        rb_jingyan.setText("经验");
                    } else {
                        rb_jingyan.setText("" + s_info);
                    }
                    key_jingyan = getCompare("" + s_info, R.array.nianxian);
                    index_jingyan = s_index;
                    l_top_first_jingyan = s_lt_first;
                    l_top_all_jingyan = s_lt_all;
                    resetAllColor();
                    LogHelper.i("huzeliang", "key_jingyan:" + key_jingyan);
                    gotTop();
                    break;
                case TYPE_QUYU:
                    selector_quyu.setQuanGuoSelect(false);
                    // The area picker has two columns, so it also sends the right column's index
                    // and scroll trio and the chosen QuYuInfo as "obj_1".
                    int s_r_index = b.getInt("index_r");
                    int s_rt_first = b.getInt("r_top_first");
                    int s_rt_all = b.getInt("r_top_all");
                    QuYuInfo quYuInfo = (QuYuInfo) b.getSerializable("obj_1");
                    curQuYuInfo = quYuInfo;
                    String id = quYuInfo.getCityID();
                    String text = quYuInfo.getCityName().replace("市", "");
                    rb_quyu.setText(text);
                    getMianShiFragment().setQiuZhiQuYuText(text);
                    getMianShiFragment().setQiuZhiDingWeiDropdownStyle(false);
                    key_quyu = id;
                    index_quyu = s_index;
                    l_top_first_quyu = s_lt_first;
                    l_top_all_quyu = s_lt_all;
                    index_r_quyu = s_r_index;
                    r_top_first_quyu = s_rt_first;
                    r_top_all_quyu = s_rt_all;
                    resetAllColor();
                    LogHelper.i("huzeliang", "key_quyu:" + key_quyu);
                    if (text.equals("附近")) {
                        isFuJin = true;
                    } else {
                        isFuJin = false;
                    }
                    if (isLocation) {
                        getData(R_REFREASH, true);
                        isLocation = false;
                    } else {
                        gotTop();
                    }
                    break;
                case TYPE_XUELI:
                    if ("不限".equals("" + s_info)) {
                        rb_xueli.setText("学历");
                    } else {
                        rb_xueli.setText("" + s_info);
                    }
                    // Education stores the label text itself, not an index; isShowCurQiuZhiList
                    // compares it as text. Age below works the same way.
                    key_xueli = "" + s_info;
                    index_xueli = s_index;
                    l_top_first_xueli = s_lt_first;
                    l_top_all_xueli = s_lt_all;
                    resetAllColor();
                    gotTop();
                    break;
                case TYPE_NIANLING:
                    if ("不限".equals("" + s_info)) {
                        rb_nianling.setText("年龄");
                    } else {
                        rb_nianling.setText("" + s_info);
                    }
                    key_nianling = "" + s_info;
                    index_age = s_index;
                    l_top_first_age = s_lt_first;
                    l_top_all_age = s_lt_all;
                    resetAllColor();
                    gotTop();
                    break;
                case TYPE_ZUIXIN:
                    String zuixin = s_info + "";
                    // The checks are separate ifs run in order, and a later match overrides an
                    // earlier one; "最新" also resets is_tuijian to 0.
                    if (zuixin.contains("推荐")) {
                        rb_zuixin.setText("推荐");
                        sm_type = 1;
                        is_tuijian = 1;
                    }
                    if (zuixin.contains("关注")) {
                        rb_zuixin.setText("关注");
                        sm_type = 2;
                    }
                    if (zuixin.contains("陌生人")) {
                        rb_zuixin.setText("陌生人");
                        sm_type = 3;
                    }
                    if (zuixin.contains("最新")) {
                        rb_zuixin.setText("最新");
                        sm_type = 1;
                        is_tuijian = 0;
                    }
                    // Job-seeker types 3, 5 and 7 look the label up in R.array.zuixin, the others
                    // in R.array.zuixin_zp.
                    if (type != 3 && type != 5 && type != 7) {
                        key_zuixin = getCompare("" + s_info, R.array.zuixin_zp);
                    } else {
                        key_zuixin = getCompare("" + s_info, R.array.zuixin);
                    }
                    index_zuixin = s_index;
                    l_top_first_zuixin = s_lt_first;
                    l_top_all_zuixin = s_lt_all;
                    resetAllColor();
                    gotTop();
                    break;
                case TYPE_ZHIWEI_1:
                    Industry_H industry3 = (Industry_H) msg.obj;
                    String id3 = industry3.getId();
                    String id3f = industry3.getFatherIndustryID();
                    String industry3Id = industry3.getIndustryID();
                    String text3 = industry3.getIndustryName();
                    rb_zhiwei.setText(text3);
                    // Same parent/child split as the TYPE_ZHIWEI_1 case in handler, but without
                    // the hot-position fallback.
                    if (id3.equals("0")) {
                        key_zhiwei = id3f;
                        key_zhiwei_1 = id3f;
                    } else {
                        key_zhiwei = id3f;
                        key_zhiwei_1 = industry3Id;
                    }
                    resetAllColor();
                    LogHelper.i("huzeliang", "key_zhiwei:" + key_zhiwei + "   key_zhiwei_1:" + key_zhiwei_1);
                    gotTop();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * False after initViews and true after onBack has saved state outside multi-select.
     */
    public boolean isFinish=false;
    private final int moren_state = 1;// 默认数据刷新状态
    /**************************筛选结束****************************************/
    private String moren_areaID = "0";// 默认区域id //首次进来默认以城市id名称 默认取地区 从定位获得 没获取到设置为全部0
    private String moren_areaName = "0";// 默认区域
    private final String moren_position = "0";// 默认行业
    private final String moren_position_f = "0";// 默认职位
    private final String moren_gongzi = "";// 默认期望薪资
    private final String moren_jingyan = "";// 默认工作经验
    private final String moren_xueli = "";// 默认学历要求
    private final String moren_fuli = "";// 默认福利待遇
    private final String moren_age = "";// 默认年龄
    private final String moren_sex = "";// 默认性别
    /**
     * Set by gotTop. The scroll listener consumes it the next time row 0 is visible and starts an
     * auto-refresh.
     */
    private boolean touchTop = false;


    private View view;


    /**
     * Empty public constructor, needed because Android recreates fragments through it.
     */
    public QiuZhiFragment() {

    }

    /**
     * Builds the fragment: binds views, resets filters, applies any saved location, installs the
     * adapter, then picks a start mode (fresh, hot position, or restore from the dConfig cache)
     * and hands it to initLocalData. The saved filter labels and the popup positions are restored
     * here, before any data is requested.
     */
    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the activity's viewPager only as the layout-parameter parent; attachToRoot
        // is false, so the lazy base class decides where it goes.
        view = getActivity().getLayoutInflater().inflate(R.layout.qiuzhi_fragment_new_n,
                (ViewGroup) getActivity().findViewById(R.id.viewPager), false);
        ButterKnife.bind(this, view);

        type = 3;
        rm_hangye = "";
        rm_zhiwei = "";
        fromReMen = false;
        fromArea = "0";
        clearRed = 1;
        // -1 for both columns means the position popup opens with nothing selected until
        // requestRecommendPosition fills in real positions.
        map.put("leftPosition", -1);
        map.put("rightPosition", -1);
        map.put("industry", new Industry_H());

        // Registered on the activity, so onDestroy must unregister it from the same activity.
        registerBoradcastReceiver();

        fromRMPostion = false;
        if (!rm_zhiwei.isEmpty()) {
            key_zhiwei = "0";
            start_zhiwei_id = key_zhiwei_1 = key_zhiwei;
            key_zhiwei_father_id = "0";
            if (fromReMen) {
                fromRMPostion = true;
            }
            key_zhiwei_father_id = key_zhiwei;
            key_ep_id = "";
        }
        // The area starts as "100000" labelled "全国", which is the value isMoRenData compares
        // against; readLocationInfo below may replace it with the saved city.
        moren_areaID = "100000";
        moren_areaName = "全国";
        key_quyu = "100000";


        // initView must run first because resetDefault, initNewView and readLocationInfo all touch
        // widgets it creates.
        initView();
        resetDefault();

        initNewView();
        readLocationInfo();
        if (!rm_zhiwei.isEmpty() && !fromReMen) rb_zhiwei.setVisibility(View.GONE);
        setType(type, 1);
        loadIndex = -1;
        // Hot-position starts never restore the cache and always load fresh (loadIndex 0). The
        // static flag is consumed here unless this instance's own fromReMen is set.
        if (fromReMen || isFromReMen) {
            if (!fromReMen) isFromReMen = false;
            loadIndex = 0;
            isUseStaticCach = false;
        } else {
            // A cache older than 600000 ms (10 minutes) is passed to dConfig.clearqz before the
            // check below, and the time stamp is renewed for this visit.
            if (System.currentTimeMillis() - dConfig.scoredQZTime >= 600000) dConfig.clearqz();
            dConfig.scoredQZTime = System.currentTimeMillis();
            // A non-negative cached page means a saved list exists. Labels, keys, popup positions,
            // list mode, welfare picks, scroll and page are then all copied back so the screen
            // looks as it was left.
            if (dConfig.qzCachPage >= 0) {
                isUseStaticCach = true;
                key_xueli = dConfig.qzCachXueli;
                if ("不限".equals(key_xueli)) {
                    rb_xueli.setText("学历");
                } else {
                    rb_xueli.setText(key_xueli);
                }
                index_xueli = dConfig.qzCachXueli_index;
                l_top_first_xueli = dConfig.qzCachXueli_lft;
                l_top_all_xueli = dConfig.qzCachXueli_lat;
                key_nianling = dConfig.qzCachAge;
                if ("不限".equals(key_nianling)) {
                    rb_nianling.setText("年龄");
                } else {
                    rb_nianling.setText(key_nianling);
                }
                index_age = dConfig.qzCachAge_index;
                l_top_first_age = dConfig.qzCachAge_lft;
                l_top_all_age = dConfig.qzCachAge_lat;

                key_zhiwei = dConfig.qzCachPositionID_0;
                key_zhiwei_1 = dConfig.qzCachPositionID_1;
                rb_zhiwei.setText(dConfig.qzCachPosition);

                rb_quyu.setText(dConfig.qzCachArea);
                key_quyu = dConfig.qzCachAreaID;
                index_quyu = dConfig.qzCachArea_l_index;
                l_top_first_quyu = dConfig.qzCachArea_lft;
                l_top_all_quyu = dConfig.qzCachArea_lat;
                index_r_quyu = dConfig.qzCachArea_r_index;
                r_top_first_quyu = dConfig.qzCachArea_rft;
                r_top_all_quyu = dConfig.qzCachArea_rat;
                key_xingbie = dConfig.qzCachSexID;
                rb_xinbie.setText(dConfig.qzCachSex);
                index_sex = dConfig.qzCachSex_index;
                l_top_first_sex = dConfig.qzCachSex_lft;
                l_top_all_sex = dConfig.qzCachSex_lat;
                key_gongzi = dConfig.qzCachGongziID;
                rb_gongzi.setText(dConfig.qzCachGongzi);
                index_gongzi = dConfig.qzCachGongzi_index;
                l_top_first_gongzi = dConfig.qzCachGongzi_lft;
                l_top_all_gongzi = dConfig.qzCachGongzi_lat;

                key_jingyan = dConfig.qzCachJingyanID;
                rb_jingyan.setText(dConfig.qzCachJingyan);
                index_jingyan = dConfig.qzCachJingyan_index;
                l_top_first_jingyan = dConfig.qzCachJingyan_lft;
                l_top_all_jingyan = dConfig.qzCachJingyan_lat;

                sm_type = dConfig.qzCachNewID;
                key_zuixin = getCompare(dConfig.qzCachNew, R.array.zuixin);
                // The first filter's label is rebuilt from the saved mode: 1 shows "推荐", 2 "关注",
                // anything else "我的".
                if (sm_type == 1) {
                    rb_zuixin.setText("推荐");
                } else if (sm_type == 2) {
                    rb_zuixin.setText("关注");
                } else {
                    rb_zuixin.setText("我的");
                }
                index_zuixin = dConfig.qzCachNew_index;
                l_top_first_zuixin = dConfig.qzCachNew_lft;
                l_top_all_zuixin = dConfig.qzCachNew_lat;

                key_fuli = dConfig.qzCachFuliID;
                rb_fuli.setText(dConfig.qzCachFuli);
                // Welfare picks are restored only from a real selection; the placeholders "福利" and
                // "不限" give none.
                if (!dConfig.qzCachFuli.isEmpty() && !dConfig.qzCachFuli.equals("福利") && !dConfig.qzCachFuli.equals("不限")) {
                    fulis = dConfig.qzCachFuli.split(",");
                } else {
                    fulis = null;
                }
                type_fuli.setArrayList(fulis);

                selectIndex = dConfig.qzCachIndex;
                ScrollY = dConfig.qzCachPosY;
                page = dConfig.qzCachPage;
                // Mode 1 tells initLocalData to rebuild from dConfig.qzCachBeanList and jump to
                // the saved row.
                loadIndex = 1;
            } else {
                isUseStaticCach = false;
                loadIndex = 0;
            }
        }
        // Reopens each popup at the row and scroll offset that was active, whether restored above
        // or left at the defaults.
        type_xueli.setTypePopWindowIndex(index_xueli, l_top_first_xueli, l_top_all_xueli);
        type_gongzi.setTypePopWindowIndex(index_gongzi, l_top_first_gongzi, l_top_all_gongzi);
        type_zuixin.setTypePopWindowIndex(index_zuixin, l_top_first_zuixin, l_top_all_zuixin);
        type_jingyan.setTypePopWindowIndex(index_jingyan, l_top_first_jingyan, l_top_all_jingyan);
        type_nianling.setTypePopWindowIndex(index_age, l_top_first_age, l_top_all_age);
        type_xingbie.setTypePopWindowIndex(index_sex, l_top_first_sex, l_top_all_sex);
        isFinish = false;
        H_Util.clear_is_ms_onresume_refresh_qz();

        // The list is filled in on a worker thread; until then the adapter shows whatever
        // qiuZhiBeans already holds.
        initLocalData(loadIndex);
        registerPriseChange();

        // Shown whenever a non-VIP user tries an action that needs VIP or friendship.
        noVipPopupWindow = new NoVipPopupWindow(getActivity());

        return view;
    }

    /**
     * Puts every requirement list back to a single "全部" and salary to "全部", which the compare
     * helpers in getData turn into empty keys.
     */
    private void resetDefault() {
        wages = "全部";
        exps.clear();
        exps.add("全部");
        edus.clear();
        edus.add("全部");
        welfares.clear();
        welfares.add("全部");
        ages.clear();
        ages.add("全部");
        sexs.clear();
        sexs.add("全部");
    }

    // 监听点赞变化的广播
    private void registerPriseChange() {
        // Uses the local broadcast manager, which only delivers broadcasts sent inside this app.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fenvolix.broadcast.ACTION_QIUZHI_PRISE_CHANGE");
        // Unregistering first means that calling this again does not register the receiver twice.
        broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }

    /**
     * Nationwide reset used when no usable location exists. setToMoRen calls readLocationInfo,
     * which only replaces "0" when a saved location parses, so on these paths the area normally
     * stays "0".
     */
    private void refreshAllData() {
        key_quyu = "0";
        getMianShiFragment().setQiuZhiQuYuText("全国");
        setToMoRen();
        setAutoReFreshNoArrow();
        getData(817, true);
    }

    /**
     * Starts the first auto-refresh 100 ms after data initialisation instead of immediately.
     */
    @Override
    protected void initData() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setAutoReFreshNoArrow();
            }
        },100);
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }


    /**
     * Rebuilds the list-mode menu from the recommended positions. With recommendations the menu is
     * 推荐 / 最新 / 关注 / 其他 and requestRecommendJob loads the chips and then the list; without them it
     * is 最新 / 关注 / 其他. Both callers here pass isRefresh true, so the no-recommendation path always
     * goes through startLocation.
     */
    public void requestRecommendPosition(final boolean isRefresh) {
        FenvoLixRequest.getInstance().getTuiJianPosition(new HttpBack() {
            @Override
            public void success(String response) {
                recommendBeanList = RecommendBean.getListFromResponse(true, response);
                JOBSIZE = recommendBeanList.size();
                if (recommendBeanList.size() > 0) {
                    rb_zuixin.setText("推荐");
                    ArrayList<Industry_H> list1 = new ArrayList<>();
                    Industry_H industry = new Industry_H();
                    industry.setPostionName("推荐求职");
                    industry.setId("0");
                    list1.add(industry);

                    Industry_H industry11 = new Industry_H();
                    industry11.setPostionName("最新职位");
                    industry11.setId("0");

                    list1.add(industry11);
                    Industry_H industry2 = new Industry_H();
                    industry2.setPostionName("关注求职");
                    industry2.setId("0");
                    list1.add(industry2);
                    Industry_H industry1 = new Industry_H();
                    industry1.setPostionName("其他求职");
                    industry1.setId("0");
                    list1.add(industry1);

                    // Both menu columns open on the first entry, matching the mode being switched
                    // to.
                    map.put("leftPosition", 0);
                    map.put("rightPosition", 0);
                    map.put("industry", industry);
                    is_tuijian = 1;
                    sm_type = 5;
                    positionPopupWindow.setIndexList(list1);
                    newChoiceTv.setText("推荐");
                    newRecyclerView.setVisibility(View.VISIBLE);
                    new_industry_tv.setVisibility(View.GONE);
                    requestRecommendJob();
                } else {
                    rb_zuixin.setText("最新");
                    ArrayList<Industry_H> list1 = new ArrayList<>();
                    Industry_H industry11 = new Industry_H();
                    industry11.setPostionName("最新职位");
                    industry11.setId("0");
                    list1.add(industry11);
                    Industry_H industry2 = new Industry_H();
                    industry2.setPostionName("关注求职");
                    industry2.setId("0");
                    list1.add(industry2);
                    Industry_H industry1 = new Industry_H();
                    industry1.setPostionName("其他求职");
                    industry1.setId("0");
                    list1.add(industry1);

                    map.put("leftPosition", 0);
                    map.put("rightPosition", 0);
                    map.put("industry", industry11);
                    is_tuijian = 0;
                    positionPopupWindow.setIndexList(list1);
                    new_industry_tv.setText("最新职位");
                    newChoiceTv.setText("最新");
                    new_industry_tv.setTextColor(Color.parseColor("#ff5858"));
                    newRecyclerView.setVisibility(View.GONE);
                    new_industry_tv.setVisibility(View.VISIBLE);
                    // Reached with isRefresh false only; then the list loads at once without a
                    // location fix.
                    if (!locationChanged && !isRefresh) {
                        gotTop();
                        getData(817, true);
                    } else {
                        startLocation();
                    }
                }
            }

            @Override
            public void failed(String response) {
                // A failed recommendation request still loads the list, so the refresh spinner can
                // finish.
                getData(817, true);
            }

            @Override
            public void finish() {
            }
        });
    }

    /**
     * Each call creates a new client that reports one fix through locationListener1 in
     * battery-saving mode; the earlier client held in mlocationClient is stopped and destroyed
     * first.
     */
    public void startLocation() {
        // Stopping and destroying the earlier client avoids two clients reporting to
        // locationListener1 at once.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(getActivity());
        //声明mLocationOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(locationListener1);
        //设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);
//设置GPS优先
        mLocationOption.setGpsFirst(true);
//启用传感器
        mLocationOption.setSensorEnable(true);
//给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
//启动定位
        mlocationClient.startLocation();
        // Set after start, so the TYPE_QUYU message from this fix makes the handler load the list
        // at once.
        isLocation = true;
    }

    /**
     * Runs initSaveInfo and the SharedPreferences read on the thread pool, then posts the list
     * work to the main thread through handler, because the views may only be touched there.
     */
    public void initLocalData(final int index) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                initSaveInfo();

                if (localData.isEmpty()) readMSAllLocalData(type);

                // Modes 1 and 2 retry queued uploads on the worker thread, but only when the saved
                // position is not the top; from the top the code falls back to a normal start.
                switch (index) {
                    case 1:
                        if (selectIndex == 0)
                            break;
                        updateQiuZhiZhaoPinData();
                        break;
                    case 2:
                        if (selectIndex == 0)
                            break;
                        updateQiuZhiZhaoPinData();
                        break;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        switch (index) {
                            case 0:
                                // Mode 0 shows the cached first page at once and starts an
                                // auto-refresh.
                                getLoacalDataStart(type, false);
                                break;
                            case 1:
                                // A saved first row of 0 gains nothing from a restore, so the
                                // normal start is used and the offset is cleared.
                                if (selectIndex == 0) {
                                    ScrollY = 0;
                                    getLoacalDataStart(type, false);
                                    break;
                                }
                                try {
                                    // Rebuilds the rows from the static list saved by
                                    // saveStaticInfo. The catch keeps the restore going if that
                                    // list is missing or has bad data.
                                    handData_MS(817, dConfig.qzCachBeanList);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                lv_forall.setSelectionFromTop(selectIndex, ScrollY);
                                break;
                            case 2:
                                if (selectIndex == 0) {
                                    ScrollY = 0;
                                    getLoacalDataStart(type, false);
                                    break;
                                }
                                try {
                                    handData_ZP(817, dConfig.zpCachBeanList, true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                lv_forall.setSelectionFromTop(selectIndex, ScrollY);
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Whatever vis is, hides the navigation bottom bar and shows the parent's area control;
     * nothing is done while the fragment has no activity.
     */
    private void set_ll_bottom(int vis) {
        if (getActivity() != null) {
            getNavigationActivity().hideBottomView();
            getMianShiFragment().setQuYuControlVisibility(true);
        }
    }

    private void set_father_mode(boolean vis) {
        father_mode = vis;
    }

    private int getType() {
        return type;
    }

    private int getFlag() {
        return l_g;
    }

    /**
     * Notifies every adapter that exists, so check icons and rows refresh whichever list type is
     * shown.
     */
    private void myNotifyDataSetChanged() {
        if (lv_qiuZhi_adapter != null) lv_qiuZhi_adapter.notifyDataSetChanged();
        if (lv_zhaoPin_adapter != null) lv_zhaoPin_adapter.notifyDataSetChanged();
        if (lv_xyqz_adapter != null) lv_xyqz_adapter.notifyDataSetChanged();
        if (lv_xyzp_adapter != null) lv_xyzp_adapter.notifyDataSetChanged();
        if (lv_mszj_adapter != null) lv_mszj_adapter.notifyDataSetChanged();
        if (lv_xqqlm_adapter != null) lv_xqqlm_adapter.notifyDataSetChanged();
    }

    /**
     * Shortcut for the common case where isF is false.
     */
    private void getData(int loadType, boolean isFirstFresh) {
        getData(loadType, false, isFirstFresh);
    }

    /**
     * 请求求职列表：817 刷新从第一页开始，其他为加载下一页（以首条的更新时间为锚点）
     */
    private void getData(final int loadType, boolean isF, final boolean isFirstFresh) {
        // Marks a request in flight; chip clicks are ignored until success or failure sets this
        // back.
        isFinishLoad = false;
        String curFirstID;
        // Refresh restarts at page 1 with no anchor. Load-more moves to the next page and anchors
        // on startUpdateTime, filled from the first row once if still empty.
        if (loadType == 817) {
            page = 1;
            curFirstID = "";
        } else {
            page++;
            if (null != qiuZhiBeans && qiuZhiBeans.size() > 0) {
                if (startUpdateTime.isEmpty()) {
                    startUpdateTime = qiuZhiBeans.get(0).getUpdateNormalTime();
                }
                curFirstID = startUpdateTime;
            } else {
                curFirstID = "";
            }
            // Any load-more switches clearRed to -1 for the rest of this fragment's life unless
            // the search screen sets it again.
            clearRed = -1;
        }
        // 要求选项变了（或已回默认）才重算筛选键，单项筛选弹窗选的键留到下次要求变化
        if (askChanged) {
            // Example: exps ["全部"] gives key_jingyan "", and wages "面议" gives key_gongzi "1".
            askChanged = false;
            key_gongzi = getGZCompare(wages, R.array.qiwangxinzi_kk);
            key_jingyan = getExpOntherCompare(exps, R.array.nianxian);
            key_xueli = getEDUOntherCompare(edus, R.array.xueli_);
            key_fuli = getOntherCompare(welfares, R.array.fuli1);
            key_nianling = getAgeOntherCompare(ages, R.array.nianling);
            key_xingbie = getExpOntherCompare(sexs, R.array.xingbie);
        }

        // Every filter key goes into one request. The argument order must match
        // getMianShiAllData's parameter list, because all the keys are Strings and a swap would
        // not be caught at compile time.
        FenvoLixRequest.getInstance().getMianShiAllData(isFuJin, is_tuijian, clearRed, curFirstID,
                current_url, current_action, key_quyu, key_zhiwei, key_zhiwei_1, key_xingbie,
                key_gongzi, key_jingyan, key_fuli, key_nianling, key_xueli, sm_type, page,
                fromArea, key_ep_id, tjid, new HttpBack() {

            @Override
            public void success(String response) {
                handlSuccessData(loadType, response, isFirstFresh);
                // After a refresh the list jumps to the first row so the new results are seen from
                // the top.
                if (loadType == 817) {
                    lv_forall.setSelection(0);
                }
                isFinishLoad = true;
            }

            @Override
            public void failed(String response) {
                isFinishLoad = true;
                // A failed load-more gives the page back, e.g. a failed request for page 3 leaves
                // page at 2, so the next attempt asks for page 3 again.
                if (loadType == 818 && page > 1) {
                    page--;
                }
            }

            @Override
            public void finish() {
                // Ends the spinner and hides the footer on success and failure alike.
                finishiRefreashView();
                // A first refresh also retries queued uploads through message 12300 and drops the
                // one-time company filter.
                if (isFirstFresh) {
                    handler.sendEmptyMessage(12300);
                    key_ep_id = "";
                }
            }
        });
    }

    public void finishiRefreashView() {
        zp_srl.finishRefresh();
        hideFootLoad();
    }
    /**
     * Shares the entries in tmepContainList: one entry uses the single-item share, several build a
     * combined title, a comma-joined ID list and up to four avatars.
     */
    private void myFenXiang() {

        // A null list is replaced with an empty one and nothing is shared.
        if (tmepContainList == null) {
            tmepContainList = new ArrayList<>();
            return;
        }


        if (fenXiangBottomView == null) {
            fenXiangBottomView = new FenXiangBottomView(getActivity());
        }
        // Stops resume() from treating the return from the share sheet as a reason to leave
        // multi-select.
        isNeedCancleMore = false;


        if (tmepContainList.size() == 1) {
            //单条分享
            H_Util.setFX_Mode(1);
            myFenXiang(tmepContainList.get(0).getUser_id(),
                    tmepContainList.get(0).getName(), getContainString_1(),
                    tmepContainList.get(0).getStr1(),
                    tmepContainList.get(0).getStr2(),
                    tmepContainList.get(0).getImage(), new FenXiangBottomView.Dismiss() {
                        @Override
                        public void result(boolean rlt) {
                            if (rlt && _moreMode) {
                                //分享成功
                                set_moreMode(false);
                            }
                        }

                        @Override
                        public void dismiss() {

                        }
                    }, tmepContainList.get(0).getAddString());
        } else {
            H_Util.setFX_Mode(2);
            StringBuilder contentBuilder = new StringBuilder();

            tmepContainList.get(0).getUser_id();
            String user_name = tmepContainList.get(0).getName();
            String user_image = tmepContainList.get(0).getImage();
            //既然是求职分享，则注意有可能会重名
            StringBuilder userIds = new StringBuilder();

            List<String> user_names = new ArrayList<>();

            int time = 0;
            int ids_time = 0;
            // User IDs are joined in selection order without a trailing comma, e.g. "11,12,13".
            for (int i = 0; i < tmepContainList.size(); i++) {
                if (i == tmepContainList.size() - 1) {
                    userIds.append(tmepContainList.get(i).getUser_id());
                } else {
                    userIds.append(tmepContainList.get(i).getUser_id() + ",");
                }
            }

            // 标题最多拼接两个不重名的名字，头像最多取四个
            user_names.add(user_name);
            // Example with names A, B, C: B is the first new name, so the title becomes "A、B". C
            // only counts towards time. ids_time ends at 2, so the title gets a suffix below.
            for (int i = 1; i < tmepContainList.size(); i++) {
                String name = tmepContainList.get(i).getName();
                if (!user_names.contains(name)) {
                    if (time == 0) {
                        user_name = user_name + "、" + tmepContainList.get(i).getName();
                    }
                    time = time + 1;
                    user_names.add(name);
                    // The loop may stop early only after two new names and four extra entries;
                    // until then it keeps adding avatars and content lines.
                    if (time >= 2 && ids_time >= 4) {
                        break;
                    }
                }
                ids_time = ids_time + 1;
                if (ids_time < 4) {
                    user_image = user_image + "," + tmepContainList.get(i).getImage();
                }
                contentBuilder.append(tmepContainList.get(i).getStr1());
                contentBuilder.append("\n");
            }
            user_names.clear();

            //求职、校园求职和毛遂自荐按求职分享，其余按招聘分享
            if (type == 3 || type == 5 || type == 7) {
                // ids_time counts the entries after the first, so the suffix appears only with
                // three or more entries; two entries give just "A、B".
                if (ids_time > 1) {
                    user_name = user_name + "等人";
                }
                LogHelper.e("分享分享分享", user_name);
                fenXiangBottomView.showThisView(user_name, userIds.toString(), userIds.toString(), FX_TongYong_Bean.getFX_Bean_QZ(tmepContainList, user_image, user_name),
                        null, new FenXiangBottomView.Dismiss() {
                            @Override
                            public void result(boolean rlt) {
                                if (rlt && _moreMode) {
                                    //分享成功
                                    set_moreMode(false);
                                }
                            }

                            @Override
                            public void dismiss() {

                            }
                        });
            } else {
                if (ids_time > 1) {
                    user_name = user_name + "等企业";
                }
                LogHelper.e("分享分享分享", user_name);
                fenXiangBottomView.showThisView(user_name, userIds.toString(), userIds.toString(), FX_TongYong_Bean.getFX_Bean_ZP(tmepContainList, user_image, user_name),
                        null, new FenXiangBottomView.Dismiss() {
                            @Override
                            public void result(boolean rlt) {
                                if (rlt && _moreMode) {
                                    //分享成功
                                    set_moreMode(false);
                                }
                            }

                            @Override
                            public void dismiss() {

                            }
                        });
            }
        }
    }

    /**
     * Catches the work-circle share broadcast; onDestroy unregisters it and ignores the error if
     * it was never registered.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();

        myIntentFilter.addAction(ACTION_GZQDETAIL_FENXIANG);

        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }


    /**
     * Convenience form that shares fieldTwo again as the extra text.
     */
    private void myFenXiang(String user_id, String nickName, String game_id, String fieldOne, String fieldTwo, String touxiang_path) {
        myFenXiang(user_id, nickName, game_id, fieldOne, fieldTwo, touxiang_path, null, fieldTwo);
    }

    private void myFenXiang(String user_id, String nickName, String game_id, String fieldOne, String fieldTwo, String touxiang_path, String addString) {
        myFenXiang(user_id, nickName, game_id, fieldOne, fieldTwo, touxiang_path, null, addString);
    }


    /**
     * Single-item share. The fragment's type chooses between the job-seeker and recruitment share
     * bodies, and "0" is passed as the first field of the share bean.
     */
    private void myFenXiang(String user_id, String nick_name, String game_id, String fieldOne, String fieldTwo, String touxiang_path, FenXiangBottomView.Dismiss dismiss, String addString) {
        if (fenXiangBottomView == null) {
            fenXiangBottomView = new FenXiangBottomView(getActivity());
        }
        H_Util.setFX_Mode(1);
        //求职、校园求职和毛遂自荐按求职分享
        if (type == 3 || type == 5 || type == 7) {
            fenXiangBottomView.showThisView(nick_name,
                    user_id, FX_TongYong_Bean.getFX_Bean_QZ_Single("0", game_id, fieldOne, fieldTwo, touxiang_path, addString),
                    null, dismiss);
        } else {
            fenXiangBottomView.showThisView(nick_name,
                    user_id, FX_TongYong_Bean.getFX_Bean_ZP_Single("0", game_id, fieldOne, fieldTwo, touxiang_path, addString),
                    null, dismiss);
        }
    }


    /**
     * 获取所有的ids，以逗号分隔
     */
    private String getContainString() {
        // Joins the IDs of every selected entry with commas, e.g. ["5","8"] gives "5,8"; an empty
        // selection gives "".
        if (containList == null) {
            containList = new ArrayList<MSFXBean>();
        }
        String resumeList = "";
        if (containList.size() == 0) {
            resumeList = "";
            return resumeList;
        } else {
            resumeList = containList.get(0).getIds();
            for (int i = 1; i < containList.size(); i++) {
                resumeList = resumeList + "," + containList.get(i).getIds();
            }
            return resumeList;
        }
    }

    /**
     * 获取临时集合所有的ids，以逗号分隔
     */
    private String getContainString_1() {
        // Same join as getContainString but over tmepContainList, the selection without restricted
        // entries, which is the one used for sharing.
        if (tmepContainList == null) {
            tmepContainList = new ArrayList<MSFXBean>();
        }
        String resumeList = "";
        if (tmepContainList.size() == 0) {
            resumeList = "";
            return resumeList;
        } else {
            resumeList = tmepContainList.get(0).getIds();
            for (int i = 1; i < tmepContainList.size(); i++) {
                resumeList = resumeList + "," + tmepContainList.get(i).getIds();
            }
            return resumeList;
        }
    }

    /**
     * 获取所有的user_id，以逗号分隔
     */
    private String getContaitUserIDString() {
        // User IDs in the same order as getContainString, so the apply screens can pair ID and
        // owner by position.
        if (containList == null) {
            containList = new ArrayList<MSFXBean>();
        }
        String resumeList = "";
        if (containList.size() == 0) {
            resumeList = "";
            return resumeList;
        } else {
            resumeList = containList.get(0).getUser_id();
            for (int i = 1; i < containList.size(); i++) {
                resumeList = resumeList + "," + containList.get(i).getUser_id();
            }
            return resumeList;
        }
    }


    /**
     * 发现当前集合内是否包含 这个cl
     *
     * @param ids
     * @return
     */
    private boolean isContainsIds(String ids) {
        // Matching is by equality of the ids. containList must not be null here.
        for (int i = 0; i < containList.size(); i++) {
            // Matching uses equals on the full ID, so "5" and "05" count as different items.
            if (containList.get(i).getIds().equals(ids)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取这个cl在当前集合内的位置，找不到时返回0
     *
     * @param ids
     * @return
     */
    private int getContainPosition(String ids) {
        // Only called after isContainsIds has confirmed the ID is present, so the 0 fallback is
        // not used by setContainList.
        for (int i = 0; i < containList.size(); i++) {
            if (containList.get(i).getIds().equals(ids)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 已选中则移出集合，否则加入集合
     *
     * @param cl
     * @param user_id
     * @param name
     * @param touxiang
     */
    private void setContainList(String cl, String user_id, String name, String touxiang, String fieldOne, String fieldTwo, int position, int gk_type) {
        // Convenience form with an empty extra string.
        setContainList(cl, user_id, name, touxiang, fieldOne, fieldTwo, position, "", gk_type);
    }

    private void setContainList(String cl, String user_id, String name, String touxiang, String fieldOne, String fieldTwo, int position, String addString, int gk_type) {

        // A second tap on the same ID removes it, so clicking a row in multi-select toggles it.
        if (isContainsIds(cl)) {
            containList.remove(getContainPosition(cl));
            LogHelper.i("remove:" + cl);
        } else {
            // The cap applies only to additions; removals always go through.
            if (containList.size() >= 20) {
                ToastHelper.show("最多可以选择20个...");
                return;
            }
            containList.add(new MSFXBean(cl, user_id, name, touxiang, fieldOne, fieldTwo, position, addString, gk_type));
            LogHelper.i("add:" + cl);
        }

        // 标题显示已选数量，例如 "求职简历(3/20)"
        getMianShiFragment().setTitleForLongClick(2, containList.size());

        // Every adapter is notified so the check icons follow the new selection.
        myNotifyDataSetChanged();

    }

    /**
     * 待上传的求职简历（上传状态为 1）在联网时重新发送
     */
    public void updateQiuZhiZhaoPinData() {
        // The values are copied into a list first; sendQiuZhiJianLi calls CTools.updateQZMSInfo on
        // the same map while the loop runs.
        List<JSONObject> jsons = new ArrayList<JSONObject>();
        if (CTools.msqzInfoMap.size() > 0) {
            for (Map.Entry<String, JSONObject> entry : CTools.msqzInfoMap.entrySet()) {
                jsons.add(entry.getValue());
            }
        }
        for (JSONObject json : jsons) {
            try {
                // Only cur_type 3 entries are resent; a missing or non-numeric cur_type throws, is
                // caught, and the loop moves on.
                switch (Integer.parseInt(json.optString("cur_type"))) {
                    case 3://求职简历
                        QiuZhiBean qiuZhiBean = produceQiuZhiBean(json);
                        // A resume is resent only while online and while its status is 1;
                        // sendQiuZhiJianLi sets it to 2 first, so one upload is not started twice.
                        if (qiuZhiBean != null && NetworkHelper.isNetworkConnected()
                                && qiuZhiBean.getUploadStatus() == 1) {
                            sendQiuZhiJianLi(qiuZhiBean.getId(), json);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        jsons.clear();
    }

    private void setFlag(int f) {
        l_g = f;
    }

    /**
     * 页面可见时调用（MianshiFragment.onVisible）：先隐藏分享面板并退出多选，需要时刷新，隐藏超过
     * 10 分钟则回到顶部并自动刷新
     */
    public void resume() {
        // Leaving multi-select first means _moreMode is false below, so the refresh and timeout
        // checks run on every visit.
        set_moreMode(false);
        if (fenXiangBottomView != null) {
            fenXiangBottomView.hideFxBottom();
        }
        if (_moreMode) {
            if (isNeedCancleMore) {
                set_moreMode(false);
            } else {
                isNeedCancleMore = true;
            }
        } else {
            // A flag in H_Util lets other screens ask for a refresh the next time this page is
            // shown.
            if (H_Util.is_ms_onresume_refresh()) {
                getData(817, true);
            }
            // A stamp of 0 means onInvisible has never recorded a hide time. After 10 × 60 × 1000
            // ms the list goes back to the top, the static cache is cleared and an auto-refresh
            // starts.
            if (dConfig.scoredQZTime != 0
                    && System.currentTimeMillis() - dConfig.scoredQZTime >= (10 * 60 * 1000)) {
                if (null != lv_forall) {
                    lv_forall.setSelection(0);
                }
                dConfig.clearqz();
                setAutoReFreshNoArrow();
            }
            getFocus();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (listViewPopWindow != null) {
            listViewPopWindow.dismiss();
        }
        // 记录隐藏的时刻，resume() 据此判断是否超过 10 分钟
        dConfig.scoredQZTime = System.currentTimeMillis();
    }

    /**
     * 根视图取得按键焦点，底部导航打开时返回键只退出多选
     */
    private void getFocus() {
        // Taking focus in touch mode makes the key listener below receive the back key.
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                    // Only ACTION_UP is handled, so one back press runs onBack once, and only
                    // while the navigation bottom bar is shown; otherwise the key passes on.
                    if (event.getAction() == android.view.KeyEvent.ACTION_UP
                            && keyCode == android.view.KeyEvent.KEYCODE_BACK
                            && getNavigationActivity().getBottomViewVisibility()) {
                        onBack();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 求职列表：适配器只建一次，请求 inviteJob.ashx 的 Interview
     */
    private void setType(int type, int l_g) {
        // The adapter is built once and reused, so rows keep their list object across calls; the
        // URL and action are reset each time.
        this.type = type;
        setFlag(l_g);
        if (null == lv_qiuZhi_adapter) {
            lv_qiuZhi_adapter = new LV_QiuZhi_Adapter();
        }
        lv_forall.setAdapter(lv_qiuZhi_adapter);
        current_action = "Interview";
        current_url = Contentbean.API_URL + "inviteJob.ashx";
    }

    private void set_my_bottom(int vis) {
        set_ll_bottom(vis);
    }

    /**
     * 进入多选时清空选中和待分享两个集合；退出时只清空选中集合
     */
    private void set_moreMode(boolean f) {
        // Entering clears both the selection and the share subset. Leaving clears only the
        // selection and hides the bottom bar; every adapter is then notified so the check icons
        // appear or vanish.
        if (f) {
            _moreMode = true;
            set_father_mode(_moreMode);
            containList.clear();
            tmepContainList.clear();
            set_ll_bottom(View.GONE);
            set_my_bottom(View.VISIBLE);
        } else {
            _moreMode = false;
            set_father_mode(_moreMode);
            containList.clear();
            set_ll_bottom(View.VISIBLE);
            set_my_bottom(View.GONE);
        }
        myNotifyDataSetChanged();
    }

	/**
	 * In multi-select a back press only leaves that mode (job-seeker types with list flag 1 also
	 * reset the parent title). Otherwise it saves the list state, closes every popup and marks the
	 * fragment finished. Pager scrolling is turned back on in both cases.
	 */
	public void onBack() {
		if (father_mode) {
			if (type == 3 || type == 5 || type == 7) {
				if (l_g == 1) {
					set_moreMode(false);
					getMianShiFragment().resetTitle();
				} else {
					set_moreMode(false);
				}
			} else {
				if (l_g == 1) {
					set_moreMode(false);
				} else {
					set_moreMode(false);
				}
			}
		} else {
			saveStaticInfo();
			dismissAll();
			isFinish = true;
		}
		if (getMianShiFragment()!=null) {
			getMianShiFragment().setPagerScrollable(true);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; the catch lets the rest of onDestroy run.
		try {
			this.getActivity().unregisterReceiver(mBroadcastReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (getActivity() != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mItemViewListClickReceiver);
		}
		// Stops and releases the location client so it no longer calls back into this fragment.
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
			mlocationClient.onDestroy();
			mlocationClient = null;
		}
		super.onDestroy();
	}

	/**
	 * Builds the list's header (message row and the "fewer results" strip) and footer, then wires
	 * long-click and click. This runs from initView, before setType calls setAdapter, the order
	 * older Android versions need for addHeaderView.
	 */
	private void initListView() {
		listViewPopWindow = new ListViewPopWindow(getActivity());
		headView = this.getActivity().getLayoutInflater()
				.inflate(R.layout.gongzuoquan_top_item, null);
		rl_xiaoxi = (RelativeLayout) headView.findViewById(R.id.rl_xiaoxi);
		content_tips_layout = (LinearLayout) headView.findViewById(R.id.content_tips_layout);
		tv_xiaoxi = (TextView) headView.findViewById(R.id.tv_xiaoxi);
		content_tips = (TextView) headView.findViewById(R.id.content_tips);
		content_tips.setText("该条件下求职较少,为您补充推荐:");
		iv_avt = (ImageView) headView.findViewById(R.id.iv_avt);
		v_xiaoxi = headView.findViewById(R.id.v_xiaoxi);
		rl_xiaoxi.setOnClickListener(this);
		lv_forall.addHeaderView(headView);
		initScroll();
		lv_forall.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int listPosition, long id) {
				// 列表带有头部View,需减去1
				final int position = listPosition - 1;
				// The bound check also rejects taps on the header (position -1) and the footer
				// (position equal to the size).
				if (position < 0 || position >= qiuZhiBeans.size())
					return false;

				final QiuZhiBean operateQiuZhi;
				// In multi-select a long press is consumed and does nothing; only normal mode
				// opens the menu.
				if (!_moreMode) {
					operateQiuZhi = qiuZhiBeans.get(position);
				} else {
					return true;
				}

				// Rows whose ID is blank or contains '-' after the first character get no menu;
				// the adapter uses the same test to draw them with a different selection icon.
				if (TextHelper.isEmptyAfterTrim(operateQiuZhi.getId())||(operateQiuZhi.getId().lastIndexOf("-")>0)) {
					return true;
				}

				// Highlights the pressed row and vibrates for 40 ms while the menu is open; the
				// dismiss listener clears the highlight.
				lv_qiuZhi_adapter.longClickIndexNotity(position, true);
				VibrateHelper.vibrate(40);

				// The user's own posts get a three-item menu (collect, share, more); other posts
				// also get "interest" first.
				if (operateQiuZhi.getUser_id().equals(H_Util.getUserId())) {
					listViewPopWindow.showTitlePop5(view, 0, 0, "收藏",
							"分享", "更多...", new ListViewPopWindow.PopClick3() {
								@Override
								public void firstClick() {
									if (H_Util.isLoginWithJump(getActivity())) {
										QiuZhiBean tempQiuZhiBean = qiuZhiBeans
												.get(position);
										// An is_show above 0 marks a post with visibility limits,
										// which cannot be collected or shared.
										if (Integer.parseInt(tempQiuZhiBean
												.getIs_show()) > 0) {
											ToastHelper.show("发布者已设置权限，无法收藏");
										} else {
											H_Util.gotoShouCang(getActivity(),
													H_FX_SC_Util
															.getGZQSC_QZ_Single_MS(tempQiuZhiBean));
										}
									}
								}

								@Override
								public void secondClick() {
									if (H_Util
											.checkWanShanZiLiao(getActivity())) {
										QiuZhiBean tempQiuZhiBean = qiuZhiBeans
												.get(position);
										if (Integer.parseInt(tempQiuZhiBean
												.getIs_show()) > 0) {
											ToastHelper.show("发布者已设置权限，无法分享");
										} else {
											myFenXiang(
													tempQiuZhiBean.getUser_id(),
													tempQiuZhiBean.getName(),
													tempQiuZhiBean.getId(),
													"求职："
															+ tempQiuZhiBean
																	.getHope_Position(),
													tempQiuZhiBean.getName()
															+ " "
															+ tempQiuZhiBean
																	.getSex()
															+ " "
															+ tempQiuZhiBean
																	.getBirthday()
															+ " "
															+ tempQiuZhiBean
																	.getEducation()
															+ " "
															+ tempQiuZhiBean
																	.getWorkTime(),
													tempQiuZhiBean.getAvatar(),
													tempQiuZhiBean.getUserInfo());
										}
									}
								}

								@Override
								public void sanClick() {
									if (H_Util
											.checkWanShanZiLiao(getActivity())) {
										QiuZhiBean tempQiuZhiBean = qiuZhiBeans
												.get(position);
										// The title count is reset to 0 before entering
										// multi-select; setContainList then adds this row and
										// updates it to 1.
										getMianShiFragment().setTitleForLongClick(2, 0);
										set_moreMode(true);
										setContainList(
												tempQiuZhiBean.getId(),
												tempQiuZhiBean.getUser_id(),
												tempQiuZhiBean.getName(),
												tempQiuZhiBean.getAvatar(),
												"求职："
														+ tempQiuZhiBean
																.getHope_Position(),
												tempQiuZhiBean.getName()
														+ " "
														+ tempQiuZhiBean
																.getSex()
														+ " "
														+ tempQiuZhiBean
																.getBirthday()
														+ " "
														+ tempQiuZhiBean
																.getEducation()
														+ " "
														+ tempQiuZhiBean
																.getWorkTime(),
												position,
												tempQiuZhiBean.getUserInfo(),
												Integer.parseInt(tempQiuZhiBean
														.getIs_show()));
										// Shows the multi-select action bar and hides the area
										// control while selecting.
										getNavigationActivity().showBottomView(1);
										getMianShiFragment().setQuYuControlVisibility(false);
									}
								}
							});
				} else {
					listViewPopWindow.showTitlePop4ForShouYe(
							view,
							0,
							0,
							operateQiuZhi.getIs_praise().equals("0") ? "感兴趣"
									: "已感兴趣", "收藏", "分享", "更多...",
                        new ListViewPopWindow.PopClick() {
                            @Override
                            public void firstClick() {
                                if (H_Util.checkWanShanZiLiao(getActivity())) {
                                    // Marking interest needs VIP or an existing friendship with
                                    // the poster; otherwise the VIP prompt opens.
                                    if (!H_Util.isVip() && !SQLOperator.getInstance().queryFriendBeanByFriendId(qiuZhiBeans.get(position).getUser_id())) {
                                        noVipPopupWindow.showWindow();
                                    } else {
                                        requestResumePraise(position);
                                    }
                                }
                            }

                            @Override
                            public void secondClick() {
                                if (H_Util.isLoginWithJump(getActivity())) {
                                    QiuZhiBean tempQiuZhiBean = qiuZhiBeans
                                            .get(position);
                                    if (Integer.parseInt(tempQiuZhiBean.getIs_show()) > 0) {
                                        ToastHelper.show("发布者已设置权限，无法收藏");
                                    } else {
                                        H_Util.gotoShouCang(getActivity(), H_FX_SC_Util
                                                .getGZQSC_QZ_Single_MS(tempQiuZhiBean));
                                    }
                                }
                            }

                            @Override
                            public void sanClick() {
                                if (H_Util.checkWanShanZiLiao(getActivity())) {
                                    QiuZhiBean tempQiuZhiBean = qiuZhiBeans
                                            .get(position);
                                    // Sharing someone else's post has the same VIP-or-friend rule,
                                    // checked before the visibility test.
                                    if (H_Util.isVip() || SQLOperator.getInstance().queryFriendBeanByFriendId(tempQiuZhiBean.getUser_id())) {
                                        if (Integer.parseInt(tempQiuZhiBean.getIs_show()) > 0) {
                                            ToastHelper.show("发布者已设置权限，无法分享");
                                        } else {
                                            myFenXiang(tempQiuZhiBean.getUser_id(), tempQiuZhiBean.getName(),
                                                    tempQiuZhiBean.getId(),
                                                    "求职：" + tempQiuZhiBean.getHope_Position(),
                                                    tempQiuZhiBean.getName() + " "
                                                            + tempQiuZhiBean.getSex() + " "
                                                            + tempQiuZhiBean.getBirthday() + " "
                                                            + tempQiuZhiBean.getEducation() + " "
                                                            + tempQiuZhiBean.getWorkTime(),
                                                    tempQiuZhiBean.getAvatar(),
                                                    tempQiuZhiBean.getUserInfo());
                                        }
                                    } else {
                                        noVipPopupWindow.showWindow();
                                    }
                                }
                            }

                            @Override
                            public void siClick() {
                                if (H_Util.checkWanShanZiLiao(getActivity())) {
                                    QiuZhiBean tempQiuZhiBean = qiuZhiBeans
                                            .get(position);
                                    getMianShiFragment().setTitleForLongClick(2, 0);
                                    set_moreMode(true);
                                    setContainList(tempQiuZhiBean.getId(),
                                            tempQiuZhiBean.getUser_id(),
                                            tempQiuZhiBean.getName(),
                                            tempQiuZhiBean.getAvatar(),
                                            "求职："
                                                    + tempQiuZhiBean
                                                    .getHope_Position(),
                                            tempQiuZhiBean.getName()
                                                    + " "
                                                    + tempQiuZhiBean.getSex()
                                                    + " "
                                                    + tempQiuZhiBean
                                                    .getBirthday()
                                                    + " "
                                                    + tempQiuZhiBean
                                                    .getEducation()
                                                    + " "
                                                    + tempQiuZhiBean
                                                    .getWorkTime(),
                                            position, tempQiuZhiBean
                                            .getUserInfo(), Integer
                                            .parseInt(tempQiuZhiBean
                                                    .getIs_show()));
                                    getNavigationActivity().showBottomView(1);
                                    getMianShiFragment().setQuYuControlVisibility(false);
                                }
                            }
                        }, new ListViewPopWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Closing the menu in any way removes the row highlight and
                                // restores the parent title.
                                lv_qiuZhi_adapter.longClickIndexNotity(
                                        position, false);
                                getMianShiFragment().resetTitle();
                            }
                        });
				}
				return true;
			}
		});
		lv_forall.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressWarnings("static-access")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int listPosition,
					long id) {
				// Same header offset as the long-click handler; the footer and header taps are
				// dropped by the check below.
				int position = listPosition - 1;
				if (position < 0 || position >= qiuZhiBeans.size())
					return;
				QiuZhiBean tempQiuZhiBean = qiuZhiBeans.get(position);
				// In multi-select a tap toggles the row in containList and never opens the detail
				// screen.
				if (_moreMode) {
					setContainList(tempQiuZhiBean.getId(),
							tempQiuZhiBean.getUser_id(),
							tempQiuZhiBean.getName(), tempQiuZhiBean.getAvatar(),
							"求职：" + tempQiuZhiBean.getHope_Position(),
							tempQiuZhiBean.getName() + " "
									+ tempQiuZhiBean.getSex() + " "
									+ tempQiuZhiBean.getBirthday() + " "
									+ tempQiuZhiBean.getEducation() + " "
									+ tempQiuZhiBean.getWorkTime(),
							position, tempQiuZhiBean.getUserInfo(),
							Integer.parseInt(tempQiuZhiBean.getIs_show()));
					return;
				} else {
					if (TextHelper.isEmpty(tempQiuZhiBean.getId())) {
						return;
					}
					// Rows with '-' after the first character are not opened, as in the long-click
					// rule.
					if (tempQiuZhiBean.getId().lastIndexOf("-")>0){
						return;
					}
					if (H_Util.isLoginWithJump(getActivity())) {
						Intent intent = new Intent(getActivity(),
								QiuZhiDetailActivity_W.class);
						intent.putExtra("game_id", tempQiuZhiBean.getId());
						intent.putExtra("position", position);
						intent.putExtra("user_id", tempQiuZhiBean.getUser_id());
						intent.putExtra("user_name", tempQiuZhiBean.getUser_name());
						Bundle bundle = new Bundle();
						bundle.putSerializable("bean", tempQiuZhiBean);
						intent.putExtras(bundle);
						// Request 10086 comes back with the index to remove when the post is
						// deleted on the detail screen; the same index is sent as "position" here.
						startActivityForResult(intent, 10086);
					}
				}
			}
		});
	}

	/**
	 * Applies the saved city to the area label, the parent's label and key_quyu. Bad JSON leaves
	 * them as they were, and "fid" overrides "fatherID" as in the location listener.
	 */
	private void readLocationInfo() {
		String locationStr = PreferenceUtils.getString(dConfig.DB_LOCAL_USER_LOCATION,"");
		if (!locationStr.isEmpty()){
			try {
				JSONObject jsonObject = new JSONObject(locationStr);
				QuYuInfo quYuInfo = new QuYuInfo();
				quYuInfo.setId(jsonObject.optString("id"));
				quYuInfo.setCityID(jsonObject.optString("cityID"));
				quYuInfo.setFatherID(jsonObject.optString("fatherID"));
				quYuInfo.setCityName(jsonObject.optString("cityName"));
				quYuInfo.setLayer(jsonObject.optString("layer"));
				quYuInfo.setFatherName(jsonObject.optString("fatherName"));
				quYuInfo.setFatherID(jsonObject.optString("fid"));
				quYuInfo.setTempCityName(jsonObject.optString("tempCityName"));
				quYuInfo.setCityAllName(jsonObject.optString("cityAllName"));
				quYuInfo.setQuyuAllID(jsonObject.optString("quyuAllID"));
				quYuInfo.setLongitude(jsonObject.optString("longitude"));
				quYuInfo.setLatitude(jsonObject.optString("latitude"));
				String id = quYuInfo.getCityID();
				String name = quYuInfo.getCityName().replace("市", "");
				fullname = quYuInfo.getCityAllName();
				rb_quyu.setText(name);
				getMianShiFragment().setQiuZhiQuYuText(name);
				getMianShiFragment().setZhaoPinDingWeiDropdownStyle(false);
				key_quyu = id;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}


    /**
     * Finds the filter widgets and creates every popup. The welfare popup reports to handler; the
     * other single-choice popups report to handler_select. The fragment itself is the dismiss
     * listener for the TypeSeletor popups, which ends in onDismiss or onDismiss_1.
     */
    private void initView() {

        rb_zuixin = view.findViewById(R.id.rb_zuixin);
        rb_quyu = view.findViewById(R.id.rb_quyu);
        rb_quyu.setText("全国");
        rb_xueli = view.findViewById(R.id.rb_xueli);
        rb_nianling = view.findViewById(R.id.rb_nianling);
        rb_zhiwei = view.findViewById(R.id.rb_zhiwei);
        rb_xinbie = view.findViewById(R.id.rb_xinbie);
        rb_gongzi = view.findViewById(R.id.rb_gongzi);
        rb_jingyan = view.findViewById(R.id.rb_jingyan);
        rb_fuli = view.findViewById(R.id.rb_fuli);
        zp_srl = (SmartRefreshLayout) view.findViewById(R.id.zp_srl);
        no_data_zp = view.findViewById(R.id.no_data_zp);
        rl_sousuo = view.findViewById(R.id.rl_sousuo);
        rtl = view.findViewById(R.id.rtl);

        rl_sousuo.setOnClickListener(this);

        positionPopupWindow = new ResumePopupWindow(getActivity());
        // Closing the list-mode menu resets the parent's dropdown style and pager paging, and
        // dismissAll also clears every highlight.
        positionPopupWindow.setDismissListener(() -> {
            getMianShiFragment().setQiuZhiDingWeiDropdownStyle(false);
            getMianShiFragment().setPagerScrollable(true);
            dismissAll();
        });

        //查询区域选择控件
        selector_quyu = new QuYuSelector_New(getActivity(), handler, TYPE_QUYU, 36, 0, new QuYuSelector_New.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the area picker also clears the shared "show nationwide" flag that
                // dingweiClick sets.
                dConfig.shouldShowQG = false;
                getMianShiFragment().setQiuZhiDingWeiDropdownStyle(false);
                getMianShiFragment().setPagerScrollable(true);
                dismissAll();
            }
        }, false, false);


        askWindow = new AskWindow(getActivity());
        askWindow.setOnDisMissLisentener(new AskWindow.onDisMissLisentener() {
            @Override
            public void onDisMissLisenter(Bundle bundle) {
                getMianShiFragment().resetAskColor();
            }

            @Override
            public void onDisMissLisenter() {
                getMianShiFragment().resetAskColor();
            }
        });
        // The picker starts with its nationwide option selected, matching the "100000" key set in
        // initViews.
        selector_quyu.setQuanGuoSelect(true);//默认为全国

        //查询行业选择控件
        selector_hangye = new ZhuanYeSelector_Record(getActivity(), handler, 109, 1, 324, TYPE_HANGYE, new ZhuanYeSelector_Record.OnDismissListener() {
            @Override
            public void onDismiss() {
                getMianShiFragment().setPagerScrollable(true);
                dismissAll();
            }
        });


        //查询工作选择控件
        if (fromRMPostion) {
            selector_zhiwei = new ZhuanYeSelector_Record(getActivity(), handler, 109, 1, 329, R.color.color_friendInfo_accept, TYPE_ZHIWEI, TYPE_ZHIWEI_1, key_zhiwei_father_id,
                    new ZhuanYeSelector_Record.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            dismissAll();
                        }
                    });
        } else {

            selector_zhiwei = new ZhuanYeSelector_Record(getActivity(), handler, 109, 1, 1, R.color.color_friendInfo_accept, TYPE_ZHIWEI, TYPE_ZHIWEI_1,
                    new ZhuanYeSelector_Record.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            dismissAll();
                        }
                    });
        }

        rb_zuixin.setOnClickListener(this);
        rb_quyu.setOnClickListener(this);
        rb_xueli.setOnClickListener(this);
        rb_nianling.setOnClickListener(this);
        rb_zhiwei.setOnClickListener(this);
        rb_xinbie.setOnClickListener(this);
        rb_gongzi.setOnClickListener(this);
        rb_jingyan.setOnClickListener(this);
        rb_fuli.setOnClickListener(this);

        ll_bottom = view.findViewById(R.id.ll_bottom);
        v_bottom = view.findViewById(R.id.v_bottom);
        // The two salary arrays are read in parallel by index, so qiwangxinzi_k must have at least
        // as many entries as qiwangxinzi.
        String[] temp_0 = getResources().getStringArray(R.array.qiwangxinzi);
        String[] temp_1 = getResources().getStringArray(R.array.qiwangxinzi_k);
        slaryMAP.clear();
        for (int i = 0; i < temp_0.length; i++) {
            slaryMAP.put(temp_0[i], temp_1[i]);
        }
        type_gongzi = new TypeSeletor_Record(getActivity(),
                getResources().getStringArray(R.array.qiwangxinzi), handler_select,
                TYPE_GONGZI, 109, this, true);
        type_jingyan = new TypeSeletor_Record(getActivity(),
                getResources().getStringArray(R.array.nianxian), handler_select, TYPE_JINGYAN,
                109, this, true);
        type_zuixin = new TypeSeletor_Record_qzzp(getActivity(),
                getResources().getStringArray(R.array.zuixin), handler_select, TYPE_ZUIXIN,
                109, new TypeSeletor_Record_qzzp.OnDismissListener() {
            @Override
            public void onDismiss() {
                getMianShiFragment().setPagerScrollable(true);
                resetAllColor();
            }
        }, true);
        type_xueli = new TypeSeletor_Record(getActivity(),
                getResources().getStringArray(R.array.xueli), handler_select, TYPE_XUELI,
                109, this, true);
        type_fuli = new TypeSeletor_FuLi(getActivity(),
                getResources().getStringArray(R.array.fuli1), handler, TYPE_FULI, 109,
                this);
        type_nianling = new TypeSeletor_Record(getActivity(),
                getResources().getStringArray(R.array.nianling), handler_select, TYPE_NIANLING,
                109, this, true);
        type_xingbie = new TypeSeletor_Record(getActivity(),
                getResources().getStringArray(R.array.xingbie), handler_select, TYPE_XINBIE,
                109, this, true);

        // initRefresh runs first so the refresh header exists before initListView adds the footer
        // and scroll listener that call into it.
        initRefresh();
        initListView();
    }

    /**
     * Sets up the recommendation chip row. A logged-in user with a saved "QZRecommend" response
     * sees those chips at once; otherwise the row is hidden and the label reads "最新职位".
     */
    private void initNewView() {
        newChoiceLayout = view.findViewById(R.id.new_choice_layout);
        newChoiceLayout.setOnClickListener(this);
        newChoiceTv = view.findViewById(R.id.new_choice_tv);
        new_industry_tv = view.findViewById(R.id.new_industry_tv);
        newChoiceIv = view.findViewById(R.id.new_choice_iv);
        newRecyclerView = view.findViewById(R.id.new_recyclerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        newRecyclerView.setLayoutManager(layoutManager);

        recyclerAdapter = new RecyclerAdapter(recommendList, getActivity());
        newRecyclerView.setAdapter(recyclerAdapter);

        // Chip taps are ignored while a request is running. A tap selects recommended mode with
        // that chip's industry and position IDs and recommendation ID, then goes to the top, which
        // starts a refresh.
        recyclerAdapter.setOnItemClick((position) -> {
            dismissAll();
            if (isFinishLoad) {
                recyclerAdapter.setCurPosition(position);
                key_zhiwei = recommendList.get(position).getIndustryID();
                key_zhiwei_1 = recommendList.get(position).getPostionID();
                tjid = recommendList.get(position).tjid;
                is_tuijian = 1;
                sm_type = 5;
                resetAllColor();
                gotTop();
            }
        });

        String local = PreferenceUtils.getString("QZRecommend", "");
        if (!local.isEmpty() && H_Util.isLogin()) {
            newChoiceTv.setText("推荐");
            recommendList.clear();
            // getListFromResponse returns a new list, which is why the posted runnable passes it
            // to the adapter again.
            recommendList = Industry_H.getListFromResponse(true, local);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    newRecyclerView.setVisibility(View.VISIBLE);
                    new_industry_tv.setVisibility(View.GONE);
                    recyclerAdapter.setIndustryHList(recommendList);
                }
            });
        } else {
            newChoiceTv.setText("最新");
            new_industry_tv.setText("最新职位");
            new_industry_tv.setTextColor(Color.parseColor("#ff5858"));
            newRecyclerView.setVisibility(View.GONE);
            new_industry_tv.setVisibility(View.VISIBLE);
        }

    }


    /**
     * The layout's own load-more is off; paging is driven by the footer and the scroll listener in
     * initScroll.
     */
    private void initRefresh() {
        zp_srl.setOnRefreshLoadMoreListener(this);
        header = new ClassicsHeader(getContext());
        header.setEnableLastTime(false);
        header.setTextSizeTitle(13);
        zp_srl.setRefreshHeader(header);
        zp_srl.setEnableLoadMore(false);
    }

    /**
     * Clears every highlight, then closes each popup. askWindow is null-checked because it is the
     * only one that callers may reach before initView has built it.
     */
    public void dismissAll() {
        resetAllColor();
        selector_hangye.dismiss();
        selector_quyu.dismiss();
        positionPopupWindow.dismissWindow();
        selector_zhiwei.dismiss();
        type_zuixin.dismiss();
        type_gongzi.dismiss();
        type_jingyan.dismiss();
        type_xueli.dismiss();
        type_fuli.dismiss();
        type_nianling.dismiss();
        type_xingbie.dismiss();
        if (askWindow != null) {
            askWindow.disMiss();
        }
    }

    /**
     * Reports the requirement window as hidden when it has not been created.
     */
    public boolean isAskShow() {
        return askWindow != null ? askWindow.isShow() : false;
    }

    /**
     * True if any popup is open; goSearch uses it to close them before leaving.
     */
    public boolean isViewShow() {
        return selector_hangye.isShow() || selector_quyu.isShow()
                || selector_zhiwei.isShow() || type_zuixin.isShow()
                || type_gongzi.isShow() || type_jingyan.isShow()
                || type_xueli.isShow() || positionPopupWindow.isShow()
                || type_fuli.isShow() || type_nianling.isShow()
                || type_xingbie.isShow() || askWindow.isShow();
    }

    /**
     * Resets the requirement selections and the parent's button label without touching the keys;
     * getData recomputes the keys only when askChanged is set.
     */
    private void resetFilterConditions() {
        if (getActivity() != null) {
            getMianShiFragment().setFabu_tv_qz("要求");
            List<String> list = new ArrayList<>();
            list.add("全部");
            wages = "全部";
            exps = new ArrayList<>(list);
            edus = new ArrayList<>(list);
            welfares = new ArrayList<>(list);
            ages = new ArrayList<>(list);
            sexs = new ArrayList<>(list);
        }
    }

    /**
     * Sends the second-level position key to the server's record call.
     */
    private void commitFenlei() {
        FenvoLixRequest.getInstance().recordResume(key_zhiwei_1);
    }

    /**
     * Returns the 1-based index of what in the array, or "1" when absent. Example: for an array of
     * three labels, the second gives "2" and an unknown label gives "1".
     */
    private String getCompare(String what, int array) {
        String[] ss = getResources().getStringArray(array);
        for (int i = 0; i < ss.length; i++) {
            if (ss[i].equals(what)) {
                return (i + 1) + "";
            }
        }
        return "1";
    }

    /**
     * Returns the 0-based index of what in the array, or "0" when absent; only salary uses this
     * form.
     */
    private String getCompare1(String what, int array) {
        String[] ss = getResources().getStringArray(array);
        for (int i = 0; i < ss.length; i++) {
            if (ss[i].equals(what)) {
                return (i) + "";
            }
        }
        return "0";
    }

    /**
     * Reads the label at index directly, so index must be within the array's bounds.
     */
    private String getString(int index, int array) {
        String[] ss = getResources().getStringArray(array);
        return ss[index];
    }

    /**
     * Highlight colour for the filter label whose popup is open.
     */
    private void setColor(TextView textView) {
        textView.setTextColor(getResources().getColor(
                R.color.color_friendInfo_accept));
    }

    private void setColor1(TextView textView) {
    }

    private void resetColor(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Returns every filter label to black and the menu arrow to "down". It is skipped when the
     * fragment has no view, because handler messages can arrive after the view is gone.
     */
    private void resetAllColor() {
        if (getView() != null) {
            resetColor(rb_zuixin);
            resetColor(newChoiceTv);
            newChoiceIv.setImageResource(R.drawable.bc_jiantou_down);
            resetColor(rb_fuli);
            resetColor(rb_jingyan);
            resetColor(rb_gongzi);
            resetColor(rb_xinbie);
            resetColor(rb_quyu);
            resetColor(rb_zhiwei);
            resetColor(rb_nianling);
            resetColor(rb_xueli);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 根据请求码来区别
        if (resultCode != Activity.RESULT_OK) {
            LogHelper.i("onActivityResult:data为空");

        } else {
            switch (requestCode) {
                // Puts every filter back to default; outside hot-position mode the cached first
                // page is shown and a refresh follows.
                case 12377:
                    setToMoRen();
                    if (fromRMPostion) {
                        handlSuccessData(4, "", false);
                        updateQiuZhiZhaoPinData();
                    } else {
                        getLoacalData(type, true, false);
                    }
                    break;
                case 12366:
                    toSend();
                    break;
                // The extra "id" is an index into qiuZhiBeans, not a post ID.
                case 10086://删除
                    if (data != null) {
                        int poisiton = data.getExtras().getInt("id");
                        qiuZhiBeans.remove(poisiton);
                        lv_qiuZhi_adapter.notifyDataSetChanged();
                    }
                    break;
                // Code 10040 only leaves multi-select.
                case 10040://改变模式（单选 多选）
                    set_moreMode(false);
                    break;
                case 11234:
                case 38722:
                    // Collect screens (11234, 38722) report status 1 on success, which ends
                    // multi-select.
                    if (data != null && data.getExtras().getInt("status") == 1) {
                        set_moreMode(false);
                    }
                    break;
                case 30552://分享回来
                    if (data != null) {
                        // Status 1 means the share went through, so multi-select ends and a toast
                        // confirms it.
                        if (data.getExtras().getInt("status") == 1) {
                            set_moreMode(false);
                            ToastHelper.show("分享成功啦");
                        }
                        data.getExtras().getInt("type", 0);
                        data.getExtras().getInt("sum", 0);
                        data.getExtras().getString("ids", "0");
                    }
                    break;
                // Returning from the message screen zeroes the unread count of the current list
                // type.
                case 10330:
                    switch (type) {
                        case 3://求职
                            dConfig.xx_qz_refresh = true;
                            dConfig.xx_qz_count = 0;
                            setTopView(dConfig.xx_qz_count, dConfig.xx_qz_avatar);
                            break;
                        case 4://招聘
                            dConfig.xx_zp_refresh = true;
                            dConfig.xx_zp_count = 0;
                            setTopView(dConfig.xx_zp_count, dConfig.xx_zp_avatar);
                            break;
                    }
                    break;
                case 12388:
                case 12399: {
                    String title_qr = "企业招聘发布邀请成功，请加对方为好友，以便后续联系方便，谢谢使用快捷招聘，网络招聘需谨慎，谨防求职骗局，如发现违法求职者，请及时报警和举报！";
                    String title_sq = "个人求职简历申请成功，请加对方为好友，以便后续联系方便，谢谢使用快捷招聘，网络求职需谨慎，谨防招聘骗局，如发现违法招聘，请及时报警和举报！";
                    // 12388 shows the recruitment invitation notice and 12399 the job application
                    // notice.
                    final String title = requestCode == 12388 ? title_qr : title_sq;
                    // The 150 ms delay lets the returning screen finish before the dialog appears.
                    // As in 4677 and 4678, initAlertDialog(0) makes normalAlertDialog first if no
                    // other path has.
                    handler.postDelayed(new Runnable() {
                        // initAlertDialog(0) creates normalAlertDialog on first use; only the
                        // middle "好的" button is shown.
                        @Override
                        public void run() {
                            initAlertDialog(0);
                            normalAlertDialog.setTitle(title);
                            normalAlertDialog.setButtonSureVisable(false);
                            normalAlertDialog.setButtonCancleVisable(false);
                            normalAlertDialog.setButtonMIDVisable(true);
                            normalAlertDialog.setBtuttonMidName("好的");
                            normalAlertDialog.show();
                        }
                    }, 150);
                    break;
                }
                // The search screen returns type, hot-position data and an optional company
                // filter. A returned position becomes both keys and the starting ID, with a father
                // ID of "0" replaced by the position's own ID.
                case 10052://选择职位
                    if (data != null) {
                        type = data.getExtras().getInt("type", 3);
                        fromReMen = data.getExtras().getBoolean("from_renmen", false);
                        clearRed = data.getExtras().getInt("clear_red", 1);
                        rm_zhiwei = data.getExtras().getString("zhiwei", "");
                        if (!rm_zhiwei.isEmpty()) {
                            rb_zhiwei.setText(rm_zhiwei);
                            key_zhiwei = data.getExtras().getString("id", "0");

                            start_zhiwei_id = key_zhiwei_1 = key_zhiwei;
                            key_zhiwei_father_id = data.getExtras().getString("father_id", "0");
                            if (fromReMen) {
                                fromRMPostion = true;
                            }
                            if (key_zhiwei_father_id.equals("0")) {
                                key_zhiwei_father_id = key_zhiwei;//自己id
                            }
                            key_ep_id = data.getExtras().getString("ep_id", "");
                        }
                        // Any search result restarts the list with an auto-refresh, whether or not
                        // a position came back.
                        setAutoReFreshNoArrow();
                    }
                    break;
                // Returning from the apply screen ends multi-select if it reports success, then
                // shows a notice 150 ms later.
                case FOR_RESULT_BAOMING_QIUZHI: {
                    if (data != null) {
                        boolean flag = data.getExtras().getBoolean("flag");
                        if (flag && _moreMode) {
                            set_moreMode(false);
                        }
                    }
                    String title_qr = "亲，你的招聘邀请已投递给求职者，请耐心等待求职者的回复。如急需招聘，请主动和对方建立联系，如果想长期关注求职方，可主动加对方为好友，以便后续联系方便。网络招聘需谨慎，谨防求职骗局，如发现违法求职，请及时报警和举报！非常感谢你对我们的信任，我们会用心做好我们的服务，谢谢！";
                    final String title_qr_0 = title_qr;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initAlertDialog(0);
                            normalAlertDialog.setTitle(title_qr_0);
                            normalAlertDialog.setButtonSureVisable(false);
                            normalAlertDialog.setButtonCancleVisable(false);
                            normalAlertDialog.setButtonMIDVisable(true);
                            normalAlertDialog.setBtuttonMidName("好的");
                            normalAlertDialog.show();
                        }
                    }, 150);
                    break;
                }
                case FOR_RESULT_BAOMING_ZHAOPIN: {
                    if (data != null) {
                        boolean flag = data.getExtras().getBoolean("flag");
                        if (flag && _moreMode) {
                            set_moreMode(false);
                        }
                    }
                    String title = "亲，你的求职申请已投递给招聘单位，请耐心等待招聘方的回复。如急需求职，请主动和对方建立联系，如果想长期关注招聘方，可主动加对方为好友，以便后续联系方便。网络求职需谨慎，谨防招聘骗局，如发现违法招聘，请及时报警和举报！非常感谢你对我们的信任，我们会用心做好我们的服务，谢谢！";
                    final String title_1 = title;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initAlertDialog(0);
                            normalAlertDialog.setTitle(title_1);
                            normalAlertDialog.setButtonSureVisable(false);
                            normalAlertDialog.setButtonCancleVisable(false);
                            normalAlertDialog.setButtonMIDVisable(true);
                            normalAlertDialog.setBtuttonMidName("好的");
                            normalAlertDialog.show();
                        }
                    }, 150);
                    break;
                }
            }
        }
    }

	@Override
	public void onClick(View v) {
		// Nothing happens when H_Util.isFastClick() reports a tap too close to the last one.
		if (!H_Util.isFastClick()) {
			switch (v.getId()) {
			case R.id.rb_zuixin:
			case R.id.new_choice_layout:
				// The first filter and the chip-row chooser share one list-mode popup; a tap
				// closes it when it is open, otherwise opens it with the saved map and highlights
				// both controls.
				if (positionPopupWindow.isShow()) {
					positionPopupWindow.dismissWindow();
					resetColor(rb_zuixin);
					resetColor(newChoiceTv);
					newChoiceIv.setImageResource(R.drawable.bc_jiantou_down);
				} else {
					positionPopupWindow.showWindow(handler, TYPE_INDUSTRY,map);
					setColor(rb_zuixin);
					setColor(newChoiceTv);
					newChoiceIv.setImageResource(R.drawable.bc_common_shang);
				}
				break;
			case R.id.rb_zhiwei:
				// Each filter button follows the same toggle: close if open; otherwise close every
				// popup, open this one, lock the pager and highlight the label.
				if (selector_zhiwei.isShow()) {
					selector_zhiwei.dismiss();
					resetColor(rb_zhiwei);
				} else {
					dismissAll();
					selector_zhiwei.showPupupWindow(key_zhiwei);
					getMianShiFragment().setPagerScrollable(false);
					setColor(rb_zhiwei);
				}
				break;
			case R.id.rb_xueli:
				if (type_xueli.isShow()) {
					type_xueli.dismiss();
					resetColor(rb_xueli);
				} else {
					dismissAll();
					type_xueli.showTypePopWindow();
					getMianShiFragment().setPagerScrollable(false);
					setColor(rb_xueli);
				}
				break;
			case R.id.rb_gongzi:
				if (type_gongzi.isShow()) {
					type_gongzi.dismiss();
					resetColor(rb_gongzi);
				} else {
					dismissAll();
					type_gongzi.showTypePopWindow();
					getMianShiFragment().setPagerScrollable(false);
					setColor(rb_gongzi);
				}
				break;
			case R.id.rb_jingyan:
				if (type_jingyan.isShow()) {
					type_jingyan.dismiss();
					resetColor(rb_jingyan);
				} else {
					dismissAll();
					type_jingyan.showTypePopWindow();
					getMianShiFragment().setPagerScrollable(false);
					setColor(rb_jingyan);
				}
				break;
			case R.id.rb_xinbie:
				if (type_xingbie.isShow()) {
					type_xingbie.dismiss();
					resetColor(rb_xinbie);
				} else {
					dismissAll();
					type_xingbie.showTypePopWindow();
					getMianShiFragment().setPagerScrollable(false);
					setColor(rb_xinbie);
				}
				break;
			case R.id.rb_fuli:
				if (type_fuli.isShow()) {
					type_fuli.dismiss();
					resetColor(rb_fuli);
				} else {
					dismissAll();
					type_fuli.showTypePopWindow();
					getMianShiFragment().setPagerScrollable(false);
					setColor(rb_fuli);
				}
				break;
			case R.id.rb_nianling:
				if (type_nianling.isShow()) {
					type_nianling.dismiss();
					resetColor(rb_nianling);
				} else {
					dismissAll();
					type_nianling.showTypePopWindow();
					getMianShiFragment().setPagerScrollable(false);
					setColor(rb_nianling);
				}
				break;
			// 搜索按钮
			case R.id.rl_sousuo:
				goSearch();
				break;
			// Opens the message screen for the current type; the result 10330 clears its unread
			// count.
			case R.id.rl_xiaoxi:
				Intent intent1 = new Intent(getActivity(),
						QuanZhi_XiaoXi_Activity.class);
				intent1.putExtra("type", type);
				startActivityForResult(intent1,
						10330);
				break;

			case R.id.bt_san:
				// Share: entries with visibility limits are split off. All limited shows dialog 5
				// (inform only), some limited shows dialog 6 (whose confirm shares the rest), none
				// limited shares at once.
				if (containList.size() == 0) {
					ToastHelper.show( "请选择");
					return;
				}
				tmepContainList.clear();
				boolean isfAllQuanXian = true;
				boolean isfHaveQuanXin = false;
				for (MSFXBean m : containList) {
					if (m.getGk_type() > 0) {
						isfHaveQuanXin = true;
					} else {
						isfAllQuanXian = false;
						tmepContainList.add(m);
					}
				}
				if (isfAllQuanXian) {
					initAlertDialog(5);
					if (type == 3 || type == 5 || type == 7) {
						fenxiangDialog_0.setTitle("设置了权限的求职无法分享");
					} else {
						fenxiangDialog_0.setTitle("设置了权限的招聘无法分享");
					}
					fenxiangDialog_0.show();
				} else if (isfHaveQuanXin) {
					initAlertDialog(6);
					if (type == 3 || type == 5 || type == 7) {
						fenxiangDialog_1.setTitle("设置了权限的求职无法分享");
					} else {
						fenxiangDialog_1.setTitle("设置了权限的招聘无法分享");
					}
					fenxiangDialog_1.show();
				} else {
					myFenXiang();
				}
				break;

			case R.id.bt_er:
				if (containList.size() == 0) {
					ToastHelper.show( "请选择");
					return;
				}
				// Collect follows the same split, with dialogs 3 and 4; one entry goes to
				// H_Util.gotoShouCang and several go to CTools with request 38722.
				isNeedCancleMore = false;
				tmepContainList.clear();
				boolean isAllQuanXian = true;
				boolean isHaveQuanXin = false;
				for (MSFXBean m : containList) {
					if (m.getGk_type() > 0) {
						isHaveQuanXin = true;
					} else {
						isAllQuanXian = false;
						tmepContainList.add(m);
					}
				}
				if (isAllQuanXian) {
					initAlertDialog(3);
					if (type == 3 || type == 5 || type == 7) {
						shoucangDialog_0.setTitle("设置了权限的求职无法收藏");
					} else {
						shoucangDialog_0.setTitle("设置了权限的招聘无法收藏");
					}
					shoucangDialog_0.show();
				} else if (isHaveQuanXin) {
					initAlertDialog(4);
					if (type == 3 || type == 5 || type == 7) {
						shoucangDialog_1.setTitle("设置了权限的求职无法收藏");
					} else {
						shoucangDialog_1.setTitle("设置了权限的招聘无法收藏");
					}
					shoucangDialog_1.show();
				} else {
					if (type == 3 || type == 5 || type == 7) {
						if (tmepContainList.size() == 1) {
							H_Util.gotoShouCang(getActivity(),
									H_FX_SC_Util
											.getGZQSC_QZ_Single_MS(qiuZhiBeans
													.get(tmepContainList.get(0)
															.getPosition())));
						} else {
							CTools.gotoShouCang(getActivity(), CTools
									.getGZQSC_QZ(tmepContainList, type),
									38722);
						}
					} else {
						if (tmepContainList.size() == 1) {
							H_Util
									.gotoShouCang(
											getActivity(),
											H_FX_SC_Util
													.getGZQSC_ZP_Single_XYZP(zhaoPinBeans
															.get(tmepContainList
																	.get(0)
																	.getPosition())));
						} else {
							CTools.gotoShouCang(getActivity(), CTools
									.getGZQSC_ZP(tmepContainList, type),
									38722);
						}
					}

				}

				break;
			case R.id.bt_yi:
				if (containList.size() == 0) {
					ToastHelper.show( "请选择");
					return;
				}
				isNeedCancleMore = false;
				// Apply: the user's own posts cannot be applied to. All own shows dialog 1; some
				// own shows dialog 2, whose confirm opens the apply screen; none own opens it
				// directly.
				boolean isAllMySelf = true;
				boolean haveMySelf = false;
				for (MSFXBean m : containList) {
					if (H_Util.getUserId().equals(m.getUser_id())) {
						haveMySelf = true;
					} else {
						isAllMySelf = false;
					}
				}
				if (isAllMySelf) {
					initAlertDialog(1);
					if (type == 3 || type == 5 || type == 7) {
						noteNoQRSQDialog.setTitle("选择的求职中，自己发布的求职不能投递！");
					} else {
						noteNoQRSQDialog.setTitle("选择的招聘中，自己发布的招聘不能申请！");
					}
					noteNoQRSQDialog.show();
				} else if (haveMySelf) {
					initAlertDialog(2);
					if (type == 3 || type == 5 || type == 7) {
						noteNoQRSQDialogOther.setTitle("选择的求职中，自己发布的求职不能投递！");
					} else {
						noteNoQRSQDialogOther.setTitle("选择的招聘中，自己发布的招聘不能申请！");
					}
					noteNoQRSQDialogOther.show();
				} else {
					// 投递  申请
					if (type == 3 || type == 5 || type == 7) {
						Intent intent = new Intent(getActivity(),
								QiuZhiBaoMingActivity_B.class);
						// Comma-joined IDs and their owners in the same order, as built by the two
						// helpers.
						intent.putExtra("resume_id", getContainString());
						intent.putExtra("create_user_id",
								getContaitUserIDString());
						startActivityForResult(intent,
								FOR_RESULT_BAOMING_QIUZHI);
					} else {
						Intent intent = new Intent(getActivity(),
								ZhaoPinBaoMingActivity_B.class);
						intent.putExtra("job_id", getContainString());
						intent.putExtra("create_user_id",
								getContaitUserIDString());
						startActivityForResult(intent,
								FOR_RESULT_BAOMING_ZHAOPIN);
					}

				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Closes any open popup and leaves multi-select before opening the search screen with the
	 * current type and area; the result comes back as request 10052.
	 */
	@OnClick(R.id.rl_sousuo)
	void goSearch(){
		if(isViewShow())
		{
			dismissAll();
		}
		if(_moreMode)
		{
			onBack();	
		}
		Intent intent2 = new Intent(getActivity(), SearchQZActivity.class);
		new Bundle();
		intent2.putExtra("cur_type", type);
		intent2.putExtra("curCityInfo", curQuYuInfo);

		startActivityForResult(intent2,
				10052);
		getActivity().overridePendingTransition(R.anim.activity_translate_out_1, R.anim.tt_stay);
	}
	
	/**
	 * Dismissal from the TypeSeletor popups: turns pager paging back on and clears every
	 * highlight.
	 */
	@Override
	public void onDismiss() {
		getMianShiFragment().setPagerScrollable(true);
		resetAllColor();
	}

	@Override
	public void onDismiss_1() {
		getMianShiFragment().setPagerScrollable(true);
		resetAllColor();
	}

	/**
	 *  发送删除请求
	 * @param resume_id 简历ID
	 * @param position 所在列
	 */
	private void sendShanChu(final String resume_id,final int position) {
		// The request is started from the thread pool, not the calling thread.
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				sendShanChuThread(resume_id,position);
			}
		});
	}
	
	private void sendShanChuThread(final String resume_id,final int position) {
		String url = Contentbean.API_URL + "personal_info.ashx";
		final MyRequestParams params = new MyRequestParams(url);
		// Type 3 deletes a resume (DelJobRelease with resume_id); type 4 deletes a recruitment
		// post (DelRecruit with recruit_id).
		if (type == 3) {
			params.addBodyParameter("action", "DelJobRelease");
			params.addBodyParameter("resume_id", "" + resume_id);
		} else if (type == 4) {
			params.addBodyParameter("action", "DelRecruit");
			params.addBodyParameter("recruit_id", "" + resume_id);		}
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.post_xutils(params, new ResponseListener() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					ToastHelper.show( "" + jsonObject.optString("info"));
					if (type == 3) {
						// Removes the row by the index captured when the delete dialog opened.
						qiuZhiBeans.remove(position);
						lv_qiuZhi_adapter.notifyDataSetChanged();
						SQLOperator.getInstance().insertOrUpdate(5,
								resume_id);
						getNavigationActivity().getNewMessage();
					} else if (type == 4) {
						zhaoPinBeans.remove(position);
						lv_zhaoPin_adapter.notifyDataSetChanged();
					}
					isShanChu = true;
					// 发给面试刷新招聘界面
					getActivity().sendBroadcast(
							new Intent(
									"com.fenvolix.broadcast.ACTION_RESTREFRESH_ZHAOPIN"));
					// 取消通知
					MyNotification.getInstance().cancleNotify(getActivity(),
							Integer.parseInt(resume_id), (type - 2));
					MessageSorketManager.getInstance().sendNewM(
							H_Util.getUserId());
				} catch (Exception e) {
					e.printStackTrace();
					ToastHelper.show( "网络不给力，请稍候重试");
				}
			}

			@Override
			public void onFail(String result) {
				ToastHelper.show( "网络不给力，请稍候重试");

			}

			@Override
			public void onFinish() {
			}
		});
	}

	/**
	 * Resets every filter and shows the cached first page before refreshing.
	 */
	public void toSend() {
		setToMoRen();
		getLoacalData(type, true, false);
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		// The first pull goes through requestRecommendPosition so the menu and chips are built
		// before the list; later pulls reload the list directly.
		if (isFirstLoad) {
			requestRecommendPosition(true);
			isFirstLoad = false;
		} else {
			getData(817, true);
		}
	}

	/**
	 * Left empty because load-more is disabled in initRefresh; paging comes from the scroll
	 * listener.
	 */
	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
	}

	/**
	 * Marks the location as changed, then resets after 200 ms; the recommendation callbacks see
	 * the flag and fetch a new location fix.
	 */
	public void toRefreshData() {
		locationChanged=true;
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				lv_forall.setSelection(0);
				toRestRefreshData();
			}
		}, 200);
	}

	/**
	 * Resets every filter and reloads recommendations. Logged-in users also get an auto-refresh;
	 * others see the cached page, which starts its own refresh.
	 */
	public void toRestRefreshData() {
		setToMoRen();
		
		
		requestRecommendPosition(true);
		if (H_Util.isLogin()) {
			setAutoReFreshNoArrow();
		} else {
			getLoacalDataStart(type, false);

		}
	}

	/**
	 * Closes every popup when a touch lands outside it, then passes the event on to the activity.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		selector_zhiwei.dismissOutSide();
		selector_quyu.dismissOutSide();
		type_zuixin.dismissOutSide();
		type_gongzi.dismissOutSide();
		type_jingyan.dismissOutSide();
		type_xueli.dismissOutSide();
		type_fuli.dismissOutSide();
		type_nianling.dismissOutSide();
		type_xingbie.dismissOutSide();
		return getActivity().onTouchEvent(event);

	}

    /*************************筛选结果****************************************/
    public boolean isShowCurQiuZhiList(JSONObject json) {
        // Filters one queued local resume against the current keys; used only when local posts are
        // put on top of a refresh. Each filter can only turn the result false, and an exception
        // keeps whatever was decided before it, true by default.
        boolean isCanShow = true;
        try {
            String jsonInfo = json.optString("ResumeJson");
            JSONObject jsonObject = new JSONObject(jsonInfo);
            jsonObject.optString("Hope_addressID");// 默认工作地区 上面一个名称字段 下面是名称字段
            jsonObject.optString("Hope_address");
            String positionID = jsonObject.optString("Hope_PositionNo");
            String gongzi = jsonObject.optString("nowSalary");// nowSalary
            String jingyan = jsonObject.optString("WorkTime");
            String xueli = jsonObject.optString("education");
            String sex = jsonObject.optString("sex");
            String fuli = jsonObject.optString("Hope_welfare");
            String nianling = jsonObject.optString("birthday");
            jsonObject.optString("all_area_id");
            // Position is compared with the child key, so a parent-only choice ("0" row) compares
            // with the parent ID copied into key_zhiwei_1.
            if (!key_zhiwei.equals("0")) {
                if (!positionID.equals(key_zhiwei_1)) {//职位id
                    isCanShow = false;
                }
            }
            // Salary is skipped for "" or "0"; otherwise the 0-based index of nowSalary in
            // R.array.qiwangxinzi must equal the key.
            if (!key_gongzi.isEmpty() && !key_gongzi.equals("0")) {
                String gongziIndex = getCompare1(gongzi, R.array.qiwangxinzi);
                if (!gongziIndex.equals(key_gongzi)) {
                    isCanShow = false;
                }
            }
            // Experience "" and "1" both mean no filter, since getCompare returns "1" for the
            // first entry and for unknown labels.
            if (!key_jingyan.isEmpty() && !key_jingyan.equals("1")) {
                String jyIndex = getCompare(jingyan, R.array.nianxian);
                if (!jyIndex.equals(key_jingyan)) {
                    isCanShow = false;
                }
            }
            // Education is compared as raw text, not as an index, so "不限" and the empty string
            // are the no-filter values here.
            if (!key_xueli.isEmpty() && !key_xueli.equals("不限")) {
                // Example: key "本科" keeps only resumes whose education text is exactly "本科".
                if (!xueli.equals(key_xueli)) {
                    isCanShow = false;
                }
            }
            if (!key_xingbie.isEmpty() && !key_xingbie.equals("1")) {
                String sexIndex = getCompare(sex, R.array.xingbie);
                if (!sexIndex.equals(key_xingbie)) {
                    isCanShow = false;
                }
            }
            // The key is read as one integer index, and the label at that index must appear in the
            // resume's welfare text, which can hold several welfares.
            if (!key_fuli.equals("1")) {
                int key_fuli_index = Integer.parseInt(key_fuli);
                String fuli_name = getString(key_fuli_index, R.array.xingbie);
                if (!fuli.contains(fuli_name)) {//福利为多选
                    isCanShow = false;
                }
            }
            // nianling
            int age = CTools.GetAge(nianling);
            String nlIndex = getCompare(key_nianling, R.array.nianling);
            if (!key_nianling.equals("不限")) {
                // Age buckets: 16–20 gives 2, 21–25 gives 3, 26–30 gives 4, 31–40 gives 5, over 40
                // gives 6, anything else 1. Example: age 23 gives 3 and passes only if
                // key_nianling is the third entry of R.array.nianling.
                int index = 1;
                if (age <= 20 && age >= 16) {
                    index = 2;
                } else if (age <= 25 && age >= 21) {
                    index = 3;
                } else if (age <= 30 && age >= 26) {
                    index = 4;
                } else if (age <= 40 && age >= 31) {
                    index = 5;
                } else if (age > 40) {
                    index = 6;
                }
                nlIndex = getCompare(key_nianling, R.array.nianling);
                if (!nlIndex.equals(index + "")) {
                    isCanShow = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isCanShow;
    }

    /***
     * 筛选结果
     *
     * @param json
     * @return
     */
    public List<Boolean> isShowCurZhaoPinList(JSONObject json) {
        // Returns one Boolean per JobList entry, in the same order that produceZhaoPinBean builds
        // beans, so the caller can pair them by index. An exception ends the list early.
        List<Boolean> isShow = new ArrayList<Boolean>();
        try {
            String jsonInfo = json.optString("ResumeJson");
            JSONObject jsonObject_0 = new JSONObject(jsonInfo);
            JSONArray jsonArray = jsonObject_0.getJSONArray("JobList");
            for (int i = 0; i < jsonArray.length(); i++) {
                boolean isCanShow = true;
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                jsonObject.optString("workAddressID");// 默认工作地区 上面一个名称字段
                // 下面是名称字段
                jsonObject.optString("workAddress");
                String positionID = jsonObject.optString("jobPositonID");
                String gongzi = jsonObject.optString("salary");
                String jingyan = jsonObject.optString("workTime");
                String xueli = jsonObject.optString("education");
                String sex = jsonObject.optString("sex");
                String fuli = jsonObject.optString("epRange");
                String nianling = jsonObject.optString("age");

                jsonObject.optString("all_area_id");
                // The same position, salary, experience, education, sex and welfare tests as for
                // resumes, applied to each job, but without the isEmpty guards.
                if (!key_zhiwei.equals("0")) {
                    if (!positionID.equals(key_zhiwei_1)) {
                        isCanShow = false;
                    }
                }
                if (!key_gongzi.equals("0")) {
                    String gongziIndex = getCompare1(gongzi, R.array.qiwangxinzi);
                    if (!gongziIndex.equals(key_gongzi)) {
                        isCanShow = false;
                    }
                }
                if (!key_jingyan.equals("1")) {
                    String jyIndex = getCompare(jingyan, R.array.nianxian);
                    if (!jyIndex.equals(key_jingyan)) {
                        isCanShow = false;
                    }
                }
                if (!key_xueli.equals("不限")) {
                    if (!xueli.equals(key_xueli)) {
                        isCanShow = false;
                    }
                }
                if (!key_xingbie.equals("1")) {
                    String sexIndex = getCompare(sex, R.array.xingbie);
                    if (!sexIndex.equals(key_xingbie)) {
                        isCanShow = false;
                    }
                }
                if (!key_fuli.equals("1")) {
                    int key_fuli_index = Integer.parseInt(key_fuli);
                    String fuli_name = getString(key_fuli_index, R.array.xingbie);
                    if (!fuli.contains(fuli_name)) {//福利
                        isCanShow = false;
                    }
                }
                // nianling
                String nlIndex = "";
                // For type 3 the job's age text is a birthday turned into a bucket as above; an
                // empty age counts as 0 and falls in bucket 1.
                if (type == 3) {
                    int age = 0;
                    if (!nianling.isEmpty()) {
                        age = CTools.GetAge(nianling);
                    }
                    nlIndex = getCompare(key_nianling, R.array.nianling);
                    if (!key_nianling.equals("不限")) {
                        int index = 1;
                        if (age <= 20 && age >= 16) {
                            index = 2;
                        } else if (age <= 25 && age >= 21) {
                            index = 3;
                        } else if (age <= 30 && age >= 26) {
                            index = 4;
                        } else if (age <= 40 && age >= 31) {
                            index = 5;
                        } else if (age > 40) {
                            index = 6;
                        }
                        nlIndex = getCompare(key_nianling, R.array.nianling);
                        if (!nlIndex.equals(index + "")) {
                            isCanShow = false;
                        }
                    }
                } else {
                    // Other types test prefix text: the key must start with the trimmed age, e.g.
                    // age "25" passes key "25-30". An empty age trims to "" and always passes.
                    if (!key_nianling.equals("不限") && !key_nianling.startsWith(nianling.trim())) {
                        isCanShow = false;
                    }
                }
                isShow.add(isCanShow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isShow;
    }

    /**
     * 判断当前是否为默认样式
     *
     * @return
     */
    public boolean isMoRenData() {
        // Default means latest mode, the start area "100000", no position and every requirement
        // key empty; only then are queued local posts put on top of a refresh.
        if (1 == sm_type) {
            if (moren_areaID.equals(key_quyu)
                    && "0".equals(key_zhiwei_1) && "0".equals(key_zhiwei)
                    && "".equals(key_gongzi) && "".equals(key_jingyan)
                    && "".equals(key_xueli) && "".equals(key_fuli)
                    && "".equals(key_nianling) && "".equals(key_xingbie)) {
                return true;
            }
        }
        return false;
    }


    /*************************UI状态设置****************************************/
    public void setToMoRen() {
        // Resets every filter to its default: popups, keys, labels and saved popup positions. The
        // position keys are kept in hot-position mode.
        if (rtl != null) {
            rtl.scrollTo(0, 0);
        }
        if (type_fuli != null) {
            type_fuli.resetStatus();
        }
        if (type_gongzi != null) {
            type_gongzi.reset();
        }
        if (type_jingyan != null) {
            type_jingyan.reset();
        }
        if (type_xueli != null) {
            type_xueli.reset();
        }
        if (type_nianling != null) {
            type_nianling.reset();
        }
        if (type_xingbie != null) {
            type_xingbie.reset();
        }
        sm_type = 1;
        key_gongzi = "";
        key_jingyan = "";
        key_xueli = "";
        key_fuli = "";
        key_nianling = "";
        key_xingbie = "";
        // 要求窗口的选项不随之重置，下次请求前仍按它重算
        askChanged = true;
        // readLocationInfo at the end puts the saved city back, so after a reset the area can be
        // that city and not nationwide.
        resetAllColor();
        rb_xueli.setText("学历");
        rb_nianling.setText("年龄");
        rb_xinbie.setText("性别");
        rb_gongzi.setText("工资");
        rb_jingyan.setText("经验");
        // The first label follows the last recommendation count: "推荐" only for a logged-in user
        // with at least one recommendation.
        if (H_Util.isLogin() && JOBSIZE > 0) {
            rb_zuixin.setText("推荐");
        } else {
            rb_zuixin.setText("最新");
        }
        rb_fuli.setText("福利");
        rb_zhiwei.setText("职位");
        if (!fromRMPostion) {
            key_zhiwei_1 = "0";
            key_zhiwei = "0";
        }
        // The picker is cleared and set back to nationwide before the saved city may override the
        // key.
        selector_quyu.clear();
        selector_quyu.setQuanGuoSelect(true);

        index_zuixin = 0;
        l_top_first_zuixin = 0;// 最上面的第一个条目索引
        l_top_all_zuixin = 0;// 最上面的条目总和高度

        index_gongzi = 0;
        l_top_first_gongzi = 0;// 最上面的第一个条目索引
        l_top_all_gongzi = 0;// 最上面的条目总和高度

        index_jingyan = 0;
        l_top_first_jingyan = 0;// 最上面的第一个条目索引
        l_top_all_jingyan = 0;// 最上面的条目总和高度

        index_xueli = 0;
        l_top_first_xueli = 0;// 最上面的第一个条目索引
        l_top_all_xueli = 0;// 最上面的条目总和高度

        index_age = 0;
        l_top_first_age = 0;// 最上面的第一个条目索引
        l_top_all_age = 0;// 最上面的条目总和高度
        index_sex = 0;
        l_top_first_sex = 0;// 最上面的第一个条目索引
        l_top_all_sex = 0;// 最上面的条目总和高度
        index_zhiwei = 0;
        index_r_zhiwei = 0;
        l_top_first_zhiwei = 0;// 左边最上面的第一个条目索引
        l_top_all_zhiwei = 0;// 左边最上面的条目总和高度
        r_top_first_zhiwei = 0;// 右边最上面的第一个条目索引
        r_top_all_zhiwei = 0;// 右边最上面的条目总和高度

        index_quyu = -1;
        index_r_quyu = -1;
        l_top_first_quyu = 0;// 左边最上面的第一个条目索引
        l_top_all_quyu = 0;// 左边最上面的条目总和高度
        r_top_first_quyu = 0;// 右边最上面的第一个条目索引
        r_top_all_quyu = 0;// 右边最上面的条目总和高度
        resetDefault();

        readLocationInfo();
        // The requirement window's lists and the parent's "要求" label are reset only once the
        // window exists.
        if (askWindow != null) {
            askWindow.resetAllAdapter();
            getMianShiFragment().setFabu_tv_qz("要求");
        }
    }

    /*************************数据处理开始****************************************/
    // 使用sharedPreferences保存本地缓存s数据
    public void initSaveInfo() {
        // One preferences file per user, "<userId>_db_local_ms"; localData is cleared so the
        // cached page is read again for this user.
        sharedPreferences = getActivity()
                .getSharedPreferences(H_Util.getUserId()
                        + "_db_local_ms", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        localData = "";
    }

    public void readMSAllLocalData(int type) {
        SharedPreferences preferences = null;
        // Opens the file itself when initSaveInfo has not run, so this can be called first.
        if (sharedPreferences == null) {
            sharedPreferences = getActivity()
                    .getSharedPreferences(H_Util.getUserId()
                            + "_db_local_ms", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
        }
        preferences = sharedPreferences;
        // The key is per list type, e.g. "3_local_ms_name" for the job-seeker list; a missing key
        // gives "".
        localData = preferences.getString(type + "_local_ms_name", "");
    }

    public void saveMSAllLocalData(int type) {
        // apply() writes asynchronously; editor must already exist from initSaveInfo or
        // readMSAllLocalData.
        editor.putString(type + "_local_ms_name", localData);
        editor.apply();
    }


    /*************************数据处理结束****************************************/
    //获取并处理本地缓存   1首次进入时 2重新选择条件时  肯定是默认条件
    public void getLoacalData(int type, boolean isBack, boolean toMian) {
        // The cached page is parsed as local data, so the "fewer results" strip and the empty
        // notice stay hidden; a server request follows either way.
        if (!fromReMen) {
            if (localData.isEmpty()) {
                readMSAllLocalData(type);
            }
            this.handlSuccessData(817, localData, true, true, true);//用于刷新显示
        }
        getData(817, true);
    }

    //切换主页面 返回顶部
    public void gotTop() {
        // Hides the empty notice and jumps to row 0; touchTop makes the scroll listener start an
        // auto-refresh.
        no_data_zp.setVisibility(View.GONE);
        lv_forall.setSelection(0);
        touchTop = true;
    }

    public void setAutoReFreshNoArrow() {
        // The arrow is removed while the refresh is started by code and put back after 1000 ms, so
        // a later manual pull shows it again.
        header.setArrowDrawable(null);
        header.setProgressAnima();
        zp_srl.autoRefresh();
        //延迟恢复状态
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                header.setArrowResource(R.drawable.bc_common_jiazai);

            }
        }, 1000);
    }

    //从本地缓存获取
    public void getLoacalDataStart(int type, boolean isBack) {
        // Shows the cached page (skipped in hot-position mode) and then starts the visible
        // auto-refresh.
        if (!fromReMen) {
            this.handlSuccessData(817, localData, true, true, true);//用于刷新显示
        }
        setAutoReFreshNoArrow();
    }

    public void handlSuccessData(int loadType, String response,
                                 boolean isFirstFresh) {
        // Server responses take this form: not on the main-thread queue and not local data.
        this.handlSuccessData(loadType, response, isFirstFresh, false, false);
    }

    private boolean checkDefault() {
        // Caching is allowed only when all six requirement keys are empty and the first chip
        // (index 0) is active; unlike isMoRenData it ignores the area and the list mode.
        boolean isSave = true;
        if (!(key_gongzi.isEmpty() && key_jingyan.isEmpty() && key_xueli.isEmpty()
                && key_fuli.isEmpty() && key_nianling.isEmpty() && key_xingbie.isEmpty())) {
            isSave = false;
        }
        if (recyclerAdapter != null && recyclerAdapter.getCurPosition() != 0) {//最新
            isSave = false;
        }
        return isSave;
    }

    /**
     * 处理数据
     *
     * @param loadType
     * @param response
     * @param isFirstFresh 是否首次刷新
     */
    public void handlSuccessData(int loadType, String response,
                                 boolean isFirstFresh, boolean isToMain, boolean isLocaData) {
        // Parses by type, caches the response when allowed, then notifies the adapters, either at
        // once or posted to the main thread when isToMain is set. Parser exceptions are swallowed,
        // so a bad response still reaches the notify step.
        try {
            switch (type) {
                case 3:
                    this.handData_MS(loadType, response, isLocaData);
                    break;
                case 4:
                    this.handData_ZP(loadType, response, isFirstFresh);
                    break;
                case 5:
                    this.handData_XY_MS(response);
                    break;
                case 6:
                    this.handData_XY_ZP(response);
                    break;
                case 7:
                    this.handData_MSZJ(response);
                    break;
                case 8:
                    this.handData_QLM(response);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a logged-in refresh with a new, non-empty response that passes checkDefault
        // replaces the cache; later pages and filtered results never do.
        if (H_Util.isLogin() && loadType == 817 && !response.isEmpty() && (localData.isEmpty() || !localData.equals(response))) {
            if (checkDefault()) {//符合最新默认缓存
                localData = response;
                saveMSAllLocalData(type);
            }
        }
        if (isToMain) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    myNotifyDataSetChanged();
                }
            });
        } else {
            myNotifyDataSetChanged();
        }
    }

    /**
     * True only when every requirement key except welfare is empty and welfare is set.
     */
    private boolean checkAskIsNone() {
        boolean isBack = true;
        if (key_xingbie.isEmpty() && key_gongzi.isEmpty() && key_jingyan.isEmpty()
                && !key_fuli.isEmpty() && key_nianling.isEmpty() && key_xueli.isEmpty()) {
            isBack = true;
        } else {
            isBack = false;
        }
        return isBack;
    }

    /**
     * 处理求职列表数据
     *
     * @param loadType 817刷新  其他为加载
     * @param response
     * @throws Exception
     */
    public void handData_MS(int loadType, String response, boolean isLocaData) throws Exception {
        // For server data the "more" flag decides the "fewer results, suggestions below" strip on
        // a refresh. Local cached data always hides the strip and never shows the empty notice.
        QiuZhiAllBean qiuZhiAllBean = null;
        if (!response.isEmpty()) {
            qiuZhiAllBean = QiuZhiAllBean.newInstance(response);
            if (isLocaData) {
                content_tips_layout.setVisibility(View.GONE);
            } else {
                JSONObject json = new JSONObject(response);
                state = json.getInt("more");
                if (loadType == 817) {
                    if (state == 1) {
                        content_tips_layout.setVisibility(View.VISIBLE);
                    } else {
                        content_tips_layout.setVisibility(View.GONE);
                    }
                }
            }
        }
        if (loadType == 817) {
            if (qiuZhiAllBean != null && qiuZhiAllBean.getList().size() > 0) {
                startUpdateTime = qiuZhiAllBean.getList().get(0)
                        .getUpdateNormalTime();
                no_data_zp.setVisibility(View.GONE);
            } else {
                if (!isLocaData) {
                    no_data_zp.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A later page with no rows shows "已经全部加载完毕" on the main thread.
            if (qiuZhiAllBean.getList().size() <= 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        no_data_zp.setVisibility(View.GONE);
                        ToastHelper.show("已经全部加载完毕");
                    }
                });
            }
        }
        if (qiuZhiAllBean != null) {
            handData_MS(loadType, qiuZhiAllBean.getList());
        }
    }

    /***
     * 求职信息
     *
     * @param loadType        817:刷新
     * @param addQiuZhiList
     * @throws Exception
     */
    public void handData_MS(int loadType, List<QiuZhiBean> addQiuZhiList) throws Exception {
        // Rebuilds the rows. On a default refresh, queued local resumes (cur_type 3) not yet in
        // the server list and passing the filters go on top. Those the server already has under a
        // real ID are dropped from the queue and the queue is saved.
        List<QiuZhiBean> temp_add_qiuzhi = null;
        //1.要求判众不添加
        //2.不符合不添加
        //3.相同本地更新id
        //4.不同 插入
        if (loadType == 817) {//刷新
            if (this.isMoRenData() && CTools.msqzInfoMap.size() > 0) {//从本地缓存获取
                Map<String, JSONObject> map = CTools.msqzInfoMap;
                Iterator<Map.Entry<String, JSONObject>> iter = map.entrySet().iterator();
                List<String> delteIDs = new ArrayList<String>();
                while (iter.hasNext()) {
                    Map.Entry<String, JSONObject> entry = iter.next();
                    String uploadID = entry.getKey();
                    JSONObject json = entry.getValue();
                    if (Integer.parseInt(json.optString("cur_type")) != 3) {
                        continue;
                    }
                    boolean isChongfu = false;
                    boolean isNoUpLoaded = false;
                    if (addQiuZhiList != null && addQiuZhiList.size() > 0) {
                        for (QiuZhiBean qiuzbi : addQiuZhiList) {
                            // A server row matches a queued resume when its local ID equals the
                            // queue key.
                            if (qiuzbi.getLocal_id().equals(uploadID)) {
                                isChongfu = true;
                                // A match still counts as not uploaded when the row's ID is blank
                                // or still equals its local ID; such entries stay in the queue.
                                if (qiuzbi.getId() == null || qiuzbi.getId().isEmpty() || qiuzbi.getLocal_id().equals(qiuzbi.getId())) {
                                    isNoUpLoaded = true;
                                }
                                break;
                            }
                        }
                    }
                    if (!isChongfu) {//没有重复
                        QiuZhiBean qiuzhiBean = this.produceQiuZhiBean(json);
                        if (qiuzhiBean != null && isShowCurQiuZhiList(json)) {
                            if (temp_add_qiuzhi == null) {
                                temp_add_qiuzhi = new ArrayList<QiuZhiBean>();
                            }
                            temp_add_qiuzhi.add(qiuzhiBean);
                        }
                    } else {
                        if (!isNoUpLoaded) {
                            delteIDs.add(uploadID);
                        }
                    }
                }
                if (delteIDs.size() > 0) {
                    for (String uploadID : delteIDs) {
                        CTools.delQZMSInfo(uploadID);
                    }
                    CTools.saveQZMSInfo();
                    delteIDs.clear();
                }
            }
        }

        if (loadType == 817) {//刷新
            qiuZhiBeans.clear();
        }
        if (temp_add_qiuzhi != null && temp_add_qiuzhi.size() > 0) {
            // Rows are inserted back to front, so queued resumes show in reverse of their map
            // order: [r1, r2] becomes r2, r1.
            for (int i = temp_add_qiuzhi.size() - 1; i >= 0; i--) {
                qiuZhiBeans.add(temp_add_qiuzhi.get(i));
            }
        }
        if (addQiuZhiList != null && addQiuZhiList.size() > 0) {
            qiuZhiBeans.addAll(addQiuZhiList);
        } else {
            // An empty page rolls page back so the next load-more asks for it again.
            if (page > 1) {
                page--;
            }
        }
        if (temp_add_qiuzhi != null) {
            temp_add_qiuzhi.clear();
        }
    }

    public QiuZhiBean produceQiuZhiBean(JSONObject jsonObject) throws Exception {
        // Turns one queued resume JSON into a row. The owner is the current user, both IDs are the
        // local "my_id" until the upload replaces the ID, birthday holds the computed age, and
        // send_time in milliseconds becomes seconds, e.g. 1234567000 gives 1234567.
        QiuZhiBean qiuZhiBean = new QiuZhiBean();

        qiuZhiBean.setUser_id(H_Util.getUserId());
        qiuZhiBean.setAvatar(jsonObject.optString("image_path_0"));

        qiuZhiBean.setHope_Position(jsonObject.optString("Hope_Position"));
        qiuZhiBean.setName(jsonObject.optString("name"));
        qiuZhiBean.setSex(jsonObject.optString("sex"));

        qiuZhiBean.setBirthday("" + CTools.GetAge(jsonObject.optString("birthday")));
        qiuZhiBean.setEducation(jsonObject.optString("education"));
        qiuZhiBean.setWorkTime(jsonObject.optString("WorkTime"));

        qiuZhiBean.setLiandainMs("");

        qiuZhiBean.setUpdate_Time("");

        qiuZhiBean.setUpdate_mill((int) (Long.parseLong(jsonObject.optString("send_time")) / 1000));
        qiuZhiBean.setLocal_id(jsonObject.optString("my_id"));
        qiuZhiBean.setId(jsonObject.optString("my_id"));
        qiuZhiBean.setUploadStatus(Integer.parseInt(jsonObject.optString("status")));
        qiuZhiBean.setIs_show(jsonObject.optString("is_show"));
        qiuZhiBean.setSalary(jsonObject.optString("Hope_salary"));
        qiuZhiBean.setLiandainMs(jsonObject.optString("geld_miaoshu"));
        qiuZhiBean.setLightspot(jsonObject.optString("lightspot"));

        return qiuZhiBean;
    }

    //发送求职简历
    public void sendQiuZhiJianLi(final String id, final JSONObject jsonObject) throws Exception {
        //先修改本地的状态
        {
            // Status 2 is written before sending, so updateQiuZhiZhaoPinData, which only resends
            // status 1, does not start the same upload twice. On failure the status goes back to
            // 1.
            jsonObject.remove("status");
            jsonObject.put("status", "2");
            String jsonID = jsonObject.optString("my_id");
            CTools.updateQZMSInfo(jsonID, jsonID, jsonObject);
        }

        String jsonString = jsonObject.optString("ResumeJson");
        boolean isQiuZhiZhe = jsonObject.getBoolean("is_qiuzhizhe");
        ArrayList<String> origin_img_list = new ArrayList<>();
        ArrayList<String> origin_movis_list = new ArrayList<>();
        int image_count = jsonObject.getInt("image_count");
        int miove_count = jsonObject.getInt("miove_count");
        for (int i = 0; i < image_count; i++) {
            origin_img_list.add(jsonObject.optString("image_path_" + i));
        }
        for (int i = 0; i < miove_count; i++) {
            origin_movis_list.add(jsonObject.optString("miove_path_" + i));
        }

        ArrayList<String> new_origin_img_list = new ArrayList<>();
        // Duplicate image paths are removed while keeping order, e.g. [a, b, a] gives [a, b].
        for (String cd : origin_img_list
                ) {
            if (!new_origin_img_list.contains(cd)) {
                new_origin_img_list.add(cd);
            }
        }

        String is_show = jsonObject.optString("is_show");
        String showIDs = jsonObject.optString("is_look");
        String look_type = jsonObject.optString("look_type");
        boolean isShowCaogao = jsonObject.getBoolean("isShowCaogao");//是否显示草稿箱内容

        // The draft flag is sent as "1" or "0"; the ID is the queue key the callbacks use to find
        // the row.
        FenvoLixRequest.getInstance().sendQiuZhiCreateData(isShowCaogao ? "1" : "0",
                is_show, showIDs, look_type, id, 0, jsonString, isQiuZhiZhe, new_origin_img_list, origin_movis_list, new HttpBack() {
                    @Override
                    public void success(String response) {
                        getActivity().sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_AFTER_FABU_RESTREFRESH_ZHAOPIN"));//发送广播

                        try {
                            JSONObject obj = new JSONObject(response);
                            // The server has the resume now, so it leaves the local queue and the
                            // queue is saved.
                            CTools.delQZMSInfo(id);
                            CTools.saveQZMSInfo();

                            String dateTime = obj.optString("time");
                            String resume_id = obj.optString("resume_id");
                            SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String shangxiajia = obj.optString("shelvesDown");
                            String toudi = obj.optString("is_application");
                            String resumer_id = obj.optString("resumeUserid");
                            String str_queue = obj.optString("Str_queue");

                            // The server time "yyyy-MM-dd HH:mm:ss" becomes whole seconds since
                            // the epoch, the unit the rows use for update_mill.
                            int qtzHaoMiao = (int) (sim.parse(dateTime).getTime() / 1000);

                            {
                                //通知
                                MyNotification.getInstance().showNotify(getActivity(), "系统消息：求职简历发布成功", Integer.parseInt(resume_id), 1);
                                MyNotification.getInstance().showNotifyAgain(H_Util.getUserId(), getActivity(), "系统消息：快捷招聘再次提醒", Integer.parseInt(resume_id), 5, str_queue);
                                MessageSorketManager.getInstance().sendNewM(H_Util.getUserId());//发送广播
                                getNavigationActivity().getNewMessage();
                            }

                            for (QiuZhiBean qiuzhi : qiuZhiBeans
                                    ) {
                                // The row still keyed by the local ID gets the server ID, time and
                                // avatar, and is written to the local database.
                                if (qiuzhi.getLocal_id().equals(id)) {
                                    qiuzhi.setUploadStatus(0);
                                    qiuzhi.setUpdate_mill(qtzHaoMiao);
                                    qiuzhi.setId(resume_id);//本地的id赋值成，服务器返回的id

                                    qiuzhi.setAvatar(obj.optString("avatar"));
                                    SQLOperator.getInstance().insertOrUpdate(1, resumer_id, qiuzhi.getName(), qiuzhi.getAvatar(), qiuzhi.getSex()
                                            , qiuzhi.getBirthday(), qiuzhi.getEducation(), qiuzhi.getWorkTime(), qiuzhi.getLiandainMs(), resume_id, qiuzhi.getHope_Position(), dateTime, shangxiajia, toudi);
                                }
                            }
                            MessageSorketManager.getInstance().sendNewM(H_Util.getUserId());//发送广播

                            lv_qiuZhi_adapter.notifyDataSetChanged();
                            lv_forall.setSelection(0);//第一栏
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(String response) {
                        try {
                            // A failed upload is marked status 1 again, so the next online retry
                            // picks it up.
                            jsonObject.put("status", "1");
                            String jsonID = jsonObject.optString("my_id");
                            CTools.updateQZMSInfo(jsonID, jsonID, jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void finish() {
                    }
                });

    }

    public void handData_ZP(int datatype, String json, boolean isRefresh) throws Exception {
        // A refresh parses the JSON (empty JSON gives no rows). Otherwise the current recruitment
        // rows are copied and the list is rebuilt from them plus every queued post.
        int index = 0;
        ArrayList<QiuZhiListBean> temps = null;

        if (isRefresh) {
            if (!json.isEmpty()) {
                temps = QiuZhiListBean.newInstance(json);
            }

            if (datatype == 817) {
                if (temps != null && temps.size() > 0) {
                    //存储最新的刷新时间
                    String query_time = temps.get(0).getUpdateNormalTime();
                    startUpdateTime = query_time;

                }
            } else {
                if (temps == null || temps.size() <= 0) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastHelper.show("已经全部加载完毕");
                        }
                    });
                }
            }

        } else {
            if (index == 0) {
                temps = new ArrayList<>();
            }
            temps.addAll(zhaoPinBeans);

            if (temps.size() > 0) {
                startUpdateTime = temps.get(0).getUpdateNormalTime();
            }
        }

        handData_ZP(datatype, temps, isRefresh);
    }

    public void handData_ZP(int datatype, List<QiuZhiListBean> temps, boolean isRefresh) throws Exception {
        // Recruitment form of the merge in handData_MS. On a default refresh, queued posts
        // (cur_type 4) the server lacks are added if isShowCurZhaoPinList lets them through, and
        // uploaded duplicates leave the queue. The rebuild path adds every queued post with no
        // filter.
        List<QiuZhiListBean> temp_add_zhaopin = null;
        if (isRefresh) {
            if (datatype == 817) {
                if (isMoRenData()) {
                    if (CTools.msqzInfoMap.size() > 0) {
                        List<String> delteIDs = new ArrayList<>();
                        Iterator<Map.Entry<String, JSONObject>> iter = CTools.msqzInfoMap.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry<String, JSONObject> entry = iter.next();
                            String uploadID = entry.getKey();
                            JSONObject _jsonObject = entry.getValue();
                            int cur_type = Integer.parseInt(_jsonObject.optString("cur_type"));
                            //判断是不是本地保存的招聘信息
                            if (cur_type == 4) {
                                // A match uses endsWith on the local ID, so a server row whose
                                // local ID ends with the queue key counts as the same post.
                                boolean isChongfu = false;//默认非重复
                                boolean isNoUpLoaded = false;
                                if (temps != null && temps.size() > 0) {
                                    for (QiuZhiListBean qiuZhiListBean : temps
                                            ) {
                                        if (qiuZhiListBean.getLocal_id().endsWith(uploadID)) {
                                            isChongfu = true;
                                            if (qiuZhiListBean.getId() == null || qiuZhiListBean.getId().isEmpty()
                                                    || qiuZhiListBean.getLocal_id().equals(qiuZhiListBean.getId())
                                                    || qiuZhiListBean.getLocal_id_0().equals(qiuZhiListBean.getId()))//都是本地的id就说明没有上传成功
                                            {
                                                isNoUpLoaded = true;
                                            }
                                            break;
                                        }
                                    }
                                }
                                //如果发现重复了
                                if (isChongfu) {
                                    if (!isNoUpLoaded) {
                                        delteIDs.add(uploadID);
                                    }
                                } else {
                                    List<QiuZhiListBean> tempZPBeans = produceZhaoPinBean(_jsonObject);
                                    List<Boolean> isAdd = isShowCurZhaoPinList(_jsonObject);
                                    // Each post's jobs are collected back to front and inserted
                                    // back to front, which restores their order within the post;
                                    // e.g. [a0, a1] then [b0] is inserted as b0, a0, a1.
                                    for (int k = (tempZPBeans.size() - 1); k >= 0; k--) {
                                        if (isAdd.get(k)) {
                                            if (temp_add_zhaopin == null) temp_add_zhaopin = new ArrayList<>();
                                            temp_add_zhaopin.add(tempZPBeans.get(k));
                                        }
                                    }
                                }
                            }
                        }
                        //删除重复了的本地数据
                        if (delteIDs.size() > 0) {
                            for (String jianliID : delteIDs
                                    ) {
                                CTools.delQZMSInfo(jianliID);
                            }
                            CTools.saveQZMSInfo();
                            delteIDs.clear();
                        }
                    }
                }
            }
            if (datatype == 817) {
                zhaoPinBeans.clear();
            }
        } else {
            if (CTools.msqzInfoMap.size() > 0) {
                Iterator<Map.Entry<String, JSONObject>> iter = CTools.msqzInfoMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, JSONObject> entry = iter.next();
                    String key = entry.getKey();
                    JSONObject _jsonObject = entry.getValue();
                    int cur_type = Integer.parseInt(_jsonObject.optString("cur_type"));
                    //判断是不是本地保存的招聘信息
                    if (cur_type == 4) {
                        List<QiuZhiListBean> tempZPBeans = produceZhaoPinBean(_jsonObject);
                        for (int k = (tempZPBeans.size() - 1); k >= 0; k--) {
                            if (temp_add_zhaopin == null) temp_add_zhaopin = new ArrayList<>();
                            temp_add_zhaopin.add(tempZPBeans.get(k));
                        }
                    }
                }
            }
            zhaoPinBeans.clear();
        }
        if (temp_add_zhaopin != null && temp_add_zhaopin.size() > 0) {
            //反序添加待发送的招聘
            for (int i = (temp_add_zhaopin.size() - 1); i >= 0; i--) {
                // The final insertion reverses the collected order, putting the queued posts above
                // the server rows.
                zhaoPinBeans.add(temp_add_zhaopin.get(i));
            }
        }
        if (temps != null && temps.size() > 0) {
            zhaoPinBeans.addAll(temps);
        } else {
            // Only a refresh rolls the page back on an empty result; the rebuild path leaves page
            // alone.
            if (isRefresh && page > 1) {
                page--;
            }
        }
        if (temp_add_zhaopin != null) temp_add_zhaopin.clear();
    }

    //现在的发布招聘界面,有多个招聘信息
    public List<QiuZhiListBean> produceZhaoPinBean(JSONObject jsonObject) throws Exception {
        // One queued post can hold several jobs: zw_num beans are built, each reading its own "_i"
        // fields, e.g. "jobPositon_0", "salary_1", while company fields are shared.
        List<QiuZhiListBean> temps = new ArrayList<>();
        int zw_num = jsonObject.getInt("zw_num");
        for (int i = 0; i < zw_num; i++) {
            QiuZhiListBean zhaopinBean = new QiuZhiListBean();
            zhaopinBean.setJobPositon(jsonObject.optString("jobPositon_" + i));
            zhaopinBean.setEnterprise_address(jsonObject.optString("workAddress_" + i));

            zhaopinBean.setLocal_id_0(jsonObject.optString("my_id_" + i));
            zhaopinBean.setEp_id(jsonObject.optString("ep_id"));
            zhaopinBean.setEnterprise_name(jsonObject.optString("enterprise_name"));

            zhaopinBean.setUser_id(H_Util.getUserId());
            zhaopinBean.setEnterprise_name(jsonObject.optString("enterprise_name"));
            zhaopinBean.setLocal_id(jsonObject.optString("my_id"));
            zhaopinBean.setId(jsonObject.optString("my_id"));
            zhaopinBean.setUpdate_Time("");
            zhaopinBean.setUpdate_mill((int) (Long.parseLong(jsonObject.optString("send_time")) / 1000));
            zhaopinBean.setUploadStatus(Integer.parseInt(jsonObject.optString("status")));
            zhaopinBean.setLogo(jsonObject.optString("image_path_0"));
            zhaopinBean.setIs_show(jsonObject.optString("is_show_" + i));
            zhaopinBean.setSalary(jsonObject.optString("salary_" + i));
            zhaopinBean.setEnterprise_properties(jsonObject.optString("enterprise_properties"));
            zhaopinBean.setEnterprise_scale(jsonObject.optString("enterprise_scale"));
            zhaopinBean.setEp_Industry(jsonObject.optString("dataIndustry"));
            zhaopinBean.setTxtcontent(jsonObject.optString("epRemarkList"));


            temps.add(zhaopinBean);
        }
        return temps;
    }

    //发送招聘信息
    public void sendZhaoPinInfo(final String id, final JSONObject jsonObject) throws Exception {
        //先修改本地的状态
        {
            // As in sendQiuZhiJianLi, status 2 blocks a second send, and failure writes 1 back.
            jsonObject.remove("status");
            jsonObject.put("status", "2");
            String jsonID = jsonObject.optString("my_id");
            CTools.updateQZMSInfo(jsonID, jsonID, jsonObject);
        }

        String jsonString = jsonObject.optString("ResumeJson");
        boolean isQiYe = jsonObject.getBoolean("is_qiye");
        ArrayList<String> origin_img_list = new ArrayList<>();
        ArrayList<String> origin_movis_list = new ArrayList<>();
        int image_count = jsonObject.getInt("image_count");
        int miove_count = jsonObject.getInt("miove_count");
        for (int i = 0; i < image_count; i++) {
            origin_img_list.add(jsonObject.optString("image_path_" + i));
        }
        for (int i = 0; i < miove_count; i++) {
            origin_movis_list.add(jsonObject.optString("miove_path_" + i));
        }

        String is_show = jsonObject.optString("is_show");
        String showIDs = jsonObject.optString("is_look");
        boolean isShowCaogao = jsonObject.getBoolean("isShowCaogao");//是否显示草稿箱内容
        FenvoLixRequest.getInstance().sendZhaoPinCreateData(isShowCaogao ? "1" : "0", showIDs, id, 0, jsonString,
                isQiYe, origin_img_list, origin_movis_list, new HttpBack() {
                    @Override
                    public void success(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            CTools.delQZMSInfo(id);
                            CTools.saveQZMSInfo();
                            String dateTime = obj.optString("time");
                            SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            int qtzHaoMiao = (int) (sim.parse(dateTime).getTime() / 1000);

                            String avatar = obj.optString("avatar");
                            String str_queue = obj.optString("Str_queue");

                            JSONArray jsonArray = obj.getJSONArray("Jobs");
                            List<String> gu_ids = new ArrayList<>();
                            List<String> resume_ids = new ArrayList<>();
                            List<String> resume_sxj = new ArrayList<>();
                            List<String> resume_td = new ArrayList<>();
                            List<String> resume_ep_id = new ArrayList<>();
                            // The server returns one entry per job; the parallel lists keep each
                            // entry's guid, ID, status fields and company ID at the same index.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject temp = jsonArray.getJSONObject(i);
                                gu_ids.add(temp.optString("guid_0"));
                                resume_ids.add(temp.optString("id"));
                                resume_sxj.add(temp.optString("shelvesDown"));
                                resume_td.add(temp.optString("is_application"));
                                resume_ep_id.add(temp.optString("ep_id"));
                            }
                            for (QiuZhiListBean zhaopin : zhaoPinBeans) {
                                if (zhaopin.getLocal_id().equals(id)) {
                                    zhaopin.setUploadStatus(0);
                                    zhaopin.setUpdate_mill(qtzHaoMiao);
                                    zhaopin.setLogo(avatar);
                                    for (int j = 0; j < gu_ids.size(); j++) {
                                        // Each local job is matched to its server job by guid_0
                                        // equal to its local_id_0 and then takes that job's server
                                        // ID and company ID.
                                        if (zhaopin.getLocal_id_0().equals(gu_ids.get(j))) {
                                            //本地的id赋值成，服务器返回的id
                                            zhaopin.setId(resume_ids.get(j));
                                            zhaopin.setEp_id(resume_ep_id.get(j));
                                            SQLOperator.getInstance().insertOrUpdate(3, zhaopin.getEp_id(), zhaopin.getEnterprise_name(),
                                                    zhaopin.getLogo(), zhaopin.getEnterprise_scale(), zhaopin.getEp_Industry(),
                                                    zhaopin.getEnterprise_properties(), zhaopin.getEnterprise_address(), zhaopin.getTxtcontent(),
                                                    zhaopin.getId(), zhaopin.getJobPositon(), dateTime, resume_sxj.get(j), resume_td.get(j));
                                        }
                                    }

                                }
                            }
                            {
                                //通知
                                for (int i = 0; i < resume_ids.size(); i++) {
                                    // One success notification and reminder per published job.
                                    MyNotification.getInstance().showNotify(getActivity(), "系统消息：企业招聘发布成功", Integer.parseInt(resume_ids.get(i)), 2);
                                    MyNotification.getInstance().showNotifyAgain(H_Util.getUserId(), getActivity(), "系统消息：快捷招聘再次提醒", Integer.parseInt(resume_ids.get(i)), 6, str_queue);
                                    MessageSorketManager.getInstance().sendNewM(H_Util.getUserId());//发送广播
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(String response) {
                        try {

                            jsonObject.put("status", "1");
                            String jsonID = jsonObject.optString("my_id");
                            CTools.updateQZMSInfo(jsonID, jsonID, jsonObject);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void finish() {
                    }
                });

    }

    public void handData_XY_MS(String json) {
        // Page 1 replaces the list and later pages append. An empty later page rolls page back
        // with a toast; an empty page 1 replaces the list with the empty result.
        QiuZhiAllBean qiuZhiAllBean1 = QiuZhiAllBean.newInstance(json);
        if (qiuZhiAllBean1.getList().size() > 0) {
            if (page == 1) {
                xyqzBeans = qiuZhiAllBean1.getList();
            } else {
                xyqzBeans.addAll(qiuZhiAllBean1.getList());
            }
            LogHelper.i("huzeliang", "qianLiMaBeans  getEpName:" + xyqzBeans.get(0).getHope_Position());
        } else {
            if (page > 1) {
                page--;
                ToastHelper.show("没有更多内容了..");
            } else {
                xyqzBeans = qiuZhiAllBean1.getList();
            }
        }
    }

    public void handData_XY_ZP(String json) {
        // Same paging rule as handData_XY_MS, for the campus recruitment list.
        ArrayList<QiuZhiListBean> qiuZhiListBeans = QiuZhiListBean.newInstance(json);
        if (qiuZhiListBeans.size() > 0) {
            if (page == 1) {
                xyzpBeans = qiuZhiListBeans;
            } else {
                xyzpBeans.addAll(qiuZhiListBeans);
            }
        } else {
            if (page > 1) {
                page--;
                ToastHelper.show("没有更多内容了..");
            } else {
                xyzpBeans = qiuZhiListBeans;
            }
        }
    }

    public void handData_QLM(String json) {
        // Same paging rule, for the task list.
        QianLiMaAllBean qianLiMaAllBean = QianLiMaAllBean.newInstance(json);
        if (qianLiMaAllBean.getList().size() > 0) {
            if (page == 1) {
                xqqlmBeans = qianLiMaAllBean.getList();
            } else {
                xqqlmBeans.addAll(qianLiMaAllBean.getList());
            }
            LogHelper.i("huzeliang", "xqqlmBeans  getEpName:" + xqqlmBeans.get(0).getEpName());
        } else {
            if (page > 1) {
                page--;
                ToastHelper.show("没有更多内容了..");
            } else {
                xqqlmBeans = qianLiMaAllBean.getList();
            }
        }
    }


    public void handData_MSZJ(String temp) {
        // Same paging rule, for the self-recommendation list.
        MaoSuiZiJianAllBean maoSuiZiJianAllBean = MaoSuiZiJianAllBean.newInstance(temp);
        if (maoSuiZiJianAllBean.getList().size() > 0) {
            if (page == 1)
                mszjBeans = maoSuiZiJianAllBean.getList();
            else
                mszjBeans.addAll(maoSuiZiJianAllBean.getList());

            LogHelper.i("huzeliang", "mszjBeans  getHope_Position:" + mszjBeans.get(0).getHope_Position());
        } else {
            if (page > 1) {
                page--;
                ToastHelper.show("没有更多内容了..");
            } else {
                mszjBeans = maoSuiZiJianAllBean.getList();
            }
        }
    }


    public void initAlertDialog(int msg) {
        // Creates each dialog once, on first request. Every button tag 0, 1 or 2 closes the
        // dialog; codes 2, 4 and 6 also continue on tag 0 with apply, collect or share for the
        // unrestricted items.
        switch (msg) {
            case 0:
                if (normalAlertDialog == null) {
                    normalAlertDialog = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
                        @Override
                        public void onClick(View vg) {
                            if ((int) (vg.getTag()) == 0) {
                                normalAlertDialog.dismiss();
                            } else if ((int) (vg.getTag()) == 1) {
                                normalAlertDialog.dismiss();
                            } else if ((int) (vg.getTag()) == 2) {   //点击按钮，其它事件
                                normalAlertDialog.dismiss();
                            }
                        }
                    });
                }

                break;

            case 1:
                if (noteNoQRSQDialog == null) {
                    noteNoQRSQDialog = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
                        @Override
                        public void onClick(View vg) {
                            if ((int) (vg.getTag()) == 0) {
                                noteNoQRSQDialog.dismiss();
                            } else if ((int) (vg.getTag()) == 1) {
                                noteNoQRSQDialog.dismiss();
                            } else if ((int) (vg.getTag()) == 2) {   //点击按钮，其它事件
                                noteNoQRSQDialog.dismiss();
                            }
                        }
                    });
                }

                break;

            case 2:
                if (noteNoQRSQDialogOther == null) {
                    noteNoQRSQDialogOther = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
                        @Override
                        public void onClick(View vg) {
                            if ((int) (vg.getTag()) == 0) {
                                noteNoQRSQDialogOther.dismiss();
                                // Dialog 2 opens the apply screen with the full selection joined
                                // by getContainString.
                                if (type == 3 || type == 5 || type == 7) {
                                    Intent intent = new Intent(getActivity(), QiuZhiBaoMingActivity_B.class);
                                    intent.putExtra("resume_id", getContainString());
                                    intent.putExtra("create_user_id", getContaitUserIDString());
                                    QiuZhiFragment.this.startActivityForResult(intent, FOR_RESULT_BAOMING_QIUZHI);
                                } else {
                                    Intent intent = new Intent(getActivity(), ZhaoPinBaoMingActivity_B.class);
                                    intent.putExtra("job_id", getContainString());
                                    intent.putExtra("create_user_id", getContaitUserIDString());
                                    QiuZhiFragment.this.startActivityForResult(intent, FOR_RESULT_BAOMING_ZHAOPIN);
                                }


                            } else if ((int) (vg.getTag()) == 1) {
                                noteNoQRSQDialogOther.dismiss();
                            } else if ((int) (vg.getTag()) == 2) {   //点击按钮，其它事件
                                noteNoQRSQDialogOther.dismiss();
                            }
                        }
                    });
                }

                break;


            case 3:
                if (shoucangDialog_0 == null) {
                    shoucangDialog_0 = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
                        @Override
                        public void onClick(View vg) {
                            if ((int) (vg.getTag()) == 0) {
                                shoucangDialog_0.dismiss();
                            } else if ((int) (vg.getTag()) == 1) {
                                shoucangDialog_0.dismiss();
                            } else if ((int) (vg.getTag()) == 2) {   //点击按钮，其它事件
                                shoucangDialog_0.dismiss();
                            }
                        }
                    });
                }

                break;

            case 4:
                if (shoucangDialog_1 == null) {
                    shoucangDialog_1 = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
                        @Override
                        public void onClick(View vg) {
                            if ((int) (vg.getTag()) == 0) {
                                shoucangDialog_1.dismiss();
                                // Dialog 4 collects tmepContainList, the selection without
                                // restricted entries: one through H_Util, several through CTools
                                // with request 38722.
                                if (type != 3 && type != 5 && type != 7) {
                                    if (tmepContainList.size() == 1) {
                                        H_Util.gotoShouCang(getActivity(), H_FX_SC_Util.getGZQSC_ZP_Single_XYZP(zhaoPinBeans.get(tmepContainList.get(0).getPosition())));
                                    } else {
                                        String temp = CTools.getGZQSC_ZP(tmepContainList, type);
                                        CTools.gotoShouCang(getActivity(), temp, 38722);
                                    }
                                } else {
                                    if (tmepContainList.size() == 1) {
                                        H_Util.gotoShouCang(getActivity(), H_FX_SC_Util.getGZQSC_QZ_Single_MS(qiuZhiBeans.get(tmepContainList.get(0).getPosition())));
                                    } else {
                                        String temp = CTools.getGZQSC_QZ(tmepContainList, type);
                                        CTools.gotoShouCang(getActivity(), temp, 38722);
                                    }
                                }
                            } else if ((int) (vg.getTag()) == 1) {
                                shoucangDialog_1.dismiss();
                            } else if ((int) (vg.getTag()) == 2) {   //点击按钮，其它事件
                                shoucangDialog_1.dismiss();
                            }
                        }
                    });
                }

                break;


            case 5:
                if (fenxiangDialog_0 == null) {
                    fenxiangDialog_0 = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
                        @Override
                        public void onClick(View vg) {
                            if ((int) (vg.getTag()) == 0) {
                                fenxiangDialog_0.dismiss();
                            } else if ((int) (vg.getTag()) == 1) {
                                fenxiangDialog_0.dismiss();
                            } else if ((int) (vg.getTag()) == 2) {   //点击按钮，其它事件
                                fenxiangDialog_0.dismiss();
                            }
                        }
                    });
                }

                break;

            case 6:
                if (fenxiangDialog_1 == null) {
                    fenxiangDialog_1 = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
                        @Override
                        public void onClick(View vg) {
                            if ((int) (vg.getTag()) == 0) {
                                fenxiangDialog_1.dismiss();
                                // Dialog 6 shares the unrestricted remainder already placed in
                                // tmepContainList.
                                myFenXiang();
                            } else if ((int) (vg.getTag()) == 1) {
                                fenxiangDialog_1.dismiss();
                            } else if ((int) (vg.getTag()) == 2) {   //点击按钮，其它事件
                                fenxiangDialog_1.dismiss();
                            }
                        }
                    });
                }

                break;




            default:
                break;
        }
    }


    public void saveStaticInfo() {
        // Hot-position visits are never saved. Otherwise the first visible row, its top offset,
        // page, mode, every key, label and popup position, and the rows are written to dConfig for
        // initViews to restore.
        if (fromReMen || isFromReMen) {
        } else {
            switch (type) {
                case 3:
                    selectIndex = lv_forall.getFirstVisiblePosition();
                    View firstChild = lv_forall.getChildAt(0);
                    // With no child view the offset is 0, so a restore starts at the row's top.
                    if (firstChild != null) {
                        ScrollY = firstChild.getTop();
                    } else {
                        ScrollY = 0;
                    }

                    dConfig.setQzCachData(page, sm_type, rb_zuixin.getText().toString().trim(), key_quyu, rb_quyu.getText().toString().trim(),key_zhiwei, key_zhiwei_1,rb_zhiwei.getText().toString().trim(),
                            key_gongzi, rb_gongzi.getText().toString().trim(), key_jingyan, rb_jingyan.getText().toString().trim(), key_xueli, key_fuli,rb_fuli.getText().toString().trim(), key_nianling, key_xingbie,rb_xinbie.getText().toString().trim(),
                            ScrollY, selectIndex, qiuZhiBeans,
                            index_zuixin , l_top_first_zuixin, l_top_all_zuixin,
                            index_gongzi , l_top_first_gongzi , l_top_all_gongzi,
                            index_jingyan , l_top_first_jingyan , l_top_all_jingyan ,
                            index_xueli , l_top_first_xueli , l_top_all_xueli ,
                            index_age , l_top_first_age , l_top_all_age ,
                            index_sex , l_top_first_sex , l_top_all_sex,
                            index_quyu ,l_top_first_quyu ,l_top_all_quyu,
                            index_r_quyu ,r_top_first_quyu ,r_top_all_quyu,
                            index_zhiwei ,l_top_first_zhiwei ,l_top_all_zhiwei,
                            index_r_zhiwei ,r_top_first_zhiwei ,r_top_all_zhiwei
                             );
                    break;

                case 4:
                    selectIndex = lv_forall.getFirstVisiblePosition();
                    View firstChild_ZP = lv_forall.getChildAt(0);

                    if (firstChild_ZP != null) {
                        ScrollY = firstChild_ZP.getTop();
                    } else {
                        ScrollY = 0;
                    }


                    dConfig.setZpCachData(page, sm_type, rb_zuixin.getText().toString().trim(), key_quyu, rb_quyu.getText().toString().trim(), key_zhiwei,key_zhiwei_1,rb_zhiwei.getText().toString().trim(),
                            key_gongzi, rb_gongzi.getText().toString().trim(), key_jingyan, rb_jingyan.getText().toString().trim(), key_xueli, key_fuli,rb_fuli.getText().toString().trim(), key_nianling, key_xingbie,rb_xinbie.getText().toString().trim(),
                            ScrollY, selectIndex, zhaoPinBeans,
                            index_zuixin , l_top_first_zuixin, l_top_all_zuixin,
                            index_gongzi , l_top_first_gongzi , l_top_all_gongzi,
                            index_jingyan , l_top_first_jingyan , l_top_all_jingyan ,
                            index_xueli , l_top_first_xueli , l_top_all_xueli ,
                            index_age , l_top_first_age , l_top_all_age ,
                            index_sex , l_top_first_sex , l_top_all_sex,
                            index_quyu ,l_top_first_quyu ,l_top_all_quyu,
                            index_r_quyu ,r_top_first_quyu ,r_top_all_quyu,
                            index_zhiwei ,l_top_first_zhiwei ,l_top_all_zhiwei,
                            index_r_zhiwei ,r_top_first_zhiwei ,r_top_all_zhiwei
                            );
                    break;

                default:
                    break;
            }
        }

    }




    public void handlerLunXunData(String response) throws Exception {
        // Status "2" logs the user out through CTools.tuichuNoiaLog. Otherwise the unread count
        // and avatar for the current type go to the top view and into dConfig.
        JSONObject json = new JSONObject(response);
        String status = json.optString("status");
        if ("2".equals(status)) {
            CTools.tuichuNoiaLog();
        } else {
            switch (type) {
                case 3:
                    int qiuzhi_count = Integer.parseInt(json.optString("ReMsgCount"));
                    String qiuzhi_avatar = json.optString("re_com_avatar");
                    setTopView(qiuzhi_count, qiuzhi_avatar);//通知刷新

                    if (qiuzhi_count > 0) {
                        // Messages are fetched again only when the count changed since the last
                        // poll; a count of 0 clears the stored messages and read time.
                        if (dConfig.xx_qz_count != qiuzhi_count) {
                            dConfig.xx_qz_count = qiuzhi_count;
                            dConfig.xx_qz_avatar = qiuzhi_avatar;
                            dConfig.xx_qz_refresh = true;
                            getXiaoXiThread(3);
                        }

                    } else {
                        dConfig.xx_qz_count = 0;
                        dConfig.xx_qz = "";
                        dConfig.xx_qz_readtime = "";
                    }
                    break;
                case 4:
                    int zhaopin_count = Integer.parseInt(json.optString("jobMsgCount"));
                    String zhaopin_avatar = json.optString("job_com_avatar");
                    setTopView(zhaopin_count, zhaopin_avatar);//通知刷新

                    if (zhaopin_count > 0) {
                        if (dConfig.xx_zp_count != zhaopin_count) {
                            dConfig.xx_zp_count = zhaopin_count;
                            dConfig.xx_zp_avatar = zhaopin_avatar;
                            dConfig.xx_zp_refresh = true;
                            getXiaoXiThread(4);
                        }

                    } else {
                        dConfig.xx_zp_count = 0;
                        dConfig.xx_zp = "";
                        dConfig.xx_zp_readtime = "";
                    }
                    break;

                default:
                    break;
            }
        }

    }

    public void setTopView(int cnt, String url) {

    }

    public void getXiaoXiThread(int listType) {
        getXiaoXi(listType);
    }


    public void getXiaoXi(int listType) {
        // List type 3 sends 1 and 4 sends 2 ((listType - 3) + 1). The response and its count and
        // time are stored and saved with the same number.
        FenvoLixRequest.getInstance().getXiaoXiData((listType - 3) + 1, "0", new HttpBack() {
            @Override
            public void success(String response) {
                switch (listType) {
                    case 3:
                        dConfig.xx_qz = response;
                        try {
                            JSONObject json = new JSONObject(dConfig.xx_qz);
                            dConfig.xx_qz_count = Integer.parseInt(json.optString("msgcount"));
                            dConfig.xx_qz_readtime = json.optString("time");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CTools.saveXiaoXi(1);
                        break;
                    case 4:
                        dConfig.xx_zp = response;
                        try {
                            JSONObject json = new JSONObject(dConfig.xx_zp);
                            dConfig.xx_zp_count = Integer.parseInt(json.optString("msgcount"));
                            dConfig.xx_zp_readtime = json.optString("time");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CTools.saveXiaoXi(2);
                        break;
                }
            }

            @Override
            public void failed(String response) {
                LogHelper.i(response);
            }

            @Override
            public void finish() {
            }
        });
    }

    /**
     * @Description(滚动监听)
     */
    public void initScroll() {
        // The footer spinner shows while the user drags. At rest it stays only when the list is at
        // the bottom, and load-more fires only if it was still showing then.
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.rotating);

        footView = getActivity().getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);
        lv_forall.addFooterView(footView);
        hideFootLoad();
        lv_forall.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // Load-more needs both the bottom edge and a visible footer, so a short
                        // list that settles at the bottom without a drag does not load.
                        if (CTools.isListViewReachBottomEdge(lv_forall)) {
                            if (ll_layout_all.getVisibility() == View.VISIBLE) {
                                doLoadMore();
                            }
                        } else {
                            ll_layout_all.setVisibility(View.GONE);
                        }
                        break;

                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        if (ll_layout_all.getVisibility() == View.GONE) {
                            ll_layout_all.setVisibility(View.VISIBLE);
                            loadMoreAnimation.reset();
                            icon_load.startAnimation(loadMoreAnimation);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // touchTop from gotTop is consumed the first time row 0 is visible, giving one
                // auto-refresh per jump.
                if (firstVisibleItem == 0) {
                    if (touchTop) {
                        setAutoReFreshNoArrow();
                        touchTop = false;
                    }
                }
            }
        });
    }

    /**
     * Asks for the next page, anchored on startUpdateTime as set up in getData.
     */
    public void doLoadMore() {
        getData(818, true);
    }

    /**
     * Null-safe because getData's finish may run before initScroll has found the footer layout.
     */
    public void hideFootLoad() {
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }





    /**
     * Lets the host add the refresh action to its own filter; addReceive then reloads the list
     * when that action arrives.
     */
    public void addRegistBrodCast(IntentFilter myIntentFilter) {
        myIntentFilter.addAction(dConfig.ACTION_REFRSHE_QZZP);
    }

    public void addReceive(String ACTION) {
        if (ACTION.equals(dConfig.ACTION_REFRSHE_QZZP)) {
            getData(817, true);
        }
    }

    /**
     * Marks interest for every selected post. If all are the user's own, it only shows a toast and
     * leaves. Otherwise own posts are removed from containList, VIP or a single friend is
     * required, and the server call carries the joined IDs.
     */
    public void btyi_click() {
        if (containList.size() != 0) {
            boolean isAllMe = true;
            for (MSFXBean bean : containList) {
                if (!bean.getUser_id().equals(H_Util.getUserId())) {
                    isAllMe = false;
                    break;
                }
            }
            if (isAllMe) {
                ToastUtils.showImageAndTextToast(getActivity(),"感兴趣", R.drawable.bc_ganxingqu_pre);
                onBack();
            } else {
                for (Iterator<MSFXBean> iterator = containList.iterator(); iterator.hasNext(); ) {
                    MSFXBean bean = iterator.next();
                    if (H_Util.getUserId().equals(bean.getUser_id())) {
                        iterator.remove();
                    }
                }
                boolean isSingleFriend = false;
                if (containList.size() == 1) {
                    isSingleFriend = SQLOperator.getInstance().queryFriendBeanByFriendId(containList.get(0).getUser_id());
                }
                if (!H_Util.isVip() && !isSingleFriend) {
                    noVipPopupWindow.showWindow();
                    return;
                }

                isNeedCancleMore = false;
                String resumeList = "";
                for (MSFXBean bean : containList) {
                    resumeList = resumeList + bean.getIds() + ",";
                }
                // Drops the trailing comma, e.g. "5,8," becomes "5,8".
                resumeList = resumeList.substring(0, resumeList.length() - 1);
                FenvoLixRequest.getInstance().requestResumeWanted(resumeList, "0", new HttpBack() {
                    @Override
                    public void success(String response) {
                        for (MSFXBean bean : containList) {
                            for (QiuZhiBean qiuZhiBean : qiuZhiBeans) {
                                if (bean.getIds().equals(qiuZhiBean.getId())) {
                                    // Only rows not already marked are changed, and each of those
                                    // sends one push to its poster.
                                    if (qiuZhiBean.getIs_praise().equals("0")) {
                                        qiuZhiBean.setIs_praise("1");
                                        //发送推送，求职
                                        ThridSocketManager.getInstance().sendIOSPush(false, "90", H_Util.getUserId(), H_Util.getNickName(), qiuZhiBean.getUser_id(), "求职：" + qiuZhiBean.getHope_Position(), "");
                                    }
                                }
                            }
                        }
                        ToastUtils.showImageAndTextToast(getActivity(),"感兴趣", R.drawable.bc_ganxingqu_pre);
                    }

                    @Override
                    public void failed(String response) {
                        ToastUtils.showNomralToast(getActivity(),"网络异常");
                    }

                    @Override
                    public void finish() {
                        // Runs after success or failure, so multi-select always ends.
                        onBack();
                    }
                });

            }
        } else {
            ToastHelper.show("请选择");
        }
    }

    /**
     * Collect entry point for the parent's bottom bar; same split and dialogs as the in-fragment
     * collect button.
     */
    public void bter_click() {
        if (containList.size() == 0) {
            ToastHelper.show("请选择");
        } else {
            isNeedCancleMore = false;
            tmepContainList.clear();
            boolean isAllQuanXian = true;
            boolean isHaveQuanXin = false;
            for (MSFXBean bean : containList) {
                if (bean.getGk_type() > 0) {
                    isHaveQuanXin = true;
                } else {
                    isAllQuanXian = false;
                    tmepContainList.add(bean);
                }
            }
            if (isAllQuanXian) {
                initAlertDialog(3);
                if (type != 3 && type != 5 && type != 7) {
                    shoucangDialog_0.setTitle("设置了权限的招聘无法收藏");
                } else {
                    shoucangDialog_0.setTitle("设置了权限的求职无法收藏");
                }
                shoucangDialog_0.show();
            } else if (isHaveQuanXin) {
                initAlertDialog(4);
                if (type != 3 && type != 5 && type != 7) {
                    shoucangDialog_1.setTitle("设置了权限的招聘无法收藏");
                } else {
                    shoucangDialog_1.setTitle("设置了权限的求职无法收藏");
                }
                shoucangDialog_1.show();
            } else {
                if (type != 3 && type != 5 && type != 7) {
                    if (tmepContainList.size() == 1) {
                        H_Util.gotoShouCang(getActivity(), H_FX_SC_Util.getGZQSC_ZP_Single_XYZP(zhaoPinBeans.get(tmepContainList.get(0).getPosition())));
                    } else {
                        CTools.gotoShouCang(getActivity(), CTools.getGZQSC_ZP(tmepContainList, type), 38722);
                    }
                } else {
                    if (tmepContainList.size() == 1) {
                        H_Util.gotoShouCang(getActivity(), H_FX_SC_Util.getGZQSC_QZ_Single_MS(qiuZhiBeans.get(tmepContainList.get(0).getPosition())));
                    } else {
                        CTools.gotoShouCang(getActivity(), CTools.getGZQSC_QZ(tmepContainList, type), 38722);
                    }
                }
            }
        }
    }

    /**
     * Share entry point: a single own or friend's post shares without VIP, anything else needs
     * VIP.
     */
    public void btsan_click() {
        if (containList.size() == 0) {
            ToastHelper.show("请选择");
        } else {
            if (containList.size() == 1) {
                if (containList.get(0).getUser_id().equals(H_Util.getUserId()) || SQLOperator.getInstance().queryFriendBeanByFriendId(containList.get(0).getUser_id())) {
                    toShare();
                } else {
                    if (!H_Util.isVip()) {
                        noVipPopupWindow.showWindow();
                    } else {
                        toShare();
                    }
                }
            } else {
                if (!H_Util.isVip()) {
                    noVipPopupWindow.showWindow();
                } else {
                    toShare();
                }
            }
        }
    }

    /**
     * Splits off restricted entries as the share button does, then informs, asks or shares.
     */
    void toShare() {
        tmepContainList.clear();
        boolean isfAllQuanXian = true;
        boolean isfHaveQuanXin = false;
        for (MSFXBean bean : containList) {
            if (bean.getGk_type() > 0) {
                isfHaveQuanXin = true;
            } else {
                isfAllQuanXian = false;
                tmepContainList.add(bean);
            }
        }
        if (isfAllQuanXian) {
            initAlertDialog(5);
            if (type != 3 && type != 5 && type != 7) {
                fenxiangDialog_0.setTitle("设置了权限的招聘无法分享");
            } else {
                fenxiangDialog_0.setTitle("设置了权限的求职无法分享");
            }
            fenxiangDialog_0.show();
        } else if (isfHaveQuanXin) {
            initAlertDialog(6);
            if (type != 3 && type != 5 && type != 7) {
                fenxiangDialog_1.setTitle("设置了权限的招聘无法分享");
            } else {
                fenxiangDialog_1.setTitle("设置了权限的求职无法分享");
            }
            fenxiangDialog_1.show();
        } else {
            myFenXiang();
        }
    }

    /**
     * Ends multi-select when a collect or apply screen reports status 1.
     */
    public void scOrTdCancle(Intent data) {
        if (data != null) {
            if (data.getExtras().getInt("status") == 1) {
                set_moreMode(false);
            }
        }
    }

    public void fxHyCancle() {
        set_moreMode(false);
    }

    /**
     * Sets the "show nationwide" flag before opening the area picker; a second tap closes it.
     */
    public void dingweiClick() {
        dConfig.shouldShowQG = true;

        if (selector_quyu.isShow()) {
            selector_quyu.dismiss();
        } else {
            dismissAll();
            selector_quyu.showPupupWindow(TYPE_QUYU, false, key_quyu, true);
            getMianShiFragment().setPagerScrollable(false);
        }
    }

    public boolean isDingweiShow() {
        return selector_quyu != null && selector_quyu.isShow();
    }

    /**
     * Toggles interest for one row with mode "1". is_state 1 means added and 3 removed, each with
     * its own push code and toast; 0 and 2 show a network toast.
     */
    private void requestResumePraise(final int position) {
        FenvoLixRequest.getInstance().requestResumeWanted(qiuZhiBeans.get(position).getId(), "1", new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    int status = jsonObj.getInt("is_state");
                    switch (status) {
                        case 0:
                        case 2:
                            ToastUtils.showNomralToast(getActivity(),"网络异常");
                            break;
                        case 1: {//增加成功
                            //添加发送推送消息，求职
                            ThridSocketManager.getInstance().sendIOSPush(false, "90", H_Util.getUserId(), H_Util.getNickName(), qiuZhiBeans.get(position).getUser_id(), "求职：" + qiuZhiBeans.get(position).getHope_Position(), "");


                            ToastUtils.showImageAndTextToast(getActivity(),"感兴趣", R.drawable.bc_ganxingqu_pre);
                            qiuZhiBeans.get(position).setIs_praise("1");
                            lv_qiuZhi_adapter.notifyDataSetChanged();
                        }
                        break;
                        case 3: {//取消成功
                            ThridSocketManager.getInstance().sendIOSPush(false, "98", H_Util.getUserId(), H_Util.getNickName(), qiuZhiBeans.get(position).getUser_id(), "求职：" + qiuZhiBeans.get(position).getHope_Position(), "");
                            ToastUtils.showImageAndTextToast(getActivity(),"已取消", R.drawable.bc_ganxingqu_quxiao);
                            qiuZhiBeans.get(position).setIs_praise("0");
                            lv_qiuZhi_adapter.notifyDataSetChanged();
                        }
                        break;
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
     * Campus recruitment rows: company, position, time and logo, plus a check icon in
     * multi-select.
     */
    private class LV_XYZP_Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return xyzpBeans.size();
        }

        @Override
        public Object getItem(int i) {
            return xyzpBeans.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        class LV_ZhaoPinHolder {
            ImageView iv_logo, iv_sel;
            TextView tv_job, tv_epName, tv_uptime;
            RelativeLayout rl_all, rl_split;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LV_ZhaoPinHolder zpHolder;
            if (view == null) {
                zpHolder = new LV_ZhaoPinHolder();
                view = getActivity().getLayoutInflater().inflate(R.layout.zhaopin_list_item, null, false);
                zpHolder.iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
                zpHolder.iv_sel = (ImageView) view.findViewById(R.id.iv_sel);
                zpHolder.tv_job = (TextView) view.findViewById(R.id.tv_job);
                zpHolder.tv_epName = (TextView) view.findViewById(R.id.tv_epName);
                zpHolder.tv_uptime = (TextView) view.findViewById(R.id.tv_uptime);
                zpHolder.rl_all = (RelativeLayout) view.findViewById(R.id.rl_all);
                zpHolder.rl_split = (RelativeLayout) view.findViewById(R.id.rl_split);
                view.setTag(zpHolder);
            } else {
                zpHolder = (LV_ZhaoPinHolder) view.getTag();
            }
            if (_moreMode) {
                zpHolder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                zpHolder.iv_sel.setVisibility(View.GONE);
            }
            if (isContainsIds(xyzpBeans.get(i).getId())) {
                zpHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                zpHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
            }

            zpHolder.tv_epName.setText(xyzpBeans.get(i).getEnterprise_name());
            zpHolder.tv_job.setText("招聘：" + xyzpBeans.get(i).getJobPositon());
            zpHolder.tv_uptime.setText(xyzpBeans.get(i).getUpdate_Time());
            if (xyzpBeans.get(i).getLogo().isEmpty()) {
                zpHolder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {
                ImageUtil.showAvataImage(xyzpBeans.get(i).getLogo(), zpHolder.iv_logo);
            }


            return view;
        }

    }

    /**
     * Fetches the chips, saves the response as "QZRecommend" for the next start and selects the
     * first chip. Then it either fetches a location fix or loads the list, depending on
     * locationChanged.
     */
    private void requestRecommendJob() {

        FenvoLixRequest.getInstance().getTuiJianPosition(new HttpBack() {
            @Override
            public void success(String response) {
                PreferenceUtils.putString("QZRecommend", response);
                recommendList.clear();
                recommendList = Industry_H.getListFromResponse(true, response);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (recommendList.size() > 0) {
                            key_zhiwei = recommendList.get(0).getIndustryID();
                            key_zhiwei_1 = recommendList.get(0).getPostionID();
                            tjid = recommendList.get(0).tjid;
                        }
                        recyclerAdapter.setIndustryHList(recommendList);
                        if (locationChanged) {
                            startLocation();
                        } else {
                            gotTop();
                            getData(817, true);
                        }
                    }
                });
            }

            @Override
            public void failed(String response) {
                // As when the recommended positions fail: the list still loads and the refresh ends.
                getData(817, true);
            }

            @Override
            public void finish() {

            }
        });

    }


    // 工资选项转为编号：在数组中的下标加 2
    private String getGZCompare(String what, int array) {
        // Example: "3k以下" gives "2,3,4", "全部" gives "", "面议" gives "1"; the second array entry
        // gives "3", and a label not in the array gives "1".
        int id = 0;
        if (what.equals("3k以下")) {
            return "2,3,4";
        } else if (what.equals("全部")) {
            return "";
        } else if (what.equals("面议")) {
            return "1";
        } else {
            String[] ss = getResources().getStringArray(array);
            for (int i = 0; i < ss.length; i++) {
                if (ss[i].equals(what)) {
                    id = i + 1;
                    return (id + 1) + "";
                }
            }
            return "1";
        }
    }

    /**
     * Joins the 1-based indexes of the chosen labels, e.g. picks that are the 2nd and 4th entries
     * give "2,4". A count equal to one less than the array length empties the key.
     */
    private String getOntherCompare(ArrayList<String> what, int array) {
        String id = "";

        if (what.size() == 1 && what.get(0).equals("全部")) {
            return id;
        } else {
            for (String s : what) {
                String[] ss = getResources().getStringArray(array);
                for (int i = 0; i < ss.length; i++) {
                    if (ss[i].equals(s)) {
                        id += (i + 1) + ",";
                    }
                }
            }
            id = id.substring(0, id.length() - 1);

            String[] s = id.split(",");
            String[] ss = getResources().getStringArray(array);

            if (s.length == ss.length - 1) {
                id = "";
            }
        }

        return id;
    }

    /**
     * Joins the chosen education labels as text, splitting "高中/技校" into "高中,技校". A count equal to
     * one less than the array length after that split empties the key.
     */
    private String getEDUOntherCompare(ArrayList<String> what, int array) {
        String id = "";
        if (what.size() == 1 && what.get(0).equals("全部")) {
            return id;
        } else {
            for (String s : what) {
                if (s.equals("高中/技校")) {
                    id += "高中,技校" + ",";
                } else {
                    id += s + ",";
                }
            }
            id = id.substring(0, id.length() - 1);

            String[] s = id.split(",");
            String[] ss = getResources().getStringArray(array);

            if (s.length == ss.length - 1) {
                id = "";
            }
        }

        return id;
    }

    /**
     * Joins the chosen age labels as text, with the same rule for emptying the key.
     */
    private String getAgeOntherCompare(ArrayList<String> what, int array) {
        String id = "";

        if (what.size() == 1 && what.get(0).equals("全部")) {
            return id;
        } else {
            for (String s : what) {

                id += s + ",";
            }
            id = id.substring(0, id.length() - 1);

            String[] s = id.split(",");
            String[] ss = getResources().getStringArray(array);

            if (s.length == ss.length - 1) {
                id = "";
            }
        }

        return id;
    }

    /**
     * Same index join as getOntherCompare; used for experience and for sex.
     */
    private String getExpOntherCompare(ArrayList<String> what, int array) {
        String id = "";

        if (what.size() == 1 && what.get(0).equals("全部")) {
            return id;
        } else {
            for (String s : what) {
                String[] ss = getResources().getStringArray(array);
                for (int i = 0; i < ss.length; i++) {
                    if (ss[i].equals(s)) {
                        id += (i + 1) + ",";
                    }
                }
            }
            id = id.substring(0, id.length() - 1);
            String[] s = id.split(",");
            String[] ss = getResources().getStringArray(array);

            if (s.length == ss.length - 1) {
                id = "";
            }
        }
        return id;
    }


    /**
     * Toggles the requirement window. It opens with the current selections, the lists joined by
     * commas, and reports back to handler as TYPE_ASK.
     */
    public void showAllAsk() {
        if (askWindow.isShow()) {
            askWindow.disMiss();
            getMianShiFragment().resetAskColor();
        } else {
            getMianShiFragment().setAskColor();

            Bundle data = new Bundle();
            data.putString("wages", wages);
            data.putString("exps", TextHelper.listToString(exps, ",", dest -> dest));
            data.putString("edus", TextHelper.listToString(edus, ",", dest -> dest));
            data.putString("welfares", TextHelper.listToString(welfares, ",", dest -> dest));
            data.putString("ages", TextHelper.listToString(ages, ",", dest -> dest));
            data.putString("sexs", TextHelper.listToString(sexs, ",", dest -> dest));
            askWindow.showTypePopWindow(handler, TYPE_ASK, data);

        }
    }


    /**
     * Casts the parent fragment, so this fragment must be hosted inside MianshiFragment.
     */
    private MianshiFragment getMianShiFragment() {
        return (MianshiFragment) getParentFragment();
    }

    /**
     * Casts the host activity, so it must be a NavigationActivity.
     */
    private NavigationActivity getNavigationActivity() {
        return (NavigationActivity) getActivity();
    }


    /**
     * Self-recommendation rows: desired position, salary, personal details, relative time and
     * avatar.
     */
    private class LV_MSZJ_Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mszjBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return mszjBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MaoSuiZiJianHolder maoSuiZiJianHolder;
            if (null == convertView) {
                maoSuiZiJianHolder = new MaoSuiZiJianHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.zijian_item, null, false);
                maoSuiZiJianHolder.iv_logo = convertView.findViewById(R.id.iv_logo);
                maoSuiZiJianHolder.iv_sel = convertView.findViewById(R.id.iv_sel);
                maoSuiZiJianHolder.tv_job = convertView.findViewById(R.id.tv_job);
                maoSuiZiJianHolder.tv_gongzi = convertView.findViewById(R.id.tv_gongzi);
                maoSuiZiJianHolder.tv_city = convertView.findViewById(R.id.tv_city);
                maoSuiZiJianHolder.tv_upTime = convertView.findViewById(R.id.tv_upTime);

                convertView.setTag(maoSuiZiJianHolder);
            } else {
                maoSuiZiJianHolder = (MaoSuiZiJianHolder) convertView.getTag();
            }

            if (_moreMode) {
                maoSuiZiJianHolder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                maoSuiZiJianHolder.iv_sel.setVisibility(View.GONE);
            }
            if (isContainsIds(mszjBeans.get(position).getId())) {
                maoSuiZiJianHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                maoSuiZiJianHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
            }
            maoSuiZiJianHolder.tv_job.setText("求职：" + mszjBeans.get(position).getHope_Position());
            maoSuiZiJianHolder.tv_gongzi.setText(mszjBeans.get(position).getHope_salary());
            maoSuiZiJianHolder.tv_city.setText(mszjBeans.get(position).getName() + " " + mszjBeans.get(position).getSex() + " " + mszjBeans.get(position).getBirthday() + " " + mszjBeans.get(position).getEducation() + " " + mszjBeans.get(position).getWorkTime());
            maoSuiZiJianHolder.tv_upTime.setText(mszjBeans.get(position).getDistanceTime());
            if (mszjBeans.get(position).getAvatar().isEmpty()) {
                maoSuiZiJianHolder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {
                ImageUtil.showAvataImage(mszjBeans.get(position).getAvatar(), maoSuiZiJianHolder.iv_logo);
            }
            return convertView;
        }

        class MaoSuiZiJianHolder {
            ImageView iv_logo;
            TextView tv_job;
            TextView tv_gongzi;
            TextView tv_city;
            TextView tv_upTime;
            ImageView iv_sel;
        }
    }

    /**
     * Task rows: company, position, salary, relative time and logo.
     */
    private class LV_XQQLM_Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return xqqlmBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return xqqlmBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            QianLiMaHolder qianLiMaLV_holder;
            if (null == convertView) {
                qianLiMaLV_holder = new QianLiMaHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.qianlima_item, null, false);
                qianLiMaLV_holder.iv_logo = convertView.findViewById(R.id.iv_logo);
                qianLiMaLV_holder.iv_sel = convertView.findViewById(R.id.iv_sel);
                qianLiMaLV_holder.tv_job = convertView.findViewById(R.id.tv_job);
                qianLiMaLV_holder.tv_salary = convertView.findViewById(R.id.tv_salary);
                qianLiMaLV_holder.tv_epName = convertView.findViewById(R.id.tv_epName);
                qianLiMaLV_holder.tv_uptime = convertView.findViewById(R.id.tv_uptime);

                convertView.setTag(qianLiMaLV_holder);
            } else {
                qianLiMaLV_holder = (QianLiMaHolder) convertView.getTag();
            }

            if (_moreMode) {
                qianLiMaLV_holder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                qianLiMaLV_holder.iv_sel.setVisibility(View.GONE);
            }
            if (isContainsIds(xqqlmBeans.get(position).getId())){
                qianLiMaLV_holder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            }else {
                qianLiMaLV_holder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
            }
            qianLiMaLV_holder.tv_epName.setText(xqqlmBeans.get(position).getEpName());
            qianLiMaLV_holder.tv_job.setText("招聘：" + xqqlmBeans.get(position).getJobPositon());
            qianLiMaLV_holder.tv_salary.setText(xqqlmBeans.get(position).getSalary());
            qianLiMaLV_holder.tv_uptime.setText(xqqlmBeans.get(position).getDistanceTime());
            if (xqqlmBeans.get(position).getLogo().isEmpty()){
                qianLiMaLV_holder.iv_logo.setImageResource(R.drawable.temp_normal);
            }else {
                ImageUtil.showAvataImage(xqqlmBeans.get(position).getLogo(),qianLiMaLV_holder.iv_logo);
            }
            return convertView;
        }

        class QianLiMaHolder {
            ImageView iv_logo;
            ImageView iv_sel;
            TextView tv_job;
            TextView tv_salary;
            TextView tv_epName;
            TextView tv_uptime;
        }
    }

    /**
     * Campus job-seeker rows built from the job-seeker item layout.
     */
    private class LV_XYQZ_Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return xyqzBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return xyqzBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            QianLiMaHolder qianLiMaLV_holder;
            if (null == convertView) {
                qianLiMaLV_holder = new QianLiMaHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.qiuzhi_list_item, null, false);
                qianLiMaLV_holder.iv_logo = convertView.findViewById(R.id.iv_logo);
                qianLiMaLV_holder.iv_sel = convertView.findViewById(R.id.iv_sel);
                qianLiMaLV_holder.tv_job = convertView.findViewById(R.id.tv_job);
                qianLiMaLV_holder.tv_epName = convertView.findViewById(R.id.tv_epName);
                qianLiMaLV_holder.tv_uptime = convertView.findViewById(R.id.tv_uptime);
                qianLiMaLV_holder.rl_split = convertView.findViewById(R.id.rl_split);

                convertView.setTag(qianLiMaLV_holder);
            } else {
                qianLiMaLV_holder = (QianLiMaHolder) convertView.getTag();
            }

            if (_moreMode) {
                qianLiMaLV_holder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                qianLiMaLV_holder.iv_sel.setVisibility(View.GONE);
            }
            if (isContainsIds(xyqzBeans.get(position).getId())){
                qianLiMaLV_holder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            }else {
                qianLiMaLV_holder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
            }
            QiuZhiBean qiuZhiBean = xyqzBeans.get(position);
            qianLiMaLV_holder.tv_epName.setText(qiuZhiBean.getName()+" "+qiuZhiBean.getSex()+" "+qiuZhiBean.getBirthday()+" "+qiuZhiBean.getEducation()+" "+qiuZhiBean.getWorkTime());
            qianLiMaLV_holder.tv_job.setText("求职：" + xyqzBeans.get(position).getHope_Position());
            qianLiMaLV_holder.tv_uptime.setText(xyqzBeans.get(position).getUpdate_Time());
            if (xyqzBeans.get(position).getAvatar().isEmpty()){
                qianLiMaLV_holder.iv_logo.setImageResource(R.drawable.temp_normal);
            }else {
                ImageUtil.showAvataImage(xyqzBeans.get(position).getAvatar(),qianLiMaLV_holder.iv_logo);
            }
            return convertView;
        }

        class QianLiMaHolder {
            ImageView iv_logo;
            ImageView iv_sel;
            TextView tv_job;
            TextView tv_epName;
            TextView tv_uptime;
            RelativeLayout rl_split;
        }
    }

    /**
     * Recruitment rows. On top of the basic fields they show a time fallback, local logo
     * thumbnails, the visibility icon and a delete button on the user's own posts.
     */
    private class LV_ZhaoPin_Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return zhaoPinBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return zhaoPinBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            QianLiMaHolder qianLiMaLV_holder;
            if (null == convertView) {
                qianLiMaLV_holder = new QianLiMaHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.zhaopin_list_item, null, false);
                qianLiMaLV_holder.iv_logo = convertView.findViewById(R.id.iv_logo);
                qianLiMaLV_holder.iv_sel = convertView.findViewById(R.id.iv_sel);
                qianLiMaLV_holder.tv_job = convertView.findViewById(R.id.tv_job);
                qianLiMaLV_holder.tv_epName = convertView.findViewById(R.id.tv_epName);
                qianLiMaLV_holder.tv_uptime = convertView.findViewById(R.id.tv_uptime);
                qianLiMaLV_holder.rl_split = convertView.findViewById(R.id.rl_split);
                qianLiMaLV_holder.iv_quanxian = convertView.findViewById(R.id.img_quanxian);
                qianLiMaLV_holder.tv_salary = convertView.findViewById(R.id.tv_salary);
                qianLiMaLV_holder.iv_mine = convertView.findViewById(R.id.img_mine);

                convertView.setTag(qianLiMaLV_holder);
            } else {
                qianLiMaLV_holder = (QianLiMaHolder) convertView.getTag();
            }

            if (_moreMode) {
                qianLiMaLV_holder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                qianLiMaLV_holder.iv_sel.setVisibility(View.GONE);
            }
            if (isContainsIds(zhaoPinBeans.get(position).getId())){
                qianLiMaLV_holder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            }else {
                if (zhaoPinBeans.get(position).getId() != null && !zhaoPinBeans.get(position).getId().isEmpty()
                        && zhaoPinBeans.get(position).getId().lastIndexOf("-") <= 0) {
                    qianLiMaLV_holder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
                } else {
                    qianLiMaLV_holder.iv_sel.setImageResource(R.drawable.bc_yi_xuanze);
                }
            }
            qianLiMaLV_holder.tv_epName.setText(zhaoPinBeans.get(position).getEnterprise_name());
            qianLiMaLV_holder.tv_job.setText("招聘：" + zhaoPinBeans.get(position).getJobPositon());
            String updtime = zhaoPinBeans.get(position).getUpdate_Time().trim();
            if (updtime.isEmpty()){
                // update_mill is in seconds; the long multiplier avoids int overflow, e.g. 1234567
                // becomes 1234567000 ms instead of wrapping.
                long id = zhaoPinBeans.get(position).getUpdate_mill()*1000L;
                String timeFormatText = DateUtils.getRelativeTimeSpanString(id).toString().trim();
                // A relative time of zero minutes, in any of its spacings, is shown as "1分钟前".
                if (timeFormatText.equals("0分钟前")||timeFormatText.equals("0 分钟前")||timeFormatText.equals("0 分钟后")||timeFormatText.equals("0分钟后")||timeFormatText.equals("0分钟")||timeFormatText.equals("0 分钟")){
                    timeFormatText = "1分钟前";
                }
                qianLiMaLV_holder.tv_uptime.setText(timeFormatText);
            }else {
                qianLiMaLV_holder.tv_uptime.setText(updtime);
            }
            if (zhaoPinBeans.get(position).getLogo().isEmpty()){
                qianLiMaLV_holder.iv_logo.setImageResource(R.drawable.temp_normal);
            }else {
                String imgurl = zhaoPinBeans.get(position).getLogo();
                if (imgurl.contains(Contentbean.File_URL)||imgurl.startsWith("http://")||imgurl.startsWith("https://")||imgurl.contains("/upload/")){
                    ImageUtil.showAvataImage(imgurl, qianLiMaLV_holder.iv_logo);

                }else {
                    // local file: build a rounded thumbnail, falling back to 92px when not yet laid out
                    int wi = qianLiMaLV_holder.iv_logo.getWidth();
                    // A logo not yet laid out has width or height 0, so 92 is used for the
                    // thumbnail instead.
                    int he = qianLiMaLV_holder.iv_logo.getHeight();
                    if (wi == 0) {
                        wi = 92;
                    }
                    if (he == 0) {
                        he = 92;
                    }
                    Bitmap logobm = CTools.getImageThumbnail(imgurl, wi, he);
                    logobm = CTools.getRoundedCornerBitmap(logobm);
                    qianLiMaLV_holder.iv_logo.setImageBitmap(logobm);

                }
            }
            if (zhaoPinBeans.get(position).getUser_id().equals(H_Util.getUserId())) {
                // Visibility icon for the user's own posts: "1" and "2" share one icon, "3" has
                // another, and "4" and "5" share a third.
                switch (zhaoPinBeans.get(position).getIs_show()) {
                    case "0":
                        qianLiMaLV_holder.iv_quanxian.setVisibility(View.GONE);
                        break;
                    case "1":
                    case "2":
                        qianLiMaLV_holder.iv_quanxian.setVisibility(View.VISIBLE);
                        qianLiMaLV_holder.iv_quanxian.setImageResource(R.drawable.bc_mh);
                        break;
                    case "3":
                        qianLiMaLV_holder.iv_quanxian.setVisibility(View.VISIBLE);
                        qianLiMaLV_holder.iv_quanxian.setImageResource(R.drawable.bc_ys);
                        break;
                    case "4":
                    case "5":
                        qianLiMaLV_holder.iv_quanxian.setVisibility(View.VISIBLE);
                        qianLiMaLV_holder.iv_quanxian.setImageResource(R.drawable.bc_gbg);
                        break;
                }
                qianLiMaLV_holder.iv_mine.setVisibility(View.VISIBLE);
            }else {
                qianLiMaLV_holder.iv_quanxian.setVisibility(View.GONE);
                qianLiMaLV_holder.iv_mine.setVisibility(View.GONE);
            }

            // The listener is set again on every bind, so it captures this row's position.
            qianLiMaLV_holder.iv_mine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new GeneralDialog.Builder(getContext())
                            .setMessage("是否删除？")
                            .setNegativeButton("否", null)
                            .setPositiveButton("是", (button, dialog) -> {
                        dialog.dismiss();
                        sendShanChu(zhaoPinBeans.get(position).getId(),position);
                    }).show();
                }
            });

            // The salary value is used as a key into slaryMAP; a value not in R.array.qiwangxinzi
            // shows null text.
            qianLiMaLV_holder.tv_salary.setText(slaryMAP.get(zhaoPinBeans.get(position).getSalary()));
            if (zhaoPinBeans.get(position).getId() != null && !zhaoPinBeans.get(position).getId().isEmpty() ) {
                if (zhaoPinBeans.get(position).getId().lastIndexOf("-") <= 0) {
                    qianLiMaLV_holder.iv_quanxian.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Tapping the icon explains the visibility, or for "4" and "5" opens
                            // the list of people included or excluded.
                            switch (zhaoPinBeans.get(position).getIs_show()) {

                                case "1":
                                    ToastHelper.show("仅好友可见");
                                    break;
                                case "2":
                                    ToastHelper.show("仅陌生人可见");
                                    break;
                                case "3":
                                    ToastHelper.show("仅自己可见");
                                    break;
                                case "4":
                                    Intent intent = new Intent(getActivity(), ZcssQunXianListActivity.class);
                                    intent.putExtra("title", "让谁看");
                                    intent.putExtra("speak_id", zhaoPinBeans.get(position).getId());
                                    intent.putExtra("type", 2);
                                    startActivity(intent);
                                    break;
                                case "5":
                                    Intent intent_1 = new Intent(getActivity(), ZcssQunXianListActivity.class);
                                    intent_1.putExtra("title", "不让谁看");
                                    intent_1.putExtra("speak_id", zhaoPinBeans.get(position).getId());
                                    intent_1.putExtra("type", 2);
                                    startActivity(intent_1);
                                    break;
                            }
                        }
                    });

                }
            }
            return convertView;
        }

        class QianLiMaHolder {
            ImageView iv_logo;
            ImageView iv_sel;
            TextView tv_job;
            TextView tv_salary;
            TextView tv_epName;
            TextView tv_uptime;
            RelativeLayout rl_split;
            ImageView iv_quanxian;
            ImageView iv_mine;
        }
    }

    /**
     * Adapter for the job-seeker list. It also tracks the long-pressed row so it can draw that row
     * pressed while the menu is open.
     */
    public class LV_QiuZhi_Adapter extends BaseAdapter {

        private int longClickIndex = -1;
        private boolean isShowBlack = false;

        /**
         * Stores the pressed row and state and rebinds the list so the row's look updates.
         */
        public void longClickIndexNotity(int postion, boolean showBlack) {
            this.longClickIndex = postion;
            this.isShowBlack = showBlack;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return qiuZhiBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return qiuZhiBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            QianLiMaHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.qiuzhi_list_item, parent, false);
                holder = new QianLiMaHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (QianLiMaHolder) convertView.getTag();
            }
            //设置点击颜色
            if (longClickIndex != -1 && longClickIndex == position) {
                // Pressed state is set only on the row at longClickIndex.
                if (isShowBlack) {
                    holder.rl_all.setPressed(true);
                } else {
                    holder.rl_all.setPressed(false);
                }
            }

            if (_moreMode) {
                holder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                holder.iv_sel.setVisibility(View.GONE);
            }
            // The row is read once and used for all bindings below.
            QiuZhiBean currentQiuZhi = qiuZhiBeans.get(position);
            if (isContainsIds(currentQiuZhi.getId())) {
                holder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                if (TextHelper.isEmpty(currentQiuZhi.getId()) || currentQiuZhi.getId().lastIndexOf("-") > 0) {
                    holder.iv_sel.setImageResource(R.drawable.bc_yi_xuanze);
                } else {
                    holder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
                }
            }
            if (TextHelper.isEmpty(currentQiuZhi.getLightspot())) {
                holder.pinot_layout.setVisibility(View.GONE);
            } else {
                holder.pinot_layout.setVisibility(View.VISIBLE);
                String[] strings = currentQiuZhi.getLightspot().split(",");

                int len = strings.length;
                // 长度大于0
                if (len > 0) {
                    // 复用的条目可能隐藏过标签，先恢复显示
                    holder.pinot1.setVisibility(View.VISIBLE);
                    // Example: "a,b" shows two tags and hides pinot2 and pinot3; "a,b,c,d,e" shows
                    // only the first four.
                    holder.pinot2.setVisibility(View.VISIBLE);
                    holder.pinot3.setVisibility(View.VISIBLE);

                    if (len >= 4) {
                        holder.pinot0.setText(strings[0]);
                        holder.pinot1.setText(strings[1]);
                        holder.pinot2.setText(strings[2]);
                        holder.pinot3.setText(strings[3]);
                    } else if (len == 3) {
                        holder.pinot0.setText(strings[0]);
                        holder.pinot1.setText(strings[1]);
                        holder.pinot2.setText(strings[2]);
                        holder.pinot3.setVisibility(View.GONE);
                    } else if (len == 2) {
                        holder.pinot0.setText(strings[0]);
                        holder.pinot1.setText(strings[1]);
                        holder.pinot2.setVisibility(View.GONE);
                        holder.pinot3.setVisibility(View.GONE);
                    } else {
                        holder.pinot0.setText(strings[0]);
                        holder.pinot1.setVisibility(View.GONE);
                        holder.pinot2.setVisibility(View.GONE);
                        holder.pinot3.setVisibility(View.GONE);
                    }
                } else {
                    holder.pinot_layout.setVisibility(View.GONE);
                }
            }
            // Any sex other than "男" or "女" leaves the icon as it was when the view was recycled.
            if ("男".equals(currentQiuZhi.getSex())) {
                holder.qz_xingbie.setImageResource(R.drawable.bc_xingbie_nan);
            } else if ("女".equals(currentQiuZhi.getSex())) {
                holder.qz_xingbie.setImageResource(R.drawable.bc_xingbie_nv);
            }
            if (currentQiuZhi.getLiandainMs().isEmpty()) {
                holder.require.setVisibility(View.GONE);
            } else {
                holder.require.setVisibility(View.VISIBLE);
                String liandian = currentQiuZhi.getLiandainMs();
                holder.require.setText(liandian);
            }
            if ((holder.pinot_layout.getVisibility() == View.GONE) && (holder.require.getVisibility() == View.GONE)) {
                //只有个人简介这一行时 重设他和头像的间距
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.iv_logo.getLayoutParams();
                // Only the summary line: the avatar gets a 15 dp bottom margin and the tag and
                // note rows lose theirs.
                lp.bottomMargin=  DimensionHelper.dip2px(15);
                holder.iv_logo.setLayoutParams(lp);
                RelativeLayout.LayoutParams pllp = (RelativeLayout.LayoutParams) holder.pinot_layout.getLayoutParams();
                pllp.bottomMargin = 0;
                pllp.topMargin = 0;
                holder.pinot_layout.setLayoutParams(pllp);
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) holder.require.getLayoutParams();
                rlp.bottomMargin = 0;
                rlp.topMargin = 0;
                holder.require.setLayoutParams(rlp);

            } else if (( holder.require.getVisibility() == View.GONE) && (holder.pinot_layout.getVisibility() == View.VISIBLE)) {
                //有个人简介和求职标签两行时 重设他和头像的间距
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.iv_logo.getLayoutParams();
                // Tags but no note: the tag row gets 12 dp above and 18 dp below, and the avatar
                // loses its margin.
                lp.bottomMargin=  0;
                holder.iv_logo.setLayoutParams(lp);
                RelativeLayout.LayoutParams pllp = (RelativeLayout.LayoutParams) holder.pinot_layout.getLayoutParams();
                pllp.bottomMargin = DimensionHelper.dip2px(18);
                pllp.topMargin = DimensionHelper.dip2px(12);
                holder.pinot_layout.setLayoutParams(pllp);
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) holder.require.getLayoutParams();
                rlp.bottomMargin = 0;
                rlp.topMargin = 0;
                holder.require.setLayoutParams(rlp);
            }else if (( holder.pinot_layout.getVisibility() == View.GONE) && (holder.require.getVisibility() == View.VISIBLE)) {
                //有个人简介和个人解释两行时 重设他和头像的间距
                RelativeLayout.LayoutParams pllp = (RelativeLayout.LayoutParams) holder.pinot_layout.getLayoutParams();
                // Note but no tags: the note row gets 12 dp above and 18 dp below.
                pllp.bottomMargin = 0;
                pllp.topMargin = 0;
                holder.pinot_layout.setLayoutParams(pllp);
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) holder.require.getLayoutParams();
                rlp.bottomMargin = DimensionHelper.dip2px(18);
                rlp.topMargin = DimensionHelper.dip2px(12);
                holder.require.setLayoutParams(rlp);
            }else {
                // Both rows: tags get 12 dp above; the note gets 10 dp above and 18 dp below.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.pinot_layout.getLayoutParams();
                lp.topMargin = DimensionHelper.dip2px(12);
                lp.bottomMargin = 0;
                holder.pinot_layout.setLayoutParams(lp);
                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) holder.require.getLayoutParams();
                lp1.bottomMargin = DimensionHelper.dip2px(18);
                lp1.topMargin = DimensionHelper.dip2px(10);
                holder.require.setLayoutParams(lp1);
                RelativeLayout.LayoutParams logoLayoutParams = (RelativeLayout.LayoutParams) holder.iv_logo.getLayoutParams();
                logoLayoutParams.bottomMargin = 0;
                holder.iv_logo.setLayoutParams(logoLayoutParams);
            }
            // The user's own resumes show the visibility icon and the delete button; other rows
            // hide both so recycled views don't keep them.
            if (currentQiuZhi.getUser_id().equals(H_Util.getUserId())) {
                switch (currentQiuZhi.getIs_show()) {
                    case "0":
                        holder.iv_quanxian.setVisibility(View.GONE);
                        break;
                    case "1":
                    case "2":
                        holder.iv_quanxian.setVisibility(View.VISIBLE);
                        holder.iv_quanxian.setImageResource(R.drawable.bc_mh);
                        break;
                    case "3":
                        //仅自己可见
                        holder.iv_quanxian.setVisibility(View.VISIBLE);
                        holder.iv_quanxian.setImageResource(R.drawable.bc_ys);
                        break;
                    case "4":
                        //部分人可见
                        holder.iv_quanxian.setVisibility(View.VISIBLE);
                        holder.iv_quanxian.setImageResource(R.drawable.bc_gbg);
                        break;
                    case "5":
                        //部分人屏蔽
                        holder.iv_quanxian.setVisibility(View.VISIBLE);
                        holder.iv_quanxian.setImageResource(R.drawable.bc_gbg);
                        break;
                }
                holder.iv_mine.setVisibility(View.VISIBLE);
            } else {
                holder.iv_quanxian.setVisibility(View.GONE);
                holder.iv_mine.setVisibility(View.GONE);
            }


            holder.iv_mine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new GeneralDialog.Builder(getContext())
                            .setMessage("是否删除？")
                            .setNegativeButton("否", null)
                            .setPositiveButton("是", (button, dialog) -> {
                                dialog.dismiss();
                                sendShanChu(qiuZhiBeans.get(position).getId(), position);
                            })
                            .show();
                }
            });
            holder.tv_epName.setText(String.format("%s %s %s %s %s", currentQiuZhi.getName(), currentQiuZhi.getSex(), currentQiuZhi.getBirthday(), currentQiuZhi.getEducation(), currentQiuZhi.getWorkTime()));
            holder.tv_job.setText(String.format("求职：%s", currentQiuZhi.getHope_Position()));
            holder.tv_salary.setText(slaryMAP.get(currentQiuZhi.getSalary()));
            String url = currentQiuZhi.getAvatar();
            if (currentQiuZhi.getAvatar().isEmpty()) {
                holder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {
                // Server images are recognised by the file host, an http or https scheme or an
                // "/upload/" path. Anything else is treated as a local file path and decoded here.
                if (url.contains(Contentbean.File_URL) || url.startsWith("http://") || url.startsWith("https://") || url.contains("/upload/")) {
                    // Remote images are loaded by ImageUtil; local paths are decoded into a
                    // rounded thumbnail here, using the view size or 92 px when not yet laid out.
                    ImageUtil.showAvataImage(url, holder.iv_logo);
                } else {//获得本地图片
                    int w = holder.iv_logo.getWidth(), h = holder.iv_logo.getHeight();
                    w =w ==0? 92:w;
                    h =h ==0? 92:h;
                    Bitmap resizedBitmap = CTools.getImageThumbnail(url, w, h);
                    resizedBitmap = CTools.getRoundedCornerBitmap(resizedBitmap);
                    holder.iv_logo.setImageBitmap(resizedBitmap);
                }
            }
            // Only rows with a server ID get the visibility click, since the permission list
            // screen is keyed by that ID.
            if (!TextHelper.isEmpty(currentQiuZhi.getId()) && currentQiuZhi.getId().lastIndexOf("-") <= 0) {
                holder.iv_quanxian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (qiuZhiBeans.get(position).getIs_show()) {
                            case "0":
                                break;
                            case "1":
                                ToastHelper.show("仅好友可见");
                                break;
                            case "2":
                                ToastHelper.show("仅陌生人可见");
                                break;
                            case "3":
                                ToastHelper.show("仅自己可见");
                                break;
                            case "4":
                                Intent intent = new Intent(getActivity(),
                                        ZcssQunXianListActivity.class);
                                intent.putExtra("title", "让谁看");
                                intent.putExtra("speak_id", qiuZhiBeans.get(position).getId());
                                intent.putExtra("type", 1);
                                startActivity(intent);
                                break;
                            case "5":
                                Intent intent_1 = new Intent(getActivity(),
                                        ZcssQunXianListActivity.class);
                                intent_1.putExtra("title", "不让谁看");
                                intent_1.putExtra("speak_id", qiuZhiBeans.get(position).getId());
                                intent_1.putExtra("type", 1);
                                startActivity(intent_1);
                                break;
                        }
                    }
                });
            }
            return convertView;
        }

        /**
         * Views are bound by ButterKnife in the constructor, so each ID must exist in
         * qiuzhi_list_item.
         */
        class QianLiMaHolder {
            @BindView(R.id.img_quanxian)
            ImageView iv_quanxian;
            @BindView(R.id.iv_sel)
            ImageView iv_sel;
            @BindView(R.id.tv_salary)
            TextView tv_salary;
            @BindView(R.id.tv_uptime)
            TextView tv_uptime;
            @BindView(R.id.tv_job)
            TextView tv_job;
            @BindView(R.id.iv_logo)
            ImageView iv_logo;
            @BindView(R.id.img_mine)
            ImageView iv_mine;
            @BindView(R.id.tv_epName)
            TextView tv_epName;
            @BindView(R.id.pinot0)
            TextView pinot0;
            @BindView(R.id.pinot1)
            TextView pinot1;
            @BindView(R.id.pinot2)
            TextView pinot2;
            @BindView(R.id.pinot3)
            TextView pinot3;
            @BindView(R.id.Require)
            TextView require;
            @BindView(R.id.pinot_layout)
            LinearLayout pinot_layout;
            @BindView(R.id.qz_xingbie)
            ImageView qz_xingbie;
            @BindView(R.id.img_qiang)
            ImageView img_qiang;
            @BindView(R.id.rl_all)
            RelativeLayout rl_all;
            @BindView(R.id.rl_split)
            RelativeLayout rl_split;

            public QianLiMaHolder(View itemView) {
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
