/*
 * Holds twenty string properties of one record as a plain serializable value object, each read and
 * written only through its own getter and setter pair. No field has an initializer, so every
 * getter returns null until its setter is called. Setters store whatever they are given, null
 * included, with no checks or conversion.
 */
package com.fenvolix.app.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or renaming a field changes it and stops earlier serialized instances from being read
 * back.
 */
public class PersionalBean implements Serializable {
    /**
     * All fields are strings, including those ending in id, so numeric-looking values stay as text
     * and any parsing is left to callers.
     */
    private String weipinhao;
    private String shanchang;
    private String nicheng;
    private String xingbie;
    private String nianling;
    private String gexingqianming;
    private String hangye;
    private String hangye_id;
    private String zhiwei;
    private String zhiwei_id;
    private String gongsimingcheng;
    private String xueli;
    private String xuexiao;
    private String gongzuodidian;
    private String shenghuodidian;
    /**
     * Unlike hangye_id, zhiwei_id and guxiang_id, this name has no underscore before id, and its
     * accessors follow it exactly as getShenghuodidianid and setShenghuodidianid; keep that
     * spelling wherever properties are matched by name.
     */
    private String shenghuodidianid;
    private String guxiang;
    private String guxiang_id;
    private String xingquaihao;
    private String gerenshuoming;

    public String getHangye_id() {
        return hangye_id;
    }

    /**
     * Setters overwrite unconditionally, so passing null clears an earlier value, and a field
     * never set cannot be told apart from one explicitly set to null.
     */
    public void setHangye_id(String hangye_id) {
        this.hangye_id = hangye_id;
    }

    public String getZhiwei_id() {
        return zhiwei_id;
    }

    public void setZhiwei_id(String zhiwei_id) {
        this.zhiwei_id = zhiwei_id;
    }

    public String getGuxiang_id() {
        return guxiang_id;
    }

    public void setGuxiang_id(String guxiang_id) {
        this.guxiang_id = guxiang_id;
    }

    public String getWeipinhao() {
        return weipinhao;
    }

    public void setWeipinhao(String weipinhao) {
        this.weipinhao = weipinhao;
    }

    public String getShanchang() {
        return shanchang;
    }

    public void setShanchang(String shanchang) {
        this.shanchang = shanchang;
    }

    public String getNicheng() {
        return nicheng;
    }

    public void setNicheng(String nicheng) {
        this.nicheng = nicheng;
    }

    public String getXingbie() {
        return xingbie;
    }

    public void setXingbie(String xingbie) {
        this.xingbie = xingbie;
    }

    public String getNianling() {
        return nianling;
    }

    public void setNianling(String nianling) {
        this.nianling = nianling;
    }

    public String getGexingqianming() {
        return gexingqianming;
    }

    public void setGexingqianming(String gexingqianming) {
        this.gexingqianming = gexingqianming;
    }

    public String getHangye() {
        return hangye;
    }

    public void setHangye(String hangye) {
        this.hangye = hangye;
    }

    public String getZhiwei() {
        return zhiwei;
    }

    public void setZhiwei(String zhiwei) {
        this.zhiwei = zhiwei;
    }

    public String getGongsimingcheng() {
        return gongsimingcheng;
    }

    public void setGongsimingcheng(String gongsimingcheng) {
        this.gongsimingcheng = gongsimingcheng;
    }

    public String getXueli() {
        return xueli;
    }

    public void setXueli(String xueli) {
        this.xueli = xueli;
    }

    public String getXuexiao() {
        return xuexiao;
    }

    public void setXuexiao(String xuexiao) {
        this.xuexiao = xuexiao;
    }

    public String getGongzuodidian() {
        return gongzuodidian;
    }

    public void setGongzuodidian(String gongzuodidian) {
        this.gongzuodidian = gongzuodidian;
    }

    public String getShenghuodidian() {
        return shenghuodidian;
    }

    public void setShenghuodidian(String shenghuodidian) {
        this.shenghuodidian = shenghuodidian;
    }

    public String getShenghuodidianid() {
        return shenghuodidianid;
    }

    public void setShenghuodidianid(String shenghuodidianid) {
        this.shenghuodidianid = shenghuodidianid;
    }

    public String getGuxiang() {
        return guxiang;
    }

    public void setGuxiang(String guxiang) {
        this.guxiang = guxiang;
    }

    public String getXingquaihao() {
        return xingquaihao;
    }

    public void setXingquaihao(String xingquaihao) {
        this.xingquaihao = xingquaihao;
    }

    public String getGerenshuoming() {
        return gerenshuoming;
    }

    public void setGerenshuoming(String gerenshuoming) {
        this.gerenshuoming = gerenshuoming;
    }
}
