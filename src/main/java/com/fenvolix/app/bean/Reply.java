package com.fenvolix.app.bean;

/**
 * 回复：动态列表回调接口 saveReply(Reply)/handReply(Reply) 中传递的对象类型，回调实现不读取其成员
 */
public class Reply {
}
