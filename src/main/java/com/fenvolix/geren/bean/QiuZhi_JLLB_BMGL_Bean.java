/*
 * Parses the "signList" array of a JSON response into QiuZhi_JLLB_BMGL_Bean rows for a sign-up
 * list screen. Each row carries per-row UI state: an isShow flag, started as false, and its own
 * empty BaoZaoLuanQiEditBean that other code can fill in later. Any parse error is caught, and the
 * rows built so far are returned.
 */
package com.fenvolix.geren.bean;

import com.fenvolix.mianshi.beans.BaoZaoLuanQiEditBean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QiuZhi_JLLB_BMGL_Bean implements Serializable {
    //名字(从签到信息列表中拿到)
    private String name;
    //签到信息的id(删除时用)
    private String signId;
    //头像地址
    private String avatar;
    //报名信息的时间
    private String add_time;
    //投递人的id
    private String user_id;
    //签到的状态
    private String sign_state;
    //签到岗位的id
    private String job_id;

    //该cell刚开始不展示报名管理,然后是否点击了行展开按钮
    private boolean isShow;
    //简历实体类
    private BaoZaoLuanQiEditBean baoZaoLuanQiEditBean;

  /**
   * Missing string keys become empty strings through optString. A missing "signList" or invalid
   * JSON returns an empty list.
   */
  public static ArrayList<QiuZhi_JLLB_BMGL_Bean> newInstance(String s) {
        ArrayList<QiuZhi_JLLB_BMGL_Bean> jllb_bmgl_beans = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(s);
            JSONArray jsonArray = jsonObject.getJSONArray("signList");
            for (int i = 0; i < jsonArray.length(); i++) {
                QiuZhi_JLLB_BMGL_Bean jllb_bmgl_bean = new QiuZhi_JLLB_BMGL_Bean();
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                jllb_bmgl_bean.setSignId(jsonObject1.optString("signId"));
                jllb_bmgl_bean.setAvatar(jsonObject1.optString("avatar"));
                jllb_bmgl_bean.setAdd_time(jsonObject1.optString("add_time"));
                jllb_bmgl_bean.setUser_id(jsonObject1.optString("user_id"));
                jllb_bmgl_bean.setSign_state(jsonObject1.optString("sign_state"));
                jllb_bmgl_bean.setJob_id(jsonObject1.optString("job_id"));
                jllb_bmgl_bean.setName(jsonObject1.optString("name"));
                // Every row starts collapsed; setIsShow toggles it later and isShow reads it.
                jllb_bmgl_bean.setIsShow(false);
                // Each row gets its own instance, so getBaoZaoLuanQiEditBean is non-null for
                // parsed rows and filling one row's object leaves the others unchanged.
                jllb_bmgl_bean.setBaoZaoLuanQiEditBean(new BaoZaoLuanQiEditBean());
                jllb_bmgl_beans.add(jllb_bmgl_bean);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Never null; rows are appended one by one, so a failure keeps every earlier row.
        return jllb_bmgl_beans;
    }

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Named setIsShow, while the getter is isShow, so bean tools that expect setShow will not pair
     * them.
     */
    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public BaoZaoLuanQiEditBean getBaoZaoLuanQiEditBean() {
        return baoZaoLuanQiEditBean;
    }

    public void setBaoZaoLuanQiEditBean(BaoZaoLuanQiEditBean baoZaoLuanQiEditBean) {
        this.baoZaoLuanQiEditBean = baoZaoLuanQiEditBean;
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
