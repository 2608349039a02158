package com.core.interfaces;

/**
 * 内容转换器
 */
public interface ContentConverter<TARGET, SOURCE> {
    /**
     * 内容转换方法
     *
     * @param source 原内容
     * @return 目标内容
     */
    TARGET convert(SOURCE source);
}
