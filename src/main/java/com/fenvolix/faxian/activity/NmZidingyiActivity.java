/*
 * Empty screen that only runs the base class setup.
 */
package com.fenvolix.faxian.activity;

import com.fenvolix.app.activity.MyBaseActivity;

//匿名自定义
public class NmZidingyiActivity extends MyBaseActivity{

	@Override
	protected void onCreate() {
		super.onCreate();
	}

}
