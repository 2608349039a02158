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

public class ZhaoPinFragment_Copy extends Fragment implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener,
        TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener {


    /**
     * The two request codes differ by one and must stay distinct from each other, so a returned
     * result can be matched to its request.
     */
    public static final int FOR_RESULT_BAOMING_QIUZHI = 4677;
    public static final int FOR_RESULT_BAOMING_ZHAOPIN = 4678;

    private ListViewPopWindow listViewPopWindow;
    private RadioButton rb_zuixin, rb_quyu, rb_gongzi, rb_jingyan, rb_xueli, rb_zhiwei, rb_xinbie, rb_nianling, rb_fuli;
    private TypeSeletor_Record_qzzp type_zuixin;
    private ZhuanYeSelector_Record selector_hangye;
    private ZhuanYeSelector_Record selector_zhiwei;
    private QuYuSelector_New selector_quyu;
    private TypeSeletor_FuLi type_fuli;
    private TypeSeletor_Record type_gongzi, type_jingyan, type_xueli, type_nianling, type_xingbie;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private TextView tv_xiaoxi;
    private ImageView iv_avt;
    private View v_xiaoxi, v_bottom, view;
    MyAlertDialog normalAlertDialog;
    private PullToRefreshLayout prl_lv_forall;
    private PullableListView lv_forall;
    private View footView, headView;

    private ImageView icon_load;
    private RotateAnimation loadMoreAnimation;

    private LinearLayout ll_bottom;

    private LinearLayout ll_layout_all;

    private RelativeLayout rl_sousuo;
    private RelativeLayout rl_xiaoxi;

    MyAlertDialog shoucangDialog_1, shoucangDialog_0, fenxiangDialog_1, fenxiangDialog_0,noteNoQRSQDialog,noteNoQRSQDialogOther;
    private Vibrator vibrator;
    /**
     * 推荐职位
     * 筛选： 最新、地区、薪酬、经验、学历、职位
     * 推荐： 附近、最热、最新
     **/
    public static final int TYPE_QY_ZP = 4;//企业找职员
    public static final int TYPE_XY_QZ = 5;//学员求职
    public static final int TYPE_XY_ZP = 6;  //学员职位推荐

    public static final int TYPE_MSZJ = 7;
    public static final int TYPE_XQQLM = 8;

    public static final int TYPE_GR_MS = 3;//个人秘书，求职列表
    /**
     * TYPE_FULI is public, while the filter ids next to it are private. It falls inside their 161
     * to 170 range, so pick new ids that do not collide with it.
     */
    public static final int TYPE_FULI = 166;//福利
    private boolean fromReMen = false;
    private boolean fromRMPostion = false;
    private NormalAlertDialog normalAlertDialog1;

    private static final int LG_LIST = 1;
    private static final int LG_GRID = 2;
    private String fromArea = "0";
    /**
     * These private type ids, together with TYPE_FULI, must all be different from one another, or
     * one filter id could be taken for another.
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

    private String fullname = "";
    private HashMap<String, String> slaryMAP = new HashMap<String, String>();

    private String key_zuixin = "0";
    private String key_quyu = "0";
    private String key_hangye = "0";
    private String key_zhiwei = "0";
    /**
     * The filter keys do not share one default: most start at "0", sex, experience and welfare
     * start at "1", and age and education start at "不限". A reset must restore each key's own
     * starting value, not a single common one.
     */
    private String key_xingbie = "1";
    private String key_gongzi = "0";
    private String key_jingyan = "1";
    private String key_fuli = "1";

    private String key_nianling = "不限";
    private String key_xueli = "不限";

    private String key_zhiwei_father_id = "0";
    private String start_zhiwei_id = "0";
    // 管家需要
    private String key_ep_id = "";

    // contact + listView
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
     * The area indexes start at -1 while the other list indexes start at 0. Keep that difference
     * when resetting them, or an unset area may read as a real first row.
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
     * Declared final with no initializer, so every constructor must assign moren_state and the
     * other final moren_ fields below exactly once, or the class will not compile.
     */
    private final int moren_state;

    private String moren_areaID;
    private String moren_areaName;
    private final String moren_jingyan;
    private final String moren_xueli;
    private final String moren_gongzi;
    private final String moren_position;
    private final String moren_position_f;
    private final String moren_fuli;
    private final String moren_age;
    private final String moren_sex;

    private int type;

    private ArrayList<MaoSuiZiJianBean> mszjBeans;
    private ArrayList<QianLiMaBean> xqqlmBeans;
    private ArrayList<QiuZhiListBean> zhaoPinBeans;
    private ArrayList<QiuZhiListBean> xyzpBeans;
    private ArrayList<QiuZhiBean> xyqzBeans;
    private ArrayList<QiuZhiBean> qiuZhiBeans;

    private LV_XYZP_Adapter lv_xyzp_adapter;  //学员职位的Adapter
    private LV_XQQLM_Adapter lv_xqqlm_adapter;
    private LV_MSZJ_Adapter lv_mszj_adapter;
    private LV_XYQZ_Adapter lv_xyqz_adapter;
    private LV_ZhaoPin_Adapter lv_zhaoPin_adapter;
    private LV_QiuZhi_Adapter lv_qiuZhi_adapter;

    /**
     * R_REFREASH and R_LOADMORE are final and set per instance rather than static, so each
     * constructor must give them values. Keep the two values different if they are compared to
     * tell a refresh from a load-more.
     */
    private final int R_REFREASH;
    private final int R_LOADMORE;
    private int page;
    private static final int TYPE_ZHIWEI_1 = 10010;

    private int sm_type;
    /**
     * x : 0 请求职位
     * x : 1 等于秘书推荐职位
     */
    private int is_tuijian;  //0：请求职位；1：秘书推荐

    /**
     * Static, so this flag is shared by every instance of the fragment and survives the fragment
     * itself. A value set by one screen is seen by all others until it is reset.
     */
    public static boolean isFromReMen = false;
    private int l_g;
    /**
     * Static like isFromReMen, so it is shared across instances rather than per fragment.
     */
    public static boolean isShanChu = false;
    private String current_url;

    private String current_action;

    private boolean _moreMode;

    private ArrayList<MSFXBean> containList;
    private ArrayList<MSFXBean> tmepContainList;

    public boolean isUseStaticCach;
    private int selectIndex;
    private int ScrollY;

    public String startUpdateTime;

    private String[] fulis;
    private int clearRed;

    private FenXiangBottomView fenXiangBottomView;
    private int qz_count, zp_count;
    private String qz_avatar,zp_avatar;


    private boolean father_mode;
    private boolean isFirstShow;
    private String ACTION_GZQDETAIL_FENXIANG;
    private BroadcastReceiver mBroadcastReceiver;
    private boolean isnear;
    boolean isNeedCancleMore;
    private Handler handler;
    private Handler handler_select;
    public boolean isFinish;

    private String localData;
    /**
     * Final with no initializer, so each constructor must set the page size.
     */
    private final int numInPage;


}
