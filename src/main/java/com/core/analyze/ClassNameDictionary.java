/*
 * Turns a usage record into a display title: known activity class names map to fixed Chinese
 * labels, and any other record shows its simple name instead.
 */
package com.core.analyze;

import com.core.utils.TextHelper;

import java.util.HashMap;

/**
 * @ClassName ClassNameDictionary
 * @Description 类名字典
 */
public class ClassNameDictionary {
    /**
     * Keyed by fully qualified class name, matching the name PageUsageCounter stores for each
     * opened activity, so a renamed or moved class silently loses its label.
     */
    private static final HashMap<String, String> DICT_MAP = new HashMap<>();

    static {
        DICT_MAP.put("com.fenvolix.app.activity.HomeActivity", "启动页");
        DICT_MAP.put("com.fenvolix.app.activity.NavigationActivity", "首页");
        DICT_MAP.put("com.fenvolix.geren.activity.AboutActivity", "关于页面");
        DICT_MAP.put("com.fenvolix.geren.activity.YongHuXieYiActivity", "用户协议");
        DICT_MAP.put("com.fenvolix.geren.activity.GR_SheZhi_Activity", "设置页面");
        DICT_MAP.put("com.fenvolix.geren.activity.FanKuiActivity", "意见反馈");

        DICT_MAP.put("com.fenvolix.mianshi.activity.ZhaoPinDetailActivity_W", "招聘详情");
        DICT_MAP.put("com.fenvolix.mianshi.activity.QiuZhiDetailActivity_W", "求职详情");
        DICT_MAP.put("com.fenvolix.faxian.activity.JianPinDetailActivity", "简聘详情");

        DICT_MAP.put("com.brivazo.tt.ui.activity.MessageActivity", "聊天页面");
        DICT_MAP.put("com.brivazo.tt.xiaoxi.activity.TongXunLuActivity", "通讯录/关注");
        DICT_MAP.put("com.fenvolix.chat.activity.HaoYouZiLiaoActivity", "好友资料");
        DICT_MAP.put("com.fenvolix.chat.activity.HaoYouZiLiaoActivity_fj", "好友资料_附近");
        DICT_MAP.put("com.fenvolix.chat.activity.HY_SheZhi_Activity", "好友设置");
        DICT_MAP.put("com.fenvolix.friend_subscribe.ui.SubscribesAndFollowersActivity", "关注和粉丝");
    }

    public static String query(UsageData useData) {
        String title = DICT_MAP.get(useData.name);
        // Falls back whenever TextHelper.isEmpty judges the looked-up title empty; the result is
        // then whatever the record holds in simpleName.
        if (TextHelper.isEmpty(title)) title = useData.simpleName;
        return title;
    }
}
