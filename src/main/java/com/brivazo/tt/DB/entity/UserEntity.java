/*
 * Contact data used as a private-chat peer, with session type 1. The fields written by
 * DBInterface.insertOrUpdateUser are saved in the user table, and the other_f_* fields go into its
 * remark, company and position columns. other_nick_name, the two group-nickname maps and isUpdated
 * are not among those columns, so they exist only in memory and come back at their defaults after
 * loadAllUsers. getShowName picks between the remark and mainName for display.
 */
package com.brivazo.tt.DB.entity;

/**
 * 联系人（好友）
 */
public class UserEntity extends PeerEntity {
    private int gender;
    /**
     * Empty-string defaults mean a contact built with the three-argument constructor reads as
     * blank rather than null until the setters run.
     */
    private String realName = "";
    private String email = "";
    private String phone = "";
    /** 好友备注 */
    private String other_f_nick_name = "";
    private int status;
    /** 好友的公司、职位 */
    private String other_f_company = "";
    private String other_f_position = "";
    /** 对方的昵称 */
    private String other_nick_name = "";
    /** 群里的昵称：对方的、我的（群id -> 昵称） */
    private java.util.HashMap<Integer, String> other_g_nick_name = new java.util.HashMap<>();
    private java.util.HashMap<Integer, String> my_g_nick_name = new java.util.HashMap<>();
    /** 资料已从服务器刷新过 */
    private boolean isUpdated = false;

    /**
     * Only id, name and avatar are set here; loadAllUsers fills the other stored columns
     * afterwards through setters.
     */
    public UserEntity(int peerId, String mainName, String avatar) {
        this.peerId = peerId;
        this.mainName = mainName;
        this.avatar = avatar;
    }

    @Override
    public int getType() {
        // 1 is the private session type, so contact 42 gets the key "1_42".
        return 1;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOther_f_nick_name() {
        return other_f_nick_name;
    }

    public void setOther_f_nick_name(String other_f_nick_name) {
        this.other_f_nick_name = other_f_nick_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** 显示名：有备注用备注 */
    public String getShowName() {
        // With remark "Boss" and mainName "Li", this returns "Boss"; a null or empty remark
        // returns mainName.
        return other_f_nick_name != null && !other_f_nick_name.isEmpty() ? other_f_nick_name : mainName;
    }
    /** 不用备注的本名 */
    public String getMainNameReal() {
        return mainName;
    }

    public String getOther_f_company() {
        return other_f_company;
    }

    public void setOther_f_company(String other_f_company) {
        this.other_f_company = other_f_company;
    }

    public String getOther_f_position() {
        return other_f_position;
    }

    public void setOther_f_position(String other_f_position) {
        this.other_f_position = other_f_position;
    }

    public String getOther_nick_name() {
        return other_nick_name;
    }

    public void setOther_nick_name(String other_nick_name) {
        this.other_nick_name = other_nick_name;
    }

    public java.util.HashMap<Integer, String> getOther_g_nick_name() {
        return other_g_nick_name;
    }

    public void setOther_g_nick_name(java.util.HashMap<Integer, String> other_g_nick_name) {
        // Stores the caller's map reference, so later changes to that map show up here.
        this.other_g_nick_name = other_g_nick_name;
    }

    public java.util.HashMap<Integer, String> getMy_g_nick_name() {
        return my_g_nick_name;
    }

    public void setMy_g_nick_name(java.util.HashMap<Integer, String> my_g_nick_name) {
        // Stores the caller's map reference, as the setter above does.
        this.my_g_nick_name = my_g_nick_name;
    }

    public void setIsUpdated(boolean isUpdated) {
        this.isUpdated = isUpdated;
    }
}
