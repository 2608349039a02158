/*
 * Inherits all of its callback handling from WXCallbackActivity and adds no members of its own.
 */
package com.fenvolix.app.activity.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
	
}
