/*
 * Adds expList as a list of strings alongside the inherited work-entry fields; the setter stores
 * the caller's list itself, not a copy.
 */
package com.fenvolix.mianshi.beans;

import java.util.ArrayList;

/**
 * 从服务器读到的一段工作经历：描述为字符串列表（文字段以 <p 开头，其余为图片）
 */
public class WorkGetBean extends WorkListBean {
    private ArrayList<String> expList = new ArrayList<>();

    public ArrayList<String> getExpList() {
        return expList;
    }

    public void setExpList(ArrayList<String> expList) {
        this.expList = expList;
    }
}
