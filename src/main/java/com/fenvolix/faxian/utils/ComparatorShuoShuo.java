package com.fenvolix.faxian.utils;

import com.fenvolix.app.bean.ShuoBean;

import java.util.Comparator;

public class ComparatorShuoShuo implements Comparator {

    /**
     * 使用用于比较，返回int的类型进行比较，大于0正序 小于0逆序
     */
    public int compare(Object object1, Object object2) {
        // Both arguments must be ShuoBean instances; anything else throws ClassCastException.
        int updateTime1 = ((ShuoBean) object1).getUpdateTime();
        int updateTime2 = ((ShuoBean) object2).getUpdateTime();
        // Equal times return 0. Otherwise the times are compared as numbers, with
        // the second compared first so that later values come first.
        return (updateTime2 < updateTime1) ? -1 : ((updateTime2 == updateTime1) ? 0 : 1);
    }

}
