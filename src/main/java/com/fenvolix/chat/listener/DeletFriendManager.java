/*
 * Lazily created shared instance that relays one event: a screen registers through
 * setDeletFriendListener, a new registration replaces the old one, and setStatus then calls
 * deletSuccess, doing nothing while no listener is registered.
 */
package com.fenvolix.chat.listener;

public class DeletFriendManager {

    private static DeletFriendManager deletFriendManager;

    private DeletFriendListener deletFriendListener;
    public static DeletFriendManager getInstance(){
        if(deletFriendManager == null){
            deletFriendManager = new DeletFriendManager();
        }
        return deletFriendManager;
    }

    public void setDeletFriendListener(DeletFriendListener deletFriendListener) {
        this.deletFriendListener = deletFriendListener;
    }

    public void setStatus(){
        if(this.deletFriendListener!=null){
            deletFriendListener.deletSuccess();
        }
    }
}
