package com.fenvolix.mianshi.fragment;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.QianLiMaAllBean;
import com.fenvolix.app.bean.QianLiMaBean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.mianshi.beans.QiuZhiAllBean;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.MyNotification;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class QiuZhiFragment extends LazyBaseFragment implements View.OnClickListener, TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener, OnRefreshLoadMoreListener {
    @BindView(R.id.lv_forall)
    PullableListView lv_forall;

    private Handler handler;
    private LV_QiuZhi_Adapter lv_qiuZhi_adapter;

    private int page;

    private ArrayList<QiuZhiBean> qiuZhiBeans;
    private ArrayList<QiuZhiListBean> zhaoPinBeans;
    private ArrayList<QiuZhiBean> xyqzBeans;
    private ArrayList<QiuZhiListBean> xyzpBeans;
    private ArrayList<QianLiMaBean> xqqlmBeans;


    public String startUpdateTime;

    /**
     * Builds a list row from a locally saved resume draft. Both id and local_id are set to my_id
     * until the server assigns a real id. send_time is in milliseconds and is stored as seconds in
     * an int; for example, 1700000000000 becomes 1700000000. A missing send_time or status makes
     * parseLong or parseInt throw.
     */
    public QiuZhiBean produceQiuZhiBean(JSONObject jsonObject) throws Exception {
        QiuZhiBean qiuZhiBean = new QiuZhiBean();

        qiuZhiBean.setUser_id(H_Util.getUserId());
        qiuZhiBean.setAvatar(jsonObject.optString("image_path_0"));

        qiuZhiBean.setHope_Position(jsonObject.optString("Hope_Position"));
        qiuZhiBean.setName(jsonObject.optString("name"));
        qiuZhiBean.setSex(jsonObject.optString("sex"));

        // Birthday holds the computed age as text, not the date.
        qiuZhiBean.setBirthday("" + CTools.GetAge(jsonObject.optString("birthday")));
        qiuZhiBean.setEducation(jsonObject.optString("education"));
        qiuZhiBean.setWorkTime(jsonObject.optString("WorkTime"));

        // This placeholder is overwritten at line 79 by geld_miaoshu.
        qiuZhiBean.setLiandainMs("");

        qiuZhiBean.setUpdate_Time("");

        qiuZhiBean.setUpdate_mill((int) (Long.parseLong(jsonObject.optString("send_time")) / 1000));
        qiuZhiBean.setLocal_id(jsonObject.optString("my_id"));
        qiuZhiBean.setId(jsonObject.optString("my_id"));
        qiuZhiBean.setUploadStatus(Integer.parseInt(jsonObject.optString("status")));
        qiuZhiBean.setIs_show(jsonObject.optString("is_show"));
        qiuZhiBean.setSalary(jsonObject.optString("Hope_salary"));
        qiuZhiBean.setLiandainMs(jsonObject.optString("geld_miaoshu"));
        qiuZhiBean.setLightspot(jsonObject.optString("lightspot"));

        return qiuZhiBean;
    }

    //发送求职简历
    public void sendQiuZhiJianLi(final String id, final JSONObject jsonObject) throws Exception {
        //先修改本地的状态
        {
            jsonObject.remove("status");
            jsonObject.put("status", "2");
            String jsonID = jsonObject.optString("my_id");
            CTools.updateQZMSInfo(jsonID, jsonID, jsonObject);
        }

        String jsonString = jsonObject.optString("ResumeJson");
        boolean isQiuZhiZhe = jsonObject.getBoolean("is_qiuzhizhe");
        ArrayList<String> origin_img_list = new ArrayList<>();
        ArrayList<String> origin_movis_list = new ArrayList<>();
        int image_count = jsonObject.getInt("image_count");
        int miove_count = jsonObject.getInt("miove_count");
        for (int i = 0; i < image_count; i++) {
            origin_img_list.add(jsonObject.optString("image_path_" + i));
        }
        for (int i = 0; i < miove_count; i++) {
            origin_movis_list.add(jsonObject.optString("miove_path_" + i));
        }

        // Image paths are deduplicated while keeping the first occurrence order; for example, [a,
        // b, a] becomes [a, b]. Video paths are not deduplicated.
        ArrayList<String> new_origin_img_list = new ArrayList<>();
        for (String cd : origin_img_list
                ) {
            if (!new_origin_img_list.contains(cd)) {
                new_origin_img_list.add(cd);
            }
        }

        String is_show = jsonObject.optString("is_show");
        String showIDs = jsonObject.optString("is_look");
        String look_type = jsonObject.optString("look_type");
        boolean isShowCaogao = jsonObject.getBoolean("isShowCaogao");//是否显示草稿箱内容

        FenvoLixRequest.getInstance().sendQiuZhiCreateData(isShowCaogao ? "1" : "0",
                is_show, showIDs, look_type, id, 0, jsonString, isQiuZhiZhe, new_origin_img_list, origin_movis_list, new HttpBack() {
                    @Override
                    public void success(String response) {
                        // The broadcast is sent before the response is parsed, so it fires even if
                        // parsing fails below.
                        getActivity().sendBroadcast(new Intent("com.fenvolix.broadcast.ACTION_AFTER_FABU_RESTREFRESH_ZHAOPIN"));//发送广播

                        try {
                            JSONObject obj = new JSONObject(response);
                            CTools.delQZMSInfo(id);
                            CTools.saveQZMSInfo();

                            String dateTime = obj.optString("time");
                            String resume_id = obj.optString("resume_id");
                            SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String shangxiajia = obj.optString("shelvesDown");
                            String toudi = obj.optString("is_application");
                            String resumer_id = obj.optString("resumeUserid");
                            String str_queue = obj.optString("Str_queue");

                            // The server time is parsed with the device's default time zone and
                            // stored as seconds in an int.
                            int qtzHaoMiao = (int) (sim.parse(dateTime).getTime() / 1000);

                            {
                                //通知
                                MyNotification.getInstance().showNotify(getActivity(), "系统消息：求职简历发布成功", Integer.parseInt(resume_id), 1);
                                MyNotification.getInstance().showNotifyAgain(H_Util.getUserId(), getActivity(), "系统消息：快捷招聘再次提醒", Integer.parseInt(resume_id), 5, str_queue);
                                MessageSorketManager.getInstance().sendNewM(H_Util.getUserId());//发送广播
                                getNavigationActivity().getNewMessage();
                            }

                            // The matching row keeps its local id, but its id is switched to the
                            // server resume_id. That change is what later stops the refresh merge
                            // from treating it as not uploaded.
                            for (QiuZhiBean qiuzhi : qiuZhiBeans
                                    ) {
                                if (qiuzhi.getLocal_id().equals(id)) {
                                    qiuzhi.setUploadStatus(0);
                                    qiuzhi.setUpdate_mill(qtzHaoMiao);
                                    qiuzhi.setId(resume_id);//本地的id赋值成，服务器返回的id

                                    qiuzhi.setAvatar(obj.optString("avatar"));
                                    SQLOperator.getInstance().insertOrUpdate(1, resumer_id, qiuzhi.getName(), qiuzhi.getAvatar(), qiuzhi.getSex()
                                            , qiuzhi.getBirthday(), qiuzhi.getEducation(), qiuzhi.getWorkTime(), qiuzhi.getLiandainMs(), resume_id, qiuzhi.getHope_Position(), dateTime, shangxiajia, toudi);
                                }
                            }
                            MessageSorketManager.getInstance().sendNewM(H_Util.getUserId());//发送广播

                            lv_qiuZhi_adapter.notifyDataSetChanged();
                            lv_forall.setSelection(0);//第一栏
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(String response) {
                        try {
                            jsonObject.put("status", "1");
                            String jsonID = jsonObject.optString("my_id");
                            CTools.updateQZMSInfo(jsonID, jsonID, jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void finish() {
                    }
                });

    }

    /**
     * Parses server JSON into rows only on refresh. An empty json string leaves temps null.
     * Without refresh, the current zhaoPinBeans is re-processed instead, and the json argument is
     * ignored.
     */
    public void handData_ZP(int datatype, String json, boolean isRefresh) throws Exception {
        int index = 0;
        ArrayList<QiuZhiListBean> temps = null;

        if (isRefresh) {
            if (!json.isEmpty()) {
                temps = QiuZhiListBean.newInstance(json);
            }

            // For datatype 817, the first row's time becomes startUpdateTime, so an empty result
            // keeps the previous value. For other datatypes, an empty result shows a "all loaded"
            // toast instead. The toast is posted through handler so it runs on the handler's
            // thread.
            if (datatype == 817) {
                if (temps != null && temps.size() > 0) {
                    //存储最新的刷新时间
                    String query_time = temps.get(0).getUpdateNormalTime();
                    startUpdateTime = query_time;

                }
            } else {
                if (temps == null || temps.size() <= 0) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastHelper.show("已经全部加载完毕");
                        }
                    });
                }
            }

        } else {
            // index is always 0 here, so temps is always a new list. It is a copy, because
            // zhaoPinBeans gets cleared later during the merge.
            if (index == 0) {
                temps = new ArrayList<>();
            }
            temps.addAll(zhaoPinBeans);

            if (temps.size() > 0) {
                startUpdateTime = temps.get(0).getUpdateNormalTime();
            }
        }

        handData_ZP(datatype, temps, isRefresh);
    }

    /**
     * Merges local unsent job posts (entries of CTools.msqzInfoMap with cur_type 4) with the
     * server list into zhaoPinBeans. Local drafts are always placed ahead of server rows. If no
     * server rows come back during a refresh and page is above 1, page is decremented so the next
     * load asks for the same page again.
     */
    public void handData_ZP(int datatype, List<QiuZhiListBean> temps, boolean isRefresh) throws Exception {
        List<QiuZhiListBean> temp_add_zhaopin = null;
        if (isRefresh) {
            if (datatype == 817) {
                if (isMoRenData()) {
                    if (CTools.msqzInfoMap.size() > 0) {
                        List<String> delteIDs = new ArrayList<>();
                        Iterator<Map.Entry<String, JSONObject>> iter = CTools.msqzInfoMap.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry<String, JSONObject> entry = iter.next();
                            String uploadID = entry.getKey();
                            JSONObject _jsonObject = entry.getValue();
                            int cur_type = Integer.parseInt(_jsonObject.optString("cur_type"));
                            //判断是不是本地保存的招聘信息
                            if (cur_type == 4) {
                                // The server copy of an entry counts as a match only when its
                                // local id ends with the map key. In that case the local entry is
                                // either dropped (if it was uploaded) or kept in the map (if it
                                // was not), but it is not added to the list a second time.
                                boolean isChongfu = false;//默认非重复
                                boolean isNoUpLoaded = false;
                                if (temps != null && temps.size() > 0) {
                                    for (QiuZhiListBean qiuZhiListBean : temps
                                            ) {
                                        if (qiuZhiListBean.getLocal_id().endsWith(uploadID)) {
                                            isChongfu = true;
                                            // The item is treated as not uploaded when its id is
                                            // empty or still equals one of the local ids (local_id
                                            // or local_id_0), because the server has not replaced
                                            // it yet. Entries like this are kept in local storage
                                            // so the upload can be retried.
                                            if (qiuZhiListBean.getId() == null || qiuZhiListBean.getId().isEmpty()
                                                    || qiuZhiListBean.getLocal_id().equals(qiuZhiListBean.getId())
                                                    || qiuZhiListBean.getLocal_id_0().equals(qiuZhiListBean.getId()))//都是本地的id就说明没有上传成功
                                            {
                                                isNoUpLoaded = true;
                                            }
                                            break;
                                        }
                                    }
                                }
                                //如果发现重复了
                                if (isChongfu) {
                                    // Only entries whose server id has replaced the local id are
                                    // removed from local storage. Pending or failed drafts are
                                    // never removed here.
                                    if (!isNoUpLoaded) {
                                        delteIDs.add(uploadID);
                                    }
                                } else {
                                    List<QiuZhiListBean> tempZPBeans = produceZhaoPinBean(_jsonObject);
                                    List<Boolean> isAdd = isShowCurZhaoPinList(_jsonObject);
                                    // Positions are walked from last to first, and the whole
                                    // collected list is reversed again at line 316. After both
                                    // reversals, each post keeps its original position order
                                    // within its draft.
                                    for (int k = (tempZPBeans.size() - 1); k >= 0; k--) {
                                        if (isAdd.get(k)) {
                                            if (temp_add_zhaopin == null) temp_add_zhaopin = new ArrayList<>();
                                            temp_add_zhaopin.add(tempZPBeans.get(k));
                                        }
                                    }
                                }
                            }
                        }
                        //删除重复了的本地数据
                        if (delteIDs.size() > 0) {
                            for (String jianliID : delteIDs
                                    ) {
                                CTools.delQZMSInfo(jianliID);
                            }
                            CTools.saveQZMSInfo();
                            delteIDs.clear();
                        }
                    }
                }
            }
            // Only datatype 817 clears the list on refresh. For other types, rows are appended to
            // whatever is already there.
            if (datatype == 817) {
                zhaoPinBeans.clear();
            }
        } else {
            // On a non-refresh rebuild, every local cur_type 4 draft is put back without any
            // duplicate check. This is safe from duplication only because zhaoPinBeans is cleared
            // right after and refilled from temps, which the caller copied from zhaoPinBeans.
            if (CTools.msqzInfoMap.size() > 0) {
                Iterator<Map.Entry<String, JSONObject>> iter = CTools.msqzInfoMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, JSONObject> entry = iter.next();
                    String key = entry.getKey();
                    JSONObject _jsonObject = entry.getValue();
                    int cur_type = Integer.parseInt(_jsonObject.optString("cur_type"));
                    //判断是不是本地保存的招聘信息
                    if (cur_type == 4) {
                        List<QiuZhiListBean> tempZPBeans = produceZhaoPinBean(_jsonObject);
                        for (int k = (tempZPBeans.size() - 1); k >= 0; k--) {
                            if (temp_add_zhaopin == null) temp_add_zhaopin = new ArrayList<>();
                            temp_add_zhaopin.add(tempZPBeans.get(k));
                        }
                    }
                }
            }
            // Clearing has to happen after temps was copied from zhaoPinBeans by the caller.
            // Otherwise temps would be empty and the existing rows would be lost.
            zhaoPinBeans.clear();
        }
        if (temp_add_zhaopin != null && temp_add_zhaopin.size() > 0) {
            //反序添加待发送的招聘
            for (int i = (temp_add_zhaopin.size() - 1); i >= 0; i--) {
                zhaoPinBeans.add(temp_add_zhaopin.get(i));
            }
        }
        if (temps != null && temps.size() > 0) {
            zhaoPinBeans.addAll(temps);
        } else {
            if (isRefresh && page > 1) {
                page--;
            }
        }
        if (temp_add_zhaopin != null) temp_add_zhaopin.clear();
    }

    //现在的发布招聘界面,有多个招聘信息
    public List<QiuZhiListBean> produceZhaoPinBean(JSONObject jsonObject) throws Exception {
        List<QiuZhiListBean> temps = new ArrayList<>();
        int zw_num = jsonObject.getInt("zw_num");
        for (int i = 0; i < zw_num; i++) {
            QiuZhiListBean zhaopinBean = new QiuZhiListBean();
            zhaopinBean.setJobPositon(jsonObject.optString("jobPositon_" + i));
            zhaopinBean.setEnterprise_address(jsonObject.optString("workAddress_" + i));

            zhaopinBean.setLocal_id_0(jsonObject.optString("my_id_" + i));
            zhaopinBean.setEp_id(jsonObject.optString("ep_id"));
            zhaopinBean.setEnterprise_name(jsonObject.optString("enterprise_name"));

            zhaopinBean.setUser_id(H_Util.getUserId());
            // This repeats the setter call from line 341 with the same value.
            zhaopinBean.setEnterprise_name(jsonObject.optString("enterprise_name"));
            zhaopinBean.setLocal_id(jsonObject.optString("my_id"));
            zhaopinBean.setId(jsonObject.optString("my_id"));
            zhaopinBean.setUpdate_Time("");
            zhaopinBean.setUpdate_mill((int) (Long.parseLong(jsonObject.optString("send_time")) / 1000));
            zhaopinBean.setUploadStatus(Integer.parseInt(jsonObject.optString("status")));
            zhaopinBean.setLogo(jsonObject.optString("image_path_0"));
            zhaopinBean.setIs_show(jsonObject.optString("is_show_" + i));
            zhaopinBean.setSalary(jsonObject.optString("salary_" + i));
            zhaopinBean.setEnterprise_properties(jsonObject.optString("enterprise_properties"));
            zhaopinBean.setEnterprise_scale(jsonObject.optString("enterprise_scale"));
            zhaopinBean.setEp_Industry(jsonObject.optString("dataIndustry"));
            zhaopinBean.setTxtcontent(jsonObject.optString("epRemarkList"));


            temps.add(zhaopinBean);
        }
        return temps;
    }

    //发送招聘信息
    public void sendZhaoPinInfo(final String id, final JSONObject jsonObject) throws Exception {
        //先修改本地的状态
        {
            jsonObject.remove("status");
            jsonObject.put("status", "2");
            String jsonID = jsonObject.optString("my_id");
            CTools.updateQZMSInfo(jsonID, jsonID, jsonObject);
        }

        String jsonString = jsonObject.optString("ResumeJson");
        boolean isQiYe = jsonObject.getBoolean("is_qiye");
        ArrayList<String> origin_img_list = new ArrayList<>();
        ArrayList<String> origin_movis_list = new ArrayList<>();
        int image_count = jsonObject.getInt("image_count");
        int miove_count = jsonObject.getInt("miove_count");
        for (int i = 0; i < image_count; i++) {
            origin_img_list.add(jsonObject.optString("image_path_" + i));
        }
        for (int i = 0; i < miove_count; i++) {
            origin_movis_list.add(jsonObject.optString("miove_path_" + i));
        }

        String is_show = jsonObject.optString("is_show");
        String showIDs = jsonObject.optString("is_look");
        boolean isShowCaogao = jsonObject.getBoolean("isShowCaogao");//是否显示草稿箱内容
        FenvoLixRequest.getInstance().sendZhaoPinCreateData(isShowCaogao ? "1" : "0", showIDs, id, 0, jsonString,
                isQiYe, origin_img_list, origin_movis_list, new HttpBack() {
                    @Override
                    public void success(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            CTools.delQZMSInfo(id);
                            CTools.saveQZMSInfo();
                            String dateTime = obj.optString("time");
                            SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            int qtzHaoMiao = (int) (sim.parse(dateTime).getTime() / 1000);

                            String avatar = obj.optString("avatar");
                            String str_queue = obj.optString("Str_queue");

                            // The five lists are parallel and indexed by the position of each job
                            // in Jobs. Index j in one list belongs to the same job as index j in
                            // the others.
                            JSONArray jsonArray = obj.getJSONArray("Jobs");
                            List<String> gu_ids = new ArrayList<>();
                            List<String> resume_ids = new ArrayList<>();
                            List<String> resume_sxj = new ArrayList<>();
                            List<String> resume_td = new ArrayList<>();
                            List<String> resume_ep_id = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject temp = jsonArray.getJSONObject(i);
                                gu_ids.add(temp.optString("guid_0"));
                                resume_ids.add(temp.optString("id"));
                                resume_sxj.add(temp.optString("shelvesDown"));
                                resume_td.add(temp.optString("is_application"));
                                resume_ep_id.add(temp.optString("ep_id"));
                            }
                            for (QiuZhiListBean zhaopin : zhaoPinBeans) {
                                if (zhaopin.getLocal_id().equals(id)) {
                                    zhaopin.setUploadStatus(0);
                                    zhaopin.setUpdate_mill(qtzHaoMiao);
                                    zhaopin.setLogo(avatar);
                                    // Server ids are matched to rows by guid_0 equal to
                                    // local_id_0. A row with no matching guid keeps its local id
                                    // and is not written to SQLOperator.
                                    for (int j = 0; j < gu_ids.size(); j++) {
                                        if (zhaopin.getLocal_id_0().equals(gu_ids.get(j))) {
                                            //本地的id赋值成，服务器返回的id
                                            zhaopin.setId(resume_ids.get(j));
                                            zhaopin.setEp_id(resume_ep_id.get(j));
                                            SQLOperator.getInstance().insertOrUpdate(3, zhaopin.getEp_id(), zhaopin.getEnterprise_name(),
                                                    zhaopin.getLogo(), zhaopin.getEnterprise_scale(), zhaopin.getEp_Industry(),
                                                    zhaopin.getEnterprise_properties(), zhaopin.getEnterprise_address(), zhaopin.getTxtcontent(),
                                                    zhaopin.getId(), zhaopin.getJobPositon(), dateTime, resume_sxj.get(j), resume_td.get(j));
                                        }
                                    }

                                }
                            }
                            {
                                //通知
                                for (int i = 0; i < resume_ids.size(); i++) {
                                    MyNotification.getInstance().showNotify(getActivity(), "系统消息：企业招聘发布成功", Integer.parseInt(resume_ids.get(i)), 2);
                                    MyNotification.getInstance().showNotifyAgain(H_Util.getUserId(), getActivity(), "系统消息：快捷招聘再次提醒", Integer.parseInt(resume_ids.get(i)), 6, str_queue);
                                    MessageSorketManager.getInstance().sendNewM(H_Util.getUserId());//发送广播
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(String response) {
                        try {

                            jsonObject.put("status", "1");
                            String jsonID = jsonObject.optString("my_id");
                            CTools.updateQZMSInfo(jsonID, jsonID, jsonObject);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void finish() {
                    }
                });

    }

    /**
     * Page 1 replaces the list and later pages append to it. An empty later page steps page back
     * so the same page is requested again, while an empty page 1 sets the list to the empty
     * result. The log on line 478 runs only when the list is non-empty, so the get(0) is safe
     * there.
     */
    public void handData_XY_MS(String json) {
        QiuZhiAllBean qiuZhiAllBean1 = QiuZhiAllBean.newInstance(json);
        if (qiuZhiAllBean1.getList().size() > 0) {
            if (page == 1) {
                xyqzBeans = qiuZhiAllBean1.getList();
            } else {
                xyqzBeans.addAll(qiuZhiAllBean1.getList());
            }
            LogHelper.i("huzeliang", "qianLiMaBeans  getEpName:" + xyqzBeans.get(0).getHope_Position());
        } else {
            if (page > 1) {
                page--;
                ToastHelper.show("没有更多内容了..");
            } else {
                xyqzBeans = qiuZhiAllBean1.getList();
            }
        }
    }

    /**
     * Same paging rules as handData_XY_MS, applied to the xyzpBeans list.
     */
    public void handData_XY_ZP(String json) {
        ArrayList<QiuZhiListBean> qiuZhiListBeans = QiuZhiListBean.newInstance(json);
        if (qiuZhiListBeans.size() > 0) {
            if (page == 1) {
                xyzpBeans = qiuZhiListBeans;
            } else {
                xyzpBeans.addAll(qiuZhiListBeans);
            }
        } else {
            if (page > 1) {
                page--;
                ToastHelper.show("没有更多内容了..");
            } else {
                xyzpBeans = qiuZhiListBeans;
            }
        }
    }

    /**
     * Same paging rules as handData_XY_MS, applied to the xqqlmBeans list.
     */
    public void handData_QLM(String json) {
        QianLiMaAllBean qianLiMaAllBean = QianLiMaAllBean.newInstance(json);
        if (qianLiMaAllBean.getList().size() > 0) {
            if (page == 1) {
                xqqlmBeans = qianLiMaAllBean.getList();
            } else {
                xqqlmBeans.addAll(qianLiMaAllBean.getList());
            }
            LogHelper.i("huzeliang", "xqqlmBeans  getEpName:" + xqqlmBeans.get(0).getEpName());
        } else {
            if (page > 1) {
                page--;
                ToastHelper.show("没有更多内容了..");
            } else {
                xqqlmBeans = qianLiMaAllBean.getList();
            }
        }
    }

}
