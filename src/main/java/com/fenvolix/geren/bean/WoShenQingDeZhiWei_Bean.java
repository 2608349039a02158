/*
 * Parses the "grabList" array of a JSON response into beans with seven string fields, set through
 * the setters. It reads the same array key as WoQiangDeRen_Bean but a different set of fields. Any
 * exception stops parsing, and the beans built so far are returned in array order.
 */
package com.fenvolix.geren.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WoShenQingDeZhiWei_Bean implements Serializable {

    private String signId;
    private String sign_time;
    private String name;
    private String postion;
    private String invitejob_id;
    private String logo;

    private String job_userId;

    public static ArrayList<WoShenQingDeZhiWei_Bean> newInstance(String jsonString) {

        ArrayList<WoShenQingDeZhiWei_Bean> beans = new ArrayList<WoShenQingDeZhiWei_Bean>();
        try {

            // A missing or non-array "grabList" throws, and the catch returns an empty list.
            JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("grabList");
            for (int i = 0; i < jsonArray.length(); i++) {
                // A non-object element throws, which drops it and every element after it. For
                // [obj, null, obj], one bean is returned.
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                WoShenQingDeZhiWei_Bean woDeFaBuBean = new WoShenQingDeZhiWei_Bean();
                woDeFaBuBean.setSignId(jsonObject1.optString("signId"));
                woDeFaBuBean.setName(jsonObject1.optString("name"));
                // The key is read exactly as "postion". A "position" key in the response is not
                // picked up and leaves the field "".
                woDeFaBuBean.setPostion(jsonObject1.optString("postion"));
                woDeFaBuBean.setSign_time(jsonObject1.optString("sign_time"));
                // invitejob_id and job_userId are independent string copies. A missing one becomes
                // "" rather than null, so emptiness checks must test for "".
                woDeFaBuBean.setInvitejob_id(jsonObject1.optString("invitejob_id"));
                woDeFaBuBean.setLogo(jsonObject1.optString("logo"));
                woDeFaBuBean.setJob_userId(jsonObject1.optString("job_userId"));
                beans.add(woDeFaBuBean);

            }

        } catch (Exception e) {

            // The exception is only printed. The caller receives a possibly partial list and no
            // error flag.
            e.printStackTrace();
        }

        return beans;
    }

    public String getJob_userId() {
        return job_userId;
    }

    public void setJob_userId(String job_userId) {
        this.job_userId = job_userId;
    }

    public String getInvitejob_id() {
        return invitejob_id;
    }

    public void setInvitejob_id(String invitejob_id) {
        this.invitejob_id = invitejob_id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public String getSign_time() {
        return sign_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPostion() {
        return postion;
    }

    public void setPostion(String postion) {
        this.postion = postion;
    }

}
