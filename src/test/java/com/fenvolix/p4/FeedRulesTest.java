package com.fenvolix.p4;

import com.fenvolix.Jobs;
import com.fenvolix.stub.ApiServer;
import com.fenvolix.stub.Servers;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static org.junit.Assert.assertEquals;

/**
 * The rules the discover jobs rest on, as the replacement API server keeps them: list filters and
 * pages, likes, deleting, posts waiting for their pictures, and the per-user topic order.
 */
public class FeedRulesTest {
    private static final String ME = "8001";
    private static final String OTHER = "8002";

    @Before
    public void setUp() throws Exception {
        Servers.start();
        ApiServer.store.clear();
    }

    /** 列表按类型、区域、行业过滤，最新的在前，每页十条 */
    @Test
    public void theQuickJobListFiltersAndPages() throws Exception {
        for (int i = 0; i < 12; i++) {
            post("simple_recruit", OTHER, "第" + i + "条");
        }
        ApiServer.store.table("simple_recruit").get(0).put("type", "2").put("area_id", "320100");
        JSONObject page1 = call("simple_recruit", "action=GetSimpleRecruitList&user_id=" + ME + "&txt_type=0&page=1&area_id=0&position_id=0");
        assertEquals(10, page1.getJSONArray("list").length());
        assertEquals("第11条", decode(page1.getJSONArray("list").getJSONObject(0).getString("txt_content")));
        JSONObject page2 = call("simple_recruit", "action=GetSimpleRecruitList&user_id=" + ME + "&txt_type=0&page=2&area_id=0&position_id=1");
        assertEquals(2, page2.getJSONArray("list").length());
        JSONObject seekers = call("simple_recruit", "action=GetSimpleRecruitList&user_id=" + ME + "&txt_type=2&page=1&area_id=320100&position_id=0");
        assertEquals(1, seekers.getJSONArray("list").length());
        JSONObject none = call("simple_recruit", "action=GetSimpleRecruitList&user_id=" + ME + "&txt_type=2&page=2&area_id=0&position_id=0");
        assertEquals("0", none.getString("status"));
    }

    /** 点赞可取消；别人不能删我的简聘，我自己可以 */
    @Test
    public void likesToggleAndOnlyTheAuthorDeletes() throws Exception {
        String id = post("simple_recruit", ME, "招设计");
        assertEquals(1, call("speak_manage", "action=prise&speak_trends_id=" + id + "&wp_speak_click_state=1&user_id=" + OTHER).getInt("is_state"));
        JSONObject praised = call("simple_recruit", "action=getSimplePriseIndex&simple_id=" + id + "&user_id=" + OTHER);
        assertEquals("1", praised.getString("is_good"));
        assertEquals("1", praised.getString("simple_praise_count"));
        call("speak_manage", "action=prise&speak_trends_id=" + id + "&wp_speak_click_state=0&user_id=" + OTHER);
        assertEquals("0", call("simple_recruit", "action=getSimplePriseIndex&simple_id=" + id + "&user_id=" + OTHER).getString("simple_praise_count"));

        assertEquals("0", call("simple_recruit", "action=DelSimpleRecruitByID&simple_id=" + id + "&user_id=" + OTHER).getString("status"));
        assertEquals("1", call("simple_recruit", "action=DelSimpleRecruitByID&simple_id=" + id + "&user_id=" + ME).getString("status"));
        assertEquals("0", call("simple_recruit", "action=Simpleinfo&simple_id=" + id + "&user_id=" + ME).getString("status"));
    }

    /** 带图的动态在图片传完前只有发布者自己看得到；图片按 guid 找到动态 */
    @Test
    public void aPostWithPicturesWaitsForThem() throws Exception {
        JSONObject added = call("speak_manage", "action=addTrends&user_id=" + ME + "&speak_content=x&comment_type=1&guid=g-7&imgCount=1");
        assertEquals("0", added.getString("status"));
        assertEquals(0, call("speak_manage", "action=getSpeakionList&user_id=" + OTHER + "&page=1").getJSONArray("list").length());
        assertEquals(1, call("speak_manage", "action=getSpeakionList&user_id=" + ME + "&page=1").getJSONArray("list").length());
        assertEquals("3", call("uploadimg", "action=speakimg&gu_id=nobody&imgCount=0").getString("status"));
        ApiServer.store.first("speak", "guid", "g-7").getJSONArray("photos").put(new JSONObject().put("small_address", "http://main.example:8585/upload/a.jpg"));
        assertEquals(1, call("speak_manage", "action=getSpeakionList&user_id=" + OTHER + "&page=1").getJSONArray("list").length());
        assertEquals(1, call("msgcount", "action=get_five").getJSONArray("List").length());
    }

    /** 话题排序按用户保存，话题下的动态数随发布增加 */
    @Test
    public void topicOrderIsKeptPerUser() throws Exception {
        String a = ApiServer.store.insert("speak_type", new JSONObject().put("type_name", "A")).getString("id");
        String b = ApiServer.store.insert("speak_type", new JSONObject().put("type_name", "B")).getString("id");
        call("speak_manage", "action=addTrends&user_id=" + ME + "&speak_content=y&comment_type=" + b + "&imgCount=0");
        assertEquals("1", call("speak_manage", "action=updatetype&user_id=" + ME + "&json_list=" + b + "," + a).getString("status"));
        JSONObject mine = call("speak_manage", "action=getAllTypeList&user_id=" + ME);
        assertEquals(b, mine.getJSONArray("list").getJSONObject(0).getString("id"));
        assertEquals("1", mine.getJSONArray("list").getJSONObject(0).getString("coutSum"));
        assertEquals(a, call("speak_manage", "action=getAllTypeList&user_id=" + OTHER).getJSONArray("list").getJSONObject(0).getString("id"));
        assertEquals("0", call("speak_manage", "action=updatetype&user_id=" + ME + "&json_list=").getString("status"));
    }

    /** 消息只列别人对我的内容的评论和点赞，最新的在前；自己赞自己不算 */
    @Test
    public void messagesListOthersLikesAndComments() throws Exception {
        String id = post("simple_recruit", ME, "招测试");
        call("simple_recruit", "action=replySimpleRecruit&simple_id=" + id + "&txt_content=" + "好"
                + "&simple_reply=0&user_id=" + OTHER + "&gu_id=g-1");
        call("speak_manage", "action=prise&speak_trends_id=" + id + "&wp_speak_click_state=1&user_id=" + OTHER);
        call("speak_manage", "action=prise&speak_trends_id=" + id + "&wp_speak_click_state=1&user_id=" + ME);
        JSONArray list = call("simple_recruit", "action=getSimpleMsg&user_id=" + ME + "&type=1&page=1").getJSONArray("list");
        assertEquals(2, list.length());
        assertEquals("1", list.getJSONObject(0).getString("set_type"));
        assertEquals("0", list.getJSONObject(1).getString("set_type"));
        assertEquals("好", decode(list.getJSONObject(1).getString("com_content")));
        assertEquals("0", call("simple_recruit", "action=getSimpleMsg&user_id=" + OTHER + "&type=1&page=1").getString("status"));
    }

    /** 删除消息只从自己的消息里删去，评论本身还在；msg_type 3 清空全部 */
    @Test
    public void deletedMessagesStayDeletedForTheirOwnerOnly() throws Exception {
        String id = post("speak", ME, "周报");
        call("speak_manage", "action=replySpeak&speak_id=" + id + "&speak_comment_content=1&speak_reply=0&user_id=" + OTHER);
        String second = call("speak_manage", "action=replySpeak&speak_id=" + id + "&speak_comment_content=2&speak_reply=0&user_id=" + OTHER).getString("id");
        assertEquals("1", call("speak_manage", "action=delMsg&msg_type=0&msg_id=" + second + "&user_id=" + ME).getString("status"));
        JSONArray left = call("speak_manage", "action=getMsg&user_id=" + ME + "&type=1&page=1").getJSONArray("list");
        assertEquals(1, left.length());
        assertEquals("1", decode(left.getJSONObject(0).getString("com_content")));
        assertEquals(2, call("speak_manage", "action=getDiscusIndex&speak_id=" + id).getJSONArray("DiscussUser").length());
        call("speak_manage", "action=delMsg&msg_type=3&msg_id=0&user_id=" + ME);
        assertEquals("0", call("speak_manage", "action=getMsg&user_id=" + ME + "&type=1&page=1").getString("status"));
    }

    /** 简聘详情的计数按存下的赞、分享、评论、浏览算，赞过没有按看的人算；浏览过的人每人列一次 */
    @Test
    public void detailCountsFollowTheStore() throws Exception {
        String id = post("simple_recruit", ME, "招运营");
        call("speak_manage", "action=prise&speak_trends_id=" + id + "&wp_speak_click_state=1&user_id=" + OTHER);
        call("sharefile", "action=shareSimple&jobid=" + id + "&user_id=" + OTHER);
        call("simple_recruit", "action=replySimpleRecruit&simple_id=" + id + "&txt_content=好&simple_reply=0&user_id=" + OTHER);
        call("simple_recruit", "action=AddSimpleBrowseCount&simple_id=" + id + "&user_id=" + OTHER);
        call("simple_recruit", "action=AddSimpleBrowseCount&simple_id=" + id + "&user_id=" + OTHER);
        JSONObject counts = call("simple_recruit", "action=GetFourCount&simple_id=" + id + "&user_id=" + OTHER).getJSONArray("List").getJSONObject(0);
        assertEquals("1", counts.getString("shareCount"));
        assertEquals("1", counts.getString("simple_praise_count"));
        assertEquals("1", counts.getString("simple_trends_person"));
        assertEquals("2", counts.getString("simple_browse_count"));
        assertEquals(1, counts.getInt("is_good"));
        assertEquals(0, call("simple_recruit", "action=GetFourCount&simple_id=" + id + "&user_id=" + ME).getJSONArray("List").getJSONObject(0).getInt("is_good"));
        assertEquals(1, call("speak_manage", "action=readuserlist&speak_id=" + id + "&page=1").getJSONArray("list").length());
        assertEquals("0", call("simple_recruit", "action=GetFourCount&simple_id=0&user_id=" + ME).getString("status"));
    }

    private static String post(String kind, String user, String text) throws Exception {
        boolean jp = "simple_recruit".equals(kind);
        JSONObject answer = call(jp ? kind : "speak_manage", "action=" + (jp ? "AddSimpleRecruit" : "addTrends")
                + "&user_id=" + user + "&" + (jp ? "txt_content" : "speak_content") + "=" + text
                + "&txt_type=1&imgCount=0");
        return answer.optString("simple_id", answer.optString("speak_id"));
    }

    /** a form written as "k=v&k=v", posted through Jobs */
    private static JSONObject call(String page, String form) throws Exception {
        return Jobs.json(page, form.split("[=&]", -1));
    }

    private static String decode(String b64) {
        return new String(Base64.getDecoder().decode(b64), StandardCharsets.UTF_8);
    }
}
