/*
 * Stores one UPDATE_TIME string per integer CUR_TYPE, so callers can ask when a given type was
 * last refreshed. Like the other tables, it keeps the handle from createTable in a field that
 * every method here uses, so createTable must run first on this instance. insertOrUpdate writes
 * the time and getUpdateTime reads it back, and both go through query.
 */
package com.fenvolix.tools.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class Table_XiaoXi_Time implements TableManager {

    /**
     * Null until createTable assigns it.
     */
    private SQLiteDatabase db;
    public final String TABLE_NAME = "TAB_XIAOXI_TIME";

    @Override
    public void createTable(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                + " ('ID' INTEGER PRIMARY KEY AUTOINCREMENT "
                + ",'UPDATE_TIME' TEXT,'CUR_TYPE' INTEGER);");
    }


    /**
     * Exceptions are swallowed, so a failed write is silent. The cursor from query is closed
     * before returning.
     */
    public void insertOrUpdate(String updateTime, int curType) {
        Cursor cursor = query(curType);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                update(updateTime,curType);
            } else {
                insert(updateTime,curType);
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns "0" when no row exists for curType, and also when a lookup error is swallowed. If
     * duplicates exist, the first matching row wins. The cursor is closed before returning.
     */
    public String getUpdateTime(int curType){
        String updateTime = "0";
        Cursor cursor = query(curType);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                // A new cursor starts before the first row, so moveToNext lands on the first
                // match.
                if (cursor.moveToNext()) {
                    int keyIndex = cursor.getColumnIndex("UPDATE_TIME");
                    updateTime = cursor.getString(keyIndex);
                } else {
                    updateTime = "0";
                }
            } else {
                updateTime = "0";
            }
        }catch (Exception e){

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return updateTime;
    }

    /**
     * Binds curType as a string argument and returns only the UPDATE_TIME column. The caller must
     * close the cursor.
     */
    public  Cursor query(int curType) {
        final Cursor cursor = db.query(TABLE_NAME, new String[]{"UPDATE_TIME"}, "CUR_TYPE = ?",
                new String[]{curType+""}, null, null, null);

        return cursor;
    }

    /**
     * Adds a row without checking for an existing one. Called directly, it can leave two rows for
     * the same type, and getUpdateTime then reads only the first.
     */
    public void insert(String updateTime,int curType) {
        ContentValues cv = new ContentValues();
        cv.put("UPDATE_TIME", updateTime);
        cv.put("CUR_TYPE", curType);
        db.insert(TABLE_NAME, null, cv);
    }

    /**
     * Changes UPDATE_TIME on every row with this CUR_TYPE and leaves their IDs unchanged.
     */
    private void update(String updateTime,int curType) {
        final String where = "CUR_TYPE = ?";
        final String[] whereValue = {Integer.toString(curType)};
        ContentValues cv = new ContentValues();
        cv.put("UPDATE_TIME", updateTime);
        db.update(TABLE_NAME, cv, where, whereValue);

    }

}
