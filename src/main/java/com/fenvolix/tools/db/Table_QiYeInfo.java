/*
 * Keeps a local SQLite table of records keyed by GS_ID, each with seven text fields, and writes
 * them as upserts. insertOrUpdate asks the private query whether the id already has a row and then
 * calls update or insert. Both of those read the same fixed positions of a string array. Other
 * callers read the whole table with the public query, delete one id with Remove, or clear every
 * row with deleteData.
 */
package com.fenvolix.tools.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class Table_QiYeInfo implements TableManager {

	public static final String GS_ID = "GS_ID";
	public static final String GS_NAME = "GS_NAME";
	public static final String GS_AVATAR = "GS_AVATAR";
	public static final String GS_GUIMO = "GS_GUIMO";
	public static final String GS_HANGYE = "GS_HANGYE";
	public static final String GS_XINGZHI = "GS_XINGZHI";
	public static final String GS_DIDIAN = "GS_DIDIAN";
	public static final String GS_MIAOSHU = "GS_MIAOSHU";
	public static final String TABLE_NAME = "TAB_QIYE_INFO";

	@Override
	public void createTable(SQLiteDatabase db) {
		// The autoincrement ID column is the real primary key. GS_ID has no unique constraint, so
		// one row per id holds only while writes go through insertOrUpdate.
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ TABLE_NAME
				+ " ('ID' INTEGER PRIMARY KEY AUTOINCREMENT "
				+ ",'GS_ID' INTEGER,'GS_NAME' TEXT,'GS_AVATAR' TEXT,'GS_GUIMO' TEXT,'GS_HANGYE' TEXT,"
				+ "'GS_XINGZHI' TEXT,'GS_DIDIAN' TEXT,'GS_MIAOSHU' TEXT);");
	}

	public void insertOrUpdate(SQLiteDatabase db, String... params) {
		// params[0] is parsed before the try, so a non-numeric id throws NumberFormatException to
		// the caller. Failures during insert or update inside the try are only printed.
		Cursor cursor = query(db, Integer.parseInt(params[0]));
		try {
			if (cursor != null && cursor.getCount() > 0) {
				update(db,params);
			} else {
				insert(db,params);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			cursor.close();
		}
	}

	public  void Remove(SQLiteDatabase db, String user_id) {

		final String where = GS_ID + " = ?";
		final String[] whereValue = {user_id};
		db.delete(TABLE_NAME, where, whereValue);

	}

	public  Cursor query(SQLiteDatabase db) {

		final Cursor cursor = db.query(TABLE_NAME, new String[] { "*"}, null,
				null, null, null, null);
		if (cursor.moveToFirst()) {
		}
		return cursor;
	}

	/**
	 * Only the GS_ID column is selected because the caller just needs the match count. The id is
	 * an int, so it is joined into the clause directly.
	 */
	private  Cursor query(SQLiteDatabase db, int user_id) {

		final Cursor cursor = db.query(TABLE_NAME, new String[] { GS_ID },
				GS_ID + " = " + user_id, null, null, null, null);
		return cursor;
	}

	 /**
	  * Expects at least eight entries: index 0 is the numeric id, followed by name, avatar, GUIMO,
	  * HANGYE, XINGZHI, DIDIAN and MIAOSHU in that order.
	  */
	 private void insert(SQLiteDatabase db, String... params) {
		 ContentValues cv = new ContentValues();
		 cv.put(GS_ID, Integer.parseInt(params[0]));
		 cv.put(GS_NAME, params[1]);
		 cv.put(GS_AVATAR, params[2]);
		 cv.put(GS_GUIMO, params[3]);
		 cv.put(GS_HANGYE, params[4]);
		 cv.put(GS_XINGZHI, params[5]);
		 cv.put(GS_DIDIAN, params[6]);
		 cv.put(GS_MIAOSHU, params[7]);
		 db.insert(TABLE_NAME, null, cv);
	 }

	private  void update(SQLiteDatabase db, String... params) {

		// Rewrites every column, including GS_ID itself, on every row whose GS_ID equals
		// params[0].
		final String where = GS_ID + " = ?";
		final String[] whereValue = { params[0] };
		 ContentValues cv = new ContentValues();
		 cv.put(GS_ID, Integer.parseInt(params[0]));
		 cv.put(GS_NAME, params[1]);
		 cv.put(GS_AVATAR, params[2]);
		 cv.put(GS_GUIMO, params[3]);
		 cv.put(GS_HANGYE, params[4]);
		 cv.put(GS_XINGZHI, params[5]);
		 cv.put(GS_DIDIAN, params[6]);
		 cv.put(GS_MIAOSHU, params[7]);
		db.update(TABLE_NAME, cv, where, whereValue);
	}

	/**
	 * Deletes all rows but keeps the table, so later inserts still work without calling
	 * createTable again.
	 */
	public void deleteData(SQLiteDatabase kjzp_dp) {
		kjzp_dp.delete(TABLE_NAME, null, null);
	}

}
