/*
 * Binds the views of a SelectIndustryActivity layout to the activity's fields and wires three
 * click handlers, each through a DebouncingOnClickListener that calls a method on the activity.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * any root view it is given. Each required lookup throws if its id is missing, and the description
 * string names the field or method in that error. unbind() clears the fields, removes the three
 * listeners and drops the target, so a second call throws IllegalStateException.
 */
package com.fenvolix.mianshi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivazo.tt.ui.widget.CustomEditView;
import com.fenvolix.app.activity.R;

public class SelectIndustryActivity_ViewBinding implements Unbinder {
  private SelectIndustryActivity target;

  /**
   * Only views that received a click listener are kept here, so unbind() can remove those
   * listeners. The search view also fills target.rlsousuo, while the back and cancel views fill no
   * field.
   */
  private View view2131298840;

  private View view2131298494;

  private View view2131299360;

  @UiThread
  public SelectIndustryActivity_ViewBinding(SelectIndustryActivity target) {
    // Uses the decor view as the root, so any id inside the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectIndustryActivity_ViewBinding(final SelectIndustryActivity target, View source) {
    this.target = target;

    View view;
    target.leftListview = Utils.findRequiredViewAsType(source, R.id.left_select_listview, "field 'leftListview'", ListView.class);
    target.rightListview = Utils.findRequiredViewAsType(source, R.id.right_select_listview, "field 'rightListview'", ListView.class);
    target.searcheListview = Utils.findRequiredViewAsType(source, R.id.search_listview, "field 'searcheListview'", ListView.class);
    target.customEditView = Utils.findRequiredViewAsType(source, R.id.cet_search_keywors, "field 'customEditView'", CustomEditView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    target.showLayout = Utils.findRequiredViewAsType(source, R.id.show_layout, "field 'showLayout'", LinearLayout.class);
    // findRequiredView followed by castView is used because this one view both fills a field and
    // gets a listener.
    view = Utils.findRequiredView(source, R.id.rl_sousuo, "field 'rlsousuo' and method 'searchIndustry'");
    target.rlsousuo = Utils.castView(view, R.id.rl_sousuo, "field 'rlsousuo'", RelativeLayout.class);
    view2131298840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchIndustry();
      }
    });
    target.rela_layout = Utils.findRequiredViewAsType(source, R.id.rela_layout, "field 'rela_layout'", RelativeLayout.class);
    // This id comes from the com.yalantis.ucrop R class, not the app's own R.
    target.tv_title = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view2131298494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'cancleSearch'");
    view2131299360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancleSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectIndustryActivity target = this.target;
    // A null target means unbind() already ran, so a repeated call fails here instead of touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftListview = null;
    target.rightListview = null;
    target.searcheListview = null;
    target.customEditView = null;
    target.searchLayout = null;
    target.showLayout = null;
    target.rlsousuo = null;
    target.rela_layout = null;
    target.tv_title = null;

    // Removing the listeners stops these views from holding anonymous listeners that capture the
    // activity.
    view2131298840.setOnClickListener(null);
    view2131298840 = null;
    view2131298494.setOnClickListener(null);
    view2131298494 = null;
    view2131299360.setOnClickListener(null);
    view2131299360 = null;
  }
}
