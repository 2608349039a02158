package com.fenvolix.mianshi.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry_H;
import com.fenvolix.app.bean.MaoSuiZiJianBean;
import com.fenvolix.app.bean.QianLiMaBean;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.mianshi.beans.MSFXBean;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.tools.db.dConfig;
import java.util.ArrayList;

/**
 * Job-listing fragment whose filter buttons each keep a request key plus the list position of the
 * last pick; every filter change refreshes page one through getData(R_REFREASH, true).
 */
public class ZhaoPinFragment_Copy extends Fragment implements View.OnClickListener,
        PullToRefreshLayout.OnRefreshListener, TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener {
    private RadioButton rb_fuli, rb_gongzi, rb_jingyan, rb_nianling, rb_quyu,
            rb_xinbie, rb_xueli, rb_zhiwei, rb_zuixin;

    private boolean fromRMPostion = false;

    private String fullname = "";
    /**
     * Initial filter keys; these match the moren_* defaults below, except areas and fuli after a
     * reset to "".
     */
    private String key_zuixin = "0", key_quyu = "0", key_zhiwei = "0",
            key_xingbie = "1", key_gongzi = "0", key_jingyan = "1",
            key_fuli = "1", key_nianling = "不限", key_xueli = "不限";

    private String start_zhiwei_id = "0";
    private int index_zuixin = 0, l_top_first_zuixin = 0, l_top_all_zuixin = 0;

    private int index_gongzi = 0, l_top_first_gongzi = 0, l_top_all_gongzi = 0;

    private int index_jingyan = 0, l_top_first_jingyan = 0, l_top_all_jingyan = 0;

    private int index_xueli = 0, l_top_first_xueli = 0, l_top_all_xueli = 0;

    private int index_age = 0, l_top_first_age = 0, l_top_all_age = 0;

    private int index_sex = 0, l_top_first_sex = 0, l_top_all_sex = 0;

    /**
     * -1 means no area picked yet; the other filters start at row 0.
     */
    private int index_quyu = -1, index_r_quyu = -1, l_top_first_quyu = 0,
            l_top_all_quyu = 0, r_top_first_quyu = 0, r_top_all_quyu = 0;

    private String key_zhiwei_1 = "0";

    /**
     * R_REFREASH and R_LOADMORE are request modes passed to getData; a refresh reloads from the
     * first page.
     */
    private final int R_REFREASH = 817;
    private final int R_LOADMORE = 818;

    // 分页加载数据
    private int page = 1;
    //分享类型
    private int sm_type = 1; //1：推荐 2：朋友圈 3:陌生人 4:我的
    private int is_tuijian = 1;
    private int l_g = 1;

    private int type;

    /**
     * Endpoint and action used for requests; current_action selects the server operation on
     * inviteJob.ashx.
     */
    private String current_url = Contentbean.API_URL
            + "inviteJob.ashx";
    private String current_action = "CampusRecruitment";

    private ArrayList<QiuZhiBean> qiuZhiBeans = new ArrayList<>();
    private ArrayList<QiuZhiListBean> zhaoPinBeans = new ArrayList<>();

    private boolean _moreMode = false;

    private ArrayList<MSFXBean> containList = new ArrayList<MSFXBean>();

    /**
     * Holds rows temporarily before they are merged into containList.
     */
    private ArrayList<MSFXBean> tmepContainList = new ArrayList<>();
    public boolean isUseStaticCach = false;

    private int selectIndex = 0;
    private int ScrollY = 0;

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

    private boolean father_mode = false;

    private boolean isFirstShow = true;
    private String ACTION_GZQDETAIL_FENXIANG = "com.fenvolix.broadcast.gzqdetail.fenxiang";
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // intent.getAction() may be null for an explicit intent; comparing from the constant
            // side would avoid a NullPointerException here.
            if (action.equals(ACTION_GZQDETAIL_FENXIANG)) {
                set_moreMode(false);
            }
        }
    };

    private boolean isnear = false;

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
                    dConfig.shouldShowQG = false;//隐藏全国的数据
                    QuYuInfo quYuInfo = (QuYuInfo) msg.obj;
                    String id = quYuInfo.getCityID();
                    String text = quYuInfo.getCityName();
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
                    // A parent-level pick has an empty position ID, so the industry ID is sent
                    // instead; both key_zhiwei and key_zhiwei_1 get the same value.
                    if (id2.isEmpty()) { // 如果是父亲
                        id2 = industry2.getIndustryID();
                    }
                    String text2 = industry2.getIndustryName();
                    key_zhiwei = id2;
                    key_zhiwei_1 = id2;
                    // Only when opened from a position entry does "全部" mean "no narrowing": the
                    // button falls back to its caption and the key goes back to start_zhiwei_id,
                    // the position the fragment started with.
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
                    // msg.obj is concatenated with "", so a null obj becomes the text "null" and
                    // takes the else branch rather than clearing the filter.
                    if ("不限".equals(msg.obj + "")
                            || (msg.obj + "").isEmpty()) {
                        rb_fuli.setText("福利");
                        key_fuli = "";
                    } else {
                        rb_fuli.setText(msg.obj + "");
                        // The button shows the raw comma-joined labels, but the key is rebuilt
                        // from each label mapped through R.array.fuli1. For example, two labels
                        // "A,B" give "codeA,codeB" with the order kept. A single label skips the
                        // join.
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
                    String id3 = industry3.getId();
                    String id3f = industry3.getFatherIndustryID();
                    String industry3Id = industry3.getIndustryID();
                    String text3 = industry3.getIndustryName();

                    // A getId() of "0" marks a parent row, so both keys take the father ID; a
                    // child row keeps the father ID as the coarse key and its own industry ID as
                    // the fine key.
                    if (id3.equals("0")) { // 如果是父亲
                        key_zhiwei = id3f;
                        key_zhiwei_1 = id3f;
                    } else { // 是儿子
                        key_zhiwei = id3f;
                        key_zhiwei_1 = industry3Id;
                    }
                    // Unlike case 162, only key_zhiwei_1 falls back to start_zhiwei_id here;
                    // key_zhiwei keeps the father ID chosen above.
                    if (fromRMPostion && text3.equals("全部")) {
                        text3 = "职位";
                        key_zhiwei_1 = start_zhiwei_id;
                    }
                    rb_zhiwei.setText(text3);
                    resetAllColor();
                    Log.i("linmo", "key_zhiwei:" + key_zhiwei + "   key_zhiwei_1:" + key_zhiwei_1);
                    getData(R_REFREASH, true);
                    // commitFenlei() runs after the refresh has been queued, so the new category
                    // is in the keys before it is stored.
                    commitFenlei();
                    break;
                }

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
                // This case reads the Industry_H from msg.obj rather than from the Bundle, and it
                // sets only key_zhiwei; key_zhiwei_1 is left as it was.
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
                    if ("不限".equals(s_info + "")) {
                        rb_xinbie.setText("性别");
                    } else {
                        rb_xinbie.setText(s_info + "");
                    }
                    // The key sent is the mapped code from R.array.xingbie, while education (169)
                    // and age (170) send the display text itself, matching their "不限" defaults.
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
                    // Salary uses getCompare1 rather than getCompare for its mapping from
                    // R.array.qiwangxinzi.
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
                    key_nianling = s_info + "";
                    index_age = s_index;
                    l_top_first_age = s_lt_first;
                    l_top_all_age = s_lt_all;
                    resetAllColor();
                    getData(R_REFREASH, true);
                    break;
                }

                // The area picker is two-level, so both the left list (index/l_top) and the right
                // list (index_r/r_top) positions are kept. The QuYuInfo arrives as a Serializable
                // under "obj_1", not in msg.obj. Unlike handler case 167, it leaves
                // dConfig.shouldShowQG and fullname unchanged.
                case 167: { // 返回地区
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
                    // The checks are independent ifs, not else-ifs, so text containing several
                    // keywords ends on the last match. Text that matches none leaves sm_type and
                    // the caption unchanged, while key_zuixin is still remapped.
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
                    // Types 3, 5 and 7 map through R.array.zuixin; every other type uses the
                    // recruitment list R.array.zuixin_zp.
                    if (type == 3 || type == 5 || type == 7) {
                        key_zuixin = getCompare(s_info + "", R.array.zuixin);
                    } else {
                        key_zuixin = getCompare(s_info + "", R.array.zuixin_zp);
                    }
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
                    // Unlike case 10010 in the other handler, there is no "全部" fallback and no
                    // commitFenlei() call.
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

    public boolean isFinish = false;

    private final int moren_state = 1;

    /**
     * Reset values for each filter. The area values are not final, so the default area can change
     * at runtime while the others stay fixed.
     */
    private String moren_areaID = "0", moren_areaName = "0";
    private final String moren_position = "0", moren_position_f = "0";
    private final String moren_gongzi = "0", moren_jingyan = "1";
    private final String moren_xueli = "不限", moren_fuli = "1",
            moren_age = "不限", moren_sex = "1";

    private String localData = "";

    private ArrayList<QiuZhiBean> xyqzBeans = new ArrayList<>();
    private ArrayList<QiuZhiListBean> xyzpBeans = new ArrayList<>();
    private ArrayList<QianLiMaBean> xqqlmBeans = new ArrayList<>();
    private ArrayList<MaoSuiZiJianBean> mszjBeans = new ArrayList<>();

    /**
     * 每页大小
     */
    private final int numInPage = 10;

}
