/*
 * Keeps one login record (name, password and numeric id) in a private SharedPreferences file,
 * behind a lazily created singleton. init must run with a Context before any other instance
 * method, because sharedPreferences stays null until then. setLoginInfo writes all three keys
 * together and clearPwd removes only the password, so the name and id remain. getLoginIdentity
 * reads the record back and yields null unless a non-empty name and a non-zero id are stored.
 */
package com.brivazo.tt.DB.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 记住上次登录IM的帐号，用于自动登录
 */
public class LoginSp {
    private final String fileName = "login.ini";
    private final String KEY_LOGIN_NAME = "loginName";
    private final String KEY_PWD = "pwd";
    private final String KEY_LOGIN_ID = "loginId";

    private static LoginSp loginSp = null;
    private SharedPreferences sharedPreferences;

    /**
     * Creates the instance on the first call and then keeps returning it. The lock stops two
     * concurrent first calls from each creating one. The instance is still uninitialised until
     * init is called.
     */
    public static synchronized LoginSp instance() {
        if (loginSp == null) {
            loginSp = new LoginSp();
        }
        return loginSp;
    }

    private LoginSp() {
    }

    public void init(Context ctx) {
        sharedPreferences = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void setLoginInfo(String userName, String pwd, int loginId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_LOGIN_NAME, userName);
        editor.putString(KEY_PWD, pwd);
        editor.putInt(KEY_LOGIN_ID, loginId);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getLoginIdentity already sees the new values.
        editor.apply();
    }

    /** 清除密码，不再自动登录 */
    public void clearPwd() {
        sharedPreferences.edit().remove(KEY_PWD).apply();
    }

    public SpLoginIdentity getLoginIdentity() {
        String userName = sharedPreferences.getString(KEY_LOGIN_NAME, null);
        // After clearPwd, pwd reads back as null, but the identity is still returned as long as
        // the name and id remain.
        String pwd = sharedPreferences.getString(KEY_PWD, null);
        int loginId = sharedPreferences.getInt(KEY_LOGIN_ID, 0);
        // 没有帐号或者loginId时返回null
        if (TextUtils.isEmpty(userName) || loginId == 0) {
            return null;
        }
        return new SpLoginIdentity(userName, pwd, loginId);
    }

    public static class SpLoginIdentity {
        private String loginName;
        private String pwd;
        private int loginId;

        public SpLoginIdentity(String loginName, String pwd, int loginId) {
            this.loginName = loginName;
            this.pwd = pwd;
            this.loginId = loginId;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getPwd() {
            return pwd;
        }
    }
}
