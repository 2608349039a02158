package com.fenvolix.faxian.bean;

/**
 * 相册的一条评论(相册三类信息：一图片、二点赞、三评论)，与XiangCePinlunBean相同
 */
public class XiangCeThreeBean extends XiangCePinlunBean {
}
