/*
 * newInstance is the only code that fills the private fields from JSON. Everything else is a
 * read-only getter, plus resumeCount, which is public and can also be changed directly.
 */
package com.fenvolix.app.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * “我的”页的个人信息（personal_info.ashx userinfo 解密后的应答，也存作登录用户 JSON）。
 */
public class PersionalAllBean implements Serializable {

    private String nick_name = "";
    private String position = "";
    private String company = "";
    private String avatar = "";
    private int gz_count;
    private int fs_count;
    /** 已发布的求职简历数 */
    public int resumeCount;

    /**
     * 解析失败返回 null。
     */
    public static PersionalAllBean newInstance(String json) {
        // Any parse error, such as malformed JSON, is caught, its stack trace printed and null
        // returned, so callers must check for null before use.
        try {
            JSONObject object = new JSONObject(json);
            PersionalAllBean bean = new PersionalAllBean();
            // optString gives "" and optInt gives 0 for a missing key, so absent keys never cause
            // an error; for example, a response without gz_count yields getGz_count() == 0.
            bean.nick_name = object.optString("nick_name");
            bean.position = object.optString("position");
            bean.company = object.optString("company");
            bean.avatar = object.optString("avatar");
            bean.gz_count = object.optInt("gz_count");
            bean.fs_count = object.optInt("fs_count");
            bean.resumeCount = object.optInt("resumeCount");
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPosition() {
        return position;
    }

    public String getCompany() {
        return company;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGz_count() {
        return gz_count;
    }

    public int getFs_count() {
        return fs_count;
    }
}
