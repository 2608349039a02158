package com.fenvolix.mianshi.fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.util.TypeSeletor_Record_qzzp;
import com.fenvolix.app.util.ZhuanYeSelector_Record;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.mianshi.beans.QiuZhiAllBean;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.mianshi.utils.ComparatorMianShi;
import com.fenvolix.tools.mybanner.listener.OnBannerListener;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.other.CTools;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class QiuZhiFragment111 extends Fragment implements View.OnClickListener,
        PullToRefreshLayout.OnRefreshListener, TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi
        .OnDismissListener , OnBannerListener {
    private int type;
    // page是记录服务器给了多少页面的变量
    private int page;
    private int sm_type;
    public String startUpdateTime;
    private ArrayList<QiuZhiBean> qiuZhiBeans;

    private ArrayList<QiuZhiListBean> zhaoPinBeans;

    // 职位index
    private String key_zhiwei = "0";
    private String key_zhiwei_1 = "0";
    // 薪资index
    private String key_gongzi = "0";
    private String key_xingbie = "1";
    //福利 index
    private String key_fuli = "1";
    private String key_nianling = "不限";
    // 经验index
    private String key_jingyan = "1";
    // 学历index
    private String key_xueli = "不限";
    private String moren_areaID;
    private String moren_areaName;
    // 地区id
    private String key_quyu = "0";
    private ZhuanYeSelector_Record selector_zhiwei;
    private TypeSeletor_Record type_gongzi;
    private TypeSeletor_Record type_xingbie;
    private TypeSeletor_Record type_jingyan;
    private TypeSeletor_Record type_xueli;

    private QuYuSelector_New selector_quyu;
    private TypeSeletor_Record type_nianling;
    private TypeSeletor_Record_qzzp type_zuixin;
    private TypeSeletor_FuLi type_fuli;

    private TextView dingwei_tv;

    private RadioButton rb_quyu;
    private RadioButton rb_zhiwei;
    private RadioButton rb_xinbie;
    private RadioButton rb_xueli;
    private RadioButton rb_gongzi;
    private RadioButton rb_nianling;
    private RadioButton rb_jingyan;
    private RadioButton rb_fuli;
    private RadioButton rb_zuixin;

    // 不是从热门进入时，先加载本地缓存的默认数据
    private boolean fromReMen = false;
    private boolean fromRMPostion = false;


    private SharedPreferences.Editor editor;
    private LV_QiuZhi_Adapter lv_qiuZhi_adapter;
    private SharedPreferences sharedPreferences;
    private Handler handler;

    private String localData;

    private LV_ZhaoPin_Adapter lv_zhaoPin_adapter;

    /**
     * The id goes into resume_id or recruit_id depending on type. On success, the row at position
     * is removed, so position must still point to that row when the response arrives.
     */
    private void sendShanChuThread(final String resume_id, final int position) {
        MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "personal_info.ashx");
        if (type == 3) {
            params.addBodyParameter("action", "DelJobRelease");
            params.addBodyParameter("resume_id", "" + resume_id);
        } else if (type == 4) {
            params.addBodyParameter("action", "DelRecruit");
            params.addBodyParameter("recruit_id", "" + resume_id);
        }
        params.addBodyParameter("username", H_Util.getUserName());
        params.addBodyParameter("password", H_Util.getPassWordd());
        params.addBodyParameter("user_id", H_Util.getUserId());
        NetWorkUtils.post_xutils(params, new ResponseListener() {
            @Override
            public void onSuccess(String reponse) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject(reponse);
                    H_Util.ToastShort("" + jsonObject.getString("info"));
                    H_Util.set_is_ms_onresume_refresh();
                    if (type == 3) {
                        qiuZhiBeans.remove(position);
                        lv_qiuZhi_adapter.notifyDataSetChanged();
                    } else if (type == 4) {
                        zhaoPinBeans.remove(position);
                        lv_zhaoPin_adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    H_Util.ToastShort("网络不给力，请稍候重试");
                }
            }

            @Override
            public void onFail(String reponse) {
                H_Util.ToastShort("网络不给力，请稍候重试");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Every selector popup is dismissed before the touch is passed on to the activity. All the
     * selectors must already exist when this runs.
     */
    public boolean onTouchEvent(MotionEvent event) {
        selector_zhiwei.dismissOutSide();
        selector_quyu.dismissOutSide();
        type_zuixin.dismissOutSide();
        type_gongzi.dismissOutSide();
        type_jingyan.dismissOutSide();
        type_xueli.dismissOutSide();
        type_fuli.dismissOutSide();
        type_nianling.dismissOutSide();
        type_xingbie.dismissOutSide();
        return getActivity().onTouchEvent(event);
    }

    public void toSend() {
        setToMoRen();
        getLoacalData(type, true, false);
    }


    /**
     * This returns true if the resume passes every active filter. A filter at its default value
     * ("0", "1" or "不限") is skipped. Missing fields or a parse error are only logged, and whatever
     * result was reached before the error is returned, which is true if no filter had failed yet.
     */
    public boolean isShowCurQiuZhiList(JSONObject json) {
        boolean isCanShow = true;
        try {
            String jsonInfo = json.getString("ResumeJson");
            JSONObject jsonObject = new JSONObject(jsonInfo);
            // 地区
            jsonObject.getString("Hope_addressID");
            jsonObject.getString("Hope_address");
            // 职位是获取的ID
            String positionID = jsonObject.getString("Hope_PositionNo");
            // 薪资是获取的index
            String gongzi = jsonObject.getString("nowSalary");
            // 经验是获取的index
            String jingyan = jsonObject.getString("WorkTime");
            //学历是是string
            String xueli = jsonObject.getString("education");
            //性别是获取的index
            String sex = jsonObject.getString("sex");
            //福利是获取的index
            String fuli = jsonObject.getString("Hope_welfare");
            //年龄是刚生日
            String nianling = jsonObject.getString("birthday");
            //具体意向地区id
            jsonObject.getString("all_area_id");
            if (!key_zhiwei.equals("0")) {
                if (!positionID.equals(key_zhiwei_1)) {
                    isCanShow = false;
                }
            }
            //薪资不是 不限，则要比较index

            if (!key_gongzi.equals("0")) {
                if (!(getCompare1(gongzi, R.array.qiwangxinzi)).equals(key_gongzi)) {
                    isCanShow = false;
                }
            }
            if (!key_jingyan.equals("1")) {
                String wok_time = getCompare(jingyan, R.array.nianxian);
                if (!(wok_time).equals(key_jingyan)) {
                    isCanShow = false;
                }
            }
            //学历是不限
            if (!key_xueli.equals("不限")) {
                if (!xueli.equals(key_xueli)) {
                    isCanShow = false;
                }
            }
            if (!key_xingbie.equals("1")) {
                String male = getCompare(sex, R.array.xingbie);
                if (!(male).equals(key_xingbie)) {
                    isCanShow = false;
                }
            }
            // 福利不为全部的时候
            if (!key_fuli.equals("1")) {
                // The benefit filter looks up the label for key_fuli and checks that the resume's
                // benefit string contains it as a substring.
                if (!fuli.contains(getString(Integer.parseInt(key_fuli), R.array.xingbie))) {
                    isCanShow = false;
                }
            }
            int age = CTools.GetAge(nianling);
            getCompare(key_nianling, R.array.nianling);
            // Age is placed into bands that line up with the nianling array: 16-20→2, 21-25→3,
            // 26-30→4, 31-40→5, over 40→6. Any other age, such as 15 or younger, falls to 1 and so
            // fails any age filter that is set.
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
                String nlIndex = getCompare(key_nianling, R.array.nianling);
                if (!nlIndex.equals(index + "")) {
                    isCanShow = false;
                }
            } /// 年龄不限的时候就不管了
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isCanShow;
    }

    /**
     * This returns one flag per job in JobList, in the same order. On a parse error the flags
     * gathered so far are returned, so the list can be shorter than JobList.
     */
    public List<Boolean> isShowCurZhaoPinList(JSONObject json) {
        List<Boolean> isShow = new ArrayList<>();
        try {
            String jsonInfo = json.getString("ResumeJson");
            JSONObject jsonObject_0 = new JSONObject(jsonInfo);
            JSONArray jsonArray = jsonObject_0.getJSONArray("JobList");
            for (int i = 0; i < jsonArray.length(); i++) {
                boolean isCanShow = true;
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // 地区
                jsonObject.getString("workAddressID");
                jsonObject.getString("workAddress");
                // 职位是获取的ID
                String positionID = jsonObject.getString("jobPositonID");
                // 薪资是获取的index
                String gongzi = jsonObject.getString("salary");
                // 经验是获取的index
                String jingyan = jsonObject.getString("workTime");
                //学历是是string
                String xueli = jsonObject.getString("education");
                //性别是获取的index
                String sex = jsonObject.getString("sex");
                //福利是获取的index
                String fuli = jsonObject.getString("epRange");
                //年龄
                String nianling = jsonObject.getString("age");
                //具体意向地区id
                jsonObject.getString("all_area_id");
                if (!key_zhiwei.equals("0")) {
                    if (!positionID.equals(key_zhiwei_1)) {
                        isCanShow = false;
                    }
                }
                //薪资不是 不限，则要比较index

                if (!key_gongzi.equals("0")) {
                    if (!(getCompare1(gongzi, R.array.qiwangxinzi)).equals(key_gongzi)) {
                        isCanShow = false;
                    }
                }
                if (!key_jingyan.equals("1")) {
                    String wok_time = getCompare(jingyan, R.array.nianxian);
                    if (!(wok_time).equals(key_jingyan)) {
                        isCanShow = false;
                    }
                }
                //学历是不限
                if (!key_xueli.equals("不限")) {
                    if (!xueli.equals(key_xueli)) {
                        isCanShow = false;
                    }
                }
                if (!key_xingbie.equals("1")) {
                    String male = getCompare(sex, R.array.xingbie);
                    if (!(male).equals(key_xingbie)) {
                        isCanShow = false;
                    }
                }
                // 福利不为全部的时候
                if (!key_fuli.equals("1")) {
                    if (!fuli.contains(getString(Integer.parseInt(key_fuli), R.array.xingbie))) {
                        isCanShow = false;
                    }
                }

                // For type 3, age is worked out from a birthday, and an empty one counts as 0.
                // Other types compare the stored age text as a prefix of the selected label.
                if (type == 3) {
                    int age = 0;
                    if (!nianling.isEmpty()) {
                        age = CTools.GetAge(nianling);
                    }
                    getCompare(key_nianling, R.array.nianling);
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
                        String nlIndex = getCompare(key_nianling, R.array.nianling);
                        if (!nlIndex.equals(index + "")) {
                            isCanShow = false;
                        }
                    } /// 年龄不限的时候就不管了
                } else {
                    if (!key_nianling.equals("不限")) {
                        if (!key_nianling.startsWith(nianling.trim())) {
                            isCanShow = false;
                        }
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
     * This is true only when every filter is at its default and sm_type is 1. moren_areaID must be
     * set first, or equals throws.
     */
    public boolean isMoRenData() {
        if ((1 == sm_type) && (moren_areaID.equals(key_quyu)) && ("0".equals(key_zhiwei_1)) &&
                ("0".equals(key_zhiwei)) && ("0".equals(key_gongzi)) && ("1".equals(key_jingyan)) && ("不限".equals(key_xueli))
                && ("1".equals(key_fuli)) && ("不限".equals(key_nianling)) && ("1".equals(key_xingbie))) {
            return true;
        }
        return false;
    }

    /**
     * This resets every filter to the values that isMoRenData checks for. The position filter is
     * kept when the screen was opened from a hot position.
     */
    public void setToMoRen() {
        sm_type = 1;
        key_quyu = moren_areaID;
        key_gongzi = "0";
        key_jingyan = "1";
        key_xueli = "不限";
        key_fuli = "1";
        key_nianling = "不限";
        key_xingbie = "1";
        resetAllColor();
        rb_quyu.setText(moren_areaName);
        dingwei_tv.setText(moren_areaName);
        rb_xueli.setText("学历");
        rb_nianling.setText("年龄");
        rb_xinbie.setText("性别");
        rb_gongzi.setText("工资");
        rb_jingyan.setText("经验");
        rb_zuixin.setText("最新");
        rb_fuli.setText("福利");
        rb_zhiwei.setText("职位");
        // 不是从热门职位进入时，职位也重置为默认
        if (!fromRMPostion) {
            key_zhiwei_1 = "0";
            key_zhiwei = "0";
        }
        selector_quyu.clear();
    }

    public void initSaveInfo() {
        // The cache file name includes the user id, so each account keeps its own cached lists.
        // Each list type has its own key, built as type + "_local_ms_name".
        sharedPreferences = getActivity().getSharedPreferences(H_Util.getUserId() +
                "_db_local_ms", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        localData = "";
    }

    public void readMSAllLocalData(int type) {
        localData = sharedPreferences.getString(type + "_local_ms_name", "");
    }

    public void saveMSAllLocalData(int type) {

        editor.putString(type + "_local_ms_name", localData);
        editor.apply();
    }


    /**
     * Unless the screen was opened from the hot list, the cached default data is shown right away,
     * read from preferences if nothing is in memory yet. A 817 network refresh always follows.
     * Both isBack branches send the same request.
     */
    public void getLoacalData(int type, boolean isBack, boolean toMian) {
        showRefreshAnimation();
        if (!fromReMen) {
            if (localData.isEmpty()) {
                readMSAllLocalData(type);
            }
            handlSuccessData(817, localData, true, true);
        }

        if (isBack) {

            getData(817, true);
        } else {

            getData(817, true);
        }
    }

    public void getLoacalDataStart(int type, boolean isBack) {

        if (!fromReMen) {
            handlSuccessData(817, localData, true, true);
        }


        if (isBack) {

            getData(817, true);
        } else {

            getData(817, true);
        }
    }
    public void handlSuccessData(int loadType, String response, boolean isFirstFresh) {
        handlSuccessData(loadType, response, isFirstFresh, false);
    }

    /**
     * The list is chosen by type: 3 job seekers, 4 recruitment, 5 to 8 other lists. Parse errors
     * are only logged, and the caching and refresh below still run.
     */
    public void handlSuccessData(int loadType, String response, boolean isFirstFresh, boolean
            isToMain) {
        try {
            switch (type) {
                case 3:
                    handData_MS(loadType, response);
                    break;
                case 4:
                    handData_ZP(loadType, response, isFirstFresh);
                    break;
                case 5:
                    handData_XY_MS(response);
                    break;
                case 6:
                    handData_XY_ZP(response);
                    break;
                case 7:
                    handData_MSZJ(response);
                    break;
                case 8:
                    handData_QLM(response);
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        // 默认筛选条件下的数据缓存到本地
        if (loadType == 817) {
            if (!response.isEmpty() && isMoRenData() && (localData.isEmpty() || !localData.equals
                    (response))) {
                localData = response;
                saveMSAllLocalData(type);
            }
        }
        // isToMain posts the adapter refresh to handler instead of running it inline. Callers on a
        // background thread must pass true.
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
            // On a refresh, startUpdateTime takes the first server row's normal update time. An
            // empty result leaves the previous value in place.
            if (qiuZhiAllBean != null && qiuZhiAllBean.getList().size() > 0) {
                startUpdateTime = qiuZhiAllBean.getList().get(0).getUpdateNormalTime();
            }
        } else {
            // Any load type other than 817 is treated as load-more, so an empty result there means
            // everything has been loaded. The toast is posted through handler because this can run
            // off the main thread.
            if (qiuZhiAllBean == null || qiuZhiAllBean.getList().size() <= 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        H_Util.ToastShort("已经全部加载完毕");
                    }
                });
            }
        }
        handData_MS(loadType, qiuZhiAllBean == null ? null : qiuZhiAllBean.getList());
    }

    public void handData_MS(int loadType, List<QiuZhiBean> addQiuZhiList) throws Exception {
        // 本地发送失败、且与服务器数据不重复的简历
        List<QiuZhiBean> temp_add_qiuzhi = null;
        // 默认筛选条件下，把本地保存的求职信息与服务器返回的列表比对
        if (loadType == 817 && isMoRenData()) {
            if (CTools.msqzInfoMap.size() > 0) {
                List<String> delteIDs = new ArrayList<>();
                Iterator<Map.Entry<String, JSONObject>> iter = CTools.msqzInfoMap
                        .entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, JSONObject> entry = iter.next();
                    String uploadID = entry.getKey();
                    JSONObject json = entry.getValue();
                    int cur_type = Integer.parseInt(json.getString("cur_type"));
                    if (cur_type == 3) {

                        // 本地信息是否已在服务器返回的列表中
                        boolean isChongfu = false;
                        // 列表中重复的信息是否还没有上传成功
                        boolean isNoUpLoaded = false;
                        if (addQiuZhiList != null && addQiuZhiList.size() > 0) {
                            for (QiuZhiBean qiuZhiBean : addQiuZhiList) {
                                // A locally saved entry matches a server row by local id. If the
                                // server id is empty, or still equals the local id, the upload has
                                // not gone through yet, so the local copy is kept.
                                if (qiuZhiBean.getLocal_id().equals(uploadID)) {
                                    isChongfu = true;
                                    if (qiuZhiBean.getId() == null || qiuZhiBean.getId()
                                            .isEmpty() || qiuZhiBean.getLocal_id().equals
                                            (qiuZhiBean.getId())) {
                                        isNoUpLoaded = true;
                                    }
                                    break;
                                }
                            }
                        }
                        if (isChongfu) {
                            // 服务器上已有且已上传成功，则删除本地信息
                            if (!isNoUpLoaded) {
                                delteIDs.add(uploadID);
                            }

                        } else {
                            QiuZhiBean qiuzhiBean = produceQiuZhiBean(json);
                            // 符合当前筛选条件的本地信息才插入列表
                            if (qiuzhiBean != null && isShowCurQiuZhiList(json)) {
                                if (temp_add_qiuzhi == null) {
                                    temp_add_qiuzhi = new ArrayList<>();
                                }
                                temp_add_qiuzhi.add(qiuzhiBean);
                            }
                        }
                    }
                }
                // The IDs are gathered first and deleted after the loop ends. Deleting through
                // CTools while iterating over msqzInfoMap's entrySet could disturb the live
                // iterator.
                if (delteIDs.size() > 0) {
                    for (String uploadID : delteIDs) {
                        CTools.delQZMSInfo(uploadID);
                    }
                    CTools.saveQZMSInfo();
                    delteIDs.clear();
                }
            }
        }
        if (loadType == 817) {
            qiuZhiBeans.clear();
        }
        // 逆序插入本地简历
        if (temp_add_qiuzhi != null && temp_add_qiuzhi.size() > 0) {
            // Entries are added in reverse order of collection. For a 817 load, the sort below
            // decides the final order anyway.
            for (int i = temp_add_qiuzhi.size() - 1; i >= 0; i--) {
                qiuZhiBeans.add(temp_add_qiuzhi.get(i));
            }
        }
        if (addQiuZhiList != null && addQiuZhiList.size() > 0) {
            qiuZhiBeans.addAll(addQiuZhiList);
        } else {
            // An empty page means the last page was already reached. Stepping page back keeps the
            // next load-more request on the same page number. A page of 1 is never lowered.
            if (page > 1) {
                // 服务器没有返回数据，page回到最后一页
                page--;
            }
        }
        // The list is sorted only on a full refresh. Rows appended by load-more keep the order the
        // server returned.
        if (loadType == 817) {
            if (qiuZhiBeans.size() > 0) {
                ComparatorMianShi comparator = new ComparatorMianShi();
                Collections.sort(qiuZhiBeans, comparator);
            }
        }
        if (temp_add_qiuzhi != null) {
            temp_add_qiuzhi.clear();
        }
    }


    public QiuZhiBean produceQiuZhiBean(JSONObject json) throws Exception {
        QiuZhiBean qiuZhiBean = new QiuZhiBean();
        qiuZhiBean.setUser_id(H_Util.getUserId());
        //加入图片url
        qiuZhiBean.setAvatar(json.getString("image_path_0"));
        qiuZhiBean.setHope_Position(json.getString("Hope_Position"));
        qiuZhiBean.setName(json.getString("name"));
        qiuZhiBean.setSex(json.getString("sex"));
        qiuZhiBean.setBirthday("" + CTools.GetAge(json.getString("birthday")));
        qiuZhiBean.setEducation(json.getString("education"));
        qiuZhiBean.setWorkTime(json.getString("WorkTime"));
        qiuZhiBean.setLiandainMs("");
        qiuZhiBean.setUpdate_Time("");
        // send_time is read as milliseconds and stored as whole seconds in an int, so
        // 1700000000123 becomes 1700000000.
        qiuZhiBean.setUpdate_mill((int) (Long.parseLong(json.getString("send_time")) / 1000L));
        qiuZhiBean.setLocal_id(json.getString("my_id"));
        // Id is set equal to Local_id, so handData_MS still counts this bean as not uploaded when
        // the same entry comes back from the server list.
        qiuZhiBean.setId(json.getString("my_id"));
        qiuZhiBean.setUploadStatus(Integer.parseInt(json.getString("status")));
        qiuZhiBean.setIs_show(json.getString("is_show"));
        qiuZhiBean.setSalary(json.getString("Hope_salary"));
        qiuZhiBean.setLiandainMs(json.getString("geld_miaoshu"));
        qiuZhiBean.setHope_address(json.getString("Hope_address"));
        String resume = json.getString("ResumeJson");
        JSONObject resume_json = new JSONObject(resume);
        qiuZhiBean.setLightspot(resume_json.getString("lightspot"));
        return qiuZhiBean;
    }

}
