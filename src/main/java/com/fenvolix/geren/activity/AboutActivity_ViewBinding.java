/*
 * Connects AboutActivity to its layout: it fills the version TextView and attaches debounced click
 * listeners on four rows. Each listener calls the matching activity method. It keeps each clicked
 * view in a field so unbind can detach the listener. Construct once, then unbind once; a second
 * unbind throws.
 */
package com.fenvolix.geren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View rlBackView;

  private View userProtocolView;

  private View featuresIntroductionView;

  private View helpView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Binding against the window's decor view lets ids anywhere in the activity's layout be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView.
    target.mTvVersionInfo = Utils.findRequiredViewAsType(source, R.id.tv_version_info, "field 'mTvVersionInfo'", TextView.class);
    // This row binds only a method, not an activity field, so the view is kept here just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'rl_back'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_protocol, "method 'user_protocol'");
    userProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.user_protocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_features_introduction, "method 'features_introduction'");
    featuresIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.features_introduction();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'help'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // The target is nulled immediately after, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersionInfo = null;

    // Detaching each listener drops the anonymous classes' references to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
    featuresIntroductionView.setOnClickListener(null);
    featuresIntroductionView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
