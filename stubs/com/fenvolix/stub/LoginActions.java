/*
 * Login and registration actions of the replacement API server (login_reg.ashx, verify_code).
 * Part of the stand-in for the app's server. Accounts are the rows of table "user" (id, mobile, password,
 * nick_name, ...), which the other actions and the message server read; SMS codes live in "sms_codes".
 *
 * Protocol as the app speaks it (FenvoLixRequest): passwords arrive DES-encrypted (DES/CBC/PKCS5,
 * IV 1..8, key = first 8 hex digits of MD5("TMcms")); the server keeps the plain password, which the
 * message server's IM login compares too. verify_code answers the new code itself, as the app's screens expect ("-1" when
 * refused); NewReg must bring back the code issued for that phone, and updatePwd the live
 * password-reset code issued for the phone. Codes are random, expire after 10 minutes and are used once.
 */
package com.fenvolix.stub;

import static com.fenvolix.stub.ApiServer.parseInt;
import static com.fenvolix.stub.ApiServer.status;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class LoginActions {
    static final String USERS = "user";
    static final String CODES = "sms_codes";
    /** The latest app version, a setting of the server: its one row holds versionNum, title, remaek, android_appurl. */
    static final String VERSION = "app_version";
    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000;
    private static final int CODES_PER_DAY = 10;
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginActions() {
    }

    static void register() {
        ApiServer.on("login_reg", "Exists", LoginActions::exists);
        ApiServer.on("login_reg", "NewReg", LoginActions::newReg);
        ApiServer.on("login_reg", "login", LoginActions::login);
        ApiServer.on("login_reg", "Contrast", LoginActions::contrast);
        ApiServer.on("login_reg", "updatePwd", LoginActions::updatePwd);
        ApiServer.on("login_reg", "UpdatePaw", LoginActions::updatePaw);
        ApiServer.on("login_reg", "NewUpdateUser_1", LoginActions::updateBasic);
        ApiServer.on("login_reg", "NewUpdateUser_2", LoginActions::updateCareer);
        ApiServer.on("login_reg", "updateUser", LoginActions::updateUser);
        // the registration position picker (HangYeSelector type 328): the catalogue of getNearPosition
        ApiServer.on("area", "getUserPosition", ResumeActions::positions);
        ApiServer.on("login_reg", "ContrastVersionNum", LoginActions::contrastVersion);
        ApiServer.on("verify_code", "getCodenew", f -> issueCode(f.get("mobile"), "reg", false));
        // the app checks registration itself before asking (LoginActivity.toJianCe); registering resends its code
        // through this action too (Mobile_Verification_N), so a number without an account gets a registration code
        ApiServer.on("verify_code", "pwdCodenew",
                f -> issueCode(f.get("mobile"), user(f.get("mobile")) == null ? "reg" : "pwd", false));
        ApiServer.on("verify_code", "PaypwdCodenew", f -> issueCode(f.get("mobile"), "paypwd", true));
    }

    // ------------------------------------------------------------------ passwords

    /** The plain password from the app's DES text, or null when it doesn't decrypt. */
    static String decryptPassword(String encrypted) {
        try {
            String key = md5("TMcms").substring(0, 8);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DES"),
                    new IvParameterSpec(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static void setPassword(JSONObject user, String password) throws Exception {
        user.put("password", password);
    }

    private static boolean checkPassword(JSONObject user, String password) {
        return password != null && password.equals(user.optString("password"));
    }

    // ------------------------------------------------------------------ answers

    private static JSONObject user(String phone) {
        return ApiServer.store.first(USERS, "mobile", phone);
    }

    /** The login answer LoginActivity and HomeActivity parse. */
    private static JSONObject loginAnswer(JSONObject u) throws Exception {
        // the current anonymous identity: the one used last (GetMyAnonymityList leaves it out), none when never set
        List<JSONObject> used = FeedActions.used(u.optString("id"));
        JSONObject nm = used.isEmpty() ? new JSONObject() : used.get(0);
        JSONObject item = new JSONObject()
                .put("userid", u.optString("id"))
                .put("user_name", u.optString("user_name"))
                .put("nick_name", u.optString("nick_name"))
                .put("company", u.optString("company"))
                .put("position", u.optString("position"))
                .put("avatar", u.optString("avatar"))
                .put("sex", u.optString("sex"))
                .put("birthday", u.optString("birthday"))
                .put("workAddress", u.optString("workAddress"))
                .put("address", u.optString("address"))
                .put("wp_id", u.optString("wp_id"))
                .put("is_verify", u.optString("is_verify", "0"))
                .put("anonymityPhoto", nm.optString("photo"))
                .put("anonymityName", nm.optString("name"))
                .put("anonymityPostionName", nm.optString("position"));
        return status("1", "登录成功")
                .put("friendValidate", u.optString("friendValidate", "0"))
                .put("huatiValidate", u.optString("huatiValidate", "0"))
                .put("qiuzhiValidate", u.optString("qiuzhiValidate", "0"))
                .put("zhaopinValidate", u.optString("zhaopinValidate", "0"))
                .put("simpleValidate", u.optString("simpleValidate", "0"))
                .put("is_paypwd", u.optString("is_paypwd", "0"))
                .put("list", new JSONArray().put(item));
    }

    // ------------------------------------------------------------------ SMS codes

    /** A new random code for the phone; "-1" for a bad number, an unknown account (resets) or the daily limit. */
    private static synchronized Object issueCode(String mobile, String purpose, boolean mustExist) throws Exception {
        if (!mobile.matches("1\\d{10}") || (mustExist && user(mobile) == null)) {
            return "-1";
        }
        long now = System.currentTimeMillis();
        int today = 0;
        for (JSONObject row : ApiServer.store.where(CODES, "mobile", mobile)) {
            if (now - row.optLong("time") < 24L * 60 * 60 * 1000) {
                today++;
            }
        }
        if (today >= CODES_PER_DAY) {
            return "-1";
        }
        String code = String.format("%04d", RANDOM.nextInt(10_000));
        ApiServer.store.insert(CODES, new JSONObject().put("mobile", mobile).put("code", code)
                .put("purpose", purpose).put("time", now).put("used", false));
        return code;
    }

    /** Uses up the newest live code of this purpose; with a code given it must match it. */
    static synchronized boolean takeCode(String mobile, String purpose, String code) {
        List<JSONObject> rows = ApiServer.store.where(CODES, "mobile", mobile);
        for (int i = rows.size() - 1; i >= 0; i--) {
            JSONObject row = rows.get(i);
            if (!purpose.equals(row.optString("purpose"))) {
                continue;
            }
            boolean live = !row.optBoolean("used") && System.currentTimeMillis() - row.optLong("time") < CODE_LIFETIME_MS;
            if (!live || (code != null && !code.equals(row.optString("code")))) {
                return false;
            }
            try {
                row.put("used", true);
            } catch (Exception e) {
                return false;
            }
            return true;
        }
        return false;
    }

    // ------------------------------------------------------------------ actions

    /** "1": the number is free; "0": already registered. */
    private static Object exists(ApiServer.Form f) throws Exception {
        return user(f.get("username")) == null ? status("1", "可以注册") : status("0", "该手机号已注册");
    }

    private static Object newReg(ApiServer.Form f) throws Exception {
        String phone = f.get("telphone");
        String password = decryptPassword(f.get("password"));
        if (!phone.matches("1\\d{10}") || password == null || password.isEmpty()) {
            return status("2", "手机号或密码不正确");
        }
        synchronized (LoginActions.class) {
            if (user(phone) != null) {
                return status("2", "该手机号已注册");
            }
            if (!takeCode(phone, "reg", f.get("code"))) {
                return status("2", "验证码错误或已过期");
            }
            JSONObject u = new JSONObject().put("mobile", phone).put("user_name", phone).put("nick_name", f.get("nick_name"))
                    .put("device", f.get("remark")).put("is_verify", "0");
            setPassword(u, password);
            ApiServer.store.insert(USERS, u);
            return status("1", "注册成功").put("userid", u.optString("id"));
        }
    }

    private static Object login(ApiServer.Form f) throws Exception {
        JSONObject u = user(f.get("txtMobile"));
        if (u == null) {
            return status("0", "该账号未注册");
        }
        if (!checkPassword(u, decryptPassword(f.get("txtPassword")))) {
            return status("0", "账号或密码错误");
        }
        // The device of the last login: auto-login from another device is told "4".
        u.put("device", f.get("remark"));
        return loginAnswer(u);
    }

    /** Auto-login check: "4" when the account has since logged in on another device. */
    private static Object contrast(ApiServer.Form f) throws Exception {
        JSONObject u = ApiServer.store.first(USERS, "id", f.get("user_id"));
        if (u == null) {
            return status("0", "账号不存在");
        }
        if (!u.optString("device").equals(f.get("remark"))) {
            return status("4", "账号已在其它设备登录");
        }
        return status("1", "");
    }

    /** Forgot password: needs the live reset code issued for the phone. */
    private static Object updatePwd(ApiServer.Form f) throws Exception {
        JSONObject u = user(f.get("username"));
        String password = decryptPassword(f.get("password"));
        if (u == null) {
            return status("0", "该账号未注册");
        }
        if (password == null || password.isEmpty()) {
            return status("0", "密码不正确");
        }
        if (!takeCode(f.get("username"), "pwd", f.get("code"))) {
            return status("0", "验证码错误或已过期");
        }
        setPassword(u, password);
        return status("1", "密码修改成功");
    }

    private static Object updatePaw(ApiServer.Form f) throws Exception {
        JSONObject u = user(f.get("username"));
        if (u == null || !checkPassword(u, decryptPassword(f.get("oldPassword")))) {
            return status("0", "原密码错误");
        }
        String password = decryptPassword(f.get("password"));
        if (password == null || password.isEmpty()) {
            return status("0", "密码不正确");
        }
        setPassword(u, password);
        return status("1", "密码修改成功");
    }

    /** Profile step 1: nick name, birthday, sex and avatar. */
    private static Object updateBasic(ApiServer.Form f) throws Exception {
        JSONObject u = ApiServer.store.first(USERS, "id", f.get("user_id"));
        if (u == null) {
            return status("0", "账号不存在");
        }
        if (f.get("nick_name").isEmpty()) {
            return status("0", "请填写昵称");
        }
        u.put("nick_name", f.get("nick_name")).put("birthday", f.get("birthday")).put("sex", f.get("sex"));
        if (!f.get("PhotoAddress").isEmpty()) {
            u.put("avatar", f.get("PhotoAddress"));
        }
        return status("1", "保存成功").put("avatar", u.optString("avatar"));
    }

    /** Profile step 2: position, address and company. */
    private static Object updateCareer(ApiServer.Form f) throws Exception {
        JSONObject u = ApiServer.store.first(USERS, "id", f.get("user_id"));
        if (u == null) {
            return status("0", "账号不存在");
        }
        if (f.get("company").isEmpty() || f.get("profession").isEmpty()) {
            return status("0", "请填写公司和职位");
        }
        u.put("position", f.get("profession")).put("address", f.get("address")).put("company", f.get("company"));
        return status("1", "保存成功");
    }

    /** The older one-page profile form; "3" once the profile is complete. */
    private static Object updateUser(ApiServer.Form f) throws Exception {
        JSONObject u = ApiServer.store.first(USERS, "id", f.get("user_id"));
        if (u == null) {
            return status("0", "账号不存在");
        }
        if (!u.optString("company").isEmpty() && !u.optString("position").isEmpty()) {
            return status("3", "该账号已完善信息，请登录");
        }
        u.put("sex", f.get("sex")).put("birthday", f.get("birthday")).put("position", f.get("profession"))
                .put("workAddress", f.get("address")).put("company", f.get("company"));
        if (!f.get("PhotoAddress").isEmpty()) {
            u.put("avatar", f.get("PhotoAddress"));
        }
        return status("1", "保存成功");
    }

    /** The posted versionNum against the latest version kept: "1" when current (or none kept), else "2" with the news. */
    private static Object contrastVersion(ApiServer.Form f) throws Exception {
        List<JSONObject> kept = ApiServer.store.table(VERSION);
        if (kept.isEmpty() || parseInt(f.get("versionNum"), 0) >= kept.get(0).optInt("versionNum")) {
            return status("1", "已是最新版本");
        }
        JSONObject latest = kept.get(0);
        return status("2", "有新版本").put("title", latest.optString("title")).put("remaek", latest.optString("remaek"))
                .put("android_appurl", latest.optString("android_appurl"));
    }
}
