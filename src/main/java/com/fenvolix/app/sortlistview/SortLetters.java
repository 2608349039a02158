/*
 * Ranks sort letters into three groups, with "1" first, ordinary letters in the middle, and "#"
 * and null last. Only inside the middle group does it fall back to letter order and then pinyin
 * order.
 */
package com.fenvolix.app.sortlistview;

/**
 * 排序字母的先后："1"(固定项) 最前，"#" 最后，其余按字母，同字母按拼音
 */
final class SortLetters {
    private SortLetters() {
    }

    private static int rank(String letter) {
        if ("1".equals(letter)) {
            return 0;
        }
        if (letter == null || "#".equals(letter)) {
            return 2;
        }
        return 1;
    }

    static int compare(String l1, String l2, String p1, String p2) {
        int r = Integer.compare(rank(l1), rank(l2));
        // Ties in the first or last group return 0 without looking further, so two "#" entries
        // compare equal. Reaching the next line means rank 1, so l1 and l2 are both non-null.
        if (r != 0 || rank(l1) != 1) {
            return r;
        }
        int c = l1.compareTo(l2);
        if (c != 0) {
            return c;
        }
        // String.valueOf turns a null pinyin into "null", so it compares as text instead of
        // throwing.
        return String.valueOf(p1).compareTo(String.valueOf(p2));
    }
}
