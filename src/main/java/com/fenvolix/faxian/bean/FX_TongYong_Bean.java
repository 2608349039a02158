/*
 * Builds a serializable record holding a numeric type code, an item count, a comma-joined id
 * string, several text fields, an image list and a list of MSFXBean entries. The static factories
 * pick the type code: 29728 for the QZ ones, 29729 for the ZP ones and 29731 for
 * getFX_Bean_QZ_ZP_HE. They either derive ids and images from the MSFXBean list or take them as
 * arguments, and each one ends in one of the three setAllParams overloads. setAllParams creates
 * the instance, writes type into both type and cur_Type, and builds string3 from string1 and
 * string2 when it is empty. The bean keeps the very lists it is handed, so later changes to those
 * lists show through it.
 */
package com.fenvolix.faxian.bean;

import com.core.utils.LogHelper;
import com.fenvolix.mianshi.beans.MSFXBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FX_TongYong_Bean implements Serializable {

    /**
     * Default code for a bean made with the bare constructor only; every factory replaces it,
     * because each setAllParams overload calls setType.
     */
    private int type = 29730;
    private int sum = 1;
    /**
     * Either the comma-joined result of getIds(names) or an id string that a factory passes
     * straight through.
     */
    private String ids = "";
    private String shareId = "";
    private int shareType;
    private String mUrl = "";
    private String string1 = "";
    private String string2 = "";
    private String string3 = "";
    /**
     * Starts as "0", the same value the factories use when no speak_id is given; every
     * setAllParams overload also copies speak_id into authorId.
     */
    private String speak_id = "0";

    private String shareTitle;

    //是否是视频
    private String isVideo = "0";

    /**
     * Starts as an empty growable list so addImages can append on a bare instance; setImages may
     * later swap in any list, including null or a fixed-size one.
     */
    private List<String> images = new ArrayList<>();
    private ArrayList<MSFXBean> names = new ArrayList<>();
    private List<String> postions = new ArrayList<>();
    private String user_avatar = "";
    private String string4 = "";
    private String fromType = "100";

    /**
     * Stays "" when built by the ten-argument setAllParams; the other two overloads set it equal
     * to ids.
     */
    private String cur_id = "";

    /**
     * Each setAllParams overload sets this to the same value as type; changing one afterwards
     * through its setter leaves the other as it was.
     */
    private int cur_Type;
    private String toType = "0";
    private String title = "";
    private int beiyongType = 0;

    private String addString = "";
    private String niming = "";
    private String string5;
    private String string6;
    private String string7;

    private String real_nick_name = "";

    //删除消息
    private boolean isDelete = false;

    //公开类型
    private int type_gongkai = 0;
    private String authorId;

    public FX_TongYong_Bean() {
        this.beiyongType = 0;
        this.addString = "";
        this.niming = "";
        this.type_gongkai = 0;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public int getType_gongkai() {
        return type_gongkai;
    }

    public void setType_gongkai(int type_gongkai) {
        this.type_gongkai = type_gongkai;
    }

    /**
     * Joins the getIds() value of each entry with commas, in list order, and logs the joined
     * string only when the list is non-empty; names must not be null. Example: entries returning
     * "4", "9" and "12" give "4,9,12", and an empty list gives "".
     */
    public static String getIds(ArrayList<MSFXBean> names) {
        //把所有 ids 用逗号连接
        String ids;
        if (names.size() == 0) {
            ids = "";
        } else {
            ids = names.get(0).getIds();
            for (int i = 1; i < names.size(); i++) {
                ids = ids + "," + names.get(i).getIds();
            }
            LogHelper.i(ids);
        }
        return ids;
    }


    /**
     * Puts url into mUrl and passes an empty image list, so setAllParams fills images with every
     * entry's getImage(), duplicates included; sum is the entry count.
     */
    public static FX_TongYong_Bean getFX_Bean_QZ_ZP_HE(ArrayList<MSFXBean> names, String url) {
        return setAllParams("0", 29731, names.size(),
                getIds(names), url, "", "", "", new ArrayList<>(), names);
    }

    /**
     * Keeps only the first image seen for each distinct user id. Example: entries with user ids A,
     * B, A and images a1, b1, a2 give imgs [a1, b1], while sum stays 3 and ids still joins all
     * three entries. An empty list leaves imgs empty, and the names fallback in setAllParams then
     * adds nothing.
     */
    public static FX_TongYong_Bean getFX_Bean_QZ(ArrayList<MSFXBean> names, String string3) {
        ArrayList<String> imgs = new ArrayList<>();
        if (names.size() > 0) {
            String id = names.get(0).getUser_id();
            List<String> ids = new ArrayList<>();
            ids.add(id);
            imgs.add(names.get(0).getImage());
            for (int i = 1; i < names.size(); i++) {
                id = names.get(i).getUser_id();
                // contains compares with equals, so two entries with equal user id strings count
                // as one user even when they are different objects.
                if (!ids.contains(id)) {
                    imgs.add(names.get(i).getImage());
                    ids.add(id);
                }
            }
            ids.clear();
        }

        return setAllParams("0", 29728, names.size(),
                getIds(names), "", "", "", string3, imgs, names);
    }

    /**
     * Splits the comma-separated avatar string into images, in a list setAllParams may add to.
     * An empty string yields one empty entry, not an empty list.
     */
    public static FX_TongYong_Bean getFX_Bean_QZ(ArrayList<MSFXBean> names, String avatarImage, String name) {
        String[] avatarimages = avatarImage.split(",");
        // The copy is growable, unlike the list from Arrays.asList, so a later addImages call on
        // the bean can append without UnsupportedOperationException. split drops trailing empty
        // strings: "a,b," gives [a, b], and an input made only of commas gives an empty list,
        // which makes setAllParams fall back to the entries' images.
        List<String> imgs = new ArrayList<>(Arrays.asList(avatarimages));
        return setAllParams("0", 29728, names.size(),
                getIds(names), "", "", "", name, imgs, names);
    }

    /**
     * Same as the three-argument getFX_Bean_QZ, but with type 29729.
     */
    public static FX_TongYong_Bean getFX_Bean_ZP(ArrayList<MSFXBean> names, String avatarImage, String name) {
        String[] avatarimages = avatarImage.split(",");
        List<String> imgs = new ArrayList<>(Arrays.asList(avatarimages));
        return setAllParams("0", 29729, names.size(),
                getIds(names), "", "", "", name, imgs, names);
    }

    /**
     * Same per-user deduplication as the two-argument getFX_Bean_QZ, but with type 29729.
     */
    public static FX_TongYong_Bean getFX_Bean_ZP(ArrayList<MSFXBean> names, String string3) {
        ArrayList<String> imgs = new ArrayList<>();
        if (names.size() > 0) {
            String id = names.get(0).getUser_id();
            List<String> ids = new ArrayList<>();
            ids.add(id);
            imgs.add(names.get(0).getImage());
            for (int i = 1; i < names.size(); i++) {
                id = names.get(i).getUser_id();
                if (!ids.contains(id)) {
                    imgs.add(names.get(i).getImage());
                    ids.add(id);
                }
            }
            ids.clear();
        }
        return setAllParams("0", 29729, names.size(),
                getIds(names), "", "", "", string3, imgs, names);
    }

    /**
     * With no text and an empty image list, images becomes every entry's image in order, and
     * string3 becomes "\n", joined from two empty strings.
     */
    public static FX_TongYong_Bean getFX_Bean_QZ(ArrayList<MSFXBean> names) {
        return setAllParams("0", 29728, names.size(), getIds(names), "", "", "", "", new ArrayList<>(), names);
    }

    public static FX_TongYong_Bean getFX_Bean_ZP(ArrayList<MSFXBean> names) {
        return setAllParams("0", 29729, names.size(), getIds(names), "", "", "", "", new ArrayList<>(), names);
    }


    /**
     * Stores ids verbatim rather than joining them from names, while sum still counts names.
     * string3 ends up as string1 followed by "\n", so "Hi" gives "Hi\n".
     */
    public static FX_TongYong_Bean getFX_Bean_QZ(String speak_id, String ids, String string1, ArrayList<MSFXBean> names) {

        return setAllParams(speak_id, 29728, names.size(), ids, "", string1, "", "", new ArrayList<>(), names);
    }

    /**
     * Same as the four-argument form, with speak_id fixed at "0".
     */
    public static FX_TongYong_Bean getFX_Bean_QZ(String ids, String string1, ArrayList<MSFXBean> names) {

        return setAllParams("0", 29728, names.size(), ids, "", string1, "", "", new ArrayList<>(), names);
    }

    /**
     * The ZP forms taking ids mirror the QZ ones, with type 29729.
     */
    public static FX_TongYong_Bean getFX_Bean_ZP(String speak_id, String ids, String string1, ArrayList<MSFXBean> names) {

        return setAllParams(speak_id, 29729, names.size(), ids, "", string1, "", "", new ArrayList<>(), names);
    }

    public static FX_TongYong_Bean getFX_Bean_ZP(String ids, String string1, ArrayList<MSFXBean> names) {

        return setAllParams("0", 29729, names.size(), ids, "", string1, "", "", new ArrayList<>(), names);
    }

    /**
     * Builds a one-item bean: sum is fixed at 1, names is a new empty list, and images holds
     * exactly the one given string, so the names fallback in setAllParams never runs. Null
     * arguments are replaced before use and each replacement is logged: speak_id and ids become
     * "0", while the texts and the image become "". string3 becomes string1 + "\n" + string2, so
     * "T" and "D" give "T\nD".
     */
    public static FX_TongYong_Bean getFX_Bean_QZ_Single(String speak_id, String ids, String string1, String string2, String images) {
        if (speak_id == null) {
            speak_id = "0";
            LogHelper.i("FX_TongYong_Bean.java - getFX_Bean_QZ_Single:speak_id==null");
        }

        if (ids == null) {
            ids = "0";
            LogHelper.i("FX_TongYong_Bean.java - getFX_Bean_QZ_Single:ids==null");
        }

        if (string1 == null) {
            string1 = "";
            LogHelper.i("FX_TongYong_Bean.java - getFX_Bean_QZ_Single:string1==null");
        }
        if (string2 == null) {
            string2 = "";
            LogHelper.i("FX_TongYong_Bean.java - getFX_Bean_QZ_Single:string2==null");
        }
        if (images == null) {
            images = "";
            LogHelper.i("FX_TongYong_Bean.java - getFX_Bean_QZ_Single:images==null");
        }
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(images);
        return setAllParams(speak_id, 29728, 1,
                ids, "", string1, string2,
                "", imgs, new ArrayList<MSFXBean>());
    }

    /**
     * As the five-argument form plus addString, which is stored unchecked. It routes to the
     * eleven-argument setAllParams, which also sets cur_id to ids.
     */
    public static FX_TongYong_Bean getFX_Bean_QZ_Single(String speak_id, String ids, String string1, String string2, String images, String addString) {
        if (speak_id == null) {
            speak_id = "0";
            LogHelper.i("FX_TongYong_Bean.java - getFX_Bean_QZ_Single:speak_id==null");
        }

        if (ids == null) {
            ids = "0";
            LogHelper.i("FX_TongYong_Bean.java - getFX_Bean_QZ_Single:ids==null");
        }

        if (string1 == null) {
            string1 = "";
            LogHelper.i("FX_TongYong_Bean.java - getFX_Bean_QZ_Single:string1==null");
        }
        if (string2 == null) {
            string2 = "";
            LogHelper.i("FX_TongYong_Bean.java - getFX_Bean_QZ_Single:string2==null");
        }
        if (images == null) {
            images = "";
            LogHelper.i("FX_TongYong_Bean.java - getFX_Bean_QZ_Single:images==null");
        }
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(images);
        return setAllParams(speak_id, 29728, 1,
                ids, "", string1, string2,
                "", imgs, new ArrayList<MSFXBean>(), addString);
    }

    /**
     * Also passes gk_type, which the twelve-argument setAllParams stores in type_gongkai.
     */
    public static FX_TongYong_Bean getFX_Bean_QZ_Single(String speak_id, String ids, String string1, String string2, String images, String addString, int gk_type) {
        if (speak_id == null) {
            speak_id = "0";
            LogHelper.i("FX_TongYong_Bean.java - getFX_Bean_QZ_Single:speak_id==null");
        }

        if (ids == null) {
            ids = "0";
            LogHelper.i("FX_TongYong_Bean.java - getFX_Bean_QZ_Single:ids==null");
        }

        if (string1 == null) {
            string1 = "";
            LogHelper.i("FX_TongYong_Bean.java - getFX_Bean_QZ_Single:string1==null");
        }
        if (string2 == null) {
            string2 = "";
            LogHelper.i("FX_TongYong_Bean.java - getFX_Bean_QZ_Single:string2==null");
        }
        if (images == null) {
            images = "";
            LogHelper.i("FX_TongYong_Bean.java - getFX_Bean_QZ_Single:images==null");
        }
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(images);
        return setAllParams(speak_id, 29728, 1,
                ids, "", string1, string2,
                "", imgs, new ArrayList<MSFXBean>(), addString, gk_type);
    }

    /**
     * Does no null replacement: each argument is used as given, so a null images becomes a
     * one-element list holding null, and speak_id is "0".
     */
    public static FX_TongYong_Bean getFX_Bean_QZ_Single(String ids, String string1, String string2, String images) {

        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(images);
        return setAllParams("0", 29728, 1,
                ids, "", string1, string2,
                "", imgs, new ArrayList<MSFXBean>());
    }

    /**
     * The ZP single forms match the QZ single forms with type 29729 but replace no nulls; every
     * argument is stored as given.
     */
    public static FX_TongYong_Bean getFX_Bean_ZP_Single(String speak_id, String ids, String string1, String string2, String images) {
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(images);
        return setAllParams(speak_id, 29729, 1,
                ids, "", string1, string2,
                "", imgs, new ArrayList<MSFXBean>());
    }

    public static FX_TongYong_Bean getFX_Bean_ZP_Single(String speak_id, String ids, String string1, String string2, String images, String addString) {
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(images);
        return setAllParams(speak_id, 29729, 1,
                ids, "", string1, string2,
                "", imgs, new ArrayList<MSFXBean>(), addString);
    }

    public static FX_TongYong_Bean getFX_Bean_ZP_Single(String speak_id, String ids, String string1, String string2, String images, String addString, int gk_type) {
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(images);
        return setAllParams(speak_id, 29729, 1,
                ids, "", string1, string2,
                "", imgs, new ArrayList<MSFXBean>(), addString, gk_type);
    }

    public static FX_TongYong_Bean getFX_Bean_ZP_Single(String ids, String string1, String string2, String images) {
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(images);
        return setAllParams("0", 29729, 1,
                ids, "", string1, string2,
                "", imgs, new ArrayList<MSFXBean>());
    }

    /**
     * speak_id goes to both speak_id and authorId, and type goes to both type and cur_Type; cur_id
     * keeps its default "". string3 must not be null, because isEmpty is called on it.
     */
    public static FX_TongYong_Bean setAllParams(String speak_id, int type, int sum, String ids, String url,
                                                String string1, String string2, String string3, List<String> images, ArrayList<MSFXBean> names) {

        FX_TongYong_Bean fx_tongYong_bean = new FX_TongYong_Bean();
        fx_tongYong_bean.setType(type);
        fx_tongYong_bean.setCur_Type(type);
        fx_tongYong_bean.setSum(sum);
        fx_tongYong_bean.setIds(ids);
        fx_tongYong_bean.setString1(string1);
        fx_tongYong_bean.setString2(string2);
        fx_tongYong_bean.setAuthorId(speak_id);
        // An empty string3 is built as string1 + "\n" + string2, so "A" and "B" give "A\nB". The
        // result is stored in string3, shareTitle and string5 alike.
        if (string3.isEmpty()) {
            string3 = string1 + "\n" + string2;
        }
        fx_tongYong_bean.setString3(string3);
        fx_tongYong_bean.setShareTitle(string3);
        fx_tongYong_bean.setString5(string3);
        fx_tongYong_bean.setShareTitle(string3);

        fx_tongYong_bean.setSpeak_id(speak_id);
        fx_tongYong_bean.setImages(images);
        fx_tongYong_bean.setmUrl(url);
        fx_tongYong_bean.setNames(names);
        // When images is null or empty, each entry's getImage() is appended in order, so names
        // must then be non-null. A non-null empty list is filled in place, which means the list
        // object the caller passed ends up holding those images.
        if (images == null || images.size() == 0) {
            if (images == null) {
                images = new ArrayList<>();
            }
            for (MSFXBean msfxBean : names) {
                images.add(msfxBean.getImage());
            }
            fx_tongYong_bean.setImages(images);
        }
        return fx_tongYong_bean;
    }

    /**
     * Same steps as the ten-argument overload, plus cur_id set to ids and addString stored.
     * shareTitle and string5 are not set here, so they stay null.
     */
    public static FX_TongYong_Bean setAllParams(String speak_id, int type, int sum, String ids, String url,
                                                String string1, String string2, String string3, ArrayList<String> images, ArrayList<MSFXBean> names, String addString) {

        FX_TongYong_Bean fx_tongYong_bean = new FX_TongYong_Bean();
        fx_tongYong_bean.setType(type);
        fx_tongYong_bean.setCur_Type(type);
        fx_tongYong_bean.setCur_id(ids);
        fx_tongYong_bean.setSum(sum);
        fx_tongYong_bean.setIds(ids);
        fx_tongYong_bean.setString1(string1);
        fx_tongYong_bean.setString2(string2);
        fx_tongYong_bean.setAuthorId(speak_id);
        if (string3.isEmpty()) {
            string3 = string1 + "\n" + string2;
        }
        fx_tongYong_bean.setString3(string3);
        fx_tongYong_bean.setAddString(addString);

        fx_tongYong_bean.setSpeak_id(speak_id);
        fx_tongYong_bean.setImages(images);
        fx_tongYong_bean.setmUrl(url);
        fx_tongYong_bean.setNames(names);
        if (images == null || images.size() == 0) {
            if (images == null) {
                images = new ArrayList<>();
            }
            for (MSFXBean msfxBean : names) {
                images.add(msfxBean.getImage());
            }
            fx_tongYong_bean.setImages(images);
        }
        return fx_tongYong_bean;
    }

    /**
     * Sets type_gongkai from gk_type and cur_id from ids. images is stored as given with no fill
     * from names, so an empty list stays empty, and shareTitle and string5 stay null.
     */
    public static FX_TongYong_Bean setAllParams(String speak_id, int type, int sum, String ids, String url,
                                                String string1, String string2, String string3, ArrayList<String> images, ArrayList<MSFXBean> names,
                                                String addString, int gk_type) {

        FX_TongYong_Bean fx_tongYong_bean = new FX_TongYong_Bean();
        fx_tongYong_bean.setType(type);
        fx_tongYong_bean.setCur_Type(type);
        fx_tongYong_bean.setSum(sum);
        fx_tongYong_bean.setIds(ids);
        fx_tongYong_bean.setCur_id(ids);
        fx_tongYong_bean.setString1(string1);
        fx_tongYong_bean.setString2(string2);
        fx_tongYong_bean.setType_gongkai(gk_type);
        fx_tongYong_bean.setAuthorId(speak_id);
        if (string3.isEmpty()) {
            string3 = string1 + "\n" + string2;
        }
        fx_tongYong_bean.setString3(string3);
        fx_tongYong_bean.setAddString(addString);

        fx_tongYong_bean.setSpeak_id(speak_id);
        fx_tongYong_bean.setImages(images);
        fx_tongYong_bean.setmUrl(url);
        fx_tongYong_bean.setNames(names);
        return fx_tongYong_bean;
    }

    public String getSpeak_id() {
        return speak_id;
    }

    public void setSpeak_id(String speak_id) {
        this.speak_id = speak_id;
    }

    public ArrayList<MSFXBean> getNames() {
        return names;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list show in this bean.
     */
    public void setNames(ArrayList<MSFXBean> names) {
        this.names = names;
    }

    public String getmUrl() {
        return mUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    /**
     * Skips the append when images is null. The stored list must be growable, because a fixed-size
     * list handed to setImages makes add throw.
     */
    public void addImages(String image) {
        if (this.images != null) this.images.add(image);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getString1() {
        return string1;
    }

    public void setString1(String string1) {
        this.string1 = string1;
    }

    public String getString2() {
        return string2;
    }

    public void setString2(String string2) {
        this.string2 = string2;
    }

    public String getString3() {
        return string3;
    }

    public void setString3(String string3) {
        this.string3 = string3;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Stores the reference as is; whoever still holds the list sees later addImages calls, and the
     * reverse holds too.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getString4() {
        return string4;
    }

    public void setString4(String string4) {
        this.string4 = string4;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getCur_id() {
        return cur_id;
    }

    public void setCur_id(String cur_id) {
        this.cur_id = cur_id;
    }

    public List<String> getPostions() {
        return postions;
    }

    public void setPostions(List<String> postions) {
        this.postions = postions;
    }

    public String getToType() {
        return toType;
    }

    public void setToType(String toType) {
        this.toType = toType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBeiyongType() {
        return beiyongType;
    }

    public void setBeiyongType(int beiyongType) {
        this.beiyongType = beiyongType;
    }

    public String getAddString() {
        return addString;
    }

    public void setAddString(String addString) {
        this.addString = addString;
    }

    public String getNiming() {
        return niming;
    }

    public void setNiming(String niming) {
        this.niming = niming;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setIsDelete(boolean delete) {
        isDelete = delete;
    }

    public String getString5() {
        return string5;
    }

    public void setString5(String string5) {
        this.string5 = string5;
    }

    public String getString6() {
        return string6;
    }

    public void setString6(String string6) {
        this.string6 = string6;
    }

    public String getString7() {
        return string7;
    }

    public void setString7(String string7) {
        this.string7 = string7;
    }

    public String getReal_nick_name() {
        return real_nick_name;
    }

    public void setReal_nick_name(String real_nick_name) {
        this.real_nick_name = real_nick_name;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }


    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getCur_Type() {
        return cur_Type;
    }

    public void setCur_Type(int cur_Type) {
        this.cur_Type = cur_Type;
    }

    /**
     * Prints every field. images, names and postions print through their own toString, so the
     * names part depends on how MSFXBean prints itself.
     */
    @Override
    public String toString() {
        return "FX_TongYong_Bean{" +
                "type=" + type +
                ", sum=" + sum +
                ", ids='" + ids + '\'' +
                ", shareId='" + shareId + '\'' +
                ", shareType=" + shareType +
                ", mUrl='" + mUrl + '\'' +
                ", string1='" + string1 + '\'' +
                ", string2='" + string2 + '\'' +
                ", string3='" + string3 + '\'' +
                ", speak_id='" + speak_id + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", isVideo='" + isVideo + '\'' +
                ", images=" + images +
                ", names=" + names +
                ", postions=" + postions +
                ", user_avatar='" + user_avatar + '\'' +
                ", string4='" + string4 + '\'' +
                ", fromType='" + fromType + '\'' +
                ", cur_id='" + cur_id + '\'' +
                ", cur_Type=" + cur_Type +
                ", toType='" + toType + '\'' +
                ", title='" + title + '\'' +
                ", beiyongType=" + beiyongType +
                ", addString='" + addString + '\'' +
                ", niming='" + niming + '\'' +
                ", string5='" + string5 + '\'' +
                ", string6='" + string6 + '\'' +
                ", string7='" + string7 + '\'' +
                ", real_nick_name='" + real_nick_name + '\'' +
                ", isDelete=" + isDelete +
                ", type_gongkai=" + type_gongkai +
                ", authorId='" + authorId + '\'' +
                '}';
    }
}
