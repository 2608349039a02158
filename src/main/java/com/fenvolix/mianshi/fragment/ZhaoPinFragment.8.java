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
import com.fenvolix.mianshi.beans.QiuZhiAllBean;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.mianshi.utils.ComparatorMianShi;
import com.fenvolix.mianshi.view.AskWindow;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.refresh.SmartRefreshLayout;
import com.fenvolix.tools.refresh.header.ClassicsHeader;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.MyNotification;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * Job-listing fragment: holds the filter keys, the saved list positions for each filter tab, and a
 * per-user local cache of the last default response (load type 817), which is shown before the
 * network result arrives.
 */
public class ZhaoPinFragment extends LazyBaseFragment implements
        View.OnClickListener, TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener,
        OnRefreshLoadMoreListener {


    @BindView(R.id.lv_forall)
    PullableListView lv_forall;

    private TypeSeletor_FuLi type_fuli;
    private TypeSeletor_Record type_gongzi;
    private TypeSeletor_Record type_jingyan;
    private TypeSeletor_Record type_xueli;
    private TypeSeletor_Record type_nianling;
    private TypeSeletor_Record type_xingbie;
    private QuYuSelector_New selector_quyu;

    private HorizontalScrollView rtl;
    private RadioButton rb_xueli, rb_nianling, rb_xinbie, rb_gongzi, rb_jingyan,
            rb_zhiwei, rb_fuli, rb_zuixin;

    public static int JOBSIZE = 0;

    private int type;
    private ArrayList<QiuZhiBean> qiuZhiBeans;
    private ArrayList<QiuZhiListBean> zhaoPinBeans;
    private String key_zhiwei = "0";
    private String key_xingbie = "", key_gongzi = "", key_jingyan = "",
            key_fuli = "", key_nianling = "", key_xueli = "";

    private int index_zuixin = 0, l_top_first_zuixin = 0, l_top_all_zuixin = 0;
    private int index_gongzi = 0, l_top_first_gongzi = 0, l_top_all_gongzi = 0;
    private int index_jingyan = 0, l_top_first_jingyan = 0,
            l_top_all_jingyan = 0;
    private int index_xueli = 0, l_top_first_xueli = 0, l_top_all_xueli = 0;
    private int index_age = 0, l_top_first_age = 0, l_top_all_age = 0;
    private int index_sex = 0, l_top_first_sex = 0, l_top_all_sex = 0;
    private int index_zhiwei = 0, index_r_zhiwei = 0, l_top_first_zhiwei = 0,
            l_top_all_zhiwei = 0, r_top_first_zhiwei = 0, r_top_all_zhiwei = 0;
    private int index_quyu = -1, index_r_quyu = -1, l_top_first_quyu = 0,
            l_top_all_quyu = 0, r_top_first_quyu = 0, r_top_all_quyu = 0;

    private String key_zhiwei_1 = "0";

    private int state = 0;
    private int page;
    private int sm_type;
    public String startUpdateTime;
    private LinearLayout content_tips_layout;
    private TextView no_data_zp;
    private boolean fromReMen = false;
    private boolean fromRMPostion = false;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private ClassicsHeader header;
    private SmartRefreshLayout zp_srl;
    private Handler handler;
    private AskWindow zhaoPinAskWindow;
    private String localData;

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
        // The label reads "推荐" only for a logged-in user with JOBSIZE above 0; otherwise it reads
        // "最新".
        if ((H_Util.isLogin()) && (JOBSIZE > 0)) {
            rb_zuixin.setText("推荐");
        } else {
            rb_zuixin.setText("最新");
        }
        rb_fuli.setText("福利");
        rb_zhiwei.setText("职位");
        // A position chosen from the popular list survives the reset; otherwise both position keys
        // return to "0".
        if (!fromRMPostion) {
            key_zhiwei_1 = "0";
            key_zhiwei = "0";

        }
        selector_quyu.clear();
        selector_quyu.setQuanGuoSelect(true);

        index_zuixin = 0;
        l_top_first_zuixin = 0;
        l_top_all_zuixin = 0;
        index_gongzi = 0;
        l_top_first_gongzi = 0;
        l_top_all_gongzi = 0;
        index_jingyan = 0;
        l_top_first_jingyan = 0;
        l_top_all_jingyan = 0;
        index_xueli = 0;
        l_top_first_xueli = 0;
        l_top_all_xueli = 0;
        index_age = 0;
        l_top_first_age = 0;
        l_top_all_age = 0;
        index_sex = 0;
        l_top_first_sex = 0;
        l_top_all_sex = 0;
        index_zhiwei = 0;
        index_r_zhiwei = 0;
        l_top_first_zhiwei = 0;
        l_top_all_zhiwei = 0;
        r_top_first_zhiwei = 0;
        r_top_all_zhiwei = 0;
        // -1 marks that no region is selected, unlike the other tab indexes, which reset to 0.
        index_quyu = -1;
        index_r_quyu = -1;
        l_top_first_quyu = 0;
        l_top_all_quyu = 0;
        r_top_first_quyu = 0;
        r_top_all_quyu = 0;

        resetDefault();
        readLocationInfo();
        // The ask window exists only after it has been opened once; resetting it also restores the
        // publish label in the parent fragment.
        if (zhaoPinAskWindow != null) {
            zhaoPinAskWindow.resetAllAdapter();
            getMianShiFragment().setFabu_tv("要求");
        }
    }

    public void initSaveInfo() {
        sharedPreferences = getActivity().getSharedPreferences(H_Util.getUserId() + "_db_local_ms", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        localData = "";
    }

    public void readMSAllLocalData(int type) {
        // Lazily opens the per-user preference file in case initSaveInfo() has not run yet;
        // getActivity() must be non-null at this point.
        if (sharedPreferences == null) {
            sharedPreferences = getActivity().getSharedPreferences(H_Util.getUserId() + "_db_local_ms", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
        }
        // The key is built from the load type, so each type has its own cached response; the
        // default is an empty string.
        localData = sharedPreferences.getString(type + "_local_ms_name", "");
    }

    public void saveMSAllLocalData(int type) {
        // editor is set only by initSaveInfo() or readMSAllLocalData(); calling this before either
        // one throws NullPointerException.
        editor.putString(type + "_local_ms_name", localData);
        editor.apply();
    }

    public void getLoacalData(int type, boolean isBack, boolean toMian) {
        // fromReMen skips showing the cached data, but a fresh 817 request is still issued either
        // way.
        if (!fromReMen) {
            if (localData.isEmpty()) {
                readMSAllLocalData(type);
            }
            handlSuccessData(817, localData, true, true, true);
        }
        getData(817, true);
    }

    public void getLoacalDataStart(int type, boolean isBack) {
        if (!fromReMen) {
            handlSuccessData(817, localData, true, true, true);
        }
        setAutoReFreshNoArrow();
    }

    public void setAutoReFreshNoArrow() {
        // The arrow is hidden during the automatic refresh and restored after 1000 ms, so the pull
        // arrow does not show while the programmatic refresh runs.
        header.setArrowDrawable(null);
        header.setProgressAnima();
        zp_srl.autoRefresh();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                header.setArrowResource(R.drawable.bc_common_jiazai);
            }
        }, 1000);
    }

    public void handlSuccessData(int loadType, String response, boolean isFirstFresh) {
        handlSuccessData(loadType, response, isFirstFresh, false, false);
    }

    public void handlSuccessData(int loadType, String response, boolean isFirstFresh, boolean isToMain, boolean isLocaData) {
        try {
            // A parse failure is logged and swallowed, so the cache update and the adapter refresh
            // below still run even with a bad response.
            handData_ZP(loadType, response, isFirstFresh, isLocaData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (H_Util.isLogin() && loadType == 817 && (!response.isEmpty())) {
            // The response is cached only when the user is logged in, the load type is 817 (first
            // page), the body is non-empty and differs from the cache, and checkDefault() passes,
            // so filtered results never overwrite the default cache.
            if ((localData.isEmpty() || (!localData.equals(response))) && checkDefault()) {
                localData = response;
                saveMSAllLocalData(type);
            }
        }
        // isToMain posts the refresh through the handler; the cached-data path passes true so the
        // adapter is notified in a later handler pass rather than during the current call.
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

    public void handData_MS(int loadType, String response) throws Exception {
        QiuZhiAllBean qiuZhiAllBean = null;
        if (!response.isEmpty()) {
            qiuZhiAllBean = QiuZhiAllBean.newInstance(response);
        }

        if (loadType == 817) {
            if ((qiuZhiAllBean != null) && (qiuZhiAllBean.getList().size() > 0)) {
                startUpdateTime = qiuZhiAllBean.getList().get(0).getUpdateNormalTime();
            }
        } else {
            if (qiuZhiAllBean == null || qiuZhiAllBean.getList().size() <= 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.show("已经全部加载完毕");
                    }
                });
            }
        }
        handData_MS(loadType, qiuZhiAllBean != null ? qiuZhiAllBean.getList() : null);
    }

    public void handData_MS(int loadType, List<QiuZhiBean> addQiuZhiBeans) throws Exception {
        List<QiuZhiBean> temp_add_qiuzhi = null;
        // Merge locally saved resumes that the server list does not contain yet
        if ((loadType == 817) && isMoRenData()) {
            if (CTools.msqzInfoMap.size() > 0) {
                List<String> delteIDs = new ArrayList<String>();
                Iterator<Map.Entry<String, JSONObject>> iter = CTools.msqzInfoMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, JSONObject> entry = iter.next();
                    String uploadID = entry.getKey();
                    JSONObject json = entry.getValue();
                    // Integer.parseInt throws on a missing or non-numeric "cur_type", which aborts
                    // the whole merge; the exception goes to the caller.
                    int cur_type = Integer.parseInt(json.optString("cur_type"));
                    // Only entries with cur_type 3 take part in the merge; all other entries are
                    // left in the map untouched.
                    if (cur_type == 3) {
                        boolean isChongfu = false;
                        boolean isNoUpLoaded = false;
                        if ((addQiuZhiBeans != null) && (addQiuZhiBeans.size() > 0)) {
                            for (QiuZhiBean qiuZhiBean : addQiuZhiBeans) {
                                if (qiuZhiBean.getLocal_id().equals(uploadID)) {
                                    isChongfu = true;
                                    // A server entry counts as not yet uploaded when its id is
                                    // null, empty, or still equal to its local id, meaning no
                                    // server id has been assigned.
                                    if ((qiuZhiBean.getId() == null) || (qiuZhiBean.getId().isEmpty()) || (qiuZhiBean.getLocal_id().equals(qiuZhiBean.getId()))) {
                                        isNoUpLoaded = true;
                                    }
                                    break;
                                }
                            }
                        }
                        if (!isChongfu) {
                            QiuZhiBean qiuzhiBean = produceQiuZhiBean(json);
                            if ((qiuzhiBean != null) && isShowCurQiuZhiList(json)) {
                                if (temp_add_qiuzhi == null) {
                                    temp_add_qiuzhi = new ArrayList<QiuZhiBean>();
                                }
                                temp_add_qiuzhi.add(qiuzhiBean);
                            }
                        } else {
                            // The entry is removed from the local map only once the server returns
                            // it with its own id; entries that are still pending stay so they can
                            // be retried.
                            if (!isNoUpLoaded) {
                                delteIDs.add(uploadID);
                            }
                        }
                    }
                }

                // Deletion happens after the loop because removing entries while iterating
                // msqzInfoMap would break the iterator; the store is saved once for the whole
                // batch.
                if (delteIDs.size() > 0) {
                    for (String uploadID : delteIDs) {
                        CTools.delQZMSInfo(uploadID);
                    }
                    CTools.saveQZMSInfo();
                    delteIDs.clear();
                }
            }
        }

        // A 817 load replaces the list, while any other load type appends to it as the next page.
        if (loadType == 817) {
            qiuZhiBeans.clear();
        }

        if ((temp_add_qiuzhi != null) && (temp_add_qiuzhi.size() > 0)) {
            // The local entries are added in reverse of the order in which they were collected,
            // and they go ahead of the server items; on 817 the sort below reorders everything
            // anyway.
            for (int i = temp_add_qiuzhi.size() - 1; i >= 0; i--) {
                QiuZhiBean qiuZhiBean = temp_add_qiuzhi.get(i);
                qiuZhiBeans.add(qiuZhiBean);
            }
        }

        if ((addQiuZhiBeans != null) && (addQiuZhiBeans.size() > 0)) {
            qiuZhiBeans.addAll(addQiuZhiBeans);
        } else {
            // An empty page undoes the page increment so the same page is requested again on the
            // next load-more. Page 1 is never decremented.
            if (page > 1) {
                page--;
            }
        }

        if ((loadType == 817) && (qiuZhiBeans.size() > 0)) {
            ComparatorMianShi comparator = new ComparatorMianShi();
            Collections.sort(qiuZhiBeans, comparator);
        }
        if (temp_add_qiuzhi != null) {
            temp_add_qiuzhi.clear();
        }
    }

    public QiuZhiBean produceQiuZhiBean(JSONObject json) throws Exception {
        QiuZhiBean qiuZhiBean = new QiuZhiBean();
        qiuZhiBean.setUser_id(H_Util.getUserId());
        qiuZhiBean.setAvatar(json.optString("image_path_0"));
        qiuZhiBean.setHope_Position(json.optString("Hope_Position"));
        qiuZhiBean.setName(json.optString("name"));
        qiuZhiBean.setSex(json.optString("sex"));
        qiuZhiBean.setBirthday("" + CTools.GetAge(json.optString("birthday")));
        qiuZhiBean.setEducation(json.optString("education"));
        qiuZhiBean.setWorkTime(json.optString("WorkTime"));
        qiuZhiBean.setLiandainMs("");
        qiuZhiBean.setUpdate_Time("");
        // "send_time" is read as milliseconds and stored as seconds, e.g. 1700000000123 becomes
        // 1700000000. A missing or non-numeric value throws NumberFormatException.
        qiuZhiBean.setUpdate_mill((int) (Long.parseLong(json.optString("send_time")) / 1000));
        qiuZhiBean.setLocal_id(json.optString("my_id"));
        // The server id starts out equal to the local id; handData_MS relies on this equality to
        // treat the entry as not yet uploaded.
        qiuZhiBean.setId(json.optString("my_id"));
        qiuZhiBean.setUploadStatus(Integer.parseInt(json.optString("status")));
        qiuZhiBean.setIs_show(json.optString("is_show"));
        qiuZhiBean.setSalary(json.optString("Hope_salary"));
        qiuZhiBean.setLiandainMs(json.optString("geld_miaoshu"));
        return qiuZhiBean;
    }


    public void sendQiuZhiJianLi(final String id, final JSONObject json) throws Exception {
        // Status "2" is written to the stored copy before the request is sent. On failure it is
        // set to "1"; on success the entry is deleted.
        json.remove("status");
        json.put("status", "2");
        String jsonID = json.optString("my_id");
        CTools.updateQZMSInfo(jsonID, jsonID, json);
        String jsonString = json.optString("ResumeJson");
        boolean isQiuZhiZhe = json.getBoolean("is_qiuzhizhe");
        ArrayList<String> origin_img_list = new ArrayList<String>();
        ArrayList<String> origin_movis_list = new ArrayList<String>();
        // getInt and getBoolean throw JSONException if "image_count", "miove_count",
        // "is_qiuzhizhe" or "isShowCaogao" is missing, so nothing is sent.
        int imageCount = json.getInt("image_count");
        int moiveCount = json.getInt("miove_count");

        for (int i = 0; i < imageCount; i++) {
            origin_img_list.add(json.optString("image_path_" + i));
        }
        for (int i = 0; i < moiveCount; i++) {
            origin_movis_list.add(json.optString("miove_path_" + i));
        }
        String isShow = json.optString("is_show");
        String showIDs = json.optString("is_look");
        String look_type = json.optString("look_type");
        boolean isShowCaogao = json.getBoolean("isShowCaogao");
        FenvoLixRequest.getInstance().sendQiuZhiCreateData(isShowCaogao ? "1" : "0", isShow, showIDs, look_type
                , id, 0, jsonString, isQiuZhiZhe, origin_img_list, origin_movis_list, new HttpBack() {
                    @Override
                    public void success(String str) {
                        try {
                            JSONObject object = new JSONObject(str);
                            CTools.delQZMSInfo(id);
                            CTools.saveQZMSInfo();
                            String dateTime = object.optString("time");
                            String resume_id = object.optString("resume_id");
                            SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String shangxiajia = object.optString("shelvesDown");
                            String toudi = object.optString("is_application");
                            String resumer_id = object.optString("resumeUserid");
                            String str_queue = object.optString("Str_queue");
                            // The server time is parsed as "yyyy-MM-dd HH:mm:ss" in the device's
                            // default time zone and reduced to whole seconds to match update_mill.
                            int qtzHaoMiao = (int) (sim.parse(dateTime).getTime() / 1000);
                            MyNotification.getInstance().showNotify(
                                    getActivity(), "系统消息：求职简历发布成功", Integer.parseInt(resume_id), 1);
                            MyNotification.getInstance().showNotifyAgain(H_Util.getUserId(), getActivity(), "系统消息：快捷招聘再次提醒", Integer.parseInt(resume_id), 5, str_queue);
                            MessageSorketManager.getInstance().sendNewM(H_Util.getUserId());
                            for (QiuZhiBean qiuzhi : qiuZhiBeans) {
                                // Every list entry whose local id matches gets the new server id,
                                // which makes the next merge drop this entry from the local map.
                                if (qiuzhi.getLocal_id().equals(id)) {
                                    qiuzhi.setUploadStatus(0);
                                    qiuzhi.setUpdate_mill(qtzHaoMiao);
                                    qiuzhi.setId(resume_id);
                                    qiuzhi.setAvatar(object.optString("avatar"));
                                    SQLOperator.getInstance().insertOrUpdate(
                                            1, resumer_id, qiuzhi.getName(), qiuzhi.getAvatar(),
                                            qiuzhi.getSex(), qiuzhi.getBirthday(), qiuzhi.getEducation(),
                                            qiuzhi.getWorkTime(), qiuzhi.getLiandainMs(),
                                            resume_id, qiuzhi.getHope_Position(), dateTime, shangxiajia, toudi);
                                }
                            }
                            ComparatorMianShi comparator = new ComparatorMianShi();
                            Collections.sort(qiuZhiBeans, comparator);
                            lv_forall.setSelection(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(String str) {
                        // Exceptions raised while marking the entry failed are ignored, so the
                        // entry can remain at status "2".
                        try {
                            json.put("status", "1");
                            String jsonID = json.optString("my_id");
                            CTools.updateQZMSInfo(jsonID, jsonID, json);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void finish() {

                    }
                });
    }

    private boolean checkAskIsNone() {
        return key_xingbie.isEmpty() && key_gongzi.isEmpty() &&
                key_jingyan.isEmpty() && key_fuli.isEmpty() && key_nianling.isEmpty() && key_xueli.isEmpty();
    }

    public void handData_ZP(int loadType, String response, boolean isFirstFresh, boolean isLocaData) throws Exception {
        List<QiuZhiListBean> temps = null;
        if (isFirstFresh) {
            if (!response.isEmpty()) {
                if (isLocaData) {
                    content_tips_layout.setVisibility(View.GONE);
                } else {
                    JSONObject object = new JSONObject(response);
                    // "more" is required in network responses (getInt throws when it is absent);
                    // value 1 shows the tips layout, but only on a first-page load.
                    state = object.getInt("more");
                    if (loadType == 817) {
                        if (state == 1) {
                            content_tips_layout.setVisibility(View.VISIBLE);
                        } else {
                            content_tips_layout.setVisibility(View.GONE);
                        }
                    }
                }
                temps = QiuZhiListBean.newInstance(response);
            }
            if (temps != null) {
                if (loadType == 817) {
                    if (temps.size() > 0) {
                        no_data_zp.setVisibility(View.GONE);
                        startUpdateTime = temps.get(0).getUpdateNormalTime();
                    } else {
                        // Cached data that is empty does not show the no-data view; only an empty
                        // network result does.
                        if (!isLocaData) {
                            no_data_zp.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (temps.size() <= 0) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                no_data_zp.setVisibility(View.GONE);
                                ToastHelper.show("已经全部加载完毕");
                            }
                        });
                    }
                }
            }
        } else {
            // When there is no fresh response, the current list is copied and re-processed, so
            // handData_ZP can rebuild from it without aliasing zhaoPinBeans.
            temps = new ArrayList<QiuZhiListBean>(zhaoPinBeans);
            if (temps.size() > 0) {
                startUpdateTime = temps.get(0).getUpdateNormalTime();
            }
        }
        handData_ZP(loadType, temps, isFirstFresh);
    }
}
