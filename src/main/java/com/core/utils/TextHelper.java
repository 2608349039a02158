package com.core.utils;

import com.core.interfaces.ContentConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 文本辅助工具类
 */
public class TextHelper {

    /**
     * 文本为空判断
     *
     * @param text 目标文本
     * @return true:字符串为空或空字符串, false:有任意字符
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * 文本为空判断(包含空格字符处理)
     *
     * @param text 目标文本内容
     * @return 文本为空或全是空格时为true, 否则为false
     */
    public static boolean isEmptyAfterTrim(String text) {
        // isEmpty runs first so trim is never called on null.
        return isEmpty(text) || isEmpty(text.trim());
    }

    /**
     * 文本内容过滤（去掉文本首尾的空白字符）
     *
     * @param text 待过滤文本
     * @return 已过滤文本
     */
    public static String trim(String text) {
        // Null becomes an empty string, so the result is never null.
        return isEmpty(text) ? "" : text.trim();
    }

    /**
     * 移除字符串中特定字符
     *
     * @param srcString          源字符串
     * @param ignoreNeedToRemove 待过滤字符
     */
    public static String removeSpecificCharacterFromString(String srcString, char ignoreNeedToRemove) {
        String result;
        if (isEmpty(srcString)) {
            result = "";
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            int count = 0;//当前遍历字符所在的位置
            while (count < srcString.length()) {
                char c = srcString.charAt(count++);//获取字符串中的每一个字符
                if (c != ignoreNeedToRemove) {//如果字符不与需要过滤的相同，则添加到新字符串
                    stringBuilder.append(c);
                }
            }
            result = stringBuilder.toString();
        }
        return result;
    }

    /**
     * 文本转数字
     *
     * @param text         待转文本内容
     * @param defaultValue 错误时的默认值
     * @return 转换后的数字
     */
    public static int toInteger(String text, int defaultValue) {
        if (!TextHelper.isEmptyAfterTrim(text)) {
            try {
                // The untrimmed text is parsed, so " 12" fails and returns the default even though
                // it passed the blank check.
                return Integer.parseInt(text);
            } catch (Exception ex) {
                LogHelper.e(String.format("文本'%s'转数字出现异常", text));
            }
        }
        return defaultValue;
    }

    /**
     * 文本转数字
     *
     * @param text         待转文本内容
     * @param defaultValue 错误时的默认值
     * @return 转换后的数字
     */
    public static Long toLong(String text, long defaultValue) {
        if (!TextHelper.isEmptyAfterTrim(text)) {
            try {
                // Same rule as toInteger: surrounding spaces make parsing fail. The result is
                // boxed but never null.
                return Long.parseLong(text);
            } catch (Exception ex) {
                LogHelper.e(String.format("文本'%s'转数字出现异常", text));
            }
        }
        return defaultValue;
    }

    /**
     * 剔除集合中的重复字符
     *
     * @return 无重复字符的List<String>集合
     */
    public static List<String> removeRepeatedStrings(List<String> words) {
        // The original order is not kept, since the result follows HashMap key order; a single
        // null entry is kept once.
        HashMap<String, String> maps = new HashMap<>();
        for (String s : words) {
            maps.put(s, s);
        }
        return new ArrayList<>(maps.keySet());
    }

    /**
     * 集合转文本
     *
     * @param list      列表
     * @param join      分割符
     * @param converter 转换器
     * @param <T>       泛型集合类型
     * @return <T>集合转换为文本拼接后的字符串
     */
    @SuppressWarnings("unchecked")
    public static <T> String listToString(List<T> list, String join, ContentConverter<String, T> converter) {
        Objects.requireNonNull(list);
        // The cast works because the T[] is only read as an array inside arrayToString.
        return TextHelper.arrayToString((T[]) list.toArray(), join, converter);
    }

    /**
     * 数组转文本
     *
     * @param array     数组
     * @param join      分割符
     * @param converter 转换器
     * @param <T>       泛型对象类型
     * @return <T>数组转换为文本拼接后的字符串
     */
    public static <T> String arrayToString(T[] array, String join, ContentConverter<String, T> converter) {
        Objects.requireNonNull(array);
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            stringBuilder.append((converter).convert(array[i]));
            // The separator goes only between elements: ["a","b"] with "," gives "a,b". An empty
            // array gives "".
            if (i < array.length - 1) {
                stringBuilder.append(join);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 文本转List集合
     *
     * @param text     文本内容
     * @param splitter 分割符
     * @param toit     转换器
     * @param <X>      目标类型
     * @return 已转换的目标类型集合
     */
    public static <X> ArrayList<X> stringToList(String text, String splitter, ContentConverter<X, String> toit) {
        Objects.requireNonNull(text);
        Objects.requireNonNull(splitter);
        ArrayList<X> array = new ArrayList<>();
        // The splitter is a regular expression, so "." or "|" must be escaped; trailing empty
        // pieces are dropped by split.
        for (String t : text.split(splitter)) {
            array.add(toit.convert(t));
        }
        return array;
    }

    public static String toString(Object obj) {
        // Unlike String.valueOf, null stays null instead of becoming "null".
        return obj == null ? null : obj.toString();
    }
}
