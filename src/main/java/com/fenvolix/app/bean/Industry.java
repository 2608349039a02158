/*
 * Holds one industry entry as strings. is_end defaults to "0" and isLast to false until they are
 * set. The three constructors fill different subsets of fields: name, position and father id; only
 * the position name; or nothing.
 */
package com.fenvolix.app.bean;

import java.io.Serializable;

public class Industry implements Serializable {
    private String _id;
    private String industry_id;
    private String father_id;
    private String industry_name;
    private String layer;
    private String all_name;
    private String is_end = "0";
    private boolean isLast = false;


    /**
     * These two public fields are read and written directly. They have no accessors and are left
     * out of toString.
     */
    public String father_industry_id;
    public String oneName;

    public Industry(String industry_name, String position_name, String father_id) {
        this.industry_name = industry_name;
        this.position_name = position_name;
        this.father_id = father_id;
    }

    /**
     * Only position_name is set here; every other field keeps its default, e.g. is_end stays "0".
     */
    public Industry(String position_name) {
        this.position_name = position_name;
    }

    /**
     * This field is declared below the constructors, which Java allows; the constructors above
     * assign it as usual.
     */
    private String position_name;

    public Industry() {
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public String getFather_id() {
        return father_id;
    }

    public void setFather_id(String father_id) {
        this.father_id = father_id;
    }

    public String getIndustry_name() {
        return industry_name;
    }

    public void setIndustry_name(String industry_name) {
        this.industry_name = industry_name;
    }

    public String getLayer() {
        return layer;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public String getAll_name() {
        return all_name;
    }

    public void setAll_name(String all_name) {
        this.all_name = all_name;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public boolean isLast() {
        return isLast;
    }

    /**
     * The setter is named setIsLast while the getter is isLast, so tools that pair accessors by
     * name may not link them.
     */
    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }


    public String getIs_end() {
        return is_end;
    }

    public void setIs_end(String is_end) {
        this.is_end = is_end;
    }

    @Override
    public String toString() {
        // Lists every private field, position_name included, but neither public field.
        return "Industry{" +
                "_id='" + _id + '\'' +
                ", industry_id='" + industry_id + '\'' +
                ", father_id='" + father_id + '\'' +
                ", industry_name='" + industry_name + '\'' +
                ", layer='" + layer + '\'' +
                ", all_name='" + all_name + '\'' +
                ", is_end='" + is_end + '\'' +
                ", position_name='" + position_name + '\'' +
                ", isLast=" + isLast +
                '}';
    }
}
