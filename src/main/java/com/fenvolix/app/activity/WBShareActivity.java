/*
 * Inherits all Weibo share callback handling from the Umeng base activity unchanged.
 */
package com.fenvolix.app.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
