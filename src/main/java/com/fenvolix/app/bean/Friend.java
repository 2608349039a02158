package com.fenvolix.app.bean;

/**
 * 好友：动态列表回调接口 showCancle(Friend) 中传递的对象类型，回调实现不读取其成员
 */
public class Friend {
}
