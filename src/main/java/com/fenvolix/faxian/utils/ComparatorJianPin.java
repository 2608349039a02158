package com.fenvolix.faxian.utils;

import com.fenvolix.app.bean.JianPinBean;

import java.util.Comparator;

public class ComparatorJianPin implements Comparator {

    /**
     * 使用用于比较，返回int的类型进行比较，大于0正序 小于0逆序
     */
    public int compare(Object object1, Object object2) {
        // Both arguments must be JianPinBean instances; anything else throws ClassCastException.
        int updateTime1 = ((JianPinBean) object1).getUpdateTime();
        int updateTime2 = ((JianPinBean) object2).getUpdateTime();
        // Equal times return 0. Otherwise the times are compared numerically, with
        // the second compared first so that later values come first.
        return Integer.compare(updateTime2, updateTime1);
    }

}
