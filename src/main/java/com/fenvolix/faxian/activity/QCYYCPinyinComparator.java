/*
 * Orders group members with a null or "#" sort letter last, other letters as text, and pinyin
 * within the same letter. compareLetters also serves QCYYQPinyinComparator, so both member lists
 * follow the same rule.
 */
package com.fenvolix.faxian.activity;

import com.fenvolix.faxian.bean.QunChengYuanDetailBean;

import java.util.Comparator;

/**
 * 群成员排序（移除成员、转让群主）："#" 在最后，其余按首字母，同字母按拼音
 */
public class QCYYCPinyinComparator implements Comparator<QunChengYuanDetailBean> {

    @Override
    public int compare(QunChengYuanDetailBean o1, QunChengYuanDetailBean o2) {
        return compareLetters(o1.getSortLetters(), o2.getSortLetters(), o1.getPinyin(), o2.getPinyin());
    }

    static int compareLetters(String l1, String l2, String p1, String p2) {
        boolean other1 = l1 == null || "#".equals(l1);
        boolean other2 = l2 == null || "#".equals(l2);
        if (other1 || other2) {
            // Boolean.compare puts false before true, so "#" against "B" returns 1; two "#" or
            // null letters return 0 without looking at pinyin.
            return Boolean.compare(other1, other2);
        }
        int c = l1.compareTo(l2);
        if (c != 0) {
            return c;
        }
        // String.valueOf makes a null pinyin compare as the text "null" instead of throwing.
        return String.valueOf(p1).compareTo(String.valueOf(p2));
    }
}
