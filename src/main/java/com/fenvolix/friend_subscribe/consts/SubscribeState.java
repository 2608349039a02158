/*
 * Named int codes for subscription state: 0 when both users follow each other, 1 when subscribed,
 * 2 when unsubscribed.
 */
package com.fenvolix.friend_subscribe.consts;

public final class SubscribeState {
	/**已添加** 已互相关注为好友**/
	public static final int SUBSCRIBED_BOTH = 0;
	/**关注**/
	public static final int SUBSCRIBED = 1;
	/**未订阅,取消关注**/
	public static final int UNSUBSCRIBED = 2;
}
