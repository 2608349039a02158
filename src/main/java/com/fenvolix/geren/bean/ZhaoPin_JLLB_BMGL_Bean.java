/*
 * Parses the "signList" array of a JSON response into beans with seven string fields. Each bean
 * also gets two pieces of per-item state that do not come from the JSON: an isShow flag set to
 * false and a fresh LuanQiBaZaoEditBean. Parsing stops at the first exception and returns the
 * beans added before it.
 */
package com.fenvolix.geren.bean;

import com.fenvolix.mianshi.beans.LuanQiBaZaoEditBean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZhaoPin_JLLB_BMGL_Bean implements Serializable {

    private String job_id;
    private String signId;
    private String avatar;
    private String add_time;
    private String user_id;
    private String sign_state;
    private String name;

    /**
     * isShow is per-item state owned by this bean. It is not read from the response, and
     * newInstance resets it to false for every item.
     */
    private boolean isShow;
    /**
     * newInstance gives each parsed bean its own instance, so changes to one item's edit bean do
     * not show in another's.
     */
    private LuanQiBaZaoEditBean luanQiBaZaoEditBean;

    public static ArrayList<ZhaoPin_JLLB_BMGL_Bean> newInstance(String jsonString) {

        ArrayList<ZhaoPin_JLLB_BMGL_Bean> beans = new ArrayList<ZhaoPin_JLLB_BMGL_Bean>();
        try {

            // This parser reads "signList". A missing or non-array key throws, and an empty list
            // is returned.
            JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("signList");
            for (int i = 0; i < jsonArray.length(); i++) {
                // The bean is created before its element is read. If getJSONObject then throws for
                // a non-object element, this bean is never added, and the loop ends.
                ZhaoPin_JLLB_BMGL_Bean jllb_bmgl_bean = new ZhaoPin_JLLB_BMGL_Bean();

                JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                jllb_bmgl_bean.setSignId(jsonObject1.optString("signId"));
                jllb_bmgl_bean.setAvatar(jsonObject1.optString("avatar"));
                jllb_bmgl_bean.setAdd_time(jsonObject1.optString("add_time"));
                jllb_bmgl_bean.setUser_id(jsonObject1.optString("user_id"));
                jllb_bmgl_bean.setSign_state(jsonObject1.optString("sign_state"));
                jllb_bmgl_bean.setJob_id(jsonObject1.optString("job_id"));
                jllb_bmgl_bean.setName(jsonObject1.optString("name"));
                // false is also the field's default, so beans made with the constructor rather
                // than newInstance start the same way.
                jllb_bmgl_bean.setIsShow(false);
                // Only beans from newInstance are given an edit bean. One created directly holds
                // null until setLuanQiBaZaoEditBean is called.
                jllb_bmgl_bean.setLuanQiBaZaoEditBean(new LuanQiBaZaoEditBean());
                beans.add(jllb_bmgl_bean);

            }

        } catch (Exception e) {

            // Failures are printed and swallowed, so the method always returns a list, possibly
            // empty or partial.
            e.printStackTrace();
        }

        return beans;

    }

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    /**
     * The getter is isShow() but the setter is setIsShow(). By JavaBeans naming rules these
     * describe the properties "show" and "isShow", so introspection-based tools will not pair
     * them.
     */
    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public LuanQiBaZaoEditBean getLuanQiBaZaoEditBean() {
        return luanQiBaZaoEditBean;
    }

    public void setLuanQiBaZaoEditBean(LuanQiBaZaoEditBean luanQiBaZaoEditBean) {
        this.luanQiBaZaoEditBean = luanQiBaZaoEditBean;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSign_state() {
        return sign_state;
    }

    public void setSign_state(String sign_state) {
        this.sign_state = sign_state;
    }

}
