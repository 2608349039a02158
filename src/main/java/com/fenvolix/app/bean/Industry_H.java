/*
 * Turns JSON response text into lists of Industry_H records that hold city, industry and position
 * IDs and names. getListFromResponse picks one of two arrays by a flag and maps each entry. When
 * that yields nothing it falls back to one record built from top-level fields. It then calls
 * removeDuplicate, which drops repeated position IDs and orders the rest by add time, largest
 * first, through compareTo. newInstance maps a "list" array with a wider set of keys instead. Both
 * parsers catch their parse failures and return whatever they built, so callers get an empty or
 * partial list rather than an exception.
 */
package com.fenvolix.app.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Comparable through addtime, which is what Collections.sort in removeDuplicate uses; Serializable
 * so instances can go through Java serialization.
 */
public class Industry_H implements Serializable, Comparable<Industry_H> {
    /**
     * Every String field starts as "" except fatherIndustryID and addtime, which stay null until
     * set; that null is what compareTo checks for.
     */
    private String id = "";
    private String cityID = "";
    private String industryID = "";
    private String fatherID = "";
    private String cityName = "";
    private String industryName = "";
    private String layer = "";
    private String recommend = "";
    private String is_alone = "";

    private String all_name = "";
    private String address = "";
    private String fatherIndustryID;
    private String postionID = "";
    private String postionName = "";
    private String remarkName = "";
    private String addtime;

    /**
     * Public and written straight from the "tjid" key by getListFromResponse; newInstance never
     * sets it, so it stays null there.
     */
    public String tjid;

    /**
     * Returns an empty list unless the top-level "status" is 0; a missing status makes getInt
     * throw JSONException, which the catch turns into an empty result.
     */
    public static ArrayList<Industry_H> getListFromResponse(boolean isQiuZhi, String response){
        ArrayList<Industry_H> industry_hs = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(response);
            int status = object.getInt("status");
            if (status ==0){
                // Both branches map the same per-item keys, spelled "PositonName" and "PositonID";
                // only the array name differs.
                if (isQiuZhi){
                    // getJSONArray throws when the key is missing or not an array, jumping to the
                    // catch with the list empty, so the fallback record below is not added either.
                    JSONArray jobArray = object.getJSONArray("MyJobPosition");
                    if (jobArray.length()>0){
                        for (int i=0;i<jobArray.length();i++){
                            Industry_H industry_h = new Industry_H();
                            JSONObject jsonObject = jobArray.getJSONObject(i);
                            // optString yields "" for an absent key, so missing fields become
                            // empty strings rather than null.
                            industry_h.setCityID(jsonObject.optString("areaID"));
                            industry_h.setCityName(jsonObject.optString("areaName"));
                            industry_h.setIndustryName(jsonObject.optString("Industry"));
                            industry_h.setAddtime(jsonObject.optString("addtime"));
                            industry_h.setIndustryID(jsonObject.optString("Industry_id"));
                            industry_h.setPostionName(jsonObject.optString("PositonName"));
                            industry_h.setPostionID(jsonObject.optString("PositonID"));
                            industry_h.tjid = jsonObject.optString("tjid");
                            industry_hs.add(industry_h);
                        }
                    }
                }else {
                    JSONArray resumArray = object.getJSONArray("MyResumePosition");
                    if (resumArray.length()>0){
                        for (int i=0;i<resumArray.length();i++){
                            Industry_H industry_h = new Industry_H();
                            JSONObject jsonObject = resumArray.getJSONObject(i);
                            industry_h.setCityID(jsonObject.optString("areaID"));
                            industry_h.setCityName(jsonObject.optString("areaName"));
                            industry_h.setIndustryName(jsonObject.optString("Industry"));
                            industry_h.setAddtime(jsonObject.optString("addtime"));
                            industry_h.setIndustryID(jsonObject.optString("Industry_id"));
                            industry_h.setPostionName(jsonObject.optString("PositonName"));
                            industry_h.setPostionID(jsonObject.optString("PositonID"));
                            industry_h.tjid = jsonObject.optString("tjid");
                            industry_hs.add(industry_h);
                        }
                    }
                }

                // Own position, used only when the list is empty
                Industry_H industry_h = new Industry_H();
                // Read from top-level keys prefixed "My", with id forced to "0"; no addtime is
                // set, so it keeps null.
                industry_h.setCityID(object.optString("MyareaID"));
                industry_h.setCityName(object.optString("MyareaName"));
                industry_h.setIndustryName(object.optString("MyIndustry"));
                industry_h.setIndustryID(object.optString("MyIndustry_id"));
                industry_h.setPostionID(object.optString("MyPositonID"));
                industry_h.setPostionName(object.optString("MyPositonName"));
                industry_h.setId("0");
                
                // Example: status 0 with an empty "MyJobPosition" array returns a one-element list
                // holding just this record.
                if (industry_hs.size() == 0) {
                    industry_hs.add(industry_h);
                }
                // Also runs on the single fallback record, where there is nothing to remove or
                // reorder.
                industry_hs = removeDuplicate(industry_hs);
            }
        } catch (JSONException e) {
            // A failure inside the loop returns the items added so far without deduplication or
            // sorting, because removeDuplicate is never reached.
            e.printStackTrace();
        }

        return industry_hs;
    }

    /**
     * Keeps the first occurrence of each postionID, changing the given list in place and returning
     * that same list. Example with IDs A,B,A,C,B: i=0 removes index 2 giving A,B,C,B; i=1 removes
     * index 3 giving A,B,C.
     */
    private static ArrayList<Industry_H> removeDuplicate(ArrayList<Industry_H> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            // j walks down from the end so a removal never shifts an index still to be checked;
            // list.size() is re-read on each pass, so the bounds track the shrinking list.
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getPostionID().equals(list.get(i).getPostionID())) {
                    list.remove(j);
                }
            }
        }
        // Sorts ascending by addtime compared as text, not as dates: "9" sorts after "10" because
        // '9' is greater than '1'.
        Collections.sort(list);
        // Reversing the ascending order puts the largest addtime text first.
        Collections.reverse(list);
        return list;
    }

    /**
     * Every key read gets an explicit "" default. all_name is always set to "", while
     * fatherIndustryID, remarkName, addtime and tjid are not touched, so addtime stays null on
     * these records.
     */
    public static ArrayList<Industry_H> newInstance(String sData) {
        ArrayList<Industry_H> list = new ArrayList<Industry_H>();
        try {
            JSONObject jObject = new JSONObject(sData);
            // A missing "list" key or a non-object element ends parsing in the catch; elements
            // added before the failure are kept and returned.
            JSONArray jsonArray = jObject.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                Industry_H h = new Industry_H();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                h.setId(jsonObject.optString("id", ""));
                h.setCityID(jsonObject.optString("cityID", ""));
                h.setIndustryID(jsonObject.optString("industryID", ""));
                h.setFatherID(jsonObject.optString("fatherID", ""));
                h.setCityName(jsonObject.optString("cityName", ""));
                h.setIndustryName(jsonObject.optString("industryName", ""));
                h.setLayer(jsonObject.optString("layer", ""));
                h.setRecommend(jsonObject.optString("recommend", ""));
                h.setIs_alone(jsonObject.optString("is_alone", ""));
                h.setAddress(jsonObject.optString("address", ""));
                h.setAll_name("");
                // Reads "positionID" and "positionName" here, unlike the "PositonID" and
                // "PositonName" keys read by getListFromResponse.
                h.setPostionID(jsonObject.optString("positionID", ""));
                h.setPostionName(jsonObject.optString("positionName", ""));
                list.add(h);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getAll_name() {
        return all_name;
    }

    public void setAll_name(String all_name) {
        this.all_name = all_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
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

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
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

    public String getIs_alone() {
        return is_alone;
    }

    public void setIs_alone(String is_alone) {
        this.is_alone = is_alone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFatherIndustryID() {
        return fatherIndustryID;
    }

    public void setFatherIndustryID(String fatherIndustryID) {
        this.fatherIndustryID = fatherIndustryID;
    }

    public String getPostionID() {
        return postionID;
    }

    public void setPostionID(String postionID) {
        this.postionID = postionID;
    }

    public String getPostionName() {
        return postionName;
    }

    public void setPostionName(String postionName) {
        this.postionName = postionName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    @Override
    public String toString() {
        // Leaves out addtime and tjid, so two records that differ only there print the same.
        return "Industry_H{" +
                "id='" + id + '\'' +
                ", cityID='" + cityID + '\'' +
                ", industryID='" + industryID + '\'' +
                ", fatherID='" + fatherID + '\'' +
                ", cityName='" + cityName + '\'' +
                ", industryName='" + industryName + '\'' +
                ", layer='" + layer + '\'' +
                ", recommend='" + recommend + '\'' +
                ", is_alone='" + is_alone + '\'' +
                ", all_name='" + all_name + '\'' +
                ", address='" + address + '\'' +
                ", fatherIndustryID='" + fatherIndustryID + '\'' +
                ", postionID='" + postionID + '\'' +
                ", postionName='" + postionName + '\'' +
                ", remarkName='" + remarkName + '\'' +
                '}';
    }

    /**
     * Orders by add time; entries without an add time compare as smaller.
     */
    @Override
    public int compareTo(@NonNull Industry_H o) {
        // Returns -1 whenever either addtime is null, including when only o's is null; otherwise
        // String.compareTo orders the two texts character by character.
        if (this.getAddtime() != null && o.getAddtime() != null){
            return (this.getAddtime().compareTo(o.getAddtime()));
        }else {
            return -1;
        }
    }
}
