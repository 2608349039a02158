/*
 * Job seekers' resumes and applying to a posting: the actions of resume_new.ashx, inviteJob.ashx
 * and jobswanted.ashx that the resume jobs call (create/publish a resume, the seekers list, a
 * seeker's detail, who viewed / who shared, applying to a posting), and area.ashx's industry and
 * position catalogue for the pickers (positions.txt). Part of the stand-in for the
 * app's server: it stores what the app posts and answers from what it stored.
 */
package com.fenvolix.stub;

import static com.fenvolix.stub.ApiServer.status;
import static com.fenvolix.stub.ApiServer.b64;
import static com.fenvolix.stub.ApiServer.now;
import static com.fenvolix.stub.ApiServer.parseInt;
import static com.fenvolix.stub.PostingActions.inArea;
import static com.fenvolix.stub.PostingActions.matches;
import static com.fenvolix.stub.PostingActions.zeroIsAll;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

final class ResumeActions {
    static final String RESUMES = "resumes";
    static final String APPLICATIONS = "applications";
    static final String BROWSES = "resume_browses";
    static final String SHARES = "resume_shares";
    static final String PRAISES = "resume_praises";
    static final String COMMENTS = "resume_comments";
    static final String PEOPLE = "resume_people";
    static final String RESUME_USERS = "resume_users";
    private static final String HOST = "http://main.example:" + ApiServer.PORT;
    private static final int PAGE_SIZE = 10;

    private ResumeActions() {
    }

    static void register() {
        ApiServer.on("resume_new", "NewSubmitResume", ResumeActions::submit);
        ApiServer.on("resume_new", "ExistsResume", ResumeActions::exists);
        ApiServer.on("resume_new", "BeforeAddResume", ResumeActions::beforeAdd);
        ApiServer.on("resume_new", "GetResumeDraftInfo", ResumeActions::detail);
        ApiServer.on("resume_new", "GetResumeSignStatus", ResumeActions::signStatus);
        ApiServer.on("resume_new", "AddResumeBrowseCount", ResumeActions::browse);
        ApiServer.on("resume_new", "GetBrowseList", f -> browseList(f, BROWSES, "resume_id"));
        ApiServer.on("resume_new", "GetShareList", f -> shareList(f, SHARES, "resume_id"));
        ApiServer.on("resume_new", "GetShare", f -> shareList(f, SHARES, "resume_id"));
        ApiServer.on("resume_new", "GetResumeComment", f -> comments(f, COMMENTS, "resume_id"));
        ApiServer.on("resume_new", "GetResumeDraftList", ResumeActions::drafts);
        ApiServer.on("resume", "UpDateIsIndex", ResumeActions::setIndex);
        ApiServer.on("resume_new", "GetChangeResumeList", ResumeActions::people);
        ApiServer.on("resume_new", "GetChangeResumeInfo", ResumeActions::person);
        ApiServer.on("resume_new", "AddChangeResume", ResumeActions::savePerson);
        ApiServer.on("resume_new", "UpdateChangeResume", ResumeActions::savePerson);
        ApiServer.on("resume_new", "GetResumeUserInfo", ResumeActions::resumeUser);
        ApiServer.on("resume_new", "GetMyResumeUser", ResumeActions::resumeUsers);
        ApiServer.on("resume_new", "UpdateResumeUser", ResumeActions::saveResumeUser);
        ApiServer.on("inviteJob", "Interview", ResumeActions::list);
        ApiServer.on("inviteJob", "SearchResumeList", ResumeActions::list);
        ApiServer.on("search", "searchResume", ResumeActions::searchPositions);
        ApiServer.on("inviteJob", "NewApplicationJob", ResumeActions::apply);
        ApiServer.on("jobswanted", "priseResume", ResumeActions::praise);
        ApiServer.on("jobswanted", "GetTuiJianPosition", ResumeActions::recommend);
        ApiServer.on("area", "getNearPosition", ResumeActions::positions);
        ApiServer.on("personal_info", "ShelfJobRelease", ResumeActions::shelf);
        ApiServer.on("jobswanted", "swanted", ResumeActions::mine);
        ApiServer.on("invitejob", "GetJobResumeList", ResumeActions::toApplyWith);
        ApiServer.on("invitejob", "GetJobResumeCount", ResumeActions::toApplyWithCount);
        ApiServer.on("invitejob", "GetJobResumeInfo", ResumeActions::detail);
        ApiServer.on("personal_info", "DelJobRelease", ResumeActions::delete);
        ApiServer.on("resume_new", "BatchDeleteResumeDraft", ResumeActions::deleteDrafts);
        ApiServer.on("resume_new", "BatchDeleteResumeUser", ResumeActions::deleteResumeUsers);
        ApiServer.on("jobswanted", "ResumePriseUserList", ResumeActions::interested);
        ApiServer.on("search", "searchPosition", ResumeActions::searchCatalogue);
        ApiServer.on("personal_info", "GetImgAndVideo", ResumeActions::picturesAndVideos);
    }

    // ---------------------------------------------------------------- resumes

    /** Publishes (status 0) or drafts (status 1) a resume from ResumeJson; an own resume_id updates it. */
    private static Object submit(ApiServer.Form f) throws Exception {
        String user = f.get("user_id");
        if (user.isEmpty()) {
            return status("1", "请先登录");
        }
        JSONObject json = new JSONObject(f.get("ResumeJson"));
        if (json.optString("name").trim().isEmpty()) {
            return status("1", "姓名不能为空");
        }
        JSONObject row = new JSONObject(json.toString());
        row.put("user_id", user);
        row.put("user_name", f.get("username"));
        row.put("status", f.get("status").isEmpty() ? "0" : f.get("status"));
        row.put("is_show", f.get("is_show").isEmpty() ? "0" : f.get("is_show"));
        row.put("shelvesDown", "0");
        row.put("is_application", "0");
        row.put("time", now());
        row.put("update_mill", System.currentTimeMillis() / 1000);
        row.put("photoList", uploadedPhotos(f));
        row.put("videoList", uploadedVideos(f));
        if (json.optString("resume_user_id").trim().isEmpty()) {
            // no personal info named: the resume's own becomes the user's personal info in use (the form's remUserId)
            row.put("resume_user_id", storeResumeUser(f, user, new JSONObject(json.toString()), null, true).getString("id"));
        }
        String oldId = json.optString("resume_id");
        JSONObject old = oldId.isEmpty() ? null : ApiServer.store.first(RESUMES, "id", oldId);
        if (old != null && user.equals(old.optString("user_id"))) {
            ApiServer.store.table(RESUMES).remove(old);
            row.put("id", oldId);
        } else {
            row.remove("id");
        }
        row.remove("resume_id");
        ApiServer.store.insert(RESUMES, row);
        JSONObject a = status("0", "发布成功");
        a.put("time", row.getString("time"));
        a.put("avatar", firstPhoto(row));
        a.put("resume_id", row.getString("id"));
        a.put("shelvesDown", "0");
        a.put("is_application", "0");
        return a;
    }

    /** The user's published resumes for the same person (name, sex, birthday and, when sent, area). */
    private static Object exists(ApiServer.Form f) throws Exception {
        JSONArray list = new JSONArray();
        JSONArray users = new JSONArray();
        for (JSONObject r : ApiServer.store.where(RESUMES, "user_id", f.get("user_id"))) {
            if (!"0".equals(r.optString("status"))
                    || !f.get("name").equals(r.optString("name"))
                    || !f.get("sex").equals(r.optString("sex"))
                    || !f.get("birthday").equals(r.optString("birthday"))
                    || (!f.get("areaID").isEmpty() && !f.get("areaID").equals(r.optString("Hope_addressID")))) {
                continue;
            }
            list.put(new JSONObject().put("resume_id", r.optString("id")).put("Hope_Position", r.optString("Hope_Position")));
            users.put(new JSONObject().put("resume_user_id", r.optString("resume_user_id")).put("name", r.optString("name")));
        }
        return new JSONObject().put("list", list).put("ResumeUserList", users);
    }

    /** The user's drafts (status 1), newest first (CaoGaoXiang_QiuZhi_Bean's shape). */
    private static Object drafts(ApiServer.Form f) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject r : reversed(ApiServer.store.where(RESUMES, "user_id", f.get("user_id")))) {
            if ("1".equals(r.optString("status"))) {
                list.put(new JSONObject().put("resume_id", r.optString("id"))
                        .put("resume_user_id", r.optString("resume_user_id")).put("avatar", firstPhoto(r))
                        .put("nick_name", r.optString("name")).put("sex", r.optString("sex"))
                        .put("birthday", r.optString("birthday")).put("education", r.optString("education"))
                        .put("Hope_Position", r.optString("Hope_Position")).put("worktime", r.optString("WorkTime")));
            }
        }
        return new JSONObject().put("draftList", list);
    }

    /**
     * What the resume form starts from: the user's draft count, the count of saved personal infos
     * (resumeCount: the form shows 选择求职者 when any), and the user's default personal info ("0"
     * when none: the form and the personal-info editor take it for a new one).
     */
    private static Object beforeAdd(ApiServer.Form f) throws Exception {
        int drafts = 0;
        int resumes = 0;
        for (JSONObject r : ApiServer.store.where(RESUMES, "user_id", f.get("user_id"))) {
            if ("1".equals(r.optString("status"))) {
                drafts++;
            }
        }
        String rem = "0";
        for (JSONObject u : ApiServer.store.where(RESUME_USERS, "user_id", f.get("user_id"))) {
            resumes++;
            if ("1".equals(u.optString("is_index"))) {
                rem = u.optString("id");
            }
        }
        JSONObject a = new JSONObject();
        a.put("remUserId", rem);
        a.put("draftCount", String.valueOf(drafts));
        a.put("resumeCount", String.valueOf(resumes));
        return a;
    }

    /** A resume's full detail; an empty answer tells the app the resume was deleted. */
    private static Object detail(ApiServer.Form f) throws Exception {
        JSONObject r = resumeOrApplication(f.get("resume_id"));
        if (r == null) {
            return "";
        }
        JSONObject owner = user(r.optString("user_id"));
        JSONObject a = new JSONObject(r.toString());
        a.put("status", 0);
        a.put("resume_id", r.optString("id"));
        a.put("user_avatar", owner.optString("avatar"));
        a.put("user_name", owner.optString("nick_name", r.optString("user_name")));
        a.put("user_company", owner.optString("company"));
        a.put("user_Positon", owner.optString("position"));
        a.put("user_birthday", String.valueOf(age(r.optString("birthday"))));
        a.put("lightspotList", b64(lightspotText(r)));
        a.put("is_praise", ApiServer.store.where(PRAISES, "resume_id", r.optString("id")).stream()
                .anyMatch(p -> f.get("user_id").equals(p.optString("user_id"))) ? 1 : 0);
        if (!a.has("photoList")) {
            a.put("photoList", new JSONArray());
        }
        if (!a.has("videoList")) {
            a.put("videoList", new JSONArray());
        }
        a.put("educationList", expLists(r.optJSONArray("educationList")));
        a.put("workList", expLists(r.optJSONArray("workList")));
        return a;
    }

    /** The head of a resume's detail: who published it; status "2" when gone. */
    private static Object signStatus(ApiServer.Form f) throws Exception {
        JSONObject r = resumeOrApplication(f.get("resume_id"));
        if (r == null) {
            return status("2", "该求职已删除");
        }
        JSONObject owner = user(r.optString("user_id"));
        JSONObject a = new JSONObject();
        a.put("status", "1");
        a.put("from_user_id", r.optString("user_id"));
        a.put("resumePhoto", firstPhoto(r));
        a.put("Hope_Position", r.optString("Hope_Position"));
        a.put("nick_name", r.optString("name"));
        a.put("sex", r.optString("sex"));
        a.put("birthday", String.valueOf(age(r.optString("birthday"))));
        a.put("education", r.optString("education"));
        a.put("WorkTime", r.optString("WorkTime"));
        a.put("user_name", r.optString("user_name"));
        a.put("txtcontent", b64(lightspotText(r)));
        a.put("is_show", r.optString("is_show", "0"));
        a.put("company", owner.optString("company"));
        a.put("position", owner.optString("position"));
        a.put("avatar", owner.optString("avatar"));
        return a;
    }

    /** Records that the user opened a resume (the owner's own views are not counted). */
    private static Object browse(ApiServer.Form f) throws Exception {
        JSONObject r = ApiServer.store.first(RESUMES, "id", f.get("resume_id"));
        String user = f.get("user_id");
        if (r == null || user.isEmpty() || user.equals(r.optString("user_id"))) {
            return status("1", "");
        }
        ApiServer.store.insert(BROWSES, new JSONObject().put("resume_id", r.optString("id"))
                .put("user_id", user).put("add_time", now()));
        return status("0", "");
    }

    /** Who viewed a resume or posting (key its id), newest first: browseList for 谁看过我, list (with postion) for the stats screen's tab. */
    static Object browseList(ApiServer.Form f, String table, String key) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject b : page(reversed(ApiServer.store.where(table, key, f.get(key))), f)) {
            JSONObject p = person(b);
            list.put(p.put("browseId", b.optString("id")).put("postion", p.optString("position")));
        }
        return status("0", "").put("browseList", list).put("list", list);
    }

    /** Who shared a resume or posting (key its id), newest first: shareList for 谁分享了, list (with shareId) for the stats screen's tab. */
    static Object shareList(ApiServer.Form f, String table, String key) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject s : page(reversed(ApiServer.store.where(table, key, f.get(key))), f)) {
            list.put(person(s).put("shareId", s.optString("id")));
        }
        return status("0", "").put("shareList", list).put("list", list);
    }

    /** A resume's or posting's comments (key its id; PinLunDetailBean's CommentList). */
    static Object comments(ApiServer.Form f, String table, String key) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject c : ApiServer.store.where(table, key, f.get(key))) {
            list.put(new JSONObject(c.toString()).put("comment_id", c.optString("id"))
                    .put("ReplayCommentList", new JSONArray()));
        }
        return status("0", "").put("CommentList", list);
    }

    /** Likes a resume, or takes the like back: is_state 1 liked, 3 taken back, 2 unknown resume. */
    private static Object praise(ApiServer.Form f) throws Exception {
        String user = f.get("user_id");
        JSONArray states = new JSONArray();
        int state = 2;
        for (String id : f.get("resume_idStr").split(",")) {
            JSONObject r = ApiServer.store.first(RESUMES, "id", id.trim());
            if (r == null || user.isEmpty()) {
                state = 2;
            } else {
                JSONObject mine = null;
                for (JSONObject p : ApiServer.store.where(PRAISES, "resume_id", r.optString("id"))) {
                    if (user.equals(p.optString("user_id"))) {
                        mine = p;
                    }
                }
                if (mine != null) {
                    ApiServer.store.table(PRAISES).remove(mine);
                    state = 3;
                } else {
                    ApiServer.store.insert(PRAISES, new JSONObject().put("resume_id", r.optString("id")).put("user_id", user)
                            .put("add_time", now()));
                    state = 1;
                }
            }
            states.put(new JSONObject().put("resume_id", id.trim()).put("is_state", state));
        }
        return new JSONObject().put("is_state", state).put("list", states);
    }

    /**
     * What the lists recommend: the positions of the user's own postings (MyJobPosition: seekers
     * for them) and of the user's own resumes (MyResumePosition: postings for them).
     */
    private static Object recommend(ApiServer.Form f) throws Exception {
        String user = f.get("user_id");
        JSONArray jobs = new JSONArray();
        for (JSONObject p : ApiServer.store.where(PostingActions.POSTINGS, "user_id", user)) {
            if ("0".equals(p.optString("status"))) {
                jobs.put(new JSONObject().put("tjid", p.optString("id"))
                        .put("PositonName", p.optString("jobPositon")).put("PositonID", p.optString("jobPositonID"))
                        .put("Industry", p.optString("dataIndustry")).put("Industry_id", p.optString("dataIndustryID"))
                        .put("areaName", p.optString("workAddress")).put("areaID", p.optString("workAddressID"))
                        .put("addtime", p.optString("update_Time")));
            }
        }
        JSONArray resumes = new JSONArray();
        for (JSONObject r : ApiServer.store.where(RESUMES, "user_id", user)) {
            if ("0".equals(r.optString("status"))) {
                resumes.put(new JSONObject().put("tjid", r.optString("id"))
                        .put("PositonName", r.optString("Hope_Position")).put("PositonID", r.optString("Hope_PositionNo"))
                        .put("Industry", "").put("Industry_id", "")
                        .put("areaName", r.optString("Hope_address")).put("areaID", r.optString("Hope_addressID"))
                        .put("addtime", r.optString("time")));
            }
        }
        return status("0", "获取成功").put("MyJobPosition", jobs).put("MyResumePosition", resumes);
    }

    /** Lists or unlists the user's resume: shelvesDown toggles between 0 (listed) and 1. */
    private static Object shelf(ApiServer.Form f) throws Exception {
        JSONObject r = ApiServer.store.first(RESUMES, "id", f.get("resume_id"));
        if (r == null || !f.get("user_id").equals(r.optString("user_id"))) {
            return status("1", "该求职不存在");
        }
        boolean listing = "1".equals(r.optString("shelvesDown"));
        r.put("shelvesDown", listing ? "0" : "1");
        return status("0", listing ? "上架成功" : "下架成功").put("time", now());
    }

    /** Deletes the user's resumes of resume_id (comma-separated) with their applications, views, shares, likes and comments. */
    private static Object delete(ApiServer.Form f) throws Exception {
        List<JSONObject> mine = owned(RESUMES, f.get("resume_id"), f.get("user_id"));
        if (mine.isEmpty()) {
            return status("1", "该求职不存在");
        }
        drop(mine);
        return status("0", "删除成功");
    }

    /** The rows of table with these ids (comma-separated) that belong to userId. */
    static List<JSONObject> owned(String table, String ids, String userId) throws Exception {
        List<JSONObject> mine = new ArrayList<>();
        for (String id : ids.split(",")) {
            JSONObject row = ApiServer.store.first(table, "id", id.trim());
            if (row != null && userId.equals(row.optString("user_id"))) {
                mine.add(row);
            }
        }
        return mine;
    }

    private static void drop(List<JSONObject> resumes) {
        for (JSONObject r : resumes) {
            ApiServer.store.table(RESUMES).remove(r);
            for (String table : new String[]{APPLICATIONS, BROWSES, SHARES, PRAISES, COMMENTS}) {
                ApiServer.store.table(table).removeAll(ApiServer.store.where(table, "resume_id", r.optString("id")));
            }
        }
    }

    /** Deletes the user's drafts (status 1) of resumeList (comma-separated). */
    private static Object deleteDrafts(ApiServer.Form f) throws Exception {
        for (JSONObject r : owned(RESUMES, f.get("resumeList"), f.get("user_id"))) {
            if ("1".equals(r.optString("status"))) {
                ApiServer.store.table(RESUMES).remove(r);
            }
        }
        return new JSONObject().put("status", "0");
    }

    /**
     * Deletes the user's personal infos (or personal records) of resume_user_id (comma-separated), with the
     * resumes that carry them and the applications sent with them.
     */
    private static Object deleteResumeUsers(ApiServer.Form f) throws Exception {
        for (String id : f.get("resume_user_id").split(",")) {
            for (String table : new String[]{RESUME_USERS, PEOPLE}) {
                JSONObject p = ApiServer.store.first(table, "id", id.trim());
                if (p != null && f.get("user_id").equals(p.optString("user_id"))) {
                    ApiServer.store.table(table).remove(p);
                    drop(ApiServer.store.where(RESUMES, "resume_user_id", id.trim()));
                    ApiServer.store.table(APPLICATIONS).removeAll(ApiServer.store.where(APPLICATIONS, "resume_user_id", id.trim()));
                }
            }
        }
        return status("0", "删除成功");
    }

    /** Who liked the user's resume, newest first, a page at a time (ResumePriseUserBean's shape); the likes listed are read. */
    private static Object interested(ApiServer.Form f) throws Exception {
        JSONObject r = ApiServer.store.first(RESUMES, "id", f.get("resume_id"));
        JSONArray list = new JSONArray();
        if (r != null && f.get("user_id").equals(r.optString("user_id"))) {
            for (JSONObject p : page(reversed(ApiServer.store.where(PRAISES, "resume_id", r.optString("id"))), f)) {
                list.put(person(p).put("id", p.optString("id")).put("nick_name", user(p.optString("user_id")).optString("nick_name")));
                PersonalActions.markRead(f.get("user_id"), "1/" + p.optString("id") + "/" + r.optString("id"));
            }
        }
        return status("0", "").put("list", list);
    }

    /**
     * The user's published resumes for the me tab (JLLB_QiuZhiBean's shape), newest first:
     * Type 0 listed, 1 unlisted, 2 taken down (none here), 4 all; nameType a person's name.
     */
    private static Object mine(ApiServer.Form f) throws Exception {
        String state = f.get("Type");
        // guser_id: another user's resumes (a friend's profile -> 她的求职)
        String owner = f.get("guser_id").isEmpty() ? f.get("user_id") : f.get("guser_id");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject r : reversed(ApiServer.store.where(RESUMES, "user_id", owner))) {
            if ("0".equals(r.optString("status"))
                    && ("4".equals(state) || state.isEmpty() || state.equals(r.optString("shelvesDown", "0")))
                    && (f.get("nameType").trim().isEmpty() || f.get("nameType").trim().equals(r.optString("name")))) {
                found.add(r);
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject r : page(found, f)) {
            list.put(new JSONObject().put("resumeId", r.getString("id")).put("avatar", firstPhoto(r))
                    .put("user_id", r.optString("user_id")).put("nike_name", r.optString("name"))
                    .put("education", r.optString("education")).put("Hope_salary", r.optString("Hope_salary"))
                    .put("position", r.optString("Hope_Position")).put("worktime", r.optString("WorkTime"))
                    .put("sex", r.optString("sex")).put("age", age(r.optString("birthday")) + "岁")
                    .put("update_Time", r.optString("time")).put("shelvesDown", r.optString("shelvesDown", "0"))
                    .put("is_show", r.optString("is_show", "0")).put("is_application", r.optString("is_application", "0"))
                    .put("pageView", String.valueOf(ApiServer.store.where(BROWSES, "resume_id", r.getString("id")).size()))
                    .put("resumePriseCount", ApiServer.store.where(PRAISES, "resume_id", r.getString("id")).size())
                    .put("resumePriseUnReadCount", PersonalActions.unread(f.get("user_id"), r.getString("id"), true, "1"))
                    .put("UnReadCount", String.valueOf(PersonalActions.unread(f.get("user_id"), r.getString("id"), true, "34")))
                    .put("txtcontent", b64(lightspotText(r))));
        }
        JSONObject me = user(owner);
        return new JSONObject().put("list", list).put("user_id", owner)
                .put("nick_name", me.optString("nick_name")).put("avatar", me.optString("avatar"))
                .put("position", me.optString("position")).put("company", me.optString("company"));
    }

    /** The user's published resumes that an application can send (ZhaoPinBMListBean's shape), newest first. */
    private static Object toApplyWith(ApiServer.Form f) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject r : reversed(ApiServer.store.where(RESUMES, "user_id", f.get("user_id")))) {
            if ("0".equals(r.optString("status"))) {
                found.add(r);
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject r : page(found, f)) {
            list.put(new JSONObject().put("resume_id", r.getString("id")).put("avatar", firstPhoto(r))
                    .put("postion", r.optString("Hope_Position")).put("name", r.optString("name"))
                    .put("sex", r.optString("sex")).put("age", age(r.optString("birthday")) + "岁")
                    .put("education", r.optString("education")).put("WorkTime", r.optString("WorkTime"))
                    .put("add_time", r.optString("time")).put("txtcontent", b64(lightspotText(r))));
        }
        return status("0", "").put("resumeList", list);
    }

    /** Whether the user has a published resume to apply with ("1"), as the application form asks. */
    private static Object toApplyWithCount(ApiServer.Form f) throws Exception {
        boolean any = false;
        for (JSONObject r : ApiServer.store.where(RESUMES, "user_id", f.get("user_id"))) {
            any |= "0".equals(r.optString("status"));
        }
        return new JSONObject().put("count", any ? "1" : "0");
    }

    // ---------------------------------------------------------------- the seekers list

    /** Published resumes, newest first, filtered by the keys the app sends, in QiuZhiAllBean's shape. */
    private static Object list(ApiServer.Form f) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject r : ApiServer.store.table(RESUMES)) {
            if (!"0".equals(r.optString("status")) || "1".equals(r.optString("shelvesDown"))) {
                continue;
            }
            if (!matches(zeroIsAll(f.get("Position")), r.optString("Hope_PositionNo"))
                    || !inArea(f.get("areaID"), r.optString("Hope_addressID"))
                    || !matches(f.get("educationStr"), r.optString("education"))
                    || !matches(labels(f.get("Sex"), SEXES), r.optString("sex"))
                    || !matches(labels(f.get("WageStr"), WAGES), r.optString("Hope_salary"))
                    || !matches(labels(f.get("ExperienceStr"), EXPERIENCES), r.optString("WorkTime"))
                    || !inAgeRange(f.get("ageStr"), age(r.optString("birthday")))
                    || !hasWelfare(labels(f.get("Welfare"), WELFARES), r.optString("Hope_welfare"))) {
                continue;
            }
            found.add(r);
        }
        found.sort((a, b) -> Long.compare(b.optLong("update_mill"), a.optLong("update_mill")) != 0
                ? Long.compare(b.optLong("update_mill"), a.optLong("update_mill"))
                : Long.compare(b.optLong("id"), a.optLong("id")));
        int page = Math.max(1, parseInt(f.get("page"), 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            list.put(listItem(found.get(i), f.get("user_id")));
        }
        JSONObject a = new JSONObject();
        a.put("status", 1);
        a.put("PageIndex", String.valueOf(page));
        a.put("more", found.size() > page * PAGE_SIZE ? 1 : 0);
        a.put("list", list);
        return a;
    }

    /** The code tables of the seekers' filter: the app sends a choice as its 1-based place in them. */
    static final String[] SEXES = {"全部", "男", "女"};
    static final String[] EXPERIENCES = {"全部", "应届生", "1年以下", "1-3年", "3-5年", "5-10年", "10年以上"};
    static final String[] WELFARES = {"全部", "五险一金", "包吃", "包住", "年底双薪", "周末双休", "交通补助",
            "加班补助", "餐补", "话补", "房补"};
    static final String[] WAGES = {"面议", "1k以下", "1k-2k", "2k-3k", "3k-5k", "5k-8k", "8k-12k", "12k-20k",
            "20k-25k", "25k以上"};

    /** The comma-separated labels of comma-separated codes; empty (no filter) when none is sent. */
    static String labels(String codes, String[] table) {
        List<String> out = new ArrayList<>();
        for (String c : codes.split(",")) {
            int i = parseInt(c, 0) - 1;
            if (i >= 0 && i < table.length) {
                out.add(table[i]);
            }
        }
        return String.join(",", out);
    }

    /** No ranges (or 全部, 不限: a filter popup's first row), or age within one of them ("18-25岁", "50岁以上"). */
    private static boolean inAgeRange(String ranges, int age) {
        if (ranges.isEmpty() || "全部".equals(ranges) || "不限".equals(ranges)) {
            return true;
        }
        for (String range : ranges.replace("岁", "").split(",")) {
            String[] ends = range.replace("以上", "-200").split("-");
            if (ends.length == 2 && age >= parseInt(ends[0], 0) && age <= parseInt(ends[1], 0)) {
                return true;
            }
        }
        return false;
    }

    /** No welfare chosen, or the resume hopes for one of the chosen (its welfare is "/"-joined). */
    static boolean hasWelfare(String chosen, String hoped) {
        for (String w : hoped.split("/")) {
            if (matches(chosen, w.trim())) {
                return true;
            }
        }
        return chosen.isEmpty();
    }

    private static JSONObject listItem(JSONObject r, String viewer) throws Exception {
        JSONObject i = new JSONObject();
        i.put("id", r.optString("id"));
        i.put("user_id", r.optString("user_id"));
        i.put("avatar", firstPhoto(r));
        i.put("Hope_Position", r.optString("Hope_Position"));
        i.put("name", r.optString("name"));
        i.put("sex", r.optString("sex"));
        i.put("birthday", age(r.optString("birthday")) + "岁");
        i.put("education", r.optString("education"));
        i.put("WorkTim", r.optString("WorkTime"));
        i.put("update_Time", r.optString("time"));
        i.put("txtcontent", b64(lightspotText(r)));
        i.put("is_show", r.optString("is_show", "0"));
        i.put("salary", r.optString("Hope_salary"));
        i.put("time2", r.optString("time"));
        i.put("longitude", r.optString("longitude"));
        i.put("latitude", r.optString("latitude"));
        boolean liked = false;
        for (JSONObject p : ApiServer.store.where(PRAISES, "resume_id", r.optString("id"))) {
            liked |= viewer.equals(p.optString("user_id"));
        }
        i.put("is_praise", liked ? "1" : "0");
        i.put("time", r.optString("time"));
        i.put("guid", r.optString("guid"));
        i.put("Hope_address", r.optString("Hope_address"));
        i.put("lightspot", r.optString("lightspot"));
        return i;
    }

    /** The positions of published resumes whose name holds the keyword, each with its count (SearchInfoBean's shape). */
    private static Object searchPositions(ApiServer.Form f) throws Exception {
        String key = f.get("keyword").trim();
        java.util.Map<String, JSONObject> found = new java.util.LinkedHashMap<>();
        for (JSONObject r : ApiServer.store.table(RESUMES)) {
            if (key.isEmpty() || !"0".equals(r.optString("status")) || "1".equals(r.optString("shelvesDown"))
                    || !r.optString("Hope_Position").contains(key)
                    || !inArea(f.get("areaID"), r.optString("Hope_addressID"))) {
                continue;
            }
            JSONObject p = found.get(r.optString("Hope_PositionNo"));
            if (p == null) {
                p = new JSONObject().put("fatherID", "").put("positionID", r.optString("Hope_PositionNo"))
                        .put("positionName", r.optString("Hope_Position")).put("count", "0");
                found.put(r.optString("Hope_PositionNo"), p);
            }
            p.put("count", String.valueOf(Integer.parseInt(p.getString("count")) + 1));
        }
        return new JSONObject().put("list", new JSONArray(found.values()));
    }

    /**
     * The industries (fatherid 0) or one industry's positions, from the server's catalogue in
     * positions.txt (read from the project's directory, where the tests and the start command run).
     */
    static Object positions(ApiServer.Form f) throws Exception {
        return catalogue(f, "positions.txt");
    }

    /** A catalogue file's top level (fatherid 0) or one entry's children: "id name" lines, children indented. */
    static Object catalogue(ApiServer.Form f, String file) throws Exception {
        JSONArray list = new JSONArray();
        String industry = "0";
        for (String line : java.nio.file.Files.readAllLines(
                java.nio.file.Paths.get("stubs/com/fenvolix/stub/" + file), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] idName = line.trim().split(" ", 2);
            boolean position = Character.isWhitespace(line.charAt(0));
            if (!position) {
                industry = idName[0];
            }
            String father = position ? industry : "0";
            if (father.equals(f.get("fatherid"))) {
                list.put(new JSONObject().put("id", idName[0]).put("industryID", idName[0]).put("fatherID", father)
                        .put("industryName", idName[1]).put("positionName", idName[1])
                        .put("positionID", idName[0]).put("layer", position ? "2" : "1"));
            }
        }
        return new JSONObject().put("status", "0").put("list", list);
    }

    /** The catalogue's positions whose name holds the keyword, each with its industry (searchPosition). */
    private static Object searchCatalogue(ApiServer.Form f) throws Exception {
        JSONArray list = new JSONArray();
        String[] industry = {"0", ""};
        for (String line : java.nio.file.Files.readAllLines(
                java.nio.file.Paths.get("stubs/com/fenvolix/stub/positions.txt"), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] idName = line.trim().split(" ", 2);
            if (!Character.isWhitespace(line.charAt(0))) {
                industry = idName;
            } else if (!f.get("keyword").trim().isEmpty() && idName[1].contains(f.get("keyword").trim())) {
                list.put(new JSONObject().put("id", idName[0]).put("industryID", idName[0]).put("fatherID", industry[0])
                        .put("positionName", idName[1]).put("industryName", idName[1]).put("oneName", industry[1])
                        .put("layer", "2"));
            }
        }
        return new JSONObject().put("status", "0").put("list", list);
    }

    // ---------------------------------------------------------------- the personal info behind resumes

    /** A job seeker's personal info (QiuZhiZheDetailBean's shape); status 1 when it isn't the user's. */
    private static Object resumeUser(ApiServer.Form f) throws Exception {
        JSONObject row = ApiServer.store.first(RESUME_USERS, "id", f.get("resume_user_id"));
        if (row == null || !f.get("user_id").equals(row.optString("user_id"))) {
            return status("1", "求职者信息不存在");
        }
        JSONObject a = new JSONObject(row.toString());
        a.put("status", 0);
        a.put("resume_user_id", row.getString("id"));
        a.put("age", String.valueOf(age(row.optString("birthday"))));
        a.put("lightspotList", b64(lightspotText(row)));
        if (!a.has("videoList")) {
            a.put("videoList", new JSONArray());
        }
        a.put("educationList", expLists(row.optJSONArray("educationList")));
        a.put("workList", expLists(row.optJSONArray("workList")));
        if (!a.has("photoList")) {
            a.put("photoList", new JSONArray());
        }
        return a;
    }

    /**
     * The pictures and videos of a job seeker's personal info (fk_type 4) or a company (3), fk_id: thumbnails
     * whole, originals relative to the file host (Pic_Mov_No_Bean's shape).
     */
    private static Object picturesAndVideos(ApiServer.Form f) throws Exception {
        JSONObject row = "3".equals(f.get("fk_type")) ? ApiServer.store.first(PostingActions.COMPANIES, "ep_id", f.get("fk_id"))
                : "4".equals(f.get("fk_type")) ? ApiServer.store.first(RESUME_USERS, "id", f.get("fk_id")) : null;
        JSONArray pictures = new JSONArray();
        JSONArray videos = new JSONArray();
        for (String kind : new String[]{"photoList", "videoList"}) {
            JSONArray in = row == null ? null : row.optJSONArray(kind);
            for (int i = 0; in != null && i < in.length(); i++) {
                String path = in.getJSONObject(i).optString("original_path").replace(HOST, "");
                String thumb = in.getJSONObject(i).optString("thumb_path", path);
                (kind.equals("photoList") ? pictures : videos).put(new JSONObject()
                        .put("thumb_path", thumb.startsWith("/") ? HOST + thumb : thumb).put("original_path", path));
            }
        }
        return new JSONObject().put("ImgPhoto", pictures).put("VideoPhoto", videos);
    }

    /** The user's saved personal infos to choose from (QiuZhiZheItemsBean's resumeList). */
    private static Object resumeUsers(ApiServer.Form f) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject row : ApiServer.store.where(RESUME_USERS, "user_id", f.get("user_id"))) {
            list.put(new JSONObject(row.toString()).put("resume_user_id", row.getString("id"))
                    .put("age", String.valueOf(age(row.optString("birthday")))).put("avatar", firstPhoto(row)));
        }
        return status("0", "").put("resumeList", list);
    }

    /** Saves personal info from ResumeJson: its resume_user_id (-1 for new) is updated if it is the user's. */
    private static Object saveResumeUser(ApiServer.Form f) throws Exception {
        String user = f.get("user_id");
        if (user.isEmpty()) {
            return status("1", "请先登录");
        }
        JSONObject json = new JSONObject(f.get("ResumeJson"));
        if (json.optString("name").trim().isEmpty()) {
            return status("1", "姓名不能为空");
        }
        JSONObject row = ApiServer.store.first(RESUME_USERS, "id", json.optString("resume_user_id"));
        if (row != null && !user.equals(row.optString("user_id"))) {
            return status("1", "无权修改");
        }
        row = storeResumeUser(f, user, json, row, "1".equals(f.get("is_index")));
        return status("0", "").put("resume_user_id", row.getString("id")).put("avatar", firstPhoto(row));
    }

    /** Stores json with the form's pictures and videos as the user's personal info row (a new one when null). */
    private static JSONObject storeResumeUser(ApiServer.Form f, String user, JSONObject json, JSONObject row, boolean index)
            throws Exception {
        json.remove("resume_id");
        json.remove("resume_user_id");
        json.put("user_id", user);
        json.put("is_index", index ? "1" : "0");
        json.put("photoList", uploadedPhotos(f));
        json.put("videoList", uploadedVideos(f));
        if (index) {
            for (JSONObject other : ApiServer.store.where(RESUME_USERS, "user_id", user)) {
                other.put("is_index", "0");
            }
        }
        if (row == null) {
            row = ApiServer.store.insert(RESUME_USERS, json);
        } else {
            for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                String k = it.next();
                row.put(k, json.get(k));
            }
        }
        return row;
    }

    // ---------------------------------------------------------------- the user's personal records ("my resumes")

    private static final String[] PERSON_FIELDS = {"name", "sex", "cardType", "cardNo", "birthday", "Tel", "webchat",
            "qq", "email", "industry", "industryNo", "Position", "PositionNo", "companyName", "nowSalaryType",
            "nowSalary", "marriage", "education", "WorkTime", "address", "Address_id", "workexperience"};

    /** Adds a personal record, or (UpdateChangeResume) replaces the user's record resume_user_id. */
    private static Object savePerson(ApiServer.Form f) throws Exception {
        String user = f.get("user_id");
        if (user.isEmpty()) {
            return status("1", "请先登录");
        }
        if (f.get("name").trim().isEmpty()) {
            return status("1", "姓名不能为空");
        }
        JSONObject row = new JSONObject().put("user_id", user);
        for (String k : PERSON_FIELDS) {
            row.put(k, f.get(k));
        }
        // PhotoAddress0..PhotoNum-1: the first photoCount are pictures, the rest videos
        JSONArray photos = new JSONArray();
        JSONArray videos = new JSONArray();
        int pictures = parseInt(f.get("photoCount"), 0);
        for (int i = 0; i < parseInt(f.get("PhotoNum"), 0); i++) {
            String url = f.get("PhotoAddress" + i).trim();
            if (!url.isEmpty()) {
                (i < pictures ? photos : videos).put(new JSONObject().put("original_path", url));
            }
        }
        row.put("PhotoList", photos).put("VideoList", videos);
        String id = f.get("resume_user_id");
        if (f.get("action").equalsIgnoreCase("UpdateChangeResume")) {
            JSONObject old = ApiServer.store.first(PEOPLE, "id", id);
            if (old == null || !user.equals(old.optString("user_id"))) {
                return status("1", "该简历已删除");
            }
            ApiServer.store.table(PEOPLE).remove(old);
            row.put("id", id);
        }
        ApiServer.store.insert(PEOPLE, row);
        return status("0", "发布成功").put("sid", row.getString("id"));
    }

    /** Makes one of the user's personal infos (id) the one in use (is_index 1), the others not. */
    private static Object setIndex(ApiServer.Form f) throws Exception {
        JSONObject chosen = ApiServer.store.first(RESUME_USERS, "id", f.get("id"));
        if (chosen == null || !f.get("user_id").equals(chosen.optString("user_id"))) {
            return status("1", "该简历已删除");
        }
        for (JSONObject p : ApiServer.store.where(RESUME_USERS, "user_id", f.get("user_id"))) {
            p.put("is_index", p == chosen ? f.get("is_index") : "0");
        }
        return status("0", "设置成功");
    }

    /** The user's personal infos, then personal records (QiuZhiZheListBean's shape). */
    private static Object people(ApiServer.Form f) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject row : ApiServer.store.where(RESUME_USERS, "user_id", f.get("user_id"))) {
            list.put(personRecord(row).put("user_avatar", firstPhoto(row))
                    .put("PhotoList", row.has("photoList") ? row.get("photoList") : new JSONArray())
                    .put("VideoList", row.has("videoList") ? row.get("videoList") : new JSONArray()));
        }
        for (JSONObject p : ApiServer.store.where(PEOPLE, "user_id", f.get("user_id"))) {
            JSONObject i = personRecord(p);
            JSONArray photos = p.optJSONArray("PhotoList");
            i.put("user_avatar", photos == null || photos.length() == 0 ? ""
                    : HOST + photos.getJSONObject(0).optString("original_path"));
            list.put(i);
        }
        return new JSONObject().put("resumeList", list);
    }

    /** One of the user's personal records (QiuZhiJianLiDefaultBean's shape); paths are relative to the file host. */
    private static Object person(ApiServer.Form f) throws Exception {
        JSONObject p = ApiServer.store.first(PEOPLE, "id", f.get("resume_user_id"));
        if (p == null || !f.get("user_id").equals(p.optString("user_id"))) {
            return status("1", "该简历已删除");
        }
        return personRecord(p).put("status", "0");
    }

    private static JSONObject personRecord(JSONObject p) throws Exception {
        JSONObject i = new JSONObject(p.toString());
        i.remove("id");
        i.put("sid", p.optString("id"));
        i.put("age", age(p.optString("birthday")) + "岁");
        i.put("is_index", p.optString("is_index", "0"));
        i.put("isDefault", "0");
        return i;
    }

    // ---------------------------------------------------------------- applying to a posting

    /** Sends the applicant's resume to each posting in job_id (comma-separated). */
    private static Object apply(ApiServer.Form f) throws Exception {
        String user = f.get("user_id");
        if (user.isEmpty()) {
            return status("1", "请先登录");
        }
        String jobs = f.get("job_id");
        if (jobs.isEmpty() || "-1".equals(jobs)) {
            return status("1", "没有选择职位");
        }
        JSONObject json = new JSONObject(f.get("ResumeJson"));
        if (json.optString("name").trim().isEmpty()) {
            return status("1", "姓名不能为空");
        }
        for (String job : jobs.split(",")) {
            if (ApiServer.store.first(PostingActions.POSTINGS, "id", job.trim()) == null) {
                return status("1", "该招聘已删除");
            }
        }
        JSONObject row = new JSONObject(json.toString());
        row.put("user_id", user);
        row.put("job_id", jobs);
        row.put("resume_id", f.get("resume_id"));
        row.put("shelvesDown", f.get("shelvesDown"));
        row.put("photoList", uploadedPhotos(f));
        row.put("time", now());
        ApiServer.store.insert(APPLICATIONS, row);
        JSONObject a = status("0", "申请成功");
        a.put("resume_id", row.getString("id"));
        a.put("time", row.getString("time"));
        a.put("avatar", firstPhoto(row));
        a.put("by_id", row.optString("resume_user_id"));
        a.put("Str_queue", "");
        return a;
    }

    // ---------------------------------------------------------------- helpers

    /** A resume, or an application (its id is the resume_id JobApplication answers), with or without a resume behind it. */
    private static JSONObject resumeOrApplication(String id) {
        JSONObject r = ApiServer.store.first(RESUMES, "id", id);
        return r != null ? r : ApiServer.store.first(APPLICATIONS, "id", id);
    }

    private static JSONArray uploadedPhotos(ApiServer.Form f) throws Exception {
        return uploadedFiles(f, 0, parseInt(f.get("photoCount"), 0), HOST);
    }

    /** The files after the pictures are the videos, their paths relative to the file host (the app prefixes File_URL_). */
    private static JSONArray uploadedVideos(ApiServer.Form f) throws Exception {
        return uploadedFiles(f, parseInt(f.get("photoCount"), 0), parseInt(f.get("fileCount"), 0), "");
    }

    /** Uploaded files arrive as photoAddressN (their served URL); kept ones as " " with oldURL "N:path". */
    private static JSONArray uploadedFiles(ApiServer.Form f, int from, int to, String host) throws Exception {
        JSONArray photos = new JSONArray();
        String[] old = f.get("oldURL").split(";");
        for (int i = from; i < to; i++) {
            String url = f.get("photoAddress" + i).trim();
            if (url.isEmpty()) {
                for (String o : old) {
                    if (o.startsWith(i + ":")) {
                        url = o.substring(o.indexOf(':') + 1);
                    }
                }
            }
            if (url.startsWith("/")) {
                url = host + url;
            }
            if (!url.isEmpty()) {
                photos.put(new JSONObject().put("thumb_path", url).put("original_path", url));
            }
        }
        return photos;
    }

    private static String firstPhoto(JSONObject row) throws Exception {
        JSONArray photos = row.optJSONArray("photoList");
        return photos == null || photos.length() == 0 ? "" : photos.getJSONObject(0).optString("thumb_path");
    }

    /** The highlight description the app posts as lightspotList [{"txt": ...}]: its first text. */
    static String lightspotText(JSONObject r) {
        JSONArray list = r.optJSONArray("lightspotList");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null && !item.optString("txt").isEmpty()) {
                return item.optString("txt");
            }
        }
        return "";
    }

    /**
     * Work/education entries as the screens read them: the app posts each description as
     * epList [{"txt": ...}]; expList answers it as [{"txtcontent": ...}] with the text in Base64.
     */
    private static JSONArray expLists(JSONArray in) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; in != null && i < in.length(); i++) {
            JSONObject e = new JSONObject(in.getJSONObject(i).toString());
            JSONArray texts = new JSONArray();
            JSONArray ep = e.optJSONArray("epList");
            for (int k = 0; ep != null && k < ep.length(); k++) {
                texts.put(new JSONObject().put("txtcontent", b64(ep.getJSONObject(k).optString("txt"))));
            }
            e.remove("epList");
            if (e.has("ed_id")) {
                e.put("education_id", e.remove("ed_id"));
            }
            e.put("expList", texts);
            out.put(e);
        }
        return out;
    }

    /** A viewer/sharer row with the person's public info. */
    private static JSONObject person(JSONObject row) throws Exception {
        JSONObject u = user(row.optString("user_id"));
        return new JSONObject()
                .put("user_id", row.optString("user_id"))
                .put("name", u.optString("nick_name"))
                .put("avatar", u.optString("avatar"))
                .put("position", u.optString("position"))
                .put("company", u.optString("company"))
                .put("add_time", row.optString("add_time"));
    }

    /** The registered user with this id, or an empty object. */
    private static JSONObject user(String id) {
        JSONObject u = ApiServer.store.first(LoginActions.USERS, "id", id);
        if (u == null) {
            u = ApiServer.store.first(LoginActions.USERS, "user_id", id);
        }
        return u == null ? new JSONObject() : u;
    }

    private static List<JSONObject> reversed(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>(rows);
        java.util.Collections.reverse(out);
        return out;
    }

    private static List<JSONObject> page(List<JSONObject> rows, ApiServer.Form f) {
        int page = Math.max(1, parseInt(f.get("page"), 1));
        return rows.subList(Math.min(rows.size(), (page - 1) * PAGE_SIZE), Math.min(rows.size(), page * PAGE_SIZE));
    }

    /** Whole years since a "yyyy-MM-dd" birthday; 0 when it can't be read. */
    static int age(String birthday) {
        try {
            Calendar born = Calendar.getInstance();
            born.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthday));
            Calendar today = Calendar.getInstance();
            int years = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            if (today.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
                years--;
            }
            return Math.max(0, years);
        } catch (Exception e) {
            return 0;
        }
    }
}
