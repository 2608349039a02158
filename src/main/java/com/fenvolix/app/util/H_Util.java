/*
 * Static helpers around the signed-in user: account fields in the "user" preferences file; the
 * login flag, server addresses and UI flags in a second file; click throttling; Base64 and number
 * formatting; image files; page navigation; list-refresh broadcasts and dialogs. Every preference
 * read goes through app(), so it works without a caller context. Navigation builds Intents through
 * page(), which names target pages by class name, and launches most of them through start(), which
 * adds NEW_TASK for non-Activity contexts. The click timers, fxMode and context_hyzi are static
 * fields shared by every caller in the process.
 */
package com.fenvolix.app.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.brivazo.tt.config.UrlConstant;
import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyApplication;
import com.fenvolix.faxian.bean.FX_TongYong_Bean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 当前用户（"user" 偏好）、登录状态与常用跳转
 */
public class H_Util {

    /** 好友资料页（拉黑后随设置页一起关闭） */
    public static Context context_hyzi;
    /** 个人资料改变后需要重新加载 */
    public static boolean isGrInfoGB = false;

    /**
     * Account file holding the id, names, profile fields, anonymous identity, validation counters,
     * verification and pay flags, profile step, resume count and saved login JSON.
     */
    private static final String SP_USER = "user";
    /**
     * Kept separate from SP_USER, so removing user keys leaves the login flag, server addresses,
     * keyboard height and refresh flags untouched.
     */
    private static final String SP_APP = "com.fenvolix.app.activity";

    /**
     * Time of the last click that isFastClick accepted; rejected clicks do not move it.
     */
    private static long lastClickTime = 0;
    /**
     * Time of the previous single click for isDoubleClick, set back to 0 once a double click is
     * reported.
     */
    private static long lastDoubleClickTime = 0;
    private static int fxMode = 0;

    /**
     * Application context, so these helpers work from code that holds no Activity.
     */
    private static Context app() {
        return MyApplication.getContext();
    }

    private static SharedPreferences user() {
        return app().getSharedPreferences(SP_USER, Context.MODE_PRIVATE);
    }

    private static SharedPreferences appSp() {
        return app().getSharedPreferences(SP_APP, Context.MODE_PRIVATE);
    }

    /** 按类名打开页面（页面属于其它模块） */
    private static Intent page(Context context, String className) {
        // Targets a page by class name inside this app's package, so this class needs no import of
        // that page; a wrong name only fails when startActivity runs.
        return new Intent().setComponent(new ComponentName(context.getPackageName(), className));
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, and
        // without it Android throws at runtime.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ------------------------------------------------------------------ 当前用户

    public static String getUserId() {
        // Returns an empty string when no id was stored or after setUserId removed it.
        return user().getString("id", "");
    }

    public static String getUserName() {
        return user().getString("username", "");
    }

    public static String getPassWordd() {
        return user().getString("password", "");
    }

    public static String getNickName() {
        return user().getString("nick_name", "");
    }

    public static String getUserAvatar() {
        return user().getString("avatar", "");
    }

    public static String getUserCompany() {
        return user().getString("company", "");
    }

    public static String getUserPosition() {
        return user().getString("position", "");
    }

    public static String getUserWpID() {
        return user().getString("wp_id", "");
    }

    /**
     * Defaults to "0", not to an empty string, when no anonymous id is stored.
     */
    public static String getNM_ID() {
        return user().getString("nm_id", "0");
    }

    public static String getNM_Name() {
        return user().getString("nm_name", "");
    }

    public static String getNM_Avatar() {
        return user().getString("nm_avatar", "");
    }

    public static String getNM_Position() {
        return user().getString("nm_position", "");
    }

    public static String getNM_Company() {
        return user().getString("nm_company", "");
    }

    public static int getFriendValidate() {
        return user().getInt("friendValidate", 0);
    }

    public static int huatiValidate() {
        return user().getInt("huatiValidate", 0);
    }

    public static int qiuzhiValidate() {
        return user().getInt("qiuzhiValidate", 0);
    }

    public static int zhaopinValidate() {
        return user().getInt("zhaopinValidate", 0);
    }

    public static int jianpinValidate() {
        return user().getInt("jianpinValidate", 0);
    }

    /** 是否设置了支付密码："1" 已设置，"0" 未设置 */
    public static String isSetPay() {
        return user().getString("is_paypwd", "0");
    }

    /** 设备标识（登录时上报，用于判断是否在别的设备登录） */
    public static String getIMEI() {
        // ANDROID_ID is read again on every call, and a null from the platform becomes an empty
        // string.
        String id = android.provider.Settings.Secure.getString(app().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static boolean isMyself(String userId) {
        // True only when logged in and the ids match. A null id or a logged-out state gives false
        // even while a stale id is still stored.
        return userId != null && isLogin() && userId.equals(getUserId());
    }

    public static boolean isLogin() {
        // The login flag lives in SP_APP, not beside the user id, so a stored id alone does not
        // count as logged in.
        return appSp().getBoolean("islogin", false);
    }

    public static boolean setIsLogin(boolean isLogin) {
        // commit writes synchronously and returns whether the write succeeded, unlike the apply
        // calls most other setters use.
        return appSp().edit().putBoolean("islogin", isLogin).commit();
    }

    /** 退出时清除密码 */
    public static boolean setPassworld() {
        // Removes only the password key; the other account keys stay until their own remove
        // methods run.
        return user().edit().remove("password").commit();
    }

    public static boolean setUserName() {
        return user().edit().remove("username").commit();
    }

    public static boolean setUserId() {
        return user().edit().remove("id").commit();
    }

    public static String getLoginUserJSON() {
        return user().getString("login_json", "");
    }

    public static void saveLoginUserJSON(String json) {
        // apply writes in the background; getLoginUserJSON returns "" until something has been
        // saved.
        user().edit().putString("login_json", json).apply();
    }

    /**
     * 资料完善程度（登录时按 step 记录）：1 基本资料未填，2 职业资料未填，0 已完善
     */
    public static int isInfoWs() {
        // A missing step defaults to 3, which falls through to 0, so users with no recorded step
        // count as complete; any value other than 1 or 2 does the same.
        int step = user().getInt("step", 3);
        if (step == 1) return 1;
        if (step == 2) return 2;
        return 0;
    }

    /** 资料完善才返回 true，否则提示去完善 */
    public static boolean checkWanShanZiLiao(Context context) {
        int code = isInfoWs();
        if (code == 1 || code == 2) {
            showWanShanTips(context, code);
            return false;
        }
        return true;
    }

    /** 资料未完善的提示（同 CTools.noWszlTs）：1 基本资料，2 职业资料 */
    private static void showWanShanTips(final Context context, final int code) {
        // AlertDialog needs an Activity context to show. The positive button opens the
        // basic-profile page for code 1 and the career-info page for any other code.
        new android.app.AlertDialog.Builder(context)
                .setMessage(code == 1 ? "请先完善个人基本资料" : "请先完善职业信息（公司和职位）")
                .setNegativeButton("取消", null)
                .setPositiveButton("去完善", (dialog, which) -> context.startActivity(page(context,
                        code == 1 ? "com.fenvolix.app.activity.WSZiLiaoOActivity" : "com.fenvolix.app.activity.WSZLTActivity")))
                .show();
    }

    /** 是否已实名认证 */
    public static boolean isUserHadCertified() {
        // Only the exact string "1" counts as verified; a missing key reads as "0".
        return "1".equals(user().getString("is_verify", "0"));
    }

    /** 退出登录后认证状态复位 */
    public static void setIs_verify() {
        user().edit().putString("is_verify", "0").apply();
    }

    /** 认证通过 */
    public static void setIs_verifyHave() {
        // isUserHadCertified sees the new value at once, even though apply writes to disk later.
        user().edit().putString("is_verify", "1").apply();
    }

    public static boolean isVip() {
        // VIP state is kept per user in PreferenceUtils' file under the user id followed by
        // "isVip", such as "42isVip". Any non-zero value means VIP; with no user id the key is
        // just "isVip".
        return com.fenvolix.app.preference.PreferenceUtils.getInt(getUserId() + "isVip", 0) != 0;
    }

    public static int getResumeCount() {
        return user().getInt("resume_count", 0);
    }

    public static void setResumeCount(int count) {
        user().edit().putInt("resume_count", count).apply();
    }

    public static int getSoftKeyBordHeight() {
        // Falls back to 260 dp converted to pixels until a measured keyboard height has been
        // saved.
        return appSp().getInt("soft_keybord_height", DimensionHelper.dip2px(260));
    }

    public static void setSoftKeyBordHeight(int height) {
        appSp().edit().putInt("soft_keybord_height", height).apply();
    }

    // ------------------------------------------------------------------ 服务器地址

    /** 读出保存的服务器地址（GR_XiuGaiIP_Activity 修改） */
    public static void getAllIP() {
        SharedPreferences sp = appSp();
        // An empty ip_api means no override was saved, so the built-in addresses stay.
        String api = sp.getString("ip_api", "");
        if (!api.isEmpty()) {
            Contentbean.API_URL = api;
            // Each remaining key falls back to the current value when absent, so a partial save
            // changes only what was stored.
            Contentbean.File_URL_ = sp.getString("ip_file", Contentbean.File_URL_);
            // Rebuilt from File_URL_ with a trailing slash so the two fields stay in step.
            Contentbean.File_URL = Contentbean.File_URL_ + "/";
            Contentbean.HTML5_URL = sp.getString("ip_html5", Contentbean.HTML5_URL);
            UrlConstant.ACCESS_MSG_ADDRESS = sp.getString("ip_msg", UrlConstant.ACCESS_MSG_ADDRESS);
        }
    }

    public static void setAllIP(String api, String file, String html5, String msg) {
        appSp().edit().putString("ip_api", api).putString("ip_file", file)
                .putString("ip_html5", html5).putString("ip_msg", msg).apply();
        // apply updates the in-memory preferences at once, so getAllIP reads the new values back
        // and copies them into the static URL fields immediately. An empty api makes getAllIP skip
        // all four.
        getAllIP();
    }

    // ------------------------------------------------------------------ 登录检查与跳转

    public static void jumpToLogin(Activity activity) {
        // An Activity can start pages directly, so no NEW_TASK flag is added here.
        activity.startActivity(page(activity, "com.fenvolix.app.activity.LoginActivity"));
    }

    /** 已登录返回 true；未登录则打开登录页并返回 false */
    public static boolean isLoginWithJump(Activity activity) {
        if (isLogin()) {
            return true;
        }
        jumpToLogin(activity);
        return false;
    }

    /** 防止重复点击：500ms 内的第二次点击返回 true */
    public static boolean isFastClick() {
        return isFastClick(500);
    }

    public static boolean isFastClick(int millis) {
        long now = System.currentTimeMillis();
        // With 500 ms, clicks at 0, 300 and 600 ms give false, true, false, because the rejected
        // click at 300 does not reset the timer. The very first call always gives false since
        // lastClickTime starts at 0.
        if (now - lastClickTime < millis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** 双击：与上一次点击间隔不到 300ms 时返回 true */
    public static boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        boolean isDouble = now - lastDoubleClickTime < 300;
        // The reset to 0 after a double click makes a third quick click start a new pair, so
        // clicks at 0, 200 and 350 ms give false, true, false.
        lastDoubleClickTime = isDouble ? 0 : now;
        return isDouble;
    }

    // ------------------------------------------------------------------ 文本与日志

    public static String Base64Encode(String text) {
        if (text == null) return "";
        // NO_WRAP keeps the output on one line, with no line breaks inserted.
        return android.util.Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }

    /** 解码失败（不是 Base64）时原样返回 */
    public static String Base64Decode(String text) {
        if (text == null || text.isEmpty()) return "";
        try {
            // DEFAULT also accepts wrapped input. Bad Base64 makes decode throw
            // IllegalArgumentException, and the text comes back unchanged; plain text that happens
            // to be valid Base64 is decoded as well.
            return new String(android.util.Base64.decode(text, android.util.Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    public static void ToastShort(String text) {
        ToastHelper.show(text);
    }

    public static void Log_i(String msg) {
        LogHelper.i(msg);
    }

    /** "8000" -> "8k"，不是数字时原样返回 */
    public static String numberStringConvertToKiloString(String number) {
        try {
            // A null number throws inside the try and is returned as null. Surrounding spaces are
            // removed before parsing, and values under 1000 come back trimmed.
            double value = Double.parseDouble(number.trim());
            if (value < 1000) {
                return number.trim();
            }
            double k = value / 1000;
            // Whole thousands drop the decimals, so 8000 gives "8k". Other values keep one decimal
            // through String.format in the default locale, so 8500 gives "8.5k" and 12345 gives
            // "12.3k".
            return (k == Math.floor(k) ? String.valueOf((long) k) : String.format("%.1f", k)) + "k";
        } catch (Exception e) {
            return number;
        }
    }

    /** 输入框过滤表情等特殊字符 */
    public static void setEtFilter(EditText editText) {
        // The pattern is built on each call and captured by the filter below.
        final Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // If any part of the inserted text matches, returning "" drops the whole
                // insertion; returning null keeps it as typed.
                if (emoji.matcher(source).find()) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces any filters already on the field, such as a length limit.
        editText.setFilters(new InputFilter[]{filter});
    }

    public static int px2dip(float px) {
        return DimensionHelper.px2dip(px);
    }

    public static int rgb2Int(int[] rgb) {
        // rgb must hold at least three values: red, green and blue, each from 0 to 255. Alpha is
        // fixed at 255.
        return Color.rgb(rgb[0], rgb[1], rgb[2]);
    }

    public static int[] int2Rgb(int color) {
        // Alpha is dropped; for example, 0xFF3399FF gives {51, 153, 255}.
        return new int[]{Color.red(color), Color.green(color), Color.blue(color)};
    }

    // ------------------------------------------------------------------ 刷新标记

    public static void set_is_ms_onresume_refresh() {
        // The flag stays true until clear_is_ms_onresume_refresh runs, so every reader in between
        // sees it set.
        appSp().edit().putBoolean("ms_onresume_refresh", true).apply();
    }

    public static boolean is_ms_onresume_refresh() {
        return appSp().getBoolean("ms_onresume_refresh", false);
    }

    public static void clear_is_ms_onresume_refresh() {
        appSp().edit().putBoolean("ms_onresume_refresh", false).apply();
    }

    /**
     * Separate flag with its own key, set and cleared independently of the one above.
     */
    public static void set_is_ms_onresume_refresh_qz() {
        appSp().edit().putBoolean("ms_onresume_refresh_qz", true).apply();
    }

    public static void clear_is_ms_onresume_refresh_qz() {
        appSp().edit().putBoolean("ms_onresume_refresh_qz", false).apply();
    }

    /** 分享方式：1 分享到工作圈，2 分享到简聘 */
    public static void setFX_Mode(int mode) {
        fxMode = mode;
    }

    public static void setFcontext(Context context) {
        // Holds the Context in a static field until resetFcontext sets it back to null.
        context_hyzi = context;
    }

    public static void resetFcontext() {
        context_hyzi = null;
    }

    // ------------------------------------------------------------------ 文件与图片

    /** 应用文件目录（以 / 结尾） */
    public static String getFilePath() {
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files dir is used instead. The trailing slash lets callers append a file name directly.
        File dir = app().getExternalFilesDir(null);
        if (dir == null) dir = app().getFilesDir();
        dir.mkdirs();
        return dir.getPath() + "/";
    }

    public static String getCacheFilePath() {
        // mkdirs runs on every call, so the folder exists again even after the cache was cleared.
        File dir = new File(app().getCacheDir(), "image");
        dir.mkdirs();
        return dir.getPath() + "/";
    }

    public static String getCacheMapPath() {
        File dir = new File(app().getCacheDir(), "map");
        dir.mkdirs();
        return dir.getPath() + "/";
    }

    /** 缩略图缓存目录（存储卡下的相对目录，ImageLoader 用） */
    public static String getCachFilePathThumb() {
        return "fenvolix/thumb";
    }

    /** 唯一文件名，end 为扩展名（如 ".jpg"） */
    public static String getFileName(String end) {
        // Millisecond time, an underscore, the first 8 characters of a random UUID and the
        // extension, so two names made in the same millisecond still differ with high probability.
        return System.currentTimeMillis() + "_" + UUID.randomUUID().toString().substring(0, 8) + end;
    }

    /** 保存为 jpg，返回路径 */
    public static String saveBitmap(Bitmap bitmap) {
        String path = getCacheFilePath() + getFileName(".jpg");
        // try-with-resources closes the stream even when compress fails.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // The path is returned even if writing failed, so the file may be missing or partial.
            LogHelper.e("H_Util", "saveBitmap " + e);
        }
        return path;
    }

    /** 按宽度采样读取图片 */
    public static Bitmap getCompressImage(String path, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The real decode below reuses the same options with the computed sample size.
        options.inSampleSize = sampleSize(options.outWidth, width);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap getCompressImage(Context context, Uri uri, int width) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The stream is opened twice because the bounds pass consumes the first one.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = sampleSize(options.outWidth, width);
            options.inJustDecodeBounds = false;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            // Any failure, including a Uri with no readable target, returns null.
            return null;
        }
    }

    private static int sampleSize(int outWidth, int width) {
        int sample = 1;
        // Doubles the sample while the result would still be at least width wide. For outWidth
        // 1600 and width 200 it goes 1, 2, 4, 8 and stops because 1600 / 16 = 100 is below 200, so
        // the bitmap decodes 200 wide. A width of 0 or less, or an unknown outWidth of -1, keeps
        // 1.
        while (width > 0 && outWidth / (sample * 2) >= width) {
            sample *= 2;
        }
        return sample;
    }

    /** 缩略图（宽不超过 200px） */
    public static Bitmap getSuoLueTu(String path) {
        return getCompressImage(path, 200);
    }

    // ------------------------------------------------------------------ 页面跳转

    /** 拍照，返回照片保存的路径 */
    public static String gotoYuanShengZhaoXiang(Activity activity, int requestCode) {
        // The camera app is asked to write to this path; the caller must keep the returned string
        // to find the photo after the result arrives.
        String path = getFilePath() + getFileName(".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        activity.startActivityForResult(intent, requestCode);
        return path;
    }

    /** 选一张图片，结果在 "img_url" 中 */
    public static void gotoXuanZeZhaoPian_qun1(Activity activity, String curUrl, int requestCode) {
        Intent intent = page(activity, "com.brivazo.tt.ui.activity.FirstImageGridActivity");
        intent.putExtra("from", 1);
        intent.putExtra("number", 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /** 位置选择 */
    public static void gotoHuoQuWeiZhi(Activity activity, String areaName, int requestCode) {
        Intent intent = page(activity, "com.fenvolix.app.activity.LocationActivity");
        intent.putExtra("location_area_name", areaName);
        activity.startActivityForResult(intent, requestCode);
    }

    /** 位置选择，可选“不显示位置” */
    public static void gotoHuoQuWeiZhi_0(Activity activity, String areaName, int requestCode) {
        Intent intent = page(activity, "com.fenvolix.app.activity.LocationActivity");
        intent.putExtra("location_area_name", areaName);
        // show_no_show is the only difference from gotoHuoQuWeiZhi.
        intent.putExtra("show_no_show", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /** 浏览图片 */
    public static void gotoLiuLanTuPian(Context context, int position, List<String> urls) {
        Intent intent = page(context, "com.fenvolix.app.activity.ImagePagerActivity");
        // The list is copied into an ArrayList because the extra needs that type; a null urls list
        // throws here.
        intent.putStringArrayListExtra("image_urls", new ArrayList<>(urls));
        intent.putExtra("image_index", position);
        start(context, intent);
    }

    /** 好友资料 */
    public static void gotoGeRenZiLiao(Context context, String userId, String nickName) {
        Intent intent = page(context, "com.fenvolix.chat.activity.HaoYouZiLiaoActivity");
        intent.putExtra("user_id", userId);
        intent.putExtra("nick_name", nickName);
        start(context, intent);
    }

    public static void gotoGeRenZiLiao(Context context, String userId, String nickName, String markName,
                                       String avatar, String company, String position) {
        Intent intent = page(context, "com.fenvolix.chat.activity.HaoYouZiLiaoActivity");
        intent.putExtra("user_id", userId);
        intent.putExtra("nick_name", nickName);
        intent.putExtra("mark_name", markName);
        intent.putExtra("avatar", avatar);
        intent.putExtra("company", company);
        intent.putExtra("position", position);
        start(context, intent);
    }

    /** 附近的人资料页 */
    public static void gotoGeRenZiLiao1(Context context, String userId, String nickName) {
        Intent intent = page(context, "com.fenvolix.chat.activity.HaoYouZiLiaoActivity_fj");
        intent.putExtra("user_id", userId);
        intent.putExtra("nick_name", nickName);
        start(context, intent);
    }

    /** 好友资料，先带上已知的资料显示（is_before） */
    public static void gotoGeRenZiLiaoBefor(Context context, String userId, String nickName, String markName,
                                            String avatar, String company, String position) {
        // Delegates with is_before set to true.
        gotoGeRenZiLiaoBefor(context, userId, nickName, markName, avatar, company, position, true);
    }

    public static void gotoGeRenZiLiaoBefor(Context context, String userId, String nickName, String markName,
                                            String avatar, String company, String position, boolean isBefore) {
        Intent intent = page(context, "com.fenvolix.chat.activity.HaoYouZiLiaoActivity");
        intent.putExtra("user_id", userId);
        intent.putExtra("nick_name", nickName);
        intent.putExtra("mark_name", markName);
        intent.putExtra("avatar", avatar);
        intent.putExtra("company", company);
        intent.putExtra("position", position);
        intent.putExtra("is_before", isBefore);
        start(context, intent);
    }

    /** 好友设置 */
    public static void gotoHaoYouSheZhi(Activity activity, Serializable model, boolean isNeedDel) {
        Intent intent = page(activity, "com.fenvolix.chat.activity.HY_SheZhi_Activity");
        // model travels in the Intent, so it must be Serializable.
        intent.putExtra("model", model);
        intent.putExtra("isNeedDel", isNeedDel);
        activity.startActivity(intent);
    }

    /** 个人工作圈主页 */
    public static void gotoGeRenZhuYe(Context context, String userId, String nickName) {
        Intent intent = page(context, "com.fenvolix.faxian.activity.GongZuoQuan_WoDe_Activity");
        intent.putExtra("user_id", userId);
        intent.putExtra("nick_name", nickName);
        start(context, intent);
    }

    /** 个人简聘主页 */
    public static void gotoGeRenJianPinZhuYe(Context context, String userId, String nickName) {
        Intent intent = page(context, "com.fenvolix.faxian.activity.JianPin_WoDe_Activity");
        intent.putExtra("user_id", userId);
        intent.putExtra("nick_name", nickName);
        start(context, intent);
    }

    /** 举报（type 为举报类别，id 为被举报内容） */
    public static void gotoJuBao_GZQ(Context context, int type, String id) {
        // The same report page receives sid here and url in gotoJuBao_LJ, depending on what is
        // reported.
        Intent intent = page(context, "com.fenvolix.faxian.activity.JubaoActivity");
        intent.putExtra("type", type);
        intent.putExtra("sid", id);
        start(context, intent);
    }

    /** 举报链接 */
    public static void gotoJuBao_LJ(Context context, int type, String url) {
        Intent intent = page(context, "com.fenvolix.faxian.activity.JubaoActivity");
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        start(context, intent);
    }

    /** 收藏：选择收藏分类 */
    public static void gotoShouCang(Context context, Serializable bean) {
        Intent intent = page(context, "com.fenvolix.faxian.activity.ShouCangListActivity");
        intent.putExtra("bean", bean);
        start(context, intent);
    }

    /** 发布话题（从 Activity 打开时等它的结果 10086，工作圈据此重新载入） */
    public static void gotoFaBuShuoShuo(Context context) {
        Intent intent = page(context, "com.fenvolix.faxian.activity.GZQ_FB_FX_ShuoShuo");
        intent.putExtra("fb_fx_type", 0);
        // Only an Activity can receive the 10086 result; other contexts just open the page.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 10086);
        } else {
            start(context, intent);
        }
    }

    /** 从发布弹窗发布话题（带动画） */
    public static void gotoFaBuShuoShuo1(Context context) {
        Intent intent = page(context, "com.fenvolix.faxian.activity.GZQ_FB_FX_ShuoShuo");
        intent.putExtra("fb_fx_type", 0);
        intent.putExtra("isanimation", true);
        start(context, intent);
    }

    /** 分享到工作圈 */
    public static void gotoFX_GZQ(Context context, int type, FX_TongYong_Bean bean, String nickName, String userId, String userIds) {
        Intent intent = page(context, "com.fenvolix.faxian.activity.GZQ_FB_FX_ShuoShuo");
        // The share methods send fb_fx_type 1 and the posting methods send 0; the jianPin extra is
        // what separates the JianPin targets from the work-circle ones.
        intent.putExtra("fb_fx_type", 1);
        intent.putExtra("title", nickName);
        intent.putExtra("uer_id", userId);
        intent.putExtra("user_ids", userIds);
        intent.putExtra("bean", bean);
        start(context, intent);
    }

    /** 分享到简聘 */
    public static void gotoFX_JP(Context context, int type, FX_TongYong_Bean bean, String nickName, String userId, String userIds) {
        Intent intent = page(context, "com.fenvolix.faxian.activity.GZQ_FB_FX_ShuoShuo");
        intent.putExtra("fb_fx_type", 1);
        intent.putExtra("title", nickName);
        intent.putExtra("uer_id", userId);
        intent.putExtra("user_ids", userIds);
        intent.putExtra("bean", bean);
        intent.putExtra("jianPin", true);
        start(context, intent);
    }

    /** 把图片（海报等）分享到工作圈 */
    public static void gotoFX_GZQ(Context context, String imagePath) {
        Intent intent = page(context, "com.fenvolix.faxian.activity.GZQ_FB_FX_ShuoShuo");
        intent.putExtra("fb_fx_type", 0);
        intent.putExtra("imgForPost", imagePath);
        start(context, intent);
    }

    /** 把图片（海报等）发布到简聘 */
    public static void gotoFX_JIANPIN(Context context, String imagePath) {
        Intent intent = page(context, "com.fenvolix.faxian.activity.GZQ_FB_FX_ShuoShuo");
        intent.putExtra("fb_fx_type", 0);
        intent.putExtra("imgForPost", imagePath);
        intent.putExtra("jianPin", true);
        start(context, intent);
    }

    /** 播放刚录好的视频（发布页预览，不显示菜单） */
    public static void gotoBoFangShiPing_WithNoPop_FB(Context context, String path) {
        Intent intent = page(context, "com.fenvolix.app.activity.PlayMovieActivity");
        intent.putExtra("path", path);
        intent.putExtra("need_long_click", false);
        start(context, intent);
    }

    /** 求职/招聘详情（type 1 求职，2 招聘），url 中带 id */
    public static void gotoQZ_ZP_Detail(Context context, String url, int type) {
        // For "...?id=12" the query gives "12". Without an id parameter, the text after the last
        // '=' is used; with no '=' at all, lastIndexOf is -1, so the whole url becomes the id.
        String id = Uri.parse(url).getQueryParameter("id");
        if (id == null) {
            id = url.substring(url.lastIndexOf('=') + 1);
        }
        // Any type other than 1 opens the hiring page.
        Intent intent = page(context, type == 1 ? "com.fenvolix.mianshi.activity.QiuZhiDetailActivity_W"
                : "com.fenvolix.mianshi.activity.ZhaoPinDetailActivity_W");
        intent.putExtra("game_id", id);
        start(context, intent);
    }

    /** 求职/招聘详情（type 1 求职，2 招聘） */
    public static void gotoQZ_ZP_NewPage(Context context, String resumeId, String userId, int type) {
        Intent intent = page(context, type == 1 ? "com.fenvolix.mianshi.activity.QiuZhiDetailActivity_W"
                : "com.fenvolix.mianshi.activity.ZhaoPinDetailActivity_W");
        intent.putExtra("game_id", resumeId);
        intent.putExtra("user_id", userId);
        start(context, intent);
    }

    /** 话题详情 */
    public static void gotoGongZuoQuanDetailActivity(Context context, String id) {
        Intent intent = page(context, "com.fenvolix.faxian.activity.GongZuoQuanDetailActivity");
        intent.putExtra("id", id);
        start(context, intent);
    }

    /** 从消息打开话题详情，定位到被回复的评论 */
    public static void gotoGongZuoQuanDetailActivity(Context context, String id, String xiaoxiType, String xiaoxiId,
                                                     String replayUserId, String replayUserName, String replayNickName,
                                                     String replayCompany, String replayPosition, String replayAvatar,
                                                     String guId, String replayIsNm) {
        Intent intent = page(context, "com.fenvolix.faxian.activity.GongZuoQuanDetailActivity");
        // Both detail pages take the same extras, so one helper writes them, and isPingLun is
        // always true on this path.
        putDetailExtras(intent, id, guId, xiaoxiId, xiaoxiType, replayUserId, replayUserName, replayNickName,
                replayAvatar, replayCompany, replayPosition, replayIsNm);
        start(context, intent);
    }

    /** 从消息打开简聘详情，定位到被回复的评论 */
    public static void gotoJianPinDetailActivity(Context context, String id, String xiaoxiType, String xiaoxiId,
                                                 String replayUserId, String replayUserName, String replayNickName,
                                                 String replayCompany, String replayPosition, String replayAvatar,
                                                 String guId, String replayIsNm) {
        Intent intent = page(context, "com.fenvolix.faxian.activity.JianPinDetailActivity");
        putDetailExtras(intent, id, guId, xiaoxiId, xiaoxiType, replayUserId, replayUserName, replayNickName,
                replayAvatar, replayCompany, replayPosition, replayIsNm);
        start(context, intent);
    }

    private static void putDetailExtras(Intent intent, String id, String guId, String xiaoxiId, String xiaoxiType,
                                        String replayUserId, String replayUserName, String replayNickName,
                                        String replayAvatar, String replayCompany, String replayPosition, String replayIsNm) {
        intent.putExtra("id", id);
        intent.putExtra("gu_id", guId);
        intent.putExtra("xiaoxiId", xiaoxiId);
        intent.putExtra("xiaoxiType", xiaoxiType);
        intent.putExtra("replay_user_id", replayUserId);
        intent.putExtra("replay_user_name", replayUserName);
        intent.putExtra("replay_nick_name", replayNickName);
        intent.putExtra("replay_avatar", replayAvatar);
        intent.putExtra("replay_company", replayCompany);
        intent.putExtra("replay_position", replayPosition);
        intent.putExtra("replay_is_nm", replayIsNm);
        intent.putExtra("isPingLun", true);
    }

    // ------------------------------------------------------------------ 列表刷新广播

    private static void send(Context context, String action, String key, String id) {
        // Implicit broadcast carrying only the action and one extra; receivers match on the action
        // string and read the id under the given key.
        Intent intent = new Intent(action);
        intent.putExtra(key, id);
        context.sendBroadcast(intent);
    }

    public static void gengXinGongZuoQuan(Context context, String speakId) {
        send(context, "com.fenvolix.broadcastshuoo", "speak_id", speakId);
    }

    public static void gengXinJP(Context context, String speakId) {
        send(context, "com.fenvolix.broadcastjianpin", "speak_id", speakId);
    }

    public static void gengXinGongZuoQuan_Zan(Context context, String id) {
        send(context, "com.fenvolix.broadcast.gzq.zan", "id", id);
    }

    public static void gengXinGongZuoQuan_PingLun(Context context, String id) {
        send(context, "com.fenvolix.broadcast.gzq.pinglun", "id", id);
    }

    public static void gengXinGongZuoQuan_Fenxiang(Context context, String id) {
        send(context, "com.fenvolix.broadcast.gzq.fenxiang", "id", id);
    }

    public static void gengXinGongZuoQuan_ShanChu(Context context, String id) {
        send(context, "com.fenvolix.broadcast.gzq.shanchu", "id", id);
    }

    public static void gengXinGongZuoQuan_BuCunZai(Context context, String id) {
        send(context, "com.fenvolix.broadcast.gzq.bucunzai", "id", id);
    }

    public static void gengXinJP_PingLun(Context context, String id) {
        send(context, "com.fenvolix.broadcast.jp.pinglun", "id", id);
    }

    public static void gengXinJianPin_Fenxiang(Context context, String id) {
        send(context, "com.fenvolix.broadcast.jp.fenxiang", "id", id);
    }

    public static void gengXinJianPin_ShanChu(Context context, String id) {
        send(context, "com.fenvolix.broadcast.jp.shanchu", "id", id);
    }

    public static void gengXinJP_BuCunZai(Context context, String id) {
        send(context, "com.fenvolix.broadcast.jp.bucunzai", "id", id);
    }

    // ------------------------------------------------------------------ 位置（LocationHtil 定位成功后保存的位置）

    private static String savedLocation(String key) {
        // The saved location is one JSON object under a PreferenceUtils key. A missing entry, a
        // missing field or malformed JSON all give "0.0".
        try {
            String json = com.fenvolix.app.preference.PreferenceUtils.getString(
                    com.fenvolix.tools.db.dConfig.DB_LOCAL_USER_LOCATION, "");
            return json.isEmpty() ? "0.0" : new org.json.JSONObject(json).optString(key, "0.0");
        } catch (org.json.JSONException e) {
            return "0.0";
        }
    }

    public static String getLongitude() {
        return savedLocation("longitude");
    }

    public static String getLantitude() {
        return savedLocation("latitude");
    }

    // ------------------------------------------------------------------ 提示框

    /** 定位城市不在合肥（服务范围）时的提示 */
    public static void showIfOutOfHeFeiDialog(Context context) {
        new com.core.widgets.dialogs.GeneralDialog.Builder(context)
                .setMessage("当前城市暂未开通服务，目前仅提供合肥地区的招聘求职信息")
                .setSingleButtonMode(true)
                .show();
    }

    /**
     * 需要实名认证的提示：去认证打开实名认证页（whereCome 决定认证后的去向）
     */
    public static void showGotoUserCertifyDialog(final Activity activity, String message,
                                                 com.core.widgets.dialogs.GeneralDialog.Builder.OnButtonClickListener cancelListener,
                                                 final int whereCome, final boolean isFinish, final int requestCode) {
        // The positive button dismisses the dialog before opening the certification page. A
        // requestCode above 0 asks for a result, while 0 or less starts the page without one.
        new com.core.widgets.dialogs.GeneralDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton("取消", cancelListener)
                .setPositiveButton("去认证", (button, dialog) -> {
                    dialog.dismiss();
                    Intent intent = page(activity, "com.fenvolix.geren.activity.PersonAutiActivity");
                    intent.putExtra("whereCome", whereCome);
                    intent.putExtra("isFinish", isFinish);
                    if (requestCode > 0) {
                        activity.startActivityForResult(intent, requestCode);
                    } else {
                        activity.startActivity(intent);
                    }
                })
                .show();
    }

    /** 是会员返回 true；否则提示开通会员，finishOnCancel 为 true 时关闭提示即关闭页面 */
    public static boolean isVipWithDialog(final Activity activity, final boolean finishOnCancel) {
        // Checked here as well, so the dialog and its handlers are only built for users who are
        // not VIP.
        if (isVip()) {
            return true;
        }
        // The dismiss listener is told whether the positive button closed the dialog; with
        // finishOnCancel, any other way of closing finishes the Activity.
        return isVipWithDialog(activity, "该功能需要开通会员", new com.core.widgets.dialogs.VipTipsDialog.ButtonHandler("开通会员",
                        (button, dialog) -> activity.startActivity(page(activity, "com.fenvolix.geren.activity.VipPrivilegeActivity"))),
                byPositiveButton -> {
                    if (finishOnCancel && !byPositiveButton) {
                        activity.finish();
                    }
                }, true);
    }

    public static boolean isVipWithDialog(Activity activity, String message,
                                          com.core.widgets.dialogs.VipTipsDialog.ButtonHandler handler,
                                          com.core.widgets.dialogs.VipTipsDialog.OnDismissListener onDismiss, boolean cancelable) {
        if (isVip()) {
            return true;
        }
        new com.core.widgets.dialogs.VipTipsDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(handler.text, handler.listener)
                .setOnDismissListener(onDismiss)
                .setCancelable(cancelable)
                .show();
        // false tells the caller the user is not VIP, and the dialog is already on screen.
        return false;
    }

    /** 大图浏览前初始化图片加载 */
    public static void ImageNormalView(Context context) {
        com.brivazo.tt.utils.ImageLoaderUtil.initImageLoaderConfig(context);
    }

    /** 预览已选的图片（可在预览中删除，结果回到 requestCode） */
    public static void TuPianYuLan(Context context, int position, ArrayList<String> urls, ArrayList<String> originals,
                                   int curView, int requestCode) {
        Intent intent = page(context, "com.fenvolix.app.activity.ImagePagerPreviewActivity");
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        intent.putExtra("curview", curView);
        // Only an Activity can receive the preview result; other contexts just open the page.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            start(context, intent);
        }
    }

    // ------------------------------------------------------------------ 聊天

    /** 单聊页面（会话 key "1_对方id"） */
    private static Intent chat(Context context, int userId, String name) {
        Intent intent = page(context, "com.brivazo.tt.ui.activity.MessageActivity");
        // User 42 gives the session key "1_42". A null name leaves chat_name out of the Intent.
        intent.putExtra("chat_session_key", "1_" + userId);
        if (name != null) {
            intent.putExtra("chat_name", name);
        }
        return intent;
    }

    /** 从好友资料发消息 */
    public static void gotoLiaoLiao(Activity activity, int userId) {
        activity.startActivity(chat(activity, userId, null));
    }

    /** isBackBefore：资料页是从这个聊天打开的，回到原来的聊天页 */
    public static void gotoLiaoLiao(Activity activity, int userId, boolean isBackBefore) {
        Intent intent = chat(activity, userId, null);
        if (isBackBefore) {
            // CLEAR_TOP with SINGLE_TOP reuses a MessageActivity already in the task and closes
            // the pages above it instead of stacking a new one; the current page is then finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        activity.startActivity(intent);
        if (isBackBefore) {
            activity.finish();
        }
    }

    /** 附近的人资料页发消息 */
    public static void gotoLiaoLiao1(Activity activity, int userId) {
        gotoLiaoLiao(activity, userId);
    }

    public static void gotoLiaoLiao1(Activity activity, int userId, boolean isBackBefore, String from) {
        gotoLiaoLiao(activity, userId, isBackBefore);
    }

    /** 从职位/简历详情“聊聊” */
    public static void cilickToLiaoLiao(Activity activity, int userId, String nickName) {
        activity.startActivity(chat(activity, userId, nickName));
    }

    public static void cilickToLiaoLiao(Activity activity, int userId, String nickName, String markName,
                                        String avatar, String company, String position) {
        // The chat title prefers a non-empty mark name over the nickname.
        activity.startActivity(chat(activity, userId, markName == null || markName.isEmpty() ? nickName : markName));
    }

    public static void goToMessageActivity(Activity activity, String userId) {
        // userId must be a decimal integer string; anything else makes parseInt throw
        // NumberFormatException.
        activity.startActivity(chat(activity, Integer.parseInt(userId), null));
    }
}
