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
import com.fenvolix.mianshi.view.PositionPopupWindow;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.refresh.SmartRefreshLayout;
import com.fenvolix.tools.refresh.header.ClassicsHeader;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhaoPinFragment extends LazyBaseFragment implements View.OnClickListener,
		TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener,
		OnRefreshLoadMoreListener {

	/**
	 * Request codes passed when starting an activity for a result; they must differ from each
	 * other so each result is routed to the right handler.
	 */
	public static final int FOR_RESULT_BAOMING_QIUZHI = 0x1245;
	public static final int FOR_RESULT_BAOMING_ZHAOPIN = 0x1246;
	/**
	 * Filter type ids in hex (0xa1 is 161). The values run 0xa1 to 0xa7, then 0xa9 for TYPE_XUELI
	 * and 0xaa for TYPE_NIANLING, so any new id must avoid all of them.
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
	 * 0xa21 is 2593. The decimal ids below must stay distinct from it and from the ids above: 2577
	 * is 0xa11 and 41489 is 0xa211.
	 */
	private static final int TYPE_INDUSTRY = 0xa21;
	private static final int TYPE_ZHIWEI_1 = 10010;
	private static final int TYPE_ZUIXIN = 2577;
	private static final int TYPE_ASK = 41489;

	/**
	 * These statics are shared by every instance of the fragment and outlive it, so a value
	 * written by one screen is seen by the next instance created.
	 */
	public static boolean isFromReMen = false;
	public static int JOBSIZE = 0;
	public static boolean locationChanged = false;
	public static boolean isLocation = false;

	/**
	 * List-type codes 3 to 8; each must stay unique, because one value selects one list.
	 */
	public static final int TYPE_MSZJ = 7;
	public static final int TYPE_XQQLM = 8;
	public static final int TYPE_GR_MS = 3;
	public static final int TYPE_QY_ZP = 4;
	public static final int TYPE_XY_QZ = 5;
	public static final int TYPE_XY_ZP = 6;

	/**
	 * Layout mode constants, either list or grid.
	 */
	private static final int LG_LIST = 1;
	private static final int LG_GRID = 2;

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
	@BindView(R.id.lv_forall)
	PullableListView lv_forall;
	private ImageView icon_load;
	private ImageView iv_avt;
	private RotateAnimation loadMoreAnimation;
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
	private int type;

	MyAlertDialog fenxiangDialog_0;
	MyAlertDialog fenxiangDialog_1;
	MyAlertDialog shoucangDialog_0;
	MyAlertDialog shoucangDialog_1;
	MyAlertDialog normalAlertDialog;
	MyAlertDialog noteNoQRSQDialog;
	MyAlertDialog noteNoQRSQDialogOther;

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

	private boolean fromReMen = false;
	private boolean fromRMPostion = false;
	/**
	 * Defaults to "0" until a city id arrives from the popular screen.
	 */
	private String fromArea = "0";// 从热门过来的城市id
	private LV_ZhaoPin_Adapter lv_zhaoPin_adapter;
	private Map<String, Object> map = new HashMap<>();
	private SharedPreferences.Editor editor;
	private SharedPreferences sharedPreferences;
	private String fullname = "";
	private QuYuInfo curQuYuInfo = null;
	private HashMap<String, String> slaryMAP = new HashMap<>();

	// 最新，地区，行业，职位,薪水,经验.学历,福利,期望地区
	private String key_zuixin = "0", key_quyu = "0";
	private QuYuInfo localQuYuInfo = null;
	private boolean isFuJin = false;
	private String key_hangye = "0", key_zhiwei = "0";
	private String key_xingbie = "", key_gongzi = "", key_jingyan = "",
			key_fuli = "", key_nianling = "", key_xueli = "";
	private String key_zhiwei_father_id = "0";
	private String start_zhiwei_id = "0";
	private String key_ep_id = "";

	/**
	 * Each filter keeps its selected index plus the first-visible and overall top offsets, so its
	 * selector can reopen at the same place.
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
	 * index_quyu and index_r_quyu start at -1, unlike every other index here, which starts at 0.
	 */
	private int index_zhiwei = 0, index_r_zhiwei = 0,
			l_top_first_zhiwei = 0, l_top_all_zhiwei = 0, r_top_first_zhiwei = 0,
			r_top_all_zhiwei = 0, index_quyu = -1, index_r_quyu = -1,
			l_top_first_quyu = 0, l_top_all_quyu = 0, r_top_first_quyu = 0,
			r_top_all_quyu = 0;

	private String key_zhiwei_1 = "0";
	private String rm_zhiwei = "";
	private int state = 0;

	/**
	 * Both are final and have no initializer, so every constructor must assign them exactly once;
	 * their values identify a refresh versus a load-more request.
	 */
	private final int R_REFREASH, R_LOADMORE;
	private int page, sm_type, is_tuijian, l_g;
	private String current_url, current_action;
	/**
	 * One list per type of content, for seeking jobs, hiring, and the other list kinds.
	 */
	private ArrayList<QiuZhiBean> qiuZhiBeans;
	private ArrayList<QiuZhiListBean> zhaoPinBeans;
	private ArrayList<QiuZhiBean> xyqzBeans;
	private ArrayList<QiuZhiListBean> xyzpBeans;
	private ArrayList<QianLiMaBean> xqqlmBeans;
	private ArrayList<MaoSuiZiJianBean> mszjBeans;

	private boolean _moreMode;
	private ArrayList<MSFXBean> containList;
	private ArrayList<MSFXBean> tmepContainList;
	private String localData;
	/**
	 * When true, cached static data is used instead of loading fresh data.
	 */
	public boolean isUseStaticCach;// 是否使用static缓存数据

	private int selectIndex;
	/**
	 * Distance the grid view has already scrolled.
	 */
	private int ScrollY;// 当前gridview已滑动的距离

	public String startUpdateTime;
	private boolean touchTop;
	private String[] fulis;
	private int clearRed;
	private boolean isFirstLoad;
	private List<RecommendBean> recommendBeanList;
	private String tjid;
	private List<Industry_H> recommendList;
	private String wages;
	private ArrayList<String> exps;
	private ArrayList<String> edus;
	private ArrayList<String> welfares;
	private ArrayList<String> ages;
	private ArrayList<String> sexs;

	BroadcastReceiver mItemViewListClickReceiver;
	private AMapLocationListener locationListener1;
	private boolean father_mode;
	private boolean isFirstShow;
	boolean isFinishLoad;
	private String ACTION_GZQDETAIL_FENXIANG;
	private BroadcastReceiver mBroadcastReceiver;
	private boolean isnear;
	boolean isNeedCancleMore;
	private Handler handler;
	private Handler handler_select;
	public boolean isFinish;

	// default filter values, assigned in the constructor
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


}
