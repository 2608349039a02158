/*
 * Integer type codes for app-wide event messages; each message subclass passes one to its
 * AppEventMessage constructor so receivers can tell events apart. The codes are not contiguous: 7
 * and 10 to 15 are unused, and 16 is declared out of numeric order. Each code must stay distinct
 * from the others and from -1, which some messages pass instead of a constant.
 */
package com.core.event;

public class AppEventConstant {

    /** 删除好友 */
    public static final int MESSAGE_DELETE_FRIEND = 1;
    /** 新增好友 */
    public static final int MESSAGE_NEW_FRIEND_ADDED = 2;
    /** 删除招聘草稿 */
    public static final int MESSAGE_DELETE_JOB_DRAFT = 3;
    /** 完成企业列表活动 */
    public static final int MESSAGE_FINISH_COMPANY_LIST_ACTIVITY = 4;
    /** 收藏类别改变 */
    public static final int MESSAGE_COLLECTION_TYPE_CHANGED = 5;
    /** 好友申请已发送 */
    public static final int MESSAGE_AFTER_SEND_FRIEND_APPLY = 6;
    /** 同意好友申请 */
    public static final int MESSAGE_ACCEPT_FRIEND_REQUEST = 8;
    /** 好友关注状态改变 */
    public static final int MESSAGE_FRIEND_SUBSCRIBE_STATE_CHANGED = 9;

    /** 开始上传企业信息 */
    public static final int MESSAGE_START_COMMIT_COMPANY_INFO = 17;
    /** 上传企业信息成功 */
    public static final int MESSAGE_COMMIT_COMPANY_INFO_SUCCEED = 18;
    /** 上传企业信息失败 */
    public static final int MESSAGE_COMMIT_COMPANY_INFO_FAILED = 19;
    /** 求职被点赞状态改变 */
    public static final int MESSAGE_QIUZHI_LIKED_STATUS_CHANGED = 20;
    /** 刷新简历 */
    public static final int MESSAGE_REFRESH_JIAN_RANK = 21;
    /** 个人简历修改了 */
    public static final int MESSAGE_JIANLI_MODIFIED = 22;


    /** 会员购买成功 */
    public static final int MESSAGE_BUY_VIP_SUCCESS = 16;

    /** 需要刷新招聘或者求职页面 */
    public static final int MESSAGE_NEED_REFRESH_ZHAOPIN_OR_QIUZHI_PAGE = 23;

    /**
     * Used by the create-page refresh message that carries a String id.
     */
    public static final int MESSAGE_REFRESH_CREATE_QIUZHI_JIANLI_PAGE = 24;

    /**
     * Used by the create-page refresh message that carries an Integer job id.
     */
    public static final int MESSAGE_REFRESH_CREATE_ZHAOPIN_JIANLI_PAGE = 25;


}
