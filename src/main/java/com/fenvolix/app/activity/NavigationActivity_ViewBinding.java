/*
 * ButterKnife binding: on construction it looks up each view of a NavigationActivity by resource
 * id and stores it in the matching field, and unbind() later clears those fields and the target
 * reference. The one-argument constructor searches the window's decor view, so the activity's
 * content must already be set. Every lookup is required, so a missing id makes construction fail
 * with an exception that names the field.
 */
package com.fenvolix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.app.view.CustomViewPager;

public class NavigationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind() runs; unbind uses null to detect a second call.
   */
  private NavigationActivity target;

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target) {
    // Delegates with the decor view as root, so views anywhere in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target, View source) {
    // Stored so that unbind() can reach the same activity later.
    this.target = target;

    // findRequiredView returns a plain View. The AsType variant below also casts to the given
    // class and fails with a message naming the field if the view has a different type.
    target.v_quanzhi = Utils.findRequiredView(source, R.id.v_quanzhi, "field 'v_quanzhi'");
    target.iv_xiaoxi = Utils.findRequiredViewAsType(source, R.id.iv_xiaoxi, "field 'iv_xiaoxi'", ImageView.class);
    target.iv_quanzhi = Utils.findRequiredViewAsType(source, R.id.iv_quanzhi, "field 'iv_quanzhi'", ImageView.class);
    target.iv_geren = Utils.findRequiredViewAsType(source, R.id.iv_geren, "field 'iv_geren'", ImageView.class);
    target.iv_txl = Utils.findRequiredViewAsType(source, R.id.iv_txl, "field 'iv_txl'", ImageView.class);
    target.tv_xiaoxi = Utils.findRequiredViewAsType(source, R.id.tv_xiaoxi, "field 'tv_xiaoxi'", TextView.class);
    target.tv_quanzhi = Utils.findRequiredViewAsType(source, R.id.tv_quanzhi, "field 'tv_quanzhi'", TextView.class);
    target.tv_geren = Utils.findRequiredViewAsType(source, R.id.tv_geren, "field 'tv_geren'", TextView.class);
    target.tv_geren_xiaoxi = Utils.findRequiredViewAsType(source, R.id.tv_geren_xiaoxi, "field 'tv_geren_xiaoxi'", TextView.class);
    target.tv_txl = Utils.findRequiredViewAsType(source, R.id.tv_txl, "field 'tv_txl'", TextView.class);
    target.rl_xiaoxi = Utils.findRequiredViewAsType(source, R.id.rl_xiaoxi, "field 'rl_xiaoxi'", RelativeLayout.class);
    target.rl_hangye = Utils.findRequiredViewAsType(source, R.id.rl_hangye, "field 'rl_hangye'", RelativeLayout.class);
    target.rl_faxian = Utils.findRequiredViewAsType(source, R.id.rl_faxian, "field 'rl_faxian'", RelativeLayout.class);
    target.rl_quanzhi = Utils.findRequiredViewAsType(source, R.id.rl_quanzhi, "field 'rl_quanzhi'", RelativeLayout.class);
    target.rl_geren = Utils.findRequiredViewAsType(source, R.id.rl_geren, "field 'rl_geren'", RelativeLayout.class);
    target.rb_xiaoxi = Utils.findRequiredViewAsType(source, R.id.rb_xiaoxi, "field 'rb_xiaoxi'", RadioButton.class);
    target.rb_hangye = Utils.findRequiredViewAsType(source, R.id.rb_hangye, "field 'rb_hangye'", RadioButton.class);
    target.rb_quanzhi = Utils.findRequiredViewAsType(source, R.id.rb_quanzhi, "field 'rb_quanzhi'", RadioButton.class);
    target.rb_geren = Utils.findRequiredViewAsType(source, R.id.rb_geren, "field 'rb_geren'", RadioButton.class);
    target.zpqz_bv = Utils.findRequiredViewAsType(source, R.id.zpqz_bv, "field 'zpqz_bv'", LinearLayout.class);
    target.bt_yi = Utils.findRequiredViewAsType(source, R.id.bt_yi, "field 'bt_yi'", Button.class);
    target.bt_er = Utils.findRequiredViewAsType(source, R.id.bt_er, "field 'bt_er'", Button.class);
    target.bt_san = Utils.findRequiredViewAsType(source, R.id.bt_san, "field 'bt_san'", Button.class);
    target.iv_fabu = Utils.findRequiredViewAsType(source, R.id.iv_fabu, "field 'iv_fabu'", ImageView.class);
    // The field and id names differ here: qzzp_viewline is bound from R.id.qzzp_line, so renaming
    // either side must keep the pair intact.
    target.qzzp_viewline = Utils.findRequiredView(source, R.id.qzzp_line, "field 'qzzp_viewline'");
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.home_rootview = Utils.findRequiredView(source, R.id.home_rootview, "field 'home_rootview'");
    // The field mViewPager takes the view with id viewPager, typed as the app's CustomViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationActivity target = this.target;
    // Calling unbind a second time throws instead of quietly clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, then every bound field is set to null, so the
    // activity no longer holds its views.
    this.target = null;

    target.v_quanzhi = null;
    target.iv_xiaoxi = null;
    target.iv_quanzhi = null;
    target.iv_geren = null;
    target.iv_txl = null;
    target.tv_xiaoxi = null;
    target.tv_quanzhi = null;
    target.tv_geren = null;
    target.tv_geren_xiaoxi = null;
    target.tv_txl = null;
    target.rl_xiaoxi = null;
    target.rl_hangye = null;
    target.rl_faxian = null;
    target.rl_quanzhi = null;
    target.rl_geren = null;
    target.rb_xiaoxi = null;
    target.rb_hangye = null;
    target.rb_quanzhi = null;
    target.rb_geren = null;
    target.zpqz_bv = null;
    target.bt_yi = null;
    target.bt_er = null;
    target.bt_san = null;
    target.iv_fabu = null;
    target.qzzp_viewline = null;
    target.ll_bottom = null;
    target.home_rootview = null;
    target.mViewPager = null;
  }
}
