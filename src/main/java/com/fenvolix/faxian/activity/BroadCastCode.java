/*
 * Defines the action strings that screens use as Intent actions when sending and receiving
 * broadcasts. A receiver only gets a broadcast whose action equals one it registered, so both
 * sides should refer to these constants. Every value here is distinct, and the class holds no
 * state.
 */
package com.fenvolix.faxian.activity;

/**
 * Each field is a compile-time constant that the compiler copies into the classes that read it, so
 * a changed value reaches another class only after that class is recompiled.
 */
public class BroadCastCode {

    // 广播的名称
    public static final String ACTION_NAME = "com.fenvolix.broadcastshuoo";
    /**
     * This value and ACTION_NAME above lack the .broadcast. segment most others use. Matching is
     * exact and case-sensitive, so retyping a value from the naming pattern would miss.
     */
    public static final String ACTION_NAME_JIANPIN = "com.fenvolix.broadcastjianpin";

    public static final String ACTION_CLOSE_ACTIVITY = "com.fenvolix.broadcast.ACTION_CLOSE_ACTIVITY"; // 关闭其他单位用户然后登录这个用户

    public static final String ACTION_USER_LOGIN = "com.fenvolix.broadcast.ACTION_USER_LOGIN";  // 用户登录
    public static final String ACTION_FINISH_LIST_PAGE = "com.fenvolix.broadcast.ACTION_FINISH_LIST_PAGE";  // 通知各种列表页面刷新，并关闭其他页面

    //详情页通知两个列表页面隐藏、展示、谁可见、刷新
    public static final String ACTION_RESTREFRESH_ZHAOPIN = "com.fenvolix.broadcast.ACTION_RESTREFRESH_ZHAOPIN";
    public static final String ACTION_RESTREFRESH_QIUZHI = "com.fenvolix.broadcast.ACTION_RESTREFRESH_QIUZHI";
    public static final String ACTION_FINISHDETAILS = "com.fenvolix.broadcast.ACTION_FINISHDETAILS";
    //详情页通知两个列表页面
    public static final String ACTION_UPDATE_DATAILS = "com.fenvolix.broadcast.ACTION_UPDATE_DATAILS";
    /**
     * The publish pair mirrors the RESTREFRESH pair above: they are separate actions, so a
     * receiver that wants both must list both in its filter.
     */
    public static final String ACTION_FA_BU_ZHAO_PING_HOU = "com.fenvolix.broadcast.ACTION_FA_BU_ZHAO_PING_HOU";
    public static final String ACTION_FA_BU_QIU_ZHI_HOU = "com.fenvolix.broadcast.ACTION_FA_BU_QIU_ZHI_HOU";
    // 新建企业广播.
    public static final String ACTION_NEW_COMPANY = "com.fenvolix.broadcast.ACTION_NEW_COMPANY";
    //创建招聘详情页面之后再finish招聘详情页面
    public static final String ACTION_FINISHCREATE = "com.fenvolix.broadcast.ACTION_CREATEZHAOPIN";

    /**
     * ACTION_FINISHCREATE above carries the value ACTION_CREATEZHAOPIN, not its own name, and this
     * location action also omits .broadcast., so always send and register through the constant.
     */
    public static final String ACTION_LOCATION_CHANGED = "com.fenvolix.ACTION_LOCATION_CHANGED";
    /**
     * The value is lower-case unlike its name, so an upper-case spelling would not match.
     */
    public static final String ACTION_VERIFY_CHANGE = "com.fenvolix.broadcast.action_verify_change";

    //企业名片，分享兼聘弹出填写弹框之后finish兼聘弹框
    public static final String ACTION_SHARE_JIANPIN = "com.fenvolix.broadcast.ACTION_SHARE_JIANPIN";
    public static final String ACTION_SHARE_TUCAO = "com.fenvolix.broadcast.ACTION_SHARE_TUCAO";

    //兼聘列表收藏删除页面刷新
    public static final String ACTION_DELETE_JIANPIN_FOR_SHOUCANG = "com.fenvolix.broadcast.jianpin.deleteshoucang";

    //人脉圈兼聘详情的点赞、评论、分享、删除、不存在
    public static final String ACTION_JP_ZAN = "com.fenvolix.broadcast.jp.zan";
    /**
     * The jp.* and gzq.* families reuse the same last segments; only the middle part separates
     * them, so a receiver of one family never gets the other's events.
     */
    public static final String ACTION_JP_PINGLUN = "com.fenvolix.broadcast.jp.pinglun";
    public static final String ACTION_JP_FENXIANG = "com.fenvolix.broadcast.jp.fenxiang";
    public static final String ACTION_JP_SHANCHU = "com.fenvolix.broadcast.jp.shanchu";
    public static final String ACTION_JP_BUCUNZAI = "com.fenvolix.broadcast.jp.bucunzai";

    /**
     * jpdetail.fenxiang and gzqdetail.fenxiang differ from jp.fenxiang and gzq.fenxiang, so
     * detail-page shares need their own registration.
     */
    public static final String ACTION_JPDETAIL_FENXIANG = "com.fenvolix.broadcast.jpdetail.fenxiang";
    public static final String ACTION_GZQDETAIL_FENXIANG = "com.fenvolix.broadcast.gzqdetail.fenxiang";
    public static final String ACTION_SHOW_TIPS = "com.fenvolix.broadcast.ACTION_SHOW_TIPS";

    public static final String ACTION_GZQ_ZAN = "com.fenvolix.broadcast.gzq.zan";
    public static final String ACTION_GZQ_PINGLUN = "com.fenvolix.broadcast.gzq.pinglun";
    public static final String ACTION_GZQ_FENXIANG = "com.fenvolix.broadcast.gzq.fenxiang";
    public static final String ACTION_GZQ_SHANCHU = "com.fenvolix.broadcast.gzq.shanchu";
    public static final String ACTION_GZQ_BUCUNZAI = "com.fenvolix.broadcast.gzq.bucunzai";

    //充值vip用支付宝
    public static final String ACTION_PAY_FOR_VIP_USE_AL = "com.fenvolix.broadcast.ACTION_PAY_FOR_VIP_USE_AL";
    //充值vip用微信支付
    public static final String ACTION_PAY_FOR_VIP_USE_WX = "com.fenvolix.broadcast.ACTION_PAY_FOR_VIP_USE_WX";
    /**
     * The four CHANGE actions are independent: a receiver of ACTION_ZHAOPIN_CHANGE does not get
     * ACTION_ZHAOPIN_PRISE_CHANGE.
     */
    public static final String ACTION_ZHAOPIN_CHANGE = "com.fenvolix.broadcast.ACTION_ZHAOPIN_CHANGE";
    public static final String ACTION_QIUZHI_CHANGE = "com.fenvolix.broadcast.ACTION_QIUZHI_CHANGE";
    public static final String ACTION_ZHAOPIN_PRISE_CHANGE = "com.fenvolix.broadcast.ACTION_ZHAOPIN_PRISE_CHANGE";
    public static final String ACTION_QIUZHI_PRISE_CHANGE = "com.fenvolix.broadcast.ACTION_QIUZHI_PRISE_CHANGE";

    //发布完成后回到求职列表，并刷新求职列表
    public static final String ACTION_AFTER_FABU_RESTREFRESH_QIUZHI = "com.fenvolix.broadcast.ACTION_AFTER_FABU_RESTREFRESH_QIUZHI";
    //发布完成后回到招聘列表，并刷新招聘列表
    public static final String ACTION_AFTER_FABU_RESTREFRESH_ZHAOPIN = "com.fenvolix.broadcast.ACTION_AFTER_FABU_RESTREFRESH_ZHAOPIN";
    //发布完成后回到求职列表
    public static final String ACTION_AFTER_FABU_GOTO_QIUZHI = "com.fenvolix.broadcast.ACTION_AFTER_FABU_GOTO_QIUZHI";



}
