/*
 * Creates and accesses the friend table. Each insert adds one auto-numbered row with user, name,
 * avatar and friend id columns, and rows can be looked up or deleted by FRIEND_ID. Callers pass
 * the database in on every call.
 */
package com.fenvolix.tools.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class TableFriend implements TableManager {

    /**
     * The table name is spelled as it stands; every query here uses this constant.
     */
    public final String TABLE_NAME = "Table_Frined";
    private SQLiteDatabase db;
    @Override
    public void createTable(SQLiteDatabase database) {
        db = database;
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
                " ('ID' INTEGER PRIMARY KEY AUTOINCREMENT" +
                " ,'USER_ID' TEXT" +
                ",'NICK_NAME' TEXT" +
                ",'REAL_NICKNAME' TEXT" +
                ",'USER_NAME' TEXT" +
                ",'AVATAR' TEXT" +
                " ,'FRIEND_ID' TEXT" +
                " );";
        db.execSQL(sql);
    }

    void insert(SQLiteDatabase dp, FriendBean bean) {
        ContentValues cv = new ContentValues();
        cv.put("USER_ID", bean.getUSER_ID());
        cv.put("NICK_NAME", bean.getNICK_NAME());
        cv.put("REAL_NICKNAME", bean.getREAL_NICKNAME());
        cv.put("USER_NAME", bean.getUSER_NAME());
        cv.put("AVATAR", bean.getAVATAR());
        cv.put("FRIEND_ID", bean.getFRIEND_ID());
        // FRIEND_ID has no uniqueness rule, so inserting the same friend twice gives two rows, and
        // deleteFriendByFriendId removes both.
        dp.insert(TABLE_NAME, null, cv);
    }
    void deleteTable(SQLiteDatabase dp) {
        // Deletes every row but keeps the table.
        dp.execSQL("delete from "+TABLE_NAME);
    }

    /**
     * 查询好友是否存在
     */
    boolean queryBeanByFriendId(SQLiteDatabase dp,String friend_id) {
        // String.valueOf turns a null id into the text "null", so a null id matches only rows that
        // store that text.
        Cursor cursor = dp.query(TABLE_NAME,new String[] {"*"},"FRIEND_ID = ?",
                new String[] {String.valueOf(friend_id)},null, null,null);

        // True when at least one row has this id. The cursor is closed before returning in either
        // case.
        boolean found = cursor!=null&&cursor.getCount()>0;
        if(cursor!=null)
        {
            cursor.close();
        }
        return found;
    }

    /**
     * 删除好友
     */
    void deleteFriendByFriendId(SQLiteDatabase dp,String friend_id) {
        String whereClause = "FRIEND_ID=?";
        String[] whereArgs = {String.valueOf(friend_id)};
        dp.delete(TABLE_NAME, whereClause, whereArgs);
    }

}
