package com.fenvolix.app.bean;

/**
 * 微动态详情中的一条回复：DiscussBean 中 weidong_detail_reply_list 的元素类型，调用方不读取其成员
 */
public class WeiDongDetailReplyBean {
}
