/*
 * Sorts friend entries into letter groups in alphabetical order, with the "#" group after all of
 * them.
 */
package com.fenvolix.chat.activity;

import com.fenvolix.chat.model.ChatTypeFriendModel;

import java.util.Comparator;

/**
 * 按首字母排序，"#" 在最后
 */
public class ChatTypeFriendPinyinComparator implements Comparator<ChatTypeFriendModel> {

    @Override
    public int compare(ChatTypeFriendModel o1, ChatTypeFriendModel o2) {
        // The two sides differ only when exactly one of them is "#", and that side sorts last. Two
        // "#" entries go on to the pinyin comparison.
        if ("#".equals(o1.getSortLetters()) != "#".equals(o2.getSortLetters())) {
            return "#".equals(o1.getSortLetters()) ? 1 : -1;
        }
        int c = o1.getSortLetters().compareTo(o2.getSortLetters());
        // Entries with the same letter are ordered by their full uppercase pinyin.
        return c != 0 ? c : o1.getPingyin().compareTo(o2.getPingyin());
    }
}
