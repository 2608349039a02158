/*
 * Extends the editable education entry with a server-side id and a list of description strings.
 * Both are set through plain setters and start empty rather than null.
 */
package com.fenvolix.mianshi.beans;

import java.util.ArrayList;

/**
 * 从服务器读到的一段教育经历：描述为字符串列表（文字段以 <p 开头，其余为图片）
 */
public class EducationGetBean extends EducationListBean {
    private String education_id = "";
    private ArrayList<String> expList = new ArrayList<>();

    public String getEducation_id() {
        return education_id;
    }

    public void setEducation_id(String education_id) {
        this.education_id = education_id;
    }

    public ArrayList<String> getExpList() {
        return expList;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list show through getExpList.
     */
    public void setExpList(ArrayList<String> expList) {
        this.expList = expList;
    }
}
