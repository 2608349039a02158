/*
 * Sorts invite candidates by delegating to QCYYCPinyinComparator.compareLetters, so its handling
 * of "#", null letters and pinyin applies unchanged; the package-private call works because both
 * classes share a package.
 */
package com.fenvolix.faxian.activity;

import com.fenvolix.faxian.bean.QunChengYuanYQSortModel;

import java.util.Comparator;

/**
 * 邀请好友入群的好友排序："#" 在最后，其余按首字母，同字母按拼音
 */
public class QCYYQPinyinComparator implements Comparator<QunChengYuanYQSortModel> {

    @Override
    public int compare(QunChengYuanYQSortModel o1, QunChengYuanYQSortModel o2) {
        return QCYYCPinyinComparator.compareLetters(o1.getSortLetters(), o2.getSortLetters(), o1.getPinyin(), o2.getPinyin());
    }
}
