/*
 * Connects GR_SheZhi_Activity's two TextView fields to views found in a source view, which
 * defaults to the activity's decor view. unbind clears both fields and then blocks any second
 * call.
 */
package com.fenvolix.geren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

public class GR_SheZhi_Activity_ViewBinding implements Unbinder {
  private GR_SheZhi_Activity target;

  @UiThread
  public GR_SheZhi_Activity_ViewBinding(GR_SheZhi_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GR_SheZhi_Activity_ViewBinding(GR_SheZhi_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is missing or
    // the view is not a TextView.
    target.tv_auto_play_result = Utils.findRequiredViewAsType(source, R.id.tv_xuanze_result, "field 'tv_auto_play_result'", TextView.class);
    target.tv_tongji_result = Utils.findRequiredViewAsType(source, R.id.tv_tongji_result, "field 'tv_tongji_result'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GR_SheZhi_Activity target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_auto_play_result = null;
    target.tv_tongji_result = null;
  }
}
