/*
 * Parses one page of list results from JSON into a serializable holder of a page index and a list
 * of QianLiMaBean entries; newInstance does the parsing, and the getters and setters only store or
 * return references.
 */
package com.fenvolix.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QianLiMaAllBean implements Serializable {
    private String PageIndex;
    private ArrayList<QianLiMaBean> list;

    public QianLiMaAllBean() {
    }

    /**
     * "PageIndex" is read with optString, so it becomes "" when absent, while a missing "list"
     * makes getJSONArray throw and the catch leaves an empty list. A failure partway, e.g. element
     * 2 not being an object, keeps elements 0 and 1.
     */
    public static QianLiMaAllBean newInstance(String jsonstring) {
        QianLiMaAllBean qianlimaallbean = new QianLiMaAllBean();
        ArrayList<QianLiMaBean> qianlimabeans = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonstring);
            qianlimaallbean.setPageIndex(jsonObject.optString("PageIndex"));
            JSONArray arry = jsonObject.getJSONArray("list");
            for (int i = 0; i < arry.length(); i++) {
                QianLiMaBean bean = new QianLiMaBean();
                JSONObject jsonObjects = arry.getJSONObject(i);
                bean.setId(jsonObjects.optString("id"));
                bean.setUser_id(jsonObjects.optString("user_id"));
                bean.setEpName(jsonObjects.optString("epName"));
                bean.setLogo(jsonObjects.optString("logo"));
                bean.setSalary(jsonObjects.optString("salary"));
                bean.setJobPositon(jsonObjects.optString("jobPositon"));
                bean.setDistanceTime(jsonObjects.optString("DistanceTime"));
                bean.setEp_id(jsonObjects.optString("ep_id"));
                // Index i always equals the current size here, so add(i, bean) appends; e.g. the
                // third element goes to index 2.
                qianlimabeans.add(i, bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        qianlimaallbean.setList(qianlimabeans);
        return qianlimaallbean;
    }

    public ArrayList<QianLiMaBean> getList() {
        return list;
    }

    public void setList(ArrayList<QianLiMaBean> list) {
        this.list = list;
    }

    public String getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(String pageIndex) {
        PageIndex = pageIndex;
    }
}
