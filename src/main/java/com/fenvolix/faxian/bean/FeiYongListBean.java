/*
 * Serializable holder for three String values (mingcheng, pay and xianzhi) with plain getters and
 * setters; nothing is parsed or checked.
 */
package com.fenvolix.faxian.bean;

import java.io.Serializable;

public class FeiYongListBean implements Serializable {
    private String mingcheng;
    private String pay;
    private String xianzhi;

    /**
     * Fills all three values in one call, in the order mingcheng, pay, xianzhi; a null argument is
     * stored as null.
     */
    public static FeiYongListBean createData(String mingcheng, String pay, String xianzhi) {
        FeiYongListBean huoDongListBean = new FeiYongListBean();
        huoDongListBean.setMingcheng(mingcheng);
        huoDongListBean.setPay(pay);
        huoDongListBean.setXianzhi(xianzhi);
        return huoDongListBean;
    }

    public String getMingcheng() {
        return mingcheng;
    }

    public void setMingcheng(String mingcheng) {
        this.mingcheng = mingcheng;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getXianzhi() {
        return xianzhi;
    }

    public void setXianzhi(String xianzhi) {
        this.xianzhi = xianzhi;
    }
}
