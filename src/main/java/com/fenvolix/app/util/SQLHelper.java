/*
 * Keeps two SQLite tables of channel entries, each row holding an item_text and an item_id, and
 * chooses between them by a tableid of 0 (weidongchannel) or 1 (qipachannel). saveChannel and
 * addChannel write maps into a table, and listChannel reads every row back as maps for a list
 * adapter. clearChannel empties a table and resets its id counter. The insert, delete and list
 * methods each open a database and close it before returning.
 */
package com.fenvolix.app.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenvolix.app.activity.R;
import com.yixia.camera.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SQLHelper extends SQLiteOpenHelper {
	public static final String DB_NAME = "fenvolix.db";
	public static final String TABLE_CHANNEL = "weidongchannel";// 表名
	public static final String QIPA_CHANNEL = "qipachannel";// 表名
	public static final int VERSION = 1;// 数据库版本号
	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String SELECTED = "selected";
	public static final String ORDERID = "orderId";
	private Context context;

	public SQLHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
		this.context = context;
	}

	public Context getContext() {
		return this.context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql_weidong = "create table if not exists weidongchannel"
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, item_text TEXT, item_id TEXT)";
		String sql_qipa = "create table if not exists qipachannel"
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, item_text TEXT, item_id TEXT)";
		db.execSQL(sql_weidong);
		db.execSQL(sql_qipa);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Both statements in onCreate use "if not exists", so an upgrade keeps existing tables and
		// their rows.
		onCreate(db);
	}

	/**
	 * Inserts row by row, each through its own open and close with no transaction around them, so
	 * a failed row is skipped and the rest are still written.
	 */
	public void saveChannel(List<HashMap<String, Object>> list, int tableid) {
		for (int i = 0; i < list.size(); i++) {
			HashMap<String, Object> map = list.get(i);
			addChannel(map, tableid);
		}
	}

	/**
	 * Returns true only when the insert gives a row id other than -1. A missing item_text or
	 * item_id key throws inside the try block, and the method then returns false.
	 */
	public boolean addChannel(HashMap map, int tableid) {
		String table = "";

		switch (tableid) {
		case 0:
			table = TABLE_CHANNEL;
			break;
		case 1:
			table = QIPA_CHANNEL;
			break;
		}
		boolean flag = false;
		SQLiteDatabase database = null;
		try {
			database = getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put("item_text", map.get("item_text").toString());
			values.put("item_id", map.get("item_id").toString());
			if (database.insert(table, null, values) != -1L)
				flag = true;
			else
				flag = false;
		} catch (Exception e) {

		} finally {
			if (database != null)
				database.close();
		}
		return flag;
	}

	/**
	 * Always deletes from weidongchannel, whatever the caller's table. Returns true only when at
	 * least one row was removed; a thrown exception returns false.
	 */
	public boolean deleteChannel(String whereClause, String[] whereArgs) {
		boolean flag = false;
		SQLiteDatabase database = null;
		try {
			database = getWritableDatabase();
			if (database.delete(TABLE_CHANNEL, whereClause, whereArgs) > 0)
				flag = true;
			else
				flag = false;
		} catch (Exception e) {

		} finally {
			if (database != null)
				database.close();
		}
		return flag;
	}

	public void clearChannel(int tableid) {
		String sql = "";
		switch (tableid) {
		case 0:
			sql = "DELETE FROM " + TABLE_CHANNEL + ";";
			break;
		case 1:
			sql = "DELETE FROM " + QIPA_CHANNEL + ";";
			break;
		}
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL(sql);
		// The table is AUTOINCREMENT, so SQLite keeps its last _id in sqlite_sequence, and
		// deleting rows alone does not reset it.
		revertSeq(tableid);
	}

	private void revertSeq(int tableid) {
		String sql = "";
		switch (tableid) {
		case 0:
			// With seq set to 0, the next insert gets _id 1 again.
			sql = "update sqlite_sequence set seq=0 where name='"
					+ TABLE_CHANNEL + "'";
			break;
		case 1:
			sql = "update sqlite_sequence set seq=0 where name='" + QIPA_CHANNEL
					+ "'";
			break;
		}
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL(sql);
	}

	/**
	 * listChannel builds its query from tableid alone, so this returns every row of the chosen
	 * table.
	 */
	public List<HashMap<String, Object>> getUserChannel(int tableid) {
		List<HashMap<String, Object>> cacheList = listChannel(null,
				new String[] { "1" }, tableid);
		return cacheList;
	}

	/**
	 * * 获取频道列表
	 * 
	 */
	public List<HashMap<String, Object>> listChannel(String selection,
			String[] selectionArgs, int tableid) {
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

		SQLiteDatabase database = null;
		Cursor cursor = null;
		String sql = "";
		switch (tableid) {
		case 0:
			sql = "select * from weidongchannel";
			break;
		case 1:
			sql = "select * from qipachannel";
			break;
		}
		try {
			database = getReadableDatabase();
			// With select *, the columns come in schema order: 0 is _id, 1 is item_text and 2 is
			// item_id.
			cursor = database.rawQuery(sql, null);

			cursor.getColumnCount();

			while (cursor.moveToNext()) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("item_text", cursor.getString(1));
				Log.i("qqq", cursor.getString(0) + cursor.getString(1));
				// Every map gets the same drawable resource id under item_image, next to the
				// stored text and id.
				map.put("item_image", R.drawable.fenleibiankuang);
				map.put("item_id", cursor.getString(2));
				list.add(map);
			}
		} catch (Exception e) {

		} finally {
			if (cursor != null)
				cursor.close();
			if (database != null)
				database.close();
		}
		return list;
	}

}
