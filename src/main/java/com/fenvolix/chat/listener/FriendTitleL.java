/*
 * Lazily created shared instance relaying title text to one TitleListener; setTitle passes the
 * string unchanged and does nothing until setTitleListenner registers a listener, which replaces
 * any earlier one.
 */
package com.fenvolix.chat.listener;

public class FriendTitleL {

    private static FriendTitleL friendTitleL;

    private TitleListener listener;

    public static FriendTitleL getFriendTitle(){

        if(friendTitleL==null){
            friendTitleL = new FriendTitleL();
        }
        return friendTitleL;
    }

    public void setTitleListenner(TitleListener listener){
        this.listener = listener;
    }

    public void setTitle(String title){
        if(listener!=null){
            listener.onSetTitle(title);
        }
    }




}
