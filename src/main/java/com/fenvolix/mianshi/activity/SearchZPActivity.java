/*
 * Runs the job-posting search screen. Typed text fetches suggestions. Picking a suggestion or a
 * history entry sets the position or company keys, moves the pick to the front of the saved
 * history and shows the result list. gotTop scrolls that list to the top and raises touchTop, so
 * the next scroll callback starts the refresh layout; its onRefresh calls getData for page 1, and
 * handData_ZP fills zhaoPinBeans for LV_ZhaoPin_Adapter. The filter tabs open selector popups that
 * report back through SelectHandler and UiHndler, which rewrite the key_* strings and call gotTop
 * to reload. A long press opens multi-select mode, where containList holds up to 20 chosen
 * postings for the three bottom buttons: interest, collect and share.
 */
package com.fenvolix.mianshi.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.utils.VibrateHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.brivazo.tt.ui.widget.CustomEditView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_FX_SC_Util;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.view.FenXiangBottomView;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.faxian.activity.ZcssQunXianListActivity;
import com.fenvolix.faxian.bean.FX_TongYong_Bean;
import com.fenvolix.mianshi.beans.MSFXBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.mianshi.beans.SearchInfoBean;
import com.fenvolix.tools.StringsUtils;
import com.fenvolix.tools.ToastUtils;
import com.fenvolix.tools.UIHandler;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.refresh.SmartRefreshLayout;
import com.fenvolix.tools.refresh.api.RefreshLayout;
import com.fenvolix.tools.refresh.header.ClassicsHeader;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.MyNotification;
import com.fenvolix.tools.sorket.ThridSocketManager;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * @description 招聘搜索
 */

public class SearchZPActivity extends MyBaseActivity implements View.OnClickListener,
        OnRefreshLoadMoreListener,
        TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener {
    /**
     * Message codes for the popups. TYPE_QUYU and TYPE_FULI arrive as msg.what in UiHndler.
     * TYPE_XINBIE to TYPE_XUELI travel as the "type" int in the Bundle that SelectHandler reads.
     * TYPE_GR_MS and TYPE_QY_ZP are compared with the screen's type from the "cur_type" extra, and
     * only TYPE_QY_ZP changes the search hint.
     */
    public static final int TYPE_QUYU = 2;
    public static final int TYPE_GR_MS = 3;
    public static final int TYPE_QY_ZP = 4;
    private final static int TYPE_XINBIE = 163;
    private final static int TYPE_GONGZI = 164;
    private final static int TYPE_JINGYAN = 165;
    public static final int TYPE_FULI = 166;
    private final static int TYPE_NIANLING = 170;
    private final static int TYPE_XUELI = 169;
    public static final int FOR_RESULT_BAOMING_ZHAOPIN = 4678;
    /**
     * Load kinds passed to getData. R_REFREASH resets page to 1 and replaces the rows on success.
     * R_LOADMORE adds one to page and appends the new rows.
     */
    private final int R_REFREASH = 817;
    private final int R_LOADMORE = 818;
    private RelativeLayout rl_search_info;
    private LinearLayout addressLayout;
    private ImageView icon_load;   //加载
    private LinearLayout ll_layout_all;
    private LinearLayout content_layout;//正真家在列表
    private TextView addressText;
    private TextView choece_title;
    private ImageView downImage;
    private FenXiangBottomView fenXiangBottomView;
    private QuYuSelector_New selector_quyu;
    private ListViewPopWindow listViewPopWindow;
    /**
     * Saved search history, newest first. HisotryAdapter shows it and saveData writes it. A pick
     * from the suggestion list caps it at 10 entries.
     */
    private List<SearchInfoBean> histroyInfos = new ArrayList<>();
    /**
     * Scratch list used to rebuild the history with the picked entry at the front.
     */
    private List<SearchInfoBean> histroyTemps = new ArrayList<>();
    /**
     * Suggestions for the current text. Each successful getSearchData response replaces it whole.
     */
    private List<SearchInfoBean> searchInfos = new ArrayList<>();
    private HisotryAdapter hisotryAdapter;
    private SearchAdapter searchAdapter;
    private LinearLayout zpqz_bv;
    private Button bt_yi;
    private Button bt_er;
    private Button bt_san;
    private RelativeLayout rl_history_score;
    private TypeSeletor_FuLi type_fuli;
    private TypeSeletor_Record type_xingbie;
    private TypeSeletor_Record type_jingyan;
    private TypeSeletor_Record type_gongzi;
    private TypeSeletor_Record type_xueli;
    private TypeSeletor_Record type_nianling;
    /**
     * Endpoint and action handed unchanged to getSearchJobList on every list load.
     */
    private String current_url = Contentbean.API_URL + "inviteJob.ashx";
    private String current_action = "SearchJobList";
    /**
     * 刷新用到的数据
     */
    private ClassicsHeader header;

    /**
     * Filter values sent with each list request. key_quyu holds the city id, key_zhiwei and
     * key_zhiwei_1 the parent and own position ids, and key_ep_id a company id; "0" is their
     * starting value. The other keys start empty, and a "不限" choice in any selector sets them back
     * to "".
     */
    private String key_quyu = "0";
    private String key_zhiwei = "0";
    private String key_zhiwei_1 = "0";
    private String key_ep_id = "0";
    private String key_xingbie = "";
    private String key_gongzi = "";
    private String key_jingyan = "";
    private String key_fuli = "";
    private String key_nianling = "";
    private String key_xueli = "";
    /**
     * Popup position state for each filter (tab index and the two list offsets), stored by
     * SelectHandler from each selector's message. initPopupWindow passes these to
     * setTypePopWindowIndex; it runs once, in onCreate, while they are all still 0.
     */
    private int index_gongzi = 0;//上面tab下标
    private int l_top_first_gongzi = 0;
    private int l_top_all_gongzi = 0;

    private int index_jingyan = 0;//上面tab下标
    private int l_top_first_jingyan = 0;
    private int l_top_all_jingyan = 0;

    private int index_xueli = 0;//上面tab下标
    private int l_top_first_xueli = 0;
    private int l_top_all_xueli = 0;

    private int index_age = 0;//上面tab下标
    private int l_top_first_age = 0;
    private int l_top_all_age = 0;

    private int index_sex = 0;//上面tab下标
    private int l_top_first_sex = 0;
    private int l_top_all_sex = 0;

    /**
     * Page number sent to the list request, starting at 1. Refresh sets it to 1 and load more adds
     * one. A failed load more, or an empty reply, takes the step back.
     */
    private int page = 1;
    private PullableListView lv_forall;
    /**
     * 招聘列表
     */
    private SmartRefreshLayout zp_srl;
    private LV_ZhaoPin_Adapter lv_zhaoPin_adapter;
    /**
     * Rows of the result list. Positions into it are also kept in MSFXBean entries and in delete
     * callbacks, so those positions match only while the list is unchanged.
     */
    private ArrayList<QiuZhiListBean> zhaoPinBeans = new ArrayList<>();
    /**
     * Maps each entry of R.array.qiwangxinzi to the entry at the same index of
     * R.array.qiwangxinzi_k. getView looks a row's salary up here, and a salary with no key shows
     * empty text.
     */
    private HashMap<String, String> slaryMAP = new HashMap<>();
    private MyAlertDialog normalAlertDialog;
    private MyAlertDialog noteNoQRSQDialog, noteNoQRSQDialogOther;
    private MyAlertDialog shoucangDialog_0, shoucangDialog_1, fenxiangDialog_0, fenxiangDialog_1;
    private RadioButton rb_fuli, rb_jingyan, rb_gongzi, rb_xinbie, rb_nianling, rb_xueli;
    /**
     * 底部加载数据
     */
    private View footView;
    private RotateAnimation loadMoreAnimation;
    private TextView tv_no_data;
    /**
     * True while multi-select is on. Row taps then toggle selection instead of opening details,
     * check icons show and the bottom button bar is visible.
     */
    private boolean _moreMode = false;
    /**
     * containList is the current selection, unique by id and capped at 20 by setContainList.
     * tmepContainList is rebuilt by the collect and share buttons from the selected entries whose
     * gk_type is 0.
     */
    private ArrayList<MSFXBean> containList = new ArrayList<>();
    private ArrayList<MSFXBean> tmepContainList = new ArrayList<>();
    private RelativeLayout rl_search, rl_backAll;
    //搜索部分
    private CustomEditView cet_search_keywors;
    private RelativeLayout rl_clear_history;
    /**
     * Main-thread handler made near the end of onCreate. It delays the first keyboard opening and
     * the arrow reset in setAutoReFreshNoArrow.
     */
    Handler handler;
    /**
     * 从哪里过来
     */
    private int type;
    /**
     * 当前城市
     */
    private QuYuInfo curCityInfo = null;
    private String curCityName = "";
    private RelativeLayout rl_back;
    /**
     * handler
     */
    private UiHndler uiHnadler = new UiHndler(this);
    private SelectHandler selectHandler = new SelectHandler(this);
    /**
     * Opened lazily by loadHistoryData. saveData needs editor, so it must not run before that
     * call.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    /**
     * The order of steps matters. initView must come first, because the address text, tabs and
     * history views it finds are used by the later steps. loadHistoryData needs hisotryAdapter and
     * the clear row from initView. initKeyBord sets inputManager before the delayed
     * showSoftkeybrod runs.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_search_qzzp);

        type = getIntent().getIntExtra("cur_type", 3);
        curCityInfo = (QuYuInfo) getIntent().getSerializableExtra("curCityInfo");

        // When the passed city id contains the fixed code, the display name is forced to 合肥 before
        // it is read below.
        if (curCityInfo != null) {
            if (curCityInfo.getCityID() != null && curCityInfo.getCityID().contains("340100")) {
                curCityInfo.setCityName("合肥");
            }
        }
        listViewPopWindow = new ListViewPopWindow(this);

        initView();
        // Without a city extra, the id and name come from QuYuSelector_New's stored location.
        if (curCityInfo == null) {
            key_quyu = QuYuSelector_New.getGSPCityID();
            curCityName = QuYuSelector_New.getGSPCityName();
        } else {
            key_quyu = curCityInfo.getCityID();
            curCityName = curCityInfo.getCityName();
        }

        // Drops every 全 from the name unless the name contains 县 or is exactly 全安, 全椒 or 全国.
        // replace removes all occurrences, so a name "全A全" becomes "A", while "全椒" stays
        // unchanged.
        curCityName = curCityName.contains("全") && !curCityName.contains("县") && !curCityName.equals("全安") && !curCityName.equals("全椒") && !curCityName.equals("全国")
                ? curCityName.replace("全", "") : curCityName;
        // A failed-location text falls back to 全国 for the label and the popup.
        if ("定位失败".equals(curCityName)) {
            curCityName = "全国";
        }
        // replaceAll drops every 市 from the label only. key_quyu keeps the id, so the request is
        // unaffected.
        addressText.setText(curCityName.replaceAll("市", ""));
        initPopupWindow();
        initScroll();
        initRefresh();
        if (type == TYPE_QY_ZP) {
            cet_search_keywors.setHint("请输入职位或公司");
        } else {
            cet_search_keywors.setHint("请输入职位");
        }
        loadHistoryData();
        initKeyBord();
        handler = new Handler();
        // showSoftkeybrod needs inputManager from initKeyBord, which has already run, and the 200
        // ms delay lets the window settle before the keyboard toggles.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftkeybrod();
            }
        }, 200);
    }

    /**
     * Builds the six filter popups with their string arrays and type codes, and passes the
     * activity as dismiss listener to each. The welfare popup reports to uiHnadler through
     * msg.obj; the other five report to selectHandler through a Bundle.
     */
    private void initPopupWindow() {
        //筛选窗口,数据写入
        type_gongzi = new TypeSeletor_Record(this, getResources().getStringArray(R.array.qiwangxinzi_kk_s), selectHandler, TYPE_GONGZI, 72, this, true);
        type_jingyan = new TypeSeletor_Record(this, getResources().getStringArray(R.array.nianxian_s), selectHandler, TYPE_JINGYAN, 72, this, true);
        type_xueli = new TypeSeletor_Record(this, getResources().getStringArray(R.array.xueli_s), selectHandler, TYPE_XUELI, 72, this, true);
        type_fuli = new TypeSeletor_FuLi(this, getResources().getStringArray(R.array.fuli1), uiHnadler, TYPE_FULI, 72, this);
        type_nianling = new TypeSeletor_Record(this, getResources().getStringArray(R.array.nianling_s), selectHandler, TYPE_NIANLING, 72, this, true);
        type_xingbie = new TypeSeletor_Record(this, getResources().getStringArray(R.array.xingbie_s), selectHandler, TYPE_XINBIE, 72, this, true);
        //点击提示标题后，设置的索引值

        type_xueli.setTypePopWindowIndex(index_xueli, l_top_first_xueli, l_top_all_xueli);
        type_gongzi.setTypePopWindowIndex(index_gongzi, l_top_first_gongzi, l_top_all_gongzi);
        type_jingyan.setTypePopWindowIndex(index_jingyan, l_top_first_jingyan, l_top_all_jingyan);
        type_nianling.setTypePopWindowIndex(index_age, l_top_first_age, l_top_all_age);
        type_xingbie.setTypePopWindowIndex(index_sex, l_top_first_sex, l_top_all_sex);
        // The salary loop reads salaryValues by the key index, so R.array.qiwangxinzi_k needs at
        // least as many entries as R.array.qiwangxinzi or an ArrayIndexOutOfBoundsException is
        // thrown. clear() drops pairs left over from an earlier call.
        String[] salaryKeys = getResources().getStringArray(R.array.qiwangxinzi);
        String[] salaryValues = getResources().getStringArray(R.array.qiwangxinzi_k);
        slaryMAP.clear();
        for (int i = 0; i < salaryKeys.length; i++) {
            slaryMAP.put(salaryKeys[i], salaryValues[i]);
        }
    }

    /**
     * Refresh comes from the header, with title size 13 and no last-update time. Load more on the
     * layout is switched off; paging is driven by the footer set up in initScroll instead.
     */
    private void initRefresh() {
        zp_srl.setOnRefreshLoadMoreListener(this);
        header = new ClassicsHeader(this);
        header.setEnableLastTime(false);
        header.setTextSizeTitle(13);
        zp_srl.setRefreshHeader(header);
        zp_srl.setEnableLoadMore(false);//来底部时是否启用加载更多功能
    }

    /**
     * Left empty because initRefresh disables the layout's own load more.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    /**
     * Pull-down and the auto refresh armed by gotTop both land here and reload page 1.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData(R_REFREASH, true);
    }

    /**
     * Nothing to do when a selector closes. Tab colours are handled in onClick and by
     * resetAllColor after a choice.
     */
    @Override
    public void onDismiss_1() {

    }

    @Override
    public void onDismiss() {

    }

    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        rl_history_score = (RelativeLayout) findViewById(R.id.rl_history_score);
        rl_search_info = (RelativeLayout) findViewById(R.id.rl_search_info);
        addressLayout = (LinearLayout) findViewById(R.id.address_layout);
        content_layout = (LinearLayout) findViewById(R.id.content_layout);
        choece_title = (TextView) findViewById(R.id.choece_title);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        // Leaves multi-select: the search bar comes back, the selection bar hides and the
        // selection is cleared.
        rl_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_search.setVisibility(View.VISIBLE);
                rl_backAll.setVisibility(View.GONE);
                containList.clear();
                set_moreMode(false);
            }
        });
        rl_backAll = (RelativeLayout) findViewById(R.id.rl_back_all);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);

        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        zpqz_bv = (LinearLayout) findViewById(R.id.zpqz_bv);
        bt_yi = (Button) findViewById(R.id.bt_yi);
        bt_er = (Button) findViewById(R.id.bt_er);
        bt_san = (Button) findViewById(R.id.bt_san);

        bt_yi.setOnClickListener(this);
        bt_er.setOnClickListener(this);
        bt_san.setOnClickListener(this);

        // The result list stays hidden until a suggestion or history entry is picked.
        content_layout.setVisibility(View.GONE);
        rb_gongzi = (RadioButton) this.findViewById(R.id.rb_gongzi);
        rb_jingyan = (RadioButton) this.findViewById(R.id.rb_jingyan);
        rb_xueli = (RadioButton) this.findViewById(R.id.rb_xueli);
        rb_fuli = (RadioButton) this.findViewById(R.id.rb_fuli);
        rb_nianling = (RadioButton) this.findViewById(R.id.rb_nianling);
        rb_xinbie = (RadioButton) this.findViewById(R.id.rb_xinbie);
         /*适配器*/
        zp_srl = (SmartRefreshLayout) findViewById(R.id.zp_srl);
        lv_forall = (PullableListView) findViewById(R.id.lv_forall);
        lv_zhaoPin_adapter = new LV_ZhaoPin_Adapter();
        lv_forall.setAdapter(lv_zhaoPin_adapter);

        rb_gongzi.setOnClickListener(this);
        rb_jingyan.setOnClickListener(this);
        rb_xueli.setOnClickListener(this);
        rb_fuli.setOnClickListener(this);
        rb_nianling.setOnClickListener(this);
        rb_xinbie.setOnClickListener(this);

        addressText = (TextView) findViewById(R.id.address_text);
        downImage = (ImageView) findViewById(R.id.down_iv);
        addressLayout.setOnClickListener(this);
        ListView lv_history = (ListView) findViewById(R.id.lv_history);
        ListView lv_serach = (ListView) findViewById(R.id.lv_serach);
        // Touching either list hides the keyboard; see onTouchListener.
        lv_history.setOnTouchListener(onTouchListener);
        lv_serach.setOnTouchListener(onTouchListener);

        TextView tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        RelativeLayout rl_touch_close = (RelativeLayout) findViewById(R.id.rl_touch_close);
        RelativeLayout rl_touch_close_1 = (RelativeLayout) findViewById(R.id.rl_touch_close_1);
        tv_cancle.setOnClickListener(this);
        rl_history_score.setOnClickListener(this);
        rl_search_info.setOnClickListener(this);

        rl_touch_close.setOnClickListener(this);
        rl_touch_close_1.setOnClickListener(this);

        cet_search_keywors = (CustomEditView) findViewById(R.id.cet_search_keywors);
        // Gaining focus returns to the history view. The results go INVISIBLE, so they keep their
        // layout space.
        cet_search_keywors.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (hisotryAdapter != null) {
                        hisotryAdapter.notifyDataSetChanged();
                    }
                    content_layout.setVisibility(View.INVISIBLE);
                    rl_history_score.setVisibility(View.VISIBLE);
                }
            }
        });

        // The watcher is attached before setText(""), so this empty text already runs
        // afterTextChanged, which shows history and hides the suggestions.
        cet_search_keywors.addTextChangedListener(textWatcher);
        cet_search_keywors.setText("");
        cet_search_keywors.requestFocus();

        // The keyboard's search key only closes the keyboard. A list load starts from a picked
        // suggestion or history entry, not from the typed text.
        cet_search_keywors.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftkeybrod();
                    return true;
                }
                return false;
            }
        });

        // Touching the field closes every popup. Returning false lets the field still take focus
        // and the click.
        cet_search_keywors.setOnTouchListener((v, event) -> {
            dismissAll();
            return false;
        });
        // Clicking the field leaves multi-select and hides the results and the selection bar,
        // putting the history list back in front.
        cet_search_keywors.setOnClickListener(v -> {
            set_moreMode(false);
            hisotryAdapter.notifyDataSetChanged();
            rl_history_score.setVisibility(View.VISIBLE);
            rl_search_info.setVisibility(View.GONE);
            zpqz_bv.setVisibility(View.GONE);
            content_layout.setVisibility(View.GONE);
        });

        searchAdapter = new SearchAdapter();
        lv_serach.setAdapter(searchAdapter);
        // A separate view from the field footView used in initScroll; it carries the clear-history
        // row.
        View footView = LayoutInflater.from(this).inflate(R.layout.qzzp_histroy_bottom, null);
        rl_clear_history = (RelativeLayout) footView.findViewById(R.id.rl_clear_history);
        rl_clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After confirmation the whole history is dropped, the empty list is saved and the
                // clear row hides.
                new GeneralDialog.Builder(SearchZPActivity.this)
                        .setMessage("确认清除历史记录？")
                        .setPositiveButton(null, (button, dialog) -> {
                            dialog.dismiss();
                            histroyInfos.clear();
                            saveData();
                            rl_clear_history.setVisibility(View.GONE);
                            hisotryAdapter.notifyDataSetChanged();
                        })
                        .show();
            }
        });
        // The footer is added before setAdapter, which older ListView versions require.
        lv_history.addFooterView(footView);
        hisotryAdapter = new HisotryAdapter();
        lv_history.setAdapter(hisotryAdapter);

        // Picking a suggestion closes the keyboard, moves the pick to the front of history, sets
        // the search keys from it and shows the result list.
        lv_serach.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideSoftkeybrod();
                cet_search_keywors.clearFocus();
                SearchInfoBean searchInfoBean = searchInfos.get(position);
                // Removes an earlier history entry whose id equals the picked id, so the pick
                // is not stored twice before it is put first.
                for (SearchInfoBean histroyBean : histroyInfos) {
                    if (searchInfoBean.getPos_id().equals(histroyBean.getPos_id())) {
                        histroyInfos.remove(histroyBean);
                        break;
                    }
                }
                // The new order is the pick followed by the old entries. One entry is added per
                // pick, so dropping the last one keeps the cap: with 10 saved, adding an eleventh
                // removes the oldest.
                histroyTemps.clear();
                histroyTemps.add(searchInfoBean);
                histroyTemps.addAll(histroyInfos);
                if (histroyTemps.size() > 10) {
                    histroyTemps.remove(histroyTemps.size() - 1);
                }
                histroyInfos.clear();
                histroyInfos.addAll(histroyTemps);
                saveData();

                Intent intent = new Intent();
                MianShiForAllActivity.isFromReMen = true;
                intent.putExtra("type", type);
                intent.putExtra("from_renmen", true);
                intent.putExtra("clear_red", 0);
                intent.putExtra("zhiwei", searchInfoBean.getPos_name());

                // Type 0 entries set the parent and own position ids; other entries set the
                // company id. Each pick sets only the keys of its own kind, so the others keep
                // their earlier values.
                if (searchInfoBean.getType() == 0) {//公司和职位相关
                    intent.putExtra("id", searchInfoBean.getPos_id());
                    intent.putExtra("father_id", searchInfoBean.getFather_pos_id());
                    key_zhiwei = searchInfoBean.getFather_pos_id();
                    key_zhiwei_1 = searchInfoBean.getPos_id();
                } else {
                    intent.putExtra("ep_id", searchInfoBean.getPos_id());
                    key_ep_id = searchInfoBean.getPos_id();
                }
                // setText triggers afterTextChanged with non-empty text, which shows the
                // suggestion panel and sends another suggestion request. The visibility calls must
                // stay after it so the result list ends up in front.
                cet_search_keywors.setText(searchInfoBean.getPos_name());

                rl_history_score.setVisibility(View.GONE);
                rl_search_info.setVisibility(View.GONE);
                content_layout.setVisibility(View.VISIBLE);

                // Tab colours go back to normal, and gotTop arms the refresh that loads the list
                // for the new keys.
                resetAllColor();
                gotTop();
            }
        });
        // A history tap moves the tapped entry to the front and saves. The count is unchanged, so
        // no cap is needed. Keys and views are then set as for a suggestion pick.
        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideSoftkeybrod();
                cet_search_keywors.clearFocus();
                SearchInfoBean histroyBean = histroyInfos.get(position);
                histroyInfos.remove(position);
                histroyTemps.clear();
                histroyTemps.add(histroyBean);
                histroyTemps.addAll(histroyInfos);
                histroyInfos.clear();
                histroyInfos.addAll(histroyTemps);
                saveData();
                Intent intent = new Intent();
                intent.putExtra("type", type);
                intent.putExtra("from_renmen", true);
                intent.putExtra("clear_red", 0);
                intent.putExtra("zhiwei", histroyBean.getPos_name());
                if (histroyBean.getType() == 0) {//公司和职位相关
                    intent.putExtra("id", histroyBean.getPos_id());
                    intent.putExtra("father_id", histroyBean.getFather_pos_id());
                    key_zhiwei = histroyBean.getFather_pos_id();
                    key_zhiwei_1 = histroyBean.getPos_id();
                } else {
                    intent.putExtra("ep_id", histroyBean.getPos_id());
                    key_ep_id = histroyBean.getPos_id();
                }
                cet_search_keywors.setText(histroyBean.getPos_name());
                rl_history_score.setVisibility(View.GONE);
                rl_search_info.setVisibility(View.GONE);
                content_layout.setVisibility(View.VISIBLE);
                resetAllColor();
                gotTop();
            }
        });

        // Region picks arrive at uiHnadler as TYPE_QUYU. The dismiss listener clears
        // dConfig.shouldShowQG, which the address click sets, and returns the address text and
        // arrow to their closed look.
        selector_quyu = new QuYuSelector_New(this, uiHnadler, TYPE_QUYU, 35, 0, new QuYuSelector_New.OnDismissListener() {
            @Override
            public void onDismiss() {
                dConfig.shouldShowQG = false;
                addressText.setTextColor(getResources().getColor(R.color.black));
                downImage.setBackgroundResource(R.drawable.bc_jiantou_down);
            }
        }, false, false);
        selector_quyu.setQuanGuoSelect(true);
        selector_quyu.setNeedShowFuJin(true);

        // The bounds check drops the footer row, whose position equals zhaoPinBeans.size().
        lv_forall.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int index, long id) {
                final int position = index;
                if (position < 0 || position >= zhaoPinBeans.size()) {
                    return false;
                }
                // In multi-select a long press is only consumed. Rows whose id is null, empty or
                // has "-" after the first character are skipped: "12-3" gives lastIndexOf 2 and is
                // skipped, while "-5" gives 0 and passes.
                if (!_moreMode) {
                    if (zhaoPinBeans.get(position).getId() == null
                            || zhaoPinBeans.get(position).getId().isEmpty() || zhaoPinBeans.get(position).getId().lastIndexOf("-") > 0) {
                        return true;
                    }
                    // Marks the row pressed, vibrates 40 ms and shows the three-item popup at
                    // offset 0, -36 from the row.
                    lv_zhaoPin_adapter.longClickIndexNotity(index, true);
                    VibrateHelper.vibrate(40);
                    listViewPopWindow.showTitlePop5(view, 0, -36, "收藏", "分享", "更多...", new ListViewPopWindow.PopClick3() {
                        @Override
                        public void firstClick() {//收藏
                            // Collect needs H_Util.isLoginWithJump to pass. is_show must parse as
                            // an int, and any value above 0 means the poster set visibility rules,
                            // so collecting is refused.
                            if (H_Util.isLoginWithJump(SearchZPActivity.this)) {
                                if (Integer.parseInt(zhaoPinBeans.get(position).getIs_show()) > 0) {
                                    ToastHelper.show("发布者已设置权限，无法收藏");
                                } else {
                                    H_Util.gotoShouCang(SearchZPActivity.this, H_FX_SC_Util.getGZQSC_ZP_Single_XYZP(zhaoPinBeans.get(position)));
                                }
                            }

                        }

                        @Override
                        public void secondClick() {//分享
                            // Share needs H_Util.checkWanShanZiLiao to pass and is refused the
                            // same way when is_show is above 0. The company info goes in as the
                            // share's extra text.
                            if (H_Util.checkWanShanZiLiao(SearchZPActivity.this)) {
                                if (Integer.parseInt(zhaoPinBeans.get(position).getIs_show()) > 0) {
                                    ToastHelper.show("发布者已设置权限，无法分享");
                                } else {
                                    myFenXiang(zhaoPinBeans.get(position).getUser_id(),
                                            zhaoPinBeans.get(position).getEnterprise_name(),
                                            zhaoPinBeans.get(position).getId(),
                                            "招聘：" + zhaoPinBeans.get(position).getJobPositon(),
                                            zhaoPinBeans.get(position).getEnterprise_name(),
                                            zhaoPinBeans.get(position).getLogo(),
                                            zhaoPinBeans.get(position).getCompanyInfo());
                                }
                            }
                        }

                        @Override
                        public void sanClick() {//更多
                            // "More" turns on multi-select, which first clears the selection, so
                            // the pressed row becomes the first selected entry. Its is_show value
                            // is stored as gk_type for the later collect and share checks.
                            if (H_Util.checkWanShanZiLiao(SearchZPActivity.this)) {
                                set_moreMode(true);
                                rl_backAll.setVisibility(View.VISIBLE);
                                rl_search.setVisibility(View.GONE);
                                setContainList(
                                        zhaoPinBeans.get(position).getId(),
                                        zhaoPinBeans.get(position).getUser_id(),
                                        zhaoPinBeans.get(position).getEnterprise_name(),
                                        zhaoPinBeans.get(position).getLogo(),
                                        "招聘：" + zhaoPinBeans.get(position).getJobPositon(),
                                        zhaoPinBeans.get(position).getEnterprise_name(),
                                        position,
                                        zhaoPinBeans.get(position).getCompanyInfo(),
                                        Integer.parseInt(zhaoPinBeans.get(position).getIs_show()));
                            }
                        }
                    });
                }
                return true;
            }
        });

        // A normal tap opens the detail screen with the row bean and its position. In multi-select
        // a tap toggles the row instead. Rows with an unusable id, by the long-press rule, do
        // nothing.
        lv_forall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                final int position = index;
                if (position < 0 || position >= zhaoPinBeans.size()) {
                    return;
                }
                if (_moreMode) {
                    setContainList(
                            zhaoPinBeans.get(position).getId(),
                            zhaoPinBeans.get(position).getUser_id(),
                            zhaoPinBeans.get(position).getEnterprise_name(),
                            zhaoPinBeans.get(position).getLogo(),
                            "招聘：" + zhaoPinBeans.get(position).getJobPositon(),
                            zhaoPinBeans.get(position).getEnterprise_name(),
                            position,
                            zhaoPinBeans.get(position).getCompanyInfo(),
                            Integer.parseInt(zhaoPinBeans.get(position).getIs_show()));
                } else {
                    if (zhaoPinBeans.get(position).getId() == null || zhaoPinBeans.get(position).getId().isEmpty() || zhaoPinBeans.get(position).getId().lastIndexOf("-") > 0) {
                        return;
                    } else {
                        Intent intent = new Intent(SearchZPActivity.this, ZhaoPinDetailActivity_W.class);
                        intent.putExtra("game_id", zhaoPinBeans.get(position).getId());
                        intent.putExtra("user_id", zhaoPinBeans.get(position).getUser_id());
                        intent.putExtra("user_name", zhaoPinBeans.get(position).getUser_name());
                        intent.putExtra("position", position);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", zhaoPinBeans.get(position));
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 10086);
                    }
                }
            }
        });
    }

    /**
     * The footer's ll_layout_all visibility acts as a gate for paging. A touch scroll shows it and
     * restarts the spinner. When scrolling stops at the bottom with it shown, doLoadMore runs;
     * stopping anywhere else hides it. finishiRefreashView hides it after each request, so another
     * touch scroll is needed before the next page.
     */
    public void initScroll() {
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        footView = LayoutInflater.from(this).inflate(R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);
        lv_forall.addFooterView(footView);
        hideFootLoad();
        lv_forall.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 静止状态
                        if (CTools.isListViewReachBottomEdge(lv_forall)) {
                            // 列表到底了，加载更多
                            if (ll_layout_all.getVisibility() == View.VISIBLE) {
                                doLoadMore();
                            }
                        } else {
                            ll_layout_all.setVisibility(View.GONE);
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 开始滚动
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

                // touchTop is set by gotTop. Reaching the first row then starts one refresh, and
                // the flag is cleared so later scrolls to the top do not refresh again.
                if (firstVisibleItem == 0 && touchTop) {//列表滑动到顶部
                    setAutoReFreshNoArrow();
                    touchTop = false;
                }
            }
        });
    }

    /**
     * The auto refresh runs with the header arrow removed and the progress animation shown. After
     * 1000 ms the arrow drawable is put back for later manual pulls.
     */
    public void setAutoReFreshNoArrow() {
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

    @Override
    protected void onResume() {
        super.onResume();
        // The status bar colour is set only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CTools.initStatusBar(this, R.color.gray_f7);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click first hides the keyboard.
        hideSoftkeybrod();
        switch (v.getId()) {
            // Back-like taps close the region popup first, then leave multi-select if the results
            // are visible, and only otherwise close the screen.
            case R.id.rl_touch_close_1:
            case R.id.rl_touch_close:
            case R.id.tv_cancle: {
                if (selector_quyu.isShow()) {
                    selector_quyu.dismiss();
                } else if (content_layout.getVisibility() == View.VISIBLE && _moreMode) {
                    set_moreMode(false);
                } else {
                    hideSoftkeybrod();
                    finish();
                }
            }
            break;
            // Taps on the history or suggestion panel background close the region popup and the
            // keyboard.
            case R.id.rl_history_score:
            case R.id.rl_search_info: {
                if (selector_quyu.isShow()) {
                    selector_quyu.dismiss();
                }
                hideSoftkeybrod();
            }
            break;
            case R.id.bt_yi:
                btyi_click();
                break;
            case R.id.bt_er:
                bter_click();
                break;
            case R.id.bt_san:
                btsan_click();
                break;
            // Each filter tab acts as a toggle. A second tap closes its open popup and restores
            // the tab colour. Otherwise every popup is closed, the tab is highlighted and its
            // popup opens. dismissAll does not touch colours, so tabs that call setColor before it
            // give the same result.
            case R.id.rb_gongzi:
                if (type_gongzi.isShow()) {
                    resetColor(rb_gongzi);
                    type_gongzi.dismiss();
                    return;
                }
                dismissAll();
                setColor(rb_gongzi);
                /**
                 * 显示工资窗口
                 */
                type_gongzi.showTypePopWindow();
                break;
            case R.id.rb_jingyan:
                if (type_jingyan.isShow()) {
                    resetColor(rb_jingyan);
                    type_jingyan.dismiss();
                    return;
                }
                dismissAll();
                setColor(rb_jingyan);
                /**
                 * 显示经验窗口
                 */
                type_jingyan.showTypePopWindow();
                break;
            case R.id.rb_xueli:
                if (type_xueli.isShow()) {
                    resetColor(rb_xueli);
                    type_xueli.dismiss();
                    return;
                }
                dismissAll();
                setColor(rb_xueli);
                /**
                 * 显示学历窗口
                 */
                type_xueli.showTypePopWindow();
                break;
            case R.id.rb_fuli:
                if (type_fuli.isShow()) {
                    resetColor(rb_fuli);
                    type_fuli.dismiss();
                    return;
                }
                dismissAll();
                setColor(rb_fuli);
                /**
                 * 显示福利窗口
                 */
                type_fuli.showTypePopWindow();
                break;
            case R.id.rb_xinbie:
                if (type_xingbie.isShow()) {
                    resetColor(rb_xinbie);
                    type_xingbie.dismiss();
                    return;
                }
                setColor(rb_xinbie);
                dismissAll();
                /**
                 * 显示性别窗口
                 */
                type_xingbie.showTypePopWindow();
                break;
            case R.id.rb_nianling:
                if (type_nianling.isShow()) {
                    resetColor(rb_nianling);
                    type_nianling.dismiss();
                    return;
                }
                setColor(rb_nianling);
                dismissAll();
                //年龄选择窗口
                type_nianling.showTypePopWindow();
                break;
            // shouldShowQG is raised before the region popup opens and cleared again by its
            // dismiss listener. Without a picked city the popup starts from the stored location
            // id; otherwise it starts from curCityInfo.
            case R.id.address_layout:
                dConfig.shouldShowQG = true;
                if (selector_quyu.isShow()) {
                    selector_quyu.dismiss();
                } else {
                    addressText.setTextColor(getResources().getColor(R.color.color_friendInfo_accept));
                    downImage.setBackgroundResource(R.drawable.bc_common_shang);
                    if (curCityInfo == null) {
                        selector_quyu.showPupupWindow(2, false, QuYuSelector_New.getGSPCityID(), true);
                    } else {
                        selector_quyu.showCityForSearch(2, false, curCityInfo, false);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Closes whichever filter popups and region popup are showing. Calling it with none open does
     * nothing.
     */
    private void dismissAll() {
        if (type_gongzi.isShow()) {
            type_gongzi.dismiss();
        }
        if (type_fuli.isShow()) {
            type_fuli.dismiss();
        }
        if (type_jingyan.isShow()) {
            type_jingyan.dismiss();
        }
        if (type_nianling.isShow()) {
            type_nianling.dismiss();
        }
        if (type_xingbie.isShow()) {
            type_xingbie.dismiss();
        }
        if (type_xueli.isShow()) {
            type_xueli.dismiss();
        }

        if (selector_quyu.isShow()) {
            selector_quyu.dismiss();
        }
    }

    /**
     * Empty or blank text brings back the history. Any other text shows the suggestion panel and
     * requests suggestions for the trimmed text on every change.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().trim().isEmpty()) {
                rl_history_score.setVisibility(View.VISIBLE);
                rl_search_info.setVisibility(View.GONE);
            } else {
                rl_history_score.setVisibility(View.GONE);
                rl_search_info.setVisibility(View.VISIBLE);
                getSearchData(s.toString().trim());
            }
        }
    };

    /**
     * Every successful response replaces the suggestions, so the one that arrives last is shown. A
     * failed request leaves the previous suggestions in place. type and the current city id are
     * sent with the key.
     */
    public void getSearchData(String key) {
        FenvoLixRequest.getInstance().searchQZZPInfo(type, key_quyu, key, new HttpBack() {
            @Override
            public void success(String response) {
                searchInfos.clear();
                List<SearchInfoBean> temps = SearchInfoBean.newInstance(type, response);
                if (temps != null && temps.size() > 0) {
                    searchInfos.addAll(temps);
                }
                searchAdapter.notifyDataSetChanged();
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
     * Stays null until initKeyBord, so the keyboard methods must not run before it.
     */
    private InputMethodManager inputManager = null;

    /**
     * The key starts with the search type, so each type keeps its own history inside the per-user
     * file. commit writes synchronously.
     */
    public void saveData() {
        editor.putString(type + "db_local_search_qzzp_name", SearchInfoBean.getJsonData(type, histroyInfos));
        editor.commit();
    }

    /**
     * The preferences file name starts with the user id, so each user has separate history. An
     * empty stored string hides the clear row. Stored text that parses to nothing still clears the
     * list but leaves the row shown.
     */
    public void loadHistoryData() {
        if (sharedPreferences == null) {
            sharedPreferences = getSharedPreferences(H_Util.getUserId() + "_db_local_search_qzzp", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
        }
        String data = sharedPreferences.getString(type + "db_local_search_qzzp_name", "");
        if (!data.isEmpty()) {
            List<SearchInfoBean> temps = SearchInfoBean.newInstance(type, data);
            histroyInfos.clear();
            if (temps != null && temps.size() > 0) {
                histroyInfos.addAll(temps);
            }
            rl_clear_history.setVisibility(View.VISIBLE);
            hisotryAdapter.notifyDataSetChanged();
        } else {
            rl_clear_history.setVisibility(View.GONE);
        }
    }

    /**
     * STATE_HIDDEN keeps the keyboard closed at start, and ADJUST_NOTHING stops the window from
     * resizing or panning when the keyboard opens.
     */
    public void initKeyBord() {
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    /**
     * Records what the activity last asked the keyboard to do, not its real state. onTouchListener
     * reads it.
     */
    boolean isShow = false;

    public void hideSoftkeybrod() {
        isShow = false;
        inputManager.hideSoftInputFromWindow(cet_search_keywors.getWindowToken(), 0);
    }

    /**
     * This is a toggle, so it opens the keyboard only when the keyboard is closed at that moment.
     */
    public void showSoftkeybrod() {
        isShow = true;
        inputManager.toggleSoftInputFromWindow(cet_search_keywors.getWindowToken(), 1, 0);
    }

    public void doLoadMore() {
        getData(R_LOADMORE, false);
    }

    private void getData(int loadType, boolean isFirstFresh) {
        getData(loadType, false, isFirstFresh);
    }

    /**
     * page is set before the request: refresh goes to 1 and load more adds one; curFirstID stays
     * empty for both. On success, refresh results also scroll the list to the top. A failed load
     * more takes page back one step, never below 1. finish stops both refresh animations and hides
     * the footer whatever the result. Example: at page 3, load more asks for 4; if it fails, page
     * returns to 3.
     */
    private void getData(final int loadType, boolean isF, boolean isFirstFresh) {
        String curFirstID = "";
        switch (loadType) {
            case R_REFREASH:
                page = 1;
                curFirstID = "";
                break;
            case R_LOADMORE:
                page++;
                break;
        }
        LogHelper.e("getData: ", "性别:" + key_xingbie + "工资:" + key_gongzi + "经验:" + key_jingyan
                + "福利:" + key_fuli + "年龄" + key_nianling + "学历:" + key_xueli);
        FenvoLixRequest.getInstance().getSearchJobList(false, 0, curFirstID, current_url, current_action, key_quyu, key_zhiwei, key_zhiwei_1,
                key_xingbie, key_gongzi, key_jingyan, key_fuli, key_nianling, key_xueli, page, "", key_ep_id, new HttpBack() {
                    @Override
                    public void success(String response) {
                        handlSuccessData(loadType, response, isFirstFresh);
                        switch (loadType) {
                            case R_REFREASH:
                                lv_forall.setSelection(0);
                                break;
                        }
                    }

                    @Override
                    public void failed(String response) {
                        LogHelper.e("failed: ", response);
                        switch (loadType) {
                            case R_LOADMORE:
                                if (page > 1) {
                                    page--;
                                }
                                break;
                        }
                    }

                    @Override
                    public void finish() {
                        finishiRefreashView();
                        if (isFirstFresh) {
                            uiHnadler.sendEmptyMessage(12300);
                        }
                    }
                });
    }

    /**
     * Returns false, so the list still scrolls and handles clicks after the keyboard is hidden.
     */
    @SuppressLint("ClickableViewAccessibility")
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (isShow) {
                hideSoftkeybrod();
            }
            return false;
        }
    };

    private boolean touchTop = false;

    /**
     * 结束刷新
     */
    public void finishiRefreashView() {
        zp_srl.finishRefresh();
        zp_srl.finishLoadMore();
        hideFootLoad();
    }

    /**
     * 底部
     */
    public void hideFootLoad() {
        // Does nothing until initScroll has found the footer row.
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }

    /**
     * 处理数据
     *
     * @param loadType
     * @param response
     */
    public void handlSuccessData(final int loadType, String response, boolean isFirstFresh) {
        try {
            LogHelper.e("handlSuccessData: ", response);
            handData_ZP(loadType, response, isFirstFresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
        myNotifyDataSetChanged();

    }

    /**
     * 处理招聘信息
     *
     * @param loadType
     * @param response
     * @throws Exception
     */
    public void handData_ZP(final int loadType, String response, boolean isFirstFresh) throws Exception {
        if (!response.isEmpty()) {
            ArrayList<QiuZhiListBean> temps = QiuZhiListBean.newInstance(response);
            if (temps.size() <= 0) {//没有更多数据
                if (loadType == R_REFREASH) {
                    page--;
                    zhaoPinBeans.clear();
                } else {
                    page--;
                    uiHnadler.post(() -> ToastHelper.show("已经全部加载完毕"));
                }
            } else {
                if (loadType == R_REFREASH) {
                    zhaoPinBeans.clear();
                }
                zhaoPinBeans.addAll(temps);
            }
            // The no-data text follows the list size after every non-empty response.
            tv_no_data.setVisibility(zhaoPinBeans.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Skips the redraw while the adapter does not exist yet.
     */
    private void myNotifyDataSetChanged() {
        if (lv_zhaoPin_adapter != null) {
            lv_zhaoPin_adapter.notifyDataSetChanged();
        }
    }

    /**
     * 某一个用户的所有信息是否在集合里
     */
    private boolean isContainsIds(String ids) {
        for (int i = 0; i < containList.size(); i++) {
            if (containList.get(i).getIds().equals(ids)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 招聘LV适配器
     */
    private class LV_ZhaoPin_Adapter extends BaseAdapter {

        private int longClickIndex = -1;
        private boolean isShowBlack = false;

        private void longClickIndexNotity(int postion, boolean showBlack) {
            longClickIndex = postion;
            isShowBlack = showBlack;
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

        /**
         * Each call inflates a fresh row and fills a new holder. The passed convertView is
         * replaced, not reused.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            QianLiMaHolder viewHolder = new QianLiMaHolder();
            convertView = LayoutInflater.from(SearchZPActivity.this).inflate(R.layout.zhaopin_list_item, parent,
                    false);
            viewHolder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            viewHolder.iv_sel = (ImageView) convertView.findViewById(R.id.iv_sel);
            viewHolder.tv_job = (TextView) convertView.findViewById(R.id.tv_job);
            viewHolder.tv_epName = (TextView) convertView.findViewById(R.id.tv_epName);
            viewHolder.tv_uptime = (TextView) convertView.findViewById(R.id.tv_uptime);
            viewHolder.tv_address = (TextView) convertView.findViewById(R.id.address);
            viewHolder.tv_worktime = (TextView) convertView.findViewById(R.id.workTime);
            viewHolder.tv_education = (TextView) convertView.findViewById(R.id.education);
            viewHolder.tv_Require = (TextView) convertView.findViewById(R.id.Require);
            viewHolder.rl_split = (RelativeLayout) convertView.findViewById(R.id.rl_split);
            viewHolder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
            viewHolder.iv_quanxian = (ImageView) convertView.findViewById(R.id.img_quanxian);
            viewHolder.tv_salary = (TextView) convertView.findViewById(R.id.tv_salary);
            viewHolder.iv_mine = (ImageView) convertView.findViewById(R.id.img_mine);
            viewHolder.tiaojian_layout = (LinearLayout) convertView.findViewById(R.id.tiaojian_layout);
            convertView.setTag(viewHolder);

            // Only the long-pressed row changes its pressed state; other rows keep the freshly
            // inflated default.
            if (longClickIndex != -1 && longClickIndex == position) {
                if (isShowBlack) {
                    viewHolder.rl_all.setPressed(true);
                } else {
                    viewHolder.rl_all.setPressed(false);
                }
            }
            // The check icon shows only in multi-select. Selected rows, rows with an unusable id
            // and all remaining rows each get their own image.
            if (_moreMode) {
                viewHolder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_sel.setVisibility(View.GONE);
            }
            if (isContainsIds(zhaoPinBeans.get(position).getId())) {
                viewHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            } else if (zhaoPinBeans.get(position).getId() == null
                    || zhaoPinBeans.get(position).getId().isEmpty() || zhaoPinBeans.get(position).getId().lastIndexOf("-") > 0) {
                viewHolder.iv_sel.setImageResource(R.drawable.bc_yi_xuanze);
            } else {
                viewHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);
            }
            viewHolder.tv_epName.setText(zhaoPinBeans.get(position).getEnterprise_name());
            viewHolder.tv_job.setText("招聘：" + zhaoPinBeans.get(position).getJobPositon());
            // A non-blank server time text is shown as is. Otherwise update_mill is taken as
            // seconds and multiplied by 1000 for DateUtils, so 90 becomes 90000 ms. Any "0
            // minutes" form, before or after, with or without a space, becomes "1分钟前".
            String timeStr1 = zhaoPinBeans.get(position).getUpdate_Time().trim();
            if (timeStr1.isEmpty()) {
                long time = zhaoPinBeans.get(position).getUpdate_mill() * 1000L;
                String timeStr = DateUtils.getRelativeTimeSpanString(time).toString().trim();
                if (timeStr.equals("0分钟前") || timeStr.equals("0 分钟前") || timeStr.equals("0 分钟后") || timeStr.equals("0分钟后") ||
                        timeStr.equals("0分钟") || timeStr.equals("0 分钟")) {
                    timeStr = "1分钟前";
                }
                viewHolder.tv_uptime.setText(timeStr);
            } else {
                viewHolder.tv_uptime.setText(timeStr1);
            }

            // An empty logo gets the placeholder. URLs under Contentbean.File_URL, starting with
            // http or https, or containing /upload/ load through ImageUtil. Anything else goes to
            // CTools.getImageThumbnail and is drawn rounded. A freshly inflated view is not yet
            // measured, so the thumbnail is made at 92 by 92.
            if (zhaoPinBeans.get(position).getLogo().isEmpty()) {
                viewHolder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {
                String url = zhaoPinBeans.get(position).getLogo();
                if (url.contains(Contentbean.File_URL) || url.startsWith("http://") || url.startsWith("https://") || url.contains("/upload/")) {//fiel/username/logo/xx.png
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
                    viewHolder.iv_logo.setImageBitmap(CTools.getRoundedCornerBitmap(CTools.getImageThumbnail(url, w, h)));
                }
            }

            // Only the user's own postings show the delete icon and a visibility badge. is_show 0
            // hides the badge; 1 and 2 share one image, 3 has its own, and 4 and 5 share another.
            // Other values leave the badge as the layout sets it.
            if (zhaoPinBeans.get(position).getUser_id().equals(H_Util.getUserId())) {
                switch (zhaoPinBeans.get(position).getIs_show()) {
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
                }
                viewHolder.iv_mine.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_quanxian.setVisibility(View.GONE);
                viewHolder.iv_mine.setVisibility(View.GONE);
            }
            // Deleting asks for confirmation first, then calls sendShanChu with the id and
            // position this row was bound with.
            viewHolder.iv_mine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new GeneralDialog.Builder(SearchZPActivity.this)
                            .setMessage("是否删除？")
                            .setNegativeButton("否", null)
                            .setPositiveButton("是", (button, dialog) -> {
                                dialog.dismiss();
                                sendShanChu(zhaoPinBeans.get(position).getId(), position);
                            })
                            .show();
                }
            });
            // Salary text comes from slaryMAP. An empty education shows "不限学历".
            viewHolder.tv_salary.setText(slaryMAP.get(zhaoPinBeans.get(position).getSalary()));
            viewHolder.tv_worktime.setText(zhaoPinBeans.get(position).getWorkTime());
            viewHolder.tv_address.setText(zhaoPinBeans.get(position).getWorkAddress());
            viewHolder.tv_education
                    .setText(zhaoPinBeans.get(position).getEducation().isEmpty() ? "不限学历" : zhaoPinBeans.get(position).getEducation());

            // Without requirement text, that line is hidden and the condition row gets an 18 dp
            // bottom margin instead of 10 dp.
            if ("".equals(zhaoPinBeans.get(position).getRequire())) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.tiaojian_layout.getLayoutParams();
                lp.bottomMargin = DimensionHelper.dip2px(18);
                viewHolder.tiaojian_layout.setLayoutParams(lp);
                viewHolder.tv_Require.setVisibility(View.GONE);
            } else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.tiaojian_layout.getLayoutParams();
                lp.bottomMargin = DimensionHelper.dip2px(10);
                viewHolder.tiaojian_layout.setLayoutParams(lp);
                viewHolder.tv_Require.setText(zhaoPinBeans.get(position).getRequire());
                viewHolder.tv_Require.setVisibility(View.VISIBLE);
            }
            // Rows with an unusable id return here, so their badge gets no click listener.
            if (zhaoPinBeans.get(position).getId() == null || zhaoPinBeans.get(position).getId().isEmpty() || zhaoPinBeans.get(position).getId().lastIndexOf("-") > 0) {
                return convertView;
            }
            // A badge tap explains the rule. Values 1 to 3 show a toast. Values 4 and 5 open
            // ZcssQunXianListActivity with the posting id and a title for the allowed list or the
            // hidden list.
            viewHolder.iv_quanxian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                        case "4": {
                            Intent showIntent = new Intent(SearchZPActivity.this, ZcssQunXianListActivity.class);
                            showIntent.putExtra("title", "让谁看");
                            showIntent.putExtra("speak_id", zhaoPinBeans.get(position).getId());
                            showIntent.putExtra("type", 2);
                            startActivity(showIntent);
                        }
                        break;
                        case "5": {
                            Intent hideIntent = new Intent(SearchZPActivity.this, ZcssQunXianListActivity.class);
                            hideIntent.putExtra("title", "不让谁看");
                            hideIntent.putExtra("speak_id", zhaoPinBeans.get(position).getId());
                            hideIntent.putExtra("type", 2);
                            startActivity(hideIntent);
                        }
                        break;
                    }
                }
            });
            return convertView;
        }

        class QianLiMaHolder {
            ImageView iv_logo;
            ImageView iv_sel;
            ImageView iv_quanxian;
            ImageView iv_mine;
            TextView tv_job;
            TextView tv_epName;
            TextView tv_uptime;
            TextView tv_address;
            TextView tv_worktime;
            TextView tv_education;
            TextView tv_Require;
            TextView tv_salary;
            RelativeLayout rl_split;
            RelativeLayout rl_all;
            LinearLayout tiaojian_layout;
        }

    }

    /**
     * Runs the delete request through ThreadPool.
     */
    private void sendShanChu(final String resume_id, final int position) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendShanChuThread(resume_id, position);
            }
        });
    }

    /**
     * 删除招聘
     *
     * @param resume_id
     * @param position
     */

    private void sendShanChuThread(String resume_id, final int position) {
        MyRequestParams params = new MyRequestParams(
                Contentbean.API_URL + "personal_info.ashx");
        params.addBodyParameter("action", "DelRecruit");
        params.addBodyParameter("recruit_id", "" + resume_id);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    ToastHelper.show("" + jsonObject.optString("info"));
                    zhaoPinBeans.remove(position);
                    lv_zhaoPin_adapter.notifyDataSetChanged();
                    MyNotification.getInstance().cancleNotify(SearchZPActivity.this, Integer.parseInt(resume_id), type - 2);
                    MessageSorketManager.getInstance().sendNewM(H_Util.getUserId());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.show("网络不给力，请稍候重试");
                }
            }

            @Override
            public void onFail(String response) {
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Without addString, the entry stores an empty one.
     */
    private void setContainList(String cl, String user_id, String name, String touxiang, String title, String subtitle, int position, int gk_type) {
        setContainList(cl, user_id, name, touxiang, title, subtitle, position, "", gk_type);
    }

    /**
     * Toggles one posting in the selection. A present id is removed. An absent id is added only
     * while fewer than 20 are selected, so a 21st tap shows a toast and changes nothing. The title
     * then shows the count, for example "企业招聘(3/20)", and rows are redrawn for the check icons.
     */
    private void setContainList(String cl, String user_id, String name, String touxiang, String title, String subtitle, int position, String addString, int gk_type) {
        // The match is by exact id (see isContainsIds).
        if (isContainsIds(cl)) {
            containList.remove(getContainPosition(cl));
            LogHelper.i("remove:" + cl);
        } else {
            if (containList.size() >= 20) {
                ToastHelper.show("最多可以选择20个...");
                return;
            }
            containList.add(new MSFXBean(cl, user_id, name, touxiang, title, subtitle, position, addString, gk_type));
            LogHelper.i("add:" + cl);
        }
        choece_title.setText("企业招聘(" + containList.size() + "/20)");
        myNotifyDataSetChanged();
    }

    /**
     * @param ids 传递一个id 获取到当前对象的返回值
     * @return
     */
    private int getContainPosition(String ids) {
        for (int i = 0; i < containList.size(); i++) {
            if (containList.get(i).getIds().equals(ids)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Creates the share panel on first use, sets share mode 1 and builds a single-posting bean
     * whose author is user_id.
     */
    private void myFenXiang(String user_id, String nickName, String game_id, String title, String subtitle, String touxiang_path, FenXiangBottomView.Dismiss dismiss, String extra) {
        if (fenXiangBottomView == null) {
            fenXiangBottomView = new FenXiangBottomView(this);
        }
        H_Util.setFX_Mode(1);
        FX_TongYong_Bean fx_tongYong_bean = FX_TongYong_Bean.getFX_Bean_ZP_Single("0", game_id, title, subtitle, touxiang_path, extra);
        fx_tongYong_bean.setAuthorId(user_id);
        fenXiangBottomView.showThisView(nickName, user_id, fx_tongYong_bean, null, dismiss);
    }

    /**
     * The shorter forms pass no dismiss callback; the six-argument form also uses subtitle as the
     * extra text.
     */
    private void myFenXiang(String user_id, String nickName, String game_id, String title, String subtitle, String touxiang_path, String extra) {
        myFenXiang(user_id, nickName, game_id, title, subtitle, touxiang_path, null, extra);
    }

    private void myFenXiang(String user_id, String nickName, String game_id, String title, String subtitle, String touxiang_path) {
        myFenXiang(user_id, nickName, game_id, title, subtitle, touxiang_path, null, subtitle);
    }

    /**
     * Both directions clear the selection, and turning the mode on also clears tmepContainList.
     * The bottom bar follows the mode, and rows are redrawn to add or drop the check icons.
     */
    private void set_moreMode(boolean f) {
        if (f) {
            _moreMode = true;
            containList.clear();
            tmepContainList.clear();
            set_ll_bottom(View.VISIBLE);
        } else {
            _moreMode = false;
            containList.clear();
            set_ll_bottom(View.GONE);
        }
        myNotifyDataSetChanged();
    }

    private void set_ll_bottom(int visible) {
        zpqz_bv.setVisibility(visible);
    }

    private String getCompare1(String what, int array) {
        String s = "0";
        String[] ss = getResources().getStringArray(array);
        for (int i = 0; i < ss.length; i++) {
            if (ss[i].equals(what)) {
                s = "" + i;
                return s;
            }
        }
        return s;
    }

    private String getCompare(String what, int array) {
        String s = "1";
        String[] ss = getResources().getStringArray(array);
        for (int i = 0; i < ss.length; i++) {
            if (ss[i].equals(what)) {
                s = "" + (i + 1);
                return s;
            }
        }
        return s;
    }

    /**
     * Scrolls to the first row and arms touchTop; the following scroll callback then starts one
     * refresh.
     */
    public void gotTop() {
        lv_forall.setSelection(0);
        touchTop = true;
    }

    /**
     * Every way of leaving the screen uses this custom exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_translate_in_no, R.anim.activity_translate_out_2);
    }

    private static class UiHndler extends UIHandler<SearchZPActivity> {

        UiHndler(SearchZPActivity cls) {
            super(cls);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            SearchZPActivity activity = getWeakReference();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                // The picked city replaces curCityInfo and key_quyu. A non-empty full name without
                // 合肥, 安徽 or 全国 shows H_Util's out-of-area dialog. The label drops 市, keeps 全国,
                // removes 全 under the same exceptions as onCreate and goes through
                // StringsUtils.getThreeString. The list reloads only when the search field holds
                // text.
                case TYPE_QUYU: {
                    dConfig.shouldShowQG = false;
                    activity.curCityInfo = (QuYuInfo) msg.obj;
                    if (!activity.curCityInfo.getCityAllName().isEmpty() &&
                            !activity.curCityInfo.getCityAllName().contains("合肥") &&
                            !activity.curCityInfo.getCityAllName().contains("安徽")
                            && !activity.curCityInfo.getCityAllName().contains("全国")
                    ) {
                        H_Util.showIfOutOfHeFeiDialog(activity);
                    }
                    String text = activity.curCityInfo.getCityName();
                    activity.key_quyu = activity.curCityInfo.getCityID();
                    if (text.contains("市")) {
                        text = text.replace("市", "");
                    }
                    activity.addressText
                            .setText(StringsUtils.getThreeString(text.equals("全国") ? "全国" : text.contains("全") && !text.contains("县") && !text.equals("全安") && !text.equals("全椒")
                                    ? text.replace("全", "") : text));

                    if (!activity.cet_search_keywors.getText().toString().trim().isEmpty()) {
                        activity.rl_history_score.setVisibility(View.GONE);
                        activity.rl_search_info.setVisibility(View.GONE);
                        activity.content_layout.setVisibility(View.VISIBLE);
                        activity.resetAllColor();
                        activity.gotTop();
                    }
                }
                break;
                // "不限" or an empty choice resets the tab to 福利 and clears the key. Any other
                // msg.obj is a comma-separated name list, which getOntherCompare turns into
                // zero-based indices of R.array.fuli1. The list reloads in both cases.
                case TYPE_FULI:
                    if ("不限".equals("" + msg.obj) || ("" + msg.obj).isEmpty()) {
                        activity.rb_fuli.setText("福利");
                        activity.key_fuli = "";
                    } else {
                        activity.rb_fuli.setText("" + msg.obj);
                        String[] strs = (("" + msg.obj)).split(",");
                        ArrayList<String> fulis = new ArrayList<>();
                        for (String s : strs) {
                            fulis.add(s);
                        }
                        activity.key_fuli = activity.getOntherCompare(fulis, R.array.fuli1);
                    }
                    activity.resetAllColor();
                    activity.gotTop();
                    break;
            }

        }
    }

    /**
     * Reuses convertView through the holder, unlike the result adapter.
     */
    private class HisotryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return histroyInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return histroyInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(SearchZPActivity.this).inflate(R.layout.qzzp_histroy_item, null, false);
                viewHolder.tv_pos_name = (TextView) convertView.findViewById(R.id.tv_pos_name);
                viewHolder.iv_delte = (ImageView) convertView.findViewById(R.id.iv_del);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_pos_name.setText(histroyInfos.get(position).getPos_name());
            // The delete icon removes the entry at the position it was bound with, hides the clear
            // row once the list is empty, redraws and saves.
            viewHolder.iv_delte.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    histroyInfos.remove(position);
                    if (histroyInfos.size() == 0) {
                        rl_clear_history.setVisibility(View.GONE);
                    }
                    notifyDataSetChanged();
                    saveData();
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView tv_pos_name;

            ImageView iv_delte;
        }
    }

    /**
     * Shows only the suggestion name; the count view is always hidden.
     */
    private class SearchAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return searchInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return searchInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(SearchZPActivity.this).inflate(R.layout.qzzp_search_item, null, false);
                viewHolder.tv_pos_name = (TextView) convertView.findViewById(R.id.tv_pos_name);
                viewHolder.tv_pos_count = (TextView) convertView.findViewById(R.id.tv_pos_count);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_pos_name.setText(searchInfos.get(position).getPos_name());
            viewHolder.tv_pos_count.setVisibility(View.GONE);
            return convertView;
        }

        class ViewHolder {
            TextView tv_pos_name;
            TextView tv_pos_count;
        }
    }

    /**
     * Each selector message carries its type, the chosen text and the popup position in the
     * Bundle. Every case relabels its tab, using the plain tab name for "不限", turns the text into
     * its key, stores the position fields, resets tab colours and reloads through gotTop.
     */
    private static class SelectHandler extends UIHandler<SearchZPActivity> {

        public SelectHandler(SearchZPActivity cls) {
            super(cls);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SearchZPActivity activity = getWeakReference();
            if (activity == null) {
                return;
            }
            Bundle b = msg.getData();
            int s_type = b.getInt("type");
            String s_info = b.getString("obj");
            int s_index = b.getInt("index");
            int s_lt_first = b.getInt("l_top_first");
            int s_lt_all = b.getInt("l_top_all");
            switch (s_type) {
                case TYPE_XINBIE:
                    if ("不限".equals("" + s_info)) {
                        activity.rb_xinbie.setText("性别");
                    } else {
                        activity.rb_xinbie.setText("" + s_info);
                    }
                    ArrayList<String> sexs = new ArrayList<>();
                    sexs.add(s_info);
                    // Sex uses getExpOntherCompare, so the key is the one-based index in
                    // R.array.xingbie_s.
                    activity.key_xingbie = activity.getExpOntherCompare(sexs, R.array.xingbie_s);
                    activity.index_sex = s_index;
                    activity.l_top_first_sex = s_lt_first;
                    activity.l_top_all_sex = s_lt_all;

                    activity.resetAllColor();
                    activity.gotTop();
                    break;
                case TYPE_GONGZI:
                    if ("不限".equals("" + s_info)) {
                        activity.rb_gongzi.setText("工资");
                    } else {
                        activity.rb_gongzi.setText("" + s_info);
                    }
                    // Salary goes through getGZCompare, which uses its own offsets rather than a
                    // plain index.
                    activity.key_gongzi = activity.getGZCompare("" + s_info, R.array.qiwangxinzi_kk_s);
                    activity.index_gongzi = s_index;
                    activity.l_top_first_gongzi = s_lt_first;
                    activity.l_top_all_gongzi = s_lt_all;

                    activity.resetAllColor();
                    activity.gotTop();
                    break;
                case TYPE_NIANLING:
                    if ("不限".equals("" + s_info)) {
                        activity.rb_nianling.setText("年龄");
                    } else {
                        activity.rb_nianling.setText("" + s_info);
                    }
                    ArrayList<String> ages = new ArrayList<>();
                    ages.add(s_info);
                    // Age keys are the chosen texts themselves, not indices.
                    activity.key_nianling = activity.getAgeOntherCompare(ages, R.array.nianling_s);
                    activity.index_age = s_index;
                    activity.l_top_first_age = s_lt_first;
                    activity.l_top_all_age = s_lt_all;

                    activity.resetAllColor();
                    activity.gotTop();
                    break;
                case TYPE_JINGYAN:
                    if ("不限".equals("" + s_info)) {
                        activity.rb_jingyan.setText("经验");
                    } else {
                        activity.rb_jingyan.setText("" + s_info);
                    }
                    ArrayList<String> list = new ArrayList<>();
                    list.add(s_info);
                    // The experience key is the one-based index in R.array.nianxian_s.
                    activity.key_jingyan = activity.getExpOntherCompare(list, R.array.nianxian_s);
                    activity.index_jingyan = s_index;
                    activity.l_top_first_jingyan = s_lt_first;
                    activity.l_top_all_jingyan = s_lt_all;

                    activity.resetAllColor();
                    activity.gotTop();
                    break;
                case TYPE_XUELI:
                    if ("不限".equals("" + s_info)) {
                        activity.rb_xueli.setText("学历");
                    } else {
                        activity.rb_xueli.setText("" + s_info);
                    }
                    ArrayList<String> edus = new ArrayList<>();
                    edus.add(s_info);
                    // Education keys are texts, with "高中/技校" expanded into two values.
                    activity.key_xueli = activity.getEDUOntherCompare(edus, R.array.xueli_s);
                    activity.index_xueli = s_index;
                    activity.l_top_first_xueli = s_lt_first;
                    activity.l_top_all_xueli = s_lt_all;

                    activity.resetAllColor();
                    activity.gotTop();
                    break;
            }
        }
    }

    /**
     * Highlighted tabs use color_friendInfo_accept and idle tabs use black.
     */
    private void resetColor(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.black));
    }

    private void setColor(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.color_friendInfo_accept));
    }

    /**
     * Called after each filter or region choice, so no tab stays highlighted.
     */
    private void resetAllColor() {
        resetColor(rb_fuli);
        resetColor(rb_jingyan);
        resetColor(rb_gongzi);
        resetColor(rb_xinbie);
        resetColor(rb_nianling);
        resetColor(rb_xueli);
    }

    boolean isNeedCancleMore = true;

    /**
     * Sends the selected ids as one comma list: with A and B the loop builds "A,B," and substring
     * drops the last comma. On success, each shown row among them still at is_praise "0" is set to
     * "1" and gets one push to its poster; rows already at "1" get none. finish leaves
     * multi-select whatever the result. An empty selection only shows 请选择.
     */
    public void btyi_click() {
        if (containList.size() == 0) {
            ToastHelper.show("请选择");
        } else {
            isNeedCancleMore = false;
            String s = "";
            for (MSFXBean bean : containList) {
                s = s + bean.getIds() + ",";
            }
            s = s.substring(0, s.length() - 1);
            FenvoLixRequest.getInstance().requestJobWanted(s, "0", new HttpBack() {
                @Override
                public void success(String response) {
                    for (MSFXBean bean : containList) {
                        for (QiuZhiListBean qiuZhiListBean : zhaoPinBeans) {
                            if (bean.getIds().equals(qiuZhiListBean.getId()) && qiuZhiListBean.getIs_praise().equals("0")) {
                                qiuZhiListBean.setIs_praise("1");
                                ThridSocketManager.getInstance().sendIOSPush(false, "90",
                                        H_Util.getUserId(), H_Util.getNickName(),
                                        qiuZhiListBean.getUser_id(), "招聘：" + qiuZhiListBean.getJobPositon(), "");
                            }
                        }

                    }
                    ToastUtils.showImageAndTextToast(SearchZPActivity.this, "感兴趣", R.drawable.bc_ganxingqu_pre);
                }

                @Override
                public void failed(String response) {
                    ToastUtils.showNomralToast(SearchZPActivity.this, "网络异常");
                }

                @Override
                public void finish() {
                    rl_search.setVisibility(View.VISIBLE);
                    rl_backAll.setVisibility(View.GONE);
                    set_moreMode(false);
                }
            });
        }
    }

    /**
     * Sorts the selection by gk_type, where 0 means collectable and goes into tmepContainList. If
     * all are restricted, only dialog 3 shows. A mix shows dialog 4, whose confirm collects the
     * allowed ones, and with none restricted they are collected at once. Example: gk_type 0, 2, 0
     * gives a mix with two allowed entries. A single allowed entry is rebuilt from zhaoPinBeans at
     * its stored position; several go through CTools.gotoShouCang together.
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
            if (isAllQuanXian) {//全部设置了权限
                initAlertDialog(3);
                shoucangDialog_0.setTitle("设置了权限的招聘无法收藏");
                shoucangDialog_0.show();
            } else if (isHaveQuanXin) {//有设置了权限
                initAlertDialog(4);
                shoucangDialog_1.setTitle("设置了权限的招聘无法收藏");
                shoucangDialog_1.show();
            } else {//全部都能收藏

                if (tmepContainList.size() == 1) {
                    H_Util.gotoShouCang(this, H_FX_SC_Util.getGZQSC_ZP_Single_XYZP(zhaoPinBeans.get(tmepContainList.get(0).getPosition())));
                } else {
                    CTools.gotoShouCang(SearchZPActivity.this, CTools.getGZQSC_ZP(tmepContainList, type), 38722);
                }
            }

        }
    }


    /**
     * Same split as bter_click, for sharing. If all are restricted, dialog 5 shows. A mix shows
     * dialog 6, whose confirm shares the allowed ones, and with none restricted myFenXiang() runs
     * at once.
     */
    public void btsan_click() {
        if (containList.size() == 0) {
            ToastHelper.show("请选择");
        } else {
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
            if (isfAllQuanXian) {//全部设置了权限
                initAlertDialog(5);
                fenxiangDialog_0.setTitle("设置了权限的招聘无法分享");
                fenxiangDialog_0.show();
            } else if (isfHaveQuanXin) {//有设置了权限
                initAlertDialog(6);
                fenxiangDialog_1.setTitle("设置了权限的招聘无法分享");
                fenxiangDialog_1.show();
            } else {//全部都能分享
                myFenXiang();
            }
        }

    }

    /**
     * Creates each dialog once and reuses it; callers set the title and show it afterwards. Each
     * of the three button tags dismisses the dialog.
     */
    public void initAlertDialog(int index) {
        switch (index) {
            case 0:
                if (normalAlertDialog == null) {
                    normalAlertDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
                        @Override
                        public void onClick(View view) {
                            if ((Integer) view.getTag() == 0) {

                                normalAlertDialog.dismiss();
                            } else if ((Integer) view.getTag() == 1) {

                                normalAlertDialog.dismiss();
                            } else if ((Integer) view.getTag() == 2) {

                                normalAlertDialog.dismiss();
                            }
                        }
                    });
                }
                break;
            case 1:
                if (noteNoQRSQDialog == null) {
                    noteNoQRSQDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
                        @Override
                        public void onClick(View view) {
                            if ((Integer) view.getTag() == 0) {
                                noteNoQRSQDialog.dismiss();
                            } else if ((Integer) view.getTag() == 1) {
                                noteNoQRSQDialog.dismiss();
                            } else if ((Integer) view.getTag() == 2) {
                                noteNoQRSQDialog.dismiss();
                            }
                        }
                    });
                }
                break;
            case 2:
                if (noteNoQRSQDialogOther == null) {
                    noteNoQRSQDialogOther = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
                        @Override
                        public void onClick(View view) {
                            if ((Integer) view.getTag() == 0) {
                                noteNoQRSQDialogOther.dismiss();
                                Intent intent = new Intent(SearchZPActivity.this, ZhaoPinBaoMingActivity_B.class);
                                intent.putExtra("job_id", getContainString());
                                intent.putExtra("create_user_id", getContaitUserIDString());
                                startActivityForResult(intent, FOR_RESULT_BAOMING_ZHAOPIN);
                            } else if ((Integer) view.getTag() == 1) {
                                noteNoQRSQDialogOther.dismiss();
                            } else if ((Integer) view.getTag() == 2) {
                                noteNoQRSQDialogOther.dismiss();
                            }
                        }
                    });
                }
                break;
            // Dialogs 3 and 5 only close, since nothing in the selection may be used.
            case 3:
                if (shoucangDialog_0 == null) {
                    shoucangDialog_0 = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
                        @Override
                        public void onClick(View view) {
                            if ((Integer) view.getTag() == 0) {
                                shoucangDialog_0.dismiss();
                            } else if ((Integer) view.getTag() == 1) {
                                shoucangDialog_0.dismiss();
                            } else if ((Integer) view.getTag() == 2) {
                                shoucangDialog_0.dismiss();
                            }
                        }
                    });
                }
                break;
            // Tag 0 goes on with the allowed entries left in tmepContainList.
            case 4:
                if (shoucangDialog_1 == null) {
                    shoucangDialog_1 = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
                        @Override
                        public void onClick(View view) {
                            if ((Integer) view.getTag() == 0) {
                                shoucangDialog_1.dismiss();
                                if (tmepContainList.size() == 1) {
                                    H_Util.gotoShouCang(SearchZPActivity.this, H_FX_SC_Util.getGZQSC_ZP_Single_XYZP(zhaoPinBeans.get(tmepContainList.get(0).getPosition())));
                                } else {
                                    CTools.gotoShouCang(SearchZPActivity.this, CTools.getGZQSC_ZP(tmepContainList, type), 38722);
                                }
                            } else if ((Integer) view.getTag() == 1) {
                                shoucangDialog_1.dismiss();
                            } else if ((Integer) view.getTag() == 2) {
                                shoucangDialog_1.dismiss();
                            }
                        }
                    });
                }
                break;
            case 5:
                if (fenxiangDialog_0 == null) {
                    fenxiangDialog_0 = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
                        @Override
                        public void onClick(View view) {
                            if ((Integer) view.getTag() == 0) {
                                fenxiangDialog_0.dismiss();
                            } else if ((Integer) view.getTag() == 1) {
                                fenxiangDialog_0.dismiss();
                            } else if ((Integer) view.getTag() == 2) {
                                fenxiangDialog_0.dismiss();
                            }
                        }
                    });
                }
                break;
            // Tag 0 shares the allowed entries through myFenXiang().
            case 6:
                if (fenxiangDialog_1 == null) {
                    fenxiangDialog_1 = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
                        @Override
                        public void onClick(View view) {
                            if ((Integer) view.getTag() == 0) {
                                fenxiangDialog_1.dismiss();
                                myFenXiang();
                            } else if ((Integer) view.getTag() == 1) {
                                fenxiangDialog_1.dismiss();
                            } else if ((Integer) view.getTag() == 2) {
                                fenxiangDialog_1.dismiss();
                            }
                        }
                    });
                }
                break;
        }
    }


    private String getContainString() {
        if (containList == null) {
            containList = new ArrayList<>();
        }
        String id;
        if (containList.size() == 0) {
            id = "";
        } else {
            id = containList.get(0).getIds();
            for (int i = 1; i < containList.size(); i++) {
                id = id + "," + containList.get(i).getIds();
            }
        }
        return id;
    }

    private String getContaitUserIDString() {
        if (containList == null) {
            containList = new ArrayList<>();
        }
        String id;
        if (containList.size() == 0) {
            id = "";
        } else {
            id = containList.get(0).getUser_id();
            for (int i = 1; i < containList.size(); i++) {
                id = id + "," + containList.get(i).getUser_id();
            }
        }
        return id;
    }

    /**
     * Shares tmepContainList. One entry uses share mode 1 and the single-posting form, with its
     * Str1 and Str2 as title and subtitle. More entries use mode 2 with all user ids joined by
     * commas. In both cases a successful result while still in multi-select restores the search
     * bar and leaves the mode.
     */
    private void myFenXiang() {
        if (tmepContainList == null) {
            tmepContainList = new ArrayList<>();
        } else {
            if (fenXiangBottomView == null) {
                fenXiangBottomView = new FenXiangBottomView(this);
            }
            isNeedCancleMore = false;
            if (tmepContainList.size() == 1) {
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
                                if (rlt && _moreMode) {
                                    rl_search.setVisibility(View.VISIBLE);
                                    rl_backAll.setVisibility(View.GONE);
                                    set_moreMode(false);
                                }
                            }
                        }, tmepContainList.get(0).getAddString());
            } else {
                H_Util.setFX_Mode(2);

                StringBuilder descriptions = new StringBuilder();
                String user_id = tmepContainList.get(0).getUser_id();
                String curNickName = tmepContainList.get(0).getName();
                String curAvatarImage = tmepContainList.get(0).getImage();
                StringBuilder userIds = new StringBuilder();
                for (int i = 0; i < tmepContainList.size(); i++) {
                    if (i == tmepContainList.size() - 1) {
                        userIds.append(tmepContainList.get(i).getUser_id());
                    } else {
                        userIds.append(tmepContainList.get(i).getUser_id()).append(",");
                    }
                }
                List<String> user_names = new ArrayList<>();
                user_names.add(curNickName);
                // Builds the nickname and avatar list for a multi-posting share. Only the first
                // new company name is appended, avatars stop at four, and "等企业" is added when
                // three or more entries were read. Example: names A, B, A give "A、B等企业" with three
                // avatars, while A, B give "A、B".
                int addUserIdIndex = 0;
                int addUserNameIndex = 0;
                for (int i = 1; i < tmepContainList.size(); i++) {
                    String user_name = tmepContainList.get(i).getName();
                    if (!user_names.contains(user_name)) {
                        if (addUserNameIndex == 0) {
                            curNickName += "、" + tmepContainList.get(i).getName();
                        }
                        addUserNameIndex++;
                        user_names.add(user_name);
                        if (addUserNameIndex >= 2 && addUserIdIndex >= 4) {
                            break;
                        }
                    }
                    if (++addUserIdIndex < 4) {
                        curAvatarImage += "," + tmepContainList.get(i).getImage();
                    }
                    descriptions.append(tmepContainList.get(i).getStr1()).append("\n");
                }
                user_names.clear();
                if (addUserIdIndex > 1)
                    curNickName += "等企业";
                fenXiangBottomView.showThisView(curNickName, userIds.toString(), userIds.toString(),
                        FX_TongYong_Bean.getFX_Bean_ZP(tmepContainList, curAvatarImage, curNickName), null, new FenXiangBottomView.Dismiss() {
                            @Override
                            public void dismiss() {

                            }

                            @Override
                            public void result(boolean rlt) {
                                if (rlt && _moreMode) {
                                    rl_search.setVisibility(View.VISIBLE);
                                    rl_backAll.setVisibility(View.GONE);
                                    set_moreMode(false);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Joins the tmepContainList ids with commas: A, B, C give "A,B,C", and an empty list gives "".
     */
    private String getContainString_1() {
        if (tmepContainList == null) {
            tmepContainList = new ArrayList<>();
        }
        String id;
        if (tmepContainList.size() == 0) {
            id = "";
        } else {
            id = tmepContainList.get(0).getIds();
            for (int i = 1; i < tmepContainList.size(); i++) {
                id = id + "," + tmepContainList.get(i).getIds();
            }
        }
        return id;
    }


    /**
     * "3k以下" maps to the fixed "2,3,4" and "不限" to "". Any other text gives its index in the array
     * plus 2, so the entry at index 5 gives "7". An unknown text gives "1".
     */
    private String getGZCompare(String what, int array) {

        if (what.equals("3k以下")) {
            return "2,3,4";
        } else if (what.equals("不限")) {
            return "";
        } else {
            String[] ss = getResources().getStringArray(array);
            for (int i = 0; i < ss.length; i++) {
                if (ss[i].equals(what)) {
                    return "" + (i + 2);
                }
            }
            return "1";
        }
    }


    /**
     * Builds a comma list of the one-based indices of the chosen texts. At least one text must be
     * in the array, or substring(0, -1) throws. If the count equals the array length minus one,
     * all but one entry, the key is cleared. Example: with an array of three, one pick at index 1
     * gives "2" and is kept; with an array of two, any single pick gives "".
     */
    private String getExpOntherCompare(ArrayList<String> what, int array) {
        String id = "";

        if (!(what.size() == 1 && what.get(0).equals("不限"))) {
            for (String s : what) {
                String[] ss = getResources().getStringArray(array);
                for (int i = 0; i < ss.length; i++) {
                    if (ss[i].equals(s)) {
                        id = id + (i + 1) + ",";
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
     * Same flow, but the key lists the chosen texts themselves. A non-empty list is needed for
     * substring.
     */
    private String getAgeOntherCompare(ArrayList<String> what, int array) {
        String id = "";

        if (!(what.size() == 1 && what.get(0).equals("不限"))) {
            for (String s : what) {
                id = id + s + ",";
            }
            id = id.substring(0, id.length() - 1);
            String[] s = id.split(",");
            String[] ss = getResources().getStringArray(array);
            if (s.length == ss.length - 1) {
                //选中除不限外全部
                id = "";
            }
        }
        return id;
    }

    /**
     * Same as getExpOntherCompare, but with zero-based indices: picks at index 2 and 5 give "2,5".
     * Picking all entries but one clears the key.
     */
    private String getOntherCompare(ArrayList<String> what, int array) {
        String id = "";
        if (!(what.size() == 1 && what.get(0).equals("不限"))) {
            for (String s : what) {
                String[] ss = getResources().getStringArray(array);
                for (int i = 0; i < ss.length; i++) {
                    if (ss[i].equals(s)) {
                        id = id + i + ",";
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
     * Builds the key from texts rather than indices. "高中/技校" adds both "高中" and "技校", so it counts
     * as two in the all-but-one test: on its own it clears the key only when the array has three
     * entries.
     */
    private String getEDUOntherCompare(ArrayList<String> what, int array) {
        String id = "";

        if (!(what.size() == 1 && what.get(0).equals("不限"))) {
            for (String s : what) {
                if (s.equals("高中/技校")) {
                    id = id + "高中,技校,";
                } else {
                    id = id + s + ",";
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
}
