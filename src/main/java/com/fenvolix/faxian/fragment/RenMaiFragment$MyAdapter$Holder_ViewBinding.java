/*
 * Fills six fields of a RenMaiFragment.MyAdapter.Holder, five TextViews and one ImageView, from
 * one row's root view, and sets them back to null on unbind. Each binding instance serves one
 * holder and can be unbound once.
 */
package com.fenvolix.faxian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

public class RenMaiFragment$MyAdapter$Holder_ViewBinding implements Unbinder {
  private RenMaiFragment.MyAdapter.Holder target;

  @UiThread
  public RenMaiFragment$MyAdapter$Holder_ViewBinding(RenMaiFragment.MyAdapter.Holder target,
      View source) {
    this.target = target;

    // Lookups run against the row view passed in, so every id must exist in the row layout; a
    // missing one throws with the quoted field name.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_zhiwei = Utils.findRequiredViewAsType(source, R.id.tv_zhiwei, "field 'tv_zhiwei'", TextView.class);
    target.tv_gongsi = Utils.findRequiredViewAsType(source, R.id.tv_gongsi, "field 'tv_gongsi'", TextView.class);
    target.iv_touxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'iv_touxiang'", ImageView.class);
    target.tv_chat_guanzhu = Utils.findRequiredViewAsType(source, R.id.tv_chat_guanzhu, "field 'tv_chat_guanzhu'", TextView.class);
    target.tv_chat_yitianjia = Utils.findRequiredViewAsType(source, R.id.tv_chat_yitianjia, "field 'tv_chat_yitianjia'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenMaiFragment.MyAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws instead of clearing the fields twice.
    this.target = null;

    target.tv_name = null;
    target.tv_zhiwei = null;
    target.tv_gongsi = null;
    target.iv_touxiang = null;
    target.tv_chat_guanzhu = null;
    target.tv_chat_yitianjia = null;
  }
}
