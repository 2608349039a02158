/*
 * Callback that receives one socket message as a string.
 */
package com.fenvolix.tools.sorket;

/**
 * 用途：socket接口
 */
public interface SocktCallBack {

    void callBack(String msg);
}
