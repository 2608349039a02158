/*
 * The personal centre's actions: profile (personal_info.ashx), favourites (collection_new.ashx),
 * privacy switches, wallet, payment password, bound accounts and real-name verification
 * (userInfo.ashx), red packets and payments (Bonus.ashx), VIP (TeQuan.ashx), the me tab's count of
 * unread messages about my resumes and postings and the feed screens' count of unread messages about my
 * posts (msgcount.ashx get_Newcount). Part of the
 * stand-in for the app's server: it stores what the app posts and answers from what it stored.
 * Accounts are the rows of table "user" (id, mobile, ...). No payment service and no face check
 * exist here, so an order is never paid and a verification ticket never passes by itself.
 */
package com.fenvolix.stub;

import static com.fenvolix.stub.ApiServer.status;
import static com.fenvolix.stub.ApiServer.b64;
import static com.fenvolix.stub.ApiServer.parseInt;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Answers the personal-centre actions that register() binds to (handler, action) pairs through
 * ApiServer.on, and keeps their data as JSONObject rows of ApiServer.store, which the handlers
 * edit in place with put. Most handlers first find the account with me() (user_id, then
 * my_user_id, then username as the mobile) and answer status "1" when there is none. Messages
 * about my resumes and postings are not stored as such: ownerMessages builds them each time from
 * marks, applications and system messages, and the owner_msg_read rows record by messageKey which
 * ones were listed, so the unread counts depend on that key staying the same. The synchronized
 * handlers share the class lock, so their check-then-insert steps don't interleave with each
 * other.
 */
final class PersonalActions {
    static final String COLL_TYPES = "collection_type";
    static final String COLLS = "collection";
    static final String WALLET_LOG = "wallet_log";
    static final String ORDERS = "pay_order";
    static final String BONUS = "bonus";
    static final String VERIFY = "verify_ticket";
    static final String FEEDBACK = "feedback";
    static final String JOB_PRAISES = "job_praises";
    static final String REFRESH = "refresh_setting";
    static final String SYS_MSG = "job_sys_msg";
    /** The messages about their resumes and postings that users have had listed (read): user_id, msg (messageKey). */
    static final String MSG_READ = "owner_msg_read";
    private static final int PAGE_SIZE = 10;
    /** The server's VIP catalogue: id, name, original price, price, days. */
    private static final String[][] VIP_TYPES = {
            {"1", "月度会员", "30.00", "25.00", "30"},
            {"2", "年度会员", "360.00", "198.00", "365"},
    };
    /** The privileges VIP gives, as the app gates them: id, name, details. */
    private static final String[][] PRIVILEGES = {
            {"1", "简历不限量查看", "每日查看简历不受 20 份的限制"},
            {"2", "标记感兴趣", "标记陌生人的简历为感兴趣"},
            {"3", "分享简历", "把陌生人的简历分享给好友"},
    };

    private PersonalActions() {
    }

    static void register() {
        ApiServer.on("personal_info", "userinfo", PersonalActions::userinfo);
        ApiServer.on("personal_info", "GetUserInfo", PersonalActions::getUserInfo);
        ApiServer.on("personal_info", "UpdateUserInfo", PersonalActions::updateUserInfo);
        ApiServer.on("personal_info", "callback", PersonalActions::feedback);
        ApiServer.on("personal_info", "ExistsWPID", f -> status(wpIdTaken(f.get("wp_id")) ? "1" : "0", ""));
        ApiServer.on("personal_info", "SetWPID", PersonalActions::setWpId);
        ApiServer.on("login_reg", "SetBanding", PersonalActions::setBanding);

        ApiServer.on("collection_new", "GetTypeList", PersonalActions::typeList);
        ApiServer.on("collection_new", "AddType", PersonalActions::addType);
        ApiServer.on("collection_new", "updatetype", PersonalActions::updateType);
        ApiServer.on("collection_new", "deletetype", PersonalActions::deleteType);
        ApiServer.on("collection_new", "addcoll", PersonalActions::addColl);
        ApiServer.on("collection_new", "GetColl", PersonalActions::getColl);
        ApiServer.on("collection_new", "GetCollInfo", PersonalActions::collInfo);
        ApiServer.on("collection_new", "delColl", PersonalActions::delColl);
        ApiServer.on("collection_new", "collTo", PersonalActions::moveColl);

        for (String what : new String[]{"circle", "resume", "job"}) {
            ApiServer.on("userInfo", "get" + what, f -> getPrivacy(f, what));
            ApiServer.on("userInfo", "set" + what, f -> setPrivacy(f, what));
        }
        ApiServer.on("userInfo", "UpdateFriendValidate", PersonalActions::friendValidate);
        ApiServer.on("userInfo", "GetMsgSetting", PersonalActions::msgSetting);
        ApiServer.on("userInfo", "UpdateMsgSetting", PersonalActions::updateMsgSetting);
        ApiServer.on("userInfo", "GetUserMoney", PersonalActions::money);
        ApiServer.on("userInfo", "ExistsZFBandWXtoken", PersonalActions::boundAccounts);
        ApiServer.on("userInfo", "setPayPwd", f -> setPayPwd(f, false));
        ApiServer.on("userInfo", "VerifyPayPwd", f -> verifyPayPwd(f, "支付密码错误"));
        ApiServer.on("userInfo", "editPayPwd", PersonalActions::editPayPwd);
        ApiServer.on("userInfo", "UpdatePayPwd", f -> setPayPwd(f, true));
        ApiServer.on("userInfo", "GetVerifyToken", PersonalActions::verifyToken);
        ApiServer.on("userInfo", "GetStatus", PersonalActions::verifyStatus);
        ApiServer.on("userInfo", "TestDel", PersonalActions::clearVerify);

        ApiServer.on("Bonus", "GetWalletLog", PersonalActions::walletLog);
        ApiServer.on("Bonus", "GetParam", f -> order(f, f.get("money"), f.get("type")));
        ApiServer.on("Bonus", "CreatBonus", PersonalActions::createBonus);
        ApiServer.on("Bonus", "DrawMoneybyZFB", PersonalActions::draw);
        ApiServer.on("Bonus", "ShouQuanZFB", PersonalActions::alipayAuthInfo);

        ApiServer.on("inviteJob", "MyJobCount", PersonalActions::myJobCount);
        ApiServer.on("resume_new", "GetResumeInfoMgr", f -> myList(f, ResumeActions.RESUMES));
        ApiServer.on("inviteJob", "GetJobInfoMgr", f -> myList(f, PostingActions.POSTINGS));
        ApiServer.on("resume_new", "JobApplication", PersonalActions::applications);
        ApiServer.on("personal_info", "CommentAllList", PersonalActions::unsentComments);
        ApiServer.on("personal_info", "AddCommentForResume", f -> sentComment(f, "1", "resume_id"));
        ApiServer.on("personal_info", "AddCommentForJob", f -> sentComment(f, "2", "job_id"));
        ApiServer.on("personal_info", "DelCommentForResume", f -> deleteComment(f, ResumeActions.COMMENTS));
        ApiServer.on("personal_info", "DelCommentForJob", f -> deleteComment(f, PostingActions.COMMENTS));

        ApiServer.on("jobswanted", "priseJob", PersonalActions::praiseJob);
        ApiServer.on("jobswanted", "GetMyInterestedJob", PersonalActions::interestedJobs);
        ApiServer.on("jobswanted", "GetMyInterestedResume", PersonalActions::interestedResumes);
        ApiServer.on("jobswanted", "DelMyInterestedJob", f -> dropInterest(f, JOB_PRAISES, "job_id", f.get("job_idStr")));
        ApiServer.on("jobswanted", "DelMyInterestedResume",
                f -> dropInterest(f, ResumeActions.PRAISES, "resume_id", f.get("resume_idStr")));

        ApiServer.on("refresh", "AddRefresh", PersonalActions::addRefresh);
        ApiServer.on("refresh", "GetRefreshParam", PersonalActions::refreshParam);
        ApiServer.on("getmsg", "getJobMsglist", PersonalActions::sysMessages);
        ApiServer.on("getmsg", "getReMsg", f -> ownerMessages(f, true));
        ApiServer.on("getmsg", "getJobMsg", f -> ownerMessages(f, false));
        ApiServer.on("msgcount", "get_Newcount", PersonalActions::newCount);

        ApiServer.on("TeQuan", "GetTeQuanList", PersonalActions::vip);
        ApiServer.on("TeQuan", "GetParamZFB", f -> order(f, f.get("money"), f.get("type")));

        ApiServer.on("personal_fans", "Myfriends", f -> follows(f, 0));
        ApiServer.on("personal_fans", "MyAttention", f -> follows(f, 1));
        ApiServer.on("personal_fans", "MyFans", f -> follows(f, 2));
        ApiServer.on("attention", "attentionSigh", PersonalActions::attentionSigh);
        ApiServer.on("personal_info", "GetAnonymityInfo", PersonalActions::anonymity);

        ApiServer.on("Friend", "GetFriend", PersonalActions::friends);
        ApiServer.on("Friend", "Blacklist", f -> people(f, "Blacklist"));
        ApiServer.on("Friend", "batchReBlack", f -> dropPeople(f, "Blacklist"));
        for (String kind : new String[]{"Circle", "Resume", "Job", "Simple"}) {
            for (String way : new String[]{"FromHe", "ToHe"}) {
                String list = "DontSee" + kind + way;
                ApiServer.on("Friend", list, f -> people(f, list));
                // the app asks for the resumes' "from him" list under this spelling
                ApiServer.on("Friend", "AddDon" + ("ResumeFromHe".equals(kind + way) ? "" : "t") + "See" + kind + way,
                        f -> addPeople(f, list));
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The account the request speaks for: by user_id, else by its login name (mobile). */
    static JSONObject me(ApiServer.Form f) {
        JSONObject u = f.get("user_id").isEmpty() ? null : ApiServer.store.first("user", "id", f.get("user_id"));
        if (u == null && !f.get("my_user_id").isEmpty()) {
            u = ApiServer.store.first("user", "id", f.get("my_user_id"));
        }
        if (u == null && !f.get("username").isEmpty()) {
            u = ApiServer.store.first("user", "mobile", f.get("username"));
        }
        return u;
    }

    private static JSONObject noUser() throws Exception {
        return status("1", "用户不存在");
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    private static double money(JSONObject u) {
        try {
            return Double.parseDouble(u.optString("money", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String fmt(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    // ---------------------------------------------------------------- profile

    /** The me tab's user info, DES-encrypted as the app expects it. */
    private static Object userinfo(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        String id = u.optString("id");
        JSONObject info = new JSONObject()
                .put("user_id", id)
                .put("nick_name", u.optString("nick_name"))
                .put("position", u.optString("position"))
                .put("company", u.optString("company"))
                .put("avatar", u.optString("avatar"))
                .put("is_verify", u.optString("is_verify", "0"))
                .put("gz_count", ApiServer.store.where("follow", "user_id", id).size())
                .put("fs_count", ApiServer.store.where("follow", "fuser_id", id).size())
                .put("resumeCount", ApiServer.store.where(ResumeActions.RESUMES, "user_id", id).stream()
                        .filter(r -> "0".equals(r.optString("status"))).count());
        return com.fenvolix.tools.DES.encryptDES(info.toString(), "CHANGEME");
    }

    private static final String[] PROFILE = {"nick_name", "wp_id", "sex", "birthday", "signature", "company",
            "industry", "industry_id", "position", "position_id", "workAddress", "address", "addressID",
            "education", "School", "hobby", "specialty", "hometown", "hometown_id"};

    private static Object getUserInfo(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        JSONObject out = new JSONObject().put("status", "0").put("user_id", u.optString("id"));
        for (String k : PROFILE) {
            out.put(k, u.optString(k));
        }
        out.put("realname", u.optString("realname"));
        out.put("idcard", u.optString("idcard"));
        out.put("imgPhoto", u.optJSONArray("imgPhoto") == null ? new JSONArray() : u.optJSONArray("imgPhoto"));
        return out;
    }

    /** Saves the posted profile (UserJsonList) and photos (photoAddressN files, oldURL "i:path;..."). */
    private static Object updateUserInfo(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        JSONObject posted = new JSONObject(f.get("UserJsonList"));
        if (posted.optString("nick_name").trim().isEmpty()) {
            return status("1", "昵称不能为空");
        }
        for (String k : PROFILE) {
            if (posted.has(k)) {
                u.put(k, posted.optString(k));
            }
        }
        int count = 0;
        try {
            count = Integer.parseInt(f.get("PhotoCount"));
        } catch (NumberFormatException ignored) {
        }
        if (count > 0) {
            String[] old = f.get("oldURL").split(";");
            JSONArray photos = new JSONArray();
            for (int i = 0; i < count; i++) {
                String url = f.get("photoAddress" + i).trim();
                if (url.isEmpty()) {
                    for (String o : old) {
                        if (o.startsWith(i + ":")) {
                            url = o.substring(o.indexOf(':') + 1);
                        }
                    }
                }
                if (!url.isEmpty()) {
                    photos.put(new JSONObject().put("thumb_path", url).put("original_path", url));
                }
            }
            u.put("imgPhoto", photos);
            if (photos.length() > 0) {
                u.put("avatar", photos.getJSONObject(0).optString("thumb_path"));
            }
        }
        return new JSONObject().put("status", "0").put("avatar", u.optString("avatar"));
    }

    private static boolean wpIdTaken(String wpId) {
        return ApiServer.store.first("user", "wp_id", wpId) != null;
    }

    /** The id (快聘号) is set once: 6-20 letters or digits, a letter first, not taken by anyone. */
    private static synchronized Object setWpId(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        String wpId = f.get("wp_id");
        if (u == null) {
            return noUser();
        }
        if (!u.optString("wp_id").isEmpty()) {
            return status("1", "快聘号只能设置一次");
        }
        if (!wpId.matches("[A-Za-z][A-Za-z0-9]{5,19}") || wpIdTaken(wpId)) {
            return status("1", "快聘号不可用");
        }
        u.put("wp_id", wpId);
        return status("0", "设置成功");
    }

    /** Moves the account to a new phone: needs the account's password and the code sent to the new phone. */
    private static Object setBanding(ApiServer.Form f) throws Exception {
        JSONObject u = ApiServer.store.first("user", "mobile", f.get("oldusername"));
        String phone = f.get("newusername");
        String password = LoginActions.decryptPassword(f.get("password"));
        if (u == null || password == null || !password.equals(u.optString("password"))) {
            return status("1", "账号或密码错误");
        }
        synchronized (LoginActions.class) {
            if (ApiServer.store.first("user", "mobile", phone) != null) {
                return status("1", "该手机号已注册");
            }
            if (!LoginActions.takeCode(phone, "reg", f.get("code"))) {
                return status("1", "验证码错误或已过期");
            }
            u.put("mobile", phone).put("user_name", phone);
        }
        return status("0", "修改成功");
    }

    /** My recruiting's counts: my companies (and the verified ones), my published postings, résumés I marked. */
    private static Object myJobCount(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        String id = u.optString("id");
        List<JSONObject> companies = ApiServer.store.where(PostingActions.COMPANIES, "user_id", id);
        int verified = 0;
        for (JSONObject c : companies) {
            if ("1".equals(c.optString("is_verify"))) {
                verified++;
            }
        }
        int jobs = 0;
        for (JSONObject p : ApiServer.store.where(PostingActions.POSTINGS, "user_id", id)) {
            if (!"1".equals(p.optString("status"))) {
                jobs++;
            }
        }
        return new JSONObject().put("status", "0").put("RZcount", verified).put("companyCount", companies.size())
                .put("jobCount", jobs).put("jobPriseCount", ApiServer.store.where(ResumeActions.PRAISES, "user_id", id).size());
    }

    private static Object feedback(ApiServer.Form f) throws Exception {
        if (f.get("content").trim().isEmpty()) {
            return status("1", "反馈内容不能为空");
        }
        ApiServer.store.insert(FEEDBACK, new JSONObject().put("content", f.get("content"))
                .put("phone", f.get("phone")).put("add_time", now("yyyy-MM-dd HH:mm")));
        return status("0", "提交成功");
    }

    // ---------------------------------------------------------------- favourites

    private static Object typeList(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        JSONArray list = new JSONArray();
        for (JSONObject t : ApiServer.store.where(COLL_TYPES, "owner_id", u.optString("id"))) {
            list.put(new JSONObject().put("id", t.optString("id")).put("typename", t.optString("typename")));
        }
        return new JSONObject().put("status", "0").put("list", list);
    }

    private static Object addType(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        String name = f.get("typename").trim();
        if (u == null) {
            return noUser();
        }
        if (name.isEmpty()) {
            return status("1", "类别名称不能为空");
        }
        for (JSONObject t : ApiServer.store.where(COLL_TYPES, "owner_id", u.optString("id"))) {
            if (name.equals(t.optString("typename"))) {
                return status("1", "该类别已存在");
            }
        }
        JSONObject t = ApiServer.store.insert(COLL_TYPES, new JSONObject().put("owner_id", u.optString("id")).put("typename", name));
        return status("0", "添加成功").put("id", t.optString("id"));
    }

    private static JSONObject ownType(JSONObject u, String typeId) {
        JSONObject t = ApiServer.store.first(COLL_TYPES, "id", typeId);
        return t != null && t.optString("owner_id").equals(u.optString("id")) ? t : null;
    }

    private static Object updateType(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        String[] ids = f.get("typeid").split(",");
        String[] names = f.get("typename").split(",");
        for (int i = 0; i < ids.length && i < names.length; i++) {
            JSONObject t = ownType(u, ids[i]);
            if (t != null && !names[i].trim().isEmpty()) {
                t.put("typename", names[i].trim());
            }
        }
        return status("0", "修改成功");
    }

    private static Object deleteType(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        for (String id : f.get("typeid").split(",")) {
            JSONObject t = ownType(u, id);
            if (t != null) {
                ApiServer.store.table(COLL_TYPES).remove(t);
                ApiServer.store.table(COLLS).removeAll(ApiServer.store.where(COLLS, "typeid", id));
            }
        }
        return status("0", "删除成功");
    }

    /** Keeps what the app collects: class (kind), content, pictures, video, the author's fields. */
    private static Object addColl(ApiServer.Form f) throws Exception {
        // addcoll 的 user_id 是被收藏内容的作者，收藏的人是 my_user_id
        JSONObject u = f.get("my_user_id").isEmpty() ? me(f) : ApiServer.store.first("user", "id", f.get("my_user_id"));
        if (u == null) {
            return noUser();
        }
        if (!f.get("typeid").isEmpty() && !"0".equals(f.get("typeid")) && ownType(u, f.get("typeid")) == null) {
            return status("1", "收藏类别不存在");
        }
        JSONObject c = new JSONObject();
        for (String k : f.fields.keySet()) {
            if (!k.equals("action") && !k.equals("password") && !k.equals("username")) {
                c.put(k, f.get(k));
            }
        }
        c.put("owner_id", u.optString("id"));
        c.put("add_time", now("yyyy/MM/dd"));
        JSONObject author = ApiServer.store.first("user", "id", f.get("user_id"));
        if (author != null) {
            c.put("nick_name", author.optString("nick_name"));
            c.put("avatar", author.optString("avatar"));
            c.put("position", author.optString("position"));
            c.put("companName", author.optString("company"));
        }
        JSONObject row = ApiServer.store.insert(COLLS, c);
        return status("1", "收藏成功").put("id", row.optString("id"));
    }

    private static JSONArray pictures(String urls) throws Exception {
        JSONArray a = new JSONArray();
        for (String url : urls.split(",")) {
            if (!url.trim().isEmpty()) {
                a.put(new JSONObject().put("small_address", url.trim()).put("big_address", url.trim()));
            }
        }
        return a;
    }

    /** A category's saved rows; a place (class 30) keeps lat, lon and com as ShouCangContent_Bean reads them from title,
     * col1 and col2, its map picture as col5; a link (class 7) its own url whole, and its title as address. */
    private static Object getColl(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        JSONArray list = new JSONArray();
        List<JSONObject> rows = new ArrayList<>(ApiServer.store.where(COLLS, "owner_id", u.optString("id")));
        java.util.Collections.reverse(rows);
        for (JSONObject c : rows) {
            String typeId = f.get("typeid");
            if (!typeId.isEmpty() && !"0".equals(typeId) && !typeId.equals(c.optString("typeid"))) {
                continue;
            }
            list.put(new JSONObject()
                    .put("id", c.optString("id"))
                    .put("classN", c.optString("class", "0"))
                    .put("user_id", c.optString("user_id"))
                    .put("nick_name", c.optString("nick_name"))
                    .put("avatar", c.optString("avatar"))
                    .put("position", c.optString("position"))
                    .put("companName", c.optString("companName"))
                    .put("add_time", c.optString("add_time"))
                    .put("col3", c.optString("col3"))
                    .put("col4", c.optString("col4"))
                    .put("col2", c.optString("com", c.optString("col2")))
                    .put("share", c.optString("share"))
                    .put("speak_class", c.optString("speak_class"))
                    .put("title", c.optString("lat", c.optString("title")))
                    .put("col1", c.optString("lon"))
                    .put("col5", c.optString("img_url"))
                    .put("address", c.optString("share_content"))
                    .put("company", c.optString("company"))
                    .put("jobid", c.optString("jobid"))
                    .put("content", b64(c.optString("content")))
                    .put("url", c.has("url") ? new JSONArray().put(new JSONObject().put("small_address", c.optString("url"))) : pictures(c.optString("img_url")))
                    .put("img_url", pictures(c.optString("img_url"))));
        }
        return new JSONObject().put("status", "0").put("list", list);
    }

    /** A saved chat record (class 21): the messages its msg_info keeps, each with its sender's name, company,
     * position and avatar and its content as sent (the app stores it in Base64). */
    private static Object collInfo(ApiServer.Form f) throws Exception {
        JSONObject c = ApiServer.store.first(COLLS, "id", f.get("Msgid"));
        if (c == null) {
            return status("1", "收藏不存在");
        }
        JSONArray kept = new JSONObject(c.optString("msg_info", "{}")).optJSONArray("msg_list");
        JSONArray msgs = new JSONArray();
        for (int i = 0; kept != null && i < kept.length(); i++) {
            JSONObject m = kept.getJSONObject(i);
            JSONObject from = ApiServer.store.first("user", "id", m.optString("from_id"));
            from = from == null ? new JSONObject() : from;
            msgs.put(new JSONObject().put("nick_name", from.optString("nick_name")).put("company", from.optString("company"))
                    .put("position", from.optString("position")).put("avatar", from.optString("avatar"))
                    .put("create_time", m.optString("create_time")).put("display_type", m.optString("display_type"))
                    .put("content", new String(Base64.getMimeDecoder().decode(m.optString("content")), StandardCharsets.UTF_8)));
        }
        return new JSONObject().put("status", "0").put("list", new JSONArray().put(new JSONObject().put("msg_list", msgs)));
    }

    private static Object delColl(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        for (String id : f.get("collid").split(",")) {
            JSONObject c = ApiServer.store.first(COLLS, "id", id.trim());
            if (c != null && c.optString("owner_id").equals(u.optString("id"))) {
                ApiServer.store.table(COLLS).remove(c);
            }
        }
        return status("0", "删除成功");
    }

    private static Object moveColl(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        if (ownType(u, f.get("typeid")) == null) {
            return status("1", "收藏类别不存在");
        }
        for (String id : f.get("collid").split(",")) {
            JSONObject c = ApiServer.store.first(COLLS, "id", id.trim());
            if (c != null && c.optString("owner_id").equals(u.optString("id"))) {
                c.put("typeid", f.get("typeid"));
            }
        }
        return status("0", "移动成功");
    }

    // ---------------------------------------------------------------- privacy switches

    /** Whether strangers may see my work-circle posts, resumes or postings: "True" unless switched off. */
    private static Object getPrivacy(ApiServer.Form f, String what) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        return new JSONObject().put("status", "0").put("is_" + what, u.optString("is_" + what, "True"));
    }

    private static Object setPrivacy(ApiServer.Form f, String what) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        String state = f.get("state");
        if (!"0".equals(state) && !"1".equals(state)) {
            return status("1", "参数错误");
        }
        u.put("is_" + what, "0".equals(state) ? "True" : "False");
        return status("0", "设置成功");
    }

    /** Friend verification: settingValue "0" normal mode, "1" job-seeking mode; login answers it as friendValidate. */
    private static Object friendValidate(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        String value = f.get("settingValue");
        if (!"0".equals(value) && !"1".equals(value)) {
            return status("1", "参数错误");
        }
        u.put("friendValidate", value);
        return status("0", "设置成功");
    }

    private static final String[] MSG_SETTINGS = {"voice", "shock", "deplayMsgContent", "noReadMgsAlert"};

    /** New-message notification switches ("1" on, "0" off); all on until changed. */
    private static Object msgSetting(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        JSONObject out = new JSONObject().put("status", "0");
        for (String k : MSG_SETTINGS) {
            out.put(k, u.optString("msg_" + k, "1"));
        }
        return out;
    }

    private static Object updateMsgSetting(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        for (String k : MSG_SETTINGS) {
            String v = f.get(k);
            if ("0".equals(v) || "1".equals(v)) {
                u.put("msg_" + k, v);
            }
        }
        return status("0", "设置成功");
    }

    // ---------------------------------------------------------------- wallet and payment password

    private static Object money(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        return new JSONObject().put("status", "0").put("money", fmt(money(u)));
    }

    private static void log(JSONObject u, String mark, double amount, String title, String name, String type) throws Exception {
        ApiServer.store.insert(WALLET_LOG, new JSONObject().put("owner_id", u.optString("id")).put("mark", mark)
                .put("money", fmt(amount)).put("title", title).put("name", name).put("type", type)
                .put("time", now("yyyy-MM-dd HH:mm")));
    }

    private static Object walletLog(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(f.get("page")));
        } catch (NumberFormatException ignored) {
        }
        List<JSONObject> rows = new ArrayList<>(ApiServer.store.where(WALLET_LOG, "owner_id", u.optString("id")));
        java.util.Collections.reverse(rows);
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < rows.size() && i < page * PAGE_SIZE; i++) {
            list.put(rows.get(i));
        }
        return new JSONObject().put("status", "0").put("money", fmt(money(u))).put("list", list);
    }

    private static Object boundAccounts(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        return new JSONObject().put("status", "0").put("ZFBname", u.optString("zfb_name"))
                .put("WXname", u.optString("wx_name"));
    }

    /** The request string Alipay's sign-in (AuthTask.authV2) takes; its target_id is kept to match the answer. */
    private static Object alipayAuthInfo(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        String target = UUID.randomUUID().toString().replace("-", "");
        ApiServer.store.insert("zfb_auth", new JSONObject().put("owner_id", u.optString("id")).put("target_id", target));
        return "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get&biz_type=openservice"
                + "&product_id=APP_FAST_LOGIN&scope=kuaijie&auth_type=AUTHACCOUNT&target_id=" + target;
    }

    /** The payment password set, or a forgotten one replaced (reset): then it must bring the live paypwd code sent
     * to the account's phone. */
    private static Object setPayPwd(ApiServer.Form f, boolean reset) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        if (f.get("pay_password").isEmpty()) {
            return status("1", "支付密码不能为空");
        }
        if (reset && !LoginActions.takeCode(u.optString("mobile"), "paypwd", f.get("code"))) {
            return status("1", "验证码错误或已过期");
        }
        u.put("pay_password", f.get("pay_password")).put("is_paypwd", "1");
        return status("0", reset ? "修改成功" : "设置成功");
    }

    /** A new payment password (newpassword) in place of the old one (pay_password), which must match. */
    private static Object editPayPwd(ApiServer.Form f) throws Exception {
        JSONObject checked = verifyPayPwd(f, "原支付密码错误");
        if (!"0".equals(checked.optString("status"))) {
            return checked;
        }
        if (f.get("newpassword").isEmpty()) {
            return status("1", "支付密码不能为空");
        }
        me(f).put("pay_password", f.get("newpassword"));
        return status("0", "修改成功");
    }

    /** The posted payment password (pay_password) against the account's; a wrong one is told by the given text. */
    private static JSONObject verifyPayPwd(ApiServer.Form f, String wrong) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        if (u.optString("pay_password").isEmpty()) {
            return status("2", "请先设置支付密码");
        }
        return u.optString("pay_password").equals(f.get("pay_password")) ? status("0", "验证成功") : status("1", wrong);
    }

    /** An Alipay order for the given amount; nothing here ever pays it. */
    private static Object order(ApiServer.Form f, String money, String type) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        double amount;
        try {
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            return status("1", "金额错误");
        }
        if (amount <= 0) {
            return status("1", "金额错误");
        }
        String no = UUID.randomUUID().toString().replace("-", "");
        ApiServer.store.insert(ORDERS, new JSONObject().put("owner_id", u.optString("id")).put("out_trade_no", no)
                .put("money", fmt(amount)).put("type", type).put("vip_type", f.get("vip_type"))
                .put("paid", "0"));
        String orderInfo = "out_trade_no=" + no + "&total_amount=" + fmt(amount) + "&subject=fenvolix";
        return new JSONObject().put("status", "0").put("out_trade_no", no).put("param", b64(orderInfo));
    }

    /** A red packet, paid from the balance (pay_type 3) or by an order that was paid. */
    private static Object createBonus(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        double amount;
        int count;
        try {
            amount = Double.parseDouble(f.get("money"));
            count = Integer.parseInt(f.get("bonus_count"));
        } catch (NumberFormatException e) {
            return status("1", "金额或数量错误");
        }
        if (amount <= 0 || count <= 0 || amount / count < 0.01) {
            return status("1", "金额或数量错误");
        }
        if ("3".equals(f.get("pay_type"))) {
            if (money(u) < amount) {
                return status("1", "余额不足");
            }
            u.put("money", fmt(money(u) - amount));
            log(u, "-", amount, "发红包", u.optString("nick_name"), "3");
        } else {
            JSONObject order = ApiServer.store.first(ORDERS, "out_trade_no", f.get("out_trade_no"));
            if (order == null || !"1".equals(order.optString("paid"))) {
                return status("1", "订单未支付");
            }
        }
        JSONObject b = ApiServer.store.insert(BONUS, new JSONObject().put("owner_id", u.optString("id"))
                .put("money", fmt(amount)).put("bonus_count", count).put("type", f.get("type"))
                .put("g_id", f.get("g_id")).put("to_uid", f.get("to_uid")).put("remark", f.get("remark"))
                .put("add_time", now("yyyy-MM-dd HH:mm")));
        return status("0", "发送成功").put("bonus_id", b.optString("id"));
    }

    private static Object draw(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        // 账号不对是 status 1，金额不对是 2；提现到填写的支付宝账号（payee_account，实名 payer_show_name），没填的提现到绑定的支付宝
        if (u.optString("zfb_name").isEmpty() && f.get("payee_account").isEmpty()) {
            return status("1", "请先绑定支付宝");
        }
        double amount;
        try {
            amount = Double.parseDouble(f.get("amount"));
        } catch (NumberFormatException e) {
            return status("2", "金额错误");
        }
        if (amount <= 0 || amount > money(u)) {
            return status("2", "余额不足");
        }
        u.put("money", fmt(money(u) - amount));
        log(u, "-", amount, "提现", f.get("payee_account").isEmpty() ? u.optString("zfb_name") : f.get("payer_show_name"), "4");
        return status("0", "提现申请已提交");
    }

    // ---------------------------------------------------------------- my resumes, postings and interests

    private static <T> List<T> pageOf(List<T> rows, ApiServer.Form f) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(f.get("page")));
        } catch (NumberFormatException ignored) {
        }
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
    }

    /**
     * The comments on a resume (type 1) or posting (type 2) that the owner's screen kept unsent, as one JSON array:
     * stored as GetResumeComment / GetJobComment list them; the gu_ids stored are answered.
     */
    private static Object unsentComments(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        JSONArray items = new JSONArray(f.get("json").isEmpty() ? "[]" : f.get("json"));
        JSONArray done = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            boolean resume = "1".equals(item.optString("type"));
            String id = item.optString("huati_id");
            if (ApiServer.store.first(resume ? ResumeActions.RESUMES : PostingActions.POSTINGS, "id", id) == null
                    || item.optString("comment_text").isEmpty()) {
                continue;
            }
            ApiServer.store.insert(resume ? ResumeActions.COMMENTS : PostingActions.COMMENTS, new JSONObject()
                    .put(resume ? "resume_id" : "job_id", id).put("gu_id", item.optString("gu_id"))
                    .put("created_user_id", u.optString("id")).put("user_name", u.optString("nick_name"))
                    .put("username", u.optString("nick_name")).put("avatar", u.optString("avatar"))
                    .put("company", u.optString("company")).put("position", u.optString("position"))
                    .put("comment_content", b64(item.optString("comment_text")))
                    .put("to_user_id", item.optString("replay_user_id")).put("to_nick_name", item.optString("replay_user_nick"))
                    .put("add_time", ApiServer.now()));
            done.put(new JSONObject().put("gu_id", item.optString("gu_id")));
        }
        return status("0", "").put("id", done);
    }

    /** A comment (or reply) on a resume (type 1) or posting (type 2) sent at once from its stats screen: stored as CommentAllList stores a kept one. */
    private static Object sentComment(ApiServer.Form f, String type, String idKey) throws Exception {
        JSONObject to = ApiServer.store.first("user", "id", f.get("replay_user_id"));
        ApiServer.Form kept = new ApiServer.Form();
        kept.fields.putAll(f.fields);
        kept.fields.put("json", new JSONArray().put(new JSONObject().put("type", type).put("huati_id", f.get(idKey))
                .put("gu_id", f.get("gu_id")).put("comment_text", f.get("commentContent"))
                .put("replay_user_id", f.get("replay_user_id")).put("replay_user_nick", to == null ? "" : to.optString("nick_name"))).toString());
        return unsentComments(kept);
    }

    /** Deletes a comment by its id, or by the gu_id of one sent from the device (its id there): status 1. */
    private static Object deleteComment(ApiServer.Form f, String table) throws Exception {
        JSONObject c = ApiServer.store.first(table, "id", f.get("comment_id"));
        if (c == null && !f.get("gu_id").isEmpty()) {
            c = ApiServer.store.first(table, "gu_id", f.get("gu_id"));
        }
        if (c == null) {
            return status("0", "评论不存在");
        }
        ApiServer.store.table(table).remove(c);
        return status("1", "删除成功");
    }

    /** One resume or posting of mine with its counts, as my job seeking / recruiting list shows it. */
    private static JSONObject mine(JSONObject u, JSONObject r, boolean resumes) throws Exception {
        String id = r.optString("id");
        String type = resumes ? "2" : "1";
        return new JSONObject().put("resumeId", id).put("user_id", u.optString("id"))
                .put("avatar", u.optString("avatar"))
                .put("nike_name", resumes ? r.optString("name") : u.optString("nick_name"))
                .put("education", r.optString("education"))
                .put("age", resumes ? String.valueOf(ResumeActions.age(r.optString("birthday"))) : "")
                .put("position", r.optString(resumes ? "Hope_Position" : "jobPositon"))
                .put("sex", r.optString("sex"))
                .put("worktime", r.optString(resumes ? "WorkTime" : "workTime"))
                .put("update_Time", r.optString("update_Time", r.optString("time")))
                .put("enterprise_name", r.optString("enterprise_name"))
                .put("shelvesDown", r.optInt("shelvesDown"))
                .put("pageView", resumes ? ApiServer.store.where(ResumeActions.BROWSES, "resume_id", id).size()
                        : ApiServer.store.where(PostingActions.BROWSES, "job_id", id).size())
                .put("shareCount", resumes ? ApiServer.store.where(ResumeActions.SHARES, "resume_id", id).size()
                        : ApiServer.store.where(PostingActions.SHARES, "job_id", id).size())
                .put("sys_count", sysMessages(u, type, id).size())
                .put("sys_message", unread(u.optString("id"), id, resumes, "3"))
                .put(resumes ? "resumePriseUnReadCount" : "jobPriseUnReadCount", unread(u.optString("id"), id, resumes, "1"))
                .put("resumePriseCount", resumes ? ApiServer.store.where(ResumeActions.PRAISES, "resume_id", id).size() : 0)
                .put("jobPriseCount", resumes ? 0 : ApiServer.store.where(JOB_PRAISES, "job_id", id).size());
    }

    /**
     * My published resumes (job seeking) or postings (recruiting), newest first, drafts (status 1) left
     * out, with the user's saved persons (EmployeeInfoBean) beside the resumes and companies beside the postings;
     * given a resume_id / job_id, that one's counts for its owner's view.
     */
    private static Object myList(ApiServer.Form f, String table) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        boolean resumes = ResumeActions.RESUMES.equals(table);
        String one = f.get(resumes ? "resume_id" : "job_id");
        if (!one.isEmpty()) {
            JSONObject r = ApiServer.store.first(table, "id", one);
            if (r == null || !u.optString("id").equals(r.optString("user_id"))) {
                return status("1", "记录不存在");
            }
            JSONObject out = mine(u, r, resumes).put("status", "0")
                    .put("commentCount", resumes ? ApiServer.store.where(ResumeActions.COMMENTS, "resume_id", one).size()
                            : ApiServer.store.where(PostingActions.COMMENTS, "job_id", one).size())
                    .put("shelvesDown", r.optString("shelvesDown", "0")).put("is_show", r.optString("is_show", "0"))
                    .put("is_application", r.optString("is_application", "0")).put("is_verify", u.optString("is_verify", "0"))
                    .put("ep_id", r.optString("ep_id", "0")).put("ep_name", r.optString("enterprise_name"))
                    .put("name", r.optString("name")).put("WorkTime", r.optString("WorkTime"));
            return out;
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : ApiServer.store.where(table, "user_id", u.optString("id"))) {
            if (!"1".equals(r.optString("status"))) {
                rows.add(0, r);
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject r : pageOf(rows, f)) {
            list.put(mine(u, r, resumes));
        }
        JSONArray people = new JSONArray();
        for (JSONObject p : resumes ? ApiServer.store.where(ResumeActions.RESUME_USERS, "user_id", u.optString("id")) : List.<JSONObject>of()) {
            people.put(new JSONObject().put("sid", p.getString("id")).put("name", p.optString("name"))
                    .put("sex", p.optString("sex")).put("age", String.valueOf(ResumeActions.age(p.optString("birthday"))))
                    .put("birthday", p.optString("birthday")).put("education", p.optString("education"))
                    .put("WorkTime", p.optString("WorkTime")));
        }
        return new JSONObject().put("status", "0").put("list", list)
                .put("resumeList", people)
                .put("companyList", resumes ? new JSONArray() : PostingActions.myCompanies(f).getJSONArray("companyList"));
    }

    /** A posting as an entry of my interested or applied jobs (PriseJobBean). */
    private static JSONObject jobEntry(String id, JSONObject p, String mine, String addTime) throws Exception {
        return new JSONObject().put("id", id).put("job_id", p.optString("id")).put("user_id", mine)
                .put("guser_id", p.optString("user_id")).put("add_time", addTime)
                .put("jobPositon", p.optString("jobPositon")).put("epName", p.optString("enterprise_name"))
                .put("salary", p.optString("salary")).put("logo", PostingActions.firstPhoto(p)).put("workTime", p.optString("workTime"))
                .put("workAddress", p.optString("workAddress")).put("workAddressID", p.optString("workAddressID"))
                .put("education", p.optString("education")).put("epRange", p.optString("enterprise_scale"))
                .put("Require", b64(p.optString("Require")));
    }

    /** Marks postings interesting (isDetail "1" toggles): is_state 1 marked, 3 taken back, 2 unknown posting. */
    private static synchronized Object praiseJob(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        int state = 2;
        for (String id : f.get("job_idStr").split(",")) {
            JSONObject p = ApiServer.store.first(PostingActions.POSTINGS, "id", id.trim());
            if (p == null) {
                state = 2;
                continue;
            }
            JSONObject mine = null;
            for (JSONObject r : ApiServer.store.where(JOB_PRAISES, "job_id", p.optString("id"))) {
                if (u.optString("id").equals(r.optString("user_id"))) {
                    mine = r;
                }
            }
            if (mine == null) {
                ApiServer.store.insert(JOB_PRAISES, new JSONObject().put("job_id", p.optString("id"))
                        .put("user_id", u.optString("id")).put("add_time", now("yyyy-MM-dd HH:mm")));
                state = 1;
            } else if ("1".equals(f.get("isDetail"))) {
                ApiServer.store.table(JOB_PRAISES).remove(mine);
                state = 3;
            } else {
                state = 1;
            }
        }
        return new JSONObject().put("status", "0").put("is_state", state);
    }

    private static Object interestedJobs(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        List<JSONObject> rows = new ArrayList<>(ApiServer.store.where(JOB_PRAISES, "user_id", u.optString("id")));
        java.util.Collections.reverse(rows);
        JSONArray list = new JSONArray();
        for (JSONObject r : pageOf(rows, f)) {
            JSONObject p = ApiServer.store.first(PostingActions.POSTINGS, "id", r.optString("job_id"));
            if (p != null) {
                list.put(jobEntry(r.optString("job_id"), p, u.optString("id"), r.optString("add_time")));
            }
        }
        return new JSONObject().put("status", 1).put("list", list);
    }

    /** The postings I applied to (one application may name several, comma-separated). */
    private static Object applications(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : ApiServer.store.where(ResumeActions.APPLICATIONS, "user_id", u.optString("id"))) {
            for (String job : a.optString("job_id").split(",")) {
                JSONObject p = ApiServer.store.first(PostingActions.POSTINGS, "id", job.trim());
                if (p != null) {
                    rows.add(0, jobEntry(p.optString("id"), p, u.optString("id"), a.optString("time")));
                }
            }
        }
        return new JSONObject().put("status", 1).put("list", new JSONArray(pageOf(rows, f)));
    }

    private static Object interestedResumes(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        List<JSONObject> rows = new ArrayList<>(ApiServer.store.where(ResumeActions.PRAISES, "user_id", u.optString("id")));
        java.util.Collections.reverse(rows);
        JSONArray list = new JSONArray();
        for (JSONObject p : pageOf(rows, f)) {
            JSONObject r = ApiServer.store.first(ResumeActions.RESUMES, "id", p.optString("resume_id"));
            if (r == null) {
                continue;
            }
            JSONObject owner = ApiServer.store.first("user", "id", r.optString("user_id"));
            list.put(new JSONObject().put("resume_id", r.optString("id")).put("guser_id", r.optString("user_id"))
                    .put("name", r.optString("name")).put("user_avatar", owner == null ? "" : owner.optString("avatar"))
                    .put("sex", r.optString("sex")).put("age", String.valueOf(ResumeActions.age(r.optString("birthday"))))
                    .put("education", r.optString("education")).put("workTime", r.optString("WorkTime"))
                    .put("hope_Position", r.optString("Hope_Position")).put("hope_salary", r.optString("Hope_salary"))
                    .put("lightspot", r.optString("lightspot")).put("txtcontent", ResumeActions.lightspotText(r)).put("add_time", r.optString("time")));
        }
        return new JSONObject().put("status", 1).put("list", list);
    }

    /** Takes back my marks on the given postings or resumes. */
    private static Object dropInterest(ApiServer.Form f, String table, String key, String ids) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        if (ids.trim().isEmpty()) {
            return new JSONObject().put("status", 0).put("info", "请选择要删除的内容");
        }
        for (String id : ids.split(",")) {
            for (JSONObject r : ApiServer.store.where(table, key, id.trim())) {
                if (u.optString("id").equals(r.optString("user_id"))) {
                    ApiServer.store.table(table).remove(r);
                }
            }
        }
        return new JSONObject().put("status", 1).put("info", "删除成功");
    }

    // ---------------------------------------------------------------- refresh

    /** My auto-refresh setting of one resume (type 2) or posting (type 1); state "0" on, "1" off. */
    private static JSONObject refreshRow(JSONObject u, ApiServer.Form f) {
        for (JSONObject r : ApiServer.store.where(REFRESH, "job_id", f.get("job_id"))) {
            if (u.optString("id").equals(r.optString("user_id")) && f.get("type").equals(r.optString("type"))) {
                return r;
            }
        }
        return null;
    }

    private static synchronized Object addRefresh(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        String state = f.get("state");
        if (!"0".equals(state) && !"1".equals(state)) {
            return status("1", "参数错误");
        }
        if ("0".equals(state) && (f.get("begin_time").isEmpty() || f.get("end_time").isEmpty() || f.get("r_time").isEmpty())) {
            return status("1", "请设置刷新周期和间隔");
        }
        JSONObject r = refreshRow(u, f);
        if (r == null) {
            r = ApiServer.store.insert(REFRESH, new JSONObject().put("user_id", u.optString("id"))
                    .put("job_id", f.get("job_id")).put("type", f.get("type")));
        }
        r.put("state", state).put("begin_time", f.get("begin_time")).put("end_time", f.get("end_time")).put("r_time", f.get("r_time"));
        sysMessage(u, f.get("type"), f.get("job_id"), "自动刷新", "0".equals(state)
                ? "已开启自动刷新：" + f.get("begin_time") + " 至 " + f.get("end_time") + "，每" + f.get("r_time") + "小时" : "已关闭自动刷新");
        return status("0", "设置成功");
    }

    /** The server's print of a posted date ("2026-12-14", or as it printed it, "2026/12/14 0:00:00"):
     * "2026/12/14 0:00:00"; empty stays empty. */
    private static String printedDate(String date) {
        String[] p = date.trim().split("[-/ ]");
        return p.length < 3 ? "" : parseInt(p[0], 0) + "/" + parseInt(p[1], 0) + "/" + parseInt(p[2], 0) + " 0:00:00";
    }

    /** My auto-refresh setting of one resume or posting, as a one-row list; one never set is off (state "1"). */
    private static Object refreshParam(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        JSONObject r = refreshRow(u, f);
        JSONObject row = new JSONObject().put("state", r == null ? "1" : r.optString("state"))
                .put("begin_time", r == null ? "" : printedDate(r.optString("begin_time")))
                .put("end_time", r == null ? "" : printedDate(r.optString("end_time")))
                .put("r_time", r == null ? "" : r.optString("r_time"));
        return new JSONObject().put("status", "0").put("list", new JSONArray().put(row));
    }

    /** A system message about my resume (type 2) or posting (type 1), as getmsg.ashx lists them. */
    private static void sysMessage(JSONObject u, String type, String jobId, String title, String remark) throws Exception {
        ApiServer.store.insert(SYS_MSG, new JSONObject().put("user_id", u.optString("id")).put("type", type)
                .put("jobid", jobId).put("title", title).put("remark", remark).put("add_time", now("yyyy-MM-dd HH:mm")));
    }

    private static List<JSONObject> sysMessages(JSONObject u, String type, String jobId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : ApiServer.store.where(SYS_MSG, "jobid", jobId)) {
            if (u.optString("id").equals(m.optString("user_id")) && type.equals(m.optString("type"))) {
                rows.add(m);
            }
        }
        return rows;
    }

    private static Object sysMessages(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        JSONArray list = new JSONArray();
        for (JSONObject m : sysMessages(u, f.get("type"), f.get("jobid"))) {
            list.put(new JSONObject().put("title", m.optString("title")).put("remark", m.optString("remark"))
                    .put("add_time", m.optString("add_time")));
            read(u, "3/" + m.optString("id") + "/" + f.get("jobid"), true);
        }
        return new JSONObject().put("status", "0").put("list", list);
    }

    /** A message about my resume or posting: set_type 1 marked interesting, 3 system message, 4 application. */
    private static JSONObject ownerMessage(JSONObject u, JSONObject item, boolean resume, String actorId, String setType,
                                           String disId, String time, String remark) throws Exception {
        JSONObject actor = ApiServer.store.first("user", "id", actorId);
        return new JSONObject().put("speak_id", item.optString("id")).put("from_user_id", u.optString("id"))
                .put("user_id", actorId).put("user_name", actor == null ? "" : actor.optString("mobile"))
                .put("nick_name", actor == null ? "" : actor.optString("nick_name"))
                .put("avatar", actor == null ? "" : actor.optString("avatar"))
                .put("position", actor == null ? "" : actor.optString("position"))
                .put("companName", actor == null ? "" : actor.optString("company"))
                .put("add_time", time).put("content_type", "1")
                .put("speak_content", item.optString(resume ? "Hope_Position" : "jobPositon"))
                .put("com_content", b64(remark)).put("set_type", setType).put("dis_id", disId)
                .put("speak_reply", "0").put("by_user_id", "").put("guid", "").put("is_an", "0");
    }

    /** What happened to my resumes (getReMsg) or postings (getJobMsg), newest first: marks, applications, system
     * messages; the page listed is read. */
    private static Object ownerMessages(ApiServer.Form f, boolean resumes) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        List<JSONObject> page = pageOf(ownerMessages(u, resumes), f);
        for (JSONObject m : page) {
            read(u, messageKey(m), true);
        }
        return new JSONObject().put("status", "0").put("list", new JSONArray(page));
    }

    private static List<JSONObject> ownerMessages(JSONObject u, boolean resumes) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        String table = resumes ? ResumeActions.RESUMES : PostingActions.POSTINGS;
        for (JSONObject item : ApiServer.store.where(table, "user_id", u.optString("id"))) {
            String id = item.optString("id");
            for (JSONObject p : ApiServer.store.where(resumes ? ResumeActions.PRAISES : JOB_PRAISES, resumes ? "resume_id" : "job_id", id)) {
                rows.add(ownerMessage(u, item, resumes, p.optString("user_id"), "1", p.optString("id"), p.optString("add_time"), ""));
            }
            if (!resumes) {
                for (JSONObject a : ApiServer.store.table(ResumeActions.APPLICATIONS)) {
                    if (java.util.Arrays.asList(a.optString("job_id").split(",")).contains(id)) {
                        // the application opens as the applicant's resume (QiuZhiDetailActivity_W by speak_id)
                        rows.add(ownerMessage(u, item, resumes, a.optString("user_id"), "4", a.optString("id"), a.optString("time"), "")
                                .put("speak_id", a.optString("id")));
                    }
                }
            }
            for (JSONObject m : sysMessages(u, resumes ? "2" : "1", id)) {
                rows.add(ownerMessage(u, item, resumes, u.optString("id"), "3", m.optString("id"), m.optString("add_time"), m.optString("remark")));
            }
        }
        rows.sort((a, b) -> b.optString("add_time").compareTo(a.optString("add_time")));
        return rows;
    }

    /** A message about my resume or posting told apart from the others: what happened, its record, the item. */
    private static String messageKey(JSONObject m) {
        return m.optString("set_type") + "/" + m.optString("dis_id") + "/" + m.optString("speak_id");
    }

    /** Whether the user has had the message listed already; with mark, it is listed now. */
    private static synchronized boolean read(JSONObject u, String key, boolean mark) throws Exception {
        for (JSONObject r : ApiServer.store.where(MSG_READ, "user_id", u.optString("id"))) {
            if (key.equals(r.optString("msg"))) {
                return true;
            }
        }
        if (mark) {
            ApiServer.store.insert(MSG_READ, new JSONObject().put("user_id", u.optString("id")).put("msg", key));
        }
        return false;
    }

    /** The messages of the given kinds (set_types, e.g. "34") about my resume or posting itemId that I haven't had listed. */
    static int unread(String user, String itemId, boolean resumes, String setTypes) throws Exception {
        JSONObject u = new JSONObject().put("id", user);
        int count = 0;
        for (JSONObject m : ownerMessages(u, resumes)) {
            if (itemId.equals(m.optString("speak_id")) && setTypes.contains(m.optString("set_type")) && !read(u, messageKey(m), false)) {
                count++;
            }
        }
        return count;
    }

    /** Records that the user has had the message (messageKey) listed. */
    static void markRead(String user, String key) throws Exception {
        read(new JSONObject().put("id", user), key, true);
    }

    /** msgcount.ashx get_Newcount, the me tab's badge: the messages about my resumes and postings not listed yet;
     * type 1, the feed screens' header: the feed messages getSpeakMsg would list that are newer than time_0 (speak),
     * and the newest one's sender's avatar. */
    private static Object newCount(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        if ("1".equals(f.get("type"))) {
            List<JSONObject> unread = FeedActions.unread(u.optString("id"), f.get("time_0"));
            return new JSONObject().put("status", "0").put("speak", unread.size()).put("con_avatar", unread.isEmpty() ? "" : unread.get(0).optString("avatar"));
        }
        int count = 0;
        for (boolean resumes : new boolean[]{true, false}) {
            for (JSONObject m : ownerMessages(u, resumes)) {
                count += read(u, messageKey(m), false) ? 0 : 1;
            }
        }
        return new JSONObject().put("status", "0").put("msgcount", count);
    }

    // ---------------------------------------------------------------- VIP

    private static Object vip(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        String end = u.optString("vip_end");
        boolean isVip = !end.isEmpty() && end.compareTo(now("yyyy-MM-dd")) >= 0;
        JSONArray types = new JSONArray();
        for (String[] t : VIP_TYPES) {
            types.put(new JSONObject().put("id", t[0]).put("vip_name", t[1]).put("original_price", t[2])
                    .put("discount", t[3]).put("dayscount", t[4]).put("tq_str", "").put("sort", Integer.parseInt(t[0])).put("is_show", "1"));
        }
        JSONArray privileges = new JSONArray();
        for (String[] t : PRIVILEGES) {
            privileges.put(new JSONObject().put("id", t[0]).put("param_url", "").put("param_name", t[1]).put("param_1", t[2])
                    .put("sort", Integer.parseInt(t[0])).put("is_show", "1"));
        }
        return new JSONObject().put("status", 0).put("is_VIP", isVip ? 1 : 0)
                .put("str", isVip ? "" : "开通会员享受更多特权").put("str2", "")
                .put("vip_type", u.optString("vip_type")).put("b_time", u.optString("vip_begin")).put("e_time", end)
                .put("VIP_TypeList", types).put("TeQuanList", privileges);
    }

    // ---------------------------------------------------------------- real-name verification

    /** 我的 -> 清除数据: the user's real-name verification is undone */
    private static Object clearVerify(ApiServer.Form f) throws Exception {
        JSONObject u = ApiServer.store.first("user", "id", f.get("user_id"));
        if (u == null) {
            return noUser();
        }
        u.put("is_verify", "0");
        return new JSONObject().put("status", "0");
    }

    /** A face-check ticket for the given name and id number; it stays pending (statusCode 0). */
    private static Object verifyToken(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        String name = f.get("name").trim();
        String idNo = f.get("IdentificationNumber").trim();
        if (name.isEmpty() || idNo.length() != 18) {
            return status("2", "请填写正确的姓名和身份证号");
        }
        String ticket = UUID.randomUUID().toString();
        ApiServer.store.insert(VERIFY, new JSONObject().put("owner_id", u.optString("id")).put("ticketId", ticket)
                .put("token", UUID.randomUUID().toString().replace("-", "")).put("name", name)
                .put("idcard", idNo).put("statusCode", 0));
        JSONObject row = ApiServer.store.first(VERIFY, "ticketId", ticket);
        return new JSONObject().put("status", 0).put("token", row.optString("token")).put("ticketId", ticket);
    }

    private static Object verifyStatus(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        JSONObject row = ApiServer.store.first(VERIFY, "ticketId", f.get("ticketId"));
        if (u == null || row == null || !row.optString("owner_id").equals(u.optString("id"))) {
            return new JSONObject().put("status", 1).put("info", "认证记录不存在");
        }
        int code = row.optInt("statusCode");
        if (code == 1) {
            u.put("is_verify", "1").put("realname", row.optString("name")).put("idcard", row.optString("idcard"));
        }
        return new JSONObject().put("status", 0).put("statusCode", code);
    }

    // ---------------------------------------------------------------- friends, follows and fans

    static boolean follows(String from, String to) {
        for (JSONObject row : ApiServer.store.where("follow", "user_id", from)) {
            if (to.equals(row.optString("fuser_id"))) {
                return true;
            }
        }
        return false;
    }

    /** How I stand to other: "2" we follow each other, "1" I follow him, "0" I don't. */
    private static String attentionState(String me, String other) {
        return !follows(me, other) ? "0" : follows(other, me) ? "2" : "1";
    }

    /** My friends (0), the people I follow (1) or my fans (2): each row names the follower (user_id) and the one
     * followed (by_user_id), with the other person's name, photo, company and position. */
    private static Object follows(ApiServer.Form f, int which) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        String id = u.optString("id");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : ApiServer.store.where("follow", which == 2 ? "fuser_id" : "user_id", id)) {
            JSONObject other = ApiServer.store.first("user", "id", row.optString(which == 2 ? "user_id" : "fuser_id"));
            String state = other == null ? "0" : attentionState(id, other.optString("id"));
            if (other == null || which == 0 && !"2".equals(state)) {
                continue;
            }
            JSONObject followed = which == 2 ? u : other;
            rows.add(new JSONObject().put("id", row.optString("id")).put("user_id", row.optString("user_id"))
                    .put("by_user_id", followed.optString("id")).put("by_nick_name", followed.optString("nick_name"))
                    .put("add_time", row.optString("add_time")).put("attention_state", state)
                    .put("nick_name", other.optString("nick_name")).put("avatar", other.optString("avatar"))
                    .put("mobile", other.optString("mobile")).put("company", other.optString("company"))
                    .put("position", other.optString("position")));
        }
        return new JSONObject().put("status", "0").put("FriendsList", new JSONArray(pageOf(rows, f)));
    }

    /** Follows by_user_id, or stops following him; answers how I stand to him now (see attentionState). */
    private static synchronized Object attentionSigh(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        String other = f.get("by_user_id");
        if (u == null || ApiServer.store.first("user", "id", other) == null || other.equals(u.optString("id"))) {
            return status("-1", "用户不存在");
        }
        String id = u.optString("id");
        if (follows(id, other)) {
            for (JSONObject row : ApiServer.store.where("follow", "user_id", id)) {
                if (other.equals(row.optString("fuser_id"))) {
                    ApiServer.store.table("follow").remove(row);
                }
            }
            return status("0", "已取消关注");
        }
        ApiServer.store.insert("follow", new JSONObject().put("user_id", id).put("fuser_id", other)
                .put("add_time", now("yyyy-MM-dd HH:mm:ss")).put("remark", ""));
        String state = attentionState(id, other);
        return status(state, "2".equals(state) ? "已互相关注" : "关注成功");
    }

    // ---------------------------------------------------------------- anonymous profile

    /** The anonymous profile I set last (table "anonymity" of FeedActions' SetAnonymity); none yet is the
     * system's default, empty one (is_default "0"). postionId is the profile's id. */
    private static Object anonymity(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        JSONObject last = null;
        for (JSONObject row : ApiServer.store.where("anonymity", "user_id", u.optString("id"))) {
            if (last == null || row.optLong("used") > last.optLong("used")) {
                last = row;
            }
        }
        return status("0", "").put("postionId", last == null ? "0" : last.optString("id"))
                .put("name", last == null ? "" : last.optString("name"))
                .put("postionName", last == null ? "" : last.optString("position"))
                .put("photo", last == null ? "" : last.optString("photo")).put("is_default", last == null ? "0" : "1");
    }

    // ---------------------------------------------------------------- blacklist and who sees my posts

    private static final String PEOPLE = "people_list";

    private static JSONObject person(JSONObject other) throws Exception {
        return new JSONObject().put("user_id", other.optString("id")).put("friend_id", other.optString("id"))
                .put("nick_name", other.optString("nick_name")).put("avatar", other.optString("avatar"))
                .put("wp_id", other.optString("wp_id")).put("real_nickname", other.optString("nick_name"))
                .put("user_name", other.optString("nick_name"));
    }

    /** The people on one of my lists: the blacklist, or who may not see my posts / whose posts I don't see. */
    private static Object people(ApiServer.Form f, String list) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        JSONArray out = new JSONArray();
        for (JSONObject row : ApiServer.store.where(PEOPLE, "user_id", u.optString("id"))) {
            JSONObject other = ApiServer.store.first("user", "id", row.optString("friend_id"));
            if (list.equals(row.optString("list")) && other != null) {
                out.put(person(other));
            }
        }
        return new JSONObject().put("status", "0").put("list", out);
    }

    static JSONObject listed(String me, String list, String friendId) {
        for (JSONObject row : ApiServer.store.where(PEOPLE, "user_id", me)) {
            if (list.equals(row.optString("list")) && friendId.equals(row.optString("friend_id"))) {
                return row;
            }
        }
        return null;
    }

    /** Puts the users of friend_id ("12,30") on my list (type 1), unknown ones and myself skipped; type 0 takes them off. */
    private static synchronized Object addPeople(ApiServer.Form f, String list) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        if ("0".equals(f.get("type"))) {
            return dropPeople(f, list);
        }
        String me = u.optString("id");
        for (String id : f.get("friend_id").split(",")) {
            if (!id.equals(me) && ApiServer.store.first("user", "id", id) != null && listed(me, list, id) == null) {
                ApiServer.store.insert(PEOPLE, new JSONObject().put("user_id", me).put("friend_id", id).put("list", list));
            }
        }
        return status("0", "添加成功");
    }

    private static synchronized Object dropPeople(ApiServer.Form f, String list) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        for (String id : f.get("friend_id").split(",")) {
            JSONObject row = listed(u.optString("id"), list, id);
            if (row != null) {
                ApiServer.store.table(PEOPLE).remove(row);
            }
        }
        return status("0", "移除成功");
    }

    /** By type: 0 the people the user (friend_id, when viewing another's) follows, 2 those who follow him, 1 or
     * none my friends (we follow each other), to pick people from; each with add_fuser_state, how I stand to him
     * (0 we follow each other, 1 I follow him, 2 I don't). Ten a page when a page is asked for. */
    private static Object friends(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        String type = f.get("type");
        boolean fans = "2".equals(type);
        String whose = ("0".equals(type) || fans) && !f.get("friend_id").isEmpty() ? f.get("friend_id") : u.optString("id");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : ApiServer.store.where("follow", fans ? "fuser_id" : "user_id", whose)) {
            JSONObject other = ApiServer.store.first("user", "id", row.optString(fans ? "user_id" : "fuser_id"));
            if (other != null && ("0".equals(type) || fans || follows(other.optString("id"), whose))) {
                String state = attentionState(u.optString("id"), other.optString("id"));
                out.add(person(other).put("add_fuser_state", "2".equals(state) ? "0" : "1".equals(state) ? "1" : "2"));
            }
        }
        return new JSONObject().put("status", "0").put("list", new JSONArray(f.get("page").isEmpty() ? out : pageOf(out, f)));
    }
}
