/*
 * Binds PersonAutiedActivity's two TextViews and its back-button click to views found under a
 * source view, and unbind reverses every one of those assignments. The one-argument constructor
 * searches the window's decor view, so it only finds the views after setContentView has run.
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

public class PersonAutiedActivity_ViewBinding implements Unbinder {
  private PersonAutiedActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back button.
   */
  private View view2131298494;

  @UiThread
  public PersonAutiedActivity_ViewBinding(PersonAutiedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonAutiedActivity_ViewBinding(final PersonAutiedActivity target, View source) {
    this.target = target;

    View view;
    target.reallyNameEditText = Utils.findRequiredViewAsType(source, R.id.really_name, "field 'reallyNameEditText'", TextView.class);
    target.IdNoEditText = Utils.findRequiredViewAsType(source, R.id.idNo, "field 'IdNoEditText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view2131298494 = view;
    // The debouncing listener drops rapid repeat taps, so back() is not run twice for one quick
    // double tap.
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
    PersonAutiedActivity target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reallyNameEditText = null;
    target.IdNoEditText = null;

    view2131298494.setOnClickListener(null);
    view2131298494 = null;
  }
}
