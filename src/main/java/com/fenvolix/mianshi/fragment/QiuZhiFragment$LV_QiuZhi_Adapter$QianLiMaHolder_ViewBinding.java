/*
 * Connects one QianLiMaHolder row holder in QiuZhiFragment's list adapter to the views of its row
 * layout. The constructor fills 18 holder fields from the row view, and unbind nulls them again.
 * Each lookup uses ButterKnife's Utils, which throws if the id is absent or the view's type
 * differs, and includes the field name in the message. unbind may run only once per binding.
 */
package com.fenvolix.mianshi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

public class QiuZhiFragment$LV_QiuZhi_Adapter$QianLiMaHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it is null after unbind, which the guard in unbind checks.
   */
  private QiuZhiFragment.LV_QiuZhi_Adapter.QianLiMaHolder target;

  /**
   * Binds eagerly on the main thread. Every row layout given as source must contain all these ids,
   * or creating the binding fails.
   */
  @UiThread
  public QiuZhiFragment$LV_QiuZhi_Adapter$QianLiMaHolder_ViewBinding(QiuZhiFragment.LV_QiuZhi_Adapter.QianLiMaHolder target,
      View source) {
    this.target = target;

    target.iv_sel = Utils.findRequiredViewAsType(source, R.id.iv_sel, "field 'iv_sel'", ImageView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.qz_xingbie = Utils.findRequiredViewAsType(source, R.id.qz_xingbie, "field 'qz_xingbie'", ImageView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_epName = Utils.findRequiredViewAsType(source, R.id.tv_epName, "field 'tv_epName'", TextView.class);
    target.tv_uptime = Utils.findRequiredViewAsType(source, R.id.tv_uptime, "field 'tv_uptime'", TextView.class);
    target.img_qiang = Utils.findRequiredViewAsType(source, R.id.img_qiang, "field 'img_qiang'", ImageView.class);
    target.rl_split = Utils.findRequiredViewAsType(source, R.id.rl_split, "field 'rl_split'", RelativeLayout.class);
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    target.pinot_layout = Utils.findRequiredViewAsType(source, R.id.pinot_layout, "field 'pinot_layout'", LinearLayout.class);
    // The field names and the ids differ here: iv_quanxian reads img_quanxian, and iv_mine on the
    // next line reads img_mine. Renaming either side needs the other kept in step.
    target.iv_quanxian = Utils.findRequiredViewAsType(source, R.id.img_quanxian, "field 'iv_quanxian'", ImageView.class);
    target.iv_mine = Utils.findRequiredViewAsType(source, R.id.img_mine, "field 'iv_mine'", ImageView.class);
    target.tv_salary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tv_salary'", TextView.class);
    target.pinot0 = Utils.findRequiredViewAsType(source, R.id.pinot0, "field 'pinot0'", TextView.class);
    target.pinot1 = Utils.findRequiredViewAsType(source, R.id.pinot1, "field 'pinot1'", TextView.class);
    target.pinot2 = Utils.findRequiredViewAsType(source, R.id.pinot2, "field 'pinot2'", TextView.class);
    target.pinot3 = Utils.findRequiredViewAsType(source, R.id.pinot3, "field 'pinot3'", TextView.class);
    // The id is capitalised Require while the field is require, and the lookup depends on that
    // exact spelling.
    target.require = Utils.findRequiredViewAsType(source, R.id.Require, "field 'require'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is taken into a local and the field cleared first, so a repeated unbind hits the
    // exception below.
    QiuZhiFragment.LV_QiuZhi_Adapter.QianLiMaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the 18 fields in the same order they were bound, so a holder kept past its row
    // does not keep the row's views alive.
    target.iv_sel = null;
    target.iv_logo = null;
    target.qz_xingbie = null;
    target.tv_job = null;
    target.tv_epName = null;
    target.tv_uptime = null;
    target.img_qiang = null;
    target.rl_split = null;
    target.rl_all = null;
    target.pinot_layout = null;
    target.iv_quanxian = null;
    target.iv_mine = null;
    target.tv_salary = null;
    target.pinot0 = null;
    target.pinot1 = null;
    target.pinot2 = null;
    target.pinot3 = null;
    target.require = null;
  }
}
