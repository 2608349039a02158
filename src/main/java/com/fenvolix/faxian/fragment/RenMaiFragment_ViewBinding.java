/*
 * Attaches a SmartRefreshLayout and a PullableListView from the fragment's root view to a
 * RenMaiFragment, and sets both back to null on unbind.
 */
package com.fenvolix.faxian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.tools.refresh.SmartRefreshLayout;

public class RenMaiFragment_ViewBinding implements Unbinder {
  private RenMaiFragment target;

  @UiThread
  public RenMaiFragment_ViewBinding(RenMaiFragment target, View source) {
    this.target = target;

    target.renma_srl = Utils.findRequiredViewAsType(source, R.id.renma_srl, "field 'renma_srl'", SmartRefreshLayout.class);
    // The field name matches its id; a missing view, or a view that is not a PullableListView,
    // throws with that name.
    target.lv_qiuzhizhaopin = Utils.findRequiredViewAsType(source, R.id.lv_qiuzhizhaopin, "field 'lv_qiuzhizhaopin'", PullableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenMaiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment code that reads these two fields after unbind gets null.
    target.renma_srl = null;
    target.lv_qiuzhizhaopin = null;
  }
}
