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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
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
import com.fenvolix.tools.mybanner.listener.OnBannerListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment招聘求职
 */
public class QiuZhiFragment111 extends Fragment implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener, TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener, OnBannerListener {
    //---------------控件-------------------------------------------
    private TextView dingwei_tv;
    private ImageView ivselect;
    private RadioButton rb_quyu, rb_zhiwei, rb_gongzi, rb_jingyan, rb_fuli, rb_zuixin, rb_xueli, rb_nianling, rb_xinbie;
    //---------------状态-------------------------------------------
    private int type;
    private boolean fromRMPostion = false;
    /**
     * The starting key values match the moren_ defaults declared below.
     */
    private String fullname = "", key_zuixin = "0", key_quyu = "0", key_zhiwei = "0", key_xingbie = "1", key_gongzi = "0", key_jingyan = "1", key_fuli = "1", key_nianling = "不限", key_xueli = "不限", start_zhiwei_id = "0";
    /**
     * The index and l_top values record the last selected position and scroll offsets for each
     * filter list. Area starts at -1, so no row counts as selected before the first choice.
     */
    private int index_zuixin = 0, l_top_first_zuixin = 0, l_top_all_zuixin = 0, index_gongzi = 0, l_top_first_gongzi = 0, l_top_all_gongzi = 0, index_jingyan = 0, l_top_first_jingyan = 0, l_top_all_jingyan = 0, index_xueli = 0, l_top_first_xueli = 0, l_top_all_xueli = 0, index_age = 0, l_top_first_age = 0, l_top_all_age = 0, index_sex = 0, l_top_first_sex = 0, l_top_all_sex = 0, index_quyu = -1, index_r_quyu = -1, l_top_first_quyu = 0, l_top_all_quyu = 0, r_top_first_quyu = 0, r_top_all_quyu = 0;
    private String key_zhiwei_1 = "0";
    //----------------公共控制变量------------------------------------------
    // 下拉刷新 / 加载更多 的请求类型
    final private int R_REFREASH = 817, R_LOADMORE = 818;
    private int page = 1, sm_type = 1, is_tuijian = 1, l_g = 1;
    private String current_url = Contentbean.API_URL + "inviteJob.ashx", current_action = "CampusRecruitment";                      // 记录当前数据网络请求的URL地址
    //---------------数据集合-------------------------------------------
    private ArrayList<QiuZhiBean> qiuZhiBeans = new ArrayList<QiuZhiBean>();
    private ArrayList<QiuZhiListBean> zhaoPinBeans = new ArrayList<QiuZhiListBean>();
    private ArrayList<QiuZhiBean> xyqzBeans = new ArrayList<QiuZhiBean>();
    private ArrayList<QiuZhiListBean> xyzpBeans = new ArrayList<QiuZhiListBean>();
    private ArrayList<QianLiMaBean> xqqlmBeans = new ArrayList<QianLiMaBean>();
    private ArrayList<MaoSuiZiJianBean> mszjBeans = new ArrayList<MaoSuiZiJianBean>();
    public boolean isUseStaticCach = false;
    //--------更多功能-----------
    private boolean _moreMode = false;
    private ArrayList<MSFXBean> containList = new ArrayList<MSFXBean>();
    private ArrayList<MSFXBean> tmepContainList = new ArrayList<MSFXBean>();
    private int selectIndex = 0, ScrollY = 0;
    public String startUpdateTime = "";

    private String fulis[] = null;
    private int clearRed = 1;
    private int qz_count = 0;
    private String qz_avatar = "";

    private boolean father_mode = false;
    private boolean isFirstShow = true;

    private String ACTION_GZQDETAIL_FENXIANG = "com.fenvolix.broadcast.gzqdetail.fenxiang";

    /**
     * 处理工作圈界面的消息广播
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Receiving the share-detail broadcast leaves multi-select mode.
            if (action.equals(ACTION_GZQDETAIL_FENXIANG)) {
                set_moreMode(false);
            }
        }
    };

    private boolean isnear = false;//是否是只看附近

    boolean isNeedCancleMore = true;//获取数据是否需要取消多选

    List<String> urlList = new ArrayList();//广告数据源
    List<String> titleList = new ArrayList();//广告数据源

    private boolean havaLunbo = false;
    private boolean isBannerFirst = false;

    /**
     * This handler applies choices from the position, welfare and area pickers and the 12300
     * refresh signal; each filter change resets button colours and reloads from page one with
     * R_REFREASH.
     */
    private Handler handler = new Handler() {
        //覆写这个方法，接收并处理消息
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            H_Util.Log_i("Message执行了一次+++");
            switch (msg.what) {
                case 162://职位
                    Industry_H industry2 = (Industry_H) msg.obj;
                    String id2;
                    id2 = industry2.getPostionID();
                    // An empty position id means an industry-level choice was made, so the
                    // industry id is used as the filter key instead.
                    if (id2.isEmpty()) {
                        id2 = industry2.getIndustryID();
                    }
                    String text2 = industry2.getIndustryName();
                    key_zhiwei = id2;
                    key_zhiwei_1 = id2;
                    // When the fragment was opened from a position entry and the user picks "全部",
                    // the button label falls back to "职位" and both position keys return to
                    // start_zhiwei_id instead of keeping the "全部" id.
                    if (fromRMPostion && text2.equals("全部")) {
                        text2 = "职位";
                        key_zhiwei = key_zhiwei_1 = start_zhiwei_id;
                    }
                    rb_zhiwei.setText(text2);
                    resetAllColor();
                    Log.i("qz_log", "key_zhiwei:" + key_zhiwei);
                    getData(R_REFREASH, true);
                    break;


                case 166: // 福利
                    // msg.obj is turned into text with "" + so a null obj becomes "null", not
                    // empty; only the literal "不限" or an empty string clears the welfare filter,
                    // and in that case key_fuli becomes "" rather than the default "1".
                    if ("不限".equals("" + msg.obj) || ("" + msg.obj).isEmpty()) {
                        rb_fuli.setText("福利");
                        key_fuli = "";
                    } else {
                        rb_fuli.setText("" + msg.obj);

                        // A comma-separated selection is mapped item by item through R.array.fuli1
                        // and joined back with commas; for example "a,b" becomes the mapped value
                        // of a, a comma, then the mapped value of b.
                        String[] strs = ("" + msg.obj).split(",");

                        // A single item takes the else branch, so no join loop runs and no leading
                        // comma can appear.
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
                    }
                    resetAllColor();
                    getData(R_REFREASH, true);
                    break;
                case 167: // 地点
                    // Picking a concrete city clears dConfig.shouldShowQG before the area key is
                    // replaced.
                    dConfig.shouldShowQG = false;
                    QuYuInfo quYuInfo = (QuYuInfo) msg.obj;
                    String id = quYuInfo.getCityID();
                    String text = quYuInfo.getCityName();
                    fullname = quYuInfo.getCityAllName();
                    rb_quyu.setText(text);
                    dingwei_tv.setText(text);
                    ivselect.setImageResource(R.drawable.bc_common_weizhixuanze);
                    key_quyu = id;
                    resetAllColor();
                    Log.i("qz_log", "key_quyu:" + key_quyu);
                    getData(R_REFREASH, true);
                    break;

                case 10010: //职位选择
                    Industry_H industry3 = (Industry_H) msg.obj;
                    String id3, id3f, id3Id, text3;

                    id3 = industry3.getId();
                    id3f = industry3.getFatherIndustryID();
                    id3Id = industry3.getIndustryID();
                    text3 = industry3.getIndustryName();

                    // An id of "0" marks a top-level choice: both keys take the father industry
                    // id. Otherwise key_zhiwei keeps the father id while key_zhiwei_1 holds the
                    // specific industry id.
                    if (id3.equals("0")) {
                        key_zhiwei = (id3f);
                        key_zhiwei_1 = id3f;
                    } else {
                        key_zhiwei = (id3f);
                        key_zhiwei_1 = id3Id;
                    }

                    // Only key_zhiwei_1 is reset here; key_zhiwei keeps the father id, unlike the
                    // 162 branch, which resets both keys.
                    if (fromRMPostion && text3.equals("全部")) {
                        text3 = "职位";
                        key_zhiwei_1 = start_zhiwei_id;
                    }
                    rb_zhiwei.setText(text3);

                    resetAllColor();
                    Log.i("qz_log", "key_zhiwei:" + key_zhiwei + "   key_zhiwei_1:" + key_zhiwei_1);
                    getData(R_REFREASH, true);
                    break;
                case 12300:
                    updateQiuZhiZhaoPinData();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Selector results arrive here with the filter kind in the Bundle's "type" and the chosen text
     * in "obj". "index", "l_top_first" and "l_top_all" hold the list position and scroll offsets,
     * which are stored so the selector can reopen at the same place.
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
                case 162://职位
                    Industry_H industry2 = (Industry_H) msg.obj;
                    String id2 = industry2.getId();
                    String text2 = industry2.getIndustryName();

                    rb_zhiwei.setText(text2);
                    key_zhiwei = (id2);
                    resetAllColor();
                    Log.i("qz_log", "key_zhiwei:" + key_zhiwei);
                    getData(R_REFREASH, true);
                    break;
                case 163: //性别
                    // "不限" only changes the button label back to "性别"; the key still comes from
                    // mapping "不限" through R.array.xingbie.
                    if ("不限".equals("" + s_info)) {
                        rb_xinbie.setText("性别");
                    } else {
                        rb_xinbie.setText("" + s_info);
                    }
                    key_xingbie = (getCompare("" + s_info, R.array.xingbie));
                    index_sex = s_index;
                    l_top_first_sex = s_lt_first;
                    l_top_all_sex = s_lt_all;

                    resetAllColor();
                    Log.i("qz_log", "key_xingbie:" + key_xingbie);
                    getData(R_REFREASH, true);
                    break;
                case 164: // -工资
                    if ("不限".equals("" + s_info)) {
                        rb_gongzi.setText("工资");
                    } else {
                        rb_gongzi.setText("" + s_info);
                    }
                    key_gongzi = (getCompare1("" + s_info, R.array.qiwangxinzi));
                    index_gongzi = s_index;
                    l_top_first_gongzi = s_lt_first;
                    l_top_all_gongzi = s_lt_all;
                    resetAllColor();
                    Log.i("qz_log", "key_gongzi:" + key_gongzi);
                    getData(R_REFREASH, true);
                    break;
                case 167:

                    // Area selection carries a second, right-hand list position in "index_r",
                    // "r_top_first" and "r_top_all", and its QuYuInfo arrives as the serializable
                    // "obj_1" in the Bundle, not in msg.obj.
                    int s_r_index = b.getInt("index_r");
                    int s_rt_first = b.getInt("r_top_first");
                    int s_rt_all = b.getInt("r_top_all");

                    QuYuInfo quYuInfo = (QuYuInfo) b.getSerializable("obj_1");

                    String id = quYuInfo.getCityID();
                    String text = quYuInfo.getCityName();

                    rb_quyu.setText(text);
                    dingwei_tv.setText(text);
                    ivselect.setImageResource(R.drawable.bc_common_weizhixuanze);
                    key_quyu = (id);

                    index_quyu = s_index;
                    l_top_first_quyu = s_lt_first;
                    l_top_all_quyu = s_lt_all;

                    index_r_quyu = s_r_index;
                    r_top_first_quyu = s_rt_first;
                    r_top_all_quyu = s_rt_all;

                    resetAllColor();
                    Log.i("qz_log", "key_quyu:" + key_quyu);
                    getData(R_REFREASH, true);
                    break;
                case 165: // 工作经验
                    if ("不限".equals("" + s_info)) {
                        rb_jingyan.setText("经验");
                    } else {
                        rb_jingyan.setText("" + s_info);
                    }

                    key_jingyan = ((getCompare("" + s_info, R.array.nianxian)));
                    index_jingyan = s_index;
                    l_top_first_jingyan = s_lt_first;
                    l_top_all_jingyan = s_lt_all;
                    resetAllColor();
                    Log.i("qz_log", "key_jingyan:" + key_jingyan);
                    getData(R_REFREASH, true);
                    break;

                case 169: // 学历
                    if ("不限".equals("" + s_info)) {
                        rb_xueli.setText("学历");
                    } else {
                        rb_xueli.setText("" + s_info);
                    }
                    // Education and age keep the displayed text itself as the key, so "不限" stays
                    // the key even though the button shows the generic label.
                    key_xueli = ("" + s_info);
                    index_xueli = s_index;
                    l_top_first_xueli = s_lt_first;
                    l_top_all_xueli = s_lt_all;
                    resetAllColor();
                    getData(R_REFREASH, true);
                    break;
                case 170: // 年龄
                    if ("不限".equals("" + s_info)) {
                        rb_nianling.setText("年龄");
                    } else {
                        rb_nianling.setText("" + s_info);
                    }
                    key_nianling = ("" + s_info);
                    index_age = s_index;
                    l_top_first_age = s_lt_first;
                    l_top_all_age = s_lt_all;
                    resetAllColor();
                    getData(R_REFREASH, true);
                    break;
                case 10010: //职位选择

                    Industry_H industry3 = (Industry_H) msg.obj;
                    String id3, id3f, id3Id, text3;

                    id3 = industry3.getId();
                    id3f = industry3.getFatherIndustryID();
                    id3Id = industry3.getIndustryID();
                    text3 = industry3.getIndustryName();
                    rb_zhiwei.setText(text3);

                    if (id3.equals("0")) {
                        key_zhiwei = (id3f);
                        key_zhiwei_1 = id3f;
                    } else {
                        key_zhiwei = (id3f);
                        key_zhiwei_1 = id3Id;
                    }

                    resetAllColor();
                    Log.i("qz_log", "key_zhiwei:" + key_zhiwei + "   key_zhiwei_1:" + key_zhiwei_1);
                    getData(R_REFREASH, true);
                    break;

                case 2577: // 排序方式
                    // These checks are independent ifs, not else-ifs, so text containing several
                    // keywords ends with the last match; for example a value containing both "最新"
                    // and "推荐" leaves sm_type at 5.
                    if (("" + s_info).contains("最新")) {
                        rb_zuixin.setText("最新");
                        sm_type = 1;
                    }
                    if (("" + s_info).contains("好友")) {
                        rb_zuixin.setText("好友");
                        sm_type = 2;
                    }
                    if (("" + s_info).contains("陌生人")) {
                        rb_zuixin.setText("陌生人");
                        sm_type = 3;
                    }
                    if (("" + s_info).contains("我的")) {
                        rb_zuixin.setText("我的");
                        sm_type = 4;
                    }
                    if (("" + s_info).contains("推荐")) {
                        rb_zuixin.setText("推荐");
                        sm_type = 5;
                        H_Util.ToastShort("暂无接口哦亲....");
                    }

                    // Types 3, 5 and 7 map the sort choice through R.array.zuixin; every other
                    // type uses R.array.zuixin_zp, so the same label can produce a different key.
                    if (type == 3 || type == 5 || type == 7) {
                        key_zuixin = getCompare("" + s_info, R.array.zuixin);
                    } else {
                        key_zuixin = getCompare("" + s_info, R.array.zuixin_zp);
                    }
                    index_zuixin = s_index;
                    l_top_first_zuixin = s_lt_first;
                    l_top_all_zuixin = s_lt_all;
                    resetAllColor();
                    getData(R_REFREASH, true);
                    break;
                default:
                    break;
            }

        }

    };

    public boolean isFinish = false;
    /**
     * Defaults that a filter reset goes back to; they equal the starting values of the matching
     * key_ fields above.
     */
    private final int moren_state = 1;
    private String moren_areaID = "0";
    private String moren_areaName = "0";
    private final String moren_position = "0";
    private final String moren_position_f = "0";
    private final String moren_gongzi = "0";
    private final String moren_jingyan = "1";
    private final String moren_xueli = "不限";
    private final String moren_fuli = "1";
    private final String moren_age = "不限";
    private final String moren_sex = "1";

    private String localData = "";

    //-----------------Universal-------------------------------
    private final int numInPage = 10;//每页条数

}
