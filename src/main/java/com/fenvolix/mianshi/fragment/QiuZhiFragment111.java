/*
 * Shows a list of job-seeker resumes or recruitment posts, picked by the field type (3 to 8), with
 * filter pop-ups, long-press actions and a multi-select mode for batch applying, saving and
 * sharing. Each filter pick arrives as a Message on handler or handler_select, stores its key and
 * calls getData. getData sends all key_* values and page to the server and passes the body to
 * handlSuccessData, which runs the parser for type. A list starts from a per-user
 * SharedPreferences copy of the last default-filter response, or from dConfig's static cache,
 * before the network refresh lands. Local resumes and posts in CTools.msqzInfoMap are merged into
 * type 3 and 4 lists and resent by updateQiuZhiZhaoPinData.
 */
package com.fenvolix.mianshi.fragment;

import android.content.BroadcastReceiver;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fenvolix.app.bean.MaoSuiZiJianBean;
import com.fenvolix.app.bean.QianLiMaBean;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.util.TypeSeletor_Record_qzzp;
import com.fenvolix.app.util.ZhuanYeSelector_Record;
import com.fenvolix.app.view.FenXiangBottomView;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.app.view.NormalAlertDialog;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.mianshi.beans.MSFXBean;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.mybanner.Banner;
import com.fenvolix.tools.mybanner.listener.OnBannerListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry_H;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.db.dConfig;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.fenvolix.app.activity.NavigationActivity;
import com.fenvolix.app.util.NetUtils;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.threadpool.ThreadPool;
import java.util.Map;
import org.json.JSONObject;
import android.content.IntentFilter;
import android.view.KeyEvent;
import com.fenvolix.faxian.bean.FX_TongYong_Bean;
import android.app.Service;
import android.widget.AdapterView;
import android.widget.Toast;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.mianshi.activity.QiuZhiDetailActivity_W;
import com.fenvolix.tools.mybanner.GlideImageLoader;
import com.fenvolix.tools.mybanner.transformer.ScaleInTransformer;
import com.fenvolix.tools.other.ImageUtil;
import java.io.Serializable;
import org.json.JSONArray;
import org.json.JSONException;
import android.app.Activity;
import com.fenvolix.app.activity.ZhuCe_nActivity;
import com.fenvolix.mianshi.activity.Create_QiuZhiJianLi_Activity;
import com.fenvolix.mianshi.activity.Create_ZhaoPinJianLi_Activity;
import com.fenvolix.mianshi.activity.QuanZhi_XiaoXi_Activity;
import com.fenvolix.mianshi.activity.SearchQZZPActivity;
import android.view.MotionEvent;
import com.fenvolix.mianshi.beans.QiuZhiAllBean;
import com.fenvolix.mianshi.utils.ComparatorMianShi;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import java.util.Collections;
import java.util.Iterator;
import com.fenvolix.app.bean.MaoSuiZiJianAllBean;
import com.fenvolix.app.bean.QianLiMaAllBean;
import com.fenvolix.mianshi.utils.ComparatorZhaoPin;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.MyNotification;
import java.text.SimpleDateFormat;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import com.fenvolix.mianshi.activity.QiuZhiBaoMingActivity_B;
import com.fenvolix.mianshi.activity.ZhaoPinBaoMingActivity_B;
import android.util.SparseArray;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import android.text.format.DateUtils;
import com.fenvolix.faxian.activity.ZcssQunXianListActivity;

/**
 * The fragment is its own listener for the filter buttons and header views, for pull-to-refresh
 * and load-more, for dismissal of the TypeSeletor_Record and TypeSeletor_FuLi pop-ups, and for
 * banner clicks, so all of those callbacks land on methods of this class and share its fields.
 */
public class QiuZhiFragment111 extends Fragment implements View.OnClickListener,
        PullToRefreshLayout.OnRefreshListener, TypeSeletor_Record.OnDismissListener,
        TypeSeletor_FuLi.OnDismissListener, OnBannerListener {
    /**
     * List kinds that the int field type can hold. Most of the code compares type against the
     * literal numbers 3 to 8 rather than these names, so a renumbering here would also have to be
     * made in every switch and in every "type == 3 || type == 5 || type == 7" test, which marks
     * the three seeker-style lists.
     */
    public static final int TYPE_GR_MS = 3;
    public static final int TYPE_QY_ZP = 4;
    public static final int TYPE_XY_QZ = 5;
    public static final int TYPE_XY_ZP = 6;
    public static final int TYPE_MSZJ = 7;
    public static final int TYPE_XQQLM = 8;
    /**
     * Layout flags kept in l_g through setFlag. setType always passes 1, the show-mode switch in
     * onClick flips between 1 and 2, and finishiRefreashView skips finishing the pull layout while
     * the value is 2.
     */
    private static final int LG_LIST = 1;
    private static final int LG_GRID = 2;
    /**
     * Message codes for the filter pop-ups. The selectors are built with these same numbers as
     * literals, and handler and handler_select switch on the literals 162, 163, 164, 165, 166,
     * 167, 169, 170, 2577 and 10010, so a code here only has an effect if a matching case exists
     * there.
     */
    private static final int TYPE_HANGYE = 161;
    private static final int TYPE_ZHIWEI = 162;
    private static final int TYPE_XINBIE = 163;
    private static final int TYPE_GONGZI = 164;
    private static final int TYPE_JINGYAN = 165;
    public static final int TYPE_FULI = 166;
    private static final int TYPE_QUYU = 167;
    private static final int TYPE_ZUIXIN = 2577;
    private static final int TYPE_XUELI = 169;
    private static final int TYPE_NIANLING = 170;
    private static final int TYPE_ZHIWEI_1 = 10010;
    /**
     * Request codes for the two batch-apply screens started from btyi_click and from dialog index
     * 2; onActivityResult shows a confirmation dialog for each after a RESULT_OK return.
     */
    public static final int FOR_RESULT_BAOMING_QIUZHI = 4677;
    public static final int FOR_RESULT_BAOMING_ZHAOPIN = 4678;
    /**
     * Static, so it outlives this instance. onCreateView treats it like fromReMen, skipping both
     * caches, and then clears it when the instance field fromReMen is false, so it acts as a
     * one-shot signal; saveStaticInfo also refuses to write the cache while it is set.
     */
    public static boolean isFromReMen = false;//控制由热门进来


    /****************初始化view，声明一个view**************/
    private View view;
    //列表控件
    /**
     * 拖拽刷新
     */
    private PullableListView lv_forall;
    /**
     * Header inflated from qz_top_item holding the unread-message bar and the banner. Because it
     * is added with addHeaderView, the ListView reports data rows shifted by one, which is why the
     * item listeners subtract one from the position.
     */
    private View headView;
    // 上拉加载更多
    private View footView;
    /**
     * Divider shown with the unread-message bar; both are hidden when the count is zero or the
     * screen was opened from a hot entry.
     */
    private View v_xiaoxi;
    private View v_bottom;
    /**
     * Banner inside the header; auto-play is started in onStart and stopped in onStop, and
     * getLunData hides it when the server reports no banners.
     */
    private Banner mViewPager;
    private RadioButton rb_zuixin, rb_quyu, rb_zhiwei, rb_xinbie, rb_gongzi, rb_jingyan,
            rb_fuli, rb_xueli, rb_nianling;
    private ImageView icon_load, iv_sousuo, iv_avt, ivselect, refreshing_icon;
    private LinearLayout ll_layout_all, ll_bottom;
    /**
     * dingwei_tv mirrors rb_quyu's text: each region pick and setToMoRen write the same area name
     * into both.
     */
    private TextView dingwei_tv, rl_chuangjian, tv_xiaoxi, tv_title;
    // 筛选
    private ZhuanYeSelector_Record selector_hangye;
    /**
     * Divider under the filter bar. It is shown when a pop-up opens or the list is scrolled past
     * the banner, and hidden again on pop-up dismissal while isBannerFirst is true.
     */
    private View qz_line;
    /**
     * Region pop-up; its picks reach handler as code 167, its clear method is called by
     * setToMoRen, and onPause dismisses it.
     */
    private QuYuSelector_New selector_quyu;
    private Vibrator vibrator;
    /**
     * loadMoreAnimation spins the footer icon and refreshingAnimation spins refreshing_icon in the
     * title; both are loaded from the same rotating animation resource.
     */
    private RotateAnimation loadMoreAnimation, refreshingAnimation;

    // 不是从热门进入时，先加载本地缓存的默认数据
    private boolean fromReMen = false;//控制由热门进来
    /**
     * When true, choosing "全部" in the position pop-up restores start_zhiwei_id instead of clearing
     * the position, setToMoRen leaves the position keys alone, and initView builds the position
     * selector with key_zhiwei_father_id as its starting group.
     */
    private boolean fromRMPostion = false;//控制由热门进来
    /**
     * Sent unchanged as a request parameter by getData; onCreateView resets it to "0".
     */
    private String fromArea = "0";//控制由热门进来
    /**
     * Full name of the picked area, copied from QuYuInfo on a handler region pick and sent as the
     * first request parameter of every list request.
     */
    private String fullname = "";//控制由热门进来
    /**
     * Position pop-up. It reports through handler with codes 162 and 10010; which constructor is
     * used depends on fromRMPostion at the time initView runs.
     */
    private ZhuanYeSelector_Record selector_zhiwei;
    /**
     * Pop-up shown by a long press on a seeker row, offering save, share and "更多..." which enters
     * multi-select.
     */
    private ListViewPopWindow listViewPopWindow;
    private TypeSeletor_Record type_gongzi;
    private TypeSeletor_Record type_jingyan;
    private TypeSeletor_Record type_nianling;
    private TypeSeletor_Record type_xueli;
    private TypeSeletor_Record type_xingbie;
    /**
     * Sort pop-up whose picks arrive on handler_select as code 2577; initView builds it from
     * R.array.zuixin or R.array.zuixin_zp depending on type at that moment.
     */
    private TypeSeletor_Record_qzzp type_zuixin;//最新职位
    private TypeSeletor_FuLi type_fuli;
    /**
     * Maps each display label of R.array.qiwangxinzi to the entry at the same index of
     * R.array.qiwangxinzi_k. initView refills it, and both main adapters look up a bean's salary
     * as a key here to get the text they show.
     */
    private HashMap<String, String> slaryMAP = new HashMap<String, String>();//存放薪资数据


    // 筛选的关键字
    private String key_zuixin = "0";
    // 地区id
    //地址
    /**
     * 筛选键值
     */
    private String key_quyu = "0";
    private String key_hangye = "0";
    //职位
    // 职位index
    private String key_zhiwei = "0";
    /**
     * key_xingbie, key_jingyan and key_fuli hold 1-based positions computed by getCompare, and "1"
     * means no filter. key_gongzi holds a 0-based position from getCompare1 where "0" means no
     * filter. key_quyu holds an area id and key_zuixin a 1-based sort position. Example: picking
     * the third label of R.array.nianxian sets key_jingyan to "3".
     */
    private String key_xingbie = "1";
    // 薪资index
    /**
     * 工资
     */
    private String key_gongzi = "0";
    // 经验index
    /**
     * 经验
     */
    private String key_jingyan = "1";
    //福利 index
    /**
     * 福利
     */
    private String key_fuli = "1";
    /**
     * Unlike the index keys, key_nianling and key_xueli store the chosen label text itself, and
     * "不限" means no filter; isShowCurQiuZhiList compares key_xueli with a resume's education text
     * directly.
     */
    private String key_nianling = "不限";
    // 学历index
    private String key_xueli = "不限";
    /**
     * Parent group handed to the position selector when fromRMPostion is set. The search-result
     * path in onActivityResult falls back to key_zhiwei when the returned parent is "0".
     */
    private String key_zhiwei_father_id = "0";//父类key
    /**
     * Position id the screen was opened or searched with; choosing "全部" while fromRMPostion is
     * true restores the position keys to it.
     */
    private String start_zhiwei_id = "0";//职位筛选后左边list跳起始点
    /**
     * Sent with every request by getData; only the search result in onActivityResult sets it, from
     * its "ep_id" extra.
     */
    private String key_ep_id = "";//私有公司招聘

    /**
     * For each single-list pop-up three values are kept: the chosen row index and the l_top_first
     * and l_top_all numbers reported in the selector's Bundle. They come back through
     * handler_select and are handed to setTypePopWindowIndex, so a reopened pop-up starts where it
     * was left, and saveStaticInfo and onCreateView move them to and from dConfig.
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

    private int index_zhiwei = 0;
    private int index_r_zhiwei = 0;
    private int l_top_first_zhiwei = 0;
    private int l_top_all_zhiwei = 0;
    private int r_top_first_zhiwei = 0;
    private int r_top_all_zhiwei = 0;
    /**
     * Region state starts at -1 rather than 0. The region pop-up has a left and a right list, so
     * besides the left index and offsets it also keeps index_r_quyu and the r_top_* pair from the
     * "index_r", "r_top_first" and "r_top_all" keys of the Bundle.
     */
    private int index_quyu = -1;
    private int index_r_quyu = -1;
    private int l_top_first_quyu = 0;
    private int l_top_all_quyu = 0;
    private int r_top_first_quyu = 0;
    private int r_top_all_quyu = 0;

    /**
     * Second position key sent with key_zhiwei. After a pick, key_zhiwei carries the parent id and
     * key_zhiwei_1 the chosen child id; both are "0" when no position filter is set.
     */
    private String key_zhiwei_1 = "0";

    /**
     * Opened by initSaveInfo with a file name made from the current user id, so each account keeps
     * its own copy of the default-filter response; editor is created from it at the same time and
     * used by saveMSAllLocalData.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    //来自热门职位跳转进入
    /**
     * 热门行业 值
     */
    private String rm_hangye = "";
    /**
     * 热门职位 值
     */
    private String rm_zhiwei = "";

    /**
     * page is the page last requested and is reset to 1 on refresh; sm_type is the sort scope 1 to
     * 5 set from the sort pop-up and sent with each request; is_tuijian is sent as is; l_g is the
     * layout flag.
     */
    private int page, type, sm_type, is_tuijian, l_g;
    /**
     * Endpoint and action name set by setType and sent by getData; types 3, 4, 6 and 8 use
     * inviteJob.ashx and types 5 and 7 use resume.ashx.
     */
    private String current_url, current_action;
    //---------------数据集合-------------------------------------------
    private ArrayList<QiuZhiBean> qiuZhiBeans = new ArrayList<QiuZhiBean>();//求职信息
    /**
     * One list per type: qiuZhiBeans backs type 3, zhaoPinBeans type 4, and the next four back
     * types 5 to 8. The adapters and the item listeners index straight into these lists, so any
     * change to a list must be followed by a notify before the ListView draws again.
     */
    private ArrayList<QiuZhiListBean> zhaoPinBeans = new ArrayList<QiuZhiListBean>();//招聘信息
    private ArrayList<QiuZhiBean> xyqzBeans = new ArrayList<QiuZhiBean>();
    private ArrayList<QiuZhiListBean> xyzpBeans = new ArrayList<QiuZhiListBean>();//校园招聘信息
    private ArrayList<QianLiMaBean> xqqlmBeans = new ArrayList<QianLiMaBean>();
    private ArrayList<MaoSuiZiJianBean> mszjBeans = new ArrayList<MaoSuiZiJianBean>();

    /**
     * Adapters are created on first use in setType and reused afterwards; myNotifyDataSetChanged
     * skips those still null.
     */
    private LV_QiuZhi_Adapter lv_qiuZhi_adapter;
    private LV_XQQLM_Adapter lv_xqqlm_adapter;
    private LV_XYQZ_Adapter lv_xyqz_adapter;
    private LV_XYZP_Adapter lv_xyzp_adapter;
    private LV_MSZJ_Adapter lv_mszj_adapter;
    /**
     * 招聘 列表
     */
    private LV_ZhaoPin_Adapter lv_zhaoPin_adapter;

    /**
     * rl_dingwei (location button) and rl_back swap visibility: entering multi-select from a long
     * press hides the first and shows the second, and set_ll_bottom reverses that.
     */
    private RelativeLayout rl_xiaoxi, rl_back, rl_title, rl_sousuo, rl_dingwei;
    /**
     * When true, every row shows its selection icon; getView reads it on each bind.
     */
    //多选
    /**
     * 标识当前是不是“多次选择”模式  默认否
     */
    /**
     * True means the list is served from the cache rather than the network.
     */
    //--------更多功能-----------
    private boolean _moreMode = false;//true cache 模式
    /**
     * 设立一个集合存放数据，每次操作，同步这个集合,用作分享
     */
    private ArrayList<MSFXBean> containList = new ArrayList<MSFXBean>();
    /**
     * 本地临时存放 分享数据
     */
    private ArrayList<MSFXBean> tmepContainList = new ArrayList<MSFXBean>();
    /**
     * Set true in onCreateView when the dConfig cache is restored into the filters, false
     * otherwise.
     */
    public boolean isUseStaticCach = false;
    /**
     * selectIndex is the first visible list position and ScrollY that row's top offset, captured
     * by saveStaticInfo and given back to setSelectionFromTop; a selectIndex of 0 is treated as
     * "nothing saved" in initLocalData.
     */
    private int selectIndex, ScrollY;
    /**
     * Update time of the first row after a refresh. Load-more requests send it as curFirstID so
     * that every later page is anchored to the same starting point; it is captured from the first
     * row when still empty and replaced by each refresh parser.
     */
    public String startUpdateTime = "";

    /**
     * Welfare labels restored from the cached welfare text and handed to type_fuli so its pop-up
     * shows them as checked; null means none checked.
     */
    private String fulis[] = null;
    /**
     * Starts at 1 and is sent with every request. A type 3 load-more sets it to -1; only
     * onCreateView and the search result in onActivityResult set it again.
     */
    private int clearRed = 1;
    /**
     * Unread count and avatar read by initListView to decide whether the message bar is shown;
     * onCreateView sets them to 0 and empty before initView runs, so the bar starts hidden.
     */
    private int qz_count = 0;
    private String qz_avatar = "";
    /**
     * father_mode mirrors _moreMode through set_father_mode and is what onBack reads to decide
     * between leaving multi-select and leaving the screen.
     */
    private boolean father_mode, isFirstShow;
    /**
     * Share panel, created on first use by either myFenXiang method and hidden again in onResume.
     */
    private FenXiangBottomView fenXiangBottomView;
    /**
     * Dialogs built on first use by initAlertDialog: index 5 builds fenxiangDialog_0, 6
     * fenxiangDialog_1, 3 shoucangDialog_0 and 4 shoucangDialog_1.
     */
    MyAlertDialog fenxiangDialog_0;
    MyAlertDialog fenxiangDialog_1;
    MyAlertDialog shoucangDialog_0;
    MyAlertDialog shoucangDialog_1;
    //弹出框
    //多选弹框
    MyAlertDialog noteNoQRSQDialog;
    /**
     * noteNoQRSQDialog (index 1) only informs; noteNoQRSQDialogOther (index 2) lets the user
     * continue the batch apply despite including own items.
     */
    MyAlertDialog noteNoQRSQDialogOther;

    /**
     * Action that makes the receiver below leave multi-select; the same action string is the only
     * one added to the IntentFilter.
     */
    private String ACTION_GZQDETAIL_FENXIANG = "com.fenvolix.broadcast.gzqdetail.fenxiang";

    /**
     * 处理工作圈界面的消息广播
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        // Registered in onCreateView and unregistered in onDestroy; a matching broadcast turns
        // multi-select off, which also clears containList and refreshes the rows.
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_GZQDETAIL_FENXIANG)) {
                set_moreMode(false);
            }
        }
    };

    /**
     * Returned by isNear; nothing in this class sets it to true.
     */
    private boolean isnear = false;//是否是只看附近 //是否是附近招聘进入

    /**
     * onResume leaves multi-select when this is true. Batch actions set it false before opening
     * another screen, so returning keeps the selection; onResume then sets it back to true, so the
     * skip applies to one return only.
     */
    boolean isNeedCancleMore = true;//获取数据是否需要取消多选

    /**
     * Filled together by getLunData, one image URL and one title per banner at the same index, and
     * handed to the banner in startLunbo.
     */
    List<String> urlList = new ArrayList();//广告数据源 //for组合轮播图
    List<String> titleList = new ArrayList();//广告数据源
    // 轮播
    private boolean havaLunbo = false;
    /**
     * True while the list is scrolled to the top (computed scroll offset 0 or less). Dismiss
     * callbacks hide qz_line only then, so the divider stays when the list has been scrolled.
     */
    private boolean isBannerFirst = false;

    /**
     * Main-thread handler for selectors that deliver an object in msg.obj: position (162 and
     * 10010), welfare (166) and region (167). It also receives 12300, posted by getData's finish
     * callback after a first refresh.
     */
    private Handler handler = new Handler() {
        //覆写这个方法，接收并处理消息
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            H_Util.Log_i("Message执行了一次+++");
            switch (msg.what) {
                // Filters by the position id when there is one; when the pick has no position id
                // the industry id is used, so choosing a whole industry filters by it. Both keys
                // receive the same value here.
                case 162://职位
                    Industry_H industry2 = (Industry_H) msg.obj;
                    String id2;
                    id2 = industry2.getPostionID();
                    if (id2.isEmpty()) {
                        id2 = industry2.getIndustryID();
                    }
                    String text2 = industry2.getIndustryName();
                    key_zhiwei = id2;
                    key_zhiwei_1 = id2;
                    // With fromRMPostion, "全部" does not clear the filter: the keys go back to
                    // start_zhiwei_id and the button shows the generic label "职位".
                    if (fromRMPostion && text2.equals("全部")) {
                        text2 = "职位";
                        key_zhiwei = key_zhiwei_1 = start_zhiwei_id;
                    }
                    rb_zhiwei.setText(text2);
                    resetAllColor();
                    Log.i("qz_log", "key_zhiwei:" + key_zhiwei);
                    getData(R_REFREASH, true);
                    break;


                case 166: // 福利
                    // msg.obj is turned into text with "" + so a null obj becomes "null", not
                    // empty; only the literal "不限" or an empty string clears the welfare filter,
                    // and in that case key_fuli returns to the default "1".
                    if ("不限".equals("" + msg.obj) || ("" + msg.obj).isEmpty()) {
                        rb_fuli.setText("福利");
                        key_fuli = "1";
                    } else {
                        rb_fuli.setText("" + msg.obj);

                        // Each chosen label is mapped to its 1-based position in R.array.fuli1.
                        // Example: picking the second and fifth labels gives "2,5"; a label not
                        // found in the array maps to "1", the unfiltered value.
                        String[] strs = ("" + msg.obj).split(",");

                        if (strs.length > 1) {
                            String tempStr = "";
                            for (String s : strs) {
                                if (tempStr.isEmpty()) {
                                    tempStr = getCompare(s, R.array.fuli1);
                                } else {
                                    tempStr = tempStr + "," + getCompare(s, R.array.fuli1);
                                }
                            }
                            key_fuli = tempStr;
                        } else {
                            key_fuli = getCompare(strs[0], R.array.fuli1);
                        }
                    }
                    resetAllColor();
                    getData(R_REFREASH, true);
                    break;
                case 167: // 地点
                    // Clears the flag the location button sets before opening the region pop-up.
                    dConfig.shouldShowQG = false;
                    // Region pick: the id becomes key_quyu and the short name goes on both the
                    // filter button and the location text, while fullname keeps the complete name
                    // for the request.
                    QuYuInfo quYuInfo = (QuYuInfo) msg.obj;
                    String id = quYuInfo.getCityID();
                    String text = quYuInfo.getCityName();
                    fullname = quYuInfo.getCityAllName();
                    rb_quyu.setText(text);
                    dingwei_tv.setText(text);
                    ivselect.setImageResource(R.drawable.bc_common_weizhixuanze);
                    key_quyu = id;
                    resetAllColor();
                    Log.i("qz_log", "key_quyu:" + key_quyu);
                    getData(R_REFREASH, true);
                    break;

                // An id of "0" means the parent group itself was picked, so both keys get the
                // parent id. Otherwise key_zhiwei gets the parent id and key_zhiwei_1 the child
                // id. Example: parent "12" and child "1205" give key_zhiwei "12" and key_zhiwei_1
                // "1205".
                case 10010: //职位选择
                    Industry_H industry3 = (Industry_H) msg.obj;
                    String id3, id3f, id3Id, text3;

                    id3 = industry3.getId();
                    id3f = industry3.getFatherIndustryID();
                    id3Id = industry3.getIndustryID();
                    text3 = industry3.getIndustryName();

                    if (id3.equals("0")) {
                        key_zhiwei = (id3f);
                        key_zhiwei_1 = id3f;
                    } else {
                        key_zhiwei = (id3f);
                        key_zhiwei_1 = id3Id;
                    }

                    // Unlike case 162 only key_zhiwei_1 is restored here; key_zhiwei keeps the
                    // parent id set just above.
                    if (fromRMPostion && text3.equals("全部")) {
                        text3 = "职位";
                        key_zhiwei_1 = start_zhiwei_id;
                    }
                    rb_zhiwei.setText(text3);

                    resetAllColor();
                    Log.i("qz_log", "key_zhiwei:" + key_zhiwei + "   key_zhiwei_1:" + key_zhiwei_1);
                    getData(R_REFREASH, true);
                    break;
                // Resends pending local resumes and posts once the first refresh has finished, so
                // the merged list already holds the beans that the send callbacks update.
                case 12300:
                    updateQiuZhiZhaoPinData();
                    break;
                default:
                    break;
            }

        }
    };

    private Handler handler_select = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Pop-ups built with TypeSeletor_Record and TypeSeletor_Record_qzzp put their result
            // in the Bundle: "type" is the selector code, "obj" the chosen text, and "index",
            // "l_top_first" and "l_top_all" its list state; only the position cases read msg.obj.
            Bundle b = msg.getData();
            int s_type = b.getInt("type");
            String s_info = b.getString("obj");

            int s_index = b.getInt("index");
            int s_lt_first = b.getInt("l_top_first");
            int s_lt_all = b.getInt("l_top_all");

            switch (s_type) {
                // Unlike handler's case 162 this branch uses getId and sets only key_zhiwei.
                case 162://职位
                    Industry_H industry2 = (Industry_H) msg.obj;
                    String id2 = industry2.getId();
                    String text2 = industry2.getIndustryName();

                    rb_zhiwei.setText(text2);
                    key_zhiwei = (id2);
                    resetAllColor();
                    Log.i("qz_log", "key_zhiwei:" + key_zhiwei);
                    getData(R_REFREASH, true);
                    break;
                // The stored key is the label's 1-based position in R.array.xingbie, or "1" when
                // the text is absent there; "不限" only changes what the button shows.
                case 163: //性别
                    if ("不限".equals("" + s_info)) {
                        rb_xinbie.setText("性别");
                    } else {
                        rb_xinbie.setText("" + s_info);
                    }
                    key_xingbie = (getCompare("" + s_info, R.array.xingbie));
                    index_sex = s_index;
                    l_top_first_sex = s_lt_first;
                    l_top_all_sex = s_lt_all;

                    resetAllColor();
                    Log.i("qz_log", "key_xingbie:" + key_xingbie);
                    getData(R_REFREASH, true);
                    break;
                case 164: // -工资
                    if ("不限".equals("" + s_info)) {
                        rb_gongzi.setText("工资");
                    } else {
                        rb_gongzi.setText("" + s_info);
                    }
                    // Salary uses getCompare1, so the key is a 0-based position and "0" means no
                    // filter. Example: the fourth label of R.array.qiwangxinzi gives "3".
                    key_gongzi = (getCompare1("" + s_info, R.array.qiwangxinzi));
                    index_gongzi = s_index;
                    l_top_first_gongzi = s_lt_first;
                    l_top_all_gongzi = s_lt_all;
                    resetAllColor();
                    Log.i("qz_log", "key_gongzi:" + key_gongzi);
                    getData(R_REFREASH, true);
                    break;
                case 167:

                    int s_r_index = b.getInt("index_r");
                    int s_rt_first = b.getInt("r_top_first");
                    int s_rt_all = b.getInt("r_top_all");

                    // Region results carry a serialized QuYuInfo under "obj_1" and a second set of
                    // list indices for the right-hand list, both stored so the pop-up reopens on
                    // the same city.
                    QuYuInfo quYuInfo = (QuYuInfo) b.getSerializable("obj_1");

                    String id = quYuInfo.getCityID();
                    String text = quYuInfo.getCityName();

                    rb_quyu.setText(text);
                    dingwei_tv.setText(text);
                    ivselect.setImageResource(R.drawable.bc_common_weizhixuanze);
                    key_quyu = (id);

                    index_quyu = s_index;
                    l_top_first_quyu = s_lt_first;
                    l_top_all_quyu = s_lt_all;

                    index_r_quyu = s_r_index;
                    r_top_first_quyu = s_rt_first;
                    r_top_all_quyu = s_rt_all;

                    resetAllColor();
                    Log.i("qz_log", "key_quyu:" + key_quyu);
                    getData(R_REFREASH, true);
                    break;
                case 165: // 工作经验
                    if ("不限".equals("" + s_info)) {
                        rb_jingyan.setText("经验");
                    } else {
                        rb_jingyan.setText("" + s_info);
                    }

                    // Experience is stored as a 1-based position in R.array.nianxian; a text not
                    // found there falls back to "1", the unfiltered value.
                    key_jingyan = ((getCompare("" + s_info, R.array.nianxian)));
                    index_jingyan = s_index;
                    l_top_first_jingyan = s_lt_first;
                    l_top_all_jingyan = s_lt_all;
                    resetAllColor();
                    Log.i("qz_log", "key_jingyan:" + key_jingyan);
                    getData(R_REFREASH, true);
                    break;

                case 169: // 学历
                    if ("不限".equals("" + s_info)) {
                        rb_xueli.setText("学历");
                    } else {
                        rb_xueli.setText("" + s_info);
                    }
                    // Education and age keep the label text, compared later as text rather than as
                    // an index.
                    key_xueli = ("" + s_info);
                    index_xueli = s_index;
                    l_top_first_xueli = s_lt_first;
                    l_top_all_xueli = s_lt_all;
                    resetAllColor();
                    getData(R_REFREASH, true);
                    break;
                case 170: // 年龄
                    if ("不限".equals("" + s_info)) {
                        rb_nianling.setText("年龄");
                    } else {
                        rb_nianling.setText("" + s_info);
                    }
                    key_nianling = ("" + s_info);
                    index_age = s_index;
                    l_top_first_age = s_lt_first;
                    l_top_all_age = s_lt_all;
                    resetAllColor();
                    getData(R_REFREASH, true);
                    break;
                case 10010: //职位选择

                    Industry_H industry3 = (Industry_H) msg.obj;
                    String id3, id3f, id3Id, text3;

                    id3 = industry3.getId();
                    id3f = industry3.getFatherIndustryID();
                    id3Id = industry3.getIndustryID();
                    text3 = industry3.getIndustryName();
                    rb_zhiwei.setText(text3);

                    if (id3.equals("0")) {
                        key_zhiwei = (id3f);
                        key_zhiwei_1 = id3f;
                    } else {
                        key_zhiwei = (id3f);
                        key_zhiwei_1 = id3Id;
                    }

                    resetAllColor();
                    Log.i("qz_log", "key_zhiwei:" + key_zhiwei + "   key_zhiwei_1:" + key_zhiwei_1);
                    getData(R_REFREASH, true);
                    break;

                // The checks run in order and are not exclusive, so text that contains several
                // keywords ends with the last match. Example: text containing both "最新" and "推荐"
                // leaves sm_type at 5. When nothing matches, sm_type and the button keep their
                // previous values.
                case 2577: // 排序方式
                    if (("" + s_info).contains("最新")) {
                        rb_zuixin.setText("最新");
                        sm_type = 1;
                    }
                    if (("" + s_info).contains("好友")) {
                        rb_zuixin.setText("好友");
                        sm_type = 2;
                    }
                    if (("" + s_info).contains("陌生人")) {
                        rb_zuixin.setText("陌生人");
                        sm_type = 3;
                    }
                    if (("" + s_info).contains("我的")) {
                        rb_zuixin.setText("我的");
                        sm_type = 4;
                    }
                    if (("" + s_info).contains("推荐")) {
                        rb_zuixin.setText("推荐");
                        sm_type = 5;
                        H_Util.ToastShort("暂无接口哦亲....");
                    }

                    // The seeker types 3, 5 and 7 map the text against R.array.zuixin and the
                    // others against R.array.zuixin_zp, giving a 1-based position in either case.
                    if (type == 3 || type == 5 || type == 7) {
                        key_zuixin = getCompare("" + s_info, R.array.zuixin);
                    } else {
                        key_zuixin = getCompare("" + s_info, R.array.zuixin_zp);
                    }
                    index_zuixin = s_index;
                    l_top_first_zuixin = s_lt_first;
                    l_top_all_zuixin = s_lt_all;
                    resetAllColor();
                    getData(R_REFREASH, true);
                    break;
                default:
                    break;
            }

        }

    };

    /**
     * Set true by onBack when the list screen is left and false again in onCreateView.
     */
    public boolean isFinish = false;//判断跳到其他界面的时候 隐藏弹出框
    /**
     * Default filter values. setToMoRen writes the same literals back into the keys and
     * isMoRenData compares the keys against them; moren_areaID and moren_areaName are set to
     * "100000" and "全国" in onCreateView.
     */
    private final int moren_state = 1;
    private String moren_areaID = "0";
    private String moren_areaName = "0";
    private final String moren_position = "0";
    private final String moren_position_f = "0";
    private final String moren_gongzi = "0";
    private final String moren_jingyan = "1";
    private final String moren_xueli = "不限";
    private final String moren_fuli = "1";
    private final String moren_age = "不限";
    private final String moren_sex = "1";

    /**
     * Last default-filter response, loaded from SharedPreferences in initLocalData and replaced by
     * handlSuccessData whenever a default-filter refresh returns a different body.
     */
    private String localData = "";

    MyAlertDialog normalAlertDialog;
    /**
     * Load types: 817 refreshes page 1 and 818 loads the next page. Most call sites use the
     * literals rather than these names.
     */
    private final int R_REFREASH = 817;
    private final int R_LOADMORE = 818;
    private NormalAlertDialog normalAlertDialog1;
    /**
     * The page size is fixed per instance and is final, so it cannot change between requests.
     */
    //-----------------Universal-------------------------------
    private final int numInPage = 10;//每页条数

    /**
     * Pull-to-refresh container around lv_forall; its state 4 is what doLoadMore sets and what the
     * scroll listener checks to avoid starting a second load-more.
     */
    private PullToRefreshLayout prl_lv_forall;

    /**
     * Builds the screen and chooses the first data source. initView must run before anything
     * touches the buttons, selectors or list, and the cache restore must come after it because it
     * writes into those views. The restored pop-up indices are pushed into the selectors, then
     * initLocalData loads the list off the main thread.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 根据布局xml生成视图
        view = getActivity().getLayoutInflater().inflate(R.layout.qiuzhi_fragment, (ViewGroup) getActivity().findViewById(R.id.viewPager), false);
        // The screen starts in the seeker list; only the search result in onActivityResult changes
        // type afterwards.
        type = 3;
        rm_hangye = "";
        rm_zhiwei = "";
        fromReMen = false;
        fromArea="0";
        clearRed = 1;
        // Uses the host activity; onDestroy unregisters the same receiver, so the two calls must
        // stay paired.
        registerBoradcastReceiver();
        qz_count = 0;
        qz_avatar = "";
        fromRMPostion = false;
        if (!rm_zhiwei.isEmpty()) {
            key_zhiwei = "0";
            start_zhiwei_id = key_zhiwei_1 = key_zhiwei;
            key_zhiwei_father_id = "0";
            if (fromReMen) {
                fromRMPostion = true;
            }
            if(key_zhiwei_father_id.equals("0")){
                key_zhiwei_father_id=key_zhiwei;
            }
            key_ep_id = "";
        }
        // Default area id and name; key_quyu starts at this id and setToMoRen returns to it.
        moren_areaID = "100000";
        moren_areaName = "全国";
        key_quyu = moren_areaID;
        initView();
        if (!rm_hangye.isEmpty()) {
            tv_title.setText(rm_hangye);
        }
        if (!rm_zhiwei.isEmpty()) {
            tv_title.setText(rm_zhiwei);
            if (!fromReMen) {
                rb_zhiwei.setVisibility(View.GONE);
            }
        }

        // setType binds the adapter and endpoint for type; it needs tv_title and lv_forall, which
        // initView has just found.
        setType(type, 1);
        String title = "";
        if (!title.isEmpty()) {
            tv_title.setText(title);
        }

        // 0 fills the list from the SharedPreferences copy and 1 restores the dConfig cache;
        // onCreateView passes one of these two values.
        int loadIndex = 0;
        // Opened from a hot entry: neither cache is used, so the list shows only what the first
        // refresh returns.
        if (fromReMen || isFromReMen) {
            if (!fromReMen) {
                isFromReMen = false;
            }
            isUseStaticCach = false;
        }else {
            long curTime = System.currentTimeMillis();
            // The static cache is dropped and filters reset when it was stored 10 * 60 * 1000 =
            // 600000 ms or more ago.
            if (curTime - dConfig.scoredQZTime >= 10 * 60 * 1000) {
                dConfig.clearqz();
                setToMoRen();
            }
            // A page of 0 or more in the cache means a list was saved; each filter key, its button
            // text and its pop-up indices are copied back before the list is rebuilt.
            if (dConfig.qzCachPage >= 0) {//说明缓存过数据，就做一些赋值的操作工作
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
                dingwei_tv.setText(dConfig.qzCachArea);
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
                // key_zuixin is always mapped against R.array.zuixin here because type is 3 at
                // this point.
                key_zuixin = getCompare(dConfig.qzCachNew, R.array.zuixin);
                // The label follows sm_type rather than key_zuixin: 1 shows "最新", 2 shows "好友",
                // 3 shows "陌生人", 5 shows "推荐", and any other value shows "我的".
                if (sm_type == 1) {
                    rb_zuixin.setText("最新");
                } else if (sm_type == 2) {
                    rb_zuixin.setText("好友");
                } else if (sm_type == 3) {
                    rb_zuixin.setText("陌生人");
                } else if (sm_type == 5) {
                    rb_zuixin.setText("推荐");
                } else {
                    rb_zuixin.setText("我的");
                }
                index_zuixin = dConfig.qzCachNew_index;
                l_top_first_zuixin = dConfig.qzCachNew_lft;
                l_top_all_zuixin = dConfig.qzCachNew_lat;

                key_fuli = dConfig.qzCachFuliID;
                rb_fuli.setText(dConfig.qzCachFuli);

                // An empty welfare text, the placeholder "福利" or "不限" means nothing was checked,
                // so the pop-up gets null instead of a split list.
                if (dConfig.qzCachFuli.isEmpty()||dConfig.qzCachFuli.equals("福利")||dConfig.qzCachFuli.equals("不限")){
                    fulis=null;
                }else {
                    fulis = dConfig.qzCachFuli.split(",");
                }
                type_fuli.setArrayList(fulis);

                // Scroll position and page come back too, so the restored list reopens where it
                // was left and load-more continues from the saved page.
                selectIndex = dConfig.qzCachIndex;
                ScrollY = dConfig.qzCachPosY;
                page = dConfig.qzCachPage;
                loadIndex = 1;
            } else {
                isUseStaticCach = false;
                loadIndex = 0;
            }
        }

        // Hands each restored pop-up its row index and offsets so it opens with the cached choice
        // highlighted.
        type_xueli.setTypePopWindowIndex(index_xueli, l_top_first_xueli, l_top_all_xueli);
        type_gongzi.setTypePopWindowIndex(index_gongzi, l_top_first_gongzi, l_top_all_gongzi);
        type_zuixin.setTypePopWindowIndex(index_zuixin, l_top_first_zuixin, l_top_all_zuixin);
        type_jingyan.setTypePopWindowIndex(index_jingyan, l_top_first_jingyan, l_top_all_jingyan);
        type_nianling.setTypePopWindowIndex(index_age, l_top_first_age, l_top_all_age);
        type_xingbie.setTypePopWindowIndex(index_sex, l_top_first_sex, l_top_all_sex);
        isFinish = false;
        // Clears the flag onResume checks, so the first onResume after creation does not start a
        // second refresh.
        H_Util.clear_is_ms_onresume_refresh();
        initLocalData(loadIndex);
        return view;
    }

    // 在后台线程读取本地数据，再回到主线程展示
    public void initLocalData(int index) {
        // Runs on a pool thread: preferences are read and pending uploads sent there, then list
        // work is posted to handler's thread. index 0 shows the stored response; 1 and 2 rebuild
        // from dConfig's saved type 3 or type 4 bean list when a scroll position was saved, and
        // otherwise fall back to the stored response.
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                // initSaveInfo empties localData, so the check below always reads the stored copy
                // for the current type.
                initSaveInfo();
                if (localData.isEmpty()) {
                    readMSAllLocalData(type);
                }

                switch (index) {
                    case 0:
                        break;
                    case 1:
                        // A nonzero selectIndex means saved beans will be shown, so pending
                        // uploads are sent before the list is rebuilt from them.
                        if (selectIndex != 0)
                            updateQiuZhiZhaoPinData();
                        break;
                    case 2:
                        if (selectIndex != 0)
                            updateQiuZhiZhaoPinData();
                        break;
                }

                // ListView and adapter work is posted to the handler created with this fragment so
                // it runs on its thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        switch (index) {
                            case 0:
                                getLoacalDataStart(getType(), false);
                                break;
                            case 1:
                                if (selectIndex == 0) {//如果返回没有保存数据
                                    ScrollY = 0;
                                    getLoacalDataStart(getType(), false);
                                } else {
                                    try {
                                        // Rebuilds the seeker list from the saved beans as a
                                        // refresh (817), so local unsent resumes are merged again
                                        // when the filters are at default.
                                        handData_MS(817, dConfig.qzCachBeanList);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Restores the saved first row and its top offset after the
                                    // rebuild.
                                    lv_forall.setSelectionFromTop(selectIndex, ScrollY);
                                }
                                break;
                            case 2:
                                if (selectIndex == 0) {//如果返回没有保存数据
                                    ScrollY = 0;
                                    getLoacalDataStart(getType(), false);
                                } else {
                                    try {
                                        handData_ZP(817, dConfig.zpCachBeanList, true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    lv_forall.setSelectionFromTop(selectIndex, ScrollY);
                                }
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * The vis argument is not read: every call hides the host activity's bottom view, shows the
     * location button and hides the back button.
     */
    private void set_ll_bottom(int vis) {
        ((NavigationActivity) getActivity()).hideBottomView();
        rl_dingwei.setVisibility(View.VISIBLE);
        rl_back.setVisibility(View.GONE);
    }

    private void set_rl_chuangjian(int vis) {
        rl_chuangjian.setVisibility(vis);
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

    private void setFlag(int f) {
        l_g = f;
    }

    /**
     * Notifies every adapter created so far rather than only the one for type; adapters still null
     * are skipped.
     */
    private void myNotifyDataSetChanged() {
        if (lv_qiuZhi_adapter != null) {
            lv_qiuZhi_adapter.notifyDataSetChanged();
        }
        if (lv_zhaoPin_adapter != null)
            lv_zhaoPin_adapter.notifyDataSetChanged();
        if (lv_xyqz_adapter != null)
            lv_xyqz_adapter.notifyDataSetChanged();
        if (lv_xyzp_adapter != null)
            lv_xyzp_adapter.notifyDataSetChanged();
        if (lv_mszj_adapter != null)
            lv_mszj_adapter.notifyDataSetChanged();
        if (lv_xqqlm_adapter != null)
            lv_xqqlm_adapter.notifyDataSetChanged();
    }

    /**
     * Refresh shows the title spinner here; load-more relies on the footer instead.
     */
    private void getData(int loadType, boolean isFirstFresh) {
        if (loadType == 817)
            showRefreshAnimation();
        getData(loadType, false, isFirstFresh);
    }

    // 817 为刷新，其它为加载更多
    private void getData(final int loadType, boolean isF, final boolean isFirstFresh) {
        // Sends one list request. A refresh sets page to 1; load-more first increments page and
        // picks curFirstID for types 3 and 4, so later pages stay anchored to the list that the
        // first page started from.
        String curFirstID = "";
        if (loadType == 817) {
            page = 1;
        } else {
            // page is raised before the request; the failure callback and the empty-page branches
            // of the parsers lower it again, so a failed or empty load-more can be retried on the
            // same page.
            page++;
            switch (type) {
                case 3://求职
                    if (qiuZhiBeans != null && qiuZhiBeans.size() > 0) {
                        // startUpdateTime is empty only until a refresh parser or this line has
                        // captured the first row's update time; later pages reuse that value.
                        if (startUpdateTime.isEmpty()) {
                            curFirstID = qiuZhiBeans.get(0).getUpdateNormalTime();
                            startUpdateTime = curFirstID;
                        } else {
                            curFirstID = startUpdateTime;
                        }
                    } else {
                        curFirstID = "";
                    }
                    // Only type 3 load-more changes clearRed, and nothing in this method sets it
                    // back.
                    clearRed = -1;
                    break;
                case 4:
                    if (zhaoPinBeans != null && zhaoPinBeans.size() > 0) {
                        if (startUpdateTime.isEmpty()) {
                            curFirstID = zhaoPinBeans.get(0).getUpdateNormalTime();
                            startUpdateTime = curFirstID;
                        } else {
                            curFirstID = startUpdateTime;
                        }
                    } else {
                        curFirstID = "";
                    }
                    break;
            }
        }

        // Every filter key, page and the anchor travel in one call, in the order of
        // getMianShiAllData's parameters; the callbacks use the final copies of loadType and
        // isFirstFresh.
        FenvoLixRequest.getInstance().getMianShiAllData(fullname, is_tuijian, clearRed, curFirstID, current_url, current_action, key_quyu, key_zhiwei, key_zhiwei_1, key_xingbie, key_gongzi, key_jingyan, key_fuli, key_nianling, key_xueli, sm_type, page, fromArea, key_ep_id, new HttpBack() {
            @Override
            public void success(String response) {
                // The list is parsed and notified first, then a refresh scrolls back to the top
                // row.
                handlSuccessData(loadType, response,isFirstFresh);
                if (loadType == 817)
                    lv_forall.setSelection(0);
            }

            @Override
            public void failed(String response) {
                switch (loadType) {
                    case 818:
                        // A failed load-more undoes the increment above, never going below page 1.
                        if (page > 1) {
                            page--;
                        }
                        break;
                }
            }

            @Override
            public void finsh() {
                // Stops the pull layout, the title spinner and the footer, then after a first
                // refresh posts 12300 so pending uploads are resent against the merged list.
                finishiRefreashView();
                if(isFirstFresh){
                    handler.sendEmptyMessage(12300);
                }
            }
        });
    }


    // 遍历本地保存的求职、招聘信息，联网且上传状态为1时重新发送
    public void updateQiuZhiZhaoPinData() {
        // Copies the map's values first so the loop does not iterate the map itself while the send
        // methods call CTools.updateQZMSInfo on it.
        List<JSONObject> jsons = new ArrayList<>();
        if (CTools.msqzInfoMap.size() > 0)
            for (Map.Entry<String, JSONObject> entry : CTools.msqzInfoMap.entrySet()) {
                JSONObject json = entry.getValue();
                jsons.add(json);
            }
        for (JSONObject json : jsons) {
            try {
                // cur_type 3 entries are resumes and 4 are posts. Only status 1 is resent; each
                // send sets status "2" on the stored JSON before its request, so a second pass
                // skips entries already in flight.
                switch (Integer.parseInt(json.getString("cur_type"))) {
                    case 3://求职简历
                        QiuZhiBean qiuZhiBean = produceQiuZhiBean(json);

                        if (qiuZhiBean == null) {
                            continue;
                        }
                        if (NetUtils.isConnectingToInternet(getActivity()) && qiuZhiBean.getUploadStatus() == 1)
                            sendQiuZhiJianLi(qiuZhiBean.getId(), json);
                        break;
                    case 4://招聘
                        List<QiuZhiListBean> tempZPBeans = produceZhaoPinBean(json);
                        // A post with zw_num 0 gives an empty list and get(0) throws; the catch
                        // below logs it and the loop goes on with the next entry.
                        if (tempZPBeans.get(0) == null) {
                            continue;
                        }
                        if (NetUtils.isConnectingToInternet(getActivity()) && tempZPBeans.get(0).getUploadStatus() == 1)
                            sendZhaoPinInfo(tempZPBeans.get(0).getId(), json);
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


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        Log.i("huzeliang", "onRefresh");
        // Pull-down refresh also reloads the banner list.
        showRefreshAnimation();
        getData(817, true);
        getLunData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        Log.i("huzeliang", "onLoadMore");
        // Pull-up load goes through the same path as reaching the bottom on scroll.
        doLoadMore();
    }

    public void finishiRefreashView() {
        // In layout 2 the pull layout is not finished here; the spinner and footer are hidden in
        // either case.
        if (2 != l_g) {
            prl_lv_forall.refreshFinish(0);
            prl_lv_forall.loadmoreFinish(0);
        }
        hideRefreshAnimation();
        hideFootLoad();
    }


    private void setType(int type, int l_g) {
        this.type = type;
        setFlag(l_g);

        //既然是type改变了,就该label也要随着变化
        switch (type) {
            // For types 3 and 4 a hot-industry or hot-position title takes priority over the
            // default label.
            case 3:
                // 求职
                if (!rm_hangye.isEmpty()) {
                    //如果行业条件存在，用行业当title
                    tv_title.setText(rm_hangye);
                } else if (!rm_zhiwei.isEmpty()) {
                    tv_title.setText(rm_zhiwei);
                } else {
                    tv_title.setText("求职简历");
                }
                if (lv_qiuZhi_adapter == null) {
                    lv_qiuZhi_adapter = new LV_QiuZhi_Adapter();
                }
                lv_forall.setAdapter(lv_qiuZhi_adapter);
                // Types 3 and 4 share one endpoint and differ only in the action name sent with
                // each request.
                current_action = "Interview";
                current_url = Contentbean.API_URL + "inviteJob.ashx";
                break;

            case 4:
                if (!rm_hangye.isEmpty()) {
                    tv_title.setText(rm_hangye);
                } else if (!rm_zhiwei.isEmpty()) {
                    tv_title.setText(rm_zhiwei);
                } else {
                    tv_title.setText("企业招聘");
                }
                if (lv_zhaoPin_adapter == null) {
                    lv_zhaoPin_adapter = new LV_ZhaoPin_Adapter();
                }
                lv_forall.setAdapter(lv_zhaoPin_adapter);
                current_action = "EnterpriseRecruitment";
                current_url = Contentbean.API_URL + "inviteJob.ashx";
                break;
            case 5:
                // 校园 求职
                tv_title.setText("校园求职");
                // The campus lists hide the experience filter; nothing in setType shows it again.
                rb_jingyan.setVisibility(View.GONE);
                if (lv_xyqz_adapter == null) {
                    lv_xyqz_adapter = new LV_XYQZ_Adapter();
                }
                lv_forall.setAdapter(lv_xyqz_adapter);
                current_action = "SchoolRescume";
                current_url = Contentbean.API_URL + "resume.ashx";
                break;

            case 6:
                // 校园招聘
                tv_title.setText("校园招聘");
                rb_jingyan.setVisibility(View.GONE);
                if (lv_xyzp_adapter == null) {
                    lv_xyzp_adapter = new LV_XYZP_Adapter();
                }
                lv_forall.setAdapter(lv_xyzp_adapter);
                current_action = "CampusRecruitment";
                current_url = Contentbean.API_URL + "inviteJob.ashx";
                break;

            case 7:
                // 毛遂自荐
                tv_title.setText("毛遂自荐");
                if (lv_mszj_adapter == null) {
                    lv_mszj_adapter = new LV_MSZJ_Adapter();
                }
                lv_forall.setAdapter(lv_mszj_adapter);
                current_action = "RecommendYourself";
                current_url = Contentbean.API_URL + "resume.ashx";
                break;

            case 8:
                // 寻求千里马
                tv_title.setText("寻求千里马");
                if (lv_xqqlm_adapter == null) {
                    lv_xqqlm_adapter = new LV_XQQLM_Adapter();
                }
                lv_forall.setAdapter(lv_xqqlm_adapter);
                current_action = "SeekMaxima";
                current_url = Contentbean.API_URL + "inviteJob.ashx";
                break;


            default:
                break;
        }
    }

    //设置底部的view是否展示


    private void set_my_bottom(int vis) {
        set_ll_bottom(vis);
    }

    /**
     * Turns multi-select on or off; set_moreMode is the only place that writes _moreMode. Entering
     * clears containList and tmepContainList, leaving clears only containList, and both paths
     * reset the bottom views and refresh every adapter, which show or hide their selection icons
     * based on _moreMode at bind time.
     */
    private void set_moreMode(boolean f) {

        if (f) {
            _moreMode = true;

            set_father_mode(_moreMode);
            // Entering multi-select always starts with an empty selection; callers that preselect
            // a row must add it after this call.
            containList.clear();
            tmepContainList.clear();
            set_rl_chuangjian(View.GONE);
            set_ll_bottom(View.GONE);
            set_my_bottom(View.VISIBLE);

            switch (type) {
                case 3:
                    tv_title.setText("求职简历(1/20)");
                    break;

                case 4:
                    if (!rm_hangye.isEmpty()) {
                        tv_title.setText(rm_hangye + "(1/20)");
                    } else if (!rm_zhiwei.isEmpty()) {
                        tv_title.setText(rm_zhiwei + "(1/20)");
                    } else {
                        tv_title.setText("企业招聘" + "(1/20)");
                    }
                    break;
                case 5:
                    tv_title.setText("校园求职" + "(1/20)");
                    break;
                case 6:
                    tv_title.setText("校园招聘" + "(1/20)");
                    break;
                case 7:
                    tv_title.setText("毛遂自荐" + "(1/20)");
                    break;
                case 8:
                    tv_title.setText("寻求千里马" + "(1/20)");
                    break;
                default:
                    break;
            }

        } else {
            _moreMode = false;

            set_father_mode(_moreMode);

            containList.clear();
            set_rl_chuangjian(View.GONE);
            set_ll_bottom(View.VISIBLE);
            set_my_bottom(View.GONE);
        }
        switch (type) {
            case 3:
                tv_title.setText("求职简历");
                break;

            case 4:
                if (!rm_hangye.isEmpty()) {
                    tv_title.setText(rm_hangye);
                } else if (!rm_zhiwei.isEmpty()) {
                    tv_title.setText(rm_zhiwei);
                } else {
                    tv_title.setText("企业招聘");
                }
                break;
            case 5:
                tv_title.setText("校园求职");
                break;
            case 6:
                tv_title.setText("校园招聘");
                break;
            case 7:
                tv_title.setText("毛遂自荐");
                break;
            case 8:
                tv_title.setText("寻求千里马");
                break;
            default:
                break;
        }
        // Rows read _moreMode and containList at bind time, so they are refreshed to show or hide
        // the selection icons.
        myNotifyDataSetChanged();
    }

    /**
     * Shares tmepContainList, the selection without restricted items. One item is shared on its
     * own; several are shared as a group whose title joins up to two distinct names and whose
     * image string holds up to four avatars. isNeedCancleMore is cleared so returning from the
     * share flow keeps multi-select.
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
                            // A successful share ends multi-select; a failed or cancelled one
                            // keeps the selection.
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
            // Group share: user ids of every item are joined with commas, in list order.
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
            for (int i = 0; i < tmepContainList.size(); i++) {
                if (i == tmepContainList.size() - 1) {
                    userIds.append(tmepContainList.get(i).getUser_id());
                } else {
                    userIds.append(tmepContainList.get(i).getUser_id() + ",");
                }
            }

            // 标题最多拼接两个不重名的名字，头像最多取四个
            user_names.add(user_name);
            // Trace for names A, A, B, C, D: the duplicate A adds only its avatar; B extends the
            // title to "A、B"; C and D are counted but not shown. ids_time ends at 4 and avatars
            // are taken for the first four items, so the title becomes "A、B等人".
            for (int i = 1; i < tmepContainList.size(); i++) {
                String name = tmepContainList.get(i).getName();
                if (!user_names.contains(name)) {
                    if (time == 0) {
                        user_name = user_name + "、" + tmepContainList.get(i).getName();
                    }
                    time = time + 1;
                    user_names.add(name);
                    // The loop stops early only after two new names have been seen and four items
                    // counted, since nothing past that changes the title or avatars.
                    if (time >= 2 && ids_time >= 4) {
                        break;
                    }
                }
                ids_time = ids_time + 1;
                // ids_time is already raised when checked, so avatars of items 1 to 3 are
                // appended, four in total with the first.
                if (ids_time < 4) {
                    user_image = user_image + "," + tmepContainList.get(i).getImage();
                }
                contentBuilder.append(tmepContainList.get(i).getStr1());
                contentBuilder.append("\n");
            }
            user_names.clear();

            //求职、校园求职和毛遂自荐按求职分享，其余按招聘分享
            if (type == 3 || type == 5 || type == 7) {
                // A suffix is added when more than two items were shared; with exactly two,
                // ids_time is 1 and the title is only the joined names.
                if (ids_time > 1) {
                    user_name = user_name + "等人";
                }
                Log.e("分享分享分享", user_name);
                // The seeker types share through the QZ group bean with a "等人" suffix; the branch
                // below uses the ZP bean and "等企业".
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
                Log.e("分享分享分享", user_name);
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

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();

        myIntentFilter.addAction(ACTION_GZQDETAIL_FENXIANG);

        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }


    /**
     * The shorter overloads pass no dismiss callback; this one passes fieldTwo as the extra text
     * and the next passes its own addString.
     */
    private void myFenXiang(String user_id, String nickName, String game_id, String fieldOne, String fieldTwo, String touxiang_path) {
        myFenXiang(user_id, nickName, game_id, fieldOne, fieldTwo, touxiang_path, null, fieldTwo);
    }

    private void myFenXiang(String user_id, String nickName, String game_id, String fieldOne, String fieldTwo, String touxiang_path, String addString) {
        myFenXiang(user_id, nickName, game_id, fieldOne, fieldTwo, touxiang_path, null, addString);
    }


    /**
     * Single-item share: the bean builder is chosen by type, as for groups, and the panel is
     * created on first use.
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
        // Joins the ids of every selected item with commas in selection order, or returns an empty
        // string when nothing is selected. Example: ids "11" and "12" give "11,12".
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
        // Same join over tmepContainList, the selection without restricted items; used as the
        // shared item id for a single share.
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
        // Joins user ids in the same order as getContainString, so the nth id and nth user id sent
        // to the apply screens belong together.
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
        // Matching is by equality of the whole ids string. containList must not be null here.
        for (int i = 0; i < containList.size(); i++) {
            // Linear scan over at most 20 entries; every adapter calls it for each row it binds.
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
        // Returns 0 when nothing matches, which cannot be told apart from the first entry, so it
        // is only called after isContainsIds has returned true.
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
        // Same as the overload below with an empty extra text.
        setContainList(cl, user_id, name, touxiang, fieldOne, fieldTwo, position, "", gk_type);
    }

    /**
     * Toggles one item in containList. A selected id is removed; a new one is added unless 20 are
     * already selected, in which case a toast is shown and nothing else changes. The title then
     * shows the count against the limit, for example "求职简历(3/20)", and the rows are refreshed.
     */
    private void setContainList(String cl, String user_id, String name, String touxiang, String fieldOne, String fieldTwo, int position, String addString, int gk_type) {

        if (isContainsIds(cl)) {
            containList.remove(getContainPosition(cl));
            H_Util.Log_i("remove:" + cl);
        } else {
            // The cap applies only to additions; removals always go through.
            if (containList.size() >= 20) {
                H_Util.ToastShort("最多可以选择20个...");
                return;
            }
            containList.add(new MSFXBean(cl, user_id, name, touxiang, fieldOne, fieldTwo, position, addString, gk_type));
            H_Util.Log_i("add:" + cl);
        }

        switch (type) {
            case 3:
                tv_title.setText("求职简历(" + containList.size() + "/20)");
                break;

            case 4:
                if (!rm_hangye.isEmpty()) {
                    tv_title.setText(rm_hangye + "(" + containList.size() + "/20)");
                } else if (!rm_zhiwei.isEmpty()) {
                    tv_title.setText(rm_zhiwei + "(" + containList.size() + "/20)");
                } else {
                    tv_title.setText("企业招聘" + "(" + containList.size() + "/20)");
                }
                break;
            case 5:
                tv_title.setText("校园求职" + "(" + containList.size() + "/20)");
                break;
            case 6:
                tv_title.setText("校园招聘" + "(" + containList.size() + "/20)");
                break;
            case 7:
                tv_title.setText("毛遂自荐" + "(" + containList.size() + "/20)");
                break;
            case 8:
                tv_title.setText("寻求千里马" + "(" + containList.size() + "/20)");
                break;
            default:
                break;
        }

        myNotifyDataSetChanged();

    }

    private String getKey_quyu() {
        return key_quyu;
    }

    private String getKey_hangye() {
        return key_hangye;
    }

    private String getKey_zhiwei() {
        return key_zhiwei;
    }

    private String getKey_xingbie() {
        return key_xingbie;
    }

    private String getKey_gongzi() {
        return key_gongzi;
    }

    private String getKey_jingyan() {
        return key_jingyan;
    }

    private String getKey_fuli() {
        return key_fuli;
    }

    private String getKey_nianling() {
        return key_nianling;
    }

    private String getKey_xueli() {
        return key_xueli;
    }

    private boolean isNear() {
        return isnear;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Outside multi-select the normal layout is restored first, and any open share panel is
        // hidden. In multi-select the branch below decides whether to leave that mode.
        if (!_moreMode) {
            set_moreMode(false);
        }
        if (fenXiangBottomView != null) {
            fenXiangBottomView.hideFxBottom();
        }

        // In multi-select, returning from a batch action keeps the selection once; any other
        // return ends multi-select.
        if (_moreMode) {
            if (isNeedCancleMore) {
                set_moreMode(false);
            } else {
                isNeedCancleMore = true;
            }
        } else {
            // Set by a successful delete in sendShanChuThread and cleared in onCreateView, so the
            // list reloads when a deletion was made.
            if (H_Util.is_ms_onresume_refresh()) {
                getData(817, true);
            }
            // The key listener only fires while the fragment's root view has focus, so focus is
            // requested on every resume outside multi-select.
            getFocus();
        }


    }

    /**
     * Handles back on key release only, and only while the host activity reports its bottom view
     * as visible; then onBack runs and the key is consumed. Other back presses are left to the
     * activity.
     */
    private void getFocus() {
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (((NavigationActivity) getActivity()).getBottomViewVisibility()) {
                                onBack();
                                return true;
                            }
                        }
                    }
                    return false;
                }
            });

        }
    }

    /**
     * In multi-select every branch leaves that mode. Otherwise the list state is saved into
     * dConfig, pop-ups are closed and isFinish is set, while leaving the screen itself is left to
     * the host.
     */
    private void onBack() {
        if (father_mode) {
            // 多选模式下返回时退出多选
            if (type == 3 || type == 5 || type == 7) {
                if (l_g == 1) {
                    set_moreMode(false);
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
            // 此时是一级列表界面
            saveStaticInfo();
            dismissAll();
            isFinish = true;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Only the region pop-up is closed on pause; the other pop-ups stay as they are.
        if (selector_quyu != null) {
            selector_quyu.dismiss();

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mViewPager.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mViewPager.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        // Pairs with registerBoradcastReceiver in onCreateView; the receiver is removed before the
        // fragment is torn down.
        getActivity().unregisterReceiver(mBroadcastReceiver);
        myNotifyDataSetChanged();
        super.onDestroy();
    }

    /**
     * Sets up the list: header first, then the footer and scroll listener in initScroll, then the
     * item listeners. With the header at position 0, every listener subtracts one to get an index
     * into qiuZhiBeans.
     */
    private void initListView() {
        vibrator = (Vibrator) getActivity().getSystemService(Service.VIBRATOR_SERVICE);
        listViewPopWindow = new ListViewPopWindow(getActivity());
        prl_lv_forall = view.findViewById(R.id.prl_lv_forall);
        prl_lv_forall.setOnRefreshListener(this);
        lv_forall = view.findViewById(R.id.lv_forall);
        headView = getActivity().getLayoutInflater().inflate(R.layout.qz_top_item, null);
        rl_xiaoxi = headView.findViewById(R.id.rl_xiaoxi);
        tv_xiaoxi = headView.findViewById(R.id.tv_xiaoxi);
        iv_avt = headView.findViewById(R.id.iv_avt);
        v_xiaoxi = headView.findViewById(R.id.v_xiaoxi);
        mViewPager = headView.findViewById(R.id.banner);
        rl_xiaoxi.setOnClickListener(this);
        // The message bar is shown only with a nonzero count and when the screen was not opened
        // from a hot entry.
        if (!fromReMen) {
            if (qz_count == 0) {
                rl_xiaoxi.setVisibility(View.GONE);
                v_xiaoxi.setVisibility(View.GONE);
            } else {
                rl_xiaoxi.setVisibility(View.VISIBLE);
                v_xiaoxi.setVisibility(View.VISIBLE);
                tv_xiaoxi.setText(qz_count + "");
                ImageUtil.showAvataImage(qz_avatar, iv_avt);
            }
        } else {
            rl_xiaoxi.setVisibility(View.GONE);
            v_xiaoxi.setVisibility(View.GONE);
        }
        // 加载轮播图
        initLunbo();
        // Adding the header before any adapter is set keeps it at position 0 for all lists.
        lv_forall.addHeaderView(headView);
        initScroll();
            //长按listview item 事件
            lv_forall.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int ppp, long id) {
                    TextView qiuzhi_fuli = view.findViewById(R.id.qiuzhi_fuli);
                    // Position 0 is the header, giving -1, which is rejected so the press is not
                    // consumed.
                    int position =ppp-1;
                    if(position<0)return false;
                    if (!_moreMode) {
                        // Rows whose id is empty, or contains "-" past its first character, get no
                        // pop-up; the press is still consumed.
                        if (qiuZhiBeans.get(position).getId() == null || qiuZhiBeans.get(position).getId().isEmpty())
                            return true;
                        if (qiuZhiBeans.get(position).getId().lastIndexOf("-") > 0)
                            return true;
                        // **** 长按效果 *****
                        vibrator.vibrate(50);
                        // The pop-up is centered over the row by subtracting half its width from
                        // half the row width after px2dip; its vertical offset is 206 when the row
                        // shows the highlights line and 178 otherwise.
                        listViewPopWindow.showTitlePop(view, H_Util.px2dip(view.getWidth() / 2f) - listViewPopWindow.getSelSanfWidth() / 2, qiuzhi_fuli.getVisibility() == View.VISIBLE ? 206f : 178f, "收藏", "分享", "更多...", new ListViewPopWindow.PopClick3() {
                            @Override
                            public void firstClick() {
                                if (!H_Util.isLogin()) {
                                    noLogin();
                                    return;
                                }
                                // An is_show above 0 marks an item with visibility settings, which
                                // cannot be saved or shared.
                                if (Integer.parseInt(qiuZhiBeans.get(position).getIs_show()) > 0) {
                                    H_Util.ToastShort("发布者已设置权限，无法收藏");
                                    return;
                                }
                                H_Util.gotoShouCang(getActivity(), H_FX_SC_Util.getGZQSC_QZ_Single_MS(qiuZhiBeans.get(position)));
                            }

                            @Override
                            public void secondClick() {
                                if (!H_Util.isLogin()) {
                                    noLogin();
                                    return;
                                }
                                // Profile check: 1 and 2 each show their own prompt and stop; any
                                // other value lets the action go on.
                                int infoWs = H_Util.isInfoWs();
                                if (infoWs == 1)
                                {
                                    CTools.noWszlTs(getActivity(),1);
                                    return;
                                } else if (infoWs == 2)
                                {
                                    CTools.noWszlTs(getActivity(),2);
                                    return;
                                }
                                if (Integer.parseInt(qiuZhiBeans.get(position).getIs_show()) > 0) {
                                    H_Util.ToastShort("发布者已设置权限，无法分享");
                                    return;
                                }
                                myFenXiang(qiuZhiBeans.get(position).getUser_id(), qiuZhiBeans.get(position).getName(), qiuZhiBeans.get(position).getId(), "求职：" + qiuZhiBeans.get(position).getHope_Position(), qiuZhiBeans.get(position).getName() + " " + qiuZhiBeans.get(position).getSex() + " " + qiuZhiBeans.get(position).getBirthday() + " " + qiuZhiBeans.get(position).getEducation() + " " + qiuZhiBeans.get(position).getWorkTime(), qiuZhiBeans.get(position).getAvatar(),qiuZhiBeans.get(position).getUserInfo());
                            }

                            @Override
                            public void sanClick() {
                                if (!H_Util.isLogin()) {
                                    noLogin();
                                    return;
                                }
                                int infoWs = H_Util.isInfoWs();
                                if (infoWs == 1)
                                {
                                    CTools.noWszlTs(getActivity(),1);
                                    return;
                                } else if (infoWs == 2)
                                {
                                    CTools.noWszlTs(getActivity(),2);
                                    return;
                                }
                                // Entering multi-select clears the selection, so the pressed row
                                // is added after it and starts selected.
                                set_moreMode(true);
                                setContainList(qiuZhiBeans.get(position).getId(), qiuZhiBeans.get(position).getUser_id(), qiuZhiBeans.get(position).getName(), qiuZhiBeans.get(position).getAvatar(), "求职：" + qiuZhiBeans.get(position).getHope_Position(), qiuZhiBeans.get(position).getName() + " " + qiuZhiBeans.get(position).getSex() + " " + qiuZhiBeans.get(position).getBirthday() + " " + qiuZhiBeans.get(position).getEducation() + " " + qiuZhiBeans.get(position).getWorkTime(), position, qiuZhiBeans.get(position).getUserInfo(),Integer.parseInt(qiuZhiBeans.get(position).getIs_show()));
                                ((NavigationActivity) getActivity()).showBottomView(1);
                                rl_dingwei.setVisibility(View.GONE);
                                rl_back.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    return true;
                }
            });
            //listview item 事件
            lv_forall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int ppp, long id) {
                    // Header and footer both fall outside the data range and are ignored.
                    int position =ppp-1;
                    if(position<0||position>=qiuZhiBeans.size())return ;
                    // In multi-select a tap toggles the row in the selection instead of opening
                    // it.
                    if (_moreMode) {
                        setContainList(qiuZhiBeans.get(position).getId(), qiuZhiBeans.get(position).getUser_id(), qiuZhiBeans.get(position).getName(), qiuZhiBeans.get(position).getAvatar(), "求职：" + qiuZhiBeans.get(position).getHope_Position(), qiuZhiBeans.get(position).getName() + " " + qiuZhiBeans.get(position).getSex() + " " + qiuZhiBeans.get(position).getBirthday() + " " + qiuZhiBeans.get(position).getEducation() + " " + qiuZhiBeans.get(position).getWorkTime(), position, qiuZhiBeans.get(position).getUserInfo(),Integer.parseInt(qiuZhiBeans.get(position).getIs_show()));
                    } else {
                        if (qiuZhiBeans.get(position).getId() == null || qiuZhiBeans.get(position).getId().isEmpty())
                            return;
                        if (qiuZhiBeans.get(position).getId().lastIndexOf("-") > 0)
                            return;
                        Intent intent = new Intent(getActivity(), QiuZhiDetailActivity_W.class);
                        intent.putExtra("game_id", qiuZhiBeans.get(position).getId());
                        intent.putExtra("user_id", qiuZhiBeans.get(position).getUser_id());
                        intent.putExtra("user_name", qiuZhiBeans.get(position).getUser_name());
                        // The detail screen is told whether the resume belongs to the current
                        // user.
                        intent.putExtra("isme", qiuZhiBeans.get(position).getUser_id().equals(H_Util.getUserId()));
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", (Serializable) qiuZhiBeans.get(position));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
    }


    private void initLunbo() {
        getLunData();
    }


    private void startLunbo() {
        // Banner setup: images and titles from getLunData, style 6, 20 of page margin, scale-in
        // transition, and this fragment as click listener.
        mViewPager.setImages(urlList)
                .setBannerTitles(titleList)
                .setBannerStyle(6)
                .setPagerMargin(20)
                .setBannerAnimation(new ScaleInTransformer())
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(this)
                .start();

    }


    /**
     * Loads banner data for position 0. A positive count replaces both lists, shows the banner and
     * hides the divider; a count of 0 hides the banner and shows the divider instead. A JSON error
     * is only logged and a failed request changes nothing.
     */
    private void getLunData() {
        FenvoLixRequest.getInstance().getLunBoData(0, new HttpBack() {
            @Override
            public void success(String response) {
                Log.e("lunbodata", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String count = jsonObject.getString("count");

                    // havaLunbo follows the count, so the scroll listener only tracks the divider
                    // while banners are shown.
                    if (Integer.parseInt(count) > 0) {
                        JSONArray advList = jsonObject.getJSONArray("advList");
                        // urlList and titleList are cleared first, so a later successful call
                        // replaces the banners instead of repeating them.
                        urlList.clear();
                        titleList.clear();
                        for (int i = 0; i < advList.length(); i++) {
                            JSONObject jsonObject1 = advList.getJSONObject(i);
                            String imageUrl = jsonObject1.getString("imageUrl");
                            String title = jsonObject1.getString("title");
                            urlList.add(Contentbean.File_URL_ + imageUrl);
                            titleList.add(title);
                        }
                        mViewPager.setVisibility(View.VISIBLE);
                        startLunbo();
                        havaLunbo=true;
                        qz_line.setVisibility(View.GONE);
                    } else {
                        havaLunbo=false;
                        mViewPager.setVisibility(View.GONE);
                        qz_line.setVisibility(View.VISIBLE);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {
            }

            @Override
            public void finsh() {
            }
        });
    }


    @Override
    public void OnBannerClick(int position) {
        Toast.makeText(getActivity(), "你点击了：" + position, Toast.LENGTH_SHORT).show();
    }


    /**
     * Finds the filter views, builds every selector and then calls initListView. The selectors
     * exist before the scroll listener can query them, and initListView finds prl_lv_forall before
     * initRefreshAnimation uses it.
     */
    private void initView() {
        rb_zuixin = (RadioButton) view.findViewById(R.id.rb_zuixin);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        rb_quyu = (RadioButton) view.findViewById(R.id.rb_quyu);
        rb_quyu.setText("全国");
        rb_xueli = (RadioButton) view.findViewById(R.id.rb_xueli);
        rb_nianling = (RadioButton) view.findViewById(R.id.rb_nianling);
        rb_zhiwei = (RadioButton) view.findViewById(R.id.rb_zhiwei);
        rb_xinbie = (RadioButton) view.findViewById(R.id.rb_xinbie);
        rb_gongzi = (RadioButton) view.findViewById(R.id.rb_gongzi);
        rb_jingyan = (RadioButton) view.findViewById(R.id.rb_jingyan);
        rb_fuli = (RadioButton) view.findViewById(R.id.rb_fuli);
        rl_dingwei = (RelativeLayout) view.findViewById(R.id.rl_dingwei);
        dingwei_tv = (TextView) view.findViewById(R.id.dingwei_tv);
        ivselect = (ImageView) view.findViewById(R.id.ivselect);
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
        iv_sousuo = (ImageView) view.findViewById(R.id.iv_sousuo);
        qz_line = view.findViewById(R.id.qz_line);
        // The divider starts hidden; pop-ups and scrolling show it.
        qz_line.setVisibility(View.GONE);

        rl_dingwei.setOnClickListener(this);
        dingwei_tv.setText("全国");

        rl_sousuo = (RelativeLayout) view.findViewById(R.id.rl_sousuo);
        rl_sousuo.setOnClickListener(this);

        //区域选择器
        selector_quyu = new QuYuSelector_New(getActivity(), handler, 37, 1, new QuYuSelector_New.OnDismissListener() {
            // Dismissing the region pop-up clears the flag set by the location button, restores
            // the location icon and closes every other pop-up.
            public void onDismiss() {
                dConfig.shouldShowQG = false;
                //点击空白，把图标设置为默认状态
                resetColor1();
                //关闭所有的选择器
                dismissAll();
            }
        }, false, false);

        //行业选择器
        selector_hangye = new ZhuanYeSelector_Record(getActivity(), handler, 73, 1, 324, 161, new ZhuanYeSelector_Record.OnDismissListener() {
            // Dismissing hides the divider only when the list is at the top, where the banner
            // already separates the filter bar.
            public void onDismiss() {
                dismissAll();
                if (isBannerFirst)
                    qz_line.setVisibility(View.GONE);
            }
        });

        // Coming from a hot position, the selector opens on the group in key_zhiwei_father_id
        // instead of the first one.
        if (fromRMPostion) {
            selector_zhiwei = new ZhuanYeSelector_Record(getActivity(), handler, 73, 1, 329, R.color.color_friendInfo_accept, 162, 10010, key_zhiwei_father_id, new ZhuanYeSelector_Record.OnDismissListener() {
                public void onDismiss() {
                    dismissAll();
                    if (isBannerFirst)
                        qz_line.setVisibility(View.GONE);
                }
            });
        } else {
            //职位选择器
            selector_zhiwei = new ZhuanYeSelector_Record(getActivity(), handler, 73, 1, 1, R.color.color_friendInfo_accept, 162, 10010, new ZhuanYeSelector_Record.OnDismissListener() {
                public void onDismiss() {
                    dismissAll();
                    if (isBannerFirst)
                        qz_line.setVisibility(View.GONE);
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
        rl_back.setOnClickListener(this);
        iv_sousuo.setOnClickListener(this);

        ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        v_bottom = view.findViewById(R.id.v_bottom);

        rl_chuangjian = (TextView) view.findViewById(R.id.rl_chuangjian);
        rl_chuangjian.setOnClickListener(this);

        // The two arrays are paired by index, so qiwangxinzi_k needs at least as many entries as
        // qiwangxinzi for this loop.
        String[] temp_0 = getResources().getStringArray(R.array.qiwangxinzi);
        String[] temp_1 = getResources().getStringArray(R.array.qiwangxinzi_k);

        slaryMAP.clear();
        for (int i = 0; i < temp_0.length; i++) {
            slaryMAP.put(temp_0[i], temp_1[i]);
        }

        //期望薪资
        type_gongzi = new TypeSeletor_Record(getActivity(), getResources().getStringArray(R.array.qiwangxinzi), handler_select, 164, 73, this, true);
        //年限
        type_jingyan = new TypeSeletor_Record(getActivity(), getResources().getStringArray(R.array.nianxian), handler_select, 165, 73, this, true);

        //最新职位
        if (type == 3 || type == 5 || type == 7) {
            // The sort pop-up reports to handler_select under 2577, and its labels come from
            // R.array.zuixin for seeker types; the branch below uses R.array.zuixin_zp.
            type_zuixin = new TypeSeletor_Record_qzzp(getActivity(), getResources().getStringArray(R.array.zuixin), handler_select, 2577, 73, new TypeSeletor_Record_qzzp.OnDismissListener() {
                public void onDismiss() {
                    resetAllColor();
                    if (isBannerFirst)
                        qz_line.setVisibility(View.GONE);
                }
            }, true);
        } else {
            type_zuixin = new TypeSeletor_Record_qzzp(getActivity(), getResources().getStringArray(R.array.zuixin_zp), handler_select, 2577, 73, new TypeSeletor_Record_qzzp.OnDismissListener() {
                public void onDismiss() {
                    resetAllColor();
                    if (isBannerFirst)
                        qz_line.setVisibility(View.GONE);
                }
            }, true);
        }


        //学历选择器
        type_xueli = new TypeSeletor_Record(getActivity(), getResources().getStringArray(R.array.xueli), handler_select, 169, 73, this, true);
        //福利选择器
        type_fuli = new TypeSeletor_FuLi(getActivity(), getResources().getStringArray(R.array.fuli1), handler, 166, 73, this);
        //年龄选择器
        type_nianling = new TypeSeletor_Record(getActivity(), getResources().getStringArray(R.array.nianling), handler_select, 170, 73, this, true);
        //性别选择器
        type_xingbie = new TypeSeletor_Record(getActivity(), getResources().getStringArray(R.array.xingbie), handler_select, 163, 73, this, true);


        // initListView needs the selectors above, since the scroll listener queries them.
        initListView();
        rl_title = (RelativeLayout) view.findViewById(R.id.rl_title);
        // A tap on the title bar closes every pop-up; a double tap also scrolls to the top and
        // refreshes.
        rl_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAll();
                if (H_Util.isDoubleClick()) {
                    // Posted to the list so the scroll and refresh run after any pending layout.
                    lv_forall.post(new Runnable() {
                        @Override
                        public void run() {
                            lv_forall.setSelection(0);
                            if(refreshing_icon.getVisibility()==View.GONE) {
                                refreshing_icon.startAnimation(refreshingAnimation);
                                refreshing_icon.setVisibility(View.VISIBLE);
                            }
                            getData(817, true);
                        }
                    });

                }
            }
        });

        initRefreshAnimation();

        // Confirmation dialog used by both main adapters for deleting an own item.
        normalAlertDialog1 = new NormalAlertDialog(getActivity());
    }

    /**
     * 把所有的选择器枯掉，包括文字颜色
     */
    private void dismissAll() {
        // Colors are reset first, then every pop-up is dismissed; the industry selector is
        // included here although no button in this class opens it.
        resetAllColor();
        //枯掉本界面中的所有选择器
        selector_hangye.dismiss();
        selector_quyu.dismiss();
        selector_zhiwei.dismiss();
        type_zuixin.dismiss();
        type_gongzi.dismiss();
        type_jingyan.dismiss();
        type_xueli.dismiss();
        type_fuli.dismiss();
        type_nianling.dismiss();
        type_xingbie.dismiss();
    }

    private String getCompare(String str, int id) {
        // Returns the 1-based position of str in the string array, or "1" when absent. Example:
        // for a three-label array the third label gives "3", and an unknown text gives "1" like
        // the first label.
        String strings[] = getResources().getStringArray(id);

        for (int i = 0; i < strings.length; i++) {
            if (strings[i].equals(str)) {
                return "" + (i + 1);
            }
        }
        return "" + 1;
    }

    /**
     * Same search with a 0-based result and "0" when absent, the encoding used for the salary key.
     */
    private String getCompare1(String str, int id) {
        String strings[] = getResources().getStringArray(id);

        for (int i = 0; i < strings.length; i++) {
            if (strings[i].equals(str)) {
                return "" + (i);
            }
        }
        return "" + 0;
    }

    private String getString(int choose, int id) {
        // No bounds check: a choose outside the array throws ArrayIndexOutOfBoundsException.
        String strings[] = getResources().getStringArray(id);
        return strings[choose];
    }


    /**
     * Highlights a filter button while its pop-up is open; resetColor below returns it to grey.
     */
    private void setColor(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.color_friendInfo_accept));
    }

    /**
     * The argument is not read; the location icon is switched to its pressed image.
     */
    private void setColor1(TextView textView) {
        ivselect.setImageResource(R.drawable.bc_common_weizhixuanze_pre);
    }

    private void resetColor(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.c7f7f7f));
    }

    /**
     * The sort button is reset to black rather than grey; the no-argument overload below restores
     * the location icon.
     */
    private void resetColor1(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.black));
    }

    private void resetColor1() {
        ivselect.setImageResource(R.drawable.bc_common_weizhixuanze);
    }

    /**
     * 重置筛选按钮的文字颜色
     */
    private void resetAllColor() {
        // Every filter button goes back to its idle color; the location icon is not touched here.
        resetColor1(rb_zuixin);
        resetColor(rb_fuli);
        resetColor(rb_jingyan);
        resetColor(rb_gongzi);
        resetColor(rb_xinbie);
        resetColor(rb_quyu);
        resetColor(rb_zhiwei);
        resetColor(rb_nianling);
        resetColor(rb_xueli);
    }


    //处理从其它界面返回的结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK returns are handled; any other result is logged and ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The dialog is posted 150 ms later so it appears after the returning transition.
                case 4677://招聘邀请投递
                    if (data != null) {
                        boolean flag = data.getExtras().getBoolean("flag");
                        if (flag && _moreMode) {
                            set_moreMode(false);
                        }
                    }
                    final String title_qr_0 = "亲，你的招聘邀请已投递给求职者，请耐心等待求职者的回复。如急需招聘，请主动和对方建立联系，如果想长期关注求职方，可主动加对方为好友，以便后续联系方便。网络招聘需谨慎，谨防求职骗局，如发现违法求职，请及时报警和举报！非常感谢你对我们的信任，我们会用心做好我们的服务，谢谢！";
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
                case 4678://求职申请投递
                    if (data != null) {
                        boolean flag = data.getExtras().getBoolean("flag");
                        if (flag && _moreMode) {
                            set_moreMode(false);
                        }
                    }
                    final String title_sq_0 = "亲，你的求职申请已投递给招聘单位，请耐心等待招聘方的回复。如急需求职，请主动和对方建立联系，如果想长期关注招聘方，可主动加对方为好友，以便后续联系方便。网络求职需谨慎，谨防招聘骗局，如发现违法招聘，请及时报警和举报！非常感谢你对我们的信任，我们会用心做好我们的服务，谢谢！";
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initAlertDialog(0);
                            normalAlertDialog.setTitle(title_sq_0);
                            normalAlertDialog.setButtonSureVisable(false);
                            normalAlertDialog.setButtonCancleVisable(false);
                            normalAlertDialog.setButtonMIDVisable(true);
                            normalAlertDialog.setBtuttonMidName("好的");
                            normalAlertDialog.show();
                        }
                    }, 150);
                    break;
                // Back from creating a resume: filters return to defaults and the list reloads,
                // which merges the new local resume.
                case 12366://创建求职简历后返回
                    toSend();
                    break;
                // 38722 is also the request code the batch save uses; a status of 1 means the
                // action succeeded and multi-select ends.
                case 11234://
                case 38722:
                    if (data != null) {
                        int flag = data.getExtras().getInt("status");
                        if (flag == 1){
                            set_moreMode(false);
                        }
                    }
                    break;
                case 10040:
                    set_moreMode(false);
                    break;
                // Back from creating a post. Filters return to default; with fromRMPostion the
                // post list is rebuilt from local drafts plus the rows already shown, then pending
                // uploads are sent, otherwise the stored response is shown and page 1 is requested
                // again.
                case 12377: //发布需求

                    setToMoRen();

                    if (fromRMPostion){
                        // loadType 4 is not 817, so no caching happens; for type 4 this reaches
                        // handData_ZP with isFirstFresh false.
                        handlSuccessData(4, "", false);
                        updateQiuZhiZhaoPinData();
                    }else {
                        getLoacalData(type,true,false);
                    }
                    break;

                case 12388://企业招聘-》邀请
                case 12399://个人求职-》申请
                    final String title_qr = "企业招聘发布邀请成功，请加对方为好友，以便后续联系方便，谢谢使用快捷招聘，网络招聘需谨慎，谨防求职骗局，如发现违法求职者，请及时报警和举报！";
                    final String title_sq = "个人求职简历申请成功，请加对方为好友，以便后续联系方便，谢谢使用快捷招聘，网络求职需谨慎，谨防招聘骗局，如发现违法招聘，请及时报警和举报！";
                    // The request code picks which of the two messages is shown.
                    final String title = requestCode == 12388 ? title_qr : title_sq;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            normalAlertDialog.setTitle(title);
                            normalAlertDialog.setButtonSureVisable(false);
                            normalAlertDialog.setButtonCancleVisable(false);
                            normalAlertDialog.setButtonMIDVisable(true);
                            normalAlertDialog.setBtuttonMidName("好的");
                            normalAlertDialog.show();
                        }
                    }, 150);
                    break;
                // Back from search: type, the hot flag, clearRed and, when a position came back,
                // the position keys and company id are taken from the extras before a refresh.
                case 10052://搜索关键词后返回搜索的结果
                    if (data != null) {
                        type = data.getExtras().getInt("type", 3);
                        fromReMen = data.getExtras().getBoolean("from_renmen",false);
                        clearRed = data.getExtras().getInt("clear_red", 1);
                        rm_zhiwei = data.getExtras().getString("zhiwei","");
                        if (!rm_zhiwei.isEmpty()) {
                            rb_zhiwei.setText(rm_zhiwei);
                            key_zhiwei = data.getExtras().getString("id", "0");
                            key_zhiwei_1 = key_zhiwei;
                            start_zhiwei_id = key_zhiwei;
                            key_zhiwei_father_id = data.getExtras().getString("father_id", "0");
                            if (fromReMen)
                                fromRMPostion = true;
                            // A parent id of "0" means the returned position is itself the parent
                            // group.
                            if (key_zhiwei_father_id.equals("0"))
                                key_zhiwei_father_id = key_zhiwei;
                            key_ep_id = data.getExtras().getString("ep_id","");
                        }
                        //显示刷新动画
                        showRefreshAnimation();
                        //请求网络数据
                        getData(817, true);
                    }
                    break;
                // Back from the message screen: the count for the current list is zeroed, marked
                // for refresh and the bar is hidden.
                case 10330://消息界面返回
                    switch (type) {
                        case 3:
                            dConfig.xx_qz_refresh = true;
                            dConfig.xx_qz_count = 0;
                            setTopView(dConfig.xx_qz_count, dConfig.xx_qz_avatar);
                            break;
                        case 4:
                            dConfig.xx_zp_refresh = true;
                            dConfig.xx_zp_count = 0;
                            setTopView(dConfig.xx_zp_count, dConfig.xx_zp_avatar);
                            break;
                    }
                    break;
                case 30552:
                    if (data != null) {
                        // A status of 1 ends multi-select and confirms the share with a toast.
                        if (data.getExtras().getInt("status") == 1) {
                            set_moreMode(false);
                            Toast.makeText(getActivity(), " 分享成功啦", Toast.LENGTH_SHORT).show();
                        }
                        int position = data.getExtras().getInt("type", 0);
                        int total = data.getExtras().getInt("sum",0);
                        String current_resume_id = data.getExtras().getString("ids", "0");
                    }
                    break;
            }
        } else {
            H_Util.Log_i("onActivityResult:data为空");
        }

    }

    @Override
    public void onClick(View v) {
        // Taps in quick succession are dropped by isFastClick.
        if (!H_Util.isFastClick()) {
            switch (v.getId()) {
                case R.id.rl_back:
                    onBack();
                    break;
                case R.id.rl_chuangjian: //创建简历：根据条件选择创建企业的招聘信息还是创建个人的求职信息的入口
                    // Creating needs a login and then a complete profile; each failed check stops
                    // here.
                    if (!H_Util.isLogin()) {//未登录
                        noLogin();
                        break;
                    }

                //已登录检测个人资料是否完善
                    int infoWs = H_Util.isInfoWs();
                    if (infoWs == 1) {
                        CTools.noWszlTs(getActivity(), 1);
                        return;
                    } else if (infoWs == 2){
                        CTools.noWszlTs(getActivity(), 2);
                        return;
                    }

                    dismissAll();

                    // Seeker types open resume creation with request 12366 and the others open
                    // post creation with 12377; -1 asks the screen for a new item.
                    if (type == 3 || type == 5 || type == 7){//求职简历
                        Intent intent = new Intent(getActivity(), Create_QiuZhiJianLi_Activity.class);
                        intent.putExtra("resume_id", -1);
                        intent.putExtra("cur_type",type);
                        startActivityForResult(intent, 12366);
                    }else {
                        Intent intent = new Intent(getActivity(), Create_ZhaoPinJianLi_Activity.class);
                        intent.putExtra("recruitId", -1);
                        intent.putExtra("cur_type",type);
                        startActivityForResult(intent, 12377);
                    }
                    break;
                case R.id.rl_sousuo:
                case R.id.iv_sousuo:
                    // Search gets the current type and returns with 10052.
                    Intent intent = new Intent(getActivity(), SearchQZZPActivity.class);
                    intent.putExtra("cur_type",type);
                    startActivityForResult(intent, 10052);
                    getActivity().overridePendingTransition(R.anim.activity_translate_out_1, R.anim.tt_stay);
                    break;
                case R.id.rl_xiaoxi:
                    Intent intent1 = new Intent(getActivity(), QuanZhi_XiaoXi_Activity.class);
                    intent1.putExtra("type", type);
                    startActivityForResult(intent1, 10330);
                    break;
                case R.id.rl_dingwei: //定位按钮的处理
                    // Set before the region pop-up opens and cleared again when a region is picked
                    // or the pop-up is dismissed.
                    dConfig.shouldShowQG = true;

                    // Each filter button toggles its pop-up: when open it is closed and the button
                    // color reset, otherwise all pop-ups are closed first, then it opens and is
                    // highlighted.
                    if (selector_quyu.isShow()) {
                        selector_quyu.dismiss();
                        resetColor1();
                    } else {
                        dismissAll();
                        selector_quyu.showPupupWindow(167,
                                false, key_quyu);
                        setColor1(dingwei_tv);
                    }
                    break;
                case R.id.rl_switch_show_mode:
                    dismissAll();
                    myNotifyDataSetChanged();
                    // Flips the layout flag between 1 and 2; the adapters were notified just
                    // before.
                    if (l_g == 1)
                        setFlag(2);
                    else
                        setFlag(1);

                    break;
                case R.id.rb_zhiwei:
                    if (selector_zhiwei.isShow()) {
                        selector_zhiwei.dismiss();
                        resetColor(rb_zhiwei);
                    } else {
                        dismissAll();
                        selector_zhiwei.showPupupWindow(key_zhiwei);
                        setColor(rb_zhiwei);
                        // Filter pop-ups show the divider while open; their dismiss callbacks hide
                        // it again when the list is at the top.
                        qz_line.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.rb_gongzi:
                    if (type_gongzi.isShow()) {
                        type_gongzi.dismiss();
                        resetColor(rb_gongzi);
                    } else {
                        dismissAll();
                        type_gongzi.showTypePopWindow();
                        setColor(rb_gongzi);
                        qz_line.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.rb_jingyan:
                    if (type_jingyan.isShow()) {
                        type_jingyan.dismiss();
                        resetColor(rb_jingyan);
                    } else {
                        dismissAll();
                        type_jingyan.showTypePopWindow();
                        setColor(rb_jingyan);
                        qz_line.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.rb_xueli:
                    if (type_xueli.isShow()) {
                        type_xueli.dismiss();
                        resetColor(rb_xueli);
                    } else {
                        dismissAll();
                        type_xueli.showTypePopWindow();
                        setColor(rb_xueli);
                        qz_line.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.rb_fuli:
                    if (type_fuli.isShow()) {
                        type_fuli.dismiss();
                        resetColor(rb_fuli);
                    } else {
                        dismissAll();
                        type_fuli.showTypePopWindow();
                        setColor(rb_fuli);
                        qz_line.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.rb_nianling:
                    if (type_nianling.isShow()) {
                        type_nianling.dismiss();
                        resetColor(rb_nianling);
                    } else {
                        dismissAll();
                        type_nianling.showTypePopWindow();
                        setColor(rb_nianling);
                        qz_line.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.rb_xinbie:
                    if (type_xingbie.isShow()) {
                        type_xingbie.dismiss();
                        resetColor(rb_xinbie);
                    } else {
                        dismissAll();
                        type_xingbie.showTypePopWindow();
                        setColor(rb_xinbie);
                        qz_line.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.rb_quyu:
                    if (selector_quyu.isShow()) {
                        selector_quyu.dismiss();
                        resetColor(rb_quyu);
                    } else {
                        dismissAll();

                        selector_quyu.showPupupWindow(167,
                                false, key_quyu);

                        setColor(rb_quyu);
                    }
                    break;
                case R.id.rb_zuixin:
                    if (type_zuixin.isShow()) {
                        type_zuixin.dismiss();
                        resetColor1(rb_zuixin);
                    } else {
                        dismissAll();

                        if (type != 3 && type != 5 && type != 7) {
                            type_zuixin.showTypePopWindow(null, null);
                        } else {
                            type_zuixin.showTypePopWindow(null, null);
                        }
                        qz_line.setVisibility(View.VISIBLE);
                        setColor(rb_zuixin);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void noLogin() {
        // Opens the registration screen from the host activity with a bottom-in animation.
        Intent intent = new Intent(getActivity(),
                ZhuCe_nActivity.class);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.tt_stay);
    }

    @Override
    public void onDismiss() {

        // Dismiss callback of the TypeSeletor_Record pop-ups; onDismiss_1 below serves
        // TypeSeletor_FuLi and does the same.
        resetAllColor();
        if (isBannerFirst) {
            qz_line.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss_1() {
        resetAllColor();
        if (isBannerFirst) {
            qz_line.setVisibility(View.GONE);
        }
    }

    private void sendShanChu(final String resume_id, final int position) {
        // The delete request is made from a pool thread; the response is handled in the listener
        // below.
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

            @Override
            public void callBack() {
                sendShanChuThread(resume_id, position);
            }
        });

    }

    private void sendShanChuThread(final String resume_id, final int position) {
        // The action and id name depend on type: 3 deletes a resume and 4 a post; other types send
        // only the login fields.
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "personal_info.ashx");
        if (type == 3) {
            params.addBodyParameter("action", "DelJobRelease");
            params.addBodyParameter("resume_id", "" + resume_id);
        } else if (type == 4) {
            params.addBodyParameter("action", "DelRecruit");
            params.addBodyParameter("recruit_id", "" + resume_id);
        }
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String reponse) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject(reponse);
                    H_Util.ToastShort("" + jsonObject.getString("info"));
                    H_Util.set_is_ms_onresume_refresh();
                    // On a parsed response the row at the captured position is removed and the
                    // refresh flag set, so the next onResume reloads.
                    if (type == 3) {
                        qiuZhiBeans.remove(position);
                        lv_qiuZhi_adapter.notifyDataSetChanged();
                    } else if (type == 4) {
                        zhaoPinBeans.remove(position);
                        lv_zhaoPin_adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    H_Util.ToastShort("网络不给力，请稍候重试");
                }
            }

            @Override
            public void onFail(String reponse) {
                H_Util.ToastShort("网络不给力，请稍候重试");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Lets any pop-up close itself when the touch falls outside it, then passes the event to
        // the host activity.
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

    public void toSend() {
        // Resets the filters and rebuilds the list from the stored response followed by a network
        // refresh.
        setToMoRen();
        getLoacalData(type, true, false);
    }


    /**
     * Checks a stored local resume against the active filters; a filter still at its default value
     * is skipped. The getString calls whose result is dropped still throw when a key is missing,
     * and any exception is logged and returns the value reached so far, true if nothing had
     * failed.
     */
    public boolean isShowCurQiuZhiList(JSONObject json) {
        boolean isCanShow = true;
        try {
            String jsonInfo = json.getString("ResumeJson");
            JSONObject jsonObject = new JSONObject(jsonInfo);
            // 地区
            jsonObject.getString("Hope_addressID");
            jsonObject.getString("Hope_address");
            // 职位是获取的ID
            String positionID = jsonObject.getString("Hope_PositionNo");
            // 薪资是获取的index
            String gongzi = jsonObject.getString("nowSalary");
            // 经验是获取的index
            String jingyan = jsonObject.getString("WorkTime");
            //学历是是string
            String xueli = jsonObject.getString("education");
            //性别是获取的index
            String sex = jsonObject.getString("sex");
            //福利是获取的index
            String fuli = jsonObject.getString("Hope_welfare");
            //年龄是刚生日
            String nianling = jsonObject.getString("birthday");
            //具体意向地区id
            jsonObject.getString("all_area_id");
            // With a position filter, the resume's position id must equal key_zhiwei_1, the chosen
            // child id.
            if (!key_zhiwei.equals("0")) {
                if (!positionID.equals(key_zhiwei_1)) {
                    isCanShow = false;
                }
            }
            //薪资不是 不限，则要比较index

            if (!key_gongzi.equals("0")) {
                // The resume's salary text is turned into the same 0-based index as key_gongzi
                // before comparing.
                if (!(getCompare1(gongzi, R.array.qiwangxinzi)).equals(key_gongzi)) {
                    isCanShow = false;
                }
            }
            if (!key_jingyan.equals("1")) {
                String wok_time = getCompare(jingyan, R.array.nianxian);
                if (!(wok_time).equals(key_jingyan)) {
                    isCanShow = false;
                }
            }
            //学历是不限
            if (!key_xueli.equals("不限")) {
                if (!xueli.equals(key_xueli)) {
                    isCanShow = false;
                }
            }
            if (!key_xingbie.equals("1")) {
                String male = getCompare(sex, R.array.xingbie);
                if (!(male).equals(key_xingbie)) {
                    isCanShow = false;
                }
            }
            // 福利不为全部的时候
            if (!key_fuli.equals("1")) {
                if (!fuli.contains(getString(Integer.parseInt(key_fuli), R.array.xingbie))) {
                    isCanShow = false;
                }
            }
            // Age buckets: 16 to 20 gives 2, 21 to 25 gives 3, 26 to 30 gives 4, 31 to 40 gives 5,
            // above 40 gives 6, and anything else stays 1. Example: age 23 gives "3", which
            // matches only if key_nianling is the third label of R.array.nianling.
            int age = CTools.GetAge(nianling);
            getCompare(key_nianling, R.array.nianling);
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
                String nlIndex = getCompare(key_nianling, R.array.nianling);
                if (!nlIndex.equals(index + "")) {
                    isCanShow = false;
                }
            } /// 年龄不限的时候就不管了
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isCanShow;
    }

    public List<Boolean> isShowCurZhaoPinList(JSONObject json) {
        // One flag per job in the post's JobList, in array order; the caller pairs them by index
        // with the beans from produceZhaoPinBean, so an exception mid-loop leaves a shorter list.
        List<Boolean> isShow = new ArrayList<>();
        try {
            String jsonInfo = json.getString("ResumeJson");
            JSONObject jsonObject_0 = new JSONObject(jsonInfo);
            JSONArray jsonArray = jsonObject_0.getJSONArray("JobList");
            for (int i = 0; i < jsonArray.length(); i++) {
                boolean isCanShow = true;
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // 地区
                jsonObject.getString("workAddressID");
                jsonObject.getString("workAddress");
                // 职位是获取的ID
                String positionID = jsonObject.getString("jobPositonID");
                // 薪资是获取的index
                String gongzi = jsonObject.getString("salary");
                // 经验是获取的index
                String jingyan = jsonObject.getString("workTime");
                //学历是是string
                String xueli = jsonObject.getString("education");
                //性别是获取的index
                String sex = jsonObject.getString("sex");
                //福利是获取的index
                String fuli = jsonObject.getString("epRange");
                //年龄
                String nianling = jsonObject.getString("age");
                //具体意向地区id
                jsonObject.getString("all_area_id");
                if (!key_zhiwei.equals("0")) {
                    if (!positionID.equals(key_zhiwei_1)) {
                        isCanShow = false;
                    }
                }
                //薪资不是 不限，则要比较index

                if (!key_gongzi.equals("0")) {
                    if (!(getCompare1(gongzi, R.array.qiwangxinzi)).equals(key_gongzi)) {
                        isCanShow = false;
                    }
                }
                if (!key_jingyan.equals("1")) {
                    String wok_time = getCompare(jingyan, R.array.nianxian);
                    if (!(wok_time).equals(key_jingyan)) {
                        isCanShow = false;
                    }
                }
                //学历是不限
                if (!key_xueli.equals("不限")) {
                    if (!xueli.equals(key_xueli)) {
                        isCanShow = false;
                    }
                }
                if (!key_xingbie.equals("1")) {
                    String male = getCompare(sex, R.array.xingbie);
                    if (!(male).equals(key_xingbie)) {
                        isCanShow = false;
                    }
                }
                // 福利不为全部的时候
                if (!key_fuli.equals("1")) {
                    if (!fuli.contains(getString(Integer.parseInt(key_fuli), R.array.xingbie))) {
                        isCanShow = false;
                    }
                }

                // Only type 3 uses age buckets; other types need key_nianling to start with the
                // job's trimmed age text, for example a key beginning "25" matches the age text
                // "25".
                if (type == 3) {
                    int age = 0;
                    // An empty age leaves 0, which falls in bucket 1.
                    if (!nianling.isEmpty()) {
                        age = CTools.GetAge(nianling);
                    }
                    getCompare(key_nianling, R.array.nianling);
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
                        String nlIndex = getCompare(key_nianling, R.array.nianling);
                        if (!nlIndex.equals(index + "")) {
                            isCanShow = false;
                        }
                    } /// 年龄不限的时候就不管了
                } else {
                    if (!key_nianling.equals("不限")) {
                        if (!key_nianling.startsWith(nianling.trim())) {
                            isCanShow = false;
                        }
                    }
                }
                isShow.add(isCanShow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isShow;
    }

    public boolean isMoRenData() {
        // True only when every filter holds its default. Default-filter refreshes are the only
        // ones cached to SharedPreferences and the only ones that merge local drafts into the
        // list.
        if ((1 == sm_type) && (moren_areaID.equals(key_quyu)) && ("0".equals(key_zhiwei_1)) &&
                ("0".equals(key_zhiwei)) && ("0".equals(key_gongzi)) && ("1".equals(key_jingyan)) && ("不限".equals(key_xueli))
                && ("1".equals(key_fuli)) && ("不限".equals(key_nianling)) && ("1".equals(key_xingbie))) {
            return true;
        }
        return false;
    }

    public void setToMoRen() {
        // Returns every filter key and button label to its default and clears the region pop-up;
        // the pop-up index fields are left as they are.
        sm_type = 1;
        key_quyu = moren_areaID;
        key_gongzi = "0";
        key_jingyan = "1";
        key_xueli = "不限";
        key_fuli = "1";
        key_nianling = "不限";
        key_xingbie = "1";
        resetAllColor();
        rb_quyu.setText(moren_areaName);
        dingwei_tv.setText(moren_areaName);
        rb_xueli.setText("学历");
        rb_nianling.setText("年龄");
        rb_xinbie.setText("性别");
        rb_gongzi.setText("工资");
        rb_jingyan.setText("经验");
        rb_zuixin.setText("最新");
        rb_fuli.setText("福利");
        rb_zhiwei.setText("职位");
        // 不是从热门职位进入时，职位也重置为默认
        if (!fromRMPostion) {
            // Position keys are kept when the screen was opened on a hot position.
            key_zhiwei_1 = "0";
            key_zhiwei = "0";
        }
        selector_quyu.clear();
    }

    public void initSaveInfo() {
        // Must run before readMSAllLocalData or saveMSAllLocalData, which use sharedPreferences
        // and editor; the file name carries the user id, so each account has its own copy.
        sharedPreferences = getActivity().getSharedPreferences(H_Util.getUserId() +
                "_db_local_ms", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        localData = "";
    }

    public void readMSAllLocalData(int type) {
        // The key carries the type, so each list keeps its own stored response.
        localData = sharedPreferences.getString(type + "_local_ms_name", "");
    }

    public void saveMSAllLocalData(int type) {

        editor.putString(type + "_local_ms_name", localData);
        // apply writes in the background; localData already holds the new value for readers in
        // memory.
        editor.apply();
    }


    public void getLoacalData(int type, boolean isBack, boolean toMian) {
        // Unless opened from a hot entry, the stored response is shown first; either value of
        // isBack then requests page 1.
        showRefreshAnimation();
        if (!fromReMen) {
            if (localData.isEmpty()) {
                readMSAllLocalData(type);
            }
            handlSuccessData(817, localData, true, true);
        }

        if (isBack) {

            getData(817, true);
        } else {

            getData(817, true);
        }
    }

    public void getLoacalDataStart(int type, boolean isBack) {

        // Like getLoacalData but uses localData as already loaded, without rereading preferences.
        if (!fromReMen) {
            handlSuccessData(817, localData, true, true);
        }


        if (isBack) {

            getData(817, true);
        } else {

            getData(817, true);
        }
    }
    public void handlSuccessData(int loadType, String response, boolean isFirstFresh) {
        handlSuccessData(loadType, response, isFirstFresh, false);
    }

    /**
     * The list is chosen by type: 3 job seekers, 4 recruitment, 5 to 8 other lists. Parse errors
     * are only logged; the refresh below still runs, but an unparsed response is not cached.
     */
    public void handlSuccessData(int loadType, String response, boolean isFirstFresh, boolean
            isToMain) {
        // Any parse exception leaves parsed false, so the body below is not written to the stored
        // copy.
        boolean parsed = true;
        try {
            switch (type) {
                case 3:
                    handData_MS(loadType, response);
                    break;
                case 4:
                    handData_ZP(loadType, response, isFirstFresh);
                    break;
                case 5:
                    handData_XY_MS(response);
                    break;
                case 6:
                    handData_XY_ZP(response);
                    break;
                case 7:
                    handData_MSZJ(response);
                    break;
                case 8:
                    handData_QLM(response);
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            parsed = false;
        }

        // 默认筛选条件下的数据缓存到本地
        if (loadType == 817 && parsed) {
            // A page-1 body is written when it parsed, is not empty, was fetched under default
            // filters and differs from the stored one. Example: the first default refresh returns
            // body B while localData is empty, so B is stored under "3_local_ms_name"; an
            // identical B later writes nothing.
            if (!response.isEmpty() && isMoRenData() && (localData.isEmpty() || !localData.equals
                    (response))) {
                localData = response;
                saveMSAllLocalData(type);
            }
        }
        // isToMain posts the notify to handler's thread; otherwise the adapters are notified at
        // once.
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

    public void handData_MS(int loadType, String response) throws Exception {
        QiuZhiAllBean qiuZhiAllBean = null;
        // An empty body gives no bean, which counts as an empty page.
        if (!response.isEmpty()) {
            qiuZhiAllBean = QiuZhiAllBean.newInstance(response);
        }
        // A refresh replaces startUpdateTime with the first row's time; an empty load-more shows a
        // toast posted to handler's thread.
        if (loadType == 817) {
            if (qiuZhiAllBean != null && qiuZhiAllBean.getList().size() > 0) {
                startUpdateTime = qiuZhiAllBean.getList().get(0).getUpdateNormalTime();
            }
        } else {
            if (qiuZhiAllBean == null || qiuZhiAllBean.getList().size() <= 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        H_Util.ToastShort("已经全部加载完毕");
                    }
                });
            }
        }
        handData_MS(loadType, qiuZhiAllBean == null ? null : qiuZhiAllBean.getList());
    }

    public void handData_MS(int loadType, List<QiuZhiBean> addQiuZhiList) throws Exception {
        // 本地发送失败、且与服务器数据不重复的简历
        List<QiuZhiBean> temp_add_qiuzhi = null;
        // 默认筛选条件下，把本地保存的求职信息与服务器返回的列表比对
        if (loadType == 817 && isMoRenData()) {
            // Merge runs only on default-filter refreshes. Each stored resume (cur_type 3) is
            // looked up by local id in the server page: found and already given a server id, it is
            // queued for deletion; found but still unconfirmed, it is kept; absent, it is built
            // into a bean and shown if it passes the filters.
            if (CTools.msqzInfoMap.size() > 0) {
                List<String> delteIDs = new ArrayList<>();
                Iterator<Map.Entry<String, JSONObject>> iter = CTools.msqzInfoMap
                        .entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, JSONObject> entry = iter.next();
                    String uploadID = entry.getKey();
                    JSONObject json = entry.getValue();
                    int cur_type = Integer.parseInt(json.getString("cur_type"));
                    if (cur_type == 3) {

                        // 本地信息是否已在服务器返回的列表中
                        boolean isChongfu = false;
                        // 列表中重复的信息是否还没有上传成功
                        boolean isNoUpLoaded = false;
                        if (addQiuZhiList != null && addQiuZhiList.size() > 0) {
                            for (QiuZhiBean qiuZhiBean : addQiuZhiList) {
                                if (qiuZhiBean.getLocal_id().equals(uploadID)) {
                                    isChongfu = true;
                                    // An empty id, or an id equal to the local id, means the
                                    // server has not yet confirmed the upload, so the stored copy
                                    // is kept.
                                    if (qiuZhiBean.getId() == null || qiuZhiBean.getId()
                                            .isEmpty() || qiuZhiBean.getLocal_id().equals
                                            (qiuZhiBean.getId())) {
                                        isNoUpLoaded = true;
                                    }
                                    break;
                                }
                            }
                        }
                        if (isChongfu) {
                            // 服务器上已有且已上传成功，则删除本地信息
                            if (!isNoUpLoaded) {
                                delteIDs.add(uploadID);
                            }

                        } else {
                            QiuZhiBean qiuzhiBean = produceQiuZhiBean(json);
                            // 符合当前筛选条件的本地信息才插入列表
                            if (qiuzhiBean != null && isShowCurQiuZhiList(json)) {
                                if (temp_add_qiuzhi == null) {
                                    temp_add_qiuzhi = new ArrayList<>();
                                }
                                temp_add_qiuzhi.add(qiuzhiBean);
                            }
                        }
                    }
                }
                // Deletions happen after the iteration ends so the map is not changed while
                // iterated, and the map is saved once for all of them.
                if (delteIDs.size() > 0) {
                    for (String uploadID : delteIDs) {
                        CTools.delQZMSInfo(uploadID);
                    }
                    CTools.saveQZMSInfo();
                    delteIDs.clear();
                }
            }
        }
        // A refresh replaces the list; a load-more appends after the existing rows.
        if (loadType == 817) {
            qiuZhiBeans.clear();
        }
        // 逆序插入本地简历
        if (temp_add_qiuzhi != null && temp_add_qiuzhi.size() > 0) {
            // Local resumes are added in reverse of the order in which the map was iterated, ahead
            // of the server rows.
            for (int i = temp_add_qiuzhi.size() - 1; i >= 0; i--) {
                qiuZhiBeans.add(temp_add_qiuzhi.get(i));
            }
        }
        if (addQiuZhiList != null && addQiuZhiList.size() > 0) {
            qiuZhiBeans.addAll(addQiuZhiList);
        } else {
            // An empty server page on load-more moves page back to the last page that had data.
            if (page > 1) {
                // 服务器没有返回数据，page回到最后一页
                page--;
            }
        }
        // After a refresh the merged list is sorted with ComparatorMianShi, so the final order of
        // local and server rows is the comparator's.
        if (loadType == 817) {
            if (qiuZhiBeans.size() > 0) {
                ComparatorMianShi comparator = new ComparatorMianShi();
                Collections.sort(qiuZhiBeans, comparator);
            }
        }
        if (temp_add_qiuzhi != null) {
            temp_add_qiuzhi.clear();
        }
    }


    public QiuZhiBean produceQiuZhiBean(JSONObject json) throws Exception {
        QiuZhiBean qiuZhiBean = new QiuZhiBean();
        // Local resumes belong to the current user, so the user id comes from the session, not
        // from the JSON.
        qiuZhiBean.setUser_id(H_Util.getUserId());
        //加入图片url
        qiuZhiBean.setAvatar(json.getString("image_path_0"));
        qiuZhiBean.setHope_Position(json.getString("Hope_Position"));
        qiuZhiBean.setName(json.getString("name"));
        qiuZhiBean.setSex(json.getString("sex"));
        // The bean's birthday field holds the age computed from the stored birthday, which the
        // adapter shows with "岁".
        qiuZhiBean.setBirthday("" + CTools.GetAge(json.getString("birthday")));
        qiuZhiBean.setEducation(json.getString("education"));
        qiuZhiBean.setWorkTime(json.getString("WorkTime"));
        qiuZhiBean.setLiandainMs("");
        qiuZhiBean.setUpdate_Time("");
        // send_time is in milliseconds and update_mill in seconds. Example: "12345000" becomes
        // 12345.
        qiuZhiBean.setUpdate_mill((int) (Long.parseLong(json.getString("send_time")) / 1000L));
        // Id and local id both start as my_id; the merge treats an id equal to the local id as not
        // yet confirmed.
        qiuZhiBean.setLocal_id(json.getString("my_id"));
        qiuZhiBean.setId(json.getString("my_id"));
        qiuZhiBean.setUploadStatus(Integer.parseInt(json.getString("status")));
        qiuZhiBean.setIs_show(json.getString("is_show"));
        qiuZhiBean.setSalary(json.getString("Hope_salary"));
        qiuZhiBean.setLiandainMs(json.getString("geld_miaoshu"));
        qiuZhiBean.setHope_address(json.getString("Hope_address"));
        String resume = json.getString("ResumeJson");
        JSONObject resume_json = new JSONObject(resume);
        qiuZhiBean.setLightspot(resume_json.getString("lightspot"));
        return qiuZhiBean;
    }

	public void sendQiuZhiJianLi(final String id,final JSONObject json) throws Exception{
		// Status "2" is written into the stored JSON before the request, so
		// updateQiuZhiZhaoPinData will not resend it while it is in flight; the failure callback
		// sets "1" again.
		json.remove("status");
		json.put("status","2");
		String jsonID= json.getString("my_id");
		CTools.updateQZMSInfo(jsonID,jsonID,json);
		String jsonString= json.getString("ResumeJson");		//转化成JsonObject 传递给服务器
		final boolean isQiuZhiZhe= json.getBoolean("is_qiuzhizhe");
		final ArrayList<String> origin_img_list=new ArrayList<>();
		final ArrayList<String> origin_movis_list=new ArrayList<>();
		// image_count and miove_count say how many numbered path keys exist; each is read by
		// index.
		int image_count= json.getInt("image_count");
		int voice_count= json.getInt("miove_count");
		for (int i = 0; i < image_count; i++){
			origin_img_list.add(json.getString("image_path_"+i));
		}
		for (int i = 0; i < voice_count; i++){
			origin_movis_list.add(json.getString("miove_path_"+i));
		}
		String isShow = json.getString("is_show");
		String showIDs= json.getString("is_look");
		String look_type=json.getString("look_type");
		FenvoLixRequest.getInstance().sendQiuZhiCreateData(isShow,showIDs,look_type,id,0, jsonString, isQiuZhiZhe,
				origin_img_list, origin_movis_list, new HttpBack() {
					@Override
					public void success(String response) {
						try {

							JSONObject object=new JSONObject(response);
							// Success removes the stored copy and saves the map before the
							// response fields are read, so a parse error later in this block still
							// leaves the entry deleted.
							CTools.delQZMSInfo(id);			//删除 map离的ID;
							CTools.saveQZMSInfo();

							String dateTime = object.getString("time");
							String resume_id=object.getString("resume_id");
							SimpleDateFormat sim= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							String shangxiajia=object.getString("shelvesDown");
							String toudi=object.getString("is_application");
							String resumer_id=object.getString("resumeUserid");
							String str_queue=object.getString("Str_queue");
							// The server time, in "yyyy-MM-dd HH:mm:ss", is parsed in the device's
							// default time zone and kept in seconds.
							int qtzHaoMiao= (int) (sim.parse(dateTime).getTime()/1000);
							MyNotification.getInstance().showNotify(getActivity(), "系统消息：求职简历发布成功", Integer.parseInt(resume_id),1);
							MyNotification.getInstance().showNotifyAgain(H_Util.getUserId(),getActivity(),"系统消息：快捷招聘再次提醒",Integer.parseInt(resume_id),5,str_queue);

							// The shown row with this local id takes the server id, status 0, the
							// server time and avatar, and is written to the local database.
							for (QiuZhiBean qiuzhi:qiuZhiBeans) {
								if (qiuzhi.getLocal_id().equals(id)){
									qiuzhi.setUploadStatus(0);
									qiuzhi.setUpdate_mill(qtzHaoMiao);
									qiuzhi.setId(resume_id);
									qiuzhi.setAvatar(object.getString("avatar"));
									SQLOperator.getInstance().insertOrUpdate(1,resumer_id,qiuzhi.getName(),qiuzhi.getAvatar(),qiuzhi.getSex(),qiuzhi.getBirthday(),qiuzhi.getEducation(),qiuzhi.getWorkTime(),qiuzhi.getLiandainMs(),resume_id,qiuzhi.getHope_Position(),dateTime,shangxiajia,toudi);
								}
							}
							MessageSorketManager.getInstance().sendNewM(H_Util.getUserId());
							// The list is re-sorted and the adapter notified so the row moves to
							// its new place, and the list scrolls to the top.
							ComparatorMianShi comparator = new ComparatorMianShi();
							Collections.sort(qiuZhiBeans, comparator);
							lv_qiuZhi_adapter.notifyDataSetChanged();
							lv_forall.setSelection(0);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					@Override
					public void failed(String response) {
						try {
							// Failure marks the entry for resending.
							json.put("status", "1");
							String jsonID = json.getString("my_id");
							CTools.updateQZMSInfo(jsonID, jsonID, json);
						}catch (Exception e){}
					}
					@Override
					public void finsh() {}
				});
	}


	public void handData_ZP(final int loadType,String datas, boolean isFirstFresh) throws Exception {
		// index is 0 throughout. On a first fetch the body is parsed and its first time becomes
		// startUpdateTime on refresh; otherwise the rows already shown are copied, because the
		// next call clears zhaoPinBeans before refilling it.
		int index = 0;
		if (isFirstFresh) {
			ArrayList<QiuZhiListBean> temps = null;
			if (!datas.isEmpty()) temps = QiuZhiListBean.newInstance(datas);
			if (loadType == 817) {
				if (temps != null && temps.size() > index)
					startUpdateTime = temps.get(index).getUpdateNormalTime();
			} else if (temps == null || temps.size() <= index) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							H_Util.ToastShort("已经全部加载完毕");
						}
					});
			}
			handData_ZP(loadType, temps, isFirstFresh);
		} else {
			ArrayList<QiuZhiListBean> temps = null;
			if (index == 0) temps = new ArrayList<>();
			temps.addAll(zhaoPinBeans);
			if (temps.size() > index)
				startUpdateTime = temps.get(index).getUpdateNormalTime();
			handData_ZP(loadType, temps, isFirstFresh);
		}
	}

	public void handData_ZP(final int loadType,List<QiuZhiListBean> zhaopinbeans, boolean isFirstFresh) throws Exception{
		// 这里面做本地数据反显
		List<QiuZhiListBean> temp_add_zhaopin = null;
		//执行本地反显工作
		if (isFirstFresh) {
			// Default-filter refreshes merge stored posts (cur_type 4). A server row whose local
			// id ends with the stored key is a duplicate; it is kept as unconfirmed when its id is
			// empty or equals either local id, and queued for deletion otherwise.
			if (loadType == 817 && isMoRenData() && CTools.msqzInfoMap.size() > 0) {
				List<String> delteIDs = new ArrayList<>();
				for (Iterator<Map.Entry<String, JSONObject>> iter = CTools.msqzInfoMap.entrySet().iterator(); iter.hasNext(); ) {
					Map.Entry<String, JSONObject> entry = iter.next();
					String uploadID = entry.getKey();
					JSONObject json = entry.getValue();
					if (Integer.parseInt(json.getString("cur_type")) == 4) {
						boolean isChongfu = false;
						boolean isNoUpLoaded = false;
						if (zhaopinbeans != null && zhaopinbeans.size() > 0) {
							for (QiuZhiListBean zhaopinBean : zhaopinbeans) {
								if (zhaopinBean.getLocal_id().endsWith(uploadID)) {
									isChongfu = true;
									if (zhaopinBean.getId() == null || zhaopinBean.getId().isEmpty() ||
											zhaopinBean.getLocal_id().equals(zhaopinBean.getId()) ||
											zhaopinBean.getLocal_id_0().equals(zhaopinBean.getId())) {
										isNoUpLoaded = true;
									}
									break;
								}
							}
						}
						if (!isChongfu) {
							// Positions of a new local post are added only when their filter flag
							// is true; the flags come from isShowCurZhaoPinList in the same order.
							List<QiuZhiListBean> tempZPBeans = produceZhaoPinBean(json);
							List<Boolean> isAdd = isShowCurZhaoPinList(json);
							// Jobs go into the temporary list in reverse and are reversed again
							// below, so jobs of one post keep their order while posts end up in
							// reverse map order. Example: posts A(a0,a1) then B(b0) give b0, a0,
							// a1.
							for (int k = tempZPBeans.size() - 1; k >= 0; k--) {
								if (isAdd.get(k)) {
									if (temp_add_zhaopin == null)
										temp_add_zhaopin = new ArrayList<>();
									temp_add_zhaopin.add(tempZPBeans.get(k));
								}
							}
						} else {
							if (!isNoUpLoaded)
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
			if (loadType == 817)
				zhaoPinBeans.clear();
		} else {
			// Without a first fetch every stored post is added with no filter check, and the list
			// is cleared before the copy passed in is appended.
			if (CTools.msqzInfoMap.size() > 0) {
				for (Iterator<Map.Entry<String, JSONObject>> iter = CTools.msqzInfoMap.entrySet().iterator(); iter.hasNext(); ) {
					Map.Entry<String, JSONObject> entry = iter.next();
					String key = entry.getKey();
					JSONObject json = entry.getValue();
					if (Integer.parseInt(json.getString("cur_type")) == 4) {
						List<QiuZhiListBean> tempZPBeans = produceZhaoPinBean(json);
						for (int k = tempZPBeans.size() - 1; k >= 0; k--) {
							if (temp_add_zhaopin == null)
								temp_add_zhaopin = new ArrayList<>();
							temp_add_zhaopin.add(tempZPBeans.get(k));
						}
					}
				}
			}
			zhaoPinBeans.clear();
		}
		if (temp_add_zhaopin != null&&temp_add_zhaopin.size()>0) {
			for (int i = temp_add_zhaopin.size() - 1; i >= 0; i--) {
				zhaoPinBeans.add(temp_add_zhaopin.get(i));
			}
		} // 添加本地临时数据
		if (zhaopinbeans != null&&zhaopinbeans.size()>0) {
			zhaoPinBeans.addAll(zhaopinbeans);
		} else {
			// Only a first fetch rolls page back when the server page is empty.
			if (isFirstFresh && page > 1) --page;
		}

		// First-fetch refreshes are sorted with ComparatorZhaoPin, so that order wins over the
		// insertion order.
		if (isFirstFresh&&loadType==817&&zhaoPinBeans.size() > 0){
			ComparatorZhaoPin comparator = new ComparatorZhaoPin();
			Collections.sort(zhaoPinBeans, comparator);
		}
		if (temp_add_zhaopin != null)
			temp_add_zhaopin.clear();
	}

	public List<QiuZhiListBean> produceZhaoPinBean(JSONObject json)throws Exception{
		List<QiuZhiListBean> temps=new ArrayList<>();
		// A stored post holds zw_num positions; each gets its own bean with the per-position keys
		// ending in _0, _1 and so on, and they share the company fields. zw_num 0 returns an empty
		// list.
		int num=json.getInt("zw_num");

		for (int i = 0;i<num;i++){
			QiuZhiListBean zhaopinBean=new QiuZhiListBean();

			zhaopinBean.setJobPositon(json.getString("jobPositon_"+i));
			zhaopinBean.setEnterprise_address(json.getString("workAddress_"+i));
			// local_id_0 is the per-position key that the success callback of sendZhaoPinInfo
			// matches against the guid_0 values the server returns.
			zhaopinBean.setLocal_id_0(json.getString("my_id_"+i));

			zhaopinBean.setEp_id(json.getString("ep_id"));
			zhaopinBean.setEnterprise_name(json.getString("enterprise_name"));
			zhaopinBean.setUser_id(H_Util.getUserId());
			zhaopinBean.setEnterprise_name(json.getString("enterprise_name"));
			zhaopinBean.setLocal_id(json.getString("my_id"));
			zhaopinBean.setId(json.getString("my_id"));
			zhaopinBean.setUpdate_Time("");
			zhaopinBean.setUpdate_mill((int) (Long.parseLong(json.getString("send_time"))/1000));
			zhaopinBean.setUploadStatus(Integer.parseInt( json.getString("status")));
			zhaopinBean.setLogo(json.getString("image_path_0"));
			zhaopinBean.setIs_show(json.getString("is_show_"+i));
			zhaopinBean.setSalary(json.getString("salary_"+i));

			zhaopinBean.setEnterprise_properties(json.getString("enterprise_properties"));
			zhaopinBean.setEnterprise_scale(json.getString("enterprise_scale"));
			zhaopinBean.setEp_Industry(json.getString("dataIndustry"));
			zhaopinBean.setTxtcontent(json.getString("epRemarkList"));
			temps.add(zhaopinBean);
		}
		return temps;
	}

	public void sendZhaoPinInfo(final String id,final JSONObject json) throws Exception{
		// As with resumes, status "2" marks the post as in flight before the request.
		json.remove("status");
		json.put("status","2");
		String jsonID= json.getString("my_id");
		CTools.updateQZMSInfo(jsonID,jsonID,json);
		String jsonString= json.getString("ResumeJson");		//转化成JsonObject 传递给服务器
		final boolean isQiYe= json.getBoolean("is_qiye");
		final ArrayList<String> origin_img_list=new ArrayList<>();
		final ArrayList<String> origin_movis_list=new ArrayList<>();
		int image_count= json.getInt("image_count");
		int voice_count= json.getInt("miove_count");

		for (int i = 0; i < image_count; i++){
			origin_img_list.add(json.getString("image_path_"+i));
		}
		for (int i = 0; i < voice_count; i++){
			origin_movis_list.add(json.getString("miove_path_"+i));
		}
		String isShow = json.getString("is_show");
		String showIDs= json.getString("is_look");

		FenvoLixRequest.getInstance().sendZhaoPinCreateData(isShow, showIDs, id,0, jsonString, isQiYe,
				origin_img_list, origin_movis_list, new HttpBack() {
					@Override
					public void success(String response) {
						try {

							JSONObject object = new JSONObject(response);
							// The stored copy is removed and the map saved first.
							CTools.delQZMSInfo(id);			//删除 map离的ID;
							CTools.saveQZMSInfo();

							String dateTime = object.getString("time");
							SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							int qtzHaoMiao = (int) (sim.parse(dateTime).getTime() / 1000);

							String avatar = object.getString("avatar");
							String str_queue = object.getString("Str_queue");
							JSONArray jsonArray = object.getJSONArray("Jobs");
							List<String> gu_ids = new ArrayList<>();
							List<String> resume_ids = new ArrayList<>();
							List<String> resume_sxj = new ArrayList<>();
							List<String> resume_td = new ArrayList<>();
							List<String> resume_ep_id = new ArrayList<>();

							// The server returns one entry per position; the parallel lists keep
							// its guid, id, shelf state, application flag and company id at the
							// same index.
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								gu_ids.add(jsonObject.getString("guid_0"));
								resume_ids.add(jsonObject.getString("id"));
								resume_sxj.add(jsonObject.getString("shelvesDown"));
								resume_td.add(jsonObject.getString("is_application"));
								resume_ep_id.add(jsonObject.getString("ep_id"));
							}

							for (QiuZhiListBean zhaopin : zhaoPinBeans) {
								if (zhaopin.getLocal_id().equals(id)) {
									zhaopin.setUploadStatus(0);
									zhaopin.setUpdate_mill(qtzHaoMiao);
									zhaopin.setLogo(avatar);
									for (int i = 0; i < gu_ids.size(); i++) {
										// Each shown position takes the server id and company id
										// of the entry whose guid equals its local_id_0, and is
										// written to the local database.
										if (zhaopin.getLocal_id_0().equals(gu_ids.get(i))) {
											zhaopin.setId(resume_ids.get(i));
											zhaopin.setEp_id(resume_ep_id.get(i));
											SQLOperator.getInstance().insertOrUpdate(3, zhaopin.getEp_id(), zhaopin.getEnterprise_name(), zhaopin.getLogo(), zhaopin.getEnterprise_scale(), zhaopin.getEp_Industry(), zhaopin.getEnterprise_properties(), zhaopin.getEnterprise_address(), zhaopin.getTxtcontent(), zhaopin.getId(), zhaopin.getJobPositon(), dateTime,resume_sxj.get(i),resume_td.get(i));
										}
									}
								}
							}
							// One pair of notifications per returned position id.
							for (int i = 0; i < resume_ids.size(); i++) {
								MyNotification.getInstance().showNotify(getActivity(), "系统消息：企业招聘发布成功", Integer.parseInt(resume_ids.get(i)), 2);
								MyNotification.getInstance().showNotifyAgain(H_Util.getUserId(), getActivity(), "系统消息：快捷招聘再次提醒", Integer.parseInt(resume_ids.get(i)), 6, str_queue);
							}
							ComparatorZhaoPin comparator = new ComparatorZhaoPin();
							Collections.sort(zhaoPinBeans, comparator);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					@Override
					public void failed(String response) {
						try{
							// Failure marks the post for resending.
							json.put("status", "1");
							String jsonID = json.getString("my_id");
							CTools.updateQZMSInfo(jsonID, jsonID, json);
						}catch (Exception e){}
					}
					@Override
					public void finsh() {}
				});
	}

	public void handData_XY_MS(String response) {
		// Campus seeker list. Page 1 replaces the list with the parsed list object and later pages
		// append. An empty later page moves page back and shows a toast; an empty page 1 clears
		// the list.
		QiuZhiAllBean qiuZhiAllBean1 = QiuZhiAllBean.newInstance(response);
		if (qiuZhiAllBean1.getList().size()>0) {
			if (page == 1) {
				xyqzBeans= qiuZhiAllBean1.getList();
			} else {
				xyqzBeans.addAll(qiuZhiAllBean1.getList());
			}
			Log.i("DevLog", "qianLiMaBeans  getEpName:" + xyqzBeans.get(0).getHope_Position());
		} else {
			if (page > 1) {
				page--;
				Toast.makeText(getActivity(), "没有更多内容了..", Toast.LENGTH_SHORT).show();
			}else{
				xyqzBeans= qiuZhiAllBean1.getList();
			}
		}
	}

	public void handData_XY_ZP(String response) {
		// Same page handling as the campus seeker parser, for campus recruitment rows.
		ArrayList<QiuZhiListBean> qiuZhiListBeans = QiuZhiListBean.newInstance(response);
		if (qiuZhiListBeans.size() > 0) {
			if (page == 1) {
				xyzpBeans = qiuZhiListBeans;
			} else {
				xyzpBeans.addAll(qiuZhiListBeans);
			}
		} else {
			if (page > 1) {
				page--;
				Toast.makeText(getActivity(), "没有更多内容了..", Toast.LENGTH_SHORT).show();
			}else{
				xyzpBeans= qiuZhiListBeans;
			}
		}

	}

	public void handData_QLM(String response) {
		// Same page handling for type 8; the log line reads the first row, so it only runs when
		// the page is not empty.
		QianLiMaAllBean qianLiMaAllBean = QianLiMaAllBean.newInstance(response);
		if (qianLiMaAllBean.getList().size() > 0) {
			if (page == 1) {
				xqqlmBeans= qianLiMaAllBean.getList();
			} else {
				xqqlmBeans.addAll(qianLiMaAllBean.getList());
			}
			Log.i("DevLog", "xqqlmBeans  getEpName:" + xqqlmBeans.get(0).getEpName());
		} else {
			if (page > 1) {
				page--;
				Toast.makeText(getActivity(), "没有更多内容了..", Toast.LENGTH_SHORT).show();
			}else{
				xqqlmBeans= qianLiMaAllBean.getList();
			}
		}
	}

	public void handData_MSZJ(String response) {
		// Same page handling for type 7.
		MaoSuiZiJianAllBean maoSuiZiJianAllBean = MaoSuiZiJianAllBean.newInstance(response);
		if (maoSuiZiJianAllBean.getList().size() > 0) {
			if (page == 1 ) {
				mszjBeans= maoSuiZiJianAllBean.getList();
			} else {
				mszjBeans.addAll(maoSuiZiJianAllBean.getList());
			}
			Log.i("DevLog", "mszjBeans  getHope_Position:" + mszjBeans.get(0).getHope_Position());
		} else {
			if (page > 1) {
				page--;
				Toast.makeText(getActivity(), "没有更多内容了..", Toast.LENGTH_SHORT).show();
			}else{
				mszjBeans= maoSuiZiJianAllBean.getList();
			}
		}
	}


    public void initAlertDialog(int index) {

        // Builds the requested dialog on first use and keeps it for later calls. The button tags
        // are 0, 1 and 2; tag 0 starts an action only in dialogs 2, 4 and 6, and every other press
        // just closes the dialog.
        switch (index) {

            case 0:
                if (normalAlertDialog == null) {
                    normalAlertDialog = new MyAlertDialog(
                            getActivity(),
                            new MyAlertDialog.MyClickLinstener() {

                                @Override
                                public void onClick(View v) {
                                    if ((Integer) v.getTag() == 0) {
                                        normalAlertDialog.dismiss();
                                    } else if ((Integer) v.getTag() == 1) {
                                        normalAlertDialog.dismiss();

                                    } else if ((Integer) v.getTag() == 2) {
                                        normalAlertDialog.dismiss();

                                    }

                                }
                            });
                }
                break;
            case 1:
                if (noteNoQRSQDialog == null) {
                    noteNoQRSQDialog = new MyAlertDialog(
                            getActivity(),
                            new MyAlertDialog.MyClickLinstener() {

                                @Override
                                public void onClick(View v) {
                                    if ((Integer) v.getTag() == 0) {
                                        noteNoQRSQDialog.dismiss();

                                    } else if ((Integer) v.getTag() == 1) {
                                        noteNoQRSQDialog.dismiss();

                                    } else if ((Integer) v.getTag() == 2) {
                                        noteNoQRSQDialog.dismiss();

                                    }

                                }
                            });
                }

                break;
            case 2:

                if (noteNoQRSQDialogOther == null) {
                    noteNoQRSQDialogOther = new MyAlertDialog(
                            getActivity(),
                            new MyAlertDialog.MyClickLinstener() {

                                @Override
                                public void onClick(View v) {
                                    if ((Integer) v.getTag() == 0) {
                                        noteNoQRSQDialogOther.dismiss();

                                        // Continue pressed: the apply screen gets the whole
                                        // selection, own items included, with request 4677 for
                                        // seeker types and 4678 otherwise.
                                        if (type == 3
                                                || type == 5
                                                || type == 7) {

                                            Intent intent = new Intent(
                                                    getActivity(),
                                                    QiuZhiBaoMingActivity_B.class);
                                            intent.putExtra("resume_id", getContainString());
                                            intent.putExtra("create_user_id", getContaitUserIDString());
                                            startActivityForResult(intent, 4677);

                                        } else {
                                            Intent intent = new Intent(
                                                    getActivity(),
                                                    ZhaoPinBaoMingActivity_B.class);
                                            intent.putExtra("job_id", getContainString());
                                            intent.putExtra("create_user_id", getContaitUserIDString());
                                            startActivityForResult(intent, 4678);
                                        }

                                    } else if ((Integer) v.getTag() == 1) {
                                        noteNoQRSQDialogOther.dismiss();

                                    } else if ((Integer) v.getTag() == 2) {
                                        noteNoQRSQDialogOther.dismiss();

                                    }

                                }
                            });
                }

                break;

            case 3:
                if (shoucangDialog_0 == null) {
                    shoucangDialog_0 = new MyAlertDialog(
                            getActivity(),
                            new MyAlertDialog.MyClickLinstener() {

                                @Override
                                public void onClick(View v) {
                                    if ((Integer) v.getTag() == 0) {
                                        shoucangDialog_0.dismiss();
                                    } else if ((Integer) v.getTag() == 1) {
                                        shoucangDialog_0.dismiss();
                                    } else if ((Integer) v.getTag() == 2) {
                                        shoucangDialog_0.dismiss();
                                    }

                                }
                            });
                }
                break;
            case 4:
                if (shoucangDialog_1 == null) {
                    shoucangDialog_1 = new MyAlertDialog(getActivity(),
                            new MyAlertDialog.MyClickLinstener() {

                                @Override
                                public void onClick(View v) {
                                    if ((Integer) v.getTag() == 0) {
                                        shoucangDialog_1.dismiss();

                                        if (type == 3
                                                || type == 5
                                                || type == 7) {
                                            // Continue pressed: only items without visibility
                                            // settings are saved; a single item is saved by its
                                            // stored list position, several as a batch returning
                                            // 38722.
                                            if (tmepContainList.size() == 1) {

                                                H_Util.gotoShouCang(getActivity(),
                                                        H_FX_SC_Util.getGZQSC_QZ_Single_MS(qiuZhiBeans.get(tmepContainList.get(0).getPosition())));

                                            } else {
                                                CTools.gotoShouCang(getActivity(),
                                                        CTools.getGZQSC_QZ(tmepContainList, type),
                                                        38722);
                                            }

                                        } else {
                                            if (tmepContainList.size() == 1) {

                                                H_Util.gotoShouCang(getActivity(),
                                                        H_FX_SC_Util.getGZQSC_ZP_Single_XYZP(zhaoPinBeans.get(tmepContainList.get(0).getPosition())));

                                            } else {

                                                CTools.gotoShouCang(getActivity(),
                                                        CTools.getGZQSC_ZP(tmepContainList, type),
                                                        38722);
                                            }
                                        }
                                    } else if ((Integer) v.getTag() == 1) {
                                        shoucangDialog_1.dismiss();
                                    } else if ((Integer) v.getTag() == 2) {
                                        shoucangDialog_1.dismiss();
                                    }

                                }
                            });
                }
                break;
            case 5:
                if (fenxiangDialog_0 == null) {
                    fenxiangDialog_0 = new MyAlertDialog(getActivity(),
                            new MyAlertDialog.MyClickLinstener() {

                                @Override
                                public void onClick(View v) {
                                    if ((Integer) v.getTag() == 0) {
                                        fenxiangDialog_0.dismiss();

                                    } else if ((Integer) v.getTag() == 1) {
                                        fenxiangDialog_0.dismiss();
                                    } else if ((Integer) v.getTag() == 2) {
                                        fenxiangDialog_0.dismiss();
                                    }

                                }
                            });
                }
                break;
            case 6:
                if (fenxiangDialog_1 == null) {
                    fenxiangDialog_1 = new MyAlertDialog(getActivity(),
                            new MyAlertDialog.MyClickLinstener() {

                                @Override
                                public void onClick(View v) {
                                    if ((Integer) v.getTag() == 0) {
                                        fenxiangDialog_1.dismiss();

                                        // Continue pressed: shares only the items without
                                        // visibility settings.
                                        myFenXiang();

                                    } else if ((Integer) v.getTag() == 1) {

                                        fenxiangDialog_1.dismiss();
                                    } else if ((Integer) v.getTag() == 2) {
                                        fenxiangDialog_1.dismiss();
                                    }

                                }
                            });
                }
                break;

        }

    }

    public void initRefreshAnimation() {
        refreshing_icon = (ImageView) view
                .findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();

        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
                getActivity(), R.anim.rotating);

        // A linear interpolator keeps the spin at a constant speed.
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);


        // Lets the pull layout handle pulls at the top of the list.
        prl_lv_forall.setNeedRefreshTop(true);

    }

    public void showRefreshAnimation() {

        // Guarded by visibility, so repeated calls do not restart the spin.
        if (refreshing_icon.getVisibility() == View.GONE) {
            refreshing_icon.setVisibility(View.VISIBLE);
            refreshing_icon.startAnimation(refreshingAnimation);
        }
    }

    public void hideRefreshAnimation() {

        if (refreshing_icon.getVisibility() == View.VISIBLE) {
            refreshing_icon.clearAnimation();
            refreshing_icon.setVisibility(View.GONE);
        }
    }

    public void saveStaticInfo() {
        // Hot entries do not overwrite the static cache.
        if (fromReMen || isFromReMen) {
            //当为上个界面为热门职位跳转时，不更改缓存信息
            return;
        }
        // Only the seeker and recruitment lists are cached; the page, every filter key and label,
        // the pop-up indices, the scroll position and the current bean list are handed to dConfig.
        switch (type) {
            case 3:
                selectIndex = lv_forall.getFirstVisiblePosition();
                // The top of the first visible child gives the offset within that row; with no
                // child the offset is 0.
                View firstChild = lv_forall.getChildAt(0);
                if (firstChild != null) {
                    ScrollY = firstChild.getTop();
                } else {
                    ScrollY = 0;
                }

                dConfig.setQzCachData(page, sm_type,
                        rb_zuixin.getText().toString().trim(), key_quyu,
                        rb_quyu.getText().toString().trim(), key_zhiwei, key_zhiwei_1,
                        rb_zhiwei.getText().toString().trim(), key_gongzi,
                        rb_gongzi.getText().toString().trim(), key_jingyan,
                        rb_jingyan.getText().toString().trim(), key_xueli,
                        key_fuli, rb_fuli.getText().toString().trim(), key_nianling,
                        key_xingbie, rb_xinbie.getText().toString().trim(),
                        ScrollY, selectIndex, qiuZhiBeans,

                        index_zuixin, l_top_first_zuixin, l_top_all_zuixin,
                        index_gongzi, l_top_first_gongzi, l_top_all_gongzi,
                        index_jingyan, l_top_first_jingyan, l_top_all_jingyan,
                        index_xueli, l_top_first_xueli, l_top_all_xueli,
                        index_age, l_top_first_age, l_top_all_age,

                        index_sex, l_top_first_sex, l_top_all_sex, index_quyu,
                        l_top_first_quyu, l_top_all_quyu, index_r_quyu,
                        r_top_first_quyu, r_top_all_quyu, index_zhiwei,
                        l_top_first_zhiwei, l_top_all_zhiwei, index_r_zhiwei,
                        r_top_first_zhiwei, r_top_all_zhiwei);
                break;
            case 4:
                selectIndex = lv_forall.getFirstVisiblePosition();
                View firstChild_ZP = lv_forall.getChildAt(0);
                if (firstChild_ZP != null) {
                    ScrollY = firstChild_ZP.getTop();
                } else {
                    ScrollY = 0;
                }

                dConfig.setZpCachData(page, sm_type,
                        rb_zuixin.getText().toString().trim(), key_quyu,
                        rb_quyu.getText().toString().trim(), key_zhiwei, key_zhiwei_1,
                        rb_zhiwei.getText().toString().trim(), key_gongzi,
                        rb_gongzi.getText().toString().trim(), key_jingyan,
                        rb_jingyan.getText().toString().trim(), key_xueli,
                        key_fuli, rb_fuli.getText().toString().trim(), key_nianling,
                        key_xingbie, rb_xinbie.getText().toString().trim(),
                        ScrollY, selectIndex, zhaoPinBeans,

                        index_zuixin, l_top_first_zuixin, l_top_all_zuixin,
                        index_gongzi, l_top_first_gongzi, l_top_all_gongzi,
                        index_jingyan, l_top_first_jingyan, l_top_all_jingyan,
                        index_xueli, l_top_first_xueli, l_top_all_xueli,
                        index_age, l_top_first_age, l_top_all_age,

                        index_sex, l_top_first_sex, l_top_all_sex, index_quyu,
                        l_top_first_quyu, l_top_all_quyu, index_r_quyu,
                        r_top_first_quyu, r_top_all_quyu, index_zhiwei,
                        l_top_first_zhiwei, l_top_all_zhiwei, index_r_zhiwei,
                        r_top_first_zhiwei, r_top_all_zhiwei);
                break;

            default:
                break;
        }
    }

    /**
     * 处理轮循方式下的数据
     */
    public void handlerLunXunData(String response) throws Exception {
        // Handles a status response: "2" logs the user out; otherwise the unread count and avatar
        // for the current list update the bar, and messages are fetched only when the count
        // differs from the stored one. A count of 0 clears the stored messages and read time.
        JSONObject json = new JSONObject(response);

        String status = json.getString("status");

        if ("2".equals(status)) {
            //掉线
            CTools.tuichuNoiaLog();
        } else {
            switch (type) {
                case 3:
                    int qiuzhi_count = Integer.parseInt(json.getString("ReMsgCount"));
                    String qiuzhi_avatar = json.getString("re_com_avatar");

                    setTopView(qiuzhi_count, qiuzhi_avatar);

                    if (qiuzhi_count > 0) {
                        if (dConfig.xx_qz_count != qiuzhi_count) {

                            dConfig.xx_qz_count = qiuzhi_count;
                            dConfig.xx_qz_avatar = qiuzhi_avatar;
                            dConfig.xx_qz_refresh = true;

                            //获取消息
                            getXiaoXiThread(3);

                        }
                    } else {
                        dConfig.xx_qz_count = 0;
                        dConfig.xx_qz = "";
                        dConfig.xx_qz_readtime = "";
                    }

                    break;
                case 4:
                    int zhaopin_count = Integer.parseInt(json.getString("jobMsgCount"));
                    String zhaopin_avatar = json.getString("job_com_avatar");

                    setTopView(zhaopin_count, zhaopin_avatar);

                    if (zhaopin_count > 0) {
                        if (dConfig.xx_zp_count != zhaopin_count) {

                            dConfig.xx_zp_count = zhaopin_count;
                            dConfig.xx_zp_avatar = zhaopin_avatar;
                            dConfig.xx_zp_refresh = true;

                            //获取消息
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

    /**
     * 顶部信息提示条
     */
    public void setTopView(int cnt, String url) {
        // A count of 0 hides the bar; the avatar is replaced only when a non-empty URL is given.
        if (cnt == 0) {
            rl_xiaoxi.setVisibility(View.GONE);
            v_xiaoxi.setVisibility(View.GONE);
        } else {
            rl_xiaoxi.setVisibility(View.VISIBLE);
            v_xiaoxi.setVisibility(View.VISIBLE);
        }
        tv_xiaoxi.setText("" + cnt);

        if (url != null && !url.isEmpty()) {
            ImageUtil.showAvataImage(url, iv_avt);
        }
    }

    public void getXiaoXiThread(final int tt) {
        // Calls getXiaoXi directly on the current thread.
        getXiaoXi(tt);
    }

    public void getXiaoXi(final int tt) {
        // The request kind is tt - 2, so type 3 asks for 1 and type 4 for 2; saveXiaoXi uses the
        // same numbering. The raw response, count and read time are stored in dConfig.
        FenvoLixRequest.getInstance().getXiaoXiData(tt - 2, "0", new HttpBack() {

            @Override
            public void success(String response) {
                switch (tt) {
                    case 3:
                        dConfig.xx_qz = response;
                        try {
                            JSONObject json = new JSONObject(response);
                            dConfig.xx_qz_count = Integer.parseInt(json.getString("msgcount"));
                            dConfig.xx_qz_readtime = json.getString("time");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CTools.saveXiaoXi(1);
                        break;
                    case 4:
                        dConfig.xx_zp = response;
                        try {
                            JSONObject json = new JSONObject(response);
                            dConfig.xx_zp_count = Integer.parseInt(json.getString("msgcount"));
                            dConfig.xx_zp_readtime = json.getString("time");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CTools.saveXiaoXi(2);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void failed(String response) {
                H_Util.Log_i(response);
            }

            @Override
            public void finsh() {
            }
        });
    }

    /********************* 初始化滚动 ************************* */
    public void initScroll() {
        // 加载更多按钮的初始化
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.rotating);
        // The footer is added after the header and hidden until the user scrolls; its icon spins
        // while shown.
        footView = getActivity().getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);
        lv_forall.addFooterView(footView);
        hideFootLoad();

        // 添加监听
        lv_forall.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {
            // ItemRecod and recordSp belong to this listener; the height and top of each first
            // visible row are stored by position so getScrollY can rebuild the total scroll
            // offset.
            private int firstVisibleItem = 0;
            private SparseArray recordSp = new SparseArray(0);

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    case 0: // 停止滚动
                        // When scrolling stops at the bottom with the footer shown, a load starts
                        // unless the pull layout is already in state 4, which doLoadMore sets;
                        // anywhere else the footer is hidden.
                        if (CTools.isListViewReachBottomEdge(lv_forall)) {
                            if (ll_layout_all.getVisibility() == View.VISIBLE) {
                                if (4 != prl_lv_forall.getState()) {
                                    doLoadMore();
                                }
                            }
                        } else {
                            ll_layout_all.setVisibility(View.GONE);
                        }
                        break;
                    case 1: // 用户滑动
                        // A touch scroll shows the footer and restarts its spin from the
                        // beginning.
                        if (ll_layout_all.getVisibility() == View.GONE) {
                            ll_layout_all.setVisibility(View.VISIBLE);

                            loadMoreAnimation.reset();
                            icon_load.startAnimation(loadMoreAnimation);
                        }
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only tracked while banners are shown. With a pop-up open the divider is left
                // alone; otherwise it shows once the list is scrolled and hides at the top.
                if (havaLunbo) {
                    // 分割线显示
                    this.firstVisibleItem = firstVisibleItem;
                    View firstView = absListView.getChildAt(0);
                    if (firstView != null) {
                        ItemRecod itemRecod = (ItemRecod) recordSp.get(firstVisibleItem);
                        if (itemRecod == null) {
                            itemRecod = new ItemRecod();
                        }
                        itemRecod.height = firstView.getHeight();
                        itemRecod.top = firstView.getTop();
                        recordSp.append(firstVisibleItem, itemRecod);

                        int scrollY = getScrollY();
                        // 有无筛选条状态
                        if (selector_hangye.isShow() || selector_zhiwei.isShow() || type_gongzi.isShow() || type_jingyan.isShow() || type_zuixin.isShow() || type_nianling.isShow() || type_xingbie.isShow()
                                || type_fuli.isShow() || type_xueli.isShow()) {
                            // nothing
                        } else if (scrollY > 0) {
                            isBannerFirst = false;
                            // 获取分割线的状态
                            if (qz_line.getVisibility() == View.GONE) {
                                qz_line.setVisibility(View.VISIBLE);
                            }
                        } else {
                            isBannerFirst = true;
                            // 获取分割线的状态
                            if (qz_line.getVisibility() == View.VISIBLE) {
                                qz_line.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            /**
             * 带滚动条的listview 获取滑动距离
             */
            private int getScrollY() {
                // Sums the heights of the rows above the first visible one and subtracts its top.
                // Example: rows 0 and 1 recorded at 300 and 120, row 2 first with top -40, gives
                // 460. A skipped row has no record, the sum throws, and 1 is returned, which
                // counts as scrolled.
                int height = 0;
                int scrollY = 0;
                try {
                    for (int i = 0; i < firstVisibleItem; i++) {

                        ItemRecod itemRecod = (ItemRecod) recordSp.get(i);

                        height += itemRecod.height;
                    }
                    ItemRecod itemRecod = (ItemRecod) recordSp.get(firstVisibleItem);
                    if (null == itemRecod) {
                        itemRecod = new ItemRecod();
                    }
                    scrollY = height - itemRecod.top;
                } catch (Exception e) {
                    e.printStackTrace();
                    return 1;
                }
                return scrollY;
            }

            class ItemRecod {
                int height = 0;
                int top = 0;
            }
        });
    }

    //加载更多
    public void doLoadMore() {
        // Requests the next page, then marks the pull layout as loading so the scroll listener
        // does not start another.
        getData(818, true);
        prl_lv_forall.changeState(4);
    }

    public void hideFootLoad() {
        // The footer may not be set up yet when this runs.
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }

    public void addRegistBrodCast(IntentFilter intentFilter) {
        // Adds the list-refresh action to a caller's filter; addReceive below refreshes page 1
        // when that action arrives.
        intentFilter.addAction(dConfig.ACTION_REFRSHE_QZZP);
    }

    public void addReceive(String action) {
        if (action.equals(dConfig.ACTION_REFRSHE_QZZP)) {
            getData(817, true);
        }
    }
/*********************************************职位多选的处理*******************************************/
    //求职招聘头部的点击事件(投递简历 收藏 分享)
    public void btyi_click() {
        // Batch apply. With only the user's own items an info dialog explains that they cannot be
        // used; with a mix, dialog 2 offers to continue; with none of the user's own, the apply
        // screen opens directly.
        if (containList.size() == 0) {
            H_Util.ToastShort( "请选择");
        } else {
            // Keeps multi-select across the return from whatever screen opens next.
            isNeedCancleMore = false;
            // 把操作的条件先都弄出来（是否自己的 是否无权限）
            boolean isZi_ji = false;
            boolean isQR_ji = false;
            for (MSFXBean temp : containList) {
                if (H_Util.getUserId().equals(temp.getUser_id())) {
                    isZi_ji = true;
                } else {
                    isQR_ji = true;
                }
            }
            // 在判断做什么类型的操作（申请 弹出 跳转）
            // 投递简历
            if (isZi_ji && !isQR_ji) {// 纯自己
                initAlertDialog(1);
                //求职招聘
                if(type==3||type==5||type==7){
                    noteNoQRSQDialog.setTitle("选择的求职中，自己发布的求职不能投递！");
                }else
                    noteNoQRSQDialog.setTitle("选择的招聘中，自己发布的招聘不能申请！");
                noteNoQRSQDialog.show();
            } else if (isZi_ji) {// 包含自己
                initAlertDialog(2);
                //求职招聘
                if(type==3||type==5||type==7){
                    noteNoQRSQDialogOther.setTitle("选择的求职中，自己发布的求职不能投递！");
                }else
                    noteNoQRSQDialogOther.setTitle("选择的招聘中，自己发布的招聘不能申请！");
                noteNoQRSQDialogOther.show();
            } else {// 纯够人的
                // 求职和招聘两种不同的投递
                if (type == 3||type==5||type==7) {
                    //投递
                    Intent mIntent = new Intent(getActivity(), QiuZhiBaoMingActivity_B.class);
                    mIntent.putExtra("resume_id", getContainString());
                    mIntent.putExtra("create_user_id", getContaitUserIDString());
                    startActivityForResult(mIntent, 4677);
                } else {
                    //申请
                    Intent mIntent = new Intent(getActivity(), ZhaoPinBaoMingActivity_B.class);
                    mIntent.putExtra("job_id", getContainString());
                    mIntent.putExtra("create_user_id", getContaitUserIDString());
                    startActivityForResult(mIntent, 4678);
                }
            }

        }
    }
    //求职招聘头部的点击事件(投递简历 收藏 分享)
    public void bter_click() {
        // Batch save. Items without visibility settings go to tmepContainList. All restricted:
        // info dialog 3; some: dialog 4 offers to save the rest; none: saved directly, one item by
        // its list position and several as a batch returning 38722.
        if (containList.size() == 0) {
            H_Util.ToastShort( "请选择");
        } else {
            isNeedCancleMore = false;
            tmepContainList.clear();
            // 把操作的条件先都弄出来（是否自己的 是否无权限）
            boolean isDisagree = true;
            boolean isAgree = false;
            for (MSFXBean temp : containList) {
                if (temp.getGk_type() > 0) {
                    isAgree = true;
                } else {
                    isDisagree = false;
                    tmepContainList.add(temp);
                }
            }
            // 在判断做什么类型的操作（收藏 弹出 跳转）
            // 注意 有关权限的 都要剔除
            if (isDisagree) {
                initAlertDialog(3);
                //求职招聘
                if(type==3||type==5||type==7){
                    shoucangDialog_0.setTitle("设置了权限的求职无法收藏");
                }
                else
                    shoucangDialog_0.setTitle("设置了权限的招聘无法收藏");
                shoucangDialog_0.show();
            } else if (isAgree) {
                initAlertDialog(4);
                //求职招聘
                if(type==3||type==5||type==7){
                    shoucangDialog_1.setTitle("设置了权限的求职无法收藏");
                }
                else
                    shoucangDialog_1.setTitle("设置了权限的招聘无法收藏");
                shoucangDialog_1.show();
            } else {
                // 求职和招聘两种不同的收藏
                if(type==3||type==5||type==7){
                    if(tmepContainList.size()==1){
                        H_Util.gotoShouCang(getActivity(), H_FX_SC_Util.getGZQSC_QZ_Single_MS(qiuZhiBeans.get(tmepContainList.get(0).getPosition())));
                    }else
                        CTools.gotoShouCang(getActivity(), CTools.getGZQSC_QZ(tmepContainList, type),38722);
                }else{
                    if(tmepContainList.size()==1){
                        H_Util.gotoShouCang(getActivity(), H_FX_SC_Util.getGZQSC_ZP_Single_XYZP(zhaoPinBeans.get(tmepContainList.get(0).getPosition())));
                    }else
                        CTools.gotoShouCang(getActivity(), CTools.getGZQSC_ZP(tmepContainList, type),38722);
                }
            }
        }
    }
    //求职招聘头部的点击事件(投递简历 收藏 分享)
    public void btsan_click() {
        // Batch share with the same split as saving; dialog 5 only informs, dialog 6 continues,
        // and myFenXiang shares the allowed items.
        if (containList.size() == 0) {
            H_Util.ToastShort( "请选择");
        } else {
            tmepContainList.clear();

            // 把操作的条件先都弄出来（是否自己的 是否无权限）

            boolean isfDisagree = true;
            boolean isfAgree = false;
            for (MSFXBean temp : containList) {
                if (temp.getGk_type() > 0) {
                    isfAgree = true;

                } else {
                    isfDisagree = false;
                    tmepContainList.add(temp);
                }
            }
            // 在判断做什么类型的操作（分享 弹出 跳转）
            // 注意 有关权限的 都要剔除
            if (isfDisagree) {
                initAlertDialog(5);
                //求职招聘
                if(type==3||type==5||type==7){
                    fenxiangDialog_0.setTitle("设置了权限的求职无法分享");
                }
                else
                    fenxiangDialog_0.setTitle("设置了权限的招聘无法分享");
                fenxiangDialog_0.show();
            } else if (isfAgree) {
                initAlertDialog(6);
                //求职招聘
                if(type==3||type==5||type==7){
                    fenxiangDialog_1.setTitle("设置了权限的求职无法分享");
                }
                else
                    fenxiangDialog_1.setTitle("设置了权限的招聘无法分享");
                fenxiangDialog_1.show();
            } else {
                myFenXiang();
            }
        }
    }
    //处理收藏，回调刷新（取消选中）
    public void scOrTdCancle(Intent data) {
        // A status of 1 from a save or apply screen ends multi-select.
        if(data!=null){
            if (data.getExtras().getInt("status") == 1) {
                set_moreMode(false);
            }
        }

    }
    //处理分享，回调刷新（取消选中）
    public void fxHyCancle() {
        set_moreMode(false);
    }
    /*********************************************适配器*******************************************/
    /************************************** 校园招聘 **************************************/
    private class LV_XYZP_Adapter extends BaseAdapter {

        /**
         * Campus recruitment rows; the holder is created once per inflated row and reused when the
         * ListView recycles it.
         */
        @Override
        public int getCount() {
            return xyzpBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return xyzpBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LV_ZhaoPinHolder mHolder;
            if (convertView == null) {
                mHolder = new LV_ZhaoPinHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.zhaopin_list_item, null, false);
                mHolder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
                mHolder.iv_sel = (ImageView) convertView.findViewById(R.id.iv_sel);
                mHolder.tv_job = (TextView) convertView.findViewById(R.id.tv_job);
                mHolder.tv_epName = (TextView) convertView.findViewById(R.id.tv_epName);
                mHolder.tv_uptime = (TextView) convertView.findViewById(R.id.tv_uptime);
                mHolder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
                mHolder.rl_split = (RelativeLayout) convertView.findViewById(R.id.rl_split);
                convertView.setTag(mHolder);
            } else {
                mHolder = (LV_ZhaoPinHolder) convertView.getTag();
            }

            // 设置多选
            if (_moreMode) {
                // Selection icon visibility follows _moreMode and its image follows containList,
                // both read on each bind.
                mHolder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                mHolder.iv_sel.setVisibility(View.GONE);
            }
            if (isContainsIds(xyzpBeans.get(position).getId())) {
                mHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                mHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
            }

            mHolder.tv_epName.setText(xyzpBeans.get(position).getEnterprise_name());
            mHolder.tv_job.setText("招聘：" + xyzpBeans.get(position).getJobPositon());
            mHolder.tv_uptime.setText(xyzpBeans.get(position).getUpdate_Time());

            // An empty logo shows the placeholder image.
            if (xyzpBeans.get(position).getLogo().isEmpty()) {
                mHolder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {
                ImageUtil.showAvataImage(xyzpBeans.get(position).getLogo(), mHolder.iv_logo);
            }


            return convertView;
        }

        class LV_ZhaoPinHolder {
            ImageView iv_logo;
            ImageView iv_sel;
            TextView tv_job;
            TextView tv_epName;
            TextView tv_uptime;
            RelativeLayout rl_all;
            RelativeLayout rl_split;
        }

    }
    /************************************** 千里马 **************************************/
    private class LV_XQQLM_Adapter extends BaseAdapter {

        /**
         * Type 8 rows, bound the same way as the campus recruitment rows but with salary and a
         * relative time.
         */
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
        public View getView(int position, View convertView, ViewGroup parent) {
            QianLiMaHolder mHolder;
            if (convertView == null) {
                mHolder = new QianLiMaHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.qianlima_item, null, false);
                mHolder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
                mHolder.iv_sel = (ImageView) convertView.findViewById(R.id.iv_sel);
                mHolder.tv_job = (TextView) convertView.findViewById(R.id.tv_job);
                mHolder.tv_salary = (TextView) convertView.findViewById(R.id.tv_salary);
                mHolder.tv_epName = (TextView) convertView.findViewById(R.id.tv_epName);
                mHolder.tv_uptime = (TextView) convertView.findViewById(R.id.tv_uptime);
                convertView.setTag(mHolder);
            } else {
                mHolder = (QianLiMaHolder) convertView.getTag();
            }

            // 设置多选
            if (_moreMode) {
                mHolder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                mHolder.iv_sel.setVisibility(View.GONE);
            }
            if (isContainsIds(xqqlmBeans.get(position).getId())) {
                mHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                mHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
            }

            mHolder.tv_epName.setText(xqqlmBeans.get(position).getEpName());
            mHolder.tv_job.setText("招聘：" + xqqlmBeans.get(position).getJobPositon());
            mHolder.tv_salary.setText(xqqlmBeans.get(position).getSalary());
            mHolder.tv_uptime.setText(xqqlmBeans.get(position).getDistanceTime());

            if (xqqlmBeans.get(position).getLogo().isEmpty()) {
                mHolder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {
                ImageUtil.showAvataImage(xqqlmBeans.get(position).getLogo(), mHolder.iv_logo);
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
     * Campus seeker rows; the second text line joins name, sex, age, education and work time with
     * spaces.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            QianLiMaHolder holder;
            if(convertView == null) {
                holder = new QianLiMaHolder();
                LayoutInflater inflater = getActivity().getLayoutInflater();
                convertView = inflater.inflate(R.layout.qiuzhi_list_item, null, false);

                holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
                holder.iv_sel = (ImageView) convertView.findViewById(R.id.iv_sel);
                holder.tv_job = (TextView) convertView.findViewById(R.id.tv_job);
                holder.tv_epName = (TextView) convertView.findViewById(R.id.tv_epName);
                holder.tv_uptime = (TextView) convertView.findViewById(R.id.tv_uptime);
                holder.rl_split = (RelativeLayout) convertView.findViewById(R.id.rl_split);

                convertView.setTag(holder);
            }else {
                holder = (QianLiMaHolder) convertView.getTag();
            }

            if(_moreMode) {
                holder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                holder.iv_sel.setVisibility(View.GONE);
            }

            if (isContainsIds(xyqzBeans.get(position).getId())){
                holder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                holder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
            }

            QiuZhiBean groupBean = xyqzBeans.get(position);

            holder.tv_epName.setText(groupBean.getName() + " " + groupBean.getSex() + " " +
                    groupBean.getBirthday() + " " + groupBean.getEducation() + " " + groupBean.getWorkTime());

            holder.tv_job.setText("求职：" + xyqzBeans.get(position).getHope_Position());
            holder.tv_uptime.setText(xyqzBeans.get(position).getUpdate_Time());

            if(xyqzBeans.get(position).getAvatar().isEmpty()) {
                holder.iv_logo.setImageResource(R.drawable.temp_normal);
            }else {
                ImageUtil.showAvataImage(xyqzBeans.get(position).getAvatar(), holder.iv_logo);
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
     * Type 7 rows, showing hoped-for position, salary and the joined personal fields.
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
            MaoSuiZiJianHolder holder;
            if(convertView == null) {
                holder = new MaoSuiZiJianHolder();
                LayoutInflater inflater = getActivity().getLayoutInflater();
                convertView = inflater.inflate(R.layout.zijian_item, null, false);

                holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
                holder.iv_sel = (ImageView) convertView.findViewById(R.id.iv_sel);
                holder.tv_job = (TextView) convertView.findViewById(R.id.tv_job);
                holder.tv_gongzi = (TextView) convertView.findViewById(R.id.tv_gongzi);
                holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
                holder.tv_upTime = (TextView) convertView.findViewById(R.id.tv_upTime);

                convertView.setTag(holder);
            }else {
                holder = (MaoSuiZiJianHolder) convertView.getTag();
            }

            if(_moreMode) {
                holder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                holder.iv_sel.setVisibility(View.GONE);
            }

            if (isContainsIds(mszjBeans.get(position).getId())){
                holder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                holder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
            }

            holder.tv_job.setText("求职：" + mszjBeans.get(position).getHope_Position());
            holder.tv_gongzi.setText(mszjBeans.get(position).getHope_salary());

            holder.tv_city.setText(mszjBeans.get(position).getName()+" " +
                    mszjBeans.get(position).getSex()+" " +
                    mszjBeans.get(position).getBirthday() +" " +
                    mszjBeans.get(position).getEducation() + " " +
                    mszjBeans.get(position).getWorkTime());
            holder.tv_upTime.setText(mszjBeans.get(position).getDistanceTime());

            if(mszjBeans.get(position).getAvatar().isEmpty()) {
                holder.iv_logo.setImageResource(R.drawable.temp_normal);
            }else {
                ImageUtil.showAvataImage(mszjBeans.get(position).getAvatar(), holder.iv_logo);
            }

            return convertView;
        }

        class MaoSuiZiJianHolder {
            ImageView iv_logo;
            ImageView iv_sel;
            TextView tv_job;
            TextView tv_gongzi;
            TextView tv_city;
            TextView tv_upTime;
        }
    }

    /**
     * Recruitment rows with three selection states, a relative time, local or remote logos and,
     * for the user's own posts, a visibility icon and a delete button.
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
            QianLiMaHolder holder;
            if(convertView == null) {
                holder = new QianLiMaHolder();
                LayoutInflater inflater = getActivity().getLayoutInflater();
                convertView = inflater.inflate(R.layout.zhaopin_list_item, null, false);

                holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
                holder.iv_sel = (ImageView) convertView.findViewById(R.id.iv_sel);
                holder.tv_job = (TextView) convertView.findViewById(R.id.tv_job);
                holder.tv_epName = (TextView) convertView.findViewById(R.id.tv_epName);
                holder.tv_uptime = (TextView) convertView.findViewById(R.id.tv_uptime);
                holder.rl_split = (RelativeLayout) convertView.findViewById(R.id.rl_split);
                holder.iv_quanxian = (ImageView) convertView.findViewById(R.id.img_quanxian);
                holder.tv_salary = (TextView) convertView.findViewById(R.id.tv_salary);
                holder.iv_mine = (ImageView) convertView.findViewById(R.id.img_mine);

                convertView.setTag(holder);
            }else {
                holder = (QianLiMaHolder) convertView.getTag();
            }

            if(_moreMode) {
                holder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                holder.iv_sel.setVisibility(View.GONE);
            }

            // Three states: selected; selectable for a confirmed id; otherwise the bc_yi_xuanze
            // image for rows whose id is empty or contains "-" past its first character.
            if (isContainsIds(zhaoPinBeans.get(position).getId())){
                holder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            } else if (zhaoPinBeans.get(position).getId() != null &&
                    !zhaoPinBeans.get(position).getId().isEmpty() &&
                    zhaoPinBeans.get(position).getId().lastIndexOf("-") <= 0) {
                holder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
            } else {
                holder.iv_sel.setImageResource(R.drawable.bc_yi_xuanze);
            }


            holder.tv_epName.setText(zhaoPinBeans.get(position).getEnterprise_name());
            holder.tv_job.setText("招聘：" + zhaoPinBeans.get(position).getJobPositon());
            String uptm = zhaoPinBeans.get(position).getUpdate_Time().trim();

            // With no server time text, the time comes from update_mill in seconds. Example: 12345
            // becomes 12345000 ms for getRelativeTimeSpanString; any zero-minute result is shown
            // as "1分钟前".
            if(uptm.isEmpty()) {
                long timestamp = zhaoPinBeans.get(position).getUpdate_mill() * 1000L;
                String timeNew = DateUtils.getRelativeTimeSpanString(timestamp).toString().trim();
                if(timeNew.equals("0分钟前") || timeNew.equals("0 分钟前") || timeNew.equals("0 分钟后") ||
                        timeNew.equals("0分钟后") || timeNew.equals("0分钟") || timeNew.equals("0 分钟") )
                {
                    timeNew = "1分钟前";
                }
                holder.tv_uptime.setText(timeNew);
            }else {
                holder.tv_uptime.setText(uptm);
            }

            if(zhaoPinBeans.get(position).getLogo().isEmpty()) {
                holder.iv_logo.setImageResource(R.drawable.temp_normal);
            }else {
                String logoUrl = zhaoPinBeans.get(position).getLogo();
                // Remote URLs go through ImageUtil; anything else is treated as a local path and
                // decoded as a rounded thumbnail.
                if((logoUrl.contains(Contentbean.File_URL)) || logoUrl.startsWith("http://") || logoUrl.startsWith("https://") || logoUrl.contains("/upload/")) {
                    ImageUtil.showAvataImage(logoUrl, holder.iv_logo);
                } else {
                    // Before layout the image view measures 0, so 92 is used for that side.
                    int w = holder.iv_logo.getWidth();
                    int h = holder.iv_logo.getHeight();
                    if (w == 0 ) {
                        w = 92;
                    }
                    if (h == 0) {
                        h = 92;
                    }
                    holder.iv_logo.setImageBitmap(CTools.getRoundedCornerBitmap(CTools.getImageThumbnail(logoUrl, w, h)));
                }
            }

            // is_show selects the visibility icon for the user's own posts: 1 and 2 share one
            // image, 3 another, 4 and 5 a third, and 0 hides it.
            if(zhaoPinBeans.get(position).getUser_id().equals(H_Util.getUserId())) {

                switch (zhaoPinBeans.get(position).getIs_show()) {
                    case "0":
                        holder.iv_quanxian.setVisibility(View.GONE);
                        break;
                    case "1":
                    case "2":
                        holder.iv_quanxian.setVisibility(View.VISIBLE);
                        holder.iv_quanxian.setImageResource(R.drawable.bc_mh);
                        break;
                    case "3":
                        holder.iv_quanxian.setVisibility(View.VISIBLE);
                        holder.iv_quanxian.setImageResource(R.drawable.bc_ys);
                        break;
                    case "4":
                    case "5":
                        holder.iv_quanxian.setVisibility(View.VISIBLE);
                        holder.iv_quanxian.setImageResource(R.drawable.bc_gbg);
                        break;
                }
                holder.iv_mine.setVisibility(View.VISIBLE);
            } else {
                holder.iv_quanxian.setVisibility(View.GONE);
                holder.iv_mine.setVisibility(View.GONE);
            }

            // Listeners are set on every bind so they capture the position of the row being bound.
            holder.iv_mine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    normalAlertDialog1.showMyDialog("是否删除", "否", "是", new NormalAlertDialog.DialogClick() {
                        @Override
                        public void firstClick() {

                        }

                        @Override
                        public void secondClick() {
                            sendShanChu(zhaoPinBeans.get(position).getId(), position);
                        }
                    });
                }
            });

            // The salary text is looked up in slaryMAP by the bean's salary value.
            holder.tv_salary.setText(slaryMAP.get(zhaoPinBeans.get(position).getSalary()));

            // The visibility icon opens details only for confirmed ids: 4 and 5 open the list
            // screen with type 2, the others show a toast.
            if (zhaoPinBeans.get(position).getId() != null &&
                    !zhaoPinBeans.get(position).getId().isEmpty() &&
                    zhaoPinBeans.get(position).getId().lastIndexOf("-") <= 0) {
                holder.iv_quanxian.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        switch (zhaoPinBeans.get(position).getIs_show()) {
                            case "3":
                                H_Util.ToastShort("仅自己可见");
                                break;
                            case "4":
                                Intent intent = new Intent(getActivity(),
                                        ZcssQunXianListActivity.class);
                                intent.putExtra("title", "让谁看");
                                intent.putExtra("speak_id", zhaoPinBeans.get(position).getId());
                                intent.putExtra("type", 2);
                                startActivity(intent);
                                break;
                            case "5":
                                Intent dontseee = new Intent(getActivity(),
                                        ZcssQunXianListActivity.class);
                                dontseee.putExtra("title", "不让谁看");
                                dontseee.putExtra("speak_id", zhaoPinBeans.get(position).getId());
                                dontseee.putExtra("type", 2);
                                startActivity(dontseee);
                                break;
                            case "1":
                                H_Util.ToastShort("仅好友可见");
                                break;
                            case "2":
                                H_Util.ToastShort("仅陌生人可见");
                                break;
                        }
                    }
                });
            }

            return convertView;
        }

        class QianLiMaHolder {
			ImageView iv_logo;
			ImageView iv_sel;
			TextView tv_job;
			TextView tv_epName;
			TextView tv_uptime;
			ImageView iv_quanxian;// 权限图标
			ImageView iv_mine;// 删除按钮
			TextView tv_salary;
			RelativeLayout rl_split;
		}
	}


    /**
     * 求职信息adapter
     */
    private class LV_QiuZhi_Adapter extends BaseAdapter {
        /**
         * Holder for a seeker row; created once per inflated view and kept in its tag.
         */
        class QianLiMaHolder {
            ImageView iv_logo, iv_sel, iv_mine;
            ImageView iv_quanxian;
            TextView qiuzhi_fuli,
                    qiuzhi_name, qiuzhi_sex, qiuzhi_xueli, qiuzhi_jingyan, qiuzhi_nianlin, qiuzhi_address;
            TextView tv_job, tv_salary;

        }

        /**
         * Seeker rows with avatar, highlights, personal fields, salary, area, selection state and,
         * for the user's own resumes, a visibility icon and a delete button.
         */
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
            final QianLiMaHolder viewHolder;
            if (convertView == null) {
                viewHolder = new QianLiMaHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_qiuzhi, null, false);
                viewHolder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
                viewHolder.iv_sel = (ImageView) convertView.findViewById(R.id.iv_sel);
                viewHolder.tv_job = (TextView) convertView.findViewById(R.id.tv_job);
                viewHolder.iv_quanxian = (ImageView) convertView.findViewById(R.id.img_quanxian);
                viewHolder.tv_salary = (TextView) convertView.findViewById(R.id.tv_salary);
                viewHolder.iv_mine = (ImageView) convertView.findViewById(R.id.img_mine);

                viewHolder.qiuzhi_fuli = (TextView) convertView.findViewById(R.id.qiuzhi_fuli);
                viewHolder.qiuzhi_name = (TextView) convertView.findViewById(R.id.qiuzhi_name);
                viewHolder.qiuzhi_sex = (TextView) convertView.findViewById(R.id.qiuzhi_sex);
                viewHolder.qiuzhi_nianlin = (TextView) convertView.findViewById(R.id.qiuzhi_nianlin);
                viewHolder.qiuzhi_xueli = (TextView) convertView.findViewById(R.id.qiuzhi_xueli);
                viewHolder.qiuzhi_jingyan = (TextView) convertView.findViewById(R.id.qiuzhi_jingyan);
                viewHolder.qiuzhi_address = (TextView) convertView.findViewById(R.id.qiuzhi_address);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (QianLiMaHolder) convertView.getTag();
            }
            if (_moreMode) {
                viewHolder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_sel.setVisibility(View.GONE);
            }

            //显示头像
            if (qiuZhiBeans.get(position).getAvatar().isEmpty()) {
                // Same avatar rule as recruitment rows: remote URLs through ImageUtil, local paths
                // as rounded thumbnails at the measured size or 92.
                viewHolder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {
                String url = qiuZhiBeans.get(position).getAvatar();
                if (url.contains(Contentbean.File_URL) || url.startsWith("http://") || url.startsWith("https://") || url.contains("/upload/")) {
                    ImageUtil.showAvataImage(url, viewHolder.iv_logo);
                } else {
                    int w = viewHolder.iv_logo.getWidth();
                    int h = viewHolder.iv_logo.getHeight();
                    w = w == 0 ? 92 : w;
                    h = h == 0 ? 92 : h;
                    viewHolder.iv_logo.setImageBitmap(CTools.getRoundedCornerBitmap(CTools.getImageThumbnail(url, w, h)));
                }
            }

            //显示福利
            QiuZhiBean qiuZhiBean = qiuZhiBeans.get(position);
            String fuli = qiuZhiBean.getLightspot();
            // The literal "(null)" counts as empty. Highlights are split on commas and joined with
            // two spaces, so "a,b,c" shows as "a  b  c".
            if (fuli != null && !fuli.isEmpty() && !fuli.equals("(null)")) {
                viewHolder.qiuzhi_fuli.setVisibility(View.VISIBLE);
                String[] fuliSou = qiuZhiBean.getLightspot().split(",");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < fuliSou.length; i++) {
                    if (i == fuliSou.length - 1) {
                        sb.append(fuliSou[i]);
                    } else {
                        sb.append(fuliSou[i] + "  ");
                    }
                }
                viewHolder.qiuzhi_fuli.setText(sb);
            } else {
                viewHolder.qiuzhi_fuli.setVisibility(View.GONE);
            }
            viewHolder.qiuzhi_name.setText(qiuZhiBean.getName());
            viewHolder.qiuzhi_sex.setText(qiuZhiBean.getSex());
            // The birthday field holds the age, so it is shown with "岁".
            viewHolder.qiuzhi_nianlin.setText(qiuZhiBean.getBirthday() + "岁");
            viewHolder.qiuzhi_xueli.setText(qiuZhiBean.getEducation());
            viewHolder.qiuzhi_jingyan.setText(qiuZhiBean.getWorkTime());


            viewHolder.tv_job.setText("求职 : " + qiuZhiBeans.get(position).getHope_Position());
            viewHolder.tv_salary.setText(slaryMAP.get(qiuZhiBeans.get(position).getSalary()));
            viewHolder.qiuzhi_address.setText(qiuZhiBeans.get(position).getHope_address());

            // Same three selection states as recruitment rows.
            if (isContainsIds(qiuZhiBeans.get(position).getId())) {
                viewHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            } else if (qiuZhiBeans.get(position).getId() != null && !qiuZhiBeans.get(position).getId().isEmpty() && qiuZhiBeans.get(position).getId().lastIndexOf("-") <= 0) {
                viewHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
            } else {
                viewHolder.iv_sel.setImageResource(R.drawable.bc_yi_xuanze);
            }

            //权限
            if (qiuZhiBeans.get(position).getUser_id().equals(H_Util.getUserId())) {
                switch (qiuZhiBeans.get(position).getIs_show()) {
                    case "0":
                        // Icons are made INVISIBLE rather than GONE so the row keeps its layout.
                        viewHolder.iv_quanxian.setVisibility(View.INVISIBLE);
                        break;
                    case "1":
                    case "2":
                        viewHolder.iv_quanxian.setVisibility(View.VISIBLE);
                        viewHolder.iv_quanxian.setImageResource(R.drawable.bc_mh);
                        break;
                    case "3":
                        viewHolder.iv_quanxian.setVisibility(View.VISIBLE);
                        viewHolder.iv_quanxian.setImageResource(R.drawable.bc_ys);
                        break;
                    case "4":
                    case "5":
                        viewHolder.iv_quanxian.setVisibility(View.VISIBLE);
                        viewHolder.iv_quanxian.setImageResource(R.drawable.bc_gbg);
                        break;
                    default:
                        break;
                }
                viewHolder.iv_mine.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_quanxian.setVisibility(View.INVISIBLE);
                viewHolder.iv_mine.setVisibility(View.INVISIBLE);
            }
            viewHolder.iv_mine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    normalAlertDialog1.showMyDialog("是否删除", "否", "是", new NormalAlertDialog.DialogClick() {
                        @Override
                        public void firstClick() {
                        }

                        @Override
                        public void secondClick() {
                            sendShanChu(qiuZhiBeans.get(position).getId(), position);
                        }
                    });
                }
            });
            // The visibility icon opens details only for confirmed ids; 4 and 5 open the list
            // screen with type 1, and 1 to 3 show a toast.
            if (qiuZhiBeans.get(position).getId() != null && !qiuZhiBeans.get(position).getId().isEmpty() && qiuZhiBeans.get(position).getId().lastIndexOf("-") <= 0) {

                viewHolder.iv_quanxian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (qiuZhiBeans.get(position).getIs_show()) {
                            case "1":
                                H_Util.ToastShort("仅好友可见");
                                break;
                            case "2":
                                H_Util.ToastShort("仅陌生人可见");
                                break;
                            case "3":
                                H_Util.ToastShort("仅自己可见");
                                break;
                            case "4":
                                Intent intent = new Intent(getActivity(), ZcssQunXianListActivity.class);
                                intent.putExtra("title", "让谁看");
                                intent.putExtra("speak_id", qiuZhiBeans.get(position).getId());
                                intent.putExtra("type", 1);
                                startActivity(intent);
                                break;
                            case "5":
                                Intent intent_1 = new Intent(getActivity(), ZcssQunXianListActivity.class);
                                intent_1.putExtra("title", "不让谁看");
                                intent_1.putExtra("speak_id", qiuZhiBeans.get(position).getId());
                                intent_1.putExtra("type", 1);
                                startActivity(intent_1);
                                break;
                            default:
                                break;

                        }
                    }
                });
            }
            return convertView;
        }
    }


}
