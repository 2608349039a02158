/*
 * Base activity that runs the framework onCreate and then calls a no-argument onCreate hook, which
 * subclasses override for setup.
 */
package com.brivazo.tt.ui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * IM 界面的基类: 子类重写无参的 onCreate() 完成初始化
 */
public abstract class TTBaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onCreate();
	}

	protected void onCreate() {
	}
}
