/*
 * Binds SelectIndustryActivity2's views and click handlers. The constructor looks up each required
 * view under source, casts it to its field type and assigns it to the activity. It also attaches
 * debounced listeners that call searchIndustry, back and cancleSearch. unbind reverses this by
 * nulling the view fields and detaching the three listeners, which is why those views are kept in
 * fields here. unbind may run only once.
 */
package com.fenvolix.mianshi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivazo.tt.ui.widget.CustomEditView;
import com.fenvolix.app.activity.R;

public class SelectIndustryActivity2_ViewBinding implements Unbinder {
  private SelectIndustryActivity2 target;

  private View rlSousuoView;
  private View rlBackView;
  private View tvCancleView;

  @UiThread
  public SelectIndustryActivity2_ViewBinding(SelectIndustryActivity2 target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectIndustryActivity2_ViewBinding(final SelectIndustryActivity2 target, View source) {
    this.target = target;

    View view;
    target.searcheListview = Utils.findRequiredViewAsType(source, R.id.search_listview, "field 'searcheListview'", ListView.class);
    target.customEditView = Utils.findRequiredViewAsType(source, R.id.cet_search_keywors, "field 'customEditView'", CustomEditView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    target.showLayout = Utils.findRequiredViewAsType(source, R.id.show_layout, "field 'showLayout'", LinearLayout.class);
    // rl_sousuo is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.rl_sousuo, "field 'rlsousuo' and method 'searchIndustry'");
    target.rlsousuo = Utils.castView(view, R.id.rl_sousuo, "field 'rlsousuo'", RelativeLayout.class);
    rlSousuoView = view;
    // The debounced listener collapses rapid repeat clicks into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchIndustry();
      }
    });
    target.rela_layout = Utils.findRequiredViewAsType(source, R.id.rela_layout, "field 'rela_layout'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mFlPanelContaner = Utils.findRequiredViewAsType(source, R.id.fl_panel_container, "field 'mFlPanelContaner'", FrameLayout.class);
    // rl_back and tv_cancle are only click targets and have no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'cancleSearch'");
    tvCancleView = view;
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
    SelectIndustryActivity2 target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searcheListview = null;
    target.customEditView = null;
    target.searchLayout = null;
    target.showLayout = null;
    target.rlsousuo = null;
    target.rela_layout = null;
    target.tv_title = null;
    target.mFlPanelContaner = null;

    // Detaching the listeners drops their references to the activity.
    rlSousuoView.setOnClickListener(null);
    rlSousuoView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
