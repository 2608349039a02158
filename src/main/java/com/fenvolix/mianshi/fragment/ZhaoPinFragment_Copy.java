/*
 * Shows one kind of job-seeking or recruitment list, picked by the type field (3 to 8), with a row
 * of filter buttons, pull-to-refresh, paging when the list is scrolled to the bottom, and a
 * multi-select mode for batch apply, collect and share. Filter popups send each pick as a Message
 * to handler or handler_select. The handler stores the new key_* value, relabels the button and
 * calls getData to reload page 1. getData sends every key, the page and a paging anchor to the
 * endpoint that setType chose, and handlSuccessData parses the response into that type's bean
 * list. For types 3 and 4 it also merges in queued local posts and caches responses made under
 * default filters in SharedPreferences. After a first refresh, queued posts with status 1 are
 * uploaded and the server ids are written back into the beans.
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
import java.util.ArrayList;
import java.util.HashMap;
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
import android.content.IntentFilter;
import android.view.KeyEvent;
import com.fenvolix.app.activity.NavigationActivity;
import com.fenvolix.app.util.NetUtils;
import com.fenvolix.faxian.bean.FX_TongYong_Bean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import android.widget.AdapterView;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.mianshi.activity.QiuZhiBaoMingActivity_B;
import com.fenvolix.mianshi.activity.QiuZhiDetailActivity_B;
import com.fenvolix.mianshi.activity.ZhaoPinBaoMingActivity_B;
import com.fenvolix.mianshi.activity.ZhaoPinDetailActivity;
import com.fenvolix.mianshi.activity.ZhaoPinDetailActivity_W;
import android.app.Activity;
import android.widget.Toast;
import android.view.MotionEvent;
import com.fenvolix.app.activity.ZhuCe_nActivity;
import com.fenvolix.mianshi.activity.QuanZhi_XiaoXi_Activity;
import com.fenvolix.mianshi.activity.SearchQZZPActivity;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.MyNotification;
import com.fenvolix.tools.threadpool.ThreadPool;
import com.fenvolix.mianshi.beans.QiuZhiAllBean;
import com.fenvolix.mianshi.utils.ComparatorMianShi;
import com.fenvolix.tools.db.SQLOperator;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Iterator;
import org.json.JSONArray;
import com.fenvolix.app.bean.MaoSuiZiJianAllBean;
import com.fenvolix.app.bean.QianLiMaAllBean;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.tools.other.ImageUtil;
import android.text.format.DateUtils;
import com.fenvolix.faxian.activity.ZcssQunXianListActivity;

/**
 * Serves as the pull-to-refresh listener and as the dismiss listener for the single-choice and
 * welfare pickers built in initView. Both dismiss callbacks only clear the filter-button
 * highlight, so closing a popup without picking leaves every key unchanged.
 */
public class ZhaoPinFragment_Copy extends Fragment implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener,
        TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener {


    /**
     * Request code for the batch resume apply screen opened from bt_yi, btyi_click or the continue
     * button of dialog 2. onActivityResult matches the literal 4677, leaves select mode when the
     * flag extra is true and shows the delivery notice.
     */
    public static final int FOR_RESULT_BAOMING_QIUZHI = 4677;
    /**
     * Request code for the batch job apply screen, the counterpart of FOR_RESULT_BAOMING_QIUZHI
     * for types other than 3, 5 and 7. onActivityResult matches the literal 4678.
     */
    public static final int FOR_RESULT_BAOMING_ZHAOPIN = 4678;

    /**
     * Title popup shown on a long press over a row; it offers collect, share and more actions and,
     * for types 5 to 8, an extra apply button.
     */
    private ListViewPopWindow listViewPopWindow;
    /**
     * Filter bar buttons. Each one's text shows the current pick or its default label; setToMoRen
     * writes the default labels back, and resetAllColor turns them all black again.
     */
    private RadioButton rb_zuixin, rb_quyu, rb_gongzi, rb_jingyan, rb_xueli, rb_zhiwei, rb_xinbie, rb_nianling, rb_fuli;
    /**
     * Single-choice picker for the channel behind sm_type. initView builds it from the zuixin
     * array for types 3, 5 and 7 and from zuixin_zp otherwise, and it reports through
     * handler_select as type 2577.
     */
    private TypeSeletor_Record_qzzp type_zuixin;
    private ZhuanYeSelector_Record selector_hangye;
    /**
     * Position picker that posts to handler with type 162 or 10010. initView builds it with
     * key_zhiwei_father_id only when fromRMPostion is already true.
     */
    private ZhuanYeSelector_Record selector_zhiwei;
    /**
     * Region picker. Its picks arrive on handler as what 167, and setToMoRen clears its state.
     */
    private QuYuSelector_New selector_quyu;
    /**
     * Welfare picker with several choices; it posts the chosen labels joined by commas to handler
     * as what 166.
     */
    private TypeSeletor_FuLi type_fuli;
    /**
     * Single-choice pickers that report to handler_select with the type ids 164, 165, 169, 170 and
     * 163.
     */
    private TypeSeletor_Record type_gongzi, type_jingyan, type_xueli, type_nianling, type_xingbie;
    /**
     * Per-user preferences file opened by initSaveInfo. It holds the last list response fetched
     * under default filters, one key per type.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private TextView tv_xiaoxi;
    private ImageView iv_avt;
    /**
     * Root layout of the fragment. initView and initListView look up their children on it, so it
     * has to be set before either one runs.
     */
    private View v_xiaoxi, v_bottom, view;
    /**
     * General notice dialog, built lazily by initAlertDialog(0) and reused for the after-apply
     * messages.
     */
    MyAlertDialog normalAlertDialog;
    private PullToRefreshLayout prl_lv_forall;
    private PullableListView lv_forall;
    private View footView, headView;

    /**
     * Spinner icon and animation in the list footer; initScroll creates them and restarts the
     * animation when the footer reappears.
     */
    private ImageView icon_load;
    private RotateAnimation loadMoreAnimation;

    private LinearLayout ll_bottom;

    /**
     * Footer container. Its visibility also acts as the "footer is showing" flag that the scroll
     * listener checks before it starts a load-more.
     */
    private LinearLayout ll_layout_all;

    private RelativeLayout rl_sousuo;
    private RelativeLayout rl_xiaoxi;

    /**
     * Warning dialogs that initAlertDialog builds by index. The _0 variants appear when every
     * selected entry is blocked and only close. The _1 variants and noteNoQRSQDialogOther appear
     * when some entries are blocked, and their first button goes on with the rest.
     */
    MyAlertDialog shoucangDialog_1, shoucangDialog_0, fenxiangDialog_1, fenxiangDialog_0,noteNoQRSQDialog,noteNoQRSQDialogOther;
    /**
     * Used for a 50 ms buzz when a long press opens the row popup.
     */
    private Vibrator vibrator;
    /**
     * 推荐职位
     * 筛选： 最新、地区、薪酬、经验、学历、职位
     * 推荐： 附近、最热、最新
     **/
    public static final int TYPE_QY_ZP = 4;//企业找职员
    /**
     * The list kind is kept in type and compared with the literals 3 to 8 throughout, not with
     * these constants; the values are the same.
     */
    public static final int TYPE_XY_QZ = 5;//学员求职
    public static final int TYPE_XY_ZP = 6;  //学员职位推荐

    public static final int TYPE_MSZJ = 7;
    public static final int TYPE_XQQLM = 8;

    public static final int TYPE_GR_MS = 3;//个人秘书，求职列表
    /**
     * Same value as the what code the welfare picker posts to handler.
     */
    public static final int TYPE_FULI = 166;//福利
    /**
     * Set from the search result extra from_renmen. While true, getLoacalData and
     * getLoacalDataStart skip the local cache and saveStaticInfo skips writing the scroll state.
     */
    private boolean fromReMen = false;
    /**
     * True when a search result with a position was opened while fromReMen was set. setToMoRen
     * then keeps the position keys, the "全部" pick maps back to start_zhiwei_id, and toSend merges
     * queued posts instead of reloading.
     */
    private boolean fromRMPostion = false;
    /**
     * Yes/no dialog that confirms deleting one of the user's own posts from its row.
     */
    private NormalAlertDialog normalAlertDialog1;

    /**
     * Layout flags that match the values kept in l_g; finishiRefreashView skips the refresh-layout
     * callbacks when l_g is 2.
     */
    private static final int LG_LIST = 1;
    private static final int LG_GRID = 2;
    /**
     * Sent unchanged as a request parameter on every list request.
     */
    private String fromArea = "0";
    /**
     * Picker ids. They equal the Message what values and the bundle "type" values that the two
     * handlers switch on.
     */
    private static final int TYPE_ZUIXIN = 2577; //最新的id
    private static final int TYPE_HANGYE = 161;
    private static final int TYPE_ZHIWEI = 162;
    private static final int TYPE_XINBIE = 163;
    private static final int TYPE_GONGZI = 164;
    private static final int TYPE_JINGYAN = 165;
    private static final int TYPE_QUYU = 167;


    private static final int TYPE_NIANLING = 170;
    private static final int TYPE_XUELI = 169;

    /**
     * Full name of the picked city, taken from the region result and sent with every list request.
     */
    private String fullname = "";
    /**
     * Maps each qiwangxinzi label to the qiwangxinzi_k entry at the same index. The adapters look
     * up a bean's salary here, so a salary with no matching label gets null.
     */
    private HashMap<String, String> slaryMAP = new HashMap<String, String>();

    /**
     * Default values mean "no filter": "0" for the channel, region, industry, position and salary
     * keys, "1" for sex, experience and welfare, and the unrestricted label for age and education.
     * isMoRenData and the isShowCur* checks compare against exactly these values.
     */
    private String key_zuixin = "0";
    private String key_quyu = "0";
    private String key_hangye = "0";
    private String key_zhiwei = "0";
    private String key_xingbie = "1";
    private String key_gongzi = "0";
    private String key_jingyan = "1";
    private String key_fuli = "1";

    private String key_nianling = "不限";
    private String key_xueli = "不限";

    /**
     * Parent position id taken from a search result. When the result has none it falls back to
     * key_zhiwei, and initView hands it to the position picker when fromRMPostion is set.
     */
    private String key_zhiwei_father_id = "0";
    /**
     * Position id the list was opened with from a search. Picking "全部" in the position picker
     * restores this id, so the list keeps its starting scope.
     */
    private String start_zhiwei_id = "0";
    // 管家需要
    private String key_ep_id = "";

    // contact + listView
    private int index_zuixin = 0;
    /**
     * Scroll state of each picker popup: the selected index plus the first visible row and its
     * top. The handlers copy these from each result bundle, and saveStaticInfo passes them to
     * dConfig.
     */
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
     * Region picks start at -1 because no row of the region popup is selected yet.
     */
    private int index_quyu = -1;
    private int index_r_quyu = -1;
    private int l_top_first_quyu = 0;
    private int l_top_all_quyu = 0;
    private int r_top_first_quyu = 0;
    private int r_top_all_quyu = 0;

    /**
     * Child position id sent next to key_zhiwei, which holds the parent; when a parent is picked
     * both hold the same id. The local filters compare post positions against this value.
     */
    private String key_zhiwei_1 = "0";
    private String rm_hangye = "";
    private String rm_zhiwei = "";

    /**
     * List kind, 3 to 8. It picks the adapter, endpoint, parser, detail screen and whether the
     * seeker or recruitment wording is used.
     */
    private int type;

    /**
     * setType creates the adapters lazily and reuses them; myNotifyDataSetChanged skips those
     * still null.
     */
    private LV_XYZP_Adapter lv_xyzp_adapter;  //学员职位的Adapter
    private LV_XQQLM_Adapter lv_xqqlm_adapter;
    private LV_MSZJ_Adapter lv_mszj_adapter;
    private LV_XYQZ_Adapter lv_xyqz_adapter;
    private LV_ZhaoPin_Adapter lv_zhaoPin_adapter;
    private LV_QiuZhi_Adapter lv_qiuZhi_adapter;
    private static final int TYPE_ZHIWEI_1 = 10010;  //0：请求职位；1：秘书推荐

    /**
     * Static flag checked together with fromReMen in saveStaticInfo.
     */
    public static boolean isFromReMen = false;
    /**
     * Static flag that a successful delete in sendShanChuThread sets to true.
     */
    public static boolean isShanChu = false;

    private FenXiangBottomView fenXiangBottomView;





    /**
     * Load kinds. getData and the parsers test the literals 817 (refresh) and 818 (load more)
     * rather than these fields.
     */
    private final int R_REFREASH = 817;
    private final int R_LOADMORE = 818;

    // 分页加载数据
    private int page = 1;
    //分享类型
    private int sm_type = 1; //1：推荐 2：朋友圈 3:陌生人 4:我的
    /**
     * Sent unchanged on every list request.
     */
    private int is_tuijian = 1;
    /**
     * Set by setFlag and flipped between 1 and 2 by the layout switch button.
     */
    private int l_g = 1;

    /**
     * Endpoint and action sent by getData. setType switches the pair for each type and leaves it
     * unchanged for unknown types.
     */
    private String current_url = Contentbean.API_URL
            + "inviteJob.ashx";
    private String current_action = "CampusRecruitment";

    /**
     * Lists for types 3 and 4; the merge steps also place queued local posts in them.
     */
    private ArrayList<QiuZhiBean> qiuZhiBeans = new ArrayList<>();
    private ArrayList<QiuZhiListBean> zhaoPinBeans = new ArrayList<>();

    /**
     * Multi-select mode. Adapters show a checkbox on each row, and an item click toggles the
     * selection instead of opening the detail screen.
     */
    private boolean _moreMode = false;

    /**
     * Selected entries, unique by getIds and capped at 20 by setContainList.
     */
    private ArrayList<MSFXBean> containList = new ArrayList<MSFXBean>();

    /**
     * Part of containList without a restriction (gk_type 0 or less). The collect and share actions
     * rebuild it and then work from it.
     */
    private ArrayList<MSFXBean> tmepContainList = new ArrayList<>();
    public boolean isUseStaticCach = false;

    /**
     * Position of the first visible row and its top offset, stored by saveStaticInfo.
     */
    private int selectIndex = 0;
    private int ScrollY = 0;

    /**
     * Update time of the first item from the last refresh. getData sends it as the anchor for
     * later pages, so those pages are counted from the same snapshot even when new posts have come
     * in since.
     */
    public String startUpdateTime = "";

    private String[] fulis = null;

    /**
     * 是否清除未读
     */
    private int clearRed = 1;

    private int qz_count = 0;
    private int zp_count = 0;
    private String qz_avatar = "";
    private String zp_avatar = "";

    /**
     * Mirrors _moreMode. onBack reads it to decide between leaving select mode and closing the
     * list.
     */
    private boolean father_mode = false;

    private boolean isFirstShow = true;
    /**
     * Broadcast action that ends select mode when the receiver below gets it.
     */
    private String ACTION_GZQDETAIL_FENXIANG = "com.fenvolix.broadcast.gzqdetail.fenxiang";
    /**
     * registerBoradcastReceiver registers this receiver and onDestroy unregisters it.
     * unregisterReceiver throws IllegalArgumentException if registration never happened.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals(ACTION_GZQDETAIL_FENXIANG)) {
                set_moreMode(false);
            }
        }
    };

    private boolean isnear = false;

    /**
     * Set false by the batch apply, collect and share actions and by myFenXiang before another
     * screen opens; onResume reads it while select mode is on.
     */
    boolean isNeedCancleMore = true;
    /**
     * Handler:接收筛选结果并刷新列表
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            H_Util.Log_i("Message执行了一次+++");
            switch (msg.what) {
                case 167: { // 返回地区
                    // Turns off the nationwide entry of the region picker once a concrete region
                    // has been chosen.
                    dConfig.shouldShowQG = false;//隐藏全国的数据
                    QuYuInfo quYuInfo = (QuYuInfo) msg.obj;
                    String id = quYuInfo.getCityID();
                    String text = quYuInfo.getCityName();
                    // Stored before getData so the city's full name goes out with this same
                    // request.
                    fullname = quYuInfo.getCityAllName();
                    rb_quyu.setText(text);
                    key_quyu = id;
                    resetAllColor();
                    Log.i("linmo", "key_quyu:" + key_quyu);
                    getData(R_REFREASH, true);
                    break;
                }

                case 162: { // Industry
                    Industry_H industry2 = (Industry_H) msg.obj;
                    String id2 = industry2.getPostionID();
                    // An empty position id means a parent industry was picked. The industry id is
                    // used in its place so the request still carries a filter.
                    if (id2.isEmpty()) { // 如果是父亲
                        id2 = industry2.getIndustryID();
                    }
                    String text2 = industry2.getIndustryName();
                    key_zhiwei = id2;
                    key_zhiwei_1 = id2;
                    // When the list was opened for one position from a search, picking "全部" goes
                    // back to that starting position and the generic label instead of dropping the
                    // position filter.
                    if (fromRMPostion) {
                        if (text2.equals("全部")) { // 如果文本内容是全部这个字眼
                            text2 = "职位";
                            id2 = start_zhiwei_id;
                            key_zhiwei = id2;
                            key_zhiwei_1 = id2;
                        }
                    }
                    rb_zhiwei.setText(text2);
                    resetAllColor();
                    Log.i("linmo", "key_zhiwei:" + key_zhiwei);

                    getData(R_REFREASH, true);
                    break;
                }
                case 166: { // 返回福利
                    // Empty text or the unrestricted label resets welfare to the default "1".
                    if ("不限".equals(msg.obj + "")
                            || (msg.obj + "").isEmpty()) {
                        rb_fuli.setText("福利");
                        key_fuli = "1";
                    } else {
                        rb_fuli.setText(msg.obj + "");
                        // Each label is mapped to its 1-based position in fuli1 and the positions
                        // are joined with commas. For example, labels at the second and fifth
                        // positions give key_fuli "2,5"; a label that is not found maps to "1".
                        String[] strs = (msg.obj + "").split(",");
                        if (strs.length > 1) {
                            String tempStr = "";
                            for (String s : strs) {
                                if (tempStr.isEmpty()) {
                                    tempStr = getCompare(s, R.array.fuli1);
                                } else {
                                    tempStr += "," + getCompare(s, R.array.fuli1);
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
                }

                case 10010: { // Industry
                    Industry_H industry3 = (Industry_H) msg.obj;
                    // Industry_H id "0" marks a parent. A parent puts its father id in both keys,
                    // and a child puts the father id in key_zhiwei and its own industry id in
                    // key_zhiwei_1. For example, a child with father "12" and id "1203" gives "12"
                    // and "1203".
                    String id3 = industry3.getId();
                    String id3f = industry3.getFatherIndustryID();
                    String industry3Id = industry3.getIndustryID();
                    String text3 = industry3.getIndustryName();

                    if (id3.equals("0")) { // 如果是父亲
                        key_zhiwei = id3f;
                        key_zhiwei_1 = id3f;
                    } else { // 是儿子
                        key_zhiwei = id3f;
                        key_zhiwei_1 = industry3Id;
                    }
                    // Only the child key goes back to start_zhiwei_id here; key_zhiwei keeps the
                    // father id set above.
                    if (fromRMPostion && text3.equals("全部")) {
                        text3 = "职位";
                        key_zhiwei_1 = start_zhiwei_id;
                    }
                    rb_zhiwei.setText(text3);
                    resetAllColor();
                    Log.i("linmo", "key_zhiwei:" + key_zhiwei + "   key_zhiwei_1:" + key_zhiwei_1);
                    getData(R_REFREASH, true);
                    // Runs after getData has started, so the reported child id is the same one
                    // that was just requested.
                    commitFenlei();
                    break;
                }

                // Sent by getData's finish callback after a first refresh, whether it succeeded or
                // not. Queued local posts are uploaded only after a list request has come back.
                case 12300: {
                    updateQiuZhiZhaoPinData();
                    break;
                }
            }
        }
    };

    /**
     * 选择类型，同时只能有种类型存在 故handler_select只用来接收单选事件的点击结果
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
            switch (s_type) {
                case 162: {
                    Industry_H industry2 = (Industry_H) msg.obj;
                    String id2 = industry2.getId();
                    String text2 = industry2.getIndustryName();
                    rb_zhiwei.setText(text2);
                    key_zhiwei = id2;
                    resetAllColor();
                    Log.i("linmo", "key_zhiwei:" + key_zhiwei);
                    getData(R_REFREASH, true);
                    break;
                }
                case 163: {
                    // The unrestricted label brings back the default button text, while the key is
                    // still computed from the label.
                    if ("不限".equals(s_info + "")) {
                        rb_xinbie.setText("性别");
                    } else {
                        rb_xinbie.setText(s_info + "");
                    }
                    // getCompare gives the label's 1-based position and gives "1" both for the
                    // first entry and for an unknown label; "1" is also the no-filter default.
                    key_xingbie = getCompare(s_info + "", R.array.xingbie);
                    index_sex = s_index;
                    l_top_first_sex = s_lt_first;
                    l_top_all_sex = s_lt_all;
                    resetAllColor();
                    Log.i("linmo", "key_xingbie:" + key_xingbie);
                    getData(R_REFREASH, true);
                    break;
                }
                case 164: {
                    if ("不限".equals(s_info + "")) {
                        rb_gongzi.setText("工资");
                    } else {
                        rb_gongzi.setText(s_info + "");
                    }
                    // Salary uses the 0-based index, so the first entry maps to "0", the default.
                    // For example, the third label gives "2".
                    key_gongzi = getCompare1(s_info + "", R.array.qiwangxinzi);
                    index_gongzi = s_index;
                    l_top_first_gongzi = s_lt_first;
                    l_top_all_gongzi = s_lt_all;
                    resetAllColor();
                    Log.i("linmo", "key_gongzi:" + key_gongzi);
                    getData(R_REFREASH, true);
                    break;
                }
                case 165: {
                    if ("不限".equals(s_info + "")) {
                        rb_jingyan.setText("经验");
                    } else {
                        rb_jingyan.setText(s_info + "");
                    }
                    // Experience uses the 1-based position, like sex, so the first entry or an
                    // unknown label both give the default "1".
                    key_jingyan = getCompare(s_info + "", R.array.nianxian);
                    index_jingyan = s_index;
                    l_top_first_jingyan = s_lt_first;
                    l_top_all_jingyan = s_lt_all;
                    resetAllColor();

                    Log.i("linmo", "key_jingyan:" + key_jingyan);

                    getData(R_REFREASH, true);
                    break;
                }

                case 169: {
                    if ("不限".equals(s_info + "")) {
                        rb_xueli.setText("学历");
                    } else {
                        rb_xueli.setText(s_info + "");
                    }
                    // Education is stored as the label text itself, and the local filters compare
                    // the post's raw education text against it.
                    key_xueli = s_info + "";
                    index_xueli = s_index;
                    l_top_first_xueli = s_lt_first;
                    l_top_all_xueli = s_lt_all;
                    resetAllColor();
                    getData(R_REFREASH, true);
                    break;
                }

                case 170: {//年龄
                    if ("不限".equals(s_info + "")) {
                        rb_nianling.setText("年龄");
                    } else {
                        rb_nianling.setText(s_info + "");
                    }
                    // Age is kept as the label. The local filters turn it back into a 1-based
                    // position in the nianling array.
                    key_nianling = s_info + "";
                    index_age = s_index;
                    l_top_first_age = s_lt_first;
                    l_top_all_age = s_lt_all;
                    resetAllColor();
                    getData(R_REFREASH, true);
                    break;
                }

                case 167: { // 返回地区
                    // Region picks carry the right-hand column's index and scroll values in
                    // addition to the left ones, and the city itself travels as a Serializable.
                    int s_r_index = b.getInt("index_r");
                    int s_rt_first = b.getInt("r_top_first");
                    int s_rt_all = b.getInt("r_top_all");
                    QuYuInfo quYuInfo = (QuYuInfo) b.getSerializable("obj_1");
                    String id = quYuInfo.getCityID();
                    String text = quYuInfo.getCityName();
                    rb_quyu.setText(text);
                    key_quyu = id;
                    index_quyu = s_index;
                    l_top_first_quyu = s_lt_first;
                    l_top_all_quyu = s_lt_all;
                    index_r_quyu = s_r_index;
                    r_top_first_quyu = s_rt_first;
                    r_top_all_quyu = s_rt_all;
                    resetAllColor();
                    Log.i("linmo", "key_quyu:" + key_quyu);
                    getData(R_REFREASH, true);
                    break;
                }
                case 2577: { // 分享类型
                    // The checks run one after another, so a label that contains two keywords ends
                    // with the later one's label and sm_type.
                    if ((s_info + "").contains("推荐")) {
                        rb_zuixin.setText("推荐");
                        sm_type = 1;
                    }
                    if ((s_info + "").contains("朋友"))
                    {
                        rb_zuixin.setText("朋友圈");
                        sm_type = 2;
                    }
                    if ((s_info + "").contains("陌生人"))
                    {
                        rb_zuixin.setText("陌生人");
                        sm_type = 3;
                    }
                    if ((s_info + "").contains("我的")) {
                        rb_zuixin.setText("我的");
                        sm_type = 4;
                    }
                    // Types 3, 5 and 7 map the label against zuixin, the others against zuixin_zp,
                    // which are the same arrays initView built this picker from.
                    if (type == 3 || type == 5 || type == 7) {
                        key_zuixin = getCompare(s_info + "", R.array.zuixin);
                    } else {
                        key_zuixin = getCompare(s_info + "", R.array.zuixin_zp);
                    }
                    // Stored so saveStaticInfo can hand the popup's scroll state to dConfig.
                    index_zuixin = s_index;
                    l_top_first_zuixin = s_lt_first;
                    l_top_all_zuixin = s_lt_all;
                    resetAllColor();
                    getData(R_REFREASH, true);
                    break;
                }

                case 10010: { // Industry
                    Industry_H industry3 = (Industry_H) msg.obj;
                    String id3 = industry3.getId();
                    String id3f = industry3.getFatherIndustryID();
                    String industry3Id = industry3.getIndustryID();
                    String text3 = industry3.getIndustryName();
                    rb_zhiwei.setText(text3);

                    if (id3.equals("0")) { // 如果是父亲
                        key_zhiwei = id3f;
                        key_zhiwei_1 = id3f;
                    } else { // 是儿子
                        key_zhiwei = id3f;
                        key_zhiwei_1 = industry3Id;
                    }
                    resetAllColor();
                    Log.i("linmo", "key_zhiwei:" + key_zhiwei + "   key_zhiwei_1:" + key_zhiwei_1);
                    getData(R_REFREASH, true);
                    break;
                }
            }
        }
    };

    /**
     * Set true by onBack when the list is left outside select mode.
     */
    public boolean isFinish = false;

    private final int moren_state = 1;

    /**
     * Defaults that setToMoRen restores. moren_areaID is also the region value isMoRenData treats
     * as default.
     */
    private String moren_areaID = "0", moren_areaName = "0";
    private final String moren_position = "0", moren_position_f = "0";
    private final String moren_gongzi = "0", moren_jingyan = "1";
    private final String moren_xueli = "不限", moren_fuli = "1",
            moren_age = "不限", moren_sex = "1";

    /**
     * Last response fetched under default filters. It is read from and written to the preferences
     * under "<type>_local_ms_name", and handlSuccessData compares new responses with it before
     * saving.
     */
    private String localData = "";

    /**
     * Lists for types 5 to 8. On page 1 the handData_XY_*, QLM and MSZJ parsers replace them with
     * the parsed list, and on later pages they append.
     */
    private ArrayList<QiuZhiBean> xyqzBeans = new ArrayList<>();
    private ArrayList<QiuZhiListBean> xyzpBeans = new ArrayList<>();
    private ArrayList<QianLiMaBean> xqqlmBeans = new ArrayList<>();
    private ArrayList<MaoSuiZiJianBean> mszjBeans = new ArrayList<>();

    /**
     * 每页大小
     */
    private final int numInPage = 10;




    /**
     * Whatever vis is, this hides the activity's bottom view and shows the parent's region control
     * while the fragment is attached. The casts need a NavigationActivity host and a
     * MianshiFragment parent, or they throw ClassCastException.
     */
    private void set_ll_bottom(int vis) {
        if (getActivity() != null) {
            ((NavigationActivity) getActivity()).hideBottomView();
            ((MianshiFragment) getParentFragment()).setQuYuControlVisibility(true);
        }
    }

    private void set_father_mode(boolean vis) {
        father_mode = vis;
    }

    /**
     * Notifies every adapter created so far. Only the one attached to lv_forall redraws visibly,
     * and null adapters for types not yet shown are skipped.
     */
    private void myNotifyDataSetChanged() {
        for (BaseAdapter adapter : new BaseAdapter[]{lv_qiuZhi_adapter, lv_zhaoPin_adapter,
                lv_xyqz_adapter, lv_xyzp_adapter, lv_mszj_adapter, lv_xqqlm_adapter}) {
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shorthand that passes false for the unused isF flag.
     */
    private void getData(int refreshStyle, boolean isFirstFresh) {
        getData(refreshStyle, false, isFirstFresh);
    }

    /**
     * 请求列表数据
     *
     * @param loadType    请求类型 817 为刷新 818 为加载更多
     */
    private void getData(final int loadType, final boolean isF, final boolean isFirstFresh) {
        String curFirstID = "";
        // A refresh starts again at page 1 with no anchor, so the server returns the newest
        // entries.
        if (loadType == 817) {
            page = 1;
            curFirstID = "";
        } else {
            // Load-more moves to the next page before the request, and failed() or an empty parse
            // takes it back.
            page++;
            switch (type) {
                case 3:

                    // For types 3 and 4 the anchor is startUpdateTime. If that is still empty, the
                    // current first item's time is taken and remembered, so every later page uses
                    // the same anchor.
                    if (qiuZhiBeans != null && qiuZhiBeans.size() > 0) {
                        if (startUpdateTime.isEmpty()) {
                            curFirstID = qiuZhiBeans.get(0).getUpdateNormalTime();
                            startUpdateTime = curFirstID;
                        } else {
                            curFirstID = startUpdateTime;
                        }
                    } else {
                        curFirstID = "";
                    }
                    // From the first type-3 load-more onward, the request sends -1 instead of 1.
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
                default:
                    break;
            }
        }

        // All filter keys, the channel, page and anchor are read from the fields at this moment; a
        // handler that changes a key after this call only affects the next request.
        FenvoLixRequest.getInstance().getMianShiAllData(fullname,is_tuijian,clearRed,curFirstID,current_url, current_action, key_quyu, key_zhiwei, key_zhiwei_1, key_xingbie, key_gongzi, key_jingyan, key_fuli, key_nianling, key_xueli,sm_type,page,fromArea,key_ep_id, new HttpBack() {


            @Override
            public void success(String response) {
                Log.e("zhaopindata", response);
                handlSuccessData(loadType, response,isFirstFresh);

                // After a refresh the list jumps to the top; position 0 is the header view added
                // in initListView.
                if (loadType == 817) {
                    // 刷新后回到顶部
                    lv_forall.setSelection(0);
                }
            }

            @Override
            public void failed(String response) {
                switch (loadType) {
                    // Only load-more moves page back, and never below 1.
                    case 818:
                        if (page > 1) {
                            page--;
                        }
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void finsh() {
                // Runs after success or failure. It stops the refresh spinners and hides the
                // footer. A first refresh then posts 12300 so handler starts the queued uploads.
                finishiRefreashView();
                if (isFirstFresh){
                    handler.sendEmptyMessage(12300);
                }
            }
        });
    }

    /**
     * 从缓存中取出数据然后发送给后台
     */
    public void updateQiuZhiZhaoPinData() {
        // Takes a snapshot of the queued entries before any upload starts, because each upload
        // rewrites its own entry through CTools.updateQZMSInfo.
        List<JSONObject> jsons = new ArrayList<>();
        if (CTools.msqzInfoMap.size() > 0) {
            for (Map.Entry<String, JSONObject> entry : CTools.msqzInfoMap.entrySet()) {
                JSONObject json = entry.getValue();
                jsons.add(json);
            }
        }
        for (int i = 0; i < jsons.size(); i++) {
            JSONObject json = jsons.get(i);
            try {
                // Only entries with status 1 are sent. Each upload first sets status "2" and
                // failure sets it back to "1", so an entry already being sent is skipped on the
                // next pass.
                switch (Integer.parseInt(json.getString("cur_type"))) {
                    case 3:
                        //求职
                        QiuZhiBean qiuZhiBean = produceQiuZhiBean(json);
                        if (qiuZhiBean != null) {
                            if (NetUtils.isConnectingToInternet(getActivity())) {
                                if (qiuZhiBean.getUploadStatus() == 1) {
                                    sendQiuZhiJianLi(qiuZhiBean.getId(), json);
                                }
                            }
                        }
                        break;
                    case 4:
                        //招聘
                        List<QiuZhiListBean> tempZPBeans = produceZhaoPinBean(json);
                        // An entry with zw_num 0 produces an empty list. get(0) then throws
                        // IndexOutOfBoundsException, and the catch below skips that entry.
                        if (tempZPBeans.get(0) != null) {
                            if (NetUtils.isConnectingToInternet(getActivity())) {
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
                // A failure on one entry is logged and the loop goes on with the next one.
                e.printStackTrace();
            }

        }
        jsons.clear();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        Log.i("huzeliang", "onRefresh");
        getData(817, true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        Log.i("huzeliang", "onLoadMore");
        // The refresh layout's pull-up goes through the same doLoadMore as scrolling to the
        // bottom.
        doLoadMore();
    }


    // 刷新view
    public void finishiRefreashView() {
        // In layout 2 the refresh layout's spinners are not finished here; the footer is always
        // hidden.
        if (2 != l_g) {
            prl_lv_forall.refreshFinish(0);
            prl_lv_forall.loadmoreFinish(0);
        }
        hideFootLoad();
    }


    private void setFlag(int f) {
        l_g = f;
    }

    /**
     * Switches the list to another kind: sets the flag, attaches that type's adapter (created
     * once), and picks the action and endpoint. It uses lv_forall, so initListView must have run;
     * types 5 and 6 also hide the experience filter.
     */
    private void setType(int type, int f) {
        this.type = type;

        setFlag(f);
        switch (type) {
            case 3:// 求职
                if (lv_qiuZhi_adapter == null) {
                    lv_qiuZhi_adapter = new LV_QiuZhi_Adapter();
                }
                lv_forall.setAdapter(lv_qiuZhi_adapter);
                current_action = "Interview";
                current_url = Contentbean.API_URL + "inviteJob.ashx";
                break;
            case 4:// 招聘
                if (lv_zhaoPin_adapter == null) {
                    lv_zhaoPin_adapter = new LV_ZhaoPin_Adapter();
                }

                lv_forall.setAdapter(lv_zhaoPin_adapter);
                current_action = "EnterpriseRecruitment";
                current_url = Contentbean.API_URL + "inviteJob.ashx";
                break;
            case 5:// 校园求职
                rb_jingyan.setVisibility(View.GONE);
                if (lv_xyqz_adapter == null) {
                    lv_xyqz_adapter = new LV_XYQZ_Adapter();
                }
                lv_forall.setAdapter(lv_xyqz_adapter);
                current_action = "SchoolRescume";
                current_url = Contentbean.API_URL + "resume.ashx";
                break;
            case 6:// 校园招聘
                rb_jingyan.setVisibility(View.GONE);
                if (lv_xyzp_adapter == null) {
                    lv_xyzp_adapter = new LV_XYZP_Adapter();
                }

                lv_forall.setAdapter(lv_xyzp_adapter);
                current_action = "CampusRecruitment";
                current_url = Contentbean.API_URL + "inviteJob.ashx";
                break;
            case 7:// 毛遂自荐
                if (lv_mszj_adapter == null) {
                    lv_mszj_adapter = new LV_MSZJ_Adapter();
                }
                lv_forall.setAdapter(lv_mszj_adapter);
                current_action = "RecommendYourself";
                current_url = Contentbean.API_URL + "resume.ashx";
                break;
            case 8:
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

    private void set_my_bottom(int vis) {
            set_ll_bottom(vis);
    }

    /**
     * Entering select mode clears both selection lists. Leaving it clears containList only, so
     * tmepContainList keeps its last contents. Both paths refresh all adapters so the checkboxes
     * appear or disappear.
     */
    private void set_moreMode(boolean f) {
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
        // A null list is only replaced with an empty one, and nothing is shared.
        if (tmepContainList == null) {
            tmepContainList = new ArrayList<MSFXBean>();
        } else {
            if(fenXiangBottomView == null){
                fenXiangBottomView = new FenXiangBottomView(getActivity());
            }
            isNeedCancleMore = false;
            // One entry uses the single-share path with mode 1 and a comma-joined id string.
            if(tmepContainList.size() ==1){
                H_Util.setFX_Mode(1);
                myFenXiang(tmepContainList.get(0).getUser_id(),
                        tmepContainList.get(0).getName(), getContainString_1(),
                        tmepContainList.get(0).getStr1(), tmepContainList.get(0).getStr2(),
                        tmepContainList.get(0).getImage(),
                        new FenXiangBottomView.Dismiss() {

                            @Override
                            public void dismiss() {

                            }

                            @Override
                            public void result(boolean rlt) {
                                if (rlt) {
                                    if (_moreMode)
                                        set_moreMode(false);
                                }
                            }
                        }, tmepContainList.get(0)
                                .getAddString());
            }else{
                // Several entries use share mode 2 and a combined payload built from every entry
                // in tmepContainList.
                H_Util.setFX_Mode(2);
                StringBuilder string3 = new StringBuilder();
                String curUserId = tmepContainList.get(0).getUser_id();
                String curNickName = tmepContainList.get(0).getName();
                String curAvatarImage = tmepContainList.get(0).getImage();
                StringBuilder curUserIds = new StringBuilder();
                String user_name;
                // Joins creator ids with commas in list order, for example "u1,u2,u3"; duplicates
                // are kept.
                for(int i = 0 ; i<tmepContainList.size();i++){
                        if(i == (tmepContainList.size()-1)){
                            curUserIds.append(tmepContainList.get(i).getUser_id());
                        }else{
                            curUserIds.append(tmepContainList.get(i).getUser_id()+",");
                        }

                }
                // Builds the title from the first name plus only the second distinct name, and
                // adds avatars for at most three later entries (four in all). With entries A, B
                // and C the title becomes "A、B", addUserIdIndex reaches 2, and the suffix below is
                // added.
                List<String> user_names = new ArrayList<>();
                int addUserIdIndex = 0;
                int addUserNameIndex = 0;
                user_names.add(curNickName);
                    for (int i = 1; i < tmepContainList.size(); i++) {
                        user_name = tmepContainList.get(i).getName();
                        if (!user_names.contains(user_name)) {
                            if (addUserNameIndex == 0) {
                                curNickName  = curNickName+"、"+ tmepContainList.get(i).getName();
                            }
                            addUserNameIndex++;
                            user_names.add(user_name);
                            // The loop stops at the point where a further new name is found after
                            // two distinct extra names and four later entries; nothing after that
                            // point is read.
                            if((addUserNameIndex >= 2) && (addUserIdIndex >= 4)){
                                break;
                            }
                        }
                            addUserIdIndex++;
                            if(addUserIdIndex < 4){
                                curAvatarImage = curAvatarImage
                                        + ","+tmepContainList.get(i).getImage();
                            }
                        string3.append(tmepContainList.get(i).getStr1());
                        string3.append("\n");
                    }
                user_names.clear();
                // Types 3, 5 and 7 build the seeker payload and add "等人"; the others build the
                // recruitment payload and add "等企业". A successful result leaves select mode.
                if (type == 3 || type == 5 || type == 7) {// 求职 校园求职 毛遂自荐
                    if(addUserIdIndex > 1){
                        curNickName = curNickName+"等人";
                    }
                    Log.e("分享分享分享",curNickName);
                    fenXiangBottomView.showThisView(curNickName,curUserIds.toString(),curUserIds.toString(), FX_TongYong_Bean
                                    .getFX_Bean_QZ(tmepContainList,curAvatarImage,curNickName), null,
                            new FenXiangBottomView.Dismiss() {

                                @Override
                                public void dismiss() {

                                }

                                @Override
                                public void result(boolean rlt) {
                                    if (rlt) {
                                        if (_moreMode)
                                            set_moreMode(false);
                                    }
                                }
                            });
                } else {
                    if(addUserIdIndex > 1){
                        curNickName = curNickName+"等企业";
                    }
                    Log.e("分享分享分享",curNickName);
                    fenXiangBottomView.showThisView(curNickName,curUserIds.toString(),curUserIds.toString(), FX_TongYong_Bean
                                    .getFX_Bean_ZP(tmepContainList,curAvatarImage,curNickName), null,
                            new FenXiangBottomView.Dismiss() {

                                @Override
                                public void dismiss() {

                                }

                                @Override
                                public void result(boolean rlt) {
                                    if (rlt) {
                                        if (_moreMode)
                                            set_moreMode(false);
                                    }
                                }
                            });
                }
            }

        }

    }

    /**
     * Needs an attached activity. Registration has to happen once before onDestroy unregisters the
     * receiver.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ACTION_GZQDETAIL_FENXIANG);
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    /**
     * Passes string2 as the extra text and no dismiss callback.
     */
    private void myFenXiang(String user_id,String nickName, String game_id,
                            String string1, String string2, String touxiang_path) {
        myFenXiang(user_id,nickName, game_id, string1, string2,
                touxiang_path, null,
                string2);
    }

    private void myFenXiang(String user_id, String nickName,String game_id,
                            String string1, String string2, String touxiang_path, String string3) {
        myFenXiang(user_id,nickName, game_id, string1, string2,
                touxiang_path, null,
                string3);
    }

    /**
     * Shares one entry with mode 1, creating the bottom sheet on first use. Types 3, 5 and 7 use
     * the seeker payload and the others the recruitment payload, each with "0" as its first
     * argument.
     */
    private void myFenXiang(String user_id,String nick_name, String game_id,
                            String string1, String string2, String touxiang_path, FenXiangBottomView.Dismiss dismiss,
                            String string3) {
        if (fenXiangBottomView == null) {
            fenXiangBottomView = new FenXiangBottomView(getActivity());
        }
        H_Util.setFX_Mode(1);
        if (type == 3 || type == 5 || type == 7) {// 求职 校园求职 毛遂自荐
            fenXiangBottomView.showThisView(nick_name,user_id,FX_TongYong_Bean
                            .getFX_Bean_QZ_Single("0", game_id, string1,
                                    string2, touxiang_path, string3), null,
                    dismiss);
        } else {
            fenXiangBottomView.showThisView(nick_name,user_id,FX_TongYong_Bean
                            .getFX_Bean_ZP_Single("0", game_id, string1,
                                    string2, touxiang_path, string3), null,
                    dismiss);
        }
    }

    // 返回拼接的选择列表的id
    private String getContainString() {
        // A null list is replaced with an empty one so the join below can run.
        if (containList == null) {
            containList = new ArrayList<MSFXBean>();
        }
        String resumeList = "";// resume_id或者job_id
        if (containList.size() == 0) {
            resumeList = "";
        } else {
            // Joins the selected ids with commas in selection order, for example "11" and "12"
            // give "11,12"; an empty selection gives "".
            resumeList = containList.get(0).getIds();
            for (int i = 1; i < containList.size(); i++) {
                resumeList = resumeList + "," + containList.get(i).getIds();
            }
        }
        return resumeList;

    }

    /**
     * Same join over tmepContainList, the unrestricted subset, used as the id string for a single
     * share.
     */
    private String getContainString_1() {
        if (tmepContainList == null) {
            tmepContainList = new ArrayList<MSFXBean>();
        }
        String resumeList = "";// resume_id或者job_id
        if (tmepContainList.size() == 0) {
            resumeList = "";
        } else {
            resumeList = tmepContainList.get(0).getIds();
            for (int i = 1; i < tmepContainList.size(); i++) {
                resumeList = resumeList + "," + tmepContainList.get(i).getIds();
            }
        }
        return resumeList;
    }

    /**
     * Joins creator ids in the same order as getContainString, so the apply screen can pair job or
     * resume ids with their creators by index.
     */
    private String getContaitUserIDString() {
        if (containList == null) {
            containList = new ArrayList<MSFXBean>();
        }
        String resumeList = "";
        if (containList.size() == 0) {
            resumeList = "";
        } else {
            resumeList = containList.get(0).getUser_id();
            for (int i = 1; i < containList.size(); i++) {
                resumeList = resumeList + "," + containList.get(i).getUser_id();
            }
        }
        return resumeList;
    }

    /**
     * An entry matches when its ids equal the given ids string.
     */
    private boolean isContainsIds(String ids) {
        // Linear scan that every adapter row runs on each bind, so its cost is at most 20
        // comparisons per row.
        boolean isContains = false;
        for (int i = 0; i < containList.size(); i++) {
            if (containList.get(i).getIds().equals(ids)) {
                isContains = true;
                break;
            }
        }
        return isContains;
    }

    private int getContainPosition(String ids) {
        // Returns 0 when nothing matches, so callers check isContainsIds first, as setContainList
        // does.
        int position = 0;
        for (int i = 0; i < containList.size(); i++) {
            if (containList.get(i).getIds().equals(ids)) {
                position = i;
                break;
            }
        }
        return position;
    }

    private void setContainList(String cl, String user_id, String name,
                                String touxiang, String string1, String string2, int position,
                                int gk_type) {
        // Same as the full overload with an empty addString.
        setContainList(cl, user_id, name, touxiang, string1, string2, position,
                "", gk_type);

    }

    private void setContainList(String cl, String user_id, String name,
                                String touxiang, String string1, String string2, int position,
                                String addString, int gk_type) {
        // Toggles the entry: an unselected id is added unless 20 are already chosen, and a
        // selected one is removed. For example, with 20 selected, a 21st tap only shows the limit
        // toast.
        if (!isContainsIds(cl)) {
            if (containList.size() >= 20) {
                H_Util.ToastShort("最多可以选择20个...");
                return;
            }
            containList.add(new MSFXBean(cl, user_id, name, touxiang, string1,
                    string2, position, addString, gk_type));
            H_Util.Log_i("add:" + cl);
        } else {
            containList.remove(getContainPosition(cl));
            H_Util.Log_i("remove:" + cl);
        }
        // Redraws the rows so their checkbox icons follow the new selection.
        myNotifyDataSetChanged();
    }

    /************** 业务 ****************************/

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

    /* 生命周期 */

    @Override
    public void onResume() {
        super.onResume();
        // Closes any share sheet still open when the fragment comes back.
        if (fenXiangBottomView != null) {
            fenXiangBottomView.hideFxBottom();
        }
        // Select mode is ended on every resume before the checks below.
        set_moreMode(false);
        if (_moreMode) {// 如果正在分享模式中
            if (isNeedCancleMore) {
                set_moreMode(false);
            } else {
                isNeedCancleMore = true;
            }
        } else {
            // Reloads page 1 only when another screen has set the shared refresh flag; a
            // successful delete sets it.
            if (H_Util.is_ms_onresume_refresh()) {
                getData(817, true);
            }
            // Registers the back-key handler again, because requestFocus only works once the view
            // exists.
            getFocus();
        }
    }

    private void getFocus() {
        // Before onCreateView has run there is no view to take focus.
        if (getView() == null) {
            return;
        }
        // 处理回退
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean rlt = false;
                // Reacts only to the key-up of back, and only while the activity's bottom view is
                // showing. Returning true consumes the event so the activity does not also handle
                // it.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (((NavigationActivity) getActivity()).getBottomViewVisibility()) {
                        onBack();
                        rlt = true;
                    }
                }
                return rlt;
            }
        });
    }

    private void onBack() {
        // In select mode, back leaves select mode. Otherwise it stores the scroll and filter
        // state, closes the popups and marks the list finished.
        if (father_mode) {
            if (type == 3 || type == 5 || type == 7) {// 求职 校园求职 毛遂自荐
                if (l_g == 1) {
                    set_moreMode(false);
                } else {
                    set_moreMode(false);
                }
            } else if (l_g == 1) {
                set_moreMode(false);
            } else {
                set_moreMode(false);
            }
        } else {
            saveStaticInfo();
            dismissAll();
            isFinish = true;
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
        // Must run only after registerBoradcastReceiver; an unregistered receiver makes this throw
        // IllegalArgumentException.
        getActivity().unregisterReceiver(mBroadcastReceiver);
        myNotifyDataSetChanged();
        super.onDestroy();
    }


// 被推荐的模式

	private void initListView()
	{
		// Sets up the list: pull-to-refresh, the header with the messages entry, the footer
		// through initScroll, and long-press and click handlers. It reads view, so the layout must
		// be inflated, and it must run before setType attaches an adapter.
		vibrator = (Vibrator) getActivity().getSystemService(
				Context.VIBRATOR_SERVICE);
		listViewPopWindow = new ListViewPopWindow(getActivity());
		prl_lv_forall = (PullToRefreshLayout) view
				.findViewById(R.id.prl_lv_forall);
		prl_lv_forall.setOnRefreshListener(this);
		lv_forall = (PullableListView) view.findViewById(R.id.lv_forall);
		headView = getActivity().getLayoutInflater().inflate(
				R.layout.gongzuoquan_top_item, null);

		rl_xiaoxi = (RelativeLayout) headView.findViewById(R.id.rl_xiaoxi);
		tv_xiaoxi = (TextView) headView.findViewById(R.id.tv_xiaoxi);
		iv_avt = (ImageView) headView.findViewById(R.id.iv_avt);
		v_xiaoxi = (View) headView.findViewById(R.id.v_xiaoxi);

		rl_xiaoxi.setOnClickListener(this);

		// The header is added before any adapter is set; on older Android versions addHeaderView
		// after setAdapter throws. This is also why every click position is shifted by one.
		lv_forall.addHeaderView(headView);
		// 设置滑动隐藏
		initScroll();

		lv_forall.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView,
					View view, int listPosition, long arg3)
			{
				// the list has a header view, so item positions are shifted by one
				int position = listPosition - 1;
				if (position < 0)
				{
					return false;
				}
				// In select mode a long press is consumed and does nothing.
				if (_moreMode)
				{
					return true;
				}
				switch (type)
				{
					case 3: // 猜你喜欢（求职）

						// Only rows whose id is non-null, non-empty and has no "-" after its first
						// character get the popup; the same check gates the detail screen on
						// click.
						if (qiuZhiBeans.get(position).getId() != null
								&& !qiuZhiBeans.get(position).getId().isEmpty()
								&& qiuZhiBeans.get(position).getId()
										.lastIndexOf("-") <= 0)
						{
							vibrator.vibrate(50l);
							// The x offset centres the popup: half the row width in dip minus half
							// the popup width, with a fixed y of 110.
							listViewPopWindow.showTitlePop(view,
									H_Util.px2dip(view.getWidth() / 2.0F)
											- listViewPopWindow
													.getSelSanfWidth() / 2,
									110, "收藏", "分享", "更多...",
									new ListViewPopWindow.PopClick3()
									{
										@Override
										public void firstClick()
										{
											// An is_show above 0 means the publisher restricted
											// the post. Integer.parseInt throws
											// NumberFormatException on non-numeric text.
											if (Integer
													.parseInt(qiuZhiBeans.get(
															position).getIs_show()) > 0)
											{
												H_Util.ToastShort("发布者已设置权限，无法收藏");
											}
											else
											{
												H_Util.gotoShouCang(
														getActivity(),
														H_FX_SC_Util
																.getGZQSC_QZ_Single_MS(qiuZhiBeans
																		.get(position)));
											}
										}

										@Override
										public void secondClick()
										{
											if (Integer
													.parseInt(qiuZhiBeans.get(
															position).getIs_show()) > 0)
											{
												H_Util.ToastShort("发布者已设置权限，无法分享");
											}
											else
											{
												myFenXiang(
														qiuZhiBeans
																.get(position)
																.getUser_id(),
														qiuZhiBeans
																.get(position)
																.getName(),
														qiuZhiBeans
																.get(position)
																.getId(),
														"求职："
																+ qiuZhiBeans
																		.get(position)
																		.getHope_Position(),
														qiuZhiBeans
																.get(position)
																.getName()
																+ " "
																+ qiuZhiBeans
																		.get(position)
																		.getSex()
																+ " "
																+ qiuZhiBeans
																		.get(position)
																		.getBirthday()
																+ " "
																+ qiuZhiBeans
																		.get(position)
																		.getEducation()
																+ " "
																+ qiuZhiBeans
																		.get(position)
																		.getWorkTime(),
														qiuZhiBeans
																.get(position)
																.getAvatar(),
														qiuZhiBeans
																.get(position)
																.getUserInfo());

											}
										}

										@Override
										public void sanClick()
										{
											// 设置为推荐模式
											set_moreMode(true);

											// Select mode is entered first because
											// set_moreMode(true) clears containList; selecting
											// before it would be wiped.
											setContainList(qiuZhiBeans.get(
													position).getId(),
													qiuZhiBeans.get(position)
															.getUser_id(),
													qiuZhiBeans.get(position)
															.getName(),
													qiuZhiBeans.get(position)
															.getAvatar(),
													"求职："
															+ qiuZhiBeans.get(
																	position)
																	.getHope_Position(),
													qiuZhiBeans.get(position)
															.getName()
															+ " "
															+ qiuZhiBeans
																	.get(position)
																	.getSex()
															+ " "
															+ qiuZhiBeans
																	.get(position)
																	.getBirthday()
															+ " "
															+ qiuZhiBeans
																	.get(position)
																	.getEducation()
															+ " "
															+ qiuZhiBeans
																	.get(position)
																	.getWorkTime(),
													position,
													qiuZhiBeans
															.get(position)
															.getUserInfo(),
													Integer.parseInt(qiuZhiBeans
															.get(position)
															.getIs_show()));

										}
									});
						}
						break;
					case 4: // 猜你喜欢 （招聘）

						if (zhaoPinBeans.get(position).getId() != null
								&& !zhaoPinBeans.get(position).getId()
										.isEmpty()
								&& zhaoPinBeans.get(position).getId()
										.lastIndexOf("-") <= 0)
						{
							vibrator.vibrate(50l);
							listViewPopWindow.showTitlePop(view,
									H_Util.px2dip(view.getWidth() / 2.0F)
											- listViewPopWindow
													.getSelSanfWidth() / 2,
									110, "收藏", "分享", "更多...",
									new ListViewPopWindow.PopClick3()
									{
										@Override
										public void firstClick()
										{
											// Collect, share and batch actions on recruitment rows
											// require a login; otherwise the registration screen
											// opens.
											if (!H_Util.isLogin())
											{
												noLogin();
											}
											else
											{
												if (Integer
														.parseInt(zhaoPinBeans
																.get(position)
																.getIs_show()) > 0)
												{
													H_Util.ToastShort("发布者已设置权限，无法收藏");
												}
												else
												{
													H_Util.gotoShouCang(
															getActivity(),
															H_FX_SC_Util
																	.getGZQSC_ZP_Single_XYZP(zhaoPinBeans
																			.get(position)));
												}
											}
										}

										@Override
										public void secondClick()
										{
											if (!H_Util.isLogin())
											{
												noLogin();
											}
											else
											{
												// A result of 1 or 2 shows the matching
												// incomplete-profile prompt; only other values go on
												// to the share.
												int gongkai = H_Util
														.isInfoWs();
												if (gongkai == 1)
												{
													CTools.noWszlTs(
															getActivity(), 1);
												}
												else if (gongkai == 2)
												{
													CTools.noWszlTs(
															getActivity(), 2);
												}
												else
												{
													if (Integer
															.parseInt(zhaoPinBeans
																	.get(position)
																	.getIs_show()) > 0)
													{
														H_Util.ToastShort("发布者已设置权限，无法分享");
													}
													else
													{
														myFenXiang(
																zhaoPinBeans
																		.get(position)
																		.getUser_id(),
																zhaoPinBeans
																		.get(position)
																		.getEnterprise_name(),
																zhaoPinBeans
																		.get(position)
																		.getId(),
																"招聘："
																		+ zhaoPinBeans
																				.get(position)
																				.getJobPositon(),
																zhaoPinBeans
																		.get(position)
																		.getEnterprise_name(),
																zhaoPinBeans
																		.get(position)
																		.getLogo(),
																zhaoPinBeans
																		.get(position)
																		.getCompanyInfo());

													}
												}
											}
										}

										@Override
										public void sanClick()
										{
											if (!H_Util.isLogin())
											{
												noLogin();
											}
											else
											{
												int gongkai = H_Util
														.isInfoWs();
												if (gongkai == 1)
												{
													CTools.noWszlTs(
															getActivity(), 1);
												}
												else if (gongkai == 2)
												{
													CTools.noWszlTs(
															getActivity(), 2);
												}
												else
												{
													// 设置为推荐模式
													set_moreMode(true);

													setContainList(
															zhaoPinBeans.get(
																	position)
																	.getId(),
															zhaoPinBeans.get(
																	position)
																	.getUser_id(),
															zhaoPinBeans.get(
																	position)
																	.getEnterprise_name(),
															zhaoPinBeans.get(
																	position)
																	.getLogo(),
															"招聘："
																	+ zhaoPinBeans
																			.get(position)
																			.getJobPositon(),
															zhaoPinBeans.get(
																	position)
																	.getEnterprise_name(),
															position,
															zhaoPinBeans.get(
																	position)
																	.getCompanyInfo(),
															Integer.parseInt(zhaoPinBeans
																	.get(position)
																	.getIs_show()));
													((NavigationActivity) getActivity())
															.showBottomView(2);
												}
											}
										}
									});
						}
						break;
					case 5: // 校园求职

						// Types 5 to 8 use a four-button popup with an apply button and no login
						// or restriction checks. The x offset halves the difference between row
						// and popup widths and adds 16.
						listViewPopWindow.showTitlePop(
								view,
								(H_Util.px2dip(view.getWidth() / 2.0F) - listViewPopWindow
										.getSelErfWidth()) / 2 + 16, 110, "抢",
								"收藏", "分享", "更多...", 2, new ListViewPopWindow.PopClick()
								{

									@Override
									public void firstClick()
									{
										// Opens the apply screen for this single resume, without
										// waiting for a result.
										Intent intent = new Intent(
												getActivity(),
												QiuZhiBaoMingActivity_B.class);
										intent.putExtra("resume_id",
												xyqzBeans.get(position)
														.getId());
										startActivity(intent);
									}

									@Override
									public void secondClick()
									{
										H_Util.gotoShouCang(
												getActivity(),
												H_FX_SC_Util
														.getGZQSC_QZ_Single_MS(xyqzBeans
																.get(position)));

									}

									@Override
									public void sanClick()
									{
										myFenXiang(xyqzBeans.get(position)
												.getUser_id(), xyqzBeans
												.get(position).getName(),
												xyqzBeans.get(position).getId(),
												"求职："
														+ xyqzBeans
																.get(position)
																.getHope_Position(),
												xyqzBeans.get(position)
														.getName()
														+ " "
														+ xyqzBeans
																.get(position)
																.getSex()
														+ " "
														+ xyqzBeans
																.get(position)
																.getBirthday()
														+ " "
														+ xyqzBeans
																.get(position)
																.getEducation()
														+ " "
														+ xyqzBeans
																.get(position)
																.getWorkTime(),
												xyqzBeans.get(position)
														.getAvatar());

									}

									@Override
									public void siClick()
									{
										// 设置为推荐模式
										set_moreMode(true);

										setContainList(xyqzBeans
												.get(position).getId(), xyqzBeans
												.get(position).getUser_id(),
												xyqzBeans.get(position)
														.getName(), xyqzBeans
														.get(position)
														.getAvatar(), "求职："
														+ xyqzBeans
																.get(position)
																.getHope_Position(),
												xyqzBeans.get(position)
														.getName()
														+ " "
														+ xyqzBeans
																.get(position)
																.getSex()
														+ " "
														+ xyqzBeans
																.get(position)
																.getBirthday()
														+ " "
														+ xyqzBeans
																.get(position)
																.getEducation()
														+ " "
														+ xyqzBeans
																.get(position)
																.getWorkTime(),
												position, Integer
														.parseInt(xyqzBeans
																.get(position)
																.getIs_show()));

									}
								});

						break;
					case 6: // 校园招聘

						listViewPopWindow.showTitlePop(
								view,
								(H_Util.px2dip(view.getWidth() / 2.0F) - listViewPopWindow
										.getSelErfWidth()) / 2 + 16, 110, "申请",
								"收藏", "分享", "更多...", 2, new ListViewPopWindow.PopClick()
								{

									@Override
									public void firstClick()
									{
										Intent intent = new Intent(
												getActivity(),
												ZhaoPinBaoMingActivity_B.class);
										intent.putExtra("job_id",
												xyzpBeans.get(position)
														.getId());
										startActivity(intent);

									}

									@Override
									public void secondClick()
									{
										H_Util.gotoShouCang(
												getActivity(),
												H_FX_SC_Util
														.getGZQSC_ZP_Single_XYZP(xyzpBeans
																.get(position)));

									}

									@Override
									public void sanClick()
									{
										myFenXiang(
												xyzpBeans.get(position)
														.getUser_id(),
												xyzpBeans.get(position)
														.getEnterprise_name(),
												xyzpBeans.get(position)
														.getId(), "招聘："
														+ xyzpBeans
																.get(position)
																.getJobPositon(),
												xyzpBeans.get(position)
														.getEnterprise_name(),
												xyzpBeans.get(position)
														.getLogo());

									}

									@Override
									public void siClick()
									{
										// 设置为推荐模式
										set_moreMode(true);

										setContainList(xyzpBeans.get(position)
												.getId(), xyzpBeans.get(
												position).getUser_id(),
												xyzpBeans.get(position)
														.getEnterprise_name(),
												xyzpBeans.get(position)
														.getLogo(), "招聘："
														+ xyzpBeans
																.get(position)
																.getJobPositon(),
												xyzpBeans.get(position)
														.getEnterprise_name(),
												position, Integer
														.parseInt(xyzpBeans
																.get(position)
																.getIs_show()));

									}
								});

						break;
					case 7: // 毛遂自荐

						listViewPopWindow.showTitlePop(
								view,
								(H_Util.px2dip(view.getWidth() / 2.0F) - listViewPopWindow
										.getSelErfWidth()) / 2 + 16, 116, "抢",
								"收藏", "分享", "更多...", 2, new ListViewPopWindow.PopClick()
								{

									@Override
									public void firstClick()
									{
										Intent intent = new Intent(
												getActivity(),
												QiuZhiBaoMingActivity_B.class);
										intent.putExtra("resume_id",
												mszjBeans.get(position).getId());
										startActivity(intent);

									}

									@Override
									public void secondClick()
									{
										H_Util.gotoShouCang(
												getActivity(),
												H_FX_SC_Util
														.getGZQSC_QZ_Single_MSZJ(mszjBeans
																.get(position)));

									}

									@Override
									public void sanClick()
									{
										myFenXiang(
												mszjBeans.get(position)
														.getUser_id(),
												mszjBeans.get(position)
														.getName(),
												mszjBeans.get(position).getId(),
												"求职："
														+ mszjBeans
																.get(position)
																.getHope_Position(),
												mszjBeans.get(position)
														.getName()
														+ " "
														+ mszjBeans
																.get(position)
																.getSex()
														+ " "
														+ mszjBeans
																.get(position)
																.getBirthday()
														+ " "
														+ mszjBeans
																.get(position)
																.getEducation()
														+ " "
														+ mszjBeans
																.get(position)
																.getWorkTime(),
												mszjBeans.get(position)
														.getAvatar());

									}

									@Override
									public void siClick()
									{
										// 设置为推荐模式
										set_moreMode(true);

										setContainList(mszjBeans.get(position)
												.getId(), mszjBeans.get(
												position).getUser_id(),
												mszjBeans.get(position)
														.getName(),
												mszjBeans.get(position)
														.getAvatar(), "求职："
														+ mszjBeans
																.get(position)
																.getHope_Position(),
												mszjBeans.get(position)
														.getName()
														+ " "
														+ mszjBeans
																.get(position)
																.getSex()
														+ " "
														+ mszjBeans
																.get(position)
																.getBirthday()
														+ " "
														+ mszjBeans
																.get(position)
																.getEducation()
														+ " "
														+ mszjBeans
																.get(position)
																.getWorkTime(),
												position, 0);

									}
								});

						break;
					case 8: // 潜力马

						listViewPopWindow.showTitlePop(
								view,
								(H_Util.px2dip(view.getWidth() / 2.0F) - listViewPopWindow
										.getSelErfWidth()) / 2 + 16, 116, "申请",
								"收藏", "分享", "更多...", 2, new ListViewPopWindow.PopClick()
								{

									@Override
									public void firstClick()
									{
										Intent intent = new Intent(
												getActivity(),
												ZhaoPinBaoMingActivity_B.class);
										intent.putExtra("job_id",
												xqqlmBeans.get(position)
														.getId());
										startActivity(intent);

									}

									@Override
									public void secondClick()
									{
										H_Util.gotoShouCang(
												getActivity(),
												H_FX_SC_Util
														.getGZQSC_ZP_Single_XQQLM(xqqlmBeans
																.get(position)));

									}

									@Override
									public void sanClick()
									{
										myFenXiang(
												xqqlmBeans.get(position)
														.getUser_id(),
												xqqlmBeans.get(position)
														.getEpName(), xqqlmBeans
														.get(position).getId(),
												"招聘："
														+ xqqlmBeans
																.get(position)
																.getJobPositon(),
												xqqlmBeans.get(position)
														.getEpName(), xqqlmBeans
														.get(position).getLogo());

									}

									@Override
									public void siClick()
									{
										// 设置为推荐模式
										set_moreMode(true);

										setContainList(xqqlmBeans.get(position)
												.getId(), xqqlmBeans.get(
												position).getUser_id(),
												xqqlmBeans.get(position)
														.getEpName(),
												xqqlmBeans.get(position)
														.getLogo(), "招聘："
														+ xqqlmBeans
																.get(position)
																.getJobPositon(),
												xqqlmBeans.get(position)
														.getEpName(), position,
												0);

									}
								});
						break;
					default:
						break;
				}
				return true;
			}
		});
		// Row taps either toggle the selection (select mode) or open the detail screen of the
		// row's type.
		lv_forall.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int listPosition, long id)
			{
				// the list has a header view, so item positions are shifted by one
				int position = listPosition - 1;
				if (position < 0)
				{
					return;
				}
				// In select mode every type toggles the tapped row, with no id or login check;
				// types 5 to 8 pass 0 as the restriction level.
				if (_moreMode)
				{
					switch (type)
					{
						case 3: // 猜你喜欢（求职）
							setContainList(qiuZhiBeans.get(position).getId(),
									qiuZhiBeans.get(position).getUser_id(),
									qiuZhiBeans.get(position).getName(),
									qiuZhiBeans.get(position).getAvatar(),
									"求职："
											+ qiuZhiBeans.get(position)
													.getHope_Position(),
									qiuZhiBeans.get(position).getName()
											+ " "
											+ qiuZhiBeans.get(position)
													.getSex()
											+ " "
											+ qiuZhiBeans.get(position)
													.getBirthday()
											+ " "
											+ qiuZhiBeans.get(position)
													.getEducation()
											+ " "
											+ qiuZhiBeans.get(position)
													.getWorkTime(),
									position,
									qiuZhiBeans.get(position).getUserInfo(),
									Integer.parseInt(qiuZhiBeans
											.get(position).getIs_show()));
							break;
						case 4: // 猜你喜欢 （招聘）

							setContainList(zhaoPinBeans.get(position).getId(),
									zhaoPinBeans.get(position).getUser_id(),
									zhaoPinBeans.get(position)
											.getEnterprise_name(),
									zhaoPinBeans.get(position).getLogo(),
									"招聘："
											+ zhaoPinBeans.get(position)
													.getJobPositon(),
									zhaoPinBeans.get(position)
											.getEnterprise_name(), position,
									zhaoPinBeans.get(position).getCompanyInfo(),
									Integer.parseInt(zhaoPinBeans
											.get(position).getIs_show()));

							break;
						case 5: // 校园求职

							setContainList(xyqzBeans.get(position).getId(),
									xyqzBeans.get(position).getUser_id(),
									xyqzBeans.get(position).getName(),
									xyqzBeans.get(position).getAvatar(),
									"求职："
											+ xyqzBeans.get(position)
													.getHope_Position(),
									xyqzBeans.get(position).getName()
											+ " "
											+ xyqzBeans.get(position).getSex()
											+ " "
											+ xyqzBeans.get(position)
													.getBirthday()
											+ " "
											+ xyqzBeans.get(position)
													.getEducation()
											+ " "
											+ xyqzBeans.get(position)
													.getWorkTime(), position,
									xyqzBeans.get(position).getUserInfo(), 0);
							break;
						case 6: // 校园招聘

							setContainList(xyzpBeans.get(position).getId(),
									xyzpBeans.get(position).getUser_id(),
									xyzpBeans.get(position)
											.getEnterprise_name(),
									xyzpBeans.get(position).getLogo(),
									"招聘："
											+ xyzpBeans.get(position)
													.getJobPositon(),
									xyzpBeans.get(position)
											.getEnterprise_name(), position,
									xyzpBeans.get(position).getCompanyInfo(), 0);
							break;
						case 7: // 毛遂自荐
							setContainList(mszjBeans.get(position).getId(),
									mszjBeans.get(position).getUser_id(),
									mszjBeans.get(position).getName(),
									mszjBeans.get(position).getAvatar(),
									"求职："
											+ mszjBeans.get(position)
													.getHope_Position(),
									mszjBeans.get(position).getName() + " "
											+ mszjBeans.get(position).getSex()
											+ " "
											+ mszjBeans.get(position).getBirthday()
											+ " "
											+ mszjBeans.get(position).getEducation()
											+ " "
											+ mszjBeans.get(position).getWorkTime(),
									position, 0);

							break;
						case 8: // 潜力马
							setContainList(xqqlmBeans.get(position).getId(),
									xqqlmBeans.get(position).getUser_id(),
									xqqlmBeans.get(position).getEpName(),
									xqqlmBeans.get(position).getLogo(),
									"招聘："
											+ xqqlmBeans.get(position)
													.getJobPositon(),
									xqqlmBeans.get(position).getEpName(),
									position, 0);
							break;
					}
				}
				else
				{
					switch (type)
					{
						case 3: // 猜你喜欢（求职）

							// Rows whose id fails the upload check open nothing.
							if (qiuZhiBeans.get(position).getId() != null
									&& !qiuZhiBeans.get(position).getId()
											.isEmpty()
									&& qiuZhiBeans.get(position).getId()
											.lastIndexOf("-") <= 0)
							{
								Intent intent = new Intent(getActivity(),
										QiuZhiDetailActivity_B.class);

								intent.putExtra("game_id",
										qiuZhiBeans.get(position).getId());
								intent.putExtra("user_id",
										qiuZhiBeans.get(position).getUser_id());
								// Types 3 and 4 also pass the user name and the whole bean as a
								// Serializable; types 5 to 8 pass only the two ids.
								intent.putExtra("user_name", qiuZhiBeans.get(position).getUser_name());
								Bundle bundle = new Bundle();
								bundle.putSerializable("bean",
										qiuZhiBeans.get(position));
								intent.putExtras(bundle);
								startActivity(intent);
							}
							break;
						case 4: // 猜你喜欢 （招聘）

							if (zhaoPinBeans.get(position).getId() != null
									&& !zhaoPinBeans.get(position).getId()
											.isEmpty()
									&& zhaoPinBeans.get(position).getId()
											.lastIndexOf("-") <= 0)
							{
								Intent intent = new Intent(getActivity(),
										ZhaoPinDetailActivity_W.class);
								intent.putExtra("game_id", zhaoPinBeans.get(
										position).getId());
								intent.putExtra("user_id", zhaoPinBeans.get(
										position).getUser_id());
								intent.putExtra("user_name", zhaoPinBeans.get(
										position).getUser_name());
								Bundle bundle = new Bundle();
								bundle.putSerializable("bean",
										zhaoPinBeans.get(position));
								intent.putExtras(bundle);
								startActivity(intent);
							}
							break;
						case 5: // 校园求职
							Intent intent = new Intent(getActivity(),
									QiuZhiDetailActivity_B.class);

							intent.putExtra("game_id", xyqzBeans.get(position)
									.getId());
							intent.putExtra("user_id", xyqzBeans.get(position)
									.getUser_id());
							startActivity(intent);
							break;
						case 6: // 校园招聘

							Intent intent_6 = new Intent(getActivity(),
									ZhaoPinDetailActivity.class);
							intent_6.putExtra("game_id", xyzpBeans
									.get(position).getId());
							intent_6.putExtra("user_id", xyzpBeans.get(position)
									.getUser_id());
							startActivity(intent_6);
							break;
						case 7: // 毛遂自荐
							Intent intent_7 = new Intent(getActivity(),
									QiuZhiDetailActivity_B.class);

							intent_7.putExtra("game_id", mszjBeans
									.get(position).getId());
							intent_7.putExtra("user_id", mszjBeans.get(position)
									.getUser_id());
							startActivity(intent_7);
							break;
						case 8: // 潜力马
							Intent intent_8 = new Intent(getActivity(),
									ZhaoPinDetailActivity.class);
							intent_8.putExtra("game_id", xqqlmBeans.get(
									position).getId());
							intent_8.putExtra("user_id", xqqlmBeans.get(
									position).getUser_id());
							startActivity(intent_8);
							break;
					}
				}
			}
		});
	}




    /**
     * Finds the filter buttons and builds every picker, then calls initListView. type and
     * fromRMPostion must already be set, because they decide which array and which position picker
     * are built.
     */
    private void initView() {
        rb_zuixin = view.findViewById(R.id.rb_zuixin);
        rb_quyu = view.findViewById(R.id.rb_quyu);
        // The region label starts at the nationwide text even though key_quyu starts at the
        // default "0".
        rb_quyu.setText("全国");
        rb_xueli = view.findViewById(R.id.rb_xueli);
        rb_nianling = view.findViewById(R.id.rb_nianling);
        rb_zhiwei = view.findViewById(R.id.rb_zhiwei);
        rb_xinbie = view.findViewById(R.id.rb_xinbie);
        rb_gongzi = view.findViewById(R.id.rb_gongzi);
        rb_jingyan = view.findViewById(R.id.rb_jingyan);
        rb_fuli = view.findViewById(R.id.rb_fuli);

        rl_sousuo = view.findViewById(R.id.rl_sousuo);
        rl_sousuo.setOnClickListener(this);



        // The region picker reports to handler. Its dismiss callback also hides the nationwide
        // entry and closes all other popups.
        selector_quyu = new QuYuSelector_New(getActivity(), handler,
                37, 1, new QuYuSelector_New.OnDismissListener() {
            @Override
            public void onDismiss() {
                dConfig.shouldShowQG = false;
                resetColor1();
                dismissAll();
            }
        }, false, false);
        selector_hangye = new ZhuanYeSelector_Record(getActivity(), handler,
                110, 1, 324,
                161, new ZhuanYeSelector_Record.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissAll();
            }
        });
        // With fromRMPostion the position picker is built around key_zhiwei_father_id; the flag is
        // read only here, so setting it later keeps the plain picker.
        if (fromRMPostion){
            selector_zhiwei= new ZhuanYeSelector_Record(getActivity(), handler,
                    110, 1, 329, R.color.quanzhi_mianshi,
                    162, 10010, key_zhiwei_father_id, new ZhuanYeSelector_Record.OnDismissListener() {
                @Override
                public void onDismiss() {
                    dismissAll();
                }
            });
        }else {
            selector_zhiwei= new ZhuanYeSelector_Record(getActivity(), handler,
                    110, 1, 1, R.color.quanzhi_mianshi,
                    162, 10010, new ZhuanYeSelector_Record.OnDismissListener() {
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
        v_bottom =  view.findViewById(R.id.v_bottom);

        // Pairs labels with keys by index, so qiwangxinzi_k needs at least as many entries as
        // qiwangxinzi or the loop throws ArrayIndexOutOfBoundsException.
        String[] array = getResources().getStringArray(R.array.qiwangxinzi);
        String[] array1 = getResources().getStringArray(R.array.qiwangxinzi_k);
        slaryMAP.clear();
        for (int i =0; i < array.length;i++) {
            slaryMAP.put(array[i],array1[i]);
        }

        // Single-choice pickers report to handler_select with their type id; the fragment is their
        // dismiss listener.
        type_gongzi = new TypeSeletor_Record(getActivity(), getResources()
                .getStringArray(R.array.qiwangxinzi), handler_select,
                164, 110, this,true);
        type_jingyan = new TypeSeletor_Record(getActivity(), getResources()
                .getStringArray(R.array.nianxian), handler_select,
                165, 110, this,true);
        // The channel array is fixed when this runs; a later change of type keeps the picker built
        // for the old type.
        if (type == 3 || type == 5 || type == 7){
            type_zuixin = new TypeSeletor_Record_qzzp(getActivity(),getResources()
                    .getStringArray(R.array.zuixin),handler_select,
                    2577, 110, new TypeSeletor_Record_qzzp.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetAllColor();
                }
            },true);
        }else {
            type_zuixin = new TypeSeletor_Record_qzzp(getActivity(),getResources()
                    .getStringArray(R.array.zuixin_zp),handler_select,
                    2577, 110, new TypeSeletor_Record_qzzp.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetAllColor();
                }
            },true);
        }
        type_xueli = new TypeSeletor_Record(getActivity(), getResources()
                .getStringArray(R.array.xueli), handler_select,
                169, 110, this,true);
        // Welfare allows several choices and reports to handler rather than handler_select.
        type_fuli = new TypeSeletor_FuLi(getActivity(), getResources()
                .getStringArray(R.array.fuli1), handler, 166,
                110, this);
        type_nianling = new TypeSeletor_Record(getActivity(), getResources()
                .getStringArray(R.array.nianling), handler_select,
                170, 110, this,true);
        type_xingbie = new TypeSeletor_Record(getActivity(), getResources()
                .getStringArray(R.array.xingbie), handler_select,
                163, 110, this,true);

        initListView();

        normalAlertDialog1 =  new NormalAlertDialog( getActivity());
    }

    private void dismissAll() {
        // Clears highlights and closes every popup. All pickers must exist, so this only works
        // after initView.
        resetAllColor();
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



    // 上报所选的职位分类
    private void commitFenlei() {
        // Reports the child position id; for a parent pick it is the parent id.
        FenvoLixRequest.getInstance().recordInviteJob(key_zhiwei_1);
    }


    /**
     * 返回 key 在数组资源中的序号（从1开始），找不到时返回 "1"
     */
    private String getCompare(String key, int res) {
        // For example, with entries "a", "b" and "c", the key "b" gives "2" and the key "z" gives
        // "1", the same as "a".
        String str[] = getResources().getStringArray(res);
        for (int i = 0; i < str.length; i++) {
            if (str[i].equals(key)) {
                return (i+1)+"";
            }
        }
        return "1";
    }
    /**
     * 返回 key 在数组资源中的下标（从0开始），找不到时返回 "0"
     */
    private String getCompare1(String key, int res) {
        // For example, with entries "a", "b" and "c", the key "c" gives "2" and a missing key
        // gives "0", the same as "a".
        String str[] = getResources().getStringArray(res);
        for (int i = 0; i < str.length; i++) {
            if (str[i].equals(key)) {
                return i+"";
            }
        }
        return "0";
    }
    /**
     * 取数组资源中指定位置的字符串
     */
    private String getString(int i, int res) {
        // No range check: an index beyond the array throws ArrayIndexOutOfBoundsException, which
        // the filter methods' catch absorbs.
        String str[] = getResources().getStringArray(res);
        return str[i];
    }

    // 设置选种后颜色
    private void setColor(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.color_friendInfo_accept));
    }
    private void setColor1(TextView tv) {
    }

    private void resetColor(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.black));
    }
    private void resetColor1() {
    }
    /**
     * Returns all nine filter buttons to black; every picker result and dismiss goes through here.
     */
    private void resetAllColor() {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch below needs RESULT_OK, including the search result.
        if (resultCode != Activity.RESULT_OK) {
            H_Util.Log_i("onActivityResult:data为空");
            return;
        }
        switch (requestCode) {
            case 10040:
                // Any OK result with this code just leaves select mode.
                set_moreMode(false);

                break;
            case 4677:

                if(data!=null){
                    // The apply screen returns a boolean flag; true ends select mode if it is
                    // still on.
                    boolean falg = data.getExtras().getBoolean("flag");
                    if(falg&&_moreMode){
                        set_moreMode(false);
                    }
                }

                final String titleQr="亲，你的招聘邀请已投递给求职者，请耐心等待求职者的回复。如急需招聘，" +
                        "请主动和对方建立联系，如果想长期关注求职方，可主动加对方为好友，以便后续联系方便。网络招聘需谨慎，谨防求职骗局，" +
                        "如发现违法求职，请及时报警和举报！非常感谢你对我们的信任，我们会用心做好我们的服务，谢谢！";
                // The notice is posted 150 ms later on handler, after this callback has returned.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initAlertDialog(0);
                        normalAlertDialog.setTitle(titleQr);
                        normalAlertDialog.setButtonSureVisable(false);
                        normalAlertDialog.setButtonCancleVisable(false);
                        normalAlertDialog.setButtonMIDVisable(true);
                        normalAlertDialog.setBtuttonMidName("好的");
                        normalAlertDialog.show();
                    }
                }, 150);

                break;
            case 4678:

                if(data!=null){
                    boolean falg = data.getExtras().getBoolean("flag");
                    if(falg&&_moreMode){
                        set_moreMode(false);
                    }
                }

                final String titleSq0="亲，你的求职申请已投递给招聘单位，请耐心等待招聘方的回复。如急需求职，" +
                        "请主动和对方建立联系，如果想长期关注招聘方，可主动加对方为好友，以便后续联系方便。网络求职需谨慎，谨防招聘骗局，" +
                        "如发现违法招聘，请及时报警和举报！非常感谢你对我们的信任，我们会用心做好我们的服务，谢谢！";
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initAlertDialog(0);
                        normalAlertDialog.setTitle(titleSq0);
                        normalAlertDialog.setButtonSureVisable(false);
                        normalAlertDialog.setButtonCancleVisable(false);
                        normalAlertDialog.setButtonMIDVisable(true);
                        normalAlertDialog.setBtuttonMidName("好的");
                        normalAlertDialog.show();
                    }
                }, 150);

                break;
            // 38722 is the code the batch collect passes to CTools.gotoShouCang. A status of 1 in
            // either result ends select mode.
            case 38722:
            case 11234:
                if (data != null) {
                    int stauts = data.getExtras().getInt("status");
                    if (stauts == 1) {
                        set_moreMode(false);
                    }
                }
                break;

            // Share result: status 1 ends select mode and shows a toast.
            case 30552:
                if (data != null) {
                    if (data.getExtras().getInt("status") == 1) {
                        set_moreMode(false);
                        Toast.makeText(getActivity(), " 分享成功啦", Toast.LENGTH_SHORT).show();

                    }
                    data.getExtras().getInt("type", 0);
                    data.getExtras().getInt("sum", 0);
                    data.getExtras().getString("ids", "0");

                }
                break;


            case 10052:


                // A search result changes only the type field here; the adapter and endpoint stay
                // as setType last set them. data is read without a null check.
                type = data.getExtras().getInt("type", 3);
                fromReMen = data.getExtras().getBoolean("from_renmen", false);
                clearRed = data.getExtras().getInt("clear_red", 1);
                rm_zhiwei = data.getExtras().getString("zhiwei", "");
                if (!rm_zhiwei.isEmpty()){
                    rb_zhiwei.setText( rm_zhiwei);
                    key_zhiwei = data.getExtras().getString("id", "0");
                    // The chained assignment gives key_zhiwei, key_zhiwei_1 and start_zhiwei_id
                    // the same id.
                    key_zhiwei_1 = start_zhiwei_id = key_zhiwei;

                    key_zhiwei_father_id = data.getExtras().getString("father_id", "0");

                    if (fromReMen) {
                        fromRMPostion = true;
                    }
                    // A result without a parent uses the position itself as its father id.
                    if (key_zhiwei_father_id.equals("0")) {
                        key_zhiwei_father_id = key_zhiwei;
                    }
                    key_ep_id =  data.getExtras().getString("ep_id", "");
                }
                // Reloads page 1 with the new keys whether or not a position came back.
                getData(817, true);

                break;
            case 10330:

                // Back from the messages screen: the unread count of the current kind is reset and
                // its refresh flag set.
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

                    default:
                        break;
                }
                break;
            case 12366: //  选择回到默认样式
               // Resets filters, shows the cached default list and then requests page 1.
               setToMoRen();

                getLoacalData(type ,true , false);
                break;
            case 12377:
                toSend();
                break;
            case 12388:
            case 12399:
                final String titleQr1="企业招聘发布邀请成功，请加对方为好友，以便后续联系方便，谢谢使用快捷招聘，网络招聘需谨慎，" +
                        "谨防求职骗局，如发现违法求职者，请及时报警和举报！";
                final String titleSq="个人求职简历申请成功，请加对方为好友，以便后续联系方便，谢谢使用快捷招聘，网络求职需谨慎，" +
                        "谨防招聘骗局，如发现违法招聘，请及时报警和举报！";

                // 12388 picks the recruitment notice and 12399 the job-seeking one.
                // normalAlertDialog is used as it stands, so it must already have been built by
                // initAlertDialog(0).
                final String title = requestCode == 12388 ? titleQr1:titleSq;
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
            default:
                break;
        }

    }

    /**
     * Resets filters. A list opened from a position search re-merges the queued posts into the
     * current recruitment list and starts uploads; any other list reloads the cache and page 1.
     */
    public void toSend(){
        setToMoRen();
        //刷新数据
        if (fromRMPostion){
            // handlSuccessData switches on type, so this reaches handData_ZP only when type is 4.
            // 4 is neither 817 nor 818, and the false flag takes the branch that reuses the
            // current zhaoPinBeans.
            handlSuccessData(4 ,"", false);
            updateQiuZhiZhaoPinData();
        }else {
            getLoacalData(type ,true , false);
        }
    }





    @Override
    public void onClick(View v) {
        // A second tap within the fast-click window is ignored.
        if (H_Util.isFastClick()) return;
        switch (v.getId()) {
            case R.id.rl_sousuo:
                Intent intent = new Intent(getActivity(),
                        SearchQZZPActivity.class);
                intent.putExtra("cur_type", type);
                // The search result comes back as 10052 and can switch type and position.
                startActivityForResult(intent, 10052);
                getActivity().overridePendingTransition(
                        R.anim.activity_translate_out_1, R.anim.tt_stay);
                break;
            case R.id.rl_xiaoxi:
                Intent intent_1 = new Intent(getActivity(), QuanZhi_XiaoXi_Activity.class);
                intent_1.putExtra("type", type);
                startActivityForResult(intent_1, 10330);
                break;
            // Batch apply: if every selected entry is the user's own, only a warning shows. If
            // some are, dialog 2 warns and its continue button applies with the whole selection.
            // Otherwise the apply screen opens with the joined ids and creator ids.
            case R.id.bt_yi:
                if (containList.size() == 0) {
                    H_Util.ToastShort("请选择");
                    return;
                }
                isNeedCancleMore = false;
                boolean isAllMySelf = true;
                boolean haveMySelf = false;
                for (MSFXBean tem : containList) {
                    if (H_Util.getUserId().equals(tem.getUser_id())) {
                        haveMySelf = true;
                    } else {
                        isAllMySelf = false;
                    }
                }

                if (isAllMySelf) {
                    initAlertDialog(1);
                    if (type == 3 || type == 5 || type == 7)
                        noteNoQRSQDialog.setTitle("选择的求职中，自己发布的求职不能投递！");
                    else
                        noteNoQRSQDialog.setTitle("选择的招聘中，自己发布的招聘不能申请！");
                    noteNoQRSQDialog.show();
                    return;
                }
                if (haveMySelf) {
                    initAlertDialog(2);
                    if (type == 3 || type == 5 || type == 7)
                        noteNoQRSQDialogOther.setTitle("选择的求职中，自己发布的求职不能投递！");
                    else
                        noteNoQRSQDialogOther.setTitle("选择的招聘中，自己发布的招聘不能申请！");
                    noteNoQRSQDialogOther.show();
                    return;
                }

                if (type == 3 || type == 5 || type == 7) {
                    Intent intent_s = new Intent(getActivity(),
                            QiuZhiBaoMingActivity_B.class);
                    intent_s.putExtra("resume_id", getContainString());
                    intent_s.putExtra("create_user_id", getContaitUserIDString());
                    startActivityForResult(intent_s,
                            4677);
                } else {
                    Intent intent_s = new Intent(getActivity(),
                            ZhaoPinBaoMingActivity_B.class);
                    intent_s.putExtra("job_id", getContainString());
                    intent_s.putExtra("create_user_id", getContaitUserIDString());
                    startActivityForResult(intent_s,
                            4678);
                }
                break;

            case R.id.bt_er:
                if (containList.size() == 0) {
                    H_Util.ToastShort("请选择");
                    return;
                }
                isNeedCancleMore = false;
                // Rebuilds the unrestricted subset; entries with gk_type above 0 stay out of it.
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
                // All entries restricted: only a warning. Some restricted: dialog 4, whose first
                // button collects the rest.
                if (isAllQuanXian) {
                    initAlertDialog(3);
                    if (type == 3 || type == 5 || type == 7)
                        shoucangDialog_0.setTitle("设置了权限的求职无法收藏");
                    else
                        shoucangDialog_0.setTitle("设置了权限的招聘无法收藏");
                    shoucangDialog_0.show();
                    return;
                }
                if (isHaveQuanXin) {
                    initAlertDialog(4);
                    if (type == 3 || type == 5 || type == 7)
                        shoucangDialog_1.setTitle("设置了权限的求职无法收藏");
                    else
                        shoucangDialog_1.setTitle("设置了权限的招聘无法收藏");
                    shoucangDialog_1.show();
                    return;
                }

                if (type == 3 || type == 5 || type == 7) {
                    // A single entry is collected from the full bean at its stored list position,
                    // so getPosition must still index the list of the current type. Two
                    // or more entries go through the batch helper with request code 38722.
                    if (tmepContainList.size() == 1)
                        H_Util.gotoShouCang(getActivity(), H_FX_SC_Util.getGZQSC_QZ_Single_MS((type == 5 ? xyqzBeans : type == 7 ? mszjBeans : qiuZhiBeans).get(tmepContainList.get(0).getPosition())));
                    else {
                        CTools.gotoShouCang(getActivity(), CTools.getGZQSC_QZ(tmepContainList, type), 38722);
                    }

                } else {
                    if (tmepContainList.size() == 1)
                        H_Util.gotoShouCang(getActivity(), type == 8 ? H_FX_SC_Util.getGZQSC_ZP_Single_XQQLM(xqqlmBeans.get(tmepContainList.get(0).getPosition())) : H_FX_SC_Util.getGZQSC_ZP_Single_XYZP((type == 6 ? xyzpBeans : zhaoPinBeans).get(tmepContainList.get(0).getPosition())));
                    else {
                        CTools.gotoShouCang(getActivity(), CTools.getGZQSC_ZP(tmepContainList, type), 38722);
                    }
                }
                break;

            // Share follows the same split as collect, but goes to myFenXiang; dialog 6 continues
            // with the unrestricted entries.
            case R.id.bt_san:
                if (containList.size() == 0) {
                    H_Util.ToastShort("请选择");
                    return;
                }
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
                    if (type == 3 || type == 5 || type == 7)
                        fenxiangDialog_0.setTitle("设置了权限的求职无法分享");
                    else
                        fenxiangDialog_0.setTitle("设置了权限的招聘无法分享");
                    fenxiangDialog_0.show();
                    return;
                }
                if (isfHaveQuanXin) {
                    initAlertDialog(6);
                    if (type == 3 || type == 5 || type == 7)
                        fenxiangDialog_1.setTitle("设置了权限的求职无法分享");
                    else
                        fenxiangDialog_1.setTitle("设置了权限的招聘无法分享");
                    fenxiangDialog_1.show();
                    return;
                }
                myFenXiang();
                break;
            // Closes popups and switches the layout flag between 1 and 2; nothing is reloaded.
            case R.id.rl_switch_show_mode:
                dismissAll();
                myNotifyDataSetChanged();
                if (l_g == 1)
                    setFlag(2);
                else
                    setFlag(1);
                break;
            // Each filter button toggles its popup. Opening one first closes all others, so at
            // most one popup is open at a time.
            case R.id.rb_zhiwei:
                if (selector_zhiwei.isShow()) {
                    selector_zhiwei.dismiss();
                    resetColor(rb_zhiwei);
                } else {
                    dismissAll();
                    selector_zhiwei.showPupupWindow(key_zhiwei);
                    setColor(rb_zhiwei);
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
                }
                break;
            case R.id.rb_quyu:
                if (selector_quyu.isShow()) {
                    selector_quyu.dismiss();
                    resetColor(rb_quyu);
                } else {
                    dismissAll();
                    // The region popup opens with the current key_quyu so its current pick is
                    // marked.
                    selector_quyu.showPupupWindow(167, false,
                            key_quyu);
                    setColor(rb_quyu);
                }
                break;
            case R.id.rb_zuixin:
                if (type_zuixin.isShow()) {
                    type_zuixin.dismiss();
                    resetColor(rb_zuixin);
                } else {
                    dismissAll();
                    if (type == 3 || type == 5 || type == 7)
                        type_zuixin.showTypePopWindow(null, null);
                    else
                        type_zuixin.showTypePopWindow(null, null);
                    setColor(rb_zuixin);
                }
                break;
        }
    }
    private void noLogin() {
        // Opens the registration screen with a slide-in from the bottom.
        Intent intent = new Intent(getActivity(), ZhuCe_nActivity.class);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(
                R.anim.bottom_in, R.anim.tt_stay);
    }

    @Override
    public void onDismiss() {
        resetAllColor();
    }

    @Override
    public void onDismiss_1() {
        resetAllColor();

    }

    //删除
    private void sendShanChu(final String resume_id, final int position) {

        // Sends the delete from a pool thread. position is the row index at tap time, and the
        // success handler removes that index, so the list must not be reordered in between.
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendShanChuThread(resume_id, position);
            }
        });
    }

    private void sendShanChuThread(final String resume_id, final int position) {
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "personal_info.ashx");
        // Type 3 deletes a resume and type 4 a recruitment; other types send only the credentials.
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
            public void onFinish() {
            }

            @Override
            public void onSuccess(String reponse) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject(reponse);
                    H_Util.ToastShort("" + jsonObject.getString("info"));
                    H_Util.set_is_ms_onresume_refresh();
                    // The row is removed by index and its adapter notified, so the row vanishes
                    // without reloading.
                    if (type == 3) {
                        qiuZhiBeans.remove(position);
                        lv_qiuZhi_adapter.notifyDataSetChanged();
                    } else if (type == 4) {
                        zhaoPinBeans.remove(position);
                        lv_zhaoPin_adapter.notifyDataSetChanged();
                    }
                    isShanChu = true;
                    // The notification id is the numeric post id and the kind is type minus 2 (1
                    // for resumes, 2 for recruitment), matching the kinds the upload code used in
                    // showNotify.
                    MyNotification.getInstance().cancleNotify(getActivity(), Integer.parseInt(resume_id), type - 2);
                    MessageSorketManager.getInstance().sendNewM(H_Util.getUserId());
                } catch (Exception e) {
                    e.printStackTrace();
                    H_Util.ToastShort("网络不给力，请稍候重试");
                }
            }

            @Override
            public void onFail(String reponse) {
                H_Util.ToastShort("网络不给力，请稍候重试");
            }
        });
    }

    /**
     * Closes any popup. Fragment declares no onTouchEvent, so this runs only when another class
     * calls it.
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


    /**
     * Decides whether a queued local resume matches the current filters, using the fields in its
     * ResumeJson. Each active filter can reject it. A missing field throws JSONException, and the
     * caught exception leaves the result as it stood, true unless an earlier check failed.
     */
    public boolean isShowCurQiuZhiList(JSONObject json) {
        boolean isCanShow = true;
        try {
            String jsonInfo = json.getString("ResumeJson");
            JSONObject jsonObject = new JSONObject(jsonInfo);
            // These reads only require the keys to be present; a missing one ends the checks
            // early.
            jsonObject.getString("Hope_addressID");
            jsonObject.getString("Hope_address");
            String positionID = jsonObject.getString("Hope_PositionNo");
            String gongzi = jsonObject.getString("nowSalary");
            String jingyan = jsonObject.getString("WorkTime");
            String xueli = jsonObject.getString("education");
            String sex = jsonObject.getString("sex");
            //Hope_welfare
            String fuli = jsonObject.getString("Hope_welfare");
            String nianling = jsonObject.getString("birthday");


            jsonObject.getString("all_area_id");



            // The position filter is on whenever key_zhiwei is not "0", and the resume is compared
            // against the child key.
            if (!key_zhiwei.equals("0") &&
                    !positionID.equals(key_zhiwei_1)) {
                isCanShow = false;
            }

            if (!key_gongzi.equals("0") &&
                    !getCompare1(gongzi, R.array.qiwangxinzi).equals(key_gongzi)) {
                isCanShow = false;
            }

            if (!key_jingyan.equals("1") &&
                    !getCompare(jingyan, R.array.nianxian).equals(key_jingyan)) {
                isCanShow = false;
            }

            if (!key_xueli.equals("不限") &&
                    !xueli.equals(key_xueli)) {
                isCanShow = false;
            }

            if (!key_xingbie.equals("1") &&
                    !getCompare(sex, R.array.xingbie).equals(key_xingbie)) {
                isCanShow = false;
            }
            if (!key_fuli.equals("1")
                    && !fuli.contains(getString(Integer.parseInt(key_fuli), R.array.xingbie))) {
                isCanShow = false;
            }

            //年龄
            int age = CTools.GetAge(nianling);
            // Age buckets map to 1-based positions in the nianling array: 16–20 is 2, 21–25 is 3,
            // 26–30 is 4, 31–40 is 5, over 40 is 6, and anything else is 1. For example, age 23
            // matches only when key_nianling is the third entry.
            int index = 0;
            getCompare(key_nianling, R.array.nianling);
            if (!key_nianling.equals("不限")) {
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
                } else {
                    index = 1;
                }
                String nlIndex = getCompare(key_nianling, R.array.nianling);
                if (!nlIndex.equals("" + index)) {
                    isCanShow = false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isCanShow;
    }



	
		/**
		 * Returns one flag per JobList entry, in order, and the caller pairs these with
		 * produceZhaoPinBean's beans by index. If parsing stops partway, the list is shorter than
		 * zw_num and the caller's get for a missing index throws IndexOutOfBoundsException.
		 */
		public List<Boolean> isShowCurZhaoPinList(JSONObject json){
			List<Boolean> isShow = new ArrayList<Boolean>();
			try {
				String jsonInfo = json.getString("ResumeJson");
				JSONObject jsonObject_0 = new JSONObject(jsonInfo);
				JSONArray jsonArray = jsonObject_0.getJSONArray("JobList");
				for(int i = 0; i < jsonArray.length(); i++){
					boolean isCanShow = true;
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					jsonObject.getString("workAddressID");
					jsonObject.getString("workAddress");
					String positionID = jsonObject.getString("jobPositonID");
					String gongzi = jsonObject.getString("salary");
					String jingyan = jsonObject.getString("workTime");
					String xueli = jsonObject.getString("education");
					String sex = jsonObject.getString("sex");
					String fuli = jsonObject.getString("epRange");
					String nianling = jsonObject.getString("age");
					jsonObject.getString("all_area_id");
					if(!key_zhiwei.equals("0")){
						if(!positionID.equals(key_zhiwei_1)){
							isCanShow = false;
						}
					}
					if(!key_gongzi.equals("0")){//工资
						if(!getCompare1(gongzi,R.array.qiwangxinzi).equals(key_gongzi)){
							isCanShow = false;
						}
					}
					if(!key_jingyan.equals("1")){//经验
						if(!getCompare(jingyan,R.array.nianxian).equals(key_jingyan)){
							isCanShow = false;
						}
					}
					if(!key_xueli.equals("不限")){//学历
						if(!xueli.equals(key_xueli)){
							isCanShow = false;
						}
					}
					if(!key_xingbie.equals("1")){//性别
						if(!getCompare(sex, R.array.xingbie).equals(key_xingbie))
							isCanShow = false;
					}
					
					if(!key_fuli.equals("1")){//福利
						if(!fuli.contains(getString(Integer.parseInt(key_fuli), R.array.xingbie))){
							isCanShow = false;
						}
					}
					// For type 3 the age text is turned into a bucket as in the resume filter; an
					// empty age counts as 0, which falls into bucket 1.
					if(type == 3){
						int age = 0;
						if(!nianling.isEmpty()){
							age = CTools.GetAge(nianling);
						}
						getCompare(key_nianling,R.array.nianling);
						if(!key_nianling.equals("不限")){//年龄
							int index = 1;
							if(age <= 20 && age >= 16){
								index = 2;
							}else if(age <= 25 && age >= 21){
								index = 3;
							}else if(age <= 30 && age >= 26){
								index = 4;
							}else if(age <= 40 && age >= 31){
								index = 5;
							}else if(age > 40){
								index = 6;
							}
							String nlIndex = getCompare(key_nianling, R.array.nianling);
							if(!nlIndex.equals(""+index)){
								isCanShow = false;
							}
						}
					}else{
						// Other types need the age key to start with the job's trimmed age text;
						// an empty age text always passes, since every string starts with "".
						if(!key_nianling.equals("不限")){//年龄
							if(!key_nianling.startsWith(nianling.trim())){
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
		
		/**
		 * True only when every filter and the channel are at their defaults. Only then is the
		 * refresh response cached and queued posts merged in, so a non-"0" position opened from a
		 * search never counts as default.
		 */
		public boolean isMoRenData(){
			return  (1 == sm_type && moren_areaID.equals(key_quyu) 
					&& "0".equals(key_zhiwei_1) && "0".equals(key_zhiwei) && "0".equals(key_gongzi) && "1".equals(key_jingyan)
					&& "不限".equals(key_xueli) && "1".equals(key_fuli) && "不限".equals(key_nianling) && "1".equals(key_xingbie)
					);
			
		}
		
		
		//恢复默认值
		public void setToMoRen(){
			sm_type = 1;
			key_quyu = moren_areaID;
			key_gongzi="0";
			key_jingyan = "1";
			key_xueli="不限";
			key_fuli = "1";
			key_nianling="不限";
			key_xingbie="1";
			resetAllColor();
			rb_quyu.setText(moren_areaName);
			rb_xueli.setText("学历");
			rb_nianling.setText("年龄");
			rb_xinbie.setText("性别");
			rb_gongzi.setText("工资");
			rb_jingyan.setText("经验");
			rb_zuixin.setText("推荐");
			rb_fuli.setText("福利");
			rb_zhiwei.setText("职位");
			
			if(!fromRMPostion){
				key_zhiwei_1 = "0";
				key_zhiwei = "0";
			}
			
			selector_quyu.clear();
		}

		public void initSaveInfo(){
			// Opens a preferences file named after the current user id; the read and save helpers
			// below need it first.
			sharedPreferences = getActivity().getSharedPreferences(H_Util.getUserId()+"_db_local_ms", Context.MODE_PRIVATE);
			editor = sharedPreferences.edit();
			localData = "";
		}
		public void readMSAllLocalData(int type){
			localData = sharedPreferences.getString(type+ "_local_ms_name", "");
		}
		
		public void saveMSAllLocalData(int type){
			editor.putString(type+"_local_ms_name", localData);
			// apply writes in the background, so a read right after may still be served from
			// memory.
			editor.apply();
		}
		/**
		 * Shows the cached default-filter response unless the list came from search, reading the
		 * preferences only while localData is empty, and then reloads page 1. isBack and toMian do
		 * not change what runs.
		 */
		public void getLoacalData(int type, boolean isBack, boolean toMian){
			if(!fromReMen){
				if(localData.isEmpty()){
					readMSAllLocalData(type);
				}
				handlSuccessData(817,localData,true,true);
			}
			if(isBack){
			getData(817, true);
			}else{
				getData(817, true);
			}
		}
		/**
		 * Like getLoacalData but never reads the preferences, so an empty localData is parsed as
		 * is.
		 */
		public void getLoacalDataStart(int type, boolean isBack){
			if(!fromReMen){
				handlSuccessData(817,localData,true,true);
			}
			if(isBack){
				getData(817, true);
			}else{
				getData(817, true);
			}
		}
		
	public void handlSuccessData(int model_type,String response, boolean isFresh){
		handlSuccessData(model_type, response, isFresh,false);
	}
	
		/**
		 * Picks the parser by type; model_type only says refresh or load more. Parser exceptions
		 * are caught, so caching and the adapter refresh still happen.
		 */
		public void handlSuccessData(int model_type,String response, boolean isFresh, boolean isToMain){
		try {
			switch (type) {
			case 3:
				handData_MS(model_type, response);
				break;  
			case 4:
				handData_ZP(model_type, response,isFresh);
				break;
			case 5:
				handData_XY_MS(response);
				break;
			case 6:
				handData_XY_ZP(response);
				break;

			case 7: //面试自荐
				handData_MSZJ(response);
				break;	
			case 8:
				handData_QLM(response);
				break;	
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A refresh with a non-empty response under default filters replaces the cache only when
		// the text differs; this call also receives localData itself, which is equal and so is not
		// rewritten.
		if(model_type == 817){//缓存数据
			if(!response.isEmpty()){
		    	if(isMoRenData() 
		    			&& (localData.isEmpty() || !localData.equals(response))){
		    		localData = response;
		    		saveMSAllLocalData(type);
		    	}
			}
		}
		
		if(isToMain){
			// When called off the main flow, the redraw is posted to handler's thread.
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					myNotifyDataSetChanged();
				}
			});
		}else{
		myNotifyDataSetChanged();
		}
	} 
		
	public void handData_MS(int model_type,String response) throws Exception{
		QiuZhiAllBean qiuZhiAllBean = null;
		// An empty response leaves the bean null. A refresh handles that; on load-more getList
		// throws, and handlSuccessData catches it.
		if(!response.isEmpty()){
			qiuZhiAllBean = QiuZhiAllBean.newInstance(response);
		}
		if(model_type == 817){
			if(qiuZhiAllBean != null && qiuZhiAllBean.getList().size() > 0){
				// The first refreshed item's update time becomes the anchor that getData sends for
				// later pages.
				startUpdateTime = qiuZhiAllBean.getList().get(0).getUpdateNormalTime();
			}
		}else{
			if(qiuZhiAllBean.getList().size() <= 0 ){
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						H_Util.ToastShort("已经全部加载完毕");
					}
				});
			}
		}
			handData_MS(model_type,qiuZhiAllBean.getList());
	} 

	/**
	 * Merges a server page into qiuZhiBeans. On a refresh under default filters, queued type-3
	 * posts are compared with the page by local id. Posts already published are removed from the
	 * queue, posts still unsent stay, and posts the server lacks are added when they pass the
	 * filters. Load-more just appends.
	 */
	public void handData_MS(int model_type,List<QiuZhiBean> addQiuZhiList) throws Exception{
		List<QiuZhiBean> temp_add_qiuzhi = null;
	    if(model_type == 817){
		    if(isMoRenData() && CTools.msqzInfoMap.size() > 0){
		    	List<String> delteIDs = new ArrayList<String>();
		    	Iterator<Map.Entry<String, JSONObject>> iter = CTools.msqzInfoMap.entrySet().iterator();
		    	while(iter.hasNext()){
		    		Map.Entry<String, JSONObject> entry = iter.next();
		    		String uploadID = entry.getKey();
		    		JSONObject json = entry.getValue();
		    		if(Integer.parseInt(json.getString("cur_type")) != 3){
		    			continue;
		    		}
		    		boolean isChongfu = false,isNoUpLoaded = false;
		    		if(addQiuZhiList!= null && addQiuZhiList.size() > 0){
		    			for(QiuZhiBean qiuzhi : addQiuZhiList){
		    				if(qiuzhi.getLocal_id().equals(uploadID)){
		    					isChongfu = true;
		    					// A bean whose id is empty or still equals its local id has not
		    					// been published, so its queued entry is kept.
		    					if(qiuzhi.getId() == null || qiuzhi.getId().isEmpty() || qiuzhi.getLocal_id().equals(qiuzhi.getId())){
		    						isNoUpLoaded = true;
		    					}
		    					break;
		    				}
		    			}
		    		}
		    		if(!isChongfu){
		    			QiuZhiBean qiuzhiBean = produceQiuZhiBean(json);
		    			if(qiuzhiBean != null && isShowCurQiuZhiList(json)){
		    				if(temp_add_qiuzhi == null){
		    					temp_add_qiuzhi = new ArrayList<QiuZhiBean>();
		    				}
		    				temp_add_qiuzhi.add(qiuzhiBean);
		    			}
		    		}else{
		    			if(!isNoUpLoaded){
		    				delteIDs.add(uploadID);
		    			}
		    		}
			    }
		    	
		    	if(delteIDs.size() > 0){
		    		for(String uploadID : delteIDs){
		    			CTools.delQZMSInfo(uploadID);
		    		}
		    		// Saves the queue once after all removals instead of once per removal.
		    		CTools.saveQZMSInfo();
		    		delteIDs.clear();
		    	}
		    }
	    }
	    
	    if(model_type == 817){
	    	qiuZhiBeans.clear();
	    }
	    
	    if( temp_add_qiuzhi != null && temp_add_qiuzhi.size() > 0){
	    	// Queued posts go in reverse collection order ahead of the server items; the sort
	    	// below then orders the whole list.
	    	for(int i = temp_add_qiuzhi.size()-1;i>=0;i--){
	    		qiuZhiBeans.add(temp_add_qiuzhi.get(i));
	    	}
	    }
	    
		if(addQiuZhiList != null && addQiuZhiList.size() > 0){
			qiuZhiBeans.addAll(addQiuZhiList);
		}else if(page > 1){
			page--;
		}
		// Refreshed lists are re-sorted with ComparatorMianShi so merged local posts take their
		// place among server items.
		if(model_type == 817 && qiuZhiBeans.size() > 0){
			ComparatorMianShi comparator = new ComparatorMianShi();
		   Collections.sort(qiuZhiBeans, comparator);
		}
		if(temp_add_qiuzhi != null){
			temp_add_qiuzhi.clear();
		}
	}
	
	
	/**
	 * Builds a row from a queued resume. Both id and local id take my_id, which is how an unsent
	 * post is recognised. The birthday field holds the computed age, and send_time in milliseconds
	 * is stored as int seconds.
	 */
	public QiuZhiBean produceQiuZhiBean(JSONObject json)throws Exception{
		QiuZhiBean qiuZhiBean = new QiuZhiBean();
		qiuZhiBean.setUser_id(H_Util.getUserId());
		qiuZhiBean.setAvatar(json.getString("image_path_0"));
		qiuZhiBean.setHope_Position(json.getString("Hope_Position"));
		qiuZhiBean.setName(json.getString("name"));
		qiuZhiBean.setSex(json.getString("sex"));
		qiuZhiBean.setBirthday(CTools.GetAge(json.getString("birthday"))+"");
		qiuZhiBean.setEducation(json.getString("education"));
		qiuZhiBean.setWorkTime(json.getString("WorkTime"));
		qiuZhiBean.setLiandainMs("");
		qiuZhiBean.setUpdate_Time("");
		qiuZhiBean.setUpdate_mill((int)(Long.parseLong(json.getString("send_time"))/1000));
		qiuZhiBean.setLocal_id(json.getString("my_id"));
		qiuZhiBean.setId(json.getString("my_id"));
		qiuZhiBean.setUploadStatus(Integer.parseInt(json.getString("status")));
		qiuZhiBean.setIs_show(json.getString("is_show"));
		qiuZhiBean.setSalary(json.getString("Hope_salary"));
		qiuZhiBean.setLiandainMs(json.getString("geld_miaoshu"));
		return qiuZhiBean;
	}
	
	/**
	 * Uploads one queued resume. It marks status "2" and saves before sending, so a second pass
	 * skips it, and collects image_path_i and miove_path_i up to their counts. On success the
	 * queue entry is deleted and the matching bean gets its server id. On failure status goes back
	 * to "1" for a retry.
	 */
	public void sendQiuZhiJianLi(final String id,final JSONObject json)throws Exception {
		json.remove("status");
		json.put("status", "2");
		String jsonID = json.getString("my_id");
		CTools.updateQZMSInfo(jsonID, jsonID, json);
		String jsonString  = json.getString("ResumeJson");
		boolean isQiuZhiZhe = json.getBoolean("is_qiuzhizhe");
		ArrayList<String> origin_img_list = new ArrayList<String>();
		ArrayList<String> origin_movis_list = new ArrayList<String>();
		int imageCount = json.getInt("image_count");
		int moiveCount = json.getInt("miove_count");
		for(int i = 0; i < imageCount; i++){
			origin_img_list.add(json.getString("image_path_"+i));
		}
		for(int i = 0; i < moiveCount; i++){
			origin_movis_list.add(json.getString("miove_path_"+i));
		}
		String isShow = json.getString("is_show");
		String showIDs = json.getString("is_look");
		String look_type =  json.getString("look_type");
							
		FenvoLixRequest.getInstance().sendQiuZhiCreateData(isShow, showIDs, look_type,  id, 0, jsonString, isQiuZhiZhe, origin_img_list, origin_movis_list, new HttpBack() {
			
			@Override
			public void success(String response) {
				try {
					JSONObject object = new JSONObject(response);
					CTools.delQZMSInfo(id);
					CTools.saveQZMSInfo();
					String dateTime = object.getString("time");
					String resume_id=object.getString("resume_id");
					SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String shangxiajia = object.getString("shelvesDown");
					String toudi = object.getString("is_application");
					String resumer_id = object.getString("resumeUserid");
					String   str_queue           = object.getString("Str_queue");
					// The server time is parsed as "yyyy-MM-dd HH:mm:ss" in the device time zone
					// and stored as epoch seconds.
					int qtzHaoMiao = (int)(sim.parse(dateTime).getTime()/1000);
					// The numeric resume id doubles as the notification id, so deleting the post
					// later can cancel it.
					MyNotification.getInstance().showNotify(getActivity(), "系统消息：求职简历发布成功",Integer.parseInt(resume_id),1);
					 MyNotification.getInstance().showNotifyAgain(H_Util.getUserId(),getActivity(), "系统消息：快捷招聘再次提醒", Integer.parseInt(resume_id), 5,str_queue);
					 
					// Every bean with this local id takes the server id, time and avatar and is
					// written to the local database.
					for(QiuZhiBean qiuzhi : qiuZhiBeans){
						if(qiuzhi.getLocal_id().equals(id)){
							qiuzhi.setUploadStatus(0);
							qiuzhi.setUpdate_mill(qtzHaoMiao);
							qiuzhi.setId(resume_id);
							qiuzhi.setAvatar(object.getString("avatar"));
							SQLOperator.getInstance().insertOrUpdate(1,resumer_id,qiuzhi.getName(),qiuzhi.getAvatar(),qiuzhi.getSex(),qiuzhi.getBirthday(),qiuzhi.getEducation(),qiuzhi.getWorkTime(),qiuzhi.getLiandainMs(),
									resume_id,qiuzhi.getHope_Position(),dateTime,shangxiajia,toudi);
						}
					}
   				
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
					json.put("status", "1");
					String jsonID = json.getString("my_id");
					CTools.updateQZMSInfo(jsonID, jsonID, json);
					}catch (Exception e) {
				}
						}

						@Override
						public void finsh() {
						}
					});
	}
	
	/**
	 * Prepares recruitment data. A fresh load parses the response and updates the anchor or shows
	 * the end-of-list toast. Otherwise the current zhaoPinBeans are used as the incoming list, so
	 * queued posts can be merged into what is already shown.
	 */
	public void handData_ZP(int model_type,String response,boolean isFresh) throws Exception{
		ArrayList<QiuZhiListBean>  temps = null;
		if(isFresh){
		if(!response.isEmpty()){
			temps = QiuZhiListBean.newInstance(response);
		}
		if(model_type == 817){
			if(temps.size() > 0 ){
				startUpdateTime = temps.get(0).getUpdateNormalTime();
			} 
		}else{
			if(temps.size() <= 0 ){
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						H_Util.ToastShort("已经全部加载完毕");
					}
				});
			}
		}
		}else{
			// temps is always null here, so this branch starts from a new list holding the current
			// beans.
			if(temps == null){
				temps = new ArrayList<QiuZhiListBean>();
			}
			temps.addAll(zhaoPinBeans);
			if(temps.size() > 0){
				startUpdateTime = temps.get(0).getUpdateNormalTime();
			}
		}
		
		handData_ZP(model_type,temps,isFresh);
	} 

// 毛遂自荐数据

    public void handData_ZP(int loadType, List<QiuZhiListBean> zhaopinbeans,
                          boolean isFirstFresh) throws Exception {
        // On a first refresh under default filters, queued type-4 posts are merged with
        // de-duplication as in the resume merge. Otherwise every queued type-4 post is inserted
        // unfiltered and the list is rebuilt even on load-more. The insert loops keep each post's
        // jobs in order. For example, queued E1 with jobs a and b, then E2 with job c, ends as c,
        // a, b.
        List<QiuZhiListBean> temp_add_zhaopin = null;
        if (isFirstFresh) {
            // 若是 第一次刷新,则原来数据都不需要， 招聘有重复判断
            if (loadType == 817
                    && isMoRenData() && CTools.msqzInfoMap.size() > 0) {
                // 默认页面下读取本地未上传的招聘信息，已上传完成的从本地删除
                List<String> delteIDs = new ArrayList<String>();
                Iterator<Map.Entry<String, JSONObject>> iter = CTools.msqzInfoMap
                        .entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, JSONObject> entry = (Map.Entry<String, JSONObject>) iter
                            .next();
                    String uploadID = entry.getKey();
                    JSONObject json = (JSONObject) entry.getValue();
                    boolean isChongfu = false;
                    boolean isNoUpLoaded = false;
                    if (Integer.parseInt(json.getString("cur_type")) == 4) {
                        if (zhaopinbeans != null
                                && zhaopinbeans.size() > 0) {
                            for (QiuZhiListBean zhaopinBean : zhaopinbeans) {
                                // A server bean matches a queued post when its local id ends with
                                // the queue key.
                                if (zhaopinBean.getLocal_id().endsWith(uploadID)) {
                                    isChongfu = true;
                                    // Still unsent when the id is empty or equals either the
                                    // post's local id or the job's own local id.
                                    if (zhaopinBean.getId() == null
                                            || zhaopinBean.getId().isEmpty()
                                            || zhaopinBean.getLocal_id()
                                            .equals(zhaopinBean.getId())
                                            || zhaopinBean.getLocal_id_0()
                                            .equals(zhaopinBean.getId()))
                                        isNoUpLoaded = true;
                                    break;
                                }
                            }
                        }
                        if (!isChongfu) {
                            List<QiuZhiListBean> tempZPBeans = produceZhaoPinBean(json);
                            List<Boolean> isAdd = isShowCurZhaoPinList(json);
                            // One queued post can yield several jobs; each job is kept only if its
                            // flag from isShowCurZhaoPinList is true.
                            for (int k = tempZPBeans.size() - 1; k >= 0; k--) {
                                if (isAdd.get(k)) {// 当前修改后是否需要插入至zhaopinBeans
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
                    for (String uploadID : delteIDs)
                        CTools.delQZMSInfo(uploadID);
                    CTools.saveQZMSInfo();
                    delteIDs.clear();
                }
            }
            if (loadType == 817)
                zhaoPinBeans.clear();
        } else {// 非第一次刷新
            // 插入本地未保存的真实信息，未做重复判断
            if (CTools.msqzInfoMap.size() > 0) {
                Iterator<Map.Entry<String, JSONObject>> iter = CTools.msqzInfoMap
                        .entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, JSONObject> entry = (Map.Entry<String, JSONObject>) iter
                            .next();
                    String key = entry.getKey();
                    JSONObject json = (JSONObject) entry.getValue();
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
        if (temp_add_zhaopin != null && temp_add_zhaopin.size() > 0) {// 将本地保存的插入之后的招聘信息，即从下至上插入
            for (int i = temp_add_zhaopin.size() - 1; i >= 0; i--) {
                zhaoPinBeans.add(temp_add_zhaopin.get(i));
            }
        }
        if (zhaopinbeans != null && zhaopinbeans.size() > 0) {
            zhaoPinBeans.addAll(zhaopinbeans);
        } else if (isFirstFresh && page > 1)
            page--;
        if (temp_add_zhaopin != null)
            temp_add_zhaopin.clear();
    }

    /**
     * Builds one bean per job index below zw_num. Company fields come from the top level and job
     * fields from the "_i"-suffixed keys. my_id_i becomes local_id_0, which the upload matches
     * against the server's guid_0.
     */
    public List<QiuZhiListBean> produceZhaoPinBean(JSONObject json)
            throws Exception {
        List<QiuZhiListBean> temps = new ArrayList<>();
        int num = json.getInt("zw_num");
        for (int i = 0; i < num; i++) {
            QiuZhiListBean zhaopinBean = new QiuZhiListBean();
            zhaopinBean.setJobPositon(json.getString("jobPositon_" + i));
            zhaopinBean.setEnterprise_address(json.getString("workAddress_" + i));
            zhaopinBean.setLocal_id_0(json.getString("my_id_" + i)); // 岗位个性化ID
            zhaopinBean.setEp_id(json.getString("ep_id"));
            zhaopinBean.setEnterprise_name(json.getString("enterprise_name"));
            zhaopinBean.setUser_id(H_Util.getUserId());
            zhaopinBean.setEnterprise_name(json.getString("enterprise_name"));
            zhaopinBean.setLocal_id(json.getString("my_id"));
            zhaopinBean.setId(json.getString("my_id"));
            zhaopinBean.setUpdate_Time("");
            zhaopinBean.setUpdate_mill((int) (Long.parseLong((json
                    .getString("send_time"))) / 1000));
            zhaopinBean.setUploadStatus(Integer.parseInt((json
                    .getString("status"))));
            zhaopinBean.setLogo(json.getString("image_path_0"));
            zhaopinBean.setIs_show(json.getString("is_show_" + i));
            zhaopinBean.setSalary(json.getString("salary_" + i));
            zhaopinBean.setEnterprise_properties(json
                    .getString("enterprise_properties"));
            zhaopinBean.setEnterprise_scale(json.getString("enterprise_scale"));
            zhaopinBean.setEp_Industry(json.getString("dataIndustry"));
            zhaopinBean.setTxtcontent(json.getString("epRemarkList"));
            temps.add(zhaopinBean);
        }
        return temps;
    }

    /**
     * Uploads one queued recruitment, marking status "2" first so it is not sent twice. Image
     * paths are de-duplicated in order, for example a, b, a becomes a, b. On success each job bean
     * gets its server id by matching local_id_0 to guid_0; on failure status returns to "1".
     */
    public void sendZhaoPinInfo(final String id, final JSONObject json)
            throws Exception {
        json.remove("status");
        json.put("status", "2");
        String jsonID = json.getString("my_id");
        CTools.updateQZMSInfo(jsonID, jsonID, json);

        String jsonString = json.getString("ResumeJson");
        boolean isQiYe = json.getBoolean("is_qiye");
        ArrayList<String> origin_img_list = new ArrayList<>();
        ArrayList<String> origin_movis_list = new ArrayList<>();
        ArrayList<String> new_origin_img_list = new ArrayList<>();
        int imageCount = json.getInt("image_count");
        int moiveCount = json.getInt("miove_count");
        for (int i = 0; i < imageCount; i++) {
            origin_img_list.add(json.getString("image_path_" + i));
        }
        for (int i = 0; i < moiveCount; i++) {
            origin_movis_list.add(json.getString("miove_path_" + i));
        }

        for (String cd : origin_img_list) {
            if (!new_origin_img_list.contains(cd)) {
                new_origin_img_list.add(cd);
            }
        }
        String isShow = json.getString("is_show");
        String showIDs = json.getString("is_look");
        FenvoLixRequest.getInstance().sendZhaoPinCreateData(isShow, showIDs, id,
                0, jsonString, isQiYe, new_origin_img_list, origin_movis_list,
                new HttpBack() {

                    @Override
                    public void success(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            CTools.delQZMSInfo(id);
                            CTools.saveQZMSInfo();
                            String dateTime = object.getString("time");
                            SimpleDateFormat sim = new SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss");
                            int qtzHaoMiao = (int) (sim.parse(dateTime)
                                    .getTime() / 1000);
                            String avatar = object.getString("avatar");
                            String str_queue = object.getString("Str_queue");

                            JSONArray jsonArray = object.getJSONArray("Jobs");
                            List<String> gu_ids = new ArrayList<String>();
                            List<String> resume_ids = new ArrayList<String>();
                            List<String> resume_sxj = new ArrayList<String>();
                            List<String> resume_td = new ArrayList<String>();
                            List<String> resume_ep_id = new ArrayList<String>();
                            // The five lists are filled in parallel, so index i refers to the same
                            // server job in each.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray
                                        .getJSONObject(i);
                                gu_ids.add(jsonObject.getString("guid_0"));
                                resume_ids.add(jsonObject.getString("id"));
                                resume_sxj
                                        .add(jsonObject.getString("shelvesDown"));
                                resume_td.add(jsonObject
                                        .getString("is_application"));
                                resume_ep_id
                                        .add(jsonObject.getString("ep_id"));
                            }
                            // Only beans of this queued post are updated, and within them only the
                            // job whose guid matches.
                            for (QiuZhiListBean zhaopin : zhaoPinBeans) {
                                if (zhaopin.getLocal_id().equals(id)) {
                                    zhaopin.setUploadStatus(0);
                                    zhaopin.setUpdate_mill(qtzHaoMiao);
                                    zhaopin.setLogo(avatar);
                                    for (int i = 0; i < gu_ids.size(); i++) {
                                        if (zhaopin.getLocal_id_0().equals(
                                                gu_ids.get(i))) {
                                            zhaopin.setId(resume_ids.get(i));
                                            zhaopin.setEp_id(resume_ep_id
                                                    .get(i));
                                            SQLOperator
                                                    .getInstance()
                                                    .insertOrUpdate(
                                                            3,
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
                                                            dateTime,
                                                            resume_sxj.get(i),
                                                            resume_td.get(i));
                                        }
                                    }
                                }
                            }
                            // Each created job gets its own notification with the job id as
                            // notification id; the kinds 2 and 6 mark recruitment.
                            for (int i = 0; i < resume_ids.size(); i++) {
                                MyNotification
                                        .getInstance()
                                        .showNotify(
                                                getActivity(),
                                                "系统消息：" + "企业招聘发布成功",
                                                Integer.parseInt(resume_ids
                                                        .get(i)), 2);
                                MyNotification.getInstance().showNotifyAgain(
                                        H_Util.getUserId(), getActivity(),
                                        "系统消息：" + "快捷招聘再次提醒",
                                        Integer.parseInt(resume_ids.get(i)), 6,
                                        str_queue);
                            }
                            MessageSorketManager.getInstance().sendNewM(
                                    H_Util.getUserId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(String response) {
                        try {
                            json.put("status", "1");
                            String jsonID = json.getString("my_id");
                            CTools.updateQZMSInfo(jsonID, jsonID, json);
                        } catch (Exception e) {
                        }
                    }
                    @Override
                    public void finsh() {

                    }
                });
    }

    /**
     * Page 1 replaces xyqzBeans with the parsed list, even an empty one, and later pages append.
     * An empty later page takes back the page and shows a "no more" toast.
     */
    public void handData_XY_MS(String response) {
        QiuZhiAllBean qiuZhiAllBean1 = QiuZhiAllBean.newInstance(response);
        if(qiuZhiAllBean1.getList().size()>0){
            if(page == 1){
                xyqzBeans= qiuZhiAllBean1.getList();
            }else{
                xyqzBeans.addAll(qiuZhiAllBean1.getList());
            }
            Log.i("tester","qianLiMaBeans  getEpName:"+xyqzBeans.get(0).getHope_Position());
        }
        else{
            if(page>1){
                page--;
                Toast.makeText(getActivity(),"没有更多内容了..",Toast.LENGTH_SHORT).show();
            }else{
                xyqzBeans= qiuZhiAllBean1.getList();
            }
        }
    }
    /**
     * Same paging as handData_XY_MS, applied to campus recruitment.
     */
    public void handData_XY_ZP(String response) {
        ArrayList<QiuZhiListBean> qiuZhiListBeans = QiuZhiListBean.newInstance(response);
        if(qiuZhiListBeans.size()>0){
            if(page == 1){
                xyzpBeans= qiuZhiListBeans;
            }else{
                xyzpBeans.addAll(qiuZhiListBeans);
            }
        }
        else{
            if(page>1){
                page--;
                Toast.makeText(getActivity(),"没有更多内容了..",Toast.LENGTH_SHORT).show();
            }else{
                xyzpBeans= qiuZhiListBeans;
            }
        }
    }
    /**
     * Same paging as handData_XY_MS, applied to xqqlmBeans.
     */
    public void handData_QLM(String response) {
        QianLiMaAllBean qianLiMaAllBean = QianLiMaAllBean.newInstance(response);
        if(qianLiMaAllBean.getList().size()>0){
            if(page == 1){
                xqqlmBeans = qianLiMaAllBean.getList();
            }else{
                xqqlmBeans.addAll(qianLiMaAllBean.getList());
            }
            Log.i("tester","xqqlmBeans  getEpName:"+xqqlmBeans.get(0).getEpName());
        }
        else{
            if(page>1){
                page--;
                Toast.makeText(getActivity(),"没有更多内容了..",Toast.LENGTH_SHORT).show();
            }else{
                xqqlmBeans = qianLiMaAllBean.getList();
            }
        }
    }
    /**
     * Same paging as handData_XY_MS, applied to mszjBeans.
     */
    public void handData_MSZJ(String response) {
        MaoSuiZiJianAllBean maoSuiZiJianAllBean = MaoSuiZiJianAllBean.newInstance(response);
        if(maoSuiZiJianAllBean.getList().size()>0){
            if(page == 1){
                mszjBeans = maoSuiZiJianAllBean.getList();
            }else{
                mszjBeans.addAll(maoSuiZiJianAllBean.getList());
            }
            Log.i("tester","mszjBeans  getHope_Position:"+mszjBeans.get(0).getHope_Position());
        }
        else{
            if(page>1){
                page--;
                Toast.makeText(getActivity(),"没有更多内容了..",Toast.LENGTH_SHORT).show();
            }else{
                mszjBeans = maoSuiZiJianAllBean.getList();
            }
        }
    }


	
	/**
	 * Builds dialog 0 to 6 once and reuses it, so callers can call setTitle right after. Buttons
	 * arrive as view tags 0, 1 and 2. Only dialogs 2, 4 and 6 act on tag 0 (go on with apply,
	 * collect or share); every other button just closes.
	 */
	public void initAlertDialog(int index){
		switch (index) {
		case 0:
			if (normalAlertDialog==null) {
				normalAlertDialog=new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
					@Override
					public void onClick(View v) {
						if ((Integer)v.getTag()==0) {
							normalAlertDialog.dismiss();
						}else if ((Integer)v.getTag()==1) {
							normalAlertDialog.dismiss();
						}else if ((Integer)v.getTag()==2) {
							normalAlertDialog.dismiss();
						}
					}
				});
			}
			break;
		case 1:
			if (noteNoQRSQDialog==null) {
				noteNoQRSQDialog=new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
					@Override
					public void onClick(View v) {
						if ((Integer)v.getTag()==0) {
							noteNoQRSQDialog.dismiss();
						}else if ((Integer)v.getTag()==1) {
							noteNoQRSQDialog.dismiss();
						}else if ((Integer)v.getTag()==2) {
							noteNoQRSQDialog.dismiss();
						}
					}
				});
			}
			break;
		case 2:
			if (noteNoQRSQDialogOther==null) {
				noteNoQRSQDialogOther=new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
					@Override
					public void onClick(View v) {
						if ((Integer)v.getTag()==0) {
							noteNoQRSQDialogOther.dismiss();
							// Going on with apply sends the whole selection, own posts included,
							// with the same request codes as bt_yi.
							if (type == 3 || type==5 || type==7) {
								Intent intent = new Intent(
										getActivity(), QiuZhiBaoMingActivity_B.class);
								intent.putExtra("resume_id",
										getContainString());
								intent.putExtra("create_user_id",
										getContaitUserIDString());
								startActivityForResult(intent, 4677);
							}else {
								Intent intent = new Intent(
										getActivity(), ZhaoPinBaoMingActivity_B.class);
								intent.putExtra("job_id",
										getContainString());
								intent.putExtra("create_user_id",
										getContaitUserIDString());
								startActivityForResult(intent, 4678);
							}
						}else if ((Integer)v.getTag()==1) {
							noteNoQRSQDialogOther.dismiss();
						}else if ((Integer)v.getTag()==2) {
							noteNoQRSQDialogOther.dismiss();
						}
					}
				});
			}
			break;
		case 3:
			if (shoucangDialog_0==null) {
				shoucangDialog_0=new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
					@Override
					public void onClick(View v) {
						if ((Integer)v.getTag()==0) {
							shoucangDialog_0.dismiss();
						}else if ((Integer)v.getTag()==1) {
							shoucangDialog_0.dismiss();
						}else if ((Integer)v.getTag()==2) {
							shoucangDialog_0.dismiss();
						}
					}
				});
			}
			break;
		case 4:
			if (shoucangDialog_1==null) {
				shoucangDialog_1=new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
					@Override
					public void onClick(View v) {
						if ((Integer)v.getTag()==0) {
							shoucangDialog_1.dismiss();
							if (type == 3 || type==5 || type==7) {
								// Going on with collect uses tmepContainList, built just before
								// the dialog, so the restricted entries are left out.
								if (tmepContainList.size() == 1) {
									H_Util.gotoShouCang(getActivity(), H_FX_SC_Util.getGZQSC_QZ_Single_MS((type == 5 ? xyqzBeans : type == 7 ? mszjBeans : qiuZhiBeans).get(tmepContainList.get(0).getPosition())));
								} else {
									CTools.gotoShouCang(getActivity(),
											CTools.getGZQSC_QZ(tmepContainList, type),
											38722);
								}
							}else {
								if (tmepContainList.size() == 1) {
									H_Util.gotoShouCang(getActivity(), type == 8 ? H_FX_SC_Util.getGZQSC_ZP_Single_XQQLM(xqqlmBeans.get(tmepContainList.get(0).getPosition())) : H_FX_SC_Util.getGZQSC_ZP_Single_XYZP((type == 6 ? xyzpBeans : zhaoPinBeans).get(tmepContainList.get(0).getPosition())));
								} else {
									CTools.gotoShouCang(getActivity(),
											CTools.getGZQSC_ZP(tmepContainList, type),
											38722);
								}
							}
						}else if ((Integer)v.getTag()==1) {
							shoucangDialog_1.dismiss();
						}else if ((Integer)v.getTag()==2) {
							shoucangDialog_1.dismiss();
						}
					}
				});
			}
			break;
		case 5:
			if (fenxiangDialog_0==null) {
				fenxiangDialog_0=new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
					@Override
					public void onClick(View v) {
						if ((Integer)v.getTag()==0) {
							fenxiangDialog_0.dismiss();
						}else if ((Integer)v.getTag()==1) {
							fenxiangDialog_0.dismiss();
						}else if ((Integer)v.getTag()==2) {
							fenxiangDialog_0.dismiss();
						}
					}
				});
			}
			break;
		case 6:
			if (fenxiangDialog_1==null) {
				fenxiangDialog_1=new MyAlertDialog(getActivity(), new MyAlertDialog.MyClickLinstener() {
					@Override
					public void onClick(View v) {
						if ((Integer)v.getTag()==0) {
							fenxiangDialog_1.dismiss();
							// Going on with share shares tmepContainList through myFenXiang.
							myFenXiang();
						}else if ((Integer)v.getTag()==1) {
							fenxiangDialog_1.dismiss();
						}else if ((Integer)v.getTag()==2) {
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
		// Only types 3 and 4 are stored, and only when the list did not come from a search.
		if (!fromReMen&&!isFromReMen) {
			switch (type) {
			case 3:
				selectIndex = lv_forall.getFirstVisiblePosition();
				// The first visible child's top is 0 or negative when it is partly scrolled off,
				// and 0 when the list has no children.
				View itemView = lv_forall.getChildAt(0);
				if (itemView != null) {
					ScrollY = itemView.getTop();
				} else {
					ScrollY = 0;
				}
				// Hands the page, channel, every filter key and label, the scroll position, the
				// list itself and every popup's scroll state to dConfig.
				dConfig.setQzCachData(page, sm_type, rb_zuixin.getText()
						.toString().trim(), key_quyu, rb_quyu.getText()
						.toString().trim(), key_zhiwei, key_zhiwei_1, rb_zhiwei
						.getText().toString().trim(), key_gongzi,
						rb_gongzi.getText().toString().trim(), key_jingyan,
						rb_jingyan.getText().toString().trim(), key_xueli,
						key_fuli, rb_fuli.getText().toString().trim(),
						key_nianling, key_xingbie, rb_xinbie.getText()
								.toString().trim(), ScrollY, selectIndex,
						qiuZhiBeans, index_zuixin, l_top_first_zuixin,
						l_top_all_zuixin, index_gongzi, l_top_first_gongzi,
						l_top_all_gongzi, index_jingyan, l_top_first_jingyan,
						l_top_all_jingyan, index_xueli, l_top_first_xueli,
						l_top_all_xueli, index_age, l_top_first_age,
						l_top_all_age, index_sex, l_top_first_sex,
						l_top_all_sex, index_quyu, l_top_first_quyu,
						l_top_all_quyu, index_r_quyu, r_top_first_quyu,
						r_top_all_quyu, index_zhiwei, l_top_first_zhiwei,
						l_top_all_zhiwei, index_r_zhiwei, r_top_first_zhiwei,
						r_top_all_zhiwei);
				break;
			case 4:
				selectIndex = lv_forall.getFirstVisiblePosition();
				View itemView_ZP = lv_forall.getChildAt(0);
				if (itemView_ZP != null) {
					ScrollY = itemView_ZP.getTop();
				} else {
					ScrollY = 0;
				}
				dConfig.setZpCachData(page, sm_type, rb_zuixin.getText()
						.toString().trim(), key_quyu, rb_quyu.getText()
						.toString().trim(), key_zhiwei, key_zhiwei_1, rb_zhiwei
						.getText().toString().trim(), key_gongzi,
						rb_gongzi.getText().toString().trim(), key_jingyan,
						rb_jingyan.getText().toString().trim(), key_xueli,
						key_fuli, rb_fuli.getText().toString().trim(),
						key_nianling, key_xingbie, rb_xinbie.getText()
								.toString().trim(), ScrollY, selectIndex,
						zhaoPinBeans, index_zuixin, l_top_first_zuixin,
						l_top_all_zuixin, index_gongzi, l_top_first_gongzi,
						l_top_all_gongzi, index_jingyan, l_top_first_jingyan,
						l_top_all_jingyan, index_xueli, l_top_first_xueli,
						l_top_all_xueli, index_age, l_top_first_age,
						l_top_all_age, index_sex, l_top_first_sex,
						l_top_all_sex, index_quyu, l_top_first_quyu,
						l_top_all_quyu, index_r_quyu, r_top_first_quyu,
						r_top_all_quyu, index_zhiwei, l_top_first_zhiwei,
						l_top_all_zhiwei, index_r_zhiwei, r_top_first_zhiwei,
						r_top_all_zhiwei);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Processes a polling response. Status "2" calls CTools.tuichuNoiaLog. Otherwise the unread
	 * count and avatar for the current kind are stored, and the conversation data is fetched only
	 * when the count differs from the stored one. A count of 0 clears the cached conversation.
	 */
	public void handlerLunXunData(String c) throws Exception {
		JSONObject json = new JSONObject(c);
		String status = json.getString("status");
		if ("2".equals(status)) {
			CTools.tuichuNoiaLog();
		} else {
			int qiuzhi_count;
			String qiuzhi_avatar, zhaopin_avatar;
			int zhaopin_count;
			switch (type) {
			case 3:
				qiuzhi_count = Integer.parseInt(json.getString("ReMsgCount"));// 消息条数
				qiuzhi_avatar = json.getString("re_com_avatar");// 头像
				setTopView(qiuzhi_count, qiuzhi_avatar);
				if (qiuzhi_count > 0) {
					if (dConfig.xx_qz_count != qiuzhi_count) {// 消息变化时显示新消息气泡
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
				zhaopin_count = Integer.parseInt(json.getString("jobMsgCount"));// 消息条数
				zhaopin_avatar = json.getString("job_com_avatar");// 头像
				setTopView(zhaopin_count, zhaopin_avatar);
				if (zhaopin_count > 0) {
					if (dConfig.xx_zp_count != zhaopin_count) {// 消息变化时显示新消息气泡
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
	public void getXiaoXiThread(final int tt) {
		getXiaoXi(tt);
	}
	/** 获取会话数据 */
	public void getXiaoXi(final int tt) {
		// Maps type 3 to 1 and 4 to 2, the same numbers passed to CTools.saveXiaoXi in the success
		// handler.
		FenvoLixRequest.getInstance().getXiaoXiData(tt - 3+1, "0",
				new HttpBack() {

					@Override
					public void success(String c) {
						switch (tt) {
						case 3:
							dConfig.xx_qz = c;
							try {
								JSONObject json = new JSONObject(c);
								dConfig.xx_qz_count = Integer.parseInt(json
										.getString("msgcount"));// 消息条数
								dConfig.xx_qz_readtime = json.getString("time");// 更新时间
							} catch (Exception e) {
								e.printStackTrace();
							}
							CTools.saveXiaoXi(1);
							break;
						case 4:
							dConfig.xx_zp = c;
							try {
								JSONObject json = new JSONObject(c);
								dConfig.xx_zp_count = Integer.parseInt(json
										.getString("msgcount"));// 消息条数
								dConfig.xx_zp_readtime = json.getString("time");// 更新时间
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
					public void failed(String c) {
						H_Util.Log_i(c);
					}

					@Override
					public void finsh() {
					}
				});
	}



    public void initScroll() {
        // Adds the loading footer and a scroll listener. While the list scrolls,
        // PauseOnScrollListener pauses image loading (both flags true). A load-more starts only
        // when the list stops at the bottom with the footer showing and the refresh layout not
        // already in state 4.
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
                getActivity(), R.anim.rotating);
        footView = getActivity().getLayoutInflater().inflate(
                R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView
                .findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);
        lv_forall
                .addFooterView(footView);
        // The footer starts hidden; a touch scroll shows it again.
        hideFootLoad();
        lv_forall
                .setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {

                    @Override
                    public void onScrollStateChanged(AbsListView view,
                                                     int scrollState) {
                        switch (scrollState) {
                            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                                if (CTools.isListViewReachBottomEdge(lv_forall)) {
                                    if (ll_layout_all.getVisibility() == View.VISIBLE) {
                                        // 4: refresh layout is already loading
                                        if (4 != prl_lv_forall
                                                .getState()) {
                                            doLoadMore();
                                        }
                                    }
                                } else {
                                    // Stopping away from the bottom hides the footer, so the next
                                    // load-more needs another touch scroll.
                                    ll_layout_all.setVisibility(View.GONE);
                                }
                                break;
                            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                                if (ll_layout_all.getVisibility() == View.GONE) {
                                    // The animation is reset before restarting so the spinner
                                    // turns again after being hidden.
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
                    public void onScroll(AbsListView view,
                                         int firstVisibleItem, int visibleItemCount,
                                         int totalItemCount) {
                    }
                });

    }

    /**
     * 上拉加载更多的动作
     */
    public void doLoadMore() {
        // State 4 marks loading, which the scroll listener checks to avoid starting a second
        // request. finishiRefreashView's loadmoreFinish ends it when l_g is not 2.
        getData(818, true);
        prl_lv_forall.changeState(4);
    }

    /**
     * 隐藏上拉加载更多界面
     */
    public void hideFootLoad() {
        // Does nothing until initScroll has created the footer.
        if (null != ll_layout_all)
            ll_layout_all.setVisibility(View.GONE);
    }

    /**
     * Rows for campus recruitment (type 6), bound from xyzpBeans with a view holder kept in the
     * row tag. The checkbox shows only in select mode, and its icon follows containList.
     */
    private class LV_XYZP_Adapter extends BaseAdapter {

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

        class LV_ZhaoPinHolder {
            ImageView iv_logo;
            ImageView iv_sel;
            TextView tv_job;
            TextView tv_epName;
            TextView tv_uptime;
            RelativeLayout rl_all;
            RelativeLayout rl_split;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LV_ZhaoPinHolder viewHolder;
            if (convertView == null) {
                viewHolder = new LV_ZhaoPinHolder();

                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.zhaopin_list_item, null, false);

                viewHolder.iv_logo = (ImageView) convertView
                        .findViewById(R.id.iv_logo);
                viewHolder.iv_sel = (ImageView) convertView
                        .findViewById(R.id.iv_sel);
                viewHolder.tv_job = (TextView) convertView
                        .findViewById(R.id.tv_job);
                viewHolder.tv_epName = (TextView) convertView
                        .findViewById(R.id.tv_epName);
                viewHolder.tv_uptime = (TextView) convertView
                        .findViewById(R.id.tv_uptime);

                viewHolder.rl_all = (RelativeLayout) convertView
                        .findViewById(R.id.rl_all);
                viewHolder.rl_split = (RelativeLayout) convertView
                        .findViewById(R.id.rl_split);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (LV_ZhaoPinHolder) convertView.getTag();
            }

            if (true == _moreMode) {
                viewHolder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_sel.setVisibility(View.GONE);
            }

            if (isContainsIds(xyzpBeans.get(position).getId())) {
                viewHolder.iv_sel
                        .setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                viewHolder.iv_sel
                        .setImageResource(R.drawable.bc_common_xuanze);
            }

            viewHolder.tv_epName.setText(xyzpBeans.get(position)
                    .getEnterprise_name());
            viewHolder.tv_job.setText("招聘："
                    + xyzpBeans.get(position).getJobPositon());
            viewHolder.tv_uptime.setText(xyzpBeans.get(position)
                    .getUpdate_Time());

            // An empty logo shows the placeholder; otherwise the image loader fetches it.
            if (true == xyzpBeans.get(position).getLogo().isEmpty()) {
                viewHolder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {
                ImageUtil.showAvataImage(
                        xyzpBeans.get(position).getLogo(),
                        viewHolder.iv_logo);

            }
            return convertView;
        }
    }

    /**
     * Rows for type 8, bound from xqqlmBeans; the time shown is the bean's distance text.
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

        class QianLiMaHolder {
            ImageView iv_logo;
            ImageView iv_sel;
            TextView tv_job;
            TextView tv_epName;
            TextView tv_uptime;
            TextView tv_salary;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            QianLiMaHolder viewHolder;
            if (convertView == null) {
                viewHolder = new QianLiMaHolder();

                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.qianlima_item, null, false);

                viewHolder.iv_logo = (ImageView) convertView
                        .findViewById(R.id.iv_logo);
                viewHolder.iv_sel = (ImageView) convertView
                        .findViewById(R.id.iv_sel);

                viewHolder.tv_job = (TextView) convertView
                        .findViewById(R.id.tv_job);
                viewHolder.tv_salary = (TextView) convertView
                        .findViewById(R.id.tv_salary);
                viewHolder.tv_epName = (TextView) convertView
                        .findViewById(R.id.tv_epName);
                viewHolder.tv_uptime = (TextView) convertView
                        .findViewById(R.id.tv_uptime);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (QianLiMaHolder) convertView.getTag();
            }
            if (true == _moreMode) {
                viewHolder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_sel.setVisibility(View.GONE);
            }

            if (isContainsIds(xqqlmBeans.get(position).getId())) {
                viewHolder.iv_sel
                        .setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                viewHolder.iv_sel
                        .setImageResource(R.drawable.bc_common_xuanze);
            }

            viewHolder.tv_epName.setText(xqqlmBeans.get(position).getEpName());
            viewHolder.tv_job.setText("招聘："
                    + xqqlmBeans.get(position).getJobPositon());
            viewHolder.tv_salary.setText(xqqlmBeans.get(position).getSalary());
            viewHolder.tv_uptime.setText(xqqlmBeans.get(position)
                    .getDistanceTime());

            if (true == xqqlmBeans.get(position).getLogo().isEmpty()) {
                viewHolder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {
                ImageUtil.showAvataImage(
                        xqqlmBeans.get(position).getLogo(),
                        viewHolder.iv_logo);

            }
            return convertView;
        }
    }

    /**
     * Adds the list refresh action to a filter owned by the caller; the caller's receiver passes
     * actions to addReceive.
     */
    public void addRegistBrodCast(IntentFilter intentFilter) {
        intentFilter.addAction(dConfig.ACTION_REFRSHE_QZZP);
    }

    public void addReceive(String action) {
        // The refresh broadcast reloads page 1 as a first refresh.
        if (action.equals(dConfig.ACTION_REFRSHE_QZZP)) {
            getData(817, true);
        }
    }

    // 报名，投递
    public void btyi_click() {
        // Same checks and screens as the bt_yi click branch, written as an if/else chain instead
        // of early returns.
        if (containList.size() == 0) {
            H_Util.ToastShort("请选择");
        } else {
            isNeedCancleMore = false;
            boolean isAllMySelf = true;
            boolean haveMySelf = false;
            for (MSFXBean item : containList) {
               if (H_Util.getUserId().equals(item.getUser_id())) {
                   haveMySelf=true;
               } else {
                   isAllMySelf=false;
               }
            }
            if(isAllMySelf){
                initAlertDialog(1);
                if (type == 3 || type == 5 || type == 7) {
                    noteNoQRSQDialog.setTitle("选择的求职中，自己发布的求职不能投递！");
                } else {
                    noteNoQRSQDialog.setTitle("选择的招聘中，自己发布的招聘不能申请！");
                }
                noteNoQRSQDialog.show();
            }else if(haveMySelf){
                initAlertDialog(2);
                if (type == 3 || type == 5 || type == 7) {
                    noteNoQRSQDialogOther.setTitle("选择的求职中，自己发布的求职不能投递！");
                } else {
                    noteNoQRSQDialogOther.setTitle("选择的招聘中，自己发布的招聘不能申请！");
                }
                noteNoQRSQDialogOther.show();
            }else {
                if (type == 3 || type == 5 || type == 7) {
                    Intent intent = new Intent(getActivity(), QiuZhiBaoMingActivity_B.class);
                    intent.putExtra("resume_id", getContainString());
                    intent.putExtra("create_user_id", getContaitUserIDString());
                    startActivityForResult(intent, 4677);
                } else {
                    Intent intent = new Intent(getActivity(), ZhaoPinBaoMingActivity_B.class);
                    intent.putExtra("job_id", getContainString());
                    intent.putExtra("create_user_id", getContaitUserIDString());
                    startActivityForResult(intent, 4678);
                }
            }
        }

    }

    //收藏
    public void bter_click() {

        // Same collect flow as the bt_er click branch.
        if (containList.size() == 0) {
            H_Util.ToastShort("请选择");
        } else {
            isNeedCancleMore = false;
            boolean isAllQuanXian = true;
            boolean isHaveQuanXin = false;
            tmepContainList.clear();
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
                if (type == 3 || type == 5 || type == 7) {
                    shoucangDialog_0.setTitle("设置了权限的求职无法收藏");
                } else {
                    shoucangDialog_0.setTitle("设置了权限的招聘无法收藏");
                }

                shoucangDialog_0.show();
            } else {
                if (isHaveQuanXin) {
                    initAlertDialog(4);
                    if (type == 3 || type == 5 || type == 7) {
                        shoucangDialog_1.setTitle("设置了权限的求职无法收藏");
                    } else {
                        shoucangDialog_1.setTitle("设置了权限的招聘无法收藏");
                    }

                    shoucangDialog_1.show();
                } else {
                    if (type == 3 || type == 5 || type == 7) {
                        // A single item is resolved through its stored position in its type's list, so
                        // that position has to still index the current list; two or more items go
                        // through the batch path with request code 38722.
                        if (tmepContainList.size() == 1) {
                            H_Util.gotoShouCang(getActivity(), H_FX_SC_Util
                                    .getGZQSC_QZ_Single_MS((type == 5 ? xyqzBeans : type == 7 ? mszjBeans : qiuZhiBeans)
                                            .get(tmepContainList.get(0)
                                                    .getPosition())));

                        } else {

                            CTools.gotoShouCang(getActivity(),
                                    CTools.getGZQSC_QZ(tmepContainList, type),
                                    38722);
                        }

                    } else {
                        if (tmepContainList.size() == 1) {
                            // The single-item recruitment path reads from its type's list by
                            // stored position: xqqlmBeans, xyzpBeans or zhaoPinBeans.
                            H_Util.gotoShouCang(getActivity(), type == 8 ? H_FX_SC_Util.getGZQSC_ZP_Single_XQQLM(xqqlmBeans.get(tmepContainList.get(0).getPosition())) : H_FX_SC_Util
                                    .getGZQSC_ZP_Single_XYZP((type == 6 ? xyzpBeans : zhaoPinBeans)
                                            .get(tmepContainList.get(0)
                                                    .getPosition())));

                        } else {

                            CTools.gotoShouCang(getActivity(),
                                    CTools.getGZQSC_ZP(tmepContainList, type),
                                    38722);
                        }

                    }

                }

            }

        }

    }

    //分享
    public void btsan_click() {
        // Same share flow as the bt_san click branch; isNeedCancleMore is left to myFenXiang.
        if (containList.size() == 0) {
            H_Util.ToastShort("请选择");
        } else {

            boolean isfAllQuanXian = true;
            boolean isfHaveQuanXin = false;
            tmepContainList.clear();
            for (MSFXBean item : containList) {
                if (item.getGk_type() > 0) {
                    isfHaveQuanXin = true;
                } else {
                    tmepContainList.add(item);
                    isfAllQuanXian = false;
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
            } else {
                if (isfHaveQuanXin) {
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

            }
        }
    }

    //收藏或者转发返回
    public void scOrTdCancle(Intent data) {
        // A status of 1 from the collect or apply screen ends select mode.
        if (data != null) {
            int status = data.getExtras().getInt("status");
            if (status == 1) {
                set_moreMode(false);
            }
        }
    }

    //分享回调
    public void fxHyCancle() {
        set_moreMode(false);
    }




    /**
     * Rows for type 7, bound from mszjBeans, with the hoped-for salary and a summary line of name,
     * sex, age, education and experience.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            MaoSuiZiJianHolder viewHolder;
            if (convertView == null) {
                viewHolder = new MaoSuiZiJianHolder();
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.zijian_item, null, false);
                viewHolder.iv_logo = (ImageView) convertView
                        .findViewById(R.id.iv_logo);
                viewHolder.iv_sel = (ImageView) convertView
                        .findViewById(R.id.iv_sel);
                viewHolder.tv_job = (TextView) convertView
                        .findViewById(R.id.tv_job);
                viewHolder.tv_gongzi = (TextView) convertView
                        .findViewById(R.id.tv_gongzi);
                viewHolder.tv_city = (TextView) convertView
                        .findViewById(R.id.tv_city);
                viewHolder.tv_upTime = (TextView) convertView
                        .findViewById(R.id.tv_upTime);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MaoSuiZiJianHolder) convertView.getTag();
            }
            if (_moreMode) {
                viewHolder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_sel.setVisibility(View.GONE);
            }
            if (isContainsIds(mszjBeans.get(position).getId())) {
                viewHolder.iv_sel
                        .setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                viewHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
            }
            viewHolder.tv_job.setText("求职：" + mszjBeans.get(position).getHope_Position()); // 求职意向
            viewHolder.tv_gongzi.setText(mszjBeans.get(position).getHope_salary()); // 意向薪资
            viewHolder.tv_city.setText(mszjBeans.get(position).getName() + " "
                    + mszjBeans.get(position).getSex() + " "
                    + mszjBeans.get(position).getBirthday() + " "
                    + mszjBeans.get(position).getEducation() + " "
                    + mszjBeans.get(position).getWorkTime());
            viewHolder.tv_upTime.setText(mszjBeans.get(position)
                    .getDistanceTime());

            if(mszjBeans.get(position).getAvatar().isEmpty()){
                viewHolder.iv_logo.setImageResource(R.drawable.temp_normal);
            }else {
                ImageUtil.showAvataImage(mszjBeans.get(position).getAvatar(), viewHolder.iv_logo);
            }

            return convertView;
        }

        class MaoSuiZiJianHolder {
            ImageView iv_logo, iv_sel;
            TextView tv_job, tv_gongzi, tv_city, tv_upTime;
        }
    }

    /**
     * Rows for type 5, bound from xyqzBeans with the resume row layout.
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
            QianLiMaHolder viewHolder;

            if (convertView == null) {
                viewHolder = new QianLiMaHolder();
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.qiuzhi_list_item, null, false);
                viewHolder.iv_logo = (ImageView) convertView
                        .findViewById(R.id.iv_logo);
                viewHolder.iv_sel = (ImageView) convertView
                        .findViewById(R.id.iv_sel);
                viewHolder.tv_job = (TextView) convertView
                        .findViewById(R.id.tv_job);
                viewHolder.tv_epName = (TextView) convertView
                        .findViewById(R.id.tv_epName);
                viewHolder.tv_uptime = (TextView) convertView
                        .findViewById(R.id.tv_uptime);
                viewHolder.rl_split = (RelativeLayout) convertView
                        .findViewById(R.id.rl_split);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (QianLiMaHolder) convertView.getTag();
            }
            if (_moreMode) {
                viewHolder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_sel.setVisibility(View.GONE);
            }
            if (isContainsIds(xyqzBeans.get(position).getId())) {
                viewHolder.iv_sel
                        .setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                viewHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
            }
            QiuZhiBean qiuZhiBean = xyqzBeans.get(position);
            viewHolder.tv_epName.setText(qiuZhiBean.getName() + " "
                    + qiuZhiBean.getSex() + " " + qiuZhiBean.getBirthday()
                    + " " + qiuZhiBean.getEducation() + " " + qiuZhiBean.getWorkTime());
            viewHolder.tv_job.setText("求职：" + xyqzBeans.get(position).getHope_Position());
            viewHolder.tv_uptime.setText(xyqzBeans.get(position).getUpdate_Time());

            if(xyqzBeans.get(position).getAvatar().isEmpty()){
                viewHolder.iv_logo.setImageResource(R.drawable.temp_normal);
            }else {
                ImageUtil.showAvataImage(xyqzBeans.get(position).getAvatar(), viewHolder.iv_logo);
            }

            return convertView;
        }

        class QianLiMaHolder {
            ImageView iv_logo, iv_sel;
            TextView tv_job, tv_epName, tv_uptime;
            RelativeLayout rl_split;
        }
    }

    /**
     * Rows for type 4. Besides the common fields, rows of the user's own posts show a privacy icon
     * by is_show and a delete button. The time is the stored text, or a relative time built from
     * update_mill seconds.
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
            QianLiMaHolder viewHolder;
            if (convertView == null) {
                viewHolder = new QianLiMaHolder();
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.zhaopin_list_item, null, false);
                viewHolder.iv_logo = (ImageView) convertView
                        .findViewById(R.id.iv_logo);
                viewHolder.iv_sel = (ImageView) convertView
                        .findViewById(R.id.iv_sel);
                viewHolder.tv_job = (TextView) convertView
                        .findViewById(R.id.tv_job);
                viewHolder.tv_epName = (TextView) convertView
                        .findViewById(R.id.tv_epName);
                viewHolder.tv_uptime = (TextView) convertView
                        .findViewById(R.id.tv_uptime);
                viewHolder.rl_split = (RelativeLayout) convertView
                        .findViewById(R.id.rl_split);
                viewHolder.iv_quanxian = (ImageView) convertView
                        .findViewById(R.id.img_quanxian);
                viewHolder.tv_salary = (TextView) convertView
                        .findViewById(R.id.tv_salary);
                viewHolder.iv_mine = (ImageView) convertView
                        .findViewById(R.id.img_mine);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (QianLiMaHolder) convertView.getTag();
            }
            if (_moreMode) {
                viewHolder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_sel.setVisibility(View.GONE);
            }
            if (isContainsIds(zhaoPinBeans.get(position).getId())) {
                viewHolder.iv_sel
                        .setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                // Unselected rows whose id fails the upload check get a different unchecked icon.
                if(zhaoPinBeans.get(position).getId() != null && !zhaoPinBeans.get(position).getId().isEmpty() &&
                        zhaoPinBeans.get(position).getId().lastIndexOf("-") <= 0){
                    viewHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
                }else {
                    viewHolder.iv_sel.setImageResource(R.drawable.bc_yi_xuanze);
                }
            }
            viewHolder.tv_epName.setText(zhaoPinBeans.get(position)
                    .getEnterprise_name());
            viewHolder.tv_job.setText("招聘："
                    + zhaoPinBeans.get(position).getJobPositon());
            String timeStr1 = zhaoPinBeans.get(position).getUpdate_Time();
            timeStr1 = timeStr1.trim();
            if (timeStr1.isEmpty()) {

                // update_mill holds seconds, so it is multiplied by 1000 for DateUtils. Any
                // zero-minute text is shown as "1分钟前".
                long time = zhaoPinBeans.get(position).getUpdate_mill() * 1000L;

                String timeStr = DateUtils.getRelativeTimeSpanString(time)
                        .toString();
                timeStr = timeStr.trim();
                if (timeStr.equals("0分钟前") || timeStr.equals("0 分钟前")
                        || timeStr.equals("0 分钟后") || timeStr.equals("0分钟后")
                        || timeStr.equals("0分钟") || timeStr.equals("0 分钟")) {
                    timeStr = "1分钟前";
                }
                viewHolder.tv_uptime.setText(timeStr);
            } else {
                viewHolder.tv_uptime.setText(timeStr1);
            }

            if (zhaoPinBeans.get(position).getLogo().isEmpty()) {
                viewHolder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {

                String url = zhaoPinBeans.get(position).getLogo();

                // Server URLs go to the image loader. Anything else is treated as a local file and
                // turned into a rounded thumbnail, using 92 px when the view has not been measured
                // yet.
                if (url.contains(Contentbean.File_URL) || url.startsWith("http://") || url.startsWith("https://") || url.contains("/upload/")) {
                    ImageUtil.showAvataImage(url, viewHolder.iv_logo);
                } else {
                    int w = viewHolder.iv_logo.getWidth();
                    int h = viewHolder.iv_logo.getHeight();

                    if (w == 0) {
                        w = 92;
                    }
                    if (h == 0) {
                        h = 92;
                    }
                    Log.e("asdadfaf", url + "======");
                    viewHolder.iv_logo.setImageBitmap(CTools
                            .getRoundedCornerBitmap(CTools.getImageThumbnail(url, w, h)));
                }

            }

            // Own posts show the privacy icon: "0" hides it, "3" shows one icon, "4" and "5"
            // another, "1" and "2" a third.
            if (zhaoPinBeans.get(position).getUser_id().equals(H_Util.getUserId())) {
                switch (zhaoPinBeans.get(position).getIs_show()) {
                    case "0": // 公开
                        viewHolder.iv_quanxian.setVisibility(View.GONE);
                        break;
                    case "3": // 仅自己可见
                        viewHolder.iv_quanxian.setVisibility(View.VISIBLE);
                        viewHolder.iv_quanxian.setImageResource(R.drawable.bc_ys);
                        break;
                    case "4": // 让谁看
                    case "5": // 不让谁看
                        viewHolder.iv_quanxian.setVisibility(View.VISIBLE);
                        viewHolder.iv_quanxian.setImageResource(R.drawable.bc_gbg);
                        break;
                    case "1": // 仅好友可见
                    case "2": // 仅陌生人可见
                        viewHolder.iv_quanxian.setVisibility(View.VISIBLE);
                        viewHolder.iv_quanxian.setImageResource(R.drawable.bc_mh);
                        break;
                }
                viewHolder.iv_mine.setVisibility(View.VISIBLE);
            }else {
                viewHolder.iv_quanxian.setVisibility(View.GONE);
                viewHolder.iv_mine.setVisibility(View.GONE);
            }
            // The delete listener is set on every bind so a recycled row deletes its current
            // position.
            viewHolder.iv_mine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    normalAlertDialog1.showMyDialog("是否删除",
                            "否", "是", new NormalAlertDialog.DialogClick() {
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
            // Salary text comes from slaryMAP by the bean's salary label.
            viewHolder.tv_salary.setText(slaryMAP.get(zhaoPinBeans.get(position)
                    .getSalary())); // 薪资
            if(zhaoPinBeans.get(position).getId() != null && !zhaoPinBeans.get(position).getId().isEmpty() &&
                    zhaoPinBeans.get(position).getId().lastIndexOf("-") <= 0){
                // Tapping the privacy icon names the visibility, or for "4" and "5" opens the
                // member list screen with type 2.
                viewHolder.iv_quanxian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (zhaoPinBeans.get(position).getIs_show()){
                            case "0":
                                break;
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

            return convertView;
        }

        class QianLiMaHolder {
            ImageView iv_logo, iv_sel, iv_quanxian, iv_mine;
            TextView tv_job, tv_epName, tv_uptime, tv_salary;
            RelativeLayout rl_split;
        }
    }




    /**
     * Rows for type 3, bound from qiuZhiBeans with the same own-post icons, delete button,
     * relative time and local-thumbnail logic as the recruitment adapter. The member list screen
     * is opened with type 1.
     */
    private class LV_QiuZhi_Adapter extends BaseAdapter {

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
        class QianLiMaHolder{
            ImageView iv_logo,iv_sel,iv_quanxian,iv_mine;
            TextView tv_epName;
            TextView tv_job;
            TextView tv_uptime;
            TextView tv_salary;
            ImageView img_qiang;
            RelativeLayout rl_split;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            QianLiMaHolder viewHolder;
            ImageView iv_logo;
            ImageView iv_sel;
            ImageView iv_quanxian;
            ImageView iv_mine;
            TextView tv_epName;
            TextView tv_job;
            TextView tv_uptime;
            TextView tv_salary;
            ImageView img_qiang;
            RelativeLayout rl_split;
            if (convertView == null) {
                viewHolder = new QianLiMaHolder();
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.qiuzhi_list_item, null, false);
                iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
                iv_quanxian = (ImageView) convertView.findViewById(R.id.img_quanxian);
                iv_sel = (ImageView) convertView.findViewById(R.id.iv_sel);
                tv_epName = (TextView) convertView.findViewById(R.id.tv_epName);
                tv_uptime = (TextView) convertView.findViewById(R.id.tv_uptime);
                img_qiang = (ImageView) convertView.findViewById(R.id.img_qiang);
                rl_split = (RelativeLayout) convertView.findViewById(R.id.rl_split);
                tv_salary = (TextView) convertView.findViewById(R.id.tv_salary);
                tv_job = (TextView) convertView.findViewById(R.id.tv_job);
                iv_mine=(ImageView) convertView.findViewById(R.id.img_mine);
                viewHolder.iv_logo=iv_logo;
                viewHolder.iv_sel=iv_sel;
                viewHolder.tv_job=tv_job;
                viewHolder.tv_epName=tv_epName;
                viewHolder.tv_uptime=tv_uptime;
                viewHolder.img_qiang=img_qiang;
                viewHolder.rl_split=rl_split;
                viewHolder.iv_quanxian = iv_quanxian;
                viewHolder.tv_salary=tv_salary;
                viewHolder.iv_mine=iv_mine;
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (QianLiMaHolder) convertView.getTag();
            }
            if (_moreMode)
                viewHolder.iv_sel.setVisibility(View.VISIBLE);
            else
                viewHolder.iv_sel.setVisibility(View.GONE);
            if (isContainsIds(qiuZhiBeans.get(position).getId()))
                viewHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            else{
                // Unselected rows whose id is empty or has a "-" after its first character get the
                // other unchecked icon.
                if(qiuZhiBeans.get(position).getId()==null||qiuZhiBeans.get(position).getId().isEmpty()||qiuZhiBeans.get(position).getId().lastIndexOf("-")>0){
                    viewHolder.iv_sel.setImageResource(R.drawable.bc_yi_xuanze);
                }else{
                    viewHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
                }
            }

            if (qiuZhiBeans.get(position).getUser_id().equals(H_Util.getUserId())) {
                switch (qiuZhiBeans.get(position).getIs_show()) {
                    case "0":
                        viewHolder.iv_quanxian.setVisibility(View.GONE);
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
            } else{
                viewHolder.iv_quanxian.setVisibility(View.GONE);
                viewHolder.iv_mine.setVisibility(View.GONE);
            }
            // Set on every bind so a recycled row deletes the resume now shown in it.
            viewHolder.iv_mine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    normalAlertDialog1.showMyDialog("是否删除","否","是",new NormalAlertDialog.DialogClick() {
                        @Override
                        public void firstClick() {

                        }

                        @Override
                        public void secondClick() {
                                sendShanChu(qiuZhiBeans.get(position).getId(),position);
                        }
                    });

                }
            });

            QiuZhiBean qzb = qiuZhiBeans.get(position);

            viewHolder.tv_epName.setText(qzb.getName() + " "
                    + qzb.getSex() + " " + qzb.getBirthday() + " "
                    + qzb.getEducation() + " "
                    + qzb.getWorkTime());
            viewHolder.tv_job.setText("求职："+qiuZhiBeans.get(position).getHope_Position());
            final String timeStr1 = qiuZhiBeans.get(position).getUpdate_Time()
                    .trim();
            if (timeStr1.isEmpty()) {
                // update_mill holds seconds, multiplied by 1000 for DateUtils, and zero-minute
                // texts are shown as "1分钟前".
                final long time = qiuZhiBeans.get(position).getUpdate_mill() * 1000L;
                String timeStr=DateUtils.getRelativeTimeSpanString(time)
                        .toString().trim();
                if(timeStr.equals("0分钟前")||timeStr.equals("0 分钟前")||timeStr.equals("0分钟")||timeStr.equals("0 分钟")||timeStr.equals("0分钟后")||timeStr.equals("0 分钟后")){
                    timeStr="1分钟前";
                }
                viewHolder.tv_uptime.setText(timeStr);
            } else {
                viewHolder.tv_uptime.setText(timeStr1);
            }
            viewHolder.tv_salary.setText(slaryMAP.get(qzb.getSalary()));

            if (qiuZhiBeans.get(position).getAvatar().isEmpty()) {
                viewHolder.iv_logo
                        .setImageResource(R.drawable.temp_normal);
            } else {
                String url = qiuZhiBeans.get(position).getAvatar();
                if(url.contains(Contentbean.File_URL)||url.startsWith("http://")||url.startsWith("https://")|| (url.contains("/upload/"))){
                    ImageUtil.showAvataImage(url, viewHolder.iv_logo);
                }else{
                    // local file: build a rounded thumbnail, falling back to 92px when not yet measured
                    int w=viewHolder.iv_logo.getWidth();
                    int h=viewHolder.iv_logo.getHeight();
                    if(w==0)
                        w=92;
                    if(h==0)
                        h=92;
                    viewHolder.iv_logo.setImageBitmap(CTools
                            .getRoundedCornerBitmap(CTools.getImageThumbnail(
                                    url, w, h)));
                }
            }

            // The privacy-icon listener is attached only for rows whose id passes the upload
            // check.
            if(qiuZhiBeans.get(position).getId()==null||qiuZhiBeans.get(position).getId().isEmpty()||qiuZhiBeans.get(position).getId().lastIndexOf("-")>0){
            }else{
                viewHolder.iv_quanxian
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                switch (qiuZhiBeans.get(position).getIs_show()){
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
                                        Intent intent=new Intent(
                                                getActivity(),
                                                ZcssQunXianListActivity.class);
                                        intent.putExtra("title", "让谁看");
                                        intent.putExtra("speak_id", qiuZhiBeans.get(position).getId());
                                        intent.putExtra("type",1);
                                        startActivity(intent);
                                        break;
                                    case "5":
                                        Intent intent_1=new Intent(
                                                getActivity(),
                                                ZcssQunXianListActivity.class);
                                        intent_1.putExtra("title", "不让谁看");
                                        intent_1.putExtra("speak_id", qiuZhiBeans.get(position).getId());
                                        intent_1.putExtra("type",1);
                                        startActivity(intent_1);
                                        break;
                                }
                            }
                        });
            }

            return convertView;
        }
    }
}
