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

/**
 * Fragment for the list screen. It handles clicks, pull-to-refresh, selector dismissal and banner
 * clicks itself, so those callbacks all arrive on this one instance.
 */
public class QiuZhiFragment111 extends Fragment implements View.OnClickListener,
        PullToRefreshLayout.OnRefreshListener, TypeSeletor_Record.OnDismissListener,
        TypeSeletor_FuLi.OnDismissListener, OnBannerListener {
    /**
     * List type codes. They are public so other screens can pass them in, and each value must stay
     * unique because the code tells list types apart by number alone.
     */
    public static final int TYPE_GR_MS = 3;
    public static final int TYPE_QY_ZP = 4;
    public static final int TYPE_XY_QZ = 5;
    public static final int TYPE_XY_ZP = 6;
    public static final int TYPE_MSZJ = 7;
    public static final int TYPE_XQQLM = 8;
    private static final int LG_LIST = 1;
    private static final int LG_GRID = 2;
    /**
     * Filter type codes. Every code here must stay distinct from the others, or two filters would
     * be treated as the same one.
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
     * Request codes for results coming back from other screens. They must not equal each other or
     * any other request code this fragment uses, or a result would be routed to the wrong handler.
     */
    public static final int FOR_RESULT_BAOMING_QIUZHI = 4677;
    public static final int FOR_RESULT_BAOMING_ZHAOPIN = 4678;
    /**
     * This flag is static, so it is shared by every instance and survives this fragment. It must
     * be cleared after use, or the next instance will also act as if it came from the hot list.
     */
    public static boolean isFromReMen = false;//控制由热门进来
    private View view;
    private PullableListView lv_forall;
    private View headView;
    private View footView;
    private View v_xiaoxi;
    private View v_bottom;
    private Banner mViewPager;
    private RadioButton rb_zuixin, rb_quyu, rb_zhiwei, rb_xinbie, rb_gongzi, rb_jingyan,
            rb_fuli, rb_xueli, rb_nianling;
    private ImageView icon_load, iv_sousuo, iv_avt, ivselect, refreshing_icon;
    private LinearLayout ll_layout_all, ll_bottom;
    private TextView dingwei_tv, rl_chuangjian, tv_xiaoxi, tv_title;
    private ZhuanYeSelector_Record selector_hangye;
    private View qz_line;
    private QuYuSelector_New selector_quyu;
    private Vibrator vibrator;
    private RotateAnimation loadMoreAnimation, refreshingAnimation;
    private boolean fromReMen = false;//控制由热门进来
    private boolean fromRMPostion = false;//控制由热门进来
    private String fromArea = "0";//控制由热门进来
    private String fullname = "";//控制由热门进来
    private ZhuanYeSelector_Record selector_zhiwei;
    private ListViewPopWindow listViewPopWindow;
    private TypeSeletor_Record type_gongzi;
    private TypeSeletor_Record type_jingyan;
    private TypeSeletor_Record type_nianling;
    private TypeSeletor_Record type_xueli;
    private TypeSeletor_Record type_xingbie;
    private TypeSeletor_Record_qzzp type_zuixin;
    private TypeSeletor_FuLi type_fuli;
    /**
     * This map lives as long as the fragment and is never reassigned, so entries from one load
     * stay there unless they are removed.
     */
    private HashMap<String, String> slaryMAP = new HashMap<String, String>();//存放薪资数据


    // 筛选的关键字
    private String key_zuixin = "0";
    /**
     * Filter keys start at their "no filter" values. The string defaults ("0", "1", "不限") are the
     * values sent when the user has picked nothing, so resetting a filter means restoring these
     * exact strings.
     */
    private String key_quyu = "0";
    private String key_hangye = "0";
    private String key_zhiwei = "0";
    private String key_xingbie = "1";
    private String key_gongzi = "0";
    private String key_jingyan = "1";
    private String key_fuli = "1";
    private String key_nianling = "不限";
    private String key_xueli = "不限";
    private String key_zhiwei_father_id = "0";//父类key
    private String start_zhiwei_id = "0";//职位筛选后左边list跳起始点
    private String key_ep_id = "";//私有公司招聘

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
     * Area selection starts at -1 while the other indexes start at 0, so -1 here means no row is
     * selected yet. Code reading it must check for -1 before using it as a list position.
     */
    private int index_quyu = -1;
    private int index_r_quyu = -1;
    private int l_top_first_quyu = 0;
    private int l_top_all_quyu = 0;
    private int r_top_first_quyu = 0;
    private int r_top_all_quyu = 0;

    private String key_zhiwei_1 = "0";

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    //来自热门职位跳转进入
    private String rm_hangye = "";
    private String rm_zhiwei = "";

    /**
     * page is 0 until it is assigned, so loading code must set the first page number explicitly.
     */
    private int page, type, sm_type, is_tuijian, l_g;
    private String current_url, current_action;
    private ArrayList<QiuZhiBean> qiuZhiBeans;
    private ArrayList<QiuZhiListBean> zhaoPinBeans;
    private ArrayList<QiuZhiBean> xyqzBeans;
    private ArrayList<QiuZhiListBean> xyzpBeans;
    private ArrayList<QianLiMaBean> xqqlmBeans;
    private ArrayList<MaoSuiZiJianBean> mszjBeans;

    private LV_QiuZhi_Adapter lv_qiuZhi_adapter;
    private LV_XQQLM_Adapter lv_xqqlm_adapter;
    private LV_XYQZ_Adapter lv_xyqz_adapter;
    private LV_XYZP_Adapter lv_xyzp_adapter;
    private LV_MSZJ_Adapter lv_mszj_adapter;
    private LV_ZhaoPin_Adapter lv_zhaoPin_adapter;

    private RelativeLayout rl_xiaoxi, rl_back, rl_title, rl_sousuo, rl_dingwei;
    /**
     * True means the list is served from the cache rather than the network.
     */
    private boolean _moreMode;//true cache 模式
    private ArrayList<MSFXBean> containList;
    private ArrayList<MSFXBean> tmepContainList;
    public boolean isUseStaticCach;
    private int selectIndex, ScrollY;
    public String startUpdateTime;
    private String fulis[];
    private int clearRed;
    private int qz_count;
    private String qz_avatar;
    private boolean father_mode, isFirstShow;
    private FenXiangBottomView fenXiangBottomView;
    MyAlertDialog fenxiangDialog_0;
    MyAlertDialog fenxiangDialog_1;
    MyAlertDialog shoucangDialog_0;
    MyAlertDialog shoucangDialog_1;
    MyAlertDialog noteNoQRSQDialog;
    MyAlertDialog noteNoQRSQDialogOther;

    private String ACTION_GZQDETAIL_FENXIANG;
    private BroadcastReceiver mBroadcastReceiver;

    private boolean isnear;//是否是附近招聘进入

    boolean isNeedCancleMore;

    List<String> urlList;//for组合轮播图
    List<String> titleList;
    private boolean havaLunbo;
    private boolean isBannerFirst;


    private Handler handler;
    private Handler handler_select;
    public boolean isFinish;//判断跳到其他界面的时候 隐藏弹出框


    /**
     * These final fields have no initializer, so Java requires every constructor to assign each of
     * them exactly once. They keep the default filter state that the screen starts from and
     * returns to.
     */
    private final int moren_state;
    private String moren_areaID;
    private String moren_areaName;
    private final String moren_position;
    private final String moren_position_f;
    private final String moren_gongzi;
    private final String moren_jingyan;
    private final String moren_xueli;
    private final String moren_fuli;
    private final String moren_age;
    private final String moren_sex;
    private String localData;

    MyAlertDialog normalAlertDialog;
    /**
     * These are final and set once. They identify whether a response belongs to a refresh or a
     * load-more, so they must differ from each other.
     */
    private final int R_REFREASH;
    private final int R_LOADMORE;
    private NormalAlertDialog normalAlertDialog1;

    /**
     * The page size is fixed per instance and is final, so it cannot change between requests.
     */
    private final int numInPage;

    private PullToRefreshLayout prl_lv_forall;


}
