/*
 * Menu entry with a text and an optional icon resource id; the NO_ICON sentinel marks a text-only
 * entry.
 */
package com.core.beans;

public class MenuBean {
    public static int NO_ICON = -110;
    public int icon = NO_ICON;
    public String text;

    public MenuBean(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public MenuBean(String text) {
        this.text = text;
    }

    public boolean hasIcon() {
        return icon != NO_ICON;
    }
}
