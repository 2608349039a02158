package com.fenvolix.mianshi.fragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import com.fenvolix.app.bean.MaoSuiZiJianAllBean;
import com.fenvolix.app.bean.MaoSuiZiJianBean;
import com.fenvolix.app.bean.QianLiMaAllBean;
import com.fenvolix.app.bean.QianLiMaBean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.TypeSeletor_FuLi;
import com.fenvolix.app.util.TypeSeletor_Record;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.mianshi.beans.QiuZhiAllBean;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.sorket.MessageSorketManager;
import com.fenvolix.tools.sorket.MyNotification;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 企业版招聘
 */
public class ZhaoPinFragment_Copy extends Fragment implements View.OnClickListener,
        PullToRefreshLayout.OnRefreshListener,
        TypeSeletor_Record.OnDismissListener, TypeSeletor_FuLi.OnDismissListener {

    private int page;

    private ArrayList<QiuZhiListBean> zhaoPinBeans;// 招聘信息
    private ArrayList<QiuZhiBean> xyqzBeans;// 求职数据
    private ArrayList<QiuZhiListBean> xyzpBeans;//企业的招聘数据
    private ArrayList<QianLiMaBean> xqqlmBeans;// 潜力马数据
    private ArrayList<MaoSuiZiJianBean> mszjBeans;// 毛遂自荐数据

    public void handData_ZP(int loadType, List<QiuZhiListBean> zhaopinbeans,
                          boolean isFirstFresh) throws Exception {
        List<QiuZhiListBean> temp_add_zhaopin = null;
        if (isFirstFresh) {
            // 若是 第一次刷新,则原来数据都不需要， 招聘有重复判断
            if (loadType == 817
                    && isMoRenData() && CTools.msqzInfoMap.size() > 0) {
                // 默认页面下读取本地未上传的招聘信息，已上传完成的从本地删除
                List<String> delteIDs = new ArrayList<String>();
                Iterator<Map.Entry<String, JSONObject>> iter = CTools.msqzInfoMap
                        .entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, JSONObject> entry = (Map.Entry<String, JSONObject>) iter
                            .next();
                    String uploadID = entry.getKey();
                    JSONObject json = (JSONObject) entry.getValue();
                    boolean isChongfu = false;
                    boolean isNoUpLoaded = false;
                    // Only entries whose cur_type parses to 4 are treated as job postings. A
                    // cur_type that is not numeric throws NumberFormatException, which leaves this
                    // method.
                    if (Integer.parseInt(json.getString("cur_type")) == 4) {
                        if (zhaopinbeans != null
                                && zhaopinbeans.size() > 0) {
                            for (QiuZhiListBean zhaopinBean : zhaopinbeans) {
                                // A server item matches a local draft when its local id ends with
                                // the draft's key. Once one matches, the draft is not added again,
                                // and the scan stops at the first hit.
                                if (zhaopinBean.getLocal_id().endsWith(uploadID)) {
                                    isChongfu = true;
                                    // The item still counts as not uploaded when it has no server
                                    // id yet, or its id is still one of the local ids. Only a
                                    // match that carries a real server id lets the local draft be
                                    // deleted.
                                    if (zhaopinBean.getId() == null
                                            || zhaopinBean.getId().isEmpty()
                                            || zhaopinBean.getLocal_id()
                                            .equals(zhaopinBean.getId())
                                            || zhaopinBean.getLocal_id_0()
                                            .equals(zhaopinBean.getId()))
                                        isNoUpLoaded = true;
                                    break;
                                }
                            }
                        }
                        if (!isChongfu) {
                            List<QiuZhiListBean> tempZPBeans = produceZhaoPinBean(json);
                            List<Boolean> isAdd = isShowCurZhaoPinList(json);
                            // Positions are collected in reverse here and restored by the reverse
                            // walk at the end. Position k is kept only when isAdd holds true at
                            // index k, so that list must be at least as long as the one
                            // produceZhaoPinBean returns.
                            for (int k = tempZPBeans.size() - 1; k >= 0; k--) {
                                if (isAdd.get(k)) {// 当前修改后是否需要插入至zhaopinBeans
                                    if (temp_add_zhaopin == null)
                                        temp_add_zhaopin = new ArrayList<>();
                                    temp_add_zhaopin.add(tempZPBeans.get(k));
                                }
                            }
                        } else {
                            // The local copy is dropped only when the server already holds the
                            // record under its own id, so a draft whose upload is still pending is
                            // not lost.
                            if (!isNoUpLoaded)
                                delteIDs.add(uploadID);
                        }
                    }
                }
                // All deletions are gathered first and applied after the loop, so msqzInfoMap is
                // not changed while its iterator is open. The result is then saved once rather
                // than once per entry.
                if (delteIDs.size() > 0) {
                    for (String uploadID : delteIDs)
                        CTools.delQZMSInfo(uploadID);
                    CTools.saveQZMSInfo();
                    delteIDs.clear();
                }
            }
            // On a first refresh the old list is cleared only for loadType 817, so for any other
            // type the new items are appended to what is already shown.
            if (loadType == 817)
                zhaoPinBeans.clear();
        } else {// 非第一次刷新
            // 插入本地未保存的真实信息，未做重复判断
            if (CTools.msqzInfoMap.size() > 0) {
                Iterator<Map.Entry<String, JSONObject>> iter = CTools.msqzInfoMap
                        .entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, JSONObject> entry = (Map.Entry<String, JSONObject>) iter
                            .next();
                    String key = entry.getKey();
                    JSONObject json = (JSONObject) entry.getValue();
                    if (Integer.parseInt(json.getString("cur_type")) == 4) {
                        List<QiuZhiListBean> tempZPBeans = produceZhaoPinBean(json);
                        for (int k = tempZPBeans.size() - 1; k >= 0; k--) {
                            if (temp_add_zhaopin == null)
                                temp_add_zhaopin = new ArrayList<>();
                            temp_add_zhaopin.add(tempZPBeans.get(k));
                        }
                    }
                }
            }
            zhaoPinBeans.clear();
        }
        if (temp_add_zhaopin != null && temp_add_zhaopin.size() > 0) {// 将本地保存的插入之后的招聘信息，即从下至上插入
            // temp_add_zhaopin was filled by walking each draft's positions from last to first, so
            // reading it backwards here puts every draft's positions back in their own order,
            // ahead of the server list.
            for (int i = temp_add_zhaopin.size() - 1; i >= 0; i--) {
                zhaoPinBeans.add(temp_add_zhaopin.get(i));
            }
        }
        if (zhaopinbeans != null && zhaopinbeans.size() > 0) {
            zhaoPinBeans.addAll(zhaopinbeans);
        } else if (isFirstFresh && page > 1)
            page--;
        if (temp_add_zhaopin != null)
            temp_add_zhaopin.clear();
    }

    public List<QiuZhiListBean> produceZhaoPinBean(JSONObject json)
            throws Exception {
        List<QiuZhiListBean> temps = new ArrayList<>();
        // One bean is built for each position, from zw_num. The per-position fields are read with
        // suffixes 0 to zw_num - 1, such as jobPositon_0. A missing key makes getString throw.
        int num = json.getInt("zw_num");
        for (int i = 0; i < num; i++) {
            QiuZhiListBean zhaopinBean = new QiuZhiListBean();
            zhaopinBean.setJobPositon(json.getString("jobPositon_" + i));
            zhaopinBean.setEnterprise_address(json.getString("workAddress_" + i));
            zhaopinBean.setLocal_id_0(json.getString("my_id_" + i)); // 岗位个性化ID
            zhaopinBean.setEp_id(json.getString("ep_id"));
            zhaopinBean.setEnterprise_name(json.getString("enterprise_name"));
            zhaopinBean.setUser_id(H_Util.getUserId());
            zhaopinBean.setEnterprise_name(json.getString("enterprise_name"));
            zhaopinBean.setLocal_id(json.getString("my_id"));
            // Until the server replies, id equals local_id. handData_ZP relies on this to treat
            // the record as not yet uploaded.
            zhaopinBean.setId(json.getString("my_id"));
            zhaopinBean.setUpdate_Time("");
            // send_time is taken as milliseconds and stored as seconds in an int; for example,
            // 1500000000000 becomes 1500000000.
            zhaopinBean.setUpdate_mill((int) (Long.parseLong((json
                    .getString("send_time"))) / 1000));
            zhaopinBean.setUploadStatus(Integer.parseInt((json
                    .getString("status"))));
            zhaopinBean.setLogo(json.getString("image_path_0"));
            zhaopinBean.setIs_show(json.getString("is_show_" + i));
            zhaopinBean.setSalary(json.getString("salary_" + i));
            zhaopinBean.setEnterprise_properties(json
                    .getString("enterprise_properties"));
            zhaopinBean.setEnterprise_scale(json.getString("enterprise_scale"));
            zhaopinBean.setEp_Industry(json.getString("dataIndustry"));
            zhaopinBean.setTxtcontent(json.getString("epRemarkList"));
            temps.add(zhaopinBean);
        }
        return temps;
    }

    public void sendZhaoPinInfo(final String id, final JSONObject json)
            throws Exception {
        // Status is set to "2" and saved before the request is sent, so the stored record shows
        // the send as under way. The failed callback sets it back to "1".
        json.remove("status");
        json.put("status", "2");
        String jsonID = json.getString("my_id");
        CTools.updateQZMSInfo(jsonID, jsonID, json);

        String jsonString = json.getString("ResumeJson");
        boolean isQiYe = json.getBoolean("is_qiye");
        ArrayList<String> origin_img_list = new ArrayList<>();
        ArrayList<String> origin_movis_list = new ArrayList<>();
        ArrayList<String> new_origin_img_list = new ArrayList<>();
        int imageCount = json.getInt("image_count");
        int moiveCount = json.getInt("miove_count");
        for (int i = 0; i < imageCount; i++) {
            origin_img_list.add(json.getString("image_path_" + i));
        }
        for (int i = 0; i < moiveCount; i++) {
            origin_movis_list.add(json.getString("miove_path_" + i));
        }

        // Duplicate image paths are dropped but their first-seen order is kept. Movie paths are
        // passed on unchanged.
        for (String cd : origin_img_list) {
            if (!new_origin_img_list.contains(cd)) {
                new_origin_img_list.add(cd);
            }
        }
        String isShow = json.getString("is_show");
        String showIDs = json.getString("is_look");
        FenvoLixRequest.getInstance().sendZhaoPinCreateData(isShow, showIDs, id,
                0, jsonString, isQiYe, new_origin_img_list, origin_movis_list,
                new HttpBack() {

                    @Override
                    public void success(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // The local draft is deleted as soon as the reply parses as JSON,
                            // before any other field is read. A later parse error is caught and
                            // only printed, so the draft is gone even if the list below is never
                            // updated.
                            CTools.delQZMSInfo(id);
                            CTools.saveQZMSInfo();
                            String dateTime = object.getString("time");
                            SimpleDateFormat sim = new SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss");
                            // The server time is read with the device's default time zone and
                            // turned into whole seconds, in the same unit as update_mill in
                            // produceZhaoPinBean.
                            int qtzHaoMiao = (int) (sim.parse(dateTime)
                                    .getTime() / 1000);
                            String avatar = object.getString("avatar");
                            String str_queue = object.getString("Str_queue");

                            JSONArray jsonArray = object.getJSONArray("Jobs");
                            List<String> gu_ids = new ArrayList<String>();
                            List<String> resume_ids = new ArrayList<String>();
                            List<String> resume_sxj = new ArrayList<String>();
                            List<String> resume_td = new ArrayList<String>();
                            List<String> resume_ep_id = new ArrayList<String>();
                            // The lists below are parallel, and index i refers to the same job in
                            // each one. guid_0 is matched against each bean's per-position id,
                            // local_id_0.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray
                                        .getJSONObject(i);
                                gu_ids.add(jsonObject.getString("guid_0"));
                                resume_ids.add(jsonObject.getString("id"));
                                resume_sxj
                                        .add(jsonObject.getString("shelvesDown"));
                                resume_td.add(jsonObject
                                        .getString("is_application"));
                                resume_ep_id
                                        .add(jsonObject.getString("ep_id"));
                            }
                            for (QiuZhiListBean zhaopin : zhaoPinBeans) {
                                // Only beans from the draft just sent are updated. Each one takes
                                // the server id and ep_id of the job whose guid_0 equals its own
                                // local_id_0, and is then written to the local database.
                                if (zhaopin.getLocal_id().equals(id)) {
                                    zhaopin.setUploadStatus(0);
                                    zhaopin.setUpdate_mill(qtzHaoMiao);
                                    zhaopin.setLogo(avatar);
                                    for (int i = 0; i < gu_ids.size(); i++) {
                                        if (zhaopin.getLocal_id_0().equals(
                                                gu_ids.get(i))) {
                                            zhaopin.setId(resume_ids.get(i));
                                            zhaopin.setEp_id(resume_ep_id
                                                    .get(i));
                                            SQLOperator
                                                    .getInstance()
                                                    .insertOrUpdate(
                                                            3,
                                                            zhaopin.getEp_id(),
                                                            zhaopin.getEnterprise_name(),
                                                            zhaopin.getLogo(),
                                                            zhaopin.getEnterprise_scale(),
                                                            zhaopin.getEp_Industry(),
                                                            zhaopin.getEnterprise_properties(),
                                                            zhaopin.getEnterprise_address(),
                                                            zhaopin.getTxtcontent(),
                                                            zhaopin.getId(),
                                                            zhaopin.getJobPositon(),
                                                            dateTime,
                                                            resume_sxj.get(i),
                                                            resume_td.get(i));
                                        }
                                    }
                                }
                            }
                            // Each job id must be numeric, because it is parsed into an int to use
                            // as the notification id. A non-numeric id stops the loop and skips
                            // sendNewM.
                            for (int i = 0; i < resume_ids.size(); i++) {
                                MyNotification
                                        .getInstance()
                                        .showNotify(
                                                getActivity(),
                                                "系统消息：" + "企业招聘发布成功",
                                                Integer.parseInt(resume_ids
                                                        .get(i)), 2);
                                MyNotification.getInstance().showNotifyAgain(
                                        H_Util.getUserId(), getActivity(),
                                        "系统消息：" + "快捷招聘再次提醒",
                                        Integer.parseInt(resume_ids.get(i)), 6,
                                        str_queue);
                            }
                            MessageSorketManager.getInstance().sendNewM(
                                    H_Util.getUserId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(String response) {
                        try {
                            // The record is put back to status "1" so it stays stored locally with
                            // no "2" status left behind.
                            json.put("status", "1");
                            String jsonID = json.getString("my_id");
                            CTools.updateQZMSInfo(jsonID, jsonID, json);
                        } catch (Exception e) {
                        }
                    }
                    @Override
                    public void finsh() {

                    }
                });
    }

    public void handData_XY_MS(String response) {
        // The same paging rule appears in all four handlers. On page 1 the list is replaced, and
        // later pages are appended. An empty later page steps page back and shows a toast. An
        // empty page 1 leaves an empty list.
        QiuZhiAllBean qiuZhiAllBean1 = QiuZhiAllBean.newInstance(response);
        if(qiuZhiAllBean1.getList().size()>0){
            if(page == 1){
                xyqzBeans= qiuZhiAllBean1.getList();
            }else{
                // Appending to xyqzBeans assumes it was set by an earlier page-1 load; otherwise
                // it is still null here.
                xyqzBeans.addAll(qiuZhiAllBean1.getList());
            }
            Log.i("tester","qianLiMaBeans  getEpName:"+xyqzBeans.get(0).getHope_Position());
        }
        else{
            if(page>1){
                page--;
                Toast.makeText(getActivity(),"没有更多内容了..",Toast.LENGTH_SHORT).show();
            }else{
                xyqzBeans= qiuZhiAllBean1.getList();
            }
        }
    }
    public void handData_XY_ZP(String response) {
        ArrayList<QiuZhiListBean> qiuZhiListBeans = QiuZhiListBean.newInstance(response);
        if(qiuZhiListBeans.size()>0){
            if(page == 1){
                xyzpBeans= qiuZhiListBeans;
            }else{
                xyzpBeans.addAll(qiuZhiListBeans);
            }
        }
        else{
            if(page>1){
                page--;
                Toast.makeText(getActivity(),"没有更多内容了..",Toast.LENGTH_SHORT).show();
            }else{
                xyzpBeans= qiuZhiListBeans;
            }
        }
    }
    public void handData_QLM(String response) {
        QianLiMaAllBean qianLiMaAllBean = QianLiMaAllBean.newInstance(response);
        if(qianLiMaAllBean.getList().size()>0){
            if(page == 1){
                xqqlmBeans = qianLiMaAllBean.getList();
            }else{
                xqqlmBeans.addAll(qianLiMaAllBean.getList());
            }
            Log.i("tester","xqqlmBeans  getEpName:"+xqqlmBeans.get(0).getEpName());
        }
        else{
            if(page>1){
                page--;
                Toast.makeText(getActivity(),"没有更多内容了..",Toast.LENGTH_SHORT).show();
            }else{
                xqqlmBeans = qianLiMaAllBean.getList();
            }
        }
    }
    public void handData_MSZJ(String response) {
        MaoSuiZiJianAllBean maoSuiZiJianAllBean = MaoSuiZiJianAllBean.newInstance(response);
        if(maoSuiZiJianAllBean.getList().size()>0){
            if(page == 1){
                mszjBeans = maoSuiZiJianAllBean.getList();
            }else{
                mszjBeans.addAll(maoSuiZiJianAllBean.getList());
            }
            Log.i("tester","mszjBeans  getHope_Position:"+mszjBeans.get(0).getHope_Position());
        }
        else{
            if(page>1){
                page--;
                Toast.makeText(getActivity(),"没有更多内容了..",Toast.LENGTH_SHORT).show();
            }else{
                mszjBeans = maoSuiZiJianAllBean.getList();
            }
        }
    }
}
