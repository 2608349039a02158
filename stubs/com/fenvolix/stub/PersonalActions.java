/*
 * The personal centre's actions: profile (personal_info.ashx), favourites (collection_new.ashx),
 * privacy switches, wallet, payment password, bound accounts and real-name verification
 * (userInfo.ashx), red packets and payments (Bonus.ashx) and VIP (TeQuan.ashx). Part of the
 * stand-in for the app's server: it stores what the app posts and answers from what it stored.
 * Accounts are the rows of table "user" (id, mobile, ...). No payment service and no face check
 * exist here, so an order is never paid and a verification ticket never passes by itself.
 */
package com.fenvolix.stub;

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

final class PersonalActions {
    static final String COLL_TYPES = "collection_type";
    static final String COLLS = "collection";
    static final String WALLET_LOG = "wallet_log";
    static final String ORDERS = "pay_order";
    static final String BONUS = "bonus";
    static final String VERIFY = "verify_ticket";
    static final String FEEDBACK = "feedback";
    private static final int PAGE_SIZE = 10;
    /** The server's VIP catalogue: id, name, original price, price, days. */
    private static final String[][] VIP_TYPES = {
            {"1", "月度会员", "30.00", "25.00", "30"},
            {"2", "年度会员", "360.00", "198.00", "365"},
    };

    private PersonalActions() {
    }

    static void register() {
        ApiServer.on("personal_info", "userinfo", PersonalActions::userinfo);
        ApiServer.on("personal_info", "GetUserInfo", PersonalActions::getUserInfo);
        ApiServer.on("personal_info", "UpdateUserInfo", PersonalActions::updateUserInfo);
        ApiServer.on("personal_info", "callback", PersonalActions::feedback);

        ApiServer.on("collection_new", "GetTypeList", PersonalActions::typeList);
        ApiServer.on("collection_new", "AddType", PersonalActions::addType);
        ApiServer.on("collection_new", "updatetype", PersonalActions::updateType);
        ApiServer.on("collection_new", "deletetype", PersonalActions::deleteType);
        ApiServer.on("collection_new", "addcoll", PersonalActions::addColl);
        ApiServer.on("collection_new", "GetColl", PersonalActions::getColl);
        ApiServer.on("collection_new", "delColl", PersonalActions::delColl);
        ApiServer.on("collection_new", "collTo", PersonalActions::moveColl);

        for (String what : new String[]{"circle", "resume", "job"}) {
            ApiServer.on("userInfo", "get" + what, f -> getPrivacy(f, what));
            ApiServer.on("userInfo", "set" + what, f -> setPrivacy(f, what));
        }
        ApiServer.on("userInfo", "GetMsgSetting", PersonalActions::msgSetting);
        ApiServer.on("userInfo", "UpdateMsgSetting", PersonalActions::updateMsgSetting);
        ApiServer.on("userInfo", "GetUserMoney", PersonalActions::money);
        ApiServer.on("userInfo", "ExistsZFBandWXtoken", PersonalActions::boundAccounts);
        ApiServer.on("userInfo", "setPayPwd", PersonalActions::setPayPwd);
        ApiServer.on("userInfo", "VerifyPayPwd", PersonalActions::verifyPayPwd);
        ApiServer.on("userInfo", "GetVerifyToken", PersonalActions::verifyToken);
        ApiServer.on("userInfo", "GetStatus", PersonalActions::verifyStatus);

        ApiServer.on("Bonus", "GetWalletLog", PersonalActions::walletLog);
        ApiServer.on("Bonus", "GetParam", f -> order(f, f.get("money"), f.get("type")));
        ApiServer.on("Bonus", "CreatBonus", PersonalActions::createBonus);
        ApiServer.on("Bonus", "DrawMoneybyZFB", PersonalActions::draw);

        ApiServer.on("TeQuan", "GetTeQuanList", PersonalActions::vip);
        ApiServer.on("TeQuan", "GetParamZFB", f -> order(f, f.get("money"), f.get("type")));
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

    private static JSONObject status(String status, String info) throws Exception {
        return new JSONObject().put("status", status).put("info", info);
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

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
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
                .put("fs_count", ApiServer.store.where("follow", "fuser_id", id).size());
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
        JSONObject u = me(f);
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
                    .put("content", b64(c.optString("content")))
                    .put("url", pictures(c.optString("img_url")))
                    .put("img_url", pictures(c.optString("img_url"))));
        }
        return new JSONObject().put("status", "0").put("list", list);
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

    private static Object setPayPwd(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        if (f.get("pay_password").isEmpty()) {
            return status("1", "支付密码不能为空");
        }
        u.put("pay_password", f.get("pay_password"));
        return status("0", "设置成功");
    }

    private static Object verifyPayPwd(ApiServer.Form f) throws Exception {
        JSONObject u = me(f);
        if (u == null) {
            return noUser();
        }
        if (u.optString("pay_password").isEmpty()) {
            return status("2", "请先设置支付密码");
        }
        return u.optString("pay_password").equals(f.get("pay_password")) ? status("0", "验证成功")
                : status("1", "支付密码错误");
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
        if (u.optString("zfb_name").isEmpty()) {
            return status("1", "请先绑定支付宝");
        }
        double amount;
        try {
            amount = Double.parseDouble(f.get("amount"));
        } catch (NumberFormatException e) {
            return status("1", "金额错误");
        }
        if (amount <= 0 || amount > money(u)) {
            return status("1", "余额不足");
        }
        u.put("money", fmt(money(u) - amount));
        log(u, "-", amount, "提现", u.optString("zfb_name"), "4");
        return status("0", "提现申请已提交");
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
        return new JSONObject().put("status", 0).put("is_VIP", isVip ? 1 : 0)
                .put("str", isVip ? "" : "开通会员享受更多特权").put("str2", "")
                .put("vip_type", u.optString("vip_type")).put("b_time", u.optString("vip_begin")).put("e_time", end)
                .put("VIP_TypeList", types).put("TeQuanList", new JSONArray());
    }

    // ---------------------------------------------------------------- real-name verification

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
}
