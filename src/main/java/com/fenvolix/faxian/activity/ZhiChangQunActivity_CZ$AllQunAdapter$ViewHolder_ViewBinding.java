/*
 * Connects the seven views of one group row in ZhiChangQunActivity_CZ's adapter to its ViewHolder
 * fields, following the Butter Knife Unbinder pattern. The constructor looks each id up in the row
 * view and casts it to its type. unbind clears the same fields and can run only once.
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

public class ZhiChangQunActivity_CZ$AllQunAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZhiChangQunActivity_CZ.AllQunAdapter.ViewHolder target;

  @UiThread
  public ZhiChangQunActivity_CZ$AllQunAdapter$ViewHolder_ViewBinding(ZhiChangQunActivity_CZ.AllQunAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message when an id is absent
    // from source or has another type.
    target.iv_image_0 = Utils.findRequiredViewAsType(source, R.id.iv_image_0, "field 'iv_image_0'", ImageView.class);
    target.iv_image_1 = Utils.findRequiredViewAsType(source, R.id.iv_image_1, "field 'iv_image_1'", ImageView.class);
    target.tv_mingcheng = Utils.findRequiredViewAsType(source, R.id.tv_mingcheng, "field 'tv_mingcheng'", TextView.class);
    target.tv_nums = Utils.findRequiredViewAsType(source, R.id.tv_nums, "field 'tv_nums'", TextView.class);
    target.tv_mgs = Utils.findRequiredViewAsType(source, R.id.tv_mgs, "field 'tv_mgs'", TextView.class);
    target.tv_juli = Utils.findRequiredViewAsType(source, R.id.tv_juli, "field 'tv_juli'", TextView.class);
    target.tv_wodequn_mingcheng = Utils.findRequiredViewAsType(source, R.id.tv_wodequn_mingcheng, "field 'tv_wodequn_mingcheng'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiChangQunActivity_CZ.AllQunAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image_0 = null;
    target.iv_image_1 = null;
    target.tv_mingcheng = null;
    target.tv_nums = null;
    target.tv_mgs = null;
    target.tv_juli = null;
    target.tv_wodequn_mingcheng = null;
  }
}
