package com.fenvolix.p5b;

import com.fenvolix.Jobs;
import com.fenvolix.stub.ApiServer;
import com.fenvolix.stub.Servers;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The rules the group and nearby jobs rest on, as the replacement API server keeps them: one web
 * group per IM group, the creator as first member, notices only from members, newest first, and
 * nearby people nearest first without the caller.
 */
public class GroupRulesTest {
    private static final String ME = "9001";
    private static final String OTHER = "9002";

    @Before
    public void setUp() throws Exception {
        Servers.start();
        ApiServer.store.clear();
        ApiServer.store.insert("user", new JSONObject().put("id", ME).put("user_name", "13800000001").put("nick_name", "小王"));
        ApiServer.store.insert("user", new JSONObject().put("id", OTHER).put("user_name", "13800000002").put("nick_name", "小李")
                .put("position", "设计师"));
    }

    /** 建群：群名为空被拒；同一个 IM 群只建一次；群主是第一个成员，详情里看得到 */
    @Test
    public void aGroupIsCreatedOnceWithItsCreatorAsMember() throws Exception {
        assertEquals("1", createGroup("77", "").getString("status"));
        JSONObject created = createGroup("77", "设计交流群");
        assertEquals("0", created.getString("status"));
        assertEquals("77", created.getString("g_id"));
        assertEquals("2", createGroup("77", "设计交流群").getString("status"));

        JSONObject detail = Jobs.json("Group", "action", "GroupInfo", "g_id", "77", "user_id", ME).getJSONArray("json").getJSONObject(0);
        assertEquals("设计交流群", detail.getString("group_name"));
        assertEquals("1", detail.getString("is_create"));
        assertEquals(1, detail.getJSONArray("MenberList").length());
        JSONObject members = Jobs.json("Group_member", "action", "getMenberList", "group_id", detail.getString("id"), "page", "-1", "user_id", ME);
        assertEquals(ME, members.getString("adminUserId"));
        assertEquals("小王", members.getJSONArray("list").getJSONObject(0).getString("nick_name"));
        assertEquals(0, Jobs.json("Group", "action", "GroupInfo", "g_id", "78", "user_id", ME).getJSONArray("json").length());
    }

    /** 群公告：不是群成员发不了；修改不新增；列表最新的在前 */
    @Test
    public void onlyMembersPostNoticesAndTheNewestComesFirst() throws Exception {
        createGroup("80", "运营群");
        String groupId = Jobs.json("Group", "action", "GroupInfo", "g_id", "80", "user_id", ME).getJSONArray("json").getJSONObject(0).getString("id");
        assertEquals("1", notice("AddNotice", OTHER, groupId, "", "外人的公告").getString("status"));
        String first = notice("AddNotice", ME, groupId, "", "第一条公告").getString("id");
        notice("AddNotice", ME, groupId, "", "第二条公告");
        notice("UpdateNotice", ME, groupId, first, "第一条改过");
        JSONArray list = Jobs.json("Group_notice", "action", "NoticeList", "group_id", groupId, "page", "1", "user_id", ME).getJSONArray("list");
        assertEquals(2, list.length());
        assertEquals("第二条公告", list.getJSONObject(0).getString("notice_title"));
        assertEquals("第一条改过", list.getJSONObject(1).getString("notice_title"));
    }

    /** 附近的人：不含自己，按距离由近到远，职位关键字过滤 */
    @Test
    public void nearbyPeopleAreTheOthersNearestFirst() throws Exception {
        nearby(OTHER, "118.80", "32.06", "");
        JSONObject answer = nearby(ME, "118.78", "32.04", "");
        JSONArray list = answer.getJSONArray("list");
        assertEquals(1, list.length());
        assertEquals("小李", list.getJSONObject(0).getString("name"));
        assertEquals("km", list.getJSONObject(0).getString("Distance").replaceAll("[0-9.]", ""));
        assertEquals(0, nearby(ME, "118.78", "32.04", "会计").getJSONArray("list").length());
    }

    /** 入群：成员不能再申请；只有管理员能审核；拒绝不进群，同意后才是成员 */
    @Test
    public void onlyAnAdminLetsAnAskerIn() throws Exception {
        createGroup("90", "读书会");
        String groupId = Jobs.json("Group", "action", "GroupInfo", "g_id", "90", "user_id", ME).getJSONArray("json").getJSONObject(0).getString("id");
        assertEquals("2", join(ME, groupId).getString("status"));
        assertEquals("0", join(OTHER, groupId).getString("status"));
        // the asker cannot let himself in
        assertEquals("1", examine(OTHER, groupId, "0").getString("status"));
        assertEquals("0", examine(ME, groupId, "2").getString("status"));
        assertEquals("1", isMember(groupId, OTHER).getString("count"));
        // a refused request is closed; a new one can be accepted
        assertEquals("1", examine(ME, groupId, "0").getString("status"));
        join(OTHER, groupId);
        assertEquals("0", examine(ME, groupId, "0").getString("status"));
        assertEquals("1", isMember(groupId, OTHER).getString("status"));
    }

    /** 移除和转让：普通成员不能移除人；群主移除不了自己；只有群主能转让，转让后对方是群主 */
    @Test
    public void onlyTheOwnerRemovesAndTransfers() throws Exception {
        createGroup("91", "跑步群");
        String groupId = Jobs.json("Group", "action", "GroupInfo", "g_id", "91", "user_id", ME).getJSONArray("json").getJSONObject(0).getString("id");
        join(OTHER, groupId);
        examine(ME, groupId, "0");
        assertEquals("1", remove(OTHER, groupId).getString("status"));
        remove(ME, groupId);
        assertEquals("2", isMember(groupId, ME).getString("count"));
        assertEquals("1", Jobs.json("Group", "action", "UpdateCreateUser", "group_id", groupId, "user_id", OTHER, "update_id", ME).getString("status"));
        assertEquals("0", Jobs.json("Group", "action", "UpdateCreateUser", "group_id", groupId, "user_id", ME, "update_id", OTHER).getString("status"));
        JSONObject detail = Jobs.json("Group", "action", "GroupInfo", "g_id", "91", "user_id", OTHER).getJSONArray("json").getJSONObject(0);
        assertEquals(OTHER, detail.getString("user_id"));
        assertEquals("1", detail.getString("is_create"));
        // now the old owner is a plain member and can be removed
        assertEquals("0", remove(OTHER, groupId).getString("status"));
        assertEquals("1", isMember(groupId, ME).getString("count"));
    }

    private static JSONObject examine(String admin, String groupId, String status) throws Exception {
        return Jobs.json("Group_member", "action", "examineJoin", "user_id", admin, "group_id", groupId, "join_user_id", OTHER,
                "status", status, "denial", "");
    }

    private static JSONObject createGroup(String gId, String name) throws Exception {
        return Jobs.json("Group", "action", "AddGroup", "user_id", ME, "g_id", gId, "group_name", name, "longitude", "118.78",
                "latitude", "32.04", "content", "x", "Industry_id", "1");
    }

    private static JSONObject notice(String action, String user, String groupId, String id, String title) throws Exception {
        return Jobs.json("Group_notice", "action", action, "user_id", user, "group_id", groupId, "id", id,
                "notice_title", title, "notice_content", "正文内容足够长的一段公告文字");
    }

    private static JSONObject nearby(String user, String lng, String lat, String position) throws Exception {
        return Jobs.json("resume", "action", "SearchNearByUser", "userId", user, "longitude", lng, "latitude", lat, "sex", "",
                "position", position, "page", "1");
    }

    private static JSONObject join(String user, String groupId) throws Exception {
        return Jobs.json("Group_member", "action", "applicationJoin", "Group_id", groupId, "user_id", user);
    }

    private static JSONObject isMember(String groupId, String user) throws Exception {
        return Jobs.json("Group_member", "action", "IsGroupMember", "group_id", groupId, "mem_id", user);
    }

    private static JSONObject remove(String admin, String groupId) throws Exception {
        return Jobs.json("Group_member", "action", "deleteMenber", "menber_id", ME, "user_id", admin, "group_id", groupId);
    }
}
