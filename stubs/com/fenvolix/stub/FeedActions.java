/*
 * Discover feed actions of the replacement API server: quick job posts (simple_recruit.ashx),
 * work-circle posts, topics and visibility groups (speak_manage.ashx), their media uploads (uploadimg.ashx), the
 * publish menu's preview pictures (msgcount.ashx get_five), the anonymous identities posts go
 * out under (personal_info.ashx) and the work-circle messages not read yet (getmsg.ashx
 * getSpeakMsg). Posts, likes, comments, shares (sharefile.ashx) and views are kept in the Store;
 * every answer is built from what was stored. Part of the stand-in for the app's server.
 */
package com.fenvolix.stub;

import static com.fenvolix.stub.ApiServer.status;
import static com.fenvolix.stub.ApiServer.parseInt;
import static com.fenvolix.stub.ApiServer.b64;
import static com.fenvolix.stub.ApiServer.now;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class FeedActions {
    /** Rows per page of the feed lists. */
    static final int PAGE_SIZE = 10;
    private static final String JP = "simple_recruit";
    private static final String ZC = "speak";
    private static final String FRIEND_TYPES = "speak_friend_types";

    private FeedActions() {
    }

    static void register() {
        seedTopics();
        // 简聘
        ApiServer.on("simple_recruit", "AddSimpleRecruit", f -> addPost(JP, f));
        ApiServer.on("simple_recruit", "GetSimpleRecruitList", f -> list(JP, f));
        ApiServer.on("simple_recruit", "Simpleinfo", f -> info(JP, f.get("simple_id"), f.get("user_id")));
        ApiServer.on("simple_recruit", "AddSimpleBrowseCount", f -> browse(JP, f.get("simple_id"), f.get("user_id")));
        ApiServer.on("simple_recruit", "getSimplePriseIndex", f -> praiseIndex(JP, f.get("simple_id"), f.get("user_id")));
        ApiServer.on("simple_recruit", "getSimpleDiscusIndex", f -> discussIndex(JP, f.get("simple_id")));
        ApiServer.on("simple_recruit", "getSimpleShareIndex", f -> shareIndex(JP, f.get("simple_id")));
        ApiServer.on("simple_recruit", "setSimpleDiscList", f -> discussList(JP, f));
        ApiServer.on("simple_recruit", "replySimpleRecruit", f -> reply(JP, f, f.get("simple_id"), f.get("txt_content"), f.get("simple_reply")));
        ApiServer.on("simple_recruit", "DelSimpleRecruitByID", f -> delete(JP, f.get("simple_id"), f.get("user_id")));
        ApiServer.on("simple_recruit", "getSimpleMsg", f -> messages(JP, f));
        ApiServer.on("simple_recruit", "DelSimpMsg", f -> deleteMessage(JP, f));
        ApiServer.on("simple_recruit", "SimpleDiscussUserList", f -> discussPage(JP, f.get("simple_id"), f));
        ApiServer.on("simple_recruit", "SimplePriseUserList", f -> userPage(JP, "feed_praise", f.get("simple_id"), "simple_time", f));
        ApiServer.on("simple_recruit", "SimpleShareUserList", f -> userPage(JP, "feed_share", f.get("simple_id"), "simple_time", f));
        ApiServer.on("simple_recruit", "GetFourCount", f -> fourCount(f.get("simple_id"), f.get("user_id")));
        ApiServer.on("simple_recruit", "DeleteSimpleDiscuss", f -> deleteDiscuss(JP, f));
        ApiServer.on("simple_recruit", "ExistsSimple", f -> status(ApiServer.store.first(JP, "id", f.get("id")) == null ? "1" : "0", null));
        // 工作圈（吐槽）
        ApiServer.on("speak_manage", "addTrends", f -> addPost(ZC, f));
        ApiServer.on("speak_manage", "releaseDynamic", FeedActions::releaseDynamic);
        ApiServer.on("speak_manage", "getSpeakionList", f -> list(ZC, f));
        ApiServer.on("speak_manage", "speakinfo", f -> info(ZC, f.get("speak_id"), f.get("user_id")));
        ApiServer.on("speak_manage", "AddSpeakBrowseCount", f -> browse(ZC, f.get("speak_id"), f.get("user_id")));
        ApiServer.on("speak_manage", "getPriseIndex", f -> praiseIndex(ZC, f.get("speak_id"), f.get("user_id")));
        ApiServer.on("speak_manage", "getDiscusIndex", f -> discussIndex(ZC, f.get("speak_id")));
        ApiServer.on("speak_manage", "getShareIndex", f -> shareIndex(ZC, f.get("speak_id")));
        ApiServer.on("speak_manage", "priseuserlist", f -> userPage(ZC, "feed_praise", f.get("speak_id"), "speak_time", f));
        ApiServer.on("speak_manage", "shareuserlist", f -> userPage(ZC, "feed_share", f.get("speak_id"), "speak_time", f));
        ApiServer.on("speak_manage", "discussuserlist", f -> discussPage(ZC, f.get("speak_id"), f));
        // 简聘详情也从这里取浏览过的人，speak_id 可以是简聘的 id
        ApiServer.on("speak_manage", "readuserlist", f -> userPage(kindOf(f.get("speak_id")), "feed_browse", f.get("speak_id"), "speak_time", f));
        ApiServer.on("speak_manage", "setDiscList", f -> discussList(ZC, f));
        ApiServer.on("speak_manage", "replySpeak", f -> reply(ZC, f, f.get("speak_id"), f.get("speak_comment_content"), f.get("speak_reply")));
        ApiServer.on("speak_manage", "deletediscuss", f -> deleteDiscuss(ZC, f));
        // 分享分享了招聘的吐槽：那份招聘还发布着（status 0）答 "0"，否则 "1"
        ApiServer.on("speak_manage", "ExistsJob", f -> {
            JSONObject job = ApiServer.store.first(PostingActions.POSTINGS, "id", f.get("id"));
            return status(job != null && "0".equals(job.optString("status")) ? "0" : "1", null);
        });
        // 分享了一份简历的吐槽也这样查那份简历
        ApiServer.on("speak_manage", "ExistsResume", f -> {
            JSONObject resume = ApiServer.store.first(ResumeActions.RESUMES, "id", f.get("id"));
            return status(resume != null && "0".equals(resume.optString("status")) ? "0" : "1", null);
        });
        // 部分可见（4）、不给谁看（5）的吐槽列出那些人
        ApiServer.on("speak_manage", "GetUserListByID", FeedActions::lookers);
        ApiServer.on("speak_manage", "deleteDynamic", f -> delete(ZC, f.get("speak_id"), null));
        ApiServer.on("speak_manage", "getMsg", f -> messages(ZC, f));
        ApiServer.on("speak_manage", "delMsg", f -> deleteMessage(ZC, f));
        ApiServer.on("getmsg", "getSpeakMsg", FeedActions::newMessages);
        // 简聘和工作圈的点赞都走 prise，speak_trends_id 为被赞内容的 id
        ApiServer.on("speak_manage", "prise", FeedActions::praise);
        // 话题选择页和吐槽页的话题筛选按页取，上拉加载下一页
        ApiServer.on("speak_manage", "getTypeList", f -> {
            JSONObject answer = topics(f.get("user_id"), true);
            return answer.put("list", page(answer.getJSONArray("list"), f));
        });
        ApiServer.on("speak_manage", "getAllTypeList", f -> topics(f.get("user_id"), false));
        ApiServer.on("speak_manage", "GetTop1Type", f -> topics(f.get("user_id"), false));
        ApiServer.on("speak_manage", "updatetype", FeedActions::sortTopics);
        // 发布范围（谁可以看）里的分组：每个用户自己的分组和组里的好友
        ApiServer.on("speak_manage", "getfriendtypelist", f -> friendTypes(f.get("user_id")));
        ApiServer.on("speak_manage", "addfriendstype", FeedActions::addFriendType);
        ApiServer.on("speak_manage", "delfriendtype", f -> deleteFriendType(f.get("user_id"), f.get("typeid")));
        // 分享给好友
        ApiServer.on("sharefile", "shareSimple", f -> share(JP, f));
        ApiServer.on("sharefile", "shareSpeak", f -> share(ZC, f));
        // 分享求职简历、招聘：oneshareresume/onesharejob 记下分享，shareresume/sharejob 几份一起，答一个列出它们的页面
        ApiServer.on("sharefile", "oneshareresume", f -> recordShares("2", f.get("resumeid"), f.get("user_id")));
        ApiServer.on("sharefile", "onesharejob", f -> recordShares("3", f.get("jobid"), f.get("user_id")));
        ApiServer.on("sharefile", "shareresume", f -> recordShares("2", f.get("resumeid"), f.get("user_id")).put("url", listPage("2", f.get("resumeid"))));
        ApiServer.on("sharefile", "sharejob", f -> status(shared("3", f.get("jobid")).isEmpty() ? "0" : "1", null).put("url", listPage("3", f.get("jobid"))));
        ApiServer.on("share_resume_list.aspx", "", f -> listHtml("2", f.get("resume_ids")));
        ApiServer.on("share_recruit_list.aspx", "", f -> listHtml("3", f.get("recruit_ids")));
        // 图片、视频
        ApiServer.on("uploadimg", "upLoadSimpleImg", f -> upload(JP, f));
        ApiServer.on("uploadimg", "speakimg", f -> upload(ZC, f));
        // 匿名身份（发布框选用）
        ApiServer.on("personal_info", "GetMyAnonymityList", f -> anonymities(f.get("user_id")));
        ApiServer.on("personal_info", "SetAnonymity", FeedActions::setAnonymity);
        ApiServer.on("personal_info", "DelMyAnonymity", FeedActions::deleteAnonymities);
        ApiServer.on("personal_info", "GetAnonymityList", f -> offeredAnonymities());
        // 发布弹窗的图片
        ApiServer.on("msgcount", "get_five", f -> five());
    }

    // ------------------------------------------------------------------ posts

    /** 同一用户同一 guid 再发来的（app 重发还在等回答的那条）：答存着的那条，不再存 */
    private static synchronized Object addPost(String kind, ApiServer.Form f) throws Exception {
        String userId = f.get("user_id");
        if (userId.isEmpty()) {
            return status("2", null);
        }
        boolean jp = JP.equals(kind);
        for (JSONObject held : ApiServer.store.where(kind, "guid", f.get("guid"))) {
            if (userId.equals(held.optString("user_id")) && !f.get("guid").isEmpty()) {
                return postAnswer(jp, held);
            }
        }
        String content = jp ? f.get("txt_content") : f.get("speak_content");
        int imgCount = parseInt(f.get("imgCount"), 0);
        JSONObject row = new JSONObject();
        row.put("user_id", userId);
        row.put("guid", f.get("guid"));
        row.put("content", content);
        row.put("nick_name", f.get("nick_name"));
        row.put("type", jp ? f.get("txt_type") : f.get("comment_type"));
        row.put("address", jp ? f.get("address") : f.get("speak_address"));
        row.put("position_id", f.get("position_id"));
        row.put("area_id", f.get("area_id"));
        row.put("media_type", f.get("media_type"));
        row.put("is_nm", f.get("is_nm"));
        row.put("nm", anonymity(userId, f.get("is_nm")));
        row.put("imgCount", imgCount);
        // 简聘里分享的简历（share 2）、招聘（3），jobid 是它们的 id
        row.put("share", f.get("share"));
        row.put("jobid", f.get("jobid"));
        // 谁可以看（is_anoymous：0 公开 1 好友 2 陌生人 3 私密 4 部分可见 5 不给谁看）；部分可见（is_look）、不给谁看（not_look）
        // 的分组成员，逗号分开的用户 id
        row.put("is_anoymous", f.get("is_anoymous"));
        row.put("is_look", f.get("is_look"));
        row.put("not_look", f.get("not_look"));
        row.put("add_time", now());
        row.put("seq", System.nanoTime());
        row.put("photos", new JSONArray());
        ApiServer.store.insert(kind, row);
        return postAnswer(jp, row);
    }

    private static JSONObject postAnswer(boolean jp, JSONObject row) throws Exception {
        JSONObject answer = new JSONObject();
        // 3：没有待传的图片，发布即显示；0：等图片传完
        answer.put("status", row.getInt("imgCount") > 0 ? "0" : "3");
        answer.put(jp ? "simple_id" : "speak_id", row.getString("id"));
        answer.put("guid", row.getString("guid"));
        answer.put("mm", row.getString("add_time"));
        answer.put(jp ? "txt_content" : "speak_comment_content", b64(row.getString("content")));
        answer.put("Url", "");
        return answer;
    }

    /** 分享到工作圈：存成一条吐槽，记下分享的是什么（share 5 简聘、1 吐槽，jobid 它的 id），被分享的内容记一次分享 */
    private static Object releaseDynamic(ApiServer.Form f) throws Exception {
        String kind = "5".equals(f.get("share")) ? JP : "1".equals(f.get("share")) ? ZC : null;
        if (f.get("user_id").isEmpty() || kind != null && ApiServer.store.first(kind, "id", f.get("jobid")) == null) {
            return status("0", null);
        }
        JSONObject row = new JSONObject();
        row.put("user_id", f.get("user_id"));
        row.put("content", f.get("speak_content"));
        row.put("nick_name", f.get("nick_name"));
        row.put("type", f.get("comment_type"));
        row.put("address", f.get("speak_address"));
        row.put("is_nm", f.get("is_nm"));
        row.put("nm", anonymity(f.get("user_id"), f.get("is_nm")));
        row.put("is_anoymous", f.get("is_anoymous"));
        row.put("is_look", f.get("is_look"));
        row.put("not_look", f.get("not_look"));
        row.put("share", f.get("share"));
        row.put("jobid", f.get("jobid"));
        row.put("imgCount", 0);
        row.put("add_time", now());
        row.put("seq", System.nanoTime());
        row.put("photos", new JSONArray());
        ApiServer.store.insert(ZC, row);
        if (kind != null) {
            ApiServer.store.insert("feed_share", new JSONObject().put("target", kind + f.get("jobid")).put("user_id", f.get("user_id")).put("addtime", now()));
        }
        return status("1", null).put("speak_id", row.getString("id"));
    }

    private static Object list(String kind, ApiServer.Form f) throws Exception {
        boolean jp = JP.equals(kind);
        String type = jp ? f.get("txt_type") : f.get("speak_type");
        // 个人主页（state 4）：user_id 是主页的主人，luser_id 是看的人
        String viewer = f.get("luser_id").isEmpty() ? f.get("user_id") : f.get("luser_id");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : ApiServer.store.table(kind)) {
            if (!any(type) && !type.equals(row.optString("type"))) {
                continue;
            }
            if ("4".equals(f.get("state")) && !row.optString("user_id").equals(f.get("user_id"))) {
                continue;
            }
            // 好友（state 2）：只列好友（互相关注）的；陌生人（state 3）：只列既不是自己也不是好友的
            if ("2".equals(f.get("state")) && !friends(row.optString("user_id"), viewer) || "3".equals(f.get("state"))
                    && (friends(row.optString("user_id"), viewer) || row.optString("user_id").equals(viewer))) {
                continue;
            }
            if (jp && !PostingActions.inArea(f.get("area_id"), row.optString("area_id"))) {
                continue;
            }
            if (jp && !anyIndustry(f.get("position_id")) && !f.get("position_id").equals(row.optString("position_id"))) {
                continue;
            }
            // 图片还没传完的动态只给发布者自己看
            if (row.optInt("imgCount") > row.getJSONArray("photos").length() && !row.optString("user_id").equals(viewer)) {
                continue;
            }
            // 部分可见的只列给那些人和发布者，不给谁看的不列给那些人；好友可见的只列给发布者的好友（互相关注），
            // 陌生人可见的不列给好友，私密的只列给发布者
            String look = row.optString("is_look");
            String mode = row.optString("is_anoymous");
            boolean hidden = !look.isEmpty() && !listed(look, viewer) || listed(row.optString("not_look"), viewer)
                    || "1".equals(mode) && !friends(row.optString("user_id"), viewer)
                    || "2".equals(mode) && friends(row.optString("user_id"), viewer) || "3".equals(mode);
            if (hidden && !row.optString("user_id").equals(viewer)) {
                continue;
            }
            rows.add(row);
        }
        Collections.sort(rows, (a, b) -> Long.compare(b.optLong("seq"), a.optLong("seq")));
        int page = Math.max(1, parseInt(f.get("page"), 0));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            list.put(post(kind, rows.get(i), viewer));
        }
        JSONObject answer = status(list.length() > 0 ? "1" : "0", null);
        answer.put("list", list);
        return answer;
    }

    /** 与我相关的消息：别人对我的内容的评论和点赞（set_type 工作圈 0/1，简聘 12/11），最新的在前，每页十条 */
    private static Object messages(String kind, ApiServer.Form f) throws Exception {
        List<JSONObject[]> items = items(f.get("user_id"), kind);
        int page = Math.max(1, parseInt(f.get("page"), 0));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            list.put(message(items.get(i)));
        }
        JSONObject answer = status(list.length() > 0 ? "1" : "0", null);
        answer.put("list", list);
        return answer;
    }

    /** getmsg.ashx getSpeakMsg：还没读的消息，条数、读到的时间（app 读完后以 updateReadTime type 1 交回）和列表 */
    private static Object newMessages(ApiServer.Form f) throws Exception {
        List<JSONObject> list = unread(f.get("user_id"), "");
        return status(list.isEmpty() ? "0" : "1", null).put("msgcount", String.valueOf(list.size()))
                .put("time", list.isEmpty() ? now() : list.get(0).optString("add_time")).put("list", new JSONArray(list));
    }

    /** 我的工作圈（说说）里还没读的消息（简聘的在 getSimpleMsg）：新于 updateReadTime type 1 存的时间和 since，最新的在前 */
    static List<JSONObject> unread(String me, String since) throws Exception {
        JSONObject read = MediaActions.readTimeRow(me, "1");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject[] item : items(me, ZC)) {
            String at = item[1].optString("addtime");
            if (at.compareTo(since) > 0 && (read == null || at.compareTo(read.optString("readtime")) > 0)) {
                list.add(message(item));
            }
        }
        return list;
    }

    /** 别人对我的内容（kind）的评论和点赞，和别人内容下对我的评论的回复：{内容, 评论或点赞}，最新的在前 */
    private static List<JSONObject[]> items(String me, String kind) throws Exception {
        List<JSONObject[]> items = new ArrayList<>();
        for (JSONObject post : ApiServer.store.where(kind, "user_id", me)) {
            String target = kind + post.getString("id");
            for (String table : new String[]{"feed_discuss", "feed_praise"}) {
                for (JSONObject row : ApiServer.store.where(table, "target", target)) {
                    if (!me.equals(row.optString("user_id")) && ApiServer.store.first("feed_msg_deleted", "key", me + "#" + row.optString("id")) == null) {
                        items.add(new JSONObject[]{post, row});
                    }
                }
            }
        }
        for (JSONObject row : ApiServer.store.where("feed_discuss", "by_user_id", me)) {
            JSONObject post = row.optString("target").startsWith(kind) ? ApiServer.store.first(kind, "id", row.optString("post_id")) : null;
            if (post != null && !me.equals(post.optString("user_id")) && !me.equals(row.optString("user_id"))
                    && ApiServer.store.first("feed_msg_deleted", "key", me + "#" + row.optString("id")) == null) {
                items.add(new JSONObject[]{post, row});
            }
        }
        // 存储的 id 依次递增，id 大的更新
        items.sort((a, b) -> Integer.compare(b[1].optInt("id"), a[1].optInt("id")));
        return items;
    }

    private static JSONObject message(JSONObject[] item) throws Exception {
        JSONObject post = item[0];
        JSONObject row = item[1];
        boolean jp = row.optString("target").startsWith(JP);
        boolean comment = row.has("text");
        JSONObject user = ApiServer.store.first("user", "id", row.optString("user_id"));
        JSONObject m = new JSONObject();
        m.put(jp ? "simple_id" : "speak_id", post.getString("id"));
        m.put("set_type", jp ? (comment ? "12" : "11") : (comment ? "0" : "1"));
        m.put("dis_id", row.optString("id"));
        m.put("guid", row.optString("gu_id"));
        m.put("user_id", row.optString("user_id"));
        m.put("nick_name", user == null ? row.optString("nick_name") : user.optString("nick_name"));
        m.put("avatar", user == null ? "" : user.optString("avatar"));
        m.put("position", user == null ? "" : user.optString("position"));
        m.put("companName", user == null ? "" : user.optString("company"));
        m.put("add_time", row.optString("addtime"));
        // 1 文字（Base64），2 图片、3 视频：第一张图（视频的封面）；吐槽的消息页只把 2 当未编码的读
        String type = contentType(post);
        String img = "1".equals(type) ? "" : post.getJSONArray("photos").getJSONObject(0).optString("small_address");
        m.put("content_type", type);
        m.put(jp ? "txt_content" : "speak_content", "1".equals(type) ? b64(post.optString("content")) : !jp && "3".equals(type) ? b64(img) : img);
        m.put("com_content", b64(comment ? row.optString("text") : ""));
        m.put("by_user_id", row.optString("by_user_id"));
        m.put("speak_reply", row.optString("by_user_id").isEmpty() ? "0" : "1");
        m.put("by_user_name", row.optString("by_nick_name"));
        m.put("is_an", row.optString("is_nm", "0"));
        JSONArray photos = post.getJSONArray("photos");
        m.put("img", photos.length() > 0 ? photos.getJSONObject(0).optString("small_address") : "");
        return m;
    }

    /** 内容的种类：1 文字，2 图片，3 视频（media_type 0） */
    static String contentType(JSONObject post) throws Exception {
        return post.getJSONArray("photos").length() == 0 ? "1" : "0".equals(post.optString("media_type")) ? "3" : "2";
    }

    /** 删除一条消息（msg_id 是评论或点赞的 id），msg_type 3 清空全部；只从这个用户的消息里删去，评论和点赞本身还在 */
    private static Object deleteMessage(String kind, ApiServer.Form f) throws Exception {
        String me = f.get("user_id");
        if (me.isEmpty()) {
            return status("0", null);
        }
        List<String> ids = new ArrayList<>();
        if ("3".equals(f.get("msg_type"))) {
            for (JSONObject[] item : items(me, kind)) {
                ids.add(item[1].getString("id"));
            }
        } else {
            ids.add(f.get("msg_id"));
        }
        for (String id : ids) {
            ApiServer.store.insert("feed_msg_deleted", new JSONObject().put("key", me + "#" + id));
        }
        return status("1", null);
    }

    private static Object info(String kind, String id, String userId) throws Exception {
        JSONObject row = ApiServer.store.first(kind, "id", id);
        if (row == null) {
            return status("0", null);
        }
        JSONObject answer = status("1", null);
        answer.put("list", new JSONArray().put(post(kind, row, userId)));
        return answer;
    }

    private static Object delete(String kind, String id, String userId) throws Exception {
        JSONObject row = ApiServer.store.first(kind, "id", id);
        if (row == null || (userId != null && !userId.equals(row.optString("user_id")))) {
            return status("0", null);
        }
        ApiServer.store.table(kind).remove(row);
        return status("1", null);
    }

    private static Object browse(String kind, String id, String userId) throws Exception {
        JSONObject row = ApiServer.store.first(kind, "id", id);
        if (row == null) {
            return status("0", null);
        }
        JSONObject view = new JSONObject();
        view.put("target", kind + id);
        view.put("user_id", userId);
        view.put("addtime", now());
        ApiServer.store.insert("feed_browse", view);
        return status("1", null);
    }

    /** One post in the shape the feed parsers read. */
    private static JSONObject post(String kind, JSONObject row, String viewer) throws Exception {
        boolean jp = JP.equals(kind);
        String id = row.getString("id");
        String target = kind + id;
        JSONObject user = ApiServer.store.first("user", "id", row.optString("user_id"));
        JSONObject p = new JSONObject();
        p.put("id", id);
        p.put("user_id", row.optString("user_id"));
        p.put("nick_name", user != null && user.has("nick_name") ? user.optString("nick_name") : row.optString("nick_name"));
        p.put("avatar", user == null ? "" : user.optString("avatar"));
        p.put("company", user == null ? "" : user.optString("company"));
        p.put("position", user == null ? "" : user.optString("position"));
        JSONObject nm = row.optJSONObject("nm");
        if (nm != null) {
            // 匿名发的：行上是发时的匿名身份，同 GongZuoQuan_Activity 本地列出的
            p.put("nick_name", nm.optString("name")).put("avatar", nm.optString("photo")).put("company", "").put("position", nm.optString("position"));
        }
        p.put("add_time", row.optString("add_time"));
        p.put("address", row.optString("address"));
        // 分享简历（share 2）、招聘（3）的吐槽带上分享的内容；分享吐槽、简聘的还按普通吐槽列出
        String share = row.optString("share");
        boolean job = "2".equals(share) || "3".equals(share);
        p.put("share", job ? share : "0");
        if (job) {
            p.put("jobids", row.optString("jobid"));
            p.put("jobNo", String.valueOf(row.optString("jobid").split(",").length));
            p.put("sharemsg", shareMsg(share, row.optString("jobid")));
        }
        p.put("is_nm", row.optString("is_nm"));
        p.put("is_own", row.optString("user_id").equals(viewer) ? "1" : "0");
        p.put("is_anoymous", row.optString("is_anoymous"));
        p.put("is_good", ApiServer.store.first("feed_praise", "key", target + "#" + viewer) == null ? 0 : 1);
        int praises = ApiServer.store.where("feed_praise", "target", target).size();
        int comments = ApiServer.store.where("feed_discuss", "target", target).size();
        int views = ApiServer.store.where("feed_browse", "target", target).size();
        p.put("shareCount", String.valueOf(ApiServer.store.where("feed_share", "target", target).size()));
        JSONArray photos = row.getJSONArray("photos");
        boolean video = "0".equals(row.optString("media_type"));
        p.put("imgCount", video ? 0 : photos.length());
        p.put("videoCount", video ? photos.length() : 0);
        p.put("img_list", photos);
        if (jp) {
            p.put("txt_content", b64(row.optString("content")));
            p.put("txt_type", row.optString("type"));
            p.put("position_id", row.optString("position_id"));
            p.put("simplepositionName", positionName(row.optString("position_id")));
            p.put("area_id", row.optString("area_id"));
            p.put("simple_praise_count", praises);
            p.put("simple_trends_person", comments);
            p.put("simple_browse_count", String.valueOf(views));
        } else {
            p.put("speak_content", b64(row.optString("content")));
            p.put("speak_type", row.optString("type"));
            JSONObject topic = ApiServer.store.first("speak_type", "id", row.optString("type"));
            p.put("speak_comment_state", topic == null ? "" : topic.optString("type_name"));
            p.put("speak_address", row.optString("address"));
            p.put("speak_praise_count", praises);
            p.put("speak_comment_count", comments);
            p.put("speak_browse_count", String.valueOf(views));
        }
        p.put("PraiseUser", praiseUsers(target));
        p.put("ShareUser", users("feed_share", target));
        p.put("DiscussUser", discussUsers(kind, target));
        return p;
    }

    /** 简聘的类别名：position_id 在服务端目录 positions.txt 里的名字（行业之下的职位，同选择器读的） */
    private static String positionName(String id) throws Exception {
        ApiServer.Form f = new ApiServer.Form();
        f.fields.put("fatherid", "0");
        JSONArray industries = ((JSONObject) ResumeActions.positions(f)).getJSONArray("list");
        for (int i = 0; i < industries.length(); i++) {
            f.fields.put("fatherid", industries.getJSONObject(i).getString("id"));
            JSONArray list = ((JSONObject) ResumeActions.positions(f)).getJSONArray("list");
            for (int j = 0; j < list.length(); j++) {
                if (list.getJSONObject(j).getString("id").equals(id)) {
                    return list.getJSONObject(j).getString("positionName");
                }
            }
        }
        return "";
    }

    // ------------------------------------------------------------------ likes

    private static Object praise(ApiServer.Form f) throws Exception {
        String id = f.get("speak_trends_id");
        String userId = f.get("user_id");
        String kind = kindOf(id);
        if (ApiServer.store.first(kind, "id", id) == null || userId.isEmpty()) {
            return status("0", null);
        }
        String target = kind + id;
        JSONObject old = ApiServer.store.first("feed_praise", "key", target + "#" + userId);
        // app 每次点赞都发 1：已赞过的再点一次是取消
        boolean like = "1".equals(f.get("wp_speak_click_state")) && old == null;
        if (like) {
            JSONObject row = new JSONObject();
            row.put("key", target + "#" + userId);
            row.put("target", target);
            row.put("user_id", userId);
            row.put("addtime", now());
            ApiServer.store.insert("feed_praise", row);
        } else if (old != null) {
            ApiServer.store.table("feed_praise").remove(old);
        }
        JSONObject answer = status("1", null);
        answer.put("is_state", like ? 1 : 0);
        answer.put("praise_count", ApiServer.store.where("feed_praise", "target", target).size());
        return answer;
    }

    private static Object praiseIndex(String kind, String id, String viewer) throws Exception {
        String target = kind + id;
        JSONObject answer = status("1", null);
        answer.put("PraiseUser", praiseUsers(target));
        answer.put("list", praiseUsers(target));
        answer.put("is_good", ApiServer.store.first("feed_praise", "key", target + "#" + viewer) == null ? "0" : "1");
        String count = String.valueOf(ApiServer.store.where("feed_praise", "target", target).size());
        answer.put(JP.equals(kind) ? "simple_praise_count" : "speak_praise_count", count);
        return answer;
    }

    private static JSONArray praiseUsers(String target) throws Exception {
        return users("feed_praise", target);
    }

    /** 赞过（feed_praise）、分享过（feed_share）或看过（feed_browse）这条内容的人，每人一行 */
    private static JSONArray users(String table, String target) throws Exception {
        JSONArray users = new JSONArray();
        List<String> seen = new ArrayList<>();
        for (JSONObject row : ApiServer.store.where(table, "target", target)) {
            if (seen.contains(row.optString("user_id"))) {
                continue;
            }
            seen.add(row.optString("user_id"));
            JSONObject user = ApiServer.store.first("user", "id", row.optString("user_id"));
            JSONObject u = new JSONObject();
            u.put("id", row.optString("id"));
            u.put("user_id", row.optString("user_id"));
            u.put("nick_name", user == null ? "" : user.optString("nick_name"));
            u.put("avatar", user == null ? "" : user.optString("avatar"));
            u.put("company", user == null ? "" : user.optString("company"));
            u.put("position", user == null ? "" : user.optString("position"));
            u.put("addtime", row.optString("addtime"));
            users.put(u);
        }
        return users;
    }

    /** 详情页赞、分享、浏览各页的人，带上内容的发布时间（timeKey） */
    private static Object userPage(String kind, String table, String id, String timeKey, ApiServer.Form f) throws Exception {
        JSONObject row = ApiServer.store.first(kind, "id", id);
        if (row == null) {
            return status("0", null);
        }
        JSONObject answer = status("1", null);
        answer.put(timeKey, row.optString("add_time"));
        answer.put("list", page(users(table, kind + id), f));
        return answer;
    }

    /** 简聘详情的分享、赞、评论、浏览数和看的人赞过没有 */
    private static Object fourCount(String id, String viewer) throws Exception {
        if (ApiServer.store.first(JP, "id", id) == null) {
            return status("0", null);
        }
        String target = JP + id;
        JSONObject counts = new JSONObject();
        counts.put("shareCount", String.valueOf(ApiServer.store.where("feed_share", "target", target).size()));
        counts.put("simple_praise_count", String.valueOf(ApiServer.store.where("feed_praise", "target", target).size()));
        counts.put("simple_trends_person", String.valueOf(ApiServer.store.where("feed_discuss", "target", target).size()));
        counts.put("simple_browse_count", String.valueOf(ApiServer.store.where("feed_browse", "target", target).size()));
        counts.put("is_good", ApiServer.store.first("feed_praise", "key", target + "#" + viewer) == null ? 0 : 1);
        JSONObject answer = status("1", null);
        answer.put("List", new JSONArray().put(counts));
        return answer;
    }

    /** jobid 是分享出去的简聘或吐槽 */
    private static Object share(String kind, ApiServer.Form f) throws Exception {
        String id = f.get("jobid");
        if (ApiServer.store.first(kind, "id", id) == null || f.get("user_id").isEmpty()) {
            return status("0", null);
        }
        ApiServer.store.insert("feed_share", new JSONObject().put("target", kind + id).put("user_id", f.get("user_id")).put("addtime", now()));
        return status("1", null);
    }

    // ------------------------------------------------------------------ shared resumes and postings

    /** 分享的简历（kind "2"）或招聘（"3"）中还在的那些，ids 以逗号分开 */
    private static List<JSONObject> shared(String kind, String ids) {
        List<JSONObject> rows = new ArrayList<>();
        for (String id : ids.split(",")) {
            JSONObject row = ApiServer.store.first("2".equals(kind) ? ResumeActions.RESUMES : PostingActions.POSTINGS, "id", id.trim());
            if (row != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** 工作圈里分享的简历或招聘：一份时是它的标题、姓名等和详情地址，几份时是标题、头像和列出它们的页面；都带每份的职位 */
    private static JSONObject shareMsg(String kind, String ids) throws Exception {
        boolean resume = "2".equals(kind);
        List<JSONObject> rows = shared(kind, ids);
        JSONObject m = new JSONObject();
        m.put("is_del", rows.size() == ids.split(",").length ? "1" : "0");
        JSONArray photos = new JSONArray();
        JSONArray positions = new JSONArray();
        List<String> names = new ArrayList<>();
        for (JSONObject row : rows) {
            JSONArray list = row.optJSONArray("photoList");
            if (photos.length() < 4) {
                photos.put(list == null || list.length() == 0 ? "" : list.getJSONObject(0).optString("thumb_path"));
            }
            positions.put(row.optString(resume ? "Hope_Position" : "jobPositon"));
            String name = row.optString(resume ? "name" : "enterprise_name");
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        m.put("jobPhoto", photos);
        m.put("sharePosition", positions);
        if (ids.split(",").length == 1) {
            JSONObject row = rows.isEmpty() ? new JSONObject() : rows.get(0);
            m.put("share_title", resume ? "求职：" + row.optString("Hope_Position") : "招聘：" + row.optString("jobPositon"));
            m.put("share_url", resume ? "/webMobile/November/resume_info.aspx?resume_id=" + row.optString("id")
                    : "/webMobile/November/EnterpriseRecruit.aspx?recruit_id=" + row.optString("id"));
            m.put("name", row.optString(resume ? "name" : "enterprise_name"));
            m.put("sex", row.optString("sex"));
            m.put("birthday", row.optString("birthday"));
            m.put("education", row.optString("education"));
            m.put("WorkTime", row.optString("WorkTime"));
        } else {
            String title = String.join("、", names.subList(0, Math.min(2, names.size())));
            m.put("share_title", title + (names.size() > 2 ? (resume ? "等人" : "等企业") : "") + (resume ? "求职" : "招聘信息"));
            m.put("share_url", listPage(kind, ids));
        }
        return m;
    }

    /** 列出几份简历或招聘的页面（相对 HTML5_URL） */
    private static String listPage(String kind, String ids) {
        return "2".equals(kind) ? "/webMobile/November/share_resume_list.aspx?resume_ids=" + ids
                : "/webMobile/November/share_recruit_list.aspx?recruit_ids=" + ids;
    }

    /** 那个页面：每份一行，点开是它的详情（GZQ_QZ_ZP_ListActivity 截下这些地址打开详情） */
    private static String listHtml(String kind, String ids) {
        boolean resume = "2".equals(kind);
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        for (JSONObject row : shared(kind, ids)) {
            html.append(resume ? "<p><a href=\"/webMobile/November/resume_info.aspx?resume_id=" : "<p><a href=\"/webMobile/November/EnterpriseRecruit.aspx?recruit_id=")
                    .append(row.optString("id")).append("\">")
                    .append(escape(resume ? row.optString("name") + " 求职：" + row.optString("Hope_Position")
                            : row.optString("enterprise_name") + " 招聘：" + row.optString("jobPositon")))
                    .append("</a></p>");
        }
        return html.append("</body></html>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** 分享简历（kind "2"）或招聘（"3"）：还在的每份记一次分享（简历的分享列表、主人统计页的分享数读它们） */
    private static JSONObject recordShares(String kind, String ids, String userId) throws Exception {
        List<JSONObject> rows = shared(kind, ids);
        if (rows.isEmpty() || userId.isEmpty()) {
            return status("0", null);
        }
        boolean resume = "2".equals(kind);
        for (JSONObject row : rows) {
            ApiServer.store.insert(resume ? ResumeActions.SHARES : PostingActions.SHARES, new JSONObject()
                    .put(resume ? "resume_id" : "job_id", row.getString("id")).put("user_id", userId).put("add_time", now()));
        }
        return status("1", null);
    }

    // ------------------------------------------------------------------ comments

    /** Unsent comments kept by the app, sent as one JSON array. */
    private static Object discussList(String kind, ApiServer.Form f) throws Exception {
        JSONArray items = new JSONArray(f.get("json").isEmpty() ? "[]" : f.get("json"));
        JSONArray done = new JSONArray();
        String idKey = JP.equals(kind) ? "simple_id" : "speak_id";
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            String id = item.optString(idKey);
            if (ApiServer.store.first(kind, "id", id) == null || item.optString("comment_text").isEmpty()) {
                continue;
            }
            JSONObject row = new JSONObject();
            row.put("target", kind + id);
            row.put("post_id", id);
            row.put("gu_id", item.optString("gu_id"));
            row.put("user_id", f.get("user_id"));
            row.put("nick_name", item.optString("comment_user_nick"));
            row.put("text", item.optString("comment_text"));
            row.put("by_user_id", item.optString("replay_user_id"));
            row.put("by_nick_name", item.optString("replay_user_nick"));
            row.put("is_nm", item.optString("is_nm"));
            row.put("by_is_nm", item.optString("by_is_nm"));
            row.put("addtime", now());
            ApiServer.store.insert("feed_discuss", row);
            done.put(new JSONObject().put("id", id).put("gu_id", item.optString("gu_id")));
        }
        JSONObject answer = status("0", null);
        answer.put("id", done);
        return answer;
    }

    /** A comment (reply "0") or a reply to a comment (reply "1") sent at once. */
    private static Object reply(String kind, ApiServer.Form f, String id, String text, String isReply) throws Exception {
        if (ApiServer.store.first(kind, "id", id) == null || text.isEmpty()) {
            return status("0", null);
        }
        JSONObject row = new JSONObject();
        row.put("target", kind + id);
        row.put("post_id", id);
        row.put("gu_id", f.get("gu_id"));
        row.put("user_id", f.get("user_id"));
        row.put("nick_name", f.get("nick_name"));
        row.put("text", text);
        row.put("by_user_id", "1".equals(isReply) ? f.get("by_user_id") : "");
        row.put("by_nick_name", "1".equals(isReply) ? f.get("by_nick_name") : "");
        row.put("is_nm", f.get("is_nm"));
        row.put("by_is_nm", f.get("by_is_nm"));
        row.put("addtime", now());
        ApiServer.store.insert("feed_discuss", row);
        JSONObject answer = status("1", null);
        answer.put("id", row.getString("id"));
        return answer;
    }

    /** 删除自己的评论：peplyId 是评论的 id（刚发的评论是它的 gu_id），评论人由 username 认出 */
    private static Object deleteDiscuss(String kind, ApiServer.Form f) throws Exception {
        JSONObject me = ApiServer.store.first("user", "mobile", f.get("username"));
        JSONObject found = null;
        for (JSONObject row : ApiServer.store.where("feed_discuss", "target", kind + f.get("speak_id"))) {
            if (row.getString("id").equals(f.get("peplyId")) || !f.get("gu_id").isEmpty() && row.optString("gu_id").equals(f.get("gu_id"))) {
                found = row;
            }
        }
        if (found == null || me == null || !me.optString("id").equals(found.optString("user_id"))) {
            return status("0", null);
        }
        ApiServer.store.table("feed_discuss").remove(found);
        return status("1", null);
    }

    private static Object discussIndex(String kind, String id) throws Exception {
        String target = kind + id;
        JSONObject answer = status("1", null);
        JSONArray users = discussUsers(kind, target);
        answer.put("DiscussUser", users);
        answer.put(JP.equals(kind) ? "simple_trends_person" : "speak_trends_person", String.valueOf(users.length()));
        return answer;
    }

    private static JSONArray discussUsers(String kind, String target) throws Exception {
        boolean jp = JP.equals(kind);
        JSONArray users = new JSONArray();
        for (JSONObject row : ApiServer.store.where("feed_discuss", "target", target)) {
            JSONObject user = ApiServer.store.first("user", "id", row.optString("user_id"));
            JSONObject u = new JSONObject();
            u.put("id", row.optString("id"));
            u.put("guid", row.optString("gu_id"));
            u.put(jp ? "simple_id" : "speak_id", row.optString("post_id"));
            u.put("user_id", row.optString("user_id"));
            u.put("nick_name", user != null && user.has("nick_name") ? user.optString("nick_name") : row.optString("nick_name"));
            u.put("by_user_id", row.optString("by_user_id"));
            u.put("by_nick_name", row.optString("by_nick_name"));
            u.put(jp ? "txt_content" : "speak_comment_content", b64(row.optString("text")));
            u.put("is_nm", row.optString("is_nm"));
            u.put("by_is_nm", row.optString("by_is_nm"));
            u.put("addtime", row.optString("addtime"));
            u.put("speak_add_time", row.optString("addtime"));
            u.put("avatar", user == null ? "" : user.optString("avatar"));
            users.put(u);
        }
        return users;
    }

    /** 详情页的评论列表，每页十条，带上简聘或吐槽的发布时间 */
    private static Object discussPage(String kind, String id, ApiServer.Form f) throws Exception {
        JSONObject row = ApiServer.store.first(kind, "id", id);
        if (row == null) {
            return status("0", null);
        }
        JSONObject answer = status("1", null);
        answer.put(JP.equals(kind) ? "simple_time" : "speak_time", row.optString("add_time"));
        answer.put("list", page(discussUsers(kind, kind + id), f));
        return answer;
    }

    private static Object shareIndex(String kind, String id) throws Exception {
        JSONArray users = users("feed_share", kind + id);
        JSONObject answer = status("1", null);
        answer.put("ShareUser", users);
        answer.put("list", users);
        answer.put("shareCount", String.valueOf(ApiServer.store.where("feed_share", "target", kind + id).size()));
        return answer;
    }

    // ------------------------------------------------------------------ topics

    /**
     * The topics (types) of the work circle, in the user's own order once he has sorted them; with all, first the
     * entry "全部吐槽" (id 0, every topic) that the topic pickers move to the top or drop.
     */
    private static JSONObject topics(String userId, boolean all) throws Exception {
        List<JSONObject> types = ApiServer.store.table("speak_type");
        JSONObject order = ApiServer.store.first("speak_type_order", "user_id", userId);
        List<JSONObject> sorted = new ArrayList<>(types);
        if (order != null) {
            List<String> ids = new ArrayList<>();
            JSONArray a = order.getJSONArray("ids");
            for (int i = 0; i < a.length(); i++) {
                ids.add(a.getString(i));
            }
            sorted.sort((x, y) -> Integer.compare(rank(ids, x.optString("id")), rank(ids, y.optString("id"))));
        }
        JSONArray list = new JSONArray();
        if (all) {
            list.put(new JSONObject().put("id", "0").put("type_name", "全部吐槽").put("icon_url", "")
                    .put("coutSum", String.valueOf(ApiServer.store.table(ZC).size())));
        }
        for (JSONObject t : sorted) {
            JSONObject o = new JSONObject();
            o.put("id", t.optString("id"));
            o.put("type_name", t.optString("type_name"));
            o.put("icon_url", t.optString("icon_url"));
            o.put("coutSum", String.valueOf(ApiServer.store.where(ZC, "type", t.optString("id")).size()));
            list.put(o);
        }
        JSONObject answer = status("1", null);
        answer.put("list", list);
        return answer;
    }

    /** The server's own topic list (its admins keep it); written once when the store has none. */
    private static void seedTopics() {
        if (!ApiServer.store.table("speak_type").isEmpty()) {
            return;
        }
        try {
            for (String name : new String[]{"职场吐槽", "求职经验", "面试故事", "行业八卦"}) {
                ApiServer.store.insert("speak_type", new JSONObject().put("type_name", name).put("icon_url", ""));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int rank(List<String> ids, String id) {
        int i = ids.indexOf(id);
        return i < 0 ? Integer.MAX_VALUE : i;
    }

    /** json_list: the topic ids in the new order, joined by commas. */
    private static Object sortTopics(ApiServer.Form f) throws Exception {
        String userId = f.get("user_id");
        if (userId.isEmpty() || f.get("json_list").isEmpty()) {
            return status("0", null);
        }
        JSONArray ids = new JSONArray();
        for (String id : f.get("json_list").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.put(id.trim());
            }
        }
        JSONObject old = ApiServer.store.first("speak_type_order", "user_id", userId);
        if (old != null) {
            ApiServer.store.table("speak_type_order").remove(old);
        }
        ApiServer.store.insert("speak_type_order", new JSONObject().put("user_id", userId).put("ids", ids));
        return status("1", null);
    }

    // ------------------------------------------------------------------ visibility groups

    /** 用户的分组：id、名称，成员的 id 和昵称（逗号分开） */
    private static Object friendTypes(String userId) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject row : ApiServer.store.where(FRIEND_TYPES, "user_id", userId)) {
            list.put(new JSONObject().put("type_id", row.getString("id")).put("type_name", row.optString("type_name"))
                    .put("f_ids", row.optString("ids")).put("f_names", names(row.optString("ids"))));
        }
        return status("1", null).put("list", list);
    }

    /** 新建分组：type_name 名称，users_id 选的好友（逗号分开）；答它的 id 和成员的昵称 */
    private static Object addFriendType(ApiServer.Form f) throws Exception {
        if (f.get("user_id").isEmpty() || f.get("type_name").isEmpty()) {
            return status("0", null);
        }
        JSONObject row = ApiServer.store.insert(FRIEND_TYPES, new JSONObject().put("user_id", f.get("user_id"))
                .put("type_name", f.get("type_name")).put("ids", f.get("users_id")));
        return status("1", null).put("type_id", row.getString("id")).put("users_name", names(f.get("users_id")));
    }

    private static Object deleteFriendType(String userId, String typeId) throws Exception {
        JSONObject row = ApiServer.store.first(FRIEND_TYPES, "id", typeId);
        if (row == null || !userId.equals(row.optString("user_id"))) {
            return status("0", null);
        }
        ApiServer.store.table(FRIEND_TYPES).remove(row);
        return status("1", null);
    }

    /** 部分可见的吐槽能看的人（is_look），不给谁看的不能看的人（not_look） */
    private static Object lookers(ApiServer.Form f) throws Exception {
        JSONObject row = ApiServer.store.first(ZC, "id", f.get("speak_id"));
        JSONArray list = new JSONArray();
        String ids = row == null ? "" : "5".equals(row.optString("is_anoymous")) ? row.optString("not_look") : row.optString("is_look");
        for (String id : ids.split(",")) {
            JSONObject user = ApiServer.store.first("user", "id", id.trim());
            if (user != null) {
                list.put(new JSONObject().put("id", user.optString("id")).put("user_name", user.optString("mobile"))
                        .put("nick_name", user.optString("nick_name")).put("avatar", user.optString("avatar")));
            }
        }
        return status("1", null).put("list", list);
    }

    /** a、b 是不是好友：互相关注（follow 表，ChatActions 记下的） */
    private static boolean friends(String a, String b) {
        return PersonalActions.follows(a, b) && PersonalActions.follows(b, a);
    }

    /** 逗号分开的 ids 里有没有 id */
    private static boolean listed(String ids, String id) {
        return !ids.isEmpty() && Arrays.asList(ids.split(",")).contains(id);
    }

    /** 逗号分开的用户 id 的昵称，也以逗号分开 */
    private static String names(String ids) {
        List<String> names = new ArrayList<>();
        for (String id : ids.split(",")) {
            JSONObject user = ApiServer.store.first("user", "id", id.trim());
            if (user != null) {
                names.add(user.optString("nick_name"));
            }
        }
        return String.join(",", names);
    }

    // ------------------------------------------------------------------ anonymous identities

    /** 用户用过的匿名身份，最近用的在前 */
    static List<JSONObject> used(String userId) {
        List<JSONObject> rows = new ArrayList<>(ApiServer.store.where("anonymity", "user_id", userId));
        Collections.sort(rows, (a, b) -> Long.compare(b.optLong("used"), a.optLong("used")));
        return rows;
    }

    /** 用户用过的匿名身份的列表，最近用的在前，不含当前的（最近用的）那个：app 自己把当前身份放在列表前面 */
    private static Object anonymities(String userId) throws Exception {
        JSONArray list = new JSONArray();
        List<JSONObject> rows = used(userId);
        for (JSONObject row : rows.subList(Math.min(1, rows.size()), rows.size())) {
            list.put(new JSONObject().put("id", row.getString("id")).put("anonymityName", row.optString("name"))
                    .put("anonymityPostionName", row.optString("position")).put("anonymityPhoto", row.optString("photo")));
        }
        JSONObject answer = status("1", null);
        answer.put("list", list);
        return answer;
    }

    /** 删去用户自己的这些匿名身份（id 逗号分开）；用它发过的吐槽留着发时的那一份 */
    private static Object deleteAnonymities(ApiServer.Form f) throws Exception {
        List<String> ids = Arrays.asList(f.get("id").split(","));
        ApiServer.store.table("anonymity").removeIf(row -> f.get("user_id").equals(row.optString("user_id")) && ids.contains(row.optString("id")));
        return status("1", null);
    }

    /** 匿名发的（is_nm 1）：发的人当前的匿名身份（最近用的）的一份，否则 null */
    private static JSONObject anonymity(String userId, String isNm) throws Exception {
        List<JSONObject> rows = used(userId);
        return "1".equals(isNm) && !rows.isEmpty() ? new JSONObject(rows.get(0).toString()) : null;
    }

    /**
     * aid 是用过的身份就改用它；不是（"0"：登录和自定义匿名不记身份的 id）就用同名、同职位、同头像的那个，没有才新建；
     * 传了图片文件（is_default 1）就用上传后的地址
     */
    private static Object setAnonymity(ApiServer.Form f) throws Exception {
        String userId = f.get("user_id");
        if (userId.isEmpty() || f.get("name").isEmpty()) {
            return status("0", null);
        }
        String photo = f.get("photo").startsWith("/upload/") ? "http://main.example:" + ApiServer.PORT + f.get("photo") : f.get("photo");
        JSONObject row = ApiServer.store.first("anonymity", "id", f.get("aid"));
        if (row == null || !userId.equals(row.optString("user_id"))) {
            row = null;
            for (JSONObject own : ApiServer.store.where("anonymity", "user_id", userId)) {
                if (row == null && f.get("name").equals(own.optString("name")) && f.get("postionName").equals(own.optString("position"))
                        && photo.equals(own.optString("photo"))) {
                    row = own;
                }
            }
            if (row == null) {
                row = ApiServer.store.insert("anonymity", new JSONObject().put("user_id", userId));
            }
        }
        row.put("name", f.get("name")).put("position", f.get("postionName")).put("photo", photo).put("used", System.nanoTime());
        JSONObject answer = status("1", null);
        answer.put("id", row.getString("id"));
        answer.put("photo", photo);
        answer.put("info", "设置成功");
        return answer;
    }

    /** 系统推荐的匿名身份：用户们设过的身份，同名的只列一次 */
    private static Object offeredAnonymities() throws Exception {
        List<String> names = new ArrayList<>();
        JSONArray list = new JSONArray();
        for (JSONObject row : ApiServer.store.table("anonymity")) {
            if (!names.contains(row.optString("name"))) {
                names.add(row.optString("name"));
                list.put(new JSONObject().put("id", row.getString("id")).put("name", row.optString("name"))
                        .put("position", row.optString("position")).put("avatar", row.optString("photo")));
            }
        }
        JSONObject answer = status("1", null);
        answer.put("list", list);
        return answer;
    }

    // ------------------------------------------------------------------ media

    /** One picture (or the video) of a post, found by the post's guid; one at a time, as a post's pictures come in side by side. */
    private static synchronized Object upload(String kind, ApiServer.Form f) throws Exception {
        boolean jp = JP.equals(kind);
        JSONObject row = ApiServer.store.first(kind, "guid", f.get("gu_id"));
        // 动态和它的图片一起发出：图片先到时等一会儿它的动态（app 已收下动态的回答后再收到 3，就丢掉这张图）
        for (int waited = 0; row == null && waited < 50; waited++) {
            FeedActions.class.wait(100);
            row = ApiServer.store.first(kind, "guid", f.get("gu_id"));
        }
        JSONObject answer = new JSONObject();
        answer.put("sort", f.get("imgCount"));
        answer.put("gu_id", f.get("gu_id"));
        if (row == null) {
            // 3：动态本身还没传上来，稍后重传
            answer.put("status", "3");
            return answer;
        }
        if (f.get("path").isEmpty()) {
            answer.put("status", "1");
            return answer;
        }
        String path = f.get("path");
        if ("0".equals(f.get("media_type"))) {
            // 视频（media_type 0）：动态记作视频；文件名带上方向、时长和宽高，"x_r方向_d秒_宽_高.mp4"，如 GetUrlInfoUtils 所读
            row.put("media_type", "0");
            java.io.File file = ApiServer.uploaded(path);
            int dot = file.getName().lastIndexOf('.') < 0 ? file.getName().length() : file.getName().lastIndexOf('.');
            String name = file.getName().substring(0, dot) + "_r" + f.get("orientation") + "_d" + f.get("time") + "_" + f.get("width")
                    + "_" + f.get("height") + file.getName().substring(dot);
            path = file.renameTo(new java.io.File(file.getParentFile(), name)) ? "/upload/" + name : path;
            if (f.fields.containsKey("videoImg")) { // 首帧也存作视频名 .jpg，收藏详情按 CTools.getThumbImage1 取它
                java.nio.file.Files.copy(ApiServer.uploaded(f.get("videoImg")).toPath(), ApiServer.uploaded(path.replaceAll("\\.[^.]*$", ".jpg")).toPath());
            }
        }
        String url = "http://main.example:" + ApiServer.PORT + path;
        JSONObject photo = new JSONObject();
        photo.put("small_address", f.fields.containsKey("videoImg") ? "http://main.example:" + ApiServer.PORT + f.get("videoImg") : url);
        photo.put("big_address", url);
        photo.put("media_type", "0".equals(f.get("media_type")) ? "0" : "2");
        photo.put("sort", f.get("imgCount"));
        photo.put("media_address", path);
        // 同一张（sort 相同）重传时换掉先到的那张；新的一张按 sort 排进它的位置
        JSONArray photos = row.getJSONArray("photos");
        int at = photos.length();
        for (int i = 0; i < photos.length(); i++) {
            at = photos.getJSONObject(i).optString("sort").equals(f.get("imgCount")) ? i : at;
        }
        photos.put(at, photo);
        for (int i = at; i > 0 && photos.getJSONObject(i - 1).optInt("sort") > photo.optInt("sort"); i--) {
            photos.put(i, photos.get(i - 1));
            photos.put(i - 1, photo);
        }
        // 0：动态的图片都到了，ImgList 是它的全部图片；1：收下了，还有图片没到
        answer.put("status", photos.length() < row.optInt("imgCount") ? "1" : "0");
        answer.put("ImgList", photos);
        answer.put(jp ? "simple_id" : "speack_id", row.getString("id"));
        answer.put("add_time", row.optString("add_time"));
        answer.put("Url", url);
        return answer;
    }

    /** The publish menu shows the latest pictures of the work circle ("List") and of the quick job posts ("SimpleList"). */
    private static Object five() throws Exception {
        JSONObject answer = new JSONObject();
        answer.put("TemplateList", new JSONArray());
        answer.put("List", latestPhotos(ZC));
        answer.put("SimpleList", latestPhotos(JP));
        return answer;
    }

    private static JSONArray latestPhotos(String kind) throws Exception {
        List<JSONObject> rows = new ArrayList<>(ApiServer.store.table(kind));
        Collections.sort(rows, (a, b) -> Long.compare(b.optLong("seq"), a.optLong("seq")));
        JSONArray out = new JSONArray();
        for (JSONObject row : rows) {
            JSONArray photos = row.getJSONArray("photos");
            if (photos.length() > 0 && out.length() < 5) {
                out.put(photos.getJSONObject(0));
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ helpers

    /** 简聘和吐槽的 id 取自同一个序列，按 id 找出是哪一种 */
    private static String kindOf(String id) {
        return ApiServer.store.first(ZC, "id", id) != null ? ZC : JP;
    }

    /** The rows of the form's page ("page", from 1). */
    private static JSONArray page(JSONArray rows, ApiServer.Form f) throws Exception {
        int page = Math.max(1, parseInt(f.get("page"), 0));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.length(), page * PAGE_SIZE); i++) {
            out.put(rows.get(i));
        }
        return out;
    }

    /** An empty filter, or "0", takes every row. */
    private static boolean any(String filter) {
        return filter.isEmpty() || "0".equals(filter);
    }

    /** The industry filter also treats "1" (the top of the industry tree) as no filter. */
    private static boolean anyIndustry(String filter) {
        return any(filter) || "1".equals(filter);
    }
}
