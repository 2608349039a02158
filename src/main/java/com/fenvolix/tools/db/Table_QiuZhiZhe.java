/*
 * Applies the same upsert pattern to a table of people keyed by USER_ID, each with seven text
 * fields: name, avatar, sex, age, education, work and LD_DES. insertOrUpdate asks the private
 * query whether the id exists, then calls update or insert. Both read eight positional strings.
 * Remove deletes by USER_ID, and the public query returns every row as a cursor that the caller
 * must close.
 */
package com.fenvolix.tools.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class Table_QiuZhiZhe implements TableManager {

	public static final String USER_ID = "USER_ID";
	public static final String USER_NAME = "USER_NAME";
	public static final String USER_AVATAR = "USER_AVATAR";
	public static final String USER_SEX = "USER_SEX";
	public static final String USER_AGE = "USER_AGE";
	public static final String USER_EDUCATION = "USER_EDUCATION";
	public static final String USER_WORK = "USER_WORK";
	public static final String USER_LD_DES = "USER_LD_DES";
	public static final String TABLE_NAME = "TAB_QIUZHI_ZHE";

	@Override
	public void createTable(SQLiteDatabase db) {
		// USER_AGE is declared TEXT, so any ordering on it is lexical rather than numeric.
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ TABLE_NAME
				+ " ('ID' INTEGER PRIMARY KEY AUTOINCREMENT "
				+ ",'USER_ID' INTEGER,'USER_NAME' TEXT,'USER_AVATAR' TEXT,'USER_SEX' TEXT,'USER_AGE' TEXT,"
				+ "'USER_EDUCATION' TEXT,'USER_WORK' TEXT,'USER_LD_DES' TEXT);");
	}

	public void insertOrUpdate(SQLiteDatabase db, String... params) {
		// A non-numeric params[0] throws here, outside the try, so the exception reaches the
		// caller. Errors during the write itself are printed and swallowed.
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

		final String where = USER_ID + " = ?";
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

	private  Cursor query(SQLiteDatabase db, int user_id) {

		final Cursor cursor = db.query(TABLE_NAME, new String[] { USER_ID },
				USER_ID + " = " + user_id, null, null, null, null);
		return cursor;
	}

	 /**
	  * Index 0 must parse as an int, and indices 1 to 7 are stored unchanged. An array shorter
	  * than eight throws ArrayIndexOutOfBoundsException before db.insert, so no row is written.
	  */
	 private void insert(SQLiteDatabase db, String... params) {
		 ContentValues cv = new ContentValues();
		 cv.put(USER_ID, Integer.parseInt(params[0]));
		 cv.put(USER_NAME, params[1]);
		 cv.put(USER_AVATAR, params[2]);
		 cv.put(USER_SEX, params[3]);
		 cv.put(USER_AGE, params[4]);
		 cv.put(USER_EDUCATION, params[5]);
		 cv.put(USER_WORK, params[6]);
		 cv.put(USER_LD_DES, params[7]);
		 db.insert(TABLE_NAME, null, cv);
	 }

	private  void update(SQLiteDatabase db, String... params) {

		// Matches on the string form of params[0]. SQLite applies the column's INTEGER affinity to
		// it, so "7" finds the row stored as 7.
		final String where = USER_ID + " = ?";
		final String[] whereValue = { params[0] };
		ContentValues cv = new ContentValues();
		cv.put(USER_ID, Integer.parseInt(params[0]));
		cv.put(USER_NAME, params[1]);
		cv.put(USER_AVATAR, params[2]);
		cv.put(USER_SEX, params[3]);
		cv.put(USER_AGE, params[4]);
		cv.put(USER_EDUCATION, params[5]);
		cv.put(USER_WORK, params[6]);
		cv.put(USER_LD_DES, params[7]);
		db.update(TABLE_NAME, cv, where, whereValue);
	}

}
