/*
 * Supplies a tab's title plus drawable ids for its selected and unselected states.
 */
package com.fenvolix.tools.tablayout.listener;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {

    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
