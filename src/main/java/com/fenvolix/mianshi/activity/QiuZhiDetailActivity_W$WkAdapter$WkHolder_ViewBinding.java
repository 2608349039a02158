/*
 * Binds a WkHolder row of QiuZhiDetailActivity_W's WkAdapter: six TextViews and the wk_line view
 * are found by id under source and stored on the holder, and unbind clears them.
 */
package com.fenvolix.mianshi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

public class QiuZhiDetailActivity_W$WkAdapter$WkHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null to mark the binding as cleared.
   */
  private QiuZhiDetailActivity_W.WkAdapter.WkHolder target;

  @UiThread
  public QiuZhiDetailActivity_W$WkAdapter$WkHolder_ViewBinding(
      QiuZhiDetailActivity_W.WkAdapter.WkHolder target, View source) {
    this.target = target;

    // Each typed lookup throws if its id is missing under source or the view is not a TextView.
    target.companyname = Utils.findRequiredViewAsType(source, R.id.companyname, "field 'companyname'", TextView.class);
    target.companytime = Utils.findRequiredViewAsType(source, R.id.companytime, "field 'companytime'", TextView.class);
    target.hangye = Utils.findRequiredViewAsType(source, R.id.hangye, "field 'hangye'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.salary = Utils.findRequiredViewAsType(source, R.id.salary, "field 'salary'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    // wk_line needs no cast and is stored as a plain View.
    target.wk_line = Utils.findRequiredView(source, R.id.wk_line, "field 'wk_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QiuZhiDetailActivity_W.WkAdapter.WkHolder target = this.target;
    // Guards against a second unbind, which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field that the constructor set, so the holder keeps no views after unbind.
    target.companyname = null;
    target.companytime = null;
    target.hangye = null;
    target.position = null;
    target.salary = null;
    target.remark = null;
    target.wk_line = null;
  }
}
