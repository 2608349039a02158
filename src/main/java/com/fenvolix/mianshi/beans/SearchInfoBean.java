/*
 * Converts a search-result JSON payload into a flat list of SearchInfoBean entries and back again.
 * newInstance reads the "list" array as type-0 entries and, only when flag is 4, also the
 * "comlist" array as type-1 entries. getJsonData writes the same keys, so its output can be read
 * again by newInstance with the same flag. The flag passed in is stored on every entry, and the
 * type decides which array an entry is written to.
 */
package com.fenvolix.mianshi.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查找关键字信息bean
 */
public class SearchInfoBean implements Serializable {

    /**
     * Defaults to 3, but newInstance overwrites it with its flag argument on each entry it builds.
     */
    private int flag = 3;//标记

    /**
     * Parse errors are printed and swallowed. The caller gets the entries added before the
     * failure, or an empty list if the string is not a JSON object with a "list" array.
     */
    public static ArrayList<SearchInfoBean> newInstance(int flag, String postionString){
        ArrayList<SearchInfoBean> searchInfos = new ArrayList<>();
        try {
            JSONObject result_json = new JSONObject(postionString);
            JSONArray jsoArray = result_json.getJSONArray("list");
            for (int i = 0; i < jsoArray.length(); i++) {
                JSONObject object = jsoArray.getJSONObject(i);
                SearchInfoBean searchInfo = new SearchInfoBean();
                searchInfo.setFather_pos_id(object.optString("fatherID"));
                searchInfo.setPos_id(object.optString("positionID"));
                searchInfo.setPos_name(object.optString("positionName"));
                // count arrives as a string. A missing or non-numeric value makes parseInt throw,
                // which ends parsing at this entry and drops it and all later ones.
                searchInfo.setPos_count(Integer.parseInt(object.optString("count")));
                searchInfo.setType(0);
                searchInfo.setFlag(flag);
                searchInfos.add(searchInfo);
            }
            // With any other flag, a "comlist" array is ignored even if it is present.
            if(flag==4){
                //企业
                JSONArray jsoArray_com = result_json.getJSONArray("comlist");
                for (int i = 0; i < jsoArray_com.length(); i++) {
                    JSONObject object = jsoArray_com.getJSONObject(i);
                    SearchInfoBean searchInfo = new SearchInfoBean();
                    // Enterprise rows carry no parent, so "-1" marks them; getJsonData does not
                    // write this value back.
                    searchInfo.setFather_pos_id("-1");
                    searchInfo.setPos_id(object.optString("ep_id"));
                    searchInfo.setPos_name(object.optString("enterprise_name"));
                    searchInfo.setPos_count(Integer.parseInt(object.optString("count")));
                    searchInfo.setType(1);
                    searchInfo.setFlag(flag);
                    searchInfos.add(searchInfo);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return searchInfos;
    }



    private String pos_id;
    private String father_pos_id;
    private String pos_name;
    private int pos_count;
    private int type = 0;//标记是 0职位  1是 企业
    public String getPos_id() {
        return pos_id;
    }

    public void setPos_id(String pos_id) {
        this.pos_id = pos_id;
    }

    public String getFather_pos_id() {
        return father_pos_id;
    }

    public void setFather_pos_id(String father_pos_id) {
        this.father_pos_id = father_pos_id;
    }

    public String getPos_name() {
        return pos_name;
    }

    public void setPos_name(String pos_name) {
        this.pos_name = pos_name;
    }

    public int getPos_count() {
        return pos_count;
    }

    public void setPos_count(int pos_count) {
        this.pos_count = pos_count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * 返回一个json字符串
     * @param flag
     * @param searcInfos
     * @return
     */
    public static String getJsonData(int flag, List<SearchInfoBean> searcInfos) {
        // Stays "" for an empty list or on a write error, so callers get an empty string rather
        // than null.
        String sendData = "";

        if (searcInfos.size() != 0) {
            try {
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                JSONArray jsonArray_enterprise = new JSONArray();

                for (SearchInfoBean searchInfoBean : searcInfos) {
                    JSONObject searcInfo = new JSONObject();
                    // Any type other than 0 goes to the enterprise array.
                    if (searchInfoBean.getType() == 0) {//职位
                        searcInfo.put("fatherID", searchInfoBean.getFather_pos_id());
                        searcInfo.put("positionID", searchInfoBean.getPos_id());
                        searcInfo.put("positionName", searchInfoBean.getPos_name());
                        // Written as a string, so 12 becomes "12", which is the string form
                        // newInstance parses back.
                        searcInfo.put("count", "" + searchInfoBean.getPos_count());
                        jsonArray.put(searcInfo);
                    } else {//企业
                        searcInfo.put("ep_id", searchInfoBean.getPos_id());
                        searcInfo.put("enterprise_name", searchInfoBean.getPos_name());
                        searcInfo.put("count", "" + searchInfoBean.getPos_count());
                        jsonArray_enterprise.put(searcInfo);
                    }
                }
                jsonObject.put("list", jsonArray);
                // For other flags, enterprise entries are collected but left out of the output, so
                // they are lost on a round trip.
                if (flag == 4) {
                    jsonObject.put("comlist", jsonArray_enterprise);
                }
                sendData = jsonObject.toString();
            } catch (Exception e) {
                sendData = "";
                e.printStackTrace();
            }
        }
        return sendData;
    }
}
