package com.fenvolix.p2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvolix.Jobs;
import com.fenvolix.mianshi.beans.QiuZhiAllBean;
import com.fenvolix.stub.ApiServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * The rules the resume jobs rest on, as the replacement API server keeps them and the app's own
 * parser (QiuZhiAllBean) reads them: paging, drafts and filters, the empty-name and login checks,
 * the duplicate check, applying to a deleted posting, who counts as a viewer, and whose records
 * and personal info a user may see and change.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeRulesTest {

    @Before
    public void setUp() throws Exception {
        Jobs.startAs("7", "求职者");
    }

    // ------------------------------------------------------------------ helpers

    /** A published resume as the server keeps it after NewSubmitResume. */
    static JSONObject resume(String user, String name, String position, long mill) throws Exception {
        JSONObject r = new JSONObject();
        r.put("user_id", user);
        r.put("user_name", "u" + user);
        r.put("name", name);
        r.put("sex", "男");
        r.put("birthday", "1995-05-01");
        r.put("education", "本科");
        r.put("WorkTime", "1-3年");
        r.put("Hope_Position", position);
        r.put("Hope_PositionNo", "31");
        r.put("Hope_salary", "5k-8k");
        r.put("Hope_address", "合肥");
        r.put("Hope_addressID", "340100");
        r.put("lightspot", "沟通能力强,执行力强");
        r.put("lightspotList", new JSONArray().put(new JSONObject().put("txt", "三年开发经验")));
        r.put("educationList", new JSONArray());
        r.put("workList", new JSONArray());
        r.put("status", "0");
        r.put("is_show", "0");
        r.put("shelvesDown", "0");
        r.put("time", "2026-12-14 08:00:00");
        r.put("update_mill", mill);
        r.put("photoList", new JSONArray());
        return ApiServer.store.insert("resumes", r);
    }

    // ------------------------------------------------------------------ rules

    /** The seekers list pages by ten, newest first, and says when more remain. */
    @Test
    public void seekersListPagesNewestFirst() throws Exception {
        for (int i = 0; i < 12; i++) {
            resume(String.valueOf(100 + i), "求职者" + i, "Java 开发", 1000 + i);
        }
        JSONObject page1 = new JSONObject(Jobs.post("inviteJob", "action", "Interview", "page", "1", "areaID", "0", "Position", "0"));
        assertEquals(1, page1.getInt("more"));
        QiuZhiAllBean parsed = QiuZhiAllBean.newInstance(page1.toString());
        assertEquals(10, parsed.getList().size());
        assertEquals("求职者11", parsed.getList().get(0).getName());
        JSONObject page2 = new JSONObject(Jobs.post("inviteJob", "action", "Interview", "page", "2", "areaID", "0", "Position", "0"));
        assertEquals(0, page2.getInt("more"));
        assertEquals(2, QiuZhiAllBean.newInstance(page2.toString()).getList().size());
    }

    /** Drafts and hidden resumes stay out of the list; a position filter keeps only that position. */
    @Test
    public void seekersListSkipsDraftsAndFilters() throws Exception {
        resume("8", "在列", "Java 开发", 1000);
        JSONObject draft = resume("9", "草稿", "Java 开发", 2000);
        draft.put("status", "1");
        JSONObject other = resume("10", "别的职位", "会计", 3000);
        other.put("Hope_PositionNo", "44");
        QiuZhiAllBean all = QiuZhiAllBean.newInstance(Jobs.post("inviteJob", "action", "Interview", "page", "1"));
        assertEquals(2, all.getList().size());
        QiuZhiAllBean java = QiuZhiAllBean.newInstance(Jobs.post("inviteJob", "action", "Interview", "page", "1", "Position", "31"));
        assertEquals(1, java.getList().size());
        assertEquals("在列", java.getList().get(0).getName());
    }

    /** Publishing refuses an empty name and a missing login; an own resume_id updates in place. */
    @Test
    public void submitRefusesEmptyNameAndUpdatesOwnResume() throws Exception {
        JSONObject noName = new JSONObject(Jobs.post("resume_new", "action", "NewSubmitResume", "user_id", "7",
                "status", "0", "ResumeJson", "{\"name\":\"\",\"resume_id\":\"\"}"));
        assertEquals("1", noName.getString("status"));
        JSONObject noUser = new JSONObject(Jobs.post("resume_new", "action", "NewSubmitResume",
                "status", "0", "ResumeJson", "{\"name\":\"张三\"}"));
        assertEquals("1", noUser.getString("status"));
        assertTrue(ApiServer.store.table("resumes").isEmpty());

        JSONObject made = new JSONObject(Jobs.post("resume_new", "action", "NewSubmitResume", "user_id", "7",
                "status", "0", "ResumeJson", "{\"name\":\"张三\",\"Hope_Position\":\"会计\",\"resume_id\":\"\"}"));
        String id = made.getString("resume_id");
        Jobs.post("resume_new", "action", "NewSubmitResume", "user_id", "7", "status", "0",
                "ResumeJson", "{\"name\":\"张三\",\"Hope_Position\":\"出纳\",\"resume_id\":\"" + id + "\"}");
        assertEquals(1, ApiServer.store.table("resumes").size());
        assertEquals("出纳", ApiServer.store.first("resumes", "id", id).getString("Hope_Position"));
        // another user's resume_id makes a new resume instead of overwriting
        Jobs.post("resume_new", "action", "NewSubmitResume", "user_id", "8", "status", "0",
                "ResumeJson", "{\"name\":\"李四\",\"resume_id\":\"" + id + "\"}");
        assertEquals(2, ApiServer.store.table("resumes").size());
        assertEquals("张三", ApiServer.store.first("resumes", "id", id).getString("name"));
    }

    /** The duplicate check finds the user's resume for the same person and position. */
    @Test
    public void existsResumeFindsTheSamePerson() throws Exception {
        resume("7", "张三", "Java 开发", 1000);
        JSONObject same = new JSONObject(Jobs.post("resume_new", "action", "ExistsResume", "user_id", "7",
                "name", "张三", "sex", "男", "birthday", "1995-05-01"));
        assertEquals(1, same.getJSONArray("list").length());
        assertEquals("Java 开发", same.getJSONArray("list").getJSONObject(0).getString("Hope_Position"));
        JSONObject otherBirthday = new JSONObject(Jobs.post("resume_new", "action", "ExistsResume", "user_id", "7",
                "name", "张三", "sex", "男", "birthday", "1996-01-01"));
        assertEquals(0, otherBirthday.getJSONArray("list").length());
    }

    /** Applying needs a posting that exists; the owner's own views of a resume are not counted. */
    @Test
    public void applyNeedsAnExistingPostingAndOwnViewsDontCount() throws Exception {
        JSONObject gone = new JSONObject(Jobs.post("inviteJob", "action", "NewApplicationJob", "user_id", "7",
                "job_id", "999", "resume_id", "-1", "ResumeJson", "{\"name\":\"张三\"}"));
        assertEquals("1", gone.getString("status"));
        assertTrue(ApiServer.store.table("applications").isEmpty());

        JSONObject r = resume("7", "张三", "Java 开发", 1000);
        Jobs.post("resume_new", "action", "AddResumeBrowseCount", "user_id", "7", "resume_id", r.getString("id"));
        assertTrue(ApiServer.store.table("resume_browses").isEmpty());
        JSONObject detail = new JSONObject(Jobs.post("resume_new", "action", "GetResumeSignStatus", "resume_id", "12345"));
        assertEquals("2", detail.getString("status"));
        assertEquals("", Jobs.post("resume_new", "action", "GetResumeDraftInfo", "resume_id", "12345"));
    }

    /** Search suggestions count published resumes per hoped-for position, in the area asked, drafts left out. */
    @Test
    public void searchCountsPublishedResumesPerPosition() throws Exception {
        resume("8", "甲", "Java 开发", 1000);
        resume("9", "乙", "Java 开发", 2000);
        resume("10", "丙", "Java 开发", 3000).put("status", "1");
        resume("11", "丁", "Java 开发", 4000).put("Hope_addressID", "310100");
        JSONObject found = new JSONObject(Jobs.post("search", "action", "searchResume", "keyword", "Java", "areaID", "340100"));
        assertEquals(1, found.getJSONArray("list").length());
        assertEquals("2", found.getJSONArray("list").getJSONObject(0).getString("count"));
        assertEquals(0, new JSONObject(Jobs.post("search", "action", "searchResume", "keyword", "", "areaID", "0"))
                .getJSONArray("list").length());
    }

    /** A personal record is listed for its owner only, and only its owner can update it. */
    @Test
    public void personalRecordsBelongToTheirOwner() throws Exception {
        String id = new JSONObject(Jobs.post("resume_new", "action", "AddChangeResume", "user_id", "7", "name", "张三",
                "Tel", "13800000007", "PhotoNum", "0", "photoCount", "0")).getString("sid");
        JSONObject refused = new JSONObject(Jobs.post("resume_new", "action", "UpdateChangeResume", "user_id", "8",
                "resume_user_id", id, "name", "李四", "PhotoNum", "0", "photoCount", "0"));
        assertEquals("1", refused.getString("status"));
        assertEquals("张三", ApiServer.store.first("resume_people", "id", id).getString("name"));
        assertEquals(0, new JSONObject(Jobs.post("resume_new", "action", "GetChangeResumeList", "user_id", "8"))
                .getJSONArray("resumeList").length());
        JSONObject mine = new JSONObject(Jobs.post("resume_new", "action", "GetChangeResumeList", "user_id", "7"));
        assertEquals(id, mine.getJSONArray("resumeList").getJSONObject(0).getString("sid"));
        assertEquals("1", new JSONObject(Jobs.post("resume_new", "action", "AddChangeResume", "user_id", "7", "name", " "))
                .getString("status"));
    }

    /** The personal info behind resumes is read and changed by its owner only; the default one starts the form. */
    @Test
    public void personalInfoBelongsToItsOwner() throws Exception {
        String id = Jobs.json("resume_new", "action", "UpdateResumeUser", "user_id", "7", "is_index", "1",
                "ResumeJson", "{\"resume_user_id\":-1,\"name\":\"张三\"}").getString("resume_user_id");
        assertEquals(id, Jobs.json("resume_new", "action", "BeforeAddResume", "user_id", "7").getString("remUserId"));
        assertEquals("", Jobs.json("resume_new", "action", "BeforeAddResume", "user_id", "8").getString("remUserId"));
        assertEquals("1", Jobs.json("resume_new", "action", "GetResumeUserInfo", "user_id", "8",
                "resume_user_id", id).getString("status"));
        assertEquals("1", Jobs.json("resume_new", "action", "UpdateResumeUser", "user_id", "8",
                "ResumeJson", "{\"resume_user_id\":" + id + ",\"name\":\"李四\"}").getString("status"));
        assertEquals("张三", Jobs.json("resume_new", "action", "GetResumeUserInfo", "user_id", "7",
                "resume_user_id", id).getString("name"));
    }
}
