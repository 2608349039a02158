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
import com.fenvolix.tools.other.LocationHtil;
import com.fenvolix.tools.refresh.SmartRefreshLayout;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class QiuZhiFragment extends LazyBaseFragment implements View.OnClickListener,
        TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener,
        OnRefreshLoadMoreListener {
    public boolean isFinish=false;

    /**
     * Static, so the flag is shared by every instance and survives recreation of the fragment.
     */
    public static boolean isLocation = false;
    private LV_QiuZhi_Adapter lv_qiuZhi_adapter;
    private boolean fromRMPostion = false;
    private String ACTION_GZQDETAIL_FENXIANG = "com.fenvolix.broadcast.gzqdetail.fenxiang";
    private Map<String, Object> map = new HashMap<>();
    private String fullname = "";
    private QuYuInfo curQuYuInfo = null;

    private String key_zuixin = "0",
            key_quyu = "0";
    private boolean isFuJin = false;
    private String key_zhiwei = "0";
    private String key_xingbie = "";
    private String key_gongzi = "";
    private String key_jingyan = "";
    private String key_fuli = "";
    private String key_nianling = "";
    private String key_xueli = "";

    private TextView newChoiceTv;
    private TextView new_industry_tv;
    private String start_zhiwei_id="0";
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
     * -1 means no area row is selected yet; the other filter indexes start at 0.
     */
    private int index_quyu = -1, index_r_quyu = -1;
    private int l_top_first_quyu = 0, l_top_all_quyu = 0;
    private int r_top_first_quyu = 0, r_top_all_quyu = 0;
    private String key_zhiwei_1 = "0";
    private RadioButton rb_zuixin, rb_quyu, rb_zhiwei,
            rb_gongzi, rb_jingyan, rb_xueli, rb_nianling, rb_xinbie,rb_fuli;
    private QuYuSelector_New selector_quyu;


    private SmartRefreshLayout zp_srl;

    private int type;

    /**
     * Request codes passed to getData to tell a refresh from a page load.
     */
    private final int R_REFREASH = 817;
    private final int R_LOADMORE = 818;

    private boolean isFirstLoad = true;
    private int page = 1;
    private int sm_type = 1;
    private int is_tuijian=0;//是否是推荐


    private int l_g = 1;

    /**
     * Default endpoint and action used for the list requests.
     */
    private String current_url = Contentbean.API_URL
            + "inviteJob.ashx";
    private String current_action = "Interview";


    /**
     * 求职或招聘数据
     */
    private ArrayList<QiuZhiBean> qiuZhiBeans = new ArrayList<>();
    private ArrayList<QiuZhiListBean> zhaoPinBeans = new ArrayList<>();
    private ArrayList<QiuZhiBean> xyqzBeans = new ArrayList<>();
    private ArrayList<QiuZhiListBean> xyzpBeans = new ArrayList<>();
    private ArrayList<QianLiMaBean> xqqlmBeans = new ArrayList<>();
    private ArrayList<MaoSuiZiJianBean> mszjBeans = new ArrayList<>();

    /**
     * Multi-select mode; the share broadcast below switches it off.
     */
    private boolean _moreMode = false;
    private ArrayList<MSFXBean> containList = new ArrayList<>();
    private ArrayList<MSFXBean> tmepContainList = new ArrayList<>();
    public boolean isUseStaticCach = false;

    private int selectIndex = 0;
    private int ScrollY = 0;
    public String startUpdateTime="";

    private RecyclerView newRecyclerView;


    private String[] fulis=null;

    private int clearRed=1;

    private String wages = "全部";
    private ArrayList<String> exps = new ArrayList<>();
    private ArrayList<String> edus = new ArrayList<>();
    private ArrayList<String> welfares = new ArrayList<>();
    private ArrayList<String> ages = new ArrayList<>();
    private ArrayList<String> sexs = new ArrayList<>();
    private String tjid = "";


    public QiuZhiFragment() {

    }

    /**
     * 求职点赞状态变化时更新列表
     */
    BroadcastReceiver mItemViewListClickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(
                    "com.fenvolix.broadcast.ACTION_QIUZHI_PRISE_CHANGE")) {
                int praise = intent.getIntExtra("is_prise", -1);
                int position = intent.getIntExtra("position", -1);
                // Both extras default to -1 when absent, so the update runs only when the sender
                // supplied both the praise value and the position.
                if (praise != -1 && position != -1) {
                    // The broadcast's position indexes straight into qiuZhiBeans, so it must refer
                    // to the list as it is now; a stale position after a refresh points at a
                    // different item.
                    QiuZhiBean qiuZhiBean = qiuZhiBeans.get(position);
                    qiuZhiBean.setIs_praise(String.valueOf(praise));
                    lv_qiuZhi_adapter.notifyDataSetChanged();
                }
            }

        }
    };


    /**
     * 定位结果回调
     */
    private AMapLocationListener locationListener1 = new AMapLocationListener() {
        @Override
        public void onLocationChanged(final AMapLocation amapLocation) {
            if (amapLocation != null) {
                // An error code of 0 is a successful fix; any other code falls through to the
                // cached area in the else branch.
                if (amapLocation.getErrorCode() == 0) {
                    LogHelper.d("amap", amapLocation.getAddress());
                    // When locationChangetTips is false, the last saved area is reused instead of
                    // resolving the GPS city again.
                    if (!MyApplication.locationChangetTips) {
                        String data = PreferenceUtils.getString
                                (dConfig.DB_LOCAL_USER_LOCATION, "");
                        // With no saved area there is nothing to apply, so the list is simply
                        // refreshed with the current filters.
                        if (!data.isEmpty()) {
                            try {
                                JSONObject object = new JSONObject(data);
                                QuYuInfo info = new QuYuInfo();
                                info.setId(object.optString("id"));
                                info.setCityID(object.optString("cityID"));
                                info.setFatherID(object.optString("fatherID"));
                                info.setCityName(object.optString("cityName"));
                                info.setLayer(object.optString("layer"));
                                info.setFatherName(object.optString("fatherName"));
                                info.setFatherID(object.optString("fid"));
                                info.setTempCityName
                                        (object.optString("tempCityName"));
                                info.setCityAllName
                                        (object.optString("cityAllName"));
                                info.setQuyuAllID(object.optString("quyuAllID"));
                                info.setLongitude(object.optString("longitude"));
                                info.setLatitude(object.optString("latitude"));
                                String id = info.getCityID();
                                // The trailing "市" is dropped for display, e.g. "合肥市" shows as
                                // "合肥", while key_quyu keeps the city id.
                                String text = info.getCityName().replace("市", "");
                                fullname = info.getCityAllName();
                                rb_quyu.setText(text);
                                getMianShiFragment().setQiuZhiQuYuText(text);
                                getMianShiFragment().setZhaoPinDingWeiDropdownStyle(false);
                                key_quyu = id;

                                // This is the same message the area selector sends, so handler
                                // case 167 applies the area and reloads the list.
                                Message message = Message.obtain();
                                message.obj = info;
                                message.what = 167;
                                handler.sendMessage(message);

                            } catch (JSONException e) {
                                refreshAllData();
                                e.printStackTrace();
                            }

                        } else {
                            refreshAllData();
                        }
                    } else {
                        // Province and city are joined into one string, e.g. "安徽省" + "合肥市", and
                        // resolved to an area record.
                        QuYuSelector_New.setCurGspCityInfo(amapLocation.getProvince()
                                + amapLocation.getCity(), new LocationHtil.LocationSuccessListener() {
                            @Override
                            public void onLocationSuccess(QuYuInfo info) {
                                String id = info.getCityID();
                                String text = info.getCityName().replace("市", "");
                                fullname = info.getCityAllName();
                                rb_quyu.setText(text);
                                getMianShiFragment().setQiuZhiQuYuText(text);
                                getMianShiFragment().setZhaoPinDingWeiDropdownStyle(false);
                                key_quyu = id;
                                Message message = Message.obtain();
                                message.obj = info;
                                message.what = 167;
                                handler.sendMessage(message);
                                // The resolved area is saved under DB_LOCAL_USER_LOCATION, the key
                                // the branches above read it back from.
                                PreferenceUtils.putString(dConfig.DB_LOCAL_USER_LOCATION
                                        , info.toString());
                            }
                        });

                    }

                } else {
                    // A failed fix still applies the last saved area, if any, so the list keeps a
                    // region filter.
                    String data = PreferenceUtils.getString
                            (dConfig.DB_LOCAL_USER_LOCATION, "");
                    if (!data.isEmpty()) {
                        try {
                            JSONObject object = new JSONObject(data);
                            QuYuInfo info = new QuYuInfo();
                            info.setId(object.optString("id"));
                            info.setCityID(object.optString("cityID"));
                            info.setFatherID(object.optString("fatherID"));
                            info.setCityName(object.optString("cityName"));
                            info.setLayer(object.optString("layer"));
                            info.setFatherName(object.optString("fatherName"));
                            info.setFatherID(object.optString("fid"));
                            info.setTempCityName(object.optString("tempCityName"));
                            info.setCityAllName(object.optString("cityAllName"));
                            info.setQuyuAllID(object.optString("quyuAllID"));
                            info.setLongitude(object.optString("longitude"));
                            info.setLatitude(object.optString("latitude"));
                            Message message = Message.obtain();
                            message.obj = info;
                            message.what = 167;
                            handler.sendMessage(message);

                        } catch (JSONException e) {
                            refreshAllData();
                            e.printStackTrace();
                        }

                    } else {
                        refreshAllData();
                    }
                }
            }
        }
    };

    private List<RecommendBean> recommendBeanList = new ArrayList<>();

    private boolean father_mode = false;
    private boolean isFirstShow = true;
    boolean isFinishLoad = true;

    private RecyclerAdapter recyclerAdapter;

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // After a share from the detail screen, multi-select mode is exited.
            if (action.equals(ACTION_GZQDETAIL_FENXIANG)) {
                set_moreMode(false);
            }
        }
    };

    private boolean isnear = false;
    boolean isNeedCancleMore = true;


    /**
     * 选择栏 Handler
     */
    private Handler handler = new Handler() {
        // Handles results from the selection bar; msg.what picks which filter changed, and each
        // case updates its key, the button text and the list.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String zuo;
            LogHelper.i("Message执行了一次+++");
            switch (msg.what) {
                case 167:
                    // Choosing a concrete area turns off the nationwide selection, both in the
                    // selector and in the shared dConfig flag.
                    selector_quyu.setQuanGuoSelect(false);
                    dConfig.shouldShowQG = false;
                    final QuYuInfo info = (QuYuInfo) msg.obj;
                    String cityName = info.getCityAllName();
                    // The dialog appears only for a known area name that mentions none of 合肥, 安徽
                    // or 全国; an empty name shows nothing.
                    if (!cityName.isEmpty() && !cityName.contains("合肥")
                            && !cityName.contains("安徽") && !cityName.contains("全国")) {
                        H_Util.showIfOutOfHeFeiDialog(getContext());
                    }
                    curQuYuInfo = info;
                    String id = info.getCityID();
                    // The "常用区域" entry is shown and handled as "全国".
                    if (info.getCityName().equals("常用区域")) {
                        info.setCityName("全国");
                    }

                    String text = info.getCityName().replace("市", "");
                    fullname = info.getCityAllName();
                    rb_quyu.setText(text);
                    getMianShiFragment().setQiuZhiQuYuText(text);
                    getMianShiFragment().setQiuZhiDingWeiDropdownStyle(false);
                    key_quyu = id;
                    resetAllColor();
                    LogHelper.i("huzeliang", "key_quyu:" + key_quyu);
                    // The "附近" label switches the query into nearby mode; any other area turns it
                    // off.
                    if (text.equals("附近")) {
                        isFuJin = true;
                    } else {
                        isFuJin = false;
                    }
                    // isLocation is static and one-shot: the first area applied after locating
                    // loads page data directly and clears the flag; later selections only scroll
                    // to the top.
                    if (isLocation) {
                        getData(R_REFREASH, true);
                        isLocation = false;
                    } else {
                        gotTop();
                    }
                    break;
                case 166:
                    // A null obj becomes the text "null", which is neither "不限" nor empty, so it
                    // goes down the filter branch.
                    zuo = "" + msg.obj;
                    String chooseName;
                    if (!"不限".equals(zuo) && !zuo.isEmpty()) {
                        rb_fuli.setText(""+msg.obj);
                        // Several benefits arrive comma-separated; each label is mapped through
                        // R.array.fuli1 and the keys are rejoined with commas, e.g. "A,B" becomes
                        // "keyA,keyB".
                        String[] strChoose=zuo.split(",");
                        if(strChoose.length>1){
                        String fuli="";
                            for(String str:strChoose){
                                if(fuli.isEmpty()){
                                    fuli=getCompare(str,
                                            R.array.fuli1);
                                }else {
                                    fuli=fuli+","+getCompare(str,
                                            R.array.fuli1);
                                }
                            }
                            key_fuli=fuli;
                        }else {
                            key_fuli=getCompare(strChoose[0], R.array.fuli1);
                        }

                    } else {
                        // "不限" or an empty choice clears the benefit filter and restores the
                        // button's default label.
                        chooseName = "福利";
                        rb_fuli.setText(chooseName);
                        key_fuli = "";
                    }
                    resetAllColor();
                    // The pager may have been locked while the benefit picker was open; it is
                    // released here.
                    getMianShiFragment().setPagerScrollable(true);
                    gotTop();
                    break;
                case 2593:
                    map = (Map<String, Object>) msg.obj;
                    Industry_H industry_h = (Industry_H) map
                            .get("industry");
                    // 职位
                    String zhiWeiID = industry_h.getPostionID();
                    // Without a position id, the industry id is used as the filter key.
                    if (zhiWeiID.isEmpty()) {
                        zhiWeiID = industry_h.getIndustryID();
                    }
                    String zhiWeiName = industry_h.getPostionName();
                    key_zhiwei = zhiWeiID;
                    key_zhiwei_1 = zhiWeiID;

                    // The position name selects the list mode: recommended, followed, newest, or a
                    // specific position.
                    switch (industry_h.getPostionName()) {
                        case "推荐求职":
                            is_tuijian=1;
                            sm_type=5;
                            new_industry_tv.setVisibility(View.GONE);
                            newRecyclerView.setVisibility(View.VISIBLE);
                            recyclerAdapter.setCurPosition(0);
                            newChoiceTv.setText("推荐");
                            // This case reads recommendList.get(0), so the recommendation list
                            // must be non-empty before "推荐求职" can be chosen.
                            key_zhiwei=recommendList.get(0).getPostionID();
                            if(key_zhiwei.isEmpty()){
                                key_zhiwei=recommendList.get(0).getIndustryID();
                            }
                            key_zhiwei_1 = key_zhiwei;
                            // tjid follows the first recommendation, matching the adapter position
                            // reset to 0 above.
                            tjid=recommendList.get(0).tjid;
                            newRecyclerView.scrollToPosition(0);
                            LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) newRecyclerView.getLayoutManager();
                            mLinearLayoutManager.scrollToPositionWithOffset(0,0);
                            break;
                        case "关注求职":
                            // The map is rewritten so that reopening the selector highlights the
                            // followed entry (left 2, no right item).
                            map.put("leftPosition",2);
                            map.put("rightPosition",-1);
                            Industry_H industryH=new Industry_H();
                            industryH.setPostionName("关注求职");
                            map.put("industry",industryH);
                            is_tuijian=0;
                            sm_type=2;
                            newChoiceTv.setText("关注");
                            newRecyclerView.setVisibility(View.GONE);
                            new_industry_tv.setText("关注求职");
                            new_industry_tv.setTextColor(Color.parseColor("#ff5858"));
                            new_industry_tv.setVisibility(View.VISIBLE);
                            break;
                        case "最新职位":
                            is_tuijian=0;
                            sm_type=1;
                            newChoiceTv.setText("最新");
                            new_industry_tv.setText("最新职位");
                            newRecyclerView.setVisibility(View.GONE);
                            new_industry_tv.setTextColor(Color.parseColor("#ff5858"));
                            new_industry_tv.setVisibility(View.VISIBLE);
                            break;
                        case "其他求职":
                        default:
                            is_tuijian=0;
                            sm_type=1;
                            newChoiceTv.setText("其他");
                            // When the position is "全部", the industry name is shown instead.
                            new_industry_tv.setText(zhiWeiName.equals("全部")?industry_h.getIndustryName():zhiWeiName);
                            newRecyclerView.setVisibility(View.GONE);
                            new_industry_tv.setVisibility(View.VISIBLE);
                            new_industry_tv.setTextColor(Color.parseColor("#ff5858"));
                            break;
                    }
                    resetAllColor();
                    gotTop();
                    break;
                case 10010:
                    Industry_H industry3 = (Industry_H) msg.obj;
                    String id0 = industry3.getId();
                    String id0f = industry3.getFatherIndustryID();
                    String id0_1 = industry3.getIndustryID();
                    String text0 = industry3.getIndustryName();

                    // An id of "0" means a whole industry, so both keys take the father industry
                    // id; otherwise the second key narrows to the sub-industry.
                    if (id0.equals("0")) {
                        key_zhiwei = id0f;
                        key_zhiwei_1 = id0f;
                    } else {
                        key_zhiwei = id0f;
                        key_zhiwei_1 = id0_1;
                    }
                    // When entered from a recommended position, "最新" is shown as "职位" and the
                    // filter falls back to start_zhiwei_id.
                    if (fromRMPostion && text0.equals("最新")) {
                        text0 = "职位";
                        key_zhiwei_1 = start_zhiwei_id;
                    }

                    rb_zhiwei.setText(text0);
                    resetAllColor();
                    LogHelper.i("huzeliang", "key_zhiwei:" + key_zhiwei + "   key_zhiwei_1:" + key_zhiwei_1);
                    gotTop();
                    // Only this case calls commitFenlei after the scroll.
                    commitFenlei();
                    break;
                case 162:
                    Industry_H industry2 = (Industry_H) msg.obj;
                    String id2 = industry2.getPostionID();
                    if (id2.isEmpty()) {
                        id2 = industry2.getIndustryID();
                    }

                    String text2 = industry2.getIndustryName();

                    key_zhiwei = id2;
                    key_zhiwei_1 = id2;
                    // Same fallback as in case 10010, but both keys are reset here.
                    if(fromRMPostion&&text2.equals("最新")){
                        text2="职位";
                        key_zhiwei=key_zhiwei_1=start_zhiwei_id;
                    }

                    rb_zhiwei.setText(text2);
                    resetAllColor();
                    LogHelper.i("huzeliang", "key_zhiwei:" + key_zhiwei);
                    gotTop();
                    break;

                case 12300:
                    updateQiuZhiZhaoPinData();
                    break;

                case 41489:
                    Bundle data = (Bundle) msg.obj;
                    int count = data.getInt("count");
                    // 点击栏 要求(21)
                    if (count != 0) {
                        getMianShiFragment().setFabu_tv_qz("要求(" + count + ")");
                    } else {
                        getMianShiFragment().setFabu_tv_qz("要求");
                    }
                    // Bundle.getStringArrayList returns null for a missing key, so these lists can
                    // become null after this message.
                    wages=data.getString("wages");
                    exps=data.getStringArrayList("exps");
                    edus=data.getStringArrayList("edus");
                    welfares=data.getStringArrayList("welfares");
                    ages=data.getStringArrayList("ages");
                    sexs=data.getStringArrayList("sexs");
                    resetAllColor();
                    gotTop();
                    break;
            }
        }

    };

    /**
     * 筛选弹窗结果 Handler，选中项及其位置由 Bundle 传入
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
            // A refresh is started for every message type, before the new filter value is stored.
            zp_srl.autoRefresh();
            switch (s_type) {
                case 162:
                    // Unlike the other cases, this one takes its data from msg.obj rather than the
                    // Bundle.
                    Industry_H industry2 = (Industry_H) msg.obj;
                    String id2 = industry2.getId();
                    String text2 = industry2.getIndustryName();
                    rb_zhiwei.setText(text2);
                    key_zhiwei = id2;
                    resetAllColor();
                    LogHelper.i("huzeliang", "key_zhiwei:" + key_zhiwei);
                    gotTop();
                    break;
                case 163:
                    // A missing "obj" becomes "null" through the string concatenation, and that
                    // text is then set on the button.
                    if ("不限".equals("" + s_info)) {
                        rb_xinbie.setText("性别");
                    } else {
                        rb_xinbie.setText("" + s_info);
                    }
                    key_xingbie = getCompare("" + s_info, R.array.xingbie);
                    index_sex = s_index;
                    l_top_first_sex = s_lt_first;
                    l_top_all_sex = s_lt_all;
                    resetAllColor();
                    LogHelper.i("huzeliang", "key_xingbie:" + key_xingbie);
                    gotTop();
                    break;
                case 164:
                    if ("不限".equals("" + s_info)) {
                        rb_gongzi.setText("工资");
                    } else {
                        rb_gongzi.setText("" + s_info);
                    }
                    // Salary is looked up with getCompare1, while sex and experience use
                    // getCompare.
                    key_gongzi = getCompare1("" + s_info, R.array.qiwangxinzi);
                    index_gongzi = s_index;
                    l_top_first_gongzi = s_lt_first;
                    l_top_all_gongzi = s_lt_all;
                    resetAllColor();
                    LogHelper.i("huzeliang", "key_gongzi:" + key_gongzi);
                    gotTop();
                    break;
                case 165:
                    if ("不限".equals("" + s_info)) {
                        rb_jingyan.setText("经验");
                    } else {
                        rb_jingyan.setText("" + s_info);
                    }
                    key_jingyan = getCompare("" + s_info, R.array.nianxian);
                    index_jingyan = s_index;
                    l_top_first_jingyan = s_lt_first;
                    l_top_all_jingyan = s_lt_all;
                    resetAllColor();
                    LogHelper.i("huzeliang", "key_jingyan:" + key_jingyan);
                    gotTop();
                    break;
                case 167:
                    selector_quyu.setQuanGuoSelect(false);
                    // The right-column position and scroll state are kept as well, so the
                    // two-level area popup can restore both columns.
                    int s_r_index = b.getInt("index_r");
                    int s_rt_first = b.getInt("r_top_first");
                    int s_rt_all = b.getInt("r_top_all");
                    QuYuInfo quYuInfo = (QuYuInfo) b.getSerializable("obj_1");
                    curQuYuInfo = quYuInfo;
                    String id = quYuInfo.getCityID();
                    String text = quYuInfo.getCityName().replace("市", "");
                    rb_quyu.setText(text);
                    getMianShiFragment().setQiuZhiQuYuText(text);
                    getMianShiFragment().setQiuZhiDingWeiDropdownStyle(false);
                    key_quyu = id;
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
                        getData(R_REFREASH, true);
                        isLocation = false;
                    } else {
                        gotTop();
                    }
                    break;
                case 169:
                    if ("不限".equals("" + s_info)) {
                        rb_xueli.setText("学历");
                    } else {
                        rb_xueli.setText("" + s_info);
                    }
                    // Education and age store the displayed text itself as the key, with no lookup
                    // table.
                    key_xueli = "" + s_info;
                    index_xueli = s_index;
                    l_top_first_xueli = s_lt_first;
                    l_top_all_xueli = s_lt_all;
                    resetAllColor();
                    gotTop();
                    break;
                case 170:
                    if ("不限".equals("" + s_info)) {
                        rb_nianling.setText("年龄");
                    } else {
                        rb_nianling.setText("" + s_info);
                    }
                    key_nianling = "" + s_info;
                    index_age = s_index;
                    l_top_first_age = s_lt_first;
                    l_top_all_age = s_lt_all;
                    resetAllColor();
                    gotTop();
                    break;
                case 2577:
                    String zuixin = s_info + "";
                    // The checks are not exclusive; a later match overrides an earlier one, so
                    // "最新" wins when several words occur.
                    if (zuixin.contains("推荐")) {
                        rb_zuixin.setText("推荐");
                        sm_type = 1;
                        is_tuijian = 1;
                    }
                    if (zuixin.contains("关注")) {
                        rb_zuixin.setText("关注");
                        sm_type = 2;
                    }
                    if (zuixin.contains("陌生人")) {
                        rb_zuixin.setText("陌生人");
                        sm_type = 3;
                    }
                    if (zuixin.contains("最新")) {
                        rb_zuixin.setText("最新");
                        sm_type = 1;
                        is_tuijian = 0;
                    }
                    // Types 3, 5 and 7 use the R.array.zuixin table; every other type uses
                    // R.array.zuixin_zp.
                    if (type != 3 && type != 5 && type != 7) {
                        key_zuixin = getCompare("" + s_info, R.array.zuixin_zp);
                    } else {
                        key_zuixin = getCompare("" + s_info, R.array.zuixin);
                    }
                    index_zuixin = s_index;
                    l_top_first_zuixin = s_lt_first;
                    l_top_all_zuixin = s_lt_all;
                    resetAllColor();
                    gotTop();
                    break;
                case 10010:
                    Industry_H industry3 = (Industry_H) msg.obj;
                    String id3 = industry3.getId();
                    String id3f = industry3.getFatherIndustryID();
                    String industry3Id = industry3.getIndustryID();
                    String text3 = industry3.getIndustryName();
                    rb_zhiwei.setText(text3);
                    // An id of "0" means the whole industry, so both keys take the father id.
                    if (id3.equals("0")) {
                        key_zhiwei = id3f;
                        key_zhiwei_1 = id3f;
                    } else {
                        key_zhiwei = id3f;
                        key_zhiwei_1 = industry3Id;
                    }
                    resetAllColor();
                    LogHelper.i("huzeliang", "key_zhiwei:" + key_zhiwei + "   key_zhiwei_1:" + key_zhiwei_1);
                    gotTop();
                    break;
                default:
                    break;
            }
        }
    };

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
    /**
     * Page size of the list requests.
     */
    private final int numInPage = 10;


    /**
     * Recommended positions; case 2593 reads its first entry when "推荐求职" is chosen.
     */
    private List<Industry_H> recommendList=new ArrayList<>();


}
