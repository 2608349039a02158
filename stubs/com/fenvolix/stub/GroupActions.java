/*
 * Group and nearby-people actions of the replacement API server: create a group and read its detail
 * (Group.ashx AddGroup, GroupInfo), its members (Group_member.ashx getMenberList), its notices
 * (Group_notice.ashx AddNotice, UpdateNotice, NoticeList) and the people near the caller
 * (resume.ashx SearchNearByUser). Part of the stand-in for the app's server.
 *
 * Tables: "groups" (id = the server's group id, g_id = the IM group id, group_name, user_id of the
 * creator, ...), "group_members" (group_id, user_id, is_create, admin), "group_notices", "group_applies"
 * (requests to join and invitations), "group_msg_hidden" (the group notices each user deleted) and
 * "user_locations" (the last position each user searched from). People and names come from the
 * "user" table of LoginActions.
 */
package com.fenvolix.stub;

import static com.fenvolix.stub.ApiServer.now;
import static com.fenvolix.stub.ApiServer.status;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class GroupActions {
    /** Rows per page of the member, notice and nearby lists. */
    static final int PAGE_SIZE = 20;
    private static final String GROUPS = "groups";
    private static final String MEMBERS = "group_members";
    private static final String NOTICES = "group_notices";
    private static final String LOCATIONS = "user_locations";
    private static final String APPLIES = "group_applies";
    private static final String REPORTS = "reports";
    private static final String HIDDEN = "group_msg_hidden";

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
        ApiServer.on("resume", "tuijianUser", GroupActions::recommendedPeople);
        ApiServer.on("Group", "is_near", f -> groupList(f, false));
        ApiServer.on("Group", "tuijianqun", f -> groupList(f, true));
        ApiServer.on("Group", "MyGroup", GroupActions::myGroups);
        ApiServer.on("Group", "tuijianqunTop5", GroupActions::top5);
        ApiServer.on("Group", "GroupJoinInfo", GroupActions::joinInfo);
        ApiServer.on("Group", "updatemyname", GroupActions::groupNickname);
        ApiServer.on("Group", "UpdateCreateUser", GroupActions::transfer);
        ApiServer.on("Group", "UpdateGroup", GroupActions::updateGroup);
        ApiServer.on("Group_member", "IsGroupMember", GroupActions::isMember);
        ApiServer.on("Group_member", "applicationJoin", GroupActions::askToJoin);
        ApiServer.on("Group_member", "examineJoin", GroupActions::examine);
        ApiServer.on("Group_member", "examineJoin2", GroupActions::examine);
        ApiServer.on("getmsg", "getGroupMsg", GroupActions::joinRequests);
        ApiServer.on("Group_member", "inviteJoin", GroupActions::invite);
        ApiServer.on("Group_member", "deleteMenber", GroupActions::removeMembers);
        ApiServer.on("Group_notice", "GetNotice", GroupActions::notice);
        ApiServer.on("Group_notice", "DelNotice", GroupActions::deleteNotice);
        ApiServer.on("report", "AddReport", GroupActions::report);
        ApiServer.on("userInfo", "setNear", GroupActions::setNear);
        ApiServer.on("Group", "outgroup", GroupActions::leave);
        ApiServer.on("Group", "spreadgroup", GroupActions::dissolve);
        ApiServer.on("Group", "updateGroupOneInfo", GroupActions::hideGroup);
        ApiServer.on("Group", "updateBack", GroupActions::background);
        ApiServer.on("Group", "ThreePicture", GroupActions::threePictures);
        ApiServer.on("Group_member", "inviteJoin2", GroupActions::inviteToAccept);
        ApiServer.on("delmsg", "delGroupMsg", GroupActions::hideNotices);
        ApiServer.on("personal_info", "GetGroup", GroupActions::createdAndJoined);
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

    /** Creates a group; the creator is its first member, the listed friends join it. status "1" refused, "2" the IM group is already registered. */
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
            // the friends chosen for the group (group_number, comma ids) join it as members
            for (String id : f.get("group_number").split(",")) {
                if (!id.trim().isEmpty() && member(g.optString("id"), id.trim()) == null) {
                    ApiServer.store.insert(MEMBERS, new JSONObject().put("group_id", g.optString("id")).put("user_id", id.trim())
                            .put("is_create", "0").put("admin", "0"));
                }
            }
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
            // the app shows iconList's first entry: a group made with 发起群聊 has no icon (the app's placeholder shows)
            JSONArray iconList = new JSONArray().put(new JSONObject().put("isTop", "1").put("thumb_path", g.optString("group_icon"))
                    .put("original_path", g.optString("group_icon")));
            JSONObject info = new JSONObject(g.toString());
            info.put("is_near", g.optString("is_near", "0")).put("user_name", nick(user(g.optString("user_id"))))
                    .put("MenberCount", String.valueOf(members.size())).put("user_sum", String.valueOf(members.size()))
                    .put("admin", me == null ? "0" : me.optString("admin")).put("is_create", me == null ? "0" : me.optString("is_create"))
                    .put("remark_name", me == null ? "" : me.optString("mark_name").isEmpty() ? nick(user(me.optString("user_id")))
                            : me.optString("mark_name")).put("is_to", me == null ? "0" : "1")
                    .put("photoCount", "0").put("GroupCount", "0")
                    .put("iconList", iconList).put("PhotoList", newestPhotos(groupId)).put("NoticeList", noticeList)
                    .put("MenberList", memberList);
            json.put(info);
        }
        return new JSONObject().put("json", json);
    }

    private static JSONObject member(String groupId, String userId) {
        for (JSONObject m : ApiServer.store.where(MEMBERS, "group_id", groupId)) {
            if (m.optString("user_id").equals(userId)) {
                return m;
            }
        }
        return null;
    }

    private static boolean isAdmin(String groupId, String userId) {
        JSONObject m = member(groupId, userId);
        return m != null && "1".equals(m.optString("admin"));
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A group as a row of the group lists; gtype "1" created by the caller, "2" joined, "0" neither. */
    private static JSONObject groupRow(JSONObject g, String userId, double lng, double lat) throws Exception {
        JSONObject me = member(g.optString("id"), userId);
        String gtype = me == null ? "0" : "1".equals(me.optString("is_create")) ? "1" : "2";
        double d = distance(lng, lat, number(g.optString("longitude")), number(g.optString("latitude"))) / 1000;
        return new JSONObject(g.toString()).put("group_no", g.optString("id"))
                .put("GroupUserSum", String.valueOf(ApiServer.store.where(MEMBERS, "group_id", g.optString("id")).size()))
                .put("Distance", String.format(java.util.Locale.ROOT, "%.1f", d)).put("address", g.optString("add_address"))
                .put("gtype", gtype).put("d", d);
    }

    /**
     * Groups nearest first, of one industry ("", "0" or "1" any: the industry picker shows all three as
     * "行业"); the recommended list leaves out the caller's own groups. 10 a page.
     */
    private static Object groupList(ApiServer.Form f, boolean recommended) throws Exception {
        String industry = f.get("industryId");
        double lng = number(f.get("longitude"));
        double lat = number(f.get("latitude"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : new ArrayList<>(ApiServer.store.table(GROUPS))) {
            boolean anyIndustry = industry.isEmpty() || "0".equals(industry) || "1".equals(industry);
            if (!anyIndustry && !industry.equals(g.optString("group_IndustryID")) || "1".equals(g.optString("is_near"))) {
                continue;
            }
            JSONObject row = groupRow(g, f.get("user_id"), lng, lat);
            if (!recommended || "0".equals(row.optString("gtype"))) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Double.compare(a.optDouble("d"), b.optDouble("d")));
        return page(rows, f.get("page"), 10);
    }

    private static JSONObject page(List<JSONObject> rows, String page, int size) throws Exception {
        JSONArray list = new JSONArray();
        int from = (page(page) - 1) * size;
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            rows.get(i).remove("d");
            list.put(rows.get(i));
        }
        return new JSONObject().put("count", String.valueOf(rows.size())).put("list", list);
    }

    /** The caller's groups matching the keywords: the ones created first, then the ones joined. */
    private static Object myGroups(ApiServer.Form f) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : new ArrayList<>(ApiServer.store.table(GROUPS))) {
            JSONObject row = groupRow(g, f.get("user_id"), number(f.get("longitude")), number(f.get("latitude")));
            if (!"0".equals(row.optString("gtype")) && g.optString("group_name").contains(f.get("keyWords"))) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> a.optString("gtype").compareTo(b.optString("gtype")));
        return page(rows, f.get("page"), 10);
    }

    /** The first five recommended groups (for their icons) and how many there are. */
    private static Object top5(ApiServer.Form f) throws Exception {
        ApiServer.Form all = new ApiServer.Form();
        all.fields.putAll(f.fields);
        all.fields.put("industryId", "1");
        all.fields.put("page", "1");
        JSONObject found = (JSONObject) groupList(all, true);
        JSONArray five = new JSONArray();
        for (int i = 0; i < Math.min(5, found.getJSONArray("list").length()); i++) {
            five.put(found.getJSONArray("list").get(i));
        }
        return found.put("list", five);
    }

    /** A group as a stranger sees it (id = the server's id): {"json":[{...}], "company", "name"}. */
    private static Object joinInfo(ApiServer.Form f) throws Exception {
        JSONObject g = ApiServer.store.first(GROUPS, "id", f.get("id"));
        JSONArray json = new JSONArray();
        JSONObject me = user(f.get("user_id"));
        if (g != null) {
            json.put(new JSONObject(g.toString()).put("group_no", g.optString("id")).put("user_name", nick(user(g.optString("user_id"))))
                    .put("user_sum", String.valueOf(ApiServer.store.where(MEMBERS, "group_id", g.optString("id")).size()))
                    .put("iconList", new JSONArray().put(new JSONObject().put("isTop", "1")
                            .put("thumb_path", g.optString("group_icon")).put("original_path", g.optString("group_icon"))))
                    .put("PhotoList", new JSONArray()));
        }
        return new JSONObject().put("json", json).put("company", me.optString("company")).put("name", nick(me));
    }

    /** How many members a group has; status "1" when mem_id is one of them, "2" when the group is gone. */
    private static Object isMember(ApiServer.Form f) throws Exception {
        String status = ApiServer.store.first(GROUPS, "id", f.get("group_id")) == null ? "2"
                : member(f.get("group_id"), f.get("mem_id")) == null ? "0" : "1";
        return new JSONObject().put("count", String.valueOf(ApiServer.store.where(MEMBERS, "group_id", f.get("group_id")).size()))
                .put("status", status);
    }

    /** The caller's nickname inside a group (group_id = the server's id); only members have one. */
    private static Object groupNickname(ApiServer.Form f) throws Exception {
        JSONObject m = member(f.get("group_id"), f.get("userID"));
        if (m == null) {
            return status("1", "你不是该群成员");
        }
        m.put("mark_name", f.get("remark_name"));
        JSONObject g = ApiServer.store.first(GROUPS, "id", f.get("group_id"));
        return status("0", "修改成功").put("group", new JSONArray().put(new JSONObject()
                .put("group_id", g == null ? "" : g.optString("g_id")).put("my_nick", f.get("remark_name"))));
    }

    /**
     * The creator or an admin edits a group (id = the server's id): name, industry, place, introduction
     * and icon (oldURL "0:/upload/x.jpg" keeps a stored one, photoAddress0 brings a new one).
     */
    private static Object updateGroup(ApiServer.Form f) throws Exception {
        JSONObject g = ApiServer.store.first(GROUPS, "id", f.get("id"));
        String name = f.get("group_name").trim();
        if (g == null || !isAdmin(g.optString("id"), f.get("user_id")) || name.isEmpty()) {
            return status("1", "修改失败");
        }
        String icon = f.get("photoAddress0").trim();
        if (icon.isEmpty() && f.get("oldURL").startsWith("0:")) {
            icon = f.get("oldURL").split(";")[0].substring(2);
        }
        g.put("group_name", name).put("group_Industry", f.get("group_Industry")).put("group_IndustryID", f.get("Industry_id"))
                .put("add_addressDesc", f.get("address")).put("add_address", f.get("place_name")).put("group_cont", f.get("content"))
                .put("longitude", f.get("longitude")).put("latitude", f.get("latitude"));
        if (!icon.isEmpty()) {
            g.put("group_icon", icon);
        }
        return status("0", "修改成功").put("group_name", name).put("group_icon", g.optString("group_icon"))
                .put("thumb_icon", g.optString("group_icon"));
    }

    /** The creator hands the group to another member, who becomes creator and admin. */
    private static Object transfer(ApiServer.Form f) throws Exception {
        String groupId = f.get("group_id");
        JSONObject from = member(groupId, f.get("user_id"));
        JSONObject to = member(groupId, f.get("update_id"));
        if (from == null || to == null || !"1".equals(from.optString("is_create")) || from == to) {
            return status("1", "转让失败");
        }
        from.put("is_create", "0").put("admin", "0");
        to.put("is_create", "1").put("admin", "1");
        ApiServer.store.first(GROUPS, "id", groupId).put("user_id", f.get("update_id"));
        return status("0", "转让成功");
    }

    /** A request to join (Group_id = the server's id), waiting for the group's admin. */
    private static Object askToJoin(ApiServer.Form f) throws Exception {
        String groupId = f.get("Group_id");
        String userId = f.get("user_id");
        if (ApiServer.store.first(GROUPS, "id", groupId) == null || userId.isEmpty()) {
            return status("1", "群不存在");
        }
        if (member(groupId, userId) != null) {
            return status("2", "你已是该群成员");
        }
        ApiServer.store.insert(APPLIES, new JSONObject().put("group_id", groupId).put("g_id", f.get("g_id"))
                .put("user_id", userId).put("nick_name", f.get("nick_name")).put("post_remark", f.get("post_remark"))
                .put("state", "1").put("add_time", now()));
        return status("0", "申请已发送");
    }

    /**
     * An admin answers a request to join: status "0" accepts (the asker becomes a member), any
     * other refuses with the reason in "denial".
     */
    private static Object examine(ApiServer.Form f) throws Exception {
        String groupId = f.get("group_id");
        String joiner = f.get("join_user_id");
        JSONObject apply = null;
        for (JSONObject a : ApiServer.store.where(APPLIES, "group_id", groupId)) {
            if (a.optString("user_id").equals(joiner) && "1".equals(a.optString("state"))) {
                apply = a;
            }
        }
        // an invitation (examineJoin2) is answered by the invitee
        boolean invitee = apply != null && !apply.optString("inviter").isEmpty() && joiner.equals(f.get("user_id"));
        if (!isAdmin(groupId, f.get("user_id")) && !invitee) {
            return status("1", "只有管理员可以审核");
        }
        if (apply == null) {
            return status("1", "申请不存在或已处理");
        }
        boolean accept = "0".equals(f.get("status"));
        apply.put("state", accept ? "0" : "3").put("denial", f.get("denial"));
        if (accept && member(groupId, joiner) == null) {
            ApiServer.store.insert(MEMBERS, new JSONObject().put("group_id", groupId).put("user_id", joiner)
                    .put("is_create", "0").put("admin", "0"));
        }
        return status("0", accept ? "已同意" : "已拒绝");
    }

    /**
     * The group notices of the caller: requests to join the groups the caller administers, and the
     * caller's own requests once refused; an invitation (a_user_id the inviter) goes to its invitee, and
     * back to its inviter once refused. None the caller deleted. status "1" waiting, "0" accepted, "3"
     * refused; denial is the asker's message, or the reason of a refusal.
     */
    private static Object joinRequests(ApiServer.Form f) throws Exception {
        String userId = f.get("user_id");
        JSONArray list = new JSONArray();
        for (JSONObject a : new ArrayList<>(ApiServer.store.table(APPLIES))) {
            JSONObject g = ApiServer.store.first(GROUPS, "id", a.optString("group_id"));
            String inviter = a.optString("inviter");
            boolean refused = "3".equals(a.optString("state"));
            boolean mine = inviter.isEmpty() ? g != null && isAdmin(g.optString("id"), userId) || refused && userId.equals(a.optString("user_id"))
                    : userId.equals(a.optString("user_id")) || userId.equals(inviter) && refused;
            if (g == null || !mine || hidden(userId, a.optString("id"))) {
                continue;
            }
            JSONObject asker = user(a.optString("user_id"));
            JSONObject by = user(inviter);
            list.put(new JSONObject().put("id", a.optString("id")).put("group_id", g.optString("id"))
                    .put("group_name", g.optString("group_name")).put("g_id", g.optString("g_id"))
                    .put("group_icon", g.optString("group_icon")).put("group_no", g.optString("id"))
                    .put("groupmember_count", String.valueOf(ApiServer.store.where(MEMBERS, "group_id", g.optString("id")).size()))
                    .put("is_g_expired", "0").put("create_user_id", g.optString("user_id"))
                    .put("b_user_id", a.optString("user_id")).put("b_user_name", asker.optString("user_name"))
                    .put("b_nick_name", nick(asker)).put("b_avatar", asker.optString("avatar")).put("b_wp_id", asker.optString("wp_id"))
                    .put("b_company", asker.optString("company")).put("b_position", asker.optString("position"))
                    .put("a_user_id", inviter.isEmpty() ? "0" : inviter).put("a_user_name", by.optString("user_name"))
                    .put("a_nick_name", nick(by)).put("a_avatar", by.optString("avatar")).put("a_wp_id", by.optString("wp_id"))
                    .put("a_company", by.optString("company")).put("a_position", by.optString("position")).put("post_remark", a.optString("post_remark")).put("status", a.optString("state"))
                    .put("denial", refused ? a.optString("denial") : a.optString("post_remark")).put("is_read", "0").put("is_show", "1").put("add_time", a.optString("add_time")));
        }
        return new JSONObject().put("List", list);
    }

    /** A member invites friends (friendId, comma separated) into the group; they join at once. */
    private static Object invite(ApiServer.Form f) throws Exception {
        String groupId = f.get("group_id");
        if (member(groupId, f.get("user_id")) == null) {
            return status("1", "你不是该群成员");
        }
        for (String id : f.get("friendId").split(",")) {
            if (!id.trim().isEmpty() && member(groupId, id.trim()) == null && ApiServer.store.first("user", "id", id.trim()) != null) {
                ApiServer.store.insert(MEMBERS, new JSONObject().put("group_id", groupId).put("user_id", id.trim())
                        .put("is_create", "0").put("admin", "0"));
            }
        }
        return status("0", "邀请成功");
    }

    /** An admin removes members (menber_id, comma separated); the creator stays. */
    private static Object removeMembers(ApiServer.Form f) throws Exception {
        String groupId = f.get("group_id");
        if (!isAdmin(groupId, f.get("user_id"))) {
            return status("1", "只有管理员可以移除成员");
        }
        synchronized (ApiServer.store) {
            for (String id : f.get("menber_id").split(",")) {
                JSONObject m = member(groupId, id.trim());
                if (m != null && !"1".equals(m.optString("is_create"))) {
                    ApiServer.store.table(MEMBERS).remove(m);
                }
            }
        }
        return status("0", "移除成功");
    }

    /**
     * A member invites friends (friendId, comma separated) into a group near full: each one not in it
     * gets a request naming the inviter, which the friend accepts from the group notices.
     */
    private static Object inviteToAccept(ApiServer.Form f) throws Exception {
        String groupId = f.get("group_id");
        JSONObject g = ApiServer.store.first(GROUPS, "id", groupId);
        if (g == null || member(groupId, f.get("user_id")) == null) {
            return status("1", "你不是该群成员");
        }
        for (String id : f.get("friendId").split(",")) {
            JSONObject u = ApiServer.store.first("user", "id", id.trim());
            if (u != null && member(groupId, id.trim()) == null) {
                ApiServer.store.insert(APPLIES, new JSONObject().put("group_id", groupId).put("g_id", g.optString("g_id"))
                        .put("user_id", id.trim()).put("nick_name", nick(u)).put("inviter", f.get("user_id"))
                        .put("post_remark", "").put("state", "1").put("add_time", now()));
            }
        }
        return status("0", "邀请已发送");
    }

    /** A member leaves a group (userID, group_id = the server's id); its creator dissolves it instead. */
    private static Object leave(ApiServer.Form f) throws Exception {
        JSONObject m = member(f.get("group_id"), f.get("userID"));
        if (m == null || "1".equals(m.optString("is_create"))) {
            return status("1", m == null ? "你不是该群成员" : "群主不能退出群聊");
        }
        synchronized (ApiServer.store) {
            ApiServer.store.table(MEMBERS).remove(m);
        }
        return status("0", "已退出该群");
    }

    /** The creator dissolves a group: it goes with its members, requests and notices. */
    private static Object dissolve(ApiServer.Form f) throws Exception {
        String groupId = f.get("group_id");
        JSONObject g = ApiServer.store.first(GROUPS, "id", groupId);
        JSONObject m = member(groupId, f.get("userID"));
        if (g == null || m == null || !"1".equals(m.optString("is_create"))) {
            return status("1", "只有群主可以解散该群");
        }
        synchronized (ApiServer.store) {
            ApiServer.store.table(GROUPS).remove(g);
            for (String t : new String[]{MEMBERS, APPLIES, NOTICES}) {
                ApiServer.store.table(t).removeAll(ApiServer.store.where(t, "group_id", groupId));
            }
        }
        return status("0", "已解散该群");
    }

    /** The creator hides a group from the nearby and recommended lists (is_near "1") or shows it ("0"). */
    private static Object hideGroup(ApiServer.Form f) throws Exception {
        JSONObject g = ApiServer.store.first(GROUPS, "id", f.get("group_id"));
        JSONObject m = member(f.get("group_id"), f.get("userID"));
        if (g == null || m == null || !"1".equals(m.optString("is_create"))) {
            return status("1", "只有群主可以设置");
        }
        g.put("is_near", "1".equals(f.get("is_near")) ? "1" : "0");
        return status("0", "设置成功");
    }

    /** A member sets the group's chat background (the uploaded file "background"); bg is the one it has after. */
    private static Object background(ApiServer.Form f) throws Exception {
        JSONObject g = ApiServer.store.first(GROUPS, "id", f.get("id"));
        if (g == null || member(f.get("id"), f.get("user_id")) == null) {
            return status("1", "你不是该群成员");
        }
        if (!f.get("background").startsWith("/upload/")) {
            return status("1", "请选择图片").put("bg", g.optString("group_bgImg"));
        }
        g.put("group_bgImg", f.get("background"));
        return status("0", "设置成功").put("bg", f.get("background"));
    }

    /** The photos of a group's album posts, the newest post's first. */
    private static List<JSONObject> albumPhotos(String groupId) {
        List<JSONObject> photos = new ArrayList<>();
        for (JSONObject a : ApiServer.store.where("albums", "group_id", groupId)) {
            photos.addAll(0, ApiServer.store.where("album_photos", "album_id", a.optString("id")));
        }
        return photos;
    }

    /** The three newest album photos of a group, as the detail previews them. */
    private static JSONArray newestPhotos(String groupId) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject p : albumPhotos(groupId)) {
            if (list.length() < 3) {
                list.put(new JSONObject().put("thumb_path", p.optString("thumb_path"))
                        .put("original_path", p.optString("original_path")).put("is_read", 1));
            }
        }
        return list;
    }

    /** ThreePicture type 0: how many photos the group's album holds and the newest three. */
    private static Object threePictures(ApiServer.Form f) throws Exception {
        return new JSONObject().put("count", String.valueOf(albumPhotos(f.get("group_id")).size()))
                .put("photoList", newestPhotos(f.get("group_id")));
    }

    /** The caller's groups for 我的群组: the ones created ("mycreated") and the ones joined ("myjoin"). */
    private static Object createdAndJoined(ApiServer.Form f) throws Exception {
        JSONArray created = new JSONArray();
        JSONArray joined = new JSONArray();
        for (JSONObject m : ApiServer.store.where(MEMBERS, "user_id", f.get("user_id"))) {
            JSONObject g = ApiServer.store.first(GROUPS, "id", m.optString("group_id"));
            if (g == null) {
                continue;
            }
            JSONArray users = new JSONArray();
            for (JSONObject o : ApiServer.store.where(MEMBERS, "group_id", g.optString("id"))) {
                users.put(new JSONObject().put("user_id", o.optString("user_id")));
            }
            ("1".equals(m.optString("is_create")) ? created : joined).put(new JSONObject().put("group_name", g.optString("group_name"))
                    .put("group_id", g.optString("id")).put("group_icon", g.optString("group_icon")).put("g_id", g.optString("g_id"))
                    .put("MilliTime", String.valueOf(g.optInt("MilliTime"))).put("create_user_id", g.optString("user_id"))
                    .put("user_lest", users));
        }
        return new JSONObject().put("mycreated", created).put("myjoin", joined);
    }

    /** Deletes group notices (msg_id, comma separated) for the caller only: the admins still see them. */
    private static Object hideNotices(ApiServer.Form f) throws Exception {
        for (String id : f.get("msg_id").split(",")) {
            ApiServer.store.insert(HIDDEN, new JSONObject().put("user_id", f.get("user_id")).put("msg_id", id.trim()));
        }
        return status("0", "删除成功");
    }

    private static boolean hidden(String userId, String msgId) {
        return ApiServer.store.where(HIDDEN, "user_id", userId).stream().anyMatch(h -> msgId.equals(h.optString("msg_id")));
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
        // status "1": the group's member list follows
        JSONObject answer = new JSONObject().put("status", g == null ? "0" : "1").put("admin", admin).put("adminUserId", adminUserId).put("list", list);
        if ("1".equals(f.get("show_friend")) && g != null) {
            // the caller's friends (both follow each other), is_be "1" for those already in the group
            JSONArray friends = new JSONArray();
            for (JSONObject follow : ApiServer.store.where("follow", "user_id", f.get("user_id"))) {
                String friend = follow.optString("fuser_id");
                if (ApiServer.store.where("follow", "user_id", friend).stream().anyMatch(r -> f.get("user_id").equals(r.optString("fuser_id")))) {
                    JSONObject u = user(friend);
                    friends.put(new JSONObject().put("user_id", friend).put("friend_id", friend).put("nick_name", nick(u))
                            .put("avatar", u.optString("avatar")).put("wp_id", u.optString("wp_id")).put("real_nickname", nick(u))
                            .put("post_remark", follow.optString("remark")).put("is_be", member(g.optString("id"), friend) == null ? "0" : "1"));
                }
            }
            answer.put("friend_list", friends);
        }
        return answer;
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

    /** One notice by its id: {"list":[{...}]}. */
    private static Object notice(ApiServer.Form f) throws Exception {
        JSONArray list = new JSONArray();
        JSONObject n = ApiServer.store.first(NOTICES, "id", f.get("id"));
        if (n != null) {
            JSONObject u = user(n.optString("user_id"));
            list.put(new JSONObject(n.toString()).put("user_name", u.optString("user_name")).put("nick_name", nick(u)));
        }
        return new JSONObject().put("status", n == null ? "1" : "0").put("list", list);
    }

    /** Its writer or an admin of the group deletes a notice. */
    private static Object deleteNotice(ApiServer.Form f) throws Exception {
        JSONObject n = ApiServer.store.first(NOTICES, "id", f.get("id"));
        if (n == null || !n.optString("user_id").equals(f.get("user_id")) && !isAdmin(n.optString("group_id"), f.get("user_id"))) {
            return status("1", "删除失败");
        }
        synchronized (ApiServer.store) {
            ApiServer.store.table(NOTICES).remove(n);
        }
        return status("0", "删除成功");
    }

    /** Whether the caller shows among the nearby people: state "1" (shown until now) hides, "0" shows again. */
    private static Object setNear(ApiServer.Form f) throws Exception {
        JSONObject u = ApiServer.store.first("user", "id", f.get("user_id"));
        if (u == null) {
            return status("1", "用户不存在");
        }
        u.put("near_hidden", "1".equals(f.get("state")));
        return status("0", "设置成功");
    }

    // ------------------------------------------------------------------ reports

    /** A report of a group, post, person or link (type, sid or url) with a reason (class). */
    private static Object report(ApiServer.Form f) throws Exception {
        if (f.get("user_id").isEmpty() || f.get("class").trim().isEmpty() || f.get("sid").isEmpty() && f.get("url").isEmpty()) {
            return status("1", "举报失败");
        }
        ApiServer.store.insert(REPORTS, new JSONObject().put("user_id", f.get("user_id")).put("type", f.get("type"))
                .put("sid", f.get("sid")).put("class", f.get("class")).put("content", f.get("content"))
                .put("url", f.get("url")).put("add_time", now()));
        return status("0", "举报成功，我们会尽快处理");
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
     * People the caller may know: the others who searched from a known place and whom the caller
     * does not follow yet, nearest first (is_friend "0").
     */
    private static Object recommendedPeople(ApiServer.Form f) throws Exception {
        JSONObject found = (JSONObject) nearby(f);
        JSONArray list = new JSONArray();
        JSONArray all = found.getJSONArray("list");
        for (int i = 0; i < all.length(); i++) {
            String other = all.getJSONObject(i).optString("user_id");
            if (ApiServer.store.where("follow", "user_id", f.get("userId")).stream()
                    .noneMatch(r -> other.equals(r.optString("fuser_id")))) {
                list.put(all.getJSONObject(i).put("is_friend", "0"));
            }
        }
        return found.put("list", list);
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
            if (u.optBoolean("near_hidden")) {
                continue;
            }
            if (!f.get("sex").isEmpty() && !"全部".equals(f.get("sex")) && !f.get("sex").equals(u.optString("sex", f.get("sex")))) {
                continue;
            }
            // position "0" (or none): any position
            if (!f.get("position").isEmpty() && !"0".equals(f.get("position")) && !u.optString("position").contains(f.get("position"))) {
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
                    .put("Distance", String.format(java.util.Locale.ROOT, "%.1f", d / 1000)));
        }
        JSONObject me = user(userId);
        return new JSONObject().put("PageIndex", String.valueOf(page)).put("is_near", me.optBoolean("near_hidden") ? "False" : "True").put("list", list)
                .put("company", me.optString("company")).put("user_nick_name", nick(me));
    }
}
