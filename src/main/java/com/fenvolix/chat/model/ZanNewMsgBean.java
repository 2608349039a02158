/*
 * Holds one message record as twenty String fields, each read and written through its own getter
 * and setter, with no behaviour beyond a toString that prints them all. The class declares no
 * constructor, so the default no-argument one is used and every field starts as null. An instance
 * is then filled by calling setters in any order, since no setter depends on another field.
 */
package com.fenvolix.chat.model;

/**
 * Instances are mutable and unsynchronized, and equals and hashCode are not overridden, so two
 * beans holding the same values are still unequal and hash apart in sets and maps.
 */
public class ZanNewMsgBean
{
    /**
     * Every value, ids and add_time included, is stored as text. Nothing here parses, trims or
     * validates it, so an empty string, a null or any other text passed to a setter is kept
     * exactly as given, and callers must convert values themselves.
     */
    private String row;
    private String album_id;
    private String created_user_id;
    private String created_user_name;
    private String created_nick_name;
    private String comment_content;
    private String replay_comment_id;
    private String replay_user_name;
    private String replay_nick_name;
    private String replay_user_id;
    private String position;
    private String companName;
    private String avatar;
    private String set_type;

    /**
     * These six fields follow the same pattern as the ones above; nothing in the class ties their
     * values to the first group or checks them against it.
     */
    private String dis_id;
    private String add_time;
    private String speak_reply;
    private String content_type;
    private String speak_content;
    private String group_id;

    /**
     * The group_id accessors come first, but accessor order has no effect; toString prints
     * group_id last, matching where the field is declared.
     */
    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }


    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public String getCreated_user_id() {
        return created_user_id;
    }

    public void setCreated_user_id(String created_user_id) {
        this.created_user_id = created_user_id;
    }

    public String getCreated_user_name() {
        return created_user_name;
    }

    public void setCreated_user_name(String created_user_name) {
        this.created_user_name = created_user_name;
    }

    public String getCreated_nick_name() {
        return created_nick_name;
    }

    public void setCreated_nick_name(String created_nick_name) {
        this.created_nick_name = created_nick_name;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getReplay_comment_id() {
        return replay_comment_id;
    }

    public void setReplay_comment_id(String replay_comment_id) {
        this.replay_comment_id = replay_comment_id;
    }

    public String getReplay_user_name() {
        return replay_user_name;
    }

    public void setReplay_user_name(String replay_user_name) {
        this.replay_user_name = replay_user_name;
    }

    public String getReplay_nick_name() {
        return replay_nick_name;
    }

    public void setReplay_nick_name(String replay_nick_name) {
        this.replay_nick_name = replay_nick_name;
    }

    public String getReplay_user_id() {
        return replay_user_id;
    }

    public void setReplay_user_id(String replay_user_id) {
        this.replay_user_id = replay_user_id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCompanName() {
        return companName;
    }

    public void setCompanName(String companName) {
        this.companName = companName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSet_type() {
        return set_type;
    }

    public void setSet_type(String set_type) {
        this.set_type = set_type;
    }

    public String getDis_id() {
        return dis_id;
    }

    public void setDis_id(String dis_id) {
        this.dis_id = dis_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getSpeak_reply() {
        return speak_reply;
    }

    public void setSpeak_reply(String speak_reply) {
        this.speak_reply = speak_reply;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getSpeak_content() {
        return speak_content;
    }

    public void setSpeak_content(String speak_content) {
        this.speak_content = speak_content;
    }

    /**
     * Prints all twenty fields in declaration order as name='value'. String concatenation turns a
     * null field into the text null, so an unset field prints as 'null' without throwing and looks
     * the same as a field set to the string "null".
     */
    @Override
    public String toString() {
        // Example: with only row set to "3", the output starts ZanNewMsgBean{row='3',
        // album_id='null' and ends , group_id='null'}.
        return "ZanNewMsgBean{" +
                "row='" + row + '\'' +
                ", album_id='" + album_id + '\'' +
                ", created_user_id='" + created_user_id + '\'' +
                ", created_user_name='" + created_user_name + '\'' +
                ", created_nick_name='" + created_nick_name + '\'' +
                ", comment_content='" + comment_content + '\'' +
                ", replay_comment_id='" + replay_comment_id + '\'' +
                ", replay_user_name='" + replay_user_name + '\'' +
                ", replay_nick_name='" + replay_nick_name + '\'' +
                ", replay_user_id='" + replay_user_id + '\'' +
                ", position='" + position + '\'' +
                ", companName='" + companName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", set_type='" + set_type + '\'' +
                ", dis_id='" + dis_id + '\'' +
                ", add_time='" + add_time + '\'' +
                ", speak_reply='" + speak_reply + '\'' +
                ", content_type='" + content_type + '\'' +
                ", speak_content='" + speak_content + '\'' +
                ", group_id='" + group_id + '\'' +
                '}';
    }
}
