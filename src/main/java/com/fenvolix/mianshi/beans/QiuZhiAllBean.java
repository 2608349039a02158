/*
 * Parses one page of a job-seeker list reply into a QiuZhiAllBean that holds the page index and a
 * list of QiuZhiBean entries. newInstance only reads the page when "status" is non-zero, copies
 * each entry's fields with "" defaults, and decodes "txtcontent" with Base64. It also converts the
 * "time" text into whole seconds. Entries with an unparseable time are dropped one by one, while
 * any other failure stops the page but keeps the entries already built.
 */
package com.fenvolix.mianshi.beans;

import com.fenvolix.app.util.H_Util;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class QiuZhiAllBean implements Serializable {
    private String PageIndex;// 当前页码

    private ArrayList<QiuZhiBean> list;

    public static QiuZhiAllBean newInstance(String content) {
        QiuZhiAllBean qiuZhiAllBean = new QiuZhiAllBean();
        ArrayList<QiuZhiBean> lists = new ArrayList<QiuZhiBean>();
        try {
            JSONObject jsonObject = new JSONObject(content);
            // optInt gives 0 for a missing or non-numeric status, so such replies yield an empty
            // list and leave PageIndex null.
            if (jsonObject.optInt("status") != 0) {
                qiuZhiAllBean
                        .setPageIndex(jsonObject.optString("PageIndex"));

                JSONArray currentPageJA = jsonObject.getJSONArray("list");
                for (int i = 0; i < currentPageJA.length(); i++) {
                    QiuZhiBean qiuZhiBean = new QiuZhiBean();
                    JSONObject js2 = currentPageJA.getJSONObject(i);
                    qiuZhiBean.setId(js2.optString("id", ""));
                    qiuZhiBean.setUser_id(js2.optString("user_id", ""));
                    qiuZhiBean.setAvatar(js2.optString("avatar", ""));
                    qiuZhiBean.setHope_Position(js2.optString(
                            "Hope_Position", ""));
                    qiuZhiBean.setName(js2.optString("name", ""));
                    qiuZhiBean.setSex(js2.optString("sex", ""));
                    qiuZhiBean.setBirthday(js2.optString("birthday", ""));
                    qiuZhiBean.setEducation(js2.optString("education", ""));
                    // The JSON key is spelled "WorkTim", and a key spelled "WorkTime" would not be
                    // picked up.
                    qiuZhiBean.setWorkTime(js2.optString("WorkTim", ""));
                    qiuZhiBean.setUpdate_Time(js2.optString(
                            "update_Time", ""));
                    // Empty text is stored as "" directly, so the decoder is only called on
                    // non-empty content.
                    if (js2.optString("txtcontent", "").equals("")) {
                        qiuZhiBean.setLiandainMs("");
                    } else {
                        qiuZhiBean.setLiandainMs(H_Util.Base64Decode(js2
                                .optString("txtcontent")));
                    }
                    qiuZhiBean.setIs_show(js2.optString("is_show", ""));
                    qiuZhiBean.setSalary(js2.optString("salary", ""));
                    qiuZhiBean.setUpdateNormalTime(js2.optString("time2", ""));

                    qiuZhiBean.setLongitude(js2.optString("longitude", ""));
                    qiuZhiBean.setLatitude(js2.optString("latitude", ""));
                    qiuZhiBean.setIs_praise(js2.optString("is_praise", ""));
                    // A missing or badly formatted "time" makes sim.parse throw; that entry is
                    // skipped and the loop goes on with the next one.
                    String Str = js2.optString("time", "");
                    // SimpleDateFormat reads the text in the JVM's default time zone. A new
                    // instance per entry avoids sharing one between threads.
                    SimpleDateFormat sim = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss");
                    Date date;
                    try {
                        date = sim.parse(Str);// 将字符串转为时间日期
                    } catch (ParseException pe) {
                        pe.printStackTrace();
                        continue;
                    }
                    // getTime is in milliseconds, so dividing by 1000 gives seconds. For example,
                    // 1,600,000,000,000 ms becomes 1,600,000,000, which is below the int limit of
                    // 2,147,483,647.
                    int qtzHaoMiao = (int) (date.getTime() / 1000);
                    qiuZhiBean.setUpdate_mill(qtzHaoMiao);

                    qiuZhiBean.setLocal_id(js2.optString("guid", ""));
                    // Every parsed entry starts with upload status 0, whatever the server sent.
                    qiuZhiBean.setUploadStatus(0);
                    qiuZhiBean.setHope_address(js2.optString(
                            "Hope_address", ""));
                    qiuZhiBean.setLightspot(js2.optString("lightspot", ""));

                    lists.add(qiuZhiBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set outside the try block, so the list is never null, even when the status check or
        // parsing fails.
        qiuZhiAllBean.setList(lists);
        return qiuZhiAllBean;
    }


    public ArrayList<QiuZhiBean> getList() {
        return list;
    }

    public void setList(ArrayList<QiuZhiBean> list) {
        this.list = list;
    }

    public String getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(String pageIndex) {
        PageIndex = pageIndex;
    }

}
