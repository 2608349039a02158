/*
 * Plain Handler that keeps a strong reference to its Context.
 */
package com.fenvolix.tools.ad;

import android.content.Context;
import android.os.Handler;

public class CycleViewPagerHandler extends Handler {

	Context context;
	public CycleViewPagerHandler(Context context) {
		super();
		this.context = context;
	}

}
