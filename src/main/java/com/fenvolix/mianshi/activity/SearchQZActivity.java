/*
 * Searches job-seeker resumes: the keyword box shows either a stored history or live server
 * suggestions, and picking an entry sets the position or enterprise filter, reveals the result
 * list and scrolls it to the top. Reaching the top with touchTop raised starts an automatic
 * refresh, which pages through getData into qiuZhiBeans, and coming to rest at the bottom after a
 * drag loads the next page. Filter popups report choices back through two handlers, which turn
 * labels into the server filter strings held in the key_* fields and then scroll to the top to
 * refetch. The 更多 option of a row's long-press menu enters a multi-select mode capped at 20 rows,
 * which backs bulk interest, collect and share actions that set aside rows with a visibility
 * permission. History is kept per user and per type in SharedPreferences and has to be loaded
 * before it can be saved.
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
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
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
import com.fenvolix.mianshi.beans.QiuZhiAllBean;
import com.fenvolix.mianshi.beans.QiuZhiBean;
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
 * Serves as the click listener for the filter buttons, address bar, cancel areas and bulk buttons,
 * as the refresh listener of zp_srl, and as the dismiss listener handed to every
 * TypeSeletor_Record and TypeSeletor_FuLi it builds; both dismiss callbacks have empty bodies.
 */
public class SearchQZActivity extends MyBaseActivity implements OnClickListener, OnRefreshLoadMoreListener, TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener {
    /**
     * Created together with sharedPreferences in loadHistoryData; saveData writes through it, so
     * loadHistoryData has to run first, which onCreate arranges before any list can be tapped.
     */
    private SharedPreferences.Editor editor;
    private RotateAnimation loadMoreAnimation;
    private CustomEditView cet_search_keywors;
    private RelativeLayout rl_history_score, rl_search_info, rl_clear_history, rl_search, rl_back, rl_backAll;
    private InputMethodManager inputManager;
    private SharedPreferences sharedPreferences;
    /**
     * Saved search history shown by HisotryAdapter, most recent first; each edit made by a tap is
     * followed by saveData so the stored JSON matches it.
     */
    private List<SearchInfoBean> histroyInfos = new ArrayList<>();
    /**
     * Scratch list used to rebuild the history with the chosen entry at the front before it is
     * copied back into histroyInfos.
     */
    private List<SearchInfoBean> histroyTemps = new ArrayList<>();
    /**
     * Suggestions from the last successful getSearchData response, shown by SearchAdapter; the
     * list is replaced wholesale on each success.
     */
    private List<SearchInfoBean> searchInfos = new ArrayList<>();
    private HisotryAdapter hisotryAdapter;
    private SearchAdapter searchAdapter;
    /**
     * Endpoint and action passed unchanged to getSearchResumeList on every page request.
     */
    private String current_url = Contentbean.API_URL + "inviteJob.ashx";
    private String current_action = "SearchResumeList";
    /**
     * Read from the cur_type extra with TYPE_GR_MS as default; it prefixes the history preference
     * key, is passed to the suggestion parser and requests, and is reduced by 2 when a deleted
     * resume's notification is cancelled.
     */
    private int type;
    /**
     * One-based page counter: a refresh sets it to 1, a load-more adds 1, and a failed load-more
     * or an empty page steps it back by one.
     */
    private int page = 1;
    /**
     * Filter values sent with each list request. Region, position, sub-position and enterprise
     * start at "0"; the others start empty, the same empty value the converter methods return when
     * 不限 is chosen.
     */
    private String key_quyu = "0", key_zhiwei = "0", key_zhiwei_1 = "0", key_ep_id = "0", key_xingbie = "", key_gongzi = "", key_jingyan = "", key_fuli = "", key_nianling = "", key_xueli = "";
    private QuYuSelector_New selector_quyu;
    private TypeSeletor_Record type_xingbie, type_gongzi, type_jingyan, type_xueli, type_nianling;
    private TypeSeletor_FuLi type_fuli;
    /**
     * Set to false by the bulk interest, collect and share actions.
     */
    boolean isNeedCancleMore = true;
    /**
     * Per-selector position values reported back through SelectHandler (index, l_top_first,
     * l_top_all) and handed to setTypePopWindowIndex when initPopupWindow builds the popups.
     */
    private int index_gongzi = 0, l_top_first_gongzi = 0, l_top_all_gongzi = 0;
    private int index_jingyan = 0, l_top_first_jingyan = 0, l_top_all_jingyan = 0;
    private int index_xueli = 0, l_top_first_xueli = 0, l_top_all_xueli = 0;
    private int index_age = 0, l_top_first_age = 0, l_top_all_age = 0;
    private int index_sex = 0, l_top_first_sex = 0, l_top_all_sex = 0;

    /**
     * Dialogs created lazily by initAlertDialog, one field per index, and reused on later calls.
     */
    private MyAlertDialog fenxiangDialog_0, fenxiangDialog_1, normalAlertDialog, noteNoQRSQDialog, noteNoQRSQDialogOther, shoucangDialog_0, shoucangDialog_1;

    private RadioButton rb_gongzi, rb_jingyan, rb_xueli, rb_fuli, rb_nianling, rb_xinbie;
    private ImageView icon_load, downImage;
    private TextView addressText;
    private LinearLayout addressLayout, ll_layout_all, zpqz_bv, content_layout;
    Handler handler;
    /**
     * Rows of the result list; positions from the list's click callbacks index straight into it,
     * and the load footer sits at position size().
     */
    private ArrayList<QiuZhiBean> qiuZhiBeans = new ArrayList<>();

    private ClassicsHeader header;

    /**
     * Maps each qiwangxinzi entry to the qiwangxinzi_k entry at the same index; the row adapter
     * looks up a resume's salary value here to get the text it shows.
     */
    private HashMap<String, String> slaryMAP = new HashMap<>();

    /**
     * Load-more footer built in initScroll; initView inflates the history footer into a local
     * variable of the same name, so this field only holds the load footer.
     */
    private View footView;

    /**
     * True while multi-select is on: row taps toggle selection, check icons are shown and the
     * bottom button bar is visible. Only set_moreMode changes it.
     */
    private boolean _moreMode = false;

    private SmartRefreshLayout zp_srl;

    private PullableListView lv_forall;

    /**
     * Current selection, at most 20 entries keyed by resume id and toggled by setContainList.
     */
    private ArrayList<MSFXBean> containList = new ArrayList<>();
    /**
     * Filled by the collect and share actions with only the selected entries whose permission type
     * is 0 or less; the share paths read from it.
     */
    private ArrayList<MSFXBean> tmepContainList = new ArrayList<>();
    private LV_QiuZhi_Adapter lv_qiuZhi_adapter;
    /**
     * Codes used as message what values, selector type ids and request codes; the TYPE_ selector
     * values double as the switch keys in UiHndler and SelectHandler.
     */
    public static final int FOR_RESULT_BAOMING_QIUZHI = 4678;
    private static final int TYPE_GONGZI = 164;
    private static final int TYPE_JINGYAN = 165;
    public static final int TYPE_FULI = 166;
    private static final int TYPE_XINBIE = 163;
    private static final int TYPE_XUELI = 169;
    private static final int TYPE_NIANLING = 170;
    public static final int TYPE_GR_MS = 3;
    public static final int TYPE_QUYU = 2, TYPE_QY_ZP = 4;
    /**
     * Load kinds for getData: R_REFREASH restarts at page 1 and replaces the rows, R_LOADMORE
     * fetches the next page and appends it.
     */
    private final int R_REFREASH = 817, R_LOADMORE = 818;
    private Button bt_er, bt_san, bt_yi;//收藏，分享，感兴趣

    private String curCityName = "";

    public SearchQZActivity() {
        curCityInfo = null;
    }

    private QuYuInfo curCityInfo;
    /**
     * Receives region choices (what = TYPE_QUYU) from selector_quyu and welfare choices (what =
     * TYPE_FULI) from type_fuli.
     */
    private UiHndler uiHnadler = new UiHndler(this);
    /**
     * Receives the five TypeSeletor_Record choices as Bundles carrying the selector type, the
     * label and the popup's list position.
     */
    private SelectHandler selectHandler = new SelectHandler(this);
    private FenXiangBottomView fenXiangBottomView;
    private ListViewPopWindow listViewPopWindow;
    private TextView choece_title, tv_no_data;//我选中了多少个的TextView;无数据

    /**
     * Switches between the history panel and the suggestion panel on every edit, so programmatic
     * setText calls on the box trigger it as well as typing does.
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
            // Blank input, including spaces only, shows the history; otherwise the trimmed text is
            // sent as the suggestion key.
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
     * Builds the screen in a fixed order: views first, because the later steps write to views
     * created there; then popups, scroll footer and refresh wiring; then history; and initKeyBord
     * before the delayed showSoftkeybrod, which needs inputManager.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_search_qz);
        type = getIntent().getIntExtra("cur_type", TYPE_GR_MS);
        curCityInfo = (QuYuInfo) getIntent().getSerializableExtra("curCityInfo");
        // A passed city whose ID contains the literal code is renamed to 合肥 before its name is
        // used below.
        if (curCityInfo != null && curCityInfo.getCityID() != null && curCityInfo.getCityID().contains("340100")) {
            curCityInfo.setCityName("合肥");
        }
        listViewPopWindow = new ListViewPopWindow(this);
        initView();
        // Without a passed city, the region key and name come from QuYuSelector_New's stored
        // location; otherwise from the passed QuYuInfo.
        if (curCityInfo == null) {
            key_quyu = QuYuSelector_New.getGSPCityID();
            curCityName = QuYuSelector_New.getGSPCityName();
        } else {
            key_quyu = curCityInfo.getCityID();
            curCityName = curCityInfo.getCityName();
        }
        // Removes every 全 from the name unless it contains 县 or is exactly 全安, 全椒 or 全国; for
        // example 全椒 and 全国 pass unchanged.
        curCityName = (curCityName.contains("全") && !curCityName.contains("县") && !curCityName.equals("全安") && !curCityName.equals("全椒") && !curCityName.equals("全国")) ?
                curCityName.replace("全", "") : curCityName;
        if ("定位失败".equals(curCityName)) {//定位失败，显示全国
            curCityName = "全国";
        }
        // Every 市 is dropped from the shown label only; curCityName itself keeps it.
        addressText.setText(curCityName.replaceAll("市", ""));
        initPopupWindow();
        initScroll();
        initRefresh();

        cet_search_keywors.setHint("请输入职位");
        // Runs after initView because it writes to rl_clear_history and hisotryAdapter, both
        // created there.
        loadHistoryData();
        initKeyBord();

        // This Handler is also used by setAutoReFreshNoArrow to restore the refresh arrow, so it
        // has to exist before any auto refresh starts; the keyboard is opened 200 ms after
        // onCreate rather than at once.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                showSoftkeybrod();
            }
        }, 200);
    }

    /**
     * Builds the six filter popups: five TypeSeletor_Record instances that report through
     * selectHandler with their TYPE_ code, and the welfare TypeSeletor_FuLi that reports through
     * uiHnadler; then fills slaryMAP.
     */
    private void initPopupWindow() {
        type_gongzi = new TypeSeletor_Record(this, getResources().getStringArray(R.array.qiwangxinzi_kk_s), selectHandler, TYPE_GONGZI, 72, this, true);
        type_jingyan = new TypeSeletor_Record(this, getResources().getStringArray(R.array.nianxian_s), selectHandler, TYPE_JINGYAN, 72, this, true);
        type_xueli = new TypeSeletor_Record(this, getResources().getStringArray(R.array.xueli_s), selectHandler, TYPE_XUELI, 72, this, true);
        type_fuli = new TypeSeletor_FuLi(this, getResources().getStringArray(R.array.fuli1), uiHnadler, TYPE_FULI, 72, this);
        type_nianling = new TypeSeletor_Record(this, getResources().getStringArray(R.array.nianling_s), selectHandler, TYPE_NIANLING, 72, this, true);
        type_xingbie = new TypeSeletor_Record(this, getResources().getStringArray(R.array.xingbie_s), selectHandler, TYPE_XINBIE, 72, this, true);


        // Called only from onCreate, before any selection message can arrive, so these pass the
        // initial zero values.
        type_xueli.setTypePopWindowIndex(index_xueli, l_top_first_xueli, l_top_all_xueli);
        type_gongzi.setTypePopWindowIndex(index_gongzi, l_top_first_gongzi, l_top_all_gongzi);
        type_jingyan.setTypePopWindowIndex(index_jingyan, l_top_first_jingyan, l_top_all_jingyan);
        type_nianling.setTypePopWindowIndex(index_age, l_top_first_age, l_top_all_age);
        type_xingbie.setTypePopWindowIndex(index_sex, l_top_first_sex, l_top_all_sex);

        // 将工资的键值对初始化
        String[] temp_0 = getResources().getStringArray(R.array.qiwangxinzi);
        String[] temp_1 = getResources().getStringArray(R.array.qiwangxinzi_k);
        slaryMAP.clear();
        // Pairs the two arrays by index; qiwangxinzi_k needs at least as many entries as
        // qiwangxinzi or the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < temp_0.length; i++) {
            slaryMAP.put(temp_0[i], temp_1[i]);
        }
    }

    private void initRefresh() {
        zp_srl.setOnRefreshLoadMoreListener(this);

        header = new ClassicsHeader(this);
        header.setEnableLastTime(false);
        header.setTextSizeTitle(13);
        zp_srl.setRefreshHeader(header);

        // Load-more is turned off on the refresh layout; paging is driven by the footer and scroll
        // listener installed in initScroll.
        zp_srl.setEnableLoadMore(false);
    }


    /**
     * Has no body; next pages are requested through doLoadMore from the scroll listener.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    /**
     * Pull-down or auto refresh: refetches page 1 with isFirstFresh true, so the request's finish
     * callback also posts message 12300 to uiHnadler.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData(R_REFREASH, true);
    }


    /**
     * Neither dismiss callback does anything; button colors are reset by onClick and by the
     * selection handlers.
     */
    @Override
    public void onDismiss_1() {

    }

    @Override
    public void onDismiss() {

    }

    /**
     * Looks up every view and wires all list, edit box and button listeners; it runs once from
     * onCreate before the other setup steps touch these fields.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        rl_history_score = findViewById(R.id.rl_history_score);
        rl_search_info = findViewById(R.id.rl_search_info);
        addressLayout = findViewById(R.id.address_layout);
        content_layout = findViewById(R.id.content_layout);
        choece_title = findViewById(R.id.choece_title);

        rl_back = findViewById(R.id.rl_back);
        // Back arrow of the multi-select header: restores the search bar and leaves multi-select,
        // which clears the selection and hides the bottom bar.
        rl_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_search.setVisibility(View.VISIBLE);
                rl_backAll.setVisibility(View.GONE);
                containList.clear();
                set_moreMode(false);
            }
        });
        rl_backAll = findViewById(R.id.rl_back_all);

        rl_search = findViewById(R.id.rl_search);

        tv_no_data = findViewById(R.id.tv_no_data);
        zpqz_bv = findViewById(R.id.zpqz_bv);
        bt_yi = findViewById(R.id.bt_yi);
        bt_er = findViewById(R.id.bt_er);
        bt_san = findViewById(R.id.bt_san);
        bt_yi.setOnClickListener(this);
        bt_er.setOnClickListener(this);
        bt_san.setOnClickListener(this);

        // Results stay hidden until an entry is picked from the suggestions or the history.
        content_layout.setVisibility(View.GONE);
        rb_gongzi = findViewById(R.id.rb_gongzi);
        rb_jingyan = findViewById(R.id.rb_jingyan);
        rb_xueli = findViewById(R.id.rb_xueli);
        rb_fuli = findViewById(R.id.rb_fuli);
        rb_nianling = findViewById(R.id.rb_nianling);
        rb_xinbie = findViewById(R.id.rb_xinbie);
        zp_srl = findViewById(R.id.zp_srl);
        lv_forall = findViewById(R.id.lv_forall);

        lv_qiuZhi_adapter = new LV_QiuZhi_Adapter();
        lv_forall.setAdapter(lv_qiuZhi_adapter);
        rb_gongzi.setOnClickListener(this);
        rb_jingyan.setOnClickListener(this);
        rb_xueli.setOnClickListener(this);
        rb_fuli.setOnClickListener(this);
        rb_nianling.setOnClickListener(this);
        rb_xinbie.setOnClickListener(this);

        addressText = findViewById(R.id.address_text);
        // Placeholder label; onCreate overwrites it with the passed or stored city once initView
        // returns.
        addressText.setText(QuYuSelector_New.getGSPCityName());
        downImage = findViewById(R.id.down_iv);
        addressLayout.setOnClickListener(this);
        ListView lv_history = findViewById(R.id.lv_history);
        ListView lv_serach = findViewById(R.id.lv_serach);
        // Touching either list hides the keyboard if showSoftkeybrod opened it; the listener
        // returns false so scrolling and item clicks still work.
        lv_history.setOnTouchListener(onTouchListener);
        lv_serach.setOnTouchListener(onTouchListener);

        TextView tv_cancle = findViewById(R.id.tv_cancle);
        RelativeLayout rl_touch_close = findViewById(R.id.rl_touch_close);
        RelativeLayout rl_touch_close_1 = findViewById(R.id.rl_touch_close_1);
        tv_cancle.setOnClickListener(this);
        rl_history_score.setOnClickListener(this);
        rl_search_info.setOnClickListener(this);
        rl_touch_close.setOnClickListener(this);
        rl_touch_close_1.setOnClickListener(this);

        cet_search_keywors = findViewById(R.id.cet_search_keywors);
        // On gaining focus the history is shown and the results become INVISIBLE, which keeps
        // their space in the layout.
        cet_search_keywors.setOnFocusChangeListener(new OnFocusChangeListener() {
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
        cet_search_keywors.addTextChangedListener(textWatcher);
        // Clearing the text fires textWatcher with blank input, which makes the history panel
        // visible from the start.
        cet_search_keywors.setText("");
        cet_search_keywors.requestFocus();
        // The keyboard's search key only hides the keyboard; returning true marks that action as
        // handled, while other actions are passed on.
        cet_search_keywors.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean boo = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftkeybrod();
                    boo = true;
                }
                return boo;
            }
        });
        //点击编辑框的时候,关闭popwindow
        cet_search_keywors.setOnTouchListener((v, event) -> {
            dismissAll();
            // Returning false lets the edit box keep handling the touch, so focus changes and the
            // click listener below still run after the popups close.
            return false;
        });
        // Each tap on the box leaves multi-select and returns to the history view, hiding the
        // bottom bar and the results.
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

        // History footer holding the clear-all button; loadHistoryData and the delete icons toggle
        // rl_clear_history to match whether any history exists.
        View footView = LayoutInflater.from(this).inflate(R.layout.qzzp_histroy_bottom, null);
        rl_clear_history = footView.findViewById(R.id.rl_clear_history);
        rl_clear_history.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final GeneralDialog.Builder builder = new GeneralDialog.Builder(SearchQZActivity.this);
                // After confirmation the history is emptied, saved and the footer button hidden.
                builder.setMessage("确认清除历史记录？").setPositiveButton(null, (button, dialog1) -> {
                    dialog1.dismiss();
                    histroyInfos.clear();
                    saveData();
                    rl_clear_history.setVisibility(View.GONE);
                    hisotryAdapter.notifyDataSetChanged();
                }).show();
            }
        });

        // The footer is added before setAdapter, as ListView expects for header and footer views.
        lv_history.addFooterView(footView);
        hisotryAdapter = new HisotryAdapter();
        lv_history.setAdapter(hisotryAdapter);

        // Picking a suggestion records it in the history, sets the position or enterprise filter
        // from it and shows the results; the list itself is fetched through gotTop.
        lv_serach.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideSoftkeybrod();//点搜索词隐藏键盘
                cet_search_keywors.clearFocus();//Edittext失去焦点
                // Moves the chosen suggestion to the front of the history. Any existing entry
                // whose pos_id equals the chosen id is removed first, the list is then trimmed
                // to at most 10 items, and the result is saved.
                SearchInfoBean searchInfoBean = searchInfos.get(position);
                // The loop stops at the first removal because continuing a for-each over a list
                // that was just modified would throw ConcurrentModificationException.
                for (SearchInfoBean histroyBean : histroyInfos) {
                    if (searchInfoBean.getPos_id().equals(histroyBean.getPos_id())) {
                        histroyInfos.remove(histroyBean);
                        break;
                    }
                }
                histroyTemps.clear();
                histroyTemps.add(searchInfoBean);
                histroyTemps.addAll(histroyInfos);
                // Example: 10 stored entries plus a new pick give 11 in histroyTemps, so the last
                // one is dropped to leave 10; if the pick was already stored, the removal above
                // keeps the count unchanged.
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
                // Type 0 entries are positions and set both position keys from the parent id and
                // own id; any other type is an enterprise and sets key_ep_id. Keys not assigned
                // here keep their previous values.
                if (searchInfoBean.getType() == 0) {//职位
                    intent.putExtra("id", searchInfoBean.getPos_id());
                    intent.putExtra("father_id", searchInfoBean.getFather_pos_id());
                    key_zhiwei = searchInfoBean.getFather_pos_id();
                    key_zhiwei_1 = searchInfoBean.getPos_id();
                } else {
                    intent.putExtra("ep_id", searchInfoBean.getPos_id());
                    key_ep_id = searchInfoBean.getPos_id();
                }

                // setText fires textWatcher, which requests suggestions again and shows
                // rl_search_info; the visibility lines that follow must come after it to hide that
                // panel again.
                cet_search_keywors.setText(searchInfoBean.getPos_name());
                rl_history_score.setVisibility(View.GONE);
                rl_search_info.setVisibility(View.GONE);
                content_layout.setVisibility(View.VISIBLE);
                resetAllColor();//筛选按钮颜色重置
                // gotTop raises touchTop, and the scroll listener turns that into an automatic
                // refresh that loads the list with the new keys.
                gotTop();


            }
        });

        // Picking a history entry moves it to the front without trimming, since the count is
        // unchanged; for example [A, B, C] with C picked becomes [C, A, B].
        lv_history.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideSoftkeybrod();//点历史词隐藏键盘
                cet_search_keywors.clearFocus();//Edittext失去焦点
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
                // Same key rules as for suggestions: type 0 sets the two position keys, other
                // types set key_ep_id.
                if (histroyBean.getType() == 0) {//职位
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
                resetAllColor();//筛选按钮颜色重置
                gotTop();

            }
        });

        // Region popup: choices arrive in UiHndler as TYPE_QUYU messages; on dismiss the address
        // label and arrow return to their idle look and dConfig.shouldShowQG is cleared.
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
        // A long press opens a three-option menu for a row that has a resume; in multi-select it
        // shows nothing but still consumes the press.
        lv_forall.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Positions outside qiuZhiBeans, such as the load footer at index size(), are
                // ignored and the press is not consumed.
                if (position < 0 || position >= qiuZhiBeans.size()) {
                    return false;
                }

                // 批量 收藏、分享时，不显示
                if (!_moreMode) {

                    // 简历id为空，未填写简历.不加入
                    if (qiuZhiBeans.get(position).getId() == null ||
                            qiuZhiBeans.get(position).getId().isEmpty() || qiuZhiBeans.get(position).getId().lastIndexOf("-") > 0) {
                        // Rows whose id is null, empty or has a hyphen after its first character
                        // count as having no resume; the press is consumed without a menu.
                        return true;
                    }
                    // Highlights the pressed row by storing its index in the adapter and redrawing
                    // the list.
                    lv_qiuZhi_adapter.longClickIndexNotity(position, true);
                    VibrateHelper.vibrate(40);
                    listViewPopWindow.showTitlePop5(view, 0f, -36f, "收藏", "分享", "更多...", new ListViewPopWindow.PopClick3() {
                        @Override
                        public void firstClick() {
                            if (H_Util.isLoginWithJump(SearchQZActivity.this)) {

                                // getIs_show must hold an integer string; any value above 0 means
                                // the publisher restricted visibility, so collecting is refused
                                // with a toast.
                                if (Integer.parseInt(qiuZhiBeans.get(position).getIs_show()) > 0) {
                                    ToastHelper.show("发布者已设置权限，无法收藏");
                                } else {
                                    H_Util.gotoShouCang(SearchQZActivity.this, H_FX_SC_Util.getGZQSC_QZ_Single_MS(qiuZhiBeans.get(position)));
                                }
                            }
                        }

                        @Override
                        public void secondClick() {

                            if (H_Util.checkWanShanZiLiao(SearchQZActivity.this)) {
                                if (Integer.parseInt(qiuZhiBeans.get(position).getIs_show()) > 0) {
                                    ToastHelper.show("发布者已设置权限，无法分享");
                                } else {
                                    // Shares one resume; the last argument, the resume's user
                                    // info, becomes the share bean's extra state through the
                                    // seven-argument overload.
                                    myFenXiang(qiuZhiBeans.get(position).getUser_id(),
                                            qiuZhiBeans.get(position).getName(),
                                            qiuZhiBeans.get(position).getId(),
                                            "求职：" + qiuZhiBeans.get(position).getHope_Position(),
                                            qiuZhiBeans.get(position).getName() + " " + qiuZhiBeans.get(position).getSex() + " " + qiuZhiBeans.get(position).getBirthday() + " " + qiuZhiBeans.get(position).getEducation() + " " + qiuZhiBeans.get(position).getWorkTime()
                                            , qiuZhiBeans.get(position).getAvatar(),
                                            qiuZhiBeans.get(position).getUserInfo());
                                }
                            }

                        }

                        @Override
                        public void sanClick() {
                            if (H_Util.checkWanShanZiLiao(SearchQZActivity.this)) {
                                // set_moreMode(true) empties the selection first, so the pressed
                                // row becomes the first and only selected entry.
                                set_moreMode(true);
                                rl_backAll.setVisibility(View.VISIBLE);
                                rl_search.setVisibility(View.GONE);
                                setContainList(qiuZhiBeans.get(position).getId(), qiuZhiBeans.get(position).getUser_id(),
                                        qiuZhiBeans.get(position).getName(), qiuZhiBeans.get(position).getAvatar(),
                                        "求职：" + qiuZhiBeans.get(position).getHope_Position(),
                                        qiuZhiBeans.get(position).getName() + " " + qiuZhiBeans.get(position).getSex() + " "
                                                + qiuZhiBeans.get(position).getBirthday() + " " + qiuZhiBeans.get(position).getEducation() + " "
                                                + qiuZhiBeans.get(position).getWorkTime(), position, qiuZhiBeans.get(position).getUserInfo(),
                                        Integer.parseInt(qiuZhiBeans.get(position).getIs_show()));
                            }

                        }

                    });
                }

                return true;
            }
        });
        // In multi-select a tap toggles the row's selection; otherwise it opens the detail screen
        // for rows that have a resume.
        lv_forall.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < 0 || position >= qiuZhiBeans.size()) {
                    return;
                }
                // 批量 收藏、分享，点击，设置监听
                if (_moreMode) {
                    // Example of the id rule: "-7" passes because its only hyphen is at index 0,
                    // while "12-3" is rejected.
                    if (qiuZhiBeans.get(position).getId() == null || qiuZhiBeans.get(position).getId().isEmpty() || qiuZhiBeans.get(position).getId().lastIndexOf("-") > 0) {
                        return;
                    }
                    setContainList(qiuZhiBeans.get(position).getId(), qiuZhiBeans.get(position).getUser_id(),
                            qiuZhiBeans.get(position).getName(), qiuZhiBeans.get(position).getAvatar(),
                            "求职：" + qiuZhiBeans.get(position).getHope_Position(),
                            qiuZhiBeans.get(position).getName() + " " + qiuZhiBeans.get(position).getSex() + " "
                                    + qiuZhiBeans.get(position).getBirthday() + " " + qiuZhiBeans.get(position).getEducation() + " "
                                    + qiuZhiBeans.get(position).getWorkTime(), position, qiuZhiBeans.get(position).getUserInfo(),
                            Integer.parseInt(qiuZhiBeans.get(position).getIs_show()));
                    return;
                }

                //没有id的话,不支持点击
                if (qiuZhiBeans.get(position).getId() == null || qiuZhiBeans.get(position).getId().isEmpty() || qiuZhiBeans.get(position).getId().lastIndexOf("-") > 0) {
                    return;
                }

                // The detail screen receives the resume id, row position, publisher id and name,
                // plus the whole bean serialized in the extras.
                Intent intent = new Intent(SearchQZActivity.this, QiuZhiDetailActivity_W.class);
                intent.putExtra("game_id", qiuZhiBeans.get(position).getId());
                intent.putExtra("position", position);
                intent.putExtra("user_id", qiuZhiBeans.get(position).getUser_id());
                intent.putExtra("user_name", qiuZhiBeans.get(position).getUser_name());
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", qiuZhiBeans.get(position));
                intent.putExtras(bundle);
                startActivityForResult(intent, 10086);
            }
        });
    }

    /**
     * Adds the spinning load footer and installs the scroll listener that drives both load-more at
     * the bottom and the automatic refresh at the top.
     */
    public void initScroll() {
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this,
                R.anim.rotating);
        footView = LayoutInflater.from(this).inflate(R.layout.load_foot_view, null);
        ll_layout_all = footView.findViewById(R.id.ll_layout_all);
        icon_load = footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);
        lv_forall.addFooterView(footView);
        // The footer starts hidden; the first finger drag makes it visible, which is what lets the
        // idle-at-bottom check below request the next page.
        hideFootLoad();
        lv_forall.setOnScrollListener(new PauseOnScrollListener(
                ImageLoader.getInstance(), true, true) {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // When scrolling stops at the bottom edge with the footer showing, the next
                    // page is requested; stopping anywhere else hides the footer again.
                    case SCROLL_STATE_IDLE:
                        if (CTools.isListViewReachBottomEdge(lv_forall)) {
                            if (ll_layout_all.getVisibility() == View.VISIBLE) {
                                doLoadMore();
                            }
                        } else {
                            ll_layout_all.setVisibility(View.GONE);
                        }
                        break;
                    // A finger drag reveals the footer and restarts its rotation; a fling on its
                    // own does not change it.
                    case SCROLL_STATE_TOUCH_SCROLL:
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
                // Consumes touchTop once the first row is at the top, turning a gotTop call into a
                // single automatic refresh.
                if (firstVisibleItem == 0) {
                    if (touchTop) {
                        //listview 滑动到顶部了，自动刷新数据
                        setAutoReFreshNoArrow();
                        touchTop = false;
                    }
                }

            }
        });

    }

    /**
     * Raised by gotTop and cleared by the scroll listener once it has started the refresh.
     */
    private boolean touchTop = false;

    /**
     * Starts a refresh without the pull arrow: the arrow is removed, the progress animation and
     * autoRefresh are started, and the arrow drawable is restored 1000 ms later through the
     * handler created in onCreate.
     */
    public void setAutoReFreshNoArrow() {
        header.setArrowDrawable(null);//箭头去掉
        header.setProgressAnima();
        zp_srl.autoRefresh();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                header.setArrowResource(R.drawable.bc_common_jiazai);
            }
        }, 1000);

    }

    /**
     * 6.0及以上设置状态栏颜色
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The status bar color is only set on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CTools.initStatusBar(this, R.color.gray_f7);
        }
    }

    /**
     * Hides the keyboard on every click, then handles the button. Each filter button toggles its
     * popup: an open popup is closed and the button recolored black, otherwise all popups are
     * closed and this one opened with the highlight color.
     */
    @Override
    public void onClick(View v) {
        hideSoftkeybrod();
        switch (v.getId()) {
            case R.id.address_layout://地址
                // dConfig.shouldShowQG is raised whenever the address bar is tapped and cleared
                // again by the popup's dismiss listener or by a region choice.
                dConfig.shouldShowQG = true;
                if (selector_quyu.isShow()) {
                    selector_quyu.dismiss();
                } else {
                    addressText.setTextColor(getResources().getColor(R.color.color_friendInfo_accept));
                    downImage.setBackgroundResource(R.drawable.bc_common_shang);

                    // Without a chosen city the popup opens on the stored location's city id; once
                    // a city has been chosen it opens on that QuYuInfo.
                    if (curCityInfo == null) {

                        selector_quyu.showPupupWindow(TYPE_QUYU, false, QuYuSelector_New.getGSPCityID(), true);
                    } else {
                        selector_quyu.showCityForSearch(TYPE_QUYU, false, curCityInfo, false);
                    }
                }
                break;

            case R.id.rb_xueli:
                if (type_xueli.isShow()) {
                    resetColor(rb_xueli);
                    type_xueli.dismiss();
                } else {
                    dismissAll();
                    setColor(rb_xueli);
                    type_xueli.showTypePopWindow();
                }
                break;
            case R.id.rb_gongzi:
                if (type_gongzi.isShow()) {
                    resetColor(rb_gongzi);
                    type_gongzi.dismiss();
                } else {
                    dismissAll();
                    setColor(rb_gongzi);
                    type_gongzi.showTypePopWindow();
                }
                break;
            case R.id.rb_jingyan:
                if (type_jingyan.isShow()) {
                    resetColor(rb_jingyan);
                    type_jingyan.dismiss();
                } else {
                    dismissAll();
                    setColor(rb_jingyan);
                    type_jingyan.showTypePopWindow();
                }

                break;
            case R.id.rb_xinbie:
                if (type_xingbie.isShow()) {
                    resetColor(rb_xinbie);
                    type_xingbie.dismiss();
                } else {
                    setColor(rb_xinbie);
                    dismissAll();
                    type_xingbie.showTypePopWindow();
                }
                break;
            case R.id.rb_nianling:
                if (type_nianling.isShow()) {
                    resetColor(rb_nianling);
                    type_nianling.dismiss();
                } else {
                    setColor(rb_nianling);
                    dismissAll();
                    type_nianling.showTypePopWindow();
                }

                break;
            case R.id.rb_fuli:
                if (type_fuli.isShow()) {
                    resetColor(rb_fuli);
                    type_fuli.dismiss();
                } else {
                    dismissAll();
                    setColor(rb_fuli);
                    type_fuli.showTypePopWindow();
                }
                break;
            case R.id.rl_history_score:
            case R.id.rl_search_info:
                if (selector_quyu.isShow()) {
                    selector_quyu.dismiss();
                }
                hideSoftkeybrod();
                break;
            case R.id.rl_touch_close:
            case R.id.rl_touch_close_1:
            // Cancel areas close the region popup first if it is open; otherwise, with results
            // visible in multi-select they leave multi-select, and in any other state they close
            // the screen.
            case R.id.tv_cancle:
                if (selector_quyu.isShow()) {
                    selector_quyu.dismiss();
                } else {
                    if (content_layout.getVisibility() == View.VISIBLE && _moreMode) {
                        set_moreMode(false);
                    } else {
                        hideSoftkeybrod();
                        finish();
                    }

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
        }
    }

    /**
     * 关闭所有pop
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
     * Requests suggestions for the key in the current region and type; a success replaces
     * searchInfos even when it parses to nothing, and a failure leaves the previous suggestions on
     * screen.
     */
    public void getSearchData(final String key) {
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
     * Stores the history as JSON under the type plus a fixed suffix, e.g.
     * "3db_local_search_qzzp_name" for type 3; commit writes synchronously before returning.
     */
    public void saveData() {
        editor.putString(type + "db_local_search_qzzp_name", SearchInfoBean.getJsonData(type, histroyInfos));
        editor.commit();
    }

    /**
     * Opens a per-user preferences file on first use, then loads the history for the current type.
     * An empty or missing entry hides the clear button; a stored string shows it even if parsing
     * yields no rows.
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
     * True after showSoftkeybrod and false after hideSoftkeybrod; lets the list touch listener
     * skip hiding a keyboard that is already hidden.
     */
    boolean isShow = false;

    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (isShow) {
                hideSoftkeybrod();
            }
            return false;
        }
    };

    public void initKeyBord() {
        // Keeps the keyboard hidden on entry and stops the window from resizing or panning when it
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void hideSoftkeybrod() {
        isShow = false;
        inputManager.hideSoftInputFromWindow(cet_search_keywors.getWindowToken(), 0);
    }

    /**
     * toggleSoftInputFromWindow flips the keyboard state rather than forcing it open, while isShow
     * is set to true either way.
     */
    public void showSoftkeybrod() {
        isShow = true;
        inputManager.toggleSoftInputFromWindow(cet_search_keywors.getWindowToken(),
                InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * Suggestion rows reuse convertView through a ViewHolder; the count text is hidden for every
     * row.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(SearchQZActivity.this).inflate(R.layout.qzzp_search_item, null, false);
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
     * History rows with a delete icon; the icon's listener is rebound on each getView so it
     * captures the row's current position.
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
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(SearchQZActivity.this).inflate(R.layout.qzzp_histroy_item, null, false);
                viewHolder.tv_pos_name = (TextView) convertView.findViewById(R.id.tv_pos_name);
                viewHolder.iv_delte = (ImageView) convertView.findViewById(R.id.iv_del);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_pos_name.setText(histroyInfos.get(position).getPos_name());
            viewHolder.iv_delte.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Removes by the position captured when the row was bound;
                    // notifyDataSetChanged rebinds the rows, so the captured positions follow the
                    // shortened list.
                    histroyInfos.remove(position);
                    if (histroyInfos.size() == 0) {
                        rl_clear_history.setVisibility(View.GONE);
                    }
                    hisotryAdapter.notifyDataSetChanged();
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
     * 滚动加载更多
     */
    public void doLoadMore() {
        // Next page from the scroll listener; isFirstFresh is false, so no 12300 message follows.
        getData(R_LOADMORE, false);
    }

    /**
     * Forwards with the middle flag false.
     */
    private void getData(final int loadType, boolean isFirstFresh) {
        getData(loadType, false, isFirstFresh);
    }

    private void getData(final int loadType, boolean isF, final boolean isFirstFresh) {
        // curFirstID is left empty for both load types.
        String curFirstID = "";
        switch (loadType) {
            // Example: after a refresh page is 1; two load-mores make it 3, and a failed third
            // raises it to 4 and then returns it to 3.
            case R_REFREASH:
                page = 1;
                curFirstID = "";//刷新，最新id传空
                break;

            case R_LOADMORE:
                page++;
                break;
        }

        LogHelper.e("getData: ", "性别:" + key_xingbie + "工资:" + key_gongzi + "经验:" + key_jingyan + "福利:" + key_fuli + "年龄" + key_nianling + "学历:" + key_xueli);

        // All current filter keys, the page and key_ep_id go out with each request, so a key
        // change only takes effect on the next fetch.
        FenvoLixRequest.getInstance().getSearchResumeList(false, 0, curFirstID, current_url, current_action, key_quyu, key_zhiwei, key_zhiwei_1, key_xingbie, key_gongzi, key_jingyan, key_fuli, key_nianling, key_xueli, page, "", key_ep_id, new HttpBack() {
            @Override
            public void success(String response) {
                handlSuccessData(loadType, response, isFirstFresh);
                // Only a refresh jumps the list back to the first row once the new rows are in.
                if (loadType == R_REFREASH) {
                    lv_forall.setSelection(0);
                }
            }

            @Override
            public void failed(String response) {
                LogHelper.e("failed: ", response);
                switch (loadType) {
                    case R_REFREASH:
                        break;
                    case R_LOADMORE:
                        // A failed load-more returns the counter to the last fetched page; a
                        // failed refresh leaves page at 1 and keeps the old rows.
                        if (page > 1) {
                            page--;
                        }
                        break;
                }
            }

            @Override
            public void finish() {
                finishiRefreashView();
                // finish stops both refresh animations and hides the footer; a first refresh
                // additionally posts 12300 to uiHnadler.
                if (isFirstFresh) {
                    uiHnadler.sendEmptyMessage(12300);
                }
            }

        });
    }

    public void finishiRefreashView() {
        zp_srl.finishRefresh();
        zp_srl.finishLoadMore();
        hideFootLoad();
    }

    public void hideFootLoad() {
        if (ll_layout_all != null) {
            ll_layout_all.setVisibility(View.GONE);
        }
    }


    /**
     * Parse errors are printed and swallowed, and the adapter is notified in every case so the
     * list redraws with whatever qiuZhiBeans now holds.
     */
    public void handlSuccessData(int loadType, String response, boolean isFirstFresh) {
        try {
            LogHelper.e("handlSuccessData: ", response);
            handData_ZP(loadType, response, isFirstFresh);

        } catch (Exception e) {
            e.printStackTrace();
        }
        myNotifyDataSetChanged();
    }

    /**
     * Handles a page of results. An empty list means "no more data": page is stepped back, a
     * refresh also clears the rows, and a load-more shows a toast. A non-empty list replaces the
     * current rows on a refresh and is appended on a load-more. The empty-state text follows the final row count.
     * An empty response string changes nothing.
     */
    public void handData_ZP(int loadType, String response, boolean isFirstFresh) throws Exception {
        if (!response.isEmpty()) {
            QiuZhiAllBean qiuZhiAllBean = QiuZhiAllBean.newInstance(response);
            if (qiuZhiAllBean.getList().size() <= 0) {//没有更多数据
                // Example: an empty refresh takes page from 1 to 0 and clears the rows, so a later
                // load-more asks for page 1 again.
                if (loadType == R_REFREASH) {
                    page--;
                    qiuZhiBeans.clear();
                } else {
                    page--;
                    // Posted through uiHnadler so the toast runs on that handler's thread.
                    uiHnadler.post(() -> ToastHelper.show("已经全部加载完毕"));
                }
            } else {
                if (loadType == R_REFREASH) {
                    qiuZhiBeans.clear();
                }
                qiuZhiBeans.addAll(qiuZhiAllBean.getList());
            }
            tv_no_data.setVisibility(qiuZhiBeans.size() == 0 ? View.VISIBLE : View.GONE);

        }


    }

    /**
     * 通知列表数据更新
     */
    private void myNotifyDataSetChanged() {
        if (lv_qiuZhi_adapter != null) {
            lv_qiuZhi_adapter.notifyDataSetChanged();
        }
    }

    /**
     * Matches ids exactly, so only a row whose id equals a selected id counts as
     * selected.
     */
    private boolean isContainsIds(String ids) {
        // Linear scan over the selection, which holds at most 20 entries.
        for (int i = 0; i < containList.size(); i++) {
            if (containList.get(i).getIds().equals(ids)) {
                return true;
            }
        }
        return false;
    }

    //求职列表适配器
    private class LV_QiuZhi_Adapter extends BaseAdapter {
        /**
         * Row index to draw as pressed after a long press, -1 for none; isShowBlack chooses
         * pressed or released for that row.
         */
        private int longClickIndex = -1;
        private boolean isShowBlack = false;

        private void longClickIndexNotity(int postion, boolean showBlack) {
            longClickIndex = postion;
            isShowBlack = showBlack;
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
            // A fresh row is inflated for every position and convertView is ignored, so each
            // branch below starts from the layout defaults and no visibility or margin carries
            // over from another row.
            QianLiMaHolder viewHolder = new QianLiMaHolder();
            View view1 = LayoutInflater.from(SearchQZActivity.this).inflate(R.layout.qiuzhi_list_item, parent, false);
            viewHolder.iv_logo = (ImageView) view1.findViewById(R.id.iv_logo);
            viewHolder.qz_xingbie = view1.findViewById(R.id.qz_xingbie);
            viewHolder.iv_sel = view1.findViewById(R.id.iv_sel);
            viewHolder.tv_job = (TextView) view1.findViewById(R.id.tv_job);
            viewHolder.tv_epName = (TextView) view1.findViewById(R.id.tv_epName);
            viewHolder.tv_uptime = (TextView) view1.findViewById(R.id.tv_uptime);
            viewHolder.img_qiang = (ImageView) view1.findViewById(R.id.img_qiang);
            viewHolder.rl_split = (RelativeLayout) view1.findViewById(R.id.rl_split);
            viewHolder.rl_all = (RelativeLayout) view1.findViewById(R.id.rl_all);
            viewHolder.iv_quanxian = view1.findViewById(R.id.img_quanxian);
            viewHolder.tv_salary = (TextView) view1.findViewById(R.id.tv_salary);
            viewHolder.pinot0 = view1.findViewById(R.id.pinot0);
            viewHolder.pinot1 = view1.findViewById(R.id.pinot1);
            viewHolder.pinot2 = view1.findViewById(R.id.pinot2);
            viewHolder.pinot3 = view1.findViewById(R.id.pinot3);
            viewHolder.iv_mine = view1.findViewById(R.id.img_mine);
            viewHolder.pinot_layout = view1.findViewById(R.id.pinot_layout);
            viewHolder.require = view1.findViewById(R.id.Require);
            view1.setTag(viewHolder);

            // Only the long-pressed row has its pressed state set.
            if (longClickIndex != -1 && longClickIndex == position) {
                if (isShowBlack) {
                    viewHolder.rl_all.setPressed(true);
                } else {
                    viewHolder.rl_all.setPressed(false);
                }
            }

            //显示checkbox
            if (_moreMode) {
                // Check icons appear only in multi-select, but their image below is still chosen
                // for every row.
                viewHolder.iv_sel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_sel.setVisibility(View.GONE);
            }

            // Icon precedence: selected, then grey for rows without a resume (the same id rule as
            // the click handlers), then the default unchecked icon.
            if (isContainsIds(qiuZhiBeans.get(position).getId())) {
                //已选中
                viewHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanzhong);
            } else {
                //没有简历  灰色，不可点击
                if (qiuZhiBeans.get(position).getId() == null || qiuZhiBeans.get(position).getId().isEmpty() || qiuZhiBeans.get(position).getId().lastIndexOf("-") > 0) {
                    viewHolder.iv_sel.setImageResource(R.drawable.bc_yi_xuanze);
                } else {
                    //默认状态
                    viewHolder.iv_sel.setImageResource(R.drawable.bc_common_xuanze);

                }

            }

            //亮点
            if (qiuZhiBeans.get(position).getLightspot() == null || qiuZhiBeans.get(position).getLightspot().isEmpty() || qiuZhiBeans.get(position).getLightspot().equals("(null)")) {
                // Null, empty and the literal text (null) all hide the highlights row.
                viewHolder.pinot_layout.setVisibility(View.GONE);
            } else {
                viewHolder.pinot_layout.setVisibility(View.VISIBLE);
                String[] strings = qiuZhiBeans.get(position).getLightspot().split(",");
                // Shows up to four comma-separated highlights and hides the unused slots; for
                // example "a,b" fills pinot0 and pinot1 and hides pinot2 and pinot3. A value of
                // only commas splits to an empty array, since String.split drops trailing empty
                // strings, and hides the row.
                if (strings.length > 0) {
                    if (strings.length >= 4) {
                        viewHolder.pinot0.setText(strings[0]);
                        viewHolder.pinot1.setText(strings[1]);
                        viewHolder.pinot2.setText(strings[2]);
                        viewHolder.pinot3.setText(strings[3]);
                    } else if (strings.length == 3) {
                        viewHolder.pinot0.setText(strings[0]);
                        viewHolder.pinot1.setText(strings[1]);
                        viewHolder.pinot2.setText(strings[2]);
                        viewHolder.pinot3.setVisibility(View.GONE);
                    } else if (strings.length == 2) {
                        viewHolder.pinot0.setText(strings[0]);
                        viewHolder.pinot1.setText(strings[1]);
                        viewHolder.pinot2.setVisibility(View.GONE);
                        viewHolder.pinot3.setVisibility(View.GONE);
                    } else {
                        viewHolder.pinot0.setText(strings[0]);
                        viewHolder.pinot1.setVisibility(View.GONE);
                        viewHolder.pinot2.setVisibility(View.GONE);
                        viewHolder.pinot3.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.pinot_layout.setVisibility(View.GONE);
                }
            }

            //性别图片设置
            if ("男".equals(qiuZhiBeans.get(position).getSex())) {
                // Sex values other than 男 and 女 keep the layout's default icon.
                viewHolder.qz_xingbie.setImageResource(R.drawable.bc_xingbie_nan);
            } else if ("女".equals(qiuZhiBeans.get(position).getSex())) {
                viewHolder.qz_xingbie.setImageResource(R.drawable.bc_xingbie_nv);
            }

            //联点面试---联点面试设置
            if (qiuZhiBeans.get(position).getLiandainMs() == null || qiuZhiBeans.get(position).getLiandainMs().isEmpty() || qiuZhiBeans.get(position).getLiandainMs().equals("(null)")) {
                // The interview text is hidden when null, empty or the literal (null), and
                // otherwise shown as it is.
                viewHolder.require.setVisibility(View.GONE);
            } else {
                viewHolder.require.setVisibility(View.VISIBLE);
                viewHolder.require.setText(qiuZhiBeans.get(position).getLiandainMs());
            }


            if (viewHolder.pinot_layout.getVisibility() == View.GONE && viewHolder.require.getVisibility() == View.GONE) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.iv_logo.getLayoutParams();
                lp.bottomMargin = DimensionHelper.dip2px(15);
                viewHolder.iv_logo.setLayoutParams(lp);

                //亮点设置
                RelativeLayout.LayoutParams pllp = (RelativeLayout.LayoutParams) viewHolder.pinot_layout.getLayoutParams();
                pllp.bottomMargin = 0;
                pllp.topMargin = 0;
                viewHolder.pinot_layout.setLayoutParams(pllp);

                //面试设置
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) viewHolder.require.getLayoutParams();
                rlp.bottomMargin = 0;
                rlp.topMargin = 0;
                viewHolder.require.setLayoutParams(rlp);


            } else if (viewHolder.require.getVisibility() == View.GONE && viewHolder.pinot_layout.getVisibility() == View.VISIBLE) {
                //头像设置
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.iv_logo.getLayoutParams();
                // With only highlights shown, the avatar's bottom margin is cleared.
                lp.bottomMargin = 0;
                viewHolder.iv_logo.setLayoutParams(lp);

                //亮点设置
                RelativeLayout.LayoutParams pllp = (RelativeLayout.LayoutParams) viewHolder.pinot_layout.getLayoutParams();
                pllp.bottomMargin = DimensionHelper.dip2px(18);
                pllp.topMargin = DimensionHelper.dip2px(12);
                viewHolder.pinot_layout.setLayoutParams(pllp);

                //面试设置
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) viewHolder.require.getLayoutParams();
                rlp.bottomMargin = 0;
                rlp.topMargin = 0;
                viewHolder.require.setLayoutParams(rlp);
            } else if (viewHolder.pinot_layout.getVisibility() == View.GONE && viewHolder.require.getVisibility() == View.VISIBLE) {

                //亮点设置
                RelativeLayout.LayoutParams pllp = (RelativeLayout.LayoutParams) viewHolder.pinot_layout.getLayoutParams();
                pllp.bottomMargin = 0;
                pllp.topMargin = 0;
                viewHolder.pinot_layout.setLayoutParams(pllp);

                //面试设置
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) viewHolder.require.getLayoutParams();
                rlp.bottomMargin = DimensionHelper.dip2px(18);
                rlp.topMargin = DimensionHelper.dip2px(12);
                viewHolder.require.setLayoutParams(rlp);
            } else {
                //亮点设置
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.pinot_layout.getLayoutParams();
                lp.topMargin = DimensionHelper.dip2px(12);
                lp.bottomMargin = 0;
                viewHolder.pinot_layout.setLayoutParams(lp);

                //面试设置
                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) viewHolder.require.getLayoutParams();
                lp1.bottomMargin = DimensionHelper.dip2px(18);
                lp1.topMargin = DimensionHelper.dip2px(12);
                viewHolder.require.setLayoutParams(lp1);
            }

            //自己发布的求职
            if (qiuZhiBeans.get(position).getUser_id().equals(H_Util.getUserId())) {
                //显示  权限设置
                switch (qiuZhiBeans.get(position).getIs_show()) {
                    // For the user's own resumes the badge follows is_show: 0 none, 1 or 2 bc_mh,
                    // 3 bc_ys, 4 or 5 bc_gbg; other values keep the layout default.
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
                //显示更多
                viewHolder.iv_mine.setVisibility(View.VISIBLE);
            } else {

                // Other users' resumes hide both the badge and the delete button.
                viewHolder.iv_quanxian.setVisibility(View.GONE);
                viewHolder.iv_mine.setVisibility(View.GONE);
            }

            //删除求职
            viewHolder.iv_mine.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    final GeneralDialog.Builder builder = new GeneralDialog.Builder(SearchQZActivity.this);
                    builder.setMessage("是否删除？")
                            .setNegativeButton("否", null)
                            .setPositiveButton("是", (button, dialog1) -> {
                                dialog1.dismiss();
                                // After the 是 confirmation, deletes by the resume id and the
                                // position captured when this row was bound.
                                sendShanChu(qiuZhiBeans.get(position).getId(), position);
                            }).show();
                }
            });

            //标题  姓名+性别+年龄+学历+工作年限
            QiuZhiBean qiuZhiBean = qiuZhiBeans.get(position);

            // Title line joins name, sex, birthday, education and work time with single spaces.
            viewHolder.tv_epName.setText(qiuZhiBean.getName() + " " + qiuZhiBean.getSex() + " " + qiuZhiBean.getBirthday() + " "
                    + qiuZhiBean.getEducation() + " " + qiuZhiBean.getWorkTime());
            viewHolder.tv_job.setText("求职：" + qiuZhiBeans.get(position).getHope_Position());
            // Prefers the server's update text; when it is blank, the time is built from
            // getUpdate_mill, a seconds value scaled to milliseconds.
            String timeStr1 = qiuZhiBeans.get(position).getUpdate_Time().trim();
            if (timeStr1.isEmpty()) {
                // 1000L keeps the product in long arithmetic, so a large seconds value cannot
                // overflow int before DateUtils sees it.
                String timeStr = DateUtils.getRelativeTimeSpanString(qiuZhiBeans.get(position).getUpdate_mill() * 1000L).toString().trim();
                // Zero-minute results in any of the listed spellings are shown as 1分钟前; for
                // example an update made seconds ago yields 0分钟前 and is displayed as 1分钟前.
                if (timeStr.equals("0分钟前") || timeStr.equals("0 分钟前") || timeStr.equals("0分钟") || timeStr.equals("0 分钟") || timeStr.equals("0分钟后") || timeStr.equals("0 分钟后")) {
                    timeStr = "1分钟前";
                }
                viewHolder.tv_uptime.setText(timeStr);
            } else {
                viewHolder.tv_uptime.setText(timeStr1);
            }
            // A salary value missing from slaryMAP gives null, which TextView shows as empty text.
            viewHolder.tv_salary.setText(slaryMAP.get(qiuZhiBeans.get(position).getSalary()));

            if (qiuZhiBeans.get(position).getAvatar().isEmpty()) {
                viewHolder.iv_logo.setImageResource(R.drawable.temp_normal);
            } else {
                String url = qiuZhiBeans.get(position).getAvatar();
                if (url.contains(Contentbean.File_URL) || url.startsWith("http://") || url.startsWith("https://") || url.contains("/upload/")) {
                    ImageUtil.showAvataImage(url, viewHolder.iv_logo);
                } else {
                    int w = viewHolder.iv_logo.getWidth();
                    int h = viewHolder.iv_logo.getHeight();

                    // The row was just inflated and not yet laid out, so width and height read 0
                    // here and the 92 by 92 fallback is what the thumbnail uses.
                    if (w == 0) {
                        w = 92;
                    }
                    if (h == 0) {
                        h = 92;
                    }
                    viewHolder.iv_logo.setImageBitmap(CTools.getRoundedCornerBitmap(CTools.getImageThumbnail(url, w, h)));
                }

            }

            //权限图标   点击提示或查看权限列表
            if (qiuZhiBeans.get(position).getId() != null && !qiuZhiBeans.get(position).getId().isEmpty() && qiuZhiBeans.get(position).getId().lastIndexOf("-") <= 0) {
                // The badge click is only wired for rows with a resume id; 1 to 3 show a toast,
                // while 4 and 5 open the allow or deny list for this resume with type 1.
                viewHolder.iv_quanxian.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (qiuZhiBeans.get(position).getIs_show()) {
                            case "1"://好友可见
                                ToastHelper.show("仅好友可见");
                                break;
                            case "2"://陌生人可见
                                ToastHelper.show("仅陌生人可见");
                                break;
                            case "3"://隐身
                                ToastHelper.show("仅自己可见");
                                break;
                            case "4"://让谁看
                                Intent intent = new Intent(SearchQZActivity.this, ZcssQunXianListActivity.class);
                                intent.putExtra("title", "让谁看");
                                intent.putExtra("speak_id", qiuZhiBeans.get(position).getId());
                                intent.putExtra("type", 1);
                                startActivity(intent);
                                break;
                            case "5"://不让谁看
                                Intent intent_1 = new Intent(SearchQZActivity.this, ZcssQunXianListActivity.class);
                                intent_1.putExtra("title", "不让谁看");
                                intent_1.putExtra("speak_id", qiuZhiBeans.get(position).getId());
                                intent_1.putExtra("type", 1);
                                startActivity(intent_1);
                                break;
                        }
                    }
                });
            }

            return view1;

        }

        class QianLiMaHolder {
            ImageView iv_logo, qz_xingbie, img_qiang, iv_quanxian, iv_sel, iv_mine;
            TextView tv_job, tv_epName, tv_uptime, tv_salary, pinot0, pinot1, pinot2, pinot3, require;
            RelativeLayout rl_split, rl_all;
            LinearLayout pinot_layout;

        }

    }

    /**
     * Runs the delete request from a ThreadPool task.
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
     * @param resume_id 求职的id
     * @param position  当前删除的求职在集合中的位置
     */
    private void sendShanChuThread(String resume_id, final int position) {
        // Posts DelJobRelease with the resume id and the current user's name, password and id.
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL
                + "personal_info.ashx");

        params.addBodyParameter("action", "DelJobRelease");
        params.addBodyParameter("resume_id", "" + resume_id);
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ToastHelper.show("" + jsonObject.optString("info"));
                    // Any response that parses as JSON shows its info text and removes the row at
                    // the captured position; a later failure, including a non-numeric resume id in
                    // parseInt, lands in the catch and shows the network toast.
                    qiuZhiBeans.remove(position);
                    lv_qiuZhi_adapter.notifyDataSetChanged();
                    //更新通知栏,和app主界面
                    MyNotification.getInstance().cancleNotify(SearchQZActivity.this, Integer.parseInt(resume_id), type - 2);
                    // The notification for this resume is cancelled with the numeric id and type
                    // minus 2 (1 for type 3) just before this, and then a socket message is sent
                    // with the user's id.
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
     * 多选时，选中或取消选中一项
     *
     * @param cl          当前选中的id
     * @param user_id     当前选中的id的用户id
     * @param name        当前选中的id的用户name
     * @param touxiang    当前选中的id的用户头像
     * @param string1     当前id  标题名称
     * @param string2     当前id  内容
     * @param position    当前选中的内容在listView集合中的位置
     * @param addString   附加信息
     * @param GK_IsOpen   权限类型，大于0表示设置了权限
     */
    private void setContainList(String cl, String user_id, String name, String touxiang, String string1, String string2, int position, String addString, int GK_IsOpen) {
        // Toggle: an already selected id is removed, otherwise the entry is added unless 20 are
        // selected. Example: with 20 selected, tapping a new row only shows the limit toast, while
        // tapping a selected one still removes it.
        if (isContainsIds(cl)) {//之前选中过，这一次需要删除
            containList.remove(getContainPosition(cl));
            LogHelper.i("remove:" + cl);
        } else {
            if (containList.size() >= 20) {
                ToastHelper.show("最多可以选择20个...");
                return;
            }
            containList.add(new MSFXBean(cl, user_id, name, touxiang, string1, string2, position, addString, GK_IsOpen));
            LogHelper.i("add:" + cl);
        }
        // The header shows the new count against the limit, e.g. 求职简历(3/20), and the list redraws
        // its check icons.
        choece_title.setText("求职简历(" + containList.size() + "/20)");
        myNotifyDataSetChanged();
    }

    /**
     * Overload with an empty extra string.
     */
    private void setContainList(String cl, String user_id, String name, String touxiang, String string1, String string2, int position, int GK_IsOpen) {
        setContainList(cl, user_id, name, touxiang, string1, string2, position, "", GK_IsOpen);
    }

    /**
     * 获取当前对象在何等位置
     *
     * @param ids 当前对象的id
     */
    private int getContainPosition(String ids) {
        // Returns 0 when nothing matches; setContainList only calls it after isContainsIds found
        // the id.
        for (int i = 0; i < containList.size(); i++) {
            if (containList.get(i).getIds().equals(ids)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 单独分享
     *
     * @param user_id     分享的用户id
     * @param nickName    分享的用户名称
     * @param game_id     分享的id
     * @param string1     分享的标题
     * @param string2     分享的内容
     * @param touxiang    分享的头像
     * @param dismiss     弹框结果回调
     * @param jianliState 附加信息
     */
    private void myFenXiang(String user_id, String nickName, String game_id, String string1, String string2, String touxiang, FenXiangBottomView.Dismiss dismiss, String jianliState) {
        if (fenXiangBottomView == null) {
            fenXiangBottomView = new FenXiangBottomView(this);
        }

        // Sets share mode 1, the value used for a single item; the multi-item path in myFenXiang()
        // sets 2.
        H_Util.setFX_Mode(1);
        // Builds the share bean with a fixed "0" first argument and the extra state, then tags it
        // with the author's id.
        FX_TongYong_Bean fx_tongYong_bean = FX_TongYong_Bean.getFX_Bean_ZP_Single("0", game_id, string1, string2, touxiang, jianliState);
        fx_tongYong_bean.setAuthorId(user_id);
        fenXiangBottomView.showThisView(nickName, user_id, fx_tongYong_bean, null, dismiss);
    }

    /**
     * Uses the content text itself as the extra state.
     */
    private void myFenXiang(String user_id, String nickName, String game_id, String string1, String string2, String touxiang) {
        myFenXiang(user_id, nickName, game_id, string1, string2, touxiang, null, string2);
    }

    /**
     * Passes an explicit extra state and no dismiss callback.
     */
    private void myFenXiang(String user_id, String nickName, String game_id, String string1, String string2, String touxiang, String string3) {
        myFenXiang(user_id, nickName, game_id, string1, string2, touxiang, null, string3);
    }

    /**
     * 是否进入多选模式并显示底部按钮
     **/
    private void set_moreMode(boolean f) {
        // Entering multi-select clears both the selection and the permission-filtered subset and
        // shows the bottom bar; leaving clears only the selection and hides the bar.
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
        // 更新一下 界面
        myNotifyDataSetChanged();
    }

    /**
     * 设置底部按钮栏是否显示
     **/
    private void set_ll_bottom(int visible) {
        zpqz_bv.setVisibility(visible);
    }

    /**
     * Returns the zero-based index of the label as text, or "0" when absent; e.g. in [a, b, c], b
     * gives "1".
     */
    private String getCompare1(String what, int array) {
        String s = "0";
        String[] ss = getResources().getStringArray(array);
        for (int i = 0; i < ss.length; i++) {
            if (ss[i].equals(what)) {
                s = "" + i;
                break;
            }
        }
        return s;
    }

    /**
     * Same search but one-based with "1" as the default; in [a, b, c], b gives "2", and a missing
     * label also gives "1".
     */
    private String getCompare(String what, int array) {
        String s = "1";
        String[] ss = getResources().getStringArray(array);
        for (int i = 0; i < ss.length; i++) {
            if (ss[i].equals(what)) {
                s = "" + (i + 1);
                break;
            }
        }
        return s;
    }

    /**
     * 返回到顶部
     */
    public void gotTop() {
        // Jumps to the first row and raises touchTop so the scroll listener starts a refresh.
        lv_forall.setSelection(0);
        touchTop = true;
    }

    /**
     * 按钮被改变，颜色需要重置
     */
    private void resetColor(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.black));
    }

    private void setColor(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.color_friendInfo_accept));
    }

    /**
     * Returns all six filter buttons to black; called after every selection and after a history or
     * suggestion pick.
     */
    private void resetAllColor() {
        resetColor(rb_fuli);
        resetColor(rb_jingyan);
        resetColor(rb_gongzi);
        resetColor(rb_xinbie);
        resetColor(rb_nianling);
        resetColor(rb_xueli);
    }

    /**
     * Handles region and welfare choices; when getWeakReference returns null the activity is gone
     * and the message is dropped.
     */
    private static class UiHndler extends UIHandler<SearchQZActivity> {

        UiHndler(SearchQZActivity cls) {
            super(cls);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SearchQZActivity activity = getWeakReference();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case TYPE_QUYU://地区
                    dConfig.shouldShowQG = false;
                    activity.curCityInfo = (QuYuInfo) msg.obj;
                    // A non-empty full name outside 合肥, 安徽 and 全国 shows the out-of-area dialog,
                    // but the choice is still applied below.
                    if (!activity.curCityInfo.getCityAllName().isEmpty() && !activity.curCityInfo.getCityAllName().contains("合肥") && !activity.curCityInfo.getCityAllName().contains("安徽")
                            && !activity.curCityInfo.getCityAllName().contains("全国")) {
                        H_Util.showIfOutOfHeFeiDialog(activity);
                    }
                    String text = activity.curCityInfo.getCityName();
                    activity.key_quyu = activity.curCityInfo.getCityID();
                    // String.replace removes every 市, then the same 全 rules as in onCreate apply,
                    // with 全国 kept explicitly, before getThreeString formats the label.
                    if (text.contains("市")) {
                        text = text.replace("市", "");
                    }
                    activity.addressText.setText(StringsUtils.getThreeString((text.equals("全国") ? "全国" : ((text.contains("全") && !text.contains("县") && !text.equals("全安") && !text.equals("全椒")) ? text.replace("全", "") : text))));
                    // With a keyword in the box the results are shown and refreshed through
                    // gotTop; with an empty box only key_quyu changes until the next fetch.
                    if (!activity.cet_search_keywors.getText().toString().trim().isEmpty()) {
                        activity.rl_history_score.setVisibility(View.GONE);
                        activity.rl_search_info.setVisibility(View.GONE);
                        activity.content_layout.setVisibility(View.VISIBLE);
                        //回到top、重置筛选按钮颜色
                        activity.resetAllColor();
                        activity.gotTop();
                    }
                    break;
                case TYPE_FULI:
                    // 不限 or an empty value clears the welfare filter; otherwise the
                    // comma-separated labels become zero-based indexes into fuli1, e.g. labels at
                    // positions 1 and 3 give "1,3" when fuli1 has more than three entries.
                    if ("不限".equals("" + msg.obj) || ("" + msg.obj).isEmpty()) {
                        activity.rb_fuli.setText("福利");
                        activity.key_fuli = "";
                    } else {
                        activity.rb_fuli.setText("" + msg.obj);
                        String[] strs = ("" + msg.obj).split(",");
                        ArrayList<String> fulis = new ArrayList<>();
                        for (String s : strs) {
                            fulis.add(s);
                        }
                        activity.key_fuli = activity.getOntherCompare(fulis, R.array.fuli1);

                    }
                    //回到top、重置筛选按钮颜色
                    activity.resetAllColor();
                    activity.gotTop();
                    break;

            }
        }
    }

    private static class SelectHandler extends UIHandler<SearchQZActivity> {
        public SelectHandler(SearchQZActivity cls) {
            super(cls);
        }

        /**
         * Reads type, obj, index, l_top_first and l_top_all from the message Bundle; each case
         * relabels its button (the default name for 不限), converts the label to a filter key,
         * stores the popup position and refreshes through gotTop.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SearchQZActivity activity = getWeakReference();
            if (activity != null) {
                Bundle b = msg.getData();
                int s_type = b.getInt("type");
                String s_info = b.getString("obj");
                int s_index = b.getInt("index");
                int s_lt_first = b.getInt("l_top_first");
                int s_lt_all = b.getInt("l_top_all");
                switch (s_type) {
                    case TYPE_GONGZI:
                        if ("不限".equals("" + s_info)) {
                            activity.rb_gongzi.setText("工资");
                        } else {
                            activity.rb_gongzi.setText("" + s_info);
                        }
                        // Salary labels map through getGZCompare rather than by plain index.
                        activity.key_gongzi = activity.getGZCompare("" + s_info, R.array.qiwangxinzi_kk_s);
                        activity.index_gongzi = s_index;
                        activity.l_top_first_gongzi = s_lt_first;
                        activity.l_top_all_gongzi = s_lt_all;
                        //回到top、重置筛选按钮颜色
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
                        // Experience uses one-based indexes into nianxian_s.
                        activity.key_jingyan = activity.getExpOntherCompare(list, R.array.nianxian_s);
                        activity.index_jingyan = s_index;
                        activity.l_top_first_jingyan = s_lt_first;
                        activity.l_top_all_jingyan = s_lt_all;
                        //回到top、重置筛选按钮颜色
                        activity.resetAllColor();
                        activity.gotTop();
                        break;
                    case TYPE_XINBIE:
                        if ("不限".equals("" + s_info)) {
                            activity.rb_xinbie.setText("性别");
                        } else {
                            activity.rb_xinbie.setText("" + s_info);
                        }
                        ArrayList<String> sexs = new ArrayList<>();
                        sexs.add(s_info);
                        // Sex uses the same one-based indexing over xingbie_s.
                        activity.key_xingbie = activity.getExpOntherCompare(sexs, R.array.xingbie_s);
                        activity.index_sex = s_index;
                        activity.l_top_first_sex = s_lt_first;
                        activity.l_top_all_sex = s_lt_all;
                        //回到top、重置筛选按钮颜色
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
                        // Education sends the label text, with 高中/技校 split in two by
                        // getEDUOntherCompare.
                        activity.key_xueli = activity.getEDUOntherCompare(edus, R.array.xueli_s);
                        activity.index_xueli = s_index;
                        activity.l_top_first_xueli = s_lt_first;
                        activity.l_top_all_xueli = s_lt_all;
                        //回到top、重置筛选按钮颜色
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
                        // Age sends the label text itself.
                        activity.key_nianling = activity.getAgeOntherCompare(ages, R.array.nianling_s);
                        activity.index_age = s_index;
                        activity.l_top_first_age = s_lt_first;
                        activity.l_top_all_age = s_lt_all;
                        //回到top、重置筛选按钮颜色
                        activity.resetAllColor();
                        activity.gotTop();
                        break;
                }
            }

        }
    }

    /**
     * 点 1时候
     */
    public void btyi_click() {
        // Marks every selected resume as interesting in one request.
        if (containList.size() == 0) {
            ToastHelper.show("请选择");
        } else {
            this.isNeedCancleMore = false;
            String resumeList = "";
            for (MSFXBean bean : containList) {
                resumeList = resumeList + bean.getIds() + ",";
            }

            // Drops the trailing comma, which exists because the list is non-empty here. Example:
            // ids 5 and 9 build "5,9," and are sent as "5,9".
            resumeList = resumeList.substring(0, resumeList.length() - 1);
            FenvoLixRequest.getInstance().requestResumeWanted(resumeList, "0", new HttpBack() {
                @Override
                public void success(String response) {

                    for (MSFXBean bean : containList) {
                        for (QiuZhiBean qiuZhiBean : qiuZhiBeans) {
                            // Only rows not yet marked (is_praise "0") are flipped to "1" and get
                            // a push, so a row marked earlier is not pushed again.
                            if (bean.getIds().equals(qiuZhiBean.getId()) && qiuZhiBean.getIs_praise().equals("0")) {
                                qiuZhiBean.setIs_praise("1");
                                ThridSocketManager.getInstance().sendIOSPush(false, "90", H_Util.getUserId(), H_Util.getNickName(), qiuZhiBean.getUser_id(), "求职：" + qiuZhiBean.getHope_Position(), "");
                            }
                        }
                    }
                    ToastUtils.showImageAndTextToast(SearchQZActivity.this, "感兴趣", R.drawable.bc_ganxingqu_pre);

                }

                @Override
                public void failed(String response) {
                    ToastUtils.showNomralToast(SearchQZActivity.this, "网络异常");
                }

                @Override
                public void finish() {
                    //全部取消选中
                    rl_search.setVisibility(View.VISIBLE);
                    // In the finish callback the search bar returns and multi-select ends,
                    // whatever the request's outcome.
                    rl_backAll.setVisibility(View.GONE);
                    set_moreMode(false);
                }
            });
        }
    }

    /**
     * 点 2时候
     */
    public void bter_click() {

        // Collect action: splits the selection by permission type before acting.
        if (containList.size() == 0) {
            ToastHelper.show("请选择");
        } else {
            isNeedCancleMore = false;
            tmepContainList.clear();
            boolean isAllQuanXian = true;
            boolean isHaveQuanXin = false;
            // isAllQuanXian stays true only if every selected entry has a permission type above 0;
            // unrestricted entries are copied into tmepContainList.
            for (MSFXBean bean : containList) {
                if (bean.getGk_type() > 0) {
                    isHaveQuanXin = true;
                } else {
                    isAllQuanXian = false;
                    tmepContainList.add(bean);
                }
            }
            // All restricted shows dialog 3; mixed shows dialog 4, whose buttons only close it;
            // none restricted collects one row through its stored list position, or several
            // through CTools in bulk.
            if (isAllQuanXian) {
                //全部都是权限设置
                initAlertDialog(3);
                shoucangDialog_0.setTitle("设置了权限的求职无法收藏");
                shoucangDialog_0.show();
            } else if (isHaveQuanXin) {
                //部分设置了权限
                initAlertDialog(4);
                shoucangDialog_1.setTitle("设置了权限的求职无法收藏");
                shoucangDialog_1.show();
            } else {
                //均无权限设置
                if (tmepContainList.size() == 1) {
                    //只有一个  单独收藏
                    H_Util.gotoShouCang(this, H_FX_SC_Util.getGZQSC_QZ_Single_MS(qiuZhiBeans.get(tmepContainList.get(0).getPosition())));
                } else {
                    //收藏
                    CTools.gotoShouCang(this, CTools.getGZQSC_QZ(tmepContainList, type), 38722);
                }
            }
        }

    }

    /**
     * 点 3时候
     */
    public void btsan_click() {

        // Share action: same permission split as the collect action.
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
            // All restricted shows dialog 5; mixed shows dialog 6, whose first button shares the
            // unrestricted entries; none restricted shares directly.
            if (isfAllQuanXian) {
                //全部都是权限设置
                initAlertDialog(5);
                fenxiangDialog_0.setTitle("设置了权限的求职无法分享");
                fenxiangDialog_0.show();

            } else if (isfHaveQuanXin) {
                //部分设置了权限
                initAlertDialog(6);
                fenxiangDialog_1.setTitle("设置了权限的求职无法分享");
                fenxiangDialog_1.show();

            } else {
                //均无权限设置  分享
                myFenXiang();
            }
        }

    }

    /**
     * 弹框类
     *
     * @param index 不同的index代表不同弹框样式
     */
    public void initAlertDialog(int index) {
        // Each index creates its dialog once and keeps it in its field; the caller sets the title
        // and shows it. The listeners read the clicked button's integer tag, 0 to 2.
        switch (index) {
            case 0:
                if (normalAlertDialog == null) {
                    normalAlertDialog = new MyAlertDialog(SearchQZActivity.this, new MyAlertDialog.MyClickLinstener() {
                        @Override
                        public void onClick(View view) {
                            if ((int) view.getTag() == 0) {
                                // 关闭dialog
                                normalAlertDialog.dismiss();
                            } else if ((int) view.getTag() == 1) {
                                // 关闭dialog
                                normalAlertDialog.dismiss();

                            } else if ((int) view.getTag() == 2) {
                                // 关闭dialog
                                normalAlertDialog.dismiss();
                            }
                        }
                    });
                }

                break;
            case 1:
                if (noteNoQRSQDialog == null) {
                    noteNoQRSQDialog = new MyAlertDialog(SearchQZActivity.this, new MyAlertDialog.MyClickLinstener() {
                        @Override
                        public void onClick(View view) {
                            if ((int) view.getTag() == 0) {

                                // 关闭dialog
                                noteNoQRSQDialog.dismiss();
                            } else if ((int) view.getTag() == 1) {

                                // 关闭dialog
                                noteNoQRSQDialog.dismiss();

                            } else if ((int) view.getTag() == 2) {

                                // 关闭dialog
                                noteNoQRSQDialog.dismiss();
                            }
                        }
                    });
                }
                break;

            case 2:
                if (noteNoQRSQDialogOther == null) {
                    // 弹框
                    noteNoQRSQDialogOther = new MyAlertDialog(SearchQZActivity.this, new MyAlertDialog.MyClickLinstener() {
                        @Override
                        public void onClick(View view) {
                            if ((int) view.getTag() == 0) {

                                // In dialog 2, tag 0 shows an error toast and leaves the dialog
                                // open.
                                ToastHelper.show("点击出错");

                            } else if ((int) view.getTag() == 1) {

                                // 关闭dialog
                                noteNoQRSQDialogOther.dismiss();

                            } else if ((int) view.getTag() == 2) {

                                // 关闭dialog
                                noteNoQRSQDialogOther.dismiss();
                            }
                        }
                    });
                }
                break;

            case 3:
                if (shoucangDialog_0 == null) {
                    // 收藏提示   全是权限内容时
                    shoucangDialog_0 = new MyAlertDialog(SearchQZActivity.this, new MyAlertDialog.MyClickLinstener() {
                        @Override
                        public void onClick(View view) {
                            if ((int) view.getTag() == 0) {
                                // 关闭dialog
                                shoucangDialog_0.dismiss();

                            } else if ((int) view.getTag() == 1) {
                                // 关闭dialog
                                shoucangDialog_0.dismiss();


                            } else if ((int) view.getTag() == 2) {
                                // 关闭dialog
                                shoucangDialog_0.dismiss();

                            }

                        }
                    });
                }
                break;

            case 4:
                if (shoucangDialog_1 == null) {
                    // 收藏提示   部分有权限时
                    shoucangDialog_1 = new MyAlertDialog(SearchQZActivity.this, new MyAlertDialog.MyClickLinstener() {
                        @Override
                        public void onClick(View view) {
                            if ((int) view.getTag() == 0) {

                                // 关闭dialog
                                shoucangDialog_1.dismiss();

                            } else if ((int) view.getTag() == 1) {
                                // 关闭dialog
                                shoucangDialog_1.dismiss();


                            } else if ((int) view.getTag() == 2) {
                                // 关闭dialog
                                shoucangDialog_1.dismiss();
                            }
                        }
                    });
                }
                break;

            case 5:
                if (fenxiangDialog_0 == null) {
                    // 分享提示   全是权限内容时
                    fenxiangDialog_0 = new MyAlertDialog(SearchQZActivity.this, new MyAlertDialog.MyClickLinstener() {
                        @Override
                        public void onClick(View view) {
                            if ((int) view.getTag() == 0) {
                                // 关闭dialog
                                fenxiangDialog_0.dismiss();
                            } else if ((int) view.getTag() == 1) {
                                // 关闭dialog
                                fenxiangDialog_0.dismiss();
                            } else if ((int) view.getTag() == 2) {
                                // 关闭dialog
                                fenxiangDialog_0.dismiss();
                            }
                        }
                    });
                }
                break;

            case 6:
                if (fenxiangDialog_1 == null) {
                    // 分享提示   部分有权限时
                    fenxiangDialog_1 = new MyAlertDialog(SearchQZActivity.this, new MyAlertDialog.MyClickLinstener() {
                        @Override
                        public void onClick(View view) {
                            if ((int) view.getTag() == 0) {
                                // 关闭dialog并分享无权限的部分
                                fenxiangDialog_1.dismiss();

                                // Shares tmepContainList, which btsan_click filled with the
                                // unrestricted entries just before this dialog opened.
                                myFenXiang();

                            } else if ((int) view.getTag() == 1) {
                                // 关闭dialog
                                fenxiangDialog_1.dismiss();

                            } else if ((int) view.getTag() == 2) {
                                // 关闭dialog
                                fenxiangDialog_1.dismiss();
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Joins the selected resume ids with commas, e.g. three entries give "a,b,c"; an empty
     * selection gives an empty string.
     */
    private String getContainString() {
        if (containList == null) {
            containList = new ArrayList<>();
        }

        String resumeList = "";
        if (containList.size() == 0) {
            resumeList = "";
        } else if (containList.size() == 1) {
            resumeList = containList.get(0).getIds();
        } else {

            resumeList = containList.get(0).getIds();
            for (int i = 1; i < containList.size(); i++) {
                resumeList = resumeList + "," + containList.get(i).getIds();
            }
        }
        return resumeList;
    }

    /**
     * Same join over the selected entries' user ids.
     */
    private String getContaitUserIDString() {
        if (containList == null) {
            containList = new ArrayList<>();
        }

        String resumeList = "";
        if (containList.size() == 0) {
            resumeList = "";
        } else if (containList.size() == 1) {
            resumeList = containList.get(0).getUser_id();
        } else {

            resumeList = containList.get(0).getUser_id();
            for (int i = 1; i < containList.size(); i++) {
                resumeList = resumeList + "," + containList.get(i).getUser_id();
            }
        }
        return resumeList;
    }


    /**
     * Shares the unrestricted subset: one entry uses the single-item share with its id; more
     * entries use a combined bean whose title names up to two distinct people. A null list is
     * replaced and nothing is shared.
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
                myFenXiang(tmepContainList.get(0).getUser_id(), tmepContainList.get(0).getName(),
                        getContainString_1(),
                        tmepContainList.get(0).getStr1(),
                        tmepContainList.get(0).getStr2(), tmepContainList.get(0).getImage(), new FenXiangBottomView.Dismiss() {
                            @Override
                            public void dismiss() {
                            }

                            @Override
                            public void result(boolean rlt) {
                                //代表分享成功
                                if (rlt && _moreMode) {
                                    rl_search.setVisibility(View.VISIBLE);
                                    rl_backAll.setVisibility(View.GONE);
                                    set_moreMode(false);
                                }

                            }
                        }, tmepContainList.get(0).getAddString());
            } else {
                H_Util.setFX_Mode(2);
                String s_ids = "";
                // user_names holds the first user id and touxi starts as the first name; jujijujiu
                // collects image paths starting with the first image.
                String user_names = tmepContainList.get(0).getUser_id();
                String touxi = tmepContainList.get(0).getName();
                String jujijujiu = tmepContainList.get(0).getImage();
                String ids = "";
                // ids joins every entry's user id with commas and is passed as both id arguments
                // of showThisView.
                for (int i = 0; i < tmepContainList.size(); i++) {
                    if (i != tmepContainList.size() - 1) {
                        ids = ids + tmepContainList.get(i).getUser_id() + ",";
                    } else {
                        ids = ids + tmepContainList.get(i).getUser_id();
                    }

                }

                List<String> user_names1 = new ArrayList<>();
                user_names1.add(touxi);

                int i1 = 0;
                int j = 0;
                // Example with names A, B, A: i=1 adds B, giving A、B, plus an image; i=2 only adds
                // the third image; j ends at 2, so the title becomes A、B等企业. With just A and B, j
                // is 1 and the title stays A、B.
                for (int i = 1; i < tmepContainList.size(); i++) {
                    String user_name = tmepContainList.get(i).getName();
                    if (!user_names1.contains(user_name)) {
                        if (i1 == 0) {//第一个填进去
                            touxi = touxi + "、" + tmepContainList.get(i).getName();
                        }

                        i1++;
                        user_names1.add(user_name);

                        // Stops once a second extra distinct name appears after at least four
                        // entries were counted; only the first extra name is ever added to the
                        // title.
                        if (i1 >= 2 && j >= 4) {
                            break;
                        }
                    }

                    j++;
                    // With j counted from 1, at most three more images join the first, so up to
                    // four are sent.
                    if (j < 4) {
                        jujijujiu = jujijujiu + "," + tmepContainList.get(i).getImage();
                    }
                    String str1 = tmepContainList.get(i).getStr1();
                    s_ids = s_ids + str1 + "\n";

                }

                user_names1.clear();
                if (j > 1) {
                    touxi = touxi + "等企业";
                }

                fenXiangBottomView.showThisView(touxi, ids, ids, FX_TongYong_Bean.getFX_Bean_ZP(tmepContainList, jujijujiu, touxi), null, new FenXiangBottomView.Dismiss() {
                    @Override
                    public void dismiss() {
                    }

                    // On a reported success, if still in multi-select, the search bar returns and
                    // the selection ends.
                    @Override
                    public void result(boolean rlt) {
                        //代表分享成功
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
     * Same join as getContainString, over the unrestricted subset.
     */
    private String getContainString_1() {
        if (tmepContainList == null) {
            tmepContainList = new ArrayList<>();
        }

        String resumeList = "";
        if (tmepContainList.size() == 0) {
            resumeList = "";
        } else if (tmepContainList.size() == 1) {
            resumeList = tmepContainList.get(0).getIds();
        } else {

            resumeList = tmepContainList.get(0).getIds();
            for (int i = 1; i < tmepContainList.size(); i++) {
                resumeList = resumeList + "," + tmepContainList.get(i).getIds();
            }
        }
        return resumeList;
    }

    /**
     * Salary label to filter value: 3k以下 becomes "2,3,4", 不限 becomes empty, any other label its
     * index plus 2, and an unknown label "1". Example: the label at index 3 gives "5".
     */
    private String getGZCompare(String what, int array) {
        String s = "1";
        if (what.equals("3k以下")) {
            s = "2,3,4";
        } else if (what.equals("不限")) {
            s = "";
        } else {
            String[] ss = getResources().getStringArray(array);
            for (int i = 0; i < ss.length; i++) {
                if (ss[i].equals(what)) {
                    s = "" + (i + 2);
                    break;
                }
            }
        }
        return s;
    }

    /**
     * Joins the one-based indexes of the matching labels; if their count equals the array length
     * minus one the result is cleared to empty, e.g. three matches in a four-entry array. At least
     * one label has to match, otherwise substring gets an end index of -1 and throws.
     */
    private String getExpOntherCompare(ArrayList<String> what, int array) {
        String id = "";
        if (what.size() == 1 && what.get(0).equals("不限")) {
            id = "";
        } else {
            for (String s : what) {
                String[] ss = getResources().getStringArray(array);
                for (int i = 0; i < ss.length; i++) {
                    if (ss[i].equals(s)) {
                        id = id + (i + 1) + ",";
                    }
                }
            }
            id = id.substring(0, id.length() - 1);
            String ss[] = id.split(",");
            String tt[] = getResources().getStringArray(array);
            if (ss.length == tt.length - 1) {
                id = "";
            }
        }
        return id;
    }

    /**
     * Joins the labels themselves with commas, with the same length-minus-one clearing as the
     * other converters; for example labels X and Y give "X,Y".
     */
    private String getAgeOntherCompare(ArrayList<String> what, int array) {
        String id = "";
        if (what.size() == 1 && what.get(0).equals("不限")) {
            id = "";
        } else {
            for (String s : what) {
                id = id + s + ",";
            }
            id = id.substring(0, id.length() - 1);
            String ss[] = id.split(",");
            String tt[] = getResources().getStringArray(array);
            if (ss.length == tt.length - 1) {
                id = "";
            }
        }
        return id;
    }

    /**
     * Like getExpOntherCompare but zero-based; used for the welfare filter.
     */
    private String getOntherCompare(ArrayList<String> what, int array) {
        String id = "";
        if (what.size() == 1 && what.get(0).equals("不限")) {
            id = "";
        } else {
            for (String s : what) {
                String[] ss = getResources().getStringArray(array);
                for (int i = 0; i < ss.length; i++) {
                    if (ss[i].equals(s)) {
                        id = id + i + ",";
                    }
                }
            }
            id = id.substring(0, id.length() - 1);
            String ss[] = id.split(",");
            String tt[] = getResources().getStringArray(array);
            if (ss.length == tt.length - 1) {
                id = "";
            }
        }
        return id;
    }

    /**
     * Joins labels as text, writing 高中/技校 as 高中,技校. That expansion counts twice in the length
     * check; e.g. with a five-entry array, 高中/技校 plus two other labels make four parts and clear
     * the filter.
     */
    private String getEDUOntherCompare(ArrayList<String> what, int array) {
        String id = "";
        if (what.size() == 1 && what.get(0).equals("不限")) {
            id = "";
        } else {
            for (String s : what) {
                if (s.equals("高中/技校")) {
                    id = id + "高中,技校,";
                } else {
                    id = id + s + ",";
                }
            }
            id = id.substring(0, id.length() - 1);
            String ss[] = id.split(",");
            String tt[] = getResources().getStringArray(array);
            if (ss.length == tt.length - 1) {
                id = "";
            }
        }
        return id;
    }

    /**
     * 关闭时的转场动画
     */
    @Override
    public void finish() {
        super.finish();
        // Applied right after super.finish, which is where overridePendingTransition sets the exit
        // animation for this screen.
        overridePendingTransition(R.anim.activity_translate_in_no, R.anim.activity_translate_out_2);
    }

}
