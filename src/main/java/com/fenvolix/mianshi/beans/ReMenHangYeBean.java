/*
 * Parses a JSON string whose "list" array holds one entry for each element into ReMenHangYeBean
 * objects, copying nine keys from each element into string fields. The static newInstance method
 * does the parsing, and the rest are accessors. Parsing stops at the first exception and returns
 * the beans built so far, never null.
 */
package com.fenvolix.mianshi.beans;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every value is kept as a String, including IDs, layer and hotCount. optString turns a JSON
 * number such as 12 into "12", so callers must parse it back for arithmetic or numeric sorting.
 */
public class ReMenHangYeBean implements Serializable {


    private String id;
    private String industryID;
    private String fatherID;
    private String industryName;
    private String layer;
    private String recommend;
    private String address;
    private String hotCount;
    private String rowNumber;


    /**
     * Each element gets a new bean, and any missing key leaves "" in that field. For an input of
     * {"list":[{"id":3}]}, the result is one bean with id "3" and every other field "".
     */
    public static ArrayList<ReMenHangYeBean> newInstance(String str) {
        ArrayList<ReMenHangYeBean> reMenGongSiBeans = new ArrayList<ReMenHangYeBean>();
        try {
            JSONObject dataJson = new JSONObject(str);//data
            // A missing "list" key or a non-array value throws here, so the method returns an
            // empty list.
            JSONArray jsonArray = dataJson.getJSONArray("list");//list
            for (int i = 0; i < jsonArray.length(); i++) {
                ReMenHangYeBean reMenGongSiBean = new ReMenHangYeBean();
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                reMenGongSiBean.setId(jsonObject1.optString("id"));
                reMenGongSiBean.setIndustryID(jsonObject1.optString("industryID"));
                reMenGongSiBean.setFatherID(jsonObject1.optString("fatherID"));
                reMenGongSiBean.setIndustryName(jsonObject1.optString("industryName"));
                reMenGongSiBean.setLayer(jsonObject1.optString("layer"));
                reMenGongSiBean.setRecommend(jsonObject1.optString("recommend"));
                reMenGongSiBean.setAddress(jsonObject1.optString("address"));
                reMenGongSiBean.setHotCount(jsonObject1.optString("hotCount"));
                reMenGongSiBean.setRowNumber(jsonObject1.optString("rowNumber"));

                // Beans are added in array order, after all nine fields are set.
                reMenGongSiBeans.add(reMenGongSiBean);
            }
        } catch (Exception e) {
            // The error is only printed, so the caller cannot tell a failed parse from an empty
            // list.
            e.printStackTrace();
        }
        return reMenGongSiBeans;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndustryID() {
        return industryID;
    }

    public void setIndustryID(String industryID) {
        this.industryID = industryID;
    }

    public String getFatherID() {
        return fatherID;
    }

    public void setFatherID(String fatherID) {
        this.fatherID = fatherID;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getLayer() {
        return layer;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHotCount() {
        return hotCount;
    }

    public void setHotCount(String hotCount) {
        this.hotCount = hotCount;
    }

    public String getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(String rowNumber) {
        this.rowNumber = rowNumber;
    }

}
