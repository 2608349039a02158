/*
 * Adds a single description string, expList, alongside the inherited work-entry fields, including
 * the inherited epList.
 */
package com.fenvolix.mianshi.beans;

/**
 * 求职详情里的一段工作经历：字段同 WorkListBean，expList 为原样的描述串
 */
public class WorkBean extends WorkListBean {
    private String expList = "";

    public String getExpList() {
        return expList;
    }

    public void setExpList(String expList) {
        this.expList = expList;
    }
}
