/*
 * Orders friends for a letter-grouped list: first by whether the sort letter is "#", then by the
 * letter as text, then by pinyin.
 */
package com.fenvolix.chat.tools;

import com.fenvolix.chat.model.FriendModel;

import java.util.Comparator;

/**
 * 好友按首字母排序，"#" 在最后
 */
public class FriendPinyinComparator implements Comparator<FriendModel> {

    @Override
    public int compare(FriendModel o1, FriendModel o2) {
        // String.valueOf turns a null letter into the text "null", so a null letter does not throw
        // here.
        String l1 = String.valueOf(o1.getSortLetters());
        String l2 = String.valueOf(o2.getSortLetters());
        // True only when exactly one side is "#": "#" against "A" returns 1, which puts "#" last.
        // When both are "#", the letter compare gives 0 and pinyin decides.
        if ("#".equals(l1) != "#".equals(l2)) {
            return "#".equals(l1) ? 1 : -1;
        }
        int c = l1.compareTo(l2);
        return c != 0 ? c : String.valueOf(o1.getPingyin()).compareTo(String.valueOf(o2.getPingyin()));
    }
}
