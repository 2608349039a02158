/*
 * Holds twenty string properties for one record as a serializable bean with a getter and setter
 * per field and no parsing or logic of its own. Nearly every field has an initializer, so a
 * freshly built instance already returns non-null values: coordinates read "0.0", qiyehangye_id
 * and qiyedidian_id read "0" and the text fields read "". Only qiyeID has no initializer and stays
 * null until set.
 */
package com.fenvolix.app.bean;

import java.io.Serializable;

public class QiYeBean implements Serializable {
    private String qiyeID;
    /**
     * Coordinates are kept as decimal text; the "0.0" default parses to 0.0 with
     * Double.parseDouble, so callers that parse them only meet an empty or null string if a setter
     * stored one.
     */
    private String longitude = "0.0";
    private String latitude = "0.0";
    private String qiyemingcheng = "";
    private String qiyehangye = "";
    /**
     * This id and qiyedidian_id default to "0" rather than "", so Integer.parseInt succeeds on an
     * untouched bean and yields 0.
     */
    private String qiyehangye_id = "0";
    private String qiyexingzhi = "";
    private String qiyeguimo = "";
    private String qiyejianjie = "";
    private String qiyedidian = "";
    private String qiyedidian_id = "0";
    private String xiangxididian = "";
    private String qiyedianhua = "";
    private String qiyeQQ = "";
    private String qiyeweixin = "";
    private String qiyeguanwang = "";
    private String qiyeyouxiang = "";
    private String lianxiren = "";
    private String lianxifangshi = "";
    private String qiyedidian_xx = "";

    public String getQiyeID() {
        return qiyeID;
    }

    /**
     * Setters replace the default outright; passing null here or to any other setter removes the
     * non-null value the initializers give.
     */
    public void setQiyeID(String qiyeID) {
        this.qiyeID = qiyeID;
    }

    public String getQiyehangye_id() {
        return qiyehangye_id;
    }

    public void setQiyehangye_id(String qiyehangye_id) {
        this.qiyehangye_id = qiyehangye_id;
    }

    public String getQiyedidian() {
        return qiyedidian;
    }

    public void setQiyedidian(String qiyedidian) {
        this.qiyedidian = qiyedidian;
    }

    public String getQiyedidian_id() {
        return qiyedidian_id;
    }

    public void setQiyedidian_id(String qiyedidian_id) {
        this.qiyedidian_id = qiyedidian_id;
    }

    public String getXiangxididian() {
        return xiangxididian;
    }

    public void setXiangxididian(String xiangxididian) {
        this.xiangxididian = xiangxididian;
    }

    public String getQiyedianhua() {
        return qiyedianhua;
    }

    public void setQiyedianhua(String qiyedianhua) {
        this.qiyedianhua = qiyedianhua;
    }

    public String getQiyeQQ() {
        return qiyeQQ;
    }

    public void setQiyeQQ(String qiyeQQ) {
        this.qiyeQQ = qiyeQQ;
    }

    public String getQiyeweixin() {
        return qiyeweixin;
    }

    public void setQiyeweixin(String qiyeweixin) {
        this.qiyeweixin = qiyeweixin;
    }

    public String getQiyeguanwang() {
        return qiyeguanwang;
    }

    public void setQiyeguanwang(String qiyeguanwang) {
        this.qiyeguanwang = qiyeguanwang;
    }

    public String getQiyeyouxiang() {
        return qiyeyouxiang;
    }

    public void setQiyeyouxiang(String qiyeyouxiang) {
        this.qiyeyouxiang = qiyeyouxiang;
    }

    public String getLianxiren() {
        return lianxiren;
    }

    public void setLianxiren(String lianxiren) {
        this.lianxiren = lianxiren;
    }

    public String getLianxifangshi() {
        return lianxifangshi;
    }

    public void setLianxifangshi(String lianxifangshi) {
        this.lianxifangshi = lianxifangshi;
    }

    public String getQiyemingcheng() {
        return qiyemingcheng;
    }

    public void setQiyemingcheng(String qiyemingcheng) {
        this.qiyemingcheng = qiyemingcheng;
    }

    public String getQiyehangye() {
        return qiyehangye;
    }

    public void setQiyehangye(String qiyehangye) {
        this.qiyehangye = qiyehangye;
    }

    public String getQiyexingzhi() {
        return qiyexingzhi;
    }

    public void setQiyexingzhi(String qiyexingzhi) {
        this.qiyexingzhi = qiyexingzhi;
    }

    public String getQiyeguimo() {
        return qiyeguimo;
    }

    public void setQiyeguimo(String qiyeguimo) {
        this.qiyeguimo = qiyeguimo;
    }

    public String getQiyejianjie() {
        return qiyejianjie;
    }

    public void setQiyejianjie(String qiyejianjie) {
        this.qiyejianjie = qiyejianjie;
    }

    public String getQiyedidian_xx() {
        return qiyedidian_xx;
    }

    public void setQiyedidian_xx(String qiyedidian_xx) {
        this.qiyedidian_xx = qiyedidian_xx;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
