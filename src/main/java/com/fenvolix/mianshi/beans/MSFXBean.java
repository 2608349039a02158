/*
 * Holds one interview-classroom share item that is passed around as a Serializable value, with no
 * parsing or logic of its own. Its three filled constructors differ only in how addString and
 * gk_type are set. The shorter two use "" for addString, and the shortest also uses 0 for gk_type.
 * The no-arg constructor leaves every string null.
 */
package com.fenvolix.mianshi.beans;

import java.io.Serializable;

/**
 * 面试教室的分享
 */
public class MSFXBean implements Serializable {
    /**
     * Set only through the constructors or setIds, and never checked or parsed here.
     */
    private String ids;
    private String user_id;
    private String name;
    private String image;
    // 1代表导图，0代表分析
    private String str1;
    // 1代表使用gson, 否则为base64
    private String str2;
    private int position;// 代表点击的面试教室下表，用于更改我的分享和分析导图数量，0代表面试教室，1代表我的分享，2代表导图分析
    private int gk_type = 0;// 管理的类型,1为考官，2为提取题

    private String addString;// 加的字符串，备用

    /**
     * Leaves all String fields null, including addString, and position at 0, which matches the
     * interview-classroom case in the position comment.
     */
    public MSFXBean() {
        super();
    }


    /**
     * Sets addString to "" instead of null, and resets gk_type to 0, the same as the field
     * initializer.
     */
    public MSFXBean(String ids, String user_id, String name, String image,
                    String str1, String str2, int position) {
        super();
        this.ids = ids;
        this.user_id = user_id;
        this.name = name;
        this.image = image;
        this.str1 = str1;
        this.str2 = str2;
        this.position = position;
        this.addString = "";
        this.gk_type = 0;
    }

    /**
     * Same as the seven-argument form, but takes gk_type from the caller. No range check is made,
     * so values other than 1 or 2 are stored as given.
     */
    public MSFXBean(String ids, String user_id, String name, String image,
                    String str1, String str2, int position, int gk_type) {
        super();
        this.ids = ids;
        this.user_id = user_id;
        this.name = name;
        this.image = image;
        this.str1 = str1;
        this.str2 = str2;
        this.position = position;
        this.addString = "";
        this.gk_type = gk_type;
    }

    /**
     * The only constructor that lets addString be set directly. A null passed here stays null.
     */
    public MSFXBean(String ids, String user_id, String name, String image,
                    String str1, String str2, int position, String addString, int gk_type) {
        super();
        this.ids = ids;
        this.user_id = user_id;
        this.name = name;
        this.image = image;
        this.str1 = str1;
        this.str2 = str2;
        this.position = position;
        this.addString = addString;
        this.gk_type = gk_type;
    }


    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getStr1() {
        return str1;
    }

    public void setStr1(String str1) {
        this.str1 = str1;
    }

    public String getStr2() {
        return str2;
    }

    public void setStr2(String str2) {
        this.str2 = str2;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getAddString() {
        return addString;
    }

    public void setAddString(String addString) {
        this.addString = addString;
    }

    public int getGk_type() {
        return gk_type;
    }

    public void setGk_type(int gk_type) {
        this.gk_type = gk_type;
    }

}
