package com.fenvolix.mianshi.fragment;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import com.core.utils.LogHelper;
import com.core.utils.NetworkHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.view.FenXiangBottomView;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.faxian.bean.FX_TongYong_Bean;
import com.fenvolix.mianshi.adapter.RecyclerAdapter;
import com.fenvolix.mianshi.beans.MSFXBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.refresh.SmartRefreshLayout;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;
import com.fenvolix.tools.threadpool.ThreadPool;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class ZhaoPinFragment extends LazyBaseFragment implements View.OnClickListener,TypeSeletor_Record.OnDismissListener,TypeSeletor_FuLi.OnDismissListener,OnRefreshLoadMoreListener {

    //筛选参数
    //--地区
    private String fromArea="0";
    private String key_quyu = "0";
    private boolean isFuJin = false;//是否附近企业
    //--行业
    private String key_hangye = "0";
    //--岗位
    private String key_zhiwei = "0";
    //--性别
    private String key_xingbie = "";
    //--工资
    private String key_gongzi = "";
    //--工作年限
    private String key_jingyan = "";
    //--福利
    private String key_fuli = "";
    //--年龄
    private String key_nianling = "";
    //--学历
    private String key_xueli = "";
    //--搜索
    private String key_ep_id = "";
    private String key_zhiwei_1 = "0";
    private int page;
    private int is_tuijian;
    private int clearRed;

    private ListViewPopWindow listViewPopWindow;
    @BindView(R.id.lv_forall)
    PullableListView lv_forall;
    private LV_ZhaoPin_Adapter lv_zhaoPin_adapter;
    private RecyclerAdapter recyclerAdapter;
    private SmartRefreshLayout zp_srl;
    /**
     * 数据源
     */
    private ArrayList<QiuZhiListBean> zhaoPinBeans;
    /**
     * 获取网络数据的current url &current action
     */
    private String current_url;
    private String current_action;
    private int type;
    private int l_g;
    private boolean father_mode;
    private boolean _moreMode;
    /**
     * 多选分享的条目
     */
    private ArrayList<MSFXBean> containList;
    private ArrayList<MSFXBean> tmepContainList;

    private int selectIndex;
    private int ScrollY;
    public String startUpdateTime;

    private String tjid;
    private int sm_type;

    private String wages;
    private ArrayList<String> exps;
    private ArrayList<String> edus;
    private ArrayList<String> welfares;
    private ArrayList<String> ages;
    private ArrayList<String> sexs;
    private boolean isnear;
    private Handler handler;
    public boolean isFinish;
    private String localData;

    public void initLocalData(final int index) {
        // Loading runs on the thread pool. Everything that touches views is posted back through
        // handler.
        ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
            @Override
            public void callBack() {
                // If no saved data was found, the cached list of this type is read from storage
                // instead.
                initSaveInfo();
                if (localData.isEmpty()) {
                    readMSAllLocalData(type);
                }
                // For 1 and 2, a nonzero selectIndex means a scroll position is being restored.
                // Pending postings are sent first, on the background thread.
                switch (index) {
                    case 1:
                        if (selectIndex != 0) {
                            updateQiuZhiZhaoPinData();
                        }
                        break;
                    case 2:
                        if (selectIndex != 0) {
                            updateQiuZhiZhaoPinData();
                        }
                        break;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        switch (index) {
                            case 0:
                                getLoacalDataStart(type, false);
                                break;
                            case 1:
                                // With no saved position, the scroll offset is reset and the list
                                // is loaded fresh from local data.
                                if (selectIndex == 0) {
                                    ScrollY = 0;
                                    getLoacalDataStart(type, false);
                                } else {
                                    // The cached beans are rebuilt first and the saved position
                                    // applied afterwards, so setSelectionFromTop sees rows that
                                    // already exist. Errors while rebuilding are only logged, and
                                    // the scroll restore still runs.
                                    try {
                                        handData_MS(817,dConfig.qzCachBeanList);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    lv_forall.setSelectionFromTop(selectIndex, ScrollY);
                                }
                                break;
                            case 2:
                                if (selectIndex == 0) {
                                    ScrollY = 0;
                                    getLoacalDataStart(type, false);
                                } else {
                                    try {
                                        handData_ZP(817, dConfig.zpCachBeanList,true);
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
        if (getActivity() != null) {
            getNavigationActivity().hideBottomView();
            getMianShiFragment().setQuYuControlVisibility(true);
        }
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


    private void myNotifyDataSetChanged() {
        if (null != lv_zhaoPin_adapter) {
            lv_zhaoPin_adapter.notifyDataSetChanged();
        }
    }


    private void getData(int refreshStyle,boolean isFirstFresh) {
        getData(refreshStyle, false, isFirstFresh);
    }

    boolean isFinishLoad;

    /**
     * 请求大厅数据：817 刷新从第一页开始，其他为加载下一页
     */
    private void getData(final int loadType, boolean isF, final boolean isFirstFresh) {
        isFinishLoad = false;
        String curFirstID;
        // A refresh sends an empty anchor, so the server returns the newest data from page 1.
        if (loadType == 817) {
            page = 1;
            curFirstID = "";
        } else {
            // The page counter moves forward before the request is sent. The failure callback
            // undoes this for 818, so a retry asks for the same page again.
            page++;
            if (null != zhaoPinBeans && zhaoPinBeans.size() > 0) {

                // The anchor is taken once, from the first item, and kept for later pages. New
                // items that arrive between pages then do not shift the paging. startUpdateTime
                // must not be null here, because isEmpty is called on it.
                if (startUpdateTime.isEmpty()) {
                    startUpdateTime = zhaoPinBeans.get(0).getUpdateNormalTime();
                    curFirstID = startUpdateTime;
                } else {
                    curFirstID = startUpdateTime;
                }
            } else {
                curFirstID = "";
            }
        }
        // The filter keys are rebuilt from the current selections before every request, so the
        // request always carries what the user last chose.
        key_gongzi = getGZCompare(wages, R.array.qiwangxinzi_kk);
        key_jingyan = getExpOntherCompare(exps, R.array.nianxian);
        key_xueli = getEDUOntherCompare(edus, R.array.xueli_);
        key_fuli = getOntherCompare(welfares, R.array.fuli1);
        key_nianling = getAgeOntherCompare(ages,R.array.nianling);
        key_xingbie = getExpOntherCompare(sexs,R.array.xingbie);

        FenvoLixRequest.getInstance().getMianShiAllData(isFuJin, is_tuijian, clearRed, curFirstID,
                current_url, current_action, key_quyu, key_zhiwei, key_zhiwei_1, key_xingbie,
                key_gongzi, key_jingyan, key_fuli, key_nianling, key_xueli, sm_type, page,
                fromArea, key_ep_id,tjid,new HttpBack() {

            @Override
            public void success(String response) {
                handlSuccessData(loadType, response, isFirstFresh);
                if (loadType == 817) {
                    lv_forall.setSelection(0);
                }
                // Loading is marked finished 500 ms after a success, not at once. This gives the
                // list time to lay out the new rows before another load can start.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isFinishLoad = true;
                    }
                }, 500);
            }

            @Override
            public void failed(String response) {
                isFinishLoad = true;
                switch (loadType) {
                    case 818://加载
                        // Only a failed 818 load rolls the page back. It never goes below 1. A
                        // failed refresh keeps page at 1.
                        if (page > 1) {
                            page--;
                        }
                        break;
                }
            }

            @Override
            public void finish() {
                finishiRefreashView();
                // After the first refresh, message 12300 is sent and the search id is cleared. The
                // id therefore only limits that one request.
                if (isFirstFresh) {
                    handler.sendEmptyMessage(12300);
                    key_ep_id = "";
                }
            }
        });
    }

    /**
     * 筛选条件是否全部为默认值
     *
     * @return
     */
    private boolean checkDefault() {
        boolean isSave = true;
        if (!key_gongzi.isEmpty()) {
            isSave = false;
        }
        if (!key_jingyan.isEmpty()) {
            isSave = false;
        }
        if (!key_xueli.isEmpty()) {
            isSave = false;
        }
        if (!key_fuli.isEmpty()) {
            isSave = false;
        }
        if (!key_nianling.isEmpty()) {
            isSave = false;
        }
        if (!key_xingbie.isEmpty()) {
            isSave = false;
        }
        if (null != recyclerAdapter && recyclerAdapter.getCurPosition() != 0) {
            isSave = false;
        }

        return isSave;
    }


    //把待上传的招聘信息发送给服务器
    public void updateQiuZhiZhaoPinData() {
        // The map values are copied into a list first, so the upload loop does not iterate the
        // shared map directly.
        List<JSONObject> jsons = new ArrayList<JSONObject>();
        if (CTools.msqzInfoMap.size() > 0) {
            for (Map.Entry<String, JSONObject> entry : CTools.msqzInfoMap.entrySet()) {
                JSONObject json = entry.getValue();
                jsons.add(json);
            }
        }
        for (JSONObject json : jsons) {
            try {
                // Only cur_type 4 is handled. A cur_type that is not a number throws here and is
                // caught below, which skips just that entry.
                switch (Integer.parseInt(json.optString("cur_type"))) {
                    case 4://招聘---------------------------------------
                        List<QiuZhiListBean> tempZPBeans = produceZhaoPinBean(json);
                        if (tempZPBeans.get(0) != null) {
                            if (NetworkHelper.isNetworkConnected()) {
                                // An entry is sent only when the network is up and its first bean
                                // has upload status 1. Other statuses stay in the map untouched.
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


    public void finishiRefreashView() {
        zp_srl.finishRefresh();
        hideFootLoad();
    }

    private void setFlag(int f) {
        l_g = f;
    }

    private void setType(int type, int l_g) {
        this.type = type;
        setFlag(l_g);
        // The adapter is created only once and then reused, even when the type changes.
        if (null == lv_zhaoPin_adapter) {
            lv_zhaoPin_adapter = new LV_ZhaoPin_Adapter();
        }
        lv_forall.setAdapter(lv_zhaoPin_adapter);

        // Every type uses the same action and endpoint.
        current_action = "EnterpriseRecruitment";
        current_url = Contentbean.API_URL + "inviteJob.ashx";
    }

    private void set_my_bottom(int vis) {
        set_ll_bottom(vis);
    }

    private void set_moreMode(boolean f) {
        // Turning multi-select on clears both selection lists. Turning it off clears only
        // containList and keeps tmepContainList.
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

    private FenXiangBottomView fenXiangBottomView;

    private void myFenXiang() {
        // A null list is replaced with an empty one, and no share dialog is shown.
        if (tmepContainList == null) {
            tmepContainList = new ArrayList<>();
            return;
        }
        if (fenXiangBottomView == null) {
            fenXiangBottomView = new FenXiangBottomView(getActivity());
            fenXiangBottomView.setZp(true);
        }

        // Cleared so that the next resume() counts this share as pending and does not leave
        // multi-select at once.
        isNeedCancleMore = false;
        // More than one entry switches to the multi-share mode. Exactly one entry goes to the
        // single share below.
        if (tmepContainList.size() != 1) {
            H_Util.setFX_Mode(2);


            String curNickName;
            String curAvatarImage;
            StringBuilder string3 = new StringBuilder();
            StringBuilder userIds = new StringBuilder();
            int i = 0;
            tmepContainList.get(0).getUser_id();
            curNickName = tmepContainList.get(0).getName();
            curAvatarImage = tmepContainList.get(0).getImage();
            // All user ids are joined with commas and no trailing comma. For ids a, b, c this
            // gives "a,b,c".
            for (i = 0; i < tmepContainList.size(); i++) {
                if (i == tmepContainList.size() - 1) {
                    userIds.append(tmepContainList.get(i).getUser_id());
                } else {
                    userIds.append(tmepContainList.get(i).getUser_id() + ",");
                }
            }

            List<String> user_names = new ArrayList<String>();
            user_names.add(curNickName);
            int addUserIdIndex = 0;
            int addUserNameIndex = 0;
            // The title shows the first name plus at most one other distinct name. Up to three
            // more avatar images are added, so at most four. The loop stops early once two new
            // names and four further entries have been counted.
            for (i = 1; i < tmepContainList.size(); i++) {
                String user_name = tmepContainList.get(i).getName();
                if (!user_names.contains(user_name)) {
                    if (addUserNameIndex == 0) {
                        curNickName += ("、" + tmepContainList.get(i).getName());
                    }
                    addUserNameIndex++;
                    user_names.add(user_name);
                    if (addUserNameIndex >= 2 && addUserIdIndex >= 4) {
                        break;
                    }
                }
                if (++addUserIdIndex < 4) {
                    curAvatarImage += ("," + tmepContainList.get(i).getImage());
                }
                string3.append(tmepContainList.get(i).getStr1());
                string3.append("\n");
            }
            user_names.clear();
            // The suffix is added once more than one entry after the first has been counted. For
            // entries A, B, C this gives "A、B等企业".
            if (addUserIdIndex > 1) {
                curNickName += ("等企业");
            }

            fenXiangBottomView.showThisView(curNickName, userIds.toString(), userIds.toString(),
                    FX_TongYong_Bean.getFX_Bean_ZP(tmepContainList, curAvatarImage, curNickName), null, new FenXiangBottomView.Dismiss() {
                        @Override
                        public void dismiss() {
                            onBack();
                        }

                        @Override
                        public void result(boolean rlt) {
                            // After a successful share, multi-select is left.
                            if (rlt) {
                                if (_moreMode) {
                                    set_moreMode(false);
                                }
                            }
                        }
                    });
        } else {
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
                            if (rlt) {
                                if (_moreMode) {
                                    set_moreMode(false);
                                }
                            }
                        }
                    }, tmepContainList.get(0).getAddString());
        }
    }

    private String ACTION_GZQDETAIL_FENXIANG;
    private BroadcastReceiver mBroadcastReceiver;

    public void registerBoradcastReceiver() {
        // 注册广播
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ACTION_GZQDETAIL_FENXIANG);
        // 注册广播
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }


    private void myFenXiang(String user_id, String nickName, String game_id,
                            String string1, String string2, String touxiang_path) {
        // The 6-argument form reuses string2 as string3 and passes no dismiss callback.
        myFenXiang(user_id, nickName, game_id, string1, string2, touxiang_path, null, string2);
    }

    private void myFenXiang(String user_id, String nickName, String game_id, String string1, String string2, String touxiang_path, String string3) {
        myFenXiang(user_id, nickName, game_id, string1, string2, touxiang_path, null, string3);
    }

    private void myFenXiang(String user_id, String nick_name, String game_id, String string1, String string2, String touxiang_path, FenXiangBottomView.Dismiss dismiss, String string3) {
        if (fenXiangBottomView == null) {
            fenXiangBottomView = new FenXiangBottomView(getActivity());
            fenXiangBottomView.setZp(true);
        }
        H_Util.setFX_Mode(1);
        FX_TongYong_Bean fx_tongYong_bean =
                FX_TongYong_Bean.getFX_Bean_ZP_Single("0", game_id, string1, string2, touxiang_path, string3);
        fx_tongYong_bean.setAuthorId(user_id);
        fenXiangBottomView.showThisView(nick_name, user_id, fx_tongYong_bean, null, dismiss);
    }


    /**
     * Joins the ids of containList with commas. An empty list gives "".
     */
    private String getContainString() {
        if (containList == null) {
            containList = new ArrayList<>();
        }
        String resumeList = "";
        if (containList.size() == 0) {
            resumeList = "";
            return resumeList;
        }
        resumeList = containList.get(0).getIds();
        for (int i = 1; i < containList.size(); i++) {
            resumeList = resumeList + "," + containList.get(i).getIds();
        }
        return resumeList;
    }

    /**
     * Same as above, but for tmepContainList.
     */
    private String getContainString_1() {
        if (tmepContainList == null) {
            tmepContainList = new ArrayList<>();
        }
        String resumeList = "";
        if (tmepContainList.size() == 0) {
            resumeList = "";
            return resumeList;
        }
        resumeList = tmepContainList.get(0).getIds();
        for (int i = 1; i < tmepContainList.size(); i++) {
            resumeList = resumeList + "," + tmepContainList.get(i).getIds();
        }
        return resumeList;
    }

    private String getContaitUserIDString() {
        if (containList == null) {
            containList = new ArrayList<>();
        }
        String resumeList = "";
        if (containList.size() == 0) {
            resumeList = "";
            return resumeList;
        }
        resumeList = containList.get(0).getUser_id();
        for (int i = 1; i < containList.size(); i++) {
            resumeList = resumeList + "," + containList.get(i).getUser_id();
        }
        return resumeList;
    }

    /**
     * Matches by substring, so an entry whose ids contain the given text counts as a match.
     */
    private boolean isContainsIds(String ids) {
        boolean z = false;
        for (int i = 0; i < containList.size(); i++) {
            if (containList.get(i).getIds().contains(ids)) {
                z = true;
                break;
            }
        }
        return z;
    }

    /**
     * Returns 0 when nothing matches. It is only used after isContainsIds has returned true.
     */
    private int getContainPosition(String ids) {
        for (int i = 0; i < containList.size(); i++) {
            if (containList.get(i).getIds().contains(ids)) {
                return i;
            }
        }
        return 0;
    }

    private void setContainList(String cl, String user_id, String name, String touxiang,
                                String string1, String string2, int position, int gk_type) {
        setContainList(cl, user_id, name, touxiang, string1, string2, position, "", gk_type);
    }

    /**
     * Toggles an entry. If it is already selected it is removed, otherwise it is added. At most 20
     * entries are allowed, and adding past that shows a toast and changes nothing.
     */
    private void setContainList(String cl, String user_id, String name,
                                String touxiang, String string1, String string2,
                                int position, String addString, int gk_type) {
        if (isContainsIds(cl)) {
            containList.remove(getContainPosition(cl));
            LogHelper.i("remove:" + cl);
        } else {
            if (containList.size() >= 20) {
                ToastHelper.show("最多可以选择20个...");
                return;
            }
            containList.add(
                    new MSFXBean(cl, user_id, name, touxiang, string1, string2, position, addString, gk_type));
            LogHelper.i("add:" + cl);
        }
        // The title count is updated after every toggle, so it always equals containList.size().
        getMianShiFragment().setTitleForLongClick(1, containList.size());
        myNotifyDataSetChanged();
    }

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

    @Override
    public void onResume() {
        super.onResume();
    }

    boolean isNeedCancleMore;

    /**
     * Runs each time the fragment becomes visible. The share sheet is hidden and multi-select is
     * left first.
     */
    public void resume() {
        if (null != fenXiangBottomView) {
            fenXiangBottomView.hideFxBottom();
        }
        set_moreMode(false);
        if (_moreMode) {
            if (isNeedCancleMore) {
                set_moreMode(false);
            } else {
                isNeedCancleMore = true;
            }
        } else {
            if (H_Util.is_ms_onresume_refresh()) {
                LogHelper.e("TD: ", "33333");
                getData(817, true);
            }
            if (dConfig.scoredZPTime != 0) {
                // If the page was hidden for 10 minutes or longer (10 * 60 * 1000 = 600000 ms
                // since onInvisible), the list goes back to the top, the cache is cleared and an
                // automatic refresh starts.
                if (System.currentTimeMillis() - dConfig.scoredZPTime >= (10 * 60 * 1000)) {
                    if (null != lv_forall) {
                        lv_forall.setSelection(0);
                    }
                    dConfig.clearzp();
                    setAutoReFreshNoArrow();
                }
            }
            getFocus();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        resume();

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (listViewPopWindow != null) {
            listViewPopWindow.dismiss();
        }
        // Marks when the page was hidden. resume() uses this to decide on the 10-minute refresh.
        dConfig.scoredZPTime = System.currentTimeMillis();
    }


    private void getFocus() {
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                    // Reacts only to the key-up of Back, so one press is handled once. It acts
                    // only while the bottom navigation is visible. Otherwise it returns false and
                    // the event goes on.
                    if (event.getAction() == KeyEvent.ACTION_UP
                            && keyCode == KeyEvent.KEYCODE_BACK
                            //说明底部导航是打开的
                            && getNavigationActivity().getBottomViewVisibility()) {// 监听到返回
                        onBack();
                        getMianShiFragment().setPagerScrollable(true);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    public void onBack() {
        // In multi-select, Back only leaves that mode. When l_g is 1 it also resets the parent
        // title. Outside multi-select the state is saved, pop-ups are dismissed and the page is
        // marked finished.
        if (father_mode) {
            if (l_g == 1) {
                set_moreMode(false);
                getMianShiFragment().resetTitle();
            } else {
                set_moreMode(false);
            }
        } else {
            saveStaticInfo();
            dismissAll();
            isFinish = true;
        }
        if (null != getMianShiFragment()) {
            getMianShiFragment().setPagerScrollable(true);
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
        // unregisterReceiver throws IllegalArgumentException if the receiver was never registered.
        // It is caught so that super.onDestroy() still runs.
        try {
            getActivity().unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
