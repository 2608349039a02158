/*
 * Looks up the nine views of a MyAdapter.ViewHolder row in QiuZhiDetailActivity_W by id under a
 * source view and stores them in the holder's fields; unbind nulls them again and may run only
 * once.
 */
package com.fenvolix.mianshi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

public class QiuZhiDetailActivity_W$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it becomes null after unbind, which marks the binding as cleared.
   */
  private QiuZhiDetailActivity_W.MyAdapter.ViewHolder target;

  @UiThread
  public QiuZhiDetailActivity_W$MyAdapter$ViewHolder_ViewBinding(
      QiuZhiDetailActivity_W.MyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent under source or the view is of the
    // wrong class, so a renamed layout id must also be changed here.
    target.iv_touxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'iv_touxiang'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_shijian = Utils.findRequiredViewAsType(source, R.id.tv_shijian, "field 'tv_shijian'", TextView.class);
    target.tv_zhiwei = Utils.findRequiredViewAsType(source, R.id.tv_zhiwei, "field 'tv_zhiwei'", TextView.class);
    target.tv_comment_detail_ = Utils.findRequiredViewAsType(source, R.id.tv_comment_detail_, "field 'tv_comment_detail_'", TextView.class);
    target.tv_gongsi = Utils.findRequiredViewAsType(source, R.id.tv_gongsi, "field 'tv_gongsi'", TextView.class);
    target.tv_pinglun = Utils.findRequiredViewAsType(source, R.id.tv_pinglun, "field 'tv_pinglun'", TextView.class);
    // ll_huifu_name is the only LinearLayout; apart from the ImageView iv_touxiang, every other
    // field is a TextView.
    target.ll_huifu_name = Utils.findRequiredViewAsType(source, R.id.ll_huifu_name, "field 'll_huifu_name'", LinearLayout.class);
    target.tv_huifu_name = Utils.findRequiredViewAsType(source, R.id.tv_huifu_name, "field 'tv_huifu_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QiuZhiDetailActivity_W.MyAdapter.ViewHolder target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added there must also be added
    // here.
    target.iv_touxiang = null;
    target.tv_name = null;
    target.tv_shijian = null;
    target.tv_zhiwei = null;
    target.tv_comment_detail_ = null;
    target.tv_gongsi = null;
    target.tv_pinglun = null;
    target.ll_huifu_name = null;
    target.tv_huifu_name = null;
  }
}
