/*
 * Stores string settings in a private SharedPreferences file, keyed by the name of a
 * SysCfgDimension constant. It sits behind a lazily created singleton whose init must be called
 * with a Context before any get or set.
 */
package com.brivazo.tt.DB.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 系统配置：消息服务器地址等
 */
public class SystemConfigSp {
    private final String fileName = "systemconfig.ini";
    private Context ctx;
    private static SystemConfigSp systemConfigSp = null;
    private SharedPreferences sharedPreferences;

    public static synchronized SystemConfigSp instance() {
        if (systemConfigSp == null) {
            systemConfigSp = new SystemConfigSp();
        }
        return systemConfigSp;
    }

    private SystemConfigSp() {
    }

    public void init(Context ctx) {
        this.ctx = ctx;
        sharedPreferences = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public String getStrConfig(SysCfgDimension dimension) {
        // Returns null when the dimension was never set. The key is the constant's name, so
        // renaming a constant leaves its stored value unreachable.
        return sharedPreferences.getString(dimension.name(), null);
    }

    public void setStrConfig(SysCfgDimension dimension, String value) {
        sharedPreferences.edit().putString(dimension.name(), value).apply();
    }

    public enum SysCfgDimension {
        LOGINSERVER,
        MSFSSERVER,
    }
}
