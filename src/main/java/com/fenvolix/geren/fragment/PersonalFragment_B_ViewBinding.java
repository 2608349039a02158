/*
 * Binds the views of a PersonalFragment_B layout to that fragment's fields and click methods
 * through ButterKnife, and later undoes the binding. The constructor looks up each required view
 * in the given root `source`. It writes the view into the matching `target` field where there is
 * one, and attaches a DebouncingOnClickListener that calls a method on `target`. Each view that
 * gets a listener is also kept in a private field, so that `unbind` can detach the listener
 * afterwards. `unbind` may run only once per instance, and it must run before the fragment's views
 * are discarded.
 */
package com.fenvolix.geren.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

public class PersonalFragment_B_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. It is non-null from construction until `unbind`, and `unbind`
   * uses null to detect that the bindings were already cleared.
   */
  private PersonalFragment_B target;

  /**
   * Each of these `view…` fields holds a view that received a click listener. They are kept only
   * so `unbind` can call `setOnClickListener(null)` on them, and each is assigned once in the
   * constructor.
   */
  private View view2131299575;

  private View view2131300021;

  private View view2131299458;

  private View view2131298462;

  private View view2131298527;

  private View view2131298528;

  private View view2131298057;

  private View view2131298055;

  private View view2131298917;

  private View view2131298922;

  private View view2131298918;

  private View view2131298823;

  private View view2131298577;

  private View view2131297746;

  private View view2131297747;

  private View view2131298816;

  private View view2131298991;

  private View view2131298992;

  private View view2131298921;

  private View view2131298501;

  /**
   * Runs on the UI thread. Every view listed below must exist in `source` with the expected type.
   * Otherwise construction stops with an exception at the first missing or mismatched one, and the
   * later bindings are never made.
   */
  @UiThread
  public PersonalFragment_B_ViewBinding(final PersonalFragment_B target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws when the id is not found under `source`. The description string
    // names both the field and the method, so that error says which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_mingcheng, "field 'tv_mingcheng' and method 'rl_bianji'");
    // `castView` checks that the found view really is a TextView before storing it in the
    // fragment, and reports the same field name if it is not.
    target.tv_mingcheng = Utils.castView(view, R.id.tv_mingcheng, "field 'tv_mingcheng'", TextView.class);
    view2131299575 = view;
    // The anonymous listener captures `target`, so the view keeps the fragment reachable until
    // `unbind` removes the listener. DebouncingOnClickListener drops a click that arrives while an
    // earlier debounced click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_bianji();
      }
    });
    // The name, tv_zhiwei, tv_gongsi and avatar views all call `rl_bianji`, so tapping any of them
    // starts the same action as the rl_bianji row.
    view = Utils.findRequiredView(source, R.id.tv_zhiwei, "field 'tv_zhiwei' and method 'rl_bianji'");
    target.tv_zhiwei = Utils.castView(view, R.id.tv_zhiwei, "field 'tv_zhiwei'", TextView.class);
    view2131300021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_bianji();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gongsi, "field 'tv_gongsi' and method 'rl_bianji'");
    target.tv_gongsi = Utils.castView(view, R.id.tv_gongsi, "field 'tv_gongsi'", TextView.class);
    view2131299458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_bianji();
      }
    });
    // Field-only binding: `findRequiredViewAsType` finds and casts in one step. No listener is
    // set, so no `view…` field is needed and `unbind` only nulls the fragment field.
    target.tv_is_verify = Utils.findRequiredViewAsType(source, R.id.tv_is_verify, "field 'tv_is_verify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.riv_touxiang, "field 'riv_touxiang' and method 'rl_bianji'");
    target.riv_touxiang = Utils.castView(view, R.id.riv_touxiang, "field 'riv_touxiang'", ImageView.class);
    view2131298462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_bianji();
      }
    });
    // These six views are display-only. They receive no listener and are cleared in `unbind`
    // together with the other fragment fields.
    target.iv_Verify = Utils.findRequiredViewAsType(source, R.id.iv_Verify, "field 'iv_Verify'", ImageView.class);
    target.img22 = Utils.findRequiredViewAsType(source, R.id.img22, "field 'img22'", ImageView.class);
    target.tv_xiaoxi_0 = Utils.findRequiredViewAsType(source, R.id.tv_xiaoxi_0, "field 'tv_xiaoxi_0'", TextView.class);
    target.tv_xiaoxi_1 = Utils.findRequiredViewAsType(source, R.id.tv_xiaoxi_1, "field 'tv_xiaoxi_1'", TextView.class);
    target.iv_xiaoxi_0 = Utils.findRequiredViewAsType(source, R.id.iv_xiaoxi_0, "field 'iv_xiaoxi_0'", ImageView.class);
    target.iv_xiaoxi_1 = Utils.findRequiredViewAsType(source, R.id.iv_xiaoxi_1, "field 'iv_xiaoxi_1'", ImageView.class);
    // Here the field name and the click method are both `rl_clear`. The view is stored in the
    // fragment and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.rl_clear, "field 'rl_clear' and method 'rl_clear'");
    target.rl_clear = Utils.castView(view, R.id.rl_clear, "field 'rl_clear'", RelativeLayout.class);
    view2131298527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_address, "field 'rl_clear_address' and method 'rl_clear_address'");
    target.rl_clear_address = Utils.castView(view, R.id.rl_clear_address, "field 'rl_clear_address'", RelativeLayout.class);
    view2131298528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_clear_address();
      }
    });
    // Count and scroll views that the fragment updates itself; this binder only supplies the
    // references.
    target.mTvSubscribesCount = Utils.findRequiredViewAsType(source, R.id.my_subscribes_count, "field 'mTvSubscribesCount'", TextView.class);
    target.mTvFollowersCount = Utils.findRequiredViewAsType(source, R.id.my_followers_count, "field 'mTvFollowersCount'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_scroll, "field 'mScrollView'", ScrollView.class);
    target.tv_myzhaopin_count = Utils.findRequiredViewAsType(source, R.id.tv_myzhaopin_count, "field 'tv_myzhaopin_count'", TextView.class);
    target.tv_myqiuzhi_count = Utils.findRequiredViewAsType(source, R.id.tv_myqiuzhi_count, "field 'tv_myqiuzhi_count'", TextView.class);
    // Method-only binding: the fragment has no field for this view. The local `view` is saved only
    // in `view2131298057`, which is the sole handle `unbind` has for removing its listener.
    view = Utils.findRequiredView(source, R.id.my_subscribes, "method 'my_subscribes'");
    view2131298057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.my_subscribes();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_followers, "method 'my_followers'");
    view2131298055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.my_followers();
      }
    });
    // Each of the following rows follows the same method-only pattern. Each one maps one clickable
    // view to one no-argument fragment method.
    view = Utils.findRequiredView(source, R.id.rl_wodeqianbao, "method 'rl_wodeqianbao'");
    view2131298917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_wodeqianbao();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wodezhaopin, "method 'rl_wodezhaopin'");
    view2131298922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_wodezhaopin();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wodeqiuzhi, "method 'rl_wodeqiuzhi'");
    view2131298918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_wodeqiuzhi();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shoucang, "method 'rl_shoucang'");
    view2131298823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_shoucang();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ganxingqu, "method 'rl_ganxingqu'");
    view2131298577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_ganxingqu();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_qiuzhi, "method 'll_my_qiuzhi'");
    view2131297746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_my_qiuzhi();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_zhaopin, "method 'll_my_zhaopin'");
    view2131297747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_my_zhaopin();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shezhi, "method 'rl_shezhi'");
    view2131298816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_shezhi();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhichangdongtai, "method 'rl_zhichangdongtai'");
    view2131298991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_zhichangdongtai();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhichangjianpin, "method 'rl_zhichangjianpin'");
    view2131298992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_zhichangjianpin();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wodetequan, "method 'rl_wodetequan'");
    view2131298921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_wodetequan();
      }
    });
    // This is the fifth view wired to `rl_bianji`, after the name, tv_zhiwei, tv_gongsi and avatar
    // views.
    view = Utils.findRequiredView(source, R.id.rl_bianji, "method 'rl_bianji'");
    view2131298501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_bianji();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment_B target = this.target;
    // A second call finds `target` already null and throws IllegalStateException rather than
    // clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the fragment fields are nulled, so even if a later step fails,
    // this binder no longer counts as bound.
    this.target = null;

    // Nulling the fragment's view fields lets the fragment outlive its layout without holding the
    // old views. Any use of these fields after `unbind` sees null.
    target.tv_mingcheng = null;
    target.tv_zhiwei = null;
    target.tv_gongsi = null;
    target.tv_is_verify = null;
    target.riv_touxiang = null;
    target.iv_Verify = null;
    target.img22 = null;
    target.tv_xiaoxi_0 = null;
    target.tv_xiaoxi_1 = null;
    target.iv_xiaoxi_0 = null;
    target.iv_xiaoxi_1 = null;
    target.rl_clear = null;
    target.rl_clear_address = null;
    target.mTvSubscribesCount = null;
    target.mTvFollowersCount = null;
    target.mScrollView = null;
    target.tv_myzhaopin_count = null;
    target.tv_myqiuzhi_count = null;

    // Each listener holds `target`, so detaching it from its view breaks the view-to-fragment
    // reference. The `view…` field is then nulled so this binder drops the view as well.
    view2131299575.setOnClickListener(null);
    view2131299575 = null;
    view2131300021.setOnClickListener(null);
    view2131300021 = null;
    view2131299458.setOnClickListener(null);
    view2131299458 = null;
    view2131298462.setOnClickListener(null);
    view2131298462 = null;
    view2131298527.setOnClickListener(null);
    view2131298527 = null;
    view2131298528.setOnClickListener(null);
    view2131298528 = null;
    view2131298057.setOnClickListener(null);
    view2131298057 = null;
    view2131298055.setOnClickListener(null);
    view2131298055 = null;
    view2131298917.setOnClickListener(null);
    view2131298917 = null;
    view2131298922.setOnClickListener(null);
    view2131298922 = null;
    view2131298918.setOnClickListener(null);
    view2131298918 = null;
    view2131298823.setOnClickListener(null);
    view2131298823 = null;
    view2131298577.setOnClickListener(null);
    view2131298577 = null;
    view2131297746.setOnClickListener(null);
    view2131297746 = null;
    view2131297747.setOnClickListener(null);
    view2131297747 = null;
    view2131298816.setOnClickListener(null);
    view2131298816 = null;
    view2131298991.setOnClickListener(null);
    view2131298991 = null;
    view2131298992.setOnClickListener(null);
    view2131298992 = null;
    view2131298921.setOnClickListener(null);
    view2131298921 = null;
    // This is the last of the twenty stored views. Any view added to the constructor with a
    // listener also needs a matching pair of lines here.
    view2131298501.setOnClickListener(null);
    view2131298501 = null;
  }
}
