/*
 * Wraps one colour resource id as a row of the font colour list.
 */
package com.fenvolix.poster.touchcanvs.beans;

/**
 * 字体颜色列表项：color为颜色资源id
 */
public class ColorItem {
    public int color;

    public ColorItem(int color) {
        this.color = color;
    }
}
