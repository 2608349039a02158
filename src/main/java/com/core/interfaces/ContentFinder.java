package com.core.interfaces;

/**
 * 内容查找器
 */
public interface ContentFinder<DATA, CONDITION> {
    /**
     * 内容的查找方法
     *
     * @param data      待比较数据
     * @param condition 比较条件
     * @return 是否寻找到
     */
    boolean find(DATA data, CONDITION condition);
}
