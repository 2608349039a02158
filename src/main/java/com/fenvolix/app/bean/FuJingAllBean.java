/*
 * Parses one page of a JSON response into FjTjBean entries plus the page index. As a side effect
 * it updates the shared static flag CTools.isShowInFuJin. Missing keys become empty strings
 * through optString.
 */
package com.fenvolix.app.bean;

import com.fenvolix.geren.bean.FjTjBean;
import com.fenvolix.tools.other.CTools;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FuJingAllBean implements Serializable {

    private ArrayList<FjTjBean> list;
    private String PageIndex;

    public static FuJingAllBean newInstance(String strFuJing) {
        FuJingAllBean fuJingAllBean = new FuJingAllBean();
        ArrayList<FjTjBean> arrayList = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(strFuJing);
            fuJingAllBean.setPageIndex(obj.optString("PageIndex"));
            // The static flag is written on every call and is true only for exactly "True"; "true"
            // or a missing is_near gives false.
            CTools.isShowInFuJin = "True".equals(obj.optString("is_near"));
            JSONArray array = obj.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                FjTjBean fuJingBean = new FjTjBean();
                JSONObject object = array.getJSONObject(i);
                fuJingBean.setId(object.optString("id"));
                fuJingBean.setUser_id(object.optString("user_id"));
                fuJingBean.setName(object.optString("name"));
                fuJingBean.setAvatar(object.optString("avatar"));
                fuJingBean.setHope_Position(object.optString("Hope_Position"));
                fuJingBean.setCompany(object.optString("company"));
                fuJingBean.setDistance(object.optString("Distance"));
                arrayList.add(fuJingBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        fuJingAllBean.setList(arrayList);
        return fuJingAllBean;
    }

    public ArrayList<FjTjBean> getList() {
        return list;
    }

    public void setList(ArrayList<FjTjBean> list) {
        this.list = list;
    }

    public String getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(String pageIndex) {
        PageIndex = pageIndex;
    }
}
