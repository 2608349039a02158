/*
 * Stores one row per contact, keyed by NF_ID, in an Android SQLite table with one column for each
 * constant declared below, and createTable must run before any other call. insertOrUpdate parses
 * the first parameter as an int and looks that id up with query. It then hands the same positional
 * parameter array to insert or update, so both methods share one index-to-column mapping.
 * updateAddFuserState follows the same look-up-first pattern but writes only the follow,
 * request-state and time columns, while Remove deletes rows by id.
 */
package com.fenvolix.tools.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.core.utils.LogHelper;

public class Table_XindeHyInfo implements TableManager {

	public static final String TABLE_NAME = "TAB_XDHY_INFO";

	public static final String NF_ID = "NF_ID";

	public static final String NF_NAME = "NF_NAME";

	public static final String NF_AVATAR = "NF_AVATAR";

	public static final String NF_NIKE_NAME = "NF_NIKE_NAME";

	public static final String NF_FREMARK = "NF_FREMARK";

	public static final String NF_ADDTIME = "NF_ADDTIME";
	public static final String NF_FKID = "NF_FKID";
	public static final String NF_MOBILE = "NF_MOBILE";
	// 关注状态
	public static final String NF_ISATT = "NF_ISATT";

	// 来源状态0为手机通讯录1为微频号2为二维码3为微频/群/职位公众号
	public static final String NF_FROMSTATE = "NF_FROMSTATE";
	// 添加人的职位
	public static final String NF_BYPOSITION = "NF_BYPOSITION";
	// 添加人的公司
	public static final String NF_BYCOMPANY = "NF_BYCOMPANY";
	// 添加人的简历描述
	public static final String NF_BYPOSTREMARK = "NF_BYPOSTREMARK";

	//是否过期（0：未过期，1：过期）
	public static final String NF_ISFEXPIRED = "NF_ISFEXPIRED";

	public static final String NF_MOBILENAME = "NF_MOBILENAME";
	public static final String NF_BELONGGROUP = "NF_BELONGGROUP";

	/*
	好友申请状态

	状态：
	0.已添加
	1.同意
	2.未处理
	3.拒绝
	4.忽略
	*/
	public static final String NF_ADD_FUSER_STATE = "NF_ADD_FUSER_STATE";

	@Override
	public void createTable(SQLiteDatabase db) {
		// IF NOT EXISTS turns a repeat call into a no-op, so this schema is never applied to a
		// table that already exists; the autoincrement ID column is separate from NF_ID, which
		// holds the caller's user id.
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ TABLE_NAME
				+ " ('ID' INTEGER PRIMARY KEY AUTOINCREMENT " + ","
				+ "'" + NF_ID + "' INTEGER,"
				+ "'" + NF_FKID + "' TEXT,"
				+ "'" + NF_NAME + "' TEXT,"
				+ "'" + NF_AVATAR + "' TEXT,"
				+ "'" + NF_NIKE_NAME + "' TEXT ,"
				+ "'" + NF_FREMARK + "' TEXT ,"
				+ "'" + NF_ADDTIME + "' TEXT ,"
				+ "'" + NF_MOBILE + "' TEXT ,"
				+ "'" + NF_ISATT + "' TEXT ,"
				+ "'" + NF_FROMSTATE + "' TEXT ,"
				+ "'" + NF_BYPOSITION + "' TEXT ,"
				+ "'" + NF_BYCOMPANY + "' INTEGER ,"
				+ "'" + NF_BYPOSTREMARK + "' TEXT ,"
				+ "'" + NF_ISFEXPIRED + "' TEXT ,"
				+ "'" + NF_MOBILENAME + "' TEXT ,"
				+ "'" + NF_BELONGGROUP + "' TEXT ,"
				+ "'" + NF_ADD_FUSER_STATE + "' TEXT"
				+ ");");
	}

	// 删除联系人
	public void Remove(SQLiteDatabase db, String user_id) {
		// The id string is bound as an argument against the INTEGER column NF_ID; every row with
		// that id is deleted, and an id with no rows is not an error.
		String whereClause = NF_ID + " = ?";
		String[] whereArgs = {user_id};
		db.delete(TABLE_NAME, whereClause, whereArgs);
	}

	/**
	 * insert or update<br/>
	 * <br/>
	 * <br/>
	 * 0     user_id<br/>
	 * 1     imid,<br/>
	 * 2     Avatar,<br/>
	 * 3     UserName,<br/>
	 * 4     Remark,<br/>
	 * 5     addTime<br/>
	 * 6     fkid<br/>
	 * 7     phone<br/>
	 * 8     isAtt<br/>
	 * 9     fromstate<br/>
	 * 10    postion<br/>
	 * 11    company<br/>
	 * 12    postremark<br/>
	 * 13    belonggroup<br/>
	 * 14    mobilename<br/>
	 * 15    isexpired (optional, default "0"; an update keeps the stored one)<br/>
	 * 16    addFuserState (optional, default "2"; an update keeps the stored one)<br/>
	 *
	 * @param db
	 * @param params
	 */
	public void insertOrUpdate(SQLiteDatabase db, String... params) {
		// Integer.parseInt runs before the try, so a non-numeric or null id throws
		// NumberFormatException to the caller rather than reaching the catch below; for example
		// "123" selects rows with NF_ID = 123.
		Cursor cursor = query(db, Integer.parseInt(params[0]));
		try {
			// Any match, even several rows, sends the whole array to update, which rewrites every
			// row with that id; no match inserts a new row.
			if (cursor != null && cursor.getCount() > 0) {
				update(db, params);
			} else {
				insert(db, params);
			}
		} catch (Exception e) {
			// Exceptions from insert or update, such as an index error for an array shorter than
			// 15 elements, are printed and not rethrown.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	// 查询所有联系人
	public Cursor query(SQLiteDatabase db) {
		// Returns an open cursor over all columns of all rows; the caller owns it and must close
		// it.
		String[] columns = new String[]{"*"};
		return db.query(TABLE_NAME, columns, null, null, null, null,
				null);
	}

	// 查询用户
	public Cursor query(SQLiteDatabase db, int user_id) {
		String[] columns = new String[]{"*"};
		// The int is written straight into the selection text, so no whereArgs are needed;
		// insertOrUpdate and updateAddFuserState close the returned cursor in their finally
		// blocks.
		String selection = NF_ID + " = " + user_id;
		return db.query(TABLE_NAME, columns, selection, null, null, null,
				null);
	}

	private void insert(SQLiteDatabase db, String... params) {
		ContentValues cv = new ContentValues();

		// params[0] is parsed a second time here, and indices 1 to 14 map to columns in the order
		// listed in the insertOrUpdate doc; an array shorter than 15 elements throws before
		// anything is inserted.
		cv.put(NF_ID, Integer.parseInt(params[0]));
		cv.put(NF_NAME, params[1]);
		cv.put(NF_AVATAR, params[2]);
		cv.put(NF_NIKE_NAME, params[3]);
		cv.put(NF_FREMARK, params[4]);
		cv.put(NF_ADDTIME, params[5]);
		cv.put(NF_FKID, params[6]);
		cv.put(NF_MOBILE, params[7]);
		cv.put(NF_ISATT, params[8]);
		cv.put(NF_FROMSTATE, params[9]);
		cv.put(NF_BYPOSITION, params[10]);
		cv.put(NF_BYCOMPANY, params[11]);
		cv.put(NF_BYPOSTREMARK, params[12]);
		cv.put(NF_BELONGGROUP, params[13]);
		cv.put(NF_MOBILENAME, params[14]);

		// A missing expiry flag defaults to "0", as does a missing request state to "2".
		if (params.length > 15) {
			cv.put(NF_ISFEXPIRED, params[15]);
		} else {
			cv.put(NF_ISFEXPIRED, "0");
		}

		if (params.length > 16) {
			cv.put(NF_ADD_FUSER_STATE, params[16]);
		} else {
			cv.put(NF_ADD_FUSER_STATE, "2");
		}

		db.insert(TABLE_NAME, null, cv);

	}

	private void update(SQLiteDatabase db, String... params) {

		// The where argument is the raw params[0] string, while NF_ID is rewritten with its parsed
		// int; for example "42" both matches and stores NF_ID 42.
		String whereClause = NF_ID + " = ?";
		String[] whereArgs = {params[0]};
		ContentValues cv = new ContentValues();

		cv.put(NF_ID, Integer.parseInt(params[0]));
		cv.put(NF_NAME, params[1]);
		cv.put(NF_AVATAR, params[2]);
		cv.put(NF_NIKE_NAME, params[3]);
		cv.put(NF_FREMARK, params[4]);
		cv.put(NF_ADDTIME, params[5]);
		cv.put(NF_FKID, params[6]);
		cv.put(NF_MOBILE, params[7]);
		cv.put(NF_ISATT, params[8]);
		cv.put(NF_FROMSTATE, params[9]);
		cv.put(NF_BYPOSITION, params[10]);
		cv.put(NF_BYCOMPANY, params[11]);
		cv.put(NF_BYPOSTREMARK, params[12]);
		cv.put(NF_BELONGGROUP, params[13]);
		cv.put(NF_MOBILENAME, params[14]);

		// A missing expiry flag or request state keeps the stored one.
		if (params.length > 15) {
			cv.put(NF_ISFEXPIRED, params[15]);
		}

		if (params.length > 16) {
			cv.put(NF_ADD_FUSER_STATE, params[16]);
		}

		// Every row with that id receives the same values.
		db.update(TABLE_NAME, cv, whereClause, whereArgs);
	}

	/**
	 * 更新好友申请状态
	 *
	 * @param db
	 * @param userId
	 * @param subscribeState
	 */
	public void updateAddFuserState(SQLiteDatabase db, String userId, int subscribeState) {
		// Delegates with needUpdateTime set to true, so the add time is reset to the current time.
		updateAddFuserState(db, userId, subscribeState, true);
	}


	/**
	 * 更新好友申请状态
	 *
	 * @param db
	 * @param userId
	 * @param subscribeState
	 * @param needUpdateTime
	 */
	public void updateAddFuserState(SQLiteDatabase db, String userId, int subscribeState, boolean needUpdateTime) {
		// As in insertOrUpdate, a non-numeric userId throws here, outside the try.
		Cursor cursor = query(db, Integer.parseInt(userId));
		try {
			if (cursor != null && cursor.getCount() > 0) {
				String whereClause = NF_ID + " = ?";
				String[] whereArgs = {userId};
				ContentValues cv = new ContentValues();
				// The same state value is written as text to both the follow column and the
				// request-state column; for example 1 stores "1" in each.
				cv.put(NF_ISATT, String.valueOf(subscribeState));
				if (needUpdateTime) {
					// The current time is stored as milliseconds since the epoch, written as a
					// decimal string in the TEXT column.
					cv.put(NF_ADDTIME, String.valueOf(System.currentTimeMillis()));
				}
				cv.put(NF_ADD_FUSER_STATE, String.valueOf(subscribeState));

				int count = db.update(TABLE_NAME, cv, whereClause, whereArgs);
				// count is the number of rows changed, and a count of 0 selects the failure
				// wording in the log.
				LogHelper.w(String.format("更新用户%s关注状态%s%s。", userId, count > 0 ? "成功" : "失败", subscribeState));
			} else {
				// With no local row, nothing is created and the state change is only logged.
				LogHelper.w(String.format("本地没有用户%s，不需要修改关注状态。", userId));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

	}


}
