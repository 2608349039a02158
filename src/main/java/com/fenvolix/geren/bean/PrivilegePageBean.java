/*
 * Turns the membership-page JSON response into a single PrivilegePageBean. It holds the member
 * flag, two display strings, type and time strings, a list of VipPrice options from "VIP_TypeList"
 * and a list of NieSquaredInfo entries from "TeQuanList". getThisFromResponse returns null when
 * "status" is not 0. Both lists stay null when their arrays are empty.
 */
package com.fenvolix.geren.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivilegePageBean {

    /**
     * Read with getInt, so the response must carry an integer "is_VIP" for parsing to continue.
     */
    private int is_VIP;
    private String str;
    private String str2;
    private String vip_type;
    private String b_time;
    private String e_time;
    /**
     * Null unless the response held at least one VIP_TypeList entry; the same holds for TeQuanList
     * below.
     */
    private List<VipPrice> VIP_TypeList;
    private List<NieSquaredInfo> TeQuanList;

    public int getIs_VIP() {
        return is_VIP;
    }

    public void setIs_VIP(int is_VIP) {
        this.is_VIP = is_VIP;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getStr2() {
        return str2;
    }

    public void setStr2(String str2) {
        this.str2 = str2;
    }

    public String getVip_type() {
        return vip_type;
    }

    public void setVip_type(String vip_type) {
        this.vip_type = vip_type;
    }

    public String getB_time() {
        return b_time;
    }

    public void setB_time(String b_time) {
        this.b_time = b_time;
    }

    public String getE_time() {
        return e_time;
    }

    public void setE_time(String e_time) {
        this.e_time = e_time;
    }

    public List<VipPrice> getVIP_TypeList() {
        return VIP_TypeList;
    }

    public void setVIP_TypeList(List<VipPrice> VIP_TypeList) {
        this.VIP_TypeList = VIP_TypeList;
    }

    public List<NieSquaredInfo> getTeQuanList() {
        return TeQuanList;
    }

    public void setTeQuanList(List<NieSquaredInfo> teQuanList) {
        TeQuanList = teQuanList;
    }

    /**
     * Three outcomes: a filled bean on status 0, null on any other status, or a partly filled bean
     * when a JSONException occurs after the bean was created. On invalid JSON that partly filled
     * bean has every field at its default.
     */
    public static PrivilegePageBean getThisFromResponse(String response) {
        PrivilegePageBean pageBean = new PrivilegePageBean();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Success here is status 0, unlike the job-list parser, which accepts 1.
            if (jsonObject.getInt("status") == 0) {
                pageBean.setIs_VIP(jsonObject.getInt("is_VIP"));
                pageBean.setStr(jsonObject.optString("str"));
                pageBean.setStr2(jsonObject.optString("str2"));
                pageBean.setVip_type(jsonObject.optString("vip_type"));
                pageBean.setB_time(jsonObject.optString("b_time")==null?"":jsonObject.optString("b_time"));
                pageBean.setE_time(jsonObject.optString("e_time")==null?"":jsonObject.optString("e_time"));
                // Both arrays must exist. A missing "VIP_TypeList" throws before TeQuanList is
                // read, leaving the flags and strings set and both lists null.
                JSONArray VIP_TypeList = jsonObject.getJSONArray("VIP_TypeList");
                if (VIP_TypeList.length() > 0) {
                    List<VipPrice> vipPriceList = new ArrayList<>();
                    for (int i = 0; i < VIP_TypeList.length(); i ++) {
                        VipPrice vipPrice = new VipPrice();
                        JSONObject item = VIP_TypeList.getJSONObject(i);
                        vipPrice.setId(item.optString("id"));
                        vipPrice.setVipName(item.optString("vip_name"));
                        vipPrice.setOriginalPrice(item.optString("original_price"));
                        // The "discount" key is what fills nowPrice; "original_price" fills
                        // originalPrice.
                        vipPrice.setNowPrice(item.optString("discount"));
                        vipPrice.setTq_str(item.optString("tq_str"));
                        // "sort" is required on every item. If any item lacks it, that whole list
                        // is left unset, because the list is assigned only after the loop.
                        vipPrice.setSort(item.getInt("sort"));
                        vipPrice.setIs_show(item.optString("is_show"));
                        vipPrice.setDayscount(item.optString("dayscount"));
                        vipPriceList.add(vipPrice);
                    }
                    pageBean.setVIP_TypeList(vipPriceList);
                }
                JSONArray TeQuanList = jsonObject.getJSONArray("TeQuanList");
                if (TeQuanList.length() > 0 ) {
                    List<NieSquaredInfo> nieSquaredInfoList = new ArrayList<>();
                    for (int k = 0; k < TeQuanList.length(); k ++) {
                        NieSquaredInfo nieSquaredInfo = new NieSquaredInfo();
                        JSONObject item = TeQuanList.getJSONObject(k);
                        nieSquaredInfo.setId(item.optString("id"));
                        nieSquaredInfo.setImagePath(item.optString("param_url"));
                        nieSquaredInfo.setFunctionTitle(item.optString("param_name"));
                        nieSquaredInfo.setFunctionDetails(item.optString("param_1"));
                        nieSquaredInfo.setFunctionParam2(item.optString("param_2"));
                        nieSquaredInfo.setFunctionParam3(item.optString("param_3"));
                        nieSquaredInfo.setFunctionParam4(item.optString("param_4"));
                        nieSquaredInfo.setSort(item.getInt("sort"));
                        nieSquaredInfo.setIs_Show(item.optString("is_show"));
                        nieSquaredInfoList.add(nieSquaredInfo);
                    }
                    pageBean.setTeQuanList(nieSquaredInfoList);
                }
            } else {
                // A non-zero status discards the bean entirely, so callers must null-check the
                // result.
                pageBean = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returned even after a caught JSONException, which makes a non-null result no proof of a
        // complete parse.
        return pageBean;
    }
}
