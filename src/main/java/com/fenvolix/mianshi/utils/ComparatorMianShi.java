/*
 * Orders QiuZhiBean items by update_mill compared as decimal text, right against left, so larger
 * text sorts first: 345 goes before 120.
 */
package com.fenvolix.mianshi.utils;

import com.fenvolix.mianshi.beans.QiuZhiBean;

import java.util.Comparator;

public class ComparatorMianShi implements Comparator {

    @Override
    public int compare(Object leftObject, Object rightObject) {
        int left_time = ((QiuZhiBean) leftObject).getUpdate_mill();
        int right_time = ((QiuZhiBean) rightObject).getUpdate_mill();

        return ("" + right_time).compareTo("" + left_time);
    }

}
