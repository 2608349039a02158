package com.fenvolix.app.bean;

/**
 * 回答问题的用户：问题（AskBean）中 answeruserlist 的元素类型，调用方不读取其成员
 */
public class AnswerUserBean {
}
