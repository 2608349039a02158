/*
 * Job postings, companies and job offers to seekers: the actions of inviteJob.ashx,
 * resume_new.ashx and jobswanted.ashx that these jobs call. Part of the stand-in for the app's
 * server: it stores what the app posts and answers from what it stored.
 */
package com.fenvolix.stub;

import static com.fenvolix.stub.ApiServer.status;
import static com.fenvolix.stub.ApiServer.b64;
import static com.fenvolix.stub.ApiServer.now;
import static com.fenvolix.stub.ApiServer.parseInt;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class PostingActions {
    static final String POSTINGS = "postings";
    static final String COMPANIES = "companies";
    static final String INVITES = "invites";
    static final String ADDRESSES = "job_addresses";
    static final String CONDITIONS = "job_conditions";
    static final String COMMENTS = "job_comments";
    static final String BROWSES = "job_browses";
    static final String SHARES = "job_shares";
    private static final int PAGE_SIZE = 10;

    private PostingActions() {
    }

    static void register() {
        ApiServer.on("inviteJob", "EnterpriseRecruitment", PostingActions::list);
        ApiServer.on("inviteJob", "SearchJobList", PostingActions::list);
        ApiServer.on("search", "searchJob", PostingActions::suggest);
        ApiServer.on("inviteJob", "NewJobInsert", PostingActions::insertJobs);
        ApiServer.on("inviteJob", "GetJobSignStatus", PostingActions::signStatus);
        ApiServer.on("inviteJob", "GetJobDraftInfo", PostingActions::detail);
        ApiServer.on("inviteJob", "GetJobComment", f -> ResumeActions.comments(f, COMMENTS, "job_id"));
        ApiServer.on("inviteJob", "AddJobBrowseCount", PostingActions::browse);
        ApiServer.on("inviteJob", "GetBrowseList", f -> ResumeActions.browseList(f, BROWSES, "job_id"));
        ApiServer.on("inviteJob", "GetShare", f -> ResumeActions.shareList(f, SHARES, "job_id"));
        ApiServer.on("inviteJob", "BeforeAddJob", PostingActions::beforeAdd);
        ApiServer.on("inviteJob", "ExistsCompany", PostingActions::existsCompany);
        ApiServer.on("inviteJob", "GetCompanyInfo", PostingActions::companyInfo);
        ApiServer.on("inviteJob", "UpdateCompanyInfo", PostingActions::updateCompany);
        ApiServer.on("inviteJob", "GetMyCompany", PostingActions::myCompanies);
        ApiServer.on("inviteJob", "GetJobList", PostingActions::companyJobs);
        ApiServer.on("resume_new", "NewApplicationResume", PostingActions::offer);
        ApiServer.on("resume_new", "GetInviteJobCount", PostingActions::inviteJobCount);
        ApiServer.on("resume_new", "GetInviteJobInfo", PostingActions::inviteJobInfo);
        ApiServer.on("resume_new", "GetInviteJobList", PostingActions::inviteJobList);
        ApiServer.on("jobswanted", "mycompany", PostingActions::offerCompanies);
        ApiServer.on("inviteJob", "GetJobDraftList", PostingActions::drafts);
        ApiServer.on("inviteJob", "UpDateIsIndex", PostingActions::defaultCompany);
        ApiServer.on("enterprise", "UploadZhiZhao", PostingActions::licence);
        ApiServer.on("getmsg", "getSysMsg", PostingActions::quickJobMessages);
        ApiServer.on("invitejob", "AddWorkAddress", f -> addDetail(f, ADDRESSES, "address"));
        ApiServer.on("invitejob", "GetWorkAddressList", f -> details(f, ADDRESSES));
        ApiServer.on("invitejob", "UpdateAddress", f -> updateDetail(f, ADDRESSES, "address"));
        ApiServer.on("invitejob", "DeleteAddress", f -> deleteDetail(f, ADDRESSES));
        ApiServer.on("invitejob", "SetdefultAddress", f -> defaultDetail(f, ADDRESSES));
        ApiServer.on("invitejob", "AddCondition", f -> addDetail(f, CONDITIONS, "condition"));
        ApiServer.on("invitejob", "GetConditionList", f -> details(f, CONDITIONS));
        ApiServer.on("invitejob", "UpdateCondition", f -> updateDetail(f, CONDITIONS, "condition"));
        ApiServer.on("invitejob", "DeleteCondition", f -> deleteDetail(f, CONDITIONS));
        ApiServer.on("invitejob", "SetdefultCondition", f -> defaultDetail(f, CONDITIONS));
        ApiServer.on("personal_info", "ShelfRecruit", PostingActions::shelf);
        ApiServer.on("jobswanted", "getjobs", PostingActions::mine);
        ApiServer.on("jobswanted", "JobPriseUserList", PostingActions::interested);
        ApiServer.on("personal_info", "DelRecruit", PostingActions::delete);
        ApiServer.on("invitejob", "BatchDeleteCompany", PostingActions::deleteCompanies);
        ApiServer.on("inviteJob", "BatchDeleteJobDraft", PostingActions::deleteDrafts);
        // the selectors' industries and positions: the catalogue getNearPosition answers from
        ApiServer.on("area", "getIndustry", ResumeActions::positions);
        ApiServer.on("area", "getPosition", ResumeActions::positions);
        ApiServer.on("area", "getMajor", f -> ResumeActions.catalogue(f, "majors.txt")); // majors by category, as positions
        ApiServer.on("area", "getarea", PostingActions::areas);
        ApiServer.on("area", "getcityinfo", PostingActions::areas); // a located city by its full name
    }

    static final String QUICK_JOB_MSGS = "quick_job_msgs";

    // ---------------------------------------------------------------- postings

    /**
     * The postings hall: published postings, newest first, filtered by the keys the app sends (codes as the
     * seekers' filter sends them; a salary kept as 8000-12000 is the filter's 8k-12k; 不限 suits any sex or age).
     */
    private static Object list(ApiServer.Form f) throws Exception {
        List<JSONObject> found = published(p -> matches(zeroIsAll(f.get("ep_id")), p.optString("ep_id"))
                && matches(zeroIsAll(f.get("Position")), p.optString("jobPositonID"))
                && inArea(f.get("areaID"), p.optString("workAddressID"))
                && matches(f.get("educationStr"), p.optString("education"))
                && matches(ResumeActions.labels(f.get("WageStr"), ResumeActions.WAGES), p.optString("salary").replaceAll("000(?!0)", "k"))
                && matches(ResumeActions.labels(f.get("ExperienceStr"), ResumeActions.EXPERIENCES), p.optString("workTime"))
                && ("不限".equals(p.optString("sex")) || matches(ResumeActions.labels(f.get("Sex"), ResumeActions.SEXES), p.optString("sex")))
                && ("不限".equals(p.optString("age")) || matches(f.get("ageStr"), p.optString("age")))
                && ResumeActions.hasWelfare(ResumeActions.labels(f.get("Welfare"), ResumeActions.WELFARES), p.optString("epRange")));
        int page = Math.max(1, parseInt(f.get("page"), 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            list.put(listItem(found.get(i)));
        }
        JSONObject answer = new JSONObject();
        answer.put("more", found.size() > page * PAGE_SIZE ? 1 : 0);
        answer.put("list", list);
        return answer;
    }

    /**
     * What a search for postings suggests: the published positions and the companies whose name
     * holds the keyword, each with how many postings it has.
     */
    private static Object suggest(ApiServer.Form f) throws Exception {
        String key = f.get("keyword").trim();
        java.util.Map<String, JSONObject> positions = new java.util.LinkedHashMap<>();
        java.util.Map<String, JSONObject> companies = new java.util.LinkedHashMap<>();
        for (JSONObject p : ApiServer.store.table(POSTINGS)) {
            if (key.isEmpty() || !"0".equals(p.optString("status")) || "1".equals(p.optString("shelvesDown"))
                    || !inArea(f.get("areaID"), p.optString("workAddressID"))) {
                continue;
            }
            if (p.optString("jobPositon").contains(key)) {
                JSONObject o = positions.computeIfAbsent(p.optString("jobPositonID"), k -> new JSONObject());
                o.put("fatherID", "");
                o.put("positionID", p.optString("jobPositonID"));
                o.put("positionName", p.optString("jobPositon"));
                o.put("count", String.valueOf(o.optInt("count") + 1));
            }
            if (p.optString("enterprise_name").contains(key)) {
                JSONObject o = companies.computeIfAbsent(p.optString("ep_id"), k -> new JSONObject());
                o.put("ep_id", p.optString("ep_id"));
                o.put("enterprise_name", p.optString("enterprise_name"));
                o.put("count", String.valueOf(o.optInt("count") + 1));
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("list", new JSONArray(positions.values()));
        answer.put("comlist", new JSONArray(companies.values()));
        return answer;
    }

    /** Publishes or drafts the positions of one posting form (JobJsonList with its JobList). */
    private static Object insertJobs(ApiServer.Form f) throws Exception {
        String user = f.get("user_id");
        if (user.isEmpty()) {
            return status("1", "请先登录");
        }
        JSONObject form = new JSONObject(f.get("JobJsonList"));
        JSONArray jobs = form.getJSONArray("JobList");
        JSONObject company = companyFor(user, form);
        String now = now();
        JSONArray photos = uploadedPhotos(f);
        JSONArray answerJobs = new JSONArray();
        for (int i = 0; i < jobs.length(); i++) {
            JSONObject job = jobs.getJSONObject(i);
            JSONObject row = copyCompany(company);
            for (java.util.Iterator<String> it = job.keys(); it.hasNext(); ) {
                String k = it.next();
                row.put(k, job.get(k));
            }
            row.remove("job_id");
            row.put("user_id", user);
            row.put("user_name", f.get("username"));
            row.put("status", f.get("status").isEmpty() ? "0" : f.get("status"));
            row.put("shelvesDown", "0");
            row.put("is_application", "0");
            row.put("update_Time", now);
            row.put("update_mill", System.currentTimeMillis() / 1000);
            row.put("photoList", photos);
            row.put("epRemarkList", form.optJSONArray("epRemarkList"));
            String oldId = job.optString("job_id");
            JSONObject old = oldId.isEmpty() ? null : ApiServer.store.first(POSTINGS, "id", oldId);
            if (old != null && user.equals(old.optString("user_id"))) {
                ApiServer.store.table(POSTINGS).remove(old);
                row.put("id", oldId);
            }
            ApiServer.store.insert(POSTINGS, row);
            JSONObject done = new JSONObject();
            done.put("guid_0", job.optString("guid_0"));
            done.put("id", row.getString("id"));
            done.put("shelvesDown", "0");
            done.put("is_application", "0");
            answerJobs.put(done);
        }
        JSONObject answer = new JSONObject();
        answer.put("time", now);
        answer.put("avatar", photos.length() > 0 ? photos.getJSONObject(0).optString("thumb_path") : "");
        answer.put("Jobs", answerJobs);
        return answer;
    }

    /** The head of a posting's detail: who published it and the company; status "2" when gone. */
    private static Object signStatus(ApiServer.Form f) throws Exception {
        JSONObject p = ApiServer.store.first(POSTINGS, "id", f.get("job_id"));
        if (p == null) {
            return status("2", "该招聘已删除");
        }
        JSONObject a = new JSONObject();
        a.put("status", "1");
        a.put("from_user_id", p.optString("user_id"));
        a.put("enterprise_name", p.optString("enterprise_name"));
        a.put("jobPhoto", firstPhoto(p));
        a.put("jobPositon", p.optString("jobPositon"));
        a.put("user_name", p.optString("user_name"));
        JSONObject owner = ApiServer.store.first(LoginActions.USERS, "id", p.optString("user_id"));
        a.put("nick_name", owner == null ? p.optString("user_name") : owner.optString("nick_name", p.optString("user_name")));
        a.put("enterprise_scale", p.optString("enterprise_scale"));
        a.put("dataIndustry", p.optString("dataIndustry"));
        a.put("enterprise_properties", p.optString("enterprise_properties"));
        a.put("enterprise_address", p.optString("enterprise_address"));
        a.put("txtcontent", b64(remarkText(p)));
        a.put("is_show", p.optString("is_show", "0"));
        a.put("company", p.optString("enterprise_name"));
        a.put("position", p.optString("jobPositon"));
        a.put("avatar", firstPhoto(p));
        return a;
    }

    /** A posting's full detail; an empty answer tells the app the posting was deleted. */
    private static Object detail(ApiServer.Form f) throws Exception {
        JSONObject p = ApiServer.store.first(POSTINGS, "id", f.get("job_id"));
        if (p == null) {
            return "";
        }
        JSONObject a = new JSONObject(p.toString());
        a.put("job_id", p.optString("id"));
        a.put("Require", b64(p.optString("Require")));
        JSONObject owner = ApiServer.store.first(LoginActions.USERS, "id", p.optString("user_id"));
        a.put("user_name", owner == null ? p.optString("user_name") : owner.optString("nick_name", p.optString("user_name")));
        a.put("user_avatar", owner == null ? "" : owner.optString("avatar"));
        a.put("user_company", p.optString("enterprise_name"));
        a.put("user_Positon", owner == null ? "" : owner.optString("position"));
        a.put("is_praise", ApiServer.store.where(PersonalActions.JOB_PRAISES, "job_id", p.optString("id")).stream()
                .anyMatch(l -> f.get("user_id").equals(l.optString("user_id"))) ? 1 : 0);
        if (!a.has("photoList")) {
            a.put("photoList", new JSONArray());
        }
        a.put("videoList", new JSONArray());
        a.put("epRemarkList", remarkList(p));
        return a;
    }

    /**
     * A company's published postings for its detail screen (ZwMoreBean's shape), newest first;
     * the app leaves out the posting it came from.
     */
    private static Object companyJobs(ApiServer.Form f) throws Exception {
        String ep = f.get("ep_id").trim();
        JSONArray list = new JSONArray();
        for (JSONObject p : published(p -> !ep.isEmpty() && ep.equals(p.optString("ep_id")))) {
            list.put(new JSONObject().put("job_id", p.optString("id")).put("ep_id", p.optString("ep_id"))
                    .put("enterprise_name", p.optString("enterprise_name")).put("logo", firstPhoto(p))
                    .put("jobPositon", p.optString("jobPositon")).put("update_Time", p.optString("update_Time"))
                    .put("salary", p.optString("salary")).put("workTime", p.optString("workTime"))
                    .put("education", p.optString("education")).put("workAddress", p.optString("workAddress")));
        }
        return status("0", "").put("list", list);
    }

    /** The published, listed postings that keep accepts, newest first. */
    private static List<JSONObject> published(java.util.function.Predicate<JSONObject> keep) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : ApiServer.store.table(POSTINGS)) {
            if ("0".equals(p.optString("status")) && !"1".equals(p.optString("shelvesDown")) && keep.test(p)) {
                found.add(p);
            }
        }
        found.sort((a, b) -> Long.compare(b.optLong("update_mill"), a.optLong("update_mill")) != 0
                ? Long.compare(b.optLong("update_mill"), a.optLong("update_mill"))
                : Long.compare(b.optLong("id"), a.optLong("id")));
        return found;
    }

    /** A view of a posting by someone other than its owner. */
    private static Object browse(ApiServer.Form f) throws Exception {
        JSONObject p = ApiServer.store.first(POSTINGS, "id", f.get("job_id"));
        String user = f.get("user_id");
        if (p == null || user.isEmpty() || user.equals(p.optString("user_id"))) {
            return status("1", "");
        }
        ApiServer.store.insert(BROWSES, new JSONObject().put("job_id", p.optString("id")).put("user_id", user).put("add_time", now()));
        return status("0", "");
    }

    /** What the posting form starts from: draft count, the user's companies, default address. */
    private static Object beforeAdd(ApiServer.Form f) throws Exception {
        String user = f.get("user_id");
        int drafts = 0;
        for (JSONObject p : ApiServer.store.where(POSTINGS, "user_id", user)) {
            if ("1".equals(p.optString("status"))) {
                drafts++;
            }
        }
        List<JSONObject> mine = ApiServer.store.where(COMPANIES, "user_id", user);
        JSONArray companies = new JSONArray();
        for (JSONObject c : mine) {
            companies.put(companyItem(c));
        }
        JSONObject address = defaultRow(ADDRESSES, user);
        JSONObject condition = defaultRow(CONDITIONS, user);
        JSONObject a = new JSONObject();
        a.put("status", 0);
        a.put("draftCount", String.valueOf(drafts));
        a.put("companyCount", String.valueOf(mine.size()));
        a.put("companyList", companies);
        a.put("dAddress", b64(address == null ? "" : address.optString("address")));
        a.put("dcondition", b64(condition == null ? "" : condition.optString("condition")));
        a.put("workAddress", "");
        a.put("workAddressID", "");
        return a;
    }

    /**
     * The positions a company already advertises (a company may not publish one position twice)
     * and the companies of that name.
     */
    private static Object existsCompany(ApiServer.Form f) throws Exception {
        String name = f.get("enterprise_name");
        JSONArray positions = new JSONArray();
        for (JSONObject p : ApiServer.store.where(POSTINGS, "enterprise_name", name)) {
            if (!"1".equals(p.optString("status"))) {
                positions.put(new JSONObject().put("jobPositon", p.optString("jobPositon")));
            }
        }
        JSONArray companies = new JSONArray();
        for (JSONObject c : ApiServer.store.where(COMPANIES, "enterprise_name", name)) {
            companies.put(companyItem(c));
        }
        JSONObject a = new JSONObject();
        a.put("list", positions);
        a.put("CompanyList", companies);
        return a;
    }

    // ---------------------------------------------------------------- companies

    private static Object companyInfo(ApiServer.Form f) throws Exception {
        JSONObject c = ApiServer.store.first(COMPANIES, "ep_id", f.get("ep_id"));
        if (c == null) {
            return status("2", "企业不存在");
        }
        JSONObject a = new JSONObject(c.toString());
        a.put("epRemarkList", remarkList(c));
        if (!a.has("photoList")) {
            a.put("photoList", new JSONArray());
        }
        a.put("videoList", new JSONArray());
        return a;
    }

    /** Creates a company (ep_id empty or unknown) or updates the user's own one. */
    private static Object updateCompany(ApiServer.Form f) throws Exception {
        String user = f.get("user_id");
        if (user.isEmpty()) {
            return status("1", "请先登录");
        }
        JSONObject posted = new JSONObject(f.get("JsonList"));
        String name = posted.optString("enterprise_name").trim();
        if (name.isEmpty()) {
            return status("1", "企业名称不能为空");
        }
        JSONObject c = ApiServer.store.first(COMPANIES, "ep_id", posted.optString("ep_id"));
        if (c != null && !user.equals(c.optString("user_id"))) {
            return status("1", "不能修改他人的企业");
        }
        if (c == null) {
            c = new JSONObject();
            c.put("user_id", user);
            c.put("is_verify", "0");
            ApiServer.store.insert(COMPANIES, c);
            c.put("ep_id", c.getString("id"));
        }
        for (java.util.Iterator<String> it = posted.keys(); it.hasNext(); ) {
            String k = it.next();
            if (!"ep_id".equals(k)) {
                c.put(k, posted.get(k));
            }
        }
        JSONArray photos = uploadedPhotos(f);
        if (photos.length() > 0) {
            c.put("photoList", photos);
        }
        JSONObject a = status("0", "保存成功");
        a.put("ep_id", c.getString("ep_id"));
        a.put("avatar", firstPhoto(c));
        return a;
    }

    /** The user's drafts (status 1), newest first, with their company. */
    private static Object drafts(ApiServer.Form f) throws Exception {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject p : ApiServer.store.where(POSTINGS, "user_id", f.get("user_id"))) {
            if ("1".equals(p.optString("status"))) {
                mine.add(0, p);
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject p : mine) {
            list.put(new JSONObject().put("job_id", p.getString("id")).put("ep_id", p.optString("ep_id"))
                    .put("enterprise_name", p.optString("enterprise_name")).put("QR_code", firstPhoto(p))
                    .put("dataIndustry", p.optString("dataIndustry"))
                    .put("enterprise_properties", p.optString("enterprise_properties"))
                    .put("enterprise_scale", p.optString("enterprise_scale"))
                    .put("jobPositon", p.optString("jobPositon")));
        }
        return new JSONObject().put("status", "0").put("draftList", list);
    }

    /** Makes one of the user's companies the default (is_index 1), the others not. */
    private static Object defaultCompany(ApiServer.Form f) throws Exception {
        JSONObject c = ApiServer.store.first(COMPANIES, "ep_id", f.get("id"));
        if (c == null || !f.get("user_id").equals(c.optString("user_id"))) {
            return status("1", "企业不存在");
        }
        for (JSONObject mine : ApiServer.store.where(COMPANIES, "user_id", f.get("user_id"))) {
            mine.put("is_index", "0");
        }
        c.put("is_index", f.get("is_index"));
        return status("0", "设置成功");
    }

    /** Files a company's business licence: the company waits for review (is_verify 2). */
    private static Object licence(ApiServer.Form f) throws Exception {
        JSONObject c = ApiServer.store.first(COMPANIES, "ep_id", f.get("epId"));
        if (c == null || !f.get("user_id").equals(c.optString("user_id"))) {
            return status("1", "企业不存在");
        }
        if (f.get("business_license").isEmpty()) {
            return status("1", "请上传营业执照副本");
        }
        c.put("business_license", f.get("business_license"));
        c.put("is_verify", "2");
        return status("0", "提交成功");
    }

    /** The quick job finder's messages to the user, newest first, a page at a time. */
    private static Object quickJobMessages(ApiServer.Form f) throws Exception {
        List<JSONObject> mine = new ArrayList<>(ApiServer.store.where(QUICK_JOB_MSGS, "user_id", f.get("user_id")));
        mine.sort((a, b) -> b.optString("add_time").compareTo(a.optString("add_time")));
        int page = Math.max(1, parseInt(f.get("page"), 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            JSONObject m = mine.get(i);
            list.put(new JSONObject().put("dis_id", m.getString("id")).put("speak_content", m.optString("speak_content"))
                    .put("add_time", m.optString("add_time")));
        }
        return new JSONObject().put("status", "0").put("list", list);
    }

    static JSONObject myCompanies(ApiServer.Form f) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject c : ApiServer.store.where(COMPANIES, "user_id", f.get("user_id"))) {
            list.put(companyItem(c));
        }
        return new JSONObject().put("companyList", list);
    }

    // ---------------------------------------------------------------- offering a job to a seeker

    /** Sends an offer (one position of one company) to the seekers of the given resumes, while they stand. */
    private static Object offer(ApiServer.Form f) throws Exception {
        String user = f.get("user_id");
        if (user.isEmpty()) {
            return status("1", "请先登录");
        }
        String resumes = f.get("resume_id");
        if (resumes.isEmpty() || "0".equals(resumes)) {
            return status("1", "没有选择求职者");
        }
        for (String resume : resumes.split(",")) {
            if (ApiServer.store.first(ResumeActions.RESUMES, "id", resume.trim()) == null) {
                return status("1", "该简历已删除");
            }
        }
        JSONObject job = new JSONObject(f.get("JobJsonList"));
        if (job.optString("jobPositon").isEmpty()) {
            return status("1", "请选择招聘职位");
        }
        JSONObject row = new JSONObject(job.toString());
        row.put("user_id", user);
        row.put("user_name", f.get("username"));
        row.put("resume_ids", resumes);
        row.put("shelvesDown", f.get("shelvesDown"));
        row.put("photoList", uploadedPhotos(f));
        row.put("time", now());
        ApiServer.store.insert(INVITES, row);
        JSONObject a = status("0", "邀请已发送");
        a.put("job_id", row.getString("id"));
        a.put("time", row.getString("time"));
        a.put("avatar", firstPhoto(row));
        a.put("by_id", job.optString("ep_id"));
        a.put("Str_queue", "");
        return a;
    }

    /** "1" when the user has postings or offers to start an offer from, else "0". */
    private static Object inviteJobCount(ApiServer.Form f) throws Exception {
        String user = f.get("user_id");
        boolean any = !ApiServer.store.where(POSTINGS, "user_id", user).isEmpty()
                || !ApiServer.store.where(INVITES, "user_id", user).isEmpty();
        return new JSONObject().put("count", any ? "1" : "0");
    }

    /** One of the user's postings (or earlier offers) to fill the offer form from. */
    private static Object inviteJobInfo(ApiServer.Form f) throws Exception {
        JSONObject p = ApiServer.store.first(POSTINGS, "id", f.get("job_id"));
        if (p == null) {
            p = ApiServer.store.first(INVITES, "id", f.get("job_id"));
        }
        if (p == null) {
            return status("2", "招聘不存在");
        }
        JSONObject a = new JSONObject(p.toString());
        a.put("status", "0");
        a.put("job_id", p.optString("id"));
        a.put("ep_id", p.optString("ep_id", "0").isEmpty() ? "0" : p.optString("ep_id", "0"));
        a.put("epRemarkList", remarkList(p));
        if (!a.has("photoList")) {
            a.put("photoList", new JSONArray());
        }
        a.put("videoList", new JSONArray());
        return a;
    }

    /** The user's published postings to pick from for an offer, optionally of one company. */
    private static Object inviteJobList(ApiServer.Form f) throws Exception {
        JSONArray jobs = new JSONArray();
        for (JSONObject p : ApiServer.store.where(POSTINGS, "user_id", f.get("user_id"))) {
            if (!"0".equals(p.optString("status")) || !matches(zeroIsAll(f.get("ep_id")), p.optString("ep_id"))) {
                continue;
            }
            JSONObject j = new JSONObject();
            j.put("job_id", p.optString("id"));
            j.put("avatar", firstPhoto(p));
            j.put("postion", p.optString("jobPositon"));
            j.put("ep_name", p.optString("enterprise_name"));
            j.put("ep_id", p.optString("ep_id"));
            j.put("add_time", p.optString("update_Time"));
            j.put("enterprise_scale", p.optString("enterprise_scale"));
            j.put("ep_Industry", p.optString("dataIndustry"));
            j.put("enterprise_properties", p.optString("enterprise_properties"));
            j.put("enterprise_address", p.optString("enterprise_address"));
            j.put("txtcontent", remarkText(p));
            j.put("shelvesDown", p.optString("shelvesDown"));
            jobs.put(j);
        }
        int page = Math.max(1, parseInt(f.get("page"), 1));
        JSONArray paged = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(jobs.length(), page * PAGE_SIZE); i++) {
            paged.put(jobs.get(i));
        }
        return new JSONObject().put("jobList", paged);
    }

    /** The user's companies to pick from for an offer. */
    private static Object offerCompanies(ApiServer.Form f) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject c : ApiServer.store.where(COMPANIES, "user_id", f.get("user_id"))) {
            JSONObject o = new JSONObject();
            o.put("id", c.optString("ep_id"));
            o.put("user_id", c.optString("user_id"));
            o.put("enterprise_name", c.optString("enterprise_name"));
            o.put("enterprise_brief", c.optString("enterprise_brief"));
            o.put("enterprise_scale", c.optString("enterprise_scale"));
            o.put("Industry", c.optString("dataIndustry"));
            o.put("Industry_id", c.optString("dataIndustry_id"));
            o.put("enterprise_address", c.optString("enterprise_address"));
            o.put("enterprise_addressID", c.optString("enterprise_addressID"));
            o.put("enterprise_properties", c.optString("enterprise_properties"));
            o.put("enterprise_phone", c.optString("enterprise_phone"));
            o.put("enterprise_email", c.optString("enterprise_email"));
            o.put("enterprise_qq", c.optString("enterprise_qq"));
            o.put("logo", firstPhoto(c));
            o.put("status", c.optString("is_verify"));
            list.put(o);
        }
        return new JSONObject().put("list", list);
    }

    // ---------------------------------------------------------------- areas

    /**
     * The areas whose parent is fatherid ("0": the provinces), or the one whose full name is cityname
     * (getcityinfo), from the server's catalogue in areas.txt, named both as the area pickers read
     * them (cityID...) and as the industry pickers do (industryID...); the parent's own fields stand
     * beside the list.
     */
    static Object areas(ApiServer.Form f) throws Exception {
        JSONObject answer = new JSONObject();
        JSONArray list = new JSONArray();
        JSONObject[] path = new JSONObject[3];
        for (String line : java.nio.file.Files.readAllLines(
                java.nio.file.Paths.get("stubs/com/fenvolix/stub/areas.txt"), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            int layer = (line.length() - line.stripLeading().length()) / 4;
            String[] a = line.trim().split(" ");
            JSONObject father = layer == 0 ? null : path[layer - 1];
            JSONObject area = new JSONObject().put("id", a[0]).put("cityID", a[0]).put("cityName", a[1])
                    .put("industryID", a[0]).put("industryName", a[1]).put("layer", String.valueOf(layer))
                    .put("fatherID", father == null ? "0" : father.getString("cityID"))
                    .put("fid", father == null ? "0" : father.getString("id"))
                    .put("fathername", father == null ? "" : father.getString("cityName"))
                    .put("fullname", (father == null ? "" : father.getString("fullname")) + a[1])
                    .put("fullid", (father == null ? "" : father.getString("fullid") + "|") + a[0])
                    .put("lon", a[2]).put("lat", a[3]).put("is_end", "0");
            if (father != null) {
                father.put("is_end", "1");
            }
            path[layer] = area;
            if (area.getString("fatherID").equals(f.get("fatherid"))
                    || area.getString("fullname").equals(f.get("cityname"))) {
                list.put(area);
            } else if (area.getString("cityID").equals(f.get("fatherid"))) {
                answer = area;
            }
        }
        return answer.put("status", "0").put("list", list);
    }

    // ---------------------------------------------------------------- helpers

    /** The posting's company: the user's stored one by ep_id or name, or a new one from the form. */
    private static JSONObject companyFor(String user, JSONObject form) throws Exception {
        JSONObject c = ApiServer.store.first(COMPANIES, "ep_id", form.optString("ep_id"));
        if (c == null) {
            for (JSONObject o : ApiServer.store.where(COMPANIES, "user_id", user)) {
                if (o.optString("enterprise_name").equals(form.optString("enterprise_name"))) {
                    c = o;
                }
            }
        }
        if (c != null && user.equals(c.optString("user_id"))) {
            // the form edits the company's contact with the posting
            for (String k : new String[]{"enterprise_personName", "enterprise_personTel"}) {
                if (!form.optString(k).trim().isEmpty()) {
                    c.put(k, form.optString(k).trim());
                }
            }
        }
        if (c == null) {
            c = new JSONObject();
            c.put("user_id", user);
            c.put("is_verify", "0");
            for (String k : new String[]{"enterprise_name", "dataIndustry", "dataIndustry_id",
                    "enterprise_properties", "enterprise_scale", "enterprise_addressID", "enterprise_address",
                    "enterprise_ads", "enterprise_personName", "enterprise_personTel", "enterprise_brief",
                    "enterprise_phone", "enterprise_qq", "enterprise_email", "enterprise_webchat",
                    "enterprise_website"}) {
                c.put(k, form.optString(k));
            }
            c.put("epRemarkList", form.optJSONArray("epRemarkList"));
            ApiServer.store.insert(COMPANIES, c);
            c.put("ep_id", c.getString("id"));
        }
        return c;
    }

    private static JSONObject copyCompany(JSONObject c) throws Exception {
        JSONObject row = new JSONObject();
        for (String k : new String[]{"ep_id", "enterprise_name", "dataIndustry", "dataIndustry_id",
                "enterprise_properties", "enterprise_scale", "enterprise_addressID", "enterprise_address",
                "enterprise_ads", "enterprise_personName", "enterprise_personTel", "enterprise_brief",
                "enterprise_phone", "enterprise_qq", "enterprise_email", "enterprise_webchat",
                "enterprise_website", "is_verify"}) {
            row.put(k, c.optString(k));
        }
        return row;
    }

    // ---------------------------------------------------------------- work addresses and conditions

    /** A user's saved work address or condition (field is "address" or "condition"); is_default 1 makes it the default. */
    private static Object addDetail(ApiServer.Form f, String table, String field) throws Exception {
        if (f.get("user_id").isEmpty() || f.get(field).trim().isEmpty()) {
            return status("1", "内容不能为空");
        }
        JSONObject row = ApiServer.store.insert(table, new JSONObject().put("user_id", f.get("user_id"))
                .put(field, f.get(field).trim()).put("isDefault", "0"));
        if ("1".equals(f.get("is_default"))) {
            makeDefault(table, row);
        }
        return status("0", "添加成功").put("id", row.getString("id"));
    }

    /** The user's saved addresses or conditions, oldest first (AddressDetail's and ConditionDetail's shape). */
    private static Object details(ApiServer.Form f, String table) throws Exception {
        return status("0", "").put("list", new JSONArray(ApiServer.store.where(table, "user_id", f.get("user_id"))));
    }

    private static Object updateDetail(ApiServer.Form f, String table, String field) throws Exception {
        JSONObject row = ownDetail(f, table);
        if (row == null || f.get(field).trim().isEmpty()) {
            return status("1", "修改失败");
        }
        row.put(field, f.get(field).trim());
        return status("0", "修改成功");
    }

    private static Object deleteDetail(ApiServer.Form f, String table) throws Exception {
        JSONObject row = ownDetail(f, table);
        if (row == null) {
            return status("1", "删除失败");
        }
        ApiServer.store.table(table).remove(row);
        return status("0", "删除成功");
    }

    private static Object defaultDetail(ApiServer.Form f, String table) throws Exception {
        JSONObject row = ownDetail(f, table);
        if (row == null) {
            return status("1", "设置失败");
        }
        makeDefault(table, row);
        return status("0", "设置成功");
    }

    private static JSONObject ownDetail(ApiServer.Form f, String table) {
        JSONObject row = ApiServer.store.first(table, "id", f.get("Id"));
        return row == null || !f.get("user_id").equals(row.optString("user_id")) ? null : row;
    }

    private static void makeDefault(String table, JSONObject row) throws Exception {
        for (JSONObject other : ApiServer.store.where(table, "user_id", row.optString("user_id"))) {
            other.put("isDefault", other == row ? "1" : "0");
        }
    }

    // ---------------------------------------------------------------- the owner's postings

    /** Lists or unlists the user's posting: shelvesDown toggles between 0 (listed) and 1. */
    private static Object shelf(ApiServer.Form f) throws Exception {
        JSONObject p = ApiServer.store.first(POSTINGS, "id", f.get("recruit_id"));
        if (p == null || !f.get("user_id").equals(p.optString("user_id"))) {
            return status("1", "该招聘不存在");
        }
        boolean listing = "1".equals(p.optString("shelvesDown"));
        p.put("shelvesDown", listing ? "0" : "1");
        return status("0", listing ? "上架成功" : "下架成功").put("time", now());
    }

    /** Deletes the user's postings of recruit_id (comma-separated) with their comments, views and shares. */
    private static Object delete(ApiServer.Form f) throws Exception {
        List<JSONObject> mine = ResumeActions.owned(POSTINGS, f.get("recruit_id"), f.get("user_id"));
        if (mine.isEmpty()) {
            return status("1", "该招聘不存在");
        }
        drop(mine);
        return status("0", "删除成功");
    }

    private static void drop(List<JSONObject> postings) {
        for (JSONObject p : postings) {
            ApiServer.store.table(POSTINGS).remove(p);
            for (String table : new String[]{COMMENTS, BROWSES, SHARES}) {
                ApiServer.store.table(table).removeAll(ApiServer.store.where(table, "job_id", p.optString("id")));
            }
        }
    }

    /** Deletes the user's companies of ep_id (comma-separated) with their postings and the applications to them. */
    private static Object deleteCompanies(ApiServer.Form f) throws Exception {
        for (String id : f.get("ep_id").split(",")) {
            JSONObject c = ApiServer.store.first(COMPANIES, "ep_id", id.trim());
            if (c == null || !f.get("user_id").equals(c.optString("user_id"))) {
                continue;
            }
            ApiServer.store.table(COMPANIES).remove(c);
            List<JSONObject> postings = ApiServer.store.where(POSTINGS, "ep_id", id.trim());
            for (JSONObject p : postings) {
                ApiServer.store.table(ResumeActions.APPLICATIONS).removeIf(a ->
                        java.util.Arrays.asList(a.optString("job_id").split(",")).contains(p.optString("id")));
            }
            drop(postings);
        }
        return new JSONObject().put("status", "0");
    }

    /** Deletes the user's posting drafts (status 1) of jobList (comma-separated). */
    private static Object deleteDrafts(ApiServer.Form f) throws Exception {
        for (JSONObject p : ResumeActions.owned(POSTINGS, f.get("jobList"), f.get("user_id"))) {
            if ("1".equals(p.optString("status"))) {
                ApiServer.store.table(POSTINGS).remove(p);
            }
        }
        return new JSONObject().put("status", "0");
    }

    /**
     * The user's published postings for the me tab (JLLB_ZhaoPinBean's shape), newest first:
     * Type 0 listed, 1 unlisted, 2 taken down (none here), 4 all; nameType a company name.
     */
    private static Object mine(ApiServer.Form f) throws Exception {
        // guser_id: another user's postings (a friend's profile -> 她的招聘)
        String owner = f.get("guser_id").isEmpty() ? f.get("user_id") : f.get("guser_id");
        JSONObject me = ApiServer.store.first(LoginActions.USERS, "id", owner);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : ApiServer.store.where(POSTINGS, "user_id", owner)) {
            String state = f.get("Type");
            if ("0".equals(p.optString("status"))
                    && ("4".equals(state) || state.isEmpty() || state.equals(p.optString("shelvesDown", "0")))
                    && (f.get("nameType").trim().isEmpty() || f.get("nameType").trim().equals(p.optString("enterprise_name")))) {
                found.add(0, p);
            }
        }
        int page = Math.max(1, parseInt(f.get("page"), 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            JSONObject p = found.get(i);
            list.put(new JSONObject().put("resumeId", p.getString("id")).put("avatar", firstPhoto(p))
                    .put("user_id", p.optString("user_id")).put("position", p.optString("jobPositon"))
                    .put("epname", p.optString("enterprise_name")).put("update_Time", p.optString("update_Time"))
                    .put("shelvesDown", p.optString("shelvesDown", "0")).put("is_show", p.optString("is_show", "0"))
                    .put("is_application", p.optString("is_application", "0")).put("salary", p.optString("salary"))
                    .put("Require", b64(p.optString("Require"))).put("education", p.optString("education"))
                    .put("workAddress", p.optString("workAddress")).put("workTime", p.optString("workTime"))
                    .put("jobPriseCount", ApiServer.store.where(PersonalActions.JOB_PRAISES, "job_id", p.getString("id")).size())
                    .put("jobPriseUnReadCount", PersonalActions.unread(f.get("user_id"), p.getString("id"), false, "1"))
                    .put("UnReadCount", String.valueOf(PersonalActions.unread(f.get("user_id"), p.getString("id"), false, "34"))));
        }
        JSONObject a = new JSONObject().put("list", list).put("user_id", owner);
        if (me != null) {
            a.put("nick_name", me.optString("nick_name")).put("avatar", me.optString("avatar"))
                    .put("position", me.optString("position")).put("company", me.optString("company"));
        }
        return a;
    }

    /** Who is interested in the user's posting, newest first (JobPriseUserBean's shape). */
    private static Object interested(ApiServer.Form f) throws Exception {
        JSONObject p = ApiServer.store.first(POSTINGS, "id", f.get("job_id"));
        List<JSONObject> found = new ArrayList<>();
        if (p != null && f.get("user_id").equals(p.optString("user_id"))) {
            for (JSONObject r : ApiServer.store.where(PersonalActions.JOB_PRAISES, "job_id", p.optString("id"))) {
                found.add(0, r);
            }
        }
        int page = Math.max(1, parseInt(f.get("page"), 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            JSONObject r = found.get(i);
            JSONObject u = ApiServer.store.first(LoginActions.USERS, "id", r.optString("user_id"));
            u = u == null ? new JSONObject() : u;
            list.put(new JSONObject().put("id", r.optString("id")).put("user_id", r.optString("user_id"))
                    .put("nick_name", u.optString("nick_name")).put("avatar", u.optString("avatar"))
                    .put("position", u.optString("position")).put("sex", u.optString("sex"))
                    .put("add_time", r.optString("add_time")));
            PersonalActions.markRead(f.get("user_id"), "1/" + r.optString("id") + "/" + p.optString("id"));
        }
        return status("0", "").put("list", list);
    }

    private static JSONObject listItem(JSONObject p) throws Exception {
        JSONObject o = new JSONObject();
        o.put("id", p.optString("id"));
        o.put("user_id", p.optString("user_id"));
        o.put("user_name", p.optString("user_name"));
        o.put("ep_id", p.optString("ep_id"));
        o.put("enterprise_name", p.optString("enterprise_name"));
        o.put("enterprise_address", p.optString("enterprise_address"));
        o.put("enterprise_properties", p.optString("enterprise_properties"));
        o.put("enterprise_scale", p.optString("enterprise_scale"));
        o.put("dataIndustry", p.optString("dataIndustry"));
        o.put("txtcontent", remarkText(p));
        o.put("jobPositon", p.optString("jobPositon"));
        o.put("logo", firstPhoto(p));
        o.put("salary", p.optString("salary"));
        o.put("education", p.optString("education"));
        o.put("workTime", p.optString("workTime"));
        o.put("workAddress", p.optString("workAddress"));
        o.put("Require", p.optString("Require"));
        o.put("is_show", p.optString("is_show", "0"));
        o.put("is_praise", "0");
        o.put("update_Time", p.optString("update_Time"));
        o.put("updateNormalTime", p.optString("update_Time"));
        o.put("update_mill", p.optLong("update_mill"));
        return o;
    }

    private static JSONObject companyItem(JSONObject c) throws Exception {
        JSONObject o = new JSONObject();
        o.put("ep_id", Integer.parseInt(c.optString("ep_id", "0")));
        o.put("is_verify", c.optString("is_verify", "0"));
        o.put("is_index", c.optString("is_index", "0"));
        o.put("enterprise_name", c.optString("enterprise_name"));
        o.put("QR_code", firstPhoto(c));
        o.put("dataIndustry", c.optString("dataIndustry"));
        o.put("enterprise_properties", c.optString("enterprise_properties"));
        o.put("enterprise_scale", c.optString("enterprise_scale"));
        return o;
    }

    /** Files the app uploaded as photoAddress0..n (kept ones " " with oldURL "N:path"), as the photo list the detail screens read. */
    private static JSONArray uploadedPhotos(ApiServer.Form f) throws Exception {
        JSONArray photos = new JSONArray();
        int count = parseInt(f.get("PhotoCount"), 0);
        String[] old = f.get("oldURL").split(";");
        for (int i = 0; i < count; i++) {
            String url = f.get("photoAddress" + i).trim();
            for (String o : old) {
                if (url.isEmpty() && o.startsWith(i + ":")) {
                    url = o.substring(o.indexOf(':') + 1);
                }
            }
            if (!url.isEmpty()) {
                photos.put(new JSONObject().put("thumb_path", url).put("original_path", url));
            }
        }
        return photos;
    }

    static String firstPhoto(JSONObject row) throws Exception {
        JSONArray photos = row.optJSONArray("photoList");
        return photos == null || photos.length() == 0 ? "" : photos.getJSONObject(0).optString("thumb_path");
    }

    /**
     * The app posts the description as [{"txt": ...}]; the screens read [{"txtcontent": ...}]
     * with the text in Base64.
     */
    private static JSONArray remarkList(JSONObject row) throws Exception {
        JSONArray out = new JSONArray();
        JSONArray in = row.optJSONArray("epRemarkList");
        for (int i = 0; in != null && i < in.length(); i++) {
            JSONObject item = in.optJSONObject(i);
            if (item != null) {
                out.put(new JSONObject().put("txtcontent", b64(item.optString("txt", item.optString("txtcontent")))));
            }
        }
        return out;
    }

    private static String remarkText(JSONObject row) throws Exception {
        JSONArray in = row.optJSONArray("epRemarkList");
        JSONObject item = in == null || in.length() == 0 ? null : in.optJSONObject(0);
        return item == null ? "" : item.optString("txt", item.optString("txtcontent"));
    }

    private static JSONObject defaultRow(String table, String user) throws Exception {
        for (JSONObject r : ApiServer.store.where(table, "user_id", user)) {
            if ("1".equals(r.optString("isDefault"))) {
                return r;
            }
        }
        return null;
    }

    /**
     * An empty filter means all (zeroIsAll makes "0" empty), and so does a key 全部 or 不限 (a
     * filter popup's first row); else the value must equal one of the comma-separated keys.
     */
    static boolean matches(String filter, String value) {
        if (filter == null || filter.isEmpty()) {
            return true;
        }
        for (String k : filter.split(",")) {
            if (k.trim().equals(value) || "全部".equals(k.trim()) || "不限".equals(k.trim())) {
                return true;
            }
        }
        return false;
    }

    /** "0", and the app's nationwide area 100000 (全国), mean all. */
    static String zeroIsAll(String v) {
        return "0".equals(v) || "100000".equals(v) ? "" : v;
    }

    /** Whether an area id is one of the filter's areas (zeroIsAll: all), or a district of one of its cities. */
    static boolean inArea(String filter, String area) {
        String areas = zeroIsAll(filter);
        return matches(areas, area) || matches(areas, area.replaceAll("..$", "00"));
    }
}
