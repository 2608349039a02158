package com.core.utils;

import android.support.annotation.Nullable;

import com.core.interfaces.ContentConverter;
import com.core.interfaces.ContentFinder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 集合辅助类
 */

public class ArrayHelper {

    /**
     * 集合为空判断
     *
     * @param array 集合
     * @return 为空为true, 否则为false
     */
    public static boolean isNullOrEmpty(Collection<?> array) {
        return array == null || array.isEmpty();
    }

    /**
     * 集合为空判断
     *
     * @param array 集合
     * @return 为空为true, 否则为false
     */
    public static boolean isNullOrEmpty(Map<?, ?> array) {
        return array == null || array.isEmpty();
    }

    /**
     * 集合转换
     *
     * @param source    待转换集合
     * @param converter 转换器
     * @param <T>       目标类型
     * @param <S>       源类型
     * @return 已转换的目标类型集合
     */
    public static <T, S> List<T> listToList(List<S> source, ContentConverter<T, S> converter) {
        // A null source throws NullPointerException; an empty source gives an empty list. The
        // result is always a new, modifiable list of the same length and order.
        List<T> destination = new ArrayList<>();
        for (S data : source) {
            destination.add(converter.convert(data));
        }
        return destination;
    }

    /**
     * 快速方式构造ArrayList对象
     *
     * @param array 数组对象
     * @param <T>   数组对象类型
     * @return ArrayList<T>
     */
    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... array) {
        ArrayList<T> target = new ArrayList<>();
        // Elements keep argument order; duplicates and null elements are kept.
        Collections.addAll(target, array);
        return target;
    }

    /**
     * 按条件查找方法
     *
     * @param array     集合
     * @param condition 条件
     * @param finder    查找器
     * @param <D>       集合类型
     * @param <C>       条件类型
     * @return 集合中第一个符合条件的实例。如找不到则返回null。
     */
    @Nullable
    public static <D, C> D findByCondition(List<D> array, C condition, ContentFinder<D, C> finder) {
        // A null or empty list returns null, the same as when no element matches, so callers
        // cannot tell the two apart.
        if (!ArrayHelper.isNullOrEmpty(array)) {
            for (D data : array) {
                // Only the first match is returned; later matches are never passed to the finder.
                if (finder.find(data, condition)) {
                    return data;
                }
            }
        }
        return null;
    }
}
