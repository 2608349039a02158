/*
 * Plain data holder for one group entry, with every value kept as a String and no parsing or
 * checks. Objects start with all fields null and are filled only through the setters.
 */
package com.fenvolix.geren.bean;

/**
 * Unlike the other beans here, this one does not implement Serializable, so it cannot be passed
 * where a Serializable is required.
 */
public class QunTjBean {
    private String id;
    private String group_no;
    private String user_id;
    private String is_thy;
    private String group_name;
    private String group_bgImg;
    private String group_icon;
    private String group_cont;
    private String group_status;
    /**
     * Stored as text; any numeric comparison or sorting on it needs the caller to parse it first.
     */
    private String Distance;
    private String address;
    private String group_IndustryID;
    private String add_time;
    private String g_id;
    /**
     * Also a String, so arithmetic on it requires parsing, and a null or non-numeric value must be
     * handled by the caller.
     */
    private String GroupUserSum;
    private String gtype;
    /**
     * Field and accessors share the spelling butonState, so reflection-based mapping must use that
     * exact name.
     */
    private String butonState;

    public String getButonState() {
        return butonState;
    }

    public void setButonState(String butonState) {
        this.butonState = butonState;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroup_no() {
        return group_no;
    }

    public void setGroup_no(String group_no) {
        this.group_no = group_no;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIs_thy() {
        return is_thy;
    }

    public void setIs_thy(String is_thy) {
        this.is_thy = is_thy;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_bgImg() {
        return group_bgImg;
    }

    public void setGroup_bgImg(String group_bgImg) {
        this.group_bgImg = group_bgImg;
    }

    public String getGroup_icon() {
        return group_icon;
    }

    public void setGroup_icon(String group_icon) {
        this.group_icon = group_icon;
    }

    public String getGroup_cont() {
        return group_cont;
    }

    public void setGroup_cont(String group_cont) {
        this.group_cont = group_cont;
    }

    public String getGroup_status() {
        return group_status;
    }

    public void setGroup_status(String group_status) {
        this.group_status = group_status;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGroup_IndustryID() {
        return group_IndustryID;
    }

    public void setGroup_IndustryID(String group_IndustryID) {
        this.group_IndustryID = group_IndustryID;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getG_id() {
        return g_id;
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
    }

    public String getGroupUserSum() {
        return GroupUserSum;
    }

    public void setGroupUserSum(String groupUserSum) {
        GroupUserSum = groupUserSum;
    }

    public String getGtype() {
        return gtype;
    }

    public void setGtype(String gtype) {
        this.gtype = gtype;
    }
}
