/*
 * Wires QiYeServiceAcitivity's authentication TextView and three row clicks (authentication, my
 * recruitment, back) to views found under a source view. Each click goes through a debouncing
 * listener that calls the matching activity method. The one-argument constructor searches the
 * window's decor view, so it must run after setContentView. unbind clears the field and detaches
 * all three listeners, and it may be called only once.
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

public class QiYeServiceAcitivity_ViewBinding implements Unbinder {
  private QiYeServiceAcitivity target;

  /**
   * The three View fields exist only so unbind can remove each click listener.
   */
  private View view2131298726;

  private View view2131298922;

  private View view2131298494;

  @UiThread
  public QiYeServiceAcitivity_ViewBinding(QiYeServiceAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QiYeServiceAcitivity_ViewBinding(final QiYeServiceAcitivity target, View source) {
    this.target = target;

    View view;
    target.tv_is_Authentication = Utils.findRequiredViewAsType(source, R.id.tv_is_Authentication, "field 'tv_is_Authentication'", TextView.class);
    // findRequiredView throws when the layout lacks the id, naming the method in its message.
    view = Utils.findRequiredView(source, R.id.rl_qiye_Authentication, "method 'goAuthentication'");
    view2131298726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAuthentication();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wodezhaopin, "method 'goZhaoPinPage'");
    view2131298922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goZhaoPinPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view2131298494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QiYeServiceAcitivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_is_Authentication = null;

    view2131298726.setOnClickListener(null);
    view2131298726 = null;
    view2131298922.setOnClickListener(null);
    view2131298922 = null;
    view2131298494.setOnClickListener(null);
    view2131298494 = null;
  }
}
