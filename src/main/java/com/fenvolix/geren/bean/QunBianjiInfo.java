/*
 * Plain Serializable holder for a group's editable details: eight strings and two lists of
 * strings, with no parsing or logic of its own.
 */
package com.fenvolix.geren.bean;

import java.io.Serializable;
import java.util.List;

public class QunBianjiInfo implements Serializable {
    /**
     * Fields have package access, so classes in this package can read or write them without the
     * accessors.
     */
    String qun_nick_name;
    String qun_hangye;
    String qun_position;
    String qun_info;
    String qun_hanye_id;
    String qun_palce_name;
    String qun_background;
    String qun_sound_mod;
    /**
     * Both lists start as null, and nothing here keeps their sizes in step with each other.
     */
    List<String> touxiang_origin;
    List<String> touxiang_thump;

    public List<String> getTouxiang_thump() {
        return touxiang_thump;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through the getter;
     * the same holds for setTouxiang_origin.
     */
    public void setTouxiang_thump(List<String> touxiang_thump) {
        this.touxiang_thump = touxiang_thump;
    }

    public List<String> getTouxiang_origin() {
        return touxiang_origin;
    }

    public void setTouxiang_origin(List<String> touxiang_origin) {
        this.touxiang_origin = touxiang_origin;
    }

    public String getQun_nick_name() {
        return qun_nick_name;
    }

    public void setQun_nick_name(String qun_nick_name) {
        this.qun_nick_name = qun_nick_name;
    }

    public String getQun_hangye() {
        return qun_hangye;
    }

    public void setQun_hangye(String qun_hangye) {
        this.qun_hangye = qun_hangye;
    }

    public String getQun_position() {
        return qun_position;
    }

    public void setQun_position(String qun_position) {
        this.qun_position = qun_position;
    }

    public String getQun_info() {
        return qun_info;
    }

    public void setQun_info(String qun_info) {
        this.qun_info = qun_info;
    }

    public String getQun_hanye_id() {
        return qun_hanye_id;
    }

    public void setQun_hanye_id(String qun_hanye_id) {
        this.qun_hanye_id = qun_hanye_id;
    }

    public String getQun_palce_name() {
        return qun_palce_name;
    }

    public void setQun_palce_name(String qun_palce_name) {
        this.qun_palce_name = qun_palce_name;
    }

    public String getQun_background() {
        return qun_background;
    }

    public void setQun_background(String qun_background) {
        this.qun_background = qun_background;
    }

    public String getQun_sound_mod() {
        return qun_sound_mod;
    }

    public void setQun_sound_mod(String qun_sound_mod) {
        this.qun_sound_mod = qun_sound_mod;
    }
}
