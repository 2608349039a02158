package com.fenvolix.mianshi.fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.core.utils.ArrayHelper;
import com.core.utils.LogHelper;
import com.fenvolix.app.activity.MyApplication;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.Industry_H;
import com.fenvolix.app.bean.MaoSuiZiJianBean;
import com.fenvolix.app.bean.QianLiMaBean;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.app.preference.PreferenceUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.faxian.bean.RecommendBean;
import com.fenvolix.mianshi.adapter.RecyclerAdapter;
import com.fenvolix.mianshi.beans.MSFXBean;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhaoPinFragment extends LazyBaseFragment implements View.OnClickListener, TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener, OnRefreshLoadMoreListener {
    // 定位完成后是否直接刷新数据
    public static boolean isLocation = false;
    private RadioButton rb_zuixin, rb_quyu, rb_zhiwei, rb_xinbie, rb_gongzi, rb_jingyan, rb_xueli, rb_fuli, rb_nianling;
    // 地图区域选择器
    private QuYuSelector_New selector_quyu;
    private boolean fromRMPostion = false;

    private LV_ZhaoPin_Adapter lv_zhaoPin_adapter;
    private TextView newChoiceTv;
    private RecyclerView newRecyclerView;
    private TextView new_industry_tv;
    private RecyclerAdapter recyclerAdapter;
    private Map<String, Object> map = new HashMap<>();
    private String fullname = "";

    // 当前地图页选中区域
    private QuYuInfo curQuYuInfo = null;
    // 搜索参数
    private String key_zuixin = "0", key_quyu = "0";
    // 定位地区
    private QuYuInfo localQuYuInfo = null;
    // 附近
    private boolean isFuJin = false;
    // 职位
    private String key_zhiwei = "0";
    // 性别
    private String key_xingbie = "";
    // 期望薪资
    private String key_gongzi = "";
    // 工作经验
    private String key_jingyan = "";
    //福利
    private String key_fuli = "";
    //年龄
    private String key_nianling = "";
    // 学历
    private String key_xueli = "";
    private String start_zhiwei_id = "0";

    // 传递索引
    private int index_zuixin = 0, l_top_first_zuixin = 0, l_top_all_zuixin = 0,
            index_gongzi = 0, l_top_first_gongzi = 0, l_top_all_gongzi = 0, index_jingyan = 0,
            l_top_first_jingyan = 0, l_top_all_jingyan = 0, index_xueli = 0, l_top_first_xueli = 0, l_top_all_xueli = 0,
            index_age = 0, l_top_first_age = 0, l_top_all_age = 0, index_sex = 0, l_top_first_sex = 0, l_top_all_sex = 0;

    // 地区选择下标
    private int index_quyu = -1, index_r_quyu = -1, l_top_first_quyu = 0, l_top_all_quyu = 0,
            r_top_first_quyu = 0, r_top_all_quyu = 0;
    // 职位传递id
    private String key_zhiwei_1 = "0";
    /**
     * Request modes passed to getData: refresh reloads from the first page, and load-more appends
     * the next page.
     */
    private final int R_REFREASH = 817;
    private final int R_LOADMORE = 818;


    /**
     * 企业招聘
     */

    //页码
    private int page = 1;
    //1最新,2关注,3陌生人,5推荐
    private int sm_type = 1;

    //是否更新推荐职位
    private int is_tuijian = 0;

    private int l_g = 1;

    //默认是马上招聘
    private String current_url = Contentbean.API_URL + "inviteJob.ashx";
    private String current_action = "EnterpriseRecruitment";

    //求职list
    private ArrayList<QiuZhiBean> qiuZhiBeans = new ArrayList<>();
    //招聘list
    private ArrayList<QiuZhiListBean> zhaoPinBeans = new ArrayList<>();
    //求职list
    private ArrayList<QiuZhiBean> xyqzBeans = new ArrayList<>();
    //招聘list
    private ArrayList<QiuZhiListBean> xyzpBeans = new ArrayList<>();
    //千里马List
    private ArrayList<QianLiMaBean> xqqlmBeans = new ArrayList<>();
    //毛遂自荐List
    private ArrayList<MaoSuiZiJianBean> mszjBeans = new ArrayList<>();

    private boolean _moreMode = false;

    private ArrayList<MSFXBean> containList = new ArrayList<>();
    private ArrayList<MSFXBean> tmepContainList = new ArrayList<>();

    public boolean isUseStaticCach = false;

    private int selectIndex = 0;
    private int ScrollY = 0;
    //定时更新 开始时间
    public String startUpdateTime = "";


    private String[] fulis = null;
    private int clearRed = 1;
    private boolean isFirstLoad = true;

    private List<RecommendBean> recommendBeanList = new ArrayList<>();
    private String tjid = "";
    private List<Industry_H> recommendList = new ArrayList<>();
    private String wages = "全部";
    private ArrayList<String> exps = new ArrayList<>();
    private ArrayList<String> edus = new ArrayList<>();
    private ArrayList<String> welfares = new ArrayList<>();
    private ArrayList<String> ages = new ArrayList<>();
    private ArrayList<String> sexs = new ArrayList<>();

    BroadcastReceiver mItemViewListClickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The position extra indexes zhaoPinBeans directly. The bounds check drops updates for
            // rows that no longer exist after a refresh shrank the list.
            if (intent.getAction().equals("com.fenvolix.broadcast.ACTION_ZHAOPIN_PRISE_CHANGE")){
                int praise = intent.getIntExtra("is_prise", -1);
                int position = intent.getIntExtra("position", -1);
                // -1 is the default returned when an extra is missing, so both extras must be
                // present before any row is touched.
                if (praise != -1 && position != -1) {
                    if (!ArrayHelper.isNullOrEmpty(zhaoPinBeans)) {
                        if (position < zhaoPinBeans.size()) {
                            // The praise flag is stored as a string on the bean. For example,
                            // is_prise 1 becomes "1".
                            zhaoPinBeans.get(position).setIs_praise(String.valueOf(praise));
                            lv_zhaoPin_adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    };

    private AMapLocationListener locationListener1 = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    LogHelper.d("amap", amapLocation.getAddress());

                    // When the location-change flag is off, the saved location is used in place of
                    // the fresh fix, so the displayed area stays whatever was stored earlier and
                    // the GPS city is only logged.
                    if (!MyApplication.locationChangetTips){
                        // 找到当前所在城市
                        String str = PreferenceUtils.getString(dConfig.DB_LOCAL_USER_LOCATION, "");
                        if (!str.isEmpty()){
                            try {
                                JSONObject jsonObject = new JSONObject(str);
                                localQuYuInfo = new QuYuInfo();
                                localQuYuInfo.setId(jsonObject.optString("id"));
                                localQuYuInfo.setCityID(jsonObject.optString("cityID"));
                                localQuYuInfo.setFatherID(jsonObject.optString("fatherID"));
                                localQuYuInfo.setCityName(jsonObject.optString("cityName"));
                                localQuYuInfo.setLayer(jsonObject.optString("layer"));
                                localQuYuInfo.setFatherName(jsonObject.optString("fatherName"));
                                // The later "fid" read replaces the "fatherID" value set a few
                                // lines above, so the stored entry's "fid" field decides the
                                // father ID of the located area.
                                localQuYuInfo.setFatherID(jsonObject.optString("fid"));
                                localQuYuInfo.setTempCityName(jsonObject.optString("tempCityName"));
                                localQuYuInfo.setCityAllName(jsonObject.optString("cityAllName"));
                                localQuYuInfo.setQuyuAllID(jsonObject.optString("quyuAllID"));
                                localQuYuInfo.setLongitude(jsonObject.optString("longitude"));
                                localQuYuInfo.setLatitude(jsonObject.optString("latitude"));
                                String id = localQuYuInfo.getCityID();
                                String text = localQuYuInfo.getCityName().replace("市", "");
                                fullname = localQuYuInfo.getCityAllName();
                                rb_quyu.setText(text);
                                getMianShiFragment().setZhaoPinQuYuText(text);
                                getMianShiFragment().setZhaoPinDingWeiDropdownStyle(false);
                                key_quyu = id;
                                // 通知区域已改变
                                Message message = Message.obtain();
                                message.obj = localQuYuInfo;
                                message.what = 167;
                                // Posting through the handler rather than calling it directly runs
                                // the area update on the main thread in case 167. That case is
                                // also where isLocation decides between a full reload and just
                                // scrolling to the top.
                                handler.sendMessage(message);
                            } catch (JSONException e) {
                                // If the saved location cannot be parsed, the list is still
                                // loaded, only without a located area. This keeps the screen from
                                // staying empty.
                                refreshAllData();
                                e.printStackTrace();
                            }
                        }else {
                            // No saved location exists yet, so the list loads without a located
                            // area.
                            refreshAllData();
                        }
                    }else{
                        // The lookup of the province plus city text is asynchronous. The callback
                        // updates the area label and key, posts message 167 to the handler, then
                        // saves the result so the next start can reuse it from preferences.
                        QuYuSelector_New.setCurGspCityInfo(amapLocation.getProvince() + amapLocation.getCity(), info -> {
                            String id = info.getCityID();
                            String text = info.getCityName().replace("市", "");
                            fullname = info.getCityAllName();
                            rb_quyu.setText(text);
                            getMianShiFragment().setZhaoPinQuYuText(text);
                            getMianShiFragment().setZhaoPinDingWeiDropdownStyle(false);
                            key_quyu = id;
                            Message message = Message.obtain();
                            message.obj = info;
                            message.what = 167;
                            handler.sendMessage(message);
                            // The saved text must parse back as JSON with the keys read above
                            // ("id", "cityID", "fid", and so on). Otherwise the JSONException
                            // branch runs and the list is refreshed without an area.
                            PreferenceUtils.putString(dConfig.DB_LOCAL_USER_LOCATION, info.toString());
                        });
                    }
                } else {
                    String str = PreferenceUtils.getString(dConfig.DB_LOCAL_USER_LOCATION, "");
                    if (!str.isEmpty()){
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            QuYuInfo info = new QuYuInfo();
                            info.setId(jsonObject.optString("id"));
                            info.setCityID(jsonObject.optString("cityID"));
                            info.setFatherID(jsonObject.optString("fatherID"));
                            info.setCityName(jsonObject.optString("cityName"));
                            info.setLayer(jsonObject.optString("layer"));
                            info.setFatherName(jsonObject.optString("fatherName"));
                            // As in the success path, "fid" is read after "fatherID" and replaces
                            // it, so the father ID comes from "fid".
                            info.setFatherID(jsonObject.optString("fid"));
                            info.setTempCityName(jsonObject.optString("tempCityName"));
                            info.setCityAllName(jsonObject.optString("cityAllName"));
                            info.setQuyuAllID(jsonObject.optString("quyuAllID"));
                            info.setLongitude(jsonObject.optString("longitude"));
                            info.setLatitude(jsonObject.optString("latitude"));
                            Message message = Message.obtain();
                            message.obj = info;
                            message.what = 167;
                            handler.sendMessage(message);
                            QuYuSelector_New.curGspCityInfo = info;
                        } catch (JSONException e) {
                            refreshAllData();
                            e.printStackTrace();
                        }
                    }else {
                        // Neither a fix nor a saved location is available, so the list loads with
                        // whatever key_quyu currently holds.
                        refreshAllData();
                    }


                }
            }
        }
    };

    private boolean father_mode = false;
    private boolean isFirstShow = true;
    boolean isFinishLoad = true;


    private String ACTION_GZQDETAIL_FENXIANG = "com.fenvolix.broadcast.gzqdetail.fenxiang";
    /**
     * Receiving the share-detail broadcast leaves multi-select mode.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_GZQDETAIL_FENXIANG)) {
                set_moreMode(false);
            }
        }
    };

    private boolean isnear = false;
    boolean isNeedCancleMore = true;

    //Message
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            LogHelper.i("Message执行了一次+++");
            QuYuInfo quYuInfo;
            String id, text, id11, text11, id2, text2;
            Industry_H industry;
            switch (msg.what) {
                case 166:
                    // msg.obj + "" turns a null object into "null", so a missing selection goes
                    // down the non-empty branch instead of resetting to "福利".
                    if ("不限".equals(msg.obj + "")) {
                        rb_fuli.setText("福利");
                        key_fuli = "";
                    } else {
                        if (!(msg.obj + "").isEmpty()) {
                            rb_fuli.setText(msg.obj + "");
                            // The selection arrives as comma-joined labels. Each label is mapped
                            // through the fuli1 array, and the codes are joined with commas in the
                            // same order. For example, "A,B" becomes "codeA,codeB".
                            String[] strs = (msg.obj + "").split(",");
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
                        } else {
                            rb_fuli.setText("福利");
                            key_fuli = "";
                        }
                    }
                    // The pager is re-enabled here, after the welfare filter closes, so the user
                    // can swipe between tabs again.
                    getMianShiFragment().setPagerScrollable(true);
                    resetAllColor();
                    gotTop();
                    break;

                case 167:
                    // Any explicit area change clears the nationwide display flag, and the
                    // selector is told the nationwide option is no longer selected.
                    dConfig.shouldShowQG = false;
                    selector_quyu.setQuanGuoSelect(false);
                    quYuInfo = (QuYuInfo) msg.obj;
                    // The out-of-region dialog only appears when the full name is non-empty and
                    // mentions none of 合肥, 安徽 or 全国.
                    if (!quYuInfo.getCityAllName().isEmpty()) {
                        if (!quYuInfo.getCityAllName().contains("合肥") && !quYuInfo.getCityAllName().contains("安徽") && !quYuInfo.getCityAllName().contains("全国")) {
                            H_Util.showIfOutOfHeFeiDialog(getContext());
                        }
                    }
                    curQuYuInfo = quYuInfo;
                    id = quYuInfo.getCityID();
                    // The "常用区域" group entry is shown and treated as 全国. The rename changes the
                    // passed QuYuInfo object itself, which curQuYuInfo also holds.
                    if (quYuInfo.getCityName().equals("常用区域")){
                        quYuInfo.setCityName("全国");
                    }
                    text = quYuInfo.getCityName().replace("市", "");
                    fullname = quYuInfo.getCityAllName();
                    rb_quyu.setText(text);
                    getMianShiFragment().setZhaoPinQuYuText(text);
                    getMianShiFragment().setZhaoPinDingWeiDropdownStyle(false);
                    key_quyu = id;
                    resetAllColor();
                    // isFuJin is derived from the visible label after "市" is stripped, so only an
                    // entry named exactly "附近" turns nearby mode on.
                    if (text.equals("附近")) {
                        isFuJin = true;
                    } else {
                        isFuJin = false;
                    }
                    // isLocation is a static, one-shot flag. The first area update after it is set
                    // reloads page data once and clears it, and every later update only scrolls to
                    // the top.
                    if (isLocation) {
                        LogHelper.e("TD: ", "55555");
                        getData(R_REFREASH, true);
                        isLocation = false;
                    } else {
                        gotTop();
                    }
                    break;

                //筛选 新职位
                case 10010:
                    industry = (Industry_H) msg.obj;
                    id = industry.getId();
                    String id_f = industry.getFatherIndustryID();
                    String	id_1 = industry.getIndustryID();
                    text = industry.getIndustryName();

                    // An id of "0" marks a whole father industry, so both keys use the father ID.
                    // Otherwise the sub-key uses the selected industry ID.
                    if (id.equals("0")) {
                        key_zhiwei = id_f;
                        key_zhiwei_1 = id_f;
                    } else {
                        key_zhiwei = id_f;
                        key_zhiwei_1 = id_1;
                    }
                    // 从指定职位进入时，"最新"显示为"职位"
                    if (fromRMPostion && text.equals("最新")) {
                        text = "职位";
                        key_zhiwei_1 = start_zhiwei_id;
                    }
                    rb_zhiwei.setText(text);
                    resetAllColor();
                    LogHelper.i("huzeliang", "key_zhiwei:" + key_zhiwei + "   key_zhiwei_1:" + key_zhiwei_1);
                    gotTop();
                    commitFenlei();
                    break;

                //点击职位 返回事件
                case 162:
                    industry = (Industry_H) msg.obj;
                    id2 = industry.getPostionID();
                    // An empty position ID falls back to the industry ID, so the position filter
                    // always gets some ID.
                    if (id2.isEmpty()) {
                        id2 = industry.getIndustryID();
                    }
                    text2 = industry.getIndustryName();

                    key_zhiwei = id2;
                    key_zhiwei_1 = id2;

                    // 从指定职位进入时，"最新"显示为"职位"
                    if (fromRMPostion && text2.equals("最新")) {
                        text2 = "职位";
                        // Unlike case 10010, both keys go back to the starting position here, not
                        // just the sub-key.
                        key_zhiwei = start_zhiwei_id;
                        key_zhiwei_1 = start_zhiwei_id;
                    }
                    rb_zhiwei.setText(text2);
                    resetAllColor();
                    LogHelper.i("huzeliang", "key_zhiwei:" + key_zhiwei);
                    gotTop();
                    break;

                case 2593:
                    Map<String, Object> map_temp = (Map<String, Object>) msg.obj;
                    // The incoming map replaces the field wholesale. The "关注招聘" branch below then
                    // writes into that same map object, so the sender sees those puts.
                    map = map_temp;

                    Industry_H industry_h = (Industry_H) map.get("industry");

                    id11 = industry_h.getPostionID();
                    if (id11.isEmpty()) {
                        id11 = industry_h.getIndustryID();
                    }
                    text11 = industry_h.getPostionName();

                    key_zhiwei = id11;
                    key_zhiwei_1 = id11;
                    switch (industry_h.getPostionName()) {
                        case "推荐招聘":
                            is_tuijian = 1;
                            // sm_type 5 means recommended in this screen's numbering (1 latest, 2
                            // followed, 3 strangers, 5 recommended).
                            sm_type = 5;
                            new_industry_tv.setVisibility(View.GONE);
                            newRecyclerView.setVisibility(View.VISIBLE);
                            recyclerAdapter.setCurPosition(0);
                            newChoiceTv.setText("推荐");
                            // The recommended branch expects recommendList to hold at least one
                            // entry. Its first item supplies the position, industry and tjid, and
                            // the strip is scrolled back to its start.
                            key_zhiwei_1 = recommendList.get(0).getPostionID();
                            key_zhiwei = recommendList.get(0).getIndustryID();
                            tjid = recommendList.get(0).tjid;
                            newRecyclerView.scrollToPosition(0);
                            LinearLayoutManager mLayoutManager = (LinearLayoutManager) newRecyclerView.getLayoutManager();
                            mLayoutManager.scrollToPositionWithOffset(0, 0);
                            break;
                        case "最新招聘":
                            is_tuijian = 0;
                            sm_type = 1;
                            newChoiceTv.setText("最新");
                            new_industry_tv.setText("最新招聘");
                            newRecyclerView.setVisibility(View.GONE);
                            new_industry_tv.setTextColor(Color.parseColor("#ff5858"));
                            new_industry_tv.setVisibility(View.VISIBLE);
                            break;
                        case"关注招聘":
                            map.put("leftPosition", 2);
                            map.put("rightPosition", -1);
                            industry = new Industry_H();
                            industry.setPostionName("关注招聘");
                            map.put("industry", industry);
                            is_tuijian = 0;
                            sm_type = 2;
                            rb_zuixin.setText(text11.replace("招聘",""));
                            newChoiceTv.setText("关注");
                            newRecyclerView.setVisibility(View.GONE);
                            new_industry_tv.setText("关注招聘");
                            new_industry_tv.setTextColor(Color.parseColor("#ff5858"));
                            new_industry_tv.setVisibility(View.VISIBLE);
                            break;
                        default:
                            is_tuijian = 0;
                            sm_type = 1;
                            newChoiceTv.setText("其他");
                            // The "全部" position name is not informative, so the industry name is
                            // shown instead.
                            if(text11.equals("全部")){
                                text11 = industry_h.getIndustryName();
                            }
                            new_industry_tv.setText(text11);
                            newRecyclerView.setVisibility(View.GONE);
                            new_industry_tv.setVisibility(View.VISIBLE);
                            new_industry_tv.setTextColor(Color.parseColor("#ff5858"));
                            break;
                    }
                    resetAllColor();
                    gotTop();
                    break;

                case 12300:
                    updateQiuZhiZhaoPinData();
                    break;

                case 41489:
                    Bundle bundle41489 = (Bundle) msg.obj;
                    int count = bundle41489.getInt("count");
                    // A count of zero shows just "要求". Otherwise the number of active requirements
                    // is appended, for example 3 gives "要求(3)".
                    if (count != 0) {
                        getMianShiFragment().setFabu_tv("要求(" + count + ")");
                    } else {
                        getMianShiFragment().setFabu_tv("要求");
                    }
                    wages = bundle41489.getString("wages");
                    // These lists come straight from the bundle. Any key that is absent leaves the
                    // field null rather than empty.
                    exps = bundle41489.getStringArrayList("exps");
                    edus = bundle41489.getStringArrayList("edus");
                    welfares = bundle41489.getStringArrayList("welfares");
                    ages = bundle41489.getStringArrayList("ages");
                    sexs = bundle41489.getStringArrayList("sexs");
                    resetAllColor();
                    gotTop();
                    break;
            }
        }
    };
    /**
     * 处理筛选栏发送的请求事件
     */
    private Handler handler_select = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            // The filter kind is carried in the bundle's "type" value, not in msg.what. The index
            // and top fields describe the list position to restore when the picker reopens.
            int s_type = b.getInt("type");// 条件选择类型
            Industry_H industry;
            String s_info = b.getString("obj"), id, id_f, id_1, text;
            QuYuInfo quYuInfo;
            int s_index = b.getInt("index"), s_lt_first = b.getInt("l_top_first"), s_lt_all = b.getInt("l_top_all");
            switch (s_type) {
                case 2577:
                    // The checks run in order and do not exclude each other. A label containing
                    // both "推荐" and "最新" ends with sm_type 1 and is_tuijian 0, because the "最新"
                    // check comes last.
                    if (("" + s_info).contains("推荐")) {
                        rb_zuixin.setText("推荐");
                        // In this selector path, "推荐" keeps sm_type 1 and marks the request
                        // through is_tuijian = 1 instead of using type 5.
                        sm_type = 1;
                        is_tuijian = 1;
                    }
                    if (("" + s_info).contains("关注")) {
                        rb_zuixin.setText("关注");
                        sm_type = 2;
                    }
                    if (("" + s_info).contains("陌生人")) {
                        rb_zuixin.setText("陌生人");
                        sm_type = 3;
                    }
                    if (("" + s_info).contains("最新")) {
                        rb_zuixin.setText("最新");
                        sm_type = 1;
                        is_tuijian = 0;
                    }
                    // The key sent to the server is the code matched to the label in the zuixin_zp
                    // array, not the label itself.
                    key_zuixin = getCompare(s_info + "", R.array.zuixin_zp);
                    // 下标
                    index_zuixin = s_index;
                    l_top_first_zuixin = s_lt_first;
                    l_top_all_zuixin = s_lt_all;
                    resetAllColor();
                    gotTop();
                    break;
                case 167:
                    selector_quyu.setQuanGuoSelect(false);
                    // Area picks carry a second, right-hand column position. Both columns' indices
                    // and scroll offsets are stored so the picker can reopen at the same place.
                    int s_r_index = b.getInt("index_r"), s_rt_first = b.getInt("r_top_first"), s_rt_all = b.getInt("r_top_all");
                    quYuInfo = (QuYuInfo) b.getSerializable("obj_1");
                    curQuYuInfo = quYuInfo;
                    id = quYuInfo.getCityID();
                    text = quYuInfo.getCityName().replace("市", "");
                    rb_quyu.setText(text);
                    getMianShiFragment().setZhaoPinQuYuText(text);
                    getMianShiFragment().setZhaoPinDingWeiDropdownStyle(false);
                    key_quyu = id;
                    // 下标
                    index_quyu = s_index;
                    l_top_first_quyu = s_lt_first;
                    l_top_all_quyu = s_lt_all;
                    index_r_quyu = s_r_index;
                    r_top_first_quyu = s_rt_first;
                    r_top_all_quyu = s_rt_all;
                    resetAllColor();
                    LogHelper.i("huzeliang", "key_quyu:" + key_quyu);
                    if (text.equals("附近")) {
                        isFuJin = true;
                    } else {
                        isFuJin = false;
                    }
                    if (isLocation) {
                        LogHelper.e("TD: ", "66666");
                        getData(R_REFREASH, true);
                        isLocation = false;
                    } else {
                        gotTop();
                    }
                    break;
                //筛选 新职位
                case 10010:
                    industry = (Industry_H) msg.obj;
                    id = industry.getId();
                    id_f = industry.getFatherIndustryID();
                    id_1 = industry.getIndustryID();
                    text = industry.getIndustryName();
                    rb_zhiwei.setText(text);

                    // This mirrors handler case 10010, but it does not apply the starting-position
                    // override, and the label is set before the keys.
                    if (id.equals("0")) {
                        key_zhiwei = id_f;
                        key_zhiwei_1 = id_f;
                    } else {
                        key_zhiwei = id_f;
                        key_zhiwei_1 = id_1;
                    }

                    resetAllColor();
                    LogHelper.i("huzeliang", "key_zhiwei:" + key_zhiwei + "   key_zhiwei_1:" + key_zhiwei_1);
                    gotTop();
                    break;
                case 163:
                    if ("不限".equals(s_info + "")) {
                        rb_xinbie.setText("性别");
                    } else {
                        rb_xinbie.setText("" + s_info);
                    }
                    // "不限" still goes through getCompare, so the sex key becomes whatever that
                    // array maps "不限" to. Only the button label is reset.
                    key_xingbie = getCompare(s_info + "", R.array.xingbie);
                    // 下标
                    index_sex = s_index;
                    l_top_first_sex = s_lt_first;
                    l_top_all_sex = s_lt_all;
                    resetAllColor();
                    LogHelper.i("huzeliang", "key_xingbie:" + key_xingbie);
                    gotTop();
                    break;
                case 164:
                    if ("不限".equals(s_info + "")) {
                        rb_gongzi.setText("工资");
                    } else {
                        rb_gongzi.setText("" + s_info);
                    }
                    // Salary uses getCompare1, not getCompare, against the qiwangxinzi array.
                    key_gongzi = getCompare1(s_info + "", R.array.qiwangxinzi);
                    // 下标
                    index_gongzi = s_index;
                    l_top_first_gongzi = s_lt_first;
                    l_top_all_gongzi = s_lt_all;
                    resetAllColor();
                    LogHelper.i("huzeliang", "key_gongzi:" + key_gongzi);
                    gotTop();
                    break;
                case 165:
                    if ("不限".equals(s_info + "")) {
                        rb_jingyan.setText("经验");
                    } else {
                        rb_jingyan.setText("" + s_info);
                    }
                    key_jingyan = getCompare(s_info + "", R.array.nianxian);
                    // 下标
                    index_jingyan = s_index;
                    l_top_first_jingyan = s_lt_first;
                    l_top_all_jingyan = s_lt_all;
                    resetAllColor();
                    LogHelper.i("huzeliang", "key_jingyan:" + key_jingyan);
                    gotTop();
                    break;
                // 职位列表点击事件
                case 162:
                    industry = (Industry_H) msg.obj;
                    id = industry.getId();
                    text = industry.getIndustryName();
                    rb_zhiwei.setText(text);
                    // This path filters by getId() only and leaves key_zhiwei_1 unchanged from the
                    // previous choice.
                    key_zhiwei = id;

                    resetAllColor();
                    LogHelper.i("huzeliang", "key_zhiwei:" + key_zhiwei);
                    gotTop();
                    break;
                case 170:
                    if ("不限".equals(s_info + "")) {
                        rb_nianling.setText("年龄");
                    } else {
                        rb_nianling.setText("" + s_info);
                    }
                    // Age and education keys hold the raw label text, not a code from an array,
                    // and "不限" is kept as-is.
                    key_nianling = s_info + "";
                    // 下标
                    index_age = s_index;
                    l_top_first_age = s_lt_first;
                    l_top_all_age = s_lt_all;
                    resetAllColor();
                    gotTop();
                    break;
                case 169:
                    if ("不限".equals(s_info + "")) {
                        rb_xueli.setText("学历");
                    } else {
                        rb_xueli.setText("" + s_info);
                    }
                    key_xueli = s_info + "";
                    // 下标
                    index_xueli = s_index;
                    l_top_first_xueli = s_lt_first;
                    l_top_all_xueli = s_lt_all;
                    resetAllColor();
                    gotTop();
                    break;
            }
        }
    };

    public boolean isFinish = false;

    /**
     * Default filter values: "0" means no area or position, and empty strings mean no limit for
     * the other filters.
     */
    private final int moren_state = 1;
    private String moren_areaID = "0";
    private String moren_areaName = "0";
    private final String moren_position = "0";
    private final String moren_position_f = "0";
    private final String moren_gongzi = "";
    private final String moren_jingyan = "";
    private final String moren_xueli = "";
    private final String moren_fuli = "";
    private final String moren_age = "";
    private final String moren_sex = "";
    private String localData = "";
    private boolean touchTop = false;

    public ZhaoPinFragment() {
        super();
    }

}
