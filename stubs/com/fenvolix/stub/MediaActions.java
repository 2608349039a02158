/*
 * Poster/card template and group-album actions of the replacement API server (part of the stand-in
 * for the app's server). ImageTemplate.ashx: template types and templates (the server's catalogue,
 * kept in the "poster_types", "poster_templates" and "poster_items" tables, seeded with a small
 * catalogue when empty), saved works ("poster_works"), share/save records. Group_album.ashx:
 * group albums with their photos, likes, comments and views ("albums", "album_photos",
 * "album_praises", "album_comments", "album_reads"). getmsg.ashx: the likes and comments on a user's
 * albums as album messages, with the time they were last read ("msg_read_times"); msgcount.ashx: how many
 * are not read yet; delmsg.ashx: the album messages each user deleted ("album_msg_hidden"). Answers are built from the stored rows in the JSON the app's parse code reads.
 */
package com.fenvolix.stub;

import static com.fenvolix.stub.ApiServer.b64;
import static com.fenvolix.stub.ApiServer.now;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class MediaActions {
    private static final String TP = "ImageTemplate";
    private static final String GA = "Group_album";
    private static final int PAGE_SIZE = 10;

    private MediaActions() {
    }

    static void register() {
        tp("GetTypeList", f -> ok().put("list", new JSONArray(ApiServer.store.table("poster_types"))));
        tp("GetImageTemplateList", MediaActions::templateList);
        tp("SearchTempList", f -> {
            JSONArray list = new JSONArray();
            for (JSONObject t : ApiServer.store.table("poster_templates")) {
                if (!f.get("keyword").isEmpty() && (t.optString("title").contains(f.get("keyword")) || t.optString("typename").contains(f.get("keyword")))) {
                    list.put(t);
                }
            }
            return ok().put("list", list);
        });
        tp("GetImageTemplateContentByID", f -> new JSONObject().put("list", templateContent(f.get("tid"))));
        tp("saveMyTemp", MediaActions::saveWork);
        tp("GetMyImageWorksList", MediaActions::myWorks);
        tp("GetImageMysaveContentByID", MediaActions::workContent);
        tp("delImgTemp", MediaActions::deleteWork);
        tp("saveImgShare", f -> {
            requireUser(f);
            ApiServer.store.insert("poster_records", new JSONObject().put("user_id", f.get("user_id"))
                    .put("tid", f.get("tid")).put("type", f.get("type")).put("add_time", now()));
            return ok().put("info", "记录成功");
        });
        tp("SetImg", MediaActions::shareImage);

        ApiServer.on(GA, "GetDefaltFolder", MediaActions::defaultFolder);
        ApiServer.on(GA, "AddPhoto", MediaActions::addAlbum);
        ApiServer.on(GA, "GetRecentlyAlbumList", MediaActions::albumList);
        ApiServer.on(GA, "GetAlbumInfo", MediaActions::albumInfo);
        ApiServer.on(GA, "AddAlbumBrowseCount", MediaActions::browse);
        ApiServer.on(GA, "ClickPraise", MediaActions::praise);
        ApiServer.on(GA, "AddComment", MediaActions::comment);
        ApiServer.on(GA, "DelComment", MediaActions::deleteComment);
        ApiServer.on(GA, "DeleteAlbum", MediaActions::deleteAlbum);
        ApiServer.on(GA, "discussuserlist", f -> detailList(f, "album_comments", "commentCount"));
        ApiServer.on(GA, "readuserlist", f -> detailList(f, "album_reads", "browseCount"));
        ApiServer.on(GA, "priseuserlist", f -> detailList(f, "album_praises", "praiseCount"));
        ApiServer.on(GA, "Top6discussuserlist", MediaActions::latestComments);

        ApiServer.on("getmsg", "getAlbumMsg", f -> ok().put("list", new JSONArray(page(albumMessages(f), f.get("page")))));
        ApiServer.on("getmsg", "getAlbumNewMsg", MediaActions::newAlbumMessages);
        ApiServer.on("getmsg", "updateReadTime", MediaActions::readTime);
        ApiServer.on("msgcount", "getAlbumMsgCount", MediaActions::newAlbumMessageCount);
        ApiServer.on("delmsg", "delAlbumMsg", MediaActions::hideAlbumMessages);
    }

    // ---------- posters and cards ----------

    /** An ImageTemplate action; the catalogue is (re)seeded first when its tables are empty. */
    private static void tp(String action, ApiServer.Action handler) {
        ApiServer.on(TP, action, f -> {
            seedCatalogue();
            return handler.handle(f);
        });
    }

    /** The server's template catalogue: two types, a poster and a two-sided card with their text and image slots. */
    private static synchronized void seedCatalogue() throws Exception {
        Store s = ApiServer.store;
        if (!s.table("poster_types").isEmpty()) {
            return;
        }
        s.insert("poster_types", new JSONObject().put("id", "1").put("name", "招聘"));
        s.insert("poster_types", new JSONObject().put("id", "2").put("name", "名片"));
        JSONObject poster = s.insert("poster_templates", template("招聘海报", "1", "招聘", "750", "1334", "1"));
        s.insert("poster_items", item(poster, "公司名称", "0", "60", "120", "600", "80", "0"));
        s.insert("poster_items", item(poster, "招聘职位", "0", "60", "260", "600", "80", "0"));
        s.insert("poster_items", item(poster, "公司图片", "1", "60", "400", "600", "400", "0"));
        JSONObject card = s.insert("poster_templates", template("商务名片", "2", "名片", "900", "540", "0"));
        s.insert("poster_items", item(card, "姓名", "0", "60", "80", "400", "70", "0"));
        s.insert("poster_items", item(card, "职位", "0", "60", "180", "400", "60", "0"));
        s.insert("poster_items", item(card, "电话", "0", "60", "80", "500", "60", "1"));
        for (JSONObject t : s.table("poster_templates")) {
            int w = t.getInt("template_width") / 5;
            int h = t.getInt("template_height") / 5;
            for (String key : new String[]{"image_url1", "image_url2", "back_imageurl1"}) {
                background(t.getString(key), w, h);
            }
        }
    }

    /** A template's background picture, kept as an uploaded file under the URL the template gives. */
    private static void background(String url, int w, int h) throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.dispose();
        javax.imageio.ImageIO.write(image, "png", ApiServer.uploaded(url));
    }

    private static JSONObject template(String title, String type, String typename, String w, String h, String tuijian) throws JSONException {
        return new JSONObject().put("title", title).put("type", type).put("typename", typename)
                .put("image_url1", "/upload/template_" + type + "_1.png").put("image_url2", "/upload/template_" + type + "_2.png")
                .put("back_imageurl1", "/upload/template_" + type + "_back.png").put("back_imageurl2", "/upload/template_" + type + "_back.png")
                .put("template_width", w).put("template_height", h).put("is_tuijian", tuijian).put("sort", "1")
                .put("price", "0").put("size", w + "x" + h).put("gongyi", "").put("timelimit", "").put("yinshuaRemark", "")
                .put("shouhouRemark", "").put("add_time", now());
    }

    private static JSONObject item(JSONObject template, String title, String txtType, String x, String y, String w, String h, String back) throws JSONException {
        return new JSONObject().put("tid", template.getString("id")).put("txt_title", title).put("txt_type", txtType)
                .put("txtcontent", "1".equals(txtType) ? "" : b64(title)).put("x_begin", x).put("y_begin", y)
                .put("img_width", w).put("img_height", h).put("txt_red", "0").put("txt_green", "0").put("txt_blue", "0")
                .put("txt_style", "0").put("txtFonts", "0").put("txtSize", "14").put("duiqi", "1").put("duiqi2", "0")
                .put("jianju", "0").put("jianju2", "0").put("is_back", back);
    }

    private static Object templateList(ApiServer.Form f) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        String type = f.get("type");
        String keyword = "null".equals(f.get("keyword")) ? "" : f.get("keyword");
        for (JSONObject t : ApiServer.store.table("poster_templates")) {
            boolean typeOk = type.isEmpty() || "0".equals(type) || type.equals(t.optString("type"));
            boolean keyOk = keyword.isEmpty() || t.optString("title").contains(keyword);
            // is_tuijian 0 lists the recommended (popular) templates, 1 the newest ones
            boolean listOk = !"0".equals(f.get("is_tuijian")) || "1".equals(t.optString("is_tuijian"));
            if (typeOk && keyOk && listOk) {
                found.add(t);
            }
        }
        if ("1".equals(f.get("is_tuijian"))) {
            java.util.Collections.reverse(found);
        }
        return ok().put("list", new JSONArray(page(found, f.get("page"))));
    }

    private static JSONArray templateContent(String tid) throws JSONException {
        JSONArray list = new JSONArray();
        JSONObject t = ApiServer.store.first("poster_templates", "id", tid);
        if (t == null) {
            return list;
        }
        for (JSONObject item : ApiServer.store.where("poster_items", "tid", tid)) {
            list.put(merge(t, item).put("id", t.getString("id")).put("tid", tid));
        }
        return list;
    }

    private static Object saveWork(ApiServer.Form f) throws Exception {
        requireUser(f);
        JSONObject t = ApiServer.store.first("poster_templates", "id", f.get("tid"));
        if (t == null) {
            return fail("模板不存在");
        }
        JSONArray content = new JSONArray(f.get("contentList"));
        for (int i = 0; i < content.length(); i++) {
            JSONObject c = content.getJSONObject(i);
            String file = c.optString("TempImg");
            if ("1".equals(c.optString("txt_type")) && f.fields.containsKey(file)) {
                // the image was uploaded as a file under that field name
                c.put("txtcontent", f.get(file));
                c.remove("TempImg");
            }
        }
        JSONObject work = ApiServer.store.first("poster_works", "id", f.get("mysaveid"));
        if (work == null || !work.optString("user_id").equals(f.get("user_id"))) {
            work = ApiServer.store.insert("poster_works", new JSONObject().put("user_id", f.get("user_id")));
        }
        work.put("img_temID", t.getString("id")).put("title", f.get("tempname")).put("type", f.get("type"))
                .put("typename", t.optString("typename")).put("bjImg", f.get("bjImg"))
                .put("img_url", f.get("bjImg").isEmpty() ? t.optString("image_url1") : f.get("bjImg"))
                .put("contentList", content.toString()).put("add_time", now());
        return ok().put("mysaveid", work.getString("id"));
    }

    private static Object myWorks(ApiServer.Form f) throws Exception {
        List<JSONObject> mine = new ArrayList<>(ApiServer.store.where("poster_works", "user_id", f.get("user_id")));
        java.util.Collections.reverse(mine);
        JSONArray list = new JSONArray();
        for (JSONObject w : page(mine, f.get("page"))) {
            list.put(new JSONObject().put("id", w.getString("id")).put("user_id", w.getString("user_id"))
                    .put("img_temID", w.optString("img_temID")).put("title", w.optString("title")).put("type", w.optString("type"))
                    .put("add_time", w.optString("add_time")).put("img_url", w.optString("img_url")).put("typename", w.optString("typename")));
        }
        return ok().put("list", list);
    }

    private static Object workContent(ApiServer.Form f) throws Exception {
        JSONArray list = new JSONArray();
        JSONObject w = ApiServer.store.first("poster_works", "id", f.get("mysaveid"));
        if (w != null) {
            JSONObject t = ApiServer.store.first("poster_templates", "id", w.optString("img_temID"));
            JSONArray content = new JSONArray(w.optString("contentList", "[]"));
            for (int i = 0; i < content.length(); i++) {
                JSONObject row = merge(t == null ? new JSONObject() : t, content.getJSONObject(i));
                row.put("id", w.getString("id")).put("tid", w.optString("img_temID")).put("title", w.optString("title"))
                        .put("back_imageurl1", t == null ? "" : t.optString("back_imageurl1"))
                        .put("back_imageurl2", t == null ? "" : t.optString("back_imageurl2"));
                list.put(row);
            }
        }
        return ok().put("list", list);
    }

    private static Object deleteWork(ApiServer.Form f) throws Exception {
        requireUser(f);
        int deleted = 0;
        for (String id : f.get("id").split(",")) {
            JSONObject w = ApiServer.store.first("poster_works", "id", id.trim());
            if (w != null && w.optString("user_id").equals(f.get("user_id"))) {
                ApiServer.store.table("poster_works").remove(w);
                deleted++;
            }
        }
        return deleted > 0 ? ok().put("info", "删除成功") : fail("没有可删除的作品");
    }

    private static Object shareImage(ApiServer.Form f) throws Exception {
        requireUser(f);
        JSONObject row = new JSONObject().put("user_id", f.get("user_id")).put("t_type", f.get("t_type"))
                .put("title", f.get("title")).put("tid", f.get("tid")).put("ImgJsonList", f.get("ImgJsonList"));
        JSONArray files = new JSONArray();
        for (String key : f.fields.keySet()) {
            if (f.get(key).startsWith("/upload/")) {
                files.put(f.get(key));
            }
        }
        ApiServer.store.insert("poster_shares", row.put("files", files));
        return ok().put("imageurl", files.length() > 0 ? files.getString(0) : "");
    }

    // ---------- group albums ----------

    private static Object defaultFolder(ApiServer.Form f) throws Exception {
        requireUser(f);
        JSONObject folder = ApiServer.store.first("album_folders", "group_id", f.get("group_id"));
        if (folder == null) {
            folder = ApiServer.store.insert("album_folders", new JSONObject().put("group_id", f.get("group_id")).put("name", "默认相册"));
        }
        return ok().put("folder_id", folder.getString("id"));
    }

    private static Object addAlbum(ApiServer.Form f) throws Exception {
        requireUser(f);
        List<String> photos = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            if (f.fields.containsKey("PhotoAddress" + i)) {
                photos.add(sized(f.get("PhotoAddress" + i)));
            }
        }
        if (photos.isEmpty() && f.get("remark").trim().isEmpty()) {
            return fail("请添加图片或文字");
        }
        JSONObject album = ApiServer.store.insert("albums", new JSONObject().put("group_id", f.get("group_id"))
                .put("folder_id", f.get("floder_id")).put("remark", f.get("remark")).put("address", f.get("address"))
                .put("longitude", f.get("longitude")).put("latitude", f.get("latitude")).put("created_user_id", f.get("user_id"))
                .put("user_name", f.get("username")).put("album_name", "").put("add_time", now()));
        for (String p : photos) {
            ApiServer.store.insert("album_photos", new JSONObject().put("album_id", album.getString("id"))
                    .put("folder_id", f.get("floder_id")).put("thumb_path", p).put("original_path", p));
        }
        return ok().put("info", "发布成功").put("album_id", album.getString("id"));
    }

    /** An album photo is kept under a name ending in _width_height, which the album list reads back. */
    private static String sized(String url) throws java.io.IOException {
        java.io.File file = ApiServer.uploaded(url);
        java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(file);
        if (image == null) {
            return url;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.') < 0 ? name.length() : name.lastIndexOf('.');
        String sizedName = name.substring(0, dot) + "_" + image.getWidth() + "_" + image.getHeight() + name.substring(dot);
        return file.renameTo(new java.io.File(file.getParentFile(), sizedName)) ? "/upload/" + sizedName : url;
    }

    private static JSONObject albumJson(JSONObject a, String userId) throws JSONException {
        String id = a.getString("id");
        JSONArray photos = new JSONArray();
        for (JSONObject p : ApiServer.store.where("album_photos", "album_id", id)) {
            photos.put(new JSONObject().put("fileId", p.getString("id")).put("foler_id", p.optString("folder_id"))
                    .put("folder_id", p.optString("folder_id")).put("album_id", id)
                    .put("thumb_path", p.optString("thumb_path")).put("original_path", p.optString("original_path")));
        }
        JSONArray praises = new JSONArray();
        boolean myPraise = false;
        for (JSONObject p : ApiServer.store.where("album_praises", "album_id", id)) {
            praises.put(poster(new JSONObject().put("created_user_id", p.optString("created_user_id"))
                    .put("created_nick_name", p.optString("created_nick_name")), p.optString("created_user_id"), "created_nick_name"));
            myPraise |= userId.equals(p.optString("created_user_id"));
        }
        JSONArray comments = new JSONArray();
        for (JSONObject c : ApiServer.store.where("album_comments", "album_id", id)) {
            comments.put(rowComment(c));
        }
        return poster(new JSONObject().put("user_name", a.optString("user_name")), a.optString("created_user_id"), "user_name")
                .put("albumnId", id).put("remark", b64(a.optString("remark")))
                .put("created_user_id", a.optString("created_user_id")).put("longitude", a.optString("longitude"))
                .put("latitude", a.optString("latitude")).put("address", a.optString("address"))
                .put("album_name", a.optString("album_name")).put("folder_id", a.optString("folder_id"))
                .put("floder_id", a.optString("folder_id")).put("photoNum", String.valueOf(photos.length()))
                .put("praiseCount", String.valueOf(praises.length())).put("commentCount", String.valueOf(comments.length()))
                .put("browseCount", String.valueOf(ApiServer.store.where("album_reads", "album_id", id).size()))
                .put("isAttent", "0").put("myPraise", myPraise ? "1" : "0").put("add_time", a.optString("add_time"))
                .put("is_del", mayDelete(a, userId) ? "1" : "0")
                .put("PhotoList", photos).put("PraiseList", praises).put("CommentList", comments);
    }

    private static JSONObject commentJson(JSONObject c) throws JSONException {
        JSONObject replied = ApiServer.store.first("user", "id", c.optString("replay_user_id"));
        String repliedName = replied == null || replied.optString("nick_name").isEmpty() ? c.optString("replay_nick_name") : replied.optString("nick_name");
        JSONObject json = poster(new JSONObject().put("created_nick_name", c.optString("created_nick_name")), c.optString("created_user_id"), "created_nick_name");
        return json.put("commentId", c.getString("id")).put("id", c.getString("id"))
                .put("album_id", c.optString("album_id")).put("created_user_id", c.optString("created_user_id"))
                .put("created_user_name", json.optString("created_nick_name"))
                .put("replay_user_id", c.optString("replay_user_id")).put("replay_nick_name", repliedName)
                .put("replay_user_name", repliedName).put("replay_comment_id", c.optString("replay_comment_id"))
                .put("comment_content", b64(c.optString("comment_content"))).put("add_time", c.optString("add_time"));
    }

    /** A comment in an album row's CommentList: the list reads replay_user_id "0" as no reply (the post's detail reads ""). */
    private static JSONObject rowComment(JSONObject c) throws JSONException {
        JSONObject json = commentJson(c);
        return json.optString("replay_user_id").isEmpty() ? json.put("replay_user_id", "0") : json;
    }

    /**
     * Puts on o the name (under nameKey: the user's nickname, else what o holds), picture, position and
     * company of the user who posted, liked, viewed or commented.
     */
    private static JSONObject poster(JSONObject o, String userId, String nameKey) throws JSONException {
        JSONObject u = ApiServer.store.first("user", "id", userId);
        if (u == null) {
            return o.put("avatar", "").put("company", "").put("position", "");
        }
        if (!u.optString("nick_name").isEmpty()) {
            o.put(nameKey, u.optString("nick_name"));
        }
        return o.put("avatar", u.optString("avatar")).put("company", u.optString("company")).put("position", u.optString("position"));
    }

    private static Object albumList(ApiServer.Form f) throws Exception {
        List<JSONObject> albums = new ArrayList<>(ApiServer.store.where("albums", "group_id", f.get("group_id")));
        java.util.Collections.reverse(albums);
        int photos = 0;
        JSONArray list = new JSONArray();
        for (JSONObject a : page(albums, f.get("page"))) {
            JSONObject json = albumJson(a, f.get("user_id"));
            photos += json.getJSONArray("PhotoList").length();
            list.put(json);
        }
        return ok().put("P_count", String.valueOf(photos)).put("list", list);
    }

    private static Object albumInfo(ApiServer.Form f) throws Exception {
        JSONObject a = ApiServer.store.first("albums", "id", f.get("album_id"));
        if (a == null) {
            return fail("说说已删除");
        }
        JSONObject json = albumJson(a, f.get("user_id"));
        JSONArray dis = new JSONArray();
        for (JSONObject c : ApiServer.store.where("album_comments", "album_id", a.getString("id"))) {
            dis.put(commentJson(c));
        }
        return json.put("disType", "1").put("otherList", json.getJSONArray("PraiseList").toString()).put("disList", dis.toString());
    }

    private static Object browse(ApiServer.Form f) throws Exception {
        requireUser(f);
        if (ApiServer.store.first("albums", "id", f.get("album_id")) == null) {
            return fail("说说已删除");
        }
        for (JSONObject r : ApiServer.store.where("album_reads", "album_id", f.get("album_id"))) {
            if (r.optString("user_id").equals(f.get("user_id"))) {
                r.put("read_time", now());
                return ok();
            }
        }
        ApiServer.store.insert("album_reads", new JSONObject().put("album_id", f.get("album_id")).put("user_id", f.get("user_id"))
                .put("user_name", f.get("username")).put("nick_name", f.get("username")).put("read_time", now()));
        return ok();
    }

    private static Object praise(ApiServer.Form f) throws Exception {
        requireUser(f);
        if (ApiServer.store.first("albums", "id", f.get("album_id")) == null) {
            return fail("说说已删除");
        }
        for (JSONObject p : ApiServer.store.where("album_praises", "album_id", f.get("album_id"))) {
            if (p.optString("created_user_id").equals(f.get("user_id"))) {
                ApiServer.store.table("album_praises").remove(p);
                return ok().put("info", "取消点赞成功！！");
            }
        }
        ApiServer.store.insert("album_praises", new JSONObject().put("album_id", f.get("album_id"))
                .put("created_user_id", f.get("user_id")).put("user_name", f.get("username"))
                .put("created_nick_name", f.get("username")).put("add_time", now()));
        return ok().put("info", "点赞成功！！");
    }

    private static Object comment(ApiServer.Form f) throws Exception {
        requireUser(f);
        if (ApiServer.store.first("albums", "id", f.get("album_id")) == null) {
            return fail("说说已删除");
        }
        if (f.get("commentContent").trim().isEmpty()) {
            return fail("评论内容不能为空");
        }
        JSONObject replyTo = ApiServer.store.first("album_comments", "id", f.get("Replay_commentID"));
        String time = now();
        JSONObject c = ApiServer.store.insert("album_comments", new JSONObject().put("album_id", f.get("album_id"))
                .put("created_user_id", f.get("user_id")).put("created_nick_name", f.get("username"))
                .put("comment_content", f.get("commentContent")).put("replay_comment_id", f.get("Replay_commentID"))
                .put("replay_user_id", f.get("replay_user_id"))
                .put("replay_nick_name", replyTo == null ? "" : replyTo.optString("created_nick_name")).put("add_time", time));
        return ok().put("info", "评论成功").put("comid", c.getString("id")).put("addtime", time);
    }

    private static Object deleteComment(ApiServer.Form f) throws Exception {
        requireUser(f);
        JSONObject c = ApiServer.store.first("album_comments", "id", f.get("comment_id"));
        if (c == null || !c.optString("album_id").equals(f.get("album_id"))) {
            return fail("评论不存在");
        }
        JSONObject a = ApiServer.store.first("albums", "id", f.get("album_id"));
        boolean mayDelete = f.get("user_id").equals(c.optString("created_user_id"))
                || (a != null && f.get("user_id").equals(a.optString("created_user_id")));
        if (!mayDelete) {
            return fail("无权删除");
        }
        ApiServer.store.table("album_comments").remove(c);
        return ok().put("info", "删除成功");
    }

    /** An album post may be deleted by its creator and by its group's owner. */
    private static boolean mayDelete(JSONObject a, String userId) {
        JSONObject g = ApiServer.store.first("groups", "id", a.optString("group_id"));
        return userId.equals(a.optString("created_user_id")) || (g != null && userId.equals(g.optString("user_id")));
    }

    private static Object deleteAlbum(ApiServer.Form f) throws Exception {
        requireUser(f);
        JSONObject a = ApiServer.store.first("albums", "id", f.get("album_id"));
        if (a == null) {
            return fail("说说已删除");
        }
        if (!mayDelete(a, f.get("user_id"))) {
            return fail("无权删除");
        }
        ApiServer.store.table("albums").remove(a);
        for (String t : new String[]{"album_photos", "album_praises", "album_comments", "album_reads"}) {
            ApiServer.store.table(t).removeAll(ApiServer.store.where(t, "album_id", f.get("album_id")));
        }
        return ok().put("info", "删除成功");
    }

    /** Comments, readers or likes of an album: {list:[{<count field>, otherList: "[...]"}]}. */
    private static Object detailList(ApiServer.Form f, String table, String countField) throws Exception {
        List<JSONObject> rows = ApiServer.store.where(table, "album_id", f.get("album_id"));
        JSONArray other = new JSONArray();
        int pos = 0;
        for (JSONObject r : page(rows, f.get("page"))) {
            JSONObject o = "album_comments".equals(table) ? commentJson(r) : "album_reads".equals(table)
                    ? poster(new JSONObject(r.toString()), r.optString("user_id"), "nick_name")
                    : poster(new JSONObject(r.toString()), r.optString("created_user_id"), "created_nick_name");
            o.put("pos", String.valueOf(pos++));
            other.put(o);
        }
        JSONObject first = new JSONObject().put(countField, String.valueOf(rows.size())).put("otherList", other.toString());
        return ok().put("list", new JSONArray().put(first));
    }

    /** An album's comment count and its latest six comments, after a comment is added or deleted. */
    private static Object latestComments(ApiServer.Form f) throws Exception {
        List<JSONObject> rows = ApiServer.store.where("album_comments", "album_id", f.get("album_id"));
        JSONArray six = new JSONArray();
        for (JSONObject c : rows.subList(Math.max(0, rows.size() - 6), rows.size())) {
            six.put(rowComment(c));
        }
        return ok().put("list", new JSONArray().put(new JSONObject().put("commentCount", String.valueOf(rows.size())).put("CommentList", six)));
    }

    // ---------- album messages ----------

    /**
     * The likes (set_type 1) and comments (set_type 0) others left on my albums in the group, newest first, as
     * QXC_XiaoXi_Bean reads them; dis_id is the like's or comment's id.
     */
    private static List<JSONObject> albumMessages(ApiServer.Form f) throws Exception {
        String me = f.get("user_id");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : ApiServer.store.where("albums", "group_id", f.get("group_id"))) {
            if (!me.equals(a.optString("created_user_id"))) {
                continue;
            }
            JSONArray photos = albumJson(a, me).getJSONArray("PhotoList");
            for (String table : new String[]{"album_praises", "album_comments"}) {
                for (JSONObject r : ApiServer.store.where(table, "album_id", a.getString("id"))) {
                    if (me.equals(r.optString("created_user_id")) || ApiServer.store.where("album_msg_hidden", "user_id", me)
                            .stream().anyMatch(h -> r.optString("id").equals(h.optString("msg_id")))) {
                        continue;
                    }
                    boolean comment = "album_comments".equals(table);
                    JSONObject user = ApiServer.store.first("user", "id", r.optString("created_user_id"));
                    rows.add(new JSONObject().put("album_id", a.getString("id")).put("dis_id", r.getString("id"))
                            .put("set_type", comment ? "0" : "1").put("created_user_id", r.optString("created_user_id"))
                            .put("created_user_name", r.optString("created_nick_name"))
                            .put("created_nick_name", user == null ? r.optString("created_nick_name") : user.optString("nick_name"))
                            .put("avatar", user == null ? "" : user.optString("avatar"))
                            .put("position", user == null ? "" : user.optString("position"))
                            .put("companName", user == null ? "" : user.optString("company"))
                            .put("comment_content", b64(r.optString("comment_content")))
                            .put("speak_reply", r.optString("replay_comment_id").isEmpty() ? "0" : "1")
                            .put("replay_comment_id", r.optString("replay_comment_id")).put("replay_user_id", r.optString("replay_user_id"))
                            .put("replay_user_name", r.optString("replay_nick_name")).put("replay_nick_name", r.optString("replay_nick_name"))
                            .put("content_type", photos.length() > 0 ? "2" : "1")
                            .put("speak_content", photos.length() > 0 ? photos.getJSONObject(0).optString("thumb_path") : b64(a.optString("remark")))
                            .put("add_time", r.optString("add_time")));
                }
            }
        }
        rows.sort((x, y) -> Integer.compare(y.optInt("dis_id"), x.optInt("dis_id")));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("Row", String.valueOf(i + 1));
        }
        return rows;
    }

    /**
     * Deletes album messages for the caller only: one like or comment (msg_id, its dis_id) or, with
     * msg_type 3, every like and comment others left on the caller's albums.
     */
    private static Object hideAlbumMessages(ApiServer.Form f) throws Exception {
        requireUser(f);
        List<String> ids = new ArrayList<>();
        if ("3".equals(f.get("msg_type"))) {
            for (JSONObject a : ApiServer.store.where("albums", "created_user_id", f.get("user_id"))) {
                for (String table : new String[]{"album_praises", "album_comments"}) {
                    ApiServer.store.where(table, "album_id", a.getString("id")).forEach(r -> ids.add(r.optString("id")));
                }
            }
        } else {
            ids.add(f.get("msg_id"));
        }
        for (String id : ids) {
            ApiServer.store.insert("album_msg_hidden", new JSONObject().put("user_id", f.get("user_id")).put("msg_id", id));
        }
        return ok().put("info", "删除成功");
    }

    /** The album messages since the user last read them (updateReadTime type 4): their count, the time to mark read, the list. */
    private static Object newAlbumMessages(ApiServer.Form f) throws Exception {
        JSONObject read = readTimeRow(f.get("user_id"), "4");
        String since = read == null ? "" : read.optString("readtime");
        JSONArray list = new JSONArray();
        for (JSONObject m : albumMessages(f)) {
            if (m.optString("add_time").compareTo(since) > 0) {
                list.put(m);
            }
        }
        return ok().put("msgcount", String.valueOf(list.length())).put("time", now()).put("list", list);
    }

    /** The album's poll: how many album messages getAlbumNewMsg would list, and the newest one's avatar. */
    private static Object newAlbumMessageCount(ApiServer.Form f) throws Exception {
        JSONArray list = ((JSONObject) newAlbumMessages(f)).getJSONArray("list");
        return ok().put("speak", String.valueOf(list.length())).put("con_avatar", list.length() == 0 ? "" : list.getJSONObject(0).optString("avatar"));
    }

    /** Marks a user's messages of a type (1: feed messages, 4: album messages) read up to readtime. */
    private static Object readTime(ApiServer.Form f) throws Exception {
        requireUser(f);
        JSONObject read = readTimeRow(f.get("user_id"), f.get("type"));
        if (read == null) {
            ApiServer.store.insert("msg_read_times", new JSONObject().put("user_id", f.get("user_id")).put("type", f.get("type"))
                    .put("readtime", f.get("readtime")));
        } else {
            read.put("readtime", f.get("readtime"));
        }
        return ok();
    }

    static JSONObject readTimeRow(String userId, String type) {
        for (JSONObject r : ApiServer.store.where("msg_read_times", "user_id", userId)) {
            if (type.equals(r.optString("type"))) {
                return r;
            }
        }
        return null;
    }

    // ---------- helpers ----------

    private static void requireUser(ApiServer.Form f) {
        if (f.get("user_id").isEmpty()) {
            throw new IllegalArgumentException("not signed in");
        }
    }

    private static List<JSONObject> page(List<JSONObject> rows, String page) {
        int p = 1;
        try {
            p = Math.max(1, Integer.parseInt(page.trim()));
        } catch (NumberFormatException e) {
            // no page: the first
        }
        int from = Math.min(rows.size(), (p - 1) * PAGE_SIZE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }

    private static JSONObject merge(JSONObject a, JSONObject b) throws JSONException {
        JSONObject m = new JSONObject(a.toString());
        for (Iterator<String> it = b.keys(); it.hasNext(); ) {
            String k = it.next();
            m.put(k, b.get(k));
        }
        return m;
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", "0");
    }

    private static JSONObject fail(String info) throws JSONException {
        return new JSONObject().put("status", "1").put("info", info);
    }
}
