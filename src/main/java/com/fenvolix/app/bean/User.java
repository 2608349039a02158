/*
 * Holds twenty string fields, each with a getter and a setter except user_industry, which can be
 * set but not read here. Every setter maps null to "", so any value set through this class is a
 * string, never null. Unlike most beans in this package, User does not implement Serializable.
 */
package com.fenvolix.app.bean;

/**
 * 当前登录用户的资料（Contentbean.user），字段默认为空串
 */
public class User {
    private String user_tel = "";
    private String user_photo = "";
    private String user_id = "";
    private String nick_name = "";
    private String user_sex = "";
    private String company = "";
    private String user_birthday = "";
    private String position = "";
    private String nm_position = "";
    private String nm_name = "";
    private String nm_avatar = "";
    private String wp_id = "";
    private String nm_company = "";
    private String user_workAddress = "";
    private String user_profession = "";
    private String user_name = "";
    private String user_address = "";
    private String user_password = "";
    private String is_verify = "";
    private String user_industry = "";

    public String getUser_tel() {
        return user_tel;
    }

    public void setUser_tel(String user_tel) {
        // Example: setUser_tel(null) stores "", so getUser_tel().length() then returns 0 instead
        // of throwing a NullPointerException.
        this.user_tel = user_tel == null ? "" : user_tel;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo == null ? "" : user_photo;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        // An id set to null reads back as "", so callers comparing ids with equals get a plain
        // mismatch instead of an exception.
        this.user_id = user_id == null ? "" : user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name == null ? "" : nick_name;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex == null ? "" : user_sex;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company == null ? "" : company;
    }

    public String getUser_birthday() {
        return user_birthday;
    }

    public void setUser_birthday(String user_birthday) {
        // The birthday is kept as given; no format check or date parsing happens here.
        this.user_birthday = user_birthday == null ? "" : user_birthday;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position == null ? "" : position;
    }

    public String getNm_position() {
        return nm_position;
    }

    /**
     * The four nm_ fields follow the same null-to-"" rule and are independent of nick_name,
     * position and company; setting one never changes the other.
     */
    public void setNm_position(String nm_position) {
        this.nm_position = nm_position == null ? "" : nm_position;
    }

    public String getNm_name() {
        return nm_name;
    }

    public void setNm_name(String nm_name) {
        this.nm_name = nm_name == null ? "" : nm_name;
    }

    public String getNm_avatar() {
        return nm_avatar;
    }

    public void setNm_avatar(String nm_avatar) {
        this.nm_avatar = nm_avatar == null ? "" : nm_avatar;
    }

    public String getWp_id() {
        return wp_id;
    }

    public void setWp_id(String wp_id) {
        this.wp_id = wp_id == null ? "" : wp_id;
    }

    public String getNm_company() {
        return nm_company;
    }

    public void setNm_company(String nm_company) {
        this.nm_company = nm_company == null ? "" : nm_company;
    }

    public String getUser_workAddress() {
        return user_workAddress;
    }

    public void setUser_workAddress(String user_workAddress) {
        this.user_workAddress = user_workAddress == null ? "" : user_workAddress;
    }

    public String getUser_profession() {
        return user_profession;
    }

    public void setUser_profession(String user_profession) {
        this.user_profession = user_profession == null ? "" : user_profession;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name == null ? "" : user_name;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address == null ? "" : user_address;
    }

    public String getUser_password() {
        return user_password;
    }

    /**
     * The password is stored and returned exactly as given, apart from the null-to-"" rule; this
     * bean applies no trimming or other processing.
     */
    public void setUser_password(String user_password) {
        this.user_password = user_password == null ? "" : user_password;
    }

    public String getIs_verify() {
        return is_verify;
    }

    public void setIs_verify(String is_verify) {
        // is_verify is a string rather than a boolean, and after setIs_verify(null) it reads as
        // "".
        this.is_verify = is_verify == null ? "" : is_verify;
    }

    /**
     * No getter exists for user_industry, so a value set here cannot be read back through this
     * class.
     */
    public void setUser_industry(String user_industry) {
        this.user_industry = user_industry == null ? "" : user_industry;
    }
}
