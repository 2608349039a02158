/*
 * Binds QiuZhiFragment's list view and routes clicks on the search area to the fragment's
 * goSearch. The click view is kept so unbind can remove its listener as well as null the list
 * field.
 */
package com.fenvolix.mianshi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.app.activity.R;
import com.fenvolix.app.view.PullableListView;

public class QiuZhiFragment_ViewBinding implements Unbinder {
  private QiuZhiFragment target;

  /**
   * Kept only so unbind can detach the click listener from it.
   */
  private View llSearchView;

  @UiThread
  public QiuZhiFragment_ViewBinding(final QiuZhiFragment target, View source) {
    this.target = target;

    target.lv_forall = Utils.findRequiredViewAsType(source, R.id.lv_forall, "field 'lv_forall'", PullableListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'goSearch'");
    llSearchView = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the first one has been
    // handled, so goSearch is not started twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QiuZhiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_forall = null;

    // Removing the listener breaks the link from the view back to the fragment through the
    // anonymous class.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
