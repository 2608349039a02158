/*
 * Abstract RelativeLayout base for comment rows: it keeps the constructing Context in cont for
 * subclasses, and render is an empty hook that subclasses override.
 */
package com.fenvolix.geren.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.fenvolix.geren.bean.PinLunDetailBean;

abstract public class BaseMsgRenderView extends RelativeLayout {
	Context cont;
	protected BaseMsgRenderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		cont=context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	public void render(PinLunDetailBean pinLunDetailBean,Context ctx) {
	}

}
