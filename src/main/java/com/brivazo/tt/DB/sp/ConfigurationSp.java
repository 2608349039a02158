/*
 * Per-user settings kept in SharedPreferences: a set of pinned session keys, an unread count per
 * session, and on/off flags keyed by a setting dimension plus a key. One instance serves the most
 * recent login id and is rebuilt when a different id asks for it. Writes use apply(), so they
 * reach the file asynchronously.
 */
package com.brivazo.tt.DB.sp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * 每个登录用户自己的设置：通知/声音/震动/显示内容，会话置顶，会话的未读数
 */
public class ConfigurationSp {
    private String fileName;
    private static ConfigurationSp configurationSp = null;
    /**
     * Static, so it records the login id of the current shared instance.
     */
    private static int loginId;
    private SharedPreferences sharedPreferences;
    private static final String TOP_SESSION = "top_session_list";
    private static final String UNREAD = "unread_";

    public static synchronized ConfigurationSp instance(Context ctx, int loginId) {
        // A different login id replaces the shared instance with one bound to that user's file.
        if (configurationSp == null || ConfigurationSp.loginId != loginId) {
            configurationSp = new ConfigurationSp(ctx, loginId);
        }
        return configurationSp;
    }

    private ConfigurationSp(Context ctx, int loginId) {
        ConfigurationSp.loginId = loginId;
        // Login 42 uses the preferences file "User_42.ini".
        this.fileName = "User_" + loginId + ".ini";
        sharedPreferences = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /** 会话置顶 */
    public void setSessionTop(String sessionKey, boolean isTop) {
        // Copied because the set returned by getStringSet must not be modified in place. A
        // duplicate add or the removal of an absent key leaves the set unchanged.
        Set<String> topList = new HashSet<String>(sharedPreferences.getStringSet(TOP_SESSION, new HashSet<String>()));
        if (isTop) {
            topList.add(sessionKey);
        } else {
            topList.remove(sessionKey);
        }
        sharedPreferences.edit().putStringSet(TOP_SESSION, topList).apply();
    }

    public boolean isTopSession(String sessionKey) {
        return sharedPreferences.getStringSet(TOP_SESSION, new HashSet<String>()).contains(sessionKey);
    }

    /** 会话的未读数，重启后接着显示 */
    public void setUnreadCount(String sessionKey, int count) {
        // Key is the prefix plus the session key, so "1_42" is stored as "unread_1_42".
        sharedPreferences.edit().putInt(UNREAD + sessionKey, count).apply();
    }

    public int getUnreadCount(String sessionKey) {
        // Sessions that were never stored read as 0.
        return sharedPreferences.getInt(UNREAD + sessionKey, 0);
    }

    /** 默认都是打开的 */
    public boolean getCfg(String key, CfgDimension dimension) {
        // The key is the enum name followed by the given key, e.g. SOUND with "1_42" reads
        // "SOUND1_42"; anything not stored reads as true.
        return sharedPreferences.getBoolean(dimension.name() + key, true);
    }

    public void setCfg(String key, CfgDimension dimension, boolean value) {
        sharedPreferences.edit().putBoolean(dimension.name() + key, value).apply();
    }

    public enum CfgDimension {
        NOTIFICATION,
        SOUND,
        VIBRATION,
        TISHINEIRONG,
    }
}
