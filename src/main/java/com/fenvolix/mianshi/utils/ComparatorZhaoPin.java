/*
 * Orders QiuZhiListBean items by update_mill compared as decimal text, right against left, so
 * larger text sorts first: 345 goes before 120.
 */
package com.fenvolix.mianshi.utils;

import com.fenvolix.mianshi.beans.QiuZhiListBean;

import java.util.Comparator;

public class ComparatorZhaoPin implements Comparator {

    @Override
    public int compare(Object leftObject, Object rightObject) {
        int left_time = ((QiuZhiListBean) leftObject).getUpdate_mill();
        int right_time = ((QiuZhiListBean) rightObject).getUpdate_mill();

        return ("" + right_time).compareTo("" + left_time);

    }

}
