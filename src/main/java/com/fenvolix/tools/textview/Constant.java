/*
 * Integer constants for text folding: four fold states and a line limit of 8.
 */
package com.fenvolix.tools.textview;

//文字折叠常量
public interface Constant {

    //收起文字状态
    interface TextFolderStatus {
        int STATE_UNKNOW     = -1;
        int STATE_NOT_OVERFLOW = 1;
        int STATE_COLLAPSED = 2;
        int STATE_EXPANDED = 3;
        int MAX_LINE_COUNT = 8;
    }
}
