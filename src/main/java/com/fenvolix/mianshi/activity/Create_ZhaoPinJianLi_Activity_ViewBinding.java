/*
 * Connects Create_ZhaoPinJianLi_Activity's view fields to views found in a source view tree, and
 * routes clicks on info_ll_container to target.info_ll_container() through a debouncing listener.
 * unbind undoes every assignment and removes the listener. Unbinding a second time throws, because
 * target is cleared on the first call.
 */
package com.fenvolix.mianshi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

public class Create_ZhaoPinJianLi_Activity_ViewBinding implements Unbinder {
  private Create_ZhaoPinJianLi_Activity target;

  private View infoLlContainerView;

  @UiThread
  public Create_ZhaoPinJianLi_Activity_ViewBinding(Create_ZhaoPinJianLi_Activity target) {
    // Uses the window's decor view as the source, so every id below must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Create_ZhaoPinJianLi_Activity_ViewBinding(final Create_ZhaoPinJianLi_Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing. The quoted text names the field in that
    // error.
    target.mVLine = Utils.findRequiredView(source, R.id.iv_line, "field 'mVLine'");
    view = Utils.findRequiredView(source, R.id.info_ll_container, "field 'mInfoLlContainer' and method 'info_ll_container'");
    target.mInfoLlContainer = Utils.castView(view, R.id.info_ll_container, "field 'mInfoLlContainer'", LinearLayout.class);
    // Kept only so unbind can detach the click listener later.
    infoLlContainerView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it has just handled,
    // so info_ll_container() is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.info_ll_container();
      }
    });
    target.mInfoIvAvatar = Utils.findRequiredViewAsType(source, R.id.info_iv_avatar, "field 'mInfoIvAvatar'", ImageView.class);
    target.mInfoTvTitle = Utils.findRequiredViewAsType(source, R.id.info_tv_title, "field 'mInfoTvTitle'", TextView.class);
    target.mInfoTvSubTitle = Utils.findRequiredViewAsType(source, R.id.info_tv_subtitle, "field 'mInfoTvSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Create_ZhaoPinJianLi_Activity target = this.target;
    // target doubles as the bound/unbound marker. Once it is null, a further unbind call is
    // rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVLine = null;
    target.mInfoLlContainer = null;
    target.mInfoIvAvatar = null;
    target.mInfoTvTitle = null;
    target.mInfoTvSubTitle = null;

    // Removing the listener drops its reference to the activity held through the captured target.
    infoLlContainerView.setOnClickListener(null);
    infoLlContainerView = null;
  }
}
