/*
 * Opens the page_analyze.db database at schema version 1 and creates the single page_open_times
 * table on first use.
 */
package com.core.analyze;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Nullable;

/**
 * @ClassName UsageDatabaseHelper
 * @Description 页面使用数据存储
 */

public class UsageDatabaseHelper extends SQLiteOpenHelper {

    private static final String name = "page_analyze.db";
    private static final int version = 1;

    public UsageDatabaseHelper(@Nullable Context context) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // name as primary key allows one row per activity class, which PageUsageCounter.count
        // relies on when it updates instead of inserting.
        db.execSQL("create table page_open_times ('name' TEXT PRIMARY KEY," + "'times' INTEGER," + "'date' TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
