/*
 * Shows a pullable list of job postings inside a parent fragment and keeps its filter state.
 * Filter popups report through handler and handler_select, which set string keys and captions and
 * call gotTop; the list's scroll listener then starts an auto-refresh whose onRefresh calls
 * getData with those keys. handlSuccessData and the two handData_ZP methods merge each response
 * with unsent postings from CTools.msqzInfoMap into zhaoPinBeans, which LV_ZhaoPin_Adapter draws.
 * Location comes from a one-shot AMap client or a cached preference. Filters and list are saved to
 * static dConfig fields in onBack and restored in initViews, and a multi-select mode batches
 * apply, collect and share actions.
 */
package com.fenvolix.mianshi.fragment;

import android.app.Activity;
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
import com.fenvolix.mianshi.view.PositionPopupWindow;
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
import com.core.utils.ArrayHelper;
import com.core.utils.LogHelper;
import com.fenvolix.app.activity.MyApplication;
import com.fenvolix.app.preference.PreferenceUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.db.dConfig;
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
import android.view.KeyEvent;
import com.core.utils.NetworkHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.faxian.bean.FX_TongYong_Bean;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.threadpool.ThreadPool;
import android.widget.AdapterView;
import com.core.utils.DimensionHelper;
import com.core.utils.TextHelper;
import com.core.utils.VibrateHelper;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.mianshi.activity.ZhaoPinDetailActivity_W;
import android.support.annotation.NonNull;
import com.fenvolix.tools.refresh.api.RefreshLayout;
import android.view.MotionEvent;
import butterknife.OnClick;
import com.fenvolix.mianshi.activity.QuanZhi_XiaoXi_Activity;
import com.fenvolix.mianshi.activity.SearchZPActivity;
import com.fenvolix.mianshi.activity.ZhaoPinBaoMingActivity_B;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.MyNotification;
import org.json.JSONArray;
import com.fenvolix.mianshi.beans.QiuZhiAllBean;
import com.fenvolix.mianshi.utils.ComparatorMianShi;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Iterator;
import com.fenvolix.app.bean.MaoSuiZiJianAllBean;
import com.fenvolix.app.bean.QianLiMaAllBean;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.tools.ToastUtils;
import com.fenvolix.tools.sorket.ThridSocketManager;
import android.widget.BaseAdapter;
import com.core.widgets.dialogs.GeneralDialog;
import com.fenvolix.app.activity.NavigationActivity;
import com.fenvolix.faxian.activity.ZcssQunXianListActivity;
import com.fenvolix.tools.other.ImageUtil;

/**
 * Lifecycle comes from LazyBaseFragment: initViews builds the screen and restores state, initData
 * starts the first load, and onVisible/onInvisible call resume and stamp dConfig.scoredZPTime. As
 * View.OnClickListener it handles the filter bar and the batch buttons; onDismiss and onDismiss_1
 * are the dismiss callbacks of the TypeSeletor popups; onRefresh and onLoadMore come from the
 * refresh layout.
 */
public class ZhaoPinFragment extends LazyBaseFragment implements View.OnClickListener,
		TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener,
		OnRefreshLoadMoreListener {

	/**
	 * Request codes for the apply screen. onActivityResult treats both alike apart from the notice
	 * text: a result with flag=true leaves multi-select, then a notice dialog opens 150 ms later.
	 * The batch apply paths start the screen with FOR_RESULT_BAOMING_ZHAOPIN.
	 */
	public static final int FOR_RESULT_BAOMING_QIUZHI = 0x1245;
	public static final int FOR_RESULT_BAOMING_ZHAOPIN = 0x1246;
	/**
	 * Codes that tell which filter answered. handler switches on Message.what and handler_select
	 * on the "type" int of the message Bundle, so each code must differ from every other code
	 * handled by the same switch, including 12300 and the codes declared below.
	 */
	private static final int TYPE_HANGYE = 0xa1;
	private static final int TYPE_ZHIWEI = 0xa2;
	private static final int TYPE_XINBIE = 0xa3;
	private static final int TYPE_GONGZI = 0xa4;
	private static final int TYPE_JINGYAN = 0xa5;
	public static final int TYPE_FULI = 0xa6;
	private static final int TYPE_QUYU = 0xa7;
	private static final int TYPE_NIANLING = 0xaa;
	private static final int TYPE_XUELI = 0xa9;

	/**
	 * TYPE_INDUSTRY comes from positionPopupWindow, TYPE_ZHIWEI_1 is the second code given to
	 * selector_zhiwei, TYPE_ZUIXIN comes from type_zuixin through handler_select, and TYPE_ASK
	 * from zhaoPinAskWindow with a Bundle as msg.obj.
	 */
	private static final int TYPE_INDUSTRY = 0xa21;
	private static final int TYPE_ZHIWEI_1 = 10010;
	private static final int TYPE_ZUIXIN = 2577;
	private static final int TYPE_ASK = 41489;

	/**
	 * Static flags shared by every instance. isFromReMen is read in initViews and cleared there
	 * when it was set; JOBSIZE holds the number of recommended positions from
	 * requestRecommendPosition and decides between the 推荐 and 最新 captions in setToMoRen.
	 */
	public static boolean isFromReMen = false;
	public static int JOBSIZE = 0;
	/**
	 * locationChanged is set by toRefreshData and makes requestRecommendPosition and
	 * requestRecommendJob start a location request instead of fetching; isLocation is set by
	 * startLocation and makes the next TYPE_QUYU message fetch the list at once, after which that
	 * branch clears it.
	 */
	public static boolean locationChanged = false;
	public static boolean isLocation = false;

	public static final int TYPE_MSZJ = 7;
	public static final int TYPE_XQQLM = 8;
	public static final int TYPE_GR_MS = 3;
	public static final int TYPE_QY_ZP = 4;
	public static final int TYPE_XY_QZ = 5;
	public static final int TYPE_XY_ZP = 6;

	private static final int LG_LIST = 1;
	private static final int LG_GRID = 2;

	/**
	 * Set to true after a posting is deleted in sendShanChuThread; nothing in this class sets it
	 * back.
	 */
	public static boolean isShanChu = false;
	private RelativeLayout rl_sousuo;
	private RelativeLayout rl_xiaoxi;
	private View v_xiaoxi;
	private TextView tv_xiaoxi;
	private View view;
	private View headView;
	private View footView;
	private ClassicsHeader header;
	private SmartRefreshLayout zp_srl;
	/**
	 * Bound by ButterKnife in initViews. initListView adds one header view, so a ListView position
	 * is one more than the zhaoPinBeans index; the click handlers subtract 1 and reject the header
	 * and the footer.
	 */
	@BindView(R.id.lv_forall)
	PullableListView lv_forall;
	private ImageView icon_load;
	private ImageView iv_avt;
	private RotateAnimation loadMoreAnimation;
	/**
	 * Chooses how initLocalData starts: 0 after a fromReMen entry, 1 when no static cache was
	 * present, 2 when the static cache was restored. It stays -1 until initViews sets it.
	 */
	private int loadIndex;
	private TextView content_tips;
	private LinearLayout content_tips_layout;
	private LinearLayout ll_layout_all;
	private TextView no_data_zp;
	private HorizontalScrollView rtl;
	private RadioButton rb_zuixin;
	private RadioButton rb_quyu;
	private RadioButton rb_zhiwei;
	private RadioButton rb_xinbie;
	private RadioButton rb_gongzi;
	private RadioButton rb_jingyan;
	private RadioButton rb_xueli;
	private RadioButton rb_fuli;
	private RadioButton rb_nianling;
	private ImageView newChoiceIv;
	private LinearLayout newChoiceLayout;
	private TextView newChoiceTv;
	private RecyclerView newRecyclerView;
	private RecyclerAdapter recyclerAdapter;
	private TextView new_industry_tv;
	private ListViewPopWindow listViewPopWindow;
	private PositionPopupWindow positionPopupWindow;
	private FenXiangBottomView fenXiangBottomView;
	private AMapLocationClient mlocationClient;
	/**
	 * Set to 4 in initViews and passed to setType; a 10052 result from the search screen can
	 * replace it. It also forms the SharedPreferences key of the cached list and is passed as an
	 * extra to the search and message screens.
	 */
	private int type;

	/**
	 * Each is created on first use by initAlertDialog: index 0 builds normalAlertDialog, 1
	 * noteNoQRSQDialog, 2 noteNoQRSQDialogOther, 3 and 4 the collect dialogs, 5 and 6 the share
	 * dialogs; once built they are reused.
	 */
	MyAlertDialog fenxiangDialog_0;
	MyAlertDialog fenxiangDialog_1;
	MyAlertDialog shoucangDialog_0;
	MyAlertDialog shoucangDialog_1;
	MyAlertDialog normalAlertDialog;
	MyAlertDialog noteNoQRSQDialog;
	MyAlertDialog noteNoQRSQDialogOther;

	/**
	 * Filter popups built in initView. The single-choice TypeSeletor_Record popups and type_zuixin
	 * report to handler_select; selector_quyu, selector_hangye, selector_zhiwei and type_fuli
	 * report to handler.
	 */
	private TypeSeletor_Record_qzzp type_zuixin;
	private QuYuSelector_New selector_quyu;
	private ZhuanYeSelector_Record selector_hangye;
	private ZhuanYeSelector_Record selector_zhiwei;
	private TypeSeletor_Record type_xingbie;
	private TypeSeletor_Record type_gongzi;
	private TypeSeletor_Record type_jingyan;
	private TypeSeletor_Record type_xueli;
	private TypeSeletor_FuLi type_fuli;
	private TypeSeletor_Record type_nianling;
	private AskWindow zhaoPinAskWindow;

	/**
	 * fromReMen is set only by a 10052 result; when that result also carries a position,
	 * fromRMPostion becomes true, which makes the 最新 entry of the position choices show as 职位 with
	 * start_zhiwei_id and keeps the position keys through setToMoRen.
	 */
	private boolean fromReMen = false;
	private boolean fromRMPostion = false;
	private String fromArea = "0";// 从热门过来的城市id
	private LV_ZhaoPin_Adapter lv_zhaoPin_adapter;
	/**
	 * The per-user store opened by initSaveInfo, a file named after the user id plus
	 * "_db_local_ms", holding the last default-filter response under type + "_local_ms_name".
	 */
	private SharedPreferences.Editor editor;
	private SharedPreferences sharedPreferences;
	private String fullname = "";
	private QuYuInfo curQuYuInfo = null;
	/**
	 * Salary name to display value, filled in initView by pairing the qiwangxinzi and
	 * qiwangxinzi_k arrays by index. The adapter shows slaryMAP.get of the bean's salary; a value
	 * that is not a key gives null, and the TextView then shows nothing.
	 */
	private HashMap<String, String> slaryMAP = new HashMap<>();

	// 最新，地区，行业，职位,薪水,经验.学历,福利,期望地区
	private String key_zuixin = "0", key_quyu = "0";
	/**
	 * The city read from the cached location JSON by readLocationInfo or by the location listener.
	 */
	private QuYuInfo localQuYuInfo = null;
	/**
	 * True while the area caption reads 附近; it is the first argument of the list request in
	 * getData.
	 */
	private boolean isFuJin = false;
	/**
	 * key_zhiwei and key_zhiwei_1 are the two position ids sent with each request; "0" for both
	 * means no position filter, which isMoRenData and the local matchers test. key_hangye is only
	 * read by its getter.
	 */
	private String key_hangye = "0", key_zhiwei = "0";
	/**
	 * An empty string means no filter for each of these keys; checkDefault, checkAskIsNone and
	 * isMoRenData test them for emptiness, and setToMoRen empties them again.
	 */
	private String key_xingbie = "", key_gongzi = "", key_jingyan = "",
			key_fuli = "", key_nianling = "", key_xueli = "";
	/**
	 * Handed to selector_zhiwei when fromRMPostion is set; a 10052 result copies key_zhiwei into
	 * it when the returned father id is "0".
	 */
	private String key_zhiwei_father_id = "0";
	/**
	 * The position id a fromReMen entry started with; choosing 最新 in the position branches of
	 * handler while fromRMPostion is set puts key_zhiwei_1 back to it, and the TYPE_ZHIWEI branch
	 * puts key_zhiwei back too.
	 */
	private String start_zhiwei_id = "0";
	/**
	 * Company id from a 10052 result; getData's finish callback clears it after a first-fresh
	 * request, so it applies to one request.
	 */
	private String key_ep_id = "";

	/**
	 * For each single-choice popup: the chosen row and the list's first-visible and total scroll
	 * values, received in handler_select bundles, saved through dConfig and pushed back with
	 * setTypePopWindowIndex so a reopened popup shows the same row.
	 */
	private int index_zuixin = 0, l_top_first_zuixin = 0,
			l_top_all_zuixin = 0;
	private int index_gongzi = 0, l_top_first_gongzi = 0,
			l_top_all_gongzi = 0;
	private int index_jingyan = 0, l_top_first_jingyan = 0,
			l_top_all_jingyan = 0;
	private int index_xueli = 0, l_top_first_xueli = 0,
			l_top_all_xueli = 0;
	private int index_age = 0, l_top_first_age = 0,
			l_top_all_age = 0;
	private int index_sex = 0, l_top_first_sex = 0,
			l_top_all_sex = 0;

	/**
	 * Area indexes start at -1, meaning no row chosen, and the rest at 0; setToMoRen restores
	 * exactly these starting values. Area and position popups have a left and a right (r_) column.
	 */
	private int index_zhiwei = 0, index_r_zhiwei = 0,
			l_top_first_zhiwei = 0, l_top_all_zhiwei = 0, r_top_first_zhiwei = 0,
			r_top_all_zhiwei = 0, index_quyu = -1, index_r_quyu = -1,
			l_top_first_quyu = 0, l_top_all_quyu = 0, r_top_first_quyu = 0,
			r_top_all_quyu = 0;

	/**
	 * Second position key: the child id when a child position is chosen, otherwise equal to
	 * key_zhiwei. commitFenlei sends it to recordInviteJob, and the local matchers compare a saved
	 * item's position id with it.
	 */
	private String key_zhiwei_1 = "0";
	private String rm_zhiwei = "";
	/**
	 * The int "more" field of the last network response; on a refresh, 1 shows the header tip
	 * about supplementing the results with recommendations.
	 */
	private int state = 0;




    /**
     * Most calls pass 817 and 818 as literals; getData treats 817 as a first-page refresh and any
     * other value as a load of the next page.
     */
    private final int R_REFREASH = 817;
    private final int R_LOADMORE = 818;


    /**
     * 企业招聘
     */

    //页码
    private int page = 1;
    //1最新,2关注,3陌生人,5推荐
    private int sm_type = 1;

    //是否更新推荐职位
    private int is_tuijian = 0;

    /**
     * Set to 1 by setType; onBack restores the parent's title when leaving multi-select only while
     * it is 1.
     */
    private int l_g = 1;

    //默认是马上招聘
    private String current_url = Contentbean.API_URL + "inviteJob.ashx";
    /**
     * setType puts current_url and current_action back to these values.
     */
    private String current_action = "EnterpriseRecruitment";

    //求职list
    private ArrayList<QiuZhiBean> qiuZhiBeans = new ArrayList<>();
    //招聘list
    private ArrayList<QiuZhiListBean> zhaoPinBeans = new ArrayList<>();
    //求职list
    private ArrayList<QiuZhiBean> xyqzBeans = new ArrayList<>();
    //招聘list
    private ArrayList<QiuZhiListBean> xyzpBeans = new ArrayList<>();
    //千里马List
    private ArrayList<QianLiMaBean> xqqlmBeans = new ArrayList<>();
    //毛遂自荐List
    private ArrayList<MaoSuiZiJianBean> mszjBeans = new ArrayList<>();

    /**
     * Multi-select state: while true, rows show a check icon, taps toggle entries in containList,
     * and the back key leaves the mode through onBack.
     */
    private boolean _moreMode = false;

    /**
     * containList holds the selected rows, at most 20 as setContainList enforces; tmepContainList
     * is rebuilt by the collect and share actions with the rows whose gk_type is not above 0, and
     * myFenXiang shares from it.
     */
    private ArrayList<MSFXBean> containList = new ArrayList<>();
    private ArrayList<MSFXBean> tmepContainList = new ArrayList<>();

    /**
     * Set true in initViews when the filters came from the static dConfig cache.
     */
    public boolean isUseStaticCach = false;

    /**
     * First visible ListView row and its top offset in pixels, saved by saveStaticInfo and given
     * to setSelectionFromTop when the list is rebuilt from the static cache. The row number counts
     * the header.
     */
    private int selectIndex = 0;
    private int ScrollY = 0;
    //定时更新 开始时间
    public String startUpdateTime = "";


    /**
     * Ticked welfare labels restored from the cache and handed to type_fuli; null ticks none.
     */
    private String[] fulis = null;
    /**
     * Sent with every list request; 1 by default and replaced by a 10052 result's clear_red extra.
     */
    private int clearRed = 1;
    /**
     * The first pull-to-refresh goes through requestRecommendPosition to set up the listing mode;
     * later pulls call getData directly.
     */
    private boolean isFirstLoad = true;

    /**
     * recommendBeanList only sizes JOBSIZE; recommendList backs the horizontal chips, and tjid is
     * the chosen chip's id, sent with requests in recommended mode.
     */
    private List<RecommendBean> recommendBeanList = new ArrayList<>();
    private String tjid = "";
    private List<Industry_H> recommendList = new ArrayList<>();
    /**
     * Selections of the requirements window, kept as labels. wages of 全部 and lists holding only 全部
     * mean no filter. getData turns them into keys only while askChanged is set.
     */
    private String wages = "全部";
    private ArrayList<String> exps = new ArrayList<>(Collections.singletonList("全部"));
    private ArrayList<String> edus = new ArrayList<>(Collections.singletonList("全部"));
    private ArrayList<String> welfares = new ArrayList<>(Collections.singletonList("全部"));
    private ArrayList<String> ages = new ArrayList<>(Collections.singletonList("全部"));
    private ArrayList<String> sexs = new ArrayList<>(Collections.singletonList("全部"));
    private boolean askChanged = false;// the requirements changed or were reset: getData rebuilds the keys

    /**
     * Updates one row's praise flag when a detail screen broadcasts a change. A missing extra
     * keeps -1 and the broadcast is ignored, as is a position at or past the end of the current
     * list. Registered with LocalBroadcastManager in registerPriseChange.
     */
    BroadcastReceiver mItemViewListClickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.fenvolix.broadcast.ACTION_ZHAOPIN_PRISE_CHANGE")){
                int praise = intent.getIntExtra("is_prise", -1);
                int position = intent.getIntExtra("position", -1);
                if (praise != -1 && position != -1) {
                    if (!ArrayHelper.isNullOrEmpty(zhaoPinBeans)) {
                        if (position < zhaoPinBeans.size()) {
                            zhaoPinBeans.get(position).setIs_praise(String.valueOf(praise));
                            lv_zhaoPin_adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    };

    /**
     * Handles the one-shot result requested by startLocation. On success with
     * MyApplication.locationChangetTips false it ignores the reported place and applies the city
     * cached in preferences; with it true it resolves province plus city through QuYuSelector_New
     * and caches the answer. On an error code it applies the cached city. The cache paths either
     * send TYPE_QUYU to handler or fall back to refreshAllData.
     */
    private AMapLocationListener locationListener1 = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    LogHelper.d("amap", amapLocation.getAddress());

                    if (!MyApplication.locationChangetTips){
                        // 找到当前所在城市
                        String str = PreferenceUtils.getString(dConfig.DB_LOCAL_USER_LOCATION, "");
                        if (!str.isEmpty()){
                            try {
                                JSONObject jsonObject = new JSONObject(str);
                                localQuYuInfo = new QuYuInfo();
                                localQuYuInfo.setId(jsonObject.optString("id"));
                                localQuYuInfo.setCityID(jsonObject.optString("cityID"));
                                localQuYuInfo.setFatherID(jsonObject.optString("fatherID"));
                                localQuYuInfo.setCityName(jsonObject.optString("cityName"));
                                localQuYuInfo.setLayer(jsonObject.optString("layer"));
                                localQuYuInfo.setFatherName(jsonObject.optString("fatherName"));
                                // fid is read after fatherID, so the fid value is the one the
                                // object keeps.
                                localQuYuInfo.setFatherID(jsonObject.optString("fid"));
                                localQuYuInfo.setTempCityName(jsonObject.optString("tempCityName"));
                                localQuYuInfo.setCityAllName(jsonObject.optString("cityAllName"));
                                localQuYuInfo.setQuyuAllID(jsonObject.optString("quyuAllID"));
                                localQuYuInfo.setLongitude(jsonObject.optString("longitude"));
                                localQuYuInfo.setLatitude(jsonObject.optString("latitude"));
                                String id = localQuYuInfo.getCityID();
                                // Drops the 市 suffix for display, e.g. 合肥市 becomes 合肥.
                                String text = localQuYuInfo.getCityName().replace("市", "");
                                fullname = localQuYuInfo.getCityAllName();
                                rb_quyu.setText(text);
                                getMianShiFragment().setZhaoPinQuYuText(text);
                                getMianShiFragment().setZhaoPinDingWeiDropdownStyle(false);
                                key_quyu = id;
                                // 通知区域已改变
                                Message message = Message.obtain();
                                message.obj = localQuYuInfo;
                                message.what = TYPE_QUYU;
                                handler.sendMessage(message);
                            } catch (JSONException e) {
                                refreshAllData();
                                e.printStackTrace();
                            }
                        }else {
                            refreshAllData();
                        }
                    }else{
                        // The lookup text is province then city, e.g. 安徽省 followed by 合肥市. The
                        // resolved city is stored back under DB_LOCAL_USER_LOCATION through
                        // toString, and readLocationInfo and this listener parse that value as
                        // JSON with the keys read above.
                        QuYuSelector_New.setCurGspCityInfo(amapLocation.getProvince() + amapLocation.getCity(), info -> {
                            String id = info.getCityID();
                            String text = info.getCityName().replace("市", "");
                            fullname = info.getCityAllName();
                            rb_quyu.setText(text);
                            getMianShiFragment().setZhaoPinQuYuText(text);
                            getMianShiFragment().setZhaoPinDingWeiDropdownStyle(false);
                            key_quyu = id;
                            Message message = Message.obtain();
                            message.obj = info;
                            message.what = TYPE_QUYU;
                            handler.sendMessage(message);
                            PreferenceUtils.putString(dConfig.DB_LOCAL_USER_LOCATION, info.toString());
                        });
                    }
                } else {
                    // Error code: the cached city reaches the screen only through the TYPE_QUYU
                    // message and also becomes QuYuSelector_New.curGspCityInfo; with no cache,
                    // refreshAllData runs instead.
                    String str = PreferenceUtils.getString(dConfig.DB_LOCAL_USER_LOCATION, "");
                    if (!str.isEmpty()){
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            QuYuInfo info = new QuYuInfo();
                            info.setId(jsonObject.optString("id"));
                            info.setCityID(jsonObject.optString("cityID"));
                            info.setFatherID(jsonObject.optString("fatherID"));
                            info.setCityName(jsonObject.optString("cityName"));
                            info.setLayer(jsonObject.optString("layer"));
                            info.setFatherName(jsonObject.optString("fatherName"));
                            info.setFatherID(jsonObject.optString("fid"));
                            info.setTempCityName(jsonObject.optString("tempCityName"));
                            info.setCityAllName(jsonObject.optString("cityAllName"));
                            info.setQuyuAllID(jsonObject.optString("quyuAllID"));
                            info.setLongitude(jsonObject.optString("longitude"));
                            info.setLatitude(jsonObject.optString("latitude"));
                            Message message = Message.obtain();
                            message.obj = info;
                            message.what = TYPE_QUYU;
                            handler.sendMessage(message);
                            QuYuSelector_New.curGspCityInfo = info;
                        } catch (JSONException e) {
                            refreshAllData();
                            e.printStackTrace();
                        }
                    }else {
                        refreshAllData();
                    }


                }
            }
        }
    };

    /**
     * Mirrors _moreMode through set_father_mode; onBack reads it to choose between leaving
     * multi-select and saving state.
     */
    private boolean father_mode = false;
    private boolean isFirstShow = true;
    /**
     * False while a list request runs. Success sets it back 500 ms later and failure at once; chip
     * taps in initNewView are ignored while it is false.
     */
    boolean isFinishLoad = true;


    private String ACTION_GZQDETAIL_FENXIANG = "com.fenvolix.broadcast.gzqdetail.fenxiang";
    /**
     * Leaves multi-select when a detail screen broadcasts that it shared. Registered on the
     * activity in registerBoradcastReceiver and unregistered in onDestroy.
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
     * Cleared before a batch action opens another screen; resume sets it back to true when it
     * finds _moreMode still on.
     */
    boolean isNeedCancleMore = true;

    //Message
    private Handler handler = new Handler() {
        // Receives results from selector_quyu, the position selectors, type_fuli,
        // positionPopupWindow and the requirements window, plus 12300 from getData, on the thread
        // the fragment was created on. Each branch updates keys and captions and most end in
        // gotTop, which leads to the refetch through the scroll listener.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            LogHelper.i("Message执行了一次+++");
            QuYuInfo quYuInfo;
            String id, text, id11, text11, id2, text2;
            Industry_H industry;
            switch (msg.what) {
                // msg.obj holds the ticked labels joined by commas. Each label becomes its 1-based
                // index in the fuli1 array, so labels at array positions 0 and 3 give key_fuli
                // "1,4". 不限 or an empty string clears the filter and restores the 福利 caption.
                case TYPE_FULI:
                    if ("不限".equals(msg.obj + "")) {
                        rb_fuli.setText("福利");
                        key_fuli = "";
                    } else {
                        if (!(msg.obj + "").isEmpty()) {
                            rb_fuli.setText(msg.obj + "");
                            String[] strs = (msg.obj + "").split(",");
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
                        } else {
                            rb_fuli.setText("福利");
                            key_fuli = "";
                        }
                    }
                    // Opening a popup turned off the parent pager's swiping; a selection turns it
                    // back on.
                    getMianShiFragment().setPagerScrollable(true);
                    resetAllColor();
                    gotTop();
                    break;

                case TYPE_QUYU:
                    if (getActivity() == null) {
                        break; // the screen closed before the location answered
                    }
                    // A chosen area clears the nationwide flags set by dingweiClick and
                    // setToMoRen.
                    dConfig.shouldShowQG = false;
                    selector_quyu.setQuanGuoSelect(false);
                    quYuInfo = (QuYuInfo) msg.obj;
                    // Calls H_Util.showIfOutOfHeFeiDialog when the full name contains none of 合肥,
                    // 安徽 or 全国; an empty full name skips the check.
                    if (!quYuInfo.getCityAllName().isEmpty()) {
                        if (!quYuInfo.getCityAllName().contains("合肥") && !quYuInfo.getCityAllName().contains("安徽") && !quYuInfo.getCityAllName().contains("全国")) {
                            H_Util.showIfOutOfHeFeiDialog(getContext());
                        }
                    }
                    curQuYuInfo = quYuInfo;
                    id = quYuInfo.getCityID();
                    // The 常用区域 entry is shown as 全国; the QuYuInfo object itself is renamed.
                    if (quYuInfo.getCityName().equals("常用区域")){
                        quYuInfo.setCityName("全国");
                    }
                    text = quYuInfo.getCityName().replace("市", "");
                    fullname = quYuInfo.getCityAllName();
                    rb_quyu.setText(text);
                    getMianShiFragment().setZhaoPinQuYuText(text);
                    getMianShiFragment().setZhaoPinDingWeiDropdownStyle(false);
                    key_quyu = id;
                    resetAllColor();
                    if (text.equals("附近")) {
                        isFuJin = true;
                    } else {
                        isFuJin = false;
                    }
                    // After startLocation the list is fetched here directly and the flag cleared;
                    // otherwise gotTop lets the scroll listener start the refresh.
                    if (isLocation) {
                        LogHelper.e("TD: ", "55555");
                        getData(R_REFREASH, true);
                        isLocation = false;
                    } else {
                        gotTop();
                    }
                    break;

                //筛选 新职位
                case TYPE_ZHIWEI_1:
                    // id "0" marks the father entry itself, so both keys take the father id;
                    // otherwise key_zhiwei is the father and key_zhiwei_1 the child. For father 12
                    // and child 1203 the keys become "12" and "1203".
                    industry = (Industry_H) msg.obj;
                    id = industry.getId();
                    String id_f = industry.getFatherIndustryID();
                    String	id_1 = industry.getIndustryID();
                    text = industry.getIndustryName();

                    if (id.equals("0")) {
                        key_zhiwei = id_f;
                        key_zhiwei_1 = id_f;
                    } else {
                        key_zhiwei = id_f;
                        key_zhiwei_1 = id_1;
                    }
                    // 从指定职位进入时，"最新"显示为"职位"
                    if (fromRMPostion && text.equals("最新")) {
                        text = "职位";
                        key_zhiwei_1 = start_zhiwei_id;
                    }
                    rb_zhiwei.setText(text);
                    resetAllColor();
                    LogHelper.i("huzeliang", "key_zhiwei:" + key_zhiwei + "   key_zhiwei_1:" + key_zhiwei_1);
                    gotTop();
                    // Only this branch reports the chosen key_zhiwei_1 through recordInviteJob.
                    commitFenlei();
                    break;

                //点击职位 返回事件
                case TYPE_ZHIWEI:
                    // Prefers the position id and falls back to the industry id when it is empty;
                    // both keys get the same value.
                    industry = (Industry_H) msg.obj;
                    id2 = industry.getPostionID();
                    if (id2.isEmpty()) {
                        id2 = industry.getIndustryID();
                    }
                    text2 = industry.getIndustryName();

                    key_zhiwei = id2;
                    key_zhiwei_1 = id2;

                    // 从指定职位进入时，"最新"显示为"职位"
                    if (fromRMPostion && text2.equals("最新")) {
                        text2 = "职位";
                        key_zhiwei = start_zhiwei_id;
                        key_zhiwei_1 = start_zhiwei_id;
                    }
                    rb_zhiwei.setText(text2);
                    resetAllColor();
                    LogHelper.i("huzeliang", "key_zhiwei:" + key_zhiwei);
                    gotTop();
                    break;

                case TYPE_INDUSTRY:
                    // Keeps the popup's map in the field so the next showWindow reopens on the
                    // same rows. The position name of the chosen entry selects the listing mode
                    // below.
                    Map<String, Object> map_temp = (Map<String, Object>) msg.obj;
                    map = map_temp;

                    Industry_H industry_h = (Industry_H) map.get("industry");

                    id11 = industry_h.getPostionID();
                    if (id11.isEmpty()) {
                        id11 = industry_h.getIndustryID();
                    }
                    text11 = industry_h.getPostionName();

                    key_zhiwei = id11;
                    key_zhiwei_1 = id11;
                    switch (industry_h.getPostionName()) {
                        // Recommended mode: sm_type 5 with is_tuijian 1, the first chip selected
                        // and scrolled into view, and its keys and tjid sent; the chip row
                        // replaces the single label.
                        case "推荐招聘":
                            is_tuijian = 1;
                            sm_type = 5;
                            new_industry_tv.setVisibility(View.GONE);
                            newRecyclerView.setVisibility(View.VISIBLE);
                            recyclerAdapter.setCurPosition(0);
                            newChoiceTv.setText("推荐");
                            key_zhiwei_1 = recommendList.get(0).getPostionID();
                            key_zhiwei = recommendList.get(0).getIndustryID();
                            tjid = recommendList.get(0).tjid;
                            newRecyclerView.scrollToPosition(0);
                            LinearLayoutManager mLayoutManager = (LinearLayoutManager) newRecyclerView.getLayoutManager();
                            mLayoutManager.scrollToPositionWithOffset(0, 0);
                            break;
                        case "最新招聘":
                            // Latest mode: sm_type 1 without recommendation; the red 最新招聘 label
                            // replaces the chip row.
                            is_tuijian = 0;
                            sm_type = 1;
                            newChoiceTv.setText("最新");
                            new_industry_tv.setText("最新招聘");
                            newRecyclerView.setVisibility(View.GONE);
                            new_industry_tv.setTextColor(Color.parseColor("#ff5858"));
                            new_industry_tv.setVisibility(View.VISIBLE);
                            break;
                        // Followed mode, sm_type 2. The map is rewritten to left row 2, no right
                        // row and a bare 关注招聘 entry, which the popup uses the next time it opens.
                        case"关注招聘":
                            map.put("leftPosition", 2);
                            map.put("rightPosition", -1);
                            industry = new Industry_H();
                            industry.setPostionName("关注招聘");
                            map.put("industry", industry);
                            is_tuijian = 0;
                            sm_type = 2;
                            rb_zuixin.setText(text11.replace("招聘",""));
                            newChoiceTv.setText("关注");
                            newRecyclerView.setVisibility(View.GONE);
                            new_industry_tv.setText("关注招聘");
                            new_industry_tv.setTextColor(Color.parseColor("#ff5858"));
                            new_industry_tv.setVisibility(View.VISIBLE);
                            break;
                        default:
                            // Any other entry filters by its position with sm_type 1; a position
                            // name of 全部 shows the industry name instead.
                            is_tuijian = 0;
                            sm_type = 1;
                            newChoiceTv.setText("其他");
                            if(text11.equals("全部")){
                                text11 = industry_h.getIndustryName();
                            }
                            new_industry_tv.setText(text11);
                            newRecyclerView.setVisibility(View.GONE);
                            new_industry_tv.setVisibility(View.VISIBLE);
                            new_industry_tv.setTextColor(Color.parseColor("#ff5858"));
                            break;
                    }
                    resetAllColor();
                    gotTop();
                    break;

                // Sent by getData's finish callback after a first-fresh request; retries the
                // upload of postings still saved locally.
                case 12300:
                    updateQiuZhiZhaoPinData();
                    break;

                case TYPE_ASK:
                    // The window's Bundle carries the number of set requirements and the new
                    // selections. A count of 3 shows 要求(3) in the parent, 0 shows 要求. askChanged
                    // makes the next getData turn the lists into keys.
                    Bundle bundle = (Bundle) msg.obj;
                    int count = bundle.getInt("count");
                    if (count != 0) {
                        getMianShiFragment().setFabu_tv("要求(" + count + ")");
                    } else {
                        getMianShiFragment().setFabu_tv("要求");
                    }
                    wages = bundle.getString("wages");
                    exps = bundle.getStringArrayList("exps");
                    edus = bundle.getStringArrayList("edus");
                    welfares = bundle.getStringArrayList("welfares");
                    ages = bundle.getStringArrayList("ages");
                    sexs = bundle.getStringArrayList("sexs");
                    askChanged = true;
                    resetAllColor();
                    gotTop();
                    break;
            }
        }
    };
    /**
     * 处理筛选栏发送的请求事件
     */
    private Handler handler_select = new Handler() {
        // Handles the single-choice popups. The Bundle carries type, obj (the chosen label),
        // index, l_top_first and l_top_all; the area case also reads index_r, r_top_first,
        // r_top_all and a serialized QuYuInfo under obj_1. Each branch sets its key, caption and
        // saved indexes, then calls gotTop.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            int s_type = b.getInt("type");// 条件选择类型
            Industry_H industry;
            String s_info = b.getString("obj"), id, id_f, id_1, text;
            QuYuInfo quYuInfo;
            int s_index = b.getInt("index"), s_lt_first = b.getInt("l_top_first"), s_lt_all = b.getInt("l_top_all");
            switch (s_type) {
                // The checks run in order and a later match overwrites an earlier one, so 最新 wins
                // over any other word in the same label. key_zuixin is the label's 1-based index
                // in zuixin_zp.
                case TYPE_ZUIXIN:
                    if (("" + s_info).contains("推荐")) {
                        rb_zuixin.setText("推荐");
                        sm_type = 1;
                        is_tuijian = 1;
                    }
                    if (("" + s_info).contains("关注")) {
                        rb_zuixin.setText("关注");
                        sm_type = 2;
                    }
                    if (("" + s_info).contains("陌生人")) {
                        rb_zuixin.setText("陌生人");
                        sm_type = 3;
                    }
                    if (("" + s_info).contains("最新")) {
                        rb_zuixin.setText("最新");
                        sm_type = 1;
                        is_tuijian = 0;
                    }
                    key_zuixin = getCompare(s_info + "", R.array.zuixin_zp);
                    // 下标
                    index_zuixin = s_index;
                    l_top_first_zuixin = s_lt_first;
                    l_top_all_zuixin = s_lt_all;
                    resetAllColor();
                    gotTop();
                    break;
                case TYPE_QUYU:
                    // Same area handling as handler's TYPE_QUYU branch, plus both columns' indexes
                    // from the Bundle.
                    selector_quyu.setQuanGuoSelect(false);
                    int s_r_index = b.getInt("index_r"), s_rt_first = b.getInt("r_top_first"), s_rt_all = b.getInt("r_top_all");
                    quYuInfo = (QuYuInfo) b.getSerializable("obj_1");
                    curQuYuInfo = quYuInfo;
                    id = quYuInfo.getCityID();
                    text = quYuInfo.getCityName().replace("市", "");
                    rb_quyu.setText(text);
                    getMianShiFragment().setZhaoPinQuYuText(text);
                    getMianShiFragment().setZhaoPinDingWeiDropdownStyle(false);
                    key_quyu = id;
                    // 下标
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
                        LogHelper.e("TD: ", "66666");
                        getData(R_REFREASH, true);
                        isLocation = false;
                    } else {
                        gotTop();
                    }
                    break;
                //筛选 新职位
                case TYPE_ZHIWEI_1:
                    // Reads the Industry_H from msg.obj rather than the Bundle; the key rules
                    // match handler's TYPE_ZHIWEI_1 branch.
                    industry = (Industry_H) msg.obj;
                    id = industry.getId();
                    id_f = industry.getFatherIndustryID();
                    id_1 = industry.getIndustryID();
                    text = industry.getIndustryName();
                    rb_zhiwei.setText(text);

                    if (id.equals("0")) {
                        key_zhiwei = id_f;
                        key_zhiwei_1 = id_f;
                    } else {
                        key_zhiwei = id_f;
                        key_zhiwei_1 = id_1;
                    }

                    resetAllColor();
                    LogHelper.i("huzeliang", "key_zhiwei:" + key_zhiwei + "   key_zhiwei_1:" + key_zhiwei_1);
                    gotTop();
                    break;
                case TYPE_XINBIE:
                    // 不限 restores the caption 性别. The key is the label's 1-based index in xingbie,
                    // "1" when the label is missing.
                    if ("不限".equals(s_info + "")) {
                        rb_xinbie.setText("性别");
                    } else {
                        rb_xinbie.setText("" + s_info);
                    }
                    key_xingbie = getCompare(s_info + "", R.array.xingbie);
                    // 下标
                    index_sex = s_index;
                    l_top_first_sex = s_lt_first;
                    l_top_all_sex = s_lt_all;
                    resetAllColor();
                    LogHelper.i("huzeliang", "key_xingbie:" + key_xingbie);
                    gotTop();
                    break;
                case TYPE_GONGZI:
                    // Salary uses getCompare1, a 0-based index with "0" when missing: the third
                    // label gives "2".
                    if ("不限".equals(s_info + "")) {
                        rb_gongzi.setText("工资");
                    } else {
                        rb_gongzi.setText("" + s_info);
                    }
                    key_gongzi = getCompare1(s_info + "", R.array.qiwangxinzi);
                    // 下标
                    index_gongzi = s_index;
                    l_top_first_gongzi = s_lt_first;
                    l_top_all_gongzi = s_lt_all;
                    resetAllColor();
                    LogHelper.i("huzeliang", "key_gongzi:" + key_gongzi);
                    gotTop();
                    break;
                case TYPE_JINGYAN:
                    if ("不限".equals(s_info + "")) {
                        rb_jingyan.setText("经验");
                    } else {
                        rb_jingyan.setText("" + s_info);
                    }
                    key_jingyan = getCompare(s_info + "", R.array.nianxian);
                    // 下标
                    index_jingyan = s_index;
                    l_top_first_jingyan = s_lt_first;
                    l_top_all_jingyan = s_lt_all;
                    resetAllColor();
                    LogHelper.i("huzeliang", "key_jingyan:" + key_jingyan);
                    gotTop();
                    break;
                // 职位列表点击事件
                case TYPE_ZHIWEI:
                    industry = (Industry_H) msg.obj;
                    id = industry.getId();
                    text = industry.getIndustryName();
                    rb_zhiwei.setText(text);
                    key_zhiwei = id;

                    resetAllColor();
                    LogHelper.i("huzeliang", "key_zhiwei:" + key_zhiwei);
                    gotTop();
                    break;
                // Age and education keep the label text itself as the key, not an index.
                case TYPE_NIANLING:
                    if ("不限".equals(s_info + "")) {
                        rb_nianling.setText("年龄");
                    } else {
                        rb_nianling.setText("" + s_info);
                    }
                    key_nianling = s_info + "";
                    // 下标
                    index_age = s_index;
                    l_top_first_age = s_lt_first;
                    l_top_all_age = s_lt_all;
                    resetAllColor();
                    gotTop();
                    break;
                case TYPE_XUELI:
                    if ("不限".equals(s_info + "")) {
                        rb_xueli.setText("学历");
                    } else {
                        rb_xueli.setText("" + s_info);
                    }
                    key_xueli = s_info + "";
                    // 下标
                    index_xueli = s_index;
                    l_top_first_xueli = s_lt_first;
                    l_top_all_xueli = s_lt_all;
                    resetAllColor();
                    gotTop();
                    break;
            }
        }
    };

    /**
     * Set true by onBack after saving state, false again in initViews.
     */
    public boolean isFinish = false;

    private final int moren_state = 1;
    /**
     * isMoRenData compares key_quyu with moren_areaID, which initViews sets to 100000 together
     * with the name 全国.
     */
    private String moren_areaID = "0";
    private String moren_areaName = "0";
    private final String moren_position = "0";
    private final String moren_position_f = "0";
    private final String moren_gongzi = "";
    private final String moren_jingyan = "";
    private final String moren_xueli = "";
    private final String moren_fuli = "";
    private final String moren_age = "";
    private final String moren_sex = "";
    /**
     * The last response kept in the per-user preferences; handlSuccessData replaces and writes it
     * when a new default-filter refresh differs from it.
     */
    private String localData = "";
    /**
     * Set by gotTop; the next onScroll at row 0 consumes it and starts the auto-refresh.
     */
    private boolean touchTop = false;

    public ZhaoPinFragment() {
        super();
    }





    /**
     * Builds the screen and restores state in a set order: bind views, reset the requirement
     * lists, register the share receiver, initView (popups, header, footer), initNewView,
     * readLocationInfo, then setType attaches the adapter. After that the filters come from a
     * fromReMen entry, from the static dConfig cache, or stay default; loadIndex records which,
     * and the popups get their saved rows.
     */
    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates against the activity's viewPager for layout parameters without attaching the
        // view to it.
        view = getActivity().getLayoutInflater().inflate(R.layout.qiuzhi_fragment_new_n, (ViewGroup) getActivity().findViewById(R.id.viewPager), false);
        ButterKnife.bind(this, view);
        // This value is kept by setType below and used in the preference key and screen extras.
        type = 4;
        rm_zhiwei = "";
        fromReMen = false;
        fromArea = "0";
        clearRed = 1;
        map.put("leftPosition", -1);
        map.put("rightPosition", -1);
        map.put("industry", new Industry_H());
        resetDefault();
        registerBoradcastReceiver();
        fromRMPostion = false;
        if (!rm_zhiwei.isEmpty()) {
            key_zhiwei = "0";
            key_zhiwei_father_id = key_zhiwei_1 = start_zhiwei_id = key_zhiwei;
            if (fromReMen) {
                fromRMPostion = true;
            }
            if (key_zhiwei_father_id.equals("0")) {
                key_zhiwei_father_id = key_zhiwei;
            }
            key_ep_id = "";
        }
        // Defaults to nationwide; readLocationInfo right after may replace key_quyu and the
        // caption with the cached city.
        moren_areaID = "100000";
        moren_areaName = "全国";
        key_quyu = "100000";
        initView();
        initNewView();
        readLocationInfo();// 读缓存里的地址信息
        if (!rm_zhiwei.isEmpty() && !fromReMen) {
            rb_zhiwei.setVisibility(View.GONE);
        }
        setType(type, 1);

        this.loadIndex = -1;
        // A fromReMen entry skips the static cache: welfare is cleared and loadIndex 0 makes
        // initLocalData show the saved list and auto-refresh.
        if (this.fromReMen || this.isFromReMen) {// 如果是热门岗位，则不加载缓存，直接请求新数据
            if (!this.fromReMen) {
                this.isFromReMen = false;
            }
            this.key_fuli = "";
            String fuli = "福利", yjs = "0";
            this.rb_fuli.setText(fuli);
            if (fuli.equals("福利")) {
                this.fulis = null;
            } else {
                this.fulis = fuli.split(",");
            }

            if ("1".equals(yjs)) {
                index_jingyan = 1;
                key_jingyan = "2";
                rb_jingyan.setText("1年以下");
            }

            this.isUseStaticCach = false;
            this.loadIndex = 0;
        } else {
            // dConfig.scoredZPTime is stamped in onInvisible; a cache ten minutes old or older is
            // cleared before the check below.
            if (System.currentTimeMillis() - dConfig.scoredZPTime >= 10 * 60 * 1000) {
                dConfig.clearzp();
            }

            // A non-negative cached page means saveStaticInfo ran; every key, caption, popup index
            // and the scroll spot are restored from it.
            if (dConfig.zpCachPage >= 0) {// 静态变量中有缓存
                this.isUseStaticCach = true;

                this.key_xueli = dConfig.zpCachXueli;
                if ("不限".equals(this.key_xueli)) {
                    this.rb_xueli.setText("学历");
                } else {
                    this.rb_xueli.setText(this.key_xueli);
                }
                this.index_xueli = dConfig.zpCachXueli_index;
                this.l_top_first_xueli = dConfig.zpCachXueli_lft;
                this.l_top_all_xueli = dConfig.zpCachXueli_lat;

                this.key_nianling = dConfig.zpCachAge;
                if ("不限".equals(this.key_nianling)) {
                    this.rb_nianling.setText("年龄");
                } else {
                    this.rb_nianling.setText(this.key_nianling);
                }
                this.index_age = dConfig.zpCachAge_index;
                this.l_top_first_age = dConfig.zpCachAge_lft;
                this.l_top_all_age = dConfig.zpCachAge_lat;

                this.key_zhiwei = dConfig.zpCachPositionID_0;
                this.key_zhiwei_1 = dConfig.zpCachPositionID_1;
                this.rb_zhiwei.setText(dConfig.zpCachPosition);

                this.rb_quyu.setText(dConfig.zpCachArea);
                this.key_quyu = dConfig.zpCachAreaID;
                this.index_quyu = dConfig.zpCachArea_l_index;
                this.l_top_first_quyu = dConfig.zpCachArea_lft;
                this.l_top_all_quyu = dConfig.zpCachArea_lat;
                this.index_r_quyu = dConfig.zpCachArea_r_index;
                this.r_top_first_quyu = dConfig.zpCachArea_rft;
                this.r_top_all_quyu = dConfig.zpCachArea_rat;

                this.key_xingbie = dConfig.zpCachSexID;
                this.rb_xinbie.setText(dConfig.zpCachSex);
                this.index_sex = dConfig.zpCachSex_index;
                this.l_top_first_sex = dConfig.zpCachSex_lft;
                this.l_top_all_sex = dConfig.zpCachSex_lat;

                this.key_gongzi = dConfig.zpCachGongziID;
                this.rb_gongzi.setText(dConfig.zpCachGongzi);
                this.index_gongzi = dConfig.zpCachGongzi_index;
                this.l_top_first_gongzi = dConfig.zpCachGongzi_lft;
                this.l_top_all_gongzi = dConfig.zpCachGongzi_lat;

                this.key_jingyan = dConfig.zpCachJingyanID;
                this.rb_jingyan.setText(dConfig.zpCachJingyan);
                this.index_jingyan = dConfig.zpCachJingyan_index;
                this.l_top_first_jingyan = dConfig.zpCachJingyan_lft;
                this.l_top_all_jingyan = dConfig.zpCachJingyan_lat;

                // sm_type 1 shows 推荐, 2 shows 关注, anything else 我的; key_zuixin here comes from the
                // zuixin array, not zuixin_zp.
                this.sm_type = dConfig.zpCachNewID;
                this.key_zuixin = getCompare(dConfig.zpCachNew, R.array.zuixin);
                if (this.sm_type == 1) {
                    this.rb_zuixin.setText("推荐");
                } else if (this.sm_type == 2) {
                    this.rb_zuixin.setText("关注");
                } else {
                    this.rb_zuixin.setText("我的");
                }
                this.index_zuixin = dConfig.zpCachNew_index;
                this.l_top_first_zuixin = dConfig.zpCachNew_lft;
                this.l_top_all_zuixin = dConfig.zpCachNew_lat;

                this.key_fuli = dConfig.zpCachFuliID;
                this.rb_fuli.setText(dConfig.zpCachFuli);
                if (dConfig.zpCachFuli.isEmpty() || dConfig.zpCachFuli.equals("福利") || dConfig.qzCachFuli.equals("不限")) {
                    this.fulis = null;
                } else {
                    this.fulis = dConfig.zpCachFuli.split(",");
                }
                // Restores the ticked welfare items; null ticks none.
                type_fuli.setArrayList(fulis);
                this.selectIndex = dConfig.zpCachIndex;//设置随缓存滚动到哪行
                this.ScrollY = dConfig.zpCachPosY;//设置滚动到缓存的具体位置
                this.page = dConfig.zpCachPage;
                this.loadIndex = 2;// 该变量用来判断缓存情况
            } else {// 静态变量中没有缓存，直接加载数据
                this.isUseStaticCach = false;
                this.loadIndex = 1;
            }
        }

        // Runs on every path, so without a cache the popups get the field defaults of 0.
        type_xueli.setTypePopWindowIndex(index_xueli, l_top_first_xueli, l_top_all_xueli);
        type_gongzi.setTypePopWindowIndex(index_gongzi, l_top_first_gongzi, l_top_all_gongzi);
        type_zuixin.setTypePopWindowIndex(index_zuixin, l_top_first_zuixin, l_top_all_zuixin);
        type_jingyan.setTypePopWindowIndex(index_jingyan, l_top_first_jingyan, l_top_all_jingyan);
        type_nianling.setTypePopWindowIndex(index_age, l_top_first_age, l_top_all_age);
        type_xingbie.setTypePopWindowIndex(index_sex, l_top_first_sex, l_top_all_sex);

        // 招聘模块的一些初始化操作
        isFinish = false;
        // 点赞刷新状态
        H_Util.clear_is_ms_onresume_refresh();

        // Registered last, once the adapter the receiver notifies exists.
        registerPriseChange();
        return view;
    }

    /**
     * Clears the requirement lists in place and leaves one 全部 in each, the no-filter state.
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

    /**
     * Sets up the recommend row: a label, an arrow and a horizontal RecyclerView of chips backed
     * by recommendList. A chip tap closes popups and, unless a request is running, switches to
     * recommended mode with that chip's keys and tjid, then calls gotTop.
     */
    private void initNewView() {
        newChoiceLayout = (LinearLayout) view.findViewById(R.id.new_choice_layout);
        newChoiceLayout.setOnClickListener(this);
        newChoiceTv = (TextView) view.findViewById(R.id.new_choice_tv);
        new_industry_tv = (TextView) view.findViewById(R.id.new_industry_tv);
        newChoiceIv = (ImageView) view.findViewById(R.id.new_choice_iv);

        newRecyclerView = (RecyclerView) view.findViewById(R.id.new_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        newRecyclerView.setLayoutManager(layoutManager);
        recyclerAdapter = new RecyclerAdapter(recommendList, getActivity());
        newRecyclerView.setAdapter(recyclerAdapter);

        recyclerAdapter.setOnItemClick(position -> {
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
        // ZPRecommend is the response saved by requestRecommendJob. Logged-in users with a saved
        // response see the chips at once; otherwise the label reads 最新.
        String local = PreferenceUtils.getString("ZPRecommend", "");
        if (local.isEmpty() || !H_Util.isLogin()) {
            newChoiceTv.setText("最新");

        } else {
            newChoiceTv.setText("推荐");
            recommendList.clear();
            // getListFromResponse returns a new list, so the adapter, built with the old object,
            // is handed the new one in the posted runnable.
            recommendList = Industry_H.getListFromResponse(false, local);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    newRecyclerView.setVisibility(View.VISIBLE);
                    recyclerAdapter.setIndustryHList(recommendList);
                }
            });
        }

    }

    /**
     * Unregistering first keeps a repeated call from registering the same receiver twice with the
     * local broadcast manager.
     */
    private void registerPriseChange() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fenvolix.broadcast.ACTION_ZHAOPIN_PRISE_CHANGE");
        broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);

    }

    /**
     * 读取缓存的定位信息
     *
     */
    private void readLocationInfo() {
        // Applies the cached city as caption and key_quyu. Unparsable JSON leaves the current
        // values; setToMoRen calls this too, so a reset returns to the cached city when one
        // exists.
        String str = PreferenceUtils.getString(dConfig.DB_LOCAL_USER_LOCATION, "");
        if (!str.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                localQuYuInfo = new QuYuInfo();
                String id, text;
                localQuYuInfo.setId(jsonObject.optString("id"));
                localQuYuInfo.setCityID(jsonObject.optString("cityID"));
                localQuYuInfo.setFatherID(jsonObject.optString("fatherID"));
                localQuYuInfo.setCityName(jsonObject.optString("cityName"));
                localQuYuInfo.setLayer(jsonObject.optString("layer"));
                localQuYuInfo.setFatherName(jsonObject.optString("fatherName"));
                localQuYuInfo.setFatherID(jsonObject.optString("fid"));
                localQuYuInfo.setTempCityName(jsonObject.optString("tempCityName"));
                localQuYuInfo.setCityAllName(jsonObject.optString("cityAllName"));
                localQuYuInfo.setQuyuAllID(jsonObject.optString("quyuAllID"));
                localQuYuInfo.setLongitude(jsonObject.optString("longitude"));
                localQuYuInfo.setLatitude(jsonObject.optString("latitude"));
                id = localQuYuInfo.getCityID();
                text = localQuYuInfo.getCityName();
                text = text.replace("市", "");
                fullname = localQuYuInfo.getCityAllName();
                rb_quyu.setText(text);
                getMianShiFragment().setZhaoPinQuYuText(text);
                getMianShiFragment().setZhaoPinDingWeiDropdownStyle(false);
                key_quyu = id;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Called only from the location listener when no usable cached city exists. The
     * readLocationInfo inside setToMoRen then finds nothing to parse, so key_quyu stays "0" for
     * the request sent here.
     */
    private void refreshAllData() {
            key_quyu = "0";
        getMianShiFragment().setZhaoPinQuYuText("全国");
        setToMoRen();
        LogHelper.e("TD: ", "1111");
        setAutoReFreshNoArrow();
        getData(817, true);
    }

    @Override
    protected void initData() {
            // LazyBaseFragment calls this to load; loadIndex was chosen in initViews.
            initLocalData(loadIndex);
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    public void requestRecommendPosition(boolean isRefresh){
        // Asks getTuiJianPosition and rebuilds the listing-mode menu. With results the menu starts
        // with 推荐招聘 in mode 5 and requestRecommendJob fills the chips and fetches. Without results
        // it starts with 最新招聘; both callers in this class pass isRefresh true, so that path always
        // calls startLocation, whose result then drives the fetch.
        FenvoLixRequest.getInstance().getTuiJianPosition(new HttpBack() {

            @Override
            public void success(String response) {
                recommendBeanList = RecommendBean.getListFromResponse(false, response);
                JOBSIZE = recommendBeanList.size();
                if (recommendBeanList.size() > 0) {
                    rb_zuixin.setText("推荐");
                    newChoiceTv.setText("推荐");
                    ArrayList<Industry_H> list1 = new ArrayList<>();
                    Industry_H industry = new Industry_H();
                    industry.setPostionName("推荐招聘");
                    industry.setId("0");
                    list1.add(industry);
                    Industry_H industry1 = new Industry_H();
                    industry1.setPostionName("最新招聘");
                    industry1.setId("0");
                    list1.add(industry1);
                    Industry_H industry2 = new Industry_H();
                    industry2.setPostionName("关注招聘");
                    industry2.setId("0");
                    list1.add(industry2);
                    Industry_H industry11 = new Industry_H();
                    industry11.setPostionName("其他招聘");
                    industry11.setId("0");
                    list1.add(industry11);
                    // Row 0 in both columns with the first entry, so the popup opens on it.
                    map.put("leftPosition",0);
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
                    newChoiceTv.setText("最新");
                    ArrayList<Industry_H> list1 = new ArrayList<>();
                    Industry_H industry1 = new Industry_H();
                    industry1.setPostionName("最新招聘");
                    industry1.setId("0");
                    list1.add(industry1);
                    Industry_H industry2 = new Industry_H();
                    industry2.setPostionName("关注招聘");
                    industry2.setId("0");
                    list1.add(industry2);
                    Industry_H industry11 = new Industry_H();
                    industry11.setPostionName("其他招聘");
                    industry11.setId("0");
                    list1.add(industry11);
                    map.put("leftPosition",0);
                    map.put("rightPosition", 0);
                    map.put("industry", industry1);
                    // Only is_tuijian changes here; sm_type keeps its current value.
                    is_tuijian = 0;
                    positionPopupWindow.setIndexList(list1);
                    new_industry_tv.setText("最新招聘");
                    new_industry_tv.setTextColor(Color.parseColor("#ff5858"));
                    newRecyclerView.setVisibility(View.GONE);
                    new_industry_tv.setVisibility(View.VISIBLE);
                    newChoiceTv.setText("最新");
                    if (!locationChanged && !isRefresh){
                        gotTop();
                        LogHelper.e("TD: ", "2222");
                        getData(817, true);
                    }else {
                        //重新定位开始
                        startLocation();
                    }
                }
            }

            // A failed request leaves the mode labels unchanged and loads the list.
            @Override
            public void failed(String response) {
                getData(817, true);
            }

            @Override
            public void finish() {
            }
        });
    }
    /**
     * 开启定位
     */
    public void startLocation() {
        // A new client is created on every call. The earlier mlocationClient is stopped and
        // destroyed first.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(getActivity());
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(locationListener1);
        //设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //只定位一次。
        mLocationOption.setOnceLocation(true);
        //设置是否优先返回GPS定位结果
        mLocationOption.setGpsFirst(true);
        //设置是否开启传感器
        mLocationOption.setSensorEnable(true);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
        // Read and cleared by the TYPE_QUYU branches of both handlers; it stays set until one of
        // them runs.
        isLocation = true;


    }



    public void initLocalData(final int index) {
        // Reads the cached list on a ThreadPool worker, then posts the list work to handler. Case
        // 0, and cases 1 and 2 without a saved scroll row, show the cached response and start an
        // auto-refresh. With a saved row, cases 1 and 2 first retry pending uploads on the worker,
        // then rebuild the list from the static dConfig beans and scroll back to the row.
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                // initSaveInfo empties localData, so the read below always runs.
                initSaveInfo();
                if (localData.isEmpty()) {
                    readMSAllLocalData(type);
                }
                switch (index) {
                    case 1:
                        if (selectIndex != 0) {
                            updateQiuZhiZhaoPinData();
                        }
                        break;
                    case 2:
                        if (selectIndex != 0) {
                            updateQiuZhiZhaoPinData();
                        }
                        break;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        switch (index) {
                            case 0:
                                getLoacalDataStart(type, false);
                                break;
                            case 1:
                                if (selectIndex == 0) {
                                    ScrollY = 0;
                                    getLoacalDataStart(type, false);
                                } else {
                                    try {
                                        handData_MS(817,dConfig.qzCachBeanList);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Returns to the scroll spot saved by saveStaticInfo.
                                    lv_forall.setSelectionFromTop(selectIndex, ScrollY);
                                }
                                break;
                            case 2:
                                if (selectIndex == 0) {
                                    ScrollY = 0;
                                    getLoacalDataStart(type, false);
                                } else {
                                    try {
                                        handData_ZP(817, dConfig.zpCachBeanList,true);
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

    private void set_ll_bottom(int vis) {
        // Whatever vis is, hides the activity's bottom view and shows the parent's area control;
        // nothing happens while the fragment is detached.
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


    private void myNotifyDataSetChanged() {
        if (null != lv_zhaoPin_adapter) {
            lv_zhaoPin_adapter.notifyDataSetChanged();
        }
    }


    private void getData(int refreshStyle,boolean isFirstFresh) {
        getData(refreshStyle, false, isFirstFresh);
    }

    /**
     * 请求大厅数据：817 刷新从第一页开始，其他为加载下一页
     */
    private void getData(final int loadType, boolean isF, final boolean isFirstFresh) {
        // Paging: 817 resets page to 1 and sends no anchor; any other loadType increments page and
        // sends startUpdateTime, the update time of the first row of the last refresh, as
        // curFirstID. A failed load of page 3 steps page back to 2.
        isFinishLoad = false;
        String curFirstID;
        if (loadType == 817) {
            page = 1;
            curFirstID = "";
        } else {
            page++;
            if (null != zhaoPinBeans && zhaoPinBeans.size() > 0) {

                // startUpdateTime is normally set when a refresh is parsed; the first row's time
                // fills it here if it is still empty.
                if (startUpdateTime.isEmpty()) {
                    startUpdateTime = zhaoPinBeans.get(0).getUpdateNormalTime();
                    curFirstID = startUpdateTime;
                } else {
                    curFirstID = startUpdateTime;
                }
            } else {
                curFirstID = "";
            }
        }
        // The filter keys are rebuilt from the requirements window's selections only when those
        // changed (or the filters were reset), so a choice from a single filter popup is kept.
        if (askChanged) {
            askChanged = false;
            key_gongzi = getGZCompare(wages, R.array.qiwangxinzi_kk);
            key_jingyan = getExpOntherCompare(exps, R.array.nianxian);
            key_xueli = getEDUOntherCompare(edus, R.array.xueli_);
            key_fuli = getOntherCompare(welfares, R.array.fuli1);
            key_nianling = getAgeOntherCompare(ages,R.array.nianling);
            key_xingbie = getExpOntherCompare(sexs,R.array.xingbie);
        }

        // The arguments are positional; their order must match getMianShiAllData.
        FenvoLixRequest.getInstance().getMianShiAllData(isFuJin, is_tuijian, clearRed, curFirstID,
                current_url, current_action, key_quyu, key_zhiwei, key_zhiwei_1, key_xingbie,
                key_gongzi, key_jingyan, key_fuli, key_nianling, key_xueli, sm_type, page,
                fromArea, key_ep_id,tjid,new HttpBack() {

            @Override
            public void success(String response) {
                // Parses and merges the page; a refresh then scrolls back to the first row.
                handlSuccessData(loadType, response, isFirstFresh);
                if (loadType == 817) {
                    lv_forall.setSelection(0);
                }
                // Reopens chip taps half a second after success.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isFinishLoad = true;
                    }
                }, 500);
            }

            @Override
            public void failed(String response) {
                isFinishLoad = true;
                // A failed load-more gives back the page it took; a failed refresh keeps page at
                // 1.
                switch (loadType) {
                    case 818://加载
                        if (page > 1) {
                            page--;
                        }
                        break;
                }
            }

            @Override
            public void finish() {
                // Ends the pull animation and hides the footer. Every caller in this class passes
                // isFirstFresh true, so each request is followed by the 12300 retry of pending
                // uploads and key_ep_id is cleared after its one use.
                finishiRefreashView();
                if (isFirstFresh) {
                    handler.sendEmptyMessage(12300);
                    key_ep_id = "";
                }
            }
        });
    }

    /**
     * 筛选条件是否全部为默认值
     *
     * @return
     */
    private boolean checkDefault() {
        // True when no requirement key is set and the first chip is current (or no adapter exists
        // yet). Area and position are not checked. handlSuccessData saves a response as the cached
        // list only while this holds.
        boolean isSave = true;
        if (!key_gongzi.isEmpty()) {
            isSave = false;
        }
        if (!key_jingyan.isEmpty()) {
            isSave = false;
        }
        if (!key_xueli.isEmpty()) {
            isSave = false;
        }
        if (!key_fuli.isEmpty()) {
            isSave = false;
        }
        if (!key_nianling.isEmpty()) {
            isSave = false;
        }
        if (!key_xingbie.isEmpty()) {
            isSave = false;
        }
        if (null != recyclerAdapter && recyclerAdapter.getCurPosition() != 0) {
            isSave = false;
        }

        return isSave;
    }


    //把待上传的招聘信息发送给服务器
    public void updateQiuZhiZhaoPinData() {
        // Copies the pending entries first, so sendZhaoPinInfo may update or delete entries in the
        // shared map while these are being sent.
        List<JSONObject> jsons = new ArrayList<JSONObject>();
        if (CTools.msqzInfoMap.size() > 0) {
            for (Map.Entry<String, JSONObject> entry : CTools.msqzInfoMap.entrySet()) {
                JSONObject json = entry.getValue();
                jsons.add(json);
            }
        }
        for (JSONObject json : jsons) {
            try {
                // Only cur_type 4 postings are sent, and only with the network up and the first
                // job bean still in status 1; sendZhaoPinInfo moves the entry to 2 while sending,
                // back to 1 on failure, and deletes it on success. A bad entry throws into the
                // catch and the loop goes on.
                switch (Integer.parseInt(json.optString("cur_type"))) {
                    case 4://招聘---------------------------------------
                        List<QiuZhiListBean> tempZPBeans = produceZhaoPinBean(json);
                        if (tempZPBeans.get(0) != null) {
                            if (NetworkHelper.isNetworkConnected()) {
                                if (tempZPBeans.get(0).getUploadStatus() == 1) {
                                    sendZhaoPinInfo(tempZPBeans.get(0).getId(), json);
                                }
                            }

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


    public void finishiRefreashView() {
        zp_srl.finishRefresh();
        hideFootLoad();
    }

    private void setFlag(int f) {
        l_g = f;
    }

    private void setType(int type, int l_g) {
        // Runs after initView, so the header and footer are already on lv_forall when the adapter
        // is set; ListView on older Android releases rejects addHeaderView after setAdapter.
        this.type = type;
        setFlag(l_g);
        if (null == lv_zhaoPin_adapter) {
            lv_zhaoPin_adapter = new LV_ZhaoPin_Adapter();
        }
        lv_forall.setAdapter(lv_zhaoPin_adapter);

        current_action = "EnterpriseRecruitment";
        current_url = Contentbean.API_URL + "inviteJob.ashx";
    }

    private void set_my_bottom(int vis) {
        set_ll_bottom(vis);
    }

    private void set_moreMode(boolean f) {
        // Entering clears both selection lists; leaving clears only containList. Both paths then
        // call set_ll_bottom, and the rows are redrawn so the check icons appear or vanish.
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

    private void myFenXiang() {
        // Shares tmepContainList; callers reach it only with at least one entry. One entry is
        // shared alone. Several are merged: ids joined by commas, the first name plus the first
        // other distinct name, up to four logos, and 等企业 once more than one further row was
        // counted. For names A, B, A this gives A、B等企业 with ids id0,id1,id2 and three logos.
        if (tmepContainList == null) {
            tmepContainList = new ArrayList<>();
            return;
        }
        if (fenXiangBottomView == null) {
            fenXiangBottomView = new FenXiangBottomView(getActivity());
            fenXiangBottomView.setZp(true);
        }

        isNeedCancleMore = false;
        if (tmepContainList.size() != 1) {
            H_Util.setFX_Mode(2);


            String curNickName;
            String curAvatarImage;
            StringBuilder string3 = new StringBuilder();
            StringBuilder userIds = new StringBuilder();
            int i = 0;
            tmepContainList.get(0).getUser_id();
            curNickName = tmepContainList.get(0).getName();
            curAvatarImage = tmepContainList.get(0).getImage();
            for (i = 0; i < tmepContainList.size(); i++) {
                if (i == tmepContainList.size() - 1) {
                    userIds.append(tmepContainList.get(i).getUser_id());
                } else {
                    userIds.append(tmepContainList.get(i).getUser_id() + ",");
                }
            }

            List<String> user_names = new ArrayList<String>();
            user_names.add(curNickName);
            int addUserIdIndex = 0;
            int addUserNameIndex = 0;
            for (i = 1; i < tmepContainList.size(); i++) {
                String user_name = tmepContainList.get(i).getName();
                if (!user_names.contains(user_name)) {
                    if (addUserNameIndex == 0) {
                        curNickName += ("、" + tmepContainList.get(i).getName());
                    }
                    addUserNameIndex++;
                    user_names.add(user_name);
                    if (addUserNameIndex >= 2 && addUserIdIndex >= 4) {
                        break;
                    }
                }
                if (++addUserIdIndex < 4) {
                    curAvatarImage += ("," + tmepContainList.get(i).getImage());
                }
                string3.append(tmepContainList.get(i).getStr1());
                string3.append("\n");
            }
            user_names.clear();
            if (addUserIdIndex > 1) {
                curNickName += ("等企业");
            }

            fenXiangBottomView.showThisView(curNickName, userIds.toString(), userIds.toString(),
                    FX_TongYong_Bean.getFX_Bean_ZP(tmepContainList, curAvatarImage, curNickName), null, new FenXiangBottomView.Dismiss() {
                        @Override
                        public void dismiss() {
                            // Closing the group share sheet runs onBack, which leaves multi-select
                            // or saves state.
                            onBack();
                        }

                        @Override
                        public void result(boolean rlt) {
                            if (rlt) {
                                if (_moreMode) {
                                    set_moreMode(false);
                                }
                            }
                        }
                    });
        } else {
            H_Util.setFX_Mode(1);
            myFenXiang(tmepContainList.get(0).getUser_id(),
                    tmepContainList.get(0).getName(),
                    getContainString_1(),
                    tmepContainList.get(0).getStr1(),
                    tmepContainList.get(0).getStr2(),
                    tmepContainList.get(0).getImage(),

                    new FenXiangBottomView.Dismiss() {
                        @Override
                        public void dismiss() {
                        }

                        @Override
                        public void result(boolean rlt) {
                            if (rlt) {
                                if (_moreMode) {
                                    set_moreMode(false);
                                }
                            }
                        }
                    }, tmepContainList.get(0).getAddString());
        }
    }

    /**
     * Registers on the activity rather than the local broadcast manager, so any sender of this
     * action reaches it; onDestroy unregisters it inside a try.
     */
    public void registerBoradcastReceiver() {
        // 注册广播
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ACTION_GZQDETAIL_FENXIANG);
        // 注册广播
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }


    /**
     * Passes string2 again as the string3 argument of the full overload.
     */
    private void myFenXiang(String user_id, String nickName, String game_id,
                            String string1, String string2, String touxiang_path) {
        myFenXiang(user_id, nickName, game_id, string1, string2, touxiang_path, null, string2);
    }

    private void myFenXiang(String user_id, String nickName, String game_id, String string1, String string2, String touxiang_path, String string3) {
        myFenXiang(user_id, nickName, game_id, string1, string2, touxiang_path, null, string3);
    }

    /**
     * Single-posting share: game_id is the posting id and string1 the 招聘： title; dismiss may be
     * null.
     */
    private void myFenXiang(String user_id, String nick_name, String game_id, String string1, String string2, String touxiang_path, FenXiangBottomView.Dismiss dismiss, String string3) {
        if (fenXiangBottomView == null) {
            fenXiangBottomView = new FenXiangBottomView(getActivity());
            fenXiangBottomView.setZp(true);
        }
        H_Util.setFX_Mode(1);
        FX_TongYong_Bean fx_tongYong_bean =
                FX_TongYong_Bean.getFX_Bean_ZP_Single("0", game_id, string1, string2, touxiang_path, string3);
        fx_tongYong_bean.setAuthorId(user_id);
        fenXiangBottomView.showThisView(nick_name, user_id, fx_tongYong_bean, null, dismiss);
    }


    /**
     * Selected posting ids joined by commas, e.g. 11 and 12 give "11,12"; empty when nothing is
     * selected. Sent as job_id to the apply screen.
     */
    private String getContainString() {
        if (containList == null) {
            containList = new ArrayList<>();
        }
        String resumeList = "";
        if (containList.size() == 0) {
            resumeList = "";
            return resumeList;
        }
        resumeList = containList.get(0).getIds();
        for (int i = 1; i < containList.size(); i++) {
            resumeList = resumeList + "," + containList.get(i).getIds();
        }
        return resumeList;
    }

    /**
     * Same join over tmepContainList, used for the single share.
     */
    private String getContainString_1() {
        if (tmepContainList == null) {
            tmepContainList = new ArrayList<>();
        }
        String resumeList = "";
        if (tmepContainList.size() == 0) {
            resumeList = "";
            return resumeList;
        }
        resumeList = tmepContainList.get(0).getIds();
        for (int i = 1; i < tmepContainList.size(); i++) {
            resumeList = resumeList + "," + tmepContainList.get(i).getIds();
        }
        return resumeList;
    }

    /**
     * Selected publishers' user ids in the same format, sent as create_user_id.
     */
    private String getContaitUserIDString() {
        if (containList == null) {
            containList = new ArrayList<>();
        }
        String resumeList = "";
        if (containList.size() == 0) {
            resumeList = "";
            return resumeList;
        }
        resumeList = containList.get(0).getUser_id();
        for (int i = 1; i < containList.size(); i++) {
            resumeList = resumeList + "," + containList.get(i).getUser_id();
        }
        return resumeList;
    }

    /**
     * Matches by equality of the ids.
     */
    private boolean isContainsIds(String ids) {
        boolean z = false;
        for (int i = 0; i < containList.size(); i++) {
            if (containList.get(i).getIds().equals(ids)) {
                z = true;
                break;
            }
        }
        return z;
    }

    /**
     * Returns 0 when nothing matches; setContainList calls it only after isContainsIds found the
     * id.
     */
    private int getContainPosition(String ids) {
        for (int i = 0; i < containList.size(); i++) {
            if (containList.get(i).getIds().equals(ids)) {
                return i;
            }
        }
        return 0;
    }

    private void setContainList(String cl, String user_id, String name, String touxiang,
                                String string1, String string2, int position, int gk_type) {
        setContainList(cl, user_id, name, touxiang, string1, string2, position, "", gk_type);
    }

    private void setContainList(String cl, String user_id, String name,
                                String touxiang, String string1, String string2,
                                int position, String addString, int gk_type) {
        // Toggles a posting: a present id is removed, a new one added unless 20 are already
        // chosen. The parent's title then shows the count and the rows redraw.
        if (isContainsIds(cl)) {
            containList.remove(getContainPosition(cl));
            LogHelper.i("remove:" + cl);
        } else {
            if (containList.size() >= 20) {
                ToastHelper.show("最多可以选择20个...");
                return;
            }
            containList.add(
                    new MSFXBean(cl, user_id, name, touxiang, string1, string2, position, addString, gk_type));
            LogHelper.i("add:" + cl);
        }
        getMianShiFragment().setTitleForLongClick(1, containList.size());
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
    }

    /**
     * Called from onVisible. It hides an open share sheet and leaves multi-select first, so the
     * _moreMode test below finds it off and the second branch runs: refetch when H_Util flags it,
     * clear the static cache and auto-refresh after ten or more minutes hidden, then take key
     * focus.
     */
    public void resume() {
        if (null != fenXiangBottomView) {
            fenXiangBottomView.hideFxBottom();
        }
        set_moreMode(false);
        if (_moreMode) {
            if (isNeedCancleMore) {
                set_moreMode(false);
            } else {
                isNeedCancleMore = true;
            }
        } else {
            if (H_Util.is_ms_onresume_refresh()) {
                LogHelper.e("TD: ", "33333");
                getData(817, true);
            }
            // 0 means onInvisible has not stamped a time yet.
            if (dConfig.scoredZPTime != 0) {
                if (System.currentTimeMillis() - dConfig.scoredZPTime >= (10 * 60 * 1000)) {
                    if (null != lv_forall) {
                        lv_forall.setSelection(0);
                    }
                    dConfig.clearzp();
                    setAutoReFreshNoArrow();
                }
            }
            getFocus();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        resume();

    }

    @Override
    protected void onInvisible() {
        // Stamps the moment the tab was hidden; resume and initViews measure the ten-minute cache
        // age from it.
        super.onInvisible();
        if (listViewPopWindow != null) {
            listViewPopWindow.dismiss();
        }
        dConfig.scoredZPTime = System.currentTimeMillis();
    }


    private void getFocus() {
        // Takes focus on the root view so its key listener sees back presses. Back is consumed
        // only on key release while the activity's bottom view shows, as it does in multi-select;
        // otherwise it passes on.
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP
                            && keyCode == KeyEvent.KEYCODE_BACK
                            //说明底部导航是打开的
                            && getNavigationActivity().getBottomViewVisibility()) {// 监听到返回
                        onBack();
                        getMianShiFragment().setPagerScrollable(true);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    public void onBack() {
        // In multi-select it leaves the mode and restores the parent title when l_g is 1;
        // otherwise it saves scroll and filters to dConfig, closes popups and marks isFinish.
        // Swiping is re-enabled either way when a parent exists.
        if (father_mode) {
            if (l_g == 1) {
                set_moreMode(false);
                getMianShiFragment().resetTitle();
            } else {
                set_moreMode(false);
            }
        } else {
            saveStaticInfo();
            dismissAll();
            isFinish = true;
        }
        if (null != getMianShiFragment()) {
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
        // unregisterReceiver throws when the receiver is not registered, and getActivity() is null
        // once detached; the catch covers both.
        try {
            getActivity().unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mItemViewListClickReceiver);
        }
        // Stops and frees a location request still running, so its listener does not reach this
        // fragment afterwards.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }




    private void initListView() {
        // Adds the header (message row and the few-results tip) and, through initScroll, the
        // footer with the loading spinner, then wires the long-press menus and taps.
        listViewPopWindow = new ListViewPopWindow(getActivity());
        headView = getActivity().getLayoutInflater().inflate(
                R.layout.gongzuoquan_top_item, null);

        rl_xiaoxi = (RelativeLayout) headView.findViewById(R.id.rl_xiaoxi);
        rl_xiaoxi.setOnClickListener(this);

        content_tips_layout = (LinearLayout) headView
                .findViewById(R.id.content_tips_layout);
        tv_xiaoxi = (TextView) headView.findViewById(R.id.tv_xiaoxi);
        content_tips = (TextView) headView.findViewById(R.id.content_tips);
        content_tips.setText("该条件下招聘较少,为您补充推荐:");

        iv_avt = (ImageView) headView.findViewById(R.id.iv_avt);

        v_xiaoxi = headView.findViewById(R.id.v_xiaoxi);
        lv_forall.addHeaderView(headView);

        initScroll();

        lv_forall.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           final int rawPosition, long id) {
                // Maps the ListView position back to zhaoPinBeans; header and footer fall outside
                // and open nothing.
                final int position = rawPosition - 1;
                if (position < 0 || position >= zhaoPinBeans.size())
                    return false;
                if (_moreMode)
                    return true;
                QiuZhiListBean operateZhaoPin = zhaoPinBeans
                        .get(position);
                // Empty ids and ids with a '-' after the first character get no menu; the adapter
                // uses the same test.
                if (TextHelper.isEmptyAfterTrim(operateZhaoPin.getId())) {
                    return true;
                }
                if (operateZhaoPin.getId().lastIndexOf("-") > 0) {
                    return true;
                }
                // Shows the row pressed while the menu is up; the second menu's dismiss listener
                // clears it.
                lv_zhaoPin_adapter.longClickIndexNotity(position, true);
                VibrateHelper.vibrate(40);
                DimensionHelper.px2dip(view.getHeight()
                        + listViewPopWindow.getSelfHeight(0));
                // Own postings get collect, share and more; other postings get interested,
                // collect, share and more.
                if (operateZhaoPin.getUser_id().equals(H_Util.getUserId())) {// 自己发布的

                    listViewPopWindow.showTitlePop5(view, 0, -30,
                            "收藏", "分享", "更多...", new ListViewPopWindow.PopClick3() {

                                @Override
                                public void firstClick() {
                                    if (H_Util.isLoginWithJump(getActivity())) {

                                        QiuZhiListBean tempZhaoPinBean = zhaoPinBeans
                                                .get(position);
                                        // An is_show above 0 means the publisher limited
                                        // visibility, so collecting is refused.
                                        if (Integer.parseInt(tempZhaoPinBean.getIs_show()) > 0) {
                                            ToastHelper.show(
                                                    "发布者已设置权限，无法收藏");
                                        } else
                                            H_Util
                                                    .gotoShouCang(
                                                            getActivity(),
                                                            H_FX_SC_Util
                                                                    .getGZQSC_ZP_Single_XYZP(tempZhaoPinBean));
                                    }
                                }

                                @Override
                                public void secondClick() {
                                    if (H_Util.checkWanShanZiLiao(getActivity())) {
                                        QiuZhiListBean tempZhaoPinBean = zhaoPinBeans
                                                .get(position);
                                        if (Integer.parseInt(tempZhaoPinBean.getIs_show()) > 0) {
                                            ToastHelper.show(
                                                    "发布者已设置权限，无法分享");
                                        } else
                                            myFenXiang(
                                                    tempZhaoPinBean.getUser_id(),
                                                    tempZhaoPinBean
                                                            .getEnterprise_name(),
                                                    tempZhaoPinBean.getId(),
                                                    "招聘：" + tempZhaoPinBean.getJobPositon(),
                                                    tempZhaoPinBean
                                                            .getEnterprise_name(),
                                                    tempZhaoPinBean.getLogo(),
                                                    tempZhaoPinBean.getCompanyInfo());
                                    }
                                }

                                @Override
                                public void sanClick() {
                                    if (H_Util.checkWanShanZiLiao(getActivity())) {
                                        getMianShiFragment().setTitleForLongClick(1, 0);
                                        // More enters multi-select with this row as the first
                                        // selected entry and shows the bottom action bar.
                                        set_moreMode(true);
                                        QiuZhiListBean tempZhaoPinBean = zhaoPinBeans.get(position);
                                        setContainList(tempZhaoPinBean.getId(),
                                                tempZhaoPinBean.getUser_id(),
                                                tempZhaoPinBean.getEnterprise_name(), tempZhaoPinBean.getLogo(),
                                                "招聘：" + tempZhaoPinBean.getJobPositon(), tempZhaoPinBean.getEnterprise_name(), position,
                                                tempZhaoPinBean.getCompanyInfo(), Integer.parseInt(tempZhaoPinBean
                                                        .getIs_show()));
                                        getNavigationActivity().showBottomView(2);
                                        getMianShiFragment().setQuYuControlVisibility(false);
                                    }
                                }
                            });
                } else {
                    // The first item reads 感兴趣 or 已感兴趣 from is_praise; tapping it calls
                    // requestJobPraise.
                    listViewPopWindow.showTitlePop4ForShouYe(view, 0, 0,
                            operateZhaoPin.getIs_praise().equals("0") ? "感兴趣"
                                    : "已感兴趣", "收藏", "分享", "更多...",
                            new ListViewPopWindow.PopClick() {
                                @Override
                                public void firstClick() {
                                    if (H_Util.checkWanShanZiLiao(getActivity()))
                                        requestJobPraise(position);
                                }

                                @Override
                                public void secondClick() {
                                    if (H_Util.isLoginWithJump(getActivity())) {
                                        QiuZhiListBean tempZhaoPinBean = zhaoPinBeans
                                                .get(position);
                                        if (Integer.parseInt(tempZhaoPinBean.getIs_show()) > 0) {
                                            ToastHelper.show(
                                                    "发布者已设置权限，无法收藏");
                                        } else
                                            H_Util
                                                    .gotoShouCang(
                                                            getActivity(),
                                                            H_FX_SC_Util
                                                                    .getGZQSC_ZP_Single_XYZP(tempZhaoPinBean));
                                    }
                                }

                                @Override
                                public void sanClick() {
                                    if (H_Util.checkWanShanZiLiao(getActivity())) {
                                        QiuZhiListBean tempZhaoPinBean = zhaoPinBeans
                                                .get(position);
                                        if (Integer.parseInt(tempZhaoPinBean.getIs_show()) > 0) {
                                            ToastHelper.show(
                                                    "发布者已设置权限，无法分享");
                                        } else
                                            myFenXiang(
                                                    tempZhaoPinBean.getUser_id(),
                                                    tempZhaoPinBean
                                                            .getEnterprise_name(),
                                                    tempZhaoPinBean.getId(),
                                                    "招聘：" + tempZhaoPinBean.getJobPositon(),
                                                    tempZhaoPinBean
                                                            .getEnterprise_name(),
                                                    tempZhaoPinBean.getLogo(), tempZhaoPinBean.getCompanyInfo());
                                    }
                                }

                                @Override
                                public void siClick() {
                                    if (H_Util.checkWanShanZiLiao(getActivity())) {
                                        QiuZhiListBean tempZhaoPinBean = zhaoPinBeans
                                                .get(position);

                                        getMianShiFragment().setTitleForLongClick(1, 0);

                                        set_moreMode(true);
                                        setContainList(tempZhaoPinBean.getId(),
                                                tempZhaoPinBean.getUser_id(),
                                                tempZhaoPinBean
                                                        .getEnterprise_name(),
                                                tempZhaoPinBean.getLogo(),
                                                "招聘：" + tempZhaoPinBean.getJobPositon(),
                                                tempZhaoPinBean.getEnterprise_name(), position,
                                                tempZhaoPinBean.getCompanyInfo(), Integer.parseInt(tempZhaoPinBean
                                                        .getIs_show()));
                                        getNavigationActivity().showBottomView(2);

                                        getMianShiFragment().setQuYuControlVisibility(false);
                                    }
                                }
                            }, new ListViewPopWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    lv_zhaoPin_adapter.longClickIndexNotity(position, false);
                                    getMianShiFragment().resetTitle();
                                }
                            });
                }

                return true;
            }


        });

        lv_forall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int rawPosition, long id) {
                // 减1是因为上面加了一个headerview
                int position = rawPosition - 1;
                if (position < 0 || position >= zhaoPinBeans.size())
                    return;
                QiuZhiListBean tempZhaoPinBean = zhaoPinBeans
                        .get(position);
                // In multi-select a tap toggles the row instead of opening it.
                if (_moreMode) {
                    setContainList(tempZhaoPinBean.getId(),
                            tempZhaoPinBean.getUser_id(),
                            tempZhaoPinBean.getEnterprise_name(), tempZhaoPinBean.getLogo(),
                            "招聘：" + tempZhaoPinBean.getJobPositon(), tempZhaoPinBean.getEnterprise_name(), position,
                            tempZhaoPinBean.getCompanyInfo(), Integer.parseInt(tempZhaoPinBean.getIs_show()));
                    return;
                }
                if (TextHelper.isEmpty(tempZhaoPinBean.getId())) {
                    return;
                }
                if (tempZhaoPinBean.getId().lastIndexOf("-") > 0) {
                    return;
                }
                Intent intent = null;

                intent = new Intent(getActivity(),
                        ZhaoPinDetailActivity_W.class);
                intent.putExtra("game_id", tempZhaoPinBean.getId());
                intent.putExtra("user_id", tempZhaoPinBean.getUser_id());
                intent.putExtra("user_name", tempZhaoPinBean.getUser_name());
                intent.putExtra("position", position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", tempZhaoPinBean);
                intent.putExtras(bundle);
                // The detail screen returns through request 10086; onActivityResult then removes
                // the row at the index in the result's "id" extra.
                startActivityForResult(intent, 10086);

            }
        });
    }

    private void initView() {
        // Finds the filter bar, builds every popup with its result handler and type code, then the
        // salary map, the refresh header and the list. The popups must exist before setToMoRen and
        // the restore in initViews, which call into them.
        rb_zuixin = (RadioButton) view.findViewById(R.id.rb_zuixin);
        rb_quyu = (RadioButton) view.findViewById(R.id.rb_quyu);
        rb_quyu.setText("全国");
        rb_xueli = (RadioButton) view.findViewById(R.id.rb_xueli);
        rb_nianling = (RadioButton) view.findViewById(R.id.rb_nianling);
        rb_zhiwei = (RadioButton) view.findViewById(R.id.rb_zhiwei);
        rb_xinbie = (RadioButton) view.findViewById(R.id.rb_xinbie);
        rb_gongzi = (RadioButton) view.findViewById(R.id.rb_gongzi);
        rb_jingyan = (RadioButton) view.findViewById(R.id.rb_jingyan);
        rb_fuli = (RadioButton) view.findViewById(R.id.rb_fuli);
        zp_srl = (SmartRefreshLayout) view.findViewById(R.id.zp_srl);
        no_data_zp = (TextView) view.findViewById(R.id.no_data_zp);
        rl_sousuo = (RelativeLayout) view.findViewById(R.id.rl_sousuo);
        rtl = (HorizontalScrollView) view.findViewById(R.id.rtl);

        rl_sousuo.setOnClickListener(this);

        positionPopupWindow = new PositionPopupWindow(getActivity());
        // Closing the listing-mode popup resets the parent's drop-down style, re-enables swiping
        // and closes the rest.
        positionPopupWindow.setDismissListener(() -> {
            getMianShiFragment().setZhaoPinDingWeiDropdownStyle(false);
            getMianShiFragment().setPagerScrollable(true);
            dismissAll();
        });
        zhaoPinAskWindow = new AskWindow(getActivity());
        zhaoPinAskWindow.setOnDisMissLisentener(new AskWindow.onDisMissLisentener() {

            @Override
            public void onDisMissLisenter(Bundle b) {
                getMianShiFragment().resetAskColor();
            }

            @Override
            public void onDisMissLisenter() {
                getMianShiFragment().resetAskColor();
            }
        });

        // Area choices come back to handler as TYPE_QUYU with a QuYuInfo in msg.obj.
        selector_quyu = new QuYuSelector_New(getActivity(), handler, TYPE_QUYU, 36, 0, () -> {
            dConfig.shouldShowQG = false;
            getMianShiFragment().setZhaoPinDingWeiDropdownStyle(false);
            getMianShiFragment().setPagerScrollable(true);
            dismissAll();
        }, false, false);
        selector_quyu.setQuanGuoSelect(true);


        selector_hangye = new ZhuanYeSelector_Record(getActivity(), handler, 109, 1,
                324, TYPE_HANGYE, () -> {
                    dismissAll();
                    getMianShiFragment().setPagerScrollable(true);
                });

        // With fromRMPostion set, the position selector opens under key_zhiwei_father_id.
        if (fromRMPostion)
            selector_zhiwei = new ZhuanYeSelector_Record(getActivity(), handler, 109, 1,
                    329, R.color.quanzhi_mianshi, TYPE_ZHIWEI, TYPE_ZHIWEI_1,
                    key_zhiwei_father_id, new ZhuanYeSelector_Record.OnDismissListener() {

                public void onDismiss() {

                    getMianShiFragment().setPagerScrollable(true);
                    dismissAll();
                }
            });
        else
            selector_zhiwei = new ZhuanYeSelector_Record(getActivity(), handler, 109, 1, 1,
                    R.color.quanzhi_mianshi, TYPE_ZHIWEI, TYPE_ZHIWEI_1,
                    new ZhuanYeSelector_Record.OnDismissListener() {

                        public void onDismiss() {

                            dismissAll();
                            getMianShiFragment().setPagerScrollable(true);
                        }
                    });

        rb_zuixin.setOnClickListener(this);
        rb_quyu.setOnClickListener(this);
        rb_xueli.setOnClickListener(this);
        rb_nianling.setOnClickListener(this);
        rb_zhiwei.setOnClickListener(this);
        rb_xinbie.setOnClickListener(this);
        rb_gongzi.setOnClickListener(this);
        rb_jingyan.setOnClickListener(this);
        rb_fuli.setOnClickListener(this);

        // The two arrays pair by index, so they must have the same length; a shorter key array
        // throws here.
        String[] salaryNames = getResources().getStringArray(R.array.qiwangxinzi);
        String[] salaryKeys = getResources().getStringArray(R.array.qiwangxinzi_k);
        slaryMAP.clear();
        for (int i = 0; i < salaryNames.length; i++) {
            slaryMAP.put(salaryNames[i], salaryKeys[i]);
        }

        // Listing-mode choices reach handler_select as TYPE_ZUIXIN.
        type_zuixin = new TypeSeletor_Record_qzzp(
                getActivity(),
                getResources().getStringArray(R.array.zuixin_zp),
                handler_select, TYPE_ZUIXIN, 109,
                new TypeSeletor_Record_qzzp.OnDismissListener() {

                    public void onDismiss() {
                        getMianShiFragment().setPagerScrollable(true);
                        resetAllColor();
                    }
                }, true);

        type_gongzi = new TypeSeletor_Record(getActivity(),
                getResources().getStringArray(R.array.qiwangxinzi), handler_select,
                TYPE_GONGZI, 109, this, true);

        type_jingyan = new TypeSeletor_Record(getActivity(),
                getResources().getStringArray(R.array.nianxian), handler_select,
                TYPE_JINGYAN, 109, this, true);

        type_xueli = new TypeSeletor_Record(getActivity(),
                getResources().getStringArray(R.array.xueli_), handler_select, TYPE_XUELI,
                109, this, true);

        // Welfare allows several choices and reports to handler as TYPE_FULI with the labels
        // joined by commas.
        type_fuli = new TypeSeletor_FuLi(getActivity(),
                getResources().getStringArray(R.array.fuli1), handler, TYPE_FULI, 109,
                this);

        type_nianling = new TypeSeletor_Record(getActivity(),
                getResources().getStringArray(R.array.nianling), handler_select,
                TYPE_NIANLING, 109, this, true);

        type_xingbie = new TypeSeletor_Record(getActivity(),
                getResources().getStringArray(R.array.xingbie), handler_select,
                TYPE_XINBIE, 109, this, true);

        initRefresh();
        initListView();
    }

    private void initRefresh() {
        // The layout's own load-more stays off; the footer and scroll listener from initScroll
        // load the next page.
        zp_srl.setOnRefreshLoadMoreListener(this);
        header = new ClassicsHeader(getContext());
        header.setEnableLastTime(false);
        header.setTextSizeTitle(13);
        zp_srl.setRefreshHeader(header);
        zp_srl.setEnableLoadMore(false);
    }




    /**
     * The refresh layout calls this for a pull and for autoRefresh, which is how gotTop and
     * setAutoReFreshNoArrow lead here.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
       //初次刷新请求推荐接口  其余走列表接口
        if(isFirstLoad)
        {
            //已登录默认为推荐，未登录默认为最新
            if (H_Util.isLogin()) {
                newChoiceTv.setText("推荐");

            }
            else
            {
                newChoiceTv.setText("最新");
                new_industry_tv.setText("最新招聘");
                new_industry_tv.setTextColor(Color.parseColor("#ff5858"));
                newRecyclerView.setVisibility(View.GONE);
                new_industry_tv.setVisibility(View.VISIBLE);
            }
            requestRecommendPosition(true);
            isFirstLoad = false;
        }
        else {
            getData(817, true);
        }
    }

    /**
     * Left empty because load-more is switched off in initRefresh.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }


    /**
     * Closes every popup and the requirements window and resets the captions' colours; called
     * before any popup opens so only one shows at a time.
     */
    public void dismissAll()
    {
        resetAllColor();
        selector_hangye.dismiss();
        selector_quyu.dismiss();
        selector_zhiwei.dismiss();
        positionPopupWindow.dismissWindow();
        type_zuixin.dismiss();
        type_gongzi.dismiss();
        type_jingyan.dismiss();
        type_xueli.dismiss();
        type_fuli.dismiss();
        type_nianling.dismiss();
        type_xingbie.dismiss();
        if (zhaoPinAskWindow!=null) {
            zhaoPinAskWindow.disMiss();
        }
    }

    /**
     * False when the requirements window has not been built.
     */
    public boolean isAskShow()
    {
        return zhaoPinAskWindow!=null?zhaoPinAskWindow.isShow():false;
    }

    public boolean isViewShow()
    {

        // True while any filter popup or the requirements window is open; goSearch closes them
        // before leaving.
        return selector_hangye.isShow()
                ||selector_quyu.isShow()
                ||selector_zhiwei.isShow()
                ||type_zuixin.isShow()
                ||type_gongzi.isShow()
                ||type_jingyan.isShow()
                ||type_xueli.isShow()
                ||type_fuli.isShow()
                ||positionPopupWindow.isShow()
                ||type_nianling.isShow()
                ||type_xingbie.isShow()
                || (zhaoPinAskWindow != null && zhaoPinAskWindow.isShow());


    }


    /**
     * Puts fresh 全部 lists in place and resets the parent caption without setting askChanged, so
     * keys already built stay until askChanged is set elsewhere.
     */
    private void resetFilterConditions()
    {
        if(getActivity()!=null) {
            getMianShiFragment().setFabu_tv("要求");
            List<String> list = new ArrayList<String>();
            list.add("全部");
            wages = "全部";
            exps = new ArrayList<String>(list);
            edus = new ArrayList<String>(list);
            welfares = new ArrayList<String>(list);
            ages = new ArrayList<String>(list);
            sexs = new ArrayList<String>(list);
        }
    }


    private void commitFenlei()
    {
        // Reports the chosen second position id through recordInviteJob.
        FenvoLixRequest.getInstance().recordInviteJob(key_zhiwei_1);
    }


    private String getGZCompare(String what, int array)
    {

        // Maps a salary label to keys: 3k以下 gives "2,3,4", 全部 gives "", 面议 gives "1", any other
        // label its array index plus 2 (the label at index 2 gives "4"), and an unknown label "1".
        if (what.equals("3k以下")) {
            return "2,3,4";
        } else if (what.equals("全部")) {
            return "";
        } else if (what.equals("面议")) {
            return "1";
        } else {
            String[] strs = getResources().getStringArray(array);

            for (int i = 0; i < strs.length; i++) {
                if (strs[i].equals(what)) {
                    return (i + 2) + "";
                }
            }
            return "1";
        }
    }


    private String getExpOntherCompare(ArrayList<String> what, int array)
    {
        // Turns selected labels into 1-based array indexes joined by commas: labels at indexes 2
        // and 3 give "3,4". A lone 全部 gives "". When the number of matches equals the array length
        // minus one, every option but one is chosen and the result is also "". Used for experience
        // and for sex with the xingbie array.
        String id = "";
        if (what.size() == 1 && what.get(0).equals("全部")) {


        } else {

            for (String s : what) {
                String[] strs = getResources().getStringArray(array);

                for (int i = 0; i < strs.length; i++) {
                    if (strs[i].equals(s)) {
                        id += (i + 1) + ",";
                    }
                }
            }

            // Each matched label adds its 1-based index and a comma; the last comma is cut off
            // here. Every list holds at least one label of the array (全部 from the start).
            id = id.substring(0, id.length() - 1);

            String[] split = id.split(",");
            String[] strs = getResources().getStringArray(array);

            if (split.length == strs.length - 1) {
                id = "";
            }

        }
        return id;
    }


    private String getAgeOntherCompare(ArrayList<String> what, int array)
    {
        // Joins the age labels themselves, e.g. 16-20 and 21-25 give "16-20,21-25"; the array only
        // supplies the count for the all-chosen case, which gives "".
        String id = "";
        if (what.size() == 1 && what.get(0).equals("全部")) {


        } else {

            for (String s : what) {
                id += s + ",";
            }

            id = id.substring(0, id.length() - 1);
            String[] split = id.split(",");
            String[] strs = getResources().getStringArray(array);
            if (split.length == strs.length - 1) {
                id = "";
            }

        }

        return id;
    }



	private String getOntherCompare(ArrayList<String> what, int array) {
		// Welfare version of getExpOntherCompare: 1-based indexes into fuli1, "" for 全部 alone or
		// for the all-chosen count.
		String id = "";
		if (what.size() == 1 && what.get(0).equals("全部")) {


		} else {

			for (String s : what) {
				String[] strs = getResources().getStringArray(array);

				for (int i = 0; i < strs.length; i++) {
					if (strs[i].equals(s)) {
						id += (i + 1) + ",";
					}
				}
			}

			id = id.substring(0, id.length() - 1);

			String[] split = id.split(",");
            String[] strs = getResources().getStringArray(array);

			if (split.length == strs.length - 1) {
				id = "";
			}

		}
		return id;
	}

	/**
	 * 学历筛选条件
	 */
	private String getEDUOntherCompare(ArrayList<String> what, int array) {
		// Keeps the labels but splits 高中/技校 into two: 本科 and 高中/技校 give "本科,高中,技校", three parts
		// for the all-chosen count.
		String id = "";
		if (what.size() == 1 && what.get(0).equals("全部")) {


		} else {

			for (String s : what) {
				if (s.equals("高中/技校")) {
					id += "高中,技校,";
				} else {
					id += s + ",";
				}

			}

			id = id.substring(0, id.length() - 1);
			String[] split = id.split(",");
			String[] strs = getResources().getStringArray(array);
			if (split.length == strs.length - 1) {
				id = "";
			}

		}

		return id;
	}


	private String getCompare(String what, int array) {
		// 1-based index of the label; a missing label gives "1", the same as the first label.
		String[] strs = getResources().getStringArray(array);
		for (int i = 0; i < strs.length; i++) {
			if (strs[i].equals(what)) {
				return (i + 1) + "";
			}
		}
		return "1";
	}


	private String getCompare1(String what, int array) {
		// 0-based index of the label; a missing label gives "0", the same as the first label.
		String[] strs = getResources().getStringArray(array);
		for (int i = 0; i < strs.length; i++) {
			if (strs[i].equals(what)) {
				return i + "";
			}
		}
		return "0";
	}

	private String getString(int index, int array) {
		// Throws when index falls outside the array.
		String strs[] = getResources().getStringArray(array);
		return strs[index];
	}

	/**
	 * Highlights a caption while its popup is open; resetColor and resetAllColor return it to
	 * black.
	 */
	private void setColor(TextView textView) {
		textView.setTextColor(getResources().getColor(R.color.color_friendInfo_accept));
	}

	private void setColor1(TextView textView) {
	}

	private void resetColor(TextView textView) {
		textView.setTextColor(getResources().getColor(R.color.black));
	}

	private void resetColor1() {
	}

	private void resetAllColor() {
        // Also turns the recommend row's arrow back down.
        resetColor(newChoiceTv);
        newChoiceIv.setImageResource(R.drawable.bc_jiantou_down);
		resetColor(rb_zuixin);
		resetColor(rb_fuli);
		resetColor(rb_jingyan);
		resetColor(rb_gongzi);
		resetColor(rb_xinbie);
		resetColor(rb_quyu);
		resetColor(rb_zhiwei);
		resetColor(rb_nianling);
		resetColor(rb_xueli);
	}

	/**
	 * Handles results by request code: the apply screens show a notice, 10330 clears the message
	 * count, 30552, 11234, 38722 and 10040 may leave multi-select, 10052 applies a position from
	 * the search screen, 10086 removes a deleted row, 12377 and 12366 reload, and 12388 and 12399
	 * show a notice.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK skips every branch.
		if (!(resultCode == Activity.RESULT_OK)) {
			LogHelper.i("onActivityResult:data为空");
		} else {
			switch (requestCode) {
				case FOR_RESULT_BAOMING_QIUZHI:
					// flag=true ends multi-select; the notice shows 150 ms later either way,
					// through the dialog built once by initAlertDialog(0).
					if (data!=null) {
						Bundle extras = data.getExtras();
						boolean flag=extras.getBoolean("flag");
						if (flag) {
							if(_moreMode) {
								set_moreMode(false);
							}
						}

					}
					String title_qr_0 = "亲，你的招聘邀请已投递给求职者，请耐心等待求职者的回复。如急需招聘，请主动和对方建立联系，如果想长期关注求职方，可主动加对方为好友，以便后续联系方便。网络招聘需谨慎，谨防求职骗局，如发现违法求职，请及时报警和举报！非常感谢你对我们的信任，我们会用心做好我们的服务，谢谢！";
                    String title_0 = title_qr_0;

					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							initAlertDialog(0);
							normalAlertDialog.setTitle(title_0);
							normalAlertDialog.setButtonSureVisable(false);
							normalAlertDialog.setButtonCancleVisable(false);
							normalAlertDialog.setButtonMIDVisable(true);
							normalAlertDialog.setBtuttonMidName("好的");
							normalAlertDialog.show();
						}
					},150);

					break;
				case FOR_RESULT_BAOMING_ZHAOPIN:
					if (data!=null) {
						Bundle extras = data.getExtras();
						boolean flag=extras.getBoolean("flag");
						if (flag) {
                            if(_moreMode) {
                                set_moreMode(false);
                            }

						}
					}

					String title_sq_0 = "亲，你的求职申请已投递给招聘单位，请耐心等待招聘方的回复。如急需求职，请主动和对方建立联系，如果想长期关注招聘方，可主动加对方为好友，以便后续联系方便。网络求职需谨慎，谨防招聘骗局，如发现违法招聘，请及时报警和举报！非常感谢你对我们的信任，我们会用心做好我们的服务，谢谢！";
                    String title_1 = title_sq_0;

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
					},150);

					break;
				case 10330:
					// Returning from the message screen marks the message cache for refresh and
					// zeroes the unread count.
					dConfig.xx_zp_refresh = true;
					dConfig.xx_zp_count = 0;
					setTopView(dConfig.xx_zp_count, dConfig.xx_zp_avatar);
					break;
				case 30552:
					if (data!=null) {
						Bundle extras = data.getExtras();
						if (extras.getInt("status") == 1) {
                            set_moreMode(false);
                            ToastHelper.show("分享成功啦");
						}
						extras.getInt("type", 0);
						extras.getInt("sum", 0);
						extras.getString("ids","0");
					}
					break;

				case 10052:
					// The search screen sends back type, the fromReMen flag, clear_red and a
					// position name; with a name, both keys and start_zhiwei_id take the returned
					// id and the father id falls back to it. An auto-refresh then fetches with the
					// new keys.
					type = data.getExtras().getInt("type", 3);
					fromReMen = data.getExtras().getBoolean("from_renmen", false);
					clearRed = data.getExtras().getInt("clear_red", 1);
					rm_zhiwei = data.getExtras().getString("zhiwei", "");
					if (!rm_zhiwei.isEmpty()) {
						rb_zhiwei.setText(rm_zhiwei);
						key_zhiwei = data.getExtras().getString("id", "0");
                        key_zhiwei_1=key_zhiwei;
                        start_zhiwei_id=key_zhiwei;
						key_zhiwei_father_id = data.getExtras().getString("father_id", "0");
						if (fromReMen) {
							fromRMPostion = true;
						}
						if (key_zhiwei_father_id.equals("0")) {
							key_zhiwei_father_id = key_zhiwei;
						}
						key_ep_id = data.getExtras().getString("ep_id", "");
					}
					setAutoReFreshNoArrow();
					break;
				case 10086://删除一个招聘
					if (data != null) {
						// Removes the row whose index the detail screen returned under "id".
						int poisiton = data.getExtras().getInt("id");
						zhaoPinBeans.remove(poisiton);
						lv_zhaoPin_adapter.notifyDataSetChanged();
					}
					break;
                case 11234:
                // 38722 is the request code the batch collect passes to CTools.gotoShouCang;
                // status 1 leaves multi-select.
                case 38722:
                    if (data != null) {
                        int status = data.getExtras().getInt("status");
                        if (status == 1) {
                            set_moreMode(false);
                        }
                    }
                    break;
				case 12377:
					toSend();
					break;
                case 12399:
                case 12388:
					String title_qr = "企业招聘发布邀请成功，请加对方为好友，以便后续联系方便，谢谢使用快捷招聘，网络招聘需谨慎，谨防求职骗局，如发现违法求职者，请及时报警和举报！";
				    String title_sq = "个人求职简历申请成功，请加对方为好友，以便后续联系方便，谢谢使用快捷招聘，网络求职需谨慎，谨防招聘骗局，如发现违法招聘，请及时报警和举报！";
					// 12388 shows the invitation text and 12399 the application text.
					String title = requestCode == 12388 ? title_qr : title_sq;
                    // As in the 4677 and 4678 branches, initAlertDialog makes normalAlertDialog
                    // first if no other path has.
                    handler.postDelayed(new Runnable() {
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
                    },150);
					break;
				case 10040:
					set_moreMode(false);
					break;
				case 12366:
					// Resets filters, shows the cached list and requests a fresh first page.
					setToMoRen();
					getLoacalData(type, true, false);
					break;
			}
		}
	}



	public void toSend() {
		// Resets filters. With fromRMPostion set it rebuilds the current list with pending
		// postings on top and retries their upload; otherwise it shows the cached list and
		// refetches.
		setToMoRen();
		if (fromRMPostion) {
			// isFirstFresh false makes handData_ZP copy zhaoPinBeans and put every pending posting
			// on top unfiltered; 4 is not 817, so no tip or paging step runs.
			handlSuccessData(4, "", false);
			updateQiuZhiZhaoPinData();
		} else {

			getLoacalData(type, true, false);
		}

	}




	/**
	 * Shared with positionPopupWindow: leftPosition, rightPosition and the chosen industry.
	 * initViews fills it with -1 rows; requestRecommendPosition and TYPE_INDUSTRY update it.
	 */
	private Map<String, Object> map = new HashMap<String, Object>();

	/**
	 * Wired by ButterKnife and also called from onClick for rl_sousuo. Closes popups and
	 * multi-select first, then opens search with the type and current city; the answer comes back
	 * as 10052.
	 */
	@OnClick(R.id.rl_sousuo)
	void goSearch() {
		if (isViewShow()) {
			dismissAll();
		}
		if (_moreMode) {
			onBack();
		}
		Intent intent = new Intent(getActivity(), SearchZPActivity.class);
		new Bundle();
		intent.putExtra("cur_type", type);
		intent.putExtra("curCityInfo", curQuYuInfo);
		startActivityForResult(intent, 10052);

		getActivity()
				.overridePendingTransition(R.anim.activity_translate_out_1,
						R.anim.tt_stay);
	}

	@Override
	public void onClick(View v) {
		// Drops taps that follow the previous one too quickly.
		if (H_Util.isFastClick()) {
			return;
		}

		switch (v.getId()) {
			case R.id.rb_zuixin:
			case R.id.new_choice_layout:
				// Each filter button toggles its popup: when open it closes and un-highlights;
				// when closed it closes all others, opens, stops the pager from swiping and
				// highlights the caption.
				if (positionPopupWindow.isShow()) {
					newChoiceIv.setImageResource(R.drawable.bc_jiantou_down);
					positionPopupWindow.dismissWindow();
					resetColor(rb_zuixin);
					resetColor(newChoiceTv);

				} else {
					dismissAll();
					positionPopupWindow.showWindow(handler,
							TYPE_INDUSTRY, map);
					getMianShiFragment().setPagerScrollable(false);
					setColor(rb_zuixin);
					setColor(newChoiceTv);
					newChoiceIv.setImageResource(R.drawable.bc_common_shang);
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
			case R.id.rb_zhiwei:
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
			case R.id.bt_yi:
				// Batch apply. The user's own postings can't be applied to: all own shows a notice
				// only; some own shows a dialog whose confirm starts the apply screen with the
				// whole selection; none own starts it directly.
				if (containList.size() == 0) {
					ToastHelper.show("请选择");
					break;
				}
				isNeedCancleMore = false;
				boolean isAllMySelf = true;
				boolean haveMySelf = false;
				for (MSFXBean item : containList) {
					if (H_Util.getUserId().equals(item.getUser_id())) {
						haveMySelf = true;
					} else {
						isAllMySelf = false;
					}
				}
				if (isAllMySelf) {
					initAlertDialog(1);
					noteNoQRSQDialog.setTitle("选择的招聘中，自己发布的招聘不能申请！");
					noteNoQRSQDialog.show();
				} else if (haveMySelf) {
					initAlertDialog(2);
					noteNoQRSQDialogOther.setTitle("选择的招聘中，自己发布的招聘不能申请！");
					noteNoQRSQDialogOther.show();
				} else {
					Intent intent = new Intent(getActivity(),
							ZhaoPinBaoMingActivity_B.class);
					intent.putExtra("job_id", getContainString());
					intent.putExtra("create_user_id", getContaitUserIDString());
					startActivityForResult(intent, FOR_RESULT_BAOMING_ZHAOPIN);
				}
				break;
			case R.id.bt_er:
				if (containList.size() == 0) {
					ToastHelper.show("请选择");
					break;
				}
				isNeedCancleMore = false;
				tmepContainList.clear();
				// Batch collect: rows with gk_type above 0 are left out of tmepContainList. All
				// restricted shows a notice; some restricted shows a dialog whose confirm collects
				// the rest; none restricted sends one row to H_Util.gotoShouCang by its saved list
				// position and several to CTools.gotoShouCang with request 38722.
				boolean isAllQuanXian = true;
				boolean isHaveQuanXin = false;
				for (MSFXBean item : containList) {
					if (item.getGk_type() > 0) {
						isHaveQuanXin = true;
					} else {
						isAllQuanXian = false;
						tmepContainList.add(item);
					}
				}
				if (isAllQuanXian) {
					initAlertDialog(3);
					shoucangDialog_0.setTitle("设置了权限的招聘无法收藏");
					shoucangDialog_0.show();
				} else if (isHaveQuanXin) {
					initAlertDialog(4);
					shoucangDialog_1.setTitle("设置了权限的招聘无法收藏");
					shoucangDialog_1.show();
				} else {
					if (tmepContainList.size() == 1) {
						H_Util.gotoShouCang(getActivity(),
								H_FX_SC_Util
										.getGZQSC_ZP_Single_XYZP(zhaoPinBeans
												.get(tmepContainList.get(0).getPosition())));
						break;
					}
					CTools.gotoShouCang(getActivity(), CTools.getGZQSC_ZP(tmepContainList,type),38722);// 都不匹配才收藏
				}
				break;
			case R.id.bt_san:
				if (containList.size() == 0) {
					ToastHelper.show("请选择");
					break;
				}
				tmepContainList.clear();
				// Batch share, split the same way; the some-restricted dialog's confirm shares the
				// rest through myFenXiang.
				boolean isfAllQuanXian = true;
				boolean isfHaveQuanXin = false;
				for (MSFXBean item : containList) {
					if (item.getGk_type() > 0) {
						isfHaveQuanXin = true;
					} else {
						isfAllQuanXian = false;
						tmepContainList.add(item);
					}
				}
				if (isfAllQuanXian) {
					initAlertDialog(5);
					fenxiangDialog_0.setTitle("设置了权限的招聘无法分享");
					fenxiangDialog_0.show();
				} else if (isfHaveQuanXin) {
					initAlertDialog(6);
					fenxiangDialog_1.setTitle("设置了权限的招聘无法分享");
					fenxiangDialog_1.show();
				} else {
					myFenXiang();
				}
				break;
			case R.id.rl_sousuo:
				goSearch();
				break;
			// Opens the message screen; its return as 10330 clears the unread count.
			case R.id.rl_xiaoxi:
				Intent intent1 = new Intent(getActivity(),
						QuanZhi_XiaoXi_Activity.class);
				intent1.putExtra("type", type);
				startActivityForResult(intent1, 10330);

				break;
		}
	}

	private void sendShanChu(final String resume_id, final int position) {
		// Runs the delete request from a ThreadPool worker.
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				sendShanChuThread(resume_id, position);

			}
		});

	}

	private void sendShanChuThread(final String resume_id, final int position) {
		// Posts DelRecruit with the account credentials. On success it removes the row at the
		// given position, flags a refetch for the next resume, marks the id in SQLOperator table
		// 7, broadcasts a refresh and cancels the posting's notification.
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL
				+ "personal_info.ashx");
		params.addBodyParameter("action", "DelRecruit");
		params.addBodyParameter("recruit_id", "" + resume_id);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.post_xutils(params, new ResponseListener() {

			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					ToastHelper.show("" + jsonObject.optString("info"));
					H_Util.set_is_ms_onresume_refresh();
					zhaoPinBeans.remove(position);
					lv_zhaoPin_adapter.notifyDataSetChanged();
					isShanChu = true;
					SQLOperator.getInstance().insertOrUpdate(7, resume_id);
					getNavigationActivity().getNewMessage();
					getActivity().sendBroadcast(
							new Intent("com.fenvolix.broadcast.ACTION_RESTREFRESH_QIUZHI"));
					// type - 2 is 2 for postings, the same number sendZhaoPinInfo passes to
					// showNotify.
					MyNotification.getInstance().cancleNotify(getActivity(),
							Integer.parseInt(resume_id), type - 2);
					MessageSorketManager.getInstance().sendNewM(
							H_Util.getUserId());
				} catch (Exception e) {
					e.printStackTrace();
					ToastHelper.show("网络不给力，请稍候重试");
				}

			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onFail(String response) {
				ToastHelper.show("网络不给力，请稍候重试");
			}
		});
	}

	/** 回到顶部并刷新列表。 */
	public void toRefreshData() {

		// Makes the recommend requests start a location request; the reset runs 200 ms later after
		// scrolling to the top.
		locationChanged = true;
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				lv_forall.setSelection(0);
				toRestRefreshData();

			}
		}, 200);

	}

	/** 恢复默认筛选并刷新列表。 */
	public void toRestRefreshData() {
		// Resets filters and re-requests recommended positions. Logged-in users also get an
		// auto-refresh; guests see the cached list, which getLoacalDataStart also auto-refreshes.
		this.setToMoRen();
		requestRecommendPosition(true);
		if (H_Util.isLogin()) {
			setAutoReFreshNoArrow();
		} else {
			getLoacalDataStart(type, false);
		}
	}

	@Override
	public void onDismiss() {
		// Dismiss callback of the TypeSeletor_Record popups.
		getMianShiFragment().setPagerScrollable(true);
		resetAllColor();
	}

	@Override
	public void onDismiss_1() {
		// Dismiss callback of type_fuli.
		getMianShiFragment().setPagerScrollable(true);
		resetAllColor();

	}

	public boolean onTouchEvent(MotionEvent event) {
		// Not an override; a host forwards touches here. Each popup closes on an outside touch,
		// and the event goes on to the activity.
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

	public boolean isShowCurQiuZhiList(JSONObject object) {
		// Decides whether a locally saved resume matches the current filters; each key skips its
		// check at its default sentinel ("0", "1" or 不限). An exception keeps the result reached so
		// far. A birthday giving age 23 falls in bucket 3, which matches a key whose label is
		// third in the nianling array.
		boolean isCanShow = true;
		try {
			String jsonInfo = object.optString("ResumeJson");
			JSONObject jsonObject = new JSONObject(jsonInfo);
			jsonObject.optString("Hope_addressID");
			jsonObject.optString("Hope_address");
			String positionID = jsonObject.optString("Hope_PositionNo");
			String gongzi = jsonObject.optString("nowSalary");
			String jingyan = jsonObject.optString("WorkTime");
			String xueli = jsonObject.optString("education");
			String sex = jsonObject.optString("sex");
			String fuli = jsonObject.optString("Hope_welfare");
			String nianling = jsonObject.optString("birthday");
			jsonObject.optString("all_area_id");

			if (!key_zhiwei.equals("0")) {
				if (!positionID.equals(key_zhiwei_1)) {
					isCanShow = false;
				}
			}
			if (!key_gongzi.equals("0")) {
				if (!getCompare1(gongzi, R.array.qiwangxinzi).equals(key_gongzi)) {
					isCanShow = false;
				}
			}
			if (!key_jingyan.equals("1")) {
				if (!getCompare(jingyan, R.array.nianxian).equals(key_jingyan)) {
					isCanShow = false;
				}
			}
			if (!key_xueli.equals("不限")) {
				if (!xueli.equals(key_xueli)) {
					isCanShow = false;
				}
			}
			if (!key_xingbie.equals("1")) {
				if (!getCompare(sex, R.array.xingbie).equals(key_xingbie)) {
					isCanShow = false;
				}
			}
			if (!key_fuli.equals("1")) {
				if (!fuli
						.contains(getString(Integer.parseInt(key_fuli),
								R.array.xingbie))) {
					isCanShow = false;
				}
			}
			int age = CTools.GetAge(nianling);
			getCompare(key_nianling, R.array.nianling);
			if (!key_nianling.equals("不限")) {
				// 年龄段序号：16-20为2，21-25为3，26-30为4，31-40为5，40以上为6，其余为1
				int x = 1;
				if (age <= 20 && age >= 16) {
					x = 2;
				} else if (age <= 25 && age >= 21) {
					x = 3;
				} else if (age <= 30 && age >= 26) {
					x = 4;
				} else if (age <= 40 && age >= 31) {
					x = 5;
				} else if (age > 40) {
					x = 6;
				}
				String nlIndex = getCompare(key_nianling, R.array.nianling);
				if (!nlIndex.equals(x + "")) {
					isCanShow = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isCanShow;
	}

	public List<Boolean> isShowCurZhaoPinList(JSONObject object) {
		// Checks each job in the saved posting's JobList and returns one flag per job; empty keys
		// also skip a check. Age passes when the key label starts with the job's age text, e.g.
		// key 21-25 and age 21. handData_ZP reads this list by the same index as
		// produceZhaoPinBean's beans, so JobList must hold the jobs in that order.
		List<Boolean> isShow = new ArrayList<Boolean>();
		try {
			String jsonInfo = object.optString("ResumeJson");
			JSONObject jsonObject_0 = new JSONObject(jsonInfo);
			JSONArray jsonArray = jsonObject_0.getJSONArray("JobList");
			for (int i = 0; i < jsonArray.length(); i++) {
				boolean isCanShow = true;
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				jsonObject.optString("workAddressID");
				jsonObject.optString("workAddress");
				String positionID = jsonObject.optString("jobPositonID");
				String gongzi = jsonObject.optString("salary");
				String jingyan = jsonObject.optString("workTime");
				String xueli = jsonObject.optString("education");
				String sex = jsonObject.optString("sex");
				String fuli = jsonObject.optString("epRange");
				String nianling = jsonObject.optString("age");
				jsonObject.optString("all_area_id");

				if (!key_zhiwei.equals("0")) {
					if (!positionID.equals(key_zhiwei_1)) {
						isCanShow = false;
					}
				}
				if (!key_gongzi.isEmpty() && !key_gongzi.equals("0")) {
					if (!getCompare1(gongzi, R.array.qiwangxinzi).equals(
							key_gongzi)) {
						isCanShow = false;
					}
				}
				if (!key_jingyan.isEmpty() && !key_jingyan.equals("1")) {
					if (!getCompare(jingyan, R.array.nianxian).equals(
							key_jingyan)) {
						isCanShow = false;
					}
				}
				if (!key_xueli.isEmpty() && !key_xueli.equals("不限")) {
					if (!xueli.equals(key_xueli)) {
						isCanShow = false;
					}
				}
				if (!key_xingbie.isEmpty() && !key_xingbie.equals("1")) {
					if (!getCompare(sex, R.array.xingbie)
							.equals(key_xingbie)) {
						isCanShow = false;
					}
				}
				if (!key_fuli.isEmpty() && !key_fuli.equals("1")) {
					if (!fuli.contains(getString(Integer.parseInt(key_fuli),
							R.array.xingbie))) {
						isCanShow = false;
					}
				}
				if (!key_nianling.isEmpty() && !key_nianling.equals("不限")) {
					if (!key_nianling.startsWith(nianling.trim())) {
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

	/** 当前筛选条件是否全部为默认值 */
	public boolean isMoRenData() {
		// Gates the merge of pending local items into a refresh: any requirement or position
		// filter, a mode other than 1, or an area other than moren_areaID makes it false.
		return 1 == sm_type && moren_areaID.equals(key_quyu)
				&& "0".equals(key_zhiwei_1) && "0".equals(key_zhiwei)
				&& "".equals(key_gongzi) && "".equals(key_jingyan)
				&& "".equals(key_xueli) && "".equals(key_fuli)
				&& "".equals(key_nianling) && "".equals(key_xingbie);
	}



    public void setToMoRen() {
        // Returns every filter, caption, popup row and index to its default without fetching;
        // callers fetch afterwards. Position keys survive while fromRMPostion is set, key_quyu
        // returns to the cached city through readLocationInfo when one exists, resetDefault puts
        // the requirement lists back to 全部, and askChanged makes the next getData rebuild the
        // keys.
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
        // The requirements window keeps its selections; the next request rebuilds the keys from them.
        askChanged = true;
        resetAllColor();
        rb_xueli.setText("学历");
        rb_nianling.setText("年龄");
        rb_xinbie.setText("性别");
        rb_gongzi.setText("工资");
        rb_jingyan.setText("经验");
        if ((H_Util.isLogin()) && (JOBSIZE > 0)) {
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
        selector_quyu.clear();
        selector_quyu.setQuanGuoSelect(true);

        index_zuixin = 0;
        l_top_first_zuixin = 0;
        l_top_all_zuixin = 0;
        index_gongzi = 0;
        l_top_first_gongzi = 0;
        l_top_all_gongzi = 0;
        index_jingyan = 0;
        l_top_first_jingyan = 0;
        l_top_all_jingyan = 0;
        index_xueli = 0;
        l_top_first_xueli = 0;
        l_top_all_xueli = 0;
        index_age = 0;
        l_top_first_age = 0;
        l_top_all_age = 0;
        index_sex = 0;
        l_top_first_sex = 0;
        l_top_all_sex = 0;
        index_zhiwei = 0;
        index_r_zhiwei = 0;
        l_top_first_zhiwei = 0;
        l_top_all_zhiwei = 0;
        r_top_first_zhiwei = 0;
        r_top_all_zhiwei = 0;
        index_quyu = -1;
        index_r_quyu = -1;
        l_top_first_quyu = 0;
        l_top_all_quyu = 0;
        r_top_first_quyu = 0;
        r_top_all_quyu = 0;

        resetDefault();
        readLocationInfo();
        if (zhaoPinAskWindow != null) {
            zhaoPinAskWindow.resetAllAdapter();
            getMianShiFragment().setFabu_tv("要求");
        }
    }

    public void initSaveInfo() {
        // Opens the per-user store and empties localData so the next read reloads it.
        sharedPreferences = getActivity().getSharedPreferences(H_Util.getUserId() + "_db_local_ms", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        localData = "";
    }

    public void readMSAllLocalData(int type) {
        // Opens the store if initSaveInfo has not. For type 4 the key is "4_local_ms_name"; a
        // missing value gives "".
        if (sharedPreferences == null) {
            sharedPreferences = getActivity().getSharedPreferences(H_Util.getUserId() + "_db_local_ms", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
        }
        localData = sharedPreferences.getString(type + "_local_ms_name", "");
    }

    public void saveMSAllLocalData(int type) {
        // apply writes in the background; localData must already hold the response.
        editor.putString(type + "_local_ms_name", localData);
        editor.apply();
    }

    public void getLoacalData(int type, boolean isBack, boolean toMian) {
        // Shows the cached response first unless fromReMen is set, then requests page 1.
        if (!fromReMen) {
            if (localData.isEmpty()) {
                readMSAllLocalData(type);
            }
            handlSuccessData(817, localData, true, true, true);
        }
        getData(817, true);
    }

    public void getLoacalDataStart(int type, boolean isBack) {
        // Shows localData as it stands, without re-reading it, then starts an auto-refresh.
        if (!fromReMen) {
            handlSuccessData(817, localData, true, true, true);
        }
        setAutoReFreshNoArrow();
    }

    public void setAutoReFreshNoArrow() {
        // Hides the pull arrow while the automatic refresh shows its progress animation and puts
        // it back one second later.
        header.setArrowDrawable(null);
        header.setProgressAnima();
        zp_srl.autoRefresh();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                header.setArrowResource(R.drawable.bc_common_jiazai);
            }
        }, 1000);
    }

    public void handlSuccessData(int loadType, String response, boolean isFirstFresh) {
        handlSuccessData(loadType, response, isFirstFresh, false, false);
    }

    public void handlSuccessData(int loadType, String response, boolean isFirstFresh, boolean isToMain, boolean isLocaData) {
        // Parse errors are caught so the save and redraw below still run. A logged-in refresh with
        // a non-empty response that differs from localData and passes checkDefault becomes the new
        // cached list; replaying the cache passes localData itself, so it is not written again.
        try {
            handData_ZP(loadType, response, isFirstFresh, isLocaData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (H_Util.isLogin() && loadType == 817 && (!response.isEmpty())) {
            if ((localData.isEmpty() || (!localData.equals(response))) && checkDefault()) {
                localData = response;
                saveMSAllLocalData(type);
            }
        }
        // isToMain defers the redraw to a later handler turn.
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
        // Resume-list parser: records the first item's time on a refresh and toasts when a later
        // page is empty, then merges.
        QiuZhiAllBean qiuZhiAllBean = null;
        if (!response.isEmpty()) {
            qiuZhiAllBean = QiuZhiAllBean.newInstance(response);
        }

        if (loadType == 817) {
            if ((qiuZhiAllBean != null) && (qiuZhiAllBean.getList().size() > 0)) {
                startUpdateTime = qiuZhiAllBean.getList().get(0).getUpdateNormalTime();
            }
        } else {
            if (qiuZhiAllBean == null || qiuZhiAllBean.getList().size() <= 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.show("已经全部加载完毕");
                    }
                });
            }
        }
        handData_MS(loadType, qiuZhiAllBean != null ? qiuZhiAllBean.getList() : null);
    }

    public void handData_MS(int loadType, List<QiuZhiBean> addQiuZhiBeans) throws Exception {
        // Same merge as handData_ZP for resumes (cur_type 3): on a default refresh, pending
        // resumes the response lacks are added if they match the filters, and ones the server
        // returned with an id differing from the local id are deleted from the pending store. The
        // list is then sorted with ComparatorMianShi.
        List<QiuZhiBean> temp_add_qiuzhi = null;
        // Merge locally saved resumes that the server list does not contain yet
        if ((loadType == 817) && isMoRenData()) {
            if (CTools.msqzInfoMap.size() > 0) {
                List<String> delteIDs = new ArrayList<String>();
                Iterator<Map.Entry<String, JSONObject>> iter = CTools.msqzInfoMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, JSONObject> entry = iter.next();
                    String uploadID = entry.getKey();
                    JSONObject json = entry.getValue();
                    int cur_type = Integer.parseInt(json.optString("cur_type"));
                    if (cur_type == 3) {
                        boolean isChongfu = false;
                        boolean isNoUpLoaded = false;
                        if ((addQiuZhiBeans != null) && (addQiuZhiBeans.size() > 0)) {
                            for (QiuZhiBean qiuZhiBean : addQiuZhiBeans) {
                                if (qiuZhiBean.getLocal_id().equals(uploadID)) {
                                    isChongfu = true;
                                    if ((qiuZhiBean.getId() == null) || (qiuZhiBean.getId().isEmpty()) || (qiuZhiBean.getLocal_id().equals(qiuZhiBean.getId()))) {
                                        isNoUpLoaded = true;
                                    }
                                    break;
                                }
                            }
                        }
                        if (!isChongfu) {
                            QiuZhiBean qiuzhiBean = produceQiuZhiBean(json);
                            if ((qiuzhiBean != null) && isShowCurQiuZhiList(json)) {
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

        if (loadType == 817) {
            qiuZhiBeans.clear();
        }

        if ((temp_add_qiuzhi != null) && (temp_add_qiuzhi.size() > 0)) {
            for (int i = temp_add_qiuzhi.size() - 1; i >= 0; i--) {
                QiuZhiBean qiuZhiBean = temp_add_qiuzhi.get(i);
                qiuZhiBeans.add(qiuZhiBean);
            }
        }

        if ((addQiuZhiBeans != null) && (addQiuZhiBeans.size() > 0)) {
            qiuZhiBeans.addAll(addQiuZhiBeans);
        } else {
            // An empty page gives back the page number it took.
            if (page > 1) {
                page--;
            }
        }

        if ((loadType == 817) && (qiuZhiBeans.size() > 0)) {
            ComparatorMianShi comparator = new ComparatorMianShi();
            Collections.sort(qiuZhiBeans, comparator);
        }
        if (temp_add_qiuzhi != null) {
            temp_add_qiuzhi.clear();
        }
    }

    public QiuZhiBean produceQiuZhiBean(JSONObject json) throws Exception {
        // Builds a list row from a saved resume. The local my_id serves as both local id and id
        // until the server assigns one; send_time in milliseconds becomes whole seconds, 5000
        // giving 5.
        QiuZhiBean qiuZhiBean = new QiuZhiBean();
        qiuZhiBean.setUser_id(H_Util.getUserId());
        qiuZhiBean.setAvatar(json.optString("image_path_0"));
        qiuZhiBean.setHope_Position(json.optString("Hope_Position"));
        qiuZhiBean.setName(json.optString("name"));
        qiuZhiBean.setSex(json.optString("sex"));
        qiuZhiBean.setBirthday("" + CTools.GetAge(json.optString("birthday")));
        qiuZhiBean.setEducation(json.optString("education"));
        qiuZhiBean.setWorkTime(json.optString("WorkTime"));
        qiuZhiBean.setLiandainMs("");
        qiuZhiBean.setUpdate_Time("");
        qiuZhiBean.setUpdate_mill((int) (Long.parseLong(json.optString("send_time")) / 1000));
        qiuZhiBean.setLocal_id(json.optString("my_id"));
        qiuZhiBean.setId(json.optString("my_id"));
        qiuZhiBean.setUploadStatus(Integer.parseInt(json.optString("status")));
        qiuZhiBean.setIs_show(json.optString("is_show"));
        qiuZhiBean.setSalary(json.optString("Hope_salary"));
        qiuZhiBean.setLiandainMs(json.optString("geld_miaoshu"));
        return qiuZhiBean;
    }


    public void sendQiuZhiJianLi(final String id, final JSONObject json) throws Exception {
        // Marks the saved resume as sending (status 2), sends it with its images and videos, and
        // on success deletes it from the pending store, fills in server id, time and avatar on the
        // matching row, writes SQLOperator table 1, shows notifications and resorts. Failure puts
        // status 1 back so a later retry sends it again.
        json.remove("status");
        json.put("status", "2");
        String jsonID = json.optString("my_id");
        CTools.updateQZMSInfo(jsonID, jsonID, json);
        String jsonString = json.optString("ResumeJson");
        boolean isQiuZhiZhe = json.getBoolean("is_qiuzhizhe");
        ArrayList<String> origin_img_list = new ArrayList<String>();
        ArrayList<String> origin_movis_list = new ArrayList<String>();
        int imageCount = json.getInt("image_count");
        int moiveCount = json.getInt("miove_count");

        for (int i = 0; i < imageCount; i++) {
            origin_img_list.add(json.optString("image_path_" + i));
        }
        for (int i = 0; i < moiveCount; i++) {
            origin_movis_list.add(json.optString("miove_path_" + i));
        }
        String isShow = json.optString("is_show");
        String showIDs = json.optString("is_look");
        String look_type = json.optString("look_type");
        boolean isShowCaogao = json.getBoolean("isShowCaogao");
        FenvoLixRequest.getInstance().sendQiuZhiCreateData(isShowCaogao ? "1" : "0", isShow, showIDs, look_type
                , id, 0, jsonString, isQiuZhiZhe, origin_img_list, origin_movis_list, new HttpBack() {
                    @Override
                    public void success(String str) {
                        try {
                            JSONObject object = new JSONObject(str);
                            CTools.delQZMSInfo(id);
                            CTools.saveQZMSInfo();
                            String dateTime = object.optString("time");
                            String resume_id = object.optString("resume_id");
                            SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String shangxiajia = object.optString("shelvesDown");
                            String toudi = object.optString("is_application");
                            String resumer_id = object.optString("resumeUserid");
                            String str_queue = object.optString("Str_queue");
                            // The server time is parsed as yyyy-MM-dd HH:mm:ss and kept as seconds
                            // in an int.
                            int qtzHaoMiao = (int) (sim.parse(dateTime).getTime() / 1000);
                            MyNotification.getInstance().showNotify(
                                    getActivity(), "系统消息：求职简历发布成功", Integer.parseInt(resume_id), 1);
                            MyNotification.getInstance().showNotifyAgain(H_Util.getUserId(), getActivity(), "系统消息：快捷招聘再次提醒", Integer.parseInt(resume_id), 5, str_queue);
                            MessageSorketManager.getInstance().sendNewM(H_Util.getUserId());
                            for (QiuZhiBean qiuzhi : qiuZhiBeans) {
                                if (qiuzhi.getLocal_id().equals(id)) {
                                    qiuzhi.setUploadStatus(0);
                                    qiuzhi.setUpdate_mill(qtzHaoMiao);
                                    qiuzhi.setId(resume_id);
                                    qiuzhi.setAvatar(object.optString("avatar"));
                                    SQLOperator.getInstance().insertOrUpdate(
                                            1, resumer_id, qiuzhi.getName(), qiuzhi.getAvatar(),
                                            qiuzhi.getSex(), qiuzhi.getBirthday(), qiuzhi.getEducation(),
                                            qiuzhi.getWorkTime(), qiuzhi.getLiandainMs(),
                                            resume_id, qiuzhi.getHope_Position(), dateTime, shangxiajia, toudi);
                                }
                            }
                            ComparatorMianShi comparator = new ComparatorMianShi();
                            Collections.sort(qiuZhiBeans, comparator);
                            lv_forall.setSelection(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(String str) {
                        try {
                            json.put("status", "1");
                            String jsonID = json.optString("my_id");
                            CTools.updateQZMSInfo(jsonID, jsonID, json);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void finish() {

                    }
                });
    }

    private boolean checkAskIsNone() {
        // True when none of the six requirement keys is set.
        return key_xingbie.isEmpty() && key_gongzi.isEmpty() &&
                key_jingyan.isEmpty() && key_fuli.isEmpty() && key_nianling.isEmpty() && key_xueli.isEmpty();
    }

    public void handData_ZP(int loadType, String response, boolean isFirstFresh, boolean isLocaData) throws Exception {
        // With isFirstFresh it parses the response: network data reads its "more" flag to show or
        // hide the tip on a refresh, cached data hides it. An empty refresh from the network shows
        // the no-data text; an empty later page toasts 已经全部加载完毕. Without isFirstFresh it works on
        // a copy of the current list.
        List<QiuZhiListBean> temps = null;
        if (isFirstFresh) {
            if (!response.isEmpty()) {
                if (isLocaData) {
                    content_tips_layout.setVisibility(View.GONE);
                } else {
                    JSONObject object = new JSONObject(response);
                    // getInt throws when "more" is missing; handlSuccessData catches it and the
                    // list stays as it was.
                    state = object.getInt("more");
                    if (loadType == 817) {
                        if (state == 1) {
                            content_tips_layout.setVisibility(View.VISIBLE);
                        } else {
                            content_tips_layout.setVisibility(View.GONE);
                        }
                    }
                }
                temps = QiuZhiListBean.newInstance(response);
            }
            if (temps != null) {
                if (loadType == 817) {
                    if (temps.size() > 0) {
                        no_data_zp.setVisibility(View.GONE);
                        startUpdateTime = temps.get(0).getUpdateNormalTime();
                    } else {
                        if (!isLocaData) {
                            no_data_zp.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (temps.size() <= 0) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                no_data_zp.setVisibility(View.GONE);
                                ToastHelper.show("已经全部加载完毕");
                            }
                        });
                    }
                }
            }
        } else {
            temps = new ArrayList<QiuZhiListBean>(zhaoPinBeans);
            if (temps.size() > 0) {
                startUpdateTime = temps.get(0).getUpdateNormalTime();
            }
        }
        handData_ZP(loadType, temps, isFirstFresh);
    }



	public void handData_ZP(int loadType, List<QiuZhiListBean> woXinTiaoBeanList, boolean isFirstFresh) throws Exception {

		// Merges rows into zhaoPinBeans. A first-fresh refresh with default filters puts matching
		// pending postings on top and prunes pending entries the server already returned; a later
		// page is appended. Without isFirstFresh every pending posting goes on top of the given
		// rows.
		List<QiuZhiListBean> temp_add_zhaopin = null;

		if (isFirstFresh) {
			if (loadType == 817) {
				if (isMoRenData() && CTools.msqzInfoMap.size() > 0) {
					List<String> delteIDs = new ArrayList<>();
					for (Iterator<Map.Entry<String, JSONObject>> iter = CTools.msqzInfoMap.entrySet().iterator();
					     iter.hasNext(); ) {
						Map.Entry<String, JSONObject> entry = iter.next();
						String uploadID = entry.getKey();
						JSONObject json = entry.getValue();
						int type = Integer.parseInt(json.optString("cur_type"));
						if (type == 4) {
							boolean isChongfu = false;
							boolean isNoUpLoaded = false;
							if(woXinTiaoBeanList!=null&&woXinTiaoBeanList.size()>0){
								// only the first bean matching this upload is checked
								for (QiuZhiListBean zhaopinBean:woXinTiaoBeanList){
									// A response row belongs to a pending entry when its local_id
									// ends with the entry's key. If its id is empty or still
									// equals a local id, the entry counts as not uploaded and
									// stays; otherwise it is deleted from the store.
									if (zhaopinBean.getLocal_id().endsWith(uploadID)) {
										isChongfu = true;
										if (zhaopinBean.getId() == null || zhaopinBean.getId().isEmpty()||
												zhaopinBean.getLocal_id().equals(zhaopinBean.getId())||
												zhaopinBean.getLocal_id_0().equals(zhaopinBean.getId())) {
											isNoUpLoaded = true;
										}
										break;
									}
								}
							}

							if (!isChongfu) {
								List<QiuZhiListBean> tempZPBeans = produceZhaoPinBean(json);
								List<Boolean> isAdd = isShowCurZhaoPinList(json);
								// Jobs are collected backwards and the final loop reverses them
								// again, so a posting's jobs a, b, c appear as a, b, c.
								for (int k = tempZPBeans.size() - 1; k >= 0; k--) {
									if (isAdd.get(k)) {
										if (temp_add_zhaopin == null) {
											temp_add_zhaopin = new ArrayList<>();
										}
										temp_add_zhaopin.add(tempZPBeans.get(k));
									}
								}
							} else {
								if (!isNoUpLoaded) {
									delteIDs.add(uploadID);
								}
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
				zhaoPinBeans.clear();
			}

		} else {
			if (CTools.msqzInfoMap.size() > 0) {
				for (Iterator<Map.Entry<String, JSONObject>> iter = CTools.msqzInfoMap.entrySet().iterator();
				     iter.hasNext(); ) {
					Map.Entry<String, JSONObject> entry = iter.next();
					String key = entry.getKey();
					JSONObject json = entry.getValue();
					int type = Integer.parseInt(json.optString("cur_type"));
					if (type == 4) {
						List<QiuZhiListBean> tempZPBeans = produceZhaoPinBean(json);
						for (int k = tempZPBeans.size() - 1; k >= 0; k--) {
							if (temp_add_zhaopin == null) {
								temp_add_zhaopin = new ArrayList<>();
							}
							temp_add_zhaopin.add(tempZPBeans.get(k));
						}
					}
				}
			}
			zhaoPinBeans.clear();
		}

		if (temp_add_zhaopin != null && temp_add_zhaopin.size() > 0) {
			for (int i = temp_add_zhaopin.size() - 1; i >= 0; i--) {
				zhaoPinBeans.add(temp_add_zhaopin.get(i));
			}
		}

		if (woXinTiaoBeanList != null && woXinTiaoBeanList.size() > 0) {
			zhaoPinBeans.addAll(woXinTiaoBeanList);
		} else {
			// Only an empty first-fresh page gives back its page number.
			if (isFirstFresh && page > 1) {
				page--;
			}
		}


		if(temp_add_zhaopin!=null){
			temp_add_zhaopin.clear();
		}

	}


	public List<QiuZhiListBean> produceZhaoPinBean(JSONObject json) throws Exception{
		// Builds one row per job of a saved posting: zw_num jobs read from keys ending _0, _1 and
		// so on, with company fields shared. id equals the local my_id until upload, and my_id_i
		// becomes local_id_0, which sendZhaoPinInfo matches with each server job's guid_0. zw_num
		// 0 gives an empty list.
		List<QiuZhiListBean> temps = new ArrayList<>();
		int num = json.getInt("zw_num");
		for(int i = 0;i<num;i++){
			QiuZhiListBean zhaopinBean = new QiuZhiListBean();
			zhaopinBean.setJobPositon(json.optString("jobPositon_"+i));
			zhaopinBean.setEnterprise_address(json.optString("workAddress_"+i));
			// cityname_i is shown when present, otherwise workAddress_i.
			zhaopinBean.setWorkAddress(json.optString("cityname_"+i,"").isEmpty()?
					json.optString("workAddress_"+i):json.optString("cityname_"+i,""));
			zhaopinBean.setRequire(json.optString("renzhiyaoqiu_"+i));
			zhaopinBean.setEducation(json.optString("xueli_"+i));
			zhaopinBean.setWorkTime(json.optString("gongzuonianxian_"+i));
			zhaopinBean.setLocal_id_0(json.optString("my_id_"+i));
			zhaopinBean.setEp_id(json.optString("ep_id"));

			zhaopinBean.setEnterprise_name(json.optString("enterprise_name"));
			zhaopinBean.setUser_id(H_Util.getUserId());
			zhaopinBean.setEnterprise_name(json.optString("enterprise_name"));
			zhaopinBean.setLocal_id(json.optString("my_id"));
			zhaopinBean.setId(json.optString("my_id"));
			zhaopinBean.setUpdate_Time("");
			zhaopinBean.setUpdate_mill((int)(Long.parseLong(json.optString("send_time"))/1000));
			zhaopinBean.setUploadStatus(Integer.parseInt(json.optString("status")));
			zhaopinBean.setLogo(json.optString("image_path_0"));
			zhaopinBean.setIs_show(json.optString("is_show_"+i));
			zhaopinBean.setSalary(json.optString("salary_"+i));
			zhaopinBean.setEnterprise_properties(json.optString("enterprise_properties"));
			zhaopinBean.setEnterprise_scale(json.optString("enterprise_scale"));
			zhaopinBean.setEp_Industry(json.optString("dataIndustry"));
			zhaopinBean.setTxtcontent(json.optString("epRemarkList"));
			temps.add(zhaopinBean);

		}

		return  temps;
	}

	/**
	 * 发送招聘简介内容
	 */
	public void sendZhaoPinInfo(final String id,
	                            final JSONObject json) throws Exception {

		// Marks the saved posting as sending (status 2) in the store before the request, so
		// updateQiuZhiZhaoPinData, which sends only status 1, does not send it again meanwhile.
		json.remove("status");
		json.put("status","2");
		String jsonID = json.optString("my_id");
		CTools.updateQZMSInfo(jsonID,jsonID,json);
		String jsonString = json.optString("ResumeJson");



		boolean isQiYe = json.getBoolean("is_qiye");
		ArrayList<String> origin_img_list = new ArrayList<>();
		ArrayList<String> origin_movis_list = new ArrayList<>();
		ArrayList<String> new_origin_img_list = new ArrayList<>();

		int imageCount = json.getInt("image_count");
		int moiveCount = json.getInt("miove_count");
		for (int i = 0; i < imageCount; i++) {
			origin_img_list.add(json.optString("image_path_" + i));
		}
		for (int i = 0; i < moiveCount; i++) {
			origin_movis_list.add(json.optString("miove_path_" + i));

		}
		// Drops repeated image paths, keeping first occurrences: [a, b, a] becomes [a, b].
		for(String cd:origin_img_list){
			if(!new_origin_img_list.contains(cd)){
				new_origin_img_list.add(cd);
			}
		}


		//可见范围ID
		String is_showIDs = json.optString("is_show");
		String is_lookIDs = json.optString("is_look");
		boolean isShowCaogao = json.getBoolean("isShowCaogao");
		FenvoLixRequest.getInstance().sendZhaoPinCreateData(isShowCaogao?"1":"0",is_lookIDs,
				id,0,jsonString,isQiYe, new_origin_img_list,
				origin_movis_list,
				new HttpBack() {
					@Override
					public void success(String s) {


							try {
								getActivity()
										.sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_AFTER_FABU_RESTREFRESH_QIUZHI"));

								//服务器回调的"创建"任职简介返回的数据，包括Jobs（职位数组），
								// Str_queue（快捷招聘快捷码）
								JSONObject object = new JSONObject(s);

								// Success deletes the pending entry at once, then maps each server
								// job back to its row by guid_0.
								CTools.delQZMSInfo(id);
								CTools.saveQZMSInfo();

								String dateTime = object.optString("time");
								SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
								int qtzHaoMiao = (int) (sim.parse(dateTime).getTime() / 1000);

								String avatar = object.optString("avatar");
								String str_queue = object.optString("Str_queue");

								JSONArray jsonArray = object.getJSONArray("Jobs");

								List<String> gu_ids = new ArrayList<String>();
								List<String> resume_ids = new ArrayList<String>();
								List<String> resume_sxj = new ArrayList<String>();
								List<String> resume_td = new ArrayList<String>();
								List<String> resume_ep_id = new ArrayList<String>();
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject = jsonArray.getJSONObject(i);
									gu_ids.add(jsonObject.optString("guid_0"));
									resume_ids.add(jsonObject.optString("id"));
									resume_sxj.add(jsonObject.optString("shelvesDown"));
									resume_td.add(jsonObject.optString("is_application"));
									resume_ep_id.add(jsonObject.optString("ep_id"));
								}


								// Rows of this posting take status 0, the server time and avatar;
								// the row whose local_id_0 equals a job's guid_0 takes that job's
								// id and ep_id and is written to SQLOperator table 3.
								for (QiuZhiListBean zhaopin : zhaoPinBeans) {
									if (zhaopin.getLocal_id().equals(id)) {
										zhaopin.setUploadStatus(0);
										zhaopin.setUpdate_mill(qtzHaoMiao);
										zhaopin.setLogo(avatar);
										for (int j = 0; j < gu_ids.size(); j++) {
											if (zhaopin.getLocal_id_0().equals(gu_ids.get(j))) {
												zhaopin.setId(resume_ids.get(j));
										        zhaopin.setEp_id(resume_ep_id.get(j));
												SQLOperator.getInstance().insertOrUpdate(3,
														zhaopin.getEp_id(),
														zhaopin.getEnterprise_name(),
														zhaopin.getLogo(),
														zhaopin.getEnterprise_scale(),
														zhaopin.getEp_Industry(),
														zhaopin.getEnterprise_properties(),
														zhaopin.getEnterprise_address(),
														zhaopin.getTxtcontent(),
														zhaopin.getId(),
														zhaopin.getJobPositon(),
														dateTime, resume_sxj.get(j), resume_td.get(j));
											}
										}
									}
								}


								// One notification pair per job id, with types 2 and 6, plus a
								// socket message for each.
								for (int j = 0; j < resume_ids.size(); j++) {
									MyNotification.getInstance().showNotify(getActivity(), "系统消息：企业招聘发布成功",
											Integer.parseInt(resume_ids.get(j)), 2);
//								快捷码快速招聘提示
									MyNotification.getInstance().showNotifyAgain(H_Util.getUserId(),
											getActivity(), "系统消息：快捷招聘再次提醒",
											Integer.parseInt(resume_ids.get(j)), 6, str_queue);
									MessageSorketManager.getInstance().sendNewM(H_Util.getUserId());
									getNavigationActivity().getNewMessage();
								}
								MessageSorketManager.getInstance().sendNewM(H_Util.getUserId());

							} catch (Exception e) {
								e.printStackTrace();
							}

					}

					@Override
					public void failed(String s) {
						try {
							// Failure puts status 1 back, making the posting eligible for the next
							// retry.
							json.put("status","1");
							String jsonID = json.optString("my_id");
							CTools.updateQZMSInfo(jsonID,jsonID,json);
						}catch (Exception e){

						}
						
					}

					@Override
					public void finish() {

					}
				});

	}





	public void handData_XY_MS(String response) {
		// Page 1 replaces the list and later pages append. An empty later page steps page back and
		// toasts; an empty first page replaces the list with the empty result.
		QiuZhiAllBean qiuZhiAllBean = QiuZhiAllBean.newInstance(response);
		if (qiuZhiAllBean.getList().size() > 0) {
			if (page == 1) {
				xyqzBeans = qiuZhiAllBean.getList();
			} else {
				xyqzBeans.addAll(qiuZhiAllBean.getList());
			}
			LogHelper.i("appdev", "qianLiMaBeans  getEpName:" + xyqzBeans.get(0).getHope_Position());
		} else {
			if (page > 1) {
				page--;
				ToastHelper.show("没有更多内容了..");
			} else {
				xyqzBeans = qiuZhiAllBean.getList();
			}
		}
	}

	public void handData_XY_ZP(String response) {
		// Same paging rules as handData_XY_MS, for the xyzpBeans list.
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
				ToastHelper.show("没有更多内容了..");
			} else {
				xyzpBeans = qiuZhiListBeans;
			}
		}
	}


	public void handData_QLM(String response) {
		// Same paging rules as handData_XY_MS, for the xqqlmBeans list.
		QianLiMaAllBean qianLiMaAllBean = QianLiMaAllBean.newInstance(response);
		if (qianLiMaAllBean.getList().size() > 0) {
			if (page == 1) {
				xqqlmBeans = qianLiMaAllBean.getList();
			} else {
				xqqlmBeans.addAll(qianLiMaAllBean.getList());
			}
			LogHelper.i("appdev", "xqqlmBeans  getEpName:" + xqqlmBeans.get(0).getEpName());
		} else {
			if (page > 1) {
				page--;
				ToastHelper.show("没有更多内容了..");
			} else {
				xqqlmBeans = qianLiMaAllBean.getList();
			}
		}
	}

	public void handData_MSZJ(String response) {
		// Same paging rules as handData_XY_MS, for the mszjBeans list.
		MaoSuiZiJianAllBean maoSuiZiJianAllBean = MaoSuiZiJianAllBean.newInstance(response);
		if (maoSuiZiJianAllBean.getList().size() > 0) {
			if (page == 1) {
				mszjBeans = maoSuiZiJianAllBean.getList();
			} else {
				mszjBeans.addAll(maoSuiZiJianAllBean.getList());
			}
			LogHelper.i("appdev", "mszjBeans  getHope_Position:" + mszjBeans.get(0).getHope_Position());

		} else {
			if (page > 1) {
				page--;
				ToastHelper.show("没有更多内容了..");
			} else {
				mszjBeans = maoSuiZiJianAllBean.getList();
			}
		}
	}



    public void initAlertDialog(int index) {
        // Builds a dialog once per index and reuses it. Buttons are told apart by their int tag 0,
        // 1 or 2; tag 0 on dialogs 2, 4 and 6 carries on with the allowed part of the selection,
        // and every other button only closes.
        switch (index) {
            case 0:
                if (normalAlertDialog == null) {
                    normalAlertDialog = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
                        public void onClick(View v) {
                            if ((int)v.getTag() == 0)
                            {
                                normalAlertDialog.dismiss();
                            }
                            else if ((int)v.getTag() == 1)
                            {
                                normalAlertDialog.dismiss();
                            }
                            else if ((int)v.getTag() == 2)
                            {
                                normalAlertDialog.dismiss();
                            }
                        }
                    });
                }
                break;
            case 1:
                if (noteNoQRSQDialog == null) {
                    noteNoQRSQDialog = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
                        public void onClick(View v) {
                            if ((int) v.getTag() == 0) {
                                noteNoQRSQDialog.dismiss();
                            } else if ((int) v.getTag() == 1) {
                                noteNoQRSQDialog.dismiss();
                            } else if ((int) v.getTag() == 2) {
                                noteNoQRSQDialog.dismiss();
                            }
                        }
                    });
                }
                break;
            case 2:
                if (noteNoQRSQDialogOther == null) {
                    noteNoQRSQDialogOther = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
                        public void onClick(View v) {

                            if ((int) v.getTag() == 0) {
                                noteNoQRSQDialogOther.dismiss();
                                // Applies with the whole selection, own postings included.
                                Intent intent = new Intent(getActivity(), ZhaoPinBaoMingActivity_B.class);
                                intent.putExtra("job_id", getContainString());
                                intent.putExtra("create_user_id", getContaitUserIDString());
                                startActivityForResult(intent, FOR_RESULT_BAOMING_ZHAOPIN);
                            } else if ((int) v.getTag() == 1) {
                                noteNoQRSQDialogOther.dismiss();
                            } else if ((int) v.getTag() == 2) {
                                noteNoQRSQDialogOther.dismiss();
                            }
                        }
                    });
                }
                break;
            case 3:
                if (shoucangDialog_0 == null) {
                    shoucangDialog_0 = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
                        public void onClick(View v) {
                            if ((int) v.getTag() == 0) {
                                shoucangDialog_0.dismiss();
                            } else if ((int) v.getTag() == 1) {
                                shoucangDialog_0.dismiss();
                            } else if ((int) v.getTag() == 2) {
                                shoucangDialog_0.dismiss();
                            }
                        }
                    });
                }
                break;
            case 4:
                if (shoucangDialog_1 == null) {
                    shoucangDialog_1 = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
                        public void onClick(View v) {
                            if ((int) v.getTag() == 0) {
                                shoucangDialog_1.dismiss();

                                if (tmepContainList.size() == 1) {
                                    // Collects only the unrestricted rows in tmepContainList.
                                    H_Util.gotoShouCang(getActivity(), H_FX_SC_Util.getGZQSC_ZP_Single_XYZP(zhaoPinBeans.get(tmepContainList.get(0).getPosition())));
                                } else {

                                    CTools.gotoShouCang(getActivity(), CTools.getGZQSC_ZP(tmepContainList, type), 38722);
                                }


                            } else if ((int) v.getTag() == 1) {
                                shoucangDialog_1.dismiss();
                            } else if ((int) v.getTag() == 2) {
                                shoucangDialog_1.dismiss();
                            }
                        }
                    });
                }
                break;
            case 5:
                if (fenxiangDialog_0 == null) {
                    fenxiangDialog_0 = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
                        public void onClick(View v) {
                            if ((int) v.getTag() == 0) {
                                fenxiangDialog_0.dismiss();
                            } else if ((int) v.getTag() == 1) {
                                fenxiangDialog_0.dismiss();
                            } else if ((int) v.getTag() == 2) {
                                fenxiangDialog_0.dismiss();
                            }
                        }
                    });
                }
                break;
            case 6:
                if (fenxiangDialog_1 == null) {
                    fenxiangDialog_1 = new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
                        public void onClick(View v) {
                            if ((int) v.getTag() == 0) {
                                fenxiangDialog_1.dismiss();
                                myFenXiang();
                            } else if ((int) v.getTag() == 1) {
                                fenxiangDialog_1.dismiss();
                            } else if ((int) v.getTag() == 2) {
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
        // Skipped for fromReMen entries. Saves page, mode, every key and caption, popup indexes,
        // the list and the scroll spot: first visible row 5 with its top at -40 px is later
        // restored by setSelectionFromTop(5, -40).
        if (!fromReMen && !isFromReMen) {

            selectIndex = lv_forall.getFirstVisiblePosition();
            View firstChild_ZP = lv_forall.getChildAt(0);
            if (firstChild_ZP != null) {
                ScrollY = firstChild_ZP.getTop();
            } else {
                ScrollY = 0;
            }
            dConfig.setZpCachData(page, sm_type, rb_zuixin.getText().toString().trim(), key_quyu,
                    rb_quyu.getText().toString().trim(), key_zhiwei, key_zhiwei_1, rb_zhiwei.getText().toString().trim(),
                    key_gongzi, rb_gongzi.getText().toString().trim(), key_jingyan, rb_jingyan.getText().toString().trim(),
                    key_xueli, key_fuli, rb_fuli.getText().toString().trim(), key_nianling, key_xingbie, rb_xinbie.getText().toString().trim()
                    , ScrollY, selectIndex, zhaoPinBeans,
                    index_zuixin, l_top_first_zuixin, l_top_all_zuixin,
                    index_gongzi, l_top_first_gongzi, l_top_all_gongzi,
                    index_jingyan, l_top_first_jingyan, l_top_all_jingyan,
                    index_xueli, l_top_first_xueli, l_top_all_xueli,
                    index_age, l_top_first_age, l_top_all_age,
                    index_sex, l_top_first_sex, l_top_all_sex,
                    index_quyu, l_top_first_quyu, l_top_all_quyu, index_r_quyu, r_top_first_quyu, r_top_all_quyu,
                    index_zhiwei, l_top_first_zhiwei, l_top_all_zhiwei, index_r_zhiwei, r_top_first_zhiwei, r_top_all_zhiwei);
        }
    }


    public void handlerLunXunData(final String response) throws Exception {
        // Handles a poll result: status "2" calls CTools.tuichuNoiaLog; otherwise a changed
        // nonzero job message count is stored with its avatar and the messages fetched, and a zero
        // count clears the cached messages.
        JSONObject json = new JSONObject(response);
        final String status = json.optString("status");
        if ("2".equals(status)) {
            CTools.tuichuNoiaLog();
        } else {
            int zhaopin_count = Integer.parseInt(json.optString("jobMsgCount"));
            String zhaopin_avatar = json.optString("job_com_avatar");
            setTopView(zhaopin_count, zhaopin_avatar);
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
        }
    }

    /**
     * Left empty; callers still pass the count and avatar.
     */
    public void setTopView(int cnt, String url) {
    }

    public void getXiaoXiThread(int tt) {

        getXiaoXi(tt);
    }

    public void getXiaoXi(int tt) {
        // tt - 3 + 1 sends 2 when tt is 4. The response, count and time go into dConfig, and
        // CTools.saveXiaoXi(2) stores them.
        FenvoLixRequest.getInstance().getXiaoXiData(tt - 3 + 1, "0", new HttpBack() {
            @Override
            public void success(String response) {
                dConfig.xx_zp = response;
                try {

                    JSONObject json = new JSONObject(response);
                    dConfig.xx_zp_count = Integer.parseInt(json.optString("msgcount"));
                    dConfig.xx_zp_readtime = json.optString("time");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CTools.saveXiaoXi(2);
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


    public void gotTop() {
        // Hides the no-data text, scrolls to the first row and sets touchTop; the next onScroll at
        // row 0 starts the auto-refresh, which is how filter changes reach getData.
        no_data_zp.setVisibility(View.GONE);
        lv_forall.setSelection(0);
        touchTop = true;
    }

    public void initScroll() {
        // Adds the footer whose spinner doubles as the load-more trigger, then a scroll listener
        // that also pauses image loading while scrolling and flinging.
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
                    case SCROLL_STATE_IDLE:// 滚到底部
                        // At rest at the bottom with the footer shown, the next page loads; at
                        // rest elsewhere the footer hides. A touch scroll shows it again and
                        // restarts the spinner.
                        if (CTools.isListViewReachBottomEdge(lv_forall)) {

                            if (ll_layout_all.getVisibility() == View.VISIBLE) {

                                doLoadMore();
                            }
                        } else {
                            ll_layout_all.setVisibility(View.GONE);
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:// 滚动时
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
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // gotTop's flag turns the next scroll event at the top into one automatic refresh.
                if (firstVisibleItem == 0 && touchTop) {
                    setAutoReFreshNoArrow();
                    touchTop = false;
                }
            }
        });
    }

    public void doLoadMore() {
        // Loads the next page through getData with 818.
        LogHelper.e("TD: ", "8888");

        getData(818, true);
    }

    public void hideFootLoad() {
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }

    public void addRegistBrodCast(IntentFilter intentFilter) {
        // Adds the refresh action to a filter the host registers; addReceive refetches page 1 when
        // it arrives.
        intentFilter.addAction(dConfig.ACTION_REFRSHE_QZZP);
    }

    public void addReceive(String i) {
        if (i.equals(dConfig.ACTION_REFRSHE_QZZP)) {
            getData(817, true);
        }
    }

    public void btyi_click() {
        // Batch interest: sends the selected postings not published by the user, e.g. ids 11 and
        // 12 as "11,12". Success flips each matching row from 0 to 1 and pushes a notice to its
        // publisher; finish leaves multi-select through onBack.
        if (containList.size() == 0) {
            ToastHelper.show("请选择");
        } else {
            isNeedCancleMore = false;
            String resumeList = "";
            for (MSFXBean mb : containList) {
                if (!mb.getUser_id().equals(H_Util.getUserId())) {
                    resumeList = resumeList + mb.getIds() + ",";
                }
            }
            // only the user's own postings were selected: no trailing comma to strip
            if (resumeList.length() > 0) {
                resumeList = resumeList.substring(0, resumeList.length() - 1);
            }
            FenvoLixRequest.getInstance().requestJobWanted(resumeList, "0", new HttpBack() {
                @Override
                public void success(String response) {
                    for (MSFXBean mb : containList) {
                        for (QiuZhiListBean qzlb : zhaoPinBeans) {
                            if (mb.getIds().equals(qzlb.getId()) && qzlb.getIs_praise().equals("0")) {
                                qzlb.setIs_praise("1");
                                ThridSocketManager.getInstance().sendIOSPush(false, "90", H_Util.getUserId(), H_Util.getNickName(), qzlb.getUser_id(), "招聘：" + qzlb.getJobPositon(), "");
                            }
                        }
                    }
                    ToastUtils.showImageAndTextToast(getActivity(), "感兴趣", R.drawable.bc_ganxingqu_pre);
                }

                @Override
                public void failed(String response) {
                    ToastUtils.showNomralToast(getActivity(), "网络异常");
                }

                @Override
                public void finish() {
                    onBack();
                }
            });

        }
    }

    public void bter_click() {
        // Same split and dialogs as the collect button in onClick.
        if (containList.size() == 0) {
            ToastHelper.show("请选择");
        } else {
            isNeedCancleMore = false;
            tmepContainList.clear();
            boolean isAllQuanXian = true;
            boolean isHaveQuanXin = false;
            for (MSFXBean mb : containList) {
                if (mb.getGk_type() > 0) {
                    isHaveQuanXin = true;
                } else {
                    isAllQuanXian = false;
                    tmepContainList.add(mb);
                }

            }

            if (isAllQuanXian) {
                initAlertDialog(3);
                shoucangDialog_0.setTitle("设置了权限的招聘无法收藏");
                shoucangDialog_0.show();
            } else if (isHaveQuanXin) {
                initAlertDialog(4);
                shoucangDialog_1.setTitle("设置了权限的招聘无法收藏");
                shoucangDialog_1.show();
            } else {
                if (tmepContainList.size() == 1) {
                    H_Util.gotoShouCang(getActivity(), H_FX_SC_Util.getGZQSC_ZP_Single_XYZP(zhaoPinBeans.get(tmepContainList.get(0).getPosition())));
                } else {
                    CTools.gotoShouCang(getActivity(), CTools.getGZQSC_ZP(tmepContainList, type), 38722);
                }
            }

        }
    }

    public void btsan_click() {
        // Same split and dialogs as the share button in onClick.
        if (containList.size() == 0) {
            ToastHelper.show("请选择");
        } else {

            tmepContainList.clear();
            boolean isfAllQuanXian = true;
            boolean isfHaveQuanXin = false;
            for (MSFXBean mb : containList) {
                if (mb.getGk_type() > 0) {
                    isfHaveQuanXin = true;
                } else {
                    isfAllQuanXian = false;
                    tmepContainList.add(mb);
                }

            }
            if (isfAllQuanXian) {
                initAlertDialog(5);
                fenxiangDialog_0.setTitle("设置了权限的招聘无法分享");
                fenxiangDialog_0.show();
            } else if (isfHaveQuanXin) {
                initAlertDialog(6);
                fenxiangDialog_1.setTitle("设置了权限的招聘无法分享");
                fenxiangDialog_1.show();
            } else {
                myFenXiang();
            }
        }
    }

    public void scOrTdCancle(Intent data) {
        if (data != null) {
            // Status 1 in the result leaves multi-select.
            if (data.getExtras().getInt("status") == 1
                    ) {
                set_moreMode(false);

            }
        }
    }

    public void fxHyCancle() {
        set_moreMode(false);
    }

    public void dingweiClick() {
        /**
         * 定位按钮后需要显示"全国"
         */
        dConfig.shouldShowQG = true;
        /***
         * 定位弹出框的展示
         */
        if (selector_quyu.isShow()) {
            selector_quyu.dismiss();
        } else {
            dismissAll();
            // Opens the area popup on the current key; a choice returns to handler as TYPE_QUYU.
            selector_quyu.showPupupWindow(TYPE_QUYU, false, key_quyu, true);
            getMianShiFragment().setPagerScrollable(false);
        }
    }

    public boolean isDingweiShow() {
        return selector_quyu != null && selector_quyu.isShow();
    }




    private void requestJobPraise(final int position) {

        // Toggles interest in one posting. is_state 1 marks it interested and 3 cancelled, both
        // with a push to the publisher and a redraw; 0 and 2 show a network error.
        FenvoLixRequest.getInstance().requestJobWanted(zhaoPinBeans.get(position).getId(), "1", new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    switch (jsonObject.getInt("is_state")) {
                        case 0:
                            ToastUtils.showNomralToast(getActivity(), "网络异常");
                            break;
                        case 1:
//					提交信息成功后
                            ThridSocketManager.getInstance().sendIOSPush(false, "90", H_Util.getUserId(), H_Util.getNickName(), zhaoPinBeans.get(position).getUser_id(), "招聘：" + zhaoPinBeans.get(position).getJobPositon(), "");

                            ToastUtils.showImageAndTextToast(getActivity(), "感兴趣", R.drawable.bc_ganxingqu_pre);
                            zhaoPinBeans.get(position).setIs_praise("1");
                            lv_zhaoPin_adapter.notifyDataSetChanged();
                            break;
                        case 2:

                            ToastUtils.showNomralToast(getActivity(), "网络异常");
                            break;
                        case 3:
                            ToastUtils.showImageAndTextToast(getActivity(), "已取消", R.drawable.bc_ganxingqu_quxiao);
                            ThridSocketManager.getInstance().sendIOSPush(false, "90", H_Util.getUserId(), H_Util.getNickName(), zhaoPinBeans.get(position).getUser_id(), "招聘：" + zhaoPinBeans.get(position).getJobPositon(), "");

                            zhaoPinBeans.get(position).setIs_praise("0");
                            lv_zhaoPin_adapter.notifyDataSetChanged();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String msg) {

            }

            @Override
            public void finish() {

            }
        });
    }

    private void requestRecommendJob() {

        // Fetches the recommended positions again and saves the raw response under ZPRecommend for
        // initNewView. On the main thread the first chip's keys and tjid become current when a
        // chip exists, the chips are refilled, and either a location request starts
        // (locationChanged) or page 1 is fetched.
        FenvoLixRequest.getInstance().getTuiJianPosition(new HttpBack() {
            @Override
            public void success(final String msg) {

                // 保存结果
                PreferenceUtils.putString("ZPRecommend", msg);

                recommendList.clear();
                recommendList = Industry_H.getListFromResponse(false, msg);

                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (recommendList.size() > 0) {

                            key_zhiwei_1 = recommendList.get(0).getPostionID();
                            key_zhiwei = recommendList.get(0).getIndustryID();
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
            public void failed(String msg) {
                // As when the recommended positions fail: the list still loads and the refresh ends.
                getData(817, true);
            }

            @Override
            public void finish() {

            }
        });
    }
    public void showAllAsk() {
        // Toggles the requirements window. Lists go in as comma-joined text: [1年, 2年] becomes
        // "1年,2年" and [全部] stays 全部; the window answers through handler as TYPE_ASK.
        if (zhaoPinAskWindow.isShow()) {
            zhaoPinAskWindow.disMiss();
            getMianShiFragment().resetAskColor();
        } else {
            getMianShiFragment().setAskColor();

            Bundle bundle = new Bundle();
            bundle.putString("wages", wages);

            bundle.putString("exps", TextHelper.listToString(exps, ",", item -> item));
            bundle.putString("edus", TextHelper.listToString(edus, ",", item -> item));
            bundle.putString("welfares", TextHelper.listToString(welfares, ",", item -> item));

            bundle.putString("ages", TextHelper.listToString(ages, ",", item -> item));

            bundle.putString("sexs", TextHelper.listToString(sexs, ",", item -> item));

            zhaoPinAskWindow.showTypePopWindow(handler, TYPE_ASK, bundle);
        }
    }

    private MianshiFragment getMianShiFragment() {
        // Casts the parent fragment; null when the fragment isn't nested, which onBack checks.
        return (MianshiFragment) getParentFragment();
    }

    private NavigationActivity getNavigationActivity() {
        // The host activity is cast to NavigationActivity.
        return (NavigationActivity) getActivity();
    }

    /**
     * Draws zhaoPinBeans; the ListView handles the header offset, so position indexes the list
     * directly. longClickIndex and isShowBlack track the row held by a long press.
     */
    public class LV_ZhaoPin_Adapter extends BaseAdapter {
        private int longClickIndex = -1;
        private boolean isShowBlack = false;

        /**
         * 长按的时候会调这个方法
         *
         * @param postion   长按中的上的postion
         * @param showBlack 点击动作抬起还是按下 true 按下
         */
        private void longClickIndexNotity(int postion, boolean showBlack) {
            this.longClickIndex = postion;
            this.isShowBlack = showBlack;
            notifyDataSetChanged();
        }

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
            // Reuses the row's holder through the view tag. The check icon shows only in
            // multi-select: selected, selectable, or a third icon for rows without a plain id.
            final QianLiMaHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.zhaopin_list_item, null, false);
                holder = new QianLiMaHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (QianLiMaHolder) convertView.getTag();
            }

            if (longClickIndex != -1) {
                if (longClickIndex == position) {
                    if (isShowBlack) {
                        holder.rl_all.setPressed(true);
                    } else {
                        holder.rl_all.setPressed(false);
                    }
                }
            }
            holder.iv_sel.setVisibility(_moreMode ? View.VISIBLE : View.GONE);

            QiuZhiListBean currentZhaoPin = zhaoPinBeans.get(position);
            if(isContainsIds(currentZhaoPin.getId())){
                holder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            }else  if( !TextHelper.isEmpty(currentZhaoPin.getId()) &&  currentZhaoPin.getId().lastIndexOf("-")  <= 0){
                holder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
            }else {
                holder.iv_sel.setImageResource(R.drawable.bc_yi_xuanze);
            }
            holder.tv_epName.setText(currentZhaoPin.getEnterprise_name());
            holder.tv_job.setText(String.format("招聘：%s", currentZhaoPin.getJobPositon()));


            // An empty logo shows the placeholder. URLs with the file host, http or https, or
            // /upload/ load remotely; anything else is a local path, as saved postings carry,
            // decoded to a rounded thumbnail at the view's size, or 92 × 92 px before layout.
            if (currentZhaoPin.getLogo().isEmpty()) {
                holder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {
                String url = currentZhaoPin.getLogo();
                if (url.contains(Contentbean.File_URL) || url.startsWith("http://") || url.startsWith("https://") || url.contains("/upload/")) {
                    ImageUtil.showAvataImage(url, holder.iv_logo);
                } else {
                    int w = holder.iv_logo.getWidth();
                    int h = holder.iv_logo.getHeight();
                    if (w == 0) {
                        w = 92;
                    }
                    if (h == 0) {
                        h = 92;
                    }

                    holder.iv_logo.setImageBitmap(CTools.getRoundedCornerBitmap(CTools.getImageThumbnail(url, w, h)));
                }
            }

            // Own postings show the visibility badge (1 and 2, 3, and 4 and 5 each have an icon)
            // and the delete button; others hide both.
            if (currentZhaoPin.getUser_id().equals(H_Util.getUserId())) {
                switch (currentZhaoPin.getIs_show()) {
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

            // Asks for confirmation, then deletes the posting at this position on the server.
            holder.iv_mine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new GeneralDialog.Builder(getContext())
                            .setMessage("是否删除?")
                            .setPositiveButton("是", (button, dialog) -> {
                                dialog.dismiss();
                                sendShanChu(zhaoPinBeans.get(position).getId(), position);
                            })
                            .setNegativeButton("否", null)
                            .show();

                }
            });

            holder.tv_salary.setText(slaryMAP.get(currentZhaoPin.getSalary()));
            holder.tv_worktime.setText(currentZhaoPin.getWorkTime());
            holder.tv_address.setText(currentZhaoPin.getWorkAddress());
            holder.tv_education.setText(currentZhaoPin.getEducation().isEmpty() ? "不限学历" : currentZhaoPin.getEducation());


            // Without requirement text the line is hidden and the block above it gets an 18 dp
            // bottom margin instead of 10 dp.
            if ("".equals(currentZhaoPin.getRequire())) {

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tiaojian_layout.getLayoutParams();
                layoutParams.bottomMargin = DimensionHelper.dip2px(18);

                holder.tiaojian_layout.setLayoutParams(layoutParams);
                holder.tv_Require.setVisibility(View.GONE);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tiaojian_layout.getLayoutParams();
                layoutParams.bottomMargin = DimensionHelper.dip2px(10);
                holder.tiaojian_layout.setLayoutParams(layoutParams);

                holder.tv_Require.setText(currentZhaoPin.getRequire());
                holder.tv_Require.setVisibility(View.VISIBLE);
            }

            // 后台推荐的招聘 id 中含有 "-"，只有普通招聘才响应权限图标的点击
            if (!TextHelper.isEmpty(currentZhaoPin.getId()) && currentZhaoPin.getId().lastIndexOf("-") <= 0) {
                holder.iv_quanxian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Explains the visibility: 1 friends only, 2 strangers only, 3 self only;
                        // 4 and 5 open the list of allowed or excluded viewers.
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
                                intent = new Intent(getActivity(), ZcssQunXianListActivity.class);
                                intent.putExtra("title", "不让谁看");
                                intent.putExtra("speak_id", zhaoPinBeans.get(position).getId());
                                intent.putExtra("type", 2);
                                startActivity(intent);
                                break;
                        }
                    }
                });
            }

            return convertView;
        }

        /**
         * Views of one row, bound by ButterKnife in the constructor.
         */
        public class QianLiMaHolder {

            @BindView(R.id.rl_split)
            RelativeLayout rl_split;
            @BindView(R.id.img_mine)
            ImageView iv_mine;
            @BindView(R.id.img_quanxian)
            ImageView iv_quanxian;
            @BindView(R.id.iv_logo)
            ImageView iv_logo;
            @BindView(R.id.tv_epName)
            TextView tv_epName;
            @BindView(R.id.tv_job)
            TextView tv_job;
            @BindView(R.id.rl_all)
            RelativeLayout rl_all;
            @BindView(R.id.education)
            TextView tv_education;
            @BindView(R.id.address)
            TextView tv_address;
            @BindView(R.id.workTime)
            TextView tv_worktime;
            @BindView(R.id.tv_uptime)
            TextView tv_uptime;
            @BindView(R.id.tv_salary)
            TextView tv_salary;
            @BindView(R.id.tiaojian_layout)
            LinearLayout tiaojian_layout;
            @BindView(R.id.Require)
            TextView tv_Require;
            View itemView;
            @BindView(R.id.iv_sel)
            ImageView iv_sel;
            public QianLiMaHolder(View itemView) {
                this.itemView = itemView;
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
