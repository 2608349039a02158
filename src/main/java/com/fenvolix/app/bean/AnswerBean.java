package com.fenvolix.app.bean;

/**
 * 问题的一条回答：问题（AskBean）中 answerlist 的元素类型，调用方不读取其成员
 */
public class AnswerBean {
}
