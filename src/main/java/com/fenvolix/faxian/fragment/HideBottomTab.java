/*
 * Contract with two calls, hideTab and showTab, that implementers must provide.
 */
package com.fenvolix.faxian.fragment;

public interface HideBottomTab {
    void hideTab();
    void showTab();
}
