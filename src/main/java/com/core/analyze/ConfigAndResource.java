/*
 * Constants for the usage ranking: how many entries are drawn, and one color per rank.
 */
package com.core.analyze;

/**
 * @ClassName ConfigAndResource
 * @Description 配置信息和资源信息
 */
public class ConfigAndResource {
    public static final int SHOW_RANK_COUNT = 6; //页面使用排行显示的条目
    public static final int[] COLORS = {0xff00AAFF, 0xffFF00AA, 0xffAA00FF, 0xffFFAA00, 0xffFF8888, 0xff6666FF};
}
