package com.fenvolix.mianshi.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import com.fenvolix.app.activity.NavigationActivity;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.NetUtils;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.view.FenXiangBottomView;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.faxian.bean.FX_TongYong_Bean;
import com.fenvolix.mianshi.beans.MSFXBean;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class ZhaoPinFragment_Copy extends Fragment implements
        View.OnClickListener, PullToRefreshLayout.OnRefreshListener, TypeSeletor_Record.OnDismissListener,
        TypeSeletor_FuLi.OnDismissListener {
    // 分享
    private FenXiangBottomView fenXiangBottomView;
    private PullableListView lv_forall;
    private LV_MSZJ_Adapter lv_mszj_adapter;
    private LV_QiuZhi_Adapter lv_qiuZhi_adapter;
    private LV_XQQLM_Adapter lv_xqqlm_adapter;
    private LV_XYQZ_Adapter lv_xyqz_adapter;
    private LV_XYZP_Adapter lv_xyzp_adapter;
    private LV_ZhaoPin_Adapter lv_zhaoPin_adapter;
    private PullToRefreshLayout prl_lv_forall;

    private RadioButton rb_jingyan;

    private int type;// 所在的模块

    private String fromArea = "0";
    private String fullname = "";

    private String key_quyu = "0";
    private String key_hangye = "0";
    private String key_zhiwei = "0";
    private String key_xingbie = "1";
    private String key_gongzi = "0";
    private String key_jingyan = "1";
    private String key_fuli = "1";
    private String key_nianling = "不限";
    private String key_xueli = "不限";
    private String key_ep_id = "";
    private String key_zhiwei_1 = "0";

    private int page;
    private int sm_type;
    private int is_tuijian;
    private int l_g;

    private String current_url;
    private String current_action;

    private ArrayList<QiuZhiBean> qiuZhiBeans;
    private ArrayList<QiuZhiListBean> zhaoPinBeans;

    private boolean _moreMode;
    private ArrayList<MSFXBean> containList;
    private ArrayList<MSFXBean> tmepContainList;

    //刷新时间
    public String startUpdateTime;

    private int clearRed;

    private boolean father_mode;

    private String ACTION_GZQDETAIL_FENXIANG;

    private BroadcastReceiver mBroadcastReceiver;

    private boolean isnear;

    boolean isNeedCancleMore;

    private Handler handler;

    public boolean isFinish;

    /**
     * 请求列表数据
     *
     * @param loadType    请求类型 817 为刷新 818 为加载更多
     */
    private void getData(final int loadType, final boolean isF, final boolean isFirstFresh) {
        String curFirstID = "";
        if (loadType == 817) {
            page = 1;
            curFirstID = "";
        } else {
            page++;
            switch (type) {
                case 3:

                    // On the first load-more, the update time of the top 求职 item is stored in
                    // startUpdateTime. Every later page reuses that stored value, so newer items
                    // arriving meanwhile don't shift the pages. An empty list sends an empty
                    // anchor.
                    if (qiuZhiBeans != null && qiuZhiBeans.size() > 0) {
                        if (startUpdateTime.isEmpty()) {
                            curFirstID = qiuZhiBeans.get(0).getUpdateNormalTime();
                            startUpdateTime = curFirstID;
                        } else {
                            curFirstID = startUpdateTime;
                        }
                    } else {
                        curFirstID = "";
                    }
                    // clearRed is set to -1 only for 求职 load-more. Other types send whatever value
                    // clearRed already holds.
                    clearRed = -1;
                    break;
                case 4:
                    // Same anchoring rule as type 3, applied to the 招聘 list.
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
                // Other modules send an empty anchor on load-more and page by number alone.
                default:
                    break;
            }
        }

        FenvoLixRequest.getInstance().getMianShiAllData(fullname,is_tuijian,clearRed,curFirstID,current_url, current_action, key_quyu, key_zhiwei, key_zhiwei_1, key_xingbie, key_gongzi, key_jingyan, key_fuli, key_nianling, key_xueli,sm_type,page,fromArea,key_ep_id, new HttpBack() {


            @Override
            public void success(String response) {
                Log.e("zhaopindata", response);
                handlSuccessData(loadType, response,isFirstFresh);

                // Only a refresh jumps back to the top. Load-more keeps the scroll position so the
                // appended rows stay in view.
                if (loadType == 817) {
                    // 刷新后回到顶部
                    lv_forall.setSelection(0);
                }
            }

            @Override
            public void failed(String response) {
                // A failed load-more takes back the page++ done above, so the next pull asks for
                // the same page again. The page > 1 guard keeps page from ever going below 1.
                switch (loadType) {
                    case 818:
                        if (page > 1) {
                            page--;
                        }
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void finsh() {
                finishiRefreashView();
                if (isFirstFresh){
                    handler.sendEmptyMessage(12300);
                }
            }
        });
    }

    /**
     * 从缓存中取出数据然后发送给后台
     */
    public void updateQiuZhiZhaoPinData() {
        // The map's values are copied into a local list first, and the loop works over that copy
        // instead of the live map.
        List<JSONObject> jsons = new ArrayList<>();
        if (CTools.msqzInfoMap.size() > 0) {
            for (Map.Entry<String, JSONObject> entry : CTools.msqzInfoMap.entrySet()) {
                JSONObject json = entry.getValue();
                jsons.add(json);
            }
        }
        for (int i = 0; i < jsons.size(); i++) {
            JSONObject json = jsons.get(i);
            // Each entry has its own try. A missing or non-numeric cur_type, or any other
            // exception, skips that entry and the loop moves on to the rest.
            try {
                switch (Integer.parseInt(json.getString("cur_type"))) {
                    case 3:
                        //求职
                        QiuZhiBean qiuZhiBean = produceQiuZhiBean(json);
                        if (qiuZhiBean != null) {
                            // An entry is uploaded only when the device is online and its upload
                            // status is 1. Anything else stays in the cache for a later call.
                            if (NetUtils.isConnectingToInternet(getActivity())) {
                                if (qiuZhiBean.getUploadStatus() == 1) {
                                    sendQiuZhiJianLi(qiuZhiBean.getId(), json);
                                }
                            }
                        }
                        break;
                    case 4:
                        //招聘
                        List<QiuZhiListBean> tempZPBeans = produceZhaoPinBean(json);
                        // Only the first bean built from the entry decides whether to upload and
                        // supplies the id.
                        if (tempZPBeans.get(0) != null) {
                            if (NetUtils.isConnectingToInternet(getActivity())) {
                                if (tempZPBeans.get(0).getUploadStatus() == 1) {
                                    sendZhaoPinInfo(tempZPBeans.get(0).getId(), json);
                                }
                            }
                        }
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
        getData(817, true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        Log.i("huzeliang", "onLoadMore");
        doLoadMore();
    }


    // 刷新view
    public void finishiRefreashView() {
        // When l_g is 2 the refresh layout is left untouched and only the footer is hidden.
        if (2 != l_g) {
            prl_lv_forall.refreshFinish(0);
            prl_lv_forall.loadmoreFinish(0);
        }
        hideFootLoad();
    }


    private void setFlag(int f) {
        l_g = f;
    }

    /**
     * Call this after lv_forall exists. It picks the adapter and the request action and URL for
     * the module. Each adapter is made once and reused, so switching back to a module keeps its
     * adapter instance.
     */
    private void setType(int type, int f) {
        this.type = type;

        setFlag(f);
        switch (type) {
            case 3:// 求职
                if (lv_qiuZhi_adapter == null) {
                    lv_qiuZhi_adapter = new LV_QiuZhi_Adapter();
                }
                lv_forall.setAdapter(lv_qiuZhi_adapter);
                current_action = "Interview";
                current_url = Contentbean.API_URL + "inviteJob.ashx";
                break;
            case 4:// 招聘
                if (lv_zhaoPin_adapter == null) {
                    lv_zhaoPin_adapter = new LV_ZhaoPin_Adapter();
                }

                lv_forall.setAdapter(lv_zhaoPin_adapter);
                current_action = "EnterpriseRecruitment";
                current_url = Contentbean.API_URL + "inviteJob.ashx";
                break;
            case 5:// 校园求职
                // Modules 5 and 6 hide the 经验 filter. Nothing here makes it visible again when
                // another type is set later.
                rb_jingyan.setVisibility(View.GONE);
                if (lv_xyqz_adapter == null) {
                    lv_xyqz_adapter = new LV_XYQZ_Adapter();
                }
                lv_forall.setAdapter(lv_xyqz_adapter);
                current_action = "SchoolRescume";
                current_url = Contentbean.API_URL + "resume.ashx";
                break;
            case 6:// 校园招聘
                rb_jingyan.setVisibility(View.GONE);
                if (lv_xyzp_adapter == null) {
                    lv_xyzp_adapter = new LV_XYZP_Adapter();
                }

                lv_forall.setAdapter(lv_xyzp_adapter);
                current_action = "CampusRecruitment";
                current_url = Contentbean.API_URL + "inviteJob.ashx";
                break;
            case 7:// 毛遂自荐
                if (lv_mszj_adapter == null) {
                    lv_mszj_adapter = new LV_MSZJ_Adapter();
                }
                lv_forall.setAdapter(lv_mszj_adapter);
                current_action = "RecommendYourself";
                current_url = Contentbean.API_URL + "resume.ashx";
                break;
            case 8:
                if (lv_xqqlm_adapter == null) {
                    lv_xqqlm_adapter = new LV_XQQLM_Adapter();
                }
                lv_forall.setAdapter(lv_xqqlm_adapter);
                current_action = "SeekMaxima";
                current_url = Contentbean.API_URL + "inviteJob.ashx";
                break;

            // An unknown type keeps the previous adapter, action and URL.
            default:
                break;
        }

    }

    private void set_my_bottom(int vis) {
            set_ll_bottom(vis);
    }

    /**
     * Entering multi-select clears both selection lists so no earlier picks carry over. Leaving it
     * clears only containList and keeps tmepContainList.
     */
    private void set_moreMode(boolean f) {
        if (f) {
            _moreMode = true;
            set_father_mode(_moreMode);

                containList.clear();
                tmepContainList.clear();
                set_ll_bottom(View.GONE);
            set_my_bottom(View.VISIBLE);
        } else {
            _moreMode = false;
            set_father_mode(_moreMode);
                containList.clear();
                set_ll_bottom(View.VISIBLE);
            set_my_bottom(View.GONE);
        }
        myNotifyDataSetChanged();
    }

    /**
     * If tmepContainList is null, this only creates an empty list and shows nothing. Exactly one
     * item uses the single-share path; otherwise the items are merged into one share.
     */
    private void myFenXiang() {
        if (tmepContainList == null) {
            tmepContainList = new ArrayList<MSFXBean>();
        } else {
            if(fenXiangBottomView == null){
                fenXiangBottomView = new FenXiangBottomView(getActivity());
            }
            isNeedCancleMore = false;
            if(tmepContainList.size() ==1){
                H_Util.setFX_Mode(1);
                myFenXiang(tmepContainList.get(0).getUser_id(),
                        tmepContainList.get(0).getName(), getContainString_1(),
                        tmepContainList.get(0).getStr1(), tmepContainList.get(0).getStr2(),
                        tmepContainList.get(0).getImage(),
                        new FenXiangBottomView.Dismiss() {

                            @Override
                            public void dismiss() {

                            }

                            @Override
                            public void result(boolean rlt) {
                                if (rlt) {
                                    if (_moreMode)
                                        set_moreMode(false);
                                }
                            }
                        }, tmepContainList.get(0)
                                .getAddString());
            }else{
                H_Util.setFX_Mode(2);
                StringBuilder string3 = new StringBuilder();
                String curUserId = tmepContainList.get(0).getUser_id();
                String curNickName = tmepContainList.get(0).getName();
                String curAvatarImage = tmepContainList.get(0).getImage();
                StringBuilder curUserIds = new StringBuilder();
                String user_name;
                // User ids are joined with commas and no trailing comma, e.g. ids 5, 8, 9 give
                // "5,8,9".
                for(int i = 0 ; i<tmepContainList.size();i++){
                        if(i == (tmepContainList.size()-1)){
                            curUserIds.append(tmepContainList.get(i).getUser_id());
                        }else{
                            curUserIds.append(tmepContainList.get(i).getUser_id()+",");
                        }

                }
                // The title is the first name plus at most one other distinct name, e.g. names A,
                // B, A, C give "A、B". Avatars are the first image plus up to three more, at most
                // four in all. The loop stops early once two new names and four counted items have
                // been seen.
                List<String> user_names = new ArrayList<>();
                int addUserIdIndex = 0;
                int addUserNameIndex = 0;
                user_names.add(curNickName);
                    for (int i = 1; i < tmepContainList.size(); i++) {
                        user_name = tmepContainList.get(i).getName();
                        if (!user_names.contains(user_name)) {
                            if (addUserNameIndex == 0) {
                                curNickName  = curNickName+"、"+ tmepContainList.get(i).getName();
                            }
                            addUserNameIndex++;
                            user_names.add(user_name);
                            if((addUserNameIndex >= 2) && (addUserIdIndex >= 4)){
                                break;
                            }
                        }
                            addUserIdIndex++;
                            if(addUserIdIndex < 4){
                                curAvatarImage = curAvatarImage
                                        + ","+tmepContainList.get(i).getImage();
                            }
                        string3.append(tmepContainList.get(i).getStr1());
                        string3.append("\n");
                    }
                user_names.clear();
                // The suffix 等人 (people) or 等企业 (companies) is added only when more than one extra
                // entry was counted.
                if (type == 3 || type == 5 || type == 7) {// 求职 校园求职 毛遂自荐
                    if(addUserIdIndex > 1){
                        curNickName = curNickName+"等人";
                    }
                    Log.e("分享分享分享",curNickName);
                    fenXiangBottomView.showThisView(curNickName,curUserIds.toString(),curUserIds.toString(), FX_TongYong_Bean
                                    .getFX_Bean_QZ(tmepContainList,curAvatarImage,curNickName), null,
                            new FenXiangBottomView.Dismiss() {

                                @Override
                                public void dismiss() {

                                }

                                @Override
                                public void result(boolean rlt) {
                                    if (rlt) {
                                        if (_moreMode)
                                            set_moreMode(false);
                                    }
                                }
                            });
                } else {
                    if(addUserIdIndex > 1){
                        curNickName = curNickName+"等企业";
                    }
                    Log.e("分享分享分享",curNickName);
                    fenXiangBottomView.showThisView(curNickName,curUserIds.toString(),curUserIds.toString(), FX_TongYong_Bean
                                    .getFX_Bean_ZP(tmepContainList,curAvatarImage,curNickName), null,
                            new FenXiangBottomView.Dismiss() {

                                @Override
                                public void dismiss() {

                                }

                                @Override
                                public void result(boolean rlt) {
                                    if (rlt) {
                                        if (_moreMode)
                                            set_moreMode(false);
                                    }
                                }
                            });
                }
            }

        }

    }

    /**
     * The receiver registered here must be unregistered in onDestroy. Android throws if a receiver
     * that was never registered is unregistered.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ACTION_GZQDETAIL_FENXIANG);
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    private void myFenXiang(String user_id,String nickName, String game_id,
                            String string1, String string2, String touxiang_path) {
        myFenXiang(user_id,nickName, game_id, string1, string2,
                touxiang_path, null,
                string2);
    }

    private void myFenXiang(String user_id, String nickName,String game_id,
                            String string1, String string2, String touxiang_path, String string3) {
        myFenXiang(user_id,nickName, game_id, string1, string2,
                touxiang_path, null,
                string3);
    }

    private void myFenXiang(String user_id,String nick_name, String game_id,
                            String string1, String string2, String touxiang_path, FenXiangBottomView.Dismiss dismiss,
                            String string3) {
        if (fenXiangBottomView == null) {
            fenXiangBottomView = new FenXiangBottomView(getActivity());
        }
        H_Util.setFX_Mode(1);
        if (type == 3 || type == 5 || type == 7) {// 求职 校园求职 毛遂自荐
            fenXiangBottomView.showThisView(nick_name,user_id,FX_TongYong_Bean
                            .getFX_Bean_QZ_Single("0", game_id, string1,
                                    string2, touxiang_path, string3), null,
                    dismiss);
        } else {
            fenXiangBottomView.showThisView(nick_name,user_id,FX_TongYong_Bean
                            .getFX_Bean_ZP_Single("0", game_id, string1,
                                    string2, touxiang_path, string3), null,
                    dismiss);
        }
    }

    // 返回拼接的选择列表的id
    private String getContainString() {
        if (containList == null) {
            containList = new ArrayList<MSFXBean>();
        }
        String resumeList = "";// resume_id或者job_id
        if (containList.size() == 0) {
            resumeList = "";
        } else {
            resumeList = containList.get(0).getIds();
            for (int i = 1; i < containList.size(); i++) {
                resumeList = resumeList + "," + containList.get(i).getIds();
            }
        }
        return resumeList;

    }

    private String getContainString_1() {
        if (tmepContainList == null) {
            tmepContainList = new ArrayList<MSFXBean>();
        }
        String resumeList = "";// resume_id或者job_id
        if (tmepContainList.size() == 0) {
            resumeList = "";
        } else {
            resumeList = tmepContainList.get(0).getIds();
            for (int i = 1; i < tmepContainList.size(); i++) {
                resumeList = resumeList + "," + tmepContainList.get(i).getIds();
            }
        }
        return resumeList;
    }

    /**
     * Same joining as getContainString, but with user ids.
     */
    private String getContaitUserIDString() {
        if (containList == null) {
            containList = new ArrayList<MSFXBean>();
        }
        String resumeList = "";
        if (containList.size() == 0) {
            resumeList = "";
        } else {
            resumeList = containList.get(0).getUser_id();
            for (int i = 1; i < containList.size(); i++) {
                resumeList = resumeList + "," + containList.get(i).getUser_id();
            }
        }
        return resumeList;
    }

    /**
     * An entry matches when the given ids string appears anywhere inside that entry's ids, not
     * only when the two are equal.
     */
    private boolean isContainsIds(String ids) {
        boolean isContains = false;
        for (int i = 0; i < containList.size(); i++) {
            if (containList.get(i).getIds().contains(ids)) {
                isContains = true;
                break;
            }
        }
        return isContains;
    }

    /**
     * Returns 0 when nothing matches. It is only called after isContainsIds has returned true.
     */
    private int getContainPosition(String ids) {
        int position = 0;
        for (int i = 0; i < containList.size(); i++) {
            if (containList.get(i).getIds().contains(ids)) {
                position = i;
                break;
            }
        }
        return position;
    }

    private void setContainList(String cl, String user_id, String name,
                                String touxiang, String string1, String string2, int position,
                                int gk_type) {
        setContainList(cl, user_id, name, touxiang, string1, string2, position,
                "", gk_type);

    }

    /**
     * This toggles selection: an item not yet selected is added and a selected one is removed. At
     * most 20 items can be held. A 21st add shows a toast and changes nothing, and the adapter is
     * not refreshed in that case.
     */
    private void setContainList(String cl, String user_id, String name,
                                String touxiang, String string1, String string2, int position,
                                String addString, int gk_type) {
        if (!isContainsIds(cl)) {
            if (containList.size() >= 20) {
                H_Util.ToastShort("最多可以选择20个...");
                return;
            }
            containList.add(new MSFXBean(cl, user_id, name, touxiang, string1,
                    string2, position, addString, gk_type));
            H_Util.Log_i("add:" + cl);
        } else {
            containList.remove(getContainPosition(cl));
            H_Util.Log_i("remove:" + cl);
        }
        myNotifyDataSetChanged();
    }

    /************** 业务 ****************************/

    private String getKey_quyu() {
        return key_quyu;
    }

    private String getKey_hangye() {
        return key_hangye;
    }

    private String getKey_zhiwei() {
        return key_zhiwei;
    }

    private String getKey_xingbie() {
        return key_xingbie;
    }

    private String getKey_gongzi() {
        return key_gongzi;
    }

    private String getKey_jingyan() {
        return key_jingyan;
    }

    private String getKey_fuli() {
        return key_fuli;
    }

    private String getKey_nianling() {
        return key_nianling;
    }

    private String getKey_xueli() {
        return key_xueli;
    }

    private boolean isNear() {
        return isnear;
    }

    /* 生命周期 */

    @Override
    public void onResume() {
        super.onResume();
        if (fenXiangBottomView != null) {
            fenXiangBottomView.hideFxBottom();
        }
        // More-mode is switched off just above, so the check below always takes the else branch.
        // That branch refreshes only when H_Util allows it and then takes back focus.
        set_moreMode(false);
        if (_moreMode) {// 如果正在分享模式中
            if (isNeedCancleMore) {
                set_moreMode(false);
            } else {
                isNeedCancleMore = true;
            }
        } else {
            if (H_Util.is_ms_onresume_refresh()) {
                getData(817, true);
            }
            getFocus();
        }
    }

    /**
     * The view must be focusable and focused, or it never receives the back key. Without a view
     * there is nothing to attach to.
     */
    private void getFocus() {
        if (getView() == null) {
            return;
        }
        // 处理回退
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean rlt = false;
                // Only the key-up of BACK is handled, so one press triggers onBack once. It is
                // consumed only while the activity's bottom view is visible; otherwise the
                // activity handles back as usual.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (((NavigationActivity) getActivity()).getBottomViewVisibility()) {
                        onBack();
                        rlt = true;
                    }
                }
                return rlt;
            }
        });
    }

    private void onBack() {
        // In father mode every branch simply leaves multi-select, so back closes the selection
        // instead of the page. Outside it, state is saved, popups are dismissed and isFinish is
        // set.
        if (father_mode) {
            if (type == 3 || type == 5 || type == 7) {// 求职 校园求职 毛遂自荐
                if (l_g == 1) {
                    set_moreMode(false);
                } else {
                    set_moreMode(false);
                }
            } else if (l_g == 1) {
                set_moreMode(false);
            } else {
                set_moreMode(false);
            }
        } else {
            saveStaticInfo();
            dismissAll();
            isFinish = true;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // This pairs with registerBoradcastReceiver. It needs getActivity() to be non-null at this
        // point.
        getActivity().unregisterReceiver(mBroadcastReceiver);
        myNotifyDataSetChanged();
        super.onDestroy();
    }

}
