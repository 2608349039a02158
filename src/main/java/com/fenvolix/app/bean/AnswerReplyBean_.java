package com.fenvolix.app.bean;

/**
 * 回答下的嵌套回复：AnswerReplyBean 中 comlist 的元素类型，调用方不读取其成员
 */
public class AnswerReplyBean_ {
}
