/*
 * Keeps one SQLite file per logged-in user and stores chat messages, recent sessions, contacts and
 * groups in four tables. A single shared instance holds the open helper, and initDbHelp must run
 * for a login id before any read or write, because db() throws IllegalStateException while no
 * helper is set. Every public method is synchronized on that one instance, so reads, writes and a
 * switch of user never interleave. Messages are upserted by matching session plus server or local
 * id, while sessions, users and groups rely on their primary key and have the whole row replaced.
 * Reads turn each cursor row back into an entity, and message pages also pass through
 * ProtoBuf2JavaBean.parseByDisplayType.
 */
package com.brivazo.tt.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brivazo.tt.DB.entity.GroupEntity;
import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.SessionEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.protobuf.helper.ProtoBuf2JavaBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * IM 本地库：每个登录用户一个 SQLite 库 (tt_&lt;loginId&gt;.db)，存消息、最近会话、联系人、群组。
 */
public class DBInterface {
    /**
     * Created lazily by instance() and then kept for the whole process; only the helper inside it
     * changes between users.
     */
    private static DBInterface dbInterface = null;
    /**
     * Null until initDbHelp runs and again after close(); db() relies on this to detect an
     * unopened store.
     */
    private DBHelper helper;
    /**
     * Login id whose file the helper has open, or 0 when nothing is open.
     */
    private int loginUserId = 0;

    /**
     * Synchronized so two threads calling at once cannot each create their own instance.
     */
    public static synchronized DBInterface instance() {
        if (dbInterface == null) {
            dbInterface = new DBInterface();
        }
        return dbInterface;
    }

    private DBInterface() {
    }

    /** 登录成功后按用户打开库 */
    public synchronized void initDbHelp(Context ctx, int loginId) {
        // A repeat call for the user already open returns early and keeps the open connection.
        if (helper != null && loginUserId == loginId) {
            return;
        }
        // Switching users closes the previous file first, so each user's data stays in its own
        // file: login 42 uses tt_42.db and login 7 uses tt_7.db.
        close();
        loginUserId = loginId;
        // The application context is kept rather than the caller's context. SQLiteOpenHelper does
        // not open the file here; that happens on the first getWritableDatabase call in db().
        helper = new DBHelper(ctx.getApplicationContext(), "tt_" + loginId + ".db");
    }

    public synchronized void close() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
        // Reset together with the helper, so a later initDbHelp reopens the file even for the same
        // id.
        loginUserId = 0;
    }

    /**
     * Every data method goes through here. The first call on a new file makes SQLiteOpenHelper run
     * onCreate, which builds the tables.
     */
    private SQLiteDatabase db() {
        if (helper == null) {
            throw new IllegalStateException("DBInterface#db not opened");
        }
        return helper.getWritableDatabase();
    }

    /* ---------------- 消息 ---------------- */

    public synchronized long insertOrUpdateMessage(MessageEntity message) {
        // Every column is filled on each call, so an update rewrites the whole row rather than
        // merging fields.
        ContentValues v = new ContentValues();
        v.put("msg_id", message.getMsgId());
        v.put("from_id", message.getFromId());
        v.put("to_id", message.getToId());
        v.put("session_key", message.getSessionKey());
        v.put("content", message.getContent());
        v.put("msg_type", message.getMsgType());
        v.put("display_type", message.getDisplayType());
        v.put("status", message.getStatus());
        v.put("created", message.getCreated());
        v.put("updated", message.getUpdated());
        v.put("local_msg_id", message.getLocalMsgId());
        SQLiteDatabase db = db();
        long rowId = -1;
        // 同一会话里 msg_id 相同的是同一条消息（本地发送的先用本地id，服务器确认后改成服务器id）
        Cursor c = db.query("message", new String[]{"_id"}, "session_key=? and (msg_id=? or local_msg_id=?)",
                new String[]{String.valueOf(message.getSessionKey()), String.valueOf(message.getMsgId()),
                        String.valueOf(message.getLocalMsgId())}, null, null, null);
        try {
            // Only the first matching row is taken. For example, a message stored with
            // local_msg_id 7 and later saved again with the server's msg_id 1203 but the same
            // local_msg_id 7 matches that row and is updated in place instead of duplicated.
            if (c.moveToFirst()) {
                rowId = c.getLong(0);
                db.update("message", v, "_id=?", new String[]{String.valueOf(rowId)});
            }
        } finally {
            c.close();
        }
        // Reached when no row matched. db.insert returns the new row id, or -1 if the insert
        // fails, and that value is what both the entity and the caller receive.
        if (rowId < 0) {
            rowId = db.insert("message", null, v);
        }
        // Stores the row id on the caller's object, so later saves of the same object know its
        // row.
        message.setId(rowId);
        return rowId;
    }

    /** 库里用过的最大本地消息id，没有消息时为 0 */
    public synchronized int getMaxLocalMsgId() {
        // Takes the maximum across all sessions, not per session.
        Cursor c = db().rawQuery("select max(local_msg_id) from message", null);
        try {
            // An aggregate query still returns one row on an empty table, so moveToFirst normally
            // succeeds; the 0 fallback covers a cursor with no row at all.
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /**
     * Each message is upserted by its own call with no enclosing transaction, so a failure midway
     * leaves the earlier rows written. The nested synchronized call is allowed because Java
     * monitors are re-entrant.
     */
    public synchronized void batchInsertOrUpdateMessage(List<MessageEntity> entityList) {
        for (MessageEntity m : entityList) {
            insertOrUpdateMessage(m);
        }
    }

    /** 取某会话 lastMsgId(含本地id) 之前的 count 条消息，按时间正序 */
    public synchronized List<MessageEntity> getHistoryMsg(String sessionKey, int lastMsgId, int lastCreateTime, int count) {
        List<MessageEntity> list = new ArrayList<MessageEntity>();
        // Keyset paging on (created, msg_id). With lastCreateTime 100 and lastMsgId 50, a row with
        // created 99 qualifies, created 100 with msg_id 49 qualifies, and created 100 with msg_id
        // 50 is excluded. Sorting newest first lets the LIMIT of count keep the rows closest to
        // that cursor.
        Cursor c = db().query("message", null, "session_key=? and (created<? or (created=? and msg_id<?))",
                new String[]{sessionKey, String.valueOf(lastCreateTime), String.valueOf(lastCreateTime),
                        String.valueOf(lastMsgId)}, null, null, "created desc, _id desc", String.valueOf(count));
        try {
            while (c.moveToNext()) {
                // Each row is read into a plain MessageEntity and then handed to
                // parseByDisplayType, and whatever that returns is what goes into the list.
                list.add(ProtoBuf2JavaBean.parseByDisplayType(readMessage(c)));
            }
        } finally {
            c.close();
        }
        // The query had to run newest first for the limit to work, so the page is reversed to put
        // the oldest message first.
        Collections.reverse(list);
        return list;
    }

    /**
     * Removes the session's messages only; its row in the session table stays until deleteSession
     * is called.
     */
    public synchronized void deleteMessageBySessionKey(String sessionKey) {
        db().delete("message", "session_key=?", new String[]{sessionKey});
    }

    /**
     * Argument order must follow the MessageEntity constructor. getColumnIndexOrThrow throws
     * IllegalArgumentException if a column is missing from the cursor.
     */
    private MessageEntity readMessage(Cursor c) {
        return new MessageEntity(c.getLong(c.getColumnIndexOrThrow("_id")),
                c.getInt(c.getColumnIndexOrThrow("msg_id")),
                c.getInt(c.getColumnIndexOrThrow("from_id")),
                c.getInt(c.getColumnIndexOrThrow("to_id")),
                c.getString(c.getColumnIndexOrThrow("session_key")),
                c.getString(c.getColumnIndexOrThrow("content")),
                c.getInt(c.getColumnIndexOrThrow("msg_type")),
                c.getInt(c.getColumnIndexOrThrow("display_type")),
                c.getInt(c.getColumnIndexOrThrow("status")),
                c.getInt(c.getColumnIndexOrThrow("created")),
                c.getInt(c.getColumnIndexOrThrow("updated")),
                c.getInt(c.getColumnIndexOrThrow("local_msg_id")));
    }

    /* ---------------- 会话 ---------------- */

    public synchronized void insertOrUpdateSession(SessionEntity session) {
        // Field names map one to one onto the session table's columns.
        ContentValues v = new ContentValues();
        v.put("session_key", session.getSessionKey());
        v.put("peer_id", session.getPeerId());
        v.put("peer_type", session.getPeerType());
        v.put("latest_msg_type", session.getLatestMsgType());
        v.put("latest_msg_id", session.getLatestMsgId());
        v.put("latest_msg_data", session.getLatestMsgData());
        v.put("talk_id", session.getTalkId());
        v.put("created", session.getCreated());
        v.put("updated", session.getUpdated());
        v.put("latest_display_type", session.getLatestDisplayType());
        v.put("load_status", session.getLoadStatus());
        v.put("status", session.getStatus());
        // session_key is the primary key, so CONFLICT_REPLACE drops any existing row for that key
        // and inserts this one; columns are never merged.
        db().insertWithOnConflict("session", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized List<SessionEntity> loadAllSession() {
        List<SessionEntity> list = new ArrayList<SessionEntity>();
        // Most recently updated session comes first.
        Cursor c = db().query("session", null, null, null, null, null, "updated desc");
        try {
            while (c.moveToNext()) {
                // The session table has no _id column, so loaded sessions carry a null id.
                list.add(new SessionEntity(null,
                        c.getString(c.getColumnIndexOrThrow("session_key")),
                        c.getInt(c.getColumnIndexOrThrow("peer_id")),
                        c.getInt(c.getColumnIndexOrThrow("peer_type")),
                        c.getInt(c.getColumnIndexOrThrow("latest_msg_type")),
                        c.getInt(c.getColumnIndexOrThrow("latest_msg_id")),
                        c.getString(c.getColumnIndexOrThrow("latest_msg_data")),
                        c.getInt(c.getColumnIndexOrThrow("talk_id")),
                        c.getInt(c.getColumnIndexOrThrow("created")),
                        c.getInt(c.getColumnIndexOrThrow("updated")),
                        c.getInt(c.getColumnIndexOrThrow("latest_display_type")),
                        c.getInt(c.getColumnIndexOrThrow("load_status")),
                        c.getInt(c.getColumnIndexOrThrow("status"))));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * Deletes only the session row; its messages are removed separately by
     * deleteMessageBySessionKey.
     */
    public synchronized void deleteSession(String sessionKey) {
        db().delete("session", "session_key=?", new String[]{sessionKey});
    }

    /* ---------------- 联系人 ---------------- */

    public synchronized void insertOrUpdateUser(UserEntity user) {
        // The remark, company and position columns are filled from the entity's other_f_* fields.
        ContentValues v = new ContentValues();
        v.put("peer_id", user.getPeerId());
        v.put("main_name", user.getMainName());
        v.put("avatar", user.getAvatar());
        v.put("gender", user.getGender());
        v.put("real_name", user.getRealName());
        v.put("phone", user.getPhone());
        v.put("email", user.getEmail());
        v.put("remark", user.getOther_f_nick_name());
        v.put("company", user.getOther_f_company());
        v.put("position", user.getOther_f_position());
        v.put("status", user.getStatus());
        v.put("created", user.getCreated());
        v.put("updated", user.getUpdated());
        // peer_id is the primary key, so saving a known contact replaces the whole row.
        db().insertWithOnConflict("user", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Each user is written by its own call, with no transaction around the loop.
     */
    public synchronized void batchInsertOrUpdateUser(List<UserEntity> entityList) {
        for (UserEntity u : entityList) {
            insertOrUpdateUser(u);
        }
    }

    public synchronized List<UserEntity> loadAllUsers() {
        List<UserEntity> list = new ArrayList<UserEntity>();
        // No ORDER BY, so the order of the result is not defined.
        Cursor c = db().query("user", null, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                // The constructor takes only id, name and avatar; the remaining columns are
                // applied through setters.
                UserEntity u = new UserEntity(c.getInt(c.getColumnIndexOrThrow("peer_id")),
                        c.getString(c.getColumnIndexOrThrow("main_name")),
                        c.getString(c.getColumnIndexOrThrow("avatar")));
                u.setGender(c.getInt(c.getColumnIndexOrThrow("gender")));
                u.setRealName(c.getString(c.getColumnIndexOrThrow("real_name")));
                u.setPhone(c.getString(c.getColumnIndexOrThrow("phone")));
                u.setEmail(c.getString(c.getColumnIndexOrThrow("email")));
                u.setOther_f_nick_name(c.getString(c.getColumnIndexOrThrow("remark")));
                u.setOther_f_company(c.getString(c.getColumnIndexOrThrow("company")));
                u.setOther_f_position(c.getString(c.getColumnIndexOrThrow("position")));
                u.setStatus(c.getInt(c.getColumnIndexOrThrow("status")));
                u.setCreated(c.getInt(c.getColumnIndexOrThrow("created")));
                u.setUpdated(c.getInt(c.getColumnIndexOrThrow("updated")));
                list.add(u);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /* ---------------- 群组 ---------------- */

    public synchronized void insertOrUpdateGroup(GroupEntity group) {
        ContentValues v = new ContentValues();
        v.put("peer_id", group.getPeerId());
        v.put("main_name", group.getMainName());
        v.put("avatar", group.getAvatar());
        v.put("group_type", group.getGroupType());
        v.put("creator_id", group.getCreatorId());
        v.put("user_list", group.getUserList());
        v.put("version", group.getVersion());
        v.put("status", group.getStatus());
        v.put("created", group.getCreated());
        v.put("updated", group.getUpdated());
        // The table is named groups because GROUP is a reserved SQL word. peer_id is its primary
        // key, so the whole row is replaced.
        db().insertWithOnConflict("groups", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized List<GroupEntity> loadAllGroup() {
        List<GroupEntity> list = new ArrayList<GroupEntity>();
        Cursor c = db().query("groups", null, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                GroupEntity g = new GroupEntity();
                g.setPeerId(c.getInt(c.getColumnIndexOrThrow("peer_id")));
                g.setMainName(c.getString(c.getColumnIndexOrThrow("main_name")));
                g.setAvatar(c.getString(c.getColumnIndexOrThrow("avatar")));
                g.setGroupType(c.getInt(c.getColumnIndexOrThrow("group_type")));
                g.setCreatorId(c.getInt(c.getColumnIndexOrThrow("creator_id")));
                // setUserList also recomputes the member count from this comma-separated string.
                g.setUserList(c.getString(c.getColumnIndexOrThrow("user_list")));
                g.setVersion(c.getInt(c.getColumnIndexOrThrow("version")));
                g.setStatus(c.getInt(c.getColumnIndexOrThrow("status")));
                g.setCreated(c.getInt(c.getColumnIndexOrThrow("created")));
                g.setUpdated(c.getInt(c.getColumnIndexOrThrow("updated")));
                list.add(g);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * Deletes only the group row; that group's messages and session row are kept.
     */
    public synchronized void deleteGroup(int groupId) {
        db().delete("groups", "peer_id=?", new String[]{String.valueOf(groupId)});
    }

    /**
     * Opens the per-user file named by initDbHelp with schema version 1.
     */
    private static class DBHelper extends SQLiteOpenHelper {
        DBHelper(Context ctx, String name) {
            super(ctx, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table message (_id integer primary key autoincrement, msg_id integer, from_id integer,"
                    + " to_id integer, session_key text, content text, msg_type integer, display_type integer,"
                    + " status integer, created integer, updated integer, local_msg_id integer)");
            db.execSQL("create index message_session on message (session_key, created)");
            db.execSQL("create table session (session_key text primary key, peer_id integer, peer_type integer,"
                    + " latest_msg_type integer, latest_msg_id integer, latest_msg_data text, talk_id integer,"
                    + " created integer, updated integer, latest_display_type integer, load_status integer, status integer)");
            db.execSQL("create table user (peer_id integer primary key, main_name text, avatar text, gender integer,"
                    + " real_name text, phone text, email text, remark text, company text, position text, status integer,"
                    + " created integer, updated integer)");
            db.execSQL("create table groups (peer_id integer primary key, main_name text, avatar text, group_type integer,"
                    + " creator_id integer, user_list text, version integer, status integer, created integer, updated integer)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
