/*
 * Orders address-book entries by sort letter and then by pinyin name, with the full rule kept in
 * SortLetters.compare.
 */
package com.fenvolix.app.sortlistview;

import com.fenvolix.chat.model.ChatRenmaiModel;

import java.util.Comparator;

/**
 * 通讯录排序：固定项(字母"1")在最前，"#"在最后，其余按字母再按拼音
 */
public class PinyinComparator implements Comparator<ChatRenmaiModel> {

    @Override
    public int compare(ChatRenmaiModel o1, ChatRenmaiModel o2) {
        return SortLetters.compare(o1.getSortLetters(), o2.getSortLetters(), o1.getPinyinname(), o2.getPinyinname());
    }
}
