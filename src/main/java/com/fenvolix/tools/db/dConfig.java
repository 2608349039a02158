/*
 * Keeps app-wide mutable state as static fields: broadcast actions, local storage names, login
 * flags, comment drafts, unread-message summaries and snapshots of four list screens. A snapshot
 * holds the page, filters, scroll position and loaded items so a screen can be restored. Screens
 * write snapshots through the set methods, which also stamp a load time, and reset them with the
 * clear methods. clear() resets drafts, friends, login state and the list snapshots at logout.
 * Within this class, only the draft map is guarded by the class lock; every other field is plain
 * static state read and written without locking.
 */
package com.fenvolix.tools.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运行期的全局数据：广播名、本地存储名、评论草稿、列表页面的缓存状态和消息提醒
 */
public class dConfig {

    // ------------------------------------------------------------------ 广播
    /** 新消息 */
    public static final String ACTION_NEW_MESSAGE = "com.fenvolix.broadcast.ACTION_NEW_MESSAGE";
    /** 页面被回收后保存现场 */
    public static final String ACTION_SAVE_LIFE = "com.fenvolix.broadcast.ACTION_SAVE_LIFE";
    /** 话题浏览数改变 */
    public static final String ACTION_HUATI_LIULAN = "com.fenvolix.broadcast.ACTION_HUATI_LIULAN";
    /** 我的话题中删除一条 */
    public static final String ACTION_WODE_HUATI_DEL = "com.fenvolix.broadcast.ACTION_WODE_HUATI_DEL";
    /** 刷新求职招聘列表 */
    public static final String ACTION_REFRSHE_QZZP = "com.fenvolix.broadcast.ACTION_REFRSHE_QZZP";

    // ------------------------------------------------------------------ 本地存储名
    public static final String DB_LOCAL_USER_LOCATION = "db_local_user_location";
    public static final String DB_LOCAL_USER_CITY_LOCATION = "db_local_user_city_location";
    /**
     * The leading and trailing underscores belong to these values, so these keys differ from the
     * similarly named ones without them.
     */
    public static final String DB_LOCAL_POST = "_db_local_post_";
    public static final String DB_LOCAL_POST_NAME = "_db_local_post_name_";
    public static final String DB_LOCAL_ZAN_NAME = "db_local_zan_name";
    public static final String DB_LOCAL_FX_NAME = "db_local_fx_name";
    public static final String DB_LOCAL_TZ_NAME = "db_local_tz_name";
    public static final String DB_LOCAL_NEWMESSAGE_ZAN = "_db_local_newmessage_zan";
    public static final String DB_LOCAL_NEWMESSAGE_FX = "_db_local_newmessage_fx";
    public static final String DB_LOCAL_NEWMESSAGE_TZ = "_db_local_newmessage_tz";

    /** 进度框最长显示时间（毫秒） */
    public static final int WAIT_TIME_PROCESS = 15 * 1000;

    // ------------------------------------------------------------------ 状态
    public static boolean isReLogin = false;
    /**
     * Login flag; clear() sets it to false but leaves isReLogin and the two flags below as they
     * are.
     */
    public static boolean isLogind = false;
    public static boolean isTtyConnecAgain = false;
    public static boolean isNeedGengXinTXL = false;
    /** 筛选地区时是否显示“全国” */
    public static boolean shouldShowQG = true;
    /** 当前选择的匿名身份，-1 为未选 */
    public static int curNiMingId = -1;
    /** 缓存大小（设置页显示） */
    public static String curHuanCun = "";
    /** 好友 id（字符串） */
    public static List<String> friendIDList = new ArrayList<>();
    /** 海报画布高度 */
    public static int postHeight = 0;

    // 上次加载时间（毫秒），超过 10 分钟重新加载
    public static long scoredTime = 0;
    /**
     * These stamps hold System.currentTimeMillis() values. The gzq, qz and zp set methods stamp
     * scoredTime, scoredQZTime and scoredZPTime. clear() zeroes the first four, so any ten-minute
     * age check treats them as expired; scoredPostTZTime and scoredPostPreviewTime keep their
     * values.
     */
    public static long jpscoredTime = 0;
    public static long scoredQZTime = 0;
    public static long scoredZPTime = 0;
    public static long scoredPostTZTime = 0;
    public static long scoredPostPreviewTime = 0;

    // ------------------------------------------------------------------ 评论草稿
    /** 话题（工作圈/简聘） */
    public static final int CG_TYPE_HT = 1;
    /** 求职 */
    public static final int CG_TYPE_QZ = 2;
    /** 招聘 */
    public static final int CG_TYPE_ZP = 3;
    /** 群相册 */
    public static final int CG_TYPE_XC = 4;

    /**
     * Draft texts keyed by type, target id and reply id. The three draft methods are static
     * synchronized and clear() takes the same class lock, so every access to this map goes through
     * one monitor.
     */
    private static final Map<String, String> caoGao = new HashMap<>();

    private static String caoGaoKey(int type, String id, String replyId) {
        // Joins the three parts with underscores: type 1, id "52" and reply "0" give "1_52_0". A
        // null id or replyId becomes the text null in the key.
        return type + "_" + id + "_" + replyId;
    }

    /**
     * 保存未发出的评论；replyId 为被回复评论的 id，直接评论为 "0"。空文本即删除草稿
     */
    public static synchronized void addCaoGao(int type, String id, String replyId, String text) {
        // Saving a null or empty text removes the entry, so getCaoGaoTxt then returns "" just as
        // it does for a draft that was never saved.
        if (text == null || text.isEmpty()) {
            caoGao.remove(caoGaoKey(type, id, replyId));
        } else {
            caoGao.put(caoGaoKey(type, id, replyId), text);
        }
    }

    /** 草稿内容，没有时为 "" */
    public static synchronized String getCaoGaoTxt(int type, String id, String replyId) {
        String text = caoGao.get(caoGaoKey(type, id, replyId));
        return text == null ? "" : text;
    }

    /**
     * Has the same effect as addCaoGao with an empty text.
     */
    public static synchronized void removeCaogao(int type, String id, String replyId) {
        caoGao.remove(caoGaoKey(type, id, replyId));
    }

    // ------------------------------------------------------------------ 消息提醒（工作圈/求职/招聘/简聘）
    public static String xx_gzq = "";
    /**
     * Each of the four message groups has a text, a count, a read time, an avatar and a refresh
     * flag, matched by prefix.
     */
    public static int xx_gzq_count = 0;
    public static String xx_gzq_readtime = "";
    public static String xx_gzq_avatar = "";
    public static boolean xx_gzq_refresh = false;

    public static String xx_qz = "";
    public static int xx_qz_count = 0;
    public static String xx_qz_readtime = "";
    public static String xx_qz_avatar = "";
    public static boolean xx_qz_refresh = false;

    public static String xx_zp = "";
    public static int xx_zp_count = 0;
    public static String xx_zp_readtime = "";
    public static String xx_zp_avatar = "";
    public static boolean xx_zp_refresh = false;

    public static String xx_jp = "";
    public static int xx_jp_count = 0;
    public static String xx_jp_readtime = "";
    public static String xx_jp_avatar = "";
    public static boolean xx_jp_refresh = false;

    /**
     * Resets the text, count, read time and avatar of all four groups to empty or 0. The refresh
     * flags keep their values, and clear() does not call this method.
     */
    public static void clearXiaoXi() {
        xx_gzq = "";
        xx_gzq_count = 0;
        xx_gzq_readtime = "";
        xx_gzq_avatar = "";
        xx_qz = "";
        xx_qz_count = 0;
        xx_qz_readtime = "";
        xx_qz_avatar = "";
        xx_zp = "";
        xx_zp_count = 0;
        xx_zp_readtime = "";
        xx_zp_avatar = "";
        xx_jp = "";
        xx_jp_count = 0;
        xx_jp_readtime = "";
        xx_jp_avatar = "";
    }

    // ------------------------------------------------------------------ 工作圈列表缓存
    public static int gzqCachPage = -1;
    /**
     * gzqCachPage is -1 at start and after clearGzqCach, which also returns these fields to the
     * defaults they are declared with.
     */
    public static String gzqCachNew = "1";
    public static String gzqCachHuati_name = "";
    public static String gzqCachHuati_id = "0";
    public static int gzqCachPosY = 0;
    public static int gzqCachIndex = 0;
    /**
     * Raw list, so the element type is not checked here; both setGzqCachData and clearGzqCach
     * assign a new list rather than emptying this one.
     */
    public static List gzqCachShuoList = new ArrayList();
    public static String gzqStartId = "0";

    public static void setGzqCachData(int page, String big_type, String huati_name, String huati_id, int posY,
                                      int index, List shuoList, String startId) {
        gzqCachPage = page;
        gzqCachNew = big_type;
        gzqCachHuati_name = huati_name;
        gzqCachHuati_id = huati_id;
        gzqCachPosY = posY;
        gzqCachIndex = index;
        // Copies the caller's list into a new one, so later adds or removes on the caller's list
        // do not reach the cache, though the elements are shared. A null list throws
        // NullPointerException here, after the fields above have already been overwritten.
        gzqCachShuoList = new ArrayList(shuoList);
        gzqStartId = startId;
        // Within this class, only this setter stamps scoredTime; clearGzqCach leaves the stamp
        // unchanged.
        scoredTime = System.currentTimeMillis();
    }

    public static void clearGzqCach() {
        gzqCachPage = -1;
        gzqCachNew = "1";
        gzqCachHuati_name = "";
        gzqCachHuati_id = "0";
        gzqCachPosY = 0;
        gzqCachIndex = 0;
        gzqCachShuoList = new ArrayList();
        gzqStartId = "0";
    }

    // ------------------------------------------------------------------ 简聘列表缓存
    public static int jpCachPage = -1;
    /**
     * These fields have the same shape as the work-circle snapshot, with gzqCachJPList as the item
     * list. They are written directly, since this class offers only clearJpCach for them.
     */
    public static String jpCachNew = "1";
    public static String jpCachHuati_id = "0";
    public static int jpCachPosY = 0;
    public static int jpCachIndex = 0;
    /**
     * Like gzqCachShuoList, this is replaced by a new list on clear rather than emptied.
     */
    public static List gzqCachJPList = new ArrayList();
    public static String jpStartId = "0";

    /**
     * Leaves jpscoredTime untouched; clear() zeroes it separately.
     */
    public static void clearJpCach() {
        jpCachPage = -1;
        jpCachNew = "1";
        jpCachHuati_id = "0";
        jpCachPosY = 0;
        jpCachIndex = 0;
        gzqCachJPList = new ArrayList();
        jpStartId = "0";
    }

    // ------------------------------------------------------------------ 求职列表缓存（筛选条件与滚动位置）
    public static int qzCachPage = -1;
    /**
     * Each filter is kept as an id string and a label string, for example qzCachGongziID and
     * qzCachGongzi; qzCachXueli and qzCachAge have only a label.
     */
    public static int qzCachNewID = 0;
    public static String qzCachNew = "";
    public static String qzCachAreaID = "";
    public static String qzCachArea = "";
    public static String qzCachPositionID_0 = "";
    public static String qzCachPositionID_1 = "";
    public static String qzCachPosition = "";
    public static String qzCachGongziID = "";
    public static String qzCachGongzi = "";
    public static String qzCachJingyanID = "";
    public static String qzCachJingyan = "";
    public static String qzCachXueli = "";
    public static String qzCachFuliID = "";
    public static String qzCachFuli = "";
    public static String qzCachAge = "";
    public static String qzCachSexID = "";
    public static String qzCachSex = "";
    public static int qzCachPosY = 0;
    public static int qzCachIndex = 0;
    public static ArrayList qzCachBeanList = new ArrayList();
    /**
     * Many filters also keep three ints named index, lft and lat, and the area filter has two such
     * triples, l and r, stored as given.
     */
    public static int qzCachNew_index, qzCachNew_lft, qzCachNew_lat;
    public static int qzCachGongzi_index, qzCachGongzi_lft, qzCachGongzi_lat;
    public static int qzCachJingyan_index, qzCachJingyan_lft, qzCachJingyan_lat;
    public static int qzCachXueli_index, qzCachXueli_lft, qzCachXueli_lat;
    public static int qzCachAge_index, qzCachAge_lft, qzCachAge_lat;
    public static int qzCachSex_index, qzCachSex_lft, qzCachSex_lat;
    public static int qzCachArea_l_index, qzCachArea_lft, qzCachArea_lat;
    public static int qzCachArea_r_index, qzCachArea_rft, qzCachArea_rat;

    /**
     * Overwrites the whole qz snapshot in one call. Arguments are matched by position only, so two
     * adjacent String or int arguments passed in swapped order still compile and land in each
     * other's fields.
     */
    public static void setQzCachData(int page, int newId, String newName, String areaId, String area,
                                     String positionId0, String positionId1, String position,
                                     String gongziId, String gongzi, String jingyanId, String jingyan,
                                     String xueli, String fuliId, String fuli, String age, String sexId, String sex,
                                     int posY, int index, ArrayList beans,
                                     int new_index, int new_lft, int new_lat,
                                     int gongzi_index, int gongzi_lft, int gongzi_lat,
                                     int jingyan_index, int jingyan_lft, int jingyan_lat,
                                     int xueli_index, int xueli_lft, int xueli_lat,
                                     int age_index, int age_lft, int age_lat,
                                     int sex_index, int sex_lft, int sex_lat,
                                     int area_l_index, int area_lft, int area_lat,
                                     int area_r_index, int area_rft, int area_rat,
                                     int position_l_index, int position_lft, int position_lat,
                                     int position_r_index, int position_rft, int position_rat) {
        qzCachPage = page;
        qzCachNewID = newId;
        qzCachNew = newName;
        qzCachAreaID = areaId;
        qzCachArea = area;
        qzCachPositionID_0 = positionId0;
        qzCachPositionID_1 = positionId1;
        qzCachPosition = position;
        qzCachGongziID = gongziId;
        qzCachGongzi = gongzi;
        qzCachJingyanID = jingyanId;
        qzCachJingyan = jingyan;
        qzCachXueli = xueli;
        qzCachFuliID = fuliId;
        qzCachFuli = fuli;
        qzCachAge = age;
        qzCachSexID = sexId;
        qzCachSex = sex;
        qzCachPosY = posY;
        qzCachIndex = index;
        // Shallow copy of beans, as with the work-circle list, so a null beans throws after the
        // fields above are already set.
        qzCachBeanList = new ArrayList(beans);
        qzCachNew_index = new_index;
        qzCachNew_lft = new_lft;
        qzCachNew_lat = new_lat;
        qzCachGongzi_index = gongzi_index;
        qzCachGongzi_lft = gongzi_lft;
        qzCachGongzi_lat = gongzi_lat;
        qzCachJingyan_index = jingyan_index;
        qzCachJingyan_lft = jingyan_lft;
        qzCachJingyan_lat = jingyan_lat;
        qzCachXueli_index = xueli_index;
        qzCachXueli_lft = xueli_lft;
        qzCachXueli_lat = xueli_lat;
        qzCachAge_index = age_index;
        qzCachAge_lft = age_lft;
        qzCachAge_lat = age_lat;
        qzCachSex_index = sex_index;
        qzCachSex_lft = sex_lft;
        qzCachSex_lat = sex_lat;
        qzCachArea_l_index = area_l_index;
        qzCachArea_lft = area_lft;
        qzCachArea_lat = area_lat;
        qzCachArea_r_index = area_r_index;
        qzCachArea_rft = area_rft;
        qzCachArea_rat = area_rat;
        // scoredQZTime is stamped only after every field above has been written.
        scoredQZTime = System.currentTimeMillis();
    }

    /**
     * Drops the page, items and scroll position but keeps every filter id, label and int, so those
     * still hold the last chosen filters until setQzCachData replaces them.
     */
    public static void clearqz() {
        qzCachPage = -1;
        qzCachBeanList = new ArrayList();
        qzCachPosY = 0;
        qzCachIndex = 0;
    }

    // ------------------------------------------------------------------ 招聘列表缓存
    public static int zpCachPage = -1;
    /**
     * The zp fields mirror the qz fields one for one, written by setZpCachData and partly reset by
     * clearzp.
     */
    public static int zpCachNewID = 0;
    public static String zpCachNew = "";
    public static String zpCachAreaID = "";
    public static String zpCachArea = "";
    public static String zpCachPositionID_0 = "";
    public static String zpCachPositionID_1 = "";
    public static String zpCachPosition = "";
    public static String zpCachGongziID = "";
    public static String zpCachGongzi = "";
    public static String zpCachJingyanID = "";
    public static String zpCachJingyan = "";
    public static String zpCachXueli = "";
    public static String zpCachFuliID = "";
    public static String zpCachFuli = "";
    public static String zpCachAge = "";
    public static String zpCachSexID = "";
    public static String zpCachSex = "";
    public static int zpCachPosY = 0;
    public static int zpCachIndex = 0;
    public static ArrayList zpCachBeanList = new ArrayList();
    public static int zpCachNew_index, zpCachNew_lft, zpCachNew_lat;
    public static int zpCachGongzi_index, zpCachGongzi_lft, zpCachGongzi_lat;
    public static int zpCachJingyan_index, zpCachJingyan_lft, zpCachJingyan_lat;
    public static int zpCachXueli_index, zpCachXueli_lft, zpCachXueli_lat;
    public static int zpCachAge_index, zpCachAge_lft, zpCachAge_lat;
    public static int zpCachSex_index, zpCachSex_lft, zpCachSex_lat;
    public static int zpCachArea_l_index, zpCachArea_lft, zpCachArea_lat;
    public static int zpCachArea_r_index, zpCachArea_rft, zpCachArea_rat;

    /**
     * Takes the same parameter order as setQzCachData and stamps scoredZPTime at the end.
     */
    public static void setZpCachData(int page, int newId, String newName, String areaId, String area,
                                     String positionId0, String positionId1, String position,
                                     String gongziId, String gongzi, String jingyanId, String jingyan,
                                     String xueli, String fuliId, String fuli, String age, String sexId, String sex,
                                     int posY, int index, ArrayList beans,
                                     int new_index, int new_lft, int new_lat,
                                     int gongzi_index, int gongzi_lft, int gongzi_lat,
                                     int jingyan_index, int jingyan_lft, int jingyan_lat,
                                     int xueli_index, int xueli_lft, int xueli_lat,
                                     int age_index, int age_lft, int age_lat,
                                     int sex_index, int sex_lft, int sex_lat,
                                     int area_l_index, int area_lft, int area_lat,
                                     int area_r_index, int area_rft, int area_rat,
                                     int position_l_index, int position_lft, int position_lat,
                                     int position_r_index, int position_rft, int position_rat) {
        zpCachPage = page;
        zpCachNewID = newId;
        zpCachNew = newName;
        zpCachAreaID = areaId;
        zpCachArea = area;
        zpCachPositionID_0 = positionId0;
        zpCachPositionID_1 = positionId1;
        zpCachPosition = position;
        zpCachGongziID = gongziId;
        zpCachGongzi = gongzi;
        zpCachJingyanID = jingyanId;
        zpCachJingyan = jingyan;
        zpCachXueli = xueli;
        zpCachFuliID = fuliId;
        zpCachFuli = fuli;
        zpCachAge = age;
        zpCachSexID = sexId;
        zpCachSex = sex;
        zpCachPosY = posY;
        zpCachIndex = index;
        // Shallow copy of beans, as in the qz snapshot.
        zpCachBeanList = new ArrayList(beans);
        zpCachNew_index = new_index;
        zpCachNew_lft = new_lft;
        zpCachNew_lat = new_lat;
        zpCachGongzi_index = gongzi_index;
        zpCachGongzi_lft = gongzi_lft;
        zpCachGongzi_lat = gongzi_lat;
        zpCachJingyan_index = jingyan_index;
        zpCachJingyan_lft = jingyan_lft;
        zpCachJingyan_lat = jingyan_lat;
        zpCachXueli_index = xueli_index;
        zpCachXueli_lft = xueli_lft;
        zpCachXueli_lat = xueli_lat;
        zpCachAge_index = age_index;
        zpCachAge_lft = age_lft;
        zpCachAge_lat = age_lat;
        zpCachSex_index = sex_index;
        zpCachSex_lft = sex_lft;
        zpCachSex_lat = sex_lat;
        zpCachArea_l_index = area_l_index;
        zpCachArea_lft = area_lft;
        zpCachArea_lat = area_lat;
        zpCachArea_r_index = area_r_index;
        zpCachArea_rft = area_rft;
        zpCachArea_rat = area_rat;
        scoredZPTime = System.currentTimeMillis();
    }

    /**
     * Like clearqz, keeps all filter fields and resets only the page, items and scroll position.
     */
    public static void clearzp() {
        zpCachPage = -1;
        zpCachBeanList = new ArrayList();
        zpCachPosY = 0;
        zpCachIndex = 0;
    }

    /** 退出登录：清除草稿、缓存和状态 */
    public static void clear() {
        // The draft map is cleared under the same class lock the draft methods use.
        synchronized (dConfig.class) {
            caoGao.clear();
        }
        // Empties the shared friend list in place, so every holder of this list object sees it
        // empty. The snapshot lists are instead replaced by the clear methods below, so holders of
        // the old snapshot lists keep their items.
        friendIDList.clear();
        curNiMingId = -1;
        isLogind = false;
        scoredTime = 0;
        jpscoredTime = 0;
        scoredQZTime = 0;
        scoredZPTime = 0;
        // Resets the four list snapshots; the message summaries, shouldShowQG, curHuanCun,
        // postHeight and the qz and zp filter fields are left as they are.
        clearGzqCach();
        clearJpCach();
        clearqz();
        clearzp();
    }
}
