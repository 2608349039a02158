/*
 * Fills and clears the six view fields of one TjQunActivity list-row holder; ButterKnife runs the
 * constructor when Holder binds itself to a row view, and unbind may run only once per binding.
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

public class TjQunActivity$MyAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private TjQunActivity.MyAdapter.Holder target;

  @UiThread
  public TjQunActivity$MyAdapter$Holder_ViewBinding(TjQunActivity.MyAdapter.Holder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not of the
    // given class, and the quoted field name appears in that error.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_touxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'iv_touxiang'", ImageView.class);
    target.tv_nums = Utils.findRequiredViewAsType(source, R.id.tv_nums, "field 'tv_nums'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_chat_guanzhu = Utils.findRequiredViewAsType(source, R.id.tv_chat_guanzhu, "field 'tv_chat_guanzhu'", TextView.class);
    target.tv_chat_yitianjia = Utils.findRequiredViewAsType(source, R.id.tv_chat_yitianjia, "field 'tv_chat_yitianjia'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TjQunActivity.MyAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.iv_touxiang = null;
    target.tv_nums = null;
    target.tv_remark = null;
    target.tv_chat_guanzhu = null;
    target.tv_chat_yitianjia = null;
  }
}
