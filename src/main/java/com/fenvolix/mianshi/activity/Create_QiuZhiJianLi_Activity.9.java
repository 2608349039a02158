package com.fenvolix.mianshi.activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import com.core.event.AppEventReceiver;
import com.core.utils.LogHelper;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.ImagePagerActivity_W;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.faxian.bean.HuoDongListBean;
import com.fenvolix.mianshi.beans.EducationGetBean;
import com.fenvolix.mianshi.beans.EducationListBean;
import com.fenvolix.mianshi.beans.ResumeBean;
import com.fenvolix.mianshi.beans.WorkGetBean;
import com.fenvolix.mianshi.beans.WorkListBean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyDownLoadBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.FileLoadUtil;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Create_QiuZhiJianLi_Activity extends MyBaseActivity implements View.OnClickListener, AppEventReceiver {

    private ResumeBean resume = new ResumeBean();

    private int resume_id;
    //是否是修改简历
    private boolean fromUpdate;

    private ArrayList<String> origin_img_list;

    private ArrayList<String> origin_movis_list;

    private String telShowByClick;

    private Handler mHandler;

    // 是否可以编辑信息标识符
    private boolean canEditInfo;



    // 下载简历的内容的校验部分
    private JSONArray xg_oldposition;
    private JSONArray xg_olduser;

    private ArrayList<EducationListBean> educationListBeans;
    private ArrayList<EducationGetBean> educationGetBeans;

    private ArrayList<WorkListBean> workListBeans;
    private ArrayList<WorkGetBean> workGetBeans;

    private ArrayList<HuoDongListBean> huoDongListBeans;

    //下载图片计数器
    private int tempSum;

    //后台判断权限部分

    private String quanxian;

    private String look_ids;

    private String look_type;


    /**
     * Stores the "list" and "ResumeUserList" arrays from the check request. If parsing fails, the
     * fields keep their earlier values.
     */
    private void requestXgForInfo(String name, String birth, String sex) {

        FenvoLixRequest.getInstance().jianceQZJL(name, sex, birth, new HttpBack() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    xg_oldposition = jsonObject.getJSONArray("list");
                    xg_olduser = jsonObject.getJSONArray("ResumeUserList");


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String result) {

            }

            @Override
            public void finish() {

            }
        });


    }

    /**
     * Rebuilds the work entries for display, swapping each image slot for a path from pic_list.
     * Items starting with "<p" are text, other non-empty items are images, and empty items are
     * dropped.
     */
    private void getGongZuoJingLi(final ArrayList<String> pic_list) {
        //添加工作经历
        workListBeans.clear();
        // With no source entries, workListBeans stays cleared and nothing is rebuilt.
        if (workGetBeans == null || workGetBeans.size() <= 0) {
            return;
        } else {
            workListBeans = new ArrayList<WorkListBean>();
            // cnt is shared by every work entry, so pic_list is read in order across the whole
            // list. For entries ["<p>a", "x.jpg"] and ["y.jpg"], the images take pic_list[0] and
            // pic_list[1]. pic_list needs at least as many items as there are image slots.
            int cnt = 0;
            for (int i = 0; i < workGetBeans.size(); i++) {
                WorkListBean workListBean = new WorkListBean();
                workListBean.setWork_id(workGetBeans.get(i).getWork_id());
                workListBean.setBeginTime(workGetBeans.get(i).getBeginTime());
                workListBean.setEndTime(workGetBeans.get(i).getEndTime());
                workListBean.setEpName(workGetBeans.get(i).getEpName());
                workListBean.setIndustry_id(workGetBeans.get(i).getIndustry_id());
                workListBean.setIndustry(workGetBeans.get(i).getIndustry());
                workListBean.setEp_properties(workGetBeans.get(i).getEp_properties());
                workListBean.setDepartment(workGetBeans.get(i).getDepartment());
                workListBean.setPosition(workGetBeans.get(i).getPosition());
                workListBean.setPosition_id(workGetBeans.get(i).getPosition_id());
                workListBean.setSalary(workGetBeans.get(i).getSalary());
                workListBean.setRemark(workGetBeans.get(i).getRemark());


                ArrayList<String> temp = workGetBeans.get(i).getExpList();
                ArrayList<HuoDongListBean> Beans = new ArrayList<HuoDongListBean>();
                for (int m = 0; m < temp.size(); m++) {
                    if (temp.get(m).startsWith("<p")) {//判断文字
                        HuoDongListBean bean = HuoDongListBean.createData(1, 1, 1, temp.get(m), "");
                        Beans.add(bean);
                    } else if (!temp.get(m).isEmpty()) {//判断图片
                        HuoDongListBean bean = HuoDongListBean.createData(2, 1, 1, "", pic_list.get(cnt));
                        cnt++;
                        Beans.add(bean);
                    }
                }
                workListBean.setEpList(Beans);
                workListBeans.add(workListBean);
            }
        }
    }

    /**
     * Text-only form of the work entries. Each entry gets exactly one text bean, taken from the
     * first exp item whatever that item holds.
     */
    private void getGongZuoJingLi_NoPic() {
        //添加工作经历  么有图的
        workListBeans.clear();
        if (workGetBeans == null || workGetBeans.size() <= 0) {
            return;
        } else {
            workListBeans = new ArrayList<WorkListBean>();
            for (int i = 0; i < workGetBeans.size(); i++) {
                WorkListBean workListBean = new WorkListBean();
                workListBean.setWork_id(workGetBeans.get(i).getWork_id());
                workListBean.setBeginTime(workGetBeans.get(i).getBeginTime());
                workListBean.setEndTime(workGetBeans.get(i).getEndTime());
                workListBean.setEpName(workGetBeans.get(i).getEpName());
                workListBean.setIndustry_id(workGetBeans.get(i).getIndustry_id());
                workListBean.setIndustry(workGetBeans.get(i).getIndustry());
                workListBean.setEp_properties(workGetBeans.get(i).getEp_properties());
                workListBean.setDepartment(workGetBeans.get(i).getDepartment());
                workListBean.setPosition(workGetBeans.get(i).getPosition());
                workListBean.setPosition_id(workGetBeans.get(i).getPosition_id());
                workListBean.setSalary(workGetBeans.get(i).getSalary());
                workListBean.setRemark(workGetBeans.get(i).getRemark());

                ArrayList<String> temp = workGetBeans.get(i).getExpList();
                ArrayList<HuoDongListBean> Beans = new ArrayList<HuoDongListBean>();
                // An empty exp list still yields one text bean, holding "".
                String wenzi = "";
                if (temp.size() > 0) {
                    wenzi = temp.get(0);
                }
                HuoDongListBean bean = HuoDongListBean.createData(1, 1, 1, wenzi, "");
                Beans.add(bean);

                workListBean.setEpList(Beans);
                workListBeans.add(workListBean);
            }
        }
    }

    /**
     * Same mapping as the work entries. Image slots use pic_list in order, and one counter runs
     * across all education entries.
     */
    private void getJiaoYuJingLi(final ArrayList<String> pic_list) {

        educationListBeans.clear();
        if (educationGetBeans == null || educationGetBeans.size() <= 0) {
            return;
        } else {
            educationListBeans = new ArrayList<EducationListBean>();
            // Shared over every education entry, so image n anywhere in the list maps to
            // pic_list[n].
            int cnt=0;
            for (int i = 0; i < educationGetBeans.size(); i++) {
                EducationListBean educationListBean = new EducationListBean();
                educationListBean.setEd_id(educationGetBeans.get(i).getEducation_id());
                educationListBean.setBeginTime(educationGetBeans.get(i).getBeginTime());
                educationListBean.setEndTime(educationGetBeans.get(i).getEndTime());
                educationListBean.setSchoolName(educationGetBeans.get(i).getSchoolName());
                educationListBean.setMajor(educationGetBeans.get(i).getMajor());
                educationListBean.setEducation(educationGetBeans.get(i).getEducation());
                educationListBean.setRemark(educationGetBeans.get(i).getRemark());

                ArrayList<String> temp = educationGetBeans.get(i).getExpList();
                ArrayList<HuoDongListBean> Beans = new ArrayList<HuoDongListBean>();
                for (int m = 0; m < temp.size(); m++) {
                    if (temp.get(m).startsWith("<p")) {//判断文字
                        HuoDongListBean bean = HuoDongListBean.createData(1, 1, 1, temp.get(m), "");
                        Beans.add(bean);
                    } else if (!temp.get(m).isEmpty()) {//判断图片
                        HuoDongListBean bean = HuoDongListBean.createData(2, 1, 1,"", pic_list.get(cnt));
                        cnt++;
                        Beans.add(bean);
                    }
                }
                educationListBean.setEpList(Beans);
                educationListBeans.add(educationListBean);
            }
        }
    }

    /**
     * Text-only education entries. Each one keeps a single text bean built from its first exp
     * item, or "" when there is none.
     */
    private void getJiaoYuJingLi_NoPic() {
        //去掉图片的教育经历信息
        educationListBeans.clear();
        if (educationGetBeans == null || educationGetBeans.size() <= 0) {
            return;
        } else {
            educationListBeans = new ArrayList<EducationListBean>();

            for (int i = 0; i < educationGetBeans.size(); i++) {
                EducationListBean educationListBean = new EducationListBean();
                educationListBean.setEd_id(educationGetBeans.get(i).getEducation_id());
                educationListBean.setBeginTime(educationGetBeans.get(i).getBeginTime());
                educationListBean.setEndTime(educationGetBeans.get(i).getEndTime());
                educationListBean.setSchoolName(educationGetBeans.get(i).getSchoolName());
                educationListBean.setMajor(educationGetBeans.get(i).getMajor());
                educationListBean.setEducation(educationGetBeans.get(i).getEducation());
                educationListBean.setRemark(educationGetBeans.get(i).getRemark());

                ArrayList<String> temp = educationGetBeans.get(i).getExpList();
                ArrayList<HuoDongListBean> Beans = new ArrayList<HuoDongListBean>();
                String wenzi = "";
                if (temp.size() > 0) {
                    wenzi = temp.get(0);
                }
                HuoDongListBean bean = HuoDongListBean.createData(1, 1, 1, wenzi, "");
                Beans.add(bean);
                educationListBean.setEpList(Beans);
                educationListBeans.add(educationListBean);
            }
        }
    }

    /**
     * Builds the highlight beans and hands them to mHandler as message 849 on a worker thread.
     * Null or empty input returns with huoDongListBeans already cleared.
     */
    private void getGeRenLiangDian(ArrayList<String> temp) {
        huoDongListBeans.clear();

        final ArrayList<HuoDongListBean> Beans = new ArrayList<>();

        if (temp == null) {
            return;
        } else if (temp.size() <= 0) {
            return;
        } else {
            // Only the first item is added, and it is added as text.
            HuoDongListBean bean = HuoDongListBean.createData(1, 1, 1, temp.get(0), "");
            Beans.add(bean);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    int tupianSum = 0;
                    // tempSum is a field, so it counts downloads across all callbacks of this run
                    // and is reset here before counting starts.
                    tempSum = 0;
                    //统计图片个数
                    for (int i = 0; i < Beans.size(); i++) {
                        if (Beans.get(i).getType() == 2) {
                            tupianSum++;
                        }
                    }
                    //没有图片
                    if (tupianSum == 0) {
                        if (Beans.size() > 0) {
                            Message msg = Message.obtain();
                            msg.obj = Beans;
                            msg.what = 849;
                            mHandler.sendMessage(msg);
                        }
                    } else {//包含图片，全部下载完成后再发送
                        for (int i = 0; i < Beans.size(); i++) {
                            if (Beans.get(i).getType() == 2) {
                                // Beans index i matches temp index i. That lets the downloaded
                                // path replace the bean at the same position.
                                final int ss = i;
                                final int finalSum = tupianSum;

                                //图片下载到缓存目录
                                final String path = H_Util.getCacheFilePath() + H_Util.getFileName(".jpg");

                                FileLoadUtil.getInstance().downLoadFile(path, temp.get(i), new MyDownLoadBack() {
                                    @Override
                                    public void success(String result) {
                                        tempSum++;
                                        HuoDongListBean bean = HuoDongListBean.createData(2, 1, 1, "", path);
                                        Beans.set(ss, bean);
                                        LogHelper.i(bean.getTupian() + ss + finalSum);
                                        // Reset before sending, so a later run starts counting
                                        // again from zero.
                                        if (tempSum == finalSum) {
                                            tempSum = 0;
                                            if (Beans.size() > 0) {
                                                Message msg = Message.obtain();
                                                msg.obj = Beans;
                                                msg.what = 849;
                                                mHandler.sendMessage(msg);
                                            }
                                        }
                                    }

                                    @Override
                                    public void fail() {

                                    }
                                });
                            }
                        }
                    }
                }
            }).start();

        }
    }



    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * In edit mode, opens the pager that also gets the original image list. Otherwise it opens the
     * plain viewer with a transition. Both start with request code 1411.
     */
    public void showImages(int surper_id, List<String> images_arr) {
        if (canEditInfo) {
            Intent intent = new Intent(this,ImagePagerActivity_W.class);

            // 图像url
            intent.putStringArrayListExtra("image_urls", (ArrayList<String>) images_arr);
            intent.putStringArrayListExtra("image_urls_original",origin_img_list);

            // 当前显示的图像index,type:int
            intent.putExtra("image_index", surper_id);
            intent.putExtra("curview", 0);
            startActivityForResult(intent, 1411);
        } else {
            Intent intent = new Intent(this, ImagePagerActivity.class);
            // 图像url
            intent.putStringArrayListExtra("image_urls",(ArrayList<String>)images_arr);
            // 当前显示的图像index,type:int
            intent.putExtra("image_index", surper_id);
            intent.putExtra("id",""+surper_id);
            startActivityForResult(intent, 1411);
            overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
        }

    }

    private void displayMov(int i){
        // Indexes past the movie list are ignored.
        if (i < origin_movis_list.size()) {
            CTools.displayMovie(this, origin_movis_list.get(i));
        }
    }

    private ArrayList<String> gzjl_pic_array;
    private ArrayList<String> jyjl_pic_array;
    private ArrayList<String> grld_pic_array;

    /**
     * Serializes the resume into the request body. Each image slot becomes a placeholder key such
     * as "workimg1", and its path is appended to the matching pic array. Returns null if anything
     * throws.
     */
    private String changeArrayDateToJson() {
        JSONObject jsonObject = new JSONObject();
        String Json_addInfo;
        try {
            JSONObject jsonObject1, jsonObject2, jsonObject3;

            JSONArray jsonArray1 = new JSONArray();
            JSONArray jsonArray2 = new JSONArray();
            JSONArray jsonArray3 = new JSONArray();

            // Placeholder numbers start at 1 and keep rising across all work entries. Key
            // "workimgN" matches index N-1 in gzjl_pic_array, as long as that array was empty
            // before this call.
            int cnt = 1;
            for (int i = 0; i < workListBeans.size(); i++) {
                jsonObject1 = new JSONObject();
                jsonObject1.put("work_id",workListBeans.get(i).getWork_id());
                jsonObject1.put("beginTime",workListBeans.get(i).getBeginTime());
                jsonObject1.put("endTime",workListBeans.get(i).getEndTime());
                jsonObject1.put("epName",workListBeans.get(i).getEpName());
                jsonObject1.put("Industry_id",workListBeans.get(i).getIndustry_id());
                jsonObject1.put("industry",workListBeans.get(i).getIndustry());
                jsonObject1.put("ep_properties",workListBeans.get(i).getEp_properties());
                jsonObject1.put("department",workListBeans.get(i).getDepartment());
                jsonObject1.put("position",workListBeans.get(i).getPosition());
                jsonObject1.put("position_id",workListBeans.get(i).getPosition_id());
                jsonObject1.put("salary",workListBeans.get(i).getSalary());
                jsonObject1.put("remark",workListBeans.get(i).getRemark());
                JSONArray jsonArray11 = new JSONArray();
                for (int m = 0; m <workListBeans.get(i).getEpList().size(); m++) {
                    jsonObject2 = new JSONObject();
                    HuoDongListBean huoDongListBean = workListBeans.get(i).getEpList().get(m);
                    if (huoDongListBean.getType() == 1) {
                        jsonObject2.put("txt", huoDongListBean.getWenzi().toString().trim());
                    } else {
                        String key = "workimg" + cnt;
                        jsonObject2.put("txt", key);
                        // Appends without clearing first. A second call adds the same paths again,
                        // and they no longer line up with the keys it writes.
                        gzjl_pic_array.add(huoDongListBean.getTupian());
                        cnt++;
                    }
                    jsonArray11.put(jsonObject2);
                }
                jsonObject1.put("epList", jsonArray11);
                jsonArray1.put(jsonObject1);
            }
            // Numbering restarts for each section, so "lightimg1" and "edimg1" each map to index 0
            // of their own arrays.
            cnt = 1;

            // Highlights are a flat list of beans with no per-entry wrapper. Type 1 is text and
            // anything else is an image.
            for (int i = 0; i < huoDongListBeans.size(); i++) {
                jsonObject3 = new JSONObject();
                HuoDongListBean huoDongListBean = huoDongListBeans.get(i);
                if (huoDongListBean.getType() == 1) {
                    jsonObject3.put("txt", huoDongListBean.getWenzi().toString().trim());
                } else {
                    String key = "lightimg" + cnt;
                    jsonObject3.put("txt", key);
                    grld_pic_array.add(huoDongListBean.getTupian());
                    cnt++;
                }
                jsonArray2.put(jsonObject3);
            }
            cnt = 1;
            for (int i = 0; i < educationListBeans.size(); i++) {
                jsonObject1 = new JSONObject();
                jsonObject1.put("ed_id",educationListBeans.get(i).getEd_id());
                jsonObject1.put("beginTime",educationListBeans.get(i).getBeginTime());
                jsonObject1.put("endTime",educationListBeans.get(i).getEndTime());
                jsonObject1.put("schoolName",educationListBeans.get(i).getSchoolName());
                jsonObject1.put("major",educationListBeans.get(i).getMajor());
                jsonObject1.put("major_id",educationListBeans.get(i).getMajor_id());
                jsonObject1.put("education",educationListBeans.get(i).getEducation());
                jsonObject1.put("remark",educationListBeans.get(i).getRemark());

                JSONArray jsonArray11 = new JSONArray();
                for (int m = 0; m <educationListBeans.get(i).getEpList().size(); m++) {
                    jsonObject2 = new JSONObject();
                    HuoDongListBean huoDongListBean = educationListBeans.get(i).getEpList().get(m);
                    if (huoDongListBean.getType() == 1) {
                        jsonObject2.put("txt", huoDongListBean.getWenzi().toString().trim());
                    } else {
                        String key = "edimg" + cnt;
                        jsonObject2.put("txt", key);
                        jyjl_pic_array.add(huoDongListBean.getTupian());
                        cnt++;
                    }
                    jsonArray11.put(jsonObject2);
                }
                jsonObject1.put("epList", jsonArray11);
                jsonArray3.put(jsonObject1);
            }
            jsonObject.put("lightspotList", jsonArray2);
            jsonObject.put("educationList", jsonArray3);
            jsonObject.put("workList", jsonArray1);

            jsonObject.put("resume_user_id",resume.getResume_user_id());

            // A resume_id of 0 or less is sent as an empty string.
            if (resume_id > 0) {
                jsonObject.put("resume_id",""+resume_id);
            } else {
                jsonObject.put("resume_id","");
            }

            jsonObject.put("name",resume.getName());
            jsonObject.put("sex",resume.getSex());

            // An empty birthday is sent as "1990-01-01".
            jsonObject.put("birthday",resume.getBirthday().isEmpty()? "1990-01-01":resume.getBirthday());
            jsonObject.put("education",resume.getEducation());
            jsonObject.put("WorkTime",resume.getWorkTime());
            jsonObject.put("homeTown_id",resume.getHomeTown_id());
            jsonObject.put("homeTown",resume.getHomeTown());

            jsonObject.put("Address_id",resume.getAddress_id());
            jsonObject.put("address",resume.getAddress());
            jsonObject.put("Hope_PositionNo",resume.getHope_PositionNo());
            jsonObject.put("Hope_Position",resume.getHope_Position());
            jsonObject.put("Hope_salary",resume.getHope_salary());
            jsonObject.put("Hope_welfare",resume.getHope_welfare());
            jsonObject.put("Hope_addressID",resume.getHope_addressID());
            jsonObject.put("Hope_address",resume.getHope_address());
            jsonObject.put("lightspot",resume.getLightspot());
            jsonObject.put("nowSalary",resume.getNowSalary());
            jsonObject.put("marriage",resume.getMarriage());
            jsonObject.put("webchat",resume.getWebchat());
            jsonObject.put("qq",resume.getQq());
            jsonObject.put("email",resume.getEmail());

            jsonObject.put("is_show",quanxian);
            jsonObject.put("is_look",look_ids);
            jsonObject.put("look_type",look_type);
            jsonObject.put("all_area_id",resume.getHopeareaids());
            jsonObject.put("longitude",resume.getLongitude());
            jsonObject.put("latitude",resume.getLatitude());
            String tel = resume.getTel();
            // With no phone number, Tel is sent empty and TelIsShow as "1".
            if (tel == null || tel.isEmpty()){//为空
                jsonObject.put("Tel","");
                jsonObject.put("TelIsShow","1");
            }else{//不为空
                // A telShowByClick of "-1" sends TelIsShow "0". Any other value is passed through
                // as is. telShowByClick must not be null when a phone number is present.
                if (telShowByClick.equals("-1")){//异常
                    jsonObject.put("Tel",tel);
                    jsonObject.put("TelIsShow","0");
                }else{
                    jsonObject.put("Tel",tel);
                    jsonObject.put("TelIsShow",telShowByClick);
                }
            }
            Json_addInfo = jsonObject.toString();
            return Json_addInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Submits only when checkResume passes. An update passes 0 and a new resume passes 88.
     */
    private void sendJianLi() {

        if (checkResume()) {
            if (fromUpdate) {
                sendJianLi(0);
            } else {
                sendJianLi(88);
            }
        }
    }

    /**
     * Saves as a draft by passing 1, after the same checkResume gate.
     */
    private void sendCaoGao(){
        if (checkResume()) {
            sendJianLi(1);
        }
    }

}
