/*
 * Connects a MianshiFragment to the views of its inflated layout. The constructor looks up each
 * view by id in the source view and stores it in the matching field of the fragment, and unbind
 * sets those fields back to null. Lookups go through ButterKnife's Utils, which throws if an id is
 * missing or the view has another type, and names the field in the message. The binding holds the
 * fragment only until unbind, which may be called once.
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
import com.fenvolix.faxian.view.GViewPager;

public class MianshiFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment; it becomes null after unbind, and the unbind check relies on that.
   */
  private MianshiFragment target;

  /**
   * Runs on the main thread. All 18 lookups happen here, so a layout without one of these ids
   * fails as soon as the binding is created, not when the field is first used.
   */
  @UiThread
  public MianshiFragment_ViewBinding(MianshiFragment target, View source) {
    this.target = target;

    target.pin_vp = Utils.findRequiredViewAsType(source, R.id.pin_vp, "field 'pin_vp'", GViewPager.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.rl_dingwei = Utils.findRequiredViewAsType(source, R.id.rl_dingwei, "field 'rl_dingwei'", RelativeLayout.class);
    target.zhaopin_dingwei_tv = Utils.findRequiredViewAsType(source, R.id.zhaopin_dingwei_tv, "field 'zhaopin_dingwei_tv'", TextView.class);
    target.qiuzhi_dingwei_tv = Utils.findRequiredViewAsType(source, R.id.qiuzhi_dingwei_tv, "field 'qiuzhi_dingwei_tv'", TextView.class);
    target.ivselect = Utils.findRequiredViewAsType(source, R.id.ivselect, "field 'ivselect'", ImageView.class);
    target.ivselect1 = Utils.findRequiredViewAsType(source, R.id.ivselect1, "field 'ivselect1'", ImageView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.iv_select_qz = Utils.findRequiredViewAsType(source, R.id.iv_select_qz, "field 'iv_select_qz'", ImageView.class);
    target.zhaopin = Utils.findRequiredViewAsType(source, R.id.zhaopin, "field 'zhaopin'", TextView.class);
    target.qiuzhi = Utils.findRequiredViewAsType(source, R.id.qiuzhi, "field 'qiuzhi'", TextView.class);
    target.fabu_tv = Utils.findRequiredViewAsType(source, R.id.fabu_tv, "field 'fabu_tv'", TextView.class);
    target.fabu_tv_qz = Utils.findRequiredViewAsType(source, R.id.fabu_tv_qz, "field 'fabu_tv_qz'", TextView.class);
    target.fabu_layout = Utils.findRequiredViewAsType(source, R.id.fabu_layout, "field 'fabu_layout'", RelativeLayout.class);
    target.fabu_qz_layout = Utils.findRequiredViewAsType(source, R.id.fabu_qz_layout, "field 'fabu_qz_layout'", RelativeLayout.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.long_title = Utils.findRequiredViewAsType(source, R.id.long_title, "field 'long_title'", TextView.class);
    // The view with id tv_title must be a LinearLayout, not a TextView. Changing its type in the
    // layout without changing the field makes this lookup throw.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and cleared before the views are released, so a second unbind finds null
    // and throws instead of silently running again.
    MianshiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field lets the fragment outlive its view hierarchy without keeping the
    // old views in memory.
    target.pin_vp = null;
    target.top = null;
    target.rl_dingwei = null;
    target.zhaopin_dingwei_tv = null;
    target.qiuzhi_dingwei_tv = null;
    target.ivselect = null;
    target.ivselect1 = null;
    target.iv_select = null;
    target.iv_select_qz = null;
    target.zhaopin = null;
    target.qiuzhi = null;
    target.fabu_tv = null;
    target.fabu_tv_qz = null;
    target.fabu_layout = null;
    target.fabu_qz_layout = null;
    target.rl_back = null;
    target.long_title = null;
    target.tv_title = null;
  }
}
