/*
 * Stores rows keyed by JIANLI_ID, each with an owning JIANLI_USER_ID, a position text, an update
 * time and two integer flags. insertOrUpdate looks up the JIANLI_ID and then inserts or overwrites
 * the row from one long string array, reading only indices 0 and 8 to 12. Update changes just the
 * time, and optionally the state, of an existing row. Remove deletes by JIANLI_ID, Remove_0
 * deletes every row of one user, and query returns the whole table for the caller to iterate and
 * close.
 */
package com.fenvolix.tools.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class Table_QiuZhiJianLi implements TableManager {

	public static final String JIANLI_USER_ID = "JIANLI_USER_ID";
	public static final String JIANLI_ID = "JIANLI_ID";
	public static final String JIANLI_POSITION = "JIANLI_POSITION";
	public static final String JIANLI_UPDATE_TIME = "JIANLI_UPDATE_TIME";
	public static final String JIANLI_STATE = "JIANLI_STATE";
	public static final String JIANLI_TOUDI = "JIANLI_TOUDI";
	public static final String TABLE_NAME = "TAB_QIUZHI_JIANLI";

	@Override
	public void createTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ TABLE_NAME
				+ " ('JIANLI_KEY_ID' INTEGER PRIMARY KEY AUTOINCREMENT "
				+ ",'JIANLI_USER_ID' INTEGER,'JIANLI_ID' INTEGER,'JIANLI_POSITION' TEXT,'JIANLI_UPDATE_TIME' TEXT,"
				+ "'JIANLI_STATE' INTEGER,'JIANLI_TOUDI' INTEGER);");
	}

	/**
	 * params[8] is the JIANLI_ID used for the lookup, and insert and update also need indices 0,
	 * 11 and 12 to parse as integers. The cursor is closed in a finally block, and any failure
	 * inside the try is logged and not rethrown.
	 */
	public void insertOrUpdate(SQLiteDatabase db, String... params) {
		Cursor cursor = query(db, Integer.parseInt(params[8]));
		try {
			if (cursor != null && cursor.getCount() > 0) {
				update(db,params);
			} else {
				insert(db,params);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Here params[0] is the JIANLI_ID, not the user id it holds in insertOrUpdate. With ("42",
	 * "t") only the time of rows with JIANLI_ID 42 changes. With ("42", "t", "1") JIANLI_STATE
	 * also becomes 1. Entries past index 2 are ignored.
	 */
	public void Update(SQLiteDatabase db, String... params) {

		final String where = JIANLI_ID + " = ?";
		final String[] whereValue = { params[0] };
		ContentValues cv = new ContentValues();
		cv.put(JIANLI_UPDATE_TIME, params[1]);
		if (params.length > 2) {
			cv.put(JIANLI_STATE, Integer.parseInt(params[2]));
		}
		db.update(TABLE_NAME, cv, where, whereValue);
	}

	public void Remove(SQLiteDatabase db,String jianl_id) {

		final String where = JIANLI_ID + " = ?";
		final String[] whereValue = {jianl_id};
		db.delete(TABLE_NAME, where, whereValue);

	}

	/**
	 * Removes every row that shares one JIANLI_USER_ID, whereas Remove targets a single JIANLI_ID.
	 */
	public void Remove_0(SQLiteDatabase db,String user_id) {

		final String where = JIANLI_USER_ID + " = ?";
		final String[] whereValue = {user_id};
		db.delete(TABLE_NAME, where, whereValue);

	}

	public  Cursor query(SQLiteDatabase db) {

		final Cursor cursor = db.query(TABLE_NAME, new String[] { "*"}, null,
				null, null, null, null);
		return cursor;
	}

	private  Cursor query(SQLiteDatabase db, int user_id) {

		// Returns only JIANLI_ID so the caller can test the row count. The int value is written
		// straight into the clause.
		final Cursor cursor = db.query(TABLE_NAME, new String[] { JIANLI_ID },
				JIANLI_ID + " = " + user_id, null, null, null, null);
		return cursor;
	}

	 /**
	  * The array must hold at least 13 entries even though indices 1 to 7 are never read. A
	  * shorter array throws before db.insert runs, so no partial row is written.
	  */
	 private void insert(SQLiteDatabase db, String... params) {
		 ContentValues cv = new ContentValues();
		 cv.put(JIANLI_USER_ID, Integer.parseInt(params[0]));
		 cv.put(JIANLI_ID, Integer.parseInt(params[8]));
		 cv.put(JIANLI_POSITION, params[9]);
		 cv.put(JIANLI_UPDATE_TIME, params[10]);
		 cv.put(JIANLI_STATE, Integer.parseInt(params[11]));
		 cv.put(JIANLI_TOUDI, Integer.parseInt(params[12]));
		 db.insert(TABLE_NAME, null, cv);
	 }

	private  void update(SQLiteDatabase db, String... params) {

		final String where = JIANLI_ID + " = ?";
		final String[] whereValue = { params[8] };
		ContentValues cv = new ContentValues();
		cv.put(JIANLI_USER_ID, Integer.parseInt(params[0]));
		cv.put(JIANLI_ID, Integer.parseInt(params[8]));
		cv.put(JIANLI_POSITION, params[9]);
		cv.put(JIANLI_UPDATE_TIME, params[10]);
		cv.put(JIANLI_STATE, Integer.parseInt(params[11]));
		cv.put(JIANLI_TOUDI, Integer.parseInt(params[12]));
		db.update(TABLE_NAME, cv, where, whereValue);
	}

}
