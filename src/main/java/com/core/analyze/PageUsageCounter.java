/*
 * Records how often each activity is opened in the page_open_times table and reads the counts back
 * as UsageData sorted most-opened first. A single lazily built instance owns the database helper,
 * created from the application context. count either bumps an existing row or inserts a first one,
 * query loads every row, and clear wipes the table.
 */
package com.core.analyze;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvolix.app.activity.MyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @ClassName PageUsageCounter
 * @Description 页面使用数据统计
 */
public final class PageUsageCounter {
    private UsageDatabaseHelper mDatabaseHelper;
    private static PageUsageCounter instance = null;

    private PageUsageCounter() {
    }

    private PageUsageCounter(Context context) {
        mDatabaseHelper = new UsageDatabaseHelper(context);
    }

    public static synchronized PageUsageCounter instance() {
        if (instance == null) {
            instance = new PageUsageCounter(MyApplication.getContext());
        }
        return instance;
    }

    public void count(Activity activity) {
        // The analysis screen itself is never counted, so viewing the statistics does not change
        // them.
        if (activity == null || activity.getClass() == UsageAnalyzeActivity.class) return;
        final String name = activity.getClass().getName();
        try (SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
             Cursor cursor = db.rawQuery("select * from page_open_times where name = ?", new String[]{name})) {
            // The name is the table's primary key, so at most one row matches; a second visit, for
            // example, finds times 1, writes 2 and refreshes date to the current epoch
            // milliseconds.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int times = cursor.getInt(cursor.getColumnIndex("times"));
                    times++;
                    db.execSQL("update page_open_times set times = ?, date = ? where name = ?",
                            new Object[]{String.valueOf(times), String.valueOf(System.currentTimeMillis()), name});
                }
            } else {
                // First visit for this class: times starts at 1 and date holds the time in
                // milliseconds as text.
                db.execSQL("insert into page_open_times (name, times, date) values (?,'1',?)",
                        new Object[]{name, String.valueOf(System.currentTimeMillis())});
            }
        }
    }

    public List<UsageData> query() {
        List<UsageData> pageUseData = new ArrayList<>();
        try (SQLiteDatabase db = mDatabaseHelper.getReadableDatabase();
             Cursor cursor = db.rawQuery("select * from page_open_times", null)) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                int times = cursor.getInt(cursor.getColumnIndex("times"));
                String date = cursor.getString(cursor.getColumnIndex("date"));
                pageUseData.add(new UsageData(name, times, date));
            }
        }
        // Sorting here gives callers the ranking order even though the SQL has no ORDER BY.
        Collections.sort(pageUseData, UsageDataComparator.getInstance());
        return pageUseData;
    }

    public void clear() {
        mDatabaseHelper.getWritableDatabase().execSQL("delete from page_open_times");
    }
}
