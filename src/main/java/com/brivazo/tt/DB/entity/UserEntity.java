package com.brivazo.tt.DB.entity;

/**
 * 联系人（好友）
 */
public class UserEntity extends PeerEntity {
    private int gender;
    private String realName = "";
    private String email = "";
    private String phone = "";
    /** 好友备注 */
    private String other_f_nick_name = "";
    private int status;

    public UserEntity() {
    }

    public UserEntity(int peerId, String mainName, String avatar) {
        this.peerId = peerId;
        this.mainName = mainName;
        this.avatar = avatar;
    }

    @Override
    public int getType() {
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
        return other_f_nick_name != null && !other_f_nick_name.isEmpty() ? other_f_nick_name : mainName;
    }
}
