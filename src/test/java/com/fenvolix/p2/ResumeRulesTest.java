package com.fenvolix.p2;

import static org.junit.Assert.assertEquals;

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
 * parser (QiuZhiAllBean) reads them: paging, drafts and filters.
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

    /** A city takes the seekers placed in its districts, not those of another city; a district only its own (全国: ResumeJobsTest). */
    @Test
    public void seekersListAreas() throws Exception {
        resume("8", "合肥", "Java 开发", 1000);
        resume("9", "蜀山区", "Java 开发", 2000).put("Hope_addressID", "340104");
        resume("10", "南京", "Java 开发", 3000).put("Hope_addressID", "320100");
        String[][] cases = {{"340100", "蜀山区,合肥"}, {"340104", "蜀山区"}};
        for (String[] c : cases) {
            QiuZhiAllBean found = QiuZhiAllBean.newInstance(Jobs.post("inviteJob", "action", "Interview", "page", "1", "areaID", c[0]));
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < found.getList().size(); i++) {
                names.append(i == 0 ? "" : ",").append(found.getList().get(i).getName());
            }
            assertEquals(c[1], names.toString());
        }
    }
}
