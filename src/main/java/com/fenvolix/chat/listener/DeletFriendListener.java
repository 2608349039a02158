/*
 * One-method callback that DeletFriendManager.setStatus invokes on the currently registered
 * listener.
 */
package com.fenvolix.chat.listener;

public interface DeletFriendListener {

    void deletSuccess();
}
