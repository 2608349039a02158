/*
 * Group and nearby-people actions of the replacement API server: create a group and read its detail
 * (Group.ashx AddGroup, GroupInfo), its members (Group_member.ashx getMenberList), its notices
 * (Group_notice.ashx AddNotice, UpdateNotice, NoticeList) and the people near the caller
 * (resume.ashx SearchNearByUser). Part of the stand-in for the app's server.
 *
 * Tables: "groups" (id = the server's group id, g_id = the IM group id, group_name, user_id of the
 * creator, ...), "group_members" (group_id, user_id, is_create, admin), "group_notices" and
 * "user_locations" (the last position each user searched from). People and names come from the
 * "user" table of LoginActions.
 */
package com.fenvolix.stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class GroupActions {
    /** Rows per page of the member, notice and nearby lists. */
    static final int PAGE_SIZE = 20;
    private static final String GROUPS = "groups";
    private static final String MEMBERS = "group_members";
    private static final String NOTICES = "group_notices";
    private static final String LOCATIONS = "user_locations";

    private GroupActions() {
    }

    static void register() {
        ApiServer.on("Group", "AddGroup", GroupActions::addGroup);
        ApiServer.on("Group", "GroupInfo", GroupActions::groupInfo);
        ApiServer.on("Group_member", "getMenberList", GroupActions::members);
        ApiServer.on("Group_notice", "AddNotice", f -> saveNotice(f, null));
        ApiServer.on("Group_notice", "UpdateNotice", f -> saveNotice(f, f.get("id")));
        ApiServer.on("Group_notice", "NoticeList", GroupActions::notices);
        ApiServer.on("resume", "SearchNearByUser", GroupActions::nearby);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int page(String page) {
        try {
            return Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static JSONObject user(String id) {
        JSONObject u = ApiServer.store.first("user", "id", id);
        return u == null ? new JSONObject() : u;
    }

    private static String nick(JSONObject u) {
        String nick = u.optString("nick_name");
        return nick.isEmpty() ? u.optString("user_name") : nick;
    }

    // ------------------------------------------------------------------ groups

    /** Creates a group; the creator is its first member. status "1" refused, "2" the IM group is already registered. */
    private static Object addGroup(ApiServer.Form f) throws Exception {
        String userId = f.get("user_id");
        String name = f.get("group_name").trim();
        String gId = f.get("g_id");
        if (userId.isEmpty() || name.isEmpty() || gId.isEmpty()) {
            return new JSONObject().put("status", "1").put("info", "");
        }
        synchronized (GroupActions.class) {
            if (ApiServer.store.first(GROUPS, "g_id", gId) != null) {
                return new JSONObject().put("status", "2").put("info", "");
            }
            String icon = f.get("PhotoAddress1");
            JSONObject g = new JSONObject().put("g_id", gId).put("group_name", name).put("user_id", userId)
                    .put("group_cont", f.get("content")).put("add_address", f.get("address"))
                    .put("add_addressDesc", f.get("place_name")).put("group_IndustryID", f.get("Industry_id"))
                    .put("group_Industry", f.get("group_Industry")).put("longitude", f.get("longitude"))
                    .put("latitude", f.get("latitude")).put("group_icon", icon).put("add_time", now())
                    .put("MilliTime", (int) (System.currentTimeMillis() / 1000));
            ApiServer.store.insert(GROUPS, g);
            g.put("group_no", g.optString("id"));
            ApiServer.store.insert(MEMBERS, new JSONObject().put("group_id", g.optString("id")).put("user_id", userId)
                    .put("is_create", "1").put("admin", "1"));
            // iconPhoto is "thumb,original"; the app takes the part after the comma
            return new JSONObject().put("status", "0").put("info", "创建成功").put("iconPhoto", icon + "," + icon)
                    .put("g_id", gId);
        }
    }

    /** A group by its IM id (g_id): {"json":[{...}]}, or an empty "json" when there is none. */
    private static Object groupInfo(ApiServer.Form f) throws Exception {
        JSONArray json = new JSONArray();
        JSONObject g = ApiServer.store.first(GROUPS, "g_id", f.get("g_id"));
        if (g != null) {
            String groupId = g.optString("id");
            List<JSONObject> members = ApiServer.store.where(MEMBERS, "group_id", groupId);
            JSONObject me = null;
            JSONArray memberList = new JSONArray();
            for (JSONObject m : members) {
                JSONObject u = user(m.optString("user_id"));
                memberList.put(new JSONObject().put("user_id", m.optString("user_id")).put("avatar", u.optString("avatar"))
                        .put("nick_name", nick(u)));
                if (m.optString("user_id").equals(f.get("user_id"))) {
                    me = m;
                }
            }
            JSONArray noticeList = new JSONArray();
            List<JSONObject> notices = ApiServer.store.where(NOTICES, "group_id", groupId);
            if (!notices.isEmpty()) {
                noticeList.put(new JSONObject().put("notice", notices.get(notices.size() - 1).optString("notice_title")));
            }
            JSONArray iconList = new JSONArray();
            if (!g.optString("group_icon").isEmpty()) {
                iconList.put(new JSONObject().put("isTop", "1").put("thumb_path", g.optString("group_icon"))
                        .put("original_path", g.optString("group_icon")));
            }
            JSONObject info = new JSONObject(g.toString());
            info.put("user_name", nick(user(g.optString("user_id"))))
                    .put("MenberCount", String.valueOf(members.size())).put("user_sum", String.valueOf(members.size()))
                    .put("admin", me == null ? "0" : me.optString("admin")).put("is_create", me == null ? "0" : me.optString("is_create"))
                    .put("remark_name", me == null ? "" : me.optString("mark_name")).put("is_to", me == null ? "0" : "1")
                    .put("photoCount", "0").put("GroupCount", "0")
                    .put("iconList", iconList).put("PhotoList", new JSONArray()).put("NoticeList", noticeList)
                    .put("MenberList", memberList);
            json.put(info);
        }
        return new JSONObject().put("json", json);
    }

    /** Members of a group (group_id = the server's id); page -1 gives all of them. */
    private static Object members(ApiServer.Form f) throws Exception {
        JSONObject g = ApiServer.store.first(GROUPS, "id", f.get("group_id"));
        JSONArray list = new JSONArray();
        String adminUserId = "";
        String admin = "0";
        if (g != null) {
            adminUserId = g.optString("user_id");
            List<JSONObject> members = ApiServer.store.where(MEMBERS, "group_id", g.optString("id"));
            int page = f.get("page").equals("-1") || f.get("page").isEmpty() ? -1 : page(f.get("page"));
            int from = page == -1 ? 0 : (page - 1) * PAGE_SIZE;
            int to = page == -1 ? members.size() : Math.min(members.size(), from + PAGE_SIZE);
            for (int i = from; i < to; i++) {
                JSONObject m = members.get(i);
                JSONObject u = user(m.optString("user_id"));
                if (m.optString("user_id").equals(f.get("user_id"))) {
                    admin = m.optString("admin");
                }
                list.put(new JSONObject().put("user_id", m.optString("user_id")).put("user_name", u.optString("user_name"))
                        .put("avatar", u.optString("avatar")).put("admin", m.optString("admin"))
                        .put("is_create", m.optString("is_create")).put("post_remark", m.optString("mark_name"))
                        .put("nick_name", nick(u)).put("real_nickname", nick(u)).put("real_remark", m.optString("mark_name"))
                        .put("wp_id", u.optString("wp_id")));
            }
        }
        return new JSONObject().put("admin", admin).put("adminUserId", adminUserId).put("list", list);
    }

    // ------------------------------------------------------------------ notices

    /** Publishes (id null) or edits a notice; only a member of the group may. Answers id, add_time and photo. */
    private static Object saveNotice(ApiServer.Form f, String id) throws Exception {
        String userId = f.get("user_id");
        String groupId = f.get("group_id");
        String title = f.get("notice_title").trim();
        String content = f.get("notice_content").trim();
        if (userId.isEmpty() || title.isEmpty() || content.isEmpty()
                || ApiServer.store.where(MEMBERS, "group_id", groupId).stream().noneMatch(m -> userId.equals(m.optString("user_id")))) {
            return new JSONObject().put("status", "1");
        }
        String photo = f.fields.containsKey("photoAddress") ? f.get("photoAddress") : f.get("oldURL");
        JSONObject n = id == null ? null : ApiServer.store.first(NOTICES, "id", id);
        if (n == null) {
            n = ApiServer.store.insert(NOTICES, new JSONObject().put("group_id", groupId).put("user_id", userId));
        }
        n.put("group_name", f.get("group_name")).put("notice_title", title).put("notice_content", content)
                .put("notice_photo", photo).put("add_time", now());
        return new JSONObject().put("status", "0").put("id", n.optString("id")).put("add_time", n.optString("add_time"))
                .put("photo", photo);
    }

    /** Notices of a group, newest first. */
    private static Object notices(ApiServer.Form f) throws Exception {
        List<JSONObject> all = new ArrayList<>(ApiServer.store.where(NOTICES, "group_id", f.get("group_id")));
        java.util.Collections.reverse(all);
        int from = (page(f.get("page")) - 1) * PAGE_SIZE;
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(all.size(), from + PAGE_SIZE); i++) {
            JSONObject n = all.get(i);
            JSONObject u = user(n.optString("user_id"));
            list.put(new JSONObject(n.toString()).put("user_name", u.optString("user_name")).put("nick_name", nick(u)));
        }
        return new JSONObject().put("list", list);
    }

    // ------------------------------------------------------------------ nearby people

    /** Distance in metres between two points given in degrees. */
    static double distance(double lng1, double lat1, double lng2, double lat2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Records where the caller is, then lists the other users who searched from a known place,
     * nearest first, filtered by sex ("" any) and position keyword.
     */
    private static Object nearby(ApiServer.Form f) throws Exception {
        String userId = f.get("userId");
        double lng;
        double lat;
        try {
            lng = Double.parseDouble(f.get("longitude"));
            lat = Double.parseDouble(f.get("latitude"));
        } catch (NumberFormatException e) {
            return new JSONObject().put("PageIndex", "0").put("is_near", "False").put("list", new JSONArray());
        }
        if (!userId.isEmpty()) {
            JSONObject loc = ApiServer.store.first(LOCATIONS, "user_id", userId);
            if (loc == null) {
                loc = ApiServer.store.insert(LOCATIONS, new JSONObject().put("user_id", userId));
            }
            loc.put("longitude", lng).put("latitude", lat).put("time", now());
        }
        List<JSONObject[]> found = new ArrayList<>();
        for (JSONObject loc : ApiServer.store.table(LOCATIONS)) {
            if (loc.optString("user_id").equals(userId)) {
                continue;
            }
            JSONObject u = user(loc.optString("user_id"));
            if (!f.get("sex").isEmpty() && !"全部".equals(f.get("sex")) && !f.get("sex").equals(u.optString("sex", f.get("sex")))) {
                continue;
            }
            if (!f.get("position").isEmpty() && !u.optString("position").contains(f.get("position"))) {
                continue;
            }
            double d = distance(lng, lat, loc.optDouble("longitude"), loc.optDouble("latitude"));
            found.add(new JSONObject[]{loc, u, new JSONObject().put("d", d)});
        }
        found.sort((a, b) -> Double.compare(a[2].optDouble("d"), b[2].optDouble("d")));
        int page = page(f.get("page"));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            JSONObject loc = found.get(i)[0];
            JSONObject u = found.get(i)[1];
            double d = found.get(i)[2].optDouble("d");
            list.put(new JSONObject().put("id", loc.optString("id")).put("user_id", loc.optString("user_id"))
                    .put("name", nick(u)).put("avatar", u.optString("avatar")).put("Hope_Position", u.optString("position"))
                    .put("company", u.optString("company"))
                    .put("Distance", d < 1000 ? Math.round(d) + "m" : String.format("%.1fkm", d / 1000)));
        }
        JSONObject me = user(userId);
        return new JSONObject().put("PageIndex", String.valueOf(page)).put("is_near", "True").put("list", list)
                .put("company", me.optString("company")).put("user_nick_name", nick(me));
    }
}
