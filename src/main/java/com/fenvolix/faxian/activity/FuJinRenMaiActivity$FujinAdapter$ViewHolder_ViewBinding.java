/*
 * Wires five views of one row into a FujinAdapter.ViewHolder. The constructor looks up each id in
 * source and assigns the view to the matching holder field, failing on a missing view or a wrong
 * type. unbind nulls those fields again, and a binding can be cleared only once.
 */
package com.fenvolix.faxian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

public class FuJinRenMaiActivity$FujinAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FuJinRenMaiActivity.FujinAdapter.ViewHolder target;

  @UiThread
  public FuJinRenMaiActivity$FujinAdapter$ViewHolder_ViewBinding(
      FuJinRenMaiActivity.FujinAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_zhiwei = Utils.findRequiredViewAsType(source, R.id.tv_zhiwei, "field 'tv_zhiwei'", TextView.class);
    target.tv_gongsi = Utils.findRequiredViewAsType(source, R.id.tv_gongsi, "field 'tv_gongsi'", TextView.class);
    target.tv_juli = Utils.findRequiredViewAsType(source, R.id.tv_juli, "field 'tv_juli'", TextView.class);
    target.iv_touxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'iv_touxiang'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuJinRenMaiActivity.FujinAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_zhiwei = null;
    target.tv_gongsi = null;
    target.tv_juli = null;
    target.iv_touxiang = null;
  }
}
