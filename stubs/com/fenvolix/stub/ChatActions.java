/*
 * Friend and contact actions of the replacement API server (Friend.ashx, search.ashx searchUser,
 * personal_info_new.ashx userinfo). Part of the stand-in for the app's server. Friendship is made of
 * follows: table "follow" holds one row per user_id -> fuser_id; two users following each other are
 * friends. Users come from the accounts the server stores (table "user").
 */
package com.fenvolix.stub;

import static com.fenvolix.stub.ApiServer.now;

import org.json.JSONArray;
import org.json.JSONObject;


final class ChatActions {
    private static final String FRIEND = "Friend";

    private ChatActions() {
    }

    static void register() {
        ApiServer.on(FRIEND, "GetContactsFriendList", ChatActions::contacts);
        ApiServer.on(FRIEND, "AddFriend", ChatActions::addFriend);
        ApiServer.on(FRIEND, "NewFriendsList", ChatActions::newFriends);
        ApiServer.on(FRIEND, "Verification", ChatActions::verification);
        ApiServer.on("search", "searchUser", ChatActions::searchUser);
        ApiServer.on("personal_info_new", "userinfo", ChatActions::userInfo);
    }

    private static JSONObject user(String id) {
        JSONObject u = ApiServer.store.first("user", "id", id);
        return u == null ? new JSONObject() : u;
    }

    private static JSONObject follow(String from, String to) {
        for (JSONObject row : ApiServer.store.where("follow", "user_id", from)) {
            if (to.equals(row.optString("fuser_id"))) {
                return row;
            }
        }
        return null;
    }

    /** 0 following each other, 1 only from follows to, 2 neither */
    private static int state(String from, String to) {
        if (follow(from, to) == null) {
            return 2;
        }
        return follow(to, from) == null ? 1 : 0;
    }

    /** the friends (mutual follows) of user_id */
    private static Object contacts(ApiServer.Form f) throws Exception {
        String me = f.get("user_id");
        JSONArray list = new JSONArray();
        for (JSONObject row : ApiServer.store.where("follow", "user_id", me)) {
            String id = row.optString("fuser_id");
            if (follow(id, me) == null) {
                continue;
            }
            JSONObject u = user(id);
            list.put(new JSONObject().put("fk_id", id).put("user_name", u.optString("nick_name"))
                    .put("nick_name", u.optString("nick_name")).put("bypost_remark", row.optString("remark"))
                    .put("avatar", u.optString("avatar")).put("bycompany", u.optString("company"))
                    .put("byposition", u.optString("position")).put("form_state", "0").put("add_fuser_state", 0));
        }
        JSONObject mine = user(me);
        return new JSONObject().put("status", "0").put("list", list).put("company", mine.optString("company"))
                .put("user_nick_name", mine.optString("nick_name"));
    }

    /** user_id follows fuser_id; friends at once when fuser_id already follows back */
    private static Object addFriend(ApiServer.Form f) throws Exception {
        String me = f.get("user_id");
        String to = f.get("fuser_id");
        if (me.isEmpty() || to.isEmpty() || me.equals(to) || ApiServer.store.first("user", "id", to) == null) {
            return new JSONObject().put("status", "1");
        }
        if (follow(me, to) == null) {
            ApiServer.store.insert("follow", new JSONObject().put("user_id", me).put("fuser_id", to)
                    .put("belongGroup", f.get("belongGroup")).put("add_time", now()).put("remark", ""));
        }
        boolean friends = follow(to, me) != null;
        return new JSONObject().put("status", "0").put("is_friend", friends ? "1" : "0").put("moshi", "1");
    }

    /** the people who follow user_id, newest first; isatt 0 when followed back, 2 when not */
    private static Object newFriends(ApiServer.Form f) throws Exception {
        String me = f.get("user_id");
        JSONArray list = new JSONArray();
        java.util.List<JSONObject> rows = ApiServer.store.where("follow", "fuser_id", me);
        for (int i = rows.size() - 1; i >= 0; i--) {
            JSONObject row = rows.get(i);
            String id = row.optString("user_id");
            JSONObject u = user(id);
            list.put(new JSONObject().put("fk_id", row.optString("id")).put("user_id", id)
                    .put("avatar", u.optString("avatar")).put("user_name", u.optString("nick_name"))
                    .put("mobile", u.optString("mobile")).put("mobileName", "")
                    .put("isatt", follow(me, id) == null ? "2" : "0").put("add_time", row.optString("add_time"))
                    .put("belongGroup", row.optString("belongGroup")).put("form_state", "0").put("is_mf", "0")
                    .put("bypost_remark", "").put("bycompany", u.optString("company"))
                    .put("byposition", u.optString("position")).put("is_f_expired", "0"));
        }
        return new JSONObject().put("status", "0").put("list", list);
    }

    /** VerState 2 refuses (drops friend_id's follow); any other value accepts (follows back) */
    private static Object verification(ApiServer.Form f) throws Exception {
        String me = f.get("user_id");
        String from = f.get("friend_id");
        JSONObject request = follow(from, me);
        if (request == null) {
            return new JSONObject().put("status", "1");
        }
        if ("2".equals(f.get("VerState"))) {
            ApiServer.store.table("follow").remove(request);
        } else if (follow(me, from) == null) {
            ApiServer.store.insert("follow", new JSONObject().put("user_id", me).put("fuser_id", from)
                    .put("belongGroup", "").put("add_time", now()).put("remark", ""));
        }
        return new JSONObject().put("status", "0");
    }

    /** a user by phone number or nickname */
    private static Object searchUser(ApiServer.Form f) throws Exception {
        String key = f.get("keyword").trim();
        JSONObject u = key.isEmpty() ? null : ApiServer.store.first("user", "mobile", key);
        if (u == null && !key.isEmpty()) {
            u = ApiServer.store.first("user", "nick_name", key);
        }
        if (u == null) {
            return new JSONObject().put("status", "1");
        }
        return new JSONObject().put("status", "0").put("user_id", u.optString("id"))
                .put("nick_name", u.optString("nick_name")).put("group_id", "");
    }

    /** friend_id's profile as user_id sees it */
    private static Object userInfo(ApiServer.Form f) throws Exception {
        String me = f.get("user_id");
        String id = f.get("friend_id");
        JSONObject u = ApiServer.store.first("user", "id", id);
        if (u == null) {
            return new JSONObject().put("status", "1");
        }
        JSONObject mine = follow(me, id);
        int gz = ApiServer.store.where("follow", "user_id", id).size();
        int fs = ApiServer.store.where("follow", "fuser_id", id).size();
        return new JSONObject().put("status", "0").put("uid", id).put("user_id", id)
                .put("nike_name", u.optString("nick_name")).put("user_name", u.optString("nick_name"))
                .put("avatar", u.optString("avatar")).put("company", u.optString("company"))
                .put("position", u.optString("position")).put("sex", u.optString("sex"))
                .put("fremark", mine == null ? "" : mine.optString("remark"))
                .put("fstate", state(me, id) == 2 ? "2" : String.valueOf(state(me, id)))
                .put("add_fuser_state", state(me, id)).put("form_state", "0")
                .put("gz_count", gz).put("fs_count", fs).put("is_shield", PersonalActions.listed(me, "Blacklist", id) == null ? "0" : "1").put("is_verify", "0")
                .put("iresume", "0").put("inviteJob", "0").put("simple_count", "0").put("speakCount", 0)
                .put("imgList", new JSONArray()).put("photo", new JSONArray());
    }
}
