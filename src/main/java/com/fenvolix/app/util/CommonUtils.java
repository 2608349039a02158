/*
 * Supplies shared Universal Image Loader display options, a video-thumbnail helper, and parsers
 * that turn feed JSON into JianPinBean and ShuoBean lists. Each list parser walks the top-level
 * "list" array and hands every element to castJianPin or castShuo. These fill a bean field by
 * field with opt reads, so a missing key gives an empty string, zero or the stated default instead
 * of an exception. Both record builders share feedSeconds for add_time, feedPhotos for image
 * addresses and strings for plain string arrays, and they call themselves again for a nested
 * "sharemsg" object.
 */
package com.fenvolix.app.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.JianPinBean;
import com.fenvolix.app.bean.ShuoBean;
import com.fenvolix.faxian.bean.DiscussUserBean;
import com.fenvolix.faxian.bean.JPDiscussUserBean;
import com.fenvolix.faxian.bean.JPShareUserBean;
import com.fenvolix.faxian.bean.PraiseUserBean;
import com.fenvolix.faxian.bean.ShareUserBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import org.json.JSONArray;
import org.json.JSONObject;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片加载选项和视频缩略图
 */
public class CommonUtils {
    /** 头像：圆角，缓存 */
    public static DisplayImageOptions userphotooptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.tt_default_album_grid_image)
            .showImageForEmptyUri(R.drawable.tt_default_album_grid_image)
            .showImageOnFail(R.drawable.tt_default_album_grid_image)
            .cacheInMemory(true).cacheOnDisk(true)
            .displayer(new RoundedBitmapDisplayer(10))
            .build();

    /** 评论里的小头像：不圆角 */
    public static DisplayImageOptions userphotooptions_ = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.tt_default_album_grid_image)
            .showImageOnFail(R.drawable.tt_default_album_grid_image)
            .cacheInMemory(true).cacheOnDisk(true)
            .build();

    /** 本地相册图片 */
    public static DisplayImageOptions alldiroptions_ = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.tt_default_album_grid_image)
            .showImageOnFail(R.drawable.tt_default_album_grid_image)
            .cacheInMemory(true).cacheOnDisk(false)
            .considerExifParams(true)
            .build();

    /** 视频缩略图，kind 为 MediaStore.Images.Thumbnails 的 MINI_KIND/MICRO_KIND */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        // Returns null when the platform cannot take a frame from the file, and that null is
        // passed on to the caller.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if (bitmap == null) {
            return null;
        }
        // extractThumbnail centre-crops and scales to exactly width by height;
        // OPTIONS_RECYCLE_INPUT recycles the full-size frame, so only the returned bitmap stays
        // usable.
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    // ------------------------------------------------------------------ 发现：简聘、工作圈列表的解析

    /**
     * 简聘列表：返回结果的 "list" 数组，每项一条简聘，txt_content 为 Base64；
     * 图片在 "img_list"（small_address 小图，big_address 大图或视频）。解析失败时返回已解析的部分
     */
    public static List<JianPinBean> cast_list_JianPin(String response) {
        List<JianPinBean> list = new ArrayList<JianPinBean>();
        try {
            // optJSONArray gives null when "list" is missing or not an array, and the loop
            // condition turns that into an empty result. Text that is not JSON throws here and
            // also ends with an empty list.
            JSONArray array = new JSONObject(response).optJSONArray("list");
            for (int i = 0; array != null && i < array.length(); i++) {
                // An element that is not an object makes getJSONObject throw, which ends the loop
                // at that index.
                list.add(castJianPin(array.getJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 单条简聘（Simpleinfo）：格式同列表，"list" 中只有一项
     */
    public static List<JianPinBean> cast_list_JianPin_speakinfo(String response) {
        // Reuses the list parser unchanged, so a response carrying several items still returns all
        // of them.
        return cast_list_JianPin(response);
    }

    /**
     * 工作圈列表：返回结果的 "list" 数组，每项一条动态，speak_content 为 Base64；图片同简聘
     */
    public static List<ShuoBean> cast_list_shuo(String response) {
        List<ShuoBean> list = new ArrayList<ShuoBean>();
        try {
            JSONArray array = new JSONObject(response).optJSONArray("list");
            for (int i = 0; array != null && i < array.length(); i++) {
                list.add(castShuo(array.getJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 单条工作圈动态（speakinfo）：格式同列表，"list" 中只有一项
     */
    public static List<ShuoBean> cast_list_shuo_speakinfo(String response) {
        // Same delegation as the single-item JianPin parser.
        return cast_list_shuo(response);
    }

    /** add_time（yyyy-MM-dd HH:mm:ss）换算为秒，列表按它排序 */
    private static int feedSeconds(String time) {
        try {
            // Parses in the device's default time zone with a new SimpleDateFormat on each call;
            // any failure, including an empty add_time, yields 0.
            return (int) (new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    /** "img_list" 的小图和大图地址 */
    private static List<String> feedPhotos(JSONObject jb, String key) {
        List<String> photos = new ArrayList<String>();
        JSONArray array = jb.optJSONArray("img_list");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject photo = array.optJSONObject(i);
            if (photo != null) {
                // An entry without the requested key falls back to small_address, so the big list
                // shows small images when big ones are missing. Both lists skip the same null
                // entries and therefore stay the same length.
                photos.add(photo.optString(key, photo.optString("small_address")));
            }
        }
        return photos;
    }

    /** 分享的简历、招聘各份的头像（"jobPhoto"）或职位（"sharePosition"） */
    private static List<String> strings(JSONObject jb, String key) {
        List<String> photos = new ArrayList<String>();
        JSONArray array = jb.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            // Elements that are not strings are converted to their text form.
            photos.add(array.optString(i));
        }
        return photos;
    }

    /**
     * Builds one bean from a record. Every read is opt-based, so an object with no keys still
     * yields a bean of empty strings and zeros rather than failing.
     */
    private static JianPinBean castJianPin(JSONObject jb) {
        JianPinBean bean = new JianPinBean();
        bean.setId(jb.optString("id"));
        bean.setLocalID("");
        bean.setUser_id(jb.optString("user_id"));
        bean.setNick_name(jb.optString("nick_name"));
        bean.setAvatar(jb.optString("avatar"));
        bean.setCompany(jb.optString("company"));
        bean.setPosition(jb.optString("position"));
        bean.setSex(jb.optString("sex"));
        bean.setName(jb.optString("name"));
        bean.setBirthday(jb.optString("birthday"));
        bean.setEducation(jb.optString("education"));
        bean.setWorkTime(jb.optString("WorkTime"));
        bean.setTxt_content(H_Util.Base64Decode(jb.optString("txt_content")));
        bean.setTxt_type(jb.optString("txt_type"));
        bean.setAdd_time(jb.optString("add_time"));
        // add_time serves as the display time and, through feedSeconds, as the millisecond string
        // and the integer sort key.
        bean.setSend_time(jb.optString("add_time"));
        // The long literal makes the multiplication 64-bit, because 1,700,000,000 seconds times
        // 1000 would overflow an int.
        bean.setSend_time_mille(String.valueOf(feedSeconds(jb.optString("add_time")) * 1000L));
        bean.setUpdateTime(feedSeconds(jb.optString("add_time")));
        bean.setAddress(jb.optString("address"));
        // The defaults keep flag and count strings numeric when the key is absent; for example,
        // share becomes "0".
        bean.setShare(jb.optString("share", "0"));
        bean.setShare_title(jb.optString("share_title"));
        bean.setShare_url(jb.optString("share_url"));
        bean.setShareCount(jb.optString("shareCount", "0"));
        bean.setJobNo(jb.optString("jobNo"));
        bean.setJobids(jb.optString("jobids"));
        bean.setIs_own(jb.optString("is_own"));
        bean.setIs_del(jb.optString("is_del", "0"));
        bean.setIsShow("True");
        bean.setUpLoadStatus("1");
        bean.setDistype(jb.optString("distype"));
        bean.setPosition_id(jb.optString("position_id"));
        bean.setArea_id(jb.optString("area_id"));
        bean.setSimplepositionName(jb.optString("simplepositionName"));
        bean.setSimple_browse_count(jb.optString("simple_browse_count", "0"));
        // optInt gives 0 for a missing or non-numeric value.
        bean.setIs_good(jb.optInt("is_good"));
        bean.setSimple_praise_count(jb.optInt("simple_praise_count"));
        bean.setSimple_trends_person(jb.optInt("simple_trends_person"));
        bean.setCommentCount(jb.optInt("simple_trends_person"));
        bean.setImgCount(jb.optInt("imgCount"));
        bean.setVideoCount(jb.optInt("videoCount"));
        bean.setPhotoAddesss(feedPhotos(jb, "small_address"));
        bean.setPhotoAddesss_big(feedPhotos(jb, "big_address"));
        bean.setJobPhoto(strings(jb, "jobPhoto"));
        // 分享的简历、招聘（share 2/3）："sharemsg" 是分享的内容，格式同一条简聘
        if (jb.optJSONObject("sharemsg") != null) {
            // The recursion also parses the shared item's own sharemsg, if there is one, at each
            // level of nesting.
            bean.setShareMsg(castJianPin(jb.optJSONObject("sharemsg")));
        }
        bean.setSharePosition(strings(jb, "sharePosition"));
        // Each of these builders reads its own arrays from the same record object.
        bean.setPraiseUserBeans(PraiseUserBean.newInstance(jb));
        bean.setShareUserBeans(JPShareUserBean.newInstance(jb));
        bean.setDiscussUserBeans(JPDiscussUserBean.newInstance(jb));
        return bean;
    }

    /**
     * Mirrors castJianPin for work-circle posts, with extra location, anonymity, hide and
     * comment-state fields.
     */
    private static ShuoBean castShuo(JSONObject jb) {
        ShuoBean bean = new ShuoBean();
        bean.setId(jb.optString("id"));
        bean.setLocalID("");
        bean.setUser_id(jb.optString("user_id"));
        bean.setUser_name(jb.optString("user_name"));
        bean.setNick_name(jb.optString("nick_name"));
        bean.setReal_nick_name(jb.optString("nick_name"));
        bean.setAvatar(jb.optString("avatar"));
        bean.setCompany(jb.optString("company"));
        bean.setPisition(jb.optString("position"));
        bean.setSex(jb.optString("sex"));
        bean.setName(jb.optString("name"));
        bean.setBirthday(jb.optString("birthday"));
        bean.setEducation(jb.optString("education"));
        bean.setWorkTime(jb.optString("WorkTime"));
        bean.setSpeak_content(H_Util.Base64Decode(jb.optString("speak_content")));
        bean.setSpeak_type(jb.optString("speak_type"));
        bean.setSpeak_address(jb.optString("speak_address"));
        bean.setAddress(jb.optString("address"));
        bean.setLongitude(jb.optString("longitude"));
        bean.setLatitude(jb.optString("latitude"));
        bean.setSend_time(jb.optString("add_time"));
        bean.setSend_time_mille(String.valueOf(feedSeconds(jb.optString("add_time")) * 1000L));
        bean.setUpdateTime(feedSeconds(jb.optString("add_time")));
        bean.setShare(jb.optString("share", "0"));
        bean.setShare_title(jb.optString("share_title"));
        bean.setShare_url(jb.optString("share_url"));
        bean.setShareCount(jb.optString("shareCount", "0"));
        bean.setJobNo(jb.optString("jobNo"));
        bean.setJobids(jb.optString("jobids"));
        bean.setIs_own(jb.optString("is_own"));
        bean.setIs_del(jb.optString("is_del", "0"));
        bean.setIs_hide(jb.optString("is_hide", "0"));
        bean.setIs_nm(jb.optString("is_nm", "0"));
        bean.setIs_by_nm(jb.optString("is_by_nm", "0"));
        // 匿名的吐槽：行上显示的匿名身份 "名字,职位,头像"（收藏时存作 col3），实名的为空
        bean.setNiming("1".equals(bean.getIs_nm()) ? bean.getNick_name() + "," + bean.getPisition() + "," + bean.getAvatar() : "");
        bean.setIsShow("True");
        bean.setUpLoadStatus("1");
        bean.setDistype(jb.optString("distype"));
        bean.setAttention_state(jb.optString("attention_state"));
        bean.setSpeak_comment_state(jb.optString("speak_comment_state"));
        bean.setSpeak_browse_count(jb.optString("speak_browse_count", "0"));
        bean.setSpeak_praise_count_(jb.optString("speak_praise_count", "0"));
        bean.setSpeak_trends_person(jb.optString("speak_comment_count", "0"));
        bean.setIs_good(jb.optInt("is_good"));
        bean.setIs_anoymous(jb.optInt("is_anoymous"));
        bean.setSpeak_praise_count(jb.optInt("speak_praise_count"));
        bean.setSpeak_comment_count(jb.optInt("speak_comment_count"));
        bean.setVideocount(jb.optInt("videoCount"));
        bean.setPhotoAddesss(feedPhotos(jb, "small_address"));
        bean.setPhotoAddesss_big(feedPhotos(jb, "big_address"));
        bean.setJobPhoto(strings(jb, "jobPhoto"));
        // 分享的简历、招聘（share 2/3）："sharemsg" 是分享的内容，格式同一条动态
        if (jb.optJSONObject("sharemsg") != null) {
            // As in castJianPin, a nested sharemsg is parsed recursively with this same method.
            bean.setSharemsg(castShuo(jb.optJSONObject("sharemsg")));
        }
        bean.setSharePosition(strings(jb, "sharePosition"));
        bean.setPraiseUserBeans(PraiseUserBean.newInstance(jb));
        bean.setShareUserBeans(ShareUserBean.newInstance(jb));
        bean.setDiscussUserBeans(DiscussUserBean.newInstance(jb));
        return bean;
    }
}
