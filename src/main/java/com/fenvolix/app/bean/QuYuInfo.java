/*
 * Holds one node of an area hierarchy (ids, parent link, layer, names and coordinates, all kept as
 * strings) and builds it from server JSON. newInstance turns the "list" array of a response into
 * nodes, and getFatherInfo reads a single top-level object into one node. Both use the same keys
 * and fallbacks, and both then seed tempCityName from cityName. setInfo copies every field from
 * another node into this one, and toString renders the fields as a JSON-style string. A parse
 * error is printed and swallowed, leaving an empty or partial list, or a node with default values.
 */
package com.fenvolix.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuYuInfo implements Serializable {
    private String longitude="0.0";// 坐标点经度值
    private String latitude="0.0";// 坐标点纬度值

    /**
     * These five start as empty strings, so an instance that never went through a parser still has
     * non-null id, cityID, fatherID, cityName and layer.
     */
    private String id = "";
    private String cityID = "";
    private String fatherID = "";
    private String cityName = "";
    private String layer = "";
    /**
     * These five start as null. Neither parser fills isFather; only setIsFather or setInfo change
     * it.
     */
    private String fatherName;
    private String isFather;
    private String isEnd;
    private String fid;
    private String tempCityName;
    private String cityAllName = "";//城市全称
    private String quyuAllID;//当前区域所属所有ID

    //返回有子节点信息集合
    public static ArrayList<QuYuInfo> newInstance(String json) {
        // The result list is created before parsing, so a failure partway through still returns
        // the nodes added so far, or an empty list if no element was read.
        ArrayList<QuYuInfo> quYuInfos = new ArrayList<QuYuInfo>();
        try {
            // The nodes come from the "list" array, not from the top-level object; a missing or
            // non-array "list" throws here and yields an empty result.
            JSONArray jsonArray = new JSONObject(json).getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                QuYuInfo quYuInfo = new QuYuInfo();
                JSONObject object = jsonArray.getJSONObject(i);
                quYuInfo.setId(object.optString("id",""));
                quYuInfo.setCityID(object.optString("cityID",""));
                quYuInfo.setFatherID(object.optString("fatherID",""));
                quYuInfo.setCityName(object.optString("cityName",""));
                quYuInfo.setLayer(object.optString("layer",""));
                // The JSON keys differ from the field names here and below: "fathername",
                // "is_end", "fullname", "fullid", "lon" and "lat".
                quYuInfo.setFatherName(object.optString("fathername",""));
                quYuInfo.setIsEnd(object.optString("is_end",""));
                quYuInfo.setFid(object.optString("fid",""));
                quYuInfo.setCityAllName(object.optString("fullname", ""));
                // A missing fullid falls back to "0", while the other ids fall back to an empty
                // string.
                quYuInfo.setQuyuAllID(object.optString("fullid","0"));
                // For example, an element {"cityName":"X","lon":"116.4"} gives longitude "116.4",
                // latitude "0.0", quyuAllID "0" and tempCityName "X".
                quYuInfo.setLongitude(object.optString("lon","0.0"));
                quYuInfo.setLatitude(object.optString("lat","0.0"));
                // tempCityName starts as a copy of the parsed cityName, so the two can later
                // differ only if one of them is set separately.
                quYuInfo.setTempCityName(quYuInfo.getCityName());
                quYuInfos.add(quYuInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return quYuInfos;
    }

    //获取当前节点信息,
    public static QuYuInfo getFatherInfo(String json) {
        // Reads the top-level object itself rather than a "list" entry; if parsing fails, the node
        // keeps its field defaults, such as id "" and longitude "0.0".
        QuYuInfo quYuInfo = new QuYuInfo();
        try {
            JSONObject object = new JSONObject(json);
            quYuInfo.setId(object.optString("id",""));
            quYuInfo.setCityID(object.optString("cityID",""));
            quYuInfo.setFatherID(object.optString("fatherID",""));
            quYuInfo.setCityName(object.optString("cityName",""));
            quYuInfo.setLayer(object.optString("layer",""));
            quYuInfo.setFatherName(object.optString("fathername",""));
            quYuInfo.setIsEnd(object.optString("is_end",""));
            quYuInfo.setFid(object.optString("fid",""));
            quYuInfo.setCityAllName(object.optString("fullname", ""));
            quYuInfo.setQuyuAllID(object.optString("fullid","0"));
            quYuInfo.setLongitude(object.optString("lon","0.0"));
            quYuInfo.setLatitude(object.optString("lat","0.0"));
            quYuInfo.setTempCityName(quYuInfo.getCityName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return quYuInfo;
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

    public String getLayer() {
        return layer;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getIsFather() {
        return isFather;
    }

    public void setIsFather(String isFather) {
        this.isFather = isFather;
    }

    public String getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getQuyuAllID() {
        return quyuAllID;
    }

    public void setQuyuAllID(String quyuAllID) {
        this.quyuAllID = quyuAllID;
    }

    /**
     * Overwrites all fourteen fields with those of info, including isFather, which the parsers
     * leave unset. A null info throws NullPointerException at the first getter.
     */
    public void setInfo(QuYuInfo info) {
        setId(info.getId());
        setCityID(info.getCityID());
        setFatherID(info.getFatherID());
        setCityName(info.getCityName());
        setLayer(info.getLayer());
        setFatherName(info.getFatherName());
        setIsFather(info.getIsFather());
        setIsEnd(info.getIsEnd());
        setFid(info.getFid());
        setTempCityName(info.getTempCityName());
        setCityAllName(info.getCityAllName());
        setQuyuAllID(info.getQuyuAllID());
        setLongitude(info.getLongitude());
        setLatitude(info.getLatitude());
    }

    public String getTempCityName() {
        return tempCityName;
    }

    public void setTempCityName(String tempCityName) {
        this.tempCityName = tempCityName;
    }

    public String getCityAllName() {
        return cityAllName;
    }

    public void setCityAllName(String cityAllName) {
        this.cityAllName = cityAllName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        // Each field is written as a quoted string in a fixed order. A null field shows as "null"
        // inside quotes, because StringBuilder appends the text null for a null String.
        final StringBuilder sb = new StringBuilder("{");
        sb.append("\"id\":\"")
                .append(id).append('\"');
        sb.append(",\"cityID\":\"")
                .append(cityID).append('\"');
        sb.append(",\"fatherID\":\"")
                .append(fatherID).append('\"');
        sb.append(",\"cityName\":\"")
                .append(cityName).append('\"');
        sb.append(",\"layer\":\"")
                .append(layer).append('\"');
        sb.append(",\"fatherName\":\"")
                .append(fatherName).append('\"');
        sb.append(",\"isFather\":\"")
                .append(isFather).append('\"');
        sb.append(",\"isEnd\":\"")
                .append(isEnd).append('\"');
        sb.append(",\"fid\":\"")
                .append(fid).append('\"');
        sb.append(",\"tempCityName\":\"")
                .append(tempCityName).append('\"');
        sb.append(",\"cityAllName\":\"")
                .append(cityAllName).append('\"');
        sb.append(",\"quyuAllID\":\"")
                .append(quyuAllID).append('\"');
        sb.append(",\"longitude\":\"")
                .append(longitude).append('\"');
        sb.append(",\"latitude\":\"")
                .append(latitude).append('\"');
        sb.append('}');
        return sb.toString();
    }
}
