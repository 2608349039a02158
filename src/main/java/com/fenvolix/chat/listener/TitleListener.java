/*
 * Receives the title text that FriendTitleL.setTitle forwards unchanged.
 */
package com.fenvolix.chat.listener;

public interface TitleListener {
    void onSetTitle(String person);
}
