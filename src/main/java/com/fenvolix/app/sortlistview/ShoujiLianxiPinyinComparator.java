/*
 * Orders phone contacts by sort letter only; passing two empty strings makes entries with the same
 * letter compare equal.
 */
package com.fenvolix.app.sortlistview;

import com.fenvolix.chat.model.ChatXindeShoujiModel;

import java.util.Comparator;

/**
 * 手机联系人排序："#"在最后，其余按首字母
 */
public class ShoujiLianxiPinyinComparator implements Comparator<ChatXindeShoujiModel> {

    @Override
    public int compare(ChatXindeShoujiModel o1, ChatXindeShoujiModel o2) {
        return SortLetters.compare(o1.getSortLetters(), o2.getSortLetters(), "", "");
    }
}
