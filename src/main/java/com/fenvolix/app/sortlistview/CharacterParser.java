/*
 * Turns text into toneless lowercase pinyin one character at a time, through a single shared
 * instance whose output format is fixed once in the private constructor.
 */
package com.fenvolix.app.sortlistview;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * 汉字转拼音（多音字取第一个读音），其它字符原样保留
 */
public class CharacterParser {
    /**
     * Eager singleton: the format is set once in the constructor and only read afterwards.
     */
    private static CharacterParser characterParser = new CharacterParser();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public static CharacterParser getInstance() {
        return characterParser;
    }

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /** 例如 "张三a" 得到 "zhangsana" */
    public String getSelling(String chs) {
        // Null input yields an empty string rather than throwing.
        if (chs == null) {
            return "";
        }
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            String[] pinyins = null;
            try {
                // pinyin4j returns null for characters that are not Chinese, which sends them to
                // the else branch unchanged; a character with several readings yields several
                // entries and only the first is kept.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (Exception e) {
                // A format error is treated like a non-Chinese character, so the original char is
                // appended.
                pinyins = null;
            }
            if (pinyins != null && pinyins.length > 0) {
                buffer.append(pinyins[0]);
            } else {
                buffer.append(c);
            }
        }
        // trim only removes leading and trailing whitespace and inner spaces stay, so " 张 三 "
        // becomes "zhang san".
        return buffer.toString().trim();
    }
}
