/*
 * Connects the activity's views to its annotated members. Each required view is found by id, the
 * licence ImageView is stored in the target, and debouncing click listeners call
 * takePhontForCompany, thiPageFinish or commitExamine. The licence image and the take-photo view
 * both call takePhontForCompany. unbind reverses all of this once.
 */
package com.fenvolix.geren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

public class CompanyAutiActivity_ViewBinding implements Unbinder {
  private CompanyAutiActivity target;

  /**
   * The bound views are kept so that unbind can detach their listeners.
   */
  private View view2131296574;

  private View view2131298494;

  private View view2131296448;

  private View view2131299184;

  @UiThread
  public CompanyAutiActivity_ViewBinding(CompanyAutiActivity target) {
    // Binds against the window's decor view, so it needs setContentView to have run first, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyAutiActivity_ViewBinding(final CompanyAutiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the id, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.company_business_license, "field 'companyInamgeView' and method 'takePhontForCompany'");
    target.companyInamgeView = Utils.castView(view, R.id.company_business_license, "field 'companyInamgeView'", ImageView.class);
    view2131296574 = view;
    // A debouncing listener ignores rapid repeat clicks, so a double tap does not open the menu
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhontForCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'thiPageFinish'");
    view2131298494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thiPageFinish();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'commitExamine'");
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitExamine();
      }
    });
    view = Utils.findRequiredView(source, R.id.take_phot_company, "method 'takePhontForCompany'");
    view2131299184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhontForCompany();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyAutiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws instead of nulling fields again.
    this.target = null;

    target.companyInamgeView = null;

    // Removing each listener drops the views' references to the activity.
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131298494.setOnClickListener(null);
    view2131298494 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131299184.setOnClickListener(null);
    view2131299184 = null;
  }
}
