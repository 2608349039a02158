/*
 * Writes message beans into a local SQLite table that has one column per bean field plus an
 * autoincrement ID. createTable stores the database handle in an instance field, and insert later
 * uses that field. So insert works only on an instance whose createTable has already run.
 */
package com.fenvolix.tools.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.fenvolix.app.bean.ShuoBean;
import com.fenvolix.faxian.bean.GZQ_XiaoXi_Bean;

public class Table_XiaoXi_GZQ implements TableManager {

    /**
     * Set only by createTable and null until then.
     */
    private SQLiteDatabase db;
    public final String TABLE_NAME = "TAB_XIAOXI_GZQ";
    @Override
    public void createTable(SQLiteDatabase db) {
        this.db=db;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                + " ('ID' INTEGER PRIMARY KEY AUTOINCREMENT "
                + ",'UPDATE_TIME' TEXT,'SPEAK_ID' TEXT,'GUID' TEXT,'SPEAK_CONTENT' TEXT,'SPEAK_TYPE' INTEGER "
                + ",'AVATAR' TEXT ,'NICK_NAME' TEXT ,'POSITION' TEXT ,'COMPANY' TEXT ,'USER_ID' TEXT ,'USER_NAME' TEXT "
                + ",'SET_TYPE' INTEGER ,'COM_CONTENT' TEXT ,'ADD_TIME' TEXT ,'SPEAK_REPLAY' INTEGER ,'DIS_ID' TEXT "
                + ",'BY_USER_ID' TEXT ,'BY_USER_NAME' TEXT ,'IS_AN' INTEGER);");
    }

    /**
     * The speak reply, set type and isan values must be numeric strings. A null or non-numeric one
     * throws NumberFormatException before anything is written. This method never fills
     * UPDATE_TIME, so it stays null.
     */
    public void insert(GZQ_XiaoXi_Bean bean) {
        ContentValues cv = new ContentValues();
        cv.put("SPEAK_ID", bean.getSpeak_id());
        cv.put("GUID", bean.getGu_id());
        cv.put("SPEAK_CONTENT", bean.getSpeak_content());
        cv.put("SPEAK_TYPE", Integer.parseInt(bean.getSpeak_reply()));
        cv.put("AVATAR", bean.getAvatar());
        cv.put("NICK_NAME", bean.getNick_name());
        cv.put("POSITION", bean.getPosition());
        cv.put("COMPANY", bean.getCompanName());
        cv.put("USER_ID", bean.getUser_id());
        cv.put("USER_NAME", bean.getUser_name());
        cv.put("SET_TYPE", Integer.parseInt(bean.getSet_type()));
        cv.put("COM_CONTENT", bean.getCom_content());
        cv.put("ADD_TIME", bean.getAdd_time());
        cv.put("SPEAK_REPLAY", Integer.parseInt(bean.getSpeak_reply()));
        cv.put("DIS_ID", bean.getDis_id());
        cv.put("BY_USER_ID", bean.getBy_user_id());
        cv.put("BY_USER_NAME", bean.getBy_user_name());
        cv.put("IS_AN", Integer.parseInt(bean.getIsan()));
        db.insert(TABLE_NAME, null, cv);
    }

    private void update(SQLiteDatabase db, ShuoBean shuoshuo) {

    }

    public void delete(SQLiteDatabase db, ShuoBean shuoshuo) {

    }


}
