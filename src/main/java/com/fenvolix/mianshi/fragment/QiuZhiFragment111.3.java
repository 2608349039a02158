package com.fenvolix.mianshi.fragment;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fenvolix.app.activity.NavigationActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.NetUtils;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.util.TypeSeletor_Record_qzzp;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.mybanner.listener.OnBannerListener;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.threadpool.ThreadPool;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class QiuZhiFragment111 extends Fragment implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener, TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener, OnBannerListener {

    private String localData;

    public boolean isUseStaticCach;
    private String moren_areaID;
    private String moren_areaName;


    private String key_zuixin = "0";
    private String key_quyu = "0";
    private String key_zhiwei = "0";
    private String key_xingbie = "1";
    private String key_gongzi = "0";
    private String key_jingyan = "1";
    private String key_fuli = "1";
    private String key_nianling = "不限";
    private String key_xueli = "不限";
    private String key_zhiwei_father_id = "0";
    private String start_zhiwei_id = "0";
    private String key_ep_id = "";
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
    private int index_quyu = -1;
    private int index_r_quyu = -1;
    private int l_top_first_quyu = 0;
    private int l_top_all_quyu = 0;
    private int r_top_first_quyu = 0;
    private int r_top_all_quyu = 0;
    private String key_zhiwei_1 = "0";

    private RadioButton rb_zhiwei;
    private RadioButton rb_zuixin;
    private RadioButton rb_jingyan;
    private RadioButton rb_quyu;
    private RadioButton rb_nianling;
    private RadioButton rb_xinbie;
    private RadioButton rb_gongzi;
    private RadioButton rb_xueli;
    private RadioButton rb_fuli;

    private int type;

    private int selectIndex;
    private int ScrollY;

    private int page;

    private TextView tv_title;
    private PullableListView lv_forall;

    private LV_QiuZhi_Adapter lv_qiuZhi_adapter;
    private LV_ZhaoPin_Adapter lv_zhaoPin_adapter;
    private LV_XYQZ_Adapter lv_xyqz_adapter;
    private LV_XQQLM_Adapter lv_xqqlm_adapter;

    private LV_MSZJ_Adapter lv_mszj_adapter;

    private ArrayList<QiuZhiBean> qiuZhiBeans;
    private ArrayList<QiuZhiListBean> zhaoPinBeans;

    private LV_XYZP_Adapter lv_xyzp_adapter;
    private PullToRefreshLayout prl_lv_forall;


    private RelativeLayout rl_back;

    private TypeSeletor_Record type_nianling;
    private TypeSeletor_Record type_gongzi;
    private TypeSeletor_Record type_xueli;
    private TypeSeletor_Record type_jingyan;
    private TypeSeletor_Record_qzzp type_zuixin;
    private TypeSeletor_Record type_xingbie;
    private TypeSeletor_FuLi type_fuli;

    private RelativeLayout rl_dingwei;
    public String startUpdateTime;

    public static boolean isFromReMen = false;
    private boolean fromReMen = false;
    private boolean fromRMPostion = false;

    private int clearRed;

    private String fromArea = "0";


    private int sm_type;

    private String fullname = "";
    private int is_tuijian;
    private TextView rl_chuangjian;
    private String current_url;
    private String current_action;

    private int l_g;

    private int qz_count;
    private String qz_avatar;

    private String rm_hangye = "";
    private String rm_zhiwei = "";
    private String[] fulis;
    private TextView dingwei_tv;
    private boolean father_mode;
    private View view;
    private Handler handler;
    public boolean isFinish;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 根据布局xml生成视图
        view = getActivity().getLayoutInflater().inflate(R.layout.qiuzhi_fragment, (ViewGroup) getActivity().findViewById(R.id.viewPager), false);
        type = 3;
        rm_hangye = "";
        rm_zhiwei = "";
        fromReMen = false;
        fromArea="0";
        clearRed = 1;
        registerBoradcastReceiver();
        qz_count = 0;
        qz_avatar = "";
        fromRMPostion = false;
        // rm_zhiwei is set to "" just above, so this block, and the later title and rb_zhiwei
        // branches, only run if those assignments change.
        if (!rm_zhiwei.isEmpty()) {
            key_zhiwei = "0";
            start_zhiwei_id = key_zhiwei_1 = key_zhiwei;
            key_zhiwei_father_id = "0";
            if (fromReMen) {
                fromRMPostion = true;
            }
            if(key_zhiwei_father_id.equals("0")){
                key_zhiwei_father_id=key_zhiwei;
            }
            key_ep_id = "";
        }
        moren_areaID = "100000";
        moren_areaName = "全国";
        key_quyu = moren_areaID;
        initView();
        if (!rm_hangye.isEmpty()) {
            tv_title.setText(rm_hangye);
        }
        if (!rm_zhiwei.isEmpty()) {
            tv_title.setText(rm_zhiwei);
            if (!fromReMen) {
                rb_zhiwei.setVisibility(View.GONE);
            }
        }

        setType(type, 1);
        String title = "";
        if (!title.isEmpty()) {
            tv_title.setText(title);
        }

        int loadIndex = 0;
        // Arriving from the hot list never uses the static cache. The static flag is cleared only
        // when the instance field fromReMen is false, so the redirect is consumed once.
        if (fromReMen || isFromReMen) {
            if (!fromReMen) {
                isFromReMen = false;
            }
            isUseStaticCach = false;
        }else {
            long curTime = System.currentTimeMillis();
            // Cached filter state expires after ten minutes: 10 * 60 * 1000 = 600000 ms. Once that
            // much time has passed since dConfig.scoredQZTime, the cache is cleared and the
            // filters reset before the qzCachPage check below.
            if (curTime - dConfig.scoredQZTime >= 10 * 60 * 1000) {
                dConfig.clearqz();
                setToMoRen();
            }
            // A cached page of zero or more means an earlier visit saved its filters and list
            // position. Each filter's key, button label, popup index and scroll offsets are copied
            // back, so the list reopens where the user left it.
            if (dConfig.qzCachPage >= 0) {//说明缓存过数据，就做一些赋值的操作工作
                isUseStaticCach = true;
                key_xueli = dConfig.qzCachXueli;
                if ("不限".equals(key_xueli)) {
                    rb_xueli.setText("学历");
                } else {
                    rb_xueli.setText(key_xueli);
                }
                index_xueli = dConfig.qzCachXueli_index;
                l_top_first_xueli = dConfig.qzCachXueli_lft;
                l_top_all_xueli = dConfig.qzCachXueli_lat;
                key_nianling = dConfig.qzCachAge;
                if ("不限".equals(key_nianling)) {
                    rb_nianling.setText("年龄");
                } else {
                    rb_nianling.setText(key_nianling);
                }
                index_age = dConfig.qzCachAge_index;
                l_top_first_age = dConfig.qzCachAge_lft;
                l_top_all_age = dConfig.qzCachAge_lat;

                key_zhiwei = dConfig.qzCachPositionID_0;
                key_zhiwei_1 = dConfig.qzCachPositionID_1;
                rb_zhiwei.setText(dConfig.qzCachPosition);

                rb_quyu.setText(dConfig.qzCachArea);
                dingwei_tv.setText(dConfig.qzCachArea);
                key_quyu = dConfig.qzCachAreaID;
                index_quyu = dConfig.qzCachArea_l_index;
                l_top_first_quyu = dConfig.qzCachArea_lft;
                l_top_all_quyu = dConfig.qzCachArea_lat;
                index_r_quyu = dConfig.qzCachArea_r_index;
                r_top_first_quyu = dConfig.qzCachArea_rft;
                r_top_all_quyu = dConfig.qzCachArea_rat;

                key_xingbie = dConfig.qzCachSexID;
                rb_xinbie.setText(dConfig.qzCachSex);
                index_sex = dConfig.qzCachSex_index;
                l_top_first_sex = dConfig.qzCachSex_lft;
                l_top_all_sex = dConfig.qzCachSex_lat;

                key_gongzi = dConfig.qzCachGongziID;
                rb_gongzi.setText(dConfig.qzCachGongzi);
                index_gongzi = dConfig.qzCachGongzi_index;
                l_top_first_gongzi = dConfig.qzCachGongzi_lft;
                l_top_all_gongzi = dConfig.qzCachGongzi_lat;

                key_jingyan = dConfig.qzCachJingyanID;
                rb_jingyan.setText(dConfig.qzCachJingyan);

                index_jingyan = dConfig.qzCachJingyan_index;
                l_top_first_jingyan = dConfig.qzCachJingyan_lft;
                l_top_all_jingyan = dConfig.qzCachJingyan_lat;
                sm_type = dConfig.qzCachNewID;
                key_zuixin = getCompare(dConfig.qzCachNew, R.array.zuixin);
                // The label follows sm_type rather than key_zuixin: 1 shows "最新", 2 shows "好友",
                // and any other value shows "我的".
                if (sm_type == 1) {
                    rb_zuixin.setText("最新");
                } else if (sm_type == 2) {
                    rb_zuixin.setText("好友");
                } else {
                    rb_zuixin.setText("我的");
                }
                index_zuixin = dConfig.qzCachNew_index;
                l_top_first_zuixin = dConfig.qzCachNew_lft;
                l_top_all_zuixin = dConfig.qzCachNew_lat;

                key_fuli = dConfig.qzCachFuliID;
                rb_fuli.setText(dConfig.qzCachFuli);

                // An empty string, "福利" or "不限" means no welfare filter, so fulis becomes null.
                // Any other value is a comma-separated list that is split into separate entries
                // for type_fuli.
                if (dConfig.qzCachFuli.isEmpty()||dConfig.qzCachFuli.equals("福利")||dConfig.qzCachFuli.equals("不限")){
                    fulis=null;
                }else {
                    fulis = dConfig.qzCachFuli.split(",");
                }
                type_fuli.setArrayList(fulis);

                selectIndex = dConfig.qzCachIndex;
                ScrollY = dConfig.qzCachPosY;
                page = dConfig.qzCachPage;
                // loadIndex 1 tells initLocalData to restore the cached list and scroll position
                // instead of doing a fresh start.
                loadIndex = 1;
            } else {
                isUseStaticCach = false;
                loadIndex = 0;
            }
        }

        // These popup indexes are pushed to the selectors after the cache branch, so they hold
        // either the restored values or the field defaults.
        type_xueli.setTypePopWindowIndex(index_xueli, l_top_first_xueli, l_top_all_xueli);
        type_gongzi.setTypePopWindowIndex(index_gongzi, l_top_first_gongzi, l_top_all_gongzi);
        type_zuixin.setTypePopWindowIndex(index_zuixin, l_top_first_zuixin, l_top_all_zuixin);
        type_jingyan.setTypePopWindowIndex(index_jingyan, l_top_first_jingyan, l_top_all_jingyan);
        type_nianling.setTypePopWindowIndex(index_age, l_top_first_age, l_top_all_age);
        type_xingbie.setTypePopWindowIndex(index_sex, l_top_first_sex, l_top_all_sex);
        isFinish = false;
        // initLocalData runs last because it reads selectIndex, ScrollY and the restored keys set
        // above.
        H_Util.clear_is_ms_onresume_refresh();
        initLocalData(loadIndex);
        return view;
    }

    // 在后台线程读取本地数据，再回到主线程展示
    public void initLocalData(int index) {
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                initSaveInfo();
                // Local data is read only when initSaveInfo leaves localData empty. If localData
                // is null here, the isEmpty call throws.
                if (localData.isEmpty()) {
                    readMSAllLocalData(type);
                }

                switch (index) {
                    case 0:
                        break;
                    case 1:
                        // Pending uploads are retried only when a saved list position exists,
                        // which is selectIndex not 0.
                        if (selectIndex != 0)
                            updateQiuZhiZhaoPinData();
                        break;
                    case 2:
                        if (selectIndex != 0)
                            updateQiuZhiZhaoPinData();
                        break;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        switch (index) {
                            case 0:
                                getLoacalDataStart(getType(), false);
                                break;
                            case 1:
                                // A selectIndex of 0 means nothing was saved, so the scroll offset
                                // is reset and data loads as on a first visit.
                                if (selectIndex == 0) {//如果返回没有保存数据
                                    ScrollY = 0;
                                    getLoacalDataStart(getType(), false);
                                } else {
                                    try {
                                        // 817 is the refresh load type, so the cached beans
                                        // replace the list rather than being appended. Any failure
                                        // is only logged, and the scroll position is still
                                        // restored afterwards.
                                        handData_MS(817, dConfig.qzCachBeanList);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    lv_forall.setSelectionFromTop(selectIndex, ScrollY);
                                }
                                break;
                            case 2:
                                if (selectIndex == 0) {//如果返回没有保存数据
                                    ScrollY = 0;
                                    getLoacalDataStart(getType(), false);
                                } else {
                                    try {
                                        handData_ZP(817, dConfig.zpCachBeanList, true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    lv_forall.setSelectionFromTop(selectIndex, ScrollY);
                                }
                                break;
                        }
                    }
                });
            }
        });
    }

    private void set_ll_bottom(int vis) {
        ((NavigationActivity) getActivity()).hideBottomView();
        rl_dingwei.setVisibility(View.VISIBLE);
        rl_back.setVisibility(View.GONE);
    }

    private void set_rl_chuangjian(int vis) {
        rl_chuangjian.setVisibility(vis);
    }

    private void set_father_mode(boolean vis) {
        father_mode = vis;
    }

    private int getType() {
        return type;
    }


    private int getFlag() {
        return l_g;
    }

    private void setFlag(int f) {
        l_g = f;
    }

    /**
     * Every adapter that exists is notified, because only the one matching the current type may
     * have been created.
     */
    private void myNotifyDataSetChanged() {
        if (lv_qiuZhi_adapter != null) {
            lv_qiuZhi_adapter.notifyDataSetChanged();
        }
        if (lv_zhaoPin_adapter != null)
            lv_zhaoPin_adapter.notifyDataSetChanged();
        if (lv_xyqz_adapter != null)
            lv_xyqz_adapter.notifyDataSetChanged();
        if (lv_xyzp_adapter != null)
            lv_xyzp_adapter.notifyDataSetChanged();
        if (lv_mszj_adapter != null)
            lv_mszj_adapter.notifyDataSetChanged();
        if (lv_xqqlm_adapter != null)
            lv_xqqlm_adapter.notifyDataSetChanged();
    }

    private void getData(int loadType, boolean isFirstFresh) {
        // Only a refresh (817) shows the spinner here; load-more does not.
        if (loadType == 817)
            showRefreshAnimation();
        getData(loadType, false, isFirstFresh);
    }

    // 817 为刷新，其它为加载更多
    private void getData(final int loadType, boolean isF, final boolean isFirstFresh) {
        String curFirstID = "";
        if (loadType == 817) {
            // A refresh always restarts at page 1. Load-more increments the page before the
            // request, and failed() undoes this for 818 so a retry asks for the same page.
            page = 1;
        } else {
            page++;
            switch (type) {
                case 3://求职
                    if (qiuZhiBeans != null && qiuZhiBeans.size() > 0) {
                        // The update time of the first item is captured once, on the first
                        // load-more, and reused for later pages so paging stays anchored to the
                        // same list head. startUpdateTime must be non-null here, or isEmpty
                        // throws.
                        if (startUpdateTime.isEmpty()) {
                            curFirstID = qiuZhiBeans.get(0).getUpdateNormalTime();
                            startUpdateTime = curFirstID;
                        } else {
                            curFirstID = startUpdateTime;
                        }
                    } else {
                        // An empty list sends an empty anchor.
                        curFirstID = "";
                    }
                    // Only QiuZhi (type 3) sets clearRed to -1 when paging; type 4 keeps its
                    // current value.
                    clearRed = -1;
                    break;
                case 4:
                    if (zhaoPinBeans != null && zhaoPinBeans.size() > 0) {
                        if (startUpdateTime.isEmpty()) {
                            curFirstID = zhaoPinBeans.get(0).getUpdateNormalTime();
                            startUpdateTime = curFirstID;
                        } else {
                            curFirstID = startUpdateTime;
                        }
                    } else {
                        curFirstID = "";
                    }
                    break;
            }
        }

        FenvoLixRequest.getInstance().getMianShiAllData(fullname, is_tuijian, clearRed, curFirstID, current_url, current_action, key_quyu, key_zhiwei, key_zhiwei_1, key_xingbie, key_gongzi, key_jingyan, key_fuli, key_nianling, key_xueli, sm_type, page, fromArea, key_ep_id, new HttpBack() {
            @Override
            public void success(String response) {
                handlSuccessData(loadType, response,isFirstFresh);
                if (loadType == 817)
                    lv_forall.setSelection(0);
            }

            @Override
            public void failed(String response) {
                switch (loadType) {
                    case 818:
                        // The page counter never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                        break;
                }
            }

            @Override
            public void finsh() {
                finishiRefreashView();
                // Message 12300 is sent only after the first refresh finishes, whether it
                // succeeded or failed.
                if(isFirstFresh){
                    handler.sendEmptyMessage(12300);
                }
            }
        });
    }


    // 遍历本地保存的求职、招聘信息，联网且上传状态为1时重新发送
    public void updateQiuZhiZhaoPinData() {
        // The map values are copied into a separate list before any sends, so the loop does not
        // iterate the shared map while uploads run.
        List<JSONObject> jsons = new ArrayList<>();
        if (CTools.msqzInfoMap.size() > 0)
            for (Map.Entry<String, JSONObject> entry : CTools.msqzInfoMap.entrySet()) {
                JSONObject json = entry.getValue();
                jsons.add(json);
            }
        for (JSONObject json : jsons) {
            try {
                // A missing or non-numeric cur_type throws, and that entry is skipped by the catch
                // below. Other entries still get processed.
                switch (Integer.parseInt(json.getString("cur_type"))) {
                    case 3://求职简历
                        QiuZhiBean qiuZhiBean = produceQiuZhiBean(json);

                        if (qiuZhiBean == null) {
                            continue;
                        }
                        // Only entries with upload status 1 are resent, and only while the device
                        // is online.
                        if (NetUtils.isConnectingToInternet(getActivity()) && qiuZhiBean.getUploadStatus() == 1)
                            sendQiuZhiJianLi(qiuZhiBean.getId(), json);
                        break;
                    case 4://招聘
                        List<QiuZhiListBean> tempZPBeans = produceZhaoPinBean(json);
                        // This assumes produceZhaoPinBean returns at least one element. An empty
                        // list throws IndexOutOfBounds, which the catch swallows.
                        if (tempZPBeans.get(0) == null) {
                            continue;
                        }
                        if (NetUtils.isConnectingToInternet(getActivity()) && tempZPBeans.get(0).getUploadStatus() == 1)
                            sendZhaoPinInfo(tempZPBeans.get(0).getId(), json);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        jsons.clear();
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        Log.i("huzeliang", "onRefresh");
        showRefreshAnimation();
        getData(817, true);
        getLunData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        Log.i("huzeliang", "onLoadMore");
        doLoadMore();
    }

    public void finishiRefreashView() {
        // When the flag l_g is 2, the pull layout's finish calls are skipped, but the animation
        // and footer are still hidden.
        if (2 != l_g) {
            prl_lv_forall.refreshFinish(0);
            prl_lv_forall.loadmoreFinish(0);
        }
        hideRefreshAnimation();
        hideFootLoad();
    }


}
