/*
 * Holds one saved item from a JSON list, plus display strings derived from it. The static
 * newInstance reads the "list" array of a JSON object and builds one bean per element. It first
 * copies the fields every element shares and splits col3 into the nm_ fields. It then switches on
 * classN to fill the fields that type uses and to compute showContent and showInfo. The remaining
 * methods are plain accessors. Beans share no state with each other, and newInstance keeps no
 * static state between calls.
 */
package com.fenvolix.geren.bean;

import com.core.utils.LogHelper;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Instances have only the default constructor and are filled through setters, so any field a
 * classN branch does not set keeps its initializer or Java default.
 */
public class ShouCangContent_Bean implements Serializable {

    /**
     * Read from the JSON text through Integer.valueOf, so a value such as "12" becomes 12, while
     * "" or "12a" throws and drops the item.
     */
    private int id;
    /**
     * Picks the switch branch in newInstance. Branches exist for 0, 1, 2, 4, 5, 6, 7, 8, 15, 16,
     * 30 and 66; any other value keeps only the common fields.
     */
    private int classN;
    private String user_id;
    /**
     * Copied from the "jobid" key in classN 4 to 8 and 66. For 5, 6 and 7 the number of
     * comma-separated parts also decides what goes into showContent and showInfo.
     */
    private String job_id;
    private String nick_name;
    private String position;
    /**
     * Filled from the JSON key "companName", which is spelled differently from this field. In
     * classN 8 with a non-empty jobid it is overwritten with the col1 value.
     */
    private String comanyName;
    /**
     * Stays null when the add_time text cannot be parsed, because the parse failure is swallowed
     * and the field has no initializer.
     */
    private String add_time;
    /**
     * Usually the result of H_Util.Base64Decode on the "content" key. In classN 8 with a non-empty
     * jobid it instead holds the plain "position" text, and classN 1, 5, 6 and 7 leave it null.
     */
    private String content;
    private String avatar;
    /**
     * Separate from comanyName: it is read from the "company" key in most branches, from col2 in
     * classN 30, and from companName in the classN 8 jobid branch.
     */
    private String company;
    private String title;
    private String wp_id;
    private String nick_title;
    private String address;
    /**
     * Built from the small_address of each "url" element, skipping empty and "null" entries. In
     * classN 0, 8, 15, 16 and 30 it stays null.
     */
    private List<String> urls;
    /**
     * Built from the small_address of each "img_url" element and stored without any prefix. In
     * classN 8 and 30 it instead holds a one-element list (avatar or col5).
     */
    private List<String> img_urls;
    /**
     * Kept as text and parsed with Integer.parseInt only in classN 4 and 66, where a value above
     * zero selects the "/分享" wording.
     */
    private String share;
    private String speakClass;

    /**
     * Main display line, computed per classN from other fields. It stays null for classN 0, 1, 2
     * and unknown values.
     */
    private String showContent;
    /**
     * Secondary display line. Most branches set it to "", and only 5, 6, 7 and 30 can put text in
     * it.
     */
    private String showInfo;
    /**
     * Holds exactly three entries, msg_0, msg_1 and msg_2 in that order, and is filled only for
     * classN 15 and 16. A missing key gives "" rather than a shorter list.
     */
    private ArrayList<String> msgInfo;
    /**
     * Gets the JSON "col2" value in classN 5, 6 and 7, and keeps its "" initializer everywhere
     * else.
     */
    private String allInfo="";
    /**
     * The raw col3 text. When it is non-blank it must split into at least three comma parts, which
     * then go to nm_name, nm_position and nm_avatar.
     */
    private String nimingInfo="";
    /**
     * Like nm_position and nm_avatar, it keeps "" unless col3 is non-blank, so callers can read it
     * without a null check.
     */
    private String nm_name="";
    private String nm_position="";
    private String nm_avatar="";
    /**
     * True only when col3 was non-blank and split into three or more parts. Items whose col3 has
     * fewer parts never reach the list at all.
     */
    private boolean isNiming=false;
    /**
     * Copied from the "col4" key for every item, whatever its classN.
     */
    private String gorup_name;
    /**
     * Set only for classN 30, from col1 parsed as a double. All other beans keep 0.0 here and in
     * lantitude.
     */
    private double longitude;
    /**
     * Set only for classN 30, from the "title" key parsed as a double.
     */
    private double lantitude;

    /**
     * Filled only for classN 8. Avatar and name are taken before the jobid branch may replace
     * them, while company and position are taken after it.
     */
    private String mp_real_avatar;
    private String mp_real_company;
    private String mp_real_position;
    private String mp_real_name;
    /**
     * Keeps its "" initializer here, because newInstance routes the JSON "col2" value to allInfo,
     * company or position instead.
     */
    private String col2="";


    @Override
    public String toString() {
        // Joins every field in declaration order. The lists print through their own toString, and
        // null fields show as the text null.
        return "ShouCangContent_Bean{" +
                "id=" + id +
                ", classN=" + classN +
                ", user_id='" + user_id + '\'' +
                ", job_id='" + job_id + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", position='" + position + '\'' +
                ", comanyName='" + comanyName + '\'' +
                ", add_time='" + add_time + '\'' +
                ", content='" + content + '\'' +
                ", avatar='" + avatar + '\'' +
                ", company='" + company + '\'' +
                ", title='" + title + '\'' +
                ", wp_id='" + wp_id + '\'' +
                ", nick_title='" + nick_title + '\'' +
                ", address='" + address + '\'' +
                ", urls=" + urls +
                ", img_urls=" + img_urls +
                ", share='" + share + '\'' +
                ", speakClass='" + speakClass + '\'' +
                ", showContent='" + showContent + '\'' +
                ", showInfo='" + showInfo + '\'' +
                ", msgInfo=" + msgInfo +
                ", allInfo='" + allInfo + '\'' +
                ", nimingInfo='" + nimingInfo + '\'' +
                ", nm_name='" + nm_name + '\'' +
                ", nm_position='" + nm_position + '\'' +
                ", nm_avatar='" + nm_avatar + '\'' +
                ", isNiming=" + isNiming +
                ", gorup_name='" + gorup_name + '\'' +
                ", longitude=" + longitude +
                ", lantitude=" + lantitude +
                ", mp_real_avatar='" + mp_real_avatar + '\'' +
                ", mp_real_company='" + mp_real_company + '\'' +
                ", mp_real_position='" + mp_real_position + '\'' +
                ", mp_real_name='" + mp_real_name + '\'' +
                ", col2='" + col2 + '\'' +
                '}';
    }

    /**
     * 解析收藏列表的json数据
     */
    public static ArrayList<ShouCangContent_Bean> newInstance(String json) {
        // Parses the collection list JSON into beans. The result is never null: on bad input it is
        // empty, and an item that fails to parse is left out while the others are kept.
        ArrayList<ShouCangContent_Bean> collectionContentList = new ArrayList<ShouCangContent_Bean>();
        SimpleDateFormat format_;//输入的格式
        SimpleDateFormat df_1;//输出的格式
        // Catches any Throwable, errors included, and discards it, so the method still reaches the
        // return with whatever items were added before the failure.
        try{
            // Shared across loop iterations but reassigned before each use in branches 0, 4 and
            // 66, so no text carries over from one item to the next.
            String content = "";
            // Declared outside the loop but replaced with a fresh instance at the top of every
            // iteration, so a failed item never leaves half-filled data in the next one.
            ShouCangContent_Bean bean = null;
            try {
                // A malformed or non-object string throws here, and the inner catch then leaves
                // the list empty.
                JSONObject jsonObject = new JSONObject(json);
                // Logs the whole raw input string on every call, before any field is read.
                LogHelper.i("====JSON数据收藏===="+json);
                // The "list" key is required. Without it getJSONArray throws and no items are
                // parsed.
                JSONArray jsonArray = jsonObject.getJSONArray("list");

                for (int i = 0; i < jsonArray.length(); i++) {
                    // 一条解析失败只丢这一条，后面的照常解析
                    try {
                    bean = new ShouCangContent_Bean();
                    // Throws when the element is not a JSON object, which drops only that element.
                    JSONObject jsonobj = jsonArray.getJSONObject(i);

                    // A missing or non-numeric classN makes Integer.valueOf throw. The catch at the
                    // end of the loop then leaves this item out. The id parse on the next lines
                    // behaves the same way.
                    int classN = Integer.valueOf(jsonobj.optString("classN"));
                    bean.setClassN(classN);
                    bean.setId(Integer.valueOf(jsonobj.optString("id")));
                    bean.setNick_name(jsonobj.optString("nick_name"));
                    bean.setPosition(jsonobj.optString("position"));
                    // The key really is "companName". The classN 8 jobid branch reads the same key
                    // again into company.
                    bean.setComanyName(jsonobj.optString("companName"));
                    bean.setAvatar(jsonobj.optString("avatar"));
                    bean.setUser_id(jsonobj.optString("user_id"));

                    //匿名信息
                    bean.setNimingInfo(jsonobj.optString("col3"));

                    String dateStr = jsonobj.optString("add_time");
                    // Both formats are created fresh for each item and stay local, so these
                    // non-thread-safe SimpleDateFormat instances are never shared. Text in
                    // yyyy/MM/dd form is re-emitted in yyyy-MM-dd form.
                    df_1 = new SimpleDateFormat("yyyy-MM-dd");
                    format_ = new SimpleDateFormat("yyyy/MM/dd");
                    try {
                        // Any parse failure is caught right here, so a bad date only leaves
                        // add_time null and does not drop the item.
                        bean.setAdd_time(df_1.format(format_.parse(dateStr)));

                    } catch (Exception e) {
                    }


                    // col3 must hold at least three comma-separated parts: name, position, avatar.
                    // Fewer parts throw ArrayIndexOutOfBoundsException, which leaves this item out.
                    // For example, "a,b,c" sets nm_name "a", nm_position "b" and
                    // nm_avatar "c". Extra parts after the third are ignored.
                    if (!bean.getNimingInfo().trim().isEmpty()) {
                        // String.split drops trailing empty parts. For example, "a,b," gives two
                        // parts and throws on nms[2], while "a,,c" gives three parts with an empty
                        // position.
                        String[] nms = bean.getNimingInfo().trim().split(",");
                        bean.setNm_name(nms[0]);
                        bean.setNm_position( nms[1]);
                        bean.setNm_avatar( nms[2]);
                        bean.setIsNiming(true);
                    } else {
                        bean.setIsNiming(false);
                    }
                    //"col4" 群信息
                    bean.setGorup_name( jsonobj.optString("col4"));

                    // Each case fills its own fields. Cases 15 and 16 share one body, and the
                    // default case adds nothing beyond the common fields.
                    switch (classN) {
                        case 0:
                            // The decoded text has each "<br />" turned into a newline. Case 2
                            // does not do this replacement, while cases 4 and 66 do.
                            content=H_Util.Base64Decode(jsonobj.optString("content"));
                            content=content.replace("<br />","\n");
                            bean.setContent(content);
                            break;
                        case 1:
                            // The url and img_url arrays are read with getJSONArray, so they are
                            // required for this type. A missing one leaves this item out.
                            JSONArray array = jsonobj.getJSONArray("url");
                            List<String> datas = new ArrayList<String>();
                            for (int j = 0; j < array.length(); j++) {
                                // Array elements must be JSON objects; a bare string element
                                // throws and drops the item.
                                JSONObject jsonoUrlPhoto = array.getJSONObject(j);
                                String uurl = jsonoUrlPhoto.optString("small_address");
                                if (!uurl.isEmpty() && !uurl.equals("null")) {
                                    // Addresses that already start with "http" are kept as they
                                    // are. Any other address gets Contentbean.File_URL_ put in
                                    // front.
                                    if (uurl.startsWith("http")) {
                                        datas.add(uurl);
                                    } else {
                                        datas.add(Contentbean.File_URL_ + uurl);
                                    }
                                }
                            }

                            bean.setUrls(datas);

                            // Unlike url, img_url addresses are stored without the
                            // Contentbean.File_URL_ prefix.
                            JSONArray array_img_url = jsonobj.getJSONArray("img_url");
                            List<String> datas_img_url = new ArrayList<String>();
                            for (int j = 0; j < array_img_url.length(); j++) {
                                JSONObject jsonoImgUrlPhoto = array_img_url.getJSONObject(j);
                                String img_uurl = jsonoImgUrlPhoto.optString("small_address");
                                if (!img_uurl.isEmpty() && !img_uurl.equals("null")) {
                                    datas_img_url.add(img_uurl);
                                }
                            }
                            bean.setImg_urls(datas_img_url);
                            break;
                        case 2:
                            // Builds urls and img_urls the same way as case 1, including the
                            // "http" check, and also decodes content.
                            JSONArray array2 = jsonobj.getJSONArray("url");
                            List<String> datas2 = new ArrayList<String>();
                            for (int j = 0; j < array2.length(); j++) {
                                JSONObject jsonoUrlPhoto = array2.getJSONObject(j);
                                String uurl = jsonoUrlPhoto.optString("small_address");
                                if (!uurl.isEmpty() && !uurl.equals("null")) {
                                    if (uurl.startsWith("http")) {
                                        datas2.add(uurl);
                                    } else {
                                        datas2.add(Contentbean.File_URL_ + uurl);
                                    }

                                }
                            }

                            bean.setUrls(datas2);

                            JSONArray array_img_url2 = jsonobj.getJSONArray("img_url");
                            List<String> datas_img_url2 = new ArrayList<String>();
                            for (int j = 0; j < array_img_url2.length(); j++) {
                                JSONObject jsonoImgUrlPhoto = array_img_url2.getJSONObject(j);
                                String img_uurl = jsonoImgUrlPhoto.optString("small_address");
                                if (!img_uurl.isEmpty()&&!img_uurl.equals("null")) {
                                    datas_img_url2.add(img_uurl);
                                }
                            }
                            bean.setImg_urls(datas_img_url2);

                            // 注意解码
                            bean.setContent(H_Util.Base64Decode(jsonobj.optString("content")));
                            break;
                        case 4:// 说说
                            content=H_Util.Base64Decode(jsonobj.optString("content"));
                            content=content.replace("<br />","\n");
                            bean.setContent(content);
                            bean.setShare(jsonobj.optString("share"));
                            // speak_class becomes the start of showContent further down.
                            bean.setSpeakClass(jsonobj.optString("speak_class"));
                            JSONArray shuoshuoArray = jsonobj.getJSONArray("url");
                            List<String> shoushuoDatas = new ArrayList<String>();
                            for (int j = 0; j < shuoshuoArray.length(); j++) {
                                JSONObject jsonoUrlPhoto = shuoshuoArray.getJSONObject(j);
                                String uurl = jsonoUrlPhoto.optString("small_address");
                                if (!uurl.isEmpty() && !uurl.equals("null")) {
                                    // Here every address gets the Contentbean.File_URL_ prefix
                                    // with no "http" check, so a full URL would still be prefixed.
                                    shoushuoDatas.add(Contentbean.File_URL_ + uurl);
                                }

                            }

                            bean.setUrls(shoushuoDatas);

                            JSONArray array_img_url4 = jsonobj.getJSONArray("img_url");
                            List<String> datas_img_url4 = new ArrayList<String>();
                            for (int j = 0; j < array_img_url4.length(); j++) {
                                JSONObject jsonoImgUrlPhoto = array_img_url4.getJSONObject(j);
                                String img_uurl = jsonoImgUrlPhoto.optString("small_address");
                                if (!img_uurl.isEmpty()&&!img_uurl.equals("null")) {
                                    datas_img_url4.add(img_uurl);
                                }
                            }
                            bean.setImg_urls(datas_img_url4);

                            // share must parse as an integer. A missing or empty share throws and
                            // leaves this item out. A positive value marks a
                            // shared post.
                            if (Integer.parseInt(bean.getShare()) > 0) {
                                // For example, with speak_class "X" and share "2", empty content
                                // or content "分享" gives "X/分享", while content "hi" gives "X：hi".
                                if (bean.getContent().isEmpty()) {
                                    bean.setShowContent(bean.getSpeakClass() + "/分享");
                                } else if ("分享".equals(bean.getContent().trim())) {
                                    bean.setShowContent(bean.getSpeakClass() + "/分享");
                                } else {
                                    bean.setShowContent(bean.getSpeakClass() + "：" + bean.getContent());
                                }

                            } else {
                                if (bean.getContent().isEmpty()) {
                                    // With no text, the first media address picks the label: one
                                    // ending in ".mp4" gives "X：[视频]", any other address gives
                                    // "X：[图片]", and no media gives plain "X".
                                    if (shoushuoDatas.size() > 0) {
                                        if (shoushuoDatas.get(0).endsWith(".mp4")) {
                                            bean.setShowContent(bean.getSpeakClass() + "：" + "[视频]");
                                        } else {
                                            bean.setShowContent(bean.getSpeakClass() + "：" + "[图片]");
                                        }

                                    } else {
                                        bean.setShowContent(bean.getSpeakClass());
                                    }
                                } else {
                                    if ("分享".equals(bean.getContent().trim())) {
                                        bean.setShowContent(bean.getSpeakClass() + "/分享");
                                    } else {
                                        bean.setShowContent(bean.getSpeakClass() + "：" + bean.getContent());
                                    }
                                }

                            }
                            // Set after the share logic because the branch above only sets
                            // showContent. Every classN 4 item ends with an empty showInfo.
                            bean.setShowInfo("");
                            bean.setJob_id(jsonobj.optString("jobid"));

                            bean.setTitle(jsonobj.optString("title"));
                            bean.setAddress(jsonobj.optString("address"));
                            bean.setCompany(jsonobj.optString("company"));
                            break;

                        case 5:// 职位
                            String jobid = jsonobj.optString("jobid");
                            // "".split(",") returns one empty part, so a missing jobid counts as a
                            // single id. "12,34" gives two parts.
                            String strs[] = jobid.split(",");
                            if (strs.length > 1) {
                                // Both arms store the same "company" value, so the part count
                                // matters only for the display choice at the end of the case.
                                bean.setCompany(jsonobj.optString("company"));
                            } else {
                                bean.setCompany(jsonobj.optString("company"));
                            }

                            bean.setJob_id(jsonobj.optString("jobid"));
                            bean.setTitle(jsonobj.optString("title"));
                            bean.setAllInfo(jsonobj.optString("col2"));
                            // In cases 5, 6 and 7 the url addresses are stored without any prefix.
                            JSONArray array5 = jsonobj.getJSONArray("url");
                            List<String> datas5 = new ArrayList<String>();
                            for (int j = 0; j < array5.length(); j++) {
                                JSONObject jsonoUrlPhoto = array5.getJSONObject(j);
                                String uurl = jsonoUrlPhoto.optString("small_address");
                                if (!uurl.isEmpty()&&!uurl.equals("null")) {
                                    datas5.add(uurl);
                                }

                            }

                            bean.setUrls(datas5);

                            JSONArray array_img_url5 = jsonobj.getJSONArray("img_url");
                            List<String> datas_img_url5 = new ArrayList<String>();
                            for (int j = 0; j < array_img_url5.length(); j++) {
                                JSONObject jsonoImgUrlPhoto = array_img_url5.getJSONObject(j);
                                String img_uurl = jsonoImgUrlPhoto.optString("small_address");
                                if (!img_uurl.isEmpty()&&!img_uurl.equals("null")) {
                                    datas_img_url5.add(img_uurl);
                                }

                            }
                            bean.setImg_urls(datas_img_url5);
                            // For example, a jobid of "12,34" gives showContent = company and an
                            // empty showInfo, while a jobid of "12" gives showContent = title and
                            // showInfo = company.
                            if (strs.length > 1) {
                                bean.setShowInfo("");
                                bean.setShowContent(bean.getCompany());

                            } else {
                                bean.setShowContent(bean.getTitle());
                                bean.setShowInfo(bean.getCompany());
                            }

                            break;
                        case 6:
                            // Same parse and display rules as case 5, with showContent and
                            // showInfo assigned in the opposite order.
                            String jobid6 = jsonobj.optString("jobid");
                            String strs6[] = jobid6.split(",");
                            if (strs6.length > 1) {
                                bean.setCompany(jsonobj.optString("company"));
                            } else {
                                bean.setCompany(jsonobj.optString("company"));
                            }
                            bean.setJob_id(jsonobj.optString("jobid"));
                            bean.setTitle(jsonobj.optString("title"));
                            bean.setAllInfo(jsonobj.optString("col2"));
                            JSONArray array6 = jsonobj.getJSONArray("url");
                            List<String> datas6 = new ArrayList<String>();
                            for (int j = 0; j < array6.length(); j++) {
                                JSONObject jsonoUrlPhoto = array6.getJSONObject(j);
                                String uurl = jsonoUrlPhoto.optString("small_address");
                                if (!uurl.isEmpty()&&!uurl.equals("null")) {
                                    datas6.add(uurl);
                                }

                            }
                            bean.setUrls(datas6);


                            JSONArray array_img_url6 = jsonobj.getJSONArray("img_url");
                            List<String> datas_img_url6 = new ArrayList<String>();
                            for (int j = 0; j < array_img_url6.length(); j++) {
                                JSONObject jsonoImgUrlPhoto = array_img_url6.getJSONObject(j);
                                String img_uurl = jsonoImgUrlPhoto.optString("small_address");
                                if (!img_uurl.isEmpty()&&!img_uurl.equals("null")) {
                                    datas_img_url6.add(img_uurl);
                                }

                            }
                            bean.setImg_urls(datas_img_url6);

                            if (strs6.length > 1) {
                                bean.setShowContent(bean.getCompany());
                                bean.setShowInfo("");
                            } else {
                                bean.setShowContent(bean.getTitle());
                                bean.setShowInfo(bean.getCompany());
                            }

                            break;
                        case 7:// 链接

                            LogHelper.i("这个是我收藏的连接地址等---");
                            bean.setJob_id(jsonobj.optString("jobid"));
                            // The address becomes showContent for this type.
                            bean.setAddress(jsonobj.optString("address"));
                            bean.setCompany(jsonobj.optString("company"));
                            bean.setAllInfo(jsonobj.optString("col2"));
                            JSONArray array7 = jsonobj.getJSONArray("url");
                            List<String> datas7 = new ArrayList<String>();
                            for (int j = 0; j < array7.length(); j++) {
                                JSONObject jsonoUrlPhoto = array7.getJSONObject(j);
                                String uurl = jsonoUrlPhoto.optString("small_address");
                                if (!uurl.isEmpty()&&!uurl.equals("null")) {
                                    datas7.add(uurl);
                                }

                            }

                            bean.setUrls(datas7);

                            JSONArray array_img_url7 = jsonobj.getJSONArray("img_url");
                            List<String> datas_img_url7 = new ArrayList<String>();
                            for (int j = 0; j < array_img_url7.length(); j++) {
                                JSONObject jsonoImgUrlPhoto = array_img_url7.getJSONObject(j);
                                String img_uurl = jsonoImgUrlPhoto.optString("small_address");
                                if (!img_uurl.isEmpty()&&!img_uurl.equals("null")) {
                                    datas_img_url7.add(img_uurl);
                                }else {
                                    datas_img_url7.add("");
                                }

                            }
                            bean.setImg_urls(datas_img_url7);

                            String strs7 = "0";
                            // urls never holds empty strings because of the filter above, so
                            // taking the first character of the first entry is in range whenever
                            // the list is non-empty.
                            if (datas7 != null && datas7.size() > 0) {
                                strs7 = datas7.get(0).substring(1);
                                strs7 = datas7.get(0).substring(0, 1);
                            }
                            bean.setShowContent(bean.getAddress());
                            // For example, a first address "0ab" or no url entries at all gives an
                            // empty showInfo. Otherwise a jobid of "3,4" also gives an empty
                            // showInfo, and a single jobid shows company.
                            if (!strs7.isEmpty() && strs7.equals("0")) {
                                bean.setShowInfo("");
                            } else {
                                String strsJOb[] = bean.getJob_id().split(",");
                                if (strsJOb.length > 1) {
                                    bean.setShowInfo("");
                                } else {
                                    bean.setShowInfo(bean.getCompany());
                                }

                            }
                            break;
                        case 8:// 好友

                            // Unlike the branches above, this case reads "url" only inside the
                            // jobid block, so an item without jobid needs no url array.
                            bean.setNick_title(jsonobj.optString("nick_title"));
                            bean.setWp_id(jsonobj.optString("wp_id"));
                            bean.setContent(H_Util.Base64Decode(jsonobj.optString("content")));
                            bean.setCompany(jsonobj.optString("company"));

                            List<String> datas7766 = new ArrayList<String>();
                            // The avatar is taken before the jobid block, so img_urls keeps the
                            // original avatar even if the avatar is replaced below.
                            datas7766.add(bean.getAvatar());
                            bean.setImg_urls(datas7766);
                            // Set before the jobid block, so showContent keeps the original
                            // nick_name while nick_name itself may be replaced below.
                            bean.setShowContent(bean.getNick_name());

                            // Both arms store "", so every classN 8 item ends with an empty
                            // showInfo.
                            if (bean.getWp_id().isEmpty()) {
                                bean.setShowInfo("");
                            } else {
                                bean.setShowInfo("");
                            }
                            // Captured before the jobid block can replace avatar and nick_name, so
                            // these two fields always hold the item's own values.
                            bean.setMp_real_avatar(bean.getAvatar());
                            bean.setMp_real_name(bean.getNick_name());
                            // jobid不为空时改用消息来源的信息
                            if(!jsonobj.optString("jobid").isEmpty()){
                                  String msgFrom_name = jsonobj.optString("col5");// 消息来源姓名
                                  String msgFrom_com = jsonobj.optString("col1");// 消息来源公司
                                  String msgFrom_pos = jsonobj.optString("col2");// 消息来源职位
                                  JSONArray arrayImg = jsonobj.getJSONArray("url");
                                  // optJSONObject returns null for an empty array or a non-object
                                  // element. The avatar then becomes "" instead of throwing.
                                  JSONObject objImg = arrayImg.optJSONObject(0);
                                  String msgFrom_avatar = objImg == null ? "" : objImg.optString("small_address");

                                bean.setNick_name(msgFrom_name);
                                bean.setComanyName(msgFrom_com);
                                bean.setPosition(msgFrom_pos);
                                bean.setAvatar(msgFrom_avatar);
                                // In this branch content holds the plain "position" text rather
                                // than decoded text, and company holds the "companName" value.
                                bean.setContent(jsonobj.optString("position"));
                                bean.setCompany(jsonobj.optString("companName"));
                            }
                            // Read after the jobid block. With a jobid these give the companName
                            // and position values, and without one the company key and the decoded
                            // content.
                            bean.setMp_real_company(bean.getCompany());
                            bean.setMp_real_position(bean.getContent());

                            break;

                        case 16:// 留言
                        case 15:
                            // content是Base64编码的json
                            String ltcontent = H_Util.Base64Decode(jsonobj.optString("content"));

                            // The decoded content must itself be a JSON object. Anything else
                            // throws and leaves this item out.
                            JSONObject json_ltcontent = new JSONObject(ltcontent);
                            // Entries are inserted at indexes 0, 1 and 2 in order, so the list
                            // always has exactly three entries.
                            ArrayList<String> infosLT = new ArrayList<String>();
                            infosLT.add(0, json_ltcontent.optString("msg_0"));
                            infosLT.add(1, json_ltcontent.optString("msg_1"));
                            infosLT.add(2, json_ltcontent.optString("msg_2"));
                            bean.setMsgInfo(infosLT);

                            bean.setTitle(jsonobj.optString("title"));
                            bean.setAddress(jsonobj.optString("address"));
                            // showContent reuses the title just read, so the title must be set
                            // first.
                            bean.setShowContent(bean.getTitle());
                            bean.setShowInfo("");
                            break;
                        case 66:
                            // Parses like case 4, but showContent is built from content alone,
                            // without speak_class.
                            content=H_Util.Base64Decode(jsonobj.optString("content"));
                            content=content.replace("<br />","\n");
                            bean.setContent(content);
                            bean.setShare(jsonobj.optString("share"));
                            bean.setSpeakClass(jsonobj.optString("speak_class"));
                            JSONArray shuoshuoArray66 = jsonobj.getJSONArray("url");
                            List<String> shoushuoDatas66 = new ArrayList<String>();
                            for (int j = 0; j < shuoshuoArray66.length(); j++) {
                                JSONObject jsonoUrlPhoto = shuoshuoArray66.getJSONObject(j);
                                String uurl = jsonoUrlPhoto.optString("small_address");
                                if (!uurl.isEmpty() && !uurl.equals("null")) {
                                    shoushuoDatas66.add(Contentbean.File_URL_ + uurl);
                                }

                            }

                            bean.setUrls(shoushuoDatas66);

                            JSONArray array_img_url66 = jsonobj.getJSONArray("img_url");
                            List<String> datas_img_url66 = new ArrayList<String>();
                            for (int j = 0; j < array_img_url66.length(); j++) {
                                JSONObject jsonoImgUrlPhoto = array_img_url66.getJSONObject(j);
                                String img_uurl = jsonoImgUrlPhoto.optString("small_address");
                                if (!img_uurl.isEmpty()&&!img_uurl.equals("null")) {
                                    datas_img_url66.add(img_uurl);
                                }
                            }
                            bean.setImg_urls(datas_img_url66);

                            // For example, share "1" with empty content gives "/分享", content "分享"
                            // gives "分享/分享", and content "hi" gives "hi".
                            if (Integer.parseInt(bean.getShare()) > 0) {
                                if (bean.getContent().isEmpty()) {
                                    bean.setShowContent(bean.getContent() + "/分享");
                                } else if ("分享".equals(bean.getContent().trim())) {
                                    bean.setShowContent(bean.getContent() + "/分享");
                                } else {
                                    bean.setShowContent(bean.getContent());
                                }
                            } else {
                                if (bean.getContent().isEmpty()) {
                                    // With no shares and no text, a first address ending in ".mp4"
                                    // gives "：[视频]", any other address gives "：[图片]", and no media
                                    // gives "".
                                    if (shoushuoDatas66.size() > 0) {
                                        if (shoushuoDatas66.get(0).endsWith(".mp4")) {
                                            bean.setShowContent(bean.getContent() + "：" + "[视频]");
                                        } else {
                                            bean.setShowContent(bean.getContent() + "：" + "[图片]");
                                        }
                                    } else {
                                        bean.setShowContent(bean.getContent());
                                    }
                                } else {
                                    if ("分享".equals(bean.getContent().trim())) {
                                        // For example, content "分享" with a first address ending in
                                        // ".mp4" gives "分享/分享：[视频]", and with no media gives
                                        // "分享/分享".
                                        if (shoushuoDatas66.size() > 0) {
                                            if (shoushuoDatas66.get(0).endsWith(".mp4")) {
                                                bean.setShowContent(bean.getContent() + "/分享：" + "[视频]");
                                            } else {
                                                bean.setShowContent(bean.getContent() + "/分享：" + "[图片]");
                                            }
                                        } else {
                                            bean.setShowContent(bean.getContent() + "/分享");
                                        }

                                    } else {
                                        bean.setShowContent(bean.getContent());
                                    }
                                }

                            }
                            // Set after the share logic, as in case 4, so every classN 66 item
                            // ends with an empty showInfo.
                            bean.setShowInfo("");
                            bean.setJob_id(jsonobj.optString("jobid"));

                            bean.setTitle(jsonobj.optString("title"));
                            bean.setAddress(jsonobj.optString("address"));
                            bean.setCompany(jsonobj.optString("company"));
                            break;
                        case 30:// 地图标注

                            // In a map mark the latitude comes from title and the longitude from
                            // col1. Both must parse as doubles, and a failure leaves this item out.
                            bean.setLantitude(Double.parseDouble(jsonobj.optString("title")));
                            bean.setLongitude(Double.parseDouble(jsonobj.optString("col1")));
                            bean.setCompany(jsonobj.optString("col2"));
                            // showInfo below shows this decoded text, and showContent shows the
                            // col2 company.
                            bean.setContent(H_Util.Base64Decode(jsonobj.optString("content")));

                            List<String> datas307766 = new ArrayList<String>();
                            // The single img_urls entry is the raw col5 text, added even when it
                            // is "".
                            datas307766.add(jsonobj.optString("col5"));
                            bean.setImg_urls(datas307766);

                            bean.setShowContent(bean.getCompany());
                            bean.setShowInfo(bean.getContent());
                            break;

                        // Unknown classN values fall through with showContent and showInfo still
                        // null.
                        default:
                            break;
                    }
                    // At most one bean is added per iteration, appended after those kept so far.
                    // Unknown classN values still add a bean that has only the common fields.
                    collectionContentList.add(bean);
                    } catch (Exception e) {
                        // Prints the failure and moves on to the next index, so one bad element
                        // does not stop the loop.
                        e.printStackTrace();
                    }

                }

            } catch (Exception e) {
                // Reached when the input or its "list" array cannot be read. The list is then
                // returned as built so far.
                e.printStackTrace();
            }
        }catch (Throwable e){

        }
        // Beans appear in the same order as their elements in the "list" array, minus any that
        // failed.
        return collectionContentList;

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClassN() {
        return classN;
    }

    public void setClassN(int classN) {
        this.classN = classN;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getComanyName() {
        return comanyName;
    }

    public void setComanyName(String comanyName) {
        this.comanyName = comanyName;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getWp_id() {
        return wp_id;
    }

    public void setWp_id(String wp_id) {
        this.wp_id = wp_id;
    }

    public String getNick_title() {
        return nick_title;
    }

    public void setNick_title(String nick_title) {
        this.nick_title = nick_title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<String> getImg_urls() {
        return img_urls;
    }

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show up in this
     * bean.
     */
    public void setImg_urls(List<String> img_urls) {
        this.img_urls = img_urls;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getSpeakClass() {
        return speakClass;
    }

    public void setSpeakClass(String speakClass) {
        this.speakClass = speakClass;
    }

    public String getShowContent() {
        return showContent;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this bean's msgInfo.
     */
    public ArrayList<String> getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(ArrayList<String> msgInfo) {
        this.msgInfo = msgInfo;
    }

    public String getAllInfo() {
        return allInfo;
    }

    public void setAllInfo(String allInfo) {
        this.allInfo = allInfo;
    }

    public String getNimingInfo() {
        return nimingInfo;
    }

    public void setNimingInfo(String nimingInfo) {
        this.nimingInfo = nimingInfo;
    }

    public String getNm_name() {
        return nm_name;
    }

    public void setNm_name(String nm_name) {
        this.nm_name = nm_name;
    }

    public String getNm_avatar() {
        return nm_avatar;
    }

    public void setNm_avatar(String nm_avatar) {
        this.nm_avatar = nm_avatar;
    }

    public String getNm_position() {
        return nm_position;
    }

    public void setNm_position(String nm_position) {
        this.nm_position = nm_position;
    }

    /**
     * The getter follows the boolean is-prefix style, while the setter is named setIsNiming.
     */
    public boolean isNiming() {
        return isNiming;
    }

    public void setIsNiming(boolean isNiming) {
        this.isNiming = isNiming;
    }

    public String getGorup_name() {
        return gorup_name;
    }

    public void setGorup_name(String gorup_name) {
        this.gorup_name = gorup_name;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Returns 0.0 unless the bean came from a classN 30 item.
     */
    public double getLantitude() {
        return lantitude;
    }

    public void setLantitude(double lantitude) {
        this.lantitude = lantitude;
    }

    /**
     * Null unless the bean came from a classN 8 item. The same holds for the other mp_real_
     * getters.
     */
    public String getMp_real_avatar() {
        return mp_real_avatar;
    }

    public void setMp_real_avatar(String mp_real_avatar) {
        this.mp_real_avatar = mp_real_avatar;
    }

    public String getMp_real_company() {
        return mp_real_company;
    }

    public void setMp_real_company(String mp_real_company) {
        this.mp_real_company = mp_real_company;
    }

    public String getMp_real_position() {
        return mp_real_position;
    }

    public void setMp_real_position(String mp_real_position) {
        this.mp_real_position = mp_real_position;
    }

    public String getMp_real_name() {
        return mp_real_name;
    }

    public void setMp_real_name(String mp_real_name) {
        this.mp_real_name = mp_real_name;
    }

    /**
     * Returns the "" initializer unless a caller has set it, because newInstance sends the JSON
     * col2 value to other fields.
     */
    public String getCol2() {
        return col2;
    }

    public void setCol2(String col2) {
        this.col2 = col2;
    }
}
