/*
 * Wires CompanyListActivity's annotated fields to views found under a root view and gives five
 * views click listeners that call the activity's edit, delete, createNewCompany, finishThis and
 * selectAll methods. Each listener is a DebouncingOnClickListener. The view fields keep those
 * clicked views so unbind can remove their listeners, and unbind also nulls every bound field.
 * Clearing target marks the binding as used up, so a second unbind throws.
 */
package com.fenvolix.geren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;

public class CompanyListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here means the bindings were already
   * cleared.
   */
  private CompanyListActivity target;

  /**
   * Each such view field keeps one view that received a click listener, only so unbind can detach
   * it later.
   */
  private View view2131298550;

  private View view2131298542;

  private View view2131296449;

  private View view2131298494;

  private View view2131298493;

  @UiThread
  public CompanyListActivity_ViewBinding(CompanyListActivity target) {
    // Uses the window's decor view as root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyListActivity_ViewBinding(final CompanyListActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view is not of the given type; the string names the
    // field in that error message.
    target.companyRecyclerView = Utils.findRequiredViewAsType(source, R.id.company_authened_recyclerview, "field 'companyRecyclerView'", RecyclerView.class);
    target.bottomEditLayout = Utils.findRequiredViewAsType(source, R.id.rl_bottom_edit, "field 'bottomEditLayout'", RelativeLayout.class);
    target.bottomLayoutCreate = Utils.findRequiredViewAsType(source, R.id.bottom_layout_company, "field 'bottomLayoutCreate'", RelativeLayout.class);
    // One lookup serves both the editLayout field and the edit click listener; castView checks the
    // type.
    view = Utils.findRequiredView(source, R.id.rl_edit, "field 'editLayout' and method 'edit'");
    target.editLayout = Utils.castView(view, R.id.rl_edit, "field 'editLayout'", RelativeLayout.class);
    view2131298550 = view;
    // The debouncing listener ignores a rapid repeat tap, so a double tap doesn't call edit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    target.selectAllTv = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'selectAllTv'", TextView.class);
    target.selectCountTv = Utils.findRequiredViewAsType(source, R.id.tv_pic_select_count, "field 'selectCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_delete, "field 'rlDelete' and method 'delete'");
    target.rlDelete = Utils.castView(view, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
    view2131298542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.tvDletel = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDletel'", TextView.class);
    // This button only gets a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.bt_create_new_company, "method 'createNewCompany'");
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createNewCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'finishThis'");
    view2131298494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThis();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all_select, "method 'selectAll'");
    view2131298493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyListActivity target = this.target;
    // A second unbind call fails here rather than touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.companyRecyclerView = null;
    target.bottomEditLayout = null;
    target.bottomLayoutCreate = null;
    target.editLayout = null;
    target.selectAllTv = null;
    target.selectCountTv = null;
    target.rlDelete = null;
    target.tvDletel = null;

    // Listeners are removed before each reference is dropped so the views no longer call back into
    // the activity.
    view2131298550.setOnClickListener(null);
    view2131298550 = null;
    view2131298542.setOnClickListener(null);
    view2131298542 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131298494.setOnClickListener(null);
    view2131298494 = null;
    view2131298493.setOnClickListener(null);
    view2131298493 = null;
  }
}
