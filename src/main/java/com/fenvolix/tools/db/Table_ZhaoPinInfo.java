/*
 * Keeps job rows in an Android SQLite table, keyed by JOB_ID and tagged with a company id in
 * JOB_GS_ID. insertOrUpdate parses index 8 as the job id and checks for an existing row with the
 * private query. It then passes the same parameter array to insert or update, which both read only
 * indices 0 and 8 to 12. Update is a narrower public path that takes the job id at index 0 and
 * changes only the update time and, optionally, the state. Remove, Remove_0 and deleteData delete
 * by job id, by company id and all rows respectively.
 */
package com.fenvolix.tools.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class Table_ZhaoPinInfo implements TableManager {

	public static final String TABLE_NAME = "TAB_ZHAOPIN_INFO";

	public static final String JOB_GS_ID = "JOB_GS_ID";
	public static final String JOB_ID = "JOB_ID";
	public static final String JOB_POSTION = "JOB_POSTION";
	public static final String JOB_UPDATE_TIME = "JOB_UPDATE_TIME";

	//已删除(带删除)职位:0; 	未删除(待审核)职位:1;													等待人才发件的职位3;
	//已发件的招聘2;															投递过的职位4						简历已浏览5;
	//加入公司6							撤回投递的公司():7},;简历过期8	简历投递超花9
	public static final String JOB_STATE = "JOB_STATE";
	//存放投递成功信息
	public static final String JOB_TOUDI = "JOB_TOUDI";

	@Override
	public void createTable(SQLiteDatabase db) {
		// JIANLI_KEY_ID is an autoincrement primary key separate from JOB_ID, and IF NOT EXISTS
		// leaves an existing table unchanged.
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ TABLE_NAME
				+ " ('JIANLI_KEY_ID' INTEGER PRIMARY KEY AUTOINCREMENT " + ","
				+ "'" + JOB_GS_ID + "' INTEGER,"
				+ "'" + JOB_ID + "' INTEGER,"
				+ "'" + JOB_POSTION + "' TEXT,"
				+ "'" + JOB_UPDATE_TIME + "' TEXT,"
				+ "'" + JOB_STATE + "' INTEGER,"
				+ "'" + JOB_TOUDI + "' INTEGER"
				+ ");");
	}

	/**
	 * 0公司id
	 * 1未使用
	 * 2未使用
	 * 3未使用
	 * 4未使用
	 * ------------
	 * 5未使用
	 * 6未使用
	 * 7未使用
	 * 8职位id
	 * 9职位名称
	 * 10职位更新时间
	 * 11职位状态
	 * 12投递信息
	 *
	 * @param db
	 * @param params
	 */
	public void insertOrUpdate(SQLiteDatabase db, String... params) {
		// 是否已存在记录
		Cursor cursor = query(db, Integer.parseInt(params[8]));
		// Any exception from insert or update is logged and not rethrown.
		try {
			// The branch depends on the job id alone; the company id at index 0 plays no part in
			// it.
			if (cursor != null && cursor.getCount() > 0) {
				update(db, params);
			} else {
				insert(db, params);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

	}

	// 查询
	public Cursor query(SQLiteDatabase db) {
		// Returns an open cursor over every row, which the caller must close.
		String[] columns = new String[]{"*"};
		return db.query(TABLE_NAME, columns, null, null, null, null,
				null);
	}

	// 更新
	public void Update(SQLiteDatabase db, String... params) {

		// Unlike the private update, this method reads the job id from params[0] and the new time
		// from params[1]; for example ("7", "t") changes only JOB_UPDATE_TIME for job 7.
		String whereClause = JOB_ID + " = ?";
		String[] whereArgs = {params[0]};
		ContentValues cv = new ContentValues();
		cv.put(JOB_UPDATE_TIME, params[1]);
		// A third element is parsed as an int and also sets JOB_STATE; with only two elements the
		// stored state stays as it is.
		if(params.length>2) {
			cv.put(JOB_STATE, Integer.parseInt(params[2]));
		}
		db.update(TABLE_NAME, cv, whereClause, whereArgs);

	}

	// 删除
	public void Remove(SQLiteDatabase db, String jianl_id) {
		String whereClause = JOB_ID + " = ?";
		String[] whereArgs = {jianl_id};
		db.delete(TABLE_NAME, whereClause, whereArgs);
	}
	public void Remove_0(SQLiteDatabase db, String user_id) {
		// Matches on the company column, so every job of that company is deleted.
		String whereClause = JOB_GS_ID + " = ?";
		String[] whereArgs = {user_id};
		db.delete(TABLE_NAME, whereClause, whereArgs);
	}

	private Cursor query(SQLiteDatabase db, int user_id) {
		// Only JOB_ID is selected, because insertOrUpdate needs nothing but the row count.
		String[] columns = new String[]{JOB_ID};
		String selection = JOB_ID + " = " + user_id;
		return db.query(TABLE_NAME, columns, selection, null, null, null,
				null);
	}

	private void insert(SQLiteDatabase db, String... params) {
		ContentValues cv = new ContentValues();

		cv.put(JOB_GS_ID, Integer.parseInt(params[0]));
		// Indices 1 to 7 are never read, but the array must reach index 12 or the put calls throw.
		cv.put(JOB_ID, Integer.parseInt(params[8]));
		cv.put(JOB_POSTION, params[9]);
		cv.put(JOB_UPDATE_TIME, params[10]);
		// State and delivery info are put as strings; SQLite's INTEGER column affinity stores
		// numeric text as integers.
		cv.put(JOB_STATE, params[11]);
		cv.put(JOB_TOUDI, params[12]);

		db.insert(TABLE_NAME, null, cv);

	}

	private void update(SQLiteDatabase db, String... params) {

		String whereClause = JOB_ID + " = ?";
		// Rows are matched by params[8] as text, the same index that insert stores as JOB_ID.
		String[] whereArgs = {params[8]};
		ContentValues cv = new ContentValues();

		cv.put(JOB_GS_ID, Integer.parseInt(params[0]));
		cv.put(JOB_ID, Integer.parseInt(params[8]));
		cv.put(JOB_POSTION, params[9]);
		cv.put(JOB_UPDATE_TIME, params[10]);
		cv.put(JOB_STATE, params[11]);
		cv.put(JOB_TOUDI, params[12]);

		db.update(TABLE_NAME, cv, whereClause, whereArgs);

	}

	public void deleteData(SQLiteDatabase kjzp_dp) {
		// A null where clause removes every row but keeps the table.
		kjzp_dp.delete(TABLE_NAME, null, null);

	}

}
