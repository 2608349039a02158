/*
 * Orders blacklist and contact-picker entries by sort letter and then by pinyin, delegating the
 * whole rule to SortLetters.compare.
 */
package com.fenvolix.app.sortlistview;

import com.fenvolix.geren.bean.GR_HeiMingDan_Bean;

import java.util.Comparator;

/**
 * 黑名单/联系人选择列表排序："#" 在最后，其余按字母再按拼音
 */
public class HMDComparator implements Comparator<GR_HeiMingDan_Bean> {

    @Override
    public int compare(GR_HeiMingDan_Bean o1, GR_HeiMingDan_Bean o2) {
        return SortLetters.compare(o1.getSortLetters(), o2.getSortLetters(), o1.getPingyin(), o2.getPingyin());
    }
}
