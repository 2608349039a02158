/*
 * Shows the signed-in user's own posts of one kind, chosen by the "type" intent extra: the kinds
 * titled 我发布的求职, 我发布的招聘 and 我发布的活动. The list supports paging, pull-to-refresh, filters and batch
 * deletion. onCreate wires the views and fetches the filter option lists. It then shows a cached
 * first page from SharedPreferences and requests page 1. getData fetches a page, handSuccessData
 * parses it into the list for the current kind, and MyAdapter renders that list. Filter popups
 * report choices through handler, which updates smalltype or nameType and reloads page 1. In edit
 * mode ids collect in containList, mHandler refreshes the bottom counter, and sendShanChu posts
 * the joined ids and reloads.
 */
package com.fenvolix.geren.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.beans.MenuBean;
import com.core.utils.ArrayHelper;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.BottomMenuDialog;
import com.core.widgets.dialogs.GeneralDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.util.TypeSeletor_Record_GR_QZ;
import com.fenvolix.app.util.TypeSeletor_Record_GR_ZP;
import com.fenvolix.app.view.BottomPopWindow_Er;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.faxian.activity.ZcssQunXianListActivity;
import com.fenvolix.geren.bean.JLLB_HuoDongBean;
import com.fenvolix.geren.bean.JLLB_WDHD_GRXXBean;
import com.fenvolix.mianshi.activity.GR_ChaKan_CZ_Y;
import com.fenvolix.mianshi.activity.QuanZhi_XiaoXi_Activity;
import com.fenvolix.mianshi.beans.JLLB_GeRenXinXiBean;
import com.fenvolix.mianshi.beans.JLLB_QiuZhiBean;
import com.fenvolix.mianshi.beans.JLLB_ZhaoPinBean;
import com.fenvolix.mianshi.beans.QiuZhiZheItemsBean;
import com.fenvolix.mianshi.beans.WoDeQiYeListSelBean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Registers itself as the click listener for the header and bottom views and as the pull layout's
 * refresh listener, so onClick, onRefresh and onLoadMore receive those events directly.
 */
public class GR_QZ_ZP_HD_Detail_Activity extends MyBaseFragmentActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {

    /**
     * Message "what" codes for handler. Each one is also given to its selector popup's
     * constructor, so handler can tell which popup reported a choice.
     */
    private static final int TYPE_SUOYOU_ZP = 166;
    private static final int TYPE_SUOYOU_QZ = 165;
    private static final int TYPE_SHANGXIAJIA = 164;
    /**
     * Values of the "type" extra, compared throughout to pick the list, request URL, title and row
     * layout. 1 is titled 我发布的求职, 2 我发布的招聘, and 3 我发布的活动.
     */
    public static final int TYPE_QIUZHI = 1;
    public static final int TYPE_ZHAOPIN = 2;
    public static final int TYPE_HUODONG = 3;
    /**
     * Load modes for getData: R_REFREASH resets page to 1, and any other value advances page by
     * one.
     */
    private final int R_REFREASH = 817;
    private final int R_LOADMORE = 818;
    private final int numInPage = 10;
    private TypeSeletor_Record type_shangxiajia;
    private LinearLayout ll_top_left, ll_top_right;
    private TypeSeletor_Record_GR_QZ type_suoyou_qz;
    private TypeSeletor_Record_GR_ZP type_suoyou_zp;
    private TextView tv_top_left, tv_top_right, tv_top_one, tv_biaoti;
    private PullableListView lv_qiuzhizhaopin;
    private PullToRefreshLayout prl_qiuzhizhaopin;
    private MyAdapter myAdapter;
    /**
     * Defaults to 1 until onCreate reads the intent extra.
     */
    private int type = TYPE_QIUZHI;
    private int smalltype = 4; //状态 4全部 0已上架 1已下架 2被下架
    /**
     * Name filter sent with each list request. An empty string means no filter, and only then is a
     * page-1 response cached.
     */
    private String nameType = "";
    /**
     * One-based page number. It is rolled back when a load-more request fails or returns an empty
     * page, so the next load-more asks for the same page again.
     */
    private int page = 1;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private BottomPopWindow_Er bottomPopWindow_er;
    private ImageView icon_load, iv_qun_sel_fenlei, iv_qun_sel_time;
    private LinearLayout ll_layout_all;
    private View footView;
    private RotateAnimation loadMoreAnimation;
    private RelativeLayout rl_top_one, rl_back;

    /**
     * One list per kind; only the list matching type is filled and shown. handSuccessData may swap
     * in a new list object, so keep every access going through these fields.
     */
    private ArrayList<JLLB_ZhaoPinBean> jllb_zhaoPinBeans = new ArrayList<>();
    private ArrayList<JLLB_QiuZhiBean> jllb_qiuZhiBeans = new ArrayList<>();
    private ArrayList<JLLB_HuoDongBean> jllb_huoDongBeans = new ArrayList<>();
    /**
     * Header info parsed from page-1 responses. The user id of the first is passed to the detail
     * screen for kinds 1 and 2, and the id of the second for kind 3.
     */
    private JLLB_GeRenXinXiBean jllb_geRenXinXiBean = new JLLB_GeRenXinXiBean();
    private JLLB_WDHD_GRXXBean jllb_wdhd_grxxBean = new JLLB_WDHD_GRXXBean();
    private RelativeLayout rl_chuangjian, rl_bottom;
    private RotateAnimation refreshingAnimation;
    private ImageView refreshing_icon;
    /**
     * Ids of the rows ticked in edit mode. Tapping toggles an id, and select-all rebuilds the list
     * from scratch, so an id is never added twice.
     */
    private ArrayList<String> containList = new ArrayList<>();
    /**
     * Filled from picker results in onActivityResult and emptied when onFinish leaves edit mode.
     */
    private ArrayList<String> pickedList = new ArrayList<>();
    private RelativeLayout rl_quanxuan, rl_wancheng;
    private TextView tv_quanxuan, tv_pic_select_count;
    private TextView tv_ok;
    /**
     * Option lists for the left-hand filter popups, filled asynchronously by getQZListData and
     * getZPListData. Until those respond, an opened popup gets whatever is held at that moment.
     */
    private ArrayList<QiuZhiZheItemsBean> qiuZhiZheItemsBeans = new ArrayList<>();
    private ArrayList<WoDeQiYeListSelBean> woDeQiYeListSelBeans = new ArrayList<>();
    /**
     * The option last picked in each filter popup, or null after the "all" entry is picked.
     */
    private QiuZhiZheItemsBean qiuZhiZheItemsBean = null;
    private WoDeQiYeListSelBean woDeQiYeListSelBean = null;
    /**
     * Request codes matched in onActivityResult; results arrive in pickedList.
     */
    private static final int SEL_QIYE = 37174;
    private static final int SEL_QIUZHI = 37175;

    /**
     * Receives the choices made in the three filter popups. Every branch ends by reloading page 1,
     * so a new filter always replaces the list rather than appending to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogHelper.i("Message执行了一次+++");
            // Clears the header highlight and arrow icons first, because choosing an entry closes
            // the popup without going through onClick.
            resetAllColor();
            switch (msg.what) {
                case TYPE_SHANGXIAJIA:
                    // msg.obj carries the chosen label, which both header labels display.
                    tv_top_right.setText("" + msg.obj);
                    ((TextView) findViewById(R.id.tv_top_one)).setText("" + msg.obj);
                    // Maps the label to the server status code, e.g. "已下架" gives 1. Any label that
                    // is not one of the first three becomes 2.
                    if (msg.obj.equals("全部")) {
                        smalltype = 4;
                    } else if (msg.obj.equals("已上架")) {
                        smalltype = 0;
                    } else if (msg.obj.equals("已下架")) {
                        smalltype = 1;
                    } else {
                        smalltype = 2;
                    }
                    getData(R_REFREASH);
                    break;
                case TYPE_SUOYOU_QZ: // 所有求职者
                    // arg1 of 0 marks the "all" entry and clears the name filter. Otherwise obj
                    // carries the picked bean.
                    if (msg.arg1 == 0) {
                        qiuZhiZheItemsBean = null;
                        tv_top_left.setText("所有人");
                        nameType = "";
                        getData(R_REFREASH);
                    } else {
                        qiuZhiZheItemsBean = (QiuZhiZheItemsBean) msg.obj;
                        tv_top_left.setText("" + qiuZhiZheItemsBean.getName());
                        // The filter value is read back from the label as shown and trimmed, so
                        // the request sends exactly the visible name.
                        nameType = tv_top_left.getText().toString().trim();
                        getData(R_REFREASH);
                    }
                    break;
                case TYPE_SUOYOU_ZP: // 所有企业
                    if (msg.arg1 == 0) {
                        woDeQiYeListSelBean = null;
                        tv_top_left.setText("所有企业");
                        nameType = "";
                        getData(R_REFREASH);
                    } else {
                        woDeQiYeListSelBean = (WoDeQiYeListSelBean) msg.obj;
                        tv_top_left.setText("" + woDeQiYeListSelBean.getEnterprise_name());
                        nameType = tv_top_left.getText().toString().trim();
                        getData(R_REFREASH);
                    }
                    break;
            }
        }
    };

    /**
     * 刷新底部选中数量及全选状态
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The message code is ignored, so any message triggers a refresh of the counter. Kind
            // 3 has no edit mode and nothing is updated for it.
            super.handleMessage(msg);
            if (type == TYPE_QIUZHI) {
                tv_pic_select_count.setText("" + containList.size());
                // The delete button is enabled and the count shown only while something is ticked.
                if (containList.size() > 0) {
                    rl_wancheng.setEnabled(true);
                    tv_pic_select_count.setVisibility(View.VISIBLE);
                    tv_ok.setTextColor(getResources().getColor(R.color.list_item_text_pressed_bg));
                } else {
                    rl_wancheng.setEnabled(false);
                    tv_pic_select_count.setVisibility(View.GONE);
                    tv_ok.setTextColor(getResources().getColor(com.fenvolix.app.activity.R.color.black));
                }
                // Uses >= against the loaded item count, so the label flips to "取消全选" once every
                // loaded row is ticked. For example, 3 ticked of 3 loaded flips it, while 2 of 3
                // shows "全选".
                if (containList.size() >= jllb_qiuZhiBeans.size())
                    tv_quanxuan.setText("取消全选");
                else
                    tv_quanxuan.setText("全选");
            } else if (type == TYPE_ZHAOPIN) {
                tv_pic_select_count.setText("" + containList.size());
                if (containList.size() > 0) {
                    rl_wancheng.setEnabled(true);
                    tv_pic_select_count.setVisibility(View.VISIBLE);
                    tv_ok.setTextColor(getResources().getColor(R.color.list_item_text_pressed_bg));
                } else {
                    rl_wancheng.setEnabled(false);
                    tv_pic_select_count.setVisibility(View.GONE);
                    tv_ok.setTextColor(getResources().getColor(com.fenvolix.app.activity.R.color.black));
                }
                if (containList.size() >= jllb_zhaoPinBeans.size())
                    tv_quanxuan.setText("取消全选");
                else
                    tv_quanxuan.setText("全选");
            }
        }
    };

    @Override
    protected void onCreate() {
        // Order matters here. The layout must be set before initView looks up views.
        // initRefreshAnimation must run before showRefreshAnimation, which uses the icon and
        // animation it loads. getLoacalData comes last because it renders into the adapter and
        // starts the first request.
        super.onCreate();
        setContentView(R.layout.gr_qz_zp_hd_detail_activity);
        // The launching intent must carry extras. A missing "type" key falls back to kind 1.
        type = getIntent().getExtras().getInt("type", TYPE_QIUZHI);
        bottomPopWindow_er = new BottomPopWindow_Er(this);
        initSaveInfo();
        initView();
        // Only kinds 1 and 2 have a left-hand filter, so only they fetch its options. onClick
        // opens that popup for these two kinds alone.
        if (type == TYPE_QIUZHI)
            getQZListData(); //得到求职者的列表数据
        else if (type == TYPE_ZHAOPIN)
            getZPListData();
        initRefreshAnimation();
        showRefreshAnimation();
        getLoacalData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * On success the enterprise option list is replaced wholesale. Failures leave the current
     * list, possibly still empty.
     */
    private void getZPListData() {
        FenvoLixRequest.getInstance().getAllQiYeInfo(new HttpBack() {
            @Override
            public void success(String response) {
                woDeQiYeListSelBeans = WoDeQiYeListSelBean.newInstance(response);
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {

            }
        });

    }

    private void getQZListData() {
        FenvoLixRequest.getInstance().getAllQiuZhiZhe(new HttpBack() {
            @Override
            public void success(String response) {
                ArrayList<QiuZhiZheItemsBean> temps = QiuZhiZheItemsBean.newInstance(response);
                // An empty result keeps the previous options and only shows a toast, so a popup
                // never loses options it already had.
                if (temps.size() == 0) {
                    ToastHelper.show("未获取到数据..");
                } else
                    qiuZhiZheItemsBeans = temps;
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void finish() {

            }
        });


    }


    /**
     * 初始化
     */
    private void initView() {
        // All three popups share handler and differ only by their message code. Dismissing any of
        // them closes all three and resets the header colors.
        type_shangxiajia = new TypeSeletor_Record(this, getResources().getStringArray(R.array.shagnxiajia),
                handler, TYPE_SHANGXIAJIA, 73, new TypeSeletor_Record.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissAll();
            }
        });
        type_suoyou_qz = new TypeSeletor_Record_GR_QZ(this, handler, TYPE_SUOYOU_QZ, 73, new TypeSeletor_Record_GR_QZ.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissAll();
            }
        });
        type_suoyou_zp = new TypeSeletor_Record_GR_ZP(this, handler, TYPE_SUOYOU_ZP, 73, new TypeSeletor_Record_GR_ZP.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissAll();
            }
        });
        ll_top_left = (LinearLayout) findViewById(R.id.ll_top_left);
        ll_top_left.setOnClickListener(this);
        ll_top_right = (LinearLayout) findViewById(R.id.ll_top_right);
        ll_top_right.setOnClickListener(this);

        lv_qiuzhizhaopin = (PullableListView) findViewById(R.id.lv_qiuzhizhaopin);
        prl_qiuzhizhaopin = (PullToRefreshLayout) findViewById(R.id.prl_qiuzhizhaopin);
        prl_qiuzhizhaopin.setOnRefreshListener(this);
        myAdapter = new MyAdapter();
        lv_qiuzhizhaopin.setAdapter(myAdapter);
        // Adds the footer spinner and the scroll listener that triggers load-more at the bottom
        // edge.
        initScroll();

        // Outside edit mode a tap opens the detail screen with request code 10010, which
        // onActivityResult handles. In edit mode it toggles the row's selection instead.
        lv_qiuzhizhaopin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the footer row gives a position one past the end of the list. The
                // resulting exception is caught below and the tap does nothing.
                try {

                    Intent intent = new Intent(GR_QZ_ZP_HD_Detail_Activity.this, GR_ChaKan_CZ_Y.class);


                    if (type == TYPE_QIUZHI) {
                        if (!isEdit) {
                            intent.putExtra("type", type);
                            intent.putExtra("game_id", jllb_qiuZhiBeans.get(position).getResumeId());
                            intent.putExtra("smalltype", smalltype);
                            intent.putExtra("user_id", jllb_geRenXinXiBean.getUser_id());
                        } else { //编辑的状态

                            // Toggle: an id already selected is removed, otherwise it is added,
                            // and then the counter and the checkmarks are refreshed.
                            if (containList.contains(jllb_qiuZhiBeans.get(position).getResumeId())) {
                                containList.remove(jllb_qiuZhiBeans.get(position).getResumeId());
                                LogHelper.i("remove:" + jllb_qiuZhiBeans.get(position).getResumeId());
                            } else {
                                containList.add(jllb_qiuZhiBeans.get(position).getResumeId());
                                LogHelper.i("add:" + jllb_qiuZhiBeans.get(position).getResumeId());
                            }
                            // 刷新底部选中数量
                            mHandler.sendEmptyMessage(111);
                            myAdapter.notifyDataSetChanged();

                        }

                    } else if (type == TYPE_HUODONG) {
                        intent.putExtra("type", type);
                        intent.putExtra("game_id", jllb_huoDongBeans.get(position).getId());
                        intent.putExtra("user_id", jllb_wdhd_grxxBean.getId());
                        intent.putExtra("smalltype", smalltype);
                    } else {

                        if (!isEdit) {
                            intent.putExtra("type", type);

                            intent.putExtra("game_id", jllb_zhaoPinBeans.get(position).getResumeId());

                            intent.putExtra("user_id", jllb_geRenXinXiBean.getUser_id());
                            intent.putExtra("smalltype", smalltype);
                        } else { //编辑的状态
                            if (containList.contains(jllb_zhaoPinBeans.get(position).getResumeId())) {
                                containList.remove(jllb_zhaoPinBeans.get(position).getResumeId());
                                LogHelper.i("remove:" + jllb_zhaoPinBeans.get(position).getResumeId());
                            } else {
                                containList.add(jllb_zhaoPinBeans.get(position).getResumeId());
                                LogHelper.i("add:" + jllb_zhaoPinBeans.get(position).getResumeId());
                            }
                            // 刷新底部选中数量
                            mHandler.sendEmptyMessage(111);
                            myAdapter.notifyDataSetChanged();

                        }
                    }
                    // In edit mode the intent stays unfilled and no screen is opened.
                    if (!isEdit)
                        startActivityForResult(intent, 10010);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        iv_qun_sel_fenlei = (ImageView) findViewById(R.id.iv_qun_sel_fenlei);
        iv_qun_sel_time = (ImageView) findViewById(R.id.iv_qun_sel_time);
        rl_chuangjian = (RelativeLayout) findViewById(R.id.rl_chuangjian);
        rl_top_one = (RelativeLayout) findViewById(R.id.rl_top_one);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        rl_quanxuan = (RelativeLayout) findViewById(R.id.rl_quanxuan);
        tv_quanxuan = (TextView) findViewById(R.id.tv_quanxuan);

        rl_wancheng = (RelativeLayout) findViewById(R.id.rl_wancheng);
        tv_pic_select_count = (TextView) findViewById(R.id.tv_pic_select_count);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        // Starting state of the bottom bar: the button reads "编辑" and the selection count stays
        // hidden until edit mode begins.
        tv_ok.setTextColor(getResources().getColor(com.fenvolix.app.activity.R.color.black));
        tv_ok.setText("编辑");

        tv_pic_select_count.setText("0");
        tv_pic_select_count.setVisibility(View.GONE);

        rl_wancheng.setOnClickListener(this);

        rl_quanxuan.setOnClickListener(this);
        rl_quanxuan.setVisibility(View.GONE);  //默认隐藏起来

        rl_chuangjian.setOnClickListener(this);
        rl_top_one.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        tv_top_left = (TextView) findViewById(R.id.tv_top_left);

        // Kind 2 filters by enterprise, so its left header starts with that label. The other kinds
        // keep the label from the layout.
        if (type == TYPE_ZHAOPIN) {  //招聘则显示所有企业
            tv_top_left.setText("所有企业");
        }

        tv_top_right = (TextView) findViewById(R.id.tv_top_right);
        tv_top_one = (TextView) findViewById(R.id.tv_top_one);

        tv_biaoti = (TextView) findViewById(R.id.tv_biaoti);
        if (type == TYPE_QIUZHI)
            tv_biaoti.setText("我发布的求职");
        else if (type == TYPE_HUODONG)
            tv_biaoti.setText("我发布的活动");
        else
            tv_biaoti.setText("我发布的招聘");
    }

    public int getType() {
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10010:
                    if (data != null) {
                        String state = data.getExtras().getString("state");
                        String game_id = data.getExtras().getString("game_id");
                        if (state.equals("delete")) {
                            if (type == TYPE_QIUZHI) {
                                // Breaking right after remove stops the for-each loop before it
                                // asks the iterator for another element, which would otherwise
                                // throw ConcurrentModificationException.
                                for (JLLB_QiuZhiBean bean : jllb_qiuZhiBeans) {
                                    if (bean.getResumeId().equals(game_id)) {
                                        jllb_qiuZhiBeans.remove(bean);
                                        break;
                                    }
                                }
                            } else if (type == TYPE_HUODONG) {
                                for (JLLB_HuoDongBean bean : jllb_huoDongBeans) {
                                    if (bean.getId().equals(game_id)) {
                                        jllb_huoDongBeans.remove(bean);
                                        break;
                                    }
                                }
                            } else {
                                for (JLLB_ZhaoPinBean bean : jllb_zhaoPinBeans) {
                                    if (bean.getResumeId().equals(game_id)) {
                                        jllb_zhaoPinBeans.remove(bean);
                                        break;
                                    }
                                }
                            }
                            myAdapter.notifyDataSetChanged();
                        }

                        if (state.equals("refresh")) {
                            getData(R_REFREASH);
                        }
                    }


                    break;
                case SEL_QIYE:
                    if (data != null) {
                        // The selection returned from the picker is stored in `pickedList`,
                        // separate from the delete selection in `containList`.
                        pickedList = (ArrayList<String>) data.getExtras().get("epId");

                    }
                    break;
                case SEL_QIUZHI:
                    if (data != null) {
                        pickedList = (ArrayList<String>) data.getExtras().get("qzza");

                    }
                    break;

            }

        }

    }

    /**
     * 搜索部分按钮的选择结果的颜色
     */
    private void resetAllColor() {
        // Returns all header labels to black and both arrows to the down icon.
        resetColor(tv_top_left);
        resetColor(tv_top_right);
        resetColor(tv_top_one);
        iv_qun_sel_fenlei.setImageResource(R.drawable.bc_jiantou_down);
        iv_qun_sel_time.setImageResource(R.drawable.bc_jiantou_down);
    }

    /**
     * 关闭所有筛选
     */
    private void dismissAll() {
        // Closes every popup, open or not. onClick calls this before showing one popup, so at most
        // one is open at a time.
        resetAllColor();
        type_shangxiajia.dismiss();
        type_suoyou_zp.dismiss();
        type_suoyou_qz.dismiss();
    }

    /**
     * 重置TextView选中颜色
     *
     * @param textView
     */
    private void resetColor(TextView textView) {
        textView.setTextColor(getResources().getColor(com.fenvolix.app.activity.R.color.black));
    }

    /**
     * 设置TextView选中颜色
     *
     * @param textView
     */
    private void setColor(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.quanzhi_mianshi));
    }

    /**
     * 控件的点击方法
     *
     * @param view
     */
    @Override

    public void onClick(View view) {
        // Each header entry toggles its popup: a second tap closes it, and a first tap closes the
        // others, opens it and highlights its label and arrow.
        switch (view.getId()) {
            case R.id.ll_top_left:
                if (type == TYPE_QIUZHI) {
                    if (type_suoyou_qz.isShow()) {
                        type_suoyou_qz.dismiss();
                        resetColor(tv_top_left);
                    } else {
                        dismissAll();
                        type_suoyou_qz.showTypePopWindow(qiuZhiZheItemsBeans);
                        setColor(tv_top_left);
                        iv_qun_sel_fenlei.setImageResource(R.drawable.bc_common_shang);
                    }
                }
                // A separate if rather than else-if, but kinds 1 and 2 exclude each other, so at
                // most one block runs.
                if (type == TYPE_ZHAOPIN) {
                    if (type_suoyou_zp.isShow()) {
                        type_suoyou_zp.dismiss();
                        resetColor(tv_top_left);
                    } else {
                        dismissAll();
                        type_suoyou_zp.showTypePopWindow(woDeQiYeListSelBeans);
                        setColor(tv_top_left);
                        iv_qun_sel_fenlei.setImageResource(R.drawable.bc_common_shang);
                    }
                }
                break;
            case R.id.ll_top_right:
            // Both views share the status popup, and both status labels are highlighted together,
            // matching handler, which writes the choice into both.
            case R.id.rl_top_one:
                if (type_shangxiajia.isShow()) {
                    type_shangxiajia.dismiss();
                    resetColor(tv_top_right);
                    resetColor(tv_top_one);
                } else {
                    dismissAll();
                    type_shangxiajia.showTypePopWindow();
                    setColor(tv_top_right);
                    setColor(tv_top_one);
                    iv_qun_sel_time.setImageResource(R.drawable.bc_common_shang);
                }
                break;
            case R.id.rl_back:
                onFinish();
                break;


            case R.id.rl_chuangjian:
                // A one-entry bottom menu that opens the message list. It passes type 3 when this
                // list is kind 1 and 4 otherwise, with isShowBottom false.
                new BottomMenuDialog.Builder<String>(this)
                    .setDataList(ArrayHelper.arrayListOf(new String[]{"消息列表"}), MenuBean::new)
                    .setOnItemClickListener((data, position) -> {
                        Intent intent1 = new Intent(this, QuanZhi_XiaoXi_Activity.class);
                        if (type == TYPE_QIUZHI)
                            intent1.putExtra("type", 3);
                        else
                            intent1.putExtra("type", 4);
                        intent1.putExtra("isShowBottom", false);
                        startActivity(intent1);
                    })
                    .show();
                break;


            case R.id.rl_quanxuan:
                if (type == TYPE_QIUZHI) {
                    // Selection is rebuilt from scratch and the current label decides the
                    // direction. With 10 rows loaded, "全选" fills 10 ids and switches the label,
                    // and pressing again leaves 0 ids.
                    containList.clear();

                    if (tv_quanxuan.getText().equals("全选")) {
                        tv_quanxuan.setText("取消全选");
                        for (int i = 0; i < jllb_qiuZhiBeans.size(); i++) {
                            containList.add(jllb_qiuZhiBeans.get(i).getResumeId());
                        }
                    } else
                        tv_quanxuan.setText("全选");

                    tv_pic_select_count.setText("" + containList.size());

                    // Same enable and count logic as mHandler. The only difference is that an
                    // empty selection colors the button with c7f7f7f here.
                    if (containList.size() > 0) {
                        rl_wancheng.setEnabled(true);
                        tv_pic_select_count.setVisibility(View.VISIBLE);
                        tv_ok.setTextColor(getResources().getColor(R.color.list_item_text_pressed_bg));
                    } else {
                        rl_wancheng.setEnabled(false);
                        tv_pic_select_count.setVisibility(View.GONE);
                        tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
                    }

                } else if (type == TYPE_ZHAOPIN) {
                    containList.clear();

                    if (tv_quanxuan.getText().equals("全选")) {
                        tv_quanxuan.setText("取消全选");
                        for (int i = 0; i < jllb_zhaoPinBeans.size(); i++) {
                            containList.add(jllb_zhaoPinBeans.get(i).getResumeId());
                        }
                    } else
                        tv_quanxuan.setText("全选");

                    tv_pic_select_count.setText("" + containList.size());

                    if (containList.size() > 0) {
                        rl_wancheng.setEnabled(true);
                        tv_pic_select_count.setVisibility(View.VISIBLE);
                        tv_ok.setTextColor(getResources().getColor(R.color.list_item_text_pressed_bg));
                    } else {
                        rl_wancheng.setEnabled(false);
                        tv_pic_select_count.setVisibility(View.GONE);
                        tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
                    }

                }

                myAdapter.notifyDataSetChanged();

                break;
            case R.id.rl_wancheng:
                // A two-mode button. Outside edit mode it enters edit mode, and inside it asks for
                // confirmation and deletes the ticked rows.
                if (isEdit) {  //表示确定要删除了
                    if (containList.size() > 0) {
                        new GeneralDialog.Builder(this)
                                .setMessage("确定要删除吗？")
                                .setPositiveButton(null, (button, dialog1) -> {
                                    dialog1.dismiss();
                                    isEdit = false;
                                    rl_quanxuan.setVisibility(View.GONE);
                                    tv_pic_select_count.setVisibility(View.GONE);
                                    tv_ok.setText("编辑");
                                    tv_ok.setTextColor(getResources().getColor(com.fenvolix.app.activity.R.color.black));
                                    rl_chuangjian.setVisibility(View.VISIBLE);
                                    sendShanChu();
                                })
                                .show();

                    } else {
                        ToastHelper.show("请至少选择一个");
                    }

                } else {
                    // Edit mode always starts with nothing ticked and the delete button disabled
                    // until mHandler sees a selection. An empty list does not enter edit mode at
                    // all.
                    containList.clear();
                    tv_quanxuan.setText("全选");
                    if (type == TYPE_QIUZHI) {

                        if (jllb_qiuZhiBeans.size() > 0) {
                            isEdit = true;
                            myAdapter.notifyDataSetChanged();
                            rl_quanxuan.setVisibility(View.VISIBLE);
                            tv_pic_select_count.setVisibility(View.GONE);
                            tv_ok.setText("删除");
                            tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
                            rl_wancheng.setEnabled(false);
                            rl_chuangjian.setVisibility(View.GONE);
                        }
                    } else if (type == TYPE_ZHAOPIN) {
                        if (jllb_zhaoPinBeans.size() > 0) {
                            isEdit = true;
                            myAdapter.notifyDataSetChanged();
                            rl_quanxuan.setVisibility(View.VISIBLE);
                            tv_pic_select_count.setVisibility(View.GONE);
                            tv_ok.setText("删除");
                            tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
                            rl_wancheng.setEnabled(false);
                            rl_chuangjian.setVisibility(View.GONE);
                        }

                    }
                }

                break;
        }
    }

    /**
     * Hands sendShanChuThread to ThreadPool.handData as a callback. It runs only from the
     * confirmation dialog, after containList was checked to be non-empty.
     */
    private void sendShanChu() {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                sendShanChuThread();
            }
        });
    }

    private void sendShanChuThread() {
        // Joins the ids with commas, e.g. ["7","9","12"] gives "7,9,12". It needs at least one id,
        // which the size check before the dialog guarantees.
        String resumeList = containList.get(0);
        for (int i = 1; i < containList.size(); i++) {
            resumeList = resumeList + "," + containList.get(i);
        }

        // Both kinds post to the same endpoint and differ only in the action and in the name of
        // the id parameter. The account credentials from H_Util are added for every kind.
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "personal_info.ashx");
        if (type == TYPE_QIUZHI) {
            params.addBodyParameter("action", "DelJobRelease");
            params.addBodyParameter("resume_id", "" + resumeList);
        } else if (type == TYPE_ZHAOPIN) {
            params.addBodyParameter("action", "DelRecruit");
            params.addBodyParameter("recruit_id", "" + resumeList);
        }
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());


        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                // After a successful delete, kind 1 broadcasts ACTION_RESTREFRESH_ZHAOPIN and kind
                // 2 broadcasts ACTION_RESTREFRESH_QIUZHI. The list then reloads from page 1 so the
                // deleted rows disappear.
                if (type == TYPE_QIUZHI)
                    sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_RESTREFRESH_ZHAOPIN"));
                else if (type == TYPE_ZHAOPIN)
                    sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_RESTREFRESH_QIUZHI"));

                getData(R_REFREASH);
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
     * Shared by the back button and system back. In edit mode it only leaves edit mode and clears
     * both selections, and only outside edit mode does it finish with RESULT_OK.
     */
    private void onFinish() {
        if (isEdit) {
            isEdit = false;
            rl_quanxuan.setVisibility(View.GONE);
            tv_pic_select_count.setVisibility(View.GONE);
            tv_ok.setText("编辑");
            // Re-enabled because outside edit mode this button is the way into edit mode.
            rl_wancheng.setEnabled(true);
            tv_ok.setTextColor(getResources().getColor(com.fenvolix.app.activity.R.color.black));
            rl_chuangjian.setVisibility(View.VISIBLE);
            containList.clear();
            pickedList.clear();
            myAdapter.notifyDataSetChanged();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onFinish();
    }

    private void getData(int loadType) {
        getData(loadType, false);
    }

    /**
     * isF forces the refresh and load-more indicators to end when the request finishes. A refresh
     * ends them anyway. doLoadMore passes true so its footer spinner also stops.
     */
    private void getData(int loadType, boolean isF) {
        if (loadType == R_REFREASH)
            page = 1;
        else
            page++;
        // Kind 1 uses the defaults. Kind 2 keeps the same URL with another action, and kind 3 uses
        // its own URL and action.
        String url = "jobswanted.ashx";
        String action = "swanted";
        if (type == TYPE_HUODONG) {
            url = "game.ashx";
            action = "myneargame";
        } else if (type == TYPE_ZHAOPIN) {
            url = "jobswanted.ashx";
            action = "getjobs";
        }
        FenvoLixRequest.getInstance().getQZZPListByUser(url, action, smalltype, nameType, page, "", new HttpBack() {
            @Override
            public void finish() {
                if (isF || loadType == R_REFREASH)
                    finishiRefreashView();
            }

            @Override
            public void failed(String response) {
                // Undoes the increment made above. If page went from 2 to 3 and the request fails,
                // it returns to 2, while page 1 is never lowered.
                if (page > 1)
                    page--;
            }

            @Override
            public void success(String response) {
                // handSuccessData chooses between replacing and appending by the page field, not
                // by loadType.
                handSuccessData(loadType, response);
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Shows the header spinner and reloads page 1, which finishiRefreashView later stops.
        showRefreshAnimation();
        getData(R_REFREASH, true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        doLoadMore();
    }

    /**
     * Ends both the pull-refresh and load-more states of the layout and hides the footer and
     * header spinners. It is called from the request's finish callback and, for kinds 2 and 3,
     * from handSuccessData.
     */
    public void finishiRefreashView() {
        prl_qiuzhizhaopin.refreshFinish(0);
        prl_qiuzhizhaopin.loadmoreFinish(0);
        if (ll_layout_all != null)
            ll_layout_all.setVisibility(View.GONE);
        hideRefreshAnimation();
        hideFootLoad();
    }

    /**
     * Fetches one item by id and copies its fields into the matching bean in place, then redraws.
     * Kind 2 uses the job endpoint, and other kinds use the resume endpoint.
     */
    private void getCurQZZPData(String game_id) {
        String url = "resume_new.ashx";
        String action = "GetResumeInfoMgr";
        if (type == TYPE_ZHAOPIN) {
            url = "inviteJob.ashx";
            action = "GetJobInfoMgr";
        }
        FenvoLixRequest.getInstance().getCurJLZPHDInfo(url, action, game_id, new HttpBack() {
            @Override
            public void success(String response) {

                try {
                    JSONObject jsonObject1 = new JSONObject(response);

                    if (type == TYPE_ZHAOPIN) {

                        JLLB_ZhaoPinBean jllb_zhaoPinBean = null;
                        // The loop does not stop at a match, so the last bean with that id is the
                        // one updated.
                        for (JLLB_ZhaoPinBean bean : jllb_zhaoPinBeans) {
                            if (bean.getResumeId().equals(game_id)) {
                                jllb_zhaoPinBean = bean;
                            }

                        }

                        jllb_zhaoPinBean.setAvatar(jsonObject1.optString("avatar"));
                        jllb_zhaoPinBean.setPosition(jsonObject1.optString("position"));
                        jllb_zhaoPinBean.setSignUp(jsonObject1.optString("signUp"));
                        jllb_zhaoPinBean.setEpname(jsonObject1.optString("ep_name"));
                        jllb_zhaoPinBean.setUpdate_Time(jsonObject1.optString("update_Time"));
                    } else {
                        JLLB_QiuZhiBean jllb_qiuZhiBean = null;
                        for (JLLB_QiuZhiBean bean : jllb_qiuZhiBeans) {
                            if (bean.getResumeId().equals(game_id)) {
                                jllb_qiuZhiBean = bean;
                            }

                        }

                        jllb_qiuZhiBean.setAvatar(jsonObject1.optString("avatar"));
                        jllb_qiuZhiBean.setNike_name(jsonObject1.optString("name"));
                        jllb_qiuZhiBean.setEducation(jsonObject1.optString("education"));
                        jllb_qiuZhiBean.setPosition(jsonObject1.optString("position"));
                        jllb_qiuZhiBean.setSignUp(jsonObject1.optString("signUp"));
                        jllb_qiuZhiBean.setWorktime(jsonObject1.optString("WorkTime"));
                        jllb_qiuZhiBean.setSex(jsonObject1.optString("sex"));
                        jllb_qiuZhiBean.setAge(jsonObject1.optString("age"));
                        jllb_qiuZhiBean.setUpdate_Time(jsonObject1.optString("update_Time"));

                    }


                    myAdapter.notifyDataSetChanged();


                } catch (Exception e) {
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
     * 头部刷新动画
     */
    public void initRefreshAnimation() {
        // Loads the rotating animation with a linear interpolator so the spinner turns at a
        // constant speed.
        refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
        refreshing_icon.clearAnimation();
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
        prl_qiuzhizhaopin.setNeedRefreshTop(true);
    }

    public void showRefreshAnimation() {
        // Starts only when the icon is hidden, so repeated calls do not restart a spin that is
        // already running.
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

    /**
     * 本地保存初始化
     */
    public void initSaveInfo() {
        // The preferences file name includes the user id, so cached lists from different accounts
        // on the device never mix.
        sharedPreferences = getSharedPreferences(H_Util.getUserId() + "_db_local_my_qzzp", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        localData = "";
    }

    /**
     * 获取本地保存的数据
     */
    public void readLocalData(String type) {
        // The key includes the kind, e.g. kind 2 reads "2_db_local_my_qzzp_name". An absent key
        // yields an empty string.
        localData = sharedPreferences.getString(type + "_db_local_my_qzzp_name", "");
    }

    /**
     * 本地保存数据
     */
    public void saveLocalData(String type) {
        editor.putString(type + "_db_local_my_qzzp_name", localData);
        // commit writes synchronously before returning.
        editor.commit();
    }

    /**
     * 获取本地保存数据,加载数据
     */
    public void getLoacalData() {
        // While page is still 1, the cached response is rendered as a fresh first page, so rows
        // appear before the network answers. The request below is always sent.
        if (localData.isEmpty()) { //为空 则取本地数据
            readLocalData("" + type);
        }
        if (!localData.isEmpty()) //本地不为空 则获取显示本地的
            handSuccessData(R_REFREASH, localData);
        getData(R_REFREASH);  //防止进入本地不为空 而不发送请求
    }

    /**
     * The last page-1 response saved with no name filter and status 4, or empty when none exists.
     */
    private String localData = "";

    /**
     * 数据请求成功,处理数据
     *
     * @param loadType
     * @param response
     */
    public void handSuccessData(int loadType, String response) {
        // Replacing or appending depends on page. On page 1 the list is cleared and, if the
        // response has rows, swapped for the parsed list. On later pages rows are appended, and an
        // empty page undoes the increment.
        if (type == TYPE_QIUZHI) {
            ArrayList<JLLB_QiuZhiBean> temps = JLLB_QiuZhiBean.newInstance(response);
            if (page == 1) {
                // The header bean is re-parsed only on page 1, which is where the header info
                // comes from.
                jllb_geRenXinXiBean = JLLB_GeRenXinXiBean.newInstance(response);
                jllb_qiuZhiBeans.clear();
                if (temps.size() == 0) {

                } else
                    jllb_qiuZhiBeans = temps;
            } else {
                if (temps.size() == 0) {
                    // An empty later page means the end was reached. page is rolled back so the
                    // next load-more asks for the same page, and a toast reports it.
                    page--;
                    ToastHelper.show("数据全部加载完毕");
                } else
                    jllb_qiuZhiBeans.addAll(temps);

            }
            myAdapter.notifyDataSetChanged();
        } else if (type == TYPE_HUODONG) {
            // Kinds 2 and 3 also end the indicators here, while kind 1 relies only on getData's
            // finish callback.
            finishiRefreashView();
            ArrayList<JLLB_HuoDongBean> temps = JLLB_HuoDongBean.newInstance(response);
            if (page == 1) {
                jllb_wdhd_grxxBean = JLLB_WDHD_GRXXBean.newInstance(response);
                jllb_huoDongBeans.clear();
                if (temps.size() == 0) {

                } else
                    jllb_huoDongBeans = temps;
            } else {
                if (temps.size() == 0) {
                    page--;
                    ToastHelper.show("数据全部加载完毕");
                } else
                    jllb_huoDongBeans.addAll(temps);

            }
            myAdapter.notifyDataSetChanged();
        } else {
            finishiRefreashView();
            ArrayList<JLLB_ZhaoPinBean> temps = JLLB_ZhaoPinBean.newInstance(response);
            if (page == 1) {
                jllb_geRenXinXiBean = JLLB_GeRenXinXiBean.newInstance(response);
                jllb_zhaoPinBeans.clear();
                if (temps.size() == 0) {

                } else
                    jllb_zhaoPinBeans = temps;
            } else {
                if (temps.size() == 0) {
                    page--;
                } else
                    jllb_zhaoPinBeans.addAll(temps);

            }

            myAdapter.notifyDataSetChanged();
        }

        // Only an unfiltered page-1 refresh is cached, and only when it differs from what is
        // stored. Choosing "已上架" sets smalltype to 0, so that response is never saved, and the
        // cache always holds the full list.
        if (loadType == R_REFREASH && nameType.trim().isEmpty() && smalltype == 4 && (localData.isEmpty() || !localData.equals(response))) {
            localData = response;
            saveLocalData("" + type);
        }
        // The bottom bar appears only when the list has rows. getCount here excludes the footer
        // view.
        rl_bottom.setVisibility(myAdapter != null && myAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);

    }

    /**
     * 底部加载
     */
    public void initScroll() {
        // The footer spinner is inflated, started and then hidden at once. The scroll listener
        // reveals it when the user starts dragging.
        loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
        footView = getLayoutInflater().inflate(R.layout.load_foot_view, null);
        ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
        icon_load = (ImageView) footView.findViewById(R.id.icon_load);
        icon_load.startAnimation(loadMoreAnimation);
        lv_qiuzhizhaopin.addFooterView(footView); // 设置列表底部视图
        hideFootLoad();
        // PauseOnScrollListener with both flags true pauses image loading while the list is
        // dragged or flung. The overridden state callback adds the load-more logic.
        lv_qiuzhizhaopin.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if (CTools.isListViewReachBottomEdge(lv_qiuzhizhaopin)) { //滑动停止判断是否已经滑到底部，若满足则加载更多
                            // Loads more only when the footer is showing and the pull layout is
                            // not already in state 4, which doLoadMore sets, so a second idle
                            // event cannot fire a duplicate request.
                            if (ll_layout_all.getVisibility() == View.VISIBLE && 4 != prl_qiuzhizhaopin.getState()) {
                                doLoadMore();
                            }
                        } else { //否则，隐藏“正在加载”
                            // Stopping away from the bottom hides the footer so it is not left
                            // spinning.
                            ll_layout_all.setVisibility(View.GONE);
                        }
                        break;
                    // 当用户开始滚动的时候
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        // Starting a drag shows and restarts the footer spinner. This also arms
                        // the idle check above, which requires the footer to be visible.
                        if (ll_layout_all.getVisibility() == View.GONE) {
                            ll_layout_all.setVisibility(View.VISIBLE);
                            loadMoreAnimation.reset();
                            icon_load.startAnimation(loadMoreAnimation);
                        }
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }


    /**
     * 加载更多
     */
    public void doLoadMore() {
        // Requests the next page with isF set so the indicators end when it finishes. The state is
        // set right after so the scroll listener skips further triggers.
        getData(R_LOADMORE, true);
        prl_qiuzhizhaopin.changeState(4);//必须，实现快速滑动加载更多问题
    }

    /**
     * 隐藏底部加载
     */
    public void hideFootLoad() {
        if (ll_layout_all != null)
            ll_layout_all.setVisibility(View.GONE);

    }

    /**
     * Edit mode flag. It is set only for kinds 1 and 2 with at least one row, and is read by the
     * adapter and all click handlers.
     */
    private boolean isEdit = false;

    /**
     * Holds no data of its own and reads whichever list matches type, so every change or swap of
     * those lists must be followed by notifyDataSetChanged.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return type == TYPE_QIUZHI ? jllb_qiuZhiBeans.size() : type == TYPE_HUODONG ? jllb_huoDongBeans.size() : jllb_zhaoPinBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return type == TYPE_QIUZHI ? jllb_qiuZhiBeans.get(position) : type == TYPE_HUODONG ? jllb_huoDongBeans.get(position) : jllb_zhaoPinBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so ids shift whenever rows are removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled through the holder. Each branch below sets visibility both ways
            // because a reused row keeps whatever the previous item left.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.gr_qz_zp_hd_detail_item, null);
                viewHolder.tv_zhiwei = ((TextView) convertView.findViewById(R.id.tv_zhiwei));
                viewHolder.tv_gongsi = ((TextView) convertView.findViewById(R.id.tv_gongsi));
                viewHolder.iv_logo = ((ImageView) convertView.findViewById(R.id.iv_logo));
                viewHolder.tv_shangjia = ((TextView) convertView.findViewById(R.id.tv_shangjia));
                viewHolder.tv_gengxinshijian = ((TextView) convertView.findViewById(R.id.tv_gengxinshijian));
                viewHolder.tv_xiaoxi_num = ((TextView) convertView.findViewById(R.id.tv_xiaoxi_num));
                viewHolder.iv_xiaoxi_num = ((ImageView) convertView.findViewById(R.id.iv_xiaoxi_num));
                viewHolder.iv_auto_shuaxin = ((ImageView) convertView.findViewById(R.id.iv_auto_shuaxin));
                viewHolder.tv_yitou = ((TextView) convertView.findViewById(R.id.tv_yitou));
                viewHolder.rl_quanxian = ((RelativeLayout) convertView.findViewById(R.id.rl_quanxian));
                viewHolder.iv_quanxian = ((ImageView) convertView.findViewById(R.id.img_quanxian));
                viewHolder.iv_xuanze = ((ImageView) convertView.findViewById(R.id.iv_xuanze));
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Defaults used by kind 3 rows: is_show "0" hides the visibility badge, and a tap on
            // it does nothing.
            String is_show = "0";
            String curID = "0";
            int curType = 1;

            if (type == TYPE_QIUZHI) {
                // An empty avatar URL shows the placeholder, and any other value goes to
                // ImageUtil.
                if (jllb_qiuZhiBeans.get(position).getAvatar().isEmpty()) {
                    viewHolder.iv_logo.setImageResource(R.drawable.temp_normal);
                } else {
                    ImageUtil.showThumbImage(jllb_qiuZhiBeans.get(position).getAvatar(), viewHolder.iv_logo);

                }

                viewHolder.tv_zhiwei.setText("" + jllb_qiuZhiBeans.get(position).getPosition());

                viewHolder.tv_gongsi.setText(jllb_qiuZhiBeans.get(position).getNike_name()
                        + " " + jllb_qiuZhiBeans.get(position).getSex()
                        + " " + jllb_qiuZhiBeans.get(position).getAge()
                        + " " + jllb_qiuZhiBeans.get(position).getEducation()
                        + " " + jllb_qiuZhiBeans.get(position).getWorktime());

                viewHolder.tv_gengxinshijian.setText("" + jllb_qiuZhiBeans.get(position).getUpdate_Time());

                // Unread total is the unread string plus the like count. "3" with 2 likes gives 5,
                // and an empty string gives just the like count.
                String unReadNum = jllb_qiuZhiBeans.get(position).getUnReadNum();
                if (unReadNum == null || unReadNum.trim().isEmpty()) {
                    unReadNum = jllb_qiuZhiBeans.get(position).getResumePriseUnReadCount() + "";
                } else {
                    int allCount = Integer.parseInt(unReadNum.trim()) + jllb_qiuZhiBeans.get(position).getResumePriseUnReadCount();
                    unReadNum = allCount + "";
                }

                if (unReadNum == null || unReadNum.trim().isEmpty() || Integer.parseInt(unReadNum.trim()) <= 0) {
                    viewHolder.tv_xiaoxi_num.setVisibility(View.GONE);
                    viewHolder.iv_xiaoxi_num.setVisibility(View.GONE);
                } else {
                    // Counts above 99 show an icon instead of a number, e.g. 120 shows the icon
                    // and 42 shows "42".
                    if (Integer.parseInt(unReadNum.trim()) > 99) {
                        viewHolder.iv_xiaoxi_num.setVisibility(View.VISIBLE);
                        viewHolder.tv_xiaoxi_num.setVisibility(View.GONE);

                    } else {
                        viewHolder.iv_xiaoxi_num.setVisibility(View.GONE);

                        viewHolder.tv_xiaoxi_num.setVisibility(View.VISIBLE);
                        viewHolder.tv_xiaoxi_num.setText(unReadNum);
                    }
                }

                // Reset first so a recycled row does not keep the icon. It is shown again only for
                // listed rows with auto refresh "1".
                viewHolder.iv_auto_shuaxin.setVisibility(View.GONE);  //默认去掉自动刷新
                if ("1".equals(jllb_qiuZhiBeans.get(position).getIsApplication())) {

                    viewHolder.tv_yitou.setVisibility(View.GONE);
                } else {

                    viewHolder.tv_yitou.setVisibility(View.GONE);
                }

                // ShelvesDown "0" shows 已上架, "1" shows 已下架, and any other value shows 被下架, each in
                // its own color.
                if ("0".equals(jllb_qiuZhiBeans.get(position).getShelvesDown().trim())) {
                    //未下架
                    if ("1".equals(jllb_qiuZhiBeans.get(position).getIsAutoRefresh().trim()))
                        viewHolder.iv_auto_shuaxin.setVisibility(View.VISIBLE);
                    viewHolder.tv_shangjia.setTextColor(0xFFff5858);
                    viewHolder.tv_shangjia.setText("已上架");
                } else if ("1".equals(jllb_qiuZhiBeans.get(position).getShelvesDown().trim())) {
                    //已下架
                    viewHolder.tv_shangjia.setTextColor(0xFFaaaaaa);
                    viewHolder.tv_shangjia.setText("已下架");
                } else {
                    //被下架
                    viewHolder.tv_shangjia.setTextColor(0xFFff0000);
                    viewHolder.tv_shangjia.setText("被下架");
                }

                // Saved for the badge switch and its click listener below, with the kind passed as
                // 1.
                is_show = jllb_qiuZhiBeans.get(position).getIs_show();
                curID = jllb_qiuZhiBeans.get(position).getResumeId();
                curType = 1;


                // In edit mode every row shows a checkbox, ticked when its id is in containList.
                // Outside edit mode it is hidden.
                if (isEdit) { // 编辑

                    viewHolder.iv_xuanze.setVisibility(View.VISIBLE);
                    if (containList.contains(jllb_qiuZhiBeans.get(position).getResumeId())) {
                        viewHolder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanzhong);
                    } else {
                        viewHolder.iv_xuanze.setImageResource(R.drawable.bc_xuanze);
                    }


                } else { // 非编辑的状态
                    viewHolder.iv_xuanze.setVisibility(View.GONE);

                }

            } else if (type == TYPE_HUODONG) {
                // Activity rows use the show image and title, falling back to the placeholder when
                // the image URL is empty.
                if (jllb_huoDongBeans.get(position).getShow_img().isEmpty()) {
                    viewHolder.iv_logo.setImageResource(R.drawable.temp_normal);
                } else {
                    ImageUtil.showThumbImage(jllb_huoDongBeans.get(position).getShow_img(), viewHolder.iv_logo);

                }

                viewHolder.tv_zhiwei.setText("" + jllb_huoDongBeans.get(position).getTitle());

                viewHolder.tv_gongsi.setText("" + jllb_huoDongBeans.get(position).getGame_type());

                viewHolder.tv_gengxinshijian.setText("" + jllb_huoDongBeans.get(position).getUpdate_time());


            } else {

                if (jllb_zhaoPinBeans.get(position).getAvatar().isEmpty()) {
                    viewHolder.iv_logo.setImageResource(R.drawable.temp_normal);
                } else {
                    ImageUtil.showThumbImage(jllb_zhaoPinBeans.get(position).getAvatar(), viewHolder.iv_logo);

                }

                viewHolder.tv_zhiwei.setText("" + jllb_zhaoPinBeans.get(position).getPosition());

                viewHolder.tv_gongsi.setText("" + jllb_zhaoPinBeans.get(position).getEpname());
                viewHolder.tv_gengxinshijian.setText("" + jllb_zhaoPinBeans.get(position).getUpdate_Time());
                // Same unread sum as kind 1, but counts above 99 are shown as "···" text instead
                // of an icon.
                String unReadNum = jllb_zhaoPinBeans.get(position).getUnreadNum();
                if (unReadNum == null || unReadNum.trim().isEmpty()) {
                    unReadNum = jllb_zhaoPinBeans.get(position).getJobPriseUnReadCount() + "";
                } else {
                    int allCount = Integer.parseInt(unReadNum.trim()) + jllb_zhaoPinBeans.get(position).getJobPriseUnReadCount();
                    unReadNum = allCount + "";
                }

                if (unReadNum == null || unReadNum.trim().isEmpty() || Integer.parseInt(unReadNum.trim()) <= 0) {
                    viewHolder.tv_xiaoxi_num.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_xiaoxi_num.setVisibility(View.VISIBLE);

                    if (Integer.parseInt(unReadNum.trim()) > 99) {
                        viewHolder.tv_xiaoxi_num.setText("···");
                    } else {
                        viewHolder.tv_xiaoxi_num.setText(unReadNum);
                    }
                }

                if ("1".equals(jllb_zhaoPinBeans.get(position).getIsApplication())) {
                    viewHolder.tv_yitou.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_yitou.setVisibility(View.GONE);
                }

                viewHolder.iv_auto_shuaxin.setVisibility(View.GONE);  //默认去掉自动刷新

                // Same three-way status display as kind 1, with the auto-refresh icon only for
                // rows that are still listed.
                if ("0".equals(jllb_zhaoPinBeans.get(position).getShelvesDown().trim())) {
                    //未下架
                    if ("1".equals(jllb_zhaoPinBeans.get(position).getIsAutoRefresh().trim()))
                        viewHolder.iv_auto_shuaxin.setVisibility(View.VISIBLE);
                    viewHolder.tv_shangjia.setTextColor(0xFFff5858);
                    viewHolder.tv_shangjia.setText("已上架");
                } else if ("1".equals(jllb_zhaoPinBeans.get(position).getShelvesDown().trim())) {
                    //已下架
                    viewHolder.tv_shangjia.setTextColor(0xFFaaaaaa);
                    viewHolder.tv_shangjia.setText("已下架");
                } else {
                    //被下架
                    viewHolder.tv_shangjia.setTextColor(0xFFff0000);
                    viewHolder.tv_shangjia.setText("被下架");
                }

                is_show = jllb_zhaoPinBeans.get(position).getIs_show();
                curID = jllb_zhaoPinBeans.get(position).getResumeId();
                // The kind passed to the permission list screen is 2 for these rows.
                curType = 2;

                if (isEdit) { // 编辑

                    viewHolder.iv_xuanze.setVisibility(View.VISIBLE);
                    if (containList.contains(jllb_zhaoPinBeans.get(position).getResumeId())) {

                        viewHolder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanzhong);
                    } else {

                        viewHolder.iv_xuanze.setImageResource(R.drawable.bc_xuanze);
                    }


                } else { //非编辑的状态
                    viewHolder.iv_xuanze.setVisibility(View.GONE);
                }
            }


            // Visibility badge: "0" hides it, "1" and "2" share one icon, "3" has its own, and "4"
            // and "5" share a third.
            switch (is_show) {
                case "0":  //全部可见
                    viewHolder.rl_quanxian.setVisibility(View.GONE);
                    break;
                case "1":  //好友可见
                    viewHolder.rl_quanxian.setVisibility(View.VISIBLE);
                    viewHolder.iv_quanxian.setImageResource(R.drawable.bc_mh);
                    break;
                case "2":   //陌生人的
                    viewHolder.rl_quanxian.setVisibility(View.VISIBLE);
                    viewHolder.iv_quanxian.setImageResource(R.drawable.bc_mh);
                    break;
                case "3":  //只自己可见
                    viewHolder.rl_quanxian.setVisibility(View.VISIBLE);
                    viewHolder.iv_quanxian.setImageResource(R.drawable.bc_ys);
                    break;
                case "4":  //让谁看
                case "5": //不让谁看
                    viewHolder.rl_quanxian.setVisibility(View.VISIBLE);
                    viewHolder.iv_quanxian.setImageResource(R.drawable.bc_gbg);
                    break;
            }

            // Copied into finals so the anonymous listener can capture them. The listener is
            // replaced on every bind, so it always uses the current row's values.
            final String show = is_show;
            final String qx_id = curID;
            final int qx_type = curType;


            viewHolder.rl_quanxian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Codes 1 to 3 only explain the setting in a toast. Codes 4 and 5 open the
                    // permission list with the row id and kind, titled 让谁看 or 不让谁看.
                    switch (show) {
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
                            Intent intent = new Intent(GR_QZ_ZP_HD_Detail_Activity.this, ZcssQunXianListActivity.class);
                            intent.putExtra("title", "让谁看");
                            intent.putExtra("speak_id", qx_id);
                            intent.putExtra("type", qx_type);
                            startActivity(intent);
                            break;
                        case "5":
                            Intent intent_1 = new Intent(GR_QZ_ZP_HD_Detail_Activity.this, ZcssQunXianListActivity.class);
                            intent_1.putExtra("title", "不让谁看");
                            intent_1.putExtra("speak_id", qx_id);
                            intent_1.putExtra("type", qx_type);
                            startActivity(intent_1);
                            break;
                    }

                }
            });

            return convertView;
        }

        /**
         * Caches the row's view lookups once per inflated row, so getView skips findViewById when
         * reusing a row.
         */
        class ViewHolder {
            ImageView iv_logo, iv_quanxian, iv_xuanze;
            TextView tv_zhiwei, tv_gongsi, tv_shangjia, tv_xiaoxi_num, tv_gengxinshijian, tv_yitou;
            ImageView iv_xiaoxi_num, iv_auto_shuaxin;
            RelativeLayout rl_quanxian;
        }

    }

}
