/*
 * Binds the views of one JyHolder row in QiuZhiDetailActivity_W's JyAdapter to the holder's fields
 * through ButterKnife Utils lookups under a source view, and unbind clears them again.
 */
package com.fenvolix.mianshi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yalantis.ucrop.R;

public class QiuZhiDetailActivity_W$JyAdapter$JyHolder_ViewBinding implements Unbinder {
  private QiuZhiDetailActivity_W.JyAdapter.JyHolder target;

  @UiThread
  public QiuZhiDetailActivity_W$JyAdapter$JyHolder_ViewBinding(
      QiuZhiDetailActivity_W.JyAdapter.JyHolder target, View source) {
    // Kept so that unbind can null the fields of the same holder.
    this.target = target;

    // content is looked up in the R class imported from com.yalantis.ucrop, while the other fields
    // use com.fenvolix.app.activity.R. Changing either import changes which id is looked up.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // class, so the layout and these fields must match.
    target.schoolname = Utils.findRequiredViewAsType(source, com.fenvolix.app.activity.R.id.schoolname, "field 'schoolname'", TextView.class);
    target.xueli = Utils.findRequiredViewAsType(source, com.fenvolix.app.activity.R.id.xueli, "field 'xueli'", TextView.class);
    target.schooltime = Utils.findRequiredViewAsType(source, com.fenvolix.app.activity.R.id.schooltime, "field 'schooltime'", TextView.class);
    target.zhuanye = Utils.findRequiredViewAsType(source, com.fenvolix.app.activity.R.id.zhuanye, "field 'zhuanye'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, com.fenvolix.app.activity.R.id.remark, "field 'remark'", TextView.class);
    // jy_line is bound as a plain View, without a type cast.
    target.jy_line = Utils.findRequiredView(source, com.fenvolix.app.activity.R.id.jy_line, "field 'jy_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QiuZhiDetailActivity_W.JyAdapter.JyHolder target = this.target;
    // unbind may run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the holder drops its references to views.
    target.content = null;
    target.schoolname = null;
    target.xueli = null;
    target.schooltime = null;
    target.zhuanye = null;
    target.remark = null;
    target.jy_line = null;
  }
}
