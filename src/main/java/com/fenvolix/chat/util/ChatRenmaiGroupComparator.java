/*
 * Sorts ChatRenmaiGroupModel items by comparing their getIsmine() values as strings, so the order
 * is lexicographic (for numbers, "10" precedes "9").
 */
package com.fenvolix.chat.util;

import com.fenvolix.chat.model.ChatRenmaiGroupModel;

import java.util.Comparator;

public class ChatRenmaiGroupComparator implements Comparator<ChatRenmaiGroupModel> {
    @Override
    public int compare(ChatRenmaiGroupModel o1, ChatRenmaiGroupModel o2) {
        return String.valueOf(o1.getIsmine()).compareTo(String.valueOf(o2.getIsmine()));
    }


}
