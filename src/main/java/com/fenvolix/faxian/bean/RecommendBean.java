/*
 * Parses the job-recommendation replies into RecommendBean lists: an industry catalogue, the
 * user's job or resume subscriptions, and a count of those subscriptions. The subscription parsers
 * read the "MyJobPosition" and/or "MyResumePosition" arrays. They may add one entry built from the
 * top-level "My*" profile fields when those arrays yield nothing. They then pass the list to
 * removeDuplicate, which keeps the first entry per industry_id and orders the rest newest first
 * via compareTo on addtime. Each parser catches JSONException, prints it and returns what it has,
 * so a JSON error yields 0 or an empty or partial list.
 */
package com.fenvolix.faxian.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendBean implements Serializable, Comparable<RecommendBean> {
    /**
     * "0" for entries read from a position array, "1" for the single entry built from the
     * top-level profile fields.
     */
    private String selfAd;
    private String areaID;//地区ID
    private String areaName;//地区name
    private String addtime;//更新时间
    private String industry;//行业
    private String industry_id;//行业id
    private String positonid;//岗位ID
    private String positonname;//岗位name
    /**
     * remark, leftPosition and rightPosition are not filled by any parser in this class; they hold
     * null and 0 until a caller sets them.
     */
    private String remark;
    private int leftPosition;
    private int rightPosition;

    public RecommendBean() {
    }

    /**
     * 得到【行业】集合
     *
     * @param result {msg":"获取成功","status":0,"list":[{"industryName":"金融","industryID":1}]}
     * @return 行业集合
     */
    public static List<RecommendBean> getListFromIndustry(String result) {
        // Each element becomes a bean with only industry_id and industry taken from the reply. The
        // positon fields are forced to "", while areaID, addtime and selfAd stay null. This list
        // is neither deduplicated nor sorted, so its order follows the reply.
        List<RecommendBean> list = new ArrayList<RecommendBean>();
        try {
            JSONArray ja = new JSONObject(result).getJSONArray("list");
            for (int i = 0; i < ja.length(); i++) {
                RecommendBean bean = new RecommendBean();
                JSONObject json = ja.getJSONObject(i);
                bean.setIndustry_id(json.optString("industryID", ""));
                bean.setPositonid("");
                bean.setPositonname("");
                bean.setIndustry(json.optString("industryName", ""));
                list.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 得到个人或职通车的条数
     *
     * @param isQiuZhi 是否求职
     * @return 个人或职通车的条数
     */
    public static int getJobCountOrResumeCount(boolean isQiuZhi,String result){
        // The result is just the length of the chosen array. It stays 0 when status is not 0, or
        // when the array is absent, because getJSONArray then throws and the catch leaves
        // result_int at 0.
        int result_int = 0;
        try {
            JSONObject json = new JSONObject(result);
            int status = json.getInt("status");
            if(status == 0){
                if (isQiuZhi) {
                    JSONArray MyJobPosition = json.getJSONArray("MyJobPosition");
                    if(MyJobPosition.length() > 0){
                        result_int = MyJobPosition.length();
                    }
                } else {
                    JSONArray MyResumePosition = json.getJSONArray("MyResumePosition");
                    if(MyResumePosition.length() > 0){
                        result_int = MyResumePosition.length();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result_int;
    }

    /**
     * 得到【个人或职通车】集合
     *
     * @param isQiuZhi 是否求职
     * @param result   {"msg":"获取成功","MyareaName":"天河","MyPositonID":"","MyIndustry":"常用","MyareaID":"44010601","status":0,"MyJobPosition":[{"addtime":"2016-06-11 14:50:38","areaName":"天河","PositonID":"","areaID":"44010601","Industry":"金融","Industry_id":"1","PositonName":""}],"MyResumePosition":[],"MyPositonName":"","MyIndustry_id":""}
     * @return 个人或职通车 集合
     */
    public static List<RecommendBean> getListFromResponse(boolean isQiuZhi, String result) {
        List<RecommendBean> list = new ArrayList<RecommendBean>();
        try {
            JSONObject json = new JSONObject(result);
            int status = json.getInt("status");
            // A status other than 0 skips all parsing, so the list stays empty and removeDuplicate
            // returns it unchanged.
            if (status == 0) {
                // isQiuZhi selects the single array that is read; the other array is ignored even
                // when present.
                if (isQiuZhi) {
                    JSONArray ja = json.getJSONArray("MyJobPosition");
                    if (ja.length() > 0) {
                        for (int i = 0; i < ja.length(); i++) {
                            RecommendBean bean = new RecommendBean();
                            JSONObject json1 = ja.getJSONObject(i);
                            bean.setAreaID(json1.optString("areaID"));
                            bean.setAreaName(json1.optString("areaName"));
                            bean.setAddtime(json1.optString("addtime"));
                            bean.setIndustry(json1.optString("Industry"));
                            bean.setIndustry_id(json1.optString("Industry_id"));
                            bean.setPositonname(json1.optString("PositonName"));
                            bean.setPositonid(json1.optString("PositonID"));
                            bean.setSelfAd("0");
                            list.add(bean);
                        }
                    }
                } else {
                    JSONArray ja = json.getJSONArray("MyResumePosition");
                    if (ja.length() > 0) {

                        for (int i = 0; i < ja.length(); i++) {
                            RecommendBean bean = new RecommendBean();
                            JSONObject json1 = ja.getJSONObject(i);
                            bean.setAreaID(json1.optString("areaID"));
                            bean.setAreaName(json1.optString("areaName"));
                            bean.setAddtime(json1.optString("addtime"));
                            bean.setIndustry(json1.optString("Industry"));
                            bean.setIndustry_id(json1.optString("Industry_id"));
                            bean.setPositonname(json1.optString("PositonName"));
                            bean.setPositonid(json1.optString("PositonID"));
                            bean.setSelfAd("0");
                            list.add(bean);
                        }
                    }
                }

                // This profile entry has addtime "" and selfAd "1" and serves only as a fallback.
                // It is added when the chosen array gave no entries and MyIndustry is neither
                // empty nor "常用". With the sample reply above, MyJobPosition has one element, so
                // for isQiuZhi true the fallback is skipped. For false, the empty MyResumePosition
                // would let it in, but MyIndustry is "常用", so it is skipped too.
                RecommendBean bean = new RecommendBean();
                bean.setAreaID(json.optString("MyareaID"));
                bean.setAreaName(json.optString("MyareaName"));
                bean.setAddtime("");
                bean.setSelfAd("1");
                bean.setIndustry(json.optString("MyIndustry"));
                bean.setIndustry_id(json.optString("MyIndustry_id"));
                bean.setPositonid(json.optString("MyPositonID"));
                bean.setPositonname(json.optString("MyPositonName"));
                if (!bean.getIndustry().equals("常用") && !bean.getIndustry().isEmpty()&&list.size() == 0) {
                    list.add(bean);
                }
            }
            // Runs only when parsing finished without error; a JSONException partway through jumps
            // past this call, so the caller gets whatever was collected without deduplication or
            // sorting.
            list = removeDuplicate(list);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same as the two-argument form, but reads both arrays into one list, job positions first and
     * then resume positions, so the fallback profile entry is added only when both are empty.
     * Because getJSONArray is used, the reply must carry both keys. If MyResumePosition is
     * missing, the job entries already collected are returned unsorted and with duplicates.
     */
    public static List<RecommendBean> getListFromResponse(String result) {
        List<RecommendBean> list = new ArrayList<RecommendBean>();
        try {
            JSONObject json = new JSONObject(result);
            int status = json.getInt("status");
            if (status == 0) {
                    JSONArray ja = json.getJSONArray("MyJobPosition");
                    if (ja.length() > 0) {
                        for (int i = 0; i < ja.length(); i++) {
                            RecommendBean bean = new RecommendBean();
                            JSONObject json1 = ja.getJSONObject(i);
                            bean.setAreaID(json1.optString("areaID"));
                            bean.setAreaName(json1.optString("areaName"));
                            bean.setAddtime(json1.optString("addtime"));
                            bean.setIndustry(json1.optString("Industry"));
                            bean.setIndustry_id(json1.optString("Industry_id"));
                            bean.setPositonname(json1.optString("PositonName"));
                            bean.setPositonid(json1.optString("PositonID"));
                            bean.setSelfAd("0");
                            list.add(bean);
                        }
                    }

                    JSONArray ja1 = json.getJSONArray("MyResumePosition");
                    if (ja1.length() > 0) {

                        for (int i = 0; i < ja1.length(); i++) {
                            RecommendBean bean = new RecommendBean();
                            JSONObject json1 = ja1.getJSONObject(i);
                            bean.setAreaID(json1.optString("areaID"));
                            bean.setAreaName(json1.optString("areaName"));
                            bean.setAddtime(json1.optString("addtime"));
                            bean.setIndustry(json1.optString("Industry"));
                            bean.setIndustry_id(json1.optString("Industry_id"));
                            bean.setPositonname(json1.optString("PositonName"));
                            bean.setPositonid(json1.optString("PositonID"));
                            bean.setSelfAd("0");
                            list.add(bean);
                        }
                    }

                RecommendBean bean = new RecommendBean();
                bean.setAreaID(json.optString("MyareaID"));
                bean.setAreaName(json.optString("MyareaName"));
                bean.setAddtime("");
                bean.setSelfAd("1");
                bean.setIndustry(json.optString("MyIndustry"));
                bean.setIndustry_id(json.optString("MyIndustry_id"));
                bean.setPositonid(json.optString("MyPositonID"));
                bean.setPositonname(json.optString("MyPositonName"));
                if (!bean.getIndustry().equals("常用") && !bean.getIndustry().isEmpty()&&list.size() == 0) {
                    list.add(bean);
                }
            }
            list = removeDuplicate(list);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Removes later entries that repeat an earlier industry_id, then sorts by addtime ascending
     * and reverses, giving newest first for fixed-width "yyyy-MM-dd HH:mm:ss" strings. j runs from
     * the end down to i+1 so a removal never shifts an index still to be checked. For industry_ids
     * [1,2,1,1] with i=0, j removes indexes 3 and 2, leaving [1,2]. The sort is stable and then
     * reversed, so entries with equal addtime end up in reverse input order. The passed list is
     * changed in place and the same instance is returned.
     */
    private static List<RecommendBean> removeDuplicate(List<RecommendBean> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getIndustry_id().equals(list.get(i).getIndustry_id())) {
                    list.remove(j);
                }
            }
        }
        Collections.sort(list);
        Collections.reverse(list);
        return list;
    }

    public String getSelfAd() {
        return selfAd;
    }

    public void setSelfAd(String selfAd) {
        this.selfAd = selfAd;
    }

    public String getAreaID() {
        return areaID;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public String getPositonid() {
        return positonid;
    }

    public void setPositonid(String positonid) {
        this.positonid = positonid;
    }

    public String getPositonname() {
        return positonname;
    }

    public void setPositonname(String positonname) {
        this.positonname = positonname;
    }

    public int getLeftPosition() {
        return leftPosition;
    }

    public void setLeftPosition(int leftPosition) {
        this.leftPosition = leftPosition;
    }

    public int getRightPosition() {
        return rightPosition;
    }

    public void setRightPosition(int rightPosition) {
        this.rightPosition = rightPosition;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        return "RecommendBean{" +
                "leftPosition=" + leftPosition +
                ", rightPosition=" + rightPosition +
                ", areaID='" + areaID + '\'' +
                ", areaName='" + areaName + '\'' +
                ", addtime='" + addtime + '\'' +
                ", remark='" + remark + '\'' +
                ", industry='" + industry + '\'' +
                ", industry_id='" + industry_id + '\'' +
                ", positonid='" + positonid + '\'' +
                ", positonname='" + positonname + '\'' +
                '}';
    }

    @Override
    public int compareTo(@NonNull RecommendBean recommendBean) {
        return getAddtime().compareTo(recommendBean.getAddtime());
    }
}
