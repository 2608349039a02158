/*
 * Opens a database file per user, named from H_Util.getUserId() followed by "_kjzp.db", and
 * creates every table through SQLOperator when the file is first made.
 */
package com.fenvolix.tools.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenvolix.app.util.H_Util;

public class SQLiteHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "_kjzp.db";
    private static final int DATABASE_VERSION = 4;

    public SQLiteHelper(Context context) {
        super(context, H_Util.getUserId() + DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    	SQLOperator.getInstance().createAllTables(db);
    }
 
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // On a version change only TAB_XDHY_INFO is dropped here; onCreate then runs every
        // createTable again. TableFriend's IF NOT EXISTS leaves its existing table and rows as
        // they are.
        db.execSQL("DROP TABLE IF EXISTS TAB_XDHY_INFO");
        onCreate(db);
    }

}
