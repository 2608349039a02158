/*
 * Process-wide access point to the app's SQLite database. It owns one object per table and routes
 * inserts, updates, removals and queries to them by integer type code. getInstance builds the
 * table objects. OpenDb must then be called with a Context before any data method, because every
 * one of them uses the handle it sets; closerDb clears that handle again. Opening the database for
 * the first time calls back into createAllTables through SQLiteHelper.onCreate.
 */
package com.fenvolix.tools.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 逻辑操作类
 */
public class SQLOperator {


    private Table_XiaoXi_GZQ tab_gzqXiaoXi;
    private Table_XiaoXi_Time tab_xiaoxiTime;
    private Table_QiuZhiZhe tab_qiuzhizhe;
    private Table_QiuZhiJianLi tab_qiuzhijianli;
    private Table_ZhaoPinInfo tab_zhaopininfo;
    private Table_QiYeInfo tab_qiyeinfo;
    private Table_XindeHyInfo table_xindeHyInfo;
    private TableFriend tableFriend;
    /**
     * Created lazily by getInstance and kept when the database is closed and reopened.
     */
    private static SQLOperator instance;

    private SQLiteDatabase kjzp_dp;
    private SQLiteHelper kzjp_dbHelper;
    private SQLOperator() {
        init();
    }
    public static SQLOperator getInstance(){
        if(instance==null){
        	instance = new SQLOperator();
        }
        return instance;
    }
    /**
     * 打开数据库
     */
    public void OpenDb(Context context) {
        // getWritableDatabase creates or upgrades the file and, on first creation, calls
        // createAllTables through the helper. The table objects already exist at that point
        // because the constructor ran init.
        kzjp_dbHelper = new SQLiteHelper(context);
        kjzp_dp = kzjp_dbHelper.getWritableDatabase();
    }

    /**
     * After this, the data methods fail until OpenDb runs again.
     */
    public void closerDb(){
        if(kjzp_dp != null && kjzp_dp.isOpen())
            kjzp_dp.close();
        kjzp_dp = null;
        kzjp_dbHelper = null;
    }

    public void init() {
        tab_gzqXiaoXi = new Table_XiaoXi_GZQ();
        tab_xiaoxiTime = new Table_XiaoXi_Time();
        tab_qiuzhizhe = new Table_QiuZhiZhe();
        tab_qiuzhijianli = new Table_QiuZhiJianLi();
        tab_qiyeinfo = new Table_QiYeInfo();
        tab_zhaopininfo = new Table_ZhaoPinInfo();
        table_xindeHyInfo = new Table_XindeHyInfo();
        tableFriend = new TableFriend();
    }

    public void createAllTables(SQLiteDatabase db) {
        tab_gzqXiaoXi.createTable(db);
        tab_xiaoxiTime.createTable(db);
        tab_qiuzhizhe.createTable(db);
        tab_qiuzhijianli.createTable(db);
        tab_qiyeinfo.createTable(db);
        tab_zhaopininfo.createTable(db);
        table_xindeHyInfo.createTable(db);
        tableFriend.createTable(db);
    }
    
    /**
     * Clears only the tab_qiyeinfo and tab_zhaopininfo tables.
     */
    public void deleteData(){
    	tab_qiyeinfo.deleteData(kjzp_dp);
    	tab_zhaopininfo.deleteData(kjzp_dp);
    }
    
    /**
     * type picks which tables receive objs. Codes 1 and 3 write two tables. Codes 5, 7, 8 and 9
     * read only objs[0], so they need at least one argument. Unknown codes do nothing.
     */
    public void insertOrUpdate(int type, String... objs) {
        switch (type) {
            case 0:
                tab_qiuzhizhe.insertOrUpdate(kjzp_dp, objs);
                break;
            case 1:
                tab_qiuzhizhe.insertOrUpdate(kjzp_dp, objs);
                tab_qiuzhijianli.insertOrUpdate(kjzp_dp, objs);
                break;
            case 2:
                tab_qiyeinfo.insertOrUpdate(kjzp_dp, objs);
                break;
            case 3:
                tab_qiyeinfo.insertOrUpdate(kjzp_dp, objs);// 先插入
                tab_zhaopininfo.insertOrUpdate(kjzp_dp, objs);
                break;
            case 4:
                tab_qiuzhijianli.Update(kjzp_dp, objs);
                break;
            case 5:
                tab_qiuzhijianli.Remove(kjzp_dp, objs[0]);
                break;
            case 6:
                tab_zhaopininfo.Update(kjzp_dp, objs);
                break;
            case 7:
                tab_zhaopininfo.Remove(kjzp_dp, objs[0]);
                break;
            // Removes the row from tab_qiuzhizhe and, through Remove_0, the tab_qiuzhijianli rows
            // for the same key.
            case 8:// 删除求职者
                tab_qiuzhizhe.Remove(kjzp_dp, objs[0]);
                tab_qiuzhijianli.Remove_0(kjzp_dp, objs[0]);
                break;
            case 9:// 删除企业
                tab_qiyeinfo.Remove(kjzp_dp, objs[0]);
                tab_zhaopininfo.Remove_0(kjzp_dp, objs[0]);

                break;
            case 10:
                table_xindeHyInfo.insertOrUpdate(kjzp_dp, objs);
                break;
            default:
                break;
        }
    }

    /**
     * Codes 0 to 4 pick a table or a join; any other code returns null. The caller owns the
     * returned cursor and must close it.
     */
    public Cursor query(int type) {
        Cursor corsor = null;
        switch (type) {
            case 0:
                corsor = tab_qiuzhizhe.query(kjzp_dp);
                break;
            case 1:
                corsor = queryQiuZhiJianLi();
                break;
            case 2:
                corsor = tab_qiyeinfo.query(kjzp_dp);
                break;
            case 3:
                corsor = queryZhaoPinInfo();
                break;
            case 4:
                corsor = table_xindeHyInfo.query(kjzp_dp);
                break;
            default:
                break;
        }
        return corsor;
    }
    public void insertedFriend(FriendBean bean){
    	tableFriend.insert(kjzp_dp,bean);
    }
    public void deleteFriendData(){
    	tableFriend.deleteTable(kjzp_dp);
    }

    public boolean queryFriendBeanByFriendId(String friendId){
    	return tableFriend.queryBeanByFriendId(kjzp_dp,friendId);
    }

    public void deleteFriendByFriendId(String friendId){
    	tableFriend.deleteFriendByFriendId(kjzp_dp,friendId);
    }

    public Cursor queryForId(int id) {
        return table_xindeHyInfo.query(kjzp_dp, id);
    }

    /**
     * Implicit inner join. Each result row pairs a TAB_QIUZHI_ZHE row with every TAB_QIUZHI_JIANLI
     * row whose JIANLI_USER_ID equals its USER_ID, newest JIANLI_UPDATE_TIME first. Rows with no
     * partner in the other table are left out.
     */
    public Cursor queryQiuZhiJianLi() {
        Cursor cur = kjzp_dp.query("TAB_QIUZHI_ZHE,TAB_QIUZHI_JIANLI", new String[]{"*"},
                "USER_ID = JIANLI_USER_ID",
                null, null, null, "JIANLI_UPDATE_TIME DESC", null);
        return cur;
    }

    /**
     * Same join pattern: company rows matched to job rows on GS_ID = JOB_GS_ID, newest
     * JOB_UPDATE_TIME first.
     */
    public Cursor queryZhaoPinInfo() {
        Cursor cur = kjzp_dp.query("TAB_QIYE_INFO,TAB_ZHAOPIN_INFO", new String[]{"*"},
                "GS_ID = JOB_GS_ID",
                null, null, null, "JOB_UPDATE_TIME DESC", null);
        return cur;
    }

    public void remove(String xdhyId) {
        table_xindeHyInfo.Remove(kjzp_dp, xdhyId);
    }

    public Table_XindeHyInfo getXinDeHaoYouTable() {
        return table_xindeHyInfo;
    }

    /**
     * Returns null before OpenDb and after closerDb.
     */
    public SQLiteDatabase getKjzpDataBase() {
        return kjzp_dp;
    }
}
