/*
 * Friend and contact actions of the replacement API server (Friend.ashx, search.ashx searchUser,
 * personal_info_new.ashx userinfo, friend_type.ashx categories, personal_info.ashx GetMobileFans, the
 * notification centre's getmsg.ashx lists, msg/Setup_msg.ashx a chat's pin and silent settings). Part of the
 * stand-in for the app's server. Friendship is made of follows: table "follow" holds one row per user_id ->
 * fuser_id (with the remark and category user_id gave); two users following each other are friends. Users come
 * from the accounts the server stores (table "user").
 */
package com.fenvolix.stub;

import static com.fenvolix.stub.ApiServer.now;
import static com.fenvolix.stub.ApiServer.status;

import org.json.JSONArray;
import org.json.JSONObject;


final class ChatActions {
    private static final String FRIEND = "Friend";
    /** user_id's friend categories (typename); a friend's category is type_id on user_id's follow of them */
    private static final String TYPES = "friend_types";
    /** the table PersonalActions keeps Friend.ashx Blacklist in */
    private static final String BLACKLIST = "people_list";
    /** msg/Setup_msg.ashx: one row per user_id, session_id and type (0 a friend, 1 a group), with is_to and is_sound */
    private static final String SESSIONS = "session_settings";

    private ChatActions() {
    }

    static void register() {
        ApiServer.on(FRIEND, "GetContactsFriendList", ChatActions::contacts);
        ApiServer.on(FRIEND, "AddFriend", ChatActions::addFriend);
        ApiServer.on(FRIEND, "NewFriendsList", ChatActions::newFriends);
        ApiServer.on(FRIEND, "Verification", ChatActions::verification);
        ApiServer.on(FRIEND, "RemarkToHe", ChatActions::remark);
        ApiServer.on(FRIEND, "AddBlack", f -> black(f, true));
        ApiServer.on(FRIEND, "ReBlack", f -> black(f, false));
        ApiServer.on(FRIEND, "DelFriend", ChatActions::delFriend);
        ApiServer.on(FRIEND, "DelFans", ChatActions::delFans);
        ApiServer.on(FRIEND, "DelNewFriend", ChatActions::delNewFriend);
        ApiServer.on(FRIEND, "Reply", ChatActions::reply);
        ApiServer.on(FRIEND, "GetValidation", ChatActions::validation);
        ApiServer.on("search", "searchUser", ChatActions::searchUser);
        ApiServer.on("personal_info_new", "userinfo", ChatActions::userInfo);
        ApiServer.on("personal_info", "GetMobileFans", ChatActions::mobileFans);
        ApiServer.on("friend_type", "GetFtype", ChatActions::types);
        ApiServer.on("friend_type", "AddFtype", ChatActions::addType);
        ApiServer.on("friend_type", "DelFtype", ChatActions::deleteTypes);
        ApiServer.on("friend_type", "UpdateName", ChatActions::renameTypes);
        ApiServer.on("friend_type", "JoinInType", ChatActions::joinType);
        ApiServer.on(FRIEND, "GetFriendBytypeid", ChatActions::friendsOfType);
        ApiServer.on("getmsg", "getPraiseList", f -> notices(f, "feed_praise", "1", "11"));
        ApiServer.on("getmsg", "getShareList", f -> notices(f, "feed_share", "8", "13"));
        ApiServer.on("getmsg", "getNoticeList", f -> notices(f, "feed_discuss", "3", "12"));
        ApiServer.on("Setup_msg", "setmsg", ChatActions::setSession);
        ApiServer.on("Setup_msg", "getmsgparam", f -> new JSONObject().put("status", "0")
                .put("list", new JSONArray(ApiServer.store.where(SESSIONS, "user_id", f.get("user_id")))));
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

    /**
     * user_id follows fuser_id (belongGroup: the verification message); friends at once when fuser_id already
     * follows back. moshi is fuser_id's mode (friendValidate "0" normal, "1" job-seeking): an add that asks for
     * the check (exec "1") of someone in normal mode who doesn't follow back stores nothing, the adder sends a
     * verification message first. Nothing either when fuser_id has user_id on the blacklist (is_shield "1").
     */
    private static Object addFriend(ApiServer.Form f) throws Exception {
        String me = f.get("user_id");
        String to = f.get("fuser_id");
        JSONObject added = ApiServer.store.first("user", "id", to);
        if (me.isEmpty() || to.isEmpty() || me.equals(to) || added == null) {
            return new JSONObject().put("status", "1");
        }
        boolean friends = follow(to, me) != null;
        String moshi = added.optString("friendValidate", "0");
        boolean shield = PersonalActions.listed(to, "Blacklist", me) != null;
        if (follow(me, to) == null && !shield && (friends || !"1".equals(f.get("exec")) || "1".equals(moshi))) {
            ApiServer.store.insert("follow", new JSONObject().put("user_id", me).put("fuser_id", to)
                    .put("belongGroup", f.get("belongGroup")).put("add_time", now()).put("remark", ""));
        }
        return new JSONObject().put("status", "0").put("is_friend", friends && !shield ? "1" : "0")
                .put("moshi", moshi).put("is_shield", shield ? "1" : "0");
    }

    /** the people who follow user_id, newest first, but those user_id deleted; isatt 0 when followed back, 2 when not (a pending request, form_state 2) */
    private static Object newFriends(ApiServer.Form f) throws Exception {
        String me = f.get("user_id");
        JSONArray list = new JSONArray();
        java.util.List<JSONObject> rows = ApiServer.store.where("follow", "fuser_id", me);
        for (int i = rows.size() - 1; i >= 0; i--) {
            JSONObject row = rows.get(i);
            String id = row.optString("user_id");
            if (row.optBoolean("deleted")) {
                continue;
            }
            JSONObject u = user(id);
            list.put(new JSONObject().put("fk_id", row.optString("id")).put("user_id", id)
                    .put("avatar", u.optString("avatar")).put("user_name", u.optString("nick_name"))
                    .put("mobile", u.optString("mobile")).put("mobileName", "")
                    .put("isatt", follow(me, id) == null ? "2" : "0").put("add_time", row.optString("add_time"))
                    .put("belongGroup", row.optString("belongGroup")).put("form_state", follow(me, id) == null ? "2" : "0").put("is_mf", "0")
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

    /** user_id's remark (post_remark) for the friend friend_id, kept on user_id's follow */
    private static Object remark(ApiServer.Form f) throws Exception {
        JSONObject row = follow(f.get("user_id"), f.get("friend_id"));
        if (row == null) {
            return status("1", "不是好友");
        }
        row.put("remark", f.get("post_remark"));
        return status("0", "设置成功");
    }

    /** puts friend_id on user_id's blacklist, or takes them off (the rows Friend.ashx Blacklist lists) */
    private static synchronized Object black(ApiServer.Form f, boolean add) throws Exception {
        String me = f.get("user_id");
        String id = f.get("friend_id");
        if (ApiServer.store.first("user", "id", id) == null || id.equals(me)) {
            return status("1", "");
        }
        JSONObject row = null;
        for (JSONObject r : ApiServer.store.where(BLACKLIST, "user_id", me)) {
            if ("Blacklist".equals(r.optString("list")) && id.equals(r.optString("friend_id"))) {
                row = r;
            }
        }
        if (add && row == null) {
            ApiServer.store.insert(BLACKLIST, new JSONObject().put("user_id", me).put("friend_id", id).put("list", "Blacklist"));
        } else if (!add && row != null) {
            ApiServer.store.table(BLACKLIST).remove(row);
        }
        return status("0", "");
    }

    /** friend_id (a fan of user_id) stops following user_id; user_id's own follow stays */
    private static Object delFans(ApiServer.Form f) throws Exception {
        JSONObject row = follow(f.get("friend_id"), f.get("user_id"));
        if (row == null) {
            return status("1", "移除失败");
        }
        ApiServer.store.table("follow").remove(row);
        return status("0", "移除成功");
    }

    /** friend_id is the follow row (fk_id) of a request to user_id: NewFriendsList no longer lists it; the follow stays */
    private static Object delNewFriend(ApiServer.Form f) throws Exception {
        JSONObject row = ApiServer.store.first("follow", "id", f.get("friend_id"));
        if (row != null && f.get("user_id").equals(row.optString("fuser_id"))) {
            row.put("deleted", true);
        }
        return new JSONObject().put("status", "0");
    }

    /** the pending request between user_id and friend_id (one follows, the other not yet), either way, or null */
    private static JSONObject request(String me, String id) {
        JSONObject in = follow(id, me);
        JSONObject out = follow(me, id);
        return in != null && out == null ? in : out != null && in == null ? out : null;
    }

    /** user_id's reply (v_content) to the pending request between him and friend_id, added to its thread */
    private static Object reply(ApiServer.Form f) throws Exception {
        JSONObject row = request(f.get("user_id"), f.get("friend_id"));
        if (row == null || f.get("v_content").trim().isEmpty()) {
            return new JSONObject().put("status", "1");
        }
        if (!row.has("replies")) {
            row.put("replies", new JSONArray());
        }
        row.getJSONArray("replies").put(new JSONObject().put("user_id", f.get("user_id")).put("v_content", f.get("v_content")));
        return new JSONObject().put("status", "0");
    }

    /** the pending request's thread: its own message, then the replies; "我" for user_id's lines */
    private static Object validation(ApiServer.Form f) throws Exception {
        String me = f.get("user_id");
        JSONObject row = request(me, f.get("friend_id"));
        JSONArray list = new JSONArray();
        if (row != null) {
            JSONArray replies = row.optJSONArray("replies");
            list.put(line(me, row.optString("user_id"), row.optString("belongGroup")));
            for (int i = 0; replies != null && i < replies.length(); i++) {
                list.put(line(me, replies.getJSONObject(i).optString("user_id"), replies.getJSONObject(i).optString("v_content")));
            }
        }
        return new JSONObject().put("status", "0").put("replyList", list);
    }

    private static JSONObject line(String me, String from, String text) throws Exception {
        return new JSONObject().put("username", me.equals(from) ? "我" : user(from).optString("nick_name")).put("v_content", text);
    }

    /** user_id and friend_id stop following each other */
    private static Object delFriend(ApiServer.Form f) throws Exception {
        String me = f.get("user_id");
        String id = f.get("friend_id");
        ApiServer.store.table("follow").removeIf(row -> me.equals(row.optString("user_id")) && id.equals(row.optString("fuser_id"))
                || id.equals(row.optString("user_id")) && me.equals(row.optString("fuser_id")));
        return status("0", "");
    }

    /**
     * The notification centre: the likes, shares or comments (rows of table) others made on user_id's work-circle
     * posts (set type speakType) and quick job posts (simpleType), and the replies to user_id's comments on others'
     * posts, newest first, ten a page.
     */
    private static Object notices(ApiServer.Form f, String table, String speakType, String simpleType) throws Exception {
        String me = f.get("user_id");
        java.util.List<Object[]> found = new java.util.ArrayList<>();
        for (String kind : new String[]{"speak", "simple_recruit"}) {
            for (JSONObject post : ApiServer.store.where(kind, "user_id", me)) {
                for (JSONObject row : ApiServer.store.where(table, "target", kind + post.optString("id"))) {
                    if (!me.equals(row.optString("user_id"))) {
                        found.add(new Object[]{post, row, "speak".equals(kind) ? speakType : simpleType});
                    }
                }
            }
        }
        for (JSONObject row : "feed_discuss".equals(table) ? ApiServer.store.where(table, "by_user_id", me) : new java.util.ArrayList<JSONObject>()) {
            String kind = row.optString("target").startsWith("speak") ? "speak" : "simple_recruit";
            JSONObject post = ApiServer.store.first(kind, "id", row.optString("post_id"));
            if (post != null && !me.equals(post.optString("user_id")) && !me.equals(row.optString("user_id"))) {
                found.add(new Object[]{post, row, "speak".equals(kind) ? speakType : simpleType});
            }
        }
        found.sort((a, b) -> Integer.compare(((JSONObject) b[1]).optInt("id"), ((JSONObject) a[1]).optInt("id")));
        int page = Math.max(1, ApiServer.parseInt(f.get("page"), 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * 10; i < Math.min(found.size(), page * 10); i++) {
            JSONObject post = (JSONObject) found.get(i)[0];
            JSONObject row = (JSONObject) found.get(i)[1];
            JSONObject u = user(row.optString("user_id"));
            JSONArray photos = post.optJSONArray("photos");
            list.put(new JSONObject().put("Row", i + 1).put("dis_id", row.optString("id")).put("set_type", found.get(i)[2])
                    .put("album_id", post.optString("id")).put("speak_id", post.optString("id")).put("group_id", "")
                    .put("created_user_id", u.optString("id")).put("user_id", u.optString("id"))
                    .put("created_user_name", u.optString("mobile")).put("user_name", u.optString("mobile"))
                    .put("created_nick_name", u.optString("nick_name")).put("nick_name", u.optString("nick_name"))
                    .put("avatar", u.optString("avatar")).put("position", u.optString("position"))
                    .put("companName", u.optString("company")).put("add_time", row.optString("addtime"))
                    .put("content_type", FeedActions.contentType(post)).put("speak_content", "1".equals(FeedActions.contentType(post))
                            ? ApiServer.b64(post.optString("content")) : photos.getJSONObject(0).optString("small_address"))
                    .put("com_content", ApiServer.b64(row.optString("text"))).put("guid", row.optString("gu_id"))
                    .put("speak_reply", row.optString("by_user_id").isEmpty() ? "0" : "1")
                    .put("by_user_id", row.optString("by_user_id")).put("by_user_name", row.optString("by_nick_name"))
                    .put("from_user_id", post.optString("user_id")).put("is_an", row.optString("is_nm", "0")).put("re_id", "")
                    .put("img", photos != null && photos.length() > 0 ? photos.getJSONObject(0).optString("small_address") : ""));
        }
        return new JSONObject().put("status", "0").put("list", list);
    }

    /** the users among the phone contacts sent (mobileJson: name, mobile), with user_id's follow state to each */
    private static Object mobileFans(ApiServer.Form f) throws Exception {
        String me = f.get("user_id");
        JSONArray contacts = new JSONObject(f.get("mobileJson")).optJSONArray("mobileJson");
        JSONArray list = new JSONArray();
        for (int i = 0; contacts != null && i < contacts.length(); i++) {
            JSONObject c = contacts.getJSONObject(i);
            JSONObject u = ApiServer.store.first("user", "mobile", c.optString("mobile"));
            if (u == null || me.equals(u.optString("id"))) {
                continue;
            }
            String id = u.optString("id");
            JSONObject mine = follow(me, id);
            list.put(new JSONObject().put("fk_id", mine == null ? "" : mine.optString("id")).put("user_id", id)
                    .put("avatar", u.optString("avatar")).put("user_name", u.optString("nick_name"))
                    .put("mobile", u.optString("mobile")).put("mobileName", ApiServer.b64(c.optString("name")))
                    .put("isatt", String.valueOf(state(me, id))).put("form_state", "0")
                    .put("bypost_remark", mine == null ? "" : mine.optString("remark"))
                    .put("bycompany", u.optString("company")).put("byposition", u.optString("position"))
                    .put("wp_id", u.optString("wp_id")));
        }
        return new JSONObject().put("status", "0").put("list", list);
    }

    /** user_id's own category typeid, or null */
    private static JSONObject type(String me, String typeId) {
        JSONObject t = ApiServer.store.first(TYPES, "id", typeId);
        return t != null && me.equals(t.optString("user_id")) ? t : null;
    }

    private static Object types(ApiServer.Form f) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject t : ApiServer.store.where(TYPES, "user_id", f.get("user_id"))) {
            list.put(new JSONObject().put("id", t.optString("id")).put("typename", t.optString("typename")));
        }
        return new JSONObject().put("status", "0").put("list", list);
    }

    private static Object addType(ApiServer.Form f) throws Exception {
        String name = f.get("typename").trim();
        if (name.isEmpty()) {
            return status("1", "设置失败");
        }
        ApiServer.store.insert(TYPES, new JSONObject().put("user_id", f.get("user_id")).put("typename", name));
        return status("0", "设置成功");
    }

    /** typeid "3,7": those categories go; their friends go back to none */
    private static Object deleteTypes(ApiServer.Form f) throws Exception {
        String me = f.get("user_id");
        for (String id : f.get("typeid").split(",")) {
            JSONObject t = type(me, id);
            if (t != null) {
                ApiServer.store.table(TYPES).remove(t);
                for (JSONObject row : ApiServer.store.where("follow", "user_id", me)) {
                    if (id.equals(row.optString("type_id"))) {
                        row.put("type_id", "0");
                    }
                }
            }
        }
        return status("0", "删除成功");
    }

    /** typeid "3,7" and typename "a,b", paired in order */
    private static Object renameTypes(ApiServer.Form f) throws Exception {
        String[] ids = f.get("typeid").split(",");
        String[] names = f.get("typename").split(",");
        for (int i = 0; i < ids.length && i < names.length; i++) {
            JSONObject t = type(f.get("user_id"), ids[i]);
            if (t != null) {
                t.put("typename", names[i]);
            }
        }
        return status("0", "修改成功");
    }

    /** puts the friends friend_id ("12,30") in category typeid; typeid 0 takes them out of any */
    private static Object joinType(ApiServer.Form f) throws Exception {
        String me = f.get("user_id");
        String typeId = f.get("typeid");
        if (!"0".equals(typeId) && type(me, typeId) == null) {
            return status("1", "设置失败");
        }
        for (String id : f.get("friend_id").split(",")) {
            JSONObject row = follow(me, id);
            if (row != null) {
                row.put("type_id", typeId);
            }
        }
        return status("0", "设置成功");
    }

    /** the people user_id put in category typeid */
    private static Object friendsOfType(ApiServer.Form f) throws Exception {
        String typeId = f.get("typeid");
        JSONArray list = new JSONArray();
        for (JSONObject row : ApiServer.store.where("follow", "user_id", f.get("user_id"))) {
            if (typeId.equals(row.optString("type_id"))) {
                JSONObject u = user(row.optString("fuser_id"));
                list.put(new JSONObject().put("user_id", u.optString("id")).put("friend_id", u.optString("id"))
                        .put("user_name", u.optString("nick_name")).put("real_name", u.optString("nick_name"))
                        .put("avatar", u.optString("avatar")).put("wp_id", u.optString("wp_id")).put("type_id", typeId)
                        .put("company", u.optString("company")).put("position", u.optString("position")).put("is_show", "1"));
            }
        }
        return new JSONObject().put("status", "0").put("list", list);
    }

    /** a user by phone number or nickname, else a group by its name (is_join "1" when user_id is a member) */
    private static Object searchUser(ApiServer.Form f) throws Exception {
        String key = f.get("keyword").trim();
        JSONObject u = key.isEmpty() ? null : ApiServer.store.first("user", "mobile", key);
        if (u == null && !key.isEmpty()) {
            u = ApiServer.store.first("user", "nick_name", key);
        }
        JSONObject g = u != null || key.isEmpty() ? null : ApiServer.store.first("groups", "group_name", key);
        if (g != null) {
            boolean joined = ApiServer.store.where("group_members", "group_id", g.optString("id")).stream()
                    .anyMatch(m -> f.get("user_id").equals(m.optString("user_id")));
            return new JSONObject().put("status", "0").put("group_id", g.optString("id")).put("g_id", g.optString("g_id"))
                    .put("is_join", joined ? "1" : "0");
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
        // 职场动态的照片墙：最近的吐槽的图片（media_type "0" 视频）；相册照片：资料里的照片
        java.util.List<JSONObject> speaks = ApiServer.store.where("speak", "user_id", id);
        JSONArray imgList = new JSONArray();
        for (int i = speaks.size() - 1; i >= 0; i--) {
            JSONArray photos = speaks.get(i).getJSONArray("photos");
            for (int j = 0; j < photos.length(); j++) {
                JSONObject p = photos.getJSONObject(j);
                imgList.put(new JSONObject().put("media_type", p.optString("media_type")).put("thumb_path", p.optString("small_address"))
                        .put("path", p.optString("big_address")));
            }
        }
        JSONArray photo = new JSONArray();
        JSONArray own = u.optJSONArray("imgPhoto") == null ? new JSONArray() : u.optJSONArray("imgPhoto");
        for (int i = 0; i < own.length(); i++) {
            photo.put(new JSONObject().put("media_type", "2").put("thumb_path", own.getJSONObject(i).optString("thumb_path"))
                    .put("path", own.getJSONObject(i).optString("original_path")));
        }
        return new JSONObject().put("status", "0").put("uid", id).put("user_id", id)
                .put("nike_name", u.optString("nick_name")).put("user_name", u.optString("nick_name"))
                .put("avatar", u.optString("avatar")).put("company", u.optString("company"))
                .put("position", u.optString("position")).put("sex", u.optString("sex"))
                .put("fremark", mine == null ? "" : mine.optString("remark"))
                .put("type_name", mine == null || type(me, mine.optString("type_id")) == null ? ""
                        : type(me, mine.optString("type_id")).optString("typename"))
                .put("fstate", state(me, id) == 2 ? "2" : String.valueOf(state(me, id)))
                .put("add_fuser_state", state(me, id)).put("form_state", state(id, me) == 1 ? "2" : "0")
                .put("is_fs", follow(id, me) == null ? 0 : 1)
                .put("gz_count", gz).put("fs_count", fs).put("is_shield", PersonalActions.listed(me, "Blacklist", id) == null ? "0" : "1").put("is_verify", "0")
                .put("iresume", String.valueOf(published(ResumeActions.RESUMES, id))).put("inviteJob", String.valueOf(published(PostingActions.POSTINGS, id)))
                .put("simple_count", String.valueOf(ApiServer.store.where("simple_recruit", "user_id", id).size())).put("speakCount", speaks.size())
                .put("imgList", imgList).put("photo", photo);
    }

    /** how many resumes or postings the user has published (drafts, status "1", left out) */
    private static int published(String table, String id) {
        int n = 0;
        for (JSONObject r : ApiServer.store.where(table, "user_id", id)) {
            n += "1".equals(r.optString("status")) ? 0 : 1;
        }
        return n;
    }

    /** a chat's settings as user_id sets them: pinned (is_to "1") and silent (is_sound "1") */
    private static synchronized Object setSession(ApiServer.Form f) throws Exception {
        JSONObject row = null;
        for (JSONObject r : ApiServer.store.where(SESSIONS, "user_id", f.get("user_id"))) {
            if (r.optString("session_id").equals(f.get("session_id")) && r.optString("type").equals(f.get("type"))) {
                row = r;
            }
        }
        if (row == null) {
            row = ApiServer.store.insert(SESSIONS, new JSONObject().put("user_id", f.get("user_id"))
                    .put("session_id", f.get("session_id")).put("type", f.get("type")));
        }
        row.put("is_to", f.get("is_to")).put("is_sound", f.get("is_sound"));
        return status("0", "设置成功");
    }
}
