package com.fenvolix.mianshi.fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.mianshi.adapter.RecyclerAdapter;
import com.fenvolix.mianshi.beans.QiuZhiAllBean;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.view.AskWindow;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.refresh.SmartRefreshLayout;
import com.fenvolix.tools.refresh.header.ClassicsHeader;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class QiuZhiFragment extends LazyBaseFragment implements View.OnClickListener, TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener, OnRefreshLoadMoreListener {
    private int type;//1:未登陆进来的人2：登陆（自己的）3：求职页面列表 4：职位页面（自己发的信息） 5：系统面试官发布信息中公司信息  6：系统职位发布信息中公司信息
    // 7：面试大咖发布面试招聘信息 8：发布问题的面试大咖列表

    @BindView(R.id.lv_forall)
    PullableListView lv_forall;

    private LinearLayout content_tips_layout;
    private SmartRefreshLayout zp_srl;
    private ClassicsHeader header;
    private TextView no_data_zp;

    public static int JOBSIZE = 0;//职位数量
    private Handler handler;

    private int page;
    private RecyclerAdapter recyclerAdapter;//listview的适配器
    private ArrayList<QiuZhiBean> qiuZhiBeans;//求职集合
    private AskWindow askWindow;
    private boolean touchTop;
    /*************************筛选开始********************************************/
    // 最新工资，经验，学历，年龄，性别
    private RadioButton rb_zuixin;
    private RadioButton rb_gongzi;
    private RadioButton rb_jingyan;
    private RadioButton rb_xueli;
    private RadioButton rb_nianling;
    private RadioButton rb_xinbie;
    private RadioButton rb_fuli;
    private TypeSeletor_Record type_gongzi, type_jingyan, type_xueli, type_nianling, type_xingbie;
    private TypeSeletor_FuLi type_fuli;
    //地区选择
    private QuYuSelector_New selector_quyu;//地区选择

    private RadioButton rb_zhiwei;//职位分类
    private HorizontalScrollView rtl;
    private boolean fromReMen = false;//是否来自热门职位点击事件
    private boolean fromRMPostion = false;
    public String startUpdateTime;//记录进入时间（刷新用）
    private int state = 0;//0 表示无显示更多 1表示显示更多
    private String key_quyu = "0";
    private String key_zhiwei = "0";//key_zhiwei:为大类的key
    //未到二级职位时使用 ，到二级后值与key_zhiwei相同
    private String key_zhiwei_1 = "0";
    private String key_xingbie = "";
    private String key_gongzi = "";
    private String key_jingyan = "";
    private String key_fuli = "";
    private String key_nianling = "";
    private String key_xueli = "";
    private int index_zuixin = 0;
    private int l_top_first_zuixin = 0;//最上面的第一个条目索引
    private int l_top_all_zuixin = 0;//最上面的条目总和高度

    private int index_gongzi = 0;
    private int l_top_first_gongzi = 0;//最上面的第一个条目索引
    private int l_top_all_gongzi = 0;//最上面的条目总和高度

    private int index_jingyan = 0;
    private int l_top_first_jingyan = 0;//最上面的第一个条目索引
    private int l_top_all_jingyan = 0;//最上面的条目总和高度

    private int index_xueli = 0;
    private int l_top_first_xueli = 0;//最上面的第一个条目索引
    private int l_top_all_xueli = 0;//最上面的条目总和高度

    private int index_age = 0;
    private int l_top_first_age = 0;//最上面的第一个条目索引
    private int l_top_all_age = 0;//最上面的条目总和高度
    private int index_sex = 0;
    private int l_top_first_sex = 0;//最上面的第一个条目索引
    private int l_top_all_sex = 0;//最上面的条目总和高度
    private int index_zhiwei = 0;
    private int index_r_zhiwei = 0;
    private int l_top_first_zhiwei = 0;//左边最上面的第一个条目索引
    private int l_top_all_zhiwei = 0;//左边最上面的条目总和高度
    private int r_top_first_zhiwei = 0;//右边最上面的第一个条目索引
    private int r_top_all_zhiwei = 0;//右边最上面的条目总和高度

    private int index_quyu = -1;
    private int index_r_quyu = -1;
    private int l_top_first_quyu = 0;//左边最上面的第一个条目索引
    private int l_top_all_quyu = 0;//左边最上面的条目总和高度
    private int r_top_first_quyu = 0;//右边最上面的第一个条目索引
    private int r_top_all_quyu = 0;//右边最上面的条目总和高度
    /**************************筛选结束****************************************/
    private String moren_areaID;//首次进来默认以城市id名称 默认取地区 从定位获得 没获取到设置为全部0
    private String localData;//最新求职列表缓存
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private int sm_type;//1: 首次进来 没有筛选 2:有筛选状态

    /*************************筛选结果****************************************/
    public boolean isShowCurQiuZhiList(JSONObject json) {
        // Starts permissive and only turns false; any parse failure is swallowed, so malformed
        // ResumeJson leaves the item shown.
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
            // key_zhiwei "0" means no position filter; otherwise the resume's position number is
            // matched against key_zhiwei_1, which holds the second-level key once one is chosen.
            if (!key_zhiwei.equals("0")) {
                if (!positionID.equals(key_zhiwei_1)) {//职位id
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
            // Education is compared as raw text, not as an index, so "不限" is the no-filter value
            // here.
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
                // key_fuli must parse as an integer when it is not "1"; an empty key_fuli, as
                // after setToMoRen, throws and is caught, leaving the item shown.
                int key_fuli_index = Integer.parseInt(key_fuli);
                String fuli_name = getString(key_fuli_index, R.array.xingbie);
                // Welfare is multi-select, so a substring match is enough.
                if (!fuli.contains(fuli_name)) {//福利为多选
                    isCanShow = false;
                }
            }
            // nianling
            int age = CTools.GetAge(nianling);
            // This value is recomputed inside the branch before use, so this first call only
            // matters if it has side effects.
            String nlIndex = getCompare(key_nianling, R.array.nianling);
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
        // One flag per JobList entry, in the same order; if parsing fails partway, the list is
        // shorter than JobList.
        List<Boolean> isShow = new ArrayList<Boolean>();
        try {
            String jsonInfo = json.optString("ResumeJson");
            JSONObject jsonObject_0 = new JSONObject(jsonInfo);
            JSONArray jsonArray = jsonObject_0.getJSONArray("JobList");
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each job is judged on its own, so the flag restarts as true for every entry.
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
                // Only type 3 turns a birthday into an age bucket; an empty value gives age 0,
                // which falls into bucket 1.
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
                    // Other types compare the raw age text as a prefix of key_nianling, so an
                    // empty age string matches any key.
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
        // Default means sm_type 1, the area equal to moren_areaID, both position keys "0", and
        // every other filter key empty, exactly as setToMoRen leaves them.
        if (1 == sm_type) {
            // moren_areaID must already be set, or this call throws a NullPointerException.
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
        // Resets every filter back to the exact values isMoRenData treats as default, along with
        // the saved scroll positions of each selector.
        sm_type = 1;
        key_gongzi = "";
        key_jingyan = "";
        key_xueli = "";
        key_fuli = "";
        key_nianling = "";
        key_xingbie = "";
        resetAllColor();
        rb_xueli.setText("学历");
        rb_nianling.setText("年龄");
        rb_xinbie.setText("性别");
        rb_gongzi.setText("工资");
        rb_jingyan.setText("经验");
        // The first tab reads "推荐" only for a logged-in user with at least one posted job;
        // otherwise it reads "最新".
        if (H_Util.isLogin() && JOBSIZE > 0) {
            rb_zuixin.setText("推荐");
        } else {
            rb_zuixin.setText("最新");
        }
        rb_fuli.setText("福利");
        rb_zhiwei.setText("职位");
        // A position chosen from the hot-position entry survives the reset.
        if (!fromRMPostion) {
            key_zhiwei_1 = "0";
            key_zhiwei = "0";
        }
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

        // Area indices reset to -1 rather than 0, meaning nothing selected, unlike the other
        // selectors.
        index_quyu = -1;
        index_r_quyu = -1;
        l_top_first_quyu = 0;// 左边最上面的第一个条目索引
        l_top_all_quyu = 0;// 左边最上面的条目总和高度
        r_top_first_quyu = 0;// 右边最上面的第一个条目索引
        r_top_all_quyu = 0;// 右边最上面的条目总和高度
        resetDefault();

        readLocationInfo();
        if (askWindow != null) {
            askWindow.resetAllAdapter();
            getMianShiFragment().setFabu_tv_qz("要求");
        }
    }

    /*************************数据处理开始****************************************/
    // 使用sharedPreferences保存本地缓存s数据
    public void initSaveInfo() {
        // The cache file is per user, named from the user id, so switching accounts reads a
        // different cache.
        sharedPreferences = getActivity()
                .getSharedPreferences(H_Util.getUserId()
                        + "_db_local_ms", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        localData = "";
    }

    public void readMSAllLocalData(int type) {
        SharedPreferences preferences = null;
        if (sharedPreferences == null) {
            sharedPreferences = getActivity()
                    .getSharedPreferences(H_Util.getUserId()
                            + "_db_local_ms", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
        }
        preferences = sharedPreferences;
        // The key is per list type, for example type 3 reads "3_local_ms_name"; a missing key
        // yields an empty string.
        localData = preferences.getString(type + "_local_ms_name", "");
    }

    public void saveMSAllLocalData(int type) {
        // The editor exists only after initSaveInfo or readMSAllLocalData has run; apply writes
        // asynchronously.
        editor.putString(type + "_local_ms_name", localData);
        editor.apply();
    }


    /*************************数据处理结束****************************************/
    //获取并处理本地缓存   1首次进入时 2重新选择条件时  肯定是默认条件
    public void getLoacalData(int type, boolean isBack, boolean toMian) {
        // From the hot-position entry the cache is skipped and only the network refresh runs.
        if (!fromReMen) {
            if (localData.isEmpty()) {
                readMSAllLocalData(type);
            }
            // The cached list is shown first as local data so the screen is filled before the 817
            // refresh returns.
            this.handlSuccessData(817, localData, true, true, true);//用于刷新显示
        }
        getData(817, true);
    }

    //切换主页面 返回顶部
    public void gotTop() {
        no_data_zp.setVisibility(View.GONE);
        lv_forall.setSelection(0);
        touchTop = true;
    }

    public void setAutoReFreshNoArrow() {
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
        if (!fromReMen) {
            this.handlSuccessData(817, localData, true, true, true);//用于刷新显示
        }
        setAutoReFreshNoArrow();
    }

    public void handlSuccessData(int loadType, String response,
                                 boolean isFirstFresh) {
        this.handlSuccessData(loadType, response, isFirstFresh, false, false);
    }

    private boolean checkDefault() {
        boolean isSave = true;
        // Defaults are empty strings, the values setToMoRen assigns; any filter key set to a value
        // makes the response unsuitable for the cache.
        if (!(key_gongzi.isEmpty() && key_jingyan.isEmpty() && key_xueli.isEmpty()
                && key_fuli.isEmpty() && key_nianling.isEmpty() && key_xingbie.isEmpty())) {
            isSave = false;
        }
        // A list position other than 0 on the adapter also counts as non-default, so that view is
        // not cached either.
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
        try {
            // Types 1 and 2 have no handler here, so their responses only reach the caching and
            // notify steps.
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
        // The cache is overwritten only for a logged-in refresh with a non-empty, changed response
        // and only when checkDefault holds, so filtered results never replace the default list.
        if (H_Util.isLogin() && loadType == 817 && !response.isEmpty() && (localData.isEmpty() || !localData.equals(response))) {
            if (checkDefault()) {//符合最新默认缓存
                localData = response;
                saveMSAllLocalData(type);
            }
        }
        // isToMain posts the adapter refresh to the handler's thread instead of running it on the
        // calling thread.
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

    private boolean checkAskIsNone() {
        boolean isBack = true;
        // Note the fuli test is inverted relative to the others: true needs a non-empty key_fuli
        // with every other key empty.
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
        QiuZhiAllBean qiuZhiAllBean = null;
        if (!response.isEmpty()) {
            qiuZhiAllBean = QiuZhiAllBean.newInstance(response);
            if (isLocaData) {
                content_tips_layout.setVisibility(View.GONE);
            } else {
                JSONObject json = new JSONObject(response);
                // "more" is read with getInt, so a response lacking it throws before the list is
                // handled; only a value of 1 on refresh (817) shows the tips layout.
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
        // 817 marks a refresh; any other loadType is a load-more. Only a refresh records the first
        // item's update time as the refresh baseline.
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
            // On a load-more call with an empty response, qiuZhiAllBean is still null here, so
            // getList() throws and the caller's catch swallows it.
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
                    // Only entries whose "cur_type" parses to 3 are merged here; a missing or
                    // non-numeric value makes Integer.parseInt throw, which aborts the whole
                    // merge.
                    String uploadID = entry.getKey();
                    JSONObject json = entry.getValue();
                    if (Integer.parseInt(json.optString("cur_type")) != 3) {
                        continue;
                    }
                    boolean isChongfu = false;
                    boolean isNoUpLoaded = false;
                    if (addQiuZhiList != null && addQiuZhiList.size() > 0) {
                        for (QiuZhiBean qiuzbi : addQiuZhiList) {
                            if (qiuzbi.getLocal_id().equals(uploadID)) {
                                isChongfu = true;
                                // A server item still counts as not uploaded when its id is null,
                                // empty, or equal to its local id; such locally cached entries are
                                // kept rather than deleted.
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
                        // Only duplicates the server already holds under a real id are queued for
                        // deletion from the local cache.
                        if (!isNoUpLoaded) {
                            delteIDs.add(uploadID);
                        }
                    }
                }
                // Deletions are collected first and applied after iteration, because removing from
                // msqzInfoMap while its iterator is live would break the loop.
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
            // Cached local entries are appended in reverse order, so the last one collected ends
            // up first among them, and all of them sit ahead of the server items.
            for (int i = temp_add_qiuzhi.size() - 1; i >= 0; i--) {
                qiuZhiBeans.add(temp_add_qiuzhi.get(i));
            }
        }
        if (addQiuZhiList != null && addQiuZhiList.size() > 0) {
            qiuZhiBeans.addAll(addQiuZhiList);
        } else {
            // An empty page of results steps the page counter back, so the next load-more asks for
            // the same page again; it never goes below 1.
            if (page > 1) {
                page--;
            }
        }
        if (temp_add_qiuzhi != null) {
            temp_add_qiuzhi.clear();
        }
    }
}
